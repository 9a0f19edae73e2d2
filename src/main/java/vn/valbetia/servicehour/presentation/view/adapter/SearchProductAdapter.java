/*
 * Shows a list of products as tappable tiles and reports the tapped product through
 * OnItemSearchClickListener. On each bind it sets the name, the extra name and the final price. It
 * then picks between a photo layout and a no-photo layout. The photo layout is used only when
 * photos are turned on and the product's image file exists locally. A touch listener swaps tile
 * backgrounds through press, release and cancel to give visual feedback. It repeats the same photo
 * test so the colours match the layout chosen at bind time. It returns false so the ordinary click
 * handling still runs.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Unlike the print adapter, this one has no filtering; callers change what it shows only through
 * the list reference given at construction.
 */
public class SearchProductAdapter extends RecyclerView.Adapter<SearchProductAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<ProductModel> products;
    private OnItemSearchClickListener onItemSearchClickListener;
    private DecimalFormat priceFormat;
    /**
     * Read once in the constructor, so toggling the photo preference has no effect until a new
     * adapter is created.
     */
    private boolean showPhoto = false;
    private String imagePath = "";

    public SearchProductAdapter(Context context, List<ProductModel> products) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.products = products;
        this.priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###\u0111");
        showPhoto = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO", false);
        imagePath = GetDataToCommunicate.returnImagePath(context);
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    public void setOnItemSearchClickListener(OnItemSearchClickListener onItemSearchClickListener) {
        this.onItemSearchClickListener = onItemSearchClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every listener below captures this product, and each listener is replaced on each bind.
        // This keeps a recycled holder from reporting the product it showed before.
        ProductModel product = products.get(position);

        holder.tvName.setText(product.getName());
        // The extra name, when present, is appended after a single space, e.g. name "Tea" with
        // extra "Large" shows "Tea Large".
        if (!TextUtils.isEmpty(product.getExtra_name())) {
            holder.tvName.setText(product.getName() + " " + product.getExtra_name());
        }

        // This adapter shows getFinalPrice, while the barcode adapter shows getRegularPrice.
        holder.tvPrice.setText(priceFormat.format(product.getFinalPrice()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any listener has been set is silently ignored.
                if (onItemSearchClickListener != null) {
                    onItemSearchClickListener.onItemProductClicked(product);
                }
            }
        });

        // The photo layout needs all of these: photos turned on, a non-empty image name, a name
        // not ending in noFoodImage.png, and the file present under imagePath. Each failing case
        // falls to the same no-photo layout.
        if (!TextUtils.isEmpty(product.getImage()) && showPhoto) {
            if (!product.getImage().endsWith("noFoodImage.png")) {
                File imageFile = new File(imagePath
                        + product.getImage());
                if (imageFile.exists()) {

                    // Each visibility, background and colour is set in both branches because
                    // holders are recycled. A row must undo whatever layout its previous product
                    // used.
                    holder.ivPhoto.setVisibility(View.VISIBLE);
                    Picasso.get()
                            .load("file://" + imagePath
                                    + product.getImage())
                            .fit()
                            .into(holder.ivPhoto);
                    // With a photo, the name and price strips get a solid background so text stays
                    // readable over the image.
                    holder.llProductBackground.setBackgroundResource(R.drawable.background_item_3);
                    holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                    holder.rlPriceAndQuantity.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                    holder.ivNoPhoto.setVisibility(View.GONE);
                } else {
                    holder.llProductBackground.setBackgroundResource(R.drawable.background_item_2);
                    holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    holder.rlPriceAndQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    holder.ivNoPhoto.setVisibility(View.VISIBLE);
                    holder.ivPhoto.setVisibility(View.GONE);
                    // Clearing the drawable stops an image loaded for an earlier product from
                    // staying in the hidden view.
                    holder.ivPhoto.setImageDrawable(null);
                }
            } else {
                holder.llProductBackground.setBackgroundResource(R.drawable.background_item_2);
                holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.rlPriceAndQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.ivNoPhoto.setVisibility(View.VISIBLE);
                holder.ivPhoto.setVisibility(View.GONE);
                holder.ivPhoto.setImageDrawable(null);
            }
        } else {
            holder.llProductBackground.setBackgroundResource(R.drawable.background_item_2);
            holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.rlPriceAndQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.ivNoPhoto.setVisibility(View.VISIBLE);
            holder.ivPhoto.setVisibility(View.GONE);
            holder.ivPhoto.setImageDrawable(null);
        }

        // touch feedback on the item background
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            // Runs before the click handling on every touch event of this row and only changes
            // backgrounds. Each case first resets the strips to transparent, then repeats the
            // bind-time photo test to pick the photo variant.
            public boolean onTouch(View v, MotionEvent event) {
                // itemView's parent is the RecyclerView, so this asks the RecyclerView's own
                // container and its ancestors not to intercept the gesture. The RecyclerView
                // itself is not asked.
                v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    // Pressed state: background_item_5 for plain tiles, replaced by
                    // background_item_6 when the photo layout is in use.
                    case MotionEvent.ACTION_DOWN:
                        holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.rlPriceAndQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.llProductBackground.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_5));
                        if (!TextUtils.isEmpty(product.getImage()) && showPhoto) {
                            if (!product.getImage().endsWith("noFoodImage.png")) {
                                File imageFile = new File(imagePath
                                        + product.getImage());
                                if (imageFile.exists()) {
                                    holder.llProductBackground.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_6));
                                }
                            }
                        }
                        break;
                    // Released state: background_item_4. Photo tiles also get the selection colour
                    // on the name and price strips.
                    case MotionEvent.ACTION_UP:
                        holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.rlPriceAndQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.llProductBackground.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_4));
                        if (!TextUtils.isEmpty(product.getImage()) && showPhoto) {
                            if (!product.getImage().endsWith("noFoodImage.png")) {
                                File imageFile = new File(imagePath
                                        + product.getImage());
                                if (imageFile.exists()) {
                                    holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.color_primary_product_select));
                                    holder.rlPriceAndQuantity.setBackgroundColor(context.getResources().getColor(R.color.color_primary_product_select));
                                }
                            }
                        }
                        break;
                    // Moving the finger keeps whatever the press set.
                    case MotionEvent.ACTION_MOVE:
                        break;
                    // A cancelled touch (for example when a scroll takes over) gets
                    // background_item_4. Photo tiles get their normal text background back rather
                    // than the selection colour.
                    case MotionEvent.ACTION_CANCEL:
                        holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.rlPriceAndQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.llProductBackground.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_4));
                        if (!TextUtils.isEmpty(product.getImage()) && showPhoto) {
                            if (!product.getImage().endsWith("noFoodImage.png")) {
                                File imageFile = new File(imagePath
                                        + product.getImage());
                                if (imageFile.exists()) {
                                    holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                                    holder.rlPriceAndQuantity.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                                }
                            }
                        }
                        break;
                    // Any other action puts the tile back to its bind-time look:
                    // background_item_2, plus the normal text background on photo tiles.
                    default:
                        holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.rlPriceAndQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.llProductBackground.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_2));
                        if (!TextUtils.isEmpty(product.getImage()) && showPhoto) {
                            if (!product.getImage().endsWith("noFoodImage.png")) {
                                File imageFile = new File(imagePath
                                        + product.getImage());
                                if (imageFile.exists()) {
                                    holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                                    holder.rlPriceAndQuantity.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                                }
                            }
                        }
                        break;
                }

                // Returning false leaves the event unconsumed, so the view's own click handling
                // still sees it and the click listener set above still fires.
                return false;
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_show_order_product, parent, false));
    }

    /**
     * Fields are filled by ButterKnife.bind through the matching ViewBinding class. imgEditProduct
     * and tvShowProductQuantity are bound but not touched by this adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_show_order_product_name)
        TextView tvName;
        @BindView(R.id.tv_show_order_product_price)
        TextView tvPrice;
        @BindView(R.id.iv_no_photo)
        ImageView ivNoPhoto;
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.ll_product_background)
        LinearLayout llProductBackground;
        @BindView(R.id.rl_price_and_quantity)
        RelativeLayout rlPriceAndQuantity;
        @BindView(R.id.img_show_order_edit_product)
        ImageView imgEditProduct;
        @BindView(R.id.tv_show_order_product_quantity)
        TextView tvShowProductQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped product as bound to the row at its last bind.
     */
    public interface OnItemSearchClickListener {
        void onItemProductClicked(ProductModel product);
    }
}
