/*
 * Binds the spacer row's single layout view to the holder on construction and clears it on unbind;
 * a second unbind throws.
 */
package vn.valbetia.servicehour.presentation.view.adapter.product;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SetMealAdapter$SpaceViewHolder_ViewBinding implements Unbinder {
  private SetMealAdapter.SpaceViewHolder target;

  @UiThread
  public SetMealAdapter$SpaceViewHolder_ViewBinding(SetMealAdapter.SpaceViewHolder target,
      View source) {
    this.target = target;

    // Throws if the spacer layout lacks this id or the view is not a LinearLayout.
    target.space = Utils.findRequiredViewAsType(source, R.id.ln_space, "field 'space'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealAdapter.SpaceViewHolder target = this.target;
    // The target is nulled after the first unbind, so this guard rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
  }
}
