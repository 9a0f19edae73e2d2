/*
 * Finds the handover fragment's views by resource id inside its inflated layout and assigns them
 * to the fragment's fields, then clears them on unbind. Each lookup is required:
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. The binding
 * takes the fragment's own view as the search root, because a fragment has no window of its own.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ShiftHanoverFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private ShiftHanoverFragment target;

  @UiThread
  public ShiftHanoverFragment_ViewBinding(ShiftHanoverFragment target, View source) {
    // The source must be the view inflated from fragment_shift_hanover, since every id below is
    // looked up only inside it.
    this.target = target;

    target.tvStartShift = Utils.findRequiredViewAsType(source, R.id.tvStartShift, "field 'tvStartShift'", TextView.class);
    target.tvEndShift = Utils.findRequiredViewAsType(source, R.id.tvEndShift, "field 'tvEndShift'", TextView.class);
    target.edtInFactInBank = Utils.findRequiredViewAsType(source, R.id.edtInFactInBank, "field 'edtInFactInBank'", EditText.class);
    target.tvDifferenceMoney = Utils.findRequiredViewAsType(source, R.id.tvDifferenceMoney, "field 'tvDifferenceMoney'", TextView.class);
    target.rdbInFactInBank = Utils.findRequiredViewAsType(source, R.id.rdbInFactInBank, "field 'rdbInFactInBank'", RadioButton.class);
    target.tvMoneyHanover = Utils.findRequiredViewAsType(source, R.id.tvMoneyHanover, "field 'tvMoneyHanover'", TextView.class);
    target.tvQuantityOrderNotPay = Utils.findRequiredViewAsType(source, R.id.tvQuantityOrderNotPay, "field 'tvQuantityOrderNotPay'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.edtOrderNum = Utils.findRequiredViewAsType(source, R.id.edtOrderNum, "field 'edtOrderNum'", EditText.class);
    target.spnReceiveTransferAccount = Utils.findRequiredViewAsType(source, R.id.spnReceiveTransferAccount, "field 'spnReceiveTransferAccount'", Spinner.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edtNote, "field 'edtNote'", EditText.class);
    target.tvCashName = Utils.findRequiredViewAsType(source, R.id.tvCashName, "field 'tvCashName'", TextView.class);
    target.tvGenAmount = Utils.findRequiredViewAsType(source, R.id.tvGenAmount, "field 'tvGenAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftHanoverFragment target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields matters because the fragment is retained across configuration changes
    // and would otherwise keep references to views it no longer shows.
    target.tvStartShift = null;
    target.tvEndShift = null;
    target.edtInFactInBank = null;
    target.tvDifferenceMoney = null;
    target.rdbInFactInBank = null;
    target.tvMoneyHanover = null;
    target.tvQuantityOrderNotPay = null;
    target.tvDetail = null;
    target.edtOrderNum = null;
    target.spnReceiveTransferAccount = null;
    target.edtNote = null;
    target.tvCashName = null;
    target.tvGenAmount = null;
  }
}
