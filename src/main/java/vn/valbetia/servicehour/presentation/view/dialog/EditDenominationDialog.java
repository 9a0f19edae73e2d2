/*
 * Shows a modal dialog for editing one numeric denomination and reports the result through a
 * callback. The constructor stores the Context. show() builds a fresh Dialog from the layout,
 * fills in the title and current value, and wires the keyboard and button handlers; dismiss()
 * closes the most recent dialog. Allow reaches the listener only when the text parses as a double;
 * otherwise a toast appears and the dialog stays open. Neither button closes the dialog itself, so
 * it stays up until dismiss() is called.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.RoundNumber;

public class EditDenominationDialog {

    //feature
    private Dialog dialog;
    private InputMethodManager imm;

    //interface
    private DialogEditButtonClickListener dialogEditButtonClickListener;

    //view
    private TextView tvTitle;
    private EditText edtDenomination;
    private Button btnAllow, btnCancel;

    //data
    private Context context;

    public EditDenominationDialog(Context context) {

        this.context = context;
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    /**
     * Does nothing before show() has run, since dialog is still null; an IllegalArgumentException
     * from the window manager is logged instead of propagated.
     */
    public void dismiss() {

        if (dialog != null) {

            try {

                dialog.dismiss();

            } catch (IllegalArgumentException iae) {

                Log.e("ERROR", "IllegalArgumentException  in edit dialog");

            }
        }
    }


    public void setDialogEditButtonClickListener(EditDenominationDialog.DialogEditButtonClickListener dialogEditButtonClickListener) {

        this.dialogEditButtonClickListener = dialogEditButtonClickListener;

    }

    /**
     * Each call builds a new Dialog and replaces the stored dialog and views, so dismiss() and the
     * handlers act only on the latest one.
     */
    public void show(String title, double denomination) {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_edit_currency_denomination);

        // With both disabled, the back key and outside taps cannot close the dialog; only
        // dismiss() does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_edit_title);
        edtDenomination = (EditText) dialog.findViewById(R.id.edt_dialog_edit_denomination);

        btnAllow = (Button) dialog.findViewById(R.id.btn_dialog_edit_allow);
        btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_edit_cancel);

        tvTitle.setText(title);

        // When RoundNumber.roundNumber returns true the field shows Math.round's long, e.g. 500
        // instead of 500.0; otherwise String.valueOf gives the full double text such as 12.5.
        if (RoundNumber.roundNumber(denomination))
            edtDenomination.setText(String.valueOf(Math.round(denomination)));
        else
            edtDenomination.setText(String.valueOf(denomination));

        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                }

                // Returning false leaves the action unconsumed, so the editor's default Done
                // handling still runs after the keyboard mode is set.
                return false;
            }

        };

        edtDenomination.setOnEditorActionListener(editorActionListener);

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the keyboard is hidden here; the dialog stays open until its owner calls
                // dismiss().
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                if (dialogEditButtonClickListener != null) {

                    dialogEditButtonClickListener.onButtonCancelClickListener();

                }

            }
        });

        btnAllow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The raw text is what the listener receives; the parsed double is discarded.
                String strDenomination = edtDenomination.getText().toString();

                try {

                    // validates the input; throws on a malformed number
                    Double.parseDouble(strDenomination);

                    // Reached only after parsing succeeds: "500" or "12.5" pass, while "" or
                    // "5,000" throw NumberFormatException and jump to the toast.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                    if (dialogEditButtonClickListener != null) {

                        dialogEditButtonClickListener.onButtonAllowClickListener(strDenomination);

                    }

                } catch (Exception e) {

                    e.printStackTrace();

                    // The dialog stays open with the rejected text so the user can correct it.
                    CustomToast.customToast(context, context.getResources().getString(R.string.error_format_currency_denomination), Toast.LENGTH_SHORT);

                }

            }
        });


        dialog.show();
    }


    /**
     * Callbacks for the two buttons; the Allow callback gets the text exactly as typed, once it
     * has parsed as a double.
     */
    public interface DialogEditButtonClickListener {

        public void onButtonCancelClickListener();

        public void onButtonAllowClickListener(String denomination);

    }
}
