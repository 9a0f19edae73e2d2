/*
 * Renders an order's bill and sends it to the shop's first configured printer. The constructor
 * copies the caller's print parameters into fields; getBitmapOrderBill inflates a layout sized by
 * paper size, binds the views and runs loadData, which fills every row from the stored order, its
 * items, the shop record and preference switches before the view is drawn into a bitmap. print()
 * works on its own thread through two ExecuteSyncOrderTask jobs: the first updates time-based
 * service items, the second builds a PrintTaskModel from getOrderPrintAnotherDevice and posts to
 * the UI handler, which picks bitmap or item-list printing and hands the task to PrintRoundQueue.
 * Fields such as order, orderItems, total, feeShip, taxPrice, discountPrice, surcharge and taxJson
 * are shared by these steps, and loadData overwrites several of them with effective values.
 * Results reach the caller only through onResultPrinterListener.
 */
package vn.valbetia.servicehour.task.print.capture_print_background;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.ShiftUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.data.local.model.tax.ListTaxModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.customview.SettingTextPrintUtil;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.PaymentActivity;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.payment.PaymentForSplitBillActivity;
import vn.valbetia.servicehour.presentation.view.activity.payment.SplitPaymentPrintOrderAdapter;
import vn.valbetia.servicehour.presentation.view.activity.promotion.PromotionPriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxConfigUtils;
import vn.valbetia.servicehour.presentation.view.adapter.PrintOrderAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintOrder;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.AdvanceConfigPrinterUtils;
import vn.valbetia.servicehour.service.TaskLocalService;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.print.PrintUtils;
import vn.valbetia.servicehour.task.print.print_text.PrintTextPackage;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.round_printer.utils.CheckPrintTask;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class CaptureOrderBill extends ACaptureBill {
    @BindView(R.id.rv_fragment_print_order_list)
    RecyclerView recyclerView;
    @BindView(R.id.sv_fragment_print_order_container)
    public ScrollView scrollView;
    @BindView(R.id.tv_fragment_print_order_staff_cashier)
    TextView tvCashier;
    @BindView(R.id.tv_fragment_print_order_title)
    TextView tvTitle;
    @BindView(R.id.tv_fragment_print_order_sophieu)
    TextView tvSoPhieu;
    @BindView(R.id.tv_fragment_print_order_table)
    TextView tvTable;
    @BindView(R.id.tv_detail_report_print_order_customer_name)
    TextView mTvCustomerName;
    @BindView(R.id.tv_fragment_print_order_staff)
    TextView tvStaff;
    @BindView(R.id.tv_fragment_print_order_group_price)
    TextView tvGroupPrice;
    @BindView(R.id.tv_fragment_print_order_cancel_reason)
    TextView tvCancelReason;
    @BindView(R.id.tv_fragment_print_order_time_create)
    TextView tvTimeCreate;
    @BindView(R.id.tv_fragment_print_order_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_fragment_print_order_datetime)
    TextView tvDateTime;
    @BindView(R.id.tv_fragment_print_order_time_use)
    TextView tvTimeUse;
    @BindView(R.id.tv_fragment_print_order_customer_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_fragment_print_order_customer_change_money)
    TextView tvChangeMoney;
    @BindView(R.id.tv_fragment_print_order_method_payment)
    TextView tvMethodPayment;
    @BindView(R.id.tv_fragment_print_order_total)
    TextView tvTotal;
    @BindView(R.id.tv_fragment_print_order_note)
    TextView tvNote;
    @BindView(R.id.tv_fragment_print_order_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_fragment_print_order_tax)
    TextView tvTax;
    @BindView(R.id.tv_fragment_print_order_surcharge)
    TextView tvSurcharge;
    @BindView(R.id.tv_fragment_print_order_grand_total)
    TextView tvGrandTotal;
    @BindView(R.id.tv_fragment_print_order_discount_percent)
    TextView tvDiscountPercent;
    @BindView(R.id.tv_fragment_print_order_surcharge_percent)
    TextView tvSurchargePercent;
    @BindView(R.id.tv_fragment_print_order_tax_percent)
    TextView tvTaxPercent;
    @BindView(R.id.tv_fragment_print_order_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_fragment_print_order_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_fragment_print_order_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.tv_fragment_print_order_discount_reason)
    TextView tvDiscountReason;
    @BindView(R.id.tv_fragment_print_order_surcharge_reason)
    TextView tvSurchargeReason;
    @BindView(R.id.tv_fragment_print_order_customer_change)
    TextView tvCustomerChange;
    @BindView(R.id.tv_fragment_print_order_customer_pay)
    TextView tvCustomerPay;
    @BindView(R.id.tv_fragment_print_order_paid)
    TextView tvPaid;
    @BindView(R.id.tv_fragment_print_total_order)
    TextView tvTotalOrder;
    @BindView(R.id.tv_fragment_print_order_brand_app)
    TextView tvBrandApp;
    @BindView(R.id.tv_fragment_print_order_shop_thank)
    TextView tvThank;
    @BindView(R.id.tv_fragment_print_order_amount_split_payment)
    TextView tvAmountSplitPayment;
    @BindView(R.id.tv_fragment_print_order_amount_split_payment_wallet)
    TextView tvAmountSplitPaymentMethod;
    @BindView(R.id.tv_bill_copy_staff_name)
    TextView tvBillCopyStaffName;
    @BindView(R.id.tvFeeShip)
    TextView tvFeeShip;
    @BindView(R.id.img_fragment_print_order_logo)
    ImageView imgLogo;
    /**
     * Built by loadData for the item rows; the constructor variant chosen decides whether the rows
     * print as a full bill or with the temp bill type.
     */
    private PrintOrderAdapter printOrderAdapter;
    /**
     * Created only when the split payment JSON parses into a non-empty list.
     */
    private SplitPaymentPrintOrderAdapter splitPaymentPrintOrderAdapter;
    @BindView(R.id.ln_fragment_print_order_logo)
    LinearLayout lnLogo;
    @BindView(R.id.ln_fragment_print_order_price)
    LinearLayout lnPrice;
    @BindView(R.id.ln_fragment_print_order_bluetooth)
    LinearLayout linearLayout;
    @BindView(R.id.ln_fragment_print_order_group_price)
    LinearLayout lnGroupPrice;
    @BindView(R.id.ln_fragment_print_order_paid)
    LinearLayout lnPaidOrder;
    @BindView(R.id.ln_amount_split_payment)
    LinearLayout lnAmountSplitPayment;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.tv_print_staff_name)
    TextView tvPrintStaffName;
    @BindView(R.id.ll_bill_copy)
    LinearLayout llBillCopy;
    @BindView(R.id.ln_customer_change)
    LinearLayout lnCustomerChange;
    @BindView(R.id.ln_customer_pay)
    LinearLayout lnCustomerPay;
    @BindView(R.id.llInOutTime)
    LinearLayout llInOutTime;
    @BindView(R.id.llTimeAmount)
    LinearLayout llTimeAmount;

    @BindView(R.id.lnDiscountContainer)
    LinearLayout lnDiscountContainer;
    @BindView(R.id.lnSurchargeContainer)
    LinearLayout lnSurchargeContainer;
    @BindView(R.id.lnTaxContainer)
    LinearLayout lnTaxContainer;
    @BindView(R.id.tv_frag_print_order_header_table)
    TextView tv_header1;
    @BindView(R.id.tv_frag_print_order_header_description)
    TextView tv_header2;
    @BindView(R.id.tv_frag_print_order_header_qty)
    TextView tv_header3;
    @BindView(R.id.tv_frag_print_order_header_price)
    TextView tv_header4;
    @BindView(R.id.tv_frag_print_order_header_amount)
    TextView tv_header5;
    @BindView(R.id.ll_customer)
    LinearLayout mLlCustomer;


    @BindView(R.id.ln_split_payment)
    LinearLayout lnSplitPayment;
    @BindView(R.id.rv_split_payment)
    RecyclerView rvSplitPayment;
    /**
     * Stays null when jsonSplitPayment is empty or fails to parse, and then no split payment
     * adapter is attached.
     */
    private List<SplitPaymentChildModel> splitPaymentChildModelList;
    @BindView(R.id.ln_payment_info)
    LinearLayout lnPaymentInfo;


    @BindView(R.id.viewAmountItem)
    View viewAmountItem;
    @BindView(R.id.viewTotal)
    View viewTotal;

    /**
     * Reloaded from the database by loadData and by the first job in print(); loadData then
     * removes combo children, merges and splits entries in this same list before the total is
     * taken from it.
     */
    protected List<OrderItemModel> orderItems;

    /**
     * Used together with orderId as the lookup key for the order; getOrderModel replaces both with
     * the stored order's values whenever a match is found.
     */
    protected String mOrderLocalId = "";
    private String staffName = "";
    /**
     * Set from the parameters; when true and no split payment JSON exists, loadData shows the
     * split amount and pay and change rows.
     */
    private boolean isSplitBill = false;
    /**
     * Taken from the parameters' total change; zero hides the split amount row even for a split
     * bill.
     */
    private double totalSplitBill = 0;
    /**
     * The tax, surcharge and discount fields use zero to mean "not passed":
     * getOrderPrintAnotherDevice and loadData then fall back to the order's stored value, and
     * loadData later overwrites these fields with the effective amounts.
     */
    protected float taxPrice = 0;
    protected float taxPercent = 0;
    protected float surcharge = 0;
    protected float surchargePercent = 0;
    protected float discountPrice = 0;

    protected float discountPercent = 0;
    protected double totalPriceGroupPlus = 0;
    /**
     * Holds a wallet id as a double; it is cast to long for the wallet lookup and to int for the
     * order, and zero means no method was passed.
     */
    protected double methodPayment = 0;
    /**
     * Promotion id from the passed order model; zero makes the discount and surcharge reasons use
     * the stored order's promotion id instead.
     */
    protected long mPromotionId = 0;
    /**
     * Copied into the print task unchanged.
     */
    protected int timesPrint = 1;
    /**
     * loadData compares this with 0, 1 and 6 to choose column visibility and the bill title; it is
     * also written into the order sent to the printer.
     */
    protected int action = 0;
    @BindView(R.id.viewFeeShip)
    View viewFeeShip;
    @BindView(R.id.viewSubTotal)
    View viewSubTotal;
    /**
     * Replaced by getOrderModel in loadData, which can set it to null; most of loadData is skipped
     * in that case.
     */
    protected OrderModel order = new OrderModel();
    /**
     * Subtotal of the order items, built in loadData; also used as the base for default tax and
     * group price.
     */
    protected float total = 0;
    /**
     * Final amount printed on the bill, from ProcessOrderUtils.getOrderTotalToPrint.
     */
    protected float grand_total = 0;
    /**
     * Starts as an empty model so later reads work when no shop id is stored; loadData replaces it
     * with the stored shop when the login preferences hold a shop id.
     */
    protected ShopModel shopModel = new ShopModel();
    /**
     * Empty means the order's own multipaymethod JSON is used; loadData writes that value back
     * into this field.
     */
    protected String jsonSplitPayment = "";
    /**
     * Read from the same parameter getter as payMoney; this copy is written into the order sent to
     * the printer.
     */
    protected String customerPay = "";
    /**
     * After a successful print, a value of 1 together with the matching preference switch sets the
     * order to status 3 and bumps its version.
     */
    private int actionWhenPrinted = 0;


    /**
     * Kept because loadData reads isHasAction from it when choosing the title.
     */
    private PrintParamModel printParamModel;

    /**
     * A value of 48 selects the size 57 layout in getBitmapOrderBill, hides the price row in
     * loadData and is passed to the adapter and text print task.
     */
    protected int paperSize;
    protected String discountReason;
    protected String note;
    protected String cusname;
    protected String cashierName;
    protected String changeMoney;
    protected String payMoney;
    /**
     * loadData replaces this with the order's shipping price when that is non-zero, so the grand
     * total uses the order's fee first.
     */
    protected float feeShip;
    /**
     * JSON of the tax list from the payment transfer model; when empty, the order's memo_1 is used
     * instead, and loadData may fill it with the default taxes.
     */
    protected String taxJson;


    protected long orderId;
    protected String cusPhone;
    protected String returnDate;

    protected FragmentPrintOrder.OnResultPrinterListener onResultPrinterListener;

    /**
     * Formatter for all money text in loadData, built from the currency format preference.
     */
    private DecimalFormat priceFormat;

    /**
     * Copies the parameter values into fields once; apart from isHasAction, later changes to
     * printParamModel are not seen by loadData or print.
     */
    public CaptureOrderBill(PrintParamModel printParamModel) {
        this.printParamModel = printParamModel;
        action = printParamModel.getAction();
        paperSize = printParamModel.getPaperSize();

        surcharge = printParamModel.getSurcharge();
        surchargePercent = printParamModel.getSurchargePercent();

        discountPrice = printParamModel.getDiscountPrice();
        discountPercent = printParamModel.getDiscountPercent();
        discountReason = printParamModel.getDiscountReason();

        taxPrice = printParamModel.getTaxPrice();
        taxPercent = printParamModel.getTaxPercent();
        note = printParamModel.getNote();
        cusname = printParamModel.getCusname();
        cashierName = printParamModel.getCashierName();
        changeMoney = printParamModel.getCustomerChange();
        payMoney = printParamModel.getCustomerPay();
        totalPriceGroupPlus = printParamModel.getTotalPriceGroupPlus();
        methodPayment = printParamModel.getMethodPayment();
        feeShip = printParamModel.getFeeShip();
        // Without a payment transfer model, taxJson stays null; TextUtils.isEmpty treats null as
        // empty, so the order's memo_1 is then used for tax rows.
        if (printParamModel.getModelPaymentTransfer() != null) {
            taxJson = new Gson().toJson(printParamModel.getModelPaymentTransfer().getListTaxModel());
        }
        // With no passed order model, mPromotionId stays 0 and the promotion titles come from the
        // stored order.
        if (this.printParamModel.getOrderModel() != null) {
            this.mPromotionId = printParamModel.getOrderModel().getHavepromotionid();
        }

        cusPhone = printParamModel.getCusPhone();
        // The logged-in user's full name; it is used for the bill copy line, replaces the cashier
        // text for action 6 and provisional bills, and is set as the print staff name on the
        // outgoing order.
        staffName = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                "vn.mobitouch.login.fullname");


        // The second argument is the default pattern used when no currency format is saved.
        String value = SharedPreferenceManage.getInstance().getStringDefault(
                "vn.mobitouch.setting.formatcurrency",
                "#,###\u0111");
        priceFormat = GetDataToCommunicate.getFormatCurrency(value);

        mOrderLocalId = printParamModel.getLocalId();
        orderId = printParamModel.getOrderId();
        onResultPrinterListener = printParamModel.getOnResultPrinterListener();
        isSplitBill = printParamModel.isSplitBill();
        // Without payment data, returnDate stays null and jsonSplitPayment stays empty, so the
        // order's stored values are used later.
        if (printParamModel.getPaymentDataModel() != null) {
            returnDate = printParamModel.getPaymentDataModel().getReturnDate();
            jsonSplitPayment = printParamModel.getPaymentDataModel().getJsonSplitPayment();
        }
        // Read only in the print success callback.
        actionWhenPrinted = printParamModel.getActionPrinted();
        totalSplitBill = printParamModel.getTotalChange();
        timesPrint = printParamModel.getTimesPrint();
        // Also assigned to payMoney from the same getter; payMoney is what loadData displays,
        // while customerPay goes onto the order sent to the printer.
        customerPay = printParamModel.getCustomerPay();
    }

    /**
     * Reads the order field, so it only works after loadData has loaded the order; loadData calls
     * it as its last step.
     */
    private void configShowBarcode() {
        boolean canShowBarcode = SharedPreferenceManage.getInstance().getBoolean(
                "vn.valbetia.servicehour.bill.show_qr_code_in_bill",
                false
        );
        // With the switch off, the code image is hidden and no code is generated.
        if (canShowBarcode) {
            int key = SharedPreferenceManage.getInstance().getInt(
                    "vn.valbetia.servicehour.bill.data_generate_qrcode",
                    0
            );
            // The code source is chosen by a saved key: 0 and any unknown key use the order code,
            // 1 uses the code of the customer found by server id, 2 uses the order's phone number.
            // A missing source leaves the value empty, which is still passed to the generator.
            String barCodeValue = "";
            switch (key) {
                case 0:
                    if (order.getOrderCode() != null) {
                        barCodeValue = order.getOrderCode();
                    }
                    break;
                case 1:
                    CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(order.getCustomer_id());
                    if (customerModel != null)
                        barCodeValue = GetDataToCommunicate.convertObjectToString(customerModel.getCode());
                    break;
                case 2:
                    if (order.getCustomer_phone_number() != null) {
                        barCodeValue = order.getCustomer_phone_number();
                    }
                    break;
                default:
                    if (order.getOrderCode() != null) {
                        barCodeValue = order.getOrderCode();
                    }
                    break;
            }
            // GetDataToCommunicate.generateCodeBitMapByBarcodeFormat builds the image from the
            // chosen value.
            imgQrcode.setImageBitmap(GetDataToCommunicate.generateCodeBitMapByBarcodeFormat(barCodeValue));
            imgQrcode.setVisibility(View.VISIBLE);
        } else {
            imgQrcode.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the debt label and false the amount paid label; callers pass true when the change
     * text starts with '-' or when less than the total was paid.
     */
    private void showTvChangeString(boolean isDebt) {
        if (!isDebt) {
            tvCustomerChange.setText(MyApp.getActivity().getResources().getString(R.string.print_title_amount_paid));
        } else {
            tvCustomerChange.setText(MyApp.getActivity().getResources().getString(R.string.title_debt));
        }
    }

    private void showTvPayString(String customerName, boolean isShowCustomerName) {
        tvCustomerPay.setText(MyApp.getActivity().getResources().getString(R.string.print_title_customer_paying));
    }

    /**
     * Goes through getOrderModel, so each call also refreshes orderId and mOrderLocalId from the
     * stored order before fetching its items.
     */
    protected List<OrderItemModel> getAllOrderItems() {
        return WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(getOrderModel());
    }

    /**
     * print() calls this inside a runnable posted to the UI handler, since it inflates, binds and
     * measures views.
     */
    protected Bitmap getBitmapOrderBill() {
        Context context = MyApp.getAppContext();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // Paper size 48 uses the size 57 layout and first calls
        // SettingTextPrintUtil.checkSunmiPrinter57 with "0"; any other size uses the standard
        // layout.
        if (this.paperSize != 48)
            layoutInflater.inflate(R.layout.fragment_print_order, relativeLayout);
        else {
            SettingTextPrintUtil.checkSunmiPrinter57("0");
            layoutInflater.inflate(R.layout.fragment_print_order_size_57, relativeLayout);
        }
        // Binding must come before loadData, which writes into the bound views of this freshly
        // inflated layout.
        ButterKnife.bind(this, relativeLayout);
        // The activity, not the app context, is passed so loadData's instanceof checks against the
        // payment activities can match.
        loadData(MyApp.getActivity());
        // Drawn only after loadData so the bitmap shows the filled rows and the visibility choices
        // made there.
        Bitmap bitmap = PrintUtils.createBitmapFromView(relativeLayout);
        // Round trips the bitmap through PNG; PNG is lossless and Android ignores the quality
        // value for it. If anything in the round trip throws, the bitmap drawn from the view is
        // returned instead.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, bytes);
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
            return bitmap;
        } catch (Exception e) {
            return bitmap;
        }
    }

    /**
     * Looks up by server id or local id; on a match both keys are replaced with the stored ones,
     * and on a miss null is returned and the keys are left unchanged.
     */
    protected OrderModel getOrderModel() {
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, mOrderLocalId);
        if (orderModel != null) {
            orderId = orderModel.getId();
            mOrderLocalId = orderModel.getLocalId();
        }
        return orderModel;
    }

    /**
     * Reads a fresh order from the database and overlays each passed value that is non-empty or
     * non-zero. For example, discountPrice 0 keeps the stored discount, while 5000 replaces it.
     * The result is attached to the print task.
     */
    protected OrderModel getOrderPrintAnotherDevice() {
        OrderModel orderModel = getOrderModel();
        // Each TextUtils.isEmpty check treats null and "" alike, so an unset text parameter keeps
        // the stored value.
        orderModel.setCashier(TextUtils.isEmpty(cashierName)
                ? orderModel.getCashier() : cashierName);

        orderModel.setDiscount_reason(TextUtils.isEmpty(discountReason)
                ? orderModel.getDiscount_reason() : discountReason);

        orderModel.setMultipaymethod(TextUtils.isEmpty(jsonSplitPayment)
                ? orderModel.getMultipaymethod() : jsonSplitPayment);
        orderModel.setTable_status(orderModel.getTable_status());
        orderModel.setCustomer_name(TextUtils.isEmpty(cusname)
                ? orderModel.getCustomer_name() : cusname);

        orderModel.setCustomer_phone_number(TextUtils.isEmpty(cusPhone)
                ? orderModel.getCustomer_phone_number() : cusPhone);

        orderModel.setReturn_date(TextUtils.isEmpty(returnDate)
                ? orderModel.getReturn_date() : returnDate);

        orderModel.setNote(TextUtils.isEmpty(note)
                ? orderModel.getNote() : note);

        // methodPayment is truncated to int here; 0 keeps the stored method.
        orderModel.setMethod_payment((int) methodPayment == 0
                ? orderModel.getMethod_payment() : (int) methodPayment);

        // Zero is the "not passed" marker, so a real zero tax can't be passed to replace a stored
        // non-zero tax.
        orderModel.setTax_price(taxPrice == 0
                ? orderModel.getTax_price() : taxPrice);
        orderModel.setTax_percent(taxPercent == 0
                ? orderModel.getTax_percent() : taxPercent);
        // The passed tax JSON wins when non-empty; either source goes through
        // TaxConfigUtils.filterJsonTaxApply before being stored in memo_1.
        orderModel.setMemo_1(TextUtils.isEmpty(taxJson) ? TaxConfigUtils.filterJsonTaxApply(orderModel.getMemo_1())
                : "" + TaxConfigUtils.filterJsonTaxApply(taxJson));


        // Both the surcharge and the surcharge price take the same passed value.
        orderModel.setSurcharge(surcharge == 0
                ? orderModel.getSurcharge() : surcharge);
        orderModel.setSurcharge_price(surcharge == 0
                ? orderModel.getSurcharge_price() : surcharge);
        orderModel.setSurcharge_percent(surchargePercent == 0
                ? orderModel.getSurcharge_percent() : surchargePercent);


        orderModel.setDiscount_price(discountPrice == 0
                ? orderModel.getDiscount_price() : discountPrice);
        orderModel.setDiscount_percent(discountPercent == 0
                ? orderModel.getDiscount_percent() : discountPercent);

        // The group price is stored as text, built by string concatenation, so a passed 20000.0 is
        // stored as "20000.0".
        orderModel.setTablegroup_price(totalPriceGroupPlus == 0
                ? orderModel.getTablegroup_price() + "" : totalPriceGroupPlus + "");

        // Unlike the fields above, these four are set even when the passed value is empty or zero.
        orderModel.setChangeMoney(changeMoney);
        orderModel.setAction(action);
        orderModel.setStaffNamePrint(staffName);
        orderModel.setPayMoney(customerPay);

        return orderModel;
    }

    /**
     * Fills the bound views in a fixed order: logo, item list and subtotal, fees, notes, header
     * texts, payment rows, split payment, discount, surcharge, tax, group price, grand total,
     * title, then shop details, footer and the code image. Later steps can overwrite texts and
     * visibility set by earlier ones, so moving a block changes what is printed.
     */
    protected void loadData(Context context) {
        // The logo container is shown whenever the file exists, even if decoding runs out of
        // memory and leaves the image empty.
        File file = new File(GetDataToCommunicate.returnLogoFilePath() + GetDataToCommunicate.returnLogoFileName());
        if (file.exists()) {
            lnLogo.setVisibility(View.VISIBLE);
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(GetDataToCommunicate.returnLogoFilePath() + GetDataToCommunicate.returnLogoFileName());
                imgLogo.setImageBitmap(bitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

        } else {
            lnLogo.setVisibility(View.GONE);
        }
        // Hide price when print with size 57
        if (this.paperSize == 48) {
            lnPrice.setVisibility(View.GONE);
        }

        // The LinearLayoutManager imported from org.solovyev sizes the RecyclerView to its rows,
        // and nested scrolling is off, so every item row is part of the captured view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        if (orderItems == null) {
            orderItems = new ArrayList<>();
        }

        // Without a stored shop id, the empty default shopModel stays in place.
        String shopId = SharedPreferenceManage.getInstance().getStringReturnNull("vn.mobitouch.login"
                , "vn.mobitouch.login.shop_id");
        if (shopId != null) {
            shopModel = WorkWithDb.getInstance().getShop(shopId);
        }
        // Items are loaded before the order; both go through getOrderModel, so both use the same
        // refreshed keys.
        orderItems = getAllOrderItems();

        // When no order is found, everything up to the shop block is skipped and the bill shows
        // only the layout's defaults plus shop, footer and code image.
        order = getOrderModel();
        if (order != null) {
            if (order.getCustomer_name() != null && !order.getCustomer_name().equalsIgnoreCase("")) {
                mLlCustomer.setVisibility(View.VISIBLE);
                mTvCustomerName.setText(order.getCustomer_name());
            } else {
                mLlCustomer.setVisibility(View.GONE);
            }
            // A passed split JSON wins; otherwise the order's stored one is used for the rest of
            // this method.
            if (TextUtils.isEmpty(jsonSplitPayment)) {
                jsonSplitPayment = order.getMultipaymethod();
            }


            // The item list is transformed in place in this order: combo children are removed
            // unless the combo switch is on, equal items are merged, topping notes are split out,
            // and combos are sorted when the switch is on. Cancelled and split entries are then
            // filtered into the separate items list that is displayed.
            if (orderItems != null) {
                List<OrderItemModel> cancelOrderItem = new ArrayList<>();
                if (!SharedPreferenceManage.getInstance().getBoolean(
                        "Key_Print_Bill_Have_Combo_Item",
                        false)) {
                    ComboUtils.removeChildOrderItem(orderItems);
                }
                PrintUtils.mergeSameOrderItems(orderItems);
                PrintUtils.splitToppingNote(orderItems);
                if (SharedPreferenceManage.getInstance().getBoolean(
                        "Key_Print_Bill_Have_Combo_Item",
                        false)) {
                    PrintUtils.sortItemCombo(orderItems);
                }
                //remove cancel orderItem
                List<OrderItemModel> items = PrintUtils.getFilterOrderItemCancelAndSplit(orderItems);
                // The full bill adapter is used from PaymentActivity when it is not in just-print
                // mode, or for an order with status at least 4 other than 9. Every other case uses
                // the temp bill type, and the amount column switch (default true) shows or hides
                // the amount, subtotal and total views.
                if (context instanceof PaymentActivity &&
                        !((PaymentActivity) context).isJustPrint) {
                    printOrderAdapter = new PrintOrderAdapter(context,
                            items, paperSize);
                } else {
                    if (order.getStatus() >= 4 && order.getStatus() != 9) {
                        printOrderAdapter = new PrintOrderAdapter(context,
                                items, paperSize);
                    } else {
                        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL",
                                true)) {
                            viewAmountItem.setVisibility(View.VISIBLE);
                            viewTotal.setVisibility(View.VISIBLE);
                            viewSubTotal.setVisibility(View.VISIBLE);
                        } else {
                            viewAmountItem.setVisibility(View.GONE);
                            viewTotal.setVisibility(View.GONE);
                            viewSubTotal.setVisibility(View.GONE);
                        }
                        printOrderAdapter = new PrintOrderAdapter(context,
                                items, paperSize, PrintOrderAdapter.TYPE_TEMP_BILL);
                    }
                }
                // Applies the adapter's print style before the adapter is attached.
                printOrderAdapter.setStyleWhenPrint(true);
                recyclerView.setAdapter(printOrderAdapter);

                // Defaults to shown; the count is taken from the filtered items, so cancelled and
                // split entries are not counted.
                if (SharedPreferenceManage.getInstance().getBooleanTrueDefault("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_NUMBER_ORDER_PRODUCT")) {
                    tvTotalOrder.setText(context.getResources().getString(R.string.print_title_total_order)
                            + " " + ProcessOrderUtils.getQuantityKindOfFood(items));
                } else {
                    tvTotalOrder.setVisibility(View.GONE);
                }
                // The subtotal is taken from orderItems, the transformed list before the cancel
                // and split filter, and is added onto the total field.
                total += ProcessOrderUtils.getTotalNormalOrderByItems(orderItems);
            }

            // The fee row is hidden only when both the order's shipping price and the passed fee
            // are zero. The order's price wins and is copied into feeShip: order 15000 with passed
            // 10000 shows 15000 and adds 15000 to the grand total.
            if (order.getShipping_price() == 0 && feeShip == 0) {
                viewFeeShip.setVisibility(View.GONE);
            } else {
                viewFeeShip.setVisibility(View.VISIBLE);
                if (order.getShipping_price() != 0) {
                    tvFeeShip.setText(priceFormat.format(order.getShipping_price()));
                    feeShip = (float) order.getShipping_price();
                } else {
                    tvFeeShip.setText(priceFormat.format(feeShip));
                }
            }


            // Notes print only when the shop's print note flag is 1; otherwise the note view keeps
            // the layout's visibility.
            if (shopModel.getIs_print_note() == 1) {
                // A non-empty passed note wins over the order's note; in both cases a non-empty
                // memo_2 is appended after a space, so note "A" with memo_2 "B" prints "A B".
                if (note != null) {
                    if (!(note.equals(""))) {
                        tvNote.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(order.getMemo_2())) {
                            tvNote.setText(note + " " + order.getMemo_2());
                        } else {
                            tvNote.setText(note);
                        }
                    } else {
                        if (order.getNote() != null) {
                            if (!(order.getNote().equals(""))) {
                                tvNote.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(order.getMemo_2())) {
                                    tvNote.setText(order.getNote() + " " + order.getMemo_2());
                                } else {
                                    tvNote.setText(order.getNote());
                                }
                            } else {
                                tvNote.setVisibility(View.GONE);
                            }
                        } else {
                            tvNote.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (order.getNote() != null) {
                        if (!(order.getNote().equals(""))) {
                            tvNote.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(order.getMemo_2())) {
                                tvNote.setText(order.getNote() + " " + order.getMemo_2());
                            } else {
                                tvNote.setText(order.getNote());
                            }
                        } else {
                            tvNote.setVisibility(View.GONE);
                        }
                    } else {
                        tvNote.setVisibility(View.GONE);
                    }
                }

            }


            // A null reason shows nothing. An empty reason shows the plain cancel title only for
            // status 5, and a non-empty reason prints the cancel label followed by the reason.
            if (order.getCancelReason() != null) {
                if (order.getCancelReason().equals("")) {
                    if (order.getStatus() == 5) {
                        tvCancelReason.setVisibility(View.VISIBLE);
                        tvCancelReason.setText(context.getResources().getString(R.string.title_cancel_order));
                    }
                } else {
                    tvCancelReason.setVisibility(View.VISIBLE);
                    tvCancelReason.setText(context.getResources().getString(R.string.title_bill_cancle) + " " + order.getCancelReason());
                }
            }

            // A missing order code prints as an empty string.
            tvSoPhieu.setText(order.getOrderCode() == null ? "" : order.getOrderCode());
            // More than one person appends the count: table "T2" with 3 persons prints "T2(3 "
            // plus the person string and ")". With one person or fewer, order type 2 appends the
            // take-away text after a space.
            if (order.getPersonQuantity() > 1) {
                tvTable.setText((order.getTableName() == null ? new StringBuilder() : new StringBuilder(order.getTableName())).append("(").append(order.getPersonQuantity()).append(" ").append(context.getResources().getString(R.string.person)).append(")").toString());
            } else {
                if (order.getType() == 2) {
                    tvTable.setText((order.getTableName() == null ? "" : order.getTableName()) + " " + GetDataToCommunicate.getTakeAwayText(context));
                } else {
                    tvTable.setText(order.getTableName() == null ? "" : order.getTableName());
                }
            }
            // Start and end times default to the creation time and now; for status 4 to 8 they are
            // replaced further down with the order's modified time.
            Date currentDate = new Date();
            // Creation and end times use a fixed day-month and hour-minute pattern, while the date
            // row uses the saved time format (default dd-MM-yyyy).
            tvTimeCreate.setText(new SimpleDateFormat("dd-MM HH:mm").format(order.getTimeCreated().getTime()));
            tvTimeEnd.setText(new SimpleDateFormat("dd-MM HH:mm").format(currentDate.getTime()));
            tvDateTime.setText(new SimpleDateFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy")).format(currentDate.getTime()));
            // Time used is measured from the creation time to now here.
            tvTimeUse.setText(GetDataToCommunicate.calculateTimeUse(currentDate, order.getTimeCreated(), context));

            // Change text is compared with zero as formatted by the current currency setting, so
            // an empty value or formatted zero hides the pay and change rows at this point; the
            // parsed check further down can show them again.
            if (!TextUtils.isEmpty(changeMoney) && !changeMoney.equals(GetDataToCommunicate.getFormatCurrencyBySetting().format(Double.parseDouble("0")))) {
                if (order.getCustomer_name() != null) {
                    // Khach hang khong chon tu danh sach khach hang
                    if (order.getCustomer_name().equals("")) {
                        // Khach hang khong chon tu danh sach khach hang hoac nhap tren o nhap khach hang
                        if (cusname != null) {
                            if (cusname.equals("")) {
                                showTvPayString("", false);
                            } else {
                                showTvPayString(cusname, true);
                            }
                        } else {
                            showTvPayString("", false);
                        }
                    } else {
                        // Khach hang co trong danh sach
                        showTvPayString(cusname, true);
                    }
                } else {
                    // Neu khach hang nhap tren o nhap
                    if (cusname != null) {
                        if (cusname.equals("")) {
                            showTvPayString("", false);
                        } else {
                            showTvPayString(cusname, true);
                        }
                    } else {
                        showTvPayString("", false);
                    }
                }
                // Change text that starts with '-' gets the debt label, otherwise the amount paid
                // label; pay and change are shown as the raw passed strings.
                if (!TextUtils.isEmpty(payMoney)) {
                    tvPayMoney.setText(payMoney);
                    tvChangeMoney.setText(changeMoney);
                    // The length check keeps charAt(0) from running on an empty string.
                    if (changeMoney.length() > 0 && changeMoney.charAt(0) == '-') {
                        showTvChangeString(true);
                    } else {
                        showTvChangeString(false);
                    }
                } else {
                    tvPayMoney.setVisibility(View.GONE);
                    tvCustomerPay.setVisibility(View.GONE);
                    tvChangeMoney.setVisibility(View.GONE);
                    tvCustomerChange.setVisibility(View.GONE);
                }
            } else {
                tvPayMoney.setVisibility(View.GONE);
                tvCustomerPay.setVisibility(View.GONE);
                tvChangeMoney.setVisibility(View.GONE);
                tvCustomerChange.setVisibility(View.GONE);
            }


            // The passed method's wallet name is set first, and a non-zero method on the order
            // then overwrites it.
            if (methodPayment != 0) {
                CardModel cardModel = WorkWithDb.getInstance().getWalletById((long) methodPayment + "");
                if (cardModel != null) {
                    tvMethodPayment.setText(cardModel.getName());
                }
            }
            if (order.getMethod_payment() != 0) {
                CardModel cardModel = WorkWithDb.getInstance().getWalletById(order.getMethod_payment() + "");
                if (cardModel != null) {
                    tvMethodPayment.setText(cardModel.getName());
                }
            }


            // Starts as an empty shift so the staff line has a model when the order has no shift
            // id or the query throws SQLException; the lookup itself can still return null, which
            // is checked below.
            WorkShiftModel shiftModel = new WorkShiftModel();
            try {
                if (order.getWorkShiftId() != null) {
                    shiftModel = ShiftUseCase.getShiftBySvId(TaskLocalService.getDatabaseHelper().getWorkShiftDao(), order.getWorkShiftId());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }


            // A non-zero print count adds a suffix to the staff line: user "U" in shift "S"
            // printed 2 times prints "U (S) - " plus the times printed label and ": 2". A null
            // username leaves the line empty.
            String timePrintString = "";
            timePrintString = order.getTimesPrinted() == 0 ? "" : " - " + context.getResources().getString(R.string.times_printed) + ": " + order.getTimesPrinted();
            if (shiftModel != null) {
                if (shiftModel.getName() != null) {
                    tvStaff.setText(order.getUsername() == null ? "" : (order.getUsername() + " (" + shiftModel.getName() + ")" + timePrintString));
                } else {
                    tvStaff.setText(order.getUsername() == null ? "" : (order.getUsername() + timePrintString));
                }
            } else {
                tvStaff.setText(order.getUsername() == null ? "" : (order.getUsername() + timePrintString));
            }

            // Kiem tra thu ngan
            if (order.getCashier() != null) {
                // A non-empty cashier on the order wins, then a non-empty passed cashier name,
                // otherwise the cashier view is hidden. The title step below can still replace
                // this text with staffName.
                if (!order.getCashier().equals("")) {
                    tvCashier.setVisibility(View.VISIBLE);
                    tvCashier.setText(order.getCashier());
                } else {
                    if (cashierName != null) {
                        if (!cashierName.equals("")) {
                            tvCashier.setVisibility(View.VISIBLE);
                            tvCashier.setText(cashierName);
                        } else {
                            tvCashier.setVisibility(View.GONE);
                        }
                    } else {
                        tvCashier.setVisibility(View.GONE);
                    }
                }
            } else {
                if (cashierName != null) {
                    if (!cashierName.equals("")) {
                        tvCashier.setVisibility(View.VISIBLE);
                        tvCashier.setText(cashierName);
                    } else {
                        tvCashier.setVisibility(View.GONE);
                    }
                } else {
                    tvCashier.setVisibility(View.GONE);
                }
            }

            // Status 7 hides the paid row regardless of the amounts.
            if (order.getStatus() == 7) {
                lnPaidOrder.setVisibility(View.GONE);
            }

            // Runs after the earlier pay and change block and overrides it: a change that parses
            // to non-zero shows all four views with the parsed amounts reformatted through
            // priceFormat.
            if ((GetDataToCommunicate.parseStringToDouble(changeMoney)) != 0) {
                tvPayMoney.setVisibility(View.VISIBLE);
                tvCustomerPay.setVisibility(View.VISIBLE);
                tvPayMoney.setText(priceFormat.format(GetDataToCommunicate.parseStringToDouble(payMoney)));
                tvChangeMoney.setVisibility(View.VISIBLE);
                tvCustomerChange.setVisibility(View.VISIBLE);
                tvChangeMoney.setText(priceFormat.format(GetDataToCommunicate.parseStringToDouble(changeMoney)));
            } else {
                // With no change passed, a gap between paid and total still prints. Total 100000
                // with 80000 paid shows change 20000 with the debt label; 120000 paid shows -20000
                // with the amount paid label.
                if (order.getPaid_mount() != order.getTotal()) {
                    tvPayMoney.setVisibility(View.VISIBLE);
                    tvCustomerPay.setVisibility(View.VISIBLE);
                    tvPayMoney.setText(priceFormat.format(order.getPaid_mount()));
                    tvChangeMoney.setVisibility(View.VISIBLE);
                    tvCustomerChange.setVisibility(View.VISIBLE);
                    tvChangeMoney.setText(priceFormat.format((double) order.getTotal() - order.getPaid_mount()));
                    if (order.getPaid_mount() > order.getTotal())
                        showTvChangeString(false);
                    else
                        showTvChangeString(true);
                }
            }


            // Both split views start hidden so only the branches below can show them.
            rvSplitPayment.setVisibility(View.GONE);
            lnAmountSplitPayment.setVisibility(View.GONE);
            // For a split bill without split payment JSON, the pay and change rows are shown, the
            // payment block gets an 8dp left and 4dp top margin, and the customer name comes from
            // the passed name instead of the order.
            if (isSplitBill) {
                tvMethodPayment.setText(context.getResources().getString(R.string.title_total_amount_due));
                if (TextUtils.isEmpty(jsonSplitPayment)) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lnPaymentInfo.getLayoutParams();
                    mlp.setMargins(GetDataToCommunicate.dpToPixel(8, context.getResources()),
                            GetDataToCommunicate.dpToPixel(4, context.getResources()), 0, 0);
                    lnPaymentInfo.setLayoutParams(mlp);
                    lnCustomerPay.setVisibility(View.VISIBLE);
                    lnCustomerChange.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(cusname)) {
                        mLlCustomer.setVisibility(View.VISIBLE);
                        mTvCustomerName.setText(cusname);
                    } else {
                        mLlCustomer.setVisibility(View.GONE);
                    }
                    // The split amount row shows the passed total change and, when a method was
                    // passed, that wallet's name.
                    if (totalSplitBill != 0) {
                        lnAmountSplitPayment.setVisibility(View.VISIBLE);
                        if (methodPayment != 0) {
                            CardModel cardModel = WorkWithDb.getInstance().getWalletById((long) methodPayment + "");
                            if (cardModel != null) {
                                tvAmountSplitPaymentMethod.setText(cardModel.getName());
                            }
                        }
                        tvAmountSplitPayment.setText(priceFormat.format(totalSplitBill));

                        // Without a passed pay amount, the pay and change rows stay visible with
                        // whatever text earlier steps set.
                        if (!TextUtils.isEmpty(payMoney)) {
                            tvPayMoney.setText(payMoney);
                            // Kiem tra khach hang da thanh toan hay chua
                            if (!TextUtils.isEmpty(changeMoney) && !changeMoney.equals(GetDataToCommunicate.getFormatCurrencyBySetting().format(Double.parseDouble("0")))) {
                                lnCustomerChange.setVisibility(View.VISIBLE);
                                tvChangeMoney.setText(changeMoney);
                                if (changeMoney.length() > 0 && changeMoney.charAt(0) == '-') {
                                    showTvChangeString(true);
                                } else {
                                    showTvChangeString(false);
                                }
                            } else {
                                lnCustomerChange.setVisibility(View.GONE);
                                lnCustomerPay.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } else {
                lnAmountSplitPayment.setVisibility(View.GONE);
            }
            // For action 0 the amount column switch (default true) controls the subtotal and total
            // views and hides the split amount when off; every other action shows the subtotal and
            // total.
            if (action == 0) {
                if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL",
                        true)) {
                    viewSubTotal.setVisibility(View.VISIBLE);
                    viewTotal.setVisibility(View.VISIBLE);
                } else {
                    viewSubTotal.setVisibility(View.GONE);
                    viewTotal.setVisibility(View.GONE);
                    lnAmountSplitPayment.setVisibility(View.GONE);
                }
            } else {
                viewSubTotal.setVisibility(View.VISIBLE);
                viewTotal.setVisibility(View.VISIBLE);
            }

            // With split payment JSON, the list replaces the customer, pay, change and split
            // amount rows, and the method row shows the total amount due label.
            if (!TextUtils.isEmpty(jsonSplitPayment)) {
                tvMethodPayment.setText(context.getResources().getString(R.string.title_total_amount_due));
                rvSplitPayment.setVisibility(View.VISIBLE);
                mLlCustomer.setVisibility(View.GONE);
                lnCustomerPay.setVisibility(View.GONE);
                lnCustomerChange.setVisibility(View.GONE);
                lnAmountSplitPayment.setVisibility(View.GONE);


                try {
                    // Parse failures are only logged; splitPaymentChildModelList then keeps its
                    // previous value, which is null on the first run.
                    splitPaymentChildModelList = GsonUtils.getParser().fromJson(jsonSplitPayment, new TypeToken<List<SplitPaymentChildModel>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The split list's own layout manager is set here, since only the item list got
                // one earlier.
                if (splitPaymentChildModelList != null && splitPaymentChildModelList.size() > 0) {
                    splitPaymentPrintOrderAdapter = new SplitPaymentPrintOrderAdapter(context, splitPaymentChildModelList);
                    rvSplitPayment.setLayoutManager(new LinearLayoutManager(context));
                    rvSplitPayment.setAdapter(splitPaymentPrintOrderAdapter);
                }
            }


            // The passed discount wins over the order's for the printed amount and percent, as in
            // the grand total below.
            if (order.getDiscount_price() != 0 || discountPrice != 0) {
                tvDiscount.setVisibility(View.VISIBLE);
                // A passed discount of 0 falls back to the order's discount price; the amount is
                // printed with a leading minus.
                if (discountPrice == 0) {
                    tvDiscount.setText("-" + priceFormat.format(order.getDiscount_price()));
                } else {
                    tvDiscount.setText("-" + priceFormat.format(discountPrice));
                }
                // When both percents are zero, only the plain discount label prints; otherwise the
                // passed percent wins over the order's.
                if (order.getDiscount_percent() == 0 && discountPercent == 0) {
                    tvDiscountPercent.setText(context.getResources().getString(R.string.title_discount));
                } else {
                    float realDiscountPercent;
                    if (discountPercent == 0) {
                        realDiscountPercent = order.getDiscount_percent();
                    } else {
                        realDiscountPercent = discountPercent;
                    }
                    // If RoundNumber.roundNumber returns true, the percent prints through
                    // Math.round (10.0 becomes 10); otherwise the float's own text prints (12.5
                    // stays 12.5).
                    if (RoundNumber.roundNumber(realDiscountPercent)) {
                        tvDiscountPercent.setText(context.getResources().getString(R.string.title_discount_1)
                                + " " + Math.round(realDiscountPercent) + "%:");
                    } else {
                        tvDiscountPercent.setText(context.getResources().getString(R.string.title_discount_1)
                                + " " + realDiscountPercent + "%:");
                    }
                }

                // The promotion title is looked up with type 1 for discounts, using the passed
                // promotion id when non-zero and the order's otherwise.
                String discountString = "";
                String strStartPromotion = "";
                if (mPromotionId != 0) {
                    strStartPromotion = PromotionPriceUtils.getTitlePromotion(mPromotionId, 1, "");
                } else {
                    strStartPromotion = PromotionPriceUtils.getTitlePromotion(order.getHavepromotionid(), 1, "");
                }
                // The reason joins the promotion title, the order's reason and the passed reason
                // with ", ", skipping empty parts. For example, "P", "R" and "X" print "( P, R, X
                // )", and only "X" prints "( X )"; when all three are empty the line is hidden.
                String reasonString = order.getDiscount_reason();
                if (TextUtils.isEmpty(reasonString) && TextUtils.isEmpty(discountReason) && TextUtils.isEmpty(strStartPromotion)) {
                    tvDiscountReason.setVisibility(View.GONE);
                } else {
                    discountString += strStartPromotion;
                    if (!TextUtils.isEmpty(reasonString)) {
                        discountString += (TextUtils.isEmpty(strStartPromotion)) ? "" : ", ";
                        discountString += reasonString;
                    }
                    if (!TextUtils.isEmpty(discountReason)) {
                        discountString += (TextUtils.isEmpty(discountString)) ? "" : ", ";
                        discountString += discountReason;
                    }
                    discountString = "( " + discountString + " )";
                    tvDiscountReason.setText(discountString);
                }
            } else {
                lnDiscountContainer.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.GONE);
                tvDiscountPercent.setVisibility(View.GONE);
                tvDiscountReason.setVisibility(View.GONE);
            }

            // Surcharge follows the discount rules: a passed non-zero value wins, both zero hides
            // the surcharge container, and the percent uses the same round check. The reason comes
            // only from the promotion title with type 3.
            if (order.getSurcharge_price() != 0 || surcharge != 0) {
                tvSurcharge.setVisibility(View.VISIBLE);
                if (surcharge == 0) {
                    tvSurcharge.setText(priceFormat.format(order.getSurcharge_price()));
                } else {
                    tvSurcharge.setText(priceFormat.format(surcharge));
                }
                if (order.getSurcharge_percent() == 0 && surchargePercent == 0) {
                    tvSurchargePercent.setText(context.getResources().getString(R.string.title_surcharge));
                } else {
                    float realSurchargePercent = 0;
                    if (surchargePercent == 0) {
                        realSurchargePercent = order.getSurcharge_percent();
                    } else {
                        realSurchargePercent = surchargePercent;
                    }
                    if (RoundNumber.roundNumber(realSurchargePercent)) {
                        tvSurchargePercent.setText(context.getResources().getString(R.string.title_activity_surcharge) + " " + Math.round(realSurchargePercent) + "%:");
                    } else {
                        tvSurchargePercent.setText(context.getResources().getString(R.string.title_activity_surcharge) + " " + realSurchargePercent + "%:");
                    }
                }
                String surchargeString = "";
                String strStartPromotion = "";
                if (mPromotionId != 0) {
                    strStartPromotion = PromotionPriceUtils.getTitlePromotion(mPromotionId, 3, "");
                } else {
                    strStartPromotion = PromotionPriceUtils.getTitlePromotion(order.getHavepromotionid(), 3, "");
                }
                // With no promotion title, the reason line is hidden even if the order has other
                // surcharge data.
                if (TextUtils.isEmpty(strStartPromotion)) {
                    tvSurchargeReason.setVisibility(View.GONE);
                } else {
                    surchargeString += strStartPromotion;
                    surchargeString = "( " + surchargeString + " )";
                    tvSurchargeReason.setText(surchargeString);
                }
            } else {
                tvSurcharge.setVisibility(View.GONE);
                tvSurchargePercent.setVisibility(View.GONE);
                lnSurchargeContainer.setVisibility(View.GONE);
            }


            // The passed tax price and percent win. parseToJsonTaxApplyViewPrint returns the
            // amount text first and the label second.
            if (order.getTax_price() != 0 || taxPrice != 0) {
                // Falls back to the order's tax amount and percent only where the passed ones are
                // zero.
                tvTax.setVisibility(View.VISIBLE);
                double realTaxPrice;
                if (taxPrice == 0) {
                    realTaxPrice = order.getTax_price();
                } else {
                    realTaxPrice = taxPrice;
                }
                double realTaxPercent;
                if (taxPercent == 0) {
                    realTaxPercent = order.getTax_percent();
                } else {
                    realTaxPercent = taxPercent;
                }

                // The tax rows come from the passed tax JSON when non-empty, otherwise from the
                // JSON stored in the order's memo_1.
                String json = TextUtils.isEmpty(taxJson) ? order.getMemo_1() : taxJson;
                StringBuilder[] arr = TaxConfigUtils.parseToJsonTaxApplyViewPrint(json, realTaxPrice, realTaxPercent, priceFormat, context);
                tvTax.setText(arr[0]);
                tvTaxPercent.setText(arr[1]);

            } else {
                // With no tax on either side, orders with status at least 4 other than 9 hide the
                // tax rows; other orders may show the default taxes instead.
                if (order.getStatus() >= 4 && order.getStatus() != 9) {
                    lnTaxContainer.setVisibility(View.GONE);
                    tvTax.setVisibility(View.GONE);
                    tvTaxPercent.setVisibility(View.GONE);
                } else {
                    // Default taxes apply only when TaxConfigUtils reports some and no tax JSON
                    // was passed. Their values are added into taxPercent, and taxPrice becomes
                    // total / 100 * taxPercent: a 200000 subtotal with taxes of 8 and 2 gives 10
                    // percent and 20000. Since taxPrice is then non-zero, this tax also enters the
                    // grand total.
                    if (TaxConfigUtils.hasTaxDefaultApply() && TextUtils.isEmpty(taxJson)) {
                        ListTaxModel listTaxModel = TaxConfigUtils.getListTaxDefaultApply();
                        taxJson = TaxConfigUtils.parseListTaxToJsonApply(listTaxModel);
                        for (TaxModel item : listTaxModel.getTaxModelList()) {
                            taxPercent += item.getValue();
                        }
                        taxPrice = total / 100 * taxPercent;
                        tvTax.setVisibility(View.VISIBLE);
                        StringBuilder[] arr = TaxConfigUtils.parseToJsonTaxApplyViewPrint(taxJson, taxPrice, taxPercent, priceFormat, context);
                        tvTax.setText(arr[0]);
                        tvTaxPercent.setText(arr[1]);
                    } else {
                        lnTaxContainer.setVisibility(View.GONE);
                        tvTax.setVisibility(View.GONE);
                        tvTaxPercent.setVisibility(View.GONE);
                    }
                }
            }


            // A non-zero group price stored on the order wins; if formatting throws, the raw
            // stored text prints instead.
            if ((GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price())) != 0) {
                tvGroupPrice.setVisibility(View.VISIBLE);
                try {
                    tvGroupPrice.setText(priceFormat.format(GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price())));
                } catch (Exception e) {
                    tvGroupPrice.setText(order.getTablegroup_price());
                }
            } else {
                // Otherwise PrintUtils.getPriceGroup works out the group price from the order
                // keys, the subtotal and the passed value, and the group row is hidden when that
                // result is zero.
                totalPriceGroupPlus = PrintUtils.getPriceGroup(orderId, mOrderLocalId, total, totalPriceGroupPlus);
                if (totalPriceGroupPlus != 0) {
                    tvGroupPrice.setVisibility(View.VISIBLE);
                    tvGroupPrice.setText(priceFormat.format(totalPriceGroupPlus));
                } else {
                    lnGroupPrice.setVisibility(View.GONE);
                }
            }

            // The group amount for the grand total follows the same order: a stored non-zero
            // price, otherwise the computed totalPriceGroupPlus. A null or literal "null" stored
            // text skips the parse.
            double tablegroup;
            if (order.getTablegroup_price() == null || order.getTablegroup_price().equals("null")) {
                tablegroup = totalPriceGroupPlus;
            } else {
                if ((GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price())) != 0) {
                    tablegroup = GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price());
                } else {
                    tablegroup = totalPriceGroupPlus;
                }
            }


            surcharge = surcharge != 0 ? surcharge : order.getSurcharge_price();
            discountPrice = discountPrice != 0 ? discountPrice : order.getDiscount_price();
            taxPrice = taxPrice != 0 ? taxPrice : order.getTax_price();
            // Here the passed-in surcharge, discount and tax take priority, as on the printed
            // lines, and the order's values are only the fallback, as set on the three lines
            // above. feeShip may already have been replaced by the order's shipping price.
            grand_total = (float) ProcessOrderUtils.getOrderTotalToPrint(total, tablegroup, surcharge, discountPrice, taxPrice, feeShip);

            // The grand total and subtotal are both formatted with priceFormat.
            tvGrandTotal.setText(priceFormat.format(grand_total));
            tvTotal.setText(priceFormat.format(total));

            // Either payment activity, when not in just-print mode and with no action flag in the
            // parameters, gets the payment title and print mode 0, ignoring action and status.
            if ((context instanceof PaymentActivity && !((PaymentActivity) context).isJustPrint && !printParamModel.isHasAction()) ||
                    context instanceof PaymentForSplitBillActivity && !((PaymentForSplitBillActivity) context).isJustPrint && !printParamModel.isHasAction()) {
                tvTitle.setText(context.getResources().getString(R.string.title_payment_order));
                setupUIPrint(0);
            } else {
                // Action 6 gets the payment title and replaces the cashier with the logged-in name
                // when that name is non-empty.
                if (action == 6) {
                    tvTitle.setText(context.getResources().getString(R.string.title_payment_order));
                    if (!TextUtils.isEmpty(staffName)) {
                        tvCashier.setText(staffName);
                    }
                    setupUIPrint(0);
                } else if (action == 1) {
                    // Action 1 adds a bold bill copy line with the logged-in name and the current
                    // time, formatted with the saved time format (default dd-MM) followed by "
                    // HH:mm".
                    llBillCopy.setVisibility(View.VISIBLE);
                    String str = "<b>" + context.getResources().getString(R.string.print_title_bill_copy) + "</b>" + " "
                            + staffName + " <b>-</b> "
                            + new SimpleDateFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM") + " HH:mm").
                            format(currentDate.getTime()) + ")";
                    tvBillCopyStaffName.setText(Html.fromHtml(str));
                    tvTitle.setText(context.getResources().getString(R.string.title_payment_order));
                    setupUIPrint(0);
                } else {
                    // Other actions are decided by status. Statuses 4 and 6 get the same bill copy
                    // line and payment title. Statuses 5, 7 and 8 get the cancel, debt and merge
                    // titles; any other status of 4 or more besides 9 keeps the layout title.
                    if (order.getStatus() >= 4 && order.getStatus() != 9) {
                        if (order.getStatus() == 4 || order.getStatus() == 6) {
                            llBillCopy.setVisibility(View.VISIBLE);
                            String str = "<b>" + context.getResources().getString(R.string.print_title_bill_copy) + "</b>" + " "
                                    + staffName + " <b>-</b> "
                                    + new SimpleDateFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM") + " HH:mm").
                                    format(currentDate.getTime()) + ")";
                            tvBillCopyStaffName.setText(Html.fromHtml(str));
                            tvTitle.setText(context.getResources().getString(R.string.title_payment_order));
                            setupUIPrint(0);
                        }
                        if (order.getStatus() == 5) {
                            tvTitle.setText(context.getResources().getString(R.string.title_cancel_order));
                        }
                        if (order.getStatus() == 7) {
                            tvTitle.setText(context.getResources().getString(R.string.title_debt_order));
                        }
                        if (order.getStatus() == 8) {
                            tvTitle.setText(context.getResources().getString(R.string.title_merge_order));
                        }
                    } else {
                        // Status below 4 or 9 prints a provisional bill: the cashier becomes the
                        // logged-in name, pay and change are hidden, the amount column follows its
                        // switch, and print mode 1 is used.
                        tvTitle.setText(context.getResources().getString(R.string.title_provisional_bill));
                        tvCashier.setText(staffName);
                        tvCustomerPay.setVisibility(View.GONE);
                        tvCustomerChange.setVisibility(View.GONE);
                        tvPayMoney.setVisibility(View.GONE);
                        tvChangeMoney.setVisibility(View.GONE);


                        boolean temp = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL",
                                true);
                        if (temp) {
                            viewAmountItem.setVisibility(View.VISIBLE);
                        } else {
                            viewAmountItem.setVisibility(View.GONE);
                        }
                        setupUIPrint(1);
                    }
                }
            }

            // For status 4 to 8 the end time, date and time used come from the modified time text,
            // read as yyyy-MM-dd HH:mm:ss, so the bill shows when the order changed last instead
            // of the print time.
            if (order.getStatus() >= 4 && order.getStatus() < 9) {
                tvTimeEnd.setText(StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd-MM HH:mm", order.getTimeModified()));
                tvDateTime.setText(StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy"), order.getTimeModified()));
                tvTimeUse.setText(GetDataToCommunicate.calculateTimeUse(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:ss", order.getTimeModified()), order.getTimeCreated(), context));
            }
        }

        // Runs even when no order was found; getShop may return null, which this check covers.
        if (shopModel != null) {
            if (shopModel.getName() != null) {
                if (!shopModel.getName().trim().equals("")) {
                    tvShopName.setVisibility(View.VISIBLE);
                    tvShopName.setText(shopModel.getName());
                } else {
                    tvShopName.setVisibility(View.GONE);
                }
            } else {
                tvShopName.setVisibility(View.GONE);
            }
            // Phone and address each print only when their saved flag is exactly "1" and the value
            // is not blank after trimming.
            String checkDisplayPhone = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL",
                    "vn.valbetia.servicehour.BILL_PRINT_PHONE");
            if (checkDisplayPhone.equals("1")) {
                if (!shopModel.getShop_tel().trim().equals("")) {
                    tvShopPhone.setVisibility(View.VISIBLE);
                    tvShopPhone.setText(shopModel.getShop_tel());
                } else {
                    tvShopPhone.setVisibility(View.GONE);
                }
            } else {
                tvShopPhone.setVisibility(View.GONE);
            }

            String checkDisplayAddress = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL",
                    "vn.valbetia.servicehour.BILL_PRINT_ADDRESS");
            if (checkDisplayAddress.equals("1")) {
                if (!shopModel.getShop_address().trim().equals("")) {
                    tvShopAddress.setVisibility(View.VISIBLE);
                    tvShopAddress.setText(shopModel.getShop_address());
                } else {
                    tvShopAddress.setVisibility(View.GONE);
                }
            } else {
                tvShopAddress.setVisibility(View.GONE);
            }
        }

        // The in/out time and time amount rows default to shown when their switches are unset.
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_INOUTTIME", true)) {
            llInOutTime.setVisibility(View.VISIBLE);
        } else {
            llInOutTime.setVisibility(View.GONE);
        }

        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_TIME_AMOUNT", true)) {
            llTimeAmount.setVisibility(View.VISIBLE);
        } else {
            llTimeAmount.setVisibility(View.GONE);
        }

        // The thank-you line is the saved text as read from preferences.
        tvThank.setText(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL",
                "vn.valbetia.servicehour.BILL_PRINT_THANK"));

        // Brand
        if (SharedPreferenceManage.getInstance().getBooleanTrueDefault("vn.valbetia.servicehour.show.brand.posapp")) {
            // The brand line adds the app's versionName from PackageManager; if the package lookup
            // fails, the view keeps the layout's visibility.
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String version = pInfo.versionName;
                tvBrandApp.setText(context.getResources().getString(R.string.brand_posapp) + " " + version);
                tvBrandApp.setVisibility(View.VISIBLE);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            tvBrandApp.setVisibility(View.GONE);
        }
        // Runs last because it reads the order field loaded above.
        configShowBarcode();

        scrollView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Returns at once; all work happens on a new thread and in posted runnables, and only
     * onResultPrinterListener reports the result.
     */
    public void print() {
        // Resets the SettingTextPrintUtil flag before printing; getBitmapOrderBill makes the size
        // 57 check only when the paper size is 48.
        SettingTextPrintUtil.setIsSunmiPrinter57(false);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The first job refreshes the items and marks each through
                // TimeServiceUtils.setStatusAndUpdateService with 1; if any call returns true, the
                // order is recalculated from its group priced items. It is queued before the print
                // job so the printed values can reflect that update.
                ExecuteSyncOrderTask.executeOrder(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel order) {
                        boolean isRecalculatorService = false;
                        orderItems = getAllOrderItems();
                        for (OrderItemModel item :
                                orderItems) {
                            if (TimeServiceUtils.setStatusAndUpdateService(item, 1)) {
                                isRecalculatorService = true;
                            }
                        }
                        if (isRecalculatorService) {
                            TimeServiceUtils.updateOrderAfterCalGroupPriceItems(order.getId(), mOrderLocalId);
                        }
                        return true;
                    }

                    @Override
                    public void executeDone(boolean isSuccess) {

                    }
                });

                // The second job prints. Only the first printer returned by getListPrinter("0") is
                // used; with no printer or one that fails checkPrinterCanPrint, the listener gets
                // false.
                ExecuteSyncOrderTask.executeOrder(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel orderModel) {
                        List<PrinterModel> printerModels = WorkWithDb.getInstance().getListPrinter("0");
                        boolean canPrint = false;
                        if (printerModels != null && printerModels.size() > 0) {
                            canPrint = CheckPrintTask.checkPrinterCanPrint(printerModels.get(0));
                        }
                        if (canPrint) {
                            final PrintTaskModel printTaskModel = new PrintTaskModel();
                            // The overlaid order is read from the database on this thread, before
                            // posting to the UI thread.
                            final OrderModel orderAnotherDevice = getOrderPrintAnotherDevice();
                            printTaskModel.setOrderModel(orderAnotherDevice);
                            // Posted to the UI handler because the bitmap path inflates and draws
                            // views.
                            AndroidUtilities.getsUIHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = null;

                                    // A local printer uses task type 0 and prints either a bitmap
                                    // or the item list, as the advance config and connection type
                                    // decide. A non-local printer uses type 1 with the item list
                                    // and no bitmap.
                                    if (CheckPrintTask.isPrinterLocal(printerModels.get(0))) {
                                        printTaskModel.setTypePrintTask(0);
                                        // The bitmap path runs loadData, which also overwrites
                                        // fields such as total, feeShip and taxPrice on this
                                        // instance.
                                        if (AdvanceConfigPrinterUtils.isConfigPrintBitmap(AdvanceConfigPrinterUtils.getConfig(0, printerModels.get(0).getAdvanceConfig()), GetDataToCommunicate.parseStringToIntDefaultZero(printerModels.get(0).getType_connect()))) {
                                            bitmap = getBitmapOrderBill();
                                        } else {
                                            // The text path sends the items loaded by the first
                                            // job, the staff name from OrderUtils, a new
                                            // PrintTextPackage and the paper size.
                                            printTaskModel.setOrderItemList(orderItems);
                                            // orderModel here is the order passed to execute, not
                                            // this class's field set by loadData. On this text
                                            // path loadData has not run during this print.
                                            printTaskModel.getOrderModel().setStaffNamePrint(OrderUtils.getStaffNamePrint(orderModel, orderItems));
                                            printTaskModel.getOrderModel().setPrintTextPackage(new PrintTextPackage());
                                            printTaskModel.setPageSize(paperSize);
                                        }
                                    } else {
                                        printTaskModel.setTypePrintTask(1);
                                        printTaskModel.setOrderItemList(orderItems);
                                    }
                                    // Timestamp, printer type 0 and the print count are set for
                                    // every task, whichever path was taken.
                                    printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
                                    printTaskModel.setTypePrinter(0);
                                    printTaskModel.setTimesPrint(timesPrint);
                                    // The task's bill kind comes from the overlaid order's status.
                                    if (orderAnotherDevice != null) {
                                        printTaskModel.setKindOfBillPrintByOrderStatus(orderAnotherDevice.getStatus());
                                    }
                                    // The bitmap is null on the text and non-local paths.
                                    PrintRoundQueue.printImmediate(bitmap, MyApp.getActivity(), printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
                                        @Override
                                        public void printSuccess() {
                                            // After a successful print, the order passed to this
                                            // job is updated on another thread: its print count
                                            // rises by one, and with the preference switch on and
                                            // actionWhenPrinted 1 it also gets status 3, a new
                                            // version and server flag 1 before being saved.
                                            ExecuteSyncOrderTask.executeOrderAnotherThread(orderModel, new ExecuteSyncOrderTask.ExecuteFunction() {
                                                @Override
                                                public boolean execute(OrderModel order) {
                                                    // A null order skips the update; executeDone still
                                                    // reports true to the listener.
                                                    if (order == null) {
                                                        return false;
                                                    }
                                                    if (SharedPreferenceManage.getInstance().getBoolean("show_price_and_number_of_customer_in_android")) {
                                                        if (actionWhenPrinted == 1) {
                                                            order.setStatus(3);
                                                            order.inscreeVersionCode();
                                                            order.setServerFlags(1);
                                                        }
                                                    }
                                                    order.inscreeTimesPrint();
                                                    WorkWithDb.getInstance().update(order);
                                                    return true;
                                                }

                                                @Override
                                                public void executeDone(boolean isSuccess) {
                                                    // Reports true once the update job is done, whatever
                                                    // its success flag.
                                                    if (onResultPrinterListener != null) {
                                                        onResultPrinterListener.onResultLan(true);
                                                    }
                                                }
                                            });

                                        }

                                        @Override
                                        public void printFailed() {
                                            if (onResultPrinterListener != null) {
                                                onResultPrinterListener.onResultLan(false);
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            // The posted print is skipped entirely when no usable printer was
                            // found.
                            if (onResultPrinterListener != null) {
                                onResultPrinterListener.onResultLan(false);
                            }
                        }
                        // The job reports true even when printing was skipped; the print outcome
                        // goes only through the listener.
                        return true;
                    }

                    @Override
                    public void executeDone(boolean isSuccess) {
                    }
                }, 30000L);
            }
        });
        // The print thread runs at maximum priority.
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /**
     * Mode 1 is used for provisional bills and labels the staff line as print staff; mode 0 labels
     * it as cashier. Utils styles the title, the five column headers and the shop name for the
     * chosen mode.
     */
    public void setupUIPrint(int modePrint) {
        Utils.setUIPrint(MyApp.getActivity(), tvTitle, tv_header1, tv_header2, tv_header3, tv_header4, tv_header5, modePrint);
        if (modePrint == 1) {
            tvPrintStaffName.setText(MyApp.getActivity().getResources().getString(R.string.print_title_print_staff_name));
        } else {
            tvPrintStaffName.setText(MyApp.getActivity().getResources().getString(R.string.print_title_cashier));
        }
        Utils.setFontAndSizeShopName(tvShopName, MyApp.getActivity(), modePrint);
    }
}
