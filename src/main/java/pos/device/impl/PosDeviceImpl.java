/*
 * Adapts the DeviceManager API to a payment terminal: card search and reading, PIN entry, EMV tag
 * access, key loading and encryption, Mifare and PSAM commands, printing, beeper, app install and
 * system settings. A typical device call first reconnects the remote PosService through
 * ensurePosService. It then delegates either to that service or to the CardCommands wrapper built
 * on it, turns the reply's status word into a result code, and reports that code both as the
 * return value and through the DeviceListener given to setListener. Card search is asynchronous:
 * CardEventCallback instances handed to the service fill the shared cardInfo and raise cardFound
 * under searchLock, while readCardLoop or startSearchCard poll those flags every 10 ms until a
 * card arrives, the search is cancelled or it times out. Printing needs bindPrintService before
 * any print call, and PIN entry needs setPinpadParams before startPinEntry.
 */
package pos.device.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.device.DeviceListener;
import app.device.DeviceManager;
import app.device.OperationResult;
import app.device.beep.BeepPlayer;
import app.device.card.CardInfo;
import app.emv.transaction.TransactionCallback;
import app.pinpad.PinResult;
import app.printer.PrintItem;
import app.printer.PrinterListener;
import app.print.template.BitmapUtils;
import app.print.template.PrintCommandParser;
import app.device2.ApnManager;
import app.device2.DeviceInfo2;
import app.device2.DeviceVersion;
import app.device2.PermissionNames;
import device.apdu.CardCommands;
import app.pos.sdk.device.system.hardware.DeviceProps;
import app.logging.Logger;
import app.update.ChildAppUpdater;
import app.update.UpdateCallback;
import app.pos.ipc.AidList;
import app.pos.ipc.ApduResponse;
import app.pos.sdk.ipc.EcBalanceInfo;
import app.pos.ipc.EmvAppParams;
import app.pos.ipc.EmvTermConfig;
import app.pos.ipc.EmvTransData;
import app.pos.ipc.Iso8583Response;
import app.pos.ipc.MagCardData;
import app.pos.ipc.PosService;
import app.pos.ipc.PosServiceHelper;
import app.pos.ipc.PosServiceListener;
import app.printer.aidl.IPrinter;
import app.pos.sdk.printer.aidl.IPrinterCallback;
import app.crash.ByteUtils;
import app.crash.TlvCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Most card and key methods share one result rule: status starts at 1, meaning no device service
 * or no response. A reply's status word replaces it, and 0x9000, the ISO 7816 success word, is
 * turned into 0. Any other word is returned unchanged, so callers must treat any non-zero value as
 * failure, not only 1. Parameter errors return 2 before any command is sent.
 */
public class PosDeviceImpl extends DeviceManager {
	/**
	 * Asset name of the font loaded by bindPrintService for queued items and again on every
	 * printMultiline call; the asset must exist or Typeface.createFromAsset throws.
	 */
	private String fontFileName="Unifont.ttf";
	private final String logTag = PosDeviceImpl.class.getSimpleName();
	/**
	 * Holds only the receiver from the latest startPinEntry call; KeyboardResultReceiver
	 * unregisters whatever this field points to once a final PIN result arrives.
	 */
	private BroadcastReceiver keyboardReceiver;
	/**
	 * Broadcast action that startPinEntry registers for; KeyboardResultReceiver acts only on
	 * intents carrying exactly this action.
	 */
	public final String keyboardResultAction = "com.whty.tysecuritypin.keyboard.result";
	public final String keyboardExtraAction = "";
	private Context context;
	/**
	 * Listener told about almost every outcome; every use checks it for null, so a device without
	 * a listener still returns results normally.
	 */
	private DeviceListener callback;
	private BeepPlayer beeper;
	private ChildAppUpdater secureChannel;
	/**
	 * Static, so every instance shares one printer binding; it is set in onServiceConnected and
	 * cleared on unbind or disconnect, and print methods report error "01" while it is null.
	 */
	public static IPrinter printerService;
	public PrinterListener printerListener;
	/**
	 * Card command wrapper built once in the constructor around whatever posService held then;
	 * later reconnects replace posService but not the service inside this wrapper.
	 */
	private CardCommands deviceService;
	/**
	 * Remote service handle; ensurePosService refetches it only when it is null, so a dead binder
	 * already held is kept until some call clears it.
	 */
	private PosService posService;
	/**
	 * Shared between the search loops and CardEventCallback: the loops replace it with a fresh
	 * CardInfo, the callbacks write the card type and result code into it, and readMagCard reuses
	 * it, so readMagCard needs a search to have run first.
	 */
	private CardInfo cardInfo;
	private String savedCardNum; // last card read, kept in memory only
	private boolean offlinePin = false;
	private boolean preview;
	private Typeface printTypeface;
	/**
	 * Static lock shared by all instances; the three card-found callbacks take it so only the
	 * first reader to report a card sets cardFound, and later reports return early.
	 */
	private static Object searchLock = new Object();
	private int printSize;
	private int printAlign;
	private int printStyle;
	private boolean printBold;
	private boolean printItalic;
	private boolean printUnderline;
	private boolean printStrikeThrough;
	private Bitmap printBitmap;
	private int printMode; // 0-text 1-bitmap 2-barcode 3-format
	/**
	 * Barcode type and data are kept by setBarcode and sent by print when printMode is 2.
	 */
	private int barcodeType;
	private String barcodeData;
	private String printText;
	private int lineSpacing;
	private String printData;
	/**
	 * Static map sent with scripted prints; setPrintScript replaces it, and the mode 3 end
	 * callback clears it.
	 */
	public static Map<String, String> printParams;
	/**
	 * Queue filled by addPrintItem and drained by printElements; it exists only between
	 * bindPrintService and unbindPrintService, and addPrintItem reports "01" while it is null.
	 */
	private List<PrintItem> printQueue;

	/**
	 * Connecting before building CardCommands matters because the wrapper receives the posService
	 * reference as it stands now; if the connect fails, the wrapper gets null.
	 */
	public PosDeviceImpl(Context context) {
		this.context = context;
		connectPosService();
		deviceService = new CardCommands(posService);
	}

	/**
	 * 获取保存的卡号
	 * @return
	 */
	private String loadSavedCardNum() {
		return savedCardNum;
	}

