/*
 * Connects a permission row's check box and separator line to the holder by id. unbind clears the
 * reference and both fields once, and throws if it is called again.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PermissionAdapter$PermissionViewHolder_ViewBinding implements Unbinder {
  private PermissionAdapter.PermissionViewHolder target;

  @UiThread
  public PermissionAdapter$PermissionViewHolder_ViewBinding(
      PermissionAdapter.PermissionViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_item_permission, "field 'checkBox'", CheckBox.class);
    // Unlike the typed lookup above, findRequiredView only requires that the id exist and does no
    // type check.
    target.vLine = Utils.findRequiredView(source, R.id.v_item_permission_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionAdapter.PermissionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.vLine = null;
  }
}
