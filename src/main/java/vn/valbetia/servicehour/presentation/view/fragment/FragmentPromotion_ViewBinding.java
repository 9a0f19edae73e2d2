/*
 * Fills FragmentPromotion's five view fields from its layout when ButterKnife binds the fragment,
 * and nulls them again in unbind. Every id is required: a missing view or one of an incompatible
 * class throws while the constructor runs.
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

public class FragmentPromotion_ViewBinding implements Unbinder {
  private FragmentPromotion target;

  @UiThread
  public FragmentPromotion_ViewBinding(FragmentPromotion target, View source) {
    this.target = target;

    target.layoutNotification = Utils.findRequiredViewAsType(source, R.id.layout_no_activity, "field 'layoutNotification'", LinearLayout.class);
    target.rvListActivity = Utils.findRequiredViewAsType(source, R.id.rv_list_activity_notification, "field 'rvListActivity'", RecyclerView.class);
    target.tvNoNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification_no_notify, "field 'tvNoNotification'", TextView.class);
    target.pgvLoading = Utils.findRequiredViewAsType(source, R.id.pgv_layout_fragment_activity_loading, "field 'pgvLoading'", ProgressView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_notification_refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the fields marks this binder as used, so a second unbind throws.
    FragmentPromotion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNotification = null;
    target.rvListActivity = null;
    target.tvNoNotification = null;
    target.pgvLoading = null;
    target.srRefresh = null;
  }
}
