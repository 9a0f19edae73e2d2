/*
 * Runs the app's login flow and saves what the server returns before moving the user to the next
 * screen. login() and loginChainStore() send the credentials or a stored token through
 * LoginInterface. A successful response passes either through showDialogChange, when a password
 * reset is flagged, or straight into loginTask or loginTaskChainStore. Those two methods rebuild
 * wallets, accounts, permissions, roles, shifts and units in the local ORMLite database, save the
 * profile to shared preferences, and then open the next activity. When the server cannot be
 * reached, loginShopExistsWhenNoNetworkOrDisconnectServer checks the typed password against the
 * stored account and continues through loginSameShopProcess. The steps share state through static
 * fields, the KEY_SHARED preference file and SharedPreferenceManage, so the save helpers must
 * finish before the screen change reads those keys.
 */
package vn.valbetia.servicehour.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.material.snackbar.Snackbar;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.Interactor.AccountUseCase;
import vn.valbetia.servicehour.data.local.Interactor.PermissionUserCase;
import vn.valbetia.servicehour.data.local.Interactor.PrinterUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ShiftUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountChainStoreModel;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.ChangeLanguageModel;
import vn.valbetia.servicehour.data.local.model.PermissionModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.UnitModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.data.remote.model.login.WalletServerModel;
import vn.valbetia.servicehour.data.remote.model.login_2.LoginListChainModel;
import vn.valbetia.servicehour.data.remote.model.login_2.LoginStatusModel;
import vn.valbetia.servicehour.data.remote.model.role.ResponseNewRoleItem;
import vn.valbetia.servicehour.data.remote.model.staff.ShiftServerModel;
import vn.valbetia.servicehour.data.remote.model.unit.UnitServerModel;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.gcm.PushManager;
import vn.valbetia.servicehour.presentation.server_interface.ChangeLanguageService;
import vn.valbetia.servicehour.presentation.server_interface.LoginInterface;
import vn.valbetia.servicehour.presentation.server_interface.UpdateData;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.ChooseMoneyTypesActivity;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShiftActivity;
import vn.valbetia.servicehour.presentation.view.activity.SplashActivity;
import vn.valbetia.servicehour.presentation.view.dialog.DialogSelectChainStoreLogin;
import vn.valbetia.servicehour.service.RunBackgroundService;
import vn.valbetia.servicehour.service.login.RegisterPushService;
import vn.valbetia.servicehour.task.convert.EncryptString;

/**
 * Every method here is static, so the class works as a namespace of login helpers. Its only
 * mutable shared state is the static editor, database helper and progress dialog declared below.
 */
