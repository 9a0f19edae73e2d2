/*
 * Lists order categories as a single-choice strip. Only the row whose index is held in
 * selected_position gets the selected background and shows its name block; every other row gets
 * the plain background and hides it. A tap hands the row's category to the listener and moves the
 * highlight to that row.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;

public class ShowOrderCategoryAdapter extends RecyclerView.Adapter<ShowOrderCategoryAdapter.ViewHolder> {

    private static final String TAG = "ShowOrderCategoryAdapter";
    private Context context;
    private List<CategoryModel> categories;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int selected_position = 0;

    public ShowOrderCategoryAdapter(Context context, List<CategoryModel> categories) {
        this.context = context;
        this.categories = categories;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return categories != null ? categories.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final CategoryModel category = categories.get(position);

        // For example, with selected_position 2, row 2 gets background_item_selected with its name
        // block visible, and every other row gets background_item with the block gone.
        if (selected_position == position){
            holder.lnShowOrderName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_selected));
            holder.lnShowOrderCategoryName.setVisibility(View.VISIBLE);
        } else {
            holder.lnShowOrderName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item));
            holder.lnShowOrderCategoryName.setVisibility(View.GONE);
        }

        holder.tvShowOrderCategoryName.setText(category.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, the highlight does not move either, not just the callback.
                if (onItemClickListener != null) {
                    onItemClickListener.onCategoryItemClicked(category);
                    // Rebinds the old row, switches the index, then rebinds the new row, so moving
                    // from 0 to 3 redraws row 0 plain and row 3 highlighted; notifyDataSetChanged
                    // then redraws every row.
                    notifyItemChanged(selected_position);
                    // position is the value captured when this row was bound.
                    selected_position = position;
                    notifyItemChanged(selected_position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_show_order_category, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_show_order_category_name)
        TextView tvShowOrderCategoryName;

        @BindView(R.id.ln_show_order_category_name)
        LinearLayout lnShowOrderCategoryName;
        @BindView(R.id.ln_show_order_name)
        LinearLayout lnShowOrderName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onCategoryItemClicked(CategoryModel categoryModel);
    }
}
