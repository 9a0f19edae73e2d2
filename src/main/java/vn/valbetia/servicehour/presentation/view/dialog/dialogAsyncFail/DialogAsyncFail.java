/*
 * Shows a title-less error dialog with an error code, a message and refresh and cancel buttons.
 * Callers reach one shared instance through getInstance or the Builder, set the code, message and
 * listener, then call show(). Each show() builds a new Dialog and first cancels any dialog still
 * showing, so at most one is visible. The code, message, listener and dialog stay on the shared
 * instance or in static fields between calls, so a value not set again carries over to the next
 * show().
 */
package vn.valbetia.servicehour.presentation.view.dialog.dialogAsyncFail;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import vn.valbetia.servicehour.R;

public class DialogAsyncFail {

    private TextView mTvErrorCode;
    private Button mBtnRefresh;
    private Button mBtnCancel;
    private TextView mTvContentError;
    private String codeError;
    private String text;
    private Context mContext;

    /**
     * Static, so the listener set through any instance or Builder is the one every later refresh
     * click calls.
     */
    private static OnDialogClick mListener;

    /**
     * Static slot for the most recently built dialog; dismissDialog and the next show() both act
     * on whatever is stored here.
     */
    private static Dialog mDialog;

    private static DialogAsyncFail dialogAsyncFail;

    public interface OnDialogClick {
        void onRefreshClick();
    }

    public DialogAsyncFail(Context context) {
        mContext = context;
    }

    /**
     * Closes only the dialog currently held in mDialog; does nothing if none has been built yet.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Returns one shared instance. The context passed on each call replaces the stored one, so
     * every dialog is built with the most recently given context.
     */
    public static DialogAsyncFail getInstance(Context context) {
        if (dialogAsyncFail == null) {
            dialogAsyncFail = new DialogAsyncFail(context);
        }
        dialogAsyncFail.mContext = context;
        return dialogAsyncFail;
    }

    public void setCode(String errorCode) {
        codeError = errorCode;
    }

    public void setDialogListenerClick(OnDialogClick mClick) {
        mListener = mClick;
    }

    public void setText(String message) {
        this.text = message;
    }

    public void show() {
        // Cancels a dialog still on screen before a new one is built, so two error dialogs are
        // never stacked. This happens even when the checks below stop a new dialog from being
        // shown.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        // Nothing is built unless both an error code and a listener are present.
        if (!TextUtils.isEmpty(codeError)) {
            if (mListener != null) {
                mDialog = new Dialog(mContext);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(R.layout.dialog_async_fail);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setCancelable(true);
                mBtnRefresh = mDialog.findViewById(R.id.btn_async_again);
                mBtnCancel = mDialog.findViewById(R.id.btn_cancel);
                mTvErrorCode = mDialog.findViewById(R.id.txt_notify_code_error);
                mTvContentError = mDialog.findViewById(R.id.txt_content_error);
                // When no message is set, the default resource string is stored in the field, so
                // it remains the message for later shows until setText replaces it.
                if(TextUtils.isEmpty(text)) {
                    text = mContext.getResources().getString(R.string.dialog_async_fail);
                }
                // The code follows the localized error label and a space: code "500" becomes the
                // label text, then " 500".
                mTvErrorCode.setText(mContext.getResources().getString(R.string.error) + " " + codeError);
                mTvContentError.setText(text);
                mBtnRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the listener runs.
                        dismissDialog();
                        mListener.onRefreshClick();
                    }
                });
                mBtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
                mDialog.show();
            }
        }
    }

    /**
     * Every Builder wraps the same shared instance, so a Builder's setters change state that other
     * Builders and direct callers also see.
     */
    public static class Builder {
        final DialogAsyncFail dialogAsyncFail;

        public Builder(Context context) {
            dialogAsyncFail = DialogAsyncFail.getInstance(context);
        }

        public Builder setErrorCode(String code) {
            this.dialogAsyncFail.setCode(code);
            return this;
        }

        public Builder setListener(OnDialogClick click) {
            this.dialogAsyncFail.setDialogListenerClick(click);
            return this;
        }

        public Builder setText(String text) {
            this.dialogAsyncFail.setText(text);
            return this;
        }

        public void show() {
            dialogAsyncFail.show();
        }
    }
}
