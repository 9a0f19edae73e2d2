/*
 * Fills the transaction row holder's twelve view fields from its inflated row and later clears
 * them. The constructor looks up each required view by id and casts it to the field's type, so the
 * row layout must contain every id listed. unbind nulls the target reference and then each field,
 * and may run only once per binding.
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

public class CustomerCashFlowAdapter$SubCustomerCashFlowHolder_ViewBinding implements Unbinder {
  private CustomerCashFlowAdapter.SubCustomerCashFlowHolder target;

  @UiThread
  public CustomerCashFlowAdapter$SubCustomerCashFlowHolder_ViewBinding(
      CustomerCashFlowAdapter.SubCustomerCashFlowHolder target, View source) {
    this.target = target;

    // The description string names the field in the exception ButterKnife raises when the id is
    // missing or the view has another type, which points a failing layout at the exact field.
    target.tvIdBill = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_cashflow_id_bill, "field 'tvIdBill'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_cashflow_total, "field 'tvTotal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_cashflow_time, "field 'tvTime'", TextView.class);
    target.tvPrepaid = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_cashflow_prepaid, "field 'tvPrepaid'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_cashflow_discount, "field 'tvDiscount'", TextView.class);
    target.tvNewDebt = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_cashflow_new_debt, "field 'tvNewDebt'", TextView.class);
    target.tvCurrentDebt = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_cashflow_current_debt, "field 'tvCurrentDebt'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.mTextNormalGray9, "field 'tvDateTime'", TextView.class);
    target.tvDebtTitle = Utils.findRequiredViewAsType(source, R.id.tv_debt_title, "field 'tvDebtTitle'", TextView.class);
    target.tvTitleOldTransaction = Utils.findRequiredViewAsType(source, R.id.tv_title_old_transaction, "field 'tvTitleOldTransaction'", TextView.class);
    target.tvTitleDerived = Utils.findRequiredViewAsType(source, R.id.tv_title_derived, "field 'tvTitleDerived'", TextView.class);
    // The one layout field is looked up as a LinearLayout rather than a TextView, so that id must
    // belong to a LinearLayout in the row.
    target.ln_item_after = Utils.findRequiredViewAsType(source, R.id.ln_item_customer_cashflow_after, "field 'ln_item_after'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCashFlowAdapter.SubCustomerCashFlowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields means a repeated call stops at the check above rather
    // than touching an already released holder.
    this.target = null;

    // Dropping every view reference lets the row's views be collected even if the holder object
    // itself is still referenced.
    target.tvIdBill = null;
    target.tvTotal = null;
    target.tvTime = null;
    target.tvPrepaid = null;
    target.tvDiscount = null;
    target.tvNewDebt = null;
    target.tvCurrentDebt = null;
    target.tvDateTime = null;
    target.tvDebtTitle = null;
    target.tvTitleOldTransaction = null;
    target.tvTitleDerived = null;
    target.ln_item_after = null;
  }
}
