/*
 * Drives the order payment screen: it shows the amount due, lets the cashier build the tendered
 * amount one keypad entry at a time, shows the change, offers cash suggestions from the selected
 * wallet's notes, and then either pays the order or records it as customer debt. The raw tendered
 * amount lives in strPriceformatEditPay and is shown in the read-only edtPay through a
 * DecimalFormat that is rebuilt for each entry. totalChange holds the amount due, and the change,
 * the suggestions and the pay-or-debt choice are all measured against it. Setup runs in a fixed
 * order: onCreateView copies the order ids from PaymentActivity and picks a wallet, then
 * onActivityCreated sums the items and setupUI derives the amount due. The payment button, a QR
 * wallet, a broadcast and an external payment app all end in actionPayment, which either starts
 * PingTask after a shift is chosen or runs the debt flow.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.ModelPaymentTransfer;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.PaymentActivity;
import vn.valbetia.servicehour.presentation.view.activity.QuickOrderInSell.PaymentInSellActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.QuickCreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.BroadcastEWalletPayment;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.EWalletUtils;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.EwalletPack;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.dialog_ewallet.DialogShowQRCode;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.WalletMPosConfigModel;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.WalletMPosResultModel;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.order.ParamOrderModel;
import vn.valbetia.servicehour.presentation.view.activity.payment.DepositPaymentUtil;
import vn.valbetia.servicehour.presentation.view.activity.wallets.CurrencyDenominationAdapter;
import vn.valbetia.servicehour.presentation.view.activity.wallets.CurrencyDenominationModel;
import vn.valbetia.servicehour.presentation.view.activity.wallets.DetailtWalletCurrencyActivity;
import vn.valbetia.servicehour.presentation.view.activity.wallets.ListCurrencyDenominationModel;
import vn.valbetia.servicehour.presentation.view.adapter.TypePaymentAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.GridLayoutManagerStaggered;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.dialog_event.DialogRefreshWhenFailed;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.print.DisplayUtils;
import vn.valbetia.servicehour.task.print.sunmi_printer.ManagerDualScreen;
import vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present.PaymentDisplay;
import vn.valbetia.servicehour.task.refresh_order.RefreshAllOrder;
import vn.valbetia.servicehour.task.work_with_db_advance.DeleteOrderAdvance;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Fragment used by the payment activities; the ProgressDialog button callback it implements is
 * left empty.
 */
public class FragmentPaymentOrder extends BaseFragment implements ProgressDialog.DialogButtonClickListener {

    private static String TAG = FragmentPaymentOrder.class.getSimpleName();
    /**
     * Request code for the external payment app launched from paymentClicked; onActivityResult
     * below handles only request 2, so the reply for this code is processed in
     * setOnActivityResult.
     */
    private static final int REQUEST_CODE_MPOS_CHARGE = 967;

    /**
     * Maximum number of suggestions kept after sorting in showSuggestCash, portrait here and
     * landscape below; the 'other amount' item is appended after trimming, so up to 6 or 9 chips
     * show.
     */
    private static int LIMIT_SUGGEST_CASH = 5;
    private static int LIMIT_SUGGEST_CASH_LANDSCAPE = 8;


    /**
     * Shows the tendered amount formatted from strPriceformatEditPay; it is disabled in
     * onCreateView, so only fillDataPay, eventClear, suggestion taps and the setup code change its
     * text.
     */
    @BindView(R.id.edt_fragment_quick_payment_detail_pay)
    protected EditText edtPay;

    /**
     * Holds the item subtotal set in initialize, before surcharge, tax, shipping and deposit.
     */
    @BindView(R.id.edt_fragment_quick_payment_detail_total)
    protected EditText edtTotal;

    /**
     * Shows tendered minus amount due, written by returnCalculate and shown in red when negative.
     */
    @BindView(R.id.edt_fragment_quick_payment_detail_return)
    protected EditText edtReturn;

    /**
     * Shows totalChange, the amount due computed in setupUI.
     */
    @BindView(R.id.edt_fragment_quick_payment_detail_total_change)
    protected EditText edtTotalChange;

    /**
     * Lists the shop's wallets; selecting one changes method_payment, currentWallet and the
     * currency of the tendered amount.
     */
    @BindView(R.id.rv_fragment_payment_detail)
    RecyclerView rvType;

    @BindView(R.id.rv_fragment_payment_suggest_cash)
    RecyclerView rvSuggestCash;

    private CurrencyDenominationAdapter currencyDenominationAdapter;

    /**
     * Sum of the order's items from initialize; setupUI adds the adjustments to it.
     */
    protected float total;

    /**
     * Amount due after surcharge, group price, discount, tax, shipping and deposit, rounded in
     * setupUI; tendered amounts, suggestions and the pay-or-debt choice in actionPayment are all
     * measured against it.
     */
    protected float totalChange;

    protected TypePaymentAdapter typeAdapter;

    /**
     * Id of the selected wallet parsed to int and passed to ParamOrderModel; 0 means none picked
     * yet, which loadWallet uses to fall back to the first wallet.
     */
    public int method_payment = 0;

    protected long orderId;

    private String mOrderLocalId;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Tendered amount captured on the UI thread in each task's onPreExecute, so the background
     * step reads a fixed value rather than the changing string.
     */
    protected float input;
    /**
     * priceFormat renders totals and change with the shop's currency setting; priceFormatEditPay
     * is rebuilt by initPriceFormatEditPay before each render of the tendered amount, so its
     * decimals match what was typed.
     */
    protected DecimalFormat priceFormat;
    protected DecimalFormat priceFormatEditPay;

    private ActivityManager am;
    private List<ActivityManager.RunningTaskInfo> taskInfo;
    @SuppressWarnings("FieldCanBeLocal")
    private GridLayoutManagerStaggered gridLayoutManagerStaggered;

    protected OrderModel orderModel;

    protected String cusId = "";
    protected String cusName = "";
    protected String cusPhone = "";

    protected CustomerModel customer;

    protected String customerPay = ""; // khach den bao nhieu

    protected String discountReason = "";

    protected String noteString = "";
    protected float totalDiscount = 0;
    protected float surchargePercent = 0;
    protected float surchargePrice = 0;
    protected float discountPercent = 0;
    protected float discountPrice = 0;
    protected float taxPercent = 0;
    protected float taxPrice = 0;

    protected double feeShip = 0;
    /**
     * Selected wallet; null until loadWallet or setSelectedWallet picks one, and loadSuggestCash
     * does nothing while it is null.
     */
    protected CardModel currentWallet = null;
    private ListCurrencyDenominationModel listCurrencyDenominationModel;

    private List<CurrencyDenominationModel> currencyDenominationModelList;
    /**
     * Currency symbol used in the tendered amount's pattern. It is first taken from the symbol
     * array at the index stored in settings, then replaced by the selected wallet's currency in
     * setCurrencyFormatEditPay; the stored index must lie inside that array.
     */
    protected String mCurrencyByCurrentWallet = MyApp.getAppContext().getResources().getStringArray(R.array.currency_unit_symbol)[SharedPreferenceManage.getInstance().getInt("vn.mobitouch.setting.chooseCurrencyUnit")];

    /**
     * Shown by both background tasks during their work and dismissed in their onPostExecute.
     */
    ProgressDialogCustom progressDialog;

    public static void setOnPaymentListener(OnPayment onPaymentListener) {
        FragmentPaymentOrder.onPaymentListener = onPaymentListener;
    }

    /**
     * Static, so one listener is shared by every instance; when it is null the tasks finish the
     * activity themselves instead of waiting for onDone.
     */
    protected static OnPayment onPaymentListener;

    protected CustomerUpdateInformation customerUpdateInformation;

    /**
     * True while edtPay shows a prefilled amount: the first keypad entry clears it instead of
     * appending, and setupUI only overwrites edtPay while it is still true.
     */
    boolean firstOpen = true;

    /**
     * Unformatted tendered amount as typed, such as '', '0', '12.' or '12.5'; this is the value
     * the tasks, actionPayment and paymentClicked parse, while edtPay only shows its formatted
     * form.
     */
    protected String strPriceformatEditPay = "0";

