/*
 * Fills a SortFoodViewHolder's two text fields from its item view and empties them again on
 * unbind. The constructor must run first; unbind may run only once after it, because it clears the
 * held target and a second call throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter.food;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SortFoodAdapter$SortFoodViewHolder_ViewBinding implements Unbinder {
    private SortFoodAdapter.SortFoodViewHolder target;

    @UiThread
    public SortFoodAdapter$SortFoodViewHolder_ViewBinding(SortFoodAdapter.SortFoodViewHolder target, View source) {
        this.target = target;

        // Each field is found by id within source and checked against the stated widget type; the
        // quoted text names the field for error reporting.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SortFoodAdapter.SortFoodViewHolder target = this.target;
        // A null target means unbind has already run for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPrice = null;
    }
}
