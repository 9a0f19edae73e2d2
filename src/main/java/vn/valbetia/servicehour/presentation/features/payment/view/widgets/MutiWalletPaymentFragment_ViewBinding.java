/*
 * Fills the fragment's two RecyclerView fields from the inflated layout by id when constructed,
 * and fails with an exception if either view is missing or of the wrong type. unbind nulls both
 * fields and drops the target, so a second unbind call throws IllegalStateException instead of
 * running twice.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class MutiWalletPaymentFragment_ViewBinding implements Unbinder {
  private MutiWalletPaymentFragment target;

  @UiThread
  public MutiWalletPaymentFragment_ViewBinding(MutiWalletPaymentFragment target, View source) {
    this.target = target;

    target.rvListPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rv_payment_fragment_list_method, "field 'rvListPaymentMethod'", RecyclerView.class);
    target.rvMethodApply = Utils.findRequiredViewAsType(source, R.id.rv_payment_fragment_method_apply, "field 'rvMethodApply'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MutiWalletPaymentFragment target = this.target;
    // A cleared target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListPaymentMethod = null;
    target.rvMethodApply = null;
  }
}
