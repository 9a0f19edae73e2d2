/*
 * Posts a form-encoded order status update to v3_updateOrderStatus through the Retrofit 1
 * RestAdapter and delivers the asynchronous ResultPostOrderV3 to a stored Callback. setCalback
 * must be called before run, and every run builds a new adapter with the current base URL and full
 * logging under the tag Builder.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.send_order.ResultPostOrderV3;

public class PostOrderV3 {
    private Callback<ResultPostOrderV3> callback;

    public void run(Map<String, String> param) {
        RestAdapter rest = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        IPostOrderV3 iPostOrderV3 = rest.create(IPostOrderV3.class);
        iPostOrderV3.onRun(param, callback);
    }

    public void setCalback(Callback<ResultPostOrderV3> callback) {
        this.callback = callback;
    }

    /**
     * Shares its path with PostOrder.UpdateOrderStatus and differs only in the response type
     * parsed.
     */
    public interface IPostOrderV3 {
        @FormUrlEncoded
        @POST("/v3_updateOrderStatus")
        void onRun(
                @FieldMap Map<String, String> params,
                Callback<ResultPostOrderV3> callback
        );
    }
}
