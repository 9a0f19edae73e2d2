/*
 * Shows orders grouped by table as a sectioned list: each section is one table with a header row,
 * followed by one row for each item of that table's order. Three structures hold the data: tables
 * and orders share the section index, and params maps an order's server id to its item list, so
 * tables and orders must stay aligned in size and order. Header and row checkboxes report to an
 * optional listener, then change these lists in place and redraw the whole list. The int type set
 * in the constructor or setTables decides what a row checkbox does.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.utils.SectionedRecyclerViewAdapter;
import vn.valbetia.servicehour.task.ConvertNumberToString;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class GroupByTableWithSectionAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Mode for row checkbox clicks: 0 and 2 recolor the row and notify, 1 removes the item from
     * its section; any other value makes row clicks do nothing.
     */
    private int type;
    /**
     * Indexed by section, and getSectionCount counts only this list, so orders needs an entry at
     * each index too.
     */
    private List<TableModel> tables;
    private List<OrderModel> orders;
    /**
     * Keyed by OrderModel.getOrderServerId(); a section whose order id has no entry shows a header
     * with quantity 0 and no rows.
     */
    private Map<String, List<OrderItemModel>> params;
    /**
     * Stays null until setOnItemGroupByTableClickListener is called; each callback site checks for
     * null, so clicks still change the lists without a listener.
     */
    private OnItemGroupByTableClickListener onItemGroupByTableClickListener;

    public interface OnItemGroupByTableClickListener {
        void onGroupTableCheckChangeListener(OrderItemModel item, boolean isCheck);

        /**
         * Fired by the header checkbox before its section is dropped from the adapter's lists.
         */
        void onCheckAllChangeListener(OrderModel order, TableModel table, List<OrderItemModel> list, boolean isCheck);

        void onRemoveTableInGroupListener(int position);
    }

    /**
     * Keeps references to the given lists and map, so removals made here are seen by the caller
     * and changes by the caller show up after the next redraw.
     */
    public GroupByTableWithSectionAdapter(Context _mContext, List<TableModel> _mTable, List<OrderModel> _mListOrderModels, Map<String, List<OrderItemModel>> _mMapOrderItemModels, int type) {

        this.context = _mContext;
        this.tables = _mTable;
        this.orders = _mListOrderModels;
        this.params = _mMapOrderItemModels;
        this.type = type;
    }

    /*
         removes the table at the given section together with its order and its items
         */
    private void remove(int position) {
        tables.remove(position);
        // The map entry is dropped before orders.remove because its key is read from orders at the
        // same index; swapping the two lines would remove the next section's items instead.
        params.remove(orders.get(position).getOrderServerId());
        orders.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount(int section) {
        // Rows per section are the size of the list mapped from that section's order id; a missing
        // entry makes get return null, the NullPointerException is caught and the section gets 0
        // rows.
        try {
            return params.get(orders.get(section).getOrderServerId()).size();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getSectionCount() {
        // The section count follows tables alone.
        return tables.size();
    }

    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SectionGroupTableViewHolder itemHeaderViewHolder = (SectionGroupTableViewHolder) holder;
        // Unticks the box because a recycled header may still show the tick from another section.
        itemHeaderViewHolder.cbxSelectAll.setChecked(false);
        try {
            // Title is the table label string, the table name, and the order server id in
            // parentheses when it is not null; for name "5" and id "A12" it reads label + "5
            // (A12)".
            itemHeaderViewHolder.tvTableName.setText(context.getResources().getString(R.string.title_table_2) + tables.get(position).getName() + (orders.get(position).getOrderServerId() == null ? "" : " (" + orders.get(position).getOrderServerId() + ")"));
            itemHeaderViewHolder.lnExtension.setVisibility(View.VISIBLE);
            itemHeaderViewHolder.tvItemsQuantity.setVisibility(View.VISIBLE);
            // Sums the quantities of the section's items; items of 1.5 and 2 give 3.5, and with no
            // list the sum stays 0.
            float count = 0;
            List<OrderItemModel> headerItems = params.get(orders.get(position).getOrderServerId());
            if (headerItems != null) {
                for (OrderItemModel item : headerItems) {
                    count += item.getQuantity();
                }
            }

            // RoundNumber.roundNumber picks the format: when it returns true the sum is shown
            // through Math.round as a whole number, otherwise the float is printed as is.
            if (RoundNumber.roundNumber(count)) {
                itemHeaderViewHolder.tvItemsQuantity.setText(context.getResources().getString(R.string.title_quantity) + Math.round(count));
            } else if (!RoundNumber.roundNumber(count)) {
                itemHeaderViewHolder.tvItemsQuantity.setText(context.getResources().getString(R.string.title_quantity) + count);
            }

            itemHeaderViewHolder.tvTime.setVisibility(View.VISIBLE);
            // A null modification time sets empty text, so a recycled header does not keep another
            // order's time.
            if (orders.get(position).getTimeModified() != null) {
                itemHeaderViewHolder.tvTime.setText(GetDataToCommunicate.calculateDateTime
                        (orders.get(position).getTimeModified(), context));
            } else {
                itemHeaderViewHolder.tvTime.setText("");
            }
            try {
                // The handler captures the position of this bind; it hands the section's order,
                // table and item list to the listener with the new checked state, then drops the
                // section from all three structures in the same order as remove and redraws the
                // list.
                itemHeaderViewHolder.cbxSelectAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When onClick runs the checkbox has already toggled, so this is the new
                        // state.
                        boolean change = itemHeaderViewHolder.cbxSelectAll.isChecked();

                        if (onItemGroupByTableClickListener != null) {
                            onItemGroupByTableClickListener.onCheckAllChangeListener(orders.get(position), tables.get(position), params.get(orders.get(position).getOrderServerId()), change);
                        }
                        tables.remove(position);
                        params.remove(orders.get(position).getOrderServerId());
                        orders.remove(position);
                        notifyDataSetChanged();
                    }
                });

            } catch (Exception e) {
                String TAG = "Error in GroupTableAdapter when setting data for sub list: " + e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        // Each row shows one item of the section: quantity, two tabs, then the product name,
        // formatted by RoundNumber as in the header sum.
        SubGroupTableViewHolder itemRowViewHolder = (SubGroupTableViewHolder) holder;

        try {
            List<OrderItemModel> items = params.get(orders.get(section).getOrderServerId());
            if (RoundNumber.roundNumber(items.get(relativePosition).getQuantity())) {
                itemRowViewHolder.tvName.setText(Math.round(items.get(relativePosition).getQuantity()) + "\t\t" + items.get(relativePosition).getProductName());
            } else if (!RoundNumber.roundNumber(items.get(relativePosition).getQuantity())) {

                itemRowViewHolder.tvName.setText(items.get(relativePosition).getQuantity() + "\t\t" + items.get(relativePosition).getProductName());

            }
            // The status text comes from ConvertNumberToString.convertStatus and is wrapped in
            // parentheses.
            itemRowViewHolder.tvStatus.setText(" (" + ConvertNumberToString.convertStatus(items.get(relativePosition).getStatus()) + ")");
            // Status sets the starting checkbox and card color: 0 and 1 unchecked, 2 checked, 4
            // checked and disabled so it cannot be toggled; other values leave the recycled row's
            // checkbox and color as they were.
            switch (items.get(relativePosition).getStatus()) {
                case 0:
                    itemRowViewHolder.cbxChange.setChecked(false);
                    itemRowViewHolder.cbxChange.setEnabled(true);
                    itemRowViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#FFEBEE"));
                    break;
                case 1:
                    itemRowViewHolder.cbxChange.setChecked(false);
                    itemRowViewHolder.cbxChange.setEnabled(true);
                    itemRowViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
                    break;
                case 2:
                    itemRowViewHolder.cbxChange.setChecked(true);
                    itemRowViewHolder.cbxChange.setEnabled(true);
                    itemRowViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                    break;
                case 4:
                    itemRowViewHolder.cbxChange.setChecked(true);
                    itemRowViewHolder.cbxChange.setEnabled(false);
                    itemRowViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#E0E0E0"));
                    break;
            }
            // The handler uses the items list, section and relativePosition captured at this bind,
            // and acts by the adapter's type.
            itemRowViewHolder.cbxChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean change = itemRowViewHolder.cbxChange.isChecked();
                    switch (type) {
                        // The card takes the status 2 color when ticked and the status 1 color
                        // when unticked, the listener gets the item and the new state, and the
                        // item stays in its list.
                        case 0:
                            if (change) {
                                itemRowViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                            } else if (!change) {
                                itemRowViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
                            }
                            if (onItemGroupByTableClickListener != null) {
                                onItemGroupByTableClickListener.onGroupTableCheckChangeListener(items.get(relativePosition), change);
                            }
                            notifyDataSetChanged();
                            break;

                        case 1:
                            if (change) {
                                // Order and item are read before the removal, because removing
                                // shifts the later items down one index.
                                OrderModel order = items.get(relativePosition).getOrder();
                                OrderItemModel orderItem = items.get(relativePosition);

                                items.remove(relativePosition);
                                try {

                                    // When the last item goes, the order gets status 2 and is
                                    // saved through WorkWithDb; the emptied section stays, with a
                                    // header and no rows.
                                    if (items.size() == 0) {
                                        order.setStatus(2);
                                        WorkWithDb.getInstance().update(order);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (onItemGroupByTableClickListener != null) {
                                    onItemGroupByTableClickListener.onGroupTableCheckChangeListener(orderItem, change);
                                }
                                notifyDataSetChanged();
                            } else if (!change) {
                                OrderModel order = items.get(relativePosition).getOrder();
                                OrderItemModel orderItem = items.get(relativePosition);

                                items.remove(relativePosition);
                                try {

                                    // When the last item goes, the order gets status 1, is saved,
                                    // and its whole section is removed through remove(section); a
                                    // failure in the save is printed and skips that removal, but
                                    // the listener is still called.
                                    if (items.size() == 0) {
                                        order.setStatus(1);
                                        WorkWithDb.getInstance().update(order);
                                        remove(section);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (onItemGroupByTableClickListener != null) {
                                    onItemGroupByTableClickListener.onGroupTableCheckChangeListener(orderItem, change);
                                }
                                notifyDataSetChanged();
                            }
                            break;
                        // Same handling as type 0: recolor, notify with the item still in place,
                        // redraw.
                        case 2:
                            if (change) {
                                itemRowViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                            } else if (!change) {
                                itemRowViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
                            }
                            if (onItemGroupByTableClickListener != null) {
                                onItemGroupByTableClickListener.onGroupTableCheckChangeListener(items.get(relativePosition), change);
                            }
                            notifyDataSetChanged();
                            break;
                    }


                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean viewType) {

        if (viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_group_table, parent, false);
            return new SectionGroupTableViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sub_group_table, parent, false);
            return new SubGroupTableViewHolder(view);
        }
    }

    public void setOnItemGroupByTableClickListener(OnItemGroupByTableClickListener onItemGroupByTableClickListener) {
        // Replaces any earlier listener; passing null turns the callbacks off while clicks still
        // change the data.
        this.onItemGroupByTableClickListener = onItemGroupByTableClickListener;
    }

    /*
        This class presents the section header of the group by table list: table name, item quantity, time
        and a checkbox to select the whole table
     */
    public class SectionGroupTableViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_group_table_name)
        TextView tvTableName;
        @BindView(R.id.rv_item_group_table_list_sub)
        RecyclerView rvListSub;
        @BindView(R.id.cbx_item_group_table)
        CheckBox cbxSelectAll;
        @BindView(R.id.ln_item_group_table_extension)
        LinearLayout lnExtension;
        @BindView(R.id.tv_item_group_table_items_quantity)
        TextView tvItemsQuantity;
        @BindView(R.id.tv_item_group_table_time)
        TextView tvTime;

        public SectionGroupTableViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated view fields; they are null until this call returns.
            ButterKnife.bind(this, itemView);
        }
    }

    /*
        This class presents an item of a section of the group by table list: name and status of the item,
        with a checkbox to change it
     */
    class SubGroupTableViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_sub_group_table_food_name)
        TextView tvName;
        @BindView(R.id.cbx_item_sub_group_table)
        CheckBox cbxChange;
        @BindView(R.id.cv_item_sub_group_by_table)
        CardView cvTable;
        @BindView(R.id.tv_item_sub_group_table_status)
        TextView tvStatus;

        public SubGroupTableViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Swaps in new data and a new click mode and redraws everything; the new lists and map are
     * shared with the caller in the same way as those passed to the constructor.
     */
    public void setTables(List<TableModel> tables, List<OrderModel> _mListOrderModels, Map<String, List<OrderItemModel>> _mMapOrderItemModels, int type) {
        this.tables = tables;
        this.orders = _mListOrderModels;
        this.params = _mMapOrderItemModels;
        this.type = type;
        notifyDataSetChanged();
    }
}
