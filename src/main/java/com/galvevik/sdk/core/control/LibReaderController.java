/*
 * Drives the final part of a card payment, from the server's sale answer to one result reported
 * through ItfResultPay. There are two server paths. In the default path, subclasses pass the sale
 * JSON to onSuccessSale. In the multi-acquirer path (isRunMacq, switched on by initPresale when
 * the server flag is 9), this class posts the sale and the EMV confirmation itself and continues
 * through onSuccessSaleMacq. Either success path then starts LibSignature with a signature dialog
 * or reports success at once, depending on isLibHandlerSignature. Errors go through
 * handlerErrorSaleRequest, handleFailApiMA or showDialogError into returnFailurePayment, sometimes
 * after clearing injected-key caches, running key injection or clearing the TID. currStageProcess
 * records the stage and decides whether a deferred signature or a relogin check after a timeout
 * can still continue.
 */
package com.galvevik.sdk.core.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.common.MyGson;
import com.galvevik.sdk.core.common.MyTextHttpResponseHandler;
import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.DataPay;
import com.galvevik.sdk.core.model.DataPrePay;
import com.galvevik.sdk.core.model.DataReversalLogin;
import com.galvevik.sdk.core.model.LibError;
import com.galvevik.sdk.core.model.MposCustom;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.core.modelma.DataConfirmPaymentSend;
import com.galvevik.sdk.core.modelma.DataSaleRes;
import com.galvevik.sdk.core.modelma.DataSaleSend;
import com.galvevik.sdk.core.modelma.DataTcSend;
import com.galvevik.sdk.core.modelma.PreSaleRes;
import com.galvevik.sdk.core.mposinterface.ItfAppendLog;
import com.galvevik.sdk.core.network.ApiMultiAcquirerInterface;
import com.galvevik.sdk.core.network.MposRestClient;
import com.galvevik.sdk.util.AppExecutors;
import com.galvevik.sdk.util.CardUtils;
import com.galvevik.sdk.util.Constants;
import com.galvevik.sdk.util.ConstantsPay;
import com.galvevik.sdk.util.MacqUtil;
import com.galvevik.sdk.util.MyTextUtils;
import com.galvevik.sdk.util.PayUtils;
import com.galvevik.sdk.util.ScreenUtils;
import com.galvevik.sdk.util.Utils;
import com.galvevik.sdk.view.DialogBaseSignature;
import com.galvevik.sdk.view.DialogNewSignature;
import com.galvevik.sdk.view.DialogSignature;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for reader controllers; subclasses supply handleSuccessSaleMacq and feed sale
 * results in. It also receives relogin results through LibLoginHandler.ItfHandlerResultLogin.
 * enableInjectKey and the signature dialog styling fields used below are inherited from
 * LibReaderConfig.
 */
public abstract class LibReaderController extends LibReaderConfig implements LibLoginHandler.ItfHandlerResultLogin {
    public static final String MODEL_NAME_P20L = "P20L";
    protected Context context;
    private ItfResultPay cbResultPay;
    private ItfAppendLog cbSaveLog;
    String TAG = "LibReaderController";

    /**
     * Stage marker set only at fixed points in this class: 1 in initVariableNewPayment, 17 before
     * the EMV confirm is posted, 19 when a signature starts and 20 once a result has been
     * returned. The void callback, resume handling and relogin handling all read it.
     */
    int currStageProcess = 0;

    /**
     * Defaults to true; initVariable overwrites it from dataPrePay and setLibHandlerSignature can
     * change it. When false, a successful sale is reported without any signature step.
     */
    private boolean isLibHandlerSignature = true;
    private boolean showErrorCodeInMsg = true;
    /**
     * When true, the signature dialog is closed as soon as LibSignature reports success or
     * failure.
     */
    private boolean dismissSignature = false;
    /**
     * Set by onSaveInstanceState and cleared by resetDataPayCache or
     * processSignatureWhenResumeScreen. While it is true, startSignature stores the DataPay in
     * dataPayCache instead of showing a dialog.
     */
    private boolean isSaveInstanceState = false;
    /**
     * Makes sure startSignature runs initPresale once if the subclass never called it, so
     * isRunMacq and preSaleConfig are set before the confirm step.
     */
    private boolean callInitPresale = false;
    protected boolean isRunMacq = false;
    private LibSignature libSignature;
    private MposCustom sdkCustom;
    private String moreInfoOfTrans;
    private DialogBaseSignature dialogSignature;
    /**
     * Set by calculatorTimePayment; a value of 0 or less makes onSuccessSale use the current time
     * as the transaction date.
     */
    protected long timePayment;
    protected DataPrePay dataPrePay;
    protected String trxType;
    protected String udid;
    protected String wk;
    protected boolean autoSelectApp = false;
    protected boolean checkMaskPan = false;
    protected boolean autoSelectAppNapas = false;
    protected boolean hasRunCheckSignature = false;
    protected long timeStartCallPay;
    /**
     * When true, a sale timeout or a signature failure (default path, first time only) starts a
     * relogin check for a transaction waiting for signature instead of failing at once.
     */
    private boolean autoCheckWaitSignWhenTimeOut = false;
    protected String pan = "";
    protected String holderName = "";
    protected String txId = "";
    protected String maskedPan = "";
    protected String currency = " VND";
    protected String amount;
    long lAmount;
    protected String typeCard;
    /**
     * Holds a DataPay whose signature is pending until the screen resumes, or the DataPay handed
     * to processCheckWaitSign, which onSuccessLogin later reports as a success.
     */
    protected DataPay dataPayCache;
    protected String defaultAppNameNapasSelected = "napas";
    private boolean useNewSignature = false;

    protected JSONObject joMoreDetailSale;

    protected ItfCheckMaskPan itfCheckMaskPan;

    /**
     * Result callback. In this class, typeF is 0 for session timeout with relogin, 1 for sale
     * timeout, 2 for general errors and 3 for a cancelled retry. typeVoid is 1 or -1 after a void
     * attempt and 0 otherwise.
     */
    public interface ItfResultPay {

        void onSuccessPay(DataPay dataPay);

        void onFailPay(DataPay dataPay, DataError dataError, int typeF, int typeVoid, boolean requestLogin);

        void onFinishWithTypeError(int errorType);
    }

    /**
     * Lets the host veto a payment by its masked PAN; it is only asked when checkMaskPan is on.
     */
    public interface ItfCheckMaskPan {
        boolean checkMaskPanCanPay(String maskP);
    }

    /**
     * Last signature passed to sendConfirmPayment; onHaveTranWaitSignature sends it again when a
     * relogin finds this transaction still waiting at stage 19.
     */
    protected String base64Signature;

