/*
 * Links a paid-report item holder to its row layout. The constructor, invoked via
 * ButterKnife.bind, resolves five TextViews, an ImageView and a plain divider View from the row,
 * each required, so a missing id or wrong type fails at holder creation. unbind nulls the same
 * seven fields and the target; a second call throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PaidReportAdapter$SubPaidReportHolder_ViewBinding implements Unbinder {
  private PaidReportAdapter.SubPaidReportHolder target;

  @UiThread
  public PaidReportAdapter$SubPaidReportHolder_ViewBinding(PaidReportAdapter.SubPaidReportHolder target, View source) {
    this.target = target;

    // Each lookup message names the field, so a failure points at the exact view that could not be
    // bound.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_activity_paid_report_total, "field 'tvTotal'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_paidreport_item_status, "field 'tvStatus'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_activity_paid_report_id_bill, "field 'tvBill'", TextView.class);
    target.tvNumFoods = Utils.findRequiredViewAsType(source, R.id.tv_activity_paid_report_num_foods, "field 'tvNumFoods'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_paid_report_time, "field 'tvTime'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_activity_paid_report_line, "field 'vLine'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_activity_paidreport_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidReportAdapter.SubPaidReportHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTotal = null;
    target.tvStatus = null;
    target.tvBill = null;
    target.tvNumFoods = null;
    target.tvTime = null;
    target.vLine = null;
    target.ivIcon = null;

    // Clearing the target last is what makes a repeated unbind detectable by the null check above.
    this.target = null;
  }
}
