/*
 * Carries the values one print request needs in a single mutable object: two activity references,
 * the order and payment models, a result listener, layout ids, amounts, customer and staff texts,
 * promotion ids and print flags. Callers fill it through setters and read it back through getters.
 * Each accessor only stores or returns its field, with no checks, conversions or copies, so a
 * reader gets exactly what was last set, including null.
 */
package vn.valbetia.servicehour.task.print.capture_print_background;

import android.app.Activity;

import vn.valbetia.servicehour.data.local.model.ModelPaymentTransfer;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PaymentDataModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintOrder;

/**
 * No constructor is declared, so a new instance holds its field initializers or the Java defaults
 * until a setter runs.
 */
public class PrintParamModel {
    /**
     * The two activity references are set independently, one typed as BaseActivity and one as
     * plain Activity, so either may be null while the other is present. The model keeps both
     * reachable for as long as the model itself is reachable.
     */
    private BaseActivity activity;
    private Activity activity2;
    /**
     * Starts as an empty string rather than null, so getLocalId returns a non-null value unless a
     * caller explicitly sets null.
     */
    private String localId = "";
    private OrderModel orderModel;
    private ModelPaymentTransfer modelPaymentTransfer;
    /**
     * The model only stores this listener; nothing here ever calls it.
     */
    private FragmentPrintOrder.OnResultPrinterListener onResultPrinterListener;
    /**
     * Zero until set; the model attaches no range or meaning to the value.
     */
    private int paperSize;
    /**
     * Amounts use mixed types: most are float, the group total below is double, and the paid and
     * change amounts further down are String. A caller that compares or adds them must convert
     * them first.
     */
    private float totalChange;
    private double totalPriceGroupPlus;
    private PaymentDataModel paymentDataModel;
    private boolean isPaymentBill;
    private long orderId;
    /**
     * The three layout ids default to 0 when unset, and nothing here checks them.
     */
    private int fragmentMainPrintLayoutId;
    private int fragmentPrintPaymentLayoutId;
    private int fragmentPrintPaymentParentLayoutId;
    private boolean closeActivity;
    private float feeShip;
    private float discountPrice;
    private float taxPrice;
    private float taxPercent;
    private float surcharge;
    private float discountPercent;
    private float surchargePercent;
    private int methodPayment;
    private String discountReason;
    /**
     * customerPay and payMoney share one declaration. Like changeMoney and customerChange, they
     * are held as text exactly as given, never parsed.
     */
    private String customerPay,payMoney;
    private String changeMoney;
    private String customerChange;
    private String cusname;
    private String note;
    /**
     * Defaults to an empty string, while cashierName below starts as null. A reader can therefore
     * get "" for one name and null for the other.
     */
    private String staffName = "";
    /**
     * Both promotion ids are 0 until set.
     */
    private long mPromotionMasterId;
    private long mPromotionId;
    private String cusPhone;
    /**
     * The explicit false here is the same as the Java default.
     */
    private boolean splitBill = false;
    /**
     * This is the only numeric field initialised to a non-zero value, so a print count of 1 is
     * present even if no caller sets it.
     */
    private int timesPrint = 1;
    private int actionPrinted;
    /**
     * action and actionPrinted are separate ints, both 0 until set, and hasAction is an
     * independent flag. Setting any one of them leaves the others unchanged.
     */
    private int action = 0;
    private String cashierName;
    private boolean hasAction = false;
    /**
     * Zero until set, like the other int fields.
     */
    private int livePrint;

    public int getAction() {
        return action;
    }

