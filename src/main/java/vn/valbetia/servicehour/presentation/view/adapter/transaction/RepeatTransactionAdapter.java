/*
 * Shows repeat transactions grouped under string headers in an expandable list, with each group's
 * children fetched from the map by that header string. Group rows show the header and a select-all
 * checkbox. Child rows show the category, counterparty and date, the amount, a not-synced marker
 * and a per-item checkbox. Selection lives on the models through setSelected, so checkboxes only
 * mirror it. Check listeners belong to each view holder and are re-pointed at the current position
 * on every bind. They are muted while the adapter sets a checkbox itself.
 */
package vn.valbetia.servicehour.presentation.view.adapter.transaction;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

public class RepeatTransactionAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Group keys in display order; every entry must also be a key in maps, because children are
     * always reached through maps.get(listHeader.get(groupPosition)).
     */
    private List<String> listHeader;
    private Map<String, List<RepeatTransactionModel>> maps;
    private OnRepeatTransactionAdapterListener listener;
    private DecimalFormat priceFormat;

    public RepeatTransactionAdapter(Context context, List<String> listHeader,
                                    Map<String, List<RepeatTransactionModel>> maps) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listHeader = listHeader;
        this.maps = maps;
        // The formatter is created once here and reused for the total of every child row.
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###.#đ");
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Requires the header at groupPosition to exist as a key in maps, otherwise the chained
        // get fails.
        return this.maps.get(this.listHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child clicks are not handled through list selection; the row gets its own click listener
        // in getChildView instead.
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosititon,
                             boolean isLastChild, View convertView, final ViewGroup parent) {
        final ChildViewHolder holder;
        final RepeatTransactionModel item = (RepeatTransactionModel) getChild(
                groupPosition, childPosititon);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_repeat_transaction_sub, null);

            holder = new ChildViewHolder();
            holder.ivIconCategory = (ImageView) convertView.findViewById(R.id.tv_item_fragment_transaction_pager_sub_icon);
            holder.tvCategory = (TextView) convertView.findViewById(R.id.tv_item_fragment_transaction_pager_sub_category);
            holder.tvNote = (TextView) convertView.findViewById(R.id.tv_item_fragment_transaction_pager_sub_note);
            holder.tvTotal = (TextView) convertView.findViewById(R.id.tv_item_fragment_transaction_pager_sub_total);
            holder.ivLocal = (ImageView) convertView.findViewById(R.id.iv_item_fragment_transaction_pager_sub_local);
            holder.cbSelected = (CheckBox) convertView.findViewById(R.id.cbSelected);
            holder.imgNotSync = (ImageView) convertView.findViewById(R.id.imgNotSync);
            holder.cbSelected.setVisibility(View.VISIBLE);

            // One listener object per holder, attached once and then reused, with only its target
            // position changed on each rebind.
            holder.onCheckListenerChild = new OnCheckListenerChild();
            holder.cbSelected.setOnCheckedChangeListener(holder.onCheckListenerChild);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.onCheckListenerChild.setPosition(groupPosition, childPosititon);
        // Muted until the end of binding so that setChecked below does not write the recycled
        // row's old state into this item's model.
        holder.onCheckListenerChild.setActive(false);
        if (!TextUtils.isEmpty(item.getCategoryName())) {
            holder.tvCategory.setText(item.getCategoryName());
        } else {
            // This is a fallback lookup when the model has no name. If no category is found, the
            // text view is cleared.
            TransactionCategoryModel model = WorkWithDb.getInstance().getCategoryName(item.getCategory());
            if (model != null) {
                holder.tvCategory.setText(model.getNameCategoryByLocale());
            } else {
                holder.tvCategory.setText("");
            }
        }

        // note

        CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(item.getWhowith_id() + "");
        String whowith_name = "";
        if(customerModel == null) {
            whowith_name = item.getWhowith_name();
        }else{
            whowith_name = customerModel.getName();
        }

        String regDate = StringDateFormat.formatDateBySetting(item.getRegdate());
        // The note reads "Name. date" when a name exists; otherwise it holds only the formatted
        // date.
        if (!TextUtils.isEmpty(whowith_name)) {
            holder.tvNote.setText(whowith_name + ". " + regDate);
        } else {
            holder.tvNote.setText(regDate);
        }

        holder.tvTotal.setText(priceFormat.format(item.getTotal()));
        // Type 1 and type 2 each set their own text color and icon. Any other type keeps whatever
        // color and icon the recycled row last had.
        if (item.getType() == 1) {
            holder.tvTotal.setTextColor(context.getResources().getColor(R.color.text_total_transaction_blue));
            Picasso.get().load(R.drawable.ic_thu_64px).into(holder.ivIconCategory);
        } else if (item.getType() == 2) {
            holder.tvTotal.setTextColor(Color.parseColor("#F44336"));
            Picasso.get().load(R.drawable.ic_chi_64px).into(holder.ivIconCategory);
        }
        // A server id of 0 marks an item that has no server record yet, so the not-synced icon is
        // shown.
        if (item.getServerId() == 0) {
            holder.imgNotSync.setVisibility(View.VISIBLE);
        } else {
            holder.imgNotSync.setVisibility(View.GONE);
        }
        // New click listeners are created on each bind and capture this bind's group and child
        // positions.
        holder.ivLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onQuickCreateTransaction(maps.get(listHeader.get(groupPosition)).get(childPosititon));
                    // Removes the item by object after the listener has received it.
                    maps.get(listHeader.get(groupPosition)).remove(maps.get(listHeader.get(groupPosition)).get(childPosititon));
                    // When the group becomes empty, the map entry is removed first, because its
                    // key is read from listHeader before the header itself is removed.
                    if (maps.get(listHeader.get(groupPosition)).size() == 0) {
                        maps.remove(listHeader.get(groupPosition));
                        listHeader.remove(groupPosition);
                    }
                    notifyDataSetChanged();
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildClick(maps.get(listHeader.get(groupPosition)).get(childPosititon));
                }
            }
        });

        // Sets the checkbox from the model while the listener is muted, then re-enables it so that
        // only user taps update the model.
        holder.cbSelected.setChecked(item.isSelected());
        holder.onCheckListenerChild.setActive(true);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when either collection is null; otherwise the header must be a map key.
        return (null != listHeader && null != maps ? maps.get(listHeader.get(groupPosition)).size() : 0);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return (null == listHeader ? 0 : listHeader.size());
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_history_order_header, null);

            holder = new GroupViewHolder();
            holder.tvHeader = (TextView) convertView.findViewById(R.id.tv_history_order_item_header_date);
            holder.cbSelectAll = (CheckBox) convertView.findViewById(R.id.cbSelectAll);
            holder.cbSelectAll.setVisibility(View.VISIBLE);
            holder.onCheckListener = new OnCheckListener();
            // Starts from the listener's default of false and is replaced on every bind below.
            holder.isChecked = holder.onCheckListener.isChecked();
            holder.onCheckListener.setActive(false);
            holder.cbSelectAll.setOnCheckedChangeListener(holder.onCheckListener);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Muted so that setting the select-all box during binding does not overwrite every child's
        // selection.
        holder.onCheckListener.setActive(false);
        // The group checkbox shows whether every child of this group is selected.
        holder.isChecked = isGroupAllSelected(groupPosition);
        holder.cbSelectAll.setChecked(holder.isChecked);
        // The listener's group position is updated before it is re-enabled, so a later tap targets
        // this group.
        holder.onCheckListener.setPositionGroup(groupPosition);

        holder.tvHeader.setText(listHeader.get(groupPosition));
        holder.onCheckListener.setActive(true);
        return convertView;
    }

    /**
     * Returns false at the first unselected child and returns false for an empty group. For
     * example, [selected, unselected] gives false, [selected, selected] gives true and [] gives
     * false.
     */
    private boolean isGroupAllSelected(int groupPosition) {
        List<RepeatTransactionModel> list = maps.get(listHeader.get(groupPosition));
        for (RepeatTransactionModel item : list) {
            if (!item.isSelected()) {
                return false;
            }
        }
        return !list.isEmpty();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public void setData(List<String> listHeader,
                        Map<String, List<RepeatTransactionModel>> maps) {
        // Stores the given collections as they are, so the removals made by quick create are
        // visible to the caller's list and map too.
        this.listHeader = listHeader;
        this.maps = maps;
        notifyDataSetChanged();
    }

    public void setListener(OnRepeatTransactionAdapterListener listener) {
        this.listener = listener;
    }

    public class ChildViewHolder {
        ImageView ivIconCategory;
        TextView tvCategory;
        TextView tvNote;
        TextView tvTotal;
        ImageView ivLocal;
        CheckBox cbSelected;
        OnCheckListenerChild onCheckListenerChild;
        ImageView imgNotSync;
    }

    public class GroupViewHolder {
        TextView tvHeader;
        CheckBox cbSelectAll;
        OnCheckListener onCheckListener;
        boolean isChecked = false;
    }

    public interface OnRepeatTransactionAdapterListener {
        void onQuickCreateTransaction(RepeatTransactionModel model);

        void onChildClick(RepeatTransactionModel model);
    }

    /**
     * Handles the group select-all box: a user toggle copies the new state to every child in the
     * group, then refreshes so the child checkboxes rebind from the models.
     */
    class OnCheckListener implements CompoundButton.OnCheckedChangeListener {
        boolean isActive = false;
        int positionGroup = 0;
        boolean isChecked = false;

        public boolean isChecked() {
            return isChecked;
        }

        public void setActive(boolean isActive) {
            this.isActive = isActive;
        }

        public void setPositionGroup(int position) {
            this.positionGroup = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (!isActive) {
                return;
            }
            // Records the last user-set state, which isChecked() returns.
            this.isChecked = isChecked;
            List<RepeatTransactionModel> listIn = maps.get(listHeader.get(positionGroup));

            for (RepeatTransactionModel item : listIn) {
                item.setSelected(isChecked);
            }
            maps.put(listHeader.get(positionGroup), listIn);
            notifyDataSetChanged();
        }
    }

    /**
     * Handles a single child checkbox. It only updates that model and does not refresh, so the
     * group's select-all box reflects the change at the next rebind.
     */
    class OnCheckListenerChild implements CompoundButton.OnCheckedChangeListener {
        int positionGroup = 0;
        int positionChild = 0;
        boolean isActive = false;

        public void setPosition(int positionGroup, int positionChild) {
            this.positionGroup = positionGroup;
            this.positionChild = positionChild;
        }

        public void setActive(boolean isActive) {
            this.isActive = isActive;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (!isActive) {
                return;
            }
            // Uses the position set on the last bind, which is the row this recycled checkbox
            // currently shows.
            maps.get(listHeader.get(positionGroup)).get(positionChild).setSelected(isChecked);
        }
    }
}
