/*
 * Callback interface for the results of terminal device operations; many methods mirror a
 * DeviceManager call, named on plus that call, as onGetDeviceSN mirrors getDeviceSn. Results
 * arrive in shapes such as a boolean success flag, an int status or result code, an
 * OperationResult pairing a status code with a string payload, raw bytes, string arrays or a
 * domain object such as CardInfo or DeviceVersion. DeviceManager.addItem registers an
 * implementation by passing it to setListener.
 */
package app.device;

import app.device.card.CardInfo;
import app.pinpad.PinResult;
import app.device2.DeviceInfo2;
import app.device2.DeviceVersion;
import pos.sdk.app.model.EcBalance;
import app.pos.ipc.EmvAppParams;
import app.pos.ipc.EmvTermConfig;

import java.util.List;

public interface DeviceListener {

    void onGetStatus(int status);

    void onDisableStatusBar(boolean success);

    void onHalt(int status);

    void onActive(int status);

    void onSetSystemClock(boolean success);

    void onInstallApp(boolean success);

    void onUninstallApp(boolean success);

    void onSetLed(int ledIndex, boolean success);

    void onSetPrintParameters(boolean success);

    void onInitPrinter(boolean success);

    /**
     * onTransmitIC, onTransmitPSAM, onTransmitRF and onTransmitMifareCard all report through
     * OperationResult, the same type that DeviceManager.transmitIc, transmitPsam, transmitRf and
     * transmitMifareCard return.
     */
    void onTransmitIC(OperationResult result);

    void onOpenPSAMCard(OperationResult result);

    void onClosePSAMCard(int result);

    void onTransmitPSAM(OperationResult result);

    void onGetMagCardData(CardInfo cardInfo);

    void onReadCardType(CardInfo cardInfo);

    void onStartSearchCard(int result);

    void onStopSearchCard(int result);

    void onCancelReadCard(boolean success);

    void onReadCard(CardInfo cardInfo);

    void onTransmitRF(OperationResult result);

    void onReadMifareUltralightCard(OperationResult result);

    /**
     * Receives an int result under the parameter name narrow; the matching
     * DeviceManager.writeMifareUltralightCard also returns int.
     */
    void onWriteMifareUltralightCard(int narrow);

    void onUpdateMainKey(int resultCode);

    void onUpdateWorkKey(int resultCode);

    void onDukptUpdateIPEK(int result);

    void onGetDeviceKSN(OperationResult result);

    void onDukptUpdateKSN(int result);

    void onTransceive(OperationResult result);

    void onReadBlock(OperationResult result);

    void onWriteBlock(int result);

    void onVerifyKeyA(int result);

    void onVerifyKeyB(int result);

    void onGetMifareCardInfo(OperationResult result);

    void onUpdatePlainMainKey(int resultCode);

    void onEncryptData(OperationResult result);

    void onCalculateMac(OperationResult result);

    void onGetPinResult(PinResult pinResult);

    void onSetTermConfig(boolean success);

    void onSetTlv(int status);

    /**
     * onGetTlv and onGetTlvValue both carry raw bytes, matching DeviceManager.getTlv and
     * getTlvValue, which each take one int tag; onGetTlvList gets the byte array that getTlvList
     * builds for several tags.
     */
    void onGetTlv(byte[] tlv);

    void onGetTlvValue(byte[] tlv);

    void onGetEmvCardLog(List<EmvAppParams> appParamsList);

    void onGetTermConfig(EmvTermConfig termConfig);

    void onGetTlvList(byte[] data);

    void onUpdateTransKey(int resultCode);

    /**
     * The Encrypted variants deliver a String rather than bytes, as
     * DeviceManager.getTlvValueEncrypted, getTlvListEncrypted and getTlvEncrypted all return
     * String.
     */
    void onGetTlvValueEncrypted(String string);

    void onGetTlvListEncrypted(String string);

    void onGetMaskPan(String result);

    void onGetTlvEncrypted(String result);

    void onUpdateCAPK(boolean success);

    void onSelectKeyGroup(int result);

    void onIsCardExists(int result);

    void onPowerOn(OperationResult result);

    void onPowerOff(int result);

    void onSetAPN(boolean success);

    void onGetDeviceSN(String deviceSN);

    void onGetDeviceInfo(DeviceInfo2 deviceInfo);

    void onGetAID(List<byte[]> aidList);

    void onGetCAPK(List<byte[]> capkList);

    void onGetDeviceVersion(DeviceVersion deviceVersion);

    void onClearAID(boolean success);

    void onClearCAPK(boolean success);

    void onUpdateAID(boolean success);

    void onGetCheckValue(OperationResult result);

    void onTradeResponse(int result);

    void onQueryECBalance(EcBalance balance);

    void onGetRandom(OperationResult result);

    void onGetDevicePN(OperationResult result);

    void onSetYSpace(boolean success);

    /**
     * Batch/flow and merchant/terminal numbers arrive as String arrays, the type that
     * getBatchAndFlowNo and getMerchantAndTerminalNo return; their update calls report only an int
     * result.
     */
    void onGetBatchAndFlowNo(String[] result);

    void onGetMerchantAndTerminalNo(String[] result);

    void onUpdateBatchAndFlowNo(int result);

    void onEncryptKSN(OperationResult result);

    void onIncreaseValue(int result);

    void onReadValue(byte[] values);

    void onWriteValue(int result);

    void onUpdateMerchantAndTerminalNo(int result);

    void onReadCustomData(OperationResult result);

    void onWriteCustomData(int result);

    void onTransmitMifareCard(OperationResult result);

    /**
     * Has no matching call in DeviceManager; it reports a key press by its int key code.
     */
    void onKeyDown(int keyCode);
}
