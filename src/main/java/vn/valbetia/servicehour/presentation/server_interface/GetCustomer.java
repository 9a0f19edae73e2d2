/*
 * Sends a form-encoded POST to the v2_revenuePersonNum endpoint through the Retrofit 1 RestAdapter
 * and hands the asynchronous result to a stored Callback. setCallback must be called before run,
 * because run passes whichever callback is held at that moment.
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
import vn.valbetia.servicehour.data.remote.model.get_report_customer.ResualReportCustomer;

public class GetCustomer {
    private Callback<ResualReportCustomer> callback;

    public void run(Map<String, String> param) {
        // A new adapter is built on every call, using the base URL ApiUtils returns at that time
        // and full logging under the tag Builder.
        RestAdapter rest = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnGetCustomer onGetCustomer = rest.create(OnGetCustomer.class);
        onGetCustomer.onGetReport(param, callback);


    }

    public void setCallback(Callback<ResualReportCustomer> callback) {
        this.callback = callback;
    }

    /**
     * The map's entries become the form fields of the request body.
     */
    public interface OnGetCustomer {
        @FormUrlEncoded
        @POST("/v2_revenuePersonNum")
        void onGetReport(@FieldMap Map<String, String> params, Callback<ResualReportCustomer> callback);
    }
}
