/*
 * Finds the activity's pager, tab layout and toolbar by id in a view tree, assigns them to its
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view. findRequiredViewAsType fails when an id is missing or has the wrong type. unbind may
 * run only once, since a second call finds no target and throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.valbetia.servicehour.R;

public class PeriodicTransactionActivity_ViewBinding implements Unbinder {
  private PeriodicTransactionActivity target;

  @UiThread
  public PeriodicTransactionActivity_ViewBinding(PeriodicTransactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeriodicTransactionActivity_ViewBinding(PeriodicTransactionActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_act_periodic_transaction, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_act_periodic_transaction, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodicTransactionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind detectable.
    this.target = null;

    target.viewpager = null;
    target.tabLayout = null;
    target.toolbar = null;
  }
}
