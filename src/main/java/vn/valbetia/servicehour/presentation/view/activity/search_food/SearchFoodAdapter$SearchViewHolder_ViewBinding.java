/*
 * Binds the seven views of one search-result row into a SearchViewHolder and releases them again.
 * The constructor finds each view by its resource id inside the row's root view and casts it to
 * the field's type. If an id is missing it fails with the quoted field description. unbind nulls
 * every field and then the target, so each binding can be unbound only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_food;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SearchFoodAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private SearchFoodAdapter.SearchViewHolder target;

  @UiThread
  public SearchFoodAdapter$SearchViewHolder_ViewBinding(SearchFoodAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    // The layout ids and field names differ here, so the third argument only labels the error if
    // the view is missing.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_item_search_product_image_product, "field 'ivProductImage'", ImageView.class);
    target.tvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_code_product_search, "field 'tvProductCode'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_item_search_product_unit, "field 'tvUnit'", TextView.class);
    target.lnlAreaUnit = Utils.findRequiredViewAsType(source, R.id.lnl_area_unit_product_search, "field 'lnlAreaUnit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFoodAdapter.SearchViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvQuantity = null;
    target.ivProductImage = null;
    target.tvProductCode = null;
    target.tvUnit = null;
    target.lnlAreaUnit = null;
  }
}
