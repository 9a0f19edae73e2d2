/*
 * Shows a row that, when tapped, loads the product list for the bound model's parent category id
 * and hands it to the category-child callback from the param-transfer object. onBind only stores
 * the TurnbackCategoryModel and draws nothing from it, so the row's image comes from the layout
 * alone. The click handler reads mItem at tap time, so the row has to be bound before it is
 * tapped.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.utils.CategoryChildUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.SelectMenuFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.ViewHolderParamTransfer;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.TurnbackCategoryModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.holder_event.OnClickAnimation;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;

public class TurnbackCategoryViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_back)
    ImageView imageView;
    TurnbackCategoryModel mItem;
    View mItemView;
    SelectMenuFragment.OnListFragmentInteractionListener mListener;
    Context mContext;
    ViewHolderParamTransfer mViewHolderParamTransfer;

    public TurnbackCategoryViewHolder(View itemView, SelectMenuFragment.OnListFragmentInteractionListener
            onListFragmentInteractionListener, ViewHolderParamTransfer viewHolderParamTransfer) {
        super(itemView);
        this.mItemView = itemView;
        this.mListener = onListFragmentInteractionListener;
        this.mContext = itemView.getContext();
        this.mViewHolderParamTransfer = viewHolderParamTransfer;
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new OnClickAnimation() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The animation is started here explicitly, on top of the OnClickAnimation super
                // call.
                CreateEditOrderUtils.showAnimWhenClick(mItemView);
                // Concatenation turns the parent id into a String before the lookup.
                List<Object> listObject = CategoryChildUtils.getProductWithCategoryChild("" + mItem.getCateParentId());
                // The result goes to the callback held by the param-transfer object, not to
                // mListener.
                mViewHolderParamTransfer.getOnSelectProductByCategoryChild().onCategoryChildClick(listObject);
            }
        });
    }

    /**
     * Inflates with attachToRoot false, because the RecyclerView attaches the returned row itself.
     */
    public static TurnbackCategoryViewHolder getCallingViewHolder(ViewGroup parent, SelectMenuFragment.OnListFragmentInteractionListener
            onListFragmentInteractionListener, ViewHolderParamTransfer viewHolderParamTransfer) {

        viewHolderParamTransfer.isShowPhoto();
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_turn_back_category_view_holder, parent, false);

        return new TurnbackCategoryViewHolder(view, onListFragmentInteractionListener, viewHolderParamTransfer);
    }

    @Override
    public void onBind(Object object) {
        // The cast expects only TurnbackCategoryModel items to reach this holder; any other type
        // throws ClassCastException.
        this.mItem = (TurnbackCategoryModel) object;

    }

}
