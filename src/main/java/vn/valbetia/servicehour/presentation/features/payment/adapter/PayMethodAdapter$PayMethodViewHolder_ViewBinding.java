/*
 * Connects a PayMethodViewHolder to the background layout, icon and name text inside one inflated
 * payment-method card, looking each view up by id. unbind sets those three holder fields back to
 * null so the holder no longer refers to the card's views.
 */
package vn.valbetia.servicehour.presentation.features.payment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PayMethodAdapter$PayMethodViewHolder_ViewBinding implements Unbinder {
    private PayMethodAdapter.PayMethodViewHolder target;

    @UiThread
    public PayMethodAdapter$PayMethodViewHolder_ViewBinding(PayMethodAdapter.PayMethodViewHolder target,
            View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing from source or the view has a
        // different class. The quoted string names the field in the error message.
        target.lnlBackground = Utils.findRequiredViewAsType(source, R.id.lnl_item_pay_method_new_design_background, "field 'lnlBackground'", LinearLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.lnl_item_pay_method_new_design_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_pay_method_new_design_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayMethodAdapter.PayMethodViewHolder target = this.target;
        // Calling unbind twice fails here, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lnlBackground = null;
        target.ivIcon = null;
        target.tvName = null;
    }
}