	/**
	 * Blocks the calling thread: when the service is missing it starts the service component,
	 * waits a fixed 3 seconds and asks once more. Exceptions are only printed, so callers must
	 * still check posService for null.
	 */
	private void connectPosService() {
		Logger.verbose(logTag, "--------getIPosService execute-----");
		try {
			// Skips the lookup when a handle is already held, which makes repeated
			// ensurePosService calls cheap.
			if (posService == null) {
				posService = PosServiceHelper.getPosService();
			}
			// Still null after the first lookup means the service is not running, so it is started
			// explicitly by component name.
			if (posService == null) {
				Logger.error(logTag, "------posservice is dead and restart it");
				Intent intent = new Intent();
				ComponentName comp = new ComponentName("com.whty.smartpos.posservice", "com.whty.smartpos.posservice.PosService");
				intent.setComponent(comp);
				context.startService(intent);
				// Fixed wait for the started service to register; if it takes longer, the second
				// lookup also returns null and the method returns without a handle.
				Thread.sleep(3000);
				posService = PosServiceHelper.getPosService();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检测打印机状态
	 */
	private int checkPrinterStatus() {
		// Same check as getStatus but without the final flush, so the printer stays open for the
		// print command that follows. Returns 2 when unbound, otherwise the printer's own status,
		// or 0 when opening or querying throws.
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		int status = 0;
		if (printerService == null) {
			if (printerListener != null) {
				printerListener.onPrinterError("01");
			}
			return 2; // printer not bound
		}
		// A failure here leaves status at 0, so callers go on printing even though the error was
		// already reported to printerListener.
		try {
			printerService.open();
			status = printerService.getStatus();
			if (callback != null) {
				callback.onGetStatus(status);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(logTag, "onPrinterError errorMsg: " + ex.getMessage());
			if (printerListener != null) {
				printerListener.onPrinterError(ex.getMessage());
			}
		}
		return status;
	}

	/**
	 * Every device method calls this before touching posService, so each one pays the reconnect
	 * cost, including the 3 second wait, when the service is gone.
	 */
	private void ensurePosService() {
		connectPosService();
	}

	/**
	 * 权限配置检查
	 * @param permission - 权限名称
	 */
	private void requirePermission(String permission) {
		// The check runs only while the static PermissionNames.granted switch is on, which
		// setPermissionGranted controls; with it off, no method here is gated.
		if (PermissionNames.granted) {
			if (!this.hasPermission(permission)) {
				throw new SecurityException(permission);
			}
		}
	}

	/**
	 * 判断某个权限是否已授权
	 * @param permission - 权限名称
	 * @return 是否授权
	 */
	private boolean hasPermission(String permission) {
		// checkCallingOrSelfPermission also passes when this process itself holds the permission,
		// not only an IPC caller.
		if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}

	/**
	 * Keeps the card number in memory for the PIN pad; the plain number is not written to the
	 * device, and a copy stored there before is removed.
	 * @param cardNum
	 */
	private void saveCardNum(String cardNum) {
		// Null or empty numbers are ignored, so a failed read keeps the previous card number for
		// getMaskPan and the PIN pad.
		if (!TextUtils.isEmpty(cardNum) && context != null) {
			savedCardNum = cardNum;
			// Removes the "cardnum" entry from the private "sdkData" preferences each time a
			// number is kept; apply() writes the removal asynchronously.
			SharedPreferences.Editor sharedPreferences = context.getSharedPreferences("sdkData", Context.MODE_PRIVATE).edit();
			sharedPreferences.remove("cardnum");
			sharedPreferences.apply();
		}
	}

	/**
	 * 检测打印机状态
	 * @return 0:无异常 1:缺纸 2:打印机未绑定 其它:打印机底层状态码
	 */
	@Override
	public int getStatus() {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		int status = 0;
		if (printerService == null) {
			if (printerListener != null) {
				printerListener.onPrinterError("01");
			}
			return 2; // printer not bound
		}
		// Unlike checkPrinterStatus, this public status query flushes the printer after reading
		// the status, since no print follows it.
		try {
			printerService.open();
			status = printerService.getStatus();
			printerService.flush();
			if (callback != null) {
				callback.onGetStatus(status);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(logTag, "onPrinterError errorMsg: " + ex.getMessage());
			if (printerListener != null) {
				printerListener.onPrinterError(ex.getMessage());
			}
		}
		return status;
	}

	/**
	 * 卸载应用
	 * @param packageName
	 */
	@Override
	public boolean uninstallApp(String packageName) {
		ensurePosService();
		try {
			// Blank names fail before any lookup; installed state is then checked locally so the
			// remote call runs only for a package that exists.
			if (packageName == null || packageName.trim().length() == 0) {
				Logger.error(logTag, "packageName null");
				if (callback != null) {
					callback.onUninstallApp(false);
				}
				return false;
			}
			if (!isPackageInstalled(packageName)) {
				Logger.error(logTag, "application not exists");
				if (callback != null) {
					callback.onUninstallApp(false);
				}
				return false;
			}
			String targetStr = null;
			if (posService != null) {
				// The service returns a text reply for the package; only its last line decides
				// success.
				targetStr = posService.getAlias(packageName);
				Logger.verbose(logTag, "resultStr:" + targetStr);
			}
			if (targetStr != null && targetStr.trim().length() > 0) {
				// Example: a reply "Removing...\nSuccess" splits into two lines, and the last one,
				// "Success", upper-cases to a "SUCCESS" prefix, so the method returns true.
				String[] strArray = targetStr.split("\n");
				if (strArray != null) {
					String resultStr = strArray[strArray.length - 1];
					if (resultStr != null && resultStr.toUpperCase(Locale.getDefault()).startsWith("SUCCESS")) {
						if (callback != null) {
							callback.onUninstallApp(true);
						}
						return true;
					}
				}
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		// Reached when the reply is empty, the last line lacks the prefix, or the remote call
		// throws; all of these report false once.
		if (callback != null) {
			callback.onUninstallApp(false);
		}
		return false;
	}

	@Override
	public DeviceVersion getDeviceVersion() {
		requirePermission("android.permission.CLOUDPOS_SAFE_MODULE");
		ensurePosService();
		// Android version comes from Build; each other field is filled from its own DeviceProps
		// getter. The result is built locally, so it never comes back null.
		DeviceVersion deviceVersion = new DeviceVersion();
		deviceVersion.setAndroidVersion(Build.VERSION.RELEASE);
		deviceVersion.setBootVersion(DeviceProps.readCardNumber());
		deviceVersion.setCustomVersion(DeviceProps.getBuildDisplay());
		deviceVersion.setPosServiceVersion(DeviceProps.getSecureElementId());
		deviceVersion.setSoftVersion(DeviceProps.readCardSerial());
		deviceVersion.setSubVersion(DeviceProps.readCardVersion());
		deviceVersion.setParamsInfo(DeviceProps.readAppVersion());
		if (callback != null) {
			callback.onGetDeviceVersion(deviceVersion);
		}
		return deviceVersion;
	}

	@Override
	public boolean clearCapk() {
		requirePermission("android.permission.CLOUDPOS_EMV");
		ensurePosService();
		// Success means only that the remote abort call returned without throwing; there is no
		// status word to check.
		boolean excuteResult = false;
		try {
			if (posService != null) {
				posService.abort();
				excuteResult = true;
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onClearCAPK(excuteResult);
		}
		return excuteResult;
	}

	@Override
	public OperationResult powerOn() {
		requirePermission("android.permission.CLOUDPOS_SMARTCARD");
		requirePermission("android.permission.CLOUDPOS_CONTACTLESS_CARD");
		ensurePosService();
		ApduResponse apduResponse = null;
		OperationResult operationResult = new OperationResult();
		// Without the device service, or with no response, the result keeps whatever status a
		// fresh OperationResult holds.
		if (deviceService != null) {
			apduResponse = deviceService.readCardStatus();
		}
		if (apduResponse != null) {
			int statusWord = apduResponse.getStatusWord();
			// On 0x9000 the status becomes 0 and the reply data is passed on; any other word is
			// passed on as the status with no data.
			if (statusWord == 0x9000) {
				String cardStatus = (String) apduResponse.getData();
				Logger.verbose(logTag, cardStatus + "");
				operationResult.setStatusCode(0);
				operationResult.setData(cardStatus);
			} else {
				operationResult.setStatusCode(statusWord);
			}
		}
		if (callback != null) {
			callback.onPowerOn(operationResult);
		}
		return operationResult;
	}

	@Override
	public boolean cancelReadCard() {
		requirePermission("android.permission.CLOUDPOS_MSR");
		requirePermission("android.permission.CLOUDPOS_SMARTCARD");
		requirePermission("android.permission.CLOUDPOS_CONTACTLESS_CARD");
		ensurePosService();
		try {
			Logger.verbose(logTag, "=====cancel card reading========");
			if (deviceService != null) {
				// Sets the flag before closing the channels so a running readCardLoop or
				// startSearchCard loop leaves at its next 10 ms check.
				searchCancelled = true;
				deviceService.closeChannels(true, true, true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			if (callback != null) {
				callback.onCancelReadCard(false);
			}
			return false;
		}
		if (callback != null) {
			callback.onCancelReadCard(true);
		}
		return true;
	}

	@Override
	public int stopSearchCard() {
		requirePermission("android.permission.CLOUDPOS_MSR");
		requirePermission("android.permission.CLOUDPOS_SMARTCARD");
		requirePermission("android.permission.CLOUDPOS_CONTACTLESS_CARD");
		// Starts at 1 so that a missing device service reports failure.
		int status = 1;
		ensurePosService();
		// Set even when no device service exists, so a polling search loop still ends.
		searchCancelled = true;
		if (deviceService != null) {
			// closeChannels's boolean becomes 0 for true and 1 for false.
			status = (deviceService.closeChannels(true, true, true) == true) ? 0 : 1;
		}
		if (callback != null) {
			callback.onStopSearchCard(status);
		}
		return status;
	}

	@Override
	public DeviceInfo2 getDeviceInfo() {
		requirePermission("android.permission.CLOUDPOS_SAFE_MODULE");
		// Built from fixed values without asking the device; the model is always empty.
		DeviceInfo2 deviceInfo = new DeviceInfo2();
		deviceInfo.setVendor("EXAMPLEPOS");
		deviceInfo.setModel("");
		if (callback != null) {
			callback.onGetDeviceInfo(deviceInfo);
		}
		return deviceInfo;
	}

	@Override
	public OperationResult getDevicePN() {
		requirePermission("android.permission.CLOUDPOS_SAFE_MODULE");
		ensurePosService();
		ApduResponse apduResponse = null;
		// Same 0x9000-to-0 mapping as powerOn, using the readMerchantId reply.
		OperationResult operationResult = new OperationResult();
		if (deviceService != null) {
			apduResponse = deviceService.readMerchantId();
		}
		if (apduResponse != null) {
			int statusCode = apduResponse.getStatusWord();
			if (statusCode == 0x9000) {
				String pnNumber = (String) apduResponse.getData();
				Logger.verbose(logTag, pnNumber + "");
				operationResult.setStatusCode(0);
				operationResult.setData(pnNumber);
			} else {
				operationResult.setStatusCode(statusCode);
			}
		}
		if (callback != null) {
			callback.onGetDevicePN(operationResult);
		}
		return operationResult;
	}

	@Override
	public OperationResult getDeviceKsn() {
		requirePermission("android.permission.CLOUDPOS_SAFE_MODULE");
		ensurePosService();
		ApduResponse response = null;
		// Same 0x9000-to-0 mapping, using the readTerminalId reply.
		OperationResult result = new OperationResult();
		if (deviceService != null) {
			response = deviceService.readTerminalId();
		}
		if (response != null) {
			int statusWord = response.getStatusWord();
			if (statusWord == 0x9000) {
				String keysn = (String) response.getData();
				Logger.verbose(logTag, keysn + "");
				result.setStatusCode(0);
				result.setData(keysn);
			} else {
				result.setStatusCode(statusWord);
			}
		}
		if (callback != null) {
			callback.onGetDeviceKSN(result);
		}
		return result;
	}

	@Override
	public void unbindPrintService() {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		// A missing binding or connection object makes this a no-op, so calling it twice is
		// harmless.
		if (printerService == null || printServiceConnection == null) {
			Logger.verbose(logTag, "print service not bound");
			return;
		}
		Logger.verbose(logTag, "print service unbind");
		// Unbinds from the application context because bindPrintService bound there; unbinding
		// from another context would not match.
		context.getApplicationContext().unbindService(printServiceConnection);
		printerService = null;
		// Dropping the queue makes later addPrintItem calls report "01" until bindPrintService
		// creates a new one.
		if (printQueue != null) {
			printQueue.clear();
			printQueue = null;
		}
	}

	@Override
	public OperationResult getRandom() {
		ensurePosService();
		OperationResult result = new OperationResult();
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.readUid();
		}
		if (apduResponse != null) {
			int statusWord = apduResponse.getStatusWord();
			String random = (String) apduResponse.getData();
			if (statusWord == 0x9000) {
				result.setStatusCode(0);
				// An empty or null payload still gives status 0, only without data.
				if (random != null && random.length() > 0) {
					Logger.verbose(logTag, "getRandom = " + random);
					result.setData(random);
				}
			} else {
				result.setStatusCode(statusWord);
			}
		}
		if (callback != null) {
			callback.onGetRandom(result);
		}
		return result;
	}

	@Override
	public int activate() {
		requirePermission("android.permission.CLOUDPOS_CONTACTLESS_CARD");
		ensurePosService();
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.activate();
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			// Only 0x9000 is turned into 0; other words are returned raw.
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onActive(status);
		}
		return status;
	}

	@Override
	public String[] getMerchantAndTerminalNo() {
		ensurePosService();
		ApduResponse apduResponse = null;
		String[] params = null;
		if (deviceService != null) {
			// The readVersion payload is read as fixed-width text.
			apduResponse = deviceService.readVersion();
		}
		if (apduResponse != null) {
			int statusCode = apduResponse.getStatusWord(); 
			String result = (String) apduResponse.getData();
			if (statusCode == 0x9000) {
				String merchantNo = "";
				String terminalNo = "";
				// Example: a 23-character reply gives merchant = characters 0–14 and terminal =
				// characters 15–22. With 15 to 22 characters only the merchant part is filled, and
				// with fewer than 15 both stay empty, but a two-element array is still returned.
				if (result.length() >= 15) {
					merchantNo = result.substring(0, 15);
				}
				if (result.length() >= 23) {
					terminalNo = result.substring(15, 23);
				}
				Logger.verbose(logTag, "merchantNo: " + merchantNo + ", terminalNo: " + terminalNo);
				params = new String[] { merchantNo, terminalNo };
			} 
		}
		if (callback != null) {
			callback.onGetMerchantAndTerminalNo(params);
		}
		return params;
	}

	@Override
	public int updateMerchantAndTerminalNo(String merchantNo, String terminalNo) {
		ensurePosService();
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			// Both numbers go to the card wrapper as given, with no length check here.
			apduResponse = deviceService.updateTerminalAndMerchantNo(merchantNo, terminalNo);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onUpdateMerchantAndTerminalNo(status);
		}
		return status;
	}

	@Override
	public void setLogLevel(int level) {
		Logger.setLevel(level);
	}

	/**
	 * 读取用户数据
	 * @param index 0 或 1
	 * @return 状态码 + 数据 2-参数错误,0-读取成功
	 */
	@Override
	public OperationResult readCustomData(int index) {
		ensurePosService();
		OperationResult result = new OperationResult();
		// Indexes other than 0 and 1 are rejected before any command is sent.
		if (index != 0 && index != 1) {
			if (callback != null) {
				result.setStatusCode(2);
				callback.onReadCustomData(result);
			}
			return result;
		}
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			// The custom data slot is read through getKeyVersion with the same index.
			apduResponse = deviceService.getKeyVersion(index);
		}
		if (apduResponse != null) {
			int statusCode = apduResponse.getStatusWord();
			if (statusCode == 0x9000) {
				String customData = (String) apduResponse.getData();
				result.setStatusCode(0);
				result.setData(customData);
			} else {
				result.setStatusCode(statusCode);
			}
		}
		if (callback != null) {
			callback.onReadCustomData(result);
		}
		return result;
	}

	@Override
	public OperationResult readMifareUltralightCard(int addr) {
		OperationResult result = new OperationResult();
		// Only negative addresses are rejected here.
		if (addr < 0) {
			Logger.error(logTag, "readMifareUltralightCard params error !");
			result.setStatusCode(2);
			if (callback != null) {
				callback.onReadMifareUltralightCard(result);
			}
			return result;
		}
		byte[] apduBytes = new byte[] {};

		result = transmitApdu(apduBytes);
		if (callback != null) {
			callback.onReadMifareUltralightCard(result);
		}
		return result;
	}

	@Override
	public OperationResult readMifareCard(String addr) {
		// The address string is read as hex, and those bytes are sent as the whole command.
		OperationResult result = transmitApdu(ByteUtils.hexToBytes(addr));
		return result;
	}

	@Override
	public int isCardExists() {
		requirePermission("android.permission.CLOUDPOS_SMARTCARD");
		requirePermission("android.permission.CLOUDPOS_CONTACTLESS_CARD");
		ensurePosService();
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.checkCardExists();
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			// 0x9000 becomes 0, other words are returned raw, and 1 means no reply.
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onIsCardExists(status);
		}
		return status;
	}

	@Override
	public String[] getBatchAndFlowNo() {
		ensurePosService();
		String batchNo = "";
		String flowNo = "";
		ApduResponse apduResponse = null;
		String[] params = null;
		if (deviceService != null) {
			apduResponse = deviceService.readDeviceInfo();
		}
		if (apduResponse != null) {
			int statusCode = apduResponse.getStatusWord(); 
			String result = (String) apduResponse.getData();
			if (statusCode == 0x9000) {
				// Example: a 12-character reply "000123000456" gives batch "000123" and flow
				// "000456"; with 6 to 11 characters the flow number stays empty.
				if (result.length() >= 6) {
					batchNo = result.substring(0, 6);
				}
				if (result.length() >= 12) {
					flowNo = result.substring(6, 12);
				}
				Logger.verbose(logTag, "batchNo: " + batchNo + ", flowNo: " + flowNo);
				params = new String[] { batchNo, flowNo };
			} 
		}
		if (callback != null) {
			callback.onGetBatchAndFlowNo(params);
		}
		return params;
	}

	@Override
	public List<byte[]> getAidList(int type) {
		requirePermission("android.permission.CLOUDPOS_EMV");
		ensurePosService();
		List<byte[]> aids = null;
		if (posService != null) {
			try {
				AidList aidList = null;
				// Type 0 and type 2 choose between two service lists; any other type yields null
				// without a remote call.
				if (type == 0) {
					aidList = posService.getConnectionInfo();
				} else if (type == 2) {
					aidList = posService.getSessionInfo();
				}
				if (aidList != null) {
					aids = aidList.getAids();
				}
			} catch (RemoteException ex) {
				ex.printStackTrace();
			}
		}
		if (callback != null) {
			callback.onGetAID(aids);
		}
		return aids;
	}

	@Override
	public int writeCustomData(int index, String customData) {
		ensurePosService();
		int status = 1;
		// Index must be 0 or 1 and the data non-null; an empty string is accepted.
		if (!(index == 0 || index == 1)
				|| customData == null) {
			Logger.error(logTag, "params error !");
			if (callback != null) {
				callback.onWriteCustomData(2);
			}
			return 2;
		}
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.setKeyData(index, customData);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onWriteCustomData(status);
		}
		return status;
	}

	@Override
	public int updateBatchAndFlowNo(String batchNo, String flowNo) {
		ensurePosService();
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			// Batch and flow numbers go through the Hex variant of the wrapper's update command,
			// unlike updateMerchantAndTerminalNo.
			apduResponse = deviceService.updateTerminalAndMerchantNoHex(batchNo, flowNo);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onUpdateBatchAndFlowNo(status);
		}
		return status;
	}

	@Override
	public void setListener(DeviceListener deviceListener) {
		// Replaces any earlier listener; passing null silences every listener notification.
		callback = deviceListener;
	}

	/**
	 * 获取卡片信息
	 * @param addr - 地址
	 * @return 状态码+卡片信息 >=1 - 获取数据有错误 0-获取数据成功
	 */
	@Override
	public OperationResult getMifareCardInfo(int addr) {
		OperationResult result = new OperationResult();
		// Only negative addresses are rejected here.
		if (addr < 0) {
			Logger.error(logTag, "getMifareCardInfo params error !");
			result.setStatusCode(2);
			if (callback != null) {
				callback.onGetMifareCardInfo(result);
			}
			return result;
		}
		byte[] apduBytes = new byte[] {};
		result = transmitApdu(apduBytes);
		if (callback != null) {
			callback.onGetMifareCardInfo(result);
		}
		return result;
	}

	@Override
	public void cancelPinEntry() {
		requirePermission("android.permission.CLOUDPOS_PINPAD");
		// Cancels by broadcast only; the PIN pad's final result still arrives through
		// KeyboardResultReceiver, which then unregisters itself.
		Intent pinIntent = new Intent();
		pinIntent.setAction("com.whty.tysecuritypin.cancel");
		context.sendBroadcast(pinIntent);
	}

	@Override
	public boolean setLed(int flag, boolean isOn) {
		requirePermission("android.permission.CLOUDPOS_LED");
		ensurePosService();
		boolean executeResult = false;
		// Success means only that setFlag did not throw.
		try {
			if (posService != null) {
				posService.setFlag(flag, isOn);
				executeResult = true;
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onSetLed(flag, executeResult);
		}
		return executeResult;
	}

	/**
	 * 非接卡高层APDU指令-休眠
	 * @return 状态码
	 */
	@Override
	public int halt() {
		requirePermission("android.permission.CLOUDPOS_CONTACTLESS_CARD");
		ensurePosService();
		int status = 1;
		// Same mapping: 1 when there is no reply, 0 for 0x9000, otherwise the raw word.
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.haltCard();
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onHalt(status);
		}
		return status;
	}

	/**
	 * 安装应用
	 * @param fullPath 应用程序所在路径
	 */
	@Override
	public boolean installApp(String fullPath) {
		ensurePosService();
		try {
			if (fullPath == null || fullPath.trim().length() == 0) {
				Logger.error(logTag, "file path null");
				if (callback != null) {
					callback.onInstallApp(false);
				}
				return false;
			}
			// Checks the file locally so the remote call is made only for a path that exists.
			if (!new File(fullPath).exists()) {
				Logger.error(logTag, "target file not exists");
				if (callback != null) {
					callback.onInstallApp(false);
				}
				return false;
			}
			String targetStr = null;
			if (posService != null) {
				targetStr = posService.getParam(fullPath);
			}
			if (targetStr != null && targetStr.trim().length() > 0) {
				// As in uninstallApp, only the last line of the service's reply counts, and its
				// upper-cased form must start with "SUCCESS".
				String[] strArray = targetStr.split("\n");
				if (strArray.length > 0) {
					String resultStr = strArray[strArray.length - 1];
					Logger.error(logTag, "targetStr:" + resultStr);
					if (resultStr != null && resultStr.toUpperCase(Locale.getDefault()).startsWith("SUCCESS")) {
						if (callback != null) {
							callback.onInstallApp(true);
						}
						return true;
					}
				}
			}
		} catch (RemoteException ex) {
			Logger.error(logTag, "error occur");
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onInstallApp(false);
		}
		return false;
	}

	/**
	 * 设置y轴增量
	 * @param yPixel y轴像素
	 * @return true-成功; false-失败
	 */
	@Override
	public boolean setYSpace(int yPixel) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		boolean excuteResult = false;
		// When unbound, returns false after reporting "01" but without telling the DeviceListener.
		if (printerService == null) {
			if (printerListener != null) {
				printerListener.onPrinterError("01");
			}
			return excuteResult;
		}
		try {
			// The pixel value goes to setSpeed, and only a return of 0 counts as success.
			if (0 == printerService.setSpeed(yPixel)) {
				excuteResult = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(logTag, "onPrinterError errorMsg: " + ex.getMessage());
			if (printerListener != null) {
				printerListener.onPrinterError(ex.getMessage());
			}
		}
		if (callback != null) {
			callback.onSetYSpace(excuteResult);
		}
		return excuteResult;
	}

	/**
	 * 设置行间距
	 * @param yPixel 行间距像素，须大于0
	 */
	@Override
	public void setLineSpacing(int yPixel) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		// Zero or negative values are ignored and the earlier spacing stays, which is 5 after
		// bindPrintService.
		if (yPixel > 0) {
			Logger.verbose(logTag, "set setLineSpace success,yPixel = " + yPixel);
			lineSpacing = yPixel;
		} else {
			Logger.verbose(logTag, "yPixel error: " + yPixel);
		}
	}

	/**
	 * 认证钥匙A验证密码
	 * @param addr - 区号
	 * @param keyA - 密码
	 * @return 错误码（0：成功 2：参数错误 其它：失败）
	 */
	@Override
	public int verifyKeyA(int addr, byte[] keyA) {
		ensurePosService();
		// Rejects negative sectors and empty keys with 2 before any command is sent.
		if (addr < 0 || keyA == null || keyA.length == 0) {
			Logger.error(logTag, "verifyKeyA params error !");
			if (callback != null) {
				callback.onVerifyKeyA(2);
			}
			return 2;
		}
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			// Key A and key B share writeData; the last argument chooses the key, 0 here and 1 in
			// verifyKeyB.
			apduResponse = deviceService.writeData(addr, keyA, 0);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onVerifyKeyA(status);
		}
		return status;
	}

	/**
	 * 校验钥匙B密码
	 * @param addr - 区号
	 * @param keyB - 密码
	 * @return 状态码
	 */
	@Override
	public int verifyKeyB(int addr, byte[] keyB) {
		ensurePosService();
		if (addr < 0 || keyB == null || keyB.length == 0) {
			Logger.error(logTag, "verifyKeyA params error !");
			if (callback != null) {
				callback.onVerifyKeyB(2);
			}
			return 2;
		}
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			// The key selector 1 is the only difference from verifyKeyA.
			apduResponse = deviceService.writeData(addr, keyB, 1);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onVerifyKeyB(status);
		}
		return status;
	}

