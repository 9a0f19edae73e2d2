/*
 * Lists filter results as cards in the item_customer layout, showing each model's shift and order
 * id and highlighting one selected card. The selected index lives in the adapter and starts at 0,
 * so the first row is highlighted before any tap. A tap reports the row's model to the listener
 * and then redraws the old and new selected rows so the highlight moves.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.filter.FilterAdvanceServerModel;

public class FilterAdvanceAdapter extends RecyclerView.Adapter<FilterAdvanceAdapter.ViewHolder> {

    /**
     * Index of the highlighted row. It starts at 0 and changes only through a row tap while a
     * listener is set.
     */
    private int selected_position = 0;
    private Context context;
    private List<FilterAdvanceServerModel> filters;
    private LayoutInflater layoutInflater;

    private OnItemFilterClickListener onItemFilterClickListener;

    public void setOnItemFilterClickListener(OnItemFilterClickListener onItemFilterClickListener) {
        this.onItemFilterClickListener = onItemFilterClickListener;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public FilterAdvanceAdapter(Context context, List<FilterAdvanceServerModel> filters) {
        this.context = context;
        this.filters = filters;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final FilterAdvanceServerModel filter = filters.get(position);

        // Both colors are set on every bind because recycled cards keep whatever background they
        // had last.
        if (selected_position == position) {
            viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#43A047"));
        } else {
            viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        viewHolder.tvName.setText(filter.getShift());
        // The phone slot of the reused customer layout shows the order id.
        viewHolder.tvPhone.setText(filter.getOrderId());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection and highlight change only when a listener is set; with none, taps do
                // nothing.
                if (onItemFilterClickListener != null) {
                    onItemFilterClickListener.onItemFilterClickListener(filter);
                    // refresh the previously and the newly selected item
                    notifyItemChanged(selected_position);
                    // Example: with row 0 selected, a tap on row 3 first redraws row 0 in the
                    // plain color, then stores 3 and redraws row 3 highlighted.
                    selected_position = position;
                    notifyItemChanged(selected_position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_customer, viewGroup, false));
    }

    public interface OnItemFilterClickListener {
        void onItemFilterClickListener(FilterAdvanceServerModel filter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_customer_name)
        TextView tvName;
        @BindView(R.id.tv_item_customer_phone)
        TextView tvPhone;
        @BindView(R.id.crdv_item_customer)
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
