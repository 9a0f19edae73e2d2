/*
 * Connects a ViewHolderService's twelve view fields to the child views of a timed-service row and
 * clears them again in unbind. ButterKnife.bind in the holder's constructor locates this class by
 * name. The constructor resolves every field by resource id, and the service layout must provide
 * the same ids as the product layout, including ivExpand. The adapter reuses ivExpand as the
 * running or stopped icon. unbind drops the holder reference first and then nulls each field, so a
 * repeat call throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateOrderAdapter$ViewHolderService_ViewBinding implements Unbinder {
  /**
   * The holder being bound. A null value means unbind has already run.
   */
  private CreateOrderAdapter.ViewHolderService target;

  @UiThread
  public CreateOrderAdapter$ViewHolderService_ViewBinding(CreateOrderAdapter.ViewHolderService target,
      View source) {
    this.target = target;

    // A missing id or an unexpected view type makes the lookup throw with the quoted field text.
    // The service layout therefore has to carry all twelve ids.
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand_extra_list, "field 'ivExpand'", ImageView.class);
    target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down_diacount, "field 'ivDiscount'", ImageView.class);
    target.tvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_amount, "field 'tvProductAmount'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_name, "field 'tvProductName'", TextView.class);
    target.tvCustomerOrder = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_customer_order, "field 'tvCustomerOrder'", TextView.class);
    target.tvMultiplePrice = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_amount_multiple_price, "field 'tvMultiplePrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.rvExtra = Utils.findRequiredViewAsType(source, R.id.rv_create_order_extra, "field 'rvExtra'", RecyclerView.class);
    target.lnRange = Utils.findRequiredViewAsType(source, R.id.ln_item_create_new_order_range, "field 'lnRange'", LinearLayout.class);
    target.lnBackground = Utils.findRequiredViewAsType(source, R.id.ln_item_order_payment, "field 'lnBackground'", LinearLayout.class);
    target.lnDiscount = Utils.findRequiredViewAsType(source, R.id.re_item_create_new_order_discount, "field 'lnDiscount'", LinearLayout.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_item_order_payment_extra, "field 'tvExtra'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderAdapter.ViewHolderService target = this.target;
    // The null check makes unbind single-use. A second call throws IllegalStateException rather
    // than nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExpand = null;
    target.ivDiscount = null;
    target.tvProductAmount = null;
    target.tvProductName = null;
    target.tvCustomerOrder = null;
    target.tvMultiplePrice = null;
    target.tvDiscountPrice = null;
    target.rvExtra = null;
    target.lnRange = null;
    target.lnBackground = null;
    target.lnDiscount = null;
    target.tvExtra = null;
  }
}
