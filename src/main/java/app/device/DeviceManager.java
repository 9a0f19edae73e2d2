/*
 * Declares the terminal device API as abstract methods and hands out one process-wide instance
 * backed by PosDeviceImpl. Callers get the object through getInstance, register a DeviceListener
 * with addItem, and then invoke operations. Each operation returns its result directly, as a
 * boolean, an int code, an OperationResult, raw bytes or a domain object, and many have an
 * on-prefixed counterpart in DeviceListener. The only shared state here is the static instance,
 * which sLock guards while it is created.
 */
package app.device;

import android.content.Context;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

import app.device.card.CardInfo;
import app.device2.DeviceInfo2;
import app.device2.DeviceVersion;
import app.emv.transaction.TransactionCallback;
import app.pos.ipc.EmvAppParams;
import app.pos.ipc.EmvTermConfig;
import app.pos.ipc.EmvTransData;
import app.pos.sdk.ipc.EcBalanceInfo;
import app.printer.PrintItem;
import app.printer.PrinterListener;
import app.update.UpdateCallback;
import pos.device.impl.PosDeviceImpl;

/**
 * The terminal's device API (card reader, EMV kernel, PIN pad, keys, printer, system), as its only
 * implementation PosDeviceImpl provides it. Results also go to the DeviceListener registered with
 * addItem.
 */
public abstract class DeviceManager {
    /**
     * Private monitor for getInstance, so no outside code can hold it and stall instance creation.
     */
    private static final Object sLock = new Object();
    /**
     * Set by the first getInstance call and never cleared by this class, so the instance lives for
     * the rest of the process.
     */
    private static DeviceManager sInstance;

    /** Registers the listener that receives the device results. */
    public void addItem(DeviceListener listener) {
        // Delegates straight to the abstract setListener, so whether a second call replaces or
        // adds to the first listener is decided by the subclass.
        setListener(listener);
    }

