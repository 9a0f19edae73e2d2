/*
 * Shows order items as a checkbox list in which each row toggles whether its item is selected.
 * onBindViewHolder labels the checkbox with the product name, adding the print time when the item
 * has one, and keeps the checkbox and the item's selected flag in step in both directions. Callers
 * read the choices back through getItems(), which returns the same list object passed to the
 * constructor, so the flags written here are visible to them.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.customview.MCheckBox;

public class SelectItemPrintAdapter extends RecyclerView.Adapter<SelectItemPrintAdapter.SelectItemViewHolder> {
    /**
     * Shared with the caller, not copied; getItemCount reads its size directly.
     */
    private List<OrderItemModel> items;
    private LayoutInflater layoutInflater;
    private Context context;


    public SelectItemPrintAdapter(Context context, List<OrderItemModel> items) {
        this.context = context;
        this.items = items;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<OrderItemModel> getItems() {
        return items;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SelectItemViewHolder holder, int position) {
        OrderItemModel orderItemModel = items.get(position);
        // The tag carries the bound item so the listener below can reach it from the checkbox
        // itself.
        holder.cbxSelect.setTag(orderItemModel);
        // An item with no print time is marked selected on every bind, so its row shows checked
        // whenever it is bound.
        if (orderItemModel.getTimePrint() == null || orderItemModel.getTimePrint().equals("")) {
            holder.cbxSelect.setText(orderItemModel.getProductName());
            orderItemModel.setIsSelected(true);
        } else if (orderItemModel.getTimePrint() != null || !orderItemModel.getTimePrint().equals("")){
            // Two-line label: for example, name "Tea" and print time "10:15" become "Tea", a line
            // break, then the title_print_at string, a space and "10:15".
            holder.cbxSelect.setText(orderItemModel.getProductName() + "\n" +
                    context.getResources().getString(R.string.title_print_at) + " " +
                    orderItemModel.getTimePrint());
        }
        // The listener is replaced before setChecked below, so any change that setChecked fires
        // reaches this row's listener and writes the same value back to the item just bound.
        holder.cbxSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ((OrderItemModel) compoundButton.getTag()).setIsSelected(isChecked);
                items.get(position).setIsSelected(isChecked);
            }
        });
        // The checkbox follows the item's flag, which the branch above forces to true for items
        // without a print time.
        if (orderItemModel.isSelected()) {
            holder.cbxSelect.setChecked(true);
        }
        else
        {
            holder.cbxSelect.setChecked(false);
        }
    }

    @NonNull
    @Override
    public SelectItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_select_print, parent, false);
        return new SelectItemViewHolder(view);
    }

    static class SelectItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbx_item_select_print)
        MCheckBox cbxSelect;
        public SelectItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
