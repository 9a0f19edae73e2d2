/*
 * Adapts a list of CategoryModel groups to an ExpandableListView, taking each group's children
 * from a map keyed by the group model. The int type picks the mode: in mode 1, rows show model
 * names, and taps go either to the select-parent listener or to the category click listener, with
 * a flag telling group from child. The remove icon forwards removals, and a long press on a group
 * opens SortCategoryActivity. In mode 0, row text comes from ExtraObject lists indexed by the same
 * group and child positions, with prices appended when non-zero. setData swaps the groups and map
 * and redraws, and taps on a group's expand arrow go to OnItemClickListener.
 */
package vn.valbetia.servicehour.presentation.view.activity.MenuCategory;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.presentation.view.activity.category.SortCategoryActivity;
import vn.valbetia.servicehour.presentation.view.adapter.ListAdvanceAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CategoryMenuAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<CategoryModel> listHeaderCategory;
    private ArrayList<ExtraObject> extraObjectsHeader;
    private ArrayList<ArrayList<ExtraObject>> extraObjects;
    private Map<CategoryModel, List<CategoryModel>> maps;
    private LayoutInflater layoutInflater;
    private int type;   // 0: extra, 1: category
    private int flgRemove;  // 0: show btnRemove, 1: hide btnRemove
    private ListAdvanceAdapter.OnCategoryClickListener onCategoryClickListener;
    private ListAdvanceAdapter.OnItemListExtraClickListener onItemListExtraClickListener;
    private ColorGenerator generator;
    /**
     * Read once when the adapter is built, then used to format prices appended to titles in mode
     * 0.
     */
    private DecimalFormat decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting();
    private OnSelectParentCategoryListener onSelectParentCategoryListener;
    private OnItemClickListener mListener;
    /**
     * Once true, taps on rows in mode 1 go only to onSelectParentCategoryListener, and
     * onCategoryClickListener no longer receives them.
     */
    private boolean isOnSelectParent = false;

    public interface OnSelectParentCategoryListener {
        void onSelect(String categoryId);
    }

    /**
     * Registering this listener also switches the adapter into parent-selection mode, and no
     * method in this class switches it back.
     */
    public void setOnSelectParentCategoryListener(OnSelectParentCategoryListener onSelectParentCategoryListener) {
        this.onSelectParentCategoryListener = onSelectParentCategoryListener;
        isOnSelectParent = true;
    }

    /**
     * When true, each group asks its ExpandableListView to expand itself every time its view is
     * drawn.
     */
    private boolean expandAll;

    /**
     * Starts in mode 0 with remove icons shown; lookups in the child map depend on CategoryModel's
     * equals and hashCode matching the header objects.
     */
    public CategoryMenuAdapter(Context context, List<CategoryModel> listDataHeader, Map<CategoryModel, List<CategoryModel>> listChildData, boolean expandAll) {
        this.context = context;
        this.listHeaderCategory = listDataHeader;
        this.maps = listChildData;
        this.expandAll = expandAll;
        this.extraObjects = extraObjects;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        type = 0;   // 0: extra, 1: category
        flgRemove = 0;  // 0: show btnRemove, 1: hide btnRemove
        generator = ColorGenerator.MATERIAL;
    }

    /**
     * Starts with no groups and no child map, so setData must supply the map before any group is
     * added.
     */
    public CategoryMenuAdapter(Context context, int categoryOrTopping) {
        this.context = context;
        this.listHeaderCategory = new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        type = categoryOrTopping;   // 0: extra, 1: category
        flgRemove = 0;  // 0: show btnRemove, 1: hide btnRemove
        generator = ColorGenerator.MATERIAL;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Every group model needs an entry in the map; the child index is then applied to that
        // group's list.
        return this.maps.get(this.listHeaderCategory.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; hasStableIds returns false, so the list does not treat them as
        // lasting.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final CategoryModel childText = (CategoryModel) getChild(groupPosition, childPosition);

        ViewHolderChild holderChild;
        // A new row is inflated only when there is no recycled view; its views are looked up once
        // and kept in the tag for reuse.
        if (convertView == null) {
            holderChild = new ViewHolderChild();
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_transaction_category_child, null);

            holderChild.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_transaction_category_child_name);
            holderChild.ivRemove = (ImageView) convertView.findViewById(R.id.iv_item_transaction_category_remove);

            holderChild.ivIcon = (ImageView) convertView.findViewById(R.id.iv_item_trans_category_child);
            holderChild.lnItemView = (LinearLayout) convertView.findViewById(R.id.ln_itemview);
            // The round letter icon is still built below, but in child rows it stays hidden.
            holderChild.ivIcon.setVisibility(View.GONE);
            convertView.setTag(holderChild);

        } else {
            holderChild = (ViewHolderChild) convertView.getTag();
        }

        // Shown by default, then bindViewChild hides it when flgRemove is 1.
        holderChild.ivRemove.setVisibility(View.VISIBLE);
        bindViewChild(holderChild, groupPosition, childPosition, childText);

        // The first letter of the name becomes the icon text, so an empty name throws here, unlike
        // the guarded group view; ColorGenerator gives the same color for the same name.
        String title = childText.getName().substring(0, 1);
        TextDrawable drawable1 = TextDrawable.builder()
                .buildRound(title, generator.getColor(childText.getName()));
        if (holderChild.ivIcon != null) {
            holderChild.ivIcon.setImageDrawable(drawable1);
        }
        return convertView;
    }

    private void bindViewChild(ViewHolderChild viewHolderChild, int headerPos, int childPos, final CategoryModel item) {
        // In mode 0 the title comes from extraObjects at the same group and child positions, not
        // from the CategoryModel item.
        if (type == 0) {
            if (flgRemove == 0) {   // visible
                viewHolderChild.ivRemove.setVisibility(View.VISIBLE);
            } else if (flgRemove == 1) {
                viewHolderChild.ivRemove.setVisibility(View.INVISIBLE);
            }
            // kiem tra neu price = 0 thi khong hien
            if (extraObjects.get(headerPos).get(childPos).getPrice() != null && extraObjects.get(headerPos).get(childPos).getPrice().doubleValue() != 0.0) {
                // For example, a name of Milk with price 5000 shows as "Milk (" + the formatted
                // 5000 + ")", while a null or zero price shows just "Milk".
                viewHolderChild.tvTitle.setText(extraObjects.get(headerPos).get(childPos).getName() + " (" +
                        decimalFormat.format(extraObjects.get(headerPos).get(childPos).getPrice()) + ")");
            } else {
                viewHolderChild.tvTitle.setText(extraObjects.get(headerPos).get(childPos).getName());
            }

            viewHolderChild.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListExtraClickListener != null) {
                    }
                }
            });
        } else if (type == 1) {

            if (flgRemove == 0) {   // visible
                viewHolderChild.ivRemove.setVisibility(View.VISIBLE);
            } else if (flgRemove == 1) {
                viewHolderChild.ivRemove.setVisibility(View.INVISIBLE);
            }
            viewHolderChild.tvTitle.setText(item.getName());
            // A tap on a child row passes false as the second argument, which marks it as a child
            // and not a group.
            viewHolderChild.lnItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnSelectParent) {
                        // The server id of the tapped child goes to the parent-selection listener.
                        onSelectParentCategoryListener.onSelect(item.getCatagoryServerId());
                    } else {
                        if (onCategoryClickListener != null) {
                            onCategoryClickListener.onItemCategoryClickListener(item, false);
                        }
                    }
                }
            });

            // Removal is forwarded with the model itself, so the listener decides what to delete
            // and must call setData to refresh the list.
            viewHolderChild.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCategoryClickListener != null) {
                        onCategoryClickListener.onRemoveItemCategoryClickListener(item);
                    }
                }
            });
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Like getChild, this needs a map entry for the group, and returns the size of that
        // group's list.
        return this.maps.get(this.listHeaderCategory.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listHeaderCategory.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listHeaderCategory.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, final ViewGroup parent) {
        // Groups are the CategoryModel objects themselves, in the order of listHeaderCategory.
        final CategoryModel headerTitle = (CategoryModel) getGroup(groupPosition);
        ViewHolderParent holderParent;
        if (convertView == null) {
            holderParent = new ViewHolderParent();
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Group rows are recycled the same way as child rows, with their holder kept in the
            // tag.
            convertView = infalInflater.inflate(R.layout.item_transaction_category_parent, null);

            holderParent.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_transaction_category_parent_name);
            holderParent.ivRemove = (ImageView) convertView.findViewById(R.id.iv_item_transaction_category_remove);

            holderParent.ivIcon = (ImageView) convertView.findViewById(R.id.iv_item_trans_category_parent);
            holderParent.imv_item_transaction_category_parent = (ImageView) convertView.findViewById(R.id.imv_item_transaction_category_parent);
            holderParent.imv_item_transaction_category_parent_1 = (ImageView) convertView.findViewById(R.id.imv_item_transaction_category_parent_1);
            holderParent.lnItemView = (LinearLayout) convertView.findViewById(R.id.ln_itemview);
            // The letter icon is hidden in group rows as well.
            holderParent.ivIcon.setVisibility(View.GONE);
            convertView.setTag(holderParent);

        } else {
            holderParent = (ViewHolderParent) convertView.getTag();
        }
        // Bound before the icon and arrow, so text, visibility and listeners are set even when the
        // later letter lookup fails.
        bindViewParent(holderParent, groupPosition, headerTitle);
        // "C" stays as the fallback when the name is null or empty, because substring then throws
        // and the exception is caught.
        String title = "C";
        try {
            title = headerTitle.getName().substring(0, 1);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        TextDrawable drawable1 = TextDrawable.builder()
                .buildRound(title, generator.getColor(headerTitle.getName() != null ? headerTitle.getName() : ""));
        if (holderParent.ivIcon != null) {
            holderParent.ivIcon.setImageDrawable(drawable1);
        }
        if (expandAll) {
            ((ExpandableListView) parent).expandGroup(groupPosition);
        }
        // The arrow shows only for groups with at least one child; its image follows isExpanded as
        // it was when the view was bound.
        if (this.maps.get(headerTitle) != null && this.maps.get(headerTitle).size() > 0) {
            holderParent.imv_item_transaction_category_parent_1.setVisibility(View.VISIBLE);
            if (isExpanded) {
                holderParent.imv_item_transaction_category_parent_1.setImageResource(R.drawable.ic_extend_black_24dp);
            } else {
                holderParent.imv_item_transaction_category_parent_1.setImageResource(R.drawable.ic_expand_more_24px);
            }
        } else {
            holderParent.imv_item_transaction_category_parent_1.setVisibility(View.GONE);
        }

        // The listener keeps groupPosition and isExpanded from bind time. For example, tapping the
        // arrow on collapsed group 2 calls onItemClick(2, false), so the caller gets the state
        // before the tap.
        holderParent.imv_item_transaction_category_parent_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(groupPosition, isExpanded);
                }
            }
        });
        return convertView;
    }

    private void bindViewParent(ViewHolderParent viewHolderParent, final int headerIndex, final CategoryModel item) {
        // Mode 0 reads the title and price of each group from extraObjectsHeader at the group's
        // position.
        if (type == 0) {
            if (flgRemove == 0) {   // visible
                viewHolderParent.ivRemove.setVisibility(View.VISIBLE);
            } else if (flgRemove == 1) {
                viewHolderParent.ivRemove.setVisibility(View.INVISIBLE);
            }
            // kiem tra neu price = 0 thi khong hien
            if (extraObjectsHeader.get(headerIndex).getPrice() != null && extraObjectsHeader.get(headerIndex).getPrice().doubleValue() != 0.0) {
                viewHolderParent.tvTitle.setText(extraObjectsHeader.get(headerIndex).getName() + " (" +
                        decimalFormat.format(extraObjectsHeader.get(headerIndex).getPrice()) + ")");
            } else {
                viewHolderParent.tvTitle.setText(extraObjectsHeader.get(headerIndex).getName());
            }

            viewHolderParent.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListExtraClickListener != null) {
                    }
                }
            });
            viewHolderParent.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListExtraClickListener != null) {
                    }
                }
            });
        } else if (type == 1) {

            if (flgRemove == 0) {   // visible
                viewHolderParent.ivRemove.setVisibility(View.VISIBLE);
            } else if (flgRemove == 1) {
                viewHolderParent.ivRemove.setVisibility(View.INVISIBLE);
            }
            viewHolderParent.tvTitle.setText(item.getName());
            // A tap on a group row passes true, which marks it as a group, unlike the child rows.
            viewHolderParent.lnItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnSelectParent) {
                        onSelectParentCategoryListener.onSelect(item.getCatagoryServerId());
                    } else {
                        if (onCategoryClickListener != null) {
                            onCategoryClickListener.onItemCategoryClickListener(item, true);
                        }
                    }
                }
            });

            viewHolderParent.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCategoryClickListener != null) {
                        onCategoryClickListener.onRemoveItemCategoryClickListener(item);
                    }
                }
            });

            // A long press opens the sort screen for this group's children, with SORT_FROM false
            // and the group's server id.
            viewHolderParent.lnItemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Intent intent = new Intent(context, SortCategoryActivity.class);
                    intent.putExtra("SORT_FROM", false);
                    // A null or empty server id is sent as an empty string, so the extra is always
                    // present.
                    String catagoryId = "";
                    if (!TextUtils.isEmpty(item.getCatagoryServerId())) {
                        catagoryId = item.getCatagoryServerId();
                    }
                    intent.putExtra("Category_Server", catagoryId);
                    context.startActivity(intent);
                    // Returning true uses up the long press, so no normal click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Keeps the caller's list and map as they are, without copying, and redraws both groups and
     * children.
     */
    public void setData(List<CategoryModel> categoryModels, Map<CategoryModel, List<CategoryModel>> lstChildCategories) {
        this.listHeaderCategory = categoryModels;
        this.maps = lstChildCategories;
        notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, but the click handling in mode 1 sits on the row layout
        // through its own listener.
        return true;
    }

    private int soLuong = 0;

    public int getValue() {
        return soLuong;
    }

    /**
     * Hides remove icons from the next bind onward; rows already on screen change only when they
     * are bound again, and no method turns the icons back on.
     */
    public void setInvisibleRemoveButton() {
        this.flgRemove = 1;
    }

    public void setOnCategoryClickListener(ListAdvanceAdapter.OnCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }

    public void setOnItemListExtraClickListener(ListAdvanceAdapter.OnItemListExtraClickListener onItemListExtraClickListener) {
        this.onItemListExtraClickListener = onItemListExtraClickListener;
    }


    /**
     * isCheck is the group's expanded state when its arrow was bound, not the state after the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, boolean isCheck);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    /**
     * Holds the views of one inflated group row, so recycled rows skip the findViewById calls.
     */
    class ViewHolderParent {
        TextView tvTitle;
        ImageView ivRemove;
        ImageView ivIcon;
        LinearLayout lnItemView;
        ImageView imv_item_transaction_category_parent;
        ImageView imv_item_transaction_category_parent_1;
    }

    /**
     * Holds the views of one inflated child row; lnItemView takes the tap listener in mode 1.
     */
    class ViewHolderChild {
        TextView tvTitle;
        ImageView ivRemove;
        ImageView ivIcon;
        LinearLayout lnItemView;
    }
}
