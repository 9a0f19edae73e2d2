/*
 * Attaches and clears the toolbar field of ListStaffReportActivity by id. The one-argument
 * constructor searches the window's decor view. A missing view, or one of another type, fails at
 * bind time, and unbind throws IllegalStateException if it is called twice.
 */
package vn.valbetia.servicehour.presentation.view.activity.report_by_staff;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListStaffReportActivity_ViewBinding implements Unbinder {
  private ListStaffReportActivity target;

  @UiThread
  public ListStaffReportActivity_ViewBinding(ListStaffReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListStaffReportActivity_ViewBinding(ListStaffReportActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListStaffReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
