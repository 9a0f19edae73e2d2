/*
 * Links the business fragment's three view fields to views in its inflated layout, and clears them
 * again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * throws if the view is absent or has another type. unbind may run only once, because the second
 * call finds target already null and throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.fragment.report_v2.business;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class NewReportFragmentBusinessSectionChainStore_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as cleared.
   */
  private NewReportFragmentBusinessSectionChainStore target;

  @UiThread
  public NewReportFragmentBusinessSectionChainStore_ViewBinding(
      NewReportFragmentBusinessSectionChainStore target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_rp_business, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.frmError = Utils.findRequiredViewAsType(source, R.id.frm_rp_business_error, "field 'frmError'", FrameLayout.class);
    target.rvReportBusiness = Utils.findRequiredViewAsType(source, R.id.rv_report_business, "field 'rvReportBusiness'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportFragmentBusinessSectionChainStore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails at the check above instead
    // of running twice.
    this.target = null;

    target.swipeRefresh = null;
    target.frmError = null;
    target.rvReportBusiness = null;
  }
}
