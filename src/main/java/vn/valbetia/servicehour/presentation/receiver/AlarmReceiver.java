/*
 * Handles the bluetooth-notify broadcast by reading the first printer record from the local
 * database. Only when that record's connect type is "1" does it call AlarmNetWorkManager to start
 * the device alarm again and then check a new BlueToothService. If the service reports the device
 * closed, it opens it. Otherwise it starts GeneralBtService with ACTION_KEEP_CONNECT and the
 * printer's MAC in a bundle. The Handler built by setHandler is passed to each BlueToothService to
 * receive its messages.
 */
package vn.valbetia.servicehour.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.task.AlarmManger.AlarmNetWorkManager;
import vn.valbetia.servicehour.task.BlueToothService;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ServiceRunning;
import vn.valbetia.servicehour.task.print.genera_bluetooth_print.GeneralBtService;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Action string this receiver matches; any other action makes onReceive do nothing.
     */
    public static String ACTION_NOTFY_BLUETOOTH_DEVICE = "notify_bluetooth_device";
    private OutputStream outputStream;
    private InputStream inStream;
    public Handler mhandler;
    private BlueToothService mBTService = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared by calling equals on it, so the intent must carry an action.
        if (intent.getAction().equals(ACTION_NOTFY_BLUETOOTH_DEVICE)) {
            List<PrinterModel> printers = WorkWithDb.getInstance().getListPrinter("0");
            // Only the first printer in the list is used; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            PrinterModel pm = printers.get(0);
            GetDataToCommunicate.parseStringToIntDefaultZero(pm.getType_connect());
            if (pm.getType_connect().equals("1")) {
                AlarmNetWorkManager.getInstance().startAlarmSendSignalToBluetoothDevice();
                if (mhandler == null) {
                    // The handler is made once per receiver instance and reused on later
                    // broadcasts to that instance.
                    setHandler(context);
                }
                // A fresh BlueToothService is created on each matching broadcast.
                mBTService = new BlueToothService(context, mhandler);
                if (!mBTService.IsOpen()) {
                    mBTService.OpenDevice();
                } else {
                    // Ask the bluetooth print service to keep the connection to the printer alive
                    Intent keepConnectIntent = new Intent(context, GeneralBtService.class);
                    keepConnectIntent.setAction("ACTION_KEEP_CONNECT");
                    new ByteArrayOutputStream();
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("BUNDLE_KEY_BITMAP", "s".getBytes());
                    bundle.putString("BUNDLE_KEY_ADDRESS", pm.getMac());
                    keepConnectIntent.putExtras(bundle);
                    ServiceRunning.startServiceMainOrBackgroundThread(context, keepConnectIntent);
                }
            }
        }
    }

    protected void setHandler(Context context) {
        // The no-argument Handler constructor binds to the Looper of the thread calling
        // setHandler, which here is the thread running onReceive.
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == BlueToothService.MESSAGE_STATE_CHANGE) {
                    switch (msg.arg1) {
                        case BlueToothService.CONNECTION_LOST:
                            int state = msg.arg2;
                            break;
                    }
                }
            }
        };
    }
}
