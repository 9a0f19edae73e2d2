/*
 * Wraps Android SharedPreferences behind one lazily created singleton that holds the application
 * context and opens a named file on each call. Overloads without a file name use APP_CONFIG and
 * the others use the given file. Each reader applies a fixed default for a missing key, and every
 * writer commits with apply. Lists are stored as string sets and flag maps as Gson JSON strings in
 * the settings file.
 */
package vn.valbetia.servicehour.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import vn.valbetia.servicehour.presentation.MyApp;

/**
 * The app's preference store. A call with only a key reads or writes the app settings file
 * "vn.valbetia.servicehour.config.app"; a call that starts with a file name uses that file
 * ("vn.mobitouch.login", "vn.valbetia.servicehour.SHOP_MODEL", ...). These are the same files that
 * other classes open with Context.getSharedPreferences.
 */
public class SharedPreferenceManage {

    private static final String APP_CONFIG = "vn.valbetia.servicehour.config.app";

    private static SharedPreferenceManage instance;

    private final Context context;

    private SharedPreferenceManage(Context context) {
        // Keeping the application context, when there is one, lets the singleton live on without
        // holding whatever context was passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Synchronized so two threads racing on the first call still create only one instance.
     */
    public static synchronized SharedPreferenceManage getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceManage(MyApp.getAppContext());
        }
        return instance;
    }

    private SharedPreferences preferences(String fileName) {
        // MODE_PRIVATE keeps the file to this app. Android caches the SharedPreferences object for
        // each file name, so opening it on every call does not reread the file.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private SharedPreferences preferences() {
        return preferences(APP_CONFIG);
    }

    // Strings

    public String getString(String key) {
        // A missing key reads as the empty string; getStringReturnNull is the overload that tells
        // a missing key from an empty value.
        return preferences().getString(key, "");
    }

    public String getString(String fileName, String key) {
        return preferences(fileName).getString(key, "");
    }

    public String getStringDefault(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public String getStringReturnNull(String key) {
        return preferences().getString(key, null);
    }

    public String getStringReturnNull(String fileName, String key) {
        return preferences(fileName).getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public void putString(String fileName, String key, String value) {
        preferences(fileName).edit().putString(key, value).apply();
    }

    // Booleans

    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public boolean getBooleanTrueDefault(String key) {
        return preferences().getBoolean(key, true);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String fileName, String key, boolean defaultValue) {
        return preferences(fileName).getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void putBoolean(String fileName, String key, boolean value) {
        preferences(fileName).edit().putBoolean(key, value).apply();
    }

    // Numbers

    public Integer getInt(String key) {
        // A missing key reads as 0. A key holding another type, such as a long written by
        // add(String, long), makes SharedPreferences throw ClassCastException.
        return preferences().getInt(key, 0);
    }

    public Integer getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public Integer getInt(String fileName, String key, int defaultValue) {
        return preferences(fileName).getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void putInt(String fileName, String key, int value) {
        preferences(fileName).edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences().getLong(key, 0);
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public void putFloat(String fileName, String key, float value) {
        preferences(fileName).edit().putFloat(key, value).apply();
    }

    // add: writes a value of the given type under the key of the app settings file

    public void add(String key, String value) {
        putString(key, value);
    }

    public void add(String key, boolean value) {
        putBoolean(key, value);
    }

    public void add(String key, long value) {
        putLong(key, value);
    }

    /** Stores the pushed-notification queue (JSON texts) as a string set. */
    public void add(String key, List<String> values) {
        // A set keeps no order and no duplicates: storing ["a", "b", "a"] gives back two texts, in
        // any order.
        preferences().edit().putStringSet(key, new HashSet<>(values)).apply();
    }

    /** The pushed-notification queue stored by {@link #add(String, List)}, as a new list. */
    public ArrayList<String> getStringNoticication(String key) {
        // Copies the set into a new list because the set SharedPreferences returns must not be
        // changed; a missing key gives an empty list.
        return new ArrayList<>(preferences().getStringSet(key, new HashSet<String>()));
    }

    /** Stores a map of flags as JSON. */
    public void addHashMap(String key, HashMap<String, Boolean> map) {
        putString(key, new Gson().toJson(map));
    }

    /** The map stored by {@link #addHashMap}, or an empty map. */
    public HashMap<String, Boolean> getHashMap(String key) {
        // A key that was never written gives null text, for which Gson returns null, so the
        // fallback below returns an empty map instead.
        HashMap<String, Boolean> map = new Gson().fromJson(getStringReturnNull(key),
                new TypeToken<HashMap<String, Boolean>>() {
                }.getType());
        return map != null ? map : new HashMap<String, Boolean>();
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
