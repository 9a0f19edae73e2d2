/*
 * Renders a food sales report as rows of id, name, quantity and total money. Each row is read
 * straight from the foods list at bind time, with alternating row backgrounds, and null fields
 * shown as empty text.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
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
import vn.valbetia.servicehour.data.remote.model.get_report_food.ReportFoodModel;

public class GetReportFoodAdapter extends RecyclerView.Adapter<GetReportFoodAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<ReportFoodModel> foods;
    private DecimalFormat priceFormat;

    public GetReportFoodAdapter(Context context, List<ReportFoodModel> foods) {
        this.context = context;
        // The inflater is taken from the system service of the given context once and reused for
        // every row.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.foods = foods;
        // Groups thousands with the default locale's separator and shows no decimals. For example,
        // 1234567 formats as 1,234,567 with a comma separator.
        priceFormat = new DecimalFormat("#,###");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_get_report_food, parent, false));
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Even positions and odd positions get two different fixed background colors, giving a
        // striped list.
        if (position % 2 == 0) {
            holder.ll_getreport_food.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else {
            holder.ll_getreport_food.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        holder.tvID.setText("" + foods.get(position).getId() == null ? "" : foods.get(position).getId());
        // Null name and quantity fields are shown as empty text.
        holder.tvName.setText(foods.get(position).getFoodName() == null ? "" : foods.get(position).getFoodName());

        holder.tvQuantity.setText(foods.get(position).getNumber() == null ? "" : foods.get(position).getNumber());
        // The total price arrives as a string and is parsed to a double, formatted and followed by
        // the currency on a second line. For example, "1500000" becomes "1,500,000" and then "VND"
        // below it. A null total leaves the text empty.
        holder.tvMoney.setText(foods.get(position).getTotalPrice() != null ? priceFormat.format(Double.parseDouble(foods.get(position).getTotalPrice())) + "\nVND" : "");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_getreport_food_id) TextView tvID;
        @BindView(R.id.tv_item_getreport_food_name) TextView tvName;
        @BindView(R.id.tv_item_getreport_food_quantity) TextView tvQuantity;
        @BindView(R.id.tv_item_getreport_food_money) TextView tvMoney;

        @BindView(R.id.ll_item_getreport_food) LinearLayout ll_getreport_food;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
