/*
 * Shows a list of inventory transaction master records as rows with title, bill code and creation
 * date and time, and reports a tapped row to a registered listener. The adapter holds the caller's
 * list by reference, and setObjects swaps it and redraws every row. Each row's holder gets its
 * views through ButterKnife when it is created, and binding then fills those views from the record
 * at that position.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionMasterModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ManageMasterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemMasterClickListener listener;
    private List<GetInventoryTransactionMasterModel> objects;
    private Context context;

    public ManageMasterAdapter(Context context, List<GetInventoryTransactionMasterModel> objects) {
        this.context = context;
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ManageMasterViewHolder viewHolder = (ManageMasterViewHolder) holder;
        final GetInventoryTransactionMasterModel master = objects.get(position);
        if (master != null) {
            viewHolder.tvName.setText(master.getTitle());
            // The code is appended directly after the localized bill title, with no separator
            // added here.
            viewHolder.tvCode.setText(context.getString(R.string.title_inventory_bill) + master.getCode());
            // The creation timestamp is read with the pattern yyyy-MM-dd HH:mm:ss and reduced to
            // yyyy-MM-dd, then a tab and the formatted time follow.
            viewHolder.tvTime.setText(GetDataToCommunicate.convertFormatDate(master.getDateCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") + "\t" + GetDataToCommunicate.formatTime(master.getDateCreated()));
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when the row is tapped, not when it is bound, so a
                    // listener set after binding still receives clicks.
                    if (listener != null)
                        listener.onItemMasterClickListener(master);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_body, parent, false);
        return new ManageMasterViewHolder(view);
    }

    public void setListener(OnItemMasterClickListener listener) {
        this.listener = listener;
    }

    public void setObjects(List<GetInventoryTransactionMasterModel> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder created for one
        // position is not reused for another.
        return position;
    }

    class ManageMasterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_body_name)
        TextView tvName;
        @BindView(R.id.tv_item_body_code)
        TextView tvCode;
        @BindView(R.id.tv_item_body_time)
        TextView tvTime;
        @BindView(R.id.ln_item_body_container)
        LinearLayout container;

        public ManageMasterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemMasterClickListener {
        void onItemMasterClickListener(GetInventoryTransactionMasterModel master);
    }
}
