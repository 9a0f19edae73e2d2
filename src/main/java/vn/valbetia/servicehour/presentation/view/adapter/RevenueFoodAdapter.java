/*
 * Feeds a BaseAdapter-backed list with one row per revenue food entry: food name, quantity and
 * formatted price. getView builds each row from data at that position. getItem returns null and
 * getItemId returns 0, so callers must read entries from their own list.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang.ReportRevenueMathangFood;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class RevenueFoodAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * The constructor replaces this default list with the caller's, which must be non-null or
     * getCount throws.
     */
    List<ReportRevenueMathangFood> data = new ArrayList<>();
    private DecimalFormat priceFormat;

    public RevenueFoodAdapter(Context context, List<ReportRevenueMathangFood> data) {
        this.context = context;
        this.data = data;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        this.priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call with no parent, and the view passed in is not
        // reused.
        view = inflater.inflate(R.layout.item_newreport_revenue_food, null);
        TextView nameFood = (TextView) view.findViewById(R.id.tv_rp_item_food_namefood);
        TextView mTv_rp_item_food_money = (TextView) view.findViewById(R.id.tv_rp_item_food_money);
        TextView mTv_rp_item_food_quantity = (TextView) view.findViewById(R.id.tv_rp_item_food_quantity);
        nameFood.setText(data.get(position).getFoodName());
        // sumNum is a string; Float.parseFloat throws on null or non-numeric input.
        float quantity = Float.parseFloat(data.get(position).getSumNum());
        // When RoundNumber.roundNumber returns true, the quantity is shown as Math.round of the
        // float, so 2.6 would display as "3". Otherwise the original string is shown unchanged.
        if (RoundNumber.roundNumber(quantity)) {
            mTv_rp_item_food_quantity.setText("" + Math.round(quantity));
        } else if (!RoundNumber.roundNumber(quantity)) {
            mTv_rp_item_food_quantity.setText(data.get(position).getSumNum());
        }
        // Prefixing an empty string turns getSumPrice into text whatever its type, and parseDouble
        // throws if that text is not numeric.
        mTv_rp_item_food_money.setText(priceFormat.format(Double.parseDouble("" + data.get(position).getSumPrice())));
        return view;
    }
}
