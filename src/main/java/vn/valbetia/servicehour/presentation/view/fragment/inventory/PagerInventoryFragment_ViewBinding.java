/*
 * Connects PagerInventoryFragment's four header TextViews and its transaction RecyclerView to the
 * views with matching ids in an inflated layout, and clears them again. The lookup fails if a view
 * is missing or of another type. unbind sets the fields to null and may be called only once.
 */
package vn.valbetia.servicehour.presentation.view.fragment.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PagerInventoryFragment_ViewBinding implements Unbinder {
  private PagerInventoryFragment target;

  @UiThread
  public PagerInventoryFragment_ViewBinding(PagerInventoryFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_pager_inventory_name, "field 'tvName'", TextView.class);
    target.tvTotalIn = Utils.findRequiredViewAsType(source, R.id.tv_fragment_pager_inventory_total_in, "field 'tvTotalIn'", TextView.class);
    target.tvTotalOut = Utils.findRequiredViewAsType(source, R.id.tv_fragment_pager_inventory_total_out, "field 'tvTotalOut'", TextView.class);
    target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tv_fragment_pager_inventory_total_balance, "field 'tvTotalBalance'", TextView.class);
    target.rvInventoryTransaction = Utils.findRequiredViewAsType(source, R.id.rv_fragment_pager_inventory_transaction, "field 'rvInventoryTransaction'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerInventoryFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    target.tvName = null;
    target.tvTotalIn = null;
    target.tvTotalOut = null;
    target.tvTotalBalance = null;
    target.rvInventoryTransaction = null;
  }
}
