/*
 * Wires a SectionPaidReportHolder's date TextView from its inflated header view and releases it
 * again on unbind. A second unbind throws, because the first one nulls the stored holder.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListOrderReportAdapter2$SectionPaidReportHolder_ViewBinding implements Unbinder {
  private ListOrderReportAdapter2.SectionPaidReportHolder target;

  @UiThread
  public ListOrderReportAdapter2$SectionPaidReportHolder_ViewBinding(
      ListOrderReportAdapter2.SectionPaidReportHolder target, View source) {
    this.target = target;

    // The lookup throws when the header layout lacks this id or when the view under it is not a
    // TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_paid_order_header_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOrderReportAdapter2.SectionPaidReportHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
