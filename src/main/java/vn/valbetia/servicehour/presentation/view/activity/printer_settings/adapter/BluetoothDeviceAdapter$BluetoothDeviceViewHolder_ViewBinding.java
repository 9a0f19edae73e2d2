/*
 * Assigns the name and address text views of a Bluetooth device row to the view holder's fields by
 * resource ID, and clears them on unbind. The constructor fails if either view is missing or has
 * another type.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class BluetoothDeviceAdapter$BluetoothDeviceViewHolder_ViewBinding implements Unbinder {
  private BluetoothDeviceAdapter.BluetoothDeviceViewHolder target;

  @UiThread
  public BluetoothDeviceAdapter$BluetoothDeviceViewHolder_ViewBinding(BluetoothDeviceAdapter.BluetoothDeviceViewHolder target,
      View source) {
    this.target = target;

    target.tvNameDevice = Utils.findRequiredViewAsType(source, R.id.tv_item_bluetooth_device_adapter_name_device, "field 'tvNameDevice'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_item_bluetooth_device_adapter_adress, "field 'tvAdress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled before the views are cleared, so a second unbind
    // finds null and throws.
    BluetoothDeviceAdapter.BluetoothDeviceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameDevice = null;
    target.tvAdress = null;
  }
}
