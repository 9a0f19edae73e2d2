/*
 * Connects each @BindView field of SearchCustomerNewDialog to its view in the inflated layout and
 * clears the fields again on unbind. The constructor looks up every id in source with
 * Utils.findRequiredViewAsType, which fails if a view is missing or has a different type. unbind
 * nulls the same fields and works only once per binding.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class SearchCustomerNewDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null there lets a second unbind be detected.
   */
  private SearchCustomerNewDialog target;

  @UiThread
  public SearchCustomerNewDialog_ViewBinding(SearchCustomerNewDialog target, View source) {
    this.target = target;

    // The quoted string names the field for the error raised when the id is missing from source or
    // the view is not of the given class.
    target.edtTextBoxSeach = Utils.findRequiredViewAsType(source, R.id.edt_dialog_seach_customer_new_textbox_search, "field 'edtTextBoxSeach'", EditText.class);
    target.btnSeach = Utils.findRequiredViewAsType(source, R.id.btn_dialog_seach_customer_search, "field 'btnSeach'", ImageButton.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_dialog_seach_customer_new_scan, "field 'btnScan'", ImageView.class);
    target.btnCreateNewCustomer = Utils.findRequiredViewAsType(source, R.id.btn_dialog_seach_customer_new_create_new, "field 'btnCreateNewCustomer'", ImageView.class);
    target.ibtClear = Utils.findRequiredViewAsType(source, R.id.ibt_dialog_seach_customer_new_clear, "field 'ibtClear'", TextView.class);
    target.btnQuickAdd = Utils.findRequiredViewAsType(source, R.id.btn_dialog_search_customer_new_quick_add, "field 'btnQuickAdd'", Button.class);
    target.lnlAreaSeachBox = Utils.findRequiredViewAsType(source, R.id.lnl_dialog_seach_customer_new_dialog_area_text_box, "field 'lnlAreaSeachBox'", LinearLayout.class);
    target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pv_dialog_search_customer_new_loading, "field 'pvLoading'", ProgressView.class);
    target.lnlAreaNotifyEmplty = Utils.findRequiredViewAsType(source, R.id.lnl_dialog_search_customer_new_notify_emplty, "field 'lnlAreaNotifyEmplty'", RelativeLayout.class);
    target.rvListResult = Utils.findRequiredViewAsType(source, R.id.rv_dialog_search_customer_new_list_result, "field 'rvListResult'", RecyclerView.class);
    target.lnlAreaViewResult = Utils.findRequiredViewAsType(source, R.id.lnl_dialog_search_customer_list_result, "field 'lnlAreaViewResult'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_search_customer_new_icon, "field 'ivIcon'", ImageView.class);
    target.tvQuickAdd = Utils.findRequiredViewAsType(source, R.id.tv_dialog_search_customer_new_quick_add, "field 'tvQuickAdd'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_dialog_search_customer_new_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCustomerNewDialog target = this.target;
    // A second unbind call finds target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer references the dialog once unbinding
    // starts.
    this.target = null;

    // Nulling each field drops the dialog's references to views of a layout that is no longer
    // shown.
    target.edtTextBoxSeach = null;
    target.btnSeach = null;
    target.btnScan = null;
    target.btnCreateNewCustomer = null;
    target.ibtClear = null;
    target.btnQuickAdd = null;
    target.lnlAreaSeachBox = null;
    target.pvLoading = null;
    target.lnlAreaNotifyEmplty = null;
    target.rvListResult = null;
    target.lnlAreaViewResult = null;
    target.ivIcon = null;
    target.tvQuickAdd = null;
    target.ivBack = null;
  }
}
