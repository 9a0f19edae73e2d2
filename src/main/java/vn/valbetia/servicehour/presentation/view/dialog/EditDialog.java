/*
 * Shows a modal dialog with a name field and a price field for editing one item identified by an
 * id, and reports Allow or Cancel through a callback. show() rebuilds the Dialog and its views on
 * every call. This means hideEditextName, hideEditextPrice and focusEdittext only take effect when
 * called after show(). setGuestQuantity switches Allow into a mode where the price field must hold
 * an integer before the listener is called. Neither button closes the dialog; it stays open until
 * dismiss().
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

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.CustomToast;

public class EditDialog {

    //feature
    protected Dialog dialog;
    /**
     * When true, Allow treats the price field as a quantity and requires an integer; when false,
     * any text is passed through.
     */
    protected boolean guestQuantity = false;
    protected Context context;
    protected InputMethodManager imm;

    //interface
    protected DialogEditButtonClickListener dialogEditButtonClickListener;

    protected TextView tvTitle;
    protected EditText edtName, edtPrice;
    protected Button btnAllow, btnCancel;



    /**
     * Leaves context and imm null; show() dereferences context, so the protected context must be
     * set before show() runs.
     */
    public EditDialog() {


    }

    public EditDialog(Context context) {

        this.context = context;
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    public void dismiss() {

        if (dialog != null) {

            try {

                dialog.dismiss();

            } catch (IllegalArgumentException iae) {

                Log.e("ERROR", "IllegalArgumentException  in edit dialog");

            }
        }
    }

    /**
     * Focuses a field by code: 1 tries name and falls back to price, 2 tries price only, and any
     * other value changes no focus. For example, what=1 after hideEditextName focuses the price
     * field. Must run after show(), because dialog is dereferenced at the end.
     */
    public void focusEdittext(int what) {

        switch (what) {

            case 1:
                if (edtName.getVisibility() == View.VISIBLE) {

                    if (edtName.requestFocus()) {

                        // Breaks only when name actually took focus; otherwise control falls
                        // through into case 2.
                        break;

                    }

                }
                // name not focusable: fall through to the price field
            case 2:

                if (edtPrice.getVisibility() == View.VISIBLE) {

                    edtPrice.requestFocus();

                }

                break;

            default:
                break;

        }

        // Runs for every code, including ones that matched no case, so the keyboard is forced up
        // even when no field was focused here.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    /**
     * Before show() edtName is null, and the NullPointerException is only logged; since show()
     * rebuilds the views, hiding must be repeated after each show().
     */
    public void hideEditextName() {

        try {

            edtName.setVisibility(View.GONE);

        } catch (NullPointerException npe) {

            Log.e("ERROR", "NullPointerException in edit dialog when hiding edit text price");

        }
    }

    /**
     * Same rules as hideEditextName: it only logs before show(), and the next show() undoes it.
     */
    public void hideEditextPrice() {

        try {

            edtPrice.setVisibility(View.GONE);

        } catch (NullPointerException npe) {

            Log.e("ERROR", "NullPointerException in edit dialog when hiding edit text price");

        }
    }

    public void setDialogEditButtonClickListener(DialogEditButtonClickListener dialogEditButtonClickListener) {

        this.dialogEditButtonClickListener = dialogEditButtonClickListener;

    }

    public void setGuestQuantity(boolean quantity) {

        this.guestQuantity = quantity;

    }

    /**
     * id is only carried through to the Allow callback; the texts prefill both fields, and a
     * hidden field's text is still passed to the listener.
     */
    public void show(String titleText, String nameText, String priceText, final String id) {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_edit);

        // The back key and outside taps cannot close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_edit_title);
        edtName = (EditText) dialog.findViewById(R.id.edt_dialog_edit_name);
        edtPrice = (EditText) dialog.findViewById(R.id.edt_dialog_edit_price);

        btnAllow = (Button) dialog.findViewById(R.id.btn_dialog_edit_allow);
        btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_edit_cancel);

        tvTitle.setText(titleText);
        edtName.setText(nameText);
        edtPrice.setText(priceText);

        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                }

                // Returning false leaves the Done action to the default handling after the
                // keyboard mode changes.
                return false;
            }

        };

        edtName.setOnEditorActionListener(editorActionListener);
        edtPrice.setOnEditorActionListener(editorActionListener);

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                if (dialogEditButtonClickListener != null) {

                    dialogEditButtonClickListener.onButtonCancelClickListener();

                }

            }
        });

        btnAllow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The keyboard is hidden before validation, so it is hidden even when the input is
                // then rejected.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                // In quantity mode "3" passes, while "3.5", "" or "abc" make Integer.valueOf
                // throw, so the toast is shown instead of calling the listener.
                if (guestQuantity == true) {

                    try {

                        // validates the quantity; throws on a non-integer input
                        Integer.valueOf(edtPrice.getText().toString());

                        if (dialogEditButtonClickListener != null) {

                            dialogEditButtonClickListener.onButtonAllowClickListener(edtName.getText().toString(), edtPrice.getText().toString(), id);

                        }

                    } catch (Exception e) {

                        e.printStackTrace();

                        CustomToast.customToast(context.getResources().getString(R.string.message_error_input_quantity), context);

                    }

                } else {

                    // Without quantity mode, both texts are passed on unchecked.
                    if (dialogEditButtonClickListener != null) {

                        dialogEditButtonClickListener.onButtonAllowClickListener(edtName.getText().toString(), edtPrice.getText().toString(), id);

                    }

                }

            }
        });


        dialog.show();
    }


    /**
     * price carries the price field's text, which holds a quantity when guestQuantity is set.
     */
    public interface DialogEditButtonClickListener {

        public void onButtonCancelClickListener();

        public void onButtonAllowClickListener(String name, String price, String id);

    }
}
