/*
 * Creates a staff account for device login in two steps. The first tap on the main button reveals
 * the username, password and order-code form. The second tap validates the form, posts a
 * registration request, and on success saves the returned account to the local database and
 * closes. Role names load in the background when the dialog is built. The spinner position indexes
 * both the name list and the role list, so the two lists must stay in the same order. On errors
 * the dialog shows a toast and brings back the buttons so the user can retry or cancel.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.data.remote.model.staff.RegisterStaffModel;
import vn.valbetia.servicehour.data.remote.model.staff.StaffRegisterModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.RegisterServer;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.TaskOrderPassCode;

public class DialogUserRepresentativeAccount {
    Dialog dialog;
    ProgressView pvLoading;
    /**
     * Filled in the same order as roles, so a spinner position picks the matching RoleModel.
     */
    private ArrayList<String > listNameRole;
    private DialogUserRepresentativeAccountListener mListener;
    TextView tvTitle, tvMessage;
    EditText edtUsername, edtPassword,edtOrderCode;
    LinearLayout lnlAreaCreateAccount;
    Button btnCreate, btnCancel;
    Context context;
    Spinner spRole;
    /**
     * Null until the background load in loadData() finishes.
     */
    private List<RoleModel> roles;

    /**
     * False while the first, confirm-only step is showing; true once the form is revealed.
     */
    Boolean stateCreateButton = false;

    public DialogUserRepresentativeAccount(Context mContext) {

        context = mContext;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_user_representative_account);
        // Tapping outside does not close the dialog; the cancel button and the success path do.
        dialog.setCanceledOnTouchOutside(false);

        //setUp Control
        setControl();

        // SetEvent
        setEvent();
    }

    private void setControl() {
        listNameRole = new ArrayList<>();
        tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_user_representative_title);
        tvMessage = (TextView) dialog.findViewById(R.id.tv_dialog_user_representative_message);
        edtUsername = (EditText) dialog.findViewById(R.id.edt_dialog_user_representative_username);
        edtPassword = (EditText) dialog.findViewById(R.id.edt_dialog_user_representative_password);
        btnCreate = (Button) dialog.findViewById(R.id.btn_dialog_user_representative_create);
        btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_user_representative_cancel);
        lnlAreaCreateAccount = (LinearLayout) dialog.findViewById(R.id.lnl_dialog_user_representative_area_creat_account);
        pvLoading = (ProgressView) dialog.findViewById(R.id.pv_dialog_user_representative_loading);
        edtOrderCode = (EditText) dialog.findViewById(R.id.edt_dialog_user_representative_order_number);
        spRole = (Spinner) dialog.findViewById(R.id.sp_dialog_user_representative_role);
        // The button starts with the allow label and switches to create after the first tap.
        btnCreate.setText(R.string.button_text_allow);
        loadData();
    }

    private void setEvent() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First stage: show the title and form, hide the message, and relabel the button.
                // The next tap takes the validation branch.
                if(!stateCreateButton){
                    tvTitle.setVisibility(View.VISIBLE);
                    tvMessage.setVisibility(View.GONE);
                    btnCreate.setText(R.string.create);
                    lnlAreaCreateAccount.setVisibility(View.VISIBLE);
                    stateCreateButton = true;
                }else {
                    // A field counts as empty only at length zero, so text made only of spaces
                    // passes.
                    if(edtUsername.getText().length()<1 || edtPassword.getText().length()<1 || edtOrderCode.getText().length()<1){
                        Toast.makeText(context,context.getResources().getString(R.string.text_require_enter_all_field),Toast.LENGTH_LONG ).show();
                    }else {
                        // The order code is checked against the username with the fixed full name.
                        // A result of -1 blocks saving and shows the passcode-exists message.
                        if(TaskOrderPassCode.checkValidPassCode(edtOrderCode.getText().toString(), edtUsername.getText().toString(), "Account Login Device")==-1){
                            Toast.makeText(context,context.getResources().getString(R.string.error_passcode_exists),Toast.LENGTH_LONG ).show();
                        }else {
                            SaveAccount(edtUsername.getText().toString(), edtPassword.getText().toString(), edtOrderCode.getText().toString());
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the form and both buttons and starts the spinner before the request, so nothing can be
     * pressed again while it runs.
     */
    public void SaveAccount(final String username, final String password, final String orderPass){
        tvTitle.setText(context.getResources().getString(R.string.dialog_process_create));
        lnlAreaCreateAccount.setVisibility(View.GONE);
        btnCreate.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        pvLoading.start();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(context));
        // The role id comes from the role at the spinner's selected position, so the roles must
        // already be loaded.
        params.put("role_shop", roles.get(spRole.getSelectedItemPosition()).getRole_id()+ "");
        params.put("username", username);
        params.put("password", password);
        params.put("orderpass", orderPass);
        params.put("full_name", "Account Login Device");
        // A fixed role value sent alongside the selected shop role.
        params.put("role", "6");

        RegisterServer registerServer = new RegisterServer();
        registerServer.runRegisterStaff(params);
        // The request runs asynchronously. Retrofit on Android delivers these callbacks on the
        // main thread, which lets them update views directly.
        registerServer.getCallbackRegisterStaff().enqueue(new Callback<StaffRegisterModel>() {
            @Override
            public void onResponse(Call<StaffRegisterModel> call, Response<StaffRegisterModel> response) {
                if(response.isSuccessful()){
                    StaffRegisterModel staffRegisterModel = response.body();
                    // Only the status "success" reaches local saving, and only when the response
                    // carries data.
                    if(staffRegisterModel.getStatus().equals("success")){
                        if(staffRegisterModel.getData()!=null){
                            RegisterStaffModel model = staffRegisterModel.getData();
                            StaffModel staffModel = new StaffModel();
                            staffModel.setFullname("Account Login Device");
                            // Username and password are read again from the hidden fields. They
                            // still hold what was validated because the form cannot be edited
                            // while hidden.
                            staffModel.setUsername(edtUsername.getText().toString());
                            staffModel.setPassword(edtPassword.getText().toString());
                            staffModel.setPermission(roles.get(spRole.getSelectedItemPosition()).getRole_id()+ "");
                            staffModel.setTimeCreated(new Date());
                            // A missing account id or token is stored as an empty string instead
                            // of null.
                            staffModel.setStaffServerId(model.getAccountId()!=null ? model.getAccountId(): "");
                            staffModel.setToken(model.getToken()!=null ? model.getToken(): "");
                            staffModel.setOrderpass(orderPass);
                            // The account is saved locally only after the server has accepted it.
                            // The dialog then closes.
                            WorkWithDb.getInstance().insert(staffModel);
                            dismiss();
                        }else {
                            CustomToast.customToast(context.getString(R.string.message_error_add_new), context);
                        }
                        pvLoading.stop();
                    }else if(staffRegisterModel.getStatus().equalsIgnoreCase("error")){
                        // One exact server message is shown as the localized user-name-exists
                        // text; any other error message gets the generic add-failure text.
                        if(staffRegisterModel.getMessage().equals("Tên đăng nhập này đã được dùng")){
                            uiError(MyApp.getAppContext().getResources().getString(R.string.user_name_exists));
                        }else {
                            uiError(context.getString(R.string.message_error_add_new));
                        }

                    }
                }else {
                    // A non-2xx HTTP response gets the same network message as a transport
                    // failure.
                    uiError(context.getResources().getString(R.string.attention_dialog_title_netword_name));

                }
            }

            @Override
            public void onFailure(Call<StaffRegisterModel> call, Throwable t) {
                t.printStackTrace();
                uiError(context.getResources().getString(R.string.attention_dialog_title_netword_name));
            }

            // Brings back both buttons and stops the spinner. stateCreateButton stays true, so the
            // next tap on create goes straight to validation and resubmits the current field text.
            private void uiError(String message) {
                Toast.makeText(context,message,Toast.LENGTH_LONG ).show();
                btnCancel.setVisibility(View.VISIBLE);
                btnCreate.setVisibility(View.VISIBLE);
                pvLoading.stop();
            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Queries every role off the main thread, then builds the spinner adapter on the main thread
     * in onPostExecute.
     */
    public void loadData(){
        new AsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... voids) {
                roles = WorkWithDb.getInstance().getAllRole();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Appends the names in role order, keeping each spinner position aligned with its
                // index in roles.
                for (int i = 0; i < roles.size(); i++) {
                    listNameRole.add(roles.get(i).getName());
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                        android.R.layout.simple_spinner_item, listNameRole);
                // The dropdown shows single-choice rows, while the closed spinner uses the simple
                // item layout.
                dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                spRole.setAdapter(dataAdapter);
            }
        }.execute();
    }

    public void setOnDialogListener(DialogUserRepresentativeAccountListener mListener){
        this.mListener = mListener;
    }

    public void show() {
        dialog.show();
    }

    public interface DialogUserRepresentativeAccountListener{
        void onCreateAccount(String username, String password);
    }
}
