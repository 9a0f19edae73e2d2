/*
 * Turns a list of strings into filter rows, each with a title and a select-all label, and reports
 * taps through OnFilterListener. getView inflates a fresh row each time and hides the select-all
 * label on the first row. It sends the row position with true when the select-all label is tapped,
 * or false when the title is tapped. setOnFilterListener must be called before any row is tapped,
 * since both click handlers call the listener directly.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import vn.valbetia.servicehour.R;

public class FilterApdater extends ArrayAdapter {
    OnFilterListener onFilterListener;

    /**
     * Receives the tapped position and whether the select-all label (true) or the title (false)
     * was tapped.
     */
    interface OnFilterListener{
        void onSelectAllClick(boolean  isSelectAll, int pos);
    }
    List<String> listItem;
    Context context;
    public FilterApdater(@NonNull Context context,List<String> arr) {
        super(context, R.layout.row_filter_import_inventory, arr);
        listItem = arr;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position,@Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // convertView is ignored, so each call inflates a new row rather than reusing one that
        // scrolled off.
        View v = inflater.inflate(R.layout.row_filter_import_inventory,parent,false);
        final TextView textFilterAll = v.findViewById(R.id.txt_select_all);
        TextView textFilter = v.findViewById(R.id.txt_title_filter);
        // Only row 0 loses its select-all label; every other row shows it.
        if(position == 0){
            textFilterAll.setVisibility(View.GONE);
        }
        textFilter.setText(listItem.get(position));
        textFilter.setTag(position);
        textFilter.setTextSize(16);
        textFilter.setPadding(10,25,10,25);
        textFilter.setTextColor(Color.WHITE);


        // The final position parameter is captured, so each row's handlers report the index the
        // row was built for.
        textFilterAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterListener.onSelectAllClick(true,position);
            }
        });
        textFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterListener.onSelectAllClick(false,position);
            }
        });
        return v;
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }
}
