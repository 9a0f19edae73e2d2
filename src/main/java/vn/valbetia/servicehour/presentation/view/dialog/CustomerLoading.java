/*
 * Shows a transparent, untitled loading dialog over an Activity and closes it on request. show()
 * does nothing unless the constructor's context is an Activity that is not finishing. dissmiss()
 * prints and swallows any exception, including the one raised when show() never created the
 * dialog.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import vn.valbetia.servicehour.R;

public class CustomerLoading {
    private Context mContext;
    private Dialog mDialog;

    public CustomerLoading(Context mContext) {
        this.mContext = mContext;
    }

    public void dissmiss() {
        try {
            mDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        if (mContext instanceof Activity) {
            try {
                if (!((Activity) mContext).isFinishing()) {
                    mDialog = new Dialog(mContext);
                    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
                    } else {
                        mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
                    }
                    mDialog.setContentView(R.layout.dialog_loading);
                    // Cancelable, so the back key can close it without dissmiss() being called.
                    mDialog.setCancelable(true);
                    mDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
                    // The transparent window background leaves only the layout's own content
                    // visible, at its wrapped size.
                    mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