	/**
	 * 主密钥更新
	 * @param oldKey - 原主密钥数据密文
	 * @param newKey - 新主密钥数据密文
	 * @return 错误码（0-更新成功   >0-更新失败错误）
	 */
	@Override
	public int updateMainKey(String oldKey, String newKey) {
		requirePermission("android.permission.CLOUDPOS_PIN_UPDATE_MASTER_KEY");
		ensurePosService();
		// The old key must be present with a trimmed length that is a multiple of 8; the new key
		// may be null. Example: a 32-character old key passes, and a 30-character one returns 2.
		if (oldKey == null || oldKey.trim().length() % 8 != 0 || (newKey != null && newKey.trim().length() % 8 != 0)) {
			Logger.verbose(logTag, "待更新主秘钥有误");
			if (callback != null) {
				callback.onUpdateMainKey(2);
			}
			return 2;
		}
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.updateMainKey(oldKey, newKey);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onUpdateMainKey(status);
		}
		return status;
	}

	/**
	 * 打开psam卡
	 * @param slotIndex
	 * @return
	 */
	@Override
	public OperationResult openPsamCard(int slotIndex) {
		ensurePosService();
		OperationResult result = new OperationResult();
		// Only slots 1, 2 and 3 are accepted.
		if (!(slotIndex == 1 || slotIndex == 2 || slotIndex == 3)) {
			Logger.error(logTag, "openPSAMCard param error !");
			if (callback != null) {
				result.setStatusCode(2);
				callback.onOpenPSAMCard(result);
			}
			return result;
		}
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.setPsamSlot(slotIndex);
		}
		if (apduResponse != null) {
			int statusCode = apduResponse.getStatusWord();
			if (statusCode == 0x9000) {
				String data = (String) apduResponse.getData();
				Logger.verbose(logTag, data + "");
				result.setStatusCode(0);
				result.setData(data);
			} else {
				result.setStatusCode(statusCode);
			}
		}
		if (callback != null) {
			callback.onOpenPSAMCard(result);
		}
		return result;
	}

	/**
	 * 获取掩码卡号
	 * @return
	 */
	@Override
	public String getMaskPan() {
		// 替换掩码卡号中的字符*的数量，要根据实际卡号动态调整
		String save = loadSavedCardNum();
		// Stays empty when no card number is held, and the empty string is what the listener gets.
		String maskPanNo = "";
		if (!TextUtils.isEmpty(save)) {
			// 取前8位
			String left = save.substring(0, 8);
			// 取后4位
			String right = save.substring(save.length() - 4);
			// Example: a 16-digit number keeps its first 8 and last 4 digits, with 16 - 12 = 4
			// stars between them. This assumes at least 12 characters are held.
			int length = save.length() - 8 - 4;
			for (int i = 0; i < length; i++) {
				left = left + "*";
			}
			maskPanNo = left + right;
		}
		if (callback != null) {
			callback.onGetMaskPan(maskPanNo);
		}
		return maskPanNo;
	}

	/**
	 * Written by cancelReadCard and stopSearchCard from other threads; the polling loops read it
	 * every 10 ms to stop waiting.
	 */
	private boolean searchCancelled;
	/**
	 * Set by the CardEventCallback found methods under searchLock and cleared at the start of each
	 * search.
	 */
	private boolean cardFound = false;

	// 读卡
	private synchronized CardInfo readCardLoop(String amount,
			String trancDate, byte cardType, byte searchCard, Object... params) {
		// A fresh CardInfo per call, so fields from an earlier read never leak into this one; the
		// listener and the caller get this same object.
		this.cardInfo = new CardInfo();
		// Amounts longer than 12 characters fail with status "06" before any channel is touched.
		if (amount.length() > 12) {
			Logger.error(logTag, "amount length error !!!");
			this.cardInfo.setResponseCode("01");
			this.cardInfo.setResponseStatus("06");
			if (callback != null) {
				callback.onReadCard(this.cardInfo);
			}
			return this.cardInfo;
		}
		// The trade time must be exactly 14 characters or the read fails with status "07".
		if (trancDate.length() != 14) {
			Logger.error(logTag, "trade time format error !!!");
			this.cardInfo.setResponseCode("01");
			this.cardInfo.setResponseStatus("07");
			if (callback != null) {
				callback.onReadCard(this.cardInfo);
			}
			return this.cardInfo;
		}
		try {
			this.cardFound = false;
			// Marks the search as stopped while the channels are reset, so a stale callback or
			// loop does not treat this phase as active.
			this.searchCancelled = true;
			ensurePosService();
			if (deviceService != null) {
				// 重置三路通道状态
				deviceService.closeChannels(searchMagFlag, searchIcFlag, searchRfFlag);
			}
			ensurePosService();
			if (deviceService != null) {
				// The channels to open come from setSearchFlags; if opening fails, the read ends
				// with status "08".
				boolean isOk = deviceService.openChannels(searchMagFlag, searchIcFlag, searchRfFlag);
				if (!isOk) {
					this.cardInfo.setResponseCode("01");
					this.cardInfo.setResponseStatus("08");
					if (callback != null) {
						callback.onReadCard(this.cardInfo);
					}
					return this.cardInfo;
				}
			}
			ensurePosService();
			// Hands fresh CardEventCallback objects to the service so its card events reach this
			// instance's cardInfo.
			if (null != posService) {
				posService.unregisterCallback(new CardEventCallback());
				posService.addCallback(new CardEventCallback());
				posService.removeCallback(new CardEventCallback());
			}
			// 开启搜卡
			this.searchCancelled = false;
			long startTime = System.currentTimeMillis();
			// The timeout is given in seconds. Example: 30 becomes 30000 ms. Because the parameter
			// is a signed byte, a negative value ends the wait at once as a timeout.
			long timeout = searchCard * 1000;
			boolean isTimeout = false;
			// Polls every 10 ms until a timeout, a card-found callback or a cancel; the branches
			// below test them in that order.
			while (!isTimeout && !this.cardFound && !this.searchCancelled) {
				long curTime = System.currentTimeMillis();
				if (curTime - startTime > timeout) {
					isTimeout = true;
				} else {
					Thread.sleep(10);
				}
			}
			// Response code "01" covers every failure; the status names the cause: "01" timeout,
			// "02" cancel, "03" unknown type, "04" magstripe read failed, "05" chip processing
			// failed, "09" no flag set, "10" exception.
			if (isTimeout) {
				Logger.error(logTag, "read card timeout");
				this.cardInfo.setResponseCode("01");
				this.cardInfo.setResponseStatus("01");
				if (callback != null) {
					callback.onReadCard(this.cardInfo);
				}
			} else if (this.searchCancelled) {
				Logger.error(logTag, "read card cancel");
				this.cardInfo.setResponseCode("01");
				this.cardInfo.setResponseStatus("02");
				if (callback != null) {
					callback.onReadCard(this.cardInfo);
				}
			} else if (this.cardFound) {
				String pinblock = null;
				MagCardData magCardData = null;
				ApduResponse response = null;
				// An optional PIN block can come as a String or as bytes, which are turned into
				// hex; any other type is ignored.
				if (params != null && params.length > 0) {
					if (params[0] instanceof String) {
						pinblock = (String) params[0];
					} else if (params[0] instanceof byte[]) {
						pinblock = ByteUtils.bytesToHex((byte[]) params[0]);
					} else {
						pinblock = null;
					}
				}
				String cType = this.cardInfo.getCardType();
				Logger.info(logTag, "found card");
				// The listener learns the card type before the slower read starts, so the UI can
				// react early.
				if (callback != null) {
					callback.onReadCardType(this.cardInfo);
				}
				// Checked again because a cancel may arrive while the listener handles
				// onReadCardType.
				if (this.searchCancelled) {
					Logger.error(logTag, "read card cancel");
					this.cardInfo.setResponseCode("01");
					this.cardInfo.setResponseStatus("02");
					if (callback != null) {
						callback.onReadCard(this.cardInfo);
					}
					return this.cardInfo;
				}
				// The type comes from whichever callback found the card: "01" from onShowMessage,
				// "02" from onProgress, "03" from onReceiveData.
				if (cType == null) {
					Logger.error(logTag, "get card type fail");
					this.cardInfo.setResponseCode("01");
					this.cardInfo.setResponseStatus("03");
					if (callback != null) {
						callback.onReadCard(this.cardInfo);
					}
				} else if (cType.equals("01")) { // mag
					Logger.info(logTag, "ready to read mag card");
					ensurePosService();
					if (posService != null) {
						// Magstripe data is fetched with the optional PIN block; success requires
						// a non-null card number.
						magCardData = posService.openChannel(pinblock, (byte) 0);
					}
					if (magCardData != null && magCardData.getCardNo() != null) {
						Logger.info(logTag, "get mag card data success");
						this.cardInfo.setCardNo(magCardData.getCardNo());
						this.cardInfo.setCardValidThru(magCardData.getValidThru());
						this.cardInfo.setEncTrack1(magCardData.getTrack1());
						this.cardInfo.setEncTrack2(magCardData.getTrack2());
						this.cardInfo.setEncTrack3(magCardData.getTrack3());
						this.cardInfo.setResponseCode("00");
						this.cardInfo.setResponseStatus("00");
						this.cardInfo.setServiceCode(magCardData.getServiceCode());
						if (callback != null) {
							callback.onReadCard(this.cardInfo);
						}
					} else {
						Logger.error(logTag, "get mag card data fail");
						this.cardInfo.setResponseCode("01");
						this.cardInfo.setResponseStatus("04");
						if (callback != null) {
							callback.onReadCard(this.cardInfo);
						}
					}
				} else if (cType.equals("02") || cType.equals("03")) {
					if (cType.equals("02")) {
						Logger.info(logTag, "ready to read IC card");
					} else if (cType.equals("03")) {
						Logger.info(logTag, "ready to read RF card");
					}
					int status = -1;
					Logger.info(logTag, "before process");
					Logger.info(logTag, "cardType:" + cType + "\namount:" + amount + "\ntradeTime:" + trancDate);
					ensurePosService();
					if (null != posService) {
						// The first argument is 0 for contact and 2 for contactless. The amount is
						// parsed as an integer, so a non-numeric amount throws and ends the read
						// with status "10".
						status = posService.verifyPin(cType.equals("02") ? 0 : 2, Integer.valueOf(amount),
								trancDate);
					}
					Logger.info(logTag, "pboc result:" + status);
					Logger.info(logTag, "after process");
					// Only 0 and 1 count as chip success; any other result, or -1 when the service
					// is missing, gives status "05".
					if (status == 0 || status == 1) {
						// EMV tags are read from the finished session: 0x57 Track 2 equivalent,
						// 0x5F34 card sequence number, 0x5A application PAN, 0x5F20 cardholder
						// name.
						byte[] tlvList = this.getTlvList(new int[] {});
						byte[] track2DataArray = this.getTlv(0x57);
						byte[] cardSeqNumArray = this.getTlv(0x5F34);
						byte[] panArray = this.getTlv(0x5A);
						byte[] usernameArray = this.getTlv(0x5F20);
						String track2Data = ByteUtils.bytesToHex(track2DataArray).substring(4);
						if (track2Data != null) {
							ensurePosService();
							if (null != posService) {
								response = posService.queryItem(pinblock, track2Data);
							}
							Log.i(logTag, "statusCode:" + response.getStatusWord());
							// The encrypted track 2 is stored only when the service answers
							// 0x9000; otherwise the field keeps its default.
							if (response != null && response.getStatusWord() == 0x9000) {
								String encTrack2 = (String) response.getData();
								this.cardInfo.setEncTrack2(encTrack2);
							}
						}
						String cardNo = ByteUtils.bytesToHex(panArray).substring(4);
						if (cardNo.toUpperCase(Locale.getDefault()).endsWith("")) {
							cardNo = cardNo.substring(0, cardNo.length() - 1);
						}
						this.cardInfo.setCardNo(cardNo);
						String iccData = ByteUtils.bytesToHex(tlvList);
						this.cardInfo.setIcData55(iccData);
						String cardSequence = ByteUtils.bytesToHex(cardSeqNumArray).substring(6);
						this.cardInfo.setCardSequence(cardSequence);
						String validThru = track2Data.split("")[1].substring(0, 4);
						this.cardInfo.setCardValidThru(validThru);
						Logger.info(logTag, "card type:" + this.cardInfo.getCardType());
						this.cardInfo.setResponseCode("00");
						this.cardInfo.setResponseStatus("00");
						if (usernameArray != null) {
							this.cardInfo.setCardHolderName(new String(usernameArray, ""));
						}
						if (callback != null) {
							callback.onReadCard(this.cardInfo);
						}
					} else {
						Logger.error(logTag, "pboc fail");
						this.cardInfo.setResponseCode("01");
						this.cardInfo.setResponseStatus("05");
						if (callback != null) {
							callback.onReadCard(this.cardInfo);
						}
					}
				}
			} else {
				Logger.verbose(logTag, "unknown");
				this.cardInfo.setResponseCode("01");
				this.cardInfo.setResponseStatus("09");
				if (callback != null) {
					callback.onReadCard(this.cardInfo);
				}
			}
		} catch (Exception ex) {
			this.cardInfo.setResponseCode("01");
			this.cardInfo.setResponseStatus("10");
			if (callback != null) {
				callback.onReadCard(this.cardInfo);
			}
			ex.printStackTrace();
		}
		// 停止搜卡
		this.searchCancelled = true;
		ensurePosService();
		if (deviceService != null) {
			deviceService.closeChannels(searchMagFlag, searchIcFlag, searchRfFlag);
		}
		// Keeps the number for getMaskPan and the PIN pad; failed reads have no number, and
		// saveCardNum ignores them.
		saveCardNum(this.cardInfo.getCardNo());
		return this.cardInfo;
	}

	/**
	 * 获取设备sn号
	 * @return sn号
	 */
	@Override
	public String getDeviceSn() {
		requirePermission("android.permission.CLOUDPOS_SAFE_MODULE");
		ensurePosService();
		String deviceSN = null;
		if (deviceService != null) {
			// Null when no device service exists, and the listener then gets null as well.
			deviceSN = deviceService.getSerialNumber();
			Logger.verbose(logTag, deviceSN + "");
		}
		if (callback != null) {
			callback.onGetDeviceSN(deviceSN);
		}
		return deviceSN;
	}

	/**
	 * 获取CAPK
	 * @return CAPK
	 */
	@Override
	public List<byte[]> getCapkList() {
		requirePermission("android.permission.CLOUDPOS_EMV");
		ensurePosService();
		// Returns null early and tells the listener, so callers must handle a null list.
		if (posService == null) {
			if (callback != null) {
				callback.onGetCAPK(null);
			}
			return null;
		}
		AidList terminalInfo = null;
		try {
			if (posService != null) {
				terminalInfo = posService.getTerminalInfo();
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onGetCAPK(terminalInfo != null ? terminalInfo.getAids() : null);
		}
		return terminalInfo != null ? terminalInfo.getAids() : null;
	}

	/**
	 * 清除AID
	 * @param type - 0 或 2
	 * @return true-清除成功, false-清除失败
	 */
	@Override
	public boolean clearAid(int type) {
		requirePermission("android.permission.CLOUDPOS_EMV");
		ensurePosService();
		boolean excuteResult = false;
		try {
			if (posService != null) {
				// Type 0 calls resetDevice and type 2 calls ping; other types leave the result
				// false without a remote call.
				if (type == 0) {
					posService.resetDevice();
					excuteResult = true;
				} else if (type == 2) {
					posService.ping();
					excuteResult = true;
				}
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onClearAID(excuteResult);
		}
		return excuteResult;
	}

	/**
	 * 判断应用是否安装
	 * @param packageName
	 * @return
	 */
	private boolean isPackageInstalled(String packageName) {
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		try {
			if (context != null) {
				// GET_UNINSTALLED_PACKAGES lets the lookup also find packages whose data is still
				// present; a missing package throws NameNotFoundException, which means false.
				context.getPackageManager().getApplicationInfo(packageName,
						PackageManager.GET_UNINSTALLED_PACKAGES);
				return true;
			}
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
		return false;
	}

	private void reportPrinterStatus(int printerStatus) {
		// Maps a printer status to a listener event: 2 gives "01", -1 gives "03", -2 gives "04",
		// -3 gives "05", 1 gives out of paper, and anything else is passed on as its decimal text.
		// Nothing happens without a printerListener.
		if (printerListener != null) {
			if (printerStatus == 2) {
				/* printer not bound */
				Logger.error(logTag, "printer not bound !");
				printerListener.onPrinterError("01");
			} else if (printerStatus == -1) {
				/* first gpio no power */
				Logger.error(logTag, "first gpio no power !");
				printerListener.onPrinterError("03");
			} else if (printerStatus == -2) {
				/* second gpio no power */
				Logger.error(logTag, "second gpio no power !");
				printerListener.onPrinterError("04");
			} else if (printerStatus == -3) {
				/* get gpio status error */
				Logger.error(logTag, "get gpio status error !");
				printerListener.onPrinterError("05");
			} else if (printerStatus == 1) {
				Logger.error(logTag, "printer out of paper !");
				printerListener.onPrinterOutOfPaper();
			} else {
				printerListener.onPrinterError(printerStatus + "");
			}
		}
	}

	/**
	 * 关闭PSAM卡
	 * @param slotIndex
	 * @return
	 */
	@Override
	public int closePsamCard(int slotIndex) {
		ensurePosService();
		int status = 1;
		// Same slot rule as openPsamCard: only 1, 2 or 3.
		if (!(slotIndex == 1 || slotIndex == 2 || slotIndex == 3)) {
			Logger.error(logTag, "closePSAMCard params error !");
			if (callback != null) {
				callback.onClosePSAMCard(2);
			}
			return 2;
		}
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.closePsamCard(slotIndex);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onClosePSAMCard(status);
		}
		return status;
	}

	/**
	 * 选择密钥组
	 * @param subIndex - 共有10组（0-9）
	 * @return 错误码（0-成功   >0-失败）
	 */
	@Override
	public int selectKeyGroup(int subIndex) {
		ensurePosService();
		// Ten key groups, indexes 0 to 9; anything else returns 2. getCheckValue also goes through
		// this check.
		if (subIndex < 0 || subIndex > 9) {
			Logger.verbose(logTag, "不支持的密钥索引");
			if (callback != null) {
				callback.onSelectKeyGroup(2);
			}
			return 2;
		}
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.selectKeyGroup(subIndex);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord(); 
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onSelectKeyGroup(status);
		}
		return status;
	}

	private OperationResult transmitApdu(byte[] apdu) {
		ensurePosService();
		OperationResult result = new OperationResult();
		// Null or empty commands get status 2 and are never sent to the card.
		if (apdu == null || apdu.length == 0) {
			result.setStatusCode(2);
			return result;
		}
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.transceiveBytes(apdu);
		}
		if (apduResponse != null) {
			int statusCode = apduResponse.getStatusWord();
			// The payload is read as raw bytes and returned as a hex string only on 0x9000 with a
			// non-empty payload.
			byte[] data = (byte[]) apduResponse.getData();
			if (statusCode == 0x9000) {
				result.setStatusCode(0);
				if (data != null && data.length > 0) {
					String dataStr = ByteUtils.bytesToHex(data);
					result.setData(dataStr);
				}
			} else {
				result.setStatusCode(statusCode);
			}
		}
		return result;
	}

	@Override
	public void beep(int mode) {
		// One shared player instance, fetched on each call.
		beeper = BeepPlayer.getInstance();
		// Each mode runs on its own thread and then releases the player: modes 0 and 1 call stop
		// and wait 200 or 500 ms, mode 2 plays for 500 ms, mode 3 calls stop four times 200 ms
		// apart, mode 4 plays for 1000 ms. Unknown modes log a warning and act like mode 0.
		switch (mode) {
		case 0: {
			// The lock covers only starting the thread, not the sound, so overlapping calls can
			// run on the player at the same time.
			synchronized (beeper) {
				new Thread() {
					@Override
					public void run() {
						// 响一声就停
						beeper.stop(context);
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						beeper.release();
					}
				}.start();
			}
			break;
		}
		case 1: {
			synchronized (beeper) {
				new Thread() {
					@Override
					public void run() {
						// 响0.5秒
						beeper.stop(context);
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// 关闭响声
						beeper.release();
					}
				}.start();
			}
			break;
		}
		case 2: {
			synchronized (beeper) {
				new Thread() {
					@Override
					public void run() {
						// 响0.5秒
						beeper.play(context);
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// 关闭响声
						beeper.release();
					}
				}.start();
			}
			break;
		}
		case 3: {
			synchronized (beeper) {
				new Thread() {
					@Override
					public void run() {
						for (byte i = 0; i < 4; ++i) {
							// 响一声就停
							beeper.stop(context);
							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						beeper.release();
					}
				}.start();
			}
			break;
		}
		case 4: {
			synchronized (beeper) {
				new Thread() {
					@Override
					public void run() {
						// 响1秒
						beeper.play(context);
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// 关闭响声
						beeper.release();
					}
				}.start();
			}
			break;
		}
		default: // 短声
			Logger.warn(logTag, "Beeper's mode is wrong. ");
			synchronized (beeper) {
				new Thread() {
					@Override
					public void run() {
						beeper.stop(context);
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						beeper.release();
					}
				}.start();
			}
			break;
		}
	}

	@Override
	public void startChildUpdate(byte[] childParm, byte[] childAppParm, UpdateCallback callback) {
		// A new updater is made on every call with the caller's callback; the previous one is
		// replaced but not stopped here.
		secureChannel = new ChildAppUpdater(callback, context);
		secureChannel.startUpdate(childParm, childAppParm);
	}

	/**
	 * 获取配置终端参数
	 * @return
	 */
	@Override
	public EmvTermConfig getTermConfig() {
		EmvTermConfig emvTermConfig = null;
		try {
			// Uses posService directly without ensurePosService, so it relies on an earlier call
			// having connected.
			emvTermConfig = posService.getReaderParams();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (callback != null) {
			callback.onGetTermConfig(emvTermConfig);
		}
		return emvTermConfig;
	}

	/**
	 * 设置系统时间
	 * @param dateTime - 时间数据
	 * @return 是否成功
	 */
	@Override
	public boolean setSystemClock(String dateTime) {
		ensurePosService();
		boolean executeSuccess = false;
		// The date-time must be exactly 14 characters; the service's boolean reply is the result.
		if (dateTime == null || "".equals(dateTime) || dateTime.length() != 14) {
			Logger.error(logTag, "call method setSystemClock, datetime format error .");
			if (callback != null) {
				callback.onSetSystemClock(false);
			}
			return false;
		}
		try {
			if (posService != null) {
				executeSuccess = posService.isAvailable(dateTime);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onSetSystemClock(executeSuccess);
		}
		return executeSuccess;
	}

	@Override
	public int updateTransKey(String transKeyData) {
		ensurePosService();
		// Trimmed length must be a multiple of 8, so an empty string passes this check.
		if (transKeyData == null || transKeyData.trim().length() % 8 != 0) {
			Logger.verbose(logTag, "");
			if (callback != null) {
				callback.onUpdateTransKey(2);
			}
			return 2;
		}
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.initPaymentApp(transKeyData);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onUpdateTransKey(status);
		}
		return status;
	}

	/**
	 * 更新CAPK
	 * @param capkData
	 * @return
	 */
	@Override
	public boolean updateCapk(byte[] capkData) {
		requirePermission("android.permission.CLOUDPOS_EMV");
		ensurePosService();
		boolean excuteResult = false;
		// Empty or null data fails before any remote call; otherwise success means only that
		// sendPacket did not throw.
		if (capkData == null || capkData.length <= 0) {
			if (callback != null) {
				callback.onUpdateCAPK(excuteResult);
			}
			return excuteResult;
		}

		try {
			if (posService != null) {
				posService.sendPacket(capkData);
				excuteResult = true;
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onUpdateCAPK(excuteResult);
		}
		return excuteResult;
	}

	/**
	 * DUKPT更新IPEK KEY
	 * @param ipek - 输入的IPEK，需为40位字符串， 注意：密钥密文以16进制字符串传输
	 * @return 返回码
	 */
	@Override
	public int dukptUpdateIpek(String ipek) {
		// Validated before ensurePosService, so a wrong length never waits on a reconnect.
		// Example: a 40-character hex string passes and a 32-character one returns 2.
		if (ipek == null || ipek.length() != 40) {
			Logger.error(logTag, "dukptUpdateIPEK params error !");
			if (callback != null) {
				callback.onDukptUpdateIPEK(2);
			}
			return 2;
		}
		ensurePosService();
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.readFile(ipek);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onDukptUpdateIPEK(status);
		}
		return status;
	}

	/**
	 * 获取TLV数据
	 * @param tag - 标签
	 * @return
	 */
	@Override
	public byte[] getTlv(int tag) {
		requirePermission("android.permission.CLOUDPOS_EMV");
		ensurePosService();
		byte[] data = null;
		try {
			if (posService != null) {
				// Reads the tag through readKey, unlike getTlvValue which uses readBlock; null
				// when the service is missing or the call throws.
				data = posService.readKey(tag);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onGetTlv(data);
		}
		return data;
	}

	/**
	 * 明文灌装主密匙
	 * @param data - 装载的密钥数据，长度须为8的倍数
	 * @return 错误码（0：装载成功   1：装载失败   2：参数错误）
	 */
	@Override
	public int updatePlainMainKey(String data) {
		ensurePosService();
		// The hex key text must have a length that is a multiple of 8; this early return does not
		// notify the listener.
		if (data == null || data.length() % 8 != 0) {
			Logger.error(logTag, "updatePlainMainKey 参数错误");
			return 2;// 参数错误
		}

		byte[] bstart = new byte[0];
		transmitApdu(bstart);
		transmitApdu(new byte[0]);

		// 拼接data
		bstart = new byte[0];
		// The hex key is turned into bytes and appended after the command prefix to form the data
		// command.
		byte[] bdata = ByteUtils.hexToBytes(data);
		byte[] bdata1 = new byte[bstart.length + bdata.length];
		System.arraycopy(bstart, 0, bdata1, 0, bstart.length);
		System.arraycopy(bdata, 0, bdata1, bstart.length, bdata.length);
		OperationResult result = transmitApdu(bdata1);

		transmitApdu(new byte[0]);

		// Only the data command's status decides the outcome. The listener hears about failures
		// only; success returns 0 without a notification.
		int statusCode = result.getStatusCode();
		if (statusCode != 0) {
			if (callback != null) {
				callback.onUpdatePlainMainKey(1);
			}
			return 1;// 明文更新主密钥失败
		}
		return 0;
	}

	/**
	 * 设置数据
	 * @param tag   - 标签值
	 * @param value - TAG值的数据
	 * @return
	 */
	@Override
	public int setTlv(int tag, byte[] value) {
		requirePermission("android.permission.CLOUDPOS_EMV");
		ensurePosService();
		// A null value returns 2; any other value, empty included, goes to writeBlock, and success
		// means that call did not throw.
		if (value == null) {
			Logger.error(logTag, "value is null !");
			if (callback != null) {
				callback.onSetTlv(2);
			}
			return 2;
		}
		int statusCode = 1;
		try {
			if (posService != null) {
				posService.writeBlock(tag, value);
				statusCode = 0;
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onSetTlv(statusCode);
		}
		return statusCode;
	}

	@Override
	public synchronized void printElements() {
		requirePermission("android.permission.CLOUDPOS_PRINTER");

		// Copies and clears the queue first, so items added while printing wait for the next call.
		List<PrintItem> printList = new ArrayList<PrintItem>();
		printList.addAll(printQueue);
		printQueue.clear(); // 清空打印队列

		if (printList.size() > 0) {
			// Uses getStatus, which also notifies the DeviceListener; any non-zero status is
			// reported and the copied items are dropped.
			int status = this.getStatus();
			Logger.info(logTag, "printer status : " + status);
			if (status != 0) {
				reportPrinterStatus(status);
				return;
			}
			// All queued items are drawn into one bitmap with the current typeface and line
			// spacing.
			Bitmap bitMap = BitmapUtils.renderPrintLines(printList, printTypeface, lineSpacing);
			if (null != bitMap) {
				StringBuilder script = new StringBuilder();
				script.append("");

				script.append("");
				// Builds one script line, "*image c WIDTHxHEIGHT data:base64;" followed by the PNG
				// as Base64, ended by a newline.
				script.append("*image c ");
				script.append(bitMap.getWidth());
				script.append("*");
				script.append(bitMap.getHeight());
				script.append(" data:base64;");
				String payload = BitmapUtils.encodeBase64Png(bitMap);
				// Line breaks and spaces are stripped from the Base64 so the image stays on one
				// script line.
				payload = payload.replace("\n", "");
				payload = payload.replace(" ", "");
				script.append(payload);

				script.append("\n");

				// The script switches printMode to 3, so print() sends it as formatted text.
				this.setPrintScript(script.toString());
				this.print();
			} else {
				Logger.warn(logTag,"bitmap is null!!!");
			}
		} else {
			Logger.error(logTag,"startPrintElement: printList is null");
		}
	}

	@Override
	public boolean disableStatusBar(int[] indexes) {
		ensurePosService();
		boolean executeSuccess = false;
		if (indexes == null || indexes.length == 0) {
			Logger.error(logTag, "call method disableStatusBar, param is null .");
			if (callback != null) {
				callback.onDisableStatusBar(false);
			}
			return false;
		}
		try {
			if (posService != null) {
				// An empty or null array is rejected; success means only that clearIndexes did not
				// throw.
				posService.clearIndexes(indexes);
				executeSuccess = true;
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onDisableStatusBar(executeSuccess);
		}
		return executeSuccess;
	}

	/**
	 * 脚本打印
	 * @param script 脚本
	 */
	@Override
	public void setPrintScript(String script) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		if (script != null) {
			// Switches printMode to 3 and rebuilds printParams; a null script leaves the previous
			// mode and data unchanged.
			printMode = 3;
			printParams = new HashMap<String, String>();
			printParams.put("freeStyle", "freeStyle");
			printData = PrintCommandParser.parseScript(script);
		}
	}

	@Override
	public boolean bindPrintService() {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		// Binds only when not yet bound; the connection object exists as soon as the instance does
		// because it is a field initializer.
		if (printerService == null && printServiceConnection != null) {
			Logger.verbose(logTag, "print service bind");
			Intent intent = new Intent();
			intent.setPackage("com.whty.smartpos.typrintermanager");
			intent.setAction("com.whty.smartpos.typrintermanager.PRINT_SERVICE");
			// Loads the font and sets the default 5 pixel line spacing before binding, so queued
			// items have a typeface as soon as the service connects.
			printTypeface = Typeface.create(Typeface.createFromAsset(context.getAssets(), fontFileName), Typeface.NORMAL);
			lineSpacing = 5;
			// A fresh queue on every new bind discards anything queued before.
			printQueue = new ArrayList<PrintItem>();
			// bindService's result only says whether binding started; printerService is set later
			// in onServiceConnected.
			return context.getApplicationContext().bindService(intent, printServiceConnection, Context.BIND_AUTO_CREATE);
		} else {
			Logger.verbose(logTag, "print service has bound");
		}
		// An existing binding counts as success without rebinding.
		return true;
	}

	@Override
	public void flush() {
		try {
			if (posService != null) {
				// No reconnect here; with no service handle the call does nothing.
				posService.flush();
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void setIndexes(int[] indexes) {
		try {
			if (posService != null) {
				posService.setIndexes(indexes);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 加密ksn
	 * @param key   - 密钥
	 * @param data  - 数据
	 * @return 0 - 加密成功  ,>0 - 加密失败
	 */
	@Override
	public OperationResult encryptKsn(String key, String data) {
		requirePermission("android.permission.CLOUDPOS_PIN_ENCRYPT_DATA");
		ensurePosService();
		OperationResult operationResult = new OperationResult();
		if (key == null || key.length() == 0 || data == null || data.length() == 0) {
			Logger.error(logTag, "");
			if (callback != null) {
				operationResult.setStatusCode(2);
				callback.onEncryptKSN(operationResult);
			}
			return operationResult;
		}
		try {
			ApduResponse apduResponse = null;
			// Key and data strings are sent as bytes from String.getBytes, which uses the platform
			// default charset, not as hex.
			byte[] session = key.getBytes();
			byte[] ksnByte = data.getBytes();
			if (posService != null && session != null && ksnByte != null) {
				apduResponse = posService.exchangeData(session, ksnByte);
			}
			if (apduResponse != null) {
				int statusCode = apduResponse.getStatusWord();
				String encryptData = (String) apduResponse.getData();
				if (statusCode == 0x9000) {
					operationResult.setStatusCode(0);
					if (encryptData != null && encryptData.length() > 0) {
						operationResult.setData(encryptData);
					}
				} else {
					operationResult.setStatusCode(statusCode);
				}
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onEncryptKSN(operationResult);
		}
		return operationResult;
	}

	/**
	 * 指令交换
	 * @param cmd cmd指令，如：00A4040310315041592E5359532E444446303100
	 * @return
	 */
	@Override
	public OperationResult transmitIc(byte[] cmd) {
		requirePermission("android.permission.CLOUDPOS_SMARTCARD");
		OperationResult result = new OperationResult();
		if (cmd == null || cmd.length == 0) {
			if (callback != null) {
				result.setStatusCode(2);
				callback.onTransmitIC(result);
			}
			return result;
		}
		// The command bytes go to the card as a copy, after an empty prefix.
		byte[] apduBytes = new byte[] {};
		byte[] allbyte = new byte[apduBytes.length + cmd.length];
		System.arraycopy(apduBytes, 0, allbyte, 0, apduBytes.length);
		System.arraycopy(cmd, 0, allbyte, apduBytes.length, cmd.length);
		result = transmitApdu(allbyte);
		if (callback != null) {
			callback.onTransmitIC(result);
		}
		return result;
	}

	@Override
	public boolean matches(String first, String second) {
		try {
			if (posService != null) {
				// Returns false when the service is missing or the call throws.
				return posService.matches(first, second);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean addApn(String name, String apn, String username, String password) {
		ApnManager manager = new ApnManager(context);
		// The id returned for the new APN is made the preferred one, and true is always reported.
		int id = manager.addApn(name, apn, username, password);
		manager.setPreferredApn(id);
		if (callback != null) {
			callback.onSetAPN(true);
		}
		return true;
	}

	/**
	 * 设置是否启用权限检查
	 * @param granted
	 */
	@Override
	public void setPermissionGranted(boolean granted) {
		// Static, so the switch applies to every instance; requirePermission checks permissions
		// only while it is true.
		PermissionNames.granted = granted;
	}

	/**
	 * Channels readCardLoop opens and closes, in the order magstripe, contact, contactless; all
	 * three default to on.
	 */
	private boolean searchMagFlag = true;
	private boolean searchIcFlag = true;
	private boolean searchRfFlag = true;

	@Override
	public void setSearchFlags(boolean searchMagFlag0, boolean searchIcFlag0, boolean searchRfFlag0) {
		requirePermission("android.permission.CLOUDPOS_MSR");
		requirePermission("android.permission.CLOUDPOS_SMARTCARD");
		requirePermission("android.permission.CLOUDPOS_CONTACTLESS_CARD");
		// Takes effect at the next readCard; a search in progress keeps the channels it opened.
		searchMagFlag = searchMagFlag0;
		searchIcFlag = searchIcFlag0;
		searchRfFlag = searchRfFlag0;
	}

	/**
	 * 读取扇区指定块内容
	 * @param section - 扇区
	 * @param block   - 扇区内块
	 * @return
	 */
	@Override
	public OperationResult readBlock(int section, int block) {
		OperationResult result = new OperationResult();
		// Only negative sector or block values are rejected here.
		if (section < 0 || block < 0) {
			Logger.error(logTag, "readBlock params error !");
			result.setStatusCode(2);
			if (callback != null) {
				callback.onReadBlock(result);
			}
			return result;
		}
		// Sector and block are cast to byte, so values above 255 wrap. Example: 300 becomes 44.
		byte[] cmd = {
				(byte) 0xFB,
				(byte) 0xA1,
				(byte) section,
				(byte) block,
				(byte) 0x00
		};
		result = transmitApdu(cmd);
		if (callback != null) {
			callback.onReadBlock(result);
		}
		return result;
	}

	/**
	 * 读卡
	 * @param amount - 金额
	 * @param trancDate - 时间
	 * @param cardType - 未使用
	 * @param searchCard - 超时时间（秒）
	 * @param obj - 可选参数
	 */
	@Override
	public CardInfo readCard(String amount, String trancDate, byte cardType,
			byte searchCard, Object... obj) {
		requirePermission("android.permission.CLOUDPOS_MSR");
		requirePermission("android.permission.CLOUDPOS_SMARTCARD");
		requirePermission("android.permission.CLOUDPOS_CONTACTLESS_CARD");
		// Only checks permissions and delegates; readCardLoop is synchronized, so a second call
		// waits until the first read ends.
		CardInfo cardInfo = readCardLoop(amount, trancDate, cardType, searchCard, obj);
		return cardInfo;
	}

	/**
	 * 设置打印文本
	 * @param text 待打印文本
	 */
	@Override
	public void setPrintText(String text) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		if (text != null) {
			// Only a non-null text switches printMode to 0; print() sends it.
			printMode = 0;
			printText = text;
		}
	}

	/**
	 * 开启搜索卡
	 * @param searchCard
	 * @param searchIC
	 * @param searchRF
	 * @param timeLimit
	 * @return
	 */
	@Override
	public int startSearchCard(boolean searchCard, boolean searchIC, boolean searchRF, int timeLimit) {
		requirePermission("android.permission.CLOUDPOS_MSR");
		requirePermission("android.permission.CLOUDPOS_SMARTCARD");
		requirePermission("android.permission.CLOUDPOS_CONTACTLESS_CARD");
		int status = 0;
		// A fresh CardInfo is set here so the card callbacks and a later readMagCard share this
		// instance.
		cardInfo = new CardInfo();
		try {
			// Each flag gives the service its own fresh CardEventCallback, so only the chosen
			// interfaces report card events here.
			if (searchCard) {
				ensurePosService();
				if (posService != null) {
					posService.unregisterCallback(new CardEventCallback());
				}
			}
			if (searchIC) {
				ensurePosService();
				if (posService != null) {
					posService.addCallback(new CardEventCallback());
				}
			}
			if (searchRF) {
				ensurePosService();
				if (posService != null) {
					posService.removeCallback(new CardEventCallback());
				}
			}
			// Both flags are cleared before the channels open, so an event from an earlier search
			// cannot end this one.
			cardFound = false;
			searchCancelled = false;
			ensurePosService();
			if (deviceService != null) {
				deviceService.openChannels(searchCard, searchIC, searchRF);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		// elapsedRealtime is monotonic, so a wall-clock change during the wait does not shorten or
		// lengthen it.
		long startTime = SystemClock.elapsedRealtime();
		while (true) {
			long currentTime = SystemClock.elapsedRealtime();
			// timeLimit is in seconds, and 0 or less waits without limit. Example: 20 times out
			// after 20000 ms with status 0x30.
			if (timeLimit > 0 && currentTime - startTime >= timeLimit * 1000) {
				status = 0x30;
				break;
			}
			// A found card is turned into a type code by mapCardTypeCode from the callback's type
			// and result code.
			if (cardFound) {
				status = mapCardTypeCode(cardInfo.getCardType(), cardInfo.getResultCode());
				break;
			}
			if (!searchCancelled) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			} else {
				// A cancel from stopSearchCard or cancelReadCard ends the wait with status 0x40.
				status = 0x40;
				break;
			}
		}
		if (callback != null) {
			callback.onStartSearchCard(status);
		}
		return status;
	}

	/**
	 * 写uturalight卡
	 * @param addr - 地址
	 * @param apduBytes - Apdu
	 * @return
	 */
	@Override
	public int writeMifareUltralightCard(int addr, byte[] apduBytes) {
		ensurePosService();
		// Rejects negative addresses and empty data with 2 before any command is sent.
		if (addr < 0 || apduBytes == null || apduBytes.length == 0) {
			Logger.error(logTag, "writeMifareUltralightCard params error !");
			if (callback != null) {
				callback.onWriteMifareUltralightCard(2);
			}
			return 2;
		}
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.writeSector(addr, apduBytes);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onWriteMifareUltralightCard(status);
		}
		return status;
	}

	/**
	 * 打印指定格式
	 */
	@Override
	public void print() {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		// Opens the printer and reads its status; a non-zero status is reported, the printer
		// flushed and nothing printed.
		int status = checkPrinterStatus();
		Logger.info(logTag, "printer status : " + status);
		if (status != 0) {
			reportPrinterStatus(status);
			// 资源释放
			try {
				if (printerService != null) {
					printerService.flush();
				}
			} catch (RemoteException ex) {
				ex.printStackTrace();
			}
			return;
		}
		// Prints whatever the last setter chose: 0 text, 1 bitmap, 2 barcode, 3 script; other
		// values report "02".
		switch (printMode) {
		case 0:
			try {
				printerService.open();
				printerService.printText(printText);
			} catch (RemoteException ex) {
				ex.printStackTrace();
			}
			break;
		case 1:
			try {
				printerService.open();
				printerService.printBitmap(printBitmap);
			} catch (RemoteException ex) {
				ex.printStackTrace();
			}
			break;
		case 2:
			try {
				printerService.open();
				printerService.printLine(barcodeType, barcodeData);
			} catch (RemoteException ex) {
				ex.printStackTrace();
			}
			break;
		case 3:
			try {
				// A new callback is registered for each scripted print, forwarding start, end,
				// error and out-of-paper to printerListener.
				printerService.registerCallback(new IPrinterCallback.Stub() { // aidl
					@Override
					public void onPrinterEnd(String s) throws RemoteException {
						Logger.info(logTag, "print end");
						if (printerListener != null) {
							printerListener.onPrinterEnd(s);
							// Print data and params are cleared only when a printerListener is
							// set, so without one the script stays and can be printed again.
							printData = null;
							printParams.clear();
						}
					}

					@Override
					public void onPrinterError(String errorMsg) throws RemoteException {
						Logger.error(logTag, "onPrinterError errorMsg: " + errorMsg);
						if (printerListener != null) {
							printerListener.onPrinterError(errorMsg);
						}
					}

					@Override
					public void onPrinterOutOfPaper() throws RemoteException {
						Logger.error(logTag, "");
						if (printerListener != null) {
							printerListener.onPrinterOutOfPaper();
						}
					}

					@Override
					public void onPrinterStart(String s) throws RemoteException {
						Logger.info(logTag, "print start");
						if (printerListener != null) {
							printerListener.onPrinterStart(s);
						}
					}
				});
				// The parsed script goes out with the freeStyle params built by setPrintScript.
				printerService.printFormattedText(printParams, "script", printData, 0);
			} catch (Exception ex) {
				ex.printStackTrace();
				Logger.error(logTag, "onPrinterError errorMsg: " + ex.getMessage());
				if (printerListener != null) {
					printerListener.onPrinterError(ex.getMessage());
				}
			}
			break;
		default:
			if (printerListener != null) {
				printerListener.onPrinterError("02");
			}
			break;
		}
	}

	@Override
	public boolean setPreview(Bundle bundle) {
		// Only stored; none of the print methods reads it.
		preview = bundle.getBoolean("preview");
		return true;
	}

	/**
	 * 送纸
	 * @param value - 走纸行数
	 */
	@Override
	public int feedPaper(int value) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		int statusCode = 1;
		// Negative line counts return 2 after reporting "02"; zero is passed to feed.
		if (value < 0) {
			Logger.error(logTag, "params error !");
			if (printerListener != null) {
				printerListener.onPrinterError("02");
			}
			return 2;
		}
		try {
			// Feeds only when the status is 0; otherwise the status is reported, the printer
			// flushed and 1 returned.
			int status = checkPrinterStatus();
			Logger.info(logTag, "printer status : " + status);
			if (status == 0) {
				printerService.open();
				printerService.feed(value);
				statusCode = 0;
				Logger.error(logTag, "printService feedpaper success");
			} else {
				reportPrinterStatus(status);
				// 资源释放
				if (printerService != null) {
					printerService.flush();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(logTag, "onPrinterError errorMsg: " + ex.getMessage());
			if (printerListener != null) {
				printerListener.onPrinterError(ex.getMessage());
			}
		}
		return statusCode;
	}

	/**
	 * 条形码打印
	 * @param barcode   - 条形码内容
	 */
	@Override
	public void setBarcode(int position, String barcode) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		if (barcode != null) {
			// The position argument becomes the barcode type that print passes to printLine.
			printMode = 2;
			barcodeType = position;
			barcodeData = barcode;
		}
	}

	private int mapCardTypeCode(String cardTypeCode, int cardSubTypeCode) {
		// 0 is the result for magstripe and for any unknown type or subtype.
		int cardType = 0;
		if ("01".equals(cardTypeCode)) {
			cardType = 0;
		}
		if ("02".equals(cardTypeCode)) {
			// Only the low 4 bits of the result code count for contact cards. Example: 0x21 % 0x10
			// = 1, giving 0x10; 0x00 gives 0x11 and 0x03 gives 0x12.
			int byteCond = (cardSubTypeCode % 0x10);
			if (0x00 == byteCond) {
				cardType = 0x11;
			}
			if (0x01 == byteCond) {
				cardType = 0x10;
			}
			if (0x03 == byteCond) {
				cardType = 0x12;
			}
		}
		if ("03".equals(cardTypeCode)) {
			// Contactless uses the same low-nibble rule: 0x00 gives 0x21 and 0x02 gives 0x20.
			int byteCond = (cardSubTypeCode % 0x10);
			if (0x00 == byteCond) {
				cardType = 0x21;
			}
			if (0x02 == byteCond) {
				cardType = 0x20;
			}
		}
		return cardType;
	}

	/**
	 * 读取磁条卡
	 * @return
	 */
	@Override
	public CardInfo readMagCard(Object... params) {
		requirePermission("android.permission.CLOUDPOS_MSR");
		MagCardData magCardData = null;
		String pinValue = null;
		ensurePosService();
		try {
			// The optional first argument is a PIN block, as a String or as bytes turned into hex.
			if (params != null && params.length > 0) {
				if (params[0] instanceof String) {
					pinValue = (String) params[0];
				} else if (params[0] instanceof byte[]) {
					pinValue = ByteUtils.bytesToHex((byte[]) params[0]);
				} else {
					pinValue = null;
				}
			}
			if (posService != null) {
				magCardData = posService.openChannel(pinValue, (byte) 0);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}

		// Fills the shared cardInfo in place, so the object from the last search gains the
		// magstripe fields.
		if (magCardData != null && magCardData.getCardNo() != null) {
			Logger.error(logTag, "get MAG card data success");
			this.cardInfo.setCardNo(magCardData.getCardNo());
			this.cardInfo.setCardValidThru(magCardData.getValidThru());
			this.cardInfo.setEncTrack1(magCardData.getTrack1());
			this.cardInfo.setEncTrack2(magCardData.getTrack2());
			this.cardInfo.setEncTrack3(magCardData.getTrack3());
			this.cardInfo.setResponseCode("00");
			this.cardInfo.setResponseStatus("00");
			this.cardInfo.setServiceCode(magCardData.getServiceCode());
			// Only a successful read updates the card number kept for the PIN pad.
			saveCardNum(magCardData.getCardNo());
		} else {
			Logger.error(logTag, "");
			this.cardInfo.setResponseCode("01");
			this.cardInfo.setResponseStatus("04");
		}
		if (callback != null) {
			callback.onGetMagCardData(this.cardInfo);
		}
		return this.cardInfo;
	}

	/**
	 * 指令交换-非接卡
	 * @param apduBytes - cmd命令，如：00A4040310315041592E5359532E444446303100
	 */
	@Override
	public OperationResult transmitRf(byte[] apduBytes) {
		requirePermission("android.permission.CLOUDPOS_CONTACTLESS_CARD");
		OperationResult result = new OperationResult();
		if (apduBytes == null || apduBytes.length == 0) {
			result.setStatusCode(2);
			if (callback != null) {
				callback.onTransmitRF(result);
			}
			return result;
		}
		// The contactless command goes to transmitApdu as a copy after an empty prefix.
		byte[] bstart = new byte[] {};
		byte[] mcmd = new byte[bstart.length + apduBytes.length];
		System.arraycopy(bstart, 0, mcmd, 0, bstart.length);
		System.arraycopy(apduBytes, 0, mcmd, bstart.length, apduBytes.length);
		result = transmitApdu(mcmd);
		if (callback != null) {
			callback.onTransmitRF(result);
		}
		return result;
	}

	/**
	 * 写块
	 * @param section - 区
	 * @param block   - 块
	 * @param blockData  - Apdu
	 * @return 状态码 == 0 写入成功
	 */
	@Override
	public int writeBlock(int section, int block, byte[] blockData) {
		ensurePosService();
		// Rejects negative positions and empty data with 2 before any command is sent.
		if (section < 0 || block < 0 || blockData == null || blockData.length == 0) {
			Logger.error(logTag, "writeBlock params error !");
			if (callback != null) {
				callback.onWriteBlock(2);
			}
			return 2;
		}
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.writeCardData(section, block, blockData);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onWriteBlock(status);
		}
		return status;
	}

	/**
	 * 减值寄存器
	 *
	 * @param section - 扇区
	 * @param block   - 块
	 * @param data  - 值
	 */
	@Override
	public int decreaseValue(int section, int block, int data) {
		ensurePosService();
		// Rejects negative sector, block or value with 2 before any command is sent.
		if (section < 0 || block < 0 || data < 0) {
			Logger.error(logTag, "decreaseValue params error !");
			if (callback != null) {
				callback.onIncreaseValue(2);
			}
			return 2;
		}
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.increaseValue(section, block, data);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onIncreaseValue(status);
		}
		return status;
	}

	@Override
	public boolean setTermConfig(EmvTermConfig emvTermConfig) {
		boolean excuteResult = false;
		if (emvTermConfig != null) {
			try {
				// Like getTermConfig, this uses posService without reconnecting; a null config
				// just reports false.
				posService.setReaderParams(emvTermConfig);
				excuteResult = true;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		if (callback != null) {
			callback.onSetTermConfig(excuteResult);
		}
		return excuteResult;
	}

	@Override
	public boolean updateAid(byte[] mAids, int flag) {
		requirePermission("android.permission.CLOUDPOS_EMV");
		ensurePosService();
		boolean excuteResult = false;
		if (mAids != null) {
			try {
				if (mAids.length > 0 && posService != null) {
					// Flag 0 sends through sendData, flag 2 through setPayload; other flags or an
					// empty array report false.
					switch (flag) {
					case 0:
						posService.sendData(mAids);
						excuteResult = true;
						break;
					case 2:
						posService.setPayload(mAids);
						excuteResult = true;
						break;
					default:
						break;
					}
				}
			} catch (RemoteException ex) {
				ex.printStackTrace();
			}
		}
		if (callback != null) {
			callback.onUpdateAID(excuteResult);
		}
		return excuteResult;
	}

	@Override
	public int tradeResponse(String issuerAuthData, String scriptData) {
		requirePermission("android.permission.CLOUDPOS_SMARTCARD");
		// Without issuer authentication data the method returns 2 and leaves the channels as they
		// are.
		if (TextUtils.isEmpty(issuerAuthData)) {
			if (callback != null) {
				callback.onTradeResponse(2);
			}
			return 2;
		}
		ensurePosService();
		int status = 1;
		try {
			if (posService != null) {
				status = posService.compare(issuerAuthData, scriptData);
			}
			// Any non-zero reply collapses to 1, so callers see only 0 or 1 apart from the
			// parameter error 2.
			if (status != 0) {
				status = 1;
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
			status = 1;
		}
		if (callback != null) {
			callback.onTradeResponse(status);
		}
		//  关闭所有卡读取通道
		deviceService.closeChannels(true, true, true);
		return status;
	}

	@Override
	public void startTransaction(EmvTransData data,
			TransactionCallback callback) {
		requirePermission("android.permission.CLOUDPOS_EMV");
		ensurePosService();
		// The caller's TransactionCallback is wrapped so card holder prompts and the result pass
		// through CardEventCallback, which also keeps the card number.
		CardEventCallback cardCallback = new CardEventCallback();
		cardCallback.setCardCallback(callback);
		try {
			if (posService != null) {
				posService.resumeTransaction(data, cardCallback);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取指定TAG值
	 * @param tag - 标签值
	 * @return TAG值数据
	 */
	@Override
	public byte[] getTlvValue(int tag) {
		requirePermission("android.permission.CLOUDPOS_EMV");
		ensurePosService();
		byte[] data = null;
		try {
			if (posService != null) {
				// Reads through readBlock; getTlvValueEncrypted uses this path.
				data = posService.readBlock(tag);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onGetTlvValue(data);
		}
		return data;
	}

	@Override
	public int powerOff() {
		requirePermission("android.permission.CLOUDPOS_SMARTCARD");
		requirePermission("android.permission.CLOUDPOS_CONTACTLESS_CARD");
		ensurePosService();
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			// 0x9000 becomes 0, other words are returned raw, and 1 means no reply.
			apduResponse = deviceService.powerOff();
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onPowerOff(status);
		}
		return status;
	}

	@Override
	public List<EmvAppParams> getEmvCardLog(int type, TransactionCallback cbInfo) {
		requirePermission("android.permission.CLOUDPOS_EMV");
		ensurePosService();
		List<EmvAppParams> emvAppParams = null;
		try {
			if (posService != null) {
				// The same wrapper is used for log reading, so prompts during the query reach
				// cbInfo.
				CardEventCallback eventCallback = new CardEventCallback();
				eventCallback.setCardCallback(cbInfo);
				emvAppParams = posService.queryRecords(type, eventCallback);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onGetEmvCardLog(emvAppParams);
		}
		return emvAppParams;
	}

	@Override
	public OperationResult transmitPsam(int slotIndex, byte[] apduBytes) {
		OperationResult result = new OperationResult();
		// Slot and command are checked together, and either problem gives status 2.
		if (!(slotIndex == 1 || slotIndex == 2 || slotIndex == 3)
				|| apduBytes == null || apduBytes.length == 0) {
			Logger.error(logTag, "closePSAMCard params error !");
			result.setStatusCode(2);
			if (callback != null) {
				callback.onTransmitPSAM(result);
			}
			return result;
		}
		byte[] all = new byte[] {};
		if (slotIndex == 1) {
			all[3] = 0x00;
		}
		if (slotIndex == 2) {
			all[3] = 0x01;
		}
		if (slotIndex == 3) {
			all[3] = 0x02;
		}
		byte[] mcmd = new byte[all.length + apduBytes.length];
		System.arraycopy(all, 0, mcmd, 0, all.length);
		System.arraycopy(apduBytes, 0, mcmd, all.length, apduBytes.length);
		result = transmitApdu(mcmd);
		if (callback != null) {
			callback.onTransmitPSAM(result);
		}
		return result;
	}

	@Override
	public String getTlvValueEncrypted(int tag, int keyindex, byte[]... pinkey) {
		int keyType = 0;
		byte[] data = null;
		String encData = null;
		OperationResult encResult = null;
		data = getTlvValue(tag);
		if (data != null && data.length > 0) {
			// Passing any PIN key switches encryptData to type 2; otherwise type 0 is used.
			if (pinkey != null && pinkey.length != 0) {
				keyType = 2;
			}
			encResult = encryptData(keyindex, data, keyType, pinkey);
			// Only a status of 0 yields data; any failure reports null.
			if (encResult != null && encResult.getStatusCode() == 0) {
				encData = encResult.getData();
			}
		}
		if (callback != null) {
			callback.onGetTlvValueEncrypted(encData);
		}
		return encData;
	}

	/**
	 * 写值
	 */
	@Override
	public int writeValue(int section, int block, byte[] valueBytes) {
		ensurePosService();
		// Rejects negative positions and empty data with 2 before any command is sent.
		if (section < 0 || block < 0 || valueBytes == null || valueBytes.length == 0) {
			Logger.error(logTag, "writeValue params error !");
			if (callback != null) {
				callback.onWriteValue(2);
			}
			return 2;
		}
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.writeRecord(section, block, valueBytes);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onWriteValue(status);
		}
		return status;
	}

	/**
	 * 对TAG进行组包，返回加密后的TAG值(16进制)
	 * @param tag      - 标签值
	 * @param keyIndex - 密钥索引
	 * @param params   - 密钥内容
	 */
	@Override
	public String getTlvListEncrypted(int[] tag, int keyIndex, byte[]... params) {
		byte[] bmcmd = getTlvList(tag);
		// The requested tags are packed and wrapped in a TLV with tag "70" before encryption.
		String temp = TlvCodec.buildTlv("70", bmcmd);
		byte[] bList = ByteUtils.hexToBytes(temp);
		String encryptedData = null;
		bmcmd = null;

		if (bList != null && bList.length > 0) {
			OperationResult ret = null;
			StringBuffer buffer = new StringBuffer();
			int packCount = 1;
			// Splits into 240-byte chunks. Example: 500 bytes gives 500 / 240 = 2 with a
			// remainder, so 3 chunks of 240, 240 and 20; exactly 480 bytes gives 2 chunks.
			if (bList.length % 240 == 0) {
				packCount = bList.length / 240;
			} else {
				packCount = bList.length / 240 + 1;
			}

			int encType = 0;
			byte[] pinBlock = null;
			// Only the first extra key array is used; it sets encryption type 2 and becomes the
			// first chunk's PIN block.
			if (params != null && params.length > 0) {
				pinBlock = params[0];
				encType = 2;
			}

			for (int i = 0; i < packCount; ++i) {

				int length = 0;
				// Full chunks take 240 bytes; the last partial chunk takes the remainder. Example:
				// chunk 2 of 500 bytes starts at 480 and takes 20.
				if (bList.length >= (i + 1) * 240) {
					length = 240;
				} else {
					length = bList.length % 240;
				}

				int offset = i * 240;

				bmcmd = Arrays.copyOfRange(bList, offset, offset + length);

				// The PIN block is always sent wrapped in an array, even when it is null.
				ret = encryptData(keyIndex, bmcmd, encType, new byte[][] { pinBlock });
				if (ret != null) {
					if (ret.getStatusCode() == 0) {
						String data = ret.getData();
						// For type 2 or 3, the last 16 hex characters of each encrypted chunk, 8
						// bytes, become the PIN block for the next chunk, chaining the chunks in
						// order.
						if (encType == 2 || encType == 3) {
							pinBlock = ByteUtils.hexToBytes(data.substring(data.length() - 16, data.length()));
						}
						// Failed chunks are skipped silently, so the joined hex can be shorter
						// than expected without any error.
						buffer.append(data);
					}
				}
			}
			Logger.info(logTag, "encryptedData:" + buffer.toString());
			encryptedData = buffer.toString();
		}
		if (callback != null) {
			callback.onGetTlvListEncrypted(encryptedData);
		}
		return encryptedData;
	}

	@Override
	public byte[] readValue(int section, int block) {
		byte[] data = null;
		if (section < 0 || block < 0) {
			Logger.error(logTag, "readValue params error !");
			if (callback != null) {
				callback.onReadValue(null);
			}
			return null;
		}
		// Same five-byte layout as readBlock with a different second byte; sector and block are
		// cast to byte the same way.
		byte[] cmd = {
				(byte) 0xFB,
				(byte) 0xA4,
				(byte) section,
				(byte) block,
				(byte) 0x00
		};
		data = ByteUtils.hexToBytes(transmitApdu(cmd).getData());
		if (callback != null) {
			callback.onReadValue(data);
		}
		return data;
	}

	/**
	 * 加值寄存器
	 *
	 * @param section - 扇区
	 * @param block   - 块
	 * @param data  - 值
	 */
	@Override
	public int increaseValue(int section, int block, int data) {
		ensurePosService();
		// Rejects negative sector, block or value with 2 before any command is sent.
		if (section < 0 || block < 0 || data < 0) {
			Logger.error(logTag, "increaseValue params error !");
			if (callback != null) {
				callback.onIncreaseValue(2);
			}
			return 2;
		}
		int status = 1;
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.initValue(section, block, data);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onIncreaseValue(status);
		}
		return status;
	}

	/**
	 * 灌装工作密钥
	 * @param keyType - 密钥类型（0-2）
	 * @param keyValue - 密钥值
	 * @param checkValue - 密钥校验值
	 */
	@Override
	public int updateWorkKey(int keyType, String keyValue, String checkValue) {
		requirePermission("android.permission.CLOUDPOS_PIN_UPDATE_USER_KEY");
		ensurePosService();
		int status = 1;
		// Key type must be 0–2, and both key value and check value need a trimmed length that is a
		// multiple of 8, so empty strings pass.
		if (keyType < 0 || keyType > 2 || keyValue == null || keyValue.trim().length() % 8 != 0
				|| checkValue == null || checkValue.trim().length() % 8 != 0) {
			Logger.verbose(logTag, "待更新工作秘钥有误");
			if (callback != null) {
				callback.onUpdateWorkKey(2);
			}
			return 2;
		}
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.updateWorkKey(keyType, keyValue, checkValue);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			if (status == 0x9000) {
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onUpdateWorkKey(status);
		}
		return status;
	}

	@Override
	public OperationResult transmitMifareCard(byte[] addr) {
		OperationResult result = new OperationResult();
		// Empty or null data returns status 2.
		if (addr == null || addr.length <= 0) {
			Logger.error(logTag, "transmitMifareCard params error !");
			result.setStatusCode(2);
			if (callback != null) {
				callback.onTransmitMifareCard(result);
			}
			return result;
		}
		byte[] apduBytes = new byte[] {};
		apduBytes[4] = (byte) addr.length;
		byte[] allbyte = Arrays.copyOf(apduBytes, apduBytes.length + addr.length);
		System.arraycopy(addr, 0, allbyte, 5, addr.length);
		result = transmitApdu(allbyte);
		if (callback != null) {
			callback.onReadMifareUltralightCard(result);
		}
		return result;
	}

	@Override
	public OperationResult getCheckValue(int index, int len) {
		ensurePosService();
		OperationResult result = new OperationResult();
		// Length must be 1 to 15.
		if (len < 1 || len > 15) {
			Logger.error(logTag, "");
			result.setStatusCode(2);
			if (callback != null) {
				callback.onGetCheckValue(result);
			}
			return result;
		}
		// The key group result is not checked, and the call also fires onSelectKeyGroup, so the
		// listener gets two events for one call.
		selectKeyGroup(index);
		transmitApdu(new byte[] {});
		transmitApdu(new byte[] {});
		result = transmitApdu(new byte[] {});
		transmitApdu(new byte[] {});
		if (callback != null) {
			callback.onGetCheckValue(result);
		}
		return result;
	}

	@Override
	public byte[] getTlvList(int[] tagList) {
		byte[] values = null;
		requirePermission("android.permission.CLOUDPOS_EMV");
		ensurePosService();
		try {
			if (posService != null) {
				// The tag list is packed into one TLV byte string by the service; null when the
				// service is missing.
				values = posService.packIndexes(tagList);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onGetTlvList(values);
		}
		return values;
	}

	@Override
	public EcBalanceInfo queryEcBalance(int slot) {
		requirePermission("android.permission.CLOUDPOS_EMV");
		EcBalanceInfo info = null;
		ensurePosService();
		try {
			if (posService != null) {
				// The slot goes straight to the service; null when the service is missing or the
				// call throws.
				info = posService.getCardInfo(slot);
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onQueryECBalance(info);
		}
		return info;
	}

	/**
	 * 计算MAC
	 * @param inData   - 待计算数据
	 * @param dataType - 数据类型
	 * @param keyArr  - 拓展参数
	 */
	@Override
	public OperationResult calculateMac(byte[] inData, int dataType, Object... keyArr) {
		requirePermission("android.permission.CLOUDPOS_PIN_MAC");
		ensurePosService();
		OperationResult operationResult = new OperationResult();
		if (inData == null || inData.length == 0) {
			Logger.error(logTag, "待计算数据为空");
			if (callback != null) {
				operationResult.setStatusCode(2);
				callback.onCalculateMac(operationResult);
			}
			return operationResult;
		}
		ApduResponse apduResponse = null;
		try {
			String track2 = null;
			// The optional first extra argument is sent as track 2 data, as a String or as bytes
			// turned into hex.
			if (keyArr != null && keyArr.length > 0) {
				if (keyArr[0] instanceof String) {
					track2 = (String) keyArr[0];
				} else if (keyArr[0] instanceof byte[]) {
					track2 = ByteUtils.bytesToHex((byte[]) keyArr[0]);
				} else {
					track2 = null;
				}
			}
			if (posService != null) {
				// The data goes as hex text, and the type is cast to byte, so values outside -128
				// to 127 wrap.
				apduResponse = posService.runCommand(ByteUtils.bytesToHex(inData), (byte) dataType, track2);
			}
			if (apduResponse != null) {
				int statusCode = apduResponse.getStatusWord();
				String mac = (String) apduResponse.getData();
				if (statusCode == 0x9000) {
					operationResult.setStatusCode(0);
					if (mac != null && mac.length() > 0) {
						operationResult.setData(mac);
					}
				} else {
					operationResult.setStatusCode(statusCode);
				}
			}
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
		if (callback != null) {
			callback.onCalculateMac(operationResult);
		}
		return operationResult;
	}

	@Override
	public String getTlvEncrypted(int tag, int keyIndex, byte[]... pinKey) {
		byte[] data = null;
		int keyType = 0;
		String encryptedData = null;
		byte[][] pinBlock = pinKey;
		// Reads through getTlv, the readKey path, unlike getTlvValueEncrypted; a PIN key switches
		// to encryption type 2.
		data = getTlv(tag);
		OperationResult encryptResult = null;
		if (data != null && data.length > 0) {
			if (pinBlock != null && pinBlock.length != 0) {
				keyType = 2;
			}
			encryptResult = encryptData(keyIndex, data, keyType, pinBlock);
			if (encryptResult != null) {
				if (encryptResult.getStatusCode() == 0) {
					encryptedData = encryptResult.getData();
				}
			}
		}
		if (callback != null) {
			callback.onGetTlvEncrypted(encryptedData);
		}
		return encryptedData;
	}

	@Override
	public boolean setPrintParameters(Bundle configSet) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		boolean executeResult = false;
		// Requires a bound printer; otherwise reports "01" and returns false without telling the
		// DeviceListener.
		if (printerService == null) {
			if (printerListener != null) {
				printerListener.onPrinterError("01");
			}
			return executeResult;
		}
		try {
			printSize = configSet.getInt("size");
			printAlign = configSet.getInt("align");
			printStyle = configSet.getInt("");
			printBold = configSet.getBoolean("bold");
			printItalic = configSet.getBoolean("italic");
			printUnderline = configSet.getBoolean("underline");
			printStrikeThrough = configSet.getBoolean("strikeThruText");
			int cn = configSet.getInt("cnFont");
			int en = configSet.getInt("enFont");
			// Align must be 0–3, style 0–4 and both font indexes 0–9; if any is out of range,
			// nothing is sent and false is reported.
			if (printAlign < 0 || printAlign > 3 || printStyle < 0
					|| printStyle > 4 || cn < 0 || cn > 9 || en < 0 || en > 9) {
				if (callback != null) {
					callback.onSetPrintParameters(false);
				}
				return executeResult;
			}
			if (printerService != null) {
				// The whole bundle goes to the printer, then the Chinese and English font indexes
				// are set with selectors 2 and 1.
				printerService.setConfig(configSet);
				printerService.adjust(cn, 2);
				printerService.adjust(en, 1);
				executeResult = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(logTag, "onPrinterError errorMsg: " + ex.getMessage());
			if (printerListener != null) {
				printerListener.onPrinterError(ex.getMessage());
			}
		}
		if (callback != null) {
			callback.onSetPrintParameters(executeResult);
		}
		return executeResult;
	}

	/**
	 * 加密数据
	 * @param keyIndex    --密钥索引（0-4）
	 * @param keyValue    --待加密数据
	 * @param encryptType --加密类型（0-3）
	 * @param encryptKey  --加密参数
	 * @return
	 */
	@Override
	public OperationResult encryptData(int keyIndex, byte[] keyValue, int encryptType, byte[]... encryptKey) {
		requirePermission("android.permission.CLOUDPOS_PIN_ENCRYPT_DATA");
		ensurePosService();
		OperationResult operationResult = new OperationResult();
		// Key index must be 0–4, data non-empty and type 0–3.
		if (keyIndex < 0 || keyIndex > 4 || keyValue == null || keyValue.length == 0 || (encryptType != 0 && encryptType != 1 && encryptType != 2 && encryptType != 3)) {
			Logger.error(logTag, "encryptData params error!");
			if (callback != null) {
				operationResult.setStatusCode(2);
				callback.onEncryptData(operationResult);
			}
			return operationResult;
		}

		// Pads the data to a multiple of 8 bytes: byte 0xD1, then the count of 0xFF bytes that
		// follow, then those 0xFF bytes.
		if (keyValue.length % 8 != 0) { // 8字节对齐
			int i = keyValue.length;
			int j = i + (8 - i % 8);

			// 填充不足两字节时再补8字节
			if (j - i == 1) {
				j += 8;
			}
			keyValue = Arrays.copyOf(keyValue, j);

			// Data already a multiple of 8 bytes is sent without padding.
			byte[] fill = new byte[j - i];
			fill[0] = (byte) 0xd1;
			fill[1] = (byte) (fill.length - 2);
			Arrays.fill(fill, 2, fill.length, (byte) 0xFF);
			System.arraycopy(fill, 0, keyValue, i, fill.length);
		}

		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.loadKey(keyIndex, keyValue, encryptType, encryptKey);
		}
		if (apduResponse != null) {
			int statusCode = apduResponse.getStatusWord();
			String encData = (String) apduResponse.getData();
			if (statusCode == 0x9000) {
				operationResult.setStatusCode(0);
				if (encData != null && encData.length() > 0) {
					Logger.verbose(logTag, "encryptData = " + encData);
					operationResult.setData(encData);
				}
			} else {
				operationResult.setStatusCode(statusCode);
			}
		}
		if (callback != null) {
			callback.onEncryptData(operationResult);
		}
		return operationResult;
	}

	@Override
	public int printMultiline(String msgModule) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		if (msgModule == null) {
			Logger.error(logTag, "param is null !");
			if (printerListener != null) {
				printerListener.onPrinterError("02");
			}
			return 2;
		}
		Bitmap mp = null;
		int status = 1;
		try {
			int printerStatus = checkPrinterStatus();
			Logger.info(logTag, "printer status : " + printerStatus);
			if (printerStatus == 0) {
				// Renders the text into a bitmap with the stored size and align and a newly loaded
				// font.
				mp = BitmapUtils.renderMultilineText(context, msgModule, printSize, printAlign,
						Typeface.create(Typeface.createFromAsset(context.getAssets(), fontFileName), Typeface.NORMAL));
				printerService.printBitmap(mp);
				status = 0;
			} else {
				reportPrinterStatus(printerStatus);
				if (printerService != null) {
					printerService.flush();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(logTag, "onPrinterError errorMsg: " + ex.getMessage());
			if (printerListener != null) {
				printerListener.onPrinterError(ex.getMessage());
			}
		} finally {
			// The bitmap is recycled on every path, so the printer must have consumed it by the
			// time printBitmap returns.
			if (mp != null) {
				mp.recycle();
				mp = null;
			}
		}
		return status;
	}

	@Override
	public boolean setPinpadParams(Bundle configSet) {
		requirePermission("android.permission.CLOUDPOS_PINPAD");
		// With withCardNum on, which it is by default, a missing card number falls back to the one
		// kept from the last read.
		if (configSet.getBoolean("withCardNum", true)) {
			cardNum = configSet.getString("cardNum");
			if (TextUtils.isEmpty(cardNum)) {
				cardNum = loadSavedCardNum();
			}
		}
		// Missing keys give null strings or false booleans; all of these are sent unchanged as
		// extras by startPinEntry.
		amount = configSet.getString("amount");
		timeout = configSet.getString("timeout");
		random = configSet.getString("random");
		minLen = configSet.getString("minLen");
		maxLen = configSet.getString("maxLen");
		merchant = configSet.getString("merchant");
		hasSound = configSet.getBoolean("isHasSound");
		withDisplayBar = configSet.getBoolean("withDisplayBar");
		withDisplayAmount = configSet.getBoolean("withDisplayAmount");
		// Offline PIN defaults to false when the key is absent.
		offlinePin = configSet.getBoolean("isOfflinePin", false);
		unnamedExtra = configSet.getString("");
		hint = configSet.getString("hint");
		confirm = configSet.getString("confirm");
		cancelText = configSet.getString("cancel");
		clearText = configSet.getString("clear");
		return true;
	}

	/**
	 * 设置打印图片
	 * @param printBitmap 待打印图片
	 */
	@Override
	public void setPrintBitmap(Bitmap printBitmap) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		if (printBitmap != null) {
			// Only a non-null bitmap switches printMode to 1; the bitmap is kept by reference
			// until print().
			printMode = 1;
			this.printBitmap = printBitmap;
		}
	}

	/**
	 * PIN pad settings stored by setPinpadParams and sent as intent extras on the next
	 * startPinEntry.
	 */
	private String cardNum;
	private String amount;
	private String timeout;
	private String random;
	private String minLen;
	private String maxLen;
	private String merchant;
	private boolean hasSound;
	private boolean withDisplayBar;
	private boolean withDisplayAmount;
	private String unnamedExtra;
	private String hint;
	private String confirm;
	private String cancelText;
	private String clearText;

	@Override
	public void startPinEntry(Context context, int keyboardId) {
		requirePermission("android.permission.CLOUDPOS_PINPAD");
		if (context == null) {
			Logger.error(logTag, "");
			return;
		}
		// Each call registers a new receiver and overwrites the field, so only the latest receiver
		// is unregistered when a result arrives.
		keyboardReceiver = new KeyboardResultReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(keyboardResultAction);
		// Registered on the application context, which is also where KeyboardResultReceiver
		// unregisters it.
		context.getApplicationContext().registerReceiver(keyboardReceiver, intentFilter);
		Intent intent = new Intent("com.whty.tysecuritypin.keyboard.main");
		intent.putExtra("cardNum", cardNum);
		intent.putExtra("amount", amount);
		intent.putExtra("timeout", timeout);
		intent.putExtra("random", random);
		intent.putExtra("minLen", minLen);
		intent.putExtra("maxLen", maxLen);
		intent.putExtra("merchant", merchant);
		intent.putExtra("isHasSound", hasSound);
		intent.putExtra("withDisplayBar", withDisplayBar);
		intent.putExtra("withDisplayAmount", withDisplayAmount);
		intent.putExtra("isOfflinePin", offlinePin);
		intent.putExtra("", unnamedExtra);
		intent.putExtra("hint", hint);
		intent.putExtra("confirm", confirm);
		intent.putExtra("cancel", cancelText);
		intent.putExtra("clear", clearText);
		// From an Activity the PIN screen is started for a result with keyboardId as the request
		// code; other contexts use a plain start.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, keyboardId);
		} else {
			context.startActivity(intent);
		}
	}

	/**
	 * DUKPT更新KSN
	 * @param keyIndex - 秘钥索引（0-4）
	 * @param keyData - 秘钥数据
	 * @return 结果，状态码 0：成功 2：参数错误
	 */
	@Override
	public OperationResult dukptUpdateKsn(int keyIndex, String... keyData) {
		OperationResult result = new OperationResult();
		int status = 1;
		// Key index must be 0–4. Index 1 needs a first key string of 36 characters and index 3 one
		// of 20; other indexes ignore keyData.
		if (!(keyIndex == 0 || keyIndex == 1 || keyIndex == 2
				|| keyIndex == 3 || keyIndex == 4)
				|| (keyIndex == 1 && (keyData == null || keyData.length == 0 || keyData[0] == null || keyData[0].length() != 36))
				|| (keyIndex == 3 && (keyData == null || keyData.length == 0 || keyData[0] == null || keyData[0].length() != 20))) {
			Logger.error(logTag, "dukptUpdateKSN params error !");
			result.setStatusCode(2);
			if (callback != null) {
				callback.onDukptUpdateKSN(2);
			}
			return result;
		}
		ensurePosService();
		ApduResponse apduResponse = null;
		if (deviceService != null) {
			apduResponse = deviceService.selectFile(keyIndex, keyData);
		}
		if (apduResponse != null) {
			status = apduResponse.getStatusWord();
			// The returned result holds the raw status word, 0x9000 on success, while the listener
			// is told 0.
			result.setStatusCode(status);
			if (status == 0x9000) {
				byte[] data = (byte[]) apduResponse.getData();
				result.setData(ByteUtils.bytesToHex(data));
				status = 0x0000;
			}
		}
		if (callback != null) {
			callback.onDukptUpdateKSN(status);
		}
		return result;
	}

	@Override
	public void startScan(Activity activity, int business, int kind) {
		if (activity == null) {
			Logger.error(logTag, "");
			return;
		}
		try {
			Intent intent = new Intent();
			// If the dedicated scanner app is installed, its scan activity is started by explicit
			// class name with the camera id.
			if (isAppInstalledIn(activity, "com.whty.sycodescan")) {
				intent.setAction("android.intent.action.MAIN");
				intent.setClassName("com.whty.sycodescan", "com.whty.sycodescan.ScanActivity");
				intent.putExtra("SCAN_CAMERA_ID", kind);
			} else {
				// Otherwise a generic scan intent is sent with the camera id, a 500 by 700 scan
				// area and a 500 ms result display.
				intent.setAction("com.google.zxing.client.android.SCAN");
				intent.putExtra("SCAN_CAMERA_ID", kind);
				intent.putExtra("SCAN_WIDTH", 500);
				intent.putExtra("SCAN_HEIGHT", 700);
				intent.putExtra("RESULT_DISPLAY_DURATION_MS", 500L);
			}
			// The scan result returns to the activity's onActivityResult with business as the
			// request code; a missing handler only prints the exception.
			activity.startActivityForResult(intent, business);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private boolean isAppInstalledIn(Context context, String bundleName) {
		if (bundleName == null || "".equals(bundleName))
			return false;
		try {
			// A missing package throws NameNotFoundException and gives false;
			// GET_UNINSTALLED_PACKAGES also finds packages whose data remains.
			context.getPackageManager().getApplicationInfo(bundleName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException ex) {
			return false;
		}
	}

	// 设置打印监听接口
	@Override
	public void setPrinterListener(PrinterListener listener) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		// All print methods and the scripted print callbacks report through this listener, and
		// each use is null-checked.
		printerListener = listener;
	}

	/**
	 * 打印图片
	 * @param mp - 待打印bitmap位图
	 * @return 状态码
	 */
	@Override
	public int printBitmap(Bitmap mp) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		if (mp == null) {
			Logger.error(logTag, "params is null !");
			if (printerListener != null) {
				printerListener.onPrinterError("02");
			}
			return 2;
		}
		int status = 1;
		try {
			int printerStatus = checkPrinterStatus();
			Logger.info(logTag, "printer status : " + printerStatus);
			// Opens and prints only on status 0; any other status is reported and the printer
			// flushed.
			if (printerStatus == 0) {
				printerService.open();
				printerService.printBitmap(mp);
				status = 0;
			} else {
				reportPrinterStatus(printerStatus);
				if (printerService != null) {
					printerService.flush();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(logTag, "onPrinterError errorMsg: " + ex.getMessage());
			if (printerListener != null) {
				printerListener.onPrinterError(ex.getMessage());
			}
		}
		return status;
	}

	/**
	 * 逐行打印
	 * @param type   - 类型（0-16）
	 * @param msgModule - 待打印消息
	 */
	@Override
	public int printLine(int type, String msgModule) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		// Types 0–16 only.
		if (type < 0 || type > 16 || msgModule == null) {
			Logger.error(logTag, "params error !");
			if (printerListener != null) {
				printerListener.onPrinterError("02");
			}
			return 2;
		}
		int status = 1;
		try {
			int printerStatus = checkPrinterStatus();
			Logger.info(logTag, "printer status : " + printerStatus);
			if (printerStatus == 0) {
				// Success comes from the boolean that checkFont returns for this type and text.
				boolean result = printerService.checkFont(type, msgModule);
				if (result) {
					status = 0;
				}
			} else {
				reportPrinterStatus(printerStatus);
				// 资源释放
				if (printerService != null) {
					printerService.flush();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(logTag, "onPrinterError errorMsg: " + ex.getMessage());
			if (printerListener != null) {
				printerListener.onPrinterError(ex.getMessage());
			}
		}
		return status;
	}

	@Override
	public void printFormatted(Map map, String msgModule, int paddingLT, int paddingB, int align) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		try {
			if (printerService != null) {
				// Registers the forwarding callback before printing, without a status check first.
				printerService.registerCallback(new IPrinterCallback.Stub() { // aidl
					@Override
					public void onPrinterEnd(String s) throws RemoteException {
						Logger.info(logTag, "print end");
						if (printerListener != null) {
							printerListener.onPrinterEnd(s);
						}
					}

					@Override
					public void onPrinterError(String errorMsg) throws RemoteException {
						Logger.error(logTag, "onPrinterError errorMsg: " + errorMsg);
						if (printerListener != null) {
							printerListener.onPrinterError(errorMsg);
						}
					}

					@Override
					public void onPrinterOutOfPaper() throws RemoteException {
						Logger.error(logTag, "");
						if (printerListener != null) {
							printerListener.onPrinterOutOfPaper();
						}
					}

					@Override
					public void onPrinterStart(String s) throws RemoteException {
						Logger.info(logTag, "print start");
						if (printerListener != null) {
							printerListener.onPrinterStart(s);
						}
					}
				});
				printerService.printFormatted(map, msgModule, paddingLT, paddingB, align);
			} else {
				if (printerListener != null) {
					printerListener.onPrinterError("01");
				}
				Logger.error(logTag, "print service not bound");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(logTag, "onPrinterError errorMsg: " + ex.getMessage());
			if (printerListener != null) {
				printerListener.onPrinterError(ex.getMessage());
			}
		}
	}

	@Override
	public void printFormattedText(Map map, String msgModule, String text, int align) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		try {
			if (printerService != null) {
				printerService.registerCallback(new IPrinterCallback.Stub() { // aidl
					@Override
					public void onPrinterEnd(String s) throws RemoteException {
						Logger.info(logTag, "print end");
						if (printerListener != null) {
							printerListener.onPrinterEnd(s);
						}
					}

					@Override
					public void onPrinterError(String errorMsg) throws RemoteException {
						Logger.error(logTag, "onPrinterError errorMsg: " + errorMsg);
						if (printerListener != null) {
							printerListener.onPrinterError(errorMsg);
						}
					}

					@Override
					public void onPrinterOutOfPaper() throws RemoteException {
						Logger.error(logTag, "");
						if (printerListener != null) {
							printerListener.onPrinterOutOfPaper();
						}
					}

					@Override
					public void onPrinterStart(String s) throws RemoteException {
						Logger.info(logTag, "print start");
						if (printerListener != null) {
							printerListener.onPrinterStart(s);
						}
					}
				});
				// Status is checked only after the callback is registered; a bad status reports it
				// and flushes instead of printing.
				int status = checkPrinterStatus();
				Logger.info(logTag, "printer status : " + status);
				if (status == 0) {
					printerService.printFormattedText(map, msgModule, text, align);
				} else {
					reportPrinterStatus(status);
					// 资源释放
					printerService.flush();
				}
			} else {
				if (printerListener != null) {
					printerListener.onPrinterError("01");
				}
				Logger.error(logTag, "print service not bound");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error(logTag, "onPrinterError errorMsg: " + ex.getMessage());
			if (printerListener != null) {
				printerListener.onPrinterError(ex.getMessage());
			}
		}
	}

	@Override
	public void setTypeface(Typeface tf) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		if (tf != null) {
			Logger.verbose(logTag, "set typeface success");
			// Only items queued after this call, rendered by printElements, use the new typeface.
			printTypeface = tf;
		} else {
			Logger.verbose(logTag, "tf is null");
		}
	}

	@Override
	public void reset() {

	}

	@Override
	public void addPrintItem(PrintItem item) {
		requirePermission("android.permission.CLOUDPOS_PRINTER");
		// A null queue means bindPrintService has not run, so the item is dropped and "01"
		// reported.
		if (printQueue == null) {
			if (printerListener != null) {
				printerListener.onPrinterError("01");
			}
			return;
		}
		printQueue.add(item);
	}

	/**
	 * Publishes the printer binder to the static printerService and tells the DeviceListener
	 * through onInitPrinter(true) on connect and onInitPrinter(false) on disconnect.
	 */
	private ServiceConnection printServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			try {
				Logger.error(PosDeviceImpl.this.logTag, "onServiceConnected");
				// The binder is wrapped through the stub's asInterface.
				printerService = IPrinter.PrinterStub.asInterface(service);
				if (callback != null) {
					callback.onInitPrinter(true);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Logger.error(PosDeviceImpl.this.logTag, "onServiceDisconnected");
			// Clearing the handle makes every print method report "01" until the service
			// reconnects.
			printerService = null;
			if (callback != null) {
				callback.onInitPrinter(false);
			}
		}
	};

	/**
	 * Turns PIN pad broadcasts into listener events. Key presses become onKeyDown. A final result
	 * becomes a PinResult: 0 with the PIN block for OK, 1 for cancel, -1 for timeout or abort, -2
	 * for clear, -3 for anything else.
	 */
	class KeyboardResultReceiver extends BroadcastReceiver {
		public final int codeFault = -2;
		public final int codeOk = -1;
		public final int codeCancelled = 20;
		public final int codeTimeout = 21;
		public final int codeClear = 22;
		public final int codeKeyDown = 23;
		public final int codeAbort = 24;
		public final int codeInvalid = -255;
		public final String extraType = "type";
		public final String extraPinBlock = "pinblock";
		public final String extraCount = "count";

		@Override
		public void onReceive(final Context context, Intent intent) {
			String action = intent.getAction();
			if (keyboardResultAction.equals(action)) {
				int type = intent.getIntExtra(extraType, 0);
				// Key presses carry only a count and leave the receiver registered, so further
				// results still arrive.
				if (type == codeKeyDown) {
					int count = intent.getIntExtra(extraCount, 0);
					if (callback != null) {
						callback.onKeyDown(count);
					}
				} else {
					// Any type except the key press ends the PIN session.
					PinResult pinResult = new PinResult();
					if (type == codeOk) {
						String pinBlock = intent.getStringExtra(extraPinBlock);
						pinResult.setResultCode(0);
						pinResult.setPinblock(pinBlock);
					} else if (type == codeCancelled) {
						pinResult.setResultCode(1);
					} else if (type == codeTimeout || type == codeAbort) {
						pinResult.setResultCode(-1);
					} else if (type == codeClear) {
						pinResult.setResultCode(-2);
					} else {
						pinResult.setResultCode(-3);
					}
					if (callback != null) {
						callback.onGetPinResult(pinResult);
					}
					// Unregisters through the application context, matching startPinEntry's
					// registration, so one receiver handles only one PIN session.
					if (keyboardReceiver != null) {
						context.getApplicationContext().unregisterReceiver(keyboardReceiver);
					}
				}
			} else if ("".equals(action)) {
			}
		}
	}

	/**
	 * Bridges service events to this instance: the three found methods fill the shared cardInfo
	 * and raise cardFound, and the EMV prompts go to the optional TransactionCallback. Without
	 * one, each prompt returns a fixed default.
	 */
	public class CardEventCallback extends PosServiceListener.Stub {
		private TransactionCallback cardCallback;

		/**
		 * Set before the object is handed to the service; search-only callbacks leave it null.
		 */
		public void setCardCallback(TransactionCallback cardCallback) {
			this.cardCallback = cardCallback;
		}

		@Override
		public void onSetCardInfo(byte[] data) throws RemoteException {
			try {
				// The event bytes are read as hex, so each byte is two characters.
				String cardinfo = ByteUtils.bytesToHex(data);
				Logger.verbose(logTag, "========onPbocTerGetInputDisp========" + cardinfo);
				// Offline PIN reports start with "01" and need at least three bytes. Example:
				// "010301" gives verify status "01", and the callback gets true; any other status
				// gives false.
				if (cardinfo.startsWith("01")) {
					if (cardinfo.length() >= 6) {
						String leftCount = cardinfo.substring(0, 2);
						String maxCount = cardinfo.substring(2, 4);
						String verifyStatus = cardinfo.substring(4, 6);
						if ("01".equals(verifyStatus)) {
							if (cardCallback != null) {
								cardCallback.onOffLinePinVerify(true);
							}
						} else if ("00".equals(verifyStatus)) {
							if (cardCallback != null) {
								cardCallback.onOffLinePinVerify(false);
							}
						} else {
							if (cardCallback != null) {
								cardCallback.onOffLinePinVerify(false);
							}
						}
					}
				} else if (cardinfo.startsWith("")) {
					if (cardinfo.length() >= 8) {
						String param1 = cardinfo.substring(0, 4);
						String param2 = cardinfo.substring(4, 6);
						String param3 = cardinfo.substring(6, 8);
						int count = Integer.parseInt(param3);
						if (cardCallback != null) {
							cardCallback.onOffLinePinLastTimeVerify(count);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Logger.verbose(logTag, "========onPbocTerGetInputDisp exception========");
			}
		}

		@Override
		public void onSetStatus(int getInputNum) throws RemoteException {
			Logger.verbose(logTag, "========getChannelType========" + getInputNum);
		}

		/**
		 * 磁条卡结果获取
		 */
		@Override
		public void onShowMessage(byte[] data) throws RemoteException {
			ensurePosService();
			Logger.verbose(logTag, "========onSearchMagCard========" + ByteUtils.bytesToHex(data));
			// The lock and the early return make the first card event win; later events from other
			// interfaces are ignored.
			synchronized (searchLock) {
				if (cardFound) {
					return;
				}
				// The third byte marks a successful magstripe swipe; any other value only logs an
				// error and leaves the search running.
				if (data[2] == 0x01) { // 搜卡成功
					Logger.info(logTag, "found mag card");
					if (deviceService != null) {
						// All three channels are closed, since no further interface is needed for
						// a swiped card.
						deviceService.closeChannels(true, true, true);
					}
					cardInfo.setCardType("01"); // 0x01-mag卡 0x02-IC卡 0x03-非接卡
					cardFound = true;
				} else {
					Logger.error(logTag, "search magCard error");
				}
			}
		}

		/**
		 * 获取PINBLOCK
		 */
		@Override
		public void onNotifyEvent(byte[] input) throws RemoteException {
			Logger.verbose(logTag, "========onGetPinBlock========");
		}

		/**
		 * 非接卡结果获取
		 */
		@Override
		public void onReceiveData(byte[] data) throws RemoteException {
			ensurePosService();
			Logger.verbose(logTag, "========onSearchRFCard========" + ByteUtils.bytesToHex(data));
			synchronized (searchLock) {
				if (cardFound) {
					return;
				} else {
					Logger.info(logTag, "found RF card");
					if (deviceService != null) {
						// Closes magstripe and contact but leaves contactless open, since the card
						// is read through it next; the first byte becomes the result code for
						// mapCardTypeCode.
						deviceService.closeChannels(true, true, false);
					}
					cardInfo.setCardType("03");
					cardInfo.setResultCode(data[0]);
					cardFound = true;
				}
			}
		}

		/**
		 * 接触卡结果获取
		 */
		@Override
		public void onProgress(int amount) throws RemoteException {
			ensurePosService();
			Logger.verbose(logTag, "========onSearchSmartCard========" + amount);
			synchronized (searchLock) {
				if (cardFound) {
					return;
				}
				Logger.error(logTag, "found IC card");
				if (deviceService != null) {
					// Closes magstripe and contactless but keeps the contact channel for the chip
					// read; the service's value becomes the result code.
					deviceService.closeChannels(true, false, true);
				}
				cardInfo.setCardType("02");
				cardInfo.setResultCode(amount);
				cardFound = true;
			}
		}

		/**
		 * 密码按键结果获取
		 */
		@Override
		public app.pos.ipc.PinResult onCardHolderPwd(boolean isOnline, int pinTryCount) throws RemoteException {
			Logger.verbose(logTag, "========onCardHolderPwd=========");
			// Keeps the card number from tag 0x5A before the PIN prompt, so the PIN pad can show
			// it; without a TransactionCallback the prompt returns null.
			byte[] panApu = getTlvValue(0x5A);
			if (panApu != null && panApu.length > 0) {
				String cardNo = ByteUtils.bytesToHex(panApu).toLowerCase();
				if (cardNo.endsWith("")) {
					cardNo = cardNo.substring(0, cardNo.length() - 1);
				}
				saveCardNum(cardNo); // 保存卡号
			}
			if (cardCallback != null) {
				return cardCallback.onCardHolderPwd(isOnline, pinTryCount);
			}
			return null;
		}

		/**
		 * 验证证书信息
		 */
		@Override
		public int onCertVerfiy(String certName, String certCode) throws RemoteException {
			Logger.verbose(logTag, "========onCertVerfiy========" + certName + "====" + certCode);
			// Without a TransactionCallback the certificate check returns 0.
			if (cardCallback != null) {
				return cardCallback.onCertVerfiy(certName, certCode);
			}
			return 0;
		}

		/**
		 * 确认卡号
		 */
		@Override
		public int onConfirmCardNo(String cardNo) throws RemoteException {
			Logger.verbose(logTag, "========onConfirmCardNo========");
			// Without a TransactionCallback the card number confirmation returns 0.
			if (cardCallback != null) {
				return cardCallback.onConfirmCardNo(cardNo);
			}
			return 0;
		}

		/**
		 * 确认电子现金交易
		 */
		@Override
		public int onConfirmEC() throws RemoteException {
			Logger.verbose(logTag, "========onConfirmEC========");
			// Without a TransactionCallback the e-cash confirmation returns 0.
			if (cardCallback != null) {
				return cardCallback.onConfirmEC();
			}
			return 0;
		}

		/**
		 * 联机处理
		 *
		 * @return 响应报文
		 */
		@Override
		public Iso8583Response onOnlineProc() throws RemoteException {
			Logger.verbose(logTag, "========onOnlineProc========");
			// Without a TransactionCallback there is no online response, and null goes back to the
			// service.
			if (cardCallback != null) {
				return cardCallback.onOnlineProc();
			}
			return null;
		}

		/**
		 * 交易结果
		 *
		 * @param code - 结果码
		 * @param desc - 结果码说明
		 */
		@Override
		public void onTransResult(int code, String desc) throws RemoteException {
			Logger.verbose(logTag, "========onTransResult========" + code + "====" + desc);
			// Keeps the card number from tag 0x5A at the end of each transaction before passing
			// the result on.
			byte[] panApu = getTlvValue(0x5A);
			if (panApu != null && panApu.length > 0) {
				String cardNo = ByteUtils.bytesToHex(panApu).toLowerCase();
				if (cardNo.endsWith("")) {
					cardNo = cardNo.substring(0, cardNo.length() - 1);
				}
				saveCardNum(cardNo); // 保存卡号
			}
			if (cardCallback != null) {
				cardCallback.onTransResult(code, desc);
			}
		}

		/**
		 * 选择应用
		 *
		 * @param appList - 待选应用列表
		 * @return 选择的应用index
		 */
		@Override
		public int onWaitAppSelect(List<String> appList, boolean lastAppStatus) throws RemoteException {
			Logger.verbose(logTag, "========onWaitAppSelect========" + appList.toString() + "====" + lastAppStatus);
			// Without a TransactionCallback the service gets index 1 back.
			if (cardCallback != null) {
				return cardCallback.onWaitAppSelect(appList, lastAppStatus);
			}
			return 1;
		}

		@Override
		public void onSendData(byte[] data) throws RemoteException {
			// Only sets the static running flag on ChildAppUpdater and logs; the data is not read.
			ChildAppUpdater.running = true;
			Logger.verbose(logTag, "------onSecurityChipStarted-----");
		}
	}
}
