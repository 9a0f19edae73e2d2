/*
 * Finds attached USB devices by vendor id and obtains access permission for one. Results go to
 * UsbPrinter through its static mUsbDevice and monRequestPermissionResult fields, so that callback
 * must be set before requestPermission is called. requestPermission reports at once when
 * permission is already held. Otherwise it registers mReceiver for ACTION_USB_PERMISSION and asks
 * UsbManager; the receiver later stores the device, calls onDone or onFailed, and unregisters
 * itself. requestPermission2 asks for the same permission, but its receiver only logs.
 */
package vn.valbetia.servicehour.task.print.gprinter;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * This class is an utility for working with a usb device.
 */
public class UsbUtil {

    private static final String TAG = "UsbPrinter";

    private final Context mContext;

    private final UsbManager mUsbManager;


    /**
     * constructor of UsbUtil instance.
     *
     * @param context context object
     */
    public UsbUtil(Context context) {
        this.mContext = context;
        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * Linear scan; an empty array matches nothing, so findDevicesByVid(new int[0]) returns an
     * empty list.
     */
    private static boolean contains(int[] items, int item) {
        for (int i : items) if (i == item) return true;
        return false;
    }

    /**
     * @param vids new int[] {vid1, vid2, ...}
     */
    public List<UsbDevice> findDevicesByVid(int[] vids) {
        List<UsbDevice> devices = new ArrayList<>();

        // Every attached device is checked, and those whose vendor id is in vids are kept in the
        // map's iteration order.
        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        for (UsbDevice device : deviceList.values()) {
            if (contains(vids, device.getVendorId())) {
                String.format("usb device %04X:%04X : device_id=%d, device_name=%s",
                        device.getVendorId(), device.getProductId(),
                        device.getDeviceId(), device.getDeviceName());

                devices.add(device);
            }
        }

        return devices;
    }


    /**
     * The same action string is used for the PendingIntent and the IntentFilter, so the system's
     * permission reply reaches the registered receiver.
     */
    private static String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private PendingIntent pi;

    final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (this) {
                AppLog.error("GPrinter", "waiting done " + GetDataToCommunicate.returnNow());

                final UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    // If the reply carries no device, the one stored by requestPermission before
                    // asking is kept and passed on.
                    if (device != null)
                        UsbPrinter.mUsbDevice = device;
                    UsbPrinter.monRequestPermissionResult.onDone(UsbPrinter.mUsbDevice);

                } else {
                    AppLog.error("GPrinter", "permission denied for device " + device);
                    UsbPrinter.monRequestPermissionResult.onFailed();
                }

                // Unregistering after one reply lets a later requestPermission register the same
                // receiver again.
                context.unregisterReceiver(this);
            }
        }
    };

    public void requestPermission(UsbDevice device) {

        if (!mUsbManager.hasPermission(device)) {
            AppLog.error("GPrinter", "waiting " + GetDataToCommunicate.returnNow());

            IntentFilter timeUpdateFilter = new IntentFilter(ACTION_USB_PERMISSION);
            mContext.registerReceiver(mReceiver, timeUpdateFilter);
            UsbPrinter.mUsbDevice = device;
            pi = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
            mUsbManager.requestPermission(device, pi);
        } else {
            AppLog.error("GPrinter", "printing " + GetDataToCommunicate.returnNow());
            UsbPrinter.mUsbDevice = device;
            // Runs on the caller's thread, so onDone finishes before requestPermission returns.
            UsbPrinter.monRequestPermissionResult.onDone(UsbPrinter.mUsbDevice);
        }
    }

    /**
     * @param device UsbDevice object
     */
    public void requestPermission2(UsbDevice device) {

        if (!mUsbManager.hasPermission(device)) {
            AppLog.error("GPrinter", "waiting request" + GetDataToCommunicate.returnNow());
            IntentFilter timeUpdateFilter = new IntentFilter(ACTION_USB_PERMISSION);
            mContext.registerReceiver(new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    AppLog.error("GPrinter", "waiting request done" + GetDataToCommunicate.returnNow());
                }
            }, timeUpdateFilter);
            pi = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
            mUsbManager.requestPermission(device, pi);
        } else {
            AppLog.error("GPrinter", "not waiting request " + GetDataToCommunicate.returnNow());
        }
    }

}
