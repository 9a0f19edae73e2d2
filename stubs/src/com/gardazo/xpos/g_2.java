package com.gardazo.xpos;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the PR02 Bluetooth card reader service (the reader's own SDK, under its obfuscated
 * name). The reader is a device and is not part of this build: a Bluetooth scan finds no reader,
 * a connection attempt reports that no reader was detected, the reader is never connected, and
 * commands that need the reader do nothing. Results go to the listener (w4) through the handler
 * given with a(Handler, w4), as the reader's events would.
 */
public class g_2 {
    private Handler handler;
    private w4 listener;

    /** The firmware or work-key update result. */
    public enum a5 {
        UPDATE_SUCCESS, UPDATE_FAIL, UPDATE_PACKET_LEN_ERROR, UPDATE_PACKET_VEFIRY_ERROR
    }

    /** The card trade mode. */
    public enum e4 {
        SWIPE_TAP_INSERT_CARD
    }

    /** The communication mode. */
    public enum f4 {
        BLUETOOTH
    }

    /** The message the reader asks to display. */
    public enum h4 {
        CLEAR_DISPLAY_MSG, INPUT_PIN_ING, MAG_TO_ICC_TRADE, PLEASE_WAIT, PROCESSING, REMOVE_CARD, TRY_ANOTHER_INTERFACE
    }

    /** The result of a card check (doTrade). */
    public enum j4 {
        NONE, ICC, NOT_ICC, BAD_SWIPE, MCR, NFC_ONLINE, NFC_OFFLINE, NFC_DECLINED, NO_RESPONSE
    }

    /** The EMV configuration operation. */
    public enum l4 {
        Add
    }

    /** The EMV application option. */
    public enum m4 {
        START
    }

    /** The reader error. */
    public enum o4 {
        TIMEOUT, DEVICE_RESET, CMD_NOT_AVAILABLE, CMD_TIMEOUT, COMM_ERROR, CRC_ERROR, DEVICE_BUSY, INPUT_INVALID, INPUT_INVALID_FORMAT, INPUT_OUT_OF_RANGE, INPUT_ZERO_VALUES, MAC_ERROR, CASHBACK_NOT_SUPPORTED, UNKNOWN
    }

    /** The alignment of a custom LCD display. */
    public enum q4 {
        LCD_MODE_ALIGNCENTER
    }

    /** The transaction result. */
    public enum y4 {
        APPROVED, DECLINED, TERMINATED, CANCEL, CAPK_FAIL, FALLBACK, NOT_ICC, SELECT_APP_FAIL, DEVICE_ERROR, CARD_NOT_SUPPORTED, MISSING_MANDATORY_DATA, CARD_BLOCKED_OR_NO_EMV_APPS, INVALID_ICC_DATA, NFC_TERMINATED, APP_BLOCKED
    }

    /** The transaction type. */
    public enum z4 {
        GOODS
    }

    /** Listener of the reader's events. */
    public interface w4 {
        void onReturnReversalData(String tlv);

        void onQposIsCardExist(boolean cardIsExist);

        void onSetParamsResult(boolean b, Hashtable<String, Object> params);

        void onPinKey_TDES_Result(String orignalData);

        void onDeviceFound(BluetoothDevice device);

        void onRequestTransactionLog(String tlv);

        void onQposDoGetTradeLog(String s, String s1);

        void onQposDoGetTradeLogNum(String s);

        void onQposInitModeResult(boolean b);

        void onQposKsnResult(Hashtable<String, String> hashtable);

        void onQposRequestPinResult(List<String> list, int i);

        void onQposRequestPinStartResult(List<String> list);

        void onQposGenerateSessionKeysResult(Hashtable<String, String> hashtable);

        void onQposPinMapSyncResult(boolean b, boolean b1);

        void onQposDoSetRsaPublicKey(boolean b);

        void getMifareCardVersion(Hashtable<String, String> hashtable);

        void getMifareFastReadData(Hashtable<String, String> hashtable);

        void getMifareReadData(Hashtable<String, String> hashtable);

        void transferMifareData(String s);

        void onReturnUpdateEMVRIDResult(boolean result);

        void onReadMifareCardResult(Hashtable<String, String> hashtable);

        void onWriteMifareCardResult(boolean b);

        void onRequestNoQposDetectedUnbond();

        void onQposDoTradeLog(boolean b);

        void onRequestDevice();

        void onQposIdResult(Hashtable<String, String> hashtable);

        void onQposInfoResult(Hashtable<String, String> posInfoData);

        void onQposCertificateInfoResult(List<String> list);

