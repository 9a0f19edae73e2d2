/*
 * Binds the customer report view holder's seven view fields to views looked up by id in the
 * inflated row, and clears those fields again on unbind. The constructor must run once per holder
 * before any field is used, and unbind may run only once after it.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.customer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class NewReportCustomerAdapter$NewReportCustomerViewHolder_ViewBinding implements Unbinder {
  private NewReportCustomerAdapter.NewReportCustomerViewHolder target;

  @UiThread
  public NewReportCustomerAdapter$NewReportCustomerViewHolder_ViewBinding(NewReportCustomerAdapter.NewReportCustomerViewHolder target,
      View source) {
    // Kept so that unbind can reach the holder; it also serves as the marker that bindings are
    // still live.
    this.target = target;

    // Each lookup searches the row's view tree by id and casts the result to the given class, and
    // the quoted text names the field in the error raised when the view is absent.
    target.progressview = Utils.findRequiredViewAsType(source, R.id.progess_rp_customer, "field 'progressview'", ProgressView.class);
    target.frmError = Utils.findRequiredViewAsType(source, R.id.frame_rp_customer_error, "field 'frmError'", FrameLayout.class);
    target.tvTypeReport = Utils.findRequiredViewAsType(source, R.id.tv_rp_customer_type_report, "field 'tvTypeReport'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart_rp_customer, "field 'chart'", CombinedChart.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_rp_customer, "field 'listView'", ListView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_rp_customer_kieu, "field 'tvType'", TextView.class);
    target.mShopNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportCustomerAdapter.NewReportCustomerViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later call takes the error branch above.
    this.target = null;

    target.progressview = null;
    target.frmError = null;
    target.tvTypeReport = null;
    target.chart = null;
    target.listView = null;
    target.tvType = null;
    target.mShopNameTextView = null;
  }
}
