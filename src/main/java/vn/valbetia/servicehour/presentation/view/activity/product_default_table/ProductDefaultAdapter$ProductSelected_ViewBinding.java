/*
 * Binds one selected-product row's name text, quantity text and minus/plus icons from the row view
 * into the view holder's fields, and nulls them on unbind. Each lookup throws when its id is
 * missing from the row or the view has another type.
 */
package vn.valbetia.servicehour.presentation.view.activity.product_default_table;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ProductDefaultAdapter$ProductSelected_ViewBinding implements Unbinder {
  private ProductDefaultAdapter.ProductSelected target;

  @UiThread
  public ProductDefaultAdapter$ProductSelected_ViewBinding(ProductDefaultAdapter.ProductSelected target,
      View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.imgReduce = Utils.findRequiredViewAsType(source, R.id.iv_add_product_reduce, "field 'imgReduce'", ImageView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_add_product_quantity, "field 'tvQuantity'", TextView.class);
    target.imgIncrease = Utils.findRequiredViewAsType(source, R.id.iv_add_product_increase, "field 'imgIncrease'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDefaultAdapter.ProductSelected target = this.target;
    // Unbind works only once: the target is cleared first, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.imgReduce = null;
    target.tvQuantity = null;
    target.imgIncrease = null;
  }
}
