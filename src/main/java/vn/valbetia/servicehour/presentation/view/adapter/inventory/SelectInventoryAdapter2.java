/*
 * Shows a list of inventory models in a RecyclerView, with the row, footer and loading holders
 * created here for CustomAdapter. Each item row shows a name, a unit and an editable quantity with
 * minus and plus buttons. Quantity changes from the buttons or from typed text are written
 * straight into the model objects of the caller's list. Each change is then reported through
 * OnChangeQuantity with the row position. Every item holder owns one TextWatcher, which is muted
 * while the adapter sets the text itself and is pointed at the row's position on each bind. The
 * listeners must be set through their setters before the user taps or types.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.meal.InventoryConvertModel;

public class SelectInventoryAdapter2 extends CustomAdapter {
    Context context;
    /**
     * Holds the caller's list itself rather than a copy, so the setQuantity calls below change the
     * caller's models.
     */
    protected List<InventoryConvertModel> mList;
    OnDeleteItem onDeleteItem;
    OnChangeQuantity onChangeQuantity;
    /**
     * Read only while binding, so a change takes effect on rows as they are next bound.
     */
    boolean isShowDelete = false;
    OnClickFooterView onClickFooterView;

    public SelectInventoryAdapter2(Context context, List<InventoryConvertModel> inventoryConvertModels, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.context = context;
        this.mList = inventoryConvertModels;
        // Hands CustomAdapter a separate ArrayList that holds the same model objects as mList.
        setmList(createList());
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_footer, parent, false);
        return new FooterViewHolder(view);
    }


    /**
     * Builds a new ArrayList holding every element of mList; the models are shared, not copied,
     * and the unchecked cast lets the caller pick the element type T.
     */
    public <T> ArrayList<T> createList() {

        ArrayList<T> result = new ArrayList<>();
        List<InventoryConvertModel> cloneList = mList;

        result.addAll((Collection<? extends T>) cloneList);

        return result;
    }

    @Override
    public int listSize() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder1, int position) {
        if (viewHolder1 instanceof FooterViewHolder) {
            FooterViewHolder vh2 = (FooterViewHolder) viewHolder1;
            // A click calls onClickFooterView, so setOnClickFooterView must have been called
            // before the footer is tapped.
            vh2.btnFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickFooterView.onClick();
                }
            });
        } else if (viewHolder1 instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) viewHolder1;
            // The watcher stays muted for the whole bind so the setText calls below do not write
            // back into the model or fire onChangeQuantity; it is switched on again at the end of
            // this branch.
            viewHolder.inventoryEditTextListener.setActive(false);
            // A position past the end of mList gets no text and no click listeners, only the
            // watcher toggle.
            if (position < mList.size()) {
                viewHolder.lnContainers.setVisibility(View.VISIBLE);

                if (isShowDelete) {
                    viewHolder.txtDeleteItem.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txtDeleteItem.setVisibility(View.GONE);
                }

                // The click uses the position this row had when it was bound.
                viewHolder.txtDeleteItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteItem.onDelete(position, mList.get(position));
                    }
                });
                // Retargets the holder's reused watcher to this row, so typed text lands in the
                // right model after the holder is recycled.
                viewHolder.inventoryEditTextListener.updatePosition(viewHolder.getAdapterPosition());

                if (mList.get(position) != null) {
                    viewHolder.inventoryEditTextListener.updatePosition(viewHolder.getAdapterPosition());
                    viewHolder.tvName.setText(mList.get(position).getName());
                    viewHolder.tvPrice.setText("(" + mList.get(position).getDisplay_unit() + ")");
                    // Concatenating a double always shows a decimal part, so a quantity of 2
                    // appears as 2.0.
                    viewHolder.edtQuantity.setText("" + mList.get(viewHolder.getAdapterPosition()).getQuantity());
                    viewHolder.ivReduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A quantity between 0 and 1 drops to 0 and any other positive
                            // quantity drops by one, so 0.5 becomes 0 and 2.5 becomes 1.5; at 0
                            // nothing changes, yet onChangeQuantity below still runs.
                            double quantity = mList.get(position).getQuantity();
                            if (quantity > 0) {
                                if (quantity < 1) {
                                    mList.get(position).setQuantity(0);
                                } else if (quantity >= 1) {
                                    mList.get(position).setQuantity(quantity - 1);
                                }
                                // The watcher is muted around this setText, so only the call
                                // below notifies onChangeQuantity.
                                viewHolder.inventoryEditTextListener.setActive(false);
                                viewHolder.edtQuantity.setText("" + mList.get(position).getQuantity());
                                viewHolder.inventoryEditTextListener.setActive(true);
                            }

                            onChangeQuantity.onChange(position, mList.get(position));
                        }
                    });
                    viewHolder.ivIncrease.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            double quantity = mList.get(position).getQuantity();
                            // Adds one to any value, so 1.5 becomes 2.5 and the field shows 2.5.
                            mList.get(position).setQuantity(quantity + 1);
                            // As with reduce, the watcher is muted around this setText, so
                            // onChangeQuantity runs once per tap.
                            viewHolder.inventoryEditTextListener.setActive(false);
                            viewHolder.edtQuantity.setText("" + mList.get(position).getQuantity());
                            viewHolder.inventoryEditTextListener.setActive(true);

                            onChangeQuantity.onChange(position, mList.get(position));
                        }
                    });
                }
            }


            viewHolder.inventoryEditTextListener.setActive(true);
        }
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.set_meal_product_2, parent, false);
        // Each holder gets its own watcher, which is attached once in the holder's constructor and
        // reused for every row that holder later shows.
        return new ItemViewHolder(layoutView, new InventoryEditTextListener());
    }

    @Override
    public LoadMoreViewHolder createLoadMoreViewHolder(ViewGroup parent) {
        // The loading row holds a progress bar found by the pBar id.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_loading, parent, false);
        return new LoadMoreViewHolder(v);
    }


    /**
     * Replaces the backing list and rebuilds CustomAdapter's separate list from it before telling
     * the RecyclerView that every row changed.
     */
    public void setListObjects(List<InventoryConvertModel> listInventory) {
        this.mList = listInventory;
        setmList(createList());
        listSize();
        notifyDataSetChanged();
    }

    /**
     * Called with the bind-time position and its model when a row's delete icon is tapped.
     */
    public interface OnDeleteItem {
        void onDelete(int pos, InventoryConvertModel inventoryModel);
    }

    /**
     * Called after every plus or minus tap and every typed change while the watcher is active,
     * with the row position and its updated model.
     */
    public interface OnChangeQuantity {
        void onChange(int pos, InventoryConvertModel inventoryModel);
    }

    public void setOnDeleteItem(OnDeleteItem onDeleteItem) {
        this.onDeleteItem = onDeleteItem;
    }

    public void setOnChangeQuantity(OnChangeQuantity onChangeQuantity) {
        this.onChangeQuantity = onChangeQuantity;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    public void setOnClickFooterView(OnClickFooterView onClickFooterView) {
        this.onClickFooterView = onClickFooterView;
    }

    public interface OnClickFooterView {
        void onClick();
    }

    /**
     * Row holder whose views ButterKnife binds in the constructor; the quantity watcher is added
     * to edtQuantity once, right after binding.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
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
        public InventoryEditTextListener inventoryEditTextListener;

        public ItemViewHolder(View itemView, InventoryEditTextListener inventoryEditTextListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.inventoryEditTextListener = inventoryEditTextListener;
            edtQuantity.addTextChangedListener(this.inventoryEditTextListener);
        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public LoadMoreViewHolder(View view) {
            super(view);
            pBar = (ProgressBar) view.findViewById(R.id.pBar);
        }

    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_footer)
        Button btnFooter;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Writes typed quantities into mList at the position it last received; it starts inactive and
     * ignores all text changes until setActive(true).
     */
    private class InventoryEditTextListener implements TextWatcher {

        /**
         * Set by updatePosition on each bind; it is the index into mList that edits are written
         * to.
         */
        private int position;
        private boolean isActive = false;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!isActive) return;
            // Empty text stores 0, and so does any unparsable text, while "3.5" stores 3.5.
            if (!(charSequence == null) && !charSequence.toString().equals("")) {
                double quantity;
                try {
                    quantity = Double.parseDouble(charSequence.toString());
                } catch (NumberFormatException e) {
                    // partial input such as "." counts as zero
                    quantity = 0;
                }
                mList.get(position).setQuantity(quantity);
            } else {
                mList.get(position).setQuantity(0);
            }

            // Every accepted edit is reported, one per keystroke, so typing 12 fires twice, first
            // with 1 and then with 12.
            onChangeQuantity.onChange(position, mList.get(position));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

        /**
         * Switched off around each setText the adapter makes itself, so only the user's own edits
         * reach the model.
         */
        public void setActive(boolean active) {
            isActive = active;
        }

        /**
         * Update position when onBindViewHolder is called so that the text watcher
         * can know where to store the value in the data model
         */
        public void updatePosition(int position) {
            this.position = position;
        }
    }
}
