/*
 * Finds the views of a current-price product row and assigns them to a
 * ShowOrderProductAdapter.ViewHolderCurrentPriceProduct, then clears them on unbind. Most ids are
 * the current_price variants, not the plain product ids. The adapter uses the same holder class
 * for the photo and the no-photo current-price layouts, so both layouts must define every id
 * looked up here.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;

import vn.valbetia.servicehour.R;

public class ShowOrderProductAdapter$ViewHolderCurrentPriceProduct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Unbind reads it once into a local variable,
   * then sets it to null.
   */
  private ShowOrderProductAdapter.ViewHolderCurrentPriceProduct target;

  @UiThread
  public ShowOrderProductAdapter$ViewHolderCurrentPriceProduct_ViewBinding(
      ShowOrderProductAdapter.ViewHolderCurrentPriceProduct target, View source) {
    this.target = target;

    // iv_photo and iv_no_photo are required even when photos are switched off. The binding does
    // not depend on the showPhoto setting, so the no-photo layout still needs both views.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivNoPhoto = Utils.findRequiredViewAsType(source, R.id.iv_no_photo, "field 'ivNoPhoto'", ImageView.class);
    target.rlPriceAndQuantity = Utils.findRequiredViewAsType(source, R.id.rl_price_and_quantity, "field 'rlPriceAndQuantity'", RelativeLayout.class);
    target.llCurrentPrice = Utils.findRequiredViewAsType(source, R.id.ll_current_price, "field 'llCurrentPrice'", LinearLayout.class);
    target.tvShowProductName = Utils.findRequiredViewAsType(source, R.id.tv_show_order_current_price_product_name, "field 'tvShowProductName'", AutofitTextView.class);
    // The id has a double underscore. It must match the layout and the holder's @BindView exactly,
    // or this lookup throws when the row is created.
    target.tvShowProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_order_current_price__product_price, "field 'tvShowProductPrice'", TextView.class);
    target.imgEditProduct = Utils.findRequiredViewAsType(source, R.id.img_show_order_current_price_edit_product, "field 'imgEditProduct'", ImageView.class);
    target.tvShowProductQuantity = Utils.findRequiredViewAsType(source, R.id.tv_show_order_current_price_product_quantity, "field 'tvShowProductQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowOrderProductAdapter.ViewHolderCurrentPriceProduct target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the holder's references to the row's views. After this the
    // holder cannot be bound again.
    target.ivPhoto = null;
    target.ivNoPhoto = null;
    target.rlPriceAndQuantity = null;
    target.llCurrentPrice = null;
    target.tvShowProductName = null;
    target.tvShowProductPrice = null;
    target.imgEditProduct = null;
    target.tvShowProductQuantity = null;
  }
}
