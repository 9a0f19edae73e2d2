/*
 * Shows the lines of an order being built as list rows, one per product, each with a quantity, a
 * line total, topping or note text, and a collapsible extras panel. Rows read four parallel lists
 * by the same position: products, order items, original prices in products_temp, and show/hide
 * states. removeAt shrinks all four together to keep them aligned. The quantity buttons copy the
 * clicked row into shared fields and rebuild its order item in the list. They then pass the new
 * total quantity to FragmentOrderItem and report to the listener. Static getters expose the
 * product and order-item lists given to the constructor.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ForeignCollection;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.Interactor.ExtraUseCase;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ExtraModel;
import vn.valbetia.servicehour.data.local.model.OrderItemExtraModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.StatusModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentOrderItem;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Adapter create order landscape
 */

public class CreateOrderAdapter2 extends RecyclerView.Adapter<CreateOrderAdapter2.ViewHolderLand> {
    /**
     * Clears the lists held by the static fields in place. These are the same objects given to the
     * constructor, so every holder of those references sees them empty.
     */
    public static void clearAllList() {
        if (productsStatic != null) {
            productsStatic.clear();
        }
        if (productsStatic != null) {
            orderItemsStatic.clear();
        }
    }

    private static final String TAG = CreateOrderAdapter.class.getSimpleName();
    /**
     * Holds the application context of the constructor argument. Because the field is static, all
     * instances share it and the latest constructor call replaces it.
     */
    private static Context context;
    private static final int TYPE_PORT = 0;
    private static final int TYPE_LAND = 1;
    private static final int TYPE_BUTTON = 2;
    /**
     * Scratch values that the up and down click handlers copy from the clicked row and that
     * updateOrderItem then writes into a new OrderItemModel. They are shared by all rows, so each
     * handler fills them just before updateOrderItem runs.
     */
    private long productID;
    private long orderItemID;
    private String note = "";
    /**
     * Starting value for totalQuantityCalculate. Nothing here changes it, so the summed total
     * starts from zero.
     */
    float totalQuantity = 0;
    float totalPayment = 0;
    float multiple;
    float quantity;
    float regularPrice;
    String nameProduct = "";
    String tag = "show";
    private CategoryModel categoryModel;
    private ProductModel productModel;
    private List<ProductModel> products;
    /**
     * Hold the references given to the constructor and are read through getListProducts and
     * getListOrderItems. setProductsChanged does not update them.
     */
    private static List<ProductModel> productsStatic;
    private List<ProductModel> products_temp;
    private static List<OrderItemModel> orderItemsStatic;
    private List<OrderItemModel> orderItems;
    private List<StatusModel> statusLists;
    private List<StatusModel> listStatus;
    private List<List<StatusModel>> statusModelList;
    private LayoutInflater layoutInflater;
    private boolean isLandscape;
    private DecimalFormat priceFormat;
    /**
     * The item rebuilt by the most recent quantity click. Each handler creates a new one before
     * calling updateOrderItem.
     */
    private OrderItemModel orderItem;
    private static DatabaseHelper databaseHelper = null;
    private Dao<ExtraModel, Long> extraDao;
    private Dao<OrderItemModel, Long> orderItemDao;
    private ForeignCollection<ExtraModel> foreignCollection;
    private List<ExtraModel> extras;
    /**
     * Returned by getExtraAdapters. Both the constructor and setProductsChanged start it as an
     * empty list.
     */
    private List<ShowOrderExtraAdapter2> extraAdapters;
    private String extra = "";
    private int pricePolicyId = 0;
    private long promotionDetailId = 0;
    private OnItemClickListener onItemClickListener;
    private View view;

