/*
 * Shows ProductModel rows in a RecyclerView, each with a name, a price-group name, an optional
 * photo and a remove icon. The constructor reads the image directory and the show-photo preference
 * once, so a later change to either reaches only adapters built afterwards. onCreateViewHolder
 * inflates item_create_service and the ViewHolder binds its views; onBindViewHolder fills them and
 * routes both taps to the listener given through setOnItemClickListener. setProducts swaps the
 * whole list and redraws every row.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.ProductList.adapter;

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

import com.squareup.picasso.Picasso;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder> {
    private static final String TAG = "ServiceAdapter";
    /**
     * Static, so one monitor is shared by every ServiceAdapter instance; it guards only the list
     * assignment in setProducts.
     */
    private static final Object LOCK = new Object();

    private LayoutInflater layoutInflater;
    private Context context;

    private List<ProductModel> products;
    private OnItemClickListener onItemClickListener;
    /**
     * Joined directly to each product's image name to build a file path, with no separator
     * inserted between them.
     */
    private String imagePath = "";
    private boolean showPhoto = false;
    public interface OnItemClickListener {
        void onProductItemClicked(ProductModel product);
        void onRemoveProductImageViewClicked(ProductModel product);
    }

    public ServiceAdapter(Context context, List<ProductModel> products) {
        this.context = context;
        this.products = products;
        layoutInflater = LayoutInflater.from(context);
        imagePath = GetDataToCommunicate.returnImagePath(context);
        showPhoto = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO", false);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind happens until a list is set.
        return products != null ? products.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to it appear on
     * the next bind; every row is then redrawn.
     */
    public void setProducts(List<ProductModel> products) throws SQLException {
        synchronized (LOCK) {
            this.products = products;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProductModel product = products.get(position);


        // A recycled holder may still show the previous product's photo or have a Picasso load in
        // flight. Resetting the placeholder and cancelling the request first keeps that old image
        // from landing on this row.
        holder.ivProductPhoto.setImageResource(R.drawable.ic_image);
        Picasso.get().cancelRequest(holder.ivProductPhoto);
        // When photos are on, a file is loaded only if the name is non-empty, does not end with
        // noFoodImage.png and exists under imagePath; otherwise the ic_image placeholder set above
        // stays. When photos are off, the view is emptied and removed from layout.
        if (showPhoto) {
            if (!TextUtils.isEmpty(product.getImage())) {
                holder.ivProductPhoto.setVisibility(View.VISIBLE);
                if (!product.getImage().endsWith("noFoodImage.png")) {
                    if (new File(imagePath + product.getImage()).exists()) {
                        Picasso.get().load("file://" + imagePath + product.getImage()).fit().into(holder.ivProductPhoto);
                    }
                }
            }
        }else {
            holder.ivProductPhoto.setImageDrawable(null);
            holder.ivProductPhoto.setVisibility(View.GONE);
        }
        holder.tvProductName.setText(product.getName());
        // Concatenating an empty string turns any value, including null, into text for setText.
        holder.tvGroupPriceName.setText(product.getPriceGroupName()+"");

        // Both listeners are replaced on every bind and capture this position's product. A
        // recycled row therefore reports its current product, and the null check runs at click
        // time, so the listener may be set after binding.
        holder.ivRemoveProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRemoveProductImageViewClicked(product);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onProductItemClicked(product);
                }
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_create_service, parent, false));
    }

    /**
     * ButterKnife.bind fills the four fields by id in the constructor, so they are usable as soon
     * as the holder exists.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_groupprice_name)
        TextView tvGroupPriceName;
        @BindView(R.id.iv_remove_product)
        ImageView ivRemoveProduct;
        @BindView(R.id.iv_product_photo)
        ImageView ivProductPhoto;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
