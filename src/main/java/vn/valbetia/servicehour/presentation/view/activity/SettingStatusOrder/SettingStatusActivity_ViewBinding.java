/*
 * Assigns SettingStatusActivity's status RecyclerView and toolbar fields from views found by id,
 * under either the activity window's decor view or a given view, and sets them to null on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.SettingStatusOrder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SettingStatusActivity_ViewBinding implements Unbinder {
    private SettingStatusActivity target;

    @UiThread
    public SettingStatusActivity_ViewBinding(SettingStatusActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this runs or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    public void unbind() {
        SettingStatusActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rcvListStatus = null;
        target.toolbar = null;
    }

    @UiThread
    public SettingStatusActivity_ViewBinding(SettingStatusActivity target, View source) {
        this.target = target;

        target.rcvListStatus = Utils.findRequiredViewAsType(source, R.id.rcv_list_status, "field 'rcvListStatus'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
