/*
 * Holds the SDK's payment codes: server and bank identifiers, reader and device types, transaction
 * kinds, action names and error codes. It also holds the mutable base URL for the selected bank
 * server. URL_SERVER and INIT are static state shared process-wide and are written only by
 * initAPI. Callers pick a server either by storing a flag through PrefLibTV with initApiByBankName
 * or by passing a flag or device directly. The getters fill the URL lazily from that flag when it
 * is still empty. Once set, the URL stays until another init call replaces it, so a later getter
 * with a different flag still returns the first server chosen.
 */
package com.galvevik.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.galvevik.sdk.core.model.PrefLibTV;

public class ConstantsPay {
    private static final String TAG = "ConstantsPay";
    /**
     * Selects which payment screen variant to show: prepaid, postpaid or card code.
     */
    public static final int SHOW_VIEW_PRE_PAY = 0;
    public static final int SHOW_VIEW_POST_PAY =    1;
    public static final int SHOW_VIEW_CARD_CODE = 2;
    /**
     * Server identifiers stored as the flag in PrefLibTV. initUrlServerByServerType has its own
     * URL only for 1, 3, 4 and 9; every other value, including 5 to 8, falls back to the SCB
     * server.
     */
    public static final int SERVER_VTB = 1;
    public static final int SERVER_SCB = 2;
    public static final int SERVER_SCB_CYBS = 3;
    public static final int SERVER_BIDV = 4;
    public static final int SERVER_OPEN99 = 5;
    public static final int SERVER_PVCBANK = 6;
    public static final int SERVER_MAILINH = 7;
    public static final int SERVER_VCB = 8;
    public static final int SERVER_MPOS_ACQUIRER = 9;
    public static final String CHAR_REPLACE_SPACE_OF_UDID = "_";
    public static final String PREFIX_UDID_BAOVIET_LIFE = "BVL-";
    /**
     * Format patterns for building a device identifier. The BVL and OPEN99 patterns take three
     * values, the first two joined directly. The SDK pattern joins three values with '-', and the
     * FAST_GO pattern takes two, after an "FG-" prefix.
     */
    public static final String FORMAT_UDID_BVL = "%s%s|%s";
    public static final String FORMAT_UDID_MPOS_SDK = "%s-%s-%s";
    public static final String FORMAT_UDID_OPEN99 = "%s%s-%s";
    public static final String FORMAT_UDID_FAST_GO = "FG-%s|%s";
    public static final String CHAR_SPLIT_DESC_UDID ="|";
    public static final String PREFIX_DESCRIPTION_SERVICE_PREPAID = "SERVICE-PREPAID";
    public static final String PREFIX_DESCRIPTION_SERVICE_POSTPAID = "SERVICE-POSTPAID";
    public static final String PREFIX_DESCRIPTION_SERVICE_BUY_CARD = "SERVICE-BUYCARD";
    public static final String PREFIX_DESCRIPTION_INSTALLMENT = "INSTALLMENT-";
    public static final String PREFIX_UDID_INSTALLMENT = "INSTALLMENT-";
    public static final String PREFIX_DESCRIPTION_CASHBACK = "CASHBACK-";
    public static final String PREFIX_DESCRIPTION_OPEN99 = "OPEN99-";
    public static final String PREFIX_UDID_OPEN99 = "OPEN99-";
    public static final String PREFIX_UDID_CASHBACK = "CASHBACK-";
    public static final String PREFIX_UDID_PVI = "PVI-";
    public static final String PREFIX_UDID_MERCHANT_INTEGRATED = "MERCHANT_INTEGRATED-";
    public static final String PREFIX_UDID_SERVICE = "SERVICE-";
    public static final String PREFIX_MOBILE_DESCRIPTION_SERVICE = "-";
    public static final String PREFIX_NAME_READER_PR01 = "PP";
    public static final String PREFIX_NAME_READER_PR02 = "MPOS";
    public static final String P_DEFAULT = "123456";
    public static final String MPOS_MULTI_ACQUIRER = "MPOS_MULTI_ACQUIRER";
    public static final String SHORTNAME_MPOS_MULTI_ACQUIRER = "MA";
    public static final String GATEWAY_MERCHANT_LOGIN_SDK = "GATEWAY_MERCHANT_LOGIN_SDK";
    public static final String VIETINBANK = "VIETINBANK";
    public static final String VIETCOMBANK = "VIETCOMBANK";
    public static final String SACOMBANK = "SACOMBANK";
    public static final String SHORTNAME_SACOMBANK = "STB";
    public static final String SHORTNAME_VIETINBANK = "VTB";
    public static final String SHORTNAME_VIETCOMBANK = "VCB";
    public static final String BIDV = "BIDV";
    public static final String SHORTNAME_BIDV = "BIDV";
    public static final String LOGIN = "LOGIN_LEVEL_1";
    public static final String LOGIN_LEVEL_2 = "LOGIN_LEVEL_2";
    public static final String LOGOUT = "LOGOUT";