    public LibReaderController(Context context) {
        this.context = context;
    }

    public LibReaderController(Context context, DataPrePay dataPrePay) {
        this.context = context;
        this.dataPrePay = dataPrePay;
    }

    /**
     * The stored value of -2 stays in lastErrorSale until returnFailurePayment writes typeF or
     * returnSuccessPayment writes -1, so it shows that a sale started but produced no result yet.
     */
    private void initMsgSale() {
        appendLogAction("typeCard=" + typeCard);
        setTimeStartCallPay();
        PrefLibTV.getInstance(context).put("lastErrorSale", -2);
    }

    public void setCallBackSaveLog(ItfAppendLog cbSaveLog) {
        this.cbSaveLog = cbSaveLog;
    }

    protected void setTimeStartCallPay() {
        timeStartCallPay = System.currentTimeMillis();
    }

    /**
     * Returns false only when checkMaskPan is on, a checker is set, maskedPan is non-empty and the
     * checker refuses it. For example, with checkMaskPan off, any PAN passes.
     */
    boolean checkCanContinuePay() {
        if (checkMaskPan && itfCheckMaskPan != null && !TextUtils.isEmpty(maskedPan)) {
            boolean canPay = itfCheckMaskPan.checkMaskPanCanPay(maskedPan);
            if (!canPay) {
                appendLogRequest("maskP can not continue pay");
            }
            return canPay;
        } else {
            return true;
        }
    }

    /**
     * Builds the success DataPay for the default server path from the sale response and the EMV
     * result object, taking the description and email from dataPrePay when present.
     */
    void onSuccessSale(JSONObject response, JSONObject emv) {
        MyTextUtils mTextUtils = new MyTextUtils();
        String desc = "";
        if (dataPrePay != null && !TextUtils.isEmpty(dataPrePay.getDesc())) {
            desc = mTextUtils.convertString(dataPrePay.getDesc());
        }
        String email = "";
        if (dataPrePay != null) {
            email = dataPrePay.getEmail();
        }
        String amount = String.valueOf(this.amount);
        String trDid = JsonParser.getDataJson(response, "transactionRequestID");
        String txId = JsonParser.getDataJson(response, "transactionID");
        String amountF = JsonParser.getDataJson(response, "amount");

        String pan = JsonParser.getDataJson(emv, "pan");
        String label = JsonParser.getDataJson(emv, "applicationLabel");
        String holderName = JsonParser.getDataJson(emv, "cardHolderName");
        String authCode = JsonParser.getDataJson(emv, "authCode");
        String invoiceNo = JsonParser.getDataJson(emv, "invoiceNumber");
        // The PAN is masked before it is logged or placed in the DataPay, so the full number never
        // reaches the log or the callback.
        pan = CardUtils.getMaskedPan(pan);
        Utils.LOGD(TAG, "onSuccessSale: TRANDID=" + trDid
                + " txid=" + txId
                + " AMOUNT=" + amountF
                + " PAN=" + pan
                + " label=" + label
                + " name=" + holderName
                + " authCode=" + authCode
                + " invoice=" + invoiceNo
                + " isLibHandlerSignature:" + isLibHandlerSignature
        );

        DataPay saleRes = new DataPay(String.valueOf(trDid), txId, amount, pan, label, holderName, email, desc, udid, trxType);
        saleRes.setAuthCode(authCode);
        saleRes.setInvoiceNumber(invoiceNo);
        saleRes.setTypeCard(typeCard);
        // Uses the midpoint time from calculatorTimePayment when it was computed; otherwise the
        // time of this call.
        saleRes.setTransactionDate(String.valueOf(timePayment <= 0 ? System.currentTimeMillis() : timePayment));

        appendLogAction(" name:" + holderName
                + " PAN:" + pan
                + " --label:" + label
                + " --AMOUNT: " + amountF
                + " --TRANDID: " + txId
                + " isLibHandlerSignature:" + isLibHandlerSignature
        );

        // The same branch closes onSuccessSaleMacq: either the signature flow, which reports the
        // result itself later, or an immediate success callback.
        if (isLibHandlerSignature) {
            startSignature(saleRes);
        } else {
            returnSuccessPayment(saleRes);
        }
    }

    /**
     * Example: a start of 1000 ms and a success at 5000 ms give a timePayment of 3000.
     */
    void calculatorTimePayment() {
        long timeCurrSuccess = System.currentTimeMillis();
        // estimated as the midpoint between the sale request start and its success
        timePayment = timeStartCallPay + (timeCurrSuccess - timeStartCallPay) / 2;
        Utils.LOGD(TAG, "calculatorTimePayment:  curr-->" + timeCurrSuccess);
        Utils.LOGD(TAG, "calculatorTimePayment: start-->" + timeStartCallPay);
        Utils.LOGD(TAG, "calculatorTimePayment:  time-->" + timePayment);
    }

    /**
     * Always writes to the debug log; the external sink only receives the entry when
     * setCallBackSaveLog has set one.
     */
    private void appendLog(ItfAppendLog.TypeLog typeLog, String log) {
        Utils.LOGD(TAG, "appendlog=" + log);
        if (cbSaveLog != null) {
            cbSaveLog.appendLog(typeLog, log);
        }
    }

    void finish(int typeF) {
        if (cbResultPay != null) {
            cbResultPay.onFinishWithTypeError(typeF);
        }
    }

    /**
     * Order matters here: the amount is read first, then udid, trxType and the signature flag come
     * from dataPrePay. After that, defaults fill gaps: a generated udid and trxType "1". This
     * keeps later trxType.equals calls working when dataPrePay gives nothing.
     */
    protected void initVariable(ItfResultPay cbResultPay) {
        getAmountPay();
        if (dataPrePay != null) {
            udid = dataPrePay.getUdid();
            trxType = dataPrePay.getTrxType();
            isLibHandlerSignature = dataPrePay.isLibHandlerSignature();
        }
        setCallback(cbResultPay);
        if (TextUtils.isEmpty(udid)) {
            udid = Utils.zenUdid();
        }
        if (TextUtils.isEmpty(trxType)) {
            trxType = "1";
        }
    }

    void initEmvSale() {
        typeCard = "EMV";
        initMsgSale();
    }

    void initMagstripeSale() {
        typeCard = "MAGSTRIPE";
        initMsgSale();
    }

    /**
     * A null runnable is ignored; anything else is posted to the main-thread executor rather than
     * run in place.
     */
    void runOnUiThread(Runnable runnable) {
        if (runnable != null) {
            AppExecutors.getInstance().mainThread().execute(runnable);
        }
    }