    /**
     * @param context       context
     * @param products      product list
     * @param isLandscape   true if is landscape mode
     * @param products_temp temp product list
     * @param orderItems    oder item list
     */
    public CreateOrderAdapter2(Context context, List<ProductModel> products, boolean isLandscape,
                               List<ProductModel> products_temp,
                               List<OrderItemModel> orderItems,
                               Dao<ExtraModel, Long> extraDao,
                               List<StatusModel> statusLists,
                               Dao<OrderItemExtraModel, Long> orderItemExtraDao,
                               Dao<OrderItemModel, Long> orderItemDao,
                               List<List<StatusModel>> statusModelList,List<StatusModel> statusLists1) throws SQLException {
        CreateOrderAdapter2.context = context.getApplicationContext();
        this.products = products;
        productsStatic = products;
        this.orderItems = orderItems;
        orderItemsStatic = this.orderItems;
        this.products_temp = products_temp;
        this.statusLists = statusLists;
        this.statusModelList = statusModelList;
        this.listStatus = statusLists1;
        layoutInflater = LayoutInflater.from(context);
        this.isLandscape = isLandscape;
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###\u0111");
        this.extraDao = extraDao;
        this.orderItemDao = orderItemDao;
        extraAdapters = new ArrayList<>();
        String productSizeMessage = "==============>>>>> From adapter product size: " + productsStatic.size();
        String orderSizeMessage = "==============>>>>> From adapter order size: " + orderItemsStatic.size();
    }

    public static List<OrderItemModel> getListOrderItems() {
        return orderItemsStatic;
    }

    public static List<ProductModel> getListProducts() {
        return productsStatic;
    }

    /**
     * Adds each product's final price, cast to float, onto the starting value. For example, prices
     * 10 and 15 with a start of 0 give 25. An empty list returns the start unchanged.
     */
    private float totalPayment(List<ProductModel> products, float totalPayment) {
        for (int i = 0; i < products.size(); i++) {
            totalPayment = (float) (totalPayment + products.get(i).getFinalPrice());
        }
        return totalPayment;
    }

    public List<ShowOrderExtraAdapter2> getExtraAdapters() {
        return extraAdapters;
    }

    @Override
    public int getItemCount() {
        // The row count follows the products list alone. The other parallel lists must be at least
        // this long, because binding indexes them by the same position.
        return products != null ? products.size() : 0;

    }

