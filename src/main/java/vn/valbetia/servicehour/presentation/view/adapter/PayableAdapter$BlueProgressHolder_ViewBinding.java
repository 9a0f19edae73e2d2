/*
 * Looks up the loading row's progress bar in an inflated item view and stores it in the holder's
 * pbLoading field; unbind releases it again, and a second unbind throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PayableAdapter$BlueProgressHolder_ViewBinding implements Unbinder {
  private PayableAdapter.BlueProgressHolder target;

  @UiThread
  public PayableAdapter$BlueProgressHolder_ViewBinding(PayableAdapter.BlueProgressHolder target,
      View source) {
    this.target = target;

    // The quoted description is used only in the error raised when the id is missing or the view
    // is not a ProgressBar.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_item_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayableAdapter.BlueProgressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
  }
}
