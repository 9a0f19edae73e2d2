/*
 * Puts the loading row's progress bar into a LoadingViewHolder when built from its item view, and
 * clears that field on unbind. The target is dropped after the first unbind, so a second call
 * throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.report_by_staff;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListStaffReportAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private ListStaffReportAdapter.LoadingViewHolder target;

  @UiThread
  public ListStaffReportAdapter$LoadingViewHolder_ViewBinding(
      ListStaffReportAdapter.LoadingViewHolder target, View source) {
    this.target = target;

    // The lookup throws instead of leaving the field null if the layout has no view with this id
    // or that view is not a ProgressBar.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_item_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListStaffReportAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
  }
}
