/*
 * Binds the views of one bill layout to the fields of a CaptureOrderBill and later releases them,
 * following ButterKnife's Unbinder contract. The constructor takes a root view, looks up each
 * resource ID inside it, checks the found view's type where a type is given, and stores it in the
 * matching field of the target. unbind() undoes this by nulling those same fields and dropping the
 * binding's own reference to the target. The two methods must be used in that order: construct
 * once, unbind at most once, because a second unbind throws.
 */
package vn.valbetia.servicehour.task.print.capture_print_background;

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

/**
 * Each field written in the constructor is cleared again in unbind in the same sequence, so adding
 * a view means adding one lookup line and one nulling line. Otherwise a field would be left
 * holding a view after unbinding.
 */
public class CaptureOrderBill_ViewBinding implements Unbinder {
    /**
     * Holds the object whose fields are filled. It is non-null from construction until unbind, and
     * null afterwards, when it doubles as the marker that the bindings are already cleared.
     */
    private CaptureOrderBill target;

    /**
     * Runs on the main thread, as the UiThread annotation declares, since it reads views out of a
     * live hierarchy. The source view must be the root that contains every ID used below; a single
     * missing ID aborts binding.
     */
    @UiThread
    public CaptureOrderBill_ViewBinding(CaptureOrderBill target, View source) {
        // The target is stored before any lookup. If a lookup throws partway through, the fields
        // bound before it stay set on the target, but no usable binding object is returned to the
        // caller.
        this.target = target;

        // findRequiredViewAsType searches source for the ID and casts the result to the given
        // class. If the view is absent or of another class it throws IllegalStateException, and
        // the quoted field description is put into that error message so the failing field can be
        // identified.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_fragment_print_order_container, "field 'scrollView'", ScrollView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_fragment_print_order_logo, "field 'imgLogo'", ImageView.class);
        target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_title, "field 'tvTitle'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_shop_name, "field 'tvShopName'", TextView.class);
        target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_shop_address, "field 'tvShopAddress'", TextView.class);
        target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_shop_phone, "field 'tvShopPhone'", TextView.class);
        target.tvSoPhieu = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_sophieu, "field 'tvSoPhieu'", TextView.class);
        target.tvTable = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_table, "field 'tvTable'", TextView.class);
        target.tvGrandTotal = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_grand_total, "field 'tvGrandTotal'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_total, "field 'tvTotal'", TextView.class);
        target.tvThank = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_shop_thank, "field 'tvThank'", TextView.class);
        target.tvBrandApp = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_brand_app, "field 'tvBrandApp'", TextView.class);
        target.tvCashier = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_staff_cashier, "field 'tvCashier'", TextView.class);
        target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_staff, "field 'tvStaff'", TextView.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_datetime, "field 'tvDateTime'", TextView.class);
        target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_total_order, "field 'tvTotalOrder'", TextView.class);
        target.tvTimeCreate = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_time_create, "field 'tvTimeCreate'", TextView.class);
        target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_time_end, "field 'tvTimeEnd'", TextView.class);
        target.tvTimeUse = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_time_use, "field 'tvTimeUse'", TextView.class);
        target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_tax, "field 'tvTax'", TextView.class);
        target.tvTaxPercent = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_tax_percent, "field 'tvTaxPercent'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_discount, "field 'tvDiscount'", TextView.class);
        target.tvDiscountPercent = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_discount_percent, "field 'tvDiscountPercent'", TextView.class);
        target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_surcharge, "field 'tvSurcharge'", TextView.class);
        target.tvSurchargePercent = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_surcharge_percent, "field 'tvSurchargePercent'", TextView.class);
        target.tvDiscountReason = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_discount_reason, "field 'tvDiscountReason'", TextView.class);
        target.tvSurchargeReason = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_surcharge_reason, "field 'tvSurchargeReason'", TextView.class);
        target.tvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_group_price, "field 'tvGroupPrice'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_note, "field 'tvNote'", TextView.class);
        target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_cancel_reason, "field 'tvCancelReason'", TextView.class);
        target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_paid, "field 'tvPaid'", TextView.class);
        target.tvCustomerPay = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_customer_pay, "field 'tvCustomerPay'", TextView.class);
        target.tvCustomerChange = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_customer_change, "field 'tvCustomerChange'", TextView.class);
        target.tvChangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_customer_change_money, "field 'tvChangeMoney'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_customer_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvMethodPayment = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_method_payment, "field 'tvMethodPayment'", TextView.class);
        // This ID uses a different prefix from its neighbours but is looked up in the same source
        // view. The layout inflated into source therefore has to include it like every other ID.
        target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_detail_report_print_order_customer_name, "field 'mTvCustomerName'", TextView.class);
        // The five tv_header fields are bound like the others. Their names carry no role, so the
        // IDs they map to are the only link to the layout.
        target.tv_header1 = Utils.findRequiredViewAsType(source, R.id.tv_frag_print_order_header_table, "field 'tv_header1'", TextView.class);
        target.tv_header2 = Utils.findRequiredViewAsType(source, R.id.tv_frag_print_order_header_description, "field 'tv_header2'", TextView.class);
        target.tv_header3 = Utils.findRequiredViewAsType(source, R.id.tv_frag_print_order_header_qty, "field 'tv_header3'", TextView.class);
        target.tv_header4 = Utils.findRequiredViewAsType(source, R.id.tv_frag_print_order_header_price, "field 'tv_header4'", TextView.class);
        target.tv_header5 = Utils.findRequiredViewAsType(source, R.id.tv_frag_print_order_header_amount, "field 'tv_header5'", TextView.class);
        target.tvAmountSplitPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_amount_split_payment_wallet, "field 'tvAmountSplitPaymentMethod'", TextView.class);
        target.tvAmountSplitPayment = Utils.findRequiredViewAsType(source, R.id.tv_fragment_print_order_amount_split_payment, "field 'tvAmountSplitPayment'", TextView.class);
        // The IDs from here on use both camelCase and underscore spellings. Each must match the
        // layout's spelling exactly, because the lookup is by generated resource constant, not by
        // text.
        target.tvFeeShip = Utils.findRequiredViewAsType(source, R.id.tvFeeShip, "field 'tvFeeShip'", TextView.class);
        target.tvPrintStaffName = Utils.findRequiredViewAsType(source, R.id.tv_print_staff_name, "field 'tvPrintStaffName'", TextView.class);
        target.tvBillCopyStaffName = Utils.findRequiredViewAsType(source, R.id.tv_bill_copy_staff_name, "field 'tvBillCopyStaffName'", TextView.class);
        // findRequiredView is used for these four fields, so no class check is made. Any view type
        // placed under these IDs is accepted, and the fields can only be used through the plain
        // View API.
        target.viewAmountItem = Utils.findRequiredView(source, R.id.viewAmountItem, "field 'viewAmountItem'");
        target.viewTotal = Utils.findRequiredView(source, R.id.viewTotal, "field 'viewTotal'");
        target.viewSubTotal = Utils.findRequiredView(source, R.id.viewSubTotal, "field 'viewSubTotal'");
        target.viewFeeShip = Utils.findRequiredView(source, R.id.viewFeeShip, "field 'viewFeeShip'");
        // The LinearLayout lookups that follow fail if the layout uses a different ViewGroup class
        // under the same ID. A layout change from LinearLayout to another container therefore
        // breaks binding at runtime rather than at compile time.
        target.llBillCopy = Utils.findRequiredViewAsType(source, R.id.ll_bill_copy, "field 'llBillCopy'", LinearLayout.class);
        target.llInOutTime = Utils.findRequiredViewAsType(source, R.id.llInOutTime, "field 'llInOutTime'", LinearLayout.class);
        target.llTimeAmount = Utils.findRequiredViewAsType(source, R.id.llTimeAmount, "field 'llTimeAmount'", LinearLayout.class);
        target.lnDiscountContainer = Utils.findRequiredViewAsType(source, R.id.lnDiscountContainer, "field 'lnDiscountContainer'", LinearLayout.class);
        target.lnSurchargeContainer = Utils.findRequiredViewAsType(source, R.id.lnSurchargeContainer, "field 'lnSurchargeContainer'", LinearLayout.class);
        target.lnTaxContainer = Utils.findRequiredViewAsType(source, R.id.lnTaxContainer, "field 'lnTaxContainer'", LinearLayout.class);
        // Field and ID names differ here, and the string passed in names the field, not the ID.
        // That string is what appears in any error message about this lookup.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ln_fragment_print_order_bluetooth, "field 'linearLayout'", LinearLayout.class);
        target.lnGroupPrice = Utils.findRequiredViewAsType(source, R.id.ln_fragment_print_order_group_price, "field 'lnGroupPrice'", LinearLayout.class);
        target.mLlCustomer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'mLlCustomer'", LinearLayout.class);
        target.lnCustomerPay = Utils.findRequiredViewAsType(source, R.id.ln_customer_pay, "field 'lnCustomerPay'", LinearLayout.class);
        target.lnCustomerChange = Utils.findRequiredViewAsType(source, R.id.ln_customer_change, "field 'lnCustomerChange'", LinearLayout.class);
        target.lnPaidOrder = Utils.findRequiredViewAsType(source, R.id.ln_fragment_print_order_paid, "field 'lnPaidOrder'", LinearLayout.class);
        target.lnLogo = Utils.findRequiredViewAsType(source, R.id.ln_fragment_print_order_logo, "field 'lnLogo'", LinearLayout.class);
        target.lnSplitPayment = Utils.findRequiredViewAsType(source, R.id.ln_split_payment, "field 'lnSplitPayment'", LinearLayout.class);
        target.lnPrice = Utils.findRequiredViewAsType(source, R.id.ln_fragment_print_order_price, "field 'lnPrice'", LinearLayout.class);
        target.lnAmountSplitPayment = Utils.findRequiredViewAsType(source, R.id.ln_amount_split_payment, "field 'lnAmountSplitPayment'", LinearLayout.class);
        target.lnPaymentInfo = Utils.findRequiredViewAsType(source, R.id.ln_payment_info, "field 'lnPaymentInfo'", LinearLayout.class);
        // Both lists are bound as androidx RecyclerView. A layout holding another list class under
        // these IDs fails the type check, and the target must set adapters itself because binding
        // only assigns the references.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_print_order_list, "field 'recyclerView'", RecyclerView.class);
        target.rvSplitPayment = Utils.findRequiredViewAsType(source, R.id.rv_split_payment, "field 'rvSplitPayment'", RecyclerView.class);
    }

    /**
     * Subclasses that override unbind must call this version, as CallSuper requires. Otherwise the
     * target's view fields and the stored reference would not be cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference into a local first so the field can be cleared before the per-view
        // nulling runs, while the nulling still reaches the target through the local.
        CaptureOrderBill target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // silently doing nothing. Callers must therefore track whether they have unbound already.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first makes the binding itself stop referencing the target, whatever
        // happens in the lines below.
        this.target = null;

        // Nulling each view field releases the target's hold on the inflated hierarchy, so the
        // views can be collected while the target object lives on. Any later code in the target
        // that reads these fields gets null and must check for it.
        target.scrollView = null;
        target.imgLogo = null;
        target.imgQrcode = null;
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
        target.tvDateTime = null;
        target.tvTotalOrder = null;
        target.tvTimeCreate = null;
        target.tvTimeEnd = null;
        target.tvTimeUse = null;
        target.tvTax = null;
        target.tvTaxPercent = null;
        target.tvDiscount = null;
        target.tvDiscountPercent = null;
        target.tvSurcharge = null;
        target.tvSurchargePercent = null;
        target.tvDiscountReason = null;
        target.tvSurchargeReason = null;
        target.tvGroupPrice = null;
        target.tvNote = null;
        target.tvCancelReason = null;
        target.tvPaid = null;
        target.tvCustomerPay = null;
        target.tvCustomerChange = null;
        target.tvChangeMoney = null;
        target.tvPayMoney = null;
        target.tvMethodPayment = null;
        target.mTvCustomerName = null;
        target.tv_header1 = null;
        target.tv_header2 = null;
        target.tv_header3 = null;
        target.tv_header4 = null;
        target.tv_header5 = null;
        target.tvAmountSplitPaymentMethod = null;
        target.tvAmountSplitPayment = null;
        target.tvFeeShip = null;
        target.tvPrintStaffName = null;
        target.tvBillCopyStaffName = null;
        // These four fields were bound without a type check but are released the same way as the
        // typed ones.
        target.viewAmountItem = null;
        target.viewTotal = null;
        target.viewSubTotal = null;
        target.viewFeeShip = null;
        target.llBillCopy = null;
        target.llInOutTime = null;
        target.llTimeAmount = null;
        target.lnDiscountContainer = null;
        target.lnSurchargeContainer = null;
        target.lnTaxContainer = null;
        target.linearLayout = null;
        target.lnGroupPrice = null;
        target.mLlCustomer = null;
        target.lnCustomerPay = null;
        target.lnCustomerChange = null;
        target.lnPaidOrder = null;
        target.lnLogo = null;
        target.lnSplitPayment = null;
        target.lnPrice = null;
        target.lnAmountSplitPayment = null;
        target.lnPaymentInfo = null;
        // The last two lines release the RecyclerView references. Adapters or listeners the target
        // attached to those lists are not touched here, so they remain on the views themselves.
        target.recyclerView = null;
        target.rvSplitPayment = null;
    }
}
