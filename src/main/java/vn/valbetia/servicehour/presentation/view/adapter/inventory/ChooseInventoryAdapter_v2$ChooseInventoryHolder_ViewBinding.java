/*
 * Connects a ChooseInventoryAdapter_v2.ChooseInventoryHolder to its checkbox and surrounding
 * layout, and releases them on unbind. The constructor finds each view by id in source with the
 * expected type. Unbind clears target before nulling the fields, so only the first call succeeds
 * and any later call throws IllegalStateException.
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

public class ChooseInventoryAdapter_v2$ChooseInventoryHolder_ViewBinding implements Unbinder {
    private ChooseInventoryAdapter_v2.ChooseInventoryHolder target;

    @UiThread
    public ChooseInventoryAdapter_v2$ChooseInventoryHolder_ViewBinding(ChooseInventoryAdapter_v2.ChooseInventoryHolder target, View source) {
        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_item_choose_inventory, "field 'checkBox'", CheckBox.class);
        // Both views must exist in source, or the lookup fails.
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_item_choose_inventory, "field 'llMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseInventoryAdapter_v2.ChooseInventoryHolder target = this.target;
        // A null target means the fields were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.llMain = null;
    }
}
