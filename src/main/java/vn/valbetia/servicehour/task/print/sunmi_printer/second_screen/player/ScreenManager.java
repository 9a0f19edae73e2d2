package vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.player;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

/**
 * Finds the customer-facing display of a dual-screen terminal.
 */
public class ScreenManager {
    private static ScreenManager instance;

    private DisplayManager displayManager;

    public static synchronized ScreenManager getInstance() {
        if (instance == null) instance = new ScreenManager();
        return instance;
    }

    public void init(Context context) {
        displayManager = (DisplayManager) context.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
    }

    /** The first display meant for presentations, or null when the device has none. */
    public Display getPresentationDisplays() {
        if (displayManager == null) return null;
        Display[] displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        return displays.length > 0 ? displays[0] : null;
    }

    /** All displays; index 0 is the device's own screen. */
    public Display[] getDisplays() {
        return displayManager == null ? null : displayManager.getDisplays();
    }
}
