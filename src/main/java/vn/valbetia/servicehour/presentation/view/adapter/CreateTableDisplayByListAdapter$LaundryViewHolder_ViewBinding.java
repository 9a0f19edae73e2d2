/*
 * Connects a LaundryViewHolder to the views in its row layout and releases them again. The
 * constructor looks up each resource id under source with ButterKnife's
 * Utils.findRequiredViewAsType and stores the cast view in the holder field of the same role. That
 * lookup throws an IllegalStateException if a view is missing or of another type. unbind drops the
 * holder reference and sets the same nineteen fields back to null, so each binding can be unbound
 * once.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateTableDisplayByListAdapter$LaundryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private CreateTableDisplayByListAdapter.LaundryViewHolder target;

  /**
   * Must run on the UI thread; source is the row view whose descendants carry the ids looked up
   * below.
   */
  @UiThread
  public CreateTableDisplayByListAdapter$LaundryViewHolder_ViewBinding(
      CreateTableDisplayByListAdapter.LaundryViewHolder target, View source) {
    this.target = target;

    // The description string only feeds the error message: a layout without tv_table_name fails
    // with text naming field 'tvTableName'.
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
    target.tvDateCreated = Utils.findRequiredViewAsType(source, R.id.tv_item_create_table_date_time, "field 'tvDateCreated'", TextView.class);
    target.tvDateOnlyCreated = Utils.findRequiredViewAsType(source, R.id.tv_item_create_table_date, "field 'tvDateOnlyCreated'", TextView.class);
    target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_item_table_order_failed, "field 'ivFailed'", ImageView.class);
    target.tvTableStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_create_table_status, "field 'tvTableStatus'", TextView.class);
    target.ivButtonMore = Utils.findRequiredViewAsType(source, R.id.iv_item_create_table_laundry_more, "field 'ivButtonMore'", ImageView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalDeposit = Utils.findRequiredViewAsType(source, R.id.tv_total_deposit, "field 'tvTotalDeposit'", TextView.class);
    target.tvReturnDate = Utils.findRequiredViewAsType(source, R.id.tv_return_date, "field 'tvReturnDate'", TextView.class);
    target.cbSync = Utils.findRequiredViewAsType(source, R.id.cb_sync, "field 'cbSync'", CheckBox.class);
    target.tvOrdercode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrdercode'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.imLineVertical = Utils.findRequiredViewAsType(source, R.id.im_line_vertical, "field 'imLineVertical'", ImageView.class);
    target.rlTimeDeliver = Utils.findRequiredViewAsType(source, R.id.rl_time_deliver, "field 'rlTimeDeliver'", RelativeLayout.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_time_deliver, "field 'tvReturnTime'", TextView.class);
    target.lnTable = Utils.findRequiredViewAsType(source, R.id.ln_table, "field 'lnTable'", LinearLayout.class);
    target.lnGroup = Utils.findRequiredViewAsType(source, R.id.ln_group, "field 'lnGroup'", LinearLayout.class);
    target.tvTimeRemind = Utils.findRequiredViewAsType(source, R.id.tv_time_remind, "field 'tvTimeRemind'", TextView.class);
    target.tvPhoneCustomer = Utils.findRequiredViewAsType(source, R.id.tv_item_create_table_laundry_phone_customer, "field 'tvPhoneCustomer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTableDisplayByListAdapter.LaundryViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer references the holder; the local copy is used for
    // the field resets below.
    this.target = null;

    // Nulling the fields lets the row's views be released even while the holder object is still
    // reachable.
    target.tvTableName = null;
    target.tvDateCreated = null;
    target.tvDateOnlyCreated = null;
    target.ivFailed = null;
    target.tvTableStatus = null;
    target.ivButtonMore = null;
    target.tvTotal = null;
    target.tvTotalDeposit = null;
    target.tvReturnDate = null;
    target.cbSync = null;
    target.tvOrdercode = null;
    target.tvCustomerName = null;
    target.imLineVertical = null;
    target.rlTimeDeliver = null;
    target.tvReturnTime = null;
    target.lnTable = null;
    target.lnGroup = null;
    target.tvTimeRemind = null;
    target.tvPhoneCustomer = null;
  }
}
