/*
 * Shows the items of an order as a RecyclerView list, one row per OrderItemModel with name,
 * quantity and formatted price. It removes an item when the row's remove icon is tapped. The
 * adapter keeps the list it was given and removes entries from that same list object, so the
 * caller sees the removal too. After each removal an optional listener is told the removed index,
 * letting the screen update totals from the shrunk list.
 */
package vn.valbetia.servicehour.presentation.view.activity.deliver;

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
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class OrderedAdapter extends RecyclerView.Adapter<OrderedAdapter.ViewHolder> {

    /**
     * This is the caller's list, not a copy. getItemCount, binding and removal all read and change
     * this one object.
     */
    private List<OrderItemModel> items;
    private Context context;
    private LayoutInflater inflater;
    private OrderAdapterListener mListener;

    public OrderedAdapter(Context context, List<OrderItemModel> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Optional. Removal still works when no listener is set, because the callback is skipped on
     * null.
     */
    public void setOrderAdaterListener(OrderAdapterListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        OrderItemModel item = items.get(position);
        holder.tvProductName.setText(item.getProductName());
        // The quantity is shown with an "x" prefix. The decimal part is formatted by
        // GetDataToCommunicate, so an amount of 2 reads like "x2".
        holder.tvProductAmount.setText("x" + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(item.getQuantity()));
        holder.tvProductPrice.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(item.getPrice()));
        // A fresh click listener is set on every bind, replacing the one from the row's earlier
        // item. Each click therefore acts on whatever item the holder shows now.
        holder.imRemove.setOnClickListener(view -> {
            // The position is read at click time instead of using the bound position, which goes
            // stale after earlier removals. For example, a row bound at 3 sits at 2 once item 1 is
            // removed.
            int _position = holder.getAdapterPosition(); // gets item position
            if (_position != RecyclerView.NO_POSITION && _position < items.size()) { // Check if an item was deleted, but the user clicked it before the UI removed it
                items.remove(_position);
                notifyItemRemoved(_position);
                // The listener gets the index that was just removed, after the list has already
                // shrunk by one.
                if (mListener != null) mListener.onItemRemoveClick(_position);
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = inflater.inflate(R.layout.item_order, parent, false);
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    // Provide a direct reference to each of the views within a data item
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_amount)
        TextView tvProductAmount;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;
        @BindView(R.id.im_remove)
        ImageView imRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields through OrderedAdapter$ViewHolder_ViewBinding. If a
            // row lacks one of these ids, this throws.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OrderAdapterListener {
        void onItemClick();
        void onItemRemoveClick(int position);
    }
}
