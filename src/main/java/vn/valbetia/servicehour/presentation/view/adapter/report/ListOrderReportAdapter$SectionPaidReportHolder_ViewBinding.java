/*
 * Binds the date text view of a section header holder in the paid order report list: the
 * constructor looks the view up by id in the inflated row and stores it on the holder, and unbind
 * clears that field again.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListOrderReportAdapter$SectionPaidReportHolder_ViewBinding implements Unbinder {
  private ListOrderReportAdapter.SectionPaidReportHolder target;

  @UiThread
  public ListOrderReportAdapter$SectionPaidReportHolder_ViewBinding(
      ListOrderReportAdapter.SectionPaidReportHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_paid_order_header_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOrderReportAdapter.SectionPaidReportHolder target = this.target;
    // A second unbind fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
