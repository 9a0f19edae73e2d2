/*
 * Shows product categories as a list of rows, paints one row as selected, and reports taps to a
 * listener. onBindViewHolder fills each row from the shared category list and picks its colours by
 * comparing the row index with positionSelect. The first bound row whose server id is "1" becomes
 * the initial selection. setOnItemClickListener must be called before any row is tapped, because
 * taps call the listener without a null check.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;

public class AdapterCategoryDisplay extends RecyclerView.Adapter<AdapterCategoryDisplay.CategoryDisplayViewHolder> {
    Context context;
    private List<CategoryModel> listCategory;
    private LayoutInflater inflater;
    private OnCategoryItemsListener mListener;
    /**
     * Stays true until a row with server id "1" is bound, so that default selection is applied
     * only once for this adapter.
     */
    private Boolean frisrtShow = true;
    /**
     * Index of the highlighted row, where -1 means none. Taps write it but do not refresh any
     * rows, so a new highlight shows only after the rows are bound again.
     */
    public int positionSelect = -1;

    public AdapterCategoryDisplay(Context contetx, List<CategoryModel> listCategory) {
        this.context = contetx;
        this.listCategory = listCategory;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return listCategory.size();
    }

    public void setOnItemClickListener(OnCategoryItemsListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryDisplayViewHolder holder, int position) {
        CategoryModel item = listCategory.get(position);
        // Recycled holders keep their old colours, so both branches set the background and the
        // text colour every time.
        if (position == positionSelect) {
            holder.lnlBackground.setBackgroundColor(Color.parseColor("#ffa939"));
            holder.tvCategory.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.lnlBackground.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvCategory.setTextColor(Color.parseColor("#000000"));
        }
        // compareToIgnoreCase returns 0 when the id equals "1" ignoring case. For example, if that
        // category sits at index 3, positionSelect becomes 3 and later binds of index 3 take the
        // selected branch above.
        if (frisrtShow && item.getCatagoryServerId().compareToIgnoreCase("1") == 0) {
            positionSelect = position;
            holder.lnlBackground.setBackgroundColor(Color.parseColor("#ffa939"));
            holder.tvCategory.setTextColor(Color.parseColor("#ffffff"));
            frisrtShow = false;
        }
        holder.tvCategory.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound.
                positionSelect = position;
                mListener.onItemClickListener(position);
            }
        });
    }

    @NonNull
    @Override
    public CategoryDisplayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_list_category_product_display, parent, false);
        return new CategoryDisplayViewHolder(view);
    }

    public interface OnCategoryItemsListener {
        void onItemClickListener(int position);
    }

    public class CategoryDisplayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_list_category_product_category)
        TextView tvCategory;
        @BindView(R.id.lnl_list_category_product_background)
        LinearLayout lnlBackground;
        public CategoryDisplayViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
