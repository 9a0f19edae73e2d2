/*
 * Butter Knife view binding for FragmentNotify. The constructor looks up the five views the
 * fragment uses (empty-state layout, list, message text, progress view and refresh layout) and
 * assigns them into its fields. unbind sets each field back to null and drops the target, so any
 * later use of these fields in the fragment fails until it is bound again.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class FragmentNotify_ViewBinding implements Unbinder {
  private FragmentNotify target;

  @UiThread
  public FragmentNotify_ViewBinding(FragmentNotify target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, so a layout
    // change fails here rather than later.
    target.layoutNotification = Utils.findRequiredViewAsType(source, R.id.layout_no_activity, "field 'layoutNotification'", LinearLayout.class);
    target.rvListActivity = Utils.findRequiredViewAsType(source, R.id.rv_list_activity_notification, "field 'rvListActivity'", RecyclerView.class);
    target.tvNoNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification_no_notify, "field 'tvNoNotification'", TextView.class);
    target.pgvLoading = Utils.findRequiredViewAsType(source, R.id.pgv_layout_fragment_activity_loading, "field 'pgvLoading'", ProgressView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_notification_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNotify target = this.target;
    // A second call to unbind throws, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNotification = null;
    target.rvListActivity = null;
    target.tvNoNotification = null;
    target.pgvLoading = null;
    target.srRefresh = null;
  }
}
