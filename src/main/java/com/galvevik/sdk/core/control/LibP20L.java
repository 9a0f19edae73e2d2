/*
 * Runs card payments on a smart POS terminal through a DeviceManager. startPaymentWitAsyncTask
 * runs startPayment on a background task, which resets the terminal config, selects a key group
 * and blocks until a card is presented. The result of that search picks one of two paths. The
 * magstripe path runs processMagCard, optionally asks for a PIN, then sends a direct or
 * multi-acquirer sale. The EMV path runs processEmv, whose MyEmvListener callbacks collect a PIN,
 * an application choice and finally the encrypted tags for the sale. Server replies go back to the
 * device through tradeResponse, and onTradeResponse starts the confirmation step. Fields such as
 * ksn, pinResult, mDataEmv, isContactLess and joRootEmvSale carry state from one stage to the
 * next, so these steps must run in this order.
 */
package com.galvevik.sdk.core.control;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.DataPrePay;
import com.galvevik.sdk.core.model.EmvConfigSp01;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.core.modelma.DataSaleRes;
import com.galvevik.sdk.core.modelma.DataSaleSend;
import com.galvevik.sdk.core.mposinterface.MposP20lListener;
import com.galvevik.sdk.core.network.MposRestClient;
import com.galvevik.sdk.util.CardUtils;
import com.galvevik.sdk.util.ConstantsPay;
import com.galvevik.sdk.util.HexUtil;
import com.galvevik.sdk.util.MyTextUtils;
import com.galvevik.sdk.util.PayUtils;
import com.galvevik.sdk.util.Utils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import app.pos.sdk.ipc.EmvPinResult;
import app.pos.ipc.EmvTermConfig;
import app.pos.ipc.EmvTransData;
import app.pos.ipc.Iso8583Response;
import app.device.DeviceManager;
import app.device.card.CardInfo;
import app.pinpad.PinResult;
import app.emv.transaction.TransactionCallback;
import app.crash.ByteUtils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Amount, isRunMacq, preSaleConfig, context and the sale helpers come from LibReaderController.
 * The overrides onGetPinResult and onTradeResponse implement MposP20lListener. A MyP20LListener
 * wrapping this object is added to the device in initSmartPos.
 */
public final class LibP20L extends LibReaderController implements MposP20lListener {
    private static final String TAG = "LibP20L";
    /**
     * getSerialNumber returns serials that already start with this prefix, and puts it in front of
     * the shortened form of longer serials.
     */
    public final String PREFIX_P20L = "SP01";
    /**
     * Sent in DataSaleSend for multi-acquirer sales; getReaderType returns the same value as a
     * literal for the JSON requests.
     */
    private final String readerType = "5";
    /**
     * Set by startHandleCheckResponsePosService and cleared by
     * cancelHandleCheckResponsePosService, so it is null whenever no watchdog is pending.
     */
    Handler handler;
    /**
     * Passed as the last argument of startSearchCard, the wait for a card in startPayment.
     */
    int SWIPE_TIMEOUT = 40;
    private AsyncStartPayment asyncStartPayment;
    /**
     * Concatenation of the encrypted track 1 and track 2 read in processMagCard, with absent
     * tracks left out.
     */
    private String encDataMag;
    private String encTrack2;
    private String encTrack1;
    /**
     * Filled from the device in processMagCard and again in buildEmvData, so it always holds the
     * KSN of the most recent read.
     */
    private String ksn;
    /**
     * Encrypted TLV string from getCardData, kept in a field so the UI-thread lambda in
     * getCardAndSale can pass it to sendEmvSales.
     */
    private String field_55_cache;
    /**
     * Set to null before each PIN entry and filled by onGetPinResult; still null after the wait
     * means no PIN result arrived.
     */
    private PinResult pinResult;
    private String emvScript = "";
    /**
     * The C0/C7/C2 string from buildEmvData. It is reused by emvSalesMultiAcquirer and by the
     * confirm step in sendConfirmEmvSales.
     */
    private String mDataEmv = "";
    private boolean soundEnterPin = true;
    /**
     * Once true, onTransResult returns at once, so the PIN error dialog stays the only outcome of
     * that transaction.
     */
    private boolean errorEnterPin = false;
    /**
     * Slot chosen by getKeyPosition and passed to selectKeyGroup and getCheckValue; -1 for unknown
     * server types.
     */
    private int keyDataPosition = 0;
    /**
     * Set by processEmv. It decides the beep, the isNFC flag, whether issuer scripts are run and
     * which error texts are shown.
     */
    private boolean isContactLess = false;
    /**
     * Saved from a successful PAYMENT_EMV reply, together with joApproval, so
     * confirmEmvTransaction can read transactionRequestID, pan and holder name later.
     */
    private JSONObject joRootEmvSale;
    private JSONObject joApproval;
    private DeviceManager smartPosApi;
    private final String STATUS_OK = "OK";
    private final String STATUS_FAIL = "FAIL";
    private final String STATUS_SALE_TIMEOUT = "TIMEOUT";
    /**
     * One-element array used both as the monitor and as the slot for the chosen application index.
     * -1 means the user cancelled.
     */
    private final int[] waitSelectApp = new int[]{-1};
    /**
     * Used only as a lock object: waitEnterPin waits on it and responseEnterPin notifies it.
     */
    private final String[] waitInputPin = new String[]{"OK"};
    /**
     * Set by sendErrorCodeToPos. While true, onTradeResponse stops the card search and ignores the
     * result.
     */
    boolean isErrorCodeToPos = false;
    private final String kcvWkk = "00000000";
    /**
     * May stay null (second constructor), in which case updateViewByStage does nothing.
     */
    LibGardazoReader.ItfUpdateViewGardazo cbUpdateUI;

    /**
     * Payment constructor: keeps the UI stage callback, lets the superclass store the result
     * listener through initVariable, then binds the device.
     */
    public LibP20L(Context context, DataPrePay dataPrePay, LibGardazoReader.ItfUpdateViewGardazo itf, ItfResultPay listener) {
        super(context, dataPrePay);
        this.cbUpdateUI = itf;
        initVariable(listener);
        initSmartPos(context);
    }

    /**
     * Constructor without payment data or UI callback. Stage updates are skipped, but the device
     * is still bound, so serial, config and key calls work.
     */
    public LibP20L(Context context) {
        super(context);
        initSmartPos(context);
    }

    /**
     * parseIssuerScript extracts the issuer script from the server tags. A contactless card with
     * no script needs no second pass on the device and goes straight to confirmation. Otherwise
     * tradeResponse("00", script) hands the approval to the device, and its verdict comes back
     * through onTradeResponse.
     */
    private void runScriptEMV(String emvScript) {
        Utils.LOGD(TAG, "runScriptEMV() : emv_script = [" + emvScript + "]" + " joRootEmvSale=" + (joRootEmvSale == null ? "null" : "not null"));
        String script = parseIssuerScript(emvScript);
        appendLogAction(isContactLess + "<-isContactLess - script:" + script);
        if (isContactLess && TextUtils.isEmpty(script))
            sendConfirmEmvSales();
        else
            smartPosApi.tradeResponse("00", script);
    }

