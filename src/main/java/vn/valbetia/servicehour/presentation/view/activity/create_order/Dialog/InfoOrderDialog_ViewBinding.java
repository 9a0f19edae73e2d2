/*
 * Connects the dialog's fifteen @BindView fields to views in the inflated layout, and disconnects
 * them again. The constructor looks up each id under the source view and assigns it to the
 * matching field of the target, and ButterKnife's findRequiredViewAsType throws if an id is
 * missing or the view has another type. unbind sets every field to null and may run only once.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class InfoOrderDialog_ViewBinding implements Unbinder {
  /**
   * Bound dialog, kept until unbind so the fields can be cleared; null afterwards marks the
   * binding as released.
   */
  private InfoOrderDialog target;

  @UiThread
  public InfoOrderDialog_ViewBinding(InfoOrderDialog target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when the id is absent or has
    // the wrong type.
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvNumberCustomer = Utils.findRequiredViewAsType(source, R.id.tv_number_customer, "field 'tvNumberCustomer'", TextView.class);
    target.tvRoomRates = Utils.findRequiredViewAsType(source, R.id.tv_room_rates, "field 'tvRoomRates'", TextView.class);
    target.tvTimeCreated = Utils.findRequiredViewAsType(source, R.id.tv_time_created, "field 'tvTimeCreated'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvReturnDate = Utils.findRequiredViewAsType(source, R.id.tv_return_date, "field 'tvReturnDate'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.lnCustomer = Utils.findRequiredViewAsType(source, R.id.ln_customer, "field 'lnCustomer'", LinearLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.lnNumberCustomer = Utils.findRequiredViewAsType(source, R.id.ln_number_customer, "field 'lnNumberCustomer'", LinearLayout.class);
    target.lnNote = Utils.findRequiredViewAsType(source, R.id.ln_note, "field 'lnNote'", LinearLayout.class);
    target.lnReturnDate = Utils.findRequiredViewAsType(source, R.id.ln_return_date, "field 'lnReturnDate'", LinearLayout.class);
    target.lnDeposit = Utils.findRequiredViewAsType(source, R.id.ln_deposit, "field 'lnDeposit'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoOrderDialog target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are set to null, so the guard above catches any repeat call.
    this.target = null;

    target.tvCustomer = null;
    target.tvNumberCustomer = null;
    target.tvRoomRates = null;
    target.tvTimeCreated = null;
    target.tvNote = null;
    target.tvReturnDate = null;
    target.tvDeposit = null;
    target.tvOrderCode = null;
    target.lnCustomer = null;
    target.btnSave = null;
    target.lnNumberCustomer = null;
    target.lnNote = null;
    target.lnReturnDate = null;
    target.lnDeposit = null;
    target.ivClose = null;
  }
}
