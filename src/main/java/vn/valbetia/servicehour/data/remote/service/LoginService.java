/*
 * Only registerDevice is form-encoded. The five login calls post a model object that the Retrofit
 * converter serializes into the request body, so they carry no form fields.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.RequestRSAModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.data.remote.model.login_2.LoginStatusModel;
import vn.valbetia.servicehour.data.remote.model.login_2.RequestRSALoginModel;

/**
 * Login and device registration. The login family posts a signed JSON body; the credentials travel
 * only inside its signature.
 */
public interface LoginService {
    @FormUrlEncoded
    @POST("registerDevice")
    Call<ResultNoDataModel> onRegisterDevice(@FieldMap Map<String, String> map);

    /**
     * The four user logins share RequestRSALoginModel and LoginStatusModel and differ only in
     * their path: with or without Langcode, and with or without ByToken.
     */
    @POST("loginWithLangcode")
    Call<LoginStatusModel> getLoginReportWithLanguageCode(@Body RequestRSALoginModel body);

    @POST("login")
    Call<LoginStatusModel> getLoginReport(@Body RequestRSALoginModel body);

    @POST("loginByTokenWithLangcode")
    Call<LoginStatusModel> getLoginReportWithLanguageCodeChainStore(@Body RequestRSALoginModel body);

    @POST("loginByToken")
    Call<LoginStatusModel> getLoginReportChainStore(@Body RequestRSALoginModel body);

    /**
     * The printer setting login takes the plainer RequestRSAModel body but answers with the same
     * LoginStatusModel as the user logins.
     */
    @POST("loginPrinterSetting")
    Call<LoginStatusModel> getLoginReportPrinterSetting(@Body RequestRSAModel body);
}
