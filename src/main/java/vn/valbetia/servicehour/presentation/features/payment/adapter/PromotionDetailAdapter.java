/*
 * Shows a list of selected promotions in a RecyclerView, each row holding a name and a minus
 * button, and reports taps to one listener. The caller passes the list to the constructor and
 * registers the listener with setOnItemClickedListener. onCreateViewHolder inflates
 * item_promotion_selected, the holder's constructor binds its views through ButterKnife, and
 * onBindViewHolder fills in the name and wires two click handlers. The list is held by reference,
 * so its current size and contents decide what getItemCount and binding see.
 */
package vn.valbetia.servicehour.presentation.features.payment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;

public class PromotionDetailAdapter extends RecyclerView.Adapter<PromotionDetailAdapter.PromotionDetailViewHolder> {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<PromotionModel> listPromotion;
    private OnItemClickedListener onItemClickedListener;

    public PromotionDetailAdapter(Context mContext, List<PromotionModel> listPromotionSelected) {
        this.mContext = mContext;
        this.listPromotion = listPromotionSelected;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return listPromotion.size();
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionDetailViewHolder holder, final int position) {
        PromotionModel promotionModel = listPromotion.get(position);


        // TextUtils.isEmpty is true for both null and "", so a missing name clears the label and a
        // recycled row never keeps the previous promotion's name.
        if (!TextUtils.isEmpty(promotionModel.getPromotionName())) {
            holder.tvNamePromotion.setText(promotionModel.getPromotionName());
        } else {
            holder.tvNamePromotion.setText("");
        }

        // Both handlers report the position captured at bind time. The minus button reports
        // onItemRemoveClick, and a tap on the row itself reports onItemClick.
        holder.ibtMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickedListener.onItemRemoveClick(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickedListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public PromotionDetailAdapter.PromotionDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_promotion_selected, parent, false);
        return new PromotionDetailViewHolder(view);
    }

    /**
     * Receives row positions from the two click handlers. What change to the list follows is left
     * to the implementer.
     */
    public interface OnItemClickedListener {
        void onItemClick(int position);
        void onItemRemoveClick(int position);
    }

    public class PromotionDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_promotion_selected_name_promotion)
        TextView tvNamePromotion;
        @BindView(R.id.ibt_item_promotion_selected_minus)
        ImageButton ibtMinus;

        public PromotionDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
