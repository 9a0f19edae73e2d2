/*
 * Offers two ways to sync an order. sync posts through Retrofit 1 with a fresh RestAdapter and
 * reports to the Callback set earlier. syncV2 only stores a Retrofit 2 Call from the order
 * service, which the caller gets through getCall and runs itself.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import retrofit2.Call;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.sync.ResultSyncOrder;

public class SyncOrder {
    private Callback<ResultSyncOrder> callback;
    private Call<ResultSyncOrder> call;

    public Call<ResultSyncOrder> getCall() {
        return call;
    }

    public void setCallback(Callback<ResultSyncOrder> callback)
    {
        this.callback=callback;
    }
    /**
     * setCallback must come first, since the field is passed as it is when the request is made.
     */
    public void sync(Map<String, String> params)
    {
        RestAdapter adapter=new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnSyncOrderData onSyncOrderData=adapter.create(OnSyncOrderData.class);
        onSyncOrderData.onSync(params,callback);
    }
    /**
     * Overwrites call each time; getCall returns null until this has run once.
     */
    public void syncV2(Map<String, String> params)
    {
        call = ApiUtils.getOrderService().onSync(params);
    }

    public interface OnSyncOrderData
    {
        @FormUrlEncoded
        @POST("/v3_syncOrder")
        void onSync(@FieldMap Map<String,String> params, Callback<ResultSyncOrder> callback);
    }
}
