/*
 * Lists repeating transaction entries in an ExpandableListView, grouped under string headers. Each
 * header is shown as text in a header row, and its children are the RepeatCategoryModel list
 * stored under that header in maps. A child row shows an icon and total color chosen by the
 * entry's type, the category name, a line built from the counterpart name and the entry's update
 * text, and the total formatted by priceFormat. The counterpart name comes from the local database
 * when it holds a customer with the entry's whowith id; otherwise it comes from the entry. Taps on
 * a child row go to the optional listener.
 */
package vn.valbetia.servicehour.presentation.view.adapter.transaction;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatCategoryModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class RepeatCategoryAdapter extends BaseExpandableListAdapter {
    private OnRepeatCategoryAdapterListener listener;
    private Context context;
    private LayoutInflater inflater;
    private List<String> listHeader;
    private Map<String, List<RepeatCategoryModel>> maps;
    /**
     * Built once in the constructor from the pattern passed to GetDataToCommunicate, then used to
     * format every child total.
     */
    private DecimalFormat priceFormat;

    public RepeatCategoryAdapter(Context context, List<String> listHeader, Map<String, List<RepeatCategoryModel>> maps) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listHeader = listHeader;
        this.maps = maps;
        this.priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###.#đ");
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A header missing from maps causes a NullPointerException here and in getChildrenCount.
        return maps.get(listHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        RepeatCategoryModel repeatCategoryModel = maps.get(listHeader.get(groupPosition)).get(childPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_repeat_category, null);
        }

        LinearLayout parentView = (LinearLayout) convertView.findViewById(R.id.parent_view);

        // anh xa
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_item_repeat_category_icon);
        TextView category = (TextView) convertView.findViewById(R.id.tv_item_repeat_category_category);
        TextView repeat = (TextView) convertView.findViewById(R.id.tv_item_repeat_category_repeat);
        TextView total = (TextView) convertView.findViewById(R.id.tv_item_repeat_category_total);

        // set icon tung phan loai (thu or chi)
        if (repeatCategoryModel.getType() == 1) { // thu
            total.setTextColor(context.getResources().getColor(R.color.text_total_transaction_blue));
            Picasso.get().load(R.drawable.ic_thu_64px).into(icon);
        } else if (repeatCategoryModel.getType() == 2) { // chi
            total.setTextColor(Color.parseColor("#F44336"));
            Picasso.get().load(R.drawable.ic_chi_64px).into(icon);
        }

        // set info category
        category.setText(repeatCategoryModel.getCategoryName());

        // The numeric id is turned into a string by concatenating it with an empty string, because
        // the lookup takes a string key.
        CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(repeatCategoryModel.getWhowith_id() + "");
        String whoWithName = "";
        // A customer found in the database takes priority over the name stored on the entry.
        if (customerModel == null) {
            whoWithName = repeatCategoryModel.getWhowith_name();
        } else {
            whoWithName = customerModel.getName();
        }

        // A repeat value of 5 leaves out the next-appearance title. Other values put the title
        // before the update text: e.g. name 'N' and update 'U' give 'N. ' + title + 'U', and an
        // empty name gives just title + 'U'.
        if (repeatCategoryModel.getRepeat() == 5) { // khong hien thi tiep theo vao
            if (!TextUtils.isEmpty(whoWithName)) {
                repeat.setText(whoWithName + ". " + repeatCategoryModel.getUpdate());
            } else {
                repeat.setText(repeatCategoryModel.getUpdate());
            }
        } else {
            if (!TextUtils.isEmpty(whoWithName)) {
                repeat.setText(whoWithName + ". " + context.getResources().getString(R.string.title_next_appearance) + repeatCategoryModel.getUpdate());
            } else {
                repeat.setText(context.getResources().getString(R.string.title_next_appearance) + repeatCategoryModel.getUpdate());
            }
        }


        total.setText(priceFormat.format(repeatCategoryModel.getTotal()));

        // bat su kien click item
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(maps.get(listHeader.get(groupPosition)).get(childPosition));
                }
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return maps.get(listHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null header list shows as no groups, so the position-based lookups are not reached
        // while it is null.
        return listHeader == null ? 0 : listHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_history_order_header, null);
        }

        LinearLayout parentView = (LinearLayout) convertView.findViewById(R.id.parent_view);
        // date
        TextView date = (TextView) convertView.findViewById(R.id.tv_history_order_item_header_date);
        date.setText(listHeader.get(groupPosition));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected through the list, so taps are handled only by the click
        // listener that getChildView sets on each row.
        return false;
    }

    public void setData(List<String> listHeader, Map<String, List<RepeatCategoryModel>> maps) {
        this.listHeader = listHeader;
        this.maps = maps;
        // Both references change before the redraw, so the new headers are looked up in the new
        // map.
        notifyDataSetChanged();
    }

    public void setListener(OnRepeatCategoryAdapterListener listener) {
        this.listener = listener;
    }

    public interface OnRepeatCategoryAdapterListener {
        void onItemClick(RepeatCategoryModel repeatCategoryModel);
    }
}
