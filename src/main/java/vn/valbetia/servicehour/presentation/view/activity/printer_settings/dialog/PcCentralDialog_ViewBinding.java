/*
 * Fills the dialog's seven view fields from its inflated layout by id and clears them on unbind. A
 * lookup fails, naming the field, when an id is missing or the view there has a different type, so
 * the layout and the field types must match. unbind forgets the dialog before clearing its fields,
 * so a second call throws.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;

public class PcCentralDialog_ViewBinding implements Unbinder {
  private PcCentralDialog target;

  @UiThread
  public PcCentralDialog_ViewBinding(PcCentralDialog target, View source) {
    this.target = target;

    // MViewTitle is checked by class just like the standard widgets, so the layout must declare
    // that custom view at this id.
    target.mvTitle = Utils.findRequiredViewAsType(source, R.id.mv_dialog_pc_central_title, "field 'mvTitle'", MViewTitle.class);
    target.lnlAreaOffline = Utils.findRequiredViewAsType(source, R.id.lnl_dialog_pc_central_area_offline, "field 'lnlAreaOffline'", LinearLayout.class);
    target.edtIpServer = Utils.findRequiredViewAsType(source, R.id.edt_dialog_pc_central_ip_server, "field 'edtIpServer'", EditText.class);
    target.edtPortServer = Utils.findRequiredViewAsType(source, R.id.edt_dialog_pc_central_port_server, "field 'edtPortServer'", EditText.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btn_dialog_pc_central_accept, "field 'btnAccept'", Button.class);
    target.rvListPrinter = Utils.findRequiredViewAsType(source, R.id.rv_dialog_pc_central_list_printer, "field 'rvListPrinter'", RecyclerView.class);
    target.lnlAreaOnlne = Utils.findRequiredViewAsType(source, R.id.lnl_dialog_pc_central_area_online, "field 'lnlAreaOnlne'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the dialog to a local lets the field be nulled before the dialog's views are
    // cleared.
    PcCentralDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvTitle = null;
    target.lnlAreaOffline = null;
    target.edtIpServer = null;
    target.edtPortServer = null;
    target.btnAccept = null;
    target.rvListPrinter = null;
    target.lnlAreaOnlne = null;
  }
}
