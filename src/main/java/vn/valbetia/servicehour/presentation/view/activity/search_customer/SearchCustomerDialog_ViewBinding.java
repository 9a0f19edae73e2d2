/*
 * Connects the dialog's view fields to the views in its inflated layout and later releases them.
 * The constructor looks up each of the eight ids in the source view and casts the result to the
 * field's type. unbind sets the same fields to null and may run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_customer;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class SearchCustomerDialog_ViewBinding implements Unbinder {
  private SearchCustomerDialog target;

  /**
   * Must run on the UI thread with the view that contains every id; a missing id or a wrong view
   * type throws, with the field name in the message.
   */
  @UiThread
  public SearchCustomerDialog_ViewBinding(SearchCustomerDialog target, View source) {
    this.target = target;

    target.imgScanCode = Utils.findRequiredViewAsType(source, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.imgAddCustomer = Utils.findRequiredViewAsType(source, R.id.imgAddCustomer, "field 'imgAddCustomer'", ImageView.class);
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.actv_search_input, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    target.listCustomer = Utils.findRequiredViewAsType(source, R.id.listCustomer, "field 'listCustomer'", ListView.class);
    target.lnAddCustomer = Utils.findRequiredViewAsType(source, R.id.ln_add_customer, "field 'lnAddCustomer'", LinearLayout.class);
    target.btnQuickAddCustomer = Utils.findRequiredViewAsType(source, R.id.btn_quick_add_customer, "field 'btnQuickAddCustomer'", Button.class);
    target.btnRefreshCustomer = Utils.findRequiredViewAsType(source, R.id.btn_refresh_customer, "field 'btnRefreshCustomer'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCustomerDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields blocks any later use of this binding, and nulling the
    // fields lets the dialog's views be collected.
    this.target = null;

    target.imgScanCode = null;
    target.ivBack = null;
    target.imgAddCustomer = null;
    target.autoCompleteTextView = null;
    target.listCustomer = null;
    target.lnAddCustomer = null;
    target.btnQuickAddCustomer = null;
    target.btnRefreshCustomer = null;
  }
}
