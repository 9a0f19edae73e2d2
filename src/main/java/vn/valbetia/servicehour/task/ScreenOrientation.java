package vn.valbetia.servicehour.task;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The orientation the activity's window really has, from its size: Configuration.ORIENTATION_PORTRAIT
 * (1) or ORIENTATION_LANDSCAPE (2).
 */
public class ScreenOrientation {

    public static int getScreenOrientation(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels > metrics.heightPixels
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }
}