    /**
     * Init endpoint of the current server. It stays empty until one of the init or getter methods
     * has run initAPI.
     */
    private static String INIT = "";
    /**
     * Returns whatever initAPI last stored and does no lazy setup of its own, so call getUrlServer
     * or an init method first.
     */
    public static String getINIT() {
        return INIT;
    }

    public static final String GET_EZPK = "GET_EZPK";
    public static final String CONFIRM_PAYMENT = "CONFIRM_PAYMENT";
    public static final String GET_COMMON_CONFIG = "GET_COMMON_CONFIG";
    public static final String SEND_RECEIPT = "SEND_RECEIPT";
    public static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";
    public static final String SET_FIRMWARE_UPDATE = "SET_FIRMWARE_UPDATE";
    public static final String DOWNLOAD_RECEIPT_IMAGE = "DOWNLOAD_RECEIPT_IMAGE";
    public static final String DOWNLOAD_RECEIPT_SETTLEMENT = "DOWNLOAD_RECEIPT_SETTLEMENT_IMAGE";
    public static final String GET_HISTORY = "SALES_HISTORY";
    public static final String SALES_HISTORY_DETAIL = "SALES_HISTORY_DETAIL";
    public static final String GET_BIN_LOCAL = "GET_BIN_LOCAL";
    public static final String VOID_FAILED_TRANSACTION = "VOID_FAILED_TRANSACTION";
    public static final String CONFIRM_ACTIVATION = "CONFIRM_ACTIVATION";
    public static final String CONFIRM_VOID = "CONFIRM_VOID";
    public static final String CONFIRM_EMV_TRANSACTION = "CONFIRM_EMV_TRANSACTION";
    public static final String TC_ADVICE = "TC_ADVICE";
    public static final String UPGRADE_EMV_CONFIG_SUCCESS = "UPGRADE_EMV_CONFIG_SUCCESS";
    public static final String GET_TRANSACTION_STATUS = "GET_TRANSACTION_STATUS";
    public static final String DECLINED_HISTORY = "DECLINED_HISTORY";
    public static final String MPOS_API = "MPOS_API";
    public static final String UPDATE_CA_PUBLIC_KEY = "UPDATE_CA_PUBLIC_KEY";
    public static final String CREDIT_SETTLEMENT = "CREDIT_SETTLEMENT";
    public static final String GET_LIST_PENDING_SIG = "GET_LIST_PENDING_SIG";
    public static final String PAYMENT_EMV = "PAYMENT_EMV";
    public static final String PAYMENT_MAGSTRIPE = "PAYMENT_MAGSTRIPE";
    /**
     * These are the string forms of the DEVICE_* numbers with the same meaning: audio 1, pinpad 2,
     * gardazo 4, P20L 5, tap-to-phone 6.
     */
    public static final String READER_TYPE_AUDIO = "1";
    public static final String READER_TYPE_PINPAD = "2";
    public static final String READER_TYPE_TTP = "6";
    public static final String READER_TYPE_GARDAZO = "4";
    public static final String READER_TYPE_P20L = "5";
    /**
     * Transaction category codes sent as strings: normal payment, service payment and VNPT
     * payment.
     */
    public static final String TRX_TYPE_NORMAL = "1";
    public static final String TRX_TYPE_SERVICE = "2";
    public static final String TRX_TYPE_PAY_VNPT = "3";

