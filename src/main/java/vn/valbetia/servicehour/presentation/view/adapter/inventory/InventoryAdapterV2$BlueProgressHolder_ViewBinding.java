/*
 * Binds the loading-row holder of InventoryAdapterV2 to its inflated layout by finding the
 * progress bar by id and storing it on the holder, and unbind releases it. Each binding can be
 * unbound once; a second unbind throws because the target is already cleared.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class InventoryAdapterV2$BlueProgressHolder_ViewBinding implements Unbinder {
  private InventoryAdapterV2.BlueProgressHolder target;

  @UiThread
  public InventoryAdapterV2$BlueProgressHolder_ViewBinding(
      InventoryAdapterV2.BlueProgressHolder target, View source) {
    this.target = target;

    // The lookup throws, naming 'pbLoading', if the layout has no view with this id or it is not a
    // ProgressBar.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_item_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryAdapterV2.BlueProgressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
  }
}
