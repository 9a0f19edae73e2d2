/*
 * Binds the four views that NewReportFragmentOweIn declares with @BindView. The constructor looks
 * up each one by id in the inflated layout and assigns it, and unbind later sets the same fields
 * back to null.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class NewReportFragmentOweIn_ViewBinding implements Unbinder {
  private NewReportFragmentOweIn target;

  @UiThread
  public NewReportFragmentOweIn_ViewBinding(NewReportFragmentOweIn target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_newreport_owein, "field 'rv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_fragment_new_report_owein_refresh, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", FrameLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.pv_new_report_owe_id, "field 'progressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportFragmentOweIn target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mSwipe = null;
    target.errorContainer = null;
    target.progressView = null;
  }
}
