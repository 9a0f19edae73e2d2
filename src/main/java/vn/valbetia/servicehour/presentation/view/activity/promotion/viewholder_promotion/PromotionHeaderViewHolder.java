/*
 * Header row of the promotion list. getCallingViewHolder inflates item_promotion_header, and the
 * constructor binds its name TextView. onBind shows the text form of whatever object it is given,
 * and setOnClickListener only stores the listener in mListener.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;

public class PromotionHeaderViewHolder extends RecyclerView.ViewHolder implements IPromotionViewHolder {
    //===========Butterknife============
    @BindView(R.id.name)
    TextView tvName;
    OnClickItemPromotionListener mListener;


    public PromotionHeaderViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills tvName here, so onBind depends on the constructor having run this.
        ButterKnife.bind(this, itemView);
    }

    public static PromotionHeaderViewHolder getCallingViewHolder(Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_promotion_header, parent, false);
        return new PromotionHeaderViewHolder(view);
    }

    @Override
    public void onBind(Object object) {
        // Any non-null object works, since the header text is its toString result; a null object
        // would throw here.
        String val = object.toString();
        tvName.setText(val);
    }

    @Override
    public void setOnClickListener(OnClickItemPromotionListener listener) {
        mListener = listener;
    }

}
