/*
 * Binds the ListOrderTableActivity's toolbar into its field, searching the window's decor view or
 * a given root view, and clears it on unbind. The lookup is required, so a missing or wrongly
 * typed toolbar throws during construction. A second unbind throws because target is already null.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ListOrderTableActivity_ViewBinding implements Unbinder {

    private ListOrderTableActivity target;

    @UiThread
    public ListOrderTableActivity_ViewBinding(ListOrderTableActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListOrderTableActivity_ViewBinding(ListOrderTableActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListOrderTableActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
