/*
 * Connects a section header holder of the owe-in report list to its layout: the constructor fills
 * tvDate from the inflated view, and unbind clears that field and the stored target, after which a
 * second unbind call throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class NewReportOweInAdapter$SectionOweInHolder_ViewBinding implements Unbinder {
  private NewReportOweInAdapter.SectionOweInHolder target;

  @UiThread
  public NewReportOweInAdapter$SectionOweInHolder_ViewBinding(NewReportOweInAdapter.SectionOweInHolder target, View source) {
    this.target = target;

    // Fails with an exception naming tvDate if the view is absent or is not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_newreport_owein_item_header_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportOweInAdapter.SectionOweInHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;

    this.target = null;
  }
}
