/*
 * Binds the chain-store debt row holder's name, total and divider fields by id and nulls them on
 * unbind. It uses the same ids as the single-store debt row, because both holders use the
 * item_get_report_debt layout.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class GetReportDebtChainStoreAdapter$GetReportDebtViewHolder_ViewBinding implements Unbinder {
  private GetReportDebtChainStoreAdapter.GetReportDebtViewHolder target;

  @UiThread
  public GetReportDebtChainStoreAdapter$GetReportDebtViewHolder_ViewBinding(
      GetReportDebtChainStoreAdapter.GetReportDebtViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_get_report_debt_customer_name, "field 'tvName'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_get_report_debt_total, "field 'tvTotal'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.v_item_get_report_debt_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GetReportDebtChainStoreAdapter.GetReportDebtViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.tvName = null;
    target.tvTotal = null;
    target.line = null;
  }
}
