/*
 * Customizes how HyperLog turns each log call into one text line, joining its fields with fixed
 * separators.
 */
package vn.valbetia.servicehour.data.config;

import android.content.Context;

import com.hypertrack.hyperlog.LogFormat;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomLogFormat extends LogFormat {
    public CustomLogFormat(Context context) {
        super(context);
    }

    @Override
    public String getFormattedLogMessage(String logLevel, String tag, String message, String timeFrmt, String thread,
                                         String callingClass, String deviceIdentifier) {
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
            sdf.format(new Date());
        }catch (Exception e){
            e.printStackTrace();
        }

        // Without this, StringBuilder would append the text null for a missing identifier.
        if (deviceIdentifier == null) {
            deviceIdentifier = "DeviceUUID";
        }
        StringBuilder logFormat = new StringBuilder();
        // For example, time T, thread main, class A, a null device, level D, tag X and message hi
        // give T | main : A | DeviceUUID | [D/X]: hi.
        logFormat.append(timeFrmt).append(" | ")
                .append(thread)
                .append(" : ")
                .append(callingClass)
                .append(" | ").append(deviceIdentifier)
                .append(" | ")
                .append("[").append(logLevel).append("/").append(tag).append("]: ")
                .append(message);

        return logFormat.toString();
    }
}
