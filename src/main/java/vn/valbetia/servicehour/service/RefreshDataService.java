/*
 * Downloads orders from the server and merges them into the local database, reporting progress and
 * completion to the screen currently in front. Each start command builds the request parameter map
 * from the intent extras, shared preferences and device details, shows an updating notification,
 * and hands fetchAllOrders to ExecuteSyncOrderTask. The Retrofit response is processed in an
 * AsyncTask that first deletes some stored orders, then walks the returned orders, choosing per
 * order between status, version and item rules, and publishes progress as broadcasts. Results and
 * failures become string messages posted to messageHandler on the main thread, which sends the
 * matching broadcast and in several cases stops the service. The fields map, refreshType and
 * totalOrderCount are shared between onStartCommand, the background task and its UI-thread
 * callbacks.
 */
package vn.valbetia.servicehour.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.Interactor.AccountUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.remote.model.get_order.GetAllOrderModel;
import vn.valbetia.servicehour.data.remote.model.get_order.GetFoodItem;
import vn.valbetia.servicehour.data.remote.model.get_order.GetMainModel;
import vn.valbetia.servicehour.presentation.server_interface.GetAllOrder;
import vn.valbetia.servicehour.presentation.view.activity.BarKitchenActivity;
import vn.valbetia.servicehour.presentation.view.activity.CreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.task.ApplicationTask;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProcessEmergencyAutosync;
import vn.valbetia.servicehour.task.ServiceRunning;
import vn.valbetia.servicehour.task.refresh_order.RefreshAllOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.DeleteOrderAdvance;

public class RefreshDataService extends Service {

