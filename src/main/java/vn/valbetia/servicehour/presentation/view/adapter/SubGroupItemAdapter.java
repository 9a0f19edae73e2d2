/*
 * Shows one row per order for a single product, pairing each order with the order item at the same
 * position in a second list. Each row shows the table name with the server order id, a formatted
 * modification time, the item quantity and a checkbox driven by the item status. Tapping the
 * checkbox passes the new state, the order, the item and the product id to the registered
 * listener. Any exception while binding blanks the row instead of ending the app.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class SubGroupItemAdapter extends RecyclerView.Adapter<SubGroupItemAdapter.SubGroupItemViewHolder>{
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Sets the row count; items is read at the same positions, so it must be at least as long as
     * this list.
     */
    private List<OrderModel> orders = new ArrayList<>();
    /**
     * Not used for display; it is handed back unchanged with every checkbox event.
     */
    private String productId;

    private OnSubGroupItemListener onSubGroupItemListener;

    public void setOnSubGroupItemListener(OnSubGroupItemListener onSubGroupItemListener) {
        this.onSubGroupItemListener = onSubGroupItemListener;
    }

    /**
     * orders and items are parallel lists: row i shows orders[i] together with items[i].
     */
    public SubGroupItemAdapter(Context context, List<OrderModel> orders, String productId, List<OrderItemModel> items) {
        this.context = context;
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orders = orders;
        this.productId = productId;
        this.items = items;
    }

    private List<OrderItemModel> items;

    @Override
    public int getItemCount() {
        // Only orders decides the count. A shorter items list raises IndexOutOfBoundsException in
        // onBindViewHolder, which is caught there and blanks that row.
        return orders.size();
    }

    public List<OrderItemModel> getList() {
        return items;
    }

    @NonNull
    @Override
    public SubGroupItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubGroupItemViewHolder(layoutInflater.inflate(R.layout.item_sub_group_by_item,parent,false));
    }

    /**
     * Replaces only the item list; orders stays as it was, then every row is rebound.
     */
    public void setOrders(List<OrderItemModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SubGroupItemViewHolder holder, final int position) {
        try {
            // With table name "5" and server id "A12" the text is the title string, then "5", then
            // a newline and "(A12)". A null or empty id drops the bracket part, and a null table
            // name gives an empty text.
            holder.tvTableName.setText(orders.get(position).getTableName() !=null ? context.getResources().getString(R.string.title_table_2) + orders.get(position).getTableName() +
                    ((orders.get(position).getOrderServerId() != null && !orders.get(position).getOrderServerId().equals(""))
                            ?
                            "\n(" + orders.get(position).getOrderServerId() + ")" : "" ):"");

            // A null or empty time gives a blank field; only other values are passed to the
            // formatter.
            if(orders.get(position).getTimeModified() == null || orders.get(position).getTimeModified().equals("")) {
                holder.tvDateTime.setText("");
            }else {
                holder.tvDateTime.setText(GetDataToCommunicate.calculateDateTime(orders.get(position).getTimeModified(), context));
            }

            // When roundNumber reports true, the value goes through Math.round, so 3.0 shows as
            // "3". Otherwise the double's own text is shown, for example "2.5".
            if(RoundNumber.roundNumber(items.get(position).getQuantity())) {
                holder.tvQuantity.setText(Math.round(items.get(position).getQuantity()) + ""); ;
            }else {
                if(!RoundNumber.roundNumber(items.get(position).getQuantity())) {
                    holder.tvQuantity.setText(items.get(position).getQuantity() + ""); ;
                }
            }

            // Only status 2 checks the box; 0, 1 and 9 uncheck it. Any other status leaves the
            // checkbox as it was.
            switch ( items.get(position).getStatus()) {
                case 0:
                    holder.cbxChange.setChecked(false);
                    break;
                case 1:
                    holder.cbxChange.setChecked(false);
                    break;
                case 2:
                    holder.cbxChange.setChecked(true);
                    break;
                case 9:
                    holder.cbxChange.setChecked(false);
                    break;
            }
            // The listener is set on every bind, so a recycled holder replaces the previous row's
            // listener. position is the value it had at bind time.
            holder.cbxChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A CheckBox toggles itself before onClick runs, so this already holds the new
                    // state.
                    boolean isCheck = holder.cbxChange.isChecked();

                    if(onSubGroupItemListener!=null) {
                        onSubGroupItemListener.onCheckSubGroupItemChangeListener(isCheck, orders.get(position),items.get(position),productId);
                    }

                }
            });
        } catch (NullPointerException nullPointerException) {
            // Each catch does the same thing: log the error, then clear the row so it shows no
            // stale data from a recycled holder.
            nullPointerException.printStackTrace();
            clearRow(holder);
        } catch (IndexOutOfBoundsException ioobe) {
            ioobe.printStackTrace();
            clearRow(holder);
        } catch (Exception e) {
            e.printStackTrace();
            clearRow(holder);
        }
    }

    /**
     * Blanks all texts, unchecks the box and removes its click listener, so a failed row cannot
     * report an event.
     */
    private void clearRow(SubGroupItemViewHolder holder) {
        holder.tvTableName.setText("");
        holder.tvDateTime.setText("");
        holder.tvQuantity.setText("");
        holder.cbxChange.setChecked(false);
        holder.cbxChange.setOnClickListener(null);
    }



    /**
     * Its fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    class SubGroupItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_sub_group_by_item_quantity) TextView tvQuantity;
        @BindView(R.id.tv_item_sub_group_by_item_fate_time) TextView tvDateTime;
        @BindView(R.id.tv_item_group_by_item_table_name) TextView tvTableName;
        @BindView(R.id.cbx_item_group_by_item) CheckBox cbxChange;

        public SubGroupItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the checkbox state after the tap, the order and item of that row, and the adapter's
     * product id.
     */
    public interface OnSubGroupItemListener {
        public void onCheckSubGroupItemChangeListener(boolean isCheck, OrderModel order,
                                                      OrderItemModel orderItem, String masterProductId);
    }
}
