/*
 * Binds the generate product button layout and its message TextView in a GenerateProductViewHolder
 * by id, and clears both on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class GenerateProductViewHolder_ViewBinding implements Unbinder {
  private GenerateProductViewHolder target;

  @UiThread
  public GenerateProductViewHolder_ViewBinding(GenerateProductViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not a RelativeLayout.
    target.llGenerateProduct = Utils.findRequiredViewAsType(source, R.id.generate_product, "field 'llGenerateProduct'", RelativeLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_msg_generate_product, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateProductViewHolder target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGenerateProduct = null;
    target.tvMessage = null;
  }
}
