/*
 * Connects PrinterSettingsFragmentGuide's six widget fields to views found by id in a given root
 * view, and clears them again on unbind, chaining to the parent fragment's binding in both
 * directions.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Printer;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.PrinterSettingsFragment_ViewBinding;

public class PrinterSettingsFragmentGuide_ViewBinding extends PrinterSettingsFragment_ViewBinding {
  private PrinterSettingsFragmentGuide target;

  @UiThread
  public PrinterSettingsFragmentGuide_ViewBinding(PrinterSettingsFragmentGuide target, View source) {
    // The parent's bindings are made first. Each lookup below throws if its id is missing from
    // source or the view is not of the requested class, and the error message names the field.
    super(target, source);

    this.target = target;

    target.swControl = Utils.findRequiredViewAsType(source, R.id.sw_fragment_printer_settings_control, "field 'swControl'", Switch.class);
    target.spnTypePrinter = Utils.findRequiredViewAsType(source, R.id.spn_fragment_printer_settings_type_printer, "field 'spnTypePrinter'", Spinner.class);
    target.spnPageSize = Utils.findRequiredViewAsType(source, R.id.spn_fragment_printer_settings_page_size, "field 'spnPageSize'", Spinner.class);
    target.btnEnterIp = Utils.findRequiredViewAsType(source, R.id.btn_fragment_printer_settings_enter_ip, "field 'btnEnterIp'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_fragment_printer_settings_save, "field 'btnSave'", Button.class);
    target.btnConfigAdvanced = Utils.findRequiredViewAsType(source, R.id.btn_fragment_printer_settings_config_advanced, "field 'btnConfigAdvanced'", Button.class);
  }

  @Override
  public void unbind() {
    PrinterSettingsFragmentGuide target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice. This
    // class's fields are released before super.unbind releases the parent's, the reverse of
    // construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swControl = null;
    target.spnTypePrinter = null;
    target.spnPageSize = null;
    target.btnEnterIp = null;
    target.btnSave = null;
    target.btnConfigAdvanced = null;

    super.unbind();
  }
}
