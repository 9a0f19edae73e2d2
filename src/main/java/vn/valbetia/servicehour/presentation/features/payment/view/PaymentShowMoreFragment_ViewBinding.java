/*
 * Binds the widgets of a payment detail screen into fields of the fragment and releases them on
 * unbind. These cover the totals, the discount, surcharge, shipping, tax, note and room-price
 * rows, and a tax suggestion list. The constructor resolves each id once within source and assigns
 * it. Unbind clears the held fragment reference and then nulls the same fields. So binding must
 * come first, and unbind may run only once per binding.
 */
package vn.valbetia.servicehour.presentation.features.payment.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * Holds the fragment until unbind; a null target means the bindings are already cleared.
 */
public class PaymentShowMoreFragment_ViewBinding implements Unbinder {
  private PaymentShowMoreFragment target;

  @UiThread
  public PaymentShowMoreFragment_ViewBinding(PaymentShowMoreFragment target, View source) {
    this.target = target;

    target.tvFirstTotal = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_show_more_first_total, "field 'tvFirstTotal'", TextView.class);
    target.tvDiscountPercent = Utils.findRequiredViewAsType(source, R.id.tv_discount_percent, "field 'tvDiscountPercent'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_value_discout_price, "field 'tvDiscountPrice'", TextView.class);
    target.edtReasonDiscount = Utils.findRequiredViewAsType(source, R.id.edt_discount_reason, "field 'edtReasonDiscount'", EditText.class);
    target.btnSuggestionDiscount = Utils.findRequiredViewAsType(source, R.id.btn_discount_suggestion, "field 'btnSuggestionDiscount'", Button.class);
    target.lnlAreaSurcharge = Utils.findRequiredViewAsType(source, R.id.lnl_area_surcharge, "field 'lnlAreaSurcharge'", LinearLayout.class);
    // Like edtShippingFeePrice and edtTaxPercent below, this field is requested as TextView
    // although its id starts with edt. The cast needs the view to be only a TextView or a
    // subclass, and through this field the fragment reaches only TextView members.
    target.tvSurchargePercent = Utils.findRequiredViewAsType(source, R.id.edt_discount_surcharge_fragment_textbox_surcharge, "field 'tvSurchargePercent'", TextView.class);
    target.tvSurchargePrice = Utils.findRequiredViewAsType(source, R.id.tv_surcharge_price, "field 'tvSurchargePrice'", TextView.class);
    target.edtReasonSurcharge = Utils.findRequiredViewAsType(source, R.id.edt_discount_surcharge_fragment_surcharge_reason, "field 'edtReasonSurcharge'", EditText.class);
    target.btnSuggestionSurcharge = Utils.findRequiredViewAsType(source, R.id.btn_discount_surcharge_fragment_surcharge_suggestion, "field 'btnSuggestionSurcharge'", Button.class);
    target.lnlAreaShipFee = Utils.findRequiredViewAsType(source, R.id.lnl_discount_surcharge_fragment_area_ship, "field 'lnlAreaShipFee'", LinearLayout.class);
    target.edtShippingFeePrice = Utils.findRequiredViewAsType(source, R.id.edt_discout_surcharge_fragment_value_ship, "field 'edtShippingFeePrice'", TextView.class);
    target.lnlAreaTax = Utils.findRequiredViewAsType(source, R.id.lnl_discount_surcharge_fragment_area_tax, "field 'lnlAreaTax'", LinearLayout.class);
    target.edtTaxPercent = Utils.findRequiredViewAsType(source, R.id.edt_discount_surcharge_fragment_tax, "field 'edtTaxPercent'", TextView.class);
    target.lnlAreaNote = Utils.findRequiredViewAsType(source, R.id.lnl_discount_surcharge_fragment_area_note, "field 'lnlAreaNote'", LinearLayout.class);
    target.edtNoteBill = Utils.findRequiredViewAsType(source, R.id.edt_discount_surcharge_fragment_note, "field 'edtNoteBill'", EditText.class);
    target.tvFinalTotal = Utils.findRequiredViewAsType(source, R.id.tv_final_total, "field 'tvFinalTotal'", TextView.class);
    target.lnlPaidPaymentTotal = Utils.findRequiredViewAsType(source, R.id.lnl_paid_payment_total, "field 'lnlPaidPaymentTotal'", LinearLayout.class);
    target.tvPaidPaymentTotal = Utils.findRequiredViewAsType(source, R.id.tv_paid_payment_total, "field 'tvPaidPaymentTotal'", TextView.class);
    // Bound as a RecyclerView only; no adapter or layout manager is set here.
    target.rvListTaxSuggestion = Utils.findRequiredViewAsType(source, R.id.rv_payment_fragment_show_more_tax_suggestion, "field 'rvListTaxSuggestion'", RecyclerView.class);
    // These two ids also appear in the payment fragment's binding; the lookup is limited to
    // source, so each fragment gets the views of its own layout.
    target.lnlAreaPriceRoom = Utils.findRequiredViewAsType(source, R.id.lnl_payment_fragment_area_price_room, "field 'lnlAreaPriceRoom'", LinearLayout.class);
    target.tvPriceRoom = Utils.findRequiredViewAsType(source, R.id.tv_payment_fragment_price_room, "field 'tvPriceRoom'", TextView.class);
    // The divider lines use the untyped lookup, so they are stored as plain View and only View
    // methods apply to them.
    target.lineDiscount = Utils.findRequiredView(source, R.id.line_discount, "field 'lineDiscount'");
    target.lineTax = Utils.findRequiredView(source, R.id.line_tax, "field 'lineTax'");
    target.lineSurcharge = Utils.findRequiredView(source, R.id.line_surcharge, "field 'lineSurcharge'");
    target.linePriceRoom = Utils.findRequiredView(source, R.id.line_price_room, "field 'linePriceRoom'");
    // Each change area is bound separately from the value views next to it. The quoted names are
    // only for error messages, while the left-hand fields must match the fragment's declarations
    // exactly as spelled, including lnlAreaChageRiceRoom.
    target.lnlAreaChangeDiscountPercent = Utils.findRequiredViewAsType(source, R.id.lnl_area_change_discount, "field 'lnlAreaChangeDiscountPercent'", LinearLayout.class);
    target.lnlAreaChangeDiscountPrice = Utils.findRequiredViewAsType(source, R.id.lnl_area_change_discout_price, "field 'lnlAreaChangeDiscountPrice'", LinearLayout.class);
    target.lnlAreaChangeSurchargePercent = Utils.findRequiredViewAsType(source, R.id.lnl_area_change_surcharge, "field 'lnlAreaChangeSurchargePercent'", LinearLayout.class);
    target.lnlAreaChangeSurchargePrice = Utils.findRequiredViewAsType(source, R.id.ln_area_change_discount_price, "field 'lnlAreaChangeSurchargePrice'", LinearLayout.class);
    target.lnlAreaChangeTax = Utils.findRequiredViewAsType(source, R.id.lnl_area_change_tax, "field 'lnlAreaChangeTax'", LinearLayout.class);
    target.lnlAreaChageRiceRoom = Utils.findRequiredViewAsType(source, R.id.lnl_area_change_price_room, "field 'lnlAreaChageRiceRoom'", LinearLayout.class);
    target.tvTotalTax = Utils.findRequiredViewAsType(source, R.id.tv_total_tax, "field 'tvTotalTax'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and nulls the stored reference before clearing fields, so a
    // second call throws IllegalStateException rather than repeating the work.
    PaymentShowMoreFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls each field that the constructor assigned, including the divider views and the list,
    // releasing the fragment's references to this view tree; fragment code that reads them
    // afterwards sees null.
    target.tvFirstTotal = null;
    target.tvDiscountPercent = null;
    target.tvDiscountPrice = null;
    target.edtReasonDiscount = null;
    target.btnSuggestionDiscount = null;
    target.lnlAreaSurcharge = null;
    target.tvSurchargePercent = null;
    target.tvSurchargePrice = null;
    target.edtReasonSurcharge = null;
    target.btnSuggestionSurcharge = null;
    target.lnlAreaShipFee = null;
    target.edtShippingFeePrice = null;
    target.lnlAreaTax = null;
    target.edtTaxPercent = null;
    target.lnlAreaNote = null;
    target.edtNoteBill = null;
    target.tvFinalTotal = null;
    target.lnlPaidPaymentTotal = null;
    target.tvPaidPaymentTotal = null;
    target.rvListTaxSuggestion = null;
    target.lnlAreaPriceRoom = null;
    target.tvPriceRoom = null;
    target.lineDiscount = null;
    target.lineTax = null;
    target.lineSurcharge = null;
    target.linePriceRoom = null;
    target.lnlAreaChangeDiscountPercent = null;
    target.lnlAreaChangeDiscountPrice = null;
    target.lnlAreaChangeSurchargePercent = null;
    target.lnlAreaChangeSurchargePrice = null;
    target.lnlAreaChangeTax = null;
    target.lnlAreaChageRiceRoom = null;
    target.tvTotalTax = null;
  }
}
