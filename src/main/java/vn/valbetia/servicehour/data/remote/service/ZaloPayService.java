/*
 * Retrofit interface declaring four form-encoded POST calls for ZaloPay: creating an order,
 * querying an order's status, requesting a partial refund and querying that refund's status. Each
 * method sends the given map as form fields and returns a Call that the caller must execute or
 * enqueue. The base URL comes from whichever Retrofit instance builds this interface.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.zalopay.CheckOrderZaloPayResponse;
import vn.valbetia.servicehour.data.remote.model.zalopay.CheckRefundZaloPayResponse;
import vn.valbetia.servicehour.data.remote.model.zalopay.CreateOrderZaloPayResponse;
import vn.valbetia.servicehour.data.remote.model.zalopay.RefundZaloPayResponse;

public interface ZaloPayService {

    @FormUrlEncoded
    @POST("createorder")
    Call<CreateOrderZaloPayResponse> createOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getstatusbyapptransid")
    Call<CheckOrderZaloPayResponse> checkOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("partialrefund")
    Call<RefundZaloPayResponse> refund(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getpartialrefundstatus")
    Call<CheckRefundZaloPayResponse> checkRefund(@FieldMap Map<String, String> params);
}
