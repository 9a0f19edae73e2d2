/*
 * Connects InputDepositPaymentActivity's view fields to the views of its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view, so it must run
 * after setContentView. Each lookup finds a view by id and casts it to the field's type. unbind
 * nulls every field and the stored target, and a second call fails.
 */
package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class InputDepositPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private InputDepositPaymentActivity target;

  @UiThread
  public InputDepositPaymentActivity_ViewBinding(InputDepositPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDepositPaymentActivity_ViewBinding(InputDepositPaymentActivity target, View source) {
    this.target = target;

    target.rvWallets = Utils.findRequiredViewAsType(source, R.id.rvWallets, "field 'rvWallets'", RecyclerView.class);
    target.btnNum1 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_1, "field 'btnNum1'", Button.class);
    target.btnNum2 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_2, "field 'btnNum2'", Button.class);
    target.btnNum3 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_3, "field 'btnNum3'", Button.class);
    target.btnNum4 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_4, "field 'btnNum4'", Button.class);
    target.btnNum5 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_5, "field 'btnNum5'", Button.class);
    target.btnNum6 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_6, "field 'btnNum6'", Button.class);
    target.btnNum7 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_7, "field 'btnNum7'", Button.class);
    target.btnNum8 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_8, "field 'btnNum8'", Button.class);
    target.btnNum9 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_9, "field 'btnNum9'", Button.class);
    target.btnNum0 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_0, "field 'btnNum0'", Button.class);
    target.btnNum00 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_00, "field 'btnNum00'", Button.class);
    target.btnComma = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_comma, "field 'btnComma'", Button.class);
    // btnClear is an ImageButton, unlike the other keys, so its lookup casts to ImageButton.class;
    // changing that widget's type in the layout means changing both this line and the field.
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.ivbtn_quick_payment_number_remove, "field 'btnClear'", ImageButton.class);
    target.btnClearAll = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_remove_all, "field 'btnClearAll'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save_owe_calculator, "field 'btnSave'", Button.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money_owe_calculator, "field 'tvMoney'", TextView.class);
    target.tvCurrencyUnit = Utils.findRequiredViewAsType(source, R.id.tvCurrencyUnit, "field 'tvCurrencyUnit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDepositPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.rvWallets = null;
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
    target.tvCurrencyUnit = null;
    target.toolbar = null;
  }
}
