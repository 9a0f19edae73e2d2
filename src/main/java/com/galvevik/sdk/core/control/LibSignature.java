/*
 * Sends the signature-confirmation step of a card payment to the server and reports the result to
 * a callback. In the direct path, confirmPayment posts an AES-encrypted CONFIRM_PAYMENT request
 * and fills any missing transaction id, auth code and label in the shared DataPay. It then posts
 * TC_ADVICE, and every outcome of that request ends in the success callback. Both requests are
 * encrypted with the stored session key, which is replaced by the key from each decoded reply. A
 * network failure on confirmation can offer the user a retry dialog; other failures reach
 * onFailureSignature with a numeric type. A second, multi-acquirer path posts a confirm-payment
 * request and then a TC command, built by ApiMultiAcquirerInterface and decoded by MacqUtil.
 */
package com.galvevik.sdk.core.control;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.common.MyGson;
import com.galvevik.sdk.core.common.MyTextHttpResponseHandler;
import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.DataPay;
import com.galvevik.sdk.core.model.LibError;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.core.modelma.DataConfirmPaymentSend;
import com.galvevik.sdk.core.modelma.DataTcSend;
import com.galvevik.sdk.core.modelma.WfDetailRes;
import com.galvevik.sdk.core.network.ApiMultiAcquirerInterface;
import com.galvevik.sdk.core.network.MposRestClient;
import com.galvevik.sdk.util.ConstantsPay;
import com.galvevik.sdk.util.MacqUtil;
import com.galvevik.sdk.util.MyDialogShow;
import com.galvevik.sdk.util.MyOnClickListenerView;
import com.galvevik.sdk.util.Utils;
import com.galvevik.sdk.view.MyProgressDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one payment: it holds the DataPay it updates, the progress dialog shared by
 * all requests, and the callback that receives every outcome.
 */
public final class LibSignature {

    private String TAG = LibSignature.class.getSimpleName();

    /**
     * When true, a network failure of CONFIRM_PAYMENT skips the retry dialog and fails at once
     * with type 8; the flag is read inside the failure handler, so it must be set before the reply
     * arrives.
     */
    private boolean autoCheckWaitSignWhenTimeOut = false;
    private DataPay dataPay;

    /**
     * Upper bound for numRetry: a failure offers the retry dialog only while numRetry is below
     * this value. A first attempt numbered 1 therefore gets one retry prompt, and attempt 2 fails
     * outright.
     */
    private int maxRetrySendSign = 2;

    Context context;

    /**
     * Shown when each request starts and hidden on each outcome; after a successful confirmation
     * it stays open through TC_ADVICE.
     */
    private MyProgressDialog mPgdl;

    /**
     * May be null; every use is guarded, and only a log line is written in that case.
     */
    private ItfResultSignature cbResult;


    public void setAutoCheckWaitSignWhenTimeOut(boolean autoCheckWaitSignWhenTimeOut) {
        this.autoCheckWaitSignWhenTimeOut = autoCheckWaitSignWhenTimeOut;
    }

    public LibSignature(Context context, DataPay dataPay, ItfResultSignature cbResult) {
        this.context = context;
        this.cbResult = cbResult;
        this.dataPay = dataPay;

        mPgdl = new MyProgressDialog(context);
    }

    /**
     * Forwards progress text to the callback's log hook; nothing happens without a callback.
     */
    private void appendLogRequest(String text){
        if (cbResult != null){
            cbResult.appendLogSignature(text);
        }
    }

    // JSON text for logging, without the session key
    private static String withoutSessionKey(JSONObject json) {
        try {
            // Parses a copy from the text, so removing the key leaves untouched the request object
            // that is later encrypted and sent.
            JSONObject copy = new JSONObject(json.toString());
            copy.remove("sessionKey");
            return copy.toString();
        } catch (JSONException e) {
            // Used only for logging, so a parse failure yields an empty string instead of an
            // exception.
            return "";
        }
    }

    /**
     * typeFail and dataError are not read: every TC_ADVICE outcome, whether error or not, ends
     * here in the success callback.
     */
    private void checkVoidFailForTcAdvice(int typeFail, DataError dataError) {
        onSuccessSignature();
    }

