/*
 * Finds the eight views of one split-payment print row by resource id and stores them in the row
 * holder's fields. unbind clears them again. The constructor must run before the holder's onBind
 * reads those fields. unbind works only once, because a second call finds target null and throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SplitPaymentPrintOrderAdapter$SplitPaymentItemViewHolder_ViewBinding implements Unbinder {
  private SplitPaymentPrintOrderAdapter.SplitPaymentItemViewHolder target;

  @UiThread
  public SplitPaymentPrintOrderAdapter$SplitPaymentItemViewHolder_ViewBinding(
      SplitPaymentPrintOrderAdapter.SplitPaymentItemViewHolder target, View source) {
    // The holder is kept so that unbind can later clear exactly the fields set here.
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from the row layout
    // or the view found has a different type.
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.lnPayMoney = Utils.findRequiredViewAsType(source, R.id.ln_pay_money, "field 'lnPayMoney'", LinearLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.lnReturnMoney = Utils.findRequiredViewAsType(source, R.id.ln_return_money, "field 'lnReturnMoney'", LinearLayout.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    target.lnCustomer = Utils.findRequiredViewAsType(source, R.id.ln_customer, "field 'lnCustomer'", LinearLayout.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplitPaymentPrintOrderAdapter.SplitPaymentItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.tvWallet = null;
    target.tvAmount = null;
    target.lnPayMoney = null;
    target.tvPayMoney = null;
    target.lnReturnMoney = null;
    target.tvReturnMoney = null;
    target.lnCustomer = null;
    target.tvCustomer = null;
  }
}
