/*
 * Lists every staff member except the current user, grouped by role. onCreateView reads all roles
 * and staff from WorkWithDb. It builds one StaffModelGroup per role, holding the staff whose
 * permission string equals that role's id, and hands the groups to StaffListAdapterTest. onResume
 * and refreshDataAdapter pass the same groups to the adapter again without querying the database.
 * Staff clicks are passed on to the host activity when it implements
 * OnItemStaffFragmentClickListener. onPause resets a shared-preference flag for the selected
 * staff.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.StaffModelGroup;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.presentation.view.adapter.StaffListAdapterTest;

public class FragmentListStaff extends BaseFragment implements StaffListAdapterTest.OnItemStaffListener {


    private StaffListAdapterTest staffListAdapter;

    @BindView(R.id.rv_list_staff)
    RecyclerView rvStaffs;
    List<StaffModel> staffModelsFresh;

    List<StaffModel> staffs;
    List<StaffModel> staffModelList;
    List<RoleModel> roleModelList;
    List<StaffModelGroup> groups;
    /**
     * Stays null unless the host context implements the interface, and in that case clicks are
     * dropped.
     */
    private OnItemStaffFragmentClickListener onItemStaffFragmentClickListener;

    public FragmentListStaff() {
    }

    /**
     * Reuses the groups built in onCreateView, so staff changed in the database since then are not
     * shown.
     */
    private void loadData() {

        staffListAdapter.setStaffs(groups);
    }

    public static FragmentListStaff newInstance() {
        FragmentListStaff fragment = new FragmentListStaff();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnItemStaffFragmentClickListener) {
            onItemStaffFragmentClickListener = (OnItemStaffFragmentClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_staff, container, false);
        ButterKnife.bind(this, view);
        rvStaffs.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStaffs.setNestedScrollingEnabled(false);
        rvStaffs.setHasFixedSize(true);

        staffs = new ArrayList<>();
        staffModelList = new ArrayList<>();
        roleModelList = new ArrayList<>();
        roleModelList = WorkWithDb.getInstance().getAllRole();
        // staffModelList is the flat list given to the adapter, while staffs is used only to fill
        // the groups below.
        staffModelList = WorkWithDb.getInstance().getAllStaffExceptCurrent();
        staffs = WorkWithDb.getInstance().getAllStaffExceptCurrent();
        groups = new ArrayList<>();
        // One group is made per role, in role order, even if no staff match. For example, role id
        // 2 gives group id "2" and takes every staff whose getPermission() returns "2". A staff
        // whose permission matches no role id ends up in no group.
        for (RoleModel role : roleModelList) {

            StaffModelGroup group = new StaffModelGroup();
            group.staffModelList = new ArrayList<>();
            group.roleModelList = new ArrayList<>();
            group.id = String.valueOf(role.getRole_id());
            role.getRole_id();
            for (StaffModel staff : staffs) {
                staff.getPermission();
                if (!group.id.equals(staff.getPermission())) {
                }else{
                    group.staffModelList.add(staff);
                    // The role is added once per matching staff, so within a group roleModelList
                    // is as long as staffModelList and index-aligned with it.
                    group.roleModelList.add(role);
                }
            }
            groups.add(group);
        }
        staffListAdapter = new StaffListAdapterTest(getActivity(), groups, getFragmentManager() , staffModelList);
        staffListAdapter.setOnItemStaffListener(this);
        rvStaffs.setAdapter(staffListAdapter);
        return view;
    }

    @Override
    public void onItemClicked(StaffModel staff) {
        if (onItemStaffFragmentClickListener != null) {
            onItemStaffFragmentClickListener.onItemClicked(staff);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clears the stored "staff selected" flag whenever the fragment leaves the foreground.
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.staff.selected", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Scrolls to the position equal to the group count, for example 4 when there are four roles,
     * which is the end of the list.
     */
    public void refreshDataAdapter() {
        staffListAdapter.setStaffs(groups);
        rvStaffs.smoothScrollToPosition(groups.size());
    }

    /**
     * Implemented by the host activity to receive the staff tapped in this list.
     */
    public interface OnItemStaffFragmentClickListener {
        void onItemClicked(StaffModel staff);
    }
}
