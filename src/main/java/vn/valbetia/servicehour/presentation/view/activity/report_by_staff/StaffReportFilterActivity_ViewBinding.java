/*
 * Copies each bound view of StaffReportFilterActivity from a view hierarchy into the activity's
 * fields by resource id, and sets them back to null on unbind. The one-argument constructor
 * searches the window's decor view, so it can only find views after setContentView has run. Every
 * lookup is required, so a missing id or a view of the wrong class throws, naming the field.
 * Unbinding works once.
 */
package vn.valbetia.servicehour.presentation.view.activity.report_by_staff;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class StaffReportFilterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings as cleared.
   */
  private StaffReportFilterActivity target;

  @UiThread
  public StaffReportFilterActivity_ViewBinding(StaffReportFilterActivity target) {
    // The decor view is the root of the whole window, so any view set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffReportFilterActivity_ViewBinding(StaffReportFilterActivity target, View source) {
    this.target = target;

    // The quoted field description appears in the exception message when this lookup fails.
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_rp_setting_type, "field 'll_setting'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_rp_settting_type, "field 'tvType'", TextView.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_rp_settting_date, "field 'll_other'", LinearLayout.class);
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_fromdate, "field 'tvFromDate'", TextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_todate, "field 'tvToDate'", TextView.class);
    target.tvOkay = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_ok, "field 'tvOkay'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinnerEmployees = Utils.findRequiredViewAsType(source, R.id.spinner_employees, "field 'spinnerEmployees'", Spinner.class);
    target.llSpinnerEmployees = Utils.findRequiredViewAsType(source, R.id.ll_spinner_employees, "field 'llSpinnerEmployees'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffReportFilterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    target.ll_setting = null;
    target.tvType = null;
    target.ll_other = null;
    target.tvFromDate = null;
    target.tvToDate = null;
    target.tvOkay = null;
    target.toolbar = null;
    target.spinnerEmployees = null;
    target.llSpinnerEmployees = null;
  }
}
