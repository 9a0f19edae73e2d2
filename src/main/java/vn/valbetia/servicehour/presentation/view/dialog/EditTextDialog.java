/*
 * Shows a note dialog whose title, empty-field error and hint are fixed at construction, and
 * returns the entered text through a callback. show() builds a fresh Dialog each time, prefills it
 * with preNote and keeps the keyboard visible. Allow rejects an exactly empty field with an inline
 * error; otherwise it passes the text on and closes the dialog. Cancel just closes it without
 * notifying the listener.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import vn.valbetia.servicehour.R;

public class EditTextDialog {

    //feature
    private Dialog dialog;
    private String title, errorMessage, hint;

    //interface
    private OnEditTextDialogClickListener onEditTextDialogClickListener;

    //view
    private TextView tvTitle;
    private EditText edtNote;
    private Button btnAllow, btnCancel;

    //data
    private Context context;


    public EditTextDialog(Context context, String title, String errorMessage, String hint) {

        this.context = context;
        this.title = title;
        this.errorMessage = errorMessage;
        this.hint = hint;

    }

    /**
     * Does nothing before show(); closes only the most recently shown dialog.
     */
    public void dismiss() {

        if (dialog != null) {

            dialog.dismiss();

        }
    }

    public void setOnNoteDialogClickListener(OnEditTextDialogClickListener onEditTextDialogClickListener) {

        this.onEditTextDialogClickListener = onEditTextDialogClickListener;

    }

    /**
     * preNote becomes the starting text; the hint is visible only while the field is empty.
     */
    public void show(String preNote) {

        dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_note);

        tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_note_title);
        edtNote = (EditText) dialog.findViewById(R.id.edt_dialog_note);
        btnAllow = (Button) dialog.findViewById(R.id.btn_dialog_note_allow);
        btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_note_cancel);

        tvTitle.setText(title);
        edtNote.setText(preNote);
        edtNote.setHint(hint);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        btnAllow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the exact empty string is rejected, so whitespace such as "  " passes
                // through to the listener.
                if (edtNote.getText().toString().equals("")) {

                    edtNote.setError(errorMessage);

                } else {

                    if (onEditTextDialogClickListener != null) {

                        // The listener runs before dismiss(), while the dialog is still showing.
                        onEditTextDialogClickListener.onButtonAllowNoteClickListener(edtNote.getText().toString());

                    }

                    dismiss();
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cancel closes the dialog without any callback, so the listener hears only about
                // accepted text.
                dismiss();

            }
        });

        dialog.show();
    }


    /**
     * A single callback, fired only for non-empty text.
     */
    public interface OnEditTextDialogClickListener {

        public void onButtonAllowNoteClickListener(String note);


    }
}
