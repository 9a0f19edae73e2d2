/*
 * Binds and releases the guide dialog's Allow button for ButterKnife. The constructor looks up
 * btnAllow in the inflated view and fails if that id is missing or is not a Button; unbind clears
 * the field.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PromotionGuideDialogFragment_ViewBinding implements Unbinder {
    private PromotionGuideDialogFragment target;

    @UiThread
    public PromotionGuideDialogFragment_ViewBinding(PromotionGuideDialogFragment target, View source) {
        this.target = target;

        target.btnAllow = Utils.findRequiredViewAsType(source, R.id.btnAllow, "field 'btnAllow'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionGuideDialogFragment target = this.target;
        // A second unbind throws, because the first call has already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAllow = null;
    }
}
