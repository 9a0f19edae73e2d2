/*
 * Connects the header-row holder to the TextViews for its name and total, found by id in the row
 * view. unbind sets both fields back to null and throws IllegalStateException if it is called a
 * second time.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ShiftHonoverFragmentAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private ShiftHonoverFragmentAdapter.ViewHolderHeader target;

  @UiThread
  public ShiftHonoverFragmentAdapter$ViewHolderHeader_ViewBinding(
      ShiftHonoverFragmentAdapter.ViewHolderHeader target, View source) {
    this.target = target;

    // tvHeadName is filled from R.id.tv_wallet_name, and a missing id or a view of another type
    // throws here.
    target.tvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_name, "field 'tvHeadName'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftHonoverFragmentAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadName = null;
    target.tvTotalAmount = null;
  }
}
