/*
 * Builds a staff form that runs in one of two modes, picked by the "flag_staff" argument:
 * registering a new staff member, or editing an existing one looked up by server id. On view
 * creation it binds the widgets and sets their visibility for the mode. It then loads roles off
 * the main thread and fills a role grid and a list of assigned work-time schedules. The chosen
 * role and a comma-separated string of work-time ids live in fields shared by the adapters, the
 * dialogs, onActivityResult and both submit paths. Submitting validates the input, checks
 * connectivity and the logged-in user's order passcode, then either shows a representative-account
 * dialog or sends a map of form values through RegisterServer. On success it writes the local
 * database row and reopens the settings screen.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.romainpiel.shimmer.Shimmer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solovyev.android.views.llm.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.data.remote.model.staff.RegisterStaffModel;
import vn.valbetia.servicehour.data.remote.model.staff.StaffRegisterModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.customview.MCheckBox;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;
import vn.valbetia.servicehour.presentation.server_interface.RegisterServer;
import vn.valbetia.servicehour.presentation.utils.AnimationUtils;
import vn.valbetia.servicehour.presentation.view.activity.RoleActivity;
import vn.valbetia.servicehour.presentation.view.activity.staff_work_time.StaffSetWorkTimeActivity;
import vn.valbetia.servicehour.presentation.view.adapter.TimeWorkAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.role.ChooseRoleAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.ChangePasswordDialog;
import vn.valbetia.servicehour.presentation.view.dialog.ChangePasswordDialog2;
import vn.valbetia.servicehour.presentation.view.dialog.DialogUserRepresentativeAccount;
import vn.valbetia.servicehour.presentation.view.dialog.PasscodeGuideDialogFragment;
import vn.valbetia.servicehour.presentation.view.dialog.setting.TimeWorkCheckDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.TaskOrderPassCode;

/**
 * Acts as the role adapter's click listener, so a tapped role becomes checkedRole. Also acts as
 * the password-change dialog's listener, so a new password lands in pwd for the update request.
 */
public class FragmentRegisterStaff extends BaseFragment implements ChooseRoleAdapter.OnClickListener, ChangePasswordDialog2.OnChangePassword2Dialog {
    /**
     * Used as the log tag and as the fragment tag when the passcode guide dialog is shown.
     */
    private static String TAG = "FrgRegisterStaff";
    /**
     * Filled on a background thread in loadUi and reloaded on the main thread in onActivityResult.
     */
    private List<RoleModel> roles;
    @BindView(R.id.rv_permissions)
    RecyclerView rvPermissions;
    @BindView(R.id.rv_time_work)
    RecyclerView rvTimeWork;
    @BindView(R.id.edt_staff_register_fullname)
    EditText edtFullName;
    @BindView(R.id.edt_staff_register_username)
    EditText edtUsername;
    @BindView(R.id.edt_staff_register_password)
    EditText edtPassword;
    @BindView(R.id.edt_staff_update_email)
    EditText edtEmail;
    @BindView(R.id.edt_staff_update_phone)
    EditText edtPhone;
    @BindView(R.id.edt_staff_update_address)
    EditText edtAddress;
    @BindView(R.id.edt_staff_register_order_number)
    EditText edtStaffOrderNumber;
    @BindView(R.id.edt_staff_register_order_number_update)
    EditText edtStaffOrderNumberUpdate;
    @BindView(R.id.btnshimmer_change_password)
    Button btnChangePassword;
    @BindView(R.id.btn_create_staff)
    Button btnCreate;
    @BindView(R.id.btn_update_staff)
    Button btnUpdate;
    @BindView(R.id.ln_staff_register_container)
    LinearLayout mLnContainer;
    @BindView(R.id.iv_passcode_help)
    ImageView ivPasscodeHelp;
    @BindView(R.id.cb_register_staff_no_account)
    MCheckBox mCbNoAccount;
    @BindView(R.id.lnl_fragment_register_staff)
    LinearLayout lnl_fragment_register_staff;
    private ChooseRoleAdapter adapter;
    /**
     * A value of 1 selects update mode, the same value as UPDATE_STAFF. Any other value selects
     * create mode.
     */
    private int flag;
    /**
     * Server id of the staff being edited. It is also passed to the passcode check on update.
     */
    private String staffId;
    /**
     * In update mode this is loaded from the local database. In create mode it is a blank
     * instance, created so onRoleItemClick can set a permission on it before anything is saved.
     */
    private StaffModel staffModel;
    /**
     * These two constants are only passed to checkUserInput to choose which passcode check runs.
     */
    private static final int NEW_STAFF = 0;
    private static final int UPDATE_STAFF = 1;
    private Shimmer shimmer;
    /**
     * Stays null until the role adapter reports a click. checkUserInput refuses to submit while it
     * is null, so Save and Update can read it without a null check.
     */
    private RoleModel checkedRole;
    private ProgressDialog pg;
    private int orientation;
    private Activity activity;
    /**
     * Smaller of the screen's width and height in dp, computed at the end of onCreateView.
     */
    private float smallestWidth;
    /**
     * Rebuilt from strIdTimeWorks by getDataListTimeWork, which clears and refills this one
     * instance in place instead of replacing it.
     */
    public List<StaffWorkTimeModel> listTimeWork = new ArrayList<>();
    /**
     * Comma-separated server ids of the schedules assigned to the staff, for example "3,7,9". It
     * is sent as "timework" and stored on the model. An empty string means no schedules.
     */
    public String strIdTimeWorks = "";
    TimeWorkAdapter timeWorkAdapter;
    /**
     * Staff record of the logged-in user, looked up on each submit by the id kept in shared
     * preferences.
     */
    private StaffModel accountModel;