    /**
     * Builds the view and loads state in an order the later steps rely on. The edit-pay format
     * must exist before any amount is rendered. The order and customer ids are copied from
     * PaymentActivity's static fields, which that activity must have set first. The suggestion
     * list is bound before loadWallet, which can already refresh it through setSelectedWallet.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_payment_detail, container, false);
        ButterKnife.bind(this, view);
        setupDualScreenDisplay();
        progressDialog = new ProgressDialogCustom(getActivity());
        // Landscape flag read from a boolean resource; it picks the wallet list layout and the
        // suggestion cap.
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);

        mSharedPreferences = getActivity().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();


        // Falls back to the pattern '#,###đ' when no currency format is stored.
        priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ"));
        initPriceFormatEditPay();

        am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        taskInfo = am.getRunningTasks(1);

        // The fields are display only; the amount is entered through fillDataPay and eventClear.
        edtPay.setEnabled(false);
        edtTotal.setEnabled(false);
        edtReturn.setEnabled(false);

        orderId = PaymentActivity.orderID;
        mOrderLocalId = PaymentActivity.mOrderLocalId;
        cusId = PaymentActivity.cusId;
        cusName = PaymentActivity.cusName;

        // May be null when no customer with this id is stored; runOwe then sends the cashier to
        // pick a debt customer.
        customer = WorkWithDb.getInstance().getCustomerBySvId(cusId);

        initSuggestCashList();

        loadWallet();

        return view;
    }

    /***
     * Khoi tao danh sach goi y tien
     */
    protected void initSuggestCashList() {
        // The adapter keeps a reference to listSuggestCash, which showSuggestCash clears and
        // refills in place, so that list must never be replaced by a new object.
        currencyDenominationAdapter = new CurrencyDenominationAdapter(getActivity(), listSuggestCash);
        // -1 means no suggestion is highlighted.
        currencyDenominationAdapter.setSelectedPosition(-1);

        currencyDenominationAdapter.setListener(new CurrencyDenominationAdapter.OnItemClickListener() {

            @Override
            public void onSuggestCashItemClicked(int position, CurrencyDenominationModel currencyDenominationModel) {
                // Real suggestions carry positive amounts. The trailing sentinel from
                // lastItemCurrencyDenomination carries -1, so tapping it opens the denomination
                // editor for the current wallet instead, with request code 2 handled in
                // onActivityResult.
                if (currencyDenominationModel.getDenomination() > 0) {
                    // A tapped suggestion replaces the tendered amount outright, so its value is
                    // stored as the raw string before it is formatted.
                    strPriceformatEditPay = String.valueOf(currencyDenominationModel.getDenomination());
                    edtPay.setText(priceFormatEditPay.format(currencyDenominationModel.getDenomination()));
                    returnCalculate(totalChange, !strPriceformatEditPay.equalsIgnoreCase("") ? currencyDenominationModel.getDenomination() : 0);
                } else {
                    Intent intent = new Intent(getActivity(), DetailtWalletCurrencyActivity.class);
                    intent.putExtra("role", MyApp.getInstance().getGson().toJson(currentWallet));
                    startActivityForResult(intent, 2);
                }
            }
        });

        // Both orientations choose the same column counts: 3 when the adapter shortens prices or
        // getScreenSize returns 9, otherwise 2.
        if (isLandscape) {
            if (currencyDenominationAdapter.getShortenPrice()) {
                gridLayoutManagerStaggered = new GridLayoutManagerStaggered(3);
            } else {
                if (GetDataToCommunicate.getScreenSize(getActivity()) == 9) {
                    gridLayoutManagerStaggered = new GridLayoutManagerStaggered(3);
                } else {
                    gridLayoutManagerStaggered = new GridLayoutManagerStaggered(2);
                }
            }

        } else {
            if (currencyDenominationAdapter.getShortenPrice()) {
                gridLayoutManagerStaggered = new GridLayoutManagerStaggered(3);
            } else {
                if (GetDataToCommunicate.getScreenSize(getActivity()) == 9) {
                    gridLayoutManagerStaggered = new GridLayoutManagerStaggered(3);
                } else {
                    gridLayoutManagerStaggered = new GridLayoutManagerStaggered(2);
                }
            }

        }

        rvSuggestCash.setLayoutManager(gridLayoutManagerStaggered);
        rvSuggestCash.setAdapter(currencyDenominationAdapter);
    }

    private ArrayList<OrderItemModel> orderItemsLarge = new ArrayList<>();

    /**
     * Only replaces the id, name and phone strings; the customer model read in onCreateView is
     * left as it was, and runOwe checks both.
     */
    public void customerInfo(String cusId, String cusName, String cusPhone) {
        this.cusId = cusId;
        this.cusName = cusName;
        this.cusPhone = cusPhone;
    }


    /**
     * Counts the dots in the raw amount; fillDataPay uses the count to refuse a second decimal
     * point.
     */
    protected int countDotEdtPay() {
        int count = 0;
        for (int i = 0, len = strPriceformatEditPay.length(); i < len; i++) {
            if (strPriceformatEditPay.charAt(i) == '.') {
                count += 1;
            }
        }
        return count;
    }

    /***
     * Dem so luong so sau dau cham (.)
     */
    protected int countQuantityNumberAfterDot() {
        // Returns -1 when there is no dot. '12.' gives 0 because split drops the trailing empty
        // piece, '12.5' gives 1 and '12.50' gives 2; initPriceFormatEditPay and fillDataPay base
        // their rules on these values.
        if (!strPriceformatEditPay.contains(".")) {
            return -1;
        }
        String[] splitDot = strPriceformatEditPay.split("[.]");
        String afterDot = "";
        if (splitDot.length > 1) {
            afterDot = splitDot[1];
        }
        return afterDot.length();
    }

    /**
     * Appends one keypad entry to the raw amount, re-renders edtPay and updates the change.
     * Example with firstOpen set and a prefill of 150000: entry '5' clears the prefill and gives
     * '5', then '.' gives '5.', '2' gives '5.2', and a further '0' is refused by the one-decimal
     * rule below.
     */
    public void fillDataPay(String text) {
        // A highlighted suggestion means the amount came from a chip, so deselecting it also
        // empties the amount and typing starts fresh.
        deselectCurrencyDenomination();

        if (firstOpen) {
            firstOpen = false;
            strPriceformatEditPay = "";
            edtPay.setText("");
        }

        // Refuses a second dot, and refuses any entry once two decimals exist.
        if (countDotEdtPay() > 0 && text.equals(".") || countQuantityNumberAfterDot() >= 2) {
            return;
        }

        // A zero as the second decimal would not change the value, so '12.5' followed by '0' is
        // ignored; this also keeps the '.##' pattern from hiding a typed digit.
        if (countQuantityNumberAfterDot() == 1 && text.equals("0")) {
            return;
        }

        // A lone '0' is replaced rather than extended, so '0' then '7' gives '7', not '07'.
        if (strPriceformatEditPay.equals("0")) {
            strPriceformatEditPay = text;
            edtPay.setText(text);
        } else {
            strPriceformatEditPay += text;
        }

        // A dot typed first becomes '0.', so the string still parses as a number.
        if (strPriceformatEditPay.equals(".")) {
            strPriceformatEditPay = "0.";
        }

        // The pattern must be rebuilt after the string changes, because its decimal part depends
        // on how many digits follow the dot.
        initPriceFormatEditPay();

        edtPay.setText(priceFormatEditPay.format(Float.parseFloat(strPriceformatEditPay)));
        float data = strPriceformatEditPay.equals("") ? 0 : Float.parseFloat(strPriceformatEditPay);

        // The change is computed against the amount due, not the item subtotal.
        returnCalculate(totalChange, data);
    }

    /**
     * Clears the amount only when a suggestion was selected; the highlight is reset and the list
     * redrawn in every case.
     */
    protected void deselectCurrencyDenomination() {
        if (currencyDenominationAdapter.getSelectedPosition() != -1) {
            strPriceformatEditPay = "";
            edtPay.setText("");
        }
        currencyDenominationAdapter.setSelectedPosition(-1);
        currencyDenominationAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the tendered amount's DecimalFormat from the shop pattern: the configured currency
     * symbol is swapped for the wallet's, then '.00' is replaced by the decimals actually typed.
     * No dot drops the decimals. A trailing dot keeps the separator visible, as in '12.'. One
     * digit uses '.0' when it is 0, so '12.0' still shows, and '.#' otherwise. Two digits use
     * '.##'. When the stored pattern has no '.00', the replacements change nothing.
     */
    protected void initPriceFormatEditPay() {
        // Nha dang ky lam cho cach hien thi gia tri tien, tuy theo dinh dang
        // cua vi, Dac biet la so. sau dau phay
        String formatCurrency = replaceCurrencyFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ"), mCurrencyByCurrentWallet,
                GetDataToCommunicate.getCurrencySymbolBySetting());
        if (countQuantityNumberAfterDot() == 1) {
            if (strPriceformatEditPay.charAt(strPriceformatEditPay.length() - 1) == '0') {
                formatCurrency = formatCurrency.replace(".00", ".0");
            } else {
                formatCurrency = formatCurrency.replace(".00", ".#");
            }
        } else if (countQuantityNumberAfterDot() == -1) {
            formatCurrency = formatCurrency.replace(".00", "");
        } else if (countQuantityNumberAfterDot() == 0) {
            formatCurrency = formatCurrency.replace(".00", ".");
        } else if (countQuantityNumberAfterDot() == 2) {
            formatCurrency = formatCurrency.replace(".00", ".##");
        }
        priceFormatEditPay = GetDataToCommunicate.getFormatCurrency(formatCurrency);
        // This only affects parsing, which then returns BigDecimal; formatting is unchanged.
        priceFormatEditPay.setParseBigDecimal(true);
    }

