/*
 * Binds the container, the message text and the price image of the choose-price row into a
 * ShowOrderProductAdapter.ViewHolderGeneratePrice, and clears them again on unbind.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ShowOrderProductAdapter$ViewHolderGeneratePrice_ViewBinding implements Unbinder {
  private ShowOrderProductAdapter.ViewHolderGeneratePrice target;

  @UiThread
  public ShowOrderProductAdapter$ViewHolderGeneratePrice_ViewBinding(
      ShowOrderProductAdapter.ViewHolderGeneratePrice target, View source) {
    this.target = target;

    // generate_product and tv_msg_generate_product are the ids also used by the generate-product
    // and promotion rows. imgPrice is the only extra view, so both choose-price layouts must
    // define it.
    target.llGenerateProduct = Utils.findRequiredViewAsType(source, R.id.generate_product, "field 'llGenerateProduct'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_msg_generate_product, "field 'tvMessage'", TextView.class);
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.imgPrice, "field 'imgPrice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowOrderProductAdapter.ViewHolderGeneratePrice target = this.target;
    // Unbinding a second time throws instead of nulling fields that are already clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGenerateProduct = null;
    target.tvMessage = null;
    target.imgPrice = null;
  }
}