    /**
     * orderCreatePass and orderUpdatePass hold the logged-in user's order passcode, and orderPass
     * holds the edited staff's stored passcode. Each is assigned only when its record is found, so
     * otherwise the value from an earlier submit stays.
     */
    private String orderCreatePass, orderUpdatePass, orderPass;
    /**
     * This request code is used both for RoleActivity and for StaffSetWorkTimeActivity, so
     * onActivityResult handles both in one branch.
     */
    private static final int REQUEST_NEW_ROLE = 9000;

    /**
     * The mode and staff id go into the arguments bundle under "flag_staff" and "staff_id", which
     * onCreateView reads back. Arguments are kept when the fragment is re-created.
     */
    public static FragmentRegisterStaff newInstance(int flag, String staffId) {
        FragmentRegisterStaff fragmentRegisterStaff = new FragmentRegisterStaff();
        Bundle bundle = new Bundle();
        bundle.putInt("flag_staff", flag);
        bundle.putString("staff_id", staffId);
        fragmentRegisterStaff.setArguments(bundle);
        return fragmentRegisterStaff;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        orientation = getResources().getConfiguration().orientation;
        View view = inflater.inflate(R.layout.fragment_register_staff, container, false);
        ButterKnife.bind(this, view);
        // Reads the arguments without a null check, so the fragment is expected to be built
        // through newInstance.
        flag = getArguments().getInt("flag_staff");
        staffId = getArguments().getString("staff_id");
        // Roles are laid out in a two-column grid.
        rvPermissions.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Update mode shows the update and change-password buttons and locks the username. It
        // hides the password field, since passwords change through the change-password dialog
        // instead. It also hides the no-account checkbox and always shows the account container.
        if (flag == 1) {
            btnUpdate.setVisibility(View.VISIBLE);
            btnCreate.setVisibility(View.GONE);
            mLnContainer.setVisibility(View.VISIBLE);
            edtPassword.setVisibility(View.GONE);
            edtUsername.setEnabled(false);
            btnChangePassword.setVisibility(View.VISIBLE);
            mCbNoAccount.setVisibility(View.GONE);
        } else {
            edtUsername.setEnabled(true);
            edtEmail.setVisibility(View.GONE);
            edtPhone.setVisibility(View.GONE);
            edtAddress.setVisibility(View.GONE);
            btnChangePassword.setVisibility(View.GONE);
            lnl_fragment_register_staff.setVisibility(View.GONE);
        }
        // Listeners are set before loadUi starts. loadUi finishes asynchronously, so the adapters
        // exist only after its onPostExecute has run.
        setEvent();
        loadUi();

        // Converts pixels to dp by dividing by density. For example, 1080 x 1920 px at density 3.0
        // gives 360 x 640 dp, so smallestWidth is 360.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);
        return view;
    }

