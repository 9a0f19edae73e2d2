/*
 * Finds each view the delivery screen needs inside a root view and stores it in the matching field
 * of a DeliverActivity, then sets all those fields back to null on unbind. Construction and unbind
 * form a pair: construction fills every field or throws, and unbind empties them once. The
 * activity's other code can read these fields only between the two calls. The one-argument
 * constructor searches the activity's own window, so the layout must already be set by then.
 */
package vn.valbetia.servicehour.presentation.view.activity.deliver;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class DeliverActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private DeliverActivity target;

  @UiThread
  public DeliverActivity_ViewBinding(DeliverActivity target) {
    // Uses the window's decor view as the search root. The activity's content layout must already
    // be in place, or the required lookups find nothing and construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverActivity_ViewBinding(DeliverActivity target, View source) {
    // Each lookup needs the id to exist under source and the found view to be of the given class.
    // If either fails, it throws, and the quoted field name appears in the error message. Removing
    // or retyping any of these ids in the layout therefore breaks construction rather than leaving
    // a null field.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtSearchCustomer = Utils.findRequiredViewAsType(source, R.id.edt_search_customer, "field 'edtSearchCustomer'", AutoCompleteTextView.class);
    target.lnDayDeliver = Utils.findRequiredViewAsType(source, R.id.ln_day_deliver, "field 'lnDayDeliver'", LinearLayout.class);
    target.lnTimeDeliver = Utils.findRequiredViewAsType(source, R.id.ln_time_deliver, "field 'lnTimeDeliver'", LinearLayout.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.edtAddressDeliver = Utils.findRequiredViewAsType(source, R.id.edt_address_deliver, "field 'edtAddressDeliver'", EditText.class);
    target.lnSelectProduct = Utils.findRequiredViewAsType(source, R.id.ln_select_product, "field 'lnSelectProduct'", LinearLayout.class);
    target.edtFeeShip = Utils.findRequiredViewAsType(source, R.id.edt_fee_ship, "field 'edtFeeShip'", EditText.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edtNote'", EditText.class);
    target.rdbTakeAway = Utils.findRequiredViewAsType(source, R.id.rdb_take_away, "field 'rdbTakeAway'", RadioButton.class);
    target.tvTimeDeliver = Utils.findRequiredViewAsType(source, R.id.tv_time_deliver, "field 'tvTimeDeliver'", TextView.class);
    target.tvDateDeliver = Utils.findRequiredViewAsType(source, R.id.tv_date_deliver, "field 'tvDateDeliver'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnPayment = Utils.findRequiredViewAsType(source, R.id.btn_payment, "field 'btnPayment'", Button.class);
    // Here the layout id and the field name differ (rcv_item_ordered and rcvOrdered), as they also
    // do for im_scan_code and the two tv_activity_deliver_ ids below. A rename must update both
    // sides separately.
    target.rcvOrdered = Utils.findRequiredViewAsType(source, R.id.rcv_item_ordered, "field 'rcvOrdered'", RecyclerView.class);
    target.imgScanCode = Utils.findRequiredViewAsType(source, R.id.im_scan_code, "field 'imgScanCode'", ImageView.class);
    target.imgAddCustomer = Utils.findRequiredViewAsType(source, R.id.im_add_customer, "field 'imgAddCustomer'", ImageView.class);
    target.lnSelectStaff = Utils.findRequiredViewAsType(source, R.id.ln_select_staff, "field 'lnSelectStaff'", LinearLayout.class);
    target.lnDeposit = Utils.findRequiredViewAsType(source, R.id.ln_deposit, "field 'lnDeposit'", LinearLayout.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_deliver_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvRemand = Utils.findRequiredViewAsType(source, R.id.tv_activity_deliver_remand, "field 'tvRemand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first. A repeated call then hits
    // the null check and throws instead of silently doing nothing. @CallSuper means any override
    // must still call this.
    DeliverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbound, the activity no longer holds these views, and any of its code that reads one
    // afterwards gets null.
    target.toolbar = null;
    target.edtSearchCustomer = null;
    target.lnDayDeliver = null;
    target.lnTimeDeliver = null;
    target.edtPhoneNumber = null;
    target.edtAddressDeliver = null;
    target.lnSelectProduct = null;
    target.edtFeeShip = null;
    target.edtNote = null;
    target.rdbTakeAway = null;
    target.tvTimeDeliver = null;
    target.tvDateDeliver = null;
    target.btnSave = null;
    target.btnPayment = null;
    target.rcvOrdered = null;
    target.imgScanCode = null;
    target.imgAddCustomer = null;
    target.lnSelectStaff = null;
    target.lnDeposit = null;
    target.tvDeposit = null;
    target.tvStaff = null;
    target.tvProductCount = null;
    target.tvTotalPrice = null;
    target.tvRemand = null;
  }
}
