/*
 * Binds the return screen's toolbar, list and two buttons to the activity's fields by view id, and
 * clears them in unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set when it runs.
 */
package vn.valbetia.servicehour.presentation.view.activity.return_order;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ReturnOrderActivity_ViewBinding implements Unbinder {
  private ReturnOrderActivity target;

  @UiThread
  public ReturnOrderActivity_ViewBinding(ReturnOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnOrderActivity_ViewBinding(ReturnOrderActivity target, View source) {
    this.target = target;

    // A view missing from the layout or of another type stops binding with an exception naming the
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
    target.rvOrderItem = Utils.findRequiredViewAsType(source, R.id.rv_order_item, "field 'rvOrderItem'", RecyclerView.class);
    target.returnModel = Utils.findRequiredViewAsType(source, R.id.btn_return_order, "field 'returnModel'", Button.class);
    target.btnReturnAndPrint = Utils.findRequiredViewAsType(source, R.id.btn_activity_return_order_return_and_print, "field 'btnReturnAndPrint'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind find it null and throw.
    this.target = null;

    target.toolbar = null;
    target.rvOrderItem = null;
    target.returnModel = null;
    target.btnReturnAndPrint = null;
  }
}
