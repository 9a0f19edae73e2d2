/*
 * Sends one locally stored order and its items to the server when the device is online, then
 * merges the server's answer back into the local database. onStartCommand reads the order id,
 * syncOrder builds a parameter map from the order and its items, and sendSyncRequest posts it on a
 * new thread through SyncOrder with a callback. The callback branches on the response status and
 * action code, updating or inserting orders and items, running conflict rules, or reporting the
 * order as unchanged. After a merge, the order id is posted to a Handler, which refreshes
 * whichever order screen is open and stops the service. The orderId field is shared between the
 * start call and the callbacks.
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

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.remote.model.OldItemsModel;
import vn.valbetia.servicehour.data.remote.model.OldVersionModel;
import vn.valbetia.servicehour.data.remote.model.sync.ResultSyncOrder;
import vn.valbetia.servicehour.data.remote.model.sync.SyncOrderItemModelServer;
import vn.valbetia.servicehour.presentation.server_interface.SyncOrder;
import vn.valbetia.servicehour.presentation.view.activity.CreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.task.ApplicationTask;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.UpdateOldVersion;
import vn.valbetia.servicehour.task.owe.LoadCustomerDebt;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferParamOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferParamsOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * A started, unbound service. Each start syncs the order whose id arrives in the "orderId" extra.
 * Progress reaches the UI only through the Handler and a broadcast.
 */
public class SyncByHandService extends Service {
    /**
     * Id of the order named by the most recent start intent. syncOrder reads it, and
     * sendSyncRequest copies it into a local for its callbacks.
     */
    private long orderId;
    /**
     * Request parameters for the current sync. As a LinkedHashMap it iterates in insertion order:
     * order-level keys, then "type_sync", then the per-item keys, then "total_price".
     */
    private Map<String, String> params = new LinkedHashMap<>();
    /**
     * Simple name of this class, passed to LoadCustomerDebt as the caller's tag.
     */
    private String className = SyncByHandService.class.getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {

            // If the intent or its extras are null, this throws the NullPointerException caught
            // below. If the key is absent, Bundle.getLong returns 0 and the sync runs with id 0.
            orderId = intent.getExtras().getLong("orderId");

            // Returns after the request thread is started; the network exchange and database merge
            // happen later.
            syncOrder();


        } catch (NullPointerException e) {
            // Also catches a NullPointerException from the synchronous part of syncOrder, such as
            // a database lookup that finds no order. The error is logged and nothing is sent.
            e.printStackTrace();
        }

