/*
 * Binds the report section's eight view fields to the views with matching ids in the inflated
 * layout, and clears those fields again on unbind.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class NewReportFragmentBusinessSection_ViewBinding implements Unbinder {
  private NewReportFragmentBusinessSection target;

  @UiThread
  public NewReportFragmentBusinessSection_ViewBinding(NewReportFragmentBusinessSection target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or has another type, so the
    // layout must hold all eight ids.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_rp_business, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvRevenue = Utils.findRequiredViewAsType(source, R.id.tv_rp_business_revenue, "field 'tvRevenue'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_rp_business_day, "field 'tvDay'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_rp_business_profit, "field 'tvProfit'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_rp_business_chiphi, "field 'tvCost'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart_rp_business, "field 'chart'", CombinedChart.class);
    target.progressview = Utils.findRequiredViewAsType(source, R.id.progess_rp_business, "field 'progressview'", ProgressView.class);
    target.frmError = Utils.findRequiredViewAsType(source, R.id.frm_rp_business_error, "field 'frmError'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportFragmentBusinessSection target = this.target;
    // Unbinding is allowed once; a second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; code in the fragment that runs afterwards will find
    // them null.
    target.swipeRefresh = null;
    target.tvRevenue = null;
    target.tvDay = null;
    target.tvProfit = null;
    target.tvCost = null;
    target.chart = null;
    target.progressview = null;
    target.frmError = null;
  }
}
