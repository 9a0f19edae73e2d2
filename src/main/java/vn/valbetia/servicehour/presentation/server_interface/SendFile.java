/*
 * Prepares two Retrofit 2 Calls on the shop service: a multipart upload of form parts and files,
 * and a printer upload from a plain map. Each run method only stores its Call in its own field.
 * The matching getter must be read after the run call and before the next call of that method
 * replaces the Call.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import vn.valbetia.servicehour.data.local.model.ChangeLanguageModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;

public class SendFile {
    private Call<ResultNoDataModel> callback;
    private Call<ChangeLanguageModel> callBackPrinter;

    public Call<ChangeLanguageModel> getCallBackPrinter() {
        return callBackPrinter;
    }

    public Call<ResultNoDataModel> getCallback() {
        return callback;
    }

    public void run(MultipartBody.Part body, RequestBody name
            , RequestBody countryCode, RequestBody rawId
            , RequestBody isLog, RequestBody uuid
            , RequestBody area_type, RequestBody filenaem
            , MultipartBody.Part[] files, MultipartBody.Part logFile, RequestBody config, RequestBody appver) {
        callback= ApiUtils.getShopService().onSend( body,  name
         , countryCode,  rawId
         , isLog,  uuid
         , area_type,  filenaem
                ,  files,  logFile,  config, appver);
    }
    /**
     * Fills callBackPrinter only; callback keeps whatever run last stored.
     */
    public void runUpload(Map<String, String> data) {
        callBackPrinter= ApiUtils.getShopService().upLoadPrinter(data);
    }
}
