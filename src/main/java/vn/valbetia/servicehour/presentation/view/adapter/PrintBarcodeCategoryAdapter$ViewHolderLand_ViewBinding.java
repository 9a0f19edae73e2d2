/*
 * ButterKnife binding for the landscape category holder: the constructor finds the category name
 * TextView in the row and assigns it, throwing if it is missing or of another type, and unbind
 * clears it.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PrintBarcodeCategoryAdapter$ViewHolderLand_ViewBinding implements Unbinder {
  private PrintBarcodeCategoryAdapter.ViewHolderLand target;

  @UiThread
  public PrintBarcodeCategoryAdapter$ViewHolderLand_ViewBinding(
      PrintBarcodeCategoryAdapter.ViewHolderLand target, View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintBarcodeCategoryAdapter.ViewHolderLand target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
  }
}
