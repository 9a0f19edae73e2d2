/*
 * Connects InventoryHistoryFragment's five view fields to the views with matching ids in an
 * inflated layout, and clears them again. The constructor looks up each one with
 * findRequiredViewAsType, which fails if a view is missing or of another type. unbind sets the
 * same fields to null.
 */
package vn.valbetia.servicehour.presentation.view.fragment.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class InventoryHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards means the bindings are cleared.
   */
  private InventoryHistoryFragment target;

  @UiThread
  public InventoryHistoryFragment_ViewBinding(InventoryHistoryFragment target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_fragment_inventory_history, "field 'swipe'", SwipeRefreshLayout.class);
    target.rvInventory = Utils.findRequiredViewAsType(source, R.id.rv_fragment_inventory_history, "field 'rvInventory'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.pv_fragment_inventory_history, "field 'loading'", ProgressView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab_fragment_inventory_history, "field 'fab'", FloatingActionButton.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_fragment_inventory_history, "field 'tvAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryHistoryFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so any later unbind hits the check above.
    this.target = null;

    target.swipe = null;
    target.rvInventory = null;
    target.loading = null;
    target.fab = null;
    target.tvAttention = null;
  }
}
