/*
 * Binds SelectMenuFragment's two RecyclerView fields to the list_products and list_categories
 * views of the inflated layout, and unbind sets both back to null.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SelectMenuFragment_ViewBinding implements Unbinder {
  private SelectMenuFragment target;

  @UiThread
  public SelectMenuFragment_ViewBinding(SelectMenuFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, so the layout must
    // hold both lists.
    target.rvListProduct = Utils.findRequiredViewAsType(source, R.id.list_products, "field 'rvListProduct'", RecyclerView.class);
    target.rvListCategories = Utils.findRequiredViewAsType(source, R.id.list_categories, "field 'rvListCategories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.rvListProduct = null;
    target.rvListCategories = null;
  }
}
