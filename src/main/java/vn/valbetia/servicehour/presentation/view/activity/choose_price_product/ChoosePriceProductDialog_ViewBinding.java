/*
 * Connects the six view fields of ChoosePriceProductDialog to views found by id in an inflated
 * layout, and clears them again on unbind. The constructor fills the fields at bind time, and
 * unbind may run only once for each binding.
 */
package vn.valbetia.servicehour.presentation.view.activity.choose_price_product;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ChoosePriceProductDialog_ViewBinding implements Unbinder {
    private ChoosePriceProductDialog target;

    @UiThread
    public ChoosePriceProductDialog_ViewBinding(ChoosePriceProductDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type, so
        // the layout must contain all six views.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.radPriceDefault = Utils.findRequiredViewAsType(source, R.id.radPriceDefault, "field 'radPriceDefault'", RadioButton.class);
        target.radPrice1 = Utils.findRequiredViewAsType(source, R.id.radPrice1, "field 'radPrice1'", RadioButton.class);
        target.radPrice2 = Utils.findRequiredViewAsType(source, R.id.radPrice2, "field 'radPrice2'", RadioButton.class);
        target.radPrice3 = Utils.findRequiredViewAsType(source, R.id.radPrice3, "field 'radPrice3'", RadioButton.class);
        target.rvPricePolicy = Utils.findRequiredViewAsType(source, R.id.rvPricePolicy, "field 'rvPricePolicy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoosePriceProductDialog target = this.target;
        // A second unbind finds target already null and throws, so each binding can be used only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the dialog's references to the views.
        target.radioGroup = null;
        target.radPriceDefault = null;
        target.radPrice1 = null;
        target.radPrice2 = null;
        target.radPrice3 = null;
        target.rvPricePolicy = null;
    }
}
