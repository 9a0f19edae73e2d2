/*
 * Sends a form-encoded POST to deleteOrderShop and reports a ResultNoDataModel to the stored
 * callback. The RestAdapter is built once per instance, while a fresh proxy of the nested
 * interface is created on each runDeleteAllOrder. setCallback has to be called first, because the
 * callback is read when the request is made.
 */
package vn.valbetia.servicehour.presentation.server_interface.order;

import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;

public class DeleteServerOrderService {

    private RestAdapter restAdapter;

    private Callback<ResultNoDataModel> callback;

    public DeleteServerOrderService() {
        // Logs full request and response traffic to Android's log under the tag Builder.
        this.restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLog(new AndroidLog("Builder"))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
    }

    public void runDeleteAllOrder(Map<String, String> map) {
        Interface networkService = restAdapter.create(Interface.class);
        // Returns at once, and the outcome reaches the callback later.
        networkService.delete(map, callback);
    }

    public void setCallback(Callback<ResultNoDataModel> callback) {
        this.callback = callback;
    }

    public interface Interface {
        @FormUrlEncoded
        @POST("/deleteOrderShop")
        void delete(@FieldMap Map<String, String> params, Callback<ResultNoDataModel> callback);
    }

}