        void onQposTestCommandResult(boolean isSuccess, String message);

        void onQposTestSelfCommandResult(boolean isSuccess, String message);

        void onSetPosBlePinCode(boolean isSuccess);

        void onVerifyMifareCardResult(boolean b);

        void onUpdatePosFirmwareResult(g_2.a5 result);

        void onTradeCancelled();

        void onUpdateMasterKeyResult(boolean b, Hashtable<String, String> hashtable);

        void onReturnAESTransmissonKeyResult(boolean b, String s);

        void onReturnDownloadRsaPublicKey(HashMap<String, String> hashMap);

        void onFinishMifareCardResult(boolean b);

        void onReturnSetSleepTimeResult(boolean b);

        void onReturnGetEMVListResult(String s);

        void onRequestSetPin();

        void onOperateMifareCardResult(Hashtable<String, String> map);

        void onReturnCustomConfigResult(boolean isSuccess, String result);

        void onGetPosComm(int mod, String amount, String posid);

        void onLcdShowCustomDisplay(boolean b);

        void onEmvICCExceptionData(String tlv);

        void onSetManagementKey(boolean b);

        void onBluetoothBonding();

        void onBluetoothBonded();

        void onBluetoothBoardStateResult(boolean b);

        void onBluetoothBondFailed();

        void onBluetoothBondTimeout();

        void onReturnGetQuickEmvResult(boolean b);

        void onQposIsCardExistInOnlineProcess(boolean b);

        void onSetBuzzerResult(boolean b);

        void onSetBuzzerTimeResult(boolean b);

        void onGetBuzzerStatusResult(String s);

        void onReturnSetMasterKeyResult(boolean b);

        void onGetSleepModeTime(String s);

        void onSetSleepModeTime(boolean b);

        void onRequestCalculateMac(String s);

        void onGetInputAmountResult(boolean b, String s);

        void onGetKeyCheckValue(List<String> lists);

        void onRequestSignatureResult(byte[] signature);

        void onRequestSetAmount();

        void onReturnApduResult(boolean isSuccess, String apdu, int apduLen);

        void onReturnNFCApduResult(boolean isSuccess, String apdu, int apduLen);

        void onReturnPowerOffNFCResult(boolean isSuccess);

        void onReturnPowerOffIccResult(boolean isSuccess);

        void onCbcMacResult(String s);

        void onDoTradeResult(g_2.j4 result, Hashtable<String, String> decodeData);

        void onReadBusinessCardResult(boolean b, String s);

        void onWaitingforData(String s);

        void onD20StatusResult(String s);

        void onReturnGetConnectedShutDownTimeResult(String s);

        void onReturnRsaResult(String s);

        void onSearchMifareCardResult(Hashtable<String, String> hashtable);

        void verifyMifareULData(Hashtable<String, String> hashtable);

        void writeMifareULData(String s);

        void onRequestWaitingUser();

        void onRequestTime();

        void onRequestUpdateKey(String key);

        void onError(g_2.o4 errorState);

        void onReturnPowerOnIccResult(boolean isSuccess, String ksn, String atr, int atrLen);

        void onReturnPowerOnNFCResult(boolean b, String s, String s1, int i);

        void onWriteBusinessCardResult(boolean result);

        void onRequestDisplay(g_2.h4 displayMsg);

        void onRequestDeviceScanFinished();

        void onRequestUpdateWorkKeyResult(g_2.a5 result);

        void onRequestTransactionResult(g_2.y4 transactionResult);

        void onRequestBatchData(String tlv);

        void onEncryptData(String data);

        void onRequestQposConnected();

        void onAddKey(boolean b);

        void onRequestQposDisconnected();

        void onRequestNoQposDetected();

        void onRequestSelectEmvApp(ArrayList<String> applist);

        void onRequestIsServerConnected();

        void onRequestNFCBatchData(g_2.y4 result, String s);

        void onRequestSendTR31KeyResult(boolean b);

        void onRetuenGetTR31Token(String s);

        void onConfirmAmountResult(boolean result);

        void onRequestFinalConfirm();

        void onGetDevicePubKey(String pubKey);

        void onGetShutDownTime(String time);

        void onSetBuzzerStatusResult(boolean b);

        void onReturnUpdateIPEKResult(boolean b);

        void onReturnUpdateEMVResult(boolean b);

        void onReturnBatchSendAPDUResult(LinkedHashMap<Integer, String> linkedHashMap);

        void onBatchReadMifareCardResult(String s, Hashtable<String, List<String>> hashtable);

