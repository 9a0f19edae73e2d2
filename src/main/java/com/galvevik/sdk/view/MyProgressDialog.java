/*
 * Wraps one ProgressDialog created for the given context, showing it with a message and dismissing
 * it without touching a destroyed Activity.
 */
package com.galvevik.sdk.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.galvevik.sdk.R;

public class MyProgressDialog {

    Context context;
    ProgressDialog progressDialog;

    public MyProgressDialog(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
    }

    /**
     * Dismisses only a dialog that is showing. On API 18 and later it also skips a destroyed
     * Activity, and any exception from dismiss is printed rather than thrown.
     */
    public void hideLoading() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (progressDialog != null && progressDialog.isShowing() && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
                    progressDialog.dismiss();
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String msg) {
        if (context == null || progressDialog == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }

        // A null or empty message falls back to the loading string; the dialog is made
        // non-cancelable after it is shown.
        progressDialog.setMessage(TextUtils.isEmpty(msg) ? context.getString(R.string.txt_loading) : msg);
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

}
