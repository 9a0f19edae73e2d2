/*
 * Deletes a price group by posting the form map to deletePriceGroup and passes the
 * PriceGroupDeleteResultModel to the stored callback. Every run builds a new proxy and a new
 * RestAdapter, which logs all traffic under the tag PriceGroupListService.
 */
package vn.valbetia.servicehour.presentation.server_interface.price_group;

import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.pricegroup.PriceGroupDeleteResultModel;

public class PriceGroupDeleteService {

    /**
     * Set through setCallback before run. run passes whatever value is stored at that moment.
     */
    private Callback<PriceGroupDeleteResultModel> callback;

    public void setCallback(Callback<PriceGroupDeleteResultModel> aCallback){
        this.callback = aCallback;
    }

    public void run(Map<String, String> map) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiUtils.getBaseUrlEndPoint())
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new AndroidLog("PriceGroupListService"))
                .build();
        OnGetListPriceGroup priceGroup = restAdapter.create(OnGetListPriceGroup.class);
        priceGroup.onPriceGroup(map, callback);
    }

    public interface OnGetListPriceGroup {

        /**
         * FormUrlEncoded is what lets FieldMap send each map entry as a form field in the POST
         * body.
         */
        @POST("/deletePriceGroup")
        @FormUrlEncoded
        void onPriceGroup(@FieldMap Map<String, String> map, Callback<PriceGroupDeleteResultModel> callback);
    }
}
