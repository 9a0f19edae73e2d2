/*
 * Runs checkout for one order. onCreate reads the order ids, the customer and the payment type
 * from the launching intent and loads the order from the local database. calculateAllValue then
 * fills the shared money fields (total, surcharge, discount, tax, shipping fee and room price),
 * and reloadUI pushes them both to FragmentPaymentOrder and to a horizontal row of menu buttons.
 * Button taps open dialogs whose callbacks write back into those fields and call reloadUI again.
 * Customer, price-policy, note and promotion changes first rewrite the order through
 * ExecuteSyncOrderTask and refresh the screen in executeDone. A finished payment enters through
 * onClickPaymentOrOweSuccess, which prints the bill or kitchen ticket, opens the cash drawer and
 * returns control through the fragment's OnPrintBillAndKitchen listener.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.DiscountModel;
import vn.valbetia.servicehour.data.local.model.ModelPaymentTransfer;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PaymentDataModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupDetailModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.SurchargeModel;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.data.repository.promotion.DataSourcePromotion;
import vn.valbetia.servicehour.data.repository.promotion.RepositoryPromotion;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.PriceCalculateUtils;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.APrintKitchen;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceProductDialog;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.payment.SplitBillActivity;
import vn.valbetia.servicehour.presentation.view.activity.promotion.dialog.PromotionSurchargeDialogFragment;
import vn.valbetia.servicehour.presentation.view.activity.promotion.model.PromotionModelView;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.OptionCustomerDialog;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.SearchCustomerDialog;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.ChooseTax.DialogTaxPayment;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxConfigUtils;
import vn.valbetia.servicehour.presentation.view.adapter.ListButtonAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFeeShip;
import vn.valbetia.servicehour.presentation.view.dialog.DialogForPayment;
import vn.valbetia.servicehour.presentation.view.dialog.DialogPriceGroup;
import vn.valbetia.servicehour.presentation.view.fragment.DialogSelectSuggestionFragment;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentCalulator;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPaymentOrder;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintOrder;
import vn.valbetia.servicehour.task.ApplicationTask;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.price_group_policy.CalPriceGroupTask;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.print.CashDrawerUtil;
import vn.valbetia.servicehour.task.print.ResetPrinter.ExecuteResetPrinter;
import vn.valbetia.servicehour.task.print.ResetPrinter.PrinterResetConstant;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintController;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintParamModel;
import vn.valbetia.servicehour.task.print_another_device.PrintAnotherDeviceTask;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.surcharge_promotion.CalculatePromotionAndSurcharge;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;

/**
 * Implements six callback interfaces, so the calculator keypad, the payment fragment, the payment
 * dialog, the button row and the print fragment all report into this one activity, which keeps the
 * shared state.
 */
public class PaymentActivity extends BaseActivity implements FragmentCalulator.OnItemCalculatorClickListener, FragmentPaymentOrder.CustomerUpdateInformation, DialogForPayment.OnDialogForPaymentClickListener, ListButtonAdapter.OnButtonItemClickListener, FragmentPrintOrder.OnResultPrinterListener, FragmentPaymentOrder.OnPayment {

    /**
     * onButtonClickListener uses this code to start SplitBillActivity. When that request comes
     * back with RESULT_OK, onActivityResult finishes this activity as well.
     */
    private static final int REQUEST_CODE_SPLIT_BILL = 100;

    @BindView(R.id.list_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list_toolbar_menu)
    RecyclerView mRecyclerView;
    @BindView(R.id.pv_fragment_print_payment)
    ProgressView progressView;

    /**
     * Built in onCreate from the saved currency pattern, with a built-in default when none is
     * saved. The button labels set in setupUI(float...) are formatted with it.
     */
    private DecimalFormat priceFormat;
    /**
     * Static, so other classes can read it after this activity ends. It is set true on both ways
     * out (the toolbar arrow and onBackPressed) and reset to false in onCreate.
     */
    public static boolean isResumeFromBackPress = false;


    /**
     * Positions of the menu buttons, used both as indexes into stringResource and intResource and
     * as the cases of onButtonClickListener. The add calls in setupUI() must keep this order,
     * because setupUI(float...) overwrites labels by these indexes. Position 10, handled in
     * onButtonClickListener, has no constant and no list entry.
     */
    private static final int MENU_SPLIT_PAYMENT = 0;
    private static final int MENU_CUSTOMER = 1;
    private static final int MENU_SURCHARGE = 2;
    private static final int MENU_DISCOUNT = 3;
    private static final int MENU_PROMOTION = 4;
    private static final int MENU_PRICE_POLICY = 5;
    private static final int MENU_SHIPPING_FEE = 6;
    private static final int MENU_ROOM_PRICE = 7;
    private static final int MENU_TAX = 8;
    private static final int MENU_NOTE = 9;
    private ListButtonAdapter adapter;
    private FragmentCalulator fragmentCalulator;
    private ProgressDialog dialogLoading;

    /**
     * Money state shared by calculateAllValue, the dialog callbacks, getTotalForTax, split bill
     * and printing. Percent fields hold whole percents (10 means 10%), which is why every use
     * divides them by 100.
     */
    protected float total = 0, surchargePercent = 0, surchargePrice = 0, discountPercent = 0,
            discountPrice = 0, taxPercent = 0, taxPrice = 0, feeShip = 0;
    /**
     * Static and reachable from other classes. onCreate loads it from the intent, where a missing
     * extra reads as 0. getOrderModel then replaces it with the database id whenever the lookup by
     * id or local id succeeds.
     */
    public static long orderID;
    public static String mOrderLocalId;
    public static String cusId = "";
    public static String cusName = "";
    public static String cusPhone = "";
    /**
     * Copied from promotionAndSurcharge after each recalculation and forwarded to
     * FragmentPaymentOrder.setIdPromotionMaster.
     */
    private long mPromotionMasterId = 0;
    /**
     * Reset to 1 in removeFrgForLan once a payment print result has been handled.
     */
    private int numberPaperPrinter = 1;
    /**
     * Extra charge from time-based price groups. getPriceGroup fills it from CalPriceGroupTask,
     * and DialogPriceGroup can overwrite it. While it is zero, showDialogPriceGroup opens nothing.
     */
    public static double totalPriceGroupPlus = 0;
    private DialogPriceGroup dialogPriceGroup;
    private CustomerModel customer;
    /**
     * Orientation code from the intent: 1 locks portrait, and any other value locks landscape.
     */
    private int rotation;
    /**
     * Snapshot of ChoosePriceUtils.getTypePrice, taken in onCreate and again on both back paths,
     * so it holds the policy in force when the screen closed.
     */
    public static volatile int pricePolicy = 0;
    /**
     * True for a bill printed without paying (onItemBillClickListner) and false for a payment bill
     * (printBillPayment). Print results check it to decide whether to only close the print view or
     * to continue into kitchen printing and onPrintListener.onDone.
     */
    public static boolean isJustPrint = false;
    /**
     * Reset in onCreate and set true once promotion products have been added to the order, so
     * other screens can tell the item list changed.
     */
    public static boolean isChangeOrderItemList = false;
    /**
     * Cached order used by setupUI and calculateAllValue, refreshed in onCreate and after a
     * customer change. Most other methods call getOrderModel for a fresh lookup instead.
     */
    private OrderModel order = new OrderModel();
    /**
     * Breakdown lists produced by CalPriceGroupTask in getPriceGroup and passed unchanged to
     * DialogPriceGroup.show.
     */
    private ArrayList<PriceGroupDetailModel> listPriceGroupModel;
    private ArrayList<String> listMark;
    private ArrayList<Double> listTotalTemp;
    /**
     * Label and colour for each menu button, matched by index. setupUI() fills both lists with ten
     * entries, and later updates only replace entries and never add new ones.
     */
    private ArrayList<String> stringResource = new ArrayList<>();
    private ArrayList<Integer> intResource = new ArrayList<>();
    protected DialogForPayment dialogForPayment;
    private ProgressDialogCustom progressDialogCustom;
    private CalculatePromotionAndSurcharge promotionAndSurcharge;
    /**
     * Taken from the intent. When true, leaving by back or by the toolbar arrow sets a finish flag
     * in shared preferences.
     */
    private boolean isButtonQuickPayment = false;
    /**
     * Reset at the start of showPromotionDialog and set by the repository's success callback.
     */
    private boolean hasPromotion = false;
    /**
     * Defaults to a regular payment. A case-insensitive "QUICK" makes the print paths read the
     * quick-payment kitchen switch instead of the regular one.
     */
    private String typePayment = "REGULAR";
    protected String discountReason;
    protected String surchargeReason;
    protected String note = "";
    /**
     * Carries the tax list loaded in getShop to the payment fragment, the tax dialog, split bill
     * and bill printing.
     */
    protected ModelPaymentTransfer modelPaymentTransfer = new ModelPaymentTransfer();
    OptionCustomerDialog optionCustomerDialog;
    SearchCustomerDialog searchCustomerDialog;
    /**
     * Set when the customer search was opened from the debt key. onSelectedCustomer then goes on
     * into onDebtClick instead of only assigning the customer. showDialogCustomer clears it.
     */
    boolean isDebtClick = false;

    public PaymentActivity() {
        discountReason = "";
    }

