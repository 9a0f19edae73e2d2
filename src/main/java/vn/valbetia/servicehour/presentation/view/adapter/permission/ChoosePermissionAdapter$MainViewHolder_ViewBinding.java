/*
 * ButterKnife binding for ChoosePermissionAdapter.MainViewHolder. The constructor looks up the
 * row's TextView and CheckBox by id and stores them on the holder. unbind drops the holder and
 * clears those fields, and it may run only once.
 */
package vn.valbetia.servicehour.presentation.view.adapter.permission;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ChoosePermissionAdapter$MainViewHolder_ViewBinding implements Unbinder {
    private ChoosePermissionAdapter.MainViewHolder target;

    @UiThread
    public ChoosePermissionAdapter$MainViewHolder_ViewBinding(ChoosePermissionAdapter.MainViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout has no view with this id or the
        // view is not of the given type.
        target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tvPermission, "field 'tvPermission'", TextView.class);
        target.acb = Utils.findRequiredViewAsType(source, R.id.acb, "field 'acb'", CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChoosePermissionAdapter.MainViewHolder target = this.target;
        // The target is cleared first, so a second unbind throws here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPermission = null;
        target.acb = null;
    }
}
