/*
 * Posts the token and shop id as multipart parts to /updateAllOrdersShop through Retrofit 1, and
 * hands the parsed CallPushRefeshAllOrderModel to the Callback set beforehand.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;

import vn.valbetia.servicehour.data.local.model.CallPushRefeshAllOrderModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;

public class CallPushRefeshAllOrder {
    /**
     * Passed to the request as it stands when sync runs, so setCallback must be called first.
     */
    private Callback<CallPushRefeshAllOrderModel> callback;

    public void setCallback(Callback<CallPushRefeshAllOrderModel> callback) {
        this.callback = callback;
    }

    public void sync(String token, String shopId) {
        // A new RestAdapter with full request logging under the tag "Builder" is built on every
        // sync call.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder")).build();
        OnCallRefesh onCallRefesh = restAdapter.create(OnCallRefesh.class);
        onCallRefesh.send(token,shopId,callback);
    }

    public interface OnCallRefesh {
        @Multipart
        @POST("/updateAllOrdersShop")
        void send(@Part("token") String token,
                  @Part("shop_id") String shopId,
                  Callback<CallPushRefeshAllOrderModel> cb);
    }

}
