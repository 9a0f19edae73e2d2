/*
 * Wires the ten child views of a promotion row with details into the matching fields of
 * PromotionItemViewHolder, and clears them again on unbind. Each view is looked up by id in the
 * row layout when the holder binds itself in its constructor.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PromotionItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PromotionItemViewHolder target;

  @UiThread
  public PromotionItemViewHolder_ViewBinding(PromotionItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the id is missing or holds a
    // view of another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.imgShowHideItem = Utils.findRequiredViewAsType(source, R.id.imgShowHideItem, "field 'imgShowHideItem'", ImageView.class);
    // The field name differs from the layout id: rvPromotionDetail is bound to R.id.rvPromotion.
    target.rvPromotionDetail = Utils.findRequiredViewAsType(source, R.id.rvPromotion, "field 'rvPromotionDetail'", RecyclerView.class);
    target.parentView = Utils.findRequiredView(source, R.id.parentView, "field 'parentView'");
    target.tvConditionDate = Utils.findRequiredViewAsType(source, R.id.tvConditionDate, "field 'tvConditionDate'", TextView.class);
    target.viewConditionByTime = Utils.findRequiredView(source, R.id.viewConditionByTime, "field 'viewConditionByTime'");
    target.tvConditionTime = Utils.findRequiredViewAsType(source, R.id.tvConditionTime, "field 'tvConditionTime'", TextView.class);
    target.tvDayOfWeeks = Utils.findRequiredViewAsType(source, R.id.tvDayOfWeeks, "field 'tvDayOfWeeks'", TextView.class);
    target.chkIsSelected = Utils.findRequiredViewAsType(source, R.id.chk_promotion_with_detail_is_selected, "field 'chkIsSelected'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionItemViewHolder target = this.target;
    // A second unbind call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be released while the holder may still be
    // referenced.
    target.tvName = null;
    target.tvDescription = null;
    target.imgShowHideItem = null;
    target.rvPromotionDetail = null;
    target.parentView = null;
    target.tvConditionDate = null;
    target.viewConditionByTime = null;
    target.tvConditionTime = null;
    target.tvDayOfWeeks = null;
    target.chkIsSelected = null;
  }
}
