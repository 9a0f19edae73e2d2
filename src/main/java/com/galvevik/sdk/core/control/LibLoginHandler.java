/*
 * Logs a merchant in for card payments. It first gets the merchant configuration from a gateway,
 * or reuses a DataCache entry, and stores the settings it carries in PrefLibTV. It then branches
 * on the bank name. One branch is a bank login: an init call yields a session key, then an
 * encrypted level-1 login runs, optionally followed by level 2. The other branch is a
 * multi-acquirer login followed by a pre-sale request. Credentials and the bank name live in
 * instance fields set by the public entry points, which the asynchronous callbacks read later.
 * Login outcomes reach the caller through ItfHandlerResultLogin.
 */
package com.galvevik.sdk.core.control;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.galvevik.sdk.R;
import com.galvevik.sdk.core.common.MyGson;
import com.galvevik.sdk.core.common.MyTextHttpResponseHandler;
import com.galvevik.sdk.core.model.BaseObjJson;
import com.galvevik.sdk.core.model.ChangePass;
import com.galvevik.sdk.core.model.CommonConfig;
import com.galvevik.sdk.core.model.DataCache;
import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.DataReversalLogin;
import com.galvevik.sdk.core.model.LanguageCode;
import com.galvevik.sdk.core.model.LibError;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.core.modelma.DataBaseObj;
import com.galvevik.sdk.core.modelma.LoginRes;
import com.galvevik.sdk.core.modelma.PreSaleRes;
import com.galvevik.sdk.core.modelma.PreSaleSend;
import com.galvevik.sdk.core.modelma.WfDetailRes;
import com.galvevik.sdk.core.network.ApiMultiAcquirerInterface;
import com.galvevik.sdk.core.network.MposRestClient;
import com.galvevik.sdk.util.Constants;
import com.galvevik.sdk.util.ConstantsPay;
import com.galvevik.sdk.util.MacqUtil;
import com.galvevik.sdk.util.Utils;
import com.galvevik.sdk.view.MposDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance carries one login chain: fields written by an entry point such as
 * fetchMerchantConfig are read again inside later HTTP callbacks, so they must not be changed
 * while a chain is running.
 */
public class LibLoginHandler {
    /**
     * Values for typeFailResult in onFailureLogin, though the code passes literals: -1 for plain
     * failures and outages, 0 for timeouts, generic errors and level-1 bank errors, 1 for an
     * expired or unreadable level-2 session, 2 for other level-2 errors and a cancelled popup.
     */
    public static final int TYPE_FAIL_FINISH = 2;
    public static final int TYPE_FAIL_NONE = -1;
    public static final int TYPE_FAIL_SHOW_RELOGIN_FINISH = 1;
    public static final int TYPE_FAIL_SHOW_TEXT = 0;
    // The cached PIN is only compared within this process, never decrypted or stored, so its key
    // is made fresh for each process.
    private static final String PIN_CACHE_KEY = String.format("%016x", new SecureRandom().nextLong());
    private String appType;
    private String bankName;
    /**
     * Context created by changeToLanguage with the chosen locale; it stays null until
     * setCustomLanguage runs, and then the getString helpers and showDialogFailBank fall back to
     * context.
     */
    private Context contextRes;
    private ItfHandlerBankSelected itfHandlerBankSelected;
    private ItfHandlerMposConfig itfHandlerMposConfig;
    private LanguageCode languageCode;
    /**
     * Merchant account; sent as muid, used as userID for the bank login and level 2, and as the
     * user for the multi-acquirer login.
     */
    private String mAcc;
    /**
     * Raw merchant configuration JSON stored into DataCache by processCacheData; it is set only on
     * the branch of handlerSuccessMerchantConfig that has no popup message.
     */
    private String merchantConfig;
    private String pin;
    /**
     * Last parsed pre-sale response; fetchCommonConfig sends its magstripe acquirer as bankCode,
     * so that field is only present after a pre-sale has succeeded.
     */
    private PreSaleRes preSaleRes;
    private String serialNumber;
    /**
     * True when processMultiAcquirer skipped the multi-acquirer login. A 401 from the pre-sale
     * clears it before logging in again, so a second 401 is reported instead of looping.
     */
    private boolean useCacheMA;
    private String versionCode;
    String TAG = LibLoginHandler.class.getName();
    private final Context context;
    private final ItfHandlerResultLogin handlerResultLogin;
    private final SaveLogController sv;
    private final int readerType;
    /**
     * 1 reports success right after level 1, and 2 continues to loginLevel2; processAfterLoginLv1
     * does nothing for any other value.
     */
    private int levelLogin = 1;
    private boolean forceReversal = false;
    /**
     * When true, the level-1 and pre-sale responses are checked for pending transactions, which
     * are handed to the caller instead of success.
     */
    private boolean handlerTranWaitSignature = false;
    /**
     * When true, processLoginBank always runs init and a fresh level-1 login and ignores the
     * bank-login cache.
     */
    private boolean isCheckWaitSignature = false;
    private ItfHandlerTransWaitSignature itfHandlerWaitSignatureMA;
    /**
     * Set by loginBankWithConfigMpos; while true, checkCanUseCacheMA always returns false.
     */
    private boolean callLoginBankWithConfigMpos = false;

    /**
     * readerType is used by saveMerchantInfo (6 selects versionCode as the label) and is passed to
     * initBank as typeDevices, where 2 makes the login parse reader configuration.
     */
    public LibLoginHandler(@NonNull Context context, ItfHandlerResultLogin handlerResultLogin, int readerType) {
        this.context = context;
        this.handlerResultLogin = handlerResultLogin;
        this.sv = SaveLogController.getInstance(context);
        this.readerType = readerType;
    }

    /**
     * Writes to logcat and to the SaveLogController buffer that callbackSuccessLogin and
     * showDialogFail later flush with saveLog.
     */
    private void appendLog(String msg) {
        Utils.LOGD(this.TAG, msg);
        SaveLogController saveLogController = this.sv;
        if (saveLogController != null) {
            saveLogController.appendLogAction(msg);
        }
    }

    /**
     * The loading indicator is hidden and the log saved first, and DataCache is refreshed before
     * onSuccessLogin runs, so the callback already sees the cached credentials.
     */
    private void callbackSuccessLogin() {
        showLoading(false);
        this.sv.saveLog();
        processCacheData();
        ItfHandlerResultLogin itfHandlerResultLogout = this.handlerResultLogin;
        if (itfHandlerResultLogout != null) {
            itfHandlerResultLogout.onSuccessLogin();
        }
    }

    /**
     * Works on a copy of the configuration, so only strings read through contextRes change
     * language and the app's own context keeps its locale.
     */
    private void changeToLanguage(Locale customLocale) {
        Configuration conf = new Configuration(this.context.getResources().getConfiguration());
        conf.setLocale(customLocale);
        this.contextRes = this.context.createConfigurationContext(conf);
    }

    /**
     * Needs three things: the serial, account and encrypted PIN match DataCache; the last sale
     * status is -1 or 3; and the error time is recent. For example, an error time 3 hours ago
     * gives aboutTime 10,800,000, which is below 14,400,000, so init and login are skipped.
     */
    private boolean checkCanUseCacheLoginBank() {
        if (!compareUserWithCache()) {
            return false;
        }
        int lastStatus = PrefLibTV.getInstance(this.context).get("lastErrorSale", Integer.class).intValue();
        appendLog("checkCanUseCacheLoginBank: lastStatus=" + lastStatus);
        if (lastStatus != -1 && lastStatus != 3) {
            return false;
        }
        long lastTime = PrefLibTV.getInstance(this.context).get("lastErrorSaleTime", Long.class).longValue();
        long aboutTime = System.currentTimeMillis() - lastTime;
        appendLog("-> aboutTime=" + aboutTime + " lastTime=" + lastTime);
        // the cached bank login is reused for up to 4 hours
        return aboutTime < 14400000;
    }

    /**
     * With last_time_login at its default 0 the difference is the whole epoch time, so the first
     * login never uses the cache. A login 12 hours ago gives 43,200,000, which is not below
     * 42,900,000, so the full login runs again.
     */
    private boolean checkCanUseCacheMA() {
        if (this.callLoginBankWithConfigMpos || !compareUserWithCache()) {
            return false;
        }
        long lastTimeLogin = PrefLibTV.getInstance(this.context).get("last_time_login", Long.class, 0L).longValue();
        // the cached MA login is reused for up to 11h55m
        if (System.currentTimeMillis() - lastTimeLogin < 42900000L) {
            return true;
        }
        return false;
    }

