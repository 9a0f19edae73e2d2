/*
 * Spinner adapter that draws each SelectItem's text in a row_spn_2 row. In the open dropdown,
 * items whose getPosition() is 1 are bold and flush left, and all others are normal weight and
 * indented. The closed spinner shows the selected item's text in black.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.app_view.select.SelectItem;

public class FilterSettingStatusAdapter extends BaseAdapter {

    Context context;
    List<SelectItem> listItems;
    LayoutInflater inflter;

    /**
     * The inflater is taken from the given context once and reused for every row.
     */
    public FilterSettingStatusAdapter(Context applicationContext, List<SelectItem> listItems) {
        this.context = applicationContext;
        this.listItems = listItems;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // Count follows the list, so items added to it show after the spinner redraws.
        return listItems.size();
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
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no text or
        // typeface state carries over between items.
        View view = inflter.inflate(R.layout.row_spn_2, null);
        TextView textView = (TextView) view.findViewById(R.id.row_spn_tv);

        // items with position 1 are headers: bold, not indented
        if(listItems.get(position).getPosition()==1)
        {
            textView.setText(listItems.get(position).toString());
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
        else
        {
            // Five leading spaces indent the non-header items beneath the bold ones.
            textView.setText("     " + listItems.get(position).toString());
            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflter.inflate(R.layout.row_spn_2, null);
        TextView textView = (TextView) view.findViewById(R.id.row_spn_tv);
        textView.setText(listItems.get(position).toString());
        // Text color is forced to black in the closed view, whatever the layout specifies.
        textView.setTextColor(Color.parseColor("#000000"));
        return view;
    }
}
