/*
 * Shows a list of report orders as rows of time, quantity and two amounts, and opens a detail
 * screen for the tapped order. onCreateViewHolder inflates a row and the ViewHolder binds its
 * views through ButterKnife, and then onBindViewHolder fills them from the list entry at the same
 * position. The list is kept by reference, so getItemCount and binding read its current contents.
 */
package vn.valbetia.servicehour.presentation.view.adapter.layout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportOrderModel;
import vn.valbetia.servicehour.presentation.view.activity.DetailReportActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class GetReportAdapter extends RecyclerView.Adapter<GetReportAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<ReportOrderModel> orders;
    private DecimalFormat priceFormat;

    public GetReportAdapter(Context context, List<ReportOrderModel> orders) {
        this.context = context;
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orders = orders;
        // One number format is built here and reused for both amounts on every row.
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Backgrounds alternate by position parity: positions 0 and 2 get the first color, and
        // position 3 gets the second.
        if(position % 2 == 0)
            holder.ll_item_get_report.setBackgroundColor(Color.parseColor("#FAFAFA"));
        else
            holder.ll_item_get_report.setBackgroundColor(Color.parseColor("#FFFFFF"));

        holder.tvTime.setText(orders.get(position).getOrderTime() + "" == null ? "" : GetDataToCommunicate.returnTimeGetReport(orders.get(position).getOrderTime()));
        holder.tvQuantity.setText(orders.get(position).getSumfood() == null ? "" : orders.get(position).getSumfood() );
        // A null amount leaves the cell empty; otherwise the string must parse as a double, and a
        // value such as "abc" makes parseDouble throw NumberFormatException while binding.
        holder.tvDoanhthu.setText(orders.get(position).getTotal() == null ? "":  priceFormat.format(Double.parseDouble(orders.get(position).getTotal()))+ "");
        holder.tvThucThu.setText(orders.get(position).getPaidTotal() == null? "" : priceFormat.format(Double.parseDouble(orders.get(position).getPaidTotal()))+"");
        // The listener uses the position captured when this row was bound and passes that order's
        // id to DetailReportActivity under the "orderId" extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailReportActivity.class);
                intent.putExtra("orderId", orders.get(position).getOrderId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent's
        // layout params still apply.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_get_report, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_time_getreport)
        TextView tvTime;
        @BindView(R.id.tv_item_quantity_getreport)
        TextView tvQuantity;
        @BindView(R.id.tv_item_doanhthu_report)
        TextView tvDoanhthu;
        @BindView(R.id.tv_item_thucthu_getreport)
        TextView tvThucThu;
        @BindView(R.id.ll_item_get_report)
        LinearLayout ll_item_get_report;
        public ViewHolder(View view) {
            super(view);
            // The ButterKnife.bind call fills the annotated fields from this row view.
            ButterKnife.bind(this, view);
        }
    }
}
