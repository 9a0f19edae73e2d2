/*
 * Binds the four views of the voucher-entry dialog into its fields by id, and sets those fields
 * back to null on unbind. If a view is missing or has the wrong type, the constructor fails
 * through findRequiredViewAsType. unbind works only once, because a second call finds target null
 * and throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;

public class DialogFragmentEnterVoucher_ViewBinding implements Unbinder {
  private DialogFragmentEnterVoucher target;

  @UiThread
  public DialogFragmentEnterVoucher_ViewBinding(DialogFragmentEnterVoucher target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mv_dialog_fragment_enter_voucher_title, "field 'mTitle'", MViewTitle.class);
    target.edtCodeVoucher = Utils.findRequiredViewAsType(source, R.id.edt_dialog_fragment_enter_voucher_code, "field 'edtCodeVoucher'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_dialog_fragment_enter_voucher_search, "field 'btnSearch'", Button.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_dialog_fragment_enter_voucher_loading, "field 'pvLoading'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragmentEnterVoucher target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what marks this binding as used up for the check above.
    this.target = null;

    target.mTitle = null;
    target.edtCodeVoucher = null;
    target.btnSearch = null;
    target.pvLoading = null;
  }
}
