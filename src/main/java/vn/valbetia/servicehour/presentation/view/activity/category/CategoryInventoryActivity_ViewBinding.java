/*
 * Fills CategoryInventoryActivity's five @BindView fields from its view tree and sets them back to
 * null on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.victor.loading.rotate.RotateLoading;

import vn.valbetia.servicehour.R;

public class CategoryInventoryActivity_ViewBinding implements Unbinder {
  private CategoryInventoryActivity target;

  /**
   * For an activity, the window's decor view is used as the root for the lookups, so any view in
   * the content layout can be found.
   */
  @UiThread
  public CategoryInventoryActivity_ViewBinding(CategoryInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryInventoryActivity_ViewBinding(CategoryInventoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_activity_category_inventory, "field 'swipe'", SwipeRefreshLayout.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_activity_category_inventory, "field 'rvCategory'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.rotate_activity_category_inventory, "field 'loading'", RotateLoading.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab_activity_category_inventory, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryInventoryActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are set to null, the activity's dismiss skips these views because of its
    // null checks.
    target.toolbar = null;
    target.swipe = null;
    target.rvCategory = null;
    target.loading = null;
    target.fab = null;
  }
}
