/*
 * Lists a table's orders with their modified time, user name and a status icon chosen from the
 * order's server flags, and passes the tapped order to an optional listener. Each bind reads the
 * order at that position, fills the row and captures that order object in the row's click handler.
 * The caller's list is kept by reference and is never copied or changed here.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;

public class ListTableChooseOrderAdapter extends RecyclerView.Adapter<ListTableChooseOrderAdapter.ViewHolder> {
    private OnItemOrderClickListener onItemOrderClickListener;

    public interface OnItemOrderClickListener{
        void onItemClickedListener(OrderModel order);
    }

    private Context context;
    private LayoutInflater layoutInflater;
    private List<OrderModel> orders;

    public ListTableChooseOrderAdapter(Context context, List<OrderModel> orders) {
        this.context = context;
        this.orders = orders;
        // The inflater is created once and reused for every row.
        layoutInflater = LayoutInflater.from(context);


    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setOnItemOrderClickListener(OnItemOrderClickListener onItemOrderClickListener) {
        this.onItemOrderClickListener = onItemOrderClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderModel order = orders.get(position);
        // A null time or name is shown as an empty string, so text left over from a recycled row
        // is always replaced.
        holder.tvDate.setText(order.getTimeModified() == null ? "" : order.getTimeModified());
        holder.tvUsername.setText(order.getUsername() != null ? order.getUsername() : "");
        // The click handler holds the order that was read at bind time. If the list changes
        // without a rebind, a tap still reports that earlier object.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOrderClickListener != null){
                    onItemOrderClickListener.onItemClickedListener(order);
                }
            }
        });

        // Server sync state: 0 shows a warning, 1 a failure icon, 2 hides the icon
        switch (order.getServerFlags()) {
            // Flag values other than 0, 1 and 2 match no case, so the icon keeps whatever
            // visibility and image the recycled row last had.
            case 0:
                holder.ivFailed.setVisibility(View.VISIBLE);
                holder.ivFailed.setImageResource(R.drawable.ic_warning_24px);
                break;
            case 1:
                holder.ivFailed.setVisibility(View.VISIBLE);
                holder.ivFailed.setImageResource(R.drawable.ic_order_failed);
                break;
            case 2:
                holder.ivFailed.setVisibility(View.GONE);
                break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_table_list_order,parent,false));
    }

    /**
     * Its three fields are filled by the bind call in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_table_list_order_date)
        TextView tvDate;
        @BindView(R.id.tv_item_table_list_order_username)
        TextView tvUsername;
        @BindView(R.id.iv_item_table_list_order_failed)
        ImageView ivFailed;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
