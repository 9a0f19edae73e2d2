/*
 * Shows the detail of one order and lets the user print, re-open for editing or cancel it. On
 * creation, a one-shot RxJava Observable runs on a new thread. When offline, it reads the order by
 * local id from WorkWithDb. When online, it fetches the order from the server through GetOrder and
 * converts it into orderModel and items. On the main thread, the result then hosts a
 * PrintOrderAnotherDeviceFragment. The fields mainModel, orderModel, items and flag are written by
 * that background load and read by the menu handlers, so download, cancel and print depend on the
 * load having finished. Cancelling runs through a confirmation dialog, the e-wallet refund check
 * and then CancelOrderTask, which calls the order repository.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;
import com.rey.material.widget.ProgressView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.remote.model.get_order.GetFoodItem;
import vn.valbetia.servicehour.data.remote.model.get_order.GetMainModel;
import vn.valbetia.servicehour.data.remote.model.get_order.GetStatusModel;
import vn.valbetia.servicehour.data.repository.order.DataSourceOrder;
import vn.valbetia.servicehour.data.repository.order.RepositoryOrder;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.GetOrder;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.EWalletUtils;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print_another_device.print_order.PrintOrderAnotherDeviceFragment;
import vn.valbetia.servicehour.task.round_printer.utils.CheckPrintTask;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;

public class DetailReportActivity extends BaseActivity {
    private static final String TAG = DetailReportActivity.class.getSimpleName();

    /**
     * Set to 1 once the load has emitted a result, whether true or false, but not when it ends in
     * an error; printing is only attempted when it is 1.
     */
    private int flag = 0;
    List<OrderItemModel> items;
    OrderModel orderModel;
    private GetMainModel mainModel;
    PrintOrderAnotherDeviceFragment mFragmentPrintOrder;
    private String orderId;
    private String orderLocalId;
    /**
     * Read from the launching intent; 0 makes the server request send "0" as the order code, and
     * any other value sends orderLocalId instead.
     */
    private int SEND_TYPE = 0;
    private boolean isFromCancelBillSection;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.pgv_detail_report_print_order)
    ProgressView mProgressView;

    /**
     * When true, leaving the screen opens TransactionActivity before finishing.
     */
    private boolean istransaction = false;
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final String IS_FROM_CANCEL_BILL_SECTION = "is_from_cancel_bill_section";
    /**
     * Order status from the intent, defaulting to 1; the print permission check compares it
     * against 4 and 9.
     */
    int status = 1;
    String staffName = "";
    CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_report);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        compositeDisposable = new CompositeDisposable();
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_webview_report));
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with at least one extra.
        istransaction = getIntent().getExtras().getBoolean("istransaction", false);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endActivity();
            }
        });

        orderId = getIntent().getExtras().getString("orderId");
        orderLocalId = getIntent().getExtras().getString("orderLocalId");
        status = getIntent().getIntExtra("status", 1);
        SEND_TYPE = getIntent().getIntExtra("vn.valbetia.servicehour.DETAIL_REPORT_SEND_TYPE", 0);
        isFromCancelBillSection = getIntent().getBooleanExtra(IS_FROM_CANCEL_BILL_SECTION, false);
        staffName = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname");

        // Must run after the intent values above are read, because the background load uses
        // orderId, orderLocalId and SEND_TYPE.
        initialize();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail_report_print, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the load result from reaching the subscriber, which would otherwise
        // touch views and fragments of a destroyed activity.
        compositeDisposable.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean isPermDelete = false;
        boolean isPermCancel = false;
        switch (item.getItemId()) {
            case R.id.report_download:
                try {
                    // Uses mainModel from the load; if it is still null, the exception is caught
                    // and printed below and nothing is saved.
                    OrderModel mOrderModel = WorkWithDb.getInstance().getOrderByLocalId(mainModel.getOrder_local_id());
                    if (mOrderModel != null) saveLocal(mainModel, mOrderModel);
                    else saveLocal(mainModel, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cancel_report:
                if (!CheckingInternet.checkingInternet(this)) {
                    AttentionDialog.show(getSupportFragmentManager(),
                            getResources().getString(R.string.dialog_cancel_order),
                            getString(R.string.attention_dialog_title_network));
                } else {
                    // Without loaded order data, either permission "6" or "5" is enough to open
                    // the cancel dialog.
                    isPermCancel = AskForPermission.ask(MyApp.getActivity(), "6");
                    isPermDelete = AskForPermission.ask(MyApp.getActivity(), "5");
                    if (mainModel != null) {
                        // With order data, order status decides which permission applies: status
                        // "4" or "7" needs permission "6", any other status needs "5". For
                        // example, status "2" with only permission "6" leaves both flags false,
                        // and the no-permission dialog is shown.
                        isPermCancel = ("4".equals(mainModel.getOrderStatus()) || "7".equals(mainModel.getOrderStatus())) && AskForPermission.ask(MyApp.getActivity(), "6");
                        isPermDelete = !"4".equals(mainModel.getOrderStatus()) && !"7".equals(mainModel.getOrderStatus()) && AskForPermission.ask(MyApp.getActivity(), "5");
                    }
                    if (isPermCancel || isPermDelete) {
                        showCancelDialog();
                    } else {
                        AttentionDialog.show(getSupportFragmentManager(),
                                getResources().getString(R.string.report),
                                getResources().getString(R.string.no_permission));
                    }
                }
                break;
            case R.id.report_print:
                // A true result for permission "72" shows the no-permission toast and skips
                // printing.
                if (AskForPermission.ask(this, "72")) {
                    CustomToast.showToastError(DetailReportActivity.this, getResources().getString(R.string.message_no_permission_perform_this_function), 0);

                } else {
                    // && binds tighter than ||, so this reads (status >= 4 && status != 9) ||
                    // permission "15". Status 5 prints without the extra check, while status 9 or
                    // 2 needs permission "15".
                    if (status >= 4 && status != 9 || AskForPermission.ask(this, "15")) {
                        try {
                            if (flag == 1) {
                                print();
                            } else {
                                AttentionDialog.show(getSupportFragmentManager(),
                                        getResources().getString(R.string.title_activity_webview_report),
                                        getResources().getString(R.string.message_error_print_when_download_report_detail));
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // Returning true consumes the click, so the superclass handler is not
                        // called for print.
                        return true;
                    } else {
                        AttentionDialog.show(getSupportFragmentManager(),
                                getResources().getString(R.string.report),
                                getResources().getString(R.string.no_permission));
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Fills either the given local item or a new one from the server item, linking it to the local
     * order found by server id. Callers insert or update the returned model depending on which
     * case applied.
     */
    private OrderItemModel convertToOrderItem(OrderItemModel itemModel, GetFoodItem getFoodItem, String orderId) {
        OrderItemModel orderItemModel = itemModel == null ? new OrderItemModel() : itemModel;
        OrderModel orderModels = WorkWithDb.getInstance().getOrderBySvId(orderId);
        TransferOrderItem.updateAllFieldNewOrderItemFromItemServer(orderItemModel, getFoodItem, orderModels, orderId);
        return orderItemModel;
    }


    /**
     * Merges the server order into the local database and then leaves this screen. The order gets
     * server flag 2 and is updated if it already existed locally, or inserted if not. Each server
     * item is then matched by its item local id and updated or inserted the same way. Statuses 4,
     * 5 and 7 reopen this activity by server id and status. Any other status opens the create/edit
     * screen. The current activity finishes in both cases.
     */
    public OrderModel saveLocal(GetMainModel getMainModel, OrderModel orderModel) throws SQLException {

        boolean isOrderLocalExisted = orderModel != null;
        if (!isOrderLocalExisted) {
            orderModel = new OrderModel();
        }
        TransferOrder.updateAllFieldNewOrderFromServer(orderModel, getMainModel);
        orderModel.setServerFlags(2);
        if (isOrderLocalExisted) {
            WorkWithDb.getInstance().update(orderModel);
        } else {
            WorkWithDb.getInstance().insert(orderModel);
        }
        // An empty item list skips the loop, so only the order row is written.
        if (getMainModel.getItem().size() > 0) {
            for (int i = 0; i < getMainModel.getItem().size(); i++) {
                GetFoodItem getFoodItem = getMainModel.getItem().get(i);
                OrderItemModel itemModel = WorkWithDb.getInstance().getItemByItemLocalId(getFoodItem.getOrder_item_local_id());
                if (itemModel != null) {
                    OrderItemModel newModel = convertToOrderItem(itemModel, getFoodItem, getMainModel.getOrderId());
                    WorkWithDb.getInstance().update(newModel);
                } else {
                    OrderItemModel newModel = convertToOrderItem(null, getFoodItem, getMainModel.getOrderId());
                    WorkWithDb.getInstance().insert(newModel);
                }
            }
        }
        // Checked after TransferOrder has copied the server fields, so the status that decides the
        // next screen is the server's.
        if (orderModel.getStatus() == 4 || orderModel.getStatus() == 5 || orderModel.getStatus() == 7) {
            Intent intent = new Intent(DetailReportActivity.this, DetailReportActivity.class);
            // The reopened screen gets no orderLocalId or send type, so its load uses SEND_TYPE 0
            // and the server path.
            intent.putExtra("orderId", orderModel.getOrderServerId());
            intent.putExtra("status", orderModel.getStatus());
            startActivity(intent);
            finish();
        } else {
            startActivity(CreateAndEditOrderActivity.getCallingIntent(this, orderModel));
            finish();
        }
        return orderModel;
    }


    /**
     * Does nothing when the fragment was never created, which happens when the load failed or
     * returned no order.
     */
    private void print() {
        if (mFragmentPrintOrder != null) {
            mFragmentPrintOrder.printBill(false);
        }
    }

    private void initialize() {

        mProgressView.start();
        // Fresh objects are created before the background work; the online path fills this
        // orderModel in place, and the offline path replaces it.
        orderModel = new OrderModel();
        items = new ArrayList<>();
        Observable<Boolean> observable = Observable.create(e -> {
            // Offline path: looks the order up by orderLocalId only. A missing order emits false,
            // and the subscriber shows the download-error dialog.
            if (!CheckingInternet.checkingInternet(MyApp.getAppContext())) {

                orderModel = WorkWithDb.getInstance().getOrderByLocalId(orderLocalId);
                if (orderModel != null) {
                    mainModel = new GetMainModel();
                    TransferOrder.convertOrderToMainModel(orderModel, mainModel);
                    items = WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(orderModel);
                    // Also set here on the background thread; the subscriber sets it again on the
                    // main thread.
                    flag = 1;
                    e.onNext(true);
                    e.onComplete();
                } else {
                    e.onNext(false);
                    e.onComplete();
                }
            } else {

                try {
                    GetOrder getAll = new GetOrder();
                    if (SEND_TYPE == 0) {
                        getAll.run(GetDataToCommunicate.returnToken(this), orderId, "0");
                    } else if (SEND_TYPE != 0) {
                        String sOrderCode = orderLocalId != null ? orderLocalId : "";
                        getAll.run(GetDataToCommunicate.returnToken(this), orderId, sOrderCode);
                    }

                    // The Retrofit call is executed synchronously, which is acceptable only
                    // because this code runs on the subscribeOn thread.
                    Response<GetStatusModel> response = getAll.getCallback().execute();
                    if (response.isSuccessful()) {
                        GetStatusModel getStatus = response.body();
                        // A body whose status is not "success" (case-insensitive), or a null body,
                        // emits false; a successful status with null data also emits false.
                        if (getStatus != null && "success".equalsIgnoreCase(getStatus.getStatus())) {
                            if (getStatus.getData() == null) {
                                e.onNext(false);
                                e.onComplete();
                                return;
                            }
                            mainModel = getStatus.getData();
                            List<AccountModel> accountModelsList = GetDataToCommunicate.returnAccountInfo(getDatabaseHelper().getAccountDao());
                            // orderModel is filled only when the server order has items; with an
                            // empty item list it stays a blank OrderModel while true is still
                            // emitted.
                            if (mainModel.getItem().size() > 0) {
                                try {
                                    AccountModel accountModel = accountModelsList != null && accountModelsList.size() > 0 ? accountModelsList.get(0) : null;
                                    TransferOrder.updateNewOrderFromGetMainOrder(orderModel, mainModel, orderId, mainModel.getOrderStatus(), accountModel);
                                } catch (Exception err) {
                                    // After onError the emitter is terminated, so the loop below
                                    // still runs but the later onNext and onComplete are not
                                    // delivered.
                                    e.onError(err);
                                }

                                for (int j = 0; j < mainModel.getItem().size(); j++) {
                                    GetFoodItem itemModel = mainModel.getItem().get(j);
                                    final OrderItemModel orderItemModel = new OrderItemModel();
                                    TransferOrderItem.updateOrderItemFromGetFoodItemServer(orderItemModel, itemModel, orderModel, mainModel.getOrderId());
                                    // Appends to the items list that the subscriber later hands to
                                    // the print fragment.
                                    items.add(orderItemModel);
                                }

                            }
                            e.onNext(true);
                            e.onComplete();
                        } else {
                            e.onNext(false);
                            e.onComplete();
                        }
                    } else {
                        e.onNext(false);
                        e.onComplete();
                    }
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }

        });

        // Work runs on a new thread, and results are delivered on the Android main thread, where
        // views and fragments may be touched. Adding the subscription to the composite lets
        // onDestroy dispose it.
        compositeDisposable.add(observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSuccess -> {
                    // flag becomes 1 even when isSuccess is false; print() then does nothing
                    // because no fragment was created.
                    flag = 1;
                    if (mProgressView != null) mProgressView.stop();
                    if (isSuccess) {
                        CustomToast.customToast(getResources().getString(R.string.message_success), this);
                        replaceFragmentToShow(orderModel, items);
                    } else {
                        AttentionDialog.show(getSupportFragmentManager(),
                                getResources().getString(R.string.title_activity_webview_report),
                                getResources().getString(R.string.message_error_download_report_detail));
                    }
                }, throwable -> {
                    if (mProgressView != null) mProgressView.stop();
                    AttentionDialog.show(getSupportFragmentManager(),
                            getResources().getString(R.string.title_activity_webview_report),
                            getResources().getString(R.string.message_error_download_report_detail));
                }));
    }

    /**
     * Parses the "message" string in each message as an integer code: 5 stops the progress view, 7
     * shows a success toast, 0 and 1 show the download error, 11 a disconnect note and 10 a
     * note-creation error. Other codes are ignored. It is created during field initialisation, so
     * it is bound to the thread that constructs the activity.
     */
    private final Handler thrHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String message = bundle.getString("message");
            // Messages without a "message" entry are dropped before parsing.
            if (message == null) {
                return;
            }
            try {
                switch (Integer.parseInt(message)) {
                    case 5:
                        if (mProgressView != null) mProgressView.stop();
                        break;
                    case 7:
                        CustomToast.customToast(getResources().getString(R.string.message_success), DetailReportActivity.this);
                        break;
                    case 1:
                    case 0:
                        AttentionDialog.show(getSupportFragmentManager(),
                                getResources().getString(R.string.title_activity_webview_report),
                                getResources().getString(R.string.message_error_download_report_detail));
                        break;
                    case 11:
                        AttentionDialog.show(getSupportFragmentManager(),
                                getResources().getString(R.string.title_notes),
                                getResources().getString(R.string.dialog_error_disconnect));
                        break;
                    case 10:
                        AttentionDialog.show(getSupportFragmentManager(),
                                getResources().getString(R.string.title_notes),
                                getResources().getString(R.string.message_error_create_note_to_server));
                        break;
                    default:
                        break;

                }
            } catch (NullPointerException e) {
                Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
            }

        }
    };

    /**
     * Wraps a non-empty code string in a Bundle and queues it on thrHandler, so the UI work in
     * handleMessage runs on the handler's thread; an empty string sends nothing.
     */
    private void threadMsg(String msg) {

        if (!msg.equals(null) && !msg.equals("")) {
            Message msgObj = thrHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            thrHandler.sendMessage(msgObj);
        }
    }

    /**
     * Builds the print fragment for the loaded order and shows it in the fragment container; a
     * null order shows nothing.
     */
    private void replaceFragmentToShow(OrderModel orderModel, List<OrderItemModel> orderItems) {
        if (orderModel != null) {
            List<PrinterModel> printerModels = WorkWithDb.getInstance().getListPrinter("0");
            int paperSize = 0;
            // Paper size comes from the first printer returned for "0". For example, a stored "80"
            // gives 80, while an empty list or a non-numeric value is caught and leaves 0.
            try {
                paperSize = Integer.parseInt(printerModels.get(0).getPaperSize());
            } catch (Exception e) {
            }
            // The print action is chosen from the order status through CheckPrintTask.
            mFragmentPrintOrder = PrintOrderAnotherDeviceFragment.newInstance(paperSize, 0, CheckPrintTask.getActionPrintByStatus(orderModel.getStatus()), staffName, orderModel);
            mFragmentPrintOrder.setOrder(orderModel);
            mFragmentPrintOrder.setOrderItems(orderItems);
            mFragmentPrintOrder.setTimesPrint(orderModel.getTimesPrint());
            mFragmentPrintOrder.setFromCancelBill(isFromCancelBillSection);
            // A successful LAN print closes this screen; a failure keeps it open and shows a long
            // error toast.
            mFragmentPrintOrder.setOnResultPrinterListener(new PrintOrderAnotherDeviceFragment.OnResultPrinterListener() {
                @Override
                public void onResultLan(boolean isSuccess) {
                    if (isSuccess) {
                        finish();
                    } else {
                        CustomToast.customToast(DetailReportActivity.this, getResources().getString(R.string.message_error_print), Toast.LENGTH_LONG);
                    }
                }
            });
            // The container is made visible before the fragment is placed into it.
            findViewById(R.id.fragment).setVisibility(View.VISIBLE);
            findViewById(R.id.fragment).setVisibility(View.VISIBLE);
            replaceFragment(R.id.fragment, mFragmentPrintOrder);
        }
    }

    /**
     * Asks for a cancel reason. The positive button, labelled with the cancel text, only closes
     * the dialog, while the negative button, labelled with the allow text, starts the
     * cancellation.
     */
    private void showCancelDialog() {
        // Theme 0 selects the light dialog style.
        boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
        SimpleDialog.Builder builder = new SimpleDialog.Builder(isLightTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                EditText editText = fragment.getDialog().findViewById(R.id.edt_custom_dialog_cancel_order);
                // The reason is read from the dialog's field before the super call hands the click
                // to the builder's default handling.
                String reason = editText.getText().toString();
                super.onNegativeActionClicked(fragment);
                // Without loaded order data, the refund check and the cancel request are not
                // started.
                if (mainModel == null) {
                    AttentionDialog.show(getSupportFragmentManager(),
                            getResources().getString(R.string.title_activity_webview_report),
                            getResources().getString(R.string.message_error_download_report_detail));
                    return;
                }
                // The refund helper reports back through this listener. Both nothing() and
                // onRefundSuccess start the server cancel, a failed refund only shows its message,
                // and the loading callbacks drive the progress view.
                EWalletUtils.refundConfirmCancelBill(DetailReportActivity.this, mainModel, reason, new EWalletUtils.OnRefundListener() {
                    @Override
                    public void nothing() {
                        new CancelOrderTask(mainModel, reason).execute();
                    }

                    @Override
                    public void onRefundSuccess() {
                        nothing();
                    }

                    @Override
                    public void onRefundFailed(String result) {
                        CustomToast.customToast(result, DetailReportActivity.this);
                    }

                    @Override
                    public void onLoading() {
                        mProgressView.start();
                    }

                    @Override
                    public void onLoaded() {
                        mProgressView.stop();
                    }
                });

            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);

            }
        };

        builder.title(getResources().getString(R.string.dialog_cancel_order))
                .positiveAction(getResources().getString(R.string.button_text_cancel))
                .negativeAction(getResources().getString(R.string.button_text_allow))
                .contentView(R.layout.custom_dialog_cancel_order_detail);

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Back navigation: when started from the transaction list, it opens TransactionActivity before
     * finishing; otherwise it just finishes.
     */
    private void endActivity() {
        if (istransaction) {
            startActivity(new Intent(DetailReportActivity.this, TransactionActivity.class));
            finish();

        } else finish();
    }

    /**
     * Sends the cancel request for one order. The constructor runs on the creating thread and
     * starts the progress view, and doInBackground calls the repository. Both repository callbacks
     * post to the UI handler, because they touch views and finish the activity.
     */
    private class CancelOrderTask extends AsyncTask<Void, Void, Void> {
        private GetMainModel mainModelTask;
        Map<String, String> params;
        private String cancelReason;

        public CancelOrderTask(GetMainModel mainModel, String reason) {
            this.params = new HashMap<>();
            this.mainModelTask = mainModel;
            this.cancelReason = reason;
            mProgressView.start();
        }

        @Override
        protected Void doInBackground(Void... Void) {
            OrderModel orderModel = new OrderModel();
            // A null server order id is sent as an empty string.
            orderModel.setOrderServerId(mainModelTask.getOrderId() == null ? "" : mainModelTask.getOrderId());
            // String concatenation turns a null reason into the text "null" rather than passing
            // null.
            orderModel.setCancelReason("" + cancelReason);
            RepositoryOrder.getInstance().cancelOrder(orderModel, new DataSourceOrder.OnCancelOrderListener() {
                @Override
                public void cancelSuccess() {
                    AndroidUtilities.getsUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // On success the screen closes and the toast uses the activity
                            // context; on failure the progress view is stopped and the screen
                            // stays open.
                            finish();
                            CustomToast.customToast(getResources().getString(R.string.message_success_cancel), DetailReportActivity.this);
                        }
                    });
                }

                @Override
                public void onFailed(String errorMessage) {
                    AndroidUtilities.getsUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mProgressView.stop();
                            CustomToast.customToast(getResources().getString(R.string.message_error_cancel), DetailReportActivity.this);
                        }
                    });
                }
            });
            return null;
        }
    }
}
