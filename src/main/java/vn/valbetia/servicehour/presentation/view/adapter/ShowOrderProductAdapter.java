/*
 * Feeds a RecyclerView on the order screen with a mixed list of ProductModel, CategoryModel and
 * String entries. It picks a row kind for each entry, and a photo or a no-photo layout from a
 * saved setting. Row quantities come from the product-id-to-count map passed in at construction.
 * Taps are forwarded to a single OnItemClickListener. A category row refills the shared list with
 * that category's products plus a back entry; a back row reloads the parent level on a background
 * task and then swaps the list again. The listener must be set before rows are tapped, because
 * several click paths call it directly.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.customview.Border;
import vn.valbetia.servicehour.presentation.utils.CategoryChildUtils;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.dialog.ExtraNoteSelectProductDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ShowOrderProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = ShowOrderProductAdapter.class.getSimpleName();
    /**
     * The negative types belong to marker products with ids -1 and -2. RecyclerView accepts any
     * int as a view type, so they can sit beside the non-negative types below.
     */
    private static final int TYPE_GENERATE_PROMOTION = -1;
    private static final int TYPE_GENERATE_CHOOSE_PRICE = -2;
    private Context context;
    /**
     * Kept by reference, not copied. The category-row and back-row clicks clear and refill this
     * same list, so a caller still holding it sees those changes too.
     */
    private List<Object> objects;
    /**
     * Product view types run from 0 to 5. TYPE_PRODUCT is also what getItemViewType returns for
     * any entry that matches no other rule.
     */
    private final int TYPE_GENERATE_PRODUCT = 0;
    private final int TYPE_PRODUCT = 1;
    private final int TYPE_CURRENT_PRICE_PRODUCT = 2;
    private final int TYPE_SERVICE = 3;

    private final int TYPE_CATEGORY_CHILD = 4;
    private String categoryParentServer;
    private long categoryParentId;

    private String STR_TURN_BACK = "turn_back";
    private final int TYPE_TURN_BACK = 5;

    private LayoutInflater layoutInflater;
    private DecimalFormat priceFormat;
    /**
     * Maps a product id to the count selected so far. It is held by reference and read on every
     * bind, so changes the caller makes show up once the rows are rebound.
     */
    private Map<Long, Float> mapSelectProductCount;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onShowEditClicked;
    /**
     * These three flags are read once, in the constructor. Changing the setting later has no
     * effect until a new adapter is built.
     */
    private boolean showPhoto = false;
    private boolean showPrice = false;
    private boolean shortenPrice = false;
    /**
     * Joined directly to each product's image name, with no separator added, to form both the
     * existence check path and the Picasso file URI.
     */
    private String imagePath = "";

    /**
     * Caches the inflater, the price formatter, the display settings and the image folder, so that
     * binding does not fetch them again for every row.
     */
    public ShowOrderProductAdapter(Context context,
                                   List<Object> objects, Map<Long, Float> mapSelectProductCount) {
        this.context = context;
        this.objects = objects;
        this.layoutInflater = LayoutInflater.from(context);
        this.priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting();
        this.mapSelectProductCount = mapSelectProductCount;

        // When a key is missing, the defaults are: photos hidden, prices shown, prices shortened.
        showPhoto = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO", false);
        showPrice = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE", true);
        shortenPrice = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE_SHORTEN", true);
        imagePath = GetDataToCommunicate.returnImagePath(context);
    }

    /**
     * Called with a product id, not a list position. It returns an empty string when the id has no
     * entry or a zero count, and otherwise " xN " with a space on each side. Example: 2.0 gives "
     * x2 ", and 1.5 gives " x1.5 ".
     */
    private String findQuantity(long pos) {
        // The map is read up to three times, and each value is unboxed before the comparison with
        // 0.
        if (mapSelectProductCount.get(pos) == null) {
            return "";
        }
        if (mapSelectProductCount.get(pos) == 0) {
            return "";
        }
        float quantity = mapSelectProductCount.get(pos);
        // quantity % 1 is 0 only for whole numbers, so whole counts lose their ".0" through the
        // int cast.
        if ((quantity % 1) == 0) {
            return " x" + (int) quantity + " ";
        } else
            return " x" + quantity + " ";
    }

    /**
     * Sums the counts of every selected product whose database name equals the given name,
     * ignoring case. This lets entries with the same name add up under one parent row. Each map
     * entry costs one database lookup, and each bind calls this up to twice.
     */
    private String findQuantity_Type(String name) {
        float quantity = 0;
        for (Map.Entry<Long, Float> entry : mapSelectProductCount.entrySet()) {
            Long productId = entry.getKey();
            ProductModel productModel = WorkWithDb.getInstance().getProduct(productId);
            // Ids that the database no longer knows are skipped instead of counted.
            if (productModel != null) {
                if (productModel.getName().equalsIgnoreCase(name)) {
                    // The sum is kept as a float, so fractions are not dropped per entry. With
                    // 1.5 and 1.5 the sum is 3, giving " x3 ".
                    quantity += entry.getValue();
                }
            }
        }
        // Empty and zero totals both give an empty string, which makes bind hide the quantity
        // view.
        if (quantity == 0) return "";
        if ((quantity % 1) == 0) return " x" + (int) quantity + " ";
        return " x" + quantity + " ";
    }


    @Override
    public int getItemCount() {
        // A null list, as well as an empty one, reports no rows.
        if (objects != null && objects.size() > 0)
            return objects.size();
        return 0;
    }

    /**
     * Turns each entry into a view type, and onCreateViewHolder picks the holder class from that
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        if (objects.get(position) instanceof ProductModel) {
            ProductModel productModel = (ProductModel) objects.get(position);
            // The order of these checks decides ties. Id 0 is tested first, then the current-price
            // flag, then ids -1 and -2, then food type 4. Example: a product with id 5,
            // isCurrentPrice 1 and food type 4 becomes TYPE_CURRENT_PRICE_PRODUCT, not
            // TYPE_SERVICE.
            if (productModel.getId() == 0) {
                return TYPE_GENERATE_PRODUCT;
            } else if (productModel.isCurrentPrice() == 1) {
                return TYPE_CURRENT_PRICE_PRODUCT;
            } else if (productModel.getId() == -1) {
                return TYPE_GENERATE_PROMOTION;
            } else if (productModel.getId() == -2) {
                return TYPE_GENERATE_CHOOSE_PRICE;
            } else if (productModel.getFoodType() == 4) {
                return TYPE_SERVICE;
            }
        } else if (objects.get(position) instanceof CategoryModel) {
            return TYPE_CATEGORY_CHILD;
        } else if (objects.get(position) instanceof String) {
            return TYPE_TURN_BACK;
        }
        // ProductModels that match no rule, and any entry of another class, fall through to a
        // plain product row.
        return TYPE_PRODUCT;
    }

    /**
     * Picks a branch by the holder's class rather than by the view type. This works because
     * onCreateViewHolder maps each type to exactly one holder class.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Writes a log entry at error level for every row bound.
        AppLog.error(TAG, "bind position: " + position);

        if (holder instanceof ViewHolder) {

            final ViewHolder holderProduct = (ViewHolder) holder;
            // If the entry at this position is not a ProductModel, the method returns early and
            // the holder keeps whatever it showed before.
            if (!(objects.get(position) instanceof ProductModel)) return;
            final ProductModel product = ((ProductModel) objects.get(position));

            // A photo is shown only when photos are enabled, the product names an image, that
            // image is not the no-food placeholder, and the file exists under imagePath. Every
            // other case hides both image views.
            if (!TextUtils.isEmpty(product.getImage()) && showPhoto) {
                if (!product.getImage().endsWith("noFoodImage.png")) {
                    if (new File(imagePath + product.getImage()).exists()) {

                        holderProduct.ivPhoto.setVisibility(View.VISIBLE);
                        // fit() scales the image to the view's measured size, and Picasso waits
                        // for layout before decoding.
                        Picasso.get().load("file://" + imagePath + product.getImage())
                                .fit()
                                .into(holderProduct.ivPhoto);
                        // Every branch sets the backgrounds and image visibility again because
                        // holders are recycled. Otherwise a row could keep the previous product's
                        // photo or tint.
                        holderProduct.llProductBackground.setBackgroundResource(R.drawable.background_item_2);
                        holderProduct.tvShowProductName.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                        holderProduct.tvShowProductPrice.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                        holderProduct.tvShowProductQuantity.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                        holderProduct.ivNoPhoto.setVisibility(View.GONE);
                    } else {

                        holderProduct.llProductBackground.setBackgroundResource(R.drawable.background_item_2);
                        holderProduct.tvShowProductName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holderProduct.tvShowProductPrice.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holderProduct.tvShowProductQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holderProduct.ivNoPhoto.setVisibility(View.GONE);
                        holderProduct.ivPhoto.setVisibility(View.GONE);
                        // Clearing the drawable removes any image Picasso placed in this recycled
                        // view earlier.
                        holderProduct.ivPhoto.setImageDrawable(null);
                    }
                } else {
                    holderProduct.llProductBackground.setBackgroundResource(R.drawable.background_item_2);
                    holderProduct.tvShowProductName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    holderProduct.tvShowProductPrice.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    holderProduct.tvShowProductQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    holderProduct.ivNoPhoto.setVisibility(View.GONE);
                    holderProduct.ivPhoto.setVisibility(View.GONE);
                    holderProduct.ivPhoto.setImageDrawable(null);
                }
            } else {
                holderProduct.llProductBackground.setBackgroundResource(R.drawable.background_item_2);
                holderProduct.tvShowProductName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holderProduct.tvShowProductPrice.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holderProduct.tvShowProductQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));

                holderProduct.ivNoPhoto.setVisibility(View.GONE);
                holderProduct.ivPhoto.setVisibility(View.GONE);
                holderProduct.ivPhoto.setImageDrawable(null);
            }

            // The price view is fully reset on every bind, whether it is shown or hidden, so
            // recycled rows carry no stale styling.
            holderProduct.tvShowProductName.setText(product.getName());
            if (showPrice) {
                holderProduct.tvShowProductPrice.setVisibility(View.VISIBLE);
                // Shortened or full formatting is chosen by the setting that was read once in the
                // constructor.
                if (shortenPrice)
                    holderProduct.tvShowProductPrice.setText(GetDataToCommunicate.shortenFormatByK(product.getFinalPrice()));
                else
                    holderProduct.tvShowProductPrice.setText(priceFormat.format(product.getFinalPrice()));

                // Both branches set the typeface and the colour. This stops a promotion style from
                // staying on a recycled non-promotion row.
                if (product.hasPromotion()) {
                    holderProduct.tvShowProductPrice.setTypeface(null, Typeface.BOLD_ITALIC);
                    holderProduct.tvShowProductPrice.setTextColor(context.getResources().getColor(R.color.red_color));
                } else {
                    holderProduct.tvShowProductPrice.setTypeface(null, Typeface.NORMAL);
                    holderProduct.tvShowProductPrice.setTextColor(context.getResources().getColor(R.color.black_color));
                }

            } else
                holderProduct.tvShowProductPrice.setVisibility(View.GONE);

            // Products with children show the total for every selected entry that shares their
            // name. Other products show the count stored under their own id. Example: the map
            // holds {12: 2.0} and the product id is 12, so the view shows " x2 ".
            if (product.getChild_count() > 0) {
                if (findQuantity_Type(product.getName()).equalsIgnoreCase("")) {
                    holderProduct.tvShowProductQuantity.setVisibility(View.GONE);
                } else {
                    holderProduct.tvShowProductQuantity.setVisibility(View.VISIBLE);
                    holderProduct.tvShowProductQuantity.setText(findQuantity_Type(product.getName()));
                }
            } else {
                if (findQuantity(product.getId()).equalsIgnoreCase("")) {
                    holderProduct.tvShowProductQuantity.setVisibility(View.GONE);
                } else {
                    holderProduct.tvShowProductQuantity.setVisibility(View.VISIBLE);
                    holderProduct.tvShowProductQuantity.setText(findQuantity(product.getId()));
                }
            }
            // The click handler keeps the product and the position from bind time. If the list
            // changes without a rebind, the callback receives that older position.
            holderProduct.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // food type 5 is a combo
                    if (product.getFoodType() == 5) {
                        if (onItemClickListener != null)
                            onItemClickListener.onShowComboDialog(product, position);
                    } else {
                        // A product with children opens its edit view, keyed by the server id
                        // after Integer.valueOf converts it.
                        if (product.getChild_count() > 0) {
                            onItemClickListener.onShowEditClicked(Integer.valueOf(product.getProductServerId()), position);
                        } else {
                            if (onItemClickListener != null)
                                onItemClickListener.onShowProductClicked(product, position);
                        }

                    }

                }
            });

            // A long press on a combo does nothing but still consumes the event. A parent opens
            // its edit view. Any other product opens the extra-note dialog.
            holderProduct.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (product.getFoodType() == 5)
                        return true;
                    if (product.getChild_count() > 0) {
                        onItemClickListener.onShowEditClicked(Integer.valueOf(product.getProductServerId()), position);
                    } else {
                        ExtraNoteSelectProductDialog dialogExtraNote = new ExtraNoteSelectProductDialog(context);
                        dialogExtraNote.setOnDialogExtraNoteListener(new ExtraNoteSelectProductDialog.OnDialogExtraNoteListener() {
                            @Override
                            public void getExtraNoteListener(String extraNote, Double extraPrice, OrderToppingModel orderToppingModel) {
                                if (onItemClickListener != null) {
                                    // Only this row is refreshed before the note result is passed
                                    // on, so the quantity and price shown here can update.
                                    notifyItemChanged(position);
                                    onItemClickListener.onShowProductNoteClicked(product, extraNote, extraPrice, orderToppingModel, position);
                                }
                            }
                        });
                        // The dialog receives the product and whether the landscape layout is in
                        // use, which is read from the resources.
                        dialogExtraNote.show(product, context.getResources().getBoolean(R.bool.landscape_mode));
                    }
                    return true;
                }
            });
        } else if (holder instanceof ShowOrderProductAdapter.ViewHolderCurrentPriceProduct) {

            // Current-price rows always show a price or a prompt. They ignore showPrice, unlike
            // plain product rows.
            final ViewHolderCurrentPriceProduct holderCurrentPriceProduct = (ViewHolderCurrentPriceProduct) holder;
            if (!(objects.get(position) instanceof ProductModel)) return;
            final ProductModel product = ((ProductModel) objects.get(position));

            // The name gets a fixed "* " prefix, which sets these rows apart from plain products.
            holderCurrentPriceProduct.tvShowProductName.setText("* " + product.getName());
            // A final price of exactly 0 shows the set-price label instead of a formatted zero.
            // Any non-zero price is formatted like a plain product's price.
            if (product.getFinalPrice() != 0) {
                if (shortenPrice)
                    holderCurrentPriceProduct.tvShowProductPrice.setText(GetDataToCommunicate.shortenFormatByK(product.getFinalPrice()));
                else
                    holderCurrentPriceProduct.tvShowProductPrice.setText(priceFormat.format(product.getFinalPrice()));

                if (product.hasPromotion()) {
                    holderCurrentPriceProduct.tvShowProductPrice.setTypeface(null, Typeface.BOLD_ITALIC);
                    holderCurrentPriceProduct.tvShowProductPrice.setTextColor(context.getResources().getColor(R.color.red_color));
                } else {
                    holderCurrentPriceProduct.tvShowProductPrice.setTypeface(null, Typeface.NORMAL);
                    holderCurrentPriceProduct.tvShowProductPrice.setTextColor(context.getResources().getColor(R.color.black_color));
                }
            } else {
                // The prompt resets the typeface and colour, so a recycled promotion row does not
                // keep its styling.
                holderCurrentPriceProduct.tvShowProductPrice.setText(context.getResources().getString(R.string.label_set_price));
                holderCurrentPriceProduct.tvShowProductPrice.setTypeface(null, Typeface.NORMAL);
                holderCurrentPriceProduct.tvShowProductPrice.setTextColor(context.getResources().getColor(R.color.black_color));
            }

            // The quantity uses the same rules as plain products: the name total for parents and
            // the id lookup for the rest.
            if (product.getChild_count() > 0) {
                if (findQuantity_Type(product.getName()).equalsIgnoreCase("")) {
                    holderCurrentPriceProduct.tvShowProductQuantity.setVisibility(View.GONE);
                } else {
                    holderCurrentPriceProduct.tvShowProductQuantity.setVisibility(View.VISIBLE);
                    holderCurrentPriceProduct.tvShowProductQuantity.setText(findQuantity_Type(product.getName()));
                }
            } else {
                if (findQuantity(product.getId()).equalsIgnoreCase("")) {
                    holderCurrentPriceProduct.tvShowProductQuantity.setVisibility(View.GONE);
                } else {
                    holderCurrentPriceProduct.tvShowProductQuantity.setVisibility(View.VISIBLE);
                    holderCurrentPriceProduct.tvShowProductQuantity.setText(findQuantity(product.getId()));
                }
            }

            // Uses the same three-way photo choice as plain products, but the background is set on
            // llCurrentPrice. The non-photo branches also set the name gravity to the top-centre.
            if (!TextUtils.isEmpty(product.getImage()) && showPhoto) {
                if (!product.getImage().endsWith("noFoodImage.png")) {
                    if (new File(imagePath + product.getImage()).exists()) {
                        holderCurrentPriceProduct.ivPhoto.setVisibility(View.VISIBLE);
                        Picasso.get().load("file://" + imagePath + product.getImage())
                                .fit()
                                .into(holderCurrentPriceProduct.ivPhoto);
                        holderCurrentPriceProduct.llCurrentPrice.setBackgroundResource(R.drawable.background_item_2);
                        holderCurrentPriceProduct.tvShowProductName.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                        holderCurrentPriceProduct.tvShowProductPrice.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                        holderCurrentPriceProduct.tvShowProductQuantity.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                        holderCurrentPriceProduct.ivNoPhoto.setVisibility(View.GONE);
                    } else {
                        holderCurrentPriceProduct.llCurrentPrice.setBackgroundResource(R.drawable.background_item_2);
                        holderCurrentPriceProduct.tvShowProductName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holderCurrentPriceProduct.tvShowProductPrice.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holderCurrentPriceProduct.tvShowProductQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holderCurrentPriceProduct.tvShowProductName.setGravity(Gravity.CENTER | Gravity.TOP);
                        holderCurrentPriceProduct.ivNoPhoto.setVisibility(View.GONE);
                        holderCurrentPriceProduct.ivPhoto.setVisibility(View.GONE);
                        holderCurrentPriceProduct.ivPhoto.setImageDrawable(null);

                    }

                } else {
                    holderCurrentPriceProduct.llCurrentPrice.setBackgroundResource(R.drawable.background_item_2);
                    holderCurrentPriceProduct.tvShowProductName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    holderCurrentPriceProduct.tvShowProductPrice.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    holderCurrentPriceProduct.tvShowProductQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    holderCurrentPriceProduct.tvShowProductName.setGravity(Gravity.CENTER | Gravity.TOP);
                    holderCurrentPriceProduct.ivNoPhoto.setVisibility(View.GONE);
                    holderCurrentPriceProduct.ivPhoto.setVisibility(View.GONE);
                    holderCurrentPriceProduct.ivPhoto.setImageDrawable(null);
                }
            } else {
                holderCurrentPriceProduct.llCurrentPrice.setBackgroundResource(R.drawable.background_item_2);
                holderCurrentPriceProduct.tvShowProductName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holderCurrentPriceProduct.tvShowProductPrice.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holderCurrentPriceProduct.tvShowProductQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holderCurrentPriceProduct.tvShowProductName.setGravity(Gravity.CENTER | Gravity.TOP);
                holderCurrentPriceProduct.ivNoPhoto.setVisibility(View.GONE);
                holderCurrentPriceProduct.ivPhoto.setVisibility(View.GONE);
                holderCurrentPriceProduct.ivPhoto.setImageDrawable(null);
            }

            // A tap on a product with children opens the edit view. Any other tap asks the
            // listener to set a price.
            holderCurrentPriceProduct.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.getChild_count() > 0) {
                        onItemClickListener.onShowEditClicked(Integer.valueOf(product.getProductServerId()), position);
                    } else {
                        onItemClickListener.onSetPriceProduct(product, position);
                    }
                }
            });

            holderCurrentPriceProduct.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (product.getChild_count() > 0) {
                        onItemClickListener.onShowEditClicked(Integer.valueOf(product.getProductServerId()), position);
                    } else {
                        ExtraNoteSelectProductDialog dialogExtraNote = new ExtraNoteSelectProductDialog(context);
                        dialogExtraNote.setOnDialogExtraNoteListener(new ExtraNoteSelectProductDialog.OnDialogExtraNoteListener() {
                            @Override
                            public void getExtraNoteListener(String extraNote, Double extraPrice, OrderToppingModel orderToppingModel) {
                                if (onItemClickListener != null) {
                                    // Unlike the plain product row, this refreshes every row
                                    // before passing on the note.
                                    notifyDataSetChanged();
                                    onItemClickListener.onShowProductNoteClicked(product, extraNote, extraPrice, orderToppingModel, position);
                                }
                            }
                        });
                        dialogExtraNote.show(product, context.getResources().getBoolean(R.bool.landscape_mode));
                    }
                    // Returning true consumes the long press, so the click listener above does
                    // not also run on release.
                    return true;
                }
            });
        } else if (holder instanceof ViewHolderGeneratePromotion) {
            // Promotion rows show only the marker product's name as their message.
            final ViewHolderGeneratePromotion holderGeneratePromotion = (ViewHolderGeneratePromotion) holder;
            if (!(objects.get(position) instanceof ProductModel)) return;
            final ProductModel model = ((ProductModel) objects.get(position));

            holderGeneratePromotion.tvMessage.setText(model.getName());
            holderGeneratePromotion.llGenerateProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name is read from the list again at click time, using the position
                    // captured at bind time.
                    onItemClickListener.onShowPromotionAndSurcharge(((ProductModel) objects.get(position)).getName());
                }
            });

        } else if (holder instanceof ViewHolderGeneratePrice) {
            // The choose-price row ignores its list entry. Its image comes from ChoosePriceUtils
            // and its text from a fixed string resource.
            final ViewHolderGeneratePrice holderGeneratePrice = (ViewHolderGeneratePrice) holder;

            holderGeneratePrice.imgPrice.setImageDrawable(ChoosePriceUtils.getImagePrice(context));

            holderGeneratePrice.tvMessage.setText(context.getResources().getString(R.string.choose_price_product));

            holderGeneratePrice.llGenerateProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onShowChoosePrice();
                }
            });

        } else if (holder instanceof ViewHolderService) {

            // Service rows do their own binding, because their holder class reads the adapter's
            // fields directly.
            final ViewHolderService holderService = (ViewHolderService) holder;
            holderService.onBind(position);


        } else if (holder instanceof ViewHolderCateChild) {
            final ViewHolderCateChild holderChild = (ViewHolderCateChild) holder;
            // The cast is unchecked. It relies on getItemViewType giving this holder class only to
            // CategoryModel entries.
            final CategoryModel categoryModel = (CategoryModel) objects.get(position);
            holderChild.tvCatgoryName.setText(categoryModel.getName());
            holderChild.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fetches the category's products, sorted, using both its local id and its
                    // server id.
                    List<Object> categoryProducts = CategoryChildUtils.getProdutInCategoryWithSort(categoryModel.getId(),categoryModel.getCatagoryServerId());
                    // Clears and refills the same list object, so the row count and row kinds
                    // change all at once. Example: [product A, category B] becomes [B's parent id,
                    // B's products...].
                    objects.clear();
                    objects.add(categoryModel.getCateParentId());// add turn back object
                    objects.addAll(categoryProducts);
                    // A full refresh is needed because the whole contents of the list were
                    // replaced.
                    notifyDataSetChanged();

                }
            });


        } else if (holder instanceof ViewHolderTurnBack) {
            final ViewHolderTurnBack holderTurnBack = (ViewHolderTurnBack) holder;
            holderTurnBack.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back entry's key must be a String, because getItemViewType only makes
                    // back rows from String entries.
                    if (!(objects.get(position) instanceof String)) return;
                    final String parentKey = (String) objects.get(position);
                    notifyDataSetChanged();
                    // The parent level loads off the UI thread. onPostExecute runs on the UI
                    // thread, so every change to the list still happens there.
                    new AsyncTask<Void, Void, List<Object>>() {
                        @Override
                        protected List<Object> doInBackground(Void... voids) {
                            // This runs off the UI thread and uses the back entry's String, read
                            // from the list on the UI thread at click time.
                            return CategoryChildUtils.getProductWithCategoryChild(parentKey);
                        }

                        @Override
                        protected void onPostExecute(List<Object> objs) {
                            super.onPostExecute(objs);
                            // Swaps in the loaded entries in place. The following refresh then
                            // rebuilds every row with its new view type.
                            objects.clear();
                            objects.addAll(objs);
                            notifyDataSetChanged();
                        }
                    }.execute();

                }
            });
        }

        else {

            // Any holder not matched above is assumed to be a generate-product holder. By
            // onCreateViewHolder, that is the only class left.
            ViewHolderGenerateProduct holderGenerateProduct = (ViewHolderGenerateProduct) holder;
            holderGenerateProduct.tvMessage.setText(context.getResources().getString(R.string.title_generate_product));

            holderGenerateProduct.llGenerateProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onGenerateProduct();
                }
            });
        }


    }

    /**
     * Each view type has one holder class, and showPhoto picks between a photo layout and a
     * no-photo layout. Category and back rows reuse the product layouts, and their holder
     * constructors hide the parts they do not need.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (showPhoto) {
            switch (viewType) {
                case TYPE_GENERATE_PRODUCT:
                    viewHolder = new ViewHolderGenerateProduct(layoutInflater.inflate(R.layout.item_show_order_generate_product, parent, false));
                    break;
                case TYPE_PRODUCT:
                    viewHolder = new ViewHolder(layoutInflater.inflate(R.layout.item_show_order_product, parent, false));
                    break;
                case TYPE_CURRENT_PRICE_PRODUCT:
                    viewHolder = new ViewHolderCurrentPriceProduct(layoutInflater.inflate(R.layout.item_show_order_current_price_product, parent, false));
                    break;
                case TYPE_GENERATE_PROMOTION:
                    viewHolder = new ViewHolderGeneratePromotion(layoutInflater.inflate(R.layout.item_show_order_promotion, parent, false));
                    break;
                case TYPE_GENERATE_CHOOSE_PRICE:
                    viewHolder = new ViewHolderGeneratePrice(layoutInflater.inflate(R.layout.item_show_order_choose_price, parent, false));
                    break;
                case TYPE_SERVICE:
                    viewHolder = new ViewHolderService(layoutInflater.inflate(R.layout.item_show_order_service_product, parent, false));
                    break;
                // Category rows inflate the plain product layout, so that layout must also contain
                // the category name view.
                case TYPE_CATEGORY_CHILD:
                    viewHolder = new ViewHolderCateChild(layoutInflater.inflate(R.layout.item_show_order_product, parent, false));
                    break;
                case TYPE_TURN_BACK:
                    viewHolder = new ViewHolderTurnBack(layoutInflater.inflate(R.layout.item_show_order_product, parent, false));
                    break;
                // Reached only by a view type not listed above. Such rows are shown as plain
                // products.
                default:
                    viewHolder = new ViewHolder(layoutInflater.inflate(R.layout.item_show_order_product, parent, false));
                    break;
            }
        } else {
            switch (viewType) {
                case TYPE_GENERATE_PRODUCT:
                    viewHolder = new ViewHolderGenerateProduct(layoutInflater.inflate(R.layout.item_show_order_generate_product_no_photo, parent, false));
                    break;
                case TYPE_PRODUCT:
                    viewHolder = new ViewHolder(layoutInflater.inflate(R.layout.item_show_order_product_no_photo, parent, false));
                    break;
                case TYPE_CURRENT_PRICE_PRODUCT:
                    viewHolder = new ViewHolderCurrentPriceProduct(layoutInflater.inflate(R.layout.item_show_order_current_price_product_no_photo, parent, false));
                    break;
                case TYPE_GENERATE_PROMOTION:
                    viewHolder = new ViewHolderGeneratePromotion(layoutInflater.inflate(R.layout.item_show_order_promotion_no_photo, parent, false));
                    break;
                case TYPE_GENERATE_CHOOSE_PRICE:
                    viewHolder = new ViewHolderGeneratePrice(layoutInflater.inflate(R.layout.item_show_order_choose_price_no_photo, parent, false));
                    break;
                case TYPE_SERVICE:
                    viewHolder = new ViewHolderService(layoutInflater.inflate(R.layout.item_show_order_service_product_no_photo, parent, false));
                    break;
                case TYPE_CATEGORY_CHILD:
                    viewHolder = new ViewHolderCateChild(layoutInflater.inflate(R.layout.item_show_order_product_no_photo, parent, false));
                    break;
                case TYPE_TURN_BACK:
                    viewHolder = new ViewHolderTurnBack(layoutInflater.inflate(R.layout.item_show_order_product_no_photo, parent, false));
                    break;
                default:
                    viewHolder = new ViewHolder(layoutInflater.inflate(R.layout.item_show_order_product_no_photo, parent, false));
                    break;
            }
        }
        return viewHolder;
    }

    /**
     * Replaces the list reference without copying it. Later category and back clicks clear and
     * refill the list passed here.
     */
    public void setData(List<Object> orders) {
        this.objects = orders;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnShowEditClicked(OnItemClickListener onShowEditClicked) {
        this.onShowEditClicked = onShowEditClicked;
    }

    /**
     * Plain product rows call the product, combo, edit and note methods. Service rows call the
     * service and more-service methods. The marker rows call the generate, choose-price and
     * promotion methods.
     */
    public interface OnItemClickListener {
        void onSetPriceProduct(ProductModel productModel, int position);

        void onShowServiceClicked(ProductModel productModel, int position);

        void onSetServiceNote(ProductModel productModel, String note, double extra, OrderToppingModel orderToppingModel, int position);

        void onShowProductClicked(ProductModel productModel, int position);

        void onShowProductNoteClicked(ProductModel productModel, String extraNote, Double extraPrice, OrderToppingModel orderToppingModel, int position);

        void onGenerateProduct();

        void onShowChoosePrice();

        void onShowPromotionAndSurcharge(String name);

        void onShowComboDialog(ProductModel productModel, int position);

        void onShowMoreServiceClicked(int productServerId, int position);

        void onShowEditClicked(int productServerId, int position);
    }

    /**
     * Standard product row, also used as the fallback. It is static and reads no adapter state;
     * the adapter's bind method fills it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_no_photo)
        ImageView ivNoPhoto;

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;

        @BindView(R.id.ll_product_background)
        LinearLayout llProductBackground;

        @BindView(R.id.rl_price_and_quantity)
        RelativeLayout rlPriceAndQuantity;

        @BindView(R.id.tv_show_order_product_name)
        AutofitTextView tvShowProductName;

        @BindView(R.id.tv_show_order_product_price)
        TextView tvShowProductPrice;

        @BindView(R.id.img_show_order_edit_product)
        ImageView imgEditProduct;

        @BindView(R.id.tv_show_order_product_quantity)
        TextView tvShowProductQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the matching _ViewBinding class and fills every @BindView field. A
            // missing id makes this constructor throw.
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Holder for current-price products. Its view ids are the current_price variants.
     */
    public class ViewHolderCurrentPriceProduct extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_no_photo)
        ImageView ivNoPhoto;

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;

        @BindView(R.id.ll_current_price)
        LinearLayout llCurrentPrice;

        @BindView(R.id.rl_price_and_quantity)
        RelativeLayout rlPriceAndQuantity;

        @BindView(R.id.tv_show_order_current_price_product_name)
        AutofitTextView tvShowProductName;

        @BindView(R.id.tv_show_order_current_price__product_price)
        TextView tvShowProductPrice;

        @BindView(R.id.img_show_order_current_price_edit_product)
        ImageView imgEditProduct;

        @BindView(R.id.tv_show_order_current_price_product_quantity)
        TextView tvShowProductQuantity;

        public ViewHolderCurrentPriceProduct(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for marker rows whose product id is -1. The message shows the marker's name.
     */
    public class ViewHolderGeneratePromotion extends RecyclerView.ViewHolder {

        @BindView(R.id.generate_product)
        LinearLayout llGenerateProduct;

        @BindView(R.id.tv_msg_generate_product)
        TextView tvMessage;

        public ViewHolderGeneratePromotion(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the choose-price marker row, whose product id is -2. It adds a price image to the
     * shared generate-row views.
     */
    public class ViewHolderGeneratePrice extends RecyclerView.ViewHolder {
        @BindView(R.id.generate_product)
        LinearLayout llGenerateProduct;

        @BindView(R.id.tv_msg_generate_product)
        TextView tvMessage;

        @BindView(R.id.imgPrice)
        ImageView imgPrice;

        public ViewHolderGeneratePrice(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Back-navigation row. Bind only sets its click handler, so the look set up in the constructor
     * lasts as long as the holder.
     */
    public class ViewHolderTurnBack extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_no_photo)
        ImageView ivNoPhoto;

        @BindView(R.id.iv_back)
        ImageView imageView;

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;

        @BindView(R.id.ll_product_background)
        LinearLayout llProductBackground;

        @BindView(R.id.rl_price_and_quantity)
        RelativeLayout rlPriceAndQuantity;

        @BindView(R.id.tv_show_order_product_name)
        AutofitTextView tvShowProductName;

        @BindView(R.id.tv_show_order_product_price)
        TextView tvShowProductPrice;

        @BindView(R.id.img_show_order_edit_product)
        ImageView imgEditProduct;

        @BindView(R.id.tv_show_order_product_quantity)
        TextView tvShowProductQuantity;

        public ViewHolderTurnBack(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Everything except the back image is hidden once, here, and never shown again for
            // this holder.
            imageView.setVisibility(View.VISIBLE);
            rlPriceAndQuantity.setVisibility(View.GONE);
            tvShowProductPrice.setVisibility(View.GONE);
            tvShowProductName.setVisibility(View.GONE);
            imgEditProduct.setVisibility(View.GONE);
            tvShowProductQuantity.setVisibility(View.GONE);
            ivNoPhoto.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.GONE);
            // Clears any drawable the inflated photo view may hold.
            ivPhoto.setImageDrawable(null);
        }
    }

    /**
     * Category row built on the product layout. Only the category name and a border stay visible.
     */
    public class ViewHolderCateChild extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_category_name)
        TextView tvCatgoryName;

        @BindView(R.id.ll_product_background)
        LinearLayout llProductBackground;

        @BindView(R.id.rl_price_and_quantity)
        RelativeLayout rlPriceAndQuantity;

        @BindView(R.id.tv_show_order_product_name)
        AutofitTextView tvShowProductName;

        @BindView(R.id.tv_show_order_product_price)
        TextView tvShowProductPrice;

        @BindView(R.id.img_show_order_edit_product)
        ImageView imgEditProduct;

        @BindView(R.id.tv_show_order_product_quantity)
        TextView tvShowProductQuantity;

        public ViewHolderCateChild(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The product parts are hidden once per holder. Binding only sets the name text and
            // the click handler, so nothing turns these views back on.
            rlPriceAndQuantity.setVisibility(View.GONE);
            tvShowProductPrice.setVisibility(View.GONE);
            tvShowProductName.setVisibility(View.GONE);

            tvCatgoryName.setVisibility(View.VISIBLE);
            imgEditProduct.setVisibility(View.GONE);
            tvShowProductQuantity.setVisibility(View.GONE);
            // A fixed Border drawable replaces the layout background, so every category row gets
            // the same outline, whatever the photo setting.
            llProductBackground.setBackgroundDrawable(new Border(Color.parseColor("#f4b642"), 7));
        }
    }

    /**
     * Holder for the marker row whose product id is 0. Its message and click action do not depend
     * on the list entry.
     */
    public class ViewHolderGenerateProduct extends RecyclerView.ViewHolder {

        @BindView(R.id.generate_product)
        LinearLayout llGenerateProduct;

        @BindView(R.id.tv_msg_generate_product)
        TextView tvMessage;

        public ViewHolderGenerateProduct(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Service row holder. It is an inner class so that onBind can read the adapter's list, map,
     * settings and listener.
     */
    public class ViewHolderService extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_no_photo)
        ImageView ivNoPhoto;

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;

        @BindView(R.id.ll_product_background)
        LinearLayout llProductBackground;

        @BindView(R.id.rl_price_and_quantity)
        RelativeLayout rlPriceAndQuantity;

        @BindView(R.id.tv_show_order_product_name)
        AutofitTextView tvShowProductName;

        @BindView(R.id.tv_show_order_product_price)
        TextView tvShowProductPrice;

        @BindView(R.id.img_show_order_edit_product)
        ImageView imgEditProduct;

        @BindView(R.id.tv_show_order_product_quantity)
        TextView tvShowProductQuantity;

        public ViewHolderService(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Binds the service at this position. An entry that is not a ProductModel leaves the row
         * unchanged.
         */
        public void onBind(final int position) {
            if ((objects.get(position) instanceof ProductModel)) {
                final ProductModel productModel = ((ProductModel) objects.get(position));
                // The name gets a fixed symbol prefix, which sets services apart from products.
                tvShowProductName.setText("\u231b " + productModel.getName());
                // The price view shows the unit id instead of a price, so showPrice and
                // shortenPrice do not apply here.
                tvShowProductPrice.setText(productModel.getUnitId());
                // The quantity follows the same rules as product rows: the name total for parents
                // and the id lookup for the rest.
                if (productModel.getChild_count() > 0) {
                    if (findQuantity_Type(productModel.getName()).equalsIgnoreCase("")) {
                        tvShowProductQuantity.setVisibility(View.GONE);
                    } else {
                        tvShowProductQuantity.setVisibility(View.VISIBLE);
                        tvShowProductQuantity.setText(findQuantity_Type(productModel.getName()));
                    }
                } else {
                    if (findQuantity(productModel.getId()).equalsIgnoreCase("")) {
                        tvShowProductQuantity.setVisibility(View.GONE);
                    } else {
                        tvShowProductQuantity.setVisibility(View.VISIBLE);
                        tvShowProductQuantity.setText(findQuantity(productModel.getId()));
                    }
                }

                // The photo choice matches the product rows. The non-photo branches also reset the
                // name gravity.
                if (!TextUtils.isEmpty(productModel.getImage()) && showPhoto) {
                    if (!productModel.getImage().endsWith("noFoodImage.png")) {
                        if (new File(imagePath + productModel.getImage()).exists()) {
                            ivPhoto.setVisibility(View.VISIBLE);
                            Picasso.get().load("file://" + imagePath + productModel.getImage())
                                    .fit()
                                    .into(ivPhoto);
                            llProductBackground.setBackgroundResource(R.drawable.background_item_2);
                            tvShowProductName.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                            tvShowProductPrice.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                            tvShowProductQuantity.setBackgroundColor(context.getResources().getColor(R.color.color_text_product_background));
                            ivNoPhoto.setVisibility(View.GONE);
                        } else {
                            llProductBackground.setBackgroundResource(R.drawable.background_item_2);
                            tvShowProductName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                            tvShowProductPrice.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                            tvShowProductQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                            tvShowProductName.setGravity(Gravity.CENTER | Gravity.TOP);
                            ivNoPhoto.setVisibility(View.GONE);
                            ivPhoto.setVisibility(View.GONE);
                            ivPhoto.setImageDrawable(null);
                        }


                    } else {
                        llProductBackground.setBackgroundResource(R.drawable.background_item_2);
                        tvShowProductName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        tvShowProductPrice.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        tvShowProductQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        tvShowProductName.setGravity(Gravity.CENTER | Gravity.TOP);
                        ivNoPhoto.setVisibility(View.GONE);
                        ivPhoto.setVisibility(View.GONE);
                        ivPhoto.setImageDrawable(null);
                    }
                } else {
                    llProductBackground.setBackgroundResource(R.drawable.background_item_2);
                    tvShowProductName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    tvShowProductPrice.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    tvShowProductQuantity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    tvShowProductName.setGravity(Gravity.CENTER | Gravity.TOP);
                    ivNoPhoto.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.GONE);
                    ivPhoto.setImageDrawable(null);
                }

                // A service with children asks for more services, keyed by its server id. Any
                // other service is passed on as it is.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (productModel.getChild_count() > 0) {
                            onItemClickListener.onShowMoreServiceClicked(Integer.valueOf(productModel.getProductServerId()), position);
                        } else {
                            if (onItemClickListener != null) {
                                onItemClickListener.onShowServiceClicked(productModel, position);
                            }
                        }
                    }
                });
                // A long press on a parent opens its edit view. Any other service opens the
                // extra-note dialog, and the result goes to onSetServiceNote instead of the
                // product note callback.
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (productModel.getChild_count() > 0) {
                            onItemClickListener.onShowEditClicked(Integer.valueOf(productModel.getProductServerId()), position);
                        } else {
                            ExtraNoteSelectProductDialog dialogExtraNote = new ExtraNoteSelectProductDialog(context);
                            dialogExtraNote.setOnDialogExtraNoteListener(new ExtraNoteSelectProductDialog.OnDialogExtraNoteListener() {
                                @Override
                                public void getExtraNoteListener(String extraNote, Double extraPrice, OrderToppingModel orderToppingModel) {
                                    if (onItemClickListener != null) {
                                        // Only this row is refreshed before the note is forwarded.
                                        notifyItemChanged(position);
                                        onItemClickListener.onSetServiceNote(productModel, extraNote, extraPrice, orderToppingModel, position);
                                    }
                                }
                            });
                            dialogExtraNote.show(productModel, context.getResources().getBoolean(R.bool.landscape_mode));
                        }
                        // Returning true consumes the long press, so the click handler does not
                        // also run when the press is released.
                        return true;
                    }
                });
            }
        }
    }

}
