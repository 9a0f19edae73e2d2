/*
 * Lists the food items of a revenue report, one row per entry with name, quantity and formatted
 * money. The list given to the constructor is held by reference, returned by getData and read on
 * each bind. The price format is fetched once at construction and reused for every row.
 * RevenueFoodAdapterForPrinting keeps this binding and changes only how rows are inflated.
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
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang.ReportRevenueMathangFood;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class RevenueFoodAdapter extends RecyclerView.Adapter<RevenueFoodAdapter.ViewHolder> {

    private List<ReportRevenueMathangFood> data;
    private Context context;
    private DecimalFormat priceFormat;


    public RevenueFoodAdapter(Context context, List<ReportRevenueMathangFood> data) {
        this.data = data;
        this.context = context;
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
    }

    /**
     * Returns the same list the adapter reads, so edits made through it change what rows show once
     * the adapter is notified.
     */
    public List<ReportRevenueMathangFood> getData(){
        return data;
    }

    //============================================= VIEW HOLDER DATA - KHAI BAO CAC VIEW AN =============================================
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rp_item_food_namefood)
        TextView tvName;
        @BindView(R.id.tv_rp_item_food_money)
        TextView tvMoney;
        @BindView(R.id.tv_rp_item_food_quantity)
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
                .inflate(R.layout.item_newreport_revenue_food, parent, false);

        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tvName.setText(data.get(position).getFoodName());

        // sum_num arrives as a string; a null value throws NullPointerException here and
        // non-numeric text throws NumberFormatException.
        float number = Float.parseFloat(data.get(position).getSumNum());
        // When RoundNumber.roundNumber accepts the value, the quantity shows Math.round(number)
        // with no decimals, so an accepted "3.0" shows as "3". Otherwise the original string is
        // shown unchanged.
        if(RoundNumber.roundNumber(number)){
            holder.tvQuantity.setText(""+ java.lang.Math.round(number));
        }else if(!RoundNumber.roundNumber(number)) {
            holder.tvQuantity.setText(data.get(position).getSumNum());
        }

        // Concatenating with "" turns a null price into the text "null", which Double.parseDouble
        // rejects with NumberFormatException.
        holder.tvMoney.setText(priceFormat.format(Double.parseDouble(""+data.get(position).getSumPrice())));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
