/*
 * Mixes two request styles. onUpdate and onInsert name each form field in their signatures, while
 * registerTransactionPush forwards a map built by the caller. All three are form-encoded POSTs
 * whose replies the Retrofit converter parses into the model shown.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.wallets.EWalletResult;
import vn.valbetia.servicehour.data.remote.model.wallets.ResultForOneWallet;

/**
 * Wallets of the shop (cash, bank card, e-wallet) and the push registration of an e-wallet
 * payment. Fields are passed by position, so keep their order.
 */
public interface EWalletService {
    /**
     * Every parameter is a String, so the caller formats flags and amounts such as defaultflg or
     * asset_currency. A null argument makes Retrofit leave that field out of the body rather than
     * send it empty.
     */
    @FormUrlEncoded
    @POST("updateWallet")
    Call<ResultForOneWallet> onUpdate(@Field("token") String token,
                                      @Field("wallet_id") String wallet_id,
                                      @Field("defaultflg") String defaultflg,
                                      @Field("name") String name,
                                      @Field("currency_denomination") String currency_denomination,
                                      @Field("asset_currency") String asset_currency,
                                      @Field("e_wallet_type") String e_wallet_type,
                                      @Field("type") String type);

    /**
     * Takes the same fields as onUpdate without wallet_id, so every later argument sits one
     * position earlier; moving a call from one method to the other needs care.
     */
    @FormUrlEncoded
    @POST("addWallet")
    Call<ResultForOneWallet> onInsert(@Field("token") String token,
                                      @Field("defaultflg") String defaultflg,
                                      @Field("name") String name,
                                      @Field("currency_denomination") String currency_denomination,
                                      @Field("asset_currency") String asset_currency,
                                      @Field("e_wallet_type") String e_wallet_type,
                                      @Field("type") String type);

    @FormUrlEncoded
    @POST("registerEwalletTransactionPush")
    Call<EWalletResult> registerTransactionPush(@FieldMap Map<String, String> map);
}
