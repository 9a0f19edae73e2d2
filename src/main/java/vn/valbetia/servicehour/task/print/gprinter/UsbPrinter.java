package vn.valbetia.servicehour.task.print.gprinter;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/**
 * The built-in USB printer of the terminal (connection type 19): finds the first USB device with a
 * printer interface, asks for permission (UsbUtil), and writes ESC/POS bytes to its bulk OUT
 * endpoint.
 */
public class UsbPrinter {
    private static final int WRITE_TIMEOUT_MS = 3000;
    private static final int BLOCK = 16 * 1024;

    /** The printer chosen by requestUsbPrinter (set by UsbUtil once permission is known). */
    public static UsbDevice mUsbDevice;
    public static OnRequestPermissionResult monRequestPermissionResult;

    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint endpointOut;

    public interface OnRequestPermissionResult {
        void onDone(UsbDevice usbDevice);

        void onFailed();
    }

    /** Finds the printer and reports through the listener once permission is granted or refused. */
    public static void requestUsbPrinter(Context context, OnRequestPermissionResult listener) {
        monRequestPermissionResult = listener;
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        UsbDevice printer = null;
        if (manager != null) {
            for (UsbDevice device : manager.getDeviceList().values()) {
                if (printerInterface(device) != null) {
                    printer = device;
                    break;
                }
            }
        }
        if (printer == null) {
            listener.onFailed();
            return;
        }
        new UsbUtil(context).requestPermission(printer);
    }

    /** Opens the chosen printer; null when there is none or it cannot be opened. */
    public static UsbPrinter open(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null || mUsbDevice == null) return null;
        UsbPrinter printer = new UsbPrinter();
        printer.usbInterface = printerInterface(mUsbDevice);
        if (printer.usbInterface == null) return null;
        for (int i = 0; i < printer.usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = printer.usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                printer.endpointOut = endpoint;
            }
        }
        printer.connection = manager.openDevice(mUsbDevice);
        if (printer.connection != null) printer.connection.claimInterface(printer.usbInterface, true);
        return printer;
    }

    public boolean ready() {
        return connection != null && endpointOut != null;
    }

    /** Writes in 16 KB blocks; a failed transfer throws so the job is reported as failed. */
    public void write(byte[] data) {
        if (!ready()) throw new IllegalStateException("USB printer not open");
        for (int offset = 0; offset < data.length; offset += BLOCK) {
            int length = Math.min(BLOCK, data.length - offset);
            byte[] block = new byte[length];
            System.arraycopy(data, offset, block, 0, length);
            if (connection.bulkTransfer(endpointOut, block, length, WRITE_TIMEOUT_MS) < 0) {
                throw new IllegalStateException("USB write failed");
            }
        }
    }

    public void close() {
        if (connection != null) {
            if (usbInterface != null) connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
        }
    }

    private static UsbInterface printerInterface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) return device.getInterface(i);
        }
        return null;
    }
}
