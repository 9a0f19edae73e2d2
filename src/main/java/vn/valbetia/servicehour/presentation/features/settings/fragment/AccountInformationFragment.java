/*
 * Shows the logged-in user's account details from shared preferences and the local database, lets
 * the user edit and upload them, switches push registration with the server on or off, and opens a
 * password-change dialog. onViewCreated fills the fields and wires three click handlers. The
 * Update handler checks the order passcode, copies the field texts into instance fields and runs
 * UpdateTask, whose Retrofit callback reads those fields back to write preferences and the staff
 * and account rows. The push switch picks logIn or logOut from the stored "flag_logout" boolean,
 * and each of those rewrites that flag from the server reply.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.romainpiel.shimmer.Shimmer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.data.remote.model.log_out.ResultLogOut;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;
import vn.valbetia.servicehour.presentation.customview.MSwitchButton;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.server_interface.LogOut;
import vn.valbetia.servicehour.presentation.server_interface.LoginInterface;
import vn.valbetia.servicehour.presentation.server_interface.UpdateData;
import vn.valbetia.servicehour.presentation.utils.AppUtils;
import vn.valbetia.servicehour.presentation.view.dialog.ChangePasswordDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.TaskOrderPassCode;

/**
 * Also serves as the listener for the progress dialog's button, so the dialog UpdateTask creates
 * can be dismissed through onButtonClickListener.
 */
