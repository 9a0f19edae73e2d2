/*
 * Binds and unbinds the name label of a CreateCategoryAdapter.ViewHolderPort. The constructor
 * looks up R.id.tv_category_name in the row view and stores it on the holder, and unbind clears
 * that field and drops the holder.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateCategoryAdapter$ViewHolderPort_ViewBinding implements Unbinder {
  private CreateCategoryAdapter.ViewHolderPort target;

  @UiThread
  public CreateCategoryAdapter$ViewHolderPort_ViewBinding(CreateCategoryAdapter.ViewHolderPort target,
      View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCategoryAdapter.ViewHolderPort target = this.target;
    // Nulling target on the first call makes any second unbind throw here, before the holder's
    // label field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
  }
}
