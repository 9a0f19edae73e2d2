package vn.valbetia.servicehour.service;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import retrofit2.Call;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.Interactor.AccountUseCase;
import vn.valbetia.servicehour.data.local.LogFile;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.CallPushRefeshAllOrderModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.OldItemsModel;
import vn.valbetia.servicehour.data.remote.model.OldVersionModel;
import vn.valbetia.servicehour.data.remote.model.get_order.GetFoodItem;
import vn.valbetia.servicehour.data.remote.model.get_order.GetStatusModel;
import vn.valbetia.servicehour.data.remote.model.role.ResponseNewRoleItem;
import vn.valbetia.servicehour.data.remote.model.role.ResponseSyncRole;
import vn.valbetia.servicehour.data.remote.model.sync.ResultSyncOrder;
import vn.valbetia.servicehour.data.remote.model.sync.SyncOrderItemModelServer;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.DataSourceShiftTransferLocal;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.RepositoryShiftTransferLocal;
import vn.valbetia.servicehour.data.repository.transaction.DataSourceTransaction;
import vn.valbetia.servicehour.data.repository.transaction.RepositoryTransaction;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentMessageEvent;
import vn.valbetia.servicehour.presentation.features.settings.models.StackDataPrint;
import vn.valbetia.servicehour.presentation.flutter_master.FlutterReportActivity;
import vn.valbetia.servicehour.presentation.server_interface.CallPushRefeshAllOrder;
import vn.valbetia.servicehour.presentation.server_interface.GetOrder;
import vn.valbetia.servicehour.presentation.server_interface.SyncOrder;
import vn.valbetia.servicehour.presentation.server_interface.role.RoleService;
import vn.valbetia.servicehour.presentation.view.activity.ActivityForInteriorShop;
import vn.valbetia.servicehour.presentation.view.activity.BarKitchenActivity;
import vn.valbetia.servicehour.presentation.view.activity.CreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.EWalletUtils;
import vn.valbetia.servicehour.presentation.view.dialog.DialogExpire;
import vn.valbetia.servicehour.presentation.view.dialog.DialogUpdateApp;
import vn.valbetia.servicehour.presentation.view.dialog.PromotionDialogFragment;
import vn.valbetia.servicehour.presentation.view.dialog.RequireLogOutDialog;
import vn.valbetia.servicehour.service.food.FoodAction;
import vn.valbetia.servicehour.service.food.FoodSyncCallback;
import vn.valbetia.servicehour.service.food.FoodSyncWorker;
import vn.valbetia.servicehour.task.ApplicationTask;
import vn.valbetia.servicehour.task.BlueToothService;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.Logout;
import vn.valbetia.servicehour.task.ProcessEmergencyAutosync;
import vn.valbetia.servicehour.task.ServiceRunning;
import vn.valbetia.servicehour.task.UpdateOldVersion;
import vn.valbetia.servicehour.task.owe.LoadCustomerDebt;
import vn.valbetia.servicehour.task.print.genera_bluetooth_print.GeneralBtService;
import vn.valbetia.servicehour.task.print_another_device.PrintAnotherDeviceTask;
import vn.valbetia.servicehour.task.refresh_order.RefreshAllOrder;
import vn.valbetia.servicehour.task.register.RegisterPush;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;
import vn.valbetia.servicehour.task.shift_transfer.AutoSyncShiftTransfer;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferParamOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferParamsOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.DeleteOrderAdvance;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * The instance Handlers below are built during construction, which the system performs on the main
 * thread. Messages sent to them from the sync and notification threads therefore have their
 * handleMessage run on the main thread.
 */
