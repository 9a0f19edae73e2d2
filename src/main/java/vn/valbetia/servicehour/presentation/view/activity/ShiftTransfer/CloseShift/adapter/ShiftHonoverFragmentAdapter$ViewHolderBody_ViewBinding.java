/*
 * Connects the body-row holder to its three amount TextViews and to the three RelativeLayouts that
 * wrap them, all found by id inside the row view. unbind sets all six fields back to null so the
 * holder no longer refers to the views. It may run only once, and a second call throws
 * IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ShiftHonoverFragmentAdapter$ViewHolderBody_ViewBinding implements Unbinder {
  private ShiftHonoverFragmentAdapter.ViewHolderBody target;

  @UiThread
  public ShiftHonoverFragmentAdapter$ViewHolderBody_ViewBinding(
      ShiftHonoverFragmentAdapter.ViewHolderBody target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has another view type, so the body layout must
    // contain all six ids.
    target.tvSaleAmount = Utils.findRequiredViewAsType(source, R.id.tv_sale_amount, "field 'tvSaleAmount'", TextView.class);
    target.tvIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_income_amount, "field 'tvIncomeAmount'", TextView.class);
    target.tvExpenseAmount = Utils.findRequiredViewAsType(source, R.id.tv_expense_amount, "field 'tvExpenseAmount'", TextView.class);
    // These containers are the ones the adapter hides or shows, and the field rlIcome is filled
    // from R.id.rl_income.
    target.rlSale = Utils.findRequiredViewAsType(source, R.id.rl_sale, "field 'rlSale'", RelativeLayout.class);
    target.rlIcome = Utils.findRequiredViewAsType(source, R.id.rl_income, "field 'rlIcome'", RelativeLayout.class);
    target.rlExpense = Utils.findRequiredViewAsType(source, R.id.rl_expense, "field 'rlExpense'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftHonoverFragmentAdapter.ViewHolderBody target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaleAmount = null;
    target.tvIncomeAmount = null;
    target.tvExpenseAmount = null;
    target.rlSale = null;
    target.rlIcome = null;
    target.rlExpense = null;
  }
}
