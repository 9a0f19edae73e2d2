/*
 * Wraps the default BluetoothAdapter and holds one printer connection. Scanning registers a
 * broadcast receiver for found devices and for the end of discovery, sending each device and then
 * null to the OnReceive callback; StopScan unregisters it and resets the scan state.
 * ConnectToDevice opens an RFCOMM socket on a new thread and stores the socket and its stream
 * under the object lock. PrintImage and DisConnected take the same lock, so a print never writes
 * to a stream that is being closed. Results reach the caller only as Handler messages, posted from
 * worker threads.
 */
package vn.valbetia.servicehour.task;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

import vn.valbetia.servicehour.task.print.BitmapToByte;

/**
 * Bluetooth printer link for the settings screens and PrintServiceCustom: scanning, bonded
 * devices, one serial (SPP) connection and raster printing. Progress goes to the handler given to
 * the constructor as what=1 (MESSAGE_STATE_CHANGE) with arg1 = CONNECTION_LOST (4; arg2 -1 when
 * closed on purpose), CONNECT_FAILED (5) or CONNECTED (6), and what=3 (MESSAGE_PRINT_DONE) once a
 * print has been sent. Scan results go to OnReceiveDataHandleEvent, with null when the scan ends.
 */
public class BlueToothService {
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_PRINT_DONE = 3;
    public static final int CONNECTION_LOST = 4;
    public static final int CONNECT_FAILED = 5;
    public static final int CONNECTED = 6;
    /** getState values. */
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    /** GetScanState values. */
    public static final int STATE_SCANNING = 0;
    public static final int STATE_SCAN_STOP = 1;
    /**
     * The standard Serial Port Profile service UUID that RFCOMM serial devices advertise.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Context context;
    private final Handler handler;
    private final BluetoothAdapter adapter;
    private OnReceiveDataHandleEvent onReceive;
    private BluetoothSocket socket;
    private OutputStream out;
    /**
     * volatile because worker threads write the state while the UI thread reads it through
     * getState without the lock.
     */
    private volatile int state = STATE_NONE;
    private volatile int scanState = STATE_SCAN_STOP;
    /**
     * Non-null only while a scan's receiver is registered; StopScan uses it to decide whether to
     * unregister.
     */
    private BroadcastReceiver scanReceiver;

    public interface OnReceiveDataHandleEvent {
        void OnReceive(BluetoothDevice device);
    }

    public BlueToothService(Context context, Handler handler) {
        // The application context outlives any activity, so the registered scan receiver and the
        // started intents do not hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = handler;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public void setOnReceive(OnReceiveDataHandleEvent onReceive) {
        this.onReceive = onReceive;
    }

    public boolean IsOpen() {
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the system to switch Bluetooth on. */
    public void OpenDevice() {
        if (adapter == null) return;
        try {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Needed because the stored context may be the application context, which can start an
            // activity only in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e("BlueToothService", "open: " + e);
        }
    }

    public Set<BluetoothDevice> GetBondedDevice() {
        try {
            // A device without Bluetooth, or a denied permission, gives an empty set rather than
            // null.
            if (adapter != null && adapter.getBondedDevices() != null) return adapter.getBondedDevices();
        } catch (SecurityException e) {
            Log.e("BlueToothService", "bonded devices: " + e);
        }
        return Collections.emptySet();
    }

    public int GetScanState() {
        return scanState;
    }

    public int getState() {
        return state;
    }

    public void ScanDevice() {
        if (adapter == null) return;
        // Stopping first cancels any running discovery and unregisters the old receiver, so two
        // receivers never report the same scan.
        StopScan();
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null && onReceive != null) onReceive.OnReceive(device);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                    // the scan is over: its receiver goes, so that a dropped service lists nothing later
                    StopScan();
                    if (onReceive != null) onReceive.OnReceive(null);
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(scanReceiver, filter);
        try {
            // If startDiscovery returns false or the permission is missing, the scan state stays
            // stopped.
            scanState = adapter.startDiscovery() ? STATE_SCANNING : STATE_SCAN_STOP;
        } catch (SecurityException e) {
            scanState = STATE_SCAN_STOP;
        }
        // When discovery did not start, null is sent at once, so the caller's end-of-scan handling
        // still runs.
        if (scanState == STATE_SCAN_STOP && onReceive != null) onReceive.OnReceive(null);
    }

