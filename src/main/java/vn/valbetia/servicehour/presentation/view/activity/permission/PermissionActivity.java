/*
 * Edits an existing role. The role arrives as JSON in the "role" intent extra; its name and note
 * fill the text fields, and its comma-separated permission ids seed a set that the checklist
 * adapter is given and that the group and child click callbacks update. The list holds each
 * permission group followed by its children, read from the local database. On save, the name must
 * be non-empty and the network available; the set is then joined back into a comma string, sent to
 * the server through RoleService, and written to the local database on success. Every reply path
 * posts message 1 to the handler, which closes the progress dialog and finishes the activity, with
 * RESULT_OK set only on a successful reply that carries data.
 */
package vn.valbetia.servicehour.presentation.view.activity.permission;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.solovyev.android.views.llm.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.DetailPermissionUseCase;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.permission.DetailPermissionModel;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.data.remote.model.role.ResponseCreateNewRole;
import vn.valbetia.servicehour.data.remote.model.role.ResponseNewRoleItem;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.role.RoleService;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.permission.ChoosePermissionAdapter;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

public class PermissionActivity extends BaseActivity implements ChoosePermissionAdapter.OnItemClickListener {
    private static final String TAG = PermissionActivity.class.getSimpleName();
    private ChoosePermissionAdapter adapter;

    @BindView(R.id.edt_note)
    EditText edtNote;
    @BindView(R.id.edt_role_name)
    EditText edtRoleName;
    @BindView(R.id.ln_permission)
    LinearLayout permissionLayout;
    /**
     * The role being edited; save overwrites its fields in place before sending it and storing it
     * locally.
     */
    private RoleModel roleModel;
    @BindView(R.id.rv_role_pick)
    RecyclerView rvRolePick;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Flattened rows for the adapter: each group row is followed directly by that group's child
     * rows.
     */
    private List<DetailPermissionModel> data;
    /**
     * Message 1 is the only code handled and is sent from every Retrofit callback path. The
     * handler is created when the activity is built, on the main thread. Because the message runs
     * only after the sending callback returns, setResult calls made after sendEmptyMessage still
     * apply before finish.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                progressDialog.cancelDialog();
                finish();
            }
        }
    };
    private ProgressDialog progressDialog;
    /**
     * Ids of the checked permissions. The same set instance is handed to the adapter and changed
     * by onChildClick and onGroupClick, then joined into the role's permission string on save.
     */
    private Set<Long> permissions;

    /**
     * Only the role name is required; an empty note is accepted. On failure the error shows on the
     * name field and nothing is sent.
     */
    private boolean checkSave() {
        if (TextUtils.isEmpty(edtRoleName.getText().toString())) {
            edtRoleName.setError(getResources().getString(R.string.error_input_name_empty));
            return false;
        }
        return true;
    }

