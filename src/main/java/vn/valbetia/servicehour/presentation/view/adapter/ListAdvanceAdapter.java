/*
 * Shows either extra items or categories in one RecyclerView, selected by type: 0 uses the
 * ExtraObject list and 1 uses the CategoryModel list. Every row has a title and a remove icon
 * whose visibility comes from flgRemove. Taps on the row or the icon go to the listener for the
 * current mode, with the item bound at that position. The two setData overloads each replace one
 * backing list and redraw all rows. Only the list that matches type is ever displayed.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ListAdvanceAdapter extends RecyclerView.Adapter<ListAdvanceAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    private ArrayList<ExtraObject> extraObjects;
    /**
     * type selects the data source (0 extras, 1 categories). flgRemove 0 shows the remove icon and
     * 1 hides it.
     */
    private int type, flgRemove;
    private List<CategoryModel> categories;
    /**
     * Obtained once at construction and used to format every extra's non-zero price.
     */
    private DecimalFormat decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting();

    /**
     * Extras mode with the remove icon shown on each row.
     */
    public ListAdvanceAdapter(Context context, ArrayList<ExtraObject> extraObjects) {
        this.context = context;
        this.extraObjects = extraObjects;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        type = 0;
        flgRemove = 0;
        for (ExtraObject item : extraObjects) {
            String tv = "ExtraObject: " + item.getId() + "\t\t tvName:" + item.getName();
        }
    }

    /**
     * Extras mode with an explicit remove flag; passing 1 hides the remove icon on every row.
     */
    public ListAdvanceAdapter(Context context, ArrayList<ExtraObject> extraObjects, int flgRemove) {
        this.context = context;
        this.extraObjects = extraObjects;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        type = 0;
        this.flgRemove = flgRemove;
    }

    /**
     * Category mode. It starts with an empty list, so getItemCount returns 0 until setData(List)
     * supplies categories. The extras list stays null here, and getItemCount reads it whenever
     * type is 0.
     */
    public ListAdvanceAdapter(Context context, int type) {
        this.context = context;
        categories = new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type = type;
        flgRemove = 0;
    }

    @Override
    public int getItemCount() {
        // Counts only the list that matches type, so the other list may be null.
        return type == 0 ? extraObjects.size() : categories.size();
    }

    /**
     * Replaces the extras list by reference and redraws every row; only type 0 rows read it.
     */
    public void setData(ArrayList<ExtraObject> extraObjects) {
        this.extraObjects = extraObjects;
        notifyDataSetChanged();
    }

    /**
     * Callbacks for category rows. The row callback's second argument is the negation of the
     * category's isChild flag.
     */
    public interface OnCategoryClickListener {
        void onItemCategoryClickListener(CategoryModel category, boolean isRemove);

        void onRemoveItemCategoryClickListener(CategoryModel category);
    }

    /**
     * Callbacks for extra rows. Each receives the tapped item and the position captured when the
     * row was bound.
     */
    public interface OnItemListExtraClickListener {
        void onItemListExtraClickListener(ExtraObject extraObject, int position);

        void onRemoveItemListExtraClickListener(ExtraObject extraObject, int position);
    }

    private OnCategoryClickListener onCategoryClickListener;
    private OnItemListExtraClickListener onItemListExtraClickListener;

    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }

    public void setOnItemListExtraClickListener(OnItemListExtraClickListener onItemListExtraClickListener) {
        this.onItemListExtraClickListener = onItemListExtraClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        switch (type) {
            // Extra rows: the title is the name, plus the formatted price in parentheses only when
            // the price is non-null and not zero. A price of 0 shows the bare name, while a price
            // of 5000 shows the name followed by decimalFormat's rendering of 5000 in parentheses.
            case 0:
                // list item additions, flag: 0 -> remove icon visible, 1 -> invisible
                switch (flgRemove) {
                    // Values other than 0 and 1 match no case and leave the icon as the recycled
                    // row last had it.
                    case 0:
                        holder.ivRemove.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // INVISIBLE keeps the icon's space, so titles keep the same layout whether
                        // or not the icon shows.
                        holder.ivRemove.setVisibility(View.INVISIBLE);
                        break;
                }

                // set value list
                if (extraObjects.get(position).getPrice() != null && extraObjects.get(position).getPrice().doubleValue() != 0)
                    holder.tvTitle.setText(extraObjects.get(position).getName() + " (" + decimalFormat.format(extraObjects.get(position).getPrice()) + ")");
                else
                    holder.tvTitle.setText(extraObjects.get(position).getName());

                // event click item addition
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener field is read at tap time, so a listener set after binding
                        // still receives taps.
                        if (onItemListExtraClickListener != null) {
                            onItemListExtraClickListener.onItemListExtraClickListener(extraObjects.get(position), position);
                        }
                    }
                });

                // event click remove item addition
                holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemListExtraClickListener != null) {
                            onItemListExtraClickListener.onRemoveItemListExtraClickListener(extraObjects.get(position), position);
                        }
                    }
                });
                break;
            // Category rows show only the name, with no price.
            case 1:
                // list item category, flag: 0 -> remove icon visible, 1 -> invisible
                switch (flgRemove) {
                    case 0:
                        holder.ivRemove.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        holder.ivRemove.setVisibility(View.INVISIBLE);
                        break;
                }

                // set value list
                holder.tvTitle.setText(categories.get(position).getName());

                // event click item category
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The second argument is true for a category that is not a child and false
                        // for a child.
                        if (onCategoryClickListener != null) {
                            onCategoryClickListener.onItemCategoryClickListener(categories.get(position), !categories.get(position).isChild());
                        }
                    }
                });

                // event click remove item category
                holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onCategoryClickListener != null) {
                            onCategoryClickListener.onRemoveItemCategoryClickListener(categories.get(position));
                        }
                    }
                });
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both modes share this one row layout.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_list_advance, parent, false));
    }

    /**
     * Overload picked by argument type. A List of CategoryModel, including an ArrayList of them,
     * lands here, and an ArrayList of ExtraObject goes to the other setData.
     */
    public void setData(List<CategoryModel> model) {
        this.categories = model;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_list_advance_title)
        TextView tvTitle;
        @BindView(R.id.iv_remove_item_advance)
        ImageView ivRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvTitle and ivRemove from the row; both are used on every bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
