/*
 * Connects InventoryDetailActivity's toolbar, tab layout and view pager fields to its layout
 * views, and clears them again on unbind. Each lookup fails if its id is missing or the view has
 * another type, so construction must follow setContentView. unbind may be called only once per
 * instance.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.valbetia.servicehour.R;

public class InventoryDetailActivity_ViewBinding implements Unbinder {
    private InventoryDetailActivity target;

    @UiThread
    public InventoryDetailActivity_ViewBinding(InventoryDetailActivity target) {
        // The window's decor view contains all content set on the activity, so every bound id is
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InventoryDetailActivity_ViewBinding(InventoryDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view cannot be cast to the given class.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_activity_inventory_detail, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_inventory_detail, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InventoryDetailActivity target = this.target;
        // target doubles as the bound flag, so a repeated unbind throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
