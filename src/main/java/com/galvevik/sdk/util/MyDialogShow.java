package com.galvevik.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galvevik.sdk.R;
import com.galvevik.sdk.view.MposDialog;

/**
 * Shows the SDK's common dialogs (info, warning, error) with one button, or with two when a second
 * label or action is given. Every button closes the dialog before running its action. Nothing is
 * shown when the context is an activity that is finishing.
 */
public class MyDialogShow {

    private static MposDialog create(Context context, int type, String title, String msg, boolean cancelable) {
        MposDialog dialog = new MposDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setType(type);
        dialog.setDesDialogErrorTop(msg);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    private static View.OnClickListener closing(MposDialog dialog, View.OnClickListener action) {
        return v -> {
            ScreenUtils.dismissDialog(dialog);
            if (action != null) {
                action.onClick(v);
            }
        };
    }

    private static void showOneButton(Context context, int type, String title, String msg, boolean cancelable,
                                      String label, View.OnClickListener action) {
        if (!ScreenUtils.canShowDialog(context)) {
            return;
        }
        MposDialog dialog = create(context, type, title, msg, cancelable);
        dialog.setButtonCloseLabel(TextUtils.isEmpty(label) ? context.getString(R.string.BTN_CLOSE) : label);
        dialog.setOnClickListenerDialogClose(closing(dialog, action));
        dialog.show();
    }

    private static void showTwoButtons(Context context, int type, String title, String msg, boolean cancelable,
                                       String labelOk, String labelCancel,
                                       View.OnClickListener actionOk, View.OnClickListener actionCancel) {
        if (!ScreenUtils.canShowDialog(context)) {
            return;
        }
        MposDialog dialog = create(context, type, title, msg, cancelable);
        dialog.setEnableTwoButtonBottom(true);
        dialog.setLabelForButtonOk(TextUtils.isEmpty(labelOk) ? context.getString(R.string.ALERT_BTN_RETRY) : labelOk);
        dialog.setLabelForButtonCancel(TextUtils.isEmpty(labelCancel) ? context.getString(R.string.BTN_CLOSE) : labelCancel);
        dialog.setOnClickListenerButtonOk(closing(dialog, actionOk));
        dialog.setOnClickListenerButtonCancel(closing(dialog, actionCancel));
        dialog.show();
    }

    public static void showDialogError(String msg, Context context) {
        showOneButton(context, MposDialog.TYPE_DIALOG_ERROR, null, msg, true, null, null);
    }

    public static void showDialogError(String title, String msg, Context context, boolean cancelable, View.OnClickListener onClose) {
        showOneButton(context, MposDialog.TYPE_DIALOG_ERROR, title, msg, cancelable, null, onClose);
    }

    public static void showDialogError(Context context, String msg, String labelOk, String labelCancel,
                                       View.OnClickListener onOk, View.OnClickListener onCancel) {
        showTwoButtons(context, MposDialog.TYPE_DIALOG_ERROR, null, msg, false, labelOk, labelCancel, onOk, onCancel);
    }

    public static void showDialogRetry(String msg, Context context, View.OnClickListener onRetry) {
        showOneButton(context, MposDialog.TYPE_DIALOG_ERROR, null, msg, false, context.getString(R.string.ALERT_BTN_RETRY), onRetry);
    }

    public static void showDialogRetryCancel(String title, String msg, Context context, View.OnClickListener onRetry,
                                             View.OnClickListener onCancel, boolean cancelable) {
        showTwoButtons(context, MposDialog.TYPE_DIALOG_ERROR, title, msg, cancelable,
                context.getString(R.string.ALERT_BTN_RETRY), context.getString(R.string.BTN_CLOSE), onRetry, onCancel);
    }

    public static void showDialogInfo(Context context, String msg, boolean cancelable, String label, View.OnClickListener onOk) {
        showOneButton(context, MposDialog.TYPE_DIALOG_INFO, null, msg, cancelable, label, onOk);
    }

    public static void showDialogInfo(Context context, String msg, boolean cancelable, String labelOk, String labelCancel,
                                      View.OnClickListener onOk, View.OnClickListener onCancel) {
        showTwoButtons(context, MposDialog.TYPE_DIALOG_INFO, null, msg, cancelable, labelOk, labelCancel, onOk, onCancel);
    }

    public static void showDialogWarning(Context context, String msg, boolean cancelable) {
        showOneButton(context, MposDialog.TYPE_DIALOG_WARNING, null, msg, cancelable, null, null);
    }

    public static void showDialogWarning(Context context, String msg, String labelOk, View.OnClickListener onOk,
                                         View.OnClickListener onCancel) {
        showDialogWarning(context, msg, labelOk, onOk, onCancel, false);
    }

    /** One button that closes the dialog and runs onOk. */
    public static void showDialogWarning(Context context, String msg, String labelOk, View.OnClickListener onOk,
                                         boolean cancelable) {
        showOneButton(context, MposDialog.TYPE_DIALOG_WARNING, null, msg, cancelable, labelOk, onOk);
    }

    public static void showDialogWarning(Context context, String msg, String labelOk, View.OnClickListener onOk,
                                         View.OnClickListener onCancel, boolean cancelable) {
        showTwoButtons(context, MposDialog.TYPE_DIALOG_WARNING, null, msg, cancelable, labelOk,
                context.getString(R.string.BTN_CLOSE), onOk, onCancel);
    }
}
