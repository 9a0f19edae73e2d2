/*
 * Builds the list of items for one order, shows the running total and quantity, and saves the list
 * through three button paths: save, save and kitchen print, and pay. The host activity appends
 * products through the getData…/getList… methods. Each method adds a line to orderItems and a
 * product to products at the same index, and the adapter displays both lists. Item callbacks open
 * dialogs that change quantity, note, topping or price and then recompute the total. Each save
 * path first snapshots customer, staff and ids from CreateOrderActivity statics. It then inserts
 * the items on a background task, bumps the order version, rewrites the order total from the
 * database and updates the order. The save paths pair items with products by index, so the two
 * lists must stay aligned.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.Interactor.TableUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.SurchargeModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.utils.PriceCalculateUtils;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceProductDialog;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.order.DialogNotify;
import vn.valbetia.servicehour.presentation.view.activity.payment.DepositPaymentUtil;
import vn.valbetia.servicehour.presentation.view.activity.payment.SetupReturnDateFragment;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.adapter.CreateOrderAdapter2;
import vn.valbetia.servicehour.presentation.view.adapter.CreateTableAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.GetRoomDialogAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.order_item.OrderItemAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.order_item.OrderItemClickListener;
import vn.valbetia.servicehour.presentation.view.dialog.OrderExtraDialog;
import vn.valbetia.servicehour.presentation.view.dialog.QuantityDialog;
import vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo.DialogComboDetail;
import vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion.ExtraOrderDialog;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.task.ApplicationTask;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.refresh_order.RefreshAllOrder;
import vn.valbetia.servicehour.task.round_printer.utils.PrintRoundQueueUtils;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Implements the adapter, dialog and picker listener interfaces so that every one of those widgets
 * reports back to this fragment. Most callbacks identify the edited line by its position in the
 * shared orderItems/products lists.
 */
