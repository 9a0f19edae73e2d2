/*
 * Shows a list row that lets the user pick a product price. Tapping the row opens a price-choosing
 * dialog, and when a price is chosen the row tells the screen's listener. The static factory
 * inflates the row layout and builds the holder. The constructor binds the views and wires the
 * click, and onBind fills the icon and message each time the row is shown. The listener and the
 * transfer object, which supplies the fragment manager for the dialog, are kept for the holder's
 * whole life.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceProductDialog;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.SelectMenuFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.ViewHolderParamTransfer;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.PricePolicyModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.holder_event.OnClickAnimation;

public class PricePolicyViewHolder extends BaseViewHolder {
    PricePolicyModel mItem;
    @BindView(R.id.generate_product) RelativeLayout llGenerateProduct;
    @BindView(R.id.tv_msg_generate_product) TextView tvMessage;
    @BindView(R.id.imgPrice) ImageView imgPrice;

    ViewHolderParamTransfer mViewHolderParamTransfer;
    Context mContext;
    View mItemView;
    SelectMenuFragment.OnListFragmentInteractionListener mListener;
    public PricePolicyViewHolder(View itemView,
                                 SelectMenuFragment.OnListFragmentInteractionListener listener,
                                 ViewHolderParamTransfer viewHolderParamTransfer
                                 ) {
        super(itemView);
        mItemView = itemView;
        mListener = listener;
        mContext = itemView.getContext();
        mViewHolderParamTransfer = viewHolderParamTransfer;
        // Views must be bound before the next line uses llGenerateProduct, or it would still be
        // null there.
        ButterKnife.bind(this, itemView);
        llGenerateProduct.setOnClickListener(new OnClickAnimation(){
            @Override
            public void onClick(View v) {
                // Runs the OnClickAnimation behaviour first, then opens the dialog.
                super.onClick(v);
                // A fresh dialog is created on every tap, so no dialog state carries over between
                // clicks.
                ChoosePriceProductDialog dialog = new ChoosePriceProductDialog();
                dialog.setmListener(new ChoosePriceProductDialog.OnChoosePriceListener() {
                    @Override
                    public void onChoosePriceSuccess() {
                        // The listener gets null, not the chosen price, so it only learns that a
                        // choice succeeded.
                        mListener.onSetPricePolicyClick(null);
                    }
                });
                // The fragment manager is fetched at click time, so the transfer object must still
                // return a usable one when the user taps.
                dialog.show(mViewHolderParamTransfer.getFragmentManager());
            }
        });
    }

    public static PricePolicyViewHolder getCallingViewHolder(ViewGroup parent,
                                           SelectMenuFragment.OnListFragmentInteractionListener listener,
                                           ViewHolderParamTransfer viewHolderParamTransfer) {
        boolean isShowPhoto = viewHolderParamTransfer.isShowPhoto();
        // Passing false to attachToRoot means the parent only supplies layout params, and the
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.
                from(parent.getContext())
                .inflate(R.layout.item_price_policy_view_holder, parent, false);
        return new PricePolicyViewHolder(view, listener, viewHolderParamTransfer);
    }

    @Override
    public void onBind(Object o) {
        // Throws ClassCastException if the adapter binds any model other than PricePolicyModel to
        // this holder.
        mItem = (PricePolicyModel) o;
        // The icon and text are set again on every bind because a recycled holder may be reused
        // for this row.
        imgPrice.setImageDrawable(ChoosePriceUtils.getImagePrice(mContext));
        tvMessage.setText(mContext.getResources().getString(R.string.choose_price_product));
    }
}
