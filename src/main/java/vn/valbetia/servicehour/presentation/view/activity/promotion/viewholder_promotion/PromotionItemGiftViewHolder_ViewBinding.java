/*
 * Finds the promotion row's ten views by id under the inflated row and assigns them to the
 * holder's fields, then nulls them on unbind. The nested list field is filled from the rvPromotion
 * id, so that field name and its id differ. unbind works once; calling it again throws because the
 * target was already cleared.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PromotionItemGiftViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null so a second call is detected.
   */
  private PromotionItemGiftViewHolder target;

  @UiThread
  public PromotionItemGiftViewHolder_ViewBinding(PromotionItemGiftViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here, and the error quotes the field description.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.imgShowHideItem = Utils.findRequiredViewAsType(source, R.id.imgShowHideItem, "field 'imgShowHideItem'", ImageView.class);
    // The id is rvPromotion while the field is rvPromotionDetail; a layout change must keep this
    // id.
    target.rvPromotionDetail = Utils.findRequiredViewAsType(source, R.id.rvPromotion, "field 'rvPromotionDetail'", RecyclerView.class);
    target.parentView = Utils.findRequiredView(source, R.id.parentView, "field 'parentView'");
    target.tvConditionDate = Utils.findRequiredViewAsType(source, R.id.tvConditionDate, "field 'tvConditionDate'", TextView.class);
    target.viewConditionByTime = Utils.findRequiredView(source, R.id.viewConditionByTime, "field 'viewConditionByTime'");
    target.tvConditionTime = Utils.findRequiredViewAsType(source, R.id.tvConditionTime, "field 'tvConditionTime'", TextView.class);
    target.tvDayOfWeeks = Utils.findRequiredViewAsType(source, R.id.tvDayOfWeeks, "field 'tvDayOfWeeks'", TextView.class);
    target.imgPromotionGift = Utils.findRequiredViewAsType(source, R.id.imgPromotionGift, "field 'imgPromotionGift'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionItemGiftViewHolder target = this.target;
    // Reached only on a second unbind, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the row's views from the holder after unbinding.
    target.tvName = null;
    target.tvDescription = null;
    target.imgShowHideItem = null;
    target.rvPromotionDetail = null;
    target.parentView = null;
    target.tvConditionDate = null;
    target.viewConditionByTime = null;
    target.tvConditionTime = null;
    target.tvDayOfWeeks = null;
    target.imgPromotionGift = null;
  }
}
