/*
 * Finds the nine views of a landscape order row inside an inflated layout, stores them on the
 * holder, and clears them again when unbound. The constructor looks up each id under the given
 * source view, checks the view's type and assigns it to the matching holder field. unbind drops
 * the holder reference first and then nulls every field, so it can run only once for each binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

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

public class CreateOrderAdapter2$ViewHolderLand_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private CreateOrderAdapter2.ViewHolderLand target;

  @UiThread
  public CreateOrderAdapter2$ViewHolderLand_ViewBinding(CreateOrderAdapter2.ViewHolderLand target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view has
    // another type. So the row layout must contain all nine ids with these view types.
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_item_portrait_arrow_expands_add, "field 'ivExpand'", ImageView.class);
    target.ivDownAmount = Utils.findRequiredViewAsType(source, R.id.iv_item_create_order_down_amount_add, "field 'ivDownAmount'", ImageView.class);
    target.ivUpAmount = Utils.findRequiredViewAsType(source, R.id.iv_item_create_order_up_amount_add, "field 'ivUpAmount'", ImageView.class);
    target.tvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_amount_add, "field 'tvProductAmount'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_name_add, "field 'tvProductName'", TextView.class);
    target.tvMultiplePrice = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_amount_multiple_price_add, "field 'tvMultiplePrice'", TextView.class);
    target.rvExtra = Utils.findRequiredViewAsType(source, R.id.rv_create_order_extra_add, "field 'rvExtra'", RecyclerView.class);
    target.lnRange = Utils.findRequiredViewAsType(source, R.id.ln_item_create_new_order_range_add, "field 'lnRange'", RelativeLayout.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_item_create_new_order_add_extra, "field 'tvExtra'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderAdapter2.ViewHolderLand target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the holder keeps no view references from this binding, so its fields must
    // not be read until it is bound again.
    target.ivExpand = null;
    target.ivDownAmount = null;
    target.ivUpAmount = null;
    target.tvProductAmount = null;
    target.tvProductName = null;
    target.tvMultiplePrice = null;
    target.rvExtra = null;
    target.lnRange = null;
    target.tvExtra = null;
  }
}
