/*
 * Connects the name, money and quantity TextViews of a RevenueFoodAdapter row to views in its item
 * layout, and clears them on unbind. RevenueFoodAdapterForPrinting rows use the same holder, so
 * this binding serves them too.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class RevenueFoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RevenueFoodAdapter.ViewHolder target;

  @UiThread
  public RevenueFoodAdapter$ViewHolder_ViewBinding(RevenueFoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not in the row or the view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_rp_item_food_namefood, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_rp_item_food_money, "field 'tvMoney'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_rp_item_food_quantity, "field 'tvQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueFoodAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.tvQuantity = null;
  }
}
