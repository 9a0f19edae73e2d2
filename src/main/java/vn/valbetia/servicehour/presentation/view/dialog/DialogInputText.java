/*
 * Shows a dialog for typing a value on an on-screen number pad, with the system keyboard hidden at
 * first and toggled by a separate button. The constructor builds the Dialog and installs an input
 * filter that drops apostrophes. It then routes the digit, clear and keyboard-toggle buttons to
 * this class's onClick. The dismiss icon hides the keyboard and closes the dialog. The complete
 * button rejects empty text with a field error; otherwise it hides the keyboard, passes the text
 * to the onClickComplete callback and closes. setOnClickComplete must therefore be called before
 * the user can press complete with text in the field.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import vn.valbetia.servicehour.R;

public class DialogInputText implements View.OnClickListener {
    Context mContext;
    Dialog mDialog;
    TextView txtTitle;
    EditText txtInput;
    Button btnComplete;
    ImageView imgDismiss;

    // whether the soft keyboard is shown alongside the number pad
    boolean isVisibleSoftKey = false;

    public DialogInputText(final Context context, String title) {
        this.mContext = context;
        mDialog = new Dialog(mContext);
        mDialog.setCancelable(true);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_input);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The window starts with the keyboard hidden so that input goes through the number pad
        // unless the user asks for the keyboard.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        txtTitle = (TextView) mDialog.findViewById(R.id.txt_title);
        txtInput = (EditText) mDialog.findViewById(R.id.txt_input);
        // The filter also applies to the setText calls the number pad makes, so every change of
        // the field passes through it.
        txtInput.setFilters(new InputFilter[]{filter});

        btnComplete = (Button) mDialog.findViewById(R.id.btn_complete);
        imgDismiss = (ImageView) mDialog.findViewById(R.id.img_dismiss);
        // bindings input
        bindViewInput();
        txtTitle.setText(title);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(txtInput.getWindowToken(), 0);
                dismiss();
            }
        });
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows an error on the field and leaves the dialog open; the callback
                // only ever receives non-empty text.
                if (TextUtils.isEmpty(txtInput.getText().toString())) {
                    txtInput.setError(context.getResources().getString(R.string.error_input_name));
                } else {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txtInput.getWindowToken(), 0);
                    onClickComplete.onClick(txtInput.getText().toString());
                    dismiss();
                }
            }
        });

    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void show() {
        mDialog.show();
    }

    public void setOnClickComplete(onClickComplete onClick) {
        this.onClickComplete = onClick;
    }

    /**
     * Stays null until setOnClickComplete is called.
     */
    onClickComplete onClickComplete;

    public interface onClickComplete {
        void onClick(String input);
    }

    public String getTextInput() {
        // Concatenating with an empty string turns the Editable into a String.
        return txtInput.getText() + "";
    }


    private void bindViewInput() {
        mDialog.findViewById(R.id.tvInputText).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_dialog_order_quantity_one).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_dialog_order_quantity_two).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_dialog_order_quantity_three).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_dialog_order_quantity_four).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_dialog_order_quantity_five).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_dialog_order_quantity_six).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_dialog_order_quantity_seven).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_dialog_order_quantity_eight).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_dialog_order_quantity_nine).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_dialog_order_quantity_zero).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_dialog_order_quantity_clear).setOnClickListener(this);

        // A long press on the clear key wipes the whole field. Returning false leaves the event
        // unconsumed, so the tap handler may still run on release, where the clear branch does
        // nothing to the now empty text.
        mDialog.findViewById(R.id.tv_dialog_order_quantity_clear).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                txtInput.setText("");
                return false;
            }
        });
    }

    /**
     * Holds the characters the input filter refuses, here only the apostrophe.
     */
    private String blockCharacterSet = "'";

    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // This checks whether the block set contains the inserted text, so a typed apostrophe
            // is replaced with nothing. Returning null keeps the inserted text as it is.
            if (source != null && blockCharacterSet.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };

    @Override
    public void onClick(View v) {
        String valueNumber = "";
        boolean isClearNumber = false;
        // Digit keys set the character to append, the clear key sets a flag, and the keyboard key
        // only toggles the keyboard and leaves valueNumber empty.
        switch (v.getId()) {
            case R.id.tv_dialog_order_quantity_one:
                valueNumber = "1";
                break;
            case R.id.tv_dialog_order_quantity_two:
                valueNumber = "2";
                break;
            case R.id.tv_dialog_order_quantity_three:
                valueNumber = "3";
                break;
            case R.id.tv_dialog_order_quantity_four:
                valueNumber = "4";
                break;
            case R.id.tv_dialog_order_quantity_five:
                valueNumber = "5";
                break;
            case R.id.tv_dialog_order_quantity_six:
                valueNumber = "6";
                break;
            case R.id.tv_dialog_order_quantity_seven:
                valueNumber = "7";
                break;
            case R.id.tv_dialog_order_quantity_eight:
                valueNumber = "8";
                break;
            case R.id.tv_dialog_order_quantity_nine:
                valueNumber = "9";
                break;
            case R.id.tv_dialog_order_quantity_zero:
                valueNumber = "0";
                break;
            case R.id.tv_dialog_order_quantity_clear:
                isClearNumber = true;
                break;
            case R.id.tvInputText:
                // Inverts the flag; for example false becomes true, which shows the keyboard, and
                // the next tap hides it again.
                isVisibleSoftKey = isVisibleSoftKey ? false : true;
                if (isVisibleSoftKey) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(txtInput, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txtInput.getWindowToken(), 0);
                }
                break;
        }
        // Clear drops the last character; for example "123" becomes "12", and empty text stays
        // empty.
        if (isClearNumber) {
            String numberQuantity = txtInput.getText().toString();
            if (!TextUtils.isEmpty(numberQuantity)) {
                txtInput.setText(numberQuantity.substring(0, numberQuantity.length() - 1));
            }
        } else {
            // For the keyboard toggle this appends an empty string, so the text is set again
            // without change.
            txtInput.setText(txtInput.getText().toString() + valueNumber);
        }
        // setText moves the cursor back to the start, so it is put after the last character to
        // keep typing at the end.
        txtInput.setSelection(txtInput.getText().toString().length());
    }

}
