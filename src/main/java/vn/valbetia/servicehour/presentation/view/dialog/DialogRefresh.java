/*
 * Shows a loading dialog with a spinning progress view on a transparent window that the back key
 * and outside touches cannot close. It closes only through dismiss() or its close icon. The close
 * icon stops the spinner, closes the dialog and then notifies OnCloseDialogListener, if one was
 * given.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class DialogRefresh {
    private ImageView ivClose;
    private ProgressView pgLoading;
    private Dialog dialog;
    private Context context;
    private OnCloseDialogListener onCloseDialogListener;

    public DialogRefresh(Context context, OnCloseDialogListener onCloseDialogListener) {
        this.context = context;
        this.onCloseDialogListener = onCloseDialogListener;
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_refresh);
        // With both of these off, the close icon or a call to dismiss() is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pgLoading = (ProgressView) dialog.findViewById(R.id.pg_dialog_refresh);
        ivClose = (ImageView) dialog.findViewById(R.id.iv_dialog_refresh_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the spinner before the dialog is dismissed.
                if (pgLoading != null)
                pgLoading.stop();
                dismiss();
                // Called after dismissal, so the listener sees the dialog already closed.
                if (onCloseDialogListener != null)
                    onCloseDialogListener.onCloseClick();

            }
        });
        // The spinner starts after the views are looked up and before the dialog is shown.
        pgLoading.start();
        dialog.show();
    }

    public interface OnCloseDialogListener {
        void onCloseClick();
    }
}
