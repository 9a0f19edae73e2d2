/*
 * Connects the fragment's four annotated view fields to the matching views in its inflated layout
 * and clears them on request. The constructor looks up each view by id under the given root.
 * findRequiredViewAsType throws, naming the field, if a view is missing or of the wrong type.
 * unbind sets the fields back to null, so the fragment's null checks stop callbacks that arrive
 * after its view is gone.
 */
package vn.valbetia.servicehour.presentation.view.fragment.report_v2;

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

public class NewReportFragmentChainStoreWeek_ViewBinding implements Unbinder {
  private NewReportFragmentChainStoreWeek target;

  @UiThread
  public NewReportFragmentChainStoreWeek_ViewBinding(NewReportFragmentChainStoreWeek target,
      View source) {
    this.target = target;

    target.progressview = Utils.findRequiredViewAsType(source, R.id.progess_rp_today, "field 'progressview'", ProgressView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_rp_today, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.frmError = Utils.findRequiredViewAsType(source, R.id.frm_error, "field 'frmError'", FrameLayout.class);
    target.mChainStoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_report_fragment, "field 'mChainStoreRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the method clear this.target before it clears the fragment's fields.
    NewReportFragmentChainStoreWeek target = this.target;
    // Unbinding twice throws, so callers must unbind only once. The fragment does this by
    // resetting its Unbinder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressview = null;
    target.swipeRefresh = null;
    target.frmError = null;
    target.mChainStoreRecyclerView = null;
  }
}
