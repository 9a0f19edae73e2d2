/*
 * Builds, without sending, the customer service's onGetListOrder call for the given form map. Only
 * the latest call is kept for getCallback to return.
 */
package vn.valbetia.servicehour.presentation.server_interface.owe;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.owe.ResultOrderReturnModel;

public class GetListOrderByCustomerId {

    private Call<ResultOrderReturnModel> callback;

    public Call<ResultOrderReturnModel> getCallback() {
        return callback;
    }

    public void run(Map<String, String> map) {
        callback = ApiUtils.getCustomerService().onGetListOrder(map);
    }
}
