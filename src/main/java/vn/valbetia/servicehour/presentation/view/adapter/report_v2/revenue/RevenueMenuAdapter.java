/*
 * Lists the menus of a revenue report, one row per entry with menu name, quantity and formatted
 * money. The list given to the constructor becomes the adapter's data by reference, is returned by
 * getData and is read on each bind. The price format is fetched once and shared by all rows.
 * RevenueMenuAdapterForPrinting keeps this binding and changes only row inflation.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang.ReportRevenueMathangMenu;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class RevenueMenuAdapter extends RecyclerView.Adapter<RevenueMenuAdapter.ViewHolder> {

    private List<ReportRevenueMathangMenu> data;
    private DecimalFormat priceFormat;
    private Context context;

    public RevenueMenuAdapter(Context context, List<ReportRevenueMathangMenu> data) {
        this.data = new ArrayList<>();
        this.data = data;
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
        this.context = context;
    }

    /**
     * Returns the live list, so edits made through it change the rows once the adapter is
     * notified.
     */
    public List<ReportRevenueMathangMenu> getData(){
        return data;
    }


    //============================================= VIEW HOLDER DATA - KHAI BAO CAC VIEW AN =============================================
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rp_item_menu_namemenu)
        TextView tvName;
        @BindView(R.id.tv_rp_item_menu_money)
        TextView tvMoney;
        @BindView(R.id.tv_rp_item_menu_quantity)
        TextView tvQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    //==================================================== [END] =========================================================================

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_newreport_revenue_menu, parent, false);

        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tvName.setText(data.get(position).getMenuName());
        // A null sum_num throws NullPointerException and non-numeric text throws
        // NumberFormatException, so each entry needs a numeric string.
        float number = Float.parseFloat(data.get(position).getSumNum());
        // If RoundNumber.roundNumber accepts the value, the quantity is shown as
        // Math.round(number) without decimals, so an accepted "2.0" shows "2". Otherwise the raw
        // sum_num text is shown.
        if(RoundNumber.roundNumber(number)){
            holder.tvQuantity.setText(""+ java.lang.Math.round(number));
        }else if(!RoundNumber.roundNumber(number)) {
            holder.tvQuantity.setText(data.get(position).getSumNum());
        }
        // A null price becomes the string "null" through concatenation, and Double.parseDouble
        // then throws NumberFormatException.
        holder.tvMoney.setText(priceFormat.format(Double.parseDouble(""+data.get(position).getSumPrice())));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