    /**
     * Reuses cached data only when the credentials match, DataCache says the session is from the
     * current day, and no common-config reload is pending for this account. The bank name is then
     * copied from the cache, because the flow choice depends on it.
     */
    private boolean checkContinueWithCacheMpos() {
        appendLog("check compare data");
        if (compareUserWithCache() && DataCache.getInstance().checkSessionInDay() && !checkMustReloadFromServer()) {
            this.bankName = DataCache.getInstance().getBankName();
            appendLog("cache -> approval: " + this.bankName);
            return true;
        }
        return false;
    }

    /**
     * Returns null when the response has no amount, meaning no transaction is waiting. When
     * itemDesc is empty it is taken from udid up to the last bar, with underscores turned into
     * spaces. For example "Coffee_Latte|123" has its bar at 12, giving "Coffee Latte". A bar at
     * position 0 gives no fallback.
     */
    private DataReversalLogin checkHaveForceReversal(JSONObject responseJson) {
        String amount = JsonParser.getDataJson(responseJson, "amount");
        String trxType = JsonParser.getDataJson(responseJson, "trxType");
        Utils.LOGD(this.TAG, "amount:" + amount + " trxType:" + trxType + "<---");
        appendLog("check waitSignature amount:" + amount + " trxType:" + trxType + "<---");
        if (TextUtils.isEmpty(amount)) {
            return null;
        }
        DataReversalLogin data = new DataReversalLogin();
        data.amount = amount;
        data.trxType = trxType;
        data.pan = JsonParser.getDataJson(responseJson, "PAN");
        data.itemDesc = JsonParser.getDataJson(responseJson, "itemDesc");
        data.cardholderName = JsonParser.getDataJson(responseJson, "cardholderName");
        data.transReqId = JsonParser.getDataJson(responseJson, "transactionRequestID");
        data.transactionDate = JsonParser.getDataJson(responseJson, "transactionDate");
        data.paymentIdentify = JsonParser.getDataJson(responseJson, "udid");
        if (TextUtils.isEmpty(data.itemDesc) && !TextUtils.isEmpty(data.paymentIdentify)) {
            int index = data.paymentIdentify.lastIndexOf("|");
            if (index > 0) {
                data.itemDesc = data.paymentIdentify.substring(0, index).replace("_", " ");
            }
        }
        return data;
    }

    /**
     * mAcc must already be set, because equals is called on it; the reload applies only when the
     * cached common config was fetched for this same account.
     */
    private boolean checkMustReloadFromServer() {
        CommonConfig cmCfg = getCmConfigFromCache();
        return cmCfg != null && cmCfg.getReloadConfig() && this.mAcc.equals(cmCfg.getMuid());
    }

