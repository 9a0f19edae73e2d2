/*
 * Creates Retrofit 2 Calls on the order-status service for adding, updating, deleting and listing
 * order stages. Add, update and delete share one field, so getCallback returns whichever of them
 * ran last, while listing keeps its own field. Nothing is sent until the caller executes or
 * enqueues the returned Call.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_order_status.AddOrderStatusServer;
import vn.valbetia.servicehour.data.remote.model.get_order_status.GetAllOrderStatusServer;

public class GetOrderStatusData {
    /**
     * Written by runAdd, runUpdate and runDelete.
     */
    private Call<AddOrderStatusServer> callback;
    private Call<GetAllOrderStatusServer> getAllCallback;

    public Call<GetAllOrderStatusServer> getAllCallback() {
        return getAllCallback;
    }

    public Call<AddOrderStatusServer> getCallback() {
        return callback;
    }

    public void runAdd(Map<String, String> param) {
        callback = ApiUtils.getOrderStatusService().addOrderStage(param);
    }

    public void runDelete(Map<String, String> param) {
        callback = ApiUtils.getOrderStatusService().deleteOrderStage(param);
    }

    public void runGetAll(Map<String, String> param) {
        getAllCallback = ApiUtils.getOrderStatusService().getAllData(param);
    }

    public void runUpdate(Map<String, String> param) {
        callback = ApiUtils.getOrderStatusService().updateOrderStage(param);
    }
}
