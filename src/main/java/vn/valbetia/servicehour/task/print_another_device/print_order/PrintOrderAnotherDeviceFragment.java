/*
 * Builds an on-screen receipt for one order and then sends it to the first configured printer,
 * either as a captured bitmap or as order data for text printing. onCreateView reads the paper
 * size, action and staff name from the arguments, inflates and binds the layout that matches the
 * paper size, prepares the currency format, and calls loadData. loadData fills every view from the
 * order, its items, the shop record and several preference switches, then posts print() onto the
 * scroll view. print() checks the livePrint argument and calls printBill, which builds a
 * PrintTaskModel and either queues it or prints it at once, reporting through
 * OnResultPrinterListener. The order, items, type and local-print flag come from setters, so they
 * must be set before the view is created.
 */
package vn.valbetia.servicehour.task.print_another_device.print_order;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.InflateException;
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

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.customview.SettingTextPrintUtil;
import vn.valbetia.servicehour.presentation.customview.TextViewPrint;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.PaymentActivity;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.payment.SplitPaymentPrintOrderAdapter;
import vn.valbetia.servicehour.presentation.view.activity.promotion.PromotionPriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxConfigUtils;
import vn.valbetia.servicehour.presentation.view.adapter.PrintOrderAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.AdvanceConfigPrinterUtils;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.BlueToothService;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print.PrintUtils;
import vn.valbetia.servicehour.task.print.print_text.PrintTextPackage;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.round_printer.utils.CheckPrintTask;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Instances come from PrintTemplateUtil.getFragmentPrintAnotherByPrintType, so the object may be
 * of a subclass; the protected members (onBindView, loadData, getAllOrderItems, print, closePrint)
 * are the points such a subclass can override.
 */
public class PrintOrderAnotherDeviceFragment extends BaseFragment {
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    private String TAG = PrintOrderAnotherDeviceFragment.class.getSimpleName();
    @BindView(R.id.ln_fragment_print_order_bluetooth) LinearLayout linearLayout;
    @BindView(R.id.ll_customer) LinearLayout mLlCustomer;

    @BindView(R.id.tv_fragment_print_order_staff_cashier) TextView tvCashier;
    @BindView(R.id.tv_fragment_print_order_title) TextView tvTitle;
    @BindView(R.id.tv_fragment_print_order_note) TextView tvNote;
    @BindView(R.id.tv_fragment_print_order_sophieu) TextView tvSoPhieu;
    @BindView(R.id.tv_fragment_print_order_table) TextView tvTable;
    @BindView(R.id.tv_fragment_print_order_staff) TextView tvStaff;

    @BindView(R.id.tv_fragment_print_order_time_create) TextView tvTimeCreate;
    @BindView(R.id.tv_fragment_print_total_order) TextView tvTotalOrder;
    @BindView(R.id.tv_fragment_print_order_paid) TextView tvPaid;

    @BindView(R.id.tv_fragment_print_order_shop_phone) TextView tvShopPhone;
    @BindView(R.id.tv_fragment_print_order_shop_name) TextView tvShopName;
    @BindView(R.id.tv_fragment_print_order_shop_address) TextView tvShopAddress;

    @BindView(R.id.tv_fragment_print_order_time_end) TextView tvTimeEnd;
    @BindView(R.id.tv_fragment_print_order_datetime) TextView tvDateTime;
    @BindView(R.id.tv_fragment_print_order_time_use) TextView tvTimeUse;

    @BindView(R.id.tv_fragment_print_order_shop_thank) TextView tvThank;
    @BindView(R.id.tv_fragment_print_order_customer_pay) TextView tvCustomerPay;
    @BindView(R.id.tv_fragment_print_order_customer_pay_money) TextView tvPayMoney;

    @BindView(R.id.tv_fragment_print_order_customer_change) TextView tvCustomerChange;
    @BindView(R.id.tv_fragment_print_order_customer_change_money) TextView tvChangeMoney;

    @BindView(R.id.tv_fragment_print_order_discount_percent) TextView tvDiscountPercent;
    @BindView(R.id.tv_fragment_print_order_discount_reason) TextView tvDiscountReason;

    @BindView(R.id.tv_fragment_print_order_method_payment) TextView tvMethodPayment;

    @BindView(R.id.tv_fragment_print_order_surcharge_percent) TextView tvSurchargePercent;
    @BindView(R.id.tv_fragment_print_order_surcharge_reason) TextView tvSurchargeReason;
    @BindView(R.id.tv_fragment_print_order_surcharge) TextView tvSurcharge;

    @BindView(R.id.tv_fragment_print_order_discount) TextView tvDiscount;

    @BindView(R.id.tv_fragment_print_order_tax_percent) TextView tvTaxPercent;

    @BindView(R.id.tv_fragment_print_order_total) TextView tvTotal;
    @BindView(R.id.tv_fragment_print_order_grand_total) TextView tvGrandTotal;

    /**
     * The brand line uses the project's TextViewPrint type rather than a plain TextView; loadData
     * fills it with the app version name when the brand switch is on.
     */
    @BindView(R.id.tv_fragment_print_order_brand_app) TextViewPrint tvBrandApp;
    @BindView(R.id.tv_fragment_print_order_group_price) TextView tvGroupPrice;

    @BindView(R.id.tv_fragment_print_order_amount_split_payment) TextView tvAmountSplitPayment;
    @BindView(R.id.tv_fragment_print_order_amount_split_payment_wallet) TextView tvAmountSplitPaymentMethod;
    @BindView(R.id.tv_fragment_print_order_tax) TextView tvTax;
    @BindView(R.id.lnTaxContainer) LinearLayout lnTaxContainer;
    @BindView(R.id.lnDiscountContainer) LinearLayout lnDiscountContainer;
    @BindView(R.id.lnSurchargeContainer) LinearLayout lnSurchargeContainer;
    @BindView(R.id.tvFeeShip) TextView tvFeeShip;
    @BindView(R.id.tv_fragment_print_order_cancel_reason) TextView tvCancelReason;

    @BindView(R.id.img_fragment_print_order_logo) ImageView imgLogo;
    @BindView(R.id.img_qrcode) ImageView imgQrcode;

