/*
 * Shows inventory items in a RecyclerView, where a null entry in the backing list stands for a
 * loading row. getItemViewType picks the row type from the entry, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder fills data rows with rounded import, export and stock
 * figures and a name with an optional unit, and colours the row red when the balance is at or
 * below the alert level. Row clicks go to the listener given to setListener. setObject swaps the
 * whole list and redraws every row. The adapter holds the caller's list reference, so later edits
 * to that list appear only after a notify call.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryListModelV2;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.convert.RoundDecimal;

public class InventoryAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds InventoryListModelV2 entries for data rows and null entries for loading rows; any
     * other non-null type fails the cast in onBindViewHolder.
     */
    private List<Object> objects;
    private Context mContext;
    private OnInventoryCLickListener mListener;
    /**
     * View type ids from getItemViewType: 0 for the loading row, 1 for data rows.
     */
    private final int VIEW_TYPE_PROGRESS = 0;
    private final int VIEW_TYPE_DATA = 1;

    public interface OnInventoryCLickListener {
        void onClick(InventoryListModelV2 inventoryModel);
    }

    public InventoryAdapterV2(Context context, List<Object> list) {
        mContext = context;
        objects = list;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of throwing.
        return objects != null ? objects.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only null decides the type, e.g. the list [a, b, null] gives types 1, 1, 0.
        return (objects.get(position) == null) ? VIEW_TYPE_PROGRESS : VIEW_TYPE_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_DATA gets the loading layout.
        if (viewType == VIEW_TYPE_DATA) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_inventory, parent, false));
        } else {
            return new BlueProgressHolder(LayoutInflater.from(mContext).inflate(R.layout.item_loading, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof Holder) {
            final Holder thisHolder = (Holder) holder;
            // Data holders exist only for non-null entries, so this cast assumes every non-null
            // entry is an InventoryListModelV2.
            final InventoryListModelV2 inventoryModelV2 = (InventoryListModelV2) objects.get(position);
            // Balance and alert level arrive as strings and are rounded to two places; a null
            // string counts as 0, so with both missing, 0 <= 0 and the row is drawn red.
            // Double.parseDouble throws NumberFormatException on non-numeric text.
            double total_balance = 0;
            if (inventoryModelV2.getTotal_balance() != null) {
                total_balance = RoundDecimal.round(Double.parseDouble(inventoryModelV2.getTotal_balance()),2).doubleValue();
            }
            double minimum_stockalert = 0;
            if (inventoryModelV2.getMinimum_stockalert() != null) {
                minimum_stockalert = RoundDecimal.round(Double.parseDouble(inventoryModelV2.getMinimum_stockalert()),2).doubleValue();
            }

            if (inventoryModelV2.getINV_IMPORT() != null) {
                // %s prints the double's own string form, so a whole amount such as 5 shows as
                // "5.0", while a null amount shows the plain "0" below.
                thisHolder.tvTotalIn.setText(String.format("%s",RoundDecimal.round(Double.parseDouble(inventoryModelV2.getINV_IMPORT()),2).doubleValue()));
            } else {
                thisHolder.tvTotalIn.setText("0");
            }
            if (inventoryModelV2.getINV_EXPORT() != null) {
                thisHolder.tvTotalOut.setText(String.format("%s",RoundDecimal.round(Double.parseDouble(inventoryModelV2.getINV_EXPORT()),2).doubleValue()));
            } else {
                thisHolder.tvTotalOut.setText("0");
            }
            if (inventoryModelV2.getSTOCKATER() != null) {
                thisHolder.tvStockater.setText(String.format("%s",RoundDecimal.round(Double.parseDouble(inventoryModelV2.getSTOCKATER()),2).doubleValue()));
            } else {
                thisHolder.tvStockater.setText("0");
            }
            String unitService;
            // A null or empty unit adds nothing; otherwise the unit follows the name in
            // parentheses.
            if (TextUtils.isEmpty(inventoryModelV2.getDisplay_unit())) {
                unitService = "";
            } else {
                unitService = " (" + GetDataToCommunicate.convertObjectToString(inventoryModelV2.getDisplay_unit()) + ")";
            }
            thisHolder.tvName.setText(GetDataToCommunicate.convertObjectToString(inventoryModelV2.getName()) + unitService);
            // A fresh click handler is attached on every bind, replacing the one from the holder's
            // previous item, so a recycled row reports the item it now shows. mListener is read at
            // click time, so a listener set after binding still receives clicks.
            thisHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null)
                        mListener.onClick(inventoryModelV2);
                }
            });
            // Highlight items whose balance is at or below the stock alert level
            if (total_balance <= minimum_stockalert) {
                // E.g. balance 3.00 with alert level 5.00 turns the row red; a balance of 5.01
                // takes the normal text colour.
                thisHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.red_color));
                thisHolder.tvTotalIn.setTextColor(ContextCompat.getColor(mContext, R.color.red_color));
                thisHolder.tvTotalOut.setTextColor(ContextCompat.getColor(mContext, R.color.red_color));
                thisHolder.tvStockater.setTextColor(ContextCompat.getColor(mContext, R.color.red_color));
            }else{
                // Both branches set all four colours because recycled holders would otherwise keep
                // red text from an earlier item.
                thisHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                thisHolder.tvTotalIn.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                thisHolder.tvTotalOut.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                thisHolder.tvStockater.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            }
        } else {
            ((BlueProgressHolder) holder).pbLoading.setIndeterminate(true);
        }
    }

    /**
     * Data-row holder whose view fields are filled by ButterKnife.bind through its binding class.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_inventory_name)
        TextView tvName;
        @BindView(R.id.tv_item_inventory_total_in)
        TextView tvTotalIn;
        @BindView(R.id.tv_item_inventory_total_out)
        TextView tvTotalOut;
        @BindView(R.id.tv_item_inventory_stockater)
        TextView tvStockater;
        @BindView(R.id.v_item_inventory_line)
        View vLine;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Loading-row holder; its progress bar is set indeterminate on each bind.
     */
    class BlueProgressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_item_loading)
        ProgressBar pbLoading;

        public BlueProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnInventoryCLickListener list) {
        mListener = list;
    }

    /**
     * Replaces the list reference and redraws all rows; null shows an empty list through
     * getItemCount.
     */
    public void setObject(List<Object> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }
}
