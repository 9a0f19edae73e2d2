/*
 * Shows order items grouped by product in a sectioned RecyclerView. Each product is a header with
 * its summed quantity and a select-all checkbox, followed by one row per order item showing table,
 * time, quantity and a status checkbox. Three structures run in parallel and must stay aligned:
 * products gives the section order, params maps each product's server id to its items, and counter
 * holds each section's quantity total. Checkbox clicks report to an OnGroupByItemClickListener,
 * then edit these structures and rebind everything with notifyDataSetChanged. The type mode
 * decides whether an item click keeps the row or removes it.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.SectionedRecyclerViewAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class GroupByItemWithSectionAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {
    /**
     * Keyed by product server id. Every product in products needs an entry here, because the
     * constructor and setItems loop over the value list without a null check.
     */
    private Map<String, List<OrderItemModel>> params;
    private List<ProductModel> products;
    private OnGroupByItemClickListener onGroupByItemClickListener;

    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Holds the sum of item quantities per section, indexed like products. The header shows it,
     * and item removals in mode 1 subtract from it.
     */
    private List<Float> counter;
    private List<OrderItemModel> items;
    /**
     * Sets the click mode for item checkboxes: 0 and 2 keep the row and 1 removes it. Any other
     * value makes the click do nothing.
     */
    private int type = 2;

    /**
     * Precomputes counter by adding up each product's item quantities in order. For example, items
     * of 1.5 and 2 give 3.5 for that section.
     */
    public GroupByItemWithSectionAdapter(Context context, List<ProductModel> product, Map<String, List<OrderItemModel>> params) {
        this.context = context;
        this.products = product;
        this.params = params;
        items = new ArrayList<>();
        counter = new ArrayList<>();

        for (ProductModel pro : product) {
            float qty = 0f;
            items = params.get(pro.getProductServerId());
            for (OrderItemModel model : items) {
                qty += model.getQuantity();
            }
            counter.add(qty);
        }

    }

    @Override
    public int getItemCount(int section) {
        try {
            return params.get(products.get(section).getProductServerId()).size();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        return 0;
    }

    public Map<String, List<OrderItemModel>> getParams() {
        return params;
    }

    public List<ProductModel> getProducts() {
        return products;
    }

    @Override
    public int getSectionCount() {
        return products.size();
    }

    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Here position is the section index, and it indexes counter and products alike.
        SectionItemViewHolder itemViewHolder = (SectionItemViewHolder) holder;
        try {
            float quantity = counter.get(position);
            // When RoundNumber.roundNumber accepts the total, Math.round drops the fraction, so
            // 3.0 shows as "3 <name>" instead of "3.0 <name>".
            if (RoundNumber.roundNumber(quantity)) {
                itemViewHolder.tvTableName.setText(Math.round(quantity) + " " + products.get(position).getName());
            } else if (!RoundNumber.roundNumber(quantity)) {
                itemViewHolder.tvTableName.setText(quantity + " " + products.get(position).getName());
            }

            List<OrderItemModel> list = params.get(products.get(position).getProductServerId());

            // checkAll counts items with status 2 and notAvailable counts those with status 4. The
            // box is ticked only when every item has status 2 and disabled only when every item
            // has status 4, so an empty list gives a ticked, disabled box.
            int checkAll = 0;
            int notAvailable = 0;
            for (OrderItemModel model : list) {
                if (model.getStatus() == 2)
                    checkAll++;
                if (model.getStatus() == 4) {
                    notAvailable++;
                }

            }
            if (checkAll == list.size()) {
                itemViewHolder.cbxSelectAll.setChecked(true);
            } else if (checkAll != list.size()) {
                itemViewHolder.cbxSelectAll.setChecked(false);
            }

            if (notAvailable == list.size()) {
                itemViewHolder.cbxSelectAll.setEnabled(false);
            }
            else {
                itemViewHolder.cbxSelectAll.setEnabled(true);
            }

            // Selecting all items of a section moves them out of the list
            itemViewHolder.cbxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reads the box after the click has toggled it. Ticked sets every item in
                    // the section to status 2 and unticked sets it to 1, and the same objects go
                    // into models for the callback.
                    boolean checked = itemViewHolder.cbxSelectAll.isChecked();
                    List<OrderItemModel> models = new ArrayList<>();
                    for (OrderItemModel itemModel : params.get(products.get(position).getProductServerId())) {
                        if (checked)
                            itemModel.setStatus(2);
                        if (!checked)
                            itemModel.setStatus(1);
                        models.add(itemModel);
                    }

                    // The callback runs before the section is removed, so its position argument
                    // still matches the current products index.
                    if (onGroupByItemClickListener != null) {
                        onGroupByItemClickListener.onCheckAllGroupItemListener(products.get(position).getProductServerId(),
                                models, checked, position);
                    }

                    // Both ticking and unticking drop the section from all three structures
                    // together, which keeps their indexes aligned. The captured position stays
                    // valid because notifyDataSetChanged rebinds every header afterwards.
                    params.remove(products.get(position).getProductServerId());
                    products.remove(position);
                    counter.remove(position);

                    notifyDataSetChanged();
                }
            });
        } catch (IndexOutOfBoundsException e) {
            // Index or null failures, such as a stale section index, are only logged and leave the
            // header partly bound.
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int section, final int position, final int relativePosition) {
        final SubGroupItemViewHolder itemViewHolder = (SubGroupItemViewHolder) holder;
        try {
            final List<OrderItemModel> list = params.get(products.get(section).getProductServerId());
            // The label is empty when the order has no table name. Otherwise it is the title
            // string plus the name, with a second bracketed line holding the order server id when
            // that id is non-empty.
            itemViewHolder.tvTableName.setText(list.get(position).getOrder().getTableName() == null ? "" :
                    context.getResources().getString(R.string.title_table_2) + list.get(position).getOrder().getTableName()
                            + (list.get(position).getOrderServerId() != null && !list.get(position).getOrderServerId().equals("") ?
                            "\n(" + list.get(position).getOrderServerId() + ")" : ""));

            if (list.get(position).getOrder().getTimeModified() != null && !list.get(position).getOrder().getTimeModified().equals("")) {
                // Non-empty modification times become display text through
                // GetDataToCommunicate.calculateDateTime. Null or empty clears the field so a
                // recycled row does not keep an old time.
                itemViewHolder.tvDateTime.setText(GetDataToCommunicate.calculateDateTime(list.get(position).getOrder().getTimeModified(), context));
            } else if (list.get(position).getOrder().getTimeModified() == null || list.get(position).getOrder().getTimeModified().equals("")) {
                itemViewHolder.tvDateTime.setText("");
            }

            // This applies the same whole-number rule as the header to this item's quantity.
            if (RoundNumber.roundNumber(list.get(position).getQuantity())) {
                itemViewHolder.tvQuantity.setText("" + Math.round(list.get(position).getQuantity()));
            } else if (!RoundNumber.roundNumber(list.get(position).getQuantity())) {
                itemViewHolder.tvQuantity.setText("" + list.get(position).getQuantity());
            }

            // Statuses 1 and 0 leave the box unticked and editable, 2 ticks it, and 4 ticks and
            // locks it, each with its own card colour. Any other status changes nothing, so a
            // recycled row keeps the previous row's state.
            switch (list.get(position).getStatus()) {
                case 1:
                    itemViewHolder.cbxChange.setChecked(false);
                    itemViewHolder.cbxChange.setEnabled(true);
                    itemViewHolder.cvItem.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
                    break;
                case 2:
                    itemViewHolder.cbxChange.setChecked(true);
                    itemViewHolder.cbxChange.setEnabled(true);
                    itemViewHolder.cvItem.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                    break;
                case 0:
                    itemViewHolder.cbxChange.setChecked(false);
                    itemViewHolder.cbxChange.setEnabled(true);
                    itemViewHolder.cvItem.setCardBackgroundColor(Color.parseColor("#FFEBEE"));
                    break;
                case 4:
                    itemViewHolder.cbxChange.setChecked(true);
                    itemViewHolder.cbxChange.setEnabled(false);
                    itemViewHolder.cvItem.setCardBackgroundColor(Color.parseColor("#E0E0E0"));
                    break;
            }

            itemViewHolder.cbxChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = itemViewHolder.cbxChange.isChecked();
                    // This is the section total read before any removal, and mode 1 uses it to
                    // compute the new total.
                    float quantity = counter.get(section);
                    switch (type) {
                        // Modes 0 and 2 only recolour the card and report the click. The item
                        // stays in its list and its status is not changed here.
                        case 0:
                            if (checked) {
                                itemViewHolder.cvItem.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                            } else if (!checked) {
                                itemViewHolder.cvItem.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
                            }
                            if (onGroupByItemClickListener != null)
                                onGroupByItemClickListener.onCheckItemGroupItemCheckListener(checked, params.get(products.get(section).getProductServerId()).get(position).getOrder(),
                                        params.get(products.get(section).getProductServerId()).get(position), products.get(section).getProductServerId(),
                                        section, position);
                            notifyDataSetChanged();
                            break;
                        case 2:
                            if (checked) {
                                itemViewHolder.cvItem.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                            } else if (!checked) {
                                itemViewHolder.cvItem.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
                            }
                            if (onGroupByItemClickListener != null)
                                onGroupByItemClickListener.onCheckItemGroupItemCheckListener(checked, params.get(products.get(section).getProductServerId()).get(position).getOrder(),
                                        params.get(products.get(section).getProductServerId()).get(position), products.get(section).getProductServerId(),
                                        section, position);
                            notifyDataSetChanged();
                            break;
                        // Mode 1 treats ticking and unticking alike. It reports first, while the
                        // item is still at position, then removes the item and lowers the section
                        // total, so a total of 5 minus an item of 2 gives 3.
                        case 1:
                            if (checked) {
                                OrderModel orderModel = list.get(position).getOrder();
                                if (onGroupByItemClickListener != null)
                                    onGroupByItemClickListener.onCheckItemGroupItemCheckListener(checked, params.get(products.get(section).getProductServerId()).get(position).getOrder(),
                                            params.get(products.get(section).getProductServerId()).get(position), products.get(section).getProductServerId(),
                                            section, position);
                                itemViewHolder.cvItem.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                                OrderItemModel removedItem = list.remove(position);
                                // This stores the edited list back under the same product key.
                                params.put(products.get(section).getProductServerId(), list);
                                counter.set(section, quantity - removedItem.getQuantity());
                                try {
                                    // Last item of the section gone: update the order and drop the section
                                    if (list.size() == 0) {
                                        // The removed item's order is set to status 2 and saved
                                        // through WorkWithDb. The params key keeps an empty list
                                        // while the product and its total leave products and
                                        // counter.
                                        orderModel.setStatus(2);
                                        WorkWithDb.getInstance().update(orderModel);
                                        products.remove(section);
                                        counter.remove(section);
                                    } else {
                                        int newSize = list.size();
                                    }
                                } catch (Exception e) {
                                    // Failures while saving or removing are only logged, and the
                                    // rebind below still runs.
                                    e.printStackTrace();
                                }
                                // A full rebind refreshes the section and position values that
                                // every row's listener captured.
                                notifyDataSetChanged();
                            } else if (!checked) {
                                OrderModel orderModel = list.get(position).getOrder();
                                if (onGroupByItemClickListener != null)
                                    onGroupByItemClickListener.onCheckItemGroupItemCheckListener(checked, params.get(products.get(section).getProductServerId()).get(position).getOrder(),
                                            params.get(products.get(section).getProductServerId()).get(position), products.get(section).getProductServerId(),
                                            section, position);
                                itemViewHolder.cvItem.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                                OrderItemModel removedItem = list.remove(position);
                                params.put(products.get(section).getProductServerId(), list);
                                counter.set(section, quantity - removedItem.getQuantity());
                                try {
                                    if (list.size() == 0) {
                                        orderModel.setStatus(2);
                                        WorkWithDb.getInstance().update(orderModel);
                                        products.remove(section);
                                        counter.remove(section);
                                    } else {
                                        int newSize = list.size();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                notifyDataSetChanged();
                            }
                            break;
                    }
                }
            });
        } catch (NullPointerException n) {
            // Any failure while binding is logged, and the row may stay partly filled from its
            // previous use.
            n.printStackTrace();
        } catch (IndexOutOfBoundsException n) {
            n.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean isSection) {
        // Headers inflate item_group_table into a SectionItemViewHolder and rows inflate
        // item_sub_group_by_item into a SubGroupItemViewHolder. The casts in both bind methods
        // rely on this pairing.
        if (isSection) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_table, parent, false);
            return new SectionItemViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_group_by_item, parent, false);
        return new SubGroupItemViewHolder(view);
    }

    /**
     * Replaces products and params, rebuilds counter the same way as the constructor, then
     * refreshes the whole list. Each product still needs an entry in params.
     */
    public void setItems(List<ProductModel> products, Map<String, List<OrderItemModel>> params) {
        this.products = products;
        this.params = params;
        items = new ArrayList<>();
        counter = new ArrayList<>();

        for (ProductModel pro : products) {
            float qty = 0f;
            items = params.get(pro.getProductServerId());
            for (OrderItemModel model : items) {
                qty += model.getQuantity();
            }
            counter.add(qty);
        }

        notifyDataSetChanged();
    }

    public void setOnGroupByItemClickListener(OnGroupByItemClickListener onGroupByItemClickListener) {
        this.onGroupByItemClickListener = onGroupByItemClickListener;
    }

    /**
     * Takes effect on the next item click, because the listeners read the field at click time.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * onCheckAllGroupItemListener receives a section's items after their status is set and before
     * the section is removed. onCheckItemGroupItemCheckListener receives one item with its order,
     * before any removal in mode 1.
     */
    public interface OnGroupByItemClickListener {
        void onCheckAllGroupItemListener(String proServerId, List<OrderItemModel> newOrderItems, boolean checked, int position);

        void onCheckItemGroupItemCheckListener(boolean checked, OrderModel orderModel, OrderItemModel orderItem, String proServerId, int section, int position);
    }

    /**
     * Header holder whose fields ButterKnife.bind fills from the ids in item_group_table.
     */
    class SectionItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_group_table_name)
        TextView tvTableName;
        @BindView(R.id.rv_item_group_table_list_sub)
        RecyclerView rvListSub;
        @BindView(R.id.cbx_item_group_table)
        CheckBox cbxSelectAll;

        public SectionItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Item row holder, bound the same way from the ids in item_sub_group_by_item.
     */
    class SubGroupItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_sub_group_by_item_quantity)
        TextView tvQuantity;
        @BindView(R.id.tv_item_sub_group_by_item_fate_time)
        TextView tvDateTime;
        @BindView(R.id.tv_item_group_by_item_table_name)
        TextView tvTableName;
        @BindView(R.id.cbx_item_group_by_item)
        CheckBox cbxChange;
        @BindView(R.id.cv_item_sub_group_by_item)
        CardView cvItem;

        public SubGroupItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
