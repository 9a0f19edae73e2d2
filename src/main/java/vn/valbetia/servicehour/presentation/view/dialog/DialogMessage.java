/*
 * Shows a message in a dialog with the given title; every call to show builds a new Dialog as a
 * system alert window.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import vn.valbetia.servicehour.R;

/**
 * Description : DialogMessage
 */

public class DialogMessage {
    private Context mContext;
    private Dialog mDialog;

    public DialogMessage(Context context) {
        this.mContext = context;
    }

    public void show(String title, String message) {
        // The previous dialog reference is overwritten without dismissing it.
        mDialog = new Dialog(mContext);
        mDialog.setTitle(title);
        // Under Android's rules, a TYPE_SYSTEM_ALERT window needs the system alert window
        // permission to be shown.
        mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        mDialog.setContentView(R.layout.dialog_message);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mTvExpire = (TextView) mDialog.findViewById(R.id.tv_dialog_message);
        mTvExpire.setText(message);
        mDialog.show();
    }

    private TextView mTvExpire;
}
