/*
 * Wires a FragmentInteriorShopAdapter.ViewHolder to the views of its item layout. The constructor
 * looks up six views in source by resource id and stores each one in the holder's matching field,
 * and unbind sets those fields back to null. The binding must be built before the holder's views
 * are touched, and unbind may run only once.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;

import vn.valbetia.servicehour.R;

public class FragmentInteriorShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentInteriorShopAdapter.ViewHolder target;

  @UiThread
  public FragmentInteriorShopAdapter$ViewHolder_ViewBinding(FragmentInteriorShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another type, so the item layout must contain all six ids with these view classes.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name_interior_shop, "field 'itemName'", AutofitTextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price_interior_shop, "field 'itemPrice'", TextView.class);
    target.itemNumberShow = Utils.findRequiredViewAsType(source, R.id.number_item_interior_shop, "field 'itemNumberShow'", TextView.class);
    target.minusImage = Utils.findRequiredViewAsType(source, R.id.img_minus_interior_shop, "field 'minusImage'", ImageView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.iv_photo_item_interior_shop, "field 'itemImage'", ImageView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.item_finalprice_interior_shop, "field 'tvFinalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInteriorShopAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemPrice = null;
    target.itemNumberShow = null;
    target.minusImage = null;
    target.itemImage = null;
    target.tvFinalPrice = null;
  }
}
