/*
 * Binds PricePolicyActivity's progress view, toolbar and list to its fields by id, and clears them
 * on unbind; a second unbind throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class PricePolicyActivity_ViewBinding implements Unbinder {
    private PricePolicyActivity target;

    @UiThread
    public PricePolicyActivity_ViewBinding(PricePolicyActivity target) {
        // Uses the window's decor view as the search root, so the whole activity content is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PricePolicyActivity_ViewBinding(PricePolicyActivity target, View source) {
        this.target = target;
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'mProgressView'", ProgressView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.rvPricePolicy = Utils.findRequiredViewAsType(source, R.id.rvPricePolicy, "field 'rvPricePolicy'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        PricePolicyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mProgressView = null;
        target.mToolbar = null;
        target.rvPricePolicy = null;
    }
}
