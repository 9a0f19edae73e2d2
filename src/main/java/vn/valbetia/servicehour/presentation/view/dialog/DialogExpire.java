/*
 * Shows a text message in a dialog that is as wide as its parent and uses the toast window type.
 * One instance is kept for the whole process. A call made while a dialog is already showing is
 * ignored; otherwise a new dialog is built. The stored dismiss listener is attached to the dialog.
 * It is also called directly when the window is missing or show throws, so callers get the dismiss
 * callback even if nothing appears.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import vn.valbetia.servicehour.R;

public class DialogExpire {
    private Dialog mDialog;
    private TextView mTvExpire;
    /**
     * It is created lazily by the first getInstance call, and that check has no synchronization.
     */
    private static DialogExpire INSTANCE;

    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public static DialogExpire getInstance() {
        if (INSTANCE == null)
            INSTANCE = new DialogExpire();
        return INSTANCE;
    }

    private DialogExpire() {

    }


    public void show(String string, Context mContext) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_expire);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);

            mDialog.setOnDismissListener(onDismissListener);

            mTvExpire = mDialog.findViewById(R.id.tv_dialog_expire);
            mTvExpire.setText(string);


            try {
                mDialog.show();
            } catch (Exception e) {
                // These fallback paths call the listener without a null check, so
                // setOnDismissListener must be called before show.
                onDismissListener.onDismiss(mDialog);
                e.printStackTrace();
            }
        } else {
            onDismissListener.onDismiss(mDialog);
        }
    }
}
