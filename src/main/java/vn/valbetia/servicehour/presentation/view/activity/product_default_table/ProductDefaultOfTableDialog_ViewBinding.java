/*
 * Binds the default-products dialog's title, add-food and OK buttons, cancel icon and product list
 * from its inflated view into the dialog's fields, and clears them on unbind. Each lookup throws
 * if its id is missing or the view has another type, so the dialog layout must contain all five.
 */
package vn.valbetia.servicehour.presentation.view.activity.product_default_table;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ProductDefaultOfTableDialog_ViewBinding implements Unbinder {
  private ProductDefaultOfTableDialog target;

  @UiThread
  public ProductDefaultOfTableDialog_ViewBinding(ProductDefaultOfTableDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnAddFood = Utils.findRequiredViewAsType(source, R.id.btnAddFood, "field 'btnAddFood'", Button.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDefaultOfTableDialog target = this.target;
    // Unbind works only once: the target is dropped before the fields are cleared, so a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnAddFood = null;
    target.btnOk = null;
    target.imgCancel = null;
    target.rvProducts = null;
  }
}
