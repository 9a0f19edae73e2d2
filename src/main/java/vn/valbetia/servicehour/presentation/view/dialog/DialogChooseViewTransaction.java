/*
 * Shows an untitled dialog with a bill button and a history button, and passes the tap to the
 * listener given to setListener. Each call to show builds a new dialog and binds both buttons. A
 * tap is forwarded and the dialog closed only when a listener is set.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import vn.valbetia.servicehour.R;

public class DialogChooseViewTransaction {
    private Context context;
    private Dialog dialog;
    private Button btnHistory;
    private Button btnBill;
    private DialogChooseViewTransactionListener listener;

    /**
     * btnBill is bound only inside show, so a call made before show does nothing and the label is
     * lost.
     */
    public void setText(String name) {
        if (btnBill != null) {
            btnBill.setText(name);
        }
    }

    public interface DialogChooseViewTransactionListener {
        void onViewBillClick();

        void onViewHistoryClick();
    }

    public DialogChooseViewTransaction(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setListener(DialogChooseViewTransactionListener listener) {
        this.listener = listener;
    }

    /**
     * A new Dialog is created on every call, so dismiss acts only on the dialog from the latest
     * call.
     */
    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_choose_view_transaction);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        // Views are looked up after setContentView, because before that the dialog has no layout
        // to search.
        btnBill = dialog.findViewById(R.id.btn_view_bill);
        btnHistory = dialog.findViewById(R.id.btn_view_history);

        btnBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap neither reports nor closes, so the dialog stays
                // open.
                if (listener != null) {
                    listener.onViewBillClick();
                    dismiss();
                }
            }
        });


        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewHistoryClick();
                    dismiss();
                }
            }
        });


        dialog.show();
    }
}
