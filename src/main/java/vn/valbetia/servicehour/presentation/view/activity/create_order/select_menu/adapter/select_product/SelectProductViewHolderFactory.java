/*
 * Maps each view type code to the holder class that inflates and binds that kind of row in the
 * product selection list. The adapter picks a code from the item's class and passes it here, along
 * with the shared click listener and the settings bundle. Each holder's static
 * getCallingViewHolder does the inflation.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product;

import android.view.ViewGroup;

import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.SelectMenuFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.BaseViewHolder;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.CategoryChildViewHolder;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.GenerateProductViewHolder;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.PricePolicyViewHolder;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.ProductViewHolder;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.PromotionViewHolder;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.TimeServiceViewHolder;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.TurnbackCategoryViewHolder;

public class SelectProductViewHolderFactory {
    /**
     * The codes are fixed integers from 0 to 6. RecyclerView uses them to keep recycled holders of
     * different kinds apart, so any distinct values work as long as getItemViewType and this
     * switch agree.
     */
    public static final int TYPE_CATEGORY_CHILD = 0;
    public static final int TYPE_GENERATE_PRODUCT = 1;
    public static final int TYPE_PRICE_POLICY = 2;
    public static final int TYPE_PRODUCT = 3;
    public static final int TYPE_PROMOTION = 4;
    /**
     * Used for products whose food type is 4.
     */
    public static final int TYPE_TIME_SERVICE = 5;// dịch vụ theo giờ
    public static final int TYPE_TURN_BACK_CATEGORY = 6;

    public static BaseViewHolder create(ViewGroup parent, int viewType,
                                     SelectMenuFragment.OnListFragmentInteractionListener mListener,
                                        ViewHolderParamTransfer viewHolderParamTransfer) {
        // Every holder receives the same listener and bundle, so the settings and the category
        // callback are common to all rows.
        switch (viewType) {
            case TYPE_PRODUCT:
                return ProductViewHolder.getCallingViewHolder(parent, mListener,viewHolderParamTransfer);
            case TYPE_CATEGORY_CHILD:
                return CategoryChildViewHolder.getCallingViewHolder(parent, mListener,viewHolderParamTransfer);
            case TYPE_GENERATE_PRODUCT:
                return GenerateProductViewHolder.getCallingViewHolder(parent, mListener,viewHolderParamTransfer);
            case TYPE_PRICE_POLICY:
                return PricePolicyViewHolder.getCallingViewHolder(parent,mListener,viewHolderParamTransfer);
            case TYPE_PROMOTION:
                return PromotionViewHolder.getCallingViewHolder(parent,mListener,viewHolderParamTransfer);
            case TYPE_TURN_BACK_CATEGORY:
                return TurnbackCategoryViewHolder.getCallingViewHolder(parent,mListener,viewHolderParamTransfer);
            case TYPE_TIME_SERVICE:
                return TimeServiceViewHolder.getCallingViewHolder(parent, mListener,viewHolderParamTransfer);
        }
        // Reached only for a code outside the seven above, which the adapter's getItemViewType
        // never returns.
        return null;
    }
}
