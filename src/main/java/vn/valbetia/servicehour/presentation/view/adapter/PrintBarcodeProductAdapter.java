/*
 * Shows a list of products as rows with a photo, name, price and print checkbox, and reports each
 * checkbox change through OnItemClickListener so the caller can track which products to print
 * barcodes for. Rows for products without a barcode are greyed out and cannot be checked. Checked
 * state comes from printCheckIds, matched against each product's server id. The adapter reads that
 * list but never changes it, so the caller passes an updated list through setProducts for rows to
 * reflect new choices after rebinding. Photo display and price format are read once in the
 * constructor.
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

import androidx.annotation.NonNull;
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

public class PrintBarcodeProductAdapter extends RecyclerView.Adapter<PrintBarcodeProductAdapter.ViewHolder> {

        private static final String TAG = "PrintBarcodeProductAdapter";

        private List<ProductModel> products;
        private LayoutInflater layoutInflater;
        private Context context;
        private DecimalFormat priceFormat;
        private List<CreateExtraAdapter> extraAdapters;
        private FragmentManager fragmentManager;
        private OnItemClickListener onItemClickListener;
        /**
         * Server ids of products whose print box shows as checked. The constructor and setProducts
         * replace the reference rather than copying the list.
         */
        private List<String> printCheckIds = new ArrayList<>();
        private String imagePath = "";
        /**
         * This is read once from preferences, so changing the setting later has no effect on this
         * adapter instance.
         */
        private boolean showPhoto = false;

        public PrintBarcodeProductAdapter(Context context, List<ProductModel> products, List<String> printCheckIds, FragmentManager fragmentManager)  throws SQLException {
            this.context = context;
            this.products = products;
            layoutInflater = LayoutInflater.from(context);
            priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
            this.fragmentManager = fragmentManager;
            this.printCheckIds = printCheckIds;
            imagePath = GetDataToCommunicate.returnImagePath(context);
            SharedPreferenceManage prefs = SharedPreferenceManage.getInstance();
            showPhoto = prefs.getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO", false);
        }

        @Override
        public int getItemCount() {
            // A null list yields an empty list view rather than an exception, so onBindViewHolder
            // is not reached in that case.
            return products != null ? products.size() : 0;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Swaps both lists and redraws every row with notifyDataSetChanged, so each checkbox state
         * is re-read from the new id list.
         */
        public void setProducts(List<ProductModel> products, List<String> printCheckIds) throws SQLException {
            this.products = products;
            this.printCheckIds = printCheckIds;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final ProductModel product = products.get(position);
            // Holders are recycled, so any pending Picasso load for the previous product is
            // cancelled and the placeholder is set before anything else. Otherwise an old photo
            // could land on this row.
            Picasso.get().cancelRequest(holder.ivProductPhoto);
            holder.ivProductPhoto.setImageResource(R.drawable.ic_image);
            if(showPhoto) {
                if(!TextUtils.isEmpty(product.getImage())) {
                    holder.ivProductPhoto.setVisibility(View.VISIBLE);

                    // Images whose name ends with this file name, or whose file is not on disk
                    // under imagePath, are not loaded and keep the placeholder.
                    if (!product.getImage().endsWith("noFoodImage.png")) {
                        File file = new File(imagePath + product.getImage());
                        if (file.exists()) {
                            Picasso.get().load("file://" + imagePath + product.getImage()).fit().into(holder.ivProductPhoto);
                        }
                    }
                }
            } else {
                holder.ivProductPhoto.setImageDrawable(null);
                holder.ivProductPhoto.setVisibility(View.GONE);
            }

            holder.tvProductName.setText(product.getName());
            // With an extra name the row reads, for example, "Coffee Large" for the name Coffee
            // and the extra Large.
            if(!TextUtils.isEmpty(product.getExtra_name())) {
                holder.tvProductName.setText(product.getName() + " " + product.getExtra_name());
            }

            holder.tvProductPrice.setText(priceFormat.format(product.getRegularPrice()));

            // Only products with a barcode can be selected for printing
            if (!TextUtils.isEmpty(product.getBarCode())) {
                holder.cbPrint.setEnabled(true);
                holder.tvProductName.setTextColor(context.getResources().getColor(R.color.black_color));
                holder.tvProductPrice.setTextColor(context.getResources().getColor(R.color.color_product_price));
                // The listener is removed before setChecked so that restoring a recycled row's
                // state does not report a change for this product.
                holder.cbPrint.setOnCheckedChangeListener(null);
                holder.cbPrint.setChecked(printCheckIds.contains(product.getProductServerId()));

                holder.cbPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        onItemClickListener.onProductItemClicked(product, isChecked);
                    }
                });

                // Tapping anywhere on the row flips the box, which in turn fires the listener
                // above.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean tempValue = holder.cbPrint.isChecked();
                        holder.cbPrint.setChecked(!tempValue);
                    }
                });
            } else {
                holder.tvProductName.setTextColor(context.getResources().getColor(R.color.gray));
                holder.tvProductPrice.setTextColor(context.getResources().getColor(R.color.gray));
                holder.cbPrint.setEnabled(false);
                // Listeners are cleared before unchecking, so a recycled row that was checked does
                // not report an uncheck, and a tap on the row does nothing.
                holder.cbPrint.setOnCheckedChangeListener(null);
                holder.itemView.setOnClickListener(null);
                holder.cbPrint.setChecked(false);
            }
        }

        @NonNull
        @Override
        public PrintBarcodeProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new PrintBarcodeProductAdapter.ViewHolder(layoutInflater.inflate(R.layout.item_print_barcode_product, viewGroup, false));
        }

        /**
         * ButterKnife.bind fills these fields in the constructor, so the layout must contain every
         * annotated id.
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

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * This is called with the row's product and the box's new state each time an enabled print
         * box changes, whether the user taps the box or the row.
         */
        public interface OnItemClickListener {
            void onProductItemClicked(ProductModel product, boolean isChecked);
        }

}
