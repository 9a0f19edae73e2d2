/*
 * Gets a Firebase instance-ID push token and then hands it to the login flow. A caller builds an
 * instance with the login details and calls StartPushNotification, and every path through that
 * method ends in registerInBackground. When the Firebase request completes, a new token is put in
 * regid, and TaskRegisterPush stores regid off the main thread. Back on the main thread it starts
 * either the normal login or the chain-store login, depending on isChainStoreLogin. deviceId and
 * vibrator are static, so each new instance overwrites them for every reader.
 */
package vn.valbetia.servicehour.presentation.gcm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.concurrent.atomic.AtomicInteger;

import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.LoginUtils;

public class PushManager extends Application {
    /**
     * Tag used on log messages.
     */
    static final String TAG = PushManager.class.getSimpleName();
    public static final String EXTRA_MESSAGE = "message";
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Static; set from the secure ANDROID_ID in both constructors and passed to both login
     * routines.
     */
    public static String deviceId;
    static Vibrator vibrator;

    FirebaseInstanceId firebaseInstanceId;
    Context context = null;
    Resources res;
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    Activity activity;
    private FragmentManager fragmentManager;
    DatabaseHelper databaseHelper = null;
    /**
     * Push token. It is set by registerInBackground when the request succeeds, or loaded from the
     * stored registration in StartPushNotification when checkPlayServices returns false; otherwise
     * it stays null.
     */
    String regid;
    WebView webView;
    String SENDER_ID = "YOUR_SENDER_ID";
    AtomicInteger msgId = new AtomicInteger();

    private String type = "";
    private String username = "";
    private String pass = "";
    /**
     * Empty unless the token-taking constructor was used; it is passed unchanged to the normal and
     * chain-store login calls.
     */
    private String token = "";
    /**
     * Chooses which login routine runs after registration: the chain-store login when true, the
     * normal login otherwise.
     */
    private boolean isChainStoreLogin = false;

    /**
     * Constructor without a token, so token keeps its empty default.
     */
    public PushManager(String type, String username, String pass, Context context, Activity activity, FragmentManager fragmentManager, boolean isChainStoreLogin) {
        this.type = type;
        this.username = username;
        this.context = context;
        this.activity = activity;
        this.pass = pass;
        this.fragmentManager = fragmentManager;
        this.isChainStoreLogin = isChainStoreLogin;
        this.res = context.getResources();

        deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        vibrator = (Vibrator) context.getSystemService(VIBRATOR_SERVICE);
    }

    /**
     * Stores regid in the background, then logs in on the main thread. It runs even after a failed
     * Firebase request, in which case regid still holds whatever it had before.
     */
    private class TaskRegisterPush extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String msg = "";
            try {
                // The message is built before storing; if storing throws, the error text replaces
                // it.
                msg = "Device registered, registration ID=" + regid;
                // Persist the regID - no need to register again.
                LoginUtils.storeRegistrationId(context, regid);
            } catch (Exception ex) {
                msg = "Error :" + ex.getMessage();
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);

            // The message is ignored, so login runs whether storing succeeded or not. The progress
            // dialog comes from static fields of LoginActivity or DashboardActivity, depending on
            // the branch.
            if (!isChainStoreLogin)
                LoginUtils.login(context, activity, fragmentManager, token, username, pass, regid, type, deviceId, LoginActivity.dialogProgress, LoginActivity.view);
            else {
                LoginUtils.loginChainStore(username, pass, context, activity, token, regid, type, deviceId, DashboardActivity.dialogProgress);
            }


        }
    }

    /**
     * Asks for the current instance-ID token; the listener runs once the task completes, whether
     * it succeeded or failed.
     */
    private void registerInBackground() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure a toast is shown and regid is left unchanged.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            CustomToast.customToast("Error: Google service not install !. Cannot receive push", MyApp.getAppContext());
                        } else {
                            // Get new Instance ID token
                            String deviceTokenRegister = task.getResult().getToken();
                            Log.i(TAG, "PushID:"+deviceTokenRegister);
                            regid = deviceTokenRegister;

                        }
                        // Runs in both branches, so login goes ahead even without a new push
                        // token.
                        new TaskRegisterPush().execute();
                    }
                });
    }

    /**
     * Every path calls registerInBackground. The only difference is that when checkPlayServices
     * returns false, the stored registration id is loaded into regid first, so a failed Firebase
     * request still logs in with that stored value.
     */
    public void StartPushNotification() {
        try {
            if (!LoginUtils.checkPlayServices(context, activity)) {
                regid = LoginUtils.getRegistrationId(context);

                registerInBackground();

            } else {

                registerInBackground();
            }
        } catch (Exception e) {
            registerInBackground();
        }
    }


    /**
     * Constructor that also keeps a token. Its parameters come in a different order from the other
     * constructor: type, token, context, username, pass.
     */
    public PushManager(String type, String token, Context context, String username, String pass, Activity activity, FragmentManager fragmentManager, boolean isChainStoreLogin) {
        this.type = type;
        this.token = token;
        this.pass = pass;
        this.username = username;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.isChainStoreLogin = isChainStoreLogin;
        this.res = context.getResources();

        deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        vibrator = (Vibrator) context.getSystemService(VIBRATOR_SERVICE);
    }
}
