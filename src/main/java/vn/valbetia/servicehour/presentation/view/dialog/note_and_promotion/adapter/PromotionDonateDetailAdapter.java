/*
 * Lists the products picked for one promotion row and lets the user change each quantity with up
 * and down buttons or remove a product. All rows share one running total, mQuantitySelect, which
 * is capped by mQuantityMax. setmQuantityMax must be called before loadData, because loadData
 * trims quantities against the current cap. Every click handler changes the shared item list or
 * total, then asks RecyclerView to redraw.
 */
package vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PromotionDonateDetailAdapter extends RecyclerView.Adapter<PromotionDonateDetailAdapter.ProductDonateViewHolder> {
    private static final Object LOCK = new Object();
    private Context mContext;
    private List<ProductModel> mItems;
    /**
     * Cap on the summed quantity of all rows. With the default of 0, loadData zeroes every item
     * whose quantity is above zero.
     */
    private double mQuantityMax = 0;
    /**
     * Running sum of the quantities currently shown; every click handler and loadData keep it in
     * step.
     */
    private double mQuantitySelect = 0;
    /**
     * When true, the remove icons are hidden, so the row count stays as loaded.
     */
    private boolean mDonateOneKindOfProduct = true;


    public PromotionDonateDetailAdapter(Context context, List<ProductModel> mItems) {
        this.mContext = context;
        this.mItems = mItems;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mItems) ? 0 : mItems.size();
    }

    /**
     * Walks the list in order and keeps each quantity only while the running sum stays within the
     * cap. For example, with cap 5 and quantities 3, 4, 2: 3 is kept (sum 3), 3+4=7 exceeds 5 so 4
     * becomes 0, then 3+2=5 is kept (sum 5).
     */
    public void loadData(List<ProductModel> items, boolean donateOneKindOfProduct) {
        synchronized (LOCK) {
            this.mItems = items;
            mQuantitySelect = 0;
            for (ProductModel item : items) {
                if ((mQuantitySelect + item.getQuantity()) > mQuantityMax) {
                    item.setQuantity(0);
                } else {
                    mQuantitySelect += item.getQuantity();
                }
            }
            this.mDonateOneKindOfProduct = donateOneKindOfProduct;
        }
        // Outside the lock, and redraws all rows because any quantity may have been zeroed.
        notifyDataSetChanged();
    }

    public void setmQuantityMax(double mQuantityMax) {
        this.mQuantityMax = mQuantityMax;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductDonateViewHolder holder, int position) {
        holder.onBind(mItems.get(position), position);
    }

    @NonNull
    @Override
    public ProductDonateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_detail_donate, parent, false);
        return new ProductDonateViewHolder(v);
    }

    public class ProductDonateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.imgDownQuantity)
        ImageView imgDownQuantity;
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;
        @BindView(R.id.imgUpQuantity)
        ImageView imgUpQuantity;
        @BindView(R.id.imgRemove)
        ImageView imgRemove;


        public ProductDonateViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(ProductModel productModel, int position) {
            tvProductName.setText(productModel.getName() + " " + GetDataToCommunicate.convertObjectToString(productModel.getExtra_name()));
            tvQuantity.setText(GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(productModel.getQuantity()));

            if (mDonateOneKindOfProduct) {
                imgRemove.setVisibility(View.GONE);
            } else {
                imgRemove.setVisibility(View.VISIBLE);
            }

            imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured at bind time. notifyDataSetChanged rebinds every
                    // row after a removal, so later clicks get the new positions.
                    if (position >= 0 && position < mItems.size()) {
                        // The total is reduced before the item leaves the list, so the shared sum
                        // still matches the rows shown.
                        mQuantitySelect = mQuantitySelect - productModel.getQuantity();
                        mItems.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });

            imgUpQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check comes before the increment. With cap 5 and sum 4, a click raises
                    // the sum to 5, and the next click shows the toast instead.
                    if (mQuantitySelect < mQuantityMax) {
                        productModel.setQuantity(productModel.getQuantity() + 1);
                        mQuantitySelect = mQuantitySelect + 1;
                        notifyItemChanged(position);
                    } else {
                        CustomToast.customToast(mContext.getResources().getString(R.string.quantity_donate_not_greater_than_quantity_max), mContext);
                    }
                }
            });
            imgDownQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Quantity and total drop only from a positive value, so neither goes below
                    // zero. The row is redrawn in both branches.
                    if (productModel.getQuantity() > 0) {
                        productModel.setQuantity(productModel.getQuantity() - 1);
                        mQuantitySelect = mQuantitySelect - 1;
                    } else {
                        productModel.setQuantity(0);
                    }
                    notifyItemChanged(position);
                }
            });
        }
    }
}
