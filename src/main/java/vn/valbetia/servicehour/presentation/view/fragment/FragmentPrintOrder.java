/*
 * Builds an on-screen receipt for one order and can send it to the first configured printer. The
 * order and its items come from the local database; the fragment arguments can override amounts,
 * names and payment data, and shop preferences decide which parts appear. onCreateView reads the
 * arguments and calls loadUI, which may first update rental-service items under the order lock,
 * then runs loadData to fill every view. loadData ends by posting print(), which calls printOrder
 * only when livePrint is 1. printOrder builds a PrintTaskModel from getOrderPrintAnotherDevice,
 * with either a bitmap of the scroll view or the raw item list, and reports the outcome through
 * OnResultPrinterListener. orderId and mOrderLocalId are shared by every lookup, and total is
 * accumulated by loadData and reset in onViewStateRestored.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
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
import vn.valbetia.servicehour.data.local.LogFile;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PaymentDataModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.data.local.model.tax.ListTaxModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.customview.SettingTextPrintUtil;
import vn.valbetia.servicehour.presentation.customview.TextViewPrint;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.PaymentActivity;
import vn.valbetia.servicehour.presentation.view.activity.PrintOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.QuickCreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.QuickCreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.payment.PaymentForSplitBillActivity;
import vn.valbetia.servicehour.presentation.view.activity.payment.SplitPaymentPrintOrderAdapter;
import vn.valbetia.servicehour.presentation.view.activity.promotion.PromotionPriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxConfigUtils;
import vn.valbetia.servicehour.presentation.view.adapter.PrintOrderAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.AdvanceConfigPrinterUtils;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print.LanPrinter;
import vn.valbetia.servicehour.task.print.PrintUtils;
import vn.valbetia.servicehour.task.print.print_text.PrintTextPackage;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.round_printer.utils.CheckPrintTask;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Each static newInstance obtains its instance from PrintTemplateUtil.getFragmentPrintByPrintType
 * rather than a constructor, so the object can be any FragmentPrintOrder that call returns. The
 * protected hooks onBindView, loadData, getOrder and getAllOrderItems are where such an instance
 * can change the layout or the data source. The protected fields hold argument values that
 * loadData and getOrderPrintAnotherDevice read.
 */
public class FragmentPrintOrder extends BaseFragment {
    /**
     * Argument key for the promotion id. Only the full-payment factory writes it, taking the value
     * from the order's havepromotionid. onCreateView reads it only when the key is present. A
     * nonzero value is used instead of the order's own promotion id when the discount and
     * surcharge promotion titles are looked up.
     */
    private static final String EXTRA_PROMOTION_ID = "EXTRA_PROMOTION_ID";
    /**
     * Held per instance, so printSuccess reads the value set by this instance's own view.
     */
    private int actionWhenPrinted;
    /**
     * Read by closePrint with a default of true. Only the full-payment factory stores it, so under
     * PrintOrderActivity that factory alone can keep the activity open by passing false.
     */
    public static final String EXTRA_CLOSE_ACTIVITY = "close_activity";

    /**
     * Outer container of the whole receipt. screenCapture renders this view to the bitmap that
     * bitmap-mode local printers receive, and loadData posts print() through it.
     */
    @BindView(R.id.sv_fragment_print_order_container)
    public ScrollView scrollView;
    /**
     * Row with the check-in and check-out times. It is shown only when the BILL_PRINT_INOUTTIME
     * shop preference is on; that preference defaults to true.
     */
    @BindView(R.id.llInOutTime)
    LinearLayout llInOutTime;
    /**
     * Row with the time-used amount. It is gated by the BILL_PRINT_TIME_AMOUNT shop preference,
     * which defaults to true.
     */
    @BindView(R.id.llTimeAmount)
    LinearLayout llTimeAmount;
    /**
     * Filled from the logo file on disk in loadData. Its parent lnLogo is hidden when the file is
     * missing.
     */
    @BindView(R.id.img_fragment_print_order_logo)
    ImageView imgLogo;
    @BindView(R.id.ln_fragment_print_order_bluetooth)
    LinearLayout linearLayout;
    @BindView(R.id.ln_fragment_print_order_paid)
    LinearLayout lnPaidOrder;
    @BindView(R.id.ln_split_payment)
    LinearLayout lnSplitPayment;

    /**
     * Holds the split-bill amount. It is set only when isSplitBill is true, no split-payment JSON
     * exists and totalSplitBill is nonzero.
     */
    @BindView(R.id.tv_fragment_print_order_amount_split_payment)
    TextView tvAmountSplitPayment;
    /**
     * Holds the name of the wallet used for the split amount. It is looked up from methodPayment
     * and is left unchanged when no wallet matches.
     */
    @BindView(R.id.tv_fragment_print_order_amount_split_payment_wallet)
    TextView tvAmountSplitPaymentMethod;

    /**
     * Lists one row per SplitPaymentChildModel parsed from jsonSplitPayment. loadData hides it
     * first and shows it again only when that JSON is non-empty.
     */
    @BindView(R.id.rv_split_payment)
    RecyclerView rvSplitPayment;
    /**
     * Container for the single split amount. loadData hides it at the start and again whenever
     * split-payment JSON exists, so it shows only in the non-JSON split-bill case.
     */
    @BindView(R.id.ln_amount_split_payment)
    LinearLayout lnAmountSplitPayment;

    /**
     * Created only when the parsed split-payment list has at least one entry. It stays null
     * otherwise.
     */
    private SplitPaymentPrintOrderAdapter splitPaymentPrintOrderAdapter;

    /**
     * Result of parsing jsonSplitPayment with Gson. If parsing throws, the field keeps its earlier
     * value, which is null on first load.
     */
    private List<SplitPaymentChildModel> splitPaymentChildModelList;

    @BindView(R.id.tv_fragment_print_order_title)
    TextView tvTitle;

    @BindView(R.id.tv_fragment_print_order_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_fragment_print_order_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_fragment_print_order_shop_phone)
    TextView tvShopPhone;
    /**
     * Shows the order code, or empty text when the order has none.
     */
    @BindView(R.id.tv_fragment_print_order_sophieu)
    TextView tvSoPhieu;
    /**
     * Shows the order's creation time in "dd-MM HH:mm" format.
     */
    @BindView(R.id.tv_fragment_print_order_time_create)
    TextView tvTimeCreate;
    /**
     * Shows the duration between creation and either now or, for statuses 4 to 8, the order's
     * modified time.
     */
    @BindView(R.id.tv_fragment_print_order_time_use)
    TextView tvTimeUse;
    /**
     * Shows the current time by default. For statuses 4 to 8 loadData replaces it with the order's
     * modified time.
     */
    @BindView(R.id.tv_fragment_print_order_time_end)
    TextView tvTimeEnd;
    /**
     * Shows the table name, followed by a person count when there is more than one person, or by
     * the take-away text for order type 2.
     */
    @BindView(R.id.tv_fragment_print_order_table)
    TextView tvTable;

    /**
     * Price column area. It is hidden when paperSize is 48.
     */
    @BindView(R.id.ln_fragment_print_order_price)
    LinearLayout lnPrice;

    @BindView(R.id.tv_fragment_print_order_discount_reason)
    TextView tvDiscountReason;
    /**
     * Shows the discount amount with a leading minus sign. The amount is the argument
     * discountPrice, or the order's discount when the argument is 0.
     */
    @BindView(R.id.tv_fragment_print_order_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_fragment_print_order_discount_percent)
    TextView tvDiscountPercent;
    @BindView(R.id.tv_fragment_print_order_surcharge_reason)
    TextView tvSurchargeReason;
    /**
     * Shows the surcharge amount, taken from the argument when it is nonzero and from the order
     * otherwise.
     */
    @BindView(R.id.tv_fragment_print_order_surcharge)
    TextView tvSurcharge;
    @BindView(R.id.tv_fragment_print_order_surcharge_percent)
    TextView tvSurchargePercent;
    /**
     * Holds the tax text built by TaxConfigUtils.parseToJsonTaxApplyViewPrint. Element 0 of its
     * result goes here and element 1 goes to tvTaxPercent.
     */
    @BindView(R.id.tv_fragment_print_order_tax)
    TextView tvTax;
    @BindView(R.id.tv_fragment_print_order_tax_percent)
    TextView tvTaxPercent;
    /**
     * Shows grand_total, computed by ProcessOrderUtils.getOrderTotalToPrint from the item total
     * and the effective extras.
     */
    @BindView(R.id.tv_fragment_print_order_grand_total)
    TextView tvGrandTotal;
    /**
     * Shows the item subtotal accumulated in total, before extras.
     */
    @BindView(R.id.tv_fragment_print_order_total)
    TextView tvTotal;
    /**
     * Shows the shipping fee. The order's shipping price wins over the fee_ship argument.
     */
    @BindView(R.id.tvFeeShip)
    TextView tvFeeShip;
    /**
     * Shows the table-group price, either from the order or as computed by
     * PrintUtils.getPriceGroup.
     */
    @BindView(R.id.tv_fragment_print_order_group_price)
    TextView tvGroupPrice;
    /**
     * Shown only when the shop's is_print_note flag is 1 and a note exists.
     */
    @BindView(R.id.tv_fragment_print_order_note)
    TextView tvNote;
    /**
     * Shown for a non-empty cancel reason, or with a plain cancel title when the reason is empty
     * and the status is 5.
     */
    @BindView(R.id.tv_fragment_print_order_cancel_reason)
    TextView tvCancelReason;
    @BindView(R.id.tv_fragment_print_order_customer_pay)
    TextView tvCustomerPay;
    @BindView(R.id.tv_fragment_print_order_customer_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_fragment_print_order_customer_change)
    TextView tvCustomerChange;
    @BindView(R.id.tv_fragment_print_order_customer_change_money)
    TextView tvChangeMoney;
    /**
     * Shows the current date in the "vn.mobitouch.format.time" pattern. Statuses 4 to 8 switch it
     * to the order's modified time.
     */
    @BindView(R.id.tv_fragment_print_order_datetime)
    TextView tvDateTime;
    /**
     * Shows the username, the shift name when one is found, and a times-printed suffix when the
     * order has already been printed.
     */
    @BindView(R.id.tv_fragment_print_order_staff)
    TextView tvStaff;
    /**
     * Shows the cashier name. The order's cashier wins over the cashierName argument, and action 6
     * or a provisional bill replaces it with staffName.
     */
    @BindView(R.id.tv_fragment_print_order_staff_cashier)
    TextView tvCashier;
    /**
     * Label in front of the staff or cashier name. setupUIPrint sets it according to the layout
     * type.
     */
    @BindView(R.id.tv_print_staff_name)
    TextView tvPrintStaffName;
    /**
     * Shows the wallet name for the payment method, or the total-amount-due title for split bills
     * and split-payment JSON.
     */
    @BindView(R.id.tv_fragment_print_order_method_payment)
    TextView tvMethodPayment;
    /**
     * Part of lnPaidOrder, which is hidden for status 7.
     */
    @BindView(R.id.tv_fragment_print_order_paid)
    TextView tvPaid;
    /**
     * Shows the thank-you text stored in the BILL_PRINT_THANK shop preference.
     */
    @BindView(R.id.tv_fragment_print_order_shop_thank)
    TextView tvThank;

