/*
 * Runs one card-payment screen session. start() builds the reader controller that matches
 * dataPrePay's reader type and begins connecting. A connected reader triggers the acquirer login,
 * or checkBeforePay if login has already succeeded. After login, the requested action type selects
 * one path: payment, void, status query, pending-signature list, re-signature, or an EMV-config or
 * firmware update. Before a payment starts, checkBeforePay may inject keys, require GPS and
 * refresh the cached card blacklist. isSuccessLogin, isRunMacq, currBankName and the model's
 * serial are shared between these steps, and results go back to the view. setDataPrePay must be
 * called before start(), because almost every method reads dataPrePay.
 */
package com.galvevik.sdk.screen;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardazo.xpos.g_2;
import com.galvevik.gardazo.DeviceListActivity;
import com.galvevik.sdk.MposPresenter;
import com.galvevik.sdk.R;
import com.galvevik.sdk.core.common.MyGson;
import com.galvevik.sdk.core.common.UiCustomUtil;
import com.galvevik.sdk.core.control.DownloadConfigReader;
import com.galvevik.sdk.core.control.GetData;
import com.galvevik.sdk.core.control.JsonParser;
import com.galvevik.sdk.core.control.LibAudioReaderController;
import com.galvevik.sdk.core.control.LibDownloadKey;
import com.galvevik.sdk.core.control.LibGardazoReader;
import com.galvevik.sdk.core.control.LibInjectKey;
import com.galvevik.sdk.core.control.LibLoginHandler;
import com.galvevik.sdk.core.control.LibP20L;
import com.galvevik.sdk.core.control.LibPinpadReaderController;
import com.galvevik.sdk.core.control.LibReaderController;
import com.galvevik.sdk.core.control.LibReportError;
import com.galvevik.sdk.core.control.LibSignature;
import com.galvevik.sdk.core.control.LocationManagerMp;
import com.galvevik.sdk.core.control.MposTransactions;
import com.galvevik.sdk.core.control.MposTransactionsMacq;
import com.galvevik.sdk.core.control.SaveLogController;
import com.galvevik.sdk.core.model.BankInstallment;
import com.galvevik.sdk.core.model.BaseObjJson;
import com.galvevik.sdk.core.model.BluetoothReaderPair;
import com.galvevik.sdk.core.model.CommonConfig;
import com.galvevik.sdk.core.model.DataError;
import com.galvevik.sdk.core.model.DataPay;
import com.galvevik.sdk.core.model.DataPrePay;
import com.galvevik.sdk.core.model.DataReversalLogin;
import com.galvevik.sdk.core.model.EmvConfigSp01;
import com.galvevik.sdk.core.model.LanguageCode;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.core.model.TransItem;
import com.galvevik.sdk.core.modelma.WfDetailRes;
import com.galvevik.sdk.core.mposinterface.ItfAppendLog;
import com.galvevik.sdk.core.network.MposRestClient;
import com.galvevik.sdk.util.CardUtils;
import com.galvevik.sdk.util.Constants;
import com.galvevik.sdk.util.ConstantsPay;
import com.galvevik.sdk.util.InstallmentUtils;
import com.galvevik.sdk.util.MyDialogShow;
import com.galvevik.sdk.util.PayUtils;
import com.galvevik.sdk.util.Utils;
import com.galvevik.sdk.util.UtilsSystem;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback target for the reader controllers, the login handler and the log
 * interface. Reader, login and network events therefore all re-enter the flow through the
 * overridden methods below.
 */
public class MposPaymentPresenter extends MposPresenter implements MposPaymentContract.Presenter, LibReaderController.ItfResultPay, LibLoginHandler.ItfHandlerResultLogin, LibLoginHandler.ItfHandlerTransWaitSignature, LibGardazoReader.ResultConnectGardazo, ItfAppendLog, LibPinpadReaderController.ResultConnectDevice {

    /**
     * Public request codes shared with the view. handleActivityResult only compares against
     * RQ_CODE_ENABLE_GPS, and it ignores that result.
     */
    public static final int RQ_CODE_PERMISSION_BLE = 66;
    public static final int RQ_CODE_ENABLE_GPS = 77;
    public static final int RQ_CODE_PERMISSION_LOCATION = 88;

    private final static String TAG = "MposPaymentPresenter";
    private final MposPaymentContract.View viewer;
    /**
     * Holds the latest result. It is set by a successful payment, by the void lookup, or by an
     * automatic re-signature, and it is passed back to the view and the partner callbacks. It
     * stays null until one of these happens.
     */
    private DataPay dataPay;
    /**
     * Holds the request for this session. It must be set through setDataPrePay before start(),
     * because the reader type, action type, credentials, udid and amount are all read from it.
     */
    private DataPrePay dataPrePay;
    private MposPaymentModel model;
    private LibPinpadReaderController prControl;
    private LibGardazoReader gardazoControl;
    private LibAudioReaderController arControl;

    /**
     * Set to true only in onSuccessLogin. onSuccessConnectDevice uses it to decide between logging
     * in and going straight to checkBeforePay, so a reconnect after login does not log in again.
     */
    private boolean isSuccessLogin;

    /**
     * Refers to the controller built by setupReader, which is the same object as one of prControl,
     * gardazoControl, arControl or libP20L. handlerBankSelected calls it without a null check, so
     * setupReader must run before login succeeds.
     */
    private LibReaderController readerController;

    private LibLoginHandler libLoginHandler;
    private final MposTransactions mposTrans;
    private final SaveLogController sv;
    /**
     * Becomes true only in handlerBankSelected, when the bank name is MPOS_MULTI_ACQUIRER, and
     * nothing in this presenter sets it back to false. It changes the key-inject source, the id
     * used for voids, the blacklist checks and the error code given to failed payments.
     */
    private boolean isRunMacq = false;
    private LocationManagerMp locationManagerMp;
    /**
     * Copied from the reader type in setupReader. checkBeforePay skips the automatic key inject
     * for values 1 and 2, and processInject sends value 4 through the PR02 connect step first.
     */
    private int deviceType;
    /**
     * Set by the activity before start(). When it carries a non-empty udid and the integration
     * type is mpos, startTransaction opens the re-signature flow instead of a payment.
     */
    private DataPay dataPayWaitSignature;
    private LibInjectKey libInjectKey;
    /**
     * Read from prefs on every login. It is compared with, and later saved as, the bank last
     * injected for the current reader serial.
     */
    private String currBankName;
    /**
     * Holds the JSON text of pref readersInjected, which maps each reader serial to the bank name
     * injected into it. checkNeedAutoInjectKey loads it and saveInjected extends it.
     */
    private String readerInjected;

    /**
     * Built lazily by whichever of downloadEmvConfigSp01, downloadEmvConfigPr02 or downloadFwPr02
     * runs first. Later calls reuse that same instance together with the listener it was created
     * with.
     */
    DownloadConfigReader downloadConfigReader;
    private LibP20L libP20L;
    /**
     * The action codes passed to connectToPr02ActionByType. That method tests the update branch
     * against the literal 0, which equals ACT_TYPE_UPDATE_CONFIG.
     */
    private final int ACT_TYPE_UPDATE_CONFIG = 0;
    private final int ACT_TYPE_INJECT_KEY = 1;
    /**
     * Set to true by the first checkNeedAutoInjectKey call. After an inject, handlerFinishInject
     * calls checkBeforePay again, and this flag keeps that call from checking and injecting a
     * second time.
     */
    private boolean runCheckAutoInject = false;

    /**
     * The reader controller runs this for each PAN it reads, and a false result stops the
     * transaction after an error is shown. The checks run in this order and the first failure
     * wins: the local-BIN rule for trxType "2", the merchant's blocked range, the installment bank
     * match, and the cached issuer blacklist.
     */
    LibReaderController.ItfCheckMaskPan itfCheckMaskPan = pan -> {
        String blockPan = PrefLibTV.getInstance(context).get("block_pan_range", String.class);
        // Writes only the masked PAN to the action log, together with the blocked-range pref and
        // the transaction type.
        saveLAct("checkMaskPan:" + maskPan(pan) + " BinRange:" + blockPan + " trxType=" + dataPrePay.getTrxType());

        // For trxType "2", the card must fall within the local BIN list held in pref listBinLocal.
        if ("2".equals(dataPrePay.getTrxType())) {
            // check bin local
            if(checkBinIsBinLocal(pan)) {
                saveLAct("SERVICE BIN pass");
            }else{
                saveLAct("SERVICE BIN blocked");
                showError(new DataError(getString(R.string.error_service_cannot_pay_global_card)));
                return false;
            }
        }

        // Skipped when either the pref or the PAN is empty. A true result from checkBinInRange
        // means the PAN lies inside the blocked range, so the card is refused.
        if (!TextUtils.isEmpty(blockPan) && !TextUtils.isEmpty(pan)) {
            if (!new CardUtils().checkBinInRange(pan, blockPan)) {
                saveLAct("BIN pass");
            } else {
                saveLAct("BIN blocked");
                showError(new DataError(getString(R.string.error_merchant_not_accept_pan)));
                return false;
            }
        }
        // The installment check runs only when the model's bundle holds a BankInstallment under
        // mp.it.INSTALLMENT. checkBinCanInstallment shows its own error before it returns false.
        if (model != null && model.getBundleExtra() != null) {
            // check installment
            BankInstallment bankInstallment = (BankInstallment) model.getBundleExtra().getSerializable("mp.it.INSTALLMENT");
            if (bankInstallment != null) {
                if (!checkBinCanInstallment(pan, bankInstallment)) {
                    return false;
                }
            }
        }

        // check blacklist bin
        if (!isRunMacq && libLoginHandler != null) {
            // The blacklist check applies only to single-acquirer logins that have a login
            // handler. It uses the common config cached by that handler, and it is skipped when no
            // config is cached.
            CommonConfig commonConfig = libLoginHandler.getCmConfigFromCache();
            if (commonConfig != null) {
                boolean isInBlacklist = new CardUtils().checkBinInRange(pan, commonConfig.getBlacklistBinRangeByIssuer());
                if (isInBlacklist) {
                    saveLAct("BIN in blacklist");
                    showError(new DataError(getString(R.string.error_bin_in_blacklist)));
                    return false;
                }
            }
        }
        return true;
    };

