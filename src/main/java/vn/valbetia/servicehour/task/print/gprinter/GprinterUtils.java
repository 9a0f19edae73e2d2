/*
 * Drives a USB receipt printer, a cash drawer and a customer display through a vendor SDK.
 * printImage first asks for USB permission. It then prints on a new maximum-priority thread that
 * holds LOCK: it converts the bitmap to byte rows, writes them, closes the printer, waits a
 * configured pause and reports to the listener. The customer display methods each run on their own
 * thread and close the display in a finally block. openCashDrawer runs on the caller's thread.
 */
package vn.valbetia.servicehour.task.print.gprinter;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.SystemClock;

import com.fenrelor.device.CashDrawer;
import com.fenrelor.device.CustomerDisplay;
import com.fenrelor.device.SDK;

import java.util.ArrayList;

import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;
import vn.valbetia.servicehour.task.round_printer.print_task.OnPrinterListener;

public class GprinterUtils {

    public static final int EVERY_PIXEL_GPRINTER = 200;
    private final static byte[] CMD_LINE_FEED = {0x0A};
    /**
     * ESC @, the ESC/POS command that resets the printer state before each image.
     */
    private final static byte[] CMD_INIT = {0x1B, 0x40};
    private final static byte[] CMD_ALIGN_CENTER = {};
    private final static byte[] CMD_FEED_AND_CUT = {};
    /**
     * Held for a whole print job, including the pause after it, so concurrent printImage calls run
     * one at a time.
     */
    public static final Object LOCK = new Object();


    /**
     * Resets the customer display off the calling thread. Errors are only logged, and the finally
     * block still closes the display when the catch returns.
     */
    public static void clearText() {

        new Thread(new Runnable() {

            @Override
            public void run() {

                CustomerDisplay customerDisplay = null;
                try {
                    customerDisplay = CustomerDisplay.newInstance();
                    customerDisplay.reset();

                } catch (Throwable t) {
                    t.printStackTrace();
                    return;
                } finally {
                    if (customerDisplay != null) {
                        customerDisplay.close();
                    }
                }
            }
        }).start();

    }

    public static void closePrinter(UsbPrinter usbPrinter) {
        if (usbPrinter != null) usbPrinter.close();
    }

    /**
     * Calls onSuccess whether or not a kick was needed. Any Throwable becomes onFailed with its
     * message; a null message arrives as the text "null", since "" + null gives that.
     */
    public static void openCashDrawer(OnPrinterListener listener) {
        try {
            //kick the cash drawer which is connected on port 2
            CashDrawer cashDrawer = CashDrawer.newInstance();
            //if the cash drawer is closed
            if (!cashDrawer.isOpened())
                //kick the cash drawer on pin 2 (port 2)
                cashDrawer.kickOutPin2(100);
            listener.onSuccess();
        } catch (Throwable t) {
            t.printStackTrace();
            listener.onFailed("" + t.getMessage());
        }
    }


    /**
     * Success and most failures are posted to the UI handler, but some failure paths call the
     * listener directly.
     */
    public static void printImage(Context context, Bitmap bmp, int maxWidth, OnPrinterListener listener,
                                  PrinterAdvanceConfig printerAdvanceConfig) {

        UsbPrinter.requestUsbPrinter(context, new UsbPrinter.OnRequestPermissionResult() {

            @Override
            public void onDone(UsbDevice usbDevice) {

                Thread task = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        synchronized (LOCK) {

                            UsbPrinter usbPrinter = null;

                            try {
                                try {
                                    // If opening throws, the listener is called directly on this
                                    // worker thread, not posted to the UI handler.
                                    usbPrinter = UsbPrinter.open(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    closePrinter(null);
                                    listener.onFailed(e.getMessage());
                                    return;
                                }

                                // A null printer or one that is not ready ends the job with a
                                // failure message before any bytes are sent.
                                if (usbPrinter == null || !usbPrinter.ready()) {
                                    GprinterUtils.closePrinter(usbPrinter);
                                    AndroidUtilities.getsUIHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onFailed("Not connect to usb port GPrinter");
                                        }
                                    });
                                    return;
                                }

                                // Converts the bitmap into a list of byte chunks using maxWidth
                                // and the configured pixels-per-buffer value. Each chunk is then
                                // written separately.
                                ArrayList<byte[]> bytes = BitmapToByte.initBitmapForUSB(bmp, maxWidth, printerAdvanceConfig.getPixelsPerBuffer());

                                usbPrinter.write(CMD_INIT);
                                usbPrinter.write(CMD_ALIGN_CENTER);
                                for (byte[] rowBitmap : bytes) {
                                    usbPrinter.write(rowBitmap);
                                }

                                GprinterUtils.closePrinter(usbPrinter);
                                // Seconds are converted to milliseconds, so 1.5 becomes 1500. The
                                // sleep runs while LOCK is held, so the next queued job also
                                // waits.
                                SystemClock.sleep((long) (printerAdvanceConfig.getTimeSleepPerBillPrint() * 1000.0));
                                AndroidUtilities.getsUIHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess();
                                    }
                                });

                            } catch (Throwable t) {
                                t.printStackTrace();
                                GprinterUtils.closePrinter(usbPrinter);
                                AndroidUtilities.getsUIHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onFailed(t.getMessage());
                                    }
                                });
                            }
                        }
                    }
                });

                task.setPriority(Thread.MAX_PRIORITY);
                task.start();
            }

            // Reached when the permission flow reports a refusal. This message is passed on
            // without going through the UI handler.
            @Override
            public void onFailed() {
                listener.onFailed("USB not have permission !");
            }
        });
    }

    /**
     * Initializes the SDK first; a failure there is only logged, so the display is still tried.
     * The display is cleared before money is written so that old text does not remain.
     */
    public static void showText(final Context context, final String money) {

        new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    //initialize the SDK
                    SDK.init(context);

                } catch (Throwable t) {
                    t.printStackTrace();
                }

                CustomerDisplay customerDisplay = null;
                try {
                    //create a new customer display instance
                    customerDisplay = CustomerDisplay.newInstance();
                    customerDisplay.clear();
                    customerDisplay.write(money);

                } catch (Throwable t) {
                    t.printStackTrace();
                    return;
                } finally {

                    if (customerDisplay != null) {
                        customerDisplay.close();
                    }

                }
            }
        }).start();
    }
}
