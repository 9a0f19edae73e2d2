/*
 * Shows a numbered list of retail outlets in a RecyclerView, with each outlet's total. The list
 * given to the constructor is kept by reference and indexed by position on each bind, so it must
 * not be null, and changes to it show only after the caller notifies the adapter. Each row gets
 * its 1-based rank, its name and its amount, formatted with the currency format from
 * GetDataToCommunicate settings.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class RetailOutLetAdapter extends RecyclerView.Adapter<RetailOutLetAdapter.ViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private List<RetailOutLetModel>retailOutLetModels;

    public RetailOutLetAdapter(Activity activity, List<RetailOutLetModel> retailOutLetModels) {
        this.activity = activity;
        this.retailOutLetModels = retailOutLetModels;
        // The inflater is built once from the activity and reused for every row in
        // onCreateViewHolder.
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return retailOutLetModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The index shown is 1-based: position 0 shows "#1" and position 4 shows "#5".
        holder.tvOutletIndex.setText("#" + (position + 1));
        // The total string is parsed with parseStringToDouble, then formatted with the settings'
        // currency format.
        holder.tvOutletAmount.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(GetDataToCommunicate.parseStringToDouble(retailOutLetModels.get(position).getAmountTotal())));
        holder.tvOutLetname.setText(retailOutLetModels.get(position).getOutletName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_retail_outlet, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_outlet_index)
        TextView tvOutletIndex;
        @BindView(R.id.tv_outlet_name)
        TextView tvOutLetname;
        @BindView(R.id.tv_amount_outlet_total)
        TextView tvOutletAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView; they are null until this runs.
            ButterKnife.bind(this,itemView);
        }
    }
}
