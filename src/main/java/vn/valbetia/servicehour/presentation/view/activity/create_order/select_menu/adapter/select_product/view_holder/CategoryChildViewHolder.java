/*
 * Shows one child category row. When tapped, it builds a new list that starts with a turn-back row
 * for the parent category, followed by that category's sorted products. It then hands the list to
 * the shared callback, so the adapter replaces its rows. The click handler reads mItem, which
 * onBind sets, so a tap only works after the holder has been bound.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.utils.CategoryChildUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.SelectMenuFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.ViewHolderParamTransfer;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.TurnbackCategoryModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.holder_event.OnClickAnimation;

/**
 * Viewholder này được sử dụng để hiển thị danh mục
 */
public class CategoryChildViewHolder extends BaseViewHolder {
    /**
     * The last bound category. The click handler reads it to find the parent id and the products.
     */
    CategoryModel mItem;
    @BindView(R.id.txt_category_name)
    TextView tvCatgoryName;

    @BindView(R.id.tv_show_order_product_name)
    TextView tvShowProductName;
    @BindView(R.id.tv_show_order_product_price)
    TextView tvShowProductPrice;
    @BindView(R.id.tv_show_order_product_quantity)
    TextView tvShowProductQuantity;

    View mItemView;
    SelectMenuFragment.OnListFragmentInteractionListener mListener;
    Context mContext;
    ViewHolderParamTransfer mViewHolderParamTransfer;

    public CategoryChildViewHolder(View itemView, SelectMenuFragment.OnListFragmentInteractionListener mListener,
                               ViewHolderParamTransfer mViewHolderParamTransfer) {
        super(itemView);
        this.mItemView = itemView;
        this.mListener = mListener;
        this.mContext = itemView.getContext();
        this.mViewHolderParamTransfer = mViewHolderParamTransfer;
        // Must run before any field use below, since it fills the @BindView fields from itemView.
        ButterKnife.bind(this, itemView);

        tvCatgoryName.setVisibility(View.VISIBLE);
        itemView.setOnClickListener(
                new OnClickAnimation() {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        List<Object> objects = new ArrayList<>();
                        // The turn-back row goes first, so it lands at position 0 of the new list.
                        TurnbackCategoryModel turnbackCategoryModel = new TurnbackCategoryModel(mItem.getCateParentId());
                        objects.add(turnbackCategoryModel);
                        // Products are looked up by both the local id and the server id of the
                        // category.
                        objects.addAll(CategoryChildUtils.getProdutInCategoryWithSort(mItem.getId(), mItem.getCatagoryServerId()));
                        // Goes through the shared bundle to the adapter's setValues, which clears
                        // and refills the list and redraws every row.
                        mViewHolderParamTransfer.getOnSelectProductByCategoryChild().onCategoryChildClick(objects);
                    }
                }
        );
    }

    public static CategoryChildViewHolder getCallingViewHolder(ViewGroup parent, SelectMenuFragment.OnListFragmentInteractionListener mListener,
                                                                   ViewHolderParamTransfer mViewHolderParamTransfer){
        boolean isShowPhoto = mViewHolderParamTransfer.isShowPhoto();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_child_view_holder, parent, false);
        CategoryChildViewHolder placeHolder = new CategoryChildViewHolder(view, mListener,mViewHolderParamTransfer);
        return placeHolder;
    }

    @Override
    public void onBind(Object itemData) {
        mItem = (CategoryModel) itemData;
        if (!TextUtils.isEmpty(mItem.getName())) {
            tvCatgoryName.setText(mItem.getName());
        } else {
            // Clears the text for a null or empty name, so a recycled holder does not keep the
            // previous category's name.
            tvCatgoryName.setText("");
        }
    }
}
