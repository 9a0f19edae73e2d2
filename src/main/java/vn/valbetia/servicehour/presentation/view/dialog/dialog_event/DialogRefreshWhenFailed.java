/*
 * show builds a fresh untitled Dialog from the dialog_async_fail layout on every call. It fills in
 * the error title and a message that names the table, then wires the two buttons. The listener
 * passed to the constructor is called only from Refresh.
 */
package vn.valbetia.servicehour.presentation.view.dialog.dialog_event;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import vn.valbetia.servicehour.R;

/**
 * Tells the user that saving or syncing the order of a table failed (its data changed meanwhile)
 * and offers to refresh. Refresh closes the dialog and runs the caller's action; Cancel only
 * closes it.
 */
public class DialogRefreshWhenFailed {

    public interface OnDialogClick {
        void onRefreshClick();
    }

    private final Context context;
    private final OnDialogClick listener;

    public DialogRefreshWhenFailed(Context context, OnDialogClick listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show(String tableName) {
        // Without a context no dialog can be built, so the call does nothing.
        if (context == null) return;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_async_fail);
        // Because the dialog is cancelable, back or a tap outside closes it like Cancel, without
        // calling the listener.
        dialog.setCancelable(true);
        TextView tvTitle = dialog.findViewById(R.id.txt_notify_code_error);
        TextView tvContent = dialog.findViewById(R.id.txt_content_error);
        Button btnRefresh = dialog.findViewById(R.id.btn_async_again);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        tvTitle.setText(context.getResources().getString(R.string.error));
        // A null table name is put into the message as an empty string instead of the text "null".
        tvContent.setText(context.getResources().getString(R.string.message_order_failed_refresh, tableName == null ? "" : tableName));
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the refresh action runs with it already gone;
                // with a null listener only the dismiss happens.
                dialog.dismiss();
                if (listener != null) listener.onRefreshClick();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
