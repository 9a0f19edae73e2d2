/*
 * Connects CreateCategoryNewFragment's rvCategories field to the R.id.rv_categories view when
 * ButterKnife.bind runs, and clears it again in unbind.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateCategoryNewFragment_ViewBinding implements Unbinder {
  private CreateCategoryNewFragment target;

  @UiThread
  public CreateCategoryNewFragment_ViewBinding(CreateCategoryNewFragment target, View source) {
    this.target = target;

    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCategoryNewFragment target = this.target;
    // unbind works only once: the target reference is dropped first, so a second call throws
    // instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategories = null;
  }
}
