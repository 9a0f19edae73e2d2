/*
 * Wraps the vendor library's printer object and turns the event messages it posts to a Handler
 * into toasts, dialogs and app-wide broadcasts. Callers connect by Bluetooth, network address or
 * USB device, or search for network or USB printers. Search results come back as broadcasts with
 * the action "vn.valbetia.servicehour.printer.SIGNAL_FROM_BIXOLON_DEVICE_RETURN_DATA". The
 * five-argument constructor turns on a live mode, which is shared state read inside the handler.
 * In live mode the stored bitmap prints about 200 ms after the device-name message arrives, and
 * the connection closes after the print-complete message.
 */
package vn.valbetia.servicehour.task.print;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.view.dialog.DialogManager;

public class BixolonPrinter {
    /**
     * Only the value 1 enables live mode, and only the five-argument constructor sets it; the
     * other constructor leaves it at 0, so nothing prints or disconnects on its own.
     */
    private int live = 0;
    private int width = 0;
    private String TAG = BixolonPrinter.class.getSimpleName();
    /**
     * Filled from the "device_name" extra of message 4 and copied into DEVICE_ADDRESS at the same
     * time.
     */
    private String mConnectedDeviceName = null;
    private List<Object> objects = new ArrayList();
    private com.bixolon.printer.BixolonPrinter mBixolonPrinter;
    private int TYPE_CONNECT;
    private Context context;
    private DialogManager dialogManager;
    private Bitmap bitmap;
    private String DEVICE_NAME = "";
    private String DEVICE_ADDRESS = "";
    /**
     * Created during field initialisation with no Looper argument, so it binds to the Looper of
     * the thread running the constructor. Constructing this class on a thread without a Looper
     * throws at this line. The callback returns true for every listed code and false only for
     * unknown codes.
     */
    private final Handler mHandlerBixolon = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            boolean ret = true;

