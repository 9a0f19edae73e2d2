/*
 * Renders one menu product as a tappable tile and turns taps on it into order lines. onBind stores
 * the ProductModel in mItem and fills the photo, name, price, quantity badge and minus button from
 * it and from the shared ViewHolderParamTransfer. The click handlers are registered once in the
 * constructor and read mItem only when they fire. Each path that adds or removes a product first
 * adjusts the selection-count map through notifyItemChange, which redraws the badge and minus
 * button. It then hands the resulting product lines to the listener through onTransferManyItem or
 * onMinusProductOrdering. Which dialog, if any, a tap opens depends on the product's state, food
 * type, child count and current-price flag.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.LogFile;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.SelectMenuFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.ViewHolderParamTransfer;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.view_holder.holder_event.OnClickAnimation;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.adapter.ShowOrderProductAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.DialogChooseModifyProduct;
import vn.valbetia.servicehour.presentation.view.dialog.ExtraNoteProductDialog;
import vn.valbetia.servicehour.presentation.view.dialog.SetCurrentPriceProductDialog;
import vn.valbetia.servicehour.presentation.view.dialog.selectCombo.DialogSelectProductCombo;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ProductViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @BindView(R.id.ll_product_background)
    RelativeLayout llProductBackground;

    @BindView(R.id.tv_show_order_product_name)
    AutofitTextView tvShowProductName;

    @BindView(R.id.tv_show_order_product_price)
    TextView tvShowProductPrice;

    @BindView(R.id.tv_show_order_product_quantity)
    TextView tvShowProductQuantity;

    @BindView(R.id.img_minus)
    View imgMinus;

    /**
     * Receives the product lines and the count changes produced by this tile.
     */
    SelectMenuFragment.OnListFragmentInteractionListener mListener;
    Context mContext;
    /**
     * Product from the latest onBind. Every handler reads it when the event fires, so a tile
     * rebound to another product acts on the new one.
     */
    ProductModel mItem;
    /**
     * Supplies the selection-count map keyed by product id, the fragment manager, the image path
     * and the price display flags used by every handler and by onBind.
     */
    ViewHolderParamTransfer mViewHolderParamTransfer;

    /**
     * Applies one color resource as the background of each given view.
     */
    private void setBackground(@ColorRes int colorResId, View... views) {
        for (View v : views) {
            v.setBackgroundColor(mContext.getResources().getColor(colorResId));
        }
    }

    /**
     * Binds the views and attaches all listeners once. The listeners read mItem only when fired,
     * so onBind must have run before the tile can be clicked.
     */
    public ProductViewHolder(View itemView, SelectMenuFragment.OnListFragmentInteractionListener mListener, ViewHolderParamTransfer viewHolderParamTransfer) {
        super(itemView);
        this.mViewHolderParamTransfer = viewHolderParamTransfer;
        this.mListener = mListener;
        this.mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);

        imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the map holds a positive count for this id, so a tile with
                // nothing selected ignores the tap. The count is lowered in the map before the
                // listener is told.
                if (mViewHolderParamTransfer.getMapSelectProductCount().containsKey(mItem.getId()) && mViewHolderParamTransfer.getMapSelectProductCount().get(mItem.getId()) > 0) {
                    notifyItemChange(1, false);
                    mListener.onMinusProductOrdering(mItem);
                }
            }
        });

        itemView.setOnClickListener(new OnClickAnimation() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (mListener != null) {
                    // Checks run in a fixed order. State 0 shows the out-of-food toast. Otherwise
                    // food type 5 opens the combo dialog, a positive child count opens the child
                    // chooser, and a current-price flag of 1 asks for a name, quantity and price.
                    // Anything else adds one unit directly.
                    if (!(mItem.getProductState() == 0)) {
                        if (mItem.getFoodType() == 5) {
                            DialogSelectProductCombo dialogSelectProductCombo = DialogSelectProductCombo.newInstance(mItem.getCombo());
                            dialogSelectProductCombo.setListener(new DialogSelectProductCombo.OnComboListener() {
                                @Override
                                public void onListProductSelect(List<ProductModel> model) {
                                    // The combo counts as one unit on this tile, while
                                    // getListProductCombo expands the chosen components into the
                                    // lines sent to the listener.
                                    mItem.setQuantity(1);
                                    notifyItemChange(1, true);
                                    mListener.onTransferManyItem(CreateEditOrderUtils.getListProductCombo(mItem, model));
                                }
                            });
                            dialogSelectProductCombo.show(mViewHolderParamTransfer.getFragmentManager(), "");
                        } else if (mItem.getChild_count() > 0) {
                            showExtraProductClick();
                        } else if (mItem.isCurrentPrice() == 1) {
                            // _product is the same object as mItem, not a copy, so the name,
                            // quantity and cleared extra name set below also change the bound
                            // item.
                            ProductModel _product = mItem;
                            SetCurrentPriceProductDialog setCurrentPriceProductDialog = new SetCurrentPriceProductDialog(mContext, true);
                            setCurrentPriceProductDialog.setOnSetPriceProductDialogListener(new SetCurrentPriceProductDialog.OnSetPriceProductDialogListener() {
                                @Override
                                public void onAllowSetPriceProduct(String name, double quantity, double price) {
                                    _product.setQuantity(quantity);
                                    _product.setName(name);
                                    _product.setExtra_name("");
                                    mItem.setQuantity(quantity);
                                    // A quantity of 2.5 from the dialog goes through
                                    // notifyItemChange's overload that takes an amount, while
                                    // exactly 1 takes the overload without one.
                                    notifyItemChange(quantity, true);
                                    mListener.onTransferManyItem(CreateEditOrderUtils.getDataPriceProduct(_product, (float) quantity, (float) price));
                                }
                            });
                            setCurrentPriceProductDialog.show(mItem);
                        } else {
                            // Plain products add exactly one unit per tap.
                            mItem.setQuantity(1);
                            notifyItemChange(1, true);
                            mListener.onTransferManyItem(CreateEditOrderUtils.getDataProduct(mItem, (float) 1));
                        }
                    } else {
                        CustomToast.showToastError(mContext, mContext.getResources().getString(R.string.out_of_food), Toast.LENGTH_SHORT);
                    }

                }
            }
        });

        // Long presses on food type 5 items do nothing. Returning true consumes the press in every
        // case, so a normal click is not also fired.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null && mItem.getFoodType() != 5) {
                    if (mItem.getChild_count() > 0) {
                        showExtraProductClick();
                    } else {
                        // Requires the item view's context to be an AppCompatActivity; with any
                        // other context this cast fails.
                        FragmentManager mFragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
                        // Captures the item and its server id at press time, because mItem may be
                        // rebound to another product before the dialog answers. An empty or
                        // missing server id becomes the empty string.
                        ProductModel mProductBakup = mItem;
                        String bakupProductId = !TextUtils.isEmpty(mItem.getProductServerId()) ? mItem.getProductServerId() : "";
                        ExtraNoteProductDialog dialog = ExtraNoteProductDialog.newInstance().setProductNow(mItem);
                        dialog.setOnDialogExtraNoteListener(new ExtraNoteProductDialog.OnDialogExtraNoteListener() {
                            @Override
                            public void onStateProductChange() {
                                if (mListener != null) {
                                    mListener.onNotifyProductChange();
                                }
                            }

                            @Override
                            public void getExtraNoteListener(String contentExtraNote, Double servicePrice, OrderToppingModel orderTopping, String productId) {
                                if (mListener != null) {
                                    //neu them note cho chinh mon do
                                    if (productId != null && (mItem != null && !TextUtils.isEmpty(mItem.getProductServerId()) && productId.compareToIgnoreCase(mItem.getProductServerId()) == 0)) {
                                        mItem.setQuantity(1);
                                        notifyItemChange(1, true);
                                        mListener.onTransferManyItem(CreateEditOrderUtils.getDataNoteProduct(mItem, contentExtraNote, servicePrice, orderTopping));
                                    } else {
                                        if (!TextUtils.isEmpty(productId)) {//neu them note cho 1 mon khac
                                            // The press-time product is no longer what mItem holds
                                            // here. So only its count-map entry is raised, and the
                                            // listener is told that products changed instead of
                                            // this tile being redrawn.
                                            if (bakupProductId != null && (!TextUtils.isEmpty(mProductBakup.getProductServerId()) && mProductBakup.getProductServerId().compareToIgnoreCase(productId) == 0)) {
                                                mProductBakup.setQuantity(1);
                                                notifyItemChangeForProductRestore(1, true, mProductBakup);
                                                mListener.onTransferManyItem(CreateEditOrderUtils.getDataNoteProduct(mProductBakup, contentExtraNote, servicePrice, orderTopping));
                                                mListener.onNotifyProductChange();
                                            } else {
                                                // Any other id is resolved from the local database.
                                                // An id with no match there is dropped without
                                                // feedback.
                                                ProductModel mProductHasNote = WorkWithDb.getInstance().getProductByServerId(productId);
                                                if (mProductHasNote != null) {
                                                    mProductHasNote.setQuantity(1);
                                                    notifyItemChangeForProductRestore(1, true, mProductHasNote);
                                                    mListener.onTransferManyItem(CreateEditOrderUtils.getDataNoteProduct(mProductHasNote, contentExtraNote, servicePrice, orderTopping));
                                                    mListener.onNotifyProductChange();
                                                }
                                            }
                                        } else {
                                            // An empty product id cannot be matched, so the user
                                            // sees a generic error and a log entry is written.
                                            CustomToast.showToastError(mContext, mContext.getString(R.string.occur_error), Toast.LENGTH_SHORT);
                                            LogFile.addLogError("Đã xảy ra lỗi khi chọn topping");
                                        }
                                    }
                                }
                            }
                        });
                        dialog.show(mFragmentManager, "");
                    }
                }
                return true;
            }
        });

    }

    /**
     * Inflates the tile layout without attaching it to parent, leaving attachment to the list that
     * owns the holder.
     */
    public static ProductViewHolder getCallingViewHolder(ViewGroup parent, SelectMenuFragment.OnListFragmentInteractionListener mListener, ViewHolderParamTransfer viewHolderParamTransfer) {
        // determine which layout we have to inflate
        int layoutId;
        if (viewHolderParamTransfer.isShowPhoto()) {
            layoutId = R.layout.item_product_view_holder;
        } else {
            layoutId = R.layout.item_product_view_holder;
        }
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), mListener, viewHolderParamTransfer);
    }


    /**
     * Updates the shared count map, then redraws the badge and minus button from it. For example,
     * quantity 1 with isIncrease false takes the overload without an amount, while 3.0 passes the
     * amount explicitly. Products with children are looked up by name through findQuantity_Type
     * and others by id. An empty result hides the badge.
     */
    private void notifyItemChange(double quantity, boolean isIncrease) {
        if (quantity == 1) {
            OrderUtils.changeQuantitySelectProduct2(mViewHolderParamTransfer.getMapSelectProductCount(), mItem.getId(), isIncrease);
        } else {
            OrderUtils.changeQuantitySelectProduct2(mViewHolderParamTransfer.getMapSelectProductCount(), mItem.getId(), quantity, isIncrease);
        }
        if (mItem.getChild_count() > 0) {
            String value = CreateEditOrderUtils.findQuantity_Type(mItem.getName(), mViewHolderParamTransfer.getMapSelectProductCount());
            if (value.equalsIgnoreCase("")) {
                tvShowProductQuantity.setVisibility(View.GONE);
            } else {
                tvShowProductQuantity.setVisibility(View.VISIBLE);
                tvShowProductQuantity.setText(value);
            }
        } else {
            String value = CreateEditOrderUtils.findQuantity(mItem.getId(), mViewHolderParamTransfer.getMapSelectProductCount());
            if (value.equalsIgnoreCase("")) {
                tvShowProductQuantity.setVisibility(View.GONE);
            } else {
                tvShowProductQuantity.setVisibility(View.VISIBLE);
                tvShowProductQuantity.setText(value);
            }
        }
        refreshMinusView();
    }

    /**
     * Changes only the count-map entry of a product other than the bound one. This tile's badge
     * and minus button are left as they are.
     */
    private void notifyItemChangeForProductRestore(double quantity, boolean isIncrease, ProductModel mProduct) {
        if (quantity == 1) {
            OrderUtils.changeQuantitySelectProduct2(mViewHolderParamTransfer.getMapSelectProductCount(), mProduct.getId(), isIncrease);
        } else {
            OrderUtils.changeQuantitySelectProduct2(mViewHolderParamTransfer.getMapSelectProductCount(), mProduct.getId(), quantity, isIncrease);
        }
    }

    /**
     * The minus button shows only for items that have no children, have a positive count in the
     * map and are not food type 5. Every other case hides it.
     */
    private void refreshMinusView() {
        if (mItem.getChild_count() > 0) {
            imgMinus.setVisibility(View.GONE);
        } else {
            if (mViewHolderParamTransfer.getMapSelectProductCount().containsKey(mItem.getId()) && mViewHolderParamTransfer.getMapSelectProductCount().get(mItem.getId()) > 0) {
                if (mItem.getFoodType() != 5) {
                    imgMinus.setVisibility(View.VISIBLE);
                } else {
                    imgMinus.setVisibility(View.GONE);
                }
            } else {
                imgMinus.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Loads the parent's child products from the database. The empty-string concatenation makes
     * the argument a string even when the server id is null.
     */
    private void showExtraProductClick() {
        DialogChooseModifyProduct dialog = new DialogChooseModifyProduct(mContext, WorkWithDb.getInstance().getProductParentChild(mItem.getProductServerId() + ""),
                new ShowOrderProductAdapter.OnItemClickListener() {
                    @Override
                    public void onShowProductClicked(ProductModel product, int position) {
                        // Counts are kept against the parent tile's id, while the selected child
                        // product is what goes to the listener.
                        mItem.setQuantity(1);
                        notifyItemChange(1, true);
                        mListener.onTransferManyItem(CreateEditOrderUtils.getDataProduct(product, (float) 1));
                    }

                    @Override
                    public void onShowProductNoteClicked(ProductModel product, String extraNote, Double servicePrice, OrderToppingModel orderTopping, int position) {
                        mItem.setQuantity(1);
                        notifyItemChange(1, true);
                        mListener.onTransferManyItem(CreateEditOrderUtils.getDataNoteProduct(product, extraNote, servicePrice, orderTopping));
                    }

                    // The callbacks with empty bodies ignore those events from the chooser dialog.
                    @Override
                    public void onShowComboDialog(ProductModel model, int position) {
                    }

                    @Override
                    public void onGenerateProduct() {
                    }

                    @Override
                    public void onShowMoreServiceClicked(int position, int orderModify) {
                    }

                    @Override
                    public void onShowServiceClicked(ProductModel productSelectModel, int position) {

                    }

                    @Override
                    public void onSetServiceNote(ProductModel product, String extraNote, double servicePrice, OrderToppingModel orderTopping, int position) {
                    }

                    @Override
                    public void onSetPriceProduct(ProductModel _productModel, int position) {
                        // Works like the current-price branch of the tap handler. The chosen child
                        // product is renamed and sent, while the quantity is counted on the parent
                        // tile.
                        ProductModel _product = _productModel;
                        SetCurrentPriceProductDialog setCurrentPriceProductDialog = new SetCurrentPriceProductDialog(mContext, true);
                        setCurrentPriceProductDialog.setOnSetPriceProductDialogListener(new SetCurrentPriceProductDialog.OnSetPriceProductDialogListener() {
                            @Override
                            public void onAllowSetPriceProduct(String name, double quantity, double price) {
                                _product.setQuantity(quantity);
                                _product.setName(name);
                                _product.setExtra_name("");
                                mItem.setQuantity(quantity);
                                notifyItemChange(quantity, true);
                                mListener.onTransferManyItem(CreateEditOrderUtils.getDataPriceProduct(_product, (float) quantity, (float) price));
                            }
                        });
                        setCurrentPriceProductDialog.show(_productModel);
                    }

                    @Override
                    public void onShowEditClicked(int position, int countNoteDetail) {
                    }

                    @Override
                    public void onShowPromotionAndSurcharge(String id_detail) {
                    }

                    @Override
                    public void onShowChoosePrice() {
                    }
                }, 1);
        dialog.show(false);

    }

    /**
     * Must set mItem before refreshMinusView and the handlers use it. Each visual property is set
     * in both branches, so nothing carries over from a product shown earlier in the same views.
     */
    @Override
    public void onBind(Object data) {
        this.mItem = (ProductModel) data;
        refreshMinusView();
        // The photo shows only when photos are enabled, the image name is non-empty and does not
        // end with noFoodImage.png, and the file exists under the image path. Picasso loads it as
        // a file URI sized to the view and falls back to the white background shape on failure.
        if (!TextUtils.isEmpty(mItem.getImage()) && mViewHolderParamTransfer.isShowPhoto()) {

            if (!mItem.getImage().endsWith("noFoodImage.png")) {
                ivPhoto.setVisibility(View.VISIBLE);
                File file = new File(mViewHolderParamTransfer.getImagePath() + mItem.getImage());
                if (file.exists()) {
                    Picasso.get().load("file://" + mViewHolderParamTransfer.getImagePath() + mItem.getImage()).fit().error(R.drawable.shape_background_white).into(ivPhoto);
                } else {
                    ivPhoto.setVisibility(View.GONE);
                }
                // The name turns red for state 0 only when photos are enabled and an image name is
                // set. The outer else branch always uses black.
                if (mItem.getProductState() == 0) {
                    tvShowProductName.setTextColor(mContext.getResources().getColor(R.color.color_red));
                } else {
                    tvShowProductName.setTextColor(mContext.getResources().getColor(R.color.color_black));
                }
            } else {
                ivPhoto.setVisibility(View.GONE);
                if (mItem.getProductState() == 0) {
                    tvShowProductName.setTextColor(mContext.getResources().getColor(R.color.color_red));
                } else {
                    tvShowProductName.setTextColor(mContext.getResources().getColor(R.color.color_black));
                }
            }
        } else {
            ivPhoto.setVisibility(View.GONE);
            tvShowProductName.setTextColor(mContext.getResources().getColor(R.color.color_black));
        }

        // A leading asterisk marks products whose price is asked for on tap.
        if (mItem.isCurrentPrice() == 1) {
            tvShowProductName.setText("* " + mItem.getName());
        } else {
            tvShowProductName.setText(mItem.getName());
        }
        if (mViewHolderParamTransfer.isShowPrice()) {
            tvShowProductPrice.setVisibility(View.VISIBLE);
            // The shortened form goes through shortenFormatByK; otherwise the shared number format
            // is applied to the final price.
            if (mViewHolderParamTransfer.isShortenPrice()) {
                tvShowProductPrice.setText(GetDataToCommunicate.shortenFormatByK(mItem.getFinalPrice()));
            } else {
                tvShowProductPrice.setText(mViewHolderParamTransfer.getPriceFormat().format(mItem.getFinalPrice()));
            }
            // Promoted prices are drawn bold italic on red, and other prices normal on grey.
            if (mItem.hasPromotion()) {
                tvShowProductPrice.setTypeface(null, Typeface.BOLD_ITALIC);
                tvShowProductPrice.setBackgroundColor(mContext.getResources().getColor(R.color.color_red));
            } else {
                tvShowProductPrice.setTypeface(null, Typeface.NORMAL);
                tvShowProductPrice.setBackgroundColor(mContext.getResources().getColor(R.color.colorGrey));
            }
        } else {
            tvShowProductPrice.setVisibility(View.GONE);
        }

        // Uses the same badge rule as notifyItemChange, so a rebound tile shows the current count
        // without waiting for a tap.
        if (mItem.getChild_count() > 0) {
            String value = CreateEditOrderUtils.findQuantity_Type(mItem.getName(), mViewHolderParamTransfer.getMapSelectProductCount());
            if (value.equalsIgnoreCase("")) {
                tvShowProductQuantity.setVisibility(View.GONE);
            } else {
                tvShowProductQuantity.setVisibility(View.VISIBLE);
                tvShowProductQuantity.setText(value);
            }
        } else {
            String value = CreateEditOrderUtils.findQuantity(mItem.getId(), mViewHolderParamTransfer.getMapSelectProductCount());
            if (value.equalsIgnoreCase("")) {
                tvShowProductQuantity.setVisibility(View.GONE);
            } else {
                tvShowProductQuantity.setVisibility(View.VISIBLE);
                tvShowProductQuantity.setText(value);
            }
        }
        // State 0 tiles get a light red solid color. Other tiles get the item drawable, which
        // replaces any color set on an earlier bind.
        if (mItem.getProductState() == 0) {
            llProductBackground.setBackgroundColor(mContext.getResources().getColor(R.color.color_red_lighter));
        } else {
            llProductBackground.setBackground(mContext.getResources().getDrawable(R.drawable.background_item_3));
        }
    }
}
