/*
 * Binds the item holder of InventoryAdapterV3 to the item_inventory row. The constructor resolves
 * the name, total-in, total-out and stockater text views and the divider view into the holder's
 * fields, and unbind clears all five. These ids match those bound for InventoryAdapterV2.Holder,
 * so both adapters read the same row layout.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class InventoryAdapterV3$ItemViewHolder_ViewBinding implements Unbinder {
  private InventoryAdapterV3.ItemViewHolder target;

  @UiThread
  public InventoryAdapterV3$ItemViewHolder_ViewBinding(InventoryAdapterV3.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_inventory_name, "field 'tvName'", TextView.class);
    target.tvTotalIn = Utils.findRequiredViewAsType(source, R.id.tv_item_inventory_total_in, "field 'tvTotalIn'", TextView.class);
    target.tvTotalOut = Utils.findRequiredViewAsType(source, R.id.tv_item_inventory_total_out, "field 'tvTotalOut'", TextView.class);
    target.tvStockater = Utils.findRequiredViewAsType(source, R.id.tv_item_inventory_stockater, "field 'tvStockater'", TextView.class);
    // The divider needs no type check since the holder stores it as a plain View.
    target.vLine = Utils.findRequiredView(source, R.id.v_item_inventory_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryAdapterV3.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any later unbind hit the exception above.
    this.target = null;

    target.tvName = null;
    target.tvTotalIn = null;
    target.tvTotalOut = null;
    target.tvStockater = null;
    target.vLine = null;
  }
}
