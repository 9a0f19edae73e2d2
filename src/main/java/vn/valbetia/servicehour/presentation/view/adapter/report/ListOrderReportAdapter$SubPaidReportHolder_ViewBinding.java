/*
 * Binds the order row holder of the paid order report to its views. The constructor looks up text
 * views for total, status, bill, food count, time and table name, plus a divider, a payment icon
 * and the table name container, and stores them on the holder's fields. unbind sets every field
 * back to null and can succeed only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListOrderReportAdapter$SubPaidReportHolder_ViewBinding implements Unbinder {
  private ListOrderReportAdapter.SubPaidReportHolder target;

  @UiThread
  public ListOrderReportAdapter$SubPaidReportHolder_ViewBinding(
      ListOrderReportAdapter.SubPaidReportHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different type, and
    // the quoted field name appears in the error message.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_activity_paid_report_total, "field 'tvTotal'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_paidreport_item_status, "field 'tvStatus'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_activity_paid_report_id_bill, "field 'tvBill'", TextView.class);
    target.tvNumFoods = Utils.findRequiredViewAsType(source, R.id.tv_activity_paid_report_num_foods, "field 'tvNumFoods'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_paid_report_time, "field 'tvTime'", TextView.class);
    // The divider is looked up as a plain View because the adapter only changes its visibility.
    target.vLine = Utils.findRequiredView(source, R.id.v_activity_paid_report_line, "field 'vLine'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_activity_paidreport_icon, "field 'ivIcon'", ImageView.class);
    // The container is a LinearLayout that holds the table name text view bound on the next line.
    target.containerTablename = Utils.findRequiredViewAsType(source, R.id.ll_paid_report_table_name, "field 'containerTablename'", LinearLayout.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_activity_paid_report_table_name, "field 'tvTableName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOrderReportAdapter.SubPaidReportHolder target = this.target;
    // Setting the target to null before clearing the fields makes a repeated unbind throw instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvStatus = null;
    target.tvBill = null;
    target.tvNumFoods = null;
    target.tvTime = null;
    target.vLine = null;
    target.ivIcon = null;
    target.containerTablename = null;
    target.tvTableName = null;
  }
}