    /**
     * The flag is always written. It is false when the key is missing or parsing throws, and both
     * URLs are stored, possibly empty, whenever the key is present.
     */
    private void checkUpgradeEmvConfig(JSONObject dataJson) {
        boolean isEmvConfig = false;
        if (dataJson != null && dataJson.has("upgradeEMVConfig")) {
            try {
                boolean upgradeEmv = dataJson.getBoolean("upgradeEMVConfig");
                String urlCapk = "";
                String urlApp = dataJson.has("urlEmvApp") ? dataJson.getString("urlEmvApp") : "";
                PrefLibTV.getInstance(this.context).put("urlEmvApp", urlApp);
                if (dataJson.has("urlEmvCapk")) {
                    urlCapk = dataJson.getString("urlEmvCapk");
                }
                PrefLibTV.getInstance(this.context).put("urlEmvCapk", urlCapk);
                isEmvConfig = upgradeEmv;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        PrefLibTV.getInstance(this.context).put("upgradeEMVConfig", isEmvConfig);
    }

    /**
     * The URL and version are kept only when isFirmwareUpdate is true; otherwise empty strings
     * overwrite any earlier values, so stale links do not survive a response without an update.
     */
    private void checkUpgradeFwPr02(JSONObject dataJson) {
        boolean isUpgradeFw = false;
        if (dataJson != null && dataJson.has("isFirmwareUpdate")) {
            try {
                boolean hasFw = dataJson.getBoolean("isFirmwareUpdate");
                String urlUpgradeFw = "";
                if (hasFw && dataJson.has("linkFirmwareUpdate")) {
                    urlUpgradeFw = dataJson.getString("linkFirmwareUpdate");
                }
                PrefLibTV.getInstance(this.context).put("urlUpgradeFw", urlUpgradeFw);
                String versionFw = "";
                if (hasFw && dataJson.has("versionFirmwareUpdate")) {
                    versionFw = dataJson.getString("versionFirmwareUpdate");
                }
                PrefLibTV.getInstance(this.context).put("versionFwUpgrade", versionFw);
                isUpgradeFw = hasFw;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        PrefLibTV.getInstance(this.context).put("upgradeFw", isUpgradeFw);
    }

    /**
     * Downloads the local BIN list only when the stored version is below the server's. For
     * example, local 3 and server 4 starts a load, while 4 and 4 returns at once.
     */
    private void checkVersionBinLocal() {
        int currVer = PrefLibTV.getInstance(this.context).get("currVerBinLocal", Integer.class, 0).intValue();
        if (currVer >= PrefLibTV.getInstance(this.context).get("serverVerBinLocal", Integer.class, 0).intValue()) {
            return;
        }
        startLoadListBinLocal();
    }

    private void clearCacheMpos() {
        DataCache.getInstance().clearCache();
    }

    /**
     * The PIN is compared in the form produced by encP, the same form processCacheData stores.
     */
    private boolean compareUserWithCache() {
        return DataCache.getInstance().compareData(this.serialNumber, this.mAcc, encP(this.pin));
    }

    /**
     * Returns an empty string when encryption throws; processCacheData then skips caching.
     */
    private String encP(String p) {
        try {
            return EncodeDecode.doAESEncrypt(p, PIN_CACHE_KEY);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Prefers the localized contextRes when setCustomLanguage has built one.
     */
    private String getString(int textId) {
        Context contextRes = this.contextRes;
        if (contextRes == null) {
            return this.context.getString(textId);
        }
        return contextRes.getString(textId);
    }

    /**
     * last_time_login written here is what checkCanUseCacheMA measures against, and the mid, tid
     * and muid keys are what loadPreSale reads for its request, including later runs that skip
     * this login.
     */
    private void handleSuccessLoginMacq(LoginRes result) {
        PrefLibTV.getInstance(this.context).put("mpos-mid", result.getmId());
        PrefLibTV.getInstance(this.context).put("mpos-tid", result.gettId());
        PrefLibTV.getInstance(this.context).put("mpos-muid", result.getUsername());
        PrefLibTV.getInstance(this.context).put("last_time_login", System.currentTimeMillis());
        Utils.LOGD(this.TAG, "onSuccessApi: mId=" + result.getmId() + " tId=" + result.gettId());
        PrefLibTV.setUserId(this.context, result.getUsername());
        PrefLibTV.setSerialNumber(this.context, this.serialNumber);
        loadPreSale();
    }

    /**
     * A digits-only code becomes the numeric error code and anything else becomes -1. For example
     * "1001" gives 1001 and "E01" gives -1. The server message wins over the formatted default.
     */
    private void handlerErrorGetMerchantConfig(BaseObjJson baseObjJson) {
        int code;
        String msg = TextUtils.isEmpty(baseObjJson.message) ? getString(R.string.error_get_info_merchant, baseObjJson.code) : baseObjJson.message;
        if (TextUtils.isDigitsOnly(baseObjJson.code)) {
            code = Integer.parseInt(baseObjJson.code);
        } else {
            code = -1;
        }
        Utils.LOGD(this.TAG, "ERROR CODE: " + baseObjJson.code);
        appendLog("error: " + code + " msg: " + msg);
        showDialogFail(new DataError(code, msg));
    }

    /**
     * Checks run in a fixed order: an outage flag fails the login even when the code is 1000, code
     * 1000 continues to the success handler, and any other code is an error. Any exception,
     * including one from the success handler, ends in the generic type-0 failure.
     */
    private void handlerMerchantConfig(@NonNull String result) {
        try {
            Utils.LOGD(this.TAG, "handlerMerchantConfig: " + result);
            JSONObject jsonResult = new JSONObject(result);
            BaseObjJson baseObjJson = new JsonParser().checkHaveError(jsonResult);
            if ("true".equals(JsonParser.getDataJson(jsonResult, "outage", "false"))) {
                String msg = JsonParser.getDataJson(jsonResult, "outageMessage");
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.error_outage);
                }
                appendLog("outage: " + msg);
                showDialogFail(new DataError(-1, msg), -1);
            } else if ("1000".equals(baseObjJson.code)) {
                handlerSuccessMerchantConfig(jsonResult);
            } else {
                handlerErrorGetMerchantConfig(baseObjJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
            appendLog("getMC-config success but error: " + e.getMessage());
            showDialogFailDefault();
        }
    }

    /**
     * kData is decrypted with the package name as key, and its keyInit is saved as the key
     * initBank later uses to encrypt the init request. Configuration side effects and both
     * listeners run before the flow is chosen. A popup message stops here, and the login resumes
     * only when the user taps Continue in showAlertCountDown.
     */
    private void handlerSuccessMerchantConfig(JSONObject jsonResult) throws Exception {
        String encryptData = JsonParser.getDataJson(jsonResult, "kData");
        String clearData = EncodeDecode.doAESDecrypt(encryptData, this.context.getPackageName());
        Utils.LOGD(this.TAG, "encryptData=" + encryptData);
        String keyInit = JsonParser.getDataJson(new JSONObject(clearData), "keyInit");
        PrefLibTV.getInstance(this.context).saveMpK(keyInit);
        PrefLibTV.getInstance(this.context).createDataLoginMerchant(jsonResult.toString());
        readMerchantConfig(jsonResult);
        String isMacqFlow = JsonParser.getDataJson(jsonResult, "isMacqFlow", "0");
        if ("1".equals(isMacqFlow)) {
            this.bankName = "MPOS_MULTI_ACQUIRER";
        } else {
            this.bankName = JsonParser.getDataJson(jsonResult, "bankName");
        }
        ItfHandlerMposConfig itfHandlerMposConfig = this.itfHandlerMposConfig;
        if (itfHandlerMposConfig != null) {
            itfHandlerMposConfig.onHandlerMposConfig(jsonResult.toString());
        }
        ItfHandlerBankSelected itfHandlerBankSelected = this.itfHandlerBankSelected;
        if (itfHandlerBankSelected != null) {
            itfHandlerBankSelected.onBankSelected(this.bankName);
        }
        saveMerchantInfo();
        String popupMessage = JsonParser.getDataJson(jsonResult, "popupMessage");
        Utils.LOGD(this.TAG, "popupMessage: " + popupMessage);
        if (TextUtils.isEmpty(popupMessage)) {
            processCacheMerchantConfig(jsonResult);
            selectFlowByBankName();
            return;
        }
        String timeDisplay = JsonParser.getDataJson(jsonResult, "popupDisplayTime");
        showAlertCountDown(popupMessage, timeDisplay);
    }

    /**
     * Missing internet or an empty user or PIN fails before any request. The init body and reply
     * are both encrypted with the stored merchant key. The session key from the reply must be
     * stored before logInBank, because that request is encrypted with it.
     */
    private void initBank(final String seri, final String userID, final String pin, final int typeDevices) {
        if (!GetData.CheckInternet(this.context)) {
            showDialogFail(getString(R.string.check_internet));
        } else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(pin)) {
            showDialogFail(getString(R.string.error_info_login_bank));
        } else {
            showLoading(true);
            StringEntity entity = null;
            final String mpK = PrefLibTV.getInstance(this.context).getMpK();
            try {
                JSONObject reqRAW = new JSONObject();
                reqRAW.put("readerSerialNo", seri);
                reqRAW.put("udid", "0");
                reqRAW.put("versionNo", Build.VERSION.RELEASE);
                reqRAW.put("platform", "ANDROID");
                Utils.LOGD(this.TAG, "Data 1: " + reqRAW.toString());
                Utils.LOGD(this.TAG, "Data 2: " + EncodeDecode.doAESEncrypt(reqRAW.toString(), mpK));
                entity = new StringEntity(EncodeDecode.doAESEncrypt(reqRAW.toString(), mpK));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // loading the server url also sets up the init url
            if (TextUtils.isEmpty(ConstantsPay.getINIT())) {
                ConstantsPay.getUrlServer(this.context);
            }
            appendLog("init");
            Utils.LOGD(this.TAG, "init: " + ConstantsPay.getINIT());
            MposRestClient.getInstance(this.context).post(this.context, ConstantsPay.getINIT(), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {

                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    LibLoginHandler.this.appendLog("init onFailure");
                    LibLoginHandler.this.showDialogFailTimeout();
                }

                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    try {
                        JSONObject jSession = new JSONObject(EncodeDecode.doAESDecrypt(new String(response), mpK));
                        PrefLibTV.setSessionKey(LibLoginHandler.this.context, jSession.getString("sessionKey"));
                        LibLoginHandler.this.logInBank(seri, userID, pin, typeDevices);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LibLoginHandler.this.appendLog("init success but error: " + e.getMessage());
                        LibLoginHandler.this.showDialogFailDefault();
                    }
                }
            });
        }
    }

    /**
     * Only the first entry whose readerType is "2" is used. It is stored whole, then its
     * MasterCard, VISA and JCB issuer entries are stored separately, and the method returns. A
     * missing array throws inside the try, so nothing more is stored.
     */
    private void initTagsValueList(JSONObject jResponse) {
        if (jResponse == null) {
            Utils.LOGD(this.TAG, "jReaderConfiguration null");
            return;
        }
        try {
            JSONArray jArrayTagsValuesList = jResponse.getJSONArray("initTagsValuesList");
            if (jArrayTagsValuesList.length() > 0) {
                for (int i = 0; i < jArrayTagsValuesList.length(); i++) {
                    JSONObject jResponseContent = jArrayTagsValuesList.getJSONObject(i);
                    if (String.valueOf(2).equals(JsonParser.getDataJson(jResponseContent, "readerType"))) {
                        PrefLibTV.setTagConfig(this.context, jResponseContent.toString());
                        JSONArray jsonArray = jResponseContent.getJSONArray("isserValuesList");
                        if (jsonArray.length() > 0) {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonIssuerValue = jsonArray.getJSONObject(j);
                                String issuerName = JsonParser.getDataJson(jsonIssuerValue, "issuerName");
                                if (issuerName.equalsIgnoreCase("MasterCard")) {
                                    PrefLibTV.setTagConfigMaster(this.context, jsonIssuerValue.toString());
                                } else if (issuerName.equalsIgnoreCase("VISA")) {
                                    PrefLibTV.setTagConfigVisa(this.context, jsonIssuerValue.toString());
                                } else if (issuerName.equalsIgnoreCase("JCB")) {
                                    PrefLibTV.setTagConfigJCB(this.context, jsonIssuerValue.toString());
                                }
                            }
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * lanLoad counts attempts and stops after the third failure. For example, 1 fails and calls 2,
     * 2 fails and calls 3, and 3 fails and stops. On success, currVerBinLocal is set to the server
     * version, so checkVersionBinLocal skips the next download.
     */
    private void loadListBinLocal(final int lanLoad) {
        StringEntity entity = null;
        appendLog("GET_BIN_LOCAL->" + lanLoad);
        try {
            JSONObject reqRAW = new JSONObject();
            reqRAW.put("serviceName", "GET_BIN_LOCAL");
            Utils.LOGD(this.TAG, "Data: " + reqRAW.toString());
            entity = new StringEntity(reqRAW.toString());
        } catch (Exception e) {
            Utils.LOGE(this.TAG, "loadListBinLocal: " + e.getMessage());
        }
        MposRestClient.getInstance(this.context).post(this.context, "https://pay-gateway.example/api/gateway", entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {

            public void onStart() {
                super.onStart();
            }

            public void onFailure(int statusCodeCallback, final Header[] headersCallback, final byte[] errorResponse, final Throwable e) {
                Utils.LOGE(LibLoginHandler.this.TAG, "loadListBinLocal Error: ", e);
                LibLoginHandler.this.appendLog("GET_BIN_LOCAL error: request time out" + lanLoad);
                int countLoadTmp = lanLoad;
                if (countLoadTmp < 3) {
                    LibLoginHandler.this.loadListBinLocal(countLoadTmp + 1);
                }
            }

            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                Utils.LOGD(LibLoginHandler.this.TAG, "loadListBinLocal onSuccess: " + response);
                PrefLibTV.getInstance(LibLoginHandler.this.context).put("listBinLocal", response);
                PrefLibTV.getInstance(LibLoginHandler.this.context).put("currVerBinLocal", PrefLibTV.getInstance(LibLoginHandler.this.context).get("serverVerBinLocal", Integer.class, 0));
            }
        });
    }

    /**
     * The request identifiers come from preferences rather than fields, so this also works on the
     * cache path where handleSuccessLoginMacq did not run in this call.
     */
    private void loadPreSale() {
        appendLog("getPreSale: handlerWaitSign=" + this.handlerTranWaitSignature);
        PreSaleSend request = new PreSaleSend();
        request.setMuid(PrefLibTV.getInstance(this.context).get("mpos-muid", String.class));
        request.setTid(PrefLibTV.getInstance(this.context).get("mpos-tid", String.class));
        request.setMid(PrefLibTV.getInstance(this.context).get("mpos-mid", String.class));
        StringEntity entity = ApiMultiAcquirerInterface.getInstance().buildStringEntity(MyGson.getGson().toJson(request));
        MposRestClient.getInstance(this.context).post(this.context, "https://acquirer.example/api/corewf/mobile-presale", entity, new MyTextHttpResponseHandler() {

            public void onSuccessApi(int statusCode, Header[] headers, String responseString) {
                Utils.LOGD(LibLoginHandler.this.TAG, "getPreSale onSuccess() called with: statusCode = [" + statusCode + "], rawJsonResponse = [" + responseString + "]");
                // A status other than 200 is treated as a failure even though it reached the
                // success callback.
                if (statusCode == 200) {
                    String parsedString = MacqUtil.getInstance().parseAndDecryptData(responseString);
                    Utils.LOGD(LibLoginHandler.this.TAG, "getPreSale onSuccess: " + parsedString);
                    LibLoginHandler.this.appendLog(parsedString);
                    PrefLibTV.getInstance(LibLoginHandler.this.context).put("pre_sale_config", parsedString);
                    LibLoginHandler.this.preSaleRes = MyGson.parseJson(parsedString, PreSaleRes.class);
                    PrefLibTV.setMId(LibLoginHandler.this.context, LibLoginHandler.this.preSaleRes.getMid());
                    PrefLibTV.setTId(LibLoginHandler.this.context, LibLoginHandler.this.preSaleRes.getTid());
                    // Success is reported when wait-signature handling is off or there are no
                    // pending transactions. Otherwise the pending list goes to
                    // itfHandlerWaitSignatureMA, or success is reported anyway if no such handler
                    // was set.
                    if (!LibLoginHandler.this.handlerTranWaitSignature || LibLoginHandler.this.preSaleRes.getTrxPendings() == null || LibLoginHandler.this.preSaleRes.getTrxPendings().size() <= 0) {
                        LibLoginHandler.this.callbackSuccessLogin();
                    } else if (LibLoginHandler.this.itfHandlerWaitSignatureMA != null) {
                        LibLoginHandler.this.showLoading(false);
                        LibLoginHandler.this.sv.saveLog();
                        LibLoginHandler.this.itfHandlerWaitSignatureMA.onHaveTranWaitSignatureMultiAcquirer(LibLoginHandler.this.preSaleRes.getTrxPendings());
                    } else {
                        LibLoginHandler.this.appendLog("getPreSale have wait trans but not implement Itf");
                        Utils.LOGD(LibLoginHandler.this.TAG, "You have transaction wait signature, but you don't implement ItfHandlerTransWaitSignature.");
                        LibLoginHandler.this.callbackSuccessLogin();
                    }
                } else {
                    LibLoginHandler.this.showFailMultiAcquirer(statusCode, responseString);
                }
            }

            public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                Utils.LOGD(LibLoginHandler.this.TAG, "getPreSale onFailure() called with: statusCode = [" + statusCode + "], rawJsonData = [" + rawJsonData + "], throwable = [" + throwable + "]");
                LibLoginHandler.this.appendLog("getPreSale: statusCode=" + statusCode);
                // an expired cached MA session is renewed by logging in again
                if (statusCode != 401 || !LibLoginHandler.this.useCacheMA) {
                    LibLoginHandler.this.showFailMultiAcquirer(statusCode, rawJsonData);
                    return;
                }
                // Cleared before retrying, so a 401 on the retried pre-sale takes the failure
                // branch above.
                LibLoginHandler.this.useCacheMA = false;
                LibLoginHandler.this.setupAndInitMA();
            }


        });
    }

    /**
     * Builds the level-1 request, encrypts it with the session key from init, and logs a copy
     * without userPIN. The reply is decrypted with the same key, and its sessionKey then replaces
     * the stored one for later calls.
     */
    private void logInBank(final String seri, final String userID, final String pin, final int typeDevices) {
        StringEntity entity = null;
        try {
            JSONObject reqRAW = new JSONObject();
            reqRAW.put("serviceName", "LOGIN_LEVEL_1");
            reqRAW.put("readerSerialNo", seri);
            reqRAW.put("udid", "0");
            reqRAW.put("versionNo", Build.VERSION.RELEASE);
            reqRAW.put("platform", "ANDROID");
            reqRAW.put("userID", userID);
            reqRAW.put("userPIN", pin);
            reqRAW.put("appId", "YOUR_APP_ID");
            reqRAW.put("forceReversal", this.forceReversal ? 1 : 0);
            JSONObject logData = new JSONObject(reqRAW.toString());
            logData.remove("userPIN");
            Utils.LOGD(this.TAG, "Data send: " + logData.toString());
            entity = new StringEntity(EncodeDecode.doAESEncrypt(reqRAW.toString(), PrefLibTV.getSessionKey(this.context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        appendLog("LOGIN");
        Utils.LOGD(this.TAG, "logIn: url:" + ConstantsPay.getUrlServer(this.context));
        MposRestClient.getInstance(this.context).post(this.context, ConstantsPay.getUrlServer(this.context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {

            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Utils.LOGE("Login Error: ", "" + e.getMessage());
                LibLoginHandler.this.appendLog("login onFailure");
                LibLoginHandler.this.showDialogFailTimeout();
            }

            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    JSONObject responseJson = new JSONObject(EncodeDecode.doAESDecrypt(new String(response), PrefLibTV.getSessionKey(LibLoginHandler.this.context)));
                    PrefLibTV.setSessionKey(LibLoginHandler.this.context, responseJson.getString("sessionKey"));
                    Utils.LOGD("Login: ", responseJson.toString());
                    // A server error clears DataCache so the next attempt cannot reuse these
                    // credentials, and it is reported with fail type 0.
                    if (responseJson.has("error")) {
                        try {
                            LibLoginHandler.this.clearCacheMpos();
                            int errorCode = responseJson.getJSONObject("error").getInt("code");
                            LibLoginHandler.this.appendLog("error: " + errorCode);
                            LibLoginHandler.this.showDialogFailBank(errorCode, 0);
                        } catch (JSONException error) {
                            error.printStackTrace();
                        }
                    } else {
                        // Success path: user, MID/TID from the first application, and the reader
                        // settings are stored before the waiting-transaction check and the next
                        // login level.
                        PrefLibTV.setUserId(LibLoginHandler.this.context, userID);
                        if (responseJson.has("applicationList")) {
                            JSONArray applicationList = responseJson.getJSONArray("applicationList");
                            if (applicationList.length() > 0) {
                                JSONObject appList = applicationList.getJSONObject(0);
                                PrefLibTV.setMId(LibLoginHandler.this.context, JsonParser.getDataJson(appList, "MID", ""));
                                PrefLibTV.setTId(LibLoginHandler.this.context, JsonParser.getDataJson(appList, "TID", ""));
                            }
                        }
                        try {
                            if (responseJson.has("readerEncryptMode")) {
                                PrefLibTV.setReaderEncryptMode(LibLoginHandler.this.context, responseJson.getString("readerEncryptMode"));
                            }
                            if (responseJson.has("parameterList")) {
                                String shopName = ((JSONObject) responseJson.getJSONArray("parameterList").get(0)).getString("value");
                                PrefLibTV.setShopName(LibLoginHandler.this.context, shopName);
                            }
                            // Reader configuration is read only for device type 2. A missing key
                            // throws inside this try, which skips the remaining reader settings
                            // but lets the login continue.
                            if (typeDevices == 2) {
                                JSONObject jReaderConfiguration = responseJson.getJSONObject("readerConfiguration");
                                // The first list entry is stored here, then initTagsValueList
                                // overwrites it with the entry whose readerType is "2" if one
                                // exists.
                                PrefLibTV.setTagConfig(LibLoginHandler.this.context, jReaderConfiguration.getJSONArray("initTagsValuesList").get(0).toString());
                                if (responseJson.has("readerConfiguration")) {
                                    LibLoginHandler.this.initTagsValueList(responseJson.getJSONObject("readerConfiguration"));
                                }
                                PrefLibTV.setCAKey(LibLoginHandler.this.context, responseJson.getBoolean("caPublicKeyExpired"));
                                if (PrefLibTV.getCAKey(LibLoginHandler.this.context)) {
                                    PrefLibTV.setCAData(LibLoginHandler.this.context, responseJson.getJSONObject("caPublicKey").getJSONArray("keyList").toString());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String eZPK = "";
                        if (responseJson.has("eZPK")) {
                            eZPK = responseJson.getString("eZPK");
                        }
                        Utils.LOGD(LibLoginHandler.this.TAG, "ezpk=" + eZPK);
                        PrefLibTV.setWorkingKey(LibLoginHandler.this.context, eZPK);
                        PrefLibTV.setSerialNumber(LibLoginHandler.this.context, seri);
                        // Clearing the level-2 token makes checkNeedLoginLevel2 return true until
                        // loginLevel2 stores a new one.
                        PrefLibTV.setTKL2(LibLoginHandler.this.context, "");
                        Utils.LOGD(LibLoginHandler.this.TAG, "onSuccess: handerTranWaitSignature=" + LibLoginHandler.this.handlerTranWaitSignature);
                        // A waiting transaction ends the chain here: no success callback, no cache
                        // write and no reset of the last sale error.
                        if (LibLoginHandler.this.handlerTranWaitSignature && LibLoginHandler.this.handlerResultLogin != null) {
                            DataReversalLogin dataReversalLogin = LibLoginHandler.this.checkHaveForceReversal(responseJson);
                            if (dataReversalLogin != null) {
                                LibLoginHandler.this.showLoading(false);
                                LibLoginHandler.this.sv.saveLog();
                                LibLoginHandler.this.handlerResultLogin.onHaveTranWaitSignature(dataReversalLogin);
                                return;
                            }
                        }
                        // -1 is one of the statuses checkCanUseCacheLoginBank accepts, so a later
                        // login with the same credentials can skip the bank login.
                        PrefLibTV.setLastErrorSale(LibLoginHandler.this.context, -1);
                        LibLoginHandler.this.processAfterLoginLv1();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    LibLoginHandler.this.showDialogFailDefault();
                    LibLoginHandler.this.appendLog("login success but error: " + e2.getMessage());
                }
            }
        });
    }

    /**
     * Level 2 reuses the merchant account and PIN kept from the entry point.
     */
    private void processAfterLoginLv1() {
        int levelLogin = this.levelLogin;
        if (levelLogin == 1) {
            callbackSuccessLogin();
        } else if (levelLogin == 2) {
            loginLevel2(this.mAcc, this.pin);
        }
    }

    /**
     * Stores bank, serial, account, encrypted PIN and configuration together; nothing is cached
     * when encP returned an empty string.
     */
    private void processCacheData() {
        String cP = encP(this.pin);
        if (!TextUtils.isEmpty(cP)) {
            DataCache.getInstance().putDataCache(this.bankName, this.serialNumber, this.mAcc, cP, this.merchantConfig);
            appendLog("save cache");
        }
    }

    private void processCacheMerchantConfig(JSONObject jsonResult) {
        this.merchantConfig = jsonResult.toString();
    }

    /**
     * The server is configured for the bank before either branch, so both the init path and a
     * later level 2 use that bank's API. The wait-signature check bypasses the cache because
     * pending transactions are only found in a fresh level-1 reply.
     */
    private void processLoginBank(String bankName, String seri, String userID, String pin) {
        setupConfigServer(bankName);
        if (this.isCheckWaitSignature || !checkCanUseCacheLoginBank()) {
            initBank(seri, userID, pin, this.readerType);
        } else {
            processAfterLoginLv1();
        }
    }

    /**
     * Flags count as true only for "1", and missing ones default to false. signatureMinAmount
     * defaults to "-1", and a versionBinLocal that is not all digits becomes 0 before
     * checkVersionBinLocal compares it with the stored version.
     */
    private void readMerchantConfig(JSONObject jsonResult) {
        if (jsonResult == null) {
            return;
        }
        PrefLibTV.setPermitVoid(this.context, "1".equals(JsonParser.getDataJson(jsonResult, "permitVoid", "0")));
        PrefLibTV.setPermitSettlement(this.context, "1".equals(JsonParser.getDataJson(jsonResult, "permitSettlement", "0")));
        boolean isDisableCheckGps = false;
        if (jsonResult.has("isDisableCheckGps")) {
            isDisableCheckGps = "1".equals(JsonParser.getDataJson(jsonResult, "isDisableCheckGps"));
        }
        Utils.LOGD(this.TAG, "readMerchantConfig: isDisableCheckGps=" + isDisableCheckGps);
        PrefLibTV.setDisableCheckGps(this.context, isDisableCheckGps);
        String maxAmountSign = JsonParser.getDataJson(jsonResult, "signatureMinAmount", "-1");
        PrefLibTV.setMaxAmountSignature(this.context, maxAmountSign);
        String blockRangeValue = JsonParser.getDataJson(jsonResult, "blockPinRange", "");
        Utils.LOGD(this.TAG, "readMerchantConfig: BLOCK_PAN_RANGE=" + blockRangeValue);
        PrefLibTV.getInstance(this.context).put("block_pan_range", blockRangeValue);
        checkUpgradeEmvConfig(jsonResult);
        checkUpgradeFwPr02(jsonResult);
        String sVerBinLocal = JsonParser.getDataJson(jsonResult, "versionBinLocal", "0");
        int serverVersionBin = TextUtils.isDigitsOnly(sVerBinLocal) ? Integer.parseInt(sVerBinLocal) : 0;
        PrefLibTV.getInstance(this.context).put("serverVerBinLocal", serverVersionBin);
        checkVersionBinLocal();
    }

    /**
     * Builds "account | serial" plus an optional label. For example, account m1, serial S9 and
     * short bank name AB give "m1 | S9 | AB", and without a label it is "m1 | S9". Reader type 6
     * with a versionCode uses that code as the label.
     */
    private void saveMerchantInfo() {
        try {
            String typeName = "";
            if (this.readerType == 6 && !TextUtils.isEmpty(this.versionCode)) {
                typeName = this.versionCode;
            } else if (!TextUtils.isEmpty(this.bankName)) {
                typeName = ConstantsPay.getShortBankName(this.bankName);
            }
            StringBuilder print = new StringBuilder().append(this.mAcc).append(" | ").append(this.serialNumber);
            if (!TextUtils.isEmpty(typeName)) {
                typeName = " | " + typeName;
            }
            String st = print.append(typeName).toString();
            PrefLibTV.getInstance(this.context).put("merchant_info", st);
            Utils.LOGD(this.TAG, "saveMerchantInfo: " + st);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The exact bank name chosen in handlerSuccessMerchantConfig, or taken from DataCache, picks
     * the multi-acquirer flow; any other name goes through the bank login.
     */
    private void selectFlowByBankName() {
        appendLog("->" + this.bankName);
        if ("MPOS_MULTI_ACQUIRER".equals(this.bankName)) {
            processMultiAcquirer();
        } else {
            processLoginBank(this.bankName, this.serialNumber, this.mAcc, this.pin);
        }
    }

    /**
     * LibLoginMacq performs the authentication. Its success continues with handleSuccessLoginMacq
     * and then the pre-sale, its failure goes through showFailMultiAcquirer, and its log lines
     * join this handler's log.
     */
    private void setupAndInitMA() {
        LibLoginMacq libLoginMacq = new LibLoginMacq(this.context, this.mAcc, this.pin, this.serialNumber, new LibLoginMacq.ItfHandlerResultLoginMacq() {


            public void onSuccessLoginMacq(LoginRes result) {
                LibLoginHandler.this.handleSuccessLoginMacq(result);
            }

            public void onFailLoginMacq(int statusCode, String rawJsonData) {
                LibLoginHandler.this.showFailMultiAcquirer(statusCode, rawJsonData);
            }

            public void appendLogMacq(String msg) {
                LibLoginHandler.this.appendLog(msg);
            }
        });
        libLoginMacq.initAuthenMA();
    }

    /**
     * Saves the bank name and sets up the API endpoints for it; the login requests that follow
     * depend on this running first.
     */
    private void setupConfigServer(String bankNameTmp) {
        appendLog("bank: " + bankNameTmp);
        PrefLibTV.getInstance(this.context).saveBankName(bankNameTmp);
        ConstantsPay.initApiByBankName(this.context, bankNameTmp);
    }

    /**
     * The language set by setCustomLanguage wins over the device locale. The header is added to
     * the shared client, so later requests through it carry it too.
     */
    private void setupLanguageMacq() {
        String currLanguage;
        if (this.languageCode != null) {
            currLanguage = this.languageCode.getLanguageCode();
            Utils.LOGD(this.TAG, "loginMultiAcquirer: 1=" + currLanguage);
        } else {
            Locale locale = Locale.getDefault();
            currLanguage = locale.getLanguage();
            Utils.LOGD(this.TAG, "loginMultiAcquirer: 2=" + currLanguage);
        }
        Utils.LOGD(this.TAG, "loginMultiAcquirer: setLanguage=" + currLanguage);
        MposRestClient.getInstance().addHeader("Accept-Language", currLanguage);
    }

    /**
     * Continue resumes the flow with selectFlowByBankName. Cancel reports code -5 with the popup
     * text and fail type 2. A digits-only display time is passed to setTimeoutDisableButton; any
     * other value leaves the dialog's default.
     */
    private void showAlertCountDown(String msg, String time) {
        final MposDialog mDialog = new MposDialog(this.context);
        mDialog.setType(3);
        mDialog.setDesDialogErrorTop(msg);
        mDialog.setEnableTwoButtonBottom(true);
        mDialog.setVisibleViaPhoneEmail(false);
        mDialog.setLabelForButtonOk(this.context.getString(R.string.LOGIN_BTN_CONTINUE));
        mDialog.setLabelForButtonCancel(this.context.getString(R.string.BTN_CANCEL));
        mDialog.setOnClickListenerButtonOk(new View.OnClickListener() {
            public void onClick(View v) {
                Utils.LOGD(LibLoginHandler.this.TAG, "showDialogAlert: click ok");
                mDialog.dismiss();
                LibLoginHandler.this.selectFlowByBankName();
            }
        });
        mDialog.setOnClickListenerButtonCancel(new View.OnClickListener() {
            public void onClick(View v) {
                Utils.LOGD(LibLoginHandler.this.TAG, "showDialogAlert: click cancel");
                mDialog.dismiss();
                LibLoginHandler.this.showDialogFail(new DataError(-5, msg), 2);
            }
        });
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            try {
                mDialog.setTimeoutDisableButton(Integer.parseInt(time));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        mDialog.show();
        mDialog.startCountDownTime();
    }

    /**
     * Message-only failures use code -1 and fail type -1.
     */
    private void showDialogFail(String msg) {
        showDialogFail(new DataError(-1, msg), -1);
    }

    /**
     * The message comes from LibError for the code, in the custom language when one is set.
     */
    private void showDialogFailBank(int code, int typeFailResult) {
        DataError dataError = new DataError(code);
        if (this.contextRes == null) {
            dataError.setMsg(LibError.getErrorMsg(code, this.context));
        } else {
            dataError.setMsg(LibError.getErrorMsg(code, this.contextRes));
        }
        showDialogFail(dataError, typeFailResult);
    }

    private void showDialogFailDefault() {
        showDialogFail(new DataError(0, getString(R.string.error_try_again)), 0);
    }

    private void showDialogFailTimeout() {
        showDialogFail(new DataError(-2, getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT)), 0);
    }

    /**
     * Failure results go through this method, which hides loading and saves the log before calling
     * onFailureLogin.
     */
    private void showDialogFail(@NonNull DataError dataError, int typeFailResult) {
        showLoading(false);
        this.sv.saveLog();
        ItfHandlerResultLogin itfHandlerResultLogout = this.handlerResultLogin;
        if (itfHandlerResultLogout != null) {
            itfHandlerResultLogout.onFailureLogin(dataError, typeFailResult);
        }
    }

    private void showDialogFail(@NonNull DataError dataError) {
        showDialogFail(dataError, -1);
    }

    /**
     * DataError.build gets the status, the raw body and a default message containing the status
     * code.
     */
    private void showFailMultiAcquirer(int statusCode, String rawJsonData) {
        appendLog("fail MA: code=" + statusCode + " ->" + rawJsonData);
        DataError dataError = new DataError();
        dataError.build(statusCode, rawJsonData, getString(R.string.error_ma_default, String.valueOf(statusCode)));
        showDialogFail(dataError);
    }

    /**
     * Formatting variant of getString, with the same language fallback.
     */
    private String getString(int textId, Object... args) {
        Context contextRes = this.contextRes;
        if (contextRes == null) {
            return this.context.getString(textId, args);
        }
        return contextRes.getString(textId, args);
    }

    private void showLoading(boolean b) {
        ItfHandlerResultLogin itfHandlerResultLogout = this.handlerResultLogin;
        if (itfHandlerResultLogout != null) {
            itfHandlerResultLogout.showLoading(b);
        }
    }

    /**
     * Starts the retry counter at 1, allowing three attempts in all.
     */
    private void startLoadListBinLocal() {
        loadListBinLocal(1);
    }

    /**
     * Uses the serial, user ID and session key stored by the last login, so a bank login must have
     * run first. The old PIN, new PIN and session key are removed from the logged copy. A server
     * error maps to LibError's message in the default context, and any other failure becomes a -2
     * timeout error.
     */
    public void changePasswordWithNewPass(String userPinOld, String userPinNew, @NonNull final ItfResultChangePass callback) {
        StringEntity entity = null;
        try {
            JSONObject reqRAW = new JSONObject();
            reqRAW.put("serviceName", "CHANGE_PASSWORD");
            reqRAW.put("readerSerialNo", PrefLibTV.getSerialNumber(this.context));
            reqRAW.put("udid", "0");
            reqRAW.put("versionNo", Build.VERSION.RELEASE);
            reqRAW.put("platform", "ANDROID");
            reqRAW.put("userID", PrefLibTV.getUserId(this.context));
            reqRAW.put("userPIN", userPinOld);
            reqRAW.put("newPIN", userPinNew);
            reqRAW.put("sessionKey", PrefLibTV.getSessionKey(this.context));
            JSONObject logData = new JSONObject(reqRAW.toString());
            logData.remove("userPIN");
            logData.remove("newPIN");
            logData.remove("sessionKey");
            Utils.LOGD("Data: ", logData.toString());
            entity = new StringEntity(EncodeDecode.doAESEncrypt(reqRAW.toString(), PrefLibTV.getSessionKey(this.context)));
        } catch (Exception e) {
            Utils.LOGE(this.TAG, "Exception", e);
        }
        MposRestClient.getInstance(this.context).post(this.context, ConstantsPay.getUrlServer(this.context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {


            private void callbackFail(DataError error) {
                callback.onFailChangePass(error);
            }

            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // On a failed request loading is hidden here, because onStart showed it.
                Utils.LOGE("Login Error: ", e.getMessage());
                LibLoginHandler.this.showLoading(false);
                callbackFail(new DataError(-2, LibLoginHandler.this.getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT)));
            }

            public void onStart() {
                LibLoginHandler.this.showLoading(true);
                super.onStart();
            }

            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    LibLoginHandler.this.showLoading(false);
                    JSONObject responseJson = new JSONObject(EncodeDecode.doAESDecrypt(new String(response), PrefLibTV.getSessionKey(LibLoginHandler.this.context)));
                    // The new session key from the reply replaces the stored one before the error
                    // check, so even a rejected change rotates the key.
                    PrefLibTV.setSessionKey(LibLoginHandler.this.context, responseJson.getString("sessionKey"));
                    Utils.LOGD("Login: ", responseJson.toString());
                    if (responseJson.has("error")) {
                        int errorCode = responseJson.getJSONObject("error").getInt("code");
                        callbackFail(new DataError(errorCode, LibError.getErrorMsg(errorCode, LibLoginHandler.this.context)));
                        return;
                    }
                    callback.onSuccessChangePass();
                } catch (Exception e) {
                    Utils.LOGE(LibLoginHandler.this.TAG, "Exception", e);
                    callbackFail(new DataError(-2, LibLoginHandler.this.getString(R.string.SERVICE_ERROR_REQUEST_TIMEOUT)));
                }
            }
        });
    }

    /**
     * The confirmation is set to the new password, the JSON is encrypted by CryptoInterface and
     * wrapped in DataBaseObj, and the request is a PUT. Only status 200 counts as success; any
     * other status builds an error from the decrypted body.
     */
    public void changePasswordWithNewPassMacq(String username, String newPass, String oldPass, @NonNull final ItfResultChangePass callback) {
        StringEntity entity = null;
        try {
            ChangePass changePass = new ChangePass();
            changePass.setUsername(username);
            changePass.setNewPassword(newPass);
            changePass.setConfirmPassword(newPass);
            changePass.setPassword(oldPass);
            Utils.LOGD(this.TAG, "DataClear: " + username);
            DataBaseObj json = new DataBaseObj(CryptoInterface.getInstance().encryptData(MyGson.getGson().toJson(changePass)));
            entity = new StringEntity(MyGson.getGson().toJson(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MposRestClient.getInstance(this.context).put(this.context, "https://acquirer.example/api/users/change-password", entity, "application/json; charset=utf-8", new MyTextHttpResponseHandler() {


            private void callbackFail(DataError error) {
                callback.onFailChangePass(error);
            }

            public void onSuccessApi(int statusCode, Header[] headers, String responseString) {
                Utils.LOGD(LibLoginHandler.this.TAG, "changePinMA onSuccess() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonResponse = [" + responseString + "]");
                String parsedString = MacqUtil.getInstance().parseAndDecryptData(responseString);
                if (statusCode == 200) {
                    Utils.LOGD(LibLoginHandler.this.TAG, "onSuccess changePinMA: " + parsedString);
                    callback.onSuccessChangePass();
                    return;
                }
                DataError dataError = new DataError();
                dataError.build(statusCode, parsedString, LibLoginHandler.this.getString(R.string.error_ma_default, String.valueOf(statusCode)));
                callbackFail(dataError);
            }

            public void onFailApi(int statusCode, Header[] headers, String rawJsonData, Throwable e) {
                Utils.LOGD(LibLoginHandler.this.TAG, "changePinMA onFailure() called with: statusCode = [" + statusCode + "], headers = [" + Arrays.toString(headers) + "], rawJsonData = [" + rawJsonData + "], throwable = [" + e + "]");
                DataError dataError = new DataError();
                dataError.build(statusCode, rawJsonData, LibLoginHandler.this.getString(R.string.error_ma_default, String.valueOf(statusCode)));
                callbackFail(dataError);
            }
        });
    }

    /**
     * True whenever no level-2 token is stored, including right after a level-1 login cleared it.
     */
    public boolean checkNeedLoginLevel2() {
        return TextUtils.isEmpty(PrefLibTV.getTKL2(this.context));
    }

    /**
     * Without a callback the config is still written to preferences on success.
     */
    public void fetchCommonConfig(boolean isMacqFlow) {
        fetchCommonConfig(isMacqFlow, null);
    }

    /**
     * Entry point of the full login. Credentials are stored before the cache check, because it
     * compares them. On a cache hit no request is made. Otherwise the cache is cleared and the
     * merchant configuration is requested, and handlerMerchantConfig takes over.
     */
    public void fetchMerchantConfig(String mAcc, String serialNumber, String pin) {
        this.serialNumber = serialNumber;
        this.mAcc = mAcc;
        this.pin = pin;
        if (checkContinueWithCacheMpos()) {
            appendLog("use cache mpos");
            saveMerchantInfo();
            selectFlowByBankName();
            return;
        }
        DataCache.getInstance().clearCache();
        saveMerchantInfo();
        showLoading(true);
        StringEntity entity = null;
        try {
            JSONObject reqRAW = new JSONObject();
            reqRAW.put("serviceName", "GATEWAY_MERCHANT_LOGIN_SDK");
            reqRAW.put("deviceIdentifier", "");
            reqRAW.put("os", "ANDROID");
            reqRAW.put("verCode", 2);
            reqRAW.put("muid", mAcc);
            reqRAW.put("readerSerial", serialNumber);
            reqRAW.put("bundle", this.context.getPackageName());
            // appType is sent only for the mpos integration type, the same condition under which
            // setAppType stores it.
            if (Constants.isTypeIntegrationMpos() && !TextUtils.isEmpty(this.appType)) {
                reqRAW.put("appType", this.appType);
            }
            Utils.LOGD(this.TAG, "REQUEST--MERCHANT_INFO--: " + reqRAW.toString());
            StringEntity entity2 = new StringEntity(reqRAW.toString());
            appendLog("GATEWAY_MERCHANT_LOGIN_SDK");
            entity = entity2;
        } catch (Exception e) {
            Utils.LOGE(this.TAG, "Exception", e);
        }
        final StringEntity stringEntity = entity;
        Utils.LOGD(this.TAG, "fetchMerchantConfig: https://pay-gateway.example/api/gateway");
        MposRestClient.getInstance(this.context).post(this.context, "https://pay-gateway.example/api/gateway", stringEntity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {

            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                LibLoginHandler.this.appendLog("onFailure GATEWAY_MERCHANT_LOGIN_SDK");
                LibLoginHandler.this.showLoading(false);
                LibLoginHandler.this.showDialogFailTimeout();
            }

            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                LibLoginHandler.this.showLoading(false);
                LibLoginHandler.this.handlerMerchantConfig(new String(responseBody));
            }
        });
    }

    /**
     * Returns null when nothing is stored or the stored JSON cannot be parsed.
     */
    public CommonConfig getCmConfigFromCache() {
        String cf = PrefLibTV.getInstance(this.context).get("commonConfig", String.class, "");
        CommonConfig cmConfig = null;
        if (!TextUtils.isEmpty(cf)) {
            try {
                appendLog("cmConfig: " + cf);
                cmConfig = MyGson.getGson().fromJson(cf, CommonConfig.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return cmConfig;
    }

    /**
     * Lets the caller supply a merchant-config response it already has; it goes through the same
     * handler as a fetched one, and the flag set here forces a full multi-acquirer login.
     */
    public void loginBankWithConfigMpos(@NonNull String responseString, String serialNumber, String mAcc, String pin) {
        if (Constants.isTypeIntegrationMpos()) {
            this.callLoginBankWithConfigMpos = true;
            this.serialNumber = serialNumber;
            this.mAcc = mAcc;
            this.pin = pin;
            handlerMerchantConfig(responseString);
        }
    }

    /**
     * Uses the stored serial and session key from level 1 and removes the key and PIN from the
     * logged copy. A session-expired error gives fail type 1 and other errors type 2. An
     * unreadable reply is reported as a level-2 session timeout with type 1.
     */
    public void loginLevel2(String userID, String userPin) {
        if (!GetData.CheckInternet(this.context)) {
            showDialogFail(getString(R.string.check_internet));
            return;
        }
        String url = ConstantsPay.getUrlServer(this.context);
        StringEntity entity = null;
        try {
            JSONObject reqRAW = new JSONObject();
            reqRAW.put("serviceName", "LOGIN_LEVEL_2");
            reqRAW.put("readerSerialNo", PrefLibTV.getSerialNumber(this.context));
            reqRAW.put("udid", "0");
            reqRAW.put("versionNo", Build.VERSION.RELEASE);
            reqRAW.put("platform", "ANDROID");
            reqRAW.put("sessionKey", PrefLibTV.getSessionKey(this.context));
            reqRAW.put("userID", userID);
            reqRAW.put("userPIN", userPin);
            JSONObject logData = new JSONObject(reqRAW.toString());
            logData.remove("sessionKey");
            logData.remove("userPIN");
            Utils.LOGD(this.TAG, "Data: " + logData.toString());
            entity = new StringEntity(EncodeDecode.doAESEncrypt(reqRAW.toString(), PrefLibTV.getSessionKey(this.context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MposRestClient.getInstance(this.context).post(this.context, url, entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {

            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Utils.LOGE(LibLoginHandler.this.TAG, "Login lv2 Error: " + e.getMessage());
                LibLoginHandler.this.showDialogFailTimeout();
            }

            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    JSONObject responseJson = new JSONObject(EncodeDecode.doAESDecrypt(new String(response), PrefLibTV.getSessionKey(LibLoginHandler.this.context)));
                    PrefLibTV.setSessionKey(LibLoginHandler.this.context, responseJson.getString("sessionKey"));
                    Utils.LOGD(LibLoginHandler.this.TAG, "Login lv2: " + responseJson.toString());
                    if (responseJson.has("error")) {
                        int errorCode = responseJson.getJSONObject("error").getInt("code");
                        boolean isSessionExpired = LibError.isSessionExpired(errorCode);
                        LibLoginHandler.this.showDialogFailBank(errorCode, isSessionExpired ? 1 : 2);
                        return;
                    }
                    // A missing tokenL2 throws and takes the catch branch, so success is reported
                    // only with a token stored.
                    PrefLibTV.setTKL2(LibLoginHandler.this.context, responseJson.getString("tokenL2"));
                    LibLoginHandler.this.callbackSuccessLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                    LibLoginHandler.this.appendLog("lin lv2 success but error: " + e.getMessage());
                    LibLoginHandler.this.showDialogFail(new DataError(-2, LibLoginHandler.this.getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2)), 1);
                }
            }
        });
    }

    /**
     * Goes straight to init and level-1 login, skipping the merchant configuration, and only for
     * the mpos integration type; the other fields are not set here, so a level-2 step would read
     * whatever earlier calls left.
     */
    public void processBankFor(String serialNumber, String mAcc, String pin, int readerType) {
        if (Constants.isTypeIntegrationMpos()) {
            initBank(serialNumber, mAcc, pin, readerType);
        }
    }

    /**
     * Sets the fields the multi-acquirer flow reads, then starts it without fetching merchant
     * configuration.
     */
    public void processMultiAcquirer(String bankName, String mAcc, String serialNumber, String pin) {
        this.bankName = bankName;
        this.serialNumber = serialNumber;
        this.mAcc = mAcc;
        this.pin = pin;
        processMultiAcquirer();
    }

    public void setAppType(String appType) {
        if (Constants.isTypeIntegrationMpos()) {
            this.appType = appType;
        }
    }

    public void setCheckWaitSignature(boolean isCheckWaitSignature) {
        this.isCheckWaitSignature = isCheckWaitSignature;
    }

    public void setCustomLanguage(@NonNull LanguageCode languageCode) {
        setCustomLanguage(languageCode, false);
    }

    public void setForceReversal(boolean forceReversal) {
        this.forceReversal = forceReversal;
    }

    public void setHandlerTranWaitSignature(boolean handlerTranWaitSignature) {
        this.handlerTranWaitSignature = handlerTranWaitSignature;
    }

    public void setItfHandlerBankSelected(ItfHandlerBankSelected itfHandlerBankSelected) {
        this.itfHandlerBankSelected = itfHandlerBankSelected;
    }

    public void setItfHandlerMposConfig(ItfHandlerMposConfig itfHandlerMposConfig) {
        this.itfHandlerMposConfig = itfHandlerMposConfig;
    }

    public void setItfHandlerWaitSignatureMA(ItfHandlerTransWaitSignature itfHandlerWaitSignatureMA) {
        this.itfHandlerWaitSignatureMA = itfHandlerWaitSignatureMA;
    }

    public void setLevelLogin(int levelLogin) {
        this.levelLogin = levelLogin;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Success needs parseable JSON with an error object whose code is "1000". The stored copy is
     * stamped with the account and the response time, which checkMustReloadFromServer uses to
     * match the account. The callback is optional and gets false with the parsed object, or null,
     * otherwise.
     */
    public void fetchCommonConfig(boolean isMacqFlow, final ItfHandlerCommonConfig callback) {
        StringEntity entity = null;
        try {
            appendLog("GET_COMMON_CONFIG");
            JSONObject reqRAW = new JSONObject();
            reqRAW.put("serviceName", "GET_COMMON_CONFIG");
            reqRAW.put("readerSerial", this.serialNumber);
            reqRAW.put("versionNo", Build.VERSION.RELEASE);
            reqRAW.put("platform", "ANDROID");
            reqRAW.put("muid", this.mAcc);
            reqRAW.put("isMacqFlow", isMacqFlow ? 1 : 0);
            if (this.preSaleRes != null) {
                reqRAW.put("bankCode", this.preSaleRes.getAcquirerMagstripe());
            }
            Utils.LOGD(this.TAG, "fetchCommonConfig send: " + reqRAW.toString());
            entity = new StringEntity(reqRAW.toString());
        } catch (Exception e) {
            Utils.LOGE(this.TAG, "fetchCommonConfig: " + e.getMessage());
        }
        MposRestClient.getInstance(this.context).post(this.context, "https://pay-gateway.example/api/gateway", entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {

            public void onSuccess(int statusCodeCallback, Header[] headersCallback, byte[] responseBody) {
                String response = new String(responseBody);
                LibLoginHandler.this.appendLog("GET_COMMON_CONFIG success: " + response);
                CommonConfig cfCommon;
                try {
                    cfCommon = MyGson.getGson().fromJson(response, CommonConfig.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callbackResult(false, null);
                    return;
                }
                if (cfCommon == null || cfCommon.getError() == null || !"1000".equals(cfCommon.getError().code)) {
                    callbackResult(false, cfCommon);
                    return;
                }
                cfCommon.setMuid(LibLoginHandler.this.mAcc);
                cfCommon.setTimeResponse(System.currentTimeMillis());
                PrefLibTV.getInstance(LibLoginHandler.this.context).put("commonConfig", MyGson.getGson().toJson(cfCommon));
                callbackResult(true, cfCommon);
            }

            public void onFailure(int statusCodeCallback, final Header[] headersCallback, final byte[] errorResponse, final Throwable e) {
                Utils.LOGE(LibLoginHandler.this.TAG, "GET_COMMON_CONFIG Error: ", e);
                LibLoginHandler.this.appendLog("GET_COMMON_CONFIG error: request time out");
                callbackResult(false, null);
            }

            void callbackResult(boolean isSuccess, CommonConfig cfCommon) {
                if (callback != null) {
                    callback.onHandlerCommonConfig(isSuccess, cfCommon);
                }
            }
        });
    }

    /**
     * Optionally persists the code, then rebuilds contextRes for the new locale.
     */
    public void setCustomLanguage(@NonNull LanguageCode mLanguageCode, boolean isSaveCustom) {
        this.languageCode = mLanguageCode;
        if (isSaveCustom) {
            PrefLibTV.getInstance(this.context).saveCustomLanguage(this.languageCode.getLanguageCode());
        }
        changeToLanguage(new Locale(this.languageCode.getLanguageCode()));
    }

    /**
     * The cache decision comes first, then the language header and server setup, which must run
     * before either request. A cached session goes straight to the pre-sale, and its 401 falls
     * back to setupAndInitMA.
     */
    private void processMultiAcquirer() {
        showLoading(true);
        this.useCacheMA = checkCanUseCacheMA();
        setupLanguageMacq();
        setupConfigServer(this.bankName);
        if (this.useCacheMA) {
            loadPreSale();
        } else {
            setupAndInitMA();
        }
    }

    public interface ItfHandlerBankSelected {
        void onBankSelected(String bankName);
    }

    public interface ItfHandlerCommonConfig {
        void onHandlerCommonConfig(boolean isSuccess, CommonConfig commonConfig);
    }

    public interface ItfHandlerMposConfig {
        void onHandlerMposConfig(String config);
    }

    /**
     * showLoading brackets network work, and every login chain that starts ends in one of the
     * other three calls, except the background BIN download, which reports nothing.
     */
    public interface ItfHandlerResultLogin {
        void onFailureLogin(@NonNull DataError dataError, int typeFailResult);

        void onHaveTranWaitSignature(DataReversalLogin dataReversalLogin);

        void onSuccessLogin();

        void showLoading(boolean show);
    }

    /**
     * Receives the pending transactions from the pre-sale when wait-signature handling is on.
     */
    public interface ItfHandlerTransWaitSignature {
        void onHaveTranWaitSignatureMultiAcquirer(List<WfDetailRes> listTrans);
    }

    /**
     * Result of either password change; loading is driven through ItfHandlerResultLogin only for
     * the bank variant.
     */
    public interface ItfResultChangePass {
        void onFailChangePass(@NonNull DataError dataError);

        void onSuccessChangePass();
    }
}
