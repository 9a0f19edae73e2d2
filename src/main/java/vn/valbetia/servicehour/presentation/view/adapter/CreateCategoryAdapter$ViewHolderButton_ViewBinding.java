/*
 * Binds and unbinds the add button of a CreateCategoryAdapter.ViewHolderButton. The constructor
 * looks up R.id.btn_add in the row view and stores it on the holder, and unbind clears that field
 * and drops the holder.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateCategoryAdapter$ViewHolderButton_ViewBinding implements Unbinder {
  private CreateCategoryAdapter.ViewHolderButton target;

  @UiThread
  public CreateCategoryAdapter$ViewHolderButton_ViewBinding(CreateCategoryAdapter.ViewHolderButton target,
      View source) {
    this.target = target;

    target.btAddCategory = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btAddCategory'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCategoryAdapter.ViewHolderButton target = this.target;
    // Nulling target on the first call makes any second unbind throw here, before the holder's
    // button field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btAddCategory = null;
  }
}
