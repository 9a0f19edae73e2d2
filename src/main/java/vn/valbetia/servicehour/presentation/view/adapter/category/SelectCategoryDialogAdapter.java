/*
 * Shows categories as selectable cards and highlights the one whose server id equals the id given
 * at construction. Tapping a name sends that category to one optional listener. setCategories
 * replaces the list and redraws it. The highlight is recomputed on each bind from the stored id,
 * which has no setter, so a different selection needs a new adapter.
 */
package vn.valbetia.servicehour.presentation.view.adapter.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;

public class SelectCategoryDialogAdapter extends RecyclerView.Adapter<SelectCategoryDialogAdapter.SelectCategoryDialogViewHolder> {
    private Context context;
    private List<CategoryModel> categories;
    private OnItemCategoryDialogListener listener;
    /**
     * Server id of the selected category. If null, no item matches and every row shows as
     * unselected.
     */
    private String id;

    public SelectCategoryDialogAdapter(Context context, List<CategoryModel> categories, String id) {
        this.context = context;
        this.categories = categories;
        this.id = id;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public void setCategories(List<CategoryModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setListener(OnItemCategoryDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SelectCategoryDialogViewHolder holder, final int position) {
        holder.tvName.setText(categories.get(position).getName());
        // The listener sits on the name view, not on itemView, so only taps on the text report a
        // category.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemCategoryDialogClickListener(categories.get(position));
                }
            }
        });
        // Each item's server id must be non-null because equals is called on it. With id "a", the
        // item whose id is "a" gets a blue card and white text, and all others get a white card
        // and black text.
        if (categories.get(position).getCatagoryServerId().equals(id)) {
            holder.crdView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_color));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.white));

        } else if (!categories.get(position).getCatagoryServerId().equals(id)) {
            // Resetting colors here matters because a holder reused from the highlighted row would
            // otherwise stay blue.
            holder.crdView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black_color));
        }
    }

    @Override
    public SelectCategoryDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used for inflation here instead of the stored context field.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_category_dialog, parent, false);
        return new SelectCategoryDialogViewHolder(view);
    }

    class SelectCategoryDialogViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_select_category_dialog)
        TextView tvName;
        @BindView(R.id.crdView_item_select_category_dialog)
        CardView crdView;

        public SelectCategoryDialogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemCategoryDialogListener {
        void onItemCategoryDialogClickListener(CategoryModel category);
    }
}
