/*
 * Runs a card payment on a Bluetooth card reader and reports each stage to UI callbacks. A
 * connection is opened first (openConnection builds the reader object and registers the listener),
 * then a saved or discovered reader is connected; the listener's connected event leads through
 * checkPresentType to a working-key check and then to the start of a trade. The trade result picks
 * the path: swiped cards may need a PIN block and go through a one- or two-round magstripe sale,
 * while chip and contactless cards go through an EMV sale whose issuer script result is sent back
 * to the reader before the sale is confirmed. Card data, keys, the current stage and the server's
 * sale response live in fields shared by these steps, and each successful server response replaces
 * the stored session key used to AES-encrypt the next request. A background task streams a
 * firmware file to the reader and polls its progress.
 */
package com.galvevik.sdk.core.control;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.gardazo.xpos.g_2;
import com.galvevik.gardazo.DeviceListActivity;
import com.galvevik.gardazo.HexUtil2;
import com.galvevik.sdk.R;
import com.galvevik.sdk.core.model.BluetoothReaderPair;
import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.DataPrePay;
import com.galvevik.sdk.core.model.DataProcessCard;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.core.model.TagLengthValue;
import com.galvevik.sdk.core.modelma.DataSaleRes;
import com.galvevik.sdk.core.modelma.DataSaleSend;
import com.galvevik.sdk.core.mposinterface.MposPr02Listener;
import com.galvevik.sdk.core.network.MposRestClient;
import com.galvevik.sdk.util.CardUtils;
import com.galvevik.sdk.util.ConsErrorGardazo;
import com.galvevik.sdk.util.ConstantsPay;
import com.galvevik.sdk.util.MyTextUtils;
import com.galvevik.sdk.util.PayUtils;
import com.galvevik.sdk.util.Utils;
import com.galvevik.sdk.util.UtilsSystem;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reader-specific controller on top of LibReaderController: the base class supplies amount, stage
 * tracking, logging, dialogs and the sale/void helpers, and this class feeds it card data read
 * through the pos object and its listener.
 */
public class LibGardazoReader extends LibReaderController {

    /**
     * Time in milliseconds passed as the first argument to pos.a in requestDeviceStartPayment,
     * together with the key index, when a new trade is started.
     */
    public static final int TIME_PENDING_DO_CHECK_CARD = 40 * 1000;
    public static final int TIME_PENDING_CALL_INPUT_PIN = 2 * 1000;
    public static final int TIME_OUT_BUILD_PIN_BLOCK = 30 * 1000;
    final String TAG = "LibGardazoReader";
    /**
     * Chooses what a successful or failed connection leads to in checkPresentType and
     * callbackFailConnectPos: TYPE_CONTROLLER_GET_SERIAL_NUMBER only reports the pair to
     * callBackConnectDevice, while TYPE_CONTROLLER_SWIPE_CARD goes on to the presale, working-key
     * and payment steps.
     */
    private int               typeController     = TYPE_CONTROLLER_SWIPE_CARD;
    public static final int   TYPE_CONTROLLER_GET_SERIAL_NUMBER = 1;
    public static final int   TYPE_CONTROLLER_SWIPE_CARD   = 2;
    /**
     * Values for typeProcessCard: NORMAL runs a full sale, GET_CARD_PIN hands card data plus one
     * PIN block to cbProcessCard, CHANGE_PIN collects up to maxInputPin PIN blocks, and any other
     * value (such as GET_CARD) hands back the swiped card data without a PIN.
     */
    public static final int   TYPE_PROCESS_NORMAL          = 0;
    public static final int   TYPE_PROCESS_GET_CARD        = 1;
    public static final int   TYPE_PROCESS_GET_CARD_PIN    = 2;
    public static final int   TYPE_PROCESS_CHANGE_PIN      = 3;
    /**
     * Key slot indexes returned by getKeyIndexByFlagServer and passed to the reader for PIN
     * blocks, working-key updates and trade start; that method returns -1 when the server flag
     * matches none of its cases.
     */
    public static final int POSITION_KEY_STB = 0;
    public static final int POSITION_KEY_BIDV = 1;
    public static final int POSITION_KEY_VTB = 2;
    public static final int POSITION_KEY_PVCB = 3;
    public static final int POSITION_KEY_OPEN99 = 4;
    public static final int POSITION_KEY_VCB = 5;
    private int               typeProcessCard    = TYPE_PROCESS_NORMAL;
    private ResultProcessCard cbProcessCard;
    private ItfUpdateViewGardazo cbUpdateUI;
    private String msgShowEnterPin = "Please Enter Pin";
    /**
     * Sent as "readerType" in the magstripe and EMV sale requests and in DataSaleSend;
     * confirmEmvTransaction sends its own value (2 or 3) instead.
     */
    private String readerType      = "4";
    /**
     * Passed to the reader in onRequestSetAmount with the amount; setCurrencyCode replaces it
     * before a trade.
     */
    public  String currencyCode = "704";
    /**
     * Card data from a swipe: mData is encTrack1 followed by encTrack2, dataTrack1/2 hold each
     * track and mKSN holds "trackksn"; all are sent in magstripe sales and in DataProcessCard
     * results.
     */
    private String              mData             = "";
    private String              dataTrack1        = "";
    private String              dataTrack2        = "";
    private String              mKSN              = "";
    /**
     * Used as the PIN encryption key by preBuildPinBlock whenever the server flag is not 7; spaces
     * are stripped from it before use.
     */
    private final String        WK_O99            = "5A1E899A392282C75A1E899A392282C7";
    /**
     * Set in onRequestBatchData from the reader's returned table and sent as "emvEncipherTags" in
     * CONFIRM_EMV_TRANSACTION.
     */
    private String              mPrivateTag       = "";
    /**
     * EMV tag data: set from the encrypted data of onRequestOnlineProcess for chip cards or from
     * the "tlv" entry of pos.A0() for contactless cards, then sent as "emvTags" in the sale and
     * confirm requests.
     */
    private String              mDataEmv          = "";
    /**
     * Issuer script returned by the sale response ("emvTags" on the single-server path,
     * getScriptField on the multi-acquirer path); runScriptEMV parses it into the data sent back
     * to the reader.
     */
    private String emv_script;
    /**
     * Decides what a successful working-key update leads to: true starts the payment, false only
     * moves the view to stage 6. checkPresentType sets it true and every update result sets it
     * false.
     */
    private boolean isFirstRunUpdateWK = true;
    /**
     * Set by destroyReader and never cleared in this class; afterwards requestDeviceStartPayment
     * and onError return at once and processRemoveCard shows no toast.
     */
    private boolean isDestroy = false;
    private boolean enableProcessRemoveCard = false;
    private g_2.e4 cardTradeMode;
    /**
     * Set true by runScriptEMV once the online result has been sent to the reader;
     * handleChipDeclined then treats a decline as needing a confirm (multi-acquirer) or a void
     * instead of a plain error.
     */
    private boolean runEmvScript = false;
    private boolean cfrFilterNameReader = false;
    private boolean cfrShowImgInfo = false;
    private boolean cfrAutoScanReader = false;
    /**
     * Count passed to pos.d by alertRemoveCard.
     */
    private int numBeepRemoveCard = 3;
    /**
     * The PAYMENT_EMV response and its "approval" object, kept so sendConfirmEmvSales can pass
     * them to confirmEmvTransaction after the reader finishes the script step.
     */
    private JSONObject joRootEmvSale;
    private JSONObject joApproval;
    /**
     * counterInputPin is 1-based and counts PIN entries in a change-PIN flow; maxInputPin is kept
     * in 1..3 by setMaxInputPin.
     */
    private int counterInputPin = 1;
    private int maxInputPin = 3;
    private DataProcessCard dataProcessCard;
    private ResultConnectGardazo callBackConnectDevice;
    private BluetoothReaderPair devicePair;
    /**
     * Readers found in the current scan; created fresh by startAutoConnectReader and filled by
     * handlerDeviceFound. While it is null, found devices are ignored.
     */
    private ArrayList<BluetoothDevice> arrReaderDiscovery;
    private ItfNPRequestPermission cbRequestPermission;
    /**
     * Scan length in milliseconds, turned into whole seconds by integer division for pos.a: 2000
     * gives 2, 1500 gives 1, and anything under 1000 gives 0.
     */
    private int timeDelayEndScanDevice = 2000;
    private AsyncUpgradeFw asyncUpgradeFw;
    /**
     * Address last used to connect; the firmware upgrade task sends the file to this address.
     */
    public String currBluetoothAddressConnected;
    private ItfResultUpgradeFw cbUpdateProgress;
    private String cfrTitleDeviceActivity;
    //region pos
    private g_2 pos;
    private MyPr02Listener posListener;
    /**
     * Key used to build PIN blocks: taken from preferences or WK_O99 in preBuildPinBlock, or from
     * the server's "eZPK" in the first magstripe round, always with spaces removed.
     */
    private String mEZPK;
    /**
     * Counts the two EMV config steps: runInitTagConfigurationForQpos sets 2, each successful
     * onReturnUpdateEMVResult subtracts 1, the value 1 triggers the AID step and any other value
     * starts the payment (2 → 1 runs the AID step, 1 → 0 starts payment).
     */
    private int numRunInitTag = 0;
    private ResultUpdateConfig cbUpdateConfig;
    private ResultInject cbResultInject;
    private ItfGetPosInfo cbGetPosInfo;
    /**
     * Created with no Looper argument, so it posts to the thread that constructed this object;
     * sendDelayToQpos uses it to delay the issuer-script step.
     */
    Handler handler = new Handler();
    /**
     * Delay in milliseconds before the issuer script result is sent to the reader.
     */
    int timeDelaySendToQpos = 1 * 1000;

    /**
     * Asks the running firmware task to cancel (with interrupt) and drops the reference so
     * processUpgradeFw and checkCanStartPayment start from no task.
     */
    private void cancelProcessUpgradeFw() {
        if (asyncUpgradeFw != null) {
            asyncUpgradeFw.cancel(true);
            asyncUpgradeFw = null;
        }
    }

    //endregion

    public LibGardazoReader(Context context) {
        // This constructor sets neither cbUpdateUI nor the payment callback; views are only
        // updated after setCbUpdateUI is called.
        super(context);
    }

    public LibGardazoReader(Context context, DataPrePay dataPrePay, ItfUpdateViewGardazo cbUpdateUI, ItfResultPay cbPayment) {
        super(context, dataPrePay);
        this.cbUpdateUI = cbUpdateUI;
        // Hands the payment result callback to the base class through initVariable.
        initVariable(cbPayment);
    }

    @Override
    void handleSuccessSaleMacq(DataSaleSend dataSaleSend, DataSaleRes res) {
        // Magstripe and contactless sales finish as soon as the server approves; a contact chip
        // sale still needs the issuer script step, so its script field is sent to the reader after
        // timeDelaySendToQpos, and the reader's batch data later leads to sendMsgConfirmEmv.
        if(this.typeCard.equals("MAGSTRIPE") || dataSaleSend.isNFC()){
            onSuccessSaleMacq(dataSaleSuccess);
        }else {
            // EMV
            emv_script = res.getScriptField();
            sendDelayToQpos(()-> runScriptEMV(emv_script));
        }
    }

