/*
 * Shows one promotion row in the product-selection list and opens a promotion dialog when the row
 * is tapped. The static factory inflates the row and builds the holder, the constructor binds the
 * views and attaches the click handler, and onBind stores the current PromotionModel and shows its
 * name. The click handler reads mItem at tap time, so it acts on whichever item was bound last.
 * Dialog results go back through the fragment listener: a change of selection asks for a price
 * refresh, and a list of promotion products is converted and passed on as a batch.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.SelectMenuFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.ViewHolderParamTransfer;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.PromotionModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.holder_event.OnClickAnimation;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.promotion.dialog.PromotionSurchargeDialogFragment;

public class PromotionViewHolder extends BaseViewHolder {

    @BindView(R.id.generate_product)
    RelativeLayout llGenerateProduct;
    @BindView(R.id.tv_msg_generate_product)
    TextView tvMessage;
    /**
     * Set in onBind and read by the click handler, so the holder has to be bound before the row
     * can be tapped.
     */
    PromotionModel mItem;
    View mItemView;
    SelectMenuFragment.OnListFragmentInteractionListener mListener;
    Context mContext;
    ViewHolderParamTransfer mViewHolderParamTransfer;

    public PromotionViewHolder(View itemView, SelectMenuFragment.OnListFragmentInteractionListener
            onListFragmentInteractionListener, ViewHolderParamTransfer viewHolderParamTransfer) {
        super(itemView);
        this.mItemView = itemView;
        this.mListener = onListFragmentInteractionListener;
        this.mContext = itemView.getContext();
        this.mViewHolderParamTransfer = viewHolderParamTransfer;
        // Binding must come before the listener is attached below, because setOnClickListener
        // needs llGenerateProduct to be non-null.
        ButterKnife.bind(this, itemView);

        llGenerateProduct.setOnClickListener(new OnClickAnimation() {
            @Override
            public void onClick(View v) {
                // Runs the OnClickAnimation click behaviour before the dialog is created.
                super.onClick(v);
                // Concatenating with an empty string turns the name into a String; a null name
                // becomes the text "null" rather than null.
                PromotionSurchargeDialogFragment dialog = PromotionSurchargeDialogFragment.newInstance("" + mItem.getName());
                dialog.setListener(new PromotionSurchargeDialogFragment.OnListenerPromotion() {
                    @Override
                    public void onChangeSelectPromotion() {
                        // A change of selected promotion only triggers a price refresh in the
                        // fragment; nothing is added to the order here.
                        mListener.onRefreshPrice();
                    }

                    @Override
                    public void onGetListProductPromotion(List<ProductModel> listPromotionProduct) {
                        // Products chosen in the dialog are converted by CreateEditOrderUtils and
                        // then handed over in one call.
                        mListener.onTransferManyItem(CreateEditOrderUtils.getListProductPromotion(listPromotionProduct));
                    }
                });
                dialog.show(mViewHolderParamTransfer.getFragmentManager(), "dialog_promotion");
            }
        });
    }

    /**
     * Inflates with attachToRoot false, because the RecyclerView attaches the returned row itself.
     */
    public static PromotionViewHolder getCallingViewHolder(ViewGroup parent, SelectMenuFragment.OnListFragmentInteractionListener
            onListFragmentInteractionListener, ViewHolderParamTransfer viewHolderParamTransfer) {

        viewHolderParamTransfer.isShowPhoto();
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_promotion_view_holder, parent, false);

        return new PromotionViewHolder(view, onListFragmentInteractionListener, viewHolderParamTransfer);
    }

    @Override
    public void onBind(Object object) {
        // The cast expects the adapter to route only PromotionModel items here; any other type
        // throws ClassCastException.
        this.mItem = (PromotionModel) object;

        tvMessage.setText("" + mItem.getName());

    }
}