    /**
     * Takes txId, pan and holderName from the fields as they are at call time.
     */
    private void runVoidFailedTransaction(boolean relogin, DataError dataError, int typeF) {
        runVoidFailedTransaction(typeF, txId, pan, holderName, relogin, dataError);
    }

    /**
     * Wraps the text in a DataError with code 0 before the void.
     */
    void runVoidFailedTransaction(boolean relogin, String message, int typeF) {
        DataError dataError = new DataError(0, message);
        runVoidFailedTransaction(relogin, dataError, typeF);
    }

    // send void failed transaction, then report the failure
    void runVoidFailedTransaction(int typeError, String txId, String maskPan, String holderName, boolean resultLogin, DataError dataError) {
        appendLogRequest("VOID_FAILED_TRANSACTION");
        LibVoidFail libVoidFailManager = new LibVoidFail(context, amount, udid, new LibVoidFail.ItfResultVoidFail() {
            @Override
            public void onResultVoidFail(boolean isSuccess) {
                appendLogRequest("VOID_FAILED_TRANSACTION result: " + (isSuccess ? "ok" : "false"));
                // If a result was already returned (stage 20), the void outcome is only logged, so
                // the host never receives a second failure for the same payment.
                if (currStageProcess != 20) {
                    returnFailurePayment(null, dataError, typeError, isSuccess ? 1 : -1, resultLogin);
                }
            }
        });
        libVoidFailManager.setAppendLog(cbSaveLog);

        if (isRunMacq) {
            libVoidFailManager.runVoidFailTransactionMacq();
        } else {
            libVoidFailManager.runVoidFailedTransaction(resultLogin, dataError);
        }
    }

