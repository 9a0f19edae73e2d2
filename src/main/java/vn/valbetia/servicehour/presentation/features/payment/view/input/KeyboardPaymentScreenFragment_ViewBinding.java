/*
 * Binds the keypad buttons of KeyboardPaymentScreenFragment to views in an inflated layout and
 * releases them again. The constructor looks up each key by resource id under the given source
 * view and stores it in the matching field of the fragment. unbind nulls those fields and the
 * stored target. The fragment's button fields are usable only between construction and unbind, and
 * unbind may run once per binding.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.input;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class KeyboardPaymentScreenFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It becomes null in unbind, and that null is what marks the
   * bindings as cleared.
   */
  private KeyboardPaymentScreenFragment target;

  @UiThread
  public KeyboardPaymentScreenFragment_ViewBinding(KeyboardPaymentScreenFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // requested class. The quoted field name appears in that error message.
    target.btn0 = Utils.findRequiredViewAsType(source, R.id.btn_cal_0, "field 'btn0'", Button.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_cal_1, "field 'btn1'", Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_cal_2, "field 'btn2'", Button.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn_cal_3, "field 'btn3'", Button.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn_cal_4, "field 'btn4'", Button.class);
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn_cal_5, "field 'btn5'", Button.class);
    target.btn6 = Utils.findRequiredViewAsType(source, R.id.btn_cal_6, "field 'btn6'", Button.class);
    target.btn7 = Utils.findRequiredViewAsType(source, R.id.btn_cal_7, "field 'btn7'", Button.class);
    target.btn8 = Utils.findRequiredViewAsType(source, R.id.btn_cal_8, "field 'btn8'", Button.class);
    target.btn9 = Utils.findRequiredViewAsType(source, R.id.btn_cal_9, "field 'btn9'", Button.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_cal_done, "field 'btnDone'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_cal_clear, "field 'btnClear'", Button.class);
    // The delete key is bound as ImageButton while the other keys are Button, so the layout view
    // with this id must be an ImageButton.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_cal_delete, "field 'btnDelete'", ImageButton.class);
    target.btn00 = Utils.findRequiredViewAsType(source, R.id.btn_cal_00, "field 'btn00'", Button.class);
    target.btnDot = Utils.findRequiredViewAsType(source, R.id.btn_cal_dot, "field 'btnDot'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyboardPaymentScreenFragment target = this.target;
    // A second unbind call fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btnDone = null;
    target.btnClear = null;
    target.btnDelete = null;
    target.btn00 = null;
    target.btnDot = null;
  }
}