    //Giao dich
    public static final int TRANS_TYPE_REFUND = 99;
    public static final int TRANS_TYPE_SUCCESS = 100;
    public static final int TRANS_TYPE_REVERSAL = 101;
    public static final int TRANS_TYPE_VOID = 102;
    public static final int TRANS_TYPE_PENDING_SIGNATURE = 103;
    public static final int TRANS_TYPE_SETTLE = 104;
    public static final int TRANS_TYPE_PENDING_TC = 105;

    public static final String CONTENT_TYPE = "application/json; charset=utf-8";
    public static final String PLATFORM = "ANDROID";
    public static final String CURRENCY = "VND";
    public static final String CURRENCY_SPACE_PRE = " VND";
    public static final String CURRENCY_SPACE_POST = "VND ";

    public static final String CARD_EMV = "EMV";
    public static final String CARD_MAGSTRIPE = "MAGSTRIPE";
    public static final String VALUE_DEF_NEGATIVE_1 = "-1";// Mac dinh la int =-1
    public static final String VALUE_DEF_EMPTY = "";// Mac dinh la string =""
    /**
     * Device codes; ReaderType and getReaderTypeByDevice map these integers onto reader kinds.
     */
    public static final int DEVICE_NONE = 0;
    public static final int DEVICE_AUDIO = 1;
    public static final int DEVICE_PINPAD =         2;

    public static final int DEVICE_PINPAD_CBYS =    3;
    public static final int DEVICE_GARDAZO =        4;
    public static final int DEVICE_P20L =           5;
    public static final int DEVICE_TAP_TO_PHONE =   6;

    public static final String ENCODE_UTF_8 = "UTF-8";

    public static final int CODE_REQUEST_TIMEOUT = 2002;
    /**
     * SDK error codes count down from -1: a request timeout is -2, a data processing error -3 and
     * so on, down to -8 for a failed chip AID.
     */
    public static final int ERROR_CODE_SDK_DEFAULT = -1;
    public static final int ERROR_CODE_TIMEOUT_REQ = ERROR_CODE_SDK_DEFAULT - 1;
    public static final int ERROR_CODE_PROCESS_DATA = ERROR_CODE_SDK_DEFAULT - 2;
    public static final int ERROR_CODE_PERMISSION_DENIED = ERROR_CODE_SDK_DEFAULT - 3;
    public static final int ERROR_CODE_WARNING = ERROR_CODE_SDK_DEFAULT - 4;
    public static final int ERROR_CODE_TIMEOUT_SWIPE_CARD = ERROR_CODE_SDK_DEFAULT - 5;
    public static final int ERROR_CODE_NO_RESPONSE_SP01 = ERROR_CODE_SDK_DEFAULT - 6;
    public static final int ERROR_CODE_FAIL_CHIP_AID = ERROR_CODE_SDK_DEFAULT - 7;

    /**
     * A separate application-error band: this is -1000, with NFC errors at -1001 and SP01 terminal
     * denial at -1002.
     */
    public static final int ERROR_CODE_APPLICATION_ERROR = ERROR_CODE_SDK_DEFAULT - 999;
    public static final int ERROR_CODE_APPLICATION_NFC_ERROR = ERROR_CODE_APPLICATION_ERROR - 1;
    public static final int ERROR_CODE_SP01_TERMINAL_DENIAL = ERROR_CODE_APPLICATION_ERROR - 2;

