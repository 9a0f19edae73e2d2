/*
 * Sends a request to cancel a failed card transaction, identified by udid, and reports the outcome
 * as a boolean to an optional callback. runVoidFailTransactionMacq posts a JSON-serialized
 * WorkFlow carrying only the udid to a fixed reversal endpoint. runVoidFailedTransaction builds a
 * session JSON, AES-encrypts it with a key chosen by isTimeOut, and posts it to the configured
 * server. Both paths end in returnResult, and each writes progress to the ItfAppendLog sink when
 * one has been set through setAppendLog.
 */
package com.galvevik.sdk.core.control;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.common.MyGson;
import com.galvevik.sdk.core.common.MyTextHttpResponseHandler;
import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.core.modelma.WorkFlow;
import com.galvevik.sdk.core.mposinterface.ItfAppendLog;
import com.galvevik.sdk.core.network.ApiMultiAcquirerInterface;
import com.galvevik.sdk.core.network.MposRestClient;
import com.galvevik.sdk.util.ConstantsPay;
import com.galvevik.sdk.util.MacqUtil;
import com.galvevik.sdk.util.Utils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.Arrays;

import org.json.JSONObject;

public final class LibVoidFail {
    private static final String TAG = "LibVoidFail";
    /**
     * amount and udid go into the request bodies as given, with no validation; cbVoidFail and
     * appendLog may each be null.
     */
    String amount;
    String udid;
    ItfResultVoidFail cbVoidFail;
    Context context;
    ItfAppendLog appendLog;

    /**
     * khởi tạo LibVoidFail
     * @param context context
     * @param amount số amount giao dịch
     * @param udid udid là giao dịch lỗi
     * @param cbVoidFail callback nhận kết quả void
     */
    public LibVoidFail(@NonNull Context context,String amount, String udid, ItfResultVoidFail cbVoidFail){
        this.context = context;
        this.amount = amount;
        this.udid = udid;
        this.cbVoidFail = cbVoidFail;
    }

    /**
     * This constructor leaves amount, udid and cbVoidFail null, so a request built afterwards
     * carries a null udid and amount, and returnResult discards the outcome.
     */
    public LibVoidFail(@NonNull Context context){
        this.context = context;
    }

    /**
     * Every entry is logged with the action type, and nothing happens when no sink has been set.
     */
    private void appendLog(String log) {
        if(appendLog != null){
            appendLog.appendLog(ItfAppendLog.TypeLog.action, log);
        }
    }

    /**
     * The single exit point for both request paths, so a null callback silently drops the result.
     */
    void returnResult(boolean result){
        if(cbVoidFail != null){
            cbVoidFail.onResultVoidFail(result);
        }
    }


