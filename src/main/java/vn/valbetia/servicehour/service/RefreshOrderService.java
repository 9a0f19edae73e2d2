/*
 * Refreshes one local order from the server and, when the local copy holds items the server lacks,
 * hands it to SyncByHandService. onStartCommand reads the local order id and sends a get-order
 * request through ExecuteSyncOrderTask. On a "success" reply, a thread-pool AsyncTask merges the
 * order and its items into the local database via saveOrderFromServer and saveOrderItem. That task
 * then posts the server's item count to messageHandler, which runs on the main thread, signals an
 * open create-order screen, compares counts and server ids, and may start the re-sync. The fields
 * orderLocalId and orderServerId are shared state: onStartCommand writes them, and the callbacks
 * and the handler read them later.
 */
package vn.valbetia.servicehour.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.remote.model.get_order.GetFoodItem;
import vn.valbetia.servicehour.data.remote.model.get_order.GetMainModel;
import vn.valbetia.servicehour.data.remote.model.get_order.GetStatusModel;
import vn.valbetia.servicehour.presentation.server_interface.GetOrder;
import vn.valbetia.servicehour.presentation.view.activity.CreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.task.ApplicationTask;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ServiceRunning;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;

public class RefreshOrderService extends Service {
    private static final String className = RefreshOrderService.class.getName();

    /**
     * Local database id of the order being refreshed. It is set on every start request and read
     * again by messageHandler, so a later start overwrites it for any message still pending.
     */
    private long orderLocalId;
    private String orderServerId;
    private String syncTime;
    private DatabaseHelper databaseHelper = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // Promotes the service to the foreground under its own channel id as soon as it is
        // created.
        ServiceRunning.startForegroundService(RefreshOrderService.this, "CHANEL_ID_REFRESHORDER");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The starting intent must carry a long extra "orderId"; without an extras bundle this
        // line throws.
        orderLocalId = intent.getExtras().getLong("orderId");
        OrderModel orderModel = WorkWithDb.getInstance().getOrder(orderLocalId);
        orderServerId = orderModel.getOrderServerId();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Records the start moment as local-time text in the pattern yyyy-MM-dd HH:mm:ss.
        syncTime = sdf.format(new Date());

