/*
 * Requests the debt report by posting the form map to v2_getReportDebt, and the
 * ResultGetReportDebt is delivered asynchronously to the stored callback. Each run builds a new
 * proxy and a new RestAdapter, which logs full traffic under the tag GetReportDebt. setCallback
 * must be called before run for the result to reach the caller.
 */
package vn.valbetia.servicehour.presentation.server_interface.report;

import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.report.ResultGetReportDebt;

public class GetReportDebt {

    private Callback<ResultGetReportDebt> callback;

    public void run(Map<String, String> args) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("GetReportDebt"))
                .build();
        OnGetReportDebt reportDebt = restAdapter.create(OnGetReportDebt.class);
        // Returns at once, and the callback receives either the parsed result or the failure
        // later.
        reportDebt.onGet(args, callback);
    }

    public void setCallback(Callback<ResultGetReportDebt> callback) {
        this.callback = callback;
    }

    public interface OnGetReportDebt {
        /**
         * Each entry of params is sent as one form field in the request body.
         */
        @FormUrlEncoded
        @POST("/v2_getReportDebt")
        void onGet(@FieldMap Map<String, String> params, Callback<ResultGetReportDebt> callback);
    }
}