    /**
     * Watchdog for the EMV kernel. If no MyEmvListener callback cancels it within 70000 ms (70 s),
     * error -7 is shown. new Handler() binds to the calling thread's Looper, which is why
     * processEmv posts this call to the UI thread.
     */
    private void startHandleCheckResponsePosService() {
        Utils.LOGD(TAG, "startHandleCheckResponsePosService: --->");
        handler = new Handler();
        handler.postDelayed(() -> {
            Utils.LOGD(TAG, "startHandleCheckResponsePosService: show dialog error==>");
            showDialogErrorOnUiThread(new DataError(-7, getString(R.string.error_pos_service_no_response)));
        }, 70000);
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post of this handler. Nulling the field
     * makes repeated calls harmless.
     */
    protected void cancelHandleCheckResponsePosService() {
        Utils.LOGD(TAG, "cancelHandleCheckResponsePosService: ---->");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Each call adds another MyP20LListener item to the device manager, so each construction
     * registers one more listener.
     */
    private void initSmartPos(Context context) {
        Utils.LOGD(TAG, "initSmartPos: -->");
        smartPosApi = DeviceManager.getInstance(context.getApplicationContext());
        MyP20LListener p20LListener = new MyP20LListener(this);
        smartPosApi.addItem(p20LListener);
    }

    public DeviceManager getSmartPosApi() {
        return smartPosApi;
    }

    public AsyncStartPayment getAsyncStartPayment() {
        return asyncStartPayment;
    }

    /**
     * Returns the device serial if it already has the prefix. A serial longer than 13 characters
     * without it becomes the prefix plus its last 10 characters, e.g. "1234567890123456" becomes
     * "SP01" + "7890123456". Shorter serials fall back to the cached serial if that has the
     * prefix; otherwise "" is returned.
     */
    public String getSerialNumber() {
        String serialNumber = smartPosApi.getDeviceSn();
        appendLogAction("getSN=" + serialNumber);
        if (!TextUtils.isEmpty(serialNumber) && serialNumber.startsWith(PREFIX_P20L))
            return serialNumber;
        if (!TextUtils.isEmpty(serialNumber) && serialNumber.length() > 13)
            return PREFIX_P20L + serialNumber.substring(serialNumber.length() - 10);
        String cacheSerialNumber = PrefLibTV.getSerialNumber(context);
        appendLogAction("getSN cache=" + cacheSerialNumber);
        if (!TextUtils.isEmpty(cacheSerialNumber) && cacheSerialNumber.startsWith(PREFIX_P20L))
            return cacheSerialNumber;
        return "";
    }

    /**
     * Maps a server type to a key slot: 2→0, 4→1, 8→5, 1→2, and any other type to -1.
     */
    public int getKeyPosition(int type) {
        int pos;
        if (type == 2) {
            pos = 0;
        } else if (type == 4) {
            pos = 1;
        } else if (type == 8) {
            pos = 5;
        } else if (type == 1) {
            pos = 2;
        } else {
            pos = -1;
        }
        return pos;
    }

    private void initSoundEffect() {
        SoundEffects.getInstance().init(context);
    }

    private void playSoundBeep() {
        appendLogAction("playSoundBeep");
        SoundEffects.getInstance().playSoundBeep();
    }

    /**
     * The server type comes from the magstripe acquirer when multi-acquirer is on, else from the
     * stored server flag. The slot is selected on the device before the card search, so later key
     * and PIN operations use it.
     */
    private void initKeyPosition() {
        int typeServer = isRunMacq ? ConstantsPay.getTypeServerByBanKName(preSaleConfig.getAcquirerMagstripe()) : PrefLibTV.getFlagServer(context);
        keyDataPosition = getKeyPosition(typeServer);
        smartPosApi.selectKeyGroup(keyDataPosition);
        Utils.LOGD(TAG, "typeServer=" + typeServer + " initKeyPosition= " + keyDataPosition);
        appendLogAction("flagS=" + typeServer + " index=" + keyDataPosition);
    }

    /**
     * Switches the device key group mid-transaction, before a working key is loaded for PIN entry.
     */
    private void changeKeyPosition(int type) {
        keyDataPosition = getKeyPosition(type);
        smartPosApi.selectKeyGroup(keyDataPosition);
        Utils.LOGD(TAG, "changeKeyPosition typeServer=" + type + " initKeyPosition= " + keyDataPosition);
    }

    /**
     * Reads preSaleConfig without a null check, so callers must ensure it is set.
     */
    private void changeKeyPosition() {
        changeKeyPosition(ConstantsPay.getTypeServerByBanKName(preSaleConfig.getAcquirerMagstripe()));
    }

    /**
     * Reads the check value of the key in the given slot. startPayment only logs it next to the
     * card search result.
     */
    protected String getPosKcvP20LIpek(int keyDataPosition) {
        return smartPosApi.getCheckValue(keyDataPosition, 2).getData();
    }

    /**
     * Reads the terminal config. A null config is only logged. If the capability or the currency
     * code differs from the expected values, a fresh config with those values is written and read
     * back for the log. Any exception thrown here is caught by startPayment, which then carries
     * on.
     */
    private void checkResetTermConfigSP01() throws Exception {
        EmvTermConfig termConfigOld = smartPosApi.getTermConfig();
        if (termConfigOld == null) {
            appendLogAction("TermConfigSP01 old=null");
        } else {
            String oldConfig = termConfigOld.toString();
            appendLogAction("TermConfigSP01 old=" + oldConfig + " SN=" + getSerialNumber());
            Utils.LOGD(TAG, "checkResetTermConfigSP01: config old=" + oldConfig);
            // Only these two fields are compared; other differences in the old config leave it
            // untouched.
            if (!termConfigOld.getCapability().equals("E0B8C8") || !termConfigOld.getTransCurrCode().equals("0704")) {
                termConfigOld = new EmvTermConfig();
                termConfigOld.setReferCurrCon(0);
                termConfigOld.setMerchName("MPOS");
                termConfigOld.setMerchId(null);
                termConfigOld.setTermType(34);
                termConfigOld.setCapability("E0B8C8");
                termConfigOld.setTransCurrCode("0704");
                termConfigOld.setTransCurrExp(0);
                termConfigOld.setCountryCode("0704");
                termConfigOld.setExtField(null);
                smartPosApi.setTermConfig(termConfigOld);
                String newConfig = smartPosApi.getTermConfig().toString();
                appendLogAction("TermConfigSP01 new=" + newConfig);
                Utils.LOGD(TAG, "resetTermConfigSP01: new=" + newConfig);
            }
        }
    }

    /**
     * Pinpad settings passed to setPinpadParams: 30 as timeout, PINs of 4 to 6 digits, sound per
     * soundEnterPin, and localized button and hint texts.
     */
    private Bundle buildBundlePinpadConfig() {
        Bundle bundle = new Bundle();
        bundle.putString("amount", amount);
        bundle.putString("timeout", "30");
        bundle.putString("minLen", "4");
        bundle.putString("maxLen", "6");
        bundle.putBoolean("isHasSound", soundEnterPin);
        bundle.putBoolean("withDisplayBar", true);
        bundle.putString("cancel", getString(R.string.BTN_CANCEL));
        bundle.putString("clear", getString(R.string.BTN_DELETE));
        bundle.putString("confirm", getString(R.string.BTN_OK));
        bundle.putString("hint", getString(R.string.msg_guide_enter_pin));
        bundle.putString("upTip", getString(R.string.ENTER_PIN));
        return bundle;
    }

    public void setSoundEnterPin(boolean soundEnterPin) {
        this.soundEnterPin = soundEnterPin;
    }

    /**
     * Reads encrypted tracks, KSN and masked PAN from the device. In multi-acquirer mode, a masked
     * PAN whose BIN is in preSaleConfig's require-PIN list switches the key group and asks for a
     * PIN before the sale. Any other card goes straight to a sale without a PIN block.
     */
    private void processMagCard() {
        updateViewByStage(5);
        currStageProcess = 3;
        CardInfo cardInfo = smartPosApi.readMagCard();
        encTrack1 = cardInfo.getEncTrack1();
        encTrack2 = cardInfo.getEncTrack2();
        // Empty or null tracks become "", so e.g. a card with only track 2 gives encDataMag equal
        // to encTrack2.
        encDataMag = (TextUtils.isEmpty(encTrack1) ? "" : encTrack1) + (TextUtils.isEmpty(encTrack2) ? "" : encTrack2);
        ksn = smartPosApi.getDeviceKsn().getData();
        maskedPan = smartPosApi.getMaskPan();
        appendLogAction("1-encT1=" + (TextUtils.isEmpty(encTrack1) ? "empty" : "exit-" + encTrack1.length()) + " encT2=" + (TextUtils.isEmpty(encTrack2) ? "empty" : "exit-" + encTrack2.length()));
        CardUtils cardUtils = new CardUtils();
        if (isRunMacq && preSaleConfig != null && !TextUtils.isEmpty(maskedPan) && cardUtils.checkBinExitInList(maskedPan, preSaleConfig.getRequirePinPrefixes())) {
            changeKeyPosition();
            processAtmPin(preSaleConfig.geteZPKDomestic());
        } else
            sendMagSales();
    }

    /**
     * Loads the working key first; a non-zero result stops the payment with an error. PIN entry
     * blocks until the device reports back, so it runs on a new thread rather than the caller's.
     */
    private void processAtmPin(String eZBK) {
        int update = updateWorkingKey(eZBK);
        if (update == 0) {
            var context = this;
            Runnable runnable = () -> context.processPin();
            new Thread(runnable).start();
        } else {
            showDialogError(getString(R.string.error_update_wk_fail));
        }
    }

    /**
     * Spaces are stripped before the key goes to the device. A result of 0 is treated as success
     * here and by every caller; the log shows only a masked form of the key.
     */
    private int updateWorkingKey(String wkEncrypt) {
        wkEncrypt = !TextUtils.isEmpty(wkEncrypt) ? wkEncrypt.replace(" ", "") : wkEncrypt;
        int res = smartPosApi.updateWorkKey(2, wkEncrypt, kcvWkk);
        Utils.LOGD(TAG, "updateWorkingKey: res=" + res);
        appendLogAction("update WK: :wk=" + CardUtils.getMaskedPan(wkEncrypt) + " res=" + res + "-->" + (res == 0 ? "success" : "fail"));
        return res;
    }

    /**
     * Blocks in requestEnterPin until onGetPinResult wakes it, then moves handling of the result
     * to the UI thread.
     */
    private void processPin() {
        appendLogAction("processPin");
        requestEnterPin();
        var context = this;
        runOnUiThread(() -> context.handlerEnterPin());
    }

    /**
     * Clears pinResult so a result from an earlier entry cannot be taken as this one's, starts the
     * device pinpad, then blocks on waitInputPin. It must not run on the UI thread, which would
     * freeze until notified.
     */
    private void requestEnterPin() {
        appendLogAction("requestEnterPin");
        Bundle bundle = buildBundlePinpadConfig();
        Utils.LOGD(TAG, "requestEnterPin: res setConfig Pin=" + smartPosApi.setPinpadParams(bundle));
        pinResult = null;
        smartPosApi.startPinEntry(context, 0);
        waitEnterPin();
    }

    /**
     * A null pinResult means the wait ended without a result. Code 0 sends the magstripe sale with
     * the PIN block; any other code is turned into a message by handlerErrorEnterPin.
     */
    private void handlerEnterPin() {
        if (pinResult == null) {
            Utils.LOGD(TAG, "handlerEnterPin: not found pin");
            appendLogAction("handlerEnterPin: not found pin");
            showDialogErrorOnUiThread(getString(R.string.error_pin_p20l));
            return;
        }
        Utils.LOGD(TAG, "result resultCode: " + pinResult.getResultCode());
        appendLogAction("resultP=" + pinResult.getResultCode());
        if (pinResult.getResultCode() == 0) {
            sendMagSalesWithPinBlock(pinResult.getPinblock());
        } else {
            handlerErrorEnterPin();
        }
    }

    /**
     * Maps the pinpad code to a message: -1, -2, -3 and 1 have their own texts, and anything else
     * uses the generic terminated text. Setting errorEnterPin makes a later onTransResult ignore
     * the kernel result.
     */
    private void handlerErrorEnterPin() {
        errorEnterPin = true;
        String error;
        switch (pinResult.getResultCode()) {
            case -1: error = getString(R.string.error_transaction_cancel_input_pin); break;
            case -2: error = getString(R.string.error_transaction_timeout_pin); break;
            case -3: error = getString(R.string.error_transaction_pin); break;
            case 1: error = getString(R.string.error_transaction_no_pin); break;
            default: error = getString(R.string.transaction_terminated); break;
        }
        appendLogAction("error pin:" + error);
        showDialogError(error);
    }

    /**
     * Always returns false and changes no device state.
     */
    public boolean updateEmvTermConfig(String xml, String aid) {
        return false;
    }

    /**
     * The index is stored before notify, so the thread woken in waitSelectApp reads the new value.
     */
    private void responseSelectApp(int index) {
        Utils.LOGD(TAG, "responseSelectApp: index=" + index);
        waitSelectApp[0] = index;
        synchronized (waitSelectApp) {
            waitSelectApp.notify();
        }
    }

    /**
     * Cancels the watchdog as well, so stopping the search cannot be followed by the no-response
     * error.
     */
    public void closeSearchCard() {
        cancelHandleCheckResponsePosService();
        if (smartPosApi != null) {
            smartPosApi.stopSearchCard();
        }
    }

    /**
     * Cancels any running start task (cancel(true) may interrupt it) before starting a new one, so
     * retries from dialogs do not leave two searches running.
     */
    public void startPaymentWitAsyncTask() {
        if (asyncStartPayment != null) {
            asyncStartPayment.cancel(true);
            asyncStartPayment = null;
        }
        Utils.LOGD(TAG, "startPaymentWitAsyncTask: -->");
        asyncStartPayment = new AsyncStartPayment(this);
        asyncStartPayment.execute();
    }

    /**
     * Runs on the AsyncStartPayment background thread, because startSearchCard blocks until a card
     * is read or SWIPE_TIMEOUT ends. The config reset, presale setup and key selection must come
     * before the search. The returned code then picks the fallback, chip, magstripe, contactless
     * or timeout branch.
     */
    private void startPayment() {
        Utils.LOGD(TAG, "startPayment: ==>");
        initVariableNewPayment();
        updateViewByStage(4);
        String kcvIpek;
        try {
            checkResetTermConfigSP01();
        } catch (Exception e) {
            appendLogAction("error: " + e.getMessage());
            e.printStackTrace();
        }
        initPresale();
        initKeyPosition();
        int typeSwipe = smartPosApi.startSearchCard(true, true, true, SWIPE_TIMEOUT);
        Utils.LOGD(TAG, "startPayment: typeSwipe=" + typeSwipe);
        kcvIpek = getPosKcvP20LIpek(keyDataPosition);
        appendLogAction("resultSearchCard=" + typeSwipe + " kcvIpek=" + kcvIpek);
        // 0: magnetic stripe, 16: chip, 18: fallback, 32: contactless, 48: timeout
        switch (typeSwipe) {
            // With fallback enabled, the user is asked to swipe and the payment restarts with
            // isFallBack set. Otherwise the payment ends with the not-ICC error.
            case 18:
                if (enableFallback) {
                    var context = this;
                    runProcessOnUiThread(context::showDialogFallBack);
                    break;
                } else {
                    showDialogErrorOnUiThread(getString(R.string.transaction_not_icc));
                    break;
                }
            case 16:
                processEmv(true);
                break;
            case 0:
                processMagCard();
                break;
            // Sound effects are set up here, since only the contactless path plays the beep in
            // sendEmvSales.
            case 32:
                initSoundEffect();
                showToast(getString(R.string.msg_processing_NFC_card));
                processEmv(false);
                break;
            case 48:
                showDialogErrorOnUiThread(new DataError(-6, getString(R.string.error_timeout_wait_card)));
                break;
        }
    }

    /**
     * Builds the kernel parameters and starts the EMV transaction. fakeAmount appends "00" before
     * parsing, so an amount of "150" becomes 15000. fakeDate keeps today's month and day but puts
     * a fixed year in the trace number.
     */
    private void processEmv(boolean IsContact) {
        updateViewByStage(5);
        currStageProcess = 11;
        EmvTransData para = new EmvTransData();
        para.setAmount(Long.parseLong("" + amount + (fakeAmount ? "00" : "")));
        para.setTransType((byte) 0);
        if (fakeDate) {
            String dateFake = "2020" + Utils.convertTimestamp(System.currentTimeMillis(), "MMdd");
            para.setTraceNo(dateFake);
        } else
            para.setTraceNo(Utils.convertTimestamp(System.currentTimeMillis(), "yyyyMMdd"));

        para.setTransTime(Utils.convertTimestamp(System.currentTimeMillis(), "HHmmss"));
        para.setForceOnline(false);
        para.setCardAuth(true);//auth: true
        para.setSupportCVM(false);//cvm:false
        para.setSupportEC(false);
        para.setSupportSM(true);//sm true
        // Contact uses flow 1 and channel 0, contactless flow 3 and channel 1. isContactLess set
        // here steers every later EMV branch.
        if (IsContact) {
            isContactLess = false;
            para.setFlow(1);
            para.setChannelType(0);
        } else {
            isContactLess = true;
            para.setFlow(3);
            para.setChannelType(1);
        }
        Utils.LOGD(TAG, "processEmv: param emvTransData : " + para.toString());
        appendLogAction("param emvTransData : " + para.toString());
        // The kernel reports through MyEmvListener. The watchdog is armed on the UI thread so its
        // Handler has a Looper.
        smartPosApi.startTransaction(para, new MyEmvListener());
        var context = this;
        runOnUiThread(() -> { context.startHandleCheckResponsePosService(); });
    }

    /**
     * Wakes the thread blocked in waitEnterPin; pinResult must already be set by then.
     */
    private void responseEnterPin() {
        appendLogAction("responseEnterPin");
        Utils.LOGD(TAG, "responseEnterPin");
        synchronized (waitInputPin) {
            waitInputPin.notify();
        }
    }

    /**
     * Sends a Z3 response code with no script to the device.
     */
    private void sendDenialToTerminal() {
        appendLogAction("send Z3 to terminal");
        smartPosApi.tradeResponse("Z3", "");
    }

    /**
     * Multi-acquirer success. A contact chip card must pass the server's script field through
     * runScriptEMV before the sale is final. Magstripe and NFC sales finish at once with
     * dataSaleSuccess.
     */
    @Override
    void handleSuccessSaleMacq(DataSaleSend dataSaleSend, DataSaleRes dataSaleRes) {
        if (!typeCard.equals("MAGSTRIPE") && !dataSaleSend.isNFC()) {
            emvScript = dataSaleRes.getScriptField();
            runScriptEMV(emvScript);
        } else
            onSuccessSaleMacq(dataSaleSuccess);
    }

    /**
     * The result is stored before the notify, so the thread woken in waitEnterPin sees it.
     */
    @Override
    public void onGetPinResult(PinResult pinResult) {
        this.pinResult = pinResult;
        responseEnterPin();
    }

    /**
     * The device's verdict after tradeResponse. The card search is stopped in every case. Result 0
     * goes to confirmation. A non-zero result also confirms in multi-acquirer mode; otherwise the
     * transaction is voided as declined with code 4.
     */
    @Override
    public void onTradeResponse(int result) {
        Utils.LOGD(TAG, "onTradeResponse: " + result + " joRootEmvSale=" + (joRootEmvSale == null ? "null" : "not null"));
        appendLogAction("onTradeResponse: " + result + " ->" + (result == 0 ? " success" : "declined") + " isErrorCodeToPos=" + isErrorCodeToPos);
        smartPosApi.stopSearchCard();
        if (isErrorCodeToPos)
            return;
        if (result == 0)
            sendConfirmEmvSales();
        else {
            if (isRunMacq)
                sendConfirmEmvSales();
            else
                runOnUiThread(() -> runVoidFailedTransaction(false, getString(R.string.transaction_declined), 4));
        }
    }

    /**
     * Confirmation always runs on the UI thread. Multi-acquirer uses sendMsgConfirmEmv; otherwise
     * the saved sale response is confirmed with mDataEmv as the tags.
     */
    private void sendConfirmEmvSales() {
        runOnUiThread(() -> {
            if (isRunMacq)
                sendMsgConfirmEmv();
            else
                confirmEmvTransaction(mDataEmv, joRootEmvSale, joApproval);
        });
    }

    /**
     * Builds the PAYMENT_MAGSTRIPE request, AES-encrypts it with the session key and posts it.
     * Without a PIN block the stage is 5, with one it is 9. The reply is decrypted with the same
     * key, and the new sessionKey in it replaces the stored one.
     */
    private void magstripeSales(String pinBlock) {
        initMagstripeSale();
        appendLogRequest("PAYMENT_MAGSTRIPE" + (TextUtils.isEmpty(pinBlock) ? " -1-" : " -2-"));
        Utils.LOGD(TAG, "magstripeSales: ----> call sale");
        if (TextUtils.isEmpty(pinBlock))
            currStageProcess = 5;
        else
            currStageProcess = 9;
        updateViewByStage(9);
        StringEntity entity = null;

        try {
            JSONObject data = new JSONObject();
            data.put("serviceName", "PAYMENT_MAGSTRIPE");
            data.put("readerSerialNo", PrefLibTV.getSerialNumber(context));
            data.put("udid", udid);
            data.put("versionNo", Build.VERSION.RELEASE);
            data.put("platform", "ANDROID");
            data.put("userID", PrefLibTV.getUserId(context));
            data.put("sessionKey", PrefLibTV.getSessionKey(context));
            data.put("amount", amount);
            addAmountTrxTypeToRequest(data);
            // Spaces are removed from every encrypted field. Track 1 may be null and is then sent
            // as "", while encTrack2 and ksn are read without a null check.
            data.put("magstripeData", encDataMag.trim().replace(" ", ""));
            data.put("magstripeTrack1Data", encTrack1 == null ? "" : encTrack1.trim().replace(" ", ""));
            data.put("magstripeTrack2Data", encTrack2.trim().replace(" ", ""));
            data.put("readerType", getReaderType());
            data.put("restrictInternationCard", PrefLibTV.getRestrictInternationalCard(context));
            data.put("KSN", ksn.trim().replace(" ", ""));
            data.put("isFallback", isFallBack);
            data.put("longitude", PrefLibTV.getLongtitude(context));
            data.put("latitude", PrefLibTV.getLatitude(context));
            if (!TextUtils.isEmpty(pinBlock)) {
                data.put("encryptedPINBlock", pinBlock.trim().replace(" ", ""));
            }
            addMoreFieldSale(data);
            Utils.LOGD(TAG, data.toString());
            // Encryption uses the key held before this request. A failure here stops the sale with
            // a retry error and sends nothing.
            entity = new StringEntity(EncodeDecode.doAESEncrypt(data.toString(), PrefLibTV.getSessionKey(context)));
        } catch (Exception e) {
            e.printStackTrace();
            appendLogRequest("PAYMENT_MAGSTRIPE: build request error");
            showDialogError(getString(R.string.error_try_again));
            return;
        }

        MposRestClient.getInstance(context).setPaymentTimeout().post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                try {
                    Utils.LOGD(TAG, "new String(arg2):" + new String(arg2));
                    JSONObject jRoot = new JSONObject(EncodeDecode.doAESDecrypt(new String(arg2), PrefLibTV.getSessionKey(context)));
                    // The session key is stored before the error and approval checks, so the next
                    // request uses the key from this reply.
                    PrefLibTV.setSessionKey(context, jRoot.getString("sessionKey"));
                    Utils.LOGD("Magstripe bd sales: ", jRoot.toString());
                    // checkErrorIsByCardData gets the encrypted data of both tracks for its
                    // analysis before the generic error handling runs.
                    if (jRoot.has("error")) {
                        checkErrorIsByCardData(jRoot, encDataMag + "--t1:" + encTrack1 + "--t2:" + encTrack2);
                        appendLogRequest("PAYMENT_MAGSTRIPE: error in server:");
                        handlerErrorSaleRequest(jRoot);
                    } else {
                        try {
                            // With a PIN block the reply must hold an approval; status code 100 is
                            // success and any other code goes to handlerErrorSaleRequest.
                            if (!TextUtils.isEmpty(pinBlock)) {
                                JSONObject jApproval = jRoot.getJSONObject("approval");
                                if (jApproval.getJSONObject("status").getInt("code") == 100) {
                                    appendLogRequest("response PAYMENT_MAGSTRIPE: pin + approval");
                                    onSuccessSale(jRoot, jApproval);
                                } else {
                                    JSONObject jStatus = jApproval.getJSONObject("status");
                                    appendLogRequest("response PAYMENT_MAGSTRIPE: pin + not approval " + jStatus.getInt("code"));
                                    handlerErrorSaleRequest(jStatus.getInt("code"));
                                }
                            } else {
                                // Without a PIN block the server can ask for one by returning
                                // eZPK, which starts PIN entry and a second sale. Approval is
                                // checked on its own, so a reply with neither key ends this
                                // callback with no action.
                                if (jRoot.has("eZPK")) {
                                    String eZPK = jRoot.getString("eZPK");
                                    appendLogRequest("response PAYMENT_MAGSTRIPE: eZPK");
                                    eZPK = eZPK.replace(" ", "");
                                    processAtmPin(eZPK);
                                }
                                if (jRoot.has("approval")) {
                                    JSONObject jApproval = jRoot.getJSONObject("approval");
                                    if (jApproval.getJSONObject("status").getInt("code") == 100) {
                                        appendLogRequest("response PAYMENT_MAGSTRIPE: approval + ok");
                                        onSuccessSale(jRoot, jApproval);
                                    } else {
                                        JSONObject jStatus = jApproval.getJSONObject("status");
                                        appendLogRequest("response PAYMENT_MAGSTRIPE: approval + false code:" + jStatus.getInt("code"));
                                        handlerErrorSaleRequest(jStatus.getInt("code"));
                                    }
                                }
                            }
                        } catch (JSONException e1) {
                            appendLogRequest("response PAYMENT_MAGSTRIPE: JSONException ");
                            e1.printStackTrace();
                            showDialogError(getString(R.string.error_try_again));
                        }
                    }
                } catch (Exception e) {
                    appendLogRequest("response PAYMENT_MAGSTRIPE: Exception (timeout)");
                    e.printStackTrace();
                    showDialogErrorTimeOutSession(getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable e) {
                appendLogRequest("response PAYMENT_MAGSTRIPE: onFailure>>" + (arg2 != null ? new String(arg2) : "") + " <-->" + e.getMessage());
                Utils.LOGE("Magstripe sales bp Error: ", "" + e.getMessage());
                handlerErrorSaleByTimeout();
            }
        });
    }

    /**
     * Multi-acquirer magstripe sale. With a PIN block, the sale is forced to the configured
     * magstripe acquirer, the one whose working key encrypted the PIN.
     */
    private void magstripeSaleMultiAcquirer(String pinBlock) {
        initMagstripeSale();
        DataSaleSend dataSaleSend = buildDataSaleSend();
        dataSaleSend.setMagstripeData(MyTextUtils.replaceSpace(encDataMag));
        dataSaleSend.setMagstripeTrack1Data(MyTextUtils.replaceSpace(encTrack1));
        dataSaleSend.setMagstripeTrack2Data(MyTextUtils.replaceSpace(encTrack2));
        appendLogAction("2-encT1=" + (TextUtils.isEmpty(encTrack1) ? "empty" : "exit-" + encTrack1.length()) + " encT2=" + (TextUtils.isEmpty(encTrack2) ? "empty" : "exit-" + encTrack2.length()));
        if (TextUtils.isEmpty(pinBlock))
            currStageProcess = 5;
        else {
            currStageProcess = 9;
            dataSaleSend.setEncryptedPINBlock(pinBlock);
            dataSaleSend.setForceAcquirer(preSaleConfig.getAcquirerMagstripe());
        }
        updateViewByStage(9);
        sendMsgSaleMacq(dataSaleSend);
    }

    /**
     * changeAmountServiceMacq runs before amount is read into the request. MID and TID come from
     * stored preferences. Description, email and phone are added only when non-empty.
     */
    private DataSaleSend buildDataSaleSend() {
        changeAmountServiceMacq();
        DataSaleSend dataSaleSend = new DataSaleSend(udid, PrefLibTV.getSerialNumber(context), Build.VERSION.RELEASE,
                amount, trxType, PrefLibTV.getLongtitude(context), PrefLibTV.getLatitude(context),
                ksn, readerType, PrefLibTV.getUserId(context),
                PrefLibTV.getInstance(context).get("mpos-mid", String.class), PrefLibTV.getInstance(context).get("mpos-tid", String.class));
        if (dataPrePay != null) {
            if (!TextUtils.isEmpty(dataPrePay.getDesc()))
                dataSaleSend.setDescription(dataPrePay.getDesc());
            if (!TextUtils.isEmpty(dataPrePay.getEmail()))
                dataSaleSend.setCustomerEmail(dataPrePay.getEmail());
            if (!TextUtils.isEmpty(dataPrePay.getPhoneNumber()))
                dataSaleSend.setCustomerPhone(dataPrePay.getPhoneNumber());
        }
        return dataSaleSend;
    }

    /**
     * Builds and posts PAYMENT_EMV with the C0/C7/C2 tag string and the isNFC flag. On approval, a
     * contactless sale finishes at once. A contact sale first sends the returned emvTags back to
     * the card through runScriptEMV.
     */
    private void emvSales(String dataEmv) {
        initEmvSale();
        appendLogRequest("PAYMENT_EMV");
        currStageProcess = 13;
        updateViewByStage(9);
        StringEntity entity = null;
        try {
            JSONObject data = new JSONObject();
            data.put("serviceName", "PAYMENT_EMV");
            data.put("readerSerialNo", PrefLibTV.getSerialNumber(context));
            data.put("udid", udid);
            data.put("versionNo", Build.VERSION.RELEASE);
            data.put("platform", "ANDROID");
            data.put("userID", PrefLibTV.getUserId(context));
            data.put("sessionKey", PrefLibTV.getSessionKey(context));
            data.put("amount", amount);
            data.put("isNFC", isContactLess);
            addAmountTrxTypeToRequest(data);
            data.put("emvProcessOfflineResult", 1);
            data.put("terminalVerificationResults", "");
            data.put("transactionStatusInfo", "");
            data.put("readerType", getReaderType());
            data.put("emvTags", dataEmv);
            data.put("longitude", PrefLibTV.getLongtitude(context));
            data.put("latitude", PrefLibTV.getLatitude(context));
            data.put("emvRestrictInternationCard", PrefLibTV.getEmvRestrictInternationalCard(context));
            addMoreFieldSale(data);
            Utils.LOGD(TAG, "Data=" + data.toString());
            entity = new StringEntity(EncodeDecode.doAESEncrypt(data.toString(), PrefLibTV.getSessionKey(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.LOGD(TAG, "emvSales: 11--ConstantsPay.getUrlServer(context)=" + ConstantsPay.getUrlServer(context));
        Utils.LOGD(TAG, "emvSales: send ssk=" + (TextUtils.isEmpty(PrefLibTV.getSessionKey(context)) ? "empty" : "set"));
        MposRestClient.getInstance(context).setPaymentTimeout().post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                try {
                    JSONObject jRoot = new JSONObject(EncodeDecode.doAESDecrypt(new String(arg2), PrefLibTV.getSessionKey(context)));
                    PrefLibTV.setSessionKey(context, jRoot.getString("sessionKey"));
                    Utils.LOGD(TAG, "emvSales: recei ssk=" + (TextUtils.isEmpty(PrefLibTV.getSessionKey(context)) ? "empty" : "set"));
                    Utils.LOGD("EMV sales ", jRoot.toString());
                    if (jRoot.has("error")) {
                        appendLogRequest("PAYMENT_EMV--- error from server");
                        checkErrorIsByCardData(jRoot, dataEmv);
                        handlerErrorSaleRequest(jRoot);
                    } else {
                        try {
                            // Both objects are kept before the status check so the later confirm
                            // step can read them.
                            joRootEmvSale = jRoot;
                            joApproval = jRoot.getJSONObject("approval");
                            if (joApproval.getJSONObject("status").getInt("code") == 100) {
                                appendLogRequest("PAYMENT_EMV--- approval");
                                if (isContactLess)
                                    onSuccessSale(jRoot, joApproval);
                                else {
                                    // A reply without emvTags runs the device step with an empty
                                    // script.
                                    if (jRoot.has("emvTags"))
                                        emvScript = jRoot.getString("emvTags");
                                    else
                                        emvScript = "";
                                    runScriptEMV(emvScript);
                                }
                            } else {
                                appendLogRequest("PAYMENT_EMV--- fail");
                                int code = joApproval.getJSONObject("status").getInt("code");
                                appendLogRequest(">>fail:" + code);
                                handlerErrorSaleRequest(code);
                            }
                        } catch (JSONException e1) {
                            appendLogRequest("response PAYMENT_EMV: JSONException ");
                            e1.printStackTrace();
                            showDialogError(getString(R.string.error_try_again));
                        }
                    }
                } catch (Exception e) {
                    appendLogRequest("PAYMENT_EMV Exception(timeout)");
                    e.printStackTrace();
                    showDialogErrorTimeOutSession(getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable e) {
                appendLogRequest("PAYMENT_EMV onFailure>>" + arg0 + " ->" + (arg2 != null ? new String(arg2) : "") + " -->" + e.getMessage() + (arg1 == null ? "" : Arrays.toString(arg1)));
                Utils.LOGE(TAG, "EMV sales bp Error: " + arg0 + " msg=" + e.getMessage()
                        + " more_info=" + (arg2 != null ? new String(arg2) : "") + " urlserver=" + ConstantsPay.getUrlServer(context));
                handlerErrorSaleByTimeout();
            }
        });
    }

    /**
     * Same stage and data as emvSales, but sent as a DataSaleSend. The result comes back through
     * handleSuccessSaleMacq.
     */
    private void emvSalesMultiAcquirer() {
        initEmvSale();
        DataSaleSend dataSaleSend = buildDataSaleSend();
        dataSaleSend.setEmvTags(mDataEmv);
        dataSaleSend.setNFC(isContactLess);
        currStageProcess = 13;
        updateViewByStage(9);
        sendMsgSaleMacq(dataSaleSend);
    }

    /**
     * Second EMV round trip. transactionRequestID and transactionID come from the saved sale
     * reply, and pan, cardHolderName and txId are set before the request. On success,
     * onSuccessSale receives the saved sale reply, not the confirm reply.
     */
    private void confirmEmvTransaction(String scriptEMV, JSONObject joRootEmvSale, JSONObject joApproval) {
        appendLogRequest("CONFIRM_EMV_TRANSACTION");
        currStageProcess = 17;
        updateViewByStage(9);
        StringEntity entity = null;

        try {
            int transactionRequestID = joRootEmvSale.getInt("transactionRequestID");
            pan = joApproval.getString("pan");
            holderName = joApproval.getString("cardHolderName");
            txId = joRootEmvSale.getString("transactionID");
            JSONObject data = new JSONObject();
            data.put("serviceName", "CONFIRM_EMV_TRANSACTION");
            data.put("readerSerialNo", PrefLibTV.getSerialNumber(context));
            data.put("udid", "0");
            data.put("versionNo", Build.VERSION.RELEASE);
            data.put("platform", "ANDROID");
            data.put("userID", PrefLibTV.getUserId(context));
            data.put("sessionKey", PrefLibTV.getSessionKey(context));
            data.put("transactionRequestID", transactionRequestID);
            data.put("longitude", PrefLibTV.getLongtitude(context));
            data.put("latitude", PrefLibTV.getLatitude(context));
            data.put("emvTags", scriptEMV);
            data.put("readerType", getReaderType());
            data.put("trxType", trxType);
            Utils.LOGD("Data: ", data.toString());
            entity = new StringEntity(EncodeDecode.doAESEncrypt(data.toString(), PrefLibTV.getSessionKey(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        MposRestClient.getInstance(context).setPaymentTimeout().post(context, ConstantsPay.getUrlServer(context), entity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                try {
                    JSONObject jRoot = new JSONObject(EncodeDecode.doAESDecrypt(new String(arg2), PrefLibTV.getSessionKey(context)));
                    PrefLibTV.setSessionKey(context, jRoot.getString("sessionKey"));
                    Utils.LOGD(TAG, "response confirm payment sales: " + jRoot.toString());
                    if (jRoot.has("error")) {
                        appendLogRequest("CONFIRM_EMV_TRANSACTION error");
                        handlerErrorSaleRequest(jRoot);
                    } else {
                        appendLogRequest("CONFIRM_EMV_TRANSACTION ok ");
                        onSuccessSale(joRootEmvSale, joApproval);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    appendLogRequest("CONFIRM_EMV_TRANSACTION exception");
                    showDialogErrorTimeOutSession(getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable e) {
                appendLogRequest("CONFIRM_EMV_TRANSACTION onFailure>>" + (arg2 != null ? new String(arg2) : "") + " -->" + e.getMessage());
                Utils.LOGE("confirm payment bp Error: ", "" + e.getMessage());
                handlerErrorSaleByTimeout();
            }
        });
    }

    /**
     * Contactless cards beep once the card data is read. A null result from buildEmvData means the
     * device gave no KSN, and the sale is not sent.
     */
    private void sendEmvSales(String field) {
        appendLogAction("sendEmvSales: isContactLess=" + isContactLess);
        if (isContactLess)
            playSoundBeep();
        mDataEmv = buildEmvData(field);
        if (TextUtils.isEmpty(mDataEmv)) {
            showDialogErrorOnUiThread(getString(R.string.error_sp01_not_found_ksn));
        } else {
            runOnUiThread(() -> {

                if (isRunMacq)
                    emvSalesMultiAcquirer();
                else
                    emvSales(mDataEmv);
            });
        }
    }

    /**
     * Joins three tagged items, each as tag + calculatorLength(length) + value: C0 with the KSN,
     * C7 with the PIN block only when the last PIN result has code 0, and C2 with the card tags.
     * E.g. with no PIN the result is "C0"+len(ksn)+ksn+"C2"+len(tags)+tags. It returns null when
     * the device KSN is empty.
     */
    private String buildEmvData(String tags) {
        String ksn = smartPosApi.getDeviceKsn().getData();
        appendLogAction("KSN=" + ksn);
        this.ksn = ksn;
        if (TextUtils.isEmpty(ksn))
            return null;
        else {
            String itemKsnEMV = "C0" + PayUtils.calculatorLength(ksn.length()) + ksn;
            String itemTag = "C2" + PayUtils.calculatorLength(tags.length()) + tags;
            Utils.LOGD(TAG, "buildEmvData: -->" + (pinResult == null ? "null" : pinResult.getResultCode()));
            if (pinResult == null || pinResult.getResultCode() != 0)
                return itemKsnEMV + itemTag;
            else {
                String itemPinBlock = "C7" + PayUtils.calculatorLength(pinResult.getPinblock().length()) + pinResult.getPinblock();
                return itemKsnEMV + itemPinBlock + itemTag;
            }
        }
    }

    /**
     * Asks the device for the listed tags as one encrypted string, passing the 0x03 mode and the
     * eight-byte array as given. The result becomes the C2 item of the EMV sale.
     */
    private String getCardData() {
        appendLogAction("----getCardData----");
        int[] tags = {
                0x9F26, 0x9F37, 0x9F36, 0x82, 0x9F10, 0x95, 0x9F33, 0x9F02, 0x9A, 0x9C,
                0x5F2A, 0x9F27, 0x9F1A, 0x9F03, 0x9F16, 0x5F24, 0x4F, 0x9F34, 0x9F06, 0x9F21,
                0x9F12, 0x5A, 0x57, 0x9F4E, 0x82, 0x8E, 0x5F25, 0x9F07, 0x9F0D, 0x9F0E,
                0x9F0F, 0x9F39, 0x9F40, 0x9B, 0x84, 0x5F34, 0x9F09, 0x9F1E, 0x9F35, 0x9F41,
                0x9F53, 0x5F20, 0x5F30, 0x5F28, 0x9F4C, 0x50, 0x9F08, 0x9F01, 0x9F15, 0x9F1C,
                0x5F25, 0x9F6E
        };
        return smartPosApi.getTlvListEncrypted(tags, 0x03, new byte[][]{{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00}});
    }

    private void sendMagSales() {
        sendMagSalesWithPinBlock(null);
    }

    /**
     * checkCanContinuePay gates the sale; pinBlock null or empty means a sale without PIN.
     */
    private void sendMagSalesWithPinBlock(String pinBlock) {
        runProcessOnUiThread(() -> {
            if (checkCanContinuePay()) {
                if (isRunMacq)
                    magstripeSaleMultiAcquirer(pinBlock);
                else
                    magstripeSales(pinBlock);
            }
        });
    }

    //use in on result transaction
    private void getCardAndSale() {
        // Called on the kernel callback thread; card data and masked PAN are read there before the
        // sale moves to the UI thread.
        field_55_cache = getCardData();
        maskedPan = smartPosApi.getMaskPan();
        Utils.LOGD(TAG, "maskPan= " + maskedPan);
        runProcessOnUiThread(() -> {
            if (checkCanContinuePay())
                sendEmvSales(field_55_cache);
        });
    }

    /**
     * AIDs are replaced only when the update has a non-empty AID list. Both lists 0 and 2 are
     * cleared, and each AID is written to both. CAPKs are handled the same way with their own
     * list. A null or empty list leaves that part of the device untouched. Each result is logged.
     */
    public void processUpdateConfigSp01(EmvConfigSp01 dataUpdateConfig) {
        //clear aidlist and capklist
        //check have data capk and aid -> not update
        StringBuilder builder = new StringBuilder();
        if (dataUpdateConfig.getAid() != null && dataUpdateConfig.getAid().size() > 0) {
            boolean resClearCt = smartPosApi.clearAid(0);
            builder.append("clear aid ct: ").append(resClearCt);
            boolean resClearCtl = smartPosApi.clearAid(2);
            builder.append(" ctl: ").append(resClearCtl);
            for (String aid : dataUpdateConfig.getAid()) {
                boolean resCt;
                boolean resCtl;
                // Math.min keeps substring valid for entries shorter than 20 characters.
                builder.append(aid.substring(0, Math.min(20, aid.length())));
                resCt = smartPosApi.updateAid(ByteUtils.hexToBytes(aid), 0);
                builder.append(" ->").append(" ct: ").append(resCt);
                resCtl = smartPosApi.updateAid(ByteUtils.hexToBytes(aid), 2);
                builder.append(" ctl: ").append(resCtl);
                builder.append("\n");
            }
        }
        if (dataUpdateConfig.getCapk() != null && dataUpdateConfig.getCapk().size() > 0) {
            boolean resClear = smartPosApi.clearCapk();
            builder.append("clear capk: ").append(resClear);
            for (String capk : dataUpdateConfig.getCapk()) {
                builder.append(capk.substring(0, Math.min(capk.length(), 20)));
                builder.append(" ->");
                boolean res = smartPosApi.updateCapk(ByteUtils.hexToBytes(capk));
                builder.append(" capk: ").append(res);
                builder.append("\n");
            }
        }
        appendLogAction(builder.toString());
    }

    @SuppressLint("MissingPermission")
    public void processUpdateTimeZoneP20L() {
        try {
            TimeZone timeZone = TimeZone.getDefault();
            String dataTz = "processUpdateTimeZoneP20L: " + timeZone.getDisplayName() + " " + timeZone.getID();
            appendLogAction("timezone=" + timeZone.getDisplayName() + " " + timeZone.getID());
            if (!"GMT+07:00".equals(timeZone.getID())) {
                AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarm.setTimeZone("Asia/Ho_Chi_Minh");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Blocks the kernel callback thread until responseSelectApp is called from the dialog.
     */
    private void waitSelectApp() {
        synchronized (waitSelectApp) {
            try {
                waitSelectApp.wait();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the application list on the UI thread. With autoSelectAppNapas on, exactly one
     * case-insensitive match for defaultAppNameNapasSelected is chosen without showing the dialog.
     * E.g. a default of "name" against ["A", "X NAME", "B"] gives pos 1 and count 1, so 1 is
     * returned. Two matches fall back to the dialog. Cancel answers -1.
     */
    private void showDialogSelectApplication(List<String> appList) {
        runProcessOnUiThread(() -> {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dsp_emv_app_dialog);
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(R.string.please_select_app);

            // A null list becomes an empty array, so the adapter always gets an array.
            String[] arr = appList != null ? Arrays.copyOf(appList.toArray(), appList.toArray().length, String[].class) : null;
            String[] resArrString = arr == null ? new String[]{} : arr;
            if (autoSelectAppNapas) {
                int pos = -1;
                int countDuplicate = 0;
                for (int i = 0; i < resArrString.length; i++) {
                    Utils.LOGD(TAG, "i=" + i + "," + appList.get(i));
                    resArrString[i] = appList.get(i);
                    if (appList.get(i).toUpperCase().contains(defaultAppNameNapasSelected.toUpperCase())) {
                        pos = i;
                        countDuplicate++;
                    }
                }
                if (countDuplicate == 1) {
                    responseSelectApp(pos);
                    return;
                }
            }
            Utils.LOGD(TAG, "showDialogSelectApplication: ->" + Arrays.toString(resArrString) + " autoSelectAppNapas=" + autoSelectAppNapas);
            ListView listView = dialog.findViewById(R.id.appList);
            listView.setAdapter(new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1, resArrString));
            listView.setOnItemClickListener((parent, view, position, id) -> {
                dialog.dismiss();
                appendLogAction(">> select App pos=" + position);
                Utils.LOGD(TAG, "select App -- end position = " + position);
                responseSelectApp(position);
            });
            dialog.findViewById(R.id.cancelButton).setOnClickListener(view -> {
                dialog.dismiss();
                appendLogAction(">>cancel select App");
                responseSelectApp(-1);
            });
            dialog.show();
        });
    }

    /**
     * The watchdog is cancelled first, so it cannot show a second error on top of this one.
     */
    private void showDialogErrorOnUiThread(DataError dataError) {
        cancelHandleCheckResponsePosService();
        runProcessOnUiThread(() -> showDialogError(dataError));
    }

    private void showDialogErrorOnUiThread(String mess) {
        showDialogErrorOnUiThread(new DataError(0, mess));
    }

    /**
     * isFallBack stays set for the restarted payment and is sent as isFallback in the magstripe
     * sale.
     */
    private void showDialogFallBack() {
        showDialogWarningRetryPayment(getString(R.string.FALLBACK_NOTI_SWIPE_CARD));
        isFallBack = true;
    }

    private void showDialogWarningRetryPayment(String msg) {
        // The retry action restarts the whole flow through startPaymentWitAsyncTask.
        showDialogWarningRetryPayment(msg, this::startPaymentWitAsyncTask);
    }

    private void showDialogWarningUseChip() {
        showDialogWarningRetryPayment(getString(R.string.ERROR_8103));
    }

    /**
     * Returns once responseEnterPin notifies or the wait is interrupted; the caller tells the
     * cases apart only by whether pinResult is set.
     */
    private void waitEnterPin() {
        Utils.LOGD(TAG, "waitEnterPin: -->");
        synchronized (waitInputPin) {
            try {
                waitInputPin.wait();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Utils.LOGD(TAG, "waitEnterPin: <--");
    }

    /**
     * Logs every AID in lists 0 and 2 as hex without spaces. Errors are logged, not thrown.
     */
    private void showListAidInDevice() {
        try {
            appendLogAction("showListAidInDevice");
            List<byte[]> listAidCt = smartPosApi.getAidList(0);
            if (listAidCt != null) {
                appendLogAction("aid contact");
                for (byte[] bytes : listAidCt) {
                    String aidHex = MyTextUtils.replaceSpace(HexUtil.byteArrayToHexString(bytes));
                    Utils.LOGD(TAG, "aid=" + aidHex);
                    appendLogAction("aid=" + aidHex);
                }
            }
            List<byte[]> ctl = smartPosApi.getAidList(2);
            if (ctl != null) {
                appendLogAction("aid contactless");
                for (byte[] bytes : ctl) {
                    String aidHex = MyTextUtils.replaceSpace(HexUtil.byteArrayToHexString(bytes));
                    Utils.LOGD(TAG, "aid=" + aidHex);
                    appendLogAction("aid=" + aidHex);
                }
            }
        } catch (Exception e) {
            appendLogAction("showListAidInDevice -> error");
            e.printStackTrace();
        }
    }

    private void showToast(String msg) {
        runProcessOnUiThread(() -> Utils.mToast(context, msg));
    }

    private void sendErrorCodeToPos(int code, String desc) {
        sendErrorCodeToPos(String.valueOf(code), desc);
    }

    /**
     * Sets only the flag, so onTradeResponse ignores the next device verdict; code and desc are
     * only logged.
     */
    private void sendErrorCodeToPos(String code, String desc) {
        Utils.LOGD(TAG, "sendErrorCodeToPos: " + code);
        isErrorCodeToPos = true;
    }

    /**
     * Stage numbers here go to the UI callback and are separate from currStageProcess.
     */
    private void updateViewByStage(int currStageProcess) {
        if (cbUpdateUI != null)
            cbUpdateUI.showViewGardazoByStage(currStageProcess);
    }

    private void runProcessOnUiThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    private String getReaderType() {
        return "5";
    }

    /**
     * Static and holding only a weak reference, so the task does not keep LibP20L reachable.
     */
    private static class AsyncStartPayment extends AsyncTask<Void, Void, Void> {
        WeakReference<LibP20L> weakReference;

        AsyncStartPayment(LibP20L libP20L) {
            weakReference = new WeakReference<>(libP20L);
        }

        /**
         * Runs startPayment off the UI thread, since it blocks in startSearchCard.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            Utils.LOGD(TAG, "doInBackground: ====>>");
            if (weakReference != null && weakReference.get().context != null)
                weakReference.get().startPayment();
            return null;
        }
    }

    /**
     * Kernel callbacks raised during startTransaction. Each one cancels the no-response watchdog
     * because the kernel has shown it is alive.
     */
    class MyEmvListener implements TransactionCallback {
        @Override
        public int onConfirmCardNo(String cardNo) {
            Utils.LOGD(TAG, "onConfirmCardNo: " + cardNo);
            cancelHandleCheckResponsePosService();
            // Accepts the card number without checks by returning 0; the same holds for
            // onConfirmEC and onCertVerfiy.
            return 0;
        }

        @Override
        public int onConfirmEC() {
            Utils.LOGD(TAG, "onConfirmEC: ");
            cancelHandleCheckResponsePosService();
            return 0;
        }

        @Override
        public int onCertVerfiy(String s, String s1) {
            Utils.LOGD(TAG, "onCertVerfiy: ");
            cancelHandleCheckResponsePosService();
            return 0;
        }

        /**
         * For online PIN with a working key available, the key is loaded first, after switching
         * the key group in multi-acquirer mode. Result code -12 means no PIN result arrived and
         * -11 a failed key update. On a pinpad error the returned object keeps the code it was
         * created with, while the error dialog runs on the UI thread.
         */
        @Override
        public EmvPinResult onCardHolderPwd(boolean isOnlinePIN, int pukRemainTimes) {
            Utils.LOGD(TAG, "isOnlinePin : " + isOnlinePIN + " offlinePinLeftTimes : " + pukRemainTimes);
            appendLogAction("onCardHolderPwd: isOnlinePin=" + isOnlinePIN + " offlinePinLeftTimes=" + pukRemainTimes + " isMA=" + isRunMacq);
            cancelHandleCheckResponsePosService();
            EmvPinResult pinResult = new EmvPinResult();
            int resUpdateWK = 0;
            String wkEncrypt = isRunMacq ? (preSaleConfig == null ? "" : preSaleConfig.geteZPKDomestic()) : PrefLibTV.getWorkingKey(context);
            if (isOnlinePIN && !TextUtils.isEmpty(wkEncrypt)) {
                if (isRunMacq)
                    changeKeyPosition();
                resUpdateWK = updateWorkingKey(wkEncrypt);
            }
            if (resUpdateWK == 0) {
                requestEnterPin();
                // requestEnterPin has blocked until onGetPinResult or an interrupt ended the wait;
                // the outer field holds what the device reported.
                if (LibP20L.this.pinResult == null) {
                    errorEnterPin = true;
                    showDialogErrorOnUiThread(getString(R.string.error_pin_p20l));
                    pinResult.setResultCode(-12);
                } else if (LibP20L.this.pinResult.getResultCode() == 0) {
                    pinResult.setResultCode(LibP20L.this.pinResult.getResultCode());
                    pinResult.setPinData(ByteUtils.hexToBytes(LibP20L.this.pinResult.getPinblock()));
                } else {
                    errorEnterPin = true;
                    runProcessOnUiThread(() -> handlerErrorEnterPin());
                }
            } else {
                showDialogErrorOnUiThread(getString(R.string.error_update_wk_fail));
                pinResult.setResultCode(-11);
            }
            Utils.LOGD(TAG, "result resultCode 11: " + (LibP20L.this.pinResult == null ? "null" : LibP20L.this.pinResult.getResultCode()));
            Utils.LOGD(TAG, "result pinblock 11: " + (LibP20L.this.pinResult == null || TextUtils.isEmpty(LibP20L.this.pinResult.getPinblock()) ? "empty" : "set"));
            return pinResult;
        }

        @Override
        public void onOffLinePinVerify(boolean b) {
            cancelHandleCheckResponsePosService();
            appendLogAction("onOffLinePinVerify() called with: isPinOK = [" + b + "]");
            Utils.LOGD(TAG, "onOffLinePinVerify() called with: isPinOK = [" + b + "]");
        }

        @Override
        public void onOffLinePinLastTimeVerify(int number) {
            cancelHandleCheckResponsePosService();
            appendLogAction("onOffLinePinLastTimeVerify() called with: number = [" + number + "]");
            Utils.LOGD(TAG, "onOffLinePinLastTimeVerify() called with: number = [" + number + "]");
        }

        /**
         * Returns an empty response; the real online request is made later from onTransResult
         * through getCardAndSale.
         */
        @Override
        public Iso8583Response onOnlineProc() {
            Utils.LOGD(TAG, "onOnlineProc: ");
            appendLogAction("onOnlineProc");
            cancelHandleCheckResponsePosService();
            return new Iso8583Response();
        }

        /**
         * Shows or auto-selects the application, then blocks until responseSelectApp stores the
         * index. -1 is returned when the user cancels.
         */
        @Override
        public int onWaitAppSelect(List<String> list, boolean b) {
            Utils.LOGD(TAG, "onWaitAppSelect: ");
            cancelHandleCheckResponsePosService();
            showDialogSelectApplication(list);
            waitSelectApp();
            int result = waitSelectApp[0];
            Utils.LOGD(TAG, "select result=" + result);
            return result;
        }

        /**
         * Final kernel result. Codes 0, 1, 30 and 48 go on to read the card data and send the
         * sale. Any other code ends the payment with an error dialog. Nothing happens after a PIN
         * error, because that path has already shown its own dialog.
         */
        @Override
        public void onTransResult(int result, String msg) {
            Utils.LOGD(TAG, "onTransResult() called with: code = [" + result + "], desc = [" + msg + "]"
                    + " errorEnterPin=" + errorEnterPin);
            appendLogAction("transResult: code=" + result + " desc=" + msg + " errorEnterPin=" + errorEnterPin);

            cancelHandleCheckResponsePosService();
            if (errorEnterPin)
                return;
            switch (result) {
                case 32:
                    appendLogAction("--->refused");
                    break;
                case 64:
                    appendLogAction("--->select aid failed");
                    break;
                default:
                    break;
            }
            // these result codes continue with reading the card data and sending the sale
            switch (result) {
                case 0:
                case 1:
                case 30:
                case 48:
                    Utils.LOGD(TAG, "onTransResult: --> send tradeResponse");
                    getCardAndSale();
                    break;
                default:
                    String error;
                    // Code 64 gets a channel-specific message unless
                    // Utils.checkTypeBuildIsCertify() holds. Error codes are -1001 for contactless
                    // and -1000 for contact; every other failure uses -1002.
                    if (result == 64 && !Utils.checkTypeBuildIsCertify())
                        error = getString(isContactLess ? R.string.transaction_app_fail_p20l_nfc : R.string.transaction_app_fail_p20l);
                    else
                        error = getString(R.string.invalid_transaction_sp01);
                    String errorMsg = error + " (" + result + "|" + msg + ")";
                    if (result == 64)
                        showDialogErrorOnUiThread(new DataError(isContactLess ? -1001 : -1000, errorMsg));
                    else
                        showDialogErrorOnUiThread(new DataError(-1002, errorMsg));
                    break;
            }
        }
    }
}
