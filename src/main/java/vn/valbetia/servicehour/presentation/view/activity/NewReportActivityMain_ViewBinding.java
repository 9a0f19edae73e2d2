/*
 * Connects views from the report screen's layout to fields of NewReportActivityMain and routes
 * clicks on two views to its handlers, using ButterKnife. The constructor looks up each view by id
 * under a root view, casts it to the field's type and stores it on the target. It also keeps the
 * two clickable views so that their listeners can be removed later. unbind() nulls every bound
 * field and removes both listeners; it can run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class NewReportActivityMain_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards, which marks the binding as cleared.
   */
  private NewReportActivityMain target;

  /**
   * Kept only so that unbind() can detach the click listener set on this view.
   */
  private View rlChainStoreHeaderView;

  /**
   * The accept view has no field on the target, so this reference is the only way unbind() can
   * reach it.
   */
  private View tvAcceptView;

  @UiThread
  public NewReportActivityMain_ViewBinding(NewReportActivityMain target) {
    // Searches the whole window's view tree, so the activity's content view must already be set;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewReportActivityMain_ViewBinding(final NewReportActivityMain target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.tvShopNameHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_shop_name, "field 'tvShopNameHeader'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_newreport_naviation, "field 'recyclerView'", RecyclerView.class);
    target.mChainStoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_chain_store, "field 'mChainStoreRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.viewNavigation = Utils.findRequiredViewAsType(source, R.id.viewNavigation, "field 'viewNavigation'", LinearLayout.class);
    target.mChooseListChainStoreLayout = Utils.findRequiredViewAsType(source, R.id.ln_choose_chain_store, "field 'mChooseListChainStoreLayout'", LinearLayout.class);
    target.pagerContainer = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_newreport_main_container, "field 'pagerContainer'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_newreport_main, "field 'viewPager'", ViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group_activity_newreport_main, "field 'group'", RadioGroup.class);
    target.rBtnToday = Utils.findRequiredViewAsType(source, R.id.radioButton_activity_newreport_main_today, "field 'rBtnToday'", RadioButton.class);
    target.rBtnYesterday = Utils.findRequiredViewAsType(source, R.id.radioButton_activity_newreport_main_yesterday, "field 'rBtnYesterday'", RadioButton.class);
    target.rBtnWeek = Utils.findRequiredViewAsType(source, R.id.radioButton_activity_newreport_main_week, "field 'rBtnWeek'", RadioButton.class);
    target.rBtnMonth = Utils.findRequiredViewAsType(source, R.id.radioButton_activity_newreport_main_month, "field 'rBtnMonth'", RadioButton.class);
    target.swSumTotal = Utils.findRequiredViewAsType(source, R.id.cb_sum_total, "field 'swSumTotal'", Switch.class);
    target.tvOptionChainStore = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_ok, "field 'tvOptionChainStore'", TextView.class);
    // Looked up untyped once, so the same View instance is both cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_chainstore_header, "field 'rlChainStoreHeader' and method 'onClickViewChainStore'");
    target.rlChainStoreHeader = Utils.castView(view, R.id.rl_chainstore_header, "field 'rlChainStoreHeader'", RelativeLayout.class);
    rlChainStoreHeaderView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls
    // onClickViewChainStore only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewChainStore();
      }
    });
    // Bound only to a click handler, so no cast or target field is needed.
    view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onClickAccept'");
    tvAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportActivityMain target = this.target;
    // A second unbind() on the same binding throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    target.tvShopNameHeader = null;
    target.recyclerView = null;
    target.mChainStoreRecyclerView = null;
    target.toolbar = null;
    target.mDrawerLayout = null;
    target.viewNavigation = null;
    target.mChooseListChainStoreLayout = null;
    target.pagerContainer = null;
    target.viewPager = null;
    target.group = null;
    target.rBtnToday = null;
    target.rBtnYesterday = null;
    target.rBtnWeek = null;
    target.rBtnMonth = null;
    target.swSumTotal = null;
    target.tvOptionChainStore = null;
    target.rlChainStoreHeader = null;

    // Removing the listeners ends the views' references to the anonymous listeners, which capture
    // the activity.
    rlChainStoreHeaderView.setOnClickListener(null);
    rlChainStoreHeaderView = null;
    tvAcceptView.setOnClickListener(null);
    tvAcceptView = null;
  }
}
