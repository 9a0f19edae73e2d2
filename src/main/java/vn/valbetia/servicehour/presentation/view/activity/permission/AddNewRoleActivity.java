/*
 * Screen for creating a role: the user enters a name and a note and ticks permissions in a list of
 * groups, each followed by its children. Ticked permission ids are held in a set that the adapter
 * receives and the click callbacks update. On save, the name and the network are checked, a
 * RoleModel is built, and a background task queues the create request. The response callback
 * stores the role locally with the server's id, sets the activity result and asks the handler to
 * close the dialog and finish. Back and the toolbar arrow both end with RESULT_CANCELED.
 */
package vn.valbetia.servicehour.presentation.view.activity.permission;

import android.app.Activity;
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

import org.solovyev.android.views.llm.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.DetailPermissionUseCase;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.permission.DetailPermissionModel;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.data.remote.model.role.ResponseCreateNewRole;
import vn.valbetia.servicehour.data.remote.model.role.ResponseNewRoleItem;
import vn.valbetia.servicehour.presentation.server_interface.role.RoleService;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.permission.ChoosePermissionAdapter;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

public class AddNewRoleActivity extends BaseActivity implements ChoosePermissionAdapter.OnItemClickListener {
    private static final String TAG = AddNewRoleActivity.class.getSimpleName();
    @BindView(R.id.edt_role_name) EditText edtRoleName;
    @BindView(R.id.edt_note) EditText edtNote;
    @BindView(R.id.rv_role_pick) RecyclerView rvRolePick;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Flat list for the adapter, with each group row directly followed by its child rows.
     */
    private List<DetailPermissionModel> data;
    private ChoosePermissionAdapter adapter;
    /**
     * Ids of ticked permissions. Because it is a set, ticking an id twice keeps one entry and the
     * joined string has no repeats.
     */
    private Set<Long> permissions;
    /**
     * Created in onPostExecute and cancelled by the handler once the request ends.
     */
    private ProgressDialog pg;
    /**
     * Only message 1 is handled; it closes the progress dialog and finishes the screen. The
     * handler is built during activity construction, so it runs on the main thread, even when
     * messages are sent from the network callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                pg.cancelDialog();
                finish();
            }
        }
    };

    /**
     * Only the name is required and the note may be empty. An empty name puts an error on the
     * field and stops the save.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(edtRoleName.getText().toString())) {
            edtRoleName.setError(getResources().getString(R.string.error_input_name_empty));
            return false;
        }
        return true;
    }

    private void setupData() {
        data = new ArrayList<>();
        permissions = new HashSet<>();
        // If there are no groups, data stays empty and the adapter is still attached with nothing
        // to show.
        List<DetailPermissionModel> groups = DetailPermissionUseCase.getAllGroup(AddNewRoleActivity.this);
        if (groups != null) {
            for (DetailPermissionModel group : groups) {
                data.add(group);
                List<DetailPermissionModel> childs =
                        DetailPermissionUseCase.getChildsByGroupId(this, group.getPermission_id()+"");
                if (childs != null) {
                    data.addAll(childs);
                }
            }
        }
        // permissions starts empty, so a new role begins with nothing ticked.
        adapter = new ChoosePermissionAdapter(this, data, permissions);
        adapter.setOnClickListener(this);
        rvRolePick.setAdapter(adapter);
    }

    private void setupUi() {
        toolbar.setTitle(getResources().getString(R.string.title_add_permission));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_CANCELED);
                AddNewRoleActivity.this.finish();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRolePick.setNestedScrollingEnabled(false);
        rvRolePick.setLayoutManager(linearLayoutManager);
        rvRolePick.setHasFixedSize(true);
    }

    @Override
    public void onBackPressed() {
        // Same outcome as the toolbar arrow: the caller receives a cancel.
        setResult(Activity.RESULT_CANCELED);
        AddNewRoleActivity.this.finish();
    }

    @Override
    public void onChildClick(DetailPermissionModel child, boolean isChecked) {
        // Adds or removes one child id; removing an id that is not present does nothing.
        if (isChecked) permissions.add(child.getPermission_id());
        else permissions.remove(child.getPermission_id());
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_role);
        // Views must be bound before setupUi and setupData use the toolbar and the recycler.
        ButterKnife.bind(this);
        setupUi();
        setupData();
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.new_role_activity, menu);
        return true;
    }

    @Override
    public void onGroupClick(DetailPermissionModel group, boolean isChecked) {
        // Children are loaded again from the local store rather than taken from data. Ticking a
        // group adds all its child ids and unticking removes them. The group's own id is never put
        // in the set.
        List<DetailPermissionModel> childs =
                DetailPermissionUseCase.getChildsByGroupId(this, group.getPermission_id()+"");
        if (childs!= null) {
            if (isChecked) {
                for (DetailPermissionModel child : childs) {
                    permissions.add(child.getPermission_id());
                }
            } else {
                for (DetailPermissionModel child : childs) {
                    permissions.remove(child.getPermission_id());
                }
            }
        } else {
            // With no children found, the set is left unchanged and the event is only logged.
            Log.e(TAG, "onGroupClickNull");
        }
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // Every menu item is reported as handled by returning true, including items other than
        // save.
        if (item.getItemId() == R.id.save) {
            if (checkInput()) {
                if (CheckingInternet.checkingInternet(this)) {

                    final RoleModel roleModel = new RoleModel();
                    roleModel.setName(edtRoleName.getText().toString());
                    roleModel.setShop_id(GetDataToCommunicate.returnShopId(AddNewRoleActivity.this));
                    roleModel.setNote(edtNote.getText().toString());
                    roleModel.setInvalid(0);
                    // Ids are joined with commas in the set's iteration order, so {3, 7} gives
                    // "3,7" or "7,3". An empty set gives an empty string.
                    roleModel.setPermission(TextUtils.join(",",permissions));
                    // Set to the current time here, then replaced by the server's regdate when the
                    // create succeeds.
                    roleModel.setRegdate(GetDataToCommunicate.returnNow());
                    roleModel.setTimeCreated(new Date());

                    // doInBackground only builds and queues the request. Retrofit's enqueue
                    // returns at once, so onPostExecute shows the progress dialog right after
                    // queueing, and the callback's handler message closes it later.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {

                            Map<String, String> map = new HashMap<>();

                            map.put("token", GetDataToCommunicate.returnToken(AddNewRoleActivity.this));
                            map.put("shop_id", GetDataToCommunicate.returnShopId(AddNewRoleActivity.this));
                            map.put("role_name", roleModel.getName());
                            map.put("note",roleModel.getNote());
                            map.put("role_permission", roleModel.getPermission());

                            RoleService roleService = new RoleService();
                            // create(map) is called before getCrudCallback() is read, and the call
                            // queued is whatever getCrudCallback returns after that.
                            roleService.create(map);

                            roleService.getCrudCallback().enqueue(new Callback<ResponseCreateNewRole>() {
                                @Override
                                public void onResponse(Call<ResponseCreateNewRole> call, Response<ResponseCreateNewRole> response) {
                                    ResponseCreateNewRole result = response.body();
                                    if (result == null) {
                                        // An error status brings no body: it is told as a failed call.
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    // Only the literal status "success" counts as success. Any
                                    // other status shows a toast with the server's message and
                                    // closes the screen as cancelled.
                                    if (result.getStatus().equals("success")) {

                                        ResponseNewRoleItem roleItem = result.getData();
                                        if (roleItem != null) {
                                            // A missing or empty id becomes 0, and "15" becomes
                                            // 15L. A non-numeric id throws NumberFormatException.
                                            roleModel.setRole_id(roleItem.getId() != null && !roleItem.getId().equals("") ?
                                                    Long.parseLong(roleItem.getId()) : 0L);
                                            roleModel.setRegdate(roleItem.getRegdate() != null ? roleItem.getRegdate() : "");

                                            // The role is stored locally only after the server
                                            // confirms it, with the server's id and regdate.
                                            WorkWithDb.getInstance().insert(roleModel);

                                            CustomToast.customToast(getResources().getString(R.string.message_success_add_by_name,
                                                    roleModel.getName()), AddNewRoleActivity.this);

                                            // The result is set before the finish message is
                                            // posted, so the caller receives OK.
                                            AddNewRoleActivity.this.setResult(Activity.RESULT_OK);
                                            handler.sendEmptyMessage(1);
                                        } else {
                                            // A success status without data saves nothing and
                                            // closes the screen as cancelled.
                                            Log.e(TAG, "createrole#null");
                                            handler.sendEmptyMessage(1);
                                            AddNewRoleActivity.this.setResult(Activity.RESULT_CANCELED);
                                        }
                                    } else {
                                        CustomToast.customToast(getResources().getString(R.string.no_rights_selected) + " "+ result.getMessage(),
                                                AddNewRoleActivity.this);
                                        handler.sendEmptyMessage(1);
                                        AddNewRoleActivity.this.setResult(Activity.RESULT_CANCELED);
                                    }

                                }

                                @Override
                                public void onFailure(Call<ResponseCreateNewRole> call, Throwable t) {
                                    // Reached for network failures and for responses without a
                                    // body. It shows a toast, closes the dialog and screen, and
                                    // reports cancel.
                                    CustomToast.customToast(getResources().getString(R.string.no_rights_selected), AddNewRoleActivity.this);
                                    t.printStackTrace();
                                    handler.sendEmptyMessage(1);
                                    AddNewRoleActivity.this.setResult(Activity.RESULT_CANCELED);
                                }
                            });
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);

                            // Built here, on the main thread, after doInBackground has queued the
                            // request.
                            pg = new ProgressDialog(AddNewRoleActivity.this, getResources().getString(R.string.dialog_process_save));
                            pg.showDialog();
                        }

                    }.execute();
                } else {
                    CustomToast.customToast(getResources().getString(R.string.message_execute_need_network), AddNewRoleActivity.this);
                }
            }
        }

        return true;
    }
}
