/*
 * Schedules two one-shot RTC_WAKEUP broadcast alarms: a network check timeCheckNetWork seconds
 * ahead, and a bluetooth ping one minute ahead. It also runs the reachability probe that re-arms
 * the network alarm. connectGoogle probes a URL off the main thread, hands the result to the
 * listener, then cancels and restarts the network alarm, so each finished check schedules the next
 * one. The alarmManager and sender fields are the state shared by cancelAlarm and
 * startNetworkAlarm.
 */
package vn.valbetia.servicehour.task.AlarmManger;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import vn.valbetia.servicehour.data.local.LogFile;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.receiver.AlarmReceiver;

/**
 * Keeps the network check alarm in the alarmManager and sender fields, which cancelAlarm cancels.
 * The bluetooth ping alarm keeps its own PendingIntent, so restarting the network alarm leaves it
 * scheduled.
 */
public class AlarmNetWorkManager {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static AlarmNetWorkManager alarmManagerUtils;
    private AlarmManager alarmManager;
    private PendingIntent sender;
    /**
     * Delay between network checks, in seconds. 300 schedules the alarm 300 * 1000 = 300000 ms
     * (five minutes) after startNetworkAlarm runs.
     */
    private int timeCheckNetWork = 300;

    public static AlarmNetWorkManager getInstance() {
        if(alarmManagerUtils == null){
            alarmManagerUtils = new AlarmNetWorkManager();
        }
        return alarmManagerUtils;
    }

    /**
     * Does nothing unless both fields are set. Nulling them afterwards turns a repeated call into
     * a no-op. startAlarmSendSignalToBluetoothDevice sets alarmManager but not sender, so after
     * that call alone this still does nothing.
     */
    public void cancelAlarm(){
        if(alarmManager != null && sender != null) {
            AppLog.error("AlarmNetWorkManager", "cancel");
            alarmManager.cancel(sender);
            alarmManager = null;
            sender = null;
        }
    }

    //connect google
    public void connectGoogle(final OnNetWorkListener netWorkListener) {
        // Runs on the thread-pool executor, so the probe is not queued behind other AsyncTasks on
        // the default serial executor.
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                HttpURLConnection urlc = null;
                try {
                    AppLog.error("AlarmNetWorkManager", "check internet");
                    // Only a 200 response counts as connected. Any other code returns false, and
                    // an IOException, timeouts included, is logged and falls through to the final
                    // false.
                    urlc=(HttpURLConnection)(new URL("https://www.google.com").openConnection());
                    urlc.setRequestProperty("User-Agent", "Test");
                    urlc.setRequestProperty("Connection", "close");
                    // Ten seconds each for connect and read bound how long a probe can hold its
                    // pool thread.
                    urlc.setConnectTimeout(10000);
                    urlc.setReadTimeout(10000);
                    urlc.connect();
                    return (urlc.getResponseCode() == 200);
                } catch (IOException e) {
                    LogFile.addLogError("connectGoogle "+e.getMessage());
                } finally {
                    if (urlc != null) {
                        urlc.disconnect();
                    }
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // Runs on the main thread, so netWorkListener must be non-null. The listener hears
                // the result before the alarm is re-armed for the next check.
                netWorkListener.onGetInfo(aBoolean);
                cancelAlarm();
                startNetworkAlarm(MyApp.getAppContext());
                super.onPostExecute(aBoolean);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    //gửi thông báo ping bluetooth device
    public void startAlarmSendSignalToBluetoothDevice() {
        Context context = MyApp.getAppContext();
        Intent notifyIntent = new Intent(context, AlarmReceiver.class);
        notifyIntent.setAction(AlarmReceiver.ACTION_NOTFY_BLUETOOTH_DEVICE);
        // Fires 60 * 1000 ms, one minute, from now.
        PendingIntent bluetoothSender = PendingIntent.getBroadcast(context, 123456789, notifyIntent, 0);
        alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // On M and later, setExactAndAllowWhileIdle lets the ping fire during Doze. KitKat to
        // Lollipop use setExact, and older releases use set, which is already exact there.
        if (Build.VERSION. SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager. RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + (60*1000), bluetoothSender);
        } else if (Build.VERSION. SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager. RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + (60*1000), bluetoothSender);
        } else {
            alarmManager.set(AlarmManager. RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + (60*1000), bluetoothSender);
        }
    }

    //gửi tín hiệu check network
    public void startNetworkAlarm(Context context) {
        // Clears any pending network alarm first, so at most one stays scheduled through these
        // fields.
        cancelAlarm();
        AppLog.error("AlarmNetWorkManager", "start");
        // Implicit broadcast with the action check_net_work; whichever receiver is registered for
        // that action handles it.
        Intent notifyIntent = new Intent("check_net_work");
        sender = PendingIntent.getBroadcast(context, 123456789, notifyIntent, 0);
        alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Exact delivery from KitKat on, but without the while-idle variant used for the bluetooth
        // ping.
        if (Build.VERSION. SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager. RTC_WAKEUP, System.currentTimeMillis() + (timeCheckNetWork*1000), sender);
        } else {
            alarmManager.set(AlarmManager. RTC_WAKEUP, System.currentTimeMillis() + (timeCheckNetWork*1000), sender);
        }
    }

    /**
     * Callback for connectGoogle, called on the main thread with true only for an HTTP 200.
     */
    public interface OnNetWorkListener{
        void onGetInfo(boolean isConnected);
    }
}