            switch (msg.what) {

                // connection state changed
                case 1:
                    // arg1 2 sets the connected flag, 0 clears it, and 1 leaves it as it was.
                    switch (msg.arg1) {
                        case 2:
                            mIsConnected = true;
                            break;
                        case 1:
                            break;
                        case 0:
                            mIsConnected = false;
                            break;
                    }
                    break;

                case 2:
                    break;

                // a library process has finished
                case 3:
                    switch (msg.arg1) {
                        case 11:
                            // Posts MESSAGE_END_WORK back to this same handler, whose case for it
                            // does nothing but return true.
                            mHandlerBixolon.obtainMessage(MESSAGE_END_WORK).sendToTarget();
                            Toast.makeText(context, "Complete to set double byte font.", Toast.LENGTH_SHORT).show();
                            break;
                        case 19:
                            // Requests the key-code list again after a define, so receivers see
                            // the updated set; the remove case below does the same.
                            mBixolonPrinter.getDefinedNvImageKeyCodes();
                            Toast.makeText(context, "Complete to define NV image", Toast.LENGTH_LONG).show();
                            break;
                        case 20:
                            mBixolonPrinter.getDefinedNvImageKeyCodes();
                            Toast.makeText(context, "Complete to remove NV image", Toast.LENGTH_LONG).show();
                            break;
                        case 21:
                            // After a firmware download the connection is closed here, and the
                            // toast asks for a printer reboot.
                            mBixolonPrinter.disconnect();
                            Toast.makeText(context, "Complete to download firmware.\nPlease reboot the printer.", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                    break;

                // connected device name; prints the pending bitmap shortly after connecting
                case 4:
                    mConnectedDeviceName = msg.getData().getString("device_name");
                    Toast.makeText(context, "\u0110\u00e3 k\u1ebft n\u1ed1i: " + mConnectedDeviceName, Toast.LENGTH_LONG).show();
                    DEVICE_ADDRESS = mConnectedDeviceName;
                    // A new Handler on the current thread delays the print by 200 ms. It prints
                    // only in live mode and only with a non-null bitmap, and it passes -1 as the
                    // width rather than the stored width field.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (live == 1 && bitmap != null) {
                                printBitmap(bitmap, -1);
                            }
                        }
                    }, 200L);
                    break;

                // toast text sent by the library
                case 5:
                    try {
                        // The empty-string concatenation turns a missing "toast" extra into the
                        // text "null" instead of passing null to the toast.
                        Toast.makeText(context, "" + msg.getData().getString("toast"), Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

                // paired Bluetooth devices
                case 7: {
                    if (msg.obj == null) {
                        Toast.makeText(context, "No paired device", Toast.LENGTH_SHORT).show();
                    } else {
                        // The raw Set from the library goes to the dialog manager, which lets the
                        // user choose a paired device.
                        dialogManager.showBluetoothDialog(context, (Set) msg.obj);
                    }
                }
                break;

                // printing finished
                case 8:
                    // The cut happens only when the saved flag is true. The flag is then reset, so
                    // the next print does not cut unless it is set again. The completion toast
                    // appears only on this path.
                    if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.print.PRINT_CUT_PAPER", false)) {

                        mBixolonPrinter.cutPaper(1, true);
                        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.print.PRINT_CUT_PAPER", false);


                        Toast.makeText(context, R.string.complete_to_print, Toast.LENGTH_SHORT).show();
                    }
                    // Live-mode connections are one-shot: the printer is disconnected once
                    // printing ends, and any exception from the disconnect is only logged.
                    if (live == 1) {
                        try {
                            if (mBixolonPrinter != null) {
                                mBixolonPrinter.disconnect();

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    break;

                // bitmap processed into monochrome pixels
                case 9:
                    Bundle bundle = msg.getData();
                    // Width comes from arg1 and height from arg2. They are rebroadcast only when
                    // pixels are present, but the toast shows either way.
                    byte[] mono_pixels = bundle.getByteArray("mono_pixels");
                    if (mono_pixels != null) {
                        Intent intent = new Intent();
                        intent.setAction(ACTION_COMPLETE_PROCESS_BITMAP);
                        intent.putExtra(EXTRA_NAME_BITMAP_WIDTH, msg.arg1);
                        intent.putExtra(EXTRA_NAME_BITMAP_HEIGHT, msg.arg2);
                        intent.putExtra(EXTRA_NAME_BITMAP_PIXELS, mono_pixels);
                        context.sendBroadcast(intent);
                    }
                    Toast.makeText(context, "Complete to process bitmap.", Toast.LENGTH_SHORT).show();
                    break;

                // USB printers found
                case 10:
                    // A null result is broadcast with return data -1, so receivers can tell that
                    // no printer was found. A non-null result carries TYPE_CONNECT instead.
                    if (msg.obj == null) {
                        Toast.makeText(context, R.string.title_not_connected, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction("vn.valbetia.servicehour.printer.SIGNAL_FROM_BIXOLON_DEVICE_RETURN_DATA");
                        intent.putExtra("vn.valbetia.servicehour.print.PRINT_RETURN_DATA", -1);
                        context.sendBroadcast(intent);
                    } else {
                        Set<UsbDevice> usbDeviceList = (Set<UsbDevice>) msg.obj;
                        ArrayList<UsbDevice> listUseName = new ArrayList<>();
                        String name = "";
                        // Builds a star-terminated id list: devices with ids 1002 and 1003 give
                        // "1002*1003*". The parcelable list keeps the same devices in the same
                        // iteration order.
                        for (UsbDevice device : usbDeviceList) {
                            name += device.getDeviceId() + "*";
                            listUseName.add(device);
                        }
                        Bundle usbBundle = new Bundle();
                        usbBundle.putParcelableArrayList("vn.valbetia.servicehour.print.PRINT_RETURN_ARRAY_USB", listUseName);


                        Intent intent = new Intent();
                        intent.setAction("vn.valbetia.servicehour.printer.SIGNAL_FROM_BIXOLON_DEVICE_RETURN_DATA");
                        intent.putExtra("vn.valbetia.servicehour.print.PRINT_RETURN_ARRAY", name);
                        intent.putExtras(usbBundle);
                        intent.putExtra("vn.valbetia.servicehour.print.PRINT_RETURN_DATA", TYPE_CONNECT);
                        context.sendBroadcast(intent);
                    }
                    break;

                // USB printers to choose from, keyed by name
                case 11:
                    if (msg.obj == null) {
                        Toast.makeText(context, R.string.title_not_connected, Toast.LENGTH_SHORT).show();
                    } else {
                        final HashMap<String, UsbDevice> usbDeviceMap = (HashMap<String, UsbDevice>) msg.obj;
                        // The dialog rows are the map's key strings; tapping row "which" looks
                        // that key up again and connects to its device.
                        final String[] items = usbDeviceMap.keySet().toArray(new String[usbDeviceMap.size()]);
                        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mBixolonPrinter.connect(usbDeviceMap.get(items[which]));
                            }
                        }).show();
                    }
                    break;

                // network printers found
                case 12:
                    // The two checks on msg.obj are exclusive, so exactly one broadcast goes out:
                    // -1 when nothing was found, TYPE_CONNECT otherwise.
                    if (msg.obj == null) {
                        Toast.makeText(context, R.string.title_not_connected, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setAction("vn.valbetia.servicehour.printer.SIGNAL_FROM_BIXOLON_DEVICE_RETURN_DATA");
                        intent.putExtra("vn.valbetia.servicehour.print.PRINT_RETURN_DATA", -1);
                        context.sendBroadcast(intent);
                    }
                    if (msg.obj != null) {
                        Set<String> setDevices = (Set<String>) msg.obj;
                        // The names are joined with a trailing star each, so {"A", "B"} becomes
                        // "A*B*". The order follows the set's iteration order.
                        String[] array = (setDevices.toArray(new String[setDevices.size()]));
                        String name = "";
                        for (String item : array) {
                            name += item + "*";
                        }
                        Intent intent = new Intent();
                        intent.setAction("vn.valbetia.servicehour.printer.SIGNAL_FROM_BIXOLON_DEVICE_RETURN_DATA");
                        intent.putExtra("vn.valbetia.servicehour.print.PRINT_RETURN_ARRAY", name);
                        intent.putExtra("vn.valbetia.servicehour.print.PRINT_RETURN_DATA", TYPE_CONNECT);
                        context.sendBroadcast(intent);
                    }

                    break;

                // Codes 13 to 15 only report a library error as a toast.
                case 13:
                    Toast.makeText(context, "Invalid argument", Toast.LENGTH_SHORT).show();
                    break;
                case 14:
                    Toast.makeText(context, "Out of memory", Toast.LENGTH_SHORT).show();
                    break;
                case 15:
                    Toast.makeText(context, "NV memory capacity error", Toast.LENGTH_SHORT).show();
                    break;

                // These private codes are accepted so the handler returns true for them, but they
                // trigger no action.
                case MESSAGE_START_WORK:
                case MESSAGE_END_WORK:

                    break;

                default:
                    // Returning false lets the Handler fall through to its own default
                    // handleMessage.
                    ret = false;
                    break;
            }

            return ret;
        }
    });

    /**
     * Plain mode: live stays 0 and no bitmap is kept, so connecting never prints on its own. The
     * library printer and the dialog manager share the handler above.
     */
    public BixolonPrinter(Context context, int type_connect) {
        this.context = context;
        this.TYPE_CONNECT = type_connect;
        mBixolonPrinter = new com.bixolon.printer.BixolonPrinter(context, mHandlerBixolon, null);
        dialogManager = new DialogManager(context, mBixolonPrinter);

        final IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);

    }

    /**
     * Live mode: the bitmap is printed automatically once the device name arrives, and the printer
     * disconnects after the print completes.
     */
    public BixolonPrinter(Context context, int type_connect, int live, Bitmap bitmap, int width) {
        this.context = context;
        this.TYPE_CONNECT = type_connect;
        this.live = live;
        this.bitmap = bitmap;
        this.width = width;

        mBixolonPrinter = new com.bixolon.printer.BixolonPrinter(context, mHandlerBixolon, null);
        dialogManager = new DialogManager(context, mBixolonPrinter);

        final IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);

    }

    public void connect() {
        mBixolonPrinter.connect();
    }

    public void connectDevice(String address) {
        // Connects to the given network address on port 9100, passing 3000 as the library's
        // timeout argument.
        mBixolonPrinter.connect(address, 9100, 3000);
    }


    public void connectUsbDevice(UsbDevice device) {
        mBixolonPrinter.connect(device);
    }

    public void disconnect() {
        // The null check lets a disconnect run even if library construction did not complete.
        if (mBixolonPrinter != null) {
            mBixolonPrinter.disconnect();
        }
    }

    /**
     * Written only by the connection-state case of the handler.
     */
    private boolean mIsConnected;

    static final int REQUEST_CODE_SELECT_FIRMWARE = 0x7FFFFFFF;

    static final int RESULT_CODE_SELECT_FIRMWARE = 0x7FFFFFFE;

    /**
     * Action of the broadcast sent by message 9, which carries the three bitmap extras declared
     * below.
     */
    static final String ACTION_COMPLETE_PROCESS_BITMAP = "com.bixolon.anction.COMPLETE_PROCESS_BITMAP";

    static final String EXTRA_NAME_BITMAP_WIDTH = "BitmapWidth";

    static final String EXTRA_NAME_BITMAP_HEIGHT = "BitmapHeight";

    static final String EXTRA_NAME_BITMAP_PIXELS = "BitmapPixels";

    static final String ACTION_GET_MSR_TRACK_DATA = "com.bixolon.anction.GET_MSR_TRACK_DATA";

    static final String ACTION_GET_DEFINEED_NV_IMAGE_KEY_CODES = "com.bixolon.anction.GET_DEFINED_NV_IMAGE_KEY_CODES";

    static final String EXTRA_NAME_MSR_MODE = "MsrMode";

    static final String EXTRA_NAME_MSR_TRACK_DATA = "MsrTrackData";

    static final String EXTRA_NAME_NV_KEY_CODES = "NvKeyCodes";

    /**
     * This and MESSAGE_END_WORK are handled as no-ops. END_WORK is posted after the double-byte
     * font completes.
     */
    static final int MESSAGE_START_WORK = 0x7FFFFFFD;

    static final int MESSAGE_END_WORK = 0x7FFFFFFC;

    public void findNetwork() {
        // 3000 is passed to the library as the search time argument.
        mBixolonPrinter.findNetworkPrinters(3000);
    }

    public void findUsbPrinters() {
        mBixolonPrinter.findUsbPrinters();
    }

    /**
     * The bitmap parameter hides the field of the same name. Paper is fed before the image is
     * sent.
     */
    public void printBitmap(Bitmap bitmap, int width) {
        mBixolonPrinter.formFeed(true);
        mBixolonPrinter.printBitmap(bitmap, 1, width, 85, true, true, true);
    }
}
