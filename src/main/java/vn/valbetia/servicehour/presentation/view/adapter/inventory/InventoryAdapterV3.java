/*
 * Shows inventory items through CustomAdapter by supplying the item, load-more and footer holders
 * it asks for, the list size, and the binding of items and the footer. The caller's list stays in
 * listObjects, and a shallow copy is passed to the base class through setmList. The constructor
 * and setListObjects both rebuild that copy right after setting the list, which keeps the two in
 * step. Data rows are filled as in InventoryAdapterV2, except the name carries the item code in
 * front when one is present. A tap on the footer button calls the OnClickFooterView callback.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryListModelV2;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.convert.RoundDecimal;

public class InventoryAdapterV3 extends CustomAdapter {
    /**
     * Used only to resolve text colours while binding.
     */
    Context mContext;
    OnInventoryCLickListener mListener;
    OnClickFooterView onClickFooterView;

    /**
     * onBindViewHolder indexes this list by adapter position, so its entries must line up with the
     * copy handed to setmList.
     */
    protected List<Object> listObjects;

    public InventoryAdapterV3(Context context,
                              RecyclerView recycler_view, final List<Object> list){
        super(context, recycler_view);
        this.mContext = context;
        this.listObjects = list;
        // createList reads listObjects, so the field must be assigned before this call.
        setmList(createList());
    }

    @Override
    public int listSize() {
        // Reports the size of the caller's list, not of the copy; a null list throws here.
        return listObjects.size();
    }

    /**
     * The copy is rebuilt before notifyDataSetChanged so the base class holds the new rows when
     * the redraw begins.
     */
    public void setListObjects(List<Object> list) {
        listObjects = list;
        setmList(createList());
        listSize();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
        // Inflates with the parent's context and attachToRoot false, so RecyclerView can add the
        // row itself.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_inventory, viewGroup, false));
    }

    @Override
    public RecyclerView.ViewHolder createLoadMoreViewHolder(ViewGroup viewGroup) {
        return new LoadMoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_loading, viewGroup, false));
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup viewGroup) {
        return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_footer, viewGroup, false));
    }

    /**
     * Builds a new ArrayList holding the same element references in the same order, nulls
     * included, e.g. [a, null, b] becomes a new list [a, null, b]. The unchecked cast lets the
     * result match whatever element type setmList takes, and no element is checked at runtime.
     */
    private <T>  ArrayList<T> createList(){
        ArrayList<T> data = new ArrayList<>();
        T temp;
        for(int i = 0; i < listObjects.size(); i++){
            temp = (T) listObjects.get(i);
            data.add(temp);
        }
        return  data;
    }

    public void setOnClickFooterView(OnClickFooterView onClickFooterView) {
        this.onClickFooterView = onClickFooterView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer holders only get a click handler, which calls onClickFooterView directly, so
        // setOnClickFooterView must be called before the footer is tapped.
        if (holder instanceof FooterViewHolder) {
            final FooterViewHolder thisHolder = (FooterViewHolder) holder;
            thisHolder.btnFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickFooterView.onClick();
                }
            });

        } else if (holder instanceof ItemViewHolder) {
            // Only non-null entries are bound; a holder at a null entry is left as it is.
            if (listObjects.get(position) != null) {
                final ItemViewHolder thisHolder = (ItemViewHolder) holder;
                final InventoryListModelV2 inventoryModelV2 = (InventoryListModelV2) listObjects.get(position);
                // Null amount strings count as 0, and others are parsed and rounded to two places;
                // with both missing, 0 <= 0 marks the row red. Non-numeric text makes
                // Double.parseDouble throw.
                double total_balance = 0;
                if (inventoryModelV2.getTotal_balance() != null) {
                    total_balance = RoundDecimal.round(Double.parseDouble(inventoryModelV2.getTotal_balance()), 2).doubleValue();
                }
                double minimum_stockalert = 0;
                if (inventoryModelV2.getMinimum_stockalert() != null) {
                    minimum_stockalert = RoundDecimal.round(Double.parseDouble(inventoryModelV2.getMinimum_stockalert()), 2).doubleValue();
                }

                if (inventoryModelV2.getINV_IMPORT() != null) {
                    // %s prints the rounded double's own string form, e.g. 5 shows as "5.0",
                    // unlike the plain "0" used for a null value.
                    thisHolder.tvTotalIn.setText(String.format("%s", RoundDecimal.round(Double.parseDouble(inventoryModelV2.getINV_IMPORT()), 2).doubleValue()));
                } else {
                    thisHolder.tvTotalIn.setText("0");
                }
                if (inventoryModelV2.getINV_EXPORT() != null) {
                    thisHolder.tvTotalOut.setText(String.format("%s", RoundDecimal.round(Double.parseDouble(inventoryModelV2.getINV_EXPORT()), 2).doubleValue()));
                } else {
                    thisHolder.tvTotalOut.setText("0");
                }
                if (inventoryModelV2.getSTOCKATER() != null) {
                    thisHolder.tvStockater.setText(String.format("%s", RoundDecimal.round(Double.parseDouble(inventoryModelV2.getSTOCKATER()), 2).doubleValue()));
                } else {
                    thisHolder.tvStockater.setText("0");
                }
                String unitService;
                String code = GetDataToCommunicate.convertObjectToString(inventoryModelV2.getCode());
                String name = GetDataToCommunicate.convertObjectToString(inventoryModelV2.getName());
                // A non-empty code goes in front of the name with " - "; the unit, if any, is
                // appended after both in parentheses.
                if(!TextUtils.isEmpty(code)){
                    name = code + " - " + name;
                }
                if (TextUtils.isEmpty(inventoryModelV2.getDisplay_unit())) {
                    unitService = "";
                } else {
                    unitService = " (" + GetDataToCommunicate.convertObjectToString(inventoryModelV2.getDisplay_unit()) + ")";
                }
                thisHolder.tvName.setText(name + unitService);
                // A new handler is attached on every bind, so a recycled row reports its current
                // item; mListener is read only when the row is tapped.
                thisHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null)
                            mListener.onClick(inventoryModelV2);
                    }
                });
                // Highlight items whose balance is at or below the stock alert level
                if (total_balance <= minimum_stockalert) {
                    // E.g. a balance of 3.00 against an alert level of 5.00 gives red text, and a
                    // balance of 5.01 gives the normal colour.
                    thisHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.red_color));
                    thisHolder.tvTotalIn.setTextColor(ContextCompat.getColor(mContext, R.color.red_color));
                    thisHolder.tvTotalOut.setTextColor(ContextCompat.getColor(mContext, R.color.red_color));
                    thisHolder.tvStockater.setTextColor(ContextCompat.getColor(mContext, R.color.red_color));
                } else {
                    // All four colours are reset here too, otherwise a recycled holder would keep
                    // red text from an earlier item.
                    thisHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                    thisHolder.tvTotalIn.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                    thisHolder.tvTotalOut.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                    thisHolder.tvStockater.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                }

            }
        }
    }
    /**
     * Load-more holder that finds its progress bar with findViewById instead of ButterKnife, so it
     * needs no binding class.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            pBar =  itemView.findViewById(R.id.pBar);
        }
    }

    /**
     * Item holder whose fields ButterKnife.bind fills from the item_inventory row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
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

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer holder; only its button is bound, and onBindViewHolder gives it the click handler.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_footer)
        Button btnFooter;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with the model bound to the tapped item row.
     */
    public interface OnInventoryCLickListener {
        void onClick(InventoryListModelV2 inventoryModel);
    }

    public void setmListener(OnInventoryCLickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Called with no arguments when the footer button is tapped.
     */
    public interface OnClickFooterView{
        void onClick();
    }
}
