/*
 * Sends failed-transaction reports as JSON to a fixed pay API endpoint. Any report that fails to
 * send is kept in a preference string under the key reportError, joined with the textSplit
 * separator. sendReportErrorToMpos builds the JSON from the payment, error and extra report data;
 * the send callback caches the payload on failure; processSendCacheData drains the cache one entry
 * at a time. Each resend that succeeds calls processSendCacheData again, so the queue empties
 * through a chain of callbacks rather than a loop, and a resend that fails is appended back at the
 * end.
 */
package com.galvevik.sdk.core.control;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.DataPay;
import com.galvevik.sdk.core.model.ErrorReport;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.core.network.MposRestClient;
import com.galvevik.sdk.util.Utils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class LibReportError {

    private static final String TAG = "LibReportError";

    private final Context context;

    /**
     * Separator used both to join cached reports and, through String.split, to divide them again.
     */
    String textSplit = "<--o-->";

    public LibReportError(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Lưu cache của report vào pref
     */
    private void saveReport(String data) {
        if (context == null)
            return;
        String dataCache = PrefLibTV.getInstance(context).get("reportError", String.class, "");
        String dataSave;
        // The separator is added only when something is already cached, so the stored string never
        // starts with it.
        if (!TextUtils.isEmpty(dataCache))
            dataSave = dataCache + textSplit + data;
        else
            dataSave = data;

        PrefLibTV.getInstance(context).put("reportError", dataSave);
    }

    /**
     * Thử gửi lại các report đã lỗi trước đó
     */
    public void processSendCacheData() {
        String dataCache = PrefLibTV.getInstance(context).get("reportError", String.class, "");
        if (!TextUtils.isEmpty(dataCache)) {
            String[] listData = dataCache.split(textSplit);
            if (listData.length > 0) {
                // With a cache of A, B and C, A is sent as a resend and the cache is rewritten as
                // B then C before any response arrives. If A succeeds, the callback repeats this
                // for B; if A fails, it is appended after C.
                sendReportErrorToMpos(listData[0], true);
                if (listData.length > 1) {
                    String[] newDataReport = Arrays.copyOfRange(listData, 1, listData.length);
                    saveReport(Arrays.asList(newDataReport));
                } else
                    PrefLibTV.getInstance(context).put("reportError", "");
            }
        }
    }

    /**
     * Gửi về mpos report lỗi
     */
    public void sendReportErrorToMpos(DataPay dataPay, DataError errorExtra) {
        sendReportErrorToMpos(dataPay, errorExtra, null);
    }

    /**
     * Gửi report sử dụng model
     */
    public void sendReportErrorToMpos(DataPay dataPay, DataError errorExtra, ErrorReport reportExtra) {
        // Stays empty if the package lookup fails; otherwise it holds versionName and versionCode
        // joined by a hyphen.
        String versionApp = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            //get the app version Name
            if (pInfo != null)
                versionApp = pInfo.versionName + "-" + pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            JSONObject data = new JSONObject();
            data.put("serviceName", "SAVE_TRANSACTION_FAIL");
            data.put("deviceIdentifier", "");
            data.put("transactionDate", System.currentTimeMillis());
            data.put("os", "ANDROID");
            data.put("versionOs", Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")");
            data.put("versionApp", versionApp);
            if (context != null) {
                String readerSerial = PrefLibTV.getSerialNumber(context);
                data.put("readerSerial", readerSerial);
                data.put("muid", PrefLibTV.getUserId(context));
                data.put("acquirer", PrefLibTV.getInstance(context).getBankName());
            }
            data.put("errorCode", errorExtra != null ? errorExtra.getErrorCode() : "");
            data.put("description", errorExtra != null ? errorExtra.getMsg() : "");

            /**
             * Dữ liệu giao dịch hiện tại
             */
            if (dataPay != null) {
                // The amount string must parse as a long. Otherwise the exception is caught below,
                // and the report is only logged, neither sent nor cached.
                data.put("amount", Long.parseLong(dataPay.getAmount()));
                // An empty or null card type is reported as EMV.
                data.put("cardType", TextUtils.isEmpty(dataPay.getTypeCard()) ? "EMV" : dataPay.getTypeCard());
                data.put("pan", dataPay.getPan());
                data.put("udid", dataPay.getUdid());
                data.put("txid", dataPay.getTxId());
            }
            if (reportExtra != null) {
                data.put("appName", reportExtra.getAppName());
                data.put("invoiceInfo", reportExtra.getInvoiceInfo());
            }

            /**
             * Vị trí hiện tại
             */
            data.put("longitude", PrefLibTV.getLongtitude(context));
            data.put("latitude", PrefLibTV.getLatitude(context));

            sendReportErrorToMpos(data.toString());
        } catch (Exception ex){
            Utils.LOGD(TAG, "sendReportErrorToMpos: cannot build report: " + ex);
            ex.printStackTrace();
        }

    }


    /**
     * Lưu cache của report vào pref
     */
    private void saveReport(@NonNull List<String> mListData) {
        // Joins entries with the separator between them but not after the last, matching the
        // format that saveReport(String) produces.
        StringBuilder dataSave = new StringBuilder();
        for (int i = 0; i < mListData.size(); i++) {
            dataSave.append(mListData.get(i));
            if(i < mListData.size() - 1)
                dataSave.append(textSplit);
        }

        PrefLibTV.getInstance(context).put("reportError", dataSave.toString());
    }

    public void sendReportErrorToMpos(String data) {
        sendReportErrorToMpos(data, false);
    }

    /**
     * Báo cáo lỗi giao dịch về cho mpos
     *
     * @param isResend true-báo cáo lại.
     */
    public void sendReportErrorToMpos(String data, boolean isResend) {
        Utils.LOGD(TAG, "sendReportErrorToMpos() called with: data = [" + data + "], isResend = [" + isResend + "]");

        StringEntity entity = new StringEntity(data, "UTF-8");
        // The post is asynchronous, so this method returns before either callback runs.
        MposRestClient.getInstance(context).post(context, "https://pay.example/pay-api/api", entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Utils.LOGD(TAG, "onSuccess: -----sendReportErrorToMpos:" + new String(responseBody));
                // Only resends continue draining the cache; a first send that succeeds leaves
                // cached reports untouched.
                if (isResend)
                    processSendCacheData();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Utils.LOGD(TAG, "onFailure: -----sendReportErrorToMpos");
                // Caches the exact payload that was sent, whether it was a first send or a resend.
                saveReport(data);
            }
        });
    }
}
