/*
 * A started service that logs the device out of the server, retrying every ten seconds until a
 * request succeeds. onStartCommand raises the logout flag, clears the flag_logout preference and
 * schedules a timer. Each tick sends a LogOut request unless a success has already been recorded.
 * A successful response sets flag_logout, wipes stored login and config data through
 * clearLoginData, stops the service and cancels the timer. A failure leaves the flags cleared for
 * the next tick to retry.
 */
package vn.valbetia.servicehour.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.Interactor.DetailPermissionUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.model.log_out.ResultLogOut;
import vn.valbetia.servicehour.presentation.server_interface.LogOut;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class TaskLogout extends Service {
    /**
     * Set to true only by a successful logout response; a tick that finds it true stops the
     * service.
     */
    private boolean logoutDone = false;
    /**
     * The timer of the latest start, kept so that a repeated start or onDestroy can cancel it.
     */
    private Timer logoutTimer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.logout.LOGOUT_FLAG", true);
        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", false);
        // Cancelling the previous timer keeps repeated starts from running several retry loops at
        // once.
        if (logoutTimer != null) {
            logoutTimer.cancel();
        }
        final Timer timer = new Timer();
        logoutTimer = timer;
        // The first tick comes after 10 ms, then one every 10000 ms, on the Timer's background
        // thread.
        timer.schedule(new TimerTask() {
            public void run() {
                if (!logoutDone) {
                    Boolean flag_logout = SharedPreferenceManage.getInstance().getBoolean("vn.mtouch.auto.sync.flag_logout", false);
                    // flag_logout true means a logout already succeeded, so the tick sends
                    // nothing.
                    if (flag_logout) {
                        return;
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("token", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.token"));
                        params.put("device_id", GetDataToCommunicate.returnDeviceId(getBaseContext()));
                        params.put("push_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.pushid"));
                        params.put("device_type", "0");
                        LogOut logOut = new LogOut();
                        logOut.run(params);
                        logOut.getCallback().enqueue(new Callback<ResultLogOut>() {
                            @Override
                            public void onResponse(Call<ResultLogOut> call, Response<ResultLogOut> response) {
                                // A non-2xx response clears flag_logout and leaves logoutDone
                                // false, so the next tick retries.
                                if (!response.isSuccessful()) {
                                    SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", false);
                                    logoutDone = false;
                                    return;
                                }
                                SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", true);
                                clearLoginData();
                                logoutDone = true;
                                // stopSelf ends the service and cancelling the timer stops further
                                // ticks; onDestroy cancels the stored timer again.
                                stopSelf();
                                timer.cancel();
                            }

                            @Override
                            public void onFailure(Call<ResultLogOut> call, Throwable t) {
                                SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", false);
                                logoutDone = false;
                            }
                        });
                    }
                } else {
                    stopSelf();
                    logoutDone = true;
                }
            }
        }, 10, 10000);
        // START_STICKY asks the system to recreate the service after its process is killed. That
        // runs onStartCommand again and restarts the retry loop with the flags reset.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (logoutTimer != null) {
            logoutTimer.cancel();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Putting null for a string key removes it from the preferences, and apply writes the edits
     * asynchronously. A NullPointerException anywhere ends the method quietly, so the config edits
     * may be left unapplied even after the login keys were cleared.
     */
    public void clearLoginData() {
        try {
            SharedPreferences.Editor spfMobi = getBaseContext().getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE).edit();
            spfMobi.putString("vn.mobitouch.login.id", null);
            spfMobi.putString("vn.mobitouch.login.username", null);
            spfMobi.putString("vn.mobitouch.login.password", null);
            spfMobi.putString("vn.mobitouch.login.email", null);
            spfMobi.putString("vn.mobitouch.login.token", null);
            spfMobi.putString("vn.mobitouch.login.shop_id", null);
            spfMobi.putString("vn.mobitouch.pushid", null);
            spfMobi.putString("vn.mobitouch.login.token", null);
            spfMobi.apply();


            SharedPreferences spfConfig = getBaseContext().getSharedPreferences("vn.valbetia.servicehour.config.app", Context.MODE_PRIVATE);
            // The stored update time is reset through SharedPreferenceManage straight away. The
            // shift, surcharge and permission edits take effect only at the apply call below,
            // after all permission records are deleted.
            SharedPreferenceManage.getInstance().add("vn.valbetia.servicehour.task.get.time.update", "");
            SharedPreferences.Editor spfConfigEdt = spfConfig.edit();
            spfConfigEdt.putString("vn.mtouch.login.shift.id", null);
            spfConfigEdt.putString("vn.mtouch.login.shift.name", null);
            spfConfigEdt.putInt("vn.mtouch.order.flag.surcharge", 0);
            spfConfigEdt.putBoolean("vn.valbetia.servicehour.permission.init", true);
            DetailPermissionUseCase.deleteAll(this);
            spfConfigEdt.apply();

        } catch (NullPointerException ex) {
            return;
        }

    }
}
