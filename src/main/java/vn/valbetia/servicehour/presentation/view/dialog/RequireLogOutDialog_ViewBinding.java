/*
 * Finds the dialog's accept view by id and stores it in tvOk. On unbind it clears that field so
 * the binding no longer holds the view.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class RequireLogOutDialog_ViewBinding implements Unbinder {
  private RequireLogOutDialog target;

  @UiThread
  public RequireLogOutDialog_ViewBinding(RequireLogOutDialog target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a TextView.
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.btn_dialog_require_log_out_accept, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequireLogOutDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
  }
}
