/*
 * Assigns PromotionHeaderViewHolder's tvName from the row view and nulls it on unbind. The lookup
 * throws, naming the field, if the id is missing from the row view or the view is not a TextView.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PromotionHeaderViewHolder_ViewBinding implements Unbinder {
  private PromotionHeaderViewHolder target;

  @UiThread
  public PromotionHeaderViewHolder_ViewBinding(PromotionHeaderViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionHeaderViewHolder target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
