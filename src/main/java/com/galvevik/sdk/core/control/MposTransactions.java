/*
 * Sends transaction-history, receipt, status, email, void and settlement requests for the current
 * reader session. Each public call chooses between the inherited Macq methods and a bank method
 * written here. Each bank method builds a JSON request with the reader serial, the user id and the
 * stored session key, AES-encrypts it with that key and posts it to the server URL from
 * ConstantsPay. The reply is decrypted with the same key and its new session key is stored at
 * once. Then either its error object becomes a DataError or its payload goes to the callback.
 * PrefLibTV holds the shared state: the session key, which changes on each decrypted reply, plus
 * tokenL2 and the void and settlement flags.
 */
package com.galvevik.sdk.core.control;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.common.MyGson;
import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.LibError;
import com.galvevik.sdk.core.model.PaymentItem;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.core.model.TransItem;
import com.galvevik.sdk.core.network.MposRestClient;
import com.galvevik.sdk.util.ConstantsPay;
import com.galvevik.sdk.util.Utils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most public entry points read the inherited runMacq flag when they are called. They pass the
 * request either to a Macq method of the superclass or to a private bank method below, so changing
 * the flag affects only later calls.
 */
public class MposTransactions extends MposTransactionsMacq {
    private static final String TAG = "MposTransactions";

