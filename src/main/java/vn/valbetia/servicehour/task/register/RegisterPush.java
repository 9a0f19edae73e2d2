/*
 * Registers the device for push notifications in the background and records the result as two
 * preference flags, REGISTER_PUSH_FLAG and the auto-sync logout flag. doInBackground collects the
 * logged-in account's token, a stored push id and device details into a parameter map, passes it
 * to LoginInterface and enqueues the resulting call. Only a response whose status is "success"
 * clears both flags. A non-success status, an empty body, a network failure or no internet
 * connection sets both to true, and every outcome writes the same value to both flags.
 */
package vn.valbetia.servicehour.task.register;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.presentation.server_interface.LoginInterface;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class RegisterPush extends AsyncTask<Void,Void,Void>{
    private final String TAG = RegisterPush.class.getSimpleName();

    private Context context;

    public RegisterPush(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (CheckingInternet.checkingInternet(context)) {
            String token, deviceType, pushId, deviceId, buildVersion, deviceName, osName;
            // The account is found by the username saved under the login preference group; a null
            // token is sent as an empty string rather than left out.
            AccountModel account = WorkWithDb.getInstance().getAccountByUserName(
                    SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));
            token = (account.getToken() == null) ? "" : account.getToken();
            deviceType = "0";
            pushId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.PUSH_ID_TEMP");
            deviceId = GetDataToCommunicate.returnDeviceId(context);
            buildVersion = GetDataToCommunicate.buildVersion();
            deviceName = GetDataToCommunicate.deviceName();
            osName = GetDataToCommunicate.osName();
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("deviceType", deviceType);
            params.put("pushId", pushId);
            params.put("deviceId", deviceId);
            params.put("build_version", buildVersion);
            params.put("device_name", deviceName);
            params.put("os_version", osName);
            LoginInterface loginInterface = new LoginInterface();
            loginInterface.executeRegister(params);
            // enqueue sends the request on Retrofit's own thread and returns at once, so
            // doInBackground finishes before either callback runs and the flags are written later
            // from the callback.
            loginInterface.getCallbackNodata().enqueue(new Callback<ResultNoDataModel>() {
                @Override
                public void onResponse(Call<ResultNoDataModel> call, Response<ResultNoDataModel> response) {
                    if (response.body() != null) {
                        // Status is compared as an exact string; any other value, for example
                        // "error" or "Success", counts as a failure and sets both flags.
                        if (response.body().getStatus().equals("success")) {
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.REGISTER_PUSH_FLAG", false);
                            SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", false);
                        } else {
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.REGISTER_PUSH_FLAG", true);
                            SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", true);
                        }
                    } else {
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.REGISTER_PUSH_FLAG", true);
                        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", true);
                    }
                }

                @Override
                public void onFailure(Call<ResultNoDataModel> call, Throwable t) {
                    t.printStackTrace();

                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.REGISTER_PUSH_FLAG", true);
                    SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", true);
                }
            });
        } else {
            // Without connectivity no request is made, and the flags are set the same way as for a
            // failed registration.
            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.REGISTER_PUSH_FLAG", true);
            SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", true);
        }
        return null;
    }
}
