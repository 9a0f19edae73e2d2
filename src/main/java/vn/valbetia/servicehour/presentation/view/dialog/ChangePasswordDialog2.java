/*
 * Collects a new password through the same form layout as ChangePasswordDialog but does no network
 * or storage work itself. After validation it closes and passes the typed password to an
 * OnChangePassword2Dialog listener. The form is modal: back press and outside taps are ignored, so
 * only Allow and Cancel close it.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.ProgressDialog;

public class ChangePasswordDialog2 {
    private Context context;
    private Dialog dialog;
    private EditText edtPassword, edtConfirm;
    private Button btnAllow, btnCancel;

    private String password = "";
    private String confirm = "";
    private ProgressDialog progressDialog;
    private FragmentManager fragmentManager;

    public interface OnChangePassword2Dialog {
        void onChangePwd(String pass);
    }

    /**
     * Optional and read at click time; when null, a valid entry closes the form and the password
     * goes nowhere.
     */
    private OnChangePassword2Dialog listener;

    public ChangePasswordDialog2(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void dissmiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setListener(OnChangePassword2Dialog listener) {
        this.listener = listener;
    }

    /**
     * Each call creates a new Dialog and replaces the view fields, so dissmiss only acts on the
     * latest one.
     */
    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_password);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        edtPassword = (EditText) dialog.findViewById(R.id.edt_dialog_change_password);
        edtConfirm = (EditText) dialog.findViewById(R.id.edt_dialog_change_password_confirm);

        btnAllow = (Button) dialog.findViewById(R.id.btn_dialog_change_password_allow);
        btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_change_password_cancel);

        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks and their order match ChangePasswordDialog: empty new password, empty
                // confirmation, then mismatch. The error goes on the field that failed, and the
                // form stays open.
                if (edtPassword.getText().toString().equals("")) {
                    edtPassword.setError(context.getResources().getString(R.string.dialog_error_no_input_new_password));
                } else if (edtConfirm.getText().toString().equals("")) {
                    edtConfirm.setError(context.getResources().getString(R.string.error_no_input_password));
                } else {
                    if (edtPassword.getText().toString().equals(
                            edtConfirm.getText().toString())) {
                        password = edtPassword.getText().toString();
                        confirm = edtConfirm.getText().toString();
                        // The form is closed before the listener is called, so it is already gone
                        // while the listener runs.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (listener != null) {
                            listener.onChangePwd(password);
                        }
                    } else {
                        edtConfirm.setError(context.getResources().getString(R.string.error_input_again_password_1));
                    }

                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }
}
