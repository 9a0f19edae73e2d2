/*
 * Binds a paid-report section header holder to its layout: the constructor looks up the required
 * tvDate TextView, failing if it is missing or of another type, and unbind clears it and the
 * target, throwing on a second call.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PaidReportAdapter$SectionPaidReportHolder_ViewBinding implements Unbinder {
  private PaidReportAdapter.SectionPaidReportHolder target;

  /**
   * Runs on the UI thread when the holder constructor calls ButterKnife.bind.
   */
  @UiThread
  public PaidReportAdapter$SectionPaidReportHolder_ViewBinding(PaidReportAdapter.SectionPaidReportHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_paid_order_header_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidReportAdapter.SectionPaidReportHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;

    this.target = null;
  }
}