    /**
     * Item table of the receipt. Each loadData gives it a fresh layout manager and a
     * PrintOrderAdapter chosen by the bill type.
     */
    @BindView(R.id.rv_fragment_print_order_list)
    RecyclerView recyclerView;
    /**
     * Shows the count of product kinds in the filtered items. It is hidden when the
     * number-of-products switch is off.
     */
    @BindView(R.id.tv_fragment_print_total_order)
    TextView tvTotalOrder;
    /**
     * Shows the brand text followed by the installed app version. It is gated by a preference that
     * defaults to true.
     */
    @BindView(R.id.tv_fragment_print_order_brand_app)
    TextViewPrint tvBrandApp;
    /**
     * Shows the QR image produced in configShowBarcode, or is hidden when the QR option is off.
     */
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;

    /**
     * Bill-copy line. It is shown for action 1 and for orders in status 4 or 6.
     */
    @BindView(R.id.ll_bill_copy)
    LinearLayout llBillCopy;
    /**
     * Holds the HTML text with the copy title, staffName and the current time.
     */
    @BindView(R.id.tv_bill_copy_staff_name)
    TextView tvBillCopyStaffName;
    /**
     * Subtotal row. For action 0 its visibility follows the temp-bill amount-column switch, and
     * for any other action it is shown.
     */
    @BindView(R.id.viewSubTotal)
    View viewSubTotal;
    /**
     * Total row. It follows the same rule as viewSubTotal.
     */
    @BindView(R.id.viewTotal)
    View viewTotal;
    /**
     * Per-item amount column. It is set only on the temp-bill paths, from the amount-column
     * switch.
     */
    @BindView(R.id.viewAmountItem)
    View viewAmountItem;
    /**
     * Shipping row. It is hidden only when both the order's shipping price and the feeShip
     * argument are 0.
     */
    @BindView(R.id.viewFeeShip)
    View viewFeeShip;

    /**
     * Payment info block. In the split-bill path without JSON its margins are set to 8dp left and
     * 4dp top.
     */
    @BindView(R.id.ln_payment_info)
    LinearLayout lnPaymentInfo;
    /**
     * Row for the amount the customer paid. Split-payment JSON hides it, and it is shown in the
     * split-bill path without JSON.
     */
    @BindView(R.id.ln_customer_pay)
    LinearLayout lnCustomerPay;
    /**
     * Row for change or debt. It follows the same visibility rules as lnCustomerPay, and in the
     * split-bill path it is also hidden when changeMoney is empty or zero.
     */
    @BindView(R.id.ln_customer_change)
    LinearLayout lnCustomerChange;

    /**
     * Customer block. It is shown when the order has a customer name, is re-evaluated from cusname
     * for split bills, and is hidden when split-payment JSON exists.
     */
    @BindView(R.id.ll_customer)
    LinearLayout mLlCustomer;
    @BindView(R.id.tv_detail_report_print_order_customer_name)
    TextView mTvCustomerName;

    /**
     * Wraps imgLogo and is shown only when the logo file exists.
     */
    @BindView(R.id.ln_fragment_print_order_logo)
    LinearLayout lnLogo;
    //bảng in
    @BindView(R.id.tv_frag_print_order_header_table)
    TextView tv_header1;
    /**
     * The five table headers are passed to Utils.setUIPrint, which styles them according to the
     * layout type given to setupUIPrint.
     */
    @BindView(R.id.tv_frag_print_order_header_description)
    TextView tv_header2;
    @BindView(R.id.tv_frag_print_order_header_qty)
    TextView tv_header3;
    @BindView(R.id.tv_frag_print_order_header_price)
    TextView tv_header4;
    @BindView(R.id.tv_frag_print_order_header_amount)
    TextView tv_header5;

    /**
     * Table-group price row. It is hidden when neither the order nor PrintUtils.getPriceGroup
     * gives a nonzero price.
     */
    @BindView(R.id.ln_fragment_print_order_group_price)
    LinearLayout lnGroupPrice;
    /**
     * Hidden together with the discount views when both the order's discount and the argument
     * discount are 0.
     */
    @BindView(R.id.lnDiscountContainer)
    LinearLayout lnDiscountContainer;
    /**
     * Hidden when both the order's surcharge and the argument surcharge are 0.
     */
    @BindView(R.id.lnSurchargeContainer)
    LinearLayout lnSurchargeContainer;
    /**
     * Hidden for closed orders without tax. Open orders with no tax keep it only when default
     * taxes apply and no taxJson was passed.
     */
    @BindView(R.id.lnTaxContainer)
    LinearLayout lnTaxContainer;

    /**
     * A new instance is built in each loadData call. It comes from the imported solovyev
     * LinearLayoutManager, not the androidx one.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Created in loadData with the filtered item list. The temp-bill type is used unless this is a
     * payment print or a closed order.
     */
    private PrintOrderAdapter printOrderAdapter;
    /**
     * Read from the "paper_size" argument, which every factory sets. The value 48 selects the
     * narrow layout and hides the price column; any other value selects the standard layout.
     */
    private int paperSize;
    /**
     * Preferences opened in onCreateView. Only the number-of-products switch in loadData reads
     * from this object; the other settings come from SharedPreferenceManage.
     */
    private SharedPreferences sharedPreferences;

    private String TAG = FragmentPrintOrder.class.getSimpleName();
    /**
     * Initialised at construction from the static PrintOrderActivity.orderId. A null or empty
     * string gives 0, and a non-numeric string would make Long.parseLong throw during
     * construction. setOrderId and getOrderModel replace the value later.
     */
    protected long orderId = Long.parseLong(PrintOrderActivity.orderId != null && !PrintOrderActivity.orderId.equals("") ? PrintOrderActivity.orderId : "0");
    /**
     * Empty until setOrderId(long, String) sets it or getOrderModel finds the order and copies its
     * local id.
     */
    protected String mOrderLocalId = "";

    /**
     * Name printed as cashier or on the bill copy. It starts as the logged-in user's full name and
     * is replaced by a non-empty "staff_name_print" argument.
     */
    private String staffName = "";
    /**
     * Set only by the "split_bill" argument, which the split-bill factory stores as true. When
     * true, loadData shows the split-payment layout.
     */
    private boolean isSplitBill = false;
    /**
     * Amount paid in this split, from the "totalSplitBill" argument. A value of 0 keeps the split
     * amount row hidden.
     */
    private double totalSplitBill = 0;

    /**
     * taxPrice through feeShip are argument overrides. Bundle.getFloat returns 0 when a key is
     * missing, and loadData and getOrderPrintAnotherDevice treat 0 as "use the order's own value".
     * Example: discountPrice 5000 with an order discount of 3000 prints -5000, while discountPrice
     * 0 prints -3000.
     */
    protected float taxPrice;
    protected float taxPercent ;
    protected float surcharge;
    protected float surchargePercent;
    protected float discountPrice;
    protected float discountPercent;
    protected float feeShip;
    /**
     * Table-group price from the arguments. loadData replaces it with PrintUtils.getPriceGroup
     * whenever the order's own group price parses to 0.
     */
    protected double totalPriceGroupPlus;
    /**
     * Wallet id read with getInt and kept as a double. It is cast back to long or int for the
     * wallet lookup and the print model.
     */
    protected double methodPayment;
    /**
     * Preformatted money strings passed in by the caller. changeMoney starting with '-' selects
     * the debt label.
     */
    protected String payMoney;
    protected String changeMoney;
    /**
     * Tax list JSON produced with Gson by the payment factories. When empty, the order's memo_1 is
     * used instead, and loadData may fill it from the default taxes.
     */
    protected String taxJson;
    protected String cashierName;
    protected String note;
    protected String cusname;
    protected String cusPhone;
    protected String returnDate;
    /**
     * Items to print. loadUI and loadData reassign it from getAllOrderItems, and printOrder sends
     * it to non-bitmap printers.
     */
    protected List<OrderItemModel> orderItems;
    /**
     * Read from EXTRA_PROMOTION_ID. The value 0 means the order's havepromotionid is used for
     * promotion titles.
     */
    protected long mPromotionId = 0;
    /**
     * Copied into the print task in printOrder. It defaults to 1 and is changed only through
     * setTimesPrint.
     */
    protected int timesPrint = 1;

    /**
     * Takes effect only if called before printOrder builds its task.
     */
    public void setTimesPrint(int timesPrint) {
        this.timesPrint = timesPrint;
    }
    /**
     * Copied from the "action" argument or from setAction. In loadData the value 6 gives a payment
     * title with staffName as cashier, 1 gives a bill copy, and any nonzero value forces the
     * subtotal and total rows on. It is also copied onto the order model that is printed.
     */
    protected int action = 0;
    /**
     * Starts as an empty model and is replaced by getOrder() in loadData. It may become null there
     * if the order is not found.
     */
    protected OrderModel order = new OrderModel();
    /**
     * Item subtotal. loadData adds to it with +=, so it must start at 0 for each load;
     * onViewStateRestored resets it.
     */
    protected float total = 0;
    /**
     * Set from ProcessOrderUtils.getOrderTotalToPrint at the end of the order branch of loadData.
     */
    protected float grand_total = 0;
    /**
     * Shop header data, loaded by the shop id stored with the login. When no shop id is stored it
     * stays an empty model.
     */
    protected ShopModel shopModel = new ShopModel();
    /**
     * Receives print outcomes from the print queue callbacks, from the two broadcast receivers,
     * from handlerLanPrinter and from closePrint. Each call site checks it for null first.
     */
    protected OnResultPrinterListener onResultPrinterListener;
    /**
     * Currency format from the "vn.mobitouch.setting.formatcurrency" setting. It formats every
     * money value that loadData builds itself.
     */
    private DecimalFormat priceFormat;
    protected String discountReason;
    /**
     * Split-payment JSON. The argument value is kept when non-empty; otherwise loadData copies the
     * order's multipaymethod.
     */
    protected String jsonSplitPayment = "";

