package com.galvevik.sdk.core.network;

import android.content.Context;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.control.GetData;
import com.galvevik.sdk.util.Utils;

import g.j.a.a.a;
import g.j.a.a.b0;
import g.j.a.a.c0;
import g.j.a.a.c_2;
import g.j.a.a.n_2;
import g.j.a.a.x;

import h.a.a.a.z0.m_2;

/**
 * Wraps one shared client held in static fields, so headers, cookies and timeouts set here apply
 * to every caller.
 */
public class MposRestClient {
    static String tag = "MposRestClient";
    private static MposRestClient myClient;
    private static a client;
    private static x cookie;
    /**
     * Timeouts in milliseconds: 40000 = 40 s, 60000 = 60 s, 70000 = 70 s.
     */
    private static final int TIME_OUT = 40000;
    private static final int TIME_OUT_PAYMENT = 60000;
    private static final int TIME_OUT_PAYMENT_MA = 70000;
    private static final int MAX_RETRY_REQUEST = 0;

    /**
     * Needs client created by an earlier getInstance call, as do the other static methods that use
     * it; otherwise client is null and this throws NullPointerException.
     */
    public static void get(String url, b0 params, c_2 responseHandler) {
        client.e(TIME_OUT);
        client.a(url, params, (c0) responseHandler);
    }

    public static a getClient() {
        return client;
    }

    public static void cancelRQ() {
        client.a(true);
    }

    /**
     * Only the first call that finds no cookie store creates one from this context and passes it
     * to setCookieStore; contexts given later are ignored.
     */
    public static synchronized MposRestClient getInstance(Context context) {
        Utils.LOGD(tag, "getInstance: have context");
        boolean isFirstCreate = false;
        initMyClient();
        if (cookie == null) {
            cookie = new x(context);
            Utils.LOGD(tag, "null cookie-->create new cookie");
            isFirstCreate = true;
        }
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
     * Runs on every getInstance call, so a value passed to client.e by setPaymentTimeout or
     * setCustomTimeout is reset to TIME_OUT whenever getInstance is called again.
     */
    private static synchronized void initMyClient() {
        Utils.LOGD(tag, "initMyClient: ");
        if (myClient == null) {
            myClient = new MposRestClient();
        }
        if (client == null) {
            client = new a();
            Utils.LOGD(tag, "null client-->create new client");
        }
        client.d(false);
        client.a(MAX_RETRY_REQUEST, TIME_OUT);

        client.e(TIME_OUT);
    }

    public static void setCookieStore(x store) {
        client.a(store);
    }

    public static MposRestClient setUserAgent() {
        client.d("android-async-http-1.4.9");
        return myClient;
    }

    public MposRestClient addHeader(String header, String headerValue) {
        client.a(header, headerValue);

        return myClient;
    }

    /**
     * When offline the request is dropped and responseHandler is never called.
     */
    public void post(Context context, String url, b0 params, c_2 responseHandler) {
        boolean isOnline = GetData.CheckInternet(context, context.getString(R.string.check_internet));
        if (isOnline) {
            client.d(url, params, responseHandler);
        }
    }

    public void post(Context context, String url, m_2 stringEntity, c_2 responseHandler) {
        post(context, url, stringEntity, "application/json; charset=utf-8", responseHandler, false);
    }

    public void post(Context context, String url, m_2 stringEntity, String contentType, c_2 responseHandler) {
        post(context, url, stringEntity, contentType, responseHandler, false);
    }

    /**
     * Connectivity is checked only when needCheckInternet is true; the shorter overloads pass
     * false.
     */
    public void post(Context context, String url, m_2 stringEntity, String contentType, c_2 responseHandler, boolean needCheckInternet) {
        if (needCheckInternet) {
            boolean isOnline = GetData.CheckInternet(context, context.getString(R.string.check_internet));
            if (!isOnline)
                return;
        }
        client.d(context, url, stringEntity, contentType, responseHandler);
    }

    public void put(Context context, String url, m_2 stringEntity, String contentType, c_2 responseHandler) {
        client.e(context, url, stringEntity, contentType, responseHandler);
    }

    /**
     * Values of 20000 or less only print a warning and keep the previous value; e.g. 20000 is
     * ignored, 20001 is applied.
     */
    public MposRestClient setCustomTimeout(int milisecond) {
        if (milisecond <= 20000) {
            System.out.println("*** timeout need more than 20s ***");
        } else {
            client.e(milisecond);
        }
        return myClient;
    }

    public MposRestClient setPaymentTimeout() {
        client.e(TIME_OUT_PAYMENT);
        return myClient;
    }

    public MposRestClient setPaymentMATimeout() {
        client.e(TIME_OUT_PAYMENT_MA);
        return myClient;
    }

    /**
     * Each call without a context passes TIME_OUT first, replacing any payment or custom value set
     * before.
     */
    public void get(String url, c_2 responseHandler) {
        client.e(TIME_OUT);
        client.b(url, responseHandler);
    }

    public void post(String url, b0 params, c_2 responseHandler) {
        client.e(TIME_OUT);
        client.d(url, params, responseHandler);
    }

    public void get(String url, n_2 jsonHttpResponseHandler) {
        client.e(TIME_OUT);
        client.b(url, jsonHttpResponseHandler);
    }

    public void post(String url, m_2 stringEntity, String contentType, c_2 jsonHttpResponseHandler) {
        client.e(TIME_OUT);
        client.d(null, url, stringEntity, contentType, jsonHttpResponseHandler);
    }

    public static void post(String url, c_2 responseHandler) {
        client.e(TIME_OUT);
        client.f(url, responseHandler);
    }
}
