/*
 * Fills the promotion fragment's title TextView and list RecyclerView from the inflated layout by
 * id, and fails with an exception if either view is missing or of the wrong type. unbind nulls
 * both fields and drops the target, so calling it twice throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PromotionPaymentFragment_ViewBinding implements Unbinder {
  private PromotionPaymentFragment target;

  @UiThread
  public PromotionPaymentFragment_ViewBinding(PromotionPaymentFragment target, View source) {
    this.target = target;

    target.tvTitlePromotion = Utils.findRequiredViewAsType(source, R.id.tv_fragment_promotion_payment_title, "field 'tvTitlePromotion'", TextView.class);
    target.rvListPromotion = Utils.findRequiredViewAsType(source, R.id.rv_fragment_promotion_payment, "field 'rvListPromotion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionPaymentFragment target = this.target;
    // A cleared target means unbind already ran, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlePromotion = null;
    target.rvListPromotion = null;
  }
}