public class AutoSyncService extends Service {
    /**
     * Receives BlueToothService callbacks. It is created lazily by createBluetoothHandler the
     * first time the keep-connect check in onTick needs a Bluetooth connection, then reused by
     * every BlueToothService built there.
     */
    public Handler bluetoothHandler;
    /**
     * Drives the polling loop: a five-second countdown whose onFinish does one round of work and
     * then starts this same timer again. onDestroy cancels it to end the loop.
     */
    CountDownTimer pollTimer;
    /**
     * Private preferences opened in handlePushNotification, which stores the push's order_id under
     * "orderId". processOrderPush reads that value back, so handlePushNotification must have run
     * first or this field is still null.
     */
    SharedPreferences gcmPrefs;
    SharedPreferences.Editor gcmPrefsEditor;
    /**
     * Opened on first use by getDatabaseHelper and kept for the service's life. Here it only
     * supplies the account DAO used to attach the main account to orders.
     */
    DatabaseHelper databaseHelper = null;
    private final String logTag = "AutoSync";
    /**
     * Size at which processNotificationQueue stops handling pushes one by one. With 15 or more
     * stored entries, and RefreshDataService not running, the whole stored list is dropped and a
     * full refresh is requested instead.
     */
    private final int notificationLimit = 15;
    /**
     * Set by the notification thread once the stored push list is empty after a pass. onFinish
     * then posts a refresh through sendOrderRefreshBroadcast every round until refreshHandler, on
     * the main thread, clears it. It is volatile because two different threads write and read it.
     */
    private volatile boolean pendingRefresh = false;
    /**
     * Set in syncPendingOrders when ten or more orders wait for upload, which also sends nopush=1
     * with each of those uploads. Once the pending count reaches zero, onFinish calls
     * CallPushRefeshAllOrder every round until the server answers "success", which clears it.
     */
    private volatile boolean pushPending = false;
    /**
     * Shows DialogExpire with the bundle's "message" text over the current activity; dismissing it
     * does nothing further. It is fed by showExpireDialog when a sync reply carries the "expire"
     * invalid code.
     */
    private final Handler expireDialogHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String str = msg.getData().getString("message");
            DialogExpire dialog = DialogExpire.getInstance();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            dialog.show(str, MyApp.getActivity());
            return false;
        }
    });
    /**
     * Shows the same dialog as expireDialogHandler, but dismissing it drops the stored token,
     * empties the ShopModel table and logs out, in that order. It is fed by showExpireAndLogout on
     * a token_invalid sync reply.
     */
    private final Handler expireLogoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String str = msg.getData().getString("message");
            DialogExpire dialog = DialogExpire.getInstance();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    GetDataToCommunicate.removeToken();
                    WorkWithDb.getInstance().clearData(ShopModel.class);
                    Logout logout = new Logout(getApplicationContext());
                    logout.logOut();
                }
            });
            dialog.show(str, MyApp.getActivity());
            return false;
        }
    });
    /**
     * Takes an order's database id as text from notifyOrderUpdated and refreshes whichever order
     * screen is on top. Text that does not parse as a long, such as the "update_items" passed by
     * processOrderPush, throws NumberFormatException; the outer catch swallows it, so such
     * messages do nothing. An id of 0 is skipped as well.
     */
    private final Handler orderUpdateHandler = new Handler() {
        public void handleMessage(Message msg) {
            String str = msg.getData().getString("message");
            if (str != null)
                try {
                    long id = Long.parseLong(str);
                    if (id != 0) {
                        String topActivity = ApplicationTask.getActivityClassName();
                        if (topActivity.equals(OrderActivity.class.getName())) {
                            try {
                                OrderActivity.refresher();
                                OrderModel order = WorkWithDb.getInstance().getOrder(id);
                                // Orders in status 2, 4, 5, 7 or 8 make OrderActivity refresh
                                // without an id. Any other status passes the id as text; for
                                // example, order 42 in status 1 calls notifyFromService("42").
                                if (order.getStatus() == 2 || order.getStatus() == 4 || order.getStatus() == 5 || order.getStatus() == 7 || order.getStatus() == 8) {
                                    OrderActivity.notifyFromService();
                                } else {
                                    OrderActivity.notifyFromService("" + id);
                                }
                                // Closes the snackbar shown for this order's table and confirms
                                // the update with a toast. A null order makes these calls throw
                                // NullPointerException, which the catch absorbs without any
                                // refresh.
                                RefreshAllOrder.closeSnackbarWhenUpdated(order.getTableName());
                                CustomToast.customToast(getResources().getString(R.string.message_success_updated), getApplicationContext());
                            } catch (NullPointerException ex) {
                                ex.printStackTrace();
                            }
                        } else if (topActivity.equals(CreateOrderActivity.class.getName()) || topActivity.equals(CreateAndEditOrderActivity.class.getName())
                        )
                            try {
                                // On either create/edit screen, the same snackbar closing and
                                // toast run. REFRESH_CREATE_ORDER_ACTIVITY is then broadcast with
                                // the order's local id so that screen can reload the order.
                                OrderModel order = WorkWithDb.getInstance().getOrder(id);
                                RefreshAllOrder.closeSnackbarWhenUpdated(order.getTableName());
                                CustomToast.customToast(getResources().getString(R.string.message_success_updated), getApplicationContext());
                                Intent intent = new Intent();
                                intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", order.getLocalId());
                                intent.setAction("vn.valbetia.servicehour.REFRESH_CREATE_ORDER_ACTIVITY");
                                sendBroadcast(intent);
                            } catch (NullPointerException ex) {
                                ex.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                    }
                } catch (NullPointerException | NumberFormatException ex) {
                }
        }
    };

    /**
     * Shows a short toast for text posted by postToastMessage. While the stored shop-expire flag
     * is true, every toast is replaced by the update-error string. handleSyncOrderResult sets that
     * flag on an "expire" invalid code.
     */
    private final Handler toastHandler = new Handler() {
        public void handleMessage(Message msg) {
            String str = msg.getData().getString("message");
            if (str != null)
                try {
                    boolean isExpire = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.shop.expire", false);
                    if (isExpire) {
                        showToast(MyApp.getAppContext().getResources().getString(R.string.message_error_update));
                    } else {
                        showToast(str);
                    }
                } catch (NullPointerException ex) {
                    android.util.Log.e("ERROR", "NullPointerException in handler custom toast: " + ex);
                }
        }
    };
    /**
     * Main-thread refresh fed by sendOrderRefreshBroadcast. It pokes the order list, the
     * create/edit screens or the bar-kitchen screen according to the top activity, then posts a
     * PaymentMessageEvent carrying the local id. Nothing happens when the top activity name is
     * empty; pendingRefresh then stays set, so onFinish asks again next round.
     */
    public final Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // Dispatch depends on the activity class name ApplicationTask reports at the
                // moment the message is handled, not at the moment it was sent.
                String topActivity = ApplicationTask.getActivityClassName();
                if (!TextUtils.isEmpty(topActivity)) {
                    if (topActivity.equals(OrderActivity.class.getName())) {
                        OrderActivity.notifyFromService();
                        OrderActivity.refresher();
                    } else if (
                            topActivity.equals(CreateOrderActivity.class.getName()) || topActivity.equals(CreateAndEditOrderActivity.class.getName()))
                        try {
                            Intent intent = new Intent();
                            intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID",
                                    msg.getData().getString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID"));
                            intent.setAction("vn.valbetia.servicehour.REFRESH_CREATE_ORDER_ACTIVITY");
                            sendBroadcast(intent);
                        } catch (NullPointerException ex) {
                            ex.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    else if (topActivity.equals(BarKitchenActivity.class.getName())) {
                        // For the bar-kitchen screen, the per-order step is a no-op returning
                        // true. Only executeDone matters: it broadcasts SIGNAL_FOR_BARKIT once
                        // ExecuteSyncOrderTask reports the orders done.
                        ExecuteSyncOrderTask.executeWhenAllOrderDone(new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel order) {
                                return true;
                            }

                            @Override
                            public void executeDone(boolean isSuccess) {
                                sendBroadcast(new Intent()
                                        .setAction("vn.valbetia.servicehour.bar.kitchen.SIGNAL_FOR_BARKIT"));
                            }
                        });
                        AppLog.error("AutoSyncService", "SIGNAL_FOR_BARKIT handleMessage");
                    }
                    // sendOrderRefreshBroadcast always puts this key, even with an empty id, so
                    // the payment event is posted on every refresh. With an empty id, the event
                    // carries an OrderModel made from the empty string.
                    if (msg.getData().containsKey("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID")) {
                        EventBus.getDefault().post(
                                new PaymentMessageEvent(2)
                                        .setOrderSyncFromServer(new OrderModel(msg.getData()
                                                .getString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID"))));
                    }
                    // Cleared only after a non-empty top activity was handled, which ends the
                    // repeated refresh requests from onFinish.
                    pendingRefresh = false;
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                LogFile.addLogError("handleMessage " + ex.getMessage());
            }
        }
    };
    /**
     * Shows the update dialog once for each running process named "vn.valbetia.servicehour".
     * Processes of other apps are not listed on current Android, so this normally means once.
     */
    private final Handler updateAppHandler = new Handler() {
        // Text arrives from showUpdateAppDialog, and a null message is ignored. If ActivityManager
        // returns a null process list, the size call throws and the outer catch logs it.
        public void handleMessage(Message msg) {
            String str = msg.getData().getString("message");
            if (str != null) {
                try {
                    ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> taskList = mngr.getRunningAppProcesses();

                    for (int i = 0; i < taskList.size(); i++) {
                        if (taskList.get(i).processName.equals("vn.valbetia.servicehour")) {
                            try {
                                new DialogUpdateApp(getApplicationContext()).show(str);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    android.util.Log.e("ERROR", "NullPointerException in handlerApp GCMIntentService:" + e);
                }
            }
        }
    };


    /**
     * Kitchen print jobs that arrive while a print is under way wait in printQueue. printTimer,
     * when not null, drains one job every two seconds. Both are read and changed inside
     * synchronized (printQueue) in handlePrintKitchen and its timer task; onDestroy's cancel is
     * the only access outside that lock.
     */
    Timer printTimer = null;
    Queue<StackDataPrint> printQueue = new LinkedList<>();
    /**
     * Values of the push_type field tested in processNotificationQueue. Each of these codes is
     * handled there. Any value not listed falls into the order branch, which ends in
     * handlePushNotification, where processOrderPush handles the numeric types 0 to 11.
     */
    public static final int PUSH_TYPE_STAFF_UPDATE = 12;
    public static final int PUSH_TYPE_STAFF_DELETE = 13;
    public static final int PUSH_TYPE_ROLE_SYNC = 14;
    public static final int PUSH_TYPE_FOOD_ADD = 15;
    public static final int PUSH_TYPE_FOOD_UPDATE = 16;
    public static final int PUSH_TYPE_FOOD_CANCEL = 17;
    public static final int PUSH_TYPE_TABLE_STATUS = 18;

    public static final int PUSH_TYPE_EXPIRE_DATE = 20;
    public static final int PUSH_TYPE_REFRESH_ALL_ORDERS = 21;
    public static final int PUSH_TYPE_KITCHEN_SIGNAL = 22;
    public static final int PUSH_TYPE_PRINT_KITCHEN = 23;
    public static final int PUSH_TYPE_ORDER_EXTRA = 24;
    public static final int PUSH_TYPE_EWALLET_PAYMENT = 25;
    public static final int PUSH_TYPE_SHIFT_TRANSFER = 26;
    public static final int PUSH_TYPE_NOTIFICATION_MESSAGE = 27;
    public static final int PUSH_TYPE_PROMOTION = 28;
    public static final int PUSH_TYPE_INTERIOR_SHOP = 29;

    /**
     * Counts onTick calls across timer restarts. Once it passes 60 it resets to 0 and the
     * Bluetooth keep-connect check runs. Ticks come about once a second, so the check runs roughly
     * once a minute.
     */
    private int tickCounter = 0;
    /**
     * Rebuilt on each keep-connect check with the shared bluetoothHandler; only that check uses
     * it.
     */
    private BlueToothService bluetoothService = null;

    public AutoSyncService() {
        super();
    }

    /**
     * On API 26 and above, the service is put in the foreground through ServiceRunning with the
     * CHANEL_ID_AUTOSYNC channel id, both here and again in onStartCommand.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ServiceRunning.startForegroundService(this, "CHANEL_ID_AUTOSYNC");
        }
    }

    /**
     * Cancels both timers so no further rounds or print ticks fire. It then broadcasts
     * StartKilledService so that a receiver registered for that action can react to the service
     * ending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        try {
            if (printTimer != null) {
                printTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction("StartKilledService");
        sendBroadcast(intentBroadcast);
    }

    /**
     * Starts the polling loop and returns START_STICKY. If the system kills the process, the
     * service is recreated and this method runs again with a null intent. Each call assigns a
     * fresh pollTimer and starts it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ServiceRunning.startForegroundService(this, "CHANEL_ID_AUTOSYNC");
        }
        // Five-second countdown with one-second ticks. onTick handles the printer keep-alive;
        // onFinish does the sync round and then restarts this same timer.
        pollTimer = new CountDownTimer(5000L, 1000L) {
            public void onTick(long millisUntilFinished) {
                tickCounter += 1;
                if (tickCounter > 60) {
                    tickCounter = 0;
                    // Keep-connect applies only to the first printer from getListPrinter("0"), and
                    // only if its status is non-zero and its type_connect is "1". Any other case
                    // clears the preference, so the check stops until something sets the
                    // preference again.
                    if (SharedPreferenceManage.getInstance().getBoolean("keep_priner_bluetooth_connecting", false)) {
                        List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter("0");
                        if (listPrinter != null && listPrinter.size() != 0 && listPrinter.get(0).getStatus() != 0) {
                            PrinterModel printer = listPrinter.get(0);
                            if ("1".equals(printer.getType_connect())) {
                                if (bluetoothHandler == null)
                                    createBluetoothHandler();
                                // A closed Bluetooth link is opened. An open one makes
                                // GeneralBtService start with ACTION_KEEP_CONNECT, the printer's
                                // MAC and the bytes of "s" under BUNDLE_KEY_BITMAP.
                                bluetoothService = new BlueToothService(MyApp.getAppContext(), bluetoothHandler);
                                if (!bluetoothService.IsOpen())
                                    bluetoothService.OpenDevice();
                                else {
                                    AppLog.debug("BluetoothDevice", " Send signal");
                                    Intent intentService = new Intent(MyApp.getAppContext(), GeneralBtService.class);
                                    intentService.setAction("ACTION_KEEP_CONNECT");
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    Bundle bundle = new Bundle();
                                    byte[] icon = ("s").getBytes();
                                    bundle.putByteArray("BUNDLE_KEY_BITMAP", icon);
                                    bundle.putString("BUNDLE_KEY_ADDRESS",
                                            printer.getMac());
                                    intentService.putExtras(bundle);
                                    ServiceRunning.startServiceMainOrBackgroundThread(MyApp.getAppContext(), intentService);
                                }
                            } else {
                                SharedPreferenceManage.getInstance().putBoolean("keep_priner_bluetooth_connecting", false);
                            }
                        } else {
                            SharedPreferenceManage.getInstance().putBoolean("keep_priner_bluetooth_connecting", false);
                        }
                    }
                }
            }

            // One round. It records the current time, then, unless the logout flag is set, starts
            // the upload workers when the network check passes and autosync is allowed. It starts
            // the notification worker even without network. The refresh request and the timer
            // restart run in every case, logged out or not.
            public void onFinish() {
                // The time in milliseconds is stored under "test" every round, including rounds
                // where the user is logged out.
                SharedPreferenceManage.getInstance().add("test", new Date().getTime());
                boolean logoutFlag = SharedPreferenceManage.getInstance().getBoolean(
                        "vn.valbetia.servicehour.config.app", "vn.mtouch.logout.LOGOUT_FLAG", false);
                if (!logoutFlag) {
                    // checkingInternetForService gates only the upload threads and the refresh-all
                    // push request below, not the notification worker.
                    if (CheckingInternet.checkingInternetForService(getApplicationContext())) {
                        // When ProcessEmergencyAutosync forbids autosync, nothing is uploaded this
                        // round, though the notification worker below still starts.
                        if (!ProcessEmergencyAutosync.isAllowAutosyncRun()) {
                            LogFile.addLogError("Post order not run");
                            AppLog.debug("LogAutosync", " postOrder not run");
                        } else {
                            // A new upload thread starts only if none exists or the last one has
                            // ended, so at most one order-upload pass runs at a time and a slow
                            // pass makes later rounds skip. The transaction and shift-transfer
                            // threads below follow the same rule.
                            if (orderSyncThread == null
                                    || !orderSyncThread.isAlive() || orderSyncThread.isInterrupted()) {
                                orderSyncThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            syncPendingOrders();
                                        } catch (Exception e) {
                                            LogFile.addLogError(e.getMessage());
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // Runs at the highest thread priority. Exceptions from the pass
                                // are logged to LogFile and end the thread instead of reaching the
                                // thread's uncaught-exception handling.
                                orderSyncThread.setPriority(Thread.MAX_PRIORITY);
                                orderSyncThread.start();
                            }
                            if (transactionThread == null
                                    || !transactionThread.isAlive() || transactionThread.isInterrupted()) {
                                transactionThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Transaction failures reported by the server are
                                            // handled inside syncTransactions; exceptions that
                                            // escape it are only printed.
                                            syncTransactions();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                transactionThread.start();
                            }
                            if (shiftTransferThread == null
                                    || !shiftTransferThread.isAlive() || shiftTransferThread.isInterrupted()) {
                                shiftTransferThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Shift-transfer failures are reported through
                                            // ProcessEmergencyAutosync.onFailedAutosync, as order
                                            // and transaction failures are.
                                            AutoSyncShiftTransfer.sync(AutoSyncService.this, new AutoSyncShiftTransfer.OnSyncShiftTransfer() {
                                                @Override
                                                public void onFailed(String errorMessage) {
                                                    ProcessEmergencyAutosync.onFailedAutosync(AutoSyncService.this, errorMessage);
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LogFile.addLogError(e.getMessage());
                                        }
                                    }
                                });
                                shiftTransferThread.start();
                            }
                            // When every pending order has been uploaded (count 0) and an earlier
                            // pass sent nopush, the server is asked through
                            // CallPushRefeshAllOrder, with the stored token and shop id, to push a
                            // refresh of all orders.
                            long countSyncOrder = WorkWithDb.getInstance().countSyncPostOrder();
                            if (countSyncOrder == 0 && pushPending) {
                                Log.i("testnotification1", "FLAG_PUSH_NOTIFICATION: call push");
                                String token = GetDataToCommunicate.returnToken(getApplicationContext());
                                String shopId = GetDataToCommunicate.returnShopId(getApplicationContext());
                                CallPushRefeshAllOrder callPushRefeshAllOrder = new CallPushRefeshAllOrder();
                                callPushRefeshAllOrder.setCallback(new retrofit.Callback<CallPushRefeshAllOrderModel>() {
                                    @Override
                                    public void success(CallPushRefeshAllOrderModel callPushRefeshAllOrderModel, Response response) {
                                        Log.i("testnotification1", "" + callPushRefeshAllOrderModel.getStatus());
                                        // A status other than "success" leaves pushPending set, so
                                        // the request is repeated next round. A network failure is
                                        // only logged.
                                        if (callPushRefeshAllOrderModel.getStatus().equalsIgnoreCase("success")) {
                                            pushPending = false;
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        Log.i("testnotification1", "CallPushRefeshAllOrder: " + error.toString());
                                        LogFile.addLogError("testnotification1 " + error.toString());
                                    }
                                });
                                callPushRefeshAllOrder.sync(token, shopId);
                            }
                        }
                    }
                    // The notification worker follows the same one-at-a-time rule as the upload
                    // threads. It runs whenever the user is not logged out, whether or not there
                    // is network.
                    try {
                        if (notificationThread == null || !notificationThread.isAlive() || notificationThread.isInterrupted()) {
                            notificationThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        processNotificationQueue();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogFile.addLogError("Notification " + e.getMessage());
                                    }
                                }
                            });
                            notificationThread.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogFile.addLogError("Notification " + e.getMessage());
                    }

                }
                // Keeps asking the main thread to refresh, with an empty local id, for as long as
                // pendingRefresh stays set.
                if (pendingRefresh) {
                    sendOrderRefreshBroadcast("");
                }
                // Restarting the timer here, at the end of onFinish, is what turns the single
                // countdown into a repeating five-second loop.
                pollTimer.start();
            }

        };
        pollTimer.start();
        return Service.START_STICKY;
    }


    /**
     * Worker threads of the current round; onFinish replaces each one only after it has ended.
     */
    Thread orderSyncThread = null;
    Thread transactionThread = null;
    Thread shiftTransferThread = null;
    public static final int ACTION_ORDER_UPDATE = 1;
    public static final int ORDER_UPDATE_THRESHOLD = 20;
    /**
     * Maps an order's local id to the time in milliseconds its upload started. syncOrderToServer
     * refuses a second upload of the same id within 60 seconds and removes the entry when a
     * request finishes; syncPendingOrders empties the map when nothing is pending. Every access
     * locks the map itself.
     */
    public static final HashMap<String, Long> pendingSyncTimes = new HashMap<>();
    /**
     * With this many or more orders pending at the start of a pass, each upload carries nopush=1
     * and pushPending is set. For example, 10 pending orders qualify and 9 do not.
     */
    public static final int PENDING_ORDER_THRESHOLD = 10;
    public static final int ORDER_UPDATE_STALE_MINUTES = 5;
    public static final int ACTION_ORDER_ADD = 1;
    public static final int ACTION_ORDER_CHANGE = 2;
    public static final int ACTION_ORDER_REMOVE = 3;
    public static final int NOTIFICATION_BATCH_SIZE = 30;
    /**
     * A single worker thread, so uploads queued by syncPendingOrders reach the server one at a
     * time, in the order they were queued.
     */
    public static final ExecutorService syncExecutor = Executors.newFixedThreadPool(1);
    /**
     * Static lock held around each syncOrderToServer call run on syncExecutor.
     */
    private static final Object syncLock = new Object();
    /**
     * Queues an upload for every order WorkWithDb reports as waiting. Each order goes through
     * ExecuteSyncOrderTask.executeOrder, whose execute callback turns the order and its items into
     * a form map and hands it to syncExecutor. This method therefore returns before any request
     * completes; syncOrderToServer handles the reply. When no order waits, the resend map is
     * cleared.
     */
    private void syncPendingOrders() {
        try {
            // Counted once, before the list is read. This count, not the list size, decides nopush
            // for every order in the pass.
            long countSyncOrder = WorkWithDb.getInstance().countSyncPostOrder();
            final List<OrderModel> listOrderSync = WorkWithDb.getInstance().getSyncPostOrder();
            int sum = listOrderSync.size();
            if (listOrderSync != null && sum != 0) {
                for (int i = 0; i < sum; i++) {
                    final int index = i;
                    // Each order is handed to ExecuteSyncOrderTask with its own callback; index is
                    // the final copy of i that the callback captures.
                    ExecuteSyncOrderTask.executeOrder(listOrderSync.get(index), new ExecuteSyncOrderTask.ExecuteFunction() {

                        @Override
                        public boolean execute(OrderModel order) {
                            // Records the id of the order being prepared in preferences under
                            // vn.mtouch.sync.auto.order.id. The value is read from the list entry,
                            // not from the order handed to execute.
                            SharedPreferenceManage.getInstance().putLong("vn.mtouch.sync.auto.order.id",
                                    listOrderSync.get(index).getId());

                            final Map<String, String> orderMap = new LinkedHashMap<>();
                            // A pending count of ten or more adds nopush to this order's map and
                            // sets pushPending, which onFinish later resolves with
                            // CallPushRefeshAllOrder.
                            if (countSyncOrder >= PENDING_ORDER_THRESHOLD) {
                                pushPending = true;
                                orderMap.put("nopush", "1");
                            }

                            // TransferParamOrder fills the order fields into the map first. The
                            // items are then added by their position j, and their totals are
                            // summed.
                            TransferParamOrder.transferOrderToParamAutosync(getApplicationContext(), orderMap, order);
                            // Items are read by the order's id or server id. A null list skips
                            // both the upload and the delete below.
                            List<OrderItemModel> listOrderItemSaved = WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(order);
                            if (listOrderItemSaved != null && listOrderItemSaved.size() > 0) {
                                float orderTotal = 0;
                                int length = listOrderItemSaved.size();
                                // Items past index 130 are not sent. Item 131 is still added and
                                // counted, then a toast warns and the loop stops, so at most 132
                                // items go into one upload; for an order with 200 items, items 0
                                // to 131 are sent.
                                for (int j = 0; j < length; j++) {
                                    TransferParamsOrderItem.transferOrderItemToParamAutosync(j, orderMap, listOrderItemSaved.get(j));
                                    // The running sum is kept as a float between items; only each
                                    // single addition is done in double precision before being
                                    // narrowed back.
                                    double total = orderTotal;
                                    total = total + ProcessOrderUtils.calItemTotalExclude5810(listOrderItemSaved.get(j));
                                    orderTotal = (float) total;
                                    if (j > 130) {
                                        CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.alert_order_have_max), MyApp.getAppContext());
                                        break;
                                    }
                                }
                                // total_price combines the item sum with the table-group price
                                // (parsed from text to double), surcharge, discount, tax and
                                // shipping through ProcessOrderUtils.getOrderTotalToPrint.
                                orderMap.put("total_price", "" + ProcessOrderUtils.getOrderTotalToPrint(orderTotal, GetDataToCommunicate.parseStringToDouble(order.getTablegroup_price()), order.getSurcharge_price(), order.getDiscount_price(), order.getTax_price(), order.getShipping_price()));

                                // The request itself runs later on syncExecutor under syncLock, so
                                // this execute returns true as soon as the upload is queued.
                                syncExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        synchronized (syncLock) {
                                            syncOrderToServer(orderMap, order.getId(), order.getLocalId());
                                        }
                                    }
                                });
                                return true;
                            }
                            // An order whose item list is empty (not null) is deleted together
                            // with its items instead of being uploaded. A null list leaves the
                            // order as it is.
                            if (listOrderItemSaved != null && listOrderItemSaved.size() == 0) {
                                DeleteOrderAdvance.deleteOrderAndItems(AutoSyncService.this, order);
                            }
                            return true;
                        }

                        @Override
                        public void executeDone(boolean isSuccess) {

                        }
                    });
                }
            } else {
                // Nothing is pending, so all resend timestamps are dropped and the next pass can
                // upload any order at once.
                synchronized (pendingSyncTimes) { pendingSyncTimes.clear(); }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while preparing uploads clears the auto-sync flag in the config
            // preferences and is logged. The pass then ends, and the next round tries again.
            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.config.app", "vn.mtouch.auto.sync.flag", false);
            LogFile.addLogError(e.getMessage());
        }

    }

    /**
     * Starts push registration with RegisterPush only while the stored REGISTER_PUSH_FLAG
     * preference is true.
     */
    private void registerPushIfEnabled() {
        boolean pushFlag = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.REGISTER_PUSH_FLAG", false);
        if (pushFlag) {
            RegisterPush registerPush = new RegisterPush(AutoSyncService.this);
            registerPush.execute();
        }
    }

    /**
     * Sends every locally pending transaction to the server through RepositoryTransaction, one
     * call per transaction. Failures go to ProcessEmergencyAutosync.onFailedAutosync and the log;
     * a success needs no local step here.
     */
    private void syncTransactions() {
        List<TransactionModel> transactionModelList = WorkWithDb.getInstance().getSyncTransaction();
        if (transactionModelList.size() > 0) {
            int length = transactionModelList.size();
            for (int i = 0; i < length; i++) {
                RepositoryTransaction.getInstance().syncTransactionOnServer(transactionModelList.get(i), new DataSourceTransaction.OnTransactionListener.OnWriteSuccess() {

                    @Override
                    public void onFailed(String message) {
                        android.util.Log.i(logTag, "sync transaction fail");
                        ProcessEmergencyAutosync.onFailedAutosync(AutoSyncService.this, message);
                        LogFile.addLogError("Sync transaction fail " + message.toString());
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
        }
    }

    /**
     * Called only from toastHandler, so the toast is shown on the main thread.
     */
    private void showToast(String str) {
        CustomToast.customToast(getApplicationContext(), str, Toast.LENGTH_SHORT);
    }

    /**
     * Posts the message to expireDialogHandler so the dialog is shown on the main thread;
     * handleSyncOrderResult calls this while applying an upload reply.
     */
    private void showExpireDialog(String message) {
        Message msg = expireDialogHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        msg.setData(bundle);
        expireDialogHandler.sendMessage(msg);
    }

    /**
     * Drops a processed push from the stored list. It finds the first stored string containing the
     * push's key_json value, removes it, clears that push's order_local_id from the running map
     * and writes the list back. The size check runs before the removal, so the bar-kitchen refresh
     * time is recorded when the list holds one entry or none. A push without key_json throws
     * JSONException in every iteration; each is caught, and the list stays unchanged.
     */
    private void removeNotification(JSONObject jmessage, Map<String, JSONObject> orderObjects) {
        orderObjects.remove(jmessage);
        ArrayList<String> notifications = SharedPreferenceManage.getInstance().getStringNoticication("vn.mobitouch.notification.listjson");
        if (notifications.size() <= 1) {
            RefreshAllOrder.setTimeCurrentRefreshBarkitchenDone();
        }
        for (int k = 0; k < notifications.size(); k++) {
            try {
                if (notifications.get(k).contains(jmessage.getString("key_json"))) {
                    notifications.remove(k);
                    HashMap<String, Boolean> map = new HashMap<String, Boolean>();
                    map = SharedPreferenceManage.getInstance().getHashMap("vn.mobitouch.notification.checkJsonRunning");
                    map.remove(jmessage.getString("order_local_id"));
                    SharedPreferenceManage.getInstance().addHashMap(
                            "vn.mobitouch.notification.checkJsonRunning", map);
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The list is written back even when no entry matched.
        SharedPreferenceManage.getInstance().add("vn.mobitouch.notification.listjson",
                notifications);
    }

    /**
     * Forwards an order id, as text, to orderUpdateHandler for a main-thread screen refresh; an
     * empty string sends nothing.
     */
    private void notifyOrderUpdated(String str) {
        if (str.equals(null) || str.equals("")) {
        } else {
            Message msg = orderUpdateHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", str);
            msg.setData(b);
            orderUpdateHandler.sendMessage(msg);
        }
    }


    /**
     * Builds the handler given to BlueToothService. Its messages are read, but every case, a lost
     * connection included, only breaks, so no action follows from them.
     */
    protected void createBluetoothHandler() {
        bluetoothHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case BlueToothService.MESSAGE_STATE_CHANGE:
                        switch (msg.arg1) {
                            case BlueToothService.CONNECTION_LOST:
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Queues a toast on the main thread through toastHandler; an empty string shows nothing.
     */
    private void postToastMessage(String message) {
        if (message.equals(null) || message.equals("")) {
        } else {
            Message msg = toastHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", message);
            msg.setData(b);
            toastHandler.sendMessage(msg);
        }
    }

    /**
     * Binding is not supported; clients can only start this service.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * The message is obtained from expireDialogHandler but sent through expireLogoutHandler.
     * sendMessage sets the target to the handler it is called on, so the logout variant of the
     * dialog is the one shown.
     */
    private void showExpireAndLogout(String message) {
        Message msg = expireDialogHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        msg.setData(bundle);
        expireLogoutHandler.sendMessage(msg);
    }

    /**
     * Replaces the local copy of an order with the server's. Order fields are overwritten, all
     * local items of the order are deleted, and every item in the reply is inserted as new. For
     * paid or owed orders that still exist locally, the total is recomputed with
     * returnOrderTotalFull, and the paid amount is taken from the reply. A null order does
     * nothing.
     */
    private void updateOrderFromSyncResult(ResultSyncOrder response, OrderModel order, long id, String localId) {
        if (order != null) {
            TransferOrder.updateOrderFromSyncOrderServer(order, response.getData());
            DeleteOrderAdvance.deleteOrderItemByIdAndServerId(AutoSyncService.this, id, order);
            for (SyncOrderItemModelServer itemServer : response.getData().getItem()) {
                OrderItemModel item = new OrderItemModel();
                TransferOrderItem.updateOrderItemFromSyncOrderItemServer(item,
                        itemServer, order, response.getData().getOrderId());
                WorkWithDb.getInstance().insert(item);
            }
            if (order.getStatus() == Constants.ORDER_STATUS_PAYMENT || order.getStatus() == Constants.ORDER_STATUS_OWE) {
                if (WorkWithDb.getInstance().getOrderByIdOrLocalId(id, localId) != null) {
                    float total = GetDataToCommunicate.returnOrderTotalFull(id, localId);
                    order.setTotal(total);
                    order.setPaid_mount(response.getData().getPaid_mount());
                }
            }
            WorkWithDb.getInstance().update(order);
        }
    }

    /**
     * Performs the same stored-list removal as removeNotification, for callers that hold no
     * in-memory map of order pushes.
     */
    private void removeNotificationJson(JSONObject json) {
        ArrayList<String> notifications = SharedPreferenceManage.getInstance().getStringNoticication("vn.mobitouch.notification.listjson");
        if (notifications.size() <= 1) {
            RefreshAllOrder.setTimeCurrentRefreshBarkitchenDone();
        }
        for (int k = 0; k < notifications.size(); k++) {
            try {
                if (notifications.get(k).contains(json.getString("key_json"))) {
                    notifications.remove(k);
                    HashMap<String, Boolean> map = new HashMap<String, Boolean>();
                    map = SharedPreferenceManage.getInstance().getHashMap("vn.mobitouch.notification.checkJsonRunning");
                    map.remove(json.getString("order_local_id"));
                    SharedPreferenceManage.getInstance().addHashMap(
                            "vn.mobitouch.notification.checkJsonRunning", map);
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SharedPreferenceManage.getInstance().add("vn.mobitouch.notification.listjson",
                notifications);
    }

    /**
     * Wraps handleSyncOrderResult in ExecuteSyncOrderTask.executeOrder for the order found by id
     * and local id. The caller's execute runs first, then the result handling, whose boolean is
     * what execute returns. executeDone is passed to the caller unchanged.
     */
    private void executeSyncOrderCallback(ResultSyncOrder response, long id, String localId, ExecuteSyncOrderTask.ExecuteFunction callback) {

        ExecuteSyncOrderTask.executeOrder(id, localId, "", new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel order) {
                callback.execute(order);
                synchronized (Long.valueOf(Calendar.getInstance().getTimeInMillis())) {
                    return handleSyncOrderResult(response, id, localId);
                }
            }

            @Override
            public void executeDone(boolean isSuccess) {
                callback.executeDone(isSuccess);
            }
        });
    }

    /**
     * Applies one upload reply to the local order. It returns false only when the order is gone or
     * a final consistency check fails. A null reply clears the auto-sync flag and schedules a
     * resend. Statuses are tested in a fixed order: token_invalid, the rollbacks, data_invalid,
     * then isOverrideOrder, then success, old_version, and finally any status except
     * request_duplicate, which leads to a resend; request_duplicate changes nothing.
     */
    private boolean handleSyncOrderResult(ResultSyncOrder response, long id, String localId) {
        if (response != null) {
            OrderModel order = WorkWithDb.getInstance()
                    .getOrderByIdOrLocalId(id, localId);
            if (order == null) {
                return false;
            } else {
                // Server version and status default to 1 when missing or empty. A parse failure in
                // either resets both to 1; for version "7" and status "x", the version is first
                // parsed as 7 and then overwritten with 1.
                int versionCodeServer = 1;
                int statusServer = 1;
                try {
                    if (response.getData().getVersion_code() != null
                            && !response.getData().getVersion_code()
                            .equals("")) {
                        versionCodeServer = Integer.parseInt(response
                                .getData().getVersion_code());
                    } else {
                        versionCodeServer = 1;
                    }
                    if (response.getData().getStatus() != null
                            && !response.getData().getStatus()
                            .equals("")) {
                        statusServer = Integer.parseInt(response
                                .getData().getStatus());
                    }
                } catch (NumberFormatException e) {
                    versionCodeServer = 1;
                    statusServer = 1;
                }

                // Only the invalid code "expire" sets the shop-expire flag and shows the expiry
                // dialog with the stored contact text. Any other reply clears the flag, so toasts
                // return to normal after the next good reply.
                String invalidCode = response.getData().getInvalid_code();
                if (invalidCode != null && invalidCode.contentEquals("expire")) {
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.shop.expire", true);
                    showExpireDialog(getResources().getString(R.string.message_expire) + "\n"
                            + "  " + SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.expire.contact"));
                } else {
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.shop.expire", false);
                }

                // The shop's expire date from the reply is cached in preferences. It is copied
                // into the local ShopModel only when it differs from the cached value, so an
                // unchanged date costs no database write.
                if (response.getData().getShopExpireDate() != null) {
                    if (!SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.timer.service.TIMER_EXPIRE_SERVICE").equals(response.getData().getShopExpireDate())) {
                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.timer.service.TIMER_EXPIRE_SERVICE", response.getData().getShopExpireDate());
                        ShopModel shothop = WorkWithDb.getInstance().getShop(
                                GetDataToCommunicate
                                        .returnShopId(MyApp
                                                .getAppContext()));
                        if (shothop != null) {
                            shothop.setShop_expire_date(response
                                    .getData().getShopExpireDate() == null ? ""
                                    : response.getData()
                                    .getShopExpireDate());
                            WorkWithDb.getInstance().update(shothop);
                        }
                    }
                }

                // A token_invalid reply stops autosync and shows the dialog whose dismissal logs
                // the user out; the method still returns true.
                if (response.getStatus().equals("token_invalid")) {
                    ProcessEmergencyAutosync.stopAutosyncService();
                    showExpireAndLogout(getResources().getString(R.string.message_account_deleted_by_boss_shop));
                } else if (response.getStatus().equals("transaction_rollback") || response.getStatus().equals("transaction_rollback_server")) {
                    SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
                    if (response.getStatus().equals("transaction_rollback")) {
                        updateOrderFromSyncResult(response, order, id, localId);
                    } else {
                        retrySyncOrder(1,
                                id, localId);
                    }
                    ProcessEmergencyAutosync.onFailedAutosync(AutoSyncService.this, "transaction_rollback");
                } else if (response.getStatus().equals(
                        "data_invalid")) {
                    // data_invalid: with no server order id in the reply, the local order and its
                    // items are deleted; otherwise the server copy replaces the local one. In
                    // either case RefreshAllOrder.handlerRefreshOrder then runs with type 0, id 0,
                    // the table name and the server id.
                    String orderServerId = response.getData().getOrderId();
                    String tableName = response.getData() != null ? GetDataToCommunicate.convertObjectToString(response.getData().getTableName()) : "";
                    if (orderServerId == null || orderServerId.equals("")) {
                        DeleteOrderAdvance.deleteOrderAndItems(MyApp.getAppContext(), order);
                    } else {
                        updateOrderFromSyncResult(response, order, id, localId);
                    }
                    RefreshAllOrder.handlerRefreshOrder(0, new Long("0"), tableName, orderServerId);
                    AppLog.error(logTag, "RefreshAllOrder.handlerRefreshOrder, TypeOrderFailed.INVALID");
                } else if (GetDataToCommunicate.isOverrideOrder(statusServer,
                        order.getStatus())) {
                    // When isOverrideOrder accepts the server status against the local one, the
                    // server copy replaces the local order whatever the reply status. This check
                    // comes before the success handling below.
                    updateOrderFromSyncResult(response, order, id, localId);
                } else if (response.getStatus().equals(
                        "success")) {
                    // Success replies are handled by action code 0, 1 or 2. The code is parsed
                    // again for each test, so a non-numeric code throws NumberFormatException out
                    // of this method. A code outside 0 to 2 changes nothing and returns true.
                    boolean result = true;
                    // Action 0 merges. checkRule1 must give 0 to accept the server status;
                    // otherwise runRule1 runs with the server version. On acceptance, the order
                    // fields are taken only when checkRule2 gives 0 for the two versions;
                    // otherwise checkRule2 is set to 1 to record that they were not taken.
                    if (response.getData().getActionCode() != null
                            && Integer.parseInt(response.getData()
                            .getActionCode()) == 0) {
                        int checkRule1 = GetDataToCommunicate.checkRule1(order.getStatus(),
                                statusServer);
                        if (checkRule1 == 0) {
                            int checkRule2 = 0;
                            if (GetDataToCommunicate.checkRule2(
                                    order.getVersionCode(), versionCodeServer) == 0) {
                                TransferOrder.updateOrderFromSyncOrderServer(order, response.getData());
                                checkRule2 = 0;
                            } else {
                                checkRule2 = 1;
                            }
                            int checkRule2b = 0;
                            // Items are matched by local id, and only when isValidItemLocalId
                            // accepts it. Unknown items are inserted. Known ones are overwritten
                            // only when checkRule2 accepts the item versions, and any refusal sets
                            // checkRule2b so runRule2b runs later. Items without a valid local id
                            // are skipped.
                            for (int j = 0; j < response.getData().getItem().size(); j++) {
                                SyncOrderItemModelServer responseItem = response
                                        .getData().getItem().get(j);
                                OrderItemModel item = new OrderItemModel();
                                if (GetDataToCommunicate.isValidItemLocalId(responseItem.getOrder_item_local_id())) {
                                    item = WorkWithDb.getInstance().getItemByItemLocalId(
                                            responseItem.getOrder_item_local_id());
                                    if (item == null) {
                                        item = new OrderItemModel();
                                        TransferOrderItem.updateOrderItemFromSyncOrderItemServer(item,
                                                responseItem, order, response
                                                        .getData().getOrderId());
                                        WorkWithDb.getInstance().insert(item);
                                    } else {
                                        if (GetDataToCommunicate.checkRule2(
                                                item.getVersionCode(),
                                                Integer.valueOf(responseItem
                                                        .getOrder_item_version_code())) == 0) {
                                            TransferOrderItem.updateOrderItemFromSyncOrderItemServer(item,
                                                    responseItem, order, response
                                                            .getData().getOrderId());
                                            WorkWithDb.getInstance().update(item);

                                        } else {
                                            checkRule2b = 1;
                                        }
                                    }
                                }
                            }

                            // checkRule1MakeSureFromDb repeats the status check before the order
                            // is written. A non-zero result saves nothing for the order and makes
                            // the method return false, though items already inserted or updated
                            // above stay written.
                            int checkFinal = GetDataToCommunicate.checkRule1MakeSureFromDb(
                                    order, statusServer);
                            if (checkFinal == 0) {
                                WorkWithDb.getInstance().update(order);
                                // For paid or owed orders whose fields were merged, the total is
                                // recomputed from the stored items with returnOrderTotalFull and
                                // saved in a second update.
                                if (checkRule2 == 0) {
                                    if (order.getStatus() == Constants.ORDER_STATUS_PAYMENT || order.getStatus() == Constants.ORDER_STATUS_OWE) {
                                        {
                                            float total = GetDataToCommunicate.returnOrderTotalFull(id, localId);
                                            order.setTotal(total);
                                            order.setPaid_mount(response.getData().getPaid_mount());
                                        }
                                    }
                                    WorkWithDb.getInstance().update(order);
                                }
                                if (checkRule2b != 0) {
                                    GetDataToCommunicate.runRule2b(getApplicationContext(), order, versionCodeServer);
                                }
                                // Posts the order id to the main thread so an open order screen
                                // refreshes.
                                notifyOrderUpdated("" + id);
                            } else {
                                result = false;
                            }
                        } else {
                            GetDataToCommunicate.runRule1(
                                    getApplicationContext(), order,
                                    versionCodeServer, versionCodeServer);
                        }
                    }

                    // Action 1 replaces. When checkRule1 accepts, the order fields are overwritten
                    // without a version check, all local items are deleted, and the server items
                    // are inserted, as in updateOrderFromSyncResult. The difference is that paid
                    // or owed totals use returnOrderTotal.
                    if (response.getData().getActionCode() != null
                            && Integer.parseInt(response.getData()
                            .getActionCode()) == 1) {
                        int checkRule1 = GetDataToCommunicate.checkRule1(order.getStatus(),
                                statusServer);
                        if (checkRule1 == 0) {
                            TransferOrder.updateOrderFromSyncOrderServer(order, response.getData());

                            DeleteOrderAdvance.deleteOrderItemByIdAndServerId(AutoSyncService.this, id, order);
                            for (int j = 0; j < response.getData().getItem()
                                    .size(); j++) {
                                SyncOrderItemModelServer itemServer = response
                                        .getData().getItem().get(j);
                                OrderItemModel item = new OrderItemModel();
                                TransferOrderItem.updateOrderItemFromSyncOrderItemServer(item,
                                        itemServer, order,
                                        response.getData().getOrderId());
                                WorkWithDb.getInstance().insert(item);
                            }
                            if (order.getStatus() == Constants.ORDER_STATUS_PAYMENT || order.getStatus() == Constants.ORDER_STATUS_OWE) {
                                {
                                    float total = GetDataToCommunicate.returnOrderTotal(id,
                                            localId);
                                    order.setTotal(total);
                                    order.setPaid_mount(response.getData()
                                            .getPaid_mount());
                                }
                            }
                            int checkFinal = GetDataToCommunicate.checkRule1MakeSureFromDb(
                                    order, statusServer);
                            if (checkFinal == 0) {
                                WorkWithDb.getInstance().update(order);
                                notifyOrderUpdated("" + id);
                                // After a saved replace with server status "7" or "4",
                                // LoadCustomerDebt runs for the order's customer with the reply's
                                // shift id, or "0" when that is missing or empty.
                                if ((response.getData().getStatus()
                                        .equals("7") || response.getData()
                                        .getStatus().equals("4"))) {
                                    LoadCustomerDebt loadCustomerDebt = new LoadCustomerDebt(
                                            this, order,
                                            order.getCustomer_id(),
                                            "AutoSync",
                                            response.getData()
                                                    .getShiftId() != null
                                                    && !response.getData()
                                                    .getShiftId()
                                                    .equals("") ? response
                                                    .getData().getShiftId()
                                                    : "0",
                                            1);
                                    loadCustomerDebt.execute();
                                }
                            } else {
                                result = false;
                            }
                        } else {
                            GetDataToCommunicate.runRule1(
                                    getApplicationContext(), order,
                                    versionCodeServer, versionCodeServer);
                        }
                    }

                    // Action 2 is the same merge as action 0, with three differences: a failed
                    // final check returns false at once, the order is saved only when its fields
                    // were merged, and paid or owed totals use returnOrderTotal.
                    if (response.getData().getActionCode() != null
                            && Integer.parseInt(response.getData()
                            .getActionCode()) == 2) {
                        int checkRule1 = GetDataToCommunicate.checkRule1(
                                order.getStatus(), statusServer);
                        if (checkRule1 == 0) {
                            int checkRule2 = 0;
                            if (GetDataToCommunicate.checkRule2(
                                    order.getVersionCode(), versionCodeServer) == 0) {
                                TransferOrder.updateOrderFromSyncOrderServer(order,
                                        response.getData());
                                checkRule2 = 0;
                            } else {
                                checkRule2 = 1;
                            }
                            int checkRule2b = 0;
                            for (int j = 0; j < response.getData().getItem()
                                    .size(); j++) {
                                SyncOrderItemModelServer responseItem = response
                                        .getData().getItem().get(j);
                                OrderItemModel item = new OrderItemModel();
                                if (GetDataToCommunicate.isValidItemLocalId(responseItem.getOrder_item_local_id())) {
                                    item = WorkWithDb.getInstance().getItemByItemLocalId(
                                            responseItem.getOrder_item_local_id());
                                    if (item == null) {
                                        item = new OrderItemModel();
                                        TransferOrderItem.updateOrderItemFromSyncOrderItemServer(item,
                                                responseItem, order, response
                                                        .getData().getOrderId());
                                        WorkWithDb.getInstance().insert(item);
                                    } else {
                                        if (GetDataToCommunicate.checkRule2(
                                                item.getVersionCode(),
                                                Integer.valueOf(responseItem
                                                        .getOrder_item_version_code())) == 0) {
                                            TransferOrderItem.updateOrderItemFromSyncOrderItemServer(item,
                                                    responseItem, order, response
                                                            .getData().getOrderId());
                                            WorkWithDb.getInstance().update(item);

                                        } else {
                                            checkRule2b = 1;
                                        }
                                    }
                                }
                            }

                            int checkFinal = GetDataToCommunicate.checkRule1MakeSureFromDb(
                                    order, statusServer);
                            if (checkFinal != 0) {
                                return false;
                            }
                            if (checkRule2 == 0) {
                                if (order.getStatus() == Constants.ORDER_STATUS_PAYMENT || order.getStatus() == Constants.ORDER_STATUS_OWE) {
                                    {
                                        float total = GetDataToCommunicate.returnOrderTotal(id, localId);
                                        order.setTotal(total);
                                        order.setPaid_mount(response.getData().getPaid_mount());
                                    }
                                }
                                WorkWithDb.getInstance().update(order);
                            }
                            if (checkRule2b != 0) {
                                GetDataToCommunicate.runRule2b(
                                        getApplicationContext(), order,
                                        versionCodeServer);
                            }
                            notifyOrderUpdated("" + id);

                        } else {
                            GetDataToCommunicate.runRule1(
                                    getApplicationContext(), order,
                                    versionCodeServer, versionCodeServer);
                        }
                    }
                    // Reached after all three action-code tests. The result is false only when
                    // action 0's final check failed, since action 2 returns directly.
                    return result;
                } else if (response.getStatus().equals("old_version")) {
                    OldVersionModel oldVersionModel = new OldVersionModel();
                    List<OldItemsModel> oldVersionItemsList = new ArrayList<>();
                    TransferOrder.updateOldOrderFromSyncOrderServer(oldVersionModel, response.getData());
                    for (int j = 0; j < response.getData().getItem().size(); j++) {
                        SyncOrderItemModelServer itemServer = response
                                .getData().getItem().get(j);
                        OldItemsModel oldVersionItems = new OldItemsModel();
                        TransferOrderItem.updateOldOrderItemFromSyncOrderItemServer(oldVersionItems,
                                itemServer, response.getData().getOrderId());
                        oldVersionItemsList.add(oldVersionItems);
                    }
                    oldVersionModel.setItems(oldVersionItemsList);
                    UpdateOldVersion.run(AutoSyncService.this, order, oldVersionModel);

                    RefreshAllOrder.handlerRefreshOrder(1, id, order.getTableName(), "");
                    AppLog.error(logTag, "RefreshAllOrder.handlerRefreshOrder, TypeOrderFailed.OLDVERSION");
                } else if (!response.getStatus().equals("request_duplicate")) {
                    Log.i("testnotification1", "----------" + response.getStatus());
                    SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
                    retrySyncOrder(1, id, localId);
                }
            }

        } else {
            SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
            retrySyncOrder(1,
                    id, localId);
        }

        // true for every path that does not return earlier, including failure statuses that
        // scheduled a resend.
        return true;
    }

    /**
     * Worker running processNotificationQueue; onFinish replaces it only after it ends.
     */
    Thread notificationThread = null;

    /**
     * Drains the push messages stored as JSON strings under vn.mobitouch.notification.listjson. A
     * first pass acts at once on every push that is not about an order and keeps one push per
     * order_id. A second pass sends those order pushes to handlePushNotification, using the
     * running map in preferences to keep a second handling of the same order_local_id out. A
     * stored string that is not JSON, or lacks push_type, throws and ends the pass; the worker
     * thread logs it and the next round starts over.
     */
    public void processNotificationQueue() throws Exception {
        Long timeWhenBeginRefreshAllOrder = Calendar.getInstance().getTimeInMillis() - RefreshAllOrder.getTimeBeginRefreshAllOrder();
        // While a refresh of all orders is recent, as judged by NO_PUSH_EXE_FLAG and the time
        // since RefreshAllOrder began, this round skips the queue entirely. The first round after
        // that window clears the flag.
        if (Constants.NO_PUSH_EXE_FLAG && timeWhenBeginRefreshAllOrder <= Constants.TIME_REFRESH_ALL_ORDER_MINIMUM_VALUE) {
            return;
        }
        Constants.NO_PUSH_EXE_FLAG = false;
        Map<String, JSONObject> mapOrder = new HashMap<>();
        ArrayList<String> arrayListNotification = new ArrayList<>();
        arrayListNotification = SharedPreferenceManage.getInstance().getStringNoticication(
                "vn.mobitouch.notification.listjson");
        if (arrayListNotification.size() == 0) {
            mapOrder.clear();
        } else {
            // When too many pushes are waiting, the whole stored list is dropped unprocessed. If
            // the order list or bar-kitchen screen is on top, it is told to refresh; otherwise
            // REFRESH_FLAG is stored for a later refresh. With 15 entries, none of them is handled
            // individually.
            if (arrayListNotification.size() >= notificationLimit && !isServiceRunning(RefreshDataService.class)) {
                SharedPreferenceManage.getInstance().remove("vn.mobitouch.notification.listjson");
                String className = ApplicationTask.getActivityClassName();
                if (className.equals(OrderActivity.class.getName()) || className.equals(BarKitchenActivity.class.getName())) {
                    sendBroadcast(new Intent().setAction("vn.valbetia.servicehour.SIGNAL_SERVICE_AUTOSYNC_REFRESH"));
                    AppLog.error(logTag, "SIGNAL_SERVICE_AUTOSYNC_REFRESH notification");
                } else {
                    SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.logout.REFRESH_FLAG", true);
                }
            } else {
                // Holds order_id values in first-seen order; each has exactly one entry in
                // mapOrder.
                ArrayList<String> listOrderLocalId = new ArrayList<>();

                for (int i = 0; i < arrayListNotification.size(); i++) {
                    final JSONObject jmessage = new JSONObject(arrayListNotification.get(i));
                    final int pushType = Integer
                            .parseInt(jmessage.getString("push_type"));
                    // A shift transfer with actionflg "3" asks the repository for the shift's info
                    // when the shift exists locally. The callbacks are empty, and the push is
                    // removed whatever happens.
                    if (pushType == PUSH_TYPE_SHIFT_TRANSFER) {
                        if (jmessage.getString("actionflg").equals("3")) {
                            ShiftTransferModel shiftTransfer = WorkWithDb.getInstance().getShiftTransferByLocalId(jmessage.getString("shift_local_id"));
                            if (shiftTransfer != null) {
                                RepositoryShiftTransferLocal.getInstance()
                                        .getShiftInfo(shiftTransfer, new DataSourceShiftTransferLocal.OnGetShiftInfo() {
                                            @Override
                                            public void onGetShiftSuccess() {
                                            }

                                            @Override
                                            public void onFailed(String message) {

                                            }
                                        });
                            }
                        }
                        removeNotificationJson(jmessage);
                    } else if (pushType == PUSH_TYPE_EWALLET_PAYMENT) {
                        // EWalletUtils handles the payment push, which is then removed.
                        EWalletUtils.receivePushPayment(this, jmessage);
                        removeNotificationJson(jmessage);
                    } else if (pushType == PUSH_TYPE_NOTIFICATION_MESSAGE) {
                        // A plain message becomes a system notification, and the push is then
                        // removed.
                        showOrderNotification(jmessage.getString("msg"), pushType, "", "");
                        removeNotificationJson(jmessage);
                    } else if (pushType == PUSH_TYPE_PROMOTION) {
                        try {
                            // In the background, or with no current activity, the promotion
                            // becomes a high-priority notification that opens the report share
                            // screen. Otherwise a PromotionDialogFragment is shown over the
                            // current activity, and its accept button opens that screen. Any
                            // exception is printed, and the push is removed either way, so it is
                            // not shown twice.
                            if (MyApp.isIsBackGround() || MyApp.getActivity() == null) {
                                showPromotionNotification(MyApp.getAppContext().getResources()
                                        .getString(R.string.promotion), jmessage.getString("msg"), FlutterReportActivity.getCallingShare(AutoSyncService.this));
                            } else {
                                // hh is the 12-hour clock with no AM/PM marker, so 14:05:09 shows
                                // as 02:05:09.
                                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
                                PromotionDialogFragment newInstance = PromotionDialogFragment.newInstance(MyApp.getAppContext().getResources()
                                        .getString(R.string.title_notify), jmessage.getString("msg"), formatter.format(new Date()), "");
                                newInstance.setOnPromotionListener(new PromotionDialogFragment.OnPromotionListener() {
                                    @Override
                                    public void onAcceptClick() {
                                        MyApp.getActivity().startActivity(FlutterReportActivity.getCallingShare(MyApp.getActivity()));
                                    }
                                });
                                newInstance.show(((FragmentActivity) MyApp.getActivity()).getSupportFragmentManager(), "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        removeNotificationJson(jmessage);
                    } else if (pushType == PUSH_TYPE_INTERIOR_SHOP) {
                        try {
                            // Same pattern as the promotion push, with a different notification
                            // title and ActivityForInteriorShop as the screen to open.
                            if (MyApp.isIsBackGround() || MyApp.getActivity() == null) {
                                showPromotionNotification(MyApp.getAppContext().getResources()
                                        .getString(R.string.title_notification_posapp), jmessage.getString("msg"), ActivityForInteriorShop.getCallingIntent(this));
                            } else {
                                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
                                PromotionDialogFragment newInstance = PromotionDialogFragment.newInstance(MyApp.getAppContext().getResources()
                                        .getString(R.string.title_notify), jmessage.getString("msg"), formatter.format(new Date()), "");
                                newInstance.setOnPromotionListener(new PromotionDialogFragment.OnPromotionListener() {
                                    @Override
                                    public void onAcceptClick() {
                                        MyApp.getActivity().startActivity(ActivityForInteriorShop.getCallingIntent(MyApp.getActivity()));
                                    }
                                });
                                newInstance.show(((FragmentActivity) MyApp.getActivity()).getSupportFragmentManager(), "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        removeNotificationJson(jmessage);
                    } else if (pushType == PUSH_TYPE_PRINT_KITCHEN) {
                        // The print job is printed or queued, a notification is shown, and the
                        // push is removed.
                        handlePrintKitchen(jmessage);
                        showOrderNotification(jmessage.getString("msg"), pushType, "", "");
                        removeNotificationJson(jmessage);
                    } else if (pushType == PUSH_TYPE_REFRESH_ALL_ORDERS) {
                        // A refresh-all push drops the stored list at once, but entries already
                        // read into arrayListNotification are still handled by this loop. The open
                        // order list or bar-kitchen screen is told to refresh; otherwise
                        // REFRESH_FLAG is stored.
                        SharedPreferenceManage.getInstance().remove("vn.mobitouch.notification.listjson");
                        String className = ApplicationTask.getActivityClassName();
                        if (className.equals(OrderActivity.class.getName()) || className.equals(BarKitchenActivity.class.getName())) {
                            AppLog.error("refresh again", "refreshAllOrder");
                            sendBroadcast(new Intent().setAction("vn.valbetia.servicehour.SIGNAL_SERVICE_AUTOSYNC_REFRESH"));
                            AppLog.error(logTag, "SIGNAL_SERVICE_AUTOSYNC_REFRESH notification");
                        } else {
                            SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.logout.REFRESH_FLAG", true);
                        }
                    } else if (pushType == PUSH_TYPE_EXPIRE_DATE) {
                        // The new expiry date is written into the local shop, and the push is
                        // removed, only when a shop id is stored. Without one, the push stays and
                        // is seen again next round.
                        String expiredDate = jmessage.getString("expire_date");
                        String shopId = SharedPreferenceManage.getInstance().getStringReturnNull(
                                "vn.mobitouch.login", "vn.mobitouch.login.shop_id");
                        if (shopId != null) {
                            ShopModel shop = WorkWithDb.getInstance().getShop(shopId);
                            shop.setShop_expire_date(expiredDate);
                            WorkWithDb.getInstance().update(shop);
                            removeNotificationJson(jmessage);
                            postToastMessage("Thời hạn sử dụng đã được cập nhật: " + GetDataToCommunicate.getStringFromDate(GetDataToCommunicate.getDateFromString1(expiredDate)));
                        }
                    } else if (pushType == PUSH_TYPE_STAFF_UPDATE
                            || pushType == PUSH_TYPE_STAFF_DELETE
                            || pushType == PUSH_TYPE_ROLE_SYNC
                    ) {
                        // Staff update, staff delete and role sync pushes go to handleStaffPush,
                        // which removes each push itself.
                        handleStaffPush(pushType, jmessage, mapOrder);
                    } else {
                        if (pushType == PUSH_TYPE_FOOD_ADD
                                || pushType == PUSH_TYPE_FOOD_UPDATE
                                || pushType == PUSH_TYPE_FOOD_CANCEL) {
                            // Food pushes are passed to a FoodSyncWorker, whose callbacks either
                            // remove the push or clear its running mark for a retry.
                            dispatchServiceAction(jmessage.getString("food_id"), pushType, jmessage, mapOrder);
                        } else if (pushType == PUSH_TYPE_TABLE_STATUS) {
                            // Table status: the local table found by server id takes the pushed
                            // status, the order list refreshes if it is on top, and both a
                            // notification and a toast show the message. The push is removed
                            // whether or not the table exists locally.
                            TableModel table = WorkWithDb.getInstance().getTableByTableServerId(jmessage.getString("table_id"));
                            if (table != null) {
                                table.setStatus(jmessage.getString("status") == null ? 0 : Integer.valueOf(jmessage.getString("status")));
                                WorkWithDb.getInstance().update(table);
                                if (ApplicationTask.getActivityClassName().equals(OrderActivity.class.getName())) {
                                    OrderActivity.refresher();
                                }
                                showOrderNotification(jmessage.getString("msg"), 0, "", "");
                                postToastMessage(jmessage.getString("msg"));
                            }
                            removeNotification(jmessage, mapOrder);
                        } else {
                            // Order pushes are kept one per order_id. The first is queued for the
                            // second pass. A later push for the same id is removed from storage
                            // and replaces the earlier one in mapOrder with its order_json
                            // emptied, so the second pass fetches that order from the server
                            // instead of using an embedded copy.
                            String orderId = jmessage.getString("order_id");
                            if (mapOrder.get(orderId) == null) {
                                mapOrder.put(orderId, jmessage);
                                listOrderLocalId.add(orderId);
                            } else {
                                removeNotificationJson(jmessage);
                                jmessage.put("order_json", "");
                                mapOrder.put(orderId, jmessage);
                            }
                        }
                    }
                }

                for (int i = 0; i < listOrderLocalId.size(); i++) {
                    HashMap<String, Boolean> map = new HashMap<String, Boolean>();
                    map = SharedPreferenceManage.getInstance().getHashMap("vn.mobitouch.notification.checkJsonRunning");
                    JSONObject jmessage = mapOrder.get(listOrderLocalId
                            .get(i));
                    long last_time = jmessage.getLong("last_time");
                    // order_local_id keys the running map, while the loop and mapOrder are keyed
                    // by order_id.
                    String orderLocalId = jmessage.getString("order_local_id");
                    long now = new Date().getTime();
                    // Age of the push from its last_time, and age of the order from
                    // order_last_update, both computed by calculateTime in mode 1; their unit is
                    // whatever that mode returns.
                    long timeDiff = GetDataToCommunicate.calculateTime(last_time, now, 1);
                    long us_lactupdate_diff = GetDataToCommunicate.calculateTime(GetDataToCommunicate.convertDate("yyyy-MM-dd HH:mm:ss", jmessage.getString("order_last_update")).getTime(), now, 1);
                    // A push aged 10 or more in that unit is removed from storage but is still
                    // handled below in this pass.
                    if (timeDiff >= 10) {
                        removeNotification(jmessage, mapOrder);
                    }
                    // An order last updated more than 5 units ago has its embedded JSON dropped,
                    // so processOrderPush fetches it from the server instead.
                    if (us_lactupdate_diff > 5) {
                        jmessage.put("order_json", "");
                    }
                    // An order_local_id already marked running means another handling of that
                    // order is under way, so this push is removed instead of handled. Otherwise
                    // the order is marked running and handled, and any exception from
                    // handlePushNotification, such as a missing JSON key, removes the push.
                    if (map.get(orderLocalId) != null
                            && map.get(orderLocalId) == true) {
                        removeNotification(jmessage, mapOrder);
                    } else {
                        map.put(orderLocalId, true);
                        SharedPreferenceManage.getInstance().addHashMap(
                                "vn.mobitouch.notification.checkJsonRunning",
                                map);
                        setNotificationRunning(jmessage, true);
                        try {
                            handlePushNotification(jmessage, mapOrder);
                        } catch (Exception e) {
                            removeNotification(jmessage, mapOrder);
                        }
                    }
                    // The running mark is cleared once the push's last_time is 20 or more old in
                    // calculateTime's mode 2, so an order whose handling never cleared the mark
                    // can be handled again.
                    long timeDiff_thread = GetDataToCommunicate.calculateTime(last_time, now, 2);
                    long threadcomplete = 20;
                    if (timeDiff_thread >= threadcomplete) {
                        setNotificationRunning(jmessage, false);
                    }
                }
            }

            // Once storage holds no pushes after this pass, pendingRefresh asks onFinish to post a
            // refresh. This also follows the dropping of a too-long list.
            if (SharedPreferenceManage.getInstance().getStringNoticication(
                    "vn.mobitouch.notification.listjson").size() == 0) {
                pendingRefresh = true;
            }
        }
    }

    /**
     * Asks refreshHandler to refresh the screen on top for the given local id. An empty id is
     * allowed and still posts the payment event.
     */
    public void sendOrderRefreshBroadcast(String orderLocalId) {
        Message msg = refreshHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("message", "");
        b.putString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", orderLocalId);
        msg.setData(b);
        refreshHandler.sendMessage(msg);
    }

    /**
     * Applies an order carried inside a push. orderType 0 inserts it as a new order; 1 updates the
     * order already stored under localId. Every item in the JSON is then inserted into, or merged
     * with, the order stored under localId. Only the text from the first "{" to the last "}" is
     * parsed, so "x{...}y" parses as "{...}". A missing item array throws, and an empty one saves
     * nothing and sends no refresh or toast. Exceptions, including bad numbers or dates, leave the
     * method for saveOrderFromJsonAsync to catch.
     */
    private void saveOrderFromJson(String jsonString, String localId, int versionCode, int orderType, String msg) throws Exception {
        AccountModel mainAccount = AccountUseCase.getFirstAccount(getDatabaseHelper().getAccountDao());
        jsonString = jsonString.substring(jsonString.indexOf("{"),
                jsonString.lastIndexOf("}") + 1);
        JSONObject jsonobject = new JSONObject(jsonString);
        JSONArray jsonArray = jsonobject.optJSONArray("item");
        if (jsonArray.length() > 0) {
            // optString gives "" for a missing key and "null" for a JSON null, so the comparisons
            // with "null" below are what turn JSON nulls into defaults.
            String shop_id = jsonobject.optString("shop_id");
            String table_name = jsonobject.optString("table_name");
            String total_grand = jsonobject.optString("total_grand");
            String total_tax = jsonobject.optString("total_tax");
            String order_id = jsonobject.optString("order_id");
            String last_update = jsonobject.optString("last_update");
            String order_regdate_local_time = jsonobject.optString("order_regdate_local_time");
            String order_local_id = jsonobject.optString("order_local_id");
            String version_code = jsonobject.optString("version_code");
            String table_id = jsonobject.optString("table_id");
            String shift_id = jsonobject.optString("shift_id");
            String area_id = jsonobject.optString("area_id");
            String area_name = jsonobject.optString("area_name");
            String order_account_name = jsonobject.optString("order_account_name");
            String account_id = jsonobject.optString("account_id");
            String order_type = jsonobject.optString("order_type");
            String note = jsonobject.optString("note");
            String order_status = jsonobject.optString("order_status");
            String customer_id = jsonobject
                    .optString("customer_id");
            String customer_name = jsonobject
                    .optString("customer_name");
            String person_num = jsonobject
                    .optString("person_num");
            String surcharge = jsonobject.optString("surcharge");
            String tax_price = jsonobject.optString("tax_price");
            String tax_percent = jsonobject.optString("tax_percent");
            String surcharge_price = jsonobject.optString("surcharge_price");
            String surcharge_percent = jsonobject.optString("surcharge_percent");
            String discount_price = jsonobject.optString("discount_price");
            String discount_percent = jsonobject.optString("discount_percent");
            String discount_reason = jsonobject.optString("discount_reason");
            String tablegroup_price = jsonobject.optString("tablegroup_price");
            String tablegroup_price_id = jsonobject.optString("tablegroup_price_id");
            String cancel_reason = jsonobject.optString("cancel_reason");
            String paid_amount = jsonobject.optString("paid_amount");
            String cashier_name = jsonobject.optString("cashier_name");
            String cashier_id = jsonobject.optString("cashier_id");
            String order_code = jsonobject.optString("order_code");
            String extra_status = jsonobject.optString("extra_status");
            String shipping_price = jsonobject.optString("shipping_price");
            String multipaymethod = jsonobject.optString("multipaymethod");
            String customer_phone_number = jsonobject.optString(
                    "customer_phone_number");
            String return_date = jsonobject.optString("return_date");
            String table_status = jsonobject.optString("table_status");
            String order_tax = jsonobject.optString("order_tax");
            String customerOrderCount = jsonobject.optString("customer_order_count");
            String timesPrinted = jsonobject.optString("times_printed");
            String surchargeReason = jsonobject.optString("surcharge_reason");
            String shiftLocalId = jsonobject.optString("shift_local_id");
            String asset_id = jsonobject.optString("asset_id");
            String address = jsonobject.optString("address");
            String deliverymanId = jsonobject.optString("deliveryman_id");

            String totalDiscountPriceItems = jsonobject.optString("total_discount_price_items");
            String totalSurchargePriceItems = jsonobject.optString("total_surcharge_price_items");
            String totalTaxPriceItems = jsonobject.optString("total_tax_price_items");

            String ewalletTransactionFlg = jsonobject.optString("ewallet_transaction_flg");
            String ewalletTransactionLocalId = jsonobject.optString("ewallet_transaction_local_id");
            String ewalletResponse = jsonobject.optString("ewallet_response");
            String ewalletType = jsonobject.optString("ewallet_type");
            // A missing or unparsable version_code_change_order becomes 0, the default handed to
            // parseStringToInt.
            int versionCodeChangeOrder = GetDataToCommunicate.parseStringToInt(jsonobject.optString("version_code_change_order"), 0);

            int orderVersion = 1;

            // The order version defaults to 1 for "", "null" or a missing key. Any other
            // non-numeric text throws NumberFormatException.
            if (version_code != null && !version_code.equals("")
                    && !version_code.equals("null")) {
                orderVersion = Integer.parseInt(version_code);
            }
            // success: order-level rule rejected the push; versionRejected: order version was older than local
            boolean success = false;
            boolean versionRejected = false;
            // Builds a new order entirely from the push. setServerFlags(2) below matters because
            // syncOrderToServer returns early for orders with server flags 2, so this copy is not
            // uploaded back.
            if (orderType == 0) {
                OrderModel order = new OrderModel();
                order.setShop_server_id(shop_id);
                order.setAudioUrl("");
                order.setTableName(table_name == null || table_name.equals("null") ? ""
                        : table_name);
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                // order_regdate_local_time must be in yyyy-MM-dd HH:mm:ss form. An empty value or
                // any other format throws ParseException before anything is saved.
                Date order_regdate = format.parse(order_regdate_local_time);
                order.setTimeCreated(order_regdate_local_time == null ? new Date() : order_regdate);
                order.setTimeModified(last_update == null ? new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss").format(new Date()) : last_update);
                order.setOrderServerId(order_id == null || order_id.equals("null") ? ""
                        : order_id);
                // order_status must be numeric; an empty value throws NumberFormatException and
                // nothing is inserted.
                order.setStatus(Integer.parseInt(order_status));
                order.setType(order_type != null && !order_type.equals("null") ? Integer.parseInt(order_type) : 1);
                // The total comes from total_grand and total_tax through
                // ProcessOrderUtils.getOrderTotalFromPush.
                order.setTotal(
                        (float) ProcessOrderUtils.getOrderTotalFromPush(total_grand, total_tax));
                order.setOrderCode(order_code == null ? "" : order_code);
                order.setServerFlags(2);
                order.setNote(note == null || note.equals("null") ? "" : note);
                order.setTablegroup_price_id(tablegroup_price_id == null || (tablegroup_price_id.equals("") || tablegroup_price_id.equals("null")) ? "" : tablegroup_price_id);
                order.setTablegroup_price(tablegroup_price == null || tablegroup_price.equals("") ? "0" : tablegroup_price);
                order.setWorkShiftId(shift_id == null ? "" : shift_id);
                // The order is marked checked only for pushed status "2" or "4".
                order.setIsChecked((order_status.equals("2") || order_status.equals("4")) ? 1 : 0);
                order.setUsername(order_account_name == null
                        || order_account_name.equals("null") ? "" : order_account_name);

                order.setAccount(mainAccount);
                order.setUserid("" + account_id);
                // Empty or "null" table and area ids become 0; for example, table_id "" stores 0
                // while "12" stores 12.
                order.setTableId(table_id == null || table_id.equals("")
                        || table_id.equals("null") ? 0 : Long
                        .parseLong(table_id));
                order.setRoomId(area_id.equals("") || area_id == null
                        || area_id.equals("null") ? 0 : Long.parseLong(area_id));
                order.setRoomName(area_name == null || area_name.equals("null") ? "" : area_name);
                order.setSurcharge(surcharge != null && !surcharge.equals("null") ? Float
                        .parseFloat(surcharge) : 0);
                order.setShipping_price(GetDataToCommunicate.parseStringToDouble(shipping_price));

                order.setCashier_id(cashier_id == null ? "" : cashier_id);
                order.setCashier(cashier_name == null ? ""
                        : cashier_name);
                order.setPersonQuantity(person_num == null
                        || person_num.equals("null") ? 1 : Integer
                        .parseInt(person_num));
                order.setCustomer_id(customer_id == null
                        || customer_id.equals("null") ? "" : customer_id);
                order.setTax_price(tax_price != null
                        && !tax_price.equals("null") ? Float
                        .parseFloat(tax_price) : 0);
                order.setTax_percent(tax_percent != null
                        && !tax_percent.equals("null") ? Float
                        .parseFloat(tax_percent) : 0);
                order.setMemo_1(GetDataToCommunicate.convertObjectToString(order_tax));
                order.setDiscount_price(discount_price != null
                        && !discount_price.equals("null") ? Float
                        .parseFloat(discount_price) : 0);
                order.setDiscount_percent(discount_percent != null
                        && !discount_percent.equals("null") ? Float
                        .parseFloat(discount_percent) : 0);
                order.setDiscount_reason(discount_reason == null ? ""
                        : discount_reason);
                order.setSurcharge_price(surcharge_price != null
                        && !surcharge_price.equals("null") ? Float
                        .parseFloat(surcharge_price) : 0);
                order.setSurcharge_percent(surcharge_percent != null
                        && !surcharge_percent.equals("null") ? Float
                        .parseFloat(surcharge_percent) : 0);
                order.setCustomer_name(customer_name == null
                        || customer_name.equals("null") ? "" : customer_name);
                order.setCancelReason(cancel_reason == null || cancel_reason.equals("null")
                        ? "" : cancel_reason);
                order.setCustomer_phone_number(customer_phone_number == null
                        || customer_phone_number.equals("null") ? ""
                        : customer_phone_number);
                order.setReturn_date(return_date == null
                        || return_date.equals("null") ? "" : return_date);
                order.setTable_status(GetDataToCommunicate.parseStringToIntDefaultZero(table_status));
                order.setMultipaymethod(multipaymethod == null
                        || multipaymethod.equals("null") ? "" : multipaymethod);

                // A missing local id is stored as "0" for a new order; the update path below uses
                // "1" instead.
                if (order_local_id == null || order_local_id.equals("")
                        || order_local_id.equals("null")) {
                    order_local_id = "0";
                }
                order.setLocalId(order_local_id);
                order.setVersionCode(orderVersion);
                order.setPaid_mount(paid_amount != null && !paid_amount.equals("") ? Float.parseFloat(paid_amount) : 0);
                order.setExtra_status(extra_status == null ? "1"
                        : extra_status);
                order.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(customerOrderCount));
                order.setTimesPrinted(GetDataToCommunicate.parseStringToInt(timesPrinted));
                order.setSurchargeReason(surchargeReason);
                order.setTotalDiscountPriceItems(GetDataToCommunicate.parseStringToDouble(totalDiscountPriceItems));
                order.setTotalSurchargePriceItems(GetDataToCommunicate.parseStringToDouble(totalSurchargePriceItems));
                order.setTotalTaxPriceItems(GetDataToCommunicate.parseStringToDouble(totalTaxPriceItems));
                order.setShiftLocalId(shiftLocalId);
                order.setEwalletTransactionFlg(GetDataToCommunicate.parseStringToIntDefaultZero(ewalletTransactionFlg));
                order.setEwalletTransactionLocalId(ewalletTransactionLocalId);
                order.setEwalletResponse(ewalletResponse);
                order.setEwalletType(GetDataToCommunicate.parseStringToIntDefaultZero(ewalletType));
                order.setMethod_payment(GetDataToCommunicate.parseStringToIntDefaultZero(asset_id));
                order.setDeliverymanId(deliverymanId);
                order.setAddress(address);
                // The new order is inserted before the items are read back by localId below.
                WorkWithDb.getInstance().insert(order);

            } else {
                // Updates the order stored under localId, gated twice. checkRule1ForUpdate must
                // accept the pushed status, and checkRule2 the pushed version. A refused status
                // sets success (order rule rejected); a refused version sets versionRejected and
                // leaves the order untouched.
                if (orderType == 1) {
                    OrderModel po = WorkWithDb.getInstance().getOrderByLocalId(
                            localId);

                    int checkRule1 = GetDataToCommunicate.checkRule1ForUpdate(po.getStatus(),
                            Integer.parseInt(order_status));
                    if (checkRule1 == 0) {
                        int checkRule2 = GetDataToCommunicate.checkRule2(po.getVersionCode(),
                                orderVersion);
                        if (checkRule2 == 0) {
                            int table_id_int = GetDataToCommunicate.parseStringToInt(version_code);
                            long newTableId = GetDataToCommunicate.parseStringToLong(table_id);
                            // When checkRuleForChangedTable reports a table change that must not
                            // be applied, the local table, version and change-order version are
                            // kept and success is set. Otherwise those three are taken from the
                            // push. The other fields below are copied in both cases.
                            boolean checkRuleTableChange = GetDataToCommunicate.checkRuleForChangedTable(
                                    po.getTableId(),
                                    newTableId,
                                    po.getVersion_code_change_order(),
                                    versionCodeChangeOrder
                            );
                            if (checkRuleTableChange) {
                                success = true;
                            } else {
                                po.setTableName(table_name == null || table_name.equals("null") ? "" : table_name);
                                po.setTableId(newTableId);
                                // The stored version is the pushed version_code, or 1 when it is
                                // missing; for example, "5" stores 5.
                                int version_code_int = version_code == null || version_code.equals("") || version_code.equals("null") ? 1 : Integer.parseInt(version_code);
                                po.setVersionCode(version_code_int);
                                po.setVersion_code_change_order(versionCodeChangeOrder);
                                success = false;
                            }
                            po.setShop_server_id(shop_id);
                            po.setAudioUrl("");
                            po.setTimeModified(last_update == null
                                    || last_update.equals("null") ? new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss").format(new Date())
                                    : last_update);
                            po.setOrderServerId(order_id == null
                                    || order_id.equals("null") ? "" : order_id);
                            po.setStatus(Integer.parseInt(order_status));
                            po.setType(order_type != null && !order_type.equals("null") ? Integer.parseInt(order_type) : 1);
                            po.setTotal(
                                    (float) ProcessOrderUtils.getOrderTotalFromPush(total_grand, total_tax));
                            po.setOrderCode(order_code == null ? "" : order_code);
                            po.setNote(note == null || note.equals("null") ? "" : note);
                            po.setTablegroup_price_id(tablegroup_price_id == null || tablegroup_price_id.equals("") ? "" : tablegroup_price_id);
                            po.setTablegroup_price(tablegroup_price == null || tablegroup_price.equals("") ? "0" : tablegroup_price);
                            po.setWorkShiftId(shift_id == null || shift_id.equals("null")
                                    ? "" : shift_id);
                            po.setIsChecked((order_status.equals("2") || order_status.equals("4")) ? 1 : 0);
                            po.setUsername(order_account_name == null
                                    || order_account_name.equals("null") ? ""
                                    : order_account_name);
                            po.setAccount(mainAccount);
                            po.setUserid("" + account_id);
                            po.setRoomId(area_id.equals("") || area_id == null
                                    || area_id.equals("null") ? 0 : Long
                                    .parseLong(area_id));
                            po.setRoomName(area_name.equals("") || area_name == null
                                    || area_name.equals("null") ? "" : area_name);
                            po.setSurcharge(surcharge != null
                                    && !surcharge.equals("null") ? Float
                                    .parseFloat(surcharge) : 0);
                            po.setShipping_price(GetDataToCommunicate.parseStringToDouble(shipping_price));
                            po.setCashier_id(cashier_id == null ? "" : cashier_id);
                            po.setCashier(cashier_name == null
                                    ? "" : cashier_name);
                            po.setPersonQuantity(person_num == null
                                    || person_num.equals("null") ? 1 : Integer
                                    .parseInt(person_num));
                            po.setCustomer_id(customer_id == null
                                    || customer_id.equals("null") ? ""
                                    : customer_id);
                            po.setTax_price(tax_price != null
                                    && !tax_price.equals("null") ? Float
                                    .parseFloat(tax_price) : 0);
                            po.setTax_percent(tax_percent != null
                                    && !tax_percent.equals("null") ? Float
                                    .parseFloat(tax_percent) : 0);
                            po.setMemo_1(GetDataToCommunicate.convertObjectToString(order_tax));
                            po.setDiscount_price(discount_price != null
                                    && !discount_price.equals("null") ? Float
                                    .parseFloat(discount_price) : 0);
                            po.setDiscount_percent(discount_percent != null
                                    && !discount_percent.equals("null") ? Float
                                    .parseFloat(discount_percent) : 0);
                            po.setDiscount_reason(discount_reason == null ? ""
                                    : discount_reason);
                            po.setSurcharge_price(surcharge_price != null
                                    && !surcharge_price.equals("null") ? Float
                                    .parseFloat(surcharge_price) : 0);
                            po.setSurcharge_percent(surcharge_percent != null
                                    && !surcharge_percent.equals("null") ? Float
                                    .parseFloat(surcharge_percent) : 0);
                            po.setCustomer_name(customer_name == null
                                    || customer_name.equals("null") ? ""
                                    : customer_name);
                            po.setCustomer_phone_number(customer_phone_number == null
                                    || customer_phone_number.equals("null") ? ""
                                    : customer_phone_number);
                            po.setReturn_date(return_date == null
                                    || return_date.equals("null") ? ""
                                    : return_date);
                            po.setTable_status(GetDataToCommunicate.parseStringToIntDefaultZero(table_status));
                            po.setMultipaymethod(multipaymethod == null
                                    || multipaymethod.equals("null") ? ""
                                    : multipaymethod);

                            // A missing local id becomes "1" here, while the insert path uses "0".
                            po.setLocalId(order_local_id == null || order_local_id.equals("") || order_local_id.equals("null") ? "1"
                                    : order_local_id);
                            po.setPaid_mount(paid_amount != null && !paid_amount.equals("") ? Float.parseFloat(paid_amount) : 0);
                            po.setExtra_status(extra_status == null ? "1"
                                    : extra_status);
                            po.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(customerOrderCount));
                            po.setTimesPrinted(GetDataToCommunicate.parseStringToInt(timesPrinted));
                            po.setSurchargeReason(surchargeReason);
                            po.setTotalDiscountPriceItems(GetDataToCommunicate.parseStringToDouble(totalDiscountPriceItems));
                            po.setTotalSurchargePriceItems(GetDataToCommunicate.parseStringToDouble(totalSurchargePriceItems));
                            po.setTotalTaxPriceItems(GetDataToCommunicate.parseStringToDouble(totalTaxPriceItems));
                            po.setShiftLocalId(shiftLocalId);
                            po.setEwalletTransactionFlg(GetDataToCommunicate.parseStringToIntDefaultZero(ewalletTransactionFlg));
                            po.setEwalletTransactionLocalId(ewalletTransactionLocalId);
                            po.setEwalletResponse(ewalletResponse);
                            po.setEwalletType(GetDataToCommunicate.parseStringToIntDefaultZero(ewalletType));
                            po.setMethod_payment(GetDataToCommunicate.parseStringToIntDefaultZero(asset_id));
                            po.setDeliverymanId(deliverymanId);
                            po.setAddress(address);
                            // The order is saved even when the table change was refused; only the
                            // table, version and change-order version were held back.
                            WorkWithDb.getInstance().update(po);
                            // Pushed status "4", "5" or "7" deletes the order's local items by id
                            // and server id before the item loop below runs.
                            if (order_status.equals("4") || order_status.equals("5") || order_status.equals("7")) {
                                DeleteOrderAdvance.deleteOrderItemByIdAndServerId(this, po.getId(), po);
                            }
                        } else {
                            versionRejected = true;
                            success = false;
                        }
                    } else {
                        success = true;
                    }

                }
            }

            // Items attach to the order stored under the localId argument, read again after the
            // insert or update. For an insert, the pushed order_local_id must equal localId for
            // this lookup to find the new order.
            OrderModel po = WorkWithDb.getInstance().getOrderByLocalId(
                    localId);

            // successItems records that some item was not taken as pushed; it later sends the
            // order through runRule2b.
            boolean successItems = false;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject foods = jsonArray.getJSONObject(i);
                String food_id = foods
                        .optString("food_id");
                String food_name = foods
                        .optString("food_name");
                String food_quantity = foods
                        .optString("food_quantity");
                String food_price = foods
                        .optString("food_price");
                String food_discount_price = foods
                        .optString("food_discount_price");
                String food_discount_reason = foods
                        .optString("food_discount_reason");
                String food_cancel_reason = foods
                        .optString("food_cancel_reason");
                String food_note = foods.optString("food_note");
                String food_extra_json = foods
                        .optString("food_extra_json");
                String food_price_policy_id = foods
                        .optString("food_price_policy_id");
                String promotiondetail_id = foods
                        .optString("promotiondetail_id");
                String order_food_id = foods.optString("order_food_id");
                String order_food_status = foods
                        .optString("order_food_status");
                String paid_date = foods.optString("paid_date");
                String order_item_print_date = foods
                        .optString("order_item_print_date");
                String order_item_local_id = foods
                        .optString("order_item_local_id");
                String order_item_version_code = foods
                        .optString("order_item_version_code");
                String food_type = foods.optString("type");
                String combo = foods.optString("combo");
                String extra_name = foods.optString("extra_name");
                String price_extra = foods.optString("price_extra");
                String food_index = foods.optString("food_index");
                String order_food_extra_status = foods
                        .optString("order_food_extra_status");
                String order_item_account_id = foods
                        .optString("order_item_account_id");
                String order_item_account_name = foods
                        .optString("order_item_account_name");
                String order_item_local_date = foods
                        .optString("order_item_regdate_local_date");
                // order_item_regdate_local_date is preferred; order_item_local_date is read when
                // it is empty.
                if (TextUtils.isEmpty(order_item_local_date)) {
                    order_item_local_date = foods
                            .optString("order_item_local_date");
                }
                String order_item_update_local_date = foods
                        .optString("order_item_update_local_date");
                if (TextUtils.isEmpty(order_item_update_local_date)) {
                    order_item_update_local_date = foods
                            .optString("order_item_update_local_date");
                }
                String original_reflocalitem = foods
                        .optString("original_reflocalitem");
                String tableGroupPriceObject = foods.optString("itemextra_memo1");
                String memo_2 = foods.optString("itemextra_memo2");
                String parentId = foods.optString("order_item_parent_id");

                String orderItemMenuId = foods.optString("order_item_menu_id");
                String orderItemMenuName = foods.optString("order_item_menu_name");

                String inventory_created_flg = foods.optString("inventory_created_flg");
                String orderItemOrderLocalId = foods.optString("order_item_order_local_id");

                String discountPricePercent = foods.optString("discount_price_percent");
                String discountPriceVal = foods.optString("discount_price_val");
                String foodSurchargePercent = foods.optString("food_surcharge_percent");
                String foodSurchargePrice = foods.optString("food_surcharge_price");
                String foodSurchargeReason = foods.optString("food_surcharge_reason");
                String foodTaxPercent = foods.optString("food_tax_percent");
                String foodTaxPrice = foods.optString("food_tax_price");
                String orderItemTotalPriceBeforeTax = foods.optString("order_item_total_price_before_tax");
                String orderItemTotalPrice = foods.optString("order_item_total_price");

                OrderItemModel item = WorkWithDb.getInstance()
                        .getItemByItemLocalId(order_item_local_id);
                // Existing items, matched by order_item_local_id, change only when the order-level
                // rules accepted the push (success false). If checkRuleForStatusFood holds for the
                // local and pushed status, the item keeps its data and gets the pushed item
                // version plus one; for example, pushed "3" is stored as 4. Otherwise the pushed
                // data is taken when checkRule2 accepts the item version.
                if (item != null) {
                    int orderItemVersion = 1;

                    if (order_item_version_code != null
                            && !order_item_version_code.equals("")) {
                        orderItemVersion = Integer
                                .parseInt(order_item_version_code);
                    }

                    if (success == false) {
                        if (GetDataToCommunicate.checkRuleForStatusFood(
                                item.getStatus(), GetDataToCommunicate.parseStringToInt(order_food_status),
                                orderVersion)) {
                            orderItemVersion++;
                            item.setVersionCode(orderItemVersion);
                            WorkWithDb.getInstance().update(item);
                            successItems = true;
                        } else {
                            if (GetDataToCommunicate.checkRule2(item.getVersionCode(),
                                    orderItemVersion) == 0) {
                                item.setNote(food_note == null ? "" : food_note);
                                item.setExtra(food_extra_json == null ? "" : food_extra_json);
                                item.setPrice_policy_id(GetDataToCommunicate.parseStringToIntDefaultZero(food_price_policy_id));
                                item.setPromotiondetail_id(GetDataToCommunicate.parseStringToLong(promotiondetail_id));
                                item.setVersionCode(orderItemVersion);
                                item.setLocalId(order_item_local_id == null
                                        || order_item_local_id.equals("") ? "0"
                                        : order_item_local_id);
                                item.setTimePrint(order_item_print_date == null
                                        || order_item_print_date.equals("") ? "" : order_item_print_date);
                                item.setIndex(food_index != null
                                        && !food_index.equals("")
                                        && !food_index.equals("null") ? Integer
                                        .parseInt(food_index) : 0);
                                item.setType(food_type != null
                                        && !food_type.equals("")
                                        && !food_type.equals("null") ? Integer
                                        .parseInt(food_type) : 0);
                                item.setExtra_name(extra_name == null
                                        || extra_name.equals("")
                                        || extra_name.equals("null") ? ""
                                        : extra_name);
                                item.setPrice_extra(price_extra == null
                                        || price_extra.equals("") ? ""
                                        : price_extra);
                                item.setCombo(combo == null || combo.equals("null") ? "" : combo);
                                item.setTimeCreated(order_item_local_date == null ? new Date()
                                        : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order_item_local_date));
                                item.setTimeModified(TextUtils.isEmpty(order_item_update_local_date) ? Constants.DEFAULT_VALUE_ITEM_TIME_MODIFIER : GetDataToCommunicate.convertDateByFormat(order_item_update_local_date, "yyyy-MM-dd HH:mm:ss"));
                                item.setDiscount(food_discount_price == null
                                        || food_discount_price.equals("") || food_discount_price.equals("null") ? 0
                                        : Float.parseFloat(food_discount_price));
                                item.setDiscountReason(food_discount_reason == null
                                        && food_discount_reason.equals("null") ? ""
                                        : food_discount_reason);
                                item.setCancelReason(food_cancel_reason == null
                                        && food_cancel_reason.equals("null") ? ""
                                        : food_cancel_reason);
                                item.setProductName(food_name);
                                item.setProductServerId(food_id);
                                item.setOrderItemServerId(order_food_id == null
                                        || order_food_id.equals("null") ? ""
                                        : order_food_id);
                                item.setPaidDate(paid_date == null
                                        || paid_date.equals("null") ? ""
                                        : paid_date);
                                item.setStatus(order_food_status != null
                                        && !order_food_status.equals("null") ? Integer
                                        .parseInt(order_food_status) : 1);
                                // The item is linked to the order read back by localId and copies
                                // that order's server id.
                                item.setOrder(po);
                                item.setOrderServerId(po.getOrderServerId());
                                // food_id and food_quantity must be numeric; anything else throws
                                // and ends the whole save.
                                item.setProductId(Long.parseLong(food_id));
                                item.setQuantity(Float.parseFloat(food_quantity));
                                item.setFood_extra_status(order_food_extra_status == null ? "1"
                                        : order_food_extra_status);
                                item.setOriginal_reflocalitem(original_reflocalitem);
                                item.setTableGroupPriceObject(tableGroupPriceObject);
                                item.setItemextra_memo2(memo_2);
                                item.setAccountId(GetDataToCommunicate.convertObjectToString(order_item_account_id));
                                item.setAccountName(GetDataToCommunicate.convertObjectToString(order_item_account_name));
                                item.setParentId(GetDataToCommunicate.convertObjectToString(parentId));

                                item.setOrderItemMenuId(GetDataToCommunicate.convertObjectToString(orderItemMenuId));
                                item.setInventoryCreatedFlg(GetDataToCommunicate.convertObjectToString(inventory_created_flg));
                                item.setOrderItemMenuName(GetDataToCommunicate.convertObjectToString(orderItemMenuName));
                                item.setOrderLocalId(GetDataToCommunicate.convertObjectToString(orderItemOrderLocalId));

                                item.setDiscountPercent(GetDataToCommunicate.parseStringToDouble(discountPricePercent));
                                item.setDiscountPrice(GetDataToCommunicate.parseStringToDouble(discountPriceVal));
                                item.setSurchargePercent(GetDataToCommunicate.parseStringToDouble(foodSurchargePercent));
                                item.setSurchargePrice(GetDataToCommunicate.parseStringToDouble(foodSurchargePrice));
                                item.setFoodSurchargeReason(GetDataToCommunicate.convertObjectToString(foodSurchargeReason));
                                item.setFoodTaxPercent(GetDataToCommunicate.parseStringToDouble(foodTaxPercent));
                                item.setFoodTaxPrice(GetDataToCommunicate.parseStringToDouble(foodTaxPrice));
                                item.setOrderItemTotalPriceBeforeTax(GetDataToCommunicate.parseStringToDouble(orderItemTotalPriceBeforeTax));
                                item.setOrderItemTotalPrice(GetDataToCommunicate.parseStringToDouble(orderItemTotalPrice));

                                // Order food status "10" stores price 0 whatever food_price says.
                                if (order_food_status.equals("10")) {
                                    item.setPrice(0);
                                } else {
                                    item.setPrice(food_price == null
                                            || food_price.equals("") || food_price.equals("null") ? 0
                                            : Float.parseFloat(food_price));
                                }
                                WorkWithDb.getInstance().update(item);
                            } else {
                                // checkRule2 refused the item version, so the pushed data is not
                                // applied and successItems is set.
                                successItems = true;
                            }
                        }

                    }
                } else {
                    {
                        // An item not stored locally is inserted from the push, with version 1
                        // when order_item_version_code is missing. This happens whether or not the
                        // order-level rules accepted the push.
                        item = new OrderItemModel();
                        item.setNote(food_note == null ? "" : food_note);
                        item.setExtra(food_extra_json == null ? "" : food_extra_json);
                        item.setPrice_policy_id(GetDataToCommunicate.parseStringToIntDefaultZero(food_price_policy_id));
                        item.setPromotiondetail_id(GetDataToCommunicate.parseStringToLong(promotiondetail_id));
                        item.setVersionCode(order_item_version_code != null && !order_item_version_code.equals("") && !order_item_version_code
                                .equals("null") ? Integer.parseInt(order_item_version_code) : 1);
                        item.setLocalId(order_item_local_id == null
                                || order_item_local_id.equals("")
                                || order_item_local_id.equals("null") ? "0"
                                : order_item_local_id);
                        item.setTimePrint(order_item_print_date == null
                                || order_item_print_date.equals("null") ? ""
                                : order_item_print_date);
                        item.setIndex(food_index != null
                                && !food_index.equals("")
                                && !food_index.equals("null") ? Integer
                                .parseInt(food_index) : 0);
                        item.setType(food_type != null
                                && !food_type.equals("")
                                && !food_type.equals("null") ? Integer
                                .parseInt(food_type) : 0);
                        item.setExtra_name(extra_name == null
                                || extra_name.equals("")
                                || extra_name.equals("null") ? ""
                                : extra_name);
                        item.setPrice_extra(price_extra == null
                                || price_extra.equals("") ? ""
                                : price_extra);
                        item.setCombo(combo == null || combo.equals("null") ? "" : combo);
                        item.setTimeCreated(order_item_local_date == null ? new Date()
                                : new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss").parse(order_item_local_date));
                        item.setTimeModified(TextUtils.isEmpty(order_item_update_local_date) ? Constants.DEFAULT_VALUE_ITEM_TIME_MODIFIER : GetDataToCommunicate.convertDateByFormat(order_item_update_local_date, "yyyy-MM-dd HH:mm:ss"));
                        item.setDiscount(food_discount_price == null
                                || food_discount_price.equals("") || food_discount_price.equals("null") ? 0
                                : Float.parseFloat(food_discount_price));
                        item.setDiscountReason(food_discount_reason == null
                                && food_discount_reason.equals("null") ? ""
                                : food_discount_reason);
                        item.setCancelReason(food_cancel_reason == null
                                && food_cancel_reason.equals("null") ? ""
                                : food_cancel_reason);
                        item.setProductName(food_name);
                        item.setProductServerId(food_id);
                        item.setOrderItemServerId(order_food_id == null
                                || order_food_id.equals("null") ? ""
                                : order_food_id);
                        item.setPaidDate(paid_date == null
                                || paid_date.equals("null") ? ""
                                : paid_date);
                        item.setStatus(order_food_status != null
                                && !order_food_status.equals("null") ? Integer
                                .parseInt(order_food_status) : 1);
                        item.setOrder(po);
                        item.setOrderServerId(po.getOrderServerId());
                        item.setProductId(Long.parseLong(food_id));
                        item.setQuantity(Float.parseFloat(food_quantity));
                        item.setFood_extra_status(order_food_extra_status == null ? "1"
                                : order_food_extra_status);
                        item.setOriginal_reflocalitem(original_reflocalitem);
                        item.setTableGroupPriceObject(tableGroupPriceObject);
                        item.setItemextra_memo2(memo_2);
                        item.setAccountId(order_item_account_id);
                        item.setAccountName(order_item_account_name);
                        item.setParentId(GetDataToCommunicate.convertObjectToString(parentId));

                        item.setOrderItemMenuId(GetDataToCommunicate.convertObjectToString(orderItemMenuId));
                        item.setInventoryCreatedFlg(GetDataToCommunicate.convertObjectToString(inventory_created_flg));
                        item.setOrderItemMenuName(GetDataToCommunicate.convertObjectToString(orderItemMenuName));
                        item.setOrderLocalId(GetDataToCommunicate.convertObjectToString(orderItemOrderLocalId));

                        item.setDiscountPercent(GetDataToCommunicate.parseStringToDouble(discountPricePercent));
                        item.setDiscountPrice(GetDataToCommunicate.parseStringToDouble(discountPriceVal));
                        item.setSurchargePercent(GetDataToCommunicate.parseStringToDouble(foodSurchargePercent));
                        item.setSurchargePrice(GetDataToCommunicate.parseStringToDouble(foodSurchargePrice));
                        item.setFoodSurchargeReason(GetDataToCommunicate.convertObjectToString(foodSurchargeReason));
                        item.setFoodTaxPercent(GetDataToCommunicate.parseStringToDouble(foodTaxPercent));
                        item.setFoodTaxPrice(GetDataToCommunicate.parseStringToDouble(foodTaxPrice));
                        item.setOrderItemTotalPriceBeforeTax(GetDataToCommunicate.parseStringToDouble(orderItemTotalPriceBeforeTax));
                        item.setOrderItemTotalPrice(GetDataToCommunicate.parseStringToDouble(orderItemTotalPrice));

                        if (order_food_status.equals("10")) {
                            item.setPrice(0);
                        } else {
                            item.setPrice(food_price == null
                                    || food_price.equals("") || food_price.equals("null") ? 0
                                    : Float.parseFloat(food_price));
                        }
                        WorkWithDb.getInstance().insert(item);
                    }
                }
            }

            // stopSendOrderToServer runs for the order unless its pushed version was refused.
            if (!versionRejected) {
                GetDataToCommunicate.stopSendOrderToServer(po);
            }
            // Final follow-up. When the order-level rules accepted, any item still without a
            // server id forces successItems, and successItems runs runRule2b with the pushed
            // version; with no such item, a refused version runs runRule2a. When the order rule
            // refused (success true), runRule1 runs with the pushed version twice.
            if (!success) {
                List<OrderItemModel> listItem = WorkWithDb.getInstance().getAllOrderItem(po);
                for (OrderItemModel item : listItem) {
                    if (item.getOrderItemServerId() == null || item.getOrderItemServerId().equals("")) {
                        successItems = true;
                    }
                }
                if (successItems) {
                    GetDataToCommunicate.runRule2b(getApplicationContext(), po, orderVersion);
                } else if (versionRejected) {
                    GetDataToCommunicate.runRule2a(getApplicationContext(), po);
                }
            } else {
                GetDataToCommunicate.runRule1(getApplicationContext(), po, orderVersion, orderVersion);
            }
            // The screen refresh and the toast with the push text follow every push that had a
            // non-empty item list.
            sendOrderRefreshBroadcast(localId);
            postToastMessage("" + msg);
        }
    }

    /**
     * Applies a pushed status to one order and a set of items. The order is looked up by localId
     * on every pass of the first loop, so it is updated when OrderList holds any entry and left
     * alone when OrderList is empty. The update happens only if the local version is below
     * version_code; isChecked becomes 1 for status 2, 0 for status 1, and is unchanged otherwise.
     * Every item found by local id takes the status with no version check. A non-numeric status
     * throws NumberFormatException.
     */
    public void updateOrderStatusFromPush(List<String> OrderList, List<String> itemList, String status, String localId, int version_code) {
        for (String orderId : OrderList) {
            OrderModel order = WorkWithDb.getInstance().getOrderByLocalId(localId);
            if (order != null && order.getLocalId().equals(localId)) {
                if (order.getVersionCode() < version_code) {
                    order.setStatus(Integer.parseInt(status));
                    if (Integer.parseInt(status) == 2) {
                        order.setIsChecked(1);
                    } else if (Integer.parseInt(status) == 1) {
                        order.setIsChecked(0);
                    }
                    WorkWithDb.getInstance().update(order);
                }
            }
        }

        for (String itemId : itemList) {
            OrderItemModel item = WorkWithDb.getInstance().getItemByItemLocalId(itemId);
            if (item != null) {
                item.setStatus(Integer.parseInt(status));
                WorkWithDb.getInstance().update(item);
            }
        }
        sendOrderRefreshBroadcast(localId);
    }

    /**
     * Runs saveOrderFromJson through ExecuteSyncOrderTask.executeOrderAcceptNull for the order
     * stored under localId, which may not exist yet for an insert. Exceptions from the save are
     * printed and swallowed, so a malformed push stops the save where it failed, with no refresh
     * or toast.
     */
    public void saveOrderFromJsonAsync(final String jsonString, final String localId, final int versionCode,
                                       final int orderType, final String msg) {
        AppLog.error("itemstatus type", orderType != 0 ? "update"
                : "insert");
        OrderModel po = WorkWithDb.getInstance().getOrderByLocalId(
                localId);
        ExecuteSyncOrderTask.executeOrderAcceptNull(po, new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel order) {
                try {
                    saveOrderFromJson(jsonString, localId, versionCode, orderType, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void executeDone(boolean isSuccess) {

            }
        });

    }

    /**
     * Shows the new-order system notification, unless order_status is "4" and
     * Key_Turn_Off_Notification_Order is set. All these notifications share id 1, so each replaces
     * the previous one. Tapping one opens DashboardActivity.
     */
    public void showOrderNotification(String message, int type, String order_type,
                                      String order_status) {
        if ("4".equals(order_status) && SharedPreferenceManage.getInstance().getBoolean("Key_Turn_Off_Notification_Order", false)) {
            return;
        }
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(NOTIFICATION_SERVICE);
        // API 26 and above require a channel. Recreating the same channel on each call is accepted
        // by the platform and keeps a single channel with that id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel androidChannel = new NotificationChannel("CHANEL_ID_NOTIFY_ANDROID_O",
                    "CHANEL_ID_NOTIFY_ANDROID_O", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(androidChannel);
        }
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        /* Creates the intent needed to show the notification */
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

        // BigTextStyle lets a long message show in full when the notification is expanded.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "CHANEL_ID_NOTIFY_ANDROID_O")
                .setSmallIcon(R.drawable.ic_posapp)
                .setContentTitle(getResources().getString(R.string.print_new_notification))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLights(Color.parseColor("#E91E63"), 1000, 2000)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setAutoCancel(true);
        mBuilder.setContentIntent(pendingIntent);

        mNotificationManager.notify(1, mBuilder.build());

        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken. The lock is released
        // at once, so the screen then times out as usual.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        wakeLock.acquire();
        wakeLock.release();
    }

    /**
     * Posts a high-priority notification that opens destinationIntent. NEW_TASK with CLEAR_TASK
     * clears any existing task of the app before that screen starts. It uses id 100, distinct from
     * showOrderNotification's 1, so both can be shown at once, while a new promotion replaces the
     * previous one.
     */
    private void showPromotionNotification(String title, String message, Intent destinationIntent) {
        NotificationChannel channel = null;
        final String CHANNEL_ID = "CHANNEL_ID";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(CHANNEL_ID, "Name", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Mô tả thông báo");
            getSystemService(NotificationManager.class).createNotificationChannel(channel);

        }

        destinationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, destinationIntent, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_posapp_new)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_promotion_item))
                .setShowWhen(true)
                .setContentTitle(title == null ? "" : title)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentText(message == null ? "" : message)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(100, mBuilder.build());
    }


    /**
     * Fetches an order named in a push from the server and stores it with its items. The request
     * runs synchronously, so this must be called off the main thread, as the notification worker
     * does. The lookup uses the local id when the push has no server id, and the server id
     * otherwise. A failed or empty HTTP reply, or an IOException, only clears the order's running
     * mark, so the stored push is tried again next round; any other reply removes the push.
     */
    public void createOrderFromServer(String svId, String roomId, final JSONObject jmessage, String msg, Map<String, JSONObject> orderObjects) {
        // With autosync forbidden, the push is dropped rather than kept for later.
        if (!ProcessEmergencyAutosync.isAllowAutosyncRun()) {
            AppLog.debug("LogAutosync", " createNewOrder api not run");
            removeNotification(jmessage, orderObjects);
            return;
        }
        SharedPreferences user = getApplicationContext().getSharedPreferences(
                "vn.mobitouch.login", MODE_PRIVATE);
        // The token is read directly from the login preferences; a missing token is passed on as
        // null.
        String token = user.getString("vn.mobitouch.login.token", null);
        String order_local_id = "";
        try {
            order_local_id = jmessage.getString("order_local_id");
        } catch (JSONException ex) {
        }
        GetOrder getOrder = new GetOrder();
        // Exactly one of server id and local id is sent, the other as "0".
        if (TextUtils.isEmpty(svId) && !TextUtils.isEmpty(order_local_id)) {
            getOrder.run(token, "0", order_local_id);
        } else {
            getOrder.run(token, svId, "0");
        }

        try {
            retrofit2.Response<GetStatusModel> resultOrder = getOrder.getCallback().execute();
            GetStatusModel orderResponse = resultOrder.body();
            if (!resultOrder.isSuccessful() || orderResponse == null) {
                setNotificationRunning(jmessage, false);
                return;
            }
            if ((orderResponse != null
                    && orderResponse.getStatus().equals("success") && orderResponse.getData() != null)) {
                List<AccountModel> listMainAccount = null;
                try {
                    listMainAccount = GetDataToCommunicate.returnAccountInfo(getDatabaseHelper().getAccountDao());
                    // An order with no items is not stored, though the refresh and toast still
                    // follow.
                    if (orderResponse.getData().getItem().size() > 0) {
                        OrderModel order = new OrderModel();
                        TransferOrder.updateNewOrderFromGetMainOrder(order,
                                orderResponse.getData(), svId, roomId,
                                (listMainAccount == null || listMainAccount.size() <= 0) ? null : listMainAccount.get(0));
                        WorkWithDb.getInstance().insert(order);
                        // The order is reread by server id, or by local id when it was fetched by
                        // local id, to get its database id before its items are inserted.
                        OrderModel orderTemp = TextUtils.isEmpty(svId) && !TextUtils.isEmpty(order_local_id)
                                ? WorkWithDb.getInstance().getOrderByLocalId(order_local_id)
                                : WorkWithDb.getInstance().getOrderBySvId(svId);
                        for (int i = 0; i < orderResponse.getData().getItem().size(); i++) {
                            GetFoodItem foodItem = orderResponse.getData().getItem().get(i);
                            OrderItemModel item = new OrderItemModel();
                            TransferOrderItem.updateOrderItemFromGetFoodItemServer(item, foodItem,
                                    orderTemp, orderResponse.getData().getOrderId());
                            WorkWithDb.getInstance().insert(item);
                        }
                        // stopSendOrderToServer receives the inserted model, while the totals are
                        // set through the database id of the copy read back.
                        GetDataToCommunicate.stopSendOrderToServer(order);
                        ProcessOrderUtils.setOrderTotalNormal(orderTemp.getId(), order_local_id);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // roomId here receives the push's order_status from processOrderPush. The toast is
                // therefore suppressed only for status "4" with Key_Turn_Off_Notification_Order
                // set, matching showOrderNotification.
                sendOrderRefreshBroadcast(order_local_id);
                if (!"4".equals(roomId) || !SharedPreferenceManage.getInstance().getBoolean("Key_Turn_Off_Notification_Order", false)) {
                    postToastMessage("" + msg);
                }
            }
            removeNotification(jmessage, orderObjects);
        } catch (IOException e1) {
            e1.printStackTrace();
            setNotificationRunning(jmessage, false);

        }
    }

    /**
     * Opens the ORMLite helper on the first call and caches it in databaseHelper for later calls.
     */
    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Refetches an order named in a push by its server id and merges it into the order stored
     * under local_id, inside ExecuteSyncOrderTask.executeOrder. Unlike createOrderFromServer, this
     * removes the push before the request, so a failed request is not retried from storage. A
     * reply with no items changes nothing.
     */
    public void updateOrderFromServer(String svId, String roomId,
                                      String local_id, final JSONObject jmessage, String msg, Map<String, JSONObject> orderObjects) {
        if (!ProcessEmergencyAutosync.isAllowAutosyncRun()) {
            AppLog.debug("LogAutosync", " updateOrder api not run");
            removeNotification(jmessage, orderObjects);
            return;
        }
        SharedPreferences user = getSharedPreferences(
                "vn.mobitouch.login", MODE_PRIVATE);
        String token = user.getString("vn.mobitouch.login.token", null);
        removeNotification(jmessage, orderObjects);
        GetOrder getOrder = new GetOrder();
        // Only the server id is used for this lookup, with "0" for the local id.
        getOrder.run(token, svId, "0");
        retrofit2.Response<GetStatusModel> orderResponse;
        try {
            orderResponse = getOrder.getCallback()
                    .execute();
            final GetStatusModel orderResponseData = orderResponse.body();
            if (!orderResponse.isSuccessful() || orderResponseData == null) {
                return;
            }

            if ((orderResponseData.getData() != null
                    && orderResponseData.getStatus().equals(
                    "success") && orderResponseData
                    .getData().getItem().size() > 0)) {
                final OrderModel order = WorkWithDb.getInstance()
                        .getOrderByLocalId(local_id);
                // The merge runs inside ExecuteSyncOrderTask.executeOrder for the local order
                // found by local_id.
                ExecuteSyncOrderTask.executeOrder(order, new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel order) {
                        try {
                            AccountModel mainAccount = null;
                            if (getDatabaseHelper().getAccountDao() != null) {
                                mainAccount = AccountUseCase.getFirstAccount(getDatabaseHelper().getAccountDao());
                            }
                            int version_code = 1;
                            if (orderResponseData.getData().getVersion_code() != null
                                    && !orderResponseData.getData().getVersion_code().equals("")) {
                                version_code = Integer.parseInt(orderResponseData.getData().getVersion_code());
                            }
                            // A missing or invalid change-order version becomes 0.
                            int versionCodeChangeOrder = GetDataToCommunicate.parseStringToInt(orderResponseData.getData().getVersionCodeChangeOrder(), 0);
                            // checkRule1ForUpdate must accept the server status; otherwise
                            // runRule1 runs with the server version and nothing is merged. A
                            // non-numeric status throws NumberFormatException, which the catch
                            // below prints.
                            int checkRule1 = GetDataToCommunicate.checkRule1ForUpdate(order.getStatus(), Integer.parseInt(orderResponseData
                                    .getData().getOrderStatus()));
                            if (checkRule1 == 0) {
                                boolean success2 = false;
                                int checkRule2 = 1;
                                int checkRule2b = 0;
                                // Order fields, table and version are taken from the server only
                                // when checkRule2 accepts the version. A refused table change
                                // keeps the local table, version and change-order version and sets
                                // success2, while TransferOrder still copies the remaining fields.
                                checkRule2 = GetDataToCommunicate.checkRule2(order.getVersionCode(), version_code);
                                if (checkRule2 == 0) {
                                    int orderStatus = Integer.parseInt(orderResponseData.getData().getOrderStatus());
                                    long newTableId = GetDataToCommunicate.parseStringToLong(orderResponseData.getData().getTableId());
                                    boolean checkRuleTableChange = GetDataToCommunicate.checkRuleForChangedTable(
                                            order.getTableId(),
                                            newTableId,
                                            order.getVersion_code_change_order(),
                                            versionCodeChangeOrder
                                    );
                                    if (checkRuleTableChange) {
                                        success2 = true;
                                    } else {
                                        order.setTableName(orderResponseData.getData().getTableName() == null ? "" : orderResponseData.getData().getTableName());
                                        order.setTableId(newTableId);
                                        order.setVersionCode(version_code);
                                        order.setVersion_code_change_order(versionCodeChangeOrder);
                                        success2 = false;
                                    }
                                    TransferOrder.updateAlreadyOrderFromGetMainOrder(order, orderResponseData.getData(),
                                            svId, roomId, mainAccount);
                                    // Server status 4, 5 or 7 deletes the order's local items
                                    // before the item merge.
                                    if (orderStatus == 4 || orderStatus == 5 || orderStatus == 7) {
                                        DeleteOrderAdvance.deleteOrderItemByIdAndServerId(AutoSyncService.this, order.getId(), order);
                                    }
                                }

                                boolean isOrderOfGrab = order.isOrderOfGrab();
                                // When this flag is set, all local items are deleted and every
                                // server item is inserted as new; otherwise items are merged one
                                // by one by local id.
                                if (isOrderOfGrab) {
                                    WorkWithDb.getInstance().deleteAllOrderItem(order);
                                }

                                for (int i = 0; i < orderResponseData
                                        .getData().getItem().size(); i++) {
                                    final GetFoodItem foodItem = orderResponseData
                                            .getData().getItem().get(i);
                                    if (!isOrderOfGrab) {
                                        final OrderItemModel get = WorkWithDb.getInstance().getItemByItemLocalId(foodItem.getOrder_item_local_id());
                                        if (get != null) {
                                            int item_code_ver = 1;
                                            if (foodItem.getOrder_item_version_code() != null
                                                    && !foodItem
                                                    .getOrder_item_version_code()
                                                    .equals("")) {
                                                item_code_ver = Integer
                                                        .parseInt(foodItem
                                                                .getOrder_item_version_code());
                                            }
                                            // If checkRuleForStatusFood holds for the local and
                                            // server item status, the item keeps its data, gets
                                            // the server item version plus one ("5" becomes 6),
                                            // and checkRule2b is set. Otherwise the server data is
                                            // applied when checkRule2 accepts the item version,
                                            // and a refusal also sets checkRule2b. A missing
                                            // server item status counts as 1.
                                            if (GetDataToCommunicate.checkRuleForStatusFood(
                                                    get.getStatus(), foodItem.getOrderFoodStatus() == null ? 1 : Integer.parseInt(foodItem
                                                            .getOrderFoodStatus()), version_code
                                            )) {
                                                get.setVersionCode(item_code_ver + 1);
                                                WorkWithDb.getInstance().update(get);
                                                checkRule2b = 1;
                                            } else if (GetDataToCommunicate.checkRule2(get.getVersionCode(), item_code_ver) == 0) {
                                                TransferOrderItem.updateOrderItemFromGetFoodItemServer(get, foodItem,
                                                        order, orderResponseData.getData()
                                                                .getOrderId());
                                                WorkWithDb.getInstance().update(get);
                                            } else {
                                                checkRule2b = 1;
                                            }
                                        } else {
                                            OrderItemModel item = new OrderItemModel();
                                            TransferOrderItem.updateOrderItemFromGetFoodItemServer(item, foodItem, order,
                                                    orderResponseData.getData().getOrderId());
                                            WorkWithDb.getInstance().insert(item);
                                        }
                                    } else {
                                        OrderItemModel item = new OrderItemModel();
                                        TransferOrderItem.updateOrderItemFromGetFoodItemServer(item, foodItem, order,
                                                orderResponseData.getData().getOrderId());
                                        WorkWithDb.getInstance().insert(item);
                                    }
                                }
                                // The order is saved, and its total is recomputed from the stored
                                // items by ProcessOrderUtils.setOrderTotalNormal.
                                WorkWithDb.getInstance().update(order);
                                ProcessOrderUtils.setOrderTotalNormal(order.getId(), local_id);
                                List<OrderItemModel> listItem = WorkWithDb.getInstance().getAllOrderItem(order);
                                // Any stored item still lacking a server id also sets checkRule2b.
                                for (OrderItemModel item : listItem) {
                                    if (item.getOrderItemServerId() == null || item.getOrderItemServerId().equals("")) {
                                        checkRule2b = 1;
                                    }
                                }
                                // Only one follow-up runs, in this priority: a refused table
                                // change runs runRule1; otherwise refused or unsynced items run
                                // runRule2b; otherwise a refused order version runs runRule2a.
                                if (success2) {
                                    GetDataToCommunicate.runRule1(
                                            AutoSyncService.this, order, version_code, version_code
                                    );
                                } else if (checkRule2b != 0) {
                                    AppLog.error("itemstatus", "setServerFlags = 1");
                                    GetDataToCommunicate.runRule2b(
                                            AutoSyncService.this, order, version_code
                                    );
                                } else if (checkRule2 != 0) {
                                    GetDataToCommunicate.runRule2a(
                                            AutoSyncService.this, order
                                    );
                                }
                            } else {
                                AppLog.error("testupdateOrderOld", "hello");
                                GetDataToCommunicate.runRule1(
                                        AutoSyncService.this, order, version_code,
                                        version_code
                                );
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // execute returns false after the merge; the refresh and toast happen in
                        // executeDone.
                        return false;
                    }

                    @Override
                    public void executeDone(boolean isSuccess) {
                        sendOrderRefreshBroadcast(local_id);
                        // As in createOrderFromServer, roomId holds the push's order_status, so
                        // only status "4" with Key_Turn_Off_Notification_Order set hides the
                        // toast.
                        if (!"4".equals(roomId) || !SharedPreferenceManage.getInstance().getBoolean("Key_Turn_Off_Notification_Order", false)) {
                            postToastMessage("" + msg);
                        }
                    }
                });
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Sends one order's form map to the server and routes the reply to handleSyncOrderResult; it
     * runs on syncExecutor, so the blocking execute call is allowed. A local id whose upload
     * started less than 60 seconds ago is skipped, and orders with server flags 2 are not sent.
     * HTTP errors, RetrofitError and IOException are reported to ProcessEmergencyAutosync and lead
     * to a resend through retrySyncOrder. Every exit except the 60-second skip and token_invalid
     * clears the resend entry.
     */
    private void syncOrderToServer(Map<String, String> orderMap, long id, String localId) {
        synchronized (String.valueOf(localId)) {

            // Every upload reports app_version 13.
            orderMap.put("app_version", "" + 13);
            synchronized (pendingSyncTimes) {
                if (pendingSyncTimes.containsKey(localId)) {
                    long startTime = pendingSyncTimes.get(localId);
                    // Example: an upload of local id A recorded at t blocks another until t +
                    // 60000 ms. At t + 61 s the old entry is dropped and the new start time
                    // recorded. Math.abs also blocks when the clock has moved back by less than a
                    // minute.
                    if (Math.abs(Calendar.getInstance().getTimeInMillis() - startTime) <= 60 * 1000L) {
                        return;
                    } else {
                        pendingSyncTimes.remove(localId);
                    }
                }
                pendingSyncTimes.put(localId, Calendar.getInstance().getTimeInMillis());
            }
            try {
                OrderModel orderCheckService = WorkWithDb.getInstance().getOrderByIdOrLocalId(id, localId);
                // Orders with server flags 2, as set for orders saved from a push, are not sent
                // back. Their resend entry is dropped so later uploads are not blocked.
                if (orderCheckService != null && orderCheckService.getServerFlags() == 2) {
                    synchronized (pendingSyncTimes) { pendingSyncTimes.remove(localId); }
                    return;
                }

                SyncOrder resultSyncorder = new SyncOrder();
                resultSyncorder.syncV2(orderMap);
                // Blocking call, made on the syncExecutor thread.
                retrofit2.Response<ResultSyncOrder> response = resultSyncorder.getCall().execute();
                final ResultSyncOrder result = response.body();
                AppLog.debug("AutoSync", "LogAutosync -- " + "id sync: " + localId);
                AppLog.error("LogAutosync", "status : " + response.code() + " " + localId);
                if (response.isSuccessful() && result != null) {
                    // A token_invalid reply, in any letter case, shows a non-cancelable logout
                    // dialog when the app is in the foreground with an activity, and otherwise
                    // does nothing. The resend entry stays, so this order is not sent again for 60
                    // seconds.
                    if (!TextUtils.isEmpty(result.getStatus()) && result.getStatus().compareToIgnoreCase("token_invalid") == 0) {
                        try {
                            if (!MyApp.isIsBackGround() && MyApp.getActivity() != null) {
                                DialogFragment dialogFragment = RequireLogOutDialog.newInstance();
                                dialogFragment.setCancelable(false);
                                dialogFragment.show(((FragmentActivity) MyApp.getActivity()).getSupportFragmentManager(), "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Other replies are applied through executeSyncOrderCallback. A failed
                        // result schedules a resend, and the resend entry is cleared once handling
                        // is done.
                        executeSyncOrderCallback(result, id, localId, new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel order) {
                                return true;
                            }

                            @Override
                            public void executeDone(boolean isSuccess) {
                                if (!isSuccess) {
                                    if (!TextUtils.isEmpty(localId)) {
                                        LogFile.addLogError("Error sync order (" + localId + ")");
                                    }
                                    retrySyncOrder(1,
                                            id, localId);
                                }
                                synchronized (pendingSyncTimes) { pendingSyncTimes.remove(localId); }
                            }

                        });
                    }
                } else {
                    // A non-2xx reply or an empty body: the code and message are reported, the
                    // order is queued for resend, and its resend entry is cleared.
                    AppLog.error("LogAutosync", response.code() + " " + response.message());
                    if (response.message() != null) {
                        ProcessEmergencyAutosync.onFailedAutosync(AutoSyncService.this, GetDataToCommunicate.convertObjectToString(response.code() + " " + response.message()));
                    }

                    if (!TextUtils.isEmpty(localId)) {
                        LogFile.addLogError("Error sync order (" + localId + ")");
                    }
                    retrySyncOrder(1,
                            id, localId);
                    synchronized (pendingSyncTimes) { pendingSyncTimes.remove(localId); }
                }
            } catch (RetrofitError e) {
                AppLog.error("LogAutosync RetrofitError", "" + e.getMessage());
                ProcessEmergencyAutosync.onFailedAutosync(AutoSyncService.this, GetDataToCommunicate.convertObjectToString(e.getMessage()));
                if (!TextUtils.isEmpty(localId)) {
                    LogFile.addLogError("Error sync order (" + localId + ")");
                }
                retrySyncOrder(1,
                        id, localId);
                synchronized (pendingSyncTimes) { pendingSyncTimes.remove(localId); }
            } catch (IOException ex) {
                AppLog.error("LogAutosync IOException", "" + ex.getMessage());
                ProcessEmergencyAutosync.onFailedAutosync(AutoSyncService.this, GetDataToCommunicate.convertObjectToString(ex.getMessage()));

                if (!TextUtils.isEmpty(localId)) {
                    LogFile.addLogError("Error sync order (" + localId + ")");
                }
                retrySyncOrder(1,
                        id, localId);
                synchronized (pendingSyncTimes) { pendingSyncTimes.remove(localId); }
            }
        }
    }

    /**
     * Re-reads the order by id or local id and passes it to
     * GetDataToCommunicate.sendOrderToServerNotChange. Exceptions are logged rather than thrown.
     */
    private void retrySyncOrder(final int type, final long id, final String localId) {
        OrderModel order = null;
        try {
            order = WorkWithDb.getInstance()
                    .getOrderByIdOrLocalId(id, localId);
            GetDataToCommunicate.sendOrderToServerNotChange(order);
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.addLogError("Error sync order again " + e.getMessage());
        }
    }

    /**
     * Sets this push's order_local_id to isRunning in the running map stored in preferences, by
     * reading the whole map, changing one entry and writing it back. A push without order_local_id
     * leaves the map as it is.
     */
    private void setNotificationRunning(JSONObject jmessage, boolean isRunning) {
        try {
            HashMap<String, Boolean> map = new HashMap<String, Boolean>();
            map = SharedPreferenceManage.getInstance().getHashMap("vn.mobitouch.notification.checkJsonRunning");
            map.put(jmessage.getString("order_local_id"), isRunning);
            SharedPreferenceManage.getInstance().addHashMap("vn.mobitouch.notification.checkJsonRunning", map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares class names against ActivityManager.getRunningServices. On API 26 and above that
     * list holds only the app's own services, which covers RefreshDataService in this package.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the fields of one order push and passes them to processOrderPush. A missing or
     * non-numeric push_type removes the push and returns. Every other field is read with
     * getString, so any missing key throws JSONException to processNotificationQueue, which
     * removes the push. The push's order_id is also written to the private preferences that
     * processOrderPush reads it back from.
     */
    public void handlePushNotification(JSONObject jmessage, Map<String, JSONObject> orderObjects) throws Exception {
        int pushType = 0;
        try {
            pushType = Integer.parseInt(jmessage.getString("push_type"));
        } catch (Exception e) {
            removeNotification(jmessage, orderObjects);
            return;
        }
        gcmPrefs = getApplicationContext().getSharedPreferences("GCMBring", MODE_PRIVATE);
        gcmPrefsEditor = gcmPrefs.edit();

        String msg = jmessage.getString("msg");
        String order_id = jmessage.getString("order_id");
        String table_name = jmessage.getString("table_name");
        gcmPrefsEditor.putString("orderId", order_id);
        gcmPrefsEditor.apply();
        String order_type = jmessage.getString("order_type");
        String order_status = jmessage.getString("order_status");
        String cashier_name = "";

        try {
            cashier_name = jmessage.getString("cashier_name") == null ? "" : jmessage.getString("cashier_name");
        } catch (JSONException e) {
            LogFile.addLogError("cashier_name " + e.getMessage());
            cashier_name = "";
        }
        String order_delete_id = jmessage.getString("order_delete_id");

        String table_id = jmessage.getString("table_id");
        String order_item_status = jmessage.getString("order_item_status");
        order_item_status = "" + order_item_status;
        String local_id_order = jmessage.getString("order_local_id");
        String version_code = jmessage.getString("version_code");
        String shop_id = jmessage.getString("shop_id");
        List<String> listLocalIdItem = new ArrayList<String>();
        List<String> listOrderId = new ArrayList<String>();
        final String orderItemLocalIds = jmessage.getString("order_item_ids");
        // order_item_ids and updated_order_ids arrive as JSON array text. Splitting on quote,
        // bracket and comma yields the bare ids: ["a1","b2"] gives a1 and b2, and "[]" gives an
        // empty list.
        StringTokenizer tokenizer = new StringTokenizer(orderItemLocalIds, "\"[],");
        while (tokenizer.hasMoreElements()) {
            listLocalIdItem.add(tokenizer.nextElement().toString());
        }
        final String updatedOrderIds = jmessage.getString("updated_order_ids");
        StringTokenizer tokenizerOrder = new StringTokenizer(updatedOrderIds, "\"[],");
        while (tokenizerOrder.hasMoreElements()) {
            listOrderId.add(tokenizerOrder.nextElement().toString());
        }
        final String merged_order_local_id = jmessage.getString("merged_order_local_id");

        // msg is passed twice: as the notification text and as the update-dialog text used by push
        // type 11.
        processOrderPush(jmessage.getString("order_json"), pushType, order_type, order_status, msg, cashier_name,
                table_name, order_delete_id, table_id, order_item_status, listLocalIdItem, listOrderId,
                local_id_order, version_code, merged_order_local_id, shop_id, msg, jmessage, orderObjects);
    }

    /**
     * Dispatches one order push by its numeric type. For most order types, a locally missing order
     * is created, from the embedded order_json when present and by fetching it otherwise; an
     * existing order is updated the same way. An existing order whose local status is already
     * final ignores pushes whose status is not 4, 5 or 7; that status test uses the paid and owed
     * constants for types 1 and 6, and the literals 4 and 7 elsewhere. Each branch removes the
     * push when done, except the fetch paths, which handle removal themselves, and types 6 (order
     * missing), 10 and 11.
     */
    private void processOrderPush(String orderJson, int pushType, String order_type, String order_status,
                                  String msg, String cashier_name, String table_name, String order_delete_id,
                                  String table_id, String order_item_status, List<String> listLocalIdItem,
                                  List<String> listOrderId, String local_id_order, String version_code,
                                  String merged_order_local_id, String shop_id, String updateMessage,
                                  JSONObject jmessage, Map<String, JSONObject> orderObjects) {
        Long timeWhenBeginRefreshAllOrder = Calendar.getInstance().getTimeInMillis() - RefreshAllOrder.getTimeBeginRefreshAllOrder();
        // Same recent-refresh guard as processNotificationQueue. An early return here leaves the
        // push stored and marked running.
        if (Constants.NO_PUSH_EXE_FLAG && timeWhenBeginRefreshAllOrder <= Constants.TIME_REFRESH_ALL_ORDER_MINIMUM_VALUE) {
            return;
        }
        Constants.NO_PUSH_EXE_FLAG = false;
        // A push for another shop is removed without effect.
        if (!shop_id.equals(GetDataToCommunicate.returnShopId(getApplicationContext()))) {
            removeNotification(jmessage, orderObjects);
            return;
        }
        // order_id is read back from the preferences that handlePushNotification wrote for this
        // same push.
        String order_id = gcmPrefs.getString("orderId", "");
        String local_id = "0";
        String pushMessage = "";
        int version;
        // msg, local id and version are taken in that order, so when version_code is not a number
        // the local id is already set. The push is then removed from storage, but processing
        // continues with version 0.
        try {
            pushMessage = jmessage.getString("msg");
            local_id = local_id_order;
            version = Integer.parseInt(version_code);
        } catch (Exception e) {
            removeNotification(jmessage, orderObjects);
            version = 0;
        }

        // Types 0 and 1: a pushed delete id marks that order and all its items status 8. A pushed
        // merged id does the same to the merged order, but only if its version is below the pushed
        // one. The create-or-update step below runs in both cases.
        if (pushType == 0 || pushType == 1) {
            OrderModel orderPrint = WorkWithDb.getInstance()
                    .getOrderByLocalId(local_id);
            if (!order_delete_id.equals("")) {
                final OrderModel deletedOrder = WorkWithDb.getInstance()
                        .getOrderBySvId(order_delete_id);
                // The delete runs inside ExecuteSyncOrderTask.executeOrder for the deleted order.
                // notifyOrderUpdated("update_items") does not parse as an id, so no screen refresh
                // follows from that call.
                ExecuteSyncOrderTask.executeOrder(deletedOrder, new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel order) {
                        deletedOrder.setStatus(8);
                        WorkWithDb.getInstance().update(deletedOrder);
                        List<OrderItemModel> list = WorkWithDb.getInstance()
                                .getAllOrderItem(deletedOrder);
                        for (OrderItemModel item : list) {
                            item.setStatus(8);
                            WorkWithDb.getInstance().update(item);
                        }
                        notifyOrderUpdated("update_items");
                        postToastMessage("" + msg);
                        return true;
                    }

                    @Override
                    public void executeDone(boolean isSuccess) {

                    }
                });

            } else if (!merged_order_local_id.equals("")) {
                final OrderModel mergedOrder = WorkWithDb.getInstance()
                        .getOrderByLocalId(merged_order_local_id);
                final int pusVersionCode = version;
                ExecuteSyncOrderTask.executeOrder(mergedOrder, new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel order) {
                        if (mergedOrder.getVersionCode() < pusVersionCode) {
                            mergedOrder.setStatus(8);
                            WorkWithDb.getInstance().update(mergedOrder);
                            List<OrderItemModel> list = WorkWithDb
                                    .getInstance().getAllOrderItem(mergedOrder);
                            for (OrderItemModel item : list) {
                                item.setStatus(8);
                                WorkWithDb.getInstance()
                                        .update(item);
                            }
                            notifyOrderUpdated("update_items");
                            postToastMessage("" + msg);
                        }
                        return true;
                    }

                    @Override
                    public void executeDone(boolean isSuccess) {

                    }
                });
            }
            if (orderPrint == null) {
                // No local order: fetch it when no JSON is embedded; otherwise insert it from the
                // JSON.
                if (orderJson.equals("")) {
                    try {
                        createOrderFromServer(order_id, order_status, jmessage, msg, orderObjects);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        removeNotification(jmessage, orderObjects);
                        e.printStackTrace();
                        LogFile.addLogError(e.getMessage());
                    }
                } else {
                    try {
                        saveOrderFromJsonAsync(orderJson, local_id, version, 0, msg);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogFile.addLogError(e.getMessage());
                    }
                    removeNotification(jmessage, orderObjects);
                }
            } else {
                if (orderJson.equals("")) {
                    // A local order that is already paid or owed ignores a fetch-type push unless
                    // the push status is 4, 5 or 7.
                    if ((orderPrint.getStatus() == Constants.ORDER_STATUS_PAYMENT || orderPrint.getStatus() == Constants.ORDER_STATUS_OWE)
                            && !(order_status.equals("4") || order_status.equals("5") || order_status.equals("7"))) {
                        removeNotification(jmessage, orderObjects);
                    } else {
                        updateOrderFromServer(order_id, order_status, local_id,
                                jmessage, msg, orderObjects);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    }
                } else {
                    try {
                        saveOrderFromJsonAsync(orderJson, local_id, version, 1, msg);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogFile.addLogError(e.getMessage());
                    }
                    removeNotification(jmessage, orderObjects);
                }
            }
        } else if (pushType == 2) {
            // Types 2, 5, 8 and 9 share this create-or-update flow, with local status 4 or 7 as
            // the already-final test.
            OrderModel paramOderInf = WorkWithDb.getInstance()
                    .getOrderByLocalId(local_id);
            if (paramOderInf != null) {
                if (orderJson.equals("")) {
                    if ((paramOderInf.getStatus() == 4 || paramOderInf.getStatus() == 7)
                            && !(order_status.equals("4") || order_status.equals("5") || order_status.equals("7"))) {
                        removeNotification(jmessage, orderObjects);
                    } else {
                        updateOrderFromServer(order_id, order_status, local_id,
                                jmessage, msg, orderObjects);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    }
                } else {
                    try {
                        saveOrderFromJsonAsync(orderJson, local_id, version, 1, msg);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    removeNotification(jmessage, orderObjects);
                }
            } else {
                if (orderJson.equals("")) {
                    try {
                        createOrderFromServer(order_id, order_status, jmessage, msg, orderObjects);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        removeNotification(jmessage, orderObjects);
                        e.printStackTrace();
                    }
                } else {
                    try {
                        saveOrderFromJsonAsync(orderJson, local_id, version, 0, msg);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    removeNotification(jmessage, orderObjects);
                }
            }
        } else if (pushType == 3) {
            // Type 3 only removes the push and shows its text as a toast and a notification.
            removeNotification(jmessage, orderObjects);
            postToastMessage("" + msg);

            showOrderNotification(pushMessage, pushType, order_type, order_status);
        } else if (pushType == 4) {
            // Type 4 moves an order to another table. The table name, version and table id (0 when
            // empty) are taken from the push only when the local version is not above the pushed
            // one and a table name is given; the order list then refreshes if it is open. The push
            // is removed either way.
            final OrderModel paramOderInf = WorkWithDb.getInstance()
                    .getOrderByLocalId(local_id);
            if (paramOderInf != null && paramOderInf.getVersionCode() <= version
                    && order_status != null && !table_name.equals("")) {
                final int tempVersion = version;

                ExecuteSyncOrderTask.executeOrder(paramOderInf, new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel order) {
                        paramOderInf.setTableName(table_name);
                        paramOderInf.setVersionCode(tempVersion);
                        long tableId = table_id.equals("") ? 0
                                : Long.parseLong(table_id);
                        paramOderInf.setTableId(tableId);

                        WorkWithDb.getInstance().update(paramOderInf);

                        if (ApplicationTask.getActivityClassName().equals(OrderActivity.class.getName())) {
                            OrderActivity.notifyFromService("" + paramOderInf.getId());
                            OrderActivity.refresher();
                        }
                        return true;
                    }

                    @Override
                    public void executeDone(boolean isSuccess) {

                    }
                });
            }
            removeNotification(jmessage, orderObjects);
            postToastMessage("" + msg);
            showOrderNotification(pushMessage, pushType, order_type, order_status);
        } else if (pushType == 5) {
            // Type 5 follows the same create-or-update flow as type 2.
            OrderModel paramOderInf = WorkWithDb.getInstance()
                    .getOrderByLocalId(local_id);
            if (paramOderInf == null) {
                if (orderJson.equals("")) {
                    try {
                        createOrderFromServer(order_id, order_status, jmessage, msg, orderObjects);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        removeNotification(jmessage, orderObjects);
                        e.printStackTrace();
                    }
                } else {
                    try {
                        saveOrderFromJsonAsync(orderJson, local_id, version, 0, msg);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogFile.addLogError(e.getMessage());
                    }
                    removeNotification(jmessage, orderObjects);
                }
            } else {
                if (orderJson.equals("")) {
                    if ((paramOderInf.getStatus() == 4 || paramOderInf.getStatus() == 7)
                            && !(order_status.equals("4") || order_status.equals("5") || order_status.equals("7"))) {
                        removeNotification(jmessage, orderObjects);
                    } else {
                        updateOrderFromServer(order_id, order_status, local_id,
                                jmessage, msg, orderObjects);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    }
                } else {
                    try {
                        saveOrderFromJsonAsync(orderJson, local_id, version, 1, msg);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogFile.addLogError(e.getMessage());
                    }
                    removeNotification(jmessage, orderObjects);
                }
            }
        } else if (pushType == 6) {
            // Type 6 first applies order_item_status to the listed items and, when the pushed
            // version is newer, to the order, then updates an existing order as for type 1. If the
            // order is not stored locally, nothing more happens and the push stays in storage.
            updateOrderStatusFromPush(listOrderId, listLocalIdItem,
                    order_item_status, local_id,
                    version);
            OrderModel orderF = WorkWithDb.getInstance()
                    .getOrderByLocalId(local_id);

            if (orderF != null) {
                if (orderJson.equals("")) {
                    if ((orderF.getStatus() == Constants.ORDER_STATUS_PAYMENT || orderF.getStatus() == Constants.ORDER_STATUS_OWE)
                            && !(order_status.equals("4") || order_status.equals("5") || order_status.equals("7"))) {
                        removeNotification(jmessage, orderObjects);
                    } else {
                        updateOrderFromServer(order_id, order_status, local_id,
                                jmessage, msg, orderObjects);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    }
                } else {
                    try {
                        saveOrderFromJsonAsync(orderJson, local_id, version, 1, msg);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogFile.addLogError(e.getMessage());
                    }
                    removeNotification(jmessage, orderObjects);
                }

            }
        } else if (pushType == 8) {
            // Types 8 and 9 repeat the type 2 flow.
            OrderModel paramOderInf = WorkWithDb.getInstance()
                    .getOrderByLocalId(local_id);
            if (paramOderInf != null) {
                if (orderJson.equals("")) {
                    if ((paramOderInf.getStatus() == 4 || paramOderInf.getStatus() == 7)
                            && !(order_status.equals("4") || order_status.equals("5") || order_status.equals("7"))) {
                        removeNotification(jmessage, orderObjects);
                    } else {
                        updateOrderFromServer(order_id, order_status, local_id,
                                jmessage, msg, orderObjects);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    }
                } else {
                    try {
                        saveOrderFromJsonAsync(orderJson, local_id, version, 1, msg);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    removeNotification(jmessage, orderObjects);
                }
            } else {
                if (orderJson.equals("")) {
                    try {
                        createOrderFromServer(order_id, order_status, jmessage, msg, orderObjects);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        removeNotification(jmessage, orderObjects);
                        e.printStackTrace();
                        LogFile.addLogError(e.getMessage());
                    }
                } else {
                    try {
                        saveOrderFromJsonAsync(orderJson, local_id, version, 0, msg);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogFile.addLogError(e.getMessage());
                    }
                    removeNotification(jmessage, orderObjects);
                }
            }
        } else if (pushType == 9) {
            OrderModel paramOderInf = WorkWithDb.getInstance()
                    .getOrderByLocalId(local_id);
            if (paramOderInf != null) {
                if (orderJson.equals("")) {
                    if ((paramOderInf.getStatus() == 4 || paramOderInf.getStatus() == 7)
                            && !(order_status.equals("4") || order_status.equals("5") || order_status.equals("7"))) {
                        removeNotification(jmessage, orderObjects);
                    } else {
                        updateOrderFromServer(order_id, order_status, local_id,
                                jmessage, msg, orderObjects);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    }
                } else {
                    try {
                        saveOrderFromJsonAsync(orderJson, local_id, version, 1, msg);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogFile.addLogError(e.getMessage());
                    }
                    removeNotification(jmessage, orderObjects);
                }
            } else {
                if (orderJson.equals("")) {
                    try {
                        createOrderFromServer(order_id, order_status, jmessage, msg, orderObjects);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        removeNotification(jmessage, orderObjects);
                        e.printStackTrace();
                        LogFile.addLogError(e.getMessage());
                    }
                } else {
                    try {
                        saveOrderFromJsonAsync(orderJson, local_id, version, 0, msg);
                        showOrderNotification(pushMessage, pushType, order_type, order_status);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogFile.addLogError(e.getMessage());
                    }
                    removeNotification(jmessage, orderObjects);
                }
            }
        } else if (pushType == 10) {
            // Type 10 shows the text as a toast and a notification; the push is not removed here.
            postToastMessage("" + msg);
            showOrderNotification(pushMessage, pushType, order_type, order_status);
        } else if (pushType == 11) {
            // Type 11 shows the app-update dialog and a notification when text is present; the
            // push is not removed here.
            if (updateMessage != null && !updateMessage.equals("")) {
                showUpdateAppDialog(updateMessage);
                showOrderNotification(pushMessage, pushType, order_type, order_status);
            }
        } else {
            // Any other type is dropped.
            removeNotification(jmessage, orderObjects);
        }
    }

    /**
     * Runs a food add, update or cancel for food_id through FoodSyncWorker. Success removes the
     * push. Failure only clears its running mark, so it is tried again next round. An unknown
     * action type does nothing and leaves the push stored.
     */
    private void dispatchServiceAction(String foodId, int actionType, final JSONObject jsonObject,
                                       final Map<String, JSONObject> orderObjects) {
        FoodAction action = new FoodSyncWorker(this,
                new FoodSyncCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        removeNotification(jsonObject, orderObjects);
                    }

                    @Override
                    public void onFailed(String msg) {
                        setNotificationRunning(jsonObject, false);
                    }
                }
        );
        switch (actionType) {
            case PUSH_TYPE_FOOD_ADD:
                action.insertFood(foodId);
                break;
            case PUSH_TYPE_FOOD_UPDATE:
                action.updateFood(foodId);
                break;
            case PUSH_TYPE_FOOD_CANCEL:
                action.deleteFood(foodId);
                break;
            default:
                break;
        }
    }

    /**
     * Handles staff and role pushes for the current shop only; pushes for other shops, or of any
     * other type, are removed without effect. A staff update copies role, address, email, phone
     * and full name into the stored staff. A staff delete logs the current user out when the
     * deleted staff is that user. A role sync reloads all roles from the server.
     */
    private void handleStaffPush(final int type, final JSONObject jmessage,
                                 final Map<String, JSONObject> orderObjects) throws JSONException {
        if (jmessage.getString("shop_id").equals(
                GetDataToCommunicate.returnShopId(AutoSyncService.this))) {
            if (type == PUSH_TYPE_STAFF_UPDATE) {
                String role_shop = jmessage.getString("role_shop");
                String account_id = jmessage.getString("account_id");
                String address = jmessage.getString("address");
                String email = jmessage.getString("email");
                String phone = jmessage.getString("phone");
                String fullname = jmessage.getString("full_name");
                StaffModel staffModel = null;
                if (account_id != null) {
                    staffModel = WorkWithDb.getInstance().getStaffBySvId(account_id);
                    if (staffModel != null) {
                        staffModel.setPermission(role_shop == null ? "" : role_shop);
                        staffModel.setAddress(address == null ? "" : address);
                        staffModel.setEmail(email == null ? "" : email);
                        staffModel.setPhone(phone == null ? "" : phone);
                        staffModel.setFullname(fullname == null ? "" : fullname);
                        WorkWithDb.getInstance().updateStaff(staffModel);
                    }
                }
                removeNotification(jmessage, orderObjects);
            } else if (type == PUSH_TYPE_STAFF_DELETE) {
                String account_id = jmessage.getString("account_id");
                StaffModel staffModel = WorkWithDb.getInstance()
                        .getStaffBySvId(account_id);

                if (staffModel != null) {
                    // The logout prompt is built on the main looper because this method runs on
                    // the notification worker.
                    if (staffModel.getUsername().equals(GetDataToCommunicate.returnUsername(AutoSyncService.this))) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog alertLogout = new AlertDialog.Builder(AutoSyncService.this, 5)
                                        .setTitle(
                                                getResources().getString(
                                                        R.string.attention))
                                        .setMessage(
                                                getResources()
                                                        .getString(
                                                                R.string.message_account_deleted_by_boss_shop))
                                        .setPositiveButton(
                                                getResources().getString(
                                                        R.string.button_text_allow),
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        Logout logout = new Logout(getApplicationContext());
                                                        logout.logOut();
                                                    }
                                                }).create();
                                // An overlay window type lets a dialog appear from a service with no activity.
                                // The platform allows it only when the app holds the overlay permission, and
                                // without it the user is logged out at once.
                                alertLogout.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                try {
                                    alertLogout.show();
                                } catch (Exception e) {
                                    new Logout(getApplicationContext()).logOut();
                                }
                            }
                        });
                    }
                }
                removeNotification(jmessage, orderObjects);

            } else if (type == PUSH_TYPE_ROLE_SYNC) {

                // Role sync runs asynchronously. A network failure clears the running mark for a
                // retry, while any response, successful or not, removes the push.
                RoleService roleService = new RoleService();
                Map<String, String> map = new HashMap<>();
                map.put("token", GetDataToCommunicate.returnToken(getApplicationContext())
                );
                map.put("shop_id", GetDataToCommunicate.returnShopId(getApplicationContext())
                );
                roleService.sync(map);
                roleService.getSyncCallback().enqueue(new retrofit2.Callback<ResponseSyncRole>() {
                    @Override
                    public void onFailure(Call<ResponseSyncRole> call, Throwable t) {
                        setNotificationRunning(jmessage,
                                false);
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<ResponseSyncRole> call, retrofit2.Response<ResponseSyncRole> response) {
                        removeNotification(jmessage,
                                orderObjects);

                        final ResponseSyncRole role = response.body();
                        if (role != null && role.getStatus() != null && role.getStatus().equals("success")) {
                            if (role.getData() != null && role.getData().size() > 0) {
                                // On a success reply with roles, the RoleModel table is emptied
                                // and refilled in an AsyncTask, moving the database work off the
                                // main thread where Retrofit delivers callbacks on Android. An
                                // empty role list leaves the table as it was. An empty id or
                                // invalid value becomes 0.
                                new AsyncTask<Void, Void, Void>() {

                                    @Override
                                    protected Void doInBackground(Void... params) {
                                        final List<ResponseNewRoleItem> listRole = role.getData();
                                        WorkWithDb.getInstance().clearData(RoleModel.class);

                                        for (ResponseNewRoleItem item : listRole) {
                                            RoleModel roleModel = new RoleModel();
                                            roleModel.setShop_id(GetDataToCommunicate.returnShopId(getApplicationContext()));
                                            roleModel.setRole_id(item.getId() == null || item.getId().equals("") ? 0 : Long
                                                    .parseLong(item.getId()));
                                            roleModel.setName(item.getRoleName() == null ? "" : item
                                                    .getRoleName());
                                            roleModel.setPermission(item.getRolePermission() == null ? "" : item
                                                    .getRolePermission());
                                            roleModel.setNote(item.getNote() == null ? "" : item
                                                    .getNote());
                                            roleModel.setRegdate(item.getRegdate() == null ? "" : item
                                                    .getRegdate());
                                            roleModel.setInvalid(item.getInvalid() == null || item.getInvalid().equals("") ? 0 : Integer
                                                    .parseInt(item.getInvalid()));
                                            WorkWithDb.getInstance().insert(roleModel);

                                        }

                                        return null;
                                    }
                                }.execute();
                            }
                        }
                    }
                });
            } else {
                removeNotification(jmessage, orderObjects);
            }
        } else {
            removeNotification(jmessage, orderObjects);
        }
    }

    /**
     * Posts the text to updateAppHandler for the main thread; empty text shows nothing.
     */
    public void showUpdateAppDialog(String str) {
        if (str.equals(null) || str.equals("")) {
        } else {
            Message msg = updateAppHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", str);
            msg.setData(b);
            updateAppHandler.sendMessage(msg);
        }
    }

    /**
     * Prints a pushed kitchen ticket now, or queues it when a print is under way or
     * PrintRoundQueue.checkActivityPrint says so. The first queued job starts a Timer that, every
     * two seconds from the two-second mark on, sends the next job to PrintAnotherDeviceTask when
     * no print runs, and cancels itself once the queue is empty. Example: three jobs queued during
     * a print leave at the 2 s, 4 s and 6 s ticks if printing has ended by then, and the 8 s tick
     * stops the timer.
     */
    private void handlePrintKitchen(JSONObject jmessage) {

        if (PrintRoundQueue.isPrinting || PrintRoundQueue.checkActivityPrint()) {
            try {
                StackDataPrint data = new StackDataPrint();

                String session = jmessage.getString("session");
                String json = jmessage.getString("json");
                data.setSesion(session);
                data.setJson(json);
                // A push lacking session or json is logged and not queued.
                synchronized (printQueue) { printQueue.add(data); }
            } catch (Exception ex) {
                LogFile.addLogError("Loi stack in " + ex.getMessage());
                ex.printStackTrace();
            }
            // A timer is created only when none exists, so later jobs join the drain already
            // running.
            synchronized (printQueue) {
                if (printQueue.size() > 0) {
                    if (printTimer == null) {
                        try {
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    synchronized (printQueue) {
                                        if (printQueue.size() > 0) {
                                            // Each tick sends at most one job, and only while no
                                            // print runs; otherwise the job waits for the next
                                            // tick.
                                            if (!PrintRoundQueue.isPrinting)
                                                PrintAnotherDeviceTask.receivePushAndPrintKitchen(printQueue.remove(), AutoSyncService.this);
                                        } else {
                                            // Reached with the lock held, so handlePrintKitchen
                                            // sees the null and starts a new timer for the next
                                            // queued job.
                                            printTimer.cancel();
                                            printTimer = null;
                                        }
                                    }
                                }
                            };
                            printTimer = new Timer();
                            printTimer.schedule(task, 2000, 2000);
                        } catch (Exception ex) {
                            LogFile.addLogError("Loi stack in " + ex.getMessage());
                            ex.printStackTrace();
                            printTimer = null;
                        }
                    }
                }
            }
        } else {
            // Nothing is printing: the flag is set before printing starts, so a push arriving
            // meanwhile is queued instead.
            PrintRoundQueue.isPrinting = true;
            PrintAnotherDeviceTask.receivePushPrintKitchen(jmessage, AutoSyncService.this);
        }
    }
}
