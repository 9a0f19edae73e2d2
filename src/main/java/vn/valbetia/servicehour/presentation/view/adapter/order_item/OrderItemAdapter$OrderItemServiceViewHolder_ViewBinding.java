/*
 * Binds the view fields of the adapter's service row holder to the views of one inflated row, and
 * clears them again. The constructor must run first; unbind then clears every field once, and a
 * second unbind throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter.order_item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Holds the holder it filled so that unbind can null the same fields later.
 */
public class OrderItemAdapter$OrderItemServiceViewHolder_ViewBinding implements Unbinder {
  private OrderItemAdapter.OrderItemServiceViewHolder target;

  /**
   * Must run on the UI thread because it reads the view tree.
   */
  @UiThread
  public OrderItemAdapter$OrderItemServiceViewHolder_ViewBinding(
      OrderItemAdapter.OrderItemServiceViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the field type. It throws if the view
    // is absent, and the quoted field name goes into that error, so a layout without one of these
    // ids fails here.
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_item_portrait_arrow_expands_add, "field 'ivExpand'", ImageView.class);
    target.ivDownAmount = Utils.findRequiredViewAsType(source, R.id.iv_item_create_order_down_amount_add, "field 'ivDownAmount'", ImageView.class);
    target.ivUpAmount = Utils.findRequiredViewAsType(source, R.id.iv_item_create_order_up_amount_add, "field 'ivUpAmount'", ImageView.class);
    target.tvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_amount_add, "field 'tvProductAmount'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_name_add, "field 'tvProductName'", TextView.class);
    target.tvMultiplePrice = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_amount_multiple_price_add, "field 'tvMultiplePrice'", TextView.class);
    target.rvExtra = Utils.findRequiredViewAsType(source, R.id.rv_create_order_extra_add, "field 'rvExtra'", RecyclerView.class);
    target.lnRange = Utils.findRequiredViewAsType(source, R.id.ln_item_create_new_order_range_add, "field 'lnRange'", RelativeLayout.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_item_create_new_order_add_extra, "field 'tvExtra'", TextView.class);
    target.imgDonateProduct = Utils.findRequiredViewAsType(source, R.id.imgDonateProduct, "field 'imgDonateProduct'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the target before nulling the fields. Any later unbind then sees null and
    // throws.
    OrderItemAdapter.OrderItemServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views after unbinding.
    target.ivExpand = null;
    target.ivDownAmount = null;
    target.ivUpAmount = null;
    target.tvProductAmount = null;
    target.tvProductName = null;
    target.tvMultiplePrice = null;
    target.rvExtra = null;
    target.lnRange = null;
    target.tvExtra = null;
    target.imgDonateProduct = null;
  }
}
