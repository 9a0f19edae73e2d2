/*
 * Implements the order data source by sending key/value maps to the order web service through
 * Retrofit and turning each reply into listener callbacks. Most methods first check connectivity
 * and, when offline, report a localized no-network message without calling the server. Every
 * request carries the stored token and shop id. Cancelling runs synchronously on the caller's
 * thread, while device listing and printing are enqueued and answer later through Retrofit
 * callbacks. Print requests are built by transfer helpers that write order and per-item fields
 * into one map.
 */
package vn.valbetia.servicehour.data.repository.order;

import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.print.DeviceDataModel;
import vn.valbetia.servicehour.data.remote.model.print.DeviceResultModel;
import vn.valbetia.servicehour.data.remote.model.print_another_device.ResultPrintAnotherDevice;
import vn.valbetia.servicehour.data.remote.model.sync.ResultSyncOrder;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferParamOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferParamsOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class RepositoryOrder implements DataSourceOrder {
    /**
     * Lazily created single instance; the class keeps no other state, so sharing it only shares
     * the monitor used by its synchronized methods.
     */
    private static RepositoryOrder INSTANCE = null;
    private RepositoryOrder() {
    }

    /**
     * Synchronized so that two threads calling it at once cannot each create an instance.
     */
    public static synchronized RepositoryOrder getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RepositoryOrder();
        }
        return INSTANCE;
    }

    /**
     * Cancels the order on the server using its server id and cancel reason. It uses execute(), so
     * it blocks the calling thread until the reply arrives and calls the listener on that same
     * thread; any exception thrown during the call, including network errors, is turned into
     * onFailed with its message.
     */
    @Override
    public void cancelOrder(OrderModel orderModel, OnCancelOrderListener listener) {
        // The offline check runs before any request is built, so no token or shop id is read when
        // there is no network.
        if (!CheckingInternet.checkingInternet(MyApp.getAppContext())) {
            listener.onFailed(MyApp.getAppContext().getResources().getString(R.string.dialog_no_connect_network));
            return;
        }
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        stringMap.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        stringMap.put("order_id", GetDataToCommunicate.convertObjectToString(orderModel.getOrderServerId()));
        stringMap.put("last_update", GetDataToCommunicate.returnNow());
        stringMap.put("no_push", "0");
        stringMap.put("cancel_reason", GetDataToCommunicate.convertObjectToString(orderModel.getCancelReason()));
        Call<ResultSyncOrder> call = ApiUtils.getOrderService().cancelOrder(stringMap);
        try {
            Response<ResultSyncOrder> response = call.execute();
            // An HTTP error or an empty body is reported with the HTTP status message.
            if (!response.isSuccessful() || response.body() == null) {
                listener.onFailed(response.message());
                return;
            }
            // The null check guards the comparison; any status other than success, including a
            // missing one, falls through to onFailed with the server message.
            if (response.body().getStatus() != null &&
                    response.body().getStatus().equals("success")){
                listener.cancelSuccess();
                return;
            }
            // Appending an empty string turns a null message into the text null instead of passing
            // null to the listener.
            listener.onFailed(response.body().getMessage() + "");
        } catch (Exception e) {
            listener.onFailed(e.getMessage() + "");
            e.printStackTrace();
        }
    }

    /**
     * Fetches the shop's print devices asynchronously; no connectivity check is done here, so an
     * offline device reports its error through onFailure instead.
     */
    @Override
    public synchronized void getListDevice(OnGetListDeviceListener.OnGetDevices listener) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        stringStringMap.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        ApiUtils.getOrderService().getListDevice(stringStringMap).enqueue(new Callback<DeviceResultModel>() {
            @Override
            public void onResponse(Call<DeviceResultModel> call, Response<DeviceResultModel> response) {
                if (!response.isSuccessful()) {
                    listener.onFailed(response.message());
                    return;
                }
                DeviceResultModel deviceResultModel = response.body();
                if (deviceResultModel.getStatus().equals("success")) {
                    if (deviceResultModel.getData() != null) {
                        // Remove this device from the returned list
                        String my_device_id = Settings.Secure.getString(MyApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                        // Only the first device whose id matches this device's Android id,
                        // ignoring case, is removed. The break is needed because continuing a
                        // for-each loop after removing from the list could throw
                        // ConcurrentModificationException.
                        for (DeviceDataModel model : deviceResultModel.getData()) {
                            if (model.getDeviceId().equalsIgnoreCase(my_device_id)) {
                                deviceResultModel.getData().remove(model);
                                break;
                            }
                        }
                    }
                    // The list is passed on as returned, which may be null when the server sent no
                    // data.
                    listener.getSuccess(deviceResultModel.getData());
                } else {
                    listener.onFailed(deviceResultModel.getMessage() + "");
                }
            }

            @Override
            public void onFailure(Call<DeviceResultModel> call, Throwable t) {
                listener.onFailed(t.getMessage() + "");
            }
        });
    }

    /**
     * Fetches the print details stored under a session key. A status of success in any letter case
     * counts as success, and the server message is passed to onFailed unchanged, possibly null.
     */
    @Override
    public synchronized void getPrintOrderBySession(String session, OnPrintOrderListener.OnGetDetailPrintBySession listener) {
        if (!CheckingInternet.checkingInternet(MyApp.getAppContext())) {
            listener.onFailed(MyApp.getAppContext().getResources().getString(R.string.dialog_no_connect_network));
            return;
        }
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        stringMap.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        stringMap.put("session", session);
        ApiUtils.getOrderService().getPrintOrderBySession(stringMap).enqueue(new Callback<ResultPrintAnotherDevice>() {
            @Override
            public void onResponse(Call<ResultPrintAnotherDevice> call, Response<ResultPrintAnotherDevice> response) {
                if (!response.isSuccessful()) {
                    listener.onFailed(response.message());
                    return;
                }
                ResultPrintAnotherDevice data = response.body();
                if (data.getStatus().equalsIgnoreCase("success")) {
                    listener.onGetSuccess(data.getData());
                } else {
                    listener.onFailed(data.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultPrintAnotherDevice> call, Throwable t) {
                listener.onFailed(t.getMessage() + "");
            }
        });
    }

    /**
     * Sends the given items to the kitchen or bar printing endpoint. The action and print count
     * come from the order record itself, and the target device is sent as an empty string.
     */
    @Override
    public synchronized void printKitchenItemNew(boolean actionPrintKitchen, String staffName, OrderModel posOrderRecord, List<OrderItemModel> orderItemRecords, OnPrintOrderListener.OnPrintOrder listener) {
        if (!CheckingInternet.checkingInternet(MyApp.getAppContext())) {
            listener.onFailed(MyApp.getAppContext().getResources().getString(R.string.dialog_no_connect_network));
            return;
        }
        HashMap<String, String> mPostKeyValue = new HashMap<>();
        TransferParamOrder.transferOrderToParamsPrintAnotherDevice(mPostKeyValue, posOrderRecord, staffName, posOrderRecord.getActionPrintKitchen(), posOrderRecord.getTimesPrint(), "");
        // Each item is written with its list position i, starting at 0, in list order.
        for (int i = 0; i < orderItemRecords.size(); i++) {
            TransferParamsOrderItem.transferOrderItemToParamsPrintAnotherDevice(i, mPostKeyValue, orderItemRecords.get(i));
        }
        // The request is enqueued, so this method returns at once and the listener is called later
        // from Retrofit's callback.
        ApiUtils.getOrderService().printOrderKitchenBar(mPostKeyValue).enqueue(new Callback<ResultSyncOrder>() {
            @Override
            public void onResponse(Call<ResultSyncOrder> call, Response<ResultSyncOrder> response) {
                if (!response.isSuccessful()) {
                    listener.onFailed(response.message());
                    return;
                }
                if (response.body().getStatus().equals("success"))
                    listener.printSuccess();
                else
                    listener.printFailed();
            }

            @Override
            public void onFailure(Call<ResultSyncOrder> call, Throwable t) {
                listener.onFailed("" + t.getMessage());
            }
        });
    }

    /**
     * Sends a full order print to another device, filling in the items and a recomputed total when
     * needed.
     */
    @Override
    public void printOrderNew(List<OrderItemModel> listOrderItems, String staffName, OrderModel posOrderRecord, int action, int numberPrint, String printDevice, OnPrintOrderListener.OnPrintOrder listener) {
        if (!CheckingInternet.checkingInternet(MyApp.getAppContext())) {
            listener.onFailed(MyApp.getAppContext().getResources().getString(R.string.dialog_no_connect_network));
            return;
        }
        Map<String, String> stringMap = new HashMap<>();
        // Actions 1, 6 and 9 are kept; otherwise the action follows the order status
        if (action == 1 || action == 6 || action == 9) {
            // Nothing
        } else {
            switch (posOrderRecord.getStatus()){
                case 0:
                case 1:
                    action = 0;
                    break;
                case 4:
                    action = 1;
                    break;
                case 5:
                    action = 4;
                    break;
                case 7:
                    action = 3;
                    break;
                default:
                    break;
            }
        }
        /**
         * get data 1 order - request print another device
         */
        TransferParamOrder.transferOrderToParamsPrintAnotherDevice(stringMap, posOrderRecord, staffName, action, numberPrint, printDevice);
        // When the caller gives no items, they are loaded from the local database by the order's
        // id or server id. A null result becomes an empty list, so the loop below does nothing and
        // the total stays 0.0.
        if (listOrderItems == null || (listOrderItems != null && listOrderItems.size() == 0)) {
            listOrderItems = WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(posOrderRecord);
        }
        if (listOrderItems == null) {
            listOrderItems = new ArrayList<>();
        }
        Double order_total = 0.0;
        // Each item is added to the map by index, and its total, as computed by
        // calItemTotalExclude5810, is summed into order_total.
        for (int i = 0; i < listOrderItems.size(); i++) {
            TransferParamsOrderItem.transferOrderItemToParamsPrintAnotherDevice(i, stringMap, listOrderItems.get(i));
            Double item_total = ProcessOrderUtils.calItemTotalExclude5810(listOrderItems.get(i));
            order_total += item_total;
        }
        // The printed total comes from getOrderTotalToPrint, using the summed item totals, the
        // table group price parsed from text, and the surcharge, discount, tax and shipping
        // values. The surcharge price is used when it is nonzero; otherwise the plain surcharge
        // field is used.
        String correct_total = "" + ProcessOrderUtils.getOrderTotalToPrint(order_total,
                GetDataToCommunicate.parseStringToDouble(posOrderRecord.getTablegroup_price()),
                posOrderRecord.getSurcharge_price() != 0 ? posOrderRecord.getSurcharge_price() : posOrderRecord.getSurcharge(),
                posOrderRecord.getDiscount_price(),
                posOrderRecord.getTax_price(),
                posOrderRecord.getShipping_price());
        // Put last, so it replaces any total_price the transfer helpers may already have written
        // to the map.
        stringMap.put("total_price", "" + correct_total);
        // Uses the same endpoint as kitchen printing; the reply handling below matches the other
        // print methods.
        ApiUtils.getOrderService().printOrderKitchenBar(stringMap).enqueue(new Callback<ResultSyncOrder>() {
            @Override
            public void onResponse(Call<ResultSyncOrder> call, Response<ResultSyncOrder> response) {
                if (!response.isSuccessful()) {
                    listener.onFailed(response.message());
                    return;
                }
                if (response.body().getStatus().equals("success"))
                    listener.printSuccess();
                else
                    listener.printFailed();
            }

            @Override
            public void onFailure(Call<ResultSyncOrder> call, Throwable t) {
                listener.onFailed("" + t.getMessage());
            }
        });
    }

    /**
     * Unlike the other print methods, this sends only the ids, staff name, device and action, and
     * leaves the server to find the order by its server id.
     */
    @Override
    public synchronized void printOrderReport(String staffName, int action, String printDevice, String orderServerId, OnPrintOrderListener.OnPrintOrder listener) {
        if (!CheckingInternet.checkingInternet(MyApp.getAppContext())) {
            listener.onFailed(MyApp.getAppContext().getResources().getString(R.string.dialog_no_connect_network));
            return;
        }
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("staff_name_print", GetDataToCommunicate.convertObjectToString(staffName));
        stringStringMap.put("device_print", printDevice);
        stringStringMap.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        stringStringMap.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        stringStringMap.put("order_id", GetDataToCommunicate.convertObjectToString(orderServerId));
        // The action is sent as its decimal text; for example, 3 becomes "3".
        stringStringMap.put("action", "" + action);

        ApiUtils.getOrderService().printOrder(stringStringMap).enqueue(new Callback<ResultSyncOrder>() {
            @Override
            public void onResponse(Call<ResultSyncOrder> call, Response<ResultSyncOrder> response) {
                if (!response.isSuccessful()) {
                    listener.onFailed(response.message());
                    return;
                }
                // Success is decided by an exact, case-sensitive match on success, unlike
                // getPrintOrderBySession, which ignores case.
                if (response.body().getStatus().equals("success"))
                    listener.printSuccess();
                else
                    listener.printFailed();
            }

            @Override
            public void onFailure(Call<ResultSyncOrder> call, Throwable t) {
                listener.onFailed("" + t.getMessage());
            }
        });
    }
}