        ExecuteSyncOrderTask.executeOrderAnotherThread(orderModel, new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel orderModel) {
                GetOrder getOrder = new GetOrder();
                // The request carries the stored auth token, the order's server id and a fixed "0"
                // argument; the reply arrives asynchronously in the callback below.
                getOrder.run(GetDataToCommunicate.returnToken(getApplicationContext()), orderServerId, "0");
                getOrder.getCallback().enqueue(new Callback<GetStatusModel>() {
                    @Override
                    public void onResponse(Call<GetStatusModel> call, Response<GetStatusModel> response) {
                        // A non-2xx HTTP reply stops the service without touching local data.
                        if (!response.isSuccessful()) {
                            stopSelf();
                            return;
                        }
                        GetStatusModel getStatusModel = response.body();

                        // Only a body whose status text is exactly "success" is merged; any other
                        // status stops the service.
                        if (getStatusModel.getStatus().equals("success")) {

                            GetMainModel mainModel = getStatusModel.getData();

                            // bắt đầu save all những giá trị mới vào order
                            final AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                }

                                @Override
                                protected Void doInBackground(Void... params) {
                                    try {

                                        // Matches on the local id echoed back by the server, not
                                        // on orderLocalId, so the reply decides which row is
                                        // updated; when no row matches, a new order is built and
                                        // inserted.
                                        OrderModel orderModel = WorkWithDb.getInstance().getOrderByLocalId(mainModel.getOrder_local_id());

                                        if (orderModel != null) {
                                            // The items are written inside saveOrderFromServer,
                                            // before the order row itself is updated here.
                                            orderModel = saveOrderFromServer(orderModel, mainModel);

                                            WorkWithDb.getInstance().update(orderModel);
                                        } else {
                                            orderModel = saveOrderFromServer(null, mainModel);

                                            WorkWithDb.getInstance().insert(orderModel);
                                            // For a newly inserted order, the shared server id is
                                            // taken from the merged data, after its items have
                                            // already been saved.
                                            orderServerId = orderModel.getOrderServerId();
                                        }

                                        // Sends the number of items the server reported, as text;
                                        // the handler compares it with the local item count.
                                        sendMessage(String.valueOf(getStatusModel
                                                .getData()
                                                .getItem()
                                                .size()));

                                    } catch (java.sql.SQLException sqle) {
                                        sqle.printStackTrace();
                                    }
                                    return null;
                                }
                            };
                            // Runs on the shared thread pool rather than on AsyncTask's serial
                            // default executor.
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                            // Issued as soon as the task is queued, without waiting for it to
                            // finish.
                            stopSelf();

                        } else {
                            stopSelf();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetStatusModel> call, Throwable t) {
                        Log.e(className, "Get order request failed: " + t);
                        stopSelf();
                    }
                });
                return true;
            }

            @Override
            public void executeDone(boolean b) {

            }
        }
        );

        // If the system kills the process, the service is not recreated until another start
        // request arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * Wraps the text in a Bundle under the key "message" and posts it to messageHandler, which
     * moves the work from the AsyncTask worker to the handler's thread. Empty text is dropped.
     */
    private void sendMessage(String message) {
        if (!message.equals(null) && !message.equals("")) {
            Message msg = messageHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            msg.setData(bundle);
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Built with the no-argument Handler constructor during field initialisation, so it uses the
     * Looper of the thread that creates the service, which for a started Service is the main
     * thread.
     */
    private final Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            String message = msg.getData().getString("message");
            if (message != null) {
                try {

                    String activityClassName = ApplicationTask.getActivityClassName();

                    // The refresh broadcast goes out only when the current screen is
                    // CreateOrderActivity or CreateAndEditOrderActivity; OrderActivity and every
                    // other screen get none.
                    if ( !activityClassName.equals(OrderActivity.class.getName())) {
                        if (activityClassName.equals(CreateOrderActivity.class.getName()) || activityClassName.equals(CreateAndEditOrderActivity.class.getName())) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction("vn.valbetia.servicehour.REFRESH_CREATE_ORDER_ACTIVITY");
                                sendBroadcast(intent);
                            } catch (Exception exx) {
                                exx.printStackTrace();
                            }
                        }
                    }

                    // Reloads by orderLocalId, which can differ from the row matched through the
                    // server's local id above.
                    OrderModel orderModel = WorkWithDb.getInstance().getOrder(orderLocalId);
                    List<OrderItemModel> orderItemList = WorkWithDb.getInstance().getAllOrderItem(orderModel);
                    boolean isAddOrderItem = false;
                    for (OrderItemModel orderItemModel : orderItemList) {
                        // A local item with a null or empty server id makes the order need a
                        // re-sync.
                        if(orderItemModel.getOrderItemServerId() == null || orderItemModel.getOrderItemServerId().equals("")){
                            isAddOrderItem = true;
                            break;
                        }
                    }
                    // Also true when the server reported fewer items than exist locally: for
                    // example, message "3" with 4 local items gives 3 < 4, which triggers a
                    // re-sync.
                    isAddOrderItem = Integer.parseInt(message) < orderItemList.size() || isAddOrderItem;

                    if (isAddOrderItem) {
                        int versionCode = orderModel.getVersionCode();

                        // Sets server flag 2 and raises the version code by one before the order
                        // id is passed to SyncByHandService.
                        orderModel.setServerFlags(2);
                        orderModel.setVersionCode(versionCode+1);

                        WorkWithDb.getInstance().update(orderModel);

                        Intent intent = new Intent(RefreshOrderService.this, SyncByHandService.class);
                        intent.putExtra("orderId", orderModel.getId());
                        ServiceRunning.startServiceMainOrBackgroundThread(RefreshOrderService.this, intent);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Log.e("ERROR", "NullPointerException in Handler GCMIntentService:" + e);
                }
            }
        }
    };

    /**
     * Obtains the ORMLite helper from OpenHelperManager on the first call and caches it in
     * databaseHelper.
     */
    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }

        return databaseHelper;
    }

    /**
     * Copies every order field from the server data into the given model, or into a new one when
     * it is null, and sets server flag 2. Then, for each server item, it updates the local item
     * matched by its local id or inserts a new one. The order itself is returned unsaved, so the
     * caller must update or insert it.
     */
    public OrderModel saveOrderFromServer(OrderModel orderModel, GetMainModel mainModel) throws SQLException {
        if (orderModel == null) {
            orderModel = new OrderModel();
        }

        TransferOrder.updateAllFieldNewOrderFromServer(orderModel, mainModel);
        orderModel.setServerFlags(2);

        // An empty item list skips the loop and leaves the existing local items untouched.
        if (mainModel.getItem().size() > 0) {
            for (int i = 0; i < mainModel.getItem().size(); i++) {
                GetFoodItem orderItemFromServer = mainModel.getItem().get(i);

                OrderItemModel orderItemModel = WorkWithDb.getInstance().getItemByItemLocalId(orderItemFromServer.getOrder_item_local_id());

                if (orderItemModel != null) {
                    orderItemModel = saveOrderItem(orderItemModel, orderItemFromServer, mainModel.getOrderId());

                    WorkWithDb.getInstance().update(orderItemModel);
                } else {
                    orderItemModel = saveOrderItem(null, orderItemFromServer, mainModel.getOrderId());

                    WorkWithDb.getInstance().insert(orderItemModel);
                }
            }
        }
        return orderModel;
    }

    private OrderItemModel saveOrderItem(OrderItemModel orderItemModel, GetFoodItem orderItemFromServer, String serverOrderId) {
        if (orderItemModel == null) {
            orderItemModel = new OrderItemModel();
        }
        // Links the item to the order looked up by the service-level orderServerId, not to the
        // order just merged; serverOrderId is the server's own order id from the reply.
        TransferOrderItem.updateAllFieldNewOrderItemFromItemServer(orderItemModel, orderItemFromServer,  WorkWithDb.getInstance().getOrderBySvId(orderServerId), serverOrderId);

        return orderItemModel;
    }

}
