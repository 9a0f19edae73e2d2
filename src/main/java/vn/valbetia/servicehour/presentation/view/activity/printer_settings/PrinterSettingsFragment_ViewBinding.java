/*
 * Fills the printer settings fragment's view fields from an inflated layout and clears them again.
 * The constructor looks up 25 views by id under the given root view and writes each straight into
 * a field of the fragment. The lookup fails with a message naming the field when a view is missing
 * or has the wrong class. unbind can run once; it drops the target, then sets all 25 fields to
 * null.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class PrinterSettingsFragment_ViewBinding implements Unbinder {
  private PrinterSettingsFragment target;

  /**
   * There is no one-argument form, so the caller must pass the fragment's inflated root as source;
   * lookups search only beneath that view.
   */
  @UiThread
  public PrinterSettingsFragment_ViewBinding(PrinterSettingsFragment target, View source) {
    this.target = target;

    // Ids are generated R constants, so each must exist in the layout resources for this to
    // compile. Fields are assigned directly, so they must not be private in the fragment.
    target.swControl = Utils.findRequiredViewAsType(source, R.id.sw_fragment_printer_settings_control, "field 'swControl'", Switch.class);
    // A Spinner is required here; a different view class under this id fails at bind time, not
    // later in use.
    target.spnTypePrinter = Utils.findRequiredViewAsType(source, R.id.spn_fragment_printer_settings_type_printer, "field 'spnTypePrinter'", Spinner.class);
    target.tvNameDevice = Utils.findRequiredViewAsType(source, R.id.tv_fragment_printer_settings_name_device, "field 'tvNameDevice'", TextView.class);
    target.spnPageSize = Utils.findRequiredViewAsType(source, R.id.spn_fragment_printer_settings_page_size, "field 'spnPageSize'", Spinner.class);
    target.lnlAreaConnect = Utils.findRequiredViewAsType(source, R.id.lnl_fragment_printer_settings_area_connect, "field 'lnlAreaConnect'", LinearLayout.class);
    target.lnlAreaPaper = Utils.findRequiredViewAsType(source, R.id.lnl_fragment_printer_settings_area_paper, "field 'lnlAreaPaper'", LinearLayout.class);
    target.lnlAreaCenterButton = Utils.findRequiredViewAsType(source, R.id.lnl_fragment_printer_settings_area_center_button, "field 'lnlAreaCenterButton'", LinearLayout.class);
    target.lnlAreaDynamic = Utils.findRequiredViewAsType(source, R.id.lnl_fragment_printer_settings_area_dynamic, "field 'lnlAreaDynamic'", LinearLayout.class);
    // The loading indicator is a ProgressView from the com.rey.material library, not a platform
    // widget.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.pv_fragment_printer_settings_loading, "field 'mLoading'", ProgressView.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_fragment_printer_settings_scan, "field 'btnScan'", Button.class);
    target.btnConfigAdvanced = Utils.findRequiredViewAsType(source, R.id.btn_fragment_printer_settings_config_advanced, "field 'btnConfigAdvanced'", Button.class);
    target.btnEnterIp = Utils.findRequiredViewAsType(source, R.id.btn_fragment_printer_settings_enter_ip, "field 'btnEnterIp'", Button.class);
    target.rlAreaList = Utils.findRequiredViewAsType(source, R.id.rl_fragment_printer_settings_area_list, "field 'rlAreaList'", RelativeLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_fragment_printer_settings_save, "field 'btnSave'", Button.class);
    target.btnSetupUsb = Utils.findRequiredViewAsType(source, R.id.btn_fragment_printer_settings_usb, "field 'btnSetupUsb'", Button.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_printer_settings_list, "field 'rvList'", RecyclerView.class);
    // The field name and the id name need not match; only the R.id constant decides which view is
    // found.
    target.lnlAreaImage = Utils.findRequiredViewAsType(source, R.id.lnl_fragmnet_printer_settings_area_image, "field 'lnlAreaImage'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_fragment_print_settings_image, "field 'ivImage'", ImageView.class);
    target.lnlAreaStick = Utils.findRequiredViewAsType(source, R.id.lnl_fragment_printer_settings_area_stick, "field 'lnlAreaStick'", LinearLayout.class);
    target.lnlAreaInfoAfterSave = Utils.findRequiredViewAsType(source, R.id.lnl_fragment_printer_settings_area_info_after_save, "field 'lnlAreaInfoAfterSave'", LinearLayout.class);
    target.tvNameDeviceSelect = Utils.findRequiredViewAsType(source, R.id.tv_fragment_printer_settings_name_device_select, "field 'tvNameDeviceSelect'", TextView.class);
    // The field is filled from the view with the adress id; the field name must stay exactly as
    // declared in the fragment.
    target.tvAdressDeviceSelect = Utils.findRequiredViewAsType(source, R.id.tv_fragment_printer_settings_adress, "field 'tvAdressDeviceSelect'", TextView.class);
    target.tvPortSelect = Utils.findRequiredViewAsType(source, R.id.tv_fragment_printer_settings_port, "field 'tvPortSelect'", TextView.class);
    target.lnlContentMaster = Utils.findRequiredViewAsType(source, R.id.lnl_fragment_printer_settings_content_master, "field 'lnlContentMaster'", LinearLayout.class);
    // The id name and the field name differ here; the socket_local id is what picks the button.
    target.btnClientSetting = Utils.findRequiredViewAsType(source, R.id.btn_fragment_printer_settings_socket_local, "field 'btnClientSetting'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterSettingsFragment target = this.target;
    // Guards against a second unbind, since the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    // From here on every bound field is null, so fragment code that touches these views after
    // unbind gets a NullPointerException.
    target.swControl = null;
    target.spnTypePrinter = null;
    target.tvNameDevice = null;
    target.spnPageSize = null;
    target.lnlAreaConnect = null;
    target.lnlAreaPaper = null;
    target.lnlAreaCenterButton = null;
    target.lnlAreaDynamic = null;
    target.mLoading = null;
    target.btnScan = null;
    target.btnConfigAdvanced = null;
    target.btnEnterIp = null;
    target.rlAreaList = null;
    target.btnSave = null;
    target.btnSetupUsb = null;
    target.rvList = null;
    target.lnlAreaImage = null;
    target.ivImage = null;
    target.lnlAreaStick = null;
    target.lnlAreaInfoAfterSave = null;
    target.tvNameDeviceSelect = null;
    target.tvAdressDeviceSelect = null;
    target.tvPortSelect = null;
    target.lnlContentMaster = null;
    // Once this returns, the binding holds no reference to the fragment or to any of its views.
    target.btnClientSetting = null;
  }
}
