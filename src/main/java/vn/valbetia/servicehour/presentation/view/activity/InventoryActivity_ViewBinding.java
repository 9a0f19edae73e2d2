/*
 * ButterKnife binding for InventoryActivity. It finds the toolbar, the list and the progress view
 * under the window's decor view, or under a given root, and assigns them to the activity's fields.
 * unbind clears those fields and can run only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class InventoryActivity_ViewBinding implements Unbinder {
  private InventoryActivity target;

  @UiThread
  public InventoryActivity_ViewBinding(InventoryActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryActivity_ViewBinding(InventoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type. The quoted field
    // name appears in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvListInventory = Utils.findRequiredViewAsType(source, R.id.rv_list_inventory, "field 'rvListInventory'", RecyclerView.class);
    target.pgvLoading = Utils.findRequiredViewAsType(source, R.id.pgv_activity_inventory_loading, "field 'pgvLoading'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvListInventory = null;
    target.pgvLoading = null;
  }
}