public class LoginUtils {
    private static String TAG = "LoginUtils";
    private SharedPreferences sharedPreferences;
    /**
     * This editor is created once, when the class is first loaded, from MyApp's application
     * context, so MyApp must already hold a context by then. Each of the four save helpers sets
     * the get-info flag through this editor, and that flag lives in a different file from the
     * KEY_SHARED login data.
     */
    public static SharedPreferences.Editor mEditor = MyApp.getAppContext().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE).edit(); // sharing data in app
    /**
     * This is filled lazily by getDatabaseHelper and then kept for the life of the process. It is
     * separate from the helpers that loginTask and loginTaskChainStore obtain and release
     * themselves.
     */
    static DatabaseHelper databaseHelper;
    /**
     * This is the key for the GCM registration id inside the preferences returned by
     * getGcmPreferences.
     */
    public static final String PROPERTY_REG_ID = "registration_id";
    /**
     * This stores the app version code in force when the registration id was saved.
     * getRegistrationId compares it with the current version code.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    public static String TOKEN_LOGIN = "TOKEN_LOGIN";
    /**
     * loginTaskChainStore uses this as the boolean intent extra key when it starts SplashActivity
     * after a chain-store login.
     */
    public static String IS_CHAIN_STORE_LOGIN = "IS_CHAIN_STORE_LOGIN";
    /**
     * This request code is passed to the Play Services error dialog, so the result of the user's
     * recovery action comes back to the activity under this value.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * showDialogSelectChainStore assigns this after a store is picked, so the dialog stays
     * reachable after that listener returns. It is null until the first selection.
     */
    public static ProgressDialog progressDialog;
    /**
     * This names the preference file that holds the login profile. It is also passed as the file
     * argument to the SharedPreferenceManage reads of the temporary shop id and push id.
     */
    public static final String KEY_SHARED = "vn.mobitouch.login";

    public LoginUtils() {
    }
    /**
     * The first helper obtained is cached and returned on every later call, whatever context is
     * passed then. loginTask uses it only to reach the printer DAO.
     */
    public static DatabaseHelper getDatabaseHelper(Context mContext) {
        if(databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
        }
        return databaseHelper;
    }
    /**
     * Saves the full login profile to the KEY_SHARED file, then shows a confirmation Snackbar on
     * rootView. Both commits run before the Snackbar is built, so if building it throws, the catch
     * block only logs the error and the saved data stays in place. loginTask and
     * loginSameShopProcess call this with the password the user typed.
     */
    public static void getLoginInfor(Context context, View rootView, String id, String username, String fullname, String decrypted_password, String email,
                               String token, String shop_id, String pushid, String shop_name, String address, String phone, String account_role,
                               String shift_flag) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(KEY_SHARED, Context.MODE_PRIVATE).edit();
            editor.putString("vn.mobitouch.login.id", id);
            editor.putString("vn.mobitouch.login.username", username);
            editor.putString("vn.mobitouch.login.fullname", fullname);
            // The password is written only in EncryptString's encrypted form.
            // loginShopExistsWhenNoNetworkOrDisconnectServer later compares against the same
            // encrypted form.
            editor.putString("vn.mobitouch.login.password", EncryptString.encrypt(decrypted_password));
            editor.putString("vn.mobitouch.login.email", email);
            editor.putString("vn.mobitouch.login.token", token);
            editor.putString("vn.mobitouch.login.shop_id", shop_id);
            // The same shop id is also written under the chain-store key. login() checks a key
            // with this name to decide between the chain-store route and the normal route.
            editor.putString("vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE", shop_id);
            editor.putString("vn.mobitouch.login.shop_name", shop_name);
            editor.putString("vn.mobitouch.pushid", pushid);
            editor.putString("vn.mobitouch.login.address", address);
            editor.putString("vn.mobitouch.login.phone", phone);
            editor.putString("vn.mobitouch.login.account.role", account_role);
            editor.putString("vn.mtouch.login.shift.flag", shift_flag);
            // commit() writes synchronously, so code that reads these keys right after this call
            // in the same login flow sees the new values.
            editor.commit();

            //set sharedpreferences for 'getting info' when start app
            mEditor.putBoolean("vn.mobitouch.service.getinfo.flag", true);
            mEditor.commit();

            //alert data saved
            Snackbar.make(rootView, context.getResources().getString(R.string.message_finished), Snackbar.LENGTH_LONG)
                    .setAction("THÀNH CÔNG", null).show();
        } catch (Exception e) {
            Log.e("ERROR", "Error: " + e);
            e.printStackTrace();
        }
    }
    /**
     * Writes the same keys as getLoginInfor but needs no view and shows no Snackbar, so
     * loginTaskChainStore can call it without a login screen view at hand.
     */
    public static void getLoginInforChainStore(Context context, String id, String username, String fullname, String decrypted_password, String email,
                               String token, String shop_id, String pushid, String shop_name, String address, String phone, String account_role,
                               String shift_flag) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(KEY_SHARED, Context.MODE_PRIVATE).edit();
            editor.putString("vn.mobitouch.login.id", id);
            editor.putString("vn.mobitouch.login.username", username);
            editor.putString("vn.mobitouch.login.fullname", fullname);
            editor.putString("vn.mobitouch.login.password", EncryptString.encrypt(decrypted_password));
            editor.putString("vn.mobitouch.login.email", email);
            editor.putString("vn.mobitouch.login.token", token);
            editor.putString("vn.mobitouch.login.shop_id", shop_id);
            editor.putString("vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE", shop_id);
            editor.putString("vn.mobitouch.login.shop_name", shop_name);
            editor.putString("vn.mobitouch.pushid", pushid);
            editor.putString("vn.mobitouch.login.address", address);
            editor.putString("vn.mobitouch.login.phone", phone);
            editor.putString("vn.mobitouch.login.account.role", account_role);
            editor.putString("vn.mtouch.login.shift.flag", shift_flag);
            editor.commit();

            //set sharedpreferences for 'getting info' when start app
            mEditor.putBoolean("vn.mobitouch.service.getinfo.flag", true);
            mEditor.commit();

        } catch (Exception e) {
            Log.e("ERROR", "Error: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Records the shop id and push id under TEMP keys. On the next online login, login() reads the
     * TEMP shop id as currentShopId and compares it with the incoming shop to decide whether the
     * previous shop's data must be cleared. loginSameShopProcess reads the TEMP push id when it
     * logs in offline.
     */
    public static void getLoginInforTemp(Context context, View rootView, String id, String pushid) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(KEY_SHARED, Context.MODE_PRIVATE).edit();
            editor.putString("vn.mobitouch.login.LOGIN_SHOP_ID_TEMP", id);
            editor.putString("vn.mobitouch.PUSH_ID_TEMP", pushid);
            editor.commit();

            //set sharedpreferences for 'getting info' when start app
            mEditor.putBoolean("vn.mobitouch.service.getinfo.flag", true);
            mEditor.commit();

            //alert data saved
            Snackbar.make(rootView, context.getResources().getString(R.string.message_finished), Snackbar.LENGTH_LONG)
                    .setAction("THÀNH CÔNG", null).show();
        } catch (Exception e) {
            Log.e("ERROR", "Error: " + e);
            e.printStackTrace();
        }
    }
    /**
     * This is the view-less version of getLoginInforTemp used by the chain-store flow. It writes
     * the same two TEMP keys and the same get-info flag.
     */
    public static void getLoginInforTempChainStore(Context context, String id, String pushid) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(KEY_SHARED, Context.MODE_PRIVATE).edit();
            editor.putString("vn.mobitouch.login.LOGIN_SHOP_ID_TEMP", id);
            editor.putString("vn.mobitouch.PUSH_ID_TEMP", pushid);
            editor.commit();

            //set sharedpreferences for 'getting info' when start app
            mEditor.putBoolean("vn.mobitouch.service.getinfo.flag", true);
            mEditor.commit();

        } catch (Exception e) {
            Log.e("ERROR", "Error: " + e);
            e.printStackTrace();
        }
    }
    /**
     * @return Application's {@code SharedPreferences}.
     */
    public static SharedPreferences getGcmPreferences(Context context) {
        return context.getSharedPreferences(DashboardActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    public static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p>
     * If result is empty, the registration has failed.
     *
     * @return registration ID, or empty string if there is no existing registration ID.
     */
    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }

        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }
    /**
     * This accepts null because several callers pass dialogs that may not exist yet, such as the
     * static progressDialog before any chain store has been chosen.
     */
    public static void cancelProgress(ProgressDialog progressDialog) {
        if(progressDialog != null)
            progressDialog.cancelDialog();
    }

    /**
     * Stores the registration ID and the current app version code in the GCM preferences.
     *
     * @param regid The new registration ID for the application.
     */
    public static void storeRegistrationId(Context context, String regid) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regid);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    public static boolean checkPlayServices(Context context, Activity activity) {
        boolean isPrepared = false;
        try {
            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
            Log.i(TAG, resultCode+"");
            if (resultCode != ConnectionResult.SUCCESS) {
                Log.i(TAG, "Ok");
                if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                    GooglePlayServicesUtil.getErrorDialog(resultCode, (Activity) context,
                            PLAY_SERVICES_RESOLUTION_REQUEST).show();
                    isPrepared = true;
                } else {
                    Log.i(TAG, "This device is not supported.");
                }
            }
        } catch (Exception e) {

        }

        return isPrepared;
    }

    /**
     * Shows a plain message dialog whose single OK button only cancels it, with no further action.
     */
    public static void showAlertDialog(Context context, String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting Positive "OK" Button
        alertDialog.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Picks the next screen from a result code. 0 comes from loginTask after a login to a
     * different shop. 1 means the shift screen. 3 comes from the offline login path. Any other
     * value, such as the 4 that loginTask passes for the same shop, takes the default branch. Each
     * branch calls finish() on context, so the caller must pass an Activity.
     */
    public static void changeActivity(Context context, int result) {
        // Before any branch runs, the logout flag is cleared and the refresh flag is raised.
        // loginTaskChainStore sets the same pair before it opens its splash screen.
        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.logout.LOGOUT_FLAG", false);
        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.logout.REFRESH_FLAG", true);
        switch (result) {
            case 0:
                // An empty currency format means none has been chosen yet, so the user goes to
                // ChooseMoneyTypesActivity first. The activity_call extra tells that screen it was
                // opened from login. Only case 0 also passes the result code.
                if(SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.formatcurrency").equalsIgnoreCase("")) {
                    Intent intent = new Intent(context, ChooseMoneyTypesActivity.class);
                    intent.putExtra("activity_call", "LoginActivity");
                    intent.putExtra("changeActivity", result);
                    context.startActivity(intent);

                } else {
                    Intent intent = new Intent(context, SplashActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back
                    // from the splash screen cannot return to the login screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
                ((Activity)context).finish();

                break;
            case 1:
                // The shift screen also clears the task, so the first screen after a shift-flagged
                // login has no back history.
                Intent intentShift = new Intent(context, ShiftActivity.class);
                intentShift.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intentShift);
                ((Activity) context).finish();
                break;
            case 3:
                // The offline path starts push registration here. Unlike case 0, it opens the
                // dashboard without clearing the task and only finishes the current activity.
                ServiceRunning.startServiceMainOrBackgroundThread(context, new Intent(context, RegisterPushService.class));
                if(SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.formatcurrency").equalsIgnoreCase("")) {
                    Intent intent = new Intent(context, ChooseMoneyTypesActivity.class);
                    intent.putExtra("activity_call", "LoginActivity");
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, DashboardActivity.class));
                }
                ((Activity) context).finish();
                break;
            default:
                // This background service gets a shorter task list than the one
                // loginSameShopProcess starts. The integers are passed as-is in the KEY_LIST_TASK
                // extra.
                Intent intent = new Intent(context, RunBackgroundService.class);
                intent.putExtra("KEY_LIST_TASK", new int[]{2, 4, 5, 6, 7, 10, 11});
                ServiceRunning.startServiceMainOrBackgroundThread(context, intent);

                if(SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.formatcurrency").equalsIgnoreCase("")) {
                    Intent intent1 = new Intent(context, ChooseMoneyTypesActivity.class);
                    intent1.putExtra("activity_call", "LoginActivity");
                    context.startActivity(intent1);

                } else {

                    context.startActivity(new Intent(context, DashboardActivity.class));
                }

                ((Activity) context).finish();

                break;
        }
    }

    /**
     * Reports whether a shift with the given server id is already stored. If the query throws, the
     * pre-built placeholder model stays non-null, so the method returns true and the callers skip
     * creating that shift.
     */
    public static boolean checkShiftExist(String mShiftServerId, DatabaseHelper mHelper) {
        WorkShiftModel workShiftModel = new WorkShiftModel();
        try {
            workShiftModel = ShiftUseCase.getShiftBySvId(mHelper.getWorkShiftDao(), mShiftServerId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(workShiftModel != null) {
            return true;
        }

        return false;
    }

    /**
     * Each call builds a fresh list of four fixed chain-store entries with ids 1 to 4, hard-coded
     * shop ids and names, and empty account ids. No token is set on any of them.
     */
    public static List<AccountChainStoreModel> initSampleDataForChainStore() {
        List<AccountChainStoreModel> list = new ArrayList<>();
        AccountChainStoreModel bean1 = new AccountChainStoreModel();
        bean1.setAccountId("");
        bean1.setId(1L);
        bean1.setShopId("1722");
        bean1.setShopName("Posapp main");
        list.add(bean1);
        AccountChainStoreModel bean2 = new AccountChainStoreModel();
        bean2.setAccountId("");
        bean2.setId(2L);
        bean2.setShopId("1723");
        bean2.setShopName("PosApp2");
        list.add(bean2);
        AccountChainStoreModel bean3 = new AccountChainStoreModel();
        bean3.setAccountId("");
        bean3.setId(3L);
        bean3.setShopId("1724");
        bean3.setShopName("PosApp3");
        list.add(bean3);
        AccountChainStoreModel bean4 = new AccountChainStoreModel();
        bean4.setAccountId("");
        bean4.setId(4L);
        bean4.setShopId("1911");
        bean4.setShopName("PosApp4");
        list.add(bean4);
        return list;
    }
    /**
     * Shows the chain-store picker. Once a store is chosen, push setup starts with that store's
     * token and a loading dialog appears.
     */
    public static void showDialogSelectChainStore(String userName, String pass, Context context, List<AccountChainStoreModel> chainStoreList) {
        // LoginActivity.isLoggedIn is set before the dialog appears. Any later pass through
        // login() then skips the chain-list branch and does not show this picker again.
        LoginActivity.isLoggedIn = true;
        DialogSelectChainStoreLogin dialogSelectChainStoreLogin = new DialogSelectChainStoreLogin(context, chainStoreList);
        dialogSelectChainStoreLogin.setListener(new DialogSelectChainStoreLogin.DialogSelectChainStoreListener() {
            @Override
            public void onSelectChainStore(AccountChainStoreModel bean) {

                // PushManager receives the chosen store's token together with the typed user name
                // and password. The casts require context to be a BaseActivity.
                PushManager pushManager = new PushManager("0", bean.getToken(), context, userName, pass, (Activity) context, ((BaseActivity)context).getSupportFragmentManager(), false);
                pushManager.StartPushNotification();
                dialogSelectChainStoreLogin.dismiss();
                String title = context.getResources().getString(R.string.title_loading);
                // The loading dialog goes into the static field so it can still be cancelled after
                // this listener has returned.
                progressDialog = new ProgressDialog(context, title);
                progressDialog.showDialog();
            }

        });
        dialogSelectChainStoreLogin.show();

    }
    /**
     * Shows a failure dialog whose OK button restarts LoginActivity in a new, cleared task.
     * loginChainStore uses it for every rejected chain-store login.
     */
    public static void showLoginFailedDialog(Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle(context.getResources().getString(R.string.error));

        // Setting Dialog Message
        alertDialog.setMessage(context.getResources().getString(R.string.dialog_error_login_failed));

        // Setting Positive "OK" Button: go back to the login screen
        alertDialog.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);

                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Asks for a new password before the login is saved. Cancel continues with the password the
     * user originally typed. Allow checks the two fields, sends the new password with the login
     * token through UpdateData, and on success continues with the new password. On any server
     * failure the dialog stays open so the user can retry or cancel.
     */
    public static void showDialogChange(Context context, Activity activity, LoginStatusModel responseLogin, String mShopId, String currentShopId, FragmentManager fragmentManager, String mUsername, String mPassword, String mRegid) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_password);
        // A non-cancelable dialog cannot be dismissed with back or an outside touch. One of the
        // two buttons must run, and both buttons lead on to loginTask.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText edtPassword = (EditText) dialog.findViewById(R.id.edt_dialog_change_password);
        EditText edtConfirm = (EditText) dialog.findViewById(R.id.edt_dialog_change_password_confirm);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_change_password_cancel);
        Button btnAllow = (Button) dialog.findViewById(R.id.btn_dialog_change_password_allow);


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The original password is passed, so the stored encrypted password matches what
                // the user actually typed at login.
                loginTask(activity, mPassword, mRegid, mUsername, responseLogin, mShopId, currentShopId, LoginActivity.dialogProgress);

            }
        });
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is checked for empty input separately, so the error marker appears on
                // the field that is missing.
                if(edtPassword.getText().toString().equals("")) {
                    edtPassword.setError(context.getResources().getString(R.string.dialog_error_no_input_new_password));
                    return;
                }
                if(edtConfirm.getText().toString().equals("")) {
                    edtConfirm.setError(context.getResources().getString(R.string.dialog_error_no_input_new_password));
                    return;
                }
                // The new password goes to the server only when both fields hold identical text. A
                // mismatch only marks the confirm field.
                if(edtPassword.getText().toString().equals(edtConfirm.getText().toString())) {     // check input password and confirm
                    // password
                    final String password = edtPassword.getText().toString();
                    String confirm = edtConfirm.getText().toString();
                    // update the staff password on the server
                    Map<String, String> params = new HashMap<>();
                    // The token from the pending login response authenticates the password update,
                    // because no profile has been saved yet at this point.
                    params.put("token", responseLogin.getData().getToken().toString());
                    params.put("password", password);
                    UpdateData updateData = new UpdateData();
                    updateData.runUpdateStaff(params);
                    // The request is asynchronous, and Retrofit on Android delivers these
                    // callbacks on the main thread, so they can show dialogs directly.
                    updateData.getDatasCallback().enqueue(new Callback<ResultUpdateDatas>() {
                        @Override
                        public void onFailure(Call<ResultUpdateDatas> call, Throwable t) {
                            String message = t.getMessage();
                            Log.e("Register", "error: " + message);

                            String title = context.getResources().getString(R.string.dialog_change_password);
                            String message_change = context.getResources().getString(R.string.dialog_error_update_data_failed);
                            AttentionDialog.show(fragmentManager, title, message_change);

                        }

                        @Override
                        public void onResponse(Call<ResultUpdateDatas> call, Response<ResultUpdateDatas> response) {
                            ResultUpdateDatas resultUpdateDatas = response.body();

                            if (resultUpdateDatas != null) {
                                String transmission_status = resultUpdateDatas.getStatus();
                                // Only the exact status "success" counts as an update. Any other
                                // status, or a null body, shows the same failure notice.
                                if (transmission_status.equals("success")) {
                                    String title = context.getResources().getString(R.string.dialog_change_password);
                                    String message = context.getResources().getString(R.string.dialog_success_change_password);
                                    AttentionDialog.show(fragmentManager, title, message);
                                    // The password dialog is dismissed only after a confirmed
                                    // update. loginTask then receives the new password, so the
                                    // offline check later compares against it.
                                    if (dialog != null) {
                                        dialog.dismiss();
                                        loginTask(activity, password, mRegid, mUsername, responseLogin, mShopId, currentShopId, LoginActivity.dialogProgress);
                                    }
                                } else {
                                    String title = context.getResources().getString(R.string.dialog_change_password);
                                    String message = context.getResources().getString(R.string.dialog_error_update_data_failed);
                                    AttentionDialog.show(fragmentManager, title, message);
                                }
                            } else {
                                String title = context.getResources().getString(R.string.dialog_change_password);
                                String message = context.getResources().getString(R.string.dialog_error_update_data_failed);
                                AttentionDialog.show(fragmentManager, title, message);
                            }
                        }
                    });

                } else {        // input password not equals with confirm
                    edtConfirm.setError(context.getResources().getString(R.string.dialog_error_confirm_password_failed));
                }

            }
        });

        dialog.show();
    }
    /**
     * Reads its strings through the application context, so it needs only a fragment manager and
     * no activity.
     */
    public static void errorMessage(FragmentManager fragmentManager) {
        String message = MyApp.getAppContext().getString(R.string.message_invalid_info_login);
        String title = MyApp.getAppContext().getString(R.string.dialog_login);
        AttentionDialog.show(fragmentManager, title, message);
    }

    /**
     * Sends a login request: a credential login when token is empty, otherwise a token login.
     * Device build, name and OS details are attached in both cases. The response decides whether
     * to fall back to offline login, show an error, show the chain-store picker, ask for a
     * password change, or save the session through loginTask or loginTaskChainStore.
     */
    public static void login(Context context, Activity activity, FragmentManager fragmentManager, String token, String username, String password, String pushid, String shop_id, String phone_bin, ProgressDialog progressDialog, View view) {
        LoginInterface loginInterface = new LoginInterface();
        if(token.equalsIgnoreCase("")) {
            loginInterface.run(username, password, pushid, shop_id, phone_bin, GetDataToCommunicate.buildVersion(), GetDataToCommunicate.deviceName(), GetDataToCommunicate.osName());
        } else {
            loginInterface.run(token, pushid, shop_id, phone_bin, GetDataToCommunicate.buildVersion(), GetDataToCommunicate.deviceName(), GetDataToCommunicate.osName());
        }

        loginInterface.getCallbackLogin().enqueue(new Callback<LoginStatusModel>() {
            @Override
            public void onResponse(Call<LoginStatusModel> call, Response<LoginStatusModel> response) {
                // The passed dialog is cancelled here only when the caller is LoginActivity. Other
                // callers keep their dialog until a later step cancels it.
                if(activity instanceof LoginActivity) {
                    cancelProgress(progressDialog);
                }
                // Only a credential login falls back to the offline account check on an HTTP
                // error. A token login with an error response continues, and with a null body it
                // does nothing.
                if (!response.isSuccessful() && token.equalsIgnoreCase("")) {
                    loginShopExistsWhenNoNetworkOrDisconnectServer(activity, view, progressDialog, fragmentManager, username, password);
                    return;
                }
                // This reads the shop id saved by the previous login before loginTask overwrites
                // it. loginTask compares the two to decide whether the old shop's data must be
                // cleared.
                String currentShopId = SharedPreferenceManage.getInstance().getString(LoginUtils.KEY_SHARED, "vn.mobitouch.login.LOGIN_SHOP_ID_TEMP");
                if (response.body() != null) {
                    String shop_id = response.body().getData().getShopId();
                    if (response.body().getStatus().equals("error")) {
                        String messageLoginError = response.body().getMessage();
                        // One fixed server message text is mapped to the wrong-password dialog.
                        // Any other error message gets the generic invalid-login dialog.
                        if (messageLoginError.equalsIgnoreCase("Mật khẩu không hợp lệ")) {
                            AttentionDialog.show(fragmentManager, context.getResources().getString(R.string.dialog_login), context.getResources().getString(R.string.error_input_password));
                            cancelProgress(progressDialog);
                        } else {
                            errorMessage(fragmentManager);
                        }
                    } else {
                        LoginStatusModel loginStatusModel = response.body();

                        // This branch runs on the first pass only. It stores the chain list as
                        // JSON, turns each entry into an AccountChainStoreModel, and saves the
                        // token of the entry whose main-shop flag is "1".
                        if(!LoginActivity.isLoggedIn) {
                            List<AccountChainStoreModel> chainStoreList = new ArrayList<>();
                            List<LoginListChainModel> listChainShop = response.body().getData().getListChain();
                            String listChainShopStore = GsonUtils.getParser().toJson(listChainShop);
                            SharedPreferenceManage.getInstance().putString("shared_data_embed_chain_list", listChainShopStore);
                            for (int i = 0; i < listChainShop.size(); i++) {
                                AccountChainStoreModel bean = new AccountChainStoreModel();

                                bean.setShopName(listChainShop.get(i).getShopName());
                                bean.setShopId(listChainShop.get(i).getShopId());
                                bean.setAccountId(listChainShop.get(i).getAccountId());
                                bean.setToken(listChainShop.get(i).getToken());
                                bean.setMainShopLag(listChainShop.get(i).getMainshopflg());
                                chainStoreList.add(bean);
                                // If several entries carry the flag "1", the last one in the list
                                // decides the saved main shop token.
                                if(listChainShop.get(i).getMainshopflg().equalsIgnoreCase("1")) {
                                    SharedPreferences preferences = activity.getSharedPreferences(LoginUtils.KEY_SHARED, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editorLang = preferences.edit();
                                    editorLang.putString("vn.mobitouch.posapp.MAIN_SHOP_TOKEN", listChainShop.get(i).getToken());
                                    editorLang.commit();
                                }
                            }

                            // With more than one store, the stored chain stores are replaced and
                            // the picker is shown. The method then returns, so the flags and
                            // session saving below wait until a store is chosen. For example, two
                            // entries lead to the picker, while one entry falls through to a
                            // normal login.
                            if (chainStoreList.size() > 1) {
                                SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.IS_LOGIN_CHAIN_STORE", true);
                                WorkWithDb.getInstance().deleteAllAccountChainStore();
                                for(int i = 0; i < chainStoreList.size(); i++){
                                    AccountChainStoreModel bean = chainStoreList.get(i);
                                    WorkWithDb.getInstance().insert(bean);
                                }
                                cancelProgress(progressDialog);
                                showDialogSelectChainStore(username, password, activity, chainStoreList);
                                return;
                            } else {
                                SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.IS_LOGIN_CHAIN_STORE", false);
                            }
                        }
                        /**** INCOME REPORT FLAG ****/
                        int income_report_flg = GetDataToCommunicate.parseStringToInt(loginStatusModel.getData().getIncome_reportflg());
                        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", income_report_flg == 1);

                        /**** EXPENSIVE REPORT FLAG ****/
                        int expensive_report_flg = GetDataToCommunicate.parseStringToInt(loginStatusModel.getData().getExpensive_reportflg());
                        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.EXPENSIVE_REPORT_FLAG", expensive_report_flg == 1);

                        //Allow order by code
                        if(GetDataToCommunicate.convertObjectToString(loginStatusModel.getData().getOrdercode_flag()).equals("1")) {
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.show.ALLOW_ORDER_BY_CODE", true);
                        }else {
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.show.ALLOW_ORDER_BY_CODE", false);
                        }
                        /******** DIALOG CHANGE PASSWORD ********/

                        if(!response.body().getData().getIsResetPassword().equalsIgnoreCase("")) {
                            showDialogChange(context, activity, response.body(), shop_id, currentShopId, fragmentManager, username, password, pushid);
                        } else {
                            String token_chain_store = SharedPreferenceManage.getInstance().getString("vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE");
                            // The chain-store route needs both a token and a saved chain-store
                            // shop id. A credential login always takes the loginTask route, with
                            // the response's shop id compared against the previous TEMP shop id.
                            if(!token.equalsIgnoreCase("") && !token_chain_store.equalsIgnoreCase("")) {         // login with shopid chain store
                                loginTaskChainStore(username, password, activity, token, pushid, response.body(), currentShopId, progressDialog);
                            } else {                                                                                    // login same shop_id
                                loginTask(activity, password, pushid, username, response.body(), shop_id, currentShopId, progressDialog);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<LoginStatusModel> call, Throwable t) {
                cancelProgress(LoginActivity.dialogProgress);
                String error = t.getMessage();
                String title = context.getResources().getString(R.string.dialog_login);
                // Connection failed -> some causes because disconnected to server OR no internet connection
                String message = context.getResources().getString(R.string.dialog_error_disconnect_to_server);
                AttentionDialog.show(fragmentManager, title, message);

                AppLog.error("LOGIN_ERROR", error + "");
                loginShopExistsWhenNoNetworkOrDisconnectServer(activity, view, progressDialog, fragmentManager, username, password);

            }
        });
    }

    /**
     * Logs in to a chosen chain store with its token only. An HTTP error or an "error" status
     * sends the user back to a fresh LoginActivity. On success the report and order-by-code flags
     * are saved and loginTaskChainStore completes the session. There is no password-reset check
     * and no chain-list handling here.
     */
    public static void loginChainStore(String userName, String pass, Context context, Activity activity, String token, String pushid, String shop_id, String phone_bin, ProgressDialog progressDialog) {
        LoginInterface loginInterface = new LoginInterface();
        loginInterface.run(token, pushid, shop_id, phone_bin, GetDataToCommunicate.buildVersion(), GetDataToCommunicate.deviceName(), GetDataToCommunicate.osName());

        loginInterface.getCallbackLogin().enqueue(new Callback<LoginStatusModel>() {
            @Override
            public void onResponse(Call<LoginStatusModel> call, Response<LoginStatusModel> response) {
                if (!response.isSuccessful()) {
                    showLoginFailedDialog(context);
                    return;
                }
                String currentShopId = SharedPreferenceManage.getInstance().getString(LoginUtils.KEY_SHARED, "vn.mobitouch.login.LOGIN_SHOP_ID_TEMP");
                if (response.body() != null) {
                    response.body().getData().getShopId();
                    if (response.body().getStatus().equals("error")) {
                        cancelProgress(progressDialog);
                        showLoginFailedDialog(context);
                    } else {
                        LoginStatusModel loginStatusModel = response.body();
                        /**** INCOME REPORT FLAG ****/
                        int income_report_flg = GetDataToCommunicate.parseStringToInt(loginStatusModel.getData().getIncome_reportflg());
                        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", income_report_flg == 1);

                        /**** EXPENSIVE REPORT FLAG ****/
                        int expensive_report_flg = GetDataToCommunicate.parseStringToInt(loginStatusModel.getData().getExpensive_reportflg());
                        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.EXPENSIVE_REPORT_FLAG", expensive_report_flg == 1);

                        //Allow order by code
                        if(GetDataToCommunicate.convertObjectToString(loginStatusModel.getData().getOrdercode_flag()).equals("1")) {
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.show.ALLOW_ORDER_BY_CODE", true);
                        }else {
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.show.ALLOW_ORDER_BY_CODE", false);
                        }

                        loginTaskChainStore(userName, pass, context, token, pushid, response.body(), currentShopId, progressDialog);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginStatusModel> call, Throwable t) {
                cancelProgress(progressDialog);
                String error = t.getMessage() + "";
                String title = context.getResources().getString(R.string.dialog_login);
                showAlertDialog(context, title, context.getResources().getString(R.string.dialog_error_disconnect_to_server));
            }
        });
    }

    /**
     * The account is looked up by user name first and then by parent user name. This lets the
     * credentials typed at the parent login also match an account saved for a chain store.
     */
    public static void loginShopExistsWhenNoNetworkOrDisconnectServer(Activity activity, View view, ProgressDialog progressDialog, FragmentManager fragmentManager, String username, String password) {
        // the account must already be saved on this device,
        // then the password is checked against the one stored in the database
        AccountModel accountModel = null;
        accountModel = WorkWithDb.getInstance().getAccountByUserName(username);

        if (accountModel == null) {
            AccountModel accountModel1 = WorkWithDb.getInstance().getAccountByUserNameParent(username);
            accountModel = accountModel1;
        }

        if(accountModel != null) {
            String password_db = GetDataToCommunicate.convertObjectToString(accountModel.getPassword());
            String password_parent = GetDataToCommunicate.convertObjectToString(accountModel.getPasswordParent());
            // Both stored passwords hold EncryptString output, so the typed password is encrypted
            // the same way before comparison. For example, after a chain-store login both fields
            // hold the encrypted parent password, so typing that password matches either field.
            if(password_db.equals(EncryptString.encrypt(password)) || password_parent.equals(EncryptString.encrypt(password))) {
                // A counter of 0 is passed, which loginSameShopProcess stores as -1.
                loginSameShopProcess(activity, view, progressDialog, 0, password, accountModel);
            } else {

                    String title1 = MyApp.getAppContext().getResources().getString(R.string.dialog_login);
                    String message1 = MyApp.getAppContext().getResources().getString(R.string.error_input_password);
                    AttentionDialog.show(fragmentManager, title1, message1);


            }
        } else {
            // With no matching account, the message depends on connectivity: a missing network
            // gets one message, and a reachable network with a failed server gets another.
            if(!CheckingInternet.checkingInternet(MyApp.getAppContext())) {
                AttentionDialog.show(fragmentManager, activity.getResources().getString(R.string.dialog_login), activity.getResources().getString(R.string.attention_dialog_title_network));
            } else {
                AttentionDialog.show(fragmentManager, activity.getResources().getString(R.string.dialog_login), activity.getResources().getString(R.string.dialog_error_data_connection_with_server_failed));
            }
        }
    }
    /**
     * Completes an offline login from a stored account. It starts push registration and the
     * background tasks, saves the profile, uploads the chosen language if there is one, and opens
     * the next screen through case 3 of changeActivity.
     */
    public static void loginSameShopProcess(Activity activity, View view, ProgressDialog progressDialog, int login_counter, String password, AccountModel accountModel) {
        // register regid
        ServiceRunning.startServiceMainOrBackgroundThread(activity, new Intent(activity, RegisterPushService.class));

        // start service offline
        Intent startServiceIntent = new Intent(activity, RunBackgroundService.class);
        // This background service gets a longer task list than the default branch of
        // changeActivity starts.
        startServiceIntent.putExtra("KEY_LIST_TASK", new int[]{0, 1, 2, 3, 4, 5, 6, 7, 10, 11, 12, 15, 16, 17});
        ServiceRunning.startServiceMainOrBackgroundThread(activity, startServiceIntent);

        // The stored counter is login_counter minus one, so the value 0 passed from the offline
        // check saves -1.
        SharedPreferenceManage.getInstance().putInt("vn.mobitouch.login.LOGIN_COUNTER", login_counter-1);

        cancelProgress(progressDialog);

        // save login info to sharedpref
        StaffModel staff = WorkWithDb.getInstance().getStaffByUsername(accountModel.getUsername());
        // Prefixing "" turns the staff server id into text. When no staff row matches the user
        // name, an empty id is saved.
        String id_server = "" + (staff == null ? "" : staff.getStaffServerId());
        // The push id comes from the TEMP key written by the last online login, because no server
        // round trip has produced a new one.
        getLoginInfor(activity, view, id_server, accountModel.getUsername(), accountModel.getFull_name(), password, accountModel.getEmail(), accountModel.getToken(),
                accountModel.getShop_id(), SharedPreferenceManage.getInstance().getString(LoginUtils.KEY_SHARED, "vn.mobitouch.PUSH_ID_TEMP"), accountModel.getShop_name(), accountModel.getAddress(), accountModel.getPhone(), accountModel.getAccount_role(), accountModel.getShift_flag());

        final String language_code = SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.LANGUAGE_CODE");
        // The language is uploaded only when one has been set. The token comes from
        // GetDataToCommunicate after getLoginInfor has saved the profile above.
        if(!language_code.equalsIgnoreCase("")) {
            String tokenUploadLang = GetDataToCommunicate.returnToken(activity);
            ChangeLanguageService changeLanguageService = new ChangeLanguageService();
            changeLanguageService.sync(tokenUploadLang, language_code);
            changeLanguageService.getCallback().enqueue(new Callback<ChangeLanguageModel>() {
                @Override
                public void onResponse(Call<ChangeLanguageModel> call, Response<ChangeLanguageModel> response) {
                    ChangeLanguageModel data = response.body();
                    if (data != null && response.isSuccessful()) {
                        if(("" + data.getStatus()).equalsIgnoreCase("success")) {
                            // The user name is read back from the profile that getLoginInfor
                            // committed above, which is why the save comes before this call.
                            AccountModel accountModel1 = WorkWithDb.getInstance().getAccountByUserName(SharedPreferenceManage.getInstance().getString(LoginUtils.KEY_SHARED, "vn.mobitouch.login.username"));
                            accountModel1.setLanguage_code(language_code);
                            WorkWithDb.getInstance().update(accountModel1);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ChangeLanguageModel> call, Throwable t) {

                }
            });
        }
        // The screen changes right away and does not wait for the language callback, which may
        // arrive after this activity has finished.
        changeActivity(activity, 3);
    }
    /**
     * Saves a chain-store session. It replaces wallets, all accounts, price groups, permissions,
     * roles, shifts and units from the response, then opens SplashActivity with the chain-store
     * extra instead of calling changeActivity. Unlike loginTask, it clears accounts and price
     * groups unconditionally and inserts wallets whatever the previous shop was.
     */
    public static void loginTaskChainStore(String mUserName, String mPassword, Context context, String token, String pushid, LoginStatusModel responseLogin, String currentShopId, ProgressDialog progressDialog) {
        // This helper is obtained for the DAO calls below and released with
        // OpenHelperManager.releaseHelper near the end of the method.
        DatabaseHelper mHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        /** clear all wallets **/
        List<CardModel> cardModelList = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(context));
        if(cardModelList != null && cardModelList.size() > 0) { WorkWithDb.getInstance().deleteAllWallets(cardModelList); }
        /** --------------- **/

        if(responseLogin.getData().getFormat_currency() != null && !responseLogin.getData().getFormat_currency().equalsIgnoreCase("")) {
            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.setting.chooseCurrencyUnit", 0);
            SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.formatcurrency", responseLogin.getData().getFormat_currency());
            for(int index = 0; index < responseLogin.getData().getWallet().size(); index++) {
                WalletServerModel walletServerModel = responseLogin.getData().getWallet().get(index);
                CardModel cardModel = new CardModel();
                cardModel.setName(walletServerModel.getName());
                cardModel.setCurrency_denomination(walletServerModel.getCurrency_denomination() == null ? "" : walletServerModel.getCurrency_denomination());
                cardModel.setType(GetDataToCommunicate.parseStringToIntDefaultZero(walletServerModel.getType()));
                cardModel.setWallet_id(walletServerModel.getId());
                cardModel.setShop_id(responseLogin.getData().getShopId());
                // A null default flag becomes 0. Otherwise Integer.parseInt needs numeric text.
                cardModel.setDefaultflg(walletServerModel.getDefaultFlg() == null ? 0 : Integer.parseInt(walletServerModel.getDefaultFlg()));
                cardModel.setAsset_currency(walletServerModel.getAsseCurrency() == null ? MyApp.getAppContext().getResources().getStringArray(R.array.currency_unit_symbol)[0] : walletServerModel.getAsseCurrency());
                cardModel.setEWallet(GetDataToCommunicate.parseStringToIntDefaultZero(walletServerModel.geteWalletType()));
                cardModel.seteWalletInfo(GetDataToCommunicate.convertObjectToString(walletServerModel.geteWalletInfo()));
                WorkWithDb.getInstance().insert(cardModel);

                if (walletServerModel.getDefaultFlg() != null) {
                    if (walletServerModel.getDefaultFlg().equals("1")) {
                        List<String> currencyUnitList = Arrays.asList(MyApp.getAppContext().getResources().getStringArray(R.array.currency_unit_symbol));
                        int index_currency_unit = currencyUnitList.indexOf(walletServerModel.getAsseCurrency() == null ? MyApp.getAppContext().getResources().getStringArray(R.array.currency_unit_symbol)[0] : walletServerModel.getAsseCurrency());
                        SharedPreferenceManage.getInstance().putInt("vn.mobitouch.setting.chooseCurrencyUnit", index_currency_unit < 0 ? 0 : index_currency_unit);
                    }
                }
            }
        } else {
            // Without a server format, a default language other than "en" gets "#,###" and its
            // wallets are inserted, but no currency unit is chosen from default flags. For "en"
            // the format is saved empty and no wallets are inserted, so changeActivity later sends
            // the user to choose a currency.
            if(!GetDataToCommunicate.getLanguageCodeDefault().equalsIgnoreCase("en")) {
                SharedPreferenceManage.getInstance().putInt("vn.mobitouch.setting.chooseCurrencyUnit", 0);
                SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.formatcurrency", "#,###");
                for(int index = 0; index < responseLogin.getData().getWallet().size(); index++) {
                    WalletServerModel walletServerModel = responseLogin.getData().getWallet().get(index);
                    CardModel cardModel = new CardModel();
                    cardModel.setName(walletServerModel.getName());
                    cardModel.setCurrency_denomination(walletServerModel.getCurrency_denomination() == null ? "" : walletServerModel.getCurrency_denomination());
                    cardModel.setType(GetDataToCommunicate.parseStringToIntDefaultZero(walletServerModel.getType()));
                    cardModel.setWallet_id(walletServerModel.getId());
                    cardModel.setShop_id(responseLogin.getData().getShopId());
                    cardModel.setDefaultflg(walletServerModel.getDefaultFlg() == null ? 0 : Integer.parseInt(walletServerModel.getDefaultFlg()));
                    cardModel.setAsset_currency(walletServerModel.getAsseCurrency() == null ? MyApp.getAppContext().getResources().getStringArray(R.array.currency_unit_symbol)[0] : walletServerModel.getAsseCurrency());
                    cardModel.setEWallet(GetDataToCommunicate.parseStringToIntDefaultZero(walletServerModel.geteWalletType()));
                    cardModel.seteWalletInfo(GetDataToCommunicate.convertObjectToString(walletServerModel.geteWalletInfo()));
                    WorkWithDb.getInstance().insert(cardModel);
                }
            } else {
                SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.formatcurrency", "");
            }
        }

        /**** GET LOGIN INFO ****/
        int login_counter = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.login.LOGIN_FLAG", 0);
        SharedPreferenceManage.getInstance().putInt("vn.mobitouch.login.LOGIN_FLAG", login_counter+1);

        LoginUtils.getLoginInforChainStore(context, responseLogin.getData().getId(), responseLogin.getData().getUserName(),
                responseLogin.getData().getFullName(), "", responseLogin.getData().getEmail(), responseLogin.getData().getToken().toString(),
                responseLogin.getData().getShopId(), pushid, responseLogin.getData().getShopName() == null ? "" : responseLogin.getData().getShopName(),
                responseLogin.getData().getAddress(), responseLogin.getData().getPhone(), responseLogin.getData().getRole(), responseLogin.getData().getShiftFlag()+"");

        LoginUtils.getLoginInforTempChainStore(context, responseLogin.getData().getShopId(), pushid);
        // save the login count returned by the server

        SharedPreferenceManage.getInstance().putInt("vn.mobitouch.login.LOGIN_COUNTER", responseLogin.getData().getLoginCount() == null || responseLogin.getData().getLoginCount().equals("") ? 0 : Integer.parseInt(responseLogin.getData().getLoginCount()));

        try {
            // Every stored account and price group is deleted before the chosen store's account is
            // written back below.
            List<AccountModel> accountModelList = WorkWithDb.getInstance().getAllAccount();
            if (accountModelList.size() > 0)
                WorkWithDb.getInstance().deleteAllAccount(accountModelList);
            WorkWithDb.getInstance().deleteAllGroupMaster(WorkWithDb.getInstance().getAllPriceGroupMaster());
            WorkWithDb.getInstance().deleteAllGroupDetail(WorkWithDb.getInstance().getAllPriceGroupDetail());

            // clear all wallets of current shop Id
            if (!responseLogin.getData().getShopId().equals(currentShopId)) {
                WorkWithDb.getInstance().deleteAllWallets(WorkWithDb.getInstance().getAllWallets(currentShopId));
            }

            // update data in account
            AccountModel accountModel = WorkWithDb.getInstance().getAccountByUserName(responseLogin.getData().getUserName());

            if (accountModel != null) {
                accountModel.setId(Long.parseLong(responseLogin.getData().getId()));
                accountModel.setPassword(EncryptString.encrypt(mPassword));
                accountModel.setUsername(responseLogin.getData().getUserName());
                accountModel.setEmail(responseLogin.getData().getEmail());
                accountModel.setPhone(responseLogin.getData().getPhone());
                accountModel.setAddress(responseLogin.getData().getAddress());
                accountModel.setRole_id(responseLogin.getData().getRoleShop());
                accountModel.setFull_name(responseLogin.getData().getFullName());
                accountModel.setToken(responseLogin.getData().getToken());
                accountModel.setShop_id(responseLogin.getData().getShopId());
                accountModel.setShop_name(responseLogin.getData().getShopName());
                accountModel.setAccount_role(responseLogin.getData().getRole());
                accountModel.setShift_flag(responseLogin.getData().getShiftFlag() + "");
                accountModel.setLanguage_code(responseLogin.getData().getLangcode());
                // The parent name and password record the credentials typed at the parent login.
                // The offline check can match them when the user logs in that way without a
                // network.
                accountModel.setPasswordParent(EncryptString.encrypt(mPassword));
                accountModel.setUserNameParent(mUserName);
                WorkWithDb.getInstance().update(accountModel);
            } else {
                // add new account
                accountModel = new AccountModel();
                accountModel.setId(Long.parseLong(responseLogin.getData().getId()));
                accountModel.setPassword(EncryptString.encrypt(mPassword));
                accountModel.setUsername(responseLogin.getData().getUserName());
                accountModel.setEmail(responseLogin.getData().getEmail());
                accountModel.setPhone(responseLogin.getData().getPhone());
                accountModel.setAddress(responseLogin.getData().getAddress());
                accountModel.setRole_id(responseLogin.getData().getRoleShop());
                accountModel.setFull_name(responseLogin.getData().getFullName());
                accountModel.setToken(responseLogin.getData().getToken());
                accountModel.setShop_id(responseLogin.getData().getShopId());
                accountModel.setShop_name(responseLogin.getData().getShopName());
                accountModel.setAccount_role(responseLogin.getData().getRole());
                accountModel.setShift_flag(responseLogin.getData().getShiftFlag() + "");
                accountModel.setLanguage_code(responseLogin.getData().getLangcode());
                accountModel.setPasswordParent(EncryptString.encrypt(mPassword));
                accountModel.setUserNameParent(mUserName);
                AccountUseCase.create(mHelper.getAccountDao(), accountModel);
            }

            // add permission for current user
            PermissionModel permissionModel = new PermissionModel();
            permissionModel.setStaffId(responseLogin.getData().getId());
            permissionModel.setSell(responseLogin.getData().getPermission().getSell());
            permissionModel.setFood(responseLogin.getData().getPermission().getFood());
            permissionModel.setReport(responseLogin.getData().getPermission().getReport());
            permissionModel.setTable(responseLogin.getData().getPermission().getTable());
            permissionModel.setSetting(responseLogin.getData().getPermission().getSetting());
            PermissionUserCase.create(mHelper.getPermissionDao(), permissionModel);
            /*** CLEAR ROLE Before Adding ***/
            // save list role to sharedpreferences
            List<ResponseNewRoleItem> roles = responseLogin.getData().getListRole();
            String listRole = GsonUtils.getParser().toJson(roles);
            SharedPreferenceManage.getInstance().putString("shared_data_embed_role_list", listRole);
            List<RoleModel> roleModels = WorkWithDb.getInstance().getAllRole();
            WorkWithDb.getInstance().deleteRole(roleModels);
            for (int i = 0; i < roles.size(); i++) {
                RoleModel roleModel = new RoleModel();
                // Each role row takes its shop id from GetDataToCommunicate.returnShopId, which is
                // read after the new profile has been committed.
                roleModel.setShop_id(GetDataToCommunicate.returnShopId(context));
                // A null or empty role id becomes 0. Otherwise it is parsed as a long, as the
                // invalid flag below is parsed as an int.
                roleModel.setRole_id(roles.get(i).getId() != null && !roles.get(i).getId().equals("") ? Long.parseLong(roles.get(i).getId()) : 0);
                roleModel.setName(roles.get(i).getRoleName() == null ? "" : roles.get(i).getRoleName());
                roleModel.setPermission(roles.get(i).getRolePermission() == null ? "" : roles.get(i).getRolePermission());
                roleModel.setNote(roles.get(i).getNote() == null ? "" : roles.get(i).getNote());
                roleModel.setRegdate(roles.get(i).getRegdate() == null ? "" : roles.get(i).getRegdate());
                roleModel.setInvalid(roles.get(i).getInvalid() == null || roles.get(i).getInvalid().equals("") ? 0 : Integer.parseInt(roles.get(i).getInvalid()));
                WorkWithDb.getInstance().insert(roleModel);
            }
            /*** END CLEAR ROLE Before Adding ***/

            String mShopId = SharedPreferenceManage.getInstance().getStringReturnNull(KEY_SHARED, "vn.mobitouch.login.shop_id");
            if (mShopId != null) {
                boolean isChange = !mShopId.equals(responseLogin.getData().getShopId());
                if (isChange) {
                    List<WorkShiftModel> workShiftModelList = ShiftUseCase.getAll(mHelper.getWorkShiftDao());
                    ShiftUseCase.delete(mHelper.getWorkShiftDao(), workShiftModelList);
                }
            }
            // create list shift
            for (int i = 0; i < responseLogin.getData().getShift().size(); i++) {
                ShiftServerModel shiftServerModel = responseLogin.getData().getShift().get(i);
                boolean existShift = checkShiftExist(responseLogin.getData().getShift().get(i).getId(), mHelper);
                if (!existShift) {
                    WorkShiftModel workShiftModel = new WorkShiftModel();
                    workShiftModel.setName(responseLogin.getData().getShift().get(i).getName());
                    workShiftModel.setWorkShiftId(responseLogin.getData().getShift().get(i).getId());
                    workShiftModel.setShopServerId(responseLogin.getData().getShift().get(i).getShop_id());
                    workShiftModel.setFromTime(shiftServerModel.getFrom_time() == null ? "" : shiftServerModel.getFrom_time());
                    workShiftModel.setToTime(shiftServerModel.getTo_time() == null ? "" : shiftServerModel.getTo_time());
                    ShiftUseCase.create(mHelper.getWorkShiftDao(), workShiftModel);
                }
            }
        } catch (SQLException e) {
            Snackbar.make(((Activity) context).getWindow().getDecorView().getRootView(), "Lỗi khi lưu!" + e, Snackbar.LENGTH_LONG)
                    .setAction("DB", null).show();
            e.printStackTrace();
            Log.e("SQL", "Error save account " + e);
        }

        // add new unit if list unit of server has anybody
        if (responseLogin.getData().getUnit() != null && responseLogin.getData().getUnit().size() > 0) {
            WorkWithDb.getInstance().clearData(UnitModel.class);
            for (int j = 0; j < responseLogin.getData().getUnit().size(); j++) {
                UnitModel unitModel = new UnitModel();
                unitModel.setName(responseLogin.getData().getUnit().get(j).getUnit());
                unitModel.setUnitId(Integer.parseInt(responseLogin.getData().getUnit().get(j).getId()));
                WorkWithDb.getInstance().insert(unitModel);
            }
        }


        // This releases the helper obtained at the top of the method.
        OpenHelperManager.releaseHelper();
        cancelProgress(progressDialog);

        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.logout.LOGOUT_FLAG", false);
        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.logout.REFRESH_FLAG", true);
        // NEW_TASK and CLEAR_TASK empty the back stack. The extra lets SplashActivity know the
        // session came from a chain-store login.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(IS_CHAIN_STORE_LOGIN, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Saves a normal login. mShopId is the response's shop and currentShopId is the shop from the
     * previous login. When they differ, the old shop's accounts, price groups, wallets and
     * printers are cleared. The method then writes the account, permissions, roles, shifts and
     * units and chooses the next screen from the shift flag and whether the shop stayed the same.
     */
    public static void loginTask(Context context, String passWord, String pushid, String username, LoginStatusModel loginStatusModel, String mShopId, String currentShopId, ProgressDialog dialogProgress) {
        DatabaseHelper mHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        /** clear all wallets **/
        List<CardModel> cardModelList = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(context));
        if(cardModelList != null && cardModelList.size() > 0) { WorkWithDb.getInstance().deleteAllWallets(cardModelList); }
        /** --------------- **/

        if(loginStatusModel.getData().getFormat_currency() != null && !loginStatusModel.getData().getFormat_currency().equalsIgnoreCase("")) {
            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.setting.chooseCurrencyUnit", 0);
            SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.formatcurrency", loginStatusModel.getData().getFormat_currency());
            for(int index = 0; index < loginStatusModel.getData().getWallet().size(); index++) {
                WalletServerModel walletServerModel = loginStatusModel.getData().getWallet().get(index);
                CardModel cardModel = new CardModel();
                cardModel.setName(walletServerModel.getName());
                cardModel.setCurrency_denomination(walletServerModel.getCurrency_denomination() == null ? "" : walletServerModel.getCurrency_denomination());
                cardModel.setType(GetDataToCommunicate.parseStringToIntDefaultZero(walletServerModel.getType()));
                cardModel.setWallet_id(walletServerModel.getId());
                cardModel.setShop_id(loginStatusModel.getData().getShopId());
                cardModel.setDefaultflg(walletServerModel.getDefaultFlg() == null ? 0 : Integer.parseInt(walletServerModel.getDefaultFlg()));
                cardModel.setAsset_currency(walletServerModel.getAsseCurrency() == null ? context.getResources().getStringArray(R.array.currency_unit_symbol)[0] : walletServerModel.getAsseCurrency());
                cardModel.setEWallet(GetDataToCommunicate.parseStringToIntDefaultZero(walletServerModel.geteWalletType()));
                cardModel.seteWalletInfo(GetDataToCommunicate.convertObjectToString(walletServerModel.geteWalletInfo()));
                if(!mShopId.equals(currentShopId)) {
                    WorkWithDb.getInstance().insert(cardModel);
                    if (walletServerModel.getDefaultFlg() != null) {
                        if (walletServerModel.getDefaultFlg().equals("1")) {
                            List<String> currencyUnitList = Arrays.asList(context.getResources().getStringArray(R.array.currency_unit_symbol));
                            int index_currency_unit = currencyUnitList.indexOf(walletServerModel.getAsseCurrency() == null ? context.getResources().getStringArray(R.array.currency_unit_symbol)[0] : walletServerModel.getAsseCurrency());
                            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.setting.chooseCurrencyUnit", index_currency_unit < 0 ? 0 : index_currency_unit);
                        }
                    }
                }
            }
        } else {
            // Without a server format, a default language other than "en" gets "#,###". For "en"
            // the format is saved empty, which leads changeActivity to ChooseMoneyTypesActivity.
            if(!GetDataToCommunicate.getLanguageCodeDefault().equalsIgnoreCase("en")) {
                SharedPreferenceManage.getInstance().putInt("vn.mobitouch.setting.chooseCurrencyUnit", 0);
                SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.formatcurrency", "#,###");
                for(int index = 0; index < loginStatusModel.getData().getWallet().size(); index++) {
                    WalletServerModel walletServerModel = loginStatusModel.getData().getWallet().get(index);
                    CardModel cardModel = new CardModel();
                    cardModel.setName(walletServerModel.getName());
                    cardModel.setCurrency_denomination(walletServerModel.getCurrency_denomination() == null ? "" : walletServerModel.getCurrency_denomination());
                    cardModel.setType(GetDataToCommunicate.parseStringToIntDefaultZero(walletServerModel.getType()));
                    cardModel.setWallet_id(walletServerModel.getId());
                    cardModel.setShop_id(loginStatusModel.getData().getShopId());
                    cardModel.setDefaultflg(walletServerModel.getDefaultFlg() == null ? 0 : Integer.parseInt(walletServerModel.getDefaultFlg()));
                    cardModel.setAsset_currency(walletServerModel.getAsseCurrency() == null ? context.getResources().getStringArray(R.array.currency_unit_symbol)[0] : walletServerModel.getAsseCurrency());
                    cardModel.setEWallet(GetDataToCommunicate.parseStringToIntDefaultZero(walletServerModel.geteWalletType()));
                    cardModel.seteWalletInfo(GetDataToCommunicate.convertObjectToString(walletServerModel.geteWalletInfo()));
                    if(!mShopId.equals(currentShopId)) {
                        WorkWithDb.getInstance().insert(cardModel);
                    }
                }
            } else {
                SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.formatcurrency", "");
            }
        }

        /**** GET LOGIN INFO ****/
        int login_counter = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.login.LOGIN_FLAG", 0);
        SharedPreferenceManage.getInstance().putInt("vn.mobitouch.login.LOGIN_FLAG", login_counter+1);

        // The profile is saved with LoginActivity's static context and view, not the context
        // parameter, so those statics must be set and the confirmation Snackbar appears on that
        // view.
        LoginUtils.getLoginInfor(LoginActivity.context, LoginActivity.view, loginStatusModel.getData().getId(), loginStatusModel.getData().getUserName(),
                loginStatusModel.getData().getFullName(), passWord, loginStatusModel.getData().getEmail(), loginStatusModel.getData().getToken().toString(),
                loginStatusModel.getData().getShopId(), pushid, loginStatusModel.getData().getShopName() == null ? "" : loginStatusModel.getData().getShopName(),
                loginStatusModel.getData().getAddress(), loginStatusModel.getData().getPhone(), loginStatusModel.getData().getRole(), loginStatusModel.getData().getShiftFlag()+"");

        // Updating the TEMP shop id makes this shop the comparison point for the next login.
        LoginUtils.getLoginInforTemp(MyApp.getAppContext(), LoginActivity.view, loginStatusModel.getData().getShopId(), pushid);
        // save the login count returned by the server

        SharedPreferenceManage.getInstance().putInt("vn.mobitouch.login.LOGIN_COUNTER", loginStatusModel.getData().getLoginCount() == null || loginStatusModel.getData().getLoginCount().equals("") ? 0 : Integer.parseInt(loginStatusModel.getData().getLoginCount()));

        boolean isSameShop = false;
        try {
            // This result controls both the cleanup below and the final route. For example, a
            // previous shop "1722" with a new shop "1723" clears the old data and routes through
            // case 0.
            isSameShop = currentShopId.equals(mShopId);

            // clear the data of the previous shop
            if (!isSameShop) {
                List<AccountModel> accountModelList = WorkWithDb.getInstance().getAllAccount();
                if (accountModelList.size() > 0)
                    WorkWithDb.getInstance().deleteAllAccount(accountModelList);
                WorkWithDb.getInstance().deleteAllGroupMaster(WorkWithDb.getInstance().getAllPriceGroupMaster());
                WorkWithDb.getInstance().deleteAllGroupDetail(WorkWithDb.getInstance().getAllPriceGroupDetail());

                // clear all wallets of current shop Id
                WorkWithDb.getInstance().deleteAllWallets(WorkWithDb.getInstance().getAllWallets(currentShopId));

                try {
                    // Only printers whose connection type is "10" are removed when the shop
                    // changes. A failure here is logged and the rest of the cleanup continues.
                    List<PrinterModel> printerModels = PrinterUseCase.getPrintersByTypeConnect(getDatabaseHelper(context).getPrinterDao(), "10");
                    WorkWithDb.getInstance().deleteAllPrinters(printerModels);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            // update data in account
            AccountModel accountModel = WorkWithDb.getInstance().getAccountByUserName(username);

            if (accountModel != null) {
                accountModel.setId(Long.parseLong(loginStatusModel.getData().getId()));
                accountModel.setPassword(EncryptString.encrypt(passWord));
                accountModel.setUsername(loginStatusModel.getData().getUserName());
                accountModel.setEmail(loginStatusModel.getData().getEmail());
                accountModel.setPhone(loginStatusModel.getData().getPhone());
                accountModel.setAddress(loginStatusModel.getData().getAddress());
                accountModel.setRole_id(loginStatusModel.getData().getRoleShop());
                accountModel.setFull_name(loginStatusModel.getData().getFullName());
                accountModel.setToken(loginStatusModel.getData().getToken());
                accountModel.setShop_id(loginStatusModel.getData().getShopId());
                accountModel.setShop_name(loginStatusModel.getData().getShopName());
                accountModel.setAccount_role(loginStatusModel.getData().getRole());
                accountModel.setShift_flag(loginStatusModel.getData().getShiftFlag() + "");
                accountModel.setLanguage_code(loginStatusModel.getData().getLangcode());
                accountModel.setUserNameParent(username);
                accountModel.setPasswordParent(EncryptString.encrypt(passWord));
                WorkWithDb.getInstance().update(accountModel);
            } else {
                // add new account
                accountModel = new AccountModel();
                accountModel.setId(Long.parseLong(loginStatusModel.getData().getId()));
                accountModel.setPassword(EncryptString.encrypt(passWord));
                accountModel.setUsername(loginStatusModel.getData().getUserName());
                accountModel.setEmail(loginStatusModel.getData().getEmail());
                accountModel.setPhone(loginStatusModel.getData().getPhone());
                accountModel.setAddress(loginStatusModel.getData().getAddress());
                accountModel.setRole_id(loginStatusModel.getData().getRoleShop());
                accountModel.setFull_name(loginStatusModel.getData().getFullName());
                accountModel.setToken(loginStatusModel.getData().getToken());
                accountModel.setShop_id(loginStatusModel.getData().getShopId());
                accountModel.setShop_name(loginStatusModel.getData().getShopName());
                accountModel.setAccount_role(loginStatusModel.getData().getRole());
                accountModel.setShift_flag(loginStatusModel.getData().getShiftFlag() + "");
                accountModel.setLanguage_code(loginStatusModel.getData().getLangcode());
                accountModel.setUserNameParent(username);
                accountModel.setPasswordParent(EncryptString.encrypt(passWord));
                AccountUseCase.create(mHelper.getAccountDao(), accountModel);
            }

            // add permission for current user
            PermissionModel permissionModel = new PermissionModel();
            permissionModel.setStaffId(loginStatusModel.getData().getId());
            permissionModel.setSell(loginStatusModel.getData().getPermission().getSell());
            permissionModel.setFood(loginStatusModel.getData().getPermission().getFood());
            permissionModel.setReport(loginStatusModel.getData().getPermission().getReport());
            permissionModel.setTable(loginStatusModel.getData().getPermission().getTable());
            permissionModel.setSetting(loginStatusModel.getData().getPermission().getSetting());
            // A permission row for the logged-in staff id is created from the response on each
            // save.
            PermissionUserCase.create(mHelper.getPermissionDao(), permissionModel);
            /*** CLEAR ROLE Before Adding ***/
            // save list role to sharedpreferences
            List<ResponseNewRoleItem> roles = loginStatusModel.getData().getListRole();
            String listRole = GsonUtils.getParser().toJson(roles);
            SharedPreferenceManage.getInstance().putString("shared_data_embed_role_list", listRole);
            // Existing role rows are deleted before the response's roles are inserted, so the
            // table holds only the current list.
            List<RoleModel> roleModels = WorkWithDb.getInstance().getAllRole();
            WorkWithDb.getInstance().deleteRole(roleModels);
            for (int i = 0; i < roles.size(); i++) {
                RoleModel roleModel = new RoleModel();
                roleModel.setShop_id(GetDataToCommunicate.returnShopId(context));
                roleModel.setRole_id(roles.get(i).getId() != null && !roles.get(i).getId().equals("") ? Long.parseLong(roles.get(i).getId()) : 0);
                roleModel.setName(roles.get(i).getRoleName() == null ? "" : roles.get(i).getRoleName());
                roleModel.setPermission(roles.get(i).getRolePermission() == null ? "" : roles.get(i).getRolePermission());
                roleModel.setNote(roles.get(i).getNote() == null ? "" : roles.get(i).getNote());
                roleModel.setRegdate(roles.get(i).getRegdate() == null ? "" : roles.get(i).getRegdate());
                roleModel.setInvalid(roles.get(i).getInvalid() == null || roles.get(i).getInvalid().equals("") ? 0 : Integer.parseInt(roles.get(i).getInvalid()));
                WorkWithDb.getInstance().insert(roleModel);
            }
            /*** END CLEAR ROLE Before Adding ***/

            String mv_oldShopId = SharedPreferenceManage.getInstance().getStringReturnNull(KEY_SHARED, "vn.mobitouch.login.shop_id");
            if (mv_oldShopId != null) {
                boolean isChange = !mv_oldShopId.equals(loginStatusModel.getData().getShopId());
                if (isChange) {
                    List<WorkShiftModel> workShiftModelList = ShiftUseCase.getAll(mHelper.getWorkShiftDao());
                    ShiftUseCase.delete(mHelper.getWorkShiftDao(), workShiftModelList);
                }
            }
            // create list shift
            for (int i = 0; i < loginStatusModel.getData().getShift().size(); i++) {
                ShiftServerModel shiftServerModel = loginStatusModel.getData().getShift().get(i);
                boolean existShift = checkShiftExist(loginStatusModel.getData().getShift().get(i).getId(), mHelper);
                if (!existShift) {
                    WorkShiftModel workShiftModel = new WorkShiftModel();
                    workShiftModel.setName(loginStatusModel.getData().getShift().get(i).getName());
                    workShiftModel.setWorkShiftId(loginStatusModel.getData().getShift().get(i).getId());
                    workShiftModel.setShopServerId(loginStatusModel.getData().getShift().get(i).getShop_id());
                    workShiftModel.setFromTime(shiftServerModel.getFrom_time() == null ? "" : shiftServerModel.getFrom_time());
                    workShiftModel.setToTime(shiftServerModel.getTo_time() == null ? "" : shiftServerModel.getTo_time());
                    ShiftUseCase.create(mHelper.getWorkShiftDao(), workShiftModel);
                }
            }
        } catch (SQLException e) {
            // As in the chain-store version, a database error shows a Snackbar on the activity's
            // root view, and the flow continues to the units and routing.
            Snackbar.make(((Activity) context).getWindow().getDecorView().getRootView(), "Lỗi khi lưu!" + e, Snackbar.LENGTH_LONG)
                    .setAction("DB", null).show();
            e.printStackTrace();
            Log.e("SQL", "Error save account " + e);
        }

        // add new unit if list unit of server has anybody
        if (loginStatusModel.getData().getUnit() != null && loginStatusModel.getData().getUnit().size() > 0) {
            WorkWithDb.getInstance().clearData(UnitModel.class);
            for (int j = 0; j < loginStatusModel.getData().getUnit().size(); j++) {
                UnitModel unitModel = new UnitModel();
                unitModel.setName(loginStatusModel.getData().getUnit().get(j).getUnit());
                unitModel.setUnitId(Integer.parseInt(loginStatusModel.getData().getUnit().get(j).getId()));
                WorkWithDb.getInstance().insert(unitModel);
            }
        }


        // This releases the helper obtained at the top of the method, before the screen change
        // finishes the activity.
        OpenHelperManager.releaseHelper();
        cancelProgress(dialogProgress);
        // if is first shift
        if (loginStatusModel.getData().getShiftFlag().equals("1")) {
            changeActivity(context, 1);
        } else {
            // if current user is same shop
            if (isSameShop) {
                changeActivity(context, 4);
            } else {
                changeActivity(context, 0);
            }
        }
    }
}
