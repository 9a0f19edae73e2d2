/*
 * Runs a quick-order screen. Each new instance inserts an order row at once, and the product grid,
 * search field, search and barcode dialog, and generated or custom-price items all feed the item
 * list held by FragmentItemQuickPayment. Payment and print copy that list into the row's items.
 * The current order is tracked by the static orderID and mOrderLocalId, which getOrderModel
 * resolves again on every use, and the static cusId, cusName and cusPhone fields, which the
 * customer dialogs, setupCustomerForOrder and changePricePolicy keep in step with the row. Leaving
 * by back deletes the row, while a finished quick payment keeps it and restarts the screen with a
 * fresh order.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.ProductUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.ModelPaymentTransfer;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentNewActivity;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.view.activity.PaidOrderHistory.PaidOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.QuickPayment.OrderSettingQuickPaymentActivity;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.order.ParamOrderModel;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.OptionCustomerDialog;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.SearchCustomerDialog;
import vn.valbetia.servicehour.presentation.view.activity.search_food.SearchFoodDialog;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxConfigUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.adapter.ListMenuButtonAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.SearchProductAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.GenerateProductDialog;
import vn.valbetia.servicehour.presentation.view.dialog.SetCurrentPriceProductDialog;
import vn.valbetia.servicehour.presentation.view.dialog.dialog_event.DialogRefreshWhenFailed;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.presentation.view.fragment.CategoryQuickPaymentFragment;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentItemQuickPayment;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentOrderItem;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintOrder;
import vn.valbetia.servicehour.presentation.view.fragment.ProductQuickPaymentFragment;
import vn.valbetia.servicehour.service.PrintServiceCustom;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.BlueToothService;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.EncodeDecode;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.TaskOrderPassCode;
import vn.valbetia.servicehour.task.print.CashDrawerUtil;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintController;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintParamModel;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.DeleteOrderAdvance;

/**
 * Implements the callback interfaces of its adapter and fragments so they all call back here. Most
 * callbacks end in whatever fragment sits in fragment_quick_payment_order, cast to
 * FragmentItemQuickPayment, or in fragment_quick_payment_product, cast to
 * ProductQuickPaymentFragment.
 */
