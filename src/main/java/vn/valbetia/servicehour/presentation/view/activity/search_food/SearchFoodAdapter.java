/*
 * Feeds a RecyclerView with product rows for the search dialog and also acts as the Filter that
 * replaces those rows. When a filter runs, performFiltering stores the lowercased search text in
 * mSearchTag and queries the local database for matches in categoryServerId. publishResults then
 * swaps mObjects and redraws every row. onBindViewHolder shows each product's name with the search
 * text highlighted, its code and barcode, price, unit, and the quantity from
 * mapSelectProductCount, a map the owning dialog shares and updates. Row taps go to the registered
 * listener together with the bound position.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_food;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.StringHelper;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SearchFoodAdapter extends RecyclerView.Adapter<SearchFoodAdapter.SearchViewHolder> implements Filterable {
    CustomerFilter mFilter;
    List<ProductModel> mObjects;
    Context context;
    LayoutInflater layoutInflater;
    private final Object mLock = new Object();
    /**
     * Product id to selected quantity; setMapSelectProductCount swaps in the owner's map, so the
     * owner's later changes show on the next bind.
     */
    public Map<Long, Double> mapSelectProductCount = new HashMap<>();
    long categoryServerId = 0;
    OnItemSearchFoodClickListener onItemSearchFoodClickListener;
    /**
     * Lowercased text of the latest filter run; it is written on the filter's worker thread and
     * read when rows bind, to highlight matches.
     */
    String mSearchTag = "";
    /**
     * Directory prefix joined to each product's image file name before the file is decoded.
     */
    String baseUrl = GetDataToCommunicate.returnImagePath(MyApp.getAppContext());
    /**
     * Read once from shared preferences with default false, so a changed setting affects only
     * adapters created afterwards.
     */
    private Boolean isShowProductImage;

    public SearchFoodAdapter(@NonNull Context context, List<ProductModel> data, long _categoryServerId) {
        this.context = context;
        // Copies the incoming list, so later changes to the caller's list do not alter the rows
        // shown.
        this.mObjects = new ArrayList<>(data);
        this.categoryServerId = _categoryServerId;
        layoutInflater = LayoutInflater.from(context);
        isShowProductImage = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO", false);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Created on first use and reused, so every filter request goes through one Filter
        // instance.
        if (mFilter == null) {
            mFilter = new CustomerFilter();
        }
        return mFilter;
    }


    @Override
    public int getItemCount() {
        return mObjects.size();
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Returns the product at an adapter position in the current results; a position outside them
     * throws IndexOutOfBoundsException.
     */
    public ProductModel getItemProduct(int position) {
        return mObjects.get(position);
    }

    /**
     * Redraws a single row, for example after its quantity changed in the shared map.
     */
    public void onSetItemChange(int position) {
        notifyItemChanged(position);
    }

    public void setMapSelectProductCount(Map<Long, Double> _mapSelectProductCount) {
        mapSelectProductCount = _mapSelectProductCount;
    }

    public void setOnItemSearchFoodClickListener(OnItemSearchFoodClickListener onItemSearchFoodClickListener) {
        this.onItemSearchFoodClickListener = onItemSearchFoodClickListener;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, final int position) {
        final ProductModel model = mObjects.get(position);

        // A null entry leaves the recycled row as it was.
        if (model == null) {
            return;
        }
        // Lấy hình ảnh
        if (isShowProductImage) {
            if (!TextUtils.isEmpty(model.getImage())) {
                // A path containing the placeholder name, or an empty path, shows the bundled
                // no-image drawable instead of reading a file.
                if (!model.getImage().contains("noFoodImage.png")) {
                    // Decodes on the UI thread; BitmapFactory returns null for an unreadable file,
                    // which leaves the image view blank.
                    holder.ivProductImage.setImageBitmap(BitmapFactory.decodeFile(baseUrl + model.getImage()));
                } else {
                    holder.ivProductImage.setImageResource(R.drawable.product_no_image);
                }
            } else {
                holder.ivProductImage.setImageResource(R.drawable.product_no_image);
            }
        } else {
            // With images turned off, the view is removed from the layout instead of left empty.
            holder.ivProductImage.setVisibility(View.GONE);
        }

        // Lấy tên sản phẩm
        String nameProduct = model.getName();
        // Example: name "Coffee" with extra name "Large" shows "Coffee Large"; an empty extra name
        // shows just "Coffee".
        String displayName = !TextUtils.isEmpty(model.getExtra_name()) ? nameProduct + " " + model.getExtra_name() : nameProduct;
        // Khi người dùng search thì tô màu chữ từ khóa
        holder.tvName.setText(StringHelper.highlightLCS(displayName, mSearchTag, context.getResources().getColor(R.color.colorAccent)));

        // Lấy mã code và barcode
        String productCode = "";
        // Example: code "P01" and barcode "893" give "P01 - 893"; no code with barcode "893" gives
        // " - 893".
        if (!TextUtils.isEmpty(model.getProductCode())) {
            productCode = model.getProductCode();
        }

        // Xét barcode có hay không!
        if (!TextUtils.isEmpty(model.getBarCode())) {
            productCode = productCode + " - " + model.getBarCode();
        }
        holder.tvProductCode.setText(productCode);

        // Lấy giá tiền
        String phonenumber = GetDataToCommunicate.getFormatCurrencyBySetting().format(model.getFinalPrice());
        holder.tvPhoneNumber.setText(phonenumber);

        // Set số lượng sản phẩm
        if (mapSelectProductCount.get(model.getId()) != null) {
            double quantity = mapSelectProductCount.get(model.getId());
            holder.tvQuantity.setText("" + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(quantity));
        } else {
            holder.tvQuantity.setText("");
        }

        // Đơn vị tính (unit)
        if (TextUtils.isEmpty(model.getUnitId())) {
            holder.lnlAreaUnit.setVisibility(View.GONE);
        } else {
            holder.lnlAreaUnit.setVisibility(View.VISIBLE);
            holder.tvUnit.setText(model.getUnitId());
        }

        // Click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSearchFoodClickListener.onItemClick(model, position);
            }
        });
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(layoutInflater.inflate(R.layout.item_search_product_new, parent, false));
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCustomerName)
        TextView tvName;

        @BindView(R.id.tvPhoneNumber)
        TextView tvPhoneNumber;

        @BindView(R.id.tv_quantity)
        TextView tvQuantity;

        @BindView(R.id.iv_item_search_product_image_product)
        ImageView ivProductImage;

        @BindView(R.id.tv_code_product_search)
        TextView tvProductCode;

        @BindView(R.id.tv_item_search_product_unit)
        TextView tvUnit;

        @BindView(R.id.lnl_area_unit_product_search)
        LinearLayout lnlAreaUnit;

        public SearchViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    public class CustomerFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Null or empty input becomes "", and other input is lowercased, e.g. "Cafe" becomes
            // "cafe", for both the query and the highlight.
            String searchValue = ((TextUtils.isEmpty(constraint) ? "" : constraint)).toString().toLowerCase();
            mSearchTag = searchValue;

            synchronized (mLock) {
                List<ProductModel> list = new ArrayList<>(mObjects);
            }

            // Runs on the Filter's worker thread, so the query does not block the UI; a null
            // result counts as no matches.
            List<ProductModel> values = WorkWithDb.getInstance().searchProductOrCode(searchValue, categoryServerId);
            if (values == null) {
                values = new ArrayList<>();
            }
            filterResults.values = values;
            filterResults.count = values.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; the new list replaces mObjects outright, so rows show only
            // the latest query's results.
            mObjects = ((List<ProductModel>) results.values);
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by SearchFoodDialog, which sets itself as the adapter's click listener.
     */
    interface OnItemSearchFoodClickListener {
        void onItemClick(ProductModel product, int position);
    }
}
