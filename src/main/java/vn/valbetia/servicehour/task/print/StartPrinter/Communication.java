package vn.valbetia.servicehour.task.print.StartPrinter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;

/**
 * Sends command bytes to a Star printer port ("TCP:ip", "BT:mac", "USB:") on a worker thread;
 * the outcome reaches SendCallback on the main thread.
 */
public class Communication {

    /** The stage a send reached: Success, or the step that failed. */
    public enum Result {
        Success,
        ErrorUnknown,
        ErrorOpenPort,
        ErrorBeginCheckedBlock,
        ErrorEndCheckedBlock,
        ErrorReadPort,
        ErrorWritePort
    }

    public interface SendCallback {
        void onStatus(boolean sent, Result result);
    }

    /**
     * Checked send: the printer must be online before, and report no cover-open, paper-empty or
     * offline state after printing (SendCommandThread).
     */
    public static void sendCommands(Object lock, byte[] commands, String portName, String portSettings,
                                    int timeout, Context context, SendCallback callback) {
        new SendCommandThread(lock, commands, portName, portSettings, timeout, context, callback).start();
    }

    /** Plain send for the drawer kick: open, write, release, with no status checks. */
    public static void sendCommandsDoNotCheckCondition(final Object lock, final byte[] commands, final String portName,
                                                       final String portSettings, final int timeout,
                                                       final Context context, final SendCallback callback) {
        new Thread(() -> {
            Result result = Result.ErrorOpenPort;
            boolean sent = false;
            synchronized (lock) {
                StarIOPort port = null;
                try {
                    port = StarIOPort.getPort(portName, portSettings, timeout, context);
                    result = Result.ErrorWritePort;
                    port.writePort(commands, 0, commands.length);
                    result = Result.Success;
                    sent = true;
                } catch (StarIOPortException e) {
                    // result keeps the step that failed
                } finally {
                    if (port != null) {
                        try {
                            StarIOPort.releasePort(port);
                        } catch (StarIOPortException ignored) {
                        }
                    }
                }
            }
            final boolean finalSent = sent;
            final Result finalResult = result;
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onStatus(finalSent, finalResult));
            }
        }).start();
    }
}
