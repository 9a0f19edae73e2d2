/*
 * Wraps one backend's transaction calls behind a single shape: each method builds a request model,
 * serializes it with MyGson, posts it through MposRestClient, and answers through an
 * ItfHandlerActionTrans callback tagged with an ActionTrans value. Successful bodies are decrypted
 * by either MacqUtil or CryptoInterface before being parsed into PaymentItem, TransItem, String or
 * Boolean results. Failures become a DataError with a localized default message and go through
 * processCallbackFail, which can drop the stored session token and cache, then flushes the log
 * before calling back. The constructor fixes the resource locale and the runMacq flag once, while
 * user id and serial number are loaded lazily from PrefLibTV.
 */
package com.galvevik.sdk.core.control;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.common.MyGson;
import com.galvevik.sdk.core.common.MyTextHttpResponseHandler;
import com.galvevik.sdk.core.model.DataCache;
import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.LibError;
import com.galvevik.sdk.core.model.PaymentItem;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.core.model.TransItem;
import com.galvevik.sdk.core.modelma.DownloadReceiptRes;
import com.galvevik.sdk.core.modelma.HistoryRes;
import com.galvevik.sdk.core.modelma.HistorySend;
import com.galvevik.sdk.core.modelma.Paging;
import com.galvevik.sdk.core.modelma.ReceiptSend;
import com.galvevik.sdk.core.modelma.SettleSend;
import com.galvevik.sdk.core.modelma.TransItemMacq;
import com.galvevik.sdk.core.modelma.WfDetailRes;
import com.galvevik.sdk.core.modelma.WorkFlow;
import com.galvevik.sdk.core.modelma.WorkFlowTxId;
import com.galvevik.sdk.core.network.ApiMultiAcquirerInterface;
import com.galvevik.sdk.core.network.MposRestClient;
import com.galvevik.sdk.util.MacqUtil;
import com.galvevik.sdk.util.Utils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class MposTransactionsMacq {

    private static final String TAG = "MposTransactionsMacq";
    /**
     * Application context used for preferences, the HTTP client and, when no custom language is
     * set, string resources.
     */
    protected Context context;
    protected String userId;
    protected String serialNumber;
    /**
     * Starts false and becomes true only when the constructor finds the stored bank name equal to
     * "MPOS_MULTI_ACQUIRER", unless setRunMacq changes it later.
     */
    protected boolean runMacq = false;

    /**
     * Stays null unless a custom language is stored, and both getString overloads fall back to
     * context while it is null.
     */
    protected Context contextRes;

    /**
     * Log sink shared by saveLRq, saveLRs and sl, and obtained in the constructor before anything
     * else so that later callbacks can append to it.
     */
    protected SaveLogController sv;

    protected MposTransactionsMacq(@NonNull Context context) {
        this.context = context;
        sv = SaveLogController.getInstance(context);
        checkCustomLanguage();
        checkRunMacq();
    }

    /**
     * Copies the current configuration rather than editing it, so only strings read through
     * contextRes follow the custom language and the app's own resources keep their locale; a null
     * or empty language leaves contextRes null.
     */
    private void checkCustomLanguage() {
        String language = PrefLibTV.getInstance(context).getCustomLanguage();
        Utils.LOGD(TAG, "checkCustomLanguage: " + language);
        if (!TextUtils.isEmpty(language)) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(new Locale(language));
            contextRes = context.createConfigurationContext(configuration);
        }
    }

    /**
     * The match is exact and case-sensitive, so any other bank name, including null, leaves
     * runMacq at its default.
     */
    private void checkRunMacq() {
        if ("MPOS_MULTI_ACQUIRER".equals(PrefLibTV.getInstance(context).getBankName())) {
            runMacq = true;
        }
    }

    /**
     * Reads the preference only while the cached value is null or empty, so a non-empty value from
     * setSerialNumber takes precedence, and an empty preference is looked up again on every call.
     */
    protected String getCurrSerialNumber() {
        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = PrefLibTV.getSerialNumber(context);
        }
        return serialNumber;
    }

    /**
     * Same lazy rule as the serial number: a non-empty id from setUserId wins, otherwise the
     * stored user id is loaded and kept.
     */
    protected String getCurrUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = PrefLibTV.getUserId(context);
        }
        return userId;
    }

    /**
     * Asks for the first page only (index 0, at most 30 rows) of the current user's transaction
     * history, so older entries beyond those 30 are never fetched here.
     */
    protected void getListTransactionCompleteMacq(@NonNull final ItfHandlerActionTrans<ArrayList<PaymentItem>> callback) {
        Paging paging = new Paging();
        paging.setPageIndex(0);
        paging.setPageSize(30);
        HistorySend historySend = new HistorySend();
        historySend.setMuid(getCurrUserId());
        historySend.setPaging(paging);
        Utils.LOGD(TAG, "getFailHistoryMA: " + MyGson.getGson().toJson(historySend));
        StringEntity entity = ApiMultiAcquirerInterface.getInstance().buildStringEntity(MyGson.getGson().toJson(historySend));
        MposRestClient.getInstance(context).post(context, "https://ma.payment.example/api/corewf/mobile-get-transaction-history", entity, new MyTextHttpResponseHandler() {
            @Override
            public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                Utils.LOGD(TAG, "GET_HISTORY onFailure() called with: statusCode = [" + statusCode + "], headers = [" + headers + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
                DataError dataError = new DataError();
                // The HTTP status is passed as text into the default message, e.g. a 500 response
                // fills "500" into error_ma_default.
                dataError.build(statusCode, rawJsonData, getString(R.string.error_ma_default, String.valueOf(statusCode)));
                processCallbackFail(callback, dataError, ActionTrans.LIST_TRANS);
            }

            @Override
            public void onSuccessApi(int statusCode, Header[] headers, String rawJsonResponse) {
                Utils.LOGD(TAG, "GET_HISTORY onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + headers + "], rawJsonResponse = [" + rawJsonResponse + "]");
                // This response is decrypted through MacqUtil, while the detail, status and
                // send-receipt calls use CryptoInterface instead.
                String dataOnSuccess = MacqUtil.getInstance().parseAndDecryptData(rawJsonResponse);
                Utils.LOGD(TAG, "GET_HISTORY onSuccess: " + dataOnSuccess);
                HistoryRes res = MyGson.parseJson(dataOnSuccess, HistoryRes.class);
                ArrayList<PaymentItem> listTrans = new ArrayList<>();
                // A null or empty data list still ends in a success callback, with an empty list
                // rather than a failure.
                if (res.getData() != null && res.getData().size() > 0) {
                    for (TransItemMacq item : res.getData()) {
                        listTrans.add(new PaymentItem(item));
                    }
                }
                callback.onSuccessActionTrans(listTrans, ActionTrans.LIST_TRANS);
            }
        });
    }

    /**
     * Both overloads prefer contextRes so that SDK messages follow the custom language set in
     * preferences.
     */
    protected String getString(int idRes) {
        if (contextRes == null) {
            return context.getString(idRes);
        }
        return contextRes.getString(idRes);
    }

    protected String getString(int idRes, Object... arg) {
        if (contextRes == null) {
            return context.getString(idRes, arg);
        }
        return contextRes.getString(idRes, arg);
    }

    /**
     * Looks up one transaction by id and turns the decrypted WfDetailRes into a TransItem; on
     * failure it also appends the HTTP status to the response log before reporting.
     */
    protected void getTransactionDetailMacq(String transactionId, @NonNull final ItfHandlerActionTrans<TransItem> callback) {
        WorkFlowTxId workFlowTxId = new WorkFlowTxId(transactionId);
        StringEntity entity = ApiMultiAcquirerInterface.getInstance().buildStringEntity(MyGson.getGson().toJson(workFlowTxId));
        MposRestClient.getInstance(context).post(context, "https://ma.payment.example/api/corewf/get-wf-info-by-txid", entity, new MyTextHttpResponseHandler() {
            @Override
            public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                Utils.LOGD(TAG, "TransDetails onFailure() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
                DataError dataError = new DataError();
                dataError.build(statusCode, rawJsonData, getString(R.string.error_ma_default, String.valueOf(statusCode)));
                saveLRs("SALES_HISTORY_DETAIL onFailure httpStatus=" + statusCode);
                processCallbackFail(callback, dataError, ActionTrans.TRANS_DETAIL);
            }

            @Override
            public void onSuccessApi(int statusCode, Header[] headers, String rawJsonResponse) {
                Utils.LOGD(TAG, "TransDetails onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonResponse = [" + rawJsonResponse + "]");
                String dataOnSuccess = CryptoInterface.getInstance().decryptRawData(rawJsonResponse);
                Utils.LOGD(TAG, "TransDetails onSuccess: " + dataOnSuccess);
                WfDetailRes step = MyGson.parseJson(dataOnSuccess, WfDetailRes.class);
                TransItem item = new TransItem(step);
                callback.onSuccessActionTrans(item, ActionTrans.TRANS_DETAIL);
            }
        });
    }

    /**
     * Sends a ReceiptSend with no email, and on success returns the receipt field of
     * DownloadReceiptRes as the Base64 text it carries.
     */
    protected void getTransactionReceiptMacq(String transactionId, final ItfHandlerActionTrans<String> callback) {
        ReceiptSend receiptSend = new ReceiptSend(transactionId, null);
        StringEntity entity = ApiMultiAcquirerInterface.getInstance().buildStringEntity(MyGson.getGson().toJson(receiptSend));
        MposRestClient.getInstance(context).post(context, "https://ma.payment.example/api/corewf/mobile-get-receipt", entity, new MyTextHttpResponseHandler() {
            @Override
            public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                Utils.LOGD(TAG, "downloadReceiptMA onFailure() called with: statusCode = [" + statusCode + "], headers = [" + headers + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
                DataError dataError = new DataError();
                dataError.build(statusCode, rawJsonData, getString(R.string.error_ma_default, String.valueOf(statusCode)));
                processCallbackFail(callback, dataError, ActionTrans.GET_RECEIPT);
            }

            @Override
            public void onSuccessApi(int statusCode, Header[] headers, String rawJsonResponse) {
                Utils.LOGD(TAG, "downloadReceiptMA onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + headers + "], rawJsonResponse = [" + rawJsonResponse + "]");
                String dataOnSuccess = MacqUtil.getInstance().parseAndDecryptData(rawJsonResponse);
                DownloadReceiptRes receiptRes = MyGson.parseJson(dataOnSuccess, DownloadReceiptRes.class);
                callback.onSuccessActionTrans(receiptRes.getReceiptBase64(), ActionTrans.GET_RECEIPT);
            }
        });
    }

    /**
     * Uses the same request and parsing as getTransactionDetailMacq, but tags both outcomes as
     * TRANS_STATUS so a shared callback can tell the two apart.
     */
    protected void getTransactionStatusMacq(String transactionId, String serialNumber, @NonNull final ItfHandlerActionTrans<TransItem> callback) {
        WorkFlowTxId workFlowTxId = new WorkFlowTxId(transactionId);
        StringEntity entity = ApiMultiAcquirerInterface.getInstance().buildStringEntity(MyGson.getGson().toJson(workFlowTxId));
        MposRestClient.getInstance(context).post(context, "https://ma.payment.example/api/corewf/get-wf-info-by-txid", entity, new MyTextHttpResponseHandler() {
            @Override
            public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                Utils.LOGD(TAG, "TransDetails onFailure() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
                DataError dataError = new DataError();
                dataError.build(statusCode, rawJsonData, getString(R.string.error_ma_default, String.valueOf(statusCode)));
                saveLRs("SALES_HISTORY_DETAIL onFailure httpStatus=" + statusCode);
                processCallbackFail(callback, dataError, ActionTrans.TRANS_STATUS);
            }

            @Override
            public void onSuccessApi(int statusCode, Header[] headers, String rawJsonResponse) {
                Utils.LOGD(TAG, "TransDetails onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonResponse = [" + rawJsonResponse + "]");
                String dataOnSuccess = CryptoInterface.getInstance().decryptRawData(rawJsonResponse);
                Utils.LOGD(TAG, "TransDetails onSuccess: " + dataOnSuccess);
                WfDetailRes step = MyGson.parseJson(dataOnSuccess, WfDetailRes.class);
                TransItem item = new TransItem(step);
                callback.onSuccessActionTrans(item, ActionTrans.TRANS_STATUS);
            }
        });
    }

    /**
     * Tells callers whether the constructor or setRunMacq selected this request path.
     */
    public boolean isRunMacq() {
        return runMacq;
    }

    /**
     * A session-expired code from LibError, or code -2, clears the TKL2 preference to an empty
     * string and empties DataCache before reporting; a null error skips the clearing but is still
     * handed to the callback. The log is flushed first, so entries written for this request are
     * saved before the caller reacts.
     */
    protected void processCallbackFail(ItfHandlerActionTrans<?> callback, DataError error, ActionTrans action) {
        if (error != null && (LibError.isSessionExpired(error.getErrorCode()) || error.getErrorCode() == -2)) {
            PrefLibTV.setTKL2(context, "");
            DataCache.getInstance().clearCache();
        }
        sl();
        callback.onFailureActionTrans(error, action);
    }

    /**
     * Appends to the request section of the log; nothing is written out until sl runs.
     */
    protected void saveLRq(String content) {
        sv.appendLogRequestApi(content);
    }

    /**
     * Appends to the response section of the log, which processCallbackFail flushes through sl on
     * every failure.
     */
    protected void saveLRs(String content) {
        sv.appendLogResponse(content);
    }

    /**
     * Asks the backend to send the transaction receipt to the given email address and reports true
     * when the backend answers 200.
     */
    protected void sendReceiptWithTransactionMacq(String transactionId, String email, @NonNull final ItfHandlerActionTrans<Boolean> callback) {
        ReceiptSend send = new ReceiptSend(transactionId, email);
        StringEntity entity = ApiMultiAcquirerInterface.getInstance().buildStringEntity(MyGson.getGson().toJson(send));
        MposRestClient.getInstance(context).post(context, "https://ma.payment.example/api/corewf/sent-receipt", entity, new MyTextHttpResponseHandler() {
            @Override
            public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                Utils.LOGD(TAG, "sendReceiptToEmailMA onFailure() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
                saveLRs("SEND_RECEIPT MA--onFailure ");
                DataError dataError = new DataError();
                dataError.build(statusCode, rawJsonData, getString(R.string.error_ma_default, statusCode));
                processCallbackFail(callback, dataError, ActionTrans.SEND_RECEIPT);
            }

            @Override
            public void onSuccessApi(int statusCode, Header[] headers, String rawJsonResponse) {
                Utils.LOGD(TAG, "sendReceiptToEmailMA onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonResponse = [" + rawJsonResponse + "]");
                String dataOnSuccess = CryptoInterface.getInstance().decryptRawData(rawJsonResponse);
                Utils.LOGD(TAG, "voidMultiAcquirer onSuccess: " + dataOnSuccess);
                saveLRs("SEND_RECEIPT MA--success statusHttp=" + statusCode);
                // Any other status that still reaches the success handler, e.g. 204, is turned
                // into a failure with the decrypted body as raw data.
                if (statusCode == 200) {
                    callback.onSuccessActionTrans(true, ActionTrans.SEND_RECEIPT);
                } else {
                    DataError dataError = new DataError();
                    dataError.build(statusCode, dataOnSuccess, getString(R.string.error_ma_default));
                    processCallbackFail(callback, dataError, ActionTrans.SEND_RECEIPT);
                }
            }
        });
    }

    /**
     * Overrides the bank-name check done in the constructor.
     */
    public void setRunMacq(boolean runMacq) {
        this.runMacq = runMacq;
    }

    /**
     * A non-empty value here stops getCurrSerialNumber from reading preferences.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * A non-empty value here stops getCurrUserId from reading preferences.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Settles every transaction for the terminal id stored under the "mpos-tid" preference key;
     * the result is true only for status 200, and any other status reaching this handler still
     * calls onSuccessActionTrans, just with false.
     */
    protected void settleAllTransactionMacq(@NonNull final ItfHandlerActionTrans<Boolean> callback) {
        SettleSend send = new SettleSend(PrefLibTV.getInstance(context).get("mpos-tid", String.class));
        StringEntity entity = ApiMultiAcquirerInterface.getInstance().buildStringEntity(MyGson.getGson().toJson(send));
        MposRestClient.getInstance(context).post(context, "https://ma.payment.example/api/corewf/mobile-do-settle", entity, new MyTextHttpResponseHandler() {
            @Override
            public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                Utils.LOGD(TAG, "doSettle onFailure() called with: statusCode = [" + statusCode + "], headers = [" + headers + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
                DataError dataError = new DataError();
                dataError.build(statusCode, rawJsonData, getString(R.string.error_ma_default, String.valueOf(statusCode)));
                processCallbackFail(callback, dataError, ActionTrans.SETTLE);
            }

            @Override
            public void onSuccessApi(int statusCode, Header[] headers, String rawJsonResponse) {
                Utils.LOGD(TAG, "doSettle onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + headers + "], rawJsonResponse = [" + rawJsonResponse + "]");
                String dataOnSuccess = MacqUtil.getInstance().parseAndDecryptData(rawJsonResponse);
                Utils.LOGD(TAG, "doSettle onSuccess: " + dataOnSuccess);
                boolean isSuccess = statusCode == 200;
                callback.onSuccessActionTrans(isSuccess, ActionTrans.SETTLE);
            }
        });
    }

    /**
     * Writes out the log lines collected through saveLRq and saveLRs; the null check covers the
     * case where no log controller was obtained.
     */
    protected void sl() {
        if (sv != null) {
            sv.saveLog();
        }
    }

    /**
     * Confirms a void for one transaction; like settlement, the Boolean result is true only for
     * status 200, and other statuses reaching the success handler are reported as success with
     * false.
     */
    protected void voidTransactionMacq(String transactionId, @NonNull final ItfHandlerActionTrans<Boolean> callback) {
        WorkFlow workFlow = new WorkFlow(transactionId);
        StringEntity entity = ApiMultiAcquirerInterface.getInstance().buildStringEntity(MyGson.getGson().toJson(workFlow));
        MposRestClient.getInstance(context).post(context, "https://ma.payment.example/api/corewf/do-confirm-void", entity, new MyTextHttpResponseHandler() {
            @Override
            public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                Utils.LOGD(TAG, "voidTransactionMacq onFailure() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
                DataError dataError = new DataError();
                dataError.build(statusCode, rawJsonData, getString(R.string.error_ma_default, String.valueOf(statusCode)));
                saveLRs("URL_DO_VOID onFailure httpStatus=" + statusCode);
                processCallbackFail(callback, dataError, ActionTrans.VOID_TRANS);
            }

            @Override
            public void onSuccessApi(int statusCode, Header[] headers, String rawJsonResponse) {
                Utils.LOGD(TAG, "voidTransactionMacq onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonResponse = [" + rawJsonResponse + "]");
                String dataOnSuccess = MacqUtil.getInstance().parseAndDecryptData(rawJsonResponse);
                Utils.LOGD(TAG, "voidMultiAcquirer onSuccess: " + dataOnSuccess);
                boolean isSuccess = statusCode == 200;
                callback.onSuccessActionTrans(isSuccess, ActionTrans.VOID_TRANS);
            }
        });
    }

    protected void getListTransactionWaitSignatureMacq(@NonNull final ItfHandlerActionTrans<TransItem> callback) {
    }

    /**
     * Passed back with every result so that one callback object can serve several requests and
     * tell which one finished.
     */
    public enum ActionTrans {
        LIST_TRANS, TRANS_DETAIL, TRANS_STATUS, VOID_TRANS, GET_RECEIPT, GET_RECEIPT_SETTLE, SETTLE, SEND_RECEIPT, LIST_TRANS_PENDING_SIG,
    }

    /**
     * Callback for the requests above, where T is the result type of each action: PaymentItem
     * list, TransItem, receipt String or Boolean.
     */
    public interface ItfHandlerActionTrans<T> {
        void onFailureActionTrans(@NonNull DataError dataError, ActionTrans action);

        void onSuccessActionTrans(T t, ActionTrans action);
    }
}
