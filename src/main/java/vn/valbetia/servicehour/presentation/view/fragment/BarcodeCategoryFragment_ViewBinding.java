/*
 * Binds BarcodeCategoryFragment.rvCategories to the R.id.rv_categories view of the inflated layout
 * when ButterKnife.bind runs, and clears it again on unbind.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class BarcodeCategoryFragment_ViewBinding implements Unbinder {
    private BarcodeCategoryFragment target;

    @UiThread
    public BarcodeCategoryFragment_ViewBinding(BarcodeCategoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type, naming the
        // field in the message.
        target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BarcodeCategoryFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCategories = null;
    }
}
