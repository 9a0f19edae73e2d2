package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.log_out.ResultLogOut;

/**
 * Ends the session of this device, with the map sent as form fields.
 */
public interface LogoutService {
    @FormUrlEncoded
    @POST("logout")
    Call<ResultLogOut> onLogOut(@FieldMap Map<String, String> map);
}
