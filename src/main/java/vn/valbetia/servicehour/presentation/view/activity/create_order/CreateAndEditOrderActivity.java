/*
 * Android screen for creating and editing one order. It keeps two item lists: items already stored
 * for the order ("ordered") and items added in this session and not yet saved ("ordering"). It
 * also keeps a product-id-to-quantity map that it hands to the menu fragment, the search dialog
 * and the detail fragment. In onStart the presenter loads the order and calls back onInitDataDone.
 * Item changes arrive through onTransferOneItem, onMinusProductOrdering and the onNotify
 * callbacks; each one recomputes the totals and pushes the lists to the detail fragment and, when
 * it exists, to the second-screen display. Toolbar and popup features all go through FeatureEvent.
 * Save, print and payment buttons hand off to the presenter, and the print callbacks then continue
 * to payment or close the screen.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.remote.model.owe.CustomerDebt;
import vn.valbetia.servicehour.data.remote.model.owe.ResultDebtModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.owe.GetDebtByCustomerId;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.utils.PrintKitchenUtils.PrintKitchenUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.ChangeTableActivity;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.MergeTableActivity;
import vn.valbetia.servicehour.presentation.view.activity.PrintOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.SplitOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.CustomerUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.FeatuersOrderDialog;
import vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.InfoOrderDialog;
import vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.adapter.ItemFeature;
import vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.adapter.PopupFuncAdapter;
import vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.OrderDetailFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordered.OrderedDetailFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordering.OrderingDetailFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.SelectMenuFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.toolbar.ListFeatueToolbarAdapter;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.InfoOrderModel;
import vn.valbetia.servicehour.presentation.view.activity.order.DialogNotify;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.payment.DepositPaymentUtil;
import vn.valbetia.servicehour.presentation.view.activity.payment.SetupReturnDateFragment;
import vn.valbetia.servicehour.presentation.view.activity.return_order.ReturnOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.search_food.SearchFoodDialog;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.DialogSelectItemPrintKitchen;
import vn.valbetia.servicehour.presentation.view.dialog.DialogSelectPriceGroup;
import vn.valbetia.servicehour.presentation.view.dialog.DialogSelectStaff;
import vn.valbetia.servicehour.presentation.view.dialog.EditDialog;
import vn.valbetia.servicehour.presentation.view.dialog.ProgressOverLoadDialog;
import vn.valbetia.servicehour.presentation.view.dialog.SetCurrentPriceProductDialog;
import vn.valbetia.servicehour.presentation.view.dialog.selectCombo.DialogSelectProductCombo;
import vn.valbetia.servicehour.presentation.view.fragment.DialogSelectSuggestionFragment;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintOrder;
import vn.valbetia.servicehour.service.RefreshOrderService;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.print.PrintUtils;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintController;
import vn.valbetia.servicehour.task.print.capture_print_background.PrintParamModel;
import vn.valbetia.servicehour.task.print.sunmi_printer.ManagerDualScreen;
import vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present.OrderDisplay;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Implements the presenter's view contract and the listener interfaces of the menu and detail
 * fragments. Those fragments and the presenter call back into this activity, and it owns the
 * shared item lists and the quantity map they all read.
 */
