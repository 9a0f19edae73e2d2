/*
 * Connects a loading-row holder to its row view: the constructor finds the ProgressBar by id and
 * stores it in the holder's pbLoading field, and unbind clears that field so the holder stops
 * referencing the view.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class InventoryHistoryAdapter$BlueProgressHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null so that a second unbind is detected.
   */
  private InventoryHistoryAdapter.BlueProgressHolder target;

  @UiThread
  public InventoryHistoryAdapter$BlueProgressHolder_ViewBinding(InventoryHistoryAdapter.BlueProgressHolder target,
      View source) {
    this.target = target;

    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_item_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryHistoryAdapter.BlueProgressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
  }
}
