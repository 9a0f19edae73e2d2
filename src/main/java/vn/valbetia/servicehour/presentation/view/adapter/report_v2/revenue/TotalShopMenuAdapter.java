/*
 * Shows per-menu revenue totals from AllReportShopMenu rows, each with the currency symbol, the
 * menu name and the price formatted from settings. Only the first row shows the group title block,
 * so the list reads as one titled table. The caller's list is kept by reference, read on every
 * bind, and must not be null.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class TotalShopMenuAdapter extends RecyclerView.Adapter<TotalShopMenuAdapter.ViewHolder> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private List<AllReportShopMenu> allReportShopMenus;

    public TotalShopMenuAdapter(Activity activity, List<AllReportShopMenu> allReportShopMenus) {
        this.activity = activity;
        this.allReportShopMenus = allReportShopMenus;
        // Built once from the activity and reused by onCreateViewHolder for every row.
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return allReportShopMenus.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The symbol is looked up from settings on each bind rather than kept in the adapter.
        holder.tvCurrentCy.setText(GetDataToCommunicate.getCurrencySymbolBySetting());
        holder.tvCategoryName.setText(allReportShopMenus.get(position).getMenuName());
        // tvQuantity receives the formatted sum_price, for example "1500" parsed and then
        // formatted by the settings format, while sum_num is not shown.
        holder.tvQuantity.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(GetDataToCommunicate.parseStringToDouble(allReportShopMenus.get(position).getSumPrice())));
        // The else branch is needed because holders are recycled: a holder first bound at position
        // 0 may later show position 5, and it would keep the title visible without this branch.
        if (position == 0) {
            holder.rlGroupTitle.setVisibility(View.VISIBLE);
        } else {
            holder.rlGroupTitle.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_report_total_shop_menu, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_currency)
        TextView tvCurrentCy;
        @BindView(R.id.tv_category_name)
        TextView tvCategoryName;
        @BindView(R.id.tv_quantity)
        TextView tvQuantity;
        @BindView(R.id.rl_group_title)
        RelativeLayout rlGroupTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView before onBindViewHolder uses them.
            ButterKnife.bind(this,itemView);

        }
    }
}
