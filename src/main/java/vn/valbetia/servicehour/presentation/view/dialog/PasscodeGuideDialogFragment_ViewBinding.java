/*
 * Connects PasscodeGuideDialogFragment's btnAllow field to the Button with id btnAllow in the
 * given view, and clears it again on unbind().
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PasscodeGuideDialogFragment_ViewBinding implements Unbinder {
  private PasscodeGuideDialogFragment target;

  @UiThread
  public PasscodeGuideDialogFragment_ViewBinding(PasscodeGuideDialogFragment target, View source) {
    this.target = target;

    // Throws if the view has no such id or the view found is not a Button.
    target.btnAllow = Utils.findRequiredViewAsType(source, R.id.btnAllow, "field 'btnAllow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasscodeGuideDialogFragment target = this.target;
    // A second unbind() throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAllow = null;
  }
}
