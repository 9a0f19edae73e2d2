package com.galvevik.sdk.core.mposinterface;

import android.bluetooth.BluetoothDevice;

import com.gardazo.xpos.g_2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Events of the PR02 Bluetooth reader, forwarded by MyPr02Listener to LibGardazoReader.
 */
public interface MposPr02Listener {
    void onDeviceFound(BluetoothDevice device);
    void onDoTradeResult(g_2.j4 decodeData, Hashtable<String, String> decodeMsg);
    void onEmvICCExceptionData(String s);
    void onError(g_2.o4 errorState);
    void onGetKeyCheckValue(List<String> kcvList);
    void onGetPosInfo(Hashtable<String, String> posInfo);
    void onLcdShowCustomDisplay(boolean isCustomDisplay);
    void onRequestBatchData(String tlv);
    void onRequestDeviceScanFinished();
    void onRequestDisplay(g_2.h4 displayMsg);
    void onRequestFinalConfirm();
    void onRequestIsServerConnected();
    void onRequestNoQposDetected();
    void onRequestOnlineProcess(String encrypData);
    void onRequestQposConnected();
    void onRequestQposDisconnected();
    void onRequestSelectEmvApp(ArrayList<String> appList);
    void onRequestSetAmount();
    void onRequestTime();
    void onRequestTransactionLog(String tlv);
    void onRequestTransactionResult(g_2.y4 transactionResult);
    void onRequestUpdateWorkKeyResult(g_2.a5 updateWorkKeyResult);
    void onRequestWaitingUser();
    void onReturnCustomConfigResult(boolean isSuccess, String result);
    void onReturnGetEMVListResult(String emvAppTlv);
    void onReturnGetPinResult(Hashtable<String, String> result);
    void onReturnReversalData(String tlv);
    void onReturnSetMasterKeyResult(boolean isSuccess);
    void onReturnUpdateEMVRIDResult(boolean isSuccess);
    void onReturnUpdateEMVResult(boolean b);
    void onReturnUpdateIPEKResult(boolean isSuccess);
    void onSetBuzzerResult(boolean b);
    void onUpdatePosFirmwareResult(g_2.a5 arg0);
}
