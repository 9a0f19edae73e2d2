/*
 * Starts PeriodicTransactionService through ServiceRunning.startServiceMainOrBackgroundThread on
 * every broadcast it gets, without looking at the intent's action or extras.
 */
package vn.valbetia.servicehour.presentation.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import vn.valbetia.servicehour.service.PeriodicTransactionService;
import vn.valbetia.servicehour.task.ServiceRunning;

public class PeriodicTransactionReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceRunning.startServiceMainOrBackgroundThread(context, new Intent(context, PeriodicTransactionService.class));

    }
}
