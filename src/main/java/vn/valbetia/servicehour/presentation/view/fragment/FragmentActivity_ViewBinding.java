/*
 * Binds five views of FragmentActivity from an inflated view tree into the fragment's fields, and
 * clears them again on unbind. The constructor looks up each view by id and casts it to the
 * field's type. unbind nulls the same fields and drops its own reference to the fragment, so it
 * can succeed only once.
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

public class FragmentActivity_ViewBinding implements Unbinder {
  private FragmentActivity target;

  @UiThread
  public FragmentActivity_ViewBinding(FragmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has another type. The layout must therefore contain all five ids.
    target.layoutNotification = Utils.findRequiredViewAsType(source, R.id.layout_no_activity, "field 'layoutNotification'", LinearLayout.class);
    target.rvListActivity = Utils.findRequiredViewAsType(source, R.id.rv_list_activity_notification, "field 'rvListActivity'", RecyclerView.class);
    target.tvNoNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification_no_notify, "field 'tvNoNotification'", TextView.class);
    target.pgvLoading = Utils.findRequiredViewAsType(source, R.id.pgv_layout_fragment_activity_loading, "field 'pgvLoading'", ProgressView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_notification_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentActivity target = this.target;
    // Clearing this.target before nulling the fields makes unbind one-shot. A second call finds
    // null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNotification = null;
    target.rvListActivity = null;
    target.tvNoNotification = null;
    target.pgvLoading = null;
    target.srRefresh = null;
  }
}
