/*
 * Bridges the g_2.w4 callback interface to the SDK's MposPr02Listener. Each callback does one of
 * three things: it forwards its arguments to the wrapped listener (usually after a debug log), it
 * only logs, or it does nothing. Card presence, Mifare card operations and several key-loading
 * outcomes stop here. The forwarded set covers connection, device scan, the amount request, the
 * PIN result, online and batch data, trade and transaction results, errors, display requests, and
 * EMV or key update outcomes. No forwarding call checks the listener for null, so the constructor
 * must receive a non-null one before callbacks arrive.
 */
package com.galvevik.sdk.core.control;

import android.bluetooth.BluetoothDevice;

import com.gardazo.xpos.g_2;
import com.galvevik.gardazo.HexUtil2;
import com.galvevik.sdk.core.mposinterface.MposPr02Listener;
import com.galvevik.sdk.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Method names and arguments follow g_2.w4. A few events are forwarded under a different listener
 * name; for example, onQposInfoResult becomes onGetPosInfo.
 */
public class MyPr02Listener implements g_2.w4 {
    private static final String TAG = "MyPr02Listener";
    /**
     * Package-private and mutable. Unlike the field in MyP20LListener, it is used without a null
     * check, so a null here makes each forwarding callback throw NullPointerException.
     */
    MposPr02Listener listener;

    public MyPr02Listener(MposPr02Listener listener) {
        // Stores the reference as given. A null argument is not rejected here and only fails
        // later, on the first forwarded callback.
        this.listener = listener;
    }

    @Override
    public void onReturnReversalData(String tlv) {
        Utils.LOGD(TAG, "onReturnReversalData: ");
        // The TLV content is left out of the log and passed on unchanged.
        listener.onReturnReversalData(tlv);
    }

    @Override
    public void onQposIsCardExist(boolean cardIsExist) {
        // Card-presence results are logged only; the listener never learns of them from this
        // adapter.
        Utils.LOGD(TAG, "onQposIsCardExist: " + cardIsExist);
    }

    @Override
    public void onSetParamsResult(boolean b, Hashtable<String, Object> params) {
        Utils.LOGD(TAG, "onSetParamsResult: ");
    }

    @Override
    public void onPinKey_TDES_Result(String orignalData) {
        Utils.LOGD(TAG, "onPinKey_TDES_Result:======================="+orignalData);
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
        // getName() is called before forwarding, so a null device throws here and the listener is
        // never reached.
        Utils.LOGD(TAG, "onDeviceFound: " + device.getName());
        listener.onDeviceFound(device);
    }


    @Override
    public void onRequestTransactionLog(String tlv) {
        Utils.LOGD(TAG, "onRequestTransactionLog: ");
        listener.onRequestTransactionLog(tlv);
    }

    @Override
    public void onQposDoGetTradeLog(String s, String s1) {

    }

    @Override
    public void onQposDoGetTradeLogNum(String s) {
        Utils.LOGD(TAG, "onQposDoGetTradeLogNum: s=" + s);
    }

    @Override
    public void onQposInitModeResult(boolean b) {

    }


    @Override
    public void onQposKsnResult(Hashtable<String, String> hashtable) {

    }

    @Override
    public void onQposRequestPinResult(List<String> list, int i) {

    }

    @Override
    public void onQposRequestPinStartResult(List<String> list) {

    }

    @Override
    public void onQposGenerateSessionKeysResult(Hashtable<String, String> hashtable) {

    }

    @Override
    public void onQposPinMapSyncResult(boolean b, boolean b1) {

    }

    @Override
    public void onQposDoSetRsaPublicKey(boolean b) {

    }

    @Override
    public void getMifareCardVersion(Hashtable<String, String> hashtable) {

    }

    @Override
    public void getMifareFastReadData(Hashtable<String, String> hashtable) {

    }

    @Override
    public void getMifareReadData(Hashtable<String, String> hashtable) {

    }

    @Override
    public void transferMifareData(String s) {

    }

