/*
 * Lists inventory transaction sub-types by name in a RecyclerView. A click on a row is passed to
 * an optional InTranSubTypeListener, which setListener may set or replace at any time. Clicks are
 * simply ignored while no listener is set.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionSubTypeModel;
import vn.valbetia.servicehour.task.it.InTranSubTypeListener;

public class InTranSubTypeAdapter extends RecyclerView.Adapter<InTranSubTypeAdapter.SubTypeViewHolder> {
    private Context context;
    /**
     * May be null, and getItemCount then reports zero rows.
     */
    private List<InventoryTransactionSubTypeModel> subs;
    private InTranSubTypeListener listener;

    public InTranSubTypeAdapter(Context context, List<InventoryTransactionSubTypeModel> subs) {
        this.context = context;
        this.subs = subs;
    }

    @Override
    public int getItemCount() {
        return subs == null ? 0 : subs.size();
    }

    /**
     * Takes effect for clicks after the call, because each click handler reads the field at click
     * time.
     */
    public void setListener(InTranSubTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SubTypeViewHolder mHolder, int position) {
        mHolder.tvName.setText(subs.get(position).getName());
        // A new handler is attached on every bind and replaces the one from the row's earlier
        // item. It keeps the position from this bind and reads the item at that position only when
        // the row is clicked.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemInTranSubTypeClickListener(subs.get(position));
            }
        });
    }

    @NonNull
    @Override
    public SubTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the row without attaching it, because RecyclerView attaches rows itself.
        return new SubTypeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_in_tran_sub_type, viewGroup, false));
    }

    class SubTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_in_tran_sub_type_name)
        TextView tvName;

        public SubTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills tvName through the matching generated ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
