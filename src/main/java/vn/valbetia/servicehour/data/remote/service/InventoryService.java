/*
 * Five form-encoded POSTs: two name their fields and three forward a map built by the caller.
 * Retrofit builds each request only when the returned Call is executed or enqueued.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.local.model.ListInventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.ResultInsertInventory;
import vn.valbetia.servicehour.data.local.model.inventory.server.ResultInventoryV2;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;

/**
 * Inventory items of the shop. search and getAllList take their fields by position, so keep their
 * order.
 */
public interface InventoryService {
    /**
     * page and limit travel as strings, so the caller formats the paging numbers. Retrofit leaves
     * any null argument out of the form rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("searchInventory")
    Call<ListInventoryModel> search(@Field("token") String token,
                                    @Field("keyword") String keyword,
                                    @Field("shop_id") String shop_id,
                                    @Field("page") String page,
                                    @Field("limit") String limit);

    /**
     * from and to are sent as plain strings, so their format is set entirely by the caller.
     */
    @FormUrlEncoded
    @POST("getListInventory")
    Call<ListInventoryModel> getAllList(@Field("token") String token,
                                        @Field("shop_id") String shop_id,
                                        @Field("from") String from,
                                        @Field("to") String to);

    @FormUrlEncoded
    @POST("deleteInventory")
    Call<ResultNoDataModel> onDelete(@FieldMap Map<String, String> map);

    /**
     * v2_getListInventory answers with ResultInventoryV2, not the ListInventoryModel of
     * getAllList, so the two list calls are parsed into different models.
     */
    @FormUrlEncoded
    @POST("v2_getListInventory")
    Call<ResultInventoryV2> onGetV2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addInventory")
    Call<ResultInsertInventory> onInsert(@FieldMap Map<String, String> map);
}