    public List<OrderItemModel> getOrderItems() {
        return orderItems;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Removes the row from all four parallel lists in the same order so that positions stay
     * aligned. An out-of-range position is logged, and any list already shortened before the
     * exception stays shortened.
     */
    public void removeAt(int position) {
        try {
            products.remove(position);
            Log.i("Change", "Products size from adapter-- > removeAt(): " + position + "-" + products.size());
            orderItems.remove(position);
            products_temp.remove(position);
            statusLists.remove(position);
            notifyItemRemoved(position);
            // Rebinding from this position onward refreshes the positions that the click handlers
            // of the later rows captured at bind time.
            notifyItemRangeChanged(position, products.size());
            notifyItemRangeChanged(position, orderItems.size());
            notifyItemRangeChanged(position, products_temp.size());
            notifyItemRangeChanged(position, statusLists.size());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Log.e("ERROR", "Remove error in CreateOrderAdapter2: " + e);
        }
    }

    /**
     * Replaces only the order-item list. The new list must match the existing products and status
     * lists by position.
     */
    public void setNote(List<OrderItemModel> notes) {
        this.orderItems = notes;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces only the products list, which also sets the row count. The other lists must match
     * it by position.
     */
    public void setOrders(List<ProductModel> orders) {
        this.products = orders;
        notifyDataSetChanged();
    }

    /**
     * reset data
     */
    public void setProductsChanged(List<ProductModel> products, List<OrderItemModel> orderItems,
                                   List<ProductModel> products_temp,
                                   List<StatusModel> statusLists,
                                   Dao<ExtraModel, Long> extraDao,
                                   Dao<OrderItemExtraModel, Long> orderItemExtraDao,
                                   List<List<StatusModel>> statusModelLists,List<StatusModel> statusModels) throws SQLException {
        // Swaps all parallel lists at once so they stay aligned, and empties extraAdapters. The
        // order-item DAO and the static lists keep their earlier values.
        this.products_temp = products_temp;
        this.products = products;
        this.orderItems = orderItems;
        this.statusLists = statusLists;
        this.extraDao = extraDao;
        this.listStatus = statusModels;
        this.statusModelList = statusModelLists;
        extraAdapters = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    /**
     * Sums every item's quantity onto the starting value. For example, quantities 2, 1.5 and 3
     * from a start of 0 give 6.5. An empty list returns the start.
     */
    public float totalQuantityCalculate(List<OrderItemModel> orderItems, float quantityTotal) {
        for (int i = 0; i < orderItems.size(); i++) {
            quantityTotal += orderItems.get(i).getQuantity();

        }
        return quantityTotal;
    }

    /**
     * Fills the shared orderItem from the scratch fields: id, name, new quantity, note, extra,
     * promotion and price policy. It copies the product server id, price and status from the given
     * current item, then replaces that row's entry. orderItem must be a fresh instance, which both
     * quantity handlers create just before this call.
     */
    public void updateOrderItem(OrderItemModel orderItemModel, int position) {
        orderItem.setId(orderItemID);
        orderItem.setProductName(nameProduct);
        orderItem.setQuantity(quantity);
        orderItem.setNote(note);
        orderItem.setExtra(extra);
        orderItem.setPromotiondetail_id(promotionDetailId);
        orderItem.setPrice_policy_id(pricePolicyId);
        orderItem.setProductServerId(orderItemModel.getProductServerId());
        orderItem.setPrice(orderItemModel.getPrice());
        orderItem.setStatus(orderItemModel.getStatus());
        orderItems.set(position, orderItem);
    }

    @Override
    public void onBindViewHolder(ViewHolderLand viewHolder, int position) {

        // Every listener below captures this position. A row must therefore be rebound whenever
        // its position shifts, or its clicks will act on another index.
        ProductModel productModel = products.get(position);
        OrderItemModel itemModel = orderItems.get(position);
        List<ExtraModel> extralist = new ArrayList<>();
        try {
            // Extras are loaded from the database on every bind. On a SQL error the empty list
            // stays in place.
            extralist = ExtraUseCase.getByProductId(extraDao, productModel.getId());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }

        String text = "";
        // The extra field holds JSON parsed as OrderToppingModel, and its topping text is shown.
        // If there is no extra, or the JSON cannot be parsed, the note is shown instead. Empty
        // text hides the line.
        if (!TextUtils.isEmpty(orderItems.get(position).getExtra())) {
            try {
                OrderToppingModel orderToppingModel = GsonUtils.getParser().fromJson(orderItems.get(position).getExtra(), OrderToppingModel.class);
                text = orderToppingModel.getOrderToppingText();
            } catch (JsonSyntaxException e) {
                if (orderItems.get(position).getNote() != null) {
                    text = orderItems.get(position).getNote();
                }
            }

        } else {
            if (orderItems.get(position).getNote() != null) {
                text = orderItems.get(position).getNote();
            }
        }

        if (TextUtils.isEmpty(text)) {
            viewHolder.tvExtra.setVisibility(View.GONE);
        } else {
            viewHolder.tvExtra.setVisibility(View.VISIBLE);
            viewHolder.tvExtra.setText(text);
        }
        viewHolder.tvProductName.setText(productModel.getName());

        // When RoundNumber.roundNumber accepts the quantity, Math.round prints it without a
        // fraction, so 3.0 shows as 3. Otherwise the float is printed as it is, such as 1.5.
        if (RoundNumber.roundNumber(orderItems.get(position).getQuantity())) {
            viewHolder.tvProductAmount.setText("" + Math.round(orderItems.get(position).getQuantity()));
        } else if (!RoundNumber.roundNumber(orderItems.get(position).getQuantity())) {
            viewHolder.tvProductAmount.setText("" + orderItems.get(position).getQuantity());
        }
        // The line total shown on bind comes from ProcessOrderUtils.calItemTotal on the stored
        // item. The click handlers instead show quantity times the item price.
        viewHolder.tvMultiplePrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(itemModel)));

        // The expansion state is stored per position in statusLists rather than in the view. A
        // recycled view is reset here to the row's stored show or hide state.
        if (statusLists.get(position).getStatus().equalsIgnoreCase("show")) {
            viewHolder.rvExtra.setVisibility(View.VISIBLE);
            viewHolder.ivExpand.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
        } else {
            viewHolder.rvExtra.setVisibility(View.GONE);
            viewHolder.ivExpand.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
        }
        viewHolder.ivUpAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the row's values into the shared fields and raises the quantity by one.
                // The new line total is quantity times the price of the item captured at bind
                // time, so 2 becomes 3 and a price of 25 gives 75. The view updates before the
                // listener reacts.
                productID = products.get(position).getId();
                orderItemID = orderItems.get(position).getId();
                note = orderItems.get(position).getNote();
                extra = orderItems.get(position).getExtra();
                pricePolicyId = orderItems.get(position).getPrice_policy_id();
                promotionDetailId = orderItems.get(position).getPromotiondetail_id();
                categoryModel = products.get(position).getCategory();
                foreignCollection = products.get(position).getExtras();
                regularPrice = ((float) products_temp.get(position).getFinalPrice());
                nameProduct = products.get(position).getName();
                quantity = orderItems.get(position).getQuantity() + 1;
                multiple = quantity * itemModel.getPrice();
                if (RoundNumber.roundNumber(quantity)) {
                    viewHolder.tvProductAmount.setText("" + Math.round(quantity));
                } else if (!RoundNumber.roundNumber(quantity)) {
                    viewHolder.tvProductAmount.setText("" + quantity);
                }
                Log.i("Change", "OrderItems size from adapter-->ivUpQuantity: " + CreateOrderAdapter2.this.orderItems.size());
                // A fresh object keeps each position's list entry separate. Reusing the previous
                // instance would put one object, later mutated, at several positions.
                orderItem = new OrderItemModel();
                updateOrderItem(orderItems.get(position), position);
                // The total is computed over all items after the replacement, so it already
                // includes the new quantity.
                FragmentOrderItem.totalQuantity(totalQuantityCalculate(orderItems, totalQuantity));
                viewHolder.tvMultiplePrice.setText(priceFormat.format(multiple));
                if (onItemClickListener != null) {
                    onItemClickListener.onUpQuantityClicked(orderItem, productID, position, regularPrice);
                }
            }
        });
        // Same steps as the up button, but lowering the quantity by one. If an index lookup fails,
        // the exception is logged and the click is ignored.
        viewHolder.ivDownAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    productID = products.get(position).getId();
                    orderItemID = orderItems.get(position).getId();
                    note = orderItems.get(position).getNote();
                    extra = orderItems.get(position).getExtra();
                    pricePolicyId = orderItems.get(position).getPrice_policy_id();
                    promotionDetailId = orderItems.get(position).getPromotiondetail_id();
                    categoryModel = products.get(position).getCategory();
                    foreignCollection = products.get(position).getExtras();
                    regularPrice = ((float) products_temp.get(position).getFinalPrice());
                    quantity = orderItems.get(position).getQuantity() - 1;
                    nameProduct = products.get(position).getName();
                    Log.i("Change", "Products size from adapter-->ivDownQuantity: " + CreateOrderAdapter2.this.products.size());
                    multiple = quantity * itemModel.getPrice();
                } catch (IndexOutOfBoundsException e) {
                    Log.e("ERROR", "IndexOutOfBoundsException in ivDownAmount CreateOrderAdapter2: " + e);
                    return;
                }
                // Only results 1 and 2 from RoundNumber.checkNumber keep the row with the lowered
                // quantity. Any other result takes the removal path.
                if (RoundNumber.checkNumber(quantity) == 1 || RoundNumber.checkNumber(quantity) == 2) {
                    if (RoundNumber.roundNumber(quantity)) {
                        viewHolder.tvProductAmount.setText("" + Math.round(quantity));
                    } else if (!RoundNumber.roundNumber(quantity)) {
                        viewHolder.tvProductAmount.setText("" + quantity);
                    }
                    orderItem = new OrderItemModel();
                    updateOrderItem(orderItems.get(position), position);
                    FragmentOrderItem.totalQuantity(totalQuantityCalculate(orderItems, totalQuantity));
                    viewHolder.tvMultiplePrice.setText(priceFormat.format(multiple));
                    if (onItemClickListener != null) {
                        onItemClickListener.onDownQuantityClicked(orderItem, productID, position, regularPrice);
                    }
                } else {
                    Log.i("Change", "Products size from adapter-->Quantity< 0 --> Size: " + CreateOrderAdapter2.this.products.size() + "--- Remove at: " + position);
                    if (onItemClickListener != null) {
                        try {
                            // The listener receives the item and the list size while the row still
                            // exists. Removal and the total update happen only when a listener is
                            // set.
                            onItemClickListener.onRemoveItemEvent(orderItems.get(position), position, orderItems.size(), regularPrice);
                        } catch (IndexOutOfBoundsException e) {
                            Log.e("ERROR", "IndexOutOfBoundsException (event click) in remove item CreateOrderAdapter2: " + e);
                        }

                        // The row is removed after the listener call, and the total is then summed
                        // over the remaining items.
                        removeAt(position);
                        FragmentOrderItem.totalQuantity(totalQuantityCalculate(orderItems, totalQuantity));
                    }
                }
            }
        });
        // The product comes from bind time, but the order item is read at click time, so it
        // reflects any quantity changes made since. The extra text below opens the same callback.
        viewHolder.tvProductName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    try {
                        onItemClickListener.onProductItemClicked(productModel, orderItems.get(position), position);
                    } catch (IndexOutOfBoundsException e) {
                        Log.e("ERROR", "IndexOutOfBoundsException in click item CreateOrderAdapter2: " + e);
                    }
                }
            }
        });

        viewHolder.tvExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    try {
                        onItemClickListener.onProductItemClicked(productModel, orderItems.get(position), position);
                    } catch (IndexOutOfBoundsException e) {
                        Log.e("ERROR", "IndexOutOfBoundsException in click item CreateOrderAdapter2: " + e);
                    }
                }
            }
        });

        // Both exception handlers only print the stack trace, so any failure inside the listener
        // is swallowed.
        viewHolder.tvProductAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    try {
                        onItemClickListener.onQuantityClickListener(productModel, orderItems.get(position), position);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Flips the stored state and the panel together. The new StatusModel carries the product
        // id, so the state survives rebinding. A click on lnRange below toggles it the same way.
        viewHolder.ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusLists.get(position).getStatus().equalsIgnoreCase("show")) {
                    viewHolder.rvExtra.setVisibility(View.GONE);
                    viewHolder.ivExpand.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                    StatusModel status = new StatusModel();
                    status.setId(products.get(position).getId());
                    status.setStatus("hide");
                    statusLists.set(position, status);
                } else {
                    viewHolder.rvExtra.setVisibility(View.VISIBLE);
                    viewHolder.ivExpand.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                    StatusModel status = new StatusModel();
                    status.setId(products.get(position).getId());
                    status.setStatus("show");
                    statusLists.set(position, status);
                }

            }
        });
        // Asks the parent and its ancestors not to intercept this gesture, so a scrolling parent
        // does not take it over. Returning false lets the touch go on to the row's own click
        // listeners.
        viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        viewHolder.lnRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusLists.get(position).getStatus().equalsIgnoreCase("show")) {
                    viewHolder.rvExtra.setVisibility(View.GONE);
                    viewHolder.ivExpand.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                    StatusModel status = new StatusModel();
                    status.setId(products.get(position).getId());
                    status.setStatus("hide");
                    statusLists.set(position, status);
                } else {
                    viewHolder.rvExtra.setVisibility(View.VISIBLE);
                    viewHolder.ivExpand.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                    StatusModel status = new StatusModel();
                    status.setId(products.get(position).getId());
                    status.setStatus("show");
                    statusLists.set(position, status);
                }
            }
        });

    }

    @Override
    public ViewHolderLand onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout whatever the viewType. The last inflated view is also
        // kept in the view field.
        view = layoutInflater.inflate(R.layout.item_create_new_order_add, parent, false);
        return new ViewHolderLand(view);
    }

    /**
     * Receives row actions. The quantity callbacks get the rebuilt order item, the product id, the
     * position and the original final price from products_temp.
     */
    public interface OnItemClickListener {
        void onAddButtonItemClicked();

        void onDownQuantityClicked(OrderItemModel orderItemModel, long productId, int position, float price);

        void onProductItemClicked(ProductModel orders, OrderItemModel orderItem, int position);

        void onQuantityClickListener(ProductModel orders, OrderItemModel orderItemModel, int position);

        void onRemoveItemEvent(OrderItemModel orderItemModel, int position, int listSize, float price);

        void onRemoveProductImageViewClicked(ProductModel product);

        void onUpQuantityClicked(OrderItemModel orderItemModel, long productId, int position, float price);
    }

    /**
     * Custom view holder landscape
     */
    static class ViewHolderLand extends RecyclerView.ViewHolder {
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
        /**
         * Binding happens at creation, so all fields are set before the first onBindViewHolder
         * call.
         */
        public ViewHolderLand(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
