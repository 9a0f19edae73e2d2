/*
 * Connects the keyboard sheet's five view fields to the views in its inflated layout and later
 * clears them. The constructor looks up each id in the source view and assigns it to the matching
 * field, failing if a view is missing or has the wrong type. unbind nulls those fields so the
 * views can be released, and a second call throws because the target is already gone.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.input;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MCurrencyEditText;

public class BottomSheetKeyboard_ViewBinding implements Unbinder {
  private BottomSheetKeyboard target;

  @UiThread
  public BottomSheetKeyboard_ViewBinding(BottomSheetKeyboard target, View source) {
    this.target = target;

    target.edtKeyDown = Utils.findRequiredViewAsType(source, R.id.edt_key_enter, "field 'edtKeyDown'", MCurrencyEditText.class);
    target.btnPrintBill = Utils.findRequiredViewAsType(source, R.id.btn_bottom_sheet_keyboard_payment_print_bill, "field 'btnPrintBill'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_bottom_sheet_keyboard_payment_pay, "field 'btnPay'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_keyboard_type, "field 'tvTitle'", TextView.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetKeyboard target = this.target;
    // A second unbind finds the target already cleared and fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtKeyDown = null;
    target.btnPrintBill = null;
    target.btnPay = null;
    target.tvTitle = null;
    target.tvReturnMoney = null;
  }
}
