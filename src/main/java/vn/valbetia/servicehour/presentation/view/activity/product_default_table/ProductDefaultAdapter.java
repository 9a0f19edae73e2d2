/*
 * RecyclerView adapter holding products with quantities that the user edits in place. Plus raises
 * a row's quantity by 1. Minus lowers it, or removes the row when the quantity is already 1 or
 * less. Rows show the name, with any extra name appended, and the formatted quantity. The list
 * passed in or set is kept as is, not copied, so quantity changes and removals show in whatever
 * list the caller handed over, and getItems returns that same live list. Mutations after
 * construction run under one static lock shared by every adapter instance.
 */
package vn.valbetia.servicehour.presentation.view.activity.product_default_table;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ProductDefaultAdapter extends RecyclerView.Adapter<ProductDefaultAdapter.ProductSelected> {
    private Context mContext;
    private List<ProductModel> mItems = new ArrayList<>();
    private static final Object LOCK = new Object();

    public ProductDefaultAdapter(Context context, List<ProductModel> productModelList) {
        this.mContext = context;
        this.mItems = productModelList;
    }

    public void addItem(ProductModel productModel) {
        synchronized (LOCK) {
            // A newly added product always starts at quantity 1, whatever quantity it carried
            // before.
            productModel.setQuantity(1.0);
            mItems.add(productModel);
            notifyItemInserted(mItems.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mItems) ? 0 : mItems.size();
    }

    public List<ProductModel> getItems() {
        synchronized (LOCK) {
            return mItems;
        }
    }

    public int indexOf(String productServerId) {
        // Returns the first row whose product server id matches by content, or -1 when there are
        // no rows, the id is null or nothing matches.
        if (CollectionUtils.isEmpty(mItems)) return -1;
        int amount = mItems.size();
        int idx = -1;
        for (int i = 0; i < amount; i++) {
            if (productServerId != null &&
                    productServerId.contentEquals(mItems.get(i).getProductServerId())) {
                idx = i;
                break;
            }
        }
        return idx;
    }

    public void setItemIncrease(int position, ProductModel productModel) {
        synchronized (LOCK) {
            ProductModel p = mItems.get(position);
            // The incoming product replaces the stored row but takes the old row's quantity plus
            // 1. For example, a row at 2.0 becomes the new object at 3.0.
            productModel.setQuantity(p.getQuantity() + 1.0);
            mItems.set(position, productModel);
            notifyItemChanged(position);
        }
    }

    public void setItems(final List<ProductModel> items) {
        synchronized (LOCK) {
            this.mItems = items;
        }
        // Notified outside the lock; the new list is kept without copying.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ProductSelected holder, int position) {
        ProductModel productModel = mItems.get(position);
        holder.onBind(productModel);
    }

    @Override
    public ProductSelected onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_product_selected, parent, false);
        return new ProductSelected(v);
    }

    public class ProductSelected extends RecyclerView.ViewHolder {
        @BindView(R.id.tvProductName)
        TextView tvProductName;

        @BindView(R.id.iv_add_product_reduce)
        ImageView imgReduce;

        @BindView(R.id.tv_add_product_quantity)
        TextView tvQuantity;

        @BindView(R.id.iv_add_product_increase)
        ImageView imgIncrease;

        public ProductSelected(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imgIncrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    synchronized (LOCK) {
                        // The adapter position can be -1 while the row is being laid out or
                        // removed, so it is range-checked before indexing.
                        int pos = getAdapterPosition();
                        if (pos >= 0 && pos < mItems.size()) {
                            ProductModel productModel = mItems.get(pos);
                            productModel.setQuantity(productModel.getQuantity() + 1.0);
                            onBind(productModel);
                            notifyItemChanged(pos);
                        }
                    }
                }
            });

            imgReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    synchronized (LOCK) {
                        int pos = getAdapterPosition();
                        if (pos >= 0 && pos < mItems.size()) {
                            ProductModel productModel = mItems.get(pos);
                            // Minus decrements only while the quantity is above 1. For example,
                            // 1.5 becomes 0.5, and a later tap at 0.5 removes the row.
                            if (productModel.getQuantity() > 1.0) {
                                productModel.setQuantity(productModel.getQuantity() - 1.0);
                                onBind(productModel);
                                notifyItemChanged(pos);
                            } else {
                                mItems.remove(productModel);
                                notifyItemRemoved(pos);
                            }
                        }
                    }
                }
            });
        }

        public void onBind(ProductModel p) {
            String name;
            name = p.getName();
            // The extra name is appended after a space only when it is non-empty.
            if (!TextUtils.isEmpty(p.getExtra_name())) {
                name = name + " " + p.getExtra_name();
            }

            tvProductName.setText("" + name);
            tvQuantity.setText("" + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(Double.valueOf(p.getQuantity())));
        }
    }
}
