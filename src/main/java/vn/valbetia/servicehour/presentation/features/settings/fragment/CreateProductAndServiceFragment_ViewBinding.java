/*
 * Connects CreateProductAndServiceFragment's btn_add field to the R.id.btn_add
 * FloatingActionButton when ButterKnife.bind runs, and sets it back to null in unbind.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vn.valbetia.servicehour.R;

public class CreateProductAndServiceFragment_ViewBinding implements Unbinder {
  private CreateProductAndServiceFragment target;

  @UiThread
  public CreateProductAndServiceFragment_ViewBinding(CreateProductAndServiceFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no btn_add view or that view is not a
    // FloatingActionButton, naming field 'btn_add' in the message.
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateProductAndServiceFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_add = null;
  }
}
