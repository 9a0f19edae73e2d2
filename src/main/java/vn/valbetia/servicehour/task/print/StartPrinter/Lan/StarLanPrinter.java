/*
 * Prints a receipt bitmap on a network printer as ESC/POS raster commands sent through
 * Communication to the "TCP:" port, on a new high-priority thread. After a successful send, a
 * stored preference and the openCashDrawer flag decide whether a drawer command follows through
 * StarCashDrawer. The listener's onSuccess is called in every success path, including when the
 * drawer fails. onFailed is called only when the print itself fails. The configured per-bill pause
 * always comes before the next step after a successful send.
 */
package vn.valbetia.servicehour.task.print.StartPrinter.Lan;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.starmicronics.starioextension.StarIoExt;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;
import vn.valbetia.servicehour.task.print.StartPrinter.CashDrawer.StarCashDrawer;
import vn.valbetia.servicehour.task.print.StartPrinter.Communication;
import vn.valbetia.servicehour.task.print.StartPrinter.OnStarCashDrawerListener;
import vn.valbetia.servicehour.task.print.StartPrinter.OnStartPrinterListener;
import vn.valbetia.servicehour.task.print.StartPrinter.PrinterFunctions;

public class StarLanPrinter {
    /**
     * Only the most recent print thread is stored; every call overwrites it.
     */
    private static Thread mThreadPrint;

    /**
     * openCashDrawer only asks for a drawer command; the stored preference can still suppress it.
     * The method returns before anything is sent.
     */
    public static void print(final Object lock,final Bitmap bmpBill, final String macAddress, int widthPaper,
                             final Context mContext, final boolean openCashDrawer, final OnStartPrinterListener callback,
                             final PrinterAdvanceConfig mConfig) {
        mThreadPrint = new Thread(new Runnable() {
            @Override
            public void run() {
                // Standard ESC/POS emulation is used for network printers, matching the "escpos"
                // port settings below.
                byte[] commands = PrinterFunctions.createRasterData(StarIoExt.Emulation.EscPos,
                        bmpBill, widthPaper, true);
                //print starting
                synchronized (String.valueOf(macAddress)) {
                    // Locks on the address String instance itself, so only jobs passing that same
                    // object wait here. The caller's lock travels on to Communication.
                    Communication.sendCommands(lock, commands, "TCP:" + macAddress, "escpos",
                            10000, mContext, (sent, result) -> {
                                boolean success;
                                String statusMessage;
                                // All results except Success go to onFailed with the chosen text,
                                // e.g. ErrorBeginCheckedBlock becomes "Printer is offline
                                // (beginCheckedBlock)".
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
                                    // open the cash drawer after printing unless the drawer switch is set
                                    boolean isOpen = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.drawer");
                                    // The drawer opens only when the preference is false and the
                                    // caller asked for it. For example, preference true with flag
                                    // true skips it, and preference false with flag false also
                                    // skips it.
                                    if (!isOpen && openCashDrawer) {
                                        // The pause comes before the drawer command, so a 1.5
                                        // setting delays the drawer by 1500 ms after the print.
                                        SystemClock.sleep((long) (mConfig.getTimeSleepPerBillPrint()*1000.0));
                                        // This starts a second thread inside StarCashDrawer with
                                        // the same lock and address, so the print callback returns
                                        // without waiting for the drawer.
                                        StarCashDrawer.openCashDrawer(StarCashDrawer.TYPE_LAN_PRINTER, lock, macAddress, mContext, new OnStarCashDrawerListener() {
                                            @Override
                                            public void openFailed(String msg) {
                                                // A drawer failure is swallowed. The print is still
                                                // reported as successful and the drawer message is
                                                // dropped.
                                                callback.onSuccess();
                                            }

                                            @Override
                                            public void openSuccess() {
                                                callback.onSuccess();
                                            }
                                        });
                                    } else {
                                        // Without a drawer command, the listener waits only the
                                        // per-bill pause, truncated to whole milliseconds.
                                        SystemClock.sleep((long) (mConfig.getTimeSleepPerBillPrint()*1000.0));
                                        callback.onSuccess();
                                    }

                                }
                            });
                }
                //print done
            }
        });
        // Maximum priority is requested so the print job competes strongly with other threads for
        // time.
        mThreadPrint.setPriority(Thread.MAX_PRIORITY);
        mThreadPrint.start();
    }
}
