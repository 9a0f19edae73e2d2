/*
 * Presents a numeric keypad dialog for entering an order quantity, starting from the text passed
 * to show. The ten digit buttons append to the number view, Remove all clears it, and Save
 * normalizes and validates the text before handing it to the listener and closing. Empty text,
 * text whose first character is a dot, and text with more than one dot after normalization are
 * rejected: an error shows on the view and the dialog stays open. The dialog built by show is kept
 * in a field so the private dismiss can close it from the Save handler.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import vn.valbetia.servicehour.R;

public class DialogOrderNumber {

    //=========================================VARIABLES===============================================
    private Context context;

    /**
     * Replaced on every show call, so dismiss closes only the latest dialog.
     */
    private Dialog dialog;

    /**
     * Receives the accepted quantity string; when it is null, Save only closes the dialog.
     */
    private OnNumberClickListener listener;

    //=========================================CONTRUCTOR==============================================
    public DialogOrderNumber(Context context) {
        this.context = context;
    }

    //=========================================PRIVATE FUNC============================================
    private void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    //=========================================PUBLIC FUNC=============================================
    public void setListener(OnNumberClickListener listener) {
        this.listener = listener;
    }

    public void show(String quantity) {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //request no title
        dialog.setContentView(R.layout.dialog_order_number);

        // Keeps the system keyboard hidden when the dialog opens, because input comes from the
        // keypad buttons on the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //declare views
        final TextView tvOrderNumber = (TextView) dialog.findViewById(R.id.tv_employee_number);
        Button btnNumber1 = (Button) dialog.findViewById(R.id.btn_employee_number_1);
        Button btnNumber2 = (Button) dialog.findViewById(R.id.btn_employee_number_2);
        Button btnNumber3 = (Button) dialog.findViewById(R.id.btn_employee_number_3);
        Button btnNumber4 = (Button) dialog.findViewById(R.id.btn_employee_number_4);
        Button btnNumber5 = (Button) dialog.findViewById(R.id.btn_employee_number_5);
        Button btnNumber6 = (Button) dialog.findViewById(R.id.btn_employee_number_6);
        Button btnNumber7 = (Button) dialog.findViewById(R.id.btn_employee_number_7);
        Button btnNumber8 = (Button) dialog.findViewById(R.id.btn_employee_number_8);
        Button btnNumber9 = (Button) dialog.findViewById(R.id.btn_employee_number_9);
        Button btnNumber0 = (Button) dialog.findViewById(R.id.btn_employee_number_0);
        Button btnRemoveAll = (Button) dialog.findViewById(R.id.btn_employee_remove_all);
        Button btnSave = (Button) dialog.findViewById(R.id.btn_save_employee);

        tvOrderNumber.setText(quantity);
        tvOrderNumber.setSelectAllOnFocus(true);

        //listener
        tvOrderNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-applies the hidden keyboard state each time the number view is tapped.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });

        btnNumber1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each digit button appends one character to the current text, so pressing 1 then
                // 2 on a starting text of "3" gives "312".
                tvOrderNumber.append("1");
            }
        });

        btnNumber2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderNumber.append("2");
            }
        });

        btnNumber3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderNumber.append("3");
            }
        });

        btnNumber4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderNumber.append("4");
            }
        });

        btnNumber5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderNumber.append("5");
            }
        });

        btnNumber6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderNumber.append("6");
            }
        });

        btnNumber7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderNumber.append("7");
            }
        });

        btnNumber8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderNumber.append("8");
            }
        });

        btnNumber9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderNumber.append("9");
            }
        });

        btnNumber0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderNumber.append("0");
            }
        });

        btnRemoveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the whole entry at once; the keypad has no single-character delete.
                tvOrderNumber.setText("");
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejection leaves the dialog open with the error shown, so the user can correct
                // the text and press Save again.
                if(tvOrderNumber.getText().toString().equals("")) {
                    tvOrderNumber.setError(context.getResources().getString(R.string.invalid_number));
                } else if(tvOrderNumber.getText().toString().indexOf(".") == 0) {
                    tvOrderNumber.setError(context.getResources().getString(R.string.invalid_number));
                } else {
                    String quantity = tvOrderNumber.getText().toString();
                    //replace all space
                    if(quantity.contains(" ")) {
                        // Spaces are dropped and commas become dots, so "1 234,5" becomes "1234.5"
                        // before the dots are counted below.
                        quantity = quantity.replace(" ","");
                    }
                    if(quantity.contains(",")) {
                        quantity = quantity.replace(",",".");
                    }

                    //make imposible to have more than one .
                    int dotCount = 0;
                    // Counts dots in the normalized text: "1.2.3" gives 2 and is rejected, while
                    // "12.5" gives 1 and passes.
                    char[] quanArray = quantity.toCharArray();
                    for(char c : quanArray) {
                        if(c=='.') {
                            dotCount++;
                        }
                    }

                    // A text made only of spaces passes the earlier checks and becomes "" after
                    // the spaces are removed. It has no dots, so it reaches the listener as "",
                    // and listeners must therefore accept an empty string.
                    if(dotCount > 1) {
                        tvOrderNumber.setError(context.getResources().getString(R.string.invalid_number));
                    } else {
                        //send listner
                        if (listener != null)
                            listener.onDoneClickListener(quantity == null || quantity.equals("") ? "" :quantity);
                        // The dialog closes only after the listener has run.
                        dismiss();
                    }
                }
            }
        });

        dialog.show();
    }

    //=========================================INTERFACE===============================================
    public interface OnNumberClickListener {
        /**
         * Receives the normalized text, which has no spaces and uses a dot as the decimal
         * separator.
         */
        void onDoneClickListener(String quantity);
    }
}
