/*
 * Injects DUKPT keys (KSN, IPEK) and PIN master keys (TMK) into a card reader, using data fetched
 * by the LibDownloadKey base class. handlerKeyFromServer handles a single key set and
 * handlerKeyFromMA handles per-bank TMK lists, and each of them branches on typeDevice. For type
 * 4, work goes through a LibGardazoReader and is chained through the resultInject callbacks, so
 * each step starts the next one asynchronously. For type 5, the calls go to LibP20L's SmartPos API
 * one after another on the same thread. The KEY_PIN_IPEK_POSITION, KSN, IPEK, TMK and KCV fields
 * in the base class are shared between steps, and each step overwrites them before the next call
 * reads them.
 */
package com.galvevik.sdk.core.control;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gardazo.xpos.g_2;
import com.galvevik.sdk.core.common.MyGson;
import com.galvevik.sdk.core.model.KeyServer;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.core.modelma.IpekRes;
import com.galvevik.sdk.core.modelma.TmkKey;
import com.galvevik.sdk.util.CardUtils;
import com.galvevik.sdk.util.ConstantsPay;
import com.galvevik.sdk.util.Utils;

import app.device.OperationResult;

import java.util.ArrayList;
import java.util.List;

public class LibInjectKey extends LibDownloadKey {
  private static final String TAG = "LibInjectKey";
  /**
   * TMK entries kept for the PR02 multi-bank flow, filtered by reader type; currIndexTmkKey walks
   * through them one callback round at a time.
   */
  ArrayList<TmkKey> arrTmkKeys;
  int currIndexTmkKey = 0;
  private final String STATUS_OK = "OK";
  private final String STATUS_FAIL = "FAIL";
  /**
   * Single-slot array that serves as both the monitor and the mailbox: responseInjectKey writes a
   * status into slot 0 and then notifies a thread blocked in waitInjectBank.
   */
  private final String[] waitInject = new String[]{STATUS_FAIL};

  /**
   * Last multi-bank response, kept so processInjectTmkMa can read its TMK list after
   * startInjectPr02MA returns.
   */
  IpekRes ipekRes;

  private LibGardazoReader gardazoControl;
  private LibP20L libP20L;
  private MyPr02Listener listener;

  public LibInjectKey(@NonNull Context context, int positionTv, int flagServer, @NonNull String pathFolder) {
    this(context, positionTv, flagServer, pathFolder, null);
  }

  /**
   * libP20L is built or stored only when the reader is a P20L; otherwise it stays null, so the
   * P20L methods must not be reached on other readers.
   */
  public LibInjectKey(@NonNull Context context, int positionTv, int flagServer, @NonNull String pathFolder, LibP20L libP20L) {
    super(context, positionTv, flagServer, pathFolder);
    if (LibReaderController.isP20L()) {
      initVariableP20l(libP20L);
    }
  }

  /**
   * The argument is cast to LibGardazoReader, so passing any other LibReaderController subclass
   * throws ClassCastException.
   */
  public void setGardazoControl(LibReaderController gardazoControl) {
    this.gardazoControl = (LibGardazoReader) gardazoControl;
  }


