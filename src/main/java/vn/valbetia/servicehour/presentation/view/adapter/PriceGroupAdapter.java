/*
 * Fills a list of price group rows from three parallel lists read at the same position: the label
 * comes from listMark, the amount from listTotalTemp and a suffix from the calculator type of the
 * matching PriceGroupDetailModel. getCount uses only the model list, so listMark and listTotalTemp
 * must hold at least as many entries or getView throws IndexOutOfBoundsException. Rows are
 * recycled through a Holder kept in the row view's tag.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.PriceGroupDetailModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PriceGroupAdapter extends BaseAdapter {
    Context mCtx;
    ArrayList<PriceGroupDetailModel> listPriceGroupModel;
    ArrayList<String> listMark;
    ArrayList<Double> listTotalTemp;

    public PriceGroupAdapter(Context mCtx, ArrayList<PriceGroupDetailModel> listPriceGroupModel, ArrayList<String> listMark, ArrayList<Double> listTotalTemp) {
        this.mCtx = mCtx;
        this.listPriceGroupModel = listPriceGroupModel;
        this.listMark = listMark;
        this.listTotalTemp = listTotalTemp;
    }

    @Override
    public int getCount() {
        return listPriceGroupModel.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        // Only a freshly inflated row looks up its text views; a recycled convertView already
        // carries the Holder stored in its tag below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_price_group, parent, false);

            holder.txtTimeUse = (TextView) convertView.findViewById(R.id.txtItemPriceGroupTimeUse);
            holder.txtPrice = (TextView) convertView.findViewById(R.id.txtItemPriceGroupPrice);


            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.txtTimeUse.setText(listMark.get(position));

        // The amount is formatted by the formatter the helper returns for this pattern, and the
        // switch below may then append a suffix to the result.
        String total = GetDataToCommunicate
                .getFormatCurrencyBySetting("#,###đ")
                .format(listTotalTemp.get(position));

        String type = listPriceGroupModel.get(position).getCalculatortype();
        // Type "1" keeps the plain amount, "2" and "4" append a localized label in brackets, and
        // "3" appends the model price as a percentage, so an amount shown as 50,000đ with price 10
        // becomes "50,000đ ( 10 % )"; any other value keeps the plain amount, and a null type
        // throws NullPointerException.
        switch (type) {
            case "1": //Bình thường
                break;
            case "2": //Phí cố định
                total = total + " ( " + mCtx.getString(R.string.fixed) + " )";
                break;
            case "3": //Tính theo {%}
                total = total + " ( " + listPriceGroupModel.get(position).getPrice() + " % )";
                break;
            case "4": //Tính theo món
                total = total + " ( " + mCtx.getString(R.string.each_food) + " )";
                break;

        }

        holder.txtPrice.setText(total);

        return convertView;

    }

    public class Holder {
        TextView txtTimeUse, txtPrice;
    }
}
