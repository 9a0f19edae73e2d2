/*
 * Fills the eleven view fields of a SubPaidReportHolder from one inflated report row and clears
 * them on unbind. The constructor runs each lookup against the same source view, so every id must
 * exist in the row layout with the stated widget type. unbind drops the holder reference first, so
 * a repeat call throws instead of clearing the fields twice.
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

public class ListOrderReportAdapter2$SubPaidReportHolder_ViewBinding implements Unbinder {
  private ListOrderReportAdapter2.SubPaidReportHolder target;

  @UiThread
  public ListOrderReportAdapter2$SubPaidReportHolder_ViewBinding(
      ListOrderReportAdapter2.SubPaidReportHolder target, View source) {
    this.target = target;

    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_activity_paid_report_total, "field 'tvTotal'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_paidreport_item_status, "field 'tvStatus'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_activity_paid_report_id_bill, "field 'tvBill'", TextView.class);
    target.tvNumFoods = Utils.findRequiredViewAsType(source, R.id.tv_activity_paid_report_num_foods, "field 'tvNumFoods'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_paid_report_time, "field 'tvTime'", TextView.class);
    // vLine is fetched as a plain View, so any widget type under this id is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_activity_paid_report_line, "field 'vLine'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_activity_paidreport_icon, "field 'ivIcon'", ImageView.class);
    target.containerTablename = Utils.findRequiredViewAsType(source, R.id.ll_paid_report_table_name, "field 'containerTablename'", LinearLayout.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_activity_paid_report_table_name, "field 'tvTableName'", TextView.class);
    target.lnGroupContent = Utils.findRequiredViewAsType(source, R.id.ln_group_content, "field 'lnGroupContent'", LinearLayout.class);
    target.imvWarning = Utils.findRequiredViewAsType(source, R.id.imv_warning, "field 'imvWarning'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local before nulling it lets the lines below still clear the
    // holder's fields.
    ListOrderReportAdapter2.SubPaidReportHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from referencing the row's views once it is unbound.
    target.tvTotal = null;
    target.tvStatus = null;
    target.tvBill = null;
    target.tvNumFoods = null;
    target.tvTime = null;
    target.vLine = null;
    target.ivIcon = null;
    target.containerTablename = null;
    target.tvTableName = null;
    target.lnGroupContent = null;
    target.imvWarning = null;
  }
}
