/*
 * Binds the two images and three texts of a transaction row to its holder. The constructor
 * resolves each id against the inflated row, and unbind nulls all five fields, after which a
 * second unbind throws IllegalStateException.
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

public class InventoryTransactionDetailAdapter$SubTransactionHolder_ViewBinding implements Unbinder {
  private InventoryTransactionDetailAdapter.SubTransactionHolder target;

  @UiThread
  public InventoryTransactionDetailAdapter$SubTransactionHolder_ViewBinding(
      InventoryTransactionDetailAdapter.SubTransactionHolder target, View source) {
    this.target = target;

    // This id is requested as an ImageView, so the row layout must declare an ImageView under it;
    // otherwise creating the holder throws IllegalStateException naming ivIconCategory.
    target.ivIconCategory = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_sub_icon, "field 'ivIconCategory'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_sub_category, "field 'tvCategory'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_sub_note, "field 'tvNote'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_fragment_transaction_pager_sub_total, "field 'tvTotal'", TextView.class);
    // ivLocal is bound so the adapter can hide it during each bind.
    target.ivLocal = Utils.findRequiredViewAsType(source, R.id.iv_item_fragment_transaction_pager_sub_local, "field 'ivLocal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryTransactionDetailAdapter.SubTransactionHolder target = this.target;
    // The null check turns a double unbind into an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconCategory = null;
    target.tvCategory = null;
    target.tvNote = null;
    target.tvTotal = null;
    target.ivLocal = null;
  }
}
