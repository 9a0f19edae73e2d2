/*
 * One Dialog holding only a ProgressBar is built in the constructor and reused. show, dismiss and
 * cancelDialog first check isShowing, so repeated calls do nothing. Any exception from the window
 * is printed rather than thrown.
 */
package vn.valbetia.servicehour.presentation.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinning wheel over the screen while work runs; the user cannot dismiss it.
 */
public class ProgressDialogCustom {

    private final Dialog dialog;

    public ProgressDialogCustom(Context context) {
        dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the spinner visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show() {
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelDialog() {
        try {
            if (dialog.isShowing()) {
                // Unlike dismiss, cancel also calls any cancel listener on the dialog; this class
                // sets none.
                dialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
