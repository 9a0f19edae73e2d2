package app.pos.sdk.device.system.hardware;

import android.os.Build;

/**
 * Stand-in for the smart-POS vendor SDK's reader of hardware properties (versions of the secure
 * element and card module). Off the terminal there is no such hardware: the build display comes
 * from android.os.Build and the hardware values are empty.
 */
public class DeviceProps {
    public static String getBuildDisplay() {
        return Build.DISPLAY;
    }

    public static String getSecureElementId() {
        return "";
    }

    public static String readCardNumber() {
        return "";
    }

    public static String readCardSerial() {
        return "";
    }

    public static String readCardVersion() {
        return "";
    }

    public static String readAppVersion() {
        return "";
    }
}