  /**
   * Callbacks from the PR02 reader drive the two chains. Single key: IPEK result, then PIN key,
   * then master key result, then END. Multi-bank: master key result, then IPEK, then IPEK result,
   * then next bank.
   */
  LibGardazoReader.ResultInject resultInject = new LibGardazoReader.ResultInject() {

    // Maps the boolean to code 1 or 0 under TYPE_KEY_TMK.
    private void callbackResultPr02(boolean isSuccess, String msg) {
      callbackResult(TYPE_KEY_TMK, isSuccess ? 1 : 0, msg);
    }

    // The IPEK outcome is only logged. The chain continues whether or not it succeeded.
    @Override
    public void onReturnUpdateIPEKResult(boolean isSuccess) {
      String msg = isSuccess ? "Inject IPEK(key data)" + " success" : "Inject IPEK(key data)" + " failed";
      showLogInfo(msg);
      if (processMA) {
        injectNextTmkMa();
      } else {
        injectPinKey();
      }
    }


    // In the single-key flow the TMK result is reported with its real outcome, and END is then
    // always sent with CODE_INJECT_SUCCESS.
    @Override
    public void onReturnSetMasterKeyResult(boolean isSuccess) {
      Utils.LOGD(TAG, "onReturnSetMasterKeyResult: " + isSuccess);
      String msg = isSuccess ? "set Master Key(Key Pin) result: " + "Success" : "set Master Key(Key Pin) result: " + "Failed" + "(Có thể đã success trước đó ->Thử quẹt lại thẻ có PIN)->Kiểm tra KCV...";
      showLogInfo(msg);
      if (processMA) {
        injectIpekKey();
      } else {
        callbackResultPr02(isSuccess, msg);
        callbackResult(TYPE_KEY_END, CODE_INJECT_SUCCESS, "Update PR02 Success");
      }
    }


    // Joins the device KCVs with commas and checks whether they contain the first six characters
    // of the server KCV. The result is only logged and no callback is sent. A non-empty server KCV
    // shorter than six characters makes substring throw.
    @Override
    public void onGetKeyCheckValue(List<String> kcvs) {
      Utils.LOGD(TAG, "onGetKeyCheckValue: ");
      String curr = "";
      if (kcvs != null && kcvs.size() > 0) {
        for (int i = 0; i < kcvs.size(); i++) {
          curr += kcvs.get(i) + ",";
          Utils.LOGD(TAG, "onGetKeyCheckValue: -->" + kcvs.get(i));
        }
      } else {
        Utils.LOGD(TAG, "onGetKeyCheckValue: ----> empty");
      }
      Utils.LOGD(TAG, "onGetKeyCheckValue: kcv=" + curr + " kcvServer=" + KCV_PIN_MASTER_KEY_FROM_SERVER);

      String KcvServerPrefix = "";
      if (!TextUtils.isEmpty(KCV_PIN_MASTER_KEY_FROM_SERVER)) {
        KcvServerPrefix = KCV_PIN_MASTER_KEY_FROM_SERVER.substring(0, 6);
      }
      showLogInfo("curr:" + curr + "->" + KcvServerPrefix);
      if (curr.contains(KcvServerPrefix)) {
        showLogInfo("đã inject TMK success trước đó");
      } else {
        showLogInfo("chưa inject TMK");
      }

    }

    // In the multi-bank flow a failed bank is skipped and the chain moves on. Otherwise the error
    // text is reported as a TMK failure, with no END callback.
    @Override
    public void onErrorInject(g_2.o4 errorInject) {
      Utils.LOGD(TAG, "onErrorInject: " + errorInject.toString());
      if (processMA) {
        injectNextTmkMa();
      } else {
        callbackResultPr02(false, errorInject.toString());
      }
    }
  };

  /**
   * Reads the check value of the key at KEY_PIN_IPEK_POSITION and keeps its first lengthKcvP20L
   * characters. Data shorter than that makes substring throw.
   */
  private String getKcvP20L() {
    OperationResult rs = libP20L.getSmartPosApi().getCheckValue(KEY_PIN_IPEK_POSITION, 1);
    String result = rs.getData();
    Utils.LOGD(TAG, "keyPosition=" + KEY_PIN_IPEK_POSITION + " getKCV: data=" + result + " status=" + rs.getStatusCode());
    return result.substring(0, lengthKcvP20L);
  }

  /**
   * Appended to the IPEK sent to dukptUpdateIpek and shown as the expected KCV in the log.
   */
  String posKcvP20LIpek = "00000000";
  /**
   * Number of leading KCV characters compared between the device and the server.
   */
  int lengthKcvP20L = 6;

