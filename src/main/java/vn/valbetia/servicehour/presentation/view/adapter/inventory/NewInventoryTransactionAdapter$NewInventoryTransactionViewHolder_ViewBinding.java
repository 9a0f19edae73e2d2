/*
 * Connects a NewInventoryTransactionViewHolder to the nine views of one editable transaction row
 * and later releases them. The constructor assigns each holder field from the row view; unbind
 * drops the holder reference first and then clears every field, so a second unbind fails at the
 * null check.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class NewInventoryTransactionAdapter$NewInventoryTransactionViewHolder_ViewBinding implements Unbinder {
  private NewInventoryTransactionAdapter.NewInventoryTransactionViewHolder target;

  @UiThread
  public NewInventoryTransactionAdapter$NewInventoryTransactionViewHolder_ViewBinding(
      NewInventoryTransactionAdapter.NewInventoryTransactionViewHolder target, View source) {
    // The holder is kept so unbind can reach its fields again.
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes construction fail,
    // and the quoted field name is what the failure message names.
    target.tvInputUnit = Utils.findRequiredViewAsType(source, R.id.tv_new_inventory_transaction_input_unit, "field 'tvInputUnit'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_new_inventory_transaction_name, "field 'tvName'", TextView.class);
    target.edtDisplayUnit = Utils.findRequiredViewAsType(source, R.id.edt_item_new_inventory_transaction_display_unit, "field 'edtDisplayUnit'", EditText.class);
    target.edtQuantity = Utils.findRequiredViewAsType(source, R.id.edt_item_new_inventory_transaction_quantity, "field 'edtQuantity'", EditText.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_item_new_inventory_transaction_price, "field 'edtPrice'", EditText.class);
    target.edtConvert = Utils.findRequiredViewAsType(source, R.id.edt_item_new_inventory_transaction_convert, "field 'edtConvert'", EditText.class);
    target.tvPrimaryUnit = Utils.findRequiredViewAsType(source, R.id.tv_new_inventory_transaction_primary_unit, "field 'tvPrimaryUnit'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_item_new_inventory_transaction_remove, "field 'ivRemove'", ImageView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_new_inventory_transaction_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInventoryTransactionAdapter.NewInventoryTransactionViewHolder target = this.target;
    // The null check makes unbind one-shot; calling it twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInputUnit = null;
    target.tvName = null;
    target.edtDisplayUnit = null;
    target.edtQuantity = null;
    target.edtPrice = null;
    target.edtConvert = null;
    target.tvPrimaryUnit = null;
    target.ivRemove = null;
    target.tvUnit = null;
  }
}
