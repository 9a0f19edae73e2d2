/*
 * Wires a GeneralTransactionViewHolder to its summary row. The constructor looks up seven text
 * views by id and assigns them to the holder's fields, and unbind sets each of them back to null.
 * The holder reference is kept only between these two calls; once unbind has run, this object
 * holds nothing and cannot be reused.
 */
package vn.valbetia.servicehour.presentation.view.adapter.transaction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TransactionPagerAdapter2$GeneralTransactionViewHolder_ViewBinding implements Unbinder {
  private TransactionPagerAdapter2.GeneralTransactionViewHolder target;

  @UiThread
  public TransactionPagerAdapter2$GeneralTransactionViewHolder_ViewBinding(
      TransactionPagerAdapter2.GeneralTransactionViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not a
    // TextView, so the layout must contain all seven ids listed here. The quoted field name
    // appears in that failure message.
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_income_generate, "field 'tvIncome'", TextView.class);
    target.tvExpense = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_expense_generate, "field 'tvExpense'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_surplus_generate, "field 'tvTotal'", TextView.class);
    target.tvBeginningInventory = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_beginning_inventory_generate, "field 'tvBeginningInventory'", TextView.class);
    target.tvFragmentTransactionPagerBeginningInventoryLabel = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transaction_pager_beginning_inventory_label, "field 'tvFragmentTransactionPagerBeginningInventoryLabel'", TextView.class);
    target.tvAjustMoney = Utils.findRequiredViewAsType(source, R.id.tv_ajust_money_fund_value, "field 'tvAjustMoney'", TextView.class);
    target.tvAjustMoneyLable = Utils.findRequiredViewAsType(source, R.id.tv_adjust_money_fund, "field 'tvAjustMoneyLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionPagerAdapter2.GeneralTransactionViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncome = null;
    target.tvExpense = null;
    target.tvTotal = null;
    target.tvBeginningInventory = null;
    target.tvFragmentTransactionPagerBeginningInventoryLabel = null;
    target.tvAjustMoney = null;
    target.tvAjustMoneyLable = null;
  }
}
