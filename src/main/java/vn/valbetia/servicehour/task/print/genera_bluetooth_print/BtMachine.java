/*
 * Holds one RFCOMM socket to a Bluetooth printer and its output stream, guarded by the object's
 * monitor. connect tears down any old link and opens the new one on a background thread. It then
 * publishes the socket, the stream and STATE_CONNECTED together and asks PrintQueue to print.
 * write sends bytes only while a stream exists, and stop resets everything to STATE_NONE.
 */
package vn.valbetia.servicehour.task.print.genera_bluetooth_print;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * One Bluetooth serial (SPP) link to an ESC/POS printer. connect works on its own thread; once
 * connected, the print queue is flushed.
 */
public class BtMachine {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Context context;
    private BluetoothSocket socket;
    private OutputStream out;
    /**
     * volatile so getState on other threads sees the connect thread's changes without taking the
     * lock.
     */
    private volatile int state = STATE_NONE;

    public BtMachine(Context context) {
        this.context = context;
    }

    public int getState() {
        return state;
    }

    public synchronized void connect(final BluetoothDevice device) {
        // A call made while a connect is pending is ignored, so at most one connect thread starts
        // from here at a time.
        if (state == STATE_CONNECTING) return;
        stop();
        state = STATE_CONNECTING;
        new Thread(() -> {
            try {
                BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                try {
                    s.connect();
                } catch (IOException | SecurityException e) {
                    try {
                        // Closes the socket before rethrowing, so a failed attempt leaves nothing
                        // open; the outer catch logs the failure and resets state to STATE_NONE.
                        s.close();
                    } catch (IOException ignored) {
                    }
                    throw e;
                }
                synchronized (BtMachine.this) {
                    socket = s;
                    out = s.getOutputStream();
                    state = STATE_CONNECTED;
                }
                // Runs after the synchronized block ends, so the monitor is not held while the
                // queue prints.
                PrintQueue.getQueue(context).print();
            } catch (IOException | SecurityException e) {
                Log.e("BtMachine", "connect " + device.getAddress() + ": " + e);
                state = STATE_NONE;
            }
        }).start();
    }

    /** Sends bytes to the printer; a broken link drops to STATE_NONE so the next job reconnects. */
    public synchronized void write(byte[] bytes) {
        // Before a connect succeeds, or after stop, the bytes are dropped without an error.
        if (out == null) return;
        try {
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            Log.e("BtMachine", "write: " + e);
            stop();
        }
    }

    public synchronized void stop() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
        state = STATE_NONE;
    }
}
