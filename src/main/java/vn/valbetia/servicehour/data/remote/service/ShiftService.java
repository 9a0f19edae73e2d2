/*
 * Declares add, list, update and delete calls for shifts as form-encoded POSTs. Add and update
 * both parse into ResponseShift, while the list call uses ResponseAllShift.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.data.remote.model.shift.ResponseAllShift;
import vn.valbetia.servicehour.data.remote.model.shift.ResponseShift;

public interface ShiftService {
    @FormUrlEncoded
    @POST("addShift")
    Call<ResponseShift> addShift(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("getListShift")
    Call<ResponseAllShift> getAllShift(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("updateShift")
    Call<ResponseShift> updateShift(@FieldMap Map<String, String> fields);

    /**
     * The delete call returns ResultNoDataModel, a type taken from the discount_surcharge model
     * package and used here as a body with no payload.
     */
    @FormUrlEncoded
    @POST("deleteShift")
    Call<ResultNoDataModel> deleteShift(@FieldMap Map<String, String> fields);
}
