/*
 * Assigns a ServiceAdapter.ViewHolder's four view fields from the row's inflated layout through
 * ButterKnife's Unbinder contract, and clears them again when unbind is called.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.ProductList.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.ViewHolder target;

  @UiThread
  public ServiceAdapter$ViewHolder_ViewBinding(ServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field, so the row layout must contain all four views.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvGroupPriceName = Utils.findRequiredViewAsType(source, R.id.tv_groupprice_name, "field 'tvGroupPriceName'", TextView.class);
    target.ivRemoveProduct = Utils.findRequiredViewAsType(source, R.id.iv_remove_product, "field 'ivRemoveProduct'", ImageView.class);
    target.ivProductPhoto = Utils.findRequiredViewAsType(source, R.id.iv_product_photo, "field 'ivProductPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAdapter.ViewHolder target = this.target;
    // The binding can be cleared only once: a second unbind finds target already null and throws
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvGroupPriceName = null;
    target.ivRemoveProduct = null;
    target.ivProductPhoto = null;
  }
}
