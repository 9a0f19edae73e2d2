/*
 * Connects a DialogOptionalAdapter holder to its checkbox. The constructor finds the view by id
 * and type and stores it, and unbind clears the field, throwing if it is called again after the
 * target was cleared.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.CheckBox;

import vn.valbetia.servicehour.R;

public class DialogOptionalAdapter$DialogOptionalViewHolder_ViewBinding implements Unbinder {
  private DialogOptionalAdapter.DialogOptionalViewHolder target;

  @UiThread
  public DialogOptionalAdapter$DialogOptionalViewHolder_ViewBinding(
      DialogOptionalAdapter.DialogOptionalViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming cbxOption when the id is missing or the view is not this
    // library's CheckBox class.
    target.cbxOption = Utils.findRequiredViewAsType(source, R.id.cbx_item_dialog_optional, "field 'cbxOption'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogOptionalAdapter.DialogOptionalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbxOption = null;
  }
}
