/*
 * Connects a ChooseInventoryAdapter.ChooseInventoryHolder to its checkbox and the layout around
 * it, and releases both on unbind. The constructor looks each view up by id in source with the
 * expected type. Unbind clears the target first and then nulls the fields, so calling it twice
 * throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ChooseInventoryAdapter$ChooseInventoryHolder_ViewBinding implements Unbinder {
    private ChooseInventoryAdapter.ChooseInventoryHolder target;

    @UiThread
    public ChooseInventoryAdapter$ChooseInventoryHolder_ViewBinding(ChooseInventoryAdapter.ChooseInventoryHolder target, View source) {
        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_item_choose_inventory, "field 'checkBox'", CheckBox.class);
        // Both views are required in the row passed as source.
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_item_choose_inventory, "field 'llMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseInventoryAdapter.ChooseInventoryHolder target = this.target;
        // A null target means this binding was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.llMain = null;
    }
}
