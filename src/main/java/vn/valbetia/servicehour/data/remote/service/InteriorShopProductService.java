/*
 * The two catalogue reads return RxJava Observables that wrap the full Retrofit Response, while
 * the order upload returns a plain Call. All three post maps built by the caller as form fields.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.local.model.PromotionInteriorShop;
import vn.valbetia.servicehour.data.local.model.ResultInteriorShop;
import vn.valbetia.servicehour.data.remote.model.sync.ResultSyncOrder;

/**
 * The interior shop (online store) catalogue, its promotions and its orders. Each request carries
 * send_date and checksum.
 */
public interface InteriorShopProductService {
    /**
     * Because the Response is wrapped, an HTTP error status arrives through onNext with
     * isSuccessful false; only network or parsing failures reach onError.
     */
    @FormUrlEncoded
    @POST("getCategoryInteriorShop")
    Observable<Response<ResultInteriorShop>> GetCategoryInteriorShop(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getInteriorShopPromotion")
    Observable<Response<PromotionInteriorShop>> getInteriorShopPromotion(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sendOrderInteriorShop")
    Call<ResultSyncOrder> sendOrderDataInteriorShop(@FieldMap Map<String, String> map);
}
