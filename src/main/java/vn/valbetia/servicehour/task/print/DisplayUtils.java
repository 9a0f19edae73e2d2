/*
 * Pushes customer-display text to the three device helpers and, on API 17 and later, to a
 * presentation on the second display. That presentation and the context that made it are cached in
 * static fields, so one instance stays alive across calls.
 */
package vn.valbetia.servicehour.task.print;

import android.content.Context;
import android.os.Build;
import android.view.Display;

import vn.valbetia.servicehour.task.print.gprinter.GprinterUtils;
import vn.valbetia.servicehour.task.print.sunmi_printer.SunmiDeviceUtils;
import vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.player.ScreenManager;
import vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present.TextDisplay;
import vn.valbetia.servicehour.task.print.zkc_printer.ZkcDeviceUtils;

public class DisplayUtils {
    private static TextDisplay textDisplay;
    private static Context textDisplayContext;
    /**
     * Clears the helper screens only; the cached second-display presentation is not dismissed.
     */
    public static void hideCloseScreen(Context context){
        ZkcDeviceUtils.hideCloseScreen(context);
        GprinterUtils.clearText();
        SunmiDeviceUtils.hideCloseScreen(context);
    }

    public static void showTextOnScreen(Context context, String data) {
        ZkcDeviceUtils.showTextOnScreen(context, data);
        GprinterUtils.showText(context, data);
        SunmiDeviceUtils.showTextOnScreen(context, data);
        // The Presentation-based display needs API 17 or later.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ScreenManager manager = ScreenManager.getInstance();
            manager.init(context);
            Display[] presentationDisplays = manager.getDisplays();
            // Runs only with more than one display, and index 1 is taken as the secondary screen.
            if (presentationDisplays != null && presentationDisplays.length > 1) {
                // A call with a different context, or a change in display id, dismisses the old
                // presentation so it can be rebuilt below.
                if (textDisplay != null && (textDisplayContext != context
                        || textDisplay.getDisplay().getDisplayId() != presentationDisplays[1].getDisplayId())) {
                    textDisplay.dismiss();
                    textDisplay = null;
                }
                if (textDisplay == null) {
                    textDisplay = new TextDisplay(context, presentationDisplays[1]);
                    textDisplayContext = context;
                }
                // A new or hidden presentation is shown before its first update; later calls only
                // update the text.
                if (!textDisplay.isShow) {
                    textDisplay.show();
                    textDisplay.update(data, 2);
                } else {
                    textDisplay.update(data, 2);
                }
            }
        }
    }
}
