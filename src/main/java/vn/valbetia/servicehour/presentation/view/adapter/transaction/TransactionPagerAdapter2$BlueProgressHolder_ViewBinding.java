/*
 * Connects a BlueProgressHolder to its row view. The constructor looks up the progress bar by id
 * and stores it in the holder, and unbind releases that reference, so unbind is meant to follow
 * construction once.
 */
package vn.valbetia.servicehour.presentation.view.adapter.transaction;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TransactionPagerAdapter2$BlueProgressHolder_ViewBinding implements Unbinder {
  private TransactionPagerAdapter2.BlueProgressHolder target;

  @UiThread
  public TransactionPagerAdapter2$BlueProgressHolder_ViewBinding(
      TransactionPagerAdapter2.BlueProgressHolder target, View source) {
    this.target = target;

    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_item_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionPagerAdapter2.BlueProgressHolder target = this.target;
    // A second unbind finds target already null and throws here rather than clearing the holder
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
  }
}
