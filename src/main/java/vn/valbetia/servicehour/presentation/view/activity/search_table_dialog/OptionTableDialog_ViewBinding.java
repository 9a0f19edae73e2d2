/*
 * Finds the six views of the table option dialog in a root view and writes them into the dialog's
 * fields, then clears them on unbind. One binding object can be unbound only once; a second call
 * throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_table_dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class OptionTableDialog_ViewBinding implements Unbinder {
    private OptionTableDialog target;

    @UiThread
    public OptionTableDialog_ViewBinding(OptionTableDialog target, View source) {
        this.target = target;

        target.llCustomerInfo = Utils.findRequiredViewAsType(source, R.id.ll_customer_info, "field 'llCustomerInfo'", LinearLayout.class);
        target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
        // The only untyped lookup, because the field is a plain View; it still throws if the id is
        // absent.
        target.viewMore = Utils.findRequiredView(source, R.id.viewMore, "field 'viewMore'");
        target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btnRemove'", Button.class);
        target.llSubMenu = Utils.findRequiredViewAsType(source, R.id.ll_sub_menu, "field 'llSubMenu'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionTableDialog target = this.target;
        // The target stays set from construction until unbind, so null here means unbind has
        // already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the dialog's view fields are null, so no code may touch them after
        // unbinding.
        target.llCustomerInfo = null;
        target.tvTableName = null;
        target.tvCustomerName = null;
        target.viewMore = null;
        target.btnRemove = null;
        target.llSubMenu = null;
    }
}
