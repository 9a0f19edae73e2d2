/*
 * Looks up the radio button and detail icon of one price group row by id and assigns them to that
 * row's view holder; unbind sets both fields to null and drops the holder.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.dialog_choose_price_policy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class GroupPricePolicyAdapter$PaymentMethodViewHolder_ViewBinding implements Unbinder {
    private GroupPricePolicyAdapter.PaymentMethodViewHolder target;

    @UiThread
    public GroupPricePolicyAdapter$PaymentMethodViewHolder_ViewBinding(GroupPricePolicyAdapter.PaymentMethodViewHolder target, View source) {
        this.target = target;

        // The img_detail id fills imgDetail; a missing view or one of the wrong type makes the
        // lookup throw with the field name.
        target.radPaymentMethod = Utils.findRequiredViewAsType(source, R.id.radPaymentMethod, "field 'radPaymentMethod'", RadioButton.class);
        target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);
    }

    @CallSuper
    public void unbind() {
        GroupPricePolicyAdapter.PaymentMethodViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.radPaymentMethod = null;
        target.imgDetail = null;
    }
}
