/*
 * Lists the items of an order, each row with a checkbox and a quantity stepper. Checking a row
 * marks its model selected and writes a chosen quantity and totals onto it. The plus and minus
 * icons step that quantity between 1 and the quantity recorded when the row was first bound, and
 * they recompute the total while the row is checked. Every change is reported by handing the whole
 * list to an optional OnSplitItemCheckChangeListener. Both list accessors return the list given to
 * the constructor, so all edits land on the caller's models.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.CheckBox;

import java.text.DecimalFormat;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class SplitOrderAdapter extends RecyclerView.Adapter<SplitOrderAdapter.SplitOrderViewHolder> {
    private Context context;
    private List<OrderItemModel> orderItems;
    private List<OrderItemModel> items;
    private DecimalFormat priceFormat;
    private float totalPrice = 0f, totalQuantity = 0f;
    /**
     * Keyed by object identity rather than equals, this holds each model's quantity from its first
     * bind; the snapshot stays the ceiling for the plus icon even after the checkbox or the
     * stepper rewrites the model's own quantity.
     */
    private final Map<OrderItemModel, Float> orderedQuantities = new IdentityHashMap<>();

    @Override
    public int getItemCount() {
        // The count comes from orderItems; items is the same list, so the two never differ in
        // size.
        return orderItems.size();
    }

    /**
     * Returns the same list as getOrderItemListRoot, with the selection, quantity and totals
     * written into its models.
     */
    public List<OrderItemModel> getOrderItemListNew() {
        return items;
    }

    public List<OrderItemModel> getOrderItemListRoot() {
        return orderItems;
    }

    public SplitOrderAdapter(Context context, List<OrderItemModel> orderItems) {
        this.orderItems = orderItems;
        // Both fields point at one list, so items.get(position) and orderItems.get(position) yield
        // the same model, and the items.set calls below put that model back in its own slot.
        this.items = orderItems;
        this.context = context;
        // Built once and reused for every price label in every row.
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
        totalQuantity = 0f;
        totalPrice = 0f;
    }

    private OnSplitItemCheckChangeListener onSplitItemCheckChangeListener;

    public void setOnSplitItemCheckChangeListener(OnSplitItemCheckChangeListener onSplitItemCheckChangeListener) {
        this.onSplitItemCheckChangeListener = onSplitItemCheckChangeListener;
    }

    @Override
    public void onBindViewHolder(@NonNull SplitOrderViewHolder holder, int position) {
        // Since both lists are one, isLabel and itemInfo are the same object: a quantity written
        // through itemInfo is what isLabel.getQuantity() returns on the next click.
        final OrderItemModel isLabel = orderItems.get(position);
        final OrderItemModel itemInfo = items.get(position);
        // Only the first bind records the quantity, so later rebinds keep the original ceiling
        // even after the model's quantity has changed.
        if (!orderedQuantities.containsKey(isLabel)) {
            orderedQuantities.put(isLabel, isLabel.getQuantity());
        }
        holder.tvName.setText(isLabel.getProductName() + "\n" + priceFormat.format(ProcessOrderUtils.calItemTotal(isLabel)));
        holder.tvPrice.setText(priceFormat.format(ProcessOrderUtils.calForOneItemTotalToDisplay(isLabel)));
        // When RoundNumber.roundNumber accepts the quantity it is printed through Math.round, e.g.
        // 3.0 shows as 3; otherwise the raw float text is shown.
        if (RoundNumber.roundNumber(isLabel.getQuantity())) {
            holder.tvQuantity.setText(Math.round(isLabel.getQuantity()) + "");
        } else if (!RoundNumber.roundNumber(isLabel.getQuantity())) {
            holder.tvQuantity.setText(isLabel.getQuantity() + "");
        }
        // Accepted quantities start the stepper at 1 with both icons shown. Other quantities show
        // the full amount and hide the icons, and INVISIBLE keeps their space so the row does not
        // shift.
        if (RoundNumber.roundNumber(isLabel.getQuantity())) {
            holder.tvChange.setText(1 + "");
            holder.ivIncrease.setVisibility(View.VISIBLE);
            holder.ivReduce.setVisibility(View.VISIBLE);
        } else if (!RoundNumber.roundNumber(isLabel.getQuantity())) {
            holder.tvChange.setText(isLabel.getQuantity() + "");
            holder.ivIncrease.setVisibility(View.INVISIBLE);
            holder.ivReduce.setVisibility(View.INVISIBLE);
        }
        holder.cbxSelected.setTag(isLabel);
        // The listener captures position, isLabel and itemInfo from this bind and acts on that
        // row's model.
        holder.cbxSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cbx = (CheckBox) v;
                ((OrderItemModel) cbx.getTag()).setIsSelected(cbx.isChecked());
                orderItems.get(position).setIsSelected(cbx.isChecked());
                // Each check or uncheck resets the chosen quantity: accepted quantities drop to 1
                // and others keep their full amount. E.g. a model with quantity 3 becomes 1 and
                // the stepper shows 1.
                if (RoundNumber.roundNumber(isLabel.getQuantity())) {
                    holder.tvChange.setText(1 + "");
                    itemInfo.setQuantity(1f);
                    holder.ivIncrease.setVisibility(View.VISIBLE);
                    holder.ivReduce.setVisibility(View.VISIBLE);
                } else if (!RoundNumber.roundNumber(isLabel.getQuantity())) {
                    holder.tvChange.setText(isLabel.getQuantity() + "");
                    itemInfo.setQuantity(isLabel.getQuantity());
                    holder.ivIncrease.setVisibility(View.INVISIBLE);
                    holder.ivReduce.setVisibility(View.INVISIBLE);
                }
                items.set(position, itemInfo);


                // A checked row carries the item total and the chosen quantity; calItemTotal runs
                // after the quantity above has been written to the model.
                if (cbx.isChecked()) {
                    float price = (float) ProcessOrderUtils.calItemTotal(isLabel);
                    itemInfo.setTotalPrice(price);

                    if (RoundNumber.roundNumber(isLabel.getQuantity())) {
                        itemInfo.setTotalQuantity(1f);
                    } else if (!RoundNumber.roundNumber(isLabel.getQuantity())) {
                        itemInfo.setTotalQuantity(isLabel.getQuantity());
                    }

                    items.set(position, itemInfo);
                    if (onSplitItemCheckChangeListener != null) {
                        onSplitItemCheckChangeListener.onItemCheckListener(items);
                    }
                }

                // Unchecking zeroes both totals but leaves the model in the list.
                if (!cbx.isChecked()) {
                    itemInfo.setTotalPrice(0f);
                    itemInfo.setTotalQuantity(0f);
                    items.set(position, itemInfo);
                    if (onSplitItemCheckChangeListener != null) {
                        onSplitItemCheckChangeListener.onItemUnCheckListener(items);
                    }
                }
            }
        });
        // setChecked does not run the click listener, so restoring the box on rebind never fires
        // the callbacks or resets quantities.
        if (isLabel.isSelected()) {
            holder.cbxSelected.setChecked(true);
        } else {
            holder.cbxSelected.setChecked(false);
        }

        holder.lnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs the checkbox's own click handling, so a tap on this area acts
                // like a tap on the box.
                holder.cbxSelected.performClick();
            }
        });

        holder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus icon stops at 1; with quantity 1 the click does nothing.
                if (isLabel.getQuantity() > 1f) {
                    if (RoundNumber.roundNumber(isLabel.getQuantity() - 1f)) {
                        holder.tvChange.setText(Math.round(isLabel.getQuantity() - 1f) + "");
                    } else if (!RoundNumber.roundNumber(isLabel.getQuantity() - 1f)) {
                        holder.tvChange.setText((isLabel.getQuantity() - 1f) + "");
                    }

                    try {
                        // parseInt succeeds only on whole-number text. For text such as 1.5 it
                        // throws, the error is printed and the quantity stays as it was, while the
                        // label already shows the new value.
                        itemInfo.setQuantity(Integer.parseInt(holder.tvChange.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    items.set(position, itemInfo);

                    // Totals and the callback change only for checked rows; on an unchecked row
                    // only the stored quantity moves.
                    if (holder.cbxSelected.isChecked()) {
                        float orderFinalQuantity = Float.parseFloat(holder.tvChange.getText().toString());
                        float newTotal = ProcessOrderUtils.calItemTotalByTempQuantityToDisplay(isLabel, orderFinalQuantity);
                        itemInfo.setTotalPrice(newTotal);
                        itemInfo.setTotalQuantity(orderFinalQuantity);

                        items.set(position, itemInfo);
                        if (onSplitItemCheckChangeListener != null) {
                            onSplitItemCheckChangeListener.onQuantityReduceListener(items);
                        }
                    }
                }
            }
        });

        holder.ivIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping plus on an unchecked row first checks it, which resets the quantity as
                // in the checkbox handler before the step below.
                if (!holder.cbxSelected.isChecked()) {
                    holder.cbxSelected.performClick();
                }
                // The upper bound is the quantity the item had when its row was first bound.
                if (isLabel.getQuantity() + 1f <= orderedQuantities.get(isLabel)) {
                    // Example: a row first bound with quantity 3 is checked, so its quantity is 1;
                    // plus gives 2, then 3, and a further tap fails the bound (4 > 3) and changes
                    // nothing.
                    if (RoundNumber.roundNumber(isLabel.getQuantity() + 1f)) {
                        holder.tvChange.setText(Math.round(isLabel.getQuantity() + 1f) + "");
                    } else if (!RoundNumber.roundNumber(isLabel.getQuantity() + 1f)) {
                        holder.tvChange.setText((isLabel.getQuantity() + 1f) + "");
                    }
                    try {
                        // This is the same parse as in the minus handler, so the stored quantity
                        // follows the label only for whole-number text.
                        itemInfo.setQuantity(Integer.parseInt(holder.tvChange.getText().toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    items.set(position, itemInfo);

                    if (holder.cbxSelected.isChecked()) {
                        // The float parse reads the label as shown, so the total is recomputed for
                        // the displayed quantity before the listener gets the list.
                        float orderFinalQuantity = Float.parseFloat(holder.tvChange.getText().toString());
                        float newTotal = ProcessOrderUtils.calItemTotalByTempQuantityToDisplay(isLabel, orderFinalQuantity);
                        itemInfo.setTotalPrice(newTotal);
                        itemInfo.setTotalQuantity(orderFinalQuantity);

                        items.set(position, itemInfo);
                        if (onSplitItemCheckChangeListener != null) {
                            onSplitItemCheckChangeListener.onQuantityIncreaseListener(items);
                        }
                    }
                }
            }
        });
    }


    @NonNull
    @Override
    public SplitOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the root layout attributes of the row file are not turned into layout
        // params here, and the RecyclerView assigns its defaults when it adds the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_split_order_adapter, null);
        return new SplitOrderViewHolder(view);
    }

    /**
     * Each callback receives the full shared list, not the changed row or its position.
     */
    public interface OnSplitItemCheckChangeListener {
        void onItemCheckListener(List<OrderItemModel> items);

        void onItemUnCheckListener(List<OrderItemModel> items);

        void onQuantityIncreaseListener(List<OrderItemModel> items);

        void onQuantityReduceListener(List<OrderItemModel> items);
    }

    /**
     * Static, so holders keep no reference to the adapter; ButterKnife.bind in the constructor
     * fills the annotated fields from the inflated row.
     */
    static class SplitOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_split_order_adapter_quantity)
        TextView tvQuantity;
        @BindView(R.id.tv_item_split_order_adapter_name)
        TextView tvName;
        @BindView(R.id.tv_item_split_order_adapter_price)
        TextView tvPrice;
        @BindView(R.id.tv_item_split_order_adapter_quantity_change)
        TextView tvChange;
        @BindView(R.id.iv_item_split_order_adapter_reduce)
        ImageView ivReduce;
        @BindView(R.id.iv_item_split_order_adapter_increase)
        ImageView ivIncrease;
        @BindView(R.id.cbx_item_split_order_adapter_select)
        CheckBox cbxSelected;
        @BindView(R.id.change_quantity_containers)
        LinearLayout containers;
        @BindView(R.id.ln_select)
        LinearLayout lnSelect;

        public SplitOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
