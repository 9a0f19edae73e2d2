package vn.valbetia.servicehour.presentation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.rey.material.app.ThemeManager;

import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ServiceRunning;

/**
 * The Application. It keeps the application context, the activity in front and whether the app is
 * in the background, for code that has no context of its own; and it starts what the screens need:
 * the theme manager of the rey material widgets, Firebase (push), the log switch, and the LAN
 * socket service of the role chosen in the socket settings.
 */
public class MyApp extends Application implements Application.ActivityLifecycleCallbacks {

    private static MyApp instance;
    private static Activity currentActivity;
    private static int startedActivities = 0;

    /**
     * Follows the system log setting (AppLog.isSystemLogEnabled), read at start and when the
     * setting is toggled.
     */
    public static boolean isShowLog = false;

    /**
     * True when the installer of this package is Google Play; sent to the server with orders.
     */
    public static boolean isInstalledFromPlayStore = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        ThemeManager.init(this, 1, 0, null);
        FirebaseApp.initializeApp(this);
        isShowLog = AppLog.isSystemLogEnabled();
        isInstalledFromPlayStore = "com.android.vending".equals(getPackageManager().getInstallerPackageName(getPackageName()));
        ServiceRunning.checkSocketService(this);
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The activity last resumed and not yet destroyed, or null.
     */
    public static Activity getActivity() {
        return currentActivity;
    }

    /**
     * True while no activity of the app is started.
     */
    public static boolean isIsBackGround() {
        return startedActivities <= 0;
    }

    /**
     * The app's shared Gson (GsonUtils.getParser).
     */
    public Gson getGson() {
        return GsonUtils.getParser();
    }

    /**
     * The app's toast, from any thread.
     */
    public void showToast(String message, int duration) {
        CustomToast.customToast(this, message, duration);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
