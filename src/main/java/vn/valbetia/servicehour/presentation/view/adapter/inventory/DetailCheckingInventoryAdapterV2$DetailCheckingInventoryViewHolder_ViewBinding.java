/*
 * Connects a transaction detail row's holder to its layout. The constructor finds four required
 * text views by id and stores them as the name, previous stock, stock-take and quantity fields.
 * unbind() nulls them after dropping its holder reference and throws if called twice.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DetailCheckingInventoryAdapterV2$DetailCheckingInventoryViewHolder_ViewBinding implements Unbinder {
  private DetailCheckingInventoryAdapterV2.DetailCheckingInventoryViewHolder target;

  @UiThread
  public DetailCheckingInventoryAdapterV2$DetailCheckingInventoryViewHolder_ViewBinding(
      DetailCheckingInventoryAdapterV2.DetailCheckingInventoryViewHolder target, View source) {
    this.target = target;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_master_name_2, "field 'tvName'", TextView.class);
    target.tvPreStock = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_master_pre_stock, "field 'tvPreStock'", TextView.class);
    // These two views are bound as TextView, so any TextView subclass in the layout passes the
    // type check.
    target.tvStockTake = Utils.findRequiredViewAsType(source, R.id.edt_item_detail_master_stock_take, "field 'tvStockTake'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.edt_item_detail_master_quantity, "field 'tvQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCheckingInventoryAdapterV2.DetailCheckingInventoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPreStock = null;
    target.tvStockTake = null;
    target.tvQuantity = null;
  }
}
