/*
 * Shows each price policy's name in an item_list_advance row. Tapping the row passes its model to
 * the listener's edit callback, and tapping the remove icon passes it to the remove callback.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;

public class PricePolicyAdapter extends RecyclerView.Adapter<PricePolicyAdapter.PricePolicyViewHolder> {
    private Context mContext;
    private List<PricePolicyModel> mModels;
    /**
     * May be null; both click handlers check it before calling.
     */
    OnPricePolicyListener mListener;

    public PricePolicyAdapter(Context context, List<PricePolicyModel> models, OnPricePolicyListener listener) {
        this.mContext = context;
        this.mModels = models;
        this.mListener = listener;
    }

    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return this.mModels.size();
    }

    /**
     * Swaps in the new list by reference and redraws every row.
     */
    public void setmModels(List<PricePolicyModel> mModels) {
        this.mModels = mModels;
        notifyDataSetChanged();
    }

    public void onBindViewHolder(PricePolicyViewHolder holder, int position) {
        holder.onBind(this.mModels.get(position));
    }

    public PricePolicyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PricePolicyViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_list_advance, parent, false));
    }

    /**
     * The holder is an inner class so its click handlers can reach the adapter's current list and
     * listener.
     */
    public class PricePolicyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_remove_item_advance)
        ImageView ivRemove;
        @BindView(R.id.tv_item_list_advance_title)
        TextView tvTitle;

        public PricePolicyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder. The model is looked up by getAdapterPosition when the click
            // happens, so a recycled holder reports the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (PricePolicyAdapter.this.mListener != null) {
                        PricePolicyAdapter.this.mListener.onItemEditClick(PricePolicyAdapter.this.mModels.get(PricePolicyViewHolder.this.getAdapterPosition()));
                    }
                }
            });
        }

        public void onBind(final PricePolicyModel model) {
            this.tvTitle.setText(model.getName());
            // Set again on every bind, capturing the model bound at that moment.
            this.ivRemove.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (PricePolicyAdapter.this.mListener != null) {
                        PricePolicyAdapter.this.mListener.onItemRemoveClick(model);
                    }
                }
            });
        }
    }

    public interface OnPricePolicyListener {
        void onItemEditClick(PricePolicyModel pricePolicyModel);

        void onItemRemoveClick(PricePolicyModel pricePolicyModel);
    }
}
