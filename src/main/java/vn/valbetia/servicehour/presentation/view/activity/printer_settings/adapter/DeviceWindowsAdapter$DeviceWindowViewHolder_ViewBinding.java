/*
 * Wires the two text views of a device row holder to views found in that row by id, and clears
 * them on unbind. The constructor fills the holder's fields, and unbind forgets the holder before
 * clearing it, so a second unbind finds null and throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DeviceWindowsAdapter$DeviceWindowViewHolder_ViewBinding implements Unbinder {
  private DeviceWindowsAdapter.DeviceWindowViewHolder target;

  @UiThread
  public DeviceWindowsAdapter$DeviceWindowViewHolder_ViewBinding(
      DeviceWindowsAdapter.DeviceWindowViewHolder target, View source) {
    this.target = target;

    // Each lookup fails, quoting the field name, if the row layout lacks that id or holds a
    // different view type there.
    target.tvNameDevice = Utils.findRequiredViewAsType(source, R.id.tv_device_windows_adapter_name_device, "field 'tvNameDevice'", TextView.class);
    target.tvAdressDevice = Utils.findRequiredViewAsType(source, R.id.tv_layout_device_windows_adapter_adress_device, "field 'tvAdressDevice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceWindowsAdapter.DeviceWindowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameDevice = null;
    target.tvAdressDevice = null;
  }
}
