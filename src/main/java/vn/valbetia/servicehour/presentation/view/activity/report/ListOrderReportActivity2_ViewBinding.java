/*
 * Binds four views of ListOrderReportActivity2 (toolbar, order list, swipe-refresh container and
 * progress indicator) into its fields and clears them again. The one-argument constructor searches
 * the activity's whole window, and the two-argument constructor looks up each id under the given
 * root. unbind nulls the fields and may run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity.report;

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

public class ListOrderReportActivity2_ViewBinding implements Unbinder {
  private ListOrderReportActivity2 target;

  @UiThread
  public ListOrderReportActivity2_ViewBinding(ListOrderReportActivity2 target) {
    // The decor view is the window's root, so this must run after setContentView, or every lookup
    // below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListOrderReportActivity2_ViewBinding(ListOrderReportActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // These list and swipe ids end in "2", so this activity's layout must define them rather than
    // the ids the other report activity uses.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_orders_report2, "field 'rvOrder'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_activity_list_order_report2_refresh, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.pv_general, "field 'progressView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOrderReportActivity2 target = this.target;
    // The target is nulled first, so a second unbind throws IllegalStateException instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvOrder = null;
    target.mSwipe = null;
    target.progressView = null;
  }
}
