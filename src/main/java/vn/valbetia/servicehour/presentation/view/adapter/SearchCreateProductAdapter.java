/*
 * Shows products in a searchable RecyclerView. Each row has a name, a formatted price, an optional
 * photo, a remove icon and a collapsible nested list of that product's extras. The constructor
 * loads each product's extras through ExtraUseCase with the ORMLite Dao and builds one
 * CreateExtraAdapter per product. It keeps those adapters in extraAdapters at the same index as
 * their product in products, because onBindViewHolder pairs the two by position. Unfiltered
 * snapshots of both lists are taken at construction, and filter rebuilds the visible lists from
 * them. Row taps and remove-icon taps go to a CreateProductAdapter.OnItemClickListener.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.j256.ormlite.dao.Dao;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.ExtraUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.ExtraModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.adapter.layout.DynamicLinearLayoutManager;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.convert.VNCharacterUtils;

public class SearchCreateProductAdapter extends RecyclerView.Adapter<SearchCreateProductAdapter.ViewHolder> implements CreateExtraAdapter.OnItemClickListener {

    private static final java.lang.String TAG = "SearchCreateProductAdapter";
    private Context context;
    private List<ProductModel> products;
    /**
     * Snapshot of the constructor's products; filter always rebuilds the visible list from this
     * snapshot.
     */
    private List<ProductModel> productsCopy = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private CreateProductAdapter.OnItemClickListener onItemClickListener;
    private DecimalFormat priceFormat;
    private Dao<ExtraModel, Long> extraDao;
    private FragmentManager fragmentManager;
    private String imagePath = "";
    private boolean showPhoto = false;
    /**
     * One extras adapter per visible product, at the same index as that product in products.
     */
    private List<CreateExtraAdapter> extraAdapters;
    /**
     * Snapshot of the extras adapters, index-aligned with productsCopy, so filter can take the
     * adapter at the same index i as a matching product.
     */
    private List<CreateExtraAdapter> extraAdaptersCopy = new ArrayList<>();

    public SearchCreateProductAdapter(Context context, List<ProductModel> products, Dao<ExtraModel, Long> extraDao, FragmentManager fragmentManager) throws SQLException {
        this.context = context;
        this.products = products;
        // products is the caller's list and filter clears and refills it in place, so this copy is
        // what keeps the full set.
        this.productsCopy.addAll(products);
        this.layoutInflater = LayoutInflater.from(context);
        this.priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
        this.extraDao = extraDao;
        this.fragmentManager = fragmentManager;
        this.imagePath = GetDataToCommunicate.returnImagePath(context);
        // Photos show only when this stored flag is true. It is read once here, so a change
        // applies only to adapters created afterwards.
        this.showPhoto = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO", false);
        this.extraAdapters = new ArrayList<>();
        // This runs one extras query per product; a SQLException stops construction and goes to
        // the caller.
        for (ProductModel productModel : products) {
            List<ExtraModel> extraModels = ExtraUseCase.getByProductId(extraDao, productModel.getId());
            CreateExtraAdapter extraAdapter = new CreateExtraAdapter(context, extraModels, fragmentManager);
            extraAdapters.add(extraAdapter);
        }
        extraAdaptersCopy.addAll(extraAdapters);

    }


    /**
     * An empty query restores every product and its extras adapter from the snapshots. Otherwise
     * the query is trimmed, lowercased and passed through VNCharacterUtils.removeAccent. A product
     * matches if that text appears in its lowercased, accent-stripped name or extra name, or in
     * its short name or product code as stored. strSearch must not be null, and a product with a
     * null name, extra name, short name or code makes this throw NullPointerException.
     */
    public void filter(String strSearch) {

        products.clear();
        extraAdapters = new ArrayList<>();
        if (strSearch.isEmpty()) {
            products.addAll(productsCopy);
            extraAdapters.addAll(extraAdaptersCopy);
        } else {
            strSearch = VNCharacterUtils.removeAccent(strSearch.trim().toLowerCase());
            for (int i = 0; i < productsCopy.size(); i++) {
                ProductModel product = productsCopy.get(i);
                String name = VNCharacterUtils.removeAccent(product.getName().toLowerCase());

                String extra = VNCharacterUtils.removeAccent(product.getExtra_name().toLowerCase());
                if (name.contains(strSearch) || extra.contains(strSearch)
                        || product.getNameSortFood().contains(strSearch) || product.getProductCode().contains(strSearch)) {
                    products.add(product);
                    // Using the same index i keeps each product paired with its own adapter; for
                    // example, a match at copy index 2 adds extraAdaptersCopy.get(2).
                    extraAdapters.add(extraAdaptersCopy.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    public void setOnItemClickListener(CreateProductAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the visible list and rebuilds its extras adapters with new queries. productsCopy
     * and extraAdaptersCopy are left as they were, so a later filter works on the constructor's
     * products.
     */
    public void setProducts(List<ProductModel> products) throws SQLException {
        this.products = products;
        this.extraAdapters = new ArrayList<>();
        for (ProductModel productModel : products) {
            List<ExtraModel> extraModels = ExtraUseCase.getByProductId(extraDao, productModel.getId());
            CreateExtraAdapter extraAdapter = new CreateExtraAdapter(context, extraModels, fragmentManager);
            extraAdapters.add(extraAdapter);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProductModel product = products.get(position);
        // The placeholder is set first, so a recycled row never shows another product's photo
        // while Picasso loads or when no file is found.
        holder.ivProductPhoto.setImageResource(R.drawable.ic_image);
        if (showPhoto) {
            if (!TextUtils.isEmpty(product.getImage())) {
                holder.ivProductPhoto.setVisibility(View.VISIBLE);
                File file = new File(imagePath + product.getImage());
                // The file is loaded only when the image name does not end with noFoodImage.png
                // and the file exists under imagePath; otherwise the placeholder stays. fit()
                // scales the image to the view's measured size.
                if (!product.getImage().endsWith("noFoodImage.png") && file.exists()) {
                    Picasso.get().load("file://" + imagePath + product.getImage()).fit().into(holder.ivProductPhoto);
                }
            }
        } else {
            holder.ivProductPhoto.setImageDrawable(null);
            holder.ivProductPhoto.setVisibility(View.GONE);
        }
        holder.tvProductName.setText(product.getName());
        holder.tvProductPrice.setText(priceFormat.format(product.getRegularPrice()));

        holder.ivShowHideExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's tag holds the toggle state and must already be a String on the first
                // tap, because it is cast and compared. A tag of "show" collapses the extras; any
                // other text expands them.
                if (((String) holder.ivShowHideExtras.getTag()).equalsIgnoreCase("show")) {
                    holder.rvExtras.setVisibility(View.GONE);
                    holder.ivShowHideExtras.setImageResource(R.drawable.ic_arrow_right);
                    holder.ivShowHideExtras.setTag("hide");
                } else {
                    holder.rvExtras.setVisibility(View.VISIBLE);
                    holder.ivShowHideExtras.setImageResource(R.drawable.ic_arrow_down);
                    holder.ivShowHideExtras.setTag("show");
                }

            }
        });


        holder.ivRemoveProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onRemoveProductImageViewClicked(product);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onProductItemClicked(product);
            }
        });


        // A new layout manager and this position's extras adapter are set on every bind, so the
        // nested list always shows the extras of the product now in this row.
        holder.rvExtras.setLayoutManager(new DynamicLinearLayoutManager(context));
        holder.rvExtras.setAdapter(extraAdapters.get(position));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_create_product, parent, false));
    }


    /**
     * Required by CreateExtraAdapter.OnItemClickListener; this adapter takes no action when an
     * extra is clicked.
     */
    @Override
    public void onExtraItemClicked(ExtraModel extraModel) {

    }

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
