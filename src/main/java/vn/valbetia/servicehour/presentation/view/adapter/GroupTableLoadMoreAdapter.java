/*
 * Shows orders grouped by table in a sectioned RecyclerView: each section is one table, with a
 * header that summarises its order and one row per item of that order. The lists tables and orders
 * and the map params run in parallel, so section i uses tables.get(i), orders.get(i) and the item
 * list stored in params under that order's server id. Removing a section therefore touches all
 * three at the same index. Checkbox clicks go to an OnItemGroupByTableClickListener, and the type
 * field decides what a row checkbox click does. A scroll listener on the host list asks an
 * OnLoadMoreListener for more data near the end, then waits until setLoaded is called.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import vn.valbetia.servicehour.presentation.view.list_interface.OnLoadMoreListener;
import vn.valbetia.servicehour.task.ConvertNumberToString;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class GroupTableLoadMoreAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Receives the checkbox clicks: one item at a time from rows, or a whole section's items from
     * the header's select-all box.
     */
    public interface OnItemGroupByTableClickListener {
        void onGroupTableCheckChangeListener(OrderItemModel orderItem, boolean isChange);

        void onCheckAllChangeListener(OrderModel order, TableModel table, List<OrderItemModel> orderItems, boolean isCheckAll);

        void onRemoveTableInGroupListener(int position);
    }


    /**
     * Header holder; ButterKnife.bind fills the annotated fields from the inflated
     * item_group_table view.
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

        public SectionGroupTableViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row holder for a single order item, filled the same way from item_sub_group_table.
     */
    class SubGroupTableViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_sub_group_table_food_name)
        TextView tvName;

        @BindView(R.id.tv_item_sub_group_table_status)
        TextView tvStatus;

        @BindView(R.id.cbx_item_sub_group_table)
        CheckBox cbxChange;

        @BindView(R.id.cv_item_sub_group_by_table)
        CardView cvTable;


        public SubGroupTableViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A load is requested once the last visible position comes within this many positions of the
     * item count. With 40 items and position 35 last visible, 40 <= 35 + 5, so onLoadMore fires.
     */
    private int visibleThreshold = 5;
    /**
     * The scroll listener fills these from the layout manager. The constructor also reads
     * displayedposition once, while it is still 0.
     */
    private int lastVisibleItem, totalItemCount, displayedposition;
    /**
     * Set after a load is triggered and cleared only by setLoaded, so further scrolling requests
     * nothing until the caller reports the load done.
     */
    private boolean isLoading;

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private Context context;
    private List<TableModel> tables;
    private List<OrderModel> orders;

    /**
     * Maps an order's server id to that order's items. It is read per section through
     * orders.get(section).getOrderServerId().
     */
    private Map<String, List<OrderItemModel>> params;
    /**
     * Picks the row checkbox behaviour in onBindViewHolder. Values 0 and 2 recolour the row and
     * report it, and 1 removes the item from its list. Any other value makes the click do nothing.
     */
    private int type;
    private OnItemGroupByTableClickListener onItemGroupByTableClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private RecyclerView mRecyclerView;

    /**
     * The given RecyclerView must already have a LinearLayoutManager, because the cast and every
     * scroll calculation below rely on it.
     */
    public GroupTableLoadMoreAdapter(Context context, List<TableModel> tables, List<OrderModel> orders,
                                     Map<String, List<OrderItemModel>> params, int type, RecyclerView mRecyclerView) {
        this.context = context;
        this.tables = tables;
        this.orders = orders;
        this.params = params;
        this.type = type;
        this.mRecyclerView = mRecyclerView;

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)this.mRecyclerView.getLayoutManager();
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                displayedposition = linearLayoutManager.findFirstVisibleItemPosition();
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // The flag keeps continued scrolling in the end zone from firing onLoadMore on
                // every scroll event.
                if (!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // The flag is set even when no listener is attached, which also blocks later
                    // triggers until setLoaded.
                    isLoading = true;
                }
            }
        });
        // displayedposition is still 0 at this point, so this scrolls to the first position, using
        // the number of orders as the pixel offset.
        linearLayoutManager.scrollToPositionWithOffset(displayedposition, orders.size());
    }

    /**
     * Drops one section from all three collections. The params key is read from orders before that
     * order is removed, which is why the order of these steps matters.
     */
    private void remove(int adapterPosition) {
        tables.remove(adapterPosition);
        params.remove(orders.get(adapterPosition).getOrderServerId());
        orders.remove(adapterPosition);
        notifyDataSetChanged();
    }

    /**
     * A section's row count is the size of its order's item list. It is 0 when params holds no
     * list for that id, or when the lookup throws a NullPointerException.
     */
    @Override
    public int getItemCount(int section) {
        List<OrderItemModel> values = null;
        try {
            values = params.get(orders.get(section).getOrderServerId());
        } catch (NullPointerException e) {
            e.printStackTrace();
            return 0;
        }

        if (values == null) {
            return 0;
        }
        return values.size();
    }

    /**
     * Sections are counted from tables, so orders must be at least as long for the per-section
     * lookups to work.
     */
    @Override
    public int getSectionCount() {
        return tables.size();
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int section) {
        SectionGroupTableViewHolder headerViewHolder = (SectionGroupTableViewHolder) holder;
        // A recycled header may still show another section's tick, so the box is cleared on every
        // bind.
        headerViewHolder.cbxSelectAll.setChecked(false);
        try {
            // The title is the table name after a fixed prefix, followed by the order's server id
            // in parentheses when it is not null.
            headerViewHolder.tvTableName.setText(context.getResources().getString(R.string.title_table_2) + tables.get(section).getName() +
                    (orders.get(section).getOrderServerId() == null ? "" : " (" + orders.get(section).getOrderServerId() + ")"));
            headerViewHolder.lnExtension.setVisibility(View.VISIBLE);
            headerViewHolder.tvItemsQuantity.setVisibility(View.VISIBLE);
            // Adds up the quantities of all items in the section, for example 1.5 + 2 = 3.5. A
            // missing list leaves the total at 0.
            float qualityAll = 0;
            List<OrderItemModel> sectionItems = params.get(orders.get(section).getOrderServerId());
            if (sectionItems != null) for (OrderItemModel i : sectionItems) {
                qualityAll += i.getQuantity();
            }

            // When RoundNumber.roundNumber returns true, the total is shown through Math.round, so
            // 3.0 shows as 3. Otherwise the float is appended as it is, so 2.5 shows as 2.5.
            if (RoundNumber.roundNumber(qualityAll)) {
                int value = Math.round(qualityAll);
                String result = context.getResources().getString(R.string.title_quantity) + value;
                headerViewHolder.tvItemsQuantity.setText(result);
            } else if (!RoundNumber.roundNumber(qualityAll)) {
                String result = context.getResources().getString(R.string.title_quantity) + qualityAll;
                headerViewHolder.tvItemsQuantity.setText(result);
            }

            headerViewHolder.tvTime.setVisibility(View.VISIBLE);
            // With no modification time the text is set to empty, so a reused header does not keep
            // an older section's time.
            headerViewHolder.tvTime.setText(orders.get(section).getTimeModified() != null
                    ? GetDataToCommunicate.calculateDateTime(orders.get(section).getTimeModified(), context) : "");

            try {
                // The lambda uses the section index from bind time. On each click it reports the
                // whole section and then removes that section from tables, params and orders.
                headerViewHolder.cbxSelectAll.setOnClickListener(view -> {
                    // Click checkbox all.
                    boolean isCheckAll = headerViewHolder.cbxSelectAll.isChecked();

                    if (onItemGroupByTableClickListener != null) {
                        onItemGroupByTableClickListener
                                .onCheckAllChangeListener(
                                        orders.get(section),
                                        tables.get(section),
                                        params.get(orders.get(section).getOrderServerId()),
                                        isCheckAll
                                );
                    }

                    // The whole table is handled, so drop its section.
                    tables.remove(section);
                    // The params key must be read from orders before orders.remove on the next
                    // line takes the order out.
                    params.remove(orders.get(section).getOrderServerId());
                    orders.remove(section);
                    notifyDataSetChanged();
                });
            } catch (Exception e) {
                // Failing to attach the listener is ignored.
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        // relativePosition indexes into the section's own item list. The local params below hides
        // the field of the same name.
        SubGroupTableViewHolder viewHolder = (SubGroupTableViewHolder) holder;

        try {
            List<OrderItemModel> params = this.params.get(orders.get(section).getOrderServerId());

            // Uses the same rounding rule as the header total: 2.0 shows as 2, and a quantity that
            // fails the check keeps its decimals.
            if (RoundNumber.roundNumber(params.get(relativePosition).getQuantity())) {
                int value = Math.round(params.get(relativePosition).getQuantity());
                String request = value + "\t\t" + params.get(relativePosition).getProductName();

                viewHolder.tvName.setText(request);
            } else if (!RoundNumber.roundNumber(params.get(relativePosition).getQuantity())) {
                float value = params.get(relativePosition).getQuantity();
                String request = value + "\t\t" + params.get(relativePosition).getProductName();
                viewHolder.tvName.setText(request);
            }

            String status = " (" + ConvertNumberToString.convertStatus(params.get(relativePosition).getStatus()) + ")";
            viewHolder.tvStatus.setText(status);
            // Item status codes: 0, 1, 2 and 4 each get their own check state and colour.
            switch (params.get(relativePosition).getStatus()) {
                // Status values not listed here leave the checkbox state and card colour from this
                // view's last bind.
                case 0:
                    viewHolder.cbxChange.setChecked(false);
                    viewHolder.cbxChange.setEnabled(true);
                    viewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#FFEBEE"));
                    break;
                case 1:
                    viewHolder.cbxChange.setChecked(false);
                    viewHolder.cbxChange.setEnabled(true);
                    viewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
                    break;
                case 2:
                    viewHolder.cbxChange.setChecked(true);
                    viewHolder.cbxChange.setEnabled(true);
                    viewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                    break;
                case 4:
                    viewHolder.cbxChange.setChecked(true);
                    viewHolder.cbxChange.setEnabled(false);
                    viewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#E0E0E0"));
                    break;
            }

            // The click handler keeps the section, the relativePosition and the item list from
            // this bind, so it acts on those even if the data changes before the click.
            viewHolder.cbxChange.setOnClickListener(view -> {
                boolean isChange = viewHolder.cbxChange.isChecked();

                // The adapter type decides how a checked item is handled.
                switch (type) {
                    // The card is recoloured right away, then notifyDataSetChanged rebinds every
                    // row, and the rebind sets the colour again from the item's status.
                    case 0:
                        if (isChange) viewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                        else {
                            if (!isChange)
                                viewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
                        }

                        if (onItemGroupByTableClickListener != null) {
                            onItemGroupByTableClickListener
                                    .onGroupTableCheckChangeListener(params.get(relativePosition), isChange);
                        }
                        notifyDataSetChanged();
                        break;
                    case 1:
                        // In type 1 a checked item leaves its section's list. When the list
                        // becomes empty, the order gets status 2 and is saved through WorkWithDb,
                        // but the section stays.
                        if (isChange) {
                            // The order and the item are read before the removal, because
                            // afterwards relativePosition points at the next item or past the end.
                            OrderModel orderModel = params.get(relativePosition).getOrder();
                            OrderItemModel orderItemModel = params.get(relativePosition);

                            params.remove(relativePosition);

                            try {
                                if (params.size() == 0) {
                                    // A database failure is printed, and the listener below is
                                    // still told about the item.
                                    orderModel.setStatus(2);
                                    WorkWithDb.getInstance().update(orderModel);
                                } else params.size();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (onItemGroupByTableClickListener != null) {
                                onItemGroupByTableClickListener
                                        .onGroupTableCheckChangeListener(orderItemModel, isChange);
                            }
                        } else {
                            if (!isChange) {
                                // An unchecked item is also removed. If that empties the list, the
                                // order is saved with status 1 and its whole section is dropped
                                // through remove.
                                OrderModel orderModel = params.get(relativePosition).getOrder();
                                OrderItemModel orderItemModel = params.get(relativePosition);

                                params.remove(relativePosition);
                                try {
                                    if (params.size() == 0) {
                                        orderModel.setStatus(1);
                                        WorkWithDb.getInstance().update(orderModel);

                                        remove(section);
                                    } else params.size();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (onItemGroupByTableClickListener != null)
                                    onItemGroupByTableClickListener
                                            .onGroupTableCheckChangeListener(orderItemModel, isChange);
                            }
                        }
                        // Both branches refresh the entire list, because rows shift once an item
                        // or a whole section has gone.
                        notifyDataSetChanged();
                        break;
                    // Type 2 behaves like type 0: it recolours the card, reports the item and
                    // refreshes.
                    case 2:
                        /*
                         * Khi checkbox trong sub list change.
                         */
                        if (isChange) viewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                        else {
                            if (!isChange)
                                viewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
                        }


                        if (onItemGroupByTableClickListener != null)
                            onItemGroupByTableClickListener
                                    .onGroupTableCheckChangeListener(params.get(relativePosition), isChange);
                        notifyDataSetChanged();
                        break;
                }
            });
        } catch (NullPointerException e) {
        e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, boolean isHeader) {
        if (isHeader) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_table, parent, false);
            return new GroupTableLoadMoreAdapter.SectionGroupTableViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_group_table, parent, false);
            return new GroupTableLoadMoreAdapter.SubGroupTableViewHolder(view);
        }
    }

    /**
     * Call this once the requested data has arrived, so that the scroll listener may ask for more
     * again.
     */
    public void setLoaded(){
        isLoading = false;
    }

    public void setOnItemGroupByTableClickListener(OnItemGroupByTableClickListener onItemGroupByTableClickListener) {
        this.onItemGroupByTableClickListener = onItemGroupByTableClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener){
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Replaces all three collections and the type together, which keeps the sections aligned, and
     * redraws. A pending load flag is left as it is.
     */
    public void setTables(List<TableModel> tables, List<OrderModel> orders, Map<String, List<OrderItemModel>> params, int type) {
        this.tables = tables;
        this.orders = orders;
        this.params = params;
        this.type = type;
        notifyDataSetChanged();
    }
}
