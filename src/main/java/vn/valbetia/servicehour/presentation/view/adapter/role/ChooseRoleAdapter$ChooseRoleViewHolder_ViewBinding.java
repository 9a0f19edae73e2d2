/*
 * Connects a ChooseRoleViewHolder to its row view: the constructor finds the radio button by id
 * and stores it in the holder's rd field, and unbind clears that field and the held reference.
 */
package vn.valbetia.servicehour.presentation.view.adapter.role;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ChooseRoleAdapter$ChooseRoleViewHolder_ViewBinding implements Unbinder {
  private ChooseRoleAdapter.ChooseRoleViewHolder target;

  @UiThread
  public ChooseRoleAdapter$ChooseRoleViewHolder_ViewBinding(ChooseRoleAdapter.ChooseRoleViewHolder target,
      View source) {
    this.target = target;

    target.rd = Utils.findRequiredViewAsType(source, R.id.rd, "field 'rd'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRoleAdapter.ChooseRoleViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rd = null;
  }
}
