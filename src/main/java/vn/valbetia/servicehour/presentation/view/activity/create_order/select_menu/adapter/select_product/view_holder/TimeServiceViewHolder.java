/*
 * Shows one time-service product row and lets the user add it, add it with a note, or remove it,
 * while keeping a count map up to date. The count map is fetched from the param-transfer object on
 * every use instead of being cached in the holder. Each add or remove first updates the map
 * through notifyItemChange, which then redraws the quantity badge and the minus button; only after
 * that is the fragment listener told. onBind redraws the name, unit, quantity and photo from the
 * model and the map.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;

import me.grantland.widget.AutofitTextView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.SelectMenuFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.ViewHolderParamTransfer;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.holder_event.OnClickAnimation;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.dialog.ExtraNoteSelectProductDialog;

public class TimeServiceViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_show_order_product_name)
    AutofitTextView tvShowProductName;
    @BindView(R.id.tv_show_order_product_price)
    TextView tvShowProductPrice;
    @BindView(R.id.tv_show_order_product_quantity)
    TextView tvShowProductQuantity;
    @BindView(R.id.img_minus)
    ImageView imgMinus;

    /**
     * Current product, set in onBind and read by all three click handlers.
     */
    ProductModel mItem;
    View mItemView;
    SelectMenuFragment.OnListFragmentInteractionListener mListener;
    Context mContext;
    ViewHolderParamTransfer mViewHolderParamTransfer;

    public TimeServiceViewHolder(View itemView, SelectMenuFragment.OnListFragmentInteractionListener onListFragmentInteractionListener, ViewHolderParamTransfer viewHolderParamTransfer) {
        super(itemView);
        // Views are bound first, so imgMinus is non-null when its listener is attached below.
        ButterKnife.bind(this, itemView);

        this.mItemView = itemView;
        this.mListener = onListFragmentInteractionListener;
        this.mContext = itemView.getContext();
        this.mViewHolderParamTransfer = viewHolderParamTransfer;
        imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // containsKey must stay first: for a missing id, get returns null and the >
                // comparison would fail while unboxing it. The minus acts only when the count is
                // positive.
                if (mViewHolderParamTransfer.getMapSelectProductCount().containsKey(mItem.getId())
                        && mViewHolderParamTransfer.getMapSelectProductCount().get(mItem.getId()) > 0) {
                    // Quantity 1.0 takes the single-step branch of notifyItemChange, with plus
                    // false, before the fragment is told to remove the product.
                    notifyItemChange(1.0, false);
                    mListener.onMinusProductOrdering(mItem);
                }
            }
        });

        // View & animated View click
        itemView.setOnClickListener(new OnClickAnimation() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Quantity is reset to 1.0 on every tap, so the product handed over never carries
                // an earlier amount.
                mItem.setQuantity(1.0);
                notifyItemChange(1.0, true);
                // The 1 here matches the 1.0 that was just written to the map.
                mListener.onTransferManyItem(CreateEditOrderUtils.getDataFromTimeService(mItem, 1));
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long-click listener is a plain OnLongClickListener, so it starts the click
                // animation itself.
                CreateEditOrderUtils.showAnimWhenClick(mItemView);

                ExtraNoteSelectProductDialog dialog = new ExtraNoteSelectProductDialog(mContext);
                dialog.setOnDialogExtraNoteListener(new ExtraNoteSelectProductDialog.OnDialogExtraNoteListener() {
                    @Override
                    public void getExtraNoteListener(String extra, Double percent, OrderToppingModel model) {
                        // The count and the listener are updated only when the dialog reports a
                        // note, not when it opens; the extra text, the percent and the topping
                        // model go along with the product.
                        mItem.setQuantity(1.0);
                        notifyItemChange(1.0, true);
                        mListener.onTransferManyItem(CreateEditOrderUtils.getDataNoteTimeService(mItem, extra, percent, model));
                    }
                });

                // The landscape_mode boolean resource is passed to the dialog together with the
                // product.
                dialog.show(mItem, mContext.getResources().getBoolean(R.bool.landscape_mode));

                // Returning true consumes the long press, so the normal click handler does not
                // also fire.
                return true;
            }
        });
    }

    public static TimeServiceViewHolder getCallingViewHolder(ViewGroup parent, SelectMenuFragment.OnListFragmentInteractionListener
            onListFragmentInteractionListener, ViewHolderParamTransfer viewHolderParamTransfer) {

        viewHolderParamTransfer.isShowPhoto();
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_time_service_view_holder, parent, false);

        return new TimeServiceViewHolder(view, onListFragmentInteractionListener, viewHolderParamTransfer);
    }

    /**
     * Writes a quantity change into the count map and then redraws the badge and the minus button
     * from the map. A quantity of exactly 1 uses the overload without an amount; any other value,
     * for example 2.5, is passed on. An empty string from findQuantity hides the badge.
     */
    private void notifyItemChange(double quantity, boolean plus) {
        if (quantity == 1) {
            OrderUtils.changeQuantitySelectProduct2(mViewHolderParamTransfer.getMapSelectProductCount(), mItem.getId(), plus);
        } else {
            OrderUtils.changeQuantitySelectProduct2(mViewHolderParamTransfer.getMapSelectProductCount(), mItem.getId(), quantity, plus);
        }
        String indexQuantity = CreateEditOrderUtils.findQuantity(mItem.getId(), mViewHolderParamTransfer.getMapSelectProductCount());
        if (indexQuantity.equalsIgnoreCase("")) {
            tvShowProductQuantity.setVisibility(View.GONE);
        } else {
            tvShowProductQuantity.setVisibility(View.VISIBLE);
            tvShowProductQuantity.setText(indexQuantity);
        }
        refreshMinusView();
    }

    private void refreshMinusView() {
        // Rows with child items never show the minus button. Other rows show it only while the map
        // holds a positive count for this id, so a count of 0 or a missing key hides it.
        if (mItem.getChild_count() > 0) {
            imgMinus.setVisibility(View.GONE);
        } else {
            if (mViewHolderParamTransfer.getMapSelectProductCount().containsKey(mItem.getId())
                    && mViewHolderParamTransfer.getMapSelectProductCount().get(mItem.getId()) > 0) {
                imgMinus.setVisibility(View.VISIBLE);
            } else {
                imgMinus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBind(Object object) {
        this.mItem = (ProductModel) object;
        final ProductModel orderProduct = mItem;

        // Refreshed on every bind because a recycled row still shows the previous item's minus
        // state.
        refreshMinusView();
        // Puts the hourglass character U+231B in front of the name.
        tvShowProductName.setText("\u231b " + orderProduct.getName());
        // The price view is filled with the unit id.
        tvShowProductPrice.setText(orderProduct.getUnitId());

        // Both branches call the same lookup twice: once to test for empty text and once to show
        // the result.
        if (orderProduct.getChild_count() > 0) {
            // find quantity based on name
            if (CreateEditOrderUtils.findQuantity_Type(orderProduct.getName(), mViewHolderParamTransfer.getMapSelectProductCount()).equalsIgnoreCase("")) {
                tvShowProductQuantity.setVisibility(View.GONE);
            } else {
                tvShowProductQuantity.setVisibility(View.VISIBLE);
                tvShowProductQuantity.setText(CreateEditOrderUtils.findQuantity_Type(orderProduct.getName(), mViewHolderParamTransfer.getMapSelectProductCount()));
            }
        } else {
            // find quantity based on ID
            if (CreateEditOrderUtils.findQuantity(orderProduct.getId(), mViewHolderParamTransfer.getMapSelectProductCount()).equalsIgnoreCase("")) {
                tvShowProductQuantity.setVisibility(View.GONE);
            } else {
                tvShowProductQuantity.setVisibility(View.VISIBLE);
                tvShowProductQuantity.setText(CreateEditOrderUtils.findQuantity(orderProduct.getId(), mViewHolderParamTransfer.getMapSelectProductCount()));
            }
        }

        // Photos are handled only when an image name exists and photos are enabled. Otherwise
        // ivPhoto gets the placeholder.
        if (!TextUtils.isEmpty(orderProduct.getImage()) && mViewHolderParamTransfer.isShowPhoto()) {
            // A name ending in noFoodImage.png gets the placeholder without any disk check.
            if (!orderProduct.getImage().endsWith("noFoodImage.png")) {
                // The path is the image directory followed by the file name; if no file exists
                // there, the placeholder is shown instead of a Picasso load.
                if (new File(mViewHolderParamTransfer.getImagePath() + orderProduct.getImage()).exists()) {
                    Picasso.get().load("file://" + mViewHolderParamTransfer.getImagePath() + orderProduct.getImage()).fit().into(ivPhoto);
                } else {
                    ivPhoto.setImageResource(R.drawable.ic_product_no_image_32);
                }
            } else {
                ivPhoto.setImageResource(R.drawable.ic_product_no_image_32);
            }
        } else {
            // Cancelling here stops an earlier Picasso load on this recycled view from later
            // replacing the placeholder.
            Picasso.get().cancelRequest(ivPhoto);
            ivPhoto.setImageResource(R.drawable.ic_product_no_image_32);
        }
    }
}