public class AccountInformationFragment extends Fragment implements
        ProgressDialog.DialogButtonClickListener {

    @BindView(R.id.edt_activity_account_info_fullname)
    EditText edtFullName;

    @BindView(R.id.edt_activity_account_info_username)
    EditText edtUserName;

    @BindView(R.id.edt_activity_account_info_phone_number)
    EditText edtPhoneNumber;

    @BindView(R.id.edt_activity_account_info_email)
    EditText edtEmail;

    @BindView(R.id.edt_activity_account_info_address)
    EditText edtAddress;

    @BindView(R.id.btn_activity_account_info_push)
    MSwitchButton btnPush;

    @BindView(R.id.btn_activity_account_info_update)
    Button btnUpdate;

    @BindView(R.id.shimmer_btn_change_password)
    RelativeLayout tvChangePassword;

    @BindView(R.id.role)
    TextView tvRole;
    @BindView(R.id.edt_order_by_passcode)
    EditText edtOrderByPasscode;

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    @BindView(R.id.tv_device_id)
    TextView tvDeviceID;

    @BindView(R.id.tv_crashlytics_key)
    TextView tvCrashlyticsKey;

    /**
     * The edited values are copied here when Update is clicked. UpdateTask's callback sends and
     * stores these fields rather than reading the views again, so they hold whatever the most
     * recent accepted Update click captured.
     */
    private String email = "";
    private String phone = "";
    private String address = "";
    private String fullname = "";
    private String userNameAccountLogin = "";
    private String orderPass = "";
    private Boolean askOderPass = false;
    private int checkSwitch = 0;
    private SettingPresenter mPresenter;
    /**
     * Created in UpdateTask.onPreExecute and null until the first update, which is why every use
     * checks it for null first.
     */
    private ProgressDialog progressDialog;
    private Shimmer shimmer;
    /**
     * Staff record matching the logged-in account
     */
    StaffModel accountModel;

    /**
     * Takes no arguments; the presenter is attached afterwards with setPresenter, which returns
     * this for chaining.
     */
    public static AccountInformationFragment newInstance() {
        return new AccountInformationFragment();
    }


    /**
     * Registers this device with the server using the token of the account row for the stored
     * username plus device and build details. A body with status "success" stores the flag as
     * false; any other status, a null body or a failed call stores true. Because the push switch
     * only calls this while the flag is true, a failed attempt leaves the flag as it was.
     */
    public void logIn() {
        String username = SharedPreferenceManage.getInstance()
                .getString("vn.mobitouch.login", "vn.mobitouch.login.username");
        // The result is used without a null check, so an account row must exist for the stored
        // username.
        AccountModel account = WorkWithDb.getInstance().getAccountByUserName(username);
        Map<String, String> params = new HashMap<>();
        params.put("token", account.getToken());
        params.put("deviceType", "0");
        // The push id is read from the PUSH_ID_TEMP key, whereas logOut reads the
        // "vn.mobitouch.pushid" key.
        params.put("pushId", SharedPreferenceManage.getInstance()
                .getString("vn.mobitouch.login", "vn.mobitouch.PUSH_ID_TEMP"));
        params.put("deviceId", GetDataToCommunicate.returnDeviceId(getContext()));
        params.put("build_version", GetDataToCommunicate.buildVersion());
        params.put("device_name", GetDataToCommunicate.deviceName());
        params.put("os_version", GetDataToCommunicate.osName());

        LoginInterface loginInterface = new LoginInterface();
        loginInterface.executeRegister(params);
        loginInterface.getCallbackNodata().enqueue(new Callback<ResultNoDataModel>() {
            @Override
            public void onResponse(Call<ResultNoDataModel> call, Response<ResultNoDataModel> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        // OK
                        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout",
                                false);

                    } else {
                        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout",
                                true);

                    }
                } else {
                    SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout",
                            true);

                }
            }

            @Override
            public void onFailure(Call<ResultNoDataModel> call, Throwable t) {
                t.printStackTrace();
                SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout",
                        true);

            }
        });
    }

    /**
     * Unregisters this device, taking the token straight from preferences rather than from an
     * account row. Here success means only an HTTP 2xx reply (isSuccessful), whatever the body
     * says, and it stores the flag as true. A non-2xx reply or a failed call stores false, which
     * is the value the flag had when the switch chose this method.
     */
    public void logOut() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                "vn.mobitouch.login.token"));
        params.put("device_id", GetDataToCommunicate.returnDeviceId(getContext()));
        params.put("push_id", SharedPreferenceManage.getInstance()
                .getString("vn.mobitouch.login", "vn.mobitouch.pushid"));
        params.put("device_type", "0");


        LogOut logOut = new LogOut();
        logOut.run(params);
        logOut.getCallback().enqueue(new Callback<ResultLogOut>() {
            @Override
            public void onResponse(Call<ResultLogOut> call, Response<ResultLogOut> response) {
                if (response.isSuccessful()) {
                    SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", true);

                } else {
                    SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", false);

                }
            }

            @Override
            public void onFailure(Call<ResultLogOut> call, Throwable t) {
                SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag_logout", false);
            }
        });
    }

    /**
     * Only dismisses the dialog. The enqueued update request keeps running, and its callback still
     * checks progressDialog for null before cancelling it again.
     */
    @Override
    public void onButtonClickListener() {
        if (progressDialog != null)
            progressDialog.cancelDialog();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_account_information, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups assign, by the same ids, the views that ButterKnife.bind has already set,
        // so each field ends up pointing at the same view.
        edtFullName = view.findViewById(R.id.edt_activity_account_info_fullname);
        edtUserName = view.findViewById(R.id.edt_activity_account_info_username);
        edtPhoneNumber = view.findViewById(R.id.edt_activity_account_info_phone_number);
        edtEmail = view.findViewById(R.id.edt_activity_account_info_email);
        edtAddress = view.findViewById(R.id.edt_activity_account_info_address);
        btnPush = view.findViewById(R.id.btn_activity_account_info_push);
        btnUpdate = view.findViewById(R.id.btn_activity_account_info_update);
        tvChangePassword = view.findViewById(R.id.shimmer_btn_change_password);
        tvRole = view.findViewById(R.id.role);
        edtOrderByPasscode = view.findViewById(R.id.edt_order_by_passcode);
        tvDeviceName = view.findViewById(R.id.tv_device_name);
        tvDeviceID = view.findViewById(R.id.tv_device_id);
        tvCrashlyticsKey = view.findViewById(R.id.tv_crashlytics_key);
        shimmer = new Shimmer();
        edtFullName.setText(SharedPreferenceManage.getInstance()
                .getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
        userNameAccountLogin = SharedPreferenceManage.getInstance()
                .getString("vn.mobitouch.login", "vn.mobitouch.login.username");
        edtUserName.setText(userNameAccountLogin);
        edtEmail.setText(SharedPreferenceManage.getInstance()
                .getString("vn.mobitouch.login", "vn.mobitouch.login.email"));
        edtAddress.setText(SharedPreferenceManage.getInstance()
                .getString("vn.mobitouch.login", "vn.mobitouch.login.address"));
        edtPhoneNumber.setText(SharedPreferenceManage.getInstance()
                .getString("vn.mobitouch.login", "vn.mobitouch.login.phone"));
        // The staff row is looked up by the server id stored under login.id and may be null. The
        // passcode prefill, the Update validation and the success callback all check for that.
        accountModel = WorkWithDb.getInstance()
                .getStaffBySvId(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        // append keeps the label text from the layout and adds a space, the manufacturer, a space
        // and the model after it.
        tvDeviceName.append(" " + Build.MANUFACTURER + " " + Build.MODEL);
        // Uses the platform's Settings.Secure ANDROID_ID, read through the hosting activity's
        // content resolver.
        tvDeviceID.append(" " + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
        String crashKey = SharedPreferenceManage.getInstance().getString("Crashlytics_Key");
        // TextUtils.isEmpty is true for both null and "", so the view is hidden unless a key is
        // stored. Otherwise it shows the key after the "Bug Key: " prefix.
        if (!TextUtils.isEmpty(crashKey))
            tvCrashlyticsKey.setText("Bug Key: " + crashKey);
        else
            tvCrashlyticsKey.setVisibility(View.GONE);
        // When no staff row exists, the passcode field keeps whatever the layout gives it.
        if (accountModel != null)
            edtOrderByPasscode.setText(accountModel.getOrderpass());
        // The role is found in two lookups: the username gives a role id, and the role id gives
        // the displayed name.
        tvRole.setText(WorkWithDb.getInstance().getRoleName(WorkWithDb.getInstance().getCurrentUserRoleId(GetDataToCommunicate.returnUsername(getContext()))));
        // On while this device is registered for pushes (the flag is true once it has unregistered).
        btnPush.setChecked(!SharedPreferenceManage.getInstance().getBoolean("vn.mtouch.auto.sync.flag_logout", false));
        // Without a network connection this only shows an attention dialog, sends nothing and
        // leaves the flag unchanged. With a connection, a true flag leads to logIn and a false one
        // to logOut. The flag itself changes only when the chosen request's callback runs.
        btnPush.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                if (CheckingInternet.checkingInternet(getContext())) {
                    if (SharedPreferenceManage.getInstance().getBoolean("vn.mtouch.auto.sync.flag_logout",
                            false))
                        logIn();
                    else
                        logOut();
                } else
                    mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update),
                            getString(R.string.attention_dialog_title_network));
            }

        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                if (CheckingInternet.checkingInternet(getContext())) {
                    // A result of -1 is reported with the passcode-exists error and 0 with the
                    // passcode-length error; any other value lets the update go ahead. The staff
                    // server id is passed when a staff row exists, otherwise "".
                    int result = TaskOrderPassCode.checkValidPassCodeOnUpdate(edtOrderByPasscode.getText().toString(), accountModel != null ? accountModel.getStaffServerId() : "");
                    if (result == -1) {
                        edtOrderByPasscode.setError(getResources().getString(R.string.error_passcode_exists));
                        return;
                    } else if (result == 0) {
                        edtOrderByPasscode.setError(getResources().getString(R.string.error_passcode_length));
                        return;
                    }
                    // The snapshot is taken only after the passcode check passes, so rejected
                    // input never replaces the previously captured values.
                    email = edtEmail.getText().toString();
                    phone = edtPhoneNumber.getText().toString();
                    address = edtAddress.getText().toString();
                    fullname = edtFullName.getText().toString();
                    orderPass = edtOrderByPasscode.getText().toString();

                    // The network check has already been done above; UpdateTask only manages the
                    // progress dialog and sends the request.
                    AccountInformationFragment.UpdateTask task = new AccountInformationFragment.UpdateTask();
                    task.execute();


                } else {
                    mPresenter.showAtentionDialog(
                            AppUtils.getStringResource(getContext(), R.string.dialog_info_account),
                            AppUtils.getStringResource(getContext(), R.string.attention_dialog_title_netword_name));
                }
            }
        });
        tvChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given the token from GetDataToCommunicate and the activity's
                // fragment manager.
                new ChangePasswordDialog(getContext(), getActivity().getSupportFragmentManager(),
                        GetDataToCommunicate.returnToken(getContext())).show();
            }
        });

    }

    /**
     * Acts only when the hosting activity's intent carries AskOderPass set to true; it runs after
     * a successful update. If the passcode field is blank after trimming (for example "   " trims
     * to length 0), it shows an alert and stays on this screen. Otherwise it saves the passcode on
     * the staff row found by the stored token and leaves the screen through onBackPressed.
     */
    public void processOderPassFromOderSetting() {
        if (getActivity().getIntent().getBooleanExtra("AskOderPass", false)) {

            if (edtOrderByPasscode.getText().toString().trim().length() <= 0) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.title_notify))
                        .setMessage(getString(R.string.content_alert_when_notset_oderpass));

                alertDialog.setPositiveButton(getString(R.string.text_btn_missoderpass_position), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // AlertDialog closes itself when the positive button is pressed, so the
                        // user returns to this screen with the passcode still blank.
                        alertDialog.setCancelable(true);
                    }
                });
                alertDialog.show();

            } else {
                // This lookup uses the stored token, not the server id used in onViewCreated, and
                // its result is used without a null check, so a staff row must exist for that
                // token.
                StaffModel staffModel = WorkWithDb.getInstance().getStaffByToken(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.token"));
                staffModel.setOrderpass(edtOrderByPasscode.getText().toString());
                WorkWithDb.getInstance().updateStaff(staffModel);

                getActivity().onBackPressed();
            }
        }

    }


    /**
     * Must be called before the no-network branches or the update callbacks run, since they all
     * call methods on mPresenter. It returns this, so it can be chained as
     * newInstance().setPresenter(p).
     */
    public AccountInformationFragment setPresenter(SettingPresenter mPresenter) {
        this.mPresenter = mPresenter;
        return this;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread. doInBackground always returns true, so
     * onPostExecute always takes the branch that sends the update request.
     */
    private class UpdateTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the outer field so that the Retrofit callback and the dialog's
            // button can both dismiss it.
            progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.connection));
            progressDialog.showDialogWithButton();
            progressDialog.setDialogButtonClickListener(AccountInformationFragment.this);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean checkNet) {
            super.onPostExecute(checkNet);
            if (checkNet) {
                // The title changes from the connection text to the updating text once the request
                // is about to be sent.
                progressDialog.setTitle(getResources().getString(R.string.dialog_process_updating));
                Map<String, String> map = new HashMap<>();
                // Only the token is fetched here; every other value comes from the snapshot fields
                // as they stand at this moment.
                map.put("token", GetDataToCommunicate.returnToken(getContext()));
                map.put("phone", phone);
                map.put("address", address);
                map.put("email", email);
                map.put("full_name", fullname);
                map.put("orderpass", orderPass);
                UpdateData updateData = new UpdateData();
                updateData.runUpdateStaff(map);
                updateData.getDatasCallback().enqueue(new Callback<ResultUpdateDatas>() {
                    @Override
                    public void onResponse(Call<ResultUpdateDatas> call, Response<ResultUpdateDatas> response) {
                        final ResultUpdateDatas resultUpdateDatas = response.body();
                        if (resultUpdateDatas != null) {
                            if (resultUpdateDatas.getStatus().equals("success")) {
                                // Only these four preference keys are written. The order passcode
                                // is not kept in preferences and is saved on the staff row below.
                                SharedPreferenceManage.getInstance().putString("vn.mobitouch.login",
                                        "vn.mobitouch.login.phone", phone);
                                SharedPreferenceManage.getInstance().putString("vn.mobitouch.login",
                                        "vn.mobitouch.login.address", address);
                                SharedPreferenceManage.getInstance().putString("vn.mobitouch.login",
                                        "vn.mobitouch.login.email", email);
                                SharedPreferenceManage.getInstance().putString("vn.mobitouch.login",
                                        "vn.mobitouch.login.fullname", fullname);
                                if (progressDialog != null) {
                                    progressDialog.cancelDialog();
                                }
                                // When no staff row was found, only the preferences are updated,
                                // and no local database row changes.
                                if (accountModel != null) {
                                    accountModel.setOrderpass(orderPass);
                                    accountModel.setPhone(phone);
                                    accountModel.setAddress(address);
                                    accountModel.setEmail(email);
                                    accountModel.setFullname(fullname);
                                    WorkWithDb.getInstance().updateStaff(accountModel);
                                    // The local AccountModel variable hides the StaffModel field
                                    // of the same name, so the field is reached through
                                    // AccountInformationFragment.this to get the username.
                                    // Updating the account row as well keeps it in step with the
                                    // staff row. The passcode is not set here, and the name setter
                                    // is setFull_name.
                                    AccountModel accountModel = WorkWithDb.getInstance().getAccountByUserName(AccountInformationFragment.this.accountModel.getUsername());
                                    if (accountModel != null) {
                                        accountModel.setPhone(phone);
                                        accountModel.setAddress(address);
                                        accountModel.setEmail(email);
                                        accountModel.setFull_name(fullname);
                                        WorkWithDb.getInstance().update(accountModel);
                                    }
                                }
                                // notify that the update succeeded

                                mPresenter.showToastAlert(AppUtils.getStringResource(getContext(), R.string.message_success_updated));
                                // Runs after the success toast, and may close the screen when it
                                // was opened to ask for an order passcode.
                                processOderPassFromOderSetting();

                            } else {
                                // notify error has just happened
                                if (progressDialog != null) {
                                    progressDialog.cancelDialog();
                                }
                                // The server's message is appended after ": " to the generic
                                // update-error text.
                                mPresenter.showAtentionDialog(
                                        AppUtils.getStringResource(getContext(), R.string.dialog_info_account),
                                        AppUtils.getStringResource(getContext(), R.string.message_error_update_process)
                                                + ": " + resultUpdateDatas.getMessage());

                            }
                        } else {
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                            // A response with no body is reported with the fixed text "NULL
                            // OBJECT" in place of a server message.
                            mPresenter.showAtentionDialog(
                                    AppUtils.getStringResource(getContext(), R.string.dialog_info_account),
                                    AppUtils.getStringResource(getContext(), R.string.message_error_update_process)
                                            + ": NULL OBJECT");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultUpdateDatas> call, Throwable t) {
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                        // A failed call reuses the network-error title text that the Update click
                        // shows when there is no connection.
                        mPresenter.showAtentionDialog(
                                AppUtils.getStringResource(getContext(), R.string.dialog_info_account),
                                AppUtils.getStringResource(getContext(), R.string.attention_dialog_title_netword_name));

                    }
                });


            }
        }
    }

}
