/*
 * Binds the activity's four annotated view fields to views found by id, and clears them on unbind.
 * The one-argument constructor searches the activity window's decor view, so the content view must
 * be set first. unbind works once, and a second call throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.permission;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AddNewRoleActivity_ViewBinding implements Unbinder {
  private AddNewRoleActivity target;

  @UiThread
  public AddNewRoleActivity_ViewBinding(AddNewRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewRoleActivity_ViewBinding(AddNewRoleActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field when the id is missing or the view found has a
    // different type.
    target.edtRoleName = Utils.findRequiredViewAsType(source, R.id.edt_role_name, "field 'edtRoleName'", EditText.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edtNote'", EditText.class);
    target.rvRolePick = Utils.findRequiredViewAsType(source, R.id.rv_role_pick, "field 'rvRolePick'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind call fail the check above.
    this.target = null;

    target.edtRoleName = null;
    target.edtNote = null;
    target.rvRolePick = null;
    target.toolbar = null;
  }
}
