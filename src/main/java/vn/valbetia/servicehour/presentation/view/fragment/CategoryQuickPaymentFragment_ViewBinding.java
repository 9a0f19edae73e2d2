/*
 * Binds the RecyclerView field of CategoryQuickPaymentFragment from its inflated layout and clears
 * it again. The constructor fails with a message naming the field if the view is missing or has
 * the wrong type. unbind nulls the field and the target, so calling it twice throws.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CategoryQuickPaymentFragment_ViewBinding implements Unbinder {
    private CategoryQuickPaymentFragment target;

    @UiThread
    public CategoryQuickPaymentFragment_ViewBinding(CategoryQuickPaymentFragment target, View source) {
        this.target = target;

        target.rvShowOrderCategory = Utils.findRequiredViewAsType(source, R.id.rv_show_order_category, "field 'rvShowOrderCategory'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryQuickPaymentFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvShowOrderCategory = null;
    }
}