    /**
     * Fills in the exact amount due with zero change and sets firstOpen, so the next keypad entry
     * replaces it. A totalChange of 150000 becomes the string '150000.0', which selects the
     * one-decimal pattern with a trailing zero.
     */
    public void priceAbsolutely() {
        firstOpen = true;
        deselectCurrencyDenomination();
        input = totalChange;
        strPriceformatEditPay = totalChange + "";

        initPriceFormatEditPay();

        edtPay.setText(priceFormatEditPay.format(Float.parseFloat(strPriceformatEditPay)));
        edtReturn.setText(priceFormat.format(0));
    }

    /**
     * Sums the order's items into total and prefills edtPay with it; totalChange is set to the
     * same value here and recomputed by setupUI right after. totalDiscount is the same kind of sum
     * over the items getOrderItemsByMasterId returns for argument 4. It is later passed to
     * ParamOrderModel and used in paymentClicked's fallback amount.
     */
    public void initialize() {
        float t = 0;
        List<OrderItemModel> items = WorkWithDb.getInstance()
                .getOrderItemByOrderId(orderId, mOrderLocalId, "");
        t += ProcessOrderUtils.getTotalNormalOrderByItems(items);
        total = t;
        totalDiscount = (float) ProcessOrderUtils.getTotalNormalOrderByItems(WorkWithDb.getInstance().getOrderItemsByMasterId(orderId, 4, mOrderLocalId));
        strPriceformatEditPay = total + "";
        initPriceFormatEditPay();
        edtPay.setText(priceFormatEditPay.format(total));
        edtTotal.setText(priceFormat.format(t));

        totalChange = total;
        // The group price is read from PaymentActivity's static field, so that activity must have
        // set it before this runs.
        totalPriceGroupPlus = PaymentActivity.totalPriceGroupPlus;
    }

