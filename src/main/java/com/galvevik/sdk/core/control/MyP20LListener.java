/*
 * Adapts the device callback interface to the SDK's MposP20lListener. Of its many callbacks, only
 * the trade response and the PIN result are passed on, each after a debug log and only when a
 * listener was supplied. Key presses and the masked card number are only logged, and every other
 * callback has an empty body, so those results are dropped here. The wrapped listener is set once
 * in the constructor and read on each forwarded call; nothing else is shared, and no call order is
 * needed.
 */
package com.galvevik.sdk.core.control;

import com.galvevik.sdk.core.mposinterface.MposP20lListener;
import com.galvevik.sdk.util.Utils;

import pos.sdk.app.model.EcBalance;
import app.pos.ipc.EmvAppParams;
import app.pos.ipc.EmvTermConfig;
import app.device.DeviceListener;
import app.device.OperationResult;
import app.pinpad.PinResult;

import java.util.List;

/**
 * Every method except four ignores its arguments. To surface another device result, put a
 * forwarding call in its empty body, using the same null guard as onTradeResponse.
 */
public class MyP20LListener implements DeviceListener {
    /**
     * Log tag passed to Utils.LOGD by every logging call in this class.
     */
    private static final String TAG = "MyP20LListener";
    /**
     * Package-private and not final, so code in the same package can replace or clear it. A null
     * value is allowed: the two forwarding methods then skip delivery instead of throwing.
     */
    MposP20lListener listener;

    /**
     * Accepts null with no check here; the null test happens at each forwarding call instead.
     */
    public MyP20LListener(MposP20lListener listener) {
        this.listener = listener;
    }

    /**
     * Card search start, card reads and the other empty callbacks below produce no notice to the
     * wrapped listener.
     */
    @Override
    public void onStartSearchCard(int i) {

    }

    @Override
    public void onReadCard(app.device.card.CardInfo cardInfo) {

    }

    @Override
    public void onSetTermConfig(boolean b) {

    }

    @Override
    public void onGetStatus(int i) {

    }

    @Override
    public void onKeyDown(int i) {
        // The count is only logged; no key event reaches the wrapped listener.
        Utils.LOGD(TAG, "number count :" + i);
    }

    @Override
    public void onInstallApp(boolean b) {

    }

    @Override
    public void onUninstallApp(boolean b) {

    }

    @Override
    public void onTradeResponse(int retData) {
        Utils.LOGD(TAG, "onTradeResponse() called with: result = [" + retData + "]");
        // Without this guard, an adapter built with a null listener would throw
        // NullPointerException on the first trade response. With it, the result code is logged and
        // then discarded.
        if (listener != null) {
            // The int is passed through unchanged; this class does no mapping of result codes.
            listener.onTradeResponse(retData);
        }
    }

    @Override
    public void onGetTlv(byte[] bytes) {

    }

    @Override
    public void onGetTlvValue(byte[] bytes) {

    }

    @Override
    public void onSetTlv(int i) {

    }

    @Override
    public void onOpenPSAMCard(OperationResult operationResult) {

    }

    @Override
    public void onGetMaskPan(String s) {
        // The masked number is only written to the debug log and is not passed to the listener.
        Utils.LOGD(TAG, "onGetMaskPan: "+s);
    }

    @Override
    public void onDukptUpdateIPEK(int i) {

    }

    @Override
    public void onDukptUpdateKSN(int i) {

    }

    @Override
    public void onGetPinResult(PinResult pinResult) {
        Utils.LOGD(TAG, "onGetPinResult: ----->>>");
        // Same null guard as onTradeResponse. The PinResult object is handed over as received,
        // without being read here.
        if(listener != null){
            listener.onGetPinResult(pinResult);
        }
    }

    @Override
    public void onEncryptKSN(OperationResult operationResult) {

    }

    @Override
    public void onGetRandom(OperationResult operationResult) {

    }

    @Override
    public void onGetCheckValue(OperationResult operationResult) {

    }

    @Override
    public void onCalculateMac(OperationResult operationResult) {

    }

    @Override
    public void onEncryptData(OperationResult operationResult) {

    }

    @Override
    public void onUpdateTransKey(int i) {

    }

    @Override
    public void onDisableStatusBar(boolean b) {

    }

    @Override
    public void onClosePSAMCard(int i) {

    }

    /**
     * The AID and CAPK lists delivered here and in onGetCAPK are dropped; nothing in this class
     * stores them.
     */
    @Override
    public void onGetAID(List<byte[]> list) {

    }

