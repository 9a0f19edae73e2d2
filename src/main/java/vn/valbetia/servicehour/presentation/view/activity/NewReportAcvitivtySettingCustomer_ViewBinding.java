/*
 * Finds the report-setting screen's toolbar, report-by and report-time rows, OK button,
 * date-picking row and from/to date labels by resource id and stores each in the matching field of
 * the target activity. Construction performs every lookup at once, and unbind() later clears the
 * same fields. After one unbind() the instance has no target, so a second call fails.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class NewReportAcvitivtySettingCustomer_ViewBinding implements Unbinder {
  private NewReportAcvitivtySettingCustomer target;

  @UiThread
  public NewReportAcvitivtySettingCustomer_ViewBinding(NewReportAcvitivtySettingCustomer target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewReportAcvitivtySettingCustomer_ViewBinding(NewReportAcvitivtySettingCustomer target,
      View source) {
    this.target = target;

    // Each lookup is required: if a view is absent or is not of the given class, binding fails
    // with an exception whose message includes the quoted field description.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llReportBy = Utils.findRequiredViewAsType(source, R.id.ll_rp_setting_customer_reportby, "field 'llReportBy'", LinearLayout.class);
    target.llTimeReport = Utils.findRequiredViewAsType(source, R.id.ll_rp_setting_customer_timereport, "field 'llTimeReport'", LinearLayout.class);
    target.tvReportBy = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_customer_reportby, "field 'tvReportBy'", TextView.class);
    target.tvTimeReport = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_customer_timereport, "field 'tvTimeReport'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_customer_ok, "field 'tvOk'", TextView.class);
    target.llPickTime = Utils.findRequiredViewAsType(source, R.id.ll_rp_setting_customer_picktime, "field 'llPickTime'", LinearLayout.class);
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_customer_fromdate, "field 'tvFromDate'", TextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_customer_todate, "field 'tvToDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportAcvitivtySettingCustomer target = this.target;
    // A second unbind() throws here instead of silently doing nothing, so repeated teardown shows
    // up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, leaving this binding unusable
    // from this point.
    this.target = null;

    target.toolbar = null;
    target.llReportBy = null;
    target.llTimeReport = null;
    target.tvReportBy = null;
    target.tvTimeReport = null;
    target.tvOk = null;
    target.llPickTime = null;
    target.tvFromDate = null;
    target.tvToDate = null;
  }
}
