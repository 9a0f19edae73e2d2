/*
 * Feeds a RecyclerView with a mixed list of Object items on the product selection screen, and
 * picks a view holder kind for each item from its runtime class. The constructor reads the display
 * settings, the currency format and the image path once, and puts them in a
 * ViewHolderParamTransfer that every holder shares. It also registers a callback, so a category
 * child holder can swap the whole list through setValues. The list passed in is held, not copied,
 * and is changed in place. List replacement and targeted refreshes take a static lock shared by
 * all adapter instances.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.SelectMenuFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.GenerateProductModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.PricePolicyModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.PromotionModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.TurnbackCategoryModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.BaseViewHolder;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SelectProductAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Chứa dữ liệu xử lý cho items, bao gồm:
     * - GenerateProductModel
     * - PricePolicyModel
     * - PromotionModel
     * - ProductModel
     * - CategoryModel
     * - TurnbackCategoryModel
     */
    private List<Object> mValues;
    private final SelectMenuFragment.OnListFragmentInteractionListener mListener;
    /**
     * Static, so every instance of this adapter shares one lock. It guards setValues and
     * notifyItemChangeByProductId, but not the reads in getItemViewType or onBindViewHolder.
     */
    private static final Object LOCK = new Object();
    /**
     * A single bundle handed to every holder this adapter creates, so they all share its map,
     * flags and callback.
     */
    private ViewHolderParamTransfer viewHolderParamTransfer;

    public SelectProductAdapter(List<Object> items, SelectMenuFragment.OnListFragmentInteractionListener listener,
                                HashMap<Long, Double> mapSelProductCount, FragmentManager fm) {
        // Keeps the caller's list itself, so setValues later clears and refills the same list
        // object the caller holds.
        mValues = items;
        mListener = listener;
        // prepare data to transfer to viewholder
        viewHolderParamTransfer = new ViewHolderParamTransfer(
                GetDataToCommunicate.getFormatCurrencyBySetting(),
                mapSelProductCount,
                SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO", false),
                SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE", true),
                SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE_SHORTEN", true),
                GetDataToCommunicate.returnImagePath(MyApp.getAppContext()),
                fm
        );
        // init listener for changing data for ui arising from click on categorychild
        viewHolderParamTransfer.setOnSelectProductByCategoryChild(new OnSelectProductByCategoryChild() {
            @Override
            public void onCategoryChildClick(List<Object> data) {
                // A category child click replaces every row. For example, parent id P with two
                // products gives three rows: a turn-back row at position 0, then both products.
                setValues(data);
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the seven constants that getItemViewType returns reach here, so the factory always
        // finds a holder.
        return SelectProductViewHolderFactory.create(parent, viewType,
                mListener,viewHolderParamTransfer);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mValues.get(position);
        if (item instanceof ProductModel) {
            ProductModel productModel = (ProductModel) item;
            // Food type 4 is drawn by the time service holder. Any other food type uses the plain
            // product row.
            if (productModel.getFoodType() == 4) {
                return SelectProductViewHolderFactory.TYPE_TIME_SERVICE;
            } else {
                return SelectProductViewHolderFactory.TYPE_PRODUCT;
            }
        } else if (item instanceof GenerateProductModel) {
            return SelectProductViewHolderFactory.TYPE_GENERATE_PRODUCT;
        } else if (item instanceof PricePolicyModel) {
            return SelectProductViewHolderFactory.TYPE_PRICE_POLICY;
        } else if (item instanceof PromotionModel) {
            return SelectProductViewHolderFactory.TYPE_PROMOTION;
        } else if (item instanceof CategoryModel) {
            return SelectProductViewHolderFactory.TYPE_CATEGORY_CHILD;
        } else if (item instanceof TurnbackCategoryModel) {
            return SelectProductViewHolderFactory.TYPE_TURN_BACK_CATEGORY;
        }
        // Any other class falls back to the product row type.
        return SelectProductViewHolderFactory.TYPE_PRODUCT;
    }

    public void notifyItemChangeByProductId(long productId) {
        synchronized (LOCK) {
            // Scans the list in order and notifies only the first ProductModel whose id matches.
            // If none matches, no row is refreshed.
            int cnt = mValues.size();
            for (int i = 0; i < cnt; i++) {
                if (mValues.get(i) instanceof ProductModel) {
                    ProductModel productModel = (ProductModel) mValues.get(i);
                    if (productModel.getId() == productId) {
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    public void setValues(List<Object> mValues) {
        synchronized (LOCK) {
            // Clears before copying, so the argument must be a different list from the adapter's
            // own. Passing the same list would leave it empty.
            this.mValues.clear();
            this.mValues.addAll(mValues);
            // A full redraw, because the new list can differ in length and in item types from the
            // old one.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // Each holder casts the item to the model its view type implies, so the type and the item
        // must stay paired.
        holder.onBind(mValues.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports zero when CollectionUtils treats the list as empty, otherwise the list size.
        return CollectionUtils.isEmpty(mValues) ? 0 : mValues.size();
    }

    /**
     * Receives a ready list of rows that replaces the current one. The adapter implements it with
     * setValues.
     */
    public interface OnSelectProductByCategoryChild {
        void onCategoryChildClick(List<Object> data);
    }
}
