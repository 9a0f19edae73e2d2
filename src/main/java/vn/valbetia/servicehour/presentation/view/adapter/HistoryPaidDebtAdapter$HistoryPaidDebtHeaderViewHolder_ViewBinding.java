/*
 * Binds the four text views of a date section header (day of month, day of week, month and year,
 * total) onto a HistoryPaidDebtHeaderViewHolder. unbind clears them again, and it can succeed only
 * once per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class HistoryPaidDebtAdapter$HistoryPaidDebtHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private HistoryPaidDebtAdapter.HistoryPaidDebtHeaderViewHolder target;

  @UiThread
  public HistoryPaidDebtAdapter$HistoryPaidDebtHeaderViewHolder_ViewBinding(
      HistoryPaidDebtAdapter.HistoryPaidDebtHeaderViewHolder target, View source) {
    this.target = target;

    // Each view is looked up by id inside source and cast to TextView; a missing or wrongly typed
    // view makes the lookup fail rather than leave a null field.
    target.tvDateOfMonth = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_dayofmonth, "field 'tvDateOfMonth'", TextView.class);
    target.tvDateOfWeek = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_dayofweek, "field 'tvDateOfWeek'", TextView.class);
    target.tvMonthYear = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_monthyear, "field 'tvMonthYear'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_section_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPaidDebtAdapter.HistoryPaidDebtHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is forgotten before its fields are cleared, so a second call throws above instead
    // of running the clearing again.
    this.target = null;

    target.tvDateOfMonth = null;
    target.tvDateOfWeek = null;
    target.tvMonthYear = null;
    target.tvTotal = null;
  }
}
