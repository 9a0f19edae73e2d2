/*
 * Fills the suggested-cash row holder's tvDenomination field from the row view and clears it on
 * unbind. The adapter's ViewHolder constructor invokes it through ButterKnife.bind.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CurrencyDenominationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CurrencyDenominationAdapter.ViewHolder target;

    @UiThread
    public CurrencyDenominationAdapter$ViewHolder_ViewBinding(CurrencyDenominationAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws at bind time if the row layout has no TextView with this id.
        target.tvDenomination = Utils.findRequiredViewAsType(source, R.id.tv_denomination, "field 'tvDenomination'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrencyDenominationAdapter.ViewHolder target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDenomination = null;
    }
}