public class FragmentOrderItem extends BaseFragment implements ChoosePriceProductDialog.OnChoosePriceListener,
        OrderItemClickListener, GetRoomDialogAdapter.OnItemClickListener, CreateTableAdapter.OnItemClickListener,
        ProgressDialog.DialogButtonClickListener, OrderExtraDialog.OnDialogOrderExtraClickListener, QuantityDialog.OnButtonQuantityDialogClickListener {
    public static String KEY_SHARED = "vn.mobitouch.login";

    /**
     * The activity manager, the top activity of the running task, and the class name from
     * ApplicationTask are captured once in onCreateView. The handler checks them after each
     * message to decide whether to forward it to OrderActivity.
     */
    private ActivityManager am;
    private ComponentName componentInfo;
    private String className;
    private List<ActivityManager.RunningTaskInfo> taskInfo;

    /**
     * Created over the same orderItems and products lists that the add methods mutate, so getData
     * and getDataProduct hand back those same lists.
     */
    private OrderItemAdapter adapter;
    /**
     * Static so the static helpers totalPayment and totalQuantity can reach them. They point at
     * the views of the most recently created instance until that view is destroyed.
     */
    private static DecimalFormat priceFormat;
    private static TextView tvTotalPayment;
    private static TextView tvProductTotalQuantity;
    /**
     * Set by onTableItemClicked and persisted to the order straight away through updateTable.
     */
    public TableModel table;

    @BindView(R.id.rv_create_new_order_product_datmon)
    RecyclerView rvCreateOrder;
    @BindView(R.id.tv_fragment_order_item_table_name)
    TextView tvTableName;
    @BindView(R.id.tv_fragment_order_item_surcharge)
    TextView tvSurcharge;
    @BindView(R.id.btn_create_order_update_datmon)
    Button btnUpdate;
    @BindView(R.id.btn_create_order_update_print_kitchen)
    Button btnKitchenPrinter;
    @BindView(R.id.btn_create_order_save_payment)
    Button btnPayment;
    private CreateTableAdapter createTableAdapter;
    /**
     * Filled by onRoomItemClicked: the tables of the chosen room and a grid manager with three
     * columns in landscape or two otherwise.
     */
    private List<TableModel> tables;
    private CustomGridLayoutManager gridLayoutManager;
    private RoomModel selectedRoom;
    private Context context;
    /**
     * Assigned in onAttach only when the host implements the interface. The quantity callbacks
     * call it without a null check, so the host is expected to implement it.
     */
    private OnChangeQuantitySelectProduct onChangeQuantitySelectProduct;
    private OnButtonKitchenPrinterClickListener onButtonKitchenPrinterClickListener;
    /**
     * Loaded in onCreateView and reloaded before each quantity edit. setupDataForView reads its
     * table name, so an order matching the activity's ids must exist before the view is created.
     */
    private OrderModel getOrderFromDb;
    @BindView(R.id.tv_fragment_order_item_payment_ln_time)
    LinearLayout lnTime;
    @BindView(R.id.tv_fragment_order_item_payment_in_time)
    TextView tvTimeIn;//Thoi gian check in
    @BindView(R.id.tv_fragment_order_item_payment_time_use)
    TextView tvTimeUse;//Thoi gian su dung
    @BindView(R.id.button_save_print_container)
    LinearLayout llSavePrint;//Layout cua nut luu in
    @BindView(R.id.ll_button_save_container)
    LinearLayout llSave;// Layout cua nut luu
    @BindView(R.id.button_payment_container)
    LinearLayout llPaymentContainer;// Layout container button payment
    private FragmentOrderItemPayment.OnButtonClickListener onButtonClickListener;
    /**
     * Read from preferences in onCreateView. When true, the save and save-and-print buttons first
     * show the return-date dialog, and the save starts from that dialog's callback.
     */
    private boolean isShowReturnDateOnSave = false;

    /**
     * Host callbacks that keep the host's per-product selected counts in step with this list. The
     * float variants carry the size of the change and whether it is an add (true) or a removal
     * (false).
     */
    public interface OnChangeQuantitySelectProduct {
        void changeQuantitySelectProduct(Long productId, float newSize, boolean isAddProductOrUpdateProduct);

        void changeQuantitySelectProduct(Long productId, boolean isAddNewProduct);

        void setQuantitySelectProduct(Long productId, float newSize, boolean isAddNewProduct);
    }

    /**
     * Host callbacks that start printing after a save. The first receives the saved items and
     * their index-matched products, plus LAN-printer flags and whether the save came from the
     * payment path. The second receives only the order id.
     */
    public interface OnButtonKitchenPrinterClickListener {

        void onKitchenPrinterClickListener(List<OrderItemModel> orderItems, List<ProductModel> products, boolean isLan, boolean[] ignoreItemLanPrinter, boolean isFromPayment);

        void onPrintTemporarySaved(long orderID);

    }

    public interface OnClickBackWhenOrderedManyItems {
        void onBackClick();
    }

    /**
     * Re-entry guards against double taps. isOnClick covers plain saves, isBtnKitchenPrinter
     * covers save-and-print and the save-print payment branch, and isOnClickBtnPayment covers
     * opening payment. Each guard is set before work starts and cleared on the failure and finish
     * paths.
     */
    private boolean isOnClick = false;
    private boolean isBtnKitchenPrinter = false;
    private boolean isOnClickBtnPayment = false;

    /**
     * Static so that the static display helpers and the background tasks share them. orderID and
     * mOrderLocalId are copied from CreateOrderActivity, and getOrderModel overwrites orderID with
     * the stored order's id.
     */
    static DatabaseHelper databaseHelper;
    private static String mOrderLocalId;
    private static long orderID;
    public static boolean isBack;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    private final int REQUEST_CODE_COMBO = 1;
    private List<ProductModel> products = new ArrayList<>();
    private List<OrderItemModel> orderItems;
    ProgressDialogCustom progressDialogCustom;
    /**
     * Reused by the return-date dialog to turn the picked milliseconds into a Date for the order.
     */
    private Calendar returnDateCalendar = Calendar.getInstance();
    /**
     * Set by each shift-selection callback just before a save path runs, and written into the
     * order by that save.
     */
    private String shiftLocalId = "";
    /**
     * When true, the save paths skip the empty-order attention dialog.
     */
    boolean isClickOwe = false;


    /**
     * Maps a product id to that product's line index in orderItems, stored as a Float. Only
     * getDataFromActivity(product, quantity) adds entries, so only lines added there merge
     * repeated taps. The quantity dialog's removal branch shifts the stored indexes down to keep
     * them matching the list.
     */
    private Map<Long, Float> mapOrderItemsPos;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    public FragmentOrderItem() {
    }

    /**
     * Creates the fragment with an empty argument bundle. All order context comes from
     * CreateOrderActivity statics at view creation.
     */
    public static FragmentOrderItem newInstance() {
        FragmentOrderItem fragment = new FragmentOrderItem();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Resets the kitchen-print guard and empties the combo adapter's static lists. An NPE from
     * that clear is logged and ignored.
     */
    public void clearData() {
        try {
            isBtnKitchenPrinter = false;
            CreateOrderAdapter2.clearAllList();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_item, container, false);
        // Binding must come before setUpShowHidePrintSaveAndSaveButton, because that method reads
        // the bound button containers.
        ButterKnife.bind(this, view);
        isShowReturnDateOnSave = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.order.ORDER_SHOW_RETURN_DATE_WHEN_SAVE_ORDER", false);
        progressDialogCustom = new ProgressDialogCustom(getActivity());
        setUpShowHidePrintSaveAndSaveButton();
        mSharedPreferences = getActivity().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvCreateOrder.setLayoutManager(layoutManager);

        // New empty lists are shared with the adapter. Every add method later appends to these
        // same references, and the adapter reads from them.
        orderItems = new ArrayList<>();
        products = new ArrayList<>();
        adapter = new OrderItemAdapter(getActivity(), orderItems, products);
        adapter.setOrderItemClickListener(this);
        rvCreateOrder.setAdapter(adapter);

        tvProductTotalQuantity = view.findViewById(R.id.tv_create_order_product_total_quantity_datmon);
        tvTotalPayment = view.findViewById(R.id.tv_create_order_total_payment_datamon);
        // Order ids come from the activity's statics. getOrderModel then resolves the order and
        // may replace orderID with the stored id, and totalTime and setupDataForView read that
        // order.
        orderID = CreateOrderActivity.orderID;
        mOrderLocalId = CreateOrderActivity.mOrderLocalId;
        getOrderFromDb = getOrderModel();
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
        tvTotalPayment.setText(priceFormat.format(0));
        context = getActivity();
        mapOrderItemsPos = new HashMap<>();
        // Resets the stored order total to 0 in the order preference file. onDetach writes 0 again
        // through the same editor.
        sharedPreferences = getActivity().getSharedPreferences("vn.mobitouch.login.order", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putFloat("vn.mtouch.order.total.price", 0);
        editor.commit();

        // The landscape flag later chooses three grid columns instead of two in onRoomItemClicked.
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
        totalTime();
        am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for one running task and keeps its top activity. The handler compares that
        // activity's package with this app's package before forwarding messages.
        taskInfo = am.getRunningTasks(1);
        componentInfo = taskInfo.get(0).topActivity;
        className = ApplicationTask.getActivityClassName();
        setupDataForView();
        return view;
    }


    /**
     * Always appends a new line with quantity 1, a note and topping JSON. It does not register in
     * mapOrderItemsPos, so the same product added twice here yields two lines. The line price is
     * the product's final price plus the topping price, so 30000 + 5000 sets 35000 through
     * TimeServiceUtils.
     */
    public void getDataNoteFromActivity(ProductModel productModel, String message, Double price, OrderToppingModel orderToppingModel) {
        try {
            OrderItemModel orderItemModel = new OrderItemModel();
            transferProductToOrderItem(orderItemModel, productModel);
            orderItemModel.setQuantity(1);
            orderItemModel.setNote(message);
            orderItemModel.setExtra(GsonUtils.getParser().toJson(orderToppingModel));
            orderItemModel.setTableGroupPriceObject(TimeServiceUtils.createToGroupPriceJsonFromProduct(productModel));
            double pricethenTopping = productModel.getFinalPrice() + price.floatValue();
            TimeServiceUtils.setOrderItemPrice(orderItemModel, pricethenTopping);
            products.add(productModel);
            orderItems.add(orderItemModel);
            if (adapter != null) {
                // setData refreshes the whole list because the inserted position is not tracked on
                // this path.
                adapter.setData(orderItems, products);
            }
            if (rvCreateOrder != null) {
                rvCreateOrder.smoothScrollToPosition(orderItems.size());
            }
            // The quantity shown is the sum over all lines, so lines of 1, 2 and 0.5 display 3.5.
            float sumQuantityItem = 0;
            for (int i = 0; i < orderItems.size(); i++) {
                sumQuantityItem = sumQuantityItem + orderItems.get(i).getQuantity();

            }
            totalQuantity(sumQuantityItem);
            calculateTotal(orderItems, products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a product to the order list, or increases the quantity of the product already in it
     */
    public void getDataFromActivity(ProductModel productModel, float quantity) {
        try {
            // First tap on a product records its index as the current list size: with three lines,
            // the new product maps to index 3. The next tap on the same product goes to the else
            // branch.
            if (mapOrderItemsPos.get(productModel.getId()) == null) {
                mapOrderItemsPos.put(productModel.getId(), (float) orderItems.size());
                OrderItemModel orderItemModel = new OrderItemModel();
                transferProductToOrderItem(orderItemModel, productModel);
                orderItemModel.setQuantity(quantity);
                orderItemModel.setTableGroupPriceObject(TimeServiceUtils.createToGroupPriceJsonFromProduct(productModel));
                double price = productModel.getFinalPrice();
                TimeServiceUtils.setOrderItemPrice(orderItemModel, price);
                products.add(productModel);
                orderItems.add(orderItemModel);
                if (adapter != null)
                    adapter.notifyItemInserted(orderItems.size() - 1);
            } else {
                // A repeat tap adds exactly one to the stored line, whatever quantity was passed,
                // so a line of 2 becomes 3.
                float newQuantity = orderItems.get(mapOrderItemsPos.get(productModel.getId()).intValue()).getQuantity() + 1;
                int position = mapOrderItemsPos.get(productModel.getId()).intValue();
                orderItems.get(position).setQuantity(newQuantity);
                // Only the changed row is refreshed. This call is not guarded for a null adapter,
                // unlike the insert branch.
                adapter.notifyItemChanged(position);
            }
            if (rvCreateOrder != null) {
                rvCreateOrder.smoothScrollToPosition(orderItems.size());
            }
            float sumQuantityItem = 0;
            for (int i = 0; i < orderItems.size(); i++) {
                sumQuantityItem = sumQuantityItem + orderItems.get(i).getQuantity();

            }
            totalQuantity(sumQuantityItem);
            calculateTotal(orderItems, products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the order up by server id or local id. When it is found, the static orderID is
     * replaced with the stored id, which every later save and total uses. Returns null when no
     * order matches.
     */
    private OrderModel getOrderModel() {
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderID, mOrderLocalId);
        if (orderModel != null) {
            orderID = orderModel.getId();
        }
        return orderModel;
    }

    /**
     * A single tap adds quantity 1 through the merging path.
     */
    public void getDataFromActivity(ProductModel productModel) {
        getDataFromActivity(productModel, 1);
    }

    /**
     * Get Data from clickproduct as Price Product
     */
    public void getDataPriceFromActivity(ProductModel productModel, float quantity, float price) {
        try {
            OrderItemModel orderItemModel = new OrderItemModel();
            orderItemModel.setQuantity(quantity);
            orderItemModel.setPrice(price);
            transferProductToOrderItem(orderItemModel, productModel);
            products.add(productModel);
            orderItems.add(orderItemModel);
            if (adapter != null) {
                adapter.setData(orderItems, products);
            }
            if (rvCreateOrder != null) {
                rvCreateOrder.smoothScrollToPosition(orderItems.size());
            }
            float sumQuantityItem = 0;
            for (int i = 0; i < orderItems.size(); i++) {
                sumQuantityItem = sumQuantityItem + orderItems.get(i).getQuantity();
            }
            totalQuantity(sumQuantityItem);
            calculateTotal(orderItems, products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one line per product using each product's own quantity. The plain price is set
     * first, then TimeServiceUtils sets the price again from the group-price JSON built from the
     * same product.
     */
    public void getListProductFromActivity(List<ProductModel> listProduct) {
        try {
            for (ProductModel productModel : listProduct) {
                OrderItemModel orderItemModel = new OrderItemModel();
                orderItemModel.setQuantity((float) productModel.getQuantity());
                orderItemModel.setNote("");
                orderItemModel.setExtra("");
                orderItemModel.setPrice((float) productModel.getFinalPrice());
                transferProductToOrderItem(orderItemModel, productModel);
                orderItemModel.setTableGroupPriceObject(TimeServiceUtils.createToGroupPriceJsonFromProduct(productModel));
                TimeServiceUtils.setOrderItemPrice(orderItemModel, productModel.getFinalPrice());
                products.add(productModel);
                orderItems.add(orderItemModel);

            }
            // One adapter refresh and one total recalculation cover the whole batch, not one per
            // product.
            if (adapter != null) {
                adapter.setData(orderItems, products);
            }
            if (rvCreateOrder != null) {
                rvCreateOrder.smoothScrollToPosition(orderItems.size());
            }
            float sumQuantityItem = 0;
            for (int i = 0; i < orderItems.size(); i++) {
                sumQuantityItem = sumQuantityItem + orderItems.get(i).getQuantity();
            }
            totalQuantity(sumQuantityItem);
            calculateTotal(orderItems, products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a combo product and its child items to the order list
     */
    public void getListProductComboFromActivity(ProductModel productModel, List<ProductModel> listCombo) {
        try {
            OrderItemModel orderItemModel = new OrderItemModel();
            transferProductToOrderItem(orderItemModel, productModel);
            orderItemModel.setQuantity((float) productModel.getQuantity());
            orderItemModel.setNote("");
            orderItemModel.setExtra("");
            orderItemModel.setPrice(productModel.getRegularPrice() + ComboUtils.caculateExtraPriceFromChild(listCombo));
            orderItemModel.setCombo("");
            // Storing the children on the product lets the save paths pair child item j with
            // getProductChild().get(j).
            productModel.setProductChild(listCombo);
            for (ProductModel product : listCombo) {
                OrderItemModel orderItemModelChild = new OrderItemModel();
                // The save paths later replace this parent link with the local id of the parent
                // record they create.
                orderItemModelChild.setParentId(orderItemModel.getLocalId());
                transferProductToOrderItem(orderItemModelChild, product);
                // Children carry no price, so the combo is charged only through the parent line.
                orderItemModelChild.setPrice(0);
                orderItemModelChild.setNote("");
                orderItemModelChild.setExtra("");
                // Child quantity is the per-combo quantity. The save paths multiply it by the
                // combo quantity, so 2 per combo × 3 combos is stored as 6.
                orderItemModelChild.setQuantity((float) product.getQuantity());
                orderItemModel.addOrderItemChild(orderItemModelChild);
            }
            products.add(productModel);
            orderItems.add(orderItemModel);
            if (adapter != null) {
                adapter.setData(orderItems, products);
            }
            if (rvCreateOrder != null) {
                rvCreateOrder.smoothScrollToPosition(orderItems.size());
            }
            float sumQuantityItem = 0;
            for (int i = 0; i < orderItems.size(); i++) {
                sumQuantityItem = sumQuantityItem + orderItems.get(i).getQuantity();
            }
            totalQuantity(sumQuantityItem);
            calculateTotal(orderItems, products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the given total payment
     */
    public static void totalPayment(float price) {
        if (tvTotalPayment == null) return;
        tvTotalPayment.setText(priceFormat.format(price));
    }

    /**
     * Adds promotion products to the order list
     *
     * @param productModelList
     */
    public void getListProductPromotionFromActivity(List<ProductModel> productModelList) {
        try {
            for (ProductModel productModel : productModelList) {
                OrderItemModel orderItemModel = new OrderItemModel();
                orderItemModel.setQuantity((float) productModel.getQuantity());
                orderItemModel.setNote("");
                orderItemModel.setExtra("");
                orderItemModel.setPrice(productModel.getRegularPrice());
                orderItemModel.setIdPromotionMaster(productModel.getIdPromotionMaster());
                transferProductToOrderItem(orderItemModel, productModel);
                orderItemModel.setDiscount((float) productModel.getDiscountPercent());
                orderItemModel.setDiscountPercent(productModel.getDiscountPercent());
                // The discount price is the product of discount percent, regular price and
                // quantity; factors 0.1, 50000 and 2 store 10000.
                orderItemModel.setDiscountPrice(productModel.getDiscountPercent() * productModel.getRegularPrice() * productModel.getQuantity());
                orderItemModel.setTableGroupPriceObject(TimeServiceUtils.createToGroupPriceJsonFromProduct(productModel));
                TimeServiceUtils.setOrderItemPrice(orderItemModel, productModel.getFinalPrice());
                products.add(productModel);
                orderItems.add(orderItemModel);
            }
            if (adapter != null) {
                adapter.setData(orderItems, products);
            }
            if (rvCreateOrder != null) {
                rvCreateOrder.smoothScrollToPosition(orderItems.size());
            }
            float sumQuantityItem = 0;
            for (int i = 0; i < orderItems.size(); i++) {
                sumQuantityItem = sumQuantityItem + orderItems.get(i).getQuantity();
            }
            totalQuantity(sumQuantityItem);
            calculateTotal(orderItems, products);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compute total
     */
    public void calculateTotal(List<OrderItemModel> orders, List<ProductModel> products) {
        float total = 0;
        if (tvTotalPayment == null) return;
        try {
            // A null list writes 0. The loop below then throws, and the catch writes 0 again.
            if (orders == null) {
                tvTotalPayment.setText(priceFormat.format(0));
            }
            float sumQuantity = 0;
            for (int i = 0; i < orders.size(); i++) {
                total = (float) (total + ProcessOrderUtils.calItemTotalNormal(orders.get(i)));
                sumQuantity = sumQuantity + orders.get(i).getQuantity();
            }
            tvTotalPayment.setText(priceFormat.format(total));
            // When roundNumber returns true the sum is shown through Math.round, so 3.0 shows as
            // "3". Otherwise the float's own text is used, so 2.5 shows as "2.5".
            if(RoundNumber.roundNumber(sumQuantity)) {
                tvProductTotalQuantity.setText("" + Math.round(sumQuantity));
            } else if(!RoundNumber.roundNumber(sumQuantity)) {
                tvProductTotalQuantity.setText("" + sumQuantity);
            }
        } catch (NullPointerException e) {
            tvTotalPayment.setText(priceFormat.format(0));
            e.printStackTrace();
        }

    }

    @Override
    public void onQuantityClickListener(int position, List<OrderItemModel> orders, List<ProductModel> products) {
        QuantityDialog quantityDialog = new QuantityDialog(getActivity(), true, false);
        quantityDialog.setOnButtonQuantityDialogClickListener(this);
        quantityDialog.show(orders.get(position), products.get(position), position);
    }

    @Override
    public void onComboClickListener(int position, List<OrderItemModel> orderItems, List<ProductModel> products) {
        String extra = (orderItems.get(position).getExtra() == null) ? "" : orderItems.get(position).getExtra();
        String note = (orderItems.get(position).getNote() == null) ? "" : orderItems.get(position).getNote();
        List<ProductModel> productCombo = new ArrayList<>();
        List<OrderItemModel> orderItemsCombo = new ArrayList<>();

        ArrayList<String> listCombo = ComboUtils.getListProductComboItemId(orderItems.get(position));
        ArrayList<Integer> listQuantity = ComboUtils.getListProductComboItemQuantityBase(orderItems.get(position));
        DialogComboDetail dialogComboDetail = DialogComboDetail.newInstance(extra, note,
                products.get(position).getProductServerId(), position, products.get(position).getCombo(), listCombo, listQuantity);
        dialogComboDetail.setOnDialogOrderExtraClickListener(this);
        dialogComboDetail.show(getFragmentManager(), "");
    }

    @Override
    public void onExtraNoteClickListener(int position, List<OrderItemModel> orderItems, List<ProductModel> productModels, int type) {

        ExtraOrderDialog extraOrderDialog = ExtraOrderDialog.newInstance(type);
        extraOrderDialog.setOnDialogOrderExtraClickListener(this);
        extraOrderDialog.setOnExtraOrderDialogListener(new ExtraOrderDialog.OnExtraOrderDialogListener() {
            @Override
            public void onSelectPromotionItems(List<ProductModel> items) {
                getListProductPromotionFromActivity(items);
            }
        });
        extraOrderDialog.setParams(productModels.get(position), position, (orderItems.get(position).getNote() == null) ? "" : orderItems.get(position).getNote(),
                (orderItems.get(position).getExtra() == null) ? "" : orderItems.get(position).getExtra(), orderItems.get(position));
        extraOrderDialog.show(getFragmentManager(), null);
    }

    /**
     * Shows the total product quantity
     *
     * @param sumQuantityItem
     */
    public static void totalQuantity(float sumQuantityItem) {
        if (tvProductTotalQuantity == null) return;
        if(RoundNumber.roundNumber(sumQuantityItem)) {
            tvProductTotalQuantity.setText("" + Math.round(sumQuantityItem));
        } else if(!RoundNumber.roundNumber(sumQuantityItem)) {
            tvProductTotalQuantity.setText("" + sumQuantityItem);
        }
    }

    @Override
    public void onUpQuantityClickListener(int position, List<OrderItemModel> orderItems, List<ProductModel> products) {

        calculateTotal(orderItems, products);
        onChangeQuantitySelectProduct.changeQuantitySelectProduct(orderItems.get(position).getProductId(), true);

    }

    @Override
    public void onDownQuantityClickListener(int position, List<OrderItemModel> orderItems, List<ProductModel> products) {

        calculateTotal(orderItems, products);
        onChangeQuantitySelectProduct.changeQuantitySelectProduct(orderItems.get(position).getProductId(), false);
    }


    @Override
    public void onRemoveItemListener(long productId, List<OrderItemModel> orderItems, List<ProductModel> products) {
        onChangeQuantitySelectProduct.changeQuantitySelectProduct(productId, false);
        mapOrderItemsPos.remove(productId);
        setAdapter(orderItems, products);
        calculateTotal(orderItems, products);
    }

    @Nullable
    public List<OrderItemModel> getItemOrderModel() {
        return adapter.getOrderItems();
    }

    /**
     * Asks the host activity, which must be a CreateOrderActivity, to refresh tables. Handler
     * message 4 calls this.
     */
    public void getTable() {
        ((CreateOrderActivity) getActivity()).getTable();
    }

    @Override
    public void onTableItemClicked(TableModel tableModel, int position, View view) {
        table = tableModel;
        updateTable(table);
    }

    @Override
    public void onRoomItemClicked(RoomModel model) {
        selectedRoom = model;
        try {
            tables = TableUseCase.getByRoomId(getDatabaseHelper().getTableDao(), this.selectedRoom.getId());
            if (isLandscape) {
                gridLayoutManager = new CustomGridLayoutManager(3);
            } else {
                gridLayoutManager = new CustomGridLayoutManager(2);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes table and room server ids and names onto the order row with id orderID. The server
     * ids are parsed as long, and only SQLException is caught, so a non-numeric id throws out of
     * this method.
     */
    private void updateTable(TableModel tableNew) {
        try {
            OrderModel order = new OrderModel();
            order.setTable(tableNew);
            OrderUseCase.update(getDatabaseHelper().getOrderDao(), Long.parseLong(tableNew.getTableServerId()),
                    tableNew.getName(),
                    Long.parseLong(tableNew.getRoom().getRoomServerId()),
                    tableNew.getRoom().getName(), orderID);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the order item adapter data
     *
     * @param data
     * @param products
     */
    private void setAdapter(List<OrderItemModel> data, List<ProductModel> products) {
        if (adapter != null) {
            adapter.setData(data, products);
        }
    }
    /**
     * Refreshes the table name label from the order loaded earlier, writing "" when the name is
     * null.
     */
    public void updatePersonQuantity(int quantity) {
        tvTableName.setText((getOrderFromDb.getTableName() == null) ? "" : getOrderFromDb.getTableName());
    }

    @Override
    public void onAllowButtonQuantityDialogClickListener(int pos, float value, float price, boolean isPrice) {
        List<OrderItemModel> orderItemModels = getData();
        List<ProductModel> products = getDataProduct();
        if (orderItemModels != null && products != null) {
            OrderItemModel orderItemModel = orderItemModels.get(pos);
            float oldQuantity = orderItemModels.get(pos).getQuantity();
            boolean isAddOrRemove = true;
            // A positive value sets the quantity and price and recomputes the discount. It bumps
            // the version codes of both the order and the item and writes both to the database.
            // The host gets the size of the change and its direction: old 3 to new 5 sends 2 and
            // add, old 5 to new 2 sends 3 and remove.
            if (value > 0) {
                orderItemModel.setQuantity(value);
                orderItemModel.setPrice(price);
                ProcessOrderUtils.calItemDiscountPriceAgain(orderItemModel);
                isAddOrRemove = !(oldQuantity > value);// add or remove item
                getOrderFromDb = getOrderModel();
                int orderVersionCode = getOrderFromDb.getVersionCode();
                getOrderFromDb.setVersionCode(orderVersionCode + 1);
                getOrderFromDb.setTimeModified(GetDataToCommunicate.returnNow());
                orderItemModel.setVersionCode(orderItemModel.getVersionCode() + 1);
                WorkWithDb.getInstance().updateModified(orderItemModel);
                WorkWithDb.getInstance().update(getOrderFromDb);
                orderItemModels.set(pos, orderItemModel);
                setAdapter(orderItemModels, products);
                calculateTotal(orderItemModels, products);
                onChangeQuantitySelectProduct.setQuantitySelectProduct(orderItemModel.getProductId(), Math.abs(oldQuantity - value), isAddOrRemove);
            } else {
                long idProduct = orderItemModel.getProductId();
                orderItems.remove(pos);
                this.products.remove(pos);
                onChangeQuantitySelectProduct.setQuantitySelectProduct(idProduct, Math.abs(oldQuantity - value), false);
                mapOrderItemsPos.remove(idProduct);
                for (Map.Entry<Long, Float> entry : mapOrderItemsPos.entrySet()) {
                    if (entry.getValue() > pos) {
                        entry.setValue(entry.getValue() - 1);
                    }
                }
                setAdapter(orderItemModels, products);
                calculateTotal(orderItemModels, products);
            }

        }

    }

    @Nullable
    public                                                                                                                                                                                                                                                                                                                                     List<OrderItemModel> getData() {
        if (adapter != null) {
            return adapter.getOrderItems();
        }
        return null;
    }

    @Nullable
    public List<ProductModel> getDataProduct() {
        if (adapter != null) {
            return adapter.getProducts();
        }
        return null;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnButtonKitchenPrinterClickListener) {
            onButtonKitchenPrinterClickListener = (OnButtonKitchenPrinterClickListener) context;
        }
        if (context instanceof FragmentOrderItemPayment.OnButtonClickListener) {
            onButtonClickListener = (FragmentOrderItemPayment.OnButtonClickListener) context;
        }
        if (context instanceof OnChangeQuantitySelectProduct) {
            onChangeQuantitySelectProduct = (OnChangeQuantitySelectProduct) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        editor.putFloat("vn.mtouch.order.total.price", 0);
        editor.commit();
    }

    @Override
    public void onAllowButtonClickListener(String message, int position, Double price, OrderToppingModel orderToppingModel, String scheduledProductsObject) {
        if (adapter != null) {
            List<OrderItemModel> orderItemModels = adapter.getOrderItems();
            List<ProductModel> products = adapter.getProducts();
            if (orderItemModels != null) {
                OrderItemModel orderItemModelItem = orderItemModels.get(position);
                orderItemModelItem.setNote(message);
                orderItemModelItem.setExtra(GsonUtils.getParser().toJson(orderToppingModel));
                orderItemModelItem.setPrice(orderItemModelItem.getPrice() + price.floatValue());// When ChangeNote, if Price notCorrect will calculate againTotalPrice
                orderItemModels.set(position, orderItemModelItem);
                adapter.setData(orderItemModels, products);
                calculateTotal(orderItemModels, products);
            }
        }
    }

    @Override
    public void onAllowButtonClickListener(String message, long productId, Double price, OrderToppingModel orderToppingModel) {
    }

    @Override
    public void onButtonClickListener() {

    }

    /**
     * Returns true only for result code 1. The request code is not read.
     */
    public boolean sendPrintResult(int resultCode, int requestCode) {
        return 1 == resultCode;
    }

    @Override
    public void onChoosePriceSuccess() {
        if (adapter != null) {
            float priceCustom = 0;
            if (orderItems != null) {
                for (OrderItemModel item : orderItems) {
                    item.setPrice_policy_id(ChoosePriceUtils.getTypePrice());
                    double price = item.getOrderToppingModel().getTotalToppingPrice();
                    if (!TimeServiceUtils.isGroupPriceObjectForService(item.getTableGroupPriceObject())) {
                        if (price > 0) {
                            item.setPrice((float) PriceCalculateUtils.getFinalPrice(getActivity(), item.getProductServerId(), item.getPrice() - (float) price) + (float) price);
                        } else {
                            item.setPrice((float) PriceCalculateUtils.getFinalPrice(getActivity(), item.getProductServerId(), item.getPrice()));
                        }
                    } else {
                        TimeServiceUtils.calGroupPriceOrderItemAndUpdate(item);
                    }
                    priceCustom += ProcessOrderUtils.calItemTotalNormal(item);
                }
            }
            // Only the total label is rewritten here. The quantity label is unchanged because
            // repricing does not change quantities.
            adapter.notifyDataSetChanged();
            if (tvTotalPayment != null) tvTotalPayment.setText(priceFormat.format(priceCustom));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        if (view != null && tvTotalPayment == view.findViewById(R.id.tv_create_order_total_payment_datamon)) {
            tvTotalPayment = null;
            tvProductTotalQuantity = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            CreateOrderAdapter2.clearAllList();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * A shift must be chosen first. Its id is stored before the save runs so that the order
     * records it.
     */
    public void saveOrderWithCheckSelectShift() {
        ShiftUtils.onSelectShift(getActivity(), new OnSelectShift() {
            @Override
            public void onSelected(String shiftLocalId) {
                FragmentOrderItem.this.shiftLocalId = shiftLocalId;
                saveOrderProcess();
            }
        });
    }


    /**
     * Saves the pending lines as new item records and marks the order with status 1. On success it
     * finishes the host activity. The isOnClick guard blocks a second tap until a failure path or
     * the end of the task clears it.
     */
    public void saveOrderProcess() {
        if (!isOnClick) {
            isOnClick = true;
            // Without permission "2" an attention dialog is shown and the guard is released.
            if (!AskForPermission.ask(getContext(), "2")) {
                AttentionDialog.show(getChildFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                isOnClick = false;
            } else {
                if (adapter != null) {
                    final List<OrderItemModel> orderItemModels = adapter.getOrderItems();
                    if (orderItemModels != null && orderItemModels.size() != 0) {
                        //Database operations related to the time of order creation
                        final String cusId = CreateOrderActivity.customerId;
                        final String cusName = CreateOrderActivity.customerName;
                        final String customerPhoneNumber = CreateOrderActivity.customerPhoneNumber;
                        final String formatDateTime = "yyyy-MM-dd HH:mm:ss";
                        final String timeCreate = new SimpleDateFormat(formatDateTime).format(new Date());
                        orderID = CreateOrderActivity.orderID;
                        mOrderLocalId = CreateOrderActivity.mOrderLocalId;
                        progressDialogCustom.show();
                        // The order is loaded by id or local id and passed to execute on another
                        // thread. 30 * 1000 is passed as the last argument, and executeDone
                        // dismisses the progress dialog.
                        ExecuteSyncOrderTask.executeOrderAnotherThread(orderID, mOrderLocalId, new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel orderModel) {
                                if (orderModel != null) {
                                    try {
                                        boolean isSaveOk = true;
                                        // Stamps customer, time, staff, shift and account onto the
                                        // order before any item is written.
                                        saveOrderInformationWhenDoneAction(orderModel, cusId, cusName, customerPhoneNumber, timeCreate);
                                        final List<ProductModel> products = getDataProduct();
                                        //Save new Order Item data
                                        for (int i = 0; i < orderItemModels.size(); i++) {
                                            // Each pending line is copied into a new record. The
                                            // line at i and the product at i must describe the
                                            // same item.
                                            OrderItemModel newOrderItemModel = new OrderItemModel();
                                            transferNewOrderItem(newOrderItemModel, orderItemModels.get(i),
                                                    products.get(i), orderModel);
                                            // Each combo child becomes its own record linked to
                                            // the new parent's local id, with price 0. Its
                                            // quantity is multiplied by the parent's: 2 per combo
                                            // with 3 combos stores 6.
                                            if (orderItemModels.get(i).getOrderItemChild() != null && orderItemModels.get(i).getOrderItemChild().size() > 0) {
                                                for (int j = 0; j < orderItemModels.get(i).getOrderItemChild().size(); j++) {
                                                    OrderItemModel orderItemModelChild = new OrderItemModel();
                                                    transferNewOrderItem(orderItemModelChild,
                                                            orderItemModels.get(i).getOrderItemChild().get(j),
                                                            products.get(i).getProductChild().get(j),
                                                            orderModel);
                                                    orderItemModelChild.setParentId(newOrderItemModel.getLocalId());
                                                    orderItemModelChild.setQuantity(orderItemModelChild.getQuantity() * orderItemModels.get(i).getQuantity());
                                                    orderItemModelChild.setPrice(0);
                                                    WorkWithDb.getInstance().insert(orderItemModelChild);
                                                }
                                            }
                                            // The first failed parent insert stops the loop. The
                                            // order update is then skipped and the refresh notice
                                            // runs.
                                            isSaveOk = WorkWithDb.getInstance().insert(newOrderItemModel);
                                            if (!isSaveOk) break;
                                        }

                                        // The version bump, the database total of the saved items,
                                        // the shift id and server flag 1 are set before the order
                                        // update.
                                        orderModel.setVersionCode(orderModel.getVersionCode() + 1);
                                        orderModel.setTotal(updateTotalDataFull());
                                        orderModel.setShiftLocalId(shiftLocalId);
                                        orderModel.setServerFlags(1);
                                        if (isSaveOk) {
                                            isSaveOk = WorkWithDb.getInstance().update(orderModel);
                                            if (!isSaveOk) {
                                                RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), orderID);
                                                isOnClick = false;
                                            } else {
                                                // After a successful update, the combo lists are
                                                // cleared, message "5" goes to the handler, the
                                                // runiniti flag is set and the host activity
                                                // finishes.
                                                CreateOrderAdapter2.clearAllList();
                                                threadMsg("5");
                                                SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.runiniti.flags", true);
                                                getActivity().finish();
                                                return true;
                                            }
                                        } else {
                                            RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), orderID);
                                            isOnClick = false;
                                        }
                                        isOnClick = false;
                                        return true;
                                    } catch (Exception e) {
                                        RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), orderID);
                                        isOnClick = false;
                                    }
                                }
                                isOnClick = false;
                                return true;
                            }

                            @Override
                            public void executeDone(boolean isSuccess) {
                                progressDialogCustom.dismiss();
                            }
                        }, 30 * 1000);
                    } else {
                        if (!isClickOwe)
                            showDialogAttention();
                        isOnClick = false;
                    }
                } else {
                    isOnClick = false;
                }
            }
        }
    }

    /**
     * Runs when Pay is tapped. If the save-print button is shown, the pending lines are saved and
     * a kitchen print may start before payment. Otherwise they are saved as in saveOrderProcess
     * and payment opens afterwards. With no pending lines but stored items, payment opens
     * directly.
     */
    private void checkoutOrderGoToPaymentScreen() {
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.SAVE_PRINT_BUTTON", true)) {
            if (!isBtnKitchenPrinter) {
                isBtnKitchenPrinter = true;
                if (adapter != null) {
                    int formatPrint = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.TEMPPLATE_PRINT_OF_SAVE_AND_PRINT", 0);
                    final List<OrderItemModel> orderItemModels = adapter.getOrderItems();
                    final List<ProductModel> products = getDataProduct();
                    List<OrderItemModel> orderItems = WorkWithDb.getInstance().getOrderItemByOrderId(CreateOrderActivity.orderID, CreateOrderActivity.mOrderLocalId, "");
                    // An order with no stored and no pending items shows the empty-order dialog
                    // instead of payment.
                    if ((orderItems == null || orderItems.size() == 0) && (orderItemModels == null || orderItemModels.size() == 0)) {
                        showDialogAttention();
                        isBtnKitchenPrinter = false;
                    } else if (orderItemModels != null && orderItemModels.size() != 0) {
                        progressDialogCustom.show();
                        ExecuteSyncOrderTask.executeOrderAnotherThread(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel orderModel) {
                                boolean isSuccess = false;
                                // LAN printer flags are worked out from the product list before
                                // the save changes anything.
                                boolean isLan = GetDataToCommunicate.isProductLanPrinter(getActivity(), products);
                                boolean[] ignoreItemLanPrinter = GetDataToCommunicate.changeOffPrinterToDefault(getActivity(), products);
                                //Database operations related to the time of order creation
                                String cusId = CreateOrderActivity.customerId;
                                String cusName = CreateOrderActivity.customerName;
                                String customerPhoneNumber = CreateOrderActivity.customerPhoneNumber;
                                String formatDateTime = "yyyy-MM-dd HH:mm:ss";
                                String timeCreate = new SimpleDateFormat(formatDateTime).format(new Date());
                                orderID = CreateOrderActivity.orderID;
                                boolean isSaveOk = true;
                                try {
                                    saveOrderInformationWhenDoneAction(orderModel, cusId, cusName, customerPhoneNumber, timeCreate);
                                    List<ProductModel> dataProducts = getDataProduct();
                                    //Save new Order Item data
                                    for (int i = 0; i < orderItemModels.size(); i++) {
                                        // Unlike the plain save, the adapter's own item objects
                                        // are filled in place for printing and inserted directly,
                                        // not copied into new records.
                                        transferNewOrderItemAndPrint(orderItemModels.get(i), dataProducts.get(i), orderModel, timeCreate);
                                        if (orderItemModels.get(i).getOrderItemChild() != null && dataProducts.get(i).getProductChild() != null
                                                && dataProducts.get(i).getProductChild().size() > 0 && orderItemModels.get(i).getOrderItemChild().size() > 0) {
                                            for (int j = 0; j < orderItemModels.get(i).getOrderItemChild().size(); j++) {
                                                transferNewOrderItemAndPrint(orderItemModels.get(i).getOrderItemChild().get(j),
                                                        dataProducts.get(i).getProductChild().get(j), orderModel, timeCreate);
                                                // Children are linked to the parent's local id and
                                                // their quantity is multiplied by the parent's in
                                                // place, with price 0, before each is inserted.
                                                orderItemModels.get(i).getOrderItemChild().get(j).setParentId(orderItemModels.get(i).getLocalId());
                                                float currQuantity = orderItemModels.get(i).getOrderItemChild().get(j).getQuantity();
                                                orderItemModels.get(i).getOrderItemChild().get(j).setQuantity(currQuantity * orderItemModels.get(i).getQuantity());
                                                orderItemModels.get(i).getOrderItemChild().get(j).setPrice(0);
                                                WorkWithDb.getInstance().insert(orderItemModels.get(i).getOrderItemChild().get(j));
                                            }
                                        }
                                        isSaveOk = WorkWithDb.getInstance().insert(orderItemModels.get(i));
                                        if (!isSaveOk) break;
                                    }
                                    orderModel.setVersionCode(orderModel.getVersionCode() + 1);
                                    orderModel.setShiftLocalId(shiftLocalId);
                                    orderModel.setServerFlags(1);
                                    orderModel.setTotal(updateTotalDataFull());
                                    if (isSaveOk) {
                                        isSaveOk = WorkWithDb.getInstance().update(orderModel);
                                        if (!isSaveOk) {
                                            RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), orderID);
                                            isBtnKitchenPrinter = false;
                                        } else {
                                            CreateOrderAdapter2.clearAllList();
                                            threadMsg("5");
                                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.runiniti.flags", true);
                                            // isSuccess becomes whether any printer is available.
                                            // isSaveOk is reused to hold the
                                            // print-kitchen-on-payment switch.
                                            isSuccess = PrintRoundQueueUtils.isAnyPrinterAvailable(true);
                                            isSaveOk = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT");
                                        }
                                    } else {
                                        RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), orderID);
                                        isBtnKitchenPrinter = false;
                                    }
                                    // A print starts only when a printer is available and that
                                    // switch is false. Template 1 opens payment right away. Any
                                    // other template hands the saved lines to the kitchen print
                                    // callback with isFromPayment true.
                                    if (isSuccess && !isSaveOk) {
                                        if (onButtonKitchenPrinterClickListener != null) {
                                            if (formatPrint == 1) {
                                                goToPayment(getActivity(), CreateOrderActivity.orderID);
                                            } else {
                                                if (products != null) {
                                                    onButtonKitchenPrinterClickListener.onKitchenPrinterClickListener(orderItemModels, products, isLan, ignoreItemLanPrinter, true);
                                                }
                                            }
                                        }
                                    } else {
                                        isBtnKitchenPrinter = false;
                                    }
                                } catch (Exception e) {
                                    RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), orderID);
                                    isBtnKitchenPrinter = false;
                                }
                                // true only when the kitchen print is started here
                                return isSuccess && !isSaveOk;
                            }

                            @Override
                            public void executeDone(boolean isSuccess) {
                                progressDialogCustom.dismiss();
                                // When execute returned false, payment opens here. This also
                                // covers failed saves.
                                if (!isSuccess) {
                                    goToPayment(getActivity(), CreateOrderActivity.orderID);
                                }
                            }
                        }, 30 * 1000);
                    } else {
                        // Nothing pending but items already stored: payment opens without saving.
                        isBtnKitchenPrinter = false;
                        goToPayment(getActivity(), CreateOrderActivity.orderID);
                    }
                } else {
                    isBtnKitchenPrinter = false;
                }
            }
        } else {
            // Save-print button hidden: the isOnClick guard and permission check match
            // saveOrderProcess. The activity is not finished, and payment opens from executeDone
            // once the task ends.
            if (!isOnClick) {
                isOnClick = true;
                if (!AskForPermission.ask(getContext(), "2")) {
                    AttentionDialog.show(getChildFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
                    isOnClick = false;
                } else {
                    if (adapter != null) {
                        final List<OrderItemModel> orderItemModels = adapter.getOrderItems();
                        List<OrderItemModel> orderItems = WorkWithDb.getInstance().getOrderItemByOrderId(CreateOrderActivity.orderID, CreateOrderActivity.mOrderLocalId, "");
                        if ((orderItems == null || orderItems.size() == 0) && (orderItemModels == null || orderItemModels.size() == 0)) {
                            if (!isClickOwe)
                                showDialogAttention();
                            isOnClick = false;
                        } else if (orderItemModels != null && orderItemModels.size() != 0) {
                            //Database operations related to the time of order creation
                            final String cusId = CreateOrderActivity.customerId;
                            final String cusName = CreateOrderActivity.customerName;
                            final String customerPhoneNumber = CreateOrderActivity.customerPhoneNumber;
                            final String formatDateTime = "yyyy-MM-dd HH:mm:ss";
                            final String timeCreate = new SimpleDateFormat(formatDateTime).format(new Date());
                            orderID = CreateOrderActivity.orderID;
                            progressDialogCustom.show();
                            ExecuteSyncOrderTask.executeOrderAnotherThread(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
                                @Override
                                public boolean execute(OrderModel orderModel) {
                                    try {
                                        boolean isSaveOk = true;
                                        saveOrderInformationWhenDoneAction(orderModel, cusId, cusName, customerPhoneNumber, timeCreate);
                                        List<ProductModel> products = getDataProduct();
                                        //Save new Order Item data
                                        for (int i = 0; i < orderItemModels.size(); i++) {
                                            OrderItemModel newOrderItemModel = new OrderItemModel();
                                            transferNewOrderItem(newOrderItemModel, orderItemModels.get(i),
                                                    products.get(i), orderModel);
                                            if (orderItemModels.get(i).getOrderItemChild() != null && products.get(i).getProductChild() != null
                                                    && products.get(i).getProductChild().size() > 0 && orderItemModels.get(i).getOrderItemChild().size() > 0) {
                                                for (int j = 0; j < orderItemModels.get(i).getOrderItemChild().size(); j++) {
                                                    OrderItemModel orderItemModelChild = new OrderItemModel();
                                                    transferNewOrderItem(orderItemModelChild,
                                                            orderItemModels.get(i).getOrderItemChild().get(j),
                                                            products.get(i).getProductChild().get(j),
                                                            orderModel);
                                                    orderItemModelChild.setParentId(newOrderItemModel.getLocalId());
                                                    // The child quantity is multiplied by the new parent
                                                    // record's quantity, which was copied from the
                                                    // pending line: 2 per combo with 3 combos stores 6.
                                                    orderItemModelChild.setQuantity(orderItemModelChild.getQuantity() * newOrderItemModel.getQuantity());
                                                    orderItemModelChild.setPrice(0);
                                                    WorkWithDb.getInstance().insert(orderItemModelChild);
                                                }
                                            }
                                            isSaveOk = WorkWithDb.getInstance().insert(newOrderItemModel);
                                            if (!isSaveOk) break;
                                        }
                                        orderModel.setVersionCode(orderModel.getVersionCode() + 1);
                                        orderModel.setTotal(updateTotalDataFull());
                                        orderModel.setServerFlags(1);
                                        orderModel.setShiftLocalId(shiftLocalId);
                                        if (isSaveOk) {
                                            isSaveOk = WorkWithDb.getInstance().update(orderModel);
                                            if (!isSaveOk) {
                                                RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), orderID);
                                                isOnClick = false;
                                            } else {
                                                CreateOrderAdapter2.clearAllList();
                                                threadMsg("5");
                                                SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.runiniti.flags", true);
                                            }
                                        } else {
                                            RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), orderID);
                                            isOnClick = false;
                                        }
                                        isOnClick = false;
                                        return true;
                                    } catch (Exception e) {
                                        RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), orderID);
                                        isOnClick = false;
                                    }
                                    return true;
                                }

                                @Override
                                public void executeDone(boolean isSuccess) {
                                    progressDialogCustom.dismiss();
                                    goToPayment(getActivity(), CreateOrderActivity.orderID);
                                }
                            }, 30 * 1000);
                        } else {
                            isOnClick = false;
                            goToPayment(getActivity(), CreateOrderActivity.orderID);
                        }

                    } else {
                        isOnClick = false;
                    }
                }
            }
        }
    }

    /**
     * Reloads the order first. Status 4 shows the order-paid snackbar. Any other status asks the
     * host to open payment with the activity's ids. The host must implement the payment listener,
     * and the guard is cleared in both branches.
     */
    private void goToPayment(Context context, long orderID) {
        OrderModel orderModel = getOrderModel();
        if (!isOnClickBtnPayment) {
            isOnClickBtnPayment = true;
            if (orderModel.getStatus() == 4) {
                Snackbar.make(getActivity().getWindow().getDecorView().getRootView(), getResources().getString(R.string.message_order_paid), Snackbar.LENGTH_LONG).show();
                isOnClickBtnPayment = false;
            } else {
                onButtonClickListener.onButtonPaymentClicked(CreateOrderActivity.orderID, CreateOrderActivity.mOrderLocalId, true);
                isOnClickBtnPayment = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Saves the pending lines, combo children included, and on success starts a kitchen print or a
     * temporary-save print. When no printer is available it finishes the activity. Guarded by
     * isBtnKitchenPrinter.
     */
    private void saveOrderAndPrintKitchenProcess() {
        if (!isBtnKitchenPrinter) {
            isBtnKitchenPrinter = true;
            if (adapter != null) {
                // A new list holding the same item objects. The children appended below change
                // only this copy of the list, not the adapter's.
                final List<OrderItemModel> orderItemModels = new ArrayList<>();

                orderItemModels.addAll(adapter.getOrderItems());
                int size = orderItemModels.size();
                // The loop bound is fixed before children are appended, so children are never
                // scanned as parents. Every line's child list must be non-null here.
                for (int i = 0; i < size; i++) {
                    if (orderItemModels.get(i).getOrderItemChild().size() > 0) {
                        // For a parent quantity above 1, each child's quantity is multiplied in
                        // place, changing the child objects the parent still holds: 2 per combo
                        // with 3 combos becomes 6.
                        if (orderItemModels.get(i).getQuantity() > 1) {

                            for (OrderItemModel item : orderItemModels.get(i).getOrderItemChild()) {
                                item.setQuantity(item.getQuantity() * orderItemModels.get(i).getQuantity());
                                orderItemModels.add(item);
                            }
                        } else {
                            orderItemModels.addAll(orderItemModels.get(i).getOrderItemChild());
                        }

                    }
                }

                // This local id is used for refresh notices and the temporary-save print. The load
                // itself uses the static ids, which getOrderModel may have updated.
                final long orderID = Long.valueOf(CreateOrderActivity.orderID);
                if (orderItemModels.size() == 0) {
                    showDialogAttention();
                    isBtnKitchenPrinter = false;
                } else {
                    progressDialogCustom.show();
                    ExecuteSyncOrderTask.executeOrderAnotherThread(FragmentOrderItem.orderID, FragmentOrderItem.mOrderLocalId, new ExecuteSyncOrderTask.ExecuteFunction() {
                        @Override
                        public boolean execute(OrderModel orderModel) {
                            int formatPrint = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.TEMPPLATE_PRINT_OF_SAVE_AND_PRINT", 0);
                            // Copied so that adding the child products does not change the
                            // adapter's product list.
                            List<ProductModel> products = getDataProduct() == null ? null : new ArrayList<>(getDataProduct());
                            if (products != null) {
                                int size = products.size();
                                // Product children are appended to a copy of the list returned by
                                // getDataProduct, in the same parent order as the item loop above.
                                // This keeps products.get(i) paired with orderItemModels.get(i)
                                // for every index, children included.
                                for (int i = 0; i < size; i++) {
                                    if (products.get(i).getProductChild().size() > 0) {
                                        products.addAll(products.get(i).getProductChild());
                                    }
                                }
                            }
                            // Printer flags are computed over the expanded list so children's
                            // printers are included.
                            final boolean isLan = GetDataToCommunicate.isProductLanPrinter(getActivity(), products);
                            final boolean[] ignoreItemLanPrinter = GetDataToCommunicate.changeOffPrinterToDefault(getActivity(), products);
                            //Database operations related to the time of order creation
                            final String cusId = CreateOrderActivity.customerId;
                            final String cusName = CreateOrderActivity.customerName;
                            final String customerPhoneNumber = CreateOrderActivity.customerPhoneNumber;
                            final String formatDateTime = "yyyy-MM-dd HH:mm:ss";
                            final String timeCreate = new SimpleDateFormat(formatDateTime).format(new Date());
                            try {
                                boolean isSaveOk = true;
                                saveOrderInformationWhenDoneAction(orderModel, cusId, cusName, customerPhoneNumber, timeCreate);
                                //Save new Order Item data
                                for (int i = 0; i < orderItemModels.size(); i++) {
                                    // Every entry, children included, is filled in place with the
                                    // print timestamp and inserted directly. The first failed
                                    // insert stops the loop.
                                    transferNewOrderItemAndPrint(orderItemModels.get(i), products.get(i), orderModel, timeCreate);
                                    isSaveOk = WorkWithDb.getInstance().insert(orderItemModels.get(i));
                                    if (!isSaveOk) break;
                                }

                                orderModel.setVersionCode(orderModel.getVersionCode() + 1);
                                orderModel.setServerFlags(1);
                                orderModel.setTotal(updateTotalDataFull());
                                orderModel.setShiftLocalId(shiftLocalId);
                                if (isSaveOk) {
                                    isSaveOk = WorkWithDb.getInstance().update(orderModel);
                                    if (!isSaveOk) {
                                        RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), orderID);
                                        isBtnKitchenPrinter = false;
                                    } else {
                                        CreateOrderAdapter2.clearAllList();
                                        threadMsg("5");
                                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.runiniti.flags", true);
                                        // With a printer available, template 1 prints the saved
                                        // order by id. Any other template prints the expanded item
                                        // and product lists with isFromPayment false.
                                        if (PrintRoundQueueUtils.isAnyPrinterAvailable(false)) {
                                            if (onButtonKitchenPrinterClickListener != null) {
                                                if (formatPrint == 1) {
                                                    onButtonKitchenPrinterClickListener.onPrintTemporarySaved(orderID);
                                                } else {
                                                    if (products != null) {
                                                        onButtonKitchenPrinterClickListener.onKitchenPrinterClickListener(orderItemModels, products, isLan, ignoreItemLanPrinter, false);
                                                    }
                                                }
                                            }
                                        } else {
                                            getActivity().finish();
                                        }
                                    }
                                } else {
                                    RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), orderID);
                                    isBtnKitchenPrinter = false;
                                }
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Failures are logged with the exception message, the refresh
                                // notice runs and the guard is released.
                                AppLog.error("hello", "" + e.getMessage());
                                RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), orderID);
                                isBtnKitchenPrinter = false;
                            }
                            return true;
                        }

                        @Override
                        public void executeDone(boolean isSuccess) {
                            progressDialogCustom.dismiss();
                        }
                    }, 30 * 1000);
                }
            } else {
                isBtnKitchenPrinter = false;

            }
        }
    }

    /**
     * Copies a pending line into a new record for the order, tagged with the staff id and name
     * from the activity.
     */
    private void transferNewOrderItem(OrderItemModel newOrderItem, OrderItemModel orderItem, ProductModel productModel, OrderModel orderModel) {
        TransferOrderItem.transferNewOrderItemFromItemSelected(newOrderItem, orderItem, productModel, orderModel, CreateOrderActivity.staffId, CreateOrderActivity.staffName);
    }

    /**
     * Fills the given line itself with order data and the print timestamp. No new record is
     * created.
     */
    private void transferNewOrderItemAndPrint(OrderItemModel newOrderItem, ProductModel productModel, OrderModel orderModel, String timeCreatePrint) {
        TransferOrderItem.transferNewOrderItemFromItemSelectedPrint(newOrderItem, productModel, orderModel, timeCreatePrint);
    }

    /**
     * Stamps the order before its items are saved: cancel reason "", customer fields, modified
     * time, status 1, staff, work shift and account. The shift data must hold at least two
     * entries: index 0 is the id and index 1 is the name.
     */
    private void saveOrderInformationWhenDoneAction(OrderModel orderModel, String cusId, String cusName, String cusPhone, String time) {
        orderModel.setCancelReason("");
        orderModel.setCustomer_id(cusId);
        orderModel.setCustomer_name(cusName);
        orderModel.setCustomer_phone_number(cusPhone);
        orderModel.setTimeModified(time);
        orderModel.setStatus(1);
        orderModel.setUsername(CreateOrderActivity.staffName);
        orderModel.setUserid(CreateOrderActivity.staffId);
        ArrayList<String> shiftData = GetDataToCommunicate.returnShiftData(MyApp.getAppContext());
        orderModel.setWorkShiftId(shiftData.get(0));
        orderModel.setWorkShiftName(shiftData.get(1));
        orderModel.setExtra_status("1");
        orderModel.setAccount(WorkWithDb.getInstance().getAccountByUserName(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username")));
    }


    /**
     * Copies product fields onto the line through TransferOrderItem. Every add method uses it.
     */
    public void transferProductToOrderItem(OrderItemModel orderItemModel, ProductModel productModel) {
        TransferOrderItem.updateOrderItemFromClickProductToCreateNewOrder(orderItemModel, productModel);
    }

    /**
     * Reads the order total from stored data for the static ids. Save paths call it after the
     * inserts so the new items are counted.
     */
    private float updateTotalDataFull() {
        float totalDataFull = GetDataToCommunicate.returnOrderTotalFull(orderID, mOrderLocalId);
        return totalDataFull;
    }


    /**
     * Both button containers default to visible when their preference is unset.
     */
    private void setUpShowHidePrintSaveAndSaveButton() {
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.SAVE_PRINT_BUTTON", true)) {
            llSavePrint.setVisibility(View.VISIBLE);
        } else {
            llSavePrint.setVisibility(View.GONE);
        }
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.SAVE_BUTTON", true)) {
            llSave.setVisibility(View.VISIBLE);
        } else {
            llSave.setVisibility(View.GONE);
        }
    }

    /**
     * Setup view
     */
    protected void setupDataForView() {
        // Reads the cached order's table name, so that order must be non-null.
        tvTableName.setText((getOrderFromDb.getTableName() == null) ? "" : getOrderFromDb.getTableName());

        // The surcharge is looked up by the stored int converted to text. Its price shows only
        // when a match exists.
        int key_flag_surcharge = SharedPreferenceManage.getInstance().getInt("vn.mtouch.order.flag.surcharge");
        SurchargeModel currentSurcharge = WorkWithDb.getInstance().getSurcharge(key_flag_surcharge + "");
        if (currentSurcharge != null) {
            tvSurcharge.setText(currentSurcharge.getPrice() + "");
        }
        // Save shows the return-date dialog first when enabled. That dialog picks a shift before
        // saving, so the plain route goes through saveOrderWithCheckSelectShift.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowReturnDateOnSave) {
                    showReturnDateDialog(false);
                } else {
                    saveOrderWithCheckSelectShift();
                }

            }
        });
        // Save-and-print picks a shift first. With the return-date option on, the dialog's
        // callback asks for a shift again before saving.
        btnKitchenPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShiftUtils.onSelectShift(getActivity(), new OnSelectShift() {
                    @Override
                    public void onSelected(String shiftLocalId) {
                        FragmentOrderItem.this.shiftLocalId = shiftLocalId;
                        if (isShowReturnDateOnSave) {
                            showReturnDateDialog(true);
                        } else {
                            saveOrderAndPrintKitchenProcess();
                        }
                    }
                });
            }
        });
        // Pay picks a shift, then runs the checkout flow.
        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShiftUtils.onSelectShift(getActivity(), new OnSelectShift() {
                    @Override
                    public void onSelected(String shiftLocalId) {
                        FragmentOrderItem.this.shiftLocalId = shiftLocalId;
                        checkoutOrderGoToPaymentScreen();
                    }
                });
            }
        });

    }

    /**
     * Posts the text to the handler under the key "message". An empty string is dropped.
     */
    protected void threadMsg(String msg) {
        if (!msg.equals(null) && !msg.equals("")) {
            Message msgObj = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            handler.sendMessage(msgObj);
        }
    }

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the fragment. Messages posted from the background save tasks are handled on that thread.
     */
    protected final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String aResponse = msg.getData().getString("message");
            if ((null != aResponse)) {
                try {
                    // Codes are parsed as ints, and only NullPointerException is caught, so
                    // non-numeric text throws here. Code 5, posted after each save, shows nothing
                    // itself. Code 12 falls through to default, which only breaks.
                    switch (Integer.parseInt(aResponse)) {
                        case 1:
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getResources().getString(R.string.message_error_process_save_data));
                            break;
                        case 2:
                            final String txt_content = getResources().getString(R.string.message_setting_save_local_data);
                            final String txt_title = getResources().getString(R.string.message_question_connection_network);
                            int currentTheme = ThemeManager.getInstance().getCurrentTheme();
                            int themeResId = currentTheme == 0 ? R.style.SimpleDialogLight : R.style.SimpleDialog;
                            SimpleDialog.Builder builder = new SimpleDialog.Builder(themeResId) {
                                @Override
                                public void onPositiveActionClicked(DialogFragment fragment) {
                                    super.onPositiveActionClicked(fragment);

                                }

                                @Override
                                public void onNegativeActionClicked(DialogFragment fragment) {
                                    super.onNegativeActionClicked(fragment);
                                }
                            };
                            builder.message(txt_content)
                                    .title(txt_title)
                                    .positiveAction(getResources().getString(R.string.button_text_allow));
                            DialogFragment fragment = DialogFragment.newInstance(builder);
                            fragment.show(getFragmentManager(), null);
                            break;
                        case 4:
                            getTable();
                            break;
                        case 5:
                            break;
                        case 6:
                            showDialogAttention();
                            break;
                        case 7:
                            CustomToast.customToast(getResources().getString(R.string.message_success_update_order), getActivity());
                            break;
                        case 9:
                            ((CreateOrderActivity) getActivity()).finish();
                            break;
                        case 10:
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getResources().getString(R.string.message_success_update_data_on_server));
                            break;
                        case 11:
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getResources().getString(R.string.dialog_error_disconnect));
                            break;
                        case 12:
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getResources().getString(R.string.error) + " \"404Not Found\"");
                        default:

                            break;
                    }
                    // After any code, the message is forwarded and OrderActivity's tables
                    // refreshed. This happens only when the task's top activity captured at view
                    // creation is in this package and the stored class name is OrderActivity's.
                    if (componentInfo.getPackageName().equals(getActivity().getPackageName())
                            && className.equals(OrderActivity.class.getName())) {
                        OrderActivity.notifyFromService(aResponse);
                        OrderActivity.refreshTableData(false);
                    }
                } catch (NullPointerException e) {
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
                }
            }
        }
    };

    /**
     * Shows check-in and time used. A new order with no created time uses a date from the
     * configured minute setting. A stored order uses its created time. Shop types 1 and 4 hide the
     * row unless the switch is on. Every other type shows it unless the switch is off.
     */
    protected void totalTime() {
        OrderModel order = getOrderModel();
        if (order.getTimeCreated() == null) {
            Date tomorrow = null;
            Date tomorrow2 = null;
            int mtime = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.setting.time.minute", 0);
            tomorrow = GetDataToCommunicate.getDateFromCalculator(mtime);
            tomorrow2 = new Date();
            // Skips all view work when the fragment is not attached to an activity.
            boolean isApp = getActivity() == null ? false : true;
            if (isApp) {
                int currentShopType = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.SHOP_TYPE", 1);
                switch (currentShopType) {
                    case 4:
                    case 1:
                        boolean isShowTime = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.show.time", false);
                        if (isShowTime) {
                            lnTime.setVisibility(View.VISIBLE);
                            tvTimeIn.setText(new SimpleDateFormat("dd-MM   HH:mm").format(tomorrow));
                            tvTimeUse.setText(GetDataToCommunicate.calculateTimeUse(tomorrow2, tomorrow, context));
                        }
                        break;
                    default:
                        boolean isShowTime2 = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.show.time", true);
                        if (isShowTime2) {
                            lnTime.setVisibility(View.VISIBLE);
                            tvTimeIn.setText(new SimpleDateFormat("dd-MM   HH:mm").format(tomorrow));
                            tvTimeUse.setText(GetDataToCommunicate.calculateTimeUse(tomorrow2, tomorrow, context));
                        }
                        break;

                }
            }
        } else {
            boolean isApp = getActivity() == null ? false : true;
            if (isApp) {
                int currentShopType = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.SHOP_TYPE", 1);
                switch (currentShopType) {
                    case 4:
                    case 1:
                        boolean isShowTime = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.show.time", false);
                        if (isShowTime) {
                            lnTime.setVisibility(View.VISIBLE);
                            tvTimeIn.setText(new SimpleDateFormat("dd-MM   HH:mm").format(order.getTimeCreated()));
                            Date tomorrow2 = new Date();
                            tvTimeUse.setText(GetDataToCommunicate.calculateTimeUse(tomorrow2, order.getTimeCreated(), context));
                        }
                        break;
                    default:
                        boolean isShowTime2 = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.show.time", true);
                        if (isShowTime2) {
                            lnTime.setVisibility(View.VISIBLE);
                            tvTimeIn.setText(new SimpleDateFormat("dd-MM   HH:mm").format(order.getTimeCreated()));
                            Date tomorrow2 = new Date();
                            tvTimeUse.setText(GetDataToCommunicate.calculateTimeUse(tomorrow2, order.getTimeCreated(), context));
                        }
                        break;

                }
            }
        }

    }

    /**
     * Uses the light dialog style when the current theme index is 0, and the other style
     * otherwise. Only an OK action is offered.
     */
    private void showDialogAttention() {
        int currentTheme = ThemeManager.getInstance().getCurrentTheme();
        int themeResId = currentTheme == 0 ? R.style.SimpleDialogLight : R.style.SimpleDialog;

        Dialog.Builder builder = new SimpleDialog.Builder(themeResId) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        };
        builder.title(getResources().getString(R.string.title_no_order))
                .positiveAction(getResources().getString(R.string.ok));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getFragmentManager(), null);
    }


    /**
     * The picked return date, the deposit parsed from the payment methods and the payment-method
     * text are written to the order before the shift is chosen. The flag then chooses
     * save-and-print or plain save.
     */
    private void showReturnDateDialog(final boolean isBtnKitchenPrinter) {
        final SetupReturnDateFragment depositPaymentFragment = SetupReturnDateFragment.newInstance(mOrderLocalId);
        depositPaymentFragment.setListener(new SetupReturnDateFragment.OnChangeReturnDateOrDepositPaymentListener() {
            @Override
            public void onChange(long timeMillis, String multiPaymentMethod) {
                depositPaymentFragment.dismiss();
                returnDateCalendar.setTimeInMillis(timeMillis);
                OrderModel orderModel = getOrderModel();
                orderModel.setReturn_date(StringDateFormat.convertDateToStandardServer(returnDateCalendar.getTime()));
                float deposit = (float) DepositPaymentUtil.getDepositPayment(multiPaymentMethod);
                orderModel.setPaid_mount(deposit);
                orderModel.setMultipaymethod(multiPaymentMethod);
                WorkWithDb.getInstance().update(orderModel);
                ShiftUtils.onSelectShift(getActivity(), new OnSelectShift() {
                    @Override
                    public void onSelected(String shiftLocalId) {
                        FragmentOrderItem.this.shiftLocalId = shiftLocalId;
                        if (isBtnKitchenPrinter) {
                            saveOrderAndPrintKitchenProcess();
                        } else {
                            saveOrderProcess();
                        }
                    }
                });

            }
        });
        depositPaymentFragment.show(getActivity().getSupportFragmentManager(), null);

    }


    /**
     * Asks whether to save unsaved lines. Yes saves through shift selection. No runs the caller's
     * back action when one was given.
     */
    public void showCustomerDialog(final OnClickBackWhenOrderedManyItems onClickBackWhenOrderedManyItems) {
        new DialogNotify.DialogBuilder(getActivity())
                .setTitle(getResources().getString(R.string.title_question_save_order))
                .setContent(getResources().getString(R.string.message_order_data_no_save))
                .setPositive(getResources().getString(R.string.yes))
                .setNegative(getResources().getString(R.string.no))
                .setDialogListener(new DialogNotify.OnDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        saveOrderWithCheckSelectShift();
                    }

                    @Override
                    public void onNegativeClick() {
                        if (onClickBackWhenOrderedManyItems != null) {
                            onClickBackWhenOrderedManyItems.onBackClick();
                        }
                    }
                })
                .show(getFragmentManager());


    }
}