    /**
     * initialize must run before setupUI because totalChange is derived from total; setupUI
     * receives the fields' current values, which are the defaults unless a caller set them
     * earlier.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
        setupUI(surchargePercent, surchargePrice, discountReason, discountPercent, discountPrice, taxPercent, taxPrice,
                totalPriceGroupPlus, noteString, feeShip, modelPaymentTransfer);

        // For orders OrderUtils treats as auto-debt, the tendered amount is forced to 0 and the
        // change shown as 0, so actionPayment takes the debt path whenever an amount is due.
        if (OrderUtils.checkOrderIsAutoDept(getOrderModel())) {
            strPriceformatEditPay = "0";
            initPriceFormatEditPay();
            edtPay.setText(priceFormatEditPay.format(0));
            returnCalculate(0, 0);
        }
    }

    /**
     * Reloads the order from the database by id or local id on every call and copies the stored id
     * back into orderId, so later lookups use it; returns null when no order is found.
     */
    protected OrderModel getOrderModel() {
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, mOrderLocalId);
        if (orderModel != null) {
            orderId = orderModel.getId();
        }
        return orderModel;
    }

    /**
     * The receiver is registered only while the fragment is started and is removed in onStop, so
     * e-wallet results that arrive while the screen is hidden are not acted on.
     * RECEIVER_NOT_EXPORTED keeps other apps from delivering this action.
     */
    @Override public void onStart() {
        super.onStart();
        ContextCompat.registerReceiver(getActivity(), broadcastEWalletPayment,
                new IntentFilter("vn.valbetia.servicehour.payment.PAYMENT_EWALLET"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * A success broadcast runs the same actionPayment path as a manual confirmation; the receiver
     * gets its transaction data from the QR dialog in paymentClicked.
     */
    BroadcastEWalletPayment broadcastEWalletPayment = new BroadcastEWalletPayment(new BroadcastEWalletPayment.OnReceiveEWalletListener() {
        @Override
        public void onPaymentSuccess(EwalletPack ewalletPack) {
           actionPayment();
        }

        @Override
        public void onPaymentFailed(String mess) {
            CustomToast.customToast(mess, getActivity());
        }
    });

    @Override public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(broadcastEWalletPayment);
    }

    /**
     * Returns the formatted text from edtPay rather than the raw amount.
     */
    public String getCustomerPay() {
        return edtPay.getText().toString();
    }

    /**
     * Returns the formatted change text, which may be negative.
     */
    public String getCustomerChange() {
        return edtReturn.getText().toString();
    }

    /**
     * Type 0 deletes the last typed character, type 1 resets the amount to 0, and any other value
     * only deselects. firstOpen is cleared so a backspace edits a prefilled amount instead of the
     * next digit replacing it. Example: '12.5' becomes '12.' and the change uses 12, while a
     * single character such as '7' becomes '0'.
     */
    public void eventClear(int type) {
        deselectCurrencyDenomination();
        firstOpen = false;
        switch (type) {
            case 0:
                try {
                    if (strPriceformatEditPay.length() > 1) {
                        Float afterDelete = Float.parseFloat(strPriceformatEditPay.substring(0, strPriceformatEditPay.length() - 1));
                        returnCalculate(totalChange, afterDelete);
                        strPriceformatEditPay = strPriceformatEditPay.substring(0, strPriceformatEditPay.length() - 1);
                        initPriceFormatEditPay();
                        edtPay.setText(priceFormatEditPay.format(Float.parseFloat(strPriceformatEditPay)));
                    } else {
                        strPriceformatEditPay = "0";
                        initPriceFormatEditPay();
                        edtPay.setText(priceFormatEditPay.format(0));
                        returnCalculate(totalChange, 0);
                    }

                } catch (Exception e) {
                    // Reached when the shortened string cannot be parsed; the amount falls back to
                    // 0.
                    strPriceformatEditPay = "0";
                    initPriceFormatEditPay();
                    edtPay.setText(priceFormatEditPay.format(0));
                    returnCalculate(totalChange, 0);
                }
                break;
            case 1:
                strPriceformatEditPay = "0";
                initPriceFormatEditPay();
                edtPay.setText(priceFormatEditPay.format(0));
                returnCalculate(totalChange, 0);
                break;
            default:
                break;
        }
    }

    public float getTotalChange() {
        return totalChange;
    }

    /**
     * Decides what happens to the host after a type 2 order is done. Inside PaymentInSellActivity
     * it only sets RESULT_OK. Elsewhere it opens QuickCreateAndEditOrderActivity with CLEAR_TOP
     * when orderModel is set. Both branches need permission '14' from AskForPermission, and a
     * no-permission notice is shown otherwise. The callers finish the activity themselves
     * afterwards.
     */
    public void createQuickOrderAgain() {
        // The host is identified by comparing the simple class name of MyApp.getActivity() with
        // PaymentInSellActivity.
        if (MyApp.getActivity().getClass().getSimpleName().equalsIgnoreCase(PaymentInSellActivity.class.getSimpleName())) {
            if (AskForPermission.ask(getActivity(), "14")) {
                getActivity().setResult(Activity.RESULT_OK);
            } else {
                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.report),
                        getResources().getString(R.string.no_permission));
            }
        } else
        if (AskForPermission.ask(getActivity(), "14")) {
            if (orderModel != null) {
                try {
                    Intent intent = new Intent(getActivity(), QuickCreateAndEditOrderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("rotationCode", GetDataToCommunicate.returnRotationCode(getActivity()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.report),
                    getResources().getString(R.string.no_permission));
        }
    }

    @Override
    public void onButtonClickListener() {

    }

    /**
     * Runs the payment. onPreExecute on the UI thread takes a snapshot of the order and the
     * tendered amount, doInBackground calls OrderUtils.paymentOrder through ExecuteSyncOrderTask,
     * and onPostExecute routes by the result and the order type. It is started only from run,
     * after a shift is chosen.
     */
    protected class PingTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // orderModel is a shared field: processOwe assigns it too, and onPostExecute reads it
            // back.
            orderModel = getOrderModel();
            // An empty amount counts as 0.
            if (strPriceformatEditPay.equals("")) {
                input = 0;
            } else {
                input = Float.parseFloat(strPriceformatEditPay);
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean payment;

            try {
                // ExecuteSyncOrderTask receives the order, the work and 30000L; any exception from
                // it counts as a failed payment.
                payment = ExecuteSyncOrderTask.executeOrder(orderModel, new ExecuteSyncOrderTask.ExecuteFunction() {

                    @Override
                    public boolean execute(OrderModel orderModel) {
                        // All amounts and adjustments from setupUI, the wallet, the split-payment
                        // JSON and the promotion id go into one ParamOrderModel; staff comes from
                        // the host intent and the shift from run.
                        ParamOrderModel paramOrderModel = new ParamOrderModel(orderModel, feeShip, surchargePrice,
                                totalPriceGroupPlus, surchargePercent, discountPrice, discountPercent, discountReason, taxPrice,
                                taxPercent, modelPaymentTransfer, method_payment, totalChange, input, totalDiscount, currentWallet,
                                jsonSplitPayment, idPromotionMaster);
                        paramOrderModel.setStaffId(getStaffId());
                        paramOrderModel.setStaffName(getStaffName());
                        paramOrderModel.setShiftLocalId(shiftLocalId);

                        return OrderUtils.paymentOrder(paramOrderModel);
                    }

                    @Override
                    public void executeDone(boolean status) {

                    }
                }, 30000L);
            } catch (Exception e) {
                payment = false;
            }
            return payment;
        }

        @Override
        protected void onPostExecute(Boolean payment) {
            super.onPostExecute(payment);

            progressDialog.dismiss();

            // If the order could not be reloaded, nothing more happens after the progress dialog
            // closes.
            if (orderModel == null) {
                return;
            }

            // On failure a type 2 order is deleted locally with its items and a dialog offers to
            // restart order entry; other orders get a message and a refresh through
            // RefreshAllOrder.
            if (!payment) {
                //TH xay ra loi thi
                if (orderModel.getType() == 2) {
                    DeleteOrderAdvance.deleteOrderAndItems(MyApp.getActivity(), orderModel);

                    new DialogRefreshWhenFailed(MyApp.getActivity(), new DialogRefreshWhenFailed.OnDialogClick() {
                        @Override
                        public void onRefreshClick() {
                            createQuickOrderAgain();
                            if (!TextUtils.isEmpty(jsonSplitPayment)) {
                                // RESULT_OK is set only when a split-payment JSON was given.
                                getActivity().setResult(getActivity().RESULT_OK);
                            }
                            getActivity().finish();
                        }
                    }).show(orderModel.getTableName());
                } else {
                    if (!TextUtils.isEmpty(jsonSplitPayment)) {
                        getActivity().setResult(getActivity().RESULT_OK);
                    }
                    RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), orderModel.getId());
                }
            } else {
                // On success the listener, when registered, is given a callback to run after its
                // own work, and the activity finishes only then; without a listener the activity
                // finishes at once.
                if (onPaymentListener != null) {
                    onPaymentListener.onClickPaymentOrOweSuccess(new OnPayment.OnPrintBillAndKitchen() {
                        @Override
                        public void onDone() {
                            if (orderModel.getType() == 2) {
                                createQuickOrderAgain();
                                if (!TextUtils.isEmpty(jsonSplitPayment)) {
                                    getActivity().setResult(getActivity().RESULT_OK);
                                }

                                // getActivity can be null here because onDone may run after the
                                // fragment has been detached.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }

                            } else {
                                // For orders other than type 2, a finish flag is stored in
                                // preferences before the activity closes.
                                SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", true);
                                if (!TextUtils.isEmpty(jsonSplitPayment)) {
                                    getActivity().setResult(getActivity().RESULT_OK);
                                }

                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }
                    });
                } else {
                    if (orderModel.getType() == 2) {
                        createQuickOrderAgain();
                        if (!TextUtils.isEmpty(jsonSplitPayment)) {
                            getActivity().setResult(getActivity().RESULT_OK);
                        }
                        getActivity().finish();
                    } else {
                        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", true);
                        if (!TextUtils.isEmpty(jsonSplitPayment)) {
                            getActivity().setResult(getActivity().RESULT_OK);
                        }
                        getActivity().finish();
                    }
                }
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Set once the user confirms debt in confirmDebt, or when that confirmation is turned off, so
     * runOwe then skips its own dialog; nothing in this class sets it back to false.
     */
    private boolean dontShowDialog = false;

    /**
     * Asks before recording the unpaid part as debt, unless the confirmation setting (on by
     * default) is off, in which case runOwe runs at once without a second dialog. When the
     * customer's debt is negative and smaller in size than the amount due, for example -200,000
     * against 350,000 due, a warning shows the name, the amount due and that debt. Otherwise the
     * question shows due minus paid, so 350,000 due with 100,000 paid shows 250,000.
     */
    public void confirmDebt(float pay, CustomerModel customer) {
        if (!SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.CONFIRM_DEBT", true)) {
            dontShowDialog = true;
            runOwe();
            return;
        }

        String msg;
        boolean check = customer != null && customer.getDebt() < 0
                && Math.abs(customer.getDebt()) < totalChange;

        if (check) {
            float debt = Math.abs(customer.getDebt());
            msg = getResources().getString(R.string.text_text_alert_customer_debt_warning,
                    customer.getName() + "",
                    GetDataToCommunicate.getFormatCurrencyBySetting().format(totalChange) + "",
                    GetDataToCommunicate.getFormatCurrencyBySetting().format(debt) + "");
        } else {
            msg = MyApp.getAppContext().getResources().getString(R.string.message_question_give_debt_customer,
                    cusName, GetDataToCommunicate.getFormatCurrencyBySetting()
                            .format(totalChange - pay) + "");
        }

        // Theme 0 from ThemeManager selects the light dialog style.
        boolean isDefaultTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
        int theme = isDefaultTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog;
        // The positive button carries the 'no' string and only dismisses; the negative button,
        // with the 'yes' string, is the one that proceeds.
        SimpleDialog.Builder builder = new SimpleDialog.Builder(theme) {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                dontShowDialog = true;
                runOwe();
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        };

        builder.message(msg)
                .title(getResources().getString(R.string.dialog_verify_debt_order))
                .positiveAction(getResources().getString(R.string.no))
                .negativeAction(getResources().getString(R.string.yes));

        DialogFragment fragment = DialogFragment
                .newInstance(builder);
        fragment.show(getChildFragmentManager(), null);
    }

    /**
     * Group price added into totalChange in setupUI and passed to ParamOrderModel.
     */
    double totalPriceGroupPlus = 0;

    /**
     * Promotion id from setIdPromotionMaster, passed through to the order call; it stays 0 when
     * never set.
     */
    long idPromotionMaster = 0;

    /**
     * Xu ly chuc nang Nho
     */
    protected void runOwe() {

        // Does nothing when the order is gone. Without a stored customer model or a customer id, a
        // PaymentActivity host is asked to start its debt-customer flow and other hosts get
        // nothing. Otherwise the debt is recorded directly once confirmed, or after the same
        // confirmation dialog that confirmDebt uses.
        if(getOrderModel() == null) {
            return;
        }

        if(customer == null) {
            if(getActivity() instanceof PaymentActivity) {
                ((PaymentActivity)getActivity()).onItemDebtClick();
            }
            return;
        }

        if(cusId.equalsIgnoreCase("")) {
            if(getActivity() instanceof PaymentActivity) {
                ((PaymentActivity)getActivity()).onItemDebtClick();
            }
            return;
        }

        if (dontShowDialog) {
            processOwe(cusId, cusName);
        } else {
            String msg;

            // The paid part is taken from the raw string, with '' counting as 0, to show the
            // amount owed.
            float pay = strPriceformatEditPay.equals("") ? 0
                    : Float.parseFloat(strPriceformatEditPay);

            boolean check = customer != null && customer.getDebt() < 0
                    && Math.abs(customer.getDebt()) < totalChange;

            if (check) {
                float debt = Math.abs(customer.getDebt());
                msg = getResources().getString(R.string.text_text_alert_customer_debt_warning,
                        customer.getName() + "",
                        GetDataToCommunicate.getFormatCurrencyBySetting().format(totalChange) + "",
                        GetDataToCommunicate.getFormatCurrencyBySetting().format(debt) + "");
            } else {
                msg = MyApp.getAppContext().getResources()
                        .getString(R.string.message_question_give_debt_customer, cusName,
                                GetDataToCommunicate.getFormatCurrencyBySetting()
                                        .format(totalChange - pay) + "");
            }

            boolean isDefaultTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
            int theme = isDefaultTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog;
            SimpleDialog.Builder builder = new SimpleDialog.Builder(theme) {
                @Override
                public void onNegativeActionClicked(DialogFragment fragment) {
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                    processOwe(cusId, cusName);
                }

                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                }
            };

            builder.message(msg).title(getResources().getString(R.string.dialog_verify_debt_order))
                    .positiveAction(getResources().getString(R.string.no))
                    .negativeAction(getResources().getString(R.string.yes));

            DialogFragment fragment = DialogFragment.newInstance(builder);

            fragment.show(getChildFragmentManager(), null);
        }
    }

    /**
     * Records the order as debt for the given customer, using the same background pattern as
     * PingTask. Unlike PingTask it calls OrderUtils.oweOrder, sets no shift id and does not set a
     * split-payment result on close. Running on THREAD_POOL_EXECUTOR lets it start without waiting
     * behind other AsyncTasks on the default serial executor.
     */
    protected void processOwe(String cusId, String cusName) {

        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog.show();
                orderModel = getOrderModel();
                if (edtPay.getText().toString().equals("")) {
                    input = 0;
                } else {
                    input = Float.parseFloat(strPriceformatEditPay);
                }
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                boolean owe;

                try {
                    owe = ExecuteSyncOrderTask.executeOrder(orderModel, new ExecuteSyncOrderTask.ExecuteFunction() {

                        @Override
                        public boolean execute(OrderModel orderModel) {
                            return OrderUtils.oweOrder(new ParamOrderModel(orderModel, feeShip, surchargePrice,
                                    totalPriceGroupPlus, surchargePercent, discountPrice, discountPercent, discountReason, taxPrice,
                                    taxPercent, modelPaymentTransfer, method_payment, totalChange, input, totalDiscount, currentWallet,
                                    jsonSplitPayment, idPromotionMaster, cusId, cusName, getStaffId(), getStaffName()));
                        }

                        @Override
                        public void executeDone(boolean status) {

                        }
                    }, 30000L);

                } catch (Exception e) {
                    e.printStackTrace();
                    owe = false;
                }
                return owe;
            }

            @Override protected void onPostExecute(Boolean owe) {
                super.onPostExecute(owe);

                progressDialog.dismiss();
                // Failure handling follows PingTask: a type 2 order is deleted locally and a
                // restart is offered, while other orders are announced and refreshed.
                if (!owe) {

                    if (orderModel.getType() == 2) {
                        DeleteOrderAdvance.deleteOrderAndItems(MyApp.getActivity(), orderModel);

                        new DialogRefreshWhenFailed(MyApp.getActivity(), new DialogRefreshWhenFailed.OnDialogClick() {
                            @Override
                            public void onRefreshClick() {
                                createQuickOrderAgain();
                                getActivity().finish();
                            }
                        }).show(orderModel.getTableName());
                    } else {
                        RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), orderModel.getId());
                    }
                } else {

                    // Success follows PingTask, including the preferences flag for orders other
                    // than type 2.
                    if (onPaymentListener != null) {
                        onPaymentListener.onClickPaymentOrOweSuccess(new OnPayment.OnPrintBillAndKitchen() {
                            @Override
                            public void onDone() {
                                if (orderModel.getType() == 2) {
                                    createQuickOrderAgain();
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                } else {
                                    SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", true);
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            }
                        });
                    } else {
                        if (orderModel.getType() == 2) {
                            createQuickOrderAgain();
                            getActivity().finish();
                        } else {
                            SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", true);
                            getActivity().finish();
                        }
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Picks the amount to charge and the route. With an empty amount, num is totalChange plus
     * totalDiscount when totalChange is negative, and totalDiscount alone otherwise; with a typed
     * amount it is the raw string. QR wallets show a dialog whose confirmation or broadcast leads
     * to actionPayment, wallets handled by the external payment app launch it for a result, and
     * any other wallet goes straight to actionPayment.
     */
    public void paymentClicked() {
        String num = "";
        if (TextUtils.isEmpty(strPriceformatEditPay)) {
            input = 0;
            if (totalChange < input) {
                num = (totalChange + totalDiscount) + "";
            } else {
                num = (input + totalDiscount) + "";
            }
        } else {
            num = strPriceformatEditPay;
        }

        if (EWalletUtils.isEWalletSystemSupport(currentWallet)) {
            // getOrderModel must return an order here; its local id identifies the payment in the
            // dialog.
            DialogShowQRCode dlQRCode = DialogShowQRCode.getInstance(num, "", getOrderModel().getLocalId(), "");
            dlQRCode.seteWallet(currentWallet);
            dlQRCode.setmListener(new DialogShowQRCode.OnQRCodePaymentListener() {
                @Override
                public void onConfirmPayment() {
                    actionPayment();
                }

                @Override
                public void showQrCode(Bitmap qr) {
                    // The QR image is mirrored on the customer display only while a presentation
                    // is shown.
                    if (paymentDisplay != null) {
                        paymentDisplay.setQrcode(qr);
                    }
                }

                @Override
                public void setDataReceivePayment(String transid, String orderId, String ewalletTypeId) {
                    // Passes the transaction ids and the wallet to the receiver registered in
                    // onStart.
                    broadcastEWalletPayment.setDataReceivePayment(transid, orderId, ewalletTypeId, currentWallet);
                }

                @Override public void onDialogDismiss() {

                }
            });

            dlQRCode.show(getFragmentManager(), null);
        } else if (EWalletUtils.isVNPayMPosSupport(currentWallet)) {
            String billNumber = getOrderModel().getLocalId();
            WalletMPosConfigModel mtSync = new WalletMPosConfigModel();
            // The amount goes through parseStringToDouble and longValue, which drops any fraction,
            // so '12.75' is sent as 12.
            mtSync.setAmount(GetDataToCommunicate.parseStringToDouble(num).longValue());
            mtSync.setBillNumber(billNumber);
            mtSync.setReferenceId(billNumber);

            Intent intent = new Intent();
            intent.putExtra("data", GsonUtils.getParser().toJson(mtSync));
            // Explicit component of the external payment app; its reply comes back under
            // REQUEST_CODE_MPOS_CHARGE.
            intent.setClassName("com.vnpay.Pos", "com.vnpay.Pos.activities.main.MainActivity");
            startActivityForResult(intent, REQUEST_CODE_MPOS_CHARGE);

        } else {
            actionPayment();
        }

    }

    /**
     * Starts debt for the chosen customer. If the tendered amount already covers the amount due,
     * it is reset to 0 so the whole amount becomes debt: 100,000 due with 120,000 tendered turns
     * into 0 paid and 100,000 owed. The chosen customer replaces the stored one before confirmDebt
     * runs.
     */
    public void onDebtClick(CustomerModel customerModel) {
        float pay = TextUtils.isEmpty(edtPay.getText().toString()) ? 0
                : Float.parseFloat(strPriceformatEditPay);

        if (totalChange <= pay) {
            strPriceformatEditPay = "0";
            initPriceFormatEditPay();
            edtPay.setText(priceFormatEditPay.format(Float.parseFloat(strPriceformatEditPay)));
            returnCalculate(totalChange, 0);
            pay = 0;
        }

        // Gan lai khach hang o day
        this.customer = customerModel;
        if (this.customer != null) {
            cusId = this.customer.getCustomerId();
            cusName = this.customer.getName();
        }

        confirmDebt(pay, customerModel);
    }

    public float total() {
        return total;
    }

    /**
     * Ham dung de tinh toan so tien khach dua`
     */
    protected void returnCalculate(double totalChange, double price) {
        // The change is price minus amount due: 200,000 tendered against 150,000 due shows 50,000
        // in green, and 100,000 tendered shows -50,000 in red. The parameter shadows the field, so
        // callers may pass 0 here, as the auto-debt case does.
        double rs = price - totalChange;

        if (rs < 0) {
            edtReturn.setTextColor(Color.parseColor("#F44336"));
        } else {
            edtReturn.setTextColor(Color.parseColor("#4CAF50"));
        }
        edtReturn.setText(priceFormat.format(rs));
    }

    /**
     * ham thay the ki tu dac biet
     */

    protected String replaceCurrencyFormat(String currencyPriceFormat, String defaultCurrency, String definedCurrency) {
        // In the given text, finds the first symbol in the currency array that equals
        // definedCurrency ignoring case, and replaces every occurrence of that symbol with
        // defaultCurrency. The text comes back unchanged when definedCurrency is not in the array.
        // If 'đ' is one of the array's symbols, '#,###đ' with definedCurrency 'đ' and
        // defaultCurrency '$' gives '#,###$'.
        for (String s : Arrays.asList(MyApp.getAppContext().getResources().getStringArray(R.array.currency_unit_symbol))) {
            if(definedCurrency.equalsIgnoreCase(s)) {
                currencyPriceFormat = currencyPriceFormat.replace(s, defaultCurrency);
                break;
            }
        }

        return currencyPriceFormat;
    }

    /**
     * Ham xu ly chuc nang thanh toan cho don hang
     */

    private String shiftLocalId = "";

    /**
     * Asks for a shift first; only inside its selection callback is the shift stored in
     * shiftLocalId and PingTask started.
     */
    protected void run() {
        ShiftUtils.onSelectShift(getActivity(), new OnSelectShift() {
            @Override
            public void onSelected(String shiftLocalId) {
                FragmentPaymentOrder.this.shiftLocalId = shiftLocalId;
                new PingTask().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }


    /**
     * ham dung de cai dat cho nha dang ky de tinh tien
     */

    ModelPaymentTransfer modelPaymentTransfer = new ModelPaymentTransfer();

    /**
     * Stores the price adjustments and derives the amount due as total + surchargePrice + group
     * price - discountPrice + taxPrice + feeShip - deposit, then applies roundMoney. Example:
     * 100,000 + 10,000 + 0 - 5,000 + 8,000 + 0 - 20,000 gives 93,000 before rounding. The percent
     * values are stored for ParamOrderModel but not used in this sum. It may be called again with
     * new adjustments, and firstOpen keeps a typed amount from being overwritten.
     */
    public void setupUI(float surchargePercent, float surchargePrice, String discountReason,
                        float discountPercent, float discountPrice, float taxPercent, float taxPrice, double totalPriceGroupPlus,
                        String noteString, double feeShip, ModelPaymentTransfer modelPaymentTransfer) {

        this.surchargePercent = surchargePercent;
        this.surchargePrice = surchargePrice;
        this.discountPercent = discountPercent;
        this.discountPrice = discountPrice;
        this.discountReason = discountReason;
        this.taxPrice = taxPrice;
        this.taxPercent = taxPercent;
        this.noteString = noteString;
        this.totalPriceGroupPlus = totalPriceGroupPlus;
        this.feeShip = feeShip;
        this.modelPaymentTransfer = modelPaymentTransfer;

        // The deposit already paid on the order is subtracted, so the amount due can be lower than
        // the items' sum.
        double depositPayment = DepositPaymentUtil.getDepositPayment(getOrderModel());

        totalChange = (float) (total + (float) (surchargePrice + totalPriceGroupPlus) - discountPrice + taxPrice + feeShip - depositPayment);

        totalChange = (float) ProcessOrderUtils.roundMoney(totalChange);

        if (firstOpen) {
            strPriceformatEditPay = totalChange + "";
            initPriceFormatEditPay();
            edtPay.setText(priceFormatEditPay.format(totalChange));
        }

        if(getActivity() instanceof PaymentActivity) {
            String menu = "";
            // A PaymentActivity host gets a VAT label whenever taxPercent is not negative, with
            // the rate appended only when it is positive, such as ' 10.0%' from float
            // concatenation.
            if(taxPercent >= 0) {
                if (taxPercent > 0) {
                    menu = " " + taxPercent + "%";
                }
                ((PaymentActivity) getActivity()).setDataMenu(getResources().getString(R.string.vat) + menu);
            }
        }

        // The change is recomputed from the current raw amount, which may be a typed value rather
        // than the new amount due.
        returnCalculate(totalChange,
                !strPriceformatEditPay.equalsIgnoreCase("") ? Float.parseFloat(strPriceformatEditPay) : 0);
        edtTotalChange.setText(priceFormat.format(totalChange));

        AppLog.error(TAG, "loadSuggestCash setupUI");
        loadSuggestCash();

        // Refreshes the customer-facing display with the new amount due and no QR code.
        showDualScreen(null);
    }

    /** Load goi y tien mat */
    protected void loadSuggestCash() {
        // Rebuilds the suggestions from the selected wallet's denomination JSON, and does nothing
        // when no wallet is selected. Malformed or empty JSON leaves an empty list, so only the
        // 'other amount' item shows. The sort matters: showSuggestCash and getNearestDenomination
        // treat index 0 as the smallest note and the last index as the largest.
        if (currentWallet != null) {
            if (!TextUtils.isEmpty(currentWallet.getCurrency_denomination())) {
                try {
                    listCurrencyDenominationModel =
                            GsonUtils.getParser().fromJson(currentWallet.getCurrency_denomination(), ListCurrencyDenominationModel.class);
                    currencyDenominationModelList = listCurrencyDenominationModel.getCurrencyDenominationModelList();
                    Collections.sort(currencyDenominationModelList);
                } catch (JsonSyntaxException jsonSyntaxException) {
                    currencyDenominationModelList = new ArrayList();
                    listCurrencyDenominationModel = new ListCurrencyDenominationModel();
                    listCurrencyDenominationModel.setCurrencyDenominationModelList(currencyDenominationModelList);
                    Collections.sort(currencyDenominationModelList);
                }

            } else {
                currencyDenominationModelList = new ArrayList();
                listCurrencyDenominationModel = new ListCurrencyDenominationModel();
                listCurrencyDenominationModel.setCurrencyDenominationModelList(currencyDenominationModelList);
                Collections.sort(currencyDenominationModelList);
            }


            showSuggestCash(currencyDenominationModelList, totalChange);
        }
    }

    private List<CurrencyDenominationModel> listSuggestCash = new ArrayList<>();

    /**
     * Fills listSuggestCash with amounts just above num that can be paid with the wallet's notes.
     * The largest note not above num sets totalWithoutRemainder, the part covered by whole
     * multiples of that note. generateSuggestCash adds candidates measured from that part, and the
     * loop breaks the rest into smaller notes and adds more. At the end totalWithoutRemainder is
     * added back to every candidate. With notes 10, 20, 50, 100 and num 37, the nearest note is
     * 20, test is 1 and totalWithoutRemainder is 20, so candidates 30 and 80 from notes 50 and 100
     * become 50 and 100.
     */
    protected void showSuggestCash(List<CurrencyDenominationModel> denominationList, double num) {

        listSuggestCash.clear();

        // A zero or negative amount, or an empty note list, gives no suggestions, only the
        // trailing item.
        if (num > 0 && denominationList != null && denominationList.size() > 0) {
            Collections.sort(denominationList);
            // When the amount is at most the smallest note, every note is offered as it is.
            if (num <= denominationList.get(0).getDenomination()) {
                listSuggestCash.addAll(denominationList);
            } else {
                CurrencyDenominationModel mCurrencyDenominationModel = getNearestDenomination(denominationList, num);
                if (mCurrencyDenominationModel != null) {
                    double nearestValue = mCurrencyDenominationModel.getDenomination();

                    int test = (int) (num / nearestValue);
                    double remainder = GetDataToCommunicate.remainderDouble(
                            num,
                            nearestValue
                    );
                    double totalWithoutRemainder = nearestValue * test;


                    generateSuggestCash(false, denominationList, num, remainder, totalWithoutRemainder);

                    double suggestCashValue = 0;
                    // Each round takes the largest note not above the remainder and adds the cash
                    // it covers to suggestCashValue; the loop stops once the remainder is below
                    // the smallest note.
                    while (remainder > 0 && remainder >= denominationList.get(0).getDenomination()) {

                        CurrencyDenominationModel mCurrencyDenominationModeL2 = getNearestDenomination(denominationList, remainder);

                        if (mCurrencyDenominationModeL2 == null) {
                            break;
                        }
                        nearestValue = mCurrencyDenominationModeL2.getDenomination();

                        int temp = (int) (remainder / nearestValue);

                        double nextRemainder = GetDataToCommunicate.remainderDouble(
                                remainder,
                                nearestValue
                        );

                        suggestCashValue += (nearestValue * temp);

                        generateSuggestCash(true, denominationList, remainder, nextRemainder, suggestCashValue);

                        remainder = nextRemainder;
                    }

                    // Candidates were built relative to totalWithoutRemainder, so it is added back
                    // here to turn them into full amounts.
                    for(int i = 0 ; i < listSuggestCash.size(); i++) {
                        listSuggestCash.get(i).setDenomination((listSuggestCash.get(i).getDenomination() + totalWithoutRemainder));
                    }
                }
            }
        }

        // After sorting, the last candidates are dropped until the cap for the current orientation
        // is met.
        Collections.sort(listSuggestCash);

        if (isLandscape) {
            while (listSuggestCash.size() > LIMIT_SUGGEST_CASH_LANDSCAPE) {
                listSuggestCash.remove(listSuggestCash.size() - 1);
            }
        } else {
            while (listSuggestCash.size() > LIMIT_SUGGEST_CASH) {
                listSuggestCash.remove(listSuggestCash.size() - 1);
            }
        }
        // The sentinel with denomination -1 is always appended last and opens the denomination
        // editor when tapped.
        listSuggestCash.add(lastItemCurrencyDenomination);

        if (currencyDenominationAdapter == null) {
            initSuggestCashList();
        }
        currencyDenominationAdapter.setSelectedPosition(-1);

        try {
            // Highlights the suggestion equal to the raw amount, so '50.0' matches 50; an
            // unparsable string such as '' is caught and leaves nothing highlighted.
            double mNum = Double.parseDouble(strPriceformatEditPay);
            for (int i = 0; i < listSuggestCash.size(); i++) {
                if (listSuggestCash.get(i).getDenomination() == mNum) {
                    currencyDenominationAdapter.setSelectedPosition(i);
                    break;
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        currencyDenominationAdapter.notifyDataSetChanged();

        AppLog.error(TAG, "listSuggestCash size: " + listSuggestCash.size());
    }

    /**
     * Shared sentinel item; its -1 denomination is how the adapter listener tells it apart from
     * real amounts.
     */
    private CurrencyDenominationModel lastItemCurrencyDenomination = new CurrencyDenominationModel(-1);

    /**
     * Adds the candidates for one step of showSuggestCash. containerPrice is the amount being
     * split, num is what is left of it after the step's note, and totalWithoutRemainder is an
     * offset. iRemovePrice marks the later rounds, which stop at the first note above
     * containerPrice and build their candidates with the offset added. A candidate is only added
     * when listSuggestCash does not already contain an equal one.
     */
    protected void generateSuggestCash(boolean iRemovePrice, List<CurrencyDenominationModel> currencyDenominationModels, double containerPrice, double num, double totalWithoutRemainder) {

        // With nothing left over, each note above containerPrice is offered as that note minus
        // totalWithoutRemainder, and each smaller note offers containerPrice rounded up to its
        // next multiple, measured from containerPrice.
        if (num == 0) { // neu nhu ko du day 1 to 500 1 to 1000 ......
            for (int i = 0; i < currencyDenominationModels.size(); i++) {
                if (currencyDenominationModels.get(i).getDenomination() > containerPrice) {

                    CurrencyDenominationModel currencyDenominationModel = new CurrencyDenominationModel();
                    if (iRemovePrice) {
                        break;
                    }
                    currencyDenominationModel.setDenomination((currencyDenominationModels.get(i).getDenomination() - totalWithoutRemainder));
                    AppLog.error(TAG, "2 " + (iRemovePrice ? "TRUE" : "FALSE") + ": add: " + currencyDenominationModel.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + containerPrice);
                    if (!listSuggestCash.contains(currencyDenominationModel)) {
                        listSuggestCash.add(currencyDenominationModel);
                    }

                } else {

                    CurrencyDenominationModel currencyDenominationModel = new CurrencyDenominationModel();

                    double remainder = GetDataToCommunicate.remainderDouble(
                            containerPrice,
                            currencyDenominationModels.get(i).getDenomination()
                    );

                    // The loop ends at the first note whose remainder is not below containerPrice.
                    if (remainder < containerPrice) {
                            if (remainder > 0) {
                                double temp = (int) (containerPrice / currencyDenominationModels.get(i).getDenomination()) + 1;
                                // so tien lam tron len theo menh gia nay
                                double roundedPrice = temp * currencyDenominationModels.get(i).getDenomination();
                                if (roundedPrice > num) {
                                    if (iRemovePrice) {
                                        currencyDenominationModel.setDenomination((roundedPrice - containerPrice) + totalWithoutRemainder);
                                        AppLog.error(TAG, "3 " + (iRemovePrice ? "TRUE" : "FALSE") + ": add: " + currencyDenominationModel.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + containerPrice);
                                    } else {
                                        currencyDenominationModel.setDenomination((roundedPrice - containerPrice));
                                        AppLog.error(TAG, "3 " + (iRemovePrice ? "TRUE" : "FALSE") + ": add: " + currencyDenominationModel.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + containerPrice);
                                    }
                                    if (!listSuggestCash.contains(currencyDenominationModel)) {
                                        listSuggestCash.add(currencyDenominationModel);
                                    }
                                }
                            }
                    } else {
                        break;
                    }
                }
            }
        } else {
            // With an amount left over, notes above containerPrice are offered less
            // totalWithoutRemainder in the first round, notes above num are offered as they are,
            // and smaller notes offer num rounded up to their next multiple when that stays below
            // containerPrice. Example from showSuggestCash with num 17, containerPrice 37 and
            // offset 20: note 20 is offered as 20, and notes 50 and 100 as 30 and 80.
            for (int i = 0; i < currencyDenominationModels.size(); i++) {
                CurrencyDenominationModel currencyDenominationModel = new CurrencyDenominationModel();
                if(currencyDenominationModels.get(i).getDenomination() > containerPrice) {
                    if(iRemovePrice) {
                        break;
                    }
                    currencyDenominationModel.setDenomination((currencyDenominationModels.get(i).getDenomination() - totalWithoutRemainder));
                    AppLog.error(TAG, "4 " + (iRemovePrice ? "TRUE" : "FALSE") + ": add: " + currencyDenominationModel.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + containerPrice);
                    if (!listSuggestCash.contains(currencyDenominationModel)) {
                        listSuggestCash.add(currencyDenominationModel);
                    }
                } else if(currencyDenominationModels.get(i).getDenomination() > num) {
                    if(iRemovePrice) {
                        currencyDenominationModel.setDenomination((currencyDenominationModels.get(i).getDenomination() + totalWithoutRemainder));
                        AppLog.error(TAG, "6 " + (iRemovePrice ? "TRUE" : "FALSE") + ": add: " + currencyDenominationModel.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + containerPrice);
                    } else {
                        currencyDenominationModel.setDenomination((currencyDenominationModels.get(i).getDenomination()));
                        AppLog.error(TAG, "6 " + (iRemovePrice ? "TRUE" : "FALSE") + ": add: " + currencyDenominationModel.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + containerPrice);
                    }
                    if(!listSuggestCash.contains(currencyDenominationModel)) {
                        listSuggestCash.add(currencyDenominationModel);
                    }
                } else {

                    CurrencyDenominationModel currencyDenominationModel1 = new CurrencyDenominationModel();
                    double remainder = GetDataToCommunicate.remainderDouble(
                            num,
                            currencyDenominationModels.get(i).getDenomination()
                    );

                    if (remainder < num) {// neu' du khong
                        if (remainder > 0) {
                            double temp = (int) (num / currencyDenominationModels.get(i).getDenomination()) + 1;
                            // so tien lam tron len theo menh gia nay
                            double roundedPrice = temp * currencyDenominationModels.get(i).getDenomination();
                            if (roundedPrice > num && roundedPrice < containerPrice) {
                                if(iRemovePrice) {
                                    currencyDenominationModel1.setDenomination((roundedPrice + totalWithoutRemainder));
                                    AppLog.error(TAG, "7 " + (iRemovePrice ? "TRUE" : "FALSE") + ": add: " +currencyDenominationModel1.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + containerPrice);
                                } else {
                                    currencyDenominationModel1.setDenomination(roundedPrice);
                                    AppLog.error(TAG, "7 " + (iRemovePrice ? "TRUE" : "FALSE") + ": add: " +currencyDenominationModel1.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + containerPrice);
                                }
                                if(!listSuggestCash.contains(currencyDenominationModel1)) {
                                    listSuggestCash.add(currencyDenominationModel1);
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }
            }

        }


    }

    /**
     * Returns the largest note not above money, or the smallest note when money is below all of
     * them. With ascending notes the quotient never grows from one note to the next, so index
     * moves up whenever the next note still fits. With notes 10, 20, 50, 100, money 37 gives 20,
     * 150 gives 100 and 5 gives 10. Callers pass non-empty, already sorted lists.
     */
    protected CurrencyDenominationModel getNearestDenomination(List<CurrencyDenominationModel> currencyDenominationModels, double money) {
        double mod;
        int index = 0;
        if(currencyDenominationModels != null && currencyDenominationModels.size() > 0) {
            if (money >= currencyDenominationModels.get(currencyDenominationModels.size() - 1).getDenomination()) {
                return currencyDenominationModels.get(currencyDenominationModels.size() - 1);
            } else if (money < currencyDenominationModels.get(0).getDenomination()) {
                return currencyDenominationModels.get(0);
            } else {

                if (currencyDenominationModels.size() == 1) {
                    return currencyDenominationModels.get(0);
                }

                for (int i = 0; i < currencyDenominationModels.size() - 1; i++) {
                    mod = (int) (money / currencyDenominationModels.get(i).getDenomination());
                    double c = (int) (money / currencyDenominationModels.get(i + 1).getDenomination());

                    if (mod < c) {
                        index = i;
                    } else if (c > 0) {
                        index = i + 1;
                    }
                }
                return currencyDenominationModels.get(index);
            }
        }
        return currencyDenominationModels.get(index);
    }


    /**
     * Switches the tendered amount to the wallet's currency, rebuilds the pattern and rewrites the
     * text already shown by swapping the previous symbol for the new one. The new symbol is quoted
     * while formatCurrencyUnitByLocale runs, and the quotes are stripped afterwards. A null or
     * empty unit only rebuilds the pattern and leaves the text and the suggestions as they were.
     */
    protected void setCurrencyFormatEditPay(String currencyUnit) {
        String lastCurrencyByCurrentWallet = mCurrencyByCurrentWallet;
        mCurrencyByCurrentWallet = currencyUnit;
        initPriceFormatEditPay();
        if (currencyUnit == null || currencyUnit.equals("")) {
            return;
        }

        if (edtPay != null) {
            String formattedString = replaceCurrencyFormat(edtPay.getText().toString(), currencyUnit, lastCurrencyByCurrentWallet);
            formattedString = formattedString.replace(currencyUnit, "\'" + currencyUnit + "\'");
            formattedString = GetDataToCommunicate.formatCurrencyUnitByLocale(formattedString);
            formattedString = formattedString.replaceAll("'", "");
            edtPay.setText(formattedString);
        }
        AppLog.error(TAG, "loadSuggestCash setCurrencyFormatEditPay");
        loadSuggestCash();
    }

    /**
     * Loads the shop's wallets and picks one: the wallet whose id equals the one stored for the
     * current shift, otherwise the first wallet, then the customer's saved payment method if one
     * is set. Wallet ids are parsed with Integer.parseInt, so they must be numeric. A null list
     * hides the wallet row. An empty list leaves the placeholder adapter created first unattached,
     * and setSelectedWallet and updateWalletList can still use typeAdapter.
     */
    protected void loadWallet() {
        wallets = WorkWithDb.getInstance().getAllWallets(
                GetDataToCommunicate.returnShopId(getActivity()));
        typeAdapter = new TypePaymentAdapter(getActivity(), new ArrayList<CardModel>(), method_payment);
        if (wallets != null) {
            if (wallets.size() > 0) {
                String oldWalletIdInCurrentShift = ShiftUtils.getWalletIdInCurrentShift();
                for (CardModel wallet : wallets) {
                    if (oldWalletIdInCurrentShift.equals(wallet.getWallet_id())) {
                        method_payment = Integer.parseInt(wallet.getWallet_id());
                        currentWallet = wallet;
                    }
                }
                if (method_payment == 0) {
                    method_payment = Integer.parseInt(wallets.get(0).getWallet_id());
                    currentWallet = wallets.get(0);
                }
                rvType.setVisibility(View.VISIBLE);
                typeAdapter = new TypePaymentAdapter(getActivity(), wallets, method_payment);

                typeAdapter.setOnItemPrinterClickListener(new TypePaymentAdapter.OnItemPrinterClickListener() {
                    @Override
                    public void onItemClickListener(CardModel cardModel) {
                        method_payment = Integer.parseInt(cardModel.getWallet_id());
                        currentWallet = cardModel;
                        // Changing the wallet also changes the currency shown and rebuilds the
                        // suggestions for that wallet's notes.
                        setCurrencyFormatEditPay(currentWallet.getAsset_currency());
                    }
                });

                rvType.setAdapter(typeAdapter);

                if (isLandscape) {
                    rvType.setLayoutManager(new HorizontalLayoutManager(
                            getActivity()));
                } else {
                    rvType.setLayoutManager(new GridLayoutManagerStaggered(1));
                }

                if (this.customer != null && this.customer.getPaymentMethod() != 0) {
                    setSelectedWallet(this.customer.getPaymentMethod());
                }

                try {
                    // Scroll failures are logged and ignored.
                    rvType.smoothScrollToPosition(typeAdapter.getSelected_position());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            rvType.setVisibility(View.GONE);
        }
    }

    /**
     * Selects a wallet by id, or for 0 the first wallet that getByFlag(1) returns; if none is
     * found, the previous selection stays. The adapter highlight, the amount's currency and the
     * suggestions are then refreshed.
     */
    public void setSelectedWallet(int walletId) {
        if (walletId == 0) {
            List<CardModel> listWalletDefaultTemp = WorkWithDb.getInstance()
                    .getByFlag(1);

            if (!CollectionUtils.isEmpty(listWalletDefaultTemp)) {
                method_payment = GetDataToCommunicate.parseStringToIntDefaultZero(
                        listWalletDefaultTemp.get(0).getWallet_id());
                currentWallet = listWalletDefaultTemp.get(0);
            }
        } else {

            CardModel walletCourse = WorkWithDb.getInstance()
                    .getWalletById(walletId + "");
            if (walletCourse != null) {
                method_payment = GetDataToCommunicate
                        .parseStringToIntDefaultZero(walletCourse.getWallet_id());
                currentWallet = walletCourse;
            }
        }
        typeAdapter.setSelectedWallet(method_payment);

        if (currentWallet != null) {
            setCurrencyFormatEditPay(currentWallet.getAsset_currency());
        }
        AppLog.error(TAG, "loadSuggestCash setSelectedWallet");
        loadSuggestCash();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host is kept as CustomerUpdateInformation only when it implements that interface;
        // otherwise the field stays null.
        if (context instanceof CustomerUpdateInformation) {
            customerUpdateInformation = ((CustomerUpdateInformation) context);
        }
    }

    public interface CustomerUpdateInformation {
        void onCustomerUpdateInformation(String cusName, String cusPhone, String rotationCode);
    }

    /**
     * Lets the host run its own work after a successful payment or debt; the fragment finishes the
     * activity only when the host calls onDone.
     */
    public interface OnPayment {
        void onClickPaymentOrOweSuccess(OnPrintBillAndKitchen onPrintBillAndKitchen);

        interface OnPrintBillAndKitchen {
            void onDone();
        }
    }

    /**
     * Common end of every payment route. It sets a preferences flag, then sends an empty or short
     * amount to the debt flow and anything else to payment: 150,000 due with 100,000 tendered runs
     * runOwe, while exactly 150,000 runs run.
     */
    private void actionPayment() {
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.runiniti.flags", true);
        if (strPriceformatEditPay.equals("")) {
            runOwe();
        } else if (totalChange > Float.parseFloat(strPriceformatEditPay)) {
            runOwe();
        } else {
            run();
        }
    }

    /**
     * Reloads the wallets after the denomination editor returns and keeps the selected id
     * highlighted. An empty or null result leaves the adapter as it was, and without an adapter
     * the full loadWallet runs.
     */
    protected void updateWalletList() {
        if (typeAdapter != null) {
            wallets = WorkWithDb.getInstance().getAllWallets(
                    GetDataToCommunicate.returnShopId(getActivity()));
            if (wallets != null) {
                if (wallets.size() > 0) {

                    typeAdapter.setData(wallets);
                    typeAdapter.setSelectedWallet(method_payment);
                }
            }
        } else {
            loadWallet();
        }
    }

    private List<CardModel> wallets = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Rereads the current wallet so its edited notes are used; this request is
                    // only started from the suggestion sentinel, which appears only once a wallet
                    // is selected.
                    currentWallet = WorkWithDb.getInstance().getWalletById(currentWallet.getWallet_id());
                    updateWalletList();
                }
                break;

            default:
                break;
        }
    }

    ManagerDualScreen managerDualScreen = null;

    /**
     * The second-display manager is created only when the setting for showing the bill on a second
     * screen is on; on the matching device, showDualScreen returns early while it is null.
     */
    public void setupDualScreenDisplay() {
        if (SharedPreferenceManage.getInstance().getBoolean("Key_Show_Bill_On_Second_Screen")) {
            if (managerDualScreen == null) {
                managerDualScreen = new ManagerDualScreen(getContext());
            }
        }
    }

    public void showDualScreen(Bitmap qr) {

// The device check tests whether the single hardcoded device name contains the manufacturer and
// model joined by a space; other devices get the amount through DisplayUtils instead.
if("SUNMI T2".contains(Build.MANUFACTURER + " " + Build.MODEL)) {
    if (managerDualScreen == null) {
        return;
    }
    // Presentations on a secondary display need API 17, so older versions show nothing here. Any
    // previous presentation is dismissed before a new one is shown with the order, the amount due
    // and an optional QR code.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        if (paymentDisplay != null) {
            paymentDisplay.dismiss();
        }
        paymentDisplay = new PaymentDisplay(getActivity(), managerDualScreen.getDisplay(), getOrderModel(), priceFormatEditPay.format(totalChange), qr);
        paymentDisplay.show();
    }
} else {
    DisplayUtils.showTextOnScreen(getActivity(), priceFormatEditPay.format(totalChange));
}
    }

    /**
     * Current presentation on the second display; showDualScreen replaces it and onDestroyView
     * dismisses it.
     */
    protected PaymentDisplay paymentDisplay = null;

    /**
     * Closes the customer-facing text display and any presentation when the view goes away, so
     * neither outlives the screen.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        DisplayUtils.hideCloseScreen(getActivity());
        if (paymentDisplay != null) {
            paymentDisplay.dismiss();
            paymentDisplay = null;
        }
    }

    /**
     * Staff id and name come from the host activity's intent extras and are null when not
     * supplied.
     */
    final String getStaffId() {
        return getActivity().getIntent().getStringExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_ID");
    }

    final String getStaffName() {
        return getActivity().getIntent().getStringExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_NAME");
    }

    /**
     * Split-payment data from the caller; when it is non-empty, a closing PingTask sets RESULT_OK
     * before finishing.
     */
    String jsonSplitPayment = "";

    public void setJsonSplitPayment(String jsonSplitPayment) {
        this.jsonSplitPayment = jsonSplitPayment;
    }

    public void setIdPromotionMaster(long idPromotionMaster) {
        this.idPromotionMaster = idPromotionMaster;
    }

    /**
     * When isFormatCurrencyOdd is false, the amount is rounded to a whole number, so '12.6' gives
     * '13'; otherwise only a trailing '.0' is removed, so '150000.0' gives '150000'.
     */
    protected String setFormatEditPayFirstOpen(String price) {
        if (!GetDataToCommunicate.isFormatCurrencyOdd()) {
            return String.valueOf(Math.round(Float.parseFloat(price)));
        }
        // bo phan ".0" o cuoi
        int length = price.length();
        if (length >= 2) {
            int start = length - 2;
            if (".0".equals(price.substring(start, length))) {
                price = price.substring(0, start);
            }
        }
        return price;
    }

    /**
     * Handles the external payment app's reply. Its JSON under 'merchant_response_data' is parsed,
     * status '00' continues to actionPayment, any other status shows the returned description, and
     * parse errors are logged and ignored.
     */
    public void setOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_MPOS_CHARGE) {
            String merResponse = data.getStringExtra("merchant_response_data");

            try {
                WalletMPosResultModel resultModel = GsonUtils.getParser().fromJson(merResponse, WalletMPosResultModel.class);

                if (resultModel.getStatus().equalsIgnoreCase("00")) {
                    actionPayment();
                } else {
                    CustomToast.customToast(resultModel.getDescription(), getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
