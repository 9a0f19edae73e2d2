/*
 * Turns a list of customer counts grouped by time into list rows, each showing a time label and a
 * formatted head count. The constructor fixes the list and the report_by mode, and getView reads
 * both on every call to build the label and format the count.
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
import vn.valbetia.servicehour.data.remote.model.get_report_customer.CustomerGroupbyDatetime;

public class NewReportCustomerAdapter extends BaseAdapter {
    List<CustomerGroupbyDatetime> data = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    private DecimalFormat priceFormat;
    /**
     * Label mode: 0 shows the value as an hour, 1 as a day of the week, and any other value leaves
     * the time text as the layout sets it.
     */
    int report_by = 0;

    public NewReportCustomerAdapter(Context context, List<CustomerGroupbyDatetime> data, int report_by) {
        this.context = context;
        this.data = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        priceFormat = new DecimalFormat("#,###");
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.item_newreport_revenue, null);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_item_rp_revenue_time);
        TextView tvValue = (TextView) view.findViewById(R.id.tv_item_rp_revenue_value);

        switch (report_by) {
            case 0:
                tvTime.setText(data.get(i).getDateTime() + ":00");
                break;
            case 1:
                int pos = data.get(i).getDateTime();
                // Day numbers are shifted by two, so pos 0 reads as day 2 and pos 5 as day 7; pos
                // 6 is replaced below by the Sunday title.
                tvTime.setText(context.getResources().getString(R.string.day_of_week_single) + " " + (pos + 2));
                if (pos == 6) {
                    tvTime.setText(context.getResources().getString(R.string.title_sunday));
                }
                break;
        }

        // The count goes through a string into a double so that DecimalFormat can group it; for
        // example, 12345 becomes 12,345 where the locale groups digits with commas.
        tvValue.setText(priceFormat.format(Double.parseDouble(data.get(i).getPersonNum() + "")));
        return view;
    }
}
