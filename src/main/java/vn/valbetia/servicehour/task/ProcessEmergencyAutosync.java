package vn.valbetia.servicehour.task;

import android.content.Context;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.LogFile;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.service.AutoSyncService;

/**
 * The emergency switch of AutoSyncService. The server (emergency push, GlobalAppTask) or the app
 * can stop the posting of local changes; the service keeps running but sends nothing while
 * isAllowAutosyncRun is false. startAutosync turns it back on and makes sure the service runs.
 */
public class ProcessEmergencyAutosync {
    private static final String KEY_ALLOW_AUTOSYNC = "vn.valbetia.servicehour.autosync.ALLOW_RUN";
    private static final String TAG = "LogAutosync";

    public static boolean isAllowAutosyncRun() {
        return SharedPreferenceManage.getInstance().getBoolean(KEY_ALLOW_AUTOSYNC, true);
    }

    public static void startAutosync(Context context) {
        SharedPreferenceManage.getInstance().putBoolean(KEY_ALLOW_AUTOSYNC, true);
        ServiceRunning.checkAutoSyncService(context);
    }

    public static void stopAutosyncService() {
        SharedPreferenceManage.getInstance().putBoolean(KEY_ALLOW_AUTOSYNC, false);
        AppLog.error(TAG, "autosync stopped");
    }

    /** A sync step failed: it is logged, and the next round of the service tries again. */
    public static void onFailedAutosync(AutoSyncService service, String message) {
        AppLog.error(TAG, "autosync failed: " + message);
        LogFile.addLogError("Autosync failed: " + message);
    }

    /** The server did not answer properly: the user is told, with the server's message. */
    public static void showPopupErrorWhenServerDie(String message) {
        Context context = MyApp.getAppContext();
        LogFile.addLogError("Server error: " + message);
        CustomToast.customToast(context.getString(R.string.occur_error) + " " + message, context);
    }
}
