package com.galvevik.sdk.util;

import android.os.Build;

import com.galvevik.sdk.core.control.LibReaderController;

/**
 * Device facts used by the SDK: its readable name and whether it is the built-in SP01 terminal.
 */
public class DevicesUtil {

    /** True on the P20L terminal (the SP01 reader built into the device). */
    public static boolean isP20L() {
        return LibReaderController.isP20L();
    }

    /** "Manufacturer Model", or just the model when it already starts with the manufacturer. */
    public static String getDeviceNameBest() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
