/*
 * Lists staff members with a checkbox each. The ticked state comes from a set of staff server ids,
 * which the adapter only reads at bind time. A row tap toggles the checkbox, and each change the
 * checkbox reports is passed on with the row position to an optional listener. Keeping the set in
 * step with those changes is left to the listener, because a rebind resets each box from the set.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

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
import vn.valbetia.servicehour.data.local.model.StaffModel;

public class AdapterEmployeeRights extends RecyclerView.Adapter<AdapterEmployeeRights.StaffRightViewHolder> {

    Context context;
    List<StaffModel> listStafts;
    /**
     * Ids of the selected staff, compared with getStaffServerId. The constructor stores the
     * caller's set itself, so the two share it.
     */
    Set<String> listIdStaffSelect;
    LayoutInflater inflater;
    private AdapterEmployeeRightsListener mListener;

    public AdapterEmployeeRights(Context context, List<StaffModel> listStafts, Set<String> listIdStaffSelect) {
        this.context = context;
        this.listStafts = listStafts;
        this.listIdStaffSelect = listIdStaffSelect;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return listStafts.size();
    }

    public void setOnSelectChangeListener(AdapterEmployeeRightsListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final StaffRightViewHolder holder, final int position) {
        final StaffModel staft = listStafts.get(position);
        holder.tvNameStaft.setText(staft.getFullname());
        // Detaching the old listener first stops setChecked below from firing a change for the
        // recycled holder's previous position. For example, a holder reused from row 2 for row 7
        // would otherwise report row 2 as changed.
        holder.chkSelected.setOnCheckedChangeListener(null);
        if (listIdStaffSelect.contains(staft.getStaffServerId())) {
            holder.chkSelected.setChecked(true);
        } else {
            holder.chkSelected.setChecked(false);
        }
        // Tapping anywhere on the row flips the checkbox, which in turn fires the change listener
        // set below.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.chkSelected.isChecked()) {
                    holder.chkSelected.setChecked(false);
                } else {
                    holder.chkSelected.setChecked(true);
                }
            }
        });

        holder.chkSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is optional. Without one, a tick changes only the checkbox.
                if (mListener != null) {
                    mListener.OnSelectChangeListener(position, isChecked);
                }
            }
        });
    }

    @NonNull
    @Override
    public StaffRightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_list_employee_right, parent, false);
        return new StaffRightViewHolder(view);
    }

    public interface AdapterEmployeeRightsListener {
        void OnSelectChangeListener(int position, Boolean isSelected);
    }

    class StaffRightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_employee_rights_name)
        TextView tvNameStaft;
        @BindView(R.id.chk_item_employee_rights_check)
        CheckBox chkSelected;

        public StaffRightViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
