/*
 * Shows the modifier products of one parent item as tappable tiles, each with a name, an optional
 * price and an optional photo. Display switches come from shared preferences and are read once in
 * the constructor, so a settings change only takes effect with a new adapter. onCreateViewHolder
 * picks the photo or no-photo row layout from showPhoto. onBindViewHolder fills the name, price,
 * colors and background, then attaches click, long-click and touch listeners for that product.
 * Taps go to OnModifyProductClickListener. A long press opens ExtraNoteProductDialog and passes
 * its result back through the same listener.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.dialog.ExtraNoteProductDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ModifyProductAdapter extends RecyclerView.Adapter<ModifyProductAdapter.ModifyProductViewHolder> {
    private Context context;
    private List<ProductModel> listModifyProduct;
    /**
     * Set by the four-argument constructor or by setListener. The tap handlers call it directly,
     * while the dialog's note callback checks it for null first.
     */
    private OnModifyProductClickListener onModifyProductClick;
    /**
     * Built once per adapter from the pattern passed to
     * GetDataToCommunicate.getFormatCurrencyBySetting. It is used for the full, unshortened price
     * text.
     */
    private DecimalFormat decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
    /**
     * These defaults are replaced in both constructors by preference values. Photos default to
     * off; prices and shortened prices default to on.
     */
    private boolean showPhoto = false;
    private boolean showPrice = false;
    private boolean shortenPrice = false;
    /**
     * Directory prefix joined directly to each product's image name to form the file path; no
     * separator is added between them.
     */
    private String imagePath = "";
    /**
     * Index of the parent item this list belongs to. The adapter only stores and returns it.
     */
    private int positionParent = 0;

    @Override
    public int getItemCount() {
        // The list given to the constructor is kept by reference, not copied, and must not be
        // null. Later changes by the caller show up after a notify call.
        return listModifyProduct.size();
    }

    public int getPositionParent() {
        return positionParent;
    }

    public void setListener(OnModifyProductClickListener onModifyProductClick) {
        this.onModifyProductClick = onModifyProductClick;
    }

    public void setPositionParent(int positionParent) {
        this.positionParent = positionParent;
    }

    @Override
    public void onBindViewHolder(@NonNull ModifyProductViewHolder holder, int position) {
        // Holders are recycled, so a property set on one side of a condition below is reset on the
        // other side. Otherwise it would keep the value left by an earlier product.
        ProductModel modifyProduct = listModifyProduct.get(position);
        holder.txtModifyProductName.setText(GetDataToCommunicate.convertObjectToString(modifyProduct.getExtra_name()));
        // A value of 1 takes the current-price path. The name gets a leading asterisk, and a tap
        // goes to onModifyCurrentPriceProductClick instead of onModifyProductClick.
        if (modifyProduct.isCurrentPrice() == 1) {
            holder.txtModifyProductName.setText("* " + GetDataToCommunicate.convertObjectToString(modifyProduct.getExtra_name()));
            // A zero final price shows the set-price label even when showPrice is false. A
            // non-zero price follows showPrice, the same way as in the other branch.
            if (modifyProduct.getFinalPrice() != 0) {
                if (showPrice) {
                    holder.txtModifyProductPrice.setVisibility(View.VISIBLE);
                    // When shortenPrice is set, the text comes from
                    // GetDataToCommunicate.shortenFormatByK instead of the full DecimalFormat
                    // text.
                    if (shortenPrice) {
                        holder.txtModifyProductPrice.setText(GetDataToCommunicate.shortenFormatByK(modifyProduct.getFinalPrice()));
                    } else {
                        holder.txtModifyProductPrice.setText(decimalFormat.format(modifyProduct.getFinalPrice()));
                    }
                    // Promoted products get bold italic red price text. Others are reset to normal
                    // black so a recycled row does not keep the promotion look.
                    if (modifyProduct.hasPromotion()) {
                        holder.txtModifyProductPrice.setTypeface(null, Typeface.BOLD_ITALIC);
                        holder.txtModifyProductPrice.setTextColor(context.getResources().getColor(R.color.red_color));
                    } else {
                        holder.txtModifyProductPrice.setTypeface(null, Typeface.NORMAL);
                        holder.txtModifyProductPrice.setTextColor(context.getResources().getColor(R.color.black_color));
                    }
                } else {
                    holder.txtModifyProductPrice.setVisibility(View.GONE);
                }
            } else {
                holder.txtModifyProductPrice.setVisibility(View.VISIBLE);
                holder.txtModifyProductPrice.setText(MyApp.getAppContext().getResources().getString(R.string.label_set_price));
                holder.txtModifyProductPrice.setTypeface(null, Typeface.NORMAL);
                holder.txtModifyProductPrice.setTextColor(context.getResources().getColor(R.color.black_color));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onModifyProductClick.onModifyCurrentPriceProductClick(modifyProduct);
                }
            });
        } else {
            if (showPrice) {
                holder.txtModifyProductPrice.setVisibility(View.VISIBLE);
                if (shortenPrice) {
                    holder.txtModifyProductPrice.setText(GetDataToCommunicate.shortenFormatByK(modifyProduct.getFinalPrice()));
                } else {
                    holder.txtModifyProductPrice.setText(decimalFormat.format(modifyProduct.getFinalPrice()));
                }
                if (modifyProduct.hasPromotion()) {
                    holder.txtModifyProductPrice.setTypeface(null, Typeface.BOLD_ITALIC);
                    holder.txtModifyProductPrice.setTextColor(context.getResources().getColor(R.color.red_color));
                } else {
                    holder.txtModifyProductPrice.setTypeface(null, Typeface.NORMAL);
                    holder.txtModifyProductPrice.setTextColor(context.getResources().getColor(R.color.black_color));
                }
            } else {
                holder.txtModifyProductPrice.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onModifyProductClick.onModifyProductClick(modifyProduct);
                }
            });
        }
        // A long press opens ExtraNoteProductDialog for this product on the activity's fragment
        // manager, so the adapter's context must be an AppCompatActivity for the cast to work.
        // Returning true consumes the press, so the click listener does not also fire.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                ExtraNoteProductDialog extraNoteProductDialog = ExtraNoteProductDialog.newInstance();
                extraNoteProductDialog.setProduct(modifyProduct);
                extraNoteProductDialog.setOnDialogExtraNoteListener(new ExtraNoteProductDialog.OnDialogExtraNoteListener() {
                    @Override
                    public void getExtraNoteListener(String note, Double price, OrderToppingModel orderToppingModel, String extraPrice) {
                        // When the dialog returns a note, the whole list is redrawn first. The
                        // listener then receives the product, note, price and topping choice; the
                        // extraPrice argument is not passed on.
                        if (onModifyProductClick != null) {
                            notifyDataSetChanged();
                            onModifyProductClick.onShowProductNoteClicked(modifyProduct, note, price, orderToppingModel);
                        }
                    }

                    @Override
                    public void onStateProductChange() {
                    }
                });
                extraNoteProductDialog.show(fm, "");
                return true;
            }
        });

        // Photo styling needs photos enabled and a non-empty image name. An image name ending in
        // noFoodImage.png, or an image file missing under imagePath, falls back to the same plain
        // style as having no image.
        if (!TextUtils.isEmpty(modifyProduct.getImage()) && showPhoto) {
            if (modifyProduct.getImage().endsWith("noFoodImage.png")) {
                holder.lnModifyProduct.setBackgroundResource(R.drawable.background_item_2);
                holder.txtModifyProductName.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.transparent));
                holder.txtModifyProductPrice.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.transparent));
                holder.ivNoPhoto.setVisibility(View.GONE);
                holder.ivPhoto.setVisibility(View.GONE);
                holder.ivPhoto.setImageDrawable(null);
            } else {
                // The file is checked before loading so that a missing file gives the plain style
                // instead of an empty photo tile.
                File file = new File(imagePath + modifyProduct.getImage());
                if (file.exists()) {
                    holder.ivPhoto.setVisibility(View.VISIBLE);
                    // The file is loaded through a file URI. fit() waits for the ImageView to be
                    // measured and resizes the image to match it.
                    Picasso.get()
                            .load("file://" + imagePath + modifyProduct.getImage())
                            .fit()
                            .into(holder.ivPhoto);
                    holder.lnModifyProduct.setBackgroundResource(R.drawable.background_item_3);
                    holder.txtModifyProductName.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.color_text_product_background));
                    holder.txtModifyProductPrice.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.color_text_product_background));
                } else {
                    holder.lnModifyProduct.setBackgroundResource(R.drawable.background_item_2);
                    holder.txtModifyProductName.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.transparent));
                    holder.txtModifyProductPrice.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.transparent));
                    holder.ivNoPhoto.setVisibility(View.GONE);
                    holder.ivPhoto.setVisibility(View.GONE);
                    holder.ivPhoto.setImageDrawable(null);
                }
            }
        } else {
            holder.lnModifyProduct.setBackgroundResource(R.drawable.background_item_2);
            holder.txtModifyProductName.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.transparent));
            holder.txtModifyProductPrice.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.transparent));
            holder.ivNoPhoto.setVisibility(View.GONE);
            holder.ivPhoto.setVisibility(View.GONE);
            holder.ivPhoto.setImageDrawable(null);
        }

        // A product state of 0 shows the name in red; any other value shows it in black.
        if (modifyProduct.getProductState() == 0) {
            holder.txtModifyProductName.setTextColor(context.getResources().getColor(R.color.color_red));
        } else {
            holder.txtModifyProductName.setTextColor(context.getResources().getColor(R.color.color_black));
        }
        // Every event first asks the view two levels up not to intercept the gesture. The listener
        // only changes the tile's look for press feedback and returns false, so the event still
        // reaches the click and long-click listeners.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // co event cho recycler cha
                view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    // On press the tile switches to the pressed drawable, or to the pressed-photo
                    // drawable when a photo file exists. The noFoodImage case breaks early and
                    // keeps the plain pressed look.
                    case MotionEvent.ACTION_DOWN: {
                        holder.txtModifyProductName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.txtModifyProductPrice.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.lnModifyProduct.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_5));
                        if (!TextUtils.isEmpty(modifyProduct.getImage()) && showPhoto) {
                            if (modifyProduct.getImage().endsWith("noFoodImage.png")) {
                                break;
                            }
                            File file = new File(imagePath + modifyProduct.getImage());
                            if (file.exists()) {
                                holder.lnModifyProduct.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_6));
                            }
                        }
                        break;
                    }

                    // Cancel restores the released drawable and, when a photo is shown, the text
                    // background. It has no break of its own and falls into the ACTION_MOVE case,
                    // whose break ends the switch.
                    case MotionEvent.ACTION_CANCEL:
                        holder.txtModifyProductName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.txtModifyProductPrice.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.lnModifyProduct.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_4));
                        if (!TextUtils.isEmpty(modifyProduct.getImage()) && showPhoto) {
                            if (modifyProduct.getImage().endsWith("noFoodImage.png")) {
                                break;
                            }
                            File file = new File(imagePath + modifyProduct.getImage());
                            if (file.exists()) {
                                holder.txtModifyProductName.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                                holder.txtModifyProductPrice.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                            }
                        }
                    case MotionEvent.ACTION_MOVE:
                        break;
                    // Release repeats the cancel steps. The restored tile uses background_item_4
                    // rather than the background_item_2 or background_item_3 set during binding,
                    // so after a press the tile keeps that look until the row is bound again.
                    case MotionEvent.ACTION_UP: {
                        holder.txtModifyProductName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.txtModifyProductPrice.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.lnModifyProduct.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_4));
                        if (!TextUtils.isEmpty(modifyProduct.getImage()) && showPhoto) {
                            if (modifyProduct.getImage().endsWith("noFoodImage.png")) {
                                break;
                            }
                            File file = new File(imagePath + modifyProduct.getImage());
                            if (file.exists()) {
                                holder.txtModifyProductName.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                                holder.txtModifyProductPrice.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                            }
                        }
                        break;
                    }
                }
                return false;
            }
        });
    }

    @NonNull
    @Override
    public ModifyProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The layout depends only on showPhoto, so one row layout serves the adapter's whole
        // lifetime and the view type argument is ignored. Both layouts must carry every id the
        // holder binds.
        if (showPhoto) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_modify_product, viewGroup, false);
            return new ModifyProductViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_modify_product_no_photo, viewGroup, false);
        return new ModifyProductViewHolder(view);
    }


    /**
     * Reads the three display preferences and the image directory once, and also stores the
     * listener and the parent position.
     */
    public ModifyProductAdapter(Context context, List<ProductModel> listModifyProduct, OnModifyProductClickListener onModifyProductClick, int positionParent) {
        this.context = context;
        this.listModifyProduct = listModifyProduct;
        this.onModifyProductClick = onModifyProductClick;
        showPhoto = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO", false);
        showPrice = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE", true);
        shortenPrice = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE_SHORTEN", true);
        imagePath = GetDataToCommunicate.returnImagePath(context);
        this.positionParent = positionParent;
    }

    /**
     * Same setup without a listener or parent position. positionParent stays 0, and the listener
     * stays null until setListener is called.
     */
    public ModifyProductAdapter(Context context, List<ProductModel> listModifyProduct) {
        this.context = context;
        this.listModifyProduct = listModifyProduct;
        showPhoto = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO", false);
        showPrice = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE", true);
        shortenPrice = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE_SHORTEN", true);
        imagePath = GetDataToCommunicate.returnImagePath(context);
    }

    /**
     * ButterKnife.bind fills these fields from ids in the inflated row layout, and the adapter
     * reads them directly.
     */
    static class ModifyProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.iv_no_photo)
        ImageView ivNoPhoto;
        @BindView(R.id.tv_item_modify_product_name)
        AutofitTextView txtModifyProductName;
        @BindView(R.id.tv_item_modify_product_price)
        TextView txtModifyProductPrice;
        @BindView(R.id.ln_item_modify_product)
        LinearLayout lnModifyProduct;

        public ModifyProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the three user actions a row reports: a tap on a normal product, a tap on a
     * current-price product, and a note confirmed in the long-press dialog.
     */
    public interface OnModifyProductClickListener {
        void onModifyProductClick(ProductModel modifyProduct);

        void onModifyCurrentPriceProductClick(ProductModel modifyProduct);

        void onShowProductNoteClicked(ProductModel modifyProduct, String note, Double price, OrderToppingModel orderToppingModel);
    }
}
