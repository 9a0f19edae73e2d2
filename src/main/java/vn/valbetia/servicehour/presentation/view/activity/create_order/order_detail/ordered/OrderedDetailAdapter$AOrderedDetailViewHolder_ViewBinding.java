/*
 * Connects each view field of OrderedDetailAdapter.AOrderedDetailViewHolder to its view in an item
 * layout, and clears those fields again. The constructor finds seven views by id under source and
 * assigns each to the holder. Utils.findRequiredViewAsType fails when a view is missing or has the
 * wrong class, and its error message uses the quoted field name. unbind nulls the same seven
 * fields.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordered;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OrderedDetailAdapter$AOrderedDetailViewHolder_ViewBinding implements Unbinder {
  private OrderedDetailAdapter.AOrderedDetailViewHolder target;

  @UiThread
  public OrderedDetailAdapter$AOrderedDetailViewHolder_ViewBinding(
      OrderedDetailAdapter.AOrderedDetailViewHolder target, View source) {
    this.target = target;

    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand_extra_list, "field 'ivExpand'", ImageView.class);
    target.tvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_amount, "field 'tvProductAmount'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_name, "field 'tvProductName'", TextView.class);
    target.tvMultiplePrice = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_amount_multiple_price, "field 'tvMultiplePrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.lnBackground = Utils.findRequiredViewAsType(source, R.id.ln_item_order_payment, "field 'lnBackground'", LinearLayout.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_item_order_payment_extra, "field 'tvExtra'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderedDetailAdapter.AOrderedDetailViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // holder once unbind returns.
    this.target = null;

    target.ivExpand = null;
    target.tvProductAmount = null;
    target.tvProductName = null;
    target.tvMultiplePrice = null;
    target.tvDiscountPrice = null;
    target.lnBackground = null;
    target.tvExtra = null;
  }
}
