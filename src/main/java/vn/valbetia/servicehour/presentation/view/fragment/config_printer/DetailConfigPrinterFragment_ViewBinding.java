/*
 * Binds the config-printer detail fragment's views by looking up each one by id in the given root
 * view and writing it into the fragment's fields, then clears those fields on unbind. The
 * constructor must run after the layout holding every id is inflated, and unbind may run only once
 * per binding.
 */
package vn.valbetia.servicehour.presentation.view.fragment.config_printer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.DialogConfig.CustomSelectSpinner;

public class DetailConfigPrinterFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private DetailConfigPrinterFragment target;

  /**
   * Each lookup throws if its id is missing from source or the view is not of the requested class,
   * so a layout change that drops or retypes one of these views fails here at bind time rather
   * than at first use.
   */
  @UiThread
  public DetailConfigPrinterFragment_ViewBinding(DetailConfigPrinterFragment target, View source) {
    this.target = target;

    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_fragment_detail_config_printer, "field 'mSwitch'", Switch.class);
    target.spinnerConnection = Utils.findRequiredViewAsType(source, R.id.spn_fragment_detail_config_printer, "field 'spinnerConnection'", Spinner.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.spn_fragment_detail_config_printer_select_device, "field 'edtName'", EditText.class);
    // The paper-width selector must be the custom spinner type from DialogConfig, not a plain
    // Spinner, or the cast check fails.
    target.spinnerPaperWidth = Utils.findRequiredViewAsType(source, R.id.spn_fragment_detail_config_printer_paper_width, "field 'spinnerPaperWidth'", CustomSelectSpinner.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_fragment_detail_config_printer_scan, "field 'btnScan'", Button.class);
    target.btnTestPrint = Utils.findRequiredViewAsType(source, R.id.btn_fragment_detail_config_printer_test_print, "field 'btnTestPrint'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_fragment_detail_config_printer_save, "field 'btnSave'", Button.class);
    target.containers = Utils.findRequiredViewAsType(source, R.id.fragment_detail_printer_select_container, "field 'containers'", LinearLayout.class);
    target.containers2 = Utils.findRequiredViewAsType(source, R.id.ln_container2, "field 'containers2'", LinearLayout.class);
    target.lstScan = Utils.findRequiredViewAsType(source, R.id.lst_printer_scan, "field 'lstScan'", ListView.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_scanning_devices, "field 'rvDevices'", RecyclerView.class);
    target.btnInput = Utils.findRequiredViewAsType(source, R.id.btn_fragment_detail_input, "field 'btnInput'", Button.class);
    target.tvStatusPrinter = Utils.findRequiredViewAsType(source, R.id.textView37, "field 'tvStatusPrinter'", TextView.class);
    target.layoutScan = Utils.findRequiredViewAsType(source, R.id.layout_scan_device_config, "field 'layoutScan'", LinearLayout.class);
    // The three ProgressView fields are bound to three distinct ids, so each indicator can be
    // shown or hidden on its own.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.pgv_scan_config, "field 'mProgressView'", ProgressView.class);
    target.mPVConnect = Utils.findRequiredViewAsType(source, R.id.pv_fragment_detail_config_printer, "field 'mPVConnect'", ProgressView.class);
    target.ivQRcode = Utils.findRequiredViewAsType(source, R.id.iv_generate_qr_code_test, "field 'ivQRcode'", ImageView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.pv_fragment_detail_config_printer_scanning, "field 'progressView'", ProgressView.class);
    target.containerInputIp = Utils.findRequiredViewAsType(source, R.id.container_input_ip, "field 'containerInputIp'", LinearLayout.class);
    target.tvSetupStickerPrinterX350B = Utils.findRequiredViewAsType(source, R.id.tv_setup_print_sticker_x350b, "field 'tvSetupStickerPrinterX350B'", TextView.class);
    target.tvSetupSticker = Utils.findRequiredViewAsType(source, R.id.tv_advance_setup_sticker, "field 'tvSetupSticker'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_number_term, "field 'tvOrderCode'", TextView.class);
  }

  /**
   * Clears every field set by the constructor so the fragment no longer references its views; the
   * field list here must stay in step with the constructor's.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailConfigPrinterFragment target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding holds no reference to the fragment and any later call hits the
    // check above.
    this.target = null;

    // Each field nulled here must have been assigned in the constructor; a field added there
    // without a matching line here keeps its view alive after unbind.
    target.mSwitch = null;
    target.spinnerConnection = null;
    target.edtName = null;
    target.spinnerPaperWidth = null;
    target.btnScan = null;
    target.btnTestPrint = null;
    target.btnSave = null;
    target.containers = null;
    target.containers2 = null;
    target.lstScan = null;
    target.rvDevices = null;
    target.btnInput = null;
    target.tvStatusPrinter = null;
    target.layoutScan = null;
    target.mProgressView = null;
    target.mPVConnect = null;
    target.ivQRcode = null;
    target.progressView = null;
    target.containerInputIp = null;
    target.tvSetupStickerPrinterX350B = null;
    target.tvSetupSticker = null;
    target.tvOrderCode = null;
  }
}
