/*
 * Shows transactions from the server model as rows of item_detail_master. The quantity, unit
 * convert factor and price arrive as strings and are parsed while binding. Empty ones fall back to
 * defaults. When the row carries no usable inventory name, the name is read from the local
 * database through WorkWithDb. All numbers go through formatters taken from GetDataToCommunicate.
 * Any parse or lookup error in a row is logged and reported with a toast.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionModel;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DetailInventoryMasterAdapterV2 extends RecyclerView.Adapter<DetailInventoryMasterAdapterV2.DetailMasterViewHolder> {
    private Context context;
    private List<GetInventoryTransactionModel> transactions;
    /**
     * The number format is fetched once, when the adapter is created, and then shared by every
     * row.
     */
    private DecimalFormat decimalFormat = GetDataToCommunicate.getFormatNumberInventory();

    public DetailInventoryMasterAdapterV2(Context context, List<GetInventoryTransactionModel> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        return transactions == null ? 0 : transactions.size();
    }

    public void setTransactions(List<GetInventoryTransactionModel> transactions) {
        this.transactions = transactions;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DetailMasterViewHolder mHolder, int i) {
        try {
            // Null units become empty strings, so the text built further down never contains the
            // word null.
            String primaryUnit = transactions.get(i).getPrimaryUnit() == null ? "" : transactions.get(i).getPrimaryUnit();
            String unitName = transactions.get(i).getUnitName() == null ? "" : transactions.get(i).getUnitName();
            // A null or empty string counts as 0 (the unit convert as 1). Other non-numeric text
            // throws and ends in the catch below.
            double quantity = 0;
            if (transactions.get(i).getQuantity() != null && !transactions.get(i).getQuantity().equals(""))
                quantity = Double.parseDouble(transactions.get(i).getQuantity());
            double primaryUnitConvert = 1;
            if (transactions.get(i).getPrimaryUnitConvert() != null && !transactions.get(i).getPrimaryUnitConvert().equals(""))
                primaryUnitConvert = Double.parseDouble(transactions.get(i).getPrimaryUnitConvert());
            double price = 0;
            if (transactions.get(i).getPrice() != null && !transactions.get(i).getPrice().equals(""))
                price = Double.parseDouble(transactions.get(i).getPrice());

            // An empty name, or the literal text null in any case, counts as missing. The record
            // is then looked up by the parsed inventory id, the row's shop id and 0. An id that is
            // not numeric throws and ends in the catch.
            if (TextUtils.isEmpty(transactions.get(i).getInventoryName()) || transactions.get(i).getInventoryName().equalsIgnoreCase("null")) {
                InventoryModel model = WorkWithDb.getInstance().getInventory(Long.parseLong(transactions.get(i).getInventoryId()), transactions.get(i).getShopId(), 0);
                // With no matching record, the name view is cleared.
                mHolder.tvName.setText(model == null || model.getName() == null ? "" : model.getName());
            } else {
                mHolder.tvName.setText(transactions.get(i).getInventoryName());
            }
            mHolder.edtDisplayUnit.setText(unitName);
            // For example, quantity "250" with convert "100", unit box and primary unit g gives
            // the quantity over the factor, 2.5, then the unit name, then "250 g" in brackets,
            // each number passed through decimalFormat.
            mHolder.tvPrimaryUnit.setText(decimalFormat.format(quantity / primaryUnitConvert) + " "
                    + unitName + "\t (" + decimalFormat.format(quantity) + " " + primaryUnit + ")");
            // Shows the parsed price as it is, formatted with the currency setting; it is not
            // scaled by the quantity here.
            mHolder.edtPrice.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(price) + "");
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.customToast(context.getResources().getString(R.string.message_error_data), context);
        }
    }

    @NonNull
    @Override
    public DetailMasterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the row without attaching it; RecyclerView adds the row to the parent itself.
        return new DetailMasterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail_master, viewGroup, false));
    }

    class DetailMasterViewHolder extends RecyclerView.ViewHolder {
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
            // Fills the @BindView fields through the generated ViewBinding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
