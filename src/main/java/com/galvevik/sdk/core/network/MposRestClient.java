/*
 * Wraps one process-wide AsyncHttpClient behind static and instance methods that all share it.
 * getInstance creates the wrapper and client on first use and reapplies logging, retry and timeout
 * settings on every call. The Context overload also attaches a PersistentCookieStore, only on the
 * call that creates it. Timeout setters return the singleton so they can be chained before a
 * request, but the context-free get and post methods force the timeout back to 40 seconds first,
 * while the Context-taking post and put keep whatever was set. Static methods such as get,
 * cancelRQ and the one-argument post dereference client directly, so getInstance must have run
 * before them.
 */
package com.galvevik.sdk.core.network;

import android.content.Context;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.control.GetData;
import com.galvevik.sdk.util.Utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;

import cz.msebera.android.httpclient.entity.StringEntity;

public class MposRestClient {
    static String tag = "MposRestClient";
    private static MposRestClient myClient;
    private static AsyncHttpClient client;
    private static PersistentCookieStore cookie;
    /**
     * Timeouts in milliseconds: 40 s by default, 60 s from setPaymentTimeout, 70 s from
     * setPaymentMATimeout.
     */
    private static final int TIME_OUT = 40000;
    private static final int TIME_OUT_PAYMENT = 60000;
    private static final int TIME_OUT_PAYMENT_MA = 70000;
    /**
     * Passed to setMaxRetriesAndTimeout, so a failed request is reported to its handler without
     * being resent.
     */
    private static final int MAX_RETRY_REQUEST = 0;

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(TIME_OUT);
        client.get(url, params, (ResponseHandlerInterface) responseHandler);
    }

    public static AsyncHttpClient getClient() {
        return client;
    }

    /**
     * Cancels every pending request on the shared client, including ones other callers issued;
     * true lets running requests be interrupted.
     */
    public static void cancelRQ() {
        client.cancelAllRequests(true);
    }

    public static synchronized MposRestClient getInstance(Context context) {
        Utils.LOGD(tag, "getInstance: have context");
        boolean isFirstCreate = false;
        initMyClient();
        // The store is static, so it is built from the first Context passed in and kept for the
        // process; later contexts do not replace it.
        if (cookie == null) {
            cookie = new PersistentCookieStore(context);
            Utils.LOGD(tag, "null cookie-->create new cookie");
            isFirstCreate = true;
        }
        // initMyClient has just run, so client is non-null; isFirstCreate limits attaching the
        // store to the call that created it.
        if (client != null && isFirstCreate) {
            setCookieStore(cookie);
        }
        return myClient;
    }

    public static synchronized MposRestClient getInstance() {
        Utils.LOGD(tag, "getInstance: ");
        initMyClient();
        return myClient;
    }

    /**
     * Runs on every getInstance call, so a value passed to client.setTimeout by setPaymentTimeout or
     * setCustomTimeout is reset to TIME_OUT whenever getInstance is called again.
     */
    private static synchronized void initMyClient() {
        Utils.LOGD(tag, "initMyClient: ");
        if (myClient == null) {
            myClient = new MposRestClient();
        }
        if (client == null) {
            client = new AsyncHttpClient();
            Utils.LOGD(tag, "null client-->create new client");
        }
        client.setLoggingEnabled(false);
        client.setMaxRetriesAndTimeout(MAX_RETRY_REQUEST, TIME_OUT);

        client.setTimeout(TIME_OUT);
    }

    public static void setCookieStore(PersistentCookieStore store) {
        client.setCookieStore(store);
    }

    public static MposRestClient setUserAgent() {
        client.setUserAgent("android-async-http-1.4.9");
        return myClient;
    }

    public MposRestClient addHeader(String header, String headerValue) {
        client.addHeader(header, headerValue);

        return myClient;
    }

    /**
     * Sends only when GetData.CheckInternet reports connectivity; otherwise it returns and the
     * handler never receives a callback.
     */
    public void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        boolean isOnline = GetData.CheckInternet(context, context.getString(R.string.check_internet));
        if (isOnline) {
            client.post(url, params, responseHandler);
        }
    }

    public void post(Context context, String url, StringEntity stringEntity, AsyncHttpResponseHandler responseHandler) {
        // This overload and the next leave the connectivity check off.
        post(context, url, stringEntity, "application/json; charset=utf-8", responseHandler, false);
    }

    public void post(Context context, String url, StringEntity stringEntity, String contentType, AsyncHttpResponseHandler responseHandler) {
        post(context, url, stringEntity, contentType, responseHandler, false);
    }

    /**
     * context is dereferenced here only when needCheckInternet is true; the client receives it as
     * the request context.
     */
    public void post(Context context, String url, StringEntity stringEntity, String contentType, AsyncHttpResponseHandler responseHandler, boolean needCheckInternet) {
        if (needCheckInternet) {
            boolean isOnline = GetData.CheckInternet(context, context.getString(R.string.check_internet));
            if (!isOnline)
                return;
        }
        client.post(context, url, stringEntity, contentType, responseHandler);
    }

    public void put(Context context, String url, StringEntity stringEntity, String contentType, AsyncHttpResponseHandler responseHandler) {
        client.put(context, url, stringEntity, contentType, responseHandler);
    }

    /**
     * Values of 20000 ms or less are rejected with a console message and the old timeout stays:
     * 20000 keeps 40000, while 25000 is applied.
     */
    public MposRestClient setCustomTimeout(int milisecond) {
        if (milisecond <= 20000) {
            System.out.println("*** timeout need more than 20s ***");
        } else {
            client.setTimeout(milisecond);
        }
        return myClient;
    }

    public MposRestClient setPaymentTimeout() {
        client.setTimeout(TIME_OUT_PAYMENT);
        return myClient;
    }

    public MposRestClient setPaymentMATimeout() {
        client.setTimeout(TIME_OUT_PAYMENT_MA);
        return myClient;
    }

    public void get(String url, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(TIME_OUT);
        client.get(url, responseHandler);
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(TIME_OUT);
        client.post(url, params, responseHandler);
    }

    public void get(String url, FileAsyncHttpResponseHandler jsonHttpResponseHandler) {
        client.setTimeout(TIME_OUT);
        client.get(url, jsonHttpResponseHandler);
    }

    /**
     * Resetting to TIME_OUT first means a timeout chained before this call, such as
     * setPaymentTimeout, does not apply to this request.
     */
    public void post(String url, StringEntity stringEntity, String contentType, AsyncHttpResponseHandler jsonHttpResponseHandler) {
        client.setTimeout(TIME_OUT);
        client.post(null, url, stringEntity, contentType, jsonHttpResponseHandler);
    }

    public static void post(String url, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(TIME_OUT);
        client.post(url, responseHandler);
    }
}
