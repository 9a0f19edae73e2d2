/*
 * Turns revenue totals grouped by time into list rows, each showing a time label and a formatted
 * sum. The report_by mode picks how the label is built, from hour through year. The number format
 * comes from GetDataToCommunicate.getFormatCurrencyBySetting, given the "#,###" pattern.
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
import vn.valbetia.servicehour.data.remote.model.get_report_revenue.GroupbyDatetime;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class NewReportRevenueAdapter extends BaseAdapter {
    List<GroupbyDatetime> data = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    private DecimalFormat priceFormat;
    /**
     * Label mode: 0 is hour, 1 is day of the week, 2 is date, 3 is week, 4 is month and 5 is year;
     * any other value leaves the layout's default text.
     */
    int report_by = 0;

    public NewReportRevenueAdapter(Context context, List<GroupbyDatetime> data, int report_by) {
        this.context = context;
        this.data = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
        this.report_by = report_by;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.item_newreport_revenue, null);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_item_rp_revenue_time);
        TextView tvValue = (TextView) view.findViewById(R.id.tv_item_rp_revenue_value);

        switch (report_by) {
            case 0:
                tvTime.setText(data.get(i).getDateTime() + ":00");
                break;
            case 1:
                int pos = data.get(i).getDateTime();
                // pos 0 reads as day 2, and pos 6 becomes the Sunday title. Unlike the customer
                // rows, no space separates the label from the number here.
                tvTime.setText(context.getResources().getString(R.string.day_of_week_single) + (pos + 2));
                if (pos == 6) {
                    tvTime.setText(context.getResources().getString(R.string.title_sunday));
                }
                break;
            case 2:
                // Only this mode reads the item's date field, formatting it through the helper
                // instead of using getDateTime.
                tvTime.setText(GetDataToCommunicate.returnTimeGetddMMYYY2(data.get(i).getDate()));
                break;
            case 3:
                tvTime.setText(context.getResources().getString(R.string.week) + " " + data.get(i).getDateTime());
                break;
            case 4:
                tvTime.setText(context.getResources().getString(R.string.month) + " " + data.get(i).getDateTime());
                break;
            case 5:
                tvTime.setText(context.getResources().getString(R.string.year) + " " + data.get(i).getDateTime());
                break;
            default:
                break;
        }

        // The sum goes through a string into a double so that the helper's format can render it
        // with grouping.
        tvValue.setText(priceFormat.format(Double.parseDouble(data.get(i).getSumtotal() + "")));
        return view;
    }
}
