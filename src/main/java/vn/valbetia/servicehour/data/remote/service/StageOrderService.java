/*
 * Manages order stages through form-encoded POSTs for add, list, update and delete. The list call
 * returns GetAllOrderStatusServer, and the other three calls return AddOrderStatusServer.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.get_order_status.AddOrderStatusServer;
import vn.valbetia.servicehour.data.remote.model.get_order_status.GetAllOrderStatusServer;

public interface StageOrderService {
    @FormUrlEncoded
    @POST("addOrderStage")
    Call<AddOrderStatusServer> addOrderStage(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("getAllOrderStage")
    Call<GetAllOrderStatusServer> getAllData(@FieldMap Map<String, String> fields);

    /**
     * The delete call parses into the same AddOrderStatusServer as add and update, so one result
     * handler covers all three changes.
     */
    @FormUrlEncoded
    @POST("deleteOrderStage")
    Call<AddOrderStatusServer> deleteOrderStage(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("updateOrderStage")
    Call<AddOrderStatusServer> updateOrderStage(@FieldMap Map<String, String> fields);
}
