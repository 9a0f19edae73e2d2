/*
 * Shows products in a RecyclerView so the user can tick which ones to print barcodes for. The
 * caller's product list is filtered in place by filter(). That filter is matched against a
 * snapshot taken when the adapter is built. Each row shows an optional local photo, the name with
 * its extra name, and the regular price. Only products that have a barcode get an enabled
 * checkbox. Ticking or unticking one reports the product and the new state through
 * OnSearchItemClickListener. The checkbox's initial state comes from the id list handed in by the
 * caller.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.convert.VNCharacterUtils;

public class SearchPrintBarcodeProductAdapter extends RecyclerView.Adapter<SearchPrintBarcodeProductAdapter.ViewHolder> {
    private static final String TAG = "SearchPrintBarcodeProductAdapter";
    private Context context;
    private LayoutInflater layoutInflater;
    private OnSearchItemClickListener onSearchItemClickListener;
    private List<ProductModel> products;
    private DecimalFormat priceFormat;
    /**
     * The constructor snapshot that filter() always rebuilds from, independent of later edits to
     * products.
     */
    private List<ProductModel> productsCopy = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * Ids of products currently ticked for printing; the adapter only reads this list, and the
     * caller owns and updates it.
     */
    private List<String> printCheckIds = new ArrayList<>();
    private String imagePath = "";
    private boolean showPhoto = false;

    public SearchPrintBarcodeProductAdapter(Context context, List<ProductModel> products, List<String> checkIds, FragmentManager fragmentManager) throws SQLException {
        this.context = context;
        this.products = products;
        // products itself stays the caller's list, so filter()'s clear and add calls change that
        // list too.
        this.productsCopy.addAll(products);
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###\u0111");
        this.fragmentManager = fragmentManager;
        this.printCheckIds = checkIds;
        imagePath = GetDataToCommunicate.returnImagePath(context);
        // Read once here, so a change to this preference shows only in a newly built adapter.
        showPhoto = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO", false);
    }

    public void filter(String query) {
        // The visible list is emptied first and then refilled from productsCopy, so repeated
        // filters never compound.
        products.clear();

        // The emptiness test runs before trimming, so a query of only spaces takes the else path.
        // There it trims to "", which every string contains, so all products are added anyway.
        if (query.isEmpty()) {
            products.addAll(productsCopy);
        } else {
            // Only the name and extra name go through the same lowercasing and removeAccent as the
            // query. The sort name and product code are compared exactly as stored.
            query = VNCharacterUtils.removeAccent(query.trim().toLowerCase());

            for (ProductModel product : productsCopy) {
                String productName = VNCharacterUtils.removeAccent(product.getName().toLowerCase());
                String extraName = VNCharacterUtils.removeAccent(product.getExtra_name().toLowerCase());
                if (productName.contains(query)
                        || extraName.contains(query)
                        || product.getNameSortFood().contains(query)
                        || product.getProductCode().contains(query)) {
                    products.add(product);
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    public void setOnItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    /**
     * Replaces both the shown list and the tick ids without touching productsCopy, so a later
     * filter() still starts from the constructor snapshot.
     */
    public void setProducts(List<ProductModel> products, List<String> checkIds) throws SQLException {
        this.products = products;
        this.printCheckIds = checkIds;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductModel product = products.get(position);
        // A recycled holder may still have a Picasso load pending from its previous product;
        // cancelling it keeps that image from landing on this row.
        Picasso.get().cancelRequest(holder.ivProductPhoto);
        // The placeholder stays visible whenever the image name ends with noFoodImage.png or the
        // file is not on disk.
        holder.ivProductPhoto.setImageResource(R.drawable.ic_image);
        if (showPhoto) {
            if (!TextUtils.isEmpty(product.getImage())) {
                holder.ivProductPhoto.setVisibility(View.VISIBLE);
                if (!product.getImage().endsWith("noFoodImage.png")) {
                    if (new File(imagePath + product.getImage()).exists()) {
                        Picasso.get()
                                .load("file://" + imagePath + product.getImage())
                                .fit()
                                .into(holder.ivProductPhoto);
                    }
                }
            }
        } else {
            // With photos turned off, the image view is both cleared and hidden, so the row lays
            // out without it.
            holder.ivProductPhoto.setImageDrawable(null);
            holder.ivProductPhoto.setVisibility(View.GONE);
        }


        holder.tvProductName.setText(product.getName());

        if (!TextUtils.isEmpty(product.getExtra_name())) {
            holder.tvProductName.setText(product.getName() + " " + product.getExtra_name());
        }

        holder.tvProductPrice.setText(priceFormat.format(product.getRegularPrice()));

        // Products without a barcode cannot be printed, so they get a disabled, unticked checkbox
        // and grey text instead.
        if (!TextUtils.isEmpty(product.getBarCode())) {

            holder.cbPrint.setEnabled(true);
            holder.tvProductName.setTextColor(context.getResources().getColor(R.color.black_color));
            holder.tvProductPrice.setTextColor(context.getResources().getColor(R.color.color_product_price));
            // The listener is removed before setChecked. Otherwise the listener left from the
            // holder's previous product would fire and report a wrong product.
            holder.cbPrint.setOnCheckedChangeListener(null);
            // The tick state is rebuilt on every bind from printCheckIds by server id, not from
            // the recycled checkbox.
            holder.cbPrint.setChecked(printCheckIds.contains(product.getProductServerId()));
            holder.cbPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onSearchItemClickListener.onSearchProductItemClicked(product, isChecked);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row acts like tapping the checkbox, which toggles it
                    // and runs the listener set above.
                    holder.cbPrint.performClick();
                }
            });

        } else {
            holder.tvProductName.setTextColor(context.getResources().getColor(R.color.gray));
            holder.tvProductPrice.setTextColor(context.getResources().getColor(R.color.gray));
            holder.cbPrint.setEnabled(false);
            // Cleared before unticking so that forcing the box off does not report a change to the
            // caller.
            holder.cbPrint.setOnCheckedChangeListener(null);
            holder.itemView.setOnClickListener(null);
            holder.cbPrint.setChecked(false);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_print_barcode_product, parent, false));
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind through the matching ViewBinding class.
     * Only the photo, name, price and checkbox fields are used by this adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_show_hide_extras)
        ImageView ivShowHideExtras;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;
        @BindView(R.id.iv_remove_product)
        ImageView ivRemoveProduct;
        @BindView(R.id.rv_extras)
        RecyclerView rvExtras;
        @BindView(R.id.iv_product_photo)
        ImageView ivProductPhoto;
        @BindView(R.id.acb_print)
        CheckBox cbPrint;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * isChecked is the checkbox's new state after the user's toggle, sent with the product it
     * belongs to.
     */
    public interface OnSearchItemClickListener {
        void onSearchProductItemClicked(ProductModel productModel, boolean isChecked);
    }

}
