/*
 * Prints a receipt bitmap on a mobile Bluetooth printer using StarPRNT raster commands instead of
 * ESC/POS. A new thread builds the commands, sends them through Communication on the "BT:" port
 * with empty port settings, and reports the outcome to the listener. A successful send is reported
 * only after the configured per-bill pause. A failed send is reported at once with a message that
 * names the failing step.
 */
package vn.valbetia.servicehour.task.print.StartPrinter.Bluetooth;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.starmicronics.starioextension.StarIoExt;

import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;
import vn.valbetia.servicehour.task.print.StartPrinter.Communication;
import vn.valbetia.servicehour.task.print.StartPrinter.OnStartPrinterListener;
import vn.valbetia.servicehour.task.print.StartPrinter.PrinterFunctions;

public class StarmPOPBluetoothPrinter {

    /**
     * Only the latest print thread is kept here; it is replaced on every call and is never used
     * afterwards.
     */
    private static Thread mThreadPrint;

    /**
     * The caller gets control back immediately, and the listener is called later from the work
     * started here.
     */
    public static void print(final Object lock,final Bitmap bmpBill, final String macAddress, int widthPaper, final Context mContext, final OnStartPrinterListener callback, final PrinterAdvanceConfig mConfig) {
        mThreadPrint = new Thread(new Runnable() {
            @Override
            public void run() {
                // The StarPRNT emulation decides the command set; the same bitmap sent with an
                // ESC/POS emulation would produce different bytes.
                byte[] commands = PrinterFunctions.createRasterData(StarIoExt.Emulation.StarPRNT,
                        bmpBill, widthPaper, true);

                //print starting
                synchronized (String.valueOf(macAddress)) {
                    // The monitor is the address String instance itself, not a per-printer key, so
                    // only callers sharing that exact object wait on each other here; the empty
                    // string is passed as port settings.
                    Communication.sendCommands(lock, commands, "BT:" + macAddress, "", 10000,
                            mContext, (sent, result) -> {
                                boolean success;
                                String statusMessage;
                                // Only Success sets success to true; the other cases and default
                                // differ only in the message, e.g. ErrorWritePort becomes "Write
                                // port error (writePort)".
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
                                    // The per-bill time is multiplied by 1000 and truncated to
                                    // whole milliseconds, e.g. 2.25 gives 2250, before onSuccess
                                    // is called.
                                    SystemClock.sleep((long) (mConfig.getTimeSleepPerBillPrint()*1000.0));
                                    callback.onSuccess();
                                }
                            });
                }
                //print done
            }
        });
        mThreadPrint.setPriority(Thread.MAX_PRIORITY);
        mThreadPrint.start();
    }
}
