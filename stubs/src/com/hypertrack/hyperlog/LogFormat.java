// Stand-in for HyperLog's com.hypertrack.hyperlog.LogFormat (no registry serves it): how one log line is written.
package com.hypertrack.hyperlog;

import android.content.Context;
import android.provider.Settings;

public class LogFormat {

    private final String deviceId;

    public LogFormat(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException ignored) {
            // no settings provider: the line carries no device id
        }
        deviceId = id;
    }

    /**
     * One line: "time | thread : class | device | [level/tag]: message".
     */
    public String getFormattedLogMessage(String logLevel, String tag, String message, String timeFormat,
                                         String thread, String callingClass, String deviceId) {
        return timeFormat + " | " + thread + " : " + callingClass + " | " + deviceId + " | [" + logLevel + "/" + tag
                + "]: " + message;
    }

    String format(String logLevel, String tag, String message, String time, String thread, String callingClass) {
        return getFormattedLogMessage(logLevel, tag, message, time, thread, callingClass, deviceId);
    }
}
