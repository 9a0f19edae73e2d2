package vn.valbetia.servicehour.task.print.starpos_b06;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print.gprinter.UsbPrinter;

/**
 * The StarPOS B06 terminal's built-in printer (connection type 22), reached as the terminal's
 * USB printer-class device with ESC/POS. onPrinterStart finds it and asks for permission;
 * PrinterManagerListener.onServiceConnected follows once it may be used. Print calls block and
 * throw when the printer cannot be written.
 */
public class StarPosPrinterManager {
    private static final byte[] ALIGN_LEFT = {27, 'a', 0};
    private static final byte[] ALIGN_CENTER = {27, 'a', 1};
    private static final byte[] ALIGN_RIGHT = {27, 'a', 2};

    private final Activity activity;
    private final PrinterManagerListener listener;

    public interface PrinterManagerListener {
        void onServiceConnected();
    }

    public StarPosPrinterManager(Activity activity, PrinterManagerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onPrinterStart() {
        UsbPrinter.requestUsbPrinter(activity, new UsbPrinter.OnRequestPermissionResult() {
            @Override
            public void onDone(UsbDevice usbDevice) {
                activity.runOnUiThread(listener::onServiceConnected);
            }

            @Override
            public void onFailed() {
                // No usable printer: nothing is connected, and prints are not started.
            }
        });
    }

    /** Resets the printer (ESC @). */
    public void printerInit() {
        try {
            send(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);
        } catch (RuntimeException ignored) {
            // reported by the first print instead
        }
    }

    /**
     * Prints the image at its own width. key_attributes_align: 0 left, 1 center, 2 right;
     * key_attributes_marginleft / marginright are not applied by ESC/POS raster and are ignored.
     */
    public void printBitmap(Bitmap bitmap, Map<String, Object> attributes) {
        Object align = attributes == null ? null : attributes.get("key_attributes_align");
        byte[] alignCommand = Integer.valueOf(1).equals(align) ? ALIGN_CENTER
                : Integer.valueOf(2).equals(align) ? ALIGN_RIGHT : ALIGN_LEFT;
        byte[] raster = BitmapToByte.initBitmapNotCutPaper(bitmap, bitmap.getWidth());
        if (raster == null) throw new IllegalArgumentException("bitmap cannot be printed");
        send(alignCommand, raster);
    }

    /** One line of text. */
    public void printText(String text) {
        send(ALIGN_LEFT, (text + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private void send(byte[]... parts) {
        UsbPrinter printer = UsbPrinter.open(activity);
        if (printer == null || !printer.ready()) {
            if (printer != null) printer.close();
            throw new IllegalStateException("StarPOS printer not available");
        }
        try {
            for (byte[] part : parts) printer.write(part);
        } finally {
            printer.close();
        }
    }
}
