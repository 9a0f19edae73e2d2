/*
 * Fills each @BindView field of ReportReasonFragment by finding its required id in the inflated
 * view and casting it to the field's type, and sets them all back to null in unbind.
 * findRequiredViewAsType throws if an id is absent or has the wrong type, and names the quoted
 * field in the message.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ReportReasonFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fragment. It becomes null after the first unbind, which
   * marks the bindings as cleared.
   */
  private ReportReasonFragment target;

  @UiThread
  public ReportReasonFragment_ViewBinding(ReportReasonFragment target, View source) {
    this.target = target;

    target.edtReason = Utils.findRequiredViewAsType(source, R.id.edt_dialog_reason, "field 'edtReason'", EditText.class);
    target.mViewPhoto = Utils.findRequiredViewAsType(source, R.id.img_dialog_report, "field 'mViewPhoto'", RelativeLayout.class);
    target.rcvReportSetting = Utils.findRequiredViewAsType(source, R.id.rcv_img_report_setting, "field 'rcvReportSetting'", RecyclerView.class);
    target.llSpinner = Utils.findRequiredViewAsType(source, R.id.ll_spiner_report, "field 'llSpinner'", LinearLayout.class);
    target.tvSettingType = Utils.findRequiredViewAsType(source, R.id.tv_rp_settting_type, "field 'tvSettingType'", TextView.class);
    target.spnTypeContact = Utils.findRequiredViewAsType(source, R.id.spn_type_contact, "field 'spnTypeContact'", Spinner.class);
    target.edtContactContent = Utils.findRequiredViewAsType(source, R.id.edt_contact_content, "field 'edtContactContent'", EditText.class);
    target.buttonSend = Utils.findRequiredViewAsType(source, R.id.menu_report_send, "field 'buttonSend'", Button.class);
    target.lnl_dialog_report_click = Utils.findRequiredViewAsType(source, R.id.lnl_dialog_report_click, "field 'lnl_dialog_report_click'", LinearLayout.class);
    target.rlt_dialog_report_1 = Utils.findRequiredViewAsType(source, R.id.rlt_dialog_report_1, "field 'rlt_dialog_report_1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportReasonFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the fragment's references to views from a layout it no
    // longer uses.
    target.edtReason = null;
    target.mViewPhoto = null;
    target.rcvReportSetting = null;
    target.llSpinner = null;
    target.tvSettingType = null;
    target.spnTypeContact = null;
    target.edtContactContent = null;
    target.buttonSend = null;
    target.lnl_dialog_report_click = null;
    target.rlt_dialog_report_1 = null;
  }
}
