/*
 * Binds the seven row views of an OrderingViewHolder. The constructor looks up each view by
 * resource id in the given root view and casts it to the field's widget type, and unbind clears
 * those fields again. unbind may run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordering;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OrderingDetailAdapter$OrderingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null so that a second unbind call can be
   * detected.
   */
  private OrderingDetailAdapter.OrderingViewHolder target;

  @UiThread
  public OrderingDetailAdapter$OrderingViewHolder_ViewBinding(
      OrderingDetailAdapter.OrderingViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type. The row layout must therefore contain all seven ids with these
    // widget types.
    target.ivDownAmount = Utils.findRequiredViewAsType(source, R.id.iv_item_create_order_down_amount_add, "field 'ivDownAmount'", ImageButton.class);
    target.ivUpAmount = Utils.findRequiredViewAsType(source, R.id.iv_item_create_order_up_amount_add, "field 'ivUpAmount'", ImageButton.class);
    target.tvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_amount_add, "field 'tvProductAmount'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_name_add, "field 'tvProductName'", TextView.class);
    target.tvMultiplePrice = Utils.findRequiredViewAsType(source, R.id.tv_item_create_order_product_amount_multiple_price_add, "field 'tvMultiplePrice'", TextView.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_item_create_new_order_add_extra, "field 'tvExtra'", TextView.class);
    target.imgDonateProduct = Utils.findRequiredViewAsType(source, R.id.imgDonateProduct, "field 'imgDonateProduct'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderingDetailAdapter.OrderingViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder with no references to the row's views.
    target.ivDownAmount = null;
    target.ivUpAmount = null;
    target.tvProductAmount = null;
    target.tvProductName = null;
    target.tvMultiplePrice = null;
    target.tvExtra = null;
    target.imgDonateProduct = null;
  }
}
