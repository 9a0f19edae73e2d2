/*
 * Fills the five view fields of a TimeServiceViewHolder from its row view and clears them on
 * unbind. Each lookup checks both the id and the expected view type, so a layout missing either
 * fails when the binding is built, with a message naming the field. unbind drops the target
 * reference first, so it works once and a second call throws IllegalStateException; it then nulls
 * every bound field.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;

import vn.valbetia.servicehour.R;

public class TimeServiceViewHolder_ViewBinding implements Unbinder {
  private TimeServiceViewHolder target;

  @UiThread
  public TimeServiceViewHolder_ViewBinding(TimeServiceViewHolder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // The name view must be an AutofitTextView rather than a plain TextView, or the type check
    // fails.
    target.tvShowProductName = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_name, "field 'tvShowProductName'", AutofitTextView.class);
    target.tvShowProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_price, "field 'tvShowProductPrice'", TextView.class);
    target.tvShowProductQuantity = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_quantity, "field 'tvShowProductQuantity'", TextView.class);
    target.imgMinus = Utils.findRequiredViewAsType(source, R.id.img_minus, "field 'imgMinus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvShowProductName = null;
    target.tvShowProductPrice = null;
    target.tvShowProductQuantity = null;
    target.imgMinus = null;
  }
}
