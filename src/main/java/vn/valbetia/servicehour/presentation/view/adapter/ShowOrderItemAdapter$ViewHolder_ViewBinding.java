/*
 * Connects the six view fields of a ShowOrderItemAdapter.ViewHolder to their views by id: name,
 * price and quantity texts, the extras list, the extras text and the split icon. Each lookup
 * through Utils.findRequiredViewAsType throws when the id is missing or the view has another type.
 * unbind sets all six fields back to null.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ShowOrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowOrderItemAdapter.ViewHolder target;

  @UiThread
  public ShowOrderItemAdapter$ViewHolder_ViewBinding(ShowOrderItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_show_order_item_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_order_item_price, "field 'tvPrice'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_show_order_item_quantity_details, "field 'tvQuantity'", TextView.class);
    target.rvExtras = Utils.findRequiredViewAsType(source, R.id.rv_order_item_extra_list, "field 'rvExtras'", RecyclerView.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_order_item_list_extra, "field 'tvExtra'", TextView.class);
    target.ivSplit = Utils.findRequiredViewAsType(source, R.id.iv_show_order_item_split, "field 'ivSplit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowOrderItemAdapter.ViewHolder target = this.target;
    // Once target is cleared, a repeated unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvQuantity = null;
    target.rvExtras = null;
    target.tvExtra = null;
    target.ivSplit = null;
  }
}