    public int getActionPrinted() {
        return actionPrinted;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public long getmPromotionMasterId() {
        return mPromotionMasterId;
    }

    public PaymentDataModel getPaymentDataModel() {
        return paymentDataModel;
    }

    public ModelPaymentTransfer getModelPaymentTransfer() {
        return modelPaymentTransfer;
    }

    public float getTotalChange() {
        return totalChange;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public String getLocalId() {
        return localId;
    }

    public FragmentPrintOrder.OnResultPrinterListener getOnResultPrinterListener() {
        return onResultPrinterListener;
    }

    public int getFragmentPrintPaymentLayoutId() {
        return fragmentPrintPaymentLayoutId;
    }

    public float getTaxPrice() {
        return taxPrice;
    }

    public float getSurcharge() {
        return surcharge;
    }

    public String getCustomerPay() {
        return customerPay;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public float getTaxPercent() {
        return taxPercent;
    }

    public float getSurchargePercent() {
        return surchargePercent;
    }

    public String getCustomerChange() {
        return customerChange;
    }
    
    public int getPaperSize() {
        return paperSize;
    }

    public long getmPromotionId() {
        return mPromotionId;
    }

    public String getNote() {
        return note;
    }

    public String getChangeMoney() {
        return changeMoney;
    }

    public float getFeeShip() {
        return feeShip;
    }

    public Activity getActivity2() {
        return activity2;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getCashierName() {
        return cashierName;
    }

    public int getTimesPrint() {
        return timesPrint;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getCusname() {
        return cusname;
    }

    public int getFragmentMainPrintLayoutId() {
        return fragmentMainPrintLayoutId;
    }

    /**
     * The getter name drops the field's "is" prefix, and its setter is setPaymentBill. JavaBeans
     * tooling therefore sees this as a boolean property named paymentBill.
     */
    public boolean isPaymentBill() {
        return isPaymentBill;
    }

    public boolean isCloseActivity() {
        return closeActivity;
    }

    public double getTotalPriceGroupPlus() {
        return totalPriceGroupPlus;
    }

    public float getDiscountPercent() {
        return discountPercent;
    }

    public String getDiscountReason() {
        return discountReason;
    }

    public int getFragmentPrintPaymentParentLayoutId() {
        return fragmentPrintPaymentParentLayoutId;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public boolean isSplitBill() {
        return splitBill;
    }

    public int getMethodPayment() {
        return methodPayment;
    }

    public String getCusPhone() {
        return cusPhone;
    }

    /**
     * The accessor pair isHasAction and setHasAction exposes this flag as a boolean property named
     * hasAction.
     */
    public boolean isHasAction() {
        return hasAction;
    }

    public int getLivePrint() {
        return livePrint;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setActionPrinted(int actionPrinted) {
        this.actionPrinted = actionPrinted;
    }

    public void setmPromotionMasterId(long mPromotionMasterId) {
        this.mPromotionMasterId = mPromotionMasterId;
    }

    public void setPaymentDataModel(PaymentDataModel paymentDataModel) {
        this.paymentDataModel = paymentDataModel;
    }

    public void setModelPaymentTransfer(ModelPaymentTransfer transfer) {
        this.modelPaymentTransfer = transfer;
    }

    public void setTotalChange(float totalChange) {
        this.totalChange = totalChange;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    public void setFragmentPrintPaymentParentLayoutId(int fragmentPrintPaymentParentLayoutId) {
        this.fragmentPrintPaymentParentLayoutId = fragmentPrintPaymentParentLayoutId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setOnResultPrinterListener(FragmentPrintOrder.OnResultPrinterListener onResultPrinterListener) {
        this.onResultPrinterListener = onResultPrinterListener;
    }

    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
    }

    public void setmPromotionId(long mPromotionId) {
        this.mPromotionId = mPromotionId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTaxPrice(float taxPrice) {
        this.taxPrice = taxPrice;
    }

    public void setSurcharge(float surcharge) {
        this.surcharge = surcharge;
    }

    public void setCustomerPay(String customerPay) {
        this.customerPay = customerPay;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setTaxPercent(float taxPercent) {
        this.taxPercent = taxPercent;
    }

    public void setSurchargePercent(float surchargePercent) {
        this.surchargePercent = surchargePercent;
    }

    public void setCustomerChange(String customerChange) {
        this.customerChange = customerChange;
    }

    public void setActivity2(Activity activity2) {
        this.activity2 = activity2;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public void setCloseActivity(boolean closeActivity) {
        this.closeActivity = closeActivity;
    }

    public void setFeeShip(float feeShip) {
        this.feeShip = feeShip;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no "this." qualifier.
     */
    public void setPaymentBill(boolean paymentBill) {
        isPaymentBill = paymentBill;
    }

    public void setFragmentMainPrintLayoutId(int fragmentMainPrintLayoutId) {
        this.fragmentMainPrintLayoutId = fragmentMainPrintLayoutId;
    }

    public void setCusname(String cusname) {
        this.cusname = cusname;
    }

    public void setTimesPrint(int timesPrint) {
        this.timesPrint = timesPrint;
    }

    public void setTotalPriceGroupPlus(double totalPriceGroupPlus) {
        this.totalPriceGroupPlus = totalPriceGroupPlus;
    }

    public void setDiscountPercent(float discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setDiscountReason(String discountReason) {
        this.discountReason = discountReason;
    }

    public void setSplitBill(boolean splitBill) {
        this.splitBill = splitBill;
    }

    public void setMethodPayment(int methodPayment) {
        this.methodPayment = methodPayment;
    }

    public void setChangeMoney(String changeMoney) {
        this.changeMoney = changeMoney;
    }

    public void setCusPhone(String cusPhone) {
        this.cusPhone = cusPhone;
    }

    public void setFragmentPrintPaymentLayoutId(int fragmentPrintPaymentLayoutId) {
        this.fragmentPrintPaymentLayoutId = fragmentPrintPaymentLayoutId;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setHasAction(boolean hasAction) {
        this.hasAction = hasAction;
    }

    public void setLivePrint(int livePrint) {
        this.livePrint = livePrint;
    }
}
