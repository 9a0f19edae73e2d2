/*
 * Looks up eight views of the dashboard layout and stores them in DashboardActivity's fields, then
 * sets those fields back to null in unbind. The one-argument constructor searches the window's
 * decor view, and the other searches whatever root it is given. Each lookup goes through
 * ButterKnife's Utils, which throws with the quoted field name when a required view is missing or,
 * for the typed lookups, is of another class.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Fills the dashboard's shop-name bar, drawer, toolbar and navigation list fields from the layout
 * and clears them in unbind.
 */
public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is caught.
   */
  private DashboardActivity target;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // The decor view is the root of the whole window, so views inside the drawer are found too.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    target.llShopName = Utils.findRequiredViewAsType(source, R.id.ll_activity_dashboard_shop_name, "field 'llShopName'", LinearLayout.class);
    target.spnShopName = Utils.findRequiredViewAsType(source, R.id.spn_activity_dashboard_shop_name, "field 'spnShopName'", Spinner.class);
    target.ivSpinnerIndicator = Utils.findRequiredViewAsType(source, R.id.iv_spinner_indicator, "field 'ivSpinnerIndicator'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up as a plain View, so no class check is made for this field, unlike the other seven.
    target.viewNavigation = Utils.findRequiredView(source, R.id.dashboard_navigation, "field 'viewNavigation'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dashboard_navigation, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of running
    // twice.
    this.target = null;

    target.llShopName = null;
    target.spnShopName = null;
    target.ivSpinnerIndicator = null;
    target.tvShopName = null;
    target.mDrawerLayout = null;
    target.toolbar = null;
    target.viewNavigation = null;
    target.recyclerView = null;
  }
}
