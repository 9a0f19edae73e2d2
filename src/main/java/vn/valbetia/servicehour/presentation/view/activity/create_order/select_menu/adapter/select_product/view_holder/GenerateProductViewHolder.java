/*
 * Shows a fixed row that opens a dialog for adding a quick product by name, quantity and price. On
 * confirm, it builds a product model from those values and applies kitchen printer setup to it. It
 * then converts the model into order data and passes that to the listener's onTransferManyItem, so
 * the new item reaches the order without touching the adapter's list.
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

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.SelectMenuFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.ViewHolderParamTransfer;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.GenerateProductModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.holder_event.OnClickAnimation;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.dialog.GenerateProductDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Viewholder này được sử dụng để hiển thị button GenerateProduct tạo sản phẩm nhanh
 */
public class GenerateProductViewHolder extends BaseViewHolder {
    GenerateProductModel mItem;
    @BindView(R.id.generate_product)
    RelativeLayout llGenerateProduct;
    @BindView(R.id.tv_msg_generate_product)
    TextView tvMessage;

    View mItemView;
    SelectMenuFragment.OnListFragmentInteractionListener mListener;
    Context mContext;
    ViewHolderParamTransfer mViewHolderParamTransfer;

    /**
     * Click setup happens once here rather than in onBind, since the action does not depend on the
     * bound item.
     */
    public GenerateProductViewHolder(View itemView, SelectMenuFragment.OnListFragmentInteractionListener mListener,
                               ViewHolderParamTransfer mViewHolderParamTransfer) {
        super(itemView);
        this.mItemView = itemView;
        this.mListener = mListener;
        this.mContext = itemView.getContext();
        this.mViewHolderParamTransfer = mViewHolderParamTransfer;
        // Fills llGenerateProduct and tvMessage, which the listener setup below needs.
        ButterKnife.bind(this, itemView);

        // generata product event
        llGenerateProduct.setOnClickListener(new OnClickAnimation() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // A new dialog is built on each tap, so its listener is attached fresh every time.
                GenerateProductDialog dialog = new GenerateProductDialog(mContext, true);
                dialog.setOnGenerateProductDialogListener(new GenerateProductDialog.OnGenerateProductDialogListener() {
                    @Override
                    public void onAllowGenerateProduct(String productName, double quantity, double price) {
                        // Order matters: the product is built first, then given kitchen printer
                        // settings, and only then turned into price data for the listener.
                        ProductModel addQuickProductModel = CreateEditOrderUtils.genAddQuickProduct(productName, quantity, price);
                        // creating for kitchenprinter
                        GetDataToCommunicate.settingKitchenPrinter(addQuickProductModel);
                        // generata product event
                        mListener.onTransferManyItem(CreateEditOrderUtils.getDataPriceProduct(addQuickProductModel, (float) quantity, (float) price));
                    }
                });
                dialog.show();
            }
        });
    }

    public static GenerateProductViewHolder getCallingViewHolder(ViewGroup parent, SelectMenuFragment.OnListFragmentInteractionListener mListener,
                                                                   ViewHolderParamTransfer mViewHolderParamTransfer){
        boolean isShowPhoto = mViewHolderParamTransfer.isShowPhoto();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_generate_product_view_holder, parent, false);
        GenerateProductViewHolder placeHolder = new GenerateProductViewHolder(view, mListener,mViewHolderParamTransfer);
        return placeHolder;
    }

    @Override
    public void onBind(Object itemData) {
        // ini data
        mItem = (GenerateProductModel) itemData;
        // The label is the same string resource on every bind, since the item carries no data.
        tvMessage.setText(mContext.getResources().getString(R.string.title_generate_product));
    }
}
