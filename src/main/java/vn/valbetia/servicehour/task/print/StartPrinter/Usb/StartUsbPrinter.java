/*
 * Prints a receipt bitmap on a USB printer as ESC/POS raster commands, sent through Communication
 * to the "USB:" port on a new high-priority thread. A class-wide monitor makes USB jobs from this
 * class take turns. The send result goes to the listener as onFailed with a message, or as
 * onSuccess after the configured per-bill pause.
 */
package vn.valbetia.servicehour.task.print.StartPrinter.Usb;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.starmicronics.starioextension.StarIoExt;

import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;
import vn.valbetia.servicehour.task.print.StartPrinter.Communication;
import vn.valbetia.servicehour.task.print.StartPrinter.OnStartPrinterListener;
import vn.valbetia.servicehour.task.print.StartPrinter.PrinterFunctions;

public class StartUsbPrinter {
    /**
     * Holds just the last print thread started; it is overwritten each call and never read.
     */
    private static Thread mThreadPrint;
    /**
     * This is one static monitor for every call in the process, so USB sends from this class run
     * one after another even when callers pass different lock objects.
     */
    private static final Object LOCK = new Object();

    /**
     * No address is taken, because the port is always "USB:" with no device suffix. The method
     * returns before the job runs.
     */
    public static void print(final Object lock, final Bitmap bmpBill, int widthPaper, final Context mContext, final OnStartPrinterListener callback, final PrinterAdvanceConfig config) {
        mThreadPrint = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] commands = PrinterFunctions.createRasterData(StarIoExt.Emulation.EscPos,
                        bmpBill, widthPaper, true);

                //print starting
                synchronized (LOCK) {
                    // The caller's lock is passed on in addition to LOCK, so both the class-wide
                    // monitor and whatever Communication does with lock apply to this send.
                    Communication.sendCommands(lock, commands, "USB:", "escpos",
                            10000, mContext, (sent, result) -> {
                                boolean success;
                                String statusMessage;
                                // Success alone marks the job as printed; every other result,
                                // including ones not listed, is a failure with a matching message.
                                switch (result) {
                                    case Success:
                                        success = true;
                                        statusMessage = "Success!";
                                        break;
                                    case ErrorOpenPort:
                                        success = false;
                                        statusMessage = "Fail to openPort";
                                        break;
                                    case ErrorBeginCheckedBlock:
                                        success = false;
                                        statusMessage = "Printer is offline (beginCheckedBlock)";
                                        break;
                                    case ErrorEndCheckedBlock:
                                        success = false;
                                        statusMessage = "Printer is offline (endCheckedBlock)";
                                        break;
                                    case ErrorReadPort:
                                        success = false;
                                        statusMessage = "Read port error (readPort)";
                                        break;
                                    case ErrorWritePort:
                                        success = false;
                                        statusMessage = "Write port error (writePort)";
                                        break;
                                    default:
                                        success = false;
                                        statusMessage = "Unknown error";
                                        break;
                                }
                                if (!success) {
                                    callback.onFailed(statusMessage);
                                } else {
                                    // Per-bill seconds become milliseconds here, e.g. 0.8 gives
                                    // 800 ms, and the pause runs before onSuccess.
                                    SystemClock.sleep((long) (config.getTimeSleepPerBillPrint()*1000.0));
                                    callback.onSuccess();
                                }
                            });
                }
                //print done
            }
        });
        // The USB print thread asks for maximum scheduling priority before it starts.
        mThreadPrint.setPriority(Thread.MAX_PRIORITY);
        mThreadPrint.start();
    }
}
