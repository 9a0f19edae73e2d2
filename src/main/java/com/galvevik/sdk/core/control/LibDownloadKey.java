/*
 * Fetches device key material from a remote service and hands it to subclasses, which inject it
 * into a card reader. There are three request paths. processInjectKey sends an AES-encrypted
 * request to the bank server and passes the decrypted reply to handlerKeyFromServer. getIpekFromMA
 * and getImeakFromMA build a KSN from the serial number, encrypt it through CryptoInterface and
 * post it to the MA service. All requests are asynchronous: the loading indicator is switched on
 * in each handler's onStart and off again in the result helpers. Outcomes reach the caller through
 * ItfResultInjectKey, or ItfResultInjectImeakKey for the IMEAK path, so the callbacks must be set
 * before the request starts.
 */
package com.galvevik.sdk.core.control;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.common.MyGson;
import com.galvevik.sdk.core.common.MyTextHttpResponseHandler;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.core.modelma.DataBaseObj;
import com.galvevik.sdk.core.modelma.ImeakRes;
import com.galvevik.sdk.core.modelma.ImeakSend;
import com.galvevik.sdk.core.modelma.IpekRes;
import com.galvevik.sdk.core.modelma.IpekSend;
import com.galvevik.sdk.core.mposinterface.ItfAppendLog;
import com.galvevik.sdk.core.mposinterface.ItfShowLoading;
import com.galvevik.sdk.core.network.MposRestClient;
import com.galvevik.sdk.util.ConstantsPay;
import com.galvevik.sdk.util.MacqUtil;
import com.galvevik.sdk.util.MyDialogShow;
import com.galvevik.sdk.view.MyProgressDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.net.HttpURLConnection;
import java.util.Arrays;

import org.json.JSONObject;

import static com.galvevik.sdk.util.Utils.LOGD;

/**
 * Subclasses supply handlerKeyFromServer and handlerKeyFromMA, which receive the fetched key data
 * and must report their own outcome, usually through callbackResult.
 */
public abstract class LibDownloadKey {

    private static final String TAG = "LibDownloadKey";

    /**
     * Receives the result of the bank path and the IPEK path. step carries one of the TYPE_KEY_*
     * values and code one of the CODE_INJECT_* values.
     */
    public interface ItfResultInjectKey {
        void onResultInjectKey(int step, int code, String mess);
    }

    /**
     * Receives only the IMEAK result. On success, mess holds the IMEAK value taken from the
     * response instead of a readable message.
     */
    public interface ItfResultInjectImeakKey {
        void onResultInjectImeakKey(int step, int code, String mess);
    }

    /**
     * Step values passed as the step argument of the callbacks. In this class only TYPE_KEY_NONE,
     * used for fetch failures, and TYPE_KEY_IMEAK are sent; the others are left for subclasses.
     */
    public static int TYPE_KEY_NONE = 0;
    public static int TYPE_KEY_KSN = 1;
    public static int TYPE_KEY_IPEK = 2;
    public static int TYPE_KEY_TMK = 3;
    public static int TYPE_KEY_END = 4;
    public static int TYPE_KEY_IMEAK = 5;
    /**
     * Result codes. This class sends CODE_INJECT_SUCCESS only on the IMEAK path; every fetch
     * failure here uses CODE_INJECT_FAIL_GETKEY.
     */
    public static int CODE_INJECT_SUCCESS = 0;
    public static int CODE_INJECT_FAIL_GETKEY = -1;


