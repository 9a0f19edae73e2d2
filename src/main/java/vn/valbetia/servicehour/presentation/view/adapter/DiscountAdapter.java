/*
 * Shows discount entries in a RecyclerView, one row per DiscountModel with name, percent level,
 * start and end texts and a remove button. onCreateViewHolder inflates item_discount_surcharge
 * rows, and onBindViewHolder fills them and installs click handlers. Those handlers forward the
 * bound model to an optional OnDiscountClickListener. The list reference is shared with the
 * caller, and setDataAdapter swaps it and redraws every row.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.DiscountModel;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Backing list read by getItemCount and onBindViewHolder. It has to be non-null whenever the
     * RecyclerView asks for a count or a row.
     */
    private List<DiscountModel> discounts;

    private DecimalFormat numberFormat;

    private OnDiscountClickListener onDiscountClickListener;

    public void setOnDiscountClickListener(OnDiscountClickListener onDiscountClickListener) {
        this.onDiscountClickListener = onDiscountClickListener;
    }

    @Override
    public int getItemCount() {
        // Read on every layout pass, so a list replaced through setDataAdapter is seen at once,
        // and a null list throws here.
        return discounts.size();
    }

    public DiscountAdapter(Context context, List<DiscountModel> discounts) {
        this.context = context;
        this.discounts = discounts;
        // "#.#" keeps at most one fraction digit and drops a trailing zero, rounding half-even. So
        // 12.0 prints "12" and 12.25 prints "12.2".
        numberFormat = new DecimalFormat("#.#");
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDataAdapter(List<DiscountModel> customerModelList) {
        this.discounts = customerModelList;
        // Invalidates every row at once with no per-item change animations; use it for any
        // wholesale list swap.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final DiscountModel discount = discounts.get(position);
        viewHolder.tvName.setText(discount.getName());

        // The percent is treated as a fraction and scaled by 100 before formatting. For example,
        // 0.15 gives 15, shown as the level title followed by "15%".
        viewHolder.tvPercent.setText(context.getResources().getString(R.string.title_level_discount) + numberFormat.format(discount.getPercent() * 100f) + "%");

        viewHolder.tvStartDate.setText(context.getResources().getString(R.string.title_start) + discount.getStart());
        viewHolder.tvEndDate.setText(context.getResources().getString(R.string.title_finish) + discount.getEnd());

        // Listeners are replaced on every bind, so a recycled row reports the model it shows now;
        // the position passed along is the one captured at this bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; taps are ignored until setOnDiscountClickListener has
                // been called.
                if (onDiscountClickListener != null) {
                    onDiscountClickListener.onItemDiscountClickListener(discount, position);
                }
            }
        });

        viewHolder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDiscountClickListener != null) {
                    onDiscountClickListener.onItemDiscountRemoveClickListener(discount);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_discount_surcharge, viewGroup, false));
    }

    /**
     * A tap on the whole row reports the model and its bind position, while a tap on the remove
     * button reports only the model.
     */
    public interface OnDiscountClickListener {
        void onItemDiscountClickListener(DiscountModel discount, int position);
        void onItemDiscountRemoveClickListener(DiscountModel discount);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_discount_surcharge_name)
        TextView tvName;

        @BindView(R.id.tv_item_discount_surcharge_percent)
        TextView tvPercent;

        @BindView(R.id.tv_item_discount_surcharge_start)
        TextView tvStartDate;

        @BindView(R.id.tv_item_discount_surcharge_end)
        TextView tvEndDate;

        @BindView(R.id.container_item_discount_surcharge_date)
        LinearLayout container;

        @BindView(R.id.iv_item_discount_surcharge_remove)
        ImageButton ivRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. Without this call, every field access in
            // onBindViewHolder would throw.
            ButterKnife.bind(this, itemView);
        }
    }
}
