/*
 * Binds OpenShiftFragment's view fields to the views under a given root and clears them again on
 * unbind. The constructor looks up each id once and assigns the cast view to the matching fragment
 * field. unbind nulls the same fields so the fragment no longer holds those views. The two methods
 * must be called in that order, and unbind only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.OpenShift;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Holds the fragment between binding and unbinding; a null target marks bindings that have already
 * been cleared.
 */
public class OpenShiftFragment_ViewBinding implements Unbinder {
  private OpenShiftFragment target;

  @UiThread
  public OpenShiftFragment_ViewBinding(OpenShiftFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view has the wrong
    // type, and puts the quoted field description into the message; the fields are therefore never
    // left null by a partial lookup.
    target.spnShiftWorkTime = Utils.findRequiredViewAsType(source, R.id.shiftWork, "field 'spnShiftWorkTime'", Spinner.class);
    target.tvshiftWorkTimeFrom = Utils.findRequiredViewAsType(source, R.id.shiftWorkTimeFrom, "field 'tvshiftWorkTimeFrom'", TextView.class);
    target.tvShiftWorkTimeTo = Utils.findRequiredViewAsType(source, R.id.shiftWorkTimeTo, "field 'tvShiftWorkTimeTo'", TextView.class);
    target.cbGetPreShiftTransfer = Utils.findRequiredViewAsType(source, R.id.cbGetPreShiftTransfer, "field 'cbGetPreShiftTransfer'", CheckBox.class);
    target.spnAsset = Utils.findRequiredViewAsType(source, R.id.tvAsset, "field 'spnAsset'", Spinner.class);
    target.spnPreTransferAccount = Utils.findRequiredViewAsType(source, R.id.tvPreTransferAccount, "field 'spnPreTransferAccount'", Spinner.class);
    target.edtMoneyPreAmount = Utils.findRequiredViewAsType(source, R.id.edtMoneyPreAmount, "field 'edtMoneyPreAmount'", EditText.class);
    target.edtPreOrderNum = Utils.findRequiredViewAsType(source, R.id.edtPreOrderNum, "field 'edtPreOrderNum'", EditText.class);
    target.edtPrePayCardNum = Utils.findRequiredViewAsType(source, R.id.edtPrePayCardNum, "field 'edtPrePayCardNum'", EditText.class);
    target.edtPreVoucherNum = Utils.findRequiredViewAsType(source, R.id.edtPreVoucherNum, "field 'edtPreVoucherNum'", EditText.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenShiftFragment target = this.target;
    // A second unbind fails fast here instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call even
    // though the local copy is still used below.
    this.target = null;

    // Each field set in the constructor is nulled here; a field added there needs a matching line
    // here.
    target.spnShiftWorkTime = null;
    target.tvshiftWorkTimeFrom = null;
    target.tvShiftWorkTimeTo = null;
    target.cbGetPreShiftTransfer = null;
    target.spnAsset = null;
    target.spnPreTransferAccount = null;
    target.edtMoneyPreAmount = null;
    target.edtPreOrderNum = null;
    target.edtPrePayCardNum = null;
    target.edtPreVoucherNum = null;
    target.btnComplete = null;
    target.btnCancel = null;
  }
}
