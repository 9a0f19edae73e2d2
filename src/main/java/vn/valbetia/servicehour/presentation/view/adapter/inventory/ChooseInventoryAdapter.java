/*
 * Shows inventories as a checkbox list where each row's checked state lives in its InventoryModel,
 * not in the view. Binding copies that state into the recycled checkbox and the row background.
 * Toggling writes it back, so getCheckedList can collect the chosen items from the models.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;

public class ChooseInventoryAdapter extends RecyclerView.Adapter<ChooseInventoryAdapter.ChooseInventoryHolder> {
    private List<InventoryModel> mListInventory;
    private LayoutInflater mInflater;
    /**
     * Item count taken at construction; getCheckedList scans only this many entries, while
     * getItemCount reads the list's current size.
     */
    private int mSize = 0;

    /**
     * Returns a new list of the checked models in list order; for example, with items 0 and 2 of
     * three checked it holds those two, and with none checked it is empty.
     */
    public ArrayList<InventoryModel> getCheckedList() {
        ArrayList<InventoryModel> list = new ArrayList<>();
        for (int i = 0; i < mSize; i++) {
            if (mListInventory.get(i).isChecked()) list.add(mListInventory.get(i));
        }
        return list;
    }

    public ChooseInventoryAdapter(Context context, List<InventoryModel> mListInventory) {
        mInflater = LayoutInflater.from(context);
        this.mListInventory = mListInventory;
        // mListInventory must not be null here, because its size is read at once.
        mSize = mListInventory.size();
    }

    @Override
    public int getItemCount() {
        return mListInventory.size();
    }

    @Override
    public void onBindViewHolder(final ChooseInventoryHolder holder, final int position) {
        holder.checkBox.setText(mListInventory.get(position).getName() != null ? mListInventory.get(position).getName() : "");
        // Restore the recycled checkbox state without firing the previous row's listener
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(mListInventory.get(position).isChecked());
        // The listener captures this bind's position and holder, updating the model first and then
        // the row background on each toggle.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mListInventory.get(position).setChecked(isChecked);
                if (isChecked) {
                    holder.llMain.setBackgroundResource(R.drawable.bg_item_choosed_inventory);
                } else {
                    holder.llMain.setBackgroundResource(R.drawable.bg_item_unchoosed_inventory);
                }
            }
        });

        // The background is set here as well, because setChecked ran while no listener was
        // attached and so did not change it.
        if (mListInventory.get(position).isChecked()) {
            holder.llMain.setBackgroundResource(R.drawable.bg_item_choosed_inventory);
        } else {
            holder.llMain.setBackgroundResource(R.drawable.bg_item_unchoosed_inventory);
        }
    }

    @Override
    public ChooseInventoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the inflater built from the constructor's context.
        return new ChooseInventoryHolder(mInflater.inflate(R.layout.item_choose_inventory, parent, false));
    }

    public class ChooseInventoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkbox_item_choose_inventory)
        CheckBox checkBox;
        @BindView(R.id.ll_item_choose_inventory)
        LinearLayout llMain;

        public ChooseInventoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
