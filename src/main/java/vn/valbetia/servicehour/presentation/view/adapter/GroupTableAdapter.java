/*
 * Shows one row per table with its order: a title with the table name and the order's server id,
 * the summed item quantity, the time since the order changed, a nested item list and a select-all
 * checkbox. The lists tables, orders and subGroupTableAdapters are parallel: index i in each
 * belongs to row i, so rows are removed from all of them together. params maps an order's server
 * id to its items. Each row gets its own SubGroupTableAdapter. Events from it pass through this
 * adapter to the outer OnItemGroupByTableClickListener. setTables swaps in new data and rebuilds
 * every child adapter.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.view.adapter.layout.DynamicLinearLayoutManager;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class GroupTableAdapter extends RecyclerView.Adapter<GroupTableAdapter.GroupTableViewHolder> implements SubGroupTableAdapter.OnItemGroupByTableClickListener {
    private List<TableModel> tables;
    private List<OrderModel> orders;
    /**
     * Keyed by an order's server id; a missing key gives null items for that row.
     */
    private Map<String, List<OrderItemModel>> params;
    private LayoutInflater layoutInflater;
    private Context context;
    private OnItemGroupByTableClickListener onItemGroupByTableClickListener;
    /**
     * One child adapter per order, at the same index as its order and table.
     */
    private List<SubGroupTableAdapter> subGroupTableAdapters;
    private ArrayList<Float> counter;
    private int type = 2;

    public GroupTableAdapter(Context context, List<TableModel> tables, List<OrderModel> orders, Map<String, List<OrderItemModel>> params) {
        this.context = context;
        this.tables = tables;
        this.orders = orders;
        this.params = params;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        counter = new ArrayList<>();


        subGroupTableAdapters = new ArrayList<>();
        // Child adapters follow orders, not tables, and each gets its row index i so it can report
        // which row an event came from.
        for (int i = 0; i < orders.size(); i++) {
            SubGroupTableAdapter adapter = new SubGroupTableAdapter(context, params.get(orders.get(i).getOrderServerId()),i);
            subGroupTableAdapters.add(adapter);
        }
    }

    @Override
    public GroupTableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupTableViewHolder(layoutInflater.inflate(R.layout.item_group_table, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupTableViewHolder holder, final int position) {

        // Title is the title_table_2 string plus the table name, plus " (id)" when the order has a
        // server id; for table "5" and id "A12" it ends in "5 (A12)". On any exception, e.g. an
        // index past the orders list, the rest of the row is left unbound.
        try {
            holder.tvTableName.setText(context.getResources().getString(R.string.title_table_2)
                    + tables.get(position).getName()
                    + (orders.get(position).getOrderServerId() != null ? (" (" + orders.get(position).getOrderServerId() + ")") : ""));

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        try {
            holder.lnExtension.setVisibility(View.VISIBLE);
            holder.tvItemsQuantity.setVisibility(View.VISIBLE);
            // Sums item quantities for this order; if params has no list for its id the loop
            // throws and the catch below ends the bind.
            float quantity = 0;
            for (OrderItemModel model : params.get(orders.get(position).getOrderServerId())) {
                quantity += model.getQuantity();
            }
            // When RoundNumber.roundNumber returns true the sum goes through Math.round, so 3.0
            // shows as 3; otherwise the float prints as is, e.g. 2.5.
            if (RoundNumber.roundNumber(quantity)) {
                holder.tvItemsQuantity.setText(context.getResources().getString(R.string.title_quantity) + Math.round(quantity));
            } else if (!RoundNumber.roundNumber(quantity)) {
                holder.tvItemsQuantity.setText(context.getResources().getString(R.string.title_quantity) + quantity);
            }


            holder.tvTime.setVisibility(View.VISIBLE);
            // A null modification time shows as empty text; otherwise
            // GetDataToCommunicate.calculateDateTime formats it.
            holder.tvTime.setText(orders.get(position).getTimeModified() != null ? GetDataToCommunicate.calculateDateTime(orders.get(position).getTimeModified(), context) : "");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            holder.rvListSub.setLayoutManager(new DynamicLinearLayoutManager(context));
            // This adapter registers as the child's listener so that item check changes and
            // removals reach onGroupByTableCheckChangeChangeListener and onRemoveItemListener
            // below.
            subGroupTableAdapters.get(position).setOnItemGroupByTableClickListener(this);
            holder.rvListSub.setAdapter(subGroupTableAdapters.get(position));


            // "Select all" is checked only when every item of the table has status 2
            List<OrderItemModel> aList = subGroupTableAdapters.get(position).getList();
            int count = 0;
            for (OrderItemModel a : aList) {
                if (a.getStatus() == 2) {
                    count++;
                }
            }

            // An empty item list gives count 0 equal to size 0, so the box is checked.
            if (count == aList.size()) {
                holder.cbxSelectAll.setChecked(true);
            } else {
                if (count != aList.size()) {
                    holder.cbxSelectAll.setChecked(false);
                }
            }


            // The click handler reads the state after the toggle and reports it with this row's
            // order, table and items. Then it removes the row from the three parallel lists, while
            // params keeps the entry. The captured position stays valid only because
            // notifyDataSetChanged rebinds every row with fresh positions.
            holder.cbxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean statusChecked = holder.cbxSelectAll.isChecked();
                    if (onItemGroupByTableClickListener != null) {
                        onItemGroupByTableClickListener.onCheckAllChangeListener(orders.get(position), tables.get(position), params.get(orders.get(position).getOrderServerId()), statusChecked);

                    }
                    tables.remove(position);
                    orders.remove(position);
                    subGroupTableAdapters.remove(position);
                    notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        // Row count comes from tables; orders and subGroupTableAdapters are indexed by the same
        // position, so they must be at least as long.
        return tables.size();
    }

    /**
     * Drops row pos from the three parallel lists and redraws; params is left untouched.
     */
    public void notifyTable(int pos) {

        tables.remove(pos);
        orders.remove(pos);
        subGroupTableAdapters.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Fields are package-visible so ButterKnife.bind can assign them through the matching
     * _ViewBinding class.
     */
    public class GroupTableViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbx_item_group_table)
        CheckBox cbxSelectAll;
        @BindView(R.id.tv_item_group_table_name)
        TextView tvTableName;
        @BindView(R.id.rv_item_group_table_list_sub)
        RecyclerView rvListSub;
        @BindView(R.id.tv_item_group_table_time)
        TextView tvTime;
        @BindView(R.id.tv_item_group_table_items_quantity)
        TextView tvItemsQuantity;
        @BindView(R.id.ln_item_group_table_extension)
        LinearLayout lnExtension;

        public GroupTableViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    @Override
    public void onGroupByTableCheckChangeChangeListener(OrderItemModel orderItemModel, boolean status) {
        if (onItemGroupByTableClickListener != null) {
            onItemGroupByTableClickListener.onGroupTableCheckChangeListener(orderItemModel, status);
        }


    }

    @Override
    public void onRemoveItemListener(int pos) {
        tables.remove(pos);
        subGroupTableAdapters.remove(pos);
        // The params entry must be removed before the order, because the key is read from the
        // order still at pos.
        params.remove(orders.get(pos).getOrderServerId());
        orders.remove(pos);
        // Rows after pos shift down by one, so their child adapters are rebuilt with their new
        // indices. Removing row 1 of 4 turns old rows 2 and 3 into rows 1 and 2, with fresh
        // adapters built for indices 1 and 2.
        for (int i = pos; i < orders.size(); i++) {
            subGroupTableAdapters.set(i, new SubGroupTableAdapter(context, params.get(orders.get(i).getOrderServerId()), i));
        }

        notifyDataSetChanged();
    }


    public void setOnItemGroupByTableClickListener(OnItemGroupByTableClickListener onItemGroupByTableClickListener) {
        this.onItemGroupByTableClickListener = onItemGroupByTableClickListener;
    }

    /**
     * Replaces the list and map references and builds a new child adapter for each order. An
     * IndexOutOfBoundsException during that step is logged and that adapter is skipped.
     */
    public void setTables(List<TableModel> tables, List<OrderModel> orders, Map<String, List<OrderItemModel>> params, int page, int size) {
        this.tables = tables;
        this.orders = orders;
        this.params = params;
        subGroupTableAdapters = new ArrayList<>();
        counter = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            try {
                SubGroupTableAdapter adapter = new SubGroupTableAdapter(context, params.get(orders.get(i).getOrderServerId()),i);
                subGroupTableAdapters.add(adapter);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }

        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Does the same as the overload above; the method argument has no effect on the result.
     */
    public void setTables(List<TableModel> tables, List<OrderModel> orders, Map<String, List<OrderItemModel>> params, int page, int size, String method) {
        this.tables = tables;
        this.orders = orders;
        this.params = params;
        subGroupTableAdapters = new ArrayList<>();
        counter = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            try {
                SubGroupTableAdapter adapter = new SubGroupTableAdapter(context, params.get(orders.get(i).getOrderServerId()),i);
                subGroupTableAdapters.add(adapter);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }

        notifyDataSetChanged();
    }

    /**
     * The host implements this to receive select-all changes for a whole row and check changes for
     * single items.
     */
    public interface OnItemGroupByTableClickListener {

        void onCheckAllChangeListener(OrderModel orderModel, TableModel tableModel, List<OrderItemModel> orderItemModels, boolean status);

        void onGroupTableCheckChangeListener(OrderItemModel orderItemModel, boolean status);

        void onRemoveTableInGroupListener(int pos);
    }

}
