/*
 * Logs the user out on the server and, on success, clears the stored login and shift data. logOut
 * builds the request parameters from stored preferences and sends them through LogOut
 * asynchronously. Every callback path closes the caller's progress dialog, and only a network
 * failure also shows an error dialog. The static isCheck flag is the only state kept between
 * calls.
 */
package vn.valbetia.servicehour.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.model.log_out.ResultLogOut;
import vn.valbetia.servicehour.presentation.server_interface.LogOut;

public class SignOut {
    /**
     * Shared by all calls; only a response with status "success" sets it to true.
     */
    static boolean isCheck = false;
    /**
     * Returns the current value of isCheck, and nothing in this class sets it back to false.
     */
    public static boolean logOut(final Context context, final FragmentManager fragmentManager, final ProgressDialog progressDialog){

        Map<String, String> params = new HashMap<>();
        //get token
        String token = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.token");
        params.put("token", token);
        params.put("device_id", GetDataToCommunicate.returnDeviceId(context));
        params.put("push_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.pushid"));
        // device_type is always the fixed string "0", while token and push_id both come from the
        // "vn.mobitouch.login" preference file.
        params.put("device_type","0");
        LogOut requestLogOut = new LogOut();
        // run(params) is called before getCallback(), whose Call is then queued with enqueue.
        // Retrofit on Android delivers both callbacks on the main thread, so the dialog can be
        // closed there.
        requestLogOut.run(params);
        requestLogOut.getCallback().enqueue(new Callback<ResultLogOut>() {
            @Override
            public void onResponse(Call<ResultLogOut> call, Response<ResultLogOut> response) {
                // body() is null for a non-2xx reply; that lands in the final else, which only
                // closes the dialog.
                ResultLogOut resultLogOut = response.body();
                if (resultLogOut != null) {
                    if (resultLogOut.getStatus().equals("success")) {
                        try {
                            // Clears the login id, username, password, email, token, shop id and
                            // push id. commit writes synchronously, so the values are gone before
                            // the dialog closes.
                            SharedPreferences preferences = context.getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("vn.mobitouch.login.id", null);
                            editor.putString("vn.mobitouch.login.username", null);
                            editor.putString("vn.mobitouch.login.password", null);
                            editor.putString("vn.mobitouch.login.email", null);
                            editor.putString("vn.mobitouch.login.token", null);
                            editor.putString("vn.mobitouch.login.shop_id", null);
                            editor.putString("vn.mobitouch.pushid", null);
                            editor.putString("vn.mobitouch.login.token", null);
                            editor.commit();

                            // The current shift lives in a separate preference file, so it needs
                            // its own editor and commit.
                            preferences = context.getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE);
                            editor = preferences.edit();
                            editor.putString("vn.mtouch.login.shift.id", null);
                            editor.putString("vn.mtouch.login.shift.name", null);
                            editor.commit();
                            progressDialog.cancelDialog();
                            isCheck = true;
                        } catch (NullPointerException nPe) {
                            Log.e("ERROR", "NullPointerException in " + GetClassName.getClassName(context) + " when logging out: " + nPe);
                        }
                    } else {
                        // A status other than "success" closes the dialog without any message to
                        // the user.
                        try {
                            progressDialog.cancelDialog();
                        } catch (NullPointerException nPe) {
                            Log.e("ERROR", "NullPointerException in " + GetClassName.getClassName(context) + " when logging out: " + nPe);
                        }
                    }
                } else {
                    try {
                        progressDialog.cancelDialog();
                    } catch (NullPointerException nPe) {
                        Log.e("ERROR", "NullPointerException in " + GetClassName.getClassName(context) + " when logging out: " + nPe);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultLogOut> call, Throwable t) {
                try {
                    // Reached on transport failure. After closing the dialog, it shows the
                    // localized logout error with t.getMessage() on the next line.
                    progressDialog.cancelDialog();
                    AttentionDialog.show(fragmentManager, context.getResources().getString(R.string.title_logout), context.getResources().getString(R.string.message_error_logout) + "\n" + t.getMessage());
                } catch (NullPointerException nPe) {
                    Log.e("ERROR", "NullPointerException in " + GetClassName.getClassName(context) + " when logging out: " + nPe);
                }
            }
        });

        return isCheck;
    }
}
