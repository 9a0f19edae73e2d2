/*
 * Finds the transaction fragment's four views by resource id inside its inflated layout and
 * assigns them to the fragment's fields, then clears them on unbind. Each lookup is required and
 * throws if a view is missing or has the wrong type.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class TransactionInShiftFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private TransactionInShiftFragment target;

  @UiThread
  public TransactionInShiftFragment_ViewBinding(TransactionInShiftFragment target, View source) {
    this.target = target;

    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvTotalCash = Utils.findRequiredViewAsType(source, R.id.tvTotalCash, "field 'tvTotalCash'", TextView.class);
    target.tvTitleTotalInCashBox = Utils.findRequiredViewAsType(source, R.id.tvTitleTotalInCashBox, "field 'tvTitleTotalInCashBox'", TextView.class);
    target.rcvInfoTransaction = Utils.findRequiredViewAsType(source, R.id.rcv_info_transaction, "field 'rcvInfoTransaction'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionInShiftFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetail = null;
    target.tvTotalCash = null;
    target.tvTitleTotalInCashBox = null;
    target.rcvInfoTransaction = null;
  }
}
