/*
 * Shows reported orders as a sectioned list: each entry in labels is a header, and the list stored
 * under it in maps supplies the rows. Each row shows bill id, table name, food count, status or
 * outstanding debt, order total, time, and an icon for the payment method. The icon is chosen by
 * comparing the order's payment method with the shop's wallets read from the local database. A
 * tapped row notifies an optional listener and opens the detail screen for that order.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportOrderModel;
import vn.valbetia.servicehour.presentation.utils.SectionedRecyclerViewAdapter;
import vn.valbetia.servicehour.presentation.view.activity.DetailReportActivity;
import vn.valbetia.servicehour.task.ConvertStatus;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class ListOrderReportAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> labels;
    private Map<String, List<ReportOrderModel>> maps;
    /**
     * The format is built once in the constructor and reused for every total and debt amount
     * shown.
     */
    private DecimalFormat priceFormat;
    private ListOrderReportAdapter.OnPaidReportItemClickListener listener;

    public ListOrderReportAdapter(Context context, List<String> labels, Map<String, List<ReportOrderModel>> maps) {
        this.context = context;
        this.labels = labels;
        this.maps = maps;
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
    }

    @Override
    public int getItemCount(int section) {
        // Every label must have an entry in maps; a missing list makes this call throw.
        return maps.get(labels.get(section)).size();
    }

    @Override
    public int getSectionCount() {
        return labels.size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        ((ListOrderReportAdapter.SectionPaidReportHolder) holder).tvDate.setText(labels.get(section));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int section, final int position, int type) {
        final ListOrderReportAdapter.SubPaidReportHolder h = (ListOrderReportAdapter.SubPaidReportHolder) holder;
        final ReportOrderModel model = maps.get(labels.get(section)).get(position);
        h.tvBill.setText(model.getOrderId());
        String numFoodStr = model.getSumfood();

        /* get table name for table order */
        h.containerTablename.setVisibility(View.VISIBLE);
        // The container is made visible on every bind; a null or empty name shows as empty text.
        h.tvTableName.setText(model.getTableName() != null && !model.getTableName().equals("") ? model.getTableName() : "");


        // A null or empty amount counts as 0. For example, a total of "150000" with a paid total
        // of "100000" gives a debt of 50000 for status 7. A non-numeric amount throws
        // NumberFormatException.
        long orderTotal = Long.parseLong(model.getTotal() != null && !model.getTotal().equals("") ? model.getTotal() : "0");
        long orderPaidTotal = Long.parseLong(model.getPaidTotal() != null && !model.getPaidTotal().equals("") ? model.getPaidTotal() : "0");


        // When the check on the parsed count passes, the count is shown rounded by Math.round. A
        // null or non-numeric count throws.
        if (RoundNumber.roundNumber(Float.valueOf(model.getSumfood()))) {
            numFoodStr = String.valueOf(Math.round(Float.valueOf(model.getSumfood())));
        }
        h.tvNumFoods.setText(context.getResources().getString(R.string.status_food_order_report, numFoodStr));

        // Status 4 hides the status line. Status 7 shows the unpaid part, total minus paid. Any
        // other status shows the converted label, with a null status shown as 1.
        if ("4".equals(model.getStatus())) {
            h.tvStatus.setVisibility(View.GONE);

        } else if ("7".equals(model.getStatus())) {
            h.tvStatus.setVisibility(View.VISIBLE);
            h.tvStatus.setText(context.getResources().getString(R.string.status_debt_order_report, priceFormat.format(orderTotal - orderPaidTotal)));
        } else {
            h.tvStatus.setVisibility(View.VISIBLE);
            h.tvStatus.setText("(" + ConvertStatus.convert(
                    model.getStatus() == null ? 1 : Integer.parseInt(model.getStatus()))
                    + ")");
        }


        // Unlike the label above, a null status matches none of these codes, so the total keeps
        // the colour the recycled row last had.
        if ("4".equals(model.getStatus()) || "5".equals(model.getStatus()) || "7".equals(model.getStatus()))

            h.tvTotal.setTextColor(Color.parseColor("#212121"));
        else if ("0".equals(model.getStatus()) || "1".equals(model.getStatus()) || "2".equals(model.getStatus()) || "3".equals(model.getStatus()) || "8".equals(model.getStatus()) || "9".equals(model.getStatus())) {
            h.tvTotal.setTextColor(Color.parseColor("#0D47A1"));
        }

        h.tvTime.setText(GetDataToCommunicate.formatTime(model.getOrderTime()));

        // Both branches show the full order total, including for status 7, where the unpaid part
        // appears in the status line instead.
        if ("7".equals(model.getStatus())) {
            h.tvTotal.setText(priceFormat.format(orderTotal));
        } else {
            h.tvTotal.setText(priceFormat.format(orderTotal));
        }


        // Only the last row of a section hides its divider.
        if (position == maps.get(labels.get(section)).size() - 1) {
            h.vLine.setVisibility(View.GONE);
        } else if (position != maps.get(labels.get(section)).size() - 1) {
            h.vLine.setVisibility(View.VISIBLE);
        }

        // set icon according to payment method
        Picasso.get().cancelRequest(h.ivIcon);
        // Together with the cancel call just above, this stops an icon load from an earlier order
        // on this recycled row from landing here, and it clears any old icon.
        h.ivIcon.setImageDrawable(null);
        // The shop's wallets are read from the local database each time a row is bound.
        List<CardModel> listCard = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(context));

        // The icon depends on wallet order: the first wallet gets the cash icon and the second the
        // card icon. With fewer than two wallets, or no match, the icon is left empty.
        if (listCard.size() > 1) {
            // A null payment method throws here whenever at least two wallets exist.
            if (model.getPaymentMethod().equals(listCard.get(0).getWallet_id())) {
                Picasso.get().load(R.drawable.ic_stack_of_money_65x50).into(h.ivIcon);
            } else if (model.getPaymentMethod().equals(listCard.get(1).getWallet_id())) {
                Picasso.get().load(R.drawable.ic_card_64px).into(h.ivIcon);
            }
        }

        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // call interface
                if (listener != null) {
                    listener.onPaidReportItemClick(model);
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
                    listener.onPaidReportItemClick(model);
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
            return new ListOrderReportAdapter.SectionPaidReportHolder(LayoutInflater
                    .from(context).inflate(R.layout.item_activity_paidreport_header, parent, false));
        } else {
            return new ListOrderReportAdapter.SubPaidReportHolder(LayoutInflater
                    .from(context).inflate(R.layout.item_activity_paidreport, parent, false));
        }
    }

    /**
     * The listener may be null; tapping a row still opens the detail screen.
     */
    public void setPaidReportItemClickListener(ListOrderReportAdapter.OnPaidReportItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnPaidReportItemClickListener {
        void onPaidReportItemClick(ReportOrderModel model);
    }

    public class SectionPaidReportHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_paid_order_header_date)
        TextView tvDate;

        public SectionPaidReportHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class, so ids
     * here must match the ids used there.
     */
    public class SubPaidReportHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_activity_paid_report_total)
        TextView tvTotal;
        @BindView(R.id.tv_activity_paidreport_item_status)
        TextView tvStatus;
        @BindView(R.id.tv_activity_paid_report_id_bill)
        TextView tvBill;
        @BindView(R.id.tv_activity_paid_report_num_foods)
        TextView tvNumFoods;
        @BindView(R.id.tv_activity_paid_report_time)
        TextView tvTime;
        @BindView(R.id.v_activity_paid_report_line)
        View vLine;
        @BindView(R.id.iv_item_activity_paidreport_icon)
        ImageView ivIcon;
        @BindView(R.id.ll_paid_report_table_name)
        LinearLayout containerTablename;
        @BindView(R.id.tv_activity_paid_report_table_name)
        TextView tvTableName;

        public SubPaidReportHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
