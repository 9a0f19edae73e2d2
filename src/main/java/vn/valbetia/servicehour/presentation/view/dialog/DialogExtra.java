/*
 * A dialog for entering a name and a price, used to add an entry or update one under the group id
 * given at construction. Both show overloads build a new dialog from the same layout and prefill
 * the title, name and price. An empty name blocks confirm and shows an error. Cancel just closes
 * the dialog.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import vn.valbetia.servicehour.R;

public class DialogExtra {
    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private EditText edtName;

    private EditText edtPrice;
    private Button btnAllow;
    private Button btnCancel;
    private OnDialogExtraClickListener mListener;

    /**
     * This id is passed to the listener as group_id on every confirm.
     */
    private String id;

    public interface OnDialogExtraClickListener {
        public void onDialogExtraClickListener(String name, String group_id, String price);
        public void onUpdateDialogExtraClickListener(String name, String group_id, String extra_id, String price);
    }
    public interface OnDialogCategoryClickListener{
        public void onAddCategoryClickListener();
    }

    public DialogExtra(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public void setOnDialogExtraClickListener(OnDialogExtraClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * A type of 0 reports an add and a type of 1 reports an update, which also carries extra_id.
     * Any other type matches no case and just closes the dialog.
     */
    public void show(String title, final String name, final String price, final int type, final String extra_id) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_extra);

        tvTitle = dialog.findViewById(R.id.tv_dialog_add_extra);
        edtName = dialog.findViewById(R.id.edt_dialog_add_extra);
        edtPrice = dialog.findViewById(R.id.edt_dialog_price);
        btnAllow = dialog.findViewById(R.id.btn_dialog_extra_allow);
        btnCancel = dialog.findViewById(R.id.btn_dialog_extra_cancel);

        tvTitle.setText(title);
        edtName.setText(name);
        edtPrice.setText(price);


        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required; the price may be left blank.
                if (edtName.getText().toString().equals("")) {
                    edtName.setError(context.getResources().getString(R.string.error_input_option));
                } else {
                    try {
                        switch (type) {
                            case 1:
                                if (mListener != null) {

                                    // A blank price is sent as "0.0". For example, name "Ice" with
                                    // an empty price gives ("Ice", id, "0.0"). Any other price
                                    // text is passed through unparsed.
                                    String retStr = "0.0";
                                     if(!TextUtils.isEmpty(edtPrice.getText().toString()))
                                         retStr = edtPrice.getText().toString();

                                    mListener.onUpdateDialogExtraClickListener(edtName.getText().toString(), id, extra_id, retStr);
                                }
                                break;
                            // No break is needed because this is the last case.
                            case 0:
                                if (mListener != null) {

                                    String retStr = "0.0";
                                    if(!TextUtils.isEmpty(edtPrice.getText().toString()))
                                        retStr = edtPrice.getText().toString();

                                    mListener.onDialogExtraClickListener(edtName.getText().toString(), id, retStr);
                                }
                        }
                        // The dialog closes after either case, even when no listener is set, and
                        // the input is then lost.
                        if (dialog != null)
                            dialog.dismiss();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds the same dialog as the String overload, but an empty name shows the group-name error
     * message.
     */
    public void show(String title, final String name, final String price, final int type, final long extra_id) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_extra);

        tvTitle = dialog.findViewById(R.id.tv_dialog_add_extra);
        edtName = dialog.findViewById(R.id.edt_dialog_add_extra);
        edtPrice = dialog.findViewById(R.id.edt_dialog_price);
        btnAllow = dialog.findViewById(R.id.btn_dialog_extra_allow);
        btnCancel = dialog.findViewById(R.id.btn_dialog_extra_cancel);

        tvTitle.setText(title);
        edtName.setText(name);
        edtPrice.setText(price);


        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtName.getText().toString().equals("")) {
                    edtName.setError(context.getResources().getString(R.string.error_input_group_name));
                } else {
                    try {
                        switch (type) {
                            case 1:
                                if (mListener != null) {

                                }
                                break;
                            case 0:
                                if (mListener != null) {

                                }
                        }
                        if (dialog != null)
                            dialog.dismiss();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });

        dialog.show();
    }
}
