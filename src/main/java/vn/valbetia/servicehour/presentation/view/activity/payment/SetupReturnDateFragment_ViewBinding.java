/*
 * Looks up seven views in a fragment's layout by resource id and stores them in the matching
 * SetupReturnDateFragment fields, and unbind nulls them again. The quoted field names only
 * describe a failed lookup. The binding must be built after the layout is inflated, and each
 * binding can be unbound once.
 */
package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SetupReturnDateFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private SetupReturnDateFragment target;

  @UiThread
  public SetupReturnDateFragment_ViewBinding(SetupReturnDateFragment target, View source) {
    this.target = target;

    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleText'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDepositMoney = Utils.findRequiredViewAsType(source, R.id.tvDepositMoney, "field 'tvDepositMoney'", TextView.class);
    // viewTime, btnDismiss and viewDeposit are bound as plain View, so no type check is made for
    // them.
    target.viewTime = Utils.findRequiredView(source, R.id.viewTime, "field 'viewTime'");
    target.btnAllow = Utils.findRequiredViewAsType(source, R.id.btnAllow, "field 'btnAllow'", Button.class);
    target.btnDismiss = Utils.findRequiredView(source, R.id.btnDismiss, "field 'btnDismiss'");
    target.viewDeposit = Utils.findRequiredView(source, R.id.viewDeposit, "field 'viewDeposit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupReturnDateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.tvTime = null;
    target.tvDepositMoney = null;
    target.viewTime = null;
    target.btnAllow = null;
    target.btnDismiss = null;
    target.viewDeposit = null;
  }
}
