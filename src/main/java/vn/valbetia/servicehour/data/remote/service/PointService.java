/*
 * One form-encoded POST to getPointSetting. The caller's map becomes the form fields, and the
 * reply is parsed into PointInformationServer.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.point.PointInformationServer;

/**
 * The loyalty point settings of the shop.
 */
public interface PointService {
    @FormUrlEncoded
    @POST("getPointSetting")
    Call<PointInformationServer> getPointSetting(@FieldMap Map<String, String> map);
}
