/*
 * Binds the six row views of a CreateProductAdapter.ViewHolder by looking up each id in the
 * inflated row and storing it in the holder's fields. unbind later nulls the same fields again.
 * One instance serves one holder, and unbind can run only once.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind. The value is null afterwards, and that null is how a second
   * unbind is detected.
   */
  private CreateProductAdapter.ViewHolder target;

  /**
   * Each lookup fails at once if its id is missing from source or the view has the wrong class, so
   * a row layout that does not match the holder fails when the holder is created, not later during
   * binding.
   */
  @UiThread
  public CreateProductAdapter$ViewHolder_ViewBinding(CreateProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivShowHideExtras = Utils.findRequiredViewAsType(source, R.id.iv_show_hide_extras, "field 'ivShowHideExtras'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.ivRemoveProduct = Utils.findRequiredViewAsType(source, R.id.iv_remove_product, "field 'ivRemoveProduct'", ImageView.class);
    target.rvExtras = Utils.findRequiredViewAsType(source, R.id.rv_extras, "field 'rvExtras'", RecyclerView.class);
    target.ivProductPhoto = Utils.findRequiredViewAsType(source, R.id.iv_product_photo, "field 'ivProductPhoto'", ImageView.class);
  }

  /**
   * Clears this binding's link to the holder first, then each view field, so the holder no longer
   * keeps those views reachable through these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateProductAdapter.ViewHolder target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShowHideExtras = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.ivRemoveProduct = null;
    target.rvExtras = null;
    target.ivProductPhoto = null;
  }
}
