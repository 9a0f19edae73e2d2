/*
 * Looks up the views of one category-child row by id, stores them in the fields of a
 * ShowOrderProductAdapter.ViewHolderCateChild, and sets those fields back to null on unbind. The
 * holder's constructor calls ButterKnife.bind before it touches any field, so every lookup here
 * must succeed first. Each binding can be unbound only once.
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

public class ShowOrderProductAdapter$ViewHolderCateChild_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. Unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private ShowOrderProductAdapter.ViewHolderCateChild target;

  @UiThread
  public ShowOrderProductAdapter$ViewHolderCateChild_ViewBinding(ShowOrderProductAdapter.ViewHolderCateChild target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id, or if that view is not of the given
    // class. The quoted text names the field in that error message.
    target.llProductBackground = Utils.findRequiredViewAsType(source, R.id.ll_product_background, "field 'llProductBackground'", LinearLayout.class);
    target.rlPriceAndQuantity = Utils.findRequiredViewAsType(source, R.id.rl_price_and_quantity, "field 'rlPriceAndQuantity'", RelativeLayout.class);
    target.tvShowProductName = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_name, "field 'tvShowProductName'", AutofitTextView.class);
    target.tvShowProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_price, "field 'tvShowProductPrice'", TextView.class);
    target.imgEditProduct = Utils.findRequiredViewAsType(source, R.id.img_show_order_edit_product, "field 'imgEditProduct'", ImageView.class);
    target.tvShowProductQuantity = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_quantity, "field 'tvShowProductQuantity'", TextView.class);
    // Only the category row needs txt_category_name. The adapter inflates the ordinary product
    // layouts for category rows, so both of those layouts must define this id as well as every
    // product id above.
    target.tvCatgoryName = Utils.findRequiredViewAsType(source, R.id.txt_category_name, "field 'tvCatgoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowOrderProductAdapter.ViewHolderCateChild target = this.target;
    // A second unbind fails here. Without this check, the fields of a holder that has already been
    // cleared would be nulled again without any sign.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProductBackground = null;
    target.rlPriceAndQuantity = null;
    target.tvShowProductName = null;
    target.tvShowProductPrice = null;
    target.imgEditProduct = null;
    target.tvShowProductQuantity = null;
    target.tvCatgoryName = null;
  }
}
