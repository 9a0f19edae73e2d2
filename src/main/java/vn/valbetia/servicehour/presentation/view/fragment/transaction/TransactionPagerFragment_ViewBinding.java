/*
 * Fills the view fields of a transaction pager fragment from its inflated layout and clears them
 * again. The constructor finds each required view by id under the given root and assigns it to the
 * target. Unbind may run only once afterwards; a second call finds the target already cleared and
 * throws.
 */
package vn.valbetia.servicehour.presentation.view.fragment.transaction;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class TransactionPagerFragment_ViewBinding implements Unbinder {
  private TransactionPagerFragment target;

  @UiThread
  public TransactionPagerFragment_ViewBinding(TransactionPagerFragment target, View source) {
    this.target = target;

    target.rvTransaction = Utils.findRequiredViewAsType(source, R.id.rv_fragment_transaction_pager, "field 'rvTransaction'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_fragment_transaction_pager_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.progress_dialog_fragment_transaction_pager, "field 'pvLoading'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields means any later unbind call fails at the null
    // check instead of running twice.
    this.target = null;

    target.rvTransaction = null;
    target.swRefresh = null;
    target.pvLoading = null;
  }
}
