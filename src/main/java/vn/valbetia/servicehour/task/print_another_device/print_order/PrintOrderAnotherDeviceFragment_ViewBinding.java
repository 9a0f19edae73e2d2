/*
 * Binds a fragment's view fields to the views of its inflated print-order layout through the
 * ButterKnife Unbinder contract, and releases them again. The constructor receives the fragment
 * and the root view. It looks up each layout id under that root and writes the result straight
 * into the matching fragment field. unbind later sets those same fields back to null, in the same
 * order, and detaches the fragment from this object. The fragment fields are therefore shared
 * state: they are non-null only between construction and unbind.
 */
package vn.valbetia.servicehour.task.print_another_device.print_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.TextViewPrint;

/**
 * One instance serves one fragment view lifecycle. It must be constructed after the layout is
 * inflated. unbind must be called once, when that view is torn down. A second call fails instead
 * of silently doing nothing.
 */
public class PrintOrderAnotherDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled in. It is set in the constructor and cleared in
   * unbind, so a null value here is the marker that the bindings have already been released.
   */
  private PrintOrderAnotherDeviceFragment target;

  /**
   * Must run on the UI thread, because it touches views. The source is the root under which every
   * listed id is searched, so the layout inflated into it must contain all of them. The lookups
   * use the required variants, so a missing id or a view of the wrong class throws an exception
   * instead of leaving a field null.
   */
  @UiThread
  public PrintOrderAnotherDeviceFragment_ViewBinding(PrintOrderAnotherDeviceFragment target,
      View source) {
    // Stored before any lookup runs. If a later lookup throws, the fields assigned before it keep
    // their values, and this reference is already set.
    this.target = target;

    // The quoted text names the field only for the error message raised when the lookup fails. The
    // class argument is the type the found view is cast to before it is assigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_title, "field 'tvTitle'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_shop_phone, "field 'tvShopPhone'", TextView.class);
    target.tvSoPhieu = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_sophieu, "field 'tvSoPhieu'", TextView.class);
    target.tvTable = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_table, "field 'tvTable'", TextView.class);
    target.tvGrandTotal = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_grand_total, "field 'tvGrandTotal'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_total, "field 'tvTotal'", TextView.class);
    target.tvThank = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_shop_thank, "field 'tvThank'", TextView.class);
    // Unlike the surrounding text fields, this lookup requires the project's own TextViewPrint
    // class. The view declared under this id in the layout must be that class or a subclass, or
    // the cast fails.
    target.tvBrandApp = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_brand_app, "field 'tvBrandApp'", TextViewPrint.class);
    target.tvCashier = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_staff_cashier, "field 'tvCashier'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_staff, "field 'tvStaff'", TextView.class);
    // The main list is bound here, and a second RecyclerView for split payments is bound further
    // down. Adapters and layout managers are not configured in this class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_print_order_list, "field 'recyclerView'", RecyclerView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_datetime, "field 'tvDateTime'", TextView.class);
    target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_total_order, "field 'tvTotalOrder'", TextView.class);
    target.tvTimeCreate = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_time_create, "field 'tvTimeCreate'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_time_end, "field 'tvTimeEnd'", TextView.class);
    target.tvTimeUse = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_time_use, "field 'tvTimeUse'", TextView.class);
    // The scroll container is bound like any other field. Its children are located from the same
    // source root, not from this view.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_fragment_print_order_container, "field 'scrollView'", ScrollView.class);
    target.lnPrice = Utils.findRequiredViewAsType(source, R.id.ln_fragment_print_order_price, "field 'lnPrice'", LinearLayout.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_tax, "field 'tvTax'", TextView.class);
    target.tvTaxPercent = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_tax_percent, "field 'tvTaxPercent'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_discount, "field 'tvDiscount'", TextView.class);
    target.tvDiscountPercent = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_discount_percent, "field 'tvDiscountPercent'", TextView.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_surcharge, "field 'tvSurcharge'", TextView.class);
    target.tvSurchargePercent = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_surcharge_percent, "field 'tvSurchargePercent'", TextView.class);
    target.tvDiscountReason = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_discount_reason, "field 'tvDiscountReason'", TextView.class);
    target.tvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_group_price, "field 'tvGroupPrice'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_note, "field 'tvNote'", TextView.class);
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_cancel_reason, "field 'tvCancelReason'", TextView.class);
    target.lnPaidOrder = Utils.findRequiredViewAsType(source, R.id.ln_fragment_print_order_paid, "field 'lnPaidOrder'", LinearLayout.class);
    target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_paid, "field 'tvPaid'", TextView.class);
    target.tvCustomerPay = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_customer_pay, "field 'tvCustomerPay'", TextView.class);
    target.tvCustomerChange = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_customer_change, "field 'tvCustomerChange'", TextView.class);
    target.tvChangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_customer_change_money, "field 'tvChangeMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_customer_pay_money, "field 'tvPayMoney'", TextView.class);
    target.lnLogo = Utils.findRequiredViewAsType(source, R.id.ln_fragment_print_order_logo, "field 'lnLogo'", LinearLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_fragment_print_order_logo, "field 'imgLogo'", ImageView.class);
    // The field name does not reflect the id it receives. It is wired to the bluetooth container
    // id, so code reading linearLayout in the fragment works with that block.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ln_fragment_print_order_bluetooth, "field 'linearLayout'", LinearLayout.class);
    target.lnGroupPrice = Utils.findRequiredViewAsType(source, R.id.ln_fragment_print_order_group_price, "field 'lnGroupPrice'", LinearLayout.class);
    target.tvMethodPayment = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_method_payment, "field 'tvMethodPayment'", TextView.class);
    // These two ids follow a different naming scheme from the rest. They are still resolved under
    // the same source root and are just as required.
    target.mLlCustomer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'mLlCustomer'", LinearLayout.class);
    target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_detail_report_print_order_customer_name, "field 'mTvCustomerName'", TextView.class);
    // The five header fields are bound, in order, to the table, description, qty, price and amount
    // column ids. Code that changes column text by number depends on this mapping.
    target.tv_header1 = Utils.findRequiredViewAsType(source, R.id.tv_frag_print_order_header_table, "field 'tv_header1'", TextView.class);
    target.tv_header2 = Utils.findRequiredViewAsType(source, R.id.tv_frag_print_order_header_description, "field 'tv_header2'", TextView.class);
    target.tv_header3 = Utils.findRequiredViewAsType(source, R.id.tv_frag_print_order_header_qty, "field 'tv_header3'", TextView.class);
    target.tv_header4 = Utils.findRequiredViewAsType(source, R.id.tv_frag_print_order_header_price, "field 'tv_header4'", TextView.class);
    target.tv_header5 = Utils.findRequiredViewAsType(source, R.id.tv_frag_print_order_header_amount, "field 'tv_header5'", TextView.class);
    target.llInOutTime = Utils.findRequiredViewAsType(source, R.id.llInOutTime, "field 'llInOutTime'", LinearLayout.class);
    target.tvSurchargeReason = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_surcharge_reason, "field 'tvSurchargeReason'", TextView.class);
    // These four use the untyped lookup, so the fields receive a plain View and any widget class
    // in the layout is accepted. Only visibility or other View-level properties can be used on
    // them without a cast.
    target.viewAmountItem = Utils.findRequiredView(source, R.id.viewAmountItem, "field 'viewAmountItem'");
    target.viewTotal = Utils.findRequiredView(source, R.id.viewTotal, "field 'viewTotal'");
    target.viewSubTotal = Utils.findRequiredView(source, R.id.viewSubTotal, "field 'viewSubTotal'");
    target.viewFeeShip = Utils.findRequiredView(source, R.id.viewFeeShip, "field 'viewFeeShip'");
    // The text field for the ship fee is separate from the viewFeeShip container bound just above.
    // Hiding the container and setting the text are done through different fields.
    target.tvFeeShip = Utils.findRequiredViewAsType(source, R.id.tvFeeShip, "field 'tvFeeShip'", TextView.class);
    target.tvPrintStaffName = Utils.findRequiredViewAsType(source, R.id.tv_print_staff_name, "field 'tvPrintStaffName'", TextView.class);
    target.llBillCopy = Utils.findRequiredViewAsType(source, R.id.ll_bill_copy, "field 'llBillCopy'", LinearLayout.class);
    target.tvBillCopyStaffName = Utils.findRequiredViewAsType(source, R.id.tv_bill_copy_staff_name, "field 'tvBillCopyStaffName'", TextView.class);
    target.lnDiscountContainer = Utils.findRequiredViewAsType(source, R.id.lnDiscountContainer, "field 'lnDiscountContainer'", LinearLayout.class);
    target.lnSurchargeContainer = Utils.findRequiredViewAsType(source, R.id.lnSurchargeContainer, "field 'lnSurchargeContainer'", LinearLayout.class);
    target.lnTaxContainer = Utils.findRequiredViewAsType(source, R.id.lnTaxContainer, "field 'lnTaxContainer'", LinearLayout.class);
    target.lnCustomerPay = Utils.findRequiredViewAsType(source, R.id.ln_customer_pay, "field 'lnCustomerPay'", LinearLayout.class);
    target.lnCustomerChange = Utils.findRequiredViewAsType(source, R.id.ln_customer_change, "field 'lnCustomerChange'", LinearLayout.class);
    target.lnSplitPayment = Utils.findRequiredViewAsType(source, R.id.ln_split_payment, "field 'lnSplitPayment'", LinearLayout.class);
    target.rvSplitPayment = Utils.findRequiredViewAsType(source, R.id.rv_split_payment, "field 'rvSplitPayment'", RecyclerView.class);
    target.lnAmountSplitPayment = Utils.findRequiredViewAsType(source, R.id.ln_amount_split_payment, "field 'lnAmountSplitPayment'", LinearLayout.class);
    // The field name says Method, but the id ends in wallet. The binding follows the id, so this
    // text view is the one the layout places under that id.
    target.tvAmountSplitPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_amount_split_payment_wallet, "field 'tvAmountSplitPaymentMethod'", TextView.class);
    target.tvAmountSplitPayment = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_amount_split_payment, "field 'tvAmountSplitPayment'", TextView.class);
    target.lnPaymentInfo = Utils.findRequiredViewAsType(source, R.id.ln_payment_info, "field 'lnPaymentInfo'", LinearLayout.class);
    // The QR image is the last binding. After this line every field listed above refers to a view
    // inside source.
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
  }

  /**
   * CallSuper requires any override in a subclass to call this implementation, or the fields would
   * stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is cleared, so the nulling below still
    // reaches the fragment after this.target is gone.
    PrintOrderAnotherDeviceFragment target = this.target;
    // This guard gives a second unbind an exception instead of a silent no-op. Callers must
    // therefore unbind exactly once per construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so this object no longer keeps the fragment reachable once
    // unbind begins.
    this.target = null;

    // Each assignment below drops the fragment's reference to one view, so the fragment no longer
    // keeps the released view hierarchy alive. Any fragment code that reads these fields after
    // this point gets null.
    target.tvTitle = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvShopPhone = null;
    target.tvSoPhieu = null;
    target.tvTable = null;
    target.tvGrandTotal = null;
    target.tvTotal = null;
    target.tvThank = null;
    target.tvBrandApp = null;
    target.tvCashier = null;
    target.tvStaff = null;
    target.recyclerView = null;
    target.tvDateTime = null;
    target.tvTotalOrder = null;
    target.tvTimeCreate = null;
    target.tvTimeEnd = null;
    target.tvTimeUse = null;
    target.scrollView = null;
    target.lnPrice = null;
    target.tvTax = null;
    target.tvTaxPercent = null;
    target.tvDiscount = null;
    target.tvDiscountPercent = null;
    target.tvSurcharge = null;
    target.tvSurchargePercent = null;
    target.tvDiscountReason = null;
    target.tvGroupPrice = null;
    target.tvNote = null;
    target.tvCancelReason = null;
    target.lnPaidOrder = null;
    target.tvPaid = null;
    target.tvCustomerPay = null;
    target.tvCustomerChange = null;
    target.tvChangeMoney = null;
    target.tvPayMoney = null;
    target.lnLogo = null;
    target.imgLogo = null;
    target.linearLayout = null;
    target.lnGroupPrice = null;
    target.tvMethodPayment = null;
    target.mLlCustomer = null;
    target.mTvCustomerName = null;
    target.tv_header1 = null;
    target.tv_header2 = null;
    target.tv_header3 = null;
    target.tv_header4 = null;
    target.tv_header5 = null;
    target.llInOutTime = null;
    target.tvSurchargeReason = null;
    // The four untyped View fields are cleared here in the same way as the typed ones. Unbinding
    // does not depend on which lookup variant filled a field.
    target.viewAmountItem = null;
    target.viewTotal = null;
    target.viewSubTotal = null;
    target.viewFeeShip = null;
    target.tvFeeShip = null;
    target.tvPrintStaffName = null;
    target.llBillCopy = null;
    target.tvBillCopyStaffName = null;
    target.lnDiscountContainer = null;
    target.lnSurchargeContainer = null;
    target.lnTaxContainer = null;
    target.lnCustomerPay = null;
    target.lnCustomerChange = null;
    target.lnSplitPayment = null;
    target.rvSplitPayment = null;
    target.lnAmountSplitPayment = null;
    target.tvAmountSplitPaymentMethod = null;
    target.tvAmountSplitPayment = null;
    target.lnPaymentInfo = null;
    // After this last assignment, every field the constructor set is null again. The same fragment
    // can be bound once more only by constructing a new instance against a new root view.
    target.imgQrcode = null;
  }
}
