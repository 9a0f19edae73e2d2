/*
 * Sends order item status changes as form-encoded POSTs through Retrofit 1, using the caller's map
 * as the field set. run posts to /v3_updateOrderItemsStatus and reports to the ResultNoDataModel
 * callback. runs posts to /v3_updateOrdersItemsStatus and reports to the ResultChangeStatus
 * callback. The two callbacks are separate fields, so each must be set through its own setter
 * before the matching call.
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
import vn.valbetia.servicehour.data.remote.model.change_status.ResultChangeStatus;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;

public class ChangeItemStatus {
    /**
     * Used only by run.
     */
    private Callback<ResultNoDataModel> callback;
    /**
     * Used only by runs.
     */
    private Callback<ResultChangeStatus> statusCallback;

    public void run(Map<String,String> map){
        RestAdapter restAdapter = new RestAdapter.
                Builder().
                setEndpoint(ApiUtils.getBaseUrlEndPoint()).
                setLogLevel(RestAdapter.LogLevel.FULL).
                setLog(new AndroidLog("Builder")).build();
        OnChangeItemStatusListener onChangeItemStatusListener = restAdapter.create(OnChangeItemStatusListener.class);
        onChangeItemStatusListener.onChange(map,callback);
    }

    public void runs(Map<String,String> map){
        // Same adapter setup as run but logged under the tag "ChangeStatus", which tells the two
        // requests apart in the log.
        RestAdapter restAdapter = new RestAdapter.
                Builder().
                setEndpoint(ApiUtils.getBaseUrlEndPoint()).
                setLogLevel(RestAdapter.LogLevel.FULL).
                setLog(new AndroidLog("ChangeStatus")).build();
        OnChangeItemStatusListener onChangeItemStatusListener = restAdapter.create(OnChangeItemStatusListener.class);
        onChangeItemStatusListener.onChanges(map,statusCallback);
    }

    public void setCallback(Callback<ResultNoDataModel> callback) {
        this.callback = callback;
    }

    public void setStatusCallback(Callback<ResultChangeStatus> statusCallback) {
        this.statusCallback = statusCallback;
    }

    private interface OnChangeItemStatusListener{
        /**
         * The two paths differ only by "Order" versus "Orders", so check which method is meant
         * before changing either.
         */
        @FormUrlEncoded
        @POST("/v3_updateOrderItemsStatus")
        void onChange(@FieldMap Map<String,String> map,
                      Callback<ResultNoDataModel> cb);

        @FormUrlEncoded
        @POST("/v3_updateOrdersItemsStatus")
        void onChanges(@FieldMap Map<String,String> map,
                      Callback<ResultChangeStatus> cb);

    }
}
