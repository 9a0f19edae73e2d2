/*
 * Looks up the fragment's RecyclerView and floating add button in its inflated layout and assigns
 * them to its fields. unbind clears those fields again.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.ProductList.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vn.valbetia.servicehour.R;

public class ServiceProductsFragment_ViewBinding implements Unbinder {
  private ServiceProductsFragment target;

  @UiThread
  public ServiceProductsFragment_ViewBinding(ServiceProductsFragment target, View source) {
    this.target = target;

    // Both lookups throw, naming the field, if an id is missing or the view has another type.
    target.rvListServiceTime = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'rvListServiceTime'", RecyclerView.class);
    target.flAdd = Utils.findRequiredViewAsType(source, R.id.fl_fragment_service_product_fragment_add, "field 'flAdd'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProductsFragment target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListServiceTime = null;
    target.flAdd = null;
  }
}