    private void setupData() {
        data = new ArrayList<>();
        permissions = new HashSet<>();
        // StringTokenizer skips empty pieces between commas. For example "3, 7,,12" yields "3", "
        // 7" and "12", which trim and parse to the set {3, 7, 12}. A non-numeric token makes
        // Long.parseLong throw.
        StringTokenizer st = new StringTokenizer(roleModel.getPermission(), ",");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (!TextUtils.isEmpty(token)) {
                permissions.add(Long.parseLong(token.trim()));
            }
        }
        // A null group list leaves the rows empty, though the adapter is still attached with the
        // parsed ids.
        List<DetailPermissionModel> listGroups = DetailPermissionUseCase.getAllGroup(this);
        if (listGroups != null) {
            for (DetailPermissionModel groupModel : listGroups) {
                data.add(groupModel);
                // The child lookup takes the group id as a string, so the long id is concatenated
                // with "".
                List<DetailPermissionModel> listChilds = DetailPermissionUseCase.getChildsByGroupId(this, groupModel.getPermission_id() + "");
                if (listChilds != null) {
                    data.addAll(listChilds);
                }
            }
        }
        // The adapter receives the same set object that the click callbacks later change.
        adapter = new ChoosePermissionAdapter(this, data, permissions);
        adapter.setOnClickListener(this);
        rvRolePick.setAdapter(adapter);
    }

    private void setupUi() {
        // The title is the menu_edit text followed by ": " and then the role name.
        toolbar.setTitle(String.format("%s: ", getResources().getString(R.string.menu_edit)) + roleModel.getName());
        setSupportActionBar(toolbar);
        // Leaving through the toolbar arrow returns RESULT_CANCELED without saving anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PermissionActivity.this.setResult(RESULT_CANCELED);
                PermissionActivity.this.finish();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        edtRoleName.setText(roleModel.getName());
        edtNote.setText(roleModel.getNote());
        // The list uses the solovyev LinearLayoutManager rather than the androidx one, with nested
        // scrolling turned off.
        rvRolePick.setNestedScrollingEnabled(false);
        // false keeps items in normal rather than reversed order.
        rvRolePick.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRolePick.setHasFixedSize(true);
        permissionLayout.requestFocus();
    }

    /**
     * Back behaves the same as the toolbar arrow: the result is canceled and super is not called.
     */
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Adds or removes one child id. The set ignores duplicates, and removing an id that is absent
     * does nothing.
     */
    public void onChildClick(DetailPermissionModel model, boolean isCheck) {
        if (isCheck) {
            permissions.add(model.getPermission_id());
        } else {
            permissions.remove(model.getPermission_id());
        }
    }

    /**
     * Order matters here. The views must be bound before setupUi uses them, roleModel must be
     * parsed before both setup methods read it, and setupUi sets the layout manager before
     * setupData attaches the adapter.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_role);
        ButterKnife.bind(this);
        roleModel = MyApp.getInstance().getGson().fromJson(getIntent().getExtras().getString("role", ""), RoleModel.class);
        setupUi();
        setupData();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        new MenuInflater(this).inflate(R.menu.new_role_activity, menu);
        return true;
    }

    /**
     * Child rows are read again from the database. Checking a group adds every child id and
     * unchecking removes them all; the group's own id is not touched here. If the child list is
     * null, only an error is logged.
     */
    public void onGroupClick(DetailPermissionModel model, boolean isCheck) {
        List<DetailPermissionModel> listChilds = DetailPermissionUseCase.getChildsByGroupId(this, model.getPermission_id() + "");
        if (listChilds != null) {
            if (isCheck) {
                for (DetailPermissionModel detailPermissionModel : listChilds) {
                    permissions.add(detailPermissionModel.getPermission_id());
                }
                return;
            }
            for (DetailPermissionModel detailPermissionModel2 : listChilds) {
                permissions.remove(detailPermissionModel2.getPermission_id());
            }
            return;
        }
        Log.e(TAG, "onGroupClickNull");
    }

    /**
     * Any menu item is reported as handled. checkSave runs only for the save item because of the
     * short-circuit &&.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save && checkSave()) {
            if (!CheckingInternet.checkingInternet(this)) {
                CustomToast.customToast(getResources().getString(R.string.message_execute_need_network), this);
            } else {
                roleModel.setName(edtRoleName.getText().toString());
                roleModel.setShop_id(GetDataToCommunicate.returnShopId(this));
                roleModel.setNote(edtNote.getText().toString());
                // The join follows HashSet iteration order, not sorted order. For example {12, 3,
                // 7} may become "3,7,12" or another order.
                roleModel.setPermission(TextUtils.join(",", permissions));
                roleModel.setTimeModified(new Date());
                // doInBackground only builds the request and enqueues it, so it returns at once.
                // onPostExecute then shows the progress dialog on the main thread while the call
                // is still pending.
                new AsyncTask<Void, Void, Void>() {
                    protected Void doInBackground(Void... voids) {
                        Map map = new HashMap();
                        map.put("token", GetDataToCommunicate.returnToken(PermissionActivity.this));
                        map.put("shop_id", GetDataToCommunicate.returnShopId(PermissionActivity.this));
                        map.put("role_name", roleModel.getName());
                        map.put("note", roleModel.getNote());
                        map.put("role_permission", roleModel.getPermission());
                        // The server receives the role id as a string.
                        map.put("id", roleModel.getRole_id() + "");
                        map.put("device_id", GetDataToCommunicate.returnDeviceId(PermissionActivity.this));
                        final RoleService roleService = new RoleService();
                        roleService.update(map);
                        roleService.getCrudCallback().enqueue(new retrofit2.Callback<ResponseCreateNewRole>() {
                            @Override
                            public void onFailure(Call<ResponseCreateNewRole> call, Throwable t) {
                                CustomToast.customToast(getResources().getString(R.string.dialog_error), PermissionActivity.this);
                                t.printStackTrace();
                                handler.sendEmptyMessage(1);
                                setResult(RESULT_CANCELED);
                            }

                            @Override
                            public void onResponse(Call<ResponseCreateNewRole> call, Response<ResponseCreateNewRole> response) {
                                ResponseCreateNewRole result = response.body();
                                if (result == null) {
                                    CustomToast.customToast(getResources().getString(R.string.dialog_error), PermissionActivity.this);
                                    handler.sendEmptyMessage(1);
                                    setResult(RESULT_CANCELED);
                                    return;
                                }
                                // Only the exact status "success" counts; any other status shows
                                // the error text followed by the server message.
                                if (result.getStatus().equals("success")) {
                                    ResponseNewRoleItem item = result.getData();
                                    if (item != null) {
                                        // A missing or empty id is stored as 0; for example "15"
                                        // is stored as 15. Long.parseLong throws on a non-numeric
                                        // id.
                                        roleModel.setRole_id((item.getId() == null || item.getId().equals("")) ? 0 : Long.parseLong(item.getId()));
                                        roleModel.setRegdate(item.getRegdate() != null ? item.getRegdate() : "");
                                        // The local row is updated only after the server has
                                        // accepted the change.
                                        WorkWithDb.getInstance().update(roleModel);
                                        CustomToast.customToast(getResources().getString(R.string.message_success_edit_by_name, roleModel.getName()), PermissionActivity.this);
                                        setResult(RESULT_OK);
                                        handler.sendEmptyMessage(1);
                                        return;
                                    }
                                    // A success status without data shows no toast and ends with
                                    // RESULT_CANCELED.
                                    Log.e(TAG, "createrole#null");
                                    handler.sendEmptyMessage(1);
                                    setResult(RESULT_CANCELED);
                                    return;
                                }
                                CustomToast.customToast(getResources().getString(R.string.error) + " " + result.getMessage(), PermissionActivity.this);
                                handler.sendEmptyMessage(1);
                                setResult(RESULT_CANCELED);
                            }
                        });
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        progressDialog = new ProgressDialog(PermissionActivity.this, getResources().getString(R.string.dialog_process_save));
                        progressDialog.showDialog();
                    }
                }.execute(new Void[0]);
            }
        }
        return true;
    }
}
