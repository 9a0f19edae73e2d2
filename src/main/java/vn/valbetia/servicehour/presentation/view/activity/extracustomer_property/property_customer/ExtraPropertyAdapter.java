/*
 * Feeds a list of extra customer property models to a RecyclerView, with one row per model showing
 * its name and a remove icon. Tapping a row reports the model at the holder's current position as
 * an edit. Tapping the icon reports the bound model as a remove. Both go through
 * OnExtraPropertyListener. The list is held by reference and is only ever replaced whole through
 * setmModels, which redraws every row.
 */
package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.property_customer;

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
import vn.valbetia.servicehour.data.local.model.extracustomer_property.ExtraCustomerPropertyModel;

public class ExtraPropertyAdapter extends RecyclerView.Adapter<ExtraPropertyAdapter.ExtraPropertyViewHolder> {

    private Context mContext;
    private List<ExtraCustomerPropertyModel> mModels;
    OnExtraPropertyListener mListener;

    /**
     * The list is stored as the same instance the caller passed in, not a copy.
     */
    public ExtraPropertyAdapter(Context mContext, List<ExtraCustomerPropertyModel> mModels, OnExtraPropertyListener listener) {
        this.mContext = mContext;
        this.mModels = mModels;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    public void setmModels(List<ExtraCustomerPropertyModel> mModels) {
        this.mModels = mModels;
        // No per-item changes are tracked, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ExtraPropertyViewHolder holder, int position) {
        holder.onBind(mModels.get(position));
    }

    @Override
    public ExtraPropertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExtraPropertyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_advance, parent, false));
    }

    public class ExtraPropertyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_list_advance_title)
        TextView tvTitle;
        @BindView(R.id.iv_remove_item_advance)
        ImageView ivRemove;

        public ExtraPropertyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // This listener is set once per holder, so it looks up the position at click time
            // instead of capturing a model that would go stale when the holder is reused.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        int position = getAdapterPosition();
                        // NO_POSITION occurs while a row is being removed or before layout catches
                        // up with a data change. Skipping it avoids a wrong or out-of-range
                        // lookup.
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemEditClick(mModels.get(position));
                        }
                    }
                }
            });
        }

        public void onBind(final ExtraCustomerPropertyModel model) {
            tvTitle.setText(model.getExtraName());
            // This listener is set again on every bind and captures that bind's model, so a
            // recycled holder reports the model it currently shows.
            ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onItemRemoveClick(model);
                    }
                }
            });
        }
    }


    /**
     * ExtraPropertyActivity implements this interface and opens the edit dialog or the delete
     * confirmation.
     */
    public interface OnExtraPropertyListener{
        void onItemEditClick(ExtraCustomerPropertyModel extraCustomerPropertyModel);
        void onItemRemoveClick(ExtraCustomerPropertyModel extraCustomerPropertyModel);
    }
}
