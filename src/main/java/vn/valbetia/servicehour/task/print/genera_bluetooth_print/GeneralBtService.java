package vn.valbetia.servicehour.task.print.genera_bluetooth_print;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.print.BitmapToByte;

/**
 * Prints on a generic Bluetooth ESC/POS printer (connection type 1). Started with
 * ACTION_PRINT_IMAGE (a PNG under BUNDLE_KEY_BITMAP, the printer MAC under BUNDLE_KEY_ADDRESS,
 * optional pause "TimeSleep" in ms after the bill) or ACTION_KEEP_CONNECT (only keeps the link
 * to the MAC open). Jobs go through PrintQueue, which sends the success broadcast.
 */
public class GeneralBtService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getExtras() == null) return START_NOT_STICKY;
        final Bundle extras = intent.getExtras();
        final String address = extras.getString(PrintUtil.BUNDLE_KEY_ADDRESS);
        final String action = intent.getAction();
        new Thread(() -> {
            if (PrintUtil.ACTION_PRINT_IMAGE.equals(action)) {
                byte[] png = extras.getByteArray(PrintUtil.BUNDLE_KEY_BITMAP);
                Bitmap bitmap = png == null ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
                byte[] data = bitmap == null ? null : BitmapToByte.initBitmap(bitmap, bitmap.getWidth());
                ArrayList<byte[]> job = new ArrayList<>();
                if (data != null) {
                    job.add(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);
                    job.add(data);
                }
                PrintQueue.getQueue(getApplicationContext()).add(job, address);
                long pause = extras.getLong("TimeSleep", 0);
                if (pause > 0) {
                    try {
                        Thread.sleep(pause);
                    } catch (InterruptedException ignored) {
                    }
                }
            } else if (PrintUtil.ACTION_KEEP_CONNECT.equals(action)) {
                PrintQueue.getQueue(getApplicationContext()).add(new ArrayList<>(), address);
            }
        }).start();
        return START_NOT_STICKY;
    }

    /** Sends the drawer kick to the Bluetooth printer at this MAC. */
    public static void openDrawer(BaseActivity activity, String address) {
        ArrayList<byte[]> job = new ArrayList<>();
        job.add(BitmapToByte.FULL_COMMAND_OPEN_DRAWER);
        PrintQueue.getQueue(activity.getApplicationContext()).add(job, address);
    }
}
