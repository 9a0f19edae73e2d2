/*
 * Binds the five views of a modify-product row onto the matching fields of
 * ModifyProductAdapter.ModifyProductViewHolder, and clears them again. The constructor finds each
 * view by id inside the given source view and stores it in the holder. unbind nulls the stored
 * holder reference first and then each field. Because of that order, a second unbind call throws
 * instead of clearing twice.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;

import vn.valbetia.servicehour.R;

public class ModifyProductAdapter$ModifyProductViewHolder_ViewBinding implements Unbinder {
  private ModifyProductAdapter.ModifyProductViewHolder target;

  @UiThread
  public ModifyProductAdapter$ModifyProductViewHolder_ViewBinding(
      ModifyProductAdapter.ModifyProductViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the inflated layout or the
    // view has a different type. Both row layouts the adapter can inflate must therefore contain
    // all five ids.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivNoPhoto = Utils.findRequiredViewAsType(source, R.id.iv_no_photo, "field 'ivNoPhoto'", ImageView.class);
    target.txtModifyProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_modify_product_name, "field 'txtModifyProductName'", AutofitTextView.class);
    target.txtModifyProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_modify_product_price, "field 'txtModifyProductPrice'", TextView.class);
    target.lnModifyProduct = Utils.findRequiredViewAsType(source, R.id.ln_item_modify_product, "field 'lnModifyProduct'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyProductAdapter.ModifyProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivNoPhoto = null;
    target.txtModifyProductName = null;
    target.txtModifyProductPrice = null;
    target.lnModifyProduct = null;
  }
}
