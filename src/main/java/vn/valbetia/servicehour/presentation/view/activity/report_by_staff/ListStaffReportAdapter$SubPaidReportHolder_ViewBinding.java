/*
 * Fills a SubPaidReportHolder's total and staff-name TextViews from the row view by id when
 * constructed, and releases both on unbind. The binder keeps the holder only until unbind, so a
 * second call finds a null target and throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.activity.report_by_staff;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListStaffReportAdapter$SubPaidReportHolder_ViewBinding implements Unbinder {
  private ListStaffReportAdapter.SubPaidReportHolder target;

  @UiThread
  public ListStaffReportAdapter$SubPaidReportHolder_ViewBinding(
      ListStaffReportAdapter.SubPaidReportHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or is not a TextView, so the row
    // layout must contain both views.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvNameStaff = Utils.findRequiredViewAsType(source, R.id.tvNameStaff, "field 'tvNameStaff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListStaffReportAdapter.SubPaidReportHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvNameStaff = null;
  }
}
