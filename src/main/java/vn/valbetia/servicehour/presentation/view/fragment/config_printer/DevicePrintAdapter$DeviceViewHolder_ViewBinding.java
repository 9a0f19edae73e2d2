/*
 * Binds a device row's two text views and its clickable background view by id into the adapter's
 * view holder, and clears them on unbind.
 */
package vn.valbetia.servicehour.presentation.view.fragment.config_printer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DevicePrintAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private DevicePrintAdapter.DeviceViewHolder target;

  @UiThread
  public DevicePrintAdapter$DeviceViewHolder_ViewBinding(DevicePrintAdapter.DeviceViewHolder target,
      View source) {
    this.target = target;

    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
    // The row background is fetched as a plain View with no type check, so any widget under that
    // id is accepted.
    target.viewDevice = Utils.findRequiredView(source, R.id.viewDevice, "field 'viewDevice'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePrintAdapter.DeviceViewHolder target = this.target;
    // Unbinding twice throws rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvDeviceId = null;
    target.viewDevice = null;
  }
}