    /**
     * The String form wraps the message in a DataError with code 0.
     */
    private void checkVoidFailForTcAdvice(int typeFail, String msg) {
        checkVoidFailForTcAdvice(typeFail, new DataError(0, msg));
    }

    /**
     * Every confirmation failure goes to onFailSignature with the dialog flag set and subtitle id
     * 0.
     */
    private void checkVoidFailOrShowDialogByTrxType(int typeFail, DataError dataError) {
        onFailSignature(typeFail, dataError, true, 0);
    }

    /**
     * Second step after a confirmed payment: posts an AES-encrypted TC_ADVICE for the same
     * transaction request id, with the same device and user fields as CONFIRM_PAYMENT.
     */
    private void tcAdvice() {
        appendLogRequest("TC_ADVICE");

        StringEntity entity = null;
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("serviceName", "TC_ADVICE");
            jsonRequest.put("udid", "0");
            jsonRequest.put("readerSerialNo", PrefLibTV.getSerialNumber(context));
            jsonRequest.put("versionNo", Build.VERSION.RELEASE);
            jsonRequest.put("platform", "ANDROID");
            jsonRequest.put("userID", PrefLibTV.getUserId(context));
            jsonRequest.put("sessionKey", PrefLibTV.getSessionKey(context));
            jsonRequest.put("transactionRequestID", dataPay.getTrId());
            Utils.LOGD("Data: ", withoutSessionKey(jsonRequest));
            // Encrypted with the session key stored at this moment; the reply is decrypted with
            // the stored key as well.
            entity = new StringEntity(EncodeDecode.doAESEncrypt(jsonRequest.toString(), PrefLibTV.getSessionKey(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MposRestClient.getInstance(context).setPaymentTimeout().post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Hides the dialog that confirmPayment's success path left open.
                mPgdl.hideLoading();
                try {
                    // Decrypts with the key that was used for the request; the key carried in the
                    // reply replaces it next, for later calls. A reply without sessionKey throws
                    // and lands in the catch below.
                    String response = EncodeDecode.doAESDecrypt(new String(bytes), PrefLibTV.getSessionKey(context));
                    JSONObject jsonResponse1 = new JSONObject(response);
                    PrefLibTV.setSessionKey(context, jsonResponse1.getString("sessionKey"));
                    Utils.LOGD("tc: ", withoutSessionKey(jsonResponse1));
                    if (jsonResponse1.has("error")) {// co loi
                        int codeError = 0;
                        String strError;
                        try {
                            JSONObject object = jsonResponse1.getJSONObject("error");
                            codeError = object.getInt("code");
                            // For code 7 the message is the error label, then "07", then the text
                            // LibError maps to 7. A malformed error object falls back to the
                            // generic try-again text.
                            strError = context.getString(R.string.error) + " " + String.format("%02d", codeError) + ": " + LibError.getErrorMsg(object.getInt("code"), context);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            strError = context.getString(R.string.error_try_again);
                        }
                        appendLogRequest("TC_ADVICE error server msg=" + strError);
                        checkVoidFailForTcAdvice(14, new DataError(codeError, strError));
                    } else {// ko co loi
                        onSuccessSignature();
                    }
                } catch (Exception e) {
                    appendLogRequest("TC_ADVICE Exception:" + e.getMessage());
                    e.printStackTrace();
                    // Any decode or parse failure, including a missing sessionKey, is handled like
                    // a transport failure with type 12.
                    checkVoidFailForTcAdvice(12, context.getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT));
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // The log text prefers the response body, then the throwable message, then the
                // fixed fallback.
                String strError = "no info";
                if (bytes != null) {
                    strError = new String(bytes);
                } else if (throwable != null) {
                    strError = throwable.getMessage();
                }

                appendLogRequest("TC_ADVICE onFailure:" + strError);
                Utils.LOGE("tc error: ", strError);
                mPgdl.hideLoading();
                checkVoidFailForTcAdvice(12, context.getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT));
            }
        });
    }

    /**
     * Posts CONFIRM_PAYMENT with the signature image. numRetry counts attempts and is compared
     * with maxRetrySendSign only on network failure. The private overload starts at 1, while
     * outside callers pick the starting number.
     */
    public void confirmPayment(final String signatureImage, final int numRetry) {
        // Clears a dialog that may still be showing, for example when Retry in the error dialog
        // calls this method again.
        mPgdl.hideLoading();
        // Logs only whether an image is present, not the image itself.
        appendLogRequest("CONFIRM_PAYMENT: signature=" + (signatureImage!= null ? "not null" : "null"));
        StringEntity entity = null;
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("serviceName", "CONFIRM_PAYMENT");
            jsonRequest.put("udid", "0");
            jsonRequest.put("readerSerialNo", PrefLibTV.getSerialNumber(context));
            jsonRequest.put("versionNo", Build.VERSION.RELEASE);
            jsonRequest.put("platform", "ANDROID");
            jsonRequest.put("userID", PrefLibTV.getUserId(context));
            jsonRequest.put("sessionKey", PrefLibTV.getSessionKey(context));
            jsonRequest.put("transactionRequestID", dataPay.getTrId());
            jsonRequest.put("longitude", PrefLibTV.getLongtitude(context));
            jsonRequest.put("latitude", PrefLibTV.getLatitude(context));
            jsonRequest.put("altitude", "");
            jsonRequest.put("signatureImage", signatureImage);
            // Sends an empty string instead of a null or empty description.
            jsonRequest.put("itemDesc", (TextUtils.isEmpty(dataPay.getDesc())) ? "" : dataPay.getDesc());
            Utils.LOGD("Data: ", withoutSessionKey(jsonRequest));
            entity = new StringEntity(EncodeDecode.doAESEncrypt(jsonRequest.toString(), PrefLibTV.getSessionKey(context)));
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.LOGD(TAG, "confirmPayment: " + ConstantsPay.getUrlServer(context) + "<--- numRetry=" + numRetry);
        MposRestClient.getInstance(context).setPaymentTimeout().post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                mPgdl.showLoading();
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String response = EncodeDecode.doAESDecrypt(new String(bytes), PrefLibTV.getSessionKey(context));
                    JSONObject jsonResponse = new JSONObject(response);
                    // The new session key is stored before errors are checked, so an error reply
                    // still rotates the key.
                    PrefLibTV.setSessionKey(context, jsonResponse.getString("sessionKey"));
                    Utils.LOGD(TAG, "response confirmPayment: " + withoutSessionKey(jsonResponse));
                    // An error reply hides the dialog and fails; a success keeps the dialog open
                    // for TC_ADVICE.
                    if (jsonResponse.has("error")) {
                        mPgdl.hideLoading();
                        appendLogRequest("CONFIRM_PAYMENT error server");
                        try {
                            JSONObject object = jsonResponse.getJSONObject("error");
                            int codeError = object.getInt("code");
                            String strError = context.getString(R.string.error) + " " + String.format("%02d", codeError) + ": " + LibError.getErrorMsg(object.getInt("code"), context);
                            DataError dataError = new DataError(codeError);
                            // Code 2002 is reported with the timeout message and type 8; any other
                            // code carries its formatted server message and type 10.
                            if (object.getInt("code") == 2002) {
                                dataError.setMsg(context.getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT));
                                checkVoidFailOrShowDialogByTrxType(8, dataError);
                            } else {
                                dataError.setMsg(strError);
                                checkVoidFailOrShowDialogByTrxType(10, dataError);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An error object without a readable code is reported like a timeout.
                            checkVoidFailOrShowDialogByTrxType(8, new DataError(0, context.getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT)));
                        }
                    } else { // ko co loi
                        // Fills only the DataPay fields that are still empty, so values already
                        // set are kept over the server's.
                        if (dataPay != null) {
                            if (TextUtils.isEmpty(dataPay.getTxId()))
                                dataPay.setTxId(JsonParser.getDataJson(jsonResponse, "transactionID"));
                            if (jsonResponse.has("approval")) {
                                JSONObject object = jsonResponse.getJSONObject("approval");
                                if (TextUtils.isEmpty(dataPay.getAuthCode()))
                                    dataPay.setAuthCode(JsonParser.getDataJson(object, "authCode"));
                                if (TextUtils.isEmpty(dataPay.getLabel()))
                                    dataPay.setLabel(JsonParser.getDataJson(object, "applicationLabel"));
                            }
                        }
                        // Confirmation succeeded; the final callback waits for TC_ADVICE.
                        tcAdvice();
                    }
                } catch (Exception e) {
                    mPgdl.hideLoading();
                    appendLogRequest("CONFIRM_PAYMENT Exception: " + e.getMessage());
                    e.printStackTrace();
                    checkVoidFailOrShowDialogByTrxType(8, new DataError(0, context.getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT)));
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                mPgdl.hideLoading();
                // The log text joins the body and the throwable message with " - ", leaving either
                // side empty when it is absent.
                String txt = "";
                if(bytes != null) {
                    txt += new String(bytes);
                }
                txt += " - ";
                if(throwable != null) {
                    txt += throwable.getMessage();
                }
                appendLogRequest("CONFIRM_PAYMENT onFailure: "+ txt + " checkWaitSign=" + autoCheckWaitSignWhenTimeOut);
                Utils.LOGE("confirmPayment error: ", numRetry + "<--numretry----error:" + txt  + " autoCheckWaitSignWhenTimeOut=" +autoCheckWaitSignWhenTimeOut );
                // Worked case with max 2: attempt 1 fails, 1 < 2 shows the dialog, and Retry sends
                // attempt 2. If that fails, 2 < 2 is false, so type 8 follows. With the auto-check
                // flag on, the first failure already gives type 8.
                if(!autoCheckWaitSignWhenTimeOut && numRetry < maxRetrySendSign){
                    showDialogRetrySendSignature(signatureImage, numRetry);
                }else {
                    DataError dataError = new DataError(0, context.getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT));
                    checkVoidFailOrShowDialogByTrxType(8, dataError);
                }


            }
        });
    }

    /**
     * Retry re-sends the same image with numRetry + 1. Cancel fails with type 8 and calls
     * setCancelRetrySignature(true) on the error.
     */
    private void showDialogRetrySendSignature(final String signatureImage, final int numRetry) {
        MyDialogShow.showDialogError(context, context.getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT), context.getString(R.string.ALERT_BTN_RETRY), context.getString(R.string.ALERT_BTN_CANCEL),
                new MyOnClickListenerView(v -> confirmPayment(signatureImage, numRetry + 1)),
                new MyOnClickListenerView(v -> {
                    DataError dataError = new DataError(0, context.getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT));
                    dataError.setCancelRetrySignature(true);
                    checkVoidFailOrShowDialogByTrxType(8, dataError);
                }));
    }

    private void onSuccessSignature() {
        if (cbResult != null) {
            cbResult.onSuccessSignature();
        } else {
            Utils.LOGD(TAG, "onSuccessSignature: no callback handler onSuccessSignature");
        }
    }

    /**
     * Entry point for a first attempt, numbered 1.
     */
    private void confirmPayment(final String signatureImage) {
        confirmPayment(signatureImage, 1);
    }

    /**
     * The callback takes idSubTitle before showDialog, the reverse of this method's parameter
     * order; a null error logs an empty message.
     */
    private void onFailSignature(int typeFail, DataError error, boolean showDialog, int idSubTitle) {
        Utils.LOGD(TAG, "onFailureSignature: typeFail=" + typeFail + " msg=" + (error == null? "": error.getMsg()));
        if (cbResult != null) {
            cbResult.onFailureSignature(typeFail, error, idSubTitle, showDialog);
        } else {
            Utils.LOGD(TAG, "onSuccessSignature: no callback handler onFailureSignature");
        }
    }




    /*
    Call multi acquirer
     */

    /**
     * send request confirm payment for macq
     *
     * @param dataSend: body
     */
    protected void sendMsgConfirmPaymentMA(@NonNull final DataConfirmPaymentSend dataSend) {
        // Multi-acquirer counterpart of confirmPayment: no retry dialog and no retry counter.
        Utils.LOGD(TAG, "send ConfirmPayment: ---->>");
        // The body is the Gson JSON of dataSend, turned into an entity by
        // ApiMultiAcquirerInterface.
        StringEntity entity = ApiMultiAcquirerInterface.getInstance().buildStringEntity(MyGson.getGson().toJson(dataSend));
        appendLogRequest("send ConfirmPayment");
        MposRestClient.getInstance(context).post(context, "https://ma.payment-gateway.example/api/corewf/confirm-payment", entity, "application/json; charset=utf-8",
                new MyTextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mPgdl.showLoading();
                    }

                    @Override
                    public void onSuccessApi(int statusCode, Header[] headers, String rawJsonResponse) {
                        Utils.LOGD(TAG, "ConfirmPayment onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + headers + "], rawJsonResponse = [" + rawJsonResponse + "]");
                        mPgdl.hideLoading();

                        // MacqUtil decodes the raw reply before Gson maps it to WfDetailRes.
                        String rawResponse = MacqUtil.getInstance().parseAndDecryptData(rawJsonResponse);
                        Utils.LOGD(TAG, "ConfirmPayment onSuccess: " + rawResponse);

                        WfDetailRes wfDetailRes = MyGson.parseJson(rawResponse, WfDetailRes.class);
                        appendLogRequest("ConfirmPayment onSuccess " + wfDetailRes.getTxid());

                        // Same fill-only-if-empty rule as CONFIRM_PAYMENT; here the label comes
                        // from the issuer code.
                        if (TextUtils.isEmpty(dataPay.getTxId())) {
                            dataPay.setTxId(wfDetailRes.getTxid());
                        }

                        if (TextUtils.isEmpty(dataPay.getAuthCode())) {
                            dataPay.setAuthCode(wfDetailRes.getAuthCode());
                        }

                        if (TextUtils.isEmpty(dataPay.getLabel())) {
                            dataPay.setLabel(wfDetailRes.getIssuerCode());
                        }

                        // The TC command is sent for the same workflow id, and success is reported
                        // right away without waiting for its reply, whose outcome is only logged.
                        sendMsgTcMA(new DataTcSend(dataSend.getWfId()));
                        onSuccessSignature();
                    }

                    @Override
                    public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                        Utils.LOGD(TAG, "ConfirmPayment onFailure() called with: statusCode = [" + statusCode + "], headers = [" + headers + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
                        String rawResponse = MacqUtil.getInstance().parseAndDecryptData(rawJsonData);
                        Utils.LOGD(TAG, "ConfirmPayment onFailure: " + rawResponse);
                        mPgdl.hideLoading();
                        appendLogRequest(" onFailApi: " + rawResponse);
                        // Failures on this path carry type 8 together with the cancel-retry mark.
                        DataError dataError = new DataError(0, context.getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT));
                        dataError.setCancelRetrySignature(true);
                        checkVoidFailOrShowDialogByTrxType(8, dataError);
                    }
                });
    }

    /**
     * send request tc
     *
     * @param data body
     */
    protected void sendMsgTcMA(@NonNull final DataTcSend data) {
        // No dialog and no result callback here: both outcomes are only decoded and logged.
        Utils.LOGD(TAG, "send TC: ---->>");
        appendLogRequest("send TC");
        StringEntity entity = ApiMultiAcquirerInterface.getInstance().buildStringEntity(MyGson.getGson().toJson(data));
        MposRestClient.getInstance(context).post(context, "https://ma.payment-gateway.example/api/corewf/do-tc-command", entity, "application/json; charset=utf-8",
                new MyTextHttpResponseHandler() {

                    @Override
                    public void onSuccessApi(int statusCode, Header[] headers, String rawJsonResponse) {
                        Utils.LOGD(TAG, "TC onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + headers + "], rawJsonResponse = [" + rawJsonResponse + "]");
                        String rawResponse = MacqUtil.getInstance().parseAndDecryptData(rawJsonResponse);
                        Utils.LOGD(TAG, "TC onSuccess: " + rawResponse);
                        appendLogRequest("TC onSuccess");
                    }

                    @Override
                    public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                        Utils.LOGD(TAG, "TC onFailure() called with: statusCode = [" + statusCode + "], headers = [" + headers + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
                        String rawResponse = MacqUtil.getInstance().parseAndDecryptData(rawJsonData);
                        Utils.LOGD(TAG, "TC onFailure: " + rawResponse);
                        appendLogRequest("TC onFailure: " + rawResponse);
                    }
                });
    }

    /**
     * Receiver of the results: onFailureSignature gets the type used above (8 or 10 from
     * confirmation), the DataError, a subtitle id and whether to show a dialog.
     */
    public interface ItfResultSignature {
        void onSuccessSignature();

        void onFailureSignature(int typeFail, DataError error, int idSubTitle, boolean showDialog);

        void appendLogSignature(String textLog);
    }
}
