/*
 * Shows one row per StaffModelGroup, each with a role label and a nested list of staff full names
 * driven by a RecyclerViewAdapter. A tap on a name goes to the registered OnItemStaffListener and
 * moves the selected row. A delete tap goes to a StaffDeleteListener for that group. The
 * package-private context, fragmentManager, progressDialog and onItemStaffListener fields are
 * shared with the delete dialog, task and callback.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.StaffModelGroup;
import vn.valbetia.servicehour.task.ProgressDialog;

public class StaffListAdapterTest extends RecyclerView.Adapter<StaffListAdapterTest.ViewHolder> implements ProgressDialog.DialogButtonClickListener {

    private List<StaffModelGroup> groups;
    OnItemStaffListener onItemStaffListener;
    /**
     * Holds the inner adapter of whichever row was bound most recently, since every bind replaces
     * it.
     */
    private RecyclerViewAdapter recyclerViewAdapter;

    /**
     * Set by every row's icon tap: 1 after it hides that row's selected background, and 0 after
     * it shows it again.
     */
    int value = 0;
    int value2 = 0;

    /**
     * Outer row index last selected through a name tap; it starts at 0, so the first tap also
     * redraws row 0.
     */
    private int selected_position = 0;
    private List<StaffModel> staffModelList;
    FragmentManager fragmentManager;
    Context context;

    public StaffListAdapterTest(Context context, List<StaffModelGroup> groups, FragmentManager fragmentManager, List<StaffModel> staffModelList) {
        this.context = context;
        this.groups = groups;
        this.fragmentManager = fragmentManager;
        this.staffModelList = staffModelList;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Same effect as setStaffs: replaces the group list and rebinds every row.
     */
    public void refreshAdapter(List<StaffModelGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public void onButtonClickListener() {

    }

    public interface OnItemStaffListener {
        void onItemClicked(StaffModel model);
    }

    public void setOnItemStaffListener(OnItemStaffListener onItemStaffListener) {
        this.onItemStaffListener = onItemStaffListener;
    }

    public void setStaffs(List<StaffModelGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Created by DeleteStaffTask before each delete request and closed by DeleteStaffCallback; it
     * stays null until the first delete.
     */
    ProgressDialog progressDialog;

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rcl_item_list_staff;
        TextView tvPermission;
        LinearLayout lnl_item_list_staff, lnBackground;
        ImageView imv_item_list_staff;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rcl_item_list_staff = itemView.findViewById(R.id.rcl_item_list_staff);
            tvPermission = itemView.findViewById(R.id.tv_item_staff_permission);
            lnl_item_list_staff = itemView.findViewById(R.id.lnl_item_list_staff);
            lnBackground = itemView.findViewById(R.id.ln_staff_selected_background);
            imv_item_list_staff = itemView.findViewById(R.id.imv_item_list_staff);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Set again on every bind, the listener toggles only this holder's icon and background.
        holder.imv_item_list_staff.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (holder.lnBackground.getVisibility() == View.VISIBLE) {
                       holder.imv_item_list_staff.setImageResource(R.drawable.ic_extends_white_24pxx);
                       holder.lnBackground.setVisibility(View.GONE);
                       value = 1;

                   } else {
                       holder.lnBackground.setVisibility(View.VISIBLE);
                       holder.imv_item_list_staff.setImageResource(R.drawable.ic_expand_white_24px);
                       value = 0;
                   }
               }
        });

        List<String> strings = new ArrayList<>();
        final StaffModelGroup group = groups.get(position);

        String nameRole = "";
        // Names are collected in list order, so inner position i matches staffModelList index i,
        // which the click and delete handlers rely on.
        for (int itemLoop = 0; itemLoop < group.staffModelList.size(); itemLoop ++) {
            strings.add(group.staffModelList.get(itemLoop).getFullname());
        }
        // The last role of the group is shown
        for (int roleLoop = 0; roleLoop < group.roleModelList.size(); roleLoop++) {
            nameRole = group.roleModelList.get(roleLoop).getName();
        }

        // A group with no staff hides its block and leaves the role text unchanged. For example,
        // staff [A, B] with roles [Admin, Manager] shows Manager above A and B, and a group with
        // no roles shows an empty label.
        if (strings.isEmpty()) {
            holder.lnl_item_list_staff.setVisibility(View.GONE);
        } else {
            holder.tvPermission.setText(nameRole);
            holder.lnl_item_list_staff.setVisibility(View.VISIBLE);
        }

        // A new inner adapter is built on every bind, so the names reflect the group's current
        // staffModelList.
        recyclerViewAdapter = new RecyclerViewAdapter(strings, context);
        holder.rcl_item_list_staff.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.notifyDataSetChanged();
        holder.rcl_item_list_staff.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewAdapter.setOnItemListener(new RecyclerViewAdapter.OnItemListener() {
            @Override
            public void onItemClick(int childPosition) {
                // childPosition indexes the group's staffModelList, matching the order of the
                // names added above.
                final StaffModel staffModel = group.staffModelList.get(childPosition);
                if (onItemStaffListener != null) {
                    // Records in shared preferences that a staff member was chosen, before the
                    // listener is told.
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.staff.selected", true);
                    onItemStaffListener.onItemClicked(staffModel);
                    // Redraws the previously stored position and then the new one. Both are row
                    // positions in this outer adapter.
                    notifyItemChanged(selected_position);
                    selected_position = holder.getAdapterPosition();
                    notifyItemChanged(selected_position);
                }
            }
        });
        // Delete taps in this row are bound to this group, so removals affect only its
        // staffModelList.
        recyclerViewAdapter.setOnItemDeleteListener(new StaffDeleteListener(this, group));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View viewItemStaff = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_staff, parent, false);
        return new ViewHolder(viewItemStaff);
    }

}