    public abstract int getStatus();
    public abstract boolean uninstallApp(String packageName);
    public abstract DeviceVersion getDeviceVersion();
    public abstract boolean clearCapk();
    public abstract OperationResult powerOn();
    public abstract boolean cancelReadCard();
    public abstract int stopSearchCard();
    public abstract DeviceInfo2 getDeviceInfo();
    public abstract OperationResult getDevicePN();
    public abstract OperationResult getDeviceKsn();
    /**
     * bindPrintService returns a boolean while unbindPrintService returns nothing, so only binding
     * can report failure to the caller.
     */
    public abstract void unbindPrintService();
    public abstract OperationResult getRandom();
    public abstract int activate();
    public abstract String[] getMerchantAndTerminalNo();
    public abstract int updateMerchantAndTerminalNo(String merchantNo, String terminalNo);
    public abstract void setLogLevel(int level);
    public abstract OperationResult readCustomData(int index);
    public abstract OperationResult readMifareUltralightCard(int addr);
    public abstract OperationResult readMifareCard(String addr);
    public abstract int isCardExists();
    public abstract String[] getBatchAndFlowNo();
    /**
     * getAidList and clearAid take an int type selector, while getCapkList and clearCapk take
     * none; updateAid takes the AID bytes plus an int flag, updateCapk only the bytes.
     */
    public abstract List<byte[]> getAidList(int type);
    public abstract int writeCustomData(int index, String customData);
    public abstract int updateBatchAndFlowNo(String batchNo, String flowNo);
    public abstract void setListener(DeviceListener deviceListener);
    public abstract OperationResult getMifareCardInfo(int addr);
    public abstract void cancelPinEntry();
    public abstract boolean setLed(int flag, boolean isOn);
    public abstract int halt();
    public abstract boolean installApp(String fullPath);
    public abstract boolean setYSpace(int yPixel);
    public abstract void setLineSpacing(int yPixel);
    public abstract int verifyKeyA(int addr, byte[] keyA);
    public abstract int verifyKeyB(int addr, byte[] keyB);
    public abstract int updateMainKey(String oldKey, String newKey);
    public abstract OperationResult openPsamCard(int slotIndex);
    public abstract String getMaskPan();
    public abstract String getDeviceSn();
    public abstract List<byte[]> getCapkList();
    public abstract boolean clearAid(int type);
    public abstract int closePsamCard(int slotIndex);
    public abstract int selectKeyGroup(int subIndex);
    public abstract void beep(int mode);
    public abstract void startChildUpdate(byte[] childParm, byte[] childAppParm, UpdateCallback callback);
    public abstract EmvTermConfig getTermConfig();
    public abstract boolean setSystemClock(String dateTime);
    public abstract int updateTransKey(String transKeyData);
    public abstract boolean updateCapk(byte[] capkData);
    public abstract int dukptUpdateIpek(String ipek);
    /**
     * getTlv and setTlv address one tag by its int value, and setTlv returns an int status;
     * getTlvList takes an array of tags and returns their data in one byte array.
     */
    public abstract byte[] getTlv(int tag);
    public abstract int updatePlainMainKey(String data);
    public abstract int setTlv(int tag, byte[] value);
    public abstract void printElements();
    public abstract boolean disableStatusBar(int[] indexes);
    public abstract void setPrintScript(String script);
    public abstract boolean bindPrintService();
    public abstract void flush();
    public abstract void setIndexes(int[] indexes);
    public abstract OperationResult encryptKsn(String key, String data);
    public abstract OperationResult transmitIc(byte[] cmd);
    public abstract boolean matches(String first, String second);
    public abstract boolean addApn(String name, String apn, String username, String password);
    public abstract void setPermissionGranted(boolean granted);
    public abstract void setSearchFlags(boolean searchMagFlag0, boolean searchIcFlag0, boolean searchRfFlag0);
    public abstract OperationResult readBlock(int section, int block);
    /**
     * Mixes typed arguments (amount, transaction date, a card type byte and a search byte) with
     * trailing Object varargs; readMagCard and calculateMac also take Object varargs, so the
     * compiler does not check those argument types.
     */
    public abstract CardInfo readCard(String amount, String trancDate, byte cardType, byte searchCard, Object... obj);
    public abstract void setPrintText(String text);
    public abstract int startSearchCard(boolean searchCard, boolean searchIC, boolean searchRF, int timeLimit);
    public abstract int writeMifareUltralightCard(int addr, byte[] apduBytes);
    public abstract void print();
    public abstract boolean setPreview(Bundle bundle);
    public abstract int feedPaper(int value);
    public abstract void setBarcode(int position, String barcode);
    public abstract CardInfo readMagCard(Object... params);
    public abstract OperationResult transmitRf(byte[] apduBytes);
    public abstract int writeBlock(int section, int block, byte[] blockData);
    public abstract int decreaseValue(int section, int block, int data);
    public abstract boolean setTermConfig(EmvTermConfig emvTermConfig);
    public abstract boolean updateAid(byte[] mAids, int flag);
    public abstract int tradeResponse(String issuerAuthData, String scriptData);
    /**
     * startTransaction, getEmvCardLog and startChildUpdate take their own callback objects,
     * TransactionCallback or UpdateCallback, besides any DeviceListener results.
     */
    public abstract void startTransaction(EmvTransData data, TransactionCallback callback);
    public abstract byte[] getTlvValue(int tag);
    public abstract int powerOff();
    public abstract List<EmvAppParams> getEmvCardLog(int type, TransactionCallback cbInfo);
    public abstract OperationResult transmitPsam(int slotIndex, byte[] apduBytes);
    /**
     * The three Encrypted TLV getters take a key index and trailing byte[] varargs for key
     * material and return a String, unlike getTlv and getTlvValue, which return raw bytes.
     */
    public abstract String getTlvValueEncrypted(int tag, int keyindex, byte[]... pinkey);
    public abstract int writeValue(int section, int block, byte[] valueBytes);
    public abstract String getTlvListEncrypted(int[] tag, int keyIndex, byte[]... params);
    public abstract byte[] readValue(int section, int block);
    public abstract int increaseValue(int section, int block, int data);
    public abstract int updateWorkKey(int keyType, String keyValue, String checkValue);
    public abstract OperationResult transmitMifareCard(byte[] addr);
    public abstract OperationResult getCheckValue(int index, int len);
    public abstract byte[] getTlvList(int[] tagList);
    public abstract EcBalanceInfo queryEcBalance(int slot);
    public abstract OperationResult calculateMac(byte[] inData, int dataType, Object... keyArr);
    public abstract String getTlvEncrypted(int tag, int keyIndex, byte[]... pinKey);
    public abstract boolean setPrintParameters(Bundle configSet);
    public abstract OperationResult encryptData(int keyIndex, byte[] keyValue, int encryptType, byte[]... encryptKey);
    /**
     * Printer group: content setters such as setPrintText, setBarcode, setPrintBitmap,
     * setPrintScript and addPrintItem, direct calls printLine, printMultiline and printBitmap that
     * return an int, and printFormatted variants that take a Map; printer events go to the
     * PrinterListener given to setPrinterListener.
     */
    public abstract int printMultiline(String msgModule);
    public abstract boolean setPinpadParams(Bundle configSet);
    public abstract void setPrintBitmap(Bitmap printBitmap);
    public abstract void startPinEntry(Context context, int keyboardId);
    public abstract OperationResult dukptUpdateKsn(int keyIndex, String... keyData);
    public abstract void startScan(Activity activity, int business, int kind);
    public abstract void setPrinterListener(PrinterListener listener);
    public abstract int printBitmap(Bitmap mp);
    public abstract int printLine(int type, String msgModule);
    public abstract void printFormatted(Map map, String msgModule, int paddingLT, int paddingB, int align);
    public abstract void printFormattedText(Map map, String msgModule, String text, int align);
    public abstract void setTypeface(Typeface tf);
    public abstract void reset();
    public abstract void addPrintItem(PrintItem item);

    /**
     * Creates the shared PosDeviceImpl on the first call under sLock, so concurrent first callers
     * get one instance; the context is used only then and ignored on later calls. The read after
     * the block still returns the instance, because the creating thread sees its own write and
     * every other thread passes through the same lock first.
     */
    public static DeviceManager getInstance(Context context) {
        synchronized (sLock) {
            if (sInstance == null) {
                sInstance = new PosDeviceImpl(context);
            }
        }
        return sInstance;
    }
}
