/*
 * Requests report data by posting the caller's map as form fields to /getReport via Retrofit 1.
 * The FilterResult reply goes to the Callback set through setCallback.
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
import vn.valbetia.servicehour.data.remote.model.filter.FilterResult;

public class FilterReport {
    private Callback<FilterResult> callback;

    /**
     * Values are Objects, so Retrofit turns each into text for the form body; a new adapter is
     * built on every run.
     */
    public void run(Map<String, Object> map) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder")).build();
        OnFilter onFilter = restAdapter.create(OnFilter.class);
        onFilter.onFilterListener(map, callback);
    }

    public void setCallback(Callback<FilterResult> callback) {
        this.callback = callback;
    }

    public interface OnFilter {
        @FormUrlEncoded
        @POST("/getReport")
        void onFilterListener(@FieldMap Map<String, Object> map, Callback<FilterResult> cb);
    }
}
