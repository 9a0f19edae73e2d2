/*
 * Fills the five view fields of ReceivableFragment from its inflated layout and clears them again.
 * The constructor looks up each id with Utils.findRequiredViewAsType, which fails if the view is
 * missing or of another type. unbind nulls the fields and may run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.fragment.debts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class ReceivableFragment_ViewBinding implements Unbinder {
  private ReceivableFragment target;

  @UiThread
  public ReceivableFragment_ViewBinding(ReceivableFragment target, View source) {
    this.target = target;

    target.rvReceivable = Utils.findRequiredViewAsType(source, R.id.rv_fragment_receivable, "field 'rvReceivable'", RecyclerView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_fragment_receivable_msg, "field 'tvMsg'", TextView.class);
    target.tvTotalDebt = Utils.findRequiredViewAsType(source, R.id.tv_total_debt_frg_receivable, "field 'tvTotalDebt'", TextView.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_fragment_pager, "field 'pvLoading'", ProgressView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_data, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivableFragment target = this.target;
    // A second unbind has no target left and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the fragment.
    this.target = null;

    target.rvReceivable = null;
    target.tvMsg = null;
    target.tvTotalDebt = null;
    target.pvLoading = null;
    target.swipeRefresh = null;
  }
}
