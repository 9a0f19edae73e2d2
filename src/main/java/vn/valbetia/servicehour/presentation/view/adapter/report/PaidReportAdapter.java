/*
 * Shows the orders of a report as a sectioned list, one header per label in labels and, under it,
 * the orders that label keys in maps. Binding a row formats the order total with a currency format
 * obtained once in the constructor, colours and extends it by status, rounds the food count, reads
 * the shop's wallets to choose a payment icon and hides the divider after a section's last row.
 * flagPaidStatus chooses one status text for every row alike. Tapping a row notifies the optional
 * listener and opens DetailReportActivity for that order.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class PaidReportAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private Context                        context;
    private OnPaidReportItemClickListener  listener;
    private List<String>                   labels;
    private Map<String, List<ReportOrderModel>> maps;
    private DecimalFormat                  priceFormat;
    /**
     * Compared against "0", "1" and "2" in onBindViewHolder; any other value leaves tvStatus
     * untouched, and a null value throws there.
     */
    private String flagPaidStatus;

    public PaidReportAdapter(Context _context, List<String> _labels, Map<String, List<ReportOrderModel>> _maps, String _flagPaidStatus) {
        context = _context;
        labels  = _labels;
        maps    = _maps;
        flagPaidStatus = _flagPaidStatus;
        // Built once here and reused for every row's amounts.
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
    }

    @Override
    public int getItemCount(int section) {
        // Every label must key a non-null list in maps, or this throws; an empty list gives a
        // header with no orders.
        return maps.get(labels.get(section)).size();
    }

    @Override
    public int getSectionCount()
    {
        return labels.size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        SectionPaidReportHolder sectionHolder = (SectionPaidReportHolder) holder;
        sectionHolder.tvDate.setText(labels.get(section));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, final int relativePosition, int absolutePosition) {
        SubPaidReportHolder subHolder = (SubPaidReportHolder) holder;
        final ReportOrderModel model  = maps.get(labels.get(section)).get(relativePosition);
        subHolder.tvBill.setText(model.getOrderId());

        // A null food count shows as empty text. When RoundNumber.roundNumber accepts the parsed
        // value, the text is replaced by its rounded whole number, so "3.0" becomes "3"; text that
        // is not a number makes Float.valueOf throw.
        String numFood = model.getSumfood() == null ? "" : model.getSumfood();
        if (model.getSumfood() != null && RoundNumber.roundNumber(Float.valueOf(model.getSumfood())))
            numFood = String.valueOf(Math.round(Float.valueOf(model.getSumfood())));

        // Statuses 4, 5 and 7 get the dark text colour and all others the blue one; getStatus must
        // not be null.
        if (model.getStatus().equals("4") || model.getStatus().equals("5") || model.getStatus().equals("7"))
        {
            subHolder.tvTotal.setTextColor(Color.parseColor("#212121"));
        }
        else subHolder.tvTotal.setTextColor(Color.parseColor("#0D47A1"));

        // Null or empty amounts count as zero; non-numeric text makes parseLong throw.
        long paidTotal = Long.parseLong(model.getPaidTotal() == null || model.getPaidTotal().equals("") ? "0" : model.getPaidTotal());
        long total = Long.parseLong(model.getTotal() == null || model.getTotal().equals("") ? "0" : model.getTotal());

        // Only status 7 appends the remaining amount, total minus paidTotal, through a string
        // resource: a total of 150000 with paidTotal 100000 adds 50000 in the same currency
        // format.
        if (model.getStatus().equals("7"))
        {
            subHolder.tvTotal.setText(priceFormat.format(total) + " " + context.getResources().getString(R.string.status_debt_order_report,
            priceFormat.format(total - paidTotal)));
        }
        else subHolder.tvTotal.setText(priceFormat.format(total));

        subHolder.tvNumFoods.setText(context.getResources().getString(R.string.status_food_order_report, numFood));
        // The label depends on flagPaidStatus alone, so it is the same for every row of the
        // adapter; "0" blanks it.
        if (flagPaidStatus.equals("0"))
            subHolder.tvStatus.setText("");
        else if (flagPaidStatus.equals("1"))
            subHolder.tvStatus.setText("(\u0110ang ph\u1ee5c v\u1ee5)");
        else if (flagPaidStatus.equals("2"))
            subHolder.tvStatus.setText("(B\u1ecb hu\u1ef7)");

        subHolder.tvTime.setText(GetDataToCommunicate.formatTime(model.getOrderTime()));

        // Hides the divider only under a section's last order; both states are set because rows
        // are recycled.
        if (relativePosition == maps.get(labels.get(section)).size() - 1)
        {
            subHolder.vLine.setVisibility(View.GONE);
        }
        else if (relativePosition != maps.get(labels.get(section)).size() - 1)
        {
            subHolder.vLine.setVisibility(View.VISIBLE);
        }

        // Wallets are read again for every bound row. The icon changes only when at least two
        // wallets exist and the payment method matches the first or second wallet id; otherwise
        // ivIcon is left empty.
        Picasso.get().cancelRequest(subHolder.ivIcon);
        // Clearing the image first keeps a recycled row from showing the icon of the order it held
        // before.
        subHolder.ivIcon.setImageDrawable(null);
        List<CardModel> listWallets =
                WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(context));
        if (listWallets.size() > 1)
        {
            // The payment method is compared as text to the wallet ids and must not be null.
            if (model.getPaymentMethod().equals(listWallets.get(0).getWallet_id()))
            {
                Picasso.get()
                        .load(R.drawable.ic_stack_of_money_65x50)
                        .into(subHolder.ivIcon);
            }
            else if (model.getPaymentMethod().equals(listWallets.get(1).getWallet_id()))
            {
                Picasso.get()
                        .load(R.drawable.ic_card_64px)
                        .into(subHolder.ivIcon);
            }
        }

        subHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                    listener.onPaidReportItemClick(model);
            }
        });

        // Set last on the row view, this listener is the one that runs: it notifies the listener,
        // if set, then opens DetailReportActivity with the order id under the "orderId" extra,
        // starting it from context.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                    listener.onPaidReportItemClick(model);
                Intent intent = new Intent(context, DetailReportActivity.class);
                intent.putExtra("orderId", model.getOrderId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean viewType)
    {
        // true inflates the header layout and false the order row; both use the constructor's
        // context rather than the parent's.
        if (viewType)
        {
            View header = LayoutInflater.from(context).inflate(R.layout.item_activity_paidreport_header, parent, false);
            return new SectionPaidReportHolder(header);
        }
        else
        {
            View item = LayoutInflater.from(context).inflate(R.layout.item_activity_paidreport, parent, false);
            return new SubPaidReportHolder(item);
        }
    }

    public void setPaidReportItemClickListener (OnPaidReportItemClickListener _listener)
    {
        this.listener = _listener;
    }

    public class SectionPaidReportHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_item_paid_order_header_date) TextView tvDate;

        public SectionPaidReportHolder (View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class SubPaidReportHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_activity_paid_report_total) TextView tvTotal;
        @BindView(R.id.tv_activity_paidreport_item_status) TextView tvStatus;
        @BindView(R.id.tv_activity_paid_report_id_bill) TextView tvBill;
        @BindView(R.id.tv_activity_paid_report_num_foods) TextView tvNumFoods;
        @BindView(R.id.tv_activity_paid_report_time) TextView tvTime;
        @BindView(R.id.v_activity_paid_report_line) View vLine;
        @BindView(R.id.iv_item_activity_paidreport_icon)
        ImageView ivIcon;

        public SubPaidReportHolder (View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the order of a tapped row; it is called before the detail screen is started.
     */
    public interface OnPaidReportItemClickListener
    {
        void onPaidReportItemClick (ReportOrderModel model);
    }
}