    @Override
    public void onReturnUpdateEMVRIDResult(boolean result) {
        Utils.LOGD(TAG, "onReturnUpdateEMVRIDResult: resutl=" + result);
        // The EMV RID update result is logged first, then forwarded.
        listener.onReturnUpdateEMVRIDResult(result);
    }

    @Override
    public void onReadMifareCardResult(Hashtable<String, String> hashtable) {

    }

    @Override
    public void onWriteMifareCardResult(boolean b) {

    }

    @Override
    public void onRequestNoQposDetectedUnbond() {

    }

    @Override
    public void onQposDoTradeLog(boolean b) {
        Utils.LOGD(TAG, "onQposDoTradeLog: b=" + b);
    }

    @Override
    public void onRequestDevice() {

    }

    @Override
    public void onQposIdResult(Hashtable<String, String> hashtable) {
        // Hashtable.get returns null for an absent key; the fallback makes the log read "posId="
        // instead of "posId=null". For a table holding only csn "12", the line becomes
        // "onQposIdResult: posId= csn=12". A null table itself throws.
        String posId = hashtable.get("posId") == null ? "" : hashtable.get("posId");
        String csn = hashtable.get("csn") == null ? "" : hashtable.get("csn");
        // The ids are only logged and are not passed to the listener.
        Utils.LOGD(TAG, "onQposIdResult: posId=" + posId + " csn=" + csn);
    }

    @Override
    public void onQposInfoResult(Hashtable<String, String> posInfoData) {
        // Forwarded under a different name, with the same Hashtable instance and no logging.
        listener.onGetPosInfo(posInfoData);
    }

    @Override
    public void onQposCertificateInfoResult(List<String> list) {

    }

    @Override
    public void onQposTestCommandResult(boolean isSuccess, String message) {

    }

    @Override
    public void onQposTestSelfCommandResult(boolean isSuccess, String message) {

    }

    @Override
    public void onSetPosBlePinCode(boolean isSuccess) {

    }

    @Override
    public void onVerifyMifareCardResult(boolean b) {

    }

    @Override
    public void onUpdatePosFirmwareResult(g_2.a5 result) {
        // The result value is passed through without logging.
        listener.onUpdatePosFirmwareResult(result);
    }

    @Override
    public void onTradeCancelled() {

    }

    @Override
    public void onUpdateMasterKeyResult(boolean b, Hashtable<String, String> hashtable) {
        Utils.LOGD(TAG, "onUpdateMasterKeyResult: ");
    }

    @Override
    public void onReturnAESTransmissonKeyResult(boolean b, String s) {

    }

    @Override
    public void onReturnDownloadRsaPublicKey(HashMap<String, String> hashMap) {

    }

    @Override
    public void onFinishMifareCardResult(boolean b) {

    }

    @Override
    public void onReturnSetSleepTimeResult(boolean b) {
        Utils.LOGD(TAG, "onReturnSetSleepTimeResult: ");
    }

    @Override
    public void onReturnGetEMVListResult(String s) {
        // The length check only decides whether to log. Null and empty strings are still forwarded
        // below.
        if (s != null && s.length() > 0) {
            Utils.LOGD(TAG, "onReturnGetEMVListResult: " + s);
        }
        listener.onReturnGetEMVListResult(s);
    }

    @Override
    public void onRequestSetPin() {
        Utils.LOGD(TAG, "onRequestSetPin: ");
    }

    @Override
    public void onOperateMifareCardResult(Hashtable<String, String> map) {

    }

    @Override
    public void onReturnCustomConfigResult(boolean isSuccess, String result) {
        listener.onReturnCustomConfigResult(isSuccess, result);
    }

    /**
     * Only the callback name is logged; the mode, amount and posid arguments appear nowhere.
     */
    @Override
    public void onGetPosComm(int mod, String amount, String posid) {
        Utils.LOGD(TAG, "onGetPosComm: ");
    }

    @Override
    public void onLcdShowCustomDisplay(boolean b) {
        listener.onLcdShowCustomDisplay(b);
    }

    @Override
    public void onEmvICCExceptionData(String tlv) {
        Utils.LOGD(TAG, "onEmvICCExceptionData: ");
        listener.onEmvICCExceptionData(tlv);
    }

