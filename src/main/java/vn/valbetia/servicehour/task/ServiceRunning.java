/*
 * Keeps the app's background services started and lets them run in the foreground.
 * checkAutoSyncService and checkSocketService ask isServiceRunning which services are up and start
 * any that are missing. startServiceMainOrBackgroundThread chooses the start call by API level.
 * startForegroundService, helped by initForegroundNotify, is the call a running service makes to
 * post its notification. Both start paths return silently on Android 9+ when FOREGROUND_SERVICE is
 * denied.
 */
package vn.valbetia.servicehour.task;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.service.AutoSyncService;
import vn.valbetia.servicehour.service.socket.SocketClientService;
import vn.valbetia.servicehour.service.socket.SocketServerService;

public class ServiceRunning {
    /**
     * Starts AutoSyncService when it is not running. When it is running, it restarts it once
     * calculateTime, with unit 1, measures at least 2 between the stored "test" value and now.
     */
    public static void checkAutoSyncService(Context context){
        if(context == null) return;
        if(!isServiceRunning(AutoSyncService.class.getName(), context)){
            Log.e("checkAutoSyncService","AutoSyncService restart");
            startServiceMainOrBackgroundThread(context,new Intent(context, AutoSyncService.class));
        } else {
            long mSeconds = GetDataToCommunicate.calculateTime(SharedPreferenceManage.getInstance().getLong("test"), new Date().getTime(), 1);
            Log.e("checkAutoSyncService","AutoSyncService restart: "+mSeconds);
            if (mSeconds >= 2){
                startServiceMainOrBackgroundThread(context,new Intent(context, AutoSyncService.class));
            }
        }
    }
    public static void checkSocketService(Context context){
        if(context == null) return;
        // Role 1 runs the socket server, and roles 2 and 3 run the socket client. Any other role,
        // including the default 0, starts nothing.
        int role = SharedPreferenceManage.getInstance().getInt(Constants.KEY_CURRENT_ROLE_SOCKET,0);
        if(role == 1){
            if(!isServiceRunning(SocketServerService.class.getName(),context)){
                SocketServerService.startService(context);
            }
        } else if(role == 3 || role == 2){
            if(!isServiceRunning(SocketClientService.class.getName(),context)){
                SocketClientService.startService(context);
            }
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Notification initForegroundNotify(Context context, String channel) {
        // The channel string serves as both the channel id and its name, and IMPORTANCE_NONE asks
        // for the lowest importance. Android accepts creating a channel whose id already exists,
        // so this can run on every start.
        NotificationChannel chan = new NotificationChannel( channel, channel,  NotificationManager.IMPORTANCE_NONE);
        NotificationManager  manager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
        manager.createNotificationChannel(chan);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channel );
        Notification notification = notificationBuilder
                .setContentTitle("Posapp title")
                .setContentText("Posapp content")
                .build();
        return notification;
    }
    /**
     * Checks every running service the system reports and compares fully qualified class names,
     * with no early exit; a null context gives false. Since Android 8, getRunningServices reports
     * only the caller's own services, which covers these checks.
     */
    public static boolean isServiceRunning(String serviceClassName,Context context){
        boolean isRunning = false;
        if(context != null){
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

            for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
                if (serviceClassName.equals(runningServiceInfo.service.getClassName())){
                    isRunning = true;
                }
            }
        }

        return isRunning;
    }
    public static void startForegroundService(Service service, String channel) {
        // Below API 26 this method does nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From Android 9, startForeground needs FOREGROUND_SERVICE, and calling it without
                // that permission throws a SecurityException, so the method returns first.
                if (ContextCompat.checkSelfPermission(service, Manifest.permission.FOREGROUND_SERVICE) == PackageManager.PERMISSION_DENIED){
                    return;
                }
            }
            try {
                // This gives an id between 1 and 10000 that changes with the clock.
                int notifyId = (int) (System.currentTimeMillis() % 10000) + 1;
                Notification notificationOne = initForegroundNotify(service, channel);
                // Any exception from building the notification or starting the foreground state is
                // printed and swallowed.
                service.startForeground(notifyId, notificationOne);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static void startServiceMainOrBackgroundThread(Context context, Intent intent){
        // From Android 8, background apps may not call startService, so startForegroundService is
        // tried first. Android then expects the started service to call startForeground promptly,
        // which startForegroundService(Service, String) above provides. If the first call throws,
        // plain startService is tried, and a second failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.FOREGROUND_SERVICE) == PackageManager.PERMISSION_DENIED){
                    return;
                }
            }
            try {
                context.startForegroundService(intent);
            } catch (Exception e){
                try {
                    context.startService(intent);
                } catch (Exception subE){
                    subE.printStackTrace();
                }
            }
        } else {
            try {
                context.startService(intent);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
