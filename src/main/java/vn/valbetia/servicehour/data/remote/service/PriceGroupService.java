/*
 * Three form-encoded POSTs that forward maps built by the caller. Create and update share
 * PriceGroupResultModel as their reply, while the list parses into PriceGroupListResultModel.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.pricegroup.PriceGroupListResultModel;
import vn.valbetia.servicehour.data.remote.model.pricegroup.PriceGroupResultModel;

/**
 * Price groups (time-based room prices): list, create and update.
 */
public interface PriceGroupService {
    /**
     * Retrofit refuses a null map, key or value in any of these calls when it builds the request.
     */
    @FormUrlEncoded
    @POST("updatePriceGroup")
    Call<PriceGroupResultModel> onEditPriceGroup(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getListPriceGroup")
    Call<PriceGroupListResultModel> onPriceGroup(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("createPriceGroup")
    Call<PriceGroupResultModel> onAddPriceGroup(@FieldMap Map<String, String> map);
}