    @BindView(R.id.ln_fragment_print_order_logo) LinearLayout lnLogo;
    @BindView(R.id.ln_fragment_print_order_group_price) LinearLayout lnGroupPrice;
    @BindView(R.id.ln_fragment_print_order_paid) LinearLayout lnPaidOrder;
    @BindView(R.id.ln_fragment_print_order_price) LinearLayout lnPrice;
    @BindView(R.id.ln_customer_pay) LinearLayout lnCustomerPay;
    @BindView(R.id.ln_customer_change) LinearLayout lnCustomerChange;
    @BindView(R.id.ln_payment_info) LinearLayout lnPaymentInfo;
    @BindView(R.id.ln_amount_split_payment) LinearLayout lnAmountSplitPayment;
    @BindView(R.id.llInOutTime) LinearLayout llInOutTime;

    /**
     * The bill-copy block is hidden by default in the layout and made visible by loadData for
     * action 1 and for order status 4 or 6, with the staff name and print time.
     */
    @BindView(R.id.ll_bill_copy) LinearLayout llBillCopy;
    @BindView(R.id.tv_bill_copy_staff_name) TextView tvBillCopyStaffName;

    @BindView(R.id.ln_split_payment)
    LinearLayout lnSplitPayment;
    @BindView(R.id.rv_split_payment) RecyclerView rvSplitPayment;
    /**
     * Filled by parsing jsonSplitPayment with Gson in loadData; it remains null when the JSON is
     * empty or cannot be parsed, and the split-payment list is then left without an adapter.
     */
    private List<SplitPaymentChildModel> splitPaymentChildModelList;
    private SplitPaymentPrintOrderAdapter splitPaymentPrintOrderAdapter;

    @BindView(R.id.rv_fragment_print_order_list) RecyclerView recyclerView;
    /**
     * Set through setOrderItems; loadData edits this list in place (combo children removed, same
     * items merged, topping notes split), so the caller's list changes too. A null list is
     * replaced with an empty one.
     */
    protected List<OrderItemModel> orderItems;

    /**
     * Starts as an empty OrderModel, so loadData reads from a non-null order unless setOrder is
     * given null.
     */
    protected OrderModel order = new OrderModel();

    @BindView(R.id.tv_frag_print_order_header_table) TextView tv_header1;
    @BindView(R.id.tv_frag_print_order_header_description) TextView tv_header2;
    @BindView(R.id.tv_frag_print_order_header_qty) TextView tv_header3;
    @BindView(R.id.tv_frag_print_order_header_price) TextView tv_header4;
    @BindView(R.id.tv_frag_print_order_header_amount) TextView tv_header5;

    @BindView(R.id.sv_fragment_print_order_container)
    public ScrollView scrollView;

    /**
     * Copied into the PrintTaskModel by printBill; setTimesPrint must be called before print()
     * runs for the value to reach the task.
     */
    private int timesPrint = 1;
    public Bitmap bitmap;

    private PrintOrderAdapter printOrderAdapter;

    /**
     * loadData adds the items' total onto the current value rather than assigning it, and
     * onViewStateRestored resets it to zero.
     */
    protected float total;

    /**
     * Set by ProcessOrderUtils.getOrderTotalToPrint from total, table-group price, surcharge,
     * discount, tax and shipping fee.
     */
    protected float grand_total;
    /**
     * Replaced by the shop record from WorkWithDb when a shop id is stored in preferences; the
     * code checks it for null before each use.
     */
    private ShopModel shopModel = new ShopModel();

    @BindView(R.id.tv_print_staff_name) TextView tvPrintStaffName;

    /**
     * Read from the "paper_size" argument; the value 48 picks the narrow layout in onBindView and
     * hides the price column in loadData.
     */
    private int paperSize;

    /**
     * Defaults to the logged-in full name from preferences and is replaced by the
     * "staff_name_print" argument when that argument is non-empty.
     */
    String staffName = "";
    public Handler mhandler;

    /**
     * printBill calls onResultLan(true) as soon as a task is queued or when an immediate print
     * succeeds, and onResultLan(false) when an immediate print fails.
     */
    public interface OnResultPrinterListener {
        void onResultLan(boolean result);
    }

    protected OnResultPrinterListener onResultPrinterListener ;

    private SharedPreferences sharedPreferences;
    /**
     * When true, loadData relabels the payment method line and, if no split JSON is present, shows
     * the pay and change rows plus a single split amount from totalSplitBill.
     */
    private boolean isSplitBill;
    private double totalSplitBill;
    private String jsonSplitPayment = "";
    /**
     * Set by setPrintLocal; print() passes its negation as isQueue, so true prints immediately and
     * false inserts the task into the print queue.
     */
    private boolean isPrintLocal;
    /**
     * Built in onCreateView from the currency pattern preference before loadData runs; loadData
     * formats every money amount with it.
     */
    private DecimalFormat priceFormat;

    @BindView(R.id.viewAmountItem) View viewAmountItem;
    @BindView(R.id.viewSubTotal) View viewSubTotal;
    @BindView(R.id.viewFeeShip) View viewFeeShip;
    @BindView(R.id.viewTotal) View viewTotal;

    /**
     * The printType passed to PrintTemplateUtil is always 0 here; the order goes only to that
     * factory, not into the Bundle. Because "action" is always put into the arguments,
     * onCreateView overwrites any value given earlier through setAction.
     */
    public static PrintOrderAnotherDeviceFragment newInstance(int paperSize,int livePrint, int action, String staffName, OrderModel orderModel) {
        int printType = 0;
        PrintOrderAnotherDeviceFragment fmNew = PrintTemplateUtil.getFragmentPrintAnotherByPrintType(printType, orderModel);
        Bundle args = new Bundle();
        args.putInt("paper_size", paperSize);
        args.putInt("livePrint", livePrint);
        args.putInt("action",action);
        args.putString("staff_name_print",staffName);
        fmNew.setArguments(args);
        return fmNew;
    }

    /**
     * Passed to PrintUtils.getFilterOrderItemCancelAndSplit, which decides which items appear on
     * the printed list.
     */
    protected boolean isFromCancelBillSection = false;

