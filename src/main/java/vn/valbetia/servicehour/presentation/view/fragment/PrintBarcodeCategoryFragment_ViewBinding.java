/*
 * Fills the fragment's category RecyclerView field from the inflated layout when the binding is
 * built, and clears it again in unbind, so one binding instance serves one fragment for one view
 * lifetime.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PrintBarcodeCategoryFragment_ViewBinding implements Unbinder {
  private PrintBarcodeCategoryFragment target;

  @UiThread
  public PrintBarcodeCategoryFragment_ViewBinding(PrintBarcodeCategoryFragment target,
      View source) {
    this.target = target;

    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintBarcodeCategoryFragment target = this.target;
    // target is cleared right after this check, so a second unbind finds it null and fails here;
    // each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategories = null;
  }
}
