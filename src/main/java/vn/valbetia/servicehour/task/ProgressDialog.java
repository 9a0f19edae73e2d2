package vn.valbetia.servicehour.task;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import vn.valbetia.servicehour.R;

/**
 * The "please wait" box shown while a request runs: a spinner and a title, optionally with a
 * cancel button that reports to DialogButtonClickListener. It cannot be dismissed by touch or back;
 * the caller closes it with cancelDialog, also from the button's listener.
 */
public class ProgressDialog {
    private final Context context;
    private String title;
    private Dialog dialog;
    private TextView tvTitle;
    private Button btnCancel;
    private DialogButtonClickListener dialogButtonClickListener;

    public interface DialogButtonClickListener {
        void onButtonClickListener();
    }

    public ProgressDialog(Context context) {
        this(context, "");
    }

    public ProgressDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public void setDialogButtonClickListener(DialogButtonClickListener listener) {
        this.dialogButtonClickListener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
        if (tvTitle != null) tvTitle.setText(title);
    }

    public void showDialog() {
        show(false);
    }

    public void showDialogWithButton() {
        show(true);
    }

    /** The cancel button stays visible but no longer responds (the request can't be stopped now). */
    public void disableButton() {
        if (btnCancel != null) btnCancel.setEnabled(false);
    }

    /** Closing a dialog whose window is gone (activity finished) is ignored. */
    public void cancelDialog() {
        if (dialog == null) return;
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            Log.e("ProgressDialog", "dismiss after the window was gone");
        }
    }

    private void show(boolean withButton) {
        cancelDialog();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        tvTitle = dialog.findViewById(R.id.tv_dialog_progress_title);
        btnCancel = dialog.findViewById(R.id.btn_dialog_progress_cancel);
        tvTitle.setText(title);
        btnCancel.setVisibility(withButton ? View.VISIBLE : View.GONE);
        // The listener decides whether to close the dialog (callers call cancelDialog).
        btnCancel.setOnClickListener(v -> {
            if (dialogButtonClickListener != null) dialogButtonClickListener.onButtonClickListener();
        });
        try {
            dialog.show();
        } catch (RuntimeException e) {
            Log.e("ProgressDialog", "show: " + e);
        }
    }
}
