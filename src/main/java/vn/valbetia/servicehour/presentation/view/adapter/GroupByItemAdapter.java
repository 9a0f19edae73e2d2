/*
 * Shows one row per product with the summed quantity of its order items, a nested list of those
 * items' orders, and a select-all checkbox. counter and subGroupItemAdapters hold each product's
 * total and nested SubGroupItemAdapter at the same index as products; the constructor fills them
 * on a background task, while setItems refills them straight away. Each nested adapter reports
 * single checkbox changes back to this adapter, which forwards them to the
 * OnGroupByItemClickListener. The select-all box rewrites the status of every item in its group
 * and reports them together.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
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
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.adapter.layout.DynamicLinearLayoutManager;
import vn.valbetia.servicehour.task.RoundNumber;

public class GroupByItemAdapter extends RecyclerView.Adapter<GroupByItemAdapter.GroupByItemViewHolder> implements SubGroupItemAdapter.OnSubGroupItemListener {

    private Context context;

    private LayoutInflater layoutInflater;

    private OnGroupByItemClickListener onGroupByItemClickListener;

    private List<SubGroupItemAdapter> subGroupItemAdapters;

    private List<ProductModel> products;

    private List<OrderItemModel> items;

    private List<Float> counter;

    private Map<String, List<OrderItemModel>> params;

    public GroupByItemAdapter(Context context, List<ProductModel> products, Map<String, List<OrderItemModel>> map) {
        this.context = context;
        this.products = products;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        subGroupItemAdapters = new ArrayList<>();
        counter = new ArrayList<Float>();
        // Builds the counter and subGroupItemAdapters entries off the UI thread. onPostExecute
        // hands them over on the UI thread and notifies the adapter, unless setItems has already
        // replaced the products. A row bound before that hits the IndexOutOfBoundsException caught
        // in onBindViewHolder and is filled on the notify.
        new AsyncTask<Void, Void, Void>() {
            // Results collect in the task's own lists, so the background thread never writes the
            // lists that onBindViewHolder reads; they are copied over in onPostExecute.
            private final List<Float> loadedCounter = new ArrayList<>();

            private final List<SubGroupItemAdapter> loadedAdapters = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                for (ProductModel productModel : products) {
                    items = new ArrayList<>();
                    float count = 0;
                    List<OrderModel> orders = new ArrayList<>();
                    // A product's items come from the map by its server id, and the same list
                    // object is handed to the nested adapter below.
                    items = map.get(productModel.getProductServerId());
                    for (OrderItemModel item : items) {
                        try {
                            // The total sums every item's quantity, so quantities 1.5 and 2 give
                            // 3.5. An item whose access throws NullPointerException is logged and
                            // the loop goes on with the next one.
                            count = count + item.getQuantity();
                            orders.add(item.getOrder());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    loadedCounter.add(count);
                    SubGroupItemAdapter subGroupItemAdapter = new SubGroupItemAdapter(context, orders, productModel.getProductServerId(), items);
                    loadedAdapters.add(subGroupItemAdapter);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (GroupByItemAdapter.this.products == products) {
                    // Clearing and refilling keeps the same list objects that onBindViewHolder
                    // reads, replacing whatever setItems may have put there for the same products
                    // list.
                    counter.clear();
                    counter.addAll(loadedCounter);
                    subGroupItemAdapters.clear();
                    subGroupItemAdapters.addAll(loadedAdapters);
                    notifyDataSetChanged();
                }
            }
        }.execute();
    }

    @Override
    public int getItemCount() {
        // Counts from products, not counter, so the rows exist before the background load ends.
        return products.size();
    }

    @Override
    public void onCheckSubGroupItemChangeListener(boolean isChecked, OrderModel order, OrderItemModel orderItem, String productServerId) {
        // Single checkbox changes from any nested adapter arrive here because onBindViewHolder
        // registers this adapter on each of them; with no listener set they are dropped.
        if (onGroupByItemClickListener != null) {
            onGroupByItemClickListener.onCheckItemGroupItemCheckListener(isChecked, order, orderItem, productServerId);
        }
    }

    public interface OnGroupByItemClickListener {
        void onCheckAllGroupItemListener(String productServerId, List<OrderItemModel> orderItems, boolean isChecked);

        void onCheckItemGroupItemCheckListener(boolean isChecked, OrderModel order, OrderItemModel orderItem, String productServerId);
    }

    /**
     * Runs on the caller's thread and rebuilds the totals and nested adapters the same way as the
     * constructor's task, so every position in products has its entries ready. A later
     * onPostExecute from the constructor is ignored unless the same list object was passed here.
     */
    public void setItems(List<ProductModel> products, Map<String, List<OrderItemModel>> map) {
        this.products = products;
        // Rebuild per-product data so positions match the new product list
        counter.clear();
        subGroupItemAdapters.clear();
        for (ProductModel productModel : products) {
            items = new ArrayList<>();
            float count = 0;
            List<OrderModel> orders = new ArrayList<>();
            items = map.get(productModel.getProductServerId());
            for (OrderItemModel item : items) {
                try {
                    count = count + item.getQuantity();
                    orders.add(item.getOrder());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            counter.add(count);
            SubGroupItemAdapter subGroupItemAdapter = new SubGroupItemAdapter(context, orders, productModel.getProductServerId(), items);
            subGroupItemAdapters.add(subGroupItemAdapter);
        }
        notifyDataSetChanged();
    }

    public void setOnGroupByItemClickListener(OnGroupByItemClickListener onGroupByItemClickListener) {
        this.onGroupByItemClickListener = onGroupByItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupByItemViewHolder groupByItemViewHolder, int i) {
        try {
            float c = counter.get(i);
            // When the RoundNumber check passes, Math.round drops the fraction, so a total of 3.0
            // prints as "3 " plus the name; otherwise the float's own text, such as "3.5 ", is
            // used.
            if (RoundNumber.roundNumber(c)) {
                groupByItemViewHolder.tvTableName.setText(Math.round(c) + " " + products.get(i).getName());
            } else if (!RoundNumber.roundNumber(c)) {
                groupByItemViewHolder.tvTableName.setText(c + " " + products.get(i).getName());
            }
            // A fresh layout manager and this position's nested adapter are set on every bind, so
            // a recycled row shows the orders of the product now at position i rather than those
            // of the product it held before.
            groupByItemViewHolder.rvListSub.setLayoutManager(new DynamicLinearLayoutManager(context));
            groupByItemViewHolder.rvListSub.setAdapter(subGroupItemAdapters.get(i));
            // Registering this adapter routes the nested list's checkbox changes into
            // onCheckSubGroupItemChangeListener.
            subGroupItemAdapters.get(i).setOnSubGroupItemListener(this);
            groupByItemViewHolder.cbxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Because it is read inside the click handler, isChecked is the box's state
                    // after the click.
                    boolean isChecked = groupByItemViewHolder.cbxSelectAll.isChecked();
                    List<OrderItemModel> orderItemModels = subGroupItemAdapters.get(i).getList();
                    List<OrderItemModel> orderis = new ArrayList<>();
                    for (OrderItemModel orderItemModel : orderItemModels) {
                        // Checked sets status 2 on every item in the group and unchecked sets 1.
                        // The same objects are collected, so the nested adapter and the listener
                        // both see the new status.
                        if (isChecked) orderItemModel.setStatus(2);
                        if (!isChecked) orderItemModel.setStatus(1);
                        orderis.add(orderItemModel);
                    }
                    // The updated list goes back to the nested adapter through setOrders, then the
                    // whole group is reported with the product's server id.
                    subGroupItemAdapters.get(i).setOrders(orderis);
                    if (onGroupByItemClickListener != null) {
                        onGroupByItemClickListener.onCheckAllGroupItemListener(products.get(i).getProductServerId(), orderis, isChecked);
                    }

                }
            });
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public GroupByItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed only for layout parameters; false leaves attaching to the
        // RecyclerView.
        return new GroupByItemViewHolder(layoutInflater.inflate(R.layout.item_group_table, viewGroup, false));
    }

    /**
     * This is an inner class, not a static one, so each holder keeps a reference to its adapter.
     */
    class GroupByItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_group_table_name)
        TextView tvTableName;

        @BindView(R.id.rv_item_group_table_list_sub)
        RecyclerView rvListSub;

        @BindView(R.id.cbx_item_group_table)
        CheckBox cbxSelectAll;

        public GroupByItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