  /**
   * Maps the bank code to a key slot. An unknown code returns -1, and the MA flows skip such a
   * bank.
   */
  private int getKeyIndexByShortBankName(String shortBankName) {
    switch (shortBankName) {
      case "VCB":
        return 5;
      case "BIDV":
        return 1;
      case "VTB":
        return 2;
      case "STB":
        return 0;
    }
    return -1;
  }

  /**
   * Registers resultInject on the reader. PR02 callbacks arrive only after this, and if the reader
   * or its pos is missing it just logs and returns.
   */
  private void initPosPr02() {
    if (this.gardazoControl == null) {
      showLogInfo("not set setGardazoControl");
      return;
    }
    if (this.gardazoControl.getPos() == null) {
      showLogInfo("pos is null");
      return;
    }
    this.gardazoControl.setCbResultInject(resultInject);
    showLogInfo("initPosPr02 pos success");
  }

  private void initVariableP20l(LibP20L libP20L) {
    if (libP20L == null) {
      this.libP20L = new LibP20L(context);
    } else {
      this.libP20L = libP20L;
    }
    KEY_PIN_IPEK_POSITION = this.libP20L.getKeyPosition(PrefLibTV.getFlagServer(context));
  }


  /**
   * Sends KSN_FROM_SERVER and IPEK_FROM_SERVER three times, each pair followed by the same
   * sixteen-zero string, for slot KEY_PIN_IPEK_POSITION. The result comes back through
   * onReturnUpdateIPEKResult.
   */
  private void injectIpekKey() {
    Utils.LOGD(TAG, "begin inject IPEK");
    Utils.LOGD(TAG, "onOptionsItemSelected: inject with key from server - ksn=" + KSN_FROM_SERVER + " -position:" + KEY_PIN_IPEK_POSITION);
    showLogInfo("inject IPEK: " + KEY_PIN_IPEK_POSITION);
    gardazoControl.getPos().a(String.valueOf(KEY_PIN_IPEK_POSITION),
        KSN_FROM_SERVER,
        IPEK_FROM_SERVER,
        "0000000000000000",
        KSN_FROM_SERVER,
        IPEK_FROM_SERVER,
        "0000000000000000",
        KSN_FROM_SERVER,
        IPEK_FROM_SERVER,
        "0000000000000000");
  }

  /**
   * The outcome arrives later in onReturnSetMasterKeyResult, so the "end" log line only marks that
   * the call was issued.
   */
  private void injectPinKey() {
    Utils.LOGD(TAG, "begin inject --FROM SERVER-- Pin MasterKey: "
        + " encPMKbyTMK=" + PIN_MASTER_KEY_FROM_SERVER + " kcv=" + KCV_PIN_MASTER_KEY_FROM_SERVER
        + " pos=" + KEY_PIN_IPEK_POSITION);
    showLogInfo("inject TMK: " + KEY_PIN_IPEK_POSITION);
    gardazoControl.getPos().b(PIN_MASTER_KEY_FROM_SERVER,
        KCV_PIN_MASTER_KEY_FROM_SERVER,
        KEY_PIN_IPEK_POSITION,
        10);
    Utils.LOGD(TAG, "end inject Pin MasterKey");
  }

  private void injectNextTmkMa() {
    currIndexTmkKey++;
    injectTmkMa();
  }

  /**
   * Bank codes with no slot recurse straight into the next entry. When the index passes the list
   * end, END is reported. For example, with entries STB, XYZ and VTB: slot 0 is injected, XYZ is
   * skipped, slot 2 is injected, then END.
   */
  private void injectTmkMa() {
    if (currIndexTmkKey < arrTmkKeys.size()) {
      TmkKey curr = arrTmkKeys.get(currIndexTmkKey);
      KEY_PIN_IPEK_POSITION = getKeyIndexByShortBankName(curr.getBankCode());
      if (KEY_PIN_IPEK_POSITION < 0) {
        injectNextTmkMa();
        return;
      }
      // KCV and TMK are set on the shared fields before injectPinKey, which reads them.
      KCV_PIN_MASTER_KEY_FROM_SERVER = curr.getKcv();
      PIN_MASTER_KEY_FROM_SERVER = curr.getEncryptedTMK();
      injectPinKey();
    } else {
      callbackResult(TYPE_KEY_END, CODE_INJECT_SUCCESS, "Update MA-PR02 Success");
    }
  }

