/*
 * Binds and releases the two views of a selected-promotion row holder. The constructor looks up
 * the minus button and the name label in the row view and stores them on the holder. unbind nulls
 * them out again, and it may run only once per binding.
 */
package vn.valbetia.servicehour.presentation.features.payment.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PromotionDetailAdapter$PromotionDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private PromotionDetailAdapter.PromotionDetailViewHolder target;

  @UiThread
  public PromotionDetailAdapter$PromotionDetailViewHolder_ViewBinding(
      PromotionDetailAdapter.PromotionDetailViewHolder target, View source) {
    this.target = target;

    target.ibtMinus = Utils.findRequiredViewAsType(source, R.id.ibt_item_promotion_selected_minus, "field 'ibtMinus'", ImageButton.class);
    target.tvNamePromotion = Utils.findRequiredViewAsType(source, R.id.tv_item_promotion_selected_name_promotion, "field 'tvNamePromotion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionDetailAdapter.PromotionDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtMinus = null;
    target.tvNamePromotion = null;
  }
}
