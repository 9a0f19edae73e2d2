/*
 * Binds the seven controls of one split-payment row (wallet spinner, amount field, pay button and
 * four icons) into a SplitPaymentItemViewHolder, and nulls them on unbind. The holder's
 * constructor reaches it through ButterKnife.bind, once per inflated row.
 */
package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SplitPaymentAdapter$SplitPaymentItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a binding can be unbound only once.
   */
  private SplitPaymentAdapter.SplitPaymentItemViewHolder target;

  @UiThread
  public SplitPaymentAdapter$SplitPaymentItemViewHolder_ViewBinding(
      SplitPaymentAdapter.SplitPaymentItemViewHolder target, View source) {
    this.target = target;

    target.spnWallet = Utils.findRequiredViewAsType(source, R.id.spn_wallet, "field 'spnWallet'", Spinner.class);
    target.edtTotal = Utils.findRequiredViewAsType(source, R.id.edt_total, "field 'edtTotal'", EditText.class);
    target.btnPayment = Utils.findRequiredViewAsType(source, R.id.btn_payment, "field 'btnPayment'", Button.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    // The field name and id differ here: ivDone is the view with id iv_payment_done.
    target.ivDone = Utils.findRequiredViewAsType(source, R.id.iv_payment_done, "field 'ivDone'", ImageView.class);
    target.ivChanged = Utils.findRequiredViewAsType(source, R.id.iv_changed, "field 'ivChanged'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplitPaymentAdapter.SplitPaymentItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call hits the check above.
    this.target = null;

    target.spnWallet = null;
    target.edtTotal = null;
    target.btnPayment = null;
    target.ivRemove = null;
    target.ivRefresh = null;
    target.ivDone = null;
    target.ivChanged = null;
  }
}
