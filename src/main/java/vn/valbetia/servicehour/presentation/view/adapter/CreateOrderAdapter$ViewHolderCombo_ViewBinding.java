/*
 * Connects a ViewHolderCombo's ten view fields to the child views of its row and later clears
 * them. ButterKnife.bind, called in the holder's constructor, finds this class by its name and
 * runs the constructor, which looks up each field by resource id. unbind resets every field to
 * null so the holder no longer holds the row's views. It can run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateOrderAdapter$ViewHolderCombo_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value marks the bindings as cleared, and unbind
   * checks it for that reason.
   */
  private CreateOrderAdapter.ViewHolderCombo target;

  @UiThread
  public CreateOrderAdapter$ViewHolderCombo_ViewBinding(CreateOrderAdapter.ViewHolderCombo target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that carries the quoted field text when the
    // id is absent from source or is the wrong view type. A layout missing any of these ids
    // therefore fails at construction.
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand_extra_list, "field 'ivExpand'", ImageView.class);
    target.tvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_amount, "field 'tvProductAmount'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_name, "field 'tvProductName'", TextView.class);
    target.tvCustomerOrder = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_customer_order, "field 'tvCustomerOrder'", TextView.class);
    target.tvMultiplePrice = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_amount_multiple_price, "field 'tvMultiplePrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.lnRange = Utils.findRequiredViewAsType(source, R.id.ln_item_create_new_order_range, "field 'lnRange'", LinearLayout.class);
    target.lnBackground = Utils.findRequiredViewAsType(source, R.id.ln_item_order_payment, "field 'lnBackground'", LinearLayout.class);
    target.lnDiscount = Utils.findRequiredViewAsType(source, R.id.re_item_create_new_order_discount, "field 'lnDiscount'", LinearLayout.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_item_order_payment_extra, "field 'tvExtra'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderAdapter.ViewHolderCombo target = this.target;
    // The target reference is cleared before the fields. A second unbind then finds null and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExpand = null;
    target.tvProductAmount = null;
    target.tvProductName = null;
    target.tvCustomerOrder = null;
    target.tvMultiplePrice = null;
    target.tvDiscountPrice = null;
    target.lnRange = null;
    target.lnBackground = null;
    target.lnDiscount = null;
    target.tvExtra = null;
  }
}
