// Stand-in for the Xprinter SDK's net.posprinter.utils.PosPrinterDev (no registry serves it): lists the USB
// devices the system reports, by path name.
package net.posprinter.utils;

import android.content.Context;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class PosPrinterDev {

    /**
     * The path names of the attached USB devices, e.g. "/dev/bus/usb/001/002"; null when there are none.
     */
    public static List<String> GetUsbPathNames(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null || manager.getDeviceList().isEmpty()) {
            return null;
        }
        return new ArrayList<>(manager.getDeviceList().keySet());
    }
}
