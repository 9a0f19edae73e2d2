/*
 * Sends a rendered bitmap or a drawer-open command to a USB printer through Android's USB host
 * API. Callers build an instance, set a callback, then call print() or openDrawer(). Each call
 * locates a device through findUsbConnected, asks for permission if it lacks it, and otherwise
 * opens the device, claims the interface, writes bytes through sndByte and closes through ending.
 * Permission replies reach usbReceiver, which restarts whichever operation mOpenDrawer names.
 * Results go to the OnResultUsbStatus callback on the UI thread.
 */
package vn.valbetia.servicehour.task.print;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;

public class GeneralUsbPrinter {
    /**
     * Static, so print jobs from every instance run one at a time, not just jobs from the same
     * instance.
     */
    private static final Object LOCK = new Object();
    private final String ACTION_USB = "vn.valbetia.servicehour.USB_PERMISSION";
    private final static byte[] ALIGNMENT_LEFT = {0x1B, 0x61, 0};
    private final static byte[] RASTER_BIT_IMAGE_NORMAL = {0x1D, 0x76, 0x30, 0x00};
    private final static byte[] CUT_PAPER = {0x1D, 0x56, 0x42, 0x00};
    private Context mContext;
    private Bitmap mBitmap;
    private int mWidth;
    /**
     * Zero for both ids means no saved printer, and findUsbConnected then takes the first device
     * with a printer interface.
     */
    private int product_id = 0;
    private int vendor_id = 0;

    private PendingIntent mPending;
    private UsbManager mUsbManager;
    private UsbDevice mDevice;
    private UsbDeviceConnection mConnection;
    private UsbInterface mInterface;
    private UsbEndpoint mEndpoint;
    private PrinterAdvanceConfig mAdvanceConfig;
    /**
     * Tells usbReceiver which operation to restart after permission is granted: openDrawer() sets
     * it and print() clears it.
     */
    private boolean mOpenDrawer = false;
    /**
     * Keeps the receiver registered at most once, since requestUsbPermission can run again before
     * the earlier reply arrives.
     */
    private boolean mReceiverRegistered = false;

    public interface OnResultUsbStatus {
        /**
         * success is true with an empty message when a job finished; otherwise message carries the
         * error text.
         */
        void onResult(String message, Boolean success);
    }

    private OnResultUsbStatus mCallback;

    public GeneralUsbPrinter(Context context) {
        this.mContext = context;
        ini();
    }

    public GeneralUsbPrinter(Context context, PrinterModel printerModel) {
        this.mContext = context;
        if (printerModel != null) {
            this.product_id = printerModel.getProduct_id();
            this.vendor_id = printerModel.getVendor_id();
        }
        ini();
    }

    /**
     * print() reads mAdvanceConfig for the buffer size and the wait after printing, so only the
     * constructors taking a PrinterAdvanceConfig give it a value.
     */
    public GeneralUsbPrinter(Context context, Bitmap bm, int width, PrinterAdvanceConfig advanceConfig) {
        this.mContext = context;
        this.mBitmap = bm;
        this.mWidth = width;
        this.mAdvanceConfig = advanceConfig;

        ini();
    }

    public GeneralUsbPrinter(Context context, Bitmap bm, int width, PrinterAdvanceConfig advanceConfig, PrinterModel printerModel) {
        this.mContext = context;
        this.mBitmap = bm;
        this.mWidth = width;
        this.mAdvanceConfig = advanceConfig;
        if (printerModel != null) {
            this.product_id = printerModel.getProduct_id();
            this.vendor_id = printerModel.getVendor_id();
        }
        ini();
    }

