/*
 * Adds, deletes and updates shop extras, and updates the print template, through four form-encoded
 * Retrofit 1 POST endpoints. Each method builds its own RestAdapter on the base URL, creates the
 * private OnShopUpdateListener and sends the map as form fields. All four share one
 * ResultNoDataModel Callback, so setCallback must run before any of them. Swapping the callback in
 * between changes where later results go.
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

public class UpdateShop {
    /**
     * Shared by delete, run, update and updateTemplatePrint; each request gets whatever is set at
     * call time.
     */
    private Callback<ResultNoDataModel> callback;

    /**
     * Posts the map to /deleteShopExtra.
     */
    public void delete(Map<String,String> params)
    {
        RestAdapter adapter=new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnShopUpdateListener onShopUpdateListener=adapter.create(OnShopUpdateListener.class);
        onShopUpdateListener.onDeleteShopExtra(params,callback);
    }

    /**
     * Sends the map to the add-extra endpoint.
     */
    public void run(Map<String, String> params) {
        RestAdapter adapter=new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnShopUpdateListener onShopUpdateListener=adapter.create(OnShopUpdateListener.class);
        onShopUpdateListener.onAddShopExtra(params,callback);
    }

    public void setCallback(Callback<ResultNoDataModel> callback) {
        this.callback = callback;
    }

    public void update(Map<String, String> params) {
        RestAdapter adapter=new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnShopUpdateListener onShopUpdateListener=adapter.create(OnShopUpdateListener.class);
        onShopUpdateListener.onUpdateShopExtra(params,callback);
    }

    /**
     * Follows the same pattern as update, but posts to /updateShopTemplatePrint.
     */
    public void updateTemplatePrint(Map<String, String> params) {
        RestAdapter adapter=new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnShopUpdateListener onShopUpdateListener=adapter.create(OnShopUpdateListener.class);
        onShopUpdateListener.onUpdateShopTemplatePrint(params,callback);
    }

    /**
     * Being private, this interface can only be used inside this class. Every endpoint returns
     * ResultNoDataModel, which is why one callback field covers all four.
     */
    private interface OnShopUpdateListener
    {
        @FormUrlEncoded
        @POST("/addShopExtra")
        void onAddShopExtra(@FieldMap Map<String,String> params, Callback<ResultNoDataModel> callback);
        @FormUrlEncoded
        @POST("/deleteShopExtra")
        void onDeleteShopExtra(@FieldMap Map<String,String> params, Callback<ResultNoDataModel> callback);
        @FormUrlEncoded
        @POST("/updateShopExtra")
        void onUpdateShopExtra(@FieldMap Map<String,String> params, Callback<ResultNoDataModel> callback);
        @FormUrlEncoded
        @POST("/updateShopTemplatePrint")
        void onUpdateShopTemplatePrint(@FieldMap Map<String,String> params, Callback<ResultNoDataModel> callback);
    }
}
