// Stand-in for the WHTY terminal SDK's com.whty.log.Log (no registry serves it): hands log lines to android.util.Log.
package com.whty.log;

public class Log {

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
