/*
 * Binds the seven views of a product row onto a ProductComboViewHolder's fields, then clears them
 * on unbind. The constructor must run with the inflated row as source before any holder field is
 * read. unbind works only once, because it sets the saved target to null and a repeat call throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateComboAdapter$ProductComboViewHolder_ViewBinding implements Unbinder {
  private CreateComboAdapter.ProductComboViewHolder target;

  @UiThread
  public CreateComboAdapter$ProductComboViewHolder_ViewBinding(
      CreateComboAdapter.ProductComboViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has the wrong class, naming
    // the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_add_product_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_add_product_price, "field 'tvPrice'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_add_product_quantity, "field 'tvQuantity'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_add_product_reduce, "field 'ivReduce'", ImageView.class);
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tv_extra_price, "field 'tvExtraPrice'", TextView.class);
    target.ivIncrease = Utils.findRequiredViewAsType(source, R.id.iv_add_product_increase, "field 'ivIncrease'", ImageView.class);
    target.tvMandatoryProduct = Utils.findRequiredViewAsType(source, R.id.text_type_mandatory, "field 'tvMandatoryProduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateComboAdapter.ProductComboViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail fast; the holder's fields are then nulled
    // so it no longer references the row's views.
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvQuantity = null;
    target.ivReduce = null;
    target.tvExtraPrice = null;
    target.ivIncrease = null;
    target.tvMandatoryProduct = null;
  }
}
