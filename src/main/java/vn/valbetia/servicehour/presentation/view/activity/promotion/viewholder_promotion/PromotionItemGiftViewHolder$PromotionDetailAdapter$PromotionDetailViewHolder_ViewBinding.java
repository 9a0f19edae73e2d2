/*
 * Wires the ten view fields of the promotion detail row holder to views found by id under a source
 * view, and clears them again on unbind. The constructor must run before the holder's onBind reads
 * any field. unbind may run once: the first call clears the stored target, so a second call
 * throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PromotionItemGiftViewHolder$PromotionDetailAdapter$PromotionDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PromotionItemGiftViewHolder.PromotionDetailAdapter.PromotionDetailViewHolder target;

  @UiThread
  public PromotionItemGiftViewHolder$PromotionDetailAdapter$PromotionDetailViewHolder_ViewBinding(PromotionItemGiftViewHolder.PromotionDetailAdapter.PromotionDetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id makes Butter Knife raise an error quoting the field
    // description passed here. The AsType variant also casts the view to TextView.
    target.tvNameProduct = Utils.findRequiredViewAsType(source, R.id.tvNameProduct, "field 'tvNameProduct'", TextView.class);
    // Plain View containers are fetched without a cast because the holder only toggles their
    // visibility.
    target.viewQuantityMinimum = Utils.findRequiredView(source, R.id.viewQuantityMinimum, "field 'viewQuantityMinimum'");
    target.tvQuantityMinimum = Utils.findRequiredViewAsType(source, R.id.tvQuantityMinimum, "field 'tvQuantityMinimum'", TextView.class);
    target.viewPrice = Utils.findRequiredView(source, R.id.viewPrice, "field 'viewPrice'");
    target.tvPriceOfProduct = Utils.findRequiredViewAsType(source, R.id.tvPriceOfProduct, "field 'tvPriceOfProduct'", TextView.class);
    target.tvNameProductGift = Utils.findRequiredViewAsType(source, R.id.tvNameProductGift, "field 'tvNameProductGift'", TextView.class);
    target.viewQuantityMinimumGift = Utils.findRequiredView(source, R.id.viewQuantityMinimumGift, "field 'viewQuantityMinimumGift'");
    target.tvQuantityMinimumGift = Utils.findRequiredViewAsType(source, R.id.tvQuantityMinimumGift, "field 'tvQuantityMinimumGift'", TextView.class);
    target.viewPriceGift = Utils.findRequiredView(source, R.id.viewPriceGift, "field 'viewPriceGift'");
    target.tvPriceOfProductGift = Utils.findRequiredViewAsType(source, R.id.tvPriceOfProductGift, "field 'tvPriceOfProductGift'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionItemGiftViewHolder.PromotionDetailAdapter.PromotionDetailViewHolder target = this.target;
    // Reached only when unbind is called a second time, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the holder object from holding the row's views after
    // unbinding.
    target.tvNameProduct = null;
    target.viewQuantityMinimum = null;
    target.tvQuantityMinimum = null;
    target.viewPrice = null;
    target.tvPriceOfProduct = null;
    target.tvNameProductGift = null;
    target.viewQuantityMinimumGift = null;
    target.tvQuantityMinimumGift = null;
    target.viewPriceGift = null;
    target.tvPriceOfProductGift = null;
  }
}
