/*
 * Fills the activity's toolbar and recycler view fields from the inflated layout, and nulls them
 * again on unbind. The one-argument constructor works only after setContentView, because it
 * searches the window's decor view.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ChooseCurrencyUnitActivity_ViewBinding implements Unbinder {
    private ChooseCurrencyUnitActivity target;

    @UiThread
    public ChooseCurrencyUnitActivity_ViewBinding(ChooseCurrencyUnitActivity target) {
        // Uses the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCurrencyUnitActivity_ViewBinding(ChooseCurrencyUnitActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
        // layout change fails here, at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvCurrencyUnit = Utils.findRequiredViewAsType(source, R.id.rv_currency_unit, "field 'rvCurrencyUnit'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCurrencyUnitActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvCurrencyUnit = null;
    }
}
