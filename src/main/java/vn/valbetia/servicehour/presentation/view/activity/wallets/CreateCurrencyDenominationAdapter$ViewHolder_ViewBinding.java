/*
 * Fills the row holder's tvDenomination field from the row view and nulls it on unbind. The
 * adapter's ViewHolder constructor creates it through ButterKnife.bind.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateCurrencyDenominationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CreateCurrencyDenominationAdapter.ViewHolder target;

    @UiThread
    public CreateCurrencyDenominationAdapter$ViewHolder_ViewBinding(CreateCurrencyDenominationAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout lacks a TextView with this id.
        target.tvDenomination = Utils.findRequiredViewAsType(source, R.id.tv_denomination, "field 'tvDenomination'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateCurrencyDenominationAdapter.ViewHolder target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDenomination = null;
    }
}