    private void setEvent() {
        // Checking the box reveals the username and password fields. Save sends those two values,
        // and checkUserInput validates them, only while the box is checked.
        mCbNoAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLnContainer.setVisibility(View.VISIBLE);
                } else {
                    mLnContainer.setVisibility(View.GONE);
                }
            }
        });
        ivPasscodeHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PasscodeGuideDialogFragment()
                        .show(getActivity().getSupportFragmentManager(), TAG);
            }
        });
    }

    /**
     * Rebuilds listTimeWork from the current strIdTimeWorks and pushes it to the adapter. This
     * needs timeWorkAdapter, which loadUi creates only after roles are found.
     */
    public void RefeshDataSetCurrentChooseTime() {
        getDataListTimeWork();
        timeWorkAdapter.setTimeModelsCurrent(listTimeWork);
        timeWorkAdapter.notifyDataSetChanged();
    }

    /**
     * Splits the id string on commas, trims each part and looks it up in the local database. Ids
     * with no local row are skipped. For example, "3, 7,9" is looked up as "3", "7" and "9", and
     * only the rows found are kept, in that order.
     */
    private void getDataListTimeWork() {
        listTimeWork.clear();
        // A null or empty id string leaves the list empty after the clear.
        if (strIdTimeWorks != null && !strIdTimeWorks.equalsIgnoreCase("")) {
            String[] strings = strIdTimeWorks.split(",");
            if (strings != null) {
                for (int i = 0; i < strings.length; i++) {
                    String id = strings[i].trim();
                    StaffWorkTimeModel staffWorkTimeModel = WorkWithDb.getInstance().getStaffWorkTimeByIdSever(id);
                    if (staffWorkTimeModel != null) {
                        listTimeWork.add(staffWorkTimeModel);
                    }
                }
            }
        }
    }

    /**
     * Caches the host activity, which is used as the context for adapters, dialogs and toasts,
     * including those inside network callbacks.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    private void loadUi() {
        // The role query runs in doInBackground. onPostExecute builds the adapters on the main
        // thread once the roles are available.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                roles = WorkWithDb.getInstance().getAllRole();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // With no roles, only a toast is shown and neither adapter is created.
                if (roles != null && roles.size() > 0) {
                    if (flag == 1) {
                        loadStaffFromLocal();
                        // The stored work-time ids are copied only when present. Otherwise
                        // strIdTimeWorks keeps its initial empty string.
                        if (staffModel.getTimeWork() != null) {
                            strIdTimeWorks = staffModel.getTimeWork();
                        }
                        // The staff's permission string is parsed as a role id so the adapter can
                        // preselect it. A value that is not a number falls back to -1.
                        try {
                            adapter = new ChooseRoleAdapter(activity, roles, Long.parseLong(staffModel.getPermission()));
                        } catch (NumberFormatException e) {
                            adapter = new ChooseRoleAdapter(activity, roles, -1);
                        }
                        adapter.setListener(FragmentRegisterStaff.this);
                        rvPermissions.setAdapter(adapter);
                        rvTimeWork.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        getDataListTimeWork();
                        timeWorkAdapter = new TimeWorkAdapter(activity, listTimeWork);
                        rvTimeWork.setAdapter(timeWorkAdapter);
                    } else {
                        staffModel = new StaffModel();
                        // In create mode the first role's id is preselected.
                        adapter = new ChooseRoleAdapter(activity, roles, roles.get(0).getRole_id());
                        adapter.setListener(FragmentRegisterStaff.this);
                        rvPermissions.setAdapter(adapter);
                        rvTimeWork.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        timeWorkAdapter = new TimeWorkAdapter(activity, listTimeWork);
                        rvTimeWork.setAdapter(timeWorkAdapter);
                    }
                } else {
                    CustomToast.customToast(getResources().getString(R.string.message_no_set_role), activity);
                }
            }
        }.execute();
    }

    /**
     * Copies the stored staff into the form. When a passcode exists, it swaps the plain passcode
     * field for the update field and shows the help icon. The plain field still receives the value
     * because validation and the request read from it.
     */
    public void loadStaffFromLocal() {
        staffModel = WorkWithDb.getInstance().getStaffBySvId(staffId);
        if (staffModel != null) {
            edtFullName.setText(staffModel.getFullname());
            edtUsername.setText(staffModel.getUsername());
            edtPassword.setText(staffModel.getPassword());
            edtEmail.setText(staffModel.getEmail());
            edtPhone.setText(staffModel.getPhone());
            edtAddress.setText(staffModel.getAddress());
            if (!TextUtils.isEmpty(staffModel.getOrderpass())) {
                edtStaffOrderNumber.setText(staffModel.getOrderpass());
                edtStaffOrderNumber.setVisibility(View.GONE);
                edtStaffOrderNumberUpdate.setVisibility(View.VISIBLE);
                ivPasscodeHelp.setVisibility(View.VISIBLE);
                edtStaffOrderNumberUpdate.setText(staffModel.getOrderpass());
            } else {
                edtStaffOrderNumber.setText(staffModel.getOrderpass());
            }
        }
    }

    /**
     * Copies the update passcode field into edtStaffOrderNumber first, because checkUserInput and
     * Update both read the code from that field.
     */
    @OnClick(R.id.btn_update_staff)
    public void onUpdate() {
        if (!TextUtils.isEmpty(staffModel.getOrderpass()) && edtStaffOrderNumberUpdate.getVisibility() == View.VISIBLE) {
            edtStaffOrderNumber.setText(edtStaffOrderNumberUpdate.getText().toString());
        }
        boolean isCreateAccount = false;
        if (checkUserInput(UPDATE_STAFF)) {
            if (CheckingInternet.checkingInternet(getActivity())) {
                //Current user login.
                accountModel = WorkWithDb.getInstance().getStaffBySvId(SharedPreferenceManage.getInstance()
                        .getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
                if (accountModel != null) {
                    orderUpdatePass = accountModel.getOrderpass();
                }

                // If the logged-in user has no order passcode, the edited staff's stored passcode
                // decides whether the representative-account dialog is needed. Otherwise the
                // update is sent straight away.
                if (TextUtils.isEmpty(orderUpdatePass)) {
                    //User selected;
                    staffModel = WorkWithDb.getInstance().getStaffBySvId(staffId);
                    if (staffModel != null) {
                        orderPass = staffModel.getOrderpass();
                    }
                    // Entering a six-character passcode for a staff member who already has a
                    // username marks the case where the dialog is skipped.
                    if (edtStaffOrderNumber.getText().toString().length() == 6 && staffModel != null && !TextUtils.isEmpty(staffModel.getUsername())) {
                        //Khong hien dialog tao them tai khoan quan ly.
                        isCreateAccount = true;
                    }
                    // The dialog appears only if the entered passcode differs from the stored one,
                    // is six characters long, and TaskOrderPassCode requires it. For example, a
                    // stored code "" and an entered "123456" for a staff member without a username
                    // shows the dialog when it is required.
                    if (!isCreateAccount && !edtStaffOrderNumber.getText().toString().equals(orderPass)
                            && edtStaffOrderNumber.getText().length() == 6
                            && TaskOrderPassCode.mustCreateAccountManageOrderPassCode()) {
                        DialogUserRepresentativeAccount devDialog = new DialogUserRepresentativeAccount(getContext());
                        devDialog.show();
                    } else {
                        Update();
                    }
                } else {
                    Update();
                }
            } else {
                // With no connection, an attention dialog is shown and nothing is sent.
                AttentionDialog.show(getFragmentManager(), activity.getResources().getString(R.string.dialog_update_staff), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
            }
        }
    }

    /**
     * Sends the edited fields as a form map. The password comes from pwd, which stays "" unless
     * the change-password dialog reported a new one.
     */
    private void Update() {
        pg = new ProgressDialog(activity, activity.getResources().getString(R.string.dialog_process_save));
        pg.showDialog();
        Map<String, String> mapValue = new HashMap<>();
        mapValue.put("orderpass", edtStaffOrderNumber.getText().toString());
        mapValue.put("token", GetDataToCommunicate.returnToken(activity));
        mapValue.put("full_name", edtFullName.getText().toString());
        mapValue.put("account_id", staffModel.getStaffServerId());
        mapValue.put("username", edtUsername.getText().toString());
        mapValue.put("password", pwd);
        mapValue.put("phone", edtPhone.getText().toString());
        mapValue.put("email", edtEmail.getText().toString());
        mapValue.put("address", edtAddress.getText().toString());
        // checkedRole is non-null here because checkUserInput returned true before Update was
        // called.
        mapValue.put("role_shop", "" + checkedRole.getRole_id());
        mapValue.put("device_id", GetDataToCommunicate.returnDeviceId(getContext()));
        mapValue.put("timework", strIdTimeWorks);
        // runUpdateStaff prepares the request with the map, and only then is the call fetched from
        // getCallbackUpdateStaff and enqueued.
        RegisterServer registerServer = new RegisterServer();
        registerServer.runUpdateStaff(mapValue);
        registerServer.getCallbackUpdateStaff().enqueue(new Callback<StaffRegisterModel>() {
            @Override
            public void onResponse(Call<StaffRegisterModel> call, Response<StaffRegisterModel> response) {

                StaffRegisterModel staffRegisterModel = response.body();
                // Success requires a non-null body whose status is exactly "success". Every other
                // outcome cancels the progress dialog and shows the same error toast.
                if (staffRegisterModel != null && staffRegisterModel.getStatus().equals("success")) {
                    RegisterStaffModel registerStaffModel = staffRegisterModel.getData();
                    if (registerStaffModel != null) {
                        staffModel.setFullname(edtFullName.getText().toString());
                        staffModel.setUsername(edtUsername.getText().toString());
                        staffModel.setPassword(pwd);
                        staffModel.setPermission("" + checkedRole.getRole_id());
                        staffModel.setPhone(edtPhone.getText().toString());
                        staffModel.setAddress(edtAddress.getText().toString());
                        staffModel.setEmail(edtEmail.getText().toString());
                        // A null account id or token from the server is stored as an empty string.
                        staffModel.setStaffServerId(registerStaffModel.getAccountId() != null ? registerStaffModel.getAccountId() : "");
                        staffModel.setToken(registerStaffModel.getToken() != null ? registerStaffModel.getToken() : "");
                        staffModel.setTimeWork(strIdTimeWorks);
                        staffModel.setOrderpass(edtStaffOrderNumber.getText().toString());
                        // A return value of 1 from updateStaff counts as success. In either case
                        // the screen closes and the same settings destination used by Save opens.
                        if (WorkWithDb.getInstance().updateStaff(staffModel) == 1) {
                            CustomToast.customToast(getResources().getString(R.string.message_success_updated), activity);
                        } else {
                            CustomToast.customToast(getResources().getString(R.string.message_error_update_room_type), activity);
                        }
                        pg.cancelDialog();
                        getActivity().finish();
                        Intent intent = SettingsActivityNew.getCallingIntentGoToSetting(getContext(), 9);
                        startActivity(intent);
                    } else {
                        pg.cancelDialog();
                        CustomToast.customToast(getResources().getString(R.string.message_error_update_room_type), activity);
                    }
                } else {
                    pg.cancelDialog();
                    CustomToast.customToast(getResources().getString(R.string.message_error_update_room_type), activity);
                }
            }

            // A transport failure cancels the progress dialog and shows the network attention
            // dialog, leaving the local row unchanged.
            @Override
            public void onFailure(Call<StaffRegisterModel> call, Throwable t) {
                t.printStackTrace();
                pg.cancelDialog();
                AttentionDialog.show(getFragmentManager(), activity.getResources().getString(R.string.dialog_update_staff), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
            }
        });
    }

    /**
     * The representative-account dialog appears only if the logged-in user has no order passcode,
     * TaskOrderPassCode requires one, the entered code is six characters long, and no login
     * account is being created. Every other path calls Save.
     */
    @OnClick(R.id.btn_create_staff)
    public void onSave() {
        if (checkUserInput(NEW_STAFF)) {
            if (CheckingInternet.checkingInternet(getActivity())) {
                accountModel = WorkWithDb.getInstance().getStaffBySvId(SharedPreferenceManage.getInstance()
                        .getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
                boolean isCreateAccount = false;
                if (accountModel != null) {
                    orderCreatePass = accountModel.getOrderpass();
                }
                if (TextUtils.isEmpty(orderCreatePass) && TaskOrderPassCode.mustCreateAccountManageOrderPassCode()) {
                    if (edtStaffOrderNumber.getText().toString().length() == 6
                            && !mCbNoAccount.isChecked()) {
                        isCreateAccount = true;
                    }
                    if (isCreateAccount) {
                        DialogUserRepresentativeAccount devDialog = new DialogUserRepresentativeAccount(getContext());
                        devDialog.show();
                    } else {
                        Save();
                    }
                } else {
                    Save();
                }
            } else {
                CustomToast.showToastError(getContext(), getResources().getString(R.string.dialog_no_connect_network), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Registers the staff member on the server, then inserts the local row. Username and password
     * are added only when the account checkbox is checked, so a staff member without an account is
     * sent without them.
     */
    private void Save() {
        pg = new ProgressDialog(activity, getResources().getString(R.string.dialog_process_save));
        pg.showDialog();
        Map<String, String> mapValue = new HashMap<>();
        mapValue.put("token", GetDataToCommunicate.returnToken(activity));
        mapValue.put("role_shop", "" + checkedRole.getRole_id());
        if (mCbNoAccount.isChecked()) {
            mapValue.put("username", edtUsername.getText().toString());
            mapValue.put("password", edtPassword.getText().toString());
        }
        mapValue.put("orderpass", edtStaffOrderNumber.getText().toString());
        mapValue.put("full_name", edtFullName.getText().toString());
        mapValue.put("role", "6");
        mapValue.put("timework", strIdTimeWorks);
        RegisterServer registerServer = new RegisterServer();
        registerServer.runRegisterStaff(mapValue);
        registerServer.getCallbackRegisterStaff().enqueue(new Callback<StaffRegisterModel>() {
            @Override
            public void onResponse(Call<StaffRegisterModel> call, Response<StaffRegisterModel> response) {
                // A non-2xx HTTP response is reported through uiError as a network problem.
                if (response.isSuccessful()) {
                    StaffRegisterModel staffRegisterModel = response.body();
                    // Reads the status without a null check on the body.
                    if (staffRegisterModel.getStatus().equals("success")) {
                        if (staffRegisterModel.getData() != null) {
                            RegisterStaffModel registerStaffModel = staffRegisterModel.getData();
                            staffModel = new StaffModel();
                            staffModel.setFullname(edtFullName.getText().toString());
                            if (mCbNoAccount.isChecked()) {
                                staffModel.setUsername(edtUsername.getText().toString());
                                staffModel.setPassword(edtPassword.getText().toString());
                            }
                            staffModel.setPermission("" + checkedRole.getRole_id());
                            staffModel.setTimeCreated(new Date());
                            staffModel.setStaffServerId(registerStaffModel.getAccountId() != null ? registerStaffModel.getAccountId() : "");
                            staffModel.setToken(registerStaffModel.getToken() != null ? registerStaffModel.getToken() : "");
                            staffModel.setTimeWork(strIdTimeWorks);
                            staffModel.setOrderpass(edtStaffOrderNumber.getText().toString());
                            // A return value of 1 from insert counts as success. In either case
                            // the screen closes and settings reopens.
                            if (WorkWithDb.getInstance().insert(staffModel) == 1) {
                                CustomToast.customToast(getResources().getString(R.string.message_success_add), activity);
                            } else {
                                CustomToast.customToast(getResources().getString(R.string.message_error_add_new), activity);
                            }
                            getActivity().finish();
                            Intent intent = SettingsActivityNew.getCallingIntentGoToSetting(getContext(), 9);
                            startActivity(intent);
                        } else {
                            CustomToast.customToast(getResources().getString(R.string.message_error_add_new), activity);
                        }
                        // In the success status branch the progress dialog is dismissed after the
                        // toast and navigation.
                        pg.cancelDialog();
                    } else {
                        // One server error message is matched exactly and replaced with the
                        // localized username-exists text. Any other server message is shown as
                        // received.
                        if (staffRegisterModel.getStatus().equalsIgnoreCase("error")
                                && staffRegisterModel.getMessage().equals("T\u00ean \u0111\u0103ng nh\u1eadp n\u00e0y \u0111\u00e3 \u0111\u01b0\u1ee3c d\u00f9ng")) {
                            uiError(MyApp.getAppContext().getResources().getString(R.string.user_name_exists));
                        } else {
                            pg.cancelDialog();
                            AttentionDialog.show(getChildFragmentManager(), activity.getResources().getString(R.string.dialog_error), staffRegisterModel.getMessage());
                        }
                    }
                } else {

                    uiError(getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                }
            }

            @Override
            public void onFailure(Call<StaffRegisterModel> call, Throwable t) {
                Log.e(TAG, "failure");
                t.printStackTrace();
                uiError(getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
            }

            // Shared error path for this request: it cancels the progress dialog and shows an
            // attention dialog titled for adding staff.
            private void uiError(String s) {
                pg.cancelDialog();
                AttentionDialog.show(getFragmentManager(), activity.getResources().getString(R.string.dialog_add_staff), s);
            }
        });
    }

    /**
     * The result comes back through onActivityResult under REQUEST_NEW_ROLE, which reloads the
     * roles.
     */
    @OnClick(R.id.btn_new_role)
    public void createNewRole() {
        Intent intent = new Intent(activity, RoleActivity.class);
        startActivityForResult(intent, REQUEST_NEW_ROLE);
    }

    /**
     * Checks fields in a fixed order: passcode, then account fields if the box is checked, then
     * full name, then role. It stops at the first failure, marks the field or shows a toast, and
     * returns false.
     */
    private boolean checkUserInput(int flag) {
        if (flag == UPDATE_STAFF) {
            // A result of -1 means the passcode already exists and 0 means its length is wrong.
            // Any other value passes. The error is placed on whichever passcode field is visible.
            int check = TaskOrderPassCode.checkValidPassCodeOnUpdate(edtStaffOrderNumber.getText().toString(), staffId);
            if (check == -1) {
                if (edtStaffOrderNumberUpdate.getVisibility() == View.VISIBLE) {
                    edtStaffOrderNumberUpdate.requestFocus();
                    edtStaffOrderNumberUpdate.setError(getResources().getString(R.string.error_passcode_exists));
                } else {
                    edtStaffOrderNumber.requestFocus();
                    edtStaffOrderNumber.setError(getResources().getString(R.string.error_passcode_exists));
                }
                CustomToast.customToast(getActivity(), getResources().getString(R.string.error_passcode_exists), Toast.LENGTH_LONG);
                return false;
            } else if (check == 0) {
                if (edtStaffOrderNumberUpdate.getVisibility() == View.VISIBLE) {
                    edtStaffOrderNumberUpdate.requestFocus();
                    edtStaffOrderNumberUpdate.setError(getResources().getString(R.string.error_passcode_length));
                } else {
                    edtStaffOrderNumber.requestFocus();
                    edtStaffOrderNumber.setError(getResources().getString(R.string.error_passcode_length));
                }
                CustomToast.customToast(getActivity(), getResources().getString(R.string.error_passcode_length), Toast.LENGTH_LONG);
                return false;
            }
        } else {
            // In create mode the passcode is checked together with the entered username and full
            // name, using the same -1 and 0 meanings.
            int check = TaskOrderPassCode.checkValidPassCode(edtStaffOrderNumber.getText().toString(), edtUsername.getText().toString(), edtFullName.getText().toString());
            if (check == -1) {
                if (edtStaffOrderNumberUpdate.getVisibility() == View.VISIBLE) {
                    edtStaffOrderNumberUpdate.requestFocus();
                    edtStaffOrderNumberUpdate.setError(getResources().getString(R.string.error_passcode_exists));
                } else {
                    edtStaffOrderNumber.requestFocus();
                    edtStaffOrderNumber.setError(getResources().getString(R.string.error_passcode_exists));
                }
                CustomToast.customToast(getActivity(), getResources().getString(R.string.error_passcode_exists), Toast.LENGTH_LONG);
                return false;
            } else if (check == 0) {
                if (edtStaffOrderNumberUpdate.getVisibility() == View.VISIBLE) {
                    edtStaffOrderNumberUpdate.requestFocus();
                    edtStaffOrderNumberUpdate.setError(getResources().getString(R.string.error_passcode_length));
                } else {
                    edtStaffOrderNumber.requestFocus();
                    edtStaffOrderNumber.setError(getResources().getString(R.string.error_passcode_length));
                }
                CustomToast.customToast(getActivity(), getResources().getString(R.string.error_passcode_length), Toast.LENGTH_LONG);
                return false;
            }
        }

        //Truong hop tao tai khoan.
        if (mCbNoAccount.isChecked()) {
            // The username must be at least six characters after trimming. A shorter one is
            // cleared from the field.
            if (edtUsername.getText().toString().trim().length() < 6) {
                AnimationUtils.shakeAnimation(edtUsername);
                edtUsername.requestFocus();
                edtUsername.setError(activity.getResources().getString(R.string.error_input_account));
                edtUsername.setText("");
                return false;
            }

            // Because the value is trimmed first, only spaces inside the username are rejected.
            if (edtUsername.getText().toString().trim().contains(" ")) {
                AnimationUtils.shakeAnimation(edtUsername);
                edtUsername.requestFocus();
                edtUsername.setError(activity.getResources().getString(R.string.error_input_user_name_space));
                return false;
            }
            // The password must be at least six characters after trimming.
            if (edtPassword.getText().toString().trim().length() < 6) {
                AnimationUtils.shakeAnimation(edtPassword);
                edtPassword.requestFocus();
                edtPassword.setError(activity.getResources().getString(R.string.error_input_pass));
                return false;
            }
        }
        // A full name made only of whitespace counts as empty and is cleared.
        if (edtFullName.getText().toString().trim().equals("")) {
            edtFullName.requestFocus();
            edtFullName.setError(activity.getResources().getString(R.string.error_input_name_empty));
            edtFullName.setText("");
            return false;
        }
        // This catches the case where no role has been tapped yet.
        if (checkedRole == null) {
            CustomToast.customToast(activity.getResources().getString(R.string.message_please_add_role_or_sync_before_add_staff), activity);
            return false;
        }
        return true;
    }

    /**
     * The dialog receives the edited staff's token. The new password is reported back through
     * onChangePwd.
     */
    @OnClick(R.id.btnshimmer_change_password)
    public void onChangePassword() {
        new ChangePasswordDialog(getContext(), getChildFragmentManager(), staffModel.getToken()).show();
    }

    /**
     * Handles results from both the role screen and the work-time screen. It reloads roles,
     * rebuilds the role adapter and, on RESULT_OK, drops the ids listed in the "result" extra
     * before refreshing the schedule list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_NEW_ROLE:
                roles = WorkWithDb.getInstance().getAllRole();
                if (roles != null && roles.size() > 0) {
                    // The role preselection mirrors loadUi. The staff is reloaded from the
                    // database first, so unsaved edits in the text fields are overwritten.
                    if (flag == 1) {//update staff
                        loadStaffFromLocal();

                        try {
                            adapter = new ChooseRoleAdapter(activity, roles, Long.parseLong(staffModel.getPermission()));
                        } catch (NumberFormatException e) {
                            adapter = new ChooseRoleAdapter(activity, roles, -1);
                        }
                        adapter.setListener(FragmentRegisterStaff.this);
                        rvPermissions.setAdapter(adapter);
                        if (resultCode == Activity.RESULT_OK) {
                            // The "result" extra is a comma-separated list of schedule ids to
                            // remove from strIdTimeWorks.
                            String idRemove = data.getStringExtra("result");
                            getIDTimeWorkRemoved(idRemove);
                        }
                        RefeshDataSetCurrentChooseTime();
                    } else {
                        // A fresh StaffModel replaces the previous one, so a permission set on it
                        // by an earlier role click is discarded.
                        staffModel = new StaffModel();
                        adapter = new ChooseRoleAdapter(activity, roles, roles.get(0).getRole_id());
                        adapter.setListener(FragmentRegisterStaff.this);
                        rvPermissions.setAdapter(adapter);
                        if (resultCode == Activity.RESULT_OK) {
                            String idRemove = data.getStringExtra("result");
                            getIDTimeWorkRemoved(idRemove);
                        }
                        RefeshDataSetCurrentChooseTime();
                    }
                } else {
                    CustomToast.customToast(activity.getResources().getString(R.string.message_no_set_role), activity);
                }
                break;
        }
    }

    /**
     * Stores the role for validation and the requests, and mirrors its id onto staffModel's
     * permission as a string.
     */
    @Override
    public void onRoleItemClick(RoleModel role) {
        this.checkedRole = role;
        staffModel.setPermission("" + role.getRole_id());
    }

    /**
     * Removes from strIdTimeWorks every id that appears in the comma-separated argument, comparing
     * trimmed values without regard to case. For example, "3,7,9" with "7" becomes "3,9". A null
     * or empty argument leaves the string unchanged.
     */
    public void getIDTimeWorkRemoved(String strRemove) {
        if (strRemove != null && !strRemove.equalsIgnoreCase("")) {
            String[] strIDRemove = strRemove.split(",");
            String[] strCurrent = strIdTimeWorks.split(",");
            List<String> currentIDs = new ArrayList<>(Arrays.asList(strCurrent));
            for (int i = 0; i < currentIDs.size(); i++) {
                // The inner loop stops at the first match, since one removal per position is
                // enough.
                for (String str : strIDRemove) {
                    if (currentIDs.get(i).trim().equalsIgnoreCase(str.trim())) {
                        currentIDs.remove(i);
                        // re-check the element that moved into this index
                        i--;
                        break;
                    }
                }
            }
            // The ids are rejoined with plain commas, so any spaces around ids are kept only where
            // they already stood inside an element.
            strIdTimeWorks = TextUtils.join(",", currentIDs);
        }
    }

    /**
     * Opens a checklist of every local schedule, marked with the current ids. Choosing to create a
     * schedule launches StaffSetWorkTimeActivity under REQUEST_NEW_ROLE, so its result goes
     * through the same reload path as a new role.
     */
    @OnClick(R.id.btn_add_time_work)
    public void addNewTimeWork() {
        List<StaffWorkTimeModel> listWorkTimeModel = WorkWithDb.getInstance().getAllStaffWorkTime();
        final TimeWorkCheckDialog timeWorkCheckDialog = new TimeWorkCheckDialog(activity, listWorkTimeModel, strIdTimeWorks);
        timeWorkCheckDialog.setListener(new TimeWorkCheckDialog.OnClickEventAddTimeWork() {
            @Override
            public void onStartActivityCreateTime() {
                Intent intent = new Intent(activity, StaffSetWorkTimeActivity.class);
                startActivityForResult(intent, REQUEST_NEW_ROLE);
                timeWorkCheckDialog.dismis();
            }
        });
        timeWorkCheckDialog.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btnCancel) {
                    timeWorkCheckDialog.dismis();
                }
                // On OK the dialog first builds its id string, which is then read into
                // strIdTimeWorks, and the displayed list is rebuilt from it.
                if (v.getId() == R.id.btnOk) {
                    timeWorkCheckDialog.setIdTimeWorkOfStaff();
                    strIdTimeWorks = timeWorkCheckDialog.getIdTimeWorkOfStaff();
                    timeWorkCheckDialog.dismis();
                    RefeshDataSetCurrentChooseTime();
                }
            }
        });
    }

    /**
     * Empty until the change-password dialog reports a value. Update sends it as "password" and
     * stores it on the local row.
     */
    private String pwd = "";

    @Override
    public void onChangePwd(String password) {
        pwd = password;
    }
}
