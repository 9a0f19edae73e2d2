/*
 * Lists categories with a round letter icon, a name and a remove button, and forwards row taps and
 * remove taps to one listener. The type given at construction decides whether the remove buttons
 * show. setCategories replaces the whole list and redraws every row. Row views come from
 * item_transaction_category_parent and are attached through ButterKnife when each holder is
 * created.
 */
package vn.valbetia.servicehour.presentation.view.adapter.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;

public class SelectCategoryAdapter extends RecyclerView.Adapter<SelectCategoryAdapter.CategoryViewHolder> {
    private Context context;
    private List<CategoryModel> categories;
    /**
     * Material palette that maps a key to a color, so each category name keeps the same icon color
     * on every bind.
     */
    private ColorGenerator generator;
    private OnItemCategorySelectedListener listener;
    /**
     * 0 hides the remove button on every row and 1 shows it. Any other value leaves visibility as
     * the layout or the holder's previous bind set it.
     */
    private int type;

    public SelectCategoryAdapter(Context context, List<CategoryModel> categories,int type) {
        this.context = context;
        this.categories = categories;
        generator = ColorGenerator.MATERIAL;
        this.type = type ;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives and filled
        // later through setCategories.
        return categories == null ? 0 : categories.size();
    }

    public void setCategories(List<CategoryModel> categories){
        this.categories = categories;
        // Every row is rebound because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public void setListener(OnItemCategorySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        holder.tvName.setText(categories.get(position).getName());
        // The icon is the name's first character on a circle colored from the name, for example
        // "Food" gives "F". The name must be non-empty or substring(0, 1) throws.
        TextDrawable textDrawable = TextDrawable.builder()
                .buildRound(categories.get(position).getName().substring(0, 1), generator.getColor(categories.get(position).getName()));
        holder.ivThumb.setImageDrawable(textDrawable);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The item is read from the current list at tap time, using the position
                    // captured when this row was bound.
                    listener.onItemCategoryClickListener(categories.get(position));
                }
            }
        });
        // The remove button's visibility is set on every bind because holders are reused between
        // rows.
        if (type ==0){
            holder.ivRemove.setVisibility(View.GONE);
        }else if (type ==1){
            holder.ivRemove.setVisibility(View.VISIBLE);
        }
        // Attached for any type. With type 0 the button is GONE, so this listener cannot be
        // reached.
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveCategoryInventoryClickListener(categories.get(position));
                }
            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_category_parent, parent, false);
        return new CategoryViewHolder(view);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_trans_category_parent)
        ImageView ivThumb;
        @BindView(R.id.tv_item_transaction_category_parent_name)
        TextView tvName;
        @BindView(R.id.iv_item_transaction_category_remove)
        ImageView ivRemove;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row taps go to onItemCategoryClickListener and remove-icon taps go to
     * onRemoveCategoryInventoryClickListener, each with the category at that row.
     */
    public interface OnItemCategorySelectedListener {
        void onItemCategoryClickListener(CategoryModel category);
        void onRemoveCategoryInventoryClickListener(CategoryModel category);
    }
}
