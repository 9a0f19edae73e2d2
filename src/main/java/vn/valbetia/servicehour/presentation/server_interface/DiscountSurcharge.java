/*
 * Wraps eight discount and surcharge endpoints (create, delete, list and update for each) as
 * form-encoded Retrofit 1 POSTs whose fields come from the caller's map. Replies go to four
 * callback fields grouped by result type, each set through its own setter. A run method passes
 * whichever callback its type holds at that moment. The adapter and proxy are made once per
 * instance, so every call on it shares them.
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
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultEventModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultGetDiscountModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultGetSurchargeModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;

public class DiscountSurcharge {
    /**
     * Shared by both create methods, which reply with ResultEventModel.
     */
    private Callback<ResultEventModel> resultEventModelCallback;
    private Callback<ResultGetDiscountModel> resultGetDiscountModelCallback;
    private Callback<ResultGetSurchargeModel> resultGetSurchargeModelCallback;
    /**
     * Shared by all four delete and update methods; setting it changes where every one of them
     * reports.
     */
    private Callback<ResultNoDataModel> resultNoDataModelCallback;

    /**
     * A field initializer, so the base URL is read from ApiUtils when the object is constructed,
     * and a later endpoint change is not seen by this instance.
     */
    private RestAdapter restAdapter = new RestAdapter.Builder()
            .setEndpoint(ApiUtils.getBaseUrlEndPoint())
            .setLogLevel(RestAdapter.LogLevel.FULL)
            .setLog(new AndroidLog("DiscountSurcharge")).build();
    /**
     * Depends on restAdapter declared above; field initializers run in declaration order, so
     * swapping these two lines would leave restAdapter null here.
     */
    private OnDiscountAndSurcharge onDiscountAndSurcharge = restAdapter.create(OnDiscountAndSurcharge.class);

    public void runCreateDiscount(Map<String, String> map) {
        // Passes the current value of resultEventModelCallback, so set it before calling.
        onDiscountAndSurcharge.onCreateDiscount(map, resultEventModelCallback);
    }

    public void runCreateSurcharge(Map<String, String> map) {
        onDiscountAndSurcharge.onCreateSurcharge(map, resultEventModelCallback);
    }

    public void runDeleteDiscount(Map<String, String> map) {
        onDiscountAndSurcharge.onDeleteDiscount(map, resultNoDataModelCallback);
    }

    public void runDeleteSurcharge(Map<String, String> map) {
        onDiscountAndSurcharge.onDeleteSurcharge(map, resultNoDataModelCallback);
    }

    public void runGetListDiscount(Map<String, String> map) {
        // Each list method uses its own callback, so discounts and surcharges can be loaded with
        // different handlers on the same instance.
        onDiscountAndSurcharge.onGetListDiscount(map, resultGetDiscountModelCallback);
    }

    public void runGetListSurcharge(Map<String, String> map) {
        onDiscountAndSurcharge.onGetListSurcharge(map, resultGetSurchargeModelCallback);
    }

    public void runUpdateDiscount(Map<String, String> map) {
        onDiscountAndSurcharge.onUpdateDiscount(map, resultNoDataModelCallback);
    }

    public void runUpdateSurcharge(Map<String, String> map) {
        onDiscountAndSurcharge.onUpdateSurcharge(map, resultNoDataModelCallback);
    }

    public void setResultEventModelCallback(Callback<ResultEventModel> resultEventModelCallback) {
        this.resultEventModelCallback = resultEventModelCallback;
    }

    public void setResultGetDiscountModelCallback(Callback<ResultGetDiscountModel> resultGetDiscountModelCallback) {
        this.resultGetDiscountModelCallback = resultGetDiscountModelCallback;
    }

    public void setResultGetSurchargeModelCallback(Callback<ResultGetSurchargeModel> resultGetSurchargeModelCallback) {
        this.resultGetSurchargeModelCallback = resultGetSurchargeModelCallback;
    }

    public void setResultNoDataModelCallback(Callback<ResultNoDataModel> resultNoDataModelCallback) {
        this.resultNoDataModelCallback = resultNoDataModelCallback;
    }


    /**
     * RestAdapter.create implements this interface, turning each method into a POST to the path in
     * its annotation.
     */
    public interface OnDiscountAndSurcharge {
        @FormUrlEncoded
        @POST("/createDiscount")
        void onCreateDiscount(@FieldMap Map<String, String> map, Callback<ResultEventModel> cb);

        @FormUrlEncoded
        @POST("/createSurcharge")
        void onCreateSurcharge(@FieldMap Map<String, String> map, Callback<ResultEventModel> cb);

        @FormUrlEncoded
        @POST("/deleteDiscount")
        void onDeleteDiscount(@FieldMap Map<String, String> map, Callback<ResultNoDataModel> cb);

        @FormUrlEncoded
        @POST("/deleteSurcharge")
        void onDeleteSurcharge(@FieldMap Map<String, String> map, Callback<ResultNoDataModel> cb);

        @FormUrlEncoded
        @POST("/getListDiscount")
        void onGetListDiscount(@FieldMap Map<String, String> map, Callback<ResultGetDiscountModel> cb);

        /**
         * The route is spelled getListSurCharge with a capital C, unlike the method name.
         */
        @FormUrlEncoded
        @POST("/getListSurCharge")
        void onGetListSurcharge(@FieldMap Map<String, String> map, Callback<ResultGetSurchargeModel> cb);

        @FormUrlEncoded
        @POST("/updateDiscount")
        void onUpdateDiscount(@FieldMap Map<String, String> map, Callback<ResultNoDataModel> cb);

        @FormUrlEncoded
        @POST("/updateSurcharge")
        void onUpdateSurcharge(@FieldMap Map<String, String> map, Callback<ResultNoDataModel> cb);
    }

}
