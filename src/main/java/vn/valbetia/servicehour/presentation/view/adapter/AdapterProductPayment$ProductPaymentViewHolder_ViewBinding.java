/*
 * Binds the four TextView fields of an AdapterProductPayment row holder to the views with matching
 * ids in the row view, and sets them back to null on unbind. The holder must have finished
 * unbinding before the row view is released, and unbind may run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AdapterProductPayment$ProductPaymentViewHolder_ViewBinding implements Unbinder {
  private AdapterProductPayment.ProductPaymentViewHolder target;

  @UiThread
  public AdapterProductPayment$ProductPaymentViewHolder_ViewBinding(
      AdapterProductPayment.ProductPaymentViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is absent from the
    // row layout or is not a TextView.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_orded_payment_display_amount, "field 'tvAmount'", TextView.class);
    target.tvNameProduct = Utils.findRequiredViewAsType(source, R.id.tv_payment_display_name_product, "field 'tvNameProduct'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_payment_display_price, "field 'tvPrice'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_item_payment_display_note, "field 'tvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterProductPayment.ProductPaymentViewHolder target = this.target;
    // A second unbind finds the target already set to null below and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvNameProduct = null;
    target.tvPrice = null;
    target.tvNote = null;
  }
}
