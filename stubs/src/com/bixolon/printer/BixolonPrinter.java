// Stand-in for the Bixolon SDK's com.bixolon.printer.BixolonPrinter (a device, not rebuilt). It answers on the
// caller's Handler with the message codes the app handles, keeps every print command in SENT so a run can read
// what was printed, and finds no network, USB or paired printer (none is attached here).
package com.bixolon.printer;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BixolonPrinter {

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_BLUETOOTH_DEVICE_SET = 7;
    public static final int MESSAGE_PRINT_COMPLETE = 8;
    public static final int MESSAGE_USB_DEVICE_SET = 10;
    public static final int MESSAGE_NETWORK_DEVICE_SET = 12;
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final String KEY_STRING_DEVICE_NAME = "device_name";

    /**
     * The commands sent, in order, e.g. "connect 192.168.1.30:9100", "printBitmap 576x800 align 1", "cutPaper".
     */
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    private final Handler handler;
    private boolean connected;

    public BixolonPrinter(Context context, Handler handler, Looper looper) {
        this.handler = handler;
    }

    private void post(int what, int arg1, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
        }
    }

    private void connected(String name) {
        connected = true;
        post(MESSAGE_STATE_CHANGE, STATE_CONNECTED, null);
        if (handler != null) {
            Message message = handler.obtainMessage(MESSAGE_DEVICE_NAME);
            Bundle data = new Bundle();
            data.putString(KEY_STRING_DEVICE_NAME, name);
            message.setData(data);
            message.sendToTarget();
        }
    }

    /**
     * Bluetooth: offers the paired printers; none is paired here.
     */
    public void connect() {
        SENT.add("connect bluetooth");
        post(MESSAGE_BLUETOOTH_DEVICE_SET, 0, null);
    }

    public void connect(String address, int port, int timeout) {
        SENT.add("connect " + address + ":" + port);
        connected(address);
    }

    public void connect(BluetoothDevice device) {
        SENT.add("connect " + device.getAddress());
        connected(device.getAddress());
    }

    public void connect(UsbDevice device) {
        SENT.add("connect " + device.getDeviceName());
        connected(device.getDeviceName());
    }

    public void disconnect() {
        SENT.add("disconnect");
        if (connected) {
            connected = false;
            post(MESSAGE_STATE_CHANGE, STATE_NONE, null);
        }
    }

    public void findNetworkPrinters(int timeout) {
        post(MESSAGE_NETWORK_DEVICE_SET, 0, null);
    }

    public void findUsbPrinters() {
        post(MESSAGE_USB_DEVICE_SET, 0, null);
    }

    public void formFeed(boolean getStatus) {
        SENT.add("formFeed");
    }

    public void printBitmap(Bitmap bitmap, int alignment, int width, int level, boolean dithering,
                            boolean compress, boolean getStatus) {
        SENT.add("printBitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + " align " + alignment);
        if (getStatus) {
            post(MESSAGE_PRINT_COMPLETE, 0, null);
        }
    }

    public void cutPaper(int feeds, boolean getStatus) {
        SENT.add("cutPaper");
    }

    /**
     * Asks which NV images the printer stores; this printer stores none, so there is no answer.
     */
    public void getDefinedNvImageKeyCodes() {
    }
}
