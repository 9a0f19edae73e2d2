/*
 * Connects the revenue report settings screen's views to fields of the activity and clears them
 * again. The one-argument constructor uses the activity window's decor view as the root to search.
 * The two-argument constructor looks up each required view by id and casts it to the field's type.
 * unbind drops those references and may run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class NewReportActivitySettingRevenue_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private NewReportActivitySettingRevenue target;

  @UiThread
  public NewReportActivitySettingRevenue_ViewBinding(
      NewReportActivitySettingRevenue target) {
    // The decor view covers the whole window, so the content view must be set before this runs or
    // the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewReportActivitySettingRevenue_ViewBinding(NewReportActivitySettingRevenue target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given type, and the quoted field
    // name is used in the error raised when it does not.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTypeReport = Utils.findRequiredViewAsType(source, R.id.ll_rp_setting_revenue_type_report, "field 'llTypeReport'", LinearLayout.class);
    target.llTypeTime = Utils.findRequiredViewAsType(source, R.id.ll_rp_setting_revenue_type_time, "field 'llTypeTime'", LinearLayout.class);
    target.llTimeReport = Utils.findRequiredViewAsType(source, R.id.ll_rp_setting_revenue_time_report, "field 'llTimeReport'", LinearLayout.class);
    target.llPickTime = Utils.findRequiredViewAsType(source, R.id.ll_rp_setting_revenue_picktime, "field 'llPickTime'", LinearLayout.class);
    target.llSortBy = Utils.findRequiredViewAsType(source, R.id.ll_rp_setting_revenue_sort_by, "field 'llSortBy'", LinearLayout.class);
    target.tvTypeReport = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_revenue_type_report, "field 'tvTypeReport'", TextView.class);
    target.tvTypeTime = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_revenue_type_time, "field 'tvTypeTime'", TextView.class);
    target.tvTimeReport = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_revenue_time_report, "field 'tvTimeReport'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_revenue_ok, "field 'tvOk'", TextView.class);
    target.tvFromdate = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_revenue_fromdate, "field 'tvFromdate'", TextView.class);
    target.tvTodate = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_revenue_todate, "field 'tvTodate'", TextView.class);
    target.tvsortBy = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_revenue_sort_by, "field 'tvsortBy'", TextView.class);
    target.lnGroupSort = Utils.findRequiredViewAsType(source, R.id.ln_group_sort_by, "field 'lnGroupSort'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportActivitySettingRevenue target = this.target;
    // A second call to unbind fails here instead of silently nulling fields that may belong to a
    // new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above holds even if a later step throws.
    this.target = null;

    // Nulling every bound field lets the old view tree be released while the activity object lives
    // on.
    target.toolbar = null;
    target.llTypeReport = null;
    target.llTypeTime = null;
    target.llTimeReport = null;
    target.llPickTime = null;
    target.llSortBy = null;
    target.tvTypeReport = null;
    target.tvTypeTime = null;
    target.tvTimeReport = null;
    target.tvOk = null;
    target.tvFromdate = null;
    target.tvTodate = null;
    target.tvsortBy = null;
    target.lnGroupSort = null;
  }
}
