/*
 * Lets a signed-in user set a new password. A modal form checks the two fields, then sends the
 * token and the new password to the server, and on success it updates the stored account and the
 * saved token. Pressing Allow validates the input, closes the form and starts UpdateTask, whose
 * onPreExecute opens a ProgressDialog. The server reply is handled in a Retrofit callback, which
 * closes that progress dialog and shows an AttentionDialog through the FragmentManager. The
 * progressDialog field is shared by the task, the callback and onButtonClickListener, so each of
 * them closes it only after a null check.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;
import vn.valbetia.servicehour.presentation.server_interface.UpdateData;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.convert.EncryptString;

public class ChangePasswordDialog implements ProgressDialog.DialogButtonClickListener {
    private Context context;
    private Dialog dialog;
    private EditText edtPassword, edtConfirm;
    private Button btnAllow, btnCancel;

    private String password = "";
    private String confirm = "";
    private ProgressDialog progressDialog;
    /**
     * Session token sent with the update request; it is captured at construction, so this instance
     * never picks up a token that changes later.
     */
    private String token;
    private FragmentManager fragmentManager;

    public ChangePasswordDialog(Context context,FragmentManager fragmentManager,String token) {
        this.context = context;
        this.token = token;
        this.fragmentManager = fragmentManager;
    }

    public void dissmiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Invoked by the ProgressDialog's button; it only closes the progress dialog and leaves the
     * request running, so the request's callback still runs and shows a result.
     */
    @Override
    public void onButtonClickListener() {
        if (progressDialog != null) {
            progressDialog.cancelDialog();
        }
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_password);
        // Back press and outside taps are disabled, so the form closes only through its two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        edtPassword = (EditText) dialog.findViewById(R.id.edt_dialog_change_password);
        edtConfirm = (EditText) dialog.findViewById(R.id.edt_dialog_change_password_confirm);

        btnAllow = (Button) dialog.findViewById(R.id.btn_dialog_change_password_allow);
        btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_change_password_cancel);

        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty new password, then empty confirmation, then
                // mismatch. Each failure marks a field with an error and leaves the form open. For
                // example, "abc" and "abd" pass both emptiness checks and fail the comparison, so
                // the error goes on the confirmation field.
                if (edtPassword.getText().toString().equals("")) {
                    edtPassword.setError(context.getResources().getString(R.string.dialog_error_no_input_new_password));
                } else if (edtConfirm.getText().toString().equals("")) {
                    edtConfirm.setError(context.getResources().getString(R.string.error_no_input_password));
                } else {
                    if (edtPassword.getText().toString().equals(
                            edtConfirm.getText().toString())) {
                        // Kept in fields because the task reads password later, after the form has
                        // closed.
                        password = edtPassword.getText().toString();
                        confirm = edtConfirm.getText().toString();
                        // The form closes before the update starts, so only the progress dialog is
                        // on screen during the request.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        updateData();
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

    /**
     * doInBackground returns true without doing any work, so the request is built and queued in
     * onPostExecute on the main thread, after the progress dialog is already showing.
     */
    private class UpdateTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context, context.getResources().getString(R.string.connection));
            progressDialog.showDialogWithButton();
            // Registers the outer dialog so that the progress dialog's button calls
            // onButtonClickListener.
            progressDialog.setDialogButtonClickListener(ChangePasswordDialog.this);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                progressDialog.setTitle(context.getResources().getString(R.string.dialog_process_updating));
                Map<String, String> map = new HashMap<>();
                // The request map carries the session token and the new password exactly as typed.
                map.put("token", token);
                map.put("password", password);
                UpdateData service = new UpdateData();
                // runUpdateStaff receives the map before getDatasCallback is read and enqueued.
                // enqueue runs the request asynchronously, and Retrofit on Android delivers the
                // result on the main thread, where the dialogs can be touched.
                service.runUpdateStaff(map);
                service.getDatasCallback().enqueue(new Callback<ResultUpdateDatas>() {
                    @Override
                    public void onResponse(Call<ResultUpdateDatas> call, final Response<ResultUpdateDatas> response) {
                        ResultUpdateDatas datas = response.body();
                        if (datas != null) {
                            // Only an exact "success" status counts. Any other status, a missing
                            // body and a transport failure all end in the same attention message.
                            if (datas.getStatus().equals("success")) {
                                if(progressDialog != null){
                                    progressDialog.cancelDialog();
                                }
                                // The account is looked up by the username saved in the login
                                // preferences, and its new password is stored after passing
                                // through EncryptString rather than as typed.
                                AccountModel accountModel = WorkWithDb.getInstance().getAccountByUserName(
                                        SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                                                "vn.mobitouch.login.username"));
                                accountModel.setPassword(EncryptString.encrypt(password));
                                WorkWithDb.getInstance().update(accountModel);
                                // The response's data value is saved as the login token in the
                                // same preferences file that holds the username.
                                SharedPreferenceManage.getInstance().putString(
                                        "vn.mobitouch.login",
                                        "vn.mobitouch.login.token",datas.getData());

                                AttentionDialog.show(fragmentManager,
                                        context.getResources().getString(R.string.change_password),context.getResources().getString(R.string.dialog_success_change_password));

                            }else{
                                if(progressDialog != null){
                                    progressDialog.cancelDialog();
                                }
                                AttentionDialog.show(fragmentManager,
                                        context.getResources().getString(R.string.change_password), context.getResources().getString(R.string.attention_dialog_title_netword_name));
                            }
                        }else{
                            if(progressDialog != null){
                                progressDialog.cancelDialog();
                            }
                            AttentionDialog.show(fragmentManager,
                                    context.getResources().getString(R.string.change_password), context.getResources().getString(R.string.attention_dialog_title_netword_name));

                        }
                    }

                    @Override
                    public void onFailure(Call<ResultUpdateDatas> call, Throwable t) {
                        // Only the throwable's message is logged; the user sees the generic
                        // attention dialog.
                        Log.e("Register", "error: " + t.getMessage());
                        if(progressDialog != null){
                            progressDialog.cancelDialog();
                        }
                        AttentionDialog.show(fragmentManager,
                                context.getResources().getString(R.string.change_password), context.getResources().getString(R.string.attention_dialog_title_netword_name));

                    }
                });
            }
        }
    }

    /**
     * Creates a new task instance for each request, because an AsyncTask can be executed only
     * once.
     */
    private void updateData() {
        new UpdateTask().execute();
    }
}
