/*
 * ButterKnife view binding for ListStaffReportFragment: the constructor looks up the filter label,
 * progress view and list by id and assigns them to the fragment's fields, and unbind clears those
 * fields again.
 */
package vn.valbetia.servicehour.presentation.view.activity.report_by_staff;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class ListStaffReportFragment_ViewBinding implements Unbinder {
  private ListStaffReportFragment target;

  @UiThread
  public ListStaffReportFragment_ViewBinding(ListStaffReportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the inflated layout or the view has
    // another type.
    target.tvFilterBy = Utils.findRequiredViewAsType(source, R.id.tv_fragment_history_order_filterby, "field 'tvFilterBy'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.pg_fragment_result_history_order, "field 'progressView'", ProgressView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_fragment_history_order, "field 'rvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListStaffReportFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilterBy = null;
    target.progressView = null;
    target.rvOrder = null;
  }
}
