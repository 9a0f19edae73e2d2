/*
 * Wires the nine child views of one promotion-detail row into the matching fields of its holder,
 * and later clears them again. The constructor runs once per row view, when the holder binds
 * itself in its own constructor, and looks each view up by id inside that row's layout. unbind
 * reverses the wiring and may run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PromotionItemViewHolder$PromotionDetailAdapter$PromotionDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which marks the bindings as cleared.
   */
  private PromotionItemViewHolder.PromotionDetailAdapter.PromotionDetailViewHolder target;

  @UiThread
  public PromotionItemViewHolder$PromotionDetailAdapter$PromotionDetailViewHolder_ViewBinding(
      PromotionItemViewHolder.PromotionDetailAdapter.PromotionDetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the row layout lacks the id or
    // holds a view of another type, so the holder never starts with a null view.
    target.tvNameProduct = Utils.findRequiredViewAsType(source, R.id.tvNameProduct, "field 'tvNameProduct'", TextView.class);
    target.tvPriceAfterChange = Utils.findRequiredViewAsType(source, R.id.tvPriceAfterChange, "field 'tvPriceAfterChange'", TextView.class);
    target.tvPriceProduct = Utils.findRequiredViewAsType(source, R.id.tvPriceProduct, "field 'tvPriceProduct'", TextView.class);
    target.tvDiscountOrSurcharge = Utils.findRequiredViewAsType(source, R.id.tvDiscountOrSurcharge, "field 'tvDiscountOrSurcharge'", TextView.class);
    target.tvValueDiscountOrPrice = Utils.findRequiredViewAsType(source, R.id.tvValueDiscountOrPrice, "field 'tvValueDiscountOrPrice'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.imgDownQuantity = Utils.findRequiredViewAsType(source, R.id.imgDownQuantity, "field 'imgDownQuantity'", ImageView.class);
    target.imgUpQuantity = Utils.findRequiredViewAsType(source, R.id.imgUpQuantity, "field 'imgUpQuantity'", ImageView.class);
    // Kept as a plain View because it is only shown or hidden as a group.
    target.viewControlsEdit = Utils.findRequiredView(source, R.id.viewControlsEdit, "field 'viewControlsEdit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionItemViewHolder.PromotionDetailAdapter.PromotionDetailViewHolder target = this.target;
    // A second unbind call is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view references lets the row's views be released while the holder object itself
    // may still be held.
    target.tvNameProduct = null;
    target.tvPriceAfterChange = null;
    target.tvPriceProduct = null;
    target.tvDiscountOrSurcharge = null;
    target.tvValueDiscountOrPrice = null;
    target.tvQuantity = null;
    target.imgDownQuantity = null;
    target.imgUpQuantity = null;
    target.viewControlsEdit = null;
  }
}