    /**
     * Fixed codes from -10 to -12, placed between the -1 to -8 band and the -50 code so they do
     * not collide.
     */
    public static final int ERROR_CODE_NOT_FOUND = -10;
    public static final int ERROR_CODE_DOWNLOAD_FW = -11;
    public static final int ERROR_CODE_ON_FAIL_REQUEST = -12;
    public static final int ERROR_CODE_DEFAULT = 0;
    public static final int ERROR_CODE_MA_DEFAULT = -50;
    /**
     * Current server base, always ending in "/s" once set. An empty value tells the lazy getters
     * to initialise it.
     */
    private static String URL_SERVER = "";
    private static final String URL_SERVER_VIETIN = "https://bank-one.example/gw/payment";
    private static final String URL_SERVER_SACOM = "https://bank-three.example/pp";
    private static final String URL_SERVER_SACOM_CYBS = "https://cybs.pay-api.example:8686/softpaycybs";
    private static final String URL_SERVER_BIDV = "https://bank-two.example/softpay/";
    public static final String URL_MPOS_API = "https://pay-api.example/api-root/api";
    public static final String URL_MPOS_GATEWAY = "https://pay-api.example/api-root/gateway";
    public static final String URL_VOID_FAILD = "/void-failed-trx";
    public static final String URL_EMV_CONFIG_SP01_FILE = "https://pay-api.example/api-root/assets/json_emv_profile_tlv.txt";
    public static final String URL_MA_BASE = "https://acquirer-hub.example";

    /**
     * The codes match the DEVICE_* numbers: PR01 is the pinpad (2), PR02 gardazo (4), SP01 P20L
     * (5). No member exists for 3.
     */
    public enum ReaderType {
        NONE(0),
        AUDIO(1),
        PR01(2),
        PR02(4),
        SP01(5),
        TTP(6);

        private int readerType;
        ReaderType(int readerType) {
            this.readerType = readerType;
        }

        public int getReaderType() {
            return readerType;
        }
    }

    /**
     * Maps a device code to its reader kind. The pinpad CBYS code 3 and any unknown code both give
     * NONE, so NONE does not prove the device was 0.
     */
    public static ReaderType getReaderTypeByDevice(int deviceInput) {
        switch (deviceInput) {
            case DEVICE_NONE:
                return ReaderType.NONE;
            case DEVICE_AUDIO:
                return ReaderType.AUDIO;
            case DEVICE_PINPAD:
                return ReaderType.PR01;
            case DEVICE_GARDAZO:
                return ReaderType.PR02;
            case DEVICE_P20L:
                return ReaderType.SP01;
            case DEVICE_TAP_TO_PHONE:
                return ReaderType.TTP;
            default:
                return ReaderType.NONE;
        }
    }

    /**
     * The flag is used only while URL_SERVER is empty. After any init, this returns the cached URL
     * and ignores flagServer.
     */
    public static String getUrlServerByByServerType(int flagServer) {
        if (TextUtils.isEmpty(URL_SERVER)) {
            initUrlServerByServerType(flagServer);
        }
        return URL_SERVER;
    }

    /**
     * Unlike the lazy getters, this always re-initialises, replacing the shared URL and INIT for
     * every later caller. Only the audio device selects the VietinBank server; every other device
     * selects the Sacombank server.
     */
    public static String getUrlServerByDevice(int device) {
        if (device == DEVICE_AUDIO) {
            initAPI(URL_SERVER_VIETIN);
        } else {
            initAPI(URL_SERVER_SACOM);
        }
        return URL_SERVER;
    }

    /**
     * Both shared fields derive from one base, so the plain endpoint and the init endpoint always
     * point at the same server: the base with "/s", and with "/s/init".
     */
    private static void initAPI(String url) {
        URL_SERVER = "" + url+"/s";
        INIT = "" + url+"/s/init";
    }

