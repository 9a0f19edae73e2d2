/*
 * Base handler for text responses from the async HTTP client: subclasses implement onSuccessApi
 * and onFailApi, which receive every success and failure. On a 412 status it first logs the
 * decrypted response, regenerates the local AEAD key and restarts authentication, then passes the
 * failure on.
 */
package com.galvevik.sdk.core.common;

import com.loopj.android.http.TextHttpResponseHandler;
import com.galvevik.sdk.core.control.CryptoInterface;
import com.galvevik.sdk.core.network.ApiMultiAcquirerInterface;
import com.galvevik.sdk.util.MacqUtil;
import com.galvevik.sdk.util.Utils;

import cz.msebera.android.httpclient.Header;

public abstract class MyTextHttpResponseHandler extends TextHttpResponseHandler {
    private static final String TAG = "MyTextHttpResponseHandl";

    @Override
    public void onStart() {
        super.onStart();
    }


    public abstract void onFailApi(int statusCode, Header[] headers, String response, Throwable throwable);
    public abstract void onSuccessApi(int statusCode, Header[] headers, String response);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        onSuccessApi(statusCode,headers,response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        Utils.LOGD(TAG, "onFailure: "+statusCode);

        // The reset runs before onFailApi, so the subclass callback already sees the new key in
        // CryptoInterface.
        if (statusCode == 412){
            Utils.LOGD(TAG, "NewPayment onFailure: "+ MacqUtil.getInstance().parseAndDecryptData(response));
            CryptoInterface.getInstance().resetKeyUsed();
            ApiMultiAcquirerInterface.getInstance().initAuthen();
        }

        onFailApi(statusCode,headers,response,throwable);
    }
}
