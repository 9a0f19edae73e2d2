/*
 * Five form-encoded POSTs, each forwarding a map built by the caller as form fields. Insert, list,
 * detail and lookup each parse into their own model, while deletion shares ResultNoDataModel with
 * InventoryService.onDelete.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.local.model.DataTransactionServer;
import vn.valbetia.servicehour.data.local.model.inventory.server.ResultInventoryDetail;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.ResultGetInventoryTransaction;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.send.ServerResultInventoryTransaction;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;

/**
 * Inventory transactions (stock in, stock out, checks), with the map sent as form fields.
 */
public interface InventoryTransactionService {
    @FormUrlEncoded
    @POST("addInventoryTransaction")
    Call<ServerResultInventoryTransaction> onInsert(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getListInventoryTransaction")
    Call<ResultGetInventoryTransaction> onGet(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getInventoryDetail")
    Call<ResultInventoryDetail> onGetDetail(@FieldMap Map<String, String> map);

    /**
     * ResultNoDataModel is also the reply to inventory deletion, so changing that model affects
     * both removal paths.
     */
    @FormUrlEncoded
    @POST("deleteInventoryTransaction")
    Call<ResultNoDataModel> onRemove(@FieldMap Map<String, String> map);

    /**
     * Unlike the other calls, this one takes its reply model, DataTransactionServer, from the
     * local model package.
     */
    @FormUrlEncoded
    @POST("getInventoryTransactionBySource")
    Call<DataTransactionServer> getTransactionModel(@FieldMap Map<String, String> map);
}
