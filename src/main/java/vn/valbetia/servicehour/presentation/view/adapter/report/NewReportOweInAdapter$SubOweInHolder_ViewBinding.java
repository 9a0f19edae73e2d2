/*
 * Wires an owe-in item holder to its row layout: the constructor, reached through ButterKnife.bind
 * in the holder, looks up the bill id, total and time text views plus the divider view, and unbind
 * nulls all four fields and the target so a repeated call throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class NewReportOweInAdapter$SubOweInHolder_ViewBinding implements Unbinder {
  private NewReportOweInAdapter.SubOweInHolder target;

  @UiThread
  public NewReportOweInAdapter$SubOweInHolder_ViewBinding(NewReportOweInAdapter.SubOweInHolder target, View source) {
    this.target = target;

    target.tvIdBill = Utils.findRequiredViewAsType(source, R.id.tv_newreport_owein_item_id_bill, "field 'tvIdBill'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_newreport_owein_item_total, "field 'tvTotal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_newreport_owein_item_time, "field 'tvTime'", TextView.class);
    // The divider is fetched as a plain View, so only its presence is checked, not its type.
    target.vLine = Utils.findRequiredView(source, R.id.v_newreport_owein_item_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportOweInAdapter.SubOweInHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIdBill = null;
    target.tvTotal = null;
    target.tvTime = null;
    target.vLine = null;

    this.target = null;
  }
}
