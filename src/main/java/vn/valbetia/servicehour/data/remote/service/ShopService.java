/*
 * Covers shop-level calls: loading shop info, registering and updating a shop, password recovery,
 * account settings, and a multipart upload for support reports. Except for the upload, every call
 * is a form-encoded POST that takes a map. Three of the methods post to the same settings path.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import vn.valbetia.servicehour.data.local.model.ChangeLanguageModel;
import vn.valbetia.servicehour.data.local.model.ForgetPasswordModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultShopInfor;
import vn.valbetia.servicehour.data.remote.model.shop.ResultRegisterShop;
import vn.valbetia.servicehour.data.remote.model.shop.UpdateShopServerModel;

public interface ShopService {
    @FormUrlEncoded
    @POST("getShopById")
    Call<ResultShopInfor> onGetShopInformation(@FieldMap Map<String, String> map);

    /**
     * Builds a multipart request. RequestBody parameters become parts named by their annotations,
     * and the part name, not the Java parameter name, is what the server receives: user_id goes as
     * shop_id, email_user as account_name, userType as account_id, and addressShop as tel. The
     * MultipartBody.Part arguments (audio, each entry of image, and images) carry their own names
     * and headers, which is why their annotations have no name. Retrofit leaves out a part whose
     * value is null, so optional attachments can be passed as null.
     */
    @Multipart
    @POST("v2_uploadFile")
    Call<ResultNoDataModel> onSend(@Part MultipartBody.Part audio,
                                   @Part("token") RequestBody token,
                                   @Part("shop_id") RequestBody user_id,
                                   @Part("account_name") RequestBody email_user,
                                   @Part("account_id") RequestBody userType,
                                   @Part("tel") RequestBody addressShop,
                                   @Part("reason_report_type") RequestBody reason_report_type,
                                   @Part("reason_report") RequestBody reason_report,
                                   @Part MultipartBody.Part[] image,
                                   @Part MultipartBody.Part images,
                                   @Part("contact_type") RequestBody contact_type,
                                   @Part("contact_info") RequestBody contact_info);

    /**
     * The forgot-password call parses into ForgetPasswordModel, a type from the local model
     * package rather than from the remote one.
     */
    @FormUrlEncoded
    @POST("forgotpassword")
    Call<ForgetPasswordModel> onForgetPassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("registernewShop")
    Call<ResultRegisterShop> onRegisterShop(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateShopInfo")
    Call<UpdateShopServerModel> onUpdateShop(@FieldMap Map<String, String> map);

    /**
     * This method, changeLanguage and changeCurrency all post to updateAccountSetting and return
     * ChangeLanguageModel. Only the map contents decide which setting the server changes.
     */
    @FormUrlEncoded
    @POST("updateAccountSetting")
    Call<ChangeLanguageModel> upLoadPrinter(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateAccountSetting")
    Call<ChangeLanguageModel> changeLanguage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateAccountSetting")
    Call<ChangeLanguageModel> changeCurrency(@FieldMap Map<String, String> map);

}
