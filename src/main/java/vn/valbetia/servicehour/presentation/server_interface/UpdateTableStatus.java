/*
 * Posts a table status change as form fields through Retrofit 1, building a RestAdapter on the
 * base URL for each call. The reply goes to the ResultNoDataModel Callback set beforehand with
 * setCallback. That field is read at send time, so it must be set first.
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

public class UpdateTableStatus {
    private Callback<ResultNoDataModel> callback;

    public void setCallback(Callback<ResultNoDataModel> callback) {
        this.callback = callback;
    }

    /**
     * The whole param map is sent as the request body, one form field per entry.
     */
    public void updateTableStatus(Map<String,String> param) {
        RestAdapter adapter=new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLog(new AndroidLog("Builder"))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        OnUpdateTableStatus updateTableStatusListener=adapter.create(OnUpdateTableStatus.class);
        updateTableStatusListener.onUpdateTableStatusListener(param,callback);
    }

    public interface OnUpdateTableStatus
    {
        @FormUrlEncoded
        @POST("/updateTableStatus")
        void onUpdateTableStatusListener(@FieldMap Map<String,String> param, Callback<ResultNoDataModel> callback);
    }
}
