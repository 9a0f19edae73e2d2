/*
 * Logs the signed-in user out by calling the server's logout endpoint. Once the server answers
 * with success, it wipes stored session, filter and shift settings and usually returns to
 * LoginActivity. Both logOut variants cancel any dialog first, reset the passcode and logout-sync
 * flags, then enqueue the LogOut request, whose result arrives later in the Retrofit callback. The
 * no-argument path also starts the emergency autosync and always clears everything and opens the
 * login screen. logOut(boolean) reports the outcome through the two listener interfaces and, for a
 * chain store, deletes printers and stays on the current screen. getDatabaseHelper and setDefault
 * share the databaseHelper field, which setDefault releases after use.
 */
package vn.valbetia.servicehour.task;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.Interactor.DetailPermissionUseCase;
import vn.valbetia.servicehour.data.local.Interactor.PrinterUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.remote.model.log_out.ResultLogOut;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.LogOut;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;

public class Logout implements ProgressDialog.DialogButtonClickListener {

    /**
     * Only ever cancelled here, by logOut and onButtonClickListener, and only when it is not null.
     */
    private ProgressDialog dialog;
    private Context context;
    /**
     * Obtained lazily by getDatabaseHelper; setDefault releases it through OpenHelperManager and
     * sets it back to null so the next call fetches a new helper.
     */
    DatabaseHelper databaseHelper = null;
    /**
     * Both listeners are called without a null check from the callbacks of logOut(boolean), so
     * setLogOutChainStoreListener has to run before that method.
     */
    private OnLogOutSuccessListener onLogOutSuccessListener;
    private OnLogOutFailedListener onLogOutFailedListener;

    public Logout(Context context) {
        this.context = context;
    }

