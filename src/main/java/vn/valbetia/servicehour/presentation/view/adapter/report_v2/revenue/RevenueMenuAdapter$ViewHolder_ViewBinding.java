/*
 * Connects the name, money and quantity TextViews of a RevenueMenuAdapter row to views in its item
 * layout, and clears them on unbind. RevenueMenuAdapterForPrinting reuses the same holder, so its
 * rows bind through this too.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class RevenueMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RevenueMenuAdapter.ViewHolder target;

  @UiThread
  public RevenueMenuAdapter$ViewHolder_ViewBinding(RevenueMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not in the row or the view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_rp_item_menu_namemenu, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_rp_item_menu_money, "field 'tvMoney'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_rp_item_menu_quantity, "field 'tvQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.tvQuantity = null;
  }
}
