/*
 * Connects the loading row's progress bar to its holder: the constructor finds the view by id in
 * the inflated row, and unbind clears the field once, throwing on any second call.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class InventoryTransactionDetailAdapter$BlueProgressHolder_ViewBinding implements Unbinder {
  private InventoryTransactionDetailAdapter.BlueProgressHolder target;

  @UiThread
  public InventoryTransactionDetailAdapter$BlueProgressHolder_ViewBinding(
      InventoryTransactionDetailAdapter.BlueProgressHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming pbLoading when the row has no view with this id or the
    // view is not a ProgressBar.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_item_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryTransactionDetailAdapter.BlueProgressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
  }
}