  /**
   * Only PR02 entries are kept, and only when typeDevice is 4. For any other device type the list
   * is empty and injectTmkMa reports END at once.
   */
  private void processInjectTmkMa() {
    // If the response has no TMK keys, nothing is injected and END is reported.
    if (ipekRes != null && ipekRes.getTmkKeys() != null && ipekRes.getTmkKeys().size() > 0) {
      arrTmkKeys = new ArrayList<>();
      for (TmkKey tmkkey : ipekRes.getTmkKeys()) {
        if (typeDevice == 4 && tmkkey.getReaderType().equals(ConstantsPay.ReaderType.PR02.toString())) {
          arrTmkKeys.add(tmkkey);
        }
      }
      currIndexTmkKey = 0;
      injectTmkMa();
    } else {
      callbackResult(TYPE_KEY_END, CODE_INJECT_SUCCESS, "Update MA-PR02 Success");
    }
  }

  /**
   * The status is written before notify, so a waiter that wakes up reads the new value from slot
   * 0.
   */
  private void responseInjectKey(String status) {
    waitInject[0] = status;
    synchronized (waitInject) {
      waitInject.notify();
    }
  }

  private void responseInjectKeyFail() {
    responseInjectKey(STATUS_FAIL);
  }

  private void responseInjectKeySuccess() {
    responseInjectKey(STATUS_OK);
  }

  private void selectKeyGroupInject(int groupID) {
    libP20L.getSmartPosApi().selectKeyGroup(groupID);
  }

  /**
   * The server KCV passed in is the raw one, not the padded field. If its first six characters
   * match the device KCV, the TMK step is reported as already done. END is always reported
   * afterwards.
   */
  private void startInjectP20l(String kcvPinMasterKey) {
    updateP20lKSN();
    updateP20lIPEK();

    String currKcvP20L = getKcvP20L();
    String kcvPinMasterKeyServer = kcvPinMasterKey.substring(0, lengthKcvP20L);

    if (kcvPinMasterKeyServer.equals(currKcvP20L)) {
      callbackResult(TYPE_KEY_TMK, CODE_INJECT_SUCCESS, "Update TMK Success(injected)");
    } else {
      injectP20lTMK();
    }

    callbackResult(TYPE_KEY_END, CODE_INJECT_SUCCESS, "Update SP Success");
    showLoading(false);
  }

  /**
   * The KSN is updated once. Then for each SP01 entry with a known slot, the TMK is injected
   * without its own callback, and the IPEK is written to the key group the TMK step just selected.
   * END follows even if every entry was skipped.
   */
  private void startInjectP20lMA(IpekRes ipekRes, String ksn) {
    showLogInfo("startInjectP20lMA");
    KSN_FROM_SERVER = ksn;
    IPEK_FROM_SERVER = ipekRes.getIpek();
    updateP20lKSN();

    if (ipekRes.getTmkKeys() != null && ipekRes.getTmkKeys().size() > 0) {
      for (TmkKey tmkkey : ipekRes.getTmkKeys()) {
        if (typeDevice == 5 && tmkkey.getReaderType().equals(ConstantsPay.ReaderType.SP01.toString())) {
          KEY_PIN_IPEK_POSITION = getKeyIndexByShortBankName(tmkkey.getBankCode());
          showLogInfo(" bank=" + tmkkey.getBankCode() + " ->pos=" + KEY_PIN_IPEK_POSITION);
          if (KEY_PIN_IPEK_POSITION < 0) {
            continue;
          }
          KCV_PIN_MASTER_KEY_FROM_SERVER = tmkkey.getKcv();
          PIN_MASTER_KEY_FROM_SERVER = tmkkey.getEncryptedTMK();
          injectP20lTMK(false);
          updateP20lIPEK();
        }
      }
    }
    callbackResult(TYPE_KEY_END, CODE_INJECT_SUCCESS, "Update MA-SP Success");
  }

