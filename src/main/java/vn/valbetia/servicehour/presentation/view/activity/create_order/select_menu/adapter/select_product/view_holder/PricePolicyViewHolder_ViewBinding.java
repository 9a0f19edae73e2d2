/*
 * Finds the three row views by id and stores them in the holder's fields, failing if any view is
 * missing or of the wrong class. unbind later clears those fields and may run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PricePolicyViewHolder_ViewBinding implements Unbinder {
  private PricePolicyViewHolder target;

  @UiThread
  public PricePolicyViewHolder_ViewBinding(PricePolicyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent from
    // source or the view is not of the given class.
    target.llGenerateProduct = Utils.findRequiredViewAsType(source, R.id.generate_product, "field 'llGenerateProduct'", RelativeLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_msg_generate_product, "field 'tvMessage'", TextView.class);
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.imgPrice, "field 'imgPrice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PricePolicyViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.llGenerateProduct = null;
    target.tvMessage = null;
    target.imgPrice = null;
  }
}
