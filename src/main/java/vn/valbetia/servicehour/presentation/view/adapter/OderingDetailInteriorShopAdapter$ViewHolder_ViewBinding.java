/*
 * Connects one order row holder's six view fields to the views in its inflated layout, and later
 * clears them. The constructor looks up each id in the source view and assigns the typed view to
 * the holder. unbind then nulls every field and can run only once per binding.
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

public class OderingDetailInteriorShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OderingDetailInteriorShopAdapter.ViewHolder target;

  @UiThread
  public OderingDetailInteriorShopAdapter$ViewHolder_ViewBinding(OderingDetailInteriorShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // field name appears in that error.
    target.minusItemImage = Utils.findRequiredViewAsType(source, R.id.iv_minus_item_ordering_iterior_shop, "field 'minusItemImage'", ImageView.class);
    target.numberItem = Utils.findRequiredViewAsType(source, R.id.tv_item_create_item_ordering_interior_shop, "field 'numberItem'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name_ordering_interior_shop, "field 'itemName'", AutofitTextView.class);
    target.totalItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price_ordering_interior_shop, "field 'totalItemPrice'", TextView.class);
    target.addItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_add_ordering_interior_shop, "field 'addItemImage'", ImageView.class);
    target.imgSouvenir = Utils.findRequiredViewAsType(source, R.id.imgSouvenirProduct, "field 'imgSouvenir'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OderingDetailInteriorShopAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // holder even though the holder itself lives on.
    this.target = null;

    target.minusItemImage = null;
    target.numberItem = null;
    target.itemName = null;
    target.totalItemPrice = null;
    target.addItemImage = null;
    target.imgSouvenir = null;
  }
}