    /**
     * Reports a sale timeout as typeF 1 with no void attempt and no relogin request.
     */
    private void showDialogSaleTimeout() {
        DataError dataError = new DataError(0, getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT));
        returnFailurePayment(null, dataError, 1, 0, false);
    }

    void handlerErrorSaleByTimeout() {
        if (autoCheckWaitSignWhenTimeOut) {
            processCheckWaitSign(null);
        } else {
            showDialogSaleTimeout();
        }
    }

    /**
     * Builds the message from the server's error object. For code 5 with showErrorCodeInMsg on, it
     * reads "<error label> 5: <mapped text>"; with it off, only the mapped text. A body without a
     * readable error object gives the generic retry message.
     */
    void handlerErrorSaleRequest(JSONObject errSr) {
        try {
            DataError dataError = new DataError();
            JSONObject errorJS = errSr.getJSONObject("error");

            int code = errorJS.getInt("code");
            String msgShow = (showErrorCodeInMsg ? (getString(R.string.error) + " " + code + ": ") : "")
                    + LibError.getErrorMsg(errorJS.getInt("code"), context);
            appendLogRequest(">>error in server: code=" + code + " -->" + msgShow);
            dataError.setErrorCode(code);
            dataError.setMsg(msgShow);

            handlerErrorSaleRequest(code, dataError);
        } catch (JSONException e) {
            e.printStackTrace();
            appendLogRequest(">>error parse JsonError from server: " + e.getMessage());
            showDialogError(getString(R.string.error_try_again));
        }
    }

    void handlerErrorSaleRequest(int errorCode) {
        handlerErrorSaleRequest(errorCode, null);
    }

    /**
     * Dispatch by code, for example: 2002 asks for relogin. On device type 4 with injection
     * enabled, 8102, 10007 or 10001 start key injection. On device types 4 or 5, 96 clears the key
     * caches and the TID, while 10007 or 10001 clear the caches and then report. Every other case
     * is reported directly.
     */
    void handlerErrorSaleRequest(int errorCode, DataError dataError) {
        appendLogAction("--error sale: " + errorCode);
        if (dataError == null) {
            dataError = new DataError(errorCode, LibError.getErrorMsg(errorCode, context));
        }
        if (errorCode == 2002) {
            showDialogErrorTimeOutSession(dataError);
        } else {
            // Trace: device type 4, injection disabled, code 10007 skips the first branch and
            // takes the second, which clears the caches and reports the error.
            int deviceType = PrefLibTV.getFlagDevices(context);
            if (enableInjectKey && deviceType == 4
                    && (errorCode == 8102 || errorCode == 10007 || errorCode == 10001)) {
                processInjectKey(deviceType, dataError);
            } else if ((deviceType == 4 || deviceType == 5)
                    && (errorCode == 96 || errorCode == 10007 || errorCode == 10001)) {
                checkNeedResetInjectKey(errorCode);
                if (errorCode == 96) {
                    clearTidEzpk(dataError);
                } else {
                    showDialogError(dataError);
                }
            } else {
                showDialogError(dataError);
            }
        }
    }

    /**
     * Reads the code from the response's error object; if the object or code is missing, nothing
     * is logged.
     */
    void checkErrorIsByCardData(JSONObject response, String emvTag) {
        try {
            checkErrorIsByCardData(response.getJSONObject("error").getInt("code"), emvTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For 10007, 8102 or 10001 only, logs the EMV tag data with spaces removed, so emvTag must be
     * non-null for those codes.
     */
    void checkErrorIsByCardData(int errorCode, String emvTag) {
        if (errorCode == 10007 || errorCode == 8102 || errorCode == 10001) {
            appendLogAction("error:" + errorCode + " data:" + emvTag.trim().replace(" ", "") + "<--end");
        }
    }

    /**
     * Parses the decrypted body as a DataError. If the code is 0, it tries to read a leading
     * number from the message. With a message present, a code still at 0 becomes the HTTP status
     * (for example "Declined" with status 400 gives code 400). With no message, the failure is
     * handled like a sale timeout.
     */
    void handleFailApiMA(int httpCode, String raw) {
        DataError dataError = MyGson.parseJson(raw, DataError.class);
        dataError.setHttpCode(httpCode);
        if (dataError.getErrorCode() == 0 && !TextUtils.isEmpty(dataError.getMsg())) {
            dataError.setErrorCode(parseErrorCodeFromFailMacq(dataError.getMsg()));
        }
        checkNeedResetInjectKey(dataError.getErrorCode());

        if (!TextUtils.isEmpty(dataError.getMsg())) {
            if (dataError.getErrorCode() == 0) {
                dataError.setErrorCode(httpCode);
            }
            showDialogError(dataError);
        } else {
            handlerErrorSaleByTimeout();
        }
    }

    /**
     * On the multi-acquirer path the key comes from preSaleConfig, which only initPresale fills,
     * so initPresale must run first on that path.
     */
    protected String getWorkingKey() {
        return isRunMacq ? preSaleConfig.geteZPKDomestic() : PrefLibTV.getWorkingKey(context);
    }


    protected PreSaleRes preSaleConfig;

    // clear key to inject key
    private void checkNeedResetInjectKey(int codeError) {
        if (codeError == 96 || codeError == 10007 || codeError == 10001) {
            PrefLibTV.getInstance(context).put("readersInjected", "");//xóa cache inject
            PrefLibTV.getInstance(context).put("working_key_last_success", "");
            appendLogAction("clear cache injected ->now=" + PrefLibTV.getInstance(context).get("readersInjected", String.class));

        }
    }

    /**
     * Sends CLEAR_TID_EZPK AES-encrypted with the current session key and decrypts the reply with
     * the same key. The original error is reported after the request ends, whether it succeeded or
     * failed.
     */
    private void clearTidEzpk(DataError dataError) {
        String sessionKeyCurrent = PrefLibTV.getSessionKey(context);

        StringEntity entity = null;

        try {
            appendLogRequest("CLEAR_TID_EZPK");
            JSONObject request = new JSONObject();
            request.put("serviceName", "CLEAR_TID_EZPK");
            request.put("readerSerialNo", PrefLibTV.getSerialNumber(context));
            request.put("versionNo", Build.VERSION.RELEASE);
            request.put("platform", "ANDROID");
            request.put("userID", PrefLibTV.getUserId(context));
            // Unlike the sale requests, this one sends a fixed udid value rather than the
            // payment's udid.
            request.put("udid", "0");
            request.put("sessionKey", sessionKeyCurrent);
            // the session key is left out of the log
            JSONObject requestLog = new JSONObject(request.toString());
            requestLog.remove("sessionKey");
            Utils.LOGD(TAG, "Data: " + requestLog.toString());
            String srcToSend = EncodeDecode.doAESEncrypt(request.toString(), sessionKeyCurrent);
            entity = new StringEntity(srcToSend);
        } catch (Exception e) {
            Utils.LOGE(TAG, "CLEAR_TID_EZPK Exception: ", e);
        }

        // onStart calls showLoading(true), which does nothing in this class unless a subclass
        // overrides it.
        MposRestClient.getInstance(context).post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading(true);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String rawRes = new String(response);
                    String json = EncodeDecode.doAESDecrypt(rawRes, sessionKeyCurrent);
                    JSONObject jsonRes = new JSONObject(json);
                    // The reply carries a new session key that replaces the stored one, so later
                    // encrypted requests use it.
                    PrefLibTV.setSessionKey(context, jsonRes.getString("sessionKey"));
                    appendLogRequest("CLEAR_TID_EZPK success");
                } catch (Exception e) {
                    appendLogRequest("CLEAR_TID_EZPK exception:" + e.getMessage());
                    Utils.LOGE(TAG, "Exception", e);
                }

                showDialogError(dataError);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
                appendLogRequest("CLEAR_TID_EZPK onFailure");
                Utils.LOGE(TAG, "CLEAR_TID_EZPK Error: ", error);
                showDialogError(dataError);
            }
        });
    }

    /**
     * Only for trxType "2" with a known masked PAN. A PAN starting with 9704 takes the domestic
     * amount and any other the international one, each only when above 0. For example, domestic
     * 50000 and PAN 9704… set amount to "50000".
     */
    protected void changeAmountServiceMacq() {
        appendLogRequest("changeAmount: trxType= " + trxType);
        if (trxType.equals("2") && !TextUtils.isEmpty(maskedPan) && dataPrePay != null) {
            try {
                if (maskedPan.startsWith("9704")) {
                    if (dataPrePay.getAmountDomestic() > 0) {
                        amount = String.valueOf(dataPrePay.getAmountDomestic());
                    }
                } else {
                    if (dataPrePay.getAmountInternational() > 0) {
                        amount = String.valueOf(dataPrePay.getAmountInternational());
                    }
                }
                appendLogRequest("amount change to: " + amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Server flag 9 switches on the multi-acquirer path; this method never switches it off. The
     * stored pre-sale config is parsed, and an empty PreSaleRes replaces an unreadable one so
     * getters on preSaleConfig do not hit null.
     */
    protected void initPresale() {
        callInitPresale = true;
        int flagServer = PrefLibTV.getFlagServer(context);
        Utils.LOGD(TAG, "initVariable: flagServer=" + flagServer);
        if (flagServer == 9) {
            isRunMacq = true;
        }
        appendLogAction("init presale: " + flagServer + " isMacq=" + isRunMacq);
        if (isRunMacq) {
            String preConfig = PrefLibTV.getInstance(context).get("pre_sale_config", String.class);
            Utils.LOGD(TAG, "initVariable: " + preConfig);
            preSaleConfig = MyGson.parseJson(preConfig, PreSaleRes.class);
            if (preSaleConfig == null) {
                preSaleConfig = new PreSaleRes();
            }
        }
    }

    /**
     * With no dataPrePay, lAmount is 0 and amount is "0"; otherwise 150000 becomes "150000".
     */
    void getAmountPay() {
        lAmount = dataPrePay != null ? dataPrePay.getAmount() : 0;
        amount = String.valueOf(lAmount);
    }

    /**
     * The injection helper reports progress through its callback; only TYPE_KEY_END or
     * TYPE_KEY_NONE end the flow by reporting the original sale error, and other key types are
     * only logged.
     */
    private void processInjectKey(int typeDevice, DataError dataError) {
        appendLogAction("process inject key");
        String serialNo = PrefLibTV.getSerialNumber(context);
        int flagServer = PrefLibTV.getFlagServer(context);
        LibInjectKey libInjectKey = new LibInjectKey(context, typeDevice, flagServer, serialNo);
        libInjectKey.setGardazoControl(this);
        libInjectKey.setCbLog((typeLog, log) -> appendLogAction(log));
        libInjectKey.setCallbackShowLoading(this::showLoading);
        libInjectKey.setCallback((typeKey, code, msg) -> {
            appendLogAction("onResultInjectKey() called with: typeKey = [" + typeKey
                    + "], code = [" + code
            + "], msg = [" + msg + "]");

            if (typeKey == LibDownloadKey.TYPE_KEY_END || typeKey == LibDownloadKey.TYPE_KEY_NONE) {
                showDialogError(dataError);
            }
        });

        libInjectKey.processInjectKey();
    }

    /**
     * The flag is only changed in the mpos integration type; in any other it keeps its inherited
     * value.
     */
    public void setEnableInjectKey(boolean enableInjectKey) {
        if (Constants.isTypeIntegrationMpos()) {
            this.enableInjectKey = enableInjectKey;
        }
    }

    protected String getString(int strId) {
        return context != null ? context.getString(strId) : "";
    }

    /**
     * Null args become a single empty argument; a null context gives "" for both overloads.
     */
    protected String getString(int strId, String... args) {
        Object[] formatArgs = args == null ? new Object[]{""} : args;
        return context != null ? context.getString(strId, formatArgs) : "";
    }

    /**
     * Resets per-payment state so a new payment can again use the one-time wait-sign check.
     */
    protected void initVariableNewPayment() {
        currStageProcess = 1;
        hasRunCheckSignature = false;
    }

    /**
     * Expects trxType to be set, as initVariable ensures. For trxType "2" both split amounts are
     * added, or "" each when dataPrePay is null.
     */
    void addAmountTrxTypeToRequest(JSONObject request) throws JSONException {
        if (trxType.equals("2")) {
            request.put("amountDomestic", dataPrePay != null ? dataPrePay.getAmountDomestic() : "");
            request.put("amountInternational", dataPrePay != null ? dataPrePay.getAmountInternational() : "");
        }
        request.put("trxType", trxType);
    }

    /**
     * Extra keys are copied over the request, replacing any field of the same name already in it;
     * a key that fails is skipped and the rest are still copied.
     */
    void addMoreFieldSale(JSONObject request) {
        //other information
        if (joMoreDetailSale != null) {
            Iterator<String> iterator = joMoreDetailSale.keys();
            while (iterator.hasNext()) {
                try {
                    String key = iterator.next();
                    request.put(key, joMoreDetailSale.get(key));
                    Utils.LOGD(TAG, "addMoreFieldSale: -->" + "key=" + key + " value=" + joMoreDetailSale.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Maps the code to its library message; the variants below report through returnFailurePayment
     * rather than showing a dialog themselves.
     */
    void showDialogError(int errCode) {
        DataError dataError = new DataError(errCode);
        dataError.setMsg(LibError.getErrorMsg(errCode, context));
        showDialogError(dataError);
    }

    /**
     * An empty message is replaced by the generic retry text before it is reported with code 0.
     */
    void showDialogError(String message) {
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.error_try_again);
        }
        DataError dataError = new DataError(0, message);
        showDialogError(dataError);
    }

    void showDialogErrorTimeOutSession(String message) {
        showDialogErrorTimeOutSession(new DataError(message));
    }

    /**
     * General errors go out as typeF 2, no void and no relogin.
     */
    void showDialogError(DataError dataError) {
        returnFailurePayment(null, dataError, 2, 0, false);
    }

    /**
     * Session timeouts go out as typeF 0 with relogin requested.
     */
    private void showDialogErrorTimeOutSession(DataError dataError) {
        returnFailurePayment(null, dataError, 0, 0, true);
    }

    /**
     * OK runs the retry action; Cancel ends the payment with error -8 as typeF 3. The dialog
     * cannot be dismissed by touching outside it.
     */
    protected void showDialogWarningRetryPayment(String message, final Runnable runnable) {
        AlertDialog.Builder alertd = new AlertDialog.Builder(context);
        alertd.setTitle(getString(R.string.mp_notice));
        alertd.setCancelable(false);
        alertd.setMessage(message);
        alertd.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            runnable.run();
        });

        alertd.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            returnFailurePayment(null, new DataError(-8), 3, 0, false);
        });
        alertd.create().show();
    }

    /**
     * Entry to the signature step for both paths. When no multi-acquirer sale response is held but
     * the DataPay carries a wfId (as after a wait-sign relogin), a DataSaleRes with that wfId is
     * built so sendConfirmPayment can use it. Stage 19 lets a deferred signature resume later.
     */
    public void startSignature(DataPay dataPay) {
        if (!callInitPresale) {
            initPresale();
        }
        if (dataSaleSuccess == null && !TextUtils.isEmpty(dataPay.getWfId())) {
            dataSaleSuccess = new DataSaleRes();
            dataSaleSuccess.setWfId(dataPay.getWfId());
        }
        currStageProcess = 19;
        libSignature = new LibSignature(context, dataPay, new LibSignature.ItfResultSignature() {
            @Override
            public void appendLogSignature(String log) {
                appendLogAction(log);
            }

            // Errors while closing the dialog are caught so they cannot stop the result callback
            // that follows.
            public void checkDismissDialog() {
                try {
                    Utils.LOGD(TAG, "checkDismissDialog: " + dismissSignature);
                    if (dismissSignature) {
                        Utils.LOGD(TAG, "checkDismissDialog: " + (dialogSignature == null ? "null" : dialogSignature.isVisible()));
                        if (dialogSignature != null && dialogSignature.isVisible()) {
                            dialogSignature.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureSignature(int typeF, DataError dataError, int typeVoid, boolean relogin) {
                checkDismissDialog();
                // The wait-sign check runs at most once per payment and never on the
                // multi-acquirer path; otherwise the failure is passed straight on.
                if (autoCheckWaitSignWhenTimeOut && !hasRunCheckSignature && !isRunMacq) {
                    processCheckWaitSign(dataPay);
                } else {
                    returnFailurePayment(dataPay, dataError, typeF, typeVoid, relogin);
                }
            }

            @Override
            public void onSuccessSignature() {
                checkDismissDialog();
                returnSuccessPayment(dataPay);
            }
        });

        libSignature.setAutoCheckWaitSignWhenTimeOut(autoCheckWaitSignWhenTimeOut);

        // When PayUtils says this amount needs no signature, the payment is confirmed at once with
        // a null signature and no dialog.
        boolean isSkipSignature = new PayUtils().checkSkipSignature(context, dataPay.getAmount());
        appendLogAction("signature: isSkipSignature=" + isSkipSignature);
        if (isSkipSignature) {
            sendConfirmPayment(null);
        } else {

            Utils.LOGD(TAG, "startSignature: isSaveInstanceState=" + isSaveInstanceState
                    + " autoCheckWaitSignWhenTimeOut:" +autoCheckWaitSignWhenTimeOut);
            // The dialog is only shown when the screen can show one and no state save is pending;
            // otherwise the DataPay waits in dataPayCache for processSignatureWhenResumeScreen.
            if (ScreenUtils.canShowDialog(context) && !isSaveInstanceState) {
                DialogBaseSignature dialogSignature = useNewSignature ? DialogNewSignature.newInstance(dataPay) : DialogSignature.newInstance(dataPay);
                showDialogSignature(dialogSignature, dataPay);
            } else {
                appendLogAction("pending signature: cause state isSaveInstanceState");
                dataPayCache = dataPay;
                Utils.LOGD(TAG, "startSignature: store data cache==>" + dataPayCache.getAmount());
            }
        }
    }

    /**
     * Sets stage 20 before the callback so a later void result does not report again. A null
     * DataPay is replaced by one holding only amount and udid, and the card type and masked PAN
     * are filled in when missing.
     */
    protected void returnFailurePayment(DataPay dataPay, DataError dataError, int typeF, int typeVoid, boolean relogin) {
        appendLogAction("returnFailurePayment: typeF=" + typeF + " typeVoidF=" + typeVoid + " relogin=" + relogin
                + " msg:" + (dataError == null ? "" : dataError.getMsg()) + " code:" + (dataError == null ? "" : dataError.getErrorCode()));
        currStageProcess = 20;
        if (dataPay == null) {
            dataPay = new DataPay(amount, "", udid);
        } else if (TextUtils.isEmpty(dataPay.getUdid())) {
            dataPay.setUdid(udid);
        }
        dataPay.setTypeCard(typeCard);
        if (TextUtils.isEmpty(dataPay.getPan()) && !TextUtils.isEmpty(maskedPan)) {
            dataPay.setPan(maskedPan);
        }
        if (cbResultPay != null) {
            cbResultPay.onFailPay(dataPay, dataError, typeF, typeVoid, relogin);
        } else {
            Utils.LOGW(TAG, "onFailPay -- not listener callback");
        }
        // typeF is also stored as lastErrorSale, replacing the -2 set at sale start.
        PrefLibTV.getInstance(context).put("lastErrorSale", typeF);
    }

    /**
     * Success stores -1 as lastErrorSale and sets stage 20 so no later failure path reports again.
     */
    private void returnSuccessPayment(DataPay dataPay) {
        currStageProcess = 20;
        if (cbResultPay != null) {
            cbResultPay.onSuccessPay(dataPay);
        } else {
            Utils.LOGW(TAG, "onSuccessSale but not listener callback");
        }
        PrefLibTV.setLastErrorSale(context, -1);
    }

    public void setAutoCheckWaitSignWhenTimeOut(boolean autoCheckWaitSignWhenTimeOut) {
        this.autoCheckWaitSignWhenTimeOut = autoCheckWaitSignWhenTimeOut;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    void appendLogAction(String log) {
        appendLog(ItfAppendLog.TypeLog.action, log);
    }

    void appendLogRequest(String log) {
        appendLog(ItfAppendLog.TypeLog.request, log);
    }

    /**
     * Drops any deferred signature and lets dialogs be shown again.
     */
    public void resetDataPayCache() {
        Utils.LOGD(TAG, "resetDataPayCache: *********");
        isSaveInstanceState = false;
        dataPayCache = null;
    }

    public void setCheckMaskPan(boolean checkMaskPan) {
        this.checkMaskPan = checkMaskPan;
    }

    /**
     * Continues a signature that startSignature deferred while state was being saved; it only runs
     * if the payment is still at stage 19 with a cached DataPay.
     */
    public void processSignatureWhenResumeScreen() {
        Utils.LOGD(TAG, "processSignatureWhenResumeScreen: currStage=" + currStageProcess
                + " dataPayCache=" + (dataPayCache == null ? "null" : "have data"));
        isSaveInstanceState = false;
        if (currStageProcess == 19 && dataPayCache != null) {
            appendLogAction("--continue signature from resume screen--0H0==>>>");
            startSignature(dataPayCache);
        }

    }

    public int getCurrStageProcess() {
        return currStageProcess;
    }

    public void setSdkCustom(MposCustom sdkCustom) {
        this.sdkCustom = sdkCustom;
    }

    public void setMoreInfoOfTrans(String moreInfoOfTrans) {
        this.moreInfoOfTrans = moreInfoOfTrans;
    }

    /**
     * Needs dataSaleSuccess from a successful sendMsgSaleMacq. On success the body is only logged,
     * and the flow continues with the stored sale response, not this reply.
     */
    protected void sendMsgConfirmEmv() {
        DataTcSend dataTcSend = new DataTcSend(dataSaleSuccess.getWfId());
        Utils.LOGD(TAG, "sendMsgConfirmEmv: ---->>");
        appendLogAction("send confirm EMV MA");
        currStageProcess = 17;
        StringEntity entity = ApiMultiAcquirerInterface.getInstance().buildStringEntity(MyGson.getGson().toJson(dataTcSend));
        MyTextHttpResponseHandler myTextHttpResponseHandler = new MyTextHttpResponseHandler() {

            @Override
            public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                Utils.LOGD(TAG, "CONFIRM_EMV onFailure() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");

                String dataJsonRs = MacqUtil.getInstance().parseAndDecryptData(rawJsonData);
                Utils.LOGD(TAG, "CONFIRM_EMV onFailure: " + dataJsonRs);
                appendLogRequest("onFail  confirmEmv MA: " + dataJsonRs);
                handleFailApiMA(statusCode, dataJsonRs);
            }

            @Override
            public void onSuccessApi(int statusCode, Header[] headers, String rawJsonResponse) {
                Utils.LOGD(TAG, "CONFIRM_EMV onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonResponse = [" + rawJsonResponse + "]");
                String dataJsonRs = MacqUtil.getInstance().parseAndDecryptData(rawJsonResponse);
                Utils.LOGD(TAG, "CONFIRM_EMV onSuccess: " + dataJsonRs);

                onSuccessSaleMacq(dataSaleSuccess);
            }
        };
        MposRestClient.getInstance(context).post(context, "https://ma.gateway.example/api/corewf/confirm-emv", entity, "application/json; charset=utf-8", myTextHttpResponseHandler);
    }

    /**
     * dataSaleSuccess is cleared first so an old response cannot be used if this sale fails. Code
     * "00" is success. Another numeric code logs the card data, may clear key caches and is
     * reported. A non-numeric code is reported as -50.
     */
    protected void sendMsgSaleMacq(@NonNull DataSaleSend dataSale) {
        Utils.LOGD(TAG, "sendMsgSale: ---->>");
        dataSaleSuccess = null;
        appendLogAction("send msg sale MA");
        StringEntity entity = ApiMultiAcquirerInterface.getInstance().buildStringEntity(MyGson.getGson().toJson(dataSale));

        MyTextHttpResponseHandler myTextHttpResponseHandler = new MyTextHttpResponseHandler() {

            @Override
            public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                Utils.LOGD(TAG, "NewPayment onFailure() called with: statusCode = ["
                        + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonData = [" + rawJsonData
                        + "], throwable = [" + throwable + "]");
                String dataJsonRs = MacqUtil.getInstance().parseAndDecryptData(rawJsonData);

                appendLogRequest("onFail  sale MA: " + dataJsonRs);
                Utils.LOGD(TAG, "NewPayment onFailure: " + dataJsonRs);
                handleFailApiMA(statusCode, dataJsonRs);
            }

            @Override
            public void onSuccessApi(int statusCode, Header[] headers, String rawJsonResponse) {
                Utils.LOGD(TAG, "NewPayment onSuccess() called with: statusCode = ["
                        + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonResponse = [" + rawJsonResponse + "]");
                String dataJsonRs = MacqUtil.getInstance().parseAndDecryptData(rawJsonResponse);
                Utils.LOGD(TAG, "NewPayment onSuccess: " + dataJsonRs);

                DataSaleRes dataSaleRes = MyGson.parseJson(dataJsonRs, DataSaleRes.class);
                if ("00".equals(dataSaleRes.getSaleResCode())) {
                    dataSaleSuccess = dataSaleRes;
                    handleSuccessSaleMacq(dataSale, dataSaleRes);
                } else {
                    int errorCode = 0;
                    try {
                        errorCode = Integer.parseInt(dataSaleRes.getSaleResCode());
                        checkErrorIsByCardData(errorCode, dataSale.getEmvTags());
                        checkNeedResetInjectKey(errorCode);
                        showDialogError(errorCode);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        dataSaleRes.setFlagPassPinRequired(false);
                        showDialogError(-50);
                    }
                }
            }
        };
        // The client's multi-acquirer payment timeout is applied before this post.
        MposRestClient.getInstance(context).setPaymentMATimeout()
                .post(context, "https://ma.gateway.example/api/corewf/new-payment", entity, "application/json; charset=utf-8", myTextHttpResponseHandler);
    }

    /**
     * Called only after a "00" sale response, with dataSaleSuccess already set to that response.
     */
    abstract void handleSuccessSaleMacq(DataSaleSend dataSale, DataSaleRes dataSaleRes);

    DataSaleRes dataSaleSuccess;

    /**
     * Builds the multi-acquirer success DataPay. Label, auth code and invoice number stay empty,
     * the wfId is carried for the confirm step, and the transaction date is the time of this call
     * rather than timePayment.
     */
    protected void onSuccessSaleMacq(DataSaleRes dataSale2) {
        MyTextUtils mTextUtils = new MyTextUtils();
        String desc = "";
        if (dataPrePay != null && !TextUtils.isEmpty(dataPrePay.getDesc())) {
            desc = mTextUtils.convertString(dataPrePay.getDesc());
        }
        String email = "";
        if (dataPrePay != null) {
            email = dataPrePay.getEmail();
        }
        String amount = String.valueOf(this.amount);
        String txId = dataSale2.getTxid();
        String amountF = dataSale2.getAmount();

        String pan = dataSale2.getPan();
        String label = "";
        String holderName = dataSale2.getCardHolderName();
        String authCode = "";
        String invoiceNo = "";
        // Masks the PAN through CardUtils.getMaskedString with 6 and 4, unlike the default path,
        // which uses getMaskedPan.
        pan = CardUtils.getMaskedString(pan, 6, 4);
        Utils.LOGD(TAG, "onSuccessSale: trId="
                + " txid=" + txId
                + " amount=" + amountF
                + " pan=" + pan
                + " label=" + label
                + " name=" + holderName
                + " authCode=" + authCode
                + " invoice=" + invoiceNo
                + " isLibHandlerSignature:" + isLibHandlerSignature
        );

        DataPay saleRes = new DataPay("", txId, amount, pan, label, holderName, email, desc, udid, trxType);
        saleRes.setAuthCode(authCode);
        saleRes.setInvoiceNumber(invoiceNo);
        saleRes.setTypeCard(typeCard);
        saleRes.setWfId(dataSale2.getWfId());
        saleRes.setTransactionDate(String.valueOf(System.currentTimeMillis()));

        appendLogAction(" name:" + holderName
                + " mp:" + pan
                + " --label:" + label
                + " --amount: " + amountF
                + " --transid: " + txId
                + " wfid=" + dataSale2.getWfId()
                + " isLibHandlerSignature:" + isLibHandlerSignature
        );

        if (isLibHandlerSignature) {
            startSignature(saleRes);
        } else {
            returnSuccessPayment(saleRes);
        }
    }

    /**
     * Marks the one-time check as used and caches the DataPay, which is null when called from a
     * sale timeout. It then asks LibLoginHandler to log in again and look for a transaction
     * waiting for signature. The answer arrives in onSuccessLogin, onFailureLogin or
     * onHaveTranWaitSignature. dataPrePay must be set here.
     */
    private void processCheckWaitSign(DataPay dataPay) {
        hasRunCheckSignature = true;
        Utils.LOGD(TAG, "checkWaitSign: --->");
        appendLogAction("checkWaitSign");
        dataPayCache = dataPay;
        LibLoginHandler libLoginHandler = new LibLoginHandler(context, this, dataPrePay.getReaderType().getReaderType());
        libLoginHandler.setCheckWaitSignature(true);
        libLoginHandler.setHandlerTranWaitSignature(true);
        libLoginHandler.fetchMerchantConfig(PrefLibTV.getUserId(context), PrefLibTV.getSerialNumber(context), dataPrePay.getMobilePass());
    }

    public static boolean isP20L() {
        return MODEL_NAME_P20L.equalsIgnoreCase(Build.MODEL);
    }

    /**
     * A cached DataPay at stage 19 is reported as a success; otherwise, as after a sale timeout
     * with a null cache, the payment ends as a sale timeout.
     */
    @Override
    public void onSuccessLogin() {
        appendLogAction("reLogin check: successLogin, currStage=" + currStageProcess
                + " DataPay: " + (dataPayCache == null ? "not" : "have")
        );
        if (currStageProcess == 19 && dataPayCache != null) {
            returnSuccessPayment(dataPayCache);
        } else {
            showDialogSaleTimeout();
        }
    }

    @Override
    public void onFailureLogin(@NonNull DataError dataError, int typeF) {
        showDialogSaleTimeout();
    }

    /**
     * A waiting transaction counts only if its identifier equals this payment's udid. At stage 19
     * the stored signature is sent again. Otherwise a signature is started for a DataPay built
     * from the waiting transaction. Any other udid ends as a sale timeout.
     */
    @Override
    public void onHaveTranWaitSignature(DataReversalLogin reversalLogin) {
        appendLogAction("reLogin check: have waitSign, currStage=" + currStageProcess
                + " udidWait=" + reversalLogin.paymentIdentify
                + " udidCheck=" + udid
        );
        if (reversalLogin.paymentIdentify.equals(udid)) {
            if (currStageProcess == 19) {
                sendConfirmPayment(base64Signature);
            } else {
                DataPay dataPay = new DataPay(reversalLogin);
                startSignature(dataPay);
            }
        } else {
            showDialogSaleTimeout();
        }
    }

    /**
     * libSignature must already exist from startSignature. On the multi-acquirer path,
     * dataSaleSuccess must hold the wfId.
     */
    void sendConfirmPayment(String base64Signature) {
        this.base64Signature = base64Signature;

        if (isRunMacq) {
            DataConfirmPaymentSend dataConfirmPaymentSend = new DataConfirmPaymentSend(dataSaleSuccess.getWfId(), base64Signature);
            libSignature.sendMsgConfirmPaymentMA(dataConfirmPaymentSend);
        } else {
            libSignature.confirmPayment(base64Signature, 1);
        }
    }

    /**
     * Expects text like "{KEY_RAW_ARRAY_71=[AB], KEY_RAW_ARRAY_91=[CD]}". Outer braces are
     * removed, entries are split on commas, and each value loses its brackets. The result joins
     * the 71, 72 and 91 data in that order, giving "ABCD" here. Absent tags add nothing, and
     * entries without "=" are skipped.
     */
    protected String parseIssuerScript(String emvRes) {
        String tag71 = "", tag72 = "", tag91 = "", data71 = "", data72 = "", data91 = "";
        if (!TextUtils.isEmpty(emvRes)) {
            String emv = emvRes.substring(1, emvRes.length() - 1);
            String[] emvData = emv.split(",");
            for (String emvDat : emvData) {
                try {
                    String key = emvDat.split("=")[0].trim();
                    String value = emvDat.split("=")[1];
                    if (key.equals("KEY_RAW_ARRAY_71")) {
                        appendLogAction("->71:");//script result
                        tag71 = value;
                        data71 = tag71.substring(1, tag71.length() - 1);
                    } else if (key.equals("KEY_RAW_ARRAY_72")) {
                        appendLogAction("->72:");//script result
                        tag72 = value;
                        data72 = tag72.substring(1, tag72.length() - 1);
                    } else if (key.equals("KEY_RAW_ARRAY_91")) {
                        appendLogAction("->91:");//script result
                        tag91 = value;
                        data91 = tag91.substring(1, tag91.length() - 1);
                        Utils.LOGD(TAG, "tag91:" + data91);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        String scriptRun = data71 + data72 + data91;
        Utils.LOGD(TAG, "parseScriptEmv: scriptRun=" + scriptRun);
        return scriptRun;
    }

    /**
     * Only records that state is being saved so startSignature defers the dialog; nothing is
     * written to the bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
        isSaveInstanceState = true;
        appendLogAction("-+-onSaveInstanceState-+-");
    }

    /**
     * The context must be an Activity because the dialog is shown through its fragment manager.
     * Styling and extra text are applied before the callback is set and the dialog is shown.
     */
    private void showDialogSignature(@NonNull DialogBaseSignature dialogSignature, DataPay dataPay) {
        this.dialogSignature = dialogSignature;
        appendLogAction("show Signature");
        Utils.LOGD(TAG, "showDialogSignature: ");
        Activity activity = (Activity) context;
        dialogSignature.setCancelable(false);

        dialogSignature.setSdkCustom(sdkCustom);
        dialogSignature.setTITLE_BG_COLOR(TITLE_BG_COLOR);
        dialogSignature.setTITLE_TEXT_COLOR(TITLE_TEXT_COLOR);
        dialogSignature.setINFO_BG_COLOR(INFO_BG_COLOR);
        dialogSignature.setINFO_TEXT_COLOR(INFO_TEXT_COLOR);
        dialogSignature.setCONTINUE_BG_ICON(CONTINUE_BG_ICON);

        dialogSignature.setSIGNATURE_WIDTH(SIGNATURE_WIDTH);
        dialogSignature.setSIGNATURE_HEIGHT(SIGNATURE_HEIGHT);

        dialogSignature.setMoreInfo(moreInfoOfTrans);
        dialogSignature.setCallback(new DialogBaseSignature.ItfHandlerActionSignature() {
            @Override
            public void appendLog(String log) {
                appendLogAction(log);
            }

            @Override
            public void sendSignature(String signBase64, int signFormat) {
                sendConfirmPayment(signBase64);
                // Only in the mpos integration type with the versionLite preference on is the
                // signature also stored on the DataPay passed to the callback.
                if (dataPay != null && Constants.isTypeIntegrationMpos() && PrefLibTV.getInstance(context).get("versionLite", Boolean.class, false)) {
                    dataPay.setSignatureBase64(signBase64);
                }
            }
        });
        dialogSignature.show(activity.getFragmentManager(), "DialogSignature");
    }

    public void setDismissSignature(boolean dismissSignature) {
        this.dismissSignature = dismissSignature;
    }

    public void setShowErrorCodeInMsg(boolean showErrorCodeInMsg) {
        this.showErrorCodeInMsg = showErrorCodeInMsg;
    }

    public void setItfCheckMaskPan(ItfCheckMaskPan itfCheckMaskPan) {
        this.itfCheckMaskPan = itfCheckMaskPan;
    }

    public void setAutoSelectApp(boolean autoSelectApp) {
        this.autoSelectApp = autoSelectApp;
    }

    public void setLibHandlerSignature(boolean libHandlerSignature) {
        isLibHandlerSignature = libHandlerSignature;
    }

    public void setJoMoreDetailSale(JSONObject joMoreDetailSale) {
        this.joMoreDetailSale = joMoreDetailSale;
    }

    public void setCallback(ItfResultPay cbResultPay) {
        this.cbResultPay = cbResultPay;
    }

    /**
     * Chooses the signature popup UI
     * @param useNewSignature true => DialogNewSignature, false => DialogSignature
     */
    public void setUseNewSignature(boolean useNewSignature) {
        this.useNewSignature = useNewSignature;
    }

    /**
     * Does nothing here; subclasses can override it to show the progress used by TID clearing and
     * key injection.
     */
    @Override
    public void showLoading(boolean isShow) {

    }

    public void setAutoSelectAppNapas(boolean autoSelectAppNapas) {
        this.autoSelectAppNapas = autoSelectAppNapas;
    }

    /**
     * Reads the digits before the first "-". For example, "51 - text" gives "51" and then 51. A
     * dash at position 0, a message with no dash, or non-digit text such as "AB - x" gives 0.
     */
    public int parseErrorCodeFromFailMacq(String msg) {
        int errorCode = 0;
        try {
            if (!TextUtils.isEmpty(msg) && msg.indexOf("-") > 0) {
                String codeStr = msg.substring(0, msg.indexOf("-")).replace(" ", "");
                if (!TextUtils.isEmpty(codeStr) && TextUtils.isDigitsOnly(codeStr)) {
                    errorCode = Integer.parseInt(codeStr);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return errorCode;
    }
}
