/*
 * Links the payable list fragment's five view fields to views in its inflated layout by resource
 * id, and sets them back to null when unbound.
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

public class PayableFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, which also marks the binding as
   * released.
   */
  private PayableFragment target;

  @UiThread
  public PayableFragment_ViewBinding(PayableFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.rvPayable = Utils.findRequiredViewAsType(source, R.id.rv_fragment_payable, "field 'rvPayable'", RecyclerView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_fragment_payable_msg, "field 'tvMsg'", TextView.class);
    target.tvTotalDebt = Utils.findRequiredViewAsType(source, R.id.tv_total_debt_frg_payable, "field 'tvTotalDebt'", TextView.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.progess_frg_payable, "field 'pvLoading'", ProgressView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_data, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayableFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPayable = null;
    target.tvMsg = null;
    target.tvTotalDebt = null;
    target.pvLoading = null;
    target.swipeRefresh = null;
  }
}
