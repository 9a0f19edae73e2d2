/*
 * Requests charge information with a form-encoded Retrofit 1 POST that carries a country code and
 * an app type. The ViewRenewAccountModel reply goes to the Callback set beforehand with
 * setCallback.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import vn.valbetia.servicehour.data.local.model.ViewRenewAccountModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;

public class ViewRenewAccountService {
    private Callback<ViewRenewAccountModel> callback;

    public void setCallback(Callback<ViewRenewAccountModel> callback) {
        this.callback = callback;
    }

    public void sync(int column) {
        RestAdapter adapter=new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder"))
                .build();
        OnView onView=adapter.create(OnView.class);
        // The int column becomes the app_type text by string concatenation, so sync(2) sends
        // app_type "2". countrycode is a fixed literal.
        onView.send("",column+"",callback);
    }
    public interface OnView
    {
        @FormUrlEncoded
        @POST("/getcharge_info")
        void send(@Field("countrycode") String countrycode
        , @Field("app_type") String appType,Callback<ViewRenewAccountModel> callback);
    }
}