    /**
     * actionWhenPrinted values. ACTION_UPDATE_AFTER_PRINT makes a successful print set the order
     * to status 3 and mark it for the server.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_UPDATE_AFTER_PRINT = 1;

    /**
     * Shows a QR image only when the show_qr_code_in_bill preference is on. The
     * data_generate_qrcode preference picks the payload source, and a missing source leaves the
     * payload as empty text. The bitmap is set from whatever payload results, and the view is made
     * visible.
     */
    private void configShowBarcode() {
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bill.show_qr_code_in_bill", false)) {
            int dataGenerateQRCode = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bill.data_generate_qrcode", 0);
            String data = "";
            // 1: customer code, 2: customer phone, otherwise: order code
            switch (dataGenerateQRCode) {
                case 1:
                    // The order's customer_id is looked up as a server id. If no customer is found
                    // the payload stays empty.
                    CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(order.getCustomer_id());
                    if (customerModel != null) {
                        data = GetDataToCommunicate.convertObjectToString(customerModel.getCode());
                    }
                    break;
                case 2:
                    if (order.getCustomer_phone_number() != null) {
                        data = order.getCustomer_phone_number();
                    }
                    break;
                default:
                    if (order.getOrderCode() != null) {
                        data = order.getOrderCode();
                    }
                    break;
            }
            imgQrcode.setImageBitmap(GetDataToCommunicate.generateCodeBitMapByBarcodeFormat(data));
            imgQrcode.setVisibility(View.VISIBLE);
        } else {
            imgQrcode.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the current id. After getOrderModel succeeds this is the id stored in the database
     * record.
     */
    public long getOrderId() {
        return orderId;
    }

    protected View onBindView(LayoutInflater inflater, ViewGroup container) {
        View view;
        if (paperSize != 48) {
            view = inflater.inflate(R.layout.fragment_print_order, container, false);
        } else {
            SettingTextPrintUtil.checkSunmiPrinter57("0");
            view = inflater.inflate(R.layout.fragment_print_order_size_57, container, false);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Created fresh in each onCreateView. printOrder attaches it to the order model for text-mode
     * printing on local printers.
     */
    PrintTextPackage printTextPackage;

    /**
     * khoi tao mau in
     *
     * @param savedInstanceState savedInstanceState
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // paperSize has to be read before onBindView because the layout choice depends on it.
        // getArguments() is assumed non-null, which holds for every factory shown here.
        printTextPackage = new PrintTextPackage();
        paperSize = getArguments().getInt("paper_size");
        View view;
        // If inflation or binding throws, the error is logged, a toast is shown and the standard
        // layout is inflated as a fallback.
        try {
            view = onBindView(inflater, container);
        } catch (Exception e) {
            LogFile.addLogError("Loi khoi tao mau in " + e.getMessage());
            CustomToast.showToastError(getContext(), "Lỗi khởi tạo mẫu in", Toast.LENGTH_SHORT);
            view = inflater.inflate(R.layout.fragment_print_order, container, false);
            e.printStackTrace();
        }
        // Float keys missing from the Bundle come back as 0 and String keys as null. Factories
        // that pass fewer values therefore leave these overrides unset, and the order's values are
        // used.
        surcharge = getArguments().getFloat("surcharge");
        surchargePercent = getArguments().getFloat("surchargePercent");
        discountPrice = getArguments().getFloat("discountPrice");
        discountPercent = getArguments().getFloat("discountPercent");
        discountReason = getArguments().getString("discountReason");
        taxPrice = getArguments().getFloat("taxPrice");
        taxPercent = getArguments().getFloat("taxPercent");
        note = getArguments().getString("note");
        cusname = getArguments().getString("cusname");
        cashierName = getArguments().getString("cashierName");
        changeMoney = getArguments().getString("changeMoney");
        payMoney = getArguments().getString("payMoney");
        totalPriceGroupPlus = getArguments().getDouble("totalPriceGroupPlus");
        methodPayment = getArguments().getInt("methodPayment");
        feeShip = getArguments().getFloat("fee_ship");
        taxJson = getArguments().getString("taxJson");
        // Only the full-payment factory writes this key, from its action parameter. Every other
        // factory leaves ACTION_NONE.
        actionWhenPrinted = getArguments().getInt("action_when_printed", ACTION_NONE);

        // The containsKey checks keep the field defaults when an argument was not given, for
        // example action 0 and isSplitBill false.
        if (getArguments().containsKey(EXTRA_PROMOTION_ID)) {
            mPromotionId = getArguments().getLong(EXTRA_PROMOTION_ID);
        }

        if (getArguments().containsKey("action")) {
            action = getArguments().getInt("action");
        }
        if (getArguments().containsKey("totalSplitBill")) {
            totalSplitBill = getArguments().getDouble("totalSplitBill");
        }
        if (getArguments().containsKey("split_bill")) {
            isSplitBill = getArguments().getBoolean("split_bill");
        }
        if (getArguments().containsKey("jsonSplitPayment")) {
            jsonSplitPayment = getArguments().getString("jsonSplitPayment");
        }
        if (getArguments().containsKey("cusPhone")) {
            cusPhone = getArguments().getString("cusPhone");
        }
        if (getArguments().containsKey("returnDate")) {
            returnDate = getArguments().getString("returnDate");
        }
        staffName = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname");
        // tên nhân viên in được truyền vào thì dùng thay cho nhân viên đăng nhập
        if (getArguments().containsKey("staff_name_print") && !TextUtils.isEmpty(getArguments().getString("staff_name_print"))) {
            staffName = getArguments().getString("staff_name_print");
        }

        // Builds the currency formatter used by every amount loadData formats itself.
        priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ"));
        // Opens the app's private config preferences. It is read only for the number-of-products
        // switch.
        sharedPreferences = getActivity().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE);
        // Starts loading right away. The view is returned before loading finishes whenever loadUI
        // takes its background path.
        loadUI();
        return view;
    }

    /**
     * Runs loadData inside ExecuteSyncOrderTask.executeOrderAnotherThread for the current order,
     * with 30000 as the last argument. An exception from loadData is logged and turned into false,
     * and executeDone then shows an error toast.
     */
    private void executeLockOrderLoadDataToUI() {
        ExecuteSyncOrderTask.executeOrderAnotherThread(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel orderModel) {
                try {
                    loadData();
                    return true;
                } catch (Exception e) {
                    LogFile.addLogError("Lỗi load mẫu in " + e.getMessage());
                    return false;
                }
            }

            @Override
            public void executeDone(boolean isFinish) {
                if (!isFinish) {
                    CustomToast.showToastError(getContext(), "Lỗi load mẫu in", Toast.LENGTH_SHORT);
                }
            }
        }, 30000);
    }

    /**
     * Lưu đơn hàng xuống database load data ra màn hình
     */
    private void loadUI() {
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.inventory.STOP_RENTAL_SERVICE_WHEN_PRINT_TEMP_BILL", true)) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    ExecuteSyncOrderTask.executeOrder(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
                        @Override
                        public boolean execute(OrderModel orderModel) {
                            // Reads the items once under the lock. loadData reads them again
                            // later, after any updates.
                            orderItems = getAllOrderItems();
                            boolean isUpdate = false;
                            for (OrderItemModel orderItem : orderItems) {
                                if (TimeServiceUtils.setStatusAndUpdateService(orderItem, 1)) {
                                    isUpdate = true;
                                }
                            }
                            // The group price is recalculated only if at least one item's service
                            // status actually changed.
                            if (isUpdate) {
                                TimeServiceUtils.updateOrderAfterCalGroupPriceItems(getOrderId(), mOrderLocalId);
                            }
                            return true;
                        }

                        @Override
                        public void executeDone(boolean isFinish) {

                        }
                    });
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // onPostExecute runs on the UI thread after doInBackground returns, so the
                    // lock-protected update has finished before this load starts.
                    executeLockOrderLoadDataToUI();
                }
            }.execute();
        } else {
            executeLockOrderLoadDataToUI();
        }
    }

    /**
     * Load data ra màn hình
     */
    protected void loadData() {

        // The logo is loaded from a fixed path and file name. If decoding runs out of memory the
        // error is swallowed, which leaves the logo area visible but without an image.
        File f = new File(GetDataToCommunicate.returnLogoFilePath() + GetDataToCommunicate.returnLogoFileName());
        if (f.exists()) {
            Bitmap bmImg;
            lnLogo.setVisibility(View.VISIBLE);
            try {
                bmImg = BitmapFactory.decodeFile(GetDataToCommunicate.returnLogoFilePath() + GetDataToCommunicate.returnLogoFileName());
                imgLogo.setImageBitmap(bmImg);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
        } else {
            lnLogo.setVisibility(View.GONE);
        }

        // 48 is the narrow paper width that also selects the narrow layout in onBindView.
        if (paperSize == 48) {
            lnPrice.setVisibility(View.GONE);
        }
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Guards against a null list. The next database read replaces it anyway.
        if (orderItems == null) {
            orderItems = new ArrayList<>();
        }

        // With no stored shop id, shopModel keeps its earlier value, and the header section below
        // still runs against it.
        String id = SharedPreferenceManage.getInstance().getStringReturnNull("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
        if (id != null) {
            shopModel = WorkWithDb.getInstance().getShop(id);
        }
        // Items and order are both reread from the database here, through the overridable
        // getAllOrderItems and getOrder. Lists set with setOrderItems are therefore replaced.
        orderItems = getAllOrderItems();
        order = getOrder();
        // When the order is not found, only the shop header, the footer, the QR step and the print
        // post run.
        if (order != null) {
            if (order.getCustomer_name() != null && !order.getCustomer_name().equalsIgnoreCase("")) {
                mLlCustomer.setVisibility(View.VISIBLE);
                mTvCustomerName.setText(order.getCustomer_name());
            } else {
                mLlCustomer.setVisibility(View.GONE);
            }
            // A non-empty jsonSplitPayment argument wins; otherwise the order's stored
            // multipaymethod is used.
            if (TextUtils.isEmpty(jsonSplitPayment)) {
                jsonSplitPayment = order.getMultipaymethod();
            }
            if (orderItems != null) {
                List<OrderItemModel> orderItemModelList = new ArrayList<>();
                // Combo child items are dropped unless the bill-with-combo preference is on; when
                // it is on, the combos are sorted instead. Same items are merged and topping notes
                // split before the cancel/split filter builds the display list.
                if (!SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item", false)) {
                    ComboUtils.removeChildOrderItem(orderItems);
                }
                PrintUtils.mergeSameOrderItems(orderItems);
                PrintUtils.splitToppingNote(orderItems);
                if (SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item", false)) {
                    PrintUtils.sortItemCombo(orderItems);
                }
                orderItemModelList = PrintUtils.getFilterOrderItemCancelAndSplit(orderItems);
                /**
                 * set view print cho từng trường hợp khi mà in trả khách
                 case <PaymentActivity.class>:
                 case <PaymentForSplitBillActivity.class>:
                 case <FragmentPrintOrder.class> :tạm tính , hủy đơn ,..
                 */
                if (getActivity() instanceof PaymentActivity && !PaymentActivity.isJustPrint) {
                    printOrderAdapter = new PrintOrderAdapter(getActivity(), orderItemModelList, paperSize);
                } else if (this.order.getStatus() >= 4 && this.order.getStatus() != 9) {
                    printOrderAdapter = new PrintOrderAdapter(getActivity(), orderItemModelList, paperSize);
                } else {
                    if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL", true)) {
                        viewAmountItem.setVisibility(View.VISIBLE);
                        viewTotal.setVisibility(View.VISIBLE);
                        viewSubTotal.setVisibility(View.VISIBLE);
                    } else {
                        viewAmountItem.setVisibility(View.GONE);
                        viewTotal.setVisibility(View.GONE);
                        viewSubTotal.setVisibility(View.GONE);
                    }
                    printOrderAdapter = new PrintOrderAdapter(getActivity(), orderItemModelList, paperSize, PrintOrderAdapter.TYPE_TEMP_BILL);
                }

                printOrderAdapter.setStyleWhenPrint(true);

                recyclerView.setAdapter(printOrderAdapter);
                // The count comes from the filtered display list, while the total below comes from
                // the full processed list.
                if (sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_NUMBER_ORDER_PRODUCT", true)) {
                    tvTotalOrder.setText(getActivity().getResources().getString(R.string.print_title_total_order) + " " + ProcessOrderUtils.getQuantityKindOfFood(orderItemModelList));
                } else {
                    tvTotalOrder.setVisibility(View.GONE);
                }
                // total is added to, not assigned, so it is correct only if it was 0 before this
                // load.
                total += ProcessOrderUtils.getTotalNormalOrderByItems(orderItems);
            }

            // The order's shipping price takes precedence and is written into feeShip for the
            // grand total. Example: order 15000 with argument 10000 shows 15000 and sets feeShip
            // to 15000; order 0 with argument 10000 shows 10000.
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

            // Text appended after the note, taken from the order's memo_2 when that is non-empty.
            String mFeeMemo = "";

            // Notes print only when the shop's is_print_note is 1; otherwise tvNote keeps its
            // layout default. A non-empty note argument wins over the order's note, and memo_2 is
            // appended after one space in both cases.
            if (shopModel != null && shopModel.getIs_print_note() == 1) {
                if (note != null) {

                    if (!note.equals("")) {
                        tvNote.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(order.getMemo_2())) {
                            mFeeMemo = order.getMemo_2();
                            tvNote.setText(note + " " + mFeeMemo);
                        } else {
                            tvNote.setText(note);
                        }
                    } else {
                        if (order.getNote() != null) {
                            if (!order.getNote().equals("")) {
                                tvNote.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(order.getMemo_2())) {
                                    mFeeMemo = order.getMemo_2();
                                    tvNote.setText(order.getNote() + " " + mFeeMemo);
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
                        if (!order.getNote().equals("")) {
                            tvNote.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(order.getMemo_2())) {
                                mFeeMemo = order.getMemo_2();
                                tvNote.setText(order.getNote() + " " + mFeeMemo);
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

            // An empty cancel reason shows the plain cancel title only for status 5. A non-empty
            // reason is printed after the cancel-bill title whatever the status.
            if (order.getCancelReason() != null) {
                if (order.getCancelReason().equals("")) {
                    if (order.getStatus() == 5) {
                        tvCancelReason.setVisibility(View.VISIBLE);
                        tvCancelReason.setText(getResources().getString(R.string.title_cancel_order) + "");
                    }
                } else {
                    tvCancelReason.setVisibility(View.VISIBLE);
                    tvCancelReason.setText(MyApp.getAppContext().getResources().getString(R.string.title_bill_cancle) + " " + order.getCancelReason());
                }
            }

            tvSoPhieu.setText(order.getOrderCode() == null ? "" : order.getOrderCode());

            // Example: table "A1" with 3 persons prints "A1(3 " plus the person string and ")".
            // Type 2 with 0 or 1 person instead appends the take-away text after a space.
            if (order.getPersonQuantity() > 1) {
                tvTable.setText((order.getTableName() == null ? "" : order.getTableName()) + "(" + order.getPersonQuantity() + " " + getString(R.string.person) + ")");
            } else if (order.getType() == 2) {
                tvTable.setText((order.getTableName() == null ? "" : order.getTableName()) + " " + GetDataToCommunicate.getTakeAwayText(getContext()));
            } else {
                tvTable.setText(order.getTableName() == null ? "" : order.getTableName());
            }
            // The end time, date and time used start from the current moment. Statuses 4 to 8
            // overwrite all three later from the order's modified time.
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM HH:mm");
            tvTimeCreate.setText(simpleDateFormat.format(order.getTimeCreated().getTime()));
            tvTimeEnd.setText(simpleDateFormat.format(date.getTime()));
            simpleDateFormat = new SimpleDateFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy"));
            tvDateTime.setText(simpleDateFormat.format(date.getTime()));
            tvTimeUse.setText(GetDataToCommunicate.calculateTimeUse(date, order.getTimeCreated(), getContext()));

            // First pass on paid and change: all four views are hidden when changeMoney is empty
            // or equals zero formatted with the currency setting. Otherwise the customer-pay label
            // is set, and payMoney and changeMoney are shown as given, with a leading '-' in
            // changeMoney selecting the debt label.
            if (TextUtils.isEmpty(changeMoney) || changeMoney.equals(GetDataToCommunicate.getFormatCurrencyBySetting().format(Double.parseDouble("0")))) {
                tvPayMoney.setVisibility(View.GONE);
                tvCustomerPay.setVisibility(View.GONE);
                tvChangeMoney.setVisibility(View.GONE);
                tvCustomerChange.setVisibility(View.GONE);
            } else {
                if (order.getCustomer_name() != null) {
                    if (order.getCustomer_name().equals("")) {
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
                        showTvPayString(cusname, true);
                    }
                } else {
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
                if (!TextUtils.isEmpty(payMoney)) {
                    tvPayMoney.setText(payMoney);

                    tvChangeMoney.setText(changeMoney);
                    // A change string that starts with '-' means the customer still owes money, so
                    // the debt label is used.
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
            }

            // The argument wallet is looked up first, then the order's own method_payment. When
            // both are nonzero, the order's wallet name overwrites the argument's: argument 3 and
            // order 5 print wallet 5's name.
            if (methodPayment != 0) {
                String idWallet = "" + (long) methodPayment;
                CardModel cardModel = WorkWithDb.getInstance().getWalletById(idWallet);
                if (cardModel != null) {
                    tvMethodPayment.setText(cardModel.getName());
                }
            }

            if (order.getMethod_payment() != 0) {
                String idWallet = "" + order.getMethod_payment();
                CardModel cardModel = WorkWithDb.getInstance().getWalletById(idWallet);
                if (cardModel != null) {
                    tvMethodPayment.setText(cardModel.getName());
                }
            }

            // Defaults to an empty shift. A SQLException keeps that default, and a null result
            // from the lookup is handled below.
            WorkShiftModel workShiftModel = new WorkShiftModel();
            try {
                if (order.getWorkShiftId() != null) {
                    workShiftModel = ShiftUseCase.getShiftBySvId(getDatabaseHelper().getWorkShiftDao(), order.getWorkShiftId());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Empty for an order never printed. Otherwise it is " - ", the times-printed label, ":
            // " and the count.
            final String quantityPrinted = order.getTimesPrinted() == 0 ? "" : " - " + getActivity().getResources().getString(R.string.times_printed) + ": " + order.getTimesPrinted();
            if (workShiftModel != null) {
                if (workShiftModel.getName() != null) {
                    // When the username is null the whole text is empty, including the shift and
                    // the print count.
                    tvStaff.setText(order.getUsername() == null ? "" : order.getUsername() + " (" + workShiftModel.getName() + ")" + quantityPrinted);
                } else {
                    tvStaff.setText(order.getUsername() == null ? "" : order.getUsername() + quantityPrinted);
                }
            } else {
                tvStaff.setText(order.getUsername() == null ? "" : order.getUsername() + quantityPrinted);
            }

            // A non-empty order cashier wins; otherwise a non-empty cashierName argument is shown;
            // otherwise the cashier view is hidden.
            if (order.getCashier() != null) {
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

            if (order.getStatus() == 7) {
                lnPaidOrder.setVisibility(View.GONE);
            }
            // Second pass, which overrides the first. A nonzero changeMoney reformats both strings
            // through priceFormat. With no change, an order whose paid_mount differs from its
            // total shows total minus paid: total 100000 and paid 120000 shows -20000 with the
            // amount-paid label, while paid 80000 shows 20000 with the debt label.
            if (GetDataToCommunicate.parseStringToDouble(changeMoney) != 0) {
                // số tiền thối khách
                tvPayMoney.setVisibility(View.VISIBLE);
                tvCustomerPay.setVisibility(View.VISIBLE);
                tvPayMoney.setText(priceFormat.format(GetDataToCommunicate.parseStringToDouble(payMoney)));

                tvChangeMoney.setVisibility(View.VISIBLE);
                tvCustomerChange.setVisibility(View.VISIBLE);
                tvChangeMoney.setText(priceFormat.format(GetDataToCommunicate.parseStringToDouble(changeMoney)));
            } else {
                double paidAmount = order.getPaid_mount();
                if (paidAmount != order.getTotal()) {
                    tvPayMoney.setVisibility(View.VISIBLE);
                    tvCustomerPay.setVisibility(View.VISIBLE);
                    tvPayMoney.setText(priceFormat.format(paidAmount));

                    tvChangeMoney.setVisibility(View.VISIBLE);
                    tvCustomerChange.setVisibility(View.VISIBLE);
                    tvChangeMoney.setText(priceFormat.format(order.getTotal() - paidAmount));

                    if (paidAmount > order.getTotal()) {
                        showTvChangeString(false);
                    } else {
                        showTvChangeString(true);
                    }
                }
            }

            // Both split views are hidden before the split-bill and JSON checks decide whether to
            // show them again.
            rvSplitPayment.setVisibility(View.GONE);
            lnAmountSplitPayment.setVisibility(View.GONE);
            // Split-bill mode without JSON moves the payment block by 8dp and 4dp and shows the
            // pay and change rows. The customer row then depends only on cusname, and the split
            // amount with its wallet appears when totalSplitBill is nonzero.
            if (isSplitBill) {
                tvMethodPayment.setText(getResources().getString(R.string.title_total_amount_due));
                if (TextUtils.isEmpty(jsonSplitPayment)) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lnPaymentInfo.getLayoutParams();
                    marginLayoutParams.setMargins(GetDataToCommunicate.dpToPixel(8, getResources()), GetDataToCommunicate.dpToPixel(4, getResources()), 0, 0);
                    lnPaymentInfo.setLayoutParams(marginLayoutParams);
                    lnCustomerPay.setVisibility(View.VISIBLE);
                    lnCustomerChange.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(cusname)) {
                        mLlCustomer.setVisibility(View.VISIBLE);
                        mTvCustomerName.setText(cusname);
                    } else {
                        mLlCustomer.setVisibility(View.GONE);
                    }
                    if (totalSplitBill != 0) {
                        lnAmountSplitPayment.setVisibility(View.VISIBLE);

                        if (methodPayment != 0) {
                            String idWallet = "" + (long) methodPayment;
                            CardModel cardModel = WorkWithDb.getInstance().getWalletById(idWallet);
                            if (cardModel != null) {
                                tvAmountSplitPaymentMethod.setText(cardModel.getName());
                            }
                        }

                        tvAmountSplitPayment.setText(priceFormat.format(totalSplitBill));
                        if (!TextUtils.isEmpty(payMoney)) {
                            tvPayMoney.setText(payMoney);
                            // The zero check mirrors the first pass: an empty or formatted-zero
                            // change hides both pay and change rows, even though payMoney has just
                            // been set.
                            if (TextUtils.isEmpty(changeMoney) || changeMoney.equals(GetDataToCommunicate.getFormatCurrencyBySetting().format(Double.parseDouble("0")))) {
                                lnCustomerChange.setVisibility(View.GONE);
                                lnCustomerPay.setVisibility(View.GONE);
                            } else {
                                lnCustomerChange.setVisibility(View.VISIBLE);
                                tvChangeMoney.setText(changeMoney);
                                if (changeMoney.length() > 0 && changeMoney.charAt(0) == '-') {
                                    showTvChangeString(true);
                                } else {
                                    showTvChangeString(false);
                                }
                            }
                        }
                    }
                }
            } else {
                lnAmountSplitPayment.setVisibility(View.GONE);
            }

            // For action 0 the temp-bill amount switch governs the subtotal and total rows and can
            // also hide the split amount row. Any other action shows both rows.
            if (action == 0) {
                if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL", true)) {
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
            // Split-payment JSON replaces the single pay and change rows, the customer row and the
            // split amount with a list of payment rows. A parse failure is only printed to the
            // log, and no adapter is set when the list is null or empty.
            if (!TextUtils.isEmpty(jsonSplitPayment)) {
                tvMethodPayment.setText(getResources().getString(R.string.title_total_amount_due));
                rvSplitPayment.setVisibility(View.VISIBLE);
                mLlCustomer.setVisibility(View.GONE);
                lnCustomerPay.setVisibility(View.GONE);
                lnCustomerChange.setVisibility(View.GONE);
                lnAmountSplitPayment.setVisibility(View.GONE);
                try {
                    Type listType = new TypeToken<List<SplitPaymentChildModel>>() {
                    }.getType();
                    splitPaymentChildModelList = GsonUtils.getParser().fromJson(jsonSplitPayment, listType);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (splitPaymentChildModelList != null && splitPaymentChildModelList.size() > 0) {
                    splitPaymentPrintOrderAdapter = new SplitPaymentPrintOrderAdapter(getActivity(), splitPaymentChildModelList);
                    rvSplitPayment.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvSplitPayment.setAdapter(splitPaymentPrintOrderAdapter);
                }
            }

            // The argument takes precedence over the order's discount, for both the amount and the
            // percent, as in the grand total below.
            if (order.getDiscount_price() == 0 && discountPrice == 0) {
                lnDiscountContainer.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.GONE);
                tvDiscountPercent.setVisibility(View.GONE);
                tvDiscountReason.setVisibility(View.GONE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                if (discountPrice == 0) {
                    tvDiscount.setText("-" + priceFormat.format(order.getDiscount_price()));
                } else {
                    tvDiscount.setText("-" + priceFormat.format(discountPrice));
                }
                if (order.getDiscount_percent() == 0 && discountPercent == 0) {
                    tvDiscountPercent.setText(getResources().getString(R.string.title_discount));
                } else {
                    float discountPercentString;
                    if (discountPercent == 0) {
                        discountPercentString = order.getDiscount_percent();
                    } else {
                        discountPercentString = discountPercent;
                    }
                    // If RoundNumber.roundNumber accepts the value, it is printed through
                    // Math.round as a whole number, so 10.0 would appear as "10%:". Otherwise the
                    // float is printed as it is, such as "12.5%:".
                    if (RoundNumber.roundNumber(discountPercentString)) {
                        int round = Math.round(discountPercentString);
                        tvDiscountPercent.setText(getResources().getString(R.string.title_discount_1) + " " + round + "%:");
                    } else {
                        tvDiscountPercent.setText(getResources().getString(R.string.title_discount_1) + " " + discountPercentString + "%:");
                    }
                }

                // Type 1 asks PromotionPriceUtils for the discount title of the promotion. The
                // argument promotion id wins when it is nonzero.
                String titlePromotionDiscount = PromotionPriceUtils.getTitlePromotion(mPromotionId == 0 ? order.getHavepromotionid() : mPromotionId, 1, "");

                // The reason line is hidden only when the order reason, the argument reason and
                // the promotion title are all empty.
                if (TextUtils.isEmpty(order.getDiscount_reason()) && TextUtils.isEmpty(discountReason) && (TextUtils.isEmpty(titlePromotionDiscount))) {
                    tvDiscountReason.setVisibility(View.GONE);
                } else {
                    // Joins the non-empty parts with ", ". Example: promotion title "P", empty
                    // order reason and argument "R" give "( P, R )".
                    String discountContentReason = titlePromotionDiscount;
                    discountContentReason += (TextUtils.isEmpty(order.getDiscount_reason()) ? "" : (TextUtils.isEmpty(titlePromotionDiscount) ? "" : ", ") + order.getDiscount_reason());
                    discountContentReason += (TextUtils.isEmpty(discountReason) ? "" : (TextUtils.isEmpty(discountContentReason) ? "" : ", ") + discountReason);
                    tvDiscountReason.setText("( " + discountContentReason + " )");
                }
            }

            // Same precedence as the discount: nonzero argument amount and percent win over the
            // order's values.
            if (order.getSurcharge_price() == 0 && surcharge == 0) {
                lnSurchargeContainer.setVisibility(View.GONE);
                tvSurcharge.setVisibility(View.GONE);
                tvSurchargePercent.setVisibility(View.GONE);
            } else {

                tvSurcharge.setVisibility(View.VISIBLE);
                if (surcharge == 0) {
                    tvSurcharge.setText(priceFormat.format(order.getSurcharge_price()));
                } else {
                    tvSurcharge.setText(priceFormat.format(surcharge));
                }

                if (order.getSurcharge_percent() == 0 && surchargePercent == 0) {
                    tvSurchargePercent.setText(getResources().getString(R.string.title_surcharge));
                } else {
                    float surchargePercentNumber;
                    if (surchargePercent == 0) {
                        surchargePercentNumber = order.getSurcharge_percent();
                    } else {
                        surchargePercentNumber = surchargePercent;
                    }
                    if (RoundNumber.roundNumber(surchargePercentNumber)) {
                        int round = Math.round(surchargePercentNumber);
                        tvSurchargePercent.setText(getResources().getString(R.string.title_activity_surcharge) + " " + round + "%:");
                    } else {
                        tvSurchargePercent.setText(getResources().getString(R.string.title_activity_surcharge) + " " + surchargePercentNumber + "%:");
                    }
                }

                //title promotion surcharge
                String titlePromotionSurcharge = PromotionPriceUtils.getTitlePromotion(mPromotionId == 0 ? order.getHavepromotionid() : mPromotionId, 3, "");

                if (TextUtils.isEmpty(titlePromotionSurcharge)) {
                    tvSurchargeReason.setVisibility(View.GONE);
                } else {
                    tvSurchargeReason.setText("( " + titlePromotionSurcharge + " )");
                }
            }

            // Without any tax, closed orders (status 4 or higher, except 9) hide the tax rows.
            // Open orders with default taxes and no taxJson compute tax from the defaults: taxes
            // of 8 and 2 give taxPercent 10, and a total of 200000 gives taxPrice 20000, which
            // also feeds the grand total below.
            if (order.getTax_price() == 0 && taxPrice == 0) {
                if (order.getStatus() >= 4 && order.getStatus() != 9) {
                    lnTaxContainer.setVisibility(View.GONE);
                    tvTax.setVisibility(View.GONE);
                    tvTaxPercent.setVisibility(View.GONE);
                } else {
                    if (TaxConfigUtils.hasTaxDefaultApply() && TextUtils.isEmpty(taxJson)) {
                        tvTax.setVisibility(View.VISIBLE);
                        ListTaxModel listTaxEntity = TaxConfigUtils.getListTaxDefaultApply();
                        taxJson = TaxConfigUtils.parseListTaxToJsonApply(listTaxEntity);
                        for (TaxModel taxEntity : listTaxEntity.getTaxModelList()) {
                            taxPercent += taxEntity.getValue();
                        }
                        taxPrice = total / 100 * taxPercent;
                        StringBuilder[] stringBuilders = TaxConfigUtils.parseToJsonTaxApplyViewPrint(taxJson, taxPrice, taxPercent, priceFormat, getActivity());
                        tvTax.setText(stringBuilders[0]);
                        tvTaxPercent.setText(stringBuilders[1]);
                    } else {
                        lnTaxContainer.setVisibility(View.GONE);
                        tvTax.setVisibility(View.GONE);
                        tvTaxPercent.setVisibility(View.GONE);
                    }
                }
            } else {
                tvTax.setVisibility(View.VISIBLE);
                // A nonzero argument wins over the value stored on the order, as in the grand
                // total. The tax JSON falls back to the order's memo_1 when no taxJson was passed.
                double taxPriceString = taxPrice != 0 ? taxPrice : order.getTax_price();
                double taxPercentString = taxPercent != 0 ? taxPercent : order.getTax_percent();
                StringBuilder[] stringBuilders = TaxConfigUtils.parseToJsonTaxApplyViewPrint(
                        TextUtils.isEmpty(taxJson) ? order.getMemo_1() : taxJson, taxPriceString, taxPercentString, priceFormat, getActivity());
                tvTax.setText(stringBuilders[0]);
                tvTaxPercent.setText(stringBuilders[1]);
            }

            // A nonzero group price stored on the order is printed as it is. If formatting throws,
            // the raw string is shown.
            if (GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()) != 0) {
                tvGroupPrice.setVisibility(View.VISIBLE);
                try {
                    tvGroupPrice.setText(priceFormat.format(GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price())));
                } catch (Exception e) {
                    tvGroupPrice.setText(order.getTablegroup_price());
                }

            } else {
                // Otherwise the group price is computed from the order ids, the item total and the
                // current value. A result of 0 hides the row.
                totalPriceGroupPlus = PrintUtils.getPriceGroup(orderId, mOrderLocalId, total, totalPriceGroupPlus);

                if (totalPriceGroupPlus == 0) {
                    lnGroupPrice.setVisibility(View.GONE);
                } else {
                    tvGroupPrice.setVisibility(View.VISIBLE);
                    tvGroupPrice.setText(priceFormat.format(totalPriceGroupPlus));
                }
            }

            // Price used in the grand total. The order's value is used when it is present, not the
            // text "null", and parses to nonzero; otherwise totalPriceGroupPlus is used.
            double tableGroupPrice = ((order.getTablegroup_price() != null) && (!order.getTablegroup_price().equals("null"))) ?
                    (GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()) != 0 ? GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()) : totalPriceGroupPlus)
                    : totalPriceGroupPlus;

            // The overrides are replaced here by their effective values. From this point the
            // fields hold the order's amounts wherever no argument was given, and
            // getOrderPrintAnotherDevice later reads these effective amounts.
            surcharge = surcharge == 0 ? order.getSurcharge_price() : surcharge;
            discountPrice = discountPrice == 0 ? order.getDiscount_price() : discountPrice;
            taxPrice = taxPrice == 0 ? order.getTax_price() : taxPrice;
            grand_total = (float) ProcessOrderUtils.getOrderTotalToPrint(total, tableGroupPrice,
                    surcharge, discountPrice, taxPrice, feeShip);
            tvGrandTotal.setText(priceFormat.format(grand_total));
            tvTotal.setText(priceFormat.format(total));
            /**
             * set view print cho từng trường hợp khi mà in trả khách
             case <PaymentActivity.class>:
             case <PaymentForSplitBillActivity.class>:
             case <FragmentPrintOrder.class> :tạm tính , hủy đơn ,..
             */
            if (getActivity() instanceof PaymentActivity && !PaymentActivity.isJustPrint && !getArguments().containsKey("action")) {
                tvTitle.setText(getResources().getString(R.string.title_payment_order));
                setupUIPrint(0);
            } else if (getActivity() instanceof PaymentForSplitBillActivity && !PaymentForSplitBillActivity.isJustPrint && !getArguments().containsKey("action")) {
                tvTitle.setText(getResources().getString(R.string.title_payment_order));
                setupUIPrint(0);
            } else {
                // Action 6 prints as a payment bill with staffName shown as cashier when it is
                // non-empty.
                if (action == 6) {
                    tvTitle.setText(getResources().getString(R.string.title_payment_order));
                    if (!TextUtils.isEmpty(staffName)) {
                        tvCashier.setText(staffName);
                    }
                    setupUIPrint(0);
                } else if (action == 1) {
                    llBillCopy.setVisibility(View.VISIBLE);
                    String billCopyPrintText = "<b>" + getActivity().getResources().getString(R.string.print_title_bill_copy) + "</b> " + staffName + " " + "<b>-</b>" + " "
                            + "" + new SimpleDateFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM") + " HH:mm").format(date.getTime()) + ")";
                    tvBillCopyStaffName.setText(Html.fromHtml(billCopyPrintText));

                    tvTitle.setText(getResources().getString(R.string.title_payment_order));
                    setupUIPrint(0);
                } else {
                    // With no matching action the title follows the status: 4 or 6 is a paid copy,
                    // 5 cancelled, 7 debt and 8 merged. Statuses below 4 and status 9 fall to the
                    // provisional bill.
                    if (order.getStatus() >= 4 && order.getStatus() != 9) {
                        if (order.getStatus() == 4 || order.getStatus() == 6) {
                            llBillCopy.setVisibility(View.VISIBLE);
                            String billCopyPrintText = "<b>" + getActivity().getResources().getString(R.string.print_title_bill_copy) + "</b> " + staffName + " " + "<b>-</b>" + " "
                                    + "" + new SimpleDateFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM") + " HH:mm").format(date.getTime()) + ")";
                            tvBillCopyStaffName.setText(Html.fromHtml(billCopyPrintText));
                            tvTitle.setText(getResources().getString(R.string.title_payment_order));
                            setupUIPrint(0);
                        } else if (order.getStatus() == 5) {
                            tvTitle.setText(getResources().getString(R.string.title_cancel_order));
                        } else if (order.getStatus() == 7) {
                            tvTitle.setText(getResources().getString(R.string.title_debt_order));
                        } else if (order.getStatus() == 8) {
                            tvTitle.setText(getResources().getString(R.string.title_merge_order));
                        }
                    } else {
                        // A provisional bill hides the paid and change rows, prints staffName as
                        // cashier and uses layout type 1.
                        tvTitle.setText(getResources().getString(R.string.title_provisional_bill));
                        tvCashier.setText(staffName);
                        tvCustomerPay.setVisibility(View.GONE);
                        tvCustomerChange.setVisibility(View.GONE);
                        tvPayMoney.setVisibility(View.GONE);
                        tvChangeMoney.setVisibility(View.GONE);
                        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL", true)) {
                            viewAmountItem.setVisibility(View.VISIBLE);
                        } else {
                            viewAmountItem.setVisibility(View.GONE);
                        }
                        setupUIPrint(1);
                    }
                }
            }

            // Statuses 4 through 8 take the end time, date and time used from the order's modified
            // time, parsed as "yyyy-MM-dd HH:mm:ss".
            if ((order.getStatus() >= 4) && (order.getStatus() < 9)) {
                tvTimeEnd.setText(StringDateFormat.formateDateFromstring(
                        "yyyy-MM-dd HH:mm:ss",
                        "dd-MM HH:mm",
                        order.getTimeModified()));

                tvDateTime.setText(StringDateFormat.formateDateFromstring(
                        "yyyy-MM-dd HH:mm:ss",
                        SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy"),
                        order.getTimeModified()));

                tvTimeUse.setText(GetDataToCommunicate.calculateTimeUse(
                        (GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:ss", order.getTimeModified())),
                        order.getTimeCreated(), getContext()));
            }
        }

        // Shop header: the name shows when it is non-blank after trimming. Phone and address each
        // need their shop preference string to equal "1" and a non-blank value.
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

            String isPrintPhone = SharedPreferenceManage.getInstance().
                    getString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_PHONE");
            if (isPrintPhone.equals("1")) {
                if (!shopModel.getShop_tel().trim().equals("")) {
                    tvShopPhone.setVisibility(View.VISIBLE);
                    tvShopPhone.setText(shopModel.getShop_tel());
                } else {
                    tvShopPhone.setVisibility(View.GONE);
                }
            } else {
                tvShopPhone.setVisibility(View.GONE);
            }

            String stringPrintAdress = SharedPreferenceManage.getInstance().
                    getString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_ADDRESS");
            if (stringPrintAdress.equals("1")) {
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

        // These shop preferences default to true, so both rows show unless they are switched off.
        Boolean isPrintInOrder = SharedPreferenceManage.getInstance()
                .getBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_INOUTTIME", true);
        if (isPrintInOrder) {
            llInOutTime.setVisibility(View.VISIBLE);
        } else {
            llInOutTime.setVisibility(View.GONE);
        }
        Boolean isPrintTimeAmount = SharedPreferenceManage.getInstance()
                .getBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_TIME_AMOUNT", true);
        if (isPrintTimeAmount) {
            llTimeAmount.setVisibility(View.VISIBLE);
        } else {
            llTimeAmount.setVisibility(View.GONE);
        }

        String stringPrintThank = SharedPreferenceManage.getInstance()
                .getString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_THANK");
        tvThank.setText(stringPrintThank);
        // The brand line appends the installed versionName. If the package lookup fails, the view
        // is left in its layout state.
        if (SharedPreferenceManage.getInstance().getBooleanTrueDefault("vn.valbetia.servicehour.show.brand.posapp")) {
            try {
                String versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
                tvBrandApp.setText(getResources().getString(R.string.brand_posapp) + " " +
                        versionName);
                tvBrandApp.setVisibility(View.VISIBLE);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            tvBrandApp.setVisibility(View.GONE);
        }

        // The QR step runs after the order branch, so it reads the order loaded above.
        configShowBarcode();
        // print() is posted to the UI thread's queue instead of being called directly, so it runs
        // only after loadData has returned and the views have been filled.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                print();
            }
        });
    }

    /**
     * Overridable source of the order for loadData. This version rereads it from the database
     * through getOrderModel.
     */
    protected OrderModel getOrder() {
        return getOrderModel();
    }

    /**
     * Get danh sách các món của đơn hàng
     *
     * @return List<OrderItemModel>
     */
    protected List<OrderItemModel> getAllOrderItems() {
        // Looks items up with the freshly loaded order model, so it uses the current id and local
        // id.
        return WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(getOrderModel());
    }

    /**
     * false selects the amount-paid label and true the debt label.
     */
    private void showTvChangeString(boolean customerCome) {
        if (!customerCome) {
            tvCustomerChange.setText(getResources().getString(R.string.print_title_amount_paid));
        } else {
            tvCustomerChange.setText(getResources().getString(R.string.title_debt));
        }
    }

    private void showTvPayString(String paster, boolean supposed) {
        if (!supposed) {
            tvCustomerPay.setText(getResources().getString(R.string.print_title_customer_paying));
        } else {
            tvCustomerPay.setText(getResources().getString(R.string.print_title_customer_paying));
        }
    }

    /**
     * Builds the order sent to the printer. It is a fresh database read with each non-empty or
     * nonzero field value laid over it; nothing here writes it back to the database. Tax JSON is
     * filtered through TaxConfigUtils.filterJsonTaxApply, from taxJson when given or from the
     * order's memo_1. payMoney and changeMoney are copied as they are, even when null.
     */
    protected OrderModel getOrderPrintAnotherDevice() {
        OrderModel orderModel = getOrderModel();
        orderModel.setCashier(TextUtils.isEmpty(cashierName) ? orderModel.getCashier() : cashierName);

        orderModel.setDiscount_reason(TextUtils.isEmpty(discountReason) ? orderModel.getDiscount_reason() : discountReason);
        orderModel.setMultipaymethod(TextUtils.isEmpty(jsonSplitPayment) ? orderModel.getMultipaymethod() : jsonSplitPayment);
        orderModel.setTable_status(orderModel.getTable_status());
        orderModel.setCustomer_name(TextUtils.isEmpty(cusname) ? orderModel.getCustomer_name() : cusname);
        orderModel.setCustomer_phone_number(TextUtils.isEmpty(cusPhone) ? orderModel.getCustomer_phone_number() : cusPhone);
        orderModel.setReturn_date(TextUtils.isEmpty(returnDate) ? orderModel.getReturn_date() : returnDate);
        orderModel.setNote(TextUtils.isEmpty(note) ? orderModel.getNote() : note);
        // methodPayment is a double, so it is cast to int both for the zero test and for the
        // stored value.
        orderModel.setMethod_payment((int) methodPayment == 0 ? orderModel.getMethod_payment() : (int) methodPayment);
        orderModel.setTax_price(taxPrice == 0 ? orderModel.getTax_price() : taxPrice);
        orderModel.setTax_percent(taxPercent == 0 ? orderModel.getTax_percent() : taxPercent);
        orderModel.setMemo_1(TextUtils.isEmpty(taxJson) ? TaxConfigUtils.filterJsonTaxApply(orderModel.getMemo_1()) : "" + TaxConfigUtils.filterJsonTaxApply(taxJson));
        orderModel.setSurcharge(surcharge == 0 ? orderModel.getSurcharge() : surcharge);
        orderModel.setSurcharge_price(surcharge == 0 ? orderModel.getSurcharge_price() : surcharge);
        orderModel.setSurcharge_percent(surchargePercent == 0 ? orderModel.getSurcharge_percent() : surchargePercent);
        orderModel.setDiscount_price(discountPrice == 0 ? orderModel.getDiscount_price() : discountPrice);
        orderModel.setDiscount_percent(discountPercent == 0 ? orderModel.getDiscount_percent() : discountPercent);
        // The group price is stored as text. A nonzero value such as 5000.0 becomes "5000.0".
        orderModel.setTablegroup_price((totalPriceGroupPlus == 0 ? orderModel.getTablegroup_price() : totalPriceGroupPlus + "") + "");
        orderModel.setPayMoney(payMoney);
        orderModel.setChangeMoney(changeMoney);


        orderModel.setAction(action);
        orderModel.setStaffNamePrint(staffName);

        return orderModel;
    }

    /**
     * Only the first printer returned by getListPrinter("0") is used. With no printer, or one
     * CheckPrintTask rejects, the setup dialog is shown and closePrint runs instead of printing.
     * Non-local printers get task type 1 with the item list; local ones get type 0 with either a
     * screen bitmap or the item list and text package, according to their advanced config.
     */
    public void printOrder() {
        SettingTextPrintUtil.setIsSunmiPrinter57(false);
        List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter("0");
        if ((listPrinter == null || listPrinter.size() == 0) || (!CheckPrintTask.checkPrinterCanPrint(listPrinter.get(0)))) {
            AttentionDialog.showAndSetupPrinter(getActivity().getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order), getResources().getString(R.string.message_setting_print_machine));
            closePrint();
        } else {

            PrintTaskModel printTaskModel = new PrintTaskModel();
            OrderModel orderModel = getOrderPrintAnotherDevice();

            printTaskModel.setOrderModel(orderModel);
            Bitmap bitmap = null;
            // Connection type parsed with a default of 0 when the stored value cannot be parsed.
            // It selects how the advanced config is read.
            int typeConnect = GetDataToCommunicate.parseStringToIntDefaultZero(listPrinter.get(0).getType_connect());
            if (!CheckPrintTask.isPrinterLocal(listPrinter.get(0))) {
                printTaskModel.setTypePrintTask(1);
                printTaskModel.setOrderItemList(orderItems);
            } else {
                printTaskModel.setTypePrintTask(0);
                if (AdvanceConfigPrinterUtils.isConfigPrintBitmap(AdvanceConfigPrinterUtils.getConfig(typeConnect, listPrinter.get(0).getAdvanceConfig()), typeConnect)) {
                    // Bitmap mode captures the laid-out scroll view, so the views must already
                    // hold the order data.
                    bitmap = screenCapture();
                } else {
                    printTaskModel.setOrderItemList(orderItems);
                    // Text mode needs the items, the print staff name derived from the order and
                    // its items, the text package and the paper size.
                    printTaskModel.getOrderModel().setStaffNamePrint(OrderUtils.getStaffNamePrint(order, orderItems));
                    printTaskModel.getOrderModel().setPrintTextPackage(printTextPackage);
                    printTaskModel.setPageSize(paperSize);
                }
            }
            printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
            printTaskModel.setTypePrinter(0);
            printTaskModel.setTimesPrint(timesPrint);

            // The kind of bill is taken from the order's status.
            if (orderModel != null) {
                printTaskModel.setKindOfBillPrintByOrderStatus(orderModel.getStatus());
            }
            PrintRoundQueue.printImmediate(bitmap, getActivity(), printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
                @Override
                public void printFailed() {
                    if (onResultPrinterListener != null) {
                        onResultPrinterListener.onResultLan(true);
                    }
                }

                // Rereads the order under the order lock on another thread. The times-printed
                // count goes up on every successful print; when actionWhenPrinted is
                // ACTION_UPDATE_AFTER_PRINT the order is also set to status 3, its version code is
                // raised and server flag 1 is set before the database update. The listener is told
                // true once this work finishes, whatever its result.
                @Override
                public void printSuccess() {

                    // update trạng thái đơn nếu in xong mà có cấu hình (Chuyển trạng thái đơn khi in xong)
                    ExecuteSyncOrderTask.executeOrderAnotherThread(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
                        @Override
                        public boolean execute(OrderModel orderModel) {
                            if (orderModel == null) {
                                return false;
                            }
                            if (actionWhenPrinted == ACTION_UPDATE_AFTER_PRINT) {
                                orderModel.setStatus(3);
                                orderModel.inscreeVersionCode();
                                orderModel.setServerFlags(1);
                            }
                            orderModel.inscreeTimesPrint();
                            WorkWithDb.getInstance().update(orderModel);
                            return true;
                        }

                        @Override
                        public void executeDone(boolean isFinish) {
                            if (onResultPrinterListener != null) {
                                onResultPrinterListener.onResultLan(true);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Minimal factory: with no override arguments, the order's stored values are used. livePrint
     * is absent and reads as 0, so print() does nothing.
     */
    public static FragmentPrintOrder newInstance(int paper, OrderModel orderModel) {
        FragmentPrintOrder fragment = PrintTemplateUtil.getFragmentPrintByPrintType(0, orderModel);
        Bundle bundle = new Bundle();
        bundle.putInt("paper_size", paper);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A livePrint value of 1 makes the fragment call printOrder once loadData has run.
     */
    public static FragmentPrintOrder newInstance(int paper, int livePrint, OrderModel orderModel) {
        FragmentPrintOrder fragment = PrintTemplateUtil.getFragmentPrintByPrintType(0, orderModel);
        Bundle bundle = new Bundle();
        bundle.putInt("paper_size", paper);
        bundle.putInt("livePrint", livePrint);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Type 1 is the provisional-bill style with the print-staff label; 0 uses the cashier label.
     * The title, headers and shop name are restyled by Utils to match.
     */
    public void setupUIPrint(int paperUIType) {
        Utils.setUIPrint(getActivity(), tvTitle, tv_header1, tv_header2, tv_header3, tv_header4, tv_header5, paperUIType);
        if (paperUIType == 1) {
            tvPrintStaffName.setText(getActivity().getResources().getString(R.string.print_title_print_staff_name));
        } else {
            tvPrintStaffName.setText(getActivity().getResources().getString(R.string.print_title_cashier));
        }
        Utils.setFontAndSizeShopName(tvShopName, getActivity(), paperUIType);
    }

    /**
     * Stores "action", so the action-driven titles apply and the payment-screen branch is skipped.
     * A non-empty staffNamePrint replaces the logged-in name.
     */
    public static FragmentPrintOrder newInstance(int paperSize, int livePrint, int action, String staffNamePrint, OrderModel orderModel) {
        FragmentPrintOrder fragment = PrintTemplateUtil.getFragmentPrintByPrintType(0, orderModel);
        Bundle args = new Bundle();
        args.putInt("paper_size", paperSize);
        args.putInt("livePrint", livePrint);
        args.putInt("action", action);
        args.putString("staff_name_print", staffNamePrint);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Full payment factory. Its action parameter is stored under "action_when_printed", not
     * "action", so the fragment's action field stays 0 and only the post-print status update uses
     * it. taxJson is the Gson form of listTaxModel, and the promotion id comes from the order.
     */
    public static FragmentPrintOrder newInstance(int methodPayment, String payMoney, String changeMoney,
                                                 int paperSize, int livePrint, float surchargePercent,
                                                 float surcharge, float discountPercent, float discountPrice, String discountReason,
                                                 float taxPercent, float taxPrice, double totalPriceGroupPlus,
                                                 String note, String cusname, String cusPhone, String cashierName, float feeShip, ListTaxModel listTaxModel, boolean closeActivity,
                                                 int action, OrderModel orderModel) {
        FragmentPrintOrder fragment = PrintTemplateUtil.getFragmentPrintByPrintType(0, orderModel);
        Bundle bundle = new Bundle();
        bundle.putInt("paper_size", paperSize);
        bundle.putInt("livePrint", livePrint);
        bundle.putFloat("surcharge", surcharge);
        bundle.putFloat("surchargePercent", surchargePercent);
        bundle.putFloat("discountPrice", discountPrice);
        bundle.putFloat("discountPercent", discountPercent);
        bundle.putString("discountReason", discountReason);
        bundle.putFloat("taxPrice", taxPrice);
        bundle.putFloat("taxPercent", taxPercent);
        bundle.putString("note", note);
        bundle.putString("cusname", cusname);
        bundle.putString("cusPhone", cusPhone);
        bundle.putString("cashierName", cashierName);
        bundle.putDouble("totalPriceGroupPlus", totalPriceGroupPlus);
        bundle.putString("payMoney", payMoney);
        bundle.putString("changeMoney", changeMoney);
        bundle.putInt("methodPayment", methodPayment);
        bundle.putFloat("fee_ship", feeShip);
        bundle.putString("taxJson", new Gson().toJson(listTaxModel));
        bundle.putLong(EXTRA_PROMOTION_ID, orderModel.getHavepromotionid());
        bundle.putBoolean(EXTRA_CLOSE_ACTIVITY, closeActivity);
        bundle.putInt("action_when_printed", action);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Split-bill factory: split_bill is true and most values come from paymentDataModel. It writes
     * neither action_when_printed nor EXTRA_CLOSE_ACTIVITY, so printing never changes the status,
     * and closePrint's default of true applies.
     */
    public static FragmentPrintOrder newInstance(int methodPayment, double totalSplitBill, String payMoney, String
            changeMoney,
                                                 int paperSize, int livePrint, String cashierName,
                                                 PaymentDataModel paymentDataModel, OrderModel orderModel) {
        FragmentPrintOrder fragment = PrintTemplateUtil.getFragmentPrintByPrintType(0, orderModel);
        Bundle bundle = new Bundle();
        bundle.putInt("paper_size", paperSize);
        bundle.putInt("livePrint", livePrint);

        bundle.putString("payMoney", payMoney);
        bundle.putString("changeMoney", changeMoney);
        bundle.putInt("methodPayment", methodPayment);

        bundle.putFloat("surcharge", paymentDataModel.getSurchargePrice());
        bundle.putFloat("surchargePercent", paymentDataModel.getSurchargePercent());
        bundle.putFloat("discountPrice", paymentDataModel.getDiscountPrice());
        bundle.putFloat("discountPercent", paymentDataModel.getDiscountPercent());
        bundle.putString("discountReason", paymentDataModel.getDiscountReason());
        bundle.putFloat("taxPrice", paymentDataModel.getTaxPrice());
        bundle.putFloat("taxPercent", paymentDataModel.getTaxPercent());
        bundle.putString("note", paymentDataModel.getNote());
        bundle.putString("cusname", paymentDataModel.getCusName());
        bundle.putString("cusPhone", paymentDataModel.getCusPhone());
        bundle.putString("returnDate", paymentDataModel.getReturnDate());
        bundle.putString("cashierName", cashierName);
        bundle.putDouble("totalPriceGroupPlus", paymentDataModel.getTotalPriceGroupPlus());
        bundle.putDouble("totalSplitBill", totalSplitBill);
        bundle.putFloat("fee_ship", paymentDataModel.getFeeShip());
        bundle.putBoolean("split_bill", true);
        bundle.putString("jsonSplitPayment", paymentDataModel.getJsonSplitPayment());
        bundle.putString("taxJson", new Gson().toJson(paymentDataModel.getModelPaymentTransfer().getListTaxModel()));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both receivers are unregistered. Any exception thrown by the unregister calls is caught and
     * printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            getActivity().unregisterReceiver(receiverPrintServiceFailed);
            getActivity().unregisterReceiver(receiverPrintServiceSucess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only livePrint 1 triggers printOrder; 0 and any other value do nothing.
     */
    public void print() {
        int livePrint = getArguments().getInt("livePrint");
        if (livePrint != 0) {
            switch (livePrint) {
                case 1:

                    printOrder();
                    break;
            }
        }
    }

    /**
     * Renders the receipt's scroll view to a bitmap through BitmapToByte.
     */
    public Bitmap screenCapture() {
        return BitmapToByte.screenCapture(scrollView);
    }

    /**
     * Chooses by the simple class name of MyApp's current activity. CreateOrderActivity does
     * nothing; the two quick-create screens remove this fragment and report false;
     * PrintOrderActivity finishes unless EXTRA_CLOSE_ACTIVITY was set to false. Casting and null
     * errors are caught and logged.
     */
    protected void closePrint() {
        try {
            String nameActivity = MyApp.getActivity().getClass().getSimpleName();
            if (!nameActivity.equals(CreateOrderActivity.class.getSimpleName())) {
                if (nameActivity.equals(QuickCreateOrderActivity.class.getSimpleName())) {
                    ((QuickCreateOrderActivity) getActivity()).removeFrg();
                    if (onResultPrinterListener != null) {
                        onResultPrinterListener.onResultLan(false);
                    }
                } else if (nameActivity.equals(QuickCreateAndEditOrderActivity.class.getSimpleName())) {
                    ((QuickCreateAndEditOrderActivity) getActivity()).removeFrg();
                    if (onResultPrinterListener != null) {
                        onResultPrinterListener.onResultLan(false);
                    }
                } else if (nameActivity.equals(PrintOrderActivity.class.getSimpleName())) {
                    if (getArguments().getBoolean(EXTRA_CLOSE_ACTIVITY, true)) {
                        getActivity().finish();
                    }
                }
            }
        } catch (ClassCastException e) {
            Log.e(TAG, e.toString());
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Casts msg.obj to LanPrinter.ResultPrinter. Signal values other than 1, including 0, report
     * false. Returning false from handleMessage lets the Handler go on to its own handleMessage.
     */
    final Handler handlerLanPrinter = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LanPrinter.ResultPrinter resultPrinter = (LanPrinter.ResultPrinter) msg.obj;
            boolean success = false;
            // signal 1 means the LAN print succeeded
            switch (resultPrinter.signal) {
                case 1:
                    success = true;
                    break;
                case 0:
                    success = false;
                    break;
            }
            if (onResultPrinterListener != null) {
                onResultPrinterListener.onResultLan(success);
            }
            return false;
        }
    });

    /**
     * Reports true when the payment print service broadcasts success.
     */
    BroadcastReceiver receiverPrintServiceSucess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (onResultPrinterListener != null) {
                onResultPrinterListener.onResultLan(true);
            }
        }
    };
    /**
     * Reports false when the payment print service broadcasts failure.
     */
    BroadcastReceiver receiverPrintServiceFailed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (onResultPrinterListener != null) {
                onResultPrinterListener.onResultLan(false);
            }
        }
    };

    /**
     * Registers both print-service receivers on the activity on every resume. They stay registered
     * until onDestroy unregisters them.
     */
    @Override
    public void onResume() {
        super.onResume();

        getActivity().registerReceiver(receiverPrintServiceFailed, new IntentFilter("vn.valbetia.servicehour.payment.PAYMENT_PRINT_SERVICE_FAILED"));
        getActivity().registerReceiver(receiverPrintServiceSucess, new IntentFilter("vn.valbetia.servicehour.payment.PAYMENT_PRINT_SERVICE_SUCCESS"));
    }

    /**
     * Zeroes the totals that loadData adds to, so a recreated view does not count the items twice.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        total = 0;
        grand_total = 0;
    }

    /**
     * Callback for print outcomes. true means success or completion, false means closed or failed.
     */
    public interface OnResultPrinterListener {
        void onResultLan(boolean result);
    }

    /**
     * Must be called before loadData runs, because loadData reads action for the titles and
     * visibility, and getOrderPrintAnotherDevice reads it for the printed model.
     */
    public void setAction(int action) {
        this.action = action;
    }

    /**
     * Looks the order up immediately. If it is found, orderId and mOrderLocalId are replaced by
     * the stored record's values; the returned model is discarded.
     */
    public void setOrderId(long orderId) {
        this.orderId = orderId;
        getOrderModel();
    }

    /**
     * Sets both keys without a database lookup. They are resolved on the next getOrderModel call.
     */
    public void setOrderId(long orderId, String orderLocalId) {
        this.orderId = orderId;
        this.mOrderLocalId = orderLocalId;
    }

    /**
     * lay doi tuong order model de khi async xong se get de su dung
     *
     * @return OrderModel
     */
    private OrderModel getOrderModel() {
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, mOrderLocalId);
        if (orderModel != null) {
            orderId = orderModel.getId();
            mOrderLocalId = orderModel.getLocalId();
        }
        return orderModel;
    }

    /**
     * loadUI and loadData reassign orderItems from the database, so a list set here is replaced
     * once loading runs.
     */
    public void setOrderItems(List<OrderItemModel> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * Set before printing to receive results. Every notification site checks it for null first.
     */
    public void setOnResultPrinterListener(OnResultPrinterListener onResultPrinterListener) {
        this.onResultPrinterListener = onResultPrinterListener;
    }
}
