/*
 * run builds a Retrofit 2 Call on the order service from the caller's map and keeps it, unsent,
 * for getCallback, which returns null before run.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_order.GetAllOrderModel;

public class GetAllOrder {
    private Call<GetAllOrderModel> callback;

    public Call<GetAllOrderModel> getCallback() {
        return callback;
    }

    public void run(Map<String, String> map) {
        callback = ApiUtils.getOrderService().getAllOrder(map);
    }
}
