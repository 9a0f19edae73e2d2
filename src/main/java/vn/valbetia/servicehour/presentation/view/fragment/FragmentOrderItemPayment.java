/*
 * Shows one order's items with their quantity and money totals, and lets the user confirm, pay,
 * print, delete or change single items and move the order to another table. The order's ids start
 * from static fields of CreateOrderActivity, and getOrderModel reloads the order from WorkWithDb
 * and copies its database id back into orderID. loadData and refresh do their work on AsyncTask
 * thread-pool threads inside ExecuteSyncOrderTask.executeOrder. That work fills an index-aligned
 * products list next to orderItems and writes totals into shared fields, which onPostExecute then
 * displays. Edits to a selected item go through ExecuteSyncOrderTask.executeOrderAnotherThread,
 * which saves the item and sends the order to the server, then calls refresh and updateOrder. The
 * host activity receives print and payment requests through OnButtonClickListener, and the delete
 * button casts it to CreateOrderActivity.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.rey.material.widget.ProgressView;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.Interactor.TableUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.SurchargeModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultUpdateOrderTable;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.PostOrder;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.utils.PriceCalculateUtils;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.adapter.CreateOrderAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.CreateTableAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.GetRoomDialogAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.DialogForPayment;
import vn.valbetia.servicehour.presentation.view.dialog.DialogPriceGroup;
import vn.valbetia.servicehour.presentation.view.dialog.OrderExtraDialog;
import vn.valbetia.servicehour.presentation.view.dialog.QuantityDialog;
import vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo.DialogComboDetail;
import vn.valbetia.servicehour.presentation.view.dialog.sale.OptionOrderDialogFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.price_group_policy.CalPriceGroupTask;
import vn.valbetia.servicehour.task.price_group_policy.TableGroupPriceObject;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class FragmentOrderItemPayment extends BaseFragment implements
        GetRoomDialogAdapter.OnItemClickListener,
        CreateTableAdapter.OnItemClickListener,CreateOrderAdapter.OnItemClickListener,
        ProgressDialog.DialogButtonClickListener, OrderExtraDialog.OnDialogOrderExtraClickListener,
        QuantityDialog.OnButtonQuantityDialogClickListener{

    @BindView(R.id.tv_create_order_product_total_quantity_payment)
    TextView tvQuantityPayment;

    @BindView(R.id.tv_create_order_total_payment_payment)
    TextView tvTotalPayment;

    @BindView(R.id.tv_fragment_order_item_payment_table_name)
    TextView tvTableName;
    @BindView(R.id.tv_fragment_order_item_payment_in_time)
    TextView tvTimeIn;
    @BindView(R.id.tv_fragment_order_item_payment_time_use)
    TextView tvTimeUse;
    @BindView(R.id.tv_fragment_order_item_payment_surcharge) TextView tvSurcharge;

    @BindView(R.id.btn_create_order_payment_payment)
    Button btnPayment;
    @BindView(R.id.btn_create_order_payment_print_order)
    Button btnPrintOrder;
    @BindView(R.id.btn_delete_order)
    ImageView  btnDeleteOrder;
    @BindView(R.id.btn_create_order_payment_confirmed)
    Button btnConfirmed;
    @BindView(R.id.btn_create_order_payment_confirmed_and_print)
    Button btnConfirmedAndPrint;
    @BindView(R.id.rv_create_new_order_product_payment)
    RecyclerView rvCreateOrder;
    @BindView(R.id.tv_fragment_order_item_payment_ln_time)
    LinearLayout lnTime;
    @BindView(R.id.fragment_order_item_payment_progress_pv_circular_inout)
    ProgressView mProgressView;
    @BindView(R.id.tv_fragment_order_item_payment_title_amount)
    TextView tvAmountTitle;
    @BindView(R.id.tv_fragment_order_item_payment_title_total)
    TextView tvTotalTitle;


    /**
     * Set in onAttach only when the host context implements the interface; it stays null
     * otherwise, and the print, payment, cancel-and-print and change-price-and-print paths call it
     * without a null check.
     */
    private OnButtonClickListener onButtonClickListener;
    /**
     * Set in onAttach only when the host implements the kitchen-printer callback; printKitchen
     * checks it for null before use.
     */
    private FragmentOrderItem.OnButtonKitchenPrinterClickListener onButtonKitchenPrinterClickListener;

    private View view;
    /**
     * Cached copy of the order, reassigned from many paths: getOrderModel on the UI thread, the
     * synced order passed to background callbacks, and refresh's onPreExecute.
     */
    private OrderModel order;
    private RoomModel selectedRoom;
    private List<RoomModel> rooms;
    /**
     * Starts as CreateOrderActivity.orderID and is overwritten with the stored row id each time
     * getOrderModel finds the order, so later database lookups use that id.
     */
    private long orderID;
    private List<TableModel> tables;
    private CreateOrderAdapter createOrderAdapter;
    private CreateTableAdapter createTableAdapter;
    /**
     * Items of the order; during loadData and refresh, products.get(i) is the catalogue product
     * for orderItems.get(i) until ComboUtils.mergeChildCombo runs on both lists.
     */
    List<OrderItemModel> orderItems;
    private List<ProductModel> products;
    private GetRoomDialogAdapter getRoomAdapter;
    private CustomGridLayoutManager gridLayoutManager;    private DialogPriceGroup dialogPriceGroup;
    private LinearLayoutManager linearLayoutManager;
    private HorizontalLayoutManager horizontalLayoutManager;
    private ProgressDialogCustom progressDialogCustom;
    private RecyclerView rvTables;
    private RecyclerView rvRoom;
    /**
     * Total written by the background work in loadData and refresh and read by their onPostExecute
     * to fill tvTotalPayment.
     */
    private float totalGeneral = 0;
    /**
     * Set by setupDataForView from the surcharge whose id is stored in preferences; it keeps 0
     * when no such surcharge exists.
     */
    private float surchargePrice = 0;
    private String mOrderLocalId;
    private Dialog dialog;
    /**
     * The item the user last tapped in the list; every per-item option (quantity, note, cancel,
     * discount, service toggle, detail) acts on this field.
     */
    private OrderItemModel orderItem = new OrderItemModel();
    /**
     * Static, so it is shared by all instances; each onCreateView replaces it with the currency
     * format read from preferences.
     */
    private static DecimalFormat priceFormat;
    private ProgressDialog progressDialog;
    Dialog cancelDialog, discountDialog, dialogChangePrice;
    /**
     * Quantity sum produced by the background work and shown by totalQuantity in onPostExecute.
     */
    private float quantityTemp = 0;
    /**
     * Re-entry guard for the payment button; each branch of the click handler sets it back to
     * false once it finishes.
     */
    boolean isOnClickBtnPayment = false;

    /**
     * Handle of the running refresh task; a new refresh cancels it, onDestroy cancels it, and its
     * onPostExecute sets it back to null.
     */
    AsyncTask<Void, Void, Void> mAsyncTaskRefresh;
    /**
     * Handle of the running loadData task, cancelled and cleared in the same way as
     * mAsyncTaskRefresh.
     */
    AsyncTask<Void, Void, List<ProductModel>> mAsyncLoadData;

    public FragmentOrderItemPayment() {
        // Required empty public constructor
    }

    public interface OnRoomClickListener {
        public void onRoomClicked(RoomModel room);
    }

    /**
     * Callbacks the host activity implements to print the order, open payment, or react to price
     * changes and item cancellations made in this fragment.
     */
    public interface OnButtonClickListener {
        void onButtonPrintOrderClicked(long orderId);

        /**
         * This fragment always passes false for onlyPrintProvisional.
         */
        void onButtonPaymentClicked(long orderId, String orderLocalId, boolean onlyPrintProvisional);

        void onChangePriceClickListener(OrderItemModel orderItem);

        void onChangePriceAndPrintClickListener(OrderItemModel orderItem);

        void onCancelProductClicked(OrderItemModel orderItem);
    }


    /**
     * The arguments bundle stays empty; the order to show is taken from CreateOrderActivity's
     * static orderID and mOrderLocalId in onCreateView.
     */
    public static FragmentOrderItemPayment newInstance() {
        FragmentOrderItemPayment fragment = new FragmentOrderItemPayment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each listener is assigned only when the context implements that interface, so a host may
     * implement either one, both or neither.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnButtonClickListener)
            onButtonClickListener = (OnButtonClickListener) context;
        if (context instanceof FragmentOrderItem.OnButtonKitchenPrinterClickListener)
            onButtonKitchenPrinterClickListener = (FragmentOrderItem.OnButtonKitchenPrinterClickListener) context;

    }

    /**
     * Builds the view, loads the order and its items synchronously so the button layout can be
     * decided right away, and leaves the totals and the adapter to the asynchronous loadData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_item_payment, container, false);
        ButterKnife.bind(this, view);
        progressDialogCustom = new ProgressDialogCustom(getActivity());
        progressDialog = new ProgressDialog(getActivity(),
                getResources().getString(R.string.dialog_process_connection_network));
        // The currency pattern comes from preferences and falls back to "#,###đ" when none is
        // stored.
        priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance()
                .getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ"));
        // Both ids come from static fields of CreateOrderActivity, so that activity must set them
        // before this fragment's view is created.
        orderID = CreateOrderActivity.orderID;
        mOrderLocalId = CreateOrderActivity.mOrderLocalId;

        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
        products = new ArrayList<ProductModel>();
        orderItems = new ArrayList<OrderItemModel>();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvCreateOrder.setLayoutManager(linearLayoutManager);
        // The order is loaded before its items because getAllOrderItemById also takes the order's
        // server id; an empty string is passed when no order is found.
        order = getOrderModel();

        // orderItems must be assigned before loadData starts, because loadData's background work
        // iterates this same list instead of reloading it.
        orderItems = WorkWithDb.getInstance().getAllOrderItemById(orderID, mOrderLocalId, order != null ? order.getOrderServerId() : "");
        loadData();

        // True as soon as any item has status 0; such an item keeps the confirm buttons visible
        // even when the order itself has a different status.
        boolean printByItem = false;
        for (int i = 0; i < orderItems.size(); i++) {
            if (orderItems.get(i).getStatus() == 0) {
                printByItem = true;
                break;
            }
        }
        // Order status 0, or any item with status 0, shows confirm, confirm-and-print and delete
        // and hides payment; otherwise only payment is shown.
        if (order.getStatus() == 0 || printByItem == true) {
            btnConfirmedAndPrint.setVisibility(View.VISIBLE);
            btnDeleteOrder.setVisibility(View.VISIBLE);
            btnConfirmed.setVisibility(View.VISIBLE);
            btnPayment.setVisibility(View.GONE);
        } else {
            btnConfirmed.setVisibility(View.GONE);
            btnConfirmedAndPrint.setVisibility(View.GONE);
            btnDeleteOrder.setVisibility(View.GONE);
            btnPayment.setVisibility(View.VISIBLE);
        }

        btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting requires permission code "5"; without it an attention dialog is shown.
                // The cancellation itself is done by CreateOrderActivity.cancelItem.
                if (AskForPermission.ask(getActivity(), "5")) {
                    ((CreateOrderActivity) getActivity()).cancelItem();
                } else {
                    AttentionDialog.show(getChildFragmentManager(),
                            getResources().getString(R.string.report),
                            getResources().getString(R.string.no_permission));
                }
            }
        });

        btnConfirmedAndPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirmOrder only starts its background task, so printKitchen runs right away
                // with orderItems as they are at the time of the click.
                confirmOrder();
                printKitchen();
            }
        });
        btnConfirmed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrder();
            }
        });
        btnPrintOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onButtonPrintOrderClicked(orderID);
            }
        });
        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current price policy is stored on CreateOrderActivity before the re-entry
                // guard, so it is updated even for a click the guard then rejects.
                CreateOrderActivity.pricePolicy = ChoosePriceUtils.getTypePrice();
                if (!isOnClickBtnPayment) {
                    isOnClickBtnPayment = true;
                } else {
                    return;
                }
                // An order without items shows a toast instead; an order with status 4 shows the
                // message_order_paid snackbar and does not call the listener.
                if (orderItems.size() != 0) {
                    if (order.getStatus() == 4) {
                        Snackbar.make(getActivity().getWindow().getDecorView().getRootView(),
                                getResources().getString(R.string.message_order_paid), Snackbar.LENGTH_LONG).show();
                        isOnClickBtnPayment = false;
                    } else {
                        onButtonClickListener.onButtonPaymentClicked(orderID, mOrderLocalId, false);
                        isOnClickBtnPayment = false;
                    }
                } else {
                    CustomToast.customToast(getResources().getString(R.string.message_order_no_list_food),
                            getActivity());
                    isOnClickBtnPayment = false;
                }

            }
        });
        // Runs after order is loaded because it reads the table name and order code from it.
        setupDataForView();
        return view;
    }

    /**
     * Cancelling the pending tasks keeps their onPostExecute from touching this fragment's views
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAsyncTaskRefresh != null && !mAsyncTaskRefresh.isCancelled()) {
            mAsyncTaskRefresh.cancel(true);
        }
        if (mAsyncLoadData != null && !mAsyncLoadData.isCancelled()) {
            mAsyncLoadData.cancel(true);
        }
    }

    /**
     * Works out whether the kitchen print should use a LAN printer and hands items, products and
     * printer flags to the host's kitchen-printer callback.
     */
    private void printKitchen() {
        // First guess at the connection type from the products' printers; it is replaced below if
        // any kitchen-printer flag is set.
        boolean isLan = GetDataToCommunicate.isProductLanPrinter(getActivity(), products);
        // The returned array is read at indices 0 to 5, so it must hold at least six flags.
        boolean[] isKitchenPrinterAll = GetDataToCommunicate.changeOffPrinterToDefault(getActivity(), products);
        // At the first true flag, isLan is taken from the first printer returned by
        // getListPrinter("0"). It is true only when that printer's type_connect is "0", "3", "5"
        // or "6", and false when the list is null or empty.
        for (int i = 0; i < 6; i++) {
            if (isKitchenPrinterAll[i] == true) {
                List<PrinterModel> printerModels = WorkWithDb.getInstance().getListPrinter("0");
                isLan = printerModels != null && printerModels.size() > 0 ?
                        printerModels.get(0).getType_connect().equals("0") || printerModels.get(0).getType_connect().equals("3")
                                || printerModels.get(0).getType_connect().equals("6") || printerModels.get(0).getType_connect().equals("5")
                        : false;
                break;
            }
        }
        if (onButtonKitchenPrinterClickListener != null && products != null) {
            onButtonKitchenPrinterClickListener.onKitchenPrinterClickListener(orderItems, products, isLan, isKitchenPrinterAll, false);
        }
    }

    // hàm gọi dialog update số lượng món trong order
    private void changeNumFood() {
        QuantityDialog quantityDialog = new QuantityDialog(getContext(), false, true);
        quantityDialog.setOnButtonQuantityDialogClickListener(this);
        ProductModel productTemp;
        productTemp = WorkWithDb.getInstance()
                .getProduct(orderItem.getProductServerId() + "");
        // An item whose product is gone from the catalogue is handled only when its product server
        // id is "0", using a generated product; any other missing product opens no dialog.
        if (productTemp != null) {
            quantityDialog.show(orderItem, productTemp, orderItems.indexOf(orderItem));
            // updateOrder runs as soon as the dialog is shown, before the user confirms, so it
            // stores the total as it is now; the edited quantity is saved later by the dialog
            // callback.
            updateOrder();
        } else {
            if (orderItem.getProductServerId().equalsIgnoreCase("0")) {
                quantityDialog.show(orderItem, getGenerateProduct(orderItem), orderItems.indexOf(orderItem));
                updateOrder();
            }
        }
    }

    private ProductModel getGenerateProduct(OrderItemModel orderItem) {
        ProductModel product = new ProductModel();
        product.setProductServerId(0 + "");
        product.setName(orderItem.getProductName());
        product.setExtra_name("");
        product.setOrderIndexFood(0);
        product.setPrice_extra("0");
        product.setRegularPrice(orderItem.getPrice());
        product.setQuantity(1.0);
        return product;
    }

    // hàm confirm order
    private void confirmOrder() {
        if (order != null) {
            try {
                // The catch covers only creating and starting the task on the UI thread;
                // exceptions thrown inside doInBackground are not caught here.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Both confirm buttons stay disabled until onPostExecute, which blocks a
                        // second confirm while the first is still writing.
                        btnConfirmed.setEnabled(false);
                        btnConfirmedAndPrint.setEnabled(false);
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // The order is read again from the database on the background thread, so
                        // the sync runs on its stored state rather than on the cached field.
                        ExecuteSyncOrderTask.executeOrder(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel _order) {
                                // The synced order replaces the cached field, so the UI thread
                                // sees the confirmed order afterwards.
                                order = _order;
                                if (order != null) {
                                    // The order gets version +1, status 1 and server flags 1. Each
                                    // item gets version +1, items with status 0 move to status 1
                                    // while other statuses are kept, and every item is saved with
                                    // updateModified.
                                    order.setVersionCode(order.getVersionCode() + 1);
                                    order.setStatus(1);
                                    order.setServerFlags(1);
                                    for (int i = 0; i < orderItems.size(); i++) {
                                        orderItems.get(i).setVersionCode(orderItems.get(i).getVersionCode() + 1);
                                        if (orderItems.get(i).getStatus() == 0) {
                                            orderItems.get(i).setStatus(1);
                                        }
                                        WorkWithDb.getInstance().updateModified(orderItems.get(i));
                                    }
                                    WorkWithDb.getInstance().update(order);

                                }
                                return false;
                            }

                            @Override
                            public void executeDone(boolean _success) {

                            }
                        });
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // The items were changed in place inside orderItems, so a notify is enough
                        // to redraw the rows without building a new adapter.
                        createOrderAdapter.notifyDataSetChanged();
                        btnConfirmed.setEnabled(true);
                        btnConfirmedAndPrint.setEnabled(true);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } catch (NullPointerException ex) {
                CustomToast.customToast(getResources().getString(R.string.message_error_confirm),
                        getActivity());
            }
            // The buttons switch to payment mode straight away on the UI thread, without waiting
            // for the background confirm to finish.
            btnConfirmed.setVisibility(View.GONE);
            btnConfirmedAndPrint.setVisibility(View.GONE);
            btnDeleteOrder.setVisibility(View.GONE);
            btnPayment.setVisibility(View.VISIBLE);
        }
    }

    // hàm hiển thị tổng số lượng
    private void totalQuantity(float quantity) {

        if (RoundNumber.roundNumber(quantity)) {
            tvQuantityPayment.setText(Math.round(quantity) + "");
        } else {
            if (!RoundNumber.roundNumber(quantity)) {
                tvQuantityPayment.setText(quantity + "");
            }
        }

    }

    /**
     * Shows the formatted sum of price and surcharge; both callers in this class pass 0 as the
     * surcharge.
     */
    private void totalPayment(float price, float surcharge) {
        tvTotalPayment.setText(priceFormat.format(price + surcharge));
    }

    // hàm hiển thị giờ vào và thời gian sử dụng
    private void totalTime() {
        // Skips all work when the fragment is no longer attached, because this runs from
        // onPostExecute, which can fire after detach.
        boolean isProgress = getActivity() != null;
        if (isProgress) {
            // The shop type defaults to 1. For types 1 and 4 the time row appears only if the
            // show-time switch is on, with a default of off; for any other type the switch
            // defaults to on.
            int shopType = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.SHOP_TYPE", 1);
            if (shopType != 4 && shopType != 1) {
                if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.show.time",
                        true)) {
                    // This method only ever makes lnTime visible; it never hides it again.
                    lnTime.setVisibility(View.VISIBLE);
                    tvTimeIn.setText(new SimpleDateFormat("dd-MM   HH:mm").format(order.getTimeCreated()));
                    Date dateNow = new Date();
                    tvTimeUse.setText(GetDataToCommunicate.calculateTimeUse(dateNow, order.getTimeCreated(), getContext()));
                }
            } else {
                if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.show.time",
                        false)) {
                    lnTime.setVisibility(View.VISIBLE);
                    tvTimeIn.setText(new SimpleDateFormat("dd-MM   HH:mm").format(order.getTimeCreated()));
                    Date dateNow = new Date();
                    tvTimeUse.setText(GetDataToCommunicate.calculateTimeUse(dateNow, order.getTimeCreated(), getContext()));
                }
            }
        }

    }

    /**
     * Rereads the order and its items, recomputes the totals and stores them, then redraws the
     * list, the totals and the time.
     */
    public void refresh() {
        // A refresh that is still running is cancelled, so only the latest one updates the views.
        if (mAsyncTaskRefresh != null && !mAsyncTaskRefresh.isCancelled()) {
            mAsyncTaskRefresh.cancel(true);
        }
        mAsyncTaskRefresh = new AsyncTask<Void, Void, Void>() {
            // Set in the background when any item has status 0, and read in onPostExecute to
            // decide whether to show the confirm buttons.
            boolean isIOS;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressView.start();
                // The order is read on the UI thread before the background work starts, and the
                // background work uses this field.
                order = getOrderModel();
            }

            @Override
            protected Void doInBackground(Void... params) {
                ExecuteSyncOrderTask.executeOrder(order, new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel _order) {
                        if (order != null) {
                            // Unlike loadData, refresh reloads the items from the database instead
                            // of reusing the current list.
                            orderItems = WorkWithDb.getInstance().getAllOrderItemById(orderID, mOrderLocalId, order.getOrderServerId());
                            products = new ArrayList<>();
                            float totalResult = 0;
                            float quantityResult = 0;
                            for (int i = 0; i < orderItems.size(); i++) {
                                ProductModel product = WorkWithDb.getInstance().getProduct(orderItems.get(i).getProductServerId());
                                products.add(product);
                                // For an order with status 4 every item is counted. Otherwise only
                                // items with status 0, 1, 2, 3 or 9 are counted, so items
                                // cancelled in this class (status 5) drop out. Example: a status-1
                                // item of quantity 2 and a status-5 item of quantity 1 give a
                                // quantity of 2.
                                if (order.getStatus() == 4) {
                                    quantityResult += orderItems.get(i).getQuantity();
                                    // refresh sums ProcessOrderUtils.calItemTotal per item, while
                                    // loadData sums calItemTotalExclude5810.
                                    totalResult += ProcessOrderUtils.calItemTotal( orderItems.get(i));

                                } else if (orderItems.get(i).getStatus() == 0
                                        || orderItems.get(i).getStatus() == 1
                                        || orderItems.get(i).getStatus() == 2
                                        || orderItems.get(i).getStatus() == 3
                                        || orderItems.get(i).getStatus() == 9) {
                                    quantityResult += orderItems.get(i).getQuantity();
                                    totalResult += ProcessOrderUtils.calItemTotal( orderItems.get(i));
                                }

                            }
                            // The merge runs after both lists are fully built, because the loop
                            // relies on products and orderItems sharing the same index.
                            ComboUtils.mergeChildCombo(products, orderItems);
                            try {
                                // The summed item total is turned into the order's final total; if
                                // that call throws a NullPointerException, the plain sum is kept.
                                totalResult = (float) ProcessOrderUtils.getOrderTotalFinalByNormalTotal(totalResult, order);
                            } catch (NullPointerException e) {
                                // giữ tổng chưa điều chỉnh
                            }
                            // These shared fields hand the results to onPostExecute, which
                            // displays them on the UI thread.
                            totalGeneral = totalResult;
                            quantityTemp = quantityResult;
                            try {
                                // The computed total is written to the order row through the order
                                // DAO; an SQLException is only logged and the screen is still
                                // updated.
                                OrderUseCase.updateTotalPrice(getDatabaseHelper().getOrderDao(), orderID,
                                        totalResult);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                            isIOS = false;
                            for (int i = 0; i < orderItems.size(); i++) {
                                if (orderItems.get(i).getStatus() == 0) {
                                    isIOS = true;
                                    break;
                                }
                            }
                        }
                        return false;
                    }

                    @Override
                    public void executeDone(boolean _success) {

                    }
                });


                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The adapter exists only after loadData's onPostExecute has built it; before
                // that, refresh still computes and stores the totals but shows nothing.
                if (createOrderAdapter != null) {
                    totalQuantity(quantityTemp);
                    totalPayment(totalGeneral, 0);
                    totalTime();
                    createOrderAdapter.setDataNotify(products, orderItems);
                    // The confirm buttons are only ever turned on here, never off, and the delete
                    // button is hidden even though onCreateView shows it in the same case.
                    if (order.getStatus() == 0 || isIOS) {
                        btnConfirmed.setVisibility(View.VISIBLE);
                        btnConfirmedAndPrint.setVisibility(View.VISIBLE);
                        btnDeleteOrder.setVisibility(View.GONE);
                        btnPayment.setVisibility(View.GONE);
                    }
                }

                mProgressView.stop();
                // Clearing the handle means a later refresh or onDestroy finds nothing left to
                // cancel.
                mAsyncTaskRefresh = null;
            }

        };
        mAsyncTaskRefresh.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Recomputes item prices and totals for the current orderItems list in the background, then
     * builds a new adapter and shows the totals.
     */
    public void loadData() {
        if (mAsyncLoadData != null && !mAsyncLoadData.isCancelled()) {
            mAsyncLoadData.cancel(true);
        }
        mAsyncLoadData = new AsyncTask<Void, Void, List<ProductModel>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressView.start();
            }

            @Override
            protected List<ProductModel> doInBackground(Void... voids) {
                // products is replaced on the background thread and also returned, so
                // onPostExecute receives the same list and assigns it again.
                products = new ArrayList<>();
                ExecuteSyncOrderTask.executeOrder(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel _order) {
                        // Each item's group price is recomputed and stored before the totals are
                        // summed, so the sums use the updated prices.
                        for (OrderItemModel orderItemModel : orderItems) {
                            TimeServiceUtils.calGroupPriceOrderItemAndUpdate(orderItemModel);
                        }
                        float totalResult = 0;
                        float quantityResult = 0;
                        for (int i = 0; i < orderItems.size(); i++) {
                            ProductModel product = WorkWithDb.getInstance().getProduct(orderItems.get(i).getProductServerId());

                            products.add(product);
                            // Only items with status 0, 1, 2, 3 or 9 count toward quantity and
                            // total; there is no status-4 rule here as there is in refresh.
                            if (orderItems.get(i).getStatus() == 0
                                    || orderItems.get(i).getStatus() == 1
                                    || orderItems.get(i).getStatus() == 2
                                    || orderItems.get(i).getStatus() == 3
                                    || orderItems.get(i).getStatus() == 9) {
                                quantityResult += orderItems.get(i).getQuantity();
                                totalResult += ProcessOrderUtils.calItemTotalExclude5810( orderItems.get(i));
                            }
                        }
                        ComboUtils.mergeChildCombo(products,orderItems);
                        totalResult = (float) ProcessOrderUtils.getOrderTotalFinalByNormalTotal(totalResult, order);
                        totalGeneral = totalResult;
                        // The returned order is discarded; the call only updates orderID from the
                        // stored order.
                        getOrderModel();
                        quantityTemp = quantityResult;
                        try{
                            OrderUseCase.updateTotalPrice(getDatabaseHelper().getOrderDao(), orderID,
                                    totalResult);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }

                    @Override
                    public void executeDone(boolean _success) {

                    }
                });

                return products;
            }

            @Override
            protected void onPostExecute(List<ProductModel> products) {
                // Replaces the field with the list built in the background, which the adapter
                // below then shows.
                FragmentOrderItemPayment.this.products = products;
                totalQuantity(quantityTemp);
                totalPayment(totalGeneral, 0);
                totalTime();
                try {
                    // A new adapter is built on every loadData; SQLException and
                    // NullPointerException from this block are only logged, and the progress view
                    // is still stopped.
                    createOrderAdapter = new CreateOrderAdapter(getActivity(), products, orderItems);
                    rvCreateOrder.setAdapter(createOrderAdapter);
                    createOrderAdapter.setOnItemClickListener(FragmentOrderItemPayment.this);
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }

                mProgressView.stop();
                mAsyncLoadData = null;
            }
        };
        mAsyncLoadData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    /**
     * Looks the order up by database id or local id and, when it is found, copies its id into
     * orderID; when nothing is found orderID stays as it was and null is returned.
     */
    private OrderModel getOrderModel() {
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderID, mOrderLocalId);
        if (orderModel != null) {
            orderID = orderModel.getId();
        }
        return orderModel;
    }

    private void initialize() {

    }

    @Override
    public void onAddButtonItemClicked() {

    }

    /**
     * Writes the chosen table to the local order first, closes the table dialog, then sends the
     * new table name to the server.
     */
    @Override
    public void onTableItemClicked(TableModel table, int position, View view) {
        updateTable(table);
        dialog.dismiss();
        updateTableToServer(table.getName());
    }

    /**
     * Loads the tables of the chosen room into rvTables, laid out in 3 columns in landscape and 2
     * otherwise.
     */
    @Override
    public void onRoomItemClicked(RoomModel room) {
        selectedRoom = room;
        try {
            tables = TableUseCase.getByRoomId(getDatabaseHelper().getTableDao(), room.getId());
            createTableAdapter = new CreateTableAdapter(getActivity(), tables, room.getName());
            createTableAdapter.setListener(FragmentOrderItemPayment.this);
            if (isLandscape) {
                gridLayoutManager = new CustomGridLayoutManager(3);
            } else {
                gridLayoutManager = new CustomGridLayoutManager(2);
            }
            rvTables.setLayoutManager(gridLayoutManager);
            rvTables.setAdapter(createTableAdapter);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the tapped item as orderItem and opens the option dialog. Codes 101 to 106 lead to
     * quantity, note, cancel, discount, service start/stop and detail; the dialog is dismissed
     * after any code.
     */
    @Override
    public void onProductItemClicked(ProductModel product, OrderItemModel itemModel) {
        orderItem = itemModel;
        OptionOrderDialogFragment dialogFragment = OptionOrderDialogFragment.newInstance(orderItem);
        dialogFragment.setListener(new OptionOrderDialogFragment.OnOptionOrderListener() {
            @Override
            public void onClickTypeOption(int option) {
                switch (option) {
                    case 101:
                        changeNumFood();
                        break;
                    case 102:
                        // The note option requires permission code "68", and the service
                        // start/stop option requires code "13"; both show the same no-permission
                        // toast.
                        if (AskForPermission.ask(MyApp.getAppContext(), "68")) {
                            setNodeForItem();
                        } else {
                            CustomToast.customToast(getActivity().getResources().getString(R.string.no_permission_adjust_number_order),
                                    getActivity());
                        }
                        break;
                    case 103:
                        setCancelFoodForItem();
                        break;
                    case 104:
                        showDiscountDialog(1);
                        break;
                    case 105:
                        if (AskForPermission.ask(MyApp.getAppContext(), "13")) {
                            runOrStopStatusService();
                        } else {
                            CustomToast.customToast(getActivity().getResources().getString(R.string.no_permission_adjust_number_order),
                                    getActivity());
                        }
                        break;
                    case 106:
                        // A product with food type 5 opens its combo detail, using the child ids
                        // and quantities read from the item. Otherwise the service price breakdown
                        // opens only when the item's group-price object is for a service; other
                        // items get no dialog.
                        if (product != null && product.getFoodType() == 5) {
                            List<String> strings = new ArrayList<>();
                            List<Integer> integers = new ArrayList<>();
                            ArrayList<String> strings2 = ComboUtils.getListProductComboItemId(itemModel);
                            ArrayList<Integer> integers2 = ComboUtils.getListProductComboItemQuantity(itemModel);
                            DialogComboDetail.newInstance(product.getProductServerId(), product.getCombo(),
                                    strings2, integers2).show(getFragmentManager(), "");
                        } else if (TimeServiceUtils.isGroupPriceObjectForService(orderItem.getTableGroupPriceObject())) {
                            viewTimeServiceDetail();
                        }
                        break;
                }
                dialogFragment.dismiss();
            }
        });
        dialogFragment.show(getActivity().getSupportFragmentManager(), "optionDialog");
    }

    @Override
    public void onRemoveProductImageViewClicked(ProductModel product) {

    }

    /**
     * Runs CalPriceGroupTask on the selected item and shows its price groups, marks and running
     * totals in DialogPriceGroup; when the dialog asks for a price refresh, refresh reloads the
     * screen.
     */
    private void viewTimeServiceDetail() {
        if (orderItem == null) {
            return;
        }
        CalPriceGroupTask calPriceGroupTask = new CalPriceGroupTask(orderItem, false, true);
        calPriceGroupTask.calculate();
        dialogPriceGroup = new DialogPriceGroup(getActivity());
        dialogPriceGroup.setOrderItemAndOrderIteml(orderItem, order);
        dialogPriceGroup.setOnRefreshPriceListener(new DialogPriceGroup.RefreshPriceListener() {
            @Override
            public void onRefreshPriceListener() {
                refresh();
            }
        });
        dialogPriceGroup.showDetail(TimeServiceUtils.getObjectFromJson(orderItem.getTableGroupPriceObject()), calPriceGroupTask.getListPriceGroupModel(),
                calPriceGroupTask.getListMark(), calPriceGroupTask.getListTotalTemp());
    }

    /**
     * Toggles the selected item's timed service. A stored status of 0 becomes 1; any other status
     * becomes 0, and the item's price is set again and saved. Then the order's totals are
     * recomputed; nothing changes when the item has no group-price object.
     */
    private void runOrStopStatusService() {
        if (orderItem != null) {
            progressDialogCustom.show();
            ExecuteSyncOrderTask.executeOrderAnotherThread(orderItem.getOrder(), new ExecuteSyncOrderTask.ExecuteFunction() {
                @Override
                public boolean execute(OrderModel _order) {
                    TableGroupPriceObject tableGroupPriceObject = TimeServiceUtils.getObjectFromJson(orderItem
                            .getTableGroupPriceObject());
                    if (tableGroupPriceObject != null) {
                        if (tableGroupPriceObject.getStatus() == 0) {
                            TimeServiceUtils.setStatusAndUpdateService(orderItem, 1);
                        } else {
                            TimeServiceUtils.setStatusAndUpdateService(orderItem, 0);
                            TimeServiceUtils.setOrderItemPrice(orderItem, orderItem.getPrice());
                            WorkWithDb.getInstance().updateModified(orderItem);
                        }
                    }
                    // This runs even when the item has no group-price object, so the order totals
                    // are still recomputed.
                    TimeServiceUtils.updateOrderAfterCalGroupPriceItems(_order.getId(), _order.getLocalId());
                    return true;
                }

                @Override
                public void executeDone(boolean _success) {
                    // executeDone clears the selection-highlight preference, then reloads the
                    // screen and closes the progress dialog.
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.high.light.selected", false);
                    refresh();
                    progressDialogCustom.dismiss();
                }
            });
        }
    }

    // Hàm xử lý hủy sản phẩm
    private void setCancelFoodForItem() {
        if (!AskForPermission.ask(getContext(), "9")) {
            AttentionDialog.show(getChildFragmentManager(), getResources().getString(R.string.report),
                    getResources().getString(R.string.no_permission));
            return;
        }
        if (orderItem != null) {
            cancelDialog = new Dialog(getActivity());
            cancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cancelDialog.setContentView(R.layout.dialog_order_item_cancel);
            cancelDialog.setCancelable(false);
            cancelDialog.setCanceledOnTouchOutside(false);
            final Button btnYes = (Button) cancelDialog.findViewById(R.id.btn_dialog_cancel_ok);
            final Button btnYesAndPrint = (Button) cancelDialog.findViewById(R.id.btn_dialog_cancel_ok_and_print);
            final ImageView ivClose = (ImageView) cancelDialog.findViewById(R.id.iv_close);
            final EditText edtInputReasonCancel = (EditText) cancelDialog.findViewById(R.id.edt_dialog_order_item_input_reason_cancel);
            final ImageView ivWarning = (ImageView) cancelDialog.findViewById(R.id.iv_dialog_cancel_warning);
            edtInputReasonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the reason field hides the warning icon.
                    ivWarning.setVisibility(View.GONE);
                }
            });
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        progressDialogCustom.show();
                        order = getOrderModel();
                        ExecuteSyncOrderTask.executeOrderAnotherThread(order, new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel _order) {
                                // Cancelling sets status 5 and version +1, stores the typed
                                // reason, saves the item and sends the whole order to the server;
                                // refresh then leaves status 5 out of the totals.
                                orderItem.setStatus(5);
                                int version = orderItem.getVersionCode();
                                orderItem.setVersionCode(version + 1);
                                orderItem.setCancelReason(edtInputReasonCancel.getText().toString());
                                WorkWithDb.getInstance().updateModified(orderItem);
                                GetDataToCommunicate.sendOrderToServer(_order);
                                return true;

                            }

                            @Override
                            public void executeDone(boolean _success) {
                                progressDialogCustom.dismiss();
                                SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.high.light.selected", false);
                                // The cancelled item's id is stored under the sync preference key,
                                // the same way the discount and quantity paths do.
                                SharedPreferenceManage.getInstance().putLong("vn.mtouch.sync.disount.order.item.id", orderItem.getId());
                                refresh();
                                cancelDialog.dismiss();
                                updateOrder();
                            }
                        }, 60 * 500);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialogCustom.dismiss();
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.high.light.selected", false);
                        cancelDialog.dismiss();
                        updateOrder();
                    }
                }
            });
            // Same cancellation as btnYes, but it also tells the host through
            // onCancelProductClicked before the refresh, so the host can print it.
            btnYesAndPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        progressDialogCustom.show();
                        order = getOrderModel();
                        ExecuteSyncOrderTask.executeOrderAnotherThread(order, new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel _order) {
                                orderItem.setStatus(5);
                                int version = orderItem.getVersionCode();
                                orderItem.setVersionCode(version + 1);
                                orderItem.setCancelReason(edtInputReasonCancel.getText().toString());
                                WorkWithDb.getInstance().updateModified(orderItem);
                                GetDataToCommunicate.sendOrderToServer(_order);
                                return true;
                            }

                            @Override
                            public void executeDone(boolean _success) {
                                progressDialogCustom.dismiss();
                                SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.high.light.selected", false);
                                SharedPreferenceManage.getInstance().putLong("vn.mtouch.sync.disount.order.item.id", orderItem.getId());
                                onButtonClickListener.onCancelProductClicked(orderItem);
                                refresh();
                                cancelDialog.dismiss();
                                updateOrder();
                            }
                        }, 60 * 500);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialogCustom.dismiss();
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.high.light.selected", false);
                        cancelDialog.dismiss();
                        updateOrder();
                    }
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelDialog != null) {
                        cancelDialog.dismiss();
                    }
                }
            });
            cancelDialog.show();
        }
    }

    // hàm ghi chú cho sản phẩm
    private void setNodeForItem() {
        if (orderItem != null) {
            ProductModel productLocalModel = WorkWithDb.getInstance()
                    .getProduct(orderItem.getProductServerId());
            OrderExtraDialog orderExtraDialog = new OrderExtraDialog(getActivity());
            orderExtraDialog.setOnDialogOrderExtraClickListener(FragmentOrderItemPayment.this);
            orderExtraDialog.setOrderItemId(orderItem.getId());
            if (productLocalModel == null || orderItem.getProductServerId().equalsIgnoreCase("0")) {
                productLocalModel = new ProductModel();
                productLocalModel.setName(orderItem.getProductName());
                productLocalModel.setExtra("");
            }
            orderExtraDialog.show(productLocalModel, isLandscape, -1, orderItem.getNote() == null ? "" : orderItem.getNote(),
                    orderItem.getExtra() != null ? orderItem.getExtra() : "");
        }
    }

    /**
     * Called when the ProgressDialog's button is pressed; it closes that dialog and ignores a
     * NullPointerException.
     */
    @Override
    public void onButtonClickListener() {
        try {
            progressDialog.cancelDialog();
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Fills the header with the order's table name, and fills tvSurcharge with the order's code; a
     * null value shows as an empty string.
     */
    private void setupDataForView() {
        tvTableName.setText(order.getTableName() == null ? "" : order.getTableName());
        // The surcharge id read from preferences is looked up as text; surchargePrice is replaced
        // only when a matching surcharge exists.
        int idSurCharge = SharedPreferenceManage.getInstance().getInt("vn.mtouch.order.flag.surcharge");
        tvSurcharge.setText(order.getOrderCode() == null ? "" : order.getOrderCode());
        SurchargeModel surchargeModel = WorkWithDb.getInstance().getSurcharge((idSurCharge + ""));
        if (surchargeModel != null) {
            surchargePrice = surchargeModel.getPrice();
        }
    }

    /**
     * Result of OrderExtraDialog. The item is reloaded by id, and its note, its topping JSON and
     * its price are set. The topping price is added to the current price, so 30000 plus a 5000
     * topping gives 35000. Then the version is bumped, the item saved and the order sent.
     */
    @Override
    public void onAllowButtonClickListener(String extra, long orderItemId, final Double priceTopping,
                                           final OrderToppingModel orderToppingModel) {
        progressDialogCustom.show();
        order = getOrderModel();
        ExecuteSyncOrderTask.executeOrderAnotherThread(order, new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel _order) {
                // Every exception inside is only logged, and the finally block always closes the
                // progress dialog, even when the item was not found.
                try {
                    order = _order;
                    OrderItemModel _item = WorkWithDb.getInstance().getOrderItemById(orderItemId);
                    _item.setNote(extra);
                    _item.setExtra(GsonUtils.getParser().toJson(orderToppingModel));
                    _item.setPrice(_item.getPrice() + priceTopping.floatValue());
                    _item.setVersionCode(_item.getVersionCode() + 1);
                    WorkWithDb.getInstance().updateModified(_item);
                    GetDataToCommunicate.sendOrderToServer(order);
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.high.light.selected", false);
                    refresh();

                } catch (NullPointerException ex) {
                    ex.printStackTrace();

                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    progressDialogCustom.dismiss();
                }
                return true;
            }

            @Override
            public void executeDone(boolean _success) {

            }
        }, 30000L);
    }

    @Override
    public void onAllowButtonClickListener(String extra, int orderItemId, Double price, OrderToppingModel orderToppingModel, String optionNote) {

    }

    /**
     * Result of QuantityDialog. position is the index that changeNumFood passed, so it must still
     * point to the same item in orderItems when this runs.
     */
    @Override
    public void onAllowButtonQuantityDialogClickListener(final int position, final float newQuantity, final float price
            , final boolean onlyPrint) {
        progressDialogCustom.show();
        order = getOrderModel();
        ExecuteSyncOrderTask.executeOrderAnotherThread(order, new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel _order) {
                String note = "";
                //tính lại note khi update số lượng có thay đổi
                boolean isQuantityChange = orderItems.get(position).getQuantity() != newQuantity;
                // A null order note counts as empty, and the new change text is appended after it
                // rather than replacing it.
                note = (_order.getNote() == null ? "" : _order.getNote())
                        + OrderUtils.getNewNoteOrderWhenChangeQuantityOrPrice(isQuantityChange,
                        newQuantity, price, CreateOrderActivity.staffName, orderItems.get(position));
                _order.setNote(note);
                // The order, with its appended note, is sent after the item's new quantity and
                // price are written below.
                OrderItemModel orderItem = orderItems.get(position);
                // The old quantity is kept before the update, because combo children are rescaled
                // by the ratio of new quantity to old quantity.
                float lastQuantity = orderItem.getQuantity();
               orderItem.setItemextra_memo2(OrderUtils.getNewNotItemWhenChange(newQuantity,
                        price, orderItems.get(position)));
                orderItem.setQuantity(newQuantity);
                orderItem.setPrice(price);
                // The item's discount price is computed again because it depends on the quantity;
                // showDiscountDialog, for example, multiplies the per-unit discount by the
                // quantity.
                ProcessOrderUtils.calItemDiscountPriceAgain(orderItem);
                orderItem.setVersionCode(orderItem.getVersionCode() + 1);
                WorkWithDb.getInstance().updateModified(orderItem);
                if (orderItem.getOrderItemChild().size() > 0) {
                    for (OrderItemModel orderItemChild : orderItem.getOrderItemChild()) {
                        // Example: a child with quantity 2 under a parent going from 1 to 3
                        // becomes 2 / 1 * 3 = 6; child prices are set to 0.
                        orderItemChild.setQuantity(orderItemChild.getQuantity() / lastQuantity * orderItem.getQuantity());
                        orderItemChild.setPrice(0f);
                        WorkWithDb.getInstance().updateModified(orderItemChild);
                    }
                }
                GetDataToCommunicate.sendOrderToServer(_order);
                // With onlyPrint true, the host also gets the updated item through
                // onChangePriceAndPrintClickListener.
                if (onlyPrint) {
                    onButtonClickListener.onChangePriceAndPrintClickListener(orderItems.get(position));
                }
                SharedPreferenceManage.getInstance().putLong("vn.mtouch.sync.disount.order.item.id", orderItem.getId());
                SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.high.light.selected", false);
                FragmentOrderItemPayment.this.refresh();
                FragmentOrderItemPayment.this.progressDialogCustom.dismiss();
                return false;
            }

            @Override
            public void executeDone(boolean _success) {

            }
        }, 30000L);
    }

    /**
     * Shows text in a popup near the top of the screen, 60 px below it, and closes it after 5
     * seconds if it is still open; touching outside also closes it.
     */
    public void onShowPopup(View v, String text) {

        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.fb_comments_list_item, null, false);
        TextView textView = (TextView) popupView.findViewById(R.id.tv_text_popup);
        textView.setText(text);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // The size is the screen minus fixed pixel margins. For example, a 1080 x 1920 screen
        // gives a 1030 x 720 popup. Screens 1200 px tall or less wrap the content height.
        final PopupWindow popWindow = new PopupWindow(popupView, width - 50,
                height > 1200 ? height - 1200 : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fb_popup_bg));
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setAnimationStyle(R.style.AnimationPopup);
        popWindow.update();
        popWindow.showAtLocation(v, Gravity.TOP, 0, 60);

        // The 5000 ms timer with 1000 ms ticks does nothing on each tick; only onFinish acts, by
        // closing the popup.
        new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        }.start();
    }

    // Hàm update bàn
    private void updateTable(TableModel table) {
        try {
            OrderModel order = new OrderModel();
            order.setTable(table);
            OrderUseCase.update(getDatabaseHelper().getOrderDao(),
                    Long.parseLong(table.getTableServerId()), table.getName(),
                    Long.parseLong(table.getRoom().getRoomServerId()), table.getRoom().getName(),
                    orderID);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the new table name for the order to the server with the session token. A popup then
     * reports success, a server error or a network failure, and a success callback with a null
     * result shows nothing.
     */
    private void updateTableToServer(String tableName) {
        boolean isNetworkAvailable = CheckingInternet.checkingInternet(getActivity());
        if (isNetworkAvailable) {
            OrderModel order = new OrderModel();
            order = getOrderModel();
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", GetDataToCommunicate.returnToken(getActivity()));
            params.put("order_id", order.getOrderServerId());
            params.put("table_name", tableName);
            PostOrder postOrder = new PostOrder();
            postOrder.setTableCallback(new Callback<ResultUpdateOrderTable>() {
                @Override
                public void failure(RetrofitError error) {
                    // something went wrong
                    onShowPopup(getView(),
                            getResources().getString(R.string.message_error_send_to_server));

                    Log.e("ERROR", "updateOrderTable error: " + error);
                }

                @Override
                public void success(ResultUpdateOrderTable result, Response response) {
                    if (result != null) {
                        if (result.getStatus().equals("success")) {
                            onShowPopup(getView(),
                                    getResources().getString(R.string.message_success_update_table));
                        } else {
                            onShowPopup(getView(),
                                    getResources().getString(R.string.message_error_update_table));
                        }
                    }
                }
            });
            postOrder.runUpdateOrderTable(params);

        } else {
            onShowPopup(getView(), getResources().getString(R.string.message_error_network));
            GetDataToCommunicate.resultCheckingInternetFailed(getActivity());
        }
    }

    private float updateTotalDataFull() {
        return GetDataToCommunicate.returnOrderTotalFull(orderID, mOrderLocalId);
    }


    /**
     * Stores the order's full total, as returned by GetDataToCommunicate.returnOrderTotalFull,
     * into the order row; nothing happens when the order cannot be found.
     */
    private void updateOrder() {
        OrderModel orderModel = getOrderModel();
        if (orderModel != null) {
            final float totalFull = updateTotalDataFull();
            orderModel.setTotal(totalFull);
            WorkWithDb.getInstance().update(orderModel);
        }
    }

    // hàm gọi dialog chiết khấu sản phẩm/món ăn
    protected void showDiscountDialog(final int indexResult) {
        boolean isAllow = AskForPermission.ask(getContext(), "3");
        boolean isAllowCustomDiscount = isAllow && AskForPermission.ask(getContext(), "10");
        if (isAllow && isAllowCustomDiscount) {
            if (orderItem != null) {
                // normalTotal is the value shown in the dialog, while normalPriceExcludeTopping is
                // the base used to compute the discount.
                final double normalTotal = ProcessOrderUtils.calForOneItemNormalTotalExcludeTopping( orderItem);
                final double normalPriceExcludeTopping = ProcessOrderUtils.calItemTotalForOneItemNormalExcludeTopping( orderItem);
                final DialogForPayment dialogForPayment = new DialogForPayment(getContext());
                dialogForPayment.setFragmentManager(getFragmentManager());
                // Vì đây là dialog dùng cho order item nên truyền categoryID là 4
                dialogForPayment.setIdCategory(4);
                dialogForPayment.setOnDialogForPaymentClickListener(new DialogForPayment.OnDialogForPaymentClickListener() {
                    @Override
                    public void onDialogForPaymentDiscountClickListener(String reason, float discountPercent, float discountNumber) {
                        try {
                            progressDialogCustom.show();
                            order = getOrderModel();
                            ExecuteSyncOrderTask.executeOrderAnotherThread(order, new ExecuteSyncOrderTask.ExecuteFunction() {
                                @Override
                                public boolean execute(OrderModel _order) {
                                    // A fixed amount is used when the percent is 0. Example with a
                                    // base of 50000 and quantity 2: 5000 off gives a discount of
                                    // 0.1 and a discount price of 10000, and 10 percent gives a
                                    // rate of 0.1 and a discount price of 0.1 * 50000 * 2 = 10000.
                                    if (discountPercent == 0) {
                                        orderItem.setDiscount((float) (discountNumber / normalPriceExcludeTopping));
                                        orderItem.setDiscountPercent(0.0);
                                        orderItem.setDiscountPrice(discountNumber *  orderItem.getQuantity());
                                    } else {
                                        double discountRate = discountPercent / 100.0;
                                        orderItem.setDiscount((float) discountRate);
                                        orderItem.setDiscountPercent(discountRate);
                                        orderItem.setDiscountPrice(discountRate * normalPriceExcludeTopping
                                                *  orderItem.getQuantity());
                                    }
                                    int version = orderItem.getVersionCode();
                                    orderItem.setVersionCode(version + 1);
                                    orderItem.setDiscountReason(reason);
                                    WorkWithDb.getInstance().updateModified(orderItem);
                                    GetDataToCommunicate.sendOrderToServer(_order);
                                    return true;
                                }

                                @Override
                                public void executeDone(boolean _success) {
                                    // After the save, the discounted item's id is stored for sync,
                                    // the highlight is cleared, and the screen and the order total
                                    // are refreshed.
                                    progressDialogCustom.dismiss();
                                    SharedPreferenceManage.getInstance().putLong("vn.mtouch.sync.disount.order.item.id", orderItem.getId());
                                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.high.light.selected", false);
                                    refresh();
                                    updateOrder();
                                }
                            }, 30000L);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            progressDialogCustom.dismiss();
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.high.light.selected", false);
                            updateOrder();
                        }
                    }

                    @Override
                    public void onDialogForPaymentTaxClickListener(float taxPercent, float taxNumber) {

                    }

                    @Override
                    public void onDialogForPaymentSurchargeClickListener(String surcharge, float surchargePercent, float surchargeNumber) {

                    }

                    @Override
                    public void onDialogForPaymentNoteClickListener(String note) {

                    }
                });
                // Stored rates are fractions, so they are multiplied by 100 for the dialog: a
                // discount percent of 0.1 is shown as 10.
                dialogForPayment.show((float) normalTotal, indexResult,
                        (float) orderItem.getSurchargePercent() * 100.0F,
                        (float)  orderItem.getSurchargePrice(),  orderItem.getDiscountReason(),
                        (float) orderItem.getDiscountPercent() * 100.0F,
                        (float)  ProcessOrderUtils.calDiscountPriceForOneItem(orderItem),
                        (float) orderItem.getFoodTaxPercent() * 100.0F,
                        (float)  orderItem.getFoodTaxPrice(), orderItem.getNoteNormalWeb(),
                        "");
                dialogForPayment.setTitle(getContext().getResources().getString(R.string.discount));
            }
        } else {
            AttentionDialog.show(getFragmentManager(), getContext().getResources().getString(R.string.report),
                    getContext().getResources().getString(R.string.no_permission));

        }
    }

    /**
     * Shows the table name again from the cached order without reloading it; personQty does not
     * change the shown text.
     */
    public void updatePersonQuantity(int personQty) {
        tvTableName.setText(order.getTableName() == null ? "" : order.getTableName());
    }

    @Override
    public void onUpQuantityClicked(OrderItemModel orderItem, long orderItemId, int quantity) {

    }

    @Override
    public void onDownQuantityClicked(OrderItemModel orderItem, long orderItemId, int quantity) {

    }

    @Override
    public void onRemoveItemEvent(OrderItemModel orderItem, int position) {

    }

    /**
     * Applies the newly chosen price policy to every item. Each item gets a new price, or its
     * service group price is recomputed, then version +1, and the item is saved. After that the
     * order total is stored and the screen reloaded; nothing happens when no order is cached.
     */
    public void onChoosePriceSuccess() {
        if (order != null) {
            order.setTimeModified(GetDataToCommunicate.returnNow());
            orderItems = WorkWithDb.getInstance().getAllOrderItemById(orderID, mOrderLocalId, order.getOrderServerId());
            for (OrderItemModel it : orderItems) {
                it.setPrice_policy_id(ChoosePriceUtils.getTypePrice());
                // The topping part is taken out before the policy price is looked up and added
                // back after. Example: a price of 60000 with a 10000 topping looks up 50000, and
                // if the policy returns 45000 the new price is 55000.
                double topping = it.getOrderToppingModel().getTotalToppingPrice();
                if (!TimeServiceUtils.isGroupPriceObjectForService(it.getTableGroupPriceObject())) {
                    if (topping > 0) {
                        it.setPrice((float) PriceCalculateUtils.getFinalPrice(getActivity(), it.getProductServerId(),
                                it.getPrice() - (float) (topping)) + (float) (topping));
                    } else {
                        it.setPrice((float) PriceCalculateUtils.getFinalPrice(getActivity(), it.getProductServerId(),
                                it.getPrice()));
                    }
                } else {
                    TimeServiceUtils.calGroupPriceOrderItemAndUpdate(it);
                }
                it.setVersionCode(it.getVersionCode() + 1);
                WorkWithDb.getInstance().updateModified(it);
            }
            updateOrder();
            // The items are read again after the saves, so loadData recomputes the totals from the
            // stored prices.
            orderItems = WorkWithDb.getInstance().getAllOrderItemById(orderID, mOrderLocalId, order.getOrderServerId());
            loadData();
        }

    }
}
