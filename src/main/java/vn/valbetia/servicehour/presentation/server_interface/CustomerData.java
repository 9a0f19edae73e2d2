/*
 * Builds Retrofit 2 Calls on the customer service without sending them. run stores an add request
 * and runGetList a list request, each in its own field read through the matching getter.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.customer.ResultServerCustomer;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultCustomerServer;

public class CustomerData {
    private Call<ResultCustomerServer> callback;
    private Call<ResultServerCustomer> serverCustomerCallback;

    public Call<ResultCustomerServer> getCallback() {
        return callback;
    }

    public Call<ResultServerCustomer> getServerCustomerCallback() {
        return serverCustomerCallback;
    }

    public void run(Map<String, String> map) {
        callback = ApiUtils.getCustomerService().onAddListener(map);
    }

    /**
     * The cast checks nothing at runtime, so every value in the map must really be a String.
     */
    @SuppressWarnings("unchecked")
    public void runGetList(Map<String, ?> map) {
        serverCustomerCallback = ApiUtils.getCustomerService().onGetListListener((Map<String, String>) map);
    }
}
