/*
 * Resolves the order screen's views by resource id and stores them in fields of the target
 * activity. These include the toolbar icons, navigation drawer entries, tab layout, view pager,
 * offline-order bar, sync label and notification button. All lookups run in the constructor, and
 * unbind() sets the same fields back to null. unbind() nulls the stored target first, so it can
 * succeed only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.valbetia.servicehour.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the decor view as the search root, so the lookup covers the whole window, including the
    // drawer and the navigation panel.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // Every lookup is required: if a view is missing or has an unexpected class, construction
    // stops with an exception that names the field, so layout and field must be changed together.
    target.imgPrintError = Utils.findRequiredViewAsType(source, R.id.imgPrintError, "field 'imgPrintError'", ImageView.class);
    target.ivSettingPopup = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivSettingPopup'", ImageView.class);
    target.ivOpenNavigation = Utils.findRequiredViewAsType(source, R.id.iv_open_navigation, "field 'ivOpenNavigation'", ImageView.class);
    target.lnShop = Utils.findRequiredViewAsType(source, R.id.ln_order_navigation_shop, "field 'lnShop'", LinearLayout.class);
    target.lnQuickPayment = Utils.findRequiredViewAsType(source, R.id.ln_order_navigation_quick_payment, "field 'lnQuickPayment'", LinearLayout.class);
    target.lnCallShop = Utils.findRequiredViewAsType(source, R.id.ln_order_navigation_call_shop, "field 'lnCallShop'", LinearLayout.class);
    target.lnTable = Utils.findRequiredViewAsType(source, R.id.ln_order_navigation_table, "field 'lnTable'", LinearLayout.class);
    target.lnOrderDeliver = Utils.findRequiredViewAsType(source, R.id.ln_order_deliver, "field 'lnOrderDeliver'", LinearLayout.class);
    target.ivback = Utils.findRequiredViewAsType(source, R.id.iv_activity_order_backpress, "field 'ivback'", ImageView.class);
    target.cvSmallNav = Utils.findRequiredViewAsType(source, R.id.re_navigation_small, "field 'cvSmallNav'", LinearLayout.class);
    target.tvPopup = Utils.findRequiredViewAsType(source, R.id.tv_activity_order_popup_filter, "field 'tvPopup'", TextView.class);
    target.tvPopupOffOrder = Utils.findRequiredViewAsType(source, R.id.tv_custombar_popup_offline_order, "field 'tvPopupOffOrder'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_toolbar_order, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_order, "field 'viewPager'", ViewPager.class);
    target.rlCustombarOffOrder = Utils.findRequiredViewAsType(source, R.id.rl_custombar_offline_order, "field 'rlCustombarOffOrder'", RelativeLayout.class);
    target.tvTitlePaid = Utils.findRequiredViewAsType(source, R.id.tv_title_tool_bar_offline_paid, "field 'tvTitlePaid'", TextView.class);
    target.tvSync = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_synchronize, "field 'tvSync'", TextView.class);
    target.llOrderActivityMenu = Utils.findRequiredViewAsType(source, R.id.ll_order_activity_menu, "field 'llOrderActivityMenu'", LinearLayout.class);
    // This lookup and the next one use findRequiredView, which returns a plain View without a
    // class check. A layout change to these ids therefore does not fail here, as long as the ids
    // still exist.
    target.tvQuickPayment = Utils.findRequiredView(source, R.id.tvQuickPayment, "field 'tvQuickPayment'");
    target.tvQuitOrderPassCode = Utils.findRequiredView(source, R.id.tvQuitOrderPassCode, "field 'tvQuitOrderPassCode'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_newreport_naviation, "field 'recyclerView'", RecyclerView.class);
    // The drawer layout and the navigation panel are bound in the same pass as the views inside
    // them, so nothing here depends on the order of the lookups.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.viewNavigation = Utils.findRequiredViewAsType(source, R.id.viewNavigation, "field 'viewNavigation'", LinearLayout.class);
    target.btnNotification = Utils.findRequiredViewAsType(source, R.id.mn_activity_order_notification, "field 'btnNotification'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A repeated unbind() throws IllegalStateException rather than clearing already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding no longer refers to the activity
    // afterward.
    this.target = null;

    // Nulling each field releases the activity's references to its views. Any code that reads
    // these fields after unbind() will see null.
    target.imgPrintError = null;
    target.ivSettingPopup = null;
    target.ivOpenNavigation = null;
    target.lnShop = null;
    target.lnQuickPayment = null;
    target.lnCallShop = null;
    target.lnTable = null;
    target.lnOrderDeliver = null;
    target.ivback = null;
    target.cvSmallNav = null;
    target.tvPopup = null;
    target.tvPopupOffOrder = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlCustombarOffOrder = null;
    target.tvTitlePaid = null;
    target.tvSync = null;
    target.llOrderActivityMenu = null;
    target.tvQuickPayment = null;
    target.tvQuitOrderPassCode = null;
    target.recyclerView = null;
    target.mDrawerLayout = null;
    target.viewNavigation = null;
    target.btnNotification = null;
  }
}
