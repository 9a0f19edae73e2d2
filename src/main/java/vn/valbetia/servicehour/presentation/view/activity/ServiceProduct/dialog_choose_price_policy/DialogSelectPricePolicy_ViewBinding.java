/*
 * Assigns DialogSelectPricePolicy's RecyclerView and add-button fields from views found by id
 * under a given root view, and sets them back to null on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.dialog_choose_price_policy;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DialogSelectPricePolicy_ViewBinding implements Unbinder {
    private DialogSelectPricePolicy target;

    @UiThread
    public DialogSelectPricePolicy_ViewBinding(DialogSelectPricePolicy target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and puts
        // the quoted field name in the message.
        target.rvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rvPaymentMethod, "field 'rvPaymentMethod'", RecyclerView.class);
        target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    }

    @CallSuper
    public void unbind() {
        DialogSelectPricePolicy target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvPaymentMethod = null;
        target.imgAdd = null;
    }
}
