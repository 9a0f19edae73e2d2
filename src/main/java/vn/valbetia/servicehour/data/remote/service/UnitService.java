/*
 * Fetches all units through one form-encoded POST that parses into ResultGetUnit.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.unit.ResultGetUnit;

public interface UnitService {
    @FormUrlEncoded
    @POST("getAllUnit")
    Call<ResultGetUnit> onGetUnit(@FieldMap Map<String, String> map);
}
