/*
 * Builds a Retrofit 2 Call for the order search, filtered by from, to and the search text, plus
 * the shop id read through the app context; after run, the caller sends it via getCallback.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_order.GetStatusModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class GetOrder {
    private Call<GetStatusModel> callback;

    public Call<GetStatusModel> getCallback() {
        return callback;
    }

    public void run(String from, String to, String txtSearch) {
        callback = ApiUtils.getOrderService().onGetOrder(
                from, to, txtSearch, GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
    }
}
