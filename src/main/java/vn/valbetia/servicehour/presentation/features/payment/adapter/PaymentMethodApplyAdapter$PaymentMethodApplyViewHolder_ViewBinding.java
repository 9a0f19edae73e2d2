/*
 * Connects a PaymentMethodApplyViewHolder to the seven views of one split-payment row: icon,
 * remove button, method name, amount, the two tappable layouts and the divider. Each is found by
 * id in source and stored in the holder's field. unbind nulls every one of these fields, and it
 * can run only once per binding object.
 */
package vn.valbetia.servicehour.presentation.features.payment.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PaymentMethodApplyAdapter$PaymentMethodApplyViewHolder_ViewBinding implements Unbinder {
    private PaymentMethodApplyAdapter.PaymentMethodApplyViewHolder target;

    @UiThread
    public PaymentMethodApplyAdapter$PaymentMethodApplyViewHolder_ViewBinding(
            PaymentMethodApplyAdapter.PaymentMethodApplyViewHolder target, View source) {
        this.target = target;

        // Each required lookup fails with an exception if its id is missing from source or the
        // view has another class. The quoted text names the field in the error.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_payment_apply_icon, "field 'ivIcon'", ImageView.class);
        target.ibtRemove = Utils.findRequiredViewAsType(source, R.id.ibt_item_payment_apply_remove, "field 'ibtRemove'", ImageButton.class);
        target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_item_payment_name_type, "field 'tvNameType'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_cash, "field 'tvValue'", TextView.class);
        target.lnlChangePayMethod = Utils.findRequiredViewAsType(source, R.id.lnl_item_payment_apply_change_method, "field 'lnlChangePayMethod'", LinearLayout.class);
        target.lnlChangeValue = Utils.findRequiredViewAsType(source, R.id.lnl_item_payment_apply_change_value, "field 'lnlChangeValue'", LinearLayout.class);
        // The divider is looked up as a plain View because only its background color is ever
        // changed.
        target.line = Utils.findRequiredView(source, R.id.line_item_payment_apply, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentMethodApplyAdapter.PaymentMethodApplyViewHolder target = this.target;
        // A repeated unbind fails here, because target was already cleared by the earlier call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.ibtRemove = null;
        target.tvNameType = null;
        target.tvValue = null;
        target.lnlChangePayMethod = null;
        target.lnlChangeValue = null;
        target.line = null;
    }
}
