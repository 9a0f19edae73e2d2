/*
 * Assigns ProductPhotoGuideDialogFragment's btnAllow from the layout by id, and clears it on
 * unbind. The lookup fails if btnAllow is missing or is not a Button.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ProductPhotoGuideDialogFragment_ViewBinding implements Unbinder {
  private ProductPhotoGuideDialogFragment target;

  @UiThread
  public ProductPhotoGuideDialogFragment_ViewBinding(ProductPhotoGuideDialogFragment target,
      View source) {
    this.target = target;

    target.btnAllow = Utils.findRequiredViewAsType(source, R.id.btnAllow, "field 'btnAllow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPhotoGuideDialogFragment target = this.target;
    // unbind may run only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAllow = null;
  }
}