    /**
     * Check bin bank có nằm trong danh sách cho phép làm service không
     *
     * @param correctPan pan của thẻ đang dùng để quẹt
     * @return
     */
    private boolean checkBinIsBinLocal(String correctPan) {
        // get dải bin local
        String binLocal = PrefLibTV.getInstance(context).get("listBinLocal", String.class);
        // Passes the PAN and the local BIN list read from pref listBinLocal to CardUtils, which
        // makes the decision.
        return new CardUtils().checkBinIsBinLocal(correctPan, binLocal);
    }

    /**
     * Keeps the first six and the last four characters only when the PAN is longer than ten
     * characters, and masks everything else. For example, 1234567890123456 becomes
     * 123456******3456, while a ten-character PAN becomes ten asterisks. A null or empty PAN is
     * returned unchanged.
     */
    private static String maskPan(String pan) {
        if (TextUtils.isEmpty(pan)) {
            return pan;
        }
        int len = pan.length();
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            boolean visible = len > 10 && (i < 6 || i >= len - 4);
            sb.append(visible ? pan.charAt(i) : '*');
        }
        return sb.toString();
    }

    /**
     * check can else again bank select and bank in HashMapInstallment
     */
    private boolean checkBinCanInstallment(String correctPan, BankInstallment installment) {
        // Returns true when the card's BIN appears in the selected bank's binList. Otherwise it
        // shows an error that explains the mismatch and returns false.
        boolean result = true;
        // The BIN is the first six characters of the PAN, so the PAN must have at least six
        // characters or substring throws.
        String bin = correctPan.substring(0, 6);
        appendLogAct("SDK checkCardInstallment:" + bin);
        boolean canInstall = false;
        // A match needs only one binList entry that starts with the card's BIN, and the loop stops
        // at the first such entry.
        for (String pan : installment.binList) {
            if (pan.startsWith(bin)) {
                canInstall = true;
                break;
            }
        }
        if (!canInstall) {
            // check thẻ ko phải là thẻ trong danh sách
            String strBinList = PrefLibTV.getInstance(context).get("installmentInfo", String.class, "");
            HashMap<String, BankInstallment> hashMapInstallment = new InstallmentUtils().parseHashMapBinList(strBinList);
            String msgAlert;
            // If the BIN belongs to a different bank, the message names that bank. If the map
            // holds the same bank name or a null entry, the message omits it. A BIN missing from
            // the map gives the not-supported-card message instead.
            if (hashMapInstallment.containsKey(bin)) {
                // select khác ngân hàng
                BankInstallment bank = hashMapInstallment.get(bin);
                appendLogAct("check match bankName: select:" + installment.bankName + " real:" + (bank == null ? "null" : bank.bankName));
                if (bank != null && !bank.bankName.equals(installment.bankName)) {
                    appendLogAct(String.format("SDK---> thẻ (%s) ko thuộc ngân hàng đã chọn (%s)", bank.bankName, installment.bankName));
                    msgAlert = getString(R.string.mp_error_installment_invalid_bank, correctPan, installment.bankName, "(" + bank.bankName + ")");
                } else {
                    // chọn khác thẻ
                    appendLogAct(String.format("SDK---> thẻ (%s) ko thuộc ngân hàng đã chọn (%s)", maskPan(correctPan), installment.bankName));
                    msgAlert = getString(R.string.mp_error_installment_invalid_bank, correctPan, installment.bankName, "");

                }
            } else {
                appendLogAct("SDK---> thẻ ko được ngân hàng support");
                msgAlert = getString(R.string.mp_error_installment_not_support_card, correctPan);
            }
            showError(new DataError(msgAlert));
            result = false;
        }
        // True only when a binList entry matched. Every false return has already shown an error.
        return result;
    }


    /**
     * Package-private, so the activity creates it. Only the view, the model, logging, transactions
     * and location are set up here; the reader controllers are built later, in start().
     */
    MposPaymentPresenter(@NonNull MposPaymentActivity act, @NonNull MposPaymentContract.View viewer, @NonNull MposPaymentModel model) {
        super(act);
        Utils.LOGD(TAG, "MposPaymentPresenter: <---init presenter-->");
        this.viewer = viewer;
        this.model = model;
        this.sv = SaveLogController.getInstance(act);
        mposTrans = new MposTransactions(act);
        locationManagerMp = new LocationManagerMp(act);
    }

    /**
     * Shows or hides the view's loader with no message.
     */
    @Override
    public void showLoading(boolean isShow) {
        Utils.LOGD(TAG, "showLoading: " + isShow);
        viewer.showLoading(null, isShow);
    }

    /**
     * Always shows the loader, with the given message.
     */
    private void showLoading(String message) {
        viewer.showLoading(message, true);
    }

    private void showError(DataError error) {
        viewer.showError(error);
    }

    /**
     * Must be called before start(), since setupReader and the later callbacks read this object
     * without null checks.
     */
    public void setDataPrePay(@NonNull DataPrePay dataPrePay) {
        this.dataPrePay = dataPrePay;
    }

    /**
     * Does nothing before setupReader has created a controller.
     */
    @Override
    public void processSignatureWhenResumeScreen() {
        Utils.LOGD(TAG, "processSignatureWhenResumeScreen: currStage=" + (readerController == null ? "can not get" : readerController.getCurrStageProcess()));
        if (readerController != null) {
            readerController.processSignatureWhenResumeScreen();
        }
    }

    /**
     * Called for a single-acquirer login that finds a transaction waiting for a signature.
     * Continue and unsign requests go ahead only when the requested udid equals paymentIdentify;
     * any other action asks the user before re-signing. processCheckSkipSignature then decides
     * between an automatic confirmation and the signature screen.
     */
    @Override
    public void onHaveTranWaitSignature(DataReversalLogin dataReversalLogin) {
        Utils.LOGD(TAG, "onHaveTranWaitSignature() called with: dataReversalLogin = [" + dataReversalLogin.amount + "]");
        saveLAct("login wait signture: udid-w=" + dataReversalLogin.paymentIdentify);
        // login success have tran wait signature
        if ("CONTINUE_TRANS".equals(dataPrePay.getActionType())
                || "UNSIGNATURE_TRANS".equals(dataPrePay.getActionType())) {
            // Neither an empty requested udid nor a different one is allowed, and both give the
            // udid error.
            if (!TextUtils.isEmpty(dataPrePay.getUdid()) && dataPrePay.getUdid().equals(dataReversalLogin.paymentIdentify)) {
                // process continue tran
                processCheckSkipSignature(dataReversalLogin);
            } else {
                viewer.showError(getString(R.string.error_udid_not_duplicate));
            }
        } else {
            // alert have trans wait signature
            viewer.showDialogAction(getString(R.string.msg_have_wait_signature), view -> processCheckSkipSignature(dataReversalLogin));
        }
    }


    /**
     * The multi-acquirer version of the wait-signature callback. GET_LIST_WAIT_SIGN returns the
     * whole list to the view, continue and unsign requests must name a udid in the list, and any
     * other action offers to re-sign the first entry.
     */
    @Override
    public void onHaveTranWaitSignatureMultiAcquirer(@NonNull List<WfDetailRes> listTransWaitSignature) {
        Utils.LOGD(TAG, "onHaveTranWaitSignatureMultiAcquirer: " + listTransWaitSignature.size());
        // This path returns the list without re-signing anything.
        if ("GET_LIST_WAIT_SIGN".equals(dataPrePay.getActionType())) {
            // getlist
            TransItem transItem = new TransItem(listTransWaitSignature);
            viewer.onSuccessByAction(transItem, MposTransactionsMacq.ActionTrans.LIST_TRANS_PENDING_SIG);
        } else if ("CONTINUE_TRANS".equals(dataPrePay.getActionType())
                || "UNSIGNATURE_TRANS".equals(dataPrePay.getActionType())) {

            if (!TextUtils.isEmpty(dataPrePay.getUdid())) {
                // Both branches give the same outcome: the first entry whose udid equals the
                // request is re-signed, otherwise an error is shown. An empty list takes the first
                // branch, finds no match and shows the error.
                if (listTransWaitSignature.size() != 1) {
                    // n > 1
                    boolean hasHandler = false;
                    for (WfDetailRes modelDetail : listTransWaitSignature) {
                        if (modelDetail.getUdid().equals(dataPrePay.getUdid())) {
                            processSignatureMA(modelDetail);
                            hasHandler = true;
                            break;
                        }
                    }
                    if (!hasHandler) {
                        viewer.showError(getString(R.string.error_udid_not_duplicate));
                    }
                } else {
                    // n == 1
                    if (dataPrePay.getUdid().equals(listTransWaitSignature.get(0).getUdid())) {
                        processSignatureMA(listTransWaitSignature.get(0));
                    } else {
                        viewer.showError(getString(R.string.error_udid_not_duplicate));
                    }
                }
            } else {
                viewer.showError(getString(R.string.error_udid_not_duplicate));
            }
        } else {
            // login success has tran
            viewer.showDialogAction(getString(R.string.msg_have_wait_signature), view -> processSignatureMA(listTransWaitSignature.get(0)));
        }
    }

    /**
     * Starts the reader that matches the reader type. Audio, PR01 and PR02 connect asynchronously
     * and report back through the connect callbacks. SP01 runs only on a P20L device and is
     * treated as connected at once.
     */
    @Override
    public void processTransaction() {
        if (dataPrePay.getReaderType() == ConstantsPay.ReaderType.AUDIO) {
            arControl.readEMSRCard();
        } else if (dataPrePay.getReaderType() == ConstantsPay.ReaderType.PR01) {// card
            // reader
            model.setCurrStageUi(12);
            prControl.initPinpadReader();
        } else if (dataPrePay.getReaderType() == ConstantsPay.ReaderType.SP01) {
            // Nothing happens for SP01 on a device that is not a P20L.
            if (LibReaderController.isP20L()) {
                String serialNumber = libP20L.getSerialNumber();
                // Reading the SDK serial is only logged, so an exception there prints a stack
                // trace and does not stop the flow.
                try {
                    appendLogAct("SP01 get null SN: " + serialNumber + " ->" + libP20L.getSmartPosApi().getDeviceSn());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty serial ends the flow with an error. Otherwise the serial, with an empty
                // address, goes to onSuccessConnectDevice, which starts the login.
                if (TextUtils.isEmpty(serialNumber)) {
                    showError(new DataError(0, getString(R.string.mp_error_cannot_get_SN_sp01)));
                } else {
                    onSuccessConnectDevice(new BluetoothReaderPair(serialNumber, ""));
                }
            }
        } else {
            // bluetooth reader
            gardazoControl.initPinpadStartTransaction();

        }
    }

    /**
     * Creates a new LibLoginHandler on every call, with this presenter as its callback. The
     * handler's language, app type, login level and wait-signature handling are set before
     * fetchMerchantConfig sends the credentials and the connected serial. The result comes back
     * through onSuccessLogin, onFailureLogin or one of the wait-signature callbacks.
     */
    @Override
    public void processLogin(String serialNumber) {
        viewer.getItfUpdateViewPr02().showViewGardazoByStage(10);
        libLoginHandler = new LibLoginHandler(context, this, dataPrePay.getReaderType().getReaderType());
        // set ngon ngu hien thi
        String currLanguage = PrefLibTV.getInstance(context).getCustomLanguage();
        if (TextUtils.isEmpty(currLanguage)) {
            currLanguage = Locale.getDefault().getLanguage();
        }
        appendLogAct("use language:" + currLanguage);
        if (!TextUtils.isEmpty(currLanguage)) {
            // A language set in prefs takes priority over the system locale. Only the Vietnamese
            // code selects VI, and every other language code falls back to EN.
            if (currLanguage.equals(LanguageCode.LANGUAGE_VI.getLanguageCode())) {
                // vi
                libLoginHandler.setCustomLanguage(LanguageCode.LANGUAGE_VI);
            } else {
                // en
                libLoginHandler.setCustomLanguage(LanguageCode.LANGUAGE_EN);
            }
        }

        // The partner's app type is passed on only in mpos integration mode and only when it is
        // non-empty.
        if (Constants.isTypeIntegrationMpos() && !TextUtils.isEmpty(dataPrePay.getAppType())) {
            libLoginHandler.setAppType(dataPrePay.getAppType());
        }
        // A void uses login level 2 and registers no wait-signature handling. Every other action
        // registers the multi-acquirer handler, and also the single-acquirer check unless the
        // action is a status query or a list request.
        if ("VOID_TRANS".equals(dataPrePay.getActionType())) {
            libLoginHandler.setLevelLogin(2);
        } else {
            if (!"GET_STATUS".equals(dataPrePay.getActionType())
                    && !"GET_LIST_WAIT_SIGN".equals(dataPrePay.getActionType())) {
                libLoginHandler.setHandlerTranWaitSignature(true);
            }
            libLoginHandler.setItfHandlerWaitSignatureMA(this);
        }

        // The serial is the one reported by the connected reader, so the login is tied to that
        // device.
        libLoginHandler.fetchMerchantConfig(dataPrePay.getMobileUser(), serialNumber, dataPrePay.getMobilePass());
    }

    // region LIB INJECT KEY
    private void appendLogInjectKey(String logs) {
        // Every inject-key entry goes to the action log with the IJ:   prefix.
        Utils.LOGD(TAG, "appendLogInjectKey: " + logs);
        sv.appendLogAction("IJ:  " + logs);
    }

    /**
     * Returns true when a key inject has just started, so checkBeforePay stops and waits for
     * handlerFinishInject. For example, with readersInjected {"SN1":"BANKA"}, serial SN1 and a
     * single-acquirer bank BANKA, nothing is injected; if the bank becomes BANKB, an inject
     * starts. Malformed JSON is caught, and the method returns false, so no inject starts.
     */
    private boolean checkNeedAutoInjectKey() {
        // Set before any return, so the check runs at most once for each presenter.
        runCheckAutoInject = true;
        // auto check inject key
        String mid = "";
        readerInjected = PrefLibTV.getInstance(context).get("readersInjected", String.class, "");
        try {
            appendLogInjectKey("auto inject -> injected: " + readerInjected);
            if (!TextUtils.isEmpty(readerInjected)) {
                JSONObject jsonObject = new JSONObject(readerInjected);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String serial = iterator.next();
                    // JSON keys are unique, so at most one entry matches the current serial. With
                    // no match, mid stays empty, which forces an inject.
                    if (serial.equals(model.getSerialnumber())) {
                        mid = jsonObject.getString(serial);
                    }
                }
            }
            appendLogInjectKey("isMutilAcquire=" + isRunMacq + " lastBankInjected=" + mid + " currBank=" + currBankName);
            // Multi-acquirer readers must have been injected under MPOS_MULTI_ACQUIRER, and
            // single-acquirer readers under the current bank name.
            if (isRunMacq && (TextUtils.isEmpty(mid) || !mid.equals("MPOS_MULTI_ACQUIRER"))) {
                processInject();
                return true;
            } else if (!isRunMacq && (TextUtils.isEmpty(mid) || !mid.equals(currBankName))) {
                processInject();
                return true;
            }
        } catch (JSONException e) {
            // A parse failure falls through to return false, so the payment goes on without an
            // inject.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Passes null configs, because the inject path never reads them.
     */
    private void connectToPr02InjectKey() {
        connectToPr02ActionByType(ACT_TYPE_INJECT_KEY, null, null);
    }

    private void connectToPr02UpdateConfig(String emvConfigApp, String emvConfigCapk) {
        connectToPr02ActionByType(ACT_TYPE_UPDATE_CONFIG, emvConfigApp, emvConfigCapk);
    }

    /**
     * Switches the PR02 controller to type 1 and sets a connect callback specific to this action.
     * A connection then leads to startCallReaderUpdateConfig instead of the login path. If the
     * reader is already connected, the action starts at once; otherwise a connect attempt starts,
     * and the retry dialog repeats this call with the same arguments.
     */
    private void connectToPr02ActionByType(final int typeAction, String emvConfigApp, String emvConfigCapk) {
        appendLogEmvConfig("connect to reader");
        showLoading(getString(R.string.msg_connecting_device_please_wait, model.getSerialnumber()));
        gardazoControl.setTypeController(1);
        // The literal 0 is ACT_TYPE_UPDATE_CONFIG. Only updates register a result callback:
        // success reports the update to the server, and failure offers a retry that downloads the
        // configs again.
        if (typeAction == 0) {
            gardazoControl.setCbUpdateConfig((statusUpdate, info) -> {
                appendLogEmvConfig("result updateEmvConfig=" + statusUpdate + " ->" + info);
                hideLoading();
                if (statusUpdate) {
                    tickUpdateEmvConfigSuccess();
                } else {
                    MyDialogShow.showDialogError(context, getString(R.string.update_config_reader_fail), getString(R.string.ALERT_BTN_RETRY), getString(R.string.BTN_CLOSE), view -> downloadEmvConfig(), null);
                }
            });
        }

        // Connect results are logged under the EMV-config prefix whether the action is an update
        // or an inject.
        gardazoControl.setCallBackConnectDevice(new LibGardazoReader.ResultConnectGardazo() {
            @Override
            public void onSuccessConnectDevice(BluetoothReaderPair readerPaired) {
                startCallReaderUpdateConfig(typeAction, emvConfigApp, emvConfigCapk);
            }

            @Override
            public void onFailConnectDevice(BluetoothReaderPair readerPaired) {
                Utils.LOGD(TAG, "onFailConnectDevice: ");
                hideLoading();
                appendLogEmvConfig("fail connect device");
                MyDialogShow.showDialogRetry(getString(R.string.error_not_connect_reader), context, view -> connectToPr02ActionByType(typeAction, emvConfigApp, emvConfigCapk));
            }

            @Override
            public void foundDevices(ArrayList<BluetoothDevice> listDevice) {

            }
        });


        // The reader counts as connected when getPos() is non-null and P0() returns true.
        if (gardazoControl.getPos() != null && gardazoControl.getPos().P0()) {
            startCallReaderUpdateConfig(typeAction, emvConfigApp, emvConfigCapk);
        } else {
            gardazoControl.initPinpadStartTransaction();
        }

    }

    /**
     * An update closes the connect loader, opens an updating loader and sends both config payloads
     * to the reader; the outcome arrives in the callback set in connectToPr02ActionByType. An
     * inject goes to processGetIpek, which depends on the libInjectKey created in processInject.
     */
    private void startCallReaderUpdateConfig(int typeAction, String emvConfigApp, String emvConfigCapk) {
        if (typeAction == ACT_TYPE_UPDATE_CONFIG) {
            // update config
            hideLoading();
            showLoading(getString(R.string.updating_config_reader));
            //savelog
            appendLogEmvConfig("start update emv config");
            // The app config is sent first and the CAPK config second, as the download listener
            // supplied them.
            gardazoControl.getPos().k(emvConfigApp, emvConfigCapk);
        } else {
            // inject key
            hideLoading();
            appendLogEmvConfig("connected PR02");
            processGetIpek();
        }
    }


    /**
     * Builds a new LibInjectKey for the current reader. Its result callback feeds
     * handlerFinishInject, and its loader callback uses this presenter's showLoading. PR02 readers
     * (type 4) connect first and request the IPEK once connected; other readers request it
     * straight away, from the multi-acquirer source or from the bank.
     */
    private void processInject() {
        // The server flag is 9 for multi-acquirer logins and otherwise comes from the prefs flag.
        libInjectKey = new LibInjectKey(context, deviceType, isRunMacq ? 9 : PrefLibTV.getFlagServer(context), model.getSerialnumber(), libP20L);
        libInjectKey.setCbLog((log, message) -> appendLogAct(message));
        Utils.LOGD(TAG, "processInject -->" + (isRunMacq ? "macq" : "bank") + " ->" + deviceType);
        libInjectKey.setCallback((type, result, info) -> {
            Utils.LOGD(TAG, "processInjectBank: type=" + type + " res=" + result + " ->" + info);
            handlerFinishInject(type, result, info);
        });
        libInjectKey.setCallbackShowLoading(this::showLoading);
        // The PR02 controller is passed to the inject library before connecting, so the later
        // processGetIpek call can reach the reader.
        if (deviceType == 4) {
            libInjectKey.setGardazoControl(gardazoControl);

            connectToPr02InjectKey();
        } else {
            // audio, sp 01
            if (isRunMacq) {
                appendLogInjectKey("start get Ipek MA");
                libInjectKey.getIpekFromMA();
            } else {
                appendLogInjectKey("start get Ipek bank");
                libInjectKey.processInjectKey();

            }

        }


    }

    /**
     * Does nothing when processInject has not created libInjectKey.
     */
    private void processGetIpek() {
        if (libInjectKey != null) {
            if (isRunMacq) {
                libInjectKey.getIpekFromMA();
            } else {
                libInjectKey.processInjectKey();
            }
        }
    }

    /**
     * Only the end and none result types finish the inject; other types are ignored here. A
     * successful inject is recorded first, and the payment then continues through checkBeforePay
     * whether the inject succeeded or was skipped.
     */
    private void handlerFinishInject(int typeInject, int resInject, String infoInject) {
        // runCheckAutoInject is already true at this point, so the later checkBeforePay call does
        // not start another inject.
        if (typeInject == LibDownloadKey.TYPE_KEY_END || typeInject == LibDownloadKey.TYPE_KEY_NONE) {// type inject
            if (resInject == LibDownloadKey.CODE_INJECT_SUCCESS) {
                // save injected
                saveInjected();
            }
            // inject successful or skip inject ->continue transaction
            checkBeforePay();
        }
    }

    /**
     * Merges the current serial and bank into the saved map and writes it back. For example,
     * {"SN1":"BANKA"} plus SN2 with BANKB becomes {"SN1":"BANKA","SN2":"BANKB"}, and injecting SN1
     * again overwrites its bank. A multi-acquirer login stores MPOS_MULTI_ACQUIRER, which is the
     * value checkNeedAutoInjectKey expects.
     */
    private void saveInjected() {
        JSONObject jsonObject;
        try {
            if (!TextUtils.isEmpty(readerInjected)) {
                jsonObject = new JSONObject(readerInjected);
            } else {
                jsonObject = new JSONObject();
            }
            // Written under the serial reported by the reader, which is the same key that
            // checkNeedAutoInjectKey looks up.
            jsonObject.put(model.getSerialnumber(), currBankName);
            appendLogInjectKey("save injected: " + jsonObject.toString());
            PrefLibTV.getInstance(context).put("readersInjected", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // endregion

    @Override
    public void checkBeforePay() {
        // auto check inject key
        if (deviceType != 1 && deviceType != 2 && !runCheckAutoInject && checkNeedAutoInjectKey()) {
            // Stops here while an automatic inject runs; handlerFinishInject re-enters this method
            // afterwards. Reader types 1 and 2 never get an automatic inject.
            return;
        }

        // Each gate that clears this flag hands control to another step, such as the view or the
        // config fetch, instead of starting the payment now.
        boolean needStartPay = true;
        // check gps
        if (!PrefLibTV.getDisableCheckGps(context)) {
            // Unless GPS checking is turned off in prefs, the payment needs both the location
            // permission and GPS switched on. When both are present, location tracking starts.
            if (UtilsSystem.checkHaveLocationPermission(context)) {
                if (UtilsSystem.checkIsEnableGps(context)) {
                    // already enable gps
                    locationManagerMp.startGetLocation();
                } else {
                    viewer.showDialogEnableGps();
                    needStartPay = false;
                }
            } else {
                viewer.requestLocationPermission();
                needStartPay = false;
            }
        }

        // fetch merchant_config each 5 minute
        if (needStartPay && !isRunMacq && checkNeedFetchBlacklistCard()) {
            // Single-acquirer sessions refresh the blacklist when the cached copy is more than
            // five minutes old. If the refresh fails, the cached commonConfig pref is cleared, and
            // the payment starts after either outcome.
            fetchCommonConfig((isSuccess, cmConfig) -> {
                if (!isSuccess) {
                    PrefLibTV.getInstance(context).put("commonConfig", "");
                }
                startPay();
            });
            // Stops the direct start below, since startPay will run from the fetch callback.
            needStartPay = false;
        }
        if (needStartPay) {
            startPay();
        }
    }

    /**
     * Ktra can refresh lại cmb ko
     *
     * @return true: can refresh
     */
    private boolean checkNeedFetchBlacklistCard() {
        // True only when the cached config has a non-empty blacklist received more than 300000 ms
        // (five minutes) ago. For example, a response at time T with the current time T+301000
        // returns true, and T+299000 returns false. No handler, no cache or an empty blacklist
        // returns false.
        if (libLoginHandler != null) {
            CommonConfig commonConfig = libLoginHandler.getCmConfigFromCache();
            if (commonConfig != null && commonConfig.getBlacklistBinRangeByIssuer() != null && commonConfig.getBlacklistBinRangeByIssuer().size() > 0) {
                // check time call api
                long currTime = System.currentTimeMillis();
                // timeResponse must be in epoch milliseconds for this difference to hold.
                if (currTime - commonConfig.getTimeResponse() > 300000L) {
                    return true;
                }
            }
        }
        return false;
    }


    // region SP01

    /**
     * Step for update for sp01
     * get data config -> lib Gardazo xml
     * put to lib p20l -> auto update config (step No connect device,show ui update)
     * success put flag to pref
     */
    @Override
    public void downloadEmvConfig() {
        // SP01 readers get the config through the P20L library; every other reader type takes the
        // PR02 download path.
        if (dataPrePay.getReaderType() == ConstantsPay.ReaderType.SP01) {
            downloadEmvConfigSp01();
        } else {
            downloadEmvConfigPr02();
        }
    }

    /**
     * The download result arrives in handlerDataEmvConfigSp01, while loader, error and log events
     * are passed on to the view and the log.
     */
    public void downloadEmvConfigSp01() {
        // Built only when downloadConfigReader is still null. An instance made earlier by the PR02
        // or firmware paths is reused with its own listener.
        if (downloadConfigReader == null) {
            downloadConfigReader = new DownloadConfigReader(context, new DownloadConfigReader.ItfProcessDownloadConfigSp01() {
                @Override
                public void onSuccessDownloadConfigSp01(String dataEmvSp01) {
                    handlerDataEmvConfigSp01(dataEmvSp01);
                }

                @Override
                public void showLoading(boolean isShow) {
                    MposPaymentPresenter.this.showLoading(isShow);

                }

                @Override
                public void onErrorDownloadConfig(String error) {
                    showError(new DataError(error));
                }

                @Override
                public void appendLog(String logs) {
                    appendLogEmvConfig(logs);
                }
            });
        }
        downloadConfigReader.processDownloadConfig();

    }

    /**
     * Xu ly parse data sp01 -> lib p20l send to terminal
     *
     * @param dataEmvSp01 json emv config
     */
    private void handlerDataEmvConfigSp01(String dataEmvSp01) {
        // If the JSON cannot be parsed into EmvConfigSp01, nothing further happens and no message
        // is shown.
        EmvConfigSp01 model = MyGson.parseJson(dataEmvSp01, EmvConfigSp01.class);
        if (model != null) {
            // sending to Terminal
            libP20L.processUpdateConfigSp01(model);
            // The server is told about the update as soon as processUpdateConfigSp01 returns.
            tickUpdateEmvConfigSuccess();
        }
    }

    /**
     * Tick success update config emv reader
     * Save event upgrade config in Pref
     */
    public void tickUpdateEmvConfigSuccess() {
        // Clears the local upgradeEMVConfig flag before the request is sent, so a failed report
        // does not bring the upgrade prompt back at the next login. The request sends the reader
        // serial, the OS release as versionNo, the platform and the user. Code "1000" counts as
        // success and leads to handlerTickUpdateSuccess. Any other code, or a network failure,
        // offers a retry of this call or continues the payment.
        appendLogApi("UPGRADE_EMV_CONFIG_SUCCESS");
        // save pref ->finish update
        PrefLibTV.getInstance(context).put("upgradeEMVConfig", false);
        StringEntity entityRequest = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serviceName", "UPGRADE_EMV_CONFIG_SUCCESS");
            jsonObject.put("readerSerial", model.getSerialnumber());
            jsonObject.put("versionNo", android.os.Build.VERSION.RELEASE);
            jsonObject.put("platform", "ANDROID");
            jsonObject.put("userID", dataPrePay.getMobileUser());
            Utils.LOGD("Data: ", jsonObject.toString());
            entityRequest = new StringEntity(jsonObject.toString());
        } catch (Exception e) {
            Utils.LOGE(TAG, "updateCAKey: " + e.getMessage());
        }
        // The loader shows when the request starts and hides in both the success and the failure
        // handler.
        MposRestClient.getInstance(context).post(context, "https://payments.example/api/gateway", entityRequest, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                hideLoading();
                JsonParser parser = new JsonParser();
                String response = new String(responseBody);
                // checkHaveError turns the response body into a code and a message, and only the
                // code "1000" counts as accepted.
                BaseObjJson confirmPaymentRes = parser.checkHaveError(response);
                Utils.LOGD(TAG, "onSuccess: " + response);
                String msgErrorTickUpdate = null;

                // process resultCode
                if ("1000".equals(confirmPaymentRes.code)) {
                    // Clears the same flag a second time after the server has accepted the report.
                    PrefLibTV.getInstance(context).put("upgradeEMVConfig", false);
                    handlerTickUpdateSuccess();
                } else {
                    msgErrorTickUpdate = getString(R.string.error_tick_update_config) + "(" + confirmPaymentRes.code + " " + confirmPaymentRes.message + ")";
                }
                // show alert msg error
                if (!TextUtils.isEmpty(msgErrorTickUpdate)) {
                    // Because the message is only set when the code is not "1000", the dialog
                    // never appears after a success.
                    showDialogErrorContinuePayOrRetry(msgErrorTickUpdate, v -> tickUpdateEmvConfigSuccess());
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                hideLoading();
                Utils.LOGE(TAG, "confirm payment Error: ", error);
                appendLogApi("UPGRADE_EMV_CONFIG_SUCCESS error: request time out");
                showDialogErrorContinuePayOrRetry(getString(R.string.error_tick_update_config), v -> tickUpdateEmvConfigSuccess());

            }
        });
    }

    /**
     * Retry runs the given listener, and the cancel button continues the payment through
     * checkBeforePay.
     */
    private void showDialogErrorContinuePayOrRetry(String msgError, View.OnClickListener listenerRetry) {
        MyDialogShow.showDialogRetryCancel(null, msgError, context, listenerRetry, v -> checkBeforePay(), true);
    }

    // endregion

    // region UPDATE PR02
    public void downloadEmvConfigPr02() {
        // Both urlEmvApp and urlEmvCapk must be present in prefs. The downloaded app and CAPK
        // configs go to connectToPr02UpdateConfig, which connects to the reader and sends them.
        appendLogEmvConfig("start check Url");
        String urlEmvApp = PrefLibTV.getInstance(context).get("urlEmvApp", String.class, "");
        String urlEmvCapk = PrefLibTV.getInstance(context).get("urlEmvCapk", String.class, "");
        // When either URL is missing, nothing is downloaded and the log records which one was
        // missing.
        if (!TextUtils.isEmpty(urlEmvApp) && !TextUtils.isEmpty(urlEmvCapk)) {
            if (downloadConfigReader == null) {
                downloadConfigReader = new DownloadConfigReader(context, urlEmvApp, urlEmvCapk, new DownloadConfigReader.ItfProcessDownloadConfig() {
                    @Override
                    public void onSuccessDownloadConfig(String emvConfigApp, String emvConfigCapk) {
                        connectToPr02UpdateConfig(emvConfigApp, emvConfigCapk);
                    }

                    @Override
                    public void showLoading(boolean isShow, String message) {
                        viewer.showLoading(message, isShow);
                    }

                    @Override
                    public void onErrorDownloadConfig(int resultCode, String info) {
                        showError(new DataError(info));
                    }

                    @Override
                    public void appendLog(String logs) {
                        appendLogEmvConfig(logs);
                    }
                });
            }
            downloadConfigReader.processDownloadConfig();
        } else {
            // For example, a present app URL with a missing CAPK URL logs "not found url: Capk".
            appendLogEmvConfig("not found url:" + (TextUtils.isEmpty(urlEmvApp) ? "EmvApp " : " ") + (TextUtils.isEmpty(urlEmvCapk) ? "Capk" : ""));
            showError(new DataError("Can not found url update"));
        }
    }

    @Override
    public void downloadFwPr02() {
        // Built lazily with the firmware URL from pref urlUpgradeFw. A successful download gives a
        // file name that processUpgradeFw flashes to the reader. An instance created earlier by an
        // EMV download is reused as it is.
        if (downloadConfigReader == null) {
            downloadConfigReader = new DownloadConfigReader(context, PrefLibTV.getInstance(context).get("urlUpgradeFw", String.class), new DownloadConfigReader.ItfProcessDownloadFw() {
                @Override
                public void onSuccessDownloadFw(String fileName) {
                    processUpgradeFw(fileName);
                }

                @Override
                public void showLoading(boolean isShow) {
                    viewer.showLoading(isShow ? getString(R.string.downloading_fw) : null, isShow);
                }

                @Override
                public void onErrorDownloadFw(String info) {
                    // Download failures carry error code -11 and include the library's info text
                    // in the message.
                    DataError error = new DataError(-11, getString(R.string.error_download_fw, info));
                    showError(error);
                }

                @Override
                public void appendLog(String logs) {
                    MposPaymentPresenter.this.appendLog(TypeLog.action, logs);
                }
            });
        }
        downloadConfigReader.downloadFw();
    }

    /**
     * Xử lý upgrade
     *
     * @param fileFwPath
     */
    private void processUpgradeFw(String fileFwPath) {
        // Registers the upgrade callbacks first and then starts the flash, so every progress and
        // result event has a receiver. Success reports the new firmware to the server through
        // tickUpdateFwSuccess.
        gardazoControl.setCbUpdateProgress(new LibGardazoReader.ItfResultUpgradeFw() {

            @Override
            public void onSuccessUpgradeFw() {
                tickUpdateFwSuccess();
            }

            @Override
            public void onErrorUpgradeFw(g_2.a5 res) {
                // A result of UPDATE_SUCCESS counts as success even when it arrives through the
                // error callback.
                if (res.equals(g_2.a5.UPDATE_SUCCESS)) {
                    tickUpdateFwSuccess();
                } else {
                    // A merchant-started update ends with an error callback to the partner. Any
                    // other action lets the user pay without the upgrade or close with the same
                    // error.
                    if ("UPDATE_POS_CONFIG".equals(dataPrePay.getActionType())) {
                        // Merchant update
                        MyDialogShow.showDialogError(null, getString(R.string.error_upgrade_fw, res.toString()), context, true, view -> callbackError(new DataError(getString(R.string.error_upgrade_fw))));
                    } else {
                        MyDialogShow.showDialogError(context, getString(R.string.error_upgrade_fw, res.toString()), getString(R.string.PAYMENT_BTN_PAY_NOW), getString(R.string.BTN_CLOSE), v -> checkBeforePay(), v -> callbackError(new DataError(getString(R.string.error_upgrade_fw))));

                    }
                }

            }

            @Override
            public void showProgressUpgradeFw(int progress) {
                viewer.showProgressUpdateFw(progress);
            }

            @Override
            public void showAlertUpgradeFw(int typeWarning) {
                // Confirming the warning restarts the flash with the same file, and declining goes
                // on to the payment.
                MyDialogShow.showDialogWarning(context, getString(R.string.warning_upgrade_fw_need_charge), getString(R.string.BTN_UPGRADE), view -> gardazoControl.processUpgradeFw(fileFwPath), view -> checkBeforePay());
            }
        });
        // Uses the file path supplied by the download step.
        gardazoControl.processUpgradeFw(fileFwPath);
    }
    //endregion

    private void getSalesDetail(String tranId) {
        // Loads the transaction first, so the void decision depends on its current status. The
        // loaded transaction becomes dataPay, and every outcome reaches the view, either as a void
        // success or as a partner error callback.
        showLoading(true);
        initParamForMposTransaction();
        mposTrans.getTransactionDetail(tranId, new MposTransactionsMacq.ItfHandlerActionTrans<TransItem>() {
            @Override
            public void onSuccessActionTrans(TransItem transItem, MposTransactionsMacq.ActionTrans action) {
                showLoading(false);
                dataPay = new DataPay(transItem);
                int transStatus = transItem.getTransactionDetail().getTransactionStatus();
                saveLRs("SALES_HISTORY_DETAIL onsuccess transStatus=" + transStatus);

                // Statuses 100, 105 and 103 lead to a void request. Multi-acquirer sessions void
                // by the detail's workflow id, and others by the transaction id.
                if (transStatus == 100 || transStatus == 105
                        || transStatus == 103) {
                    // giao dịch đã commit thì mới void
                    if (isRunMacq) {
                        // void qua api macq
                        voidPayment(transItem.getTransactionDetail().getWfId());
                    } else {
                        // void qua api domestic
                        voidPayment(tranId);
                    }

                } else if (transStatus == 102 || transStatus == 101) {
                    // Statuses 102 and 101 report a successful void straight away, with no void
                    // request. Any other status reports that the void failed.
                    viewer.onSuccessVoid(dataPrePay, dataPay);
                } else {
                    callbackError(new DataError(0, getString(R.string.error_void_fail)));
                }
            }

            @Override
            public void onFailureActionTrans(@NonNull DataError error, MposTransactionsMacq.ActionTrans action) {
                showLoading(false);
                callbackError(error);
            }
        });
    }

    /**
     * The void success is reported with the dataPay loaded by getSalesDetail.
     */
    private void voidPayment(String wfId) {
        showLoading(true);
        initParamForMposTransaction();
        mposTrans.voidTransaction(wfId, new MposTransactionsMacq.ItfHandlerActionTrans<Boolean>() {
            @Override
            public void onSuccessActionTrans(Boolean success, MposTransactionsMacq.ActionTrans action) {
                showLoading(false);
                viewer.onSuccessVoid(dataPrePay, dataPay);
            }

            @Override
            public void onFailureActionTrans(@NonNull DataError error, MposTransactionsMacq.ActionTrans action) {
                showLoading(false);
                callbackError(error);
            }
        });
    }

    /**
     * call get trans by status
     */
    private void getTransStatus() {
        // Queries by transaction id and udid. Any failure except error code -2 is replaced by code
        // 2012 and its message; for example, a network error with another code reaches the partner
        // as 2012, while -2 passes through unchanged.
        initParamForMposTransaction();
        mposTrans.getTransactionStatus(dataPrePay.getTxId(), dataPrePay.getUdid(), new MposTransactionsMacq.ItfHandlerActionTrans<TransItem>() {
            @Override
            public void onSuccessActionTrans(TransItem transItem, MposTransactionsMacq.ActionTrans action) {
                viewer.onSuccessByAction(transItem, action);
            }

            @Override
            public void onFailureActionTrans(@NonNull DataError error, MposTransactionsMacq.ActionTrans action) {
                if (error.getErrorCode() != -2) {
                    error.setErrorCode(2012);
                    error.setMsg(getString(R.string.ERROR_2012));
                }
                callbackError(error);
            }
        });

    }

    /**
     * get list tran wait signature
     */
    private void getListTransWaitSignature() {
        // Used for the single-acquirer list request. The list or the error goes back through the
        // same result or partner callbacks as the other actions.
        initParamForMposTransaction();

        mposTrans.getListTransactionWaitSignature(new MposTransactionsMacq.ItfHandlerActionTrans<TransItem>() {
            @Override
            public void onSuccessActionTrans(TransItem transItem, MposTransactionsMacq.ActionTrans action) {
                viewer.onSuccessByAction(transItem, action);
            }

            @Override
            public void onFailureActionTrans(@NonNull DataError error, MposTransactionsMacq.ActionTrans action) {
                callbackError(error);
            }
        });
    }

    /**
     * callback error to partner
     *
     * @param error obj
     */
    private void callbackError(DataError error) {
        // Sends TRANS_ERROR together with the current request and result. dataPay is null when
        // nothing has been paid or loaded yet.
        viewer.callbackToPartner("TRANS_ERROR", error, dataPrePay, dataPay);
    }

    private void initParamForMposTransaction() {
        // Must run before every mposTrans call, because the multi-acquirer flag and the serial can
        // change after login and after the reader connects.
        mposTrans.setRunMacq(isRunMacq);
        mposTrans.setSerialNumber(model.getSerialnumber());
        mposTrans.setUserId(dataPrePay.getMobileUser());
    }

    private void hideLoading() {
        showLoading(false);
    }

    private void fetchCommonConfig(LibLoginHandler.ItfHandlerCommonConfig handlerCommonConfig) {
        // Does nothing before processLogin has created a handler.
        if (libLoginHandler != null) {
            libLoginHandler.fetchCommonConfig(isRunMacq, handlerCommonConfig);
        }
    }

    private void fetchCommonConfig() {
        // Refreshes the config without waiting for or reading the result. It is used after a
        // payment succeeds or fails.
        fetchCommonConfig(null);
    }

    @Override
    public void onResultConnectDevice(boolean isSuccess, BluetoothReaderPair gardazoDevice, String message) {
        // The pinpad controller's connect result. A success goes through the same path as other
        // readers; a failure only shows a toast naming the reader.
        if (isSuccess) {
            onSuccessConnectDevice(gardazoDevice);
        } else {
            viewer.showToast(getString(R.string.msg_failed_to_connect_to_reader, gardazoDevice.name));
        }
    }

    private void saveLRs(String log) {
        sv.appendLogResponse(log);
    }

    private void saveLRq(String log) {
        sv.appendLogRequestApi(log);
    }

    private void saveLAct(String log) {
        sv.appendLogAction(log);
    }

    @Override
    public void saveNumSaleRemain(int numSaleRemain) {
        // Stored in prefs under numSaleRemain. handlerTickUpdateSuccess resets it to 10.
        PrefLibTV.getInstance(context).put("numSaleRemain", numSaleRemain);
    }

    /**
     * save log in view, presenter,model,
     */
    private void sl() {
        // Writes the buffered logs. killConnectReader calls this first, so the logs are kept
        // before the readers are released.
        if (sv != null) {
            sv.saveLog();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the active payment controller saves its state; a re-signature controller built
        // locally is not involved.
        if (readerController != null) {
            readerController.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onSuccessLogin() {
        // Records the login and the bank first, so isRunMacq is correct before any branch runs.
        // Checked in order: continue or unsign, void, status, list, a pending EMV-config upgrade,
        // a pending firmware upgrade, a POS-config update, and finally the payment. An update
        // request with pending upgrades therefore runs those upgrades first.
        Utils.LOGD(TAG, "onSuccessLogin: -----action=" + dataPrePay.getActionType());
        isSuccessLogin = true;
        saveLAct("login success");
        currBankName = PrefLibTV.getInstance(context).getBankName();
        // readerController must already exist here, since handlerBankSelected calls it.
        handlerBankSelected(currBankName);
        if ("CONTINUE_TRANS".equals(dataPrePay.getActionType())
                || "UNSIGNATURE_TRANS".equals(dataPrePay.getActionType())) {
            // Continue and unsign requests are served only by the wait-signature callbacks, so
            // arriving here ends with error -10.
            showError(new DataError(-10, getString(R.string.mp_error_not_unsign)));
        } else if ("VOID_TRANS".equals(dataPrePay.getActionType())) {
            if (PrefLibTV.getPermitVoid(context)){
                getSalesDetail(dataPrePay.getTxId());
            }else{
                callbackError(new DataError(0, getString(R.string.error_not_permission_void)));
            }
        } else if ("GET_STATUS".equals(dataPrePay.getActionType())) {
            getTransStatus();
        } else if ("GET_LIST_WAIT_SIGN".equals(dataPrePay.getActionType())) {
            // Multi-acquirer sessions answer this request with an empty list and make no server
            // call.
            if (isRunMacq) {
                TransItem transItem = new TransItem(new ArrayList<>());
                viewer.onSuccessByAction(transItem, MposTransactionsMacq.ActionTrans.LIST_TRANS_PENDING_SIG);
            } else {
                getListTransWaitSignature();
            }
        } else if (PrefLibTV.getInstance(context).get("upgradeEMVConfig", Boolean.class, false)) {
            // The view decides when to call downloadEmvConfig.
            viewer.showDialogWarningUpgradeEmvConfig();
        } else if (PrefLibTV.getInstance(context).get("upgradeFw", Boolean.class, false)) {
            // With no target version stored, the upgrade prompt appears straight away. Otherwise
            // the reader's firmwareVersion is compared with the target: equal versions skip to the
            // payment, and a difference or a missing key triggers the prompt. For example, a
            // stored 1.2 against a reader reporting 1.2 skips to the payment.
            String versionNewFw = PrefLibTV.getInstance(context).get("versionFwUpgrade", String.class, "");
            if (TextUtils.isEmpty(versionNewFw)) {
                showDialogWarningUpgradeFw();
            } else {
                appendLogFw("get posInfo");
                // The callback is registered before the query is issued by E0().
                gardazoControl.setCbGetPosInfo(posInfo -> {
                    String currentFw = "";
                    if (posInfo != null && posInfo.containsKey("firmwareVersion")) {
                        currentFw = posInfo.get("firmwareVersion");
                    }
                    appendLogFw("currV:" + currentFw + " newV:" + versionNewFw);
                    if (!versionNewFw.equals(currentFw)) {
                        showDialogWarningUpgradeFw();
                    } else {
                        checkBeforePay();
                    }
                });
                gardazoControl.getPos().E0();
            }
        } else if ("UPDATE_POS_CONFIG".equals(dataPrePay.getActionType())) {
            // Reached only when no upgrade is pending, so the partner receives UPDATED at once.
            callbackUpdateSuccessConfig();
        } else {
            checkBeforePay();
        }
    }

    private void handlerBankSelected(String bankName) {
        Utils.LOGD(TAG, "handlerBankSelected: bankName=" + bankName);
        // Only the bank name MPOS_MULTI_ACQUIRER turns on the multi-acquirer mode and turns off
        // the controller's automatic wait-signature check on timeout. Every other bank turns that
        // check on.
        if ("MPOS_MULTI_ACQUIRER".equals(bankName)) {
            isRunMacq = true;
            readerController.setAutoCheckWaitSignWhenTimeOut(false);
        } else {
            readerController.setAutoCheckWaitSignWhenTimeOut(true);
        }
    }

    private void appendLogFw(String logs) {
        // Firmware entries go to the action log with the U_FW prefix.
        appendLog(TypeLog.action, "U_FW " + logs);
    }

    private void appendLogEmvConfig(String logs) {
        appendLog(TypeLog.action, "U_EMV_CONFIG " + logs);
    }

    private void showDialogWarningUpgradeFw() {
        // A merchant-started POS-config update may skip the confirmation dialog and download at
        // once; acquirer-started upgrades always ask first.
        if (checkNeedShowDialogConfirmUpdateFw()) {
            viewer.showDialogWarningUpgradeFw();
        } else {
            downloadFwPr02();
        }
    }

    /**
     * Config show dialog from merchant
     *
     * @return true:is show dialog confirm
     */
    private boolean checkNeedShowDialogConfirmUpdateFw() {
        // Only UPDATE_POS_CONFIG reads the partner's showDialogConfirm flag.
        if ("UPDATE_POS_CONFIG".equals(dataPrePay.getActionType())) {
            return dataPrePay.isShowDialogConfirm();
        } else {
            // Acquire's action
            return true;
        }
    }

    @Override
    public void onDestroyActivity() {
        // Releases the readers and flushes the logs before location tracking stops.
        killConnectReader();
        locationManagerMp.stopGetLocation();
    }

    private void startPay() {
        // Saves the serial in prefs, and caches the Bluetooth address only when the SDK
        // customisation asks for it; otherwise the stored address is cleared. The matching
        // controller then starts the card read, and its results arrive in onSuccessPay or
        // onFailPay.
        saveLAct("startPay: SERIAL=" + model.getSerialnumber() + " AMOUNT=" + dataPrePay.getAmount());
        // save serial vs btAdd to pref
        PrefLibTV.setSerialNumber(context, model.getSerialnumber());

        // A null SDK customisation also clears the stored address.
        if (UiCustomUtil.getInstance().getSdkCustom() != null && UiCustomUtil.getInstance().getSdkCustom().isCacheDeviceConnected()) {
            PrefLibTV.setBluetoothAddress(context, model.getBluetoothAddress());
        } else {
            PrefLibTV.setBluetoothAddress(context, "");
        }

        Utils.LOGD(TAG, "startPay: reader=" + model.getSerialnumber());
        // Controllers run as type 1 during setup and connection, and each is switched to type 2
        // just before the payment starts.
        if (dataPrePay.getReaderType() == ConstantsPay.ReaderType.AUDIO) {
            arControl.setTypeController(2);
            arControl.readCard(false);
        } else if (dataPrePay.getReaderType() == ConstantsPay.ReaderType.PR01) {
            prControl.setTypeController(2);
            prControl.initPinpadReader(true);
        } else if (dataPrePay.getReaderType() == ConstantsPay.ReaderType.SP01) {
            libP20L.startPaymentWitAsyncTask();
        } else {//pr02
            // PR02 also enables the library's signature handling before checkCanStartPayment.
            gardazoControl.setTypeController(2);
            gardazoControl.setLibHandlerSignature(true);
            gardazoControl.checkCanStartPayment();
        }
    }

    @Override
    public int getCurrStageProcess() {
        return readerController == null ? 0 : readerController.getCurrStageProcess();
    }

    // region process lib ReSignature

    private void handSelectDevice(@NonNull Intent data) {
        // Reads the address and serial returned by the reader picker, starts a Bluetooth
        // connection to that pair and stores both in the model. An Intent without extras is
        // ignored.
        if (data.getExtras() != null) {
            String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
            String serialNumber = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_SERIAL_NUMBER);
            gardazoControl.connectToDeviceByBluetoothAddress(new BluetoothReaderPair(serialNumber, address));
            Utils.LOGD(TAG, "handSelectDevice: serialnumber=" + serialNumber);
            model.setBluetoothAddress(address);
            model.setSerialnumber(serialNumber);
        }
    }

    @Override
    public void onSuccessPay(DataPay dataPay) {
        // Stops the screen countdown before the post-payment steps begin.
        viewer.cancelTimerCountDown();
        this.dataPay = dataPay;
        checkPostPay();
    }

    /**
     * Xu ly sau pay:
     * -Luu log(optinal) ;khi pay loi phai get Common config
     * -Send mail(optinal)
     * -show dialog confirm
     */
    private void checkPostPay() {
        // Refreshes the common config in the background. The receipt email is sent only when the
        // request carries an address; otherwise the payment finishes directly.
        fetchCommonConfig();
        if (!TextUtils.isEmpty(dataPrePay.getEmail())) {
            sendEmailByType(dataPrePay.getEmail(), dataPay.getTxId());
        } else {
            finishPay();
        }
    }

    private void sendEmailByType(String email, String txId) {
        // Without internet, the user sees a toast and the payment finishes without an email. A
        // failed send also finishes normally, so the receipt never blocks the result.
        if (!GetData.CheckInternet(context)) {
            viewer.showToast(getString(R.string.error_send_email_invoice_passenger));
            finishPay();
            return;
        }
        showLoading(true);
        initParamForMposTransaction();
        mposTrans.sendReceiptWithTransaction(txId, email, new MposTransactionsMacq.ItfHandlerActionTrans<Boolean>() {
            @Override
            public void onSuccessActionTrans(Boolean success, MposTransactionsMacq.ActionTrans action) {
                showLoading(false);
                finishPay();
            }

            @Override
            public void onFailureActionTrans(@NonNull DataError error, MposTransactionsMacq.ActionTrans action) {
                showLoading(false);
                finishPay();
            }
        });
    }

    private void finishPay() {
        // Every successful end of a payment or re-signature reaches the view through this call.
        viewer.onSuccessPay(dataPrePay, dataPay);
    }

    @Override
    public void onFailPay(DataPay dataPay, DataError error, int currStage, int currErrCode, boolean showDialogRetryVU) {
        // Sends an error report and refreshes the common config before the failure dialog is
        // shown.
        new LibReportError(context).sendReportErrorToMpos(dataPay, error);
        fetchCommonConfig();
        // Multi-acquirer failures carry error code 0.
        if (isRunMacq) {
            error.setErrorCode(0);
        }

        // The failure details are kept in the model, and the dialog reads them from there.
        model.setDataFailPay(model.new DataFailPay(dataPay, error, currStage, currErrCode));
        viewer.showDialogFailPay(model.getDataFailPay());
    }

    @Override
    public void onFailureLogin(@NonNull DataError error, int typeDevice) {
        // Logs the failure and ends the session in one of two ways, decided by the device type.
        Utils.LOGD(TAG, "onFailureLogin() called with: msgAlert = [" + error.getErrorCode() + " - " + error.getMsg() + "], type = [" + typeDevice + "]");
        saveLAct("login fail:" + error.getMsg());
        // Device type 2 cancels back to the partner with the error; other types show the error on
        // screen.
        if (typeDevice == 2) {
            viewer.callbackToPartner("CANCEL", error, dataPrePay, null);
        } else {
            viewer.showError(error);
        }
    }


    @Override
    public void onSuccessConnectDevice(BluetoothReaderPair readerPaired) {
        // Every reader type ends its connection here. The reader's name is stored as the serial
        // and its addr as the Bluetooth address, and the first connection starts the login.
        Utils.LOGD(TAG, "onSuccessConnectDevice: " + readerPaired.name);
        saveLAct("connect device success: SERIAL=" + readerPaired.name);
        model.setBluetoothAddress(readerPaired.addr);
        model.setSerialnumber(readerPaired.name);
        viewer.updateViewByStatePR(3);

        // After a successful login, a reconnect goes straight to the pre-pay checks.
        if (isSuccessLogin) {// connect device
            checkBeforePay();
        } else {
            // login acquire
            processLogin(readerPaired.name);
        }
    }

    @Override
    public void readEMSRCard() {
        // Forwarded only when an audio reader controller exists.
        if (arControl != null) {
            arControl.readEMSRCard();
        }
    }

    @Override
    public void registerHeadsetReceiver() {
        if (arControl != null) {
            arControl.registerHeadsetReceiver();
        }
    }


    @Override
    public void onFailConnectDevice(BluetoothReaderPair readerPaired) {
        // After a toast, the reader picker opens, and the selection is handled in
        // handleActivityResult.
        saveLAct("connect device fail:" + readerPaired.name);
        viewer.showToast(getString(R.string.msg_failed_to_connect_to_reader, readerPaired.name));
        gardazoControl.startActivitySelectReader();
    }

    /**
     * Request entries go to the request log type.
     */
    public void appendLogApi(String logs) {
        sv.appendLog(TypeLog.request, logs);
    }

    public void appendLogAct(String logs) {
        sv.appendLog(TypeLog.action, logs);
    }

    /**
     * Reader controllers also write their logs through this method, registered in
     * setupGeneralReader.
     */
    @Override
    public void appendLog(TypeLog typeLog, String logs) {
        sv.appendLog(typeLog, logs);
    }

    @Override
    public void onFinishWithTypeError(int typeError) {
        // ko dùng
    }

    @Override
    public void foundDevices(ArrayList<BluetoothDevice> listDevice) {
        // ko dùng
    }

    /**
     * Xử lý tick update fw
     * Save event upgrade fw in Pref
     */
    public void tickUpdateFwSuccess() {
        // Reports the firmware version stored in pref versionFwUpgrade. Unlike the EMV path, the
        // upgradeFw flag is cleared only when the server returns "1000", so a failed report leaves
        // the upgrade pending for the next login. Failures offer a retry of this call or continue
        // the payment.
        appendLogApi("SET_FIRMWARE_UPDATE");
        StringEntity entityRequest = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serviceName", "SET_FIRMWARE_UPDATE");
            jsonObject.put("readerSerial", model.getSerialnumber());
            jsonObject.put("isFirmwareUpdate", true);
            jsonObject.put("platform", "ANDROID");
            jsonObject.put("versionFirmwareUpdate", PrefLibTV.getInstance(context).get("versionFwUpgrade", String.class, ""));
            Utils.LOGD("Data: ", jsonObject.toString());
            entityRequest = new StringEntity(jsonObject.toString());
        } catch (Exception e) {
            Utils.LOGE(TAG, "tickUpdateFwSuccess: " + e.getMessage());
        }
        MposRestClient.getInstance(context).post(context, "https://payments.example/api/gateway", entityRequest, "application/json; charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                hideLoading();
                JsonParser parser = new JsonParser();
                String response = new String(responseBody);
                BaseObjJson confirmPaymentRes = parser.checkHaveError(response);
                Utils.LOGD(TAG, "onSuccess: " + response);
                String msgErrorTickUpdate = null;

                // process resultCode
                if ("1000".equals(confirmPaymentRes.code)) {
                    // Only after this flag is cleared does the upgrade stop being offered at
                    // login.
                    PrefLibTV.getInstance(context).put("upgradeFw", false);
                    handlerTickUpdateSuccess();
                } else {
                    msgErrorTickUpdate = getString(R.string.error_tick_update_fw) + "(" + confirmPaymentRes.code + " " + confirmPaymentRes.message + ")";
                }
                // show alert msg error
                if (!TextUtils.isEmpty(msgErrorTickUpdate)) {
                    showDialogErrorContinuePayOrRetry(msgErrorTickUpdate, v -> tickUpdateFwSuccess());
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                hideLoading();
                Utils.LOGE(TAG, "SET_FIRMWARE_UPDATE Error: ", error);
                appendLogApi("SET_FIRMWARE_UPDATE error: request time out");
                showDialogErrorContinuePayOrRetry(getString(R.string.error_tick_update_fw), v -> tickUpdateFwSuccess());

            }
        });
    }

    /**
     * Xu ly sau khi tick success upd FW, EMV_CONFIG
     */
    private void handlerTickUpdateSuccess() {
        // Sets the remaining-sales counter to 10 after each reported update.
        saveNumSaleRemain(10);
        // A merchant-started update ends with UPDATED after the info dialog. Any other action lets
        // the user pay now or close.
        if ("UPDATE_POS_CONFIG".equals(dataPrePay.getActionType())) {
            MyDialogShow.showDialogInfo(context, getString(R.string.update_config_reader_success), true, getString(R.string.BTN_OK), view -> callbackUpdateSuccessConfig());
        } else {
            showDialogSuccessContinuePayOrExit(getString(R.string.update_config_reader_success));
        }
    }

    private void callbackUpdateSuccessConfig() {
        // Carries no error, request or result, only the UPDATED status.
        viewer.callbackToPartner("UPDATED", null, null, null);
    }

    /**
     * The close handler is empty, so closing the dialog leaves the screen as it is.
     */
    private void showDialogSuccessContinuePayOrExit(String msgInfo) {
        // Dialog info with 2 button Pay now and close
        MyDialogShow.showDialogInfo(context, msgInfo, true, getString(R.string.PAYMENT_BTN_PAY_NOW), getString(R.string.BTN_CLOSE), v -> checkBeforePay(), v -> {
        });
    }

    // endregion

    // region UTILS

    private LibGardazoReader setupPr02() {
        // Creates the PR02 controller once and reuses it, but the configuration flags are set
        // again on every call. The SDK customisation must be non-null here, because
        // isAutoConnectPr02 is read without a check.
        Utils.LOGD(TAG, "setupPr02: -----");
        if (gardazoControl == null) {
            gardazoControl = new LibGardazoReader(context, dataPrePay, viewer.getItfUpdateViewPr02(), this);
            gardazoControl.setTypeController(1);
            gardazoControl.setCallBackConnectDevice(this);
        }
        gardazoControl.setCfrFilterNameReader(true);
        gardazoControl.setCfrShowImgInfo(true);
        // Whether the reader is scanned for automatically comes from the SDK customisation.
        gardazoControl.setCfrAutoScanReader(UiCustomUtil.getInstance().getSdkCustom().isAutoConnectPr02());
        // The requested permission list is ignored; the view asks for the Bluetooth permissions
        // itself.
        gardazoControl.setCbRequestPermission(new LibGardazoReader.ItfNPRequestPermission() {
            @Override
            public void onRequestPermission(String[] listPermission) {
                viewer.requestEnableBlePermission();
            }
        });
        return gardazoControl;

    }

    private LibReaderController setupPr01() {
        // Created once, with one connect retry and setup type 1; the name filter is set again on
        // every call.
        if (prControl == null) {
            prControl = new LibPinpadReaderController(context, dataPrePay, viewer.getItfUpdateViewPr01(), this);
            prControl.setNumberMaxRetryConnectPR(1);
            prControl.setTypeController(1);
            prControl.setCallBackConnectDevice(this);
        }
        prControl.setCfrFilterNameReader(true);
        return prControl;
    }

    private LibP20L setupSP01() {
        // Unlike the other readers, a new P20L controller is built on every call.
        libP20L = new LibP20L(context, dataPrePay, viewer.getItfUpdateViewPr02(), this);
        return libP20L;
    }

    private LibAudioReaderController setupAudioReader() {
        ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The volume stream is set to music before the audio reader is created or reused.
        if (arControl == null) {
            arControl = new LibAudioReaderController(context, dataPrePay, viewer.getItfUpdateViewAr(), this);
            arControl.setTypeController(1);
        }
        return arControl;
    }


    private void setupReader() {
        Utils.LOGD(TAG, "setupReader: dataPrePay.getReaderType()=" + dataPrePay.getReaderType());
        // deviceType is taken from the same reader type that selects the controller below.
        deviceType = dataPrePay.getReaderType().getReaderType();
        if (dataPrePay.getReaderType() == ConstantsPay.ReaderType.AUDIO) {
            readerController = setupAudioReader();
        } else if (dataPrePay.getReaderType() == ConstantsPay.ReaderType.PR01) {
            readerController = setupPr01();
        } else if (dataPrePay.getReaderType() == ConstantsPay.ReaderType.SP01) {
            readerController = setupSP01();
        } else {
            readerController = setupPr02();
        }
        // Applies the shared log, signature, error-message, UI and PAN-check settings to whichever
        // controller was chosen.
        if (readerController != null) {
            setupGeneralReader(readerController);
        }
    }

    private void setupGeneralReader(LibReaderController readerControl) {
        Utils.LOGD(TAG, "setupGeneralReader: ---->");
        // Also applied to the re-signature controller, so the PAN check and the logging behave the
        // same in both flows.
        readerControl.setCallBackSaveLog(this);
        readerControl.setUseNewSignature(true);
        readerControl.setShowErrorCodeInMsg(false);
        readerControl.setSdkCustom(UiCustomUtil.getInstance().getSdkCustom());
        readerControl.setCheckMaskPan(true);
        readerControl.setItfCheckMaskPan(itfCheckMaskPan);

    }

    private void processCacheError() {
        // Sends the error reports that were cached earlier.
        LibReportError reportError = new LibReportError(context);
        reportError.processSendCacheData();
    }

    @Override
    public void start() {
        // The transaction starts before the cached error reports are sent.
        startTransaction();
        processCacheError();
    }

    private void processSignatureMA(WfDetailRes modelPayResp) {
        // Re-signs a multi-acquirer transaction by turning its details into a DataPay.
        initLibReaderForSignature(new DataPay(modelPayResp));
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The GPS result is not acted on here.
        if (requestCode == RQ_CODE_ENABLE_GPS) {
            // nothing to do for gps result
        } else {
            // gardazoControl takes precedence over prControl. Request codes 1 and 3 belong to the
            // Gardazo reader and 1 and 2 to the pinpad reader. Any refusal sets UI stage 12.
            if (gardazoControl != null) {
                if (requestCode == 1) {
                    if (resultCode == Activity.RESULT_OK) {
                        gardazoControl.checkAutoConnectReader();
                    } else {
                        // bt ko dc enable ->stop payment
                        model.setCurrStageUi(12);
                    }
                } else if (requestCode == 3) {
                    // A picker result without data or extras counts as a refusal, like a cancel.
                    if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                        handSelectDevice(data);
                    } else {
                        model.setCurrStageUi(12);
                    }
                }
            } else if (prControl != null) {
                if (requestCode == 1) {
                    if (resultCode == Activity.RESULT_OK) {
                        prControl.checkAutoConnectReader();
                    } else {
                        // bt ko dc enable ->stop payment
                        model.setCurrStageUi(12);
                    }
                } else if (requestCode == 2) {
                    if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                        handSelectDevice(data);
                    } else {
                        model.setCurrStageUi(12);
                    }
                }
            }
        }
    }

    public void killConnectReader() {
        // Releases only the controllers that were created; the P20L controller just closes its
        // card search.
        sl();
        if (prControl != null) {
            prControl.destroyPR();
        }
        if (arControl != null) {
            arControl.destroyAR();
        }

        if (gardazoControl != null) {
            gardazoControl.destroyReader();
        }

        if (libP20L != null) {
            libP20L.closeSearchCard();
        }
    }

    void setDataPayWaitSignature(DataPay dataPayWaitSignature) {
        // Read once, in startTransaction, so it must be set before start().
        this.dataPayWaitSignature = dataPayWaitSignature;
    }

    @Override
    public void showToastNotify(String msg) {
        viewer.showToast(msg);
    }

    private void startTransaction() {
        // setupReader runs first on both paths, so readerController exists for handlerBankSelected
        // later.
        setupReader();
        String udidReSignature = "";
        if (dataPayWaitSignature != null) {
            udidReSignature = dataPayWaitSignature.getUdid();
        }
        Utils.LOGD(TAG, "initMoreInfoTrans: udidReSignature=" + udidReSignature);

        saveLAct("act=" + dataPrePay.getActionType() + " ORDERID=" + dataPrePay.getOrderId() + " UDID=" + dataPrePay.getUdid() + (!TextUtils.isEmpty(udidReSignature) ? " -resign UDID=" + udidReSignature : "") + " TRANDID=" + dataPrePay.getTxId());
        // The re-signature shortcut is used only in mpos integration mode and only when the
        // waiting transaction's udid is non-empty.
        if (Constants.isTypeIntegrationMpos() && !TextUtils.isEmpty(udidReSignature)) {
            initLibReaderForSignature(dataPayWaitSignature);
        } else {
            processTransaction();
        }

    }

    private void initLibReaderForSignature(DataPay dataPay) {
        // Builds a separate P20L controller for the signature only. The local variable shadows the
        // field, so readerController keeps pointing to the payment controller.
        LibReaderController readerController = new LibP20L(context);
        readerController.setCallback(MposPaymentPresenter.this);
        String udidReSignature = dataPay.getUdid();
        initUiReSignature(readerController, udidReSignature);
        setupGeneralReader(readerController);
        // The DataPay is marked as a re-signature before startSignature receives it.
        dataPay.setResign(true);
        readerController.startSignature(dataPay);
    }

    private void initUiReSignature(LibReaderController readerController, String udidReSignature) {
        // Takes a description from the udid, the English part or the Vietnamese part to match the
        // device locale.
        try {
            if (!TextUtils.isEmpty(udidReSignature)) {
                // Drops the first 12 characters and turns underscores into spaces. For example, a
                // remainder of Top_up/Nap_tien-01 becomes Top up/Nap tien-01, which gives Top up
                // or Nap tien.
                udidReSignature = udidReSignature.substring(12).replace("_", " ");
            }
            Utils.LOGD(TAG, "initMoreInfoTrans: 11--udidReSignature=" + udidReSignature);
            int index = udidReSignature.indexOf("/");
            // A slash is required, and it must not be the first character; otherwise no
            // description is set.
            if (index > 0) {
                String descriptionEn = udidReSignature.substring(0, index);
                // The second part ends at the first hyphen, so a missing hyphen makes substring
                // throw and leads to the catch.
                String descriptionVi = udidReSignature.substring(index + 1, udidReSignature.indexOf("-"));
                String currLanguage = Locale.getDefault().getLanguage();
                Utils.LOGD(TAG, "initMoreInfoTrans: 22--descEn=" + descriptionEn + " descVi=" + descriptionVi + " currLanguage=" + currLanguage);
                readerController.setMoreInfoOfTrans(currLanguage.equalsIgnoreCase("VI") ? descriptionVi : descriptionEn);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a udid shorter than 12 characters, leaves the description
            // empty.
            readerController.setMoreInfoOfTrans("");
        }
    }

    private void processCheckSkipSignature(DataReversalLogin dataReversalLogin) {
        // PayUtils decides from the amount whether the signature can be skipped.
        saveLAct("processCheckSkipSignature");
        // check neu skip sign
        if (new PayUtils().checkSkipSignature(context, dataReversalLogin.amount)) {
            // A skip confirms the payment automatically; otherwise the re-signature screen opens.
            runSkipSignature(dataReversalLogin);
        } else {
            initLibReaderForSignature(new DataPay(dataReversalLogin));
        }
    }

    private void runSkipSignature(DataReversalLogin dataReversalLogin) {
        // Confirms the waiting transaction through LibSignature with no signature image, so the
        // user signs nothing.
        saveLAct("runSkipSignature");
        DataPay dataPay = new DataPay(dataReversalLogin);
        new LibSignature(context, dataPay, new LibSignature.ItfResultSignature() {
            @Override
            public void onSuccessSignature() {
                saveLAct("-----Success auto reSignature------");
                // Stored before finishPay so the view receives this transaction; unlike
                // checkPostPay, no receipt email is sent.
                MposPaymentPresenter.this.dataPay = dataPay;
                finishPay();
            }

            @Override
            public void onFailureSignature(int currStage, DataError error, int currErrCode, boolean needShowDialogRetry) {
                saveLAct("-----Fail auto reSignature------" + (error != null ? error.getMsg() : ""));
                // A failed automatic confirmation takes the same failure path as a failed payment.
                onFailPay(dataPay, error, currStage, currErrCode, needShowDialogRetry);
            }

            @Override
            public void appendLogSignature(String log) {
                saveLAct(log);
            }
        }).confirmPayment(null, 1);
    }

    // endregion

}
