/*
 * Finds the date header TextView in a section row's view and stores it in
 * SectionStaffReportHolder.tvDate. On unbind it nulls both that field and the held target, so the
 * holder no longer references the view.
 */
package vn.valbetia.servicehour.presentation.view.activity.report_by_staff;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListStaffReportAdapter$SectionStaffReportHolder_ViewBinding implements Unbinder {
  private ListStaffReportAdapter.SectionStaffReportHolder target;

  @UiThread
  public ListStaffReportAdapter$SectionStaffReportHolder_ViewBinding(
      ListStaffReportAdapter.SectionStaffReportHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_paid_order_header_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListStaffReportAdapter.SectionStaffReportHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes the null check above throw on any repeated unbind.
    this.target = null;

    target.tvDate = null;
  }
}
