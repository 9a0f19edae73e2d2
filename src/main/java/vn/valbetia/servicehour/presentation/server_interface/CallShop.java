/*
 * Posts token, shop id, area name, table name and an integer type as form fields to /callShop via
 * Retrofit 1. The ResultCallShop reply goes asynchronously to the Callback stored by setCallback,
 * which therefore must be set before call.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.shop.ResultCallShop;

public class CallShop {
    private Callback<ResultCallShop> callback;

    public void call(String token,String shopId,String areaName, String tbName,int type){
        // Built afresh on each call with full logging, so the base URL from ApiUtils is read at
        // that moment.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("Builder")).build();

        OnCallShop onCallShop = restAdapter.create(OnCallShop.class);
        onCallShop.onCall(token, shopId, areaName,tbName,type,callback);
    }

    public void setCallback(Callback<ResultCallShop> callback) {
        this.callback = callback;
    }

    /**
     * The int type parameter is sent as its decimal text in the form body.
     */
    public interface OnCallShop{
        @FormUrlEncoded
        @POST("/callShop")
        void onCall(@Field("token") String token,
                    @Field("shop_id") String shopId,
                    @Field("area_name") String areaName,
                    @Field("table_name") String tbName,
                    @Field("type") int type,
                    Callback<ResultCallShop> cb);
    }
}