    private static final String DISMISS_ACTION = "ACTION_DISMISS";
    private static final String SNOOZE_ACTION = "ACTION_SNOOZE";
    private DatabaseHelper databaseHelper;
    /**
     * These defaults are overwritten from the intent extras on every onStartCommand, so they only
     * matter before the first command arrives.
     */
    private int days = 1;
    private int refreshType = 0;
    private String fromTime = "";
    /**
     * Set in doInBackground before any progress is published, then read on the UI thread in
     * onProgressUpdate to build the "i/N" progress text.
     */
    private int totalOrderCount = 0;
    /**
     * Holds the get time of the first returned order; it is written to shared preferences only
     * when refreshType is 1.
     */
    private String lastGetTime = "";
    private AccountModel account;
    /**
     * Rebuilt on every start command and read later by fetchAllOrders, so a second start command
     * replaces the parameters of any request not yet sent.
     */
    private Map<String, String> map;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through start
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per service instance, not once per command, so repeated start commands reuse
        // the same foreground state.
        ServiceRunning.startForegroundService(this, "CHANEL_ID_REFRESHDATA");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY the system does not recreate the service after its process is
        // killed, so an interrupted refresh is not resumed.
        int startMode = START_NOT_STICKY;
        // The intent must carry extras, since getExtras() returns null for an intent without any
        // and the chained call would then throw.
        days = intent.getExtras().getInt("vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_DAYS_GET");
        fromTime = intent.getExtras().getString("vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_FROM_TIME_GET");
        refreshType = intent.getExtras().getInt("vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_TYPE");
        try {
            account = AccountUseCase.getFirstAccount(getDatabaseHelper().getAccountDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(getApplicationContext()));
        map.put("shop_id", GetDataToCommunicate.returnShopId(getApplicationContext()));
        map.put("sort_param", "6");
        // This from_time entry is always replaced in the if/else below, so the value that is sent
        // is chosen there.
        map.put("from_time", fromTime);
        map.put("days", days + "");
        map.put("status", "");

        //goi lai co fag paid
        boolean paidFlgGet = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.refresh.get.paid", false);
        // The stored boolean is passed through ConvertIntegerToBoolean.convert and sent as its
        // string form.
        map.put("paidflg", ConvertIntegerToBoolean.convert(paidFlgGet) + "");

        boolean isRemoteTakeOrFlag = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false);
        // When this flag is set, extra_status is "1" and from_time becomes the current moment
        // formatted as yyyy-MM-dd HH:mm:ss, which ignores the fromTime extra; otherwise
        // extra_status is "0" and the extra is used.
        if (isRemoteTakeOrFlag) {
            map.put("extra_status", "1");
            map.put("from_time", GetDataToCommunicate.getStringFromDateType(new Date(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            map.put("extra_status", "0");
            map.put("from_time", fromTime);
        }

        map.put("deviceType", "0");
        map.put("pushId", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.PUSH_ID_TEMP") + "");
        map.put("deviceId", GetDataToCommunicate.returnDeviceId(getApplicationContext()) + "");
        map.put("build_version", GetDataToCommunicate.buildVersion() + "");
        map.put("device_name", GetDataToCommunicate.deviceName() + "");
        map.put("os_version", GetDataToCommunicate.osName() + "");

        // Uses notification id 0, so the "updated" notification posted in onPostExecute replaces
        // this one instead of adding a second.
        showNotification(getResources().getString(R.string.message_updating_new_data_from_server));

        //refresh data tu server
        ExecuteSyncOrderTask.executeWhenAllOrderDone(new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel orderModel) {
                fetchAllOrders();
                return true;
            }

            @Override
            public void executeDone(boolean success) {
            }
        });

        return startMode;
    }

    /**
     * Sends the order request built from map and, on success, merges the returned orders into the
     * local database on a background thread; every outcome ends with a status message to
     * messageHandler.
     */
    private void fetchAllOrders() {
        GetAllOrder getAllOrder = new GetAllOrder();
        // run(map) has to come before getCallback(), since the call that is enqueued is the one
        // run builds from the map.
        getAllOrder.run(map);
        // enqueue is asynchronous, and on Android Retrofit delivers onFailure and onResponse on
        // the main thread, which is why the merge is moved to an AsyncTask.
        getAllOrder.getCallback().enqueue(new retrofit2.Callback<GetAllOrderModel>() {

            @Override
            public void onFailure(Call<GetAllOrderModel> call, Throwable t) {
                ProcessEmergencyAutosync.showPopupErrorWhenServerDie("" + t.getMessage());
                Log.i("testnotification1", "call refesh: " + t.getMessage() + "--" + t.getCause());
                // The cause is turned into a string, so a null cause becomes "null", does not
                // match "NETWORK", and is reported as "update".
                if ((t.getCause() + "").equalsIgnoreCase("NETWORK")) {
                    sendStatusMessage("netword_error");
                } else {
                    sendStatusMessage("update");
                }
            }

            @Override
            public void onResponse(Call<GetAllOrderModel> call, Response<GetAllOrderModel> response) {


                // Retrofit returns a null body for non-2xx responses, and those fall to the final
                // else branch.
                final GetAllOrderModel orderModel = response.body();
                if (orderModel != null) {


                    if (orderModel.getStatus().equals("success")) {
                        // Autosync is started before the merge runs, as soon as the server reports
                        // success.
                        ProcessEmergencyAutosync.startAutosync(getApplicationContext());
                        new AsyncTask<Void, Integer, Void>() {

                            @Override
                            protected Void doInBackground(Void... params) {

                                //Xoa tat cac cac order online sau 48h va cac order online chua tra tien sau 48h
                                List<OrderModel> onlineOrderBefore2Days = WorkWithDb.getInstance().getOrdersOnlineBefore2Days();
                                if (onlineOrderBefore2Days != null) {
                                    DeleteOrderAdvance.deleteOrdersAndItems(RefreshDataService.this, onlineOrderBefore2Days);
                                }
                                List<OrderModel> onlineOrderNotPaidBefore2Days = WorkWithDb.getInstance().getOrdersNotPayOnlineAfter2Days();
                                if (onlineOrderNotPaidBefore2Days != null) {
                                    DeleteOrderAdvance.deleteOrdersAndItems(RefreshDataService.this, onlineOrderNotPaidBefore2Days);
                                }
                                List<OrderModel> localOrderNotHandle = WorkWithDb.getInstance().getOrdersBySvFlag(0);
                                if (localOrderNotHandle != null) {
                                    DeleteOrderAdvance.deleteOrdersAndItems(RefreshDataService.this, localOrderNotHandle);
                                }

                                totalOrderCount = orderModel.getData().size();

                                //ghi time on lan refresh dao lan refresh thu 1, neu refresh tu dong khong huong dan lai gio ghi vao
                                if (totalOrderCount > 0 && refreshType == 1) {
                                    lastGetTime = orderModel.getData().get(0).getGetTime();
                                    SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.task.get.time.update", lastGetTime);
                                }

                                // NO_PUSH_EXE_FLAG is raised only for a non-empty response and is
                                // lowered again after the loop, including after an early break.
                                if (orderModel.getData().size() > 0) {
                                    //Neu khong co data khong dung con Silent Push.
                                    Constants.NO_PUSH_EXE_FLAG = true;
                                    RefreshAllOrder.setTimeBeginRefreshAllOrderAndDeleteListPush();
                                }
                                for (int i = 0; i < orderModel.getData().size(); i++) {
                                    // Always taken from index 0, not index i, so after the loop
                                    // lastGetTime is the first order's get time.
                                    lastGetTime = orderModel.getData().get(0).getGetTime();
                                    // The kill flag is checked before each order; when set, it
                                    // clears the stored get time, resets itself to false and stops
                                    // the loop, and onPostExecute still runs.
                                    boolean isKillProcess = SharedPreferenceManage.getInstance().getBoolean("vn.mtouch.service.KILL_METHOD_SERVICE_REFRESH", false);
                                    if (isKillProcess) {
                                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.task.get.time.update", "");
                                        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.service.KILL_METHOD_SERVICE_REFRESH", false);
                                        break;
                                    }
                                    // Orders without a local id are skipped entirely and publish
                                    // no progress.
                                    if (orderModel.getData().get(i).getOrder_local_id() != null) {
                                        // i is always below totalOrderCount here, so the value is
                                        // i itself; for three orders the texts are "0/3", "1/3"
                                        // and "2/3".
                                        publishProgress(Math.min(i, totalOrderCount));

                                        // Orders with an empty item list are neither updated nor
                                        // inserted.
                                        if (orderModel.getData().get(i).getItem().size() > 0) {
                                            String localId = orderModel.getData().get(i).getOrder_local_id();
                                            OrderModel order = WorkWithDb.getInstance().getOrderByLocalId(localId);
                                            if (order != null) {

                                                // A missing status or the literal text "null" counts
                                                // as 0; any other value must be numeric or parseInt
                                                // throws.
                                                int mOrderStatus = orderModel.getData().get(i).getOrderStatus() == null || orderModel.getData().get(i).getOrderStatus().equals("null") ? 0
                                                        : Integer.parseInt(orderModel.getData().get(i).getOrderStatus());

                                                // A missing or empty version code counts as 1.
                                                int mOrderVersionCode = 1;
                                                if (orderModel.getData().get(i).getVersion_code() == null
                                                        || orderModel.getData().get(i).getVersion_code().equals("")) {
                                                    mOrderVersionCode = 1;
                                                } else {
                                                    mOrderVersionCode = Integer.parseInt(orderModel.getData().get(i).getVersion_code());
                                                }

                                                int mVersionCodeChangeOrder = GetDataToCommunicate.parseStringToInt(orderModel.getData().get(i).getVersionCodeChangeOrder(), 0);

                                                //Step1: change status
                                                boolean isGoRule1 = GetDataToCommunicate.checkRule1(order.getStatus(), mOrderStatus) != 0;
                                                if (!isGoRule1) {

                                                    //setp2 : order change
                                                    boolean isGoRule2a = GetDataToCommunicate.checkRule2(order.getVersionCode(), mOrderVersionCode) != 0;
                                                    if (!isGoRule2a) {
                                                        TransferOrder.updateAllFieldsOrderFromServer(order, orderModel.getData().get(i));
                                                        WorkWithDb.getInstance().update(order);
                                                    }

                                                    //step3 : item change
                                                    boolean isGoRule2b = false;


                                                    // Each server item is matched to a stored item by
                                                    // its item local id; a match is updated under the
                                                    // same version rule, and an item with no match is
                                                    // inserted.
                                                    for (int z = 0; z < orderModel.getData().get(i).getItem().size(); z++) {
                                                        GetFoodItem orderItemTemp = orderModel.getData().get(i).getItem().get(z);

                                                        OrderItemModel orderItem = WorkWithDb.getInstance().
                                                                getItemByItemLocalId(orderItemTemp.getOrder_item_local_id());
                                                        if (orderItem != null) {

                                                            int mOrderItemVersionCode = 1;
                                                            if (orderItemTemp.getOrder_item_version_code() == null
                                                                    || orderItemTemp.getOrder_item_version_code().equals("")) {
                                                                mOrderItemVersionCode = 1;
                                                            } else {
                                                                mOrderItemVersionCode = Integer.parseInt(orderItemTemp.getOrder_item_version_code());
                                                            }

                                                            // A zero result overwrites the stored item, while
                                                            // any item with a nonzero result sets isGoRule2b, so
                                                            // one such item is enough to trigger runRule2b after
                                                            // the loop.
                                                            if (GetDataToCommunicate.checkRule2(orderItem.getVersionCode(), mOrderItemVersionCode) == 0) {
                                                                TransferOrderItem.updateAllFieldOrderItemFromItemServer(orderItem, orderItemTemp, order,
                                                                        orderModel.getData().get(i).getOrderId());
                                                                WorkWithDb.getInstance().update(orderItem);
                                                            } else {
                                                                isGoRule2b = true;
                                                            }
                                                        } else {
                                                            OrderItemModel localItem = new OrderItemModel();
                                                            TransferOrderItem.updateAllFieldNewOrderItemFromItemServer(localItem, orderItemTemp, order,
                                                                    orderModel.getData().get(i).getOrderId());
                                                            WorkWithDb.getInstance().insert(localItem);

                                                            // A new item that arrives cancelled is taken off the order total
                                                            if (orderItemTemp.getOrderFoodStatus() != null) {
                                                                if (orderItemTemp.getOrderFoodStatus().equals("4")) {

                                                                    // Subtracts price times quantity minus price times
                                                                    // discount, and the three zero terms add nothing;
                                                                    // with price 10, quantity 3 and discount 0.5 this is
                                                                    // 30 - 5 = 25 taken off the total.
                                                                    float totalAmount = (Float.parseFloat(orderItemTemp.getFoodPrice()) * Float.parseFloat(orderItemTemp.getFoodQuantity()))
                                                                            - (Float.parseFloat(orderItemTemp.getFoodPrice()) * Float.parseFloat(orderItemTemp.getFoodDiscountPrice()))
                                                                            + (Float.parseFloat("0"))
                                                                            + (Float.parseFloat("0"))
                                                                            + (Float.parseFloat("0"));
                                                                    // The total is changed on the in-memory order
                                                                    // object, which is then passed to runRule2a or
                                                                    // stopSendOrderToServer below.
                                                                    float total = order.getTotal() - totalAmount;
                                                                    order.setTotal(total);

                                                                }
                                                            }
                                                        }
                                                    }

                                                    // Exactly one of runRule2a and stopSendOrderToServer
                                                    // runs for every order that passes rule 1, depending
                                                    // on the order-level version check.
                                                    if (isGoRule2a) GetDataToCommunicate.runRule2a(getApplicationContext(), order);
                                                    else GetDataToCommunicate.stopSendOrderToServer(order);

                                                    // Runs in addition to the call above and receives
                                                    // the server order version code.
                                                    if (isGoRule2b) GetDataToCommunicate.runRule2b(getApplicationContext(), order, mOrderVersionCode);

                                                } else {
                                                    GetDataToCommunicate.runRule1(getApplicationContext(), order, mOrderVersionCode, mVersionCodeChangeOrder);
                                                }


                                            } else if (order == null) {
                                                // A server order with no local copy is inserted
                                                // whole, together with all of its items.
                                                OrderModel localOrder = new OrderModel();

                                                TransferOrder.updateAllFieldNewOrderFromServer(localOrder, orderModel.getData().get(i));
                                                WorkWithDb.getInstance().insert(localOrder);

                                                // The order is read back by its local id after the
                                                // insert, and that stored copy, not localOrder, is
                                                // what the new items are linked to.
                                                OrderModel order123 = WorkWithDb.getInstance().getOrderByLocalId(localId);
                                                for (int j = 0; j < orderModel.getData().get(i).getItem().size(); j++) {
                                                    GetFoodItem orderItemTemp = orderModel.getData().get(i).getItem().get(j);
                                                    OrderItemModel orderItem = new OrderItemModel();
                                                    TransferOrderItem.updateAllFieldNewOrderItemFromItemServer(orderItem, orderItemTemp, order123,
                                                            orderModel.getData().get(i).getOrderId());
                                                    WorkWithDb.getInstance().insert(orderItem);
                                                }

                                                GetDataToCommunicate.stopSendOrderToServer(localOrder);
                                            }
                                        }
                                    }
                                }

                                // Reached after a normal finish and after a kill-flag break, so
                                // the flag never stays raised once the loop ends.
                                Constants.NO_PUSH_EXE_FLAG = false;
                                return null;
                            }

                            @Override
                            protected void onProgressUpdate(Integer... values) {
                                super.onProgressUpdate(values);
                                getApplicationContext();
                                String className = ApplicationTask.getActivityClassName();

                                // While the refresh-all-on-failure mode is on, progress goes out
                                // on its own action regardless of which screen is in front.
                                if (RefreshAllOrder.IS_REFRESH_ALL_ORDER_WHEN_FAILED) {
                                    //refresh all order when failed
                                    try {
                                        Intent intent123 = new Intent();
                                        intent123.setAction("vn.mtouch.RECEIVE_UPDATE_REFRESH");
                                        intent123.putExtra("vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_UPDATE_DIALOG_VALUE", (values[0]) + "/" + totalOrderCount);
                                        sendBroadcast(intent123);
                                    } catch (NullPointerException e123) {
                                        e123.printStackTrace();
                                    }
                                } else {

                                    // Outside that mode, progress is broadcast only when
                                    // OrderActivity or BarKitchenActivity is the current activity;
                                    // other screens get nothing.
                                    if (className.equals(OrderActivity.class.getName())) {
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction("vn.valbetia.servicehour.SIGNAL_SERVICE_REFRESH_UPDATE_DIALOG");
                                            intent.putExtra("vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_UPDATE_DIALOG_VALUE", (values[0]) + "/" + totalOrderCount);
                                            sendBroadcast(intent);
                                        } catch (NullPointerException e123) {
                                            e123.printStackTrace();
                                        }
                                    }

                                    if (className.equals(BarKitchenActivity.class.getName())) {
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction("vn.valbetia.servicehour.SIGNAL_SERVICE_REFRESH_UPDATE_DIALOG");
                                            intent.putExtra("vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_UPDATE_DIALOG_VALUE", (values[0]) + "/" + totalOrderCount);
                                            sendBroadcast(intent);
                                        } catch (NullPointerException e123) {
                                            e123.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            protected void onPostExecute(Void result) {
                                super.onPostExecute(result);

                                // Runs after the loop finishes or breaks, replaces the updating
                                // notification and reports "update".
                                RefreshDataService.this.showNotification(getResources().getString(R.string.message_updated));
                                RefreshDataService.this.sendStatusMessage("update");
                            }

                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        // A body whose status is not "success" skips the merge and is reported
                        // both as "update" and through the server error popup.
                        Log.e("RefreshService", "Error in success() with message: " + orderModel.getMessage());
                        RefreshDataService.this.sendStatusMessage("update");
                        ProcessEmergencyAutosync.showPopupErrorWhenServerDie(response.code() + " " + response.message());
                    }
                } else {
                    Log.e("RefreshService", "Object null: ");
                    RefreshDataService.this.sendStatusMessage("update");
                    ProcessEmergencyAutosync.showPopupErrorWhenServerDie(response.code() + " " + response.message());
                }

            }
        });

    }

    /**
     * Posts a high-priority notification with the given text under a fixed title; repeated calls
     * replace one another because the id is always 0.
     */
    private void showNotification(String text) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_cloud_download_white_18dp)
                .setContentTitle(getResources().getString(R.string.message_update_data))
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager.notify(0, mBuilder.build());
    }

    private void sendStatusMessage(String message) {
        // An empty message is dropped here, so nothing is posted and the service is not stopped
        // through this path.
        if (!message.equals(null) && !message.equals("")) {
            // Passes the text to messageHandler in a Bundle under the key "message", where it
            // picks the broadcast and whether to stop.
            Message msg = messageHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            msg.setData(bundle);
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Created with the no-argument constructor while the service is constructed on the main
     * thread, so handleMessage runs on the main looper.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = msg.getData().getString("message");
            try {
                if (message != null) {
                    // "update" is what the success, non-success, null-body and non-network failure
                    // paths all send.
                    if (message.equals("update")) {
                        String className = ApplicationTask.getActivityClassName();

                        // In refresh-all-on-failure mode the finish broadcast is sent and the
                        // service stops itself, but the checks below still run in the same call.
                        if (RefreshAllOrder.IS_REFRESH_ALL_ORDER_WHEN_FAILED) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction("vn.mtouch.RECEIVE_FINISH_REFRESH");
                                sendBroadcast(intent);
                            } catch (NullPointerException e1) {
                                e1.printStackTrace();
                            }

                            stopSelf();
                        }

                        // For OrderActivity only the refresh broadcast is sent here; the service
                        // stops in this branch only if the mode above was on.
                        if (className.equals(OrderActivity.class.getName())) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction("vn.valbetia.servicehour.SIGNAL_SERVICE_DATAREFRESH_ORDER");
                                sendBroadcast(intent);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        // For BarKitchenActivity the broadcast is followed by stopSelf.
                        if (className.equals(BarKitchenActivity.class.getName())) {
                            Intent intent = new Intent();
                            intent.setAction("vn.valbetia.servicehour.bar.kitchen.SIGNAL_FOR_BARKIT");
                            sendBroadcast(intent);
                            stopSelf();
                        }
                        // Runs for every "update" message, whichever branches above were taken.
                        RefreshAllOrder.setTimeCurrentRefreshBarkitchenDone();
                    } else if (message.equals("Json")) {
                        String className = ApplicationTask.getActivityClassName();
                        if (className.equals(OrderActivity.class.getName())) {
                            OrderActivity.notifyFromService();
                            OrderActivity.refresher();
                        } else if (className.equals(CreateOrderActivity.class.getName()) || className.equals(CreateAndEditOrderActivity.class.getName())) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction("vn.valbetia.servicehour.REFRESH_CREATE_ORDER_ACTIVITY");
                                sendBroadcast(intent);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        stopSelf();
                    } else if (message.equals("netword_error")) {
                        if (RefreshAllOrder.IS_REFRESH_ALL_ORDER_WHEN_FAILED) {
                            Intent intent = new Intent();
                            intent.setAction("vn.mtouch.RECEIVE_NETWORK_FAILED_REFRESH");
                            sendBroadcast(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("vn.valbetia.servicehour.NETWORK_ERROR");
                            sendBroadcast(intent);
                        }
                        stopSelf();
                    }
                } else {
                    // A null message stops the service with no broadcast.
                    stopSelf();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                stopSelf();
                Log.e("ERROR", "NullPointerException in Handler GCMIntentService:" + e);
            }
        }
    };

    /**
     * Gets the ORMLite helper on first use and caches it in databaseHelper, so later calls on this
     * instance return the same object.
     */
    public DatabaseHelper getDatabaseHelper() {

        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getApplicationContext(),
                    DatabaseHelper.class);
        }

        return databaseHelper;
    }
}
