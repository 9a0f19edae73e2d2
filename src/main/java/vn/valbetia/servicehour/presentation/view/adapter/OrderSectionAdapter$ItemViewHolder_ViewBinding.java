/*
 * Binds an order item row's five view fields to views found by id under the row's root view, and
 * clears them again on unbind. Each lookup goes through ButterKnife's Utils, which fails with the
 * quoted field name when the id is absent or the view has another class. The row layout must
 * therefore contain all five ids.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OrderSectionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OrderSectionAdapter.ItemViewHolder target;

  @UiThread
  public OrderSectionAdapter$ItemViewHolder_ViewBinding(OrderSectionAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_show_order_item_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_order_item_price, "field 'tvPrice'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_show_order_item_quantity_details, "field 'tvQuantity'", TextView.class);
    target.rvExtras = Utils.findRequiredViewAsType(source, R.id.rv_order_item_extra_list, "field 'rvExtras'", RecyclerView.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_order_item_list_extra, "field 'tvExtra'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSectionAdapter.ItemViewHolder target = this.target;
    // Reading target and then nulling it makes unbind one-shot: a second call finds null and
    // throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvQuantity = null;
    target.rvExtras = null;
    target.tvExtra = null;
  }
}
