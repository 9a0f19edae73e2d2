/*
 * Four form-encoded POSTs that forward maps built by the caller. Update, delete and insert share
 * PricePolicyResultObjectModel as their reply, and only getAll parses into the list model
 * PricePolicyResultModel.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.price_policy.PricePolicyResultModel;
import vn.valbetia.servicehour.data.remote.model.price_policy.PricePolicyResultObjectModel;

/**
 * Price policies of the shop: list, add, update and delete.
 */
public interface PricePolicyService {
    @FormUrlEncoded
    @POST("updatePricePolicy")
    Call<PricePolicyResultObjectModel> update(@FieldMap Map<String, String> map);

    /**
     * Deletion is a form POST like the others, not an HTTP DELETE, and gets the same single-object
     * reply type as update and insert.
     */
    @FormUrlEncoded
    @POST("deletePricePolicy")
    Call<PricePolicyResultObjectModel> delete(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addPricePolicy")
    Call<PricePolicyResultObjectModel> insert(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getListPricePolicy")
    Call<PricePolicyResultModel> getAll(@FieldMap Map<String, String> map);
}
