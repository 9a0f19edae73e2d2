/*
 * Pulls the shop's orders from the server and reconciles them with the local database behind a
 * progress dialog. startSync shows the dialog, and its loading callback calls fetchOrders, which
 * builds request parameters from stored preferences and sends the call from inside
 * ExecuteSyncOrderTask.executeWhenAllOrderDone. A successful response starts auto sync and hands
 * the orders to a background AsyncTask. That task purges local orders, then inserts or updates
 * each order and item by the rule checks in GetDataToCommunicate, and ends in finishSync. Error
 * paths go through handleError, and a user cancel stops the HTTP call and reports onDone.
 */
package vn.valbetia.servicehour.service;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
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
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.GetAllOrder;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.CustomProgressDialog;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProcessEmergencyAutosync;
import vn.valbetia.servicehour.task.refresh_order.RefreshAllOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.DeleteOrderAdvance;

/**
 * Fetches orders from the server behind a progress dialog and merges them into the local database.
 *
 * Usage:
 *   OrderSyncManager syncManager = new OrderSyncManager(activity);
 *   syncManager.setListener(listener);
 *   syncManager.startSync(false);
 */
public class OrderSyncManager {

    /**
     * Held only between getDbHelper and releaseDbHelper; null means no helper is currently checked
     * out.
     */
    private DatabaseHelper dbHelper;
    Activity activity;
    /**
     * Outcome callbacks for one sync: onComplete after the merge task finishes, onFailed from
     * handleError, and onDone only when the user cancels the dialog.
     */
    public interface OrderSyncListener {
        void onComplete();
        void onFailed();
        void onDone();
    }
    public OrderSyncManager(Activity activity) {
        this.activity = activity;

    }
    /**
     * Sent as the "days" parameter. The default of 1 is replaced on every fetch by the stored
     * limit, or by the R.integer.limit_date_order_constants resource when none is stored.
     */
    private int limitDay = 1;
    /**
     * Reset to 0 at each fetch. Together with processing1, it gates storing getTime_temp as the
     * next from_time.
     */
    private int updated_FLAG = 0;
    /**
     * The stored from_time of the last update, read from preferences at each fetch.
     */
    private String fromTime = "";
    /**
     * Number of orders in the current response, set in onPreExecute and used as the progress bar
     * maximum.
     */
    private int processing1;
    /**
     * Get-time taken from the response's first order during the merge loop. It is written back to
     * preferences only by the gated step at the start of a later merge.
     */
    private String getTime_temp = "";
    private AccountModel accountModel;

    /**
     * Gets the ORMLite helper for the activity when none is held and reuses it until released.
     */
    private DatabaseHelper getDbHelper() {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
        return dbHelper;
    }

    /**
     * Balances the getHelper call made by getDbHelper so the ORMLite helper's usage count goes
     * back down. The next getDbHelper call fetches the helper again.
     */
    private void releaseDbHelper() {
        if (dbHelper != null) {
            OpenHelperManager.releaseHelper();
            dbHelper = null;
        }
    }

    /**
     * Treats null, empty or whitespace-only text as 0. Anything else goes to Float.parseFloat, so
     * "2.5" gives 2.5 and non-numeric text throws NumberFormatException.
     */
    private static float parseFloatOrZero(String value) {
        if (value == null || value.trim().isEmpty())
            return 0f;
        return Float.parseFloat(value);
    }

