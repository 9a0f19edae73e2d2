package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.local.model.NotificationServer;
import vn.valbetia.servicehour.data.remote.model.promotion.PromotionResultModel;

/**
 * Promotions of the shop, and the notification list (on the CRM host through
 * ApiUtils.getPromotionNotify).
 */
public interface PromotionService {
    @FormUrlEncoded
    @POST("getListPromotion")
    Call<PromotionResultModel> getAllPromotion(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getPromotionNotify")
    Call<NotificationServer> getPromotionNotify(@FieldMap Map<String, String> map);
}
