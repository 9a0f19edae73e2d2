/*
 * Binding class used with ButterKnife that copies the order form's six views from the inflated
 * layout into the fragment's package-visible fields. The constructor resolves each field by id and
 * exact type and fails with the field's name if one is missing. unbind nulls the same six fields
 * and throws on a second call.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import vn.valbetia.servicehour.R;

public class DialogForOrderInteriorShop_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind clears it. Null means the binding is already spent.
     */
    private DialogForOrderInteriorShop target;

    /**
     * Must run on the UI thread. source is the view inflated from
     * layout_dialog_for_order_interior_shop in onCreateView.
     */
    @UiThread
    public DialogForOrderInteriorShop_ViewBinding(DialogForOrderInteriorShop target, View source) {
        this.target = target;

        target.et_customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name_interior_shop, "field 'et_customer_name'", EditText.class);
        target.et_customer_phone = Utils.findRequiredViewAsType(source, R.id.customer_phone_interior_shop, "field 'et_customer_phone'", EditText.class);
        target.et_customer_address = Utils.findRequiredViewAsType(source, R.id.customer_address_interior_shop, "field 'et_customer_address'", EditText.class);
        target.buttonAccept = Utils.findRequiredViewAsType(source, R.id.order_interior_shop_accept, "field 'buttonAccept'", Button.class);
        target.buttonDecline = Utils.findRequiredViewAsType(source, R.id.order_interior_shop_decline, "field 'buttonDecline'", Button.class);
        target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note_interior_shop, "field 'et_note'", TextInputEditText.class);
    }

    /**
     * Subclasses that override this must call super. target is cleared before the fields so a
     * repeated call fails fast.
     */
    @CallSuper
    @Override
    public void unbind() {
        DialogForOrderInteriorShop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_customer_name = null;
        target.et_customer_phone = null;
        target.et_customer_address = null;
        target.buttonAccept = null;
        target.buttonDecline = null;
        target.et_note = null;
    }
}
