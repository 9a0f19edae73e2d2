/*
 * Binds the four TextView fields of a CategoryChildViewHolder to views found in the row by id, and
 * clears them again on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CategoryChildViewHolder_ViewBinding implements Unbinder {
    private CategoryChildViewHolder target;

    @UiThread
    public CategoryChildViewHolder_ViewBinding(CategoryChildViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing from the layout or is not a
        // TextView, and the message names the field.
        target.tvShowProductName = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_name, "field 'tvShowProductName'", TextView.class);
        target.tvShowProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_price, "field 'tvShowProductPrice'", TextView.class);
        target.tvShowProductQuantity = Utils.findRequiredViewAsType(source, R.id.tv_show_order_product_quantity, "field 'tvShowProductQuantity'", TextView.class);
        target.tvCatgoryName = Utils.findRequiredViewAsType(source, R.id.txt_category_name, "field 'tvCatgoryName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryChildViewHolder target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field so the holder no longer keeps references to the row's views.
        target.tvShowProductName = null;
        target.tvShowProductPrice = null;
        target.tvShowProductQuantity = null;
        target.tvCatgoryName = null;
    }
}
