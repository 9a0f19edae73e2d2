/*
 * Assigns ListPromotionFragment's rvPromotionSurcharge from the fragment's inflated view and nulls
 * it on unbind. The only constructor takes an explicit source view, because there is no decor-view
 * form here.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.list_promotion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListPromotionFragment_ViewBinding implements Unbinder {
  private ListPromotionFragment target;

  @UiThread
  public ListPromotionFragment_ViewBinding(ListPromotionFragment target, View source) {
    this.target = target;

    target.rvPromotionSurcharge = Utils.findRequiredViewAsType(source, R.id.rvPromotionSurcharge, "field 'rvPromotionSurcharge'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPromotionFragment target = this.target;
    // A repeated unbind throws, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPromotionSurcharge = null;
  }
}
