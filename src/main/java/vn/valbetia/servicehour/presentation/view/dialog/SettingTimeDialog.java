/*
 * Shows a numeric keypad dialog for entering a whole number of minutes, starting from a preset
 * value, and passes the parsed number to a listener when the user confirms. Each call to show()
 * builds a new Dialog, finds the keypad views, and wires every button. It also resets the isNew
 * flag that all ten digit buttons share. The digit, clear and backspace keys only edit the text
 * field, and nothing is reported until the confirm button passes its checks. Cancel closes the
 * dialog without calling the listener, and a listener set with setListener before confirm is the
 * one that receives the value.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import vn.valbetia.servicehour.R;

public class SettingTimeDialog {
    private Context context;
    /**
     * Holds the Dialog built by the latest show() call, and only that Dialog is closed by
     * dismiss().
     */
    private Dialog dialog;
    /**
     * May be null, in which case confirm still closes the dialog but reports nothing.
     */
    private OnNumberClickListener listener;
    /**
     * Shared by every digit button. show() sets it back to true, so the first digit pressed in
     * each dialog replaces the preset text. Every later press in that dialog appends.
     */
    boolean isNew = true;

    public SettingTimeDialog(Context contex) {
        this.context = contex;
    }

    /**
     * Does nothing when show() has not run yet, because dialog is still null then.
     */
    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setListener(OnNumberClickListener listener) {
        this.listener = listener;
    }

    /**
     * The minute text is put into the field unchanged and is only checked when confirm is pressed.
     */
    public void show(final String minute) {
        isNew = true;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_setting_time);
        // Keeps the soft keyboard hidden so that input comes from the on-screen digit buttons.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        final EditText edtMinute = (EditText) dialog.findViewById(R.id.edt_fragment_order_setting_minute);

        TextView tvNumber1 = (TextView) dialog.findViewById(R.id.tv_fragment_order_setting_1);
        TextView tvNumber2 = (TextView) dialog.findViewById(R.id.tv_fragment_order_setting_2);
        TextView tvNumber3 = (TextView) dialog.findViewById(R.id.tv_fragment_order_setting_3);
        TextView tvNumber4 = (TextView) dialog.findViewById(R.id.tv_fragment_order_setting_4);
        TextView tvNumber5 = (TextView) dialog.findViewById(R.id.tv_fragment_order_setting_5);

        TextView tvNumber6 = (TextView) dialog.findViewById(R.id.tv_fragment_order_setting_6);
        TextView tvNumber7 = (TextView) dialog.findViewById(R.id.tv_fragment_order_setting_7);
        TextView tvNumber8 = (TextView) dialog.findViewById(R.id.tv_fragment_order_setting_8);
        TextView tvNumber9 = (TextView) dialog.findViewById(R.id.tv_fragment_order_setting_9);
        TextView tvNumber0 = (TextView) dialog.findViewById(R.id.tv_fragment_order_setting_0);

        TextView tvClear = (TextView) dialog.findViewById(R.id.tv_fragment_order_setting_clear);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_fragment_order_setting_cancel);

        ImageView ivRemove = (ImageView) dialog.findViewById(R.id.iv_fragment_order_setting_remove);

        TextView tvAllow = (TextView) dialog.findViewById(R.id.tv_fragment_order_setting_allow);

        edtMinute.setText(minute);

        edtMinute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the field applies the hidden soft-input mode again, so focusing the
                // field does not bring up the keyboard.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });

        // Every digit handler follows this pattern: with preset "30", pressing 1 and then 5 first
        // replaces the text with "1" and then appends to give "15".
        tvNumber1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNew) {
                    isNew = false;
                    edtMinute.setText("1");
                } else {
                    edtMinute.append("1");
                }
            }
        });

        tvNumber2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNew) {
                    isNew = false;
                    edtMinute.setText("2");
                } else {
                    edtMinute.append("2");
                }
            }
        });

        tvNumber3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNew) {
                    isNew = false;
                    edtMinute.setText("3");
                } else {
                    edtMinute.append("3");
                }
            }
        });

        tvNumber4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNew) {
                    isNew = false;
                    edtMinute.setText("4");
                } else {
                    edtMinute.append("4");
                }
            }
        });

        tvNumber5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNew) {
                    isNew = false;
                    edtMinute.setText("5");
                } else {
                    edtMinute.append("5");
                }
            }
        });

        tvNumber6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNew) {
                    isNew = false;
                    edtMinute.setText("6");
                } else {
                    edtMinute.append("6");
                }
            }
        });

        tvNumber7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNew) {
                    isNew = false;
                    edtMinute.setText("7");
                } else {
                    edtMinute.append("7");
                }
            }
        });

        tvNumber8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNew) {
                    isNew = false;
                    edtMinute.setText("8");
                } else {
                    edtMinute.append("8");
                }
            }
        });

        tvNumber9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNew) {
                    isNew = false;
                    edtMinute.setText("9");
                } else {
                    edtMinute.append("9");
                }
            }
        });

        tvNumber0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNew) {
                    isNew = false;
                    edtMinute.setText("0");
                } else {
                    edtMinute.append("0");
                }
            }
        });

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNew is not reset here, so the next digit appends to the empty text, which
                // gives the same result as replacing it.
                edtMinute.setText("");
            }
        });

        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the last character in place, and the length check keeps delete from
                // getting a start index of -1 on empty text.
                int length = edtMinute.getText().length();
                if (length > 0) {
                    edtMinute.getText().delete(length - 1, length);
                }
            }
        });

        tvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On any failed check the error is shown on the field and the method returns, so
                // the dialog stays open and the listener is not called.
                if (edtMinute.getText().toString().equals("")) {
                    edtMinute.setError(context.getResources().getString(R.string.invalid_number));
                    return;
                } else if (edtMinute.getText().toString().indexOf(".") == 0) {
                    edtMinute.setError(context.getResources().getString(R.string.invalid_number));
                    return;
                }

                // A limit of nine characters means an all-digit value is at most 999999999, which
                // is below the int maximum of 2147483647, so parseInt cannot overflow on digits
                // alone.
                if (edtMinute.getText().toString().length() > 9) {
                    edtMinute.setError(context.getResources().getString(R.string.invalid_number));
                    return;
                }

                // Spaces are stripped before dots are counted and before parsing, so "1 5" becomes
                // "15".
                String text = edtMinute.getText().toString();
                if (text.contains(" ")) {
                    text = text.replace(" ", "");
                }
                char dot = '.';
                char[] chars = text.toCharArray();
                int count = 0;
                for (char c : chars) {
                    if (c == dot) {
                        count += 1;
                    }
                }
                // Text holding exactly one dot, such as "1.5", is rejected.
                if (count == 1) {
                    edtMinute.setError(context.getResources().getString(R.string.invalid_number));
                    return;
                }

                if (listener != null) {
                    // If the field held only spaces, such as " ", stripping leaves "" and 0 is
                    // passed instead of parsing.
                    listener.onDoneClickListener((text == null || text.equals("")) ? 0 : Integer.parseInt(text));
                }
                // The dialog closes after the listener runs, so the listener sees the value while
                // the dialog is still showing.
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Receives the parsed minutes once confirm passes every check.
     */
    public interface OnNumberClickListener {
        void onDoneClickListener(int number);
    }
}
