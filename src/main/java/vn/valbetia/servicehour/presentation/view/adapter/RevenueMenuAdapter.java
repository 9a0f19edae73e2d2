/*
 * Fills a list-based view with one row per revenue menu entry. Each getView call inflates a new
 * row and shows the entry's menu name, a quantity and a formatted money total. The quantity text
 * is parsed as a float and shown as a rounded whole number when RoundNumber.roundNumber accepts
 * it, otherwise as the original text. The money value goes through a DecimalFormat that the
 * constructor gets once from GetDataToCommunicate with the "#,###" pattern.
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
import vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang.ReportRevenueMathangMenu;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class RevenueMenuAdapter extends BaseAdapter {
    Context context;
    List<ReportRevenueMathangMenu> data = new ArrayList<>();
    LayoutInflater inflater;
    private DecimalFormat priceFormat;

    public RevenueMenuAdapter(Context context, List<ReportRevenueMathangMenu> list) {
        this.context = context;
        // The caller's list replaces the empty default by reference, so getCount reads that same
        // list's size on every call.
        this.data = list;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");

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
        View inflate = this.inflater.inflate(R.layout.item_newreport_revenue_menu, null);
        TextView text_namemathang = (TextView) inflate.findViewById(R.id.tv_rp_item_menu_namemenu);
        TextView text_money = (TextView) inflate.findViewById(R.id.tv_rp_item_menu_money);
        TextView text_quantity = (TextView) inflate.findViewById(R.id.tv_rp_item_menu_quantity);
        text_namemathang.setText(data.get(i).getMenuName());


        // getSumNum must hold parseable number text; Float.parseFloat throws NumberFormatException
        // on other text and NullPointerException on null.
        float number = Float.parseFloat(data.get(i).getSumNum());
        // The else-if test is the negation of this one, so exactly one branch sets the quantity
        // text.
        if (RoundNumber.roundNumber(number)) {
            text_quantity.setText("" + Math.round(number));
        } else if (!RoundNumber.roundNumber(number)) {
            text_quantity.setText(data.get(i).getSumNum());
        }
        // getSumPrice is turned into text and parsed back as a double, so any value whose text
        // form is a number can be formatted here.
        text_money.setText(priceFormat.format(Double.parseDouble("" + data.get(i).getSumPrice())));
        return inflate;
    }



}
