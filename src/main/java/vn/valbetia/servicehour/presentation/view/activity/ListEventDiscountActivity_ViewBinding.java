/*
 * Binds the ListEventDiscountActivity's toolbar, empty-list placeholder and discount RecyclerView
 * into its fields, and clears them on unbind. The one-argument constructor searches the window's
 * decor view, while the other searches the root view passed in. Each lookup is required, so a
 * missing view or a view of the wrong type throws during construction. After unbind the fields are
 * null, and unbind may run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListEventDiscountActivity_ViewBinding implements Unbinder {

    private ListEventDiscountActivity target;

    @UiThread
    public ListEventDiscountActivity_ViewBinding(ListEventDiscountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListEventDiscountActivity_ViewBinding(ListEventDiscountActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.containers = Utils.findRequiredViewAsType(source, R.id.containers_list_event_empty, "field 'containers'", RelativeLayout.class);
        target.mListEvent = Utils.findRequiredViewAsType(source, R.id.rv_list_event_discount, "field 'mListEvent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListEventDiscountActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.containers = null;
        target.mListEvent = null;
    }
}
