/*
 * Supplies rows for a list widget, each with a title and a check mark, where only the row at
 * selected_position shows the check. The selection is set in the constructor and nothing in the
 * adapter changes it. A tap only reports the row position through the listener given to
 * setClickSettingItem.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vn.valbetia.servicehour.R;

public class NewReportChoiseSettingsAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater;
    List<String> items;
    OnItemSettingClicker click;
    int selected_position = 0;

    public NewReportChoiseSettingsAdapter(Context context, List<String> items, int selected_position) {
        this.context = context;
        this.items = items;
        this.layoutInflater = LayoutInflater.from(context);
        this.selected_position = selected_position;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row without a parent instead of reusing convertView, so the
        // title and check visibility are set from scratch every time.
        View v = layoutInflater.inflate(R.layout.item_rp_dialog, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        ImageView imgCheck = (ImageView) v.findViewById(R.id.imgCheck);
        tvTitle.setText("" + items.get(position));
        imgCheck.setVisibility(position == selected_position ? View.VISIBLE : View.GONE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are ignored.
                if (click != null) {
                    click.onItemRecylerClick(position);
                }
            }
        });
        return v;
    }

    public void setClickSettingItem(OnItemSettingClicker click) {
        this.click = click;
    }


    public interface OnItemSettingClicker {
        void onItemRecylerClick(int position);
    }
}