    private void ini() {
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        // The receiver for the permission broadcast is registered only while a request is pending.
        mPending = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB), 0);
    }

    /**
     * The receiver unregisters itself when the reply comes, so every permission request registers
     * it again.
     */
    private void requestUsbPermission() {
        if (!mReceiverRegistered) {
            IntentFilter filter = new IntentFilter(ACTION_USB);
            mContext.registerReceiver(usbReceiver, filter);
            mReceiverRegistered = true;
        }
        mUsbManager.requestPermission(mDevice, mPending);
    }

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Overwritten before the action check, but the restarted operation calls
            // findUsbConnected, which looks the device up again.
            mDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (ACTION_USB.equals(intent.getAction())) {
                // Broadcast receivers run on the main thread, so an openDrawer() restarted from
                // here does its USB writes on that thread.
                if (mReceiverRegistered) {
                    mReceiverRegistered = false;
                    mContext.unregisterReceiver(this);
                }
                if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    sendError(false, "Có lỗi xảy ra");
                } else if (mOpenDrawer) {
                    openDrawer();
                } else {
                    print();
                }
            }
        }
    };


    /**
     * Unlike Arrays.copyOfRange it does not pad with zeros: a "to" past the end throws from inside
     * the loop, and "from" equal to "to" gives an empty array. For example, original of length 10
     * with from 4 and to 7 gives the three bytes at 4, 5 and 6.
     */
    private byte[] copyOfRange(byte[] original, int from, int to) throws ArrayIndexOutOfBoundsException, IllegalArgumentException, NullPointerException {
        int i;
        if (original == null) {
            throw new NullPointerException();
        } else if (from < 0 || from > original.length) {
            throw new ArrayIndexOutOfBoundsException();
        } else if (from > to) {
            throw new IllegalArgumentException();
        } else {
            byte[] copy = new byte[(to - from)];
            for (i = from; i < to; i++) {
                copy[i - from] = original[i];
            }
            return copy;
        }
    }

    /**
     * Only called after every write succeeded, so it reports success by closing the connection and
     * sending ok true through sendError.
     */
    private void ending() {
        if (mConnection != null) {
            mConnection.close();
            mConnection = null;
        }
        sendError(Boolean.valueOf(true), "");
    }

    /**
     * Sets mDevice, mInterface and mEndpoint for the caller. When no device matches, mDevice stays
     * null, and that is what callers check.
     */
    private void findUsbConnected() {
        int i;
        boolean isFound = false;
        UsbManager usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        mDevice = null;
        // With no saved vendor or product id, every device in the list is checked until one has a
        // printer interface. If none has, the method reports that no device was found.
        if (product_id == 0 && vendor_id == 0) {
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
            while (deviceIterator.hasNext()) {
                UsbDevice device = deviceIterator.next();
                int interfaceCount = device.getInterfaceCount();
                i = 0;
                while (i < interfaceCount) {
                    UsbInterface inter = device.getInterface(i);
                    // Printer class, printer subclass, bidirectional protocol
                    if (inter.getInterfaceClass() != 7 || inter.getInterfaceSubclass() != 1 || inter.getInterfaceProtocol() != 2) {
                        i++;
                    } else {
                        mInterface = inter;
                        mDevice = device;
                        isFound = true;
                        break;
                    }
                }
                if (isFound) {
                    // The loop does not stop at a match, so the last bulk host-to-device endpoint
                    // of the interface is the one kept.
                    for (i = 0; i < mInterface.getEndpointCount(); i++) {
                        UsbEndpoint endpoint = mInterface.getEndpoint(i);
                        // Bulk endpoint, host-to-device direction
                        if (endpoint.getType() == 2 && endpoint.getDirection() == 0) {
                            mEndpoint = endpoint;
                        }
                    }
                    return;
                }
                continue;
            }
            // Only the branch without saved ids reports here; callers also report when mDevice is
            // null.
            sendError(Boolean.valueOf(false), "Không tìm thấy thiết bị");
        } else {
            Iterator<Map.Entry<String, UsbDevice>> deviceIt = usbManager.getDeviceList().entrySet().iterator();
            while (deviceIt.hasNext()) {
                UsbDevice device = deviceIt.next().getValue();
                // A device matches on vendor OR product id; missing permission is requested later. The
                // device loop does not stop after a match, so a later matching device replaces an
                // earlier one.
                if (device.getVendorId() == vendor_id || device.getProductId() == product_id) {
                    int interfaceCount = device.getInterfaceCount();
                    int i2 = 0;
                    while (true) {
                        if (i2 < interfaceCount) {
                            UsbInterface inter = device.getInterface(i2);
                            if (inter.getInterfaceClass() == 7 && inter.getInterfaceSubclass() == 1 && inter.getInterfaceProtocol() == 2) {
                                isFound = true;
                                mInterface = inter;
                                mDevice = device;
                                break;
                            }
                            i2++;
                        } else {
                            break;
                        }
                    }
                }
            }
            // Runs once, after all devices, so the endpoint comes from the interface of the last
            // matching device.
            if (isFound) {
                for (i = 0; i < mInterface.getEndpointCount(); i++) {
                    UsbEndpoint endpoint = mInterface.getEndpoint(i);
                    if (endpoint.getType() == 2 && endpoint.getDirection() == 0) {
                        mEndpoint = endpoint;
                    }
                }
            }
        }
    }

    /**
     * Returns false at the first failed transfer or on any exception, for example when mConnection
     * or mEndpoint is null.
     */
    private boolean sndByte(byte[] feed) {
        try {
            byte[] out = feed;
            int start = 0;
            int block = 0;
            int distance = 0;

            int length = out.length;

            // Send in chunks of at most 16 KB
            while (start < length) {
                distance = length - start;
                // For a 40000-byte command the chunks are 16384, 16384 and 7232 bytes.
                if (distance <= 16384) {
                    block = out.length - start;
                } else {
                    block = 16384;
                }
                byte[] temp = copyOfRange(feed, start, start + block);
                // A timeout of 0 makes the call wait with no limit. A negative result means the
                // transfer failed.
                int sent = mConnection.bulkTransfer(mEndpoint, temp, temp.length, 0);
                if (sent < 0) {
                    return false;
                }
                // Moves by the count actually sent, so after a partial transfer the next chunk
                // starts at the first byte that was not sent.
                start += sent;
            }


            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Also reports success (ok true, empty message). mCallback is read when the posted task runs,
     * so a callback set just after the call is still used.
     */
    private void sendError(final Boolean ok, final String message) {
        AndroidUtilities.getsUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onResult(message, ok);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and does not take LOCK, unlike print().
     */
    public void openDrawer() {
        this.mOpenDrawer = true;
        this.findUsbConnected();
        // A null device gets reported here as well as by findUsbConnected, so the callback can
        // fire twice.
        if (this.mDevice == null) {
            this.sendError(false, "Không tìm thấy thiết bị");
        } else if (!this.mUsbManager.hasPermission(this.mDevice)) {
            this.requestUsbPermission();
        } else {
            this.mConnection = this.mUsbManager.openDevice(this.mDevice);
            if (this.mConnection == null) {
                this.sendError(false, "Có lỗi xảy ra");
                return;
            }
            // The true flag asks Android to detach any kernel driver that holds the interface.
            this.mConnection.claimInterface(this.mInterface, true);
            byte[] cmd7 = BitmapToByte.FULL_COMMAND_OPEN_DRAWER;
            boolean sendData = this.sndByte(cmd7);
            if (!sendData) {
                this.sendError(false, "Có lỗi xảy ra");
            } else {
                this.ending();
            }
        }
    }

    /**
     * Returns at once; the work runs on a new thread and the outcome arrives only through the
     * callback.
     */
    public void print() {
        Thread printThread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    // Cleared inside the lock so that a permission reply for this job restarts
                    // print() and not openDrawer().
                    mOpenDrawer = false;
                    findUsbConnected();
                    if (mDevice == null) {
                        sendError(false, "Không tìm thấy thiết bị");
                    } else if (!mUsbManager.hasPermission(mDevice)) {
                        // Without permission the job stops here. usbReceiver calls print() again
                        // once the user grants it.
                        requestUsbPermission();
                    } else {
                        try {
                            mConnection = mUsbManager.openDevice(mDevice);
                            mConnection.claimInterface(mInterface, true);
                        } catch (Exception ex) {
                            sendError(false, "Printer not exists");
                            return;
                        }
                        if (mBitmap == null) {
                            mConnection.close();
                            mConnection = null;
                            sendError(false, "Error: bitmap null");
                            return;
                        }
                        boolean sendData = true;
                        // The buffer size comes from the advance config; a null list counts as a
                        // failed send.
                        ArrayList<byte[]> cmd = BitmapToByte.initBitmapForUSB(mBitmap, mWidth, mAdvanceConfig.getPixelsPerBuffer());
                        if (cmd != null) {
                            for (byte[] send : cmd) {
                                // The &= operator does not short-circuit, so every buffer is still
                                // sent after one fails, and the job fails if any buffer failed.
                                sendData &= sndByte(send);
                            }
                        } else {
                            sendData = false;
                        }
                        if (!sendData) {
                            mConnection.close();
                            mConnection = null;
                            sendError(false, "Có lỗi xảy ra");
                        } else {
                            // The setting is in seconds, so 1.5 waits 1500 ms with the connection
                            // still open, all while LOCK is held.
                            SystemClock.sleep((long) (mAdvanceConfig.getTimeSleepPerBillPrint() * 1000.0));
                            ending();
                        }
                    }
                }
            }
        });
        // Only the thread priority changes; jobs still run in LOCK order.
        printThread.setPriority(Thread.MAX_PRIORITY);
        printThread.start();
    }

    public void setCallback(OnResultUsbStatus callback) {
        this.mCallback = callback;
    }
}