        void onBatchWriteMifareCardResult(String s, Hashtable<String, List<String>> hashtable);

        void onSetVendorIDResult(boolean isSuccess, Hashtable<String, Object> result);

        void onGetCardNoResult(String cardNo);

        void onRequestOnlineProcess(String tlvString);

        void onReturnRSAResult(String s);

        void onReturnSetAESResult(boolean isSuccess, String result);

        void onReturnGetPinInputResult(int num);

        void onReturnSetConnectedShutDownTimeResult(boolean flag);

        void onReturniccCashBack(Hashtable<String, String> result);

        void onReturnGetPinResult(Hashtable<String, String> s);

        void onReturnD20SleepTimeResult(boolean isSuccess);

        void onReadGasCardResult(boolean success, String msg);

        void onWriteGasCardResult(boolean success);

        void onReturnConverEncryptedBlockFormat(String msg);

        void onReturnGetCustomEMVListResult(Map<String,String> result);

        void onReturnGetKeyBoardInputResult(String result);

        void onReturnSignature(boolean isSuccess, String result);
    }

    /** The service for a communication mode; only Bluetooth is known. */
    public static g_2 d(f4 mode) {
        return mode == f4.BLUETOOTH ? new g_2() : null;
    }

    /** Sets the context. */
    public void a(Context context) {
    }

    /** Sets the handler on which the listener is called, and the listener. */
    public void a(Handler handler, w4 listener) {
        this.handler = handler;
        this.listener = listener;
    }

    private void post(Runnable event) {
        if (listener == null) {
            return;
        }
        if (handler != null) {
            handler.post(event);
        } else {
            event.run();
        }
    }

    /** Scans for readers for the given seconds; none is found. */
    public void a(Context context, int seconds) {
        post(() -> listener.onRequestDeviceScanFinished());
    }

    /** Stops the scan. */
    public void E1() {
    }

    /** The readers found by the scan: none. */
    public List<BluetoothDevice> r0() {
        return new ArrayList<>();
    }

    /** Connects to the reader at address; no reader answers. */
    public void a(boolean auto, int timeoutSeconds, String address) {
        post(() -> listener.onRequestNoQposDetected());
    }

    /** The connected reader: none. */
    public BluetoothDevice n0() {
        return null;
    }

    /** Whether a reader is connected. */
    public boolean P0() {
        return false;
    }

    /** Disconnects. */
    public void Z() {
    }

    /** Disconnects the reader at address. */
    public void n(String address) {
    }

    /** Cancels the current command. */
    public void x1() {
    }

    /** Whether a firmware update is running. */
    public boolean R0() {
        return false;
    }

    /** Progress of the firmware update in percent. */
    public int L0() {
        return 0;
    }

    /** Starts a firmware update with the image; -1: no reader. */
    public int b(byte[] image, String address) {
        return -1;
    }

    /** Whether a card is in the slot. */
    public boolean q(int slot) {
        return false;
    }

    /** ICC data of the last card, with its TLV under "tlv". */
    public Hashtable<String, String> A0() {
        return new Hashtable<>();
    }

    /** Encrypts or MACs data with a key; no reader, so no result. */
    public Hashtable<String, String> a(int mode, int keyIndex, String data) {
        return new Hashtable<>();
    }

    // Commands sent to the reader. Without a reader they do nothing.

    public void E0() {
    }

    public void k(String emvApp, String emvCapk) {
    }

    public void a(String keyIndex, String ksn1, String ipek1, String kcv1, String ksn2, String ipek2, String kcv2,
                  String ksn3, String ipek3, String kcv3) {
    }

    public void b(String key, String kcv, int keyIndex, int timeoutSeconds) {
    }

    public void d(String workKey, String kcv, int keyIndex, int timeoutMs) {
    }

    public void a(String key, String kcv, int mode, int keyIndex, int maxLength, String pan, String message) {
    }

    public void d(int beeps) {
    }

    public void a(q4 align, String data, int seconds) {
    }

    public void a(l4 operation, ArrayList<String> tags) {
    }

    public void d0(String onlineResult) {
    }

    public void l0(String formatId) {
    }

    public void a(int timeoutSeconds, int keyIndex) {
    }

    public void b(m4 option) {
    }

    public void w(int appIndex) {
    }

    public void y() {
    }

    public void a0(boolean enabled) {
    }

    public void h0(String currency) {
    }

    public void a(String amount, String cashback, String currencyCode, z4 type) {
    }

    public void g0(String time) {
    }

    public void f(boolean serverConnected) {
    }
}
