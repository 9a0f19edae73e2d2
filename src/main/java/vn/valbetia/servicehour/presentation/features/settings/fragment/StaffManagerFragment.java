/*
 * Shows the shop's staff, other than the current user, grouped by role in a RecyclerView, and
 * opens screens to add, edit or schedule staff. onViewCreated reads roles and staff from the local
 * database through WorkWithDb, builds one StaffModelGroup per role, and hands the groups to the
 * adapter. The refresh menu item runs getStaffs, which sends the stored token and shop id to the
 * server, replaces the local staff table with the returned list plus one permission row per staff
 * member, and then calls refreshDataAdapter to rebuild the same groups in place. setPresenter has
 * to be called before a server error or a non-success status arrives, because those paths report
 * through the presenter.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.PermissionUserCase;
import vn.valbetia.servicehour.data.local.Interactor.StaffUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PermissionModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.StaffModelGroup;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultStaff;
import vn.valbetia.servicehour.data.remote.model.get_server.StaffServerModel;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.server_interface.RegisterServer;
import vn.valbetia.servicehour.presentation.view.activity.StaffManageActivity;
import vn.valbetia.servicehour.presentation.view.activity.staff_work_time.StaffSetWorkTimeActivity;
import vn.valbetia.servicehour.presentation.view.adapter.StaffListAdapterTest;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

public class StaffManagerFragment extends BaseFragment implements StaffListAdapterTest.OnItemStaffListener{
    /**
     * Used here only to show attention dialogs when the staff download fails or returns a
     * non-success status; it is set through setPresenter.
     */
    private SettingPresenter mPresenter;

    @BindView(R.id.rv_list_staff)
    RecyclerView rvStaffs;
    private StaffListAdapterTest staffListAdapter;
    /**
     * Shared by the AsyncTask in getStaffs and its Retrofit callback: it is created in
     * onPreExecute and closed in the response and failure handlers.
     */
    private ProgressDialog progressDialog;
    List<StaffModel> staffModelsFresh;
    /**
     * Staff rows that are split into role groups; onViewCreated fills it and refreshDataAdapter
     * refills it.
     */
    List<StaffModel> staffs;
    /**
     * Flat staff list handed to the adapter next to the groups; it is filled from its own call to
     * getAllStaffExceptCurrent.
     */
    List<StaffModel> staffModelList;
    List<RoleModel> roleModelList;
    /**
     * One entry per role, given to the adapter; refreshDataAdapter clears and refills this same
     * list object, so notifyDataSetChanged is enough to redraw.
     */
    List<StaffModelGroup> groups;

    public StaffManagerFragment() { }

    /**
     * The arguments bundle is empty, so the fragment takes no input from its creator.
     */
    public static StaffManagerFragment newInstance() {
        Bundle args = new Bundle();
        StaffManagerFragment fragment = new StaffManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_staff_manager, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_staft_manager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClicked(StaffModel staffModel) {
        // Edit request: flag 1 with the tapped staff member's server id, whereas the add menu item
        // sends flag 0 and an empty id.
        Intent intent = new Intent(getContext(), StaffManageActivity.class);
        intent.putExtra("vn.valbetia.servicehour.staff.change.flag", 1);
        intent.putExtra("vn.valbetia.servicehour.staff.change.id", staffModel.getStaffServerId());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mn_staft_manager_add_staft:
                Intent intent = new Intent(getContext(), StaffManageActivity.class);
                intent.putExtra("vn.valbetia.servicehour.staff.change.flag", 0);
                intent.putExtra("vn.valbetia.servicehour.staff.change.id", "");
                startActivity(intent);
                break;
            case R.id.mn_menu_staff_manager_set_time:
                startActivity(new Intent(getContext(), StaffSetWorkTimeActivity.class));
                break;
            case R.id.mn_menu_staff_manager_refresh:
                getStaffs();
                break;
        }
        // Handled items still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is never used and the add, set-time
        // and refresh items do not appear.
        setHasOptionsMenu(true);
        rvStaffs.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStaffs.setNestedScrollingEnabled(false);
        rvStaffs.setHasFixedSize(true);
        staffs = new ArrayList<>();
        staffModelList = new ArrayList<>();
        roleModelList = new ArrayList<>();
        roleModelList = WorkWithDb.getInstance().getAllRole();
        // The staff query runs twice, so the flat list given to the adapter and the list used for
        // grouping come from separate calls.
        staffModelList = WorkWithDb.getInstance().getAllStaffExceptCurrent();
        staffs = WorkWithDb.getInstance().getAllStaffExceptCurrent();
        groups = new ArrayList<>();

        // For each role, every staff member is scanned, and those whose permission string equals
        // the role id in decimal join that role's group. For example, role id 3 gives group id "3"
        // and collects staff with permission "3". A role with no staff still adds an empty group.
        // A staff member whose permission matches no role, such as the "" stored for a missing
        // server role, appears in no group.
        for (RoleModel roleModel : roleModelList){
            StaffModelGroup staffModelGroup = new StaffModelGroup();
            staffModelGroup.staffModelList = new ArrayList<>();
            staffModelGroup.roleModelList = new ArrayList<>();
            staffModelGroup.id = String.valueOf(roleModel.getRole_id());
            int role_id = (int) roleModel.getRole_id();

            for (StaffModel staffModel : staffs){
                String staffRoleid = staffModel.getPermission();
                if (staffModelGroup.id.equals(staffRoleid)){
                    staffModelGroup.staffModelList.add(staffModel);
                    // The role is added once per matched staff member, so roleModelList always has
                    // the same size as staffModelList within a group.
                    staffModelGroup.roleModelList.add(roleModel);
                }
            }
            groups.add(staffModelGroup);
        }

        // The fragment registers itself as the item listener, so a tap on a staff row arrives at
        // onItemClicked.
        staffListAdapter = new StaffListAdapterTest(getActivity(),groups,getFragmentManager(),staffModelList);
        staffListAdapter.setOnItemStaffListener(this);
        rvStaffs.setAdapter(staffListAdapter);
    }
    private void loadData(){
        staffListAdapter.setStaffs(groups);
    }

    /**
     * Request parameters are the token and shop id that GetDataToCommunicate reads from the
     * context.
     */
    private void getStaffs(){
        Map<String, String> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(getContext()));
        params.put("shop_id", GetDataToCommunicate.returnShopId(getContext()));
        AsyncTask<Void, Void, Boolean> checkInternet = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog's button only closes the dialog; the request keeps running and its
                // callbacks still run.
                progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.connection));
                progressDialog.showDialogWithButton();
                progressDialog.setDialogButtonClickListener(new ProgressDialog.DialogButtonClickListener() {
                    @Override
                    public void onButtonClickListener() {
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                    }
                });
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                // The background step always returns true, so onPostExecute always starts the
                // download.
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (result) {
                    progressDialog.setTitle(getResources().getString(R.string.dialog_process_downloading_list_employee));
                    RegisterServer registerServer = new RegisterServer();
                    // runGetStaffs has to run before getCallbackGetStaff, because it prepares the
                    // call with these parameters; enqueue then runs it asynchronously, and on
                    // Android Retrofit delivers the callbacks on the main thread.
                    registerServer.runGetStaffs(params);
                    registerServer.getCallbackGetStaff().enqueue(new Callback<ResultStaff>() {
                        @Override
                        public void onResponse(Call<ResultStaff> call, Response<ResultStaff> response) {     ///thành công call server!
                            ResultStaff resultStaff = response.body();
                            if (resultStaff != null) {
                                // Local data changes only on a "success" status; any other status
                                // leaves the table untouched and shows the attention dialog.
                                if (resultStaff.getStatus().equals("success")) {
                                    // All local staff rows are deleted before the insert loop, so
                                    // the server list replaces the table rather than merging with
                                    // it.
                                    WorkWithDb.getInstance().clearData(StaffModel.class);
                                    for (int i = 0; i < resultStaff.getData().size(); i++) {
                                        StaffServerModel model = resultStaff.getData().get(i);
                                        StaffModel staff = new StaffModel();
                                        PermissionModel permissionDb = new PermissionModel();
                                        staff.setFullname(model.getFullName());
                                        staff.setUsername(model.getUserName());
                                        staff.setPhone(model.getPhone());
                                        staff.setAddress(model.getAddress());
                                        staff.setEmail(model.getEmail());
                                        staff.setStaffServerId(model.getId());
                                        staff.setToken(model.getToken());
                                        // A missing role or order password is stored as an empty
                                        // string, so the staff row has no null permission; since
                                        // no role id converts to "", such staff join no group.
                                        staff.setPermission(model.getRole_shop() == null ? "" : model.getRole_shop());
                                        staff.setOrderpass(model.getOrderpass() == null ? "" : model.getOrderpass());
                                        staff.setTimeWork(model.getTimework());
                                        // The permission row is tied to the staff member through
                                        // the same server id that was set on the StaffModel.
                                        permissionDb.setStaffId(model.getId());
                                        permissionDb.setSell(model.getPermission().getSell());
                                        permissionDb.setFood(model.getPermission().getFood());
                                        permissionDb.setReport(model.getPermission().getReport());
                                        permissionDb.setSetting(model.getPermission().getSetting());
                                        permissionDb.setTable(model.getPermission().getTable());
                                        // Each staff row and its permission row are inserted
                                        // separately; an SQLException is printed and the loop
                                        // carries on with the next server entry, so a failed row
                                        // is simply missing from the table.
                                        try {
                                            StaffUseCase.create(getDatabaseHelper().getStaffDao(), staff);
                                            PermissionUserCase.create(getDatabaseHelper().getPermissionDao(), permissionDb);
                                            if (progressDialog != null) {
                                                progressDialog.cancelDialog();
                                            }
                                        } catch (SQLException e) {
                                            if (progressDialog != null)
                                                progressDialog.cancelDialog();

                                            e.printStackTrace();
                                        }
                                    }
                                    if (progressDialog != null)
                                        progressDialog.cancelDialog();

                                    // Reloads from the database rather than from the response, so
                                    // the list shows exactly what was inserted.
                                    refreshDataAdapter();
                                } else {
                                    if (progressDialog != null)
                                        progressDialog.cancelDialog();
                                    mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_employee), getResources().getString(R.string.attention_dialog_title_netword_name));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultStaff> call, Throwable t) {     ///get data thất bại! --> call server fail.
                            if (progressDialog != null)
                                progressDialog.cancelDialog();

                            mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_employee), getResources().getString(R.string.attention_dialog_title_netword_name));
                        }
                    });
                }
            }
        };
        checkInternet.execute();
    }

    /**
     * Returns this so a caller can chain it after newInstance.
     */
    public StaffManagerFragment setPresenter(SettingPresenter mPresenter) {
        this.mPresenter = mPresenter;
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the shared preference flag under the staff-selected key to false each time this
        // screen goes into the background.
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.staff.selected", false);
    }
    /**
     * Rebuilds the groups the same way onViewCreated does, so the two grouping loops must stay in
     * step. It refills the existing list objects rather than making new ones, so the lists the
     * adapter holds stay current and notifyDataSetChanged redraws them.
     */
    public void refreshDataAdapter(){
        roleModelList.clear();
        staffModelList.clear();
        staffs.clear();
        roleModelList.addAll(WorkWithDb.getInstance().getAllRole());
        staffModelList.addAll(WorkWithDb.getInstance().getAllStaffExceptCurrent());
        staffs.addAll(WorkWithDb.getInstance().getAllStaffExceptCurrent());
        groups.clear();

        for (RoleModel roleModel : roleModelList){
            StaffModelGroup staffModelGroup = new StaffModelGroup();
            staffModelGroup.staffModelList = new ArrayList<>();
            staffModelGroup.roleModelList = new ArrayList<>();
            staffModelGroup.id = String.valueOf(roleModel.getRole_id());
            int role_id = (int) roleModel.getRole_id();

            for (StaffModel staffModel : staffs){
                String _permission = staffModel.getPermission();
                if (staffModelGroup.id.equals(_permission)){
                    staffModelGroup.staffModelList.add(staffModel);
                    staffModelGroup.roleModelList.add(roleModel);
                }
            }
            groups.add(staffModelGroup);
        }
        staffListAdapter.notifyDataSetChanged();
    }
}
