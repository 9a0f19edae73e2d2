/*
 * Binds the views of the paid-debt history screen into fields of HistoryPaidDebtActivity with
 * ButterKnife, and clears those fields again on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.Debts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class HistoryPaidDebtActivity_ViewBinding implements Unbinder {
  private HistoryPaidDebtActivity target;

  @UiThread
  public HistoryPaidDebtActivity_ViewBinding(HistoryPaidDebtActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // each required lookup throws when its id is missing or has the wrong type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryPaidDebtActivity_ViewBinding(HistoryPaidDebtActivity target, View source) {
    this.target = target;

    target.rvHistoryPaidDebt = Utils.findRequiredViewAsType(source, R.id.rv_act_history_paid_debt, "field 'rvHistoryPaidDebt'", RecyclerView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg_act_history_paid_debt, "field 'tvMsg'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_act_history_paid_debt, "field 'tvTotal'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_fragment_pager, "field 'pvLoading'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPaidDebtActivity target = this.target;
    // A second unbind call fails here, because the first call nulls the target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistoryPaidDebt = null;
    target.tvMsg = null;
    target.tvTotal = null;
    target.toolbar = null;
    target.pvLoading = null;
  }
}
