/*
 * Binds and releases the fragment's single view field. The constructor looks up R.id.rv_categories
 * in the given root view and assigns it to rvCategories, failing if the view is absent or of
 * another type; unbind clears it.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateCategoryFragment_ViewBinding implements Unbinder {
  private CreateCategoryFragment target;

  @UiThread
  public CreateCategoryFragment_ViewBinding(CreateCategoryFragment target, View source) {
    this.target = target;

    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCategoryFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategories = null;
  }
}
