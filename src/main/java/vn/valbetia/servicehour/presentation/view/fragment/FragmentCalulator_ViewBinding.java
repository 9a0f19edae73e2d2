/*
 * Binds eighteen keypad views of FragmentCalulator by id into its fields, and nulls the same
 * eighteen on unbind. The static btnCustomer is neither set nor cleared here. FragmentCalulator
 * handles that field itself in onCreateView and onDestroyView.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FragmentCalulator_ViewBinding implements Unbinder {
  private FragmentCalulator target;

  @UiThread
  public FragmentCalulator_ViewBinding(FragmentCalulator target, View source) {
    this.target = target;

    // Every key id is required. A missing id, or a view that is not a Button, makes the lookup
    // throw, naming the field. The remove key alone must be an ImageButton.
    target.btnPayment = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_payment, "field 'btnPayment'", Button.class);
    target.btnBill = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_bill, "field 'btnBill'", Button.class);
    target.btnKet = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_drawer, "field 'btnKet'", Button.class);
    // The single-remove key is bound as an ImageButton, unlike the other keys, so the layout must
    // use that type for this id.
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.ivbtn_quick_payment_number_remove, "field 'btnClear'", ImageButton.class);
    target.btnClearAll = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_remove_all, "field 'btnClearAll'", Button.class);
    target.btnAbsolutely = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_absolutely, "field 'btnAbsolutely'", Button.class);
    target.btnNum1 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_1, "field 'btnNum1'", Button.class);
    target.btnNum2 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_2, "field 'btnNum2'", Button.class);
    target.btnNum3 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_3, "field 'btnNum3'", Button.class);
    target.btnNum4 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_4, "field 'btnNum4'", Button.class);
    target.btnNum5 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_5, "field 'btnNum5'", Button.class);
    target.btnNum6 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_6, "field 'btnNum6'", Button.class);
    target.btnNum7 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_7, "field 'btnNum7'", Button.class);
    target.btnNum8 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_8, "field 'btnNum8'", Button.class);
    target.btnNum9 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_9, "field 'btnNum9'", Button.class);
    // The 0, 00 and comma keys are bound like the others. Their labels and emitted strings are
    // changed later by FragmentCalulator according to the currency format.
    target.btnNum0 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_0, "field 'btnNum0'", Button.class);
    target.btnNum00 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_00, "field 'btnNum00'", Button.class);
    target.btnComma = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_comma, "field 'btnComma'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCalulator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes unbind one-shot. A second call throws instead of nulling the
    // fields again.
    this.target = null;

    // Nulls exactly the fields the constructor set. After this the fragment's key handlers cannot
    // be attached again without a new bind.
    target.btnPayment = null;
    target.btnBill = null;
    target.btnKet = null;
    target.btnClear = null;
    target.btnClearAll = null;
    target.btnAbsolutely = null;
    target.btnNum1 = null;
    target.btnNum2 = null;
    target.btnNum3 = null;
    target.btnNum4 = null;
    target.btnNum5 = null;
    target.btnNum6 = null;
    target.btnNum7 = null;
    target.btnNum8 = null;
    target.btnNum9 = null;
    target.btnNum0 = null;
    target.btnNum00 = null;
    target.btnComma = null;
  }
}
