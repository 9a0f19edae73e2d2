/*
 * Binds and clears the toolbar field of a FilterAdvance. The one-argument constructor uses the
 * activity window's decor view as the root to search.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class FilterAdvance_ViewBinding implements Unbinder {
    private FilterAdvance target;

    @UiThread
    public FilterAdvance_ViewBinding(FilterAdvance target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterAdvance_ViewBinding(FilterAdvance target, View source) {
        this.target = target;

        // Throws IllegalStateException naming 'toolbar' if the id is absent from source.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterAdvance target = this.target;
        // Clearing twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