    /**
     * Sends the logout request for the plain logOut() path; local data is cleared only on a
     * successful response, so a network failure leaves the session stored and just shows a toast.
     */
    private void logOutProcess() {
        // The passcode screen is requested for the next start, and the logout-sync flag is reset
        // to false so that it can later record whether this logout reached the server.
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.passcode.IS_SHOW_SCREEN_INPUT_PASSCODE", true);
        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", false);
        // startAutosync runs between writing the flag and reading it back; it is the only call
        // here that could change the flag before the check below.
        ProcessEmergencyAutosync.startAutosync(MyApp.getAppContext());

        if (!SharedPreferenceManage.getInstance().getBoolean("vn.mtouch.auto.sync.flag_logout", false)) {
            // token and push_id are read from the login preference file, the same keys setDefault
            // nulls later, so they are taken here before any reset can happen.
            Map<String, String> params = new HashMap<>();
            params.put("token", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.token"));
            params.put("device_id", GetDataToCommunicate.returnDeviceId(context));
            params.put("push_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.pushid"));
            params.put("device_type", "0");
            LogOut logOut = new LogOut();
            logOut.run(params);
            logOut.getCallback().enqueue(new Callback<ResultLogOut>() {
                // A transport failure keeps the flag false and leaves all stored session data in
                // place.
                public void onFailure(Call<ResultLogOut> call, Throwable t) {
                    CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_data_connection_with_server_failed), MyApp.getAppContext());
                    SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", false);
                }

                public void onResponse(Call<ResultLogOut> call, Response<ResultLogOut> response) {
                    if (!response.isSuccessful()) {
                        CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_data_connection_with_server_failed), MyApp.getAppContext());
                        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", false);
                    } else {
                        // LOGOUT_FLAG and flag_logout set to true mark a completed server logout;
                        // setDefault(false) then clears the chain-store and credential keys before
                        // the login screen opens.
                        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.logout.LOGOUT_FLAG", true);
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(268468224);
                        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", true);
                        setDefault(false);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Fetched from OpenHelperManager once and reused until setDefault releases it.
     */
    public DatabaseHelper getDatabaseHelper() {
        if (this.databaseHelper == null) {
            this.databaseHelper = OpenHelperManager.getHelper(this.context, DatabaseHelper.class);
        }

        return this.databaseHelper;
    }

    /**
     * Differs from logOut(false) in that it also starts the emergency autosync and reports nothing
     * to the listeners.
     */
    public void logOut() {
        if (this.dialog != null) {
            this.dialog.cancelDialog();
        }

        this.logOutProcess();
    }

    /**
     * Dialog button handler from ProgressDialog.DialogButtonClickListener; it only closes the
     * dialog and does not log out.
     */
    public void onButtonClickListener() {
        if (this.dialog != null) {
            this.dialog.cancelDialog();
        }

    }

    /**
     * Resets local state after a successful server logout. Filter, report and order-prefix
     * preferences are always set to 0 or empty. isLogoutChainStore picks between clearing the
     * chain-store shop keys (false) and deleting the printers with connect type "10" (true). Login
     * credentials, shift and surcharge settings and stored permissions are cleared in both cases.
     */
    public void setDefault(boolean isLogoutChainStore) {
        // A NullPointerException anywhere in this body ends the reset silently, so the keys after
        // the failing step keep their old values.
        try {
            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.Transaction.TRANSACTION_CATEGORY_FILTER_TYPE", 0);
            SharedPreferenceManage.getInstance().putString("vn.mobitouch.posapp.Transaction.TRANSACTION_CATEGORY_OPTION_INCOME", "");
            SharedPreferenceManage.getInstance().putString("vn.mobitouch.posapp.Transaction.TRANSACTION_CATEGORY_OPTION_EXPENSE", "");
            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.Report.REPORT_CATEGORY_FILTER_TYPE", 0);
            SharedPreferenceManage.getInstance().putString("vn.mobitouch.posapp.Report.REPORT_CATEGORY_OPTION_INCOME", "");
            SharedPreferenceManage.getInstance().putString("vn.mobitouch.posapp.Report.REPORT_CATEGORY_OPTION_EXPENSE", "");
            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.SHOW_INPRICE_EXPORT_TRANS_FLAG", 0);
            SharedPreferenceManage.getInstance().putString("vn.mobitouch.format.PREFIX_ORDER_CODE", "");
            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.TEMP_SHOW_INPRICE_EXPORT_TRANS_FLAG", 0);
            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.NOTIFICATION_FILTER_TYPE", 0);

            // Leaving chain-store mode entirely: the current chain shop id, the chain-login flag
            // and the main shop token are blanked.
            if (!isLogoutChainStore) {
                SharedPreferenceManage.getInstance().putString("vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE", "");
                SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.IS_LOGIN_CHAIN_STORE", false);
                SharedPreferenceManage.getInstance().putString("vn.mobitouch.login", "vn.mobitouch.posapp.MAIN_SHOP_TOKEN", "");
            } else {
                try {
                    // Goes through getDatabaseHelper, so the helper is acquired here and has to be
                    // released in the finally block below.
                    List<PrinterModel> printers = PrinterUseCase.getPrintersByTypeConnect(this.getDatabaseHelper().getPrinterDao(), "10");
                    WorkWithDb.getInstance().deleteAllPrinters(printers);
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when the query throws, and only if a helper was obtained, so each
                    // getHelper is paired with one releaseHelper; clearing the field makes a later
                    // getDatabaseHelper fetch again.
                    if (this.databaseHelper != null) {
                        OpenHelperManager.releaseHelper();
                        this.databaseHelper = null;
                    }
                }
            }

            // Writing null to these keys removes them from the login preference file, so the token
            // and push id that logOutProcess reads are gone afterwards.
            SharedPreferences.Editor editor = this.context.getSharedPreferences("vn.mobitouch.login", 0).edit();
            editor.putString("vn.mobitouch.login.id", null);
            editor.putString("vn.mobitouch.login.username", null);
            editor.putString("vn.mobitouch.login.password", null);
            editor.putString("vn.mobitouch.login.email", null);
            editor.putString("vn.mobitouch.login.token", null);
            editor.putString("vn.mobitouch.login.shop_id", null);
            editor.putString("vn.mobitouch.pushid", null);
            editor.apply();
            SharedPreferences configPreferences = this.context.getSharedPreferences("vn.valbetia.servicehour.config.app", 0);
            SharedPreferenceManage.getInstance().add("vn.valbetia.servicehour.task.get.time.update", "");
            editor = configPreferences.edit();
            editor.putString("vn.mtouch.login.shift.id", null);
            editor.putString("vn.mtouch.login.shift.name", null);
            editor.putInt("vn.mtouch.order.flag.surcharge", 0);
            editor.putBoolean("vn.valbetia.servicehour.permission.init", true);

            // The stored detail permissions are deleted while the config editor is still open; its
            // shift, surcharge and permission.init changes take effect with the apply after this.
            DetailPermissionUseCase.deleteAll(context);

            editor.apply();
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Must be called before logOut(boolean). The failed listener fires on transport errors and
     * unsuccessful responses, and the success listener fires after setDefault has run.
     */
    public void setLogOutChainStoreListener(OnLogOutFailedListener onLogOutFailedListener, OnLogOutSuccessListener onLogOutSuccessListener) {
        this.onLogOutFailedListener = onLogOutFailedListener;
        this.onLogOutSuccessListener = onLogOutSuccessListener;
    }


    /**
     * Logout that reports through the listeners; with isLogoutChainStore true, only the
     * chain-store session is dropped and the app stays on the current screen.
     */
    public void logOut(boolean isLogoutChainStore) {
        if (this.dialog != null) {
            this.dialog.cancelDialog();
        }

        this.logOutProcess(isLogoutChainStore);
    }

    /**
     * Sends the same request as logOutProcess() but without starting autosync; the flag is written
     * false just above with nothing in between, so the request is sent.
     */
    private void logOutProcess(boolean isLogoutChainStore) {
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.passcode.IS_SHOW_SCREEN_INPUT_PASSCODE", true);
        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", false);

        if (!SharedPreferenceManage.getInstance().getBoolean("vn.mtouch.auto.sync.flag_logout", false)) {
            Map<String, String> params = new HashMap<>();
            params.put("token", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.token"));
            params.put("device_id", GetDataToCommunicate.returnDeviceId(context));
            params.put("push_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.pushid"));
            params.put("device_type", "0");
            LogOut logOut = new LogOut();
            logOut.run(params);
            logOut.getCallback().enqueue(new Callback<ResultLogOut>() {
                public void onFailure(Call<ResultLogOut> call, Throwable t) {
                    CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_data_connection_with_server_failed), MyApp.getAppContext());
                    SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", false);
                    // Called after the toast and the flag reset, so the listener already sees the
                    // flag as false.
                    onLogOutFailedListener.onLogOutFailed();
                }

                public void onResponse(Call<ResultLogOut> call, Response<ResultLogOut> response) {
                    if (!response.isSuccessful()) {
                        CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.dialog_error_data_connection_with_server_failed), MyApp.getAppContext());
                        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", false);
                        onLogOutFailedListener.onLogOutFailed();
                    } else {
                        // setDefault runs before the success listener, so the listener sees
                        // cleared preferences and, for a chain store, the printers already
                        // deleted.
                        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.logout.LOGOUT_FLAG", true);
                        setDefault(isLogoutChainStore);
                        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", true);
                        onLogOutSuccessListener.onLogOutSuccess();
                        // A chain-store logout stays in the app; only a full logout clears the
                        // task and starts LoginActivity.
                        if (!isLogoutChainStore) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.addFlags(268468224);
                            context.startActivity(intent);
                        }

                    }
                }
            });
        }
    }

    /**
     * Implemented by callers of logOut(boolean) and invoked from the Retrofit callback, which on
     * Android runs on the main thread.
     */
    public interface OnLogOutFailedListener {
        void onLogOutFailed();
    }

    public interface OnLogOutSuccessListener {
        void onLogOutSuccess();
    }
}
