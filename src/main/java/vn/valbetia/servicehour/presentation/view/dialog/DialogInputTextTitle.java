/*
 * Shows a dialog with a title, a message line and a text field, and opens the keyboard along with
 * it. Cancel closes the dialog. OK passes the current text to the onClickComplete callback, which
 * can be an empty string, and leaves the dialog open. To close it after OK, the caller must call
 * dismiss. setOnClickComplete has to be set before OK is tapped, since the handler calls the
 * callback without a check. setInputTypeEditText switches the field to plain text in place of the
 * type the layout sets.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import vn.valbetia.servicehour.R;

public class DialogInputTextTitle {
    Context mContext;
    Dialog mDialog;
    TextView txtTitle, txtContent;
    EditText txtInput;
    TextView btnOk, btnCancel;

    public DialogInputTextTitle(final Context context, String title, String content) {
        this.mContext = context;
        mDialog = new Dialog(mContext);
        mDialog.setCancelable(true);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_input_title);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Asks for the keyboard to be visible when the dialog window gets focus, so typing can
        // start at once.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        txtTitle = (TextView) mDialog.findViewById(R.id.txt_title);
        txtContent = (TextView) mDialog.findViewById(R.id.txt_content);
        txtInput = (EditText) mDialog.findViewById(R.id.txt_input);

        btnOk = (TextView) mDialog.findViewById(R.id.btn_ok);
        btnCancel = (TextView) mDialog.findViewById(R.id.btn_cancel);
        txtTitle.setText(title);
        txtContent.setText(content);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, this does not dismiss, so the caller decides whether the input is
                // accepted.
                onClickComplete.onClick(txtInput.getText().toString());
            }
        });

    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void show() {
        mDialog.show();
    }

    public void setOnClickComplete(onClickComplete onClick) {
        this.onClickComplete = onClick;
    }

    onClickComplete onClickComplete;

    public interface onClickComplete {
        void onClick(String input);
    }

    public String getTextInput() {
        // Concatenating with an empty string turns the Editable into a String.
        return txtInput.getText() + "";
    }

	public void setInputTypeEditText() {
		txtInput.setInputType(InputType.TYPE_CLASS_TEXT);
	}
}