    /**
     * The context goes to the superclass; context, contextRes and runMacq are all used below
     * without being declared in this class.
     */
    public MposTransactions(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds the DataError for a server error object. Its message joins the localized error label,
     * the code and the LibError text. The text comes from contextRes when it is set, otherwise
     * from context. For example, a reply whose error has code 7 gives code 7 and a message shaped
     * as label + " 7: " + LibError text for 7. It throws JSONException when "error" is not an
     * object or has no integer "code"; every caller runs it inside a try that turns this into a -2
     * failure.
     */
    private DataError buildDataError(JSONObject jsonObject) throws JSONException {
        int code = jsonObject.getJSONObject("error").getInt("code");
        String msg = getString(R.string.error) + " " + code + ": " + LibError.getErrorMsg(code, contextRes != null ? contextRes : context);
        return new DataError(code, msg);
    }

    // Copy of a request/response for logging, with session credentials hidden
    private static String maskForLog(JSONObject jsonObject) {
        // Works on a copy made by serializing and re-parsing, so the object being sent or read
        // keeps its real sessionKey and tokenL2. Only top-level keys are checked.
        try {
            JSONObject copy = new JSONObject(jsonObject.toString());
            if (copy.has("sessionKey")) {
                copy.put("sessionKey", "***");
            }
            if (copy.has("tokenL2")) {
                copy.put("tokenL2", "***");
            }
            return copy.toString();
        } catch (JSONException e) {
            // On a parse failure the log line is empty rather than showing the unmasked text.
            return "";
        }
    }

    /**
     * Sends the sales-history request to one of the two paths. Unlike most other entry points, it
     * writes no saveLRq line before doing so.
     */
    public void getListTransactionComplete(@NonNull ItfHandlerActionTrans<ArrayList<PaymentItem>> itfHandlerActionTrans) {
        if (runMacq) {
            getListTransactionCompleteMacq(itfHandlerActionTrans);
        } else {
            getListTransactionCompleteBank(itfHandlerActionTrans);
        }
    }

    /**
     * Requests SALES_HISTORY and gives the parsed list to itfHandler with ActionTrans.LIST_TRANS.
     * Failure codes: the server's own code for an error object, -2 when the reply cannot be
     * decrypted or read, -3 when a list entry is malformed, and -12 for a transport failure. A
     * successful reply also refreshes tokenL2 and the canSettle and canVoid flags, which later
     * void and settlement calls check.
     */
    public void getListTransactionCompleteBank(@NonNull final ItfHandlerActionTrans<ArrayList<PaymentItem>> itfHandler) {
        // Read once and captured by the handler below. The reply is therefore decrypted with the
        // key this request was encrypted with, even if another call stores a newer key in the
        // meantime.
        String sessionKey = PrefLibTV.getSessionKey(context);
        StringEntity entity = null;
        try {
            JSONObject objSend = new JSONObject();
            objSend.put("serviceName", "SALES_HISTORY");
            objSend.put("readerSerialNo", getCurrSerialNumber());
            objSend.put("udid", "0");
            objSend.put("versionNo", android.os.Build.VERSION.RELEASE);
            objSend.put("platform", "ANDROID");
            objSend.put("sessionKey", sessionKey);
            // Asks for page 1 with up to 500 items. No further pages are requested, so at most the
            // first 500 entries the server returns are delivered.
            objSend.put("pagingNo", 1);
            objSend.put("itemsPerPage", 500);
            objSend.put("tokenL2", PrefLibTV.getTKL2(context));
            objSend.put("userID", getCurrUserId());
            // Logged through maskForLog, so sessionKey and tokenL2 show as *** in the debug
            // output.
            Utils.LOGD(TAG, maskForLog(objSend));
            // The session key is also the cipher key for the body, and onSuccess decrypts the
            // reply with the same captured value.
            String encString = EncodeDecode.doAESEncrypt(objSend.toString(), sessionKey);
            entity = new StringEntity(encString);
        } catch (Exception e) {
            Utils.LOGE(TAG, "getListTran: " + e.getMessage());
        }

        // The post is asynchronous. This method returns at once, and the outcome arrives later
        // through onSuccess or onFailure.
        MposRestClient.getInstance(context).post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                DataError dataError = null;
                try {
                    // The bytes are decoded with the platform default charset before decryption.
                    String responseString = new String(responseBody);
                    JSONObject jsonObject = new JSONObject(EncodeDecode.doAESDecrypt(responseString, sessionKey));
                    Utils.LOGD(TAG, "getSalesHistoryBank: " + maskForLog(jsonObject));
                    // getString throws when the reply has no sessionKey. That case reaches the
                    // catch below as -2, and no new key is stored.
                    String newSessionKey = jsonObject.getString("sessionKey");
                    // The new key is saved before the error check, so it changes even when the
                    // server reports an error. The next request must use this stored key, not the
                    // one captured above.
                    PrefLibTV.setSessionKey(context, newSessionKey);
                    Utils.LOGD("Sales history: ", maskForLog(jsonObject));
                    // Checked only after a successful decrypt and key change. An "error" member
                    // wins over any payload the reply also carries.
                    if (jsonObject.has("error")) {
                        dataError = buildDataError(jsonObject);
                        saveLRs("SALES_HISTORY error server:" + dataError.getErrorCode() + " " + dataError.getMsg());
                    } else {
                        handlerDataHistory(jsonObject);
                    }
                } catch (Exception e) {
                    // Any exception in this try becomes a -2 session-timeout failure: a decrypt
                    // failure, a missing sessionKey or a malformed error object.
                    // handlerDataHistory catches only JSONException, so any other exception thrown
                    // from it, the success callback included, also ends up here.
                    saveLRs("SALES_HISTORY error(session timeout)");
                    Utils.LOGE(TAG, "Exception", e);
                    dataError = new DataError(-2, getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }
                // dataError stays null only when handlerDataHistory ran, and that method reports
                // its own success or -3 failure.
                if (dataError != null) processCallbackFail(itfHandler, dataError, ActionTrans.LIST_TRANS);
            }

            // Saves tokenL2, then canSettle, then canVoid, and only then reads the list. Values
            // saved before a missing key stay saved when a later getString or getBoolean throws.
            // Each array entry becomes one PaymentItem. If any entry lacks a required field, the
            // whole list is dropped and a -3 failure is sent instead. An empty transactionList
            // delivers an empty list.
            private void handlerDataHistory(JSONObject responseJson) {
                try {
                    String tok_L2 = responseJson.getString("tokenL2");
                    PrefLibTV.setTKL2(context, tok_L2);
                    // getBoolean throws JSONException when the flag is absent, which turns the
                    // call into -3. A string "true" or "false" is also accepted by org.json.
                    PrefLibTV.setPermitSettlement(context, responseJson.getBoolean("canSettle"));
                    PrefLibTV.setPermitVoid(context, responseJson.getBoolean("canVoid"));
                    final JSONArray jsonArray = responseJson.getJSONArray("transactionList");
                    ArrayList<PaymentItem> listItem = new ArrayList<>();
                    for (int i = 0, size = jsonArray.length(); i < size; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The one transactionDate value feeds three fields: Utils.returnDate, and
                        // Utils.convertTimestamp with modes 2 and 1. Currency is fixed to VND.
                        // approvalCode and trxType fall back to an empty string. transactionID,
                        // amountAuthorized, applicationLabel, maskedPAN, invoiceNumber and
                        // transactionStatus are required, and org.json's getString returns numeric
                        // values in text form.
                        PaymentItem item = new PaymentItem(
                                Utils.returnDate(jsonObject.getLong("transactionDate")),
                                Utils.convertTimestamp(jsonObject.getLong("transactionDate"), 2),
                                Utils.convertTimestamp(jsonObject.getLong("transactionDate"), 1),
                                jsonObject.getString("transactionID"),
                                "",
                                "VND",
                                jsonObject.getString("amountAuthorized"),
                                jsonObject.getString("applicationLabel"),
                                jsonObject.getString("maskedPAN"),
                                jsonObject.has("approvalCode") ? jsonObject.getString("approvalCode") : "",
                                jsonObject.getString("invoiceNumber"),
                                jsonObject.getInt("transactionStatus"),
                                jsonObject.has("trxType") ? jsonObject.getString("trxType") : "",
                                ""
                        );
                        item.setTransactionRequestID(JsonParser.getDataJson(jsonObject, "transactionRequestID"));
                        item.setUdid(JsonParser.getDataJson(jsonObject, "udid"));
                        listItem.add(item);
                    }
                    // Called once, after every entry has parsed. A failure on entry n sends
                    // nothing for entries before it.
                    itfHandler.onSuccessActionTrans(listItem, ActionTrans.LIST_TRANS);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // -3 marks a malformed list, separate from the -2 failures of the reply
                    // envelope handled in onSuccess.
                    processCallbackFail(itfHandler, new DataError(-3, getString(R.string.error_try_again)), ActionTrans.LIST_TRANS);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // AsyncHttpResponseHandler calls this for connection errors and non-2xx statuses.
                // The stored session key is not touched, so it stays the key this request used.
                saveLRs("SALES_HISTORY onfailure");
                Utils.LOGE("Sales history Error: ", error.getMessage());
                // Every transport failure maps to -12, whatever the statusCode is.
                processCallbackFail(itfHandler, new DataError(-12, getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT)), ActionTrans.LIST_TRANS);
            }
        });
    }

    public void getListTransactionWaitSignature(@NonNull ItfHandlerActionTrans<TransItem> itfHandlerActionTrans) {
        // Logged before the dispatch, so both paths record the request.
        saveLRq("GET_LIST_PENDING_SIG");
        if (runMacq) {
            getListTransactionWaitSignatureMacq(itfHandlerActionTrans);
        } else {
            getListTransactionWaitSignatureBank(itfHandlerActionTrans);
        }
    }

    /**
     * Fetches the transactions waiting for a signature and passes a TransItem to callback with
     * ActionTrans.LIST_TRANS_PENDING_SIG. Unlike SALES_HISTORY, the request carries no tokenL2 and
     * the reply does not update it.
     */
    private void getListTransactionWaitSignatureBank(@NonNull final ItfHandlerActionTrans<TransItem> callback) {
        String sessionKey = PrefLibTV.getSessionKey(context);
        StringEntity entity = null;
        try {
            JSONObject objSend = new JSONObject();
            objSend.put("serviceName", "GET_LIST_PENDING_SIG");
            objSend.put("readerSerialNo", getCurrSerialNumber());
            objSend.put("versionNo", android.os.Build.VERSION.RELEASE);
            objSend.put("platform", "ANDROID");
            objSend.put("userID", getCurrUserId());
            objSend.put("udid", "0");
            objSend.put("sessionKey", sessionKey);
            Utils.LOGD("Data: ", maskForLog(objSend));
            String enCryp = EncodeDecode.doAESEncrypt(objSend.toString(), sessionKey);
            entity = new StringEntity(enCryp);
        } catch (Exception e) {
            Utils.LOGE(TAG, "GET_LIST_PENDING_SIG: " + e.getMessage());
        }

        Utils.LOGD(TAG, "getListTransactionWaitSignature: url=" + ConstantsPay.getUrlServer(context));

        MposRestClient.getInstance(context).post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                DataError dataError = null;
                try {
                    String responseString = new String(responseBody);
                    JSONObject jsonObject = new JSONObject(EncodeDecode.doAESDecrypt(responseString, sessionKey));
                    String newSessionKey = jsonObject.getString("sessionKey");
                    PrefLibTV.setSessionKey(context, newSessionKey);
                    Utils.LOGD(TAG, "getListTransactionWaitSignature: " + maskForLog(jsonObject));
                    if (jsonObject.has("error")) {
                        dataError = buildDataError(jsonObject);
                        saveLRs("GET_LIST_PENDING_SIG error server:" + dataError.getErrorCode() + " " + dataError.getMsg());
                    } else {
                        // The full decrypted reply, sessionKey included, is mapped onto TransItem
                        // by MyGson. Which fields are filled depends on that model.
                        TransItem data = MyGson.parseJson(jsonObject.toString(), TransItem.class);
                        saveLRs("GET_LIST_PENDING_SIG success");
                        // The pending count is logged only when data and its list are non-null.
                        // The callback below receives data unchanged in every case.
                        if (data != null && data.getListPendingSig() != null)
                            Utils.LOGD(TAG, "onSuccess: number trans pending signature=" + data.getListPendingSig().size());
                        callback.onSuccessActionTrans(data, ActionTrans.LIST_TRANS_PENDING_SIG);
                    }
                } catch (Exception e) {
                    // Same mapping as the history call: any exception here becomes -2, including
                    // one thrown by the callback on the line above.
                    saveLRs("GET_LIST_PENDING_SIG exception(timeout)");
                    Utils.LOGE(TAG, "Exception", e);
                    dataError = new DataError(-2, getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }

                if (dataError != null)
                    processCallbackFail(callback, dataError, ActionTrans.LIST_TRANS_PENDING_SIG);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Utils.LOGE("Sales detail error: ", error.getMessage());
                // When a failure body is present, its raw text is added to the saved log line.
                saveLRs("GET_LIST_PENDING_SIG onFailure" + ((responseBody != null) ? new String(responseBody) : ""));
                processCallbackFail(callback, new DataError(-12, getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT)), ActionTrans.LIST_TRANS_PENDING_SIG);
            }
        });
    }

    /**
     * Downloads the settlement receipt image and passes the reply's "receipt" string with
     * ActionTrans.GET_RECEIPT_SETTLE. This method has no runMacq branch, so it always sends this
     * bank request. Failures map to the server's code, -2 or -12, as in the other calls.
     */
    public void getSettlementReceipt(@NonNull final ItfHandlerActionTrans<String> itfHandlerActionTrans) {
        saveLRq("DOWNLOAD_RECEIPT_SETTLEMENT_IMAGE");
        // Read from the same session-key slot as the other calls and used the same way, both to
        // encrypt the request and to decrypt the reply.
        String tokenSession = PrefLibTV.getSessionKey(context);
        StringEntity entity = null;
        try {
            JSONObject objSend = new JSONObject();
            objSend.put("serviceName", "DOWNLOAD_RECEIPT_SETTLEMENT_IMAGE");
            objSend.put("udid", "0");
            objSend.put("readerSerialNo", getCurrSerialNumber());
            objSend.put("versionNo", Build.VERSION.RELEASE);
            objSend.put("platform", "ANDROID");
            objSend.put("userID", getCurrUserId());
            objSend.put("sessionKey", tokenSession);
            // The width is sent as the string "380", the same value the transaction receipt
            // request uses.
            objSend.put("receiptWidth", "380");

            String encString = EncodeDecode.doAESEncrypt(objSend.toString(), tokenSession);
            entity = new StringEntity(encString);

            // Logged after encryption, so if building or encrypting the body throws, this log line
            // is skipped too.
            Utils.LOGD(TAG, "getTransactionReceipt: " + maskForLog(objSend));
        } catch (Exception e) {
            e.printStackTrace();
        }

        MposRestClient.getInstance(context).post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                DataError dataError = null;
                try {
                    JSONObject jsonObject = new JSONObject(EncodeDecode.doAESDecrypt(new String(responseBody), tokenSession));
                    String newSessionKey = jsonObject.getString("sessionKey");
                    PrefLibTV.setSessionKey(context, newSessionKey);
                    Utils.LOGD("Get receipt: ", maskForLog(jsonObject));
                    if (jsonObject.has("error")) {
                        dataError = buildDataError(jsonObject);
                        saveLRs("DOWNLOAD_RECEIPT_SETTLEMENT_IMAGE error server: " + dataError.getErrorCode() + " " + dataError.getMsg());
                    } else {
                        saveLRs("DOWNLOAD_RECEIPT_SETTLEMENT_IMAGE onsuccess");
                        // Passed on exactly as the server sent it; this class does no decoding. A
                        // reply without "receipt" throws and is reported as -2.
                        String receiptBase64 = jsonObject.getString("receipt");

                        itfHandlerActionTrans.onSuccessActionTrans(receiptBase64, ActionTrans.GET_RECEIPT_SETTLE);
                    }
                } catch (Exception e) {
                    saveLRs("DOWNLOAD_RECEIPT_SETTLEMENT_IMAGE exception(timeout)");
                    Utils.LOGE(TAG, "Exception", e);
                    dataError = new DataError(-2, getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }

                if (dataError != null) {
                    processCallbackFail(itfHandlerActionTrans, dataError, ActionTrans.GET_RECEIPT_SETTLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Utils.LOGE("Get receipt error: ", error.getMessage());
                saveLRs("DOWNLOAD_RECEIPT_SETTLEMENT_IMAGE onFailure: " + ((responseBody != null) ? new String(responseBody) : ""));
                processCallbackFail(itfHandlerActionTrans, new DataError(-12, getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT)), ActionTrans.GET_RECEIPT_SETTLE);
            }
        });
    }

    /**
     * SALES_HISTORY_DETAIL
     */
    public void getTransactionDetail(String transactionId, @NonNull final ItfHandlerActionTrans<TransItem> itfHandlerActionTrans) {
        // The transaction id is logged before the dispatch, so both paths record which transaction
        // was asked for.
        saveLRq("SALES_HISTORY_DETAIL transId=" + transactionId);
        if (runMacq) {
            getTransactionDetailMacq(transactionId, itfHandlerActionTrans);
        } else {
            getTransactionDetailBank(transactionId, itfHandlerActionTrans);
        }
    }

    /**
     * Requests SALES_HISTORY_DETAIL for one transaction and returns it as a TransItem with
     * ActionTrans.TRANS_DETAIL. It sends the stored tokenL2. On success it replaces that token
     * with the reply's before parsing, so a reply without tokenL2 is reported as -2 even though
     * the session key has already changed.
     */
    private void getTransactionDetailBank(String transactionId, @NonNull final ItfHandlerActionTrans<TransItem> callback) {
        String sessionKey = PrefLibTV.getSessionKey(context);
        StringEntity entity = null;
        try {
            JSONObject objSend = new JSONObject();
            objSend.put("serviceName", "SALES_HISTORY_DETAIL");
            objSend.put("udid", "0");
            objSend.put("readerSerialNo", getCurrSerialNumber());
            objSend.put("versionNo", android.os.Build.VERSION.RELEASE);
            objSend.put("platform", "ANDROID");
            objSend.put("userID", getCurrUserId());
            objSend.put("sessionKey", sessionKey);
            // org.json's put with a null value removes the key, so a null transactionId sends no
            // transactionID at all.
            objSend.put("transactionID", transactionId);
            objSend.put("tokenL2", PrefLibTV.getTKL2(context));
            Utils.LOGD("Data: ", maskForLog(objSend));
            String enCryp = EncodeDecode.doAESEncrypt(objSend.toString(), sessionKey);
            entity = new StringEntity(enCryp);
        } catch (Exception e) {
            Utils.LOGE(TAG, "SALES_HISTORY_DETAIL: " + e.getMessage());
        }

        Utils.LOGD(TAG, "getSalesDetail: url=" + ConstantsPay.getUrlServer(context));

        MposRestClient.getInstance(context).post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                DataError dataError = null;
                try {
                    String responseString = new String(responseBody);
                    JSONObject jsonObject = new JSONObject(EncodeDecode.doAESDecrypt(responseString, sessionKey));
                    String newSessionKey = jsonObject.getString("sessionKey");
                    PrefLibTV.setSessionKey(context, newSessionKey);

                    Utils.LOGD(TAG, "Sales detail: " + maskForLog(jsonObject));
                    if (jsonObject.has("error")) {
                        dataError = buildDataError(jsonObject);
                        saveLRs("SALES_HISTORY_DETAIL error server:" + dataError.getErrorCode() + " " + dataError.getMsg());
                    } else {
                        PrefLibTV.setTKL2(context, jsonObject.getString("tokenL2"));
                        // The whole reply is mapped onto TransItem, so TransItem decides which
                        // detail fields reach the caller.
                        TransItem item = MyGson.parseJson(jsonObject.toString(), TransItem.class);
                        saveLRs("SALES_HISTORY_DETAIL success");
                        callback.onSuccessActionTrans(item, ActionTrans.TRANS_DETAIL);
                    }

                } catch (Exception e) {
                    saveLRs("SALES_HISTORY_DETAIL exception(timeout)");
                    Utils.LOGE(TAG, "Exception", e);
                    dataError = new DataError(-2, getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }

                if (dataError != null) {
                    processCallbackFail(callback, dataError, ActionTrans.TRANS_DETAIL);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Utils.LOGE("Sales detail error: ", error.getMessage());
                saveLRs("SALES_HISTORY_DETAIL onFailure" + ((responseBody != null) ? new String(responseBody) : ""));
                processCallbackFail(callback, new DataError(-12, getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT)), ActionTrans.TRANS_DETAIL);
            }
        });

    }

    public void getTransactionReceipt(String transactionId, String transactionRequestId, @NonNull final ItfHandlerActionTrans<String> itfHandlerActionTrans) {
        // transactionRequestId is used only on the bank path; the Macq path receives transactionId
        // alone.
        if (runMacq) {
            getTransactionReceiptMacq(transactionId, itfHandlerActionTrans);
        } else {
            getTransactionReceiptBank(transactionId, transactionRequestId, itfHandlerActionTrans);
        }
    }

    /**
     * Downloads one transaction's receipt image and returns the reply's "receipt" string with
     * ActionTrans.GET_RECEIPT. It sends the stored tokenL2 but leaves it unchanged afterwards.
     */
    private void getTransactionReceiptBank(String transactionId, String transactionRequestId, @NonNull final ItfHandlerActionTrans<String> itfHandlerActionTrans) {
        // Logged inside the bank method, so the Macq receipt path writes no saveLRq line from this
        // class.
        saveLRq("DOWNLOAD_RECEIPT_IMAGE tId=" + transactionId + " trId=" + transactionRequestId);
        String sessionKey = PrefLibTV.getSessionKey(context);
        StringEntity entity = null;
        try {
            JSONObject objSend = new JSONObject();
            objSend.put("serviceName", "DOWNLOAD_RECEIPT_IMAGE");
            objSend.put("udid", "0");
            objSend.put("readerSerialNo", getCurrSerialNumber());
            objSend.put("versionNo", Build.VERSION.RELEASE);
            objSend.put("platform", "ANDROID");
            objSend.put("userID", getCurrUserId());
            objSend.put("sessionKey", sessionKey);
            objSend.put("tokenL2", PrefLibTV.getTKL2(context));
            // A non-empty request id wins. For example, ids "T1" and "R1" send only
            // transactionRequestID "R1", while "T1" with an empty request id sends transactionID
            // "T1". When both are empty, neither key is sent and the server's reply decides the
            // outcome.
            if (!TextUtils.isEmpty(transactionRequestId)) {
                objSend.put("transactionRequestID", transactionRequestId);
            } else if (!TextUtils.isEmpty(transactionId)) {
                objSend.put("transactionID", transactionId);
            }
            objSend.put("receiptWidth", "380");

            String encString = EncodeDecode.doAESEncrypt(objSend.toString(), sessionKey);
            entity = new StringEntity(encString);

            Utils.LOGD(TAG, "getTransactionReceipt: " + maskForLog(objSend));
        } catch (Exception e) {
            e.printStackTrace();
        }

        MposRestClient.getInstance(context).post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                DataError dataError = null;
                try {
                    JSONObject jsonObject = new JSONObject(EncodeDecode.doAESDecrypt(new String(responseBody), sessionKey));
                    String newSessionKey = jsonObject.getString("sessionKey");
                    PrefLibTV.setSessionKey(context, newSessionKey);

                    Utils.LOGD("Get receipt: ", maskForLog(jsonObject));
                    if (jsonObject.has("error")) {
                        dataError = buildDataError(jsonObject);
                        saveLRs("DOWNLOAD_RECEIPT_IMAGE error server: " + dataError.getErrorCode() + " " + dataError.getMsg());
                    } else {
                        saveLRs("DOWNLOAD_RECEIPT_IMAGE onsuccess");
                        String receiptBase64 = jsonObject.getString("receipt");

                        itfHandlerActionTrans.onSuccessActionTrans(receiptBase64, ActionTrans.GET_RECEIPT);
                    }
                } catch (Exception e) {
                    saveLRs("DOWNLOAD_RECEIPT_IMAGE exception(timeout)");
                    Utils.LOGE(TAG, "Exception", e);
                    dataError = new DataError(-2, getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }

                if (dataError != null) {
                    processCallbackFail(itfHandlerActionTrans, dataError, ActionTrans.GET_RECEIPT);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Utils.LOGE("Get receipt error: ", error.getMessage());
                saveLRs("DOWNLOAD_RECEIPT_IMAGE onFailure: " + ((responseBody != null) ? new String(responseBody) : ""));
                processCallbackFail(itfHandlerActionTrans, new DataError(-12, getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT)), ActionTrans.GET_RECEIPT);
            }
        });
    }

    public void getTransactionStatus(String transactionId, String udid, @NonNull final ItfHandlerActionTrans<TransItem> itfHandlerActionTrans) {
        // Both identifiers are logged before the dispatch, even when they are null or empty.
        saveLRq("GET_TRANSACTION_STATUS TRANDID=" + transactionId + " UDID=" + udid);
        if (runMacq) {
            getTransactionStatusMacq(transactionId, udid, itfHandlerActionTrans);
        } else {
            getTransactionStatusBank(transactionId, udid, itfHandlerActionTrans);
        }
    }

    public void sendReceiptWithTransaction(String transactionId, String email, @NonNull final ItfHandlerActionTrans<Boolean> itfHandlerActionTrans) {
        // The email address is not checked here; it goes unchanged to whichever path runs.
        if (runMacq) {
            sendReceiptWithTransactionMacq(transactionId, email, itfHandlerActionTrans);
        } else {
            sendReceiptWithTransactionBank(transactionId, email, itfHandlerActionTrans);
        }
    }

    /**
     * Queries GET_TRANSACTION_STATUS and returns a TransItem with ActionTrans.TRANS_STATUS. It
     * sends no tokenL2 and leaves the stored token unchanged.
     */
    private void getTransactionStatusBank(String transactionId, String udid, @NonNull final ItfHandlerActionTrans<TransItem> callback) {
        String sessionKey = PrefLibTV.getSessionKey(context);
        StringEntity entity = null;
        try {
            JSONObject objSend = new JSONObject();
            objSend.put("serviceName", "GET_TRANSACTION_STATUS");
            objSend.put("readerSerialNo", getCurrSerialNumber());
            objSend.put("versionNo", Build.VERSION.RELEASE);
            objSend.put("platform", "ANDROID");
            objSend.put("userID", getCurrUserId());
            objSend.put("sessionKey", sessionKey);
            // Each identifier is sent only when it is non-empty. Unlike the other bank requests,
            // udid comes from the caller instead of the fixed "0", and it is omitted when empty.
            if (!TextUtils.isEmpty(transactionId)) {
                objSend.put("transactionID", transactionId);
            }
            if (!TextUtils.isEmpty(udid)) {
                objSend.put("udid", udid);
            }
            Utils.LOGD("Data: ", maskForLog(objSend));
            String enCryp = EncodeDecode.doAESEncrypt(objSend.toString(), sessionKey);
            entity = new StringEntity(enCryp);
        } catch (Exception e) {
            Utils.LOGE(TAG, "GET_TRANSACTION_STATUS: " + e.getMessage());
        }

        Utils.LOGD(TAG, "getSalesDetail: url=" + ConstantsPay.getUrlServer(context));

        MposRestClient.getInstance(context).post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                DataError dataError = null;
                try {
                    String responseString = new String(responseBody);
                    JSONObject jsonObject = new JSONObject(EncodeDecode.doAESDecrypt(responseString, sessionKey));
                    String newSessionKey = jsonObject.getString("sessionKey");
                    PrefLibTV.setSessionKey(context, newSessionKey);

                    Utils.LOGD(TAG, "Sales detail: " + maskForLog(jsonObject));
                    if (jsonObject.has("error")) {
                        dataError = buildDataError(jsonObject);
                        saveLRs("GET_TRANSACTION_STATUS error server:" + dataError.getErrorCode() + " " + dataError.getMsg());
                    } else {
                        TransItem item = MyGson.parseJson(jsonObject.toString(), TransItem.class);
                        saveLRs("GET_TRANSACTION_STATUS success");
                        callback.onSuccessActionTrans(item, ActionTrans.TRANS_STATUS);
                    }
                } catch (Exception e) {
                    saveLRs("GET_TRANSACTION_STATUS exception(timeout)");
                    Utils.LOGE(TAG, "Exception", e);
                    dataError = new DataError(-2, getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }

                if (dataError != null) {
                    processCallbackFail(callback, dataError, ActionTrans.TRANS_STATUS);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Utils.LOGE("Sales detail error: ", error.getMessage());
                saveLRs("GET_TRANSACTION_STATUS onFailure" + ((responseBody != null) ? new String(responseBody) : ""));
                processCallbackFail(callback, new DataError(-12, getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT)), ActionTrans.TRANS_STATUS);
            }
        });

    }

    /**
     * Asks the server to email the receipt for transactionId and reports true with
     * ActionTrans.SEND_RECEIPT on success. The request carries no tokenL2.
     */
    private void sendReceiptWithTransactionBank(String transactionId, String email, @NonNull final ItfHandlerActionTrans<Boolean> itfHandlerActionTrans) {
        // Logged inside the bank method, so the Macq path writes no saveLRq line from this class.
        saveLRq("SEND_RECEIPT");
        String sessionKey = PrefLibTV.getSessionKey(context);
        StringEntity entity = null;
        try {
            JSONObject objSend = new JSONObject();
            objSend.put("serviceName", "SEND_RECEIPT");
            objSend.put("udid", "0");
            objSend.put("readerSerialNo", getCurrSerialNumber());
            objSend.put("versionNo", Build.VERSION.RELEASE);
            objSend.put("platform", "ANDROID");
            objSend.put("userID", getCurrUserId());
            objSend.put("sessionKey", sessionKey);
            objSend.put("transactionID", transactionId);
            objSend.put("email", email);
            Utils.LOGD("Data: ", maskForLog(objSend));
            String enCryp = EncodeDecode.doAESEncrypt(objSend.toString(), sessionKey);
            entity = new StringEntity(enCryp);
        } catch (Exception e) {
            Utils.LOGE(TAG, "sendEmailByType: ", e);
        }

        MposRestClient.getInstance(context).post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                DataError dataError = null;
                try {
                    JSONObject jsonObject = new JSONObject(EncodeDecode.doAESDecrypt(new String(responseBody), sessionKey));
                    String newSessionKey = jsonObject.getString("sessionKey");
                    PrefLibTV.setSessionKey(context, newSessionKey);

                    Utils.LOGD("Send receipt: ", maskForLog(jsonObject));
                    if (jsonObject.has("error")) {
                        dataError = buildDataError(jsonObject);
                        saveLRs("SEND_RECEIPT error server: " + dataError.getErrorCode() + " " + dataError.getMsg());
                    } else {
                        saveLRs("SEND_RECEIPT success");
                        // A success carries only the boolean; the rest of the reply is only
                        // logged.
                        itfHandlerActionTrans.onSuccessActionTrans(true, ActionTrans.SEND_RECEIPT);
                    }
                } catch (Exception e) {
                    // Here the exception is printed with printStackTrace instead of Utils.LOGE.
                    // The mapping to -2 is the same as in the other handlers.
                    e.printStackTrace();
                    saveLRs("SEND_RECEIPT exception(timeout)");
                    dataError = new DataError(-2, getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }

                if (dataError != null) {
                    processCallbackFail(itfHandlerActionTrans, dataError, ActionTrans.SEND_RECEIPT);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Writes no saveLRs line, unlike the other onFailure handlers, and reports -12.
                Utils.LOGD(TAG, "onFailure: " + (error != null ? error.getMessage() : "no info"));
                processCallbackFail(itfHandlerActionTrans, new DataError(-12, getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT)), ActionTrans.SEND_RECEIPT);
            }
        });
    }

    public void voidTransaction(String transactionId, @NonNull final ItfHandlerActionTrans<Boolean> itfHandlerActionTrans) {
        // No permission check happens in this method; the bank path checks the stored void flag
        // itself.
        if (runMacq) {
            voidTransactionMacq(transactionId, itfHandlerActionTrans);
        } else {
            voidTransactionBank(transactionId, itfHandlerActionTrans);
        }
    }

    /**
     * Voids one transaction with CONFIRM_VOID, sending the stored tokenL2, and reports true with
     * ActionTrans.VOID_TRANS on success. The void flag it checks is written in this file only by
     * the SALES_HISTORY handler, from canVoid.
     */
    private void voidTransactionBank(String transactionId, @NonNull final ItfHandlerActionTrans<Boolean> itfHandlerActionTrans) {
        saveLRq("CONFIRM_VOID transId=" + transactionId);
        // Refused locally with -4 before any request is built when the stored void
        // permission is false. The session key is neither read nor rotated in that case.
        if (!PrefLibTV.getPermitVoid(context)) {
            // The refusal is recorded with saveLRq, the same call used for outgoing requests, not
            // with saveLRs.
            saveLRq("CONFIRM_VOID permission denied");
            processCallbackFail(itfHandlerActionTrans, new DataError(-4, getString(R.string.error_not_permission)), ActionTrans.VOID_TRANS);
            return;
        }
        String sessionKey = PrefLibTV.getSessionKey(context);
        StringEntity entity = null;
        try {
            JSONObject objSend = new JSONObject();
            objSend.put("serviceName", "CONFIRM_VOID");
            objSend.put("udid", "0");
            objSend.put("readerSerialNo", getCurrSerialNumber());
            objSend.put("versionNo", Build.VERSION.RELEASE);
            objSend.put("platform", "ANDROID");
            objSend.put("userID", getCurrUserId());
            objSend.put("sessionKey", sessionKey);
            objSend.put("transactionID", transactionId);
            objSend.put("tokenL2", PrefLibTV.getTKL2(context));
            Utils.LOGD("Data: ", maskForLog(objSend));
            String enCryp = EncodeDecode.doAESEncrypt(objSend.toString(), sessionKey);
            entity = new StringEntity(enCryp);
        } catch (Exception e) {
            Utils.LOGE(TAG, "voidPayment: " + e.getMessage());
        }

        MposRestClient.getInstance(context).post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                DataError dataError = null;
                try {
                    JSONObject jsonObject = new JSONObject(EncodeDecode.doAESDecrypt(new String(responseBody), sessionKey));
                    String newSessionKey = jsonObject.getString("sessionKey");
                    PrefLibTV.setSessionKey(context, newSessionKey);

                    Utils.LOGD("Confirm void: ", maskForLog(jsonObject));
                    if (jsonObject.has("error")) {
                        dataError = buildDataError(jsonObject);
                        saveLRs("CONFIRM_VOID error server: " + dataError.getErrorCode() + " " + dataError.getMsg());
                    } else {
                        saveLRs("CONFIRM_VOID onsuccess");
                        // Delivered only when the reply has no error object. Network failures
                        // still go through onFailure as -12.
                        itfHandlerActionTrans.onSuccessActionTrans(true, ActionTrans.VOID_TRANS);
                    }
                } catch (Exception e) {
                    saveLRs("CONFIRM_VOID exception(timeout)");
                    Utils.LOGE(TAG, "Exception", e);
                    dataError = new DataError(-2, getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }

                if (dataError != null) {
                    processCallbackFail(itfHandlerActionTrans, dataError, ActionTrans.VOID_TRANS);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Utils.LOGE("Confirm void error: ", error.getMessage());
                saveLRs("CONFIRM_VOID onFailure: " + ((responseBody != null) ? new String(responseBody) : ""));
                processCallbackFail(itfHandlerActionTrans, new DataError(-12, getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT)), ActionTrans.VOID_TRANS);
            }
        });
    }

    /**
     * Checked before the runMacq branch, so a stored false blocks both the Macq and bank
     * settlement with -4 and sends no request.
     */
    public void settleAllTransaction_Complete(@NonNull final ItfHandlerActionTrans<Boolean> itfHandlerActionTrans) {
        saveLRq("CREDIT_SETTLEMENT");
        // The stored flag is the last value saved. In this file only the bank SALES_HISTORY
        // handler writes it, from canSettle.
        if (!PrefLibTV.getPermitSettlement(context)) {
            saveLRq("CREDIT_SETTLEMENT permission denied");
            processCallbackFail(itfHandlerActionTrans, new DataError(-4, getString(R.string.error_not_permission)), ActionTrans.SETTLE);
            return;
        }
        if (runMacq) {
            settleAllTransactionMacq(itfHandlerActionTrans);
        } else {
            settleAllTransactionBank(itfHandlerActionTrans);
        }
    }

    /**
     * Sends CREDIT_SETTLEMENT with the stored tokenL2 and reports true with ActionTrans.SETTLE on
     * success. It is called only from settleAllTransaction_Complete, after the permission check
     * has passed.
     */
    private void settleAllTransactionBank(@NonNull final ItfHandlerActionTrans<Boolean> itfHandlerActionTrans) {
        String sessionKey = PrefLibTV.getSessionKey(context);
        StringEntity entity = null;

        try {
            JSONObject objSend = new JSONObject();
            objSend.put("serviceName", "CREDIT_SETTLEMENT");
            objSend.put("udid", "0");
            objSend.put("readerSerialNo", getCurrSerialNumber());
            objSend.put("versionNo", android.os.Build.VERSION.RELEASE);
            objSend.put("platform", "ANDROID");
            objSend.put("userID", getCurrUserId());
            objSend.put("sessionKey", sessionKey);
            objSend.put("tokenL2", PrefLibTV.getTKL2(context));
            Utils.LOGD("Data: ", maskForLog(objSend));
            String enCryp = EncodeDecode.doAESEncrypt(objSend.toString(), sessionKey);
            entity = new StringEntity(enCryp);
        } catch (Exception e) {
            Utils.LOGE(TAG, "creditSetttlement: " + e.getMessage());
        }

        MposRestClient.getInstance(context).post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                DataError dataError = null;
                try {
                    JSONObject jsonObject = new JSONObject(EncodeDecode.doAESDecrypt(new String(responseBody), sessionKey));
                    String newSessionKey = jsonObject.getString("sessionKey");
                    // As in the other calls, the new key is stored before the error check, so a
                    // settlement the server rejects still changes the session key.
                    PrefLibTV.setSessionKey(context, newSessionKey);
                    Utils.LOGD("settlement: ", maskForLog(jsonObject));

                    if (jsonObject.has("error")) {
                        dataError = buildDataError(jsonObject);
                        saveLRs("CREDIT_SETTLEMENT error server: " + dataError.getErrorCode() + " " + dataError.getMsg());
                    } else {
                        saveLRs("CREDIT_SETTLEMENT success");
                        itfHandlerActionTrans.onSuccessActionTrans(true, ActionTrans.SETTLE);
                    }
                } catch (Exception e) {
                    saveLRs("CREDIT_SETTLEMENT exception(timeout)");
                    // Only the message is logged, under the tag "Exception". The failure still
                    // maps to -2 like its sibling handlers.
                    Utils.LOGE("Exception", e.getMessage());
                    dataError = new DataError(-2, getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }

                if (dataError != null) {
                    processCallbackFail(itfHandlerActionTrans, dataError, ActionTrans.SETTLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Utils.LOGE("settlement Error: ", error.getMessage());
                saveLRs("CREDIT_SETTLEMENT onFailure");
                // Transport failures map to -12 with ActionTrans.SETTLE, and the stored session
                // key stays as it was.
                processCallbackFail(itfHandlerActionTrans, new DataError(-12, getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT)), ActionTrans.SETTLE);
            }
        });
    }
}
