/*
 * Butter Knife view binding for EditWalletActivity. The constructor looks up each view by id and
 * writes it straight into the activity's package-visible fields, and unbind() sets them back to
 * null so the activity stops holding its views. The layout must already be set when the binding is
 * created, and unbind() may run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Binds the wallet balance, the amount being typed, the number pad keys and the save button of
 * EditWalletActivity to its layout, and clears them in unbind.
 */
public class EditWalletActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, and that null is what marks the binding as used
   * up.
   */
  private EditWalletActivity target;

  @UiThread
  public EditWalletActivity_ViewBinding(EditWalletActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditWalletActivity_ViewBinding(EditWalletActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted field name is only used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_activity_edit_wallet_balance, "field 'tvBalance'", TextView.class);
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_activity_edit_wallet_input, "field 'tvInput'", TextView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.ivbtn_quick_payment_number_removes, "field 'btnClear'", ImageButton.class);
    // Each key, including the separate 00 key, is looked up by its own id, so each of these ids
    // must exist in the layout this activity inflates.
    target.btnNum0 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_0s, "field 'btnNum0'", Button.class);
    target.btnNum00 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_00s, "field 'btnNum00'", Button.class);
    target.btnNum1 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_1s, "field 'btnNum1'", Button.class);
    target.btnNum2 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_2s, "field 'btnNum2'", Button.class);
    target.btnNum3 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_3s, "field 'btnNum3'", Button.class);
    target.btnNum4 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_4s, "field 'btnNum4'", Button.class);
    target.btnNum5 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_5s, "field 'btnNum5'", Button.class);
    target.btnNum6 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_6s, "field 'btnNum6'", Button.class);
    target.btnNum7 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_7s, "field 'btnNum7'", Button.class);
    target.btnNum8 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_8s, "field 'btnNum8'", Button.class);
    target.btnNum9 = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_9s, "field 'btnNum9'", Button.class);
    target.btnClearAll = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_remove_alls, "field 'btnClearAll'", Button.class);
    target.btnComma = Utils.findRequiredViewAsType(source, R.id.btn_quick_payment_number_commas, "field 'btnComma'", Button.class);
    // The lookup goes by this exact id; renaming the id in the layout makes binding fail at
    // runtime, not at compile time.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save_owe_calculators, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditWalletActivity target = this.target;
    // A second call fails fast instead of doing nothing, which exposes a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be garbage collected even while the activity object
    // itself is still referenced.
    target.toolbar = null;
    target.tvBalance = null;
    target.tvInput = null;
    target.btnClear = null;
    target.btnNum0 = null;
    target.btnNum00 = null;
    target.btnNum1 = null;
    target.btnNum2 = null;
    target.btnNum3 = null;
    target.btnNum4 = null;
    target.btnNum5 = null;
    target.btnNum6 = null;
    target.btnNum7 = null;
    target.btnNum8 = null;
    target.btnNum9 = null;
    target.btnClearAll = null;
    target.btnComma = null;
    target.btnSave = null;
  }
}
