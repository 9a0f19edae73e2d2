/*
 * Assigns the views of a service row to a ShowOrderProductAdapter.ViewHolderService and releases
 * them on unbind. It uses the plain product ids, so both service layouts the adapter inflates must
 * define all eight of them. The holder's onBind relies on every field being non-null between
 * construction and unbind.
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

public class ShowOrderProductAdapter$ViewHolderService_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind. It is non-null only while the views
   * are bound.
   */
  private ShowOrderProductAdapter.ViewHolderService target;

  @UiThread
  public ShowOrderProductAdapter$ViewHolderService_ViewBinding(ShowOrderProductAdapter.ViewHolderService target,
      View source) {
    this.target = target;

    // The photo views are required in the no-photo service layout too, because the same holder
    // class is created for both layouts.
    target.ivNoPhoto = Utils.findRequiredViewAsType(source, R.id.iv_no_photo, "field 'ivNoPhoto'", ImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.llProductBackground = Utils.findRequiredViewAsType(source, R.id.ll_product_background, "field 'llProductBackground'", LinearLayout.class);
    target.rlPriceAndQuantity = Utils.findRequiredViewAsType(source, R.id.rl_price_and_quantity, "field 'rlPriceAndQuantity'", RelativeLayout.class);
    // The name view's class must be AutofitTextView. A plain TextView with this id would make the
    // lookup throw.
    target.tvShowProductName = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_name, "field 'tvShowProductName'", AutofitTextView.class);
    target.tvShowProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_price, "field 'tvShowProductPrice'", TextView.class);
    target.imgEditProduct = Utils.findRequiredViewAsType(source, R.id.img_show_order_edit_product, "field 'imgEditProduct'", ImageView.class);
    target.tvShowProductQuantity = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_quantity, "field 'tvShowProductQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowOrderProductAdapter.ViewHolderService target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of the holder's views, such as a later onBind, would hit null fields.
    target.ivNoPhoto = null;
    target.ivPhoto = null;
    target.llProductBackground = null;
    target.rlPriceAndQuantity = null;
    target.tvShowProductName = null;
    target.tvShowProductPrice = null;
    target.imgEditProduct = null;
    target.tvShowProductQuantity = null;
  }
}
