/*
 * Binds a price-policy row's title text and remove icon to the holder's fields, and clears them on
 * unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PricePolicyAdapter$PricePolicyViewHolder_ViewBinding implements Unbinder {
    private PricePolicyAdapter.PricePolicyViewHolder target;

    @UiThread
    public PricePolicyAdapter$PricePolicyViewHolder_ViewBinding(PricePolicyAdapter.PricePolicyViewHolder target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_advance_title, "field 'tvTitle'", TextView.class);
        target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove_item_advance, "field 'ivRemove'", ImageView.class);
    }

    @CallSuper
    public void unbind() {
        PricePolicyAdapter.PricePolicyViewHolder target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.ivRemove = null;
    }
}
