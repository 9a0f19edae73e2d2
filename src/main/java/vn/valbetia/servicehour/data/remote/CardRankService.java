/*
 * Retrofit interface with one form-encoded POST to getListPointRankCard; each map entry becomes a
 * form field and the reply is converted to CardRankServer.
 */
package vn.valbetia.servicehour.data.remote;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.card_rank.CardRankServer;

public interface CardRankService {
    @FormUrlEncoded
    @POST("getListPointRankCard")
    Call<CardRankServer> getListPointRankCard(@FieldMap Map<String, String> bodyParams);
}
