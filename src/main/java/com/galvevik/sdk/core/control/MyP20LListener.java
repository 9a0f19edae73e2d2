package com.galvevik.sdk.core.control;

import com.galvevik.sdk.core.mposinterface.MposP20lListener;
import com.galvevik.sdk.util.Utils;

import app.pos.ipc.b_2;
import app.pos.ipc.h_2;
import app.pos.ipc.i_2;
import app.device.a;
import app.device.c_2;
import app.pinpad.d_2;

import java.util.List;

/**
 * Adapter that receives the device callbacks and forwards only onTradeResponse and onGetPinResult
 * to the MposP20lListener. Every other callback is either only logged or ignored, so nothing
 * upstream sees those events.
 */
public class MyP20LListener implements a {
    private static final String TAG = "MyP20LListener";
    MposP20lListener listener;

    /**
     * A null listener is accepted here. The two forwarding methods then drop their events after
     * logging instead of throwing.
     */
    public MyP20LListener(MposP20lListener listener) {
        this.listener = listener;
    }

    /**
     * Empty overrides like this one accept the callback and discard it. Forwarding an event later
     * means adding a listener call guarded by the same null check used in onTradeResponse.
     */
    @Override
    public void onStartSearchCard(int i) {

    }

    @Override
    public void onReadCard(g.p.a.c.f.a cardInfo) {

    }

    @Override
    public void onSetTermConfig(boolean b) {

    }

    @Override
    public void onGetStatus(int i) {

    }

    @Override
    public void onKeyDown(int i) {
        // The key count is only logged. The listener has no key-press callback from this class.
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
        // This guard is needed because the constructor never rejects null. Without it, a trade
        // response arriving with no listener would throw inside the device callback.
        if (listener != null) {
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
    public void onOpenPSAMCard(c_2 operationResult) {

    }

    @Override
    public void onGetMaskPan(String s) {
        // The value is only logged, never forwarded, so the listener cannot obtain it through this
        // adapter.
        Utils.LOGD(TAG, "onGetMaskPan: "+s);
    }

    @Override
    public void onDukptUpdateIPEK(int i) {

    }

    @Override
    public void onDukptUpdateKSN(int i) {

    }

    @Override
    public void onGetPinResult(d_2 pinResult) {
        Utils.LOGD(TAG, "onGetPinResult: ----->>>");
        // Same null guard as onTradeResponse. The PIN result object is handed on as received, and
        // the log line above carries none of its content.
        if(listener != null){
            listener.onGetPinResult(pinResult);
        }
    }

    @Override
    public void onEncryptKSN(c_2 operationResult) {

    }

    @Override
    public void onGetRandom(c_2 operationResult) {

    }

    @Override
    public void onGetCheckValue(c_2 operationResult) {

    }

    @Override
    public void onCalculateMac(c_2 operationResult) {

    }

    @Override
    public void onEncryptData(c_2 operationResult) {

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
    public void onPowerOn(c_2 operationResult) {

    }

    @Override
    public void onPowerOff(int i) {

    }

    @Override
    public void onTransmitIC(c_2 operationResult) {

    }

    @Override
    public void onReadCardType(g.p.a.c.f.a cardInfo) {

    }

    @Override
    public void onTransceive(c_2 operationResult) {

    }

    @Override
    public void onTransmitMifareCard(c_2 operationResult) {

    }

    @Override
    public void onVerifyKeyA(int i) {

    }

    @Override
    public void onVerifyKeyB(int i) {

    }

    @Override
    public void onGetMifareCardInfo(c_2 operationResult) {

    }

    @Override
    public void onReadBlock(c_2 operationResult) {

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
    public void onReadMifareUltralightCard(c_2 operationResult) {

    }

    @Override
    public void onWriteMifareUltralightCard(int i) {

    }

    @Override
    public void onTransmitPSAM(c_2 operationResult) {

    }

    @Override
    public void onTransmitRF(c_2 operationResult) {

    }

    @Override
    public void onReadCustomData(c_2 operationResult) {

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
    public void onGetDeviceInfo(g.p.a.c.k.c_2 deviceInfo2) {

    }

    @Override
    public void onGetDeviceVersion(g.p.a.c.k.d_2 deviceVersion) {

    }

    @Override
    public void onGetDevicePN(c_2 operationResult) {

    }

    @Override
    public void onGetDeviceSN(String s) {

    }

    @Override
    public void onGetDeviceKSN(c_2 operationResult) {

    }

    @Override
    public void onGetMagCardData(g.p.a.c.f.a cardInfo) {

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
    public void onQueryECBalance(b_2 ecBalance) {

    }

    @Override
    public void onGetEmvCardLog(List<h_2> list) {

    }

    @Override
    public void onGetTermConfig(i_2 emvTermConfig) {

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

    @Override
    public void onClearAID(boolean b) {

    }
}
