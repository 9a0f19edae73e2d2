/*
 * Shows a modal numeric keypad dialog that edits a text field and, on Done, checks the text, turns
 * it into a float and hands it to the caller's listener. Each show() call builds a fresh Dialog,
 * fills the field with the given text and wires every key to that field. The dialog field and the
 * firstClick flag are shared between show(), the key handlers and dismiss(). The first key press
 * after show() wipes the preset text, so typing replaces it instead of appending to it. Done
 * rejects empty text, a leading point or more than one point, and Cancel closes without reporting
 * anything.
 */
package vn.valbetia.servicehour.presentation.view.dialog.calculator;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DialogCalculator {
    private Context context;
    /**
     * Holds the dialog from the latest show() call; dismiss() acts on that one only.
     */
    private Dialog dialog;

    /**
     * Receives the parsed value on Done; when it is null, Done still checks the text and closes
     * the dialog but reports nothing.
     */
    private OnNumberClickListener listener;

    /**
     * Set by the first key press and cleared by each show() call, so the first press after the
     * dialog is shown replaces the preset text.
     */
    private boolean firstClick = false;

    public interface OnNumberClickListener {
        void onDoneClickListener(float value);
    }

    public DialogCalculator(Context context) {
        this.context = context;
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setListener(OnNumberClickListener listener) {
        this.listener = listener;
    }

    /**
     * value is the text shown at the start; it stays until the first key press replaces it, so the
     * current amount can be shown and then overwritten by typing.
     */
    public void show(String value) {
        dialog = new Dialog(context);
        // Reset here so each showing gets its own first-press wipe, even when the same
        // DialogCalculator instance is reused.
        firstClick = false;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_calculator);
        // Keeps the system keyboard hidden so entry goes through the dialog's own keys.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        final EditText edtInput = dialog.findViewById(R.id.edt_dialog_calculator_input);
        TextView tv1 = dialog.findViewById(R.id.tv_dialog_calculator_1);
        TextView tv2 = dialog.findViewById(R.id.tv_dialog_calculator_2);
        TextView tv3 = dialog.findViewById(R.id.tv_dialog_calculator_3);
        TextView tv4 = dialog.findViewById(R.id.tv_dialog_calculator_4);
        TextView tv5 = dialog.findViewById(R.id.tv_dialog_calculator_5);
        TextView tv6 = dialog.findViewById(R.id.tv_dialog_calculator_6);
        TextView tv7 = dialog.findViewById(R.id.tv_dialog_calculator_7);
        TextView tv8 = dialog.findViewById(R.id.tv_dialog_calculator_8);
        TextView tv9 = dialog.findViewById(R.id.tv_dialog_calculator_9);
        TextView tv0 = dialog.findViewById(R.id.tv_dialog_calculator_0);
        TextView tv000 = dialog.findViewById(R.id.tv_dialog_calculator_000);
        TextView tvPoint = dialog.findViewById(R.id.tv_dialog_calculator_point);
        TextView tvClear = dialog.findViewById(R.id.tv_dialog_calculator_clear);
        TextView tvCancel = dialog.findViewById(R.id.tv_dialog_calculator_cancel);
        ImageView ivRemove = dialog.findViewById(R.id.iv_dialog_calculator_remove);
        ImageView tvDone = dialog.findViewById(R.id.tv_dialog_calculator_done);

        edtInput.setText(value);
        // Selecting all on focus marks the preset text as about to be replaced, which matches the
        // first-press wipe.
        edtInput.setSelectAllOnFocus(true);
        // Tapping the field could otherwise raise the system keyboard; applying the hidden mode
        // again keeps input on the dialog's keys.
        edtInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });
        // The digit keys 1 to 9, 0, 000 and the point key follow one pattern: wipe the preset text
        // on the first press, then append their own text. For example, a preset of 25 followed by
        // 1 and then 000 gives 1000, not 251000.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstClick) {
                    edtInput.setText("");
                    firstClick = true;
                }
                edtInput.append("1");
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstClick) {
                    edtInput.setText("");
                    firstClick = true;
                }
                edtInput.append("2");
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstClick) {
                    edtInput.setText("");
                    firstClick = true;
                }
                edtInput.append("3");
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstClick) {
                    edtInput.setText("");
                    firstClick = true;
                }
                edtInput.append("4");
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstClick) {
                    edtInput.setText("");
                    firstClick = true;
                }
                edtInput.append("5");
            }
        });
        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstClick) {
                    edtInput.setText("");
                    firstClick = true;
                }
                edtInput.append("6");
            }
        });
        tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstClick) {
                    edtInput.setText("");
                    firstClick = true;
                }
                edtInput.append("7");
            }
        });
        tv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstClick) {
                    edtInput.setText("");
                    firstClick = true;
                }
                edtInput.append("8");
            }
        });
        tv9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstClick) {
                    edtInput.setText("");
                    firstClick = true;
                }
                edtInput.append("9");
            }
        });
        tv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstClick) {
                    edtInput.setText("");
                    firstClick = true;
                }
                edtInput.append("0");
            }
        });
        tv000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstClick) {
                    edtInput.setText("");
                    firstClick = true;
                }
                edtInput.append("000");
            }
        });
        tvPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstClick) {
                    edtInput.setText("");
                    firstClick = true;
                }
                // Nothing here checks for an existing point; a second point is only caught on
                // Done.
                edtInput.append(".");
            }
        });
        // After the first-press step the field is emptied either way, so the flag update only
        // matters for later keys.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstClick) {
                    edtInput.setText("");
                    firstClick = true;
                }
                edtInput.setText("");
            }
        });
        // Deletes the last character; on the first press the preset has already been wiped, so
        // there is nothing left to delete.
        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!firstClick) {
                    edtInput.setText("");
                    firstClick = true;
                }
                int n = edtInput.getText().length();
                // The guard keeps delete(n - 1, n) in range when the field is empty.
                if (n > 0) {
                    edtInput.getText().delete(n - 1, n);
                }
            }
        });
        // The checks run in order, and each failure sets an error on the field and keeps the
        // dialog open; Done leaves firstClick as it is.
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtInput.getText().toString().equals("")) {
                    edtInput.setError(context.getResources().getString(R.string.invalid_number));
                    return;
                } else if (edtInput.getText().toString().indexOf(".") == 0) {
                    edtInput.setError(context.getResources().getString(R.string.invalid_number));
                    return;
                } else {
                    String temp = edtInput.getText().toString();
                    // Only one of the two rewrites runs. If the text has any space, spaces are
                    // removed and commas are kept; commas become points only when there is no
                    // space. For example, "1,5" becomes "1.5", while "1 000,5" becomes "1000,5".
                    if (temp.contains(" ")) {
                        temp = temp.replace(" ", "");
                    } else if (temp.contains(",")) {
                        temp = temp.replace(",", ".");
                    }

                    // Points are counted after the comma rewrite, so "1,5.2" becomes "1.5.2", has
                    // two points and is rejected.
                    int count = 0;
                    char[] array = temp.toCharArray();
                    for (char ch : array) {
                        if (ch == '.') {
                            count++;
                        }
                    }

                    if(count > 1) {
                        edtInput.setError(context.getResources().getString(R.string.invalid_number));
                        return;
                    } else {
                        if (listener != null) {
                            float result = 0f;
                            if (temp == null || temp.equals("")) {
                                result = 0f;
                            } else {
                                // The conversion is left to
                                // GetDataToCommunicate.parseStringToFloat; the checks above only
                                // cover emptiness, a leading point and the point count, so any
                                // other characters in a preset value reach it unchanged.
                                result = GetDataToCommunicate.parseStringToFloat(temp);
                            }
                            listener.onDoneClickListener(result);
                        }
                        // Closes after reporting, so the listener runs while the dialog is still
                        // shown.
                        dismiss();
                    }
                }
            }
        });
        // Closes without calling the listener, so no value is reported.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog.show();
    }
}
