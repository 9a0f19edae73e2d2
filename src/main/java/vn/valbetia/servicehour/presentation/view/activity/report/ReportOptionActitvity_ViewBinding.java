/*
 * Binds the six views of ReportOptionActitvity, its date fields, OK button, toolbar, staff spinner
 * and staff label, into the activity's fields and clears them again. Without an explicit root the
 * lookups search the window's decor view, and any missing id or wrong view class throws while
 * binding. unbind drops the target first, so a repeated call throws, and then nulls each view
 * field.
 */
package vn.valbetia.servicehour.presentation.view.activity.report;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ReportOptionActitvity_ViewBinding implements Unbinder {
  private ReportOptionActitvity target;

  @UiThread
  public ReportOptionActitvity_ViewBinding(ReportOptionActitvity target) {
    // Needs setContentView to have run already, since the decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportOptionActitvity_ViewBinding(ReportOptionActitvity target, View source) {
    this.target = target;

    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_fromdate, "field 'tvFromDate'", TextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_todate, "field 'tvToDate'", TextView.class);
    target.tvOkay = Utils.findRequiredViewAsType(source, R.id.tv_rp_setting_ok, "field 'tvOkay'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The spinner and its label are bound even when setupUI later hides them, so both ids must
    // exist in the layout.
    target.spListStaff = Utils.findRequiredViewAsType(source, R.id.sp_list_staff, "field 'spListStaff'", Spinner.class);
    target.tvFilterStaff = Utils.findRequiredViewAsType(source, R.id.tv_filter_staff, "field 'tvFilterStaff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportOptionActitvity target = this.target;
    // Repeated unbinding is rejected because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFromDate = null;
    target.tvToDate = null;
    target.tvOkay = null;
    target.toolbar = null;
    target.spListStaff = null;
    target.tvFilterStaff = null;
  }
}