    /**
     * Calls changeAmountServiceMacq before reading amount, then fills the multi-acquirer request
     * from preferences and the fields mKSN and readerType; description, email and phone from
     * dataPrePay are added only when non-empty.
     */
    private DataSaleSend buildDataSaleSendMacq() {
        changeAmountServiceMacq();
        DataSaleSend dataSaleSend = new DataSaleSend(udid, PrefLibTV.getSerialNumber(context), Build.VERSION.RELEASE, amount,
                trxType, PrefLibTV.getLongtitude(context), PrefLibTV.getLatitude(context), mKSN, readerType,
                PrefLibTV.getUserId(context), PrefLibTV.getInstance(context).get("mpos-mid", String.class),
                PrefLibTV.getInstance(context).get("mpos-tid", String.class));
        if (dataPrePay != null) {
            if (!TextUtils.isEmpty(dataPrePay.getDesc())) {
                dataSaleSend.setDescription(dataPrePay.getDesc());
            }
            if (!TextUtils.isEmpty(dataPrePay.getEmail())) {
                dataSaleSend.setCustomerEmail(dataPrePay.getEmail());
            }
            if (!TextUtils.isEmpty(dataPrePay.getPhoneNumber())) {
                dataSaleSend.setCustomerPhone(dataPrePay.getPhoneNumber());
            }
        }
        return dataSaleSend;
    }

    /**
     * Shows a toast and asks the host, through cbRequestPermission, for BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT; without a callback it only logs, so the flow stops here.
     */
    private void requestBluetoothPermission(){
        Toast.makeText(context, getString(R.string.msg_request_permission_bluetooth), Toast.LENGTH_LONG).show();
        appendLogAction("need bluetooth permission");
        if (cbRequestPermission != null) {
            String[] permissions = new String[]{"android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT"};
            cbRequestPermission.onRequestPermission(permissions);
        } else {
            appendLogAction("-> not set callback handle BLE permission");
        }
    }