    protected ItfResultInjectKey callback;
    protected ItfResultInjectImeakKey callbackImeak;
    protected ItfAppendLog cbLog;
    protected Context context;
    protected ItfShowLoading callbackShowLoading;
    protected MyProgressDialog pgdl;
    protected String serialNumber;
    protected int typeDevice;
    protected int typeServer;
    /**
     * Not assigned anywhere in this class; these key fields are left for subclasses to fill and
     * read.
     */
    protected String KSN_FROM_SERVER;
    protected String IPEK_FROM_SERVER;
    protected String PIN_MASTER_KEY_FROM_SERVER;
    protected String KCV_PIN_MASTER_KEY_FROM_SERVER;
    /**
     * Starts at -1 and is never changed in this class.
     */
    protected int KEY_PIN_IPEK_POSITION = -1;
    /**
     * When true, every message passed to callbackResult is also shown as a short toast;
     * callbackImeakResult never toasts.
     */
    protected boolean showToast = false;// Cờ check show toast
    /**
     * Set to true by both MA fetch methods and never reset here, so it stays true after the first
     * MA request.
     */
    protected boolean processMA = false;
    /**
     * Sent only in the IMEAK request. It stays 0 unless setKbpkVersion is called before
     * getImeakFromMA.
     */
    protected int kbpkVersion;

    public void setSerialNumber(String sn) {
        serialNumber = sn;
    }

    public void setCallback(ItfResultInjectKey item) {
        this.callback = item;
    }

    public void setCallbackImeak(ItfResultInjectImeakKey callbackImeak) {
        this.callbackImeak = callbackImeak;
    }

    public void setCbLog(ItfAppendLog cbLog) {
        this.cbLog = cbLog;
    }

