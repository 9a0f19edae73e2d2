/*
 * Assigns the image, name, price, amount and decrease control of a product row to an
 * AdapterProductDisplay.ProductViewHolder, and nulls them again on unbind; a second unbind throws.
 * The same ids are looked up whichever of the three product layouts the adapter inflated, so each
 * layout must contain all five.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AdapterProductDisplay$ProductViewHolder_ViewBinding implements Unbinder {
  private AdapterProductDisplay.ProductViewHolder target;

  @UiThread
  public AdapterProductDisplay$ProductViewHolder_ViewBinding(
      AdapterProductDisplay.ProductViewHolder target, View source) {
    this.target = target;

    target.ivImageProduct = Utils.findRequiredViewAsType(source, R.id.iv_list_all_product_image, "field 'ivImageProduct'", ImageView.class);
    target.tvNameFood = Utils.findRequiredViewAsType(source, R.id.tv_list_all_product_name_food, "field 'tvNameFood'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_list_all_product_price, "field 'tvPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_list_all_product_amount, "field 'tvAmount'", TextView.class);
    // The decrease control is found and typed as a TextView, not a Button, so the layouts must
    // declare it as a TextView or a subclass of it.
    target.btnDown = Utils.findRequiredViewAsType(source, R.id.tv_list_all_product_button_down, "field 'btnDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterProductDisplay.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageProduct = null;
    target.tvNameFood = null;
    target.tvPrice = null;
    target.tvAmount = null;
    target.btnDown = null;
  }
}
