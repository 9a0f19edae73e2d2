/*
 * Writes timestamped text entries to HyperLog under separate tags for normal, order, payment and
 * error logs. Call initLogFile first with an application context. It sets up HyperLog and sets
 * VERBOSE level so the debug-level writes below are kept. Each addLog method skips empty input,
 * puts "###" and the formatted local time on a line before the message, and logs it under its tag.
 * Only the error path and initialization also report caught exceptions to Firebase Crashlytics.
 */
package vn.valbetia.servicehour.data.local;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hypertrack.hyperlog.HyperLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFile {

    /**
     * These strings are the HyperLog tags that keep the log categories apart, so changing one
     * splits entries already stored under the old tag.
     */
    public static final String LOG_FILE_NORMAL = "##LOG_FILE_NORMAL##";
    public static final String LOG_FILE_SOCKET = "##LOG_FILE_SOCKET##";
    public static final String LOG_FILE_PAYMENT = "##LOG_FILE_PAYMENT##";
    public static final String LOG_FILE_ERROR = "##LOG_FILE_ERROR##";
    public static final String LOG_FILE_ORDER = "##LOG_FILE_ORDER##";

    /**
     * A null or empty message is dropped with no entry written.
     */
    public static void addLogError(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            Date networkDate = new Date();
            // A new formatter is built on every call because SimpleDateFormat is not thread-safe.
            // It uses the device's default time zone and locale, with day/month/four-digit year
            // and 24-hour time.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String times = format.format(networkDate);
            // The result looks like "###dd/MM/yyyy HH:mm:ss", then a newline, then the message.
            // Searching for "###" finds the start of each entry.
            String messageSB = "###" + (TextUtils.isEmpty(times) ? "" : times + "\n") +
                    message;
            HyperLog.d(LOG_FILE_ERROR, messageSB);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures while writing an error entry also go to Crashlytics, while the other addLog
            // methods only print the stack trace.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Same format and empty check as addLogError, written under LOG_FILE_NORMAL; exceptions are
     * printed but not reported.
     */
    public static void addLogNormal(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            Date networkDate = new Date();
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String times = format.format(networkDate);
            String messageSB = "###" + (TextUtils.isEmpty(times) ? "" : times + "\n") +
                    message;
            HyperLog.d(LOG_FILE_NORMAL, messageSB);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order entries use the same format and go under LOG_FILE_ORDER.
     */
    public static void addLogOrder(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            Date networkDate = new Date();
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String times = format.format(networkDate);
            String messageSB = "###" + (TextUtils.isEmpty(times) ? "" : times + "\n") +
                    message;
            HyperLog.d(LOG_FILE_ORDER, messageSB);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Payment entries use the same format and go under LOG_FILE_PAYMENT.
     */
    public static void addLogPayment(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            Date networkDate = new Date();
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String times = format.format(networkDate);
            String messageSB = "###" + (TextUtils.isEmpty(times) ? "" : times + "\n") +
                    message;
            HyperLog.d(LOG_FILE_PAYMENT, messageSB);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure during setup is caught, printed and sent to Crashlytics, so the app keeps
     * running even if file logging could not start.
     */
    public static void initLogFile(Context appContext) {
        try {
            HyperLog.initialize(appContext);
            // VERBOSE is the lowest Android level, so the HyperLog.d calls in this class pass the
            // level filter.
            HyperLog.setLogLevel(Log.VERBOSE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
}
