package vn.valbetia.servicehour.presentation.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Access to the main (UI) thread from any thread.
 */
public class AndroidUtilities {

    private static Handler sUIHandler;

    /**
     * A handler on the main looper: what is posted to it runs on the UI thread.
     */
    public static synchronized Handler getsUIHandler() {
        if (sUIHandler == null) {
            sUIHandler = new Handler(Looper.getMainLooper());
        }
        return sUIHandler;
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
