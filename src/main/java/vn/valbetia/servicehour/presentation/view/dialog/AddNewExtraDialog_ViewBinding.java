/*
 * Looks up the extra form's name and price EditText views by id in the given root view and stores
 * them in AddNewExtraDialog's fields, and unbind() sets those fields back to null.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AddNewExtraDialog_ViewBinding implements Unbinder {
    private AddNewExtraDialog target;

    @UiThread
    public AddNewExtraDialog_ViewBinding(AddNewExtraDialog target, View source) {
        this.target = target;

        target.etExtraName = Utils.findRequiredViewAsType(source, R.id.et_extra_name, "field 'etExtraName'", EditText.class);
        target.etExtraPrice = Utils.findRequiredViewAsType(source, R.id.et_extra_price, "field 'etExtraPrice'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNewExtraDialog target = this.target;
        // Clearing target on the first call makes a second unbind() throw instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etExtraName = null;
        target.etExtraPrice = null;
    }
}
