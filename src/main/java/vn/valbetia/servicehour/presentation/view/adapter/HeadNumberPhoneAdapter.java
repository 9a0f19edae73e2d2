/*
 * Backs a filterable list in which each row shows a name and its code, kept as two parallel lists
 * matched by index. The lists given to the constructor are never changed. getView, getCount and
 * getItem read the filtered pair instead, which starts as those same lists and is replaced each
 * time ItemFilter publishes a result. getFilterDataCode returns the code list that lines up with
 * the rows now shown, so a position in the visible list maps to its code.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;

public class HeadNumberPhoneAdapter extends BaseAdapter implements Filterable {

    private ItemFilter mFilter = new ItemFilter();

    Context context;
    /**
     * Full lists, paired by index; dataName and dataCode must be the same length, because the
     * filter reads both at each index of dataName.
     */
    List<String> dataName;
    List<String> dataCode;
    /**
     * Lists currently shown, paired by index; getCount treats a null name list as empty.
     */
    List<String> filterDataName;
    List<String> filterDataCode;
    private LayoutInflater inflater = null;

    public HeadNumberPhoneAdapter(Context con, List<String> name, List<String> code) {

        this.context = con;
        dataName = name;
        dataCode = code;
        filterDataName = name;
        filterDataCode = code;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return filterDataName == null ? 0 : filterDataName.size();
    }

    public Filter getFilter() {
        return mFilter;
    }

    public List<String> getFilterDataCode() {
        return filterDataCode;
    }

    public Object getItem(int position) {
        return filterDataName.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        // A row is inflated only when no recycled view is passed in; its two text views are kept
        // in the view's tag so reused rows skip the id lookups.
        if (vi == null) {
            vi = inflater.inflate(R.layout.dialog_head_number_phone_item, null);
            holder = new ViewHolder();
            holder.tvName = vi.findViewById(R.id.tv_name_country_phone);
            holder.tvCode = vi.findViewById(R.id.tv_digit_country_phone);
            vi.setTag(holder);

        }
        else {
            holder = (ViewHolder) vi.getTag();
        }
        holder.tvName.setText(filterDataName.get(position));
        holder.tvCode.setText(filterDataCode.get(position));
        return vi;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvCode;
    }

    /**
     * Filters names and their codes together by a case-insensitive substring match on the name.
     */
    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is a lower-cased substring test, e.g. "vi" matches "Viet Nam"; an empty
            // constraint matches every name and so restores the full list.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            ArrayList<String> listName = new ArrayList<String>(dataName.size());
            ArrayList<String> listCode = new ArrayList<String>(dataCode.size());
            // FilterResults carries a single value, so both result lists travel in one two-element
            // list: names at index 0, codes at index 1.
            ArrayList<List<String>> resultList = new ArrayList<List<String>>(2);
            resultList.add(listName);
            resultList.add(listCode);

            String filterableString;
            String filterableStringCode;

            for (int i = 0; i < dataName.size(); i++) {
                filterableString = dataName.get(i);
                filterableStringCode = dataCode.get(i);

                if (filterableString.toLowerCase().contains(filterString)) {
                    resultList.get(0).add(filterableString);
                    resultList.get(1).add(filterableStringCode);
                }
            }

            results.values = resultList;
            // count is the number of matching names, which equals the number of matching codes
            // since both are added together.
            results.count = listName.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Both filtered lists are swapped in together so names and codes stay aligned, and
            // then the list is redrawn.
            List<List<String>> listFilter = ((ArrayList<List<String>>)results.values);
            filterDataName = listFilter.get(0);
            filterDataCode = listFilter.get(1);
            notifyDataSetChanged();

        }

    }
}