    /**
     * The returned intent has no extras. Callers must add the ones onCreate reads (order id, local
     * id, customer, rotation), because onCreate calls methods on getExtras() directly.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PaymentActivity.class);
    }

    /**
     * Rebinds the adapter to the current label and colour lists.
     */
    public void setDataMenu(String data) {
        adapter.setAdapter(stringResource, intResource);
    }

    /**
     * The listener is registered statically on FragmentPaymentOrder. It is registered again in
     * onCreate and onResume, so the instance in front receives payment callbacks.
     */
    protected void setListenerFragmentPaymentOrder() {
        FragmentPaymentOrder.setOnPaymentListener(this);
    }

    /**
     * Steps run in a fixed order. The layout and ButterKnife binding must come before any view
     * use. calculateAllValue calls FragmentPaymentOrder, which must already exist under
     * R.id.fragment_payment_calculator once the layout is set. setupUI() runs after
     * calculateAllValue because it reads taxPrice. reloadUI runs last because it needs the adapter
     * that setupUI() creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static fields outlive earlier instances, so they are reset here before this order's
        // state is built.
        pricePolicy = ChoosePriceUtils.getTypePrice();
        isChangeOrderItemList = false;
        isResumeFromBackPress = false;
        Bundle bundle = getIntent().getExtras();
        orderID = bundle.getLong("orderID");
        mOrderLocalId = bundle.getString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID");
        cusId = bundle.getString("vn.valbetia.servicehour.customer.id");
        cusName = bundle.getString("vn.valbetia.servicehour.customer.name");
        isButtonQuickPayment = bundle.getBoolean("IS_BUTTON_QUICK_PAYMENT", false);
        priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###\u0111"));
        // TYPE_PAYMENT is optional. Without it typePayment keeps its regular default.
        if (getIntent().hasExtra("vn.valbetia.servicehour.switch.print.TYPE_PAYMENT")) {
            typePayment = getIntent().getExtras().getString("vn.valbetia.servicehour.switch.print.TYPE_PAYMENT");
        }
        rotation = getIntent().getExtras().getInt("vn.valbetia.servicehour.view.rotation.code");
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        progressDialogCustom = new ProgressDialogCustom(this);
        setupDialogProgressPrint();

        if (rotation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setListenerFragmentPaymentOrder();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The order is read once into the cache here. setupUI() and calculateAllValue below work
        // from this copy.
        order = getOrderModel();
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
        setUpToolbar();
        //region calculate order item
        calculateAllValue();
        //endregion
        setupUI();
        setupFragments(savedInstanceState);
        setupDialogSearchCustomer();
        reloadUI();
    }

    /**
     * Behaves like onBackPressed (finish flag, policy snapshot, back marker) but ends with
     * finish() instead of the default back handling.
     */
    protected void setUpToolbar() {
        toolbar.setTitle(R.string.payment_toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isButtonQuickPayment) {
                    SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", true);
                }
                pricePolicy = ChoosePriceUtils.getTypePrice();
                isResumeFromBackPress = true;
                finish();
            }
        });
    }

    /**
     * The calculator is added only on first creation. After recreation the FragmentManager
     * restores it, so adding it again would stack a second copy. In that case fragmentCalulator
     * stays null.
     */
    private void setupFragments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            fragmentCalulator = FragmentCalulator.newInstance(false);
            addFragment(R.id.fragment_payment_order, fragmentCalulator);
        }
    }

    /**
     * Returns null when no fragment sits in that container, and callers dereference the result
     * directly.
     */
    protected FragmentPaymentOrder getFragmentPaymentOrder() {
        return (FragmentPaymentOrder) getSupportFragmentManager().findFragmentById(R.id.fragment_payment_calculator);
    }

    /**
     * Builds the ten button labels in MENU_ order. When the cached order already names a customer,
     * that name becomes the customer label, and cusId, cusName and the customer record are taken
     * from the order, replacing the values read from the intent.
     */
    private void setupUI() {
        mRecyclerView.setLayoutManager(new HorizontalLayoutManager(this));

        stringResource.add(getResources().getString(R.string.title_split_payment));

        if (order != null) {
            if (order.getCustomer_id() == null || order.getCustomer_id().equals("")) {
                stringResource.add(getResources().getString(R.string.customer));
            } else {
                cusId = order.getCustomer_id();
                cusName = order.getCustomer_name();
                customer = WorkWithDb.getInstance().getCustomerBySvId(cusId);
                stringResource.add(order.getCustomer_name());
            }
        } else {
            stringResource.add(getResources().getString(R.string.customer));
        }

        stringResource.add(getResources().getString(R.string.title_activity_surcharge));
        stringResource.add(getResources().getString(R.string.discount));
        stringResource.add(getResources().getString(R.string.promotion));
        stringResource.add(getPricePolicyName());
        stringResource.add(getResources().getString(R.string.fee_ship));
        stringResource.add(getResources().getString(R.string.price_room));
        // taxPrice was set by getShop inside calculateAllValue. For taxPercent 10, the label is
        // the VAT text followed by "10.0%", since the float is joined as text. reloadUI at the end
        // of onCreate then rewrites this label through setupUI(float...).
        if (taxPrice > 0) {
            stringResource.add(getResources().getString(R.string.vat) + " " + taxPercent + "%");
        } else {
            stringResource.add(getResources().getString(R.string.tax));
        }
        stringResource.add(getResources().getString(R.string.note));
        // Ten colours, one per label above, matched by position.
        intResource.add(Color.parseColor("#d66904"));
        intResource.add(Color.parseColor("#d30a0a"));
        intResource.add(Color.parseColor("#d80f84"));
        intResource.add(Color.parseColor("#b138bc"));
        intResource.add(Color.parseColor("#7c38bc"));
        intResource.add(Color.parseColor("#5638bc"));
        intResource.add(Color.parseColor("#385fbc"));
        intResource.add(Color.parseColor("#3896bc"));
        intResource.add(Color.parseColor("#38bc9b"));
        intResource.add(Color.parseColor("#11af4d"));

        adapter = new ListButtonAdapter(this, stringResource, intResource);
        adapter.setOnButtonItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Creates the printing progress dialog. Back is swallowed while it is showing; when it is not
     * showing, back falls through to onBackPressed. Its Close button ends the flow the way the
     * current mode needs.
     */
    private void setupDialogProgressPrint() {
        dialogLoading = new ProgressDialog(this);
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
                    if (!dialogLoading.isShowing()) {
                        onBackPressed();
                    }
                    return true;
                }
                return false;
            }
        });
        dialogLoading.setTitle(getResources().getString(R.string.dialog_printing));
        dialogLoading.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // In just-print mode Close only hides the print view. In payment mode it hands
                // control back to the fragment's listener, or finishes the activity when no
                // listener has been set.
                if (isJustPrint) {
                    closeProgressPrint();
                    closeViewPrint();
                } else {
                    if (onPrintListener != null) {
                        onPrintListener.onDone();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Hides both print containers, then removes the print fragment only if one is attached, so
     * calling this twice is harmless.
     */
    private void closeViewPrint() {
        findViewById(R.id.fragment_print_payment).setVisibility(View.GONE);
        findViewById(R.id.fragment_print_payment_parent).setVisibility(View.GONE);
        Fragment fgPrintOrder = getSupportFragmentManager().findFragmentById(R.id.fragment_print_payment);
        if (fgPrintOrder != null && fgPrintOrder.isAdded()) {
            removeFragment(R.id.fragment_print_payment);
        }
    }

    @Override
    public void onItemCommaClickListener(String s) {
    }

    /**
     * Needs permission code "4", the same as payment. With no customer chosen, the search dialog
     * opens with isDebtClick set, and picking a customer there continues into the fragment's
     * onDebtClick.
     */
    @Override
    public void onItemDebtClick() {
        if (!AskForPermission.ask(this, "4")) {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
            return;
        }
        if (TextUtils.isEmpty(cusId) || customer == null) {
            isDebtClick = true;
            showSelectCustomer();
        } else {
            getFragmentPaymentOrder().onDebtClick(customer);
        }
    }

    /**
     * Keypad digits go straight to the payment fragment, which builds the paid amount.
     */
    @Override
    public void onItemNumberClickListener(String value) {
        getFragmentPaymentOrder().fillDataPay(value);
    }

    @Override
    public void onItemPaymentClickListner() {
        if (!AskForPermission.ask(this, "4")) {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
            return;
        }
        getFragmentPaymentOrder().paymentClicked();
    }

    @Override
    public void onItemAbsolutelyClickListner() {
        getFragmentPaymentOrder().priceAbsolutely();

    }

    @Override
    public void onItemClearClickListner(int index) {
        getFragmentPaymentOrder().eventClear(index);
    }


    /**
     * The execute callback stamps the customer's id, name, phone and shipping price (the
     * customer's fee, or 0.0 when no record exists) onto the order and sends it. It also updates
     * the customer and cusId fields. executeDone runs its refresh whatever isSuccess is.
     */
    @Override
    public void onItemCustomerClickListner(final String id, final String name, final String phone) {
        ExecuteSyncOrderTask.executeOrderAnotherThread(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel orderModel) {
                if (orderModel != null) {
                    orderModel.setCustomer_id(id);
                    orderModel.setCustomer_name(name);
                    orderModel.setCustomer_phone_number(phone);
                    customer = WorkWithDb.getInstance().getCustomerBySvId(id);
                    cusId = id;
                    if (customer != null) {
                        orderModel.setShipping_price(customer.getFeeShip());
                    } else {
                        orderModel.setShipping_price(0.0);
                    }
                    return GetDataToCommunicate.sendOrderToServer(orderModel);
                }
                return false;
            }

            @Override
            public void executeDone(boolean isSuccess) {
                getFragmentPaymentOrder().customerInfo(id, name, phone);
                // updateFeeShipByCustomer returns true only when it has written a new feeShip, so
                // the screen is redrawn only then.
                if (updateFeeShipByCustomer(id)) {
                    reloadUI();
                }
                // Chooses the price policy. With no customer, the default price is set and item
                // prices are always recalculated. Otherwise the customer's price-policy id is
                // tried first and then the customer's price plan, and items are recalculated only
                // when the setter called returns true.
                if (customer == null) {
                    ChoosePriceUtils.setTypePrice(ChoosePriceUtils.DEFAULT_PRICE);
                    refreshOrderItemPrice();
                } else if (!TextUtils.isEmpty(customer.getPricePolicyId())
                        && ChoosePriceUtils.setTypePrice(GetDataToCommunicate.parseStringToIntDefaultZero(customer.getPricePolicyId()))) {
                    refreshOrderItemPrice();
                } else if (ChoosePriceUtils.setTypePlan(customer.getPrice())) {
                    refreshOrderItemPrice();
                }

                // An empty id means the customer was removed, so the button goes back to its
                // generic label.
                if (TextUtils.isEmpty(id)) {
                    stringResource.set(PaymentActivity.MENU_CUSTOMER, getResources().getString(R.string.customer));
                } else {
                    stringResource.set(PaymentActivity.MENU_CUSTOMER, name);
                }
                stringResource.set(PaymentActivity.MENU_PRICE_POLICY, getPricePolicyName());
                // Reloads the order and recomputes surcharge, discount and promotion id from the
                // order as just saved, then redraws the fragment and the buttons.
                if (adapter != null) {
                    order = getOrderModel();
                    promotionAndSurcharge.setPromotionAndSurcharge(order);
                    surchargePercent = promotionAndSurcharge.getSurchargePercent();
                    surchargePrice = promotionAndSurcharge.getSurchargePrice();
                    discountPercent = promotionAndSurcharge.getDiscountPercent();
                    discountPrice = promotionAndSurcharge.getDiscountPrice();
                    mPromotionMasterId = promotionAndSurcharge.getmPromotionMasterId();
                    getFragmentPaymentOrder().setIdPromotionMaster(mPromotionMasterId);
                    reloadUI();
                    adapter.setAdapter(stringResource, intResource);
                }
            }
        });
    }

    /**
     * Returns false and changes nothing when the customer has no local record, or when both the
     * customer's fee and the current fee are zero. Otherwise it copies the customer's fee and
     * returns true. Example: current fee 20000 and customer fee 0 gives feeShip 0 and true.
     */
    private boolean updateFeeShipByCustomer(String customerId) {

        CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(customerId);
        if (customerModel == null) {
            return false;
        } else if (customerModel.getFeeShip() == 0 && feeShip == 0) {
            return false;
        }
        feeShip = (float) customerModel.getFeeShip();
        return true;
    }

    /**
     * view picks the dialog panel: onButtonClickListener passes 0 for surcharge and 1 for
     * discount, and 4 also preloads the order note. The amount shown is the fragment's total, not
     * the total field. With isUpdate true the dialog is hidden right after showing.
     */
    protected void showDialog(boolean isUpdate, int view) {
        OrderModel order = getOrderModel();
        if (order == null) return;

        dialogForPayment = new DialogForPayment(this);
        dialogForPayment.setFragmentManager(getSupportFragmentManager());
        dialogForPayment.setOnDialogForPaymentClickListener(this);
        float fragmentTotal = getFragmentPaymentOrder().total();
        dialogForPayment.show(fragmentTotal, view, surchargePercent, surchargePrice,
                discountReason, discountPercent, discountPrice, taxPercent, taxPrice, "", "");
        if (isUpdate) dialogForPayment.hide();
        if (view == 4) {
            dialogForPayment.noteHiding(order.getNote() == null ? "" : order.getNote());
        }
    }

    /**
     * Surcharge and discount change the base that tax is applied to, so taxPrice is recomputed
     * before redrawing while taxPercent stays as it is. Example: total 100000, surcharge 10000, no
     * discount, tax 10% gives a base of 110000 and taxPrice 11000.
     */
    @Override
    public void onDialogForPaymentSurchargeClickListener(String name, float percent, float cast) {
        surchargeReason = name;
        surchargePercent = percent;
        surchargePrice = cast;
        reCalTaxPrice();
        reloadUI();
    }

    @Override
    public void onDialogForPaymentDiscountClickListener(String name, float percent, float cast) {
        discountReason = name;
        discountPercent = percent;
        discountPrice = cast;
        reCalTaxPrice();
        reloadUI();
    }

    /**
     * The tax dialog already supplies both percent and amount, so both are stored as given and
     * nothing is recomputed.
     */
    @Override
    public void onDialogForPaymentTaxClickListener(float percent, float cast) {
        taxPercent = percent;
        taxPrice = cast;
        reloadUI();
    }

    /**
     * The note is kept in the field right away. The order copy is updated and sent in execute,
     * which returns true whatever sendOrderToServer reports. The progress dialog stays up until
     * executeDone redraws the screen.
     */
    @Override
    public void onDialogForPaymentNoteClickListener(final String note) {
        this.note = note;
        if (adapter != null) {
            adapter.setAdapter(stringResource, intResource);
        }
        progressDialogCustom.show();
        ExecuteSyncOrderTask.executeOrderAnotherThread(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel orderModel) {
                if (orderModel != null) {
                    orderModel.setNote(note);
                    GetDataToCommunicate.sendOrderToServer(orderModel);
                }
                return true;
            }

            @Override
            public void executeDone(boolean isSuccess) {
                progressDialogCustom.dismiss();
                reloadUI();
            }
        }, 30000L);
    }

    /**
     * Changes only the field. Saving to the order happens elsewhere, for example through the
     * customer update path.
     */
    public void setFeeShip(float price) {
        PaymentActivity.this.feeShip = price;
    }

    /**
     * Rewrites the button labels from the values passed in, whose names shadow the fields. A
     * positive surcharge shows "+ " and the formatted amount, a negative one shows the formatted
     * amount alone, and zero restores the title. Discount works the same way with "- ".
     */
    public void setupUI(float surchargePercent, float surchargePrice, String discountReason, float discountPercent,
                        float discountPrice, float taxPercent, float taxPrice, double totalPriceGroupPlus, String note,
                        double feeShip, ModelPaymentTransfer modelPaymentTransfer) {
        if (surchargePrice > 0) {
            stringResource.set(MENU_SURCHARGE, "+ " + priceFormat.format(surchargePrice));
        } else if (surchargePrice < 0) {
            stringResource.set(MENU_SURCHARGE, "" + priceFormat.format(surchargePrice));
        } else {
            stringResource.set(MENU_SURCHARGE, getResources().getString(R.string.title_activity_surcharge));
        }
        if (discountPrice > 0) {
            stringResource.set(MENU_DISCOUNT, "- " + priceFormat.format(discountPrice));
        } else if (discountPrice < 0) {
            stringResource.set(MENU_DISCOUNT, "" + priceFormat.format(discountPrice));
        } else {
            stringResource.set(MENU_DISCOUNT, getResources().getString(R.string.discount));
        }
        // When RoundNumber.roundNumber(taxPercent) is true, the percent goes through Math.round,
        // so 10.0 shows as "10% (" plus the formatted amount plus ")". Otherwise the float is
        // shown as it is, for example 7.5.
        if (taxPercent != 0) {
            if (RoundNumber.roundNumber(taxPercent)) {
                stringResource.set(MENU_TAX, Math.round(taxPercent) + "% (" + priceFormat.format(taxPrice) + ")");
            } else {
                stringResource.set(MENU_TAX, taxPercent + "% (" + priceFormat.format(taxPrice) + ")");
            }

        } else {
            stringResource.set(MENU_TAX, getResources().getString(R.string.tax));
        }
        if (totalPriceGroupPlus != 0) {
            stringResource.set(MENU_ROOM_PRICE, priceFormat.format(totalPriceGroupPlus));
        } else {
            stringResource.set(MENU_ROOM_PRICE, getResources().getString(R.string.price_room));
        }
        if (feeShip != 0) {
            stringResource.set(MENU_SHIPPING_FEE, priceFormat.format(feeShip));
        } else {
            stringResource.set(MENU_SHIPPING_FEE, getResources().getString(R.string.fee_ship));
        }
        // A note that is blank after trimming restores the generic label. Otherwise subNoteDisplay
        // produces the text shown for the trimmed note.
        if (!TextUtils.isEmpty(note.trim())) {
            stringResource.set(MENU_NOTE, GetDataToCommunicate.subNoteDisplay(note.trim()));
        } else {
            stringResource.set(MENU_NOTE, getResources().getString(R.string.note));
        }
        // Labels are changed in the shared list in place, so a data-change notice is enough to
        // redraw the row.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The dialog opens with the current fee and the total field. A confirmed fee is stored only in
     * feeShip and redrawn; this method does not write it to the order.
     */
    public void showDialogFeeShip() {
        DialogFeeShip dialogFeeShip = new DialogFeeShip(this);
        dialogFeeShip.setmListener(new DialogFeeShip.OnClickDialogFeeShipListener() {
            @Override
            public void onClickConfirmFeeShip(double mFeeShip) {
                setFeeShip((float) mFeeShip);
                reloadUI();
            }
        });
        dialogFeeShip.show(feeShip, total);

    }

    /**
     * Both listeners are attached before the early return. A refresh closes this dialog,
     * recalculates the price groups and opens a new dialog with the new figures. Nothing is shown
     * while totalPriceGroupPlus is zero.
     */
    public void showDialogPriceGroup() {
        dialogPriceGroup = new DialogPriceGroup(this);
        dialogPriceGroup.setOnEditPriceGroupListener(new DialogPriceGroup.OnEditPriceGroupListener() {
            @Override
            public void onEditPriceGroupListener(double mTotalPriceGroupPlus) {
                PaymentActivity.totalPriceGroupPlus = mTotalPriceGroupPlus;
                reloadUI();
            }
        });
        dialogPriceGroup.setOnRefreshPriceListener(new DialogPriceGroup.RefreshPriceListener() {
            @Override
            public void onRefreshPriceListener() {
                dialogPriceGroup.dismiss();
                getPriceGroup();
                showDialogPriceGroup();
            }
        });
        if (totalPriceGroupPlus == 0) {
            return;
        }
        OrderModel order = getOrderModel();
        if (order == null) return;
        // Looks up the order's price-group master to title the dialog and passes the breakdown
        // lists saved by getPriceGroup.
        String mPriceGroupName = WorkWithDb.getInstance().getPriceGroupMasterID(order.getTablegroup_price_id()).getName();
        dialogPriceGroup.show(order.getTimeCreated(), mPriceGroupName, totalPriceGroupPlus, listPriceGroupModel, listMark, listTotalTemp);
    }

    /**
     * Dispatches a tap on the button row by position, using the MENU_ constants plus position 10.
     */
    @Override
    public void onButtonClickListener(int position) {
        switch (position) {
            // Split bill receives blank customer fields and a zero shipping fee, together with the
            // current money fields and the fragment's change amount. Order id and local id also go
            // as separate extras.
            case MENU_SPLIT_PAYMENT:
                Intent intent = new Intent(this, SplitBillActivity.class);
                PaymentDataModel paymentDataModel = new PaymentDataModel();
                paymentDataModel.setCusId("");
                paymentDataModel.setCusName("");
                paymentDataModel.setCusPhone("");
                paymentDataModel.setTotalChange(getFragmentPaymentOrder().getTotalChange());
                paymentDataModel.setDiscountPercent(discountPercent);
                paymentDataModel.setDiscountPrice(discountPrice);
                paymentDataModel.setDiscountReason(discountReason);
                paymentDataModel.setFeeShip(0);
                paymentDataModel.setModelPaymentTransfer(modelPaymentTransfer);
                paymentDataModel.setNote(note);
                paymentDataModel.setOrderID(orderID);
                paymentDataModel.setOrderLocalId(mOrderLocalId);
                paymentDataModel.setSurchargePercent(surchargePercent);
                paymentDataModel.setSurchargePrice(surchargePrice);
                paymentDataModel.setTaxPercent(taxPercent);
                paymentDataModel.setTaxPrice(taxPrice);
                paymentDataModel.setTotal(total);
                paymentDataModel.setTotalPriceGroupPlus(totalPriceGroupPlus);
                paymentDataModel.setTypePayment(typePayment);
                intent.putExtra("paymentData", paymentDataModel);
                intent.putExtra("orderID", orderID);
                intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", mOrderLocalId);
                startActivityForResult(intent, REQUEST_CODE_SPLIT_BILL);
                break;
            case MENU_CUSTOMER:
                showDialogCustomer();
                break;
            // Surcharge, discount and tax all require permission code "3". Without it an attention
            // dialog is shown instead.
            case MENU_SURCHARGE:
                if (AskForPermission.ask(this, "3")) {
                    showDialog(false, 0);
                    if (dialogForPayment != null) {
                        dialogForPayment.setTitle(getResources().getString(R.string.title_activity_surcharge));
                    }
                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                }
                break;
            case MENU_DISCOUNT:
                if (AskForPermission.ask(this, "3")) {
                    showDialog(false, 1);
                    if (dialogForPayment != null) {
                        dialogForPayment.setTitle(getResources().getString(R.string.discount));
                    }
                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                }
                break;
            case MENU_PROMOTION:
                showPromotionDialog();
                break;
            case MENU_PRICE_POLICY:
                showChoosePriceDialog();
                break;
            case MENU_SHIPPING_FEE:
                showDialogFeeShip();
                break;
            // The room-price dialog requires permission code "64".
            case MENU_ROOM_PRICE:
                if (AskForPermission.ask(this, "64")) {
                    showDialogPriceGroup();
                } else {
                    AttentionDialog.show(getSupportFragmentManager(),
                            getResources().getString(R.string.report),
                            getResources().getString(R.string.no_permission));
                }

                break;
            case MENU_TAX:
                if (AskForPermission.ask(this, "3")) {
                    // The tax dialog gets getTotalForTax as its base, the current tax and the tax
                    // list. Its double results are narrowed to float and go through the same
                    // callback as the payment dialog's tax panel.
                    DialogTaxPayment dialogTax = DialogTaxPayment.newInstance();
                    dialogTax.setOnDialogTaxListener(new DialogTaxPayment.OnDialogTaxListener() {
                        @Override
                        public void onDialogTaxClickListener(double percent, double value) {
                            onDialogForPaymentTaxClickListener((float) percent, (float) value);
                        }
                    });
                    dialogTax.show(getSupportFragmentManager(), getTotalForTax(), taxPercent, taxPrice, modelPaymentTransfer.getListTaxModel());

                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                }
                break;
            case MENU_NOTE:
                // Opens the suggestion dialog preloaded with the order's note and memo_2, each
                // replaced by "" when null. Only plain accept saves a note; the accept-and-print
                // and suggestion callbacks do nothing.
                OrderModel orderModel = getOrderModel();
                DialogSelectSuggestionFragment dialogSelectSuggestionFragment = DialogSelectSuggestionFragment.newInstance(orderModel.getNote()==null?"":orderModel.getNote(), orderModel.getMemo_2()!=null?orderModel.getMemo_2():"");
                dialogSelectSuggestionFragment.setContext(this,5,new DialogSelectSuggestionFragment.OnSelectSuggestion(){

                    @Override
                    public void onButtonAcceptClick(String note) {
                        onDialogForPaymentNoteClickListener(note);
                    }

                    @Override
                    public void onButtonAcceptAndPrintClick(String note) {

                    }

                    @Override
                    public void onSelectedSuggestion(String suggestionItem) {

                    }
                });
                dialogSelectSuggestionFragment.show(getSupportFragmentManager(),dialogSelectSuggestionFragment.getTag());
                break;
            // Shows both print containers and swaps in a FragmentPrintOrder built for the current
            // order and ids.
            case 10:
                findViewById(R.id.fragment_print_payment).setVisibility(View.VISIBLE);
                findViewById(R.id.fragment_print_payment_parent).setVisibility(View.VISIBLE);
                FragmentPrintOrder fragmentPrintOrder = FragmentPrintOrder.newInstance(0, getOrderModel());
                fragmentPrintOrder.setOrderId(orderID, mOrderLocalId);
                replaceFragment(R.id.fragment_print_payment, fragmentPrintOrder);
                break;
        }
    }

    /**
     * The order of steps matters. total comes first because getPriceGroup and checkDiscount use
     * it. The order's own shipping price wins over the customer's fee. Promotion values are copied
     * after getSurcharge and checkDiscount, so they replace the surcharge and discount amounts
     * those two set, while discountReason from checkDiscount is kept. getShop runs last because
     * the tax base needs the final surcharge and discount.
     */
    private void calculateAllValue() {
        promotionAndSurcharge = new CalculatePromotionAndSurcharge(order);
        total = promotionAndSurcharge.getTotal();
        // A zero shipping price on the order falls back to the customer's fee. When the customer
        // has no record, or both fees are zero, feeShip keeps its current value.
        if (order.getShipping_price() == 0) updateFeeShipByCustomer(cusId);
        else feeShip = (float) order.getShipping_price();
        getOrderNote();
        getSurcharge();
        getPriceGroup();
        checkDiscount();
        surchargePercent = promotionAndSurcharge.getSurchargePercent();
        surchargePrice = promotionAndSurcharge.getSurchargePrice();
        discountPercent = promotionAndSurcharge.getDiscountPercent();
        discountPrice = promotionAndSurcharge.getDiscountPrice();
        mPromotionMasterId = promotionAndSurcharge.getmPromotionMasterId();
        getFragmentPaymentOrder().setIdPromotionMaster(mPromotionMasterId);
        getShop();
    }

    /**
     * An empty note on the order leaves the current note field unchanged rather than clearing it.
     */
    private void getOrderNote() {
        OrderModel orderModel = getOrderModel();
        if (orderModel != null) {
            if (!TextUtils.isEmpty(orderModel.getNote())) {
                note = orderModel.getNote().trim();
            }
        }
    }

    /**
     * Must run after total is set, because CalPriceGroupTask is built with it. All four results
     * are replaced together, so the dialog lists always match the total.
     */
    private void getPriceGroup() {
        CalPriceGroupTask calPrice = new CalPriceGroupTask(orderID, total, mOrderLocalId);
        calPrice.calculate();
        totalPriceGroupPlus = calPrice.getTotalPriceGroup();
        listPriceGroupModel = calPrice.getListPriceGroupModel();
        listMark = calPrice.getListMark();
        listTotalTemp = calPrice.getListTotalTemp();
    }

    /**
     * Returns without loading taxes when no shop record exists for the stored shop id. taxPercent
     * is added to and never reset here, so callers must start it from zero, as onCreate's initial
     * value and refreshOrderItemPrice do.
     */
    private void getShop() {
        String mShopId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
        if (WorkWithDb.getInstance().getShop(mShopId) == null) return;
        modelPaymentTransfer.setListTaxModel(TaxConfigUtils.getListTax());
        // sum the auto-applied taxes
        for (TaxModel tax : modelPaymentTransfer.getListTaxModel().getTaxModelList()) {
            // Example: auto-applied taxes of 8 and 2 on a fresh field give taxPercent 10. A tax
            // base of 110000 then gives taxPrice 11000 on the next line.
            if (tax.getAutoApply() == 1) {
                taxPercent = (float) (taxPercent + tax.getValue());
            }
        }

        taxPrice = (float) getTotalForTax() * (taxPercent / 100);
    }

    /**
     * The active surcharge is an amount per person, multiplied by the order's person count: 5000
     * for 4 people gives 20000. The method does nothing when either record is missing.
     */
    private void getSurcharge() {
        SurchargeModel surcharge = WorkWithDb.getInstance().getSurchargeActive();
        OrderModel order = PaymentActivity.this.getOrderModel();
        if (order == null || surcharge == null) return;
        surchargePrice = surcharge.getPrice() * order.getPersonQuantity();
    }

    /**
     * Takes the first discount in the list whose start-to-end date range contains today and stops
     * there. The stored percent is a fraction and is multiplied by 100 before parsing, so 0.5
     * becomes "50.0", which gives 50.
     */
    public void checkDiscount() {
        List<DiscountModel> listDiscountModel = WorkWithDb.getInstance().getAllDiscount();
        if (listDiscountModel == null || listDiscountModel.size() < 0)
            return;

        for (int i = 0; i < listDiscountModel.size(); i++) {

            Date startDate = GetDataToCommunicate.convertDate("yyyy-MM-dd", listDiscountModel.get(i).getStart());
            Date endDate = GetDataToCommunicate.convertDate("yyyy-MM-dd", listDiscountModel.get(i).getEnd());
            Date curent = Calendar.getInstance().getTime();

            if (GetDataToCommunicate.checkDateBetweenTwoDate(startDate, endDate, curent)) {

                discountReason = listDiscountModel.get(i).getName();
                // The replace turns a comma into a dot before Float.parseFloat, which accepts only
                // a dot as the decimal mark.
                String mPercent = "" + listDiscountModel.get(i).getPercent() * 100;
                if (mPercent.contains(",")) {
                    discountPercent = Float.parseFloat(mPercent.replace(",", "."));
                } else {
                    discountPercent = Float.parseFloat(mPercent);
                }
                // Example: total 200000 with a 50 percent discount gives discountPrice 100000.
                discountPrice = total * discountPercent / 100;
                break;
            }
        }
    }

    /**
     * A split bill that ends with RESULT_OK closes this screen too. Request 101 brings back a
     * newly created customer, which is applied only when the search dialog exists. Other codes go
     * to the payment fragment, but only on RESULT_OK. Whatever the request, the search dialog also
     * receives the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SPLIT_BILL) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 101) {
            // On RESULT_OK this reads data.getExtras() directly, so the returning screen must set
            // extras on the result intent.
            if (resultCode == RESULT_OK && data.getExtras().containsKey("new_customer_id")) {
                String newCustomerId = data.getExtras().getString("new_customer_id");
                customer = WorkWithDb.getInstance().getCustomerBySvId(newCustomerId);
                if (customer != null && searchCustomerDialog != null) {
                    if (!TextUtils.isEmpty(customer.getCustomerId())) {
                        onItemCustomerClickListner(customer.getCustomerId(), customer.getName(), customer.getNumberPhone());
                    }
                }
            }
        } else {
            if (resultCode == RESULT_OK) {
                getFragmentPaymentOrder().setOnActivityResult(requestCode, resultCode, data);
            }
        }
        if (searchCustomerDialog != null) {
            searchCustomerDialog.setOnActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * removeFrgForLan compares this name with the activity in front and ignores print results once
     * another activity is showing.
     */
    protected String getClassNamePaymentCurrent() {
        return PaymentActivity.class.getName();
    }

    /**
     * Registers the payment listener again before super.onResume, so callbacks reach this instance
     * after another screen has registered its own.
     */
    @Override
    protected void onResume() {
        setListenerFragmentPaymentOrder();
        super.onResume();
    }

    /**
     * The fragment reports customer edits here, and they go through the same save-and-refresh path
     * as a selection from the dialog.
     */
    @Override
    public void onCustomerUpdateInformation(String customerId, String cusName, String cusPhoneNumber) {
        onItemCustomerClickListner(customerId, cusName, cusPhoneNumber);
    }

    /**
     * dismiss is wrapped because a print result can arrive after the window is gone. Android then
     * throws BadTokenException, which is only logged here.
     */
    private void closeProgressPrint() {
        if (dialogLoading.isShowing()) {
            try {
                dialogLoading.dismiss();
            } catch (WindowManager.BadTokenException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same guard as closeProgressPrint. Showing a dialog whose activity window is gone throws
     * BadTokenException.
     */
    private void showProgressPrint() {
        if (!dialogLoading.isShowing()) {
            try {
                dialogLoading.show();
            } catch (WindowManager.BadTokenException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns true when either a web printer or a kitchen device printer is configured. In that
     * case a kitchen job for all order items is sent through PrintRoundQueue, and the listener's
     * onDone runs on both success and failure. It also returns true, with no print and no onDone,
     * when the order cannot be loaded. The web printer's type wins when both exist.
     */
    private boolean isPrintKitchenAnotherDevice(final FragmentPaymentOrder.OnPayment.OnPrintBillAndKitchen listener) {
        PrinterModel printerAnotherWeb = PrintAnotherDeviceTask.getPrintAnotherWeb(this);
        PrinterModel printerAnotherKitchen = PrintAnotherDeviceTask.getPrintAnotherDeviceKitchen(this);
        if (printerAnotherWeb != null || printerAnotherKitchen != null) {
            int numberPaperPrintKitchen = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN");
            OrderModel orderModel = getOrderModel();
            if (orderModel == null) return true;
            orderModel.setTimesPrint(numberPaperPrintKitchen);
            int type = printerAnotherWeb != null ? GetDataToCommunicate.parseStringToIntDefaultZero(printerAnotherWeb.getType())
                    : GetDataToCommunicate.parseStringToIntDefaultZero(printerAnotherKitchen.getType());
            PrintTaskModel printTaskModel = new PrintTaskModel();
            printTaskModel.setTypePrintTask(2);
            printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
            printTaskModel.setOrderItemList(WorkWithDb.getInstance().getAllOrderItem(orderID, mOrderLocalId, orderModel.getOrderServerId()));
            printTaskModel.setOrderModel(orderModel);
            printTaskModel.setPrintKitchenAll(true);
            printTaskModel.setTypePrinter(type);
            printTaskModel.setTimesPrint(numberPaperPrintKitchen);
            printTaskModel.setKindOfBillPrint(4);

            PrintRoundQueue.printImmediate(null, this, printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
                @Override
                public void printFailed() {
                    listener.onDone();
                }

                @Override
                public void printSuccess() {
                    listener.onDone();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Prints kitchen tickets for this payment. Printing on another device is tried first. With no
     * items to print, control goes straight back through onDone. Otherwise each item is paired
     * with the product that tells which kitchen printer it uses.
     */
    private void printKitchen() {
        if (isPrintKitchenAnotherDevice(onPrintListener)) return;
        final List<OrderItemModel> orderItemModelList = WorkWithDb.getInstance().getOrderItemsToPrintKitchen(orderID, mOrderLocalId);
        if (orderItemModelList == null || orderItemModelList.size() <= 0) {
            if (onPrintListener != null) onPrintListener.onDone();
            return;
        }
        // Unless the combo-detail preference is on, combo child items are removed so only the
        // parent lines print.
        if (!SharedPreferenceManage.getInstance().getBoolean("print_combo_detail", false))
            ComboUtils.removeChildOrderItem(orderItemModelList); //remove child items of combos
        showProgressPrint();

        final List<ProductModel> productModels = new ArrayList<>();
        for (OrderItemModel orderItem : orderItemModelList) {
            ProductModel productModelK;
            // Items whose product server id is "0" have no product record, so a blank product with
            // kitchen printer settings stands in for them.
            if (!TextUtils.isEmpty(orderItem.getProductServerId()) && orderItem.getProductServerId().equals("0")) {
                productModelK = new ProductModel();
                GetDataToCommunicate.settingKitchenPrinter(productModelK);
            } else {
                productModelK = WorkWithDb.getInstance().getProduct(String.valueOf(orderItem.getProductServerId()));
                // A product missing from the database gets the same blank product, so
                // productModels stays paired with orderItemModelList.
                if (productModelK == null) {
                    productModelK = new ProductModel();
                    GetDataToCommunicate.settingKitchenPrinter(productModelK);
                }
            }
            if (productModelK != null) {
                productModels.add(productModelK);
                GetDataToCommunicate.transferKitchenProductModel_2_ItemModel(orderItem, productModelK);
            }
        }
        // The LAN flag and the per-product off-printer flags are worked out once and reused by
        // each continuation call below.
        final boolean isLanPrinter = GetDataToCommunicate.isProductLanPrinter(getApplicationContext(), productModels);

        final boolean[] isOff = GetDataToCommunicate.changeOffPrinterToDefault(getApplicationContext(), productModels);

        final APrintKitchen printKitchen = APrintKitchen.getInstancePrintBySetting();
        printKitchen.setFragmentActivity(this);
        printKitchen.setTypePrintNext(0);
        printKitchen.setFragmentPrintKitchenId(R.id.fragment_print_payment);
        printKitchen.setContainerViewIdVisible(R.id.fragment_print_payment_parent, R.id.fragment_print_payment);
        printKitchen.setNumberOfPaperPrint(SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN", 1));
        // Success, failure and done-do-nothing each close the progress dialog and hand control
        // back through onPrintListener. onContinue resets the next print type to 0 before printing
        // the same lists again, while onContinuePrintkitchen prints them again without that reset.
        printKitchen.setListener(new APrintKitchen.OnPrinterResult() {
            @Override
            public void onSuccess() {
                CustomToast.customToast(getApplicationContext(), MyApp.getAppContext().getResources().getString(R.string.message_print_kitchen_success), Toast.LENGTH_LONG);
                closeProgressPrint();
                onPrintListener.onDone();
            }

            @Override
            public void onFailed() {
                CustomToast.customToast(getApplicationContext(), MyApp.getAppContext().getResources().getString(R.string.message_print_kitchen_failed), Toast.LENGTH_LONG);
                closeProgressPrint();
                onPrintListener.onDone();
            }

            @Override
            public void onContinue() {
                printKitchen.setTypePrintNext(0);
                printKitchen.print(orderItemModelList, productModels, isLanPrinter, isOff, 4);
            }

            @Override
            public void onContinuePrintkitchen() {
                printKitchen.print(orderItemModelList, productModels, isLanPrinter, isOff, 4);
            }

            @Override
            public void onDoneDoNothing() {
                closeProgressPrint();
                onPrintListener.onDone();
            }
        });
        printKitchen.print(orderItemModelList, productModels, isLanPrinter, isOff, 4);
    }

    private void printBill() {
        PaymentActivity.this.printBill(true);
    }

    /**
     * isPaymentBill false prints a provisional bill. Its printed-action flag is 1 only when the
     * preference to show price and customer count is on. The payment method, paid amount and
     * change come from the fragment at this moment. The result comes back through onResultLan,
     * since this activity is the result listener.
     */
    private void printBill(boolean isPaymentBill) {
        showProgressPrint();
        progressView.start();

        PrintParamModel paramModel = new PrintParamModel();
        paramModel.setOrderModel(getOrderModel());
        paramModel.setActionPrinted((!isPaymentBill && SharedPreferenceManage.getInstance().getBoolean("show_price_and_number_of_customer_in_android")) ? 1 : 0);
        paramModel.setPaymentBill(isPaymentBill);
        paramModel.setOrderId(orderID);
        paramModel.setLocalId(mOrderLocalId);
        paramModel.setOnResultPrinterListener(PaymentActivity.this);
        paramModel.setActivity(PaymentActivity.this);
        FragmentPaymentOrder fragmentPaymentOrder = getFragmentPaymentOrder();
        paramModel.setMethodPayment(fragmentPaymentOrder.method_payment);
        paramModel.setCustomerPay(fragmentPaymentOrder.getCustomerPay());
        paramModel.setCustomerChange(fragmentPaymentOrder.getCustomerChange());
        paramModel.setLivePrint(1);
        paramModel.setSurchargePercent(surchargePercent);
        paramModel.setSurcharge(surchargePrice);
        paramModel.setDiscountPercent(discountPercent);
        paramModel.setDiscountPrice(discountPrice);
        paramModel.setDiscountReason(discountReason);
        paramModel.setTaxPercent(taxPercent);
        paramModel.setTaxPrice(taxPrice);
        paramModel.setTotalPriceGroupPlus(totalPriceGroupPlus);
        paramModel.setNote(note);
        paramModel.setCusname(cusName);
        paramModel.setCusPhone(cusPhone);
        paramModel.setStaffName(GetDataToCommunicate.getStaffName());
        paramModel.setFeeShip(feeShip);
        paramModel.setCloseActivity(true);
        paramModel.setModelPaymentTransfer(modelPaymentTransfer);
        paramModel.setFragmentPrintPaymentLayoutId(R.id.fragment_print_payment);
        paramModel.setFragmentPrintPaymentParentLayoutId(R.id.fragment_print_payment_parent);
        paramModel.setFragmentMainPrintLayoutId(R.id.fragment_print_payment);
        PrintController.print(0, paramModel, getSupportFragmentManager());
    }

    /**
     * Called only from removeFrgForLan in just-print mode, when printing fails. If the first
     * printer of list "0" is active and a reset script exists for its connection type, the dialog
     * offers a printer reset. Otherwise it offers Close. Both versions offer printer settings and
     * a reprint.
     */
    private void askForPrintFailed() {
        final List<PrinterModel> list = WorkWithDb.getInstance().getListPrinter("0");
        // The reset variant needs a script keyed by this printer's connection type. Without one,
        // the plain dialog further down is used.
        if (list != null && list.size() > 0 && list.get(0).getStatus() == 1
                && PrinterResetConstant.getInstance().getResetPrinterScript().containsKey(list.get(0).getType_connect())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this);
            builder.setCancelable(false);//prevent dismiss dialog outside
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return false;
                }
            });
            AlertDialog alertDialog = builder.setMessage(PaymentActivity.this.getResources().getString(R.string.message_error_print_bill))
                    .setPositiveButton(PaymentActivity.this.getResources().getString(R.string.title_activity_config_printer), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent in = SettingsActivityNew.getCallingIntentGoToSetting(getApplicationContext(), 12);
                            MyApp.getActivity().startActivity(in);
                            closeViewPrintPaymentOrTemp();
                        }
                    })
                    .setNeutralButton(PaymentActivity.this.getResources().getString(R.string.title_print_again), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reprints with isPaymentBill set to !isJustPrint, which is a
                            // non-payment bill here, because this dialog is shown only in
                            // just-print mode.
                            printBill(!isJustPrint);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.title_reset_printer), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs the reset with the printer's MAC, the script and the pause for
                            // its connection type, then reprints once the reset reports success. A
                            // failed reset leads to no further action from this dialog.
                            new ExecuteResetPrinter(MyApp.getAppContext(), new ExecuteResetPrinter.OnResultReset() {
                                @Override
                                public void onResetSuccess() {
                                    printBill(!isJustPrint);
                                }
                            }).execute(list.get(0).getMac(), PrinterResetConstant.getInstance().getResetPrinterScript().get(list.get(0).getType_connect()),
                                    PrinterResetConstant.getInstance().getSleepTimePrinter().get(list.get(0).getType_connect()));

                        }
                    })
                    .create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            return;
        }
        // Fallback dialog for printers with no reset script. Its negative button closes the print
        // view in just-print mode, or else continues the payment flow.
        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this);
        builder.setCancelable(false);//prevent dismiss dialog outside
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        AlertDialog alertDialog = builder.setMessage(PaymentActivity.this.getResources().getString(R.string.message_error_print_bill))
                .setPositiveButton(PaymentActivity.this.getResources().getString(R.string.title_activity_config_printer), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent in = SettingsActivityNew.getCallingIntentGoToSetting(MyApp.getActivity(), 12);
                        MyApp.getActivity().startActivity(in);
                        closeViewPrintPaymentOrTemp();
                    }
                })
                .setNeutralButton(PaymentActivity.this.getResources().getString(R.string.title_print_again), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        printBill(!isJustPrint);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeViewPrintPaymentOrTemp();
                    }
                })
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Entry point for bill print results. Any exception while handling the result becomes an error
     * toast, so the callback never throws back into the printer code.
     */
    @Override
    public void onResultLan(boolean successPrinter) {
        try {
            closeProgressPrint();
            removeFrgForLan(successPrinter);
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.customToast(getResources().getString(R.string.message_error_print), MyApp.getAppContext());
        }
    }

    /**
     * Acts only while this activity class is in front. In just-print mode success hides the print
     * view and failure opens the retry dialog. In payment mode the print view is always hidden,
     * then the kitchen switch for the payment type decides between printKitchen and an immediate
     * onDone.
     */
    public void removeFrgForLan(boolean print) {
        try {
            String classNameRunning = ApplicationTask.getActivityClassName();
            if (classNameRunning.equals(getClassNamePaymentCurrent())) {
                getApplicationContext().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE)
                        .getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", 1);
                if (isJustPrint) {
                    if (print) {
                        closeViewPrint();
                    } else {
                        askForPrintFailed();
                    }
                } else {
                    closeViewPrint();
                    if (typePayment.equalsIgnoreCase("QUICK")) {
                        boolean isPrintKitchenQuickPayment = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT_QUICK");
                        if (!isJustPrint) {
                            if (!isPrintKitchenQuickPayment) {
                                if (onPrintListener != null) {
                                    onPrintListener.onDone();
                                }
                            } else {
                                printKitchen();
                            }
                        }
                    } else {
                        boolean isPrintKitchenPayment = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT");
                        if (!isJustPrint) {
                            if (!isPrintKitchenPayment) {
                                if (onPrintListener != null) {
                                    onPrintListener.onDone();
                                }
                            } else {
                                printKitchen();
                            }
                        }
                    }
                    // Runs only in payment mode, after the kitchen step has started or onDone has
                    // been called.
                    progressView.stop();
                    numberPaperPrinter = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Given by FragmentPaymentOrder on each successful pay or owe, and called back when printing
     * is finished so the fragment can close out the order. It stays null until the first payment,
     * which is why most uses check it first.
     */
    FragmentPaymentOrder.OnPayment.OnPrintBillAndKitchen onPrintListener;
    @Override
    public void onClickPaymentOrOweSuccess(FragmentPaymentOrder.OnPayment.OnPrintBillAndKitchen onPrintBillAndKitchen) {
        onPrintListener = onPrintBillAndKitchen;
        printBillPayment();
    }

    /**
     * If the payment-print switch is on, the bill prints only when the first printer of list "0"
     * is active; otherwise the printer-setup notice is shown. If the switch is off, the kitchen
     * switch for the payment type decides between printKitchen and onDone. The cash drawer step
     * then runs on its own, whatever the printing path did.
     */
    public void printBillPayment(){
        List<PrinterModel> list = WorkWithDb.getInstance().getListPrinter("0");
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.payment")) {
            if (list != null && list.size() > 0 && list.get(0).getStatus() == 1) {
                isJustPrint = false;
                printBill();
            } else {
                notifyPrinterNotConfig();
            }
        } else {
            if (typePayment.equalsIgnoreCase("QUICK")) {
                boolean isPrintKitchenQuickPayment = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT_QUICK");
                if (!isPrintKitchenQuickPayment) {
                    if (onPrintListener != null) {
                        onPrintListener.onDone();
                    }
                } else {
                    printKitchen();
                }
            } else { //regular type
                boolean isPrintKitchenPayment = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT");
                if (!isPrintKitchenPayment) {
                    if (onPrintListener != null) {
                        onPrintListener.onDone();
                    }
                } else {
                    printKitchen();
                }
            }
        }
        // The drawer opens only when its switch is on and CashDrawerUtil accepts the fragment's
        // payment method. A failed open shows the same printer-setup notice, whose button calls
        // onDone.
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.drawer", false)) {
            boolean isOpenIfPayByCashOnly = CashDrawerUtil.isOpenCashDrawerWhenCashPay("" + getFragmentPaymentOrder().method_payment);
            if (isOpenIfPayByCashOnly) {
                CashDrawerUtil.openCashDrawerByDefaultPrinter(this, list, new CashDrawerUtil.OnCallBackCashDrawer() {
                    @Override
                    public void onFail() {
                        notifyPrinterNotConfig();
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        }
    }

    /**
     * Ends a failed print in the way the current mode needs: hide the view after a plain bill, or
     * continue the payment flow.
     */
    private void closeViewPrintPaymentOrTemp() {
        if (isJustPrint) {
            closeViewPrint();
        } else {
            if (onPrintListener != null) {
                onPrintListener.onDone();
            }
        }
    }

    /**
     * Closing the notice continues the payment flow through onDone, so a missing printer does not
     * block payment.
     */
    private void notifyPrinterNotConfig() {
        AttentionDialog.showAndSetupPrinterPayment(getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order),
                getResources().getString(R.string.message_setting_print_machine), new AttentionDialog.OnPrintConfigPrinterPayment() {
                    @Override
                    public void onClick() {
                        if (onPrintListener != null) {
                            onPrintListener.onDone();
                        }
                    }
                });
    }

    /**
     * An amount that has been set wins over its percentage; a zero amount falls back to total
     * times percent. Example: total 200000, surcharge amount 0 at 5% gives 10000, and discount
     * amount 15000 gives a base of 195000.
     */
    protected double getTotalForTax() {
        double surchargePrice, discountPrice;
        if (this.surchargePrice != 0) {
            surchargePrice = this.surchargePrice;
        } else {
            surchargePrice = (total * surchargePercent) / 100.0;
        }
        if (this.discountPrice != 0) {
            discountPrice = this.discountPrice;
        } else {
            discountPrice = (total * discountPercent) / 100.0;
        }
        return total + surchargePrice - discountPrice;
    }

    /**
     * Keeps the tax percent and scales the amount to the current base, e.g. 10% of 195000 gives
     * 19500.
     */
    void reCalTaxPrice() {
        taxPrice = (float) getTotalForTax() * (taxPercent / 100);
    }

    /**
     * Takes the same steps as the toolbar arrow before the default back handling: policy snapshot,
     * back marker and, for quick payment, the finish flag.
     */
    @Override
    public void onBackPressed() {
        pricePolicy = ChoosePriceUtils.getTypePrice();
        isResumeFromBackPress = true;
        if (isButtonQuickPayment) {
            SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", true);
        }
        super.onBackPressed();
    }

    /**
     * onStart runs each time the screen returns to the foreground and the intent keeps its extras.
     * So a true WRITE_OWE extra starts the debt flow on every start, not only on the first.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getIntent().getExtras().containsKey("vn.valbetia.servicehour.sell.WRITE_OWE")) {
            if (getIntent().getExtras().getBoolean("vn.valbetia.servicehour.sell.WRITE_OWE")) {
                onItemDebtClick();
            }
        }
    }

    /**
     * Clears the debt marker so a selection only assigns the customer. With no customer, the
     * search opens; otherwise the option dialog for the current customer opens.
     */
    private void showDialogCustomer() {
        isDebtClick = false;
        if (TextUtils.isEmpty(cusId) || customer == null) {
            showSelectCustomer();
        } else {
            showOptionDetailCustomer(customer);
        }
    }

    private void showSelectCustomer() {
        searchCustomerDialog.show(getSupportFragmentManager());
    }

    private void showOptionDetailCustomer(CustomerModel customerModel) {
        optionCustomerDialog.show(getSupportFragmentManager(), customerModel);
    }

    /**
     * Creates the search and option dialogs once. onCreate calls this before onStart, which may
     * already need the search dialog through onItemDebtClick.
     */
    private void setupDialogSearchCustomer() {
        searchCustomerDialog = new SearchCustomerDialog(1);
        // A quickly added customer is loaded by its new id and applied through the normal save
        // path, provided the record has a customer id.
        searchCustomerDialog.setOnQuickAddListener(new SearchCustomerDialog.OnQuickAddListener() {
            @Override
            public void onQuickAddSuccess(String newCustomerId) {
                customer = WorkWithDb.getInstance().getCustomerBySvId(newCustomerId);
                if (customer != null && !TextUtils.isEmpty(customer.getCustomerId())) {
                    onItemCustomerClickListner(customer.getCustomerId(), customer.getName(), customer.getNumberPhone());
                }
            }

            @Override
            public void onQuickAddFailure() {
                AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_add_new_customer), getResources().getString(R.string.attention_dialog_title_netword_name));
            }
        });
        searchCustomerDialog.setOnSearchCustomerListener(new SearchCustomerDialog.OnSearchCustomerListener() {
            @Override
            public void onSelectedCustomer(final CustomerModel customerModel) {
                customer = customerModel;
                if (!TextUtils.isEmpty(customer.getCustomerId())) {
                    cusId = customer.getCustomerId();
                    cusName = customer.getName();
                } else {
                    cusName = "";
                    cusId = "";
                }
                if (!cusName.equals("")) {
                    if (isDebtClick) {
                        setPaymentMethodByCustomer(customerModel.getPaymentMethod());
                        getFragmentPaymentOrder().onDebtClick(customerModel);
                        isDebtClick = false;
                    } else {
                        setPaymentMethodByCustomer(customerModel.getPaymentMethod());
                        onCustomerUpdateInformation(customerModel.getCustomerId(), customerModel.getName(), customerModel.getNumberPhone());
                    }
                }
            }
        });

        optionCustomerDialog = OptionCustomerDialog.newInstance();
        // Removing the customer clears the static customer fields, saves an empty customer to the
        // order and resets the wallet to 0. It then reopens the customer dialog, which now shows
        // the search since cusId is empty.
        optionCustomerDialog.setOnOptionCustomerListener(new OptionCustomerDialog.OnOptionCustomerListener() {
            @Override
            public void onRemoveCustomer() {
                customer = null;
                cusId = "";
                cusName = "";
                cusPhone = "";
                onCustomerUpdateInformation(cusId, cusName, cusPhone);
                getFragmentPaymentOrder().setSelectedWallet(0);
                showDialogCustomer();
            }
        });
    }

    /**
     * A payment method of 0 leaves the fragment's wallet choice unchanged.
     */
    private void setPaymentMethodByCustomer(int paymentMethod) {
        if (paymentMethod!=0) {
            getFragmentPaymentOrder().setSelectedWallet(paymentMethod);
        }
    }

    /**
     * Needs permission code "15". Prints a provisional bill in just-print mode, so its result only
     * hides the print view or offers a retry.
     */
    @Override
    public void onItemBillClickListner() {
        if (AskForPermission.ask(this, "15")) {
            isJustPrint = true;
            printBill(false);

        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
        }
    }

    /**
     * Zeroes every money field first so that calculateAllValue rebuilds them, since getShop adds
     * to taxPercent. In execute, each item is given the current price policy and repriced, its
     * version is increased and it is saved. The order total is then recomputed and sent.
     * executeDone recalculates, reinitialises the fragment and redraws.
     */
    private void refreshOrderItemPrice() {
        total = 0;
        surchargePercent = 0;
        surchargePrice = 0;
        discountPercent = 0;
        discountPrice = 0;
        taxPercent = 0;
        taxPrice = 0;
        feeShip = 0;
        if (order != null) {
            order.setTimeModified(GetDataToCommunicate.returnNow());
        }
        progressDialogCustom.show();
        ExecuteSyncOrderTask.executeOrderAnotherThread(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel orderModel) {
                // A missing order falls back to an empty server id for the item lookup.
                List<OrderItemModel> orderItemModels = WorkWithDb.getInstance().getAllOrderItemById(orderID, mOrderLocalId, orderModel != null ? orderModel.getOrderServerId() : "");
                if (orderItemModels != null && orderItemModels.size() > 0) {
                    for (OrderItemModel itemModel : orderItemModels) {
                        // update type price for order item
                        itemModel.setPrice_policy_id(ChoosePriceUtils.getTypePrice());
                        // Ordinary items get the final product price under the current policy plus
                        // their topping total. Items priced by a service price group are
                        // recalculated and saved by TimeServiceUtils.
                        if (!TimeServiceUtils.isGroupPriceObjectForService(itemModel.getTableGroupPriceObject())) {
                            float mPrice = (float) PriceCalculateUtils.getFinalPrice(PaymentActivity.this, itemModel.getProductServerId(), itemModel.getPrice())
                                    + (float) itemModel.getOrderToppingModel().getTotalToppingPrice();
                            itemModel.setPrice(mPrice);
                        } else {
                            TimeServiceUtils.calGroupPriceOrderItemAndUpdate(itemModel);
                        }
                        // The version is increased on each repricing before the item is saved.
                        itemModel.setVersionCode(itemModel.getVersionCode() + 1);
                        WorkWithDb.getInstance().updateModified(itemModel);
                    }
                }
                orderModel.setTotal(GetDataToCommunicate.returnOrderTotalFull(orderID, mOrderLocalId));
                GetDataToCommunicate.sendOrderToServer(orderModel);
                return true;
            }

            @Override
            public void executeDone(boolean isSuccess) {
                progressDialogCustom.dismiss();
                calculateAllValue();
                getFragmentPaymentOrder().initialize();
                reloadUI();
            }
        }, 30000);
    }

    /**
     * The fragment and the button row get the same values, fragment first, so both always show the
     * same figures.
     */
    private void reloadUI() {
        getFragmentPaymentOrder().setupUI(surchargePercent, surchargePrice, discountReason, discountPercent, discountPrice, taxPercent, taxPrice, totalPriceGroupPlus, note, feeShip, modelPaymentTransfer);
        setupUI(surchargePercent, surchargePrice, discountReason, discountPercent, discountPrice, taxPercent, taxPrice, totalPriceGroupPlus, note, feeShip, modelPaymentTransfer);
    }

    /**
     * Looks up the order by id or local id on each call. On success it stores the database id in
     * the static orderID, so later lookups use it.
     */
    private OrderModel getOrderModel() {
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderID, mOrderLocalId);
        if (orderModel != null) {
            PaymentActivity.orderID = orderModel.getId();
        }
        return orderModel;
    }

    /**
     * Fixed codes 0, -1, -2 and -3 map to built-in price labels. Any other code is treated as a
     * price-policy server id, so 7 looks up "7". If that lookup finds nothing, the generic
     * price-policy label stays.
     */
    private String getPricePolicyName() {
        String priceName = getResources().getString(R.string.price_policy);
        int typePrice = ChoosePriceUtils.getTypePrice();
        switch (typePrice) {
            case -2:
                priceName = getResources().getString(R.string.price_2);
                break;
            case -3:
                priceName = getResources().getString(R.string.price_3);
                break;
            case 0:
                priceName = getResources().getString(R.string.title_retail_price);
                break;
            case -1:
                priceName = getResources().getString(R.string.price_1);
                break;
            default:
                PricePolicyModel pricePolicyModel = WorkWithDb.getInstance().getPricePolicyByServerId(typePrice + "");
                if (pricePolicyModel != null) {
                    priceName = pricePolicyModel.getName();
                }
                break;
        }

        return priceName;
    }

    /**
     * After a new price policy is chosen, the button label is updated first and then every item is
     * repriced through refreshOrderItemPrice.
     */
    private void showChoosePriceDialog() {
        ChoosePriceProductDialog choosePriceProductDialog = new ChoosePriceProductDialog();
        choosePriceProductDialog.setmListener(new ChoosePriceProductDialog.OnChoosePriceListener() {
            @Override
            public void onChoosePriceSuccess() {
                stringResource.set(MENU_PRICE_POLICY, getPricePolicyName());
                refreshOrderItemPrice();

            }
        });
        choosePriceProductDialog.show(getSupportFragmentManager());
    }

    /**
     * hasPromotion is checked right after getAllPromotionActiveLocal returns. So the dialog opens
     * only if onGetSuccess ran before that call returned. The empty and failure callbacks only
     * show a toast.
     */
    private void showPromotionDialog() {
        hasPromotion = false;
        RepositoryPromotion.getInstance().getAllPromotionActiveLocal(new DataSourcePromotion.OnPromotionListener.OnGetPromotionAndSurcharge() {
            @Override
            public void onEmpty() {
                CustomToast.customToast(PaymentActivity.this.getResources().getString(R.string.label_no_promotion_available), PaymentActivity.this);
            }

            @Override
            public void onGetSuccess(List<PromotionModelView> promotionModelViews) {
                hasPromotion = true;
            }

            @Override
            public void onFailed(String message) {
                CustomToast.customToast(PaymentActivity.this.getResources().getString(R.string.label_no_promotion_available), PaymentActivity.this);
            }
        });
        if (!hasPromotion) {
            return;
        }
        PromotionSurchargeDialogFragment dialog = PromotionSurchargeDialogFragment.newInstance(getResources().getString(R.string.promotion));
        dialog.setListener(new PromotionSurchargeDialogFragment.OnListenerPromotion() {
            @Override
            public void onChangeSelectPromotion() {

            }

            // Promotion products are added as order items and marked as an item-list change.
            // Prices are refreshed even when the list is empty.
            @Override
            public void onGetListProductPromotion(List<ProductModel> productModels) {
                if (productModels.size() > 0) {
                    addPromotionProductToOrder(productModels);
                    isChangeOrderItemList = true;
                }
                refreshOrderItemPrice();
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog_promotion");
    }

    /**
     * Each promotion product becomes a new order item credited to the current staff member. The
     * first failed insert stops the loop, shows an error and returns false without updating the
     * order total. When all inserts succeed, the total is recomputed and the order is sent. The
     * catch dismisses the progress dialog if scheduling the task throws.
     */
    private void addPromotionProductToOrder(final List<ProductModel> productModels) {
        try {
            progressDialogCustom.show();
            ExecuteSyncOrderTask.executeOrderAnotherThread(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
                @Override
                public boolean execute(OrderModel orderModel) {
                    boolean isSuccess = true;
                    for (ProductModel productModel : productModels) {
                        OrderItemModel orderItemModel = new OrderItemModel();
                        TransferOrderItem.transferNewOrderItemFromPromotionProduct(orderItemModel, productModel, orderModel, GetDataToCommunicate.getStaffId(), GetDataToCommunicate.getStaffName());
                        boolean success = WorkWithDb.getInstance().insert(orderItemModel);
                        if (!success) {
                            isSuccess = false;
                            break;
                        }
                    }
                    if (!isSuccess) {
                        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.error));
                        return false;
                    } else {
                        orderModel.setTotal(GetDataToCommunicate.returnOrderTotalFull(orderID, mOrderLocalId));
                        GetDataToCommunicate.sendOrderToServer(orderModel);
                        return true;
                    }
                }

                @Override
                public void executeDone(boolean isSuccess) {
                    progressDialogCustom.dismiss();
                }
            }, 30000);
        } catch (Exception e) {
            e.printStackTrace();
            progressDialogCustom.dismiss();
        }
    }
}
