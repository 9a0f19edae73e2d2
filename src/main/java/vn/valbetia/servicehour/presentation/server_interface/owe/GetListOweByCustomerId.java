/*
 * Fetches a cash-flow report by posting the form map to getReportCashFlow and delivers a
 * ResultCashFlowModel to the callback set beforehand. Each run builds a new RestAdapter with full
 * logging and a new proxy. Nothing is shared between runs except the stored callback.
 */
package vn.valbetia.servicehour.presentation.server_interface.owe;

import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.owe.ResultCashFlowModel;

public class GetListOweByCustomerId {

    private Callback<ResultCashFlowModel> callback;

    public void setCallback(Callback<ResultCashFlowModel> callback) {
        this.callback = callback;
    }

    public void run(Map<String, String> map) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        // The callback is read here, so setCallback must have been called before run for the
        // result to reach the caller.
        restAdapter.create(OnGetListOwe.class).onRun(map, callback);
    }

    public interface OnGetListOwe {
        @POST("/getReportCashFlow")
        @FormUrlEncoded
        void onRun(@FieldMap Map<String, String> map, Callback<ResultCashFlowModel> callback);
    }
}
