/*
 * Eleven form-encoded POST endpoints for categories, foods and extras. Each forwards a map built
 * by the caller as form fields and returns a Retrofit Call that sends only when executed or
 * enqueued. Reply types vary by endpoint: deleting a category and deleting an extra share
 * ResultDelete, while deleting a food and setting its top flag share ResultUpdateData.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.category.UpdateSortedCategoryResult;
import vn.valbetia.servicehour.data.remote.model.delete.ResultDelete;
import vn.valbetia.servicehour.data.remote.model.food.UpdateSortedFoodResult;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultUpdateData;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultCategory;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultExtra;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultProduct;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;

/**
 * Menu categories, foods and their extras, with the map sent as form fields.
 */
public interface FoodService {
    @FormUrlEncoded
    @POST("deleteCategory")
    Call<ResultDelete> onDeleteCategory(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("deleteFoodExtra")
    Call<ResultDelete> onDeleteExtra(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateCategory")
    Call<ResultUpdateDatas> onUpdateCategory(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateFoodTopFlag")
    Call<ResultUpdateData> onUpdateFavorite(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("deleteFood")
    Call<ResultUpdateData> onDeleteListener(@FieldMap Map<String, String> map);

    /**
     * updateFood and addFood below both answer with ResultProduct, so a change to that model
     * affects both the update path and the create path.
     */
    @FormUrlEncoded
    @POST("updateFood")
    Call<ResultProduct> onUpdateListener(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addCategory")
    Call<ResultCategory> onSendCategory(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addFood")
    Call<ResultProduct> onSendProduct(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addFoodExtra")
    Call<ResultExtra> onSendExtra(@FieldMap Map<String, String> map);

    /**
     * onGet posts updateSortedCategory, the category counterpart of onSortFood below, and each of
     * the two has its own result model.
     */
    @FormUrlEncoded
    @POST("updateSortedCategory")
    Call<UpdateSortedCategoryResult> onGet(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateSortedFood")
    Call<UpdateSortedFoodResult> onSortFood(@FieldMap Map<String, String> map);
}
