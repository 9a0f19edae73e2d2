/*
 * Shows a flat list of permissions as a checklist in which rows with group 0 are headers, and
 * every other row belongs to the header whose permission id equals its group value. The checked
 * ids live in child_click. The caller passes in this set and the adapter changes it in place as
 * boxes are toggled, so the caller reads the result from its own set. Header toggles select or
 * clear a whole group, and child toggles are reported through OnItemClickListener. Permission id
 * 69 switches a mode, held in isAccessStaffReportCheck, in which rows of group 41 bind unchecked
 * and disabled.
 */
package vn.valbetia.servicehour.presentation.view.adapter.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Set;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.permission.DetailPermissionModel;

public class ChoosePermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static int TYPE_GROUP = 1, TYPE_ITEM = 2;
    private List<DetailPermissionModel> data;
    /**
     * Ids of checked child rows; the caller's set itself, not a copy, and replaceable through
     * setChildClick.
     */
    private Set<Long> child_click;
    private Context context;
    private OnItemClickListener listener;
    /**
     * True while id 69 counts as selected; read from child_click at construction and updated when
     * the id-69 row is toggled.
     */
    private boolean isAccessStaffReportCheck = false;
    private boolean isFirstTime = false;

    public ChoosePermissionAdapter(Context context, List<DetailPermissionModel> data, Set<Long> child_click) {
        this.context = context;
        this.data = data;
        this.child_click = child_click;
        // Scans the starting selection for id 69: a set {12, 69} turns the mode on, and an empty
        // set leaves it off.
        Long vL = Long.parseLong("69");
        for (Long aLong : child_click) {
            if (aLong == vL) {
                isAccessStaffReportCheck = true;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A group value of 0 marks a header; any other value is read as the permission id of the
        // row's header.
        if (data.get(position).getGroup() == 0) {
            return TYPE_GROUP;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_GROUP) {
            final MainViewHolder mainHolder = (MainViewHolder) holder;
            mainHolder.tvPermission.setText(data.get(position).getNameByLocale());
            // Tapping the label toggles the box, which runs the checked-change listener set below.
            mainHolder.tvPermission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mainHolder.acb.setChecked(!mainHolder.acb.isChecked());
                }
            });
            // The header's own checked state is never set during binding. The listener is not
            // called here; a non-null listener only gates the change to child_click.
            mainHolder.acb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (listener != null) {
                        // While the mode is on, toggling header 41 changes nothing, so its locked
                        // children are not added back to the selection.
                        if ((isAccessStaffReportCheck && data.get(position).getPermission_id() == Long.parseLong("41")));
                        else{
                            if (isChecked) {
                                // Checking header 5 adds every row whose group is 5, except id 69,
                                // to child_click and rebinds each one so its box shows the new
                                // state.
                                for (int i = 0; i < data.size(); i++) {
                                    DetailPermissionModel item = data.get(i);
                                    if (item.getGroup() == data.get(position).getPermission_id() && item.getPermission_id() != Long.parseLong("69")) {
                                        child_click.add(item.getPermission_id());
                                        notifyItemChanged(i);
                                    }
                                }
                            } else {
                                // Unchecking removes the same rows; the id-69 row keeps its state
                                // either way.
                                for (int i = 0; i < data.size(); i++) {
                                    DetailPermissionModel item = data.get(i);
                                    if (item.getGroup() == data.get(position).getPermission_id() && item.getPermission_id() != Long.parseLong("69")) {
                                        child_click.remove(item.getPermission_id());
                                        notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } else {
            final SubViewHolder subHolder = (SubViewHolder) holder;
            // Detaches the listener from the recycled box first, so setting the checked state
            // below cannot run a listener left from an earlier position.
            subHolder.acb.setOnCheckedChangeListener(null);
            subHolder.tvPermission.setText(data.get(position).getNameByLocale());
            // In the mode, rows of group 41 other than id 69 bind unchecked and disabled, and no
            // new checked listener is attached to them. Their ids are not removed from child_click
            // here.
            if (isAccessStaffReportCheck && data.get(position).getGroup() == Long.parseLong("41") && data.get(position).getPermission_id() != Long.parseLong("69")) {
                subHolder.acb.setChecked(false);
                subHolder.tvPermission.setEnabled(false);
                subHolder.acb.setEnabled(false);
            } else {
                // Enabled again here because a recycled view may have been locked by the branch
                // above.
                subHolder.tvPermission.setEnabled(true);
                subHolder.acb.setEnabled(true);
                subHolder.tvPermission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subHolder.acb.setChecked(!subHolder.acb.isChecked());
                    }
                });
                // Checked state comes from child_click. This runs before the listener below is
                // attached, so binding does not fire it.
                if (child_click != null) {
                    if (child_click.contains(data.get(position).getPermission_id())) {
                        subHolder.acb.setChecked(true);
                    } else {
                        subHolder.acb.setChecked(false);
                    }
                }
                // This listener is attached after the checked state is set, so only user toggles
                // reach it.
                subHolder.acb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (listener != null) {
                            if (!isFirstTime) {
                                // The toggle is reported to the listener before the id-69 handling
                                // below runs.
                                listener.onChildClick(data.get(position), isChecked);
                                if(data.get(position).getPermission_id() == Long.parseLong("69")){
                                    // Turning id 69 on removes the other rows of its group from
                                    // child_click and rebinds them. In the mode, rows of group 41
                                    // then show unchecked and disabled. Turning it off only
                                    // rebinds them so they are enabled again, without restoring
                                    // their earlier checks.
                                    isAccessStaffReportCheck = isChecked;
                                    if(isChecked){
                                        for(int i=0;i<data.size();i++){
                                            DetailPermissionModel item = data.get(i);
                                            if(item.getGroup()==data.get(position).getGroup()&&(item.getPermission_id()!=Long.parseLong("69"))){
                                                child_click.remove(item.getPermission_id());
                                                notifyItemChanged(i);
                                            }
                                        }
                                    }else{
                                        for(int i=0;i<data.size();i++){
                                            DetailPermissionModel item = data.get(i);
                                            if(item.getGroup()==data.get(position).getGroup()&&(item.getPermission_id()!=Long.parseLong("69"))){
                                                notifyItemChanged(i);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                });
                // isFirstTime starts false and is also cleared when the last row is bound here.
                if (position == data.size() - 1) {
                    isFirstTime = false;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the view type from getItemViewType; inflating against the parent without attaching
        // lets RecyclerView add the view itself.
        if (i == TYPE_GROUP) {
            return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.main_permission_item, viewGroup, false));
        } else {
            return new SubViewHolder(LayoutInflater.from(context).inflate(R.layout.sub_permission_item, viewGroup, false));
        }
    }

    /**
     * Swaps the selection set without notifying, so rows on screen keep their state until rebound,
     * and isAccessStaffReportCheck is not recomputed from the new set.
     */
    public void setChildClick(Set<Long> child_click) {
        this.child_click = child_click;
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * onChildClick receives the toggled child row and its new checked state.
     */
    public interface OnItemClickListener {
        void onGroupClick(DetailPermissionModel model, boolean isChecked);

        void onChildClick(DetailPermissionModel model, boolean isChecked);
    }

    /**
     * Header and child rows inflate different layouts, but both must contain tvPermission and acb,
     * which ButterKnife binds in the constructor.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPermission)
        TextView tvPermission;
        @BindView(R.id.acb)
        CheckBox acb;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SubViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPermission)
        TextView tvPermission;
        @BindView(R.id.acb)
        CheckBox acb;

        public SubViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
