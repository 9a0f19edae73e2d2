/*
 * Binds sixteen view fields of TransactionFilterActivity to views in its layout and nulls them
 * again in unbind. The fields cover the type and wallet rows, an OK label, the toolbar, a radio
 * group with three radio buttons, a category option row, a spinner, and a date selection row.
 * Lookups run under the window's decor view or under a root passed to the second constructor.
 * unbind may run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TransactionFilterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null means the bindings were already
   * cleared.
   */
  private TransactionFilterActivity target;

  @UiThread
  public TransactionFilterActivity_ViewBinding(TransactionFilterActivity target) {
    // Searches the whole window, so this form works only once the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionFilterActivity_ViewBinding(TransactionFilterActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a mismatched view class throws with the field name
    // in the message, so the layout must supply all sixteen views.
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_activity_transaction_filter_type, "field 'llType'", LinearLayout.class);
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.ll_activity_transaction_filter_wallet, "field 'llWallet'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_activity_transaction_filter_type, "field 'tvType'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_activity_transaction_filter_wallet, "field 'tvWallet'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_activity_transaction_filter_ok, "field 'tvOk'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The group and its three radio buttons are bound as separate fields, so the activity can
    // address the group and each button directly.
    target.rgFilterType = Utils.findRequiredViewAsType(source, R.id.rg_filter_type, "field 'rgFilterType'", RadioGroup.class);
    target.rbFilterAll = Utils.findRequiredViewAsType(source, R.id.rb_filter_transaction_all, "field 'rbFilterAll'", RadioButton.class);
    target.rbFilterIncome = Utils.findRequiredViewAsType(source, R.id.rb_filter_income, "field 'rbFilterIncome'", RadioButton.class);
    target.rbFilterExpense = Utils.findRequiredViewAsType(source, R.id.rb_filter_expense, "field 'rbFilterExpense'", RadioButton.class);
    target.llTransactionCategoryOption = Utils.findRequiredViewAsType(source, R.id.ll_transaction_category_option, "field 'llTransactionCategoryOption'", LinearLayout.class);
    target.tvCategoryOption = Utils.findRequiredViewAsType(source, R.id.tv_transaction_category_option, "field 'tvCategoryOption'", TextView.class);
    // This field's id, spnTypeTransaction, follows a different naming pattern from the other ids,
    // so it must match that exact name in the layout.
    target.spnTypeTransaction = Utils.findRequiredViewAsType(source, R.id.spnTypeTransaction, "field 'spnTypeTransaction'", Spinner.class);
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    target.lnSelectDate = Utils.findRequiredViewAsType(source, R.id.ln_select_date, "field 'lnSelectDate'", LinearLayout.class);
    target.tvTitleSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_title_select_date, "field 'tvTitleSelectDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionFilterActivity target = this.target;
    // A repeated unbind throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The sixteen assignments below mirror the constructor's list one for one; a field added to
    // one list must be added to the other.
    target.llType = null;
    target.llWallet = null;
    target.tvType = null;
    target.tvWallet = null;
    target.tvOk = null;
    target.toolbar = null;
    target.rgFilterType = null;
    target.rbFilterAll = null;
    target.rbFilterIncome = null;
    target.rbFilterExpense = null;
    target.llTransactionCategoryOption = null;
    target.tvCategoryOption = null;
    target.spnTypeTransaction = null;
    target.tvSelectDate = null;
    target.lnSelectDate = null;
    target.tvTitleSelectDate = null;
  }
}