    @Override
    public void onSetManagementKey(boolean b) {
        Utils.LOGD(TAG, "onSetManagementKey: b=" + b);
    }

    @Override
    public void onBluetoothBonding() {
        // Bonding progress, success, failure and timeout are all logged only; the listener sees
        // none of them.
        Utils.LOGD(TAG, "onBluetoothBonding: ");
    }

    @Override
    public void onBluetoothBonded() {
        Utils.LOGD(TAG, "onBluetoothBonded: ");
    }

    @Override
    public void onBluetoothBoardStateResult(boolean b) {

    }

    @Override
    public void onBluetoothBondFailed() {
        Utils.LOGD(TAG, "onBluetoothBondFailed: ");
    }

    @Override
    public void onBluetoothBondTimeout() {
        Utils.LOGD(TAG, "onBluetoothBondTimeout: ");
    }

    @Override
    public void onReturnGetQuickEmvResult(boolean b) {
        Utils.LOGD(TAG, "onReturnGetQuickEmvResult: b=" + b);
    }

    @Override
    public void onQposIsCardExistInOnlineProcess(boolean b) {

    }

    @Override
    public void onSetBuzzerResult(boolean b) {
        Utils.LOGD(TAG, "onSetBuzzerResult: b=" + b);
        // The buzzer result is logged first, then forwarded.
        listener.onSetBuzzerResult(b);
    }

    @Override
    public void onSetBuzzerTimeResult(boolean b) {

    }

    @Override
    public void onGetBuzzerStatusResult(String s) {

    }

    @Override
    public void onReturnSetMasterKeyResult(boolean b) {
        listener.onReturnSetMasterKeyResult(b);
    }

    @Override
    public void onGetSleepModeTime(String s) {

    }

    @Override
    public void onSetSleepModeTime(boolean b) {
        Utils.LOGD(TAG, "onSetSleepModeTime: b=" + b);
    }

    @Override
    public void onRequestCalculateMac(String s) {
        // The MAC request is only logged twice, raw and as hex. Nothing is forwarded, and no MAC
        // is computed here.
        Utils.LOGD(TAG, "calMac_result: calMac=> s: " + s);
        // The conditional skips getBytes for null or empty input and logs such input as it is.
        // Otherwise the string's bytes in the platform default charset are hex-formatted; under an
        // ASCII-compatible charset, "AB" gives the bytes 0x41 0x42 before formatting.
        Utils.LOGD(TAG, "calMac_result: calMac=> e: "  + (s != null && !"".equals(s) ? HexUtil2.toHexString(s.getBytes()) : s));
    }

    @Override
    public void onGetInputAmountResult(boolean b, String s) {
        Utils.LOGD(TAG, "onGetInputAmountResult: result=" + b + " string=" + s);
    }

    @Override
    public void onGetKeyCheckValue(List<String> lists) {
        listener.onGetKeyCheckValue(lists);
    }

    @Override
    public void onRequestSignatureResult(byte[] signature) {

    }

    @Override
    public void onRequestSetAmount() {
        Utils.LOGD(TAG, "enter amount");
        // The amount request is forwarded with no arguments; this adapter supplies no amount
        // itself.
        listener.onRequestSetAmount();
    }

    @Override
    public void onReturnApduResult(boolean isSuccess, String apdu, int apduLen) {

    }

    @Override
    public void onReturnNFCApduResult(boolean isSuccess, String apdu, int apduLen) {

    }

    @Override
    public void onReturnPowerOffNFCResult(boolean isSuccess) {

    }

    @Override
    public void onReturnPowerOffIccResult(boolean isSuccess) {

    }

    @Override
    public void onCbcMacResult(String s) {
        Utils.LOGD(TAG, "onCbcMacResult: result=" + s);
    }

    @Override
    public void onDoTradeResult(g_2.j4 result, Hashtable<String, String> decodeData) {
        Utils.LOGD(TAG, "onDoTradeResult: ");
        // The result value and the decoded table are both forwarded as received, without
        // inspection.
        listener.onDoTradeResult(result, decodeData);
    }

