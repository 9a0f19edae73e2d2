/*
 * Lists FilterModel titles as tappable text rows whose colors show each filter's flag, and passes
 * the tapped position to an OnItemFilterListener. A tap changes no flag here. The highlight moves
 * only when the owner updates the FilterModel list and notifies the adapter.
 */
package vn.valbetia.servicehour.presentation.view.adapter.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.FilterModel;

public class BarKitchenFilterAdapter extends RecyclerView.Adapter<BarKitchenFilterAdapter.BarKitchenFilterViewHolder> {

    private Context context;
    /**
     * Held by reference, so the owner's changes to these items appear on the next rebind.
     */
    private List<FilterModel> filters;
    private OnItemFilterListener listener;

    public BarKitchenFilterAdapter(Context context, List<FilterModel> filters) {
        this.context = context;
        this.filters = filters;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return filters == null ? 0 : filters.size();
    }

    public void setListener(OnItemFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BarKitchenFilterViewHolder holder, final int position) {
        holder.tvTitle.setText(filters.get(position).getTitle());

        // Flagged filters get a blue background with white text, and others a white background
        // with black text. Both branches set both colors, so a recycled row never keeps the
        // previous row's look.
        if(filters.get(position).isFlag()) {
            holder.tvTitle.setBackgroundColor(context.getResources().getColor(R.color.blue_color));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.white));
        }
        else if(!filters.get(position).isFlag()) {
            holder.tvTitle.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black_color));
        }
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one captured at bind time; without a listener the tap
                    // does nothing.
                    listener.onItemFilterClickListener(position);
                }
            }
        });
    }


    @Override
    public BarKitchenFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BarKitchenFilterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bar_kitchen_filter, parent, false));
    }

    class BarKitchenFilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_bar_kitchen_filter_title)
        TextView tvTitle;

        public BarKitchenFilterViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemFilterListener {
        void onItemFilterClickListener(int position);
    }

}
