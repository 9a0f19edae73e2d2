/*
 * Shows products and categories from one mixed list, using a single row layout. Each row hides or
 * shows its price, photo, remove button and extras list depending on whether the item is a
 * ProductModel or a CategoryModel. Whenever a list is supplied, a parallel list of
 * CreateExtraAdapter instances is built from the extras DAO, one slot per item. onBindViewHolder
 * finds a row's nested extras adapter by using the row's position as an index into that parallel
 * list. Clicks on products, categories and the remove icon go to one OnItemClickListener.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ExtraModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.adapter.layout.DynamicLinearLayoutManager;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CreateProductAdapter extends RecyclerView.Adapter<CreateProductAdapter.ViewHolder>
        implements CreateExtraAdapter.OnItemClickListener {
    String baseUrl = GetDataToCommunicate.returnImagePath(MyApp.getAppContext());
    private static final String TAG = "CreateProductAdapter";
    private LayoutInflater layoutInflater;
    private List<Object> objectList;
    private DecimalFormat priceFormat;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Directory prefix that is joined directly to a product's image name to build the local photo
     * file path.
     */
    private String imagePath = "";
    /**
     * Read only once, in the constructor. A later change to the preference takes effect only when
     * a new adapter is created.
     */
    private boolean showPhoto = false;

    private Dao<ExtraModel, Long> extraDao;
    /**
     * Kept index-aligned with objectList. Slot i holds the extras adapter for a product at i, or
     * null for any other item.
     */
    private List<CreateExtraAdapter> extraAdapters;

    private FragmentManager fragmentManager;

    /**
     * Static, so setProducts calls on every instance of this adapter share one lock.
     */
    private static final Object LOCK = new Object();

    /**
     * TYPE_CHILD keeps the default 0, and TYPE_PARENT is evaluated after it, giving 1.
     */
    private static int TYPE_CHILD;
    private static int TYPE_PARENT = TYPE_CHILD + 1;


    /**
     * Runs one extras query per product on the calling thread. A DAO failure surfaces as
     * SQLException and no adapter is created.
     */
    public CreateProductAdapter(@NonNull Context context, @NonNull List<Object> objects,
                                @NonNull Dao<ExtraModel, Long> extraDao, FragmentManager fm)
            throws SQLException {
        this.context = context;
        this.objectList = objects;
        this.layoutInflater = LayoutInflater.from(context);
        // The pattern uses comma grouping. The helper decides the final currency format.
        this.priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###\u0111");
        this.extraDao = extraDao;
        this.fragmentManager = fm;

        imagePath = GetDataToCommunicate.returnImagePath(context);
        showPhoto = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO", false);
        extraAdapters = new ArrayList<>();

        // For example, [category, product A, product B] yields [null, adapter(A), adapter(B)], so
        // the positions in both lists match.
        for (Object object : objects) {
            if (object instanceof ProductModel) {
                List<ExtraModel> extras = ExtraUseCase.getByProductId(extraDao, ((ProductModel) object).getId());
                CreateExtraAdapter extraAdapter = new CreateExtraAdapter(context, extras, fm);
                extraAdapters.add(extraAdapter);
            } else {
                extraAdapters.add(null);
            }
        }
    }

    /**
     * The inherited result is 0 for every position, so products and categories share one view type
     * and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Reports an empty list when no list is set.
        return objectList != null ? objectList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_create_product, parent, false));
    }

    /**
     * Replaces the items and rebuilds the extras adapters under the shared lock. If a query throws
     * partway, objectList is already replaced, extraAdapters is only partly filled, and no redraw
     * is requested.
     */
    public void setProducts(List<Object> objects) throws SQLException {
        synchronized (LOCK) {
            this.objectList = objects;

            // A fresh list is created, so stale slots from the previous items cannot remain in it.
            extraAdapters = new ArrayList<>();

            for (Object object : objects) {
                if (object instanceof ProductModel) {
                    List<ExtraModel> extras = ExtraUseCase.getByProductId(extraDao, ((ProductModel) object).getId());
                    CreateExtraAdapter extraAdapter = new CreateExtraAdapter(context, extras, fragmentManager);
                    extraAdapters.add(extraAdapter);
                } else {
                    extraAdapters.add(null);
                }
            }
        }

        // Called after the lock is released, so a full redraw never waits while holding the lock.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppLog.error(TAG, "bind position: " + position);
        // Holders are recycled between products and categories, so this branch makes visible again
        // the views that the category branch hides.
        if (objectList.get(position) instanceof ProductModel) {
            holder.tvProductPrice.setVisibility(View.VISIBLE);
            holder.ivShowHideExtras.setVisibility(View.VISIBLE);
            holder.ivRemoveProduct.setVisibility(View.VISIBLE);
            holder.ivProductPhoto.setVisibility(View.GONE);

            final ProductModel product = (ProductModel) objectList.get(position);
            // Resets to the placeholder first, so a recycled holder does not keep showing the
            // previous product's photo.
            holder.ivProductPhoto.setImageResource(R.drawable.ic_image);

	    // With showPhoto off, the photo is hidden. With it on, an empty image name shows the
	    // placeholder, a name containing noFoodImage.png shows the placeholder, and any other name
	    // is loaded only if the file exists; otherwise the placeholder set above remains.
	    if (showPhoto) {
                if (!TextUtils.isEmpty(product.getImage())) {
                    holder.ivProductPhoto.setVisibility(View.VISIBLE);
                    if (!product.getImage().contains("noFoodImage.png")) {
                        try {
                            File file = new File(imagePath + product.getImage());
                            if (file.exists())
                                Picasso.get().load("file://" + imagePath + product.getImage())
                                        .centerInside().into(holder.ivProductPhoto);
                        }catch (Exception e){
                            // Anything thrown while building the file or starting the load falls
                            // back to the placeholder.
                            holder.ivProductPhoto.setImageResource(R.drawable.ic_image);
                        }

                    }else {
                        holder.ivProductPhoto.setImageResource(R.drawable.ic_image);
                    }


                } else {
                    holder.ivProductPhoto.setImageResource(R.drawable.ic_image);
                }
            } else {
                holder.ivProductPhoto.setVisibility(View.GONE);
            }
            holder.tvProductName.setText(product.getName());
            // Prices are shown through the currency format chosen in the constructor.
            holder.tvProductPrice.setText(priceFormat.format(product.getRegularPrice()));

            holder.ivShowHideExtras.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag records the expanded state. "show" (case ignored) means the extras
                    // are open, so a click collapses them; any other value expands them.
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
                    // Clicks made while no listener is set are ignored.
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

            // The nested list gets a new layout manager on each bind. It takes the extras adapter
            // at the same index as the row, which relies on extraAdapters staying aligned with
            // objectList.
            holder.rvExtras.setLayoutManager(new DynamicLinearLayoutManager(context));
            if (extraAdapters.get(position) != null) {
                holder.rvExtras.setAdapter(extraAdapters.get(position));
            }

        } else if (objectList.get(position) instanceof CategoryModel) {
            // Category rows show only the name. The toggle is left collapsed, with tag hide and a
            // right arrow to match the hidden extras list.
            final CategoryModel categoryModel = (CategoryModel) objectList.get(position);
            holder.tvProductName.setText(categoryModel.getName());
            holder.tvProductPrice.setVisibility(View.GONE);
            holder.ivRemoveProduct.setVisibility(View.GONE);
            holder.rvExtras.setVisibility(View.GONE);
            holder.ivShowHideExtras.setVisibility(View.GONE);
            holder.ivShowHideExtras.setImageResource(R.drawable.ic_arrow_right);
            holder.ivShowHideExtras.setTag("hide");
            holder.ivProductPhoto.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the tapped category to the listener.
                    onItemClickListener.onCategoryItemClicked(categoryModel);
                }
            });
        }

    }

    @Override
    public void onExtraItemClicked(ExtraModel extraModel) {

    }

    /**
     * Callbacks for the three row actions. Each receives the model bound to the tapped row.
     */
    public interface OnItemClickListener {

        void onRemoveProductImageViewClicked(ProductModel product);

        void onCategoryItemClicked(CategoryModel category);

        void onProductItemClicked(ProductModel product);
    }


    /**
     * The fields are not private, so the binding class can assign and clear them directly.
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills all six fields from itemView. This fails at construction if the row layout
            // lacks any of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
