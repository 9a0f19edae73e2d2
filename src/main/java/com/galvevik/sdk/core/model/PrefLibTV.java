/*
 * Keeps the SDK's stored settings in one private SharedPreferences file, reached through a single
 * shared instance created on first use from the application context. The instance methods put and
 * get write and read typed values by key. The static getters and setters wrap these for fixed
 * keys, each reaching the instance through the Context it is given. Merchant fields come from one
 * JSON string saved by createDataLoginMerchant and parsed again on every read, so those getters
 * return only empty strings until it has been called.
 */
package com.galvevik.sdk.core.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The SDK's preferences, kept in one SharedPreferences file: session keys, merchant and reader
 * settings (static getters and setters) and free key/value settings (get/put on the instance).
 * The merchant data saved at login is kept as JSON and read back by key.
 */
public class PrefLibTV {
    /**
     * Name of the preferences file; every key below lives in it, so renaming it drops all stored
     * values.
     */
    private static final String PREF_NAME = "mpos_sdk_pref";
    private static final String KEY_MERCHANT_DATA = "merchant_data_login";
    /**
     * Created lazily by getInstance and kept for the whole process; later Context arguments serve
     * only to reach it.
     */
    private static PrefLibTV instance;
    private final SharedPreferences pref;

    private PrefLibTV(Context context) {
        // Uses the application context, so the singleton holds no reference to an Activity passed
        // in.
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling it first at the same time cannot each build an
     * instance; the Context of the first call decides which file is opened.
     */
    public static synchronized PrefLibTV getInstance(Context context) {
        if (instance == null) {
            instance = new PrefLibTV(context);
        }
        return instance;
    }

    // region typed key/value access

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = pref.edit();
        // Null deletes the key rather than storing a null, so a later get returns its default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, including a Double or a String, is stored as its toString() text and
            // must be read back as a String.
            editor.putString(key, value.toString());
        }
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value, but no result of the disk write is reported.
        editor.apply();
    }

    /** The value of key, or the type's default (null, false, 0) when it is not set. */
    public <T> T get(String key, Class<T> clazz) {
        // The default is false, 0, 0L or 0f for the four wrapper types and null for anything else;
        // for example, get("shop_name", String.class) gives null when the key is unset.
        Object def = null;
        if (clazz == Boolean.class) {
            def = false;
        } else if (clazz == Integer.class) {
            def = 0;
        } else if (clazz == Long.class) {
            def = 0L;
        } else if (clazz == Float.class) {
            def = 0f;
        }
        // clazz.cast(null) succeeds for any class, so the null default of the other types passes
        // through unchanged.
        return get(key, clazz, clazz.cast(def));
    }

    public <T> T get(String key, Class<T> clazz, T defaultValue) {
        // A missing key returns defaultValue without calling the typed readers, so their own
        // fallbacks (false, 0, null) are never used.
        if (!pref.contains(key)) {
            return defaultValue;
        }
        Object value;
        try {
            if (clazz == Boolean.class) {
                value = pref.getBoolean(key, false);
            } else if (clazz == Integer.class) {
                value = pref.getInt(key, 0);
            } else if (clazz == Long.class) {
                value = pref.getLong(key, 0L);
            } else if (clazz == Float.class) {
                value = pref.getFloat(key, 0f);
            } else {
                value = pref.getString(key, null);
            }
        } catch (ClassCastException e) {
            // SharedPreferences throws ClassCastException when the key holds another type, for
            // example reading an Integer from a key stored as a String; that case also falls back
            // to defaultValue.
            return defaultValue;
        }
        return clazz.cast(value);
    }

    // endregion

    public String getCustomLanguage() {
        // Returns an empty string, not null, when no language was saved; saving null removes the
        // key through put.
        return pref.getString("custom_language", "");
    }

    public void saveCustomLanguage(String languageCode) {
        put("custom_language", languageCode);
    }

    public String getBankName() {
        return pref.getString("bank_name", "");
    }

    public void saveBankName(String bankName) {
        put("bank_name", bankName);
    }

    /** The key that protects calls made before the session key exists (from the merchant config). */
    public String getMpK() {
        return pref.getString("mp_k", "");
    }

    public void saveMpK(String key) {
        put("mp_k", key);
    }

    /** Keeps the merchant data JSON of the last login; its fields are read by the static getters. */
    public void createDataLoginMerchant(String json) {
        // Replaces the whole JSON of the previous login, so a field missing from the new JSON
        // afterwards reads as empty.
        put(KEY_MERCHANT_DATA, json);
    }

    /**
     * Parses the saved JSON on every call; an unset or empty value, malformed JSON or an absent
     * key each gives an empty string, and optString turns a non-string value such as a number into
     * its text.
     */
    private static String getMerchantData(Context context, String key) {
        String json = getInstance(context).pref.getString(KEY_MERCHANT_DATA, "");
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            return new JSONObject(json).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    private static String getString(Context context, String key) {
        // Unset keys read as an empty string, so callers test for empty rather than for null.
        return getInstance(context).pref.getString(key, "");
    }

    private static void putValue(Context context, String key, Object value) {
        getInstance(context).put(key, value);
    }

    // region static settings

    public static String getSessionKey(Context context) {
        return getString(context, "session_key");
    }

    public static void setSessionKey(Context context, String value) {
        // Saving null removes the key, after which getSessionKey returns an empty string.
        putValue(context, "session_key", value);
    }

    public static String getSerialNumber(Context context) {
        return getString(context, "serial_number");
    }

    public static void setSerialNumber(Context context, String value) {
        putValue(context, "serial_number", value);
    }

    public static String getUserId(Context context) {
        return getString(context, "user_id");
    }

    public static void setUserId(Context context, String value) {
        putValue(context, "user_id", value);
    }

    public static int getFlagServer(Context context) {
        // Read with an explicit default of 0, which is returned both when the key is unset and
        // when it holds a value of another type.
        return getInstance(context).get("flag_server", Integer.class, 0);
    }

    public static void setFlagServer(Context context, int value) {
        putValue(context, "flag_server", value);
    }

    public static int getFlagDevices(Context context) {
        return getInstance(context).get("flag_devices", Integer.class, 0);
    }

    public static void setFlagDevices(Context context, int value) {
        putValue(context, "flag_devices", value);
    }

    public static String getLatitude(Context context) {
        return getString(context, "latitude");
    }

    public static void setLatitude(Context context, String value) {
        putValue(context, "latitude", value);
    }

    public static String getLongtitude(Context context) {
        return getString(context, "longtitude");
    }

    public static void setLongtitude(Context context, String value) {
        putValue(context, "longtitude", value);
    }

    /** Level-2 login token; empty when there is no level-2 session. */
    public static String getTKL2(Context context) {
        return getString(context, "token_l2");
    }

    public static void setTKL2(Context context, String value) {
        putValue(context, "token_l2", value);
    }

    public static String getWorkingKey(Context context) {
        return getString(context, "working_key");
    }

    public static void setWorkingKey(Context context, String value) {
        putValue(context, "working_key", value);
    }

    public static String getBluetoothAddress(Context context) {
        return getString(context, "bluetooth_address");
    }

    public static void setBluetoothAddress(Context context, String value) {
        putValue(context, "bluetooth_address", value);
    }

    public static String getShopName(Context context) {
        return getString(context, "shop_name");
    }

    public static void setShopName(Context context, String value) {
        putValue(context, "shop_name", value);
    }

    public static void setMId(Context context, String value) {
        putValue(context, "mid", value);
    }

    public static void setTId(Context context, String value) {
        putValue(context, "tid", value);
    }

    public static String getReaderEncryptMode(Context context) {
        return getString(context, "reader_encrypt_mode");
    }

    public static void setReaderEncryptMode(Context context, String value) {
        putValue(context, "reader_encrypt_mode", value);
    }

    public static String getTagConfig(Context context) {
        return getString(context, "tag_config");
    }

    public static void setTagConfig(Context context, String value) {
        putValue(context, "tag_config", value);
    }

    public static String getTagConfigMaster(Context context) {
        return getString(context, "tag_config_master");
    }

    public static void setTagConfigMaster(Context context, String value) {
        putValue(context, "tag_config_master", value);
    }

    public static void setTagConfigVisa(Context context, String value) {
        putValue(context, "tag_config_visa", value);
    }

    public static void setTagConfigJCB(Context context, String value) {
        putValue(context, "tag_config_jcb", value);
    }

    /** True when the reader's CA public keys have expired and new ones came with the login. */
    public static boolean getCAKey(Context context) {
        // Returns false when the flag was never set or was stored under another type.
        return getInstance(context).get("ca_key_expired", Boolean.class, false);
    }

    public static void setCAKey(Context context, boolean value) {
        putValue(context, "ca_key_expired", value);
    }

    public static void setCAData(Context context, String value) {
        putValue(context, "ca_data", value);
    }

    public static void setLastErrorSale(Context context, int value) {
        // Stores the time of the call in milliseconds next to the error code; the two puts are
        // separate edits, each applied on its own.
        putValue(context, "lastErrorSale", value);
        putValue(context, "lastErrorSaleTime", System.currentTimeMillis());
    }

    public static String getMaxAmountSignature(Context context) {
        return getString(context, "max_amount_signature");
    }

    public static void setMaxAmountSignature(Context context, String value) {
        putValue(context, "max_amount_signature", value);
    }

    public static boolean getDisableCheckGps(Context context) {
        return getInstance(context).get("disable_check_gps", Boolean.class, false);
    }

    public static void setDisableCheckGps(Context context, boolean value) {
        putValue(context, "disable_check_gps", value);
    }

    public static boolean getPermitVoid(Context context) {
        return getInstance(context).get("permit_void", Boolean.class, false);
    }

    public static void setPermitVoid(Context context, boolean value) {
        putValue(context, "permit_void", value);
    }

    public static boolean getPermitSettlement(Context context) {
        return getInstance(context).get("permit_settlement", Boolean.class, false);
    }

    public static void setPermitSettlement(Context context, boolean value) {
        putValue(context, "permit_settlement", value);
    }

    // endregion

    // region merchant data of the last login

    public static String getEmailMerchant(Context context) {
        // Empty until createDataLoginMerchant has stored a login JSON that contains an
        // "emailMerchant" field.
        return getMerchantData(context, "emailMerchant");
    }

    public static String getRestrictInternationalCard(Context context) {
        return getMerchantData(context, "restrictInternationalCard");
    }

    public static String getEmvRestrictInternationalCard(Context context) {
        return getMerchantData(context, "emvRestrictInternationalCard");
    }

    public static String getWkkMaiLinh(Context context) {
        return getMerchantData(context, "wkkMaiLinh");
    }

    // endregion
}
