/*
 * Connects an InventoryViewHolder's product name, amount and unit text fields to the matching
 * views in an inventory row. Each lookup checks that the id exists and that the view is a
 * TextView, throwing otherwise. unbind clears the stored target first, so it can succeed only once
 * and throws on any later call, and then nulls the three fields.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AdapterInventory$InventoryViewHolder_ViewBinding implements Unbinder {
  private AdapterInventory.InventoryViewHolder target;

  @UiThread
  public AdapterInventory$InventoryViewHolder_ViewBinding(AdapterInventory.InventoryViewHolder target,
      View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_inventory_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_inventory_product_amount, "field 'tvProductAmount'", TextView.class);
    target.tvProductUnit = Utils.findRequiredViewAsType(source, R.id.tv_product_unit, "field 'tvProductUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterInventory.InventoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvProductAmount = null;
    target.tvProductUnit = null;
  }
}
