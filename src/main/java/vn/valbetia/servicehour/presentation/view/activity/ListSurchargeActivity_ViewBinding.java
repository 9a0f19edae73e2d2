/*
 * Fills the activity's four bound view fields by looking each one up by id, either under the
 * window's decor view or under a given root view, and clears them all again on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListSurchargeActivity_ViewBinding implements Unbinder {
  private ListSurchargeActivity target;

  @UiThread
  public ListSurchargeActivity_ViewBinding(ListSurchargeActivity target) {
    // Without an explicit root, the lookup searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListSurchargeActivity_ViewBinding(ListSurchargeActivity target, View source) {
    this.target = target;

    // Each lookup demands a view of the given class; the quoted field name is used in the error
    // raised when the view is missing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.containers = Utils.findRequiredViewAsType(source, R.id.containers_list_event_empty, "field 'containers'", RelativeLayout.class);
    target.mListEvent = Utils.findRequiredViewAsType(source, R.id.rv_list_event_discount, "field 'mListEvent'", RecyclerView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify_empty, "field 'tvNotify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListSurchargeActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.containers = null;
    target.mListEvent = null;
    target.tvNotify = null;
  }
}
