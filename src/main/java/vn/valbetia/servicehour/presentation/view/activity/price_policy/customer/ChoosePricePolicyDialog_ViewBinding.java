/*
 * Assigns the add icon and the policy list from the inflated dialog layout to the dialog's fields.
 * Each is required and type-checked at bind time, and unbind nulls them and the target, so a
 * second unbind throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy.customer;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ChoosePricePolicyDialog_ViewBinding implements Unbinder {
  private ChoosePricePolicyDialog target;

  @UiThread
  public ChoosePricePolicyDialog_ViewBinding(ChoosePricePolicyDialog target, View source) {
    this.target = target;

    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    target.rvPricePolicy = Utils.findRequiredViewAsType(source, R.id.rvPricePolicy, "field 'rvPricePolicy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePricePolicyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAdd = null;
    target.rvPricePolicy = null;
  }
}
