/*
 * Connects a SearchCreateProductAdapter.ViewHolder to its row view. The constructor finds six
 * child views by id: the extras toggle icon, the product name and price texts, the remove icon,
 * the nested extras list and the product photo. Each one is stored in the holder's field of the
 * same name. unbind nulls all six fields and the holder reference, so calling it a second time
 * throws IllegalStateException because the target is already cleared.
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

public class SearchCreateProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCreateProductAdapter.ViewHolder target;

  @UiThread
  public SearchCreateProductAdapter$ViewHolder_ViewBinding(SearchCreateProductAdapter.ViewHolder target,
                                                           View source) {
    // The holder is kept so that unbind clears the fields of the same holder that was filled here.
    this.target = target;

    target.ivShowHideExtras = Utils.findRequiredViewAsType(source, R.id.iv_show_hide_extras, "field 'ivShowHideExtras'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.ivRemoveProduct = Utils.findRequiredViewAsType(source, R.id.iv_remove_product, "field 'ivRemoveProduct'", ImageView.class);
    target.rvExtras = Utils.findRequiredViewAsType(source, R.id.rv_extras, "field 'rvExtras'", RecyclerView.class);
    target.ivProductPhoto = Utils.findRequiredViewAsType(source, R.id.iv_product_photo, "field 'ivProductPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCreateProductAdapter.ViewHolder target = this.target;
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
