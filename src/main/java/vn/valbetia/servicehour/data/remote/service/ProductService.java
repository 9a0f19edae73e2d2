/*
 * One form-encoded POST to updateFoodStatus that sends the caller's map as form fields and parses
 * the reply into FoodStateServer.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.product_server.FoodStateServer;

/**
 * The sale state (available or sold out) of foods.
 */
public interface ProductService {
    @FormUrlEncoded
    @POST("updateFoodStatus")
    Call<FoodStateServer> uploadStateFood(@FieldMap Map<String, String> map);
}