  /**
   * Stores the response and starts the callback chain. Everything after the first PIN key call
   * runs in resultInject.
   */
  private void startInjectPr02MA(IpekRes ipekRes, String ksn) {
    showLogInfo("startInjectPr02MA");
    KSN_FROM_SERVER = ksn;
    IPEK_FROM_SERVER = ipekRes.getIpek();
    this.ipekRes = ipekRes;
    processInjectTmkMa();
  }

  private void updateP20lKSN() {
    showLogInfo(">>> DUKPT updateKSN <<< pos=" + KEY_PIN_IPEK_POSITION);
    Utils.LOGD(TAG, "updateKSN: ----->>" + KSN_FROM_SERVER);
    // key group that holds the KSN
    selectKeyGroupInject(25);
    // Success here means a status between 9000 and 36864 inclusive. For example, 9000 counts as
    // success, while 8999 is reported as "Update KSN  Fail (8999)".
    OperationResult result = libP20L.getSmartPosApi().dukptUpdateKsn(3, new String[]{KSN_FROM_SERVER});
    showLogInfo("result status code : " + result.getStatusCode());
    int status = result.getStatusCode();
    boolean success = 9000 <= status && status <= 36864;

    String msg = success ? "Update KSN Success" : "Update KSN  Fail (" + status + ")";
    if (success) {
      showLogInfo("--updateKSN success--");
    } else {
      showLogInfo("--updateKSN fail--");
    }
    // The raw status code, not CODE_INJECT_SUCCESS, is passed as the TYPE_KEY_KSN result code.
    callbackResult(TYPE_KEY_KSN, status, msg);
    // switch back to the key group at KEY_PIN_IPEK_POSITION
    selectKeyGroupInject(KEY_PIN_IPEK_POSITION);
  }

  private void updateP20lIPEK() {
    // The KCV is read before and after the update only for the log. Success is judged solely by
    // res equal to CODE_INJECT_SUCCESS.
    String kcvOld = libP20L.getPosKcvP20LIpek(KEY_PIN_IPEK_POSITION);
    int res = libP20L.getSmartPosApi().dukptUpdateIpek(IPEK_FROM_SERVER + posKcvP20LIpek);
    String msg = res == CODE_INJECT_SUCCESS ? "Success" : "Fail " + res;
    showLogInfo("IPEK result--> " + msg + " -> " + CardUtils.getMaskedPan(IPEK_FROM_SERVER));
    showLogInfo("IPEK-KCV: old=" + kcvOld + " new=" + libP20L.getPosKcvP20LIpek(KEY_PIN_IPEK_POSITION) + " server=" + posKcvP20LIpek);
    callbackResult(TYPE_KEY_IPEK, res, res == CODE_INJECT_SUCCESS ? "Update IPEK Success" : "Update IPEK Fail (" + res + ")");
  }

