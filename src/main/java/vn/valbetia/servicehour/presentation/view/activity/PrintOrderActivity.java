/*
 * Shows a single order as a printable receipt screen and lets the user print it, download the
 * report view or cancel the order. onCreate resolves the order id from the intent, reads the paper
 * size of the first configured printer and builds a FragmentPrintOrder. When the intent has no
 * "action" extra, the fragment receives surcharge, discount and tax figures worked out here.
 * Cancelling sets the order and its items to status 5 and sends it to the server, with an e-wallet
 * refund first for status 4 or 7. A local broadcast then removes the order's category "1"
 * transaction and closes the screen. Bluetooth connection states arrive on mhandler, and a
 * successful connection hands the receipt image to PrintServiceCustom.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.DiscountModel;
import vn.valbetia.servicehour.data.local.model.ModelPaymentTransfer;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.EWalletUtils;
import vn.valbetia.servicehour.presentation.view.activity.promotion.PromotionUtitls;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxConfigUtils;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentChooseDevice;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintOrder;
import vn.valbetia.servicehour.service.PrintServiceCustom;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.BlueToothService;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.EncodeDecode;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetClassName;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.price_group_policy.CalPriceGroupTask;
import vn.valbetia.servicehour.task.print.LanPrinter;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.surcharge_promotion.CalculatePromotionAndSurcharge;

public class PrintOrderActivity extends BaseActivity implements FragmentChooseDevice.OnCloseChooseDeviceClickListener {
    /**
     * Intent key read in getFragmentWithDiscoundInfo; a value equal to LIVE_PRINT makes the screen
     * finish as soon as the LAN print result comes back.
     */
    public static final String EXTRA_LIVE_PRINT = "live_print";
    public static final int LIVE_PRINT = 1;
    /**
     * Message.what value that mhandler acts on; the arg1 of such a message carries a
     * BlueToothService state constant.
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    /**
     * Static fields are shared by every instance of this activity, so each onCreate overwrites the
     * values the previous instance left behind.
     */
    public static FragmentManager fragmentManager;
    /**
     * Holds either a database id or a local id straight from the intent; onCreate and
     * getOrderModel rewrite it to the database id as a string, which runUpdateOrderStatus later
     * parses with Long.parseLong.
     */
    public static String orderId;
    public static boolean isLocalId = false;
    public Handler handler = null;
    public Bitmap bitmap;
    public int heightMeasure;
    /**
     * Built in setHandler and passed to BlueToothService in onCreate, so setHandler must run
     * before that service is created.
     */
    public Handler mhandler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private FragmentPrintOrder mFragmentPrintOrder;
    /**
     * Empty unless the intent carries the local-id extra; it is passed next to orderId to each
     * order and item lookup.
     */
    private String mOrderLocalId = "";
    private ProgressDialog dlg;
    private DialogFragment fragment;
    /**
     * discountReason is set only by checkDiscount from the first discount active today and is
     * passed to the print fragment.
     */
    private String discountReason = "", staffName = "", cancelReason;
    private int paperSize = 0;
    /**
     * True when the screen was opened with the "istransaction" extra; endActivity then goes back
     * to TransactionActivity rather than just closing.
     */
    private boolean istransaction = false;
    /**
     * Money inputs for the receipt. total comes from CalculatePromotionAndSurcharge, and the
     * surcharge and tax figures feed getTotalForTax and getShop.
     */
    private float discountPercent = 0, discountPrice = 0, surchargePercent = 0, surchargePrice = 0, total = 0,
            taxPercent = 0, taxPrice = 0;
    /**
     * Extra amount from the price-group policy for this order, filled by getTotalPriceGroupPlus
     * and passed on to the fragment.
     */
    private double totalPriceGroupPlus;
    /**
     * Static so that the static showDialog can reach it; it is created in onCreate, so showDialog
     * only works after an instance has been created.
     */
    private static ProgressDialog progressDialog;
    private OrderModel orderCheck;
    protected ModelPaymentTransfer modelPaymentTransfer;
    /**
     * Kept as a field because the anonymous builder's negative action holds the cancel logic for
     * the dialog shown by showDialogCancelOrder.
     */
    private Dialog.Builder builder;
    private BlueToothService mBTService = null;
    /**
     * Holds the transaction last looked up in runAddingTransaction, which is the one that method
     * deletes.
     */
    private TransactionModel tran;

    /**
     * A screen opened from the transaction list returns to a new TransactionActivity; any other
     * caller just sees this screen close. The back key and the end of a successful cancel both
     * come here, but the toolbar arrow calls finish directly.
     */
    private void endActivity() {
        if (istransaction) {
            startActivity(new Intent(this, TransactionActivity.class));
            finish();
        } else {
            finish();
        }
    }

    /**
     * Sets starting values for the payment transfer model and the Bluetooth and price-group fields
     * before onCreate runs.
     */
    public PrintOrderActivity() {
        modelPaymentTransfer = new ModelPaymentTransfer();
        builder = null;
        totalPriceGroupPlus = 0;
        mBTService = null;
        havePaid = false;
    }

    /**
     * Returns a bare intent; callers still have to add the "orderID" extra, because onCreate reads
     * it without checking.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PrintOrderActivity.class);
    }

    /**
     * Builds the handler that BlueToothService reports connection state changes to. Message types
     * other than MESSAGE_STATE_CHANGE are ignored.
     */
    private void setHandler() {
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MESSAGE_STATE_CHANGE) {
                    switch (msg.arg1) {
                        case BlueToothService.CONNECTED:
                            CustomToast.customToast(PrintOrderActivity.this, getResources().getString(R.string.message_success_connection), Toast.LENGTH_LONG);
                            // On connection, the receipt height, printer kind 0 and the receipt
                            // bitmap are written to shared preferences before PrintServiceCustom
                            // is started, so they are already stored when the service is launched.
                            SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.print.detail.height", heightMeasure);
                            //service devices kind
                            SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.print.PRINTER", 0);
                            // The bitmap is stored as Base64 PNG text at quality 100, because
                            // shared preferences only take primitive and string values.
                            String encodeImage = EncodeDecode.encodeToBase64(bitmap, Bitmap.CompressFormat.PNG, 100);
                            SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.print.detail.bitmap", encodeImage);
                            Intent printIntent = new Intent(PrintOrderActivity.this, PrintServiceCustom.class);
                            startService(printIntent);
                            break;
                        case BlueToothService.CONNECTION_LOST:
                            // The lost-connection toast appears only when arg2 is -1; any other
                            // arg2 value passes silently.
                            if (msg.arg2 == -1)
                                CustomToast.customToast(PrintOrderActivity.this, getResources().getString(R.string.message_close_connect), Toast.LENGTH_LONG);
                            break;
                        case BlueToothService.CONNECT_FAILED:
                            CustomToast.customToast(PrintOrderActivity.this, getResources().getString(R.string.message_error_connection), Toast.LENGTH_LONG);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * With an "action" extra the fragment is built from the action code, the order and a staff
     * name, and no price figures. Without it, getFragmentWithDiscoundInfo works out the discount,
     * surcharge and tax first.
     */
    private void setupFragment(Bundle savedInstanceState) {
        if (getIntent().hasExtra("action")) {
            // The staff name from the login preferences, loaded in onCreate, is replaced only when
            // the intent supplies a non-empty print staff name.
            if (getIntent().hasExtra("staff_name_print") && !TextUtils.isEmpty(getIntent().getStringExtra("staff_name_print"))) {
                staffName = getIntent().getStringExtra("staff_name_print");
            }
            mFragmentPrintOrder = FragmentPrintOrder.newInstance(0, 1, getIntent().getIntExtra("action", 0), staffName, getOrderModel());
        } else {
            mFragmentPrintOrder = getFragmentWithDiscoundInfo();
        }
        // After a configuration change the fragment manager restores the fragment it already
        // holds, so a new one is added only on a fresh start. mFragmentPrintOrder is still rebuilt
        // every time.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_print_order, mFragmentPrintOrder);
        }
    }

    public static void showDialog() {
        progressDialog.showDialog();
    }

    /**
     * Becomes true once getOrderModel sees status 4, and nothing in this class sets it back to
     * false. Printing from the menu checks it.
     */
    private boolean havePaid = false;
    /**
     * Receives LAN printer results; signal 0 shows the print error toast. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    final Handler handlerLanPrinter = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LanPrinter.ResultPrinter resultPrinter = (LanPrinter.ResultPrinter) msg.obj;
            if (resultPrinter.signal == 0) {
                CustomToast.customToast(PrintOrderActivity.this, getResources().getString(R.string.message_error_print), Toast.LENGTH_LONG);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_order);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_activity_print_order);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        staffName = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname");
        // The "orderID" extra is required: getExtras() is used here without a null check.
        orderId = getIntent().getExtras().getString("orderID");

        if (getIntent().hasExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID")) {
            mOrderLocalId = getIntent().getExtras().getString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID");
        }

        // When "islocal" is set, the id in orderId is a local id and is swapped for the database
        // id of the matching order.
        isLocalId = getIntent().getExtras().getBoolean("islocal");
        istransaction = getIntent().getExtras().getBoolean("istransaction", false);
        if (isLocalId) {
            OrderModel model = WorkWithDb.getInstance().getOrderByLocalId(orderId);
            orderId = String.valueOf(model.getId());
        }

        fragmentManager = getSupportFragmentManager();
        progressDialog = new ProgressDialog(PrintOrderActivity.this, getResources().getString(R.string.dialog_connection));

        // Printers are listed with the "0" argument, and the first one in the list supplies the
        // paper size, which must be an integer string. With no printer, paperSize stays 0.
        List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter("0");
        if (listPrinter != null && listPrinter.size() > 0) {
            paperSize = Integer.parseInt(listPrinter.get(0).getPaperSize());
        }
        // setupFragment may call getFragmentWithDiscoundInfo, which reads paperSize, so the
        // printer list must be read first.
        setupFragment(savedInstanceState);
        setHandler();
        // setHandler has already run, so mhandler is not null when the Bluetooth service gets it.
        mBTService = new BlueToothService(PrintOrderActivity.this, mhandler);
        processHandlerMessage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_print, menu);
        // Menu set-up reads the "isCreateOrder" extra through getExtras(), again with no null
        // check.
        boolean fromCreateOrder = getIntent().getExtras().getBoolean("isCreateOrder");

        OrderModel orderModel = getOrderModel();
        if (orderModel != null) {
            // The cancel entry is hidden for an order already in status 5, which is the status the
            // cancel flow writes, and when the screen was reached from order creation.
            if (orderModel.getStatus() == 5
                    || fromCreateOrder) {
                menu.findItem(R.id.cancel_order).setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.print_order) {
            // Printing is refused with the no-permission error only when the permission check with
            // code "72" returns true and getOrderModel has seen the order in status 4. In every
            // other case the print proceeds.
            if (AskForPermission.ask(PrintOrderActivity.this, "72") && havePaid) {
                CustomToast.showToastError(PrintOrderActivity.this, getResources().getString(R.string.message_no_permission_perform_this_function), 0);
            } else {
               onClickPrintOrder();
            }
            return true;
        } else if (item.getItemId() == R.id.cancel_order) {
            orderCheck = getOrderModel();
            boolean isRefundRole = AskForPermission.ask(MyApp.getActivity(), "6");
            boolean isCancelRole = AskForPermission.ask("5", orderCheck);
            if (orderCheck != null) {
                isRefundRole = (orderCheck.getStatus() == 4
                        || 7 == orderCheck.getStatus()) && AskForPermission.ask(MyApp.getActivity(), "6");

                isCancelRole = (orderCheck.getStatus() != 4
                        && 7 != orderCheck.getStatus()) && AskForPermission.ask("5", orderCheck);
            }

            if (isCancelRole || isRefundRole)
                showDialogCancelOrder();
            else
                AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_report),
                        getResources().getString(R.string.message_no_permission_perform_this_function));

        } else if (item.getItemId() == R.id.report_download) {
            // Replaces the print fragment with the variant built from paper size and order. The
            // print and download items above both return before reaching the super call at the
            // end.
            AppLog.verbose("down_report", "Do report_download!");
            mFragmentPrintOrder = FragmentPrintOrder.newInstance(paperSize, getOrderModel());
            replaceFragment(R.id.fragment_print_order, mFragmentPrintOrder);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first printer in the list must have status 1 before the fragment is asked to print.
     * Status other than 1, or an empty list, opens the printer setup prompt. A null list does
     * nothing.
     */
    private void onClickPrintOrder() {
        try {
            List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter("0");

            if (listPrinter != null) {
                if (listPrinter.size() > 0) {
                    if (listPrinter.get(0).getStatus() == 1) {
                        mFragmentPrintOrder.printOrder();
                        // When a LAN print result arrives, the round-print queue flag is cleared
                        // and the screen closes, whether or not the print succeeded.
                        mFragmentPrintOrder.setOnResultPrinterListener(new FragmentPrintOrder.OnResultPrinterListener() {
                            @Override
                            public void onResultLan(boolean isPrintSuccess) {
                                PrintRoundQueue.isPrinting = false;
                                finish();
                            }
                        });
                    } else
                        AttentionDialog.showAndSetupPrinter(getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order),
                                getResources().getString(R.string.message_setting_print_machine));
                } else
                    AttentionDialog.showAndSetupPrinter(getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order),
                            getResources().getString(R.string.message_setting_print_machine));
            }
        } catch (NullPointerException e) {
            // A NullPointerException anywhere in the print path is reported as the device not
            // supporting Bluetooth and logged.
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order),
                    getResources().getString(R.string.message_device_not_support_bluetooth));
            Log.e("ERROR", "NullPointerException in " + GetClassName.getClassName(this) + " when clicking printer symbol: " + e);
        }
    }

    private void showDialogCancelOrder() {
        // The dialog style is chosen from the current theme: theme 0 gives SimpleDialogLight, and
        // any other theme gives SimpleDialog.
        int theme = ThemeManager.getInstance().getCurrentTheme() == 0 ? 1 : 0;

        // The two buttons are swapped compared with their labels: the positive button is labelled
        // "cancel" and only closes the dialog, and the negative button, labelled "allow", performs
        // the cancellation.
        builder = new SimpleDialog.Builder(theme != 0 ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                // The reason text is read from the dialog's custom view before the parent's
                // negative action runs.
                EditText edtCancel = (EditText) fragment.getDialog().findViewById(R.id.edt_custom_dialog_cancel_order);
                cancelReason = edtCancel.getText().toString();
                super.onNegativeActionClicked(fragment);
                orderCheck = getOrderModel();
                // The order is loaded again here, so the cancel reason and the cashier name and id
                // from the login preferences go onto the current database copy.
                orderCheck.setCancelReason(cancelReason);
                orderCheck.setCashier(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
                orderCheck.setCashier_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
                // Orders in status 4 or 7 go through the refund step before the cancel; any other
                // status, unpaid, is cancelled directly.
                if (orderCheck.getStatus() != 4 && orderCheck.getStatus() != 7)
                    runUpdateOrderStatus();
                else {
                    // Paid orders go through the e-wallet refund. Only success, or the helper
                    // calling nothing(), goes on to runUpdateOrderStatus. On failure the message
                    // is shown and the order keeps its status.
                    EWalletUtils.refundConfirmCancelBill(PrintOrderActivity.this, orderCheck, cancelReason, new EWalletUtils.OnRefundListener() {
                        @Override
                        public void onLoading() {
                            progressDialog.showDialog();
                        }

                        @Override
                        public void onLoaded() {
                            progressDialog.cancelDialog();
                        }

                        @Override
                        public void onRefundSuccess() {
                            // Success and the case where no refund is needed share the same path:
                            // both end in runUpdateOrderStatus.
                            nothing();
                        }

                        @Override
                        public void onRefundFailed(String message) {
                            CustomToast.customToast(message, PrintOrderActivity.this);
                        }

                        @Override
                        public void nothing() {
                            runUpdateOrderStatus();
                        }
                    });
                }
            }
        };
        builder.title(getResources().getString(R.string.dialog_cancel_order))
                .positiveAction(getResources().getString(R.string.button_text_cancel))
                .negativeAction(getResources().getString(R.string.button_text_allow))
                .contentView(R.layout.custom_dialog_cancel_order_detail);
        // The dialog fragment is kept in a field so that onSaveInstanceState can dismiss it.
        fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Marks orderCheck and its items as cancelled in the background task and sends the order to
     * the server. It relies on orderCheck having been set by the cancel dialog first. The result
     * reaches the receiver field through the update-order-status local broadcast.
     */
    public void runUpdateOrderStatus() {
        // The dialog button only closes the progress dialog; the background work is not stopped.
        dlg = new ProgressDialog(PrintOrderActivity.this, getResources().getString(R.string.dialog_being_cancel));
        dlg.setDialogButtonClickListener(new ProgressDialog.DialogButtonClickListener() {

            @Override
            public void onButtonClickListener() {
                if (dlg != null)
                    dlg.cancelDialog();
            }
        });
        dlg.showDialogWithButton();
        ExecuteSyncOrderTask.executeOrderAnotherThread(orderCheck, new ExecuteSyncOrderTask.ExecuteFunction() {

            @Override
            public boolean execute(OrderModel order) {

                // Status 5 is the cancelled state that onCreateOptionsMenu later uses to hide the
                // cancel entry.
                orderCheck.setStatus(5);
                orderCheck.setTimeModified(GetDataToCommunicate.returnNow());

                // Items are looked up by the database id, the local id and the server id. Each one
                // gets its version code raised by one, for example 3 to 4, along with status 5
                // before it is saved.
                List<OrderItemModel> mListOrderItem = WorkWithDb.getInstance().getOrderItemByOrderIdWithStatus2(Long.parseLong(orderId), mOrderLocalId, orderCheck != null ? orderCheck.getOrderServerId() : "");
                for (OrderItemModel item : mListOrderItem) {
                    item.setVersionCode(item.getVersionCode() + 1);
                    item.setStatus(5);
                    WorkWithDb.getInstance().updateModified(item);
                }
                // Sets a stored flag saying that cancelling an order needs an inventory
                // transaction.
                SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.config.INVENTORY_TRANSACTION_CANCEL_ORDER", true);

                // The receiver is registered before the order is sent, so that a status broadcast
                // coming back from the send is not missed.
                LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(receiver, new IntentFilter("vn.mtouch.auto.sync.update_order_status"));

                GetDataToCommunicate.sendOrderToServer(orderCheck);
                return true;
            }

            @Override
            public void executeDone(boolean result) {
                // executeDone itself broadcasts success with the cancel message, so the receiver
                // runs even if the send never answers. When there is no internet connection, the
                // auto-sync flag is cleared so the order is still marked as pending.
                Intent intent = new Intent();
                intent.setAction("vn.mtouch.auto.sync.update_order_status");
                intent.putExtra("status", "success");
                intent.putExtra("message", getResources().getString(R.string.message_success_cancel));
                LocalBroadcastManager.getInstance(PrintOrderActivity.this).sendBroadcast(intent);
                if (!CheckingInternet.checkingInternet(getApplicationContext())) {
                    SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
                }
            }
        });
    }

    /**
     * Handles the update-order-status broadcast. "success" goes on to runAddingTransaction, which
     * unregisters the receiver. Any other status shows the message and unregisters here. The
     * progress dialog is closed in both cases.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = intent.getExtras().getString("status");
            String reason = intent.getExtras().getString("message");
            // The intent must carry "status" and "message" extras, because both are read without
            // null checks.
            if (status.equals("success")) {
                runAddingTransaction();
            } else {
                CustomToast.customToast(reason, PrintOrderActivity.this);
                LocalBroadcastManager.getInstance(PrintOrderActivity.this).unregisterReceiver(receiver);
            }
            if (dlg != null)
                dlg.cancelDialog();
        }
    };

    /**
     * Despite its name, this finds the order's category "1" transaction by local id and deletes
     * it. It then unregisters the receiver and leaves through endActivity.
     */
    public void runAddingTransaction() {
        tran = WorkWithDb.getInstance().getTransactionWithOrderAndCategory(orderCheck.getLocalId() + "", "1");
        WorkWithDb.getInstance().deleteTransaction(tran);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        endActivity();
    }

    /**
     * Looks up the order by numeric id or local id. As side effects, orderId is set to the found
     * database id, and havePaid is set when the status is 4. Returns null when no order matches,
     * and then leaves both fields alone.
     */
    private OrderModel getOrderModel() {
        OrderModel order = WorkWithDb.getInstance().getOrderByIdOrLocalId(GetDataToCommunicate.parseStringToLong(orderId), mOrderLocalId);
        if (order != null) {
            orderId = order.getId() + "";
            if (order.getStatus() == 4)
                havePaid = true;
        }

        return order;
    }

    /**
     * Works out the base that tax is charged on. A fixed surcharge or discount price wins over its
     * percentage. For example, with total 100, surchargePercent 10 and discountPrice 5: the
     * surcharge is 10, giving 110 - 5 = 105 when the other-tax-calculation setting is off, and 100
     * - 5 = 95 when it is on.
     */
    protected double getTotalForTax() {
        double surchargeAmount;
        if (surchargePrice != 0)
            surchargeAmount = surchargePrice;
        else
            surchargeAmount = (double) (total * surchargePercent) / 100;

        double discountAmount;
        if (discountPrice != 0)
            discountAmount = discountPrice;
        else
            discountAmount = (double) (total * discountPercent) / 100;

        // When the "Key_Other_Tax_Calculations" preference is on, the surcharge is left out of the
        // tax base; the discount is always taken off.
        double totalForTax;
        if (!SharedPreferenceManage.getInstance().getBoolean("Key_Other_Tax_Calculations", false))
            totalForTax = (double) total + surchargeAmount;
        else
            totalForTax = total;

        return totalForTax - discountAmount;
    }

    /**
     * The steps run in a set order. total must be known before the price-group calculation. The
     * surcharge and discount must be set before getShop, because getTotalForTax reads them.
     */
    private FragmentPrintOrder getFragmentWithDiscoundInfo() {
        OrderModel orderInfo = getOrderModel();

        CalculatePromotionAndSurcharge calculatePromotionAndSurcharge = new CalculatePromotionAndSurcharge(orderInfo);
        total = calculatePromotionAndSurcharge.getTotal();

        // orderInfo is dereferenced here, before the null check further down, so a missing order
        // already stops here.
        getTotalPriceGroupPlus(orderInfo.getId());
        // Only discountReason from checkDiscount survives, because the next lines overwrite
        // discountPercent and discountPrice with the promotion calculation.
        checkDiscount();

        surchargePercent = calculatePromotionAndSurcharge.getSurchargePercent();
        surchargePrice = calculatePromotionAndSurcharge.getSurchargePrice();
        discountPercent = calculatePromotionAndSurcharge.getDiscountPercent();
        // A discount price stored on the order takes precedence over the one worked out by the
        // promotion calculation.
        if (orderInfo != null && orderInfo.getDiscount_price() != 0)
            discountPrice = orderInfo.getDiscount_price();
        else
            discountPrice = calculatePromotionAndSurcharge.getDiscountPrice();
        // Tax is worked out last, from the surcharge and discount figures just set.
        getShop();

        // The post-print action code and the close flag come from the intent; the close flag
        // defaults to true when absent.
        int livePrint = getIntent().getIntExtra(EXTRA_LIVE_PRINT, 0);
        int action = getIntent().getIntExtra("action_when_printed", 0);
        boolean isCloseActivity = getIntent().getBooleanExtra("close_activity", true);
        FragmentPrintOrder fragmentPrintOrder = FragmentPrintOrder.newInstance(PromotionUtitls.getMethodPayment(), "", "",
                paperSize, livePrint,
                surchargePercent, surchargePrice, discountPercent, discountPrice,
                discountReason, taxPercent, taxPrice, totalPriceGroupPlus, "",
                orderInfo.getCustomer_name(), orderInfo.getCustomer_phone_number(),
                GetDataToCommunicate.getStaffName(), 0, modelPaymentTransfer.getListTaxModel(),
                isCloseActivity, action, orderInfo);

        // In live-print mode the listener is attached before the fragment is returned, so the
        // screen closes once the LAN result is reported.
        if (livePrint == LIVE_PRINT) {
            fragmentPrintOrder.setOnResultPrinterListener(new FragmentPrintOrder.OnResultPrinterListener() {
                @Override
                public void onResultLan(boolean isPrintSuccess) {
                    finish();
                }
            });
        }

        return fragmentPrintOrder;
    }

    /**
     * Tax is applied only when the logged-in shop exists in the database. In that case the tax
     * list is loaded into modelPaymentTransfer and the percentages of auto-applied taxes are
     * summed.
     */
    private void getShop() {
        String shopId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id");

        if (WorkWithDb.getInstance().getShop(shopId) != null) {
            modelPaymentTransfer.setListTaxModel(TaxConfigUtils.getListTax());
            // Only taxes with autoApply 1 count. The sum is added onto whatever taxPercent already
            // holds, starting from 0 on a fresh activity.
            for (TaxModel tax : modelPaymentTransfer.getListTaxModel().getTaxModelList()) {
                if (tax.getAutoApply() == 1) {
                    taxPercent += tax.getValue();
                }
            }

            // For example, auto-applied taxes of 8 and 2 give taxPercent 10, and a tax base of 105
            // gives taxPrice 105 × 0.10 = 10.5.
            taxPrice = (float) getTotalForTax() * (taxPercent / 100);

        }
    }

    /**
     * The parameter is the database id of the order and hides the static orderId field. The
     * current total and the local id go to CalPriceGroupTask, whose result becomes
     * totalPriceGroupPlus.
     */
    private void getTotalPriceGroupPlus(long orderId) {
        CalPriceGroupTask priceGroupTask = new CalPriceGroupTask(orderId, total, mOrderLocalId);
        priceGroupTask.calculate();
        totalPriceGroupPlus = priceGroupTask.getTotalPriceGroup();
    }

    /**
     * Takes the first discount whose start and end dates, read as yyyy-MM-dd, surround the current
     * time, then stops. Its name becomes discountReason.
     */
    public void checkDiscount() {
        List<DiscountModel> discountModelList = WorkWithDb.getInstance().getAllDiscount();
        if (discountModelList != null && discountModelList.size() >= 0) {
            for (int i = 0; i < discountModelList.size(); i++) {
                Date endDate = GetDataToCommunicate.convertDate("yyyy-MM-dd", discountModelList.get(i).getEnd());
                Date startDate = GetDataToCommunicate.convertDate("yyyy-MM-dd", discountModelList.get(i).getStart());
                if (GetDataToCommunicate.checkDateBetweenTwoDate(startDate, endDate, Calendar.getInstance()
                        .getTime())) {
                    discountReason = discountModelList.get(i).getName();
                    // The stored percent is a fraction scaled by 100; for example, 0.1 becomes
                    // "10.0". A comma, if present, is turned into a dot before parsing.
                    String temp = discountModelList.get(i).getPercent() * 100 + "";
                    if (temp.contains(",")) {
                        String pe = temp.replace(",", ".");
                        discountPercent = Float.parseFloat(pe);
                    } else
                        discountPercent = Float.parseFloat(temp);

                    // With total 200 and discountPercent 10, the discount price is 20.
                    discountPrice = (total * discountPercent / 100);
                    return;
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The cancel dialog's builder is an anonymous class tied to this activity's fields.
        // Dismissing it before saving state keeps it from being restored into a recreated
        // activity.
        if (fragment != null)
            fragment.dismiss();
        super.onSaveInstanceState(outState);
    }

    /**
     * Back goes through endActivity, so a screen opened from the transaction list returns there.
     */
    @Override
    public void onBackPressed() {
        endActivity();
    }

    /**
     * Builds the public handler field. A message with what 1 stops the Bluetooth scan, and any
     * other value is ignored.
     */
    private void processHandlerMessage() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        mBTService.StopScan();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Called by FragmentChooseDevice when it is closed. It removes that fragment from its
     * container with the close animations, and does nothing when the container is empty.
     */
    @Override
    public void onClickListener() {
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_bluetooth_device) != null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragmentDevices = fragmentManager.findFragmentById(R.id.fragment_bluetooth_device);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit_close, R.anim.pop_enter, R.anim.pop_exit);
            transaction.remove(fragmentDevices);
            transaction.commit();
        }
    }
}
