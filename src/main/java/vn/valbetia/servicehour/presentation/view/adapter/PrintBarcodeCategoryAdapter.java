/*
 * Lists product categories for barcode printing and highlights one selected row. The orientation
 * flag passed at construction picks a single view type for every row, with portrait rows styled by
 * background drawables and landscape rows by colours, both inflated from the same layout.
 * selected_position is shared by highlightCategory and the row click handlers, and each moves the
 * highlight by rebinding the old row and then the new one. A click moves the highlight only when a
 * listener is set, after the listener has been told about the category.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;

public class PrintBarcodeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_LAND = 1;
    private static final int TYPE_PORT = 0;

    private Context context;
    private List<CategoryModel> categories;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private boolean isLandscape;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selected_position = 0;

    public PrintBarcodeCategoryAdapter(Context context, List<CategoryModel> categories, boolean isLandscape) {
        this.context = context;
        this.categories = categories;
        this.layoutInflater = LayoutInflater.from(context);
        this.isLandscape = isLandscape;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, fixed by isLandscape at construction.
        return !isLandscape ? TYPE_PORT : TYPE_LAND;
    }

    /**
     * Rebinds the old row so it loses its highlight, then the new one; a negative position clears
     * the highlight and skips the second refresh. With row 2 selected, highlightCategory(5)
     * rebinds rows 2 and 5, while highlightCategory(-1) rebinds only row 2.
     */
    public void highlightCategory(int position) {
        notifyItemChanged(selected_position);

        selected_position = position;

        if (selected_position >= 0) {

            notifyItemChanged(selected_position);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's adapter position is used to read the category and is captured by the click
        // listener below.
        int adapterPosition = holder.getAdapterPosition();
        if (holder instanceof ViewHolderPort) {
            final CategoryModel category = categories.get(adapterPosition);

            // Both branches set the background, so a recycled holder never keeps another row's
            // highlight.
            if (selected_position == adapterPosition) {

                holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.line_white_32dp));

            } else {

                holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item));

            }

            ViewHolderPort portHolder = (ViewHolderPort) holder;
            portHolder.tvCategoryName.setText(category.getName());
            portHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener the click neither reports the category nor moves the
                    // highlight.
                    if (onItemClickListener != null) {
                        onItemClickListener.onCategoryItemClicked(category);
                        notifyItemChanged(selected_position);

                        selected_position = adapterPosition;

                        notifyItemChanged(selected_position);
                    }
                }
            });
        } else {
            final CategoryModel category = categories.get(adapterPosition);

            // Landscape rows mark the selection with fixed colours instead of drawables, and the
            // unselected branch resets both background and text colour for recycled holders.
            if (selected_position == adapterPosition) {

                holder.itemView.setBackgroundColor(Color.parseColor("#FFA938"));
                ((ViewHolderLand) holder).tvCategoryName.setTextColor(Color.parseColor("#FFFFFF"));

            } else {

                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ((ViewHolderLand) holder).tvCategoryName.setTextColor(Color.parseColor("#757575"));

            }

            ViewHolderLand landHolder = (ViewHolderLand) holder;
            landHolder.tvCategoryName.setText(category.getName());
            landHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onCategoryItemClicked(category);
                        notifyItemChanged(selected_position);

                        selected_position = adapterPosition;

                        notifyItemChanged(selected_position);
                    }

                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Both holder types inflate the same layout and differ only in how onBindViewHolder styles
        // them.
        if (type == TYPE_PORT) {
            return new ViewHolderPort(layoutInflater.inflate(R.layout.item_print_barcode_category, viewGroup, false));
        } else {
            return new ViewHolderLand(layoutInflater.inflate(R.layout.item_print_barcode_category, viewGroup, false));
        }
    }

    /**
     * Replaces the list and rebinds every row; selected_position is kept, so the same index stays
     * highlighted in the new list.
     */
    public void setCategories(List<CategoryModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onCategoryItemClicked(CategoryModel categoryModel);
    }

    static class ViewHolderPort extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_category_name)
        TextView tvCategoryName;

        public ViewHolderPort(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderLand extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_category_name)
        TextView tvCategoryName;

        public ViewHolderLand(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
