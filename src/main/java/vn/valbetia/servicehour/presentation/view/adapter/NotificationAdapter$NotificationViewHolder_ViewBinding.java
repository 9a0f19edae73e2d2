/*
 * Connects the three view fields of a NotificationViewHolder to views in its row by id, and clears
 * them again. The constructor must run with the row's root view before the fields are used. unbind
 * works only once: it nulls the stored target, so a second call throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.adapter.NotificationAdapter.NotificationViewHolder;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationViewHolder target;

  @UiThread
  public NotificationAdapter$NotificationViewHolder_ViewBinding(NotificationViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, quoting the field name, if the id is missing or the view has a different
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_notification_time, "field 'tvTime'", TextView.class);
    target.llNotificationParent = Utils.findRequiredViewAsType(source, R.id.ln_notification_parent, "field 'llNotificationParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.llNotificationParent = null;
  }
}
