/*
 * Shows a list of ItemFeature entries as RecyclerView rows, each with a label, an optional icon
 * and a divider, and reports the type code of a tapped row to a single listener. The list is held
 * by the reference given to the constructor, and both binding and clicks index into it by adapter
 * position. The listener must be set before any row is tapped.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog.adapter;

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

public class PopupFuncAdapter extends RecyclerView.Adapter<PopupFuncAdapter.PopupHolder> {
    List<ItemFeature> listItem;
    OnPopupItemClickListener listener;

    public PopupFuncAdapter(List<ItemFeature> listItem) {
        this.listItem = listItem;
    }

    @Override
    public int getItemCount() {
        return this.listItem.size();
    }

    public void setListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PopupHolder holder, int position) {
        holder.onBind(listItem.get(position));
    }

    @Override
    public PopupHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_extra_func_row, viewGroup, false);
        return new PopupHolder(view);
    }

    class PopupHolder extends RecyclerView.ViewHolder {
         @BindView(R.id.tv_item) TextView tvItem;
         @BindView(R.id.img_icon) ImageView imgIcon;
         @BindView(R.id.tv_line) TextView tvLine;
        public PopupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the row is being removed or before
                    // layout, so the range check drops such taps rather than indexing out of
                    // bounds.
                    if(getAdapterPosition() >= 0 && getAdapterPosition() < listItem.size()) {
                        listener.onClick(listItem.get(getAdapterPosition()).getTypeFeature());
                    }
                }
            });
        }

        public void onBind(ItemFeature feature) {
            tvItem.setText(feature.getFeature());
            if (feature.getUrlIcon() != 0) imgIcon.setImageResource(feature.getUrlIcon());
            else imgIcon.setImageDrawable(null);
            // The last row hides its divider with INVISIBLE, which keeps the divider's space so
            // every row keeps the same height; with three items only position 2 hides it.
            if (getAdapterPosition() == listItem.size() - 1) {
                tvLine.setVisibility(View.INVISIBLE);
            } else {
                tvLine.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnPopupItemClickListener {
        void onClick(int type);
    }

}
