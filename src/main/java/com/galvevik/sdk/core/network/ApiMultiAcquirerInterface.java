/*
 * Holds the gateway endpoint constants and a process-wide singleton that builds request bodies and
 * runs the init handshake. buildStringEntity passes a payload through
 * CryptoInterface.buildStringSend before wrapping it, while initAuthen serializes the current
 * CryptoInterface key inside a DataBaseObj as plain JSON. On a 201 response the default init
 * handler decrypts the returned data and sets it as the X-Secret-Session-Id header on the shared
 * MposRestClient. Later requests through that client carry the session only once this response has
 * arrived. All posting goes through MposRestClient.getInstance(), which shares one
 * AsyncHttpClient.
 */
package com.galvevik.sdk.core.network;

import com.galvevik.sdk.core.common.MyGson;
import com.galvevik.sdk.core.control.CryptoInterface;
import com.galvevik.sdk.core.modelma.DataBaseObj;
import com.galvevik.sdk.util.Utils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.net.HttpURLConnection;

public class ApiMultiAcquirerInterface {
    private static final String TAG = "ApiMultiAcquirerInterfa";

    /**
     * Created lazily by getInstance; every field of the class is static, so the instance only
     * serves as a shared access point.
     */
    private static ApiMultiAcquirerInterface apiInterface;

    /**
     * Synchronized so two threads making the first call cannot each create an instance.
     */
    public static synchronized ApiMultiAcquirerInterface getInstance() {
        if (apiInterface == null) {
            apiInterface = new ApiMultiAcquirerInterface();
        }
        return apiInterface;
    }

    /**
     * Encrypts the payload with CryptoInterface.buildStringSend and wraps the result. If
     * encryption or entity construction throws, the trace is printed and null is returned instead
     * of a body.
     */
    public StringEntity buildStringEntity(String data) {
        StringEntity entity = null;
        try {
            entity = new StringEntity(CryptoInterface.getInstance().buildStringSend(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Uses the built-in handler, which stores the session header on a 201 response.
     */
    public void initAuthen() {
        initAuthen(null);
    }

    public void initAuthen(AsyncHttpResponseHandler responseHandler) {
        // The key is wrapped in DataBaseObj and serialized as JSON without going through
        // buildStringSend; only the response data is decrypted.
        String key = CryptoInterface.getInstance().getKeyUsed();

        StringEntity entity = null;

        try {
            DataBaseObj dataSend = new DataBaseObj(key);
            Utils.LOGD(TAG, "initAuthen DataSend: " + MyGson.getGson().toJson(dataSend));
            // If serialization or entity creation throws, entity stays null and the post below
            // still runs with that null body.
            entity = new StringEntity(MyGson.getGson().toJson(dataSend));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A caller-supplied handler replaces this default entirely, so only the default handler
        // sets the session header.
        if (responseHandler == null) {
            responseHandler = new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
                    Utils.LOGD(TAG, "initAuthen onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + headers + "], rawJsonResponse = [" + rawJsonResponse + "]");
                    // Only 201 Created counts as a completed init; any other success status is
                    // logged and leaves the session header unchanged.
                    if (statusCode == HttpURLConnection.HTTP_CREATED) {
                        DataBaseObj res = MyGson.parseJson(rawJsonResponse, DataBaseObj.class);
                        // The response's data field holds the encrypted session id, which the
                        // current CryptoInterface key decrypts.
                        String sessionId = CryptoInterface.getInstance().decryptData(res.getData());
                        // Set on the shared client, so every later request made through
                        // MposRestClient sends this session id.
                        MposRestClient.getInstance().addHeader("X-Secret-Session-Id", sessionId);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String rawJsonResponse, Throwable e) {
                    Utils.LOGD(TAG, "initAuthen onFailure() called with: statusCode = [" + statusCode + "], headers = [" + headers + "], rawJsonData = [" + rawJsonResponse + "], throwable = [" + e + "]");
                }
            };
        }
        Utils.LOGD(TAG, "initAuthen: url=" + URL_INIT);
        // This post overload resets the client timeout to 40 seconds before sending, and passes a
        // null request context.
        MposRestClient.getInstance().post(URL_INIT, entity, "application/json; charset=utf-8", responseHandler);
    }

    /**Api change password*/
    public static final String URL_CHANGE_PASS = "https://ma.payment-gateway.example/api/users/change-password";

    /**Api init*/
    public static final String URL_INIT = "https://ma.payment-gateway.example/api/gateway/init";
    public static final String URL_CLEAR_SESSION = "https://ma.payment-gateway.example/api/gateway/dev/secret-session";
    public static final String URL_LOGIN = "https://ma.payment-gateway.example/api/users/login";

    /**
     * Api get key
     * */
    public static final String URL_GET_IMEAK = "https://ma.payment-gateway.example/api/hsm/imeak";
    public static final String URL_GET_IPEK = "https://ma.payment-gateway.example/api/hsm/ipek";

    /**
     * Api lay transaction info
     * */
    public static final String URL_GET_TRANS_BY_TXID = "https://ma.payment-gateway.example/api/corewf/get-wf-info-by-txid";
    public static final String URL_GET_TRANS_DETAIL = "https://ma.payment-gateway.example/api/corewf/get-wf-info";

    /**Api input pinblock*/
    public static final String URL_INPUT_PINBLOCK = "https://ma.payment-gateway.example/api/corewf/input-pinblock";

    /**Api confirm EMV*/
    public static final String URL_CONFIRM_EMV = "https://ma.payment-gateway.example/api/corewf/confirm-emv";

    /**Api confirm payment*/
    public static final String URL_CONFIRM_PAYMENT = "https://ma.payment-gateway.example/api/corewf/confirm-payment";

    /**Api new payment*/
    public static final String URL_NEW_PAYMENT = "https://ma.payment-gateway.example/api/corewf/new-payment";

    public static final String URL_DO_TC = "https://ma.payment-gateway.example/api/corewf/do-tc-command";

    public static final String URL_DO_VOID = "https://ma.payment-gateway.example/api/corewf/do-confirm-void";

    /**Api get receipt*/
    public static final String URL_GET_RECEIPT = "https://ma.payment-gateway.example/api/corewf/mobile-get-receipt";
    /**Api send receipt*/
    public static final String URL_SEND_RECEIPT = "https://ma.payment-gateway.example/api/corewf/sent-receipt";

    /**
     * Api for do reversal
     * */
    public static final String URL_DO_REVERSAL = "https://ma.payment-gateway.example/api/corewf/do-reversal";
    /**Api get preAuth*/
    public static final String URL_PRE_SALE = "https://ma.payment-gateway.example/api/corewf/mobile-presale";
    /**Api get transaction history**/
    public static final String URL_GET_HISTORY = "https://ma.payment-gateway.example/api/corewf/mobile-get-transaction-history";

    public static final String URL_GET_DECLINED_HISTORY = "https://ma.payment-gateway.example/api/corewf/mobile-get-transaction-declined-history";

    /**Api Settlement*/
    public static final String URL_DO_SETTLEMENT = "https://ma.payment-gateway.example/api/corewf/mobile-do-settle";
}
