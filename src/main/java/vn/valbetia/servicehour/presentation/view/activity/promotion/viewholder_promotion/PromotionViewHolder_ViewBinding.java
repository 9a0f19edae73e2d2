/*
 * Binds the views of one promotion list row to the fields of a PromotionViewHolder, and later
 * clears them again. The constructor looks up each view by id inside the row's root view and
 * stores it on the holder. unbind drops those references and can succeed only once per binding
 * object.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Holds the holder only between construction and unbind; a null value marks the binding as already
 * cleared.
 */
public class PromotionViewHolder_ViewBinding implements Unbinder {
  private PromotionViewHolder target;

  @UiThread
  public PromotionViewHolder_ViewBinding(PromotionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // message names the field, so the row layout and these ids must stay in step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // viewCondition and viewConditionByTime are looked up without a type check, so any kind of
    // view is accepted for them.
    target.viewCondition = Utils.findRequiredView(source, R.id.viewCondition, "field 'viewCondition'");
    target.tvConditionValue = Utils.findRequiredViewAsType(source, R.id.tvConditionValue, "field 'tvConditionValue'", TextView.class);
    target.tvConditionDate = Utils.findRequiredViewAsType(source, R.id.tvConditionDate, "field 'tvConditionDate'", TextView.class);
    target.viewConditionByTime = Utils.findRequiredView(source, R.id.viewConditionByTime, "field 'viewConditionByTime'");
    target.tvConditionTime = Utils.findRequiredViewAsType(source, R.id.tvConditionTime, "field 'tvConditionTime'", TextView.class);
    target.tvDayOfWeeks = Utils.findRequiredViewAsType(source, R.id.tvDayOfWeeks, "field 'tvDayOfWeeks'", TextView.class);
    target.cbSelectApply = Utils.findRequiredViewAsType(source, R.id.cbSelectApply, "field 'cbSelectApply'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionViewHolder target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as used even if a later line
    // fails.
    this.target = null;

    target.tvName = null;
    target.tvDescription = null;
    target.viewCondition = null;
    target.tvConditionValue = null;
    target.tvConditionDate = null;
    target.viewConditionByTime = null;
    target.tvConditionTime = null;
    target.tvDayOfWeeks = null;
    target.cbSelectApply = null;
  }
}
