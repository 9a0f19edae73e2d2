/*
 * Shows plain and styled toasts from any thread. Each public method checks whether it runs on the
 * main thread; if so it shows the toast at once, otherwise it posts the same work to the UI
 * handler. Exceptions thrown while building or showing a toast are printed and swallowed, so a
 * failed toast does not propagate to the caller.
 */
package vn.valbetia.servicehour.task;

import android.content.Context;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;

public class CustomToast {
    /**
     * Always uses the short duration; the overload that takes a duration lets callers choose.
     */
    public static void customToast(final String msg, final Context context) {
        if (AndroidUtilities.isOnMainThread()) {
            showToast(msg, context, Toast.LENGTH_SHORT);
        } else {
            // Posted work runs later, so the captured context must still be usable when the main
            // thread reaches it.
            AndroidUtilities.getsUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg, context, Toast.LENGTH_SHORT);
                }
            });

        }
    }
    private static void showToast(String msg, Context context, int duration) {

        try {
            Toast.makeText(context, msg, duration).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToastError(final Context context, final String content, final int time) {
        if (AndroidUtilities.isOnMainThread()) {
            try {
                // The trailing true asks Toasty to show its error icon beside the text.
                Toasty.error(context, content, time, true).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AndroidUtilities.getsUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toasty.error(context, content, time, true).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Success-styled counterpart of showToastError, with the same threading and error handling.
     */
    public static void showToastSuccesstion(final Context context, final String content, final int time) {
        if (AndroidUtilities.isOnMainThread()) {
            try {
                Toasty.success(context, content, time, true).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AndroidUtilities.getsUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toasty.success(context, content, time, true).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Same routing as the short form, with the caller's duration passed through to Toast.
     */
    public static void customToast(final Context context, final String msg, final int duration) {
        if (AndroidUtilities.isOnMainThread()) {
            showToast(msg, context, duration);
        } else {
            AndroidUtilities.getsUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg, context, duration);
                }
            });

        }
    }
}