    /**
     * The result is true only when onSuccessApi reports exactly HTTP 200; any other status
     * reaching that handler, for example 204, yields false. The decrypted response is only written
     * to the debug log and never affects the result.
     */
    public void runVoidFailTransactionMacq(){
        // call API voidfail
        appendLog("call DO_REVERSAL");

        WorkFlow workFlow = new WorkFlow(null);
        workFlow.setUdid(udid);
        StringEntity body = ApiMultiAcquirerInterface.getInstance().buildStringEntity(MyGson.getGson().toJson(workFlow));
        MposRestClient.getInstance(context).post(context, "https://acquirer.example/api/corewf/do-reversal", body, new MyTextHttpResponseHandler(){

            @Override
            public void onSuccessApi(int httpStatusCode, Header[] headers, String rawJsonResponse) {
                Utils.LOGD(TAG, "do_reversal onSuccess() called with: statusCode = [" + httpStatusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonResponse = [" + rawJsonResponse + "]");
                Utils.LOGD(TAG, "do_reversal onSuccess: " + MacqUtil.getInstance().parseAndDecryptData(rawJsonResponse));
                boolean result;
                if(httpStatusCode == 200 ){
                    result = true;
                }
                else{
                    result = false;
                }

                returnResult(result);
            }

            @Override
            public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                Utils.LOGD(TAG, "do_reversal onFailure() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
                DataError dataError = new DataError();
                // The DataError only supplies the message for the log line; its default message is
                // the error_ma_default resource formatted with the status code.
                dataError.build(statusCode, rawJsonData, context.getString(R.string.error_ma_default, String.valueOf(statusCode)));
                appendLog("do_reversal onFailure httpStatus=" + statusCode + dataError.getMsg());
                returnResult(false);
            }



        });
    }

    /**
     * isTimeOut selects both the key and the endpoint. On a timeout, the body is encrypted with
     * the MpK value and posted to "/void-failed-trx". Otherwise, the session key is used and the
     * post goes to the bare server URL.
     */
    public void runVoidFailedTransaction(boolean isTimeOut, DataError errorParent){
        Utils.LOGD("InsertCardPinpad", " udid="+udid+" errorParent="+(errorParent==null?"":errorParent.getMsg())+" isTimeOut="+isTimeOut);
        appendLog( "VOID_FAILED_TRANSACTION  udid="+udid+" errorParent="+(errorParent==null?"":errorParent.getMsg())+" isTimeOut="+isTimeOut);

        // An empty endpoint means the non-timeout request goes to the server base URL itself.
        String endPoint = "";
        JSONObject json = null;
        StringEntity stringEntity = null;
        String ssK;

        if(isTimeOut){
            endPoint = "/void-failed-trx";
            ssK = PrefLibTV.getInstance(context).getMpK();
        }else{
            ssK = PrefLibTV.getSessionKey(context);
        }

        try {
            json = new JSONObject();
            json.put("serviceName", "VOID_FAILED_TRANSACTION");
            json.put("readerSerialNo", PrefLibTV.getSerialNumber(context));
            json.put("versionNo", android.os.Build.VERSION.RELEASE);
            json.put("platform", "ANDROID");
            json.put("userID", PrefLibTV.getUserId(context));
            json.put("sessionKey", ssK);
            json.put("udid", udid);
            json.put("amount",amount);

            Utils.LOGD("Data: ", json.toString());
            String rawData = json.toString();
            // The server must decrypt with the same key chosen above, so the key in the body and
            // the encryption key always match.
            String encryptData = EncodeDecode.doAESEncrypt(rawData, ssK);
            // If building or encrypting the JSON throws, the post below is not sent and the
            // caller receives false.
            stringEntity = new StringEntity(encryptData);
        }catch (Exception exception) {
            exception.printStackTrace();
            appendLog("VOID_FAILED_TRANSACTION build request error: " + exception.getMessage());
            returnResult(false);
            return;
        }

        Utils.LOGD(TAG, "runVoidFailedTransaction: send");
        // The body is encrypted text but is labelled as JSON; setPaymentTimeout is applied to the
        // shared client before this post.
        MposRestClient.getInstance(context).setPaymentTimeout().post(context, ConstantsPay.getUrlServer(context) + endPoint,
                stringEntity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        Utils.LOGD(TAG, "runVoidFailedTransaction isTimeOut="+isTimeOut+" success:" + new String(response));
                        appendLog("VOID_FAILED_TRANSACTION success");
                        // Only the session-key path reads the response, decrypting it with the
                        // stored session key and saving the rotated sessionKey. A decrypt or parse
                        // failure is only printed and still reports true below.
                        if(!isTimeOut){
                            try {
                                JSONObject json = new JSONObject(EncodeDecode.doAESDecrypt(new String(response), PrefLibTV.getSessionKey(context)));
                                Utils.LOGD(TAG, "onSuccess: " + json.toString());
                                PrefLibTV.setSessionKey(context,json.getString("sessionKey"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Any status routed to onSuccess counts as a successful void.
                        returnResult(true);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
                        appendLog("VOID_FAILED_TRANSACTION onFailure");
                        Utils.LOGE("runVoidFailedTransaction Error: ", throwable.getMessage());
                        // Every failure status or transport error reports false, and the response
                        // body is not inspected.
                        returnResult(false);
                    }

                });
    }

    public interface ItfResultVoidFail{
        /**
         * t is true when the server accepted the void request, and false for failure or an error
         * while building the request.
         */
        void onResultVoidFail(boolean t);
    }

    public void setAppendLog(ItfAppendLog appendLog) {
        this.appendLog = appendLog;
    }
}
