/*
 * Fills the four view fields of KeyboardPaymentFragment by looking up their ids in a source view,
 * and clears them again in unbind. Each lookup must find a view of the expected type, and unbind
 * can succeed only once per binding.
 */
package vn.valbetia.servicehour.presentation.features.payment.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MCurrencyEditText;

public class KeyboardPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null to mark the binding as cleared.
   */
  private KeyboardPaymentFragment target;

  @UiThread
  public KeyboardPaymentFragment_ViewBinding(KeyboardPaymentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.edtEnter = Utils.findRequiredViewAsType(source, R.id.edt_layout_keyboard_payment_fragment_enter_number, "field 'edtEnter'", MCurrencyEditText.class);
    target.tvKindOfInput = Utils.findRequiredViewAsType(source, R.id.tv_kind_of_input, "field 'tvKindOfInput'", TextView.class);
    target.btnPrintTempBill = Utils.findRequiredViewAsType(source, R.id.btn_bottom_sheet_keyboard_payment_print_bill, "field 'btnPrintTempBill'", Button.class);
    target.btnPayment = Utils.findRequiredViewAsType(source, R.id.btn_bottom_sheet_keyboard_payment_pay, "field 'btnPayment'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyboardPaymentFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEnter = null;
    target.tvKindOfInput = null;
    target.btnPrintTempBill = null;
    target.btnPayment = null;
  }
}
