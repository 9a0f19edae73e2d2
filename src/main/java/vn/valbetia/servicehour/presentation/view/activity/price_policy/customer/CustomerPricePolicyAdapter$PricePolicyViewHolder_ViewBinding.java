/*
 * Binds the single radio button of a price policy row from the row view into the adapter's view
 * holder, and clears it on unbind. The lookup throws at bind time if the row lacks that id or the
 * view is not a RadioButton. unbind throws if it is called twice.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy.customer;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CustomerPricePolicyAdapter$PricePolicyViewHolder_ViewBinding implements Unbinder {
  private CustomerPricePolicyAdapter.PricePolicyViewHolder target;

  @UiThread
  public CustomerPricePolicyAdapter$PricePolicyViewHolder_ViewBinding(
      CustomerPricePolicyAdapter.PricePolicyViewHolder target, View source) {
    this.target = target;

    target.rdPricePolicy = Utils.findRequiredViewAsType(source, R.id.rdPricePolicy, "field 'rdPricePolicy'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerPricePolicyAdapter.PricePolicyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdPricePolicy = null;
  }
}