public class CreateAndEditOrderActivity extends BaseActivity implements CreateAndEditOrderContact.View,
        OrderDetailFragment.OnOrderDetailFragmentListener, SelectMenuFragment.OnListFragmentInteractionListener,
        OrderedDetailFragment.OnFragmentInteractionListener,
        OrderingDetailFragment.OnFragmentInteractionListener {

    /**
     * Request code for the customer-creation screen. onActivityResult reads the "new_customer_id"
     * extra from its result and attaches that customer to the order.
     */
    public static final int REQUEST_CODE_CREATE_CUSTOMER = 101;
    /**
     * Intent key for the new-order flag. onCreate treats a missing extra as a new order, and
     * onInitDataDone later overwrites the flag from whether stored items exist.
     */
    protected static final String EXTRA_ORDER_NEW = "EXTRA_ORDER_NEW";
    /**
     * Request code for ReturnOrderActivity. A RESULT_OK from it reloads the order info without a
     * server refresh.
     */
    private static final int REQUEST_CODE_RETURN_ORDER_ITEM = 100;
    /**
     * Fragment tag for the product menu. getSelectProductFragmentByTag looks the fragment up by
     * it, so every menu add must use this tag.
     */
    protected static final String TAG_SELECT_MENU_FRAGMENT = "TAG_SELECT_MENU_FRAGMENT";
    /**
     * Fragment tag for the order detail fragment, used both in landscape and in the portrait
     * overlay. onGetDetailFragmentByTag depends on it.
     */
    protected static final String TAG_DETAIL_ORDER_FRAGMENT = "TAG_DETAIL_ORDER_FRAGMENT";
    public static String TAG = CreateAndEditOrderActivity.class.getSimpleName();
    /**
     * Staff id and name start from GetDataToCommunicate in onCreate and change only through the
     * EMPLOYEE feature. They are passed on when navigating to payment or debt, and they are not
     * written into the order here.
     */
    public String mStaffId;
    public String mStaffName;
    protected CreateAndEditOrderPresenter mPresenter;
    /**
     * Order identity taken from the intent extras. A missing id gives 0 and a missing local id
     * gives "". The presenter reads both through getmOrderId and getmLocalOrderId.
     */
    protected long mOrderId;
    protected String mLocalOrderId;
    protected String mOrderServerId;
    /**
     * Maps product id to the quantity selected in this session. The same map object goes to
     * SelectMenuFragment, SearchFoodDialog and the detail fragment, and onStart clears it in place
     * instead of creating a new map. Callers such as checkProduct and the search dialog bump the
     * count before calling onTransferOneItem, which relies on that order.
     */
    protected HashMap<Long, Double> mapSelectProductCount = new HashMap<>();
    /**
     * Lines added in this session that are not saved yet. onBack offers the save dialog when this
     * list is non-empty, and save, print and payment pass it to the presenter.
     */
    protected ArrayList<OrderItemModel> orderItemsOrdering = new ArrayList<>();
    /**
     * Lines already stored for the order. onInitDataDone refills it, and its emptiness decides
     * isNewOrder.
     */
    protected ArrayList<OrderItemModel> orderItemsOrdered = new ArrayList<>();
    protected SearchFoodDialog searchFoodDialog;
    /**
     * When true, onStart clears the session state and reloads the order. It is set before leaving
     * for payment or print screens so that coming back reloads, and it is reset to false once the
     * reload has started.
     */
    protected boolean refreshDataRunOnStart = true;
    protected boolean isNewOrder;
    /**
     * Read from preferences in onCreate. When it is set, both save buttons open the return-date
     * dialog, which saves after the date and deposit are chosen.
     */
    protected boolean isShowReturnDateOnSave;
    @BindView(R.id.progress_view)
    ProgressBar progressView;
    @BindView(R.id.tv_save_action)
    protected TextView tvSaveAction;
    @BindView(R.id.tv_payment_action)
    protected TextView tvPaymentAction;
    @BindView(R.id.tv_save_print_action)
    protected TextView tvSaveAndPrintAction;
    @BindView(R.id.ln_print_container)
    RelativeLayout lnContainer;
    @BindView(R.id.tv_total_quantity)
    TextView tvTotalQuantity;
    @BindView(R.id.tv_table_name)
    TextView tvTableName;
    private CompositeDisposable compositeDisposable;
    private ProgressOverLoadDialog progressOverLoadDialog;
    private ListFeatueToolbarAdapter mAdapterlistFeatueToolbar;
    private ProgressDialog dialogLoading;
    /**
     * Set by the broadcast receiver just before a reload. The next onInitDataDone (or
     * onInitDataNotChangeOrderedItems) then skips reapplying the price policy once and clears the
     * flag.
     */
    boolean isRefreshFromBroadcast = false;
    /**
     * Set in onDestroy and cleared in onResume. refreshDataOrdered checks it so a late broadcast
     * or callback does not reload a destroyed screen.
     */
    boolean isDestroyed = false;
    /**
     * Created once in onCreate, and only when the "Dual_Screen_Control" preference is on. onResume
     * takes the secondary display from it.
     */
    ManagerDualScreen dualScreenManager = null;
    /**
     * Second-screen view of the ordering items. It is created in onResume and dismissed and nulled
     * in onPause, so every item-change path checks it for null before mirroring changes.
     */
    private OrderDisplay orderDisplay = null;
    /**
     * Buffer for characters typed by a hardware scanner. dispatchKeyEvent appends to it and resets
     * it on Enter.
     */
    String barcode = "";
    /**
     * True when the order belongs to another app; the static getCallingIntent overloads set it
     * when appIdentifyId is non-zero. It limits the feature list and blocks the save, save-print
     * and payment buttons.
     */
    boolean isAnotherApp = false;


    /**
     * Registered in onResume for the REFRESH_CREATE_ORDER_ACTIVITY action and unregistered in
     * onPause. It therefore only reloads while the screen is in the foreground.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                @Override
                public void onGetSuccess(OrderModel order) {
                    // Hides the overlay progress that the SYNC feature shows before starting
                    // RefreshOrderService.
                    onProcessed();
                    String originOrderLocalId = intent.getStringExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID");
                    // Reloads only when the order could not be loaded, when the broadcast carries
                    // no local id, or when the id matches this order (case-insensitive). For
                    // example, a broadcast for local id "A" received while this screen shows order
                    // "B" is ignored.
                    if (order == null || originOrderLocalId == null || originOrderLocalId.equalsIgnoreCase(order.getLocalId())) {
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.high.light.selected", false);
                        CustomToast.customToast(getResources().getString(R.string.message_success_updated), MyApp.getAppContext());
                        // The flag must be set before refreshDataOrdered, because the reload ends
                        // in onInitDataDone, which reads and clears it.
                        isRefreshFromBroadcast = true;
                        refreshDataOrdered(true);
                    }
                }
            }, false);

        }
    };

    /**
     * Builds the intent for an existing order, with the new-order flag false. The another-app flag
     * is derived from a non-zero appIdentifyId.
     */
    public static Intent getCallingIntent(Context context, OrderModel orderModel) {
        boolean isAnotherApp = orderModel != null && orderModel.getAppIdentifyId() != 0;
        return getCallingIntent(context, orderModel.getId(), orderModel.getLocalId(), orderModel.getOrderServerId(), false, isAnotherApp);
    }

    /**
     * Same as the overload above, but the caller decides whether the screen opens as a new order.
     */
    public static Intent getCallingIntent(Context context, OrderModel orderModel, boolean  isOrderNew) {
        boolean isAnotherApp = orderModel != null && orderModel.getAppIdentifyId() != 0;
        return getCallingIntent(context, orderModel.getId(), orderModel.getLocalId(), orderModel.getOrderServerId(), isOrderNew, isAnotherApp);
    }


    /**
     * The single place where the extras read back in onCreate are written, so their keys must
     * match. Animations are suppressed for the transition.
     */
    public static Intent getCallingIntent(Context context, long orderId, String orderLocalId, String orderServerId, boolean isOrderNew, boolean isAnotherApp) {
        Intent intent = new Intent(context, CreateAndEditOrderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", orderLocalId);
        intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_ID", orderId);
        intent.putExtra("Posapp_Extra_Order_Server_Id", orderServerId);
        intent.putExtra(EXTRA_ORDER_NEW, isOrderNew);
        intent.putExtra("ANOTHER_APP", isAnotherApp);
        return intent;
    }



    /**
     * Asks for permission code "64" first and shows a no-permission notice if it is refused.
     * Otherwise it opens the price-group picker preselected with the order's current group. On
     * selection it stores the group id, bumps the order's version code, sets the server flag to 1
     * unless OrderUtils.checkNewOrder reports a new order, and writes the order to the database.
     */
    private void changeGroupPrice(final OrderModel orderModel) {
        if (!AskForPermission.ask(getContextByScreenOverride(), "64")) {
            showAttention(getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
            return;
        }

        // An order without a price group preselects with "", not null.
        String tablePriceGroupId = "";
        if(!TextUtils.isEmpty(orderModel.getTablegroup_price_id())){
            tablePriceGroupId = orderModel.getTablegroup_price_id();
        }
        DialogSelectPriceGroup dialogSelectPriceGroup = new DialogSelectPriceGroup(getContextByScreenOverride());
        dialogSelectPriceGroup.setCallback(new DialogSelectPriceGroup.OnDialogSelectPriceGroupListener() {
            @Override
            public void onSelectPriceGroup(String tablePriceGroupId) {
                orderModel.setTablegroup_price_id(tablePriceGroupId);
                // The version code is bumped before the update so the change counts as a newer
                // revision of the order.
                orderModel.inscreeVersionCode();
                if(!OrderUtils.checkNewOrder(orderModel)) {
                    orderModel.setServerFlags(1);
                }
                WorkWithDb.getInstance().update(orderModel);
            }
        });
        dialogSelectPriceGroup.show(tablePriceGroupId);
    }

    /**
     * Acts only when the order has status 1 and at least one item, and only if every item has
     * status 4. In that case it shows an error toast, deletes the order on a new thread and
     * finishes on the main thread. Delete errors are ignored, so the screen then stays open.
     */
    private void checkDataTable(OrderModel orderModel, List<OrderItemModel> orderItemModels) {
        if (orderModel != null && orderItemModels != null) {
            if (orderModel.getStatus() == 1 && orderItemModels.size() > 0) {
                // Starts true and drops to false at the first item whose status is not 4. For
                // example, statuses [4, 4] delete the order, while [4, 2] keep it.
                boolean check = true;
                for (OrderItemModel item : orderItemModels) {
                    if (item.getStatus() != 4) {
                        check = false;
                    }
                }
                if (check == true) {
                    CustomToast.showToastError(getApplicationContext(), "Order bị lỗi", Toast.LENGTH_SHORT);
                    Observable.<Boolean>create(e -> {
                                try {
                                    WorkWithDb.getInstance().delete(orderModel);
                                    e.onNext(true);
                                    e.onComplete();
                                } catch (Exception ex) {
                                    e.onError(ex);
                                }
                            })
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aBoolean -> {
                                        try {
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }, throwable -> {

                                    });
                }
            }
        }
    }

    // feature ids are the ones given to the items in getItemFeatures
    protected void FeatureEvent(int feature) {
        // Cases that need the current order fetch it with getOrderModelInBackground and act inside
        // the callback. The rest act at once on the activity's fields.
        switch (feature) {
            case ItemFeature.SYNC:
                // Shows the overlay and asks RefreshOrderService to refresh this order id. The
                // overlay is hidden by onProcessed, which the refresh broadcast receiver calls.
                onProcessing();
                Intent syncIntent = new Intent(CreateAndEditOrderActivity.this, RefreshOrderService.class);
                syncIntent.putExtra("orderId",mOrderId);
                startService(syncIntent);
                break;
            case ItemFeature.CHANGE_TABLE:
                splitMergeChangeTable(ItemFeature.CHANGE_TABLE);
                break;
            case ItemFeature.MERGE_TABLE:
                splitMergeChangeTable(ItemFeature.MERGE_TABLE);
                break;
            case ItemFeature.RETURN_FOOD:
                // Opens the return screen for result. Its RESULT_OK comes back to
                // onActivityResult, which reloads the ordered items. Nothing happens if the order
                // could not be loaded.
                mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                    @Override
                    public void onGetSuccess(OrderModel order) {
                        if (order != null)
                            startActivityForResult(ReturnOrderActivity.getCallingIntent(CreateAndEditOrderActivity.this, order), REQUEST_CODE_RETURN_ORDER_ITEM);
                    }
                });

                break;
            case ItemFeature.CANCEL_ORDER:
                // Checks permission code "5" against the presenter's cached order. A refusal shows
                // the returned message and leaves the switch without opening the cancel dialog.
                if (!AskForPermission.ask("5", mPresenter.getOrderTempNotImportantToUse(), new AskForPermission.AskListener() {
                    @Override
                    public void onDontHavePermission(String msg) {
                        showAttention(getResources().getString(R.string.report), msg);
                    }
                })) {
                    break;
                }
                // The suggestion dialog is opened in mode 3 with an empty note. "Accept" cancels
                // the order with the typed note and no print, and "accept and print" passes true
                // for printing.
                final DialogSelectSuggestionFragment dialogSelectSuggestionCancel = DialogSelectSuggestionFragment.newInstance("");
                dialogSelectSuggestionCancel.setContext(CreateAndEditOrderActivity.this, 3,
                        new DialogSelectSuggestionFragment.OnSelectSuggestion() {
                            @Override
                            public void onButtonAcceptClick(final String note) {
                                mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                                    @Override
                                    public void onGetSuccess(OrderModel order) {
                                        mPresenter.cancelOrder(false, order, note);
                                    }
                                });

                            }

                            @Override
                            public void onButtonAcceptAndPrintClick(final String note) {
                                mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                                    @Override
                                    public void onGetSuccess(OrderModel order) {
                                        mPresenter.cancelOrder(true, order, note);
                                    }
                                });
                            }

                            @Override
                            public void onSelectedSuggestion(String suggestion) {

                            }
                        });
                dialogSelectSuggestionCancel.show(getSupportFragmentManager(), dialogSelectSuggestionCancel.getTag());
                break;
            case ItemFeature.CREATE_NEW_ORDER:
                createNewOrder();
                break;
            case ItemFeature.SPLIC_ORDER:
                splitMergeChangeTable(ItemFeature.SPLIC_ORDER);
                break;
            case ItemFeature.PRINT_TEMPORARY:
                printTemporary();
                break;
            case ItemFeature.PRINT_KITCHEN:
                showDialogPrintKitchen();
                break;
            // Opens the payment screen in debt mode (the true argument), with the current
            // customer, the rotation code and the selected staff.
            case ItemFeature.WRITE_DEBT:
                mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                    @Override
                    public void onGetSuccess(OrderModel order) {
                        navigator.navigateToPaymentNew(CreateAndEditOrderActivity.this, mOrderId, mLocalOrderId, order.getCustomer_id(), order.getCustomer_name(),
                                GetDataToCommunicate.returnRotationCode(isLandscape), true, mStaffId, mStaffName);
                    }
                });

                break;
            case ItemFeature.SEARCH:
                // Shows the search dialog only when it is not already attached, so repeated taps
                // do not add the same fragment twice.
                if (searchFoodDialog != null && !searchFoodDialog.isAdded()) {
                    searchFoodDialog.show(getSupportFragmentManager());
                }
                break;
            case ItemFeature.ROOM_RATES_SETTING:
                mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                    @Override
                    public void onGetSuccess(OrderModel orderModel) {
                        if (orderModel != null) {
                            changeGroupPrice(orderModel);
                        }
                    }
                });
                break;
            // Opens the edit dialog in guest-count mode, prefilled with the current count. On
            // accept it stores the parsed number, relabels the toolbar item and sends the order to
            // the server. The name field is hidden and the third input (index 2) is focused.
            case ItemFeature.NUMBER_CUSTOMER:
                mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                    @Override
                    public void onGetSuccess(final OrderModel orderModel) {
                        final EditDialog editDialog = new EditDialog(getContextByScreenOverride());
                        editDialog.setGuestQuantity(true);
                        editDialog.setDialogEditButtonClickListener(new EditDialog.DialogEditButtonClickListener() {
                            @Override
                            public void onButtonAllowClickListener(String s, String guestAmount, String extraString) {
                                orderModel.setPersonQuantity(GetDataToCommunicate.parseStringToInt(guestAmount));
                                editDialog.dismiss();
                                updateUiToolWhenEdit(ItemFeature.NUMBER_CUSTOMER, "" + guestAmount);
                                mPresenter.sendOrderToServer(orderModel);
                            }

                            @Override
                            public void onButtonCancelClickListener() {
                                editDialog.dismiss();

                            }
                        });
                        editDialog.show(getResources().getString(R.string.dialog_change_amount_of_customer),
                                "",
                                "" + orderModel.getPersonQuantity(),
                                "" + orderModel.getId());
                        editDialog.hideEditextName();
                        editDialog.focusEdittext(2);
                    }
                });
                break;
            case ItemFeature.CUSTOMER:
                mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                    @Override
                    public void onGetSuccess(OrderModel order) {
                        showDialogCustomer(order);
                    }
                });
                break;
            // Changes only the activity's staff fields and the toolbar label. The staff choice
            // reaches the order later, when it is passed to the payment navigation.
            case ItemFeature.EMPLOYEE:
                mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                    @Override
                    public void onGetSuccess(OrderModel orderModel) {
                        String name = mStaffName;
                        // The current staff name is passed twice, as the dialog's two name
                        // arguments.
                        final DialogSelectStaff dialogSelectStaff = new DialogSelectStaff(getContextByScreenOverride(), isNewOrder, name,name);
                        dialogSelectStaff.setOnSelectStaffListener(new DialogSelectStaff.OnSelectStaffListener() {
                            @Override
                            public void onSelectStaffListener(String staffName, String staffId) {
                                mStaffId = staffId;
                                mStaffName = staffName;
                                updateUiToolWhenEdit(ItemFeature.EMPLOYEE, staffName);

                            }
                        });
                        dialogSelectStaff.show();
                    }
                });

                break;
            // Opens the suggestion dialog in mode 5 with the order's note and second memo. Accept
            // stores the note, updates the toolbar label and sends the order. The accept-and-print
            // button does nothing in this mode.
            case ItemFeature.NOTE:
                mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                    @Override
                    public void onGetSuccess(final OrderModel order) {
                        final DialogSelectSuggestionFragment dialogSelectSuggestion = DialogSelectSuggestionFragment.newInstance(GetDataToCommunicate.convertObjectToString(order.getNote()), GetDataToCommunicate.convertObjectToString(order.getMemo_2()));
                        dialogSelectSuggestion.setContext(CreateAndEditOrderActivity.this, 5, new DialogSelectSuggestionFragment.OnSelectSuggestion() {
                            @Override
                            public void onButtonAcceptClick(String note) {
                                order.setNote(note);
                                updateUiToolWhenEdit(ItemFeature.NOTE, note);
                                mPresenter.sendOrderToServer(order);
                            }

                            @Override
                            public void onButtonAcceptAndPrintClick(String note) {

                            }

                            @Override
                            public void onSelectedSuggestion(String suggestion) {
                            }
                        });
                        dialogSelectSuggestion.show(getSupportFragmentManager(), dialogSelectSuggestion.getTag());
                    }
                });
                break;
        }
    }

    /**
     * Portrait mode shows the detail fragment in the same container as the menu. Existing detail
     * fragments are removed first so only one is registered under the detail tag, and the FAB
     * switches to a plus icon to offer going back to the menu.
     */
    protected void addDetailPortialFragment() {
        OrderDetailFragment orderDetailFragment = OrderDetailFragment.newInstance(1);
        removeOrderFragment();
        addFragmentWithTag(R.id.fragment_menu, orderDetailFragment, TAG_DETAIL_ORDER_FRAGMENT);
        changeFabButtonForPortialLayout(R.drawable.ic_plus);
    }

    /**
     * Removes every fragment of the three detail types. Both the portrait toggle and the landscape
     * setup call it before adding a fresh detail fragment.
     */
    private void removeOrderFragment() {
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment itemFragment = fragments.get(i);
            if (itemFragment instanceof OrderingDetailFragment || itemFragment instanceof OrderedDetailFragment || itemFragment instanceof OrderDetailFragment) {
                removeFragmentNow(itemFragment);
            }
        }
    }

    /**
     * The FAB toggles between menu and detail in portrait; the icon tells which view the next tap
     * opens. Alpha 0.95 keeps it slightly see-through over the list.
     */
    protected void changeFabButtonForPortialLayout(int resId) {
        FloatingActionButton fab = findViewById(R.id.fb_order);
        fab.setImageResource(resId);
        fab.setAlpha(0.95F);
    }

    /**
     * Deletes the order record when the database holds no items for it, so an empty order is not
     * left behind. A SQLException is only logged.
     */
    protected void checkItemExist(long orderId, String orderLocalId) {
        List<OrderItemModel> orderItems = WorkWithDb.getInstance().getOrderItems(orderId, orderLocalId);
        if (orderItems.size() == 0) {
            try {
                OrderUseCase.deleteAll(getDatabaseHelper().getOrderDao(), orderId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks the barcode up off the main thread. Locking on the class serialises scans that arrive
     * close together. Only the first matching product is used: its count in the map goes up by one
     * (e.g. 2 becomes 3, or a missing entry becomes 1), and then one unit is transferred.
     */
    public void checkProduct(final String barcode) {
        Thread thread = new Thread(() -> {
            synchronized (CreateAndEditOrderActivity.class) {
                List<ProductModel> productModels = WorkWithDb.getInstance().searchProductBarcode(barcode);
                if (productModels != null && productModels.size() > 0) {
                    ProductModel productModel = productModels.get(0);
                    productModel.getFinalPrice();
                    if (mapSelectProductCount == null)
                        return;
                    // The map update and the transfer are posted to the UI thread, where the
                    // fragments and other callbacks also change the map and the ordering list.
                    AndroidUtilities.getsUIHandler().post(() -> {
                        if (mapSelectProductCount.containsKey(productModel.getId())) {
                            double quantity = mapSelectProductCount.get(productModel.getId()) + 1;
                            mapSelectProductCount.put(productModel.getId(), quantity);
                        } else {
                            mapSelectProductCount.put(productModel.getId(), 1.0);

                        }
                        onTransferManyItem(CreateEditOrderUtils.getDataProduct(productModels.get(0), 1));
                    });
                }
            }
        });
        thread.start();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * Builds a fresh order from the current one, inserts it, then runs onBack and opens a new edit
     * screen with isOrderNew true. onBack may still show the save dialog for pending items. If the
     * insert fails, only an error toast is shown.
     */
    protected void createNewOrder() {
        mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
            @Override
            public void onGetSuccess(final OrderModel orderModel) {
                if (orderModel != null) {
                    OrderModel newOrder = getNewOrderModel(orderModel);
                    if (WorkWithDb.getInstance().insert(newOrder)) {
                        onBack();
                        navigator.navigateToCreateOrder(MyApp.getAppContext(), newOrder, true);
                    } else
                        CustomToast.customToast(getResources().getString(R.string.error), MyApp.getAppContext());
                }
            }
        });
    }

    /**
     * Any exception from dismissing, for example when the dialog's window is already gone, is
     * logged rather than thrown.
     */
    @Override
    public void dismissProgressPrint() {
        try {
            dialogLoading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Active only when the "Only_Use_Scan_Device" preference is on; otherwise keys are handled
     * normally. Letter and digit key-downs are buffered, and returning false without calling super
     * keeps those characters from reaching the focused view. Back and Enter key-downs are excluded
     * here: Back falls through to normal handling, and Enter is handled by the next branch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!SharedPreferenceManage.getInstance().getBoolean("Only_Use_Scan_Device", false)) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() != KeyEvent.KEYCODE_ENTER && event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            char pressedKey = (char) event.getUnicodeChar();
            if (Character.isDigit(pressedKey) || Character.isLetter(pressedKey)) {
                barcode += pressedKey;
            }
            return false;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (barcode.trim().length() > 0) {
                checkProduct(barcode.trim());
            }
            barcode = "";
            return false;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Sets the number of product grid columns. Portrait always uses 2. Landscape uses 4 when the
     * screen size code is 9 or 30, and 3 otherwise.
     */
    protected int getColumnProductByLandscape() {
        if (isLandscape) {
            int size = GetDataToCommunicate.getScreenSize(MyApp.getActivity());
            if (size == 9 || size == 30)
                return 4;
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public Fragment getFragmentById(int layoutId) {
        return getSupportFragmentManager().findFragmentById(layoutId);
    }

    /**
     * Default labels come from string resources and are replaced by order values: the note text
     * when one is set, "label: N" when the guest count N is not 0 (e.g. 3 gives "label: 3"), and
     * the customer name when a customer id is set. The employee label is always mStaffName. Each
     * ItemFeature carries the id that FeatureEvent switches on.
     */
    protected ArrayList<ItemFeature> getItemFeatures(OrderModel orderModel) {
        String note = getString(R.string.note);
        String numberOfGuest = getString(R.string.number_customer);
        String customer = getString(R.string.title_customer1);
        String employee = mStaffName;
        if (!TextUtils.isEmpty(orderModel.getNote())) {
            note = orderModel.getNote();
        }
        if (orderModel.getPersonQuantity() != 0) {
            numberOfGuest = numberOfGuest + ": " + orderModel.getPersonQuantity();
        }
        if (!TextUtils.isEmpty(orderModel.getCustomer_id())) {
            customer = orderModel.getCustomer_name();
        }

        // Colours are taken by position. The landscape existing-order list reads up to index 15,
        // so the rainbow array needs at least 16 entries.
        int[] rainbow = getResources().getIntArray(R.array.rainbow);
        ArrayList<ItemFeature> features = new ArrayList<>();

        // Landscape lists: 5 features for a new order, 16 for an existing one, and 4 for another
        // app's order. Adding an entry here also needs a case in FeatureEvent.
        if (isLandscape) {
            if(!isAnotherApp) {
                if (isNewOrder) {
                    features.add(new ItemFeature(getString(R.string.search), rainbow[0], R.drawable.ic_search_white, ItemFeature.SEARCH));
                    features.add(new ItemFeature(note, rainbow[1], R.drawable.ic_order_note, ItemFeature.NOTE));
                    features.add(new ItemFeature(numberOfGuest, rainbow[2], R.drawable.ic_number_customer, ItemFeature.NUMBER_CUSTOMER));
                    features.add(new ItemFeature(customer, rainbow[3], R.drawable.ic_person_24dp, ItemFeature.CUSTOMER));
                    features.add(new ItemFeature(employee, rainbow[4], R.drawable.ic_waiter, ItemFeature.EMPLOYEE));

                } else {
                    features.add(new ItemFeature(getString(R.string.button_text_sync), rainbow[0], R.drawable.ic_async_white, ItemFeature.SYNC));
                    features.add(new ItemFeature(getString(R.string.search), rainbow[1], R.drawable.ic_search_white, ItemFeature.SEARCH));
                    features.add(new ItemFeature(numberOfGuest, rainbow[2], R.drawable.ic_number_customer, ItemFeature.NUMBER_CUSTOMER));
                    features.add(new ItemFeature(customer, rainbow[3], R.drawable.ic_person_24dp, ItemFeature.CUSTOMER));
                    features.add(new ItemFeature(getString(R.string.print_temporary), rainbow[4], R.drawable.ic_printer_white, ItemFeature.PRINT_TEMPORARY));
                    features.add(new ItemFeature(getString(R.string.menu_print_kitchen), rainbow[5], R.drawable.ic_printer_white, ItemFeature.PRINT_KITCHEN));
                    features.add(new ItemFeature(note, rainbow[6], R.drawable.ic_order_note, ItemFeature.NOTE));
                    features.add(new ItemFeature(getString(R.string.menu_change_table), rainbow[7], R.drawable.ic_transfer, ItemFeature.CHANGE_TABLE));
                    features.add(new ItemFeature(getString(R.string.title_activity_merge_table), rainbow[8], R.drawable.ic_merge, ItemFeature.MERGE_TABLE));
                    features.add(new ItemFeature(getString(R.string.return_order), rainbow[9], R.drawable.ic_return, ItemFeature.RETURN_FOOD));
                    features.add(new ItemFeature(getString(R.string.menu_cancel_order), rainbow[10], R.drawable.ic_close_black, ItemFeature.CANCEL_ORDER));
                    features.add(new ItemFeature(getString(R.string.menu_create_new_order), rainbow[11], R.drawable.ic_add_dark, ItemFeature.CREATE_NEW_ORDER));
                    features.add(new ItemFeature(getString(R.string.menu_order_separation), rainbow[12], R.drawable.ic_split, ItemFeature.SPLIC_ORDER));
                    features.add(new ItemFeature(employee, rainbow[13], R.drawable.ic_waiter, ItemFeature.EMPLOYEE));
                    features.add(new ItemFeature(getString(R.string.debt), rainbow[14], R.drawable.ic_money, ItemFeature.WRITE_DEBT));
                    features.add(new ItemFeature(getString(R.string.menu_setup_price_room), rainbow[15], R.drawable.ic_room_rates_setting_black, ItemFeature.ROOM_RATES_SETTING));

                }
            }else{
                features.add(new ItemFeature(getString(R.string.button_text_sync), rainbow[0], R.drawable.ic_async_white, ItemFeature.SYNC));
                features.add(new ItemFeature(customer, rainbow[1], R.drawable.ic_person_24dp, ItemFeature.CUSTOMER));
                features.add(new ItemFeature(getString(R.string.print_temporary), rainbow[2], R.drawable.ic_printer_white, ItemFeature.PRINT_TEMPORARY));
                features.add(new ItemFeature(note, rainbow[3], R.drawable.ic_order_note, ItemFeature.NOTE));
            }
        } else {
            // Portrait lists: 4 features for a new order, 15 for an existing one, and the same 4
            // as landscape for another app's order.
            if(!isAnotherApp){
                if (isNewOrder) {
                    features.add(new ItemFeature(note, rainbow[0], R.drawable.ic_order_note, ItemFeature.NOTE));
                    features.add(new ItemFeature(numberOfGuest, rainbow[1], R.drawable.ic_number_customer, ItemFeature.NUMBER_CUSTOMER));
                    features.add(new ItemFeature(customer, rainbow[2], R.drawable.ic_person_24dp, ItemFeature.CUSTOMER));
                    features.add(new ItemFeature(employee, rainbow[3], R.drawable.ic_waiter, ItemFeature.EMPLOYEE));

                } else {
                    features.add(new ItemFeature(getString(R.string.button_text_sync), rainbow[0], R.drawable.ic_async_black, ItemFeature.SYNC));
                    features.add(new ItemFeature(numberOfGuest, rainbow[1], R.drawable.ic_number_customer, ItemFeature.NUMBER_CUSTOMER));
                    features.add(new ItemFeature(customer, rainbow[2], R.drawable.ic_person_24dp, ItemFeature.CUSTOMER));
                    features.add(new ItemFeature(note, rainbow[3], R.drawable.ic_order_note, ItemFeature.NOTE));
                    features.add(new ItemFeature(getString(R.string.menu_change_table), rainbow[4], R.drawable.ic_transfer, ItemFeature.CHANGE_TABLE));
                    features.add(new ItemFeature(getString(R.string.title_activity_merge_table), rainbow[5], R.drawable.ic_merge, ItemFeature.MERGE_TABLE));
                    features.add(new ItemFeature(getString(R.string.return_order), rainbow[6], R.drawable.ic_return, ItemFeature.RETURN_FOOD));
                    features.add(new ItemFeature(getString(R.string.menu_cancel_order), rainbow[7], R.drawable.ic_close_black, ItemFeature.CANCEL_ORDER));
                    features.add(new ItemFeature(getString(R.string.menu_create_new_order), rainbow[8], R.drawable.ic_add_dark, ItemFeature.CREATE_NEW_ORDER));
                    features.add(new ItemFeature(getString(R.string.menu_order_separation), rainbow[9], R.drawable.ic_split, ItemFeature.SPLIC_ORDER));
                    features.add(new ItemFeature(getString(R.string.print_temporary), rainbow[10], R.drawable.ic_printer, ItemFeature.PRINT_TEMPORARY));
                    features.add(new ItemFeature(getString(R.string.menu_print_kitchen), rainbow[11], R.drawable.ic_printer, ItemFeature.PRINT_KITCHEN));
                    features.add(new ItemFeature(employee, rainbow[12], R.drawable.ic_waiter, ItemFeature.EMPLOYEE));
                    features.add(new ItemFeature(getString(R.string.debt), rainbow[13], R.drawable.ic_money, ItemFeature.WRITE_DEBT));
                    features.add(new ItemFeature(getString(R.string.menu_setup_price_room), rainbow[14], R.drawable.ic_room_rates_setting_black, ItemFeature.ROOM_RATES_SETTING));

                }
            }else{
                features.add(new ItemFeature(getString(R.string.button_text_sync), rainbow[0], R.drawable.ic_async_white, ItemFeature.SYNC));
                features.add(new ItemFeature(customer, rainbow[1], R.drawable.ic_person_24dp, ItemFeature.CUSTOMER));
                features.add(new ItemFeature(getString(R.string.print_temporary), rainbow[2], R.drawable.ic_printer_white, ItemFeature.PRINT_TEMPORARY));
                features.add(new ItemFeature(note, rainbow[3], R.drawable.ic_order_note, ItemFeature.NOTE));
            }
        }
        return features;
    }

    /**
     * Returns the live map, not a copy, so callers' changes affect this screen.
     */
    @Override
    public HashMap<Long, Double> getMapSelectedCount() {
        return mapSelectProductCount;
    }

    /**
     * Overridable hook that creates the order used by createNewOrder.
     */
    protected OrderModel getNewOrderModel(OrderModel orderModel) {
        return OrderUtils.newOrderCanSave(MyApp.getAppContext(), orderModel);
    }

    @Override
    public String getOrderServerId() {
        return mOrderServerId;
    }

    /**
     * Returns null when no fragment has the menu tag or it is of another type. Callers null-check
     * the result.
     */
    @Override
    public SelectMenuFragment getSelectProductFragmentByTag() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_SELECT_MENU_FRAGMENT);
        if (fragment != null && fragment instanceof SelectMenuFragment) {
            return (SelectMenuFragment) fragment;
        }
        return null;
    }

    @Override
    public String getStaffId() {
        return mStaffId;
    }

    @Override
    public String getStaffName() {
        return mStaffName;
    }

    @Override
    public String getmLocalOrderId() {
        return mLocalOrderId;
    }

    @Override
    public long getmOrderId() {
        return mOrderId;
    }

    /**
     * Uses the presenter's cached order for the customer fields and sets the reload flag so that
     * returning from payment refreshes the lists. The another-app flag is forwarded.
     */
    @Override
    public void goToPayment() {
        OrderModel order = mPresenter.getOrderTempNotImportantToUse();
        refreshDataRunOnStart = true;
        navigator.navigateToPaymentQuickButton(this, mOrderId, mOrderServerId, mLocalOrderId,
                order.getCustomer_id(), order.getCustomer_name(), GetDataToCommunicate.returnRotationCode(isLandscape), false, mStaffId, mStaffName, isAnotherApp);
    }

    @Override
    public boolean isNewOrder() {
        return isNewOrder;
    }

    /**
     * Turns clickability of the three action buttons on or off. Each view is looked up and
     * null-checked on its own, so a layout missing one of them still works, and any exception is
     * only logged.
     */
    @Override
    public void lockButtonAction(boolean enable) {
        try {
            if (enable) {
                if (findViewById(R.id.tv_payment_action) != null) {
                    findViewById(R.id.tv_payment_action).setClickable(true);
                }
                if (findViewById(R.id.tv_save_action) != null) {
                    findViewById(R.id.tv_save_action).setClickable(true);
                }
                if (findViewById(R.id.tv_save_print_action) != null) {
                    findViewById(R.id.tv_save_print_action).setClickable(true);
                }
            } else {
                if (findViewById(R.id.tv_payment_action) != null) {
                    findViewById(R.id.tv_payment_action).setClickable(false);
                }
                if (findViewById(R.id.tv_save_action) != null) {
                    findViewById(R.id.tv_save_action).setClickable(false);
                }
                if (findViewById(R.id.tv_save_print_action) != null) {
                    findViewById(R.id.tv_save_print_action).setClickable(false);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing unless the result is RESULT_OK. IntentIntegrator returns a result only for the
     * scanner's own request code; in that case the scanned text is treated as a customer code. The
     * customer goes into the open info dialog when one exists, otherwise directly into the order.
     * Other request codes are handled by the switch below.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                // Buttons stay locked while the customer update is queued and are unlocked
                // afterwards, whether or not a customer matched.
                lockButtonAction(false);
                String code_barcode = result.getContents();
                lockButtonAction(false);
                CustomerModel customerModel = WorkWithDb.getInstance().getCustomerByCode(code_barcode);
                if (customerModel != null) {
                    if (InfoOrderDialog.infoOrderDialog != null) {
                        InfoOrderDialog.infoOrderDialog.updateCustomer(customerModel.getCustomerId(), customerModel.getName(), customerModel.getNumberPhone());
                    } else {
                        updateOrder(customerModel.getCustomerId(), customerModel.getName(), customerModel.getNumberPhone());
                    }
                    lockButtonAction(true);
                }
                lockButtonAction(true);
            } else {
                switch (requestCode) {
                    // A returned item changes the stored lines, so only the ordered data is
                    // reloaded, without asking the server.
                    case REQUEST_CODE_RETURN_ORDER_ITEM:
                        refreshDataOrdered(false);
                        break;
                    // The new customer is looked up locally by its server id and attached the same
                    // way as a scanned customer.
                    case REQUEST_CODE_CREATE_CUSTOMER:
                        if (data.getExtras().containsKey("new_customer_id")) {
                            String customerSVId = data.getExtras().getString("new_customer_id");
                            CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(customerSVId);
                            if (customerModel != null) {
                                lockButtonAction(false);
                                if (InfoOrderDialog.infoOrderDialog != null) {
                                    InfoOrderDialog.infoOrderDialog.updateCustomer(customerModel.getCustomerId(), customerModel.getName(), customerModel.getNumberPhone());
                                } else {
                                    updateOrder(customerModel.getCustomerId(), customerModel.getName(), customerModel.getNumberPhone());
                                }
                                lockButtonAction(true);
                            }
                            lockButtonAction(true);
                        }
                        break;

                }
            }
        }
    }

    /**
     * Pending ordering items trigger the save dialog. Otherwise, on a new thread, the order record
     * is deleted when no items are stored; deleteAll returning 1 counts as success, and any other
     * count shows an error toast. The completion callback finishes the screen. An error shows the
     * toast and leaves the screen open. When items remain, only completion fires. The trailing
     * onComplete has no effect after an earlier completion.
     */
    @Override
    public void onBack() {
        if (orderItemsOrdering.size() > 0) {
            showDialogSaveOrder();
        } else {
            Observable<Boolean> observable = Observable.create(e -> {
                List<OrderItemModel> orderItems = WorkWithDb.getInstance().getOrderItems(mOrderId, mLocalOrderId);
                if (orderItems.size() == 0)
                    try {
                        e.onNext(OrderUseCase.deleteAll(getDatabaseHelper().getOrderDao(), mOrderId) == 1);
                        e.onComplete();
                    } catch (SQLException e1) {
                        e1.printStackTrace();
                        e.onError(e1);
                    }

                e.onComplete();
            });

            compositeDisposable.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (!aBoolean)
                            CustomToast.showToastError(CreateAndEditOrderActivity.this, getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
                    }, throwable -> {
                        CustomToast.showToastError(CreateAndEditOrderActivity.this, getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
                    }, () -> {
                        finish();
                    }));
        }
    }

    /**
     * Back-key presses are routed to onBack by onKeyDown, so this path only runs when called
     * directly, for example from the print dialog's key listener.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Prints the changed line with send action 9. A line with no parent id is treated as a
     * possible combo parent: its child lines are loaded and their quantities scaled by the
     * parent's. For example, a parent with quantity 2 and a child with quantity 3 prints the child
     * as 6. With justPrinter false, the screen stays open after printing.
     */
    @Override
    public void onChangePriceAndPrintClickListener(OrderItemModel item) {
        if (item == null) {
            return;
        }
        List<OrderItemModel> itemModels = new ArrayList<>();
        itemModels.add(item);
        if (ComboUtils.parenIdIsEmpty(item.getParentId())) {
          List<OrderItemModel> orderItemModels =  WorkWithDb.getInstance().getOrderItemByParentId(item.getProductServerId(), item.getOrder());
            for (OrderItemModel orderItemModel : orderItemModels){
                orderItemModel.setQuantity(orderItemModel.getQuantity() * item.getQuantity());
                itemModels.add(orderItemModel);
            }
        }
        printBarKitchen(itemModels, false, false, 9);
    }

    /**
     * Click handler for the bound views. The three action buttons are blocked for another app's
     * orders.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_close:
                onBack();
                break;
            case R.id.iv_more_feature:
                onShowFeatureDialog(findViewById(R.id.iv_more_feature));
                break;
            case R.id.tv_payment_action:
                if(isAnotherApp){
                    CustomToast.customToast(getResources().getString(R.string.do_not_action_progress), getApplicationContext());
                    break;
                }
                lockButtonAction(false);
                paymentAction();
                break;
            case R.id.tv_save_action:
                if(isAnotherApp){
                    CustomToast.customToast(getResources().getString(R.string.do_not_action_progress), getApplicationContext());
                    break;
                }
                // Plain save locks the buttons itself. With the return-date option, locking is
                // left to the dialog's flow, and the buttons stay free until a date is chosen.
                if (isShowReturnDateOnSave) {
                    showReturnDateDialog(false);
                } else {
                    lockButtonAction(false);
                    mPresenter.saveOrder(mOrderId, mLocalOrderId, orderItemsOrdering, false);
                }
                break;
            case R.id.tv_save_print_action:
                if(isAnotherApp){
                    CustomToast.customToast(getResources().getString(R.string.do_not_action_progress), getApplicationContext());
                    break;
                }
                lockButtonAction(false);
                // Save-and-print locks the buttons before branching, so they are locked while the
                // return-date dialog is open.
                if (isShowReturnDateOnSave) {
                    showReturnDateDialog(true);
                } else {
                    mPresenter.saveOrderAndPrint(mOrderId, mLocalOrderId, orderItemsOrdering, false);
                }
                break;
            case R.id.imv_order_info:
                InfoOrderDialog infoOrderDialog = InfoOrderDialog.newInstance(mOrderId, mLocalOrderId, isNewOrder);
                infoOrderDialog.show(getSupportFragmentManager(), "123");
                break;
            case R.id.iv_search:
                if (searchFoodDialog != null && !searchFoodDialog.isAdded()) {
                    searchFoodDialog.show(getSupportFragmentManager());
                }
                break;
            // Portrait toggle. When the menu occupies the container, the detail fragment is shown
            // on top. Otherwise the detail fragments are removed, which brings the menu back, and
            // the FAB shows the cart icon.
            case R.id.fb_order:
                if (getFragmentById(R.id.fragment_menu) instanceof SelectMenuFragment) {
                    addDetailPortialFragment();
                } else {
                    removeOrderFragment();
                    changeFabButtonForPortialLayout(R.drawable.ic_cart_white_2);
                }
                break;

        }
    }

    /**
     * The products come back asynchronously through onLoadProductsDone.
     */
    @Override
    public void onClickCategory(CategoryModel category) {
        mPresenter.loadProductsByCategory(category);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Order of setup matters: the extras and the staff are read before the presenter is created,
     * because the presenter reads them through the getters. setupFragments uses isNewOrder and the
     * shared map, and in landscape it builds the toolbar adapter that onInitDataDone fills later.
     * Orientation is locked to the inherited isLandscape value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_edit_order);
        ButterKnife.bind(this);
        compositeDisposable = new CompositeDisposable();
        mOrderId = getIntent().hasExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_ID") ? getIntent().getExtras().getLong("vn.valbetia.servicehour.order.EXTRA_ORDER_ID") : 0;
        mLocalOrderId = getIntent().hasExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID") ? getIntent().getExtras().getString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID") : "";
        // A missing flag means a new order. onInitDataDone later replaces this with whether stored
        // items exist.
        isNewOrder = getIntent().hasExtra(EXTRA_ORDER_NEW) ? getIntent().getExtras().getBoolean(EXTRA_ORDER_NEW, true) : true;
        mOrderServerId = getIntent().hasExtra("Posapp_Extra_Order_Server_Id") ? getIntent().getExtras().getString("Posapp_Extra_Order_Server_Id", "") : "";
        isAnotherApp = getIntent().hasExtra("ANOTHER_APP") ? getIntent().getExtras().getBoolean("ANOTHER_APP", false) : false;
        mStaffId = GetDataToCommunicate.getStaffId();
        mStaffName = GetDataToCommunicate.getStaffName();
        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isShowReturnDateOnSave = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.order.ORDER_SHOW_RETURN_DATE_WHEN_SAVE_ORDER", false);
        mPresenter = new CreateAndEditOrderPresenter(this, this);
        mPresenter.setAnotherApp(isAnotherApp);
        progressOverLoadDialog = ProgressOverLoadDialog.newInstance();
        setupDialogProgressPrint();
        setupFragments();
        setUpDialogSearchFood();
        setUpShowHidePrintSaveAndSaveButton();
        // The dual-screen manager is only built when the preference is on; onResume checks the
        // same preference before using it.
        if (SharedPreferenceManage.getInstance().getBoolean("Dual_Screen_Control")) {
            if (dualScreenManager == null)
                dualScreenManager = new ManagerDualScreen(getApplicationContext());
        }

    }

    /**
     * Disposing the composite cancels pending Rx subscriptions from onBack, the save dialog and
     * the customer search, so their callbacks do not run on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onViewDestroy();
        compositeDisposable.dispose();
        isDestroyed = true;
    }

    @Override
    public void onError(String message) {
        CustomToast.customToast(message, this);
    }

    @Override
    public OrderDetailFragment onGetDetailFragmentByTag() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_DETAIL_ORDER_FRAGMENT);
        if (fragment != null && fragment instanceof OrderDetailFragment) {
            return (OrderDetailFragment) fragment;
        }
        return null;
    }

    /**
     * Returns the live list, which the detail fragment edits directly.
     */
    @Override
    public List<OrderItemModel> onGetOrdedItem() {
        return orderItemsOrdered;
    }

    @Override
    public List<OrderItemModel> onGetOrderingItem() {
        return orderItemsOrdering;
    }

    /**
     * Existing orders open on the ordered tab and new orders on the ordering tab.
     */
    @Override
    public int onGetPageOpen() {
        return !isNewOrder ? OrderDetailFragment.INDEX_PAGE_ORDERED : OrderDetailFragment.INDEX_PAGE_ORDERING;
    }

    /**
     * Called after a full load. It replaces the ordered list, recomputes isNewOrder from it,
     * refreshes totals, toolbar labels (landscape only), the detail fragment and the header. For
     * new orders it preselects products and, if the PAYMENT_BEFORE preference is set, opens the
     * customer search. The price policy is reapplied unless this load came from the broadcast.
     */
    @Override
    public void onInitDataDone(InfoOrderModel infoOrderModel) {
        orderItemsOrdered.clear();
        orderItemsOrdered.addAll(infoOrderModel.getItems());
        isNewOrder = CollectionUtils.isEmpty(orderItemsOrdered);
        onOrderTotalHasChange(infoOrderModel.getOrderModel());
        if (isLandscape && mAdapterlistFeatueToolbar != null)
            mAdapterlistFeatueToolbar.setItemFeatures(getItemFeatures(infoOrderModel.getOrderModel()));

        OrderDetailFragment fragment = onGetDetailFragmentByTag();
        if (fragment != null) {
            sendDataOrderDetail(fragment);
        }

        // Header mode 1, the default, shows the table name. Any other mode shows the order code,
        // and falls back to the table name when the code is empty.
        if (SharedPreferenceManage.getInstance().getInt("Order_Screen_Show_Defaul", 1) == 1) {
            tvTableName.setText(infoOrderModel.getOrderModel().getTableName());
        } else {
            if (!TextUtils.isEmpty(infoOrderModel.getOrderModel().getOrderCode())) {
                tvTableName.setText(infoOrderModel.getOrderModel().getOrderCode());
            } else
                tvTableName.setText(infoOrderModel.getOrderModel().getTableName());
        }

        if (isNewOrder) {
            mPresenter.setProductSelected(infoOrderModel.getOrderModel());
            if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.PAYMENT_BEFORE", false)) {
                showCustomerSearch();
            }
        }

        if (!isRefreshFromBroadcast) {
            setItemsPricePolicyByProductOrCustomer(infoOrderModel.getCustomerModel(), orderItemsOrdered);
        } else
            isRefreshFromBroadcast = false;
    }

    /**
     * Variant used when the ordered lines did not change. It keeps the ordered list, recomputes
     * the flags and totals, and always shows the table name in the header.
     */
    @Override
    public void onInitDataNotChangeOrderedItems(InfoOrderModel infoOrderModel) {
        isNewOrder = CollectionUtils.isEmpty(orderItemsOrdered);
        onOrderTotalHasChange(infoOrderModel.getOrderModel());
        if (isLandscape) {
            mAdapterlistFeatueToolbar.setItemFeatures(getItemFeatures(infoOrderModel.getOrderModel()));
        }
        tvTableName.setText(infoOrderModel.getOrderModel().getTableName());
        if (isNewOrder) {
            mPresenter.setProductSelected(infoOrderModel.getOrderModel());
            if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.PAYMENT_BEFORE", false)) {
                showCustomerSearch();
            }
        }

        if (!isRefreshFromBroadcast) {
            setItemsPricePolicyByProductOrCustomer(infoOrderModel.getCustomerModel(), orderItemsOrdered);
        } else
            isRefreshFromBroadcast = false;
    }

    /**
     * The first back press is sent to onBack, which decides between the save dialog, deleting an
     * empty order and finishing. super is skipped so the default finish does not run. Repeat
     * events from a held key fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadCategoriesDone(List<CategoryModel> objects) {
        SelectMenuFragment fragment = getSelectProductFragmentByTag();
        if (fragment != null)
            fragment.setCategoriesView(objects);
    }

    /**
     * The adapter starts empty and is filled later by onInitDataDone. setupFragments calls this
     * only in landscape, so the adapter stays null in portrait, which is why updateUiToolWhenEdit
     * returns early there.
     */
    @Override
    public void onLoadFeatureToolbar() {
        RecyclerView rvFeaturesToolbar = findViewById(R.id.rv_custome_toolbar_order);
        mAdapterlistFeatueToolbar = new ListFeatueToolbarAdapter(this, new ArrayList<>());
        mAdapterlistFeatueToolbar.setListener(new PopupFuncAdapter.OnPopupItemClickListener() {
            @Override
            public void onClick(int feature) {
                FeatureEvent(feature);
            }
        });
        rvFeaturesToolbar.setLayoutManager(new HorizontalLayoutManager(this));
        rvFeaturesToolbar.setAdapter(mAdapterlistFeatueToolbar);
    }

    /**
     * Each default product's count in the map is raised by its own quantity before the lines are
     * transferred, so onTransferOneItem sees the updated counts. A null or empty list does
     * nothing.
     */
    @Override
    public void onLoadProductsDefault(List<ProductModel> productsDefault) {
        if (!CollectionUtils.isEmpty(productsDefault)) {
            for (ProductModel productModel : productsDefault) {
                OrderUtils.changeQuantitySelectProduct2(mapSelectProductCount, productModel.getId(), productModel.getQuantity(), true);
            }
            onTransferManyItem(CreateEditOrderUtils.getListProduct(productsDefault));
            refreshMenuLayout();
        }
    }

    @Override
    public void onLoadProductsDone(List<Object> objects) {
        SelectMenuFragment fragment = getSelectProductFragmentByTag();
        if (fragment != null)
            fragment.setProductsView(objects);
    }

    @Override
    public void onLoaded() {
        if (progressView != null)
            progressView.setVisibility(View.GONE);
    }

    @Override
    public void onLoading() {
        if (progressView != null)
            progressView.setVisibility(View.VISIBLE);
    }

    /**
     * The caller has already lowered the product's count in the map. The loop searches from the
     * end, finds the newest line for the product and acts on that one only. A null or non-positive
     * count removes the line. Otherwise the line quantity drops by 1, and the line is removed at 0
     * or its total is recalculated. For example, a count of 2 and a line quantity of 3 give a line
     * quantity of 2.
     */
    @Override
    public void onMinusProductOrdering(ProductModel productModel) {
        Double quantity = mapSelectProductCount.get(productModel.getId());
        for (int i = orderItemsOrdering.size() - 1; i >= 0; i--) {
            if (orderItemsOrdering.get(i).getProductModel().getId() == productModel.getId()) {
                if (quantity == null || quantity <= 0.0d) {
                    if (orderDisplay != null)
                        orderDisplay.deleteOrderItem(orderItemsOrdering.get(i));
                    orderItemsOrdering.remove(i);
                } else {
                    orderItemsOrdering.get(i).setQuantity(orderItemsOrdering.get(i).getQuantity() - 1);
                    if (orderItemsOrdering.get(i).getQuantity() == 0) {
                        if (orderDisplay != null)
                            orderDisplay.deleteOrderItem(orderItemsOrdering.get(i));
                        orderItemsOrdering.remove(i);
                    } else {
                        ProcessOrderUtils.calItemTotal(orderItemsOrdering.get(i));
                        if (orderDisplay != null)
                            orderDisplay.changeItemOrder(orderItemsOrdering.get(i));
                    }
                }
                break;
            }
        }
        onOrderTotalHasChange(null);
        refreshOrderDetail();
    }

    /**
     * Mirrors a child or extra product change to the second screen. If the product still has a
     * count, the matching child line is refreshed there; otherwise the child line is deleted from
     * the display. Then the menu badge and the totals are updated.
     */
    @Override
    public void onNotifyChildProductItemChange(long productId, int childCount, long parentId, String childProductName, String timeCreated) {
        if (orderDisplay != null) {
            Double quantity = mapSelectProductCount.get(productId);
            if (quantity != null) {
                for (int i = 0; i < orderItemsOrdering.size(); i++) {
                    OrderItemModel itemModel = orderItemsOrdering.get(i);
                    if (itemModel.getProductId() == productId) {
                        if (itemModel.equalsOrderItemForChildProduct(childCount, parentId, childProductName, timeCreated)) {
                            orderDisplay.changeItemOrder(itemModel);
                            break;
                        }
                    }
                }
            } else {
                orderDisplay.deleteOrderItemChild(productId, childCount, parentId, childProductName, timeCreated);
            }
        }
        SelectMenuFragment menuFragment = getSelectProductFragmentByTag();
        if (menuFragment != null) {
            menuFragment.onNotifyOrderingItemChangeToProductList(productId);
        }
        onOrderTotalHasChange(null);
    }

    @Override
    public void onNotifyComboProductItemChange(long parentId, String timeCreated) {
        if (orderDisplay != null) {
            if (mapSelectProductCount.get(parentId) != null) {
                for (int i = 0; i < orderItemsOrdering.size(); i++) {
                    OrderItemModel itemModel = orderItemsOrdering.get(i);
                    if (itemModel.getProductId() == parentId) {
                        // A combo line matches on both the parent product id and its creation
                        // time, compared as strings ignoring case, so two separate servings of the
                        // same combo stay apart.
                        if (itemModel.getTimeCreated() != null && !TextUtils.isEmpty(timeCreated) && itemModel.getTimeCreated().toString().compareToIgnoreCase(timeCreated) == 0) {
                            orderDisplay.changeItemOrder(itemModel);
                            break;
                        }
                    }
                }
            } else {
                orderDisplay.deleteOrderByIdAndTime(parentId, timeCreated);
            }
        }
        SelectMenuFragment menuFragment = getSelectProductFragmentByTag();
        if (menuFragment != null) {
            menuFragment.onNotifyOrderingItemChangeToProductList(parentId);
        }
        onOrderTotalHasChange(null);
    }

    /**
     * For plain products, only the first line with the id is mirrored; products with no count left
     * are deleted from the display by id.
     */
    @Override
    public void onNotifyOrderingItemChange(long productId) {
        if (orderDisplay != null) {
            if (mapSelectProductCount.get(productId) != null) {
                for (int i = 0; i < orderItemsOrdering.size(); i++) {
                    OrderItemModel itemModel = orderItemsOrdering.get(i);
                    if (itemModel.getProductId() == productId) {
                        orderDisplay.changeItemOrder(itemModel);
                        break;
                    }
                }
            } else {
                orderDisplay.deleteOrderById(productId);
            }
        }
        SelectMenuFragment menuFragment = getSelectProductFragmentByTag();
        if (menuFragment != null) {
            menuFragment.onNotifyOrderingItemChangeToProductList(productId);
        }
        onOrderTotalHasChange(null);
    }

    @Override
    public void onNotifyOrderingNoteChange(int position) {
        if (orderDisplay != null)
            orderDisplay.onNotifyNoteOderChange(orderItemsOrdering.get(position));
        onOrderTotalHasChange(null);
    }

    @Override
    public void onNotifyProductChange() {
        SelectMenuFragment menuFragment = getSelectProductFragmentByTag();
        if (menuFragment != null)
            menuFragment.onNotifyOrderingItemChange();
    }

    /**
     * Sums the quantities and line totals of both the ordered and the ordering lists, skipping
     * lines with status 5, 10 or 8. The sum then goes through the order-level final-total
     * calculation, using the given order or else the presenter's cached order. For example, lines
     * of quantity 1 and 2 whose calItemTotal gives 20 and 30 yield quantity 3 and a raw total of
     * 50 before that step.
     */
    @Override
    public void onOrderTotalHasChange(OrderModel orderModel) {
        List<OrderItemModel> itemModels = new ArrayList<>();
        itemModels.addAll(orderItemsOrdered);
        itemModels.addAll(orderItemsOrdering);
        float amountQuantity = 0;
        float amountMoney = 0;
        for (OrderItemModel item : itemModels) {
            if (item.getStatus() != 5 && item.getStatus() != 10 && item.getStatus() != 8) {
                amountQuantity += item.getQuantity();
                amountMoney += ProcessOrderUtils.calItemTotal(item);
            }
        }
        // A NullPointerException from the final-total step is swallowed, so the raw sum is shown
        // instead.
        try {
            amountMoney = (float) ProcessOrderUtils.getOrderTotalFinalByNormalTotal(amountMoney, orderModel == null ? mPresenter.getOrderTempNotImportantToUse() : orderModel);
        } catch (NullPointerException e) {

        }
        updateTotalView(amountQuantity, amountMoney);
        if (orderDisplay != null) {
            orderDisplay.setTotalPriceAndTemp(amountMoney);
        }
    }

    /**
     * Unregisters the receiver registered in onResume. The display is dismissed and nulled so that
     * changes while paused skip it; onResume rebuilds it from the current ordering lines.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiver);
        if (orderDisplay != null) {
            orderDisplay.dismiss();
            orderDisplay = null;
        }
    }

    /**
     * Posted to the UI handler so it can be called from background callbacks. The isAdded check
     * avoids touching an overlay that was never shown.
     */
    @Override
    public void onProcessed() {
        AndroidUtilities.getsUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (progressOverLoadDialog != null && progressOverLoadDialog.isAdded()) {
                    progressOverLoadDialog.processed();
                }
            }
        });
    }

    /**
     * Shows the overlay only if it is not already attached, so repeated calls do not add it twice.
     */
    @Override
    public void onProcessing() {
        AndroidUtilities.getsUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (progressOverLoadDialog != null && !progressOverLoadDialog.isAdded()) {
                    progressOverLoadDialog.processing(getSupportFragmentManager());
                }
            }
        });

    }

    /**
     * The false argument refreshes the price policy without requesting current prices from the
     * server, unlike onSetPricePolicyClick, which passes true.
     */
    @Override
    public void onRefreshPrice() {
        mPresenter.refreshPricePolicy(false);
    }

    /**
     * Re-enables the payment button and registers the refresh receiver. The second screen is only
     * set up when the dual-screen preference is on and the API level is at least 17, where
     * secondary-display presentations exist. The display starts with the current ordering lines,
     * and its listener applies edits made there back to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        findViewById(R.id.tv_payment_action).setClickable(true);

        registerReceiver(broadcastReceiver, new IntentFilter("vn.valbetia.servicehour.REFRESH_CREATE_ORDER_ACTIVITY"));
        isDestroyed = false;
        if (!SharedPreferenceManage.getInstance().getBoolean("Dual_Screen_Control")) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        orderDisplay = new OrderDisplay(this, dualScreenManager.getDisplay());
        if (orderDisplay != null) {
            orderDisplay.show();
            if (orderItemsOrdering != null && orderItemsOrdering.size() > 0) {
                orderDisplay.addAllList(orderItemsOrdering);
            }
            orderDisplay.setOnProductDisplayChangeListener(new OrderDisplay.OnProductDisplayChangeListener() {
                @Override
                public void onButtonDownClick(OrderItemModel orderItemModel) {
                    // The display keeps its own amounts in OrderDisplay.ProductAmount; a null
                    // amount means the product was removed there. The matching line is found from
                    // the end: combos (food type 5) match by id and creation time, child or extra
                    // products match with equalsOrderItemForChildProduct, and other products match
                    // by id. Removal drops the line and the map entry; otherwise both take the
                    // display's amount and the total is recalculated.
                    Float quantity = OrderDisplay.ProductAmount.get(orderItemModel.getProductId());
                    if (orderItemModel.getProductModel() != null && orderItemModel.getProductModel().getFoodType() == 5) {
                        for (int i = orderItemsOrdering.size() - 1; i >= 0; i--) {
                            if (orderItemsOrdering.get(i).getProductModel().getId() == orderItemModel.getProductId()) {
                                if (orderItemsOrdering.get(i).getTimeCreated() != null && orderItemModel.getTimeCreated() != null && orderItemsOrdering.get(i).getTimeCreated().toString().compareToIgnoreCase(orderItemModel.getTimeCreated().toString()) == 0) {
                                    if (quantity != null) {
                                        // The float goes through a string so that, for example,
                                        // 1.1f becomes 1.1 rather than the widened
                                        // 1.100000023841858.
                                        mapSelectProductCount.put(orderItemModel.getProductId(), Double.parseDouble("" + quantity));
                                        orderItemsOrdering.get(i).setQuantity(OrderDisplay.ProductAmount.get(orderItemModel.getProductId()));
                                        ProcessOrderUtils.calItemTotal(orderItemsOrdering.get(i));
                                    } else {
                                        orderItemsOrdering.remove(i);
                                        mapSelectProductCount.remove(orderItemModel.getProductId());
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        if (orderItemModel.getProductModel() != null && (orderItemModel.getProductModel().getChild_count() > 0 || (orderItemModel.getProductModel().getParent_id() > 0 && !TextUtils.isEmpty(orderItemModel.getProductModel().getExtra_name())))) {
                            for (int i = orderItemsOrdering.size() - 1; i >= 0; i--) {
                                OrderItemModel orderItem = orderItemsOrdering.get(i);
                                if (orderItem.equalsOrderItemForChildProduct(orderItemModel.getProductModel().getChild_count(), orderItemModel.getProductModel().getParent_id(), orderItemModel.getProductModel().getExtra_name(), orderItemModel.getTimeCreated().toString())) {
                                    if (quantity != null) {
                                        mapSelectProductCount.put(orderItemModel.getProductId(), Double.parseDouble("" + quantity));
                                        orderItemsOrdering.get(i).setQuantity(OrderDisplay.ProductAmount.get(orderItemModel.getProductId()));
                                        ProcessOrderUtils.calItemTotal(orderItemsOrdering.get(i));
                                    } else {
                                        orderItemsOrdering.remove(i);
                                        mapSelectProductCount.remove(orderItemModel.getProductId());
                                    }
                                    break;
                                }
                            }
                        } else {
                            for (int i = orderItemsOrdering.size() - 1; i >= 0; i--) {
                                if (orderItemsOrdering.get(i).getProductModel().getId() == orderItemModel.getProductId()) {
                                    if (quantity != null) {
                                        mapSelectProductCount.put(orderItemModel.getProductId(), Double.parseDouble("" + quantity));
                                        orderItemsOrdering.get(i).setQuantity(OrderDisplay.ProductAmount.get(orderItemModel.getProductId()));
                                        ProcessOrderUtils.calItemTotal(orderItemsOrdering.get(i));
                                    } else {
                                        orderItemsOrdering.remove(i);
                                        mapSelectProductCount.remove(orderItemModel.getProductId());
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    onOrderTotalHasChange(null);
                    refreshOrderDetail();
                }

                // A combo picked on the display is always appended as a new line, and its count in
                // the map is set to the display's amount.
                @Override
                public void onItemComboProductClick(OrderItemModel orderItemModel) {
                    Double quantity = mapSelectProductCount.get(orderItemModel.getProductModel().getId());
                    float amountTemp = OrderDisplay.ProductAmount.get(orderItemModel.getProductModel().getId());
                    if (quantity != null) {
                        orderItemsOrdering.add(orderItemModel);
                        mapSelectProductCount.put(orderItemModel.getProductModel().getId(), Double.parseDouble("" + amountTemp));
                    } else {
                        orderItemsOrdering.add(orderItemModel);
                        mapSelectProductCount.put(orderItemModel.getProductModel().getId(), Double.parseDouble("" + amountTemp));
                    }
                    onOrderTotalHasChange(null);
                    refreshOrderDetail();
                }

                // If the product already has a count and an equal line exists, that line takes the
                // display's amount, note, price, combo and extras. Otherwise the display's line is
                // appended.
                @Override
                public void onItemProductClick(OrderItemModel orderItemModel) {
                    Double quantity = mapSelectProductCount.get(orderItemModel.getProductModel().getId());
                    boolean process = false;
                    float amountTemp = OrderDisplay.ProductAmount.get(orderItemModel.getProductModel().getId());
                    if (quantity != null) {
                        for (OrderItemModel item : orderItemsOrdering) {
                            if (item.equalsOrderItem(orderItemModel)) {
                                process = true;
                                item.setQuantity(amountTemp);
                                item.setNote(orderItemModel.getNote());
                                item.setPrice(orderItemModel.getPrice());
                                item.setCombo(orderItemModel.getCombo());
                                item.setExtra(orderItemModel.getExtra());
                                mapSelectProductCount.put(orderItemModel.getProductModel().getId(), Double.parseDouble("" + amountTemp));
                                ProcessOrderUtils.calItemTotal(item);
                                break;
                            }
                        }
                    }
                    if (!process) {
                        orderItemsOrdering.add(orderItemModel);
                        mapSelectProductCount.put(orderItemModel.getProductModel().getId(), Double.parseDouble("" + amountTemp));
                    }
                    onOrderTotalHasChange(null);
                    refreshOrderDetail();
                }
            });
        }
    }

    @Override
    public void onSetPricePolicyClick(Object object) {
        mPresenter.refreshPricePolicy(true);
    }

    @Override
    public void onSetPromotionSurchargeClick(Object object) {

    }

    /**
     * Builds the popup anchored at the given view, using the feature list for the freshly loaded
     * order. Clicks go through the same FeatureEvent as the landscape toolbar.
     */
    @Override
    public void onShowFeatureDialog(View anchor) {
        mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
            @Override
            public void onGetSuccess(OrderModel order) {
                ArrayList<ItemFeature> featureItems = getItemFeatures(order);
                FeatuersOrderDialog.PopupBuilder builder = new FeatuersOrderDialog.PopupBuilder(anchor);
                builder.setListItem(featureItems)
                        .setPopupItemsListener(new PopupFuncAdapter.OnPopupItemClickListener() {
                            @Override
                            public void onClick(int feature) {
                                FeatureEvent(feature);
                            }
                        });
                FeatuersOrderDialog pDialog = builder.build();
                pDialog.show();
            }
        });
    }

    /**
     * A finish flag set in preferences by another screen closes this one. Otherwise, when a reload
     * is pending, the three shared collections are cleared in place, so the fragments keep valid
     * references, and the presenter is started and loads the order without a server refresh.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", false)) {
            closeActivity();
        } else if (refreshDataRunOnStart) {
            mapSelectProductCount.clear();
            orderItemsOrdering.clear();
            orderItemsOrdered.clear();
            mPresenter.start();
            mPresenter.loadOrderInfo(false);
            refreshDataRunOnStart = false;
        }
    }

    /**
     * Clearing the flag on stop means it only closes the screen if it is set while the screen is
     * stopped and read on the next start.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.login.order", "vn.mtouch.order.flag.finish", false);
    }

    @Override
    public void onTransferDonateManyItem(List<OrderItemModel> orderItemModels) {
        onTransferManyItem(orderItemModels);
    }

    /**
     * Items are transferred one at a time, so each one goes through the merge check against the
     * map.
     */
    @Override
    public void onTransferManyItem(List<OrderItemModel> orderItemModels) {
        for (OrderItemModel itemModel : orderItemModels) {
            onTransferOneItem(itemModel);
        }
    }

    /**
     * Merges into an existing equal line only when the map count is above 1, meaning the product
     * was already counted before this add. For example, the first add (count 1) appends a new
     * line. A second add (count 2) adds its quantity to the equal line, so 1 + 1 gives 2, and the
     * line total is recalculated.
     */
    @Override
    public void onTransferOneItem(OrderItemModel orderItemModel) {
        Double quantity = mapSelectProductCount.get(orderItemModel.getProductModel().getId());
        boolean process = false;
        if (quantity != null && quantity > 1) {
            for (OrderItemModel item : orderItemsOrdering) {
                if (item.equalsOrderItem(orderItemModel)) {
                    item.setQuantity(item.getQuantity() + orderItemModel.getQuantity());
                    ProcessOrderUtils.calItemTotal(item);
                    process = true;
                    if (orderDisplay != null) {
                        orderDisplay.changeItemOrder(item);
                    }
                    break;
                }
            }
        }
        if (!process) {
            orderItemsOrdering.add(orderItemModel);
            if (orderDisplay != null)
                orderDisplay.addItemOrder(orderItemModel);
        }
        onOrderTotalHasChange(null);
        refreshOrderDetail();

    }

    /**
     * The presenter validates the lists and decides whether to save first and then call
     * goToPayment.
     */
    protected void paymentAction() {
        mPresenter.checkoutOrderGoToPaymentScreen(mOrderId, mLocalOrderId, orderItemsOrdering, orderItemsOrdered);
    }

    /**
     * justPrinter false makes isJustPrint true, and then success only hides the print container
     * and clears the queue flag; the screen stays open. With justPrinter true, success goes to
     * payment, to a pending template print, or closes the screen. Failure takes the same path as
     * success, so the flow continues after a failed print.
     */
    @Override
    public void printBarKitchen(List<OrderItemModel> orderItemList, boolean justPrinter, boolean goToPayment, int sendAction) {
        boolean isJustPrint = !justPrinter;
        PrintKitchenUtils.printKitchen(new PrintKitchenUtils.PrintKitchenParam(orderItemList, sendAction, null, mOrderId, mLocalOrderId, this),
                new PrintKitchenUtils.OnPrintListener() {
                    @Override
                    public void onDoneDoNothing() {
                        onSuccess();
                    }

                    @Override
                    public void onFailed() {
                        onSuccess();
                    }

                    @Override
                    public void onLoaded() {
                        dismissProgressPrint();
                    }

                    @Override
                    public void onLoading() {
                        showProgressPrint();
                    }

                    @Override
                    public void onOrderEmpty() {
                        PrintRoundQueue.isPrinting = false;
                        showAttention(getResources().getString(R.string.dialog_print_kitchen), getResources().getString(R.string.order_empty));
                    }

                    @Override
                    public void onSuccess() {
                        PrintRoundQueue.isPrinting = false;
                        if (lnContainer != null)
                            lnContainer.setVisibility(View.GONE);
                        if (isJustPrint)
                            return;
                        if (goToPayment) {
                            goToPayment();
                        } else {
                            // Template setting 2, together with the presenter's flag, prints the
                            // temporary bill once. The flag is cleared first so a second success
                            // does not print it again.
                            if (SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.TEMPPLATE_PRINT_OF_SAVE_AND_PRINT", 0) == 2 && mPresenter.needContinuePrintTemplate) {
                                mPresenter.needContinuePrintTemplate = false;
                                mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                                    @Override
                                    public void onGetSuccess(OrderModel order) {
                                        printTempBill(order, goToPayment);
                                    }
                                });
                            } else
                                closeActivity();
                        }
                    }
                });
    }

    /**
     * Prints a single cancelled line with send action 5 and stays on the screen.
     */
    @Override
    public void printCancelItem(OrderItemModel orderItemModel) {
        List<OrderItemModel> orderItemList = new ArrayList<>();
        orderItemList.add(orderItemModel);
        printBarKitchen(orderItemList, false, false, 5);
    }

    /**
     * Without permission code "15" the bill is skipped, but the flow still continues to payment or
     * closes. Otherwise the bill is printed through an embedded print fragment inside
     * ln_print_container. Its result hides the container, shows a toast if printing failed, and
     * then continues the same way.
     */
    @Override
    public void printTempBill(OrderModel orderModel, final boolean goToPayment) {
        if (!AskForPermission.ask(getContextByScreenOverride(), "15")) {
            if (goToPayment) {
                goToPayment();
            } else {
                closeActivity();
            }
            return;
        }
        showProgressPrint();
        PrintParamModel paramModel = new PrintParamModel();
        paramModel.setOrderModel(orderModel);
        paramModel.setOnResultPrinterListener(new FragmentPrintOrder.OnResultPrinterListener() {
            @Override
            public void onResultLan(boolean isTempPrinted) {
                if (lnContainer != null)
                    lnContainer.setVisibility(View.GONE);
                dismissProgressPrint();
                if (!isTempPrinted) {
                    CustomToast.customToast(getResources().getString(R.string.bill_print_fail), getContextByScreenOverride());
                }
                if (goToPayment) {
                    goToPayment();
                } else {
                    closeActivity();
                }
            }
        });
        paramModel.setOrderId(mOrderId);
        paramModel.setLocalId(mLocalOrderId);
        paramModel.setActivity(this);
        paramModel.setFragmentPrintPaymentLayoutId(R.id.ln_print_container);
        paramModel.setFragmentPrintPaymentParentLayoutId(R.id.fragment_print_create_order);
        paramModel.setPaperSize(0);
        paramModel.setLivePrint(1);
        paramModel.setFragmentMainPrintLayoutId(R.id.fragment_print_create_order);
        PrintController.print(1, paramModel, getSupportFragmentManager());
    }

    /**
     * Requires permission code "15". It opens the print screen with the order id as a string plus
     * the local id. The reload flag makes the lists refresh when the user returns.
     */
    protected void printTemporary() {
        if (!AskForPermission.ask(getContextByScreenOverride(), "15")) {
            showAttention(getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
        } else {
            refreshDataRunOnStart = true;
            Intent intent = PrintOrderActivity.getCallingIntent(getContextByScreenOverride());
            intent.putExtra("orderID", String.valueOf(mOrderId));
            intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", mLocalOrderId);
            intent.putExtra("isCreateOrder", true);
            intent.putExtra("action_when_printed", 1);
            startActivity(intent);
        }
    }

    @Override
    public void refreshAllOrdeItemsPolicyPriceDone() {
        OrderDetailFragment detailFragment = onGetDetailFragmentByTag();
        if (detailFragment != null) {
            detailFragment.refreshPolicy();
        }
    }

    @Override
    public void refreshMenuLayout() {
        SelectMenuFragment fragment = getSelectProductFragmentByTag();
        if (fragment != null) {
            fragment.refreshProductLayout();
        }
    }

    /**
     * Sends both lists and the shared map to the fragment, then opens the ordered tab for existing
     * orders and the ordering tab for new ones.
     */
    @Override
    public void sendDataOrderDetail(OrderDetailFragment fragment) {
        fragment.setupOrderedData(orderItemsOrdered);
        fragment.setupOrderingData(orderItemsOrdering, mapSelectProductCount);
        if (!isNewOrder) {
            fragment.selectPage(OrderDetailFragment.INDEX_PAGE_ORDERED);
        } else {
            fragment.selectPage(OrderDetailFragment.INDEX_PAGE_ORDERING);
        }
    }

    /**
     * With no customer, it switches to chooseTypePrice and refreshes prices only if setTypePrice
     * reports a change. With a customer, it uses the customer's policy id (parsed, defaulting to
     * 0), or otherwise the customer's price plan. setTypePlan is not evaluated when the policy
     * branch already returned true. It returns true when the customer defines a policy id or a
     * non-zero price.
     */
    public boolean setItemsPricePolicyByCustomer(CustomerModel customerModel, boolean requestCurrenPriceOnServer, int chooseTypePrice) {
        boolean findCustomer = false;
        if (customerModel == null) {
            if (ChoosePriceUtils.setTypePrice(chooseTypePrice)) {
                mPresenter.refreshPricePolicy(requestCurrenPriceOnServer);
            }
            return findCustomer;
        }

        if ((!TextUtils.isEmpty(customerModel.getPricePolicyId()) && ChoosePriceUtils.setTypePrice(GetDataToCommunicate.parseStringToIntDefaultZero(customerModel.getPricePolicyId()))) ||
                ChoosePriceUtils.setTypePlan(customerModel.getPrice())) {
            mPresenter.refreshPricePolicy(requestCurrenPriceOnServer);
        }
        if (!TextUtils.isEmpty(customerModel.getPricePolicyId()) || customerModel.getPrice() != 0) {
            findCustomer = true;
        }
        return findCustomer;
    }

    // Falls back to the price policy of the ordered items when the customer sets none
    private void setItemsPricePolicyByProductOrCustomer(CustomerModel customerModel, List<OrderItemModel> orderItems) {
        // A customer-defined policy wins; the item-based fallback below runs only when the
        // customer sets none.
        if (setItemsPricePolicyByCustomer(customerModel, false, ChoosePriceUtils.getTypePrice())) {
            return;
        }
        // The baseline is the currently chosen price type when the user-selection preference is
        // on, and 0 otherwise.
        int defaultTypePrice = SharedPreferenceManage.getInstance().getBoolean("SHARED_SELECT_PRICE_POLICY_BY_USER", false)
                ? ChoosePriceUtils.getTypePrice() : 0;
        int typePrice = defaultTypePrice;
        // Takes the first non-null item whose policy differs from the baseline. For example, a
        // baseline of 0 and item policies [0, 2, 3] give 2. If none differ, typePrice ends equal
        // to the baseline, and an empty list leaves the baseline as well.
        if (orderItems != null) {
            for (OrderItemModel item : orderItems) {
                if (item != null) {
                    typePrice = item.getPrice_policy_id();
                    if (typePrice != defaultTypePrice) {
                        break;
                    }
                }
            }
        }
        if (ChoosePriceUtils.setTypePrice(typePrice)) {
            mPresenter.refreshPricePolicy(false);
        }
    }

    /**
     * Both buttons are visible unless their preference turns them off.
     */
    protected void setUpShowHidePrintSaveAndSaveButton() {
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.SAVE_PRINT_BUTTON", true)) {
            tvSaveAndPrintAction.setVisibility(View.VISIBLE);
        } else {
            tvSaveAndPrintAction.setVisibility(View.GONE);
        }
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.SAVE_BUTTON", true)) {
            tvSaveAction.setVisibility(View.VISIBLE);
        } else {
            tvSaveAction.setVisibility(View.GONE);
        }
    }

    /**
     * The menu always goes into fragment_menu. Landscape adds the detail fragment in its own
     * container and builds the toolbar. Portrait opens the detail overlay at once only for
     * existing orders. A fragment transaction that throws IllegalArgumentException shows an error
     * and closes the screen.
     */
    @Override
    public void setupFragments() {
        try {
            replaceFragment(R.id.fragment_menu, SelectMenuFragment.newInstance(getColumnProductByLandscape(), mapSelectProductCount), TAG_SELECT_MENU_FRAGMENT);
            if (isLandscape) {
                removeOrderFragment();
                OrderDetailFragment orderDetailFragment = OrderDetailFragment.newInstance(1);
                replaceFragment(R.id.fragment_order_detail, orderDetailFragment, TAG_DETAIL_ORDER_FRAGMENT);
                onLoadFeatureToolbar();
            } else if (!isNewOrder && !isLandscape) {
                addDetailPortialFragment();
            }

        } catch (IllegalArgumentException e) {
            CustomToast.showToastError(getApplicationContext(), getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
            finish();
        }
    }

    @Override
    public void showAttention(String title, String msg) {
        AttentionDialog.show(getSupportFragmentManager(), title, msg);
    }

    /**
     * An empty customer id counts as failure. Otherwise the buttons are locked, updateOrder runs
     * inside an observable on the main thread, a success toast with the name is shown, and the
     * buttons are unlocked on completion. The subscription is added to the composite so onDestroy
     * cancels it.
     */
    protected void showCustomerSearch() {
        CustomerUtils customerUtils = new CustomerUtils(true);
        customerUtils.showDilaogSeachCustomerNew(CreateAndEditOrderActivity.this.getSupportFragmentManager(), new CustomerUtils.OnSelectCustomerEvent() {
            @Override
            public void onSelectFailure() {
                CustomToast.showToastError(CreateAndEditOrderActivity.this, getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
            }

            @Override
            public void onSelectSuccess(final String customerId, final String customerName, final String customerPhone) {
                if (!TextUtils.isEmpty(customerId)) {
                    lockButtonAction(false);
                    Observable<Boolean> observable = Observable.create(e -> {
                        updateOrder(customerId, customerName, customerPhone);
                        e.onNext(true);
                        e.onComplete();
                    });
                    compositeDisposable.add(observable.subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aBoolean -> {
                                    CustomToast.showToastSuccesstion(CreateAndEditOrderActivity.this, "Đã chọn khách hàng " + (TextUtils.isEmpty(customerName) ? "" : customerName), Toast.LENGTH_SHORT);
                            }, throwable -> {
                                CustomToast.showToastError(CreateAndEditOrderActivity.this, getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
                            }, () -> {
                                lockButtonAction(true);
                            }));
                } else {
                    onSelectFailure();
                }

            }
        });

    }

    protected void showDialogConfirmSaveOrder(final DialogNotify.OnDialogListener onDialogListener) {
        DialogNotify.DialogBuilder builder = new DialogNotify.DialogBuilder(this);
        builder.setTitle(getResources().getString(R.string.title_question_save_order))
                .setContent(getResources().getString(R.string.message_order_data_no_save))
                .setPositive(getResources().getString(R.string.yes))
                .setNegative(getResources().getString(R.string.no))
                .setDialogListener(onDialogListener)
                .show(getSupportFragmentManager());
    }

    /**
     * With no customer on the order, the search opens. Otherwise the customer is loaded by server
     * id into the field and the details dialog opens; if it is not in the local database, the
     * search opens instead.
     */
    protected void showDialogCustomer(final OrderModel orderModel) {
        if (GetDataToCommunicate.convertObjectToString(orderModel.getCustomer_id()).equals("")) {
            showCustomerSearch();
        } else {
            customer = WorkWithDb.getInstance().getCustomerBySvId(orderModel.getCustomer_id());
            if (customer != null) {
                showDialogDetaiCustoemr(customer);
            } else {
                showCustomerSearch();
            }
        }
    }

    private CustomerModel customer;


    /**
     * Confirming in the details dialog clears the customer from the order by calling updateOrder
     * with empty id, name and phone.
     */
    private void showDialogDetaiCustoemr(CustomerModel customerModel) {
        CustomerUtils customerUtils = new CustomerUtils();
        customerUtils.showDialogDetaiCustoemr(getSupportFragmentManager(), customerModel, new CustomerUtils.OnSelectCustomerEvent() {
            @Override
            public void onSelectFailure() {

            }

            @Override
            public void onSelectSuccess(String customerSVId, String customerName, String customerPhone) {
                updateOrder("", "", "");
            }

        });
    }

    /**
     * Requires permission code "63". The candidates are the ordered lines plus their child lines
     * (one level), without lines of status 5. On confirmation, work on another thread stamps each
     * selected line with the print time, bumps its version code and saves it, marks the order
     * unsynced, sorts the lines by the print settings, and prints them with send action 4. The
     * overlay is hidden when the task finishes.
     */
    private void showDialogPrintKitchen() {
        if (!AskForPermission.ask(getContextByScreenOverride(), "63")) {
            showAttention(getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
            return;
        }
        List<OrderItemModel> allItems = new ArrayList<>();
        allItems.addAll(orderItemsOrdered);
        for (OrderItemModel item : orderItemsOrdered) {
            if (item.getOrderItemChild().size() > 0) {
                allItems.addAll(item.getOrderItemChild());
            }
        }
        List<OrderItemModel> printableItems = new ArrayList<>();
        for (OrderItemModel item : allItems) {
            if (item.getStatus() != 5) {
                printableItems.add(item);
            }
        }
        DialogSelectItemPrintKitchen dialogPrintKitchen = DialogSelectItemPrintKitchen.newInstance().setOrderItem(printableItems);
        dialogPrintKitchen.setListener(new DialogSelectItemPrintKitchen.OnDialogSelectItemPrintKitchenListener() {
            @Override
            public void onButtonDoneClick(List<OrderItemModel> items) {
                onProcessing();
                mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                    @Override
                    public void onGetSuccess(OrderModel order) {
                        ExecuteSyncOrderTask.executeOrderAnotherThread(order, new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel orderModel) {
                                List<OrderItemModel> selectedItems = new ArrayList<>();
                                String selectedLog = "";
                                for (int i = 0; i < items.size(); i++) {
                                    OrderItemModel item = items.get(i);
                                    if (item.isSelected()) {
                                        selectedItems.add(item);
                                        selectedLog = selectedLog + "\nIndex: " + i + item.getProductName().toString() + " id: "
                                                + item.getId() + "\t\tQuantity: " + item.getQuantity();
                                    }
                                }
                                for (int i = 0; i < selectedItems.size(); i++) {
                                    OrderItemModel item = selectedItems.get(i);
                                    int versionCode = item.getVersionCode();
                                    item.setTimePrint(GetDataToCommunicate.returnNow());
                                    item.setVersionCode(versionCode + 1);
                                    WorkWithDb.getInstance().updateModified(item);
                                }
                                GetDataToCommunicate.updateOrderNotSync(orderModel);
                                PrintUtils.sortItemsToPrintBySetting(selectedItems);
                                printBarKitchen(selectedItems, false, false, 4);
                                return true;
                            }

                            @Override
                            public void executeDone(boolean success) {
                                onProcessed();
                            }
                        });
                    }
                });
            }
        });
        dialogPrintKitchen.show(getSupportFragmentManager(), "");
    }

    /**
     * "No" discards the unsaved lines: the order is deleted if nothing is stored for it, and the
     * screen finishes when the deletion completes. "Yes" saves the ordering lines through the
     * presenter.
     */
    public void showDialogSaveOrder() {
        showDialogConfirmSaveOrder(new DialogNotify.OnDialogListener() {
            @Override
            public void onNegativeClick() {
                Observable<Boolean> observable = Observable.create(e -> {
                    List<OrderItemModel> orderItems = WorkWithDb.getInstance().getOrderItems(mOrderId, mLocalOrderId);
                    if (orderItems.size() == 0)
                        try {
                            e.onNext(OrderUseCase.deleteAll(getDatabaseHelper().getOrderDao(), mOrderId) == 1);
                            e.onComplete();
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                            e.onError(e1);
                        }

                    e.onComplete();
                });
                compositeDisposable.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {
                        }, throwable -> {
                            CustomToast.showToastError(CreateAndEditOrderActivity.this, getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
                        }, () -> {
                            finish();
                        }));
            }

            @Override
            public void onPositiveClick() {
                mPresenter.saveOrder(mOrderId, mLocalOrderId, orderItemsOrdering, false);
            }
        });

    }

    /**
     * Exceptions from showing, for example when the activity is finishing, are logged rather than
     * thrown.
     */
    @Override
    public void showProgressPrint() {
        try {
            dialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Once a date and deposit are chosen, it writes the return date in the server date format, the
     * deposit amount from DepositPaymentUtil, and the payment-method id into the order, and
     * updates it in the database. Only then does it save, with or without kitchen printing, so the
     * save includes these fields.
     */
    protected void showReturnDateDialog(final boolean isBtnKitchenPrinter) {
        final SetupReturnDateFragment depositPaymentFragment = SetupReturnDateFragment.newInstance(mLocalOrderId);
        depositPaymentFragment.setListener(new SetupReturnDateFragment.OnChangeReturnDateOrDepositPaymentListener() {
            @Override
            public void onChange(final long returnDate, final String multiPaymentID) {
                depositPaymentFragment.dismiss();
                mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                    @Override
                    public void onGetSuccess(OrderModel order) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(returnDate);
                        order.setReturn_date(StringDateFormat.convertDateToStandardServer(calendar.getTime()));
                        order.setPaid_mount((float) DepositPaymentUtil.getDepositPayment(multiPaymentID));
                        order.setMultipaymethod(multiPaymentID);
                        WorkWithDb.getInstance().update(order);
                        if (isBtnKitchenPrinter) {
                            mPresenter.saveOrderAndPrint(mOrderId, mLocalOrderId, orderItemsOrdering, false);
                        } else {
                            mPresenter.saveOrder(mOrderId, mLocalOrderId, orderItemsOrdering, false);
                        }
                    }
                });
            }
        });
        depositPaymentFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Requires permission code "62". FeatureEvent passes one of three table features, each mapped
     * to its screen, and the chosen screen receives the order id and local id.
     */
    public void splitMergeChangeTable(int itemFeature) {
        if (!AskForPermission.ask(this, "62")) {
            showAttention(getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
            return;
        }
        Intent intent = null;
        switch (itemFeature) {
            case ItemFeature.CHANGE_TABLE:
                intent = new Intent(CreateAndEditOrderActivity.this, ChangeTableActivity.class);
                break;
            case ItemFeature.MERGE_TABLE:
                intent = new Intent(CreateAndEditOrderActivity.this, MergeTableActivity.class);
                break;
            case ItemFeature.SPLIC_ORDER:
                intent = new Intent(CreateAndEditOrderActivity.this, SplitOrderActivity.class);
                break;
        }
        intent.putExtra("orderId", mOrderId);
        intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", mLocalOrderId);
        startActivity(intent);
    }

    /**
     * The null check lets layouts without a payment button skip this call.
     */
    @Override
    public void turnOnButtonPayment(boolean turnOn) {
        if (findViewById(R.id.tv_payment_action) != null) {
            if (turnOn) {
                findViewById(R.id.tv_payment_action).setClickable(true);
            } else {
                findViewById(R.id.tv_payment_action).setClickable(false);
            }
        }
    }

    /**
     * Only the landscape toolbar shows these labels, and the adapter exists only there. A feature
     * missing from the current toolbar list does nothing. Empty values fall back to default
     * labels, and a guest count is prefixed with its label; for example, "4" gives "label: 4".
     */
    @Override
    public void updateUiToolWhenEdit(int feature, String value) {

        if (!isLandscape)
            return;
        int position = mAdapterlistFeatueToolbar.indexOf(feature);
        if (position == -1)
            return;
        switch (feature) {
            case ItemFeature.EMPLOYEE:
                if (TextUtils.isEmpty(value)) {
                    value = getResources().getString(R.string.title_employee_name);
                }
                break;
            case ItemFeature.NOTE:
                if (TextUtils.isEmpty(value)) {
                    value = getResources().getString(R.string.note);
                }
                break;
            case ItemFeature.NUMBER_CUSTOMER:
                if (TextUtils.isEmpty(value)) {
                    value = getResources().getString(R.string.number_customer);
                } else {
                    value = getResources().getString(R.string.number_customer) + ": " + value;
                }
                break;
            case ItemFeature.CUSTOMER:
                if (TextUtils.isEmpty(value)) {
                    value = getResources().getString(R.string.customer);
                }
                break;
        }
        ItemFeature itemFeature = mAdapterlistFeatueToolbar.getItemFeatures().get(position);
        itemFeature.setFeature(value);
        mAdapterlistFeatueToolbar.notifyItemChanged(position);
    }

    /**
     * The quantity badge is hidden when the total quantity is 0 or less. The payment button
     * doubles as the total display.
     */
    private void updateTotalView(double totalQuantity, double totalMoney) {
        if (totalQuantity > 0) {
            tvTotalQuantity.setVisibility(View.VISIBLE);
            tvTotalQuantity.setText(GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(totalQuantity));
        } else {
            tvTotalQuantity.setVisibility(View.GONE);
        }
        tvPaymentAction.setText(GetDataToCommunicate.formatMoney(this, totalMoney));
    }


    /**
     * Requests the customer's debt and profile with the token, shop id and customer id. On an HTTP
     * success whose body status is "success", it updates the local customer, or inserts a new one
     * under this id. Missing numbers become 0 and missing strings become "". A debt that fails to
     * parse is logged and left unchanged. Network failures are only logged.
     */
    public void uploadCustomer(String customerId) {
        Map<String, String> data = new HashMap<>();
        String shop_id = GetDataToCommunicate.returnShopId(MyApp.getAppContext());
        data.put("token", GetDataToCommunicate.returnToken(CreateAndEditOrderActivity.this));
        data.put("shop_id", shop_id);
        data.put("customer_id", customerId);
        GetDebtByCustomerId getDebtByCustomerId = new GetDebtByCustomerId();
        getDebtByCustomerId.run(data);
        getDebtByCustomerId.getCallback().enqueue(new Callback<ResultDebtModel>() {
            @Override
            public void onFailure(Call<ResultDebtModel> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<ResultDebtModel> call, Response<ResultDebtModel> response) {
                // Non-2xx responses are ignored without touching local data.
                if (!response.isSuccessful())
                    return;
                ResultDebtModel body = response.body();
                if (body.getStatus().equals("success")) {
                    CustomerDebt customerModel = body.getCustomerDebt();
                    if (customerModel != null) {
                        customer = WorkWithDb.getInstance().getCustomerBySvId(customerId);
                        if (customer != null) {
                            try {
                                customer.setDebt(body.getCustomerDebt().getDebt() != null ? Float.parseFloat(body.getCustomerDebt().getDebt()) : 0);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            customer.setName(body.getCustomerDebt().getName() == null ? "" : body.getCustomerDebt().getName());
                            customer.setNumberPhone(body.getCustomerDebt().getTel() == null ? "" : body.getCustomerDebt().getTel());
                            customer.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(customerModel.getPaymentMethod()));
                            customer.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(customerModel.getCustomerOrderCount()));
                            customer.setTotal_point(customerModel.getTotalPoint() != null ? customerModel.getTotalPoint().intValue() : 0);
                            customer.setTotal_earn_point(customerModel.getTotalEarnPoint() != null ? customerModel.getTotalEarnPoint().intValue() : 0);
                            customer.setTotal_buy_amount_fix(customerModel.getTotalBuyAmount() != null ? customerModel.getTotalBuyAmount().doubleValue() : 0.0);
                            customer.setTotal_remain_amount(customerModel.getTotalRemainAmount() != null ? customerModel.getTotalRemainAmount().intValue() : 0);
                            customer.setMember_card_type(GetDataToCommunicate.convertObjectToString(customerModel.getMemberCardType()));
                            customer.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(customerModel.getRankCardStartDate()));
                            customer.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(customerModel.getRankCardExpireDate()));
                            customer.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(customerModel.getCustomerGroupId()));
                            WorkWithDb.getInstance().update(customer);
                        } else {
                            customer = new CustomerModel();
                            try {
                                customer.setDebt(customerModel.getDebt() != null ? Float.parseFloat(customerModel.getDebt()) : 0);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            customer.setName(body.getCustomerDebt().getName() == null ? "" : body.getCustomerDebt().getName());
                            customer.setNumberPhone(body.getCustomerDebt().getTel() == null ? "" : body.getCustomerDebt().getTel());
                            customer.setCustomerId(GetDataToCommunicate.convertObjectToString(customerId));
                            customer.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(customerModel.getPaymentMethod()));
                            customer.setCustomerOrderCount(GetDataToCommunicate.parseStringToInt(customerModel.getCustomerOrderCount()));
                            customer.setTotal_point(customerModel.getTotalPoint() != null ? customerModel.getTotalPoint().intValue() : 0);
                            customer.setTotal_earn_point(customerModel.getTotalEarnPoint() != null ? customerModel.getTotalEarnPoint().intValue() : 0);
                            customer.setTotal_buy_amount_fix(customerModel.getTotalBuyAmount() != null ? customerModel.getTotalBuyAmount().doubleValue() : 0.0);
                            customer.setTotal_remain_amount(customerModel.getTotalRemainAmount() != null ? customerModel.getTotalRemainAmount().intValue() : 0);
                            customer.setMember_card_type(GetDataToCommunicate.convertObjectToString(customerModel.getMemberCardType()));
                            customer.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(customerModel.getRankCardStartDate()));
                            customer.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(customerModel.getRankCardExpireDate()));
                            customer.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(customerModel.getCustomerGroupId()));
                            WorkWithDb.getInstance().insert(customer);
                        }


                    }
                }
            }
        });
    }

    /**
     * Updates the toolbar label and the order's customer fields, and copies the customer's
     * shipping fee when it is above 0. New orders are saved locally as unsynced; existing ones are
     * sent to the server. The price policy is then reapplied from the customer, asking the server
     * for current prices, with type 0 when the customer is not found. If the order cannot be
     * loaded, an error toast is shown.
     */
    private void updateOrder(String customerId, String customerName, String numberPhone) {
        mPresenter.getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
            @Override
            public void onGetSuccess(OrderModel order) {
                if (order != null) {
                    updateUiToolWhenEdit(ItemFeature.CUSTOMER, customerName);
                    order.setCustomer_id(customerId);
                    order.setCustomer_name(customerName);
                    order.setCustomer_phone_number(numberPhone);
                    CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(customerId);
                    if (customerModel != null) {
                        if (customerModel.getFeeShip() > 0)
                            order.setShipping_price(customerModel.getFeeShip());
                    }
                    if (isNewOrder) {
                        GetDataToCommunicate.updateOrderNotSync(order);
                    } else {
                        GetDataToCommunicate.sendOrderToServer(order);
                    }

                    setItemsPricePolicyByCustomer(WorkWithDb.getInstance().getCustomerBySvId(customerId), true, 0);
                } else {
                    CustomToast.showToastError(getApplicationContext(), "Không lấy được thông tin order", Toast.LENGTH_SHORT);
                }

            }

        });

    }

    /**
     * The default refresh switches to the ordering tab, so the user sees the line that was just
     * added.
     */
    private void refreshOrderDetail() {
        refreshOrderDetail(true);
    }

    /**
     * Passing false keeps the current tab; reloads use this so the user is not moved away from the
     * ordered tab.
     */
    private void refreshOrderDetail(boolean togglePage) {
        OrderDetailFragment detailFragment = onGetDetailFragmentByTag();
        if (detailFragment != null) {
            detailFragment.setupOrderingData(orderItemsOrdering, mapSelectProductCount);
            if (togglePage)
                detailFragment.selectPage(OrderDetailFragment.INDEX_PAGE_ORDERING);
        }
    }

    /**
     * The platform isDestroyed check needs API 17, and the field covers older devices. A destroyed
     * screen skips the reload because its fragments and views are gone.
     */
    private void refreshDataOrdered(boolean refreshServer) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        if (isDestroyed) {
            return;
        }
        mPresenter.loadOrderInfo(refreshServer);
        refreshOrderDetail(false);
    }

    /**
     * Wires the search dialog to the shared map. Barcode results raise each product's count by its
     * own quantity and then transfer all of them. A picked product first updates the map with -1,
     * then, depending on its kind, updates it again with the quantity actually added before the
     * transfer.
     */
    private void setUpDialogSearchFood() {
        searchFoodDialog = new SearchFoodDialog();
        searchFoodDialog.setMapSelectProductCount(mapSelectProductCount);
        searchFoodDialog.setOnSearchCustomerListener(new SearchFoodDialog.OnSearchProductListener() {
            @Override
            public void onProductsScanBarcode(List<ProductModel> list) {
                for (ProductModel productModel : list) {
                    OrderUtils.changeQuantitySelectProduct2(mapSelectProductCount, productModel.getId(), productModel.getQuantity(), true);
                }
                onTransferManyItem(CreateEditOrderUtils.getListProduct(list));
                refreshMenuLayout();
            }

            @Override
            public void onSelectedProduct(final ProductModel productModel) {
                OrderUtils.changeQuantitySelectProduct2(mapSelectProductCount, productModel.getId(), -1, true);
                // Combos (food type 5) open the combo picker, and the chosen parts are added under
                // a combo quantity of 1.
                if (productModel.getFoodType() == 5) {
                    DialogSelectProductCombo fragment = DialogSelectProductCombo.newInstance(productModel.getCombo());
                    fragment.setListener(new DialogSelectProductCombo.OnComboListener() {
                        @Override
                        public void onListProductSelect(List<ProductModel> productModels) {
                            productModel.setQuantity(1);
                            OrderUtils.changeQuantitySelectProduct2(mapSelectProductCount, productModel.getId(), 1, true);
                            onTransferManyItem(CreateEditOrderUtils.getListProductCombo(productModel, productModels));
                            refreshMenuLayout();
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "");
                } else {
                    // Products flagged with current price 1 ask for a name, amount and price. The
                    // product takes that name with an empty extra name, and the line is built with
                    // the entered amount and price.
                    if (productModel.isCurrentPrice() == 1) {
                        // cần hỏi giá
                        SetCurrentPriceProductDialog dialogQuestionCurrentPrice = new SetCurrentPriceProductDialog(CreateAndEditOrderActivity.this, true);
                        dialogQuestionCurrentPrice.setOnSetPriceProductDialogListener(new SetCurrentPriceProductDialog.OnSetPriceProductDialogListener() {
                            @Override
                            public void onAllowSetPriceProduct(String priceName, double amount, double price) {
                                productModel.setQuantity(amount);
                                productModel.setName(priceName);
                                productModel.setExtra_name("");
                                productModel.setQuantity(amount);
                                OrderUtils.changeQuantitySelectProduct2(mapSelectProductCount, productModel.getId(), amount, true);
                                onTransferManyItem(CreateEditOrderUtils.getDataPriceProduct(productModel, (float) amount, (float) price));
                                refreshMenuLayout();
                            }
                        });
                        dialogQuestionCurrentPrice.show(productModel);
                    } else {
                        // k cần hỏi giá
                        productModel.setQuantity(1);
                        OrderUtils.changeQuantitySelectProduct2(mapSelectProductCount, productModel.getId(), 1, true);
                        onTransferManyItem(CreateEditOrderUtils.getDataProduct(productModel, 1));
                        refreshMenuLayout();
                    }
                }
            }
        });
    }

    /**
     * The dialog cannot be dismissed by touching outside it. Its close button hides the print
     * container and forces a full reload through onStart, because printing may have changed the
     * order.
     */
    private void setupDialogProgressPrint() {
        dialogLoading = new ProgressDialog(this);
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Back is swallowed while the dialog is showing; it only reaches onBackPressed
                // when the dialog is not visible.
                if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
                    if (!dialogLoading.isShowing())
                        onBackPressed();
                    return true;
                }

                return false;
            }
        });
        dialogLoading.setTitle(getResources().getString(R.string.dialog_printing));
        dialogLoading.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (lnContainer != null)
                    lnContainer.setVisibility(View.GONE);
                refreshDataRunOnStart = true;
                onStart();
            }
        });

    }

    /**
     * Overridable hook that returns the activity used as host for dialogs and checks on this
     * screen.
     */
    protected BaseActivity getActivityByScreenOverride() {
        return this;
    }

    /**
     * Context used for dialogs and permission checks. Overriding it changes where they are shown.
     */
    protected Context getContextByScreenOverride() {
        return this;
    }

    /**
     * The presenter is created and kept in onCreate, so this contract method has nothing to store.
     */
    @Override
    public void setPresenter(CreateAndEditOrderContact.Presenter presenter) {

    }


}
