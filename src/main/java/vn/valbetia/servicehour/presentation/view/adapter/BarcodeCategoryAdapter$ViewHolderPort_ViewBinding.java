/*
 * Connects a ViewHolderPort to its row layout. The constructor finds the tv_category_name view
 * under source and stores it in the holder's tvCategoryName field. unbind clears that field and
 * the kept holder reference.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class BarcodeCategoryAdapter$ViewHolderPort_ViewBinding implements Unbinder {
  private BarcodeCategoryAdapter.ViewHolderPort target;

  @UiThread
  public BarcodeCategoryAdapter$ViewHolderPort_ViewBinding(BarcodeCategoryAdapter.ViewHolderPort target,
      View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarcodeCategoryAdapter.ViewHolderPort target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of clearing
    // the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
  }
}
