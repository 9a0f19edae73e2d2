/*
 * Shows a list of inventory entries in a RecyclerView, with optional header and footer rows and
 * with a null entry used as a load-more progress row. Each item row shows an entry's name and
 * unit. The user can step its quantity down or up or type it, and steps and deletes are reported
 * through listeners that the caller sets. Typed quantities go straight into the entry through a
 * per-holder TextWatcher. onBindViewHolder switches that watcher off while it fills the row and
 * points it at the row's entry index. showLoading appends the null entry and asks for more data,
 * and dismissLoading removes the last entry again.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.meal.InventoryConvertModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Row positions depend on the flags: with the header shown, adapter row n holds entry n-1, and a
 * shown footer comes after the last entry.
 */
public class SelectInventoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = SelectInventoryAdapter.class.getSimpleName();
    /**
     * The caller's list is held by reference: the progress entry is added to and removed from it,
     * and quantities are written into its entries.
     */
    private List<InventoryConvertModel> converts;
    private Context context;
    OnItemClickListener onItemClickListener;
    OnDeleteItem onDeleteItem;
    OnChangeQuantity onChangeQuantity;
    public void setOnChangeQuantity(OnChangeQuantity onChangeQuantity ){
        this.onChangeQuantity = onChangeQuantity;
    }
    public void setOnDeleteItem(OnDeleteItem onDeleteItem) {
        this.onDeleteItem = onDeleteItem;
    }
    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }
    public void setShowFooter(boolean showFooter) {
        isShowFooter = showFooter;
    }
    public void setShowHeader(boolean showHeader) {
        isShowHeader = showHeader;
    }
    int positionOld = -1;
    public void setPositionOld(int positionOld) {
        this.positionOld = positionOld;
    }
    /**
     * All three flags start false, so by default the row count equals converts.size() and every
     * row is either an entry or the progress row.
     */
    boolean isShowDelete = false;
    boolean isShowFooter = false;
    boolean isShowHeader = false;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public SelectInventoryAdapter(Context context, List<InventoryConvertModel> converts) {
        this.context = context;
        this.converts = converts;
    }
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_LOADMORE = 3;
    /**
     * Gate for showLoading. It is cleared when a load starts, and only setMore sets it back, so no
     * further load starts until the caller allows it.
     */
    private boolean isMoreLoading = true;
    /**
     * Swaps the list reference itself, so later progress-row edits act on the new list, and then
     * redraws every row.
     */
    public void setObjects(List<InventoryConvertModel> data){
        this.converts = data;
        this.notifyDataSetChanged();
    }
    private OnLoadMoreListener onLoadMoreListener;

    public void showLoading() {
        // Nothing happens unless loading is allowed, a list is set and a load listener is
        // registered.
        if (isMoreLoading && converts != null && onLoadMoreListener != null) {
            isMoreLoading = false;
            // Handler() uses the current thread's looper, so the insert and the load request run
            // after the current message has finished, not inside the caller.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // a null entry stands for the load-more progress row
                    converts.add(null);
                    // The null goes in at the last index: for example, 10 entries become 11 and
                    // row 10 is announced as inserted.
                    notifyItemInserted(converts.size() - 1);
                    onLoadMoreListener.onLoadMore();
                }
            });
        }
    }
    /**
     * Registers the callback that showLoading fires after the progress row is inserted.
     */
    public void onLoadMoreListener(OnLoadMoreListener scrollListener) {
        this.onLoadMoreListener = scrollListener;
    }
    public void setMore(boolean more) {
        isMoreLoading = more;
    }
    public void dismissLoading() {
        // Removes whatever entry is last, on the premise that it is the null appended by
        // showLoading. After removal, the old last index equals the new size: 11 entries become 10
        // and row 10 is announced as removed. An empty or null list is left alone.
        if (converts != null && converts.size() > 0) {
            converts.remove(converts.size() - 1);
            notifyItemRemoved(converts.size());
        }
    }

    public List<InventoryConvertModel> getConverts(){
        return converts;
    }
    /**
     * One row is added for each shown extra: for example, 5 entries with both header and footer
     * give 7 rows. With either extra shown, the list must not be null.
     */
    @Override
    public int getItemCount() {
        if (isShowFooter && isShowHeader){
            return converts.size() + 2 ;
        }else if (isShowFooter || isShowHeader){
            return converts.size() + 1 ;
        }else {
            return (converts == null) ? 0 : converts.size();
        }

    }
    /**
     * With both extras and 5 entries, row 0 is the header, rows 1 to 5 are items and row 6 is the
     * footer. A null entry becomes a progress row only when neither extra is shown.
     */
    @Override
    public int getItemViewType(int position) {
        if (isShowFooter && isShowHeader){
            return position == 0 ? TYPE_HEADER : (position == converts.size() + 1 ? TYPE_FOOTER : TYPE_ITEM);
        }else if (isShowFooter){
            return position == converts.size() ? TYPE_FOOTER : TYPE_ITEM ;
        }else if(isShowHeader){
            return position == 0 ? TYPE_HEADER : TYPE_ITEM ;
        }else {
            return (converts.get(position) != null) ? TYPE_ITEM : TYPE_LOADMORE;
        }
    }
    /**
     * The index refers to converts, not to an adapter row; with the header shown, subtract one
     * from the row first.
     */
    public InventoryConvertModel getObjectItem(int index) {
        return this.converts.get(index);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int adapterPosition) {
        // The entry's index in converts: with the header shown, row 1 holds the first entry.
        final int position = isShowHeader ? adapterPosition - 1 : adapterPosition;
        if (holder instanceof HeaderViewHolder) {

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.btn_loadmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        } else if (holder instanceof SelectInventoryViewHolder) {
            SelectInventoryViewHolder selectInventoryViewHolder = (SelectInventoryViewHolder) holder;
            // The watcher is off while the row is filled, so the setText calls below do not write
            // into an entry, including the one this recycled holder showed before.
            selectInventoryViewHolder.inventoryEditTextListener.setActive(false);
            if (position < converts.size()){
                selectInventoryViewHolder.lnContainers.setVisibility(View.VISIBLE);
                if ( isShowDelete ){
                    selectInventoryViewHolder.txtDeleteItem.setVisibility(View.VISIBLE);
                }else {
                    selectInventoryViewHolder.txtDeleteItem.setVisibility(View.GONE);
                }
                // The listener captures this bind's index, so a click reports the index as of the
                // last bind. onDeleteItem must be set before any delete icon is clicked.
                selectInventoryViewHolder.txtDeleteItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteItem.onDelete(position,converts.get(position));

                    }
                });
                // The watcher writes to this row's entry.
                selectInventoryViewHolder.inventoryEditTextListener.updatePosition(position);
                if (converts.get(position) != null){
                    if (converts.get(position) != null){

                        selectInventoryViewHolder.inventoryEditTextListener.updatePosition(position);
                        selectInventoryViewHolder.tvName.setText(converts.get(position).getName());
                        // The unit is wrapped in parentheses: a unit "box" shows as "(box)".
                        selectInventoryViewHolder.tvPrice.setText("("+converts.get(position).getDisplay_unit()+")");
                        selectInventoryViewHolder.edtQuantity.setText(converts.get(position).getQuantity()+"");
                        // Steps down by one but never below zero: 2.5 becomes 1.5, 0.4 becomes 0,
                        // and 0 stays 0. The listener is told even when the value did not change.
                        selectInventoryViewHolder.ivReduce.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                double qty = converts.get(position).getQuantity();
                                if (qty > 0) {
                                    if (qty < 1)

                                        converts.get(position).setQuantity(0);
                                    else if (qty >= 1)
                                        converts.get(position).setQuantity(qty - 1);

                                    // This setText also fires the watcher, which is active again
                                    // after binding, so the shown text is parsed back into the
                                    // same entry.
                                    selectInventoryViewHolder.edtQuantity.setText(converts.get(position).getQuantity() + "");


                                }
                                onChangeQuantity.onChange(position,converts.get(position));
                            }
                        });

                        // There is no upper bound: each click adds one and reports the change.
                        // onChangeQuantity must be set before either step icon is clicked.
                        selectInventoryViewHolder.ivIncrease.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                double qty = converts.get(position).getQuantity();
                                converts.get(position).setQuantity(qty + 1);
                                selectInventoryViewHolder.edtQuantity.setText(converts.get(position).getQuantity() + "");
                                onChangeQuantity.onChange(position,converts.get(position));
                            }
                        });

                    }
                }

            }
            // The watcher is turned back on only after every setText, so from here on only edits
            // made after binding update the entry.
            selectInventoryViewHolder.inventoryEditTextListener.setActive(true);
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each item holder gets its own watcher, since the watcher carries that row's entry index.
        if (viewType == TYPE_ITEM) {
            //inflate your layout and pass it to view holder
            return new SelectInventoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.set_meal_product_2, parent, false),new InventoryEditTextListener());
        } else if (viewType == TYPE_HEADER) {
            // The header reuses the item_footer layout, and its holder binds no views.
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            //inflate your layout and pass it to footerview holder
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false));
        }

        // Every other type, which here is TYPE_LOADMORE for a null entry, gets the progress row.
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false));
    }

    /**
     * The watcher is attached once per holder in the constructor and reused across binds;
     * updatePosition retargets it to the current entry.
     */
    class SelectInventoryViewHolder extends RecyclerView.ViewHolder{

        public InventoryEditTextListener inventoryEditTextListener;

        @BindView(R.id.tv_set_meal_product_name)
        TextView tvName;
        @BindView(R.id.tv_set_meal_product_price)
        TextView tvPrice;
        @BindView(R.id.iv_set_meal_product_reduce)
        ImageView ivReduce;
        @BindView(R.id.iv_set_meal_product_increase)
        ImageView ivIncrease;
        @BindView(R.id.ln_set_meal_product_quantity_containers)
        LinearLayout lnContainers;
        @BindView(R.id.edt_set_meal_product_quantity)
        EditText edtQuantity;
        @BindView(R.id.txt_delete)
        ImageView txtDeleteItem;

        public  SelectInventoryViewHolder(@NonNull View itemView, InventoryEditTextListener inventoryEditTextListener) {
            super(itemView);

            ButterKnife.bind(this,itemView);
            this.inventoryEditTextListener = inventoryEditTextListener;
            edtQuantity.addTextChangedListener(this.inventoryEditTextListener);
        }
    }

    /**
     * As an inner class, it writes into the adapter's current converts list, at the index from
     * updatePosition, and only while it is active.
     */
    private class InventoryEditTextListener implements TextWatcher {
        private int position;
        private boolean isActive =false;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isActive){
                // Empty text sets the quantity to 0 rather than keeping the old value. Typed edits
                // never call onChangeQuantity.
                if (s == null || s.toString().equals("")){
                    converts.get(position).setQuantity(0);

                }else {
                    // Text that is no number, such as a lone ".", counts as 0.
                    converts.get(position).setQuantity(GetDataToCommunicate.parseStringToDouble(s.toString()));
                }

            }
        }
        public void setActive(boolean active) {
            isActive = active;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        /**
         * This must run on every bind before the watcher is activated; otherwise edits land on the
         * entry that the holder showed earlier.
         */
        public void updatePosition(int position) {
            this.position = position;
        }
    }
    /**
     * Holds the footer's text view; its click handler is set again on each bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_footer)
        TextView btn_loadmore;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onBindViewHolder leaves header rows untouched.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    /**
     * The row shown for a null entry. It finds its progress bar directly, without ButterKnife.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public ProgressViewHolder(View v) {
            super(v);
            pBar = v.findViewById(R.id.pBar);
        }
    }

    /**
     * Called only from the step icons, with the entry index and the entry after its quantity was
     * stepped.
     */
    public interface OnChangeQuantity{
        void onChange(int position, InventoryConvertModel item);
    }
    /**
     * Called from the delete icon with the index and the entry. The adapter itself neither removes
     * the entry nor notifies the list.
     */
    public interface OnDeleteItem{
        void onDelete(int position, InventoryConvertModel item);
    }
    public interface OnItemClickListener {
        void onClickItem(int position);
    }

    /**
     * Fired once for each showLoading call that passes its checks, after the null progress entry
     * has been inserted.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
