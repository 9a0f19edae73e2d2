/*
 * Assigns the price row holder's text input layout and edit text by looking up their ids in the
 * row view, and nulls them again in unbind. The holder's constructor needs edtPricePolicy set here
 * before it attaches its text listener.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy.product;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import vn.valbetia.servicehour.R;

public class ProductPricePolicyAdapter$PricePolicyViewHolder_ViewBinding implements Unbinder {
  private ProductPricePolicyAdapter.PricePolicyViewHolder target;

  @UiThread
  public ProductPricePolicyAdapter$PricePolicyViewHolder_ViewBinding(
      ProductPricePolicyAdapter.PricePolicyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type.
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", TextInputLayout.class);
    target.edtPricePolicy = Utils.findRequiredViewAsType(source, R.id.edtPricePolicy, "field 'edtPricePolicy'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPricePolicyAdapter.PricePolicyViewHolder target = this.target;
    // A second unbind call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputLayout = null;
    target.edtPricePolicy = null;
  }
}
