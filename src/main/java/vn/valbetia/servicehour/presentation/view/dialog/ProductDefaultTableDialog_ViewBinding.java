/*
 * Looks up ProductDefaultTableDialog's four view fields by id in the inflated layout and assigns
 * them. unbind clears those fields again. findRequiredViewAsType fails if an id is missing or has
 * the wrong view type, so the layout must contain all four ids.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;

public class ProductDefaultTableDialog_ViewBinding implements Unbinder {
  private ProductDefaultTableDialog target;

  @UiThread
  public ProductDefaultTableDialog_ViewBinding(ProductDefaultTableDialog target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mtitle_dialog_product_default_table, "field 'mTitle'", MViewTitle.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnSave'", Button.class);
    target.btnAddFood = Utils.findRequiredViewAsType(source, R.id.btnAddFood, "field 'btnAddFood'", Button.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDefaultTableDialog target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.btnSave = null;
    target.btnAddFood = null;
    target.rvProducts = null;
  }
}
