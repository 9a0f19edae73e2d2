/*
 * A service that does no work on start and returns no binder; START_STICKY asks the system to
 * recreate it after its process is killed.
 */
package vn.valbetia.servicehour.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class StubService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
