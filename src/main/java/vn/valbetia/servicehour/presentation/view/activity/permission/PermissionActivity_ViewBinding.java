/*
 * Binds PermissionActivity's five views by id to its fields and clears those fields again on
 * unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.permission;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class PermissionActivity_ViewBinding implements Unbinder {
    private PermissionActivity target;

    @UiThread
    public PermissionActivity_ViewBinding(PermissionActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionActivity_ViewBinding(PermissionActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // has a different type.
        target.edtRoleName = Utils.findRequiredViewAsType(source, R.id.edt_role_name, "field 'edtRoleName'", EditText.class);
        target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edtNote'", EditText.class);
        target.rvRolePick = Utils.findRequiredViewAsType(source, R.id.rv_role_pick, "field 'rvRolePick'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.permissionLayout = Utils.findRequiredViewAsType(source, R.id.ln_permission, "field 'll'", LinearLayout.class);
    }

    /**
     * Works only once. A second call throws, because target has already been set to null.
     */
    @CallSuper
    public void unbind() {
        PermissionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.edtRoleName = null;
        target.edtNote = null;
        target.rvRolePick = null;
        target.toolbar = null;
        target.permissionLayout = null;
    }
}