    @Override
    public void onReadBusinessCardResult(boolean b, String s) {
        Utils.LOGD(TAG, "onReadBusinessCardResult: result=" + b + " string=" + s);
    }

    @Override
    public void onWaitingforData(String s) {
        Utils.LOGD(TAG, "onWaitingforData: s=" + s);
    }

    @Override
    public void onD20StatusResult(String s) {

    }

    @Override
    public void onReturnGetConnectedShutDownTimeResult(String s) {

    }

    @Override
    public void onReturnRsaResult(String s) {

    }

    @Override
    public void onSearchMifareCardResult(Hashtable<String, String> hashtable) {

    }

    @Override
    public void verifyMifareULData(Hashtable<String, String> hashtable) {

    }

    @Override
    public void writeMifareULData(String s) {

    }

    @Override
    public void onRequestWaitingUser() {
        Utils.LOGD(TAG, "onRequestWaitingUser()");
        listener.onRequestWaitingUser();
    }

    @Override
    public void onRequestTime() {
        Utils.LOGD(TAG, "onRequestTime: --");
        listener.onRequestTime();
    }

    @Override
    public void onRequestUpdateKey(String key) {
        // The key string is logged, but it is not forwarded and no update happens here.
        Utils.LOGD(TAG, "onRequestUpdateKey: s:" + key);


    }

    @Override
    public void onError(g_2.o4 errorState) {
        Utils.LOGD(TAG, "onError: ");
        // The error value is not included in the log message; only the listener receives it.
        listener.onError(errorState);
    }

    @Override
    public void onReturnPowerOnIccResult(boolean isSuccess, String ksn, String atr, int atrLen) {

    }

    @Override
    public void onReturnPowerOnNFCResult(boolean b, String s, String s1, int i) {

    }

    @Override
    public void onWriteBusinessCardResult(boolean result) {
        Utils.LOGD(TAG, "onWriteBusinessCardResult: result=" + result);
    }

    @Override
    public void onRequestDisplay(g_2.h4 displayMsg) {

        // Forwarded without a log line, unlike most of the neighbouring callbacks.
        listener.onRequestDisplay(displayMsg);


    }

    @Override
    public void onRequestDeviceScanFinished() {
        Utils.LOGD(TAG, "onRequestDeviceScanFinished: ");
        listener.onRequestDeviceScanFinished();
    }

    @Override
    public void onRequestUpdateWorkKeyResult(g_2.a5 result) {
        Utils.LOGD(TAG, "onRequestUpdateWorkKeyResult: ");
        listener.onRequestUpdateWorkKeyResult(result);
    }

    @Override
    public void onRequestTransactionResult(g_2.y4 transactionResult) {
        Utils.LOGD(TAG, "onRequestTransactionResult");
        // Forwarded unchanged; this class does no mapping of the transaction result.
        listener.onRequestTransactionResult(transactionResult);

    }

    @Override
    public void onRequestBatchData(String tlv) {
        Utils.LOGD(TAG, "ICC end----onRequestBatchData");
        // Logged with an "ICC end" marker, then the batch TLV is forwarded.
        listener.onRequestBatchData(tlv);
    }

    @Override
    public void onEncryptData(String data) {
        // The data is only logged and is not forwarded.
        Utils.LOGD(TAG, "onEncryptData: s=" + data);

    }

    @Override
    public void onRequestQposConnected() {
        listener.onRequestQposConnected();
    }

    @Override
    public void onAddKey(boolean b) {
        Utils.LOGD(TAG, "onAddKey: b=" + b);
    }

    @Override
    public void onRequestQposDisconnected() {
        Utils.LOGD(TAG, "onRequestQposDisconnected: ");
        listener.onRequestQposDisconnected();
    }

    @Override
    public void onRequestNoQposDetected() {
        // Forwarded without a log line, unlike onRequestQposDisconnected.
        listener.onRequestNoQposDetected();
    }

    @Override
    public void onRequestSelectEmvApp(ArrayList<String> applist) {
        Utils.LOGD(TAG, "select App ");
        // The same ArrayList instance is forwarded; this adapter does not choose an application.
        listener.onRequestSelectEmvApp(applist);
    }

