/*
 * Connects an item holder of the customer-return list to the three TextViews and the divider View
 * in its inflated row, then releases them on unbind.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CustomerReturnAdapter$SubCustomerReturnHolder_ViewBinding implements Unbinder {
  private CustomerReturnAdapter.SubCustomerReturnHolder target;

  @UiThread
  public CustomerReturnAdapter$SubCustomerReturnHolder_ViewBinding(
      CustomerReturnAdapter.SubCustomerReturnHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing from source, so the row
    // layout must contain all four ids; the string names the field in that error.
    target.tvIdBill = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_return_id_bill, "field 'tvIdBill'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_return_total, "field 'tvTotal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_return_time, "field 'tvTime'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_item_customer_return_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerReturnAdapter.SubCustomerReturnHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the null check above instead of nulling
    // the fields twice.
    this.target = null;

    target.tvIdBill = null;
    target.tvTotal = null;
    target.tvTime = null;
    target.vLine = null;
  }
}