    @Override
    public void onGetCAPK(List<byte[]> list) {

    }

    @Override
    public void onUpdateAID(boolean b) {

    }

    @Override
    public void onUpdateCAPK(boolean b) {

    }

    @Override
    public void onUpdateMainKey(int i) {

    }

    @Override
    public void onUpdatePlainMainKey(int i) {

    }

    @Override
    public void onUpdateWorkKey(int i) {

    }

    @Override
    public void onSetPrintParameters(boolean b) {

    }

    @Override
    public void onActive(int i) {

    }

    @Override
    public void onCancelReadCard(boolean b) {

    }

    @Override
    public void onSelectKeyGroup(int i) {

    }

    @Override
    public void onStopSearchCard(int i) {

    }

    @Override
    public void onIsCardExists(int i) {

    }

    @Override
    public void onHalt(int i) {

    }

    @Override
    public void onPowerOn(OperationResult operationResult) {

    }

    @Override
    public void onPowerOff(int i) {

    }

    @Override
    public void onTransmitIC(OperationResult operationResult) {

    }

    @Override
    public void onReadCardType(app.device.card.CardInfo cardInfo) {

    }

    @Override
    public void onTransceive(OperationResult operationResult) {

    }

    @Override
    public void onTransmitMifareCard(OperationResult operationResult) {

    }

    @Override
    public void onVerifyKeyA(int i) {

    }

    @Override
    public void onVerifyKeyB(int i) {

    }

    @Override
    public void onGetMifareCardInfo(OperationResult operationResult) {

    }

    @Override
    public void onReadBlock(OperationResult operationResult) {

    }

    @Override
    public void onWriteBlock(int i) {

    }

    @Override
    public void onWriteValue(int i) {

    }

    @Override
    public void onReadValue(byte[] bytes) {

    }

    @Override
    public void onIncreaseValue(int i) {

    }

    @Override
    public void onReadMifareUltralightCard(OperationResult operationResult) {

    }

    @Override
    public void onWriteMifareUltralightCard(int i) {

    }

    @Override
    public void onTransmitPSAM(OperationResult operationResult) {

    }

    @Override
    public void onTransmitRF(OperationResult operationResult) {

    }

    @Override
    public void onReadCustomData(OperationResult operationResult) {

    }

    @Override
    public void onWriteCustomData(int i) {

    }

    @Override
    public void onGetTlvEncrypted(String s) {

    }

    @Override
    public void onGetTlvValueEncrypted(String s) {

    }

    @Override
    public void onGetTlvList(byte[] bytes) {

    }

    @Override
    public void onGetTlvListEncrypted(String s) {

    }

    @Override
    public void onSetAPN(boolean b) {

    }

    @Override
    public void onGetDeviceInfo(app.device2.DeviceInfo2 deviceInfo2) {

    }

    @Override
    public void onGetDeviceVersion(app.device2.DeviceVersion deviceVersion) {

    }

    @Override
    public void onGetDevicePN(OperationResult operationResult) {

    }

    @Override
    public void onGetDeviceSN(String s) {

    }

    @Override
    public void onGetDeviceKSN(OperationResult operationResult) {

    }

    @Override
    public void onGetMagCardData(app.device.card.CardInfo cardInfo) {

    }

    @Override
    public void onSetYSpace(boolean b) {

    }

    @Override
    public void onInitPrinter(boolean b) {

    }

    @Override
    public void onSetLed(int i, boolean b) {

    }

    @Override
    public void onSetSystemClock(boolean b) {

    }

    @Override
    public void onGetBatchAndFlowNo(String[] strings) {

    }

    @Override
    public void onUpdateBatchAndFlowNo(int i) {

    }

    @Override
    public void onQueryECBalance(EcBalance ecBalance) {

    }

    @Override
    public void onGetEmvCardLog(List<EmvAppParams> list) {

    }

    @Override
    public void onGetTermConfig(EmvTermConfig emvTermConfig) {

    }

    @Override
    public void onGetMerchantAndTerminalNo(String[] strings) {

    }

    @Override
    public void onUpdateMerchantAndTerminalNo(int i) {

    }

    @Override
    public void onClearCAPK(boolean b) {

    }

    /**
     * Like the other empty callbacks, the outcome of clearing AIDs or CAPKs is not reported
     * onward.
     */
    @Override
    public void onClearAID(boolean b) {

    }
}
