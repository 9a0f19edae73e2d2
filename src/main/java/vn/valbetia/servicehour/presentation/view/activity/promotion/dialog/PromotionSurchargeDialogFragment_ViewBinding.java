/*
 * Connects the surcharge dialog's list, Allow and Dismiss buttons, and title text to their layout
 * views for ButterKnife, and clears those four fields again on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PromotionSurchargeDialogFragment_ViewBinding implements Unbinder {
    private PromotionSurchargeDialogFragment target;

    @UiThread
    public PromotionSurchargeDialogFragment_ViewBinding(PromotionSurchargeDialogFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is absent or the view has
        // another type, so a layout change shows up here at bind time.
        target.rvPromotionSurcharge = Utils.findRequiredViewAsType(source, R.id.rvPromotionSurcharge, "field 'rvPromotionSurcharge'", RecyclerView.class);
        target.btnAllow = Utils.findRequiredViewAsType(source, R.id.btnAllow, "field 'btnAllow'", Button.class);
        target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btnDismiss, "field 'btnDismiss'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionSurchargeDialogFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPromotionSurcharge = null;
        target.btnAllow = null;
        target.btnDismiss = null;
        target.tvTitle = null;
    }
}
