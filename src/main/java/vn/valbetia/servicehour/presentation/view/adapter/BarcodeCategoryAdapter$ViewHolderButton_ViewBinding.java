/*
 * Connects a ViewHolderButton to its layout. The constructor finds the btn_add view under source
 * and stores it in the holder's btAddCategory field. unbind clears that field and the kept holder
 * reference.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class BarcodeCategoryAdapter$ViewHolderButton_ViewBinding implements Unbinder {
  private BarcodeCategoryAdapter.ViewHolderButton target;

  @UiThread
  public BarcodeCategoryAdapter$ViewHolderButton_ViewBinding(
      BarcodeCategoryAdapter.ViewHolderButton target, View source) {
    this.target = target;

    target.btAddCategory = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btAddCategory'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarcodeCategoryAdapter.ViewHolderButton target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of clearing
    // the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btAddCategory = null;
  }
}
