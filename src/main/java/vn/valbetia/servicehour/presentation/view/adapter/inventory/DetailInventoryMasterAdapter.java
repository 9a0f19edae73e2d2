/*
 * Shows local inventory transactions as rows in a RecyclerView, one item_detail_master layout per
 * transaction. onCreateViewHolder inflates a row and binds its views. onBindViewHolder fills in
 * the name, the quantity shown both in the display unit and in the primary unit, and a price
 * scaled by that quantity. setTransactions swaps the list and redraws every row. Any error while
 * binding a row is logged and reported with a toast instead of being thrown.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionModel;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.convert.RoundDecimal;
import vn.valbetia.servicehour.task.currency.CurrencyFormat;

public class DetailInventoryMasterAdapter extends RecyclerView.Adapter<DetailInventoryMasterAdapter.DetailMasterViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<InventoryTransactionModel> transactions;

    public DetailInventoryMasterAdapter(Context context, List<InventoryTransactionModel> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        return transactions == null ? 0 : transactions.size();
    }

    /**
     * Replaces the list by reference and redraws all rows, since no finer change notice is sent.
     */
    public void setTransactions(List<InventoryTransactionModel> transactions) {
        this.transactions = transactions;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DetailMasterViewHolder mHolder, int i) {
        try {
            mHolder.tvName.setText(transactions.get(i).getInventory_name());
            mHolder.tvPrimaryUnit.setText(transactions.get(i).getPrimary_unit());
            mHolder.edtDisplayUnit.setText(transactions.get(i).getUnit_name());
            // Divides the quantity by the primary unit convert factor to get the amount in the
            // display unit, rounded to 2 places. The quantity in the primary unit is rounded to a
            // whole number and shown in brackets. A null unit name prints as an empty string.
            mHolder.tvPrimaryUnit.setText(RoundDecimal.round(transactions.get(i).getQuantity() / transactions.get(i).getPrimary_unit_convert(), 2).doubleValue() + " "
                    + (transactions.get(i).getUnit_name() == null ? "" : transactions.get(i).getUnit_name())
                    + "\t (" + Math.round(transactions.get(i).getQuantity()) + " "
                    + (transactions.get(i).getPrimary_unit() == null ? "" : transactions.get(i).getPrimary_unit()) + ")"
            );
            // Multiplies the price by the quantity in display units (quantity over the convert
            // factor) and formats the result as currency for the context.
            mHolder.edtPrice.setText("" + CurrencyFormat.priceFormat(context, transactions.get(i).getPrice() * (transactions.get(i).getQuantity() / transactions.get(i).getPrimary_unit_convert())));
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.customToast(context.getResources().getString(R.string.message_error_data), context);
        }
    }

    @NonNull
    @Override
    public DetailMasterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the row without attaching it, because RecyclerView attaches rows itself.
        return new DetailMasterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail_master, viewGroup, false));
    }

    class DetailMasterViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_detail_master_name)
        TextView tvName;
        @BindView(R.id.edt_item_detail_master_display_unit)
        EditText edtDisplayUnit;
        @BindView(R.id.edt_item_detail_master_price)
        TextView edtPrice;
        @BindView(R.id.tv_item_detail_master_primary_unit)
        TextView tvPrimaryUnit;
        public DetailMasterViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching generated ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
