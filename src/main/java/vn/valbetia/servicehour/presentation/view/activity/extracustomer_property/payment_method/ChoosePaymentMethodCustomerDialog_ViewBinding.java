package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.payment_method;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Connects the payment-method dialog's wallet list and add icon to the dialog's fields, and clears
 * them later. The constructor assigns each view found by id under the inflated layout. unbind
 * drops the target and nulls both fields, so a second call throws.
 */
public class ChoosePaymentMethodCustomerDialog_ViewBinding implements Unbinder {
  private ChoosePaymentMethodCustomerDialog target;

  @UiThread
  public ChoosePaymentMethodCustomerDialog_ViewBinding(ChoosePaymentMethodCustomerDialog target,
      View source) {
    this.target = target;

    // Fails at once if either id is missing from the layout or names a view of another type.
    target.rvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rvPaymentMethod, "field 'rvPaymentMethod'", RecyclerView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePaymentMethodCustomerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPaymentMethod = null;
    target.imgAdd = null;
  }
}
