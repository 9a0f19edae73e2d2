/*
 * Shows ListInventoryModel.data items as a checkbox list whose checked state is stored on each
 * item rather than in the views. Binding reads that state into the recycled checkbox and
 * background, and toggling writes it back, so getCheckedList can gather the selection at any time.
 * setmListInventory swaps the list reference and redraws every row.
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
import vn.valbetia.servicehour.data.local.model.ListInventoryModel;

public class ChooseInventoryAdapter_v2 extends RecyclerView.Adapter<ChooseInventoryAdapter_v2.ChooseInventoryHolder> {
    private List<ListInventoryModel.data> mListInventory;
    private LayoutInflater mInflater;
    /**
     * Set from the constructor's list and not updated by setmListInventory; the methods here read
     * mListInventory.size() instead.
     */
    private int mSize = 0;

    /**
     * Scans the current list's full size, so after setmListInventory it reflects the new list's
     * flags; for example, checks on items 1 and 3 give a two-entry list in that order.
     */
    public ArrayList<ListInventoryModel.data> getCheckedList() {
        ArrayList<ListInventoryModel.data> list = new ArrayList<>();
        for (int i = 0; i < mListInventory.size(); i++) {
            if (mListInventory.get(i).isChecked()) list.add(mListInventory.get(i));
        }
        return list;
    }

    public ChooseInventoryAdapter_v2(Context context, List<ListInventoryModel.data> mListInventory) {
        mInflater = LayoutInflater.from(context);
        this.mListInventory = mListInventory;
        // The list must not be null, because its size is read here.
        this.mSize = mListInventory.size();
    }

    @Override
    public int getItemCount() {
        return mListInventory.size();
    }

    public void setmListInventory(List<ListInventoryModel.data> mListInventory) {
        this.mListInventory = mListInventory;
        // Full redraw, since every row may now show a different item.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ChooseInventoryHolder holder, final int position) {
        holder.checkBox.setText(mListInventory.get(position).getName() != null ? mListInventory.get(position).getName() : "");
        // Restore the recycled checkbox state without firing the previous row's listener
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(mListInventory.get(position).isChecked());
        // Captures this bind's position and holder; each toggle stores the flag on that item and
        // then repaints the row background.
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

        // Also set here, because setChecked ran before the listener was attached and did not
        // repaint the background.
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
