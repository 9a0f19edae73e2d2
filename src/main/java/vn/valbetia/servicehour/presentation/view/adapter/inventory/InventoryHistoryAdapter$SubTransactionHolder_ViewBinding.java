/*
 * Binds a transaction-row holder to its row view: the constructor fills two ImageView fields and
 * three TextView fields from ids inside source. unbind detaches the holder and clears those same
 * five fields, so the holder no longer references the row views.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class InventoryHistoryAdapter$SubTransactionHolder_ViewBinding implements Unbinder {
  private InventoryHistoryAdapter.SubTransactionHolder target;

  @UiThread
  public InventoryHistoryAdapter$SubTransactionHolder_ViewBinding(InventoryHistoryAdapter.SubTransactionHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not an ImageView, and the message
    // names the field. A failure on a later line leaves the earlier fields already set.
    target.ivIconCategory = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_sub_icon, "field 'ivIconCategory'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_sub_category, "field 'tvCategory'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_sub_note, "field 'tvNote'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_sub_total, "field 'tvTotal'", TextView.class);
    target.ivLocal = Utils.findRequiredViewAsType(source, R.id.iv_item_fragment_transaction_pager_sub_local, "field 'ivLocal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryHistoryAdapter.SubTransactionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields are nulled, any later unbind call throws
    // IllegalStateException.
    this.target = null;

    target.ivIconCategory = null;
    target.tvCategory = null;
    target.tvNote = null;
    target.tvTotal = null;
    target.ivLocal = null;
  }
}
