/*
 * Wires a ChooseCategoryTransactionActivity's view fields to views found in its layout, and clears
 * them again on unbind. The one-argument constructor passes the activity window's decor view as
 * the search root to the two-argument constructor, which fills viewpager, tabLayout and toolbar.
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

public class ChooseCategoryTransactionActivity_ViewBinding implements Unbinder {
  private ChooseCategoryTransactionActivity target;

  @UiThread
  public ChooseCategoryTransactionActivity_ViewBinding(
      ChooseCategoryTransactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCategoryTransactionActivity_ViewBinding(ChooseCategoryTransactionActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; if the view
    // is absent, the error names the quoted field.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_choose_transaction_category, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_activity_choose_transaction_category, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCategoryTransactionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before clearing the fields means a second unbind call fails the
    // null check above and throws.
    this.target = null;

    target.viewpager = null;
    target.tabLayout = null;
    target.toolbar = null;
  }
}
