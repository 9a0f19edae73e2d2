// Stand-in for HyperLog's com.hypertrack.hyperlog.HyperLog (no registry serves it): a device log kept in a small
// SQLite database of the app, one row a formatted line, that can be read back and deleted.
package com.hypertrack.hyperlog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HyperLog {

    private static SQLiteOpenHelper store;
    private static LogFormat format;
    private static int logLevel = Log.WARN;

    public static synchronized void initialize(Context context) {
        initialize(context, new LogFormat(context));
    }

    public static synchronized void initialize(Context context, LogFormat logFormat) {
        format = logFormat;
        if (store == null) {
            store = new SQLiteOpenHelper(context.getApplicationContext(), "com.hypertrack.common.device_logs.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE device_logs (id INTEGER PRIMARY KEY AUTOINCREMENT, log TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    /**
     * Lines below this android.util.Log level are neither printed nor kept.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void d(String tag, String message) {
        // The line reaches logcat whatever logLevel is, while HyperLog itself prints a line only
        // at or above the set level.
        Log.d(tag, message);
        keep(Log.DEBUG, "DEBUG", tag, message);
    }

    private static synchronized void keep(int level, String levelName, String tag, String message) {
        if (store == null || level < logLevel) {
            return;
        }
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        String caller = stack.length > 3 ? stack[3].getClassName() : "";
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        ContentValues row = new ContentValues();
        row.put("log", format.format(levelName, tag, message, time, Thread.currentThread().getName(), caller));
        store.getWritableDatabase().insert("device_logs", null, row);
    }

    /**
     * Every kept line, oldest first; deleteLogs also removes them. Before initialize: an empty list.
     */
    public static synchronized List<String> getDeviceLogsAsStringList(boolean deleteLogs) {
        List<String> lines = new ArrayList<>();
        if (store == null) {
            return lines;
        }
        try (Cursor cursor = store.getReadableDatabase().query("device_logs", new String[]{"log"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                lines.add(cursor.getString(0));
            }
        }
        if (deleteLogs) {
            deleteLogs();
        }
        return lines;
    }

    public static synchronized void deleteLogs() {
        if (store != null) {
            store.getWritableDatabase().delete("device_logs", null, null);
        }
    }
}
