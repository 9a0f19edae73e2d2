/*
 * Shows an order's lines in a RecyclerView, where orderItems and products are parallel lists
 * matched by index, and lets the user change quantities in place. getItemViewType picks the
 * service holder when an item's table price group object is a service one, and the product holder
 * otherwise; both fill name, quantity, line total, extra text and a promotion or gift icon. Plus
 * and minus taps change the shared OrderItemModel and lists directly, then report to
 * OrderItemClickListener. A minus that gives a quantity checkNumber does not accept removes the
 * pair from both lists. The constructor loads donation promotions on a background thread and
 * rebinds once they arrive.
 */
package vn.valbetia.servicehour.presentation.view.adapter.order_item;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.promotion.PromotionPriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class OrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = OrderItemAdapter.class.getSimpleName();

    /**
     * Needed to load the promotion and gift drawables in setUIAndEventDonateProduct.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy: the quantity buttons change and remove entries in it,
     * and listeners receive this same list.
     */
    private List<OrderItemModel> orderItems;
    /**
     * Must stay index-aligned with orderItems, because binding reads products.get(position) for
     * the same row and a removal drops the entry from both lists.
     */
    private List<ProductModel> products;
    /**
     * Stays null until the background load in the constructor posts its result, so binds before
     * then check gifts against null.
     */
    private List<PromotionDetailModel> promotionDetailModels;
    private OrderItemClickListener orderItemClickListener;
    private static final int TYPE_ITEM_PRODUCT = 0;
    private static final int TYPE_ITEM_SERVICE = 1;
    private static final int TYPE_ITEM_HIDE = 2;
    /**
     * Static, so it is shared by every adapter instance; in this class only getItemCount
     * synchronizes on it.
     */
    private static final Object LOCK = new Object();
    /**
     * Built from the saved currency format setting, with the pattern "#,###đ" used when none is
     * stored, and applied to every line total.
     */
    private DecimalFormat priceFormat;

    public OrderItemAdapter(Context context, List<OrderItemModel> orderItems,
            List<ProductModel> products) {
        this.context = context;
        this.orderItems = orderItems;
        this.products = products;
        // The format is read once here, so a change to the setting takes effect only for a new
        // adapter.
        priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ"));
        // The donation list is loaded off the main thread. The Handler on the main looper then
        // stores it and calls notifyDataSetChanged there, because adapter notifications must come
        // from the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PromotionDetailModel> loaded = PromotionPriceUtils.getListDonateProduct();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        promotionDetailModels = loaded;
                        // A full rebind lets every visible row recompute its gift icon against the
                        // loaded promotions.
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Shows the promotion icon or the gift icon for an order item.
     * Returns true when the gift icon was shown or hidden.
     */
    private boolean setUIAndEventDonateProduct(ImageView imgDonateProduct, OrderItemModel orderItemModel, ProductModel productModel) {
        // A line already tied to a promotion, with both ids nonzero, gets the promotion icon. It
        // is made visible, and the method returns false.
        if (orderItemModel.getPromotiondetail_id() != 0L && orderItemModel.getIdPromotionMaster() != 0L) {
            // The promotion icon takes priority over the gift check, so a line tied to a promotion
            // never shows the gift icon.
            imgDonateProduct.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_promotion_item));
            imgDonateProduct.setVisibility(View.VISIBLE);
            return false;
        } else {
            // Only lines without both promotion ids reach this check against the loaded donation
            // list.
            if (PromotionPriceUtils.isHasDonateProduct(orderItemModel, productModel, promotionDetailModels)) {
                imgDonateProduct.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gift_48));
                imgDonateProduct.setVisibility(View.VISIBLE);
                return true;
            } else {
                // Rows are recycled, so an icon left visible by an earlier row is hidden here. An
                // icon already GONE or INVISIBLE is left as it is.
                if (imgDonateProduct.getVisibility() == View.VISIBLE) {
                    imgDonateProduct.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero when the list is null, so the RecyclerView binds nothing before data is
        // set.
        synchronized (LOCK) {
            return orderItems == null ? 0 : orderItems.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the service and product types are returned, which is why onCreateViewHolder checks
        // for TYPE_ITEM_SERVICE alone.
        if (TimeServiceUtils.isGroupPriceObjectForService(orderItems.get(position).getTableGroupPriceObject())) {
            return TYPE_ITEM_SERVICE;
        }
        return TYPE_ITEM_PRODUCT;
    }

    public List<OrderItemModel> getOrderItems() {
        return orderItems;
    }

    public List<ProductModel> getProducts() {
        return products;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Logs every bound position through AppLog's error level.
        AppLog.error(TAG, "onBindView ---> " + position);
        if (holder instanceof OrderItemViewHolder) {
            final OrderItemViewHolder vh = (OrderItemViewHolder) holder;
            final OrderItemModel orderItem = orderItems.get(position);

            // Extra text comes from the topping JSON in getExtra when it parses, falls back to the
            // note when the JSON is malformed, and uses the note when there is no extra. For
            // example, an empty extra with the note "no ice" shows "no ice". A JSON that parses
            // with empty topping text hides the line and does not use the note.
            String textExtra = "";
            if (!TextUtils.isEmpty(orderItem.getExtra())) {
                try {
                    OrderToppingModel model = GsonUtils.getParser().fromJson(orderItem.getExtra(), OrderToppingModel.class);
                    textExtra = model.getOrderToppingText();
                } catch (JsonSyntaxException e) {
                    if (orderItem.getNote() != null)
                        textExtra = orderItem.getNote();
                }
            } else {
                if (orderItem.getNote() != null)
                    textExtra = orderItem.getNote();
            }
            // Empty text hides the view, so a recycled row does not keep an earlier row's text.
            if (!TextUtils.isEmpty(textExtra)) {
                vh.tvExtra.setVisibility(View.VISIBLE);
                vh.tvExtra.setText(textExtra);
            } else {
                vh.tvExtra.setVisibility(View.GONE);
            }
            vh.tvProductName.setText(orderItem.getProductName());
            // When RoundNumber.roundNumber accepts the quantity, it is printed through Math.round,
            // so 2.0f shows as "2" rather than "2.0". Otherwise the float string is shown as is,
            // such as "1.5".
            if (RoundNumber.roundNumber(orderItem.getQuantity()))
                vh.tvProductAmount.setText("" + Math.round(orderItem.getQuantity()));
            else if (!RoundNumber.roundNumber(orderItem.getQuantity())) {
                vh.tvProductAmount.setText("" + orderItem.getQuantity());
            }

            /*
             * GIFT
             * */
            setUIAndEventDonateProduct(vh.imgDonateProduct, orderItem, products.get(position));
            // The gift tap passes the position captured at bind time and a last argument of 1; the
            // name and extra taps pass 0 to the same callback.
            vh.imgDonateProduct.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (orderItemClickListener != null)
                        orderItemClickListener.onExtraNoteClickListener(position, orderItems, products, 1);
                }
            });
            // set Price
            vh.tvMultiplePrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(orderItem)));
            // This handler and the minus handler read the holder's current adapter position at
            // click time and ignore the tap when the holder has no position, for example while it
            // is being removed.
            vh.ivUpAmount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = vh.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    // Adds one to the float quantity, for example 1.5 becomes 2.5, and updates the
                    // row text in place without notifying the adapter.
                    float quantity = orderItem.getQuantity();
                    orderItem.setQuantity(quantity + 1);
                    // Writes back the same object that was changed, keeping the list entry and the
                    // bound item identical.
                    orderItems.set(position, orderItem);
                    vh.tvMultiplePrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(orderItem)));
                    if (RoundNumber.roundNumber(orderItem.getQuantity()))
                        vh.tvProductAmount.setText("" + Math.round(orderItem.getQuantity()));
                    else if (!RoundNumber.roundNumber(orderItem.getQuantity())) {
                        vh.tvProductAmount.setText("" + orderItem.getQuantity());
                    }
                    if (orderItemClickListener != null)
                        orderItemClickListener.onUpQuantityClickListener(position, orderItems, products);
                    // The icon is recomputed after the change, since gift eligibility is checked
                    // against the line as it now stands.
                    setUIAndEventDonateProduct(vh.imgDonateProduct, orderItem, products.get(position));
                }
            });
            vh.ivDownAmount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = vh.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    // The lowered quantity is kept only when RoundNumber.checkNumber returns 1 or
                    // 2. Any other result removes the line from both lists.
                    float quantity = orderItem.getQuantity() - 1;
                    if (RoundNumber.checkNumber(quantity) == 1 || RoundNumber.checkNumber(quantity) == 2) {
                        orderItem.setQuantity(quantity);
                        orderItems.set(position, orderItem);
                        vh.tvMultiplePrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(orderItem)));
                        if (RoundNumber.roundNumber(orderItems.get(position).getQuantity()))
                            vh.tvProductAmount.setText("" + Math.round(orderItem.getQuantity()));
                        else if (!RoundNumber.roundNumber(orderItem.getQuantity())) {
                            vh.tvProductAmount.setText("" + orderItem.getQuantity());
                        }
                        if (orderItemClickListener != null)
                            orderItemClickListener.onDownQuantityClickListener(position, orderItems, products);
                        setUIAndEventDonateProduct(vh.imgDonateProduct, orderItem, products.get(position));
                    } else {
                        // để tránh bug, check index quá size list.
                        if (position >= orderItems.size() || position == -1)
                            return;
                        // The product id is read before removal, so the listener still gets it
                        // after the line is gone.
                        long productId = orderItem.getProductId();
                        // Removing from both lists at the same index keeps them aligned. No
                        // adapter notification is made here, so the visible list changes only if
                        // the listener refreshes the adapter.
                        orderItems.remove(position);
                        products.remove(position);
                        if (orderItemClickListener != null)
                            orderItemClickListener.onRemoveItemListener(productId, orderItems, products);
                    }
                }
            });
            vh.tvProductName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = vh.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    // Food type 5 is sent to the combo callback and every other type to the
                    // extra-note callback.
                    if (products.get(position).getFoodType() == 5){
                        if (orderItemClickListener != null)
                            orderItemClickListener.onComboClickListener(position,orderItems,products);
                    } else {
                        if (orderItemClickListener != null)
                            orderItemClickListener.onExtraNoteClickListener(position, orderItems, products, 0);
                    }

                }
            });
            // Unlike the plus and minus buttons, this handler and the extra-text handler use the
            // position fixed when the row was bound.
            vh.tvProductAmount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (orderItemClickListener != null)
                        orderItemClickListener.onQuantityClickListener(position, orderItems, products);
                }
            });
            vh.tvExtra.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderItemClickListener != null)
                        orderItemClickListener.onExtraNoteClickListener(position, orderItems, products, 0);
                }
            });
        } else if (holder instanceof OrderItemServiceViewHolder) {
            ((OrderItemServiceViewHolder) holder).onBind(position);
        }
    }

    /**
     * Both view types inflate the same row layout; the type chooses only which holder class and
     * bind path are used.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ITEM_SERVICE) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new OrderItemServiceViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_create_new_order_add, viewGroup, false));
        }
        return new OrderItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_create_new_order_add, viewGroup, false));
    }

    /**
     * Stores the given lists, not copies, and rebinds every row. The two lists must have the same
     * length and order.
     */
    public void setData(List<OrderItemModel> orderItems, List<ProductModel> products) {
        this.orderItems = orderItems;
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * May be null; every callback site checks it before calling.
     */
    public void setOrderItemClickListener(OrderItemClickListener orderItemClickListener) {
        this.orderItemClickListener = orderItemClickListener;
    }

    /**
     * The product row holder. Its fields are filled by ButterKnife.bind in the constructor, so
     * they are usable as soon as the holder is built.
     */
    class OrderItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_portrait_arrow_expands_add)
        ImageView ivExpand;
        @BindView(R.id.iv_item_create_order_down_amount_add)
        ImageView ivDownAmount;
        @BindView(R.id.iv_item_create_order_up_amount_add)
        ImageView ivUpAmount;
        @BindView(R.id.tv_item_create_order_product_amount_add)
        TextView tvProductAmount;
        @BindView(R.id.tv_item_create_order_product_name_add)
        TextView tvProductName;
        @BindView(R.id.tv_item_create_order_product_amount_multiple_price_add)
        TextView tvMultiplePrice;
        @BindView(R.id.rv_create_order_extra_add)
        RecyclerView rvExtra;
        @BindView(R.id.ln_item_create_new_order_range_add)
        RelativeLayout lnRange;
        @BindView(R.id.tv_item_create_new_order_add_extra)
        TextView tvExtra;
        @BindView(R.id.imgDonateProduct)
        ImageView imgDonateProduct;

        public OrderItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has the same fields as the product holder but binds itself through onBind, called from
     * onBindViewHolder.
     */
    class OrderItemServiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_portrait_arrow_expands_add)
        ImageView ivExpand;
        @BindView(R.id.iv_item_create_order_down_amount_add)
        ImageView ivDownAmount;
        @BindView(R.id.iv_item_create_order_up_amount_add)
        ImageView ivUpAmount;
        @BindView(R.id.tv_item_create_order_product_amount_add)
        TextView tvProductAmount;
        @BindView(R.id.tv_item_create_order_product_name_add)
        TextView tvProductName;
        @BindView(R.id.tv_item_create_order_product_amount_multiple_price_add)
        TextView tvMultiplePrice;
        @BindView(R.id.rv_create_order_extra_add)
        RecyclerView rvExtra;
        @BindView(R.id.ln_item_create_new_order_range_add)
        RelativeLayout lnRange;
        @BindView(R.id.tv_item_create_new_order_add_extra)
        TextView tvExtra;
        @BindView(R.id.imgDonateProduct)
        ImageView imgDonateProduct;

        public OrderItemServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Follows the product bind path with these differences: a name tap always goes to the
         * extra-note callback with no food type check, the quantity text gets no listener, and the
         * gift icon is set after the buttons are wired.
         */
        public void onBind(final int position) {
            final OrderItemModel orderItem = orderItems.get(position);
            String textExtra = "";
            if (!TextUtils.isEmpty(orderItem.getExtra())) {
                try {
                    OrderToppingModel model = GsonUtils.getParser().fromJson(orderItem.getExtra(), OrderToppingModel.class);
                    textExtra = model.getOrderToppingText();
                } catch (JsonSyntaxException e) {
                    if (orderItem.getNote() != null)
                        textExtra = orderItem.getNote();
                }
            } else {
                if (orderItem.getNote() != null)
                    textExtra = orderItem.getNote();
            }
            if (!TextUtils.isEmpty(textExtra)) {
                tvExtra.setVisibility(View.VISIBLE);
                tvExtra.setText(textExtra);
            } else tvExtra.setVisibility(View.GONE);
            tvProductName.setText(orderItem.getProductName());
            // orderItems.get(position) returns the same object as orderItem here, so the shown
            // quantity matches the one used for the price.
            if (RoundNumber.roundNumber(orderItems.get(position).getQuantity()))
                tvProductAmount.setText("" + Math.round(orderItems.get(position).getQuantity()));
            else if (!RoundNumber.roundNumber(orderItems.get(position).getQuantity())) {
                tvProductAmount.setText("" + orderItems.get(position).getQuantity());
            }
            // Set Price
            tvMultiplePrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(orderItem)));
            ivUpAmount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the holder's own current adapter position at click time and ignores
                    // taps while the holder has none.
                    final int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    float quantity = orderItem.getQuantity();
                    orderItem.setQuantity(quantity + 1);
                    orderItems.set(position, orderItem);
                    tvMultiplePrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(orderItem)));
                    if (RoundNumber.roundNumber(orderItems.get(position).getQuantity()))
                        tvProductAmount.setText("" + Math.round(orderItems.get(position).getQuantity()));
                    else if (!RoundNumber.roundNumber(orderItems.get(position).getQuantity())) {
                        tvProductAmount.setText("" + orderItems.get(position).getQuantity());
                    }
                    if (orderItemClickListener != null)
                        orderItemClickListener.onUpQuantityClickListener(position, orderItems, products);
                    setUIAndEventDonateProduct(imgDonateProduct, orderItem, products.get(position));
                }
            });
            ivDownAmount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    // Uses the same rule as the product row: a lowered quantity that checkNumber
                    // does not report as 1 or 2 removes the line and its product from both lists.
                    float quantity = orderItem.getQuantity() - 1;
                    if (RoundNumber.checkNumber(quantity) == 1 || RoundNumber.checkNumber(quantity) == 2) {
                        orderItem.setQuantity(quantity);
                        orderItems.set(position, orderItem);
                        tvMultiplePrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(orderItem)));
                        if (RoundNumber.roundNumber(orderItems.get(position).getQuantity()))
                            tvProductAmount.setText("" + Math.round(orderItems.get(position).getQuantity()));
                        else if (!RoundNumber.roundNumber(orderItems.get(position).getQuantity())) {
                            tvProductAmount.setText("" + orderItems.get(position).getQuantity());
                        }
                        if (orderItemClickListener != null)
                            orderItemClickListener.onDownQuantityClickListener(position, orderItems, products);
                        setUIAndEventDonateProduct(imgDonateProduct, orderItem, products.get(position));
                    } else {
                        // để tránh bug, check index quá size list.
                        if (position >= orderItems.size() || position == -1)
                            return;
                        // Taken before removal so the removal callback can report which product
                        // left the order.
                        long productId = orderItem.getProductId();
                        orderItems.remove(position);
                        products.remove(position);
                        if (orderItemClickListener != null)
                            orderItemClickListener.onRemoveItemListener(productId, orderItems, products);
                    }
                }
            });
            /*
             * GIFT
             * */
            setUIAndEventDonateProduct(imgDonateProduct, orderItem, products.get(position));
            // Gift taps report the bind-time position with a last argument of 1, matching the
            // product row.
            imgDonateProduct.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (orderItemClickListener != null)
                        orderItemClickListener.onExtraNoteClickListener(position, orderItems, products, 1);
                }
            });
            // Name taps here pass 0 and do not branch on food type, unlike the product row.
            tvProductName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderItemClickListener != null)
                        orderItemClickListener.onExtraNoteClickListener(position, orderItems, products, 0);
                }
            });
        }
    }

}
