/*
 * Binds the icon and three text views of a paid-debt row onto a HistoryPaidDebtViewHolder and
 * releases them in unbind. Each binding supports one unbind; a second call throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class HistoryPaidDebtAdapter$HistoryPaidDebtViewHolder_ViewBinding implements Unbinder {
  private HistoryPaidDebtAdapter.HistoryPaidDebtViewHolder target;

  @UiThread
  public HistoryPaidDebtAdapter$HistoryPaidDebtViewHolder_ViewBinding(
      HistoryPaidDebtAdapter.HistoryPaidDebtViewHolder target, View source) {
    this.target = target;

    // Only the icon is read as an ImageView; the other three views must be TextViews in the row
    // layout.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_history_paid_debt_icon, "field 'ivIcon'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_history_paid_debt_label, "field 'tvLabel'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_history_paid_debt_amount, "field 'tvAmount'", TextView.class);
    target.tvWhowith = Utils.findRequiredViewAsType(source, R.id.tv_item_history_paid_debt_whowith, "field 'tvWhowith'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPaidDebtAdapter.HistoryPaidDebtViewHolder target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.ivIcon = null;
    target.tvLabel = null;
    target.tvAmount = null;
    target.tvWhowith = null;
  }
}
