/*
 * Attaches the quantity, name and price text views of a payment-order row to the holder when it is
 * created. It fails at once if the row layout lacks any of the three ids. unbind drops the holder
 * first and then clears each field, so calling it twice throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PaymentOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentOrderListAdapter.ViewHolder target;

  @UiThread
  public PaymentOrderListAdapter$ViewHolder_ViewBinding(PaymentOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // source is the inflated item root, so every lookup is limited to that one row.
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_payment_order_quantity, "field 'tvQuantity'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_payment_order_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_payment_order_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuantity = null;
    target.tvName = null;
    target.tvPrice = null;
  }
}
