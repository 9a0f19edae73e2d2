/*
 * Shows roles as single-choice radio buttons and reports the chosen RoleModel to an
 * OnClickListener. The selection is kept in lastCheckedPos: onBindViewHolder first sets it from
 * the role_id given to the constructor, and each row click then moves it. Every bind checks only
 * the row at that position. The listener must be set before rows are bound to hear the initial
 * preselection, because binding itself calls it.
 */
package vn.valbetia.servicehour.presentation.view.adapter.role;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;

public class ChooseRoleAdapter extends RecyclerView.Adapter<ChooseRoleAdapter.ChooseRoleViewHolder> {

    private Context context;
    private List<RoleModel> roles;
    private OnClickListener listener;
    private long role_id;

    /**
     * -1 means no row is selected yet; the first matching bind or a click replaces it.
     */
    private int lastCheckedPos = -1;
    private RadioButton lastCheckBtn;

    public ChooseRoleAdapter(Context context, List<RoleModel> roles, long role_id) {
        this.context = context;
        this.roles = roles;
        this.role_id = role_id;
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ChooseRoleViewHolder holder, final int position) {
        final RoleModel model = roles.get(position);
        holder.rd.setText(model.getName());

        // Only the first bound row whose id equals role_id is preselected. With role_id -1, the
        // first row bound is picked instead and role_id becomes 0, so later rows fall to the
        // unchecked branch; binding positions 0 then 1 selects 0.
        if (model.getRole_id() == role_id && lastCheckedPos == -1) {
            holder.rd.setChecked(true);
            lastCheckedPos = position;
            if (listener != null)
                listener.onRoleItemClick(model);
        } else if (role_id == -1) {
            role_id = 0;
            holder.rd.setChecked(true);
            lastCheckedPos = position;
            if (listener != null)
                listener.onRoleItemClick(model);
        } else {
            holder.rd.setChecked(false);
        }

        // The stored position decides the final state, so a recycled holder never keeps a check
        // from the row it showed before.
        if (position == lastCheckedPos) {
            holder.rd.setChecked(true);
        } else {
            holder.rd.setChecked(false);
        }


        holder.rd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != lastCheckedPos) {
                    holder.rd.setChecked(true);
                    // Rebinding the old row unchecks it through the position test in
                    // onBindViewHolder.
                    notifyItemChanged(lastCheckedPos);
                    lastCheckedPos = position;
                    if (listener != null)
                        listener.onRoleItemClick(model);
                }
            }
        });
    }


    @Override
    public ChooseRoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseRoleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_role, parent, false));
    }

    public class ChooseRoleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rd)
        RadioButton rd;

        public ChooseRoleViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onRoleItemClick(RoleModel roleModel);
    }

}
