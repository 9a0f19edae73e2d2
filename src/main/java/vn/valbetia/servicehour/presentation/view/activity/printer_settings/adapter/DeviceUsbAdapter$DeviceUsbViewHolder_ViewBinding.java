/*
 * Assigns the five views of a USB device row to the view holder's fields by resource ID: the
 * background layout and the name, device ID, vendor ID and product ID texts. unbind clears them
 * again. Each lookup fails if the view is missing from the inflated layout or has another type, so
 * the layout and the holder fields must change together. unbind works only once, because the
 * target is cleared first and a second call throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DeviceUsbAdapter$DeviceUsbViewHolder_ViewBinding implements Unbinder {
  private DeviceUsbAdapter.DeviceUsbViewHolder target;

  @UiThread
  public DeviceUsbAdapter$DeviceUsbViewHolder_ViewBinding(DeviceUsbAdapter.DeviceUsbViewHolder target,
      View source) {
    this.target = target;

    target.lnlBackground = Utils.findRequiredViewAsType(source, R.id.lnl_item_device_usb_background, "field 'lnlBackground'", LinearLayout.class);
    target.tvNameDevice = Utils.findRequiredViewAsType(source, R.id.tv_item_device_usb_name_device, "field 'tvNameDevice'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_item_device_usb_device_id, "field 'tvDeviceId'", TextView.class);
    target.tvVendor = Utils.findRequiredViewAsType(source, R.id.tv_item_device_usb_vendor_id, "field 'tvVendor'", TextView.class);
    target.tvProductId = Utils.findRequiredViewAsType(source, R.id.tv_item_device_usb_product_id, "field 'tvProductId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceUsbAdapter.DeviceUsbViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnlBackground = null;
    target.tvNameDevice = null;
    target.tvDeviceId = null;
    target.tvVendor = null;
    target.tvProductId = null;
  }
}
