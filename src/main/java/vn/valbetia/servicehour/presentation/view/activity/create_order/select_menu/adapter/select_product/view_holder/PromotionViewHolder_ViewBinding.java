/*
 * Fills the two view fields of a PromotionViewHolder from its row view and clears them again. Each
 * lookup checks both the id and the view type, so a layout missing either view fails when the
 * binding is built. unbind drops the target reference before nulling the fields, so it works once
 * and a second call throws IllegalStateException.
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

public class PromotionViewHolder_ViewBinding implements Unbinder {
  private PromotionViewHolder target;

  @UiThread
  public PromotionViewHolder_ViewBinding(PromotionViewHolder target, View source) {
    this.target = target;

    target.llGenerateProduct = Utils.findRequiredViewAsType(source, R.id.generate_product, "field 'llGenerateProduct'", RelativeLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_msg_generate_product, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGenerateProduct = null;
    target.tvMessage = null;
  }
}
