package vn.valbetia.servicehour.logging;

import android.util.Log;

import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.MyApp;

/**
 * The app's log. Errors always go to logcat; info, debug and verbose lines only while the system
 * log setting (MyApp.isShowLog) or isLogAllEnabled is on.
 */
public class AppLog {

    /**
     * Logs everything, and full HTTP bodies in RetrofitClient, whatever the setting says.
     */
    public static boolean isLogAllEnabled = false;

    /**
     * The system log switch of the configuration screen, stored in shared preferences.
     */
    public static boolean isSystemLogEnabled() {
        return SharedPreferenceManage.getInstance().getBoolean(Constants.SHOW_SYSTEM_LOG, false);
    }

    private static boolean isEnabled() {
        return MyApp.isShowLog || isLogAllEnabled;
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        if (isEnabled()) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void debug(String tag, String message) {
        if (isEnabled()) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void verbose(String tag, String message) {
        if (isEnabled()) {
            Log.v(tag, String.valueOf(message));
        }
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }
}
