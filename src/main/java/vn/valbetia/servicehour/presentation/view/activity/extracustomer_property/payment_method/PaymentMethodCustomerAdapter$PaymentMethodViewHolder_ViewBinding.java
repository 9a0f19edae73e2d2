package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.payment_method;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Connects one payment-method row's radio button to its view holder and releases it later. The
 * constructor assigns the button found by id under the row's root. unbind drops the target and
 * nulls the field, so calling it twice throws.
 */
public class PaymentMethodCustomerAdapter$PaymentMethodViewHolder_ViewBinding implements Unbinder {
  private PaymentMethodCustomerAdapter.PaymentMethodViewHolder target;

  @UiThread
  public PaymentMethodCustomerAdapter$PaymentMethodViewHolder_ViewBinding(
      PaymentMethodCustomerAdapter.PaymentMethodViewHolder target, View source) {
    this.target = target;

    // Fails at once if the row layout has no view with this id or that view is not a RadioButton.
    target.radPaymentMethod = Utils.findRequiredViewAsType(source, R.id.radPaymentMethod, "field 'radPaymentMethod'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodCustomerAdapter.PaymentMethodViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radPaymentMethod = null;
  }
}