public class QuickCreateOrderActivity extends BaseActivity implements
        ListMenuButtonAdapter.ButtonMenuClickListener,
        CategoryQuickPaymentFragment.CategoryListListener,
        ProductQuickPaymentFragment.OnProductQuickPaymentClickListener,
        FragmentItemQuickPayment.OnButtonQuickPaymentClickListener,
        SearchProductAdapter.OnItemSearchClickListener,
        FragmentOrderItem.OnChangeQuantitySelectProduct,
        ProductQuickPaymentFragment.OnProductClick,
        ProductQuickPaymentFragment.OnSetCurrentPriceProductClick{
    public static final int MESSAGE_READ = 2;
    /**
     * The only msg.what value the two handlers react to: mhandler shows connection toasts and may
     * start printing, and handler stops the Bluetooth scan.
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_WRITE = 3;
    /**
     * Customer of the current order, kept as static strings that outlive this instance; an empty
     * string means no customer, and changePricePolicy reloads id and name from the order row on
     * each resume.
     */
    public static String cusId = "";
    public static String cusName = "";
    public static String cusPhone = "";
    /**
     * Price type read from ChoosePriceUtils when the screen is created; changePricePolicy compares
     * it with PaymentActivity.pricePolicy after a return from payment to decide whether products
     * must be reloaded.
     */
    public static volatile int pricePolicy = 0;
    /**
     * Rotation code from the launching intent: 1 locks portrait and any other value locks
     * landscape. startPaymentActivity passes it on unchanged.
     */
    protected int rotation;
    /**
     * Static, like mOrderLocalId, so it holds the order of the latest instance;
     * onSaveInstanceState saves both and onCreate uses them to find the same row after recreation.
     */
    public static long orderID;

    /**
     * Image that the CONNECTED branch of mhandler encodes as a base64 PNG and stores in
     * preferences before starting PrintServiceCustom.
     */
    public Bitmap bitmap;
    public static String mOrderLocalId;
    /**
     * Last item list that saveOrder wrote successfully; it holds the reference to the list passed
     * in, not a copy of it.
     */
    public static List<OrderItemModel> orderItemsStatic = new ArrayList<>();
    @BindView(R.id.btn_activity_quick_payment_check_internet_connection)
    Button btnNetwork;
    @BindView(R.id.edt_quick_payment_search_product)
    EditText edtInputKey;
    @BindView(R.id.re_ic_quick_payment_clear_edittext)
    RelativeLayout reClear;
    @BindView(R.id.tvQuitOrderPassCode)
    View tvQuitOrderPassCode;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    /*
     *  Header
     */
    public int widthMeasure;
    /**
     * Written to preferences as the print detail height when a Bluetooth printer reports it is
     * connected.
     */
    public int heightMeasure;
    /**
     * Portrait-only header views found in setupUI; in landscape they stay null, and every label
     * update checks isLandscape before touching btnCustomer.
     */
    Button btnCustomer;
    ImageButton btnMore;
    ImageView btnNew;
    ImageView ivArrowUpDown;
    NestedScrollView scrollViewQuickPayment;
    /**
     * Landscape-only scroll view that onCategoryClicked moves back to its start; it is null in
     * portrait, which onCategoryClicked checks.
     */
    NestedScrollView scrollviewListProductLand;
    /*
     *  Search Product
     */
    @BindView(R.id.rv_quick_payment_search_product)
    RecyclerView rvSearch;
    @BindView(R.id.iv_quick_payment_clear)
    ImageView ivClearEdt;
    private SearchProductAdapter searchProductAdapter;
    private CustomerModel customer;
    @BindView(R.id.ivBtn_custom_toolbar_quick_arrow_back)
    ImageButton toolbar;
    /**
     * Created in onCreate with mhandler, so the service's connection state messages reach mhandler
     * and not the public handler field.
     */
    private BlueToothService mBTService = null;
    /**
     * Public handler whose MESSAGE_STATE_CHANGE stops the Bluetooth scan; it is built right after
     * mBTService, which is given mhandler instead.
     */
    public Handler handler = null;
    public Map<Long, Float> mapSelectProductCount = new HashMap<>();
    /**
     * When true, onResume discards the order and closes the screen before any UI update; onCreate
     * sets it to false for each new instance.
     */
    volatile boolean isOrderEmpty = false;
    /*
     * Search Customer Dialog
     */
    SearchCustomerDialog searchCustomerDialog;
    OptionCustomerDialog optionCustomerDialog;
    SearchFoodDialog searchFoodDialog;
    /**
     * Set by setupUI to four columns in landscape or two in portrait, and replaced by a new
     * two-column grid for the search results on every keystroke.
     */
    private CustomGridLayoutManager customGridLayoutManager;
    private ListMenuButtonAdapter listMenuButtonAdapter;
    /**
     * Landscape toolbar labels; index 2 is the customer button, which is overwritten with the
     * customer's name or reset to the default customer label.
     */
    ArrayList<String> stringResources;
    public Handler mhandler;
    private ProgressDialog dialogLoading;
    /**
     * Request code for InputCodeOrderActivity; onActivityResult uses it to tell the passcode
     * result apart from code 101 and the search dialog's results.
     */
    static final int ORDER_PASS_CODE_REQUEST = 113;
    /*
        Toolbar
     */
    @BindView(R.id.iv_quick_payment_close)
    ImageView ivCloseNavigation;

    /**
     * A fresh creation inserts a new order row and points the static ids at it. A recreation
     * keeps the row saved in its state. The back paths
     * delete that row again. Payment and print fill it with the items from
     * FragmentItemQuickPayment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_payment);
        ButterKnife.bind(this);
        // Snapshot of the active price type, later compared in changePricePolicy after a back
        // press from PaymentActivity.
        pricePolicy = ChoosePriceUtils.getTypePrice();

        findViewById(R.id.toolbar).setVisibility(View.GONE);
        // The launching intent must carry extras with rotationCode; newScreen and createNewOrder
        // put it from GetDataToCommunicate.returnRotationCode when they start a new instance.
        rotation = getIntent().getExtras().getInt("rotationCode");
        if (rotation == 1) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // create first order
        OrderModel orderModel = new OrderModel();
        // The fresh model gets the logged-in user as both user and cashier from the login
        // preferences, and a local id from TaskRandomIdUnique; getOrderByIdOrLocalId can later
        // find the row by this local id or its database id.
        orderModel.setTimeModified(GetDataToCommunicate.returnNow());
        orderModel.setStatus(1);
        orderModel.setIsChecked(0);
        orderModel.setLocalId(TaskRandomIdUnique.getStringOrderLocalId());
        orderModel.setPersonQuantity(1);
        orderModel.setType(2);
        orderModel.setShop_server_id(
                SharedPreferenceManage.getInstance()
                        .getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
        orderModel.setUsername(
                SharedPreferenceManage.getInstance()
                        .getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
        orderModel.setUserid(SharedPreferenceManage.getInstance()
                .getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        orderModel.setCashier(SharedPreferenceManage.getInstance()
                .getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
        orderModel.setCashier_id(SharedPreferenceManage.getInstance()
                .getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        // On recreation the saved id and local id locate the existing row; the fresh model is
        // inserted only when there is no saved state or that lookup returns null, so a rotation
        // reuses the row instead of inserting a second one.
        OrderModel restoredOrder = savedInstanceState == null ? null
                : WorkWithDb.getInstance().getOrderByIdOrLocalId(savedInstanceState.getLong("orderID"),
                savedInstanceState.getString("mOrderLocalId"));
        if (restoredOrder != null) orderModel = restoredOrder;
        else WorkWithDb.getInstance().insert(orderModel);
        // cusName is static and may still hold an earlier instance's customer; clearing it lets
        // onResume and changePricePolicy load the name from this row.
        cusName = "";
        // keep id of the created order
        orderID = orderModel.getId();
        mOrderLocalId = orderModel.getLocalId();
        isOrderEmpty = false;
        /*
         * Setup UI.
         */
        setupUI();
        /*
         * Setup fragments
         */
        setupFragments(savedInstanceState);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        });
        edtInputKey.setText("");
        edtInputKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence keySearch, int start, int before, int count) {
                // Each keystroke builds a new two-column grid and a new adapter from a fresh
                // product search. When the search throws, the list stays empty and the clear icon
                // is not made visible.
                customGridLayoutManager = new CustomGridLayoutManager(2);
                rvSearch.setLayoutManager(customGridLayoutManager);
                List<ProductModel> data = new ArrayList<>();
                try {
                    data = ProductUseCase.searchProduct(getDatabaseHelper().getProductDao(), keySearch.toString());
                    ivClearEdt.setVisibility(View.VISIBLE);
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                searchProductAdapter = new SearchProductAdapter(getApplicationContext(), data);
                searchProductAdapter.setOnItemSearchClickListener(QuickCreateOrderActivity.this);
                rvSearch.setAdapter(searchProductAdapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // mhandler must exist before BlueToothService is built, because the service is handed the
        // field's current value at construction.
        setHandler();
        mBTService = new BlueToothService(this, mhandler);
        processHandlerMessage();
        /*
         * Setup dialog
         */
        setupDialogSearchCustomer();

        /*
         * Setup dialog search food
         */
        setUpDialogSearchFood();

        /*
         * Open customer search when no customer is selected and the setting asks for it
         */
        if (customer == null
                && SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.PAYMENT_BEFORE", false))
            showSelectCustomer();
        // Tapping the passcode label opens InputCodeOrderActivity again; its result is handled
        // under ORDER_PASS_CODE_REQUEST in onActivityResult.
        tvQuitOrderPassCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(InputCodeOrderActivity.getCallingIntent(QuickCreateOrderActivity.this),
                        ORDER_PASS_CODE_REQUEST);
            }
        });
        setupDialogProgressPrint();
    }

    /*
        1. setup fragment product
     */
    private void setupFragments(Bundle savedInstanceState) {
        // On recreation the FragmentManager restores the product fragment, so it is added only on
        // a fresh start, with -1L as its category id and both listeners set through setters. The
        // order fragment in fragment_quick_payment_order is not added here.
        if (savedInstanceState == null) {
            ProductQuickPaymentFragment productQuickPaymentFragment =
                    ProductQuickPaymentFragment.newInstance(-1L);
            productQuickPaymentFragment.setOnProductClickListener(QuickCreateOrderActivity.this);
            productQuickPaymentFragment.setOnSetCurrentPriceProductClickListener(QuickCreateOrderActivity.this);
            addFragment(R.id.fragment_quick_payment_product, productQuickPaymentFragment);
        }
    }

    /**
     * Builds only the header for the current orientation: landscape gets the horizontal button
     * list, and portrait gets the separate customer, more and new buttons plus the scroll toggle.
     */
    private void setupUI() {
        if (isLandscape) {
            /*
             *  Header
             */
            scrollviewListProductLand = findViewById(R.id.scrollview_list_product_land);
            // custom grid layout
            customGridLayoutManager = new CustomGridLayoutManager(4);

            RecyclerView rvCustomToolBar = findViewById(R.id.rv_custome_toolbar_quick);
            rvCustomToolBar.setLayoutManager(new HorizontalLayoutManager(this));

            // The seven labels are in the order that onButtonMenuClickListener switches on,
            // positions 0 to 6, and colorResources is matched to them by index.
            stringResources = new ArrayList<>();
            ArrayList<Integer> colorResources = new ArrayList<>();

            stringResources.add(getResources().getString(R.string.menu_create_new_order));
            stringResources.add(getResources().getString(R.string.title_activity_print_order));
            stringResources.add(getResources().getString(R.string.customer));
            stringResources.add(getResources().getString(R.string.menu_search));
            stringResources.add(getResources().getString(R.string.title_history_order));
            stringResources.add(getResources().getString(R.string.title_settings));
            stringResources.add(getResources().getString(R.string.title_product_photo_setting));

            //adding colors
            colorResources.add(Color.parseColor("#FF9800"));
            colorResources.add(Color.parseColor("#E91E63"));
            colorResources.add(Color.parseColor("#3F51B5"));
            colorResources.add(Color.parseColor("#61bd6d"));
            colorResources.add(Color.parseColor("#2196F3"));
            colorResources.add(Color.parseColor("#9C27B0"));
            colorResources.add(Color.parseColor("#bf8570"));

            listMenuButtonAdapter = new ListMenuButtonAdapter(this, stringResources, colorResources);

            listMenuButtonAdapter.setBoolQuick(true);
            listMenuButtonAdapter.setButtonMenuClickListener(this);

            // recycleview normal menu button
            rvCustomToolBar.setAdapter(listMenuButtonAdapter);
        }
        if (!isLandscape) {
            customGridLayoutManager = new CustomGridLayoutManager(2);
            /*
             *  Header
             */
            btnCustomer = findViewById(R.id.btn_custom_toolbar_quick_customer);
            btnMore = findViewById(R.id.iv_custom_toolbar_quick_more);
            btnNew = findViewById(R.id.btn_custom_toolbar_quick_create_new);

            ivArrowUpDown = findViewById(R.id.iv_activity_quick_payment_updown);

            scrollViewQuickPayment = findViewById(R.id.scrollview_create_order);

            // Cuộn xuống dưới

            scrollViewQuickPayment.post(new Runnable() {
                @Override
                public void run() {
                    scrollViewQuickPayment.smoothScrollTo(0, scrollViewQuickPayment.getBottom());
                }
            });

            ivArrowUpDown.setImageResource(R.drawable.ic_double_arrow_up_64px);

            ivArrowUpDown.setOnClickListener(new View.OnClickListener() {
                // Toggle state lives in the anonymous listener: true means the view was last sent
                // to the bottom, so the next tap scrolls to y 0 and shows the down arrow, and the
                // tap after that goes back to the bottom.
                boolean up = true;

                @Override
                public void onClick(View v) {

                    if (!up) {
                        scrollViewQuickPayment.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollViewQuickPayment.smoothScrollTo(0, scrollViewQuickPayment.getBottom());
                            }
                        });

                        ivArrowUpDown.setImageResource(R.drawable.ic_double_arrow_up_64px);
                        up = true;

                    } else {
                        scrollViewQuickPayment.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollViewQuickPayment.smoothScrollTo(scrollViewQuickPayment.getTop(), 0);
                            }
                        });

                        ivArrowUpDown.setImageResource(R.drawable.ic_double_arrow_down_64px);
                        up = false;

                    }
                }
            });
            btnNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createNewOrder();
                }
            });

            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu(v);
                }
            });

            // Opens the search dialog when no customer is chosen, otherwise the options dialog for
            // the chosen customer; landscape position 2 follows the same rule.
            btnCustomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customer == null) {
                        showSelectCustomer();
                    } else {
                        showOptionDetailCustomer(customer);
                    }
                }
            });

        }
    }

    /**
     * Three outcomes from two settings and the account check. Ordering by code switched off, or an
     * account without a passcode, hides the quit label. With both on, the show-screen setting
     * (default true) also writes the account name and opens InputCodeOrderActivity; without it the
     * label is only shown. onResume calls this on every resume.
     */
    private void setAllowOrderByCode() {
        boolean allowOrderByCode = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.ALLOW_ORDER_BY_CODE", false);
        boolean isShowScreenInputPassCode = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.passcode.IS_SHOW_SCREEN_INPUT_PASSCODE", true);
        if (allowOrderByCode) {
            boolean record = TaskOrderPassCode.isAccountLoginHasPassCode(this);
            if (isShowScreenInputPassCode && record) {
                tvAccountName.setText(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
                tvQuitOrderPassCode.setVisibility(View.VISIBLE);
                startActivityForResult(InputCodeOrderActivity.getCallingIntent(this),
                        ORDER_PASS_CODE_REQUEST);
            } else if (record) {
                tvQuitOrderPassCode.setVisibility(View.VISIBLE);
            } else {
                tvQuitOrderPassCode.setVisibility(View.GONE);
            }
        } else {
            tvQuitOrderPassCode.setVisibility(View.GONE);
        }
    }

    /*
        Custom list button toolbar callback
     */
    @Override
    public void onButtonMenuClickListener(int position) {
        // Custom list button toolbar callback
        switch (position) {
            case 0:
                createNewOrder();
                break;

            case 1:
                print();
                break;

            case 2:
                if (customer == null) {
                    showSelectCustomer();
                } else {
                    showOptionDetailCustomer(customer);
                }
                break;
            case 3:
                /*
                * Search product
                 */
                if (searchFoodDialog != null && !searchFoodDialog.isAdded()) {
                    searchFoodDialog.show(getSupportFragmentManager());
                }
                break;
            case 4:
                // Order history needs permission "16" from AskForPermission; without it an
                // attention dialog reports that permission is missing.
                if (AskForPermission.ask(QuickCreateOrderActivity.this, "16")) {
                    startActivity(PaidOrderActivity.getCallingIntent(QuickCreateOrderActivity.this));
                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                }
                break;
            case 5:
                startActivity(OrderSettingQuickPaymentActivity.getCallingIntent(QuickCreateOrderActivity.this));
                break;
            case 6:
                startActivity(ProductPhotoSettingActivity.getCallingIntent(QuickCreateOrderActivity.this));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A set isOrderEmpty flag deletes the order and closes the screen before any label or
        // price work.
        if (isOrderEmpty) {
            onBack();
            return;
        }
        tvAccountName.setText(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
        // changePricePolicy runs first because it reloads cusName and customer from the row; the
        // name block below then updates the same label again when a name exists.
        changePricePolicy();
        OrderModel orderModel = getOrderModel();
        cusName = orderModel.getCustomer_name() == null ? "" : orderModel.getCustomer_name();
        if (!cusName.equals("")) {
            if (!isLandscape) {
                btnCustomer.setText(cusName);
                btnCustomer.setText(cusName);
            } else {
                stringResources.set(2, cusName);
                listMenuButtonAdapter.notifyDataSetChanged();
            }
        }
        // Last step, so the passcode screen opens over a screen whose customer label and prices
        // are already set.
        setAllowOrderByCode();
    }

    /**
     * Aligns the static customer fields and the customer label with the order row, then picks the
     * price type. After a back press from PaymentActivity, products reload only if the price type
     * or the item list changed there, and both flags are cleared. Otherwise the customer's price
     * policy id comes first, then a nonzero customer price plan, and with neither the first
     * nonzero price_policy_id among the saved items, or 0. Each ChoosePriceUtils setter that
     * returns true triggers refreshPriceProduct.
     */
    private void changePricePolicy() {
        boolean setTypePriceCus = true;
        OrderModel orderModel = getOrderModel();
        if (orderModel != null) {
            cusName = orderModel.getCustomer_name() == null ? "" : orderModel.getCustomer_name();
            cusId = orderModel.getCustomer_id() == null ? "" : orderModel.getCustomer_id();

        }
        // When the row is missing, cusId keeps its earlier static value and the customer is looked
        // up with that.
        customer = WorkWithDb.getInstance().getCustomerBySvId(cusId);

        if (!cusName.equals("")) {
            if (!isLandscape) {
                btnCustomer.setText(cusName);
            } else {
                stringResources.set(2, cusName);
                listMenuButtonAdapter.notifyDataSetChanged();
            }
        } else {
            if (!isLandscape) {
                btnCustomer.setText(getResources().getString(R.string.customer));
            } else {
                stringResources.set(2, getResources().getString(R.string.customer));
                listMenuButtonAdapter.notifyDataSetChanged();
            }
        }
        if (PaymentActivity.isResumeFromBackPress) {
            if (pricePolicy != PaymentActivity.pricePolicy || PaymentActivity.isChangeOrderItemList)
                refreshPriceProduct();
            PaymentActivity.isResumeFromBackPress = false;
            PaymentActivity.isChangeOrderItemList = false;
        } else {
            if (customer != null) {
                if (!TextUtils.isEmpty(customer.getPricePolicyId())) {
                    // A non-empty policy id decides alone here: even when setTypePrice returns
                    // false, the price plan branch is not tried.
                    if (ChoosePriceUtils.setTypePrice(GetDataToCommunicate.parseStringToIntDefaultZero(customer.getPricePolicyId())))
                        refreshPriceProduct();
                } else {
                    if (customer.getPrice() != 0) {
                        if (ChoosePriceUtils.setTypePlan(customer.getPrice()))
                            refreshPriceProduct();
                    } else {
                        setTypePriceCus = false;
                    }
                }
            } else {
                setTypePriceCus = false;
            }
            if (!setTypePriceCus) {
                // Example: saved items with policy ids 0, 3 and 5 give type 3, because the loop
                // stops at the first nonzero value; an order with no items, or only zeros, gives
                // 0.
                int type = 0;
                List<OrderItemModel> list = WorkWithDb.getInstance().getAllOrderItemById(orderID,
                        mOrderLocalId, "");
                if (list != null) {
                    for (OrderItemModel orderItemModel : list) {
                        if (orderItemModel != null) {
                            type = orderItemModel.getPrice_policy_id();
                            if (type != 0) {
                                break;
                            }
                        }
                    }
                }
                if (ChoosePriceUtils.setTypePrice(type))
                    refreshPriceProduct();
            }
        }
    }

    /**
     * Looks the row up by database id or local id and copies the found id back into orderID, so a
     * row found only by its local id also fixes orderID for later calls. Returns null when the row
     * is gone; createNewOrder, print, the quick-add callback and the passcode result check for
     * that.
     */
    private OrderModel getOrderModel() {
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderID, mOrderLocalId);
        if (orderModel != null) {
            orderID = orderModel.getId();
        }
        return orderModel;
    }

    /*
     * Setup Handler
     */
    private void processHandlerMessage() {
        // Reacts only to MESSAGE_STATE_CHANGE, stopping the Bluetooth scan; arg1 is not read here.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case MESSAGE_STATE_CHANGE:
                        mBTService.StopScan();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /*
     * Handler for printer connection state
     */
    private void setHandler() {
        // A Handler built without a looper argument binds to the creating thread, the main thread
        // in onCreate, so these toasts and the service start run on the UI thread.
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 carries the BlueToothService state; a lost connection shows its toast only
                // when arg2 is -1.
                if (msg.what == MESSAGE_STATE_CHANGE) {
                    switch (msg.arg1) {
                        case BlueToothService.CONNECTION_LOST:
                            if (msg.arg2 == -1) {
                                CustomToast.customToast(QuickCreateOrderActivity.this,
                                        getResources().getString(R.string.message_close_connect), Toast.LENGTH_LONG);
                            }
                            break;
                        case BlueToothService.CONNECT_FAILED:
                            CustomToast.customToast(QuickCreateOrderActivity.this,
                                    getResources().getString(R.string.message_error_connection), Toast.LENGTH_LONG);
                            break;
                        case BlueToothService.CONNECTED: {
                            CustomToast.customToast(QuickCreateOrderActivity.this,
                                    getResources().getString(R.string.message_success_connection), Toast.LENGTH_LONG);
                            // On connect, the print height, printer value 0 and the bitmap as a
                            // base64 PNG at quality 100 go to preferences, and then
                            // PrintServiceCustom starts with an intent that carries no extras.
                            SharedPreferenceManage.getInstance()
                                    .putInt("vn.valbetia.servicehour.print.detail.height", heightMeasure);
                            SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.print.PRINTER", 0);
                            String encodedBitmap = EncodeDecode.encodeToBase64(bitmap, Bitmap.CompressFormat.PNG, 100);
                            SharedPreferenceManage.getInstance()
                                    .putString("vn.valbetia.servicehour.print.detail.bitmap", encodedBitmap);
                            Intent printIntent = new Intent(QuickCreateOrderActivity.this, PrintServiceCustom.class);
                            startService(printIntent);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.quick.pay.flag.finish", false);
        // When offline, the network button only gets its listener here and its visibility is left
        // as it was; when online, the button is hidden.
        boolean internet = CheckingInternet.checkingInternet(this);
        if (!internet) {
            btnNetwork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean lightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
                    SimpleDialog.Builder builder = new SimpleDialog.Builder(lightTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
                        @Override
                        public void onNegativeActionClicked(DialogFragment fragment) {
                            // The negative action opens the mobile network settings and the
                            // positive one the Wi-Fi settings, each by explicit package and class
                            // name, so startActivity needs those components on the device.
                            Intent mobileNetworkIntent = new Intent(Intent.ACTION_MAIN);
                            mobileNetworkIntent.setClassName("com.android.phone", "com.android.phone.NetworkSetting");
                            startActivity(mobileNetworkIntent);
                            super.onNegativeActionClicked(fragment);
                        }

                        @Override
                        public void onPositiveActionClicked(DialogFragment fragment) {
                            Intent wifiNetworkIntent = new Intent(Intent.ACTION_MAIN);
                            wifiNetworkIntent.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                            startActivity(wifiNetworkIntent);
                            super.onPositiveActionClicked(fragment);
                        }
                    };
                    builder.message(getResources().getString(R.string.message_transfer_to_network_screen))
                            .title(getResources().getString(R.string.error_connection))
                            .positiveAction(getResources().getString(R.string.wifi))
                            .negativeAction(getResources().getString(R.string.mobile_network));

                    DialogFragment fragment = DialogFragment.newInstance(builder);
                    fragment.show(getSupportFragmentManager(), null);
                }
            });

        } else {
            btnNetwork.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the keys onCreate reads back to find the same order row after the activity
        // is recreated.
        super.onSaveInstanceState(outState);
        outState.putLong("orderID", orderID);
        outState.putString("mOrderLocalId", mOrderLocalId);
    }

    /**
     * Category click listener
     */
    @Override
    public void onCategoryClicked(CategoryModel category) {
        // scroll left to right
        if (scrollviewListProductLand != null && isLandscape) {
            // Posted to the scroll view's queue so the landscape product list returns to its start
            // after the tap has been handled.
            scrollviewListProductLand.post(new Runnable() {
                @Override
                public void run() {
                    scrollviewListProductLand.scrollTo(scrollviewListProductLand.getTop(), 0);
                }
            });
        }
        // A new fragment instance is built for each category, and its listeners must be set again
        // because they are passed through setters, not arguments.
        ProductQuickPaymentFragment productQuickPaymentFragment =
                ProductQuickPaymentFragment.newInstance(category.getId());
        productQuickPaymentFragment.setOnProductClickListener(this);
        productQuickPaymentFragment.setOnSetCurrentPriceProductClickListener(this);
        replaceFragment(R.id.fragment_quick_payment_product, productQuickPaymentFragment);
    }

    /**
     * Quick payment product click listener
     */
    @Override
    public void onItemProductClickListener(ProductModel model) {
        fillProduct(model);
    }

    @Override
    public void onItemComboClickListener(ProductModel mainModel,
                                         List<ProductModel> listItemCombo) {
        // A combo parent and its child products go to the order fragment together; saveOrder later
        // multiplies each child's quantity by the parent's.
        fillProductCombo(mainModel, listItemCombo);
    }

    @Override
    public void onItemPassListProductPromotion(List<ProductModel> listProductModels) {
        fillListProducts(listProductModels);
    }

    /**
     * Quick payment note click listener
     */
    @Override
    public void onItemProductNoteClickListener(ProductModel model, String note,
                                               Double price, OrderToppingModel topping) {
        ((FragmentItemQuickPayment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_quick_payment_order))
                .fillDataWithNote(model, note, price, topping);
    }

    /**
     * Payment's click listener
     */
    @Override
    public void onButtonQuickPaymentClickListener(final List<OrderItemModel> orderItems, final String id, final String name) {
        // Payment waits for a shift: paymentAction runs only from the onSelected callback, and the
        // chosen shift local id is stored on the order by saveOrder.
        ShiftUtils.onSelectShift((AppCompatActivity) QuickCreateOrderActivity.this, new OnSelectShift() {
            @Override
            public void onSelected(String shiftLocalId) {
                paymentAction(orderItems, id, name, shiftLocalId);
            }
        });
    }

    /**
     * Search product item click listener change custom listener
     */
    @Override
    public void onItemProductClicked(ProductModel model) {
        ((FragmentItemQuickPayment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_quick_payment_order))
                .fillData(model);
    }

    /**
     * The three quantity callbacks cast whatever sits in the product container to
     * ProductQuickPaymentFragment: the first passes no count, the second a count, and
     * setQuantitySelectProduct calls setNewQuantitySelectProduct.
     */
    @Override
    public void changeQuantitySelectProduct(Long idProduct, boolean isChangeData) {
        ((ProductQuickPaymentFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_quick_payment_product))
                .changeQuantitySelectProduct(idProduct.longValue(), isChangeData);
    }

    @Override
    public void changeQuantitySelectProduct(Long idProduct, float count, boolean isChangeData) {
        ((ProductQuickPaymentFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_quick_payment_product))
                .changeQuantitySelectProduct(idProduct.longValue(), count, isChangeData);
    }

    @Override
    public void setQuantitySelectProduct(Long idProduct, float isChangeCount, boolean isChangeData) {
        ((ProductQuickPaymentFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_quick_payment_product))
                .setNewQuantitySelectProduct(idProduct, isChangeCount, isChangeData);
    }

    /**
     * Rebuilds the product list for the category whose server id is "1" after a price type change,
     * then calls onChoosePriceSuccess on the order fragment when one is present. getCateByServerId
     * must return a category, since getId is called on it directly.
     */
    @Override
    public void refreshPriceProduct() {
        CategoryModel categoryModelSelect = WorkWithDb.getInstance().getCateByServerId("1");
        ProductQuickPaymentFragment productQuickPaymentFragment =
                ProductQuickPaymentFragment.newInstance(categoryModelSelect.getId());
        productQuickPaymentFragment.setOnProductClickListener(this);
        productQuickPaymentFragment.setOnSetCurrentPriceProductClickListener(this);

        replaceFragment(R.id.fragment_quick_payment_product, productQuickPaymentFragment);
        FragmentItemQuickPayment productQuickPaymentFragment1 = (
                FragmentItemQuickPayment) getSupportFragmentManager().findFragmentById(R.id.fragment_quick_payment_order);
        if (productQuickPaymentFragment1 != null) productQuickPaymentFragment1.onChoosePriceSuccess();
    }

    /**
     * Hands the order to PaymentNewActivity by id and local id, together with the static customer
     * fields, the rotation code, the "QUICK" payment type and the staff from GetDataToCommunicate.
     */
    protected void startPaymentActivity() {
        Intent i = PaymentNewActivity.getCallingIntent(this);
        i.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", mOrderLocalId);
        i.putExtra("orderID", orderID);
        i.putExtra("vn.valbetia.servicehour.customer.id", cusId);
        i.putExtra("vn.valbetia.servicehour.customer.name", cusName);
        i.putExtra("vn.valbetia.servicehour.view.rotation.code", rotation);
        i.putExtra("vn.valbetia.servicehour.switch.print.TYPE_PAYMENT", "QUICK");
        i.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_ID", GetDataToCommunicate.getStaffId());
        i.putExtra("vn.valbetia.servicehour.order.EXTRA_STAFF_NAME", GetDataToCommunicate.getStaffName());
        startActivity(i);
    }

    /**
     * Saves the items first and stops when saveOrder fails. With the quick-payment setting off,
     * payment continues in PaymentNewActivity; with it on, OrderUtils.quickPaymentOrder settles
     * the order here, and only on success may the drawer open and the bill print. Both successful
     * ends of the on branch finish this screen through newScreen, while a failed quick payment
     * leaves the screen as it is.
     */
    private void paymentAction(List<OrderItemModel> orderItems, String udid, String name, String localId) {
        if (saveOrder(orderItems, udid, name, localId)) {
            boolean quickPaymentOrder = SharedPreferenceManage.getInstance()
                    .getBoolean("vn.valbetia.servicehour.order.QUICK_PAYMENT_ORDER_SCREEN", false);
            if (!quickPaymentOrder) {
                startPaymentActivity();
            } else {
                OrderModel orderModel = getOrderModel();
                ParamOrderModel paramOrderModel = new ParamOrderModel();
                paramOrderModel.setOrderModel(orderModel);
                boolean success = OrderUtils.quickPaymentOrder(paramOrderModel);
                if (success) {
                    boolean openCashDrawer = SharedPreferenceManage.getInstance()
                            .getBoolean("vn.valbetia.servicehour.switch.drawer", false);
                    if (openCashDrawer) {
                        // Both drawer callbacks are empty, so the flow continues the same way
                        // whether or not the drawer opens.
                        CashDrawerUtil.openCashDrawerByDefaultPrinter(this, WorkWithDb.getInstance().getListPrinter("0"),
                                new CashDrawerUtil.OnCallBackCashDrawer() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                    }
                    boolean openPrintBill = SharedPreferenceManage.getInstance()
                            .getBoolean("vn.valbetia.servicehour.switch.print.payment");
                    // Without bill printing the next order starts at once; with it, newScreen
                    // waits for the printer callback or the dialog's close button.
                    if (!openPrintBill) {
                        newScreen();
                    } else {
                        showProgressPrint();
                        PrintParamModel paramModel = new PrintParamModel();
                        paramModel.setActionPrinted(SharedPreferenceManage.getInstance()
                                .getBoolean("show_price_and_number_of_customer_in_android") ? 1 : 0);
                        paramModel.setPaymentBill(true);
                        paramModel.setOnResultPrinterListener(new FragmentPrintOrder.OnResultPrinterListener() {
                            @Override
                            public void onResultLan(boolean isSuccess) {
                                closeProgressPrint();
                                removeFrg();
                                newScreen();
                            }
                        });
                        paramModel.setOrderId(orderID);
                        paramModel.setLocalId(mOrderLocalId);
                        paramModel.setActivity(QuickCreateOrderActivity.this);
                        paramModel.setFragmentPrintPaymentLayoutId(R.id.fragment_print_quick_payment);
                        paramModel.setFragmentPrintPaymentParentLayoutId(R.id.fragment_print_quick_payment);
                        paramModel.setFragmentMainPrintLayoutId(R.id.fragment_print);
                        paramModel.setLivePrint(1);
                        paramModel.setOrderModel(orderModel);
                        paramModel.setMethodPayment(orderModel.getMethod_payment());
                        paramModel.setCustomerPay("");
                        paramModel.setCustomerChange("");
                        paramModel.setLivePrint(1);
                        paramModel.setSurchargePercent(orderModel.getSurcharge_percent());
                        // The larger of surcharge_price and surcharge is printed; for example 5000
                        // and 0 print 5000, and equal values print surcharge.
                        paramModel.setSurcharge(orderModel.getSurcharge_price() > orderModel.getSurcharge() ? orderModel.getSurcharge_price() : orderModel.getSurcharge());
                        paramModel.setDiscountPercent(orderModel.getDiscount_percent());
                        paramModel.setDiscountPrice(orderModel.getDiscount_price());
                        paramModel.setDiscountReason(orderModel.getDiscount_reason());
                        paramModel.setTaxPercent(orderModel.getTax_percent());
                        paramModel.setTaxPrice(orderModel.getTax_price());
                        paramModel.setTotalPriceGroupPlus(GetDataToCommunicate.parseStringToDouble(orderModel.getTablegroup_price()));

                        paramModel.setNote(orderModel.getNote());
                        paramModel.setCusname(orderModel.getCustomer_name());
                        paramModel.setCusPhone(orderModel.getCustomer_phone_number());
                        paramModel.setStaffName(orderModel.getStaffNamePrint());
                        paramModel.setFeeShip((float) orderModel.getShipping_price());

                        ModelPaymentTransfer modelPaymentTransfer = new ModelPaymentTransfer();
                        // Tax lines are parsed from the order's memo_1 field by TaxConfigUtils and
                        // reach the printer through a ModelPaymentTransfer.
                        modelPaymentTransfer.setListTaxModel(TaxConfigUtils.parseJsonToListTaxApply(orderModel.getMemo_1()));
                        paramModel.setModelPaymentTransfer(modelPaymentTransfer);

                        int type = 0;
                        PrintController.print(type, paramModel, getSupportFragmentManager());
                    }
                }
            }
        }
    }

    /**
     * Builds the printing dialog once in onCreate. Outside touches don't cancel it and the back
     * key is consumed, so only its Close button or the print callback ends the flow. Close removes
     * the print fragment and starts a new order, like a finished print.
     */
    private void setupDialogProgressPrint() {
        dialogLoading = new ProgressDialog(this);
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed whenever it reaches this listener; onBackPressed runs only if
                // the dialog reports that it is not showing.
                if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
                    if (!dialogLoading.isShowing()) onBackPressed();
                    return true;
                }
                return false;
            }
        });

        dialogLoading.setTitle(getResources().getString(R.string.dialog_printing));
        dialogLoading.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.close)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeFrg();
                        newScreen();
                    }
                });
    }

    private void showProgressPrint() {
        if (!dialogLoading.isShowing()) {
            // BadTokenException is caught for a window that is no longer valid, so showing or
            // closing the dialog late does not crash the screen.
            try {
                dialogLoading.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    private void closeProgressPrint() {
        if (dialogLoading.isShowing()) {
            try {
                dialogLoading.dismiss();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the print container and removes the print fragment only when it is added, so a second
     * call just hides the container again.
     */
    public void removeFrg() {
        findViewById(R.id.fragment_print_quick_payment).setVisibility(View.GONE);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_print);
        if (fragment != null && fragment.isAdded()) {
            removeFragment(R.id.fragment_print);
        }
    }

    /**
     * Exits by back press, toolbar arrow or the empty-order flag delete this screen's order row
     * and its items before finishing, since onCreate inserted the row.
     */
    private void onBack() {
        deleteOrder(orderID, mOrderLocalId);
        finish();
    }

    /**
     * Used after a completed quick payment: the order row is kept, this instance finishes, and a
     * new instance starts with the device's current rotation code, whose onCreate inserts a fresh
     * order.
     */
    private void newScreen() {
        findViewById(R.id.fragment_print_quick_payment).setVisibility(View.GONE);
        finish();
        Intent intent = new Intent(this, QuickCreateOrderActivity.class);
        intent.putExtra("rotationCode", GetDataToCommunicate.returnRotationCode(QuickCreateOrderActivity.this));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /*
     * Drop the current order and restart the screen with a new one
     */
    private void createNewOrder() {
        // Runs only while the row still exists: it finishes this instance, deletes the row and its
        // items, then starts a new instance that inserts a fresh order. saveOrder's failure dialog
        // also uses it as its refresh action.
        if (getOrderModel() != null) {
            finish();
            Intent intent = new Intent(this, QuickCreateOrderActivity.class);
            intent.putExtra("rotationCode", GetDataToCommunicate.returnRotationCode(QuickCreateOrderActivity.this));
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            deleteOrder(orderID, mOrderLocalId);
            startActivity(intent);
        }
    }

    /**
     * Shown by saveOrder when there are no items: a dialog titled title_no_order with a single OK,
     * whose callbacks only close it.
     */
    private void showDialogAttention() {
        boolean lightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
        SimpleDialog.Builder builder = new SimpleDialog.Builder(lightTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
            }
        };
        builder.title(getResources().getString(R.string.title_no_order))
                .positiveAction(getResources().getString(R.string.ok));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Portrait counterpart of the landscape button list: the popup offers the same search,
     * history, settings, photo settings and print actions, with the same permission check for
     * history.
     */
    private void showMoreMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.getMenuInflater().inflate(R.menu.quick_payment_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.quick_payment_search:
                        if (searchFoodDialog != null && !searchFoodDialog.isAdded()) {
                            searchFoodDialog.show(getSupportFragmentManager());
                        }
                        return true;
                    case R.id.quick_payment_order_history:
                        if (AskForPermission.ask(QuickCreateOrderActivity.this, "16")) {
                            startActivity(PaidOrderActivity.getCallingIntent(QuickCreateOrderActivity.this));
                        } else {
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report)
                                    , getResources().getString(R.string.no_permission));
                        }
                        return true;
                    case R.id.quick_payment_order_setting:
                        startActivity(OrderSettingQuickPaymentActivity.getCallingIntent(QuickCreateOrderActivity.this));
                        return true;
                    case R.id.quick_payment_order_setting_product_photo:
                        startActivity(ProductPhotoSettingActivity.getCallingIntent(QuickCreateOrderActivity.this));
                        return true;
                    case R.id.print_temp:
                        print();
                        return true;
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Needs permission "15"; saves the order fragment's current items with the static customer
     * fields and no shift, then opens PrintOrderActivity for the row with isCreateOrder set.
     * Nothing opens when the save fails or the row is gone.
     */
    private void print() {
        if (!AskForPermission.ask(QuickCreateOrderActivity.this, "15")) {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report)
                    , getResources().getString(R.string.no_permission));
            return;
        }
        boolean success =
                saveOrder(((FragmentItemQuickPayment)
                                getSupportFragmentManager().findFragmentById(R.id.fragment_quick_payment_order))
                                .getData()
                        , cusId, cusName);
        if (success) {
            if (getOrderModel() == null) return;
            Intent intent = PrintOrderActivity.getCallingIntent(QuickCreateOrderActivity.this);
            // orderID goes as a String extra here, while startPaymentActivity puts it as a long.
            intent.putExtra("orderID", String.valueOf(orderID));
            intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", mOrderLocalId + "");
            intent.putExtra("isCreateOrder", true);
            startActivity(intent);
        }
    }

    /**
     * Update the network button and warn when the mobile network is in use
     */
    public void communicateBroadcast(boolean isConnect, boolean isChangeNetwork) {
        // Works by its flags: with isConnect false the network button is hidden, and if
        // isChangeNetwork is also true and mobile use was not yet acknowledged, an advice dialog
        // opens whose OK stores the acknowledgement so it appears once. With isConnect true the
        // button is shown.
        if (!isConnect) {
            btnNetwork.setVisibility(View.GONE);
            if (!isChangeNetwork) {
            } else {
                boolean usingMobile = SharedPreferenceManage.getInstance()
                        .getBoolean("vn.valbetia.servicehour.connection.mobile", false);
                if (!usingMobile) {
                    boolean lightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
                    SimpleDialog.Builder builder = new SimpleDialog.Builder(lightTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
                        @Override
                        public void onNegativeActionClicked(DialogFragment fragment) {
                            super.onNegativeActionClicked(fragment);
                        }

                        @Override
                        public void onPositiveActionClicked(DialogFragment fragment) {
                            SharedPreferenceManage.getInstance().
                                    putBoolean("vn.valbetia.servicehour.connection.mobile", true);
                            super.onPositiveActionClicked(fragment);
                        }
                    };
                    builder.message(getResources().getString(R.string.message_advice_using_wifi))
                            .title(getResources().getString(R.string.title_being_use_mobile_network))
                            .positiveAction(getResources().getString(R.string.ok));

                    DialogFragment fragment = DialogFragment.newInstance(builder);
                    fragment.show(getSupportFragmentManager(), null);
                }
            }
        } else {
            btnNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show option customer dialog
     */
    private void showOptionDetailCustomer(CustomerModel customer) {
        // Relies on setupDialogSearchCustomer having built optionCustomerDialog in onCreate.
        optionCustomerDialog.show(getSupportFragmentManager(), customer);
    }

    /**
     * Setup Dialog search customer.
     */
    private void setupDialogSearchCustomer() {
        // The two search listeners and the option dialog's remove action all end in
        // setupCustomerForOrder, which writes the customer to the row and updates the label for
        // the current orientation.
        searchCustomerDialog = new SearchCustomerDialog(1);
        searchCustomerDialog.setOnQuickAddListener(new SearchCustomerDialog.OnQuickAddListener() {
            @Override
            public void onQuickAddSuccess(String customerServerId) {
                // Quick add looks the new customer up by server id. A missing record changes
                // nothing and an empty customer id clears the statics; otherwise the row first
                // gets the current login as user and cashier, then the customer is applied.
                QuickCreateOrderActivity.this.customer = WorkWithDb.getInstance()
                        .getCustomerBySvId(customerServerId);
                if (customer != null) {
                    if (!TextUtils.isEmpty(customer.getCustomerId())) {
                        OrderModel orderModel = getOrderModel();
                        if (orderModel != null) {
                            orderModel.setUsername(
                                    SharedPreferenceManage.getInstance()
                                            .getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
                            orderModel.setUserid(
                                    SharedPreferenceManage.getInstance()
                                            .getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
                            orderModel.setCashier(
                                    SharedPreferenceManage.getInstance()
                                            .getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
                            orderModel.setCashier_id(
                                    SharedPreferenceManage.getInstance()
                                            .getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
                            WorkWithDb.getInstance().update(orderModel);
                        }
                        cusId = customer.getCustomerId();
                        cusName = customer.getName();
                        cusPhone = customer.getNumberPhone();

                        // setPriceCustomer runs before setupCustomerForOrder, so products may
                        // already be reloaded for the customer's price type when the label
                        // changes.
                        setPriceCustomer();
                        setupCustomerForOrder(customer.getCustomerId(),
                                customer.getName(), customer.getNumberPhone());

                    } else {
                        cusId = cusPhone = cusName = "";
                    }
                }

            }

            @Override
            public void onQuickAddFailure() {
                AttentionDialog.show(QuickCreateOrderActivity.this.getSupportFragmentManager(),
                        QuickCreateOrderActivity.this.getResources().getString(R.string.dialog_add_new_customer),
                        QuickCreateOrderActivity.this.getResources().getString(R.string.attention_dialog_title_netword_name));

            }
        });
        searchCustomerDialog.setOnSearchCustomerListener(new SearchCustomerDialog.OnSearchCustomerListener() {
            @Override
            public void onSelectedCustomer(CustomerModel customer) {
                QuickCreateOrderActivity.this.customer = customer;
                if (!TextUtils.isEmpty(QuickCreateOrderActivity.this.customer.getCustomerId())) {
                    cusId = QuickCreateOrderActivity.this.customer.getCustomerId();
                    cusName = QuickCreateOrderActivity.this.customer.getName();
                    cusPhone = QuickCreateOrderActivity.this.customer.getNumberPhone();
                    setPriceCustomer();

                } else {
                    cusId = cusPhone = cusName = "";
                }
                // A customer with an empty id is not written to the order: the statics are
                // cleared, but the row keeps any customer it had.
                if (!cusName.equals("")) {
                    setupCustomerForOrder(cusId, cusName, cusPhone);
                }
            }
        });
        /*
         * Option dialog
         */
        optionCustomerDialog = OptionCustomerDialog.newInstance();
        optionCustomerDialog.setOnOptionCustomerListener(new OptionCustomerDialog.OnOptionCustomerListener() {
            @Override
            public void onRemoveCustomer() {
                // Removing the customer returns to the default price type, clears the field and
                // the statics, then writes the empty customer to the row. Since customer is
                // already null, the shipping fee becomes 0, and the search dialog then reopens.
                if (ChoosePriceUtils.setTypePrice(ChoosePriceUtils.DEFAULT_PRICE)) {
                    refreshPriceProduct();
                }
                QuickCreateOrderActivity.this.customer = null;
                cusId = cusName = cusPhone = "";
                setupCustomerForOrder(cusId, cusName, cusPhone);

                showSelectCustomer();
            }
        });
    }

    /**
     * Print path: the order gets an empty shift id.
     */
    private boolean saveOrder(List<OrderItemModel> data, String customer_id, String customer_name) {
        return saveOrder(data, customer_id, customer_name, "");
    }

    /**
     * Replaces the row's items with copies of the fragment's list and bumps the version code. Each
     * combo child is stored with its quantity times the parent's and price 0; for example parent 3
     * and child 2 give a child row of 6. Children are inserted before their parent, and the first
     * failed parent insert stops the loop, keeping rows already inserted. Returns true only when
     * every parent insert and the row update succeed.
     */
    private boolean saveOrder(List<OrderItemModel> data, String customer_id, String customer_name,
                              String shiftId) {
        boolean success = true;
        try {
            // If data is empty
            if (data.size() == 0 || data == null) {
                showDialogAttention();
                return false;
            } else {
                OrderModel orderModel = getOrderModel();
                orderModel.setVersionCode(orderModel.getVersionCode() + 1);
                orderModel.setType(2);
                orderModel.setShiftLocalId(shiftId);
                // All existing items of the order are deleted first, so saving the same order
                // again does not duplicate rows.
                List<OrderItemModel> itemOrderModelList = WorkWithDb.getInstance().getAllOrderItemById(orderModel.getId(), orderModel.getLocalId(), orderModel.getOrderServerId());
                if (itemOrderModelList != null && itemOrderModelList.size() > 0)
                    WorkWithDb.getInstance().deleteAllOrderItem(itemOrderModelList);
                for (int i = 0; i < data.size(); i++) {
                    // set parent orderitem
                    OrderItemModel orderItemModel = new OrderItemModel();
                    TransferOrderItem.transferNewOrderItemFromQuickPayment(orderItemModel, data.get(i), orderModel);

                    // Set child orderitem
                    if (!CollectionUtils.isEmpty(data.get(i).getOrderItemChild())) {
                        for (OrderItemModel model : data.get(i).getOrderItemChild()) {
                            OrderItemModel itemChild = new OrderItemModel();
                            TransferOrderItem.transferNewOrderItemFromQuickPayment(itemChild, model, orderModel);
                            itemChild.setQuantity(itemChild.getQuantity() * orderItemModel.getQuantity());
                            itemChild.setPrice(0);
                            WorkWithDb.getInstance().insert(itemChild);
                        }
                    }

                    boolean add = WorkWithDb.getInstance().insert(orderItemModel);
                    if (!add) {
                        success = false;
                        break;
                    }
                }

                if (success) {
                    success = WorkWithDb.getInstance().update(orderModel);
                }
                if (!success) {

                    // A failed save shows a dialog on MyApp.getActivity() whose refresh action
                    // drops this order through createNewOrder.
                    new DialogRefreshWhenFailed(MyApp.getActivity(), new DialogRefreshWhenFailed.OnDialogClick() {
                        @Override
                        public void onRefreshClick() {
                            createNewOrder();
                        }
                    }).show(orderModel.getTableName());

                } else {
                    // The list passed in is kept by reference for other code that reads
                    // orderItemsStatic.
                    orderItemsStatic = data;
                }
            }
        } catch (NullPointerException e) {
            // A null list throws at size(); on Android the message names "int
            // java.util.List.size()", so only that case shows the no-order dialog. Other
            // NullPointerExceptions, such as one from a missing order row, return false without a
            // dialog.
            e.printStackTrace();
            if (e.toString().contains("int java.util.List.size()"))
                showDialogAttention();
            return false;
        }
        return success;
    }

    /**
     * show list customer
     */
    private void showSelectCustomer() {
        searchCustomerDialog.show(getSupportFragmentManager());
    }

    /**
     * Set inf customer
     */
    private void setupCustomerForOrder(final String id, final String name, String phone) {
        // Writes id, name and phone to the row, with the shipping fee taken from the customer
        // field rather than the arguments, or 0 when it is null. An empty id puts the default
        // label back, otherwise the name is shown; the row must exist.
        OrderModel orderModel = getOrderModel();
        orderModel.setCustomer_id(id);
        orderModel.setCustomer_name(name);
        orderModel.setCustomer_phone_number(phone);
        if (customer != null) {
            orderModel.setShipping_price(customer.getFeeShip());
        } else {
            orderModel.setShipping_price(0);
        }
        WorkWithDb.getInstance().update(orderModel);
        if (TextUtils.isEmpty(id)) {
            String nameCustomer = getResources().getString(R.string.customer);
            if (!isLandscape) {
                btnCustomer.setText(nameCustomer);
            } else {
                stringResources.set(2, nameCustomer);
                listMenuButtonAdapter.notifyDataSetChanged();
            }
        } else {
            if (!isLandscape) {
                btnCustomer.setText(name);
            } else {
                stringResources.set(2, name);
                listMenuButtonAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A missing row makes this a no-op; otherwise DeleteOrderAdvance removes the order together
     * with its items.
     */
    public void deleteOrder(long orderId, String mOrderLocalId) {
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, mOrderLocalId);
        if (orderModel != null) DeleteOrderAdvance.deleteOrderAndItems(this, orderModel);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; onBack then deletes the order and calls
        // finish again.
        super.onBackPressed();
        onBack();
    }

    /**
     * Unlike changePricePolicy, a policy id for which setTypePrice returns false falls through to
     * the customer's price plan, and that plan is tried even when it is 0. Expects customer to be
     * non-null.
     */
    private void setPriceCustomer() {
        if (!TextUtils.isEmpty(customer.getPricePolicyId())
                && ChoosePriceUtils.setTypePrice(GetDataToCommunicate.parseStringToIntDefaultZero(customer.getPricePolicyId()))) {
            refreshPriceProduct();
        } else if (ChoosePriceUtils.setTypePlan(customer.getPrice())) {
            refreshPriceProduct();
        }
    }

    /**
     * get data from intent activity result
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ORDER_PASS_CODE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful passcode entry greets the account by name and stamps the row's user
                // and cashier from the login preferences as they stand after the entry.
                String fullName = data.getStringExtra("fullName");
                if (!TextUtils.isEmpty(fullName)) {
                    CustomToast.customToast(getResources().getString(R.string.dialog_login) + " " + fullName, getApplicationContext());
                }
                OrderModel orderModel = getOrderModel();
                if (orderModel != null) {
                    orderModel.setUsername(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
                    orderModel.setUserid(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
                    orderModel.setCashier(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
                    orderModel.setCashier_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
                    WorkWithDb.getInstance().update(orderModel);
                }
            }
        } else if (requestCode == 101) {
            // Request code 101 with a new_customer_id extra loads that customer and applies price
            // and order data the same way as a selection from the search dialog.
            if (resultCode == Activity.RESULT_OK) {
                if (data.getExtras().containsKey("new_customer_id")) {
                    String customerId = data.getExtras().getString("new_customer_id");
                    customer = WorkWithDb.getInstance().getCustomerBySvId(customerId);
                    if (customer != null) {
                        cusId = customer.getCustomerId();
                        cusName = customer.getName();
                        cusPhone = customer.getNumberPhone();
                        setPriceCustomer();
                        if (!cusName.equals(""))
                            setupCustomerForOrder(cusId, cusName, cusPhone);
                    }
                }
            }
        } else {
            // All other results go to the customer search dialog when it exists.
            if (searchCustomerDialog != null)
                searchCustomerDialog.setOnActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Setup dialog search food, scan barcode
     */
    private void setUpDialogSearchFood() {
        // A barcode scan can return several products, which go to the order as a list; a single
        // pick goes through fillProduct like a grid tap.
        searchFoodDialog = new SearchFoodDialog();
        searchFoodDialog.setOnSearchCustomerListener(new SearchFoodDialog.OnSearchProductListener() {
            @Override
            public void onProductsScanBarcode(List<ProductModel> productModelList) {
                fillListProducts(productModelList);
            }

            @Override
            public void onSelectedProduct(ProductModel product) {
                fillProduct(product);
            }
        });
    }

    /**
     * The three fill helpers cast the fragment in fragment_quick_payment_order, which must be a
     * FragmentItemQuickPayment.
     */
    private void fillProduct(ProductModel productModel) {
        ((FragmentItemQuickPayment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_quick_payment_order))
                .fillData(productModel);
    }

    private void fillListProducts(List<ProductModel> products) {
        ((FragmentItemQuickPayment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_quick_payment_order))
                .fillListData(products);
    }

    private void fillProductCombo(ProductModel productModel, List<ProductModel> listItemCombo) {
        ((FragmentItemQuickPayment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_quick_payment_order))
                .fillDataWithChild(productModel, listItemCombo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the quick.pay.flag.finish preference to false when the screen is destroyed.
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.quick.pay.flag.finish", false);
    }

    @Override
    public void onClickGenerateItem() {
        // Builds a product that exists only in this order: server id "0", no extras, the typed
        // price as its regular price, and kitchen printer settings from GetDataToCommunicate.
        // Count and price are narrowed to float before they reach the order fragment.
        GenerateProductDialog generateProductDialog = new GenerateProductDialog(QuickCreateOrderActivity.this, false);
        generateProductDialog.setOnGenerateProductDialogListener(new GenerateProductDialog.OnGenerateProductDialogListener() {
            @Override
            public void onAllowGenerateProduct(String productName, double count, double price) {
                ProductModel productModel = new ProductModel();
                productModel.setName(productName);
                productModel.setExtra_name("");
                productModel.setOrderIndexFood(0);
                productModel.setPrice_extra("0");
                productModel.setRegularPrice((float) price);
                productModel.setQuantity(count);
                productModel.setProductServerId("0");
                productModel.setExtra("");

                GetDataToCommunicate.settingKitchenPrinter(productModel);

                ((FragmentItemQuickPayment)
                        getSupportFragmentManager().findFragmentById(R.id.fragment_quick_payment_order))
                        .fillDataWithPrice(productModel, (float) count, (float) price);
            }
        });
        generateProductDialog.show();
    }

    @Override
    public void onClickSetCurrentPrice(final ProductModel productModel) {
        SetCurrentPriceProductDialog setCurrentPriceProductDialog = new SetCurrentPriceProductDialog(QuickCreateOrderActivity.this, false);
        setCurrentPriceProductDialog.setOnSetPriceProductDialogListener(new SetCurrentPriceProductDialog.OnSetPriceProductDialogListener() {
            @Override
            public void onAllowSetPriceProduct(String productName, double count, double price) {
                // The tapped product model itself takes the entered quantity and name, then goes
                // to the order with the entered price; the product fragment gets the same count
                // through changeQuantitySelectProduct with isChangeData true.
                productModel.setQuantity(count);
                productModel.setName(productName);
                productModel.setExtra_name("");
                ((FragmentItemQuickPayment)
                        getSupportFragmentManager().findFragmentById(R.id.fragment_quick_payment_order))
                        .fillDataWithPrice(productModel, (float) count, (float) price);
                changeQuantitySelectProduct(Long.valueOf(productModel.getId()), (float) count, true);
            }
        });
        setCurrentPriceProductDialog.show(productModel);
    }
}
