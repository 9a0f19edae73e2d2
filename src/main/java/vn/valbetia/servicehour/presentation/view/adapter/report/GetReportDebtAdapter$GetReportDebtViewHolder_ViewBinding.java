/*
 * Fills the debt row holder's name, total and divider fields from the row view by id, and clears
 * them on unbind. The stored target is nulled on the first unbind, so unbinding twice throws
 * IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class GetReportDebtAdapter$GetReportDebtViewHolder_ViewBinding implements Unbinder {
  private GetReportDebtAdapter.GetReportDebtViewHolder target;

  @UiThread
  public GetReportDebtAdapter$GetReportDebtViewHolder_ViewBinding(
      GetReportDebtAdapter.GetReportDebtViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_get_report_debt_customer_name, "field 'tvName'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_get_report_debt_total, "field 'tvTotal'", TextView.class);
    // The divider is looked up as a plain View, so no type check is made for it, only that the id
    // exists.
    target.line = Utils.findRequiredView(source, R.id.v_item_get_report_debt_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GetReportDebtAdapter.GetReportDebtViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTotal = null;
    target.line = null;
  }
}
