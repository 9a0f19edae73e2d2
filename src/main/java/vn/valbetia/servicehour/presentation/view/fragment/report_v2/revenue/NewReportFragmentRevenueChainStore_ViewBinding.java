/*
 * Connects the four view fields of NewReportFragmentRevenueChainStore to views in its inflated
 * layout and clears them again on unbind. The constructor looks up each id in source and fails if
 * a view is missing or is of another class. unbind nulls the fields and may be called only once
 * per binding.
 */
package vn.valbetia.servicehour.presentation.view.fragment.report_v2.revenue;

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

public class NewReportFragmentRevenueChainStore_ViewBinding implements Unbinder {
  private NewReportFragmentRevenueChainStore target;

  /**
   * Each lookup throws when the id is absent from source or the view is not of the stated class;
   * the quoted text names the field in that error.
   */
  @UiThread
  public NewReportFragmentRevenueChainStore_ViewBinding(NewReportFragmentRevenueChainStore target,
      View source) {
    this.target = target;

    target.progressview = Utils.findRequiredViewAsType(source, R.id.progess_rp_revenue, "field 'progressview'", ProgressView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_rp_revenue, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.frmError = Utils.findRequiredViewAsType(source, R.id.frame_rp_revenue_error, "field 'frmError'", FrameLayout.class);
    target.mRevenueReportRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_revenue_chainstore, "field 'mRevenueReportRecyclerView'", RecyclerView.class);
  }

  /**
   * target is cleared first so that a second call throws IllegalStateException rather than passing
   * unnoticed. The fields are then set to null, so the fragment no longer holds the destroyed
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewReportFragmentRevenueChainStore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressview = null;
    target.swipeRefresh = null;
    target.frmError = null;
    target.mRevenueReportRecyclerView = null;
  }
}