    public void StopScan() {
        try {
            if (adapter != null) adapter.cancelDiscovery();
        } catch (SecurityException ignored) {
        }
        if (scanReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // that exception is ignored so StopScan can be called repeatedly.
                context.unregisterReceiver(scanReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            scanReceiver = null;
        }
        scanState = STATE_SCAN_STOP;
    }

    /** Connects on a worker thread and reports CONNECTED or CONNECT_FAILED. */
    public void ConnectToDevice(final String address) {
        // A missing adapter or address fails at once, but still as a handler message, so each call
        // yields exactly one CONNECTED or CONNECT_FAILED.
        if (adapter == null || address == null) {
            send(MESSAGE_STATE_CHANGE, CONNECT_FAILED, 0);
            return;
        }
        state = STATE_CONNECTING;
        new Thread(() -> {
            BluetoothSocket s = null;
            try {
                BluetoothDevice device = adapter.getRemoteDevice(address);
                s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                // connect blocks until the link is up or fails, which is why the whole attempt
                // runs off the calling thread.
                s.connect();
                // The socket, stream and state are published together under the lock that
                // PrintImage and DisConnected take.
                synchronized (BlueToothService.this) {
                    socket = s;
                    out = s.getOutputStream();
                    state = STATE_CONNECTED;
                }
                send(MESSAGE_STATE_CHANGE, CONNECTED, 0);
            } catch (IOException | RuntimeException e) {
                Log.e("BlueToothService", "connect " + address + ": " + e);
                // A socket that was created but never connected is closed, so a failed attempt
                // leaves nothing open.
                if (s != null) {
                    try {
                        s.close();
                    } catch (IOException ignored) {
                    }
                }
                state = STATE_NONE;
                send(MESSAGE_STATE_CHANGE, CONNECT_FAILED, 0);
            }
        }).start();
    }

    public synchronized void DisConnected() {
        // CONNECTION_LOST with arg2 -1 is sent only when a socket was actually open, so
        // disconnecting twice reports once.
        boolean wasOpen = socket != null;
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
        state = STATE_NONE;
        if (wasOpen) send(MESSAGE_STATE_CHANGE, CONNECTION_LOST, -1);
    }

    /**
     * Prints the bitmap at its own width as ESC/POS raster, then waits up to timeout ms for the
     * printer to take the data before reporting MESSAGE_PRINT_DONE.
     */
    public void PrintImage(final Bitmap bitmap, final int timeout) {
        new Thread(() -> {
            // The raster bytes are built before the lock is taken, so only the write itself holds
            // up DisConnected.
            byte[] data = BitmapToByte.initBitmap(bitmap, bitmap.getWidth());
            boolean sent = false;
            synchronized (BlueToothService.this) {
                if (out != null && data != null) {
                    try {
                        out.write(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);
                        out.write(data);
                        out.flush();
                        sent = true;
                    } catch (IOException e) {
                        Log.e("BlueToothService", "print: " + e);
                        try {
                            if (socket != null) socket.close();
                        } catch (IOException ignored) {
                        }
                        socket = null;
                        out = null;
                        state = STATE_NONE;
                    }
                }
            }
            if (sent) {
                try {
                    // Waits data.length/20 ms, at least 500 and at most timeout. For example,
                    // 40,000 bytes gives 2000 ms, which is capped to 1000 if timeout is 1000. A
                    // timeout below 500 always wins.
                    Thread.sleep(Math.min(timeout, Math.max(500, data.length / 20)));
                } catch (InterruptedException ignored) {
                }
                send(MESSAGE_PRINT_DONE, 0, 0);
            } else {
                // No open stream, no data, or a failed write is reported as CONNECTION_LOST with
                // arg2 0, unlike the -1 that DisConnected sends.
                send(MESSAGE_STATE_CHANGE, CONNECTION_LOST, 0);
            }
        }).start();
    }

    private void send(int what, int arg1, int arg2) {
        // Message.obtain reuses pooled messages; a null handler drops the report.
        if (handler != null) handler.sendMessage(Message.obtain(handler, what, arg1, arg2));
    }
}
