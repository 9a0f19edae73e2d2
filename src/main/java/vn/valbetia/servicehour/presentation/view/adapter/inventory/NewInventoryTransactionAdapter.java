/*
 * Presents the inventory lines of a transaction being created as editable rows and writes each
 * edit straight back into the shared model list and the parallel quantity list. Every holder owns
 * four text watchers, one per editable field, created with it and attached once; binding points
 * them at the current position and views while they are switched off, then switches them on so
 * only user edits reach the model. Quantity edits rewrite the row's price field, which in turn
 * updates the total, and value changes are reported to an optional OnInventoryValueChangeListener
 * together with both lists.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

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
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.it.OnInventoryValueChangeListener;

public class NewInventoryTransactionAdapter extends RecyclerView.Adapter<NewInventoryTransactionAdapter.NewInventoryTransactionViewHolder> {

    private List<InventoryTransactionModel> inventoryTransactions;
    /**
     * Parallel to inventoryTransactions: index i holds the quantity for the line at index i, and
     * removal and quantity edits keep both lists in step.
     */
    private List<Double> quantities;
    private OnInventoryValueChangeListener onInventoryValueChangeListener;

    public NewInventoryTransactionAdapter(List<InventoryTransactionModel> inventoryTransactions, List<Double> quantities) {
        this.inventoryTransactions = inventoryTransactions;
        this.quantities = quantities;
    }

    /**
     * Returns the live list the watchers edit, so callers see in-progress user edits without a
     * separate read step.
     */
    public List<InventoryTransactionModel> getInventoryTransactions() {
        return inventoryTransactions;
    }

    @Override
    public int getItemCount() {
        return inventoryTransactions != null ? inventoryTransactions.size() : 0;
    }

    public List<Double> getQuantities() {
        return quantities;
    }

    /**
     * Both lists must have the same length and order, since every watcher indexes them with the
     * same position.
     */
    public void setInventoryTransactions(List<InventoryTransactionModel> inventoryTransactions, List<Double> quantities) {
        this.inventoryTransactions = inventoryTransactions;
        this.quantities = quantities;
        this.notifyDataSetChanged();
    }

    public void setOnInventoryValueChangeListener(OnInventoryValueChangeListener onInventoryValueChangeListener) {
        this.onInventoryValueChangeListener = onInventoryValueChangeListener;
    }

    @Override
    public void onBindViewHolder(final NewInventoryTransactionViewHolder holder, final int position) {
        AppLog.debug("BugSam onBindViewHolder", String.valueOf(position));
        // Watchers are switched off first so the setText calls below fill the fields without
        // writing back into the model or notifying the listener; without this, binding a row would
        // overwrite totals and fire change callbacks.
        holder.priceEditTextListener.setActive(false);
        holder.convertValueTextListener.setActive(false);
        holder.displayUnitTextListener.setActive(false);
        holder.quantityEditTextListener.setActive(false);

        // Positions and target views are updated before any text is set, because a recycled
        // holder's watchers still point at the row it showed before.
        holder.priceEditTextListener.updatePosition(position);
        holder.quantityEditTextListener.updatePosition(position);
        holder.displayUnitTextListener.updatePosition(position);
        holder.convertValueTextListener.setPosition(position);

        holder.tvName.setText(inventoryTransactions.get(position).getInventory_name());
        holder.tvPrimaryUnit.setText(inventoryTransactions.get(position).getPrimary_unit());
        holder.displayUnitTextListener.updateView(holder.tvInputUnit);
        // Setting the display unit here does not clear the primary unit even when the name is
        // empty, since the display-unit watcher is off.
        holder.edtDisplayUnit.setText(inventoryTransactions.get(position).getUnit_name());
        holder.edtPrice.setText(inventoryTransactions.get(position).getTotal() + "");
        holder.quantityEditTextListener.updateView(holder.edtPrice);
        holder.edtQuantity.setText(inventoryTransactions.get(position).getQuantity() + "");
        holder.edtConvert.setText("" + inventoryTransactions.get(position).getPrimary_unit_convert());

        // The input-unit label is set directly because the display-unit watcher is off at this
        // point and would not mirror the text itself.
        holder.tvInputUnit.setText("" + inventoryTransactions.get(position).getUnit_name());

        // From here on, any text change in these fields comes from the user and is written to the
        // model.
        holder.priceEditTextListener.setActive(true);
        holder.convertValueTextListener.setActive(true);
        holder.displayUnitTextListener.setActive(true);
        holder.quantityEditTextListener.setActive(true);

        // The position is captured at bind time; removing from both lists and then calling
        // notifyDataSetChanged rebinds every row, which refreshes the positions all watchers and
        // remove buttons use.
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inventoryTransactions.remove(position);
                quantities.remove(position);
                if (onInventoryValueChangeListener != null) {
                    // The listener receives the removed index together with the already shortened
                    // lists.
                    onInventoryValueChangeListener.onRemoveListener(position, inventoryTransactions, quantities);
                }
                NewInventoryTransactionAdapter.this.notifyDataSetChanged();
            }
        });

    }

    @Override
    public NewInventoryTransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_new_inventory_transaction, parent, false);
        // Each holder gets fresh watcher instances, so no watcher state is shared between rows.
        return new NewInventoryTransactionViewHolder(itemView, new QuantityEditTextListener(), new PriceEditTextListener(), new DisplayUnitTextListener(), new ConvertValueTextListener());
    }

    public class NewInventoryTransactionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_new_inventory_transaction_name)
        TextView tvName;
        @BindView(R.id.tv_new_inventory_transaction_unit)
        public TextView tvUnit;
        @BindView(R.id.tv_new_inventory_transaction_primary_unit)
        TextView tvPrimaryUnit;
        @BindView(R.id.tv_new_inventory_transaction_input_unit)
        TextView tvInputUnit;

        @BindView(R.id.edt_item_new_inventory_transaction_display_unit)
        EditText edtDisplayUnit;
        @BindView(R.id.edt_item_new_inventory_transaction_quantity)
        EditText edtQuantity;
        @BindView(R.id.edt_item_new_inventory_transaction_price)
        EditText edtPrice;
        @BindView(R.id.edt_item_new_inventory_transaction_convert)
        public EditText edtConvert;
        @BindView(R.id.iv_item_new_inventory_transaction_remove)
        ImageView ivRemove;

        /**
         * Each watcher is attached once in the constructor and retargeted on every bind rather
         * than replaced.
         */
        PriceEditTextListener priceEditTextListener;
        QuantityEditTextListener quantityEditTextListener;
        private DisplayUnitTextListener displayUnitTextListener;
        private ConvertValueTextListener convertValueTextListener;

        public NewInventoryTransactionViewHolder(View view, QuantityEditTextListener quantityEditTextListener,
                                                 PriceEditTextListener priceEditTextListener, DisplayUnitTextListener displayUnitTextListener, ConvertValueTextListener convertValueTextListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.priceEditTextListener = priceEditTextListener;
            this.quantityEditTextListener = quantityEditTextListener;
            this.displayUnitTextListener = displayUnitTextListener;
            this.convertValueTextListener = convertValueTextListener;

            //Add listeners
            edtQuantity.addTextChangedListener(this.quantityEditTextListener);
            edtPrice.addTextChangedListener(this.priceEditTextListener);
            edtDisplayUnit.addTextChangedListener(this.displayUnitTextListener);
            edtConvert.addTextChangedListener(this.convertValueTextListener);
        }
    }

    /**
     * Writes a typed quantity to both lists and recomputes the row's price field as unit price
     * times quantity.
     */
    private class QuantityEditTextListener implements TextWatcher {
        private int position;
        private EditText edtPrice;
        /**
         * Starts inactive, so nothing is written until the first bind switches it on.
         */
        private boolean isActive = false;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (isActive) {
                if (!charSequence.toString().equals("")) {
                    final double quantity = GetDataToCommunicate.parseStringToDouble(charSequence.toString());
                    quantities.set(position, quantity);
                    inventoryTransactions.get(position).setQuantity(quantity);
                    // Setting the price field fires the active price watcher of the same row,
                    // which parses this product and stores it as the total. For example, unit
                    // price 2.5 and typed 4 give 10.0 in the field, setTotal(10.0), and a change
                    // notification from the price watcher before the one below.
                    edtPrice.setText("" + (inventoryTransactions.get(position).getPrice() * quantity));
                }

                // The listener is notified even when the field was cleared, in which case the
                // stored quantity and price stay unchanged.
                if (onInventoryValueChangeListener != null) {
                    onInventoryValueChangeListener.onChangeListener(inventoryTransactions, quantities);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

        public void setActive(boolean active) {
            isActive = active;
        }

        /**
         * Position is only changed by binding, so between binds each keystroke targets the same
         * list index.
         */
        void updatePosition(int position) {
            this.position = position;
        }

        /**
         * The price field target lets a quantity edit rewrite the price shown in the same row.
         */
        void updateView(EditText edtPrice) {
            this.edtPrice = edtPrice;
        }
    }

    /**
     * Mirrors the typed unit name into the row's input-unit label and stores it on the line.
     */
    private class DisplayUnitTextListener implements TextWatcher {
        private int position;
        private boolean isActive = false;
        private TextView inputUnitView;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (isActive) {
                // Clearing the field empties both the unit name and the primary unit; non-empty
                // text changes only the unit name. This watcher never notifies the value-change
                // listener.
                if (charSequence.toString().equals("")) {
                    inventoryTransactions.get(position).setUnit_name(charSequence.toString());
                    inventoryTransactions.get(position).setPrimary_unit(charSequence.toString());
                    inputUnitView.setText("" + inventoryTransactions.get(position).getUnit_name());
                } else if (!charSequence.toString().equals("")) {
                    inventoryTransactions.get(position).setUnit_name(charSequence.toString());
                    inputUnitView.setText("" + inventoryTransactions.get(position).getUnit_name());
                }

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

        public void setActive(boolean active) {
            isActive = active;
        }

        void updatePosition(int position) {
            this.position = position;
        }

        public void updateView(TextView inputUnitView) {
            this.inputUnitView = inputUnitView;
        }
    }

    private class PriceEditTextListener implements TextWatcher {

        private boolean active;
        private int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (!active) return;

            AppLog.debug("total", charSequence.toString());
            // Empty text resets the total to the unit price. Other text is stored only when it
            // parses as a double.
            if (charSequence.toString().equals("")) {
                inventoryTransactions.get(position).setTotal(inventoryTransactions.get(position).getPrice());
            } else if (!charSequence.toString().equals("")) {
                try {
                    inventoryTransactions.get(position).setTotal(Double.valueOf(charSequence.toString()));
                } catch (NumberFormatException e) {
                    // Returning here also skips the change notification, so listeners only hear
                    // about totals that were stored.
                    return;
                }
            }

            if (onInventoryValueChangeListener != null) {
                onInventoryValueChangeListener.onChangeListener(inventoryTransactions, quantities);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

        public void setActive(boolean active) {
            this.active = active;
        }

        void updatePosition(int position) {
            this.position = position;
        }
    }

    /**
     * Stores the typed conversion factor to the primary unit; empty text is ignored and no change
     * notification is sent.
     */
    private class ConvertValueTextListener implements TextWatcher {
        private int position;
        private boolean isActive = false;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Values are stored as typed, so a factor of 0 or a negative number is kept as well.
            if (isActive && !charSequence.toString().equals("")) {
                try {
                    inventoryTransactions.get(position).setPrimary_unit_convert(Double.parseDouble(charSequence.toString()));
                } catch (NumberFormatException e) {
                    // Partial input keeps the previous conversion factor.
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

        public void setActive(boolean active) {
            this.isActive = active;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

}
