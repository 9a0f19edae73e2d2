/*
 * Writes a command byte array to a Star printer on its own thread and reports the outcome through
 * a SendCallback on the main looper. It uses a port handed to it, or opens one from a name,
 * settings and timeout. The shared lock is held for the whole exchange, so threads using the same
 * lock never interleave their writes. result is set before each step, so a StarIOPortException
 * leaves it naming the step that failed.
 */
package vn.valbetia.servicehour.task.print.StartPrinter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;

class SendCommandThread extends Thread {
    private Communication.SendCallback mCallback;
    private byte[] mCommands;
    private Context mContext;
    private final Object mLock;
    private StarIOPort mPort;
    private String mPortName = null;
    private String mPortSettings;
    private int mTimeout;

    /**
     * The caller owns this port. With mPortName left null, run never releases it.
     */
    SendCommandThread(Object lock, byte[] commands, StarIOPort port, Communication.SendCallback callback) {
        this.mCommands = commands;
        this.mPort = port;
        this.mCallback = callback;
        this.mLock = lock;
    }

    /**
     * run opens the port from these values and releases it at the end.
     */
    SendCommandThread(Object lock, byte[] commands, String portName, String portSettings, int timeout, Context context, Communication.SendCallback callback) {
        this.mCommands = commands;
        this.mPortName = portName;
        this.mPortSettings = portSettings;
        this.mTimeout = timeout;
        this.mContext = context;
        this.mCallback = callback;
        this.mLock = lock;
    }

    /**
     * Posts to the main looper so the callback always runs on the UI thread. A null callback is
     * skipped.
     */
    private static void resultSendCallback(final boolean result, final Communication.Result communicateResult, final Communication.SendCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    callback.onStatus(result, communicateResult);
                }
            });
        }
    }

    public void run() {
        Communication.Result result = Communication.Result.ErrorOpenPort;
        synchronized (this.mLock) {
            boolean result2 = false;
            try {
                if (this.mPort == null) {
                    if (this.mPortName == null) {
                        // With neither a port nor a name, run fails right away with ErrorOpenPort.
                        // It returns without reaching the release step.
                        resultSendCallback(false, result, this.mCallback);
                        return;
                    }
                    this.mPort = StarIOPort.getPort(this.mPortName, this.mPortSettings, this.mTimeout, this.mContext);
                }
                if (this.mPort == null) {
                    result = Communication.Result.ErrorOpenPort;
                    resultSendCallback(false, result, this.mCallback);
                    return;
                }
                // If the printer reports offline here, the throw is caught with result still at
                // ErrorBeginCheckedBlock, and nothing has been written.
                result = Communication.Result.ErrorBeginCheckedBlock;
                if (this.mPort.beginCheckedBlock().offline) {
                    throw new StarIOPortException("A printer is offline.");
                }
                result = Communication.Result.ErrorWritePort;
                this.mPort.writePort(this.mCommands, 0, this.mCommands.length);
                result = Communication.Result.ErrorEndCheckedBlock;
                // Gives the printer up to 30000 ms to finish before endCheckedBlock returns its
                // status.
                this.mPort.setEndCheckedBlockTimeoutMillis(30000);
                StarPrinterStatus endCheckedBlock = this.mPort.endCheckedBlock();
                // Checks run in order: cover open, then paper empty, then offline. For example, an
                // open cover ends as callback(false, ErrorEndCheckedBlock).
                if (endCheckedBlock.coverOpen) {
                    throw new StarIOPortException("Printer cover is open");
                } else if (endCheckedBlock.receiptPaperEmpty) {
                    throw new StarIOPortException("Receipt paper is empty");
                } else if (endCheckedBlock.offline) {
                    throw new StarIOPortException("Printer is offline");
                } else {
                    result2 = true;
                    result = Communication.Result.Success;
                }
            } catch (StarIOPortException e) {
            }
            // Only ports opened here by name are released; a port passed in stays with its owner
            if (!(this.mPort == null || this.mPortName == null)) {
                try {
                    StarIOPort.releasePort(this.mPort);
                } catch (StarIOPortException e2) {
                }
                this.mPort = null;
            }
            // Reached after success and after any caught exception. result2 is true only when
            // every status check passed.
            resultSendCallback(result2, result, this.mCallback);
        }
    }
}
