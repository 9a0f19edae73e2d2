/*
 * Shows inventory entries as checkbox rows in a RecyclerView, plus an optional footer button and
 * loading row handled by the CustomAdapter base. The base decides row types from its own list
 * mList, while this class keeps the source list listObjects, whose checked flags the checkboxes
 * read and write. createList copies listObjects into mList in the constructor and on each
 * setListObjects call. getCheckedList later collects the entries whose flag is set, and a footer
 * tap is forwarded to the listener given to setOnClickFooterView.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ListInventoryModel;

public class ChooseInventoryAdapter_v3 extends CustomAdapter {

    Context mContext;
    /**
     * Source list whose entries hold the checked state; mList holds the same entry objects, since
     * createList adds these references to a new ArrayList.
     */
    List<ListInventoryModel.data> listObjects;

    public ChooseInventoryAdapter_v3(Context context, RecyclerView recyclerView, List<ListInventoryModel.data> listObjects) {
        super(context, recyclerView);
        this.mContext = context;
        this.listObjects = listObjects;
        // mList must be set before the first getItemCount call, because the base reads its size
        // without a null check.
        setmList(createList());
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_inventory, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_footer, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder createLoadMoreViewHolder(ViewGroup parent) {
        return new LoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
    }

    @Override
    public int listSize() {
        // Counts only data entries, not the footer or a null loading placeholder in mList; the
        // base compares this with getItemCount to tell whether the placeholder is present.
        return listObjects.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Footer holders get their click listener at each bind; the click reads the
        // onClickFooterView field when it happens, so a listener set after binding is still used.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).btnFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickFooterView.onClick();
                }
            });
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // A null name shows as empty text.
            itemViewHolder.checkBox.setText(listObjects.get(position).getName() != null ? listObjects.get(position).getName() : "");

            // Sync the recycled checkbox with the model without triggering the previous item's listener
            itemViewHolder.checkBox.setOnCheckedChangeListener(null);
            itemViewHolder.checkBox.setChecked(listObjects.get(position).isChecked());

            // Toggling writes the new state back to the model entry and repaints the background,
            // so a recycled row later rebinds from the model with the right state.
            itemViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    listObjects.get(position).setChecked(isChecked);
                    if (isChecked) itemViewHolder.llMain.setBackgroundResource(R.drawable.bg_item_choosed_inventory);
                    else itemViewHolder.llMain.setBackgroundResource(R.drawable.bg_item_unchoosed_inventory);
                }
            });

            // The background follows the model's flag at bind time, matching what the listener
            // sets on a toggle.
            if (listObjects.get(position).isChecked())
                itemViewHolder.llMain.setBackgroundResource(R.drawable.bg_item_choosed_inventory);
            else
                itemViewHolder.llMain.setBackgroundResource(R.drawable.bg_item_unchoosed_inventory);
        }
    }

    /**
     * Holder for the loading row; its progress bar is looked up with findViewById instead of the
     * annotation binding used by the other holders.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public LoadMoreViewHolder(View view) {
            super(view);
            pBar = (ProgressBar) view.findViewById(R.id.pBar);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox_item_choose_inventory)
        CheckBox checkBox;
        @BindView(R.id.ll_item_choose_inventory)
        LinearLayout llMain;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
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

    public void setOnClickFooterView(OnClickFooterView onClickFooterView) {
        this.onClickFooterView = onClickFooterView;
    }

    OnClickFooterView onClickFooterView;

    public interface OnClickFooterView {
        void onClick();
    }

    /**
     * Makes a new ArrayList holding the same entry objects as listObjects. Checking a row is seen
     * through both lists, while adding to mList, such as the loading placeholder, leaves
     * listObjects alone. The unchecked cast lets the copy take whatever element type setmList
     * accepts.
     */
    private <T> ArrayList<T> createList() {
        ArrayList<T> al = new ArrayList<T>();
        al.addAll((Collection<? extends T>) listObjects);
        return al;
    }

    /**
     * Replaces the data and clears every entry's checked flag.
     */
    public void setListObjects(List<ListInventoryModel.data> listObjects) {
        setListObjects(false, listObjects);
    }

    /**
     * check sets every new entry's flag, e.g. true to select all. The loading row is then dropped,
     * and the new list and its copy are swapped in before a full redraw.
     */
    public void setListObjects(boolean check, List<ListInventoryModel.data> listObjects) {
        // The flags are written on the caller's objects, which this adapter then keeps as
        // listObjects.
        for (ListInventoryModel.data data : listObjects) {
            data.setChecked(check);
        }
        // The loading row is taken off the old rows, before the fresh copy replaces them.
        if (isMoreLoading()) {
            dismissLoading();
        }
        this.listObjects = listObjects;
        setmList(createList());
        listSize();
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the entries whose flag is set, in list order; it is empty when nothing
     * is checked.
     */
    public ArrayList<ListInventoryModel.data> getCheckedList() {
        ArrayList<ListInventoryModel.data> list = new ArrayList<>();
        for (int i = 0; listObjects.size() > i; i++) {
            if (listObjects.get(i).isChecked()) {
                list.add(listObjects.get(i));
            }
        }
        return list;
    }
}
