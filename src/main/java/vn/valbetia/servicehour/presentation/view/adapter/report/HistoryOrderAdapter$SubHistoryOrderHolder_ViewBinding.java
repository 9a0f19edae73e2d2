/*
 * Binds the order row holder of the history order list to its views. The constructor looks up five
 * text views and one divider by id in the inflated row and stores them on the holder's fields.
 * unbind sets those fields back to null and can succeed only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class HistoryOrderAdapter$SubHistoryOrderHolder_ViewBinding implements Unbinder {
  private HistoryOrderAdapter.SubHistoryOrderHolder target;

  @UiThread
  public HistoryOrderAdapter$SubHistoryOrderHolder_ViewBinding(
      HistoryOrderAdapter.SubHistoryOrderHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different type, and
    // the quoted field name appears in the error message.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_history_order_item_total, "field 'tvTotal'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_history_order_item_status, "field 'tvStatus'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_history_order_item_id_bill, "field 'tvBill'", TextView.class);
    target.tvNumFoods = Utils.findRequiredViewAsType(source, R.id.tv_history_order_item_num_foods, "field 'tvNumFoods'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_history_order_item_time, "field 'tvTime'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_history_order_item_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderAdapter.SubHistoryOrderHolder target = this.target;
    // Setting the target to null before clearing the fields makes a repeated unbind throw instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvStatus = null;
    target.tvBill = null;
    target.tvNumFoods = null;
    target.tvTime = null;
    target.vLine = null;
  }
}
