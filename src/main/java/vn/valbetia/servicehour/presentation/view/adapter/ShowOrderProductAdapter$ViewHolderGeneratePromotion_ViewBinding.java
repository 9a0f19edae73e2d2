/*
 * Binds the container and the message text of a promotion row into a
 * ShowOrderProductAdapter.ViewHolderGeneratePromotion, and nulls them on unbind.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ShowOrderProductAdapter$ViewHolderGeneratePromotion_ViewBinding implements Unbinder {
  private ShowOrderProductAdapter.ViewHolderGeneratePromotion target;

  @UiThread
  public ShowOrderProductAdapter$ViewHolderGeneratePromotion_ViewBinding(
      ShowOrderProductAdapter.ViewHolderGeneratePromotion target, View source) {
    this.target = target;

    // Same two ids as the generate-product row. The promotion layouts therefore need exactly these
    // ids, with these view classes, for the lookups to succeed.
    target.llGenerateProduct = Utils.findRequiredViewAsType(source, R.id.generate_product, "field 'llGenerateProduct'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_msg_generate_product, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowOrderProductAdapter.ViewHolderGeneratePromotion target = this.target;
    // Only the first unbind succeeds. Any later call throws because the target reference is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGenerateProduct = null;
    target.tvMessage = null;
  }
}
