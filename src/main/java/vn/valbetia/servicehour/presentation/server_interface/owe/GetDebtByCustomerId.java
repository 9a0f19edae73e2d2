/*
 * Builds, without sending, the customer service's onRun call for the given form map. getCallback
 * returns it afterwards, or null if run has not been called.
 */
package vn.valbetia.servicehour.presentation.server_interface.owe;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.owe.ResultDebtModel;

public class GetDebtByCustomerId {

    private Call<ResultDebtModel> callback;

    public Call<ResultDebtModel> getCallback() {
        return callback;
    }

    public void run(Map<String, String> map) {
        callback = ApiUtils.getCustomerService().onRun(map);
    }
}
