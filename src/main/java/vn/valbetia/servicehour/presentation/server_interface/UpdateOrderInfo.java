/*
 * Posts order item notes as form fields with Retrofit 1, using a RestAdapter built on the base URL
 * each time. The result reaches the ResultNoDataModel Callback given to setCallback. That call
 * must happen before update, because the field is read when the request is sent.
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
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;

public class UpdateOrderInfo {
    private Callback<ResultNoDataModel> callback;

    public void setCallback(Callback<ResultNoDataModel> callback) {
        this.callback = callback;
    }

    public void update(Map<String,String> params) {
        RestAdapter adapter=new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnUpdateOrderInfo onUpdateOrderInfo=adapter.create(OnUpdateOrderInfo.class);
        onUpdateOrderInfo.onUpdate(params,callback);
    }
    public interface OnUpdateOrderInfo
    {
        /**
         * Every map entry goes out as its own form field; FieldMap only works together with
         * FormUrlEncoded.
         */
        @FormUrlEncoded
        @POST("/updateOrderItemsNote")
        void onUpdate(@FieldMap Map<String,String> params, Callback<ResultNoDataModel> callback);
    }

}
