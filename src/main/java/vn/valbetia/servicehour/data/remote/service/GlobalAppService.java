package vn.valbetia.servicehour.data.remote.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.local.model.CheckNewVersionModel;

/**
 * The newest app version and any emergency notice, asked of the main server by package name.
 */
public interface GlobalAppService {
    @FormUrlEncoded
    @POST("getVersionAppAndEmergency")
    Call<CheckNewVersionModel> onGetVersionAppAndEmergency(@Field("package_name") String package_name);
}
