/*
 * Fills a SocketDeviceViewHolder's tvNameDevice from the item view passed in, so onBindViewHolder
 * can set the row text without looking the view up each time. unbind clears the field and the
 * stored target once; a second call finds the target already null and throws
 * IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.features.socket_settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SocketDeviceAdapter$SocketDeviceViewHolder_ViewBinding implements Unbinder {
    private SocketDeviceAdapter.SocketDeviceViewHolder target;

    @UiThread
    public SocketDeviceAdapter$SocketDeviceViewHolder_ViewBinding(SocketDeviceAdapter.SocketDeviceViewHolder target, View source) {
        this.target = target;

        target.tvNameDevice = Utils.findRequiredViewAsType(source, R.id.tv_item_socket_device_view_name_device, "field 'tvNameDevice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocketDeviceAdapter.SocketDeviceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNameDevice = null;
    }
}
