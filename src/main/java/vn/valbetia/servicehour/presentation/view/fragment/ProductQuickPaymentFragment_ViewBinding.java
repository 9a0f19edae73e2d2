/*
 * Assigns the fragment's product grid RecyclerView from the inflated layout when the binding is
 * built and nulls it in unbind; the lookup throws if the layout lacks that id or the view is not a
 * RecyclerView.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ProductQuickPaymentFragment_ViewBinding implements Unbinder {
  private ProductQuickPaymentFragment target;

  @UiThread
  public ProductQuickPaymentFragment_ViewBinding(ProductQuickPaymentFragment target,
      View source) {
    this.target = target;

    target.rvShowOrderProduct = Utils.findRequiredViewAsType(source, R.id.rv_show_order_product, "field 'rvShowOrderProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductQuickPaymentFragment target = this.target;
    // A second unbind throws here because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShowOrderProduct = null;
  }
}
