/*
 * Runs the RegisterPush task as a started service: onCreate passes this service and a channel id
 * to ServiceRunning.startForegroundService, and every start command launches a fresh RegisterPush
 * task.
 */
package vn.valbetia.servicehour.service.login;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import vn.valbetia.servicehour.task.ServiceRunning;
import vn.valbetia.servicehour.task.register.RegisterPush;

public class RegisterPushService extends Service {

    private final String tag = RegisterPushService.class.getSimpleName();


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceRunning.startForegroundService(this, "CHANEL_ID_REGISTERPUSH");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new RegisterPush(this).execute();
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service until another start request arrives.
        return Service.START_NOT_STICKY;
    }
}