    public void setCallbackShowLoading(ItfShowLoading callbackShowLoading) {
        this.callbackShowLoading = callbackShowLoading;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setKbpkVersion(int kbpkVersion) {
        this.kbpkVersion = kbpkVersion;
    }

    /**
     * Constructor.
     *
     * @param context      Application context
     * @param typeDevice   type of device
     * @param typeServer   type of server
     * @param mSerialPos   serial number POS
     */
    public LibDownloadKey(@NonNull Context context, int typeDevice, int typeServer, @NonNull String mSerialPos) {
        // serialNumber can still be replaced later by setSerialNumber, because every request reads
        // the field when it is built rather than at construction.
        this.context = context;
        this.typeDevice = typeDevice;
        this.typeServer = typeServer;
        this.serialNumber = mSerialPos;
    }

    /**
     * Get string
     *
     * @param resString R string
     * @return string value
     */
    private String getString(int resString) {
        // Returns an empty string instead of throwing when no context is held, so the IMEAK
        // failure path can still build a message.
        if (context != null) {
            return context.getString(resString);
        }
        return "";
    }

    /**
     * Lấy dữ liệu inject
     */
    abstract void handlerKeyFromServer(String rawKeyInjectedSuccess) throws Exception;

    /**
     * Lấy dữ liệu inject từ server MA
     */
    abstract void handlerKeyFromMA(IpekRes ipekRes, String ksn);

    /**
     * Turns the reader serial into a hex KSN prefix padded with "00" bytes to a fixed byte length.
     * Example with typeDevice other than 6 and serial "ab12": "FF12" is 2 bytes, so 8 pairs are
     * appended, giving 20 characters. A serial already at or above the target length is returned
     * without truncation.
     */
    private String buildKsn(String serialPos) {
        String ksn;
        // Empty or null serial gives an empty KSN, which is then sent to the MA service as is.
        if (TextUtils.isEmpty(serialPos)) {
            return "";
        }
        // Only uppercase hex digits survive. Every other character, including lowercase a–f,
        // becomes 'F', so the string length is unchanged.
        serialPos = serialPos.replaceAll("[^0-9A-F]", "F");
        StringBuilder buffer = new StringBuilder(serialPos);
        int lengthKSN = 12;
        // Device type 6 uses a 12-byte KSN and every other type uses 10 bytes. Both are counted as
        // hex-character pairs.
        if (typeDevice != 6) {
            lengthKSN = 10;
        }
        // buffer.length() / 2 rounds down, so an odd-length serial such as "ABC" counts as 1 byte
        // and ends up 21 characters long after 9 pairs are appended.
        if (buffer.length() / 2 < lengthKSN) {
            for (int i = buffer.length() / 2; i < lengthKSN; i++) {
                buffer.append("00");
            }
        }
        ksn = buffer.toString();
        return ksn;
    }

    /**
     * Common exit for the bank and IPEK paths. It toasts the message if toasts are enabled, hides
     * the loading indicator and then notifies callback if one is set.
     */
    protected void callbackResult(int step, int code, String mess) {
        // Show Toast
        showToast(mess);
        // stop loading
        showLoading(false);

        // Callback result
        if (callback != null) {
            callback.onResultInjectKey(step, code, mess);
        }
    }

    private void showToast(String message) {
        if (showToast) {
            try {
                // Toast creation can throw, for example off the main thread without a looper. The
                // exception is swallowed so the result callback still runs.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get key from bank server
     */
    private void getKeyFromServer() {
        // The request body is a JSON object encrypted with the current session key. The reply is
        // decrypted with the session key read again at response time, so the key must not change
        // while the request is in flight.
        showLogInfo("get key - bank");
        try {
            JSONObject jsonSend = new JSONObject();
            // typeDevice 4 selects the GARDAZO injection service. Every other type uses P20L.
            if (typeDevice == 4) {
                jsonSend.put("serviceName", "KEY_INJECTION_GARDAZO");
            } else {
                jsonSend.put("serviceName", "KEY_INJECTION_P20L");
            }

            jsonSend.put("sessionKey", PrefLibTV.getSessionKey(context));
            jsonSend.put("readerSerialNo", serialNumber);
            jsonSend.put("udid", "0");
            jsonSend.put("versionNo", Build.VERSION.RELEASE);
            jsonSend.put("platform", "ANDROID");

            StringEntity jsonBody = new StringEntity(EncodeDecode.doAESEncrypt(jsonSend.toString(), PrefLibTV.getSessionKey(context)));

            LOGD(TAG, "getKeyFromServerByRetrofit: 22 data send");
            LOGD(TAG, "getKeyFromServerByRetrofit:" + ConstantsPay.getUrlServer(context));
            // The handlers run later, on the async client's callback thread. This method returns
            // right after queueing the post.
            MposRestClient.getInstance(context).post(context, ConstantsPay.getUrlServer(context), jsonBody, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                    // callbackResult also hides the loading indicator, so it is hidden twice here
                    // with no effect.
                    showLoading(false);
                    showLogInfo("get key onFail");
                    callbackResult(TYPE_KEY_NONE, CODE_INJECT_FAIL_GETKEY, "Can not get data from server(timeout)");
                }

                @Override
                public void onStart() {
                    showLoading(true);
                    super.onStart();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                    try {
                        showLogInfo("get key success");
                        String dataResponse = new String(binaryData);
                        // Both decryption errors and any exception thrown by the subclass handler
                        // land in the catch below and are reported as a receive error.
                        String dataRespClear = EncodeDecode.doAESDecrypt(dataResponse, PrefLibTV.getSessionKey(context));
                        LOGD(TAG, "dataResponse received");
                        handlerKeyFromServer(dataRespClear);
                    } catch (Exception e) {
                        showLogInfo("get key exception: " + e.getMessage());
                        showLoading(false);
                        e.printStackTrace();
                        callbackResult(TYPE_KEY_NONE, CODE_INJECT_FAIL_GETKEY, "Can not get data from server(rec data err)");
                    }
                }
            });
        } catch (Exception e) {
            // Reached only if building or encrypting the request fails. The failure is reported
            // right away, before any network call.
            e.printStackTrace();
            showLogInfo("get key exception");
            callbackResult(TYPE_KEY_NONE, CODE_INJECT_FAIL_GETKEY, "Can not get data from server(send data err)");
        }
    }

    /**
     * Hàm lấy keys từ server
     */
    public void processInjectKey() {
        // Public entry point for the bank path.
        getKeyFromServer();
    }

    /**
     * <p>Get imeak key from MA server</>
     */
    public void getImeakFromMA() {
        // The IMEAK request carries the KSN built from the current serial and kbpkVersion. It is
        // serialized with Gson, encrypted through CryptoInterface and wrapped in DataBaseObj
        // before posting.
        processMA = true;
        String ksn = buildKsn(serialNumber);
        showLogInfo("get key Imeak - MA");
        StringEntity jsonBody = null;
        ImeakSend imeakSend;
        try {
            imeakSend = new ImeakSend(ksn, kbpkVersion);
            LOGD(TAG, "DataClear: " + MyGson.getGson().toJson(imeakSend));
            String dataEncrypted = CryptoInterface.getInstance().encryptData(MyGson.getGson().toJson(imeakSend));
            LOGD(TAG, "DataEncrypted: " + dataEncrypted);
            DataBaseObj dataBaseObj = new DataBaseObj(dataEncrypted);
            LOGD(TAG, "getImeak: " + MyGson.getGson().toJson(dataBaseObj));
            jsonBody = new StringEntity(MyGson.getGson().toJson(dataBaseObj));
        } catch (Exception e) {
            e.printStackTrace();
        }

        MposRestClient.getInstance(context).post(context, "https://ma.vendor.example/api/hsm/imeak", jsonBody, "application/json; charset=utf-8",
                new MyTextHttpResponseHandler() {
                    @Override
                    public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                        LOGD(TAG, "getImeak onFailure() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
                        String mess;
                        // HTTP 401 maps to the login-error resource string. Any other failure
                        // tries to decrypt the error body for logging only and reports a generic
                        // service error.
                        if (statusCode == 401) {
                            mess = getString(R.string.error_info_login_bank);
                        } else {
                            LOGD(TAG, "getImeak onFailure: " + MacqUtil.getInstance().parseAndDecryptData(rawJsonData));
                            mess = getString(R.string.error_load_service);
                        }
                        showLogInfo("get key Imeak onFail " + mess);
                        // The IMEAK path reports through callbackImeak only and shows neither a
                        // toast nor a dialog.
                        callbackImeakResult(TYPE_KEY_IMEAK, CODE_INJECT_FAIL_GETKEY, mess);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading(true);
                    }

                    @Override
                    public void onSuccessApi(int statusCode, Header[] headers, String rawJsonResponse) {
                        LOGD(TAG, "getImeak onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonResponse = [" + rawJsonResponse + "]");
                        // Only an HTTP 200 status is decrypted and parsed; any other success
                        // status ends without a callback.
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            String dataRsp = MacqUtil.getInstance().parseAndDecryptData(rawJsonResponse);
                            LOGD(TAG, "onSuccess getImeak received");
                            ImeakRes imeakRes = MyGson.parseJson(dataRsp, ImeakRes.class);
                            // A response without an IMEAK value is reported as a fetch failure
                            // with an empty message.
                            if (!TextUtils.isEmpty(imeakRes.getImeakTr())) {
                                showLogInfo("load key Imeak ok");
                                LOGD(TAG, "onSuccessApi: getImeak received");
                                callbackImeakResult(TYPE_KEY_IMEAK, CODE_INJECT_SUCCESS, imeakRes.getImeakTr());
                            } else {
                                showLogInfo("load key Imeak err");
                                callbackImeakResult(TYPE_KEY_IMEAK, CODE_INJECT_FAIL_GETKEY, "");
                            }
                        }
                    }
                });
    }

    /**
     * <p>Get key from MA server</>
     */
    public void getIpekFromMA() {
        // Same request shape as the IMEAK path, but without kbpkVersion. The reply goes to the
        // subclass instead of a callback.
        processMA = true;
        String ksn = buildKsn(serialNumber);
        showLogInfo("get key - MA");
        StringEntity jsonBody = null;
        IpekSend ipekSend;
        try {
            ipekSend = new IpekSend(ksn);
            LOGD(TAG, "DataClear: " + MyGson.getGson().toJson(ipekSend));
            String dataEncrypted = CryptoInterface.getInstance().encryptData(MyGson.getGson().toJson(ipekSend));
            LOGD(TAG, "DataEncrypted: " + dataEncrypted);
            DataBaseObj dataBaseObj = new DataBaseObj(dataEncrypted);
            LOGD(TAG, "getIpek: " + MyGson.getGson().toJson(dataBaseObj));
            jsonBody = new StringEntity(MyGson.getGson().toJson(dataBaseObj));
        } catch (Exception e) {
            e.printStackTrace();
        }

        MposRestClient.getInstance(context).post(context, "https://ma.vendor.example/api/hsm/ipek", jsonBody, "application/json; charset=utf-8",
                new MyTextHttpResponseHandler() {
                    @Override
                    public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                        LOGD(TAG, "getIpek onFailure() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
                        // Failures here are shown in an error dialog, logged and reported through
                        // the inject result callback.
                        showLoading(false);
                        String mess;
                        // The two messages here are fixed Vietnamese literals rather than
                        // resources. The first is for HTTP 401, the second for every other
                        // failure.
                        if (statusCode == 401) {
                            mess = "Thông tin đăng nhập không đúng";
                        } else {
                            LOGD(TAG, "getIpek onFailure: " + MacqUtil.getInstance().parseAndDecryptData(rawJsonData));
                            mess = "Không thể lấy dữ liệu từ server, vui lòng kiểm tra kết nối mạng và thử lại.";
                        }
                        MyDialogShow.showDialogError(mess, context);
                        showLogInfo("get key onFail " + mess);
                        // The failure is reported with step TYPE_KEY_NONE through the general
                        // callback, not with a key-specific step.
                        callbackResult(TYPE_KEY_NONE, CODE_INJECT_FAIL_GETKEY, mess);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading(true);
                    }

                    @Override
                    public void onSuccessApi(int statusCode, Header[] headers, String rawJsonResponse) {
                        LOGD(TAG, "getIpek onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonResponse = [" + rawJsonResponse + "]");
                        // As on the IMEAK path, a non-200 success status is ignored. Unlike that
                        // path, the parsed response is not checked before it is handed on.
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            String dataRsp = MacqUtil.getInstance().parseAndDecryptData(rawJsonResponse);
                            LOGD(TAG, "onSuccess getIpek received");
                            IpekRes ipekRes = MyGson.parseJson(dataRsp, IpekRes.class);
                            showLogInfo("load key ok");
                            LOGD(TAG, "onSuccessApi: ipek received");
                            // Passes the same KSN that was sent, so the subclass can pair it with
                            // the returned key. From here the subclass owns reporting the result
                            // and hiding the loading indicator.
                            handlerKeyFromMA(ipekRes, ksn);
                        }
                    }
                });
    }

    /**
     * Callback ket qua inject IMEAK key
     */
    private void callbackImeakResult(int step, int code, String mess) {
        // stop loading
        showLoading(false);
        // Callback result
        if (callbackImeak != null) {
            // Unlike callbackResult, no toast is shown, because on success mess is key data rather
            // than text for the user.
            callbackImeak.onResultInjectImeakKey(step, code, mess);
        }
    }

    /**
     * Every loading change goes through here, so a missing ItfShowLoading simply disables the
     * indicator.
     */
    protected void showLoading(boolean isLoading) {
        if (callbackShowLoading != null) {
            callbackShowLoading.showLoading(isLoading);
        }
    }

    /**
     * Writes to the debug log and, if a log callback is set, also appends the text as an action
     * entry for the host app.
     */
    protected void showLogInfo(String info) {
        LOGD(TAG, "log: " + info);
        if (cbLog != null) {
            cbLog.appendLog(ItfAppendLog.TypeLog.action, info);
        }
    }
}
