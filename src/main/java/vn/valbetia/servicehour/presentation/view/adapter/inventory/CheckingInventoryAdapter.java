/*
 * Lists inventory items for a stock count: each row shows the name, the current balance with its
 * primary unit, and an editable real count that starts at 0. Text typed into a row's count is
 * written straight into that row's InventoryModel as stock_after plus an empty flag, so
 * getInventories returns the counted values. Each holder owns one RealTextChangeListener, which
 * every bind points at the row's position and mutes while the bind writes to the views. The remove
 * icon deletes the row from the shared list.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.convert.RoundDecimal;

public class CheckingInventoryAdapter extends RecyclerView.Adapter<CheckingInventoryAdapter.CheckingInventoryViewHolder> {
    /**
     * May be null, in which case getItemCount reports 0; held by reference, so removals change the
     * caller's list.
     */
    private List<InventoryModel> inventories;
    private Context context;

    public CheckingInventoryAdapter(Context context, List<InventoryModel> inventories) {
        this.context = context;
        this.inventories = inventories;
    }

    public List<InventoryModel> getInventories() {
        return inventories;
    }

    @Override
    public int getItemCount() {
        return inventories == null ? 0 : inventories.size();
    }


    public void setInventories(List<InventoryModel> inventories) {
        this.inventories = inventories;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final CheckingInventoryViewHolder holder, final int position) {
        // Point the holder's listener at this row and mute it, so the text set below is not
        // written back into the model.
        holder.realTextChangeListener.setPosition(position);
        holder.realTextChangeListener.setActive(false);

        // A null unit shows as empty text, both after the quantity and in its own label.
        String primaryUnit = inventories.get(position).getPrimary_unit() == null ? "" : inventories.get(position).getPrimary_unit();

        // If rounding or reading the balance throws, the exception is only printed and tvCurrent
        // keeps whatever an earlier bind left in this recycled view.
        try {
            holder.tvCurrent.setText(RoundDecimal.round(inventories.get(position).getTotal_balance(), 2).doubleValue() + " " + primaryUnit);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every bind resets the shown count to 0, while the muted listener leaves the model's
        // stock_after unchanged.
        holder.edtReal.setText(String.valueOf(0));
        // Null or empty names both show as empty text.
        holder.tvName.setText(inventories.get(position).getName() != null && !inventories.get(position).getName().equals("") ? inventories.get(position).getName() : "");

        holder.tvPrimaryUnit.setText(primaryUnit);

        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bound position goes stale once
                // earlier rows are removed; NO_POSITION means the row is already leaving, so the
                // click is ignored.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                inventories.remove(currentPosition);
                notifyItemRemoved(currentPosition);
                // Rebinds the rows from the removed index on, so their listeners get their new
                // positions.
                notifyItemRangeChanged(currentPosition, inventories.size());
            }
        });

        // Re-enabled only after all view writes, so from here on only the user's edits reach the
        // model.
        holder.realTextChangeListener.setActive(true);
    }

    @Override
    public CheckingInventoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckingInventoryViewHolder holder = new CheckingInventoryViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checking_inventory, parent, false),
                new RealTextChangeListener());
        return holder;
    }

    class CheckingInventoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_checking_inventory_name)
        TextView tvName;
        @BindView(R.id.tv_item_checking_inventory_quantity)
        TextView tvCurrent;
        @BindView(R.id.tv_item_checking_inventory_primary_unit)
        TextView tvPrimaryUnit;
        @BindView(R.id.edt_item_checking_inventory_real)
        EditText edtReal;
        @BindView(R.id.iv_item_checking_inventory_remove)
        ImageView ivRemove;

        /**
         * Created together with the holder and attached to edtReal once; binds change only its
         * position and active flag.
         */
        private RealTextChangeListener realTextChangeListener;

        public CheckingInventoryViewHolder(View itemView, RealTextChangeListener realTextChangeListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            edtReal.addTextChangedListener(realTextChangeListener);
            this.realTextChangeListener = realTextChangeListener;
        }
    }

    /**
     * Writes edits of the real count into inventories at position, but only while isActive is
     * true; it starts inactive.
     */
    private class RealTextChangeListener implements TextWatcher {
        /**
         * Index in inventories that this listener writes to, updated on every bind.
         */
        private int position;
        private boolean isActive = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!isActive) {
                return;
            }

            AppLog.error(CheckingInventoryAdapter.class.getSimpleName(), "onTextChanged" + s.toString());

            // Cleared text stores 0 and marks the item empty, so a blank field can be told apart
            // from a typed 0.
            if (s == null || s.toString().equals("")) {
                inventories.get(position).setStock_after(0);
                inventories.get(position).setEmpty(true);
            } else {
                // Other text is parsed as a double, e.g. "12.5" stores 12.5 and a lone "." stores 0.
                inventories.get(position).setStock_after(GetDataToCommunicate.parseStringToDouble(s.toString()));
                inventories.get(position).setEmpty(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