    /**
     * The match is case-insensitive, and any name other than VietinBank, BIDV or the
     * multi-acquirer, including null, stores SERVER_SCB. The flag is written first and then read
     * back from PrefLibTV, so the URL is built from what was actually stored.
     */
    public static void initApiByBankName(Context context, String bankName) {
        if (VIETINBANK.equalsIgnoreCase(bankName)) {
            PrefLibTV.setFlagServer(context, ConstantsPay.SERVER_VTB);
        } else if (BIDV.equalsIgnoreCase(bankName)) {
            PrefLibTV.setFlagServer(context, ConstantsPay.SERVER_BIDV);
        } else if (MPOS_MULTI_ACQUIRER.equalsIgnoreCase(bankName)) {
            PrefLibTV.setFlagServer(context, ConstantsPay.SERVER_MPOS_ACQUIRER);
        } else {
            PrefLibTV.setFlagServer(context, ConstantsPay.SERVER_SCB);
        }
        Utils.LOGD("TAG", "initApiByBankName: bankName=" + bankName + " flagServer=" + PrefLibTV.getFlagServer(context));
        initUrlServerByServerType(PrefLibTV.getFlagServer(context));
    }

    /**
     * Lazily builds the URL from the flag stored in PrefLibTV, which makes initApiByBankName the
     * usual setup step before this call.
     */
    public static String getUrlServer(Context context) {
        if (TextUtils.isEmpty(URL_SERVER)) {
            initUrlServerByServerType(PrefLibTV.getFlagServer(context));
        }
        return URL_SERVER;
    }

    /**
     * Always overwrites URL_SERVER and INIT, even when they are already set. Flags other than 1,
     * 3, 4 and 9 select the Sacombank server.
     */
    public static void initUrlServerByServerType(int flagServer) {
        if (flagServer == SERVER_VTB) {
            initAPI(URL_SERVER_VIETIN);
        } else if (flagServer == SERVER_SCB_CYBS) {
            initAPI(URL_SERVER_SACOM_CYBS);
        } else if (flagServer == SERVER_BIDV) {
            initAPI(URL_SERVER_BIDV);
        } else if (flagServer == SERVER_MPOS_ACQUIRER) {
            initAPI(URL_MA_BASE);
        } else {
            initAPI(URL_SERVER_SACOM);
        }
    }

    /**
     * Matches exact, case-sensitive names, unlike initApiByBankName, and falls back to SERVER_SCB.
     * A null name throws NullPointerException, as any switch on a null String does.
     */
    public static int getTypeServerByBanKName(String bankName){
        switch (bankName){
            case VIETCOMBANK: return SERVER_VCB;
            case VIETINBANK: return SERVER_VTB;
            case BIDV: return SERVER_BIDV;
            case MPOS_MULTI_ACQUIRER: return SERVER_MPOS_ACQUIRER;
        }
        return SERVER_SCB;
    }

    /**
     * Reverse of getShortBankName over the same five pairs. Unknown short names give "NA", and
     * null throws NullPointerException from the switch.
     */
    public static String getBankNameByShortName(String shortNameBank){
        switch (shortNameBank){
            case SHORTNAME_VIETINBANK: return VIETINBANK;
            case SHORTNAME_SACOMBANK:return SACOMBANK;
            case SHORTNAME_BIDV:return BIDV;
            case SHORTNAME_VIETCOMBANK:return VIETCOMBANK;
            case SHORTNAME_MPOS_MULTI_ACQUIRER:return MPOS_MULTI_ACQUIRER;
        }
        return "NA";
    }

    /**
     * Unknown names give "NA". Since the BIDV short name equals its full name, BIDV maps to itself
     * in both directions.
     */
    public static String getShortBankName(String bankName){
        switch (bankName){
            case VIETINBANK: return SHORTNAME_VIETINBANK;
            case SACOMBANK:return SHORTNAME_SACOMBANK;
            case BIDV:return SHORTNAME_BIDV;
            case VIETCOMBANK:return SHORTNAME_VIETCOMBANK;
            case MPOS_MULTI_ACQUIRER:return SHORTNAME_MPOS_MULTI_ACQUIRER;
        }
        return "NA";
    }

}
