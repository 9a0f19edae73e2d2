/*
 * Binds a ParentViewHolder's five view fields to the child views of one inflated menu row, and
 * clears them again. The constructor looks up each view by its resource id and type and fails if
 * one is missing or of another type. unbind nulls the same five fields and can succeed only once
 * per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DashboardMenuSelectAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks that the bindings are already cleared.
   */
  private DashboardMenuSelectAdapter.ParentViewHolder target;

  @UiThread
  public DashboardMenuSelectAdapter$ParentViewHolder_ViewBinding(
      DashboardMenuSelectAdapter.ParentViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the error message when the id is
    // absent or the view has a different class.
    target.rlDashboardParent = Utils.findRequiredViewAsType(source, R.id.rl_dashboard_item_parent, "field 'rlDashboardParent'", RelativeLayout.class);
    target.tvMenuName = Utils.findRequiredViewAsType(source, R.id.tv_dashboard_menu_name, "field 'tvMenuName'", TextView.class);
    target.acbDashboardMenu = Utils.findRequiredViewAsType(source, R.id.acb_dashboard_menu, "field 'acbDashboardMenu'", CheckBox.class);
    target.ivDashboardMenu = Utils.findRequiredViewAsType(source, R.id.iv_dashboard_menu_icon, "field 'ivDashboardMenu'", ImageView.class);
    target.llDashboardMenuIconBg = Utils.findRequiredViewAsType(source, R.id.ll_dashboard_menu_icon_background, "field 'llDashboardMenuIconBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardMenuSelectAdapter.ParentViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the holder is no longer kept
    // alive by this binding.
    this.target = null;

    target.rlDashboardParent = null;
    target.tvMenuName = null;
    target.acbDashboardMenu = null;
    target.ivDashboardMenu = null;
    target.llDashboardMenuIconBg = null;
  }
}
