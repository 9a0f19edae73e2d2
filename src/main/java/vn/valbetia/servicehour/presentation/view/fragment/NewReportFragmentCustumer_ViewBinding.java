/*
 * Connects NewReportFragmentCustumer's view fields to the views of its inflated layout and
 * releases them again. The constructor looks up each field by id, and unbind nulls the same fields
 * so the fragment no longer holds the views.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class NewReportFragmentCustumer_ViewBinding implements Unbinder {
  private NewReportFragmentCustumer target;

  @UiThread
  public NewReportFragmentCustumer_ViewBinding(NewReportFragmentCustumer target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing or the view has another
    // type, naming the field in the message.
    target.progressview = Utils.findRequiredViewAsType(source, R.id.progess_rp_customer, "field 'progressview'", ProgressView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_rp_customer, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.frmError = Utils.findRequiredViewAsType(source, R.id.frame_rp_customer_error, "field 'frmError'", FrameLayout.class);
    target.tvTypeReport = Utils.findRequiredViewAsType(source, R.id.tv_rp_customer_type_report, "field 'tvTypeReport'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart_rp_customer, "field 'chart'", CombinedChart.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_rp_customer, "field 'listView'", ListView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_rp_customer_kieu, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportFragmentCustumer target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressview = null;
    target.swipeRefresh = null;
    target.frmError = null;
    target.tvTypeReport = null;
    target.chart = null;
    target.listView = null;
    target.tvType = null;
  }
}
