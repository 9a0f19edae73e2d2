/*
 * Sends token, shop id and a message as form fields to /feedBackPayment with Retrofit 1. The reply
 * body goes as a String to the Callback set through setCallback before sync.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import vn.valbetia.servicehour.data.remote.ApiUtils;

public class CallRequestUpdateExpriceDateShopService {
    private Callback<String> callback;

    public void setCallback(Callback<String> callback) {
        this.callback = callback;
    }

    public void sync(String token, String shopId, String msg) {
        // The adapter is rebuilt on each call, so the current ApiUtils base URL is used each time.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder")).build();
        OnCallRequest onCallRequest = restAdapter.create(OnCallRequest.class);
        // Each map key becomes one form field of the same name; the map is built fresh on every
        // call.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("shop_id", shopId);
        map.put("msg", msg);
        onCallRequest.send(map,callback);
    }

    public interface OnCallRequest {
        @FormUrlEncoded
        @POST("/feedBackPayment")
        void send(@FieldMap Map<String, String> map,
                  Callback<String> cb);
    }

}
