/*
 * Shows each ordered product of a quick payment as a RecyclerView row and turns the row's controls
 * into quantity changes, removals and expand/collapse toggles. Four lists are index-aligned:
 * products, orderItems, products_temp (source of the per-unit final price) and statusLists (the
 * "show"/"hide" state of each row's extra list). getItemCount follows products, and removeAt drops
 * the same index from all four. The plus and minus handlers copy the row's order item into scratch
 * fields, build a replacement OrderItemModel through updateOrderItem, push the new total quantity
 * to FragmentItemQuickPayment and then tell the OnItemClickListener. The constructor also stores
 * its context and lists in static fields read by the static accessors.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import vn.valbetia.servicehour.presentation.view.fragment.FragmentItemQuickPayment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class QuickPaymentAdapter extends RecyclerView.Adapter<QuickPaymentAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * Static, so every instance shares the context given to the most recently constructed adapter.
     */
    private static Context context;
    private View view;
    private List<ProductModel> products;
    private List<ProductModel> products_temp;
    /**
     * Set only in the constructor, as the same object as products there. setProductsChanged does
     * not update it, so clearAllList and getListProducts keep working on the constructor's list.
     */
    private static List<ProductModel> productsStatic;
    private List<OrderItemModel> orderItems;
    private static List<OrderItemModel> orderItemsStatic;
    private OnItemClickListener onItemClickListener;


    private boolean isLandscape;
    private Dao<ExtraModel, Long> extraDao;
    private Dao<OrderItemModel, Long> orderItemDao;
    private CategoryModel categoryModel;
    private ProductModel productModel;
    private ForeignCollection<ExtraModel> foreignCollection;
    private List<ExtraModel> extras;
    /**
     * Scratch state for the last quantity click. note, name, extra, pricePolicyId,
     * promotionDetailId, orderItemID, regularPrice and quantity are set by the plus and minus
     * handlers just before updateOrderItem copies them into a new OrderItemModel.
     */
    private String note = "";
    private String name = "";
    /**
     * Start value passed to totalQuantityCalculate; no shown code changes it from 0.
     */
    float totalQuantity = 0;

    private static DatabaseHelper databaseHelper;

    float regularPrice;
    /**
     * quantity times the bound item's stored price, shown as the row total right after a click.
     */
    float multiple;
    float quantity;
    float totalPayment = 0;
    String nameProduct = "";
    private DecimalFormat priceFormat;

    private List<StatusModel> statusLists;
    private List<List<StatusModel>> statusModelList;
    private List<ShowOrderExtraAdapter2> extraAdapters;
    private List<StatusModel> listStatus;
    private OrderItemModel orderItem;
    String tag = "show";

    private String extra = "";
    private int pricePolicyId = 0;
    private long promotionDetailId = 0;
    private long orderItemID;
    private long productID;


    public QuickPaymentAdapter(Context context, List<ProductModel> products, boolean isLandscape,
                               List<ProductModel> products_temp, List<OrderItemModel> orderItems,
                               Dao<ExtraModel, Long> extraDao, List<StatusModel> statusLists, Dao<OrderItemExtraModel, Long> getOrderItemExtra,
                               Dao<OrderItemModel, Long> orderItemDao, List<List<StatusModel>> statusModelList, List<StatusModel> listStatus) throws SQLException {
        QuickPaymentAdapter.context = context;
        this.products = products;
        productsStatic = products;
        this.orderItems = orderItems;
        // Aliases the same list object, so entries replaced by updateOrderItem are also visible
        // through getListOrderItems.
        orderItemsStatic = this.orderItems;
        this.products_temp = products_temp;
        this.statusLists = statusLists;
        this.statusModelList = statusModelList;
        this.listStatus = listStatus;
        this.layoutInflater = LayoutInflater.from(context);
        this.isLandscape = isLandscape;
        this.priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
        this.extraDao = extraDao;
        this.orderItemDao = orderItemDao;
        extraAdapters = new ArrayList<ShowOrderExtraAdapter2>();


    }

    /**
     * Clears in place, so an adapter still holding these same list objects sees them emptied too.
     * It throws NullPointerException if no adapter has been constructed yet, since the static
     * fields start as null.
     */
    public static void clearAllList() {
        productsStatic.clear();
        orderItemsStatic.clear();
    }

    public static List<OrderItemModel> getListOrderItems() {
        return orderItemsStatic;
    }

    public static List<ProductModel> getListProducts() {
        return productsStatic;
    }

    public interface OnItemClickListener {
        void onProductItemClicked(ProductModel product, OrderItemModel orderItem, int position);
        void onRemoveItemEvent(OrderItemModel orderItem, int position, int products, float regularPrice);
        void onDownQuantityClicked(OrderItemModel orderItem, long productId, int position, float regularPrice);
        void onUpQuantityClicked(OrderItemModel orderItem, long productId, int position, float regularPrice);

        void onQuantityClickListener(ProductModel product, OrderItemModel orderItem, int position);

        void onAddButtonItemClicked();
        void onRemoveProductImageViewClicked(ProductModel product);
    }

    @Override
    public int getItemCount() {
        // Row count follows products only. orderItems, products_temp and statusLists must be at
        // least as long, because onBindViewHolder indexes them all by the same position.
        return products != null ? products.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the live orderItems list, including entries replaced by updateOrderItem.
     */
    public List<OrderItemModel> getNote() {
        return orderItems;
    }

    /**
     * Removes the same index from the four aligned lists so later rows stay paired.
     */
    public void removeAt(int position) {
        products.remove(position);
        orderItems.remove(position);
        products_temp.remove(position);
        statusLists.remove(position);
        // Each range call asks for a rebind from position, with a count equal to one list's new
        // size. With four aligned lists the counts match: removing index 1 of 4 rebinds from 1 for
        // 3 items. The rebind refreshes the positions captured by later rows' click handlers.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, products.size());
        notifyItemRangeChanged(position, orderItems.size());
        notifyItemRangeChanged(position, products_temp.size());
        notifyItemRangeChanged(position, statusLists.size());
    }



    /**
     * Replaces only orderItems and redraws. The other three lists are left as they are, so the new
     * list must match their length and order.
     */
    public void setNote(List<OrderItemModel> note) {
        this.orderItems = note;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setProductsChanged(List<ProductModel> products, List<OrderItemModel> orderItems,
                                   List<ProductModel> products_temp, List<StatusModel> statusLists,
                                   Dao<ExtraModel, Long> extraDao, Dao<OrderItemExtraModel, Long> dao, List<List<StatusModel>> statusModelList, List<StatusModel> listStatusExtra) throws SQLException {
        // Swaps in new aligned lists and the extra DAO, then redraws every row. The static lists
        // and orderItemDao keep their constructor values.
        this.products_temp = products_temp;
        this.products = products;
        this.orderItems = orderItems;
        this.statusLists = statusLists;
        this.extraDao = extraDao;
        this.listStatus = listStatusExtra;
        this.statusModelList = statusModelList;
        extraAdapters = new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuickPaymentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuickPaymentAdapter.ViewHolder(layoutInflater.inflate(R.layout.item_create_new_order_add, parent, false));
    }

    /**
     * Adds every item's quantity to the start value: start 0 with quantities 2 and 1.5 returns
     * 3.5. An empty list returns the start value unchanged.
     */
    public float totalQuantityCalculate(List<OrderItemModel> orderItems, float totalQuantity){
        for (int i = 0; i < orderItems.size(); i++) {
            totalQuantity += orderItems.get(i).getQuantity();
        }
        return totalQuantity;
    }

    /**
     * Reads the scratch fields a click handler has just set, so it must run after that handler
     * fills them. The product id is not copied. The entry at position in orderItems is replaced by
     * this object.
     */
    public void updateOrderItem(OrderItemModel orderItem, int position) {
        orderItem.setId(orderItemID);
        orderItem.setQuantity(quantity);
        orderItem.setNote(note);
        orderItem.setExtra(extra);
        orderItem.setPromotiondetail_id(promotionDetailId);
        orderItem.setPrice_policy_id(pricePolicyId);
        orderItem.setPrice(regularPrice);
        orderItem.setProductName(name);

        orderItems.set(position, orderItem);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // position is captured by every handler below, so each click acts on the index this row
        // had at its last bind.
        final ProductModel product = products.get(position);
        OrderItemModel orderItem1 = orderItems.get(position);

        List<ExtraModel> listExtra = new ArrayList<>();

        // One database query per bind. On SQLException, listExtra stays empty and the arrow is
        // hidden.
        try {
            listExtra = ExtraUseCase.getByProductId(extraDao, product.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (listExtra.size() == 0){
            holder.ivExpand.setVisibility(View.GONE);
        }
        if (listExtra.size() > 0){
            holder.ivExpand.setVisibility(View.VISIBLE);
        }

        holder.tvProductName.setText(product.getName());

        Log.i("Change", "OrderItems size from adapter: "+orderItems.size());

        // When RoundNumber.roundNumber reports true, the quantity is printed through Math.round;
        // for example, if it reports true for 3.0 the row shows 3 rather than 3.0. Otherwise the
        // float is printed as it is.
        if (RoundNumber.roundNumber(orderItems.get(position).getQuantity())){
            holder.tvProductAmount.setText(""+Math.round(orderItems.get(position).getQuantity()));
        } else if (!RoundNumber.roundNumber(orderItems.get(position).getQuantity())){
            holder.tvProductAmount.setText(""+orderItems.get(position).getQuantity());
        }

        // The row total comes from ProcessOrderUtils for the stored item, not from the scratch
        // multiple.
        holder.tvMultiplePrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotalNormal(orderItem1)));

        // Topping text from the item's extra JSON, falling back to the note
        String toppingText = "";
        // Extra JSON takes precedence. A parse failure or an empty extra falls back to the note,
        // and a null note leaves the text empty, so the label is hidden.
        if (!TextUtils.isEmpty(orderItem1.getExtra())) {
            try {
                toppingText =
                        GsonUtils.getParser().fromJson(orderItem1.getExtra(), OrderToppingModel.class).getOrderToppingText();
            } catch (JsonSyntaxException e) {
                if (orderItem1.getNote() != null) {
                    toppingText = orderItem1.getNote();
                }
            }
        } else if (orderItem1.getNote() != null) {
            toppingText = orderItem1.getNote();
        }
        if (!TextUtils.isEmpty(toppingText)) {
            holder.tvExtra.setVisibility(View.VISIBLE);
            holder.tvExtra.setText(toppingText);
        } else {
            holder.tvExtra.setVisibility(View.GONE);
        }

        // Re-applies the expand state stored for this index, since a recycled holder keeps
        // whatever visibility its previous row had.
        if (statusLists.get(position).getStatus().equalsIgnoreCase("show")) {
            holder.rvExtra.setVisibility(View.VISIBLE);
            holder.ivExpand.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
        } else {
            holder.rvExtra.setVisibility(View.GONE);
            holder.ivExpand.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
        }

        holder.ivUpAmount.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
            // Reads the live lists at the captured position into the scratch fields.
            productID = products.get(position).getId();
            orderItemID = orderItems.get(position).getId();
            note = orderItems.get(position).getNote();
            extra = orderItems.get(position).getExtra();
            promotionDetailId = orderItems.get(position).getPromotiondetail_id();
            pricePolicyId = orderItems.get(position).getPrice_policy_id();
            name = orderItems.get(position).getProductName();
            categoryModel = products.get(position).getCategory();
            foreignCollection = products.get(position).getExtras();
            // The unit price given to the listener comes from products_temp, while multiple below
            // uses the bound item's stored price.
            regularPrice = (float) products_temp.get(position).getFinalPrice();
            nameProduct = products.get(position).getName();
            // Plus always adds 1, for example 2.5 becomes 3.5.
            quantity = orderItems.get(position).getQuantity() + 1;
            multiple = quantity * orderItem1.getPrice();

            if (RoundNumber.roundNumber(quantity)){
                    holder.tvProductAmount.setText(""+Math.round(quantity));
            } else if (!RoundNumber.roundNumber(quantity)){
                    holder.tvProductAmount.setText(""+quantity);
            }

                Log.i("Change", "OrderItems size from adapter-->ivUpQuantity: "+orderItems.size());


                // A fresh OrderItemModel replaces the list entry, so earlier references to the old
                // item do not see the new quantity.
                orderItem = new OrderItemModel();
            updateOrderItem(orderItem, position);

            // Total across all rows after the replacement, pushed to the fragment before the
            // listener runs.
            FragmentItemQuickPayment.totalQuantity(totalQuantityCalculate(orderItems, totalQuantity));

            holder.tvMultiplePrice.setText(priceFormat.format(multiple));

            // The listener receives the new item, product id, position and unit price only after
            // the row text has already been updated locally.
            if (onItemClickListener != null) {
                onItemClickListener.onUpQuantityClicked(orderItem, productID,  position, regularPrice);
            }
            }
        });

        holder.ivDownAmount.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // If the captured position is past the end of a list, the error is logged and the
                // scratch fields keep the previous click's values, which the code below then uses.
                try {
                    productID = products.get(position).getId();
                    orderItemID = orderItems.get(position).getId();
                    note = orderItems.get(position).getNote();
                    extra = orderItems.get(position).getExtra();
                    promotionDetailId = orderItems.get(position).getPromotiondetail_id();
                    pricePolicyId = orderItems.get(position).getPrice_policy_id();
                    name = orderItems.get(position).getProductName();
                    categoryModel = products.get(position).getCategory();
                    foreignCollection = products.get(position).getExtras();
                    regularPrice = (float) products_temp.get(position).getFinalPrice();
                    // Minus always subtracts 1, for example 1 becomes 0, and checkNumber then
                    // decides whether the row is kept.
                    quantity = orderItems.get(position).getQuantity() - 1;
                    nameProduct = products.get(position).getName();
                    Log.i("Change", "Products size from adapter-->ivDownQuantity: "+products.size());
                    multiple = quantity * orderItem1.getPrice();
                } catch (IndexOutOfBoundsException e) {
                    Log.e("ERROR", "IndexOutOfBoundsException in ivDownAmount QuickPaymentAdapter: " + e);
                }


                // checkNumber results 1 and 2 keep the row with the lowered quantity; any other
                // result takes the removal branch.
                if (RoundNumber.checkNumber(quantity) == 1 || RoundNumber.checkNumber(quantity) == 2) {

                    if (RoundNumber.roundNumber(quantity)){
                        holder.tvProductAmount.setText(""+Math.round(quantity));
                    } else if (!RoundNumber.roundNumber(quantity)){
                        holder.tvProductAmount.setText(""+quantity);
                    }

                    orderItem = new OrderItemModel();
                    updateOrderItem(orderItem, position);
                    FragmentItemQuickPayment.totalQuantity(totalQuantityCalculate(orderItems, totalQuantity));
                    holder.tvMultiplePrice.setText(priceFormat.format(multiple));
                    if (onItemClickListener != null) {
                        onItemClickListener.onDownQuantityClicked(orderItem, productID, position, regularPrice);
                    }
                } else {
                    Log.i("Change", "Products size from adapter-->Quantity< 0 --> Size: "+products.size()+ "--- Remove at: "+position);
                    if (onItemClickListener != null) {
                        try {
                            // The listener sees the item and the row count as they were before
                            // removal. removeAt runs only when a listener is set, so without one
                            // the row stays.
                            onItemClickListener.onRemoveItemEvent(orderItems.get(position), position, orderItems.size(), regularPrice);
                        }catch (IndexOutOfBoundsException e){
                            Log.e("ERROR", "IndexOutOfBoundsException in remove item QuickPaymentAdapter: "+e);
                        }
                        removeAt(position);
                    }
                }
            }
        });

        // The name and the topping text both report a product click with the row's current order
        // item.
        holder.tvProductName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    try {
                    onItemClickListener.onProductItemClicked(product, orderItems.get(position), position);
                    } catch (IndexOutOfBoundsException e) {
                        Log.e("ERROR", "IndexOutOfBoundsException in click item QuickPaymentAdapter: " + e);
                    }
                }
            }
        });

        holder.tvExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (onItemClickListener != null) {
                try {
                    onItemClickListener.onProductItemClicked(product, orderItems.get(position), position);
                } catch (IndexOutOfBoundsException e) {
                    Log.e("ERROR", "IndexOutOfBoundsException in click item CreateOrderAdapter2: " + e);
                }
            }
            }
        });

        // A quantity tap hands the row to the listener, which handles any direct quantity edit.
        holder.tvProductAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onQuantityClickListener(product, orderItems.get(position), position);
                }
            }
        });

        // The toggle writes a new StatusModel carrying the product id into statusLists, so the
        // state survives rebinding. The arrow points up while the extras are shown.
        holder.ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusLists.get(position).getStatus().equalsIgnoreCase("show")) {
                    holder.rvExtra.setVisibility(View.GONE);
                    holder.ivExpand.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                    StatusModel status = new StatusModel();
                    status.setId(products.get(position).getId());
                    status.setStatus("hide");
                    statusLists.set(position, status);
                } else {
                    holder.rvExtra.setVisibility(View.VISIBLE);
                    holder.ivExpand.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                    StatusModel status = new StatusModel();
                    status.setId(products.get(position).getId());
                    status.setStatus("show");
                    statusLists.set(position, status);
                }
            }
        });

        // Tapping the whole row range toggles the extras the same way the arrow does.
        holder.lnRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusLists.get(position).getStatus().equalsIgnoreCase("show")) {
                    holder.rvExtra.setVisibility(View.GONE);
                    holder.ivExpand.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                    StatusModel status = new StatusModel();
                    status.setId(products.get(position).getId());
                    status.setStatus("hide");
                    statusLists.set(position, status);
                } else {
                    holder.rvExtra.setVisibility(View.VISIBLE);
                    holder.ivExpand.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                    StatusModel status = new StatusModel();
                    status.setId(products.get(position).getId());
                    status.setStatus("show");
                    statusLists.set(position, status);
                }
            }
        });

    }
}
