/*
 * Collects timestamped log lines in memory, persists them to SharedPreferences and uploads the
 * stored text to a remote service. Callers go through getInstance, which shares one instance and
 * rebuilds it when its context is null. They then add lines with the appendLog variants, each of
 * which ends in appendLog(String, String) writing into the logData buffer. saveLog moves the
 * buffer onto the end of the text stored under LOG_DATA and starts a fresh buffer. pushLog does
 * that first, then posts the stored text with a device-info header as JSON, removes the sent
 * prefix on success and reports the result to an optional OnResultPushLog callback.
 */
package com.galvevik.sdk.core.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.core.mposinterface.ItfAppendLog;
import com.galvevik.sdk.core.network.MposRestClient;
import com.galvevik.sdk.util.DevicesUtil;
import com.galvevik.sdk.util.Utils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveLogController {
    private static final String PREFS_NAME = "mpos_vimo_share_prefs";

    public static final String FAILURE = " failure ";
    public static final String SUCCESS = " success ";
    public static final String TEXT_REQUEST = "REQ";
    public static final String TEXT_RESPONSE = "RES";
    public static final String TEXT_ACTION = "ACT";
    public static final String TEXT_CALLBACK = "ACB";
    public static final String TEXT_EXCEPTION = "EXC";
    public static final String TIMEOUT = " timeout ";
    public static final String LOG_CRASH = " LOGCRASH \n";
    public static final String LOG_VOID_FAIL_TRANS = "____LOG_VOID_FAIL_TRANS____\n";
    private static final String TAG = "SaveLogController";
    public static final String FORMAT_MSG = "%s | %s | %s %n";


    /**
     * Holds the pending lines that are not yet saved. Each flush replaces it with a new builder,
     * so anything appended after saveLog goes into the next chunk.
     */
    StringBuilder logData;

    String os = "";

    String model = "";
    Context context;
    static SaveLogController saveLogController;
    private String logDataKey = "LOG_DATA";
    private SharedPreferences mSharedPreferences;
    /**
     * Holds the date written at the top of the current buffer. Empty means the next append must
     * first write the "**" date line, and initLogData clears it with each new buffer.
     */
    String dateTemp = "";
    /**
     * Free text copied into the description header of every later push until it is replaced.
     */
    String extraText = "";
    OnResultPushLog callback;

    /**
     * Synchronized so that concurrent first calls share one instance. A cached instance whose
     * context is null is replaced by one built on the given context, and that instance then serves
     * all later calls whatever context they pass.
     */
    public static synchronized SaveLogController getInstance(Context context) {
        if (saveLogController == null || saveLogController.isContextNull()) {
            saveLogController = new SaveLogController(context);
        }
        return saveLogController;
    }

    public SaveLogController(Context con) {
        this.context = con;

        // Uses the application context, so the same preferences file is opened whichever Context
        // was passed; private mode limits it to this app.
        mSharedPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        initLogData();
    }

    private void initLogData() {
        dateTemp = "";
        logData = new StringBuilder();
    }





    private void callOnFailureLog() {
        if (callback != null) {
            callback.onFailurePushLog();
        }
    }



    public void setCallback(OnResultPushLog callback) {
        this.callback = callback;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }


    /**
     * Each call adds one line built from FORMAT_MSG; for example, a time, "ACT" and "open screen"
     * give "<time> | ACT | open screen" plus a line break. The first line of a fresh buffer is
     * preceded by "**<date>", and both stamps come from Utils.convertTimestamp with different
     * format codes. When logData is null, the line is dropped.
     */
    public void appendLog(String nameLog, String layout) {
        if (logData != null) {
            //init log
            if (TextUtils.isEmpty(dateTemp)) {
                dateTemp = Utils.convertTimestamp(System.currentTimeMillis(), 2);
                logData.append(String.format("**%s%n", dateTemp));
            }
            logData.append(String.format(FORMAT_MSG, Utils.convertTimestamp(System.currentTimeMillis(), 5), nameLog, layout));
        }
    }

    public void appendLogException(String nameClass, String layout) {
        appendLog(TEXT_EXCEPTION, nameClass + " -- " + layout);
    }

    /**
     * Maps the type through getNameAction, so any type other than request and action is tagged
     * "NON".
     */
    public void appendLog(ItfAppendLog.TypeLog type, String layout) {
        appendLog(getNameAction(type), layout);
    }

    public void appendLogAction(String layout) {
        appendLog(TEXT_ACTION, layout);
    }

    public void appendLogActionCallback(String layout) {
        appendLog(TEXT_CALLBACK, layout);
    }

    public void appendLogResponse(String nameClass) {
        appendLog(TEXT_RESPONSE, nameClass);
    }

    public void appendLogException(String nameClass) {
        appendLog(TEXT_EXCEPTION, nameClass);
    }

    public void appendLogExceptionTimeout(String nameClass) {
        appendLog(TEXT_EXCEPTION, TIMEOUT + nameClass);
    }

    public void appendLogRequestApi(String nameClass) {
        appendLog(TEXT_REQUEST, nameClass);
    }

    public void appendLogRequestApiFail(String nameClass, byte[] responseBody) {
        appendLogFail(nameClass, responseBody);
    }

    public void appendLogResponseFail(String nameClass) {
        appendLog(TEXT_RESPONSE, FAILURE + nameClass);
    }

    public void appendLogResponseSuccess(String nameClass) {
        appendLog(TEXT_RESPONSE, SUCCESS + nameClass);
    }

    /**
     * Only request and action have their own tags; every other constant falls through to "NON",
     * and a null type throws NullPointerException at the switch.
     */
    public String getNameAction(ItfAppendLog.TypeLog type) {
        switch (type) {
            case request:
                return TEXT_REQUEST;
            case action:
                return TEXT_ACTION;
        }
        return "NON";
    }

    /**
     * A null body is logged as empty, and a non-null body is decoded with the platform default
     * charset. For example, "login" with body "err" is logged as REQ with "login:>>err".
     */
    public void appendLogFail(String message, byte[] responseBody) {
        String responseString = responseBody != null ? new String(responseBody) : "";
        appendLog(TEXT_REQUEST, message + ":>>" + responseString);
    }

    /**
     * Send log include device info and save log.
     */
    public void pushLog() {
        pushLog(false);
    }


    private String getLogSaved() {
        return mSharedPreferences.getString(logDataKey, "");
    }

    private void saveLogToStorage(String logData) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(logDataKey, logData);
        editor.apply();
    }



    /**
     * Saves the pending log, then sends all stored logs together with device info.
     * @param isNeedPareLooper
     *            true to prepare and run a Looper around the request
     */
    public void pushLog(final boolean isNeedPareLooper) {
        Utils.LOGD(TAG, "pushLog: ==>");

        final String logDataSaved = this.getLogSaved();
        // && binds tighter than ||, so this returns early when the context is null, or when both
        // the buffer and the stored log are empty. In either case the failure callback fires and
        // no request is made.
        if (context == null || (logData == null || logData.length() == 0) && TextUtils.isEmpty(logDataSaved)) {
            Utils.LOGD(TAG, "--no logdata or dataStore is null----");
            callOnFailureLog();
            return;
        }

        // With true, pushLog prepares a Looper on the calling thread before the request and runs
        // it afterwards; Looper.prepare throws if the thread already has one.
        if (isNeedPareLooper) {
            Looper.prepare();
        }
        // Flushing first means logSent holds the whole stored text, including the lines just
        // buffered, and onSuccess later strips exactly that prefix.
        this.saveLog();
        final String logSent = getLogSaved();
        // Stays null when the package lookup fails, and the header then shows "(null)" instead of
        // a version code.
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Utils.LOGE(TAG, "pushLog: ", e);
        }

        String shopName = "0";
        String useID = "0";
        StringEntity entity = null;
        try {
            os = "android " + android.os.Build.VERSION.RELEASE;
            model = DevicesUtil.getDeviceNameBest();
            shopName = PrefLibTV.getShopName(context);
            useID = PrefLibTV.getUserId(context);
            // Builds one header line with user, shop, device and app details, followed by the full
            // stored log after a line break.
            String sbDesciption = " userId: " + useID + " name: " + shopName + " EMAIL_MERCHANT: " + PrefLibTV.getEmailMerchant(context)
                    + ", model: " + model + ", App version: " + (pInfo == null ? "(null)" : pInfo.versionCode)
                    + ", os: " + os + " (" + android.os.Build.VERSION.SDK_INT + "), SDK-vc="
                    + 2 + ", pn=" + context.getPackageName() + ", extraText: "
                    + (TextUtils.isEmpty(extraText) ? "" : extraText) + "\n"
                    + logSent;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serviceName", "SAVE_LOG_ACTION");
            jsonObject.put("os", "ANDROID");
            jsonObject.put("description", sbDesciption);
            jsonObject.put("muid", useID);

            Utils.LOGD(TAG, "pushlog:" + jsonObject.toString());
            entity = new StringEntity(jsonObject.toString(), "UTF-8");

        } catch (JSONException e) {
            Utils.LOGE(TAG, "pushLog: ", e);
        } catch (OutOfMemoryError e) {
            // stored log is too large: drop it
            saveLogToStorage("");
        }

        // If building the body failed with a JSON or memory error, entity is still null here and
        // the post goes out with it; the memory case has already emptied the stored log. The call
        // is asynchronous, so neither handler method has run by the time pushLog reaches the loop
        // below or returns.
        MposRestClient.getInstance(context).post(context, "https://api.example/pay-api/api", entity,
                "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(int errorCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        Utils.LOGD(TAG, "saveLog error:" + error.getMessage());
                        // The stored log is left untouched on failure, so the next push resends it
                        // together with any newer lines.
                        callOnFailureLog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] res) {
                        Utils.LOGD(TAG, "saveLog success:" + new String(res));
                        // Only the part that was sent is removed; logs saved after this request
                        // was built stay stored.
                        String current = getLogSaved();
                        // Example: logSent "\nA" with stored "\nA\nB" leaves "\nB". If the stored
                        // text no longer starts with logSent, it is kept whole.
                        saveLogToStorage(current.startsWith(logSent)
                                ? current.substring(logSent.length()) : current);
                        if (callback != null) {
                            callback.onSuccessPushLog();
                        }
                    }
                });
        // Looper.loop blocks this thread while it processes messages, so with true pushLog does
        // not return until that Looper is quit.
        if (isNeedPareLooper) {
            Looper.loop();
        }

    }

    /**
     * Save log need to Push
     */
    public void saveLog() {
        // Resetting after the copy also clears dateTemp, so the next append starts a new chunk
        // with its own date line.
        if (logData != null) {
            // logging need push.
            saveLog(logData);
            this.initLogData();
        }
    }

    public void saveLog(StringBuilder logData) {
        if (logData != null) {
            saveLog(logData.toString());
        }
    }

    /**
     * logs need to push
     */
    public void saveLog(String logs) {
        // Null or empty input is ignored; otherwise the chunk is added after a line break, so
        // stored "" plus "X" becomes "\nX" and each chunk starts on its own line.
        if (!TextUtils.isEmpty(logs)) {
            saveLogToStorage(mSharedPreferences.getString(logDataKey, "") + "\n" + logs);
        }
    }

    public boolean isContextNull() {
        return context == null;
    }



    /**
     * Receives the outcome of pushLog; failure is also reported when there is nothing to send.
     */
    public static interface OnResultPushLog {
        public void onSuccessPushLog();

        public void onFailurePushLog();
    }
}
