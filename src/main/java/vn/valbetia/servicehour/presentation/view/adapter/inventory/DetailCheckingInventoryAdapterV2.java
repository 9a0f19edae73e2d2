/*
 * Shows inventory transactions as rows of item name, quantity, previous stock and stock-take
 * count, each number followed by the unit name. Numbers arrive as strings, are parsed as doubles
 * and are formatted with the inventory DecimalFormat from GetDataToCommunicate. When a transaction
 * has no usable name, the name is read from the local database by inventory id and shop.
 * setTransactions swaps the list and redraws every row.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DetailCheckingInventoryAdapterV2 extends RecyclerView.Adapter<DetailCheckingInventoryAdapterV2.DetailCheckingInventoryViewHolder> {

    private Context context;
    private List<GetInventoryTransactionModel> transactions;
    /**
     * Fetched once per adapter and reused for every row.
     */
    DecimalFormat decimalFormat = GetDataToCommunicate.getFormatNumberInventory();

    public DetailCheckingInventoryAdapterV2(Context context, List<GetInventoryTransactionModel> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public DetailCheckingInventoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailCheckingInventoryViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_inventory_transaction_2, parent, false
                )
        );
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return transactions == null ? 0 : transactions.size();
    }

    public void setTransactions(List<GetInventoryTransactionModel> transactions) {
        this.transactions = transactions;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DetailCheckingInventoryViewHolder holder, final int position) {
        // An empty name or the text "null" in any letter case counts as missing and triggers the
        // database lookup.
        if (TextUtils.isEmpty(transactions.get(position).getInventoryName()) || transactions.get(position).getInventoryName().equalsIgnoreCase("null")) {
            // The inventory id string must parse as a long, or Long.parseLong throws
            // NumberFormatException; a null lookup result shows as an empty name.
            InventoryModel inventoryModel = WorkWithDb.getInstance().getInventory(Long.parseLong(transactions.get(position).getInventoryId()), transactions.get(position).getShopId(), 0);
            holder.tvName.setText(inventoryModel == null || inventoryModel.getName() == null ? "" : inventoryModel.getName());
        } else
            holder.tvName.setText(transactions.get(position).getInventoryName());

        // A null or empty unit name shows as empty. Null or empty numbers read as 0 (the unit
        // convert reads as 1), and non-empty ones must parse as doubles or parseDouble throws.
        String unitName = transactions.get(position).getUnitName() == null ? "" : transactions.get(position).getUnitName();
        double quantity = transactions.get(position).getQuantity() != null && !transactions.get(position).getQuantity().equals("") ? Double.parseDouble(transactions.get(position).getQuantity()) : 0;
        // The unit convert defaults to 1, so a missing value leaves the quantity unchanged when it
        // is divided below.
        double unitConvert = transactions.get(position).getPrimaryUnitConvert() != null && !transactions.get(position).getPrimaryUnitConvert().equals("") ? Double.parseDouble(transactions.get(position).getPrimaryUnitConvert()) : 1;
        double preStock = transactions.get(position).getPreStocktake() != null && !transactions.get(position).getPreStocktake().equals("") ? Double.parseDouble(transactions.get(position).getPreStocktake()) : 0;
        double stockTake = transactions.get(position).getStocktakeQuanity() != null && !transactions.get(position).getStocktakeQuanity().equals("") ? Double.parseDouble(transactions.get(position).getStocktakeQuanity()) : 0;

        // Only the quantity is divided by the unit convert. E.g. quantity "24" with convert "12"
        // shows 2 and the unit, while previous stock and stock-take are shown as parsed.
        holder.tvQuantity.setText(decimalFormat.format(quantity / unitConvert) + " " + unitName);
        holder.tvPreStock.setText(decimalFormat.format(preStock) + " " + unitName);
        holder.tvStockTake.setText(decimalFormat.format(stockTake) + " " + unitName);
    }

    class DetailCheckingInventoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_detail_master_name_2) TextView tvName;
        @BindView(R.id.edt_item_detail_master_quantity) TextView tvQuantity;
        @BindView(R.id.edt_item_detail_master_stock_take) TextView tvStockTake;
        @BindView(R.id.tv_item_detail_master_pre_stock) TextView tvPreStock;

        public DetailCheckingInventoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
