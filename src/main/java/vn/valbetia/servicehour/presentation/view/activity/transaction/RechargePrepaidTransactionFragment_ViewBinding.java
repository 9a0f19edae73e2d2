/*
 * Fills RechargePrepaidTransactionFragment's view fields from a root view passed in by the caller,
 * and unbind nulls every one of them. There is no one-argument constructor, so the caller must
 * supply the fragment's inflated view. Every lookup is required, so a layout missing any of these
 * ids throws during construction instead of leaving a null field.
 */
package vn.valbetia.servicehour.presentation.view.activity.transaction;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class RechargePrepaidTransactionFragment_ViewBinding implements Unbinder {
  private RechargePrepaidTransactionFragment target;

  @UiThread
  public RechargePrepaidTransactionFragment_ViewBinding(RechargePrepaidTransactionFragment target,
      View source) {
    this.target = target;

    // TextView fields are type-checked against TextView. The cv and rl fields are fetched as plain
    // View, so any widget type is accepted for those ids.
    target.tvCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.tv_currency_symbol, "field 'tvCurrencySymbol'", TextView.class);
    target.cvInputAmount = Utils.findRequiredView(source, R.id.cv_input_amount, "field 'cvInputAmount'");
    target.tvInputAmount = Utils.findRequiredViewAsType(source, R.id.tv_input_amount, "field 'tvInputAmount'", TextView.class);
    target.tvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tv_activity_total_payment, "field 'tvTotalPayment'", TextView.class);
    target.rlBillCode = Utils.findRequiredView(source, R.id.rl_bill_code, "field 'rlBillCode'");
    target.tvBillCode = Utils.findRequiredViewAsType(source, R.id.tv_bill_code, "field 'tvBillCode'", TextView.class);
    target.rlNote = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_note, "field 'rlNote'");
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_note, "field 'tvNote'", TextView.class);
    target.rlDateTime = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_date, "field 'rlDateTime'");
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_date, "field 'tvDateTime'", TextView.class);
    target.rlWallet = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_wallet, "field 'rlWallet'");
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_wallet, "field 'tvWallet'", TextView.class);
    target.rlCustomer = Utils.findRequiredView(source, R.id.rl_activity_create_new_transaction_who_with, "field 'rlCustomer'");
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_activity_create_new_transaction_who_with, "field 'tvCustomer'", TextView.class);
    target.rlDiscount = Utils.findRequiredView(source, R.id.rl_discount, "field 'rlDiscount'");
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    // Both buttons must be android.widget.Button instances, or the lookup throws.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnSaveAndPrint = Utils.findRequiredViewAsType(source, R.id.btn_save_and_print, "field 'btnSaveAndPrint'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePrepaidTransactionFragment target = this.target;
    // target is cleared before any field is touched, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment keeps no view references
    // after unbind. A field added to the constructor needs a matching line in this list.
    target.tvCurrencySymbol = null;
    target.cvInputAmount = null;
    target.tvInputAmount = null;
    target.tvTotalPayment = null;
    target.rlBillCode = null;
    target.tvBillCode = null;
    target.rlNote = null;
    target.tvNote = null;
    target.rlDateTime = null;
    target.tvDateTime = null;
    target.rlWallet = null;
    target.tvWallet = null;
    target.rlCustomer = null;
    target.tvCustomer = null;
    target.rlDiscount = null;
    target.tvDiscount = null;
    target.btnSave = null;
    target.btnSaveAndPrint = null;
  }
}
