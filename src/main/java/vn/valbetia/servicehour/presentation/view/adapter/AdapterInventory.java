/*
 * Lists inventory items with their name, balance and display unit, and opens a detail screen for
 * the item tapped. onBindViewHolder fills the row from the shared list and attaches a tap handler.
 * That handler builds an Intent for InventoryDetailActivity carrying the item's id, a filter type,
 * its primary unit flag and its name as the title.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.InventoryModel;
import vn.valbetia.servicehour.presentation.view.activity.inventory.InventoryDetailActivity;

public class AdapterInventory extends RecyclerView.Adapter<AdapterInventory.InventoryViewHolder> {
    private Context context;
    private ArrayList<InventoryModel> listInventory;
    private LayoutInflater inflater;

    public AdapterInventory(Context context, ArrayList<InventoryModel> listInventory) {
        this.context = context;
        this.listInventory = listInventory;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return listInventory.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InventoryViewHolder holder, final int position) {
        final InventoryModel inventory = listInventory.get(position);
        holder.tvProductName.setText(inventory.getName());
        holder.tvProductAmount.setText(inventory.getTotalBalance());
        holder.tvProductUnit.setText(inventory.getDisplayUnit());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InventoryDetailActivity.class);
                // The item id is held as a string but sent as a long, so it must parse as a
                // decimal number. For example, "42" becomes 42L, while an empty or non-numeric id
                // makes Long.parseLong throw NumberFormatException on tap.
                intent.putExtra("inventory_id", Long.parseLong(inventory.getId()));
                // The filter type is always 0 when the detail screen is opened from this list.
                intent.putExtra("typeFilter", 0);
                intent.putExtra("display_to_primary_unit", inventory.getDisplayToPrimaryUnit());
                // The title is sent under this full key, while the other extras use short keys.
                intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_SELECTION_SEND_TITLE", inventory.getName());
                // Started from the context given to the constructor.
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public InventoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_inventory, parent, false);
        return new InventoryViewHolder(view);

    }

    class InventoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_inventory_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_item_inventory_product_amount)
        TextView tvProductAmount;
        @BindView(R.id.tv_product_unit)
        TextView tvProductUnit;

        public InventoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
