/*
 * Posts form-encoded order-item status updates with Retrofit 1, building a new RestAdapter on the
 * shared base URL for every run. setCallback must be called before run, because run passes the
 * field as it stands at that moment. The result comes back through that Callback.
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
import vn.valbetia.servicehour.data.remote.model.split_order.ResultOrderItemStatus;

public class SplitTask {
    private Callback<ResultOrderItemStatus> callback;

    public void run(Map<String,String> params) {
        RestAdapter adapter=new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnSplitListener onSplitListener=adapter.create(OnSplitListener.class);
        onSplitListener.onSplitListener(params,callback);
    }
    public void setCallback(Callback<ResultOrderItemStatus> callback) {
        this.callback = callback;
    }

    public interface OnSplitListener
    {
        /**
         * Each map entry becomes one form field in the request body; FieldMap needs FormUrlEncoded
         * to be present.
         */
        @FormUrlEncoded
        @POST("/v3_updateOrderItemsStatus")
        void onSplitListener(@FieldMap Map<String,String> params, Callback<ResultOrderItemStatus> callback);
    }
}
