/*
 * Connects a RoleAdapter.RoleViewHolder to its row view. The constructor looks up the role name
 * text, the delete icon and the divider line by id and stores each in the holder's matching field.
 * unbind nulls those fields and drops the holder reference, so it may run only once; a second call
 * finds no target and throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class RoleAdapter$RoleViewHolder_ViewBinding implements Unbinder {
  private RoleAdapter.RoleViewHolder target;

  @UiThread
  public RoleAdapter$RoleViewHolder_ViewBinding(RoleAdapter.RoleViewHolder target, View source) {
    // The holder is kept so that unbind later clears the fields of this same holder.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_role_name, "field 'tvName'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_item_role_delete, "field 'ivDelete'", ImageView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_item_role_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleAdapter.RoleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivDelete = null;
    target.vLine = null;
  }
}
