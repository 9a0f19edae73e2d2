/*
 * Static helpers over the system UsbManager that find attached devices by vendor or product ID,
 * ask the user for access to them, and show device details in an alert dialog. Each method reads a
 * fresh snapshot from getDeviceList. Each permission PendingIntent is built from the package name
 * plus ".action.USB_PERMISSION". A permission request returns at once and the user's answer
 * arrives later as a broadcast, so a method that requests access cannot see the result in the same
 * call.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import androidx.appcompat.app.AlertDialog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class UsbUtils {

    /**
     * Walks the devices in map order and stops at the first one whose vendor ID or product ID
     * matches; either equality is enough. If that device already has access it returns true;
     * otherwise it asks for access and returns false, leaving later matching devices unchecked. No
     * match at all also gives false.
     */
    public static boolean checkPermission(Context mContext, int idProduct, int idVender) {
        String ACTION_USB_PERMISSION = mContext.getPackageName() + ".action.USB_PERMISSION";
        PendingIntent permissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);

        UsbManager mManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> usbDeviceHashMap = mManager.getDeviceList();

        for (Map.Entry<String, UsbDevice> entry : usbDeviceHashMap.entrySet()) {
            UsbDevice usbDevice = entry.getValue();

            if (usbDevice.getVendorId() == idVender || usbDevice.getProductId() == idProduct) {
                if (mManager.hasPermission(usbDevice)) {
                    return true;
                } else {
                    mManager.requestPermission(usbDevice, permissionIntent);
                    break;
                }
            }
        }

        return false;
    }

    public static boolean checkPermissionUnitDevice(Context mContext, int idProduct, int idVender) {
        // requestPermission asks for access on every matching device that lacks it, and
        // checkPermission then reads the current state. The prompt is not answered yet at that
        // point, so true comes only from access granted earlier.
        requestPermission(mContext, idProduct, idVender);
        if (checkPermission(mContext, idProduct, idVender) == true) {
            return true;
        }

        return false;
    }

    /**
     * Requests permission for each device, then builds one line per device with its name, IDs,
     * class, subclass, manufacturer and product names, and shows all lines in a dialog. With no
     * devices attached, the dialog message is empty. The context must be able to show a dialog,
     * such as an activity.
     */
    public static void getDetailUsb(Context mContext) {
        String ACTION_USB_PERMISSION = mContext.getPackageName() + ".action.USB_PERMISSION";
        PendingIntent permissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);

        UsbManager deviceManager = (UsbManager)mContext.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> usbDeviceHashMap = deviceManager.getDeviceList();

        String mesg = "";
        for (UsbDevice usbDevice : usbDeviceHashMap.values()) {
            deviceManager.requestPermission(usbDevice, permissionIntent);

            mesg += "Device name " + usbDevice.getDeviceName() +
                " Device Id " + usbDevice.getDeviceId() +
                " Vendor " + usbDevice.getVendorId() +
                " Product Id " + usbDevice.getProductId() +
                " Class " + usbDevice.getDeviceClass() +
                " Subclass " + usbDevice.getDeviceSubclass() +
                "Name manifest " + usbDevice.getManufacturerName() + " Product Name " + usbDevice.getProductName() + "\n";

        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setMessage(mesg);
        alertDialog.show();
    }

    /**
     * Shows the name, vendor, device and product IDs of every attached device in a dialog, without
     * requesting any permission. The application context is used only to reach the USB service;
     * the dialog uses the context passed in.
     */
    public static void getListDevice(Context context) {
        // [ ] List of all connected USB devices
        UsbManager usbManager = (UsbManager) context.getApplicationContext().getSystemService(Context.USB_SERVICE);
        Collection<UsbDevice> usbDevices = usbManager.getDeviceList().values();
        // An empty array lets toArray allocate a result of the right size.
        UsbDevice[] availableDevices = usbDevices.toArray(new UsbDevice[0]);

        String mesg = "";
        for (UsbDevice availableDevice : availableDevices) {
            String connectedDevices = "Connected usb devices are " + availableDevice.getDeviceName();

            mesg += "Device Name " + availableDevice.getDeviceName() +
                    "   Vendor " + availableDevice.getVendorId() +
                    " Device Id " + availableDevice.getDeviceId() +
                    " Product Id " + availableDevice.getProductId() + "\n";
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(mesg);
        dialog.show();
    }

    /**
     * Requests permission for each device as it is scanned, up to and including the first one that
     * passes the ID test below. Returns that device, or null if none passes.
     */
    public static UsbDevice getUsbDefine(Context mContext, int idProduct, int idVender) {
        String ACTION_USB_PERMISSION = mContext.getPackageName() + ".action.USB_PERMISSION";
        PendingIntent permissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);

        UsbManager deviceManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> usbDeviceHashMap = deviceManager.getDeviceList();

        for (UsbDevice usbDevice : usbDeviceHashMap.values()) {
            deviceManager.requestPermission(usbDevice, permissionIntent);

            if (usbDevice.getVendorId() == idProduct || usbDevice.getProductId() == idVender) {
                return usbDevice;
            }
        }

        return null;
    }

    /**
     * Unlike checkPermission it does not stop at the first matching device that lacks access:
     * every such device gets a request, and true comes back as soon as a matching device already
     * has access. Example: with A (match, no access) before B (match, has access) in map order, A
     * gets a request and the method returns true at B.
     */
    public static boolean requestPermission(Context mContext, int idProduct, int idVender) {
        String ACTION_USB_PERMISSION = mContext.getPackageName() + ".action.USB_PERMISSION";
        PendingIntent permissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);

        UsbManager mManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> usbDeviceHashMap = mManager.getDeviceList();

        for (Map.Entry<String, UsbDevice> entry : usbDeviceHashMap.entrySet()) {
            UsbDevice usbDevice = entry.getValue();

            if (usbDevice.getVendorId() == idVender || usbDevice.getProductId() == idProduct) {
                if (mManager.hasPermission(usbDevice)) {
                    return true;
                } else {
                    mManager.requestPermission(usbDevice, permissionIntent);
                }
            }
        }

        return false;
    }

    // [ ] require all usb permission on current device
    public static void requireAllPermisions(Context context) throws Exception {
        String ACTION_USB_PERMISSION = context.getPackageName() + ".action.USB_PERMISSION";

        PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);

        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> usbDeviceHashMap = manager.getDeviceList();

        for (UsbDevice usbDevice : usbDeviceHashMap.values()) {
            manager.requestPermission(usbDevice, permissionIntent);
        }
    }
}
