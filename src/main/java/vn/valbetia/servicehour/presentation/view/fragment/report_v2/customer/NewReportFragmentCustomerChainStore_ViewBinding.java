/*
 * Links the customer fragment's four view fields, including the ProgressView, to views in its
 * inflated layout, and clears them on unbind. Each id is found with Utils.findRequiredViewAsType,
 * which throws if the view is absent or of another type. unbind can succeed only once, because
 * target is nulled on the first call and a second call throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.fragment.report_v2.customer;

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

public class NewReportFragmentCustomerChainStore_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as cleared.
   */
  private NewReportFragmentCustomerChainStore target;

  @UiThread
  public NewReportFragmentCustomerChainStore_ViewBinding(NewReportFragmentCustomerChainStore target,
      View source) {
    this.target = target;

    target.progressview = Utils.findRequiredViewAsType(source, R.id.progess_rp_customer, "field 'progressview'", ProgressView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_rp_customer, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.frmError = Utils.findRequiredViewAsType(source, R.id.frame_rp_customer_error, "field 'frmError'", FrameLayout.class);
    target.mReportCustomerRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_new_report_customer, "field 'mReportCustomerRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportFragmentCustomerChainStore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind stops at the check above.
    this.target = null;

    target.progressview = null;
    target.swipeRefresh = null;
    target.frmError = null;
    target.mReportCustomerRecyclerView = null;
  }
}
