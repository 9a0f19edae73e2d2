/*
 * Links the keypad fragment's fields to the views in its inflated layout by resource id, and sets
 * those fields back to null when unbound.
 */
package vn.valbetia.servicehour.presentation.view.fragment.debts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class InputNumberFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, which also marks the binding as
   * released.
   */
  private InputNumberFragment target;

  /**
   * findRequiredViewAsType looks each id up under source and casts it to the given class; the
   * quoted field name is used in the exception message when a view is missing or has another type.
   */
  @UiThread
  public InputNumberFragment_ViewBinding(InputNumberFragment target, View source) {
    this.target = target;

    target.btnNum1 = Utils.findRequiredViewAsType(source, R.id.btn_input_number_1, "field 'btnNum1'", Button.class);
    target.btnNum2 = Utils.findRequiredViewAsType(source, R.id.btn_input_number_2, "field 'btnNum2'", Button.class);
    target.btnNum3 = Utils.findRequiredViewAsType(source, R.id.btn_input_number_3, "field 'btnNum3'", Button.class);
    target.btnNum4 = Utils.findRequiredViewAsType(source, R.id.btn_input_number_4, "field 'btnNum4'", Button.class);
    target.btnNum5 = Utils.findRequiredViewAsType(source, R.id.btn_input_number_5, "field 'btnNum5'", Button.class);
    target.btnNum6 = Utils.findRequiredViewAsType(source, R.id.btn_input_number_6, "field 'btnNum6'", Button.class);
    target.btnNum7 = Utils.findRequiredViewAsType(source, R.id.btn_input_number_7, "field 'btnNum7'", Button.class);
    target.btnNum8 = Utils.findRequiredViewAsType(source, R.id.btn_input_number_8, "field 'btnNum8'", Button.class);
    target.btnNum9 = Utils.findRequiredViewAsType(source, R.id.btn_input_number_9, "field 'btnNum9'", Button.class);
    target.btnNum0 = Utils.findRequiredViewAsType(source, R.id.btn_input_number_0, "field 'btnNum0'", Button.class);
    target.btnNum00 = Utils.findRequiredViewAsType(source, R.id.btn_input_number_00, "field 'btnNum00'", Button.class);
    target.btnComma = Utils.findRequiredViewAsType(source, R.id.btn_input_number_comma, "field 'btnComma'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.ivbtn_input_number_remove, "field 'btnClear'", ImageButton.class);
    target.btnClearAll = Utils.findRequiredViewAsType(source, R.id.btn_input_number_remove_all, "field 'btnClearAll'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save_frg_input_number, "field 'btnSave'", Button.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money_frg_input_number, "field 'tvMoney'", TextView.class);
  }

  /**
   * Sets all sixteen view fields back to null so the fragment keeps no reference to the released
   * layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    InputNumberFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.btnClear = null;
    target.btnClearAll = null;
    target.btnSave = null;
    target.tvMoney = null;
  }
}
