/*
 * Connects the date header row of the cash-flow list to its text view. The constructor fetches the
 * required view from the row by id and keeps the holder as its target. unbind nulls both the
 * target and the field so the row's view can be released.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CustomerCashFlowAdapter$SectionCustomerCashFlowHolder_ViewBinding implements Unbinder {
  private CustomerCashFlowAdapter.SectionCustomerCashFlowHolder target;

  @UiThread
  public CustomerCashFlowAdapter$SectionCustomerCashFlowHolder_ViewBinding(
      CustomerCashFlowAdapter.SectionCustomerCashFlowHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_cashflow_header_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCashFlowAdapter.SectionCustomerCashFlowHolder target = this.target;
    // Clearing the target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
