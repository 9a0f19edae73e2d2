/*
 * Connects a ReturnHolder to the views of one inflated row. The constructor finds each view by its
 * id and stores it in the matching holder field, and unbind later clears those fields and the
 * stored holder. The holder's fields are only usable between those two calls, and unbind may run
 * only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity.return_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OrderReturnItemAdapter$ReturnHolder_ViewBinding implements Unbinder {
  private OrderReturnItemAdapter.ReturnHolder target;

  @UiThread
  public OrderReturnItemAdapter$ReturnHolder_ViewBinding(OrderReturnItemAdapter.ReturnHolder target,
      View view) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a row layout lacking one of these views fails at bind time instead of
    // leaving a null field to fail later.
    target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(view, R.id.txt_add_product, "field 'txtQuantity'", TextView.class);
    target.ivAddProductReduce = Utils.findRequiredViewAsType(view, R.id.iv_add_product_reduce, "field 'ivAddProductReduce'", ImageView.class);
    target.ivAddProductIncrease = Utils.findRequiredViewAsType(view, R.id.iv_add_product_increase, "field 'ivAddProductIncrease'", ImageView.class);
    target.tvProductQuantity = Utils.findRequiredViewAsType(view, R.id.tv_add_product_quantity, "field 'tvProductQuantity'", TextView.class);
    target.viewSpaceLast = Utils.findRequiredView(view, R.id.view_space_below, "field 'viewSpaceLast'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReturnItemAdapter.ReturnHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.txtTitle = null;
    target.txtQuantity = null;
    target.ivAddProductReduce = null;
    target.ivAddProductIncrease = null;
    target.tvProductQuantity = null;
    target.viewSpaceLast = null;
  }
}
