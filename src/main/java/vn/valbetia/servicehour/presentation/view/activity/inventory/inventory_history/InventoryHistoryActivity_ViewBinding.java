/*
 * Connects the three view fields of InventoryHistoryActivity to views found by id under a root
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as the root. Each lookup is required, so a missing view or a view of the wrong type
 * makes the lookup throw.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.valbetia.servicehour.R;

public class InventoryHistoryActivity_ViewBinding implements Unbinder {
    private InventoryHistoryActivity target;

    @UiThread
    public InventoryHistoryActivity_ViewBinding(InventoryHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InventoryHistoryActivity_ViewBinding(InventoryHistoryActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_activity_inventory_history, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_inventory_history, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InventoryHistoryActivity target = this.target;
        // A second unbind throws, because the first call clears target before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
