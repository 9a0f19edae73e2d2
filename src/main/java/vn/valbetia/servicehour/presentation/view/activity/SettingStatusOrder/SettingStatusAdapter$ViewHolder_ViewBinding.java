/*
 * Binds the four views of one order status row to SettingStatusAdapter.ViewHolder by id, and sets
 * them to null on unbind.
 */
package vn.valbetia.servicehour.presentation.view.activity.SettingStatusOrder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SettingStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SettingStatusAdapter.ViewHolder target;

    @UiThread
    public SettingStatusAdapter$ViewHolder_ViewBinding(SettingStatusAdapter.ViewHolder target, View source) {
        this.target = target;

        // The edt_status and btn_setting_color ids are both held as TextView, so those views only
        // need to be a TextView or a subclass of it; a missing or mismatched view throws and names
        // the field.
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.edt_status, "field 'txtStatus'", TextView.class);
        target.txtSettingColor = Utils.findRequiredViewAsType(source, R.id.btn_setting_color, "field 'txtSettingColor'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
        target.txtIsDefault = Utils.findRequiredViewAsType(source, R.id.txt_is_default, "field 'txtIsDefault'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        SettingStatusAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtStatus = null;
        target.txtSettingColor = null;
        target.btnDelete = null;
        target.txtIsDefault = null;
    }
}
