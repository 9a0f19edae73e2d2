/*
 * Connects a CheckingInventoryViewHolder to the five views of its row: the name, current quantity
 * and primary unit labels, the editable real count and the remove icon. The constructor assigns
 * each field by looking it up by id in source with the expected widget type, and unbind later
 * nulls them all. Unbind works once per binding: it clears target first, so a second call throws
 * IllegalStateException.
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

public class CheckingInventoryAdapter$CheckingInventoryViewHolder_ViewBinding implements Unbinder {
    private CheckingInventoryAdapter.CheckingInventoryViewHolder target;

    @UiThread
    public CheckingInventoryAdapter$CheckingInventoryViewHolder_ViewBinding(CheckingInventoryAdapter.CheckingInventoryViewHolder target, View source) {
        this.target = target;

        // Every lookup is required and searches source's view tree by id.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_checking_inventory_name, "field 'tvName'", TextView.class);
        target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_item_checking_inventory_quantity, "field 'tvCurrent'", TextView.class);
        target.tvPrimaryUnit = Utils.findRequiredViewAsType(source, R.id.tv_item_checking_inventory_primary_unit, "field 'tvPrimaryUnit'", TextView.class);
        target.edtReal = Utils.findRequiredViewAsType(source, R.id.edt_item_checking_inventory_real, "field 'edtReal'", EditText.class);
        target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_item_checking_inventory_remove, "field 'ivRemove'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckingInventoryAdapter.CheckingInventoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding keeps no reference to the holder afterwards.
        this.target = null;

        target.tvName = null;
        target.tvCurrent = null;
        target.tvPrimaryUnit = null;
        target.edtReal = null;
        target.ivRemove = null;
    }
}
