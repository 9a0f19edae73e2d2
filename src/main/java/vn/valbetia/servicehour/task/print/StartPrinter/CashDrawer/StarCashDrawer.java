/*
 * Opens a cash drawer attached to a printer on a background thread. The type flag chooses the port
 * prefix, the command emulation and the port settings. The command for peripheral channel 1 is
 * then built and sent through the Communication send that skips the condition check. The result is
 * reduced to openSuccess or openFailed with a message. StarLanPrinter calls this after a
 * successful LAN print.
 */
package vn.valbetia.servicehour.task.print.StartPrinter.CashDrawer;

import android.content.Context;

import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;

import vn.valbetia.servicehour.task.print.StartPrinter.CashDrawerFunctions;
import vn.valbetia.servicehour.task.print.StartPrinter.Communication;
import vn.valbetia.servicehour.task.print.StartPrinter.OnStarCashDrawerListener;

public class StarCashDrawer {
    /**
     * Keeps only the last drawer thread started; each call replaces it and it is not read again.
     */
    private static Thread mThreadPrint;
    /**
     * Any value other than TYPE_BLUETOOTH_PRINTER also leads to the TCP branch, so this constant
     * is not checked directly.
     */
    public static final int TYPE_LAN_PRINTER = 0;
    public static final int TYPE_BLUETOOTH_PRINTER = 1;

    /**
     * Returns at once. The address is appended to "BT:" or "TCP:" exactly as given, and the
     * listener hears back from the background work.
     */
    public static void openCashDrawer(int type, final Object lock, final String macAddress,
                                      final Context mContext, final OnStarCashDrawerListener callback) {

        // Unlike the print classes, no monitor is taken here around the send; only the lock handed
        // to Communication is shared with them.
        mThreadPrint = new Thread(new Runnable() {
            @Override
            public void run() {
                String portName;
                String portSettings;
                byte[] commands;

                // The Bluetooth path uses StarPRNT with empty settings, while every other type
                // uses ESC/POS with "escpos", e.g. type 0 sends to "TCP:" plus the address.
                if (type == TYPE_BLUETOOTH_PRINTER) {
                    portName = "BT:" + macAddress;
                    commands = CashDrawerFunctions.createData(StarIoExt.Emulation.StarPRNT,
                            ICommandBuilder.PeripheralChannel.No1);
                    portSettings = "";
                } else {
                    portName = "TCP:" + macAddress;
                    commands = CashDrawerFunctions.createData(StarIoExt.Emulation.EscPos,
                            ICommandBuilder.PeripheralChannel.No1);
                    portSettings = "escpos";
                }

                //print starting
                Communication.sendCommandsDoNotCheckCondition(lock, commands, portName,
                        portSettings, 10000, mContext, (sent, result) -> {
                            boolean success;
                            String statusMessage;
                            // Only Success counts as opened; each error case just picks the text
                            // passed to openFailed, and unlisted results become "Unknown error".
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
                                callback.openFailed(statusMessage);
                            } else {
                                // No pause follows a success here, unlike the print paths, so the
                                // listener is told as soon as the result arrives.
                                callback.openSuccess();
                            }
                        });
                //print done
            }
        });
        // The drawer thread runs at maximum priority so the open request is scheduled ahead of
        // ordinary work.
        mThreadPrint.setPriority(Thread.MAX_PRIORITY);
        mThreadPrint.start();
    }
}
