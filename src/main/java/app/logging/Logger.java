package app.logging;

import android.util.Log;

/**
 * A higher level means less output: 3 or below logs info, warn and error, 4 logs warn and error, 5
 * only error, and 6 or above nothing.
 */
public class Logger {

    private static int level = 1;

    public static void setLevel(int level) {
        Logger.level = level;
    }

    public static void verbose(String tag, String message) {
        // no output at this level
        int current = level;
    }

    public static void debug(String tag, String message) {
        // no output at this level
        int current = level;
    }

    public static void info(String tag, String message) {
        if (level <= 3) {
            Log.i(tag, message);  // ghi ra logcat
        }
    }

    public static void warn(String tag, String message) {
        if (level <= 4) {
            Log.w(tag, message);  // ghi ra logcat
        }
    }

    public static void error(String tag, String message) {
        if (level <= 5) {
            Log.e(tag, message);  // ghi ra logcat
        }
    }
}
