/*
 * Fills the activity's toolbar field from its view tree and clears it again on unbind. A binding
 * can be used once, and a second unbind throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.activity.PaidOrderHistory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PaidOrderActivity_ViewBinding implements Unbinder {
  private PaidOrderActivity target;

  @UiThread
  public PaidOrderActivity_ViewBinding(PaidOrderActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaidOrderActivity_ViewBinding(PaidOrderActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
