/*
 * Shows past orders as a sectioned list: each entry in labels is a section header, and the list
 * stored under that label in maps supplies the order rows beneath it. The sectioned base adapter
 * asks for section and item counts, creates header or row holders, and binds them by section and
 * position. Every lookup goes from a label to its map entry, so the two collections must stay in
 * step. A tapped row notifies an optional listener and opens the detail screen for that order.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportOrderModel;
import vn.valbetia.servicehour.presentation.utils.SectionedRecyclerViewAdapter;
import vn.valbetia.servicehour.presentation.view.activity.DetailReportActivity;
import vn.valbetia.servicehour.task.ConvertStatus;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class HistoryOrderAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> labels;
    private Map<String, List<ReportOrderModel>> maps;
    private OnHistoryOrderItemClickListener listener;

    public HistoryOrderAdapter(Context context, List<String> labels, Map<String, List<ReportOrderModel>> maps) {
        this.context = context;
        this.labels = labels;
        this.maps = maps;
        Log.i("HistoryOrderAdapter", labels.size() + " " + maps.size());
    }

    @Override
    public int getItemCount(int section) {
        // Every label must have an entry in maps; a label with no list makes this call throw a
        // NullPointerException.
        return maps.get(labels.get(section)).size();
    }

    @Override
    public int getSectionCount() {
        return labels.size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        ((SectionHistoryOrderHolder) holder).tvDate.setText(labels.get(section));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int section, final int position, int type) {
        final SubHistoryOrderHolder h = (SubHistoryOrderHolder) holder;
        final ReportOrderModel model = maps.get(labels.get(section)).get(position);
        h.tvBill.setText(model.getOrderId());
        String numFoodStr = model.getSumfood();
        // When the check on the parsed count passes, the text is replaced by the count rounded
        // with Math.round, so a value of 3.0 would read "3"; otherwise the raw string is shown. A
        // null or non-numeric count throws here.
        if (RoundNumber.roundNumber(Float.valueOf(model.getSumfood()))) {
            numFoodStr = String.valueOf(Math.round(Float.valueOf(model.getSumfood())));
        }
        h.tvNumFoods.setText("(" + numFoodStr + " " +
                context.getResources().getString(R.string.food1).toLowerCase() + " )");
        // A null status is shown as status 1; a non-numeric status throws NumberFormatException.
        h.tvStatus.setText("(" + ConvertStatus.convert(
                model.getStatus() == null ? 1 : Integer.parseInt(model.getStatus()))
                + ")");

        // A null status is defaulted to "1" as above, so the colour matches the label. Statuses 4,
        // 5 and 7 get dark text and 0–3, 8 and 9 get blue. Any other code leaves the colour the
        // recycled row already had.
        String status = model.getStatus() == null ? "1" : model.getStatus();
        if (status.equals("4") || status.equals("5") || status.equals("7"))

            h.tvTotal.setTextColor(Color.parseColor("#212121"));
        else if (status.equals("0") || status.equals("1") || status.equals("2") || status.equals("3") || status.equals("8") || status.equals("9")) {
            h.tvTotal.setTextColor(Color.parseColor("#0D47A1"));
        }
        // The paid total is parsed as a float and formatted with the currency pattern; a null or
        // empty value throws.
        h.tvTotal.setText(GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ").format(Float.parseFloat(model.getPaidTotal())));
        h.tvTime.setText(GetDataToCommunicate.formatTime(model.getOrderTime()));

        // Only the last row of a section hides its divider; in a section of 3 orders, position 2
        // hides it and positions 0 and 1 show it.
        if (position == maps.get(labels.get(section)).size() - 1) {
            h.vLine.setVisibility(View.GONE);
        } else {
            h.vLine.setVisibility(View.VISIBLE);
        }

        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // call interface
                if (listener != null) {
                    listener.onHistoryOrderItemClick(model);
                }
            }
        });

        // This replaces the listener set just above on the same item view. A tap therefore
        // notifies the listener, if one is set, and always opens DetailReportActivity with the
        // order id under the key "orderId".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHistoryOrderItemClick(model);
                }
                // use activity context call intent
                Intent intent = new Intent(context, DetailReportActivity.class);
                intent.putExtra("orderId", model.getOrderId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * The header flag picks the layout; rows are inflated without attaching, because RecyclerView
     * attaches them itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean isHeader) {
        if (isHeader) {
            return new SectionHistoryOrderHolder(LayoutInflater
                    .from(context).inflate(R.layout.item_history_order_header, parent, false));
        } else {
            return new SubHistoryOrderHolder(LayoutInflater
                    .from(context).inflate(R.layout.item_history_order, parent, false));
        }
    }

    /**
     * The listener may be null; tapping a row still opens the detail screen.
     */
    public void setHistoryOrderItemClickListener(OnHistoryOrderItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnHistoryOrderItemClickListener {
        void onHistoryOrderItemClick(ReportOrderModel model);
    }

    public class SectionHistoryOrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_order_item_header_date)
        TextView tvDate;

        public SectionHistoryOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class, so ids
     * here must match the ids used there.
     */
    public class SubHistoryOrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_order_item_total)
        TextView tvTotal;
        @BindView(R.id.tv_history_order_item_status)
        TextView tvStatus;
        @BindView(R.id.tv_history_order_item_id_bill)
        TextView tvBill;
        @BindView(R.id.tv_history_order_item_num_foods)
        TextView tvNumFoods;
        @BindView(R.id.tv_history_order_item_time)
        TextView tvTime;
        @BindView(R.id.v_history_order_item_line)
        View vLine;

        public SubHistoryOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
