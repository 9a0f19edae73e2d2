/*
 * Fills a RecyclerView with one row per AmountByWallet, showing its wallet name and its amount
 * formatted as currency. Each row is inflated from item_amount_by_asset, and its holder binds its
 * views once, when it is created. On every bind the holder reads the adapter's current list by
 * position. setmModels swaps in a new list and redraws all rows, so a caller only needs to hand
 * over the new list.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.modelShiftTransfer.AmountByWallet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class AmountByPaymentMethodAdapter extends RecyclerView.Adapter<AmountByPaymentMethodAdapter.ViewHolderAmount> {

    private List<AmountByWallet> mModels;
    private Context mContext;


    public AmountByPaymentMethodAdapter(Context mContext, List<AmountByWallet> mModels) {
        this.mContext = mContext;
        this.mModels = mModels;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mModels == null ? 0 : mModels.size();
    }

    public void setmModels(List<AmountByWallet> mModels) {
        this.mModels = mModels;
        // Redraws every row, since the adapter does not know which items changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderAmount holder, int position) {
        holder.onBind(position);
    }

    @NonNull
    @Override
    public ViewHolderAmount onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_amount_by_asset, parent, false);
        return new ViewHolderAmount(view);
    }

    public class ViewHolderAmount extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAmount)
        TextView tvAmount;

        public ViewHolderAmount(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(int position) {
            // Reads the list the adapter holds at bind time, so rows reflect the latest
            // setmModels.
            tvAssetName.setText(mModels.get(position).getNameWallet());
            tvAmount.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(mModels.get(position).getAmount()));
        }
    }
}
