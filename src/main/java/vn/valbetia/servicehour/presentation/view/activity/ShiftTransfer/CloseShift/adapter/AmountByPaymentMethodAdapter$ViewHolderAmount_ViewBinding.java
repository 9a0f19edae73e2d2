/*
 * Looks up the name and amount TextViews of one amount row inside the given row view and stores
 * them on the holder. unbind then sets both fields back to null. The holder is kept only so that
 * unbind can clear it, and a second unbind throws because the target is already null.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AmountByPaymentMethodAdapter$ViewHolderAmount_ViewBinding implements Unbinder {
  private AmountByPaymentMethodAdapter.ViewHolderAmount target;

  @UiThread
  public AmountByPaymentMethodAdapter$ViewHolderAmount_ViewBinding(
      AmountByPaymentMethodAdapter.ViewHolderAmount target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or is not a TextView,
    // and the quoted field name appears in that error.
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountByPaymentMethodAdapter.ViewHolderAmount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetName = null;
    target.tvAmount = null;
  }
}