    /**
     * Entry check before any connection: with no adapter it ends with finish(2); on Android 12
     * (API S) and later, missing Bluetooth permission stops the flow with a request; with
     * Bluetooth off it sets stage 0 and asks to enable it instead of connecting.
     */
    private void initBluetoothAndPR(){
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            boolean doNext = true;
            // check permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && !UtilsSystem.checkHaveBluetoothPermission(context)){
                doNext = false;
                requestBluetoothPermission();
            }
            if(doNext) {
                if (mBluetoothAdapter.isEnabled()) {
                    checkAutoConnectReader();
                } else {
                    updateViewByStage(0);
                    UtilsSystem.enableBluetooth(context, 1);
                }
            }
        } else {
            showToast(context.getString(R.string.msg_bluetooth_is_not_supported));
            finish(2);
        }
    }

    public void initPinpadStartTransaction(){
        initBluetoothAndPR();
    }

    /**
     * Opens DeviceListActivity with request code 3, passing the saved address and the cfr*
     * options; context must be an Activity, as it is cast to one to start the activity for a
     * result.
     */
    public void startActivitySelectReader(){
        updateViewByStage(2);
        Intent serverIntent = new Intent(context, DeviceListActivity.class);
        String addrSaved = PrefLibTV.getBluetoothAddress(context);
        if (!TextUtils.isEmpty(addrSaved)) {
            serverIntent.putExtra("btAddress", addrSaved);
        }
        serverIntent.putExtra(DeviceListActivity.EXTRA_FILTER_NAME, cfrFilterNameReader);
        serverIntent.putExtra(DeviceListActivity.EXTRA_IMG_INFO, cfrShowImgInfo);
        serverIntent.putExtra(DeviceListActivity.EXTRA_AUTO_CONNECT, cfrAutoScanReader);
        if (!TextUtils.isEmpty(cfrTitleDeviceActivity)) {
            serverIntent.putExtra("mp.it.V_TITLE", cfrTitleDeviceActivity);
        }
        serverIntent.putExtra(DeviceListActivity.EXTRA_IS_CONNECT_DEVICE, false);
        serverIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        ((Activity) context).startActivityForResult(serverIntent, 3);
    }

    /**
     * Connects directly only when both a saved Bluetooth address and a saved serial number exist;
     * if either is empty the user is sent to pick a reader.
     */
    public void checkAutoConnectReader(){
        updateViewByStage(1);
        String addrSaved = PrefLibTV.getBluetoothAddress(context);
        String mSerialNumber = PrefLibTV.getSerialNumber(context);
        Utils.LOGD(TAG, "----checkAutoConnectReader: bluetoothAddress=" + addrSaved);
        if (TextUtils.isEmpty(addrSaved) || TextUtils.isEmpty(mSerialNumber)) {
            startActivitySelectReader();
        } else {
            connectToDevice(mSerialNumber,addrSaved);
        }
    }

    /**
     * Sets isDestroy first so listener callbacks arriving later return early, then calls pos.x1()
     * and either pos.n with the paired address (when pos.n0() is non-null and an address is known)
     * or pos.Z(); finally clears pos and posListener so the null checks elsewhere skip the reader.
     */
    public void destroyReader() {
        isDestroy = true;
        if (pos != null) {
            pos.x1();
            String address = devicePair == null ? "" : devicePair.addr;
            if (pos.n0() == null || TextUtils.isEmpty(address)) {
                Utils.LOGD(TAG, "destroyReader: with no address");
                pos.Z();
            } else {
                Utils.LOGD(TAG, "destroyReader: with address=" + address);
                pos.n(address);
            }
            pos = null;
            posListener = null;
        }
    }

    /**
     * Needs a fresh connection object; the discovery list is recreated before the scan so
     * handlerDeviceFound collects only this scan's readers, and a scan that throws is only logged
     * while the view still moves to stage 7.
     */
    public void startAutoConnectReader(){
        boolean posHasOpened = openConnectionToPos();
        if (posHasOpened) {
            arrReaderDiscovery = new ArrayList<>();
            try {
                pos.a(context, (timeDelayEndScanDevice / 1000));
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateViewByStage(7);
        } else {
            showToast(getString(R.string.mp_error_cannot_open_connect_pr02));
        }
    }

    /**
     * Exceptions from pos.E1() are only printed, so this never throws.
     */
    public void stopAutoConnectReader(){
        if (pos != null) {
            try {
                pos.E1();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean openConnectionToPos(){
        return openConnection(g_2.f4.BLUETOOTH);
    }

    /**
     * posListener is built once and reused, but pos is rebuilt on every call through g_2.d. The
     * handler uses Looper.myLooper(), the calling thread's looper, so this must run on a thread
     * that has one. If registering the listener throws, the failure is reported through
     * callbackFailConnectPos and false is returned.
     */
    private boolean openConnection(g_2.f4 communicationMode) {
        if (posListener == null) {
            posListener = new MyPr02Listener(mposPr02Listener);
        }
        pos = g_2.d(communicationMode);
        if (pos == null) {
            showToast("CommunicationMode unknow");
            appendLogAction("init POS error: CommunicationMode unknow");
            return false;
        }
        pos.a(context);
        Handler handler = new Handler(Looper.myLooper());
        try {
            pos.a(handler, posListener);
        } catch (Exception e) {
            e.printStackTrace();
            appendLogAction("error open connect to reader: " + e.getMessage());
            callbackFailConnectPos();
            return false;
        }
        Utils.LOGD(TAG, "openConnection: ----->>>");
        return true;
    }

    /**
     * Hides the progress view (stage -2) and then reports the failure by controller type: a
     * serial-number lookup gets onFailConnectDevice with the current pair, a swipe flow gets stage
     * -1.
     */
    private void callbackFailConnectPos() {
        dismissPgdl();
        Utils.LOGD(TAG, "onRequestNoQposDetected: ");
        if (typeController == TYPE_CONTROLLER_GET_SERIAL_NUMBER) {
            if (callBackConnectDevice != null) {
                callBackConnectDevice.onFailConnectDevice(devicePair);
            }
        } else if (typeController == TYPE_CONTROLLER_SWIPE_CARD) {
            updateViewByStage(-1);
        }
    }

    private void dismissPgdl() {
        updateViewByStage(-2);
    }

    public void setTypeController(int typeController) {
        this.typeController = typeController;
    }

    public void setTypeProcessCard(int typeProcessCard) {
        this.typeProcessCard = typeProcessCard;
    }

    public void setCardTradeMode(g_2.e4 cardTradeMode) {
        this.cardTradeMode = cardTradeMode;
    }

    public void setEnableProcessRemoveCard(boolean enableProcessRemoveCard) {
        this.enableProcessRemoveCard = enableProcessRemoveCard;
    }

    /**
     * Values outside 1..3 fall back to 3: 0 or 5 give 3, while 2 gives 2.
     */
    public void setMaxInputPin(int maxTime){
        if (maxTime > 3 || maxTime < 1) {
            this.maxInputPin = 3;
        } else {
            this.maxInputPin = maxTime;
        }
    }

    public void setCbProcessCard(ResultProcessCard cbProcessCard) {
        this.cbProcessCard = cbProcessCard;
    }

    /**
     * Picks the PIN key by server flag: flag 7 uses the stored key with spaces removed, any other
     * flag uses WK_O99. An empty key shows "Not found WKK" and no PIN is asked for.
     */
    private void preBuildPinBlock(){
        if(PrefLibTV.getFlagServer(context) == 7){
            mEZPK = PrefLibTV.getWkkMaiLinh(context).replace(" ","");
        }else{
            mEZPK = WK_O99.replace(" ","");
        }
        if(TextUtils.isEmpty(mEZPK)) {
            showDialogError("Not found WKK");
        }else {
            buildPinBlock();
        }
    }

    /**
     * Does nothing when the reader has already been released.
     */
    private void alertRemoveCard(){
        if (pos != null)
            pos.d(numBeepRemoveCard);
    }

    /**
     * Contact chip sale; the multi-acquirer and single-server paths differ only in how the request
     * is built and sent.
     */
    private void emvSales() {
        if (isRunMacq) {
            emvSalesMultiAcquirer(false);
        } else {
            emvSalesByType(false);
        }
    }

    /**
     * Contactless sale; same split as emvSales, with isNFC set so an approval finishes the sale
     * without the script step.
     */
    private void emvSalesContactLess() {
        if (isRunMacq) {
            emvSalesMultiAcquirer(true);
        } else {
            emvSalesByType(true);
        }
    }

    /**
     * Sets stage 13 and view 9 before sending so errors and UI reflect the online step; the EMV
     * tags in mDataEmv must already be set by the listener.
     */
    private void emvSalesMultiAcquirer(boolean isNFC){
        initEmvSale();
        DataSaleSend dataSaleSend = buildDataSaleSendMacq();
        dataSaleSend.setEmvTags(mDataEmv);
        dataSaleSend.setNFC(isNFC);
        currStageProcess = 13;
        updateViewByStage(9);
        sendMsgSaleMacq(dataSaleSend);
    }

    /**
     * Builds the PAYMENT_EMV request, AES-encrypts it with the session key and posts it. If
     * building throws, the error is only printed and the post still goes ahead with requestEntity
     * left null.
     */
    private void emvSalesByType(boolean isNFC) {
        initEmvSale();
        appendLogRequest("PAYMENT_EMV");
        currStageProcess = 13;
        updateViewByStage(9);
        StringEntity requestEntity = null;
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
            data.put("isNFC", isNFC);
            addAmountTrxTypeToRequest(data);

            data.put("emvProcessOfflineResult", 1);
            data.put("terminalVerificationResults", "");
            data.put("transactionStatusInfo", "");

            data.put("readerType", readerType);
            data.put("emvTags", mDataEmv);
            data.put("longitude", PrefLibTV.getLongtitude(context));
            data.put("latitude", PrefLibTV.getLatitude(context));
            data.put("emvRestrictInternationCard", PrefLibTV.getEmvRestrictInternationalCard(context));
            addMoreFieldSale(data);
            Utils.LOGD(TAG, "Data keys=" + data.names());
            StringEntity entity = new StringEntity(EncodeDecode.doAESEncrypt(data.toString(), PrefLibTV.getSessionKey(context)));
            requestEntity = entity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.LOGD(TAG, "emvSales: 11--" + "ConstantsPay.getUrlServer(context)=" + ConstantsPay.getUrlServer(context));

        MposRestClient.getInstance(context).setPaymentTimeout().post(context, ConstantsPay.getUrlServer(context), requestEntity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, cz.msebera.android.httpclient.Header[] headers, byte[] arg2) {
                int ezBankErrorCode = 1;
                JSONObject root = null;
                try {
                    // The response is decrypted with the old session key, then the new
                    // "sessionKey" is stored before anything else so the next request uses it; any
                    // failure up to here falls to the outer catch and the session-timeout dialog.
                    root = new JSONObject(EncodeDecode.doAESDecrypt(new String(arg2), PrefLibTV.getSessionKey(context)));
                    PrefLibTV.setSessionKey(context, root.getString("sessionKey"));
                    Utils.LOGD("EMV sales ", root.toString());
                    if (!root.has("error")) {
                        try {
                            joRootEmvSale = root;
                            joApproval = root.getJSONObject("approval");
                            int code = joApproval.getJSONObject("status").getInt("code");
                            // Status code 100 is the only approval; for a contact card the issuer
                            // script ("emvTags", or "" when absent) is queued for the reader
                            // instead of finishing the sale here.
                            if (code == 100) {
                                appendLogRequest("PAYMENT_EMV--- approval");
                                if (isNFC) {
                                    onSuccessSale(root, joApproval);
                                } else {
                                    ezBankErrorCode = 0;
                                    if (root.has("emvTags")) {
                                        emv_script = root.getString("emvTags");
                                    } else {
                                        emv_script = "";
                                    }
                                    sendDelayToQpos(() -> runScriptEMV(emv_script));
                                }
                            } else {
                                appendLogRequest("PAYMENT_EMV--- fail");
                                code = joApproval.getJSONObject("status").getInt("code");
                                appendLogRequest(">>fail:" + code);
                                handlerErrorSaleRequest(code);
                            }
                        } catch (JSONException e) {
                            appendLogRequest("response PAYMENT_EMV: JSONException ");
                            e.printStackTrace();
                            showDialogError(getString(R.string.error_try_again));
                        }
                    } else {
                        appendLogRequest("PAYMENT_EMV--- error from server");
                        root.getJSONObject("error").getInt("code");
                        // Reports the error with the EMV data first, then hands the whole response
                        // to the shared error handler.
                        checkErrorIsByCardData(root, mDataEmv);

                        handlerErrorSaleRequest(root);
                    }
                } catch (Exception e) {
                    appendLogRequest("PAYMENT_EMV Exception(timeout)");
                    e.printStackTrace();
                    showDialogErrorTimeOutSession(getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }

                if (ezBankErrorCode != 0) {
                    Utils.LOGD(TAG, "emvSales: has error");
                }
            }

            @Override
            public void onFailure(int i, cz.msebera.android.httpclient.Header[] headers, byte[] arg2, Throwable arg3) {
                // arg2 may be null on failure, hence the guard; network failures and timeouts all
                // end in handlerErrorSaleByTimeout.
                appendLogRequest("PAYMENT_EMV onFailure>>" + (arg2 == null ? "" : new String(arg2)) + " -->" + arg3.getMessage());
                Utils.LOGE("EMV sales bp Error: ", "" + " msg=" + arg3.getMessage() + " more_info=" + (arg2 == null ? "" : new String(arg2)) + " urlserver=" + ConstantsPay.getUrlServer(context));
                handlerErrorSaleByTimeout();
            }
        });
    }

    /**
     * Routes a PIN block by typeProcessCard. NORMAL sends it in a magstripe sale (second round on
     * the single-server path); GET_CARD_PIN returns it at once; CHANGE_PIN stores each entry and
     * asks again until maxInputPin is reached. With maxInputPin 3: entry 1 creates
     * dataProcessCard, entry 2 is asked as "new PIN", entry 3 as "re-enter", then the callback
     * gets all three.
     */
    private void handlerPinResult(String pinBlock){
        if (typeProcessCard == TYPE_PROCESS_NORMAL) {
            if (isRunMacq) {
                magstripeSaleMultiAcquirer(pinBlock);
            } else {
                magstripeSales(pinBlock);
            }
        } else if (typeProcessCard == TYPE_PROCESS_GET_CARD_PIN) {
            if (cbProcessCard != null) {
                cbProcessCard.onResultProcessCard(new DataProcessCard(typeProcessCard, mData, dataTrack1, dataTrack2, mKSN, pinBlock));
            }
        } else if (typeProcessCard == TYPE_PROCESS_CHANGE_PIN) {
            if (counterInputPin == 1) {
                dataProcessCard = new DataProcessCard(typeProcessCard, mData, dataTrack1, dataTrack2, mKSN, pinBlock);
            }
            Utils.LOGD(TAG,"onReturnGetPinResult: counter=" + counterInputPin);
            dataProcessCard.setPinByCounter(counterInputPin, pinBlock);

            if (counterInputPin < maxInputPin) {
                counterInputPin++;
                buildPinBlock(counterInputPin == 2 ? "Please enter new PIN" : "Please re-enter new PIN");
            } else {
                if (cbProcessCard != null) {
                    cbProcessCard.onResultProcessCard(dataProcessCard);
                }
            }
        }
    }

    /**
     * wk comes from the base class's getWorkingKey. If it matches the key saved for this reader's
     * serial, the update is skipped and payment starts; otherwise the key (spaces removed) is sent
     * with the key index and a 30000 ms value to pos.d, and the result arrives in
     * onRequestUpdateWorkKeyResult.
     */
    private void updateWorkingKey(){
        wk = getWorkingKey();
        String lastWk = PrefLibTV.getInstance(context)
                .get("working_key_last_success", String.class, "");
        appendLogAction("check WK");
        Utils.LOGD(TAG, "updateWorkingKey: --->");
        if (checkUpdatedWK(wk, lastWk)) { //da cap nhap ws
            isFirstRunUpdateWK = false;
            requestDeviceStartPayment();
        } else {
            wk = wk.replace(" ", "");
            pos.d(wk, "0000000000000000", getKeyIndex(), 30 * 1000);
        }
    }

    /**
     * The saved record is a JSON object mapping reader serial to working key, e.g. {"SN1":"K1"};
     * for serial SN1 this returns true only if the key equals "K1". An empty wk, an empty record,
     * or a serial not in it gives false; unreadable JSON also clears the record.
     */
    private boolean checkUpdatedWK(String newWk, String wkUsed){
        if (TextUtils.isEmpty(wk) || TextUtils.isEmpty(wkUsed)) {
            return false;
        }
        try {
            JSONObject joRoot = new JSONObject(wkUsed);
            Iterator<String> keys = joRoot.keys();
            String mSerialNumber = PrefLibTV.getSerialNumber(context);
            String key = null;
            while (keys.hasNext()) {
                key = keys.next();
                if (key.equals(mSerialNumber)) {
                    return newWk.equals(joRoot.getString(key));
                }
            }
        } catch (Exception e) {
            appendLogAction("checkUpdatedWK error=" + e.getMessage());
            PrefLibTV.getInstance(context).put("working_key_last_success", "");
        }
        return false;
    }

    /**
     * Adds or replaces this reader's entry in the serial-to-key JSON record and keeps entries for
     * other serials; if the stored text is not valid JSON the record is reset to empty.
     */
    private void saveLastWkUsed(String newWk){
        String wkUsed = PrefLibTV.getInstance(context)
                .get("working_key_last_success", String.class, "");
        try {
            JSONObject joRoot = null;
            if(TextUtils.isEmpty(wkUsed)){
                joRoot = new JSONObject();
            }else{
                joRoot = new JSONObject(wkUsed);
            }
            String mSerialNumber = PrefLibTV.getSerialNumber(context);
            joRoot.put(mSerialNumber, newWk);
            appendLogAction("save wk for:" + mSerialNumber);
            PrefLibTV.getInstance(context).put("working_key_last_success"
                    , joRoot.toString());
        } catch (JSONException e) {
            appendLogAction("saveLastWkUsed error=" + e.getMessage());
            PrefLibTV.getInstance(context).put("working_key_last_success", "");
        }
    }

    /**
     * On the multi-acquirer path the server type comes from the magstripe acquirer's bank name,
     * otherwise from the stored server flag; both then go through the same slot mapping.
     */
    private int getKeyIndex(){
        int typeServerSale = isRunMacq ? ConstantsPay.getTypeServerByBanKName(preSaleConfig.getAcquirerMagstripe()) : PrefLibTV.getFlagServer(context);
        int keyIndex = getKeyIndexByFlagServer(typeServerSale);
        return keyIndex;
    }

    /**
     * Maps a server type to a key slot: 2 → 0, 4 → 1, 1 → 2, 5 → 4, 8 → 5; any other value, e.g. 3
     * or 7, gives -1.
     */
    public int getKeyIndexByFlagServer(int typeServerMA) {
        Utils.LOGD(TAG,"getKeyDataIndex: typeServer=" + typeServerMA);
        int keyDataIndex = -1;
        if (typeServerMA == 2) {
            keyDataIndex = POSITION_KEY_STB;
        } else if (typeServerMA == 4) {
            keyDataIndex = POSITION_KEY_BIDV;
        } else if (typeServerMA == 1) {
            keyDataIndex = POSITION_KEY_VTB;
        } else if (typeServerMA == 5) {
            keyDataIndex = POSITION_KEY_OPEN99;
        } else if (typeServerMA == 8) {
            keyDataIndex = POSITION_KEY_VCB;
        }
        appendLogAction("isMA: " + isRunMacq + " flagS=" + typeServerMA + " index=" + keyDataIndex);
        Utils.LOGD(TAG,"getKeyDataIndex: index=" + keyDataIndex);
        return keyDataIndex;
    }

    /**
     * Uses the default prompt and the key index for the current server; mEZPK must already be set.
     */
    private void buildPinBlock(){
        buildPinBlock(msgShowEnterPin);
    }

    private void buildPinBlock(final String msgShow){
        Utils.LOGD(TAG, "--buildPinBlock: magstripe maskedPan=" + maskedPan);
        int keyIndex = getKeyIndex();
        buildPinBlock(msgShow, mEZPK, keyIndex);
    }

    /**
     * Sets stage 7 and passes the key, the fixed second argument, the key index, the masked PAN
     * and the prompt to pos.a; the PIN block comes back through onReturnGetPinResult.
     */
    private void buildPinBlock(String msgShow, String ezpk, int keyIndex){
        Utils.LOGD(TAG, "--buildPinBlock: magstripe maskedPan=" + maskedPan
                + " index=" + keyIndex + " msgshow=" + msgShow);
        currStageProcess = 7;
        pos.a(ezpk, "0000000000000000", 1, keyIndex, 8, maskedPan, msgShow);
    }

    /**
     * A null or empty PIN block means no PIN (stage 5), otherwise stage 9; the forced acquirer is
     * only set together with a PIN block. Track data are sent with spaces removed.
     */
    private void magstripeSaleMultiAcquirer(String mPinBlock){
        if (TextUtils.isEmpty(mPinBlock)) {
            currStageProcess = 5;
        } else {
            currStageProcess = 9;
        }
        updateViewByStage(9);

        initMagstripeSale();

        DataSaleSend dataSaleSend = buildDataSaleSendMacq();
        dataSaleSend.setMagstripeData(MyTextUtils.replaceSpace(mData));
        dataSaleSend.setMagstripeTrack1Data(MyTextUtils.replaceSpace(dataTrack1));
        dataSaleSend.setMagstripeTrack2Data(MyTextUtils.replaceSpace(dataTrack2));
        if (!TextUtils.isEmpty(mPinBlock)) {
            dataSaleSend.setEncryptedPINBlock(mPinBlock);
            dataSaleSend.setForceAcquirer(preSaleConfig.getAcquirerMagstripe());
        }
        sendMsgSaleMacq(dataSaleSend);
    }

    /**
     * Single-server magstripe sale in up to two rounds. Round one has no PIN: a response with
     * "eZPK" stores that key and asks for a PIN, whose block comes back here as round two; a
     * response with "approval" is judged at once. Round two must contain "approval", or a
     * JSONException leads to the retry dialog.
     */
    private void magstripeSales(final String mPinBlock) {
        initMagstripeSale();
        appendLogRequest("PAYMENT_MAGSTRIPE" + (TextUtils.isEmpty(mPinBlock) ? " -1-" : " -2-"));

        Utils.LOGD(TAG,"magstripeSales: ----> call sale");
        if (TextUtils.isEmpty(mPinBlock)) {
            currStageProcess = 5;
        } else {
            currStageProcess = 9;
        }
        updateViewByStage(9);
        StringEntity requestEntity = null;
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
            data.put("magstripeData", mData.trim().replace(" ",""));
            data.put("magstripeTrack1Data", dataTrack1.trim().replace(" ",""));
            data.put("magstripeTrack2Data", dataTrack2.trim().replace(" ",""));
            data.put("readerType", readerType);
            data.put("restrictInternationCard", PrefLibTV.getRestrictInternationalCard(context));
            data.put("KSN", mKSN.trim().replace(" ",""));
            data.put("isFallback", isFallBack);
            data.put("longitude", PrefLibTV.getLongtitude(context));
            data.put("latitude", PrefLibTV.getLatitude(context));
            if(!TextUtils.isEmpty(mPinBlock)){
                data.put("encryptedPINBlock", mPinBlock.trim().replace(" ",""));
            }
            addMoreFieldSale(data);
            Utils.LOGD(TAG, "Data keys=" + data.names());
            StringEntity entity = new StringEntity(EncodeDecode.doAESEncrypt(data.toString(), PrefLibTV.getSessionKey(context)));
            requestEntity = entity;
        } catch (Exception e) {
            e.printStackTrace();
            appendLogRequest("PAYMENT_MAGSTRIPE: build request error");
            showDialogError(getString(R.string.error_try_again));
            return;
        }
        MposRestClient.getInstance(context).setPaymentTimeout().post(context, ConstantsPay.getUrlServer(context), requestEntity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, cz.msebera.android.httpclient.Header[] headers, byte[] arg2) {
                try {
                    Utils.LOGD(TAG, "new String(arg2):" + new String(arg2));
                    JSONObject root = new JSONObject(EncodeDecode.doAESDecrypt(new String(arg2), PrefLibTV.getSessionKey(context)));
                    PrefLibTV.setSessionKey(context, root.getString("sessionKey"));
                    Utils.LOGD("Magstripe bd sales: ", "keys=" + root.names());
                    if (!root.has("error")) {
                        try {
                            //khong dung mPinblock
                            if (TextUtils.isEmpty(mPinBlock)) {
                                //Lan thu1
                                if (root.has("eZPK")) {
                                    mEZPK = root.getString("eZPK");
                                    appendLogRequest("response PAYMENT_MAGSTRIPE: eZPK");
                                    mEZPK = mEZPK.replace(" ", "");
                                    buildPinBlock();
                                }
                                if (root.has("approval")) {
                                    JSONObject appro = root.getJSONObject("approval");
                                    int status = appro.getJSONObject("status").getInt("code");
                                    if (status == 100) {
                                        appendLogRequest("response PAYMENT_MAGSTRIPE: approval + ok");
                                        onSuccessSale(root, appro);
                                    } else {
                                        status = appro.getJSONObject("status").getInt("code");
                                        appendLogRequest("response PAYMENT_MAGSTRIPE: false code:" + status);
                                        handlerErrorSaleRequest(status);
                                    }
                                }
                            } else {
                                //Lan thu 2
                                JSONObject appro = root.getJSONObject("approval");
                                int status = appro.getJSONObject("status").getInt("code");
                                if (status == 100) {
                                    appendLogRequest("response PAYMENT_MAGSTRIPE: pin + approval");
                                    onSuccessSale(root, appro);
                                } else {
                                    status = appro.getJSONObject("status").getInt("code");
                                    appendLogRequest("response PAYMENT_MAGSTRIPE: pin + not approval " + status);
                                    handlerErrorSaleRequest(status);
                                }
                            }

                        } catch (JSONException e) {
                            appendLogRequest("response PAYMENT_MAGSTRIPE: JSONException ");
                            e.printStackTrace();
                            showDialogError(getString(R.string.error_try_again));
                        }
                    } else {
                        // The card data passed for error checking is the combined data followed by
                        // both tracks, marked "--t1:" and "--t2:".
                        checkErrorIsByCardData(root, mData
                                + "--t1:" + dataTrack1
                                + "--t2:" + dataTrack2);
                        appendLogRequest("PAYMENT_MAGSTRIPE: error in server:");
                        handlerErrorSaleRequest(root);
                    }
                } catch (Exception e) {
                    appendLogRequest("response PAYMENT_MAGSTRIPE: Exception (timeout)");
                    e.printStackTrace();
                    showDialogErrorTimeOutSession(getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }
            }

            @Override
            public void onFailure(int i, cz.msebera.android.httpclient.Header[] headers, byte[] arg2, Throwable arg3) {
                appendLogRequest("response PAYMENT_MAGSTRIPE: onFailure>>"
                        + (arg2 == null ? "" : new String(arg2))
                        + " <-->" + arg3.getMessage());
                Utils.LOGE("Magstripe sales bp Error: ", "" + arg3.getMessage());
                handlerErrorSaleByTimeout();
            }
        });
    }

    /**
     * Confirms a contact chip sale on the single-server path. It reads transactionRequestID and
     * transactionID from the sale response and the PAN and holder name from the approval into
     * base-class fields, which the void in handleChipDeclined also uses. readerType is 2 when the
     * stored encrypt mode is "1" and 3 otherwise; on success the card-removal prompt runs before
     * onSuccessSale with the original sale data.
     */
    private void confirmEmvTransaction(String emvField, final JSONObject data, final JSONObject approval) {
        appendLogRequest("CONFIRM_EMV_TRANSACTION");
        currStageProcess = 17;
        updateViewByStage(9);
        StringEntity requestEntity = null;
        try {
            int transactionRequestID = data.getInt("transactionRequestID");
            pan = approval.getString("pan");
            holderName = approval.getString("cardHolderName");
            txId = data.getString("transactionID");

            JSONObject data_confirm_emv = new JSONObject();
            data_confirm_emv.put("serviceName", "CONFIRM_EMV_TRANSACTION");
            data_confirm_emv.put("readerSerialNo", PrefLibTV.getSerialNumber(context));
            data_confirm_emv.put("udid","0");
            data_confirm_emv.put("versionNo", Build.VERSION.RELEASE);
            data_confirm_emv.put("platform", "ANDROID");
            data_confirm_emv.put("userID", PrefLibTV.getUserId(context));
            data_confirm_emv.put("sessionKey", PrefLibTV.getSessionKey(context));

            data_confirm_emv.put("transactionRequestID", transactionRequestID);
            data_confirm_emv.put("longitude", PrefLibTV.getLongtitude(context));
            data_confirm_emv.put("latitude", PrefLibTV.getLatitude(context));

            data_confirm_emv.put("emvTags", emvField);
            data_confirm_emv.put("emvEncipherTags", mPrivateTag);

            String readerMode = PrefLibTV.getReaderEncryptMode(context);

            if(readerMode.equals("1")){
                data_confirm_emv.put("readerType", 2);
            }else{
                data_confirm_emv.put("readerType", 3);
            }
            data_confirm_emv.put("trxType", trxType);
            Utils.LOGD("Data: ", "keys=" + data_confirm_emv.names());

            requestEntity = new StringEntity(EncodeDecode.doAESEncrypt(data_confirm_emv.toString(), PrefLibTV.getSessionKey(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MposRestClient.getInstance(context).setPaymentTimeout().post(context, ConstantsPay.getUrlServer(context), requestEntity, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int i, cz.msebera.android.httpclient.Header[] headers, byte[] bytes, Throwable throwable) {
                appendLogRequest("CONFIRM_EMV_TRANSACTION onFailure>>"
                        + (bytes == null ? "" : new String(bytes))
                        + " -->" + throwable.getMessage());
                Utils.LOGE("confirm payment bp Error: ", "" + throwable.getMessage());
                handlerErrorSaleByTimeout();
            }

            @Override
            public void onSuccess(int i, cz.msebera.android.httpclient.Header[] headers, byte[] bytes) {
                try {
                    JSONObject root = new JSONObject(EncodeDecode.doAESDecrypt(new String(bytes), PrefLibTV.getSessionKey(context)));
                    PrefLibTV.setSessionKey(context, root.getString("sessionKey"));
                    Utils.LOGD("confirm payment sales: ", root.toString());
                    if (!root.has("error")) {
                        appendLogRequest("CONFIRM_EMV_TRANSACTION ok ");
                        processRemoveCard();
                        onSuccessSale(data, approval);
                    } else {
                        appendLogRequest("CONFIRM_EMV_TRANSACTION error");
                        handlerErrorSaleRequest(root);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDialogErrorTimeOutSession(getString(R.string.SERVICE_ERROR_SESSION_TIMEOUT_L2));
                }
            }
        });
    }

    /**
     * Listener callbacks can arrive off the main thread, so the confirm request is started on the
     * UI thread.
     */
    private void sendConfirmEmvSales(){
        // run on main thread
        runOnUiThread(()-> {
            if (isRunMacq) {
                updateViewByStage(9);
                sendMsgConfirmEmv();
            } else {
                confirmEmvTransaction(mDataEmv, joRootEmvSale, joApproval);
            }
        });
    }

    /**
     * The reader takes the text as hex of its GBK bytes; empty text is skipped, and the last
     * argument to pos.a here is 10.
     */
    private void showMsgInReader(String msg){
        Utils.LOGD(TAG, "showMsgInReader: msg=" + msg);
        if (TextUtils.isEmpty(msg)) return;
        try {
            byte[] bytes = msg.getBytes("GBK");
            String value = HexUtil2.toHexString(bytes);
            pos.a(g_2.q4.LCD_MODE_ALIGNCENTER, value, 10);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Utils.LOGD(TAG, "gbk error");
        }
    }

    /**
     * Same encoding as showMsgInReader but with 5 as the last argument; does nothing once the
     * reader is released.
     */
    private void showMsgOnReaderScreen(String msg){
        if (pos == null) return;
        try {
            String encodedData = HexUtil2.toHexString(msg.getBytes("GBK"));
            pos.a(g_2.q4.LCD_MODE_ALIGNCENTER, encodedData, 5);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            appendLogAction("error show msg:" + msg);
        }
    }

    /**
     * Starts from a fixed prefix string and, when a script is present, sets stage 15 and appends
     * the parsed issuer script. A parse error is logged and the prefix alone is sent, so the
     * reader always gets an online result and runEmvScript becomes true.
     */
    private void runScriptEMV(String tlv50) {
        String _scriptRunResult = "8A023030";
        try {
            if (!TextUtils.isEmpty(tlv50)) {
                currStageProcess = 15;
                appendLogAction("- start parse emv script");
                _scriptRunResult += parseIssuerScript(tlv50);
            }
        } catch (Exception e) {
            appendLogAction(">>Error parse tag emv_script: " + e.getMessage());
            e.printStackTrace();
        }

        Utils.LOGD(TAG, "runScriptEMV: result=" + _scriptRunResult);
        runEmvScript = true;
        sendOnlineProcessResultToPos(_scriptRunResult);
    }

    private void sendOnlineProcessResultToPos(String data) {
        if (pos != null) {
            pos.d0(data);
        }
    }

    /**
     * The toast is skipped after destroyReader; the reader beep only runs when enabled and
     * pos.q(1) returns true.
     */
    private void processRemoveCard() {
        if (!isDestroy) {
            showToast(getString(R.string.ALERT_REMOVE_CARD));
        }
        if (enableProcessRemoveCard) {
            if (pos != null && pos.q(1)) {
                alertRemoveCard();
            }
        }
    }

    /**
     * Exactly one discovered reader connects straight away; zero or several (or a null list) are
     * handed to callBackConnectDevice.foundDevices for the host to choose.
     */
    private void checkDeviceCanAutoConnect(){
        updateViewByStage(11);
        Utils.LOGD(TAG, "checkDeviceCanAutoConnect: --->" + (arrReaderDiscovery == null ? "null" : arrReaderDiscovery.size()));
        if ((arrReaderDiscovery != null) && (arrReaderDiscovery.size() == 1)) {
            updateViewByStage(2);
            BluetoothReaderPair pair = new BluetoothReaderPair(arrReaderDiscovery.get(0).getName(), arrReaderDiscovery.get(0).getAddress());
            connectToDeviceByBluetoothAddress(pair);
        } else {
            if (callBackConnectDevice != null) {
                callBackConnectDevice.foundDevices(arrReaderDiscovery);
            }
        }
    }

    /**
     * Ignores a null pair; otherwise keeps it as devicePair (used by the connect/fail callbacks)
     * and opens a new connection before connecting by address.
     */
    public void connectToDeviceByBluetoothAddress(BluetoothReaderPair pair) {
        if (pair == null) {
            Utils.LOGD(TAG, "connectToDeviceByBluetoothAddress: false= device null");
            return;
        }
        devicePair = pair;
        boolean poshasOpened = openConnectionToPos();
        if (poshasOpened) {
            Utils.LOGD(TAG, "connectToDeviceByBluetoothAddress: openConnectionToPos success");
            connectToDeviceByBluetoothAddress(pair.addr);
        } else {
            Utils.LOGD(TAG, "connectToDeviceByBluetoothAddress: openConnectionToPos fail");
        }
    }

    /**
     * Used for the saved reader: the pair is built from serial number and address, and nothing
     * happens if the connection cannot be opened.
     */
    private void connectToDevice(String serialNumber, String address){
        devicePair = new BluetoothReaderPair(serialNumber, address);
        boolean poshasOpened = openConnectionToPos();
        if (poshasOpened) {
            Utils.LOGD(TAG, "connectToDeviceByBluetoothAddress: 222------------");
            connectToDeviceByBluetoothAddress(address);
        }
    }

    /**
     * Clears the previous view (stage -3), shows connecting (stage 2), records the address for
     * firmware upgrades and asks pos to connect; success arrives in onRequestQposConnected.
     */
    private void connectToDeviceByBluetoothAddress(String address){
        updateViewByStage(-3);
        updateViewByStage(2);
        currBluetoothAddressConnected = address;
        pos.a(true, 25, address);
    }

    /**
     * Does nothing after destroyReader. Otherwise resets per-payment state in the base class,
     * calls pos.l0 and starts the trade with the card-check time and the key slot; the card result
     * arrives in onDoTradeResult.
     */
    public void requestDeviceStartPayment(){
        Utils.LOGD(TAG,"requestDeviceStartPayment: typeProcessCard=" + typeProcessCard);
        if (isDestroy) {
            return;
        }
        initVariableNewPayment();
        pos.l0("0020");
        pos.a(TIME_PENDING_DO_CHECK_CARD, getKeyIndex());
    }

    /**
     * With a connected reader (pos.R0()), a firmware progress strictly between 0 and 100, e.g. 50,
     * blocks the payment with a warning, while 0 or 100 cancels any upgrade task and continues;
     * without one, a scan starts.
     */
    public void checkCanStartPayment(){
        Utils.LOGD(TAG,"checkCanStartPayment: stagePresent="
                + (pos == null ? "null" : pos.R0()));
        if ((pos != null) && pos.R0()) {
            int progress = pos.L0();
            appendLogAction("updateProgress: " + progress);
            if ((progress > 0) && (progress < 100)) {
                showDialogError(getString(R.string.warning_not_exit_while_upgrading_fw));
            } else {
                cancelProcessUpgradeFw();
                checkPresentType();
            }
        } else {
            startAutoConnectReader();
        }
    }
    
    /**
     * Called on each connection; in the swipe flow it resets isFirstRunUpdateWK so a successful
     * key update starts the payment.
     */
    public void checkPresentType() {
        if (typeController == TYPE_CONTROLLER_GET_SERIAL_NUMBER) {
            if (callBackConnectDevice != null) {
                callBackConnectDevice.onSuccessConnectDevice(devicePair);
            }
        } else if (typeController == TYPE_CONTROLLER_SWIPE_CARD) {
            isFirstRunUpdateWK = true;
            initPresale();
            updateWorkingKey();
        }
    }

    /**
     * Cancels any earlier task first so only one upgrade streams to the reader; the file is sent
     * to the address of the last connection.
     */
    public void processUpgradeFw(String fileName) {
        cancelProcessUpgradeFw();
        asyncUpgradeFw = new AsyncUpgradeFw(fileName, currBluetoothAddressConnected, this);
        asyncUpgradeFw.execute();
        updateViewByStage(13);
    }

    /**
     * Called from the background task, so the callback is posted to the UI thread.
     */
    private void showAlertUpgradeFw(final int type) {
        if (cbUpdateProgress != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cbUpdateProgress.showAlertUpgradeFw(type);
                }
            });
        }
    }

    private void sendErrorCodeToPos(String EMVDataByCommand, String error) {
        Utils.LOGD(TAG,"sendErrorCodeToPos: " + EMVDataByCommand);
    }

    private void sendErrorCodeToPos(int errorCode, String ssubmessage) {
        sendErrorCodeToPos(String.valueOf(errorCode), ssubmessage);
    }

    /**
     * Sets the step counter to 2 before sending so the two successful results chain on to the AID
     * step and then to payment. Each value is hex text, so its byte length is half its character
     * count: a 4-character value gets length 2. All tags are joined into one string sent as a
     * one-element list; a missing key logs an error and sends nothing.
     */
    public void runInitTagConfigurationForQpos() {
        this.numRunInitTag = 2;
        try {
            JSONObject jsonObject = new JSONObject(PrefLibTV.getTagConfig(context));
            String tag9F1ATerminalCountryCode = jsonObject.getString("tag9F1ATerminalCountryCode");
            String configurationTag_9F1ATerminalCountryCode = new TagLengthValue("9F1A", tag9F1ATerminalCountryCode.length() / 2, tag9F1ATerminalCountryCode).getValue();
            String tag9F35TerminalType = jsonObject.getString("tag9F35TerminalType");
            String configurationTag_9F35TerminalType = new TagLengthValue("9F35", tag9F35TerminalType.length() / 2, tag9F35TerminalType).getValue();
            String tag9F33TerminalCapabilities = jsonObject.getString("tag9F33TerminalCapabilities");
            String configurationTag_9F33TerminalCapabilities = new TagLengthValue("9F33", tag9F33TerminalCapabilities.length() / 2, tag9F33TerminalCapabilities).getValue();
            String tag9F40AdditionalTerminalCapabilities = jsonObject.getString("tag9F40AdditionalTerminalCapabilities");
            String configurationTag_9F40AdditionalTerminalCapabilities = new TagLengthValue("9F40", tag9F40AdditionalTerminalCapabilities.length() / 2, tag9F40AdditionalTerminalCapabilities).getValue();
            String tag5F2ATransactionCurrCode = jsonObject.getString("tag5F2ATransactionCurrCode");
            String configurationTag_5F2ATransactionCurrCode = new TagLengthValue("5F2A", tag5F2ATransactionCurrCode.length() / 2, tag5F2ATransactionCurrCode).getValue();
            String tagDF19FloorLimitCurrency = jsonObject.getString("tagDF19FloorLimitCurrency");
            String configurationTag_DF19FloorLimitCurrency = new TagLengthValue("DF19", tagDF19FloorLimitCurrency.length() / 2, tagDF19FloorLimitCurrency).getValue();
            String tag9F1BTerminalFloorLimit = jsonObject.getString("tag9F1BTerminalFloorLimit");
            String cofigurationTag_9F1BTerminalFloorLimit = new TagLengthValue("9F1B", tag9F1BTerminalFloorLimit.length() / 2, tag9F1BTerminalFloorLimit).getValue();
            String cofigurationGlobalTag = configurationTag_9F1ATerminalCountryCode + configurationTag_9F35TerminalType + configurationTag_9F33TerminalCapabilities + configurationTag_9F40AdditionalTerminalCapabilities + configurationTag_5F2ATransactionCurrCode + configurationTag_DF19FloorLimitCurrency + cofigurationTag_9F1BTerminalFloorLimit;
            ArrayList<String> listDefaultTag = new ArrayList<>();
            listDefaultTag.add(cofigurationGlobalTag);

            Utils.LOGD(TAG,"runInitTagConfigurationForQpos: config=" + cofigurationGlobalTag);
            pos.a(g_2.l4.Add, listDefaultTag);
        } catch (JSONException e) {
            appendLogAction("- ERROR joInitTag--");
            e.printStackTrace();
        }
    }

    /**
     * Second config step, run when numRunInitTag reaches 1. The action-code values read from the
     * DF03, DF04 and DF05 keys are sent under tags DF11, DF13 and DF12 respectively, with the same
     * half-length rule as the first step.
     */
    private void runInitTagApplicationIdForQpos(){
        try {
            JSONObject jsonObject = new JSONObject(PrefLibTV.getTagConfigMaster(context));
            String aid = jsonObject.getString("AID");
            String tag9F06Aid = new TagLengthValue("9F06", aid.length() / 2, aid).getValue();
            String appVersionNumber = jsonObject.getString("tag9F09AppVersionNumber");
            String tag9F09AppVersionNumber = new TagLengthValue("9F09", appVersionNumber.length() / 2, appVersionNumber).getValue();
            String tagDF03TermActionDefault = jsonObject.getString("tagDF03TermActionDefault");
            String termActionDefault = new TagLengthValue("DF11", tagDF03TermActionDefault.length() / 2, tagDF03TermActionDefault).getValue();
            String tagDF04TermActionDenial = jsonObject.getString("tagDF04TermActionDenial");
            String termActionDenial = new TagLengthValue("DF13", tagDF04TermActionDenial.length() / 2, tagDF04TermActionDenial).getValue();
            String tagDF05TermActionOnline = jsonObject.getString("tagDF05TermActionOnline");
            String termActionOnline = new TagLengthValue("DF12", tagDF05TermActionOnline.length() / 2, tagDF05TermActionOnline).getValue();
            String configInitAid = tag9F06Aid + tag9F09AppVersionNumber + termActionDefault + termActionDenial + termActionOnline;
            ArrayList<String> listDefaultTag = new ArrayList<>();
            listDefaultTag.add(configInitAid);

            Utils.LOGD(TAG,"runInitTagConfigurationForQpos: config=" + configInitAid);
            pos.a(g_2.l4.Add, listDefaultTag);
        } catch (JSONException e) {
            appendLogAction("- ERROR joInitTag--");
            e.printStackTrace();
        }
    }

    public void setCbUpdateConfig(ResultUpdateConfig cbUpdateConfig) {
        this.cbUpdateConfig = cbUpdateConfig;
    }

    /**
     * Toasts must be shown from the UI thread, and callers include listener callbacks.
     */
    private void showToast(final String msg){
        runOnUiThread(()-> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * Keeps only named devices whose name starts with "MPOS" in any letter case, and only while a
     * scan list exists.
     */
    private void handlerDeviceFound(final BluetoothDevice bluetoothDevice) {
        Utils.LOGD(TAG, "handlerDeviceFound: --->" + (arrReaderDiscovery == null ? "null" : arrReaderDiscovery.size()));
        if (arrReaderDiscovery != null) {
            Utils.LOGD(TAG, "handlerDeviceFound: " + bluetoothDevice.getName());
            if (!TextUtils.isEmpty(bluetoothDevice.getName()) && (bluetoothDevice.getName().toUpperCase().startsWith("MPOS"))) {
                Utils.LOGD(TAG, "put device to array------>");
                arrReaderDiscovery.add(bluetoothDevice);
            }
        }
    }

    public void setCbRequestPermission(ItfNPRequestPermission cbRequestPermission) {
        this.cbRequestPermission = cbRequestPermission;
    }

    public void setCallBackConnectDevice(ResultConnectGardazo callBackConnectDevice) {
        this.callBackConnectDevice = callBackConnectDevice;
    }

    public void setTimeDelayEndScanDevice(int delay) {
        this.timeDelayEndScanDevice = delay;
    }

    public void setCfrAutoScanReader(boolean cfrAutoScanReader) {
        this.cfrAutoScanReader = cfrAutoScanReader;
    }

    public void setCfrFilterNameReader(boolean cfrFilterNameReader) {
        this.cfrFilterNameReader = cfrFilterNameReader;
    }

    public void setCfrShowImgInfo(boolean cfrShowImgInfo) {
        this.cfrShowImgInfo = cfrShowImgInfo;
    }

    public void setCfrTitleDeviceActivity(String cfrTitleDeviceActivity) {
        this.cfrTitleDeviceActivity = cfrTitleDeviceActivity;
    }

    public void setCbUpdateProgress(ItfResultUpgradeFw cb) {
        this.cbUpdateProgress = cb;
    }

    public void setCbUpdateUI(ItfUpdateViewGardazo cbUpdateUI) {
        this.cbUpdateUI = cbUpdateUI;
    }

    private void sendSuccessUpgradeFw() {
        if (cbUpdateProgress != null) {
            cbUpdateProgress.onSuccessUpgradeFw();
        }
    }

    /**
     * Stage numbers used here include -3, -2, -1, 0, 1, 2, 4, 5, 6, 7, 9, 11 and 13; their meaning
     * is left to the cbUpdateUI implementation, and nothing is shown without one.
     */
    private void updateViewByStage(final int type) {
        Utils.LOGD(TAG, "updateViewByStage: stage=" + type);
        if (cbUpdateUI != null) {
            cbUpdateUI.showViewGardazoByStage(type);
        }
    }

    public void setCbResultInject(ResultInject cbResultInject) {
        this.cbResultInject = cbResultInject;
    }

    public void setCbGetPosInfo(ItfGetPosInfo cbGetPosInfo) {
        this.cbGetPosInfo = cbGetPosInfo;
    }

    //region reader events
    MposPr02Listener mposPr02Listener = new MposPr02Listener() {
        @Override
        public void onDeviceFound(BluetoothDevice device) {
            Utils.LOGD(TAG, "onDeviceFound: " + device.getName());
            handlerDeviceFound(device);
        }

        @Override
        public void onDoTradeResult(g_2.j4 decodeData, Hashtable<String, String> decodeMsg) {
            appendLogAction("onDoTradeResult:11-> " + decodeData);
            if (decodeData == g_2.j4.NONE) {
                Utils.LOGD(TAG, "onDoTradeResult: no card detected");
            } else if (decodeData == g_2.j4.ICC) {
                updateViewByStage(5);
                Utils.LOGD(TAG, "EMV ICC Start");
                currStageProcess = 11;
                // Stage 11 marks the chip transaction as started on the reader.
                pos.b(g_2.m4.START);
            } else if (decodeData == g_2.j4.NOT_ICC) {
                Utils.LOGD(TAG,"onDoTradeResult: not_icc");
                // fallback
                if (testNapas && enableFallback) {
                    showDialogCaseFallBack();
                } else {
                    showDialogErrorByTypeAndMsg(new ConsErrorGardazo(11204).getErrCode(), getString(R.string.transaction_not_icc));
                }
            } else if (decodeData == g_2.j4.BAD_SWIPE) {
                Utils.LOGD(TAG,"onDoTradeResult: bad_swipe");
            } else if (decodeData == g_2.j4.MCR) {
                updateViewByStage(5);
                Utils.LOGD(TAG," typeProcessCard=" + typeProcessCard);
                maskedPan = decodeMsg.get("maskedPAN");
                dataTrack1 = decodeMsg.get("encTrack1");
                dataTrack2 = decodeMsg.get("encTrack2");
                mData = dataTrack1 + dataTrack2;
                mKSN = decodeMsg.get("trackksn");

                logMaskPan();
                if (typeProcessCard == TYPE_PROCESS_NORMAL) {
                    if (isRunMacq) {
                        CardUtils cardUtils = new CardUtils();
                        // In a multi-acquirer sale a PIN is asked for only if the masked PAN
                        // starts with a BIN from the require-PIN list; the domestic key and the
                        // magstripe acquirer's key slot are passed directly, so mEZPK is not used
                        // here.
                        if (!TextUtils.isEmpty(maskedPan)
                                && cardUtils.checkBinExitInList(maskedPan, preSaleConfig.getRequirePinPrefixes())) {
                            //can enter pin
                            String ezpk = preSaleConfig.geteZPKDomestic();
                            int typeServerMA = ConstantsPay.getTypeServerByBanKName(preSaleConfig.getAcquirerMagstripe());
                            buildPinBlock(msgShowEnterPin, ezpk, getKeyIndexByFlagServer(typeServerMA));
                        } else {
                            magstripeSaleMultiAcquirer(null);
                        }
                    } else {
                        if (checkCanContinuePay()) {
                            magstripeSales("");
                        }
                    }
                } else if (typeProcessCard == TYPE_PROCESS_GET_CARD_PIN) {
                    preBuildPinBlock();
                } else if (typeProcessCard == TYPE_PROCESS_CHANGE_PIN) {
                    //reset counter
                    counterInputPin = 1;
                    preBuildPinBlock();
                } else {//just process card
                    if (cbProcessCard != null) {
                        cbProcessCard.onResultProcessCard(new DataProcessCard(typeProcessCard, mData, dataTrack1, dataTrack2, mKSN, null));
                    }
                }
            } else if ((decodeData == g_2.j4.NFC_ONLINE) || (decodeData == g_2.j4.NFC_OFFLINE)) {
                Utils.LOGD(TAG,decodeData + ", ------NFC card-----");
                updateViewByStage(5);

                maskedPan = decodeMsg.get("maskedPAN");
                logMaskPan();
                mDataEmv = "";
                // Contactless EMV data are fetched from the reader's table under "tlv" rather than
                // from this callback's message.
                Hashtable<String, String> map = pos.A0();
                mDataEmv = map.get("tlv");
                if (checkCanContinuePay()) {
                    emvSalesContactLess();
                }
            } else if (decodeData == g_2.j4.NFC_DECLINED) {
                Utils.LOGD(TAG,"onDoTradeResult: nfc declined--->");
                showDialogErrorByTypeAndMsg(new ConsErrorGardazo(11201).getErrCode(), getString(R.string.transaction_declined));
            } else if (decodeData == g_2.j4.NO_RESPONSE) {
                Utils.LOGD(TAG, "onDoTradeResult: card no response");
            }
        }

        @Override
        public void onEmvICCExceptionData(String s) {
            Utils.LOGD(TAG,"onEmvICCExceptionData: result=" + s);
            appendLogAction("IccException:" + s);
        }

        @Override
        public void onError(g_2.o4 errorState) {
            if (isDestroy) {
                return;
            }
            Utils.LOGD(TAG,"onError: ");
            String errWarring = "";
            if (pos != null && !pos.R0()) {
                errWarring = getString(R.string.error_qpos_turn_off_reader);
            } else {
                if (errorState == g_2.o4.CMD_NOT_AVAILABLE) {
                    errWarring = getString(R.string.error_qpos_command_not_available);
                } else if (errorState == g_2.o4.TIMEOUT) {
                    errWarring = getString(R.string.error_qpos_device_no_response);
                } else if (errorState == g_2.o4.DEVICE_RESET) {
                    errWarring = getString(R.string.error_qpos_device_reset);
                } else if (errorState == g_2.o4.UNKNOWN) {
                    errWarring = getString(R.string.error_qpos_unknown_error);
                } else if (errorState == g_2.o4.DEVICE_BUSY) {
                    errWarring = getString(R.string.error_qpos_device_busy);
                } else if (errorState == g_2.o4.INPUT_OUT_OF_RANGE) {
                    errWarring = getString(R.string.error_qpos_out_of_range);
                } else if (errorState == g_2.o4.INPUT_INVALID_FORMAT) {
                    errWarring = getString(R.string.error_qpos_invalid_format);
                } else if (errorState == g_2.o4.INPUT_ZERO_VALUES) {
                    errWarring = getString(R.string.error_qpos_zero_values);
                } else if (errorState == g_2.o4.INPUT_INVALID) {
                    errWarring = getString(R.string.error_qpos_input_invalid);
                } else if (errorState == g_2.o4.CASHBACK_NOT_SUPPORTED) {
                    errWarring = getString(R.string.error_qpos_cashback_not_supported);
                } else if (errorState == g_2.o4.CRC_ERROR) {
                    errWarring = getString(R.string.error_qpos_crc_error);
                } else if (errorState == g_2.o4.COMM_ERROR) {
                    errWarring = getString(R.string.error_qpos_comm_error);
                } else if (errorState == g_2.o4.MAC_ERROR) {
                    errWarring = getString(R.string.error_qpos_mac_error);
                } else if (errorState == g_2.o4.CMD_TIMEOUT) {
                    errWarring = getString(R.string.error_qpos_cmd_timeout);
                }
            }

            Utils.LOGD(TAG,"onError: " + errWarring);
            appendLogAction("Error by device: " + errorState + " -->" + errWarring);
            if (!(currStageProcess == 20
                    || currStageProcess == 19)) {
                showDialogError(errWarring);
            }
            if (cbUpdateConfig != null) {
                cbUpdateConfig.onResultUpdateConfig(false, errWarring);
            }
            //phục vụ inject wkk..
            if (cbResultInject != null) {
                cbResultInject.onErrorInject(errorState);
            }
        }

        @Override
        public void onGetKeyCheckValue(List<String> kcvList) {
            Utils.LOGD(TAG,"onGetKeyCheckValue: ");
            if (kcvList != null) {
                Iterator<String> iterator = kcvList.iterator();
                while (iterator.hasNext()) {
                    Utils.LOGD(TAG,"onGetKeyCheckValue: " + iterator.next());
                }
            }
            if (cbResultInject != null) {
                cbResultInject.onGetKeyCheckValue(kcvList);
            }
        }

        @Override
        public void onGetPosInfo(Hashtable<String, String> posInfo) {
            if (cbGetPosInfo != null) {
                cbGetPosInfo.onGetPosInfo(posInfo);
            }
        }

        @Override
        public void onLcdShowCustomDisplay(boolean isCustomDisplay) {
            processRemoveCard();
        }

        @Override
        public void onRequestBatchData(String tlv) {
            Utils.LOGD(TAG, "ICC end----onRequestBatchData");
            appendLogAction("ICC end----onRequestBatchData");
            Utils.LOGD(TAG, "tlv length:" + (tlv == null ? 0 : tlv.length()));
            Hashtable<String, String> posRetMac = pos.a(0, 29, tlv);
            Set<String> keys = posRetMac.keySet();
            for (String key : keys) {
                mPrivateTag = posRetMac.get(key);
                Utils.LOGD(TAG, "Key: " + key);
            }
            sendConfirmEmvSales();
        }

        @Override
        public void onRequestDeviceScanFinished() {
            Utils.LOGD(TAG,"onRequestDeviceScanFinished: ");
            checkDeviceCanAutoConnect();
        }

        @Override
        public void onRequestDisplay(g_2.h4 displayMsg) {
            String msgByDevice = "";
            if (displayMsg == g_2.h4.CLEAR_DISPLAY_MSG) {
            } else if (displayMsg == g_2.h4.PLEASE_WAIT) {
                msgByDevice = "wait";
            } else if (displayMsg == g_2.h4.REMOVE_CARD) {
                msgByDevice = "remove_card";
            } else if (displayMsg == g_2.h4.TRY_ANOTHER_INTERFACE) {
                msgByDevice = "try_another_interface";
            } else if (displayMsg == g_2.h4.PROCESSING) {
                msgByDevice = "processing";
            } else if (displayMsg == g_2.h4.INPUT_PIN_ING) {
                updateViewByStage(6);
                msgByDevice = "please input pin on pos";
            } else if (displayMsg == g_2.h4.MAG_TO_ICC_TRADE) {
                msgByDevice = "please insert chip card on pos";
            }
            appendLogAction("display: " + msgByDevice);
        }

        @Override
        public void onRequestFinalConfirm() {
            Utils.LOGD(TAG,"onRequestFinalConfirm: ");
        }

        @Override
        public void onRequestIsServerConnected() {
            Utils.LOGD(TAG, "send request to server");
            pos.f(true);
        }

        @Override
        public void onRequestNoQposDetected() {
            appendLogAction("onRequestNoQposDetected:" + typeController + "");
            callbackFailConnectPos();
        }

        @Override
        public void onRequestOnlineProcess(String encrypData) {
            Utils.LOGD(TAG,"onRequestOnlineProcess: start online process");
            appendLogAction("RequestOnlineProcess, needCheckBin: " + checkMaskPan);
            mDataEmv = encrypData;
            PayUtils payUtils = new PayUtils();
            maskedPan = payUtils.getTagC4(encrypData);

            logMaskPan();
            if (checkCanContinuePay()) {
                emvSales();
            }
            Utils.LOGD(TAG,"onRequestOnlineProcess: end online process");
        }

        @Override
        public void onRequestQposConnected() {
            dismissPgdl();
            Utils.LOGD(TAG,"onRequestQposConnected: typeController=" + typeController);
            appendLogAction("onRequestQposConnected:" + typeController);
            checkPresentType();
        }

        @Override
        public void onRequestQposDisconnected() {
            Utils.LOGD(TAG,"onRequestQposDisconnected: ");
            appendLogAction("onRequestQposDisconnected:" + typeController);
            updateViewByStage(1);
        }

        @Override
        public void onRequestSelectEmvApp(ArrayList<String> appList) {
            Utils.LOGD(TAG,"select App -- S auto=" + autoSelectApp);
            appendLogAction("show select App -- S auto=" + autoSelectApp
                    + " sizeApp:" + (appList == null ? "null" : appList.size()));
            if (autoSelectApp && (appList != null) && (appList.size() > 0)) {
                // This local shadows the pos field, hence the qualified LibGardazoReader.this.pos
                // below.
                int pos = 0;
                appendLogAction(">> auto select App pos=" + pos);
                LibGardazoReader.this.pos.w(pos);
                return;
            }

            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dsp_emv_app_dialog);
            dialog.setTitle(R.string.please_select_app);

            String[] appNameArray = null;
            if (appList != null) {
                Object[] appArray = appList.toArray();
                appNameArray = Arrays.copyOf(appArray, appArray.length, String[].class);
            }
            if (appNameArray == null) {
                appNameArray = new String[]{};
            }

            if (autoSelectAppNapas) {
                int numFound = 0;
                int recordFound = -1;
                for (int i = 0; i < appNameArray.length; i++) {
                    if (appList.get(i).toUpperCase().contains(defaultAppNameNapasSelected.toUpperCase())) {
                        appendLogAction(">> auto select App: pos=" + i + " name: " + appList.get(i));
                        numFound++;
                        recordFound = i;
                    }
                }
                if (numFound == 1) {
                    LibGardazoReader.this.pos.w(recordFound);
                    return;
                }
            }

            ListView listView = dialog.findViewById(R.id.appList);
            listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, appNameArray));
            listView.setOnItemClickListener((AdapterView<?> parent, final View view, int position, long id) -> {
                dialog.dismiss();
                // Here pos is the reader field again, since the local index variable exists only
                // inside the auto-select block.
                pos.w(position);
                Utils.LOGD(TAG,"select App -- end position = " + position);
                appendLogAction(">> select App pos=" + position);
            });
            dialog.findViewById(R.id.cancelButton).setOnClickListener(v -> {
                dialog.dismiss();
                // Cancelling the dialog calls pos.y() instead of choosing an app.
                pos.y();
                appendLogAction(">>cancel select App");
            });
            dialog.show();
        }

        @Override
        public void onRequestSetAmount() {
            Utils.LOGD(TAG,"enter amount -- S: amount=" + amount);
            if (pos == null) return;
            if (typeProcessCard == TYPE_PROCESS_CHANGE_PIN) {
                pos.a0(false);
            }
            pos.h0(currency);
            if (Utils.checkTypeBuildIsCertify()) {
                pos.a(amount + (fakeAmount ? "00" : ""), "", currencyCode, g_2.z4.GOODS);
            } else {
                pos.a(amount, "", currencyCode, g_2.z4.GOODS);
            }
        }

        @Override
        public void onRequestTime() {
            Utils.LOGD(TAG,"onRequestTime: --");
            String terminalTime = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar
                    .getInstance().getTime());
            pos.g0(terminalTime);
        }

        @Override
        public void onRequestTransactionLog(String tlv) {
            Utils.LOGD(TAG,"onRequestTransactionLog: tlv=" + tlv);
        }

        @Override
        public void onRequestTransactionResult(g_2.y4 transactionResult) {
            Utils.LOGD(TAG,"----------------onRequestTransactionResult----------------");
            appendLogAction("onRequestTransactionResult: " + transactionResult);
            if (transactionResult == g_2.y4.APPROVED) {
                Utils.LOGD(TAG,"TransactionResult.APPROVED");
            } else if (transactionResult == g_2.y4.TERMINATED) {
                Utils.LOGD(TAG,"onRequestTransactionResult: TransactionResult.TERMINATED");
                handleChipDeclined();
            } else if (transactionResult == g_2.y4.DECLINED) {
                Utils.LOGD(TAG,"onRequestTransactionResult: TransactionResult.DECLINED");
                handleChipDeclined();

            } else if (transactionResult == g_2.y4.CANCEL) {
                Utils.LOGD(TAG,"onRequestTransactionResult: TransactionResult.CANCEL");
                showDialogErrorByTypeAndMsg(new ConsErrorGardazo(11202).getErrCode(), getString(R.string.transaction_cancel));
            } else if (transactionResult == g_2.y4.CAPK_FAIL) {
                Utils.LOGD(TAG,"onRequestTransactionResult: CAPK_FAIL");
                showDialogErrorByTypeAndMsg(new ConsErrorGardazo(11203).getErrCode(), getString(R.string.transaction_capk_fail));
            } else if (transactionResult == g_2.y4.NOT_ICC) {
                Utils.LOGD(TAG,"onRequestTransactionResult: NOT_ICC");
                if (testNapas && enableFallback) {
                    showDialogCaseFallBack();
                } else {
                    showDialogErrorByTypeAndMsg(new ConsErrorGardazo(11204).getErrCode(), getString(R.string.transaction_not_icc));
                }
            } else if (transactionResult == g_2.y4.APP_BLOCKED) {
                showDialogErrorByTypeAndMsg(new ConsErrorGardazo(11204).getErrCode(), getString(R.string.transaction_not_icc));
            } else if (transactionResult == g_2.y4.SELECT_APP_FAIL) {
                Utils.LOGD(TAG,"onRequestTransactionResult: SELECT_APP_FAIL enableFallBack=" + enableFallback);
                if (enableFallback) {
                    showDialogCaseFallBack();
                } else {
                    showDialogErrorByTypeAndMsg(
                            new ConsErrorGardazo(11205).getErrCode(),
                            getString(testNapas ? R.string.transaction_app_fail_no_napas : R.string.transaction_app_fail));
                }
            } else if (transactionResult == g_2.y4.DEVICE_ERROR) {
                Utils.LOGD(TAG,"onRequestTransactionResult: DEVICE_ERROR");
                showDialogErrorByTypeAndMsg(new ConsErrorGardazo(11206).getErrCode(), getString(R.string.transaction_device_error));
            } else if (transactionResult == g_2.y4.CARD_NOT_SUPPORTED) {
                Utils.LOGD(TAG,"onRequestTransactionResult: CARD_NOT_SUPPORTED");
                showDialogErrorByTypeAndMsg(new ConsErrorGardazo(11207).getErrCode(), getString(R.string.card_not_supported));
            } else if (transactionResult == g_2.y4.MISSING_MANDATORY_DATA) {
                Utils.LOGD(TAG,"onRequestTransactionResult: MISSING_MANDATORY_DATA");
                showDialogErrorByTypeAndMsg(new ConsErrorGardazo(11208).getErrCode(), getString(R.string.missing_mandatory_data));
            } else if (transactionResult == g_2.y4.CARD_BLOCKED_OR_NO_EMV_APPS) {
                Utils.LOGD(TAG,"onRequestTransactionResult: CARD_BLOCKED_OR_NO_EMV_APPS");
                showDialogErrorByTypeAndMsg(
                        new ConsErrorGardazo(11209).getErrCode(),
                        getString(R.string.card_blocked_or_no_evm_apps));
            } else if (transactionResult == g_2.y4.INVALID_ICC_DATA) {
                Utils.LOGD(TAG,"onRequestTransactionResult: INVALID_ICC_DATA");
                showDialogErrorByTypeAndMsg(
                        new ConsErrorGardazo(11210).getErrCode(),
                        getString(R.string.transaction_not_icc));
            } else if (transactionResult == g_2.y4.FALLBACK) {
                Utils.LOGD(TAG,"onRequestTransactionResult: FALLBACK");
                if (testNapas) {
                    showDialogErrorByTypeAndMsg(new ConsErrorGardazo(11205).getErrCode(),
                            getString(R.string.transaction_app_fail_no_napas));
                } else {
                    showDialogCaseFallBack(getString(R.string.FALLBACK_NOTI_SWIPE_CARD));
                }
            } else if (transactionResult == g_2.y4.NFC_TERMINATED) {
                Utils.LOGD(TAG,"onRequestTransactionResult: NFC_TERMINATED");
                showDialogErrorByTypeAndMsg(new ConsErrorGardazo(11212).getErrCode(), getString(R.string.transaction_not_icc));
            }
        }

        // At stage 1 a decline is a plain denial. Later, if the issuer script was already sent,
        // the server sale must be undone: the multi-acquirer path sends the confirm, and the
        // single-server path voids the transaction with the current txId, pan and holderName;
        // otherwise a denial is shown.
        private void handleChipDeclined() {
            if (currStageProcess == 1) {
                showDialogErrorByTypeAndMsg(new DataError(0, getString(R.string.transaction_denied)));
            } else {
                if (runEmvScript) {
                    if (isRunMacq) {
                        sendConfirmEmvSales();
                    } else {
                        runVoidFailedTransaction(4, txId
                                , pan, holderName, false, new DataError(0, getString(R.string.transaction_denied)));
                    }
                } else {
                    showDialogErrorByTypeAndMsg(new DataError(0, getString(R.string.transaction_denied)));
                }
            }
        }

        @Override
        public void onRequestUpdateWorkKeyResult(g_2.a5 updateWorkKeyResult) {
            Utils.LOGD(TAG,"onRequestUpdateWorkKeyResult: result=" + updateWorkKeyResult
                    + " isFirstRunUpdateWK=" + isFirstRunUpdateWK);
            String msg = "";
            boolean hasError = true;
            if (updateWorkKeyResult == g_2.a5.UPDATE_SUCCESS) {
                msg = "update work key success";
                hasError = false;
                saveLastWkUsed(wk);
                if (isFirstRunUpdateWK) {
                    requestDeviceStartPayment();
                } else {
                    updateViewByStage(6);
                }
            } else if (updateWorkKeyResult == g_2.a5.UPDATE_FAIL) {
                msg = "update work key fail";
            } else if (updateWorkKeyResult == g_2.a5.UPDATE_PACKET_VEFIRY_ERROR) {
                msg = "update work key packet vefiry error";
            } else if (updateWorkKeyResult == g_2.a5.UPDATE_PACKET_LEN_ERROR) {
                msg = "update work key packet len error";
            }
            isFirstRunUpdateWK = false;
            appendLogAction("WorkKey: " + updateWorkKeyResult + " - " + msg);
            if (hasError) {
                showDialogErrorByTypeAndMsg(new ConsErrorGardazo(11300).getErrCode(), getString(R.string.transaction_update_wk_false));
            }
        }

        @Override
        public void onRequestWaitingUser() {
            Utils.LOGD(TAG, "onRequestWaitingUser()");
            updateViewByStage(4);
        }

        @Override
        public void onReturnCustomConfigResult(boolean isSuccess, String result) {
            Utils.LOGD(TAG,"onReturnCustomConfigResult: reString=" + (isSuccess?"Success" : "Failed") + " result=" + result);
            if (cbUpdateConfig != null) {
                cbUpdateConfig.onResultUpdateConfig(isSuccess, result);
            }
        }

        @Override
        public void onReturnGetEMVListResult(String emvAppTlv) {
            Utils.LOGD(TAG,"onReturnGetEMVListResult: " + emvAppTlv);
        }

        @Override
        public void onReturnGetPinResult(Hashtable<String, String> result) {
            Utils.LOGD(TAG,"onReturnGetPinResult: typeProcessCard=" + typeProcessCard);

            String pinBlock = result.get("pinBlock");
            handlerPinResult(pinBlock);
        }

        @Override
        public void onReturnReversalData(String tlv) {
            Utils.LOGD(TAG,"onReturnReversalData: tlv:" + tlv);
            appendLogAction("onReturnReversalData:" + tlv);
        }

        @Override
        public void onReturnSetMasterKeyResult(boolean isSuccess) {
            Utils.LOGD(TAG,"onReturnSetMasterKeyResult: " + (isSuccess));
            if (cbResultInject != null) {
                cbResultInject.onReturnSetMasterKeyResult(isSuccess);
            }
        }

        @Override
        public void onReturnUpdateEMVRIDResult(boolean isSuccess) {
            Utils.LOGD(TAG,"onReturnUpdateEMVRIDResult: " + (isSuccess));
        }

        @Override
        public void onReturnUpdateEMVResult(boolean b) {
            Utils.LOGD(TAG,"onReturnUpdateEMVResult: result=" + b);
            if(b){
                numRunInitTag --;
                Utils.LOGD(TAG,"onReturnUpdateEMVResult: numRunInitTag=" + numRunInitTag);
                if(numRunInitTag == 1) {
                    runInitTagApplicationIdForQpos();
                }else{
                    requestDeviceStartPayment();
                }
            }
        }

        @Override
        public void onReturnUpdateIPEKResult(boolean isSuccess) {
            Utils.LOGD(TAG,"onReturnUpdateIPEKResult: " + (isSuccess));
            if (cbResultInject != null) {
                cbResultInject.onReturnUpdateIPEKResult(isSuccess);
            }
        }

        @Override
        public void onSetBuzzerResult(boolean b) {
            Utils.LOGD(TAG,"onSetBuzzerResult: b=" + b);
            showMsgOnReaderScreen("PLS REMOVE CARD");
        }

        @Override
        public void onUpdatePosFirmwareResult(g_2.a5 arg0) {
            sendErrorUpgradeFw(arg0);
        }
    };

    /**
     * Posts to handler, so the runnable runs on the thread that created this object, after the
     * delay.
     */
    private void sendDelayToQpos(Runnable runnable) {
        Utils.LOGD(TAG, "sendDelayToQpos: delay=" + timeDelaySendToQpos);
        handler.postDelayed(runnable, timeDelaySendToQpos);
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Cancels the task before telling the host, so a later checkCanStartPayment finds no task to
     * cancel.
     */
    private void sendErrorUpgradeFw(g_2.a5 step) {
        cancelProcessUpgradeFw();
        if (cbUpdateProgress != null) {
            cbUpdateProgress.onErrorUpgradeFw(step);
        }
    }
    
    private void logMaskPan(){
        appendLogAction("--MaskP:" + maskedPan);
    }

    /**
     * Logs only at non-zero multiples of 10, e.g. 30 is logged and 35 is not, but every value goes
     * to the callback.
     */
    private void showProgress(final int progress){
        if ((progress != 0) && (progress % 10 == 0)) {
            appendLogAction("->" + progress);
        }
        if (cbUpdateProgress != null) {
            cbUpdateProgress.showProgressUpgradeFw(progress);
        }
    }

    public g_2 getPos() {
        return pos;
    }

    /**
     * Starts with an empty list so callers get one when no reader object exists; the value from
     * pos.r0() may be null, as the log guards for.
     */
    public List<BluetoothDevice> getListDevice(){
        List<BluetoothDevice> list = new ArrayList<>();
        if (pos != null) {
            Utils.LOGD(TAG,"getListDevice: pos not null");
            list = pos.r0();
        }
        Utils.LOGD(TAG,"getListDevice: sizeDevice: " + (list == null?"null" : list.size()));
        return list;
    }



    private void showDialogCaseFallBack() {
        showDialogCaseFallBack(getString(R.string.FALLBACK_NOTI_SWIPE_CARD));
    }

    /**
     * isFallBack is set on the UI thread after the dialog is shown, and magstripeSales sends it as
     * "isFallback" on the next swipe.
     */
    private void showDialogCaseFallBack(final String msg) {
        runOnUiThread(() -> {
            if (cbUpdateUI != null) {
                cbUpdateUI.showDialogFallbackGardazo(msg);
            }
            isFallBack = true;
        });
    }

    private void showDialogErrorByTypeAndMsg(int errorCode, String msg){
        showDialogErrorByTypeAndMsg(new DataError(errorCode, msg));
    }

    /**
     * Errors reach the user only through cbUpdateUI; without it they are just logged.
     */
    private void showDialogErrorByTypeAndMsg(DataError dataError){
        Utils.LOGD(TAG,"showDialogErrorByTypeAndMsg: type=" + dataError.getErrorCode()
                    + " msg=" + dataError.getMsg());
        if (cbUpdateUI != null) {
            cbUpdateUI.showDialogErrorWithMessage(dataError);
        }
    }

    //endregion

    //region define callBack

    public interface ItfResultUpgradeFw {
        void showProgressUpgradeFw(int progress);

        void showAlertUpgradeFw(int error);

        void onSuccessUpgradeFw();

        void onErrorUpgradeFw(g_2.a5 error);
    }

    /**
     * UI callbacks for this reader: stage changes, fallback prompts and error dialogs.
     */
    public interface ItfUpdateViewGardazo {
        void showDialogFallbackGardazo(String msg);

        void onSuccessConnectDeviceGardazo(String title, String msg);

        void showViewGardazoByStage(int stage);

        void showDialogErrorWithMessage(DataError dataError);
    }

    /**
     * Gets the runtime permission names this class needs; the host must ask for them and retry.
     */
    public interface ItfNPRequestPermission {
        void onRequestPermission(String[] permissions);
    }

    public interface ItfGetPosInfo {
        void onGetPosInfo(Hashtable<String, String> posInfo);
    }

    /**
     * Forwards reader key-injection results and errors from the listener to the host.
     */
    public interface ResultInject {
        void onErrorInject(g_2.o4 error);

        void onGetKeyCheckValue(List<String> kcvList);

        void onReturnSetMasterKeyResult(boolean isSuccess);

        void onReturnUpdateIPEKResult(boolean isSuccess);
    }

    public interface ResultUpdateConfig {
        void onResultUpdateConfig(boolean isSuccess, String result);
    }

    /**
     * Receives card data (and PIN blocks) in the non-sale process types.
     */
    public interface ResultProcessCard {
        void onResultProcessCard(DataProcessCard dataProcessCard);
    }

    /**
     * Reports scan results and connect outcome for the serial-number flow.
     */
    public interface ResultConnectGardazo {
        void foundDevices(ArrayList<BluetoothDevice> devices);

        void onFailConnectDevice(BluetoothReaderPair pair);

        void onSuccessConnectDevice(BluetoothReaderPair pair);
    }

    //endregion

    //region AsyncUpgradeFw
    private static class AsyncUpgradeFw extends AsyncTask<Void, Void, Void> {
        private final String TAG = AsyncUpgradeFw.class.getSimpleName();
        WeakReference<LibGardazoReader> wr;
        String fileName;
        String blueToothAddress;

        AsyncUpgradeFw(String fileName, String blueToothAddress, LibGardazoReader lib) {
            wr = new WeakReference<LibGardazoReader>(lib);
            this.fileName = fileName;
            this.blueToothAddress = blueToothAddress;
        }

        /**
         * Reads the whole file one byte at a time into a growing buffer. If the file exists but is
         * empty it waits one second once before reading; any error is printed and whatever was
         * read so far, possibly nothing, is returned.
         */
        private byte[] readLine(String fileName) {
            InputStream inputStream = null;
            cz.msebera.android.httpclient.util.ByteArrayBuffer bytes = new cz.msebera.android.httpclient.util.ByteArrayBuffer(0);
            try {
                File file = new File(fileName);
                Utils.LOGD(TAG,"readLinefw: -1- " + (file.exists()) + " length=" + file.length());
                if (file.exists() && file.length() == 0) {
                    Thread.sleep(1000);
                }
                Utils.LOGD(TAG,"readLinefw: -2- " + (file.exists()) + " length=" + file.length());
                inputStream = new FileInputStream(file);
                int n;
                while ((n = inputStream.read()) != -1) {
                    bytes.append((int) (byte) n);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return bytes.toByteArray();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Utils.LOGD(TAG,"doInBackground: ====>>" + blueToothAddress);
            if ((wr != null) && (wr.get().context != null) && (wr.get().pos) != null) {
                byte[] data = readLine(fileName);
                Utils.LOGD(TAG,"doInBackground: size:" + data.length);

                try {
                    int result = wr.get().pos.b(data, blueToothAddress);

                    Utils.LOGD(TAG, "testUpdateFirmware: result = " + result);
                    if (result != -1) {
                        while (true) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            if (wr.get().pos == null) return null;
                            int progress = wr.get().pos.L0();
                            if (progress >= 100) {
                                wr.get().sendSuccessUpgradeFw();
                                return null;
                            } else {
                                wr.get().showProgress(progress);
                            }
                        }
                    }
                    wr.get().showAlertUpgradeFw(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    wr.get().appendLogAction("can not read file downloaded");
                    wr.get().sendErrorUpgradeFw(g_2.a5.UPDATE_FAIL);
                }
            }
            return null;
        }
    }
    //endregion
}
