/*
 * Shows a list of RoleModel entries in a RecyclerView, one row per role with its name, a delete
 * icon and a divider line. Row taps and delete-icon taps go to an optional OnRoleItemClickListener
 * as the position captured when that row was last bound. While no listener is set, taps do
 * nothing.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;

public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.RoleViewHolder> {
    private final String TAG = RoleAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    private List<RoleModel> listData;
    private OnRoleItemClickListener listener;

    public RoleAdapter(List<RoleModel> listData, Context context) {
        this.listData = listData;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only the list reference is swapped; nothing is notified here, so the caller must notify the
     * adapter for rows to redraw.
     */
    public void changeData(List<RoleModel> listData) {
        this.listData = listData;
    }


    /**
     * Both callbacks get a row position rather than a RoleModel, so the receiver looks the role up
     * by index in the list it gave this adapter.
     */
    public interface OnRoleItemClickListener {
        void onItemClick(int i);
        void onDeleteClick(int i);
    }

    public class RoleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_role_name)
        TextView tvName;

        @BindView(R.id.iv_item_role_delete)
        ImageView ivDelete;

        @BindView(R.id.v_item_role_line)
        View vLine;

        public RoleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // listData must not be null, since size is called on it directly.
        return listData.size();
    }

    public void setListener(OnRoleItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RoleViewHolder holder, final int position) {
        // A null name is shown as empty text, so a recycled row never keeps the text of the role
        // it showed before.
        holder.tvName.setText(listData.get(position).getName() != null ? listData.get(position).getName() : "");

        // Click listeners are set again on every bind and replace those from the row's earlier
        // position; position is final so the anonymous classes can capture it.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDeleteClick(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(position);
            }
        });


    }

    @Override
    public RoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself while the row still gets
        // the parent's layout params.
        return new RoleViewHolder(inflater.inflate(R.layout.item_role, parent, false));
    }
}
