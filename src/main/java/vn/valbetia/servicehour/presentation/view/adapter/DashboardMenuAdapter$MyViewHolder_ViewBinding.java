/*
 * Connects a dashboard menu tile holder to its parent layout, tile container, icon, title and
 * sale-area label, each found by id in the inflated row, then releases those references on unbind.
 * Each lookup throws when its id is missing, so the tile layout must define all five ids. After
 * unbind the holder's fields are null, and a second unbind throws because the target reference is
 * already cleared.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DashboardMenuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DashboardMenuAdapter.MyViewHolder target;

  @UiThread
  public DashboardMenuAdapter$MyViewHolder_ViewBinding(DashboardMenuAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.llDashboardMenuParent = Utils.findRequiredViewAsType(source, R.id.ll_dashboard_menu_parent, "field 'llDashboardMenuParent'", LinearLayout.class);
    target.llDashboardMenu = Utils.findRequiredViewAsType(source, R.id.ll_dashboard_menu, "field 'llDashboardMenu'", RelativeLayout.class);
    target.ivDashboardMenuIcon = Utils.findRequiredViewAsType(source, R.id.iv_dashboard_menu_icon, "field 'ivDashboardMenuIcon'", ImageView.class);
    target.tvDashboardMenuName = Utils.findRequiredViewAsType(source, R.id.tv_dashboard_menu_name, "field 'tvDashboardMenuName'", TextView.class);
    // The sale-area label is shown or hidden per menu item by
    // DashboardMenuAdapter.onBindViewHolder.
    target.lnlAreaSale = Utils.findRequiredViewAsType(source, R.id.lnl_area_label_sale, "field 'lnlAreaSale'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardMenuAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDashboardMenuParent = null;
    target.llDashboardMenu = null;
    target.ivDashboardMenuIcon = null;
    target.tvDashboardMenuName = null;
    target.lnlAreaSale = null;
  }
}
