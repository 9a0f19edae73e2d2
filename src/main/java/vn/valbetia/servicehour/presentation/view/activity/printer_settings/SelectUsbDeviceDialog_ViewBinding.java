/*
 * Assigns the dialog's title view, device list and done button to its fields by resource ID when
 * ButterKnife.bind runs in onCreateView, so they are set before onViewCreated uses them; unbind
 * clears them again. Each lookup fails if the view is missing from the layout or has another type.
 * unbind works only once, because it clears the target first and a second call then throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;

public class SelectUsbDeviceDialog_ViewBinding implements Unbinder {
  private SelectUsbDeviceDialog target;

  @UiThread
  public SelectUsbDeviceDialog_ViewBinding(SelectUsbDeviceDialog target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mvt_layout_select_usb_device_dialog_title, "field 'mTitle'", MViewTitle.class);
    target.rvListDevice = Utils.findRequiredViewAsType(source, R.id.rv_layout_select_usb_device_dialog_list, "field 'rvListDevice'", RecyclerView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_layout_select_usb_device_dialog_done, "field 'btnDone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUsbDeviceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.rvListDevice = null;
    target.btnDone = null;
  }
}
