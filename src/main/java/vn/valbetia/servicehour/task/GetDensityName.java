/*
 * Names the density bucket for the display's scale factor by testing thresholds from highest down;
 * 2.625 fails 3.0 but passes 2.0, so it gives "xhdpi".
 */
package vn.valbetia.servicehour.task;

import android.content.Context;

public class GetDensityName {

    public static String getDensityName(Context context) {
        double lDp;
        double displayMetrics = context.getResources().getDisplayMetrics().density;
        lDp = 4.0;
        if (displayMetrics >= lDp) {
            return "xxxhdpi";
        }
        lDp = 3.0;
        if (displayMetrics >= lDp) {
            return "xxhdpi";
        }
        lDp = 2.0;
        if (displayMetrics >= lDp) {
            return "xhdpi";
        }
        lDp = 1.5;
        if (displayMetrics >= lDp) {
            return "hdpi";
        }
        lDp = 1.0;
        if (displayMetrics >= lDp) {
            return "mdpi";
        }
        // Anything below 1.0, such as 0.75, gives "ldpi".
        return "ldpi";
    }
}