        // If the process is killed, the system does not recreate the service with a null intent; a
        // new explicit start is needed.
        return START_NOT_STICKY;
    }

    /**
     * Sends the order to the server when an internet connection is available
     */
    private void syncOrder() {
        // A fresh map stops keys from an earlier order leaking into this request. For example,
        // keys for item index 3 would otherwise remain when this order has only two items.
        params = new LinkedHashMap<>();

        // Offline starts send nothing and only clear the shared preference flag in the else
        // branch.
        if (CheckingInternet.checkingInternet(getApplicationContext())) {

            // Running sum of per-item totals before order-level adjustments.
            float total = 0;

            OrderModel order1 = WorkWithDb.getInstance().getOrder(orderId);
            // Writes the order-level fields into params; the item keys and total are added after
            // it.
            TransferParamOrder.transferOrderToParamAutosync(getApplicationContext(), params, order1);
            params.put("type_sync", "by hand");
            // Items are loaded through the order model just read.
            List<OrderItemModel> orderItems = WorkWithDb.getInstance().getAllOrderItem(order1);

            for (int i = 0; i < orderItems.size(); i++) {
                // The loop index is passed so each item's keys are distinct. A two-item order
                // produces one key set for index 0 and one for index 1.
                TransferParamsOrderItem.transferOrderItemToParamAutosync(i, params, orderItems.get(i));
                // Sums each item's total. Items worth 10.5 and 4.5 give total = 15.0 before the
                // order's own adjustments.
                total += ProcessOrderUtils.calItemTotal(orderItems.get(i));
            }

            // Turns the item sum into the final order total, using settings held on the order.
            double finalTotal = ProcessOrderUtils.getOrderTotalFinalByNormalTotal(total, order1);

            // String concatenation of the double, so a final total of 15.0 is sent as "15.0".
            params.put("total_price", finalTotal + "");
            // The local id is passed so the callbacks can find the order by either its numeric id
            // or its local id.
            sendSyncRequest(params, order1.getLocalId());

        } else {
            // No connection: the shared preference flag is set to false and no request is made.
            SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
        }
    }

    /**
     * Function use to sending sync data to server
     *
     * @param params  - map object
     * @param localId - localId of order on local device
     */
    private void sendSyncRequest(final Map<String, String> params, final String localId) {
        // The id is captured here so that a later start for another order does not change it
        // for this request's callbacks.
        final long orderId = this.orderId;
        // The request is built and started off the calling thread; onStartCommand has already
        // returned by then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SyncOrder syncOrder = new SyncOrder();
                // Every path in this callback either merges data and posts an update message, or
                // clears the flag, reports the order unchanged, and stops the service.
                syncOrder.setCallback(new retrofit.Callback<ResultSyncOrder>() {
                    @Override
                    public void success(ResultSyncOrder result, Response response) {
                        if (result != null) {
                            int versionServer;
                            // The server's order version defaults to 1 when missing or empty. For
                            // example, "3" gives versionServer = 3, and "" gives 1.
                            if (result.getData().getVersion_code() != null && !result.getData().getVersion_code().equals("")) {
                                versionServer = Integer.parseInt(result.getData().getVersion_code());
                            } else {
                                versionServer = 1;
                            }

                            // Any status other than "success" goes through the old_version,
                            // data_invalid, or fallback branches.
                            if (!result.getStatus().equals("success")) {
                                if (result.getStatus().equals("old_version")) {
                                    OldVersionModel oldVersionModel = new OldVersionModel();
                                    List<OldItemsModel> oldVersionItemModels = new ArrayList<>();
                                    // Copies the server's order fields into a fresh
                                    // OldVersionModel. The server's items are attached below.
                                    TransferOrder.updateOldOrderFromSyncOrderServer(oldVersionModel, result.getData());

                                    // Each server item is converted and tagged with the server's
                                    // order id before being added to the list.
                                    for (int i = 0; i < result.getData().getItem().size(); i++) {
                                        SyncOrderItemModelServer resultItem = result.getData().getItem().get(i);
                                        OldItemsModel oldItemsModel = new OldItemsModel();
                                        TransferOrderItem.updateOldOrderItemFromSyncOrderItemServer(oldItemsModel, resultItem, result.getData().getOrderId());
                                        oldVersionItemModels.add(oldItemsModel);
                                    }

                                    oldVersionModel.setItems(oldVersionItemModels);
                                    // Looks up the order by numeric id or local id, whichever
                                    // matches, so that UpdateOldVersion works on the stored
                                    // record.
                                    OrderModel order = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, localId);

                                    UpdateOldVersion.run(SyncByHandService.this, order, oldVersionModel);
                                    sendUpdateMessage(orderId + "");
                                } else if (result.getStatus().equals("data_invalid")) {
                                    // updateInvalidData
                                    OrderModel order = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, localId);
                                    // For data_invalid, the server's order fields overwrite the
                                    // local order before it is saved.
                                    TransferOrder.updateOrderFromSyncOrderServer(order, result.getData());

                                    WorkWithDb.getInstance().update(order);

                                    // When no order is found, an empty server id is passed to the
                                    // item lookup.
                                    List<OrderItemModel> orderItems = WorkWithDb.getInstance().getAllOrderItem(orderId, localId, order != null ? order.getOrderServerId() : "");
                                    // All local items of the order are deleted, and the server's
                                    // items are inserted in their place, so the local item set
                                    // ends up equal to the server's.
                                    WorkWithDb.getInstance().deleteAllOrderItem(orderItems);

                                    for (SyncOrderItemModelServer resultItem : result.getData().getItem()) {
                                        OrderItemModel newOrderItem = new OrderItemModel();
                                        TransferOrderItem.updateOrderItemFromSyncOrderItemServer(newOrderItem, resultItem, order, result.getData().getOrderId());
                                        WorkWithDb.getInstance().insert(newOrderItem);
                                    }

                                    // The total is recomputed from the newly inserted items, so
                                    // this step must come after the insert loop.
                                    order.setTotal(GetDataToCommunicate.returnOrderTotal(orderId, localId));
                                    WorkWithDb.getInstance().update(order);
                                    sendUpdateMessage(orderId + "");
                                } else {
                                    // Unrecognised status: handled the same way as a null result
                                    // or a network failure.
                                    SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
                                    sendOrderUnchanged(1, orderId, localId);
                                    stopSelf();
                                }
                            } else {

                                // Placeholder that each case replaces with the stored order. If
                                // the action code is not 0, 1 or 2, no case runs and no update
                                // message is posted.
                                OrderModel order = new OrderModel();
                                boolean hasConflictOrder = false;
                                boolean hasConflictItem = false;

                                // Parses the action code as an int; the three cases below differ
                                // only in small details.
                                switch (Integer.parseInt(result.getData().getActionCode())) {
                                    case 0:
                                        order = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, localId);
                                        // A checkRule2 result of 0 means the server's order data
                                        // is applied. Any other value marks an order conflict, and
                                        // the local order fields are left as they are.
                                        if (GetDataToCommunicate.checkRule2(order.getVersionCode(), versionServer) == 0) {
                                            TransferOrder.updateOrderFromSyncOrderServer(order, result.getData());
                                        } else {
                                            hasConflictOrder = true;
                                        }

                                        // Each server item is matched to a local item by its item
                                        // local id. Matched items are version-checked and updated;
                                        // unmatched items are inserted as new.
                                        for (int i = 0; i < result.getData().getItem().size(); i++) {
                                            SyncOrderItemModelServer resultItem = result.getData().getItem().get(i);
                                            OrderItemModel orderItem = new OrderItemModel();
                                            // Only case 0 guards this lookup. A thrown exception
                                            // is logged, and orderItem keeps the empty model
                                            // created above.
                                            try {
                                                orderItem = WorkWithDb.getInstance().getItemByItemLocalId(resultItem.getOrder_item_local_id());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (orderItem != null) {
                                                // The item version string defaults to 1 when empty
                                                // or missing, like the order version above.
                                                if (GetDataToCommunicate.checkRule2(orderItem.getVersionCode(), parseVersionCode(resultItem.getOrder_item_version_code())) == 0) {
                                                    TransferOrderItem.updateOrderItemFromSyncOrderItemServer(orderItem, resultItem, order, result.getData().getOrderId());
                                                    WorkWithDb.getInstance().update(orderItem);
                                                } else {
                                                    hasConflictItem = true;
                                                }
                                            } else {
                                                // No local item has this local id, so the server's
                                                // item is inserted under the current order.
                                                OrderItemModel newOrderItem = new OrderItemModel();
                                                TransferOrderItem.updateOrderItemFromSyncOrderItemServer(newOrderItem, resultItem, order, result.getData().getOrderId());
                                                WorkWithDb.getInstance().insert(newOrderItem);
                                            }
                                        }

                                        // The order total and paid amount are written only when
                                        // the order had no conflict. Case 0 uses
                                        // returnOrderTotalFull; cases 1 and 2 use
                                        // returnOrderTotal.
                                        if (hasConflictOrder == false) {
                                            // Computed after the item loop, so the total reflects
                                            // the items just updated or inserted.
                                            order.setTotal(GetDataToCommunicate.returnOrderTotalFull(orderId, localId));
                                            order.setPaid_mount(result.getData().getPaid_mount());
                                            WorkWithDb.getInstance().update(order);
                                        }

                                        // Conflict rules run after all database writes for this
                                        // response. The item rule also receives the server's order
                                        // version.
                                        if (hasConflictOrder) GetDataToCommunicate.runRule2a(getApplicationContext(), order);
                                        if (hasConflictItem) GetDataToCommunicate.runRule2b(getApplicationContext(), order, versionServer);

                                        // Triggers the Handler, which refreshes the open order
                                        // screen and stops the service.
                                        sendUpdateMessage(orderId + "");
                                        break;

                                    // Same flow as case 0, except that the item lookup is
                                    // unguarded and the total uses returnOrderTotal.
                                    case 1:
                                        order = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, localId);
                                        // Apply rule 2a
                                        if (GetDataToCommunicate.checkRule2(order.getVersionCode(), versionServer) == 0) {
                                            TransferOrder.updateOrderFromSyncOrderServer(order, result.getData());

                                        } else {
                                            hasConflictOrder = true;
                                        }

                                        for (int i = 0; i < result.getData().getItem().size(); i++) {
                                            SyncOrderItemModelServer resultItem = result.getData().getItem().get(i);
                                            OrderItemModel orderItem = WorkWithDb.getInstance().getItemByItemLocalId(resultItem.getOrder_item_local_id());

                                            // Apply rule2b
                                            if (orderItem != null) {
                                                if (GetDataToCommunicate.checkRule2(orderItem.getVersionCode(), parseVersionCode(resultItem.getOrder_item_version_code())) == 0) {
                                                    TransferOrderItem.updateOrderItemFromSyncOrderItemServer(orderItem, resultItem, order, result.getData().getOrderId());
                                                    WorkWithDb.getInstance().update(orderItem);
                                                } else {
                                                    hasConflictItem = true;
                                                }
                                            } else {
                                                OrderItemModel newOrderItem = new OrderItemModel();
                                                TransferOrderItem.updateOrderItemFromSyncOrderItemServer(newOrderItem, resultItem, order, result.getData().getOrderId());
                                                WorkWithDb.getInstance().insert(newOrderItem);
                                            }
                                        }

                                        if (hasConflictOrder == false) {
                                            order.setTotal(GetDataToCommunicate.returnOrderTotal(orderId, localId));
                                            order.setPaid_mount(result.getData().getPaid_mount());
                                            WorkWithDb.getInstance().update(order);
                                        }

                                        if (hasConflictOrder) GetDataToCommunicate.runRule2a(getApplicationContext(), order);
                                        if (hasConflictItem) GetDataToCommunicate.runRule2b(getApplicationContext(), order, versionServer);

                                        sendUpdateMessage(orderId + "");
                                        break;

                                    // Same steps as case 1.
                                    case 2:
                                        order = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, localId);
                                        if (GetDataToCommunicate.checkRule2(order.getVersionCode(), versionServer) == 0) {
                                            TransferOrder.updateOrderFromSyncOrderServer(order, result.getData());

                                        } else {
                                            hasConflictOrder = true;
                                        }

                                        for (int i = 0; i < result.getData().getItem().size(); i++) {
                                            SyncOrderItemModelServer resultItem = result.getData().getItem().get(i);
                                            OrderItemModel orderItem = WorkWithDb.getInstance().getItemByItemLocalId(resultItem.getOrder_item_local_id());
                                            if (orderItem != null) {
                                                if (GetDataToCommunicate.checkRule2(orderItem.getVersionCode(), parseVersionCode(resultItem.getOrder_item_version_code())) == 0) {
                                                    TransferOrderItem.updateOrderItemFromSyncOrderItemServer(orderItem, resultItem, order, result.getData().getOrderId());
                                                    WorkWithDb.getInstance().update(orderItem);
                                                } else {
                                                    hasConflictItem = true;
                                                }
                                            } else {
                                                OrderItemModel newOrderItem = new OrderItemModel();
                                                TransferOrderItem.updateOrderItemFromSyncOrderItemServer(newOrderItem, resultItem, order, result.getData().getOrderId());
                                                WorkWithDb.getInstance().insert(newOrderItem);
                                            }
                                        }

                                        if (hasConflictOrder == false) {
                                            order.setTotal(GetDataToCommunicate.returnOrderTotal(orderId, localId));
                                            order.setPaid_mount(result.getData().getPaid_mount());
                                            WorkWithDb.getInstance().update(order);
                                        }

                                        if (hasConflictOrder) GetDataToCommunicate.runRule2a(getApplicationContext(), order);
                                        if (hasConflictItem) GetDataToCommunicate.runRule2b(getApplicationContext(), order, versionServer);

                                        sendUpdateMessage(orderId + "");
                                        break;
                                }

                                // Load the customer's debt when the synced order has status "7"
                                if (result.getData().getStatus().equals("7")) {
                                    // The order is read again after the switch, so the debt load
                                    // sees the merged values.
                                    OrderModel orderLocalCountItem = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, localId);
                                    // A missing or empty shift id is sent as "0". The final
                                    // argument is passed through as 1.
                                    LoadCustomerDebt loadCustomerDebt = new LoadCustomerDebt(SyncByHandService.this, orderLocalCountItem, orderLocalCountItem.getCustomer_id(), className, (result.getData().getShiftId() != null && !result.getData().getShiftId().equals("")) ? result.getData().getShiftId() : "0", 1);
                                    // Runs the debt load as an AsyncTask, separately from the
                                    // Handler's stop of the service.
                                    loadCustomerDebt.execute();
                                }
                            }
                        } else {
                            // A null response body gets the same handling as a failure.
                            SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
                            sendOrderUnchanged(1, orderId, localId);
                            stopSelf();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Network or conversion failure: the flag is cleared, the order is
                        // reported unchanged, and the service stops.
                        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
                        error.printStackTrace();
                        sendOrderUnchanged(1, orderId, localId);
                        stopSelf();
                    }
                });
                syncOrder.sync(params);


            }
        }).start();

    }

    /**
     * Looks up the order by either id and passes it to
     * GetDataToCommunicate.sendOrderToServerNotChange. Any exception is logged and swallowed, so
     * callers always reach their stopSelf.
     */
    private void sendOrderUnchanged(int type, long orderId, String localId) {
        try {

            OrderModel order = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, localId);

            GetDataToCommunicate.sendOrderToServerNotChange(order);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults a missing version to 1, matching the order-version rule. For example, null or ""
     * gives 1, and "4" gives 4. Non-numeric text throws NumberFormatException.
     */
    private int parseVersionCode(String versionCode) {
        return (versionCode != null && !versionCode.equals("")) ? Integer.parseInt(versionCode) : 1;
    }

    /**
     * Handler to receive message from thread which has done background processing
     */
    private final Handler handler = new Handler() {
        // Receives the order id from sendUpdateMessage and refreshes whichever order screen is
        // currently open.
        @Override
        public void handleMessage(Message msg) {
            // A message without the "message" string stops the service at once.
            String message = msg.getData().getString("message");

            try {
                if (message == null) {
                    stopSelf();
                } else {

                    // An id of 0 returns without refreshing the UI or stopping the service.
                    long orderId = Long.parseLong(message);
                    if (orderId == 0) return;
                    // The current activity's class name selects which UI to refresh. For any other
                    // screen, the Handler only stops the service.
                    String className = ApplicationTask.getActivityClassName();
                    // The order is read from the database here, so the UI shows the merged state.
                    OrderModel order = WorkWithDb.getInstance().getOrder(orderId);

                    if (className.equals(OrderActivity.class.getName())) {
                        try {
                            OrderActivity.refresher();

                            // For statuses 2, 4, 5, 7 and 8, the list is notified without an id;
                            // for any other status, the order's id is passed.
                            if (order.getStatus() == 2 ||
                                    order.getStatus() == 4 ||
                                    order.getStatus() == 5 ||
                                    order.getStatus() == 7 ||
                                    order.getStatus() == 8)
                                OrderActivity.notifyFromService();
                            else
                                OrderActivity.notifyFromService(orderId + "");

                            // Shows the success toast after the list has been notified.
                            CustomToast.customToast(getResources().getString(R.string.message_success_updated), getApplicationContext());

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    else if (className.equals(CreateOrderActivity.class.getName()) ||
                            className.equals(CreateAndEditOrderActivity.class.getName())) {
                        // Create and edit screens get the same list refresh and toast, plus a
                        // broadcast carrying the order's local id.
                        try {
                            OrderActivity.refresher();

                            if (order.getStatus() == 2 ||
                                    order.getStatus() == 4 ||
                                    order.getStatus() == 5 ||
                                    order.getStatus() == 7 ||
                                    order.getStatus() == 8)
                                OrderActivity.notifyFromService();
                            else
                                OrderActivity.notifyFromService(orderId + "");
                            CustomToast.customToast(getResources().getString(R.string.message_success_updated), getApplicationContext());
                            // Broadcast with the REFRESH_CREATE_ORDER_ACTIVITY action, so an open
                            // create/edit screen can reload this order by its local id.
                            Intent intent = new Intent();
                            intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", order.getLocalId());
                            intent.setAction("vn.valbetia.servicehour.REFRESH_CREATE_ORDER_ACTIVITY");
                            sendBroadcast(intent);


                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Reached after any screen branch, so each non-zero id ends the service.
                    stopSelf();
                }
            } catch (NullPointerException e) {
                // A NullPointerException, such as a null activity name or missing order, is logged
                // and the service is still stopped.
                Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
                stopSelf();
            }
        }
    };

    /**
     * Callers pass the numeric order id as a string, so order 42 becomes "42". That is the value
     * parsed back with Long.parseLong in handleMessage.
     */
    private void sendUpdateMessage(String orderLocalId) {
        // An empty id posts nothing.
        if (orderLocalId.equals(null) || orderLocalId.equals("")) return;
        // pass the order id to the handler so the running activity can refresh its UI
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", orderLocalId);
        msg.setData(bundle);
        // Queues the message for handleMessage, which does the UI refresh and calls stopSelf.
        handler.sendMessage(msg);
    }
}
