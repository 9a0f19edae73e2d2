/*
 * Binds and releases the loading row's progress bar for the cash-flow list. The constructor looks
 * up the required view by id in the inflated row and stores it on the holder. unbind clears it,
 * and may run only once.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CustomerCashFlowAdapter$BlueProgressHolder_ViewBinding implements Unbinder {
  private CustomerCashFlowAdapter.BlueProgressHolder target;

  @UiThread
  public CustomerCashFlowAdapter$BlueProgressHolder_ViewBinding(
      CustomerCashFlowAdapter.BlueProgressHolder target, View source) {
    this.target = target;

    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_item_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCashFlowAdapter.BlueProgressHolder target = this.target;
    // A second unbind finds the target already nulled and throws here instead of clearing the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
  }
}
