/*
 * Feeds an ExpandableListView with transaction categories. Each group is a top-level category from
 * listHeaderCategory, and its children are the list stored under that category in maps. Group and
 * child rows both show the category name and a round letter badge, with the badge color chosen
 * from the material ColorGenerator by the name, so the same name gets the same color. When
 * expandAll is set, each group expands as its view is built. setData replaces both collections
 * together and redraws; every header needs an entry in maps or the child lookups fail.
 */
package vn.valbetia.servicehour.presentation.view.adapter.transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<TransactionCategoryModel> listHeaderCategory;
    private Map<TransactionCategoryModel, List<TransactionCategoryModel>> maps;
    private ColorGenerator generator;
    /**
     * When true, getGroupView expands every group it renders, so the list opens fully expanded.
     */
    private boolean expandAll;

    public ExpandableListAdapter(Context context, List<TransactionCategoryModel> listHeaderCategory,
                                 Map<TransactionCategoryModel, List<TransactionCategoryModel>> maps,
                                 boolean expandAll) {
        this.context = context;
        this.listHeaderCategory = listHeaderCategory;
        this.maps = maps;
        this.expandAll = expandAll;
        // MATERIAL is a fixed palette, and getColor picks a color from it by the hash of its key.
        this.generator = ColorGenerator.MATERIAL;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks the header category up in maps and then indexes its child list; a header with no
        // entry in maps gives a NullPointerException here.
        return maps.get(listHeaderCategory.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id does not identify the
        // same category after the data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TransactionCategoryModel childCategory = (TransactionCategoryModel) getChild(groupPosition, childPosition);
        // Inflates only when there is no recycled row; a reused row gets both its text and its
        // icon overwritten below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_transaction_category_child, null);
        }

        // set name cho con
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_item_transaction_category_child_name);
        if (tvName != null) {
            tvName.setText(childCategory.getName());
        }

        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_item_trans_category_child);
        // Uses the first character of the name as the badge text, e.g. a name starting with 'T'
        // gives a 'T' badge; the name must not be empty, or substring throws.
        String ascii = childCategory.getName().substring(0, 1);
        TextDrawable textDrawable = TextDrawable.builder().buildRound(ascii, generator.getColor(childCategory.getName()));
        if (ivIcon != null) {
            ivIcon.setImageDrawable(textDrawable);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return maps.get(listHeaderCategory.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listHeaderCategory.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listHeaderCategory.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // lay ra duoc category tai vi tri duoc truyen vao
        TransactionCategoryModel parentCategory = (TransactionCategoryModel) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_transaction_category_parent, null);
        }

        // set name cho parent
        TextView tvNameParent = (TextView) convertView.findViewById(R.id.tv_item_transaction_category_parent_name);
        if (tvNameParent != null) {
            tvNameParent.setText(parentCategory.getName());
        }

        // set background theo tu name parent
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_item_trans_category_parent);
        String ascii = parentCategory.getName().substring(0, 1);
        TextDrawable textDrawable = TextDrawable.builder().buildRound(ascii, generator.getColor(parentCategory.getName()));
        if (ivIcon != null) {
            ivIcon.setImageDrawable(textDrawable);
        }

        // The group is expanded while its view is built; parent must be the ExpandableListView
        // itself, or the cast fails.
        if (expandAll) {
            ((ExpandableListView) parent).expandGroup(groupPosition);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable so the list can pass child clicks to its own listener;
        // this adapter sets no click handler on its rows.
        return true;
    }

    public void setData(List<TransactionCategoryModel> listHeaderCategory,
                        Map<TransactionCategoryModel, List<TransactionCategoryModel>> maps) {
        this.listHeaderCategory = listHeaderCategory;
        this.maps = maps;
        // Both references are replaced before notifying, so the redraw uses the new header list
        // and the new map together.
        notifyDataSetChanged();
    }
}