    /**
     * The request object of the latest fetch; startSync's cancel handler reaches its call through
     * this field.
     */
    GetAllOrder getAllOrder;
    CustomProgressDialog customLoading;
    OrderSyncListener orderSyncListener;
    /**
     * Rebuilt on each fetch and read by execute when the request is issued.
     */
    private Map<String, String> params;
    private void fetchOrders(boolean showPaid) {

        // Both values are read from preferences each time, so a change in settings applies from
        // the next sync.
        limitDay = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.limit.date", activity.getResources().getInteger(R.integer.limit_date_order_constants));
        fromTime = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.task.get.time.update");
        updated_FLAG = 0;

        try {
            // An SQL failure here is logged and leaves accountModel as it was; the helper is
            // released either way.
            accountModel = AccountUseCase.getFirstAccount(getDbHelper().getAccountDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This class does not use the helper again after the account read, so it is released here.
        releaseDbHelper();

        params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(activity));
        params.put("shop_id", GetDataToCommunicate.returnShopId(activity));
        params.put("sort_param", "6");
        // from_time is put here and then always overwritten by one of the branches below.
        params.put("from_time", fromTime);
        params.put("days", limitDay + "");
        params.put("status", "");

        // paidflg is the stored refresh.get.paid boolean passed through
        // ConvertIntegerToBoolean.convert and turned into text.
        params.put("paidflg", ConvertIntegerToBoolean.convert(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.refresh.get.paid", false)) + "");
        // Example: showPaid true with SHOW_LIST_FOOD_BY_PAYMENTED set gives extra_status "1" and
        // from_time set to the current time in "yyyy-MM-dd HH:mm:ss". Every other case gives
        // extra_status "0" and the stored fromTime.
        if (showPaid) {
            boolean getStatus = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false);
            if (getStatus) {
                params.put("extra_status", "1");
                params.put("from_time", GetDataToCommunicate.getStringFromDateType(new Date(), "yyyy-MM-dd HH:mm:ss"));
            } else {
                params.put("extra_status", "0");
                params.put("from_time", fromTime);

            }
        } else {
            params.put("extra_status", "0");
            params.put("from_time", fromTime);
        }
        params.put("deviceType", "0");
        // Appending "" turns a null return into the text "null", so these map values are never
        // null.
        params.put("pushId", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.PUSH_ID_TEMP") + "");
        params.put("deviceId", GetDataToCommunicate.returnDeviceId(activity) + "");
        params.put("build_version", GetDataToCommunicate.buildVersion() + "");
        params.put("device_name", GetDataToCommunicate.deviceName() + "");
        params.put("os_version", GetDataToCommunicate.osName() + "");


        // The request is issued only when this helper calls execute, and execute returns true once
        // the call is queued.
        ExecuteSyncOrderTask.executeWhenAllOrderDone(new ExecuteSyncOrderTask.ExecuteFunction() {

            @Override
            public boolean execute(OrderModel orderModel) {
                // The new GetAllOrder is stored in the field before enqueue so that a cancel from
                // the dialog targets this call.
                getAllOrder = new GetAllOrder();
                getAllOrder.run(params);
                getAllOrder.getCallback().enqueue(new Callback<GetAllOrderModel>() {
                    @Override
                    public void onResponse(Call<GetAllOrderModel> call, Response<GetAllOrderModel> response) {
                        // Each failure path ends in handleError with the HTTP code and message: a
                        // non-2xx status here, a null body, or a status other than "success".
                        if (!response.isSuccessful()) {
                            handleError(response.code() + " " + response.message());
                            return;
                        }

                        GetAllOrderModel getAllOrderModel = response.body();
                        if (getAllOrderModel != null) {

                            if (getAllOrderModel.getStatus().equals("success")) {
                                //Enable auto sync once orders are fetched successfully
                                ProcessEmergencyAutosync.startAutosync(activity);
                                customLoading.showLayoutProgress(true);
                                // The merge runs on the shared thread pool executor. onPreExecute,
                                // onProgressUpdate and onPostExecute run on the main thread.
                                new AsyncTask<Void, Integer, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        int i = 0;

                                        // Three sets of local orders returned by WorkWithDb are
                                        // deleted with their items before the merge. A null list
                                        // skips that delete.
                                        List<OrderModel> lists = WorkWithDb.getInstance().getOrdersOnlineBefore2Days();
                                        if (lists != null)
                                            DeleteOrderAdvance.deleteOrdersAndItems(activity, lists);
                                        List<OrderModel> lists2 = WorkWithDb.getInstance().getOrdersNotPayOnlineAfter2Days();
                                        if (lists2 != null)
                                            DeleteOrderAdvance.deleteOrdersAndItems(activity, lists2);
                                        List<OrderModel> lists3 = WorkWithDb.getInstance().getOrdersBySvFlag(0);
                                        if (lists3 != null)
                                            DeleteOrderAdvance.deleteOrdersAndItems(activity, lists3);
                                        // Stores the get-time kept from an earlier merge as the
                                        // next from_time, but only when processing1 is positive
                                        // and updated_FLAG equals 1.
                                        if ((processing1 > 0) && ((updated_FLAG == 1))) {
                                            SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.task.get.time.update", getTime_temp);
                                        }

                                        // When the response has orders, NO_PUSH_EXE_FLAG is raised
                                        // for the merge and lowered after the loop, and
                                        // RefreshAllOrder.setTimeBeginRefreshAllOrderAndDeleteListPush
                                        // is called once.
                                        if (getAllOrderModel.getData().size() > 0) {
                                            Constants.NO_PUSH_EXE_FLAG = true;
                                            RefreshAllOrder.setTimeBeginRefreshAllOrderAndDeleteListPush();
                                        }
                                        for (i = 0; i < getAllOrderModel.getData().size(); i++) {
                                            // Takes the first order's get-time on every pass,
                                            // whatever i is.
                                            getTime_temp = getAllOrderModel.getData().get(0).getGetTime();
                                            // When the kill flag is set, the stored update time is
                                            // cleared, the flag is reset and the loop stops, so
                                            // the remaining orders are not merged on this run.
                                            if (SharedPreferenceManage.getInstance().getBoolean("vn.mtouch.service.KILL_METHOD_SERVICE_REFRESH", false)) {
                                                SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.task.get.time.update", "");
                                                SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.service.KILL_METHOD_SERVICE_REFRESH", false);
                                                break;
                                            } else {
                                                // Orders without a local id are skipped and do not
                                                // move the progress bar.
                                                if (getAllOrderModel.getData().get(i).getOrder_local_id() == null) {
                                                } else {
                                                    // processing1 equals the list size, so i is always
                                                    // below it and the bar shows i. For 5 orders it
                                                    // moves through 0 to 4. Orders with no items are
                                                    // skipped after this point.
                                                    publishProgress(Math.min(i, processing1));

// add order get from server
                                                    if (getAllOrderModel.getData().get(i).getItem().size() > 0) {
                                                        String Local_order_id = getAllOrderModel.getData().get(i).getOrder_local_id();
                                                        // An existing local order is reconciled; otherwise
                                                        // the order and all its items are inserted.
                                                        OrderModel orderLocal = WorkWithDb.getInstance().getOrderByLocalId(Local_order_id);
                                                        if (orderLocal != null) {

                                                            // Assign variable from object check conditional
                                                            int orderStatusServer = (getAllOrderModel.getData().get(i).getOrderStatus() == null || getAllOrderModel.getData().get(i).getOrderStatus().equals("null")) ? 0 : Integer.parseInt(getAllOrderModel.getData().get(i).getOrderStatus());
                                                            // The server status is 0 when null or the text
                                                            // "null". The version code is 1 when null or empty,
                                                            // and the change-order version falls back to 0
                                                            // through parseStringToInt. Integer.parseInt throws
                                                            // on any other non-numeric status or version.
                                                            int versionCodeServer = ((getAllOrderModel.getData().get(i).getVersion_code() != null) && (!getAllOrderModel.getData().get(i).getVersion_code().equals(""))) ? Integer.parseInt(getAllOrderModel.getData().get(i).getVersion_code()) : 1;
                                                            int versionCodeChangeOrderServer = GetDataToCommunicate.parseStringToInt(getAllOrderModel.getData().get(i).getVersionCodeChangeOrder(), 0);

                                                            //Check order with server to run rule
                                                            if (GetDataToCommunicate.checkRule1(orderLocal.getStatus(), orderStatusServer) == 0)
                                                            {// rule 2
                                                                // Reached when checkRule1 returns 0 for the local
                                                                // and server statuses. isRule2A records a nonzero
                                                                // checkRule2 result for the order versions; the
                                                                // order fields are then left as stored and runRule2a
                                                                // runs after the items.
                                                                boolean isRule2A = false;
                                                                if (GetDataToCommunicate.checkRule2(orderLocal.getVersionCode(), versionCodeServer) == 0) {
                                                                    // No conflict -> update order local of android
                                                                    TransferOrder.updateAllFieldsOrderFromServer(orderLocal, getAllOrderModel.getData().get(i));
                                                                    WorkWithDb.getInstance().update(orderLocal);
                                                                } else isRule2A = true;

                                                                // isRule2b records that at least one matched item
                                                                // had a nonzero checkRule2 result. Such items are
                                                                // left as stored, and runRule2b runs once after the
                                                                // loop.
                                                                boolean isRule2b = false;
                                                                for (int j = 0; j < getAllOrderModel.getData().get(i).getItem().size(); j++) {
                                                                    GetFoodItem getItem = getAllOrderModel.getData().get(i).getItem().get(j);
                                                                    // Items are matched by their local item id. A match
                                                                    // is updated only when its versions pass checkRule2,
                                                                    // and an unmatched item is inserted as new.
                                                                    OrderItemModel iLocal = WorkWithDb.getInstance().getItemByItemLocalId(getItem.getOrder_item_local_id());
                                                                    if (iLocal != null) {
                                                                        // A null or empty item version code counts as 1.
                                                                        int versionCodeItem = ((getItem.getOrder_item_version_code() != null) && (!getItem.getOrder_item_version_code().equals(""))) ? Integer.parseInt(getItem.getOrder_item_version_code()) : 1;
                                                                        if (GetDataToCommunicate.checkRule2(iLocal.getVersionCode(), versionCodeItem) == 0) {
                                                                            // No conflict -> update order local of android
                                                                            TransferOrderItem.updateAllFieldOrderItemFromItemServer(iLocal, getItem, orderLocal, getAllOrderModel.getData().get(i).getOrderId()); // chuyen tu order sang orderItem
                                                                            WorkWithDb.getInstance().update(iLocal);

                                                                        } else isRule2b = true;
                                                                    } else {
                                                                        OrderItemModel newItem = new OrderItemModel();
                                                                        TransferOrderItem.updateAllFieldNewOrderItemFromItemServer(newItem, getItem, orderLocal, getAllOrderModel.getData().get(i).getOrderId()); // chuyen tu order sang orderItemModel
                                                                        WorkWithDb.getInstance().insert(newItem);
                                                                        // For a newly inserted item with food status "4",
                                                                        // its subtotal is subtracted from the order total.
                                                                        // For example, price 10, quantity 3 and discount 0.5
                                                                        // give 30 - 5 = 25. A null or empty discount counts
                                                                        // as 0; Float.parseFloat throws on other bad text.
                                                                        boolean isCancel = (getItem.getOrderFoodStatus() != null) && (getItem.getOrderFoodStatus().equals("4"));
                                                                        if (isCancel) {
                                                                            float subTotal = (Float.parseFloat(getItem.getFoodPrice()) * Float.parseFloat(getItem.getFoodQuantity())) - (Float.parseFloat(getItem.getFoodPrice()) * parseFloatOrZero(getItem.getFoodDiscountPrice())) + 0 + 0 + 0;
                                                                            // Only the in-memory orderLocal total changes here.
                                                                            // Any update of orderLocal earlier in this pass ran
                                                                            // before this subtraction.
                                                                            orderLocal.setTotal(orderLocal.getTotal() - subTotal);
                                                                        }
                                                                    }
                                                                }

                                                                // Exactly one of runRule2a and stopSendOrderToServer
                                                                // runs for the order. runRule2b may run as well,
                                                                // with the server version code.
                                                                if (isRule2A)
                                                                    GetDataToCommunicate.runRule2a(activity, orderLocal);
                                                                else GetDataToCommunicate.stopSendOrderToServer(orderLocal);
                                                                if (isRule2b)
                                                                    GetDataToCommunicate.runRule2b(activity, orderLocal, versionCodeServer);
                                                            } else {
                                                                // A nonzero checkRule1 result hands the whole order
                                                                // to runRule1 with both server version codes; its
                                                                // items are not examined here.
                                                                GetDataToCommunicate.runRule1(activity, orderLocal, versionCodeServer, versionCodeChangeOrderServer);
                                                            }
                                                        } else if (orderLocal == null) {
                                                            OrderModel newOrder = new OrderModel();
                                                            TransferOrder.updateAllFieldNewOrderFromServer(newOrder, getAllOrderModel.getData().get(i)); // chuyen tu order sang OrderModel
                                                            WorkWithDb.getInstance().insert(newOrder);
                                                            // The order is read back by its local id, so new
                                                            // items are attached to the stored row rather than
                                                            // to the object passed to insert.
                                                            OrderModel result = WorkWithDb.getInstance().getOrderByLocalId(Local_order_id);
                                                            for (int j = 0; j < getAllOrderModel.getData().get(i).getItem().size(); j++) {
                                                                GetFoodItem getItem = getAllOrderModel.getData().get(i).getItem().get(j);
                                                                OrderItemModel newItem = new OrderItemModel();
                                                                TransferOrderItem.updateAllFieldNewOrderItemFromItemServer(newItem, getItem, result, getAllOrderModel.getData().get(i).getOrderId()); // chuyen tu order sang orderItem
                                                                WorkWithDb.getInstance().insert(newItem);
                                                            }
                                                            GetDataToCommunicate.stopSendOrderToServer(newOrder);
                                                        }

                                                    }

                                                }
                                            }

                                        }
                                        Constants.NO_PUSH_EXE_FLAG = false;
                                        return null;
                                    }

                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        // Runs on the main thread before doInBackground, so
                                        // processing1 holds this response's size by the time the
                                        // loop reads it.
                                        processing1 = getAllOrderModel.getData().size();
                                        customLoading.setMaxSeebar(processing1);
                                    }

                                    @Override
                                    protected void onProgressUpdate(Integer... values) {
                                        super.onProgressUpdate(values);
                                        // values[0] is the order index published by the merge
                                        // loop.
                                        customLoading.setProcessing(values[0]);


                                    }

                                    @Override
                                    protected void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);
                                        // OrderActivity is matched by simple class name. Only then
                                        // is the refresh broadcast sent and its progress and
                                        // refresh flags reset. finishSync runs in either case.
                                        if (MyApp.getActivity().getClass().getSimpleName().equals(OrderActivity.class.getSimpleName())) {

                                            Intent intent = new Intent();
                                            intent.setAction("vn.valbetia.servicehour.SIGNAL_SERVICE_DATAREFRESH_ORDER");
                                            MyApp.getActivity().sendBroadcast(intent);

                                            OrderActivity.showDialogProgress(false);
                                            OrderActivity.isRefestUpdateListOrder = false;
                                            OrderActivity.notifyScreen(false);

                                        }
                                        finishSync();
                                    }
                                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                handleError(response.code() + " " + response.message());

                            }
                        } else {
                            handleError(response.code() + " " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAllOrderModel> call, Throwable t) {
                        // A call cancelled from the dialog has already dismissed it and reported
                        // onDone, so it is not reported again as a failure.
                        if (call.isCanceled())
                            return;
                        // A null message becomes the text "null".
                        handleError(t.getMessage() + "");

                    }
                });
                return true;
            }

            @Override
            public void executeDone(boolean succeed) {

            }


        });
    }

    /**
     * Can be set any time before the sync ends; the field is read only when completing, failing or
     * cancelling.
     */
    public void setListener(OrderSyncListener listener) {
        this.orderSyncListener = listener;
    }

    /**
     * showPaid is captured by the loading callback, so the fetch starts only when the dialog
     * invokes onloading after show.
     */
    public void startSync(boolean showPaid) {
        customLoading = new CustomProgressDialog(activity, activity.getResources().getString(R.string.dialog_process_updating));
        customLoading.setOnLoading(new CustomProgressDialog.OnLoading() {
            @Override
            public void onloading() {
                fetchOrders(showPaid);
            }
        });

        // Cancelling stops the HTTP call but not a merge task that is already running. Retrofit
        // reports a cancelled enqueued call through onFailure, which ignores it.
        customLoading.setOnCancelTask(new CustomProgressDialog.OnCancelTask() {
            @Override
            public void onCancel() {
                // getAllOrder stays null until execute has run, so a cancel before then only
                // dismisses the dialog and reports onDone.
                if (getAllOrder != null) {
                    if (getAllOrder.getCallback() != null)
                        getAllOrder.getCallback().cancel();
                }
                customLoading.dissmiss();
                if (orderSyncListener != null)
                    orderSyncListener.onDone();
            }
        });

        customLoading.show();
    }

    /**
     * Reports onComplete before dismissing. Any exception from dismissing is logged and not passed
     * on.
     */
    void finishSync() {
        if (orderSyncListener != null) {
            orderSyncListener.onComplete();
        }
        if (customLoading != null) {
            try {
                customLoading.dissmiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    void handleError(String msg) {
        // Shows the error popup with the message first, then reports onFailed and dismisses the
        // dialog the same way finishSync does.
        ProcessEmergencyAutosync.showPopupErrorWhenServerDie(msg);

        if (orderSyncListener != null) {
            orderSyncListener.onFailed();
        }
        if (customLoading != null) {
            try {
                customLoading.dissmiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
