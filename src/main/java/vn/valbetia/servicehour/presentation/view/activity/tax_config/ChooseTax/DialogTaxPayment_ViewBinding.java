/*
 * Fills DialogTaxPayment's six view fields from the inflated dialog layout when constructed with
 * the dialog and its root view, and nulls them all on unbind(). ButterKnife.bind in the dialog's
 * onCreateView reaches this class through its name, which is the target class name followed by
 * _ViewBinding.
 */
package vn.valbetia.servicehour.presentation.view.activity.tax_config.ChooseTax;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DialogTaxPayment_ViewBinding implements Unbinder {
  private DialogTaxPayment target;

  @UiThread
  public DialogTaxPayment_ViewBinding(DialogTaxPayment target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type; a missing or mismatched view throws, and
    // the quoted field name appears in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_payment_title, "field 'tvTitle'", TextView.class);
    target.edtTotal = Utils.findRequiredViewAsType(source, R.id.edt_dialog_payment_total, "field 'edtTotal'", EditText.class);
    target.edtTaxPercent = Utils.findRequiredViewAsType(source, R.id.edt_dialog_payment_tax_percent, "field 'edtTaxPercent'", EditText.class);
    target.rvTax = Utils.findRequiredViewAsType(source, R.id.rv_dialog_payment, "field 'rvTax'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_dialog_payment_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_payment_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogTaxPayment target = this.target;
    // A binding can be cleared only once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind() call is detected
    // by the null check.
    this.target = null;

    target.tvTitle = null;
    target.edtTotal = null;
    target.edtTaxPercent = null;
    target.rvTax = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}
