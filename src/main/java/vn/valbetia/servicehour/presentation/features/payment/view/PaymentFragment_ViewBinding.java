/*
 * Looks up each widget of the payment screen inside an inflated view tree and stores it in a field
 * of the fragment, then clears those fields again on unbind. The constructor does every lookup
 * eagerly, one per field, against the given source view. Unbind first drops the stored fragment
 * reference and then nulls each field that the constructor filled. So binding must come before
 * unbinding, and unbind can run only once per binding.
 */
package vn.valbetia.servicehour.presentation.features.payment.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Holds the only link to the fragment between binding and unbinding; a null target means the
 * bindings were already cleared.
 */
public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  @UiThread
  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    // The quoted description only feeds the error message; the assignment itself writes the
    // fragment field directly, so renaming a fragment field means changing this left-hand side
    // too.
    target.swPayForCustomer = Utils.findRequiredViewAsType(source, R.id.sw_payment_fragment_pay_for_customer, "field 'swPayForCustomer'", Switch.class);
    // Area layouts (lnl prefix) are bound alongside the text views inside them (tv prefix), giving
    // the fragment both the row container and the value it shows.
    target.lnlDefaultInformation = Utils.findRequiredViewAsType(source, R.id.lnl_payment_fragment_default_information, "field 'lnlDefaultInformation'", LinearLayout.class);
    target.btnPrintBill = Utils.findRequiredViewAsType(source, R.id.btn_print_bill, "field 'btnPrintBill'", Button.class);
    target.btnPaymentBill = Utils.findRequiredViewAsType(source, R.id.btn_payment, "field 'btnPaymentBill'", Button.class);
    target.lnlAreaProvisional = Utils.findRequiredViewAsType(source, R.id.lnl_payment_fragment_area_provisional, "field 'lnlAreaProvisional'", LinearLayout.class);
    target.tvProvisional = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_provisional, "field 'tvProvisional'", TextView.class);
    target.lnlAreaDiscount = Utils.findRequiredViewAsType(source, R.id.lnl_payment_fragment_area_discount, "field 'lnlAreaDiscount'", LinearLayout.class);
    target.tvTitleDiscount = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_title_discount, "field 'tvTitleDiscount'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_discount, "field 'tvDiscount'", TextView.class);
    target.lnlAreaShippingFee = Utils.findRequiredViewAsType(source, R.id.lnl_payment_fragment_area_shipping_fee, "field 'lnlAreaShippingFee'", LinearLayout.class);
    target.tvShippingFee = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_shipping_fee, "field 'tvShippingFee'", TextView.class);
    target.lnlAreaSurcharge = Utils.findRequiredViewAsType(source, R.id.lnl_payment_fragment_area_surcharge, "field 'lnlAreaSurcharge'", LinearLayout.class);
    target.tvTitleSurcharge = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_title_surcharge, "field 'tvTitleSurcharge'", TextView.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_surcharge, "field 'tvSurcharge'", TextView.class);
    target.lnlAreaNoteBill = Utils.findRequiredViewAsType(source, R.id.lnl_payment_fragment_area_note_bill, "field 'lnlAreaNoteBill'", LinearLayout.class);
    target.tvNoteBill = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_note_bill, "field 'tvNoteBill'", TextView.class);
    target.lnlAreaChange = Utils.findRequiredViewAsType(source, R.id.lnl_payment_fragment_area_change, "field 'lnlAreaChange'", LinearLayout.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_change, "field 'tvChange'", TextView.class);
    target.tvFinalTotal = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_total, "field 'tvFinalTotal'", TextView.class);
    target.lnlAreaTax = Utils.findRequiredViewAsType(source, R.id.lnl_payment_fragment_area_tax, "field 'lnlAreaTax'", LinearLayout.class);
    target.tvTitleTax = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_title_tax, "field 'tvTitleTax'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_tax, "field 'tvTax'", TextView.class);
    target.lnlAreaPriceRoom = Utils.findRequiredViewAsType(source, R.id.lnl_payment_fragment_area_price_room, "field 'lnlAreaPriceRoom'", LinearLayout.class);
    target.tvPriceRoom = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_price_room, "field 'tvPriceRoom'", TextView.class);
    target.lnlAreaButton = Utils.findRequiredViewAsType(source, R.id.lnl_payment_fragment_area_button, "field 'lnlAreaButton'", LinearLayout.class);
    target.lnlPaidPaymentTotal = Utils.findRequiredViewAsType(source, R.id.lnl_paid_payment_total, "field 'lnlPaidPaymentTotal'", LinearLayout.class);
    target.tvPaidPaymentTotal = Utils.findRequiredViewAsType(source, R.id.tv_paid_payment_total, "field 'tvPaidPaymentTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the stored reference before touching the fragment,
    // so a second call sees null and throws instead of repeating the work.
    PaymentFragment target = this.target;
    // Reached only after an earlier unbind, because the constructor always stores a non-null
    // target; a null target would already have failed on its first field write.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the fragment keeps no
    // references into this view tree; fragment code that reads these fields afterwards gets null.
    target.swPayForCustomer = null;
    target.lnlDefaultInformation = null;
    target.btnPrintBill = null;
    target.btnPaymentBill = null;
    target.lnlAreaProvisional = null;
    target.tvProvisional = null;
    target.lnlAreaDiscount = null;
    target.tvTitleDiscount = null;
    target.tvDiscount = null;
    target.lnlAreaShippingFee = null;
    target.tvShippingFee = null;
    target.lnlAreaSurcharge = null;
    target.tvTitleSurcharge = null;
    target.tvSurcharge = null;
    target.lnlAreaNoteBill = null;
    target.tvNoteBill = null;
    target.lnlAreaChange = null;
    target.tvChange = null;
    target.tvFinalTotal = null;
    target.lnlAreaTax = null;
    target.tvTitleTax = null;
    target.tvTax = null;
    target.lnlAreaPriceRoom = null;
    target.tvPriceRoom = null;
    target.lnlAreaButton = null;
    target.lnlPaidPaymentTotal = null;
    target.tvPaidPaymentTotal = null;
  }
}
