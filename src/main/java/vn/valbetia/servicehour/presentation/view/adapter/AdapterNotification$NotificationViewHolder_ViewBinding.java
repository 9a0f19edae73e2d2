/*
 * Wires the seven views of a notification row (title, time, body, show-more toggle, image, detail
 * button and invite button) into AdapterNotification.NotificationViewHolder. The constructor looks
 * up each one in the row view by id, checking its type, and unbind clears all seven fields again.
 * Every id must be present in the row layout.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AdapterNotification$NotificationViewHolder_ViewBinding implements Unbinder {
  private AdapterNotification.NotificationViewHolder target;

  @UiThread
  public AdapterNotification$NotificationViewHolder_ViewBinding(
      AdapterNotification.NotificationViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_notification, "field 'tvTitle'", TextView.class);
    target.tvTimeNotify = Utils.findRequiredViewAsType(source, R.id.tv_time_notify, "field 'tvTimeNotify'", TextView.class);
    target.tvContentNotification = Utils.findRequiredViewAsType(source, R.id.tv_content_notification, "field 'tvContentNotification'", TextView.class);
    target.btnShowMore = Utils.findRequiredViewAsType(source, R.id.tv_btn_show_more, "field 'btnShowMore'", TextView.class);
    target.ivImagePromotion = Utils.findRequiredViewAsType(source, R.id.iv_image_promotion, "field 'ivImagePromotion'", ImageView.class);
    target.btnShowDetails = Utils.findRequiredViewAsType(source, R.id.btn_notification_show_detail, "field 'btnShowDetails'", Button.class);
    target.btnInviteFriends = Utils.findRequiredViewAsType(source, R.id.btn_notification_invite_friends, "field 'btnInviteFriends'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterNotification.NotificationViewHolder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws; the binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTimeNotify = null;
    target.tvContentNotification = null;
    target.btnShowMore = null;
    target.ivImagePromotion = null;
    target.btnShowDetails = null;
    target.btnInviteFriends = null;
  }
}
