/*
 * Lists the order items of one table group. Each row shows the quantity and product name, a status
 * label, and a checkbox and card colour set by the item status. What a checkbox tap does depends
 * on a mode read from shared preferences at each tap. In modes 0 and 2 the tap recolours the card,
 * reports the change and rebinds. In mode 1 it removes the item, and when the list becomes empty
 * it sets the parent order's status to 2 (checked) or 1 (unchecked), saves the order through
 * WorkWithDb and asks the listener to drop this group by index.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.task.ConvertNumberToString;
import vn.valbetia.servicehour.task.RoundNumber;

public class SubGroupTableAdapter extends RecyclerView.Adapter<SubGroupTableAdapter.SubGroupTableViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<OrderItemModel> items;
    private OnItemGroupByTableClickListener onItemGroupByTableClickListener;
    /**
     * Passed back unchanged to onRemoveItemListener when mode 1 empties the list.
     */
    private int index;

    /**
     * Read only in the click handler, which first reloads it from shared preferences with 2 as the
     * default.
     */
    private int type = 2;

    public SubGroupTableAdapter(Context context, List<OrderItemModel> items, int index) {
        this.context = context;
        this.items = items;
        this.index = index;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public List<OrderItemModel> getList() {
        return items;
    }
    @NonNull
    @Override
    public SubGroupTableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubGroupTableViewHolder(inflater.inflate(R.layout.item_sub_group_table,parent,false));
    }

    /**
     * Swaps in a new list and rebinds every row; the list object is kept, and mode 1 taps remove
     * items from it.
     */
    public void setData(List<OrderItemModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public void setOnItemGroupByTableClickListener(OnItemGroupByTableClickListener onItemGroupByTableClickListener) {
        this.onItemGroupByTableClickListener = onItemGroupByTableClickListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull SubGroupTableViewHolder holder, final int position) {
        // The quantity comes first, then two tabs, then the product name. A quantity of 2.0 prints
        // as "2" when roundNumber reports true; otherwise the raw double text is used.
        if(RoundNumber.roundNumber(items.get(position).getQuantity())) {
            holder.tvName.setText(Math.round(items.get(position).getQuantity())+"\t\t"+items.get(position).getProductName());
        }else if(!RoundNumber.roundNumber(items.get(position).getQuantity())) {
            holder.tvName.setText(items.get(position).getQuantity()+"\t\t"+items.get(position).getProductName());
        }
        // The status code is turned into a label by ConvertNumberToString and shown in
        // parentheses.
        holder.tvStatus.setText(" ("+ ConvertNumberToString.convertStatus(items.get(position).getStatus()) + ")");

        // Statuses 0, 1 and 2 leave the box enabled, and only 2 checks it. Status 4 checks the box
        // and disables it so it cannot be tapped. Each of these statuses has its own card colour.
        // Any other status keeps the checkbox and colour from the recycled view.
        switch (items.get(position).getStatus()) {
            case 0:
                holder.cbxChange.setChecked(false);
                holder.cbxChange.setEnabled(true);
                holder.cvTable.setCardBackgroundColor(Color.parseColor("#FFEBEE"));
                break;
            case 1:
                holder.cbxChange.setChecked(false);
                holder.cbxChange.setEnabled(true);
                holder.cvTable.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
                break;
            case 2:
                holder.cbxChange.setChecked(true);
                holder.cbxChange.setEnabled(true);
                holder.cvTable.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                break;
            case 4:
                holder.cbxChange.setChecked(true);
                holder.cbxChange.setEnabled(false);
                holder.cvTable.setCardBackgroundColor(Color.parseColor("#E0E0E0"));
                break;
        }
        holder.cbxChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles before onClick runs, so this is the new state.
                boolean isCheck = holder.cbxChange.isChecked();

                // The mode is reloaded on every tap, so a changed preference applies to the next
                // tap without rebinding.
                type = SharedPreferenceManage.getInstance().getInt("vn.mtouch.oder.group.table.check.change",
                        2);

                switch (type) {
                    case 0:
                    case 2:
                        // Checked uses the same colour as status 2 and unchecked the same as
                        // status 1. notifyDataSetChanged then rebinds from each item's status.
                        if(isCheck)
                            holder.cvTable.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                        else if(!isCheck)
                            holder.cvTable.setCardBackgroundColor(Color.parseColor("#f1f3ce"));

                        if(onItemGroupByTableClickListener != null)
                            onItemGroupByTableClickListener.onGroupByTableCheckChangeChangeListener(items.get(position),isCheck);

                        notifyDataSetChanged();
                        break;
                    case 1:
                        if(isCheck) {

                            // The order and item are read before remove(position), because after
                            // the removal that index points to the next item or to none.
                            OrderModel orderModel = items.get(position).getOrder();
                            OrderItemModel orderItemModel = items.get(position);
                            items.remove(position);

                            try {
                                // Only the removal of the last item changes the order. For a
                                // one-item list that is checked, size becomes 0, the order gets
                                // status 2 and is saved, and onRemoveItemListener(index) is
                                // called.
                                if(items.size() == 0){
                                    orderModel.setStatus(2);
                                    WorkWithDb.getInstance().update(orderModel);
                                    if(onItemGroupByTableClickListener != null)
                                        onItemGroupByTableClickListener.onRemoveItemListener(index);
                                }else
                                    if(items.size() > 0 ){
                                        // không cập nhật gì
                                    }
                            } catch (Exception e) {
                                // A failed database update is only logged; the item stays removed
                                // and the change is still reported below.
                                e.printStackTrace();
                            }
                            // Reports the item captured before the removal, not whatever now sits
                            // at position.
                            if(onItemGroupByTableClickListener != null)
                                onItemGroupByTableClickListener.onGroupByTableCheckChangeChangeListener(orderItemModel,isCheck);

                            // A full refresh is needed because removing an item shifts every later
                            // row. Rebinding gives each listener its new position.
                            notifyDataSetChanged();
                        }else if(!isCheck) {

                            // Same steps as the checked branch, but an emptied list gives the
                            // order status 1 instead of 2.
                            OrderModel orderModel = items.get(position).getOrder();
                            OrderItemModel orderItemModel = items.get(position);
                            items.remove(position);

                            try {
                                if(items.size() == 0){
                                    orderModel.setStatus(1);
                                    WorkWithDb.getInstance().update(orderModel);
                                    if(onItemGroupByTableClickListener != null)
                                        onItemGroupByTableClickListener.onRemoveItemListener(index);

                                }else
                                    if(items.size() > 0 ){
                                        // không cập nhật gì
                                    }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(onItemGroupByTableClickListener != null)
                                onItemGroupByTableClickListener.onGroupByTableCheckChangeChangeListener(orderItemModel,isCheck);

                            notifyDataSetChanged();
                        }
                        break;
                }

            }
        });
    }



    /**
     * onGroupByTableCheckChangeChangeListener gets the tapped item and its new state.
     * onRemoveItemListener gets this adapter's index once mode 1 has emptied the list.
     */
    public interface OnItemGroupByTableClickListener {
        public void onGroupByTableCheckChangeChangeListener(OrderItemModel orderItemModel, boolean isCheck);
        public void onRemoveItemListener(int index);
    }

    /**
     * Its fields are filled by the generated binding when ButterKnife.bind runs in the
     * constructor.
     */
    class SubGroupTableViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_sub_group_table_food_name) TextView tvName;
        @BindView(R.id.cbx_item_sub_group_table) CheckBox cbxChange;
        @BindView(R.id.cv_item_sub_group_by_table) CardView cvTable;
        @BindView(R.id.tv_item_sub_group_table_status) TextView tvStatus;

        public SubGroupTableViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
