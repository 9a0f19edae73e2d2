/*
 * Feeds promotion rows to a RecyclerView, picking a view type for each row and letting
 * PromotionViewHolderFactory build the holder for that type. Every holder must implement
 * IPromotionViewHolder, because binding casts to it. The list is replaced through setmModels,
 * which redraws all rows, and read back through getModels.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.presentation.view.activity.promotion.model.PromotionModelView;
import vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion.IPromotionViewHolder;
import vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion.PromotionViewHolderFactory;

public class PromotionSurchargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    List<PromotionModelView> mModels = new ArrayList<>();

    public PromotionSurchargeAdapter(List<PromotionModelView> mModels, Context mContext) {
        this.mModels = mModels;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mModels == null ? 0 : mModels.size();
    }

    /**
     * Returns 3 when the promotion's sub type 2 is 1, otherwise 2 when it has any details,
     * otherwise 0; 1 is the fallback for other rows. The sub type test comes first, so a sub type
     * 1 promotion that has details still gets 3.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = mModels.get(position);
        if (object instanceof String) {
            return 1;
        } else if (object instanceof PromotionModelView) {
            PromotionModelView promotionModelView = (PromotionModelView) object;
            if (promotionModelView.getPromotionModel().getPromotionSubType2() == 1) {
                return 3;
            } else if (promotionModelView.getPromotionDetailModels().size() > 0) {
                return 2;
            } else {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Never returns null, so callers such as the dialog's Allow handler can loop over the result
     * directly.
     */
    public List<PromotionModelView> getModels() {
        return mModels != null ? mModels : new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast fails unless the factory's holder for this row's view type implements
        // IPromotionViewHolder; the click listener installed here does nothing.
        IPromotionViewHolder viewHolder = (IPromotionViewHolder) holder;
        viewHolder.setOnClickListener(new IPromotionViewHolder.OnClickItemPromotionListener() {
            @Override
            public void onClickItemFood() {
            }
        });
        viewHolder.onBind(mModels.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) PromotionViewHolderFactory.getPromotionViewHolder(viewType, mContext, parent);
    }

    public void setmModels(List<PromotionModelView> mModels) {
        this.mModels = mModels;
        notifyDataSetChanged();
    }

}
