/*
 * Fills the activity's toolbar, RecyclerView and empty-text fields from the layout by id, and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType throws when a view is missing or has another type, and names the field in
 * the message.
 */
package vn.valbetia.servicehour.presentation.view.activity.product_default_table.view_list_foods_default;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListFoodsDefaultSelectedActivity_ViewBinding implements Unbinder {
    private ListFoodsDefaultSelectedActivity target;

    @UiThread
    public ListFoodsDefaultSelectedActivity_ViewBinding(ListFoodsDefaultSelectedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListFoodsDefaultSelectedActivity_ViewBinding(ListFoodsDefaultSelectedActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvListFoodsSelected = Utils.findRequiredViewAsType(source, R.id.rvListFoodsSelected, "field 'rvListFoodsSelected'", RecyclerView.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tvEmptyData, "field 'tvEmptyData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListFoodsDefaultSelectedActivity target = this.target;
        // target is set to null after the first unbind, so a second call fails here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvListFoodsSelected = null;
        target.tvEmptyData = null;
    }
}
