/*
 * Shows a list of shops, each with a check mark, and keeps a parallel list of booleans recording
 * which shops are checked. A tap toggles a shop, or in single-choice mode (a static flag on the
 * activity) moves the check to that shop. Each change is written into the caller's boolean list
 * and reported, position by position, to the listener. Both lists must be indexed alike.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.presentation.view.activity.NewReportActivityMain;

public class ChainStoreAdapter extends RecyclerView.Adapter<ChainStoreAdapter.ChainStoreViewHolder> {
    List<ShopModel> mChainStore;
    /**
     * Index i says whether shop i is checked, and it is read by index in onBindViewHolder, so it
     * must be at least as long as mChainStore.
     */
    List<Boolean> mCheckedChainStore;
    OnItemClickListener mOnItemClick;

    public interface OnItemClickListener {
        void onItemClick(int position, boolean value);
    }

    /**
     * Keeps the given lists by reference, so the caller sees every change that clicks make.
     */
    public ChainStoreAdapter(List<ShopModel> mChainStore, List<Boolean> mCheckedChainStore, OnItemClickListener listener) {
        this.mOnItemClick = listener;
        this.mChainStore = mChainStore;
        this.mCheckedChainStore = mCheckedChainStore;
    }

    @Override
    public int getItemCount() {
        return mChainStore.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChainStoreViewHolder holder, int position) {
        holder.onBind(mChainStore.get(position).getName(), mCheckedChainStore.get(position));
    }

    @NonNull
    @Override
    public ChainStoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chain_store_list_item, parent, false);
        return new ChainStoreViewHolder(view);
    }


    public class ChainStoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mStoreName;
        ImageView mSelectedStore;

        public ChainStoreViewHolder(@NonNull View itemView) {
            super(itemView);
            mStoreName = itemView.findViewById(R.id.tv_chain_store_name_item);
            mSelectedStore = itemView.findViewById(R.id.cb_chain_store_item);

            itemView.setOnClickListener(this);
        }

        public void onBind(String shopName, boolean isChecked) {
            mStoreName.setText(shopName);
            // INVISIBLE rather than GONE keeps the check mark's space, so the row layout doesn't
            // shift.
            if (isChecked) mSelectedStore.setVisibility(View.VISIBLE);
            else mSelectedStore.setVisibility(View.INVISIBLE);

        }

        @Override
        public void onClick(View v) {
            final int position = getAdapterPosition();

            // In single-choice mode, find the currently checked shop (the last one wins)
            int selectedPos = -1;
            if (NewReportActivityMain.isSingleChoiceShop) {
                for (int i = 0; i < mCheckedChainStore.size(); i++) {
                    if (mCheckedChainStore.get(i)) {
                        // In single-choice mode, tapping the shop that is already checked does
                        // nothing, so it cannot be unchecked this way.
                        if(position == i) return;
                        selectedPos = i;
                    }
                }
            }
            // In single-choice mode the clicked row is unchecked at this point (otherwise we
            // returned), so this is true; in multi-choice mode it simply toggles.
            boolean selectedValue = !mCheckedChainStore.get(position);

            // Example: with checked [false, true, false] and a tap on 2, selectedPos is 1; row 1
            // becomes false and is reported, then row 2 becomes true and is reported.
            if (selectedPos != -1) {
                mCheckedChainStore.set(selectedPos, !selectedValue);
                mOnItemClick.onItemClick(selectedPos, !selectedValue);
                // Refreshes every row, because the old check mark belongs to a different holder
                // than the one clicked.
                notifyDataSetChanged();
            }

            mCheckedChainStore.set(position, selectedValue);
            // Rebinds only this holder instead of notifying the adapter.
            onBind(mChainStore.get(position).getName(), selectedValue);
            mOnItemClick.onItemClick(position, selectedValue);

        }
    }
}
