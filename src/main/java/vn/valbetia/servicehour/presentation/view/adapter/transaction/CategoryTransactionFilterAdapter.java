/*
 * Shows a flat list of transaction categories as a checkable filter, where each row is a group, a
 * top-level category or a subcategory, depending on its parent_id. The caller's income and expense
 * maps record which category ids are selected. checkboxStateArray mirrors that selection by id and
 * is what bind reads when a row is drawn; the constructor seeds it from the maps. Ticking a group
 * row selects or clears every non-group row of the same type and refreshes rows, while ticking any
 * other row changes only that id. The maps passed in are edited in place, so the caller sees the
 * selection through them.
 */
package vn.valbetia.servicehour.presentation.view.adapter.transaction;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;

public class CategoryTransactionFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * parent_id value that marks a row as a group header; getItemViewType compares against it.
     */
    public static int GROUP_PARENT_ID = -1;
    public static int ITEM_TYPE_GROUP = 0;
    public static int ITEM_TYPE_PARENT = 1;
    public static int ITEM_TYPE_CHILD = 2;
    private Context context;

    /**
     * Khoi tao listener
     */
    private OnCategoryFilterClickListener listener;

    /**
     * Rows in display order; adapter positions index into this list, and data.indexOf finds the
     * position to refresh.
     */
    private List<TransactionCategoryModel> data;

    /**
     * Selected expense category id mapped to its server id, shared with the caller and edited in
     * place. It may be null, in which case expense selections live only in checkboxStateArray.
     */
    private HashMap<Long, Long> groupOptionExpenseMap;
    /**
     * Same as the expense map, but for rows of type 1.
     */
    private HashMap<Long, Long> groupOptionIncomeMap;

    /**
     * Gen color
     */
    private ColorGenerator generator;

    /**
     * Compared only in the constructor: when the income map holds exactly this many entries, key
     * -1 starts checked.
     */
    private int groupIncomeCount = 0;
    private int groupExpenseCount = 0;

    private int categoryFilterType = 0;

    /**
     * Checked state keyed by category id narrowed to int; an id with no entry reads as unchecked.
     */
    private SparseBooleanArray checkboxStateArray = new SparseBooleanArray();


    public CategoryTransactionFilterAdapter(Context context,
                                            List<TransactionCategoryModel> data,
                                            int categoryFilterType,
                                            HashMap<Long, Long> groupOptionIncomeMap,
                                            HashMap<Long, Long> groupOptionExpenseMap, int groupIncomeCount, int groupExpenseCount) {
        this.context = context;
        this.data = data;
        this.categoryFilterType = categoryFilterType;
        this.groupOptionExpenseMap = groupOptionExpenseMap;
        this.groupOptionIncomeMap = groupOptionIncomeMap;
        this.groupIncomeCount = groupIncomeCount;
        this.groupExpenseCount = groupExpenseCount;
        this.generator = ColorGenerator.MATERIAL;

        // Seeding example: with groupIncomeCount 2 and an income map {4, 7}, keys -1, 4 and 7
        // become true. With only {4}, key 4 is set and -1 is not.
        if (groupOptionIncomeMap != null) {
            if (groupIncomeCount == groupOptionIncomeMap.size()) {
                this.checkboxStateArray.append(-1, true);
            }
            for (Map.Entry<Long, Long> entry : groupOptionIncomeMap.entrySet()) {
                // append is fast for keys in increasing order and otherwise falls back to a normal
                // insert, so HashMap iteration order does not matter.
                checkboxStateArray.append(entry.getKey().intValue(), true);
            }
        }

        if (groupOptionExpenseMap != null) {
            if (groupExpenseCount == groupOptionExpenseMap.size()) {
                this.checkboxStateArray.append(-2, true);
            }
            for (Map.Entry<Long, Long> entry : groupOptionExpenseMap.entrySet()) {
                checkboxStateArray.append(entry.getKey().intValue(), true);
            }
        }
    }

    /**
     * Must run while the box has no listener, or setting the state would count as a user tick.
     */
    private void bind(CheckBox checkBox, int id) {
        if (!checkboxStateArray.get(id, false)) {
            checkBox.setChecked(false);
        } else checkBox.setChecked(true);
    }

    public void setChildClick(Set<Long> categoryModelList) {

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // parent_id 0 gives a top-level row, -1 gives a group, and any other value, such as 12,
        // gives a child row.
        if (data.get(position).getParent_id() == 0) return ITEM_TYPE_PARENT;
        return data.get(position).getParent_id() == GROUP_PARENT_ID ? ITEM_TYPE_GROUP : ITEM_TYPE_CHILD;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final TransactionCategoryModel item = data.get(position);

        if (getItemViewType(position) == ITEM_TYPE_GROUP) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;

            groupViewHolder.tvTransactionGroup.setText(item.getNameCategoryByLocale());

            /**
             * Clicking the row toggles the checkbox
             */
            groupViewHolder.rlTransactionGroup.setOnClickListener(new View.OnClickListener() {
                // performClick toggles the box and fires its checked listener, so tapping the row
                // behaves like tapping the box.
                @Override
                public void onClick(View view) {
                    ((GroupViewHolder) holder).acbTransactionGroup.performClick();
                }
            });

            /**
             * Detach the listener so restoring the state does not fire it
             */
            groupViewHolder.acbTransactionGroup.setOnCheckedChangeListener(null);

            // Restores the box for this item; a recycled holder may still show the previous row's
            // state.
            bind(groupViewHolder.acbTransactionGroup, (int) item.getId());

            groupViewHolder.acbTransactionGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    // The listener is told before any state changes, so it sees the maps as they
                    // were before this tick.
                    if (listener != null) listener.onGroupClick(item, isChecked);

                    if (isChecked) {
                        checkboxStateArray.append((int) item.getId(), true);

                        // Rows of the group's type whose parent_id differs from the group's are
                        // selected. Because a group's parent_id is -1, that is every top-level and
                        // child row of that type. Example: an income group adds an income parent
                        // with parent_id 0 and an income child with parent_id 5, but not an
                        // expense row.
                        for (TransactionCategoryModel model : data) {

                            if (item.getType() == 1) {
                                if (model.getType() == 1 && model.getParent_id() != item.getParent_id()) {
                                    if (groupOptionIncomeMap != null) groupOptionIncomeMap.put(model.getId(), model.getServer_id());
                                    checkboxStateArray.append((int) model.getId(), true);
                                }

                                // This refresh sits outside the inner match, so every row in data
                                // is rebound, and each rebind reloads its box from
                                // checkboxStateArray.
                                notifyItemChanged(data.indexOf(model));
                            } else if (item.getType() == 2) {
                                if (model.getType() == 2 && model.getParent_id() != item.getParent_id()) {
                                    if (groupOptionExpenseMap != null) groupOptionExpenseMap.put(model.getId(), model.getServer_id());
                                    checkboxStateArray.append((int) model.getId(), true);
                                }

                                notifyItemChanged(data.indexOf(model));
                            }
                        }
                    } else {
                        // Unlike checking, only the matching rows are refreshed below.
                        checkboxStateArray.put((int) item.getId(), false);

                        for (TransactionCategoryModel model : data) {

                            if (model.getType() == item.getType() && model.getParent_id() != item.getParent_id()) {
                                if (groupOptionIncomeMap != null) groupOptionIncomeMap.remove(model.getId());
                                // The item type is not consulted, so the id is removed from both
                                // maps.
                                if (groupOptionExpenseMap != null) groupOptionExpenseMap.remove(model.getId());

                                checkboxStateArray.put((int) model.getId(), false);
                                notifyItemChanged(data.indexOf(model));
                            }
                        }
                    }
                }
            });
        } else if (getItemViewType(position) == ITEM_TYPE_PARENT) {
            final ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
            parentViewHolder.tvTransactionParentName.setText(item.getNameCategoryByLocale());
            parentViewHolder.rlTransactionParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ParentViewHolder) holder).acbTransactionParent.performClick();
                }
            });
            // Detached before the restore because a recycled holder's old listener still refers to
            // another row's item.
            parentViewHolder.acbTransactionParent.setOnCheckedChangeListener(null);

            bind(parentViewHolder.acbTransactionParent, (int) item.getId());

            parentViewHolder.acbTransactionParent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    // Top-level rows report through onChildClick, the same callback as child rows.
                    if (listener != null) listener.onChildClick(item, isChecked);

                    if (isChecked) {
                        // A checked event for an id already marked true does nothing.
                        // setChecked(true) on a box that is already checked does not fire the
                        // listener again.
                        if (!checkboxStateArray.get((int) item.getId(), false)) {
                            compoundButton.setChecked(true);

                            // Type 1 goes to the income map and type 2 to the expense map; any
                            // other type only updates checkboxStateArray.
                            if (item.getType() == 1 && groupOptionIncomeMap != null) {
                                groupOptionIncomeMap.put(item.getId(), item.getServer_id());
                            }

                            if (item.getType() == 2 && groupOptionExpenseMap != null) {
                                groupOptionExpenseMap.put(item.getId(), item.getServer_id());
                            }

                            checkboxStateArray.put((int) item.getId(), true);
                        }
                    } else {

                        // Symmetric to the checked branch: it acts only if the stored state is
                        // still true.
                        if (checkboxStateArray.get((int) item.getId(), false)) {

                            compoundButton.setChecked(false);

                            checkboxStateArray.put((int) item.getId(), false);
                            if (groupOptionIncomeMap != null) groupOptionIncomeMap.remove(item.getId());
                            if (groupOptionExpenseMap != null) groupOptionExpenseMap.remove(item.getId());
                        }
                    }
                }
            });
            // When both maps exist, they override checkboxStateArray for this row. The listener is
            // already attached, so a setChecked here that changes the box runs onCheckedChanged
            // and the outside callback as a tap would.
            if (groupOptionIncomeMap != null && groupOptionExpenseMap != null) {
                if (groupOptionExpenseMap.containsKey(item.getId()) || groupOptionIncomeMap.containsKey(item.getId())) {
                    parentViewHolder.acbTransactionParent.setChecked(true);
                    checkboxStateArray.put((int) item.getId(), true);
                } else {
                    parentViewHolder.acbTransactionParent.setChecked(false);
                    checkboxStateArray.put((int) item.getId(), false);
                }
            }

            ImageView imageView = parentViewHolder.ivTransactionParent;
            // Uses the first character of the raw name, not the localized label shown in the text
            // view.
            String unit = item.getName() != null && !item.getName().isEmpty() ? item.getName().substring(0, 1) : null;

            // With a null or empty name, the ImageView keeps whatever it showed before, which on a
            // recycled holder is another row's icon.
            if (unit != null && item.getName() != null) {
                // The colour comes from the name's hash, so the same name always gets the same
                // colour.
                TextDrawable textDrawable = TextDrawable.builder().buildRound(unit, generator.getColor(item.getName()));
                if (imageView != null) {
                    imageView.setImageDrawable(textDrawable);
                }
            }
        } else if (getItemViewType(position) == ITEM_TYPE_CHILD) {
            // Child rows follow the same detach, restore, attach and map-sync steps as top-level
            // rows, with their own views.
            final ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            childViewHolder.tvTransactionChildName.setText(item.getNameCategoryByLocale());

            childViewHolder.rlTransactionChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ChildViewHolder) holder).acbTransactionChild.performClick();
                }
            });

            childViewHolder.acbTransactionChild.setOnCheckedChangeListener(null);

            bind(childViewHolder.acbTransactionChild, (int) item.getId());

            childViewHolder.acbTransactionChild.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    // Reported through the same callback as top-level rows, before the maps
                    // change.
                    if (listener != null) listener.onChildClick(item, isChecked);

                    if (isChecked) {
                        if (!checkboxStateArray.get((int) item.getId(), false)) {
                            compoundButton.setChecked(true);

                            if (item.getType() == 1 && groupOptionIncomeMap != null) {
                                groupOptionIncomeMap.put(item.getId(), item.getServer_id());
                            }

                            if (item.getType() == 2 && groupOptionExpenseMap != null) {
                                groupOptionExpenseMap.put(item.getId(), item.getServer_id());
                            }

                            checkboxStateArray.put((int) item.getId(), true);
                        }
                    } else {

                        if (checkboxStateArray.get((int) item.getId(), false)) {

                            compoundButton.setChecked(false);

                            checkboxStateArray.put((int) item.getId(), false);
                            if (groupOptionIncomeMap != null) groupOptionIncomeMap.remove(item.getId());
                            if (groupOptionExpenseMap != null) groupOptionExpenseMap.remove(item.getId());
                        }
                    }
                }
            });

            // The maps take precedence here too, and only when both are non-null.
            if (groupOptionIncomeMap != null && groupOptionExpenseMap != null) {
                if (groupOptionExpenseMap.containsKey(item.getId()) || groupOptionIncomeMap.containsKey(item.getId())) {
                    childViewHolder.acbTransactionChild.setChecked(true);
                    checkboxStateArray.put((int) item.getId(), true);
                } else {
                    childViewHolder.acbTransactionChild.setChecked(false);
                    checkboxStateArray.put((int) item.getId(), false);
                }
            }

            ImageView imageView = childViewHolder.ivTransactionChild;
            String unit = item.getName() != null && !item.getName().isEmpty() ? item.getName().substring(0, 1) : null;

            if (unit != null && item.getName() != null) {
                TextDrawable textDrawable = TextDrawable.builder().buildRound(unit, generator.getColor(item.getName()));
                if (imageView != null) {
                    imageView.setImageDrawable(textDrawable);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than parent or group gets the child layout.
        if (viewType == ITEM_TYPE_PARENT) {
            return new ParentViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_transaction_filter_parent, parent, false));
        } else if (viewType == ITEM_TYPE_GROUP) {

            return new GroupViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_transaction_filter_group, parent, false));
        } else {
            return new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.item_transaction_filter_child, parent, false));
        }
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_filter_child)
        RelativeLayout rlTransactionChild;

        @BindView(R.id.tv_transaction_filter_child)
        TextView tvTransactionChildName;

        @BindView(R.id.acb_transaction_filter_child)
        CheckBox acbTransactionChild;

        @BindView(R.id.iv_transaction_filter_child)
        ImageView ivTransactionChild;

        public ChildViewHolder(View view) {
            super(view);
            // Binds the @BindView fields through the matching _ViewBinding class; a missing view
            // throws here.
            ButterKnife.bind(this, view);
        }
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_filter_parent)
        RelativeLayout rlTransactionParent;

        @BindView(R.id.tv_transaction_filter_parent)
        TextView tvTransactionParentName;

        @BindView(R.id.acb_transaction_filter_parent)
        CheckBox acbTransactionParent;

        @BindView(R.id.iv_transaction_filter_parent)
        ImageView ivTransactionParent;

        public ParentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_filter_group)
        RelativeLayout rlTransactionGroup;

        @BindView(R.id.tv_transaction_filter_group)
        TextView tvTransactionGroup;

        @BindView(R.id.acb_transaction_filter_group)
        CheckBox acbTransactionGroup;

        public GroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * May be set or replaced at any time; null turns off both callbacks, because every call site
     * checks for it.
     */
    public void setOnClickListener(OnCategoryFilterClickListener listener) {
        this.listener = listener;
    }

    /**
     * onGroupClick fires for group rows and onChildClick for top-level and child rows, each with
     * the new checked state.
     */
    public interface OnCategoryFilterClickListener {
        void onGroupClick(TransactionCategoryModel model, boolean isChecked);

        void onChildClick(TransactionCategoryModel model, boolean isChecked);
    }
}