    public int getTimesPrint() {
        return timesPrint;
    }

    public void setFromCancelBill(boolean fromCancelBill) {
        isFromCancelBillSection = fromCancelBill;
    }

    public void setOrderItems(List<OrderItemModel> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * When 0, loadData reloads orderItems through getAllOrderItems, which lets an overriding class
     * supply a different item list.
     */
    protected int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Compared in loadData against 0 (amount-column switch), 6 and 1 (payment titles, with the
     * bill-copy line for 1); other values fall through to the status-based branches.
     */
    protected int action = 0;

    public void setAction(int action) {
        this.action = action;
    }

    public void setTimesPrint(int timesPrint) {
        this.timesPrint = timesPrint;
    }

    /**
     * Used when the order has no table-group price string: it is passed into
     * PrintUtils.getPriceGroup and replaced by its result.
     */
    protected double totalPriceGroupPlus = 0;
    private BlueToothService mBTService = null;
    public Handler handler = null;

    /**
     * Hook for the item list; printBill also reads items through it for text and remote printing.
     */
    protected List<OrderItemModel> getAllOrderItems() {
        return orderItems;
    }

    /**
     * Writes the staff name and action onto the shared order object before it goes into the print
     * task, so getOrder afterwards returns the same instance with these values set.
     */
    private OrderModel getOrderPrintAnotherDevice(){
        order.setStaffNamePrint(staffName);
        order.setAction(action);
        return order;
    }

    protected OrderModel getOrder() {
        return order;
    }

    public void setOrder(OrderModel order) {
        this.order = order;
    }

    /**
     * Starts at 0; loadData replaces it with the order's shipping price when that price is
     * non-zero and adds it into grand_total.
     */
    private float feeShip;

    /**
     * Runs once per onCreateView after binding and fills the receipt top to bottom: logo, item
     * list and counts, shipping, notes, times, payment rows, discount, surcharge, tax, group
     * price, totals, title, shop header and QR code. Its last step posts print(), so printing
     * always sees the filled views. Any Exception thrown here is caught by onCreateView.
     */
    protected void loadData() throws InflateException {
        //check logo
        File file = new File(GetDataToCommunicate.returnLogoFilePath() + GetDataToCommunicate.returnLogoFileName());
        // The logo row is shown only when the logo file exists and decodes; a file that fails to
        // decode hides the row again.
        if(file.exists()) {
            lnLogo.setVisibility(View.VISIBLE);
            try {
                Bitmap bmp = BitmapFactory.decodeFile(GetDataToCommunicate.returnLogoFilePath() + GetDataToCommunicate.returnLogoFileName());
                if (bmp != null) {
                    int quality = 50;
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value is ignored by Bitmap.compress; the
                    // round trip yields a newly decoded bitmap from the encoded bytes.
                    bmp.compress(Bitmap.CompressFormat.PNG, quality, bytes);
                    bmp = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
                    if (bmp != null) {
                        imgLogo.setImageBitmap(bmp);
                    } else {
                        lnLogo.setVisibility(View.GONE);
                    }
                } else {
                    lnLogo.setVisibility(View.GONE);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else {
            lnLogo.setVisibility(View.GONE);
        }

        // For the 48 paper size the separate price column is hidden to fit the narrow layout.
        if(paperSize == 48) lnPrice.setVisibility(View.GONE);

        // Disabling nested scrolling keeps the item list laid out as part of the scroll view's
        // content, which the bitmap capture in screenCapture relies on.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // Guards the item pipeline below against a list that was never set.
        if (orderItems == null) {
            orderItems = new ArrayList<>();
        }

        // The shop lookup needs the stored shop id; without it shopModel keeps its empty default.
        String ShopId = SharedPreferenceManage.getInstance().getStringReturnNull("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
        if (ShopId != null) {
            shopModel = WorkWithDb.getInstance().getShop(ShopId);
        }

        if (type == 0) {
            orderItems = getAllOrderItems();
        }

        // The customer row appears only for a non-empty customer name; split-payment handling
        // below may hide or show it again.
        if (order.getCustomer_name() == null || order.getCustomer_name().equalsIgnoreCase("")) {
            mLlCustomer.setVisibility(View.GONE);
        } else {
            mLlCustomer.setVisibility(View.VISIBLE);
            mTvCustomerName.setText(order.getCustomer_name());
        }
        // Items pass through a fixed order of steps: combo children are removed unless the combo
        // switch is on, same items are merged, topping notes are split, combos are sorted when the
        // switch is on, then cancelled and split items are filtered into orderReditmes. The
        // display list and the item count use the filtered list, while total is computed from the
        // full, already-edited orderItems.
        if (orderItems != null) {
            List<OrderItemModel> orderReditmes = new ArrayList<>();

            if (!SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item", false)) {
                ComboUtils.removeChildOrderItem(orderItems);
            }
            PrintUtils.mergeSameOrderItems(orderItems);
            PrintUtils.splitToppingNote(orderItems);
            if (SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item", false)) {
                PrintUtils.sortItemCombo(orderItems);
            }

            orderReditmes = PrintUtils.getFilterOrderItemCancelAndSplit(orderItems, isFromCancelBillSection);

            // Full bill adapter when shown in PaymentActivity outside just-print mode, or when
            // status is 4 or more but not 9; otherwise the temp-bill adapter is used and the
            // amount column follows its switch, which defaults to on.
            if (getActivity() instanceof PaymentActivity && !PaymentActivity.isJustPrint) {
                printOrderAdapter = new PrintOrderAdapter(getActivity(), orderReditmes, paperSize);
            } else {
                if(order.getStatus() >= 4 && order.getStatus() != 9){
                    printOrderAdapter = new PrintOrderAdapter(getActivity(), orderReditmes, paperSize);
                } else {
                    if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL", true)) {
                        viewAmountItem.setVisibility(View.VISIBLE);
                        viewSubTotal.setVisibility(View.VISIBLE);
                        viewTotal.setVisibility(View.VISIBLE);
                    } else {
                        viewAmountItem.setVisibility(View.GONE);
                        viewSubTotal.setVisibility(View.GONE);
                        viewTotal.setVisibility(View.GONE);
                    }
                    printOrderAdapter = new PrintOrderAdapter(getActivity(), orderReditmes, paperSize, PrintOrderAdapter.TYPE_TEMP_BILL);
                }
            }

            // Switches the adapter's rows to the printing style before it is attached.
            printOrderAdapter.setStyleWhenPrint(true);
            recyclerView.setAdapter(printOrderAdapter);

            // This switch is read from the app config SharedPreferences opened in onCreateView,
            // not from SharedPreferenceManage; the count comes from
            // ProcessOrderUtils.getQuantityKindOfFood on the filtered list.
            if (sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_NUMBER_ORDER_PRODUCT", true)) {
                long totalNumberOrder = ProcessOrderUtils.getQuantityKindOfFood(orderReditmes);
                tvTotalOrder.setText(totalNumberOrder+"");
            } else {
                tvTotalOrder.setVisibility(View.GONE);
            }

            /**
             * get total
             */

            total = (float) (total + ProcessOrderUtils.getTotalNormalOrderByItems(orderItems));
        }
        // The shipping row is hidden only when both the order's shipping price and feeShip are 0.
        // For example, an order shipping price of 15000 is shown and stored into feeShip so the
        // grand total includes it.
        if (order != null) {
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

            // The note is printed only when the shop flag equals 1; memo_2 is appended after a
            // space when present. When the shop is null or the flag is off, the note view keeps
            // its layout visibility.
            if (shopModel != null && shopModel.getIs_print_note() == 1) {
                if (order.getNote() != null) {
                    if (!order.getNote().equals("")) {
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

            // A null reason leaves the row as in the layout; an empty reason shows the cancel
            // title only for status 5; a non-empty reason is shown after the title_bill_cancle
            // text.
            if (order.getCancelReason() != null) {
                if (order.getCancelReason().equals("")) {
                    if (order.getStatus() == 5) {
                        tvCancelReason.setVisibility(View.VISIBLE);
                        tvCancelReason.setText(getResources().getString(R.string.title_cancel_order));
                    }
                } else {
                    tvCancelReason.setVisibility(View.VISIBLE);
                    tvCancelReason.setText(MyApp.getAppContext().getResources().getString(R.string.title_bill_cancle) + " " + order.getCancelReason());
                }
            }

            tvSoPhieu.setText(order.getOrderCode() == null ? "" : order.getOrderCode());

            // With more than one person the count is appended, e.g. table "A1" with 3 persons
            // gives "A1(3 " plus the person string and ")".
            if (this.order.getPersonQuantity() > 1) {
                tvTable.setText((this.order.getTableName() == null ? "" : this.order.getTableName())
                        + "(" + order.getPersonQuantity() + " "
                        + getString(R.string.person) + ")");
            } else {
                tvTable.setText((this.order.getTableName() == null ? "" : this.order.getTableName()));
            }

            // date is the moment of rendering; end time, print date and time used are based on it
            // here and replaced later by the order's modified time for status 4 to 8.
            // getTimeCreated() must be non-null.
            Date date = new Date();
            tvTimeCreate.setText(new SimpleDateFormat("dd-MM HH:mm").format(order.getTimeCreated().getTime()));
            tvTimeEnd.setText(new SimpleDateFormat("dd-MM HH:mm").format(date.getTime()));
            tvDateTime.setText(new SimpleDateFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy")).format(date.getTime()));

            tvTimeUse.setText(GetDataToCommunicate.calculateTimeUse(date, order.getTimeCreated(), getContext()));

            // Both values are already formatted currency text, so "no change" is detected by
            // comparing with zero formatted through the current currency setting.
            String strChangeMoney = this.order.getChangeMoney();
            String payMoney = this.order.getPayMoney();

            // A change text starting with '-' is shown without the sign under the debt label, e.g.
            // "-5,000" shows "5,000" as debt, while "5,000" shows under the amount-paid label.
            // With no pay amount, or no change, all four pay and change views are hidden.
            if (!TextUtils.isEmpty(strChangeMoney) && !strChangeMoney.equals(GetDataToCommunicate.getFormatCurrencyBySetting().format(Double.parseDouble("0")))) {
                if (this.order.getCustomer_name() != null) {
                    showTvPayString(this.order.getCustomer_name(), true);
                } else showTvPayString("", false);
                if (payMoney != null) {
                    tvPayMoney.setText(payMoney);
                    if (strChangeMoney.charAt(0) == '-') {
                        // The length check keeps a lone "-" from producing an empty substring; the
                        // change text then stays as it was.
                        if (strChangeMoney.length() >= 2) {
                            tvChangeMoney.setText(strChangeMoney.substring(1));
                        }
                        showTvChangeString(true);
                    } else {
                        tvChangeMoney.setText(strChangeMoney);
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

            // A non-zero payment method id is looked up as a wallet and its name shown; an unknown
            // id leaves the text unchanged.
            if (this.order.getMethod_payment() != 0) {
                CardModel mCardModel = WorkWithDb.getInstance().getWalletById("" + this.order.getMethod_payment());
                if (mCardModel != null) {
                    tvMethodPayment.setText(mCardModel.getName());
                }
            }

            // name staff
            WorkShiftModel workShiftModel = new WorkShiftModel();
            // The shift name is looked up by server id through ShiftUseCase; an SQLException is
            // logged and the empty default model is kept. A null result is handled by the branches
            // below.
            try {
                if(order.getWorkShiftId()!=null){
                    workShiftModel = ShiftUseCase.getShiftBySvId(getDatabaseHelper().getWorkShiftDao(),order.getWorkShiftId());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // The suffix is empty when the order has never been printed, otherwise it appends the
            // times-printed label and count.
            String strTimesPrinted = this.order.getTimesPrinted() == 0 ? "" : " - " + getActivity().getResources().getString(R.string.times_printed) + ": " + this.order.getTimesPrinted();
            // The staff line reads "username (shift name)" plus the suffix; with a null username
            // the whole line is empty, suffix included.
            if (workShiftModel != null) {
                if (workShiftModel.getName() != null) {
                    tvStaff.setText((this.order.getUsername() == null ? "" : this.order.getUsername() + " (" + workShiftModel.getName() + ")" + strTimesPrinted ));
                } else {
                    tvStaff.setText((this.order.getUsername() == null ? "" : this.order.getUsername() + strTimesPrinted ));
                }
            } else {
                tvStaff.setText((this.order.getUsername() == null ? "" : this.order.getUsername()+ strTimesPrinted ));
            }

            if(!TextUtils.isEmpty(this.order.getCashier())){
                tvCashier.setVisibility(View.VISIBLE);
                tvCashier.setText(this.order.getCashier());
            } else {
                tvCashier.setVisibility(View.GONE);
            }

            // Status 7 hides the paid block entirely.
            if (this.order.getStatus() == 7) {
                lnPaidOrder.setVisibility(View.GONE);
            }

            // Both split-payment views start hidden so that only the branches below can reveal
            // them.
            rvSplitPayment.setVisibility(View.GONE);
            lnAmountSplitPayment.setVisibility(View.GONE);
            // The single split amount path runs only when there is no split JSON: it sets an 8dp
            // left and 4dp top margin on the payment info block, shows pay and change rows, and,
            // when totalSplitBill is non-zero, shows that amount with the wallet name.
            if (isSplitBill) {
                tvMethodPayment.setText(getResources().getString(R.string.title_total_amount_due));
                if (TextUtils.isEmpty(jsonSplitPayment)) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lnPaymentInfo.getLayoutParams();
                    params.setMargins(GetDataToCommunicate.dpToPixel(8, getResources()), GetDataToCommunicate.dpToPixel(4, getResources()), 0, 0);
                    lnPaymentInfo.setLayoutParams(params);
                    lnCustomerPay.setVisibility(View.VISIBLE);
                    lnCustomerChange.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(order.getCustomer_name())) {
                        mLlCustomer.setVisibility(View.VISIBLE);
                        mTvCustomerName.setText(order.getCustomer_name());
                    } else {
                        mLlCustomer.setVisibility(View.GONE);
                    }

                    if (totalSplitBill != 0) {
                        lnAmountSplitPayment.setVisibility(View.VISIBLE);

                        if (order.getMethod_payment() != 0) {
                            CardModel card = WorkWithDb.getInstance().getWalletById("" + order.getMethod_payment());
                            if (card != null) {
                                tvAmountSplitPaymentMethod.setText(card.getName());
                            }
                        }

                        tvAmountSplitPayment.setText(priceFormat.format(totalSplitBill));

                        if (payMoney != null) {
                            tvPayMoney.setText(payMoney);
                            // A zero change hides both the change and pay rows; a negative change
                            // keeps its sign here and uses the debt label.
                            if (strChangeMoney != null && !strChangeMoney.equals(GetDataToCommunicate.getFormatCurrencyBySetting().format(Double.parseDouble("0")))) {
                                lnCustomerChange.setVisibility(View.VISIBLE);
                                tvChangeMoney.setText(strChangeMoney);
                                if (strChangeMoney.charAt(0) == '-') {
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


            // For action 0 the amount-column switch also controls subtotal, total and the split
            // amount row; every other action always shows subtotal and total.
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

            // With split-payment JSON the per-payment list replaces the single pay, change,
            // customer and split amount rows, and the method line shows the amount-due title.
            if (!TextUtils.isEmpty(jsonSplitPayment)) {
                tvMethodPayment.setText(getResources().getString(R.string.title_total_amount_due));
                rvSplitPayment.setVisibility(View.VISIBLE);
                mLlCustomer.setVisibility(View.GONE);
                lnCustomerPay.setVisibility(View.GONE);
                lnCustomerChange.setVisibility(View.GONE);
                lnAmountSplitPayment.setVisibility(View.GONE);
                try {
                    // The anonymous TypeToken subclass keeps the generic type
                    // List<SplitPaymentChildModel> at runtime, which a plain class literal cannot
                    // express because of type erasure.
                    Type type = new TypeToken<List<SplitPaymentChildModel>>() {
                    }.getType();

                    splitPaymentChildModelList = GsonUtils.getParser().fromJson(jsonSplitPayment,type);

                }catch (JsonSyntaxException ex){
                    ex.printStackTrace();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                // The adapter is attached only for a non-empty parsed list, so a parse failure
                // leaves the list view visible but empty.
                if (splitPaymentChildModelList!=null && splitPaymentChildModelList.size()>0){
                    splitPaymentPrintOrderAdapter = new SplitPaymentPrintOrderAdapter(getActivity(),splitPaymentChildModelList);
                    rvSplitPayment.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvSplitPayment.setAdapter(splitPaymentPrintOrderAdapter);

                }
            }

            // The discount is shown with a leading "-". The percent label uses Math.round when
            // RoundNumber.roundNumber accepts the value, e.g. 10.0 prints "10%", otherwise the
            // float as is, e.g. "12.5%"; a zero percent uses the plain discount title.
            if (this.order.getDiscount_price() != 0) {
                tvDiscount.setVisibility(View.VISIBLE);
                if (this.order.getDiscount_price() != 0) {
                    tvDiscount.setText("-" + priceFormat.format(this.order.getDiscount_price()));
                }

                if (this.order.getDiscount_percent() != 0) {
                    float percent = this.order.getDiscount_percent();
                    if (RoundNumber.roundNumber(percent)) {
                        tvDiscountPercent.setText(getResources().getString(R.string.title_discount_1) + " " + Math.round(percent) + "%:");
                    } else {
                        tvDiscountPercent.setText(getResources().getString(R.string.title_discount_1) + " " + percent + "%:");
                    }

                } else {
                    tvDiscountPercent.setText(getResources().getString(R.string.title_discount));
                }

                // Promotion title type 1 and the discount reason are combined: promotion "P" with
                // reason "R" prints "( P, R )", reason only prints "( R )", promotion only prints
                // "( P )"; neither hides the reason view.
                String titlePromotion = PromotionPriceUtils.getTitlePromotion(order.getHavepromotionid(), 1, "");
                if (TextUtils.isEmpty(this.order.getDiscount_reason()) && TextUtils.isEmpty(titlePromotion)) {
                    tvDiscountReason.setVisibility(View.GONE);
                } else {
                    String commaPromotion = !TextUtils.isEmpty(titlePromotion) ? ", " : "";
                    String titleCommaPromotion = titlePromotion + (!TextUtils.isEmpty(this.order.getDiscount_reason()) ? commaPromotion + this.order.getDiscount_reason() : "");
                    tvDiscountReason.setText("( " + titleCommaPromotion + " )");
                }

            } else {
                lnDiscountContainer.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.GONE);
                tvDiscountPercent.setVisibility(View.GONE);
                tvDiscountReason.setVisibility(View.GONE);
            }

            // Same layout as the discount block without the minus sign; its reason comes only from
            // the promotion title of type 3.
            if (this.order.getSurcharge_price() != 0) {
                tvSurcharge.setVisibility(View.VISIBLE);
                if (this.order.getSurcharge_price() != 0) {
                    tvSurcharge.setText(priceFormat.format(this.order.getSurcharge_price()));
                }
                if (this.order.getSurcharge_percent() != 0) {
                    float percent = this.order.getSurcharge_percent();
                    if (RoundNumber.roundNumber(percent)) {
                        tvSurchargePercent.setText(getResources().getString(R.string.title_activity_surcharge) + " " + Math.round(percent) + "%:");
                    } else {
                        tvSurchargePercent.setText(getResources().getString(R.string.title_activity_surcharge) + " " + percent + "%:");
                    }
                } else {
                    tvSurchargePercent.setText(getResources().getString(R.string.title_surcharge));
                }
                String titlePromotion = PromotionPriceUtils.getTitlePromotion(order.getHavepromotionid(), 3, "");

                if (!TextUtils.isEmpty(titlePromotion)) {
                    tvSurchargeReason.setText("( " + titlePromotion + " )");
                } else {
                    tvSurchargeReason.setVisibility(View.GONE);
                }
            } else {
                lnSurchargeContainer.setVisibility(View.GONE);
                tvSurcharge.setVisibility(View.GONE);
                tvSurchargePercent.setVisibility(View.GONE);
            }

            // TaxConfigUtils builds both texts from the tax config in memo_1 together with the tax
            // amount and percent: element 0 is the amount text and element 1 the label text.
            if (this.order.getTax_price() != 0) {
                tvTax.setVisibility(View.VISIBLE);
               double priceTaxApplied = this.order.getTax_price();
                double percentTaxApplied = this.order.getTax_percent();
                StringBuilder[] arrayTagTax =  TaxConfigUtils.parseToJsonTaxApplyViewPrint(this.order.getMemo_1(), priceTaxApplied, percentTaxApplied, priceFormat, getActivity());
                tvTax.setText(arrayTagTax[0]);
                tvTaxPercent.setText(arrayTagTax[1]);
            } else {
                lnTaxContainer.setVisibility(View.GONE);
                tvTax.setVisibility(View.GONE);
                tvTaxPercent.setVisibility(View.GONE);
            }


            // A non-zero group price string is formatted, falling back to the raw string if
            // formatting throws; otherwise PrintUtils.getPriceGroup derives a value from the order
            // ids and total, and a zero result hides the group row.
            if (GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()) != 0) {
                tvGroupPrice.setVisibility(View.VISIBLE);
                try {
                    tvGroupPrice.setText(priceFormat.format(GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price())));
                } catch (Exception e) {
                    tvGroupPrice.setText(order.getTablegroup_price());
                }
            } else {
                totalPriceGroupPlus = PrintUtils.getPriceGroup(order.getId(), order.getLocalId(), total, totalPriceGroupPlus);
                if (totalPriceGroupPlus != 0) {
                    tvGroupPrice.setVisibility(View.VISIBLE);
                    tvGroupPrice.setText(priceFormat.format(totalPriceGroupPlus));
                } else {
                    lnGroupPrice.setVisibility(View.GONE);
                }
            }

            // The same group price choice as above feeds the grand total, so the printed group
            // line and the grand total agree.
            double totalPriceGroup = GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()) != 0 ? GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()) : totalPriceGroupPlus;
            grand_total = (float) ProcessOrderUtils.getOrderTotalToPrint(total, totalPriceGroup, order.getSurcharge_price(),
                    order.getDiscount_price(), order.getTax_price(), feeShip);

            tvGrandTotal.setText(priceFormat.format(grand_total));
            tvTotal.setText(priceFormat.format(total));

            // Title and layout are chosen in this order: PaymentActivity outside just-print mode
            // with no "action" argument, then action 6, then action 1, then status 4 or more
            // except 9, and finally the provisional bill. setupUIPrint(0) is used for the
            // payment-style titles and 1 for the provisional bill.
            if (getActivity() instanceof PaymentActivity && !PaymentActivity.isJustPrint && !getArguments().containsKey("action")) {
                tvTitle.setText(getResources().getString(R.string.title_payment_order));
                setupUIPrint(0);
            } else if (action == 6) {
                tvTitle.setText(getResources().getString(R.string.title_payment_order));
                if(!TextUtils.isEmpty(staffName)){
                    tvCashier.setText(staffName);
                }
                setupUIPrint(0);
            } else if (action == 1) {
                llBillCopy.setVisibility(View.VISIBLE);
                String timePattern = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM");
                String patternFull = timePattern + " HH:mm";
                // Html.fromHtml renders the bill-copy label and the dash in bold; the time pattern
                // is the stored format (default "dd-MM") followed by " HH:mm".
                String staff = "<b>" + getActivity().getResources().getString(R.string.print_title_bill_copy) + "</b> " + staffName
                        + " <b>-</b> " + new SimpleDateFormat(patternFull).format(date.getTime()) + ")";
                tvBillCopyStaffName.setText(Html.fromHtml(staff));
                tvTitle.setText(getResources().getString(R.string.title_payment_order));
                setupUIPrint(0);
            } else if (order.getStatus() >= 4 && order.getStatus() != 9) {
                if (order.getStatus() == 4 || order.getStatus() == 6) {
                    llBillCopy.setVisibility(View.VISIBLE);
                    String timePattern = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM");
                    String patternFull = timePattern + " HH:mm";
                    String staff = "<b>" + getActivity().getResources().getString(R.string.print_title_bill_copy) + "</b> " + staffName
                            + " <b>-</b> " + new SimpleDateFormat(patternFull).format(date.getTime()) + ")";
                    tvBillCopyStaffName.setText(Html.fromHtml(staff));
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
                // The provisional bill hides the pay and change rows, puts staffName in the
                // cashier line and follows the amount-column switch for item amounts.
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

            // For status 4 to 8 the end time, print date and time used are recomputed from the
            // order's modified time string, parsed as "yyyy-MM-dd HH:mm:ss", instead of the render
            // time.
            if (order.getStatus() >= 4 && order.getStatus() < 9) {
                tvTimeEnd.setText(StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd-MM HH:mm", order.getTimeModified()));
                tvDateTime.setText(StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy"), order.getTimeModified()));
                String timeEnd = order.getTimeModified();
                Date newDate = GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:ss", timeEnd);
                tvTimeUse.setText(GetDataToCommunicate.calculateTimeUse(newDate, order.getTimeCreated(), getContext()));
            }
        }

        // Shop name shows only when it is non-blank after trimming; phone and address each need
        // their preference to equal "1" and a non-blank value.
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

            if (SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_PHONE").equals("1")) {
                if (!shopModel.getShop_tel().trim().equals("")) {
                    tvShopPhone.setVisibility(View.VISIBLE);
                    tvShopPhone.setText(shopModel.getShop_tel());
                } else {
                    tvShopPhone.setVisibility(View.GONE);
                }
            } else {
                tvShopPhone.setVisibility(View.GONE);
            }

            if (SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_ADDRESS").equals("1")) {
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

        // The in/out time row follows its shop preference, which defaults to shown.
        if(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_INOUTTIME",true)){
            llInOutTime.setVisibility(View.VISIBLE);
        }else {
            llInOutTime.setVisibility(View.GONE);
        }
        tvThank.setText(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_THANK"));

        // The brand line shows the brand string plus the installed version name; if the package
        // lookup fails, the error is logged and the line keeps its layout visibility.
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.brand.posapp")) {
            try {
                PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                String version = pInfo.versionName;
                tvBrandApp.setText(getResources().getString(R.string.brand_posapp) + " " + version);
                tvBrandApp.setVisibility(View.VISIBLE);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            tvBrandApp.setVisibility(View.GONE);
        }
        // The QR code is set up before print is posted, so it is part of the captured bitmap.
        configShowBarcode();
        // Posting defers print() until the scroll view is attached and laid out, so screenCapture
        // in printBill measures the filled receipt rather than an empty view.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                print();
            }
        });
    }

    protected View onBindView(LayoutInflater inflater, ViewGroup container) {
        View view = null;
        if (paperSize != 48)
            view = inflater.inflate(R.layout.fragment_print_order, container, false);
        else {
            SettingTextPrintUtil.checkSunmiPrinter57("0");
            view = inflater.inflate(R.layout.fragment_print_order_size_57, container, false);
        }

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read first because onBindView chooses the layout from it.
        paperSize = getArguments().getInt("paper_size");
        View view = null;
        try {
            view = onBindView(inflater, container);
        } catch (Exception e) {
            LogFile.addLogError("Lỗi load mẫu in");
            view = inflater.inflate(R.layout.fragment_print_order, container, false);
        }
        // The "action" argument, always set by newInstance, overrides any value given through
        // setAction.
        if(getArguments().containsKey("action")) action = getArguments().getInt("action");
        staffName = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname");
        if(getArguments().containsKey("staff_name_print") && !TextUtils.isEmpty(getArguments().getString("staff_name_print"))){
            staffName = getArguments().getString("staff_name_print");
        }
        String aux = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###\u0111");
        priceFormat = GetDataToCommunicate.getFormatCurrency(aux);
        // Opened before loadData because the item-count switch is read from this file.
        sharedPreferences = getActivity().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE);

        // Any Exception from loadData, including InflateException, is logged and shown as an error
        // toast while the view is still returned; an Error such as OutOfMemoryError is not caught
        // here.
        try {
            loadData();
        }catch (Exception e){
            LogFile.addLogError("Phieu in qua lon "+e.getMessage());
            CustomToast.showToastError(getContext(),"Phiếu in quá lớn",Toast.LENGTH_SHORT);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Resets the totals so that a later loadData starts from zero instead of adding onto the
     * previous sum.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        total = 0;
        grand_total = 0;
    }

    /**
     * Always sets the customer-paying label; the name and flag arguments do not change the text.
     */
    private void showTvPayString(String customer_name, boolean isKhachNo) {
        tvCustomerPay.setText(getResources().getString(R.string.print_title_customer_paying));
    }


    /**
     * true selects the debt label, used when the change text is negative; false selects the
     * amount-paid label.
     */
    private void showTvChangeString(boolean isTraKhachNo) {
        if (!isTraKhachNo) {
            tvCustomerChange.setText(getResources().getString(R.string.print_title_amount_paid));
        } else tvCustomerChange.setText(getResources().getString(R.string.title_debt));
    }

    /**
     * Prints only when the "livePrint" argument is 1 (a missing argument reads as 0); isPrintLocal
     * true prints immediately, false queues.
     */
    protected void print() {

        Bundle b = getArguments();
        int livePrint = b.getInt("livePrint");

        if (livePrint == 1) {
            printBill(!isPrintLocal);
        }
    }

    /**
     * Called when no usable printer exists; this does nothing here and an overriding class can
     * react to the aborted print.
     */
    protected void closePrint(){
        return;
    }

    /**
     * Uses only the first printer of type "0" and requires CheckPrintTask to accept it. A
     * non-local printer gets task type 1 with the order items and no bitmap. A local printer gets
     * type 0 and a captured bitmap; when its advanced config does not call for bitmap printing,
     * the task also carries the items, the staff name from OrderUtils, a PrintTextPackage and the
     * page size.
     */
    public void printBill(boolean isQueue) {
        SettingTextPrintUtil.setIsSunmiPrinter57(false);
        List<PrinterModel> printers = WorkWithDb.getInstance().getListPrinter("0");
        if (printers != null && printers.size() > 0 && CheckPrintTask.checkPrinterCanPrint(printers.get(0))) {
            PrintTaskModel printTaskModel = new PrintTaskModel();
            printTaskModel.setOrderModel(getOrderPrintAnotherDevice());
            Bitmap bitmap = null;

            if(!CheckPrintTask.isPrinterLocal(printers.get(0))){
                printTaskModel.setTypePrintTask(1);
                printTaskModel.setOrderItemList(getAllOrderItems());
            } else{
                printTaskModel.setTypePrintTask(0);
                bitmap = screenCapture();
                vn.valbetia.servicehour.task.print.PrinterAdvanceConfig configPrint = AdvanceConfigPrinterUtils.getConfig(0,printers.get(0).getAdvanceConfig());
               if(AdvanceConfigPrinterUtils.isConfigPrintBitmap(configPrint, GetDataToCommunicate.parseStringToIntDefaultZero(printers.get(0).getType_connect()))){
                    bitmap = screenCapture();
               } else {
                   printTaskModel.setOrderItemList(getAllOrderItems());
                   printTaskModel.setOrderItemList(orderItems);
                   printTaskModel.getOrderModel().setStaffNamePrint(OrderUtils.getStaffNamePrint(order,orderItems));
                   PrintTextPackage printTextPackage = new PrintTextPackage();
                   printTaskModel.getOrderModel().setPrintTextPackage(printTextPackage);
                   printTaskModel.setPageSize(paperSize);

                   // in text local
               }
            }

            // The timestamp, printer type 0, times to print and the bill kind derived from the
            // order status are set for every task.
            printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
            printTaskModel.setTypePrinter(0);
            printTaskModel.setTimesPrint(timesPrint);
            if(order!=null) {
                printTaskModel.setKindOfBillPrintByOrderStatus(order.getStatus());
            }
            // A queued task reports success to the listener at once, before the printer has run;
            // immediate printing reports through the callbacks below.
            if(isQueue){
                PrintRoundQueue.insertCommandPrintAndPrintQueue(getActivity(),printTaskModel,bitmap);
                if (onResultPrinterListener != null){
                    onResultPrinterListener.onResultLan(true);
                }
            } else {
                PrintRoundQueue.printImmediate(bitmap, getActivity(), printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
                    @Override
                    public void printFailed() {
                        if (onResultPrinterListener != null) {
                            onResultPrinterListener.onResultLan(false);
                        }
                    }

                    @Override
                    public void printSuccess() {
                        if (onResultPrinterListener != null) {
                            onResultPrinterListener.onResultLan(true);
                        }
                    }
                });
            }
        } else {
            // Without a usable printer a setup dialog is shown and closePrint is called, and
            // nothing is queued.
            AttentionDialog.showAndSetupPrinter(getActivity().getSupportFragmentManager(),
                    getResources().getString(R.string.title_activity_print_order),
                    getResources().getString(R.string.message_setting_print_machine));
            closePrint();
        }
    }

    public void setOnResultPrinterListener(OnResultPrinterListener onResultPrinterListener) {
        this.onResultPrinterListener = onResultPrinterListener;
    }

    /**
     * Captures the whole scroll view through BitmapToByte and returns null when capture fails; the
     * PNG round trip gives a newly decoded copy.
     */
    public Bitmap screenCapture() {
        Bitmap bmp = null;
        bmp = BitmapToByte.screenCapture(scrollView);
        if(bmp==null) return null;
        try {
            int quality = 50;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, quality, bytes);
            bmp = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
        } catch (Exception ex) {
            // keep the uncompressed capture
        }
        return bmp;
    }

    /**
     * The QR content depends on the stored type: 1 uses the customer's code from the database, 2
     * the customer phone number, 0 or any other value the order code. If the source is missing the
     * content stays empty and is still passed to the generator.
     */
    private void configShowBarcode() {
        boolean isShow = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bill.show_qr_code_in_bill", false);
        if (!isShow) {
            imgQrcode.setVisibility(View.GONE);
        } else {
            int typeId = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bill.data_generate_qrcode", 0);
            String content = "";
            switch (typeId) {
                case 1:
                    CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(order.getCustomer_id());
                    if (customerModel != null) {
                        content = GetDataToCommunicate.convertObjectToString(customerModel.getCode());
                    }
                    break;
                case 2:
                    if (this.order.getCustomer_phone_number() != null) {
                        content = this.order.getCustomer_phone_number();
                    }
                    break;
                case 0:
                default:
                    if (this.order.getOrderCode() != null) {
                        content = this.order.getOrderCode();
                    }
                    break;
            }
            Bitmap bitmap = GetDataToCommunicate.generateCodeBitMapByBarcodeFormat(content);
            imgQrcode.setImageBitmap(bitmap);
            imgQrcode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound by ButterKnife together with the other fields even though it is declared here;
     * loadData writes the customer name into it.
     */
    @BindView(R.id.tv_detail_report_print_order_customer_name) TextView mTvCustomerName;
    /**
     * Utils.setUIPrint styles the title and five list headers for the given type; type 1 labels
     * the staff line as print staff, any other value as cashier, and the shop name font follows
     * the same type.
     */
    public void setupUIPrint(int typePrint){
        Utils.setUIPrint(getActivity(),tvTitle,tv_header1,tv_header2,tv_header3,tv_header4,tv_header5,typePrint);
        if(typePrint == 1){
            this.tvPrintStaffName.setText(getActivity().getResources().getString(R.string.print_title_print_staff_name));
        }else {
            this.tvPrintStaffName.setText(getActivity().getResources().getString(R.string.print_title_cashier));
        }
        Utils.setFontAndSizeShopName(tvShopName,getActivity(),typePrint);
    }

    /**
     * Must be set before the posted print() runs, because print() reads it to choose queued or
     * immediate printing.
     */
    public void setPrintLocal(boolean isPrintLocal) {
        this.isPrintLocal = isPrintLocal;
    }
}
