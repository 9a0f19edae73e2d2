/*
 * Connects the fragment's four annotated view fields to the views of its inflated layout and
 * clears them again. The constructor looks up each view by id under the given root.
 * findRequiredViewAsType throws, naming the field in its message, when a view is missing or has
 * another type. unbind sets the four fields to null, and the fragment's null checks on
 * swipeRefresh and mChainStoreRecyclerView rely on that to ignore late callbacks.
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

public class NewReportFragmentChainStoreToDay_ViewBinding implements Unbinder {
  private NewReportFragmentChainStoreToDay target;

  @UiThread
  public NewReportFragmentChainStoreToDay_ViewBinding(NewReportFragmentChainStoreToDay target,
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
    NewReportFragmentChainStoreToDay target = this.target;
    // A second unbind is an error, not a no-op, which is why the fragment drops its Unbinder after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so from here on this binding no longer refers to
    // the fragment.
    this.target = null;

    target.progressview = null;
    target.swipeRefresh = null;
    target.frmError = null;
    target.mChainStoreRecyclerView = null;
  }
}