  private void waitInjectBank() {
    Utils.LOGD(TAG, "waitInjectBank: ");
    showLogInfo("wait result inject");
    // Blocks until responseInjectKey calls notify. An interrupt is only printed, and the method
    // then returns as if notified.
    synchronized (waitInject) {
      try {
        waitInject.wait();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * For type 4 the loading indicator is hidden while the injection chain is still running in
   * callbacks. Other device types inject nothing but still hide it.
   */
  @Override
  protected void handlerKeyFromMA(IpekRes ipekRes, String ksn) {
    showLogInfo(" handlerKey MA: " + typeDevice);
    if (typeDevice == 4) {
      initPosPr02();
      startInjectPr02MA(ipekRes, ksn);
    } else if (typeDevice == 5) {
      startInjectP20lMA(ipekRes, ksn);
    }

    showLoading(false);
  }

  /**
   * handler response from Server
   *
   * @param dataResponse JSON of the KeyServer response
   */
  @Override
  protected void handlerKeyFromServer(String dataResponse) throws Exception {
    // The session key is saved before any injection, so it is stored even if a later step throws.
    KeyServer key = MyGson.parseJson(dataResponse, KeyServer.class);
    PrefLibTV.setSessionKey(context, key.getSessionKey());

    Utils.LOGD(TAG, "onResponse: ksn=" + key.getKSN());
    IPEK_FROM_SERVER = key.getFixedKey();
    // Characters outside 0-9 and A-F become F. For example, "12ab3" becomes "12FF3".
    KSN_FROM_SERVER = key.getKSN().replaceAll("[^0-9A-F]", "F");
    Utils.LOGD(TAG, "handlerKeyFromServer: ksn=" + KSN_FROM_SERVER);

    PIN_MASTER_KEY_FROM_SERVER = key.getPinMasterKey();
    String kcvPinMasterKey = key.getKcvPinMasterKey();
    KCV_PIN_MASTER_KEY_FROM_SERVER = kcvPinMasterKey;

    // Pads with "00" bytes until the KCV is 16 hex characters long. For example, "A1B2C3" has 3
    // bytes, so i runs from 3 to 7 and adds five "00" pairs, giving "A1B2C30000000000".
    if (KCV_PIN_MASTER_KEY_FROM_SERVER.length() / 2 < 8) {
      for (int i = KCV_PIN_MASTER_KEY_FROM_SERVER.length() / 2; i < 8; i++) {
        KCV_PIN_MASTER_KEY_FROM_SERVER += "00";
      }
    }
    Utils.LOGD(TAG, "handlerKeyFromServer: pmk=" + PIN_MASTER_KEY_FROM_SERVER + " " +
        "kcvPmk=" + KCV_PIN_MASTER_KEY_FROM_SERVER);

    // For PR02 the slot comes from the reader's flag-server mapping and the chain starts with the
    // IPEK. The TMK follows in onReturnUpdateIPEKResult.
    if (typeDevice == 4) {
      KEY_PIN_IPEK_POSITION = gardazoControl.getKeyIndexByFlagServer(PrefLibTV.getFlagServer(context));
      initPosPr02();
      injectIpekKey();
    } else if (typeDevice == 5) {
      startInjectP20l(kcvPinMasterKey);
    }
  }


  private void injectP20lTMK() {
    injectP20lTMK(true);
  }

  /**
   * Sends a KCV of the first six characters plus "00". For example, "A1B2C30000000000" becomes
   * "A1B2C300". The group at KEY_PIN_IPEK_POSITION is selected first so the key lands in that
   * slot.
   */
  private void injectP20lTMK(boolean isCallback) {
    String kcv = KCV_PIN_MASTER_KEY_FROM_SERVER.substring(0, 6);
    kcv = kcv + "00";
    Utils.LOGD(TAG, "injectTMK: --->index=" + KEY_PIN_IPEK_POSITION + " kcv=" + kcv);
    selectKeyGroupInject(KEY_PIN_IPEK_POSITION);
    int res = libP20L.getSmartPosApi().updateMainKey(PIN_MASTER_KEY_FROM_SERVER, kcv);
    String msg = res == CODE_INJECT_SUCCESS ? "Success" : "Fail " + res;
    showLogInfo("TMK result--> " + msg);
    if (isCallback) {
      callbackResult(TYPE_KEY_TMK, res, res == CODE_INJECT_SUCCESS ? "Update TMK Success" : "Update TMK Fail (" + res + ")");
    }
  }

  /**
   * for P20L
   */
  public void startInjectP20lKsnIpek(String ksn, String ipekData) {
    // Requires the P20L path, because updateP20lKSN and updateP20lIPEK use libP20L.
    KSN_FROM_SERVER = ksn;
    IPEK_FROM_SERVER = ipekData;
    updateP20lKSN();
    updateP20lIPEK();
  }

  public void setPos(g_2 pos) {}
}
