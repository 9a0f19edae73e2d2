/*
 * Assigns the fragment's category RecyclerView, found by id under the given root view, and clears
 * that field when unbound, allowing only one unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateComboFragment_ViewBinding implements Unbinder {
  private CreateComboFragment target;

  @UiThread
  public CreateComboFragment_ViewBinding(CreateComboFragment target, View source) {
    this.target = target;

    // Throws if rv_categories is missing from the inflated layout or is not a RecyclerView.
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateComboFragment target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategories = null;
  }
}
