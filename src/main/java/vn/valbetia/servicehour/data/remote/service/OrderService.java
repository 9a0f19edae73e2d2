/*
 * Eight form-encoded POSTs: onGetOrder names its fields, and the rest forward a map built by the
 * caller. Upload, cancel and both print requests share ResultSyncOrder as their reply, so a change
 * to that model reaches all four paths.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.get_order.GetAllOrderModel;
import vn.valbetia.servicehour.data.remote.model.get_order.GetStatusModel;
import vn.valbetia.servicehour.data.remote.model.print.DeviceResultModel;
import vn.valbetia.servicehour.data.remote.model.print_another_device.ResultPrintAnotherDevice;
import vn.valbetia.servicehour.data.remote.model.sync.ResultSyncOrder;

/**
 * Orders of the shop: one order, all open orders, order upload, cancel, and printing on other
 * devices. onGetOrder takes its fields by position, so keep their order.
 */
public interface OrderService {
    /**
     * Takes both the server order_id and the order_local_id. Retrofit drops a null for either from
     * the form rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("getOrder")
    Call<GetStatusModel> onGetOrder(@Field("token") String token,
                                    @Field("order_id") String order_id,
                                    @Field("order_local_id") String order_local_id,
                                    @Field("shop_id") String shop_id);

    @FormUrlEncoded
    @POST("getAllOrder")
    Call<GetAllOrderModel> getAllOrder(@FieldMap Map<String, String> map);

    /**
     * Posts to the v3_syncOrder path. ResultSyncOrder is also the reply to the interior shop order
     * upload, so that model is shared beyond this interface.
     */
    @FormUrlEncoded
    @POST("v3_syncOrder")
    Call<ResultSyncOrder> onSync(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("cancelOrder")
    Call<ResultSyncOrder> cancelOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getListDevice")
    Call<DeviceResultModel> getListDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getPrintOrderBySession")
    Call<ResultPrintAnotherDevice> getPrintOrderBySession(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("printOrderKitchenBar")
    Call<ResultSyncOrder> printOrderKitchenBar(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("printOrder")
    Call<ResultSyncOrder> printOrder(@FieldMap Map<String, String> map);
}
