/*
 * Lists customers with outstanding debt, one row each with the name and the formatted debt total,
 * separated by divider lines. Tapping a row opens CustomerOweActivity with the customer id and
 * shop id as intent extras. The list is held by reference and never replaced here, and its size
 * drives both the row count and which row hides its divider.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.report.CustomerOweReportModel;
import vn.valbetia.servicehour.presentation.view.activity.CustomerOweActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class GetReportDebtAdapter extends RecyclerView.Adapter<GetReportDebtAdapter.GetReportDebtViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<CustomerOweReportModel> debts;

    /**
     * Whole-number currency pattern, shared by every row.
     */
    DecimalFormat decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");

    public GetReportDebtAdapter(Context context, List<CustomerOweReportModel> debts) {
        this.context = context;
        this.debts = debts;
        // The inflater is fetched once from the context and reused for every row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public GetReportDebtViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GetReportDebtViewHolder(inflater.inflate(R.layout.item_get_report_debt, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(GetReportDebtViewHolder holder, final int position) {

        // Only the last row hides its divider. The other branch must set it visible again, because
        // a recycled holder may last have been bound as the last row. With three debts, position 2
        // hides its divider and positions 0 and 1 show it.
        if(position == debts.size()-1) {
            holder.line.setVisibility(View.GONE);
        } else if(position!= debts.size()-1){
            holder.line.setVisibility(View.VISIBLE);
        }

        holder.tvName.setText(debts.get(position).getName());

        // A null or empty debt shows as zero, and any other text must parse as a number or
        // parseDouble throws. A double keeps about fifteen digits, which covers any
        // realistic debt.
        String moneyTotal = (debts.get(position).getDebt() != null && !debts.get(position).getDebt().equals("")) ? debts.get(position).getDebt() : "0";
        holder.tvTotal.setText(decimalFormat.format( Double.parseDouble(moneyTotal)));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When tapped, reads the model at the position captured at bind time. The extra
                // keys are literal strings, so any change must match wherever they are read.
                Intent intent = new Intent(context, CustomerOweActivity.class);
                intent.putExtra("vn.valbetia.servicehour.customer.change.activity.id", debts.get(position).getId());
                intent.putExtra("vn.valbetia.servicehour.customer.shop.id", debts.get(position).getShopId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // debts must be non-null, because it is used here without a check.
        return debts.size();
    }

    class GetReportDebtViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_get_report_debt_customer_name)
        TextView tvName;

        @BindView(R.id.tv_item_get_report_debt_total)
        TextView tvTotal;

        @BindView(R.id.v_item_get_report_debt_line)
        View line;

        public GetReportDebtViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