    @Override
    public void onRequestIsServerConnected() {
        Utils.LOGD(TAG, "send request to server");
        listener.onRequestIsServerConnected();
    }

    @Override
    public void onRequestNFCBatchData(g_2.y4 result, String s) {

    }

    @Override
    public void onRequestSendTR31KeyResult(boolean b) {

    }

    @Override
    public void onRetuenGetTR31Token(String s) {

    }

    @Override
    public void onConfirmAmountResult(boolean result) {
        // The confirmation outcome is only logged and is not passed to the listener.
        Utils.LOGD(TAG, "onConfirmAmountResult: result=" + result);

    }

    @Override
    public void onRequestFinalConfirm() {
        Utils.LOGD(TAG, "onRequestFinalConfirm: ");
        listener.onRequestFinalConfirm();
    }

    @Override
    public void onGetDevicePubKey(String pubKey) {

    }

    @Override
    public void onGetShutDownTime(String time) {

    }

    @Override
    public void onSetBuzzerStatusResult(boolean b) {

    }

    @Override
    public void onReturnUpdateIPEKResult(boolean b) {
        // The IPEK update outcome is forwarded without logging.
        listener.onReturnUpdateIPEKResult(b);
    }

    @Override
    public void onReturnUpdateEMVResult(boolean b) {
        Utils.LOGD(TAG, "onReturnUpdateEMVResult: result=" + b);
        // Logged first, then forwarded with the same boolean.
        listener.onReturnUpdateEMVResult(b);
    }

    @Override
    public void onReturnBatchSendAPDUResult(LinkedHashMap<Integer, String> linkedHashMap) {

    }

    @Override
    public void onBatchReadMifareCardResult(String s, Hashtable<String, List<String>> hashtable) {

    }

    @Override
    public void onBatchWriteMifareCardResult(String s, Hashtable<String, List<String>> hashtable) {

    }

    @Override
    public void onSetVendorIDResult(boolean isSuccess, Hashtable<String, Object> result) {

    }

    @Override
    public void onGetCardNoResult(String cardNo) {
        // The card number is neither logged nor forwarded; the log only shows that the callback
        // fired.
        Utils.LOGD(TAG, "onGetCardNoResult: ");
    }

    @Override
    public void onRequestOnlineProcess(String tlvString) {
        Utils.LOGD(TAG, "onRequestOnlineProcess");
        // The TLV for online processing is forwarded unchanged after the log line.
        listener.onRequestOnlineProcess(tlvString);
    }

    @Override
    public void onReturnRSAResult(String s) {

    }

    @Override
    public void onReturnSetAESResult(boolean isSuccess, String result) {

    }

    @Override
    public void onReturnGetPinInputResult(int num) {

    }

    @Override
    public void onReturnSetConnectedShutDownTimeResult(boolean flag) {

    }

    @Override
    public void onReturniccCashBack(Hashtable<String, String> result) {
        // The cash-back table is neither logged nor forwarded.
        Utils.LOGD(TAG, "onReturniccCashBack: ");

    }

    @Override
    public void onReturnGetPinResult(Hashtable<String, String> s) {
        Utils.LOGD(TAG, "onReturnGetPinResult:");
        // The PIN result table is forwarded as received; its contents are not logged.
        listener.onReturnGetPinResult(s);
    }

    @Override
    public void onReturnD20SleepTimeResult(boolean isSuccess){

    }

    @Override
    public void onReadGasCardResult(boolean success, String msg){

    }

    @Override
    public void onWriteGasCardResult(boolean success){

    }

    @Override
    public void onReturnConverEncryptedBlockFormat(String msg){

    }

    @Override
    public void onReturnGetCustomEMVListResult(Map<String,String> result){

    }

    @Override
    public void onReturnGetKeyBoardInputResult(String result){

    }

    /**
     * Signature results, like those of the other empty callbacks here, are dropped.
     */
    @Override
    public void onReturnSignature(boolean isSuccess, String result){

    }

}
