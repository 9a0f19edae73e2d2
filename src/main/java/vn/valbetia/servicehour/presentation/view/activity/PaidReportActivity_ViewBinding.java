/*
 * Binds the four PaidReportActivity view fields to their layout views and clears them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any root it is given. Each lookup needs a view with that id and the expected type. unbind nulls
 * the fields and drops the activity reference, so a second call throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class PaidReportActivity_ViewBinding implements Unbinder {
  private PaidReportActivity target;

  @UiThread
  public PaidReportActivity_ViewBinding(PaidReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaidReportActivity_ViewBinding(PaidReportActivity target, View source) {
    this.target = target;

    // Resolved in the order the fields are declared; the first missing view stops binding with an
    // error naming that field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_paid_report2, "field 'rvOrder'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_activity_list_paid_report2_refresh, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.pv_general, "field 'progressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvOrder = null;
    target.mSwipe = null;
    target.progressView = null;
  }
}
