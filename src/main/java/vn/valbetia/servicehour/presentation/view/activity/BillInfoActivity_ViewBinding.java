/*
 * Binds the bill-info screen's toolbar, greeting field, option check boxes and update button into
 * the fields of a BillInfoActivity, and later clears them. The one-argument constructor searches
 * from the window's decor view, and the two-argument one searches the given root. Each field is
 * filled by resource id through Utils.findRequiredViewAsType. unbind nulls every bound field and
 * may run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.CheckBox;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MButtonPurple;

public class BillInfoActivity_ViewBinding implements Unbinder {
  private BillInfoActivity target;

  @UiThread
  public BillInfoActivity_ViewBinding(BillInfoActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillInfoActivity_ViewBinding(BillInfoActivity target, View source) {
    // The activity is kept so that unbind can reach the same fields. unbind sets it to null, which
    // marks this binding as used up.
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted field name is put into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtHello = Utils.findRequiredViewAsType(source, R.id.edt_bill_info_hello, "field 'edtHello'", EditText.class);
    target.cbxPrintPhoneNumber = Utils.findRequiredViewAsType(source, R.id.cbx_print_phone_number_flag, "field 'cbxPrintPhoneNumber'", CheckBox.class);
    target.cbxPrintCancelItem = Utils.findRequiredViewAsType(source, R.id.cbx_print_cancel_flag, "field 'cbxPrintCancelItem'", CheckBox.class);
    target.cbxPrintSplitItem = Utils.findRequiredViewAsType(source, R.id.cbx_print_split_flag, "field 'cbxPrintSplitItem'", CheckBox.class);
    target.cbxPrintAddress = Utils.findRequiredViewAsType(source, R.id.cbx_print_address_flag, "field 'cbxPrintAddress'", CheckBox.class);
    target.cbxPrintInOutTime = Utils.findRequiredViewAsType(source, R.id.cbx_print_inout_time, "field 'cbxPrintInOutTime'", CheckBox.class);
    target.cbxPrintTimeAmount = Utils.findRequiredViewAsType(source, R.id.cbx_print_total_time, "field 'cbxPrintTimeAmount'", CheckBox.class);
    target.chkShowVersion = Utils.findRequiredViewAsType(source, R.id.cbx_show_version_posapp, "field 'chkShowVersion'", CheckBox.class);
    target.btnBillInfoUpdate = Utils.findRequiredViewAsType(source, R.id.btn_activity_bill_info_update, "field 'btnBillInfoUpdate'", MButtonPurple.class);
    target.cbkShowTakeAwayInQuickPayment = Utils.findRequiredViewAsType(source, R.id.cbx_show_take_away_in_quick_payment, "field 'cbkShowTakeAwayInQuickPayment'", CheckBox.class);
    target.cbShowTimeOfProduct = Utils.findRequiredViewAsType(source, R.id.cbk_show_time_of_service_product, "field 'cbShowTimeOfProduct'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillInfoActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds references to any of these views
    // after unbind.
    target.toolbar = null;
    target.edtHello = null;
    target.cbxPrintPhoneNumber = null;
    target.cbxPrintCancelItem = null;
    target.cbxPrintSplitItem = null;
    target.cbxPrintAddress = null;
    target.cbxPrintInOutTime = null;
    target.cbxPrintTimeAmount = null;
    target.chkShowVersion = null;
    target.btnBillInfoUpdate = null;
    target.cbkShowTakeAwayInQuickPayment = null;
    target.cbShowTimeOfProduct = null;
  }
}
