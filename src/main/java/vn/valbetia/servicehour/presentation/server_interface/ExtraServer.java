/*
 * Posts food-extra and extra-category add, update and delete requests as form-encoded Retrofit 1
 * calls, one per run method, with fields taken from the caller's map. All six share a single
 * ResultNoDataModel callback. The adapter and proxy are package-private fields built when the
 * object is created.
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

public class ExtraServer {
    /**
     * One callback for all six operations, so a handler set for one request also receives the
     * replies of any other run made on this instance.
     */
    private Callback<ResultNoDataModel> callback;
    /**
     * Built during construction, so the base URL is fixed for the instance's lifetime.
     */
    RestAdapter restAdapter = new RestAdapter.Builder()
            .setEndpoint(ApiUtils.getBaseUrlEndPoint())
            .setLogLevel(RestAdapter.LogLevel.FULL)
            .setLog(new AndroidLog("Builder")).build();
    /**
     * Must follow restAdapter because field initializers run top to bottom.
     */
    OnExtraProgress onExtraProgress = restAdapter.create(OnExtraProgress.class);

    public void run(Map<String, String> map) {
        onExtraProgress.onAdd(map, callback);
    }

    public void runCate(Map<String, String> map) {
        onExtraProgress.onAddCate(map, callback);
    }
    public void runDelete(Map<String, String> map) {
        onExtraProgress.onDelete(map, callback);
    }

    public void runDeleteCate(Map<String, String> map) {
        onExtraProgress.onDeleteCate(map, callback);
    }

    public void runUpdate(Map<String, String> map) {
        onExtraProgress.onUpdate(map, callback);
    }

    public void runUpdateCate(Map<String, String> map) {
        onExtraProgress.onUpdateCate(map, callback);
    }


    public void setCallback(Callback<ResultNoDataModel> callback) {
        this.callback = callback;
    }

    /**
     * Methods without Cate go to the FoodExtra routes and those with Cate go to the CategoryExtra
     * routes.
     */
    public interface OnExtraProgress {

        @FormUrlEncoded
        @POST("/addFoodExtra")
        void onAdd(@FieldMap Map<String, String> map, Callback<ResultNoDataModel> cb);

        @FormUrlEncoded
        @POST("/addCategoryExtra")
        void onAddCate(@FieldMap Map<String, String> map, Callback<ResultNoDataModel> cb);


        @FormUrlEncoded
        @POST("/updateFoodExtra")
        void onUpdate(@FieldMap Map<String, String> map, Callback<ResultNoDataModel> cb);

        @FormUrlEncoded
        @POST("/updateCategoryExtra")
        void onUpdateCate(@FieldMap Map<String, String> map, Callback<ResultNoDataModel> cb);

        @FormUrlEncoded
        @POST("/deleteFoodExtra")
        void onDelete(@FieldMap Map<String, String> map, Callback<ResultNoDataModel> cb);

        @FormUrlEncoded
        @POST("/deleteCategoryExtra")
        void onDeleteCate(@FieldMap Map<String, String> map, Callback<ResultNoDataModel> cb);
    }

}
