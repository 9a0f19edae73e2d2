/*
 * Shows the lines of an order being created in a RecyclerView, reading two parallel lists of
 * products and order items that share the same position index. getItemViewType sends each position
 * to a service, combo or product row, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills product rows itself and hands combo and service rows to their holders'
 * onBind. Every row kind colors its background by status, strikes through status 5 and shows the
 * quantity, the topping or note text, the discount and the total. A tap on a status 0–3 or 9 row
 * reports to OnItemClickListener and moves selected_position, which is also read by the
 * preference-gated green highlight.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.ExtraModel;
import vn.valbetia.servicehour.data.local.model.OrderItemExtraModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.StatusModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.price_group_policy.TableGroupPriceObject;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class CreateOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CreateOrderAdapter";
    /**
     * Static, so all adapter instances share it. It guards the constructor, getItemCount and
     * setDataNotify, but not the bind path or setProducts or setOrderItems.
     */
    private static final Object LOCK = new Object();

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. Combo
     * rows reuse the product layout.
     */
    private static final int TYPE_PRODUCT = 0;
    private static final int TYPE_SERVICE = 1;
    private static final int TYPE_COMBO = 2;

    /**
     * A null listener makes row taps do nothing. For product and service rows it also means the
     * highlight preference is never set.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * products and orderItems are read at the same index. getItemCount counts only products, so
     * orderItems must have at least that many entries or binding throws.
     */
    private List<ProductModel> products;
    private List<OrderItemModel> orderItems;

    private LayoutInflater layoutInflater;
    private DecimalFormat priceFormat;
    private Context context;
    int quantity;
    /**
     * The index of the highlighted row. It starts at 0, so the first row shows green whenever the
     * highlight preference is already true.
     */
    private int selected_position = 0;
    String tag = "show";

    /**
     * The lists are stored by reference, so the adapter reads the caller's lists. The caller's
     * later changes appear after the next notify or rebind.
     */
    public CreateOrderAdapter(Context context, List<ProductModel> products, List<OrderItemModel> orderItems) throws SQLException {
        synchronized (LOCK) {
            this.context = context;
            this.products = products;
            this.orderItems = orderItems;
            this.layoutInflater = LayoutInflater.from(context);

            // The currency pattern is read once here, falling back to "#,###đ" when no setting
            // exists. A pattern changed later takes effect only in a new adapter.
            priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ"));
        }
    }

    @Override
    public int getItemCount() {
        synchronized (LOCK) {
            // A null products list yields zero rows, so nothing else is read.
            return products != null ? products.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        /* Services and combos get their own layouts */
        if ((products.get(position) != null && products.get(position).getFoodType() == 4) || TimeServiceUtils.isGroupPriceObjectForService(orderItems.get(position).getTableGroupPriceObject())) {
            return TYPE_SERVICE;

        }else if (products.get(position) != null && products.get(position).getFoodType() == 5) {
            return TYPE_COMBO;

        }else {
            return TYPE_PRODUCT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolderLand) {
            ViewHolderLand unit = (ViewHolderLand) holder;
            final ProductModel product = products.get(position);
            final OrderItemModel itemModel = orderItems.get(position);

            // The green highlight needs both the matching position and the stored preference flag.
            // That flag is first set true by a tap on a product or service row.
            if (selected_position == position && SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.high.light.selected")) {
                unit.lnBackground.setBackgroundColor(Color.parseColor("#A5D6A7"));
            } else {
                // Statuses 4 and 10 get grey, 5 gets the drawable, and 0–3 and 6–9 get white. A
                // status outside 0–10 keeps the background left by the row's previous use.
                switch (itemModel.getStatus()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        unit.lnBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                    case 4:
                        unit.lnBackground.setBackgroundColor(Color.parseColor("#9E9E9E"));
                        break;
                    case 5:
                        unit.lnBackground.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_order_item_background));
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        unit.lnBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                    case 10:
                        unit.lnBackground.setBackgroundColor(Color.parseColor("#9E9E9E"));
                        break;
                }
            }

            // Status 5 strikes through the name and the price. Every other status in 0–10 clears
            // the strike-through, so a reused row does not stay struck through.
            switch (itemModel.getStatus()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    // The name is set only inside the switch cases. A status outside 0–10 keeps
                    // the name and strike state from the recycled row.
                    unit.tvProductName.setText(itemModel.getProductName() != null ? itemModel.getProductName() : "");
                    unit.tvProductName.setPaintFlags(unit.tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    unit.tvMultiplePrice.setPaintFlags(unit.tvMultiplePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 5:
                    unit.tvProductName.setText(itemModel.getProductName() != null ? itemModel.getProductName() : "");
                    unit.tvProductName.setPaintFlags(unit.tvProductName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    unit.tvMultiplePrice.setPaintFlags(unit.tvMultiplePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // The reason is shown bracketed, so a reason of "late" reads "(late)". Later
                    // steps keep this text instead of replacing it.
                    if(!TextUtils.isEmpty(itemModel.getCancelReason())){
                        unit.tvExtra.setVisibility(View.VISIBLE);
                        unit.tvExtra.setText("("+itemModel.getCancelReason()+")");
                    }
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    unit.tvProductName.setText(itemModel.getProductName() != null ? itemModel.getProductName() : "");
                    unit.tvProductName.setPaintFlags(unit.tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    unit.tvMultiplePrice.setPaintFlags(unit.tvMultiplePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
            }

            // Reset to GONE first so a recycled row does not keep the label. It becomes visible
            // again only for status 0.
            unit.tvCustomerOrder.setVisibility(View.GONE);
            if (orderItems.get(position).getStatus() == 0) {
                unit.tvCustomerOrder.setVisibility(View.VISIBLE);
            }

            // When RoundNumber.roundNumber accepts the quantity, it is printed through Math.round
            // without a fraction. Otherwise the raw value is printed, so the else-if test here is
            // simply the opposite case.
            if (RoundNumber.roundNumber(orderItems.get(position).getQuantity())) {
                unit.tvProductAmount.setText(Math.round(orderItems.get(position).getQuantity()) + "");
            } else if (!RoundNumber.roundNumber(orderItems.get(position).getQuantity())) {
                unit.tvProductAmount.setText(orderItems.get(position).getQuantity() + "");
            }

             // The topping JSON in extra takes priority. If extra is empty, or Gson throws
             // JsonSyntaxException on it, the note is used instead. A null note leaves the text
             // empty.
             String  extraText = "";
            if (!TextUtils.isEmpty(orderItems.get(position).getExtra())) {
                try {
                    OrderToppingModel orderToppingModel = GsonUtils.getParser().fromJson(orderItems.get(position).getExtra(), OrderToppingModel.class);
                    extraText =  orderToppingModel.getOrderToppingText();
                }catch (JsonSyntaxException notParse){
                    if(orderItems.get(position).getNote() != null)
                        extraText = orderItems.get(position).getNote() ;
                }

            } else {
                if(orderItems.get(position).getNote() != null)
                    extraText = orderItems.get(position).getNote() ;
            }

            // This mirrors the status-5 check above. Without it, the topping or note text would
            // overwrite the bracketed cancel reason, and an empty text would hide it.
            if (itemModel.getStatus() == 5 && !TextUtils.isEmpty(itemModel.getCancelReason())) {
                // The cancel reason set by the status step stays on this line.
            } else if (TextUtils.isEmpty(extraText)) {
                unit.tvExtra.setVisibility(View.GONE);
            } else {
                unit.tvExtra.setVisibility(View.VISIBLE);
                unit.tvExtra.setText(extraText);
            }

            // A positive discount shows the discount row with the amount from
            // ProcessOrderUtils.calItemDiscount. Zero hides the row. A negative discount matches
            // neither test and leaves the row as the recycled view had it.
            if (itemModel.getDiscountPrice() > 0) {
                unit.lnDiscount.setVisibility(View.VISIBLE);
                unit.tvDiscountPrice.setText(priceFormat.format(ProcessOrderUtils.calItemDiscount(itemModel)));
            }

            if (itemModel.getDiscountPrice() == 0) {
                unit.lnDiscount.setVisibility(View.GONE);
            }

            // Any nonzero price, including a negative one, is formatted from
            // ProcessOrderUtils.calItemTotal. A zero price prints the format of 0 without calling
            // it.
            if (itemModel.getPrice() != 0) {
                unit.tvMultiplePrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(itemModel)));
            } else if (itemModel.getPrice() == 0) {
                unit.tvMultiplePrice.setText(priceFormat.format(0L));
            }

            // Product rows never show the extra list or the expand icon. Both are hidden on every
            // bind because the view may be recycled.
            unit.rvExtra.setVisibility(View.GONE);
            unit.ivExpand.setVisibility(View.GONE);


            // Only statuses 0, 1, 2, 3 and 9 react, so the outer test against 4 and 5 never
            // changes the outcome. The preference is set before the callback. Both the old and the
            // new selected rows are then notified, so the old one loses the green and the new one
            // gains it. For example, with row 0 selected, a tap on row 3 rebinds rows 0 and 3.
            unit.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemModel.getStatus() != 4 && itemModel.getStatus() != 5) {
                        if (itemModel.getStatus() == 0 || itemModel.getStatus() == 1 ||
                                itemModel.getStatus() == 2 || itemModel.getStatus() == 3 ||
                                itemModel.getStatus() == 9) {
                            if (onItemClickListener != null) {
                                SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.high.light.selected", true);
                                onItemClickListener.onProductItemClicked(product, orderItems.get(position));
                                notifyItemChanged(selected_position);
                                selected_position = position;
                                notifyItemChanged(selected_position);
                            }
                        }
                    }
                }
            });

            // Stops the view two levels up from intercepting this gesture, so an enclosing
            // scroller does not take it over. This needs two non-null ancestors. Returning false
            // lets the click listener still fire.
            unit.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });


        } else if(holder instanceof ViewHolderCombo)
        {
            ((ViewHolderCombo) holder).onBind(position);

        }else {

            ((ViewHolderService)holder).onBind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder ;
        switch(viewType)
        {
            case TYPE_PRODUCT:

               viewHolder = new ViewHolderLand(layoutInflater.inflate(R.layout.item_create_new_order, parent, false));
                break;

            case TYPE_SERVICE:

                viewHolder = new ViewHolderService(layoutInflater.inflate(R.layout.item_create_new_service, parent, false));
                break;

            case TYPE_COMBO:

                 viewHolder = new ViewHolderCombo(layoutInflater.inflate(R.layout.item_create_new_order, parent, false));
                break;

            default:

                viewHolder = new ViewHolderLand(layoutInflater.inflate(R.layout.item_create_new_order, parent, false));
                break;
        }

        return viewHolder;
    }

    /**
     * Replaces both lists under LOCK and rebinds every row. selected_position is not reset, so the
     * highlight stays on the same index, even if that index now holds another item.
     */
    public void setDataNotify(List<ProductModel> products, List<OrderItemModel> orderItems) {
        synchronized (LOCK) {
            this.products = products;
            this.orderItems = orderItems;
            notifyDataSetChanged();
        }
    }

    public void setProductsChanged(List<ProductModel> newProducts, List<OrderItemModel> newOrderItems, List<ProductModel> currentProducts,
                                   List<StatusModel> statuses, Dao<ExtraModel, Long> extraDao, Dao<OrderItemExtraModel, Long> orderItemExtraDao) throws SQLException {
    }

    /**
     * Static, so it holds only views. The adapter fills it in onBindViewHolder. Its fields are
     * bound through the ViewHolderLand_ViewBinding class when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolderLand extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_create_order_product_amount)
        TextView tvProductAmount;
        @BindView(R.id.tv_item_create_order_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_item_create_order_customer_order)
        TextView tvCustomerOrder;
        @BindView(R.id.tv_item_create_order_product_amount_multiple_price)
        TextView tvMultiplePrice;
        @BindView(R.id.iv_expand_extra_list)
        ImageView ivExpand;
        @BindView(R.id.tv_item_create_order_discount_price)
        TextView tvDiscountPrice;
        @BindView(R.id.rv_create_order_extra)
        RecyclerView rvExtra;
        @BindView(R.id.iv_arrow_down_diacount)
        ImageView ivDiscount;
        @BindView(R.id.ln_item_create_new_order_range)
        LinearLayout lnRange  ;
        @BindView(R.id.ln_item_order_payment)
        LinearLayout lnBackground;
        @BindView(R.id.re_item_create_new_order_discount)
        LinearLayout lnDiscount;
        @BindView(R.id.tv_item_order_payment_extra)
        TextView tvExtra;
        public ViewHolderLand(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * An inner class, so onBind reads the adapter's lists, selected_position, context and
     * priceFormat directly. It binds no rvExtra or ivDiscount, and it hides ivExpand once in the
     * constructor because onBind never touches the icon.
     */
    class ViewHolderCombo extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_create_order_product_amount)
        TextView tvProductAmount;
        @BindView(R.id.tv_item_create_order_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_item_create_order_customer_order)
        TextView tvCustomerOrder;
        @BindView(R.id.tv_item_create_order_product_amount_multiple_price)
        TextView tvMultiplePrice;
        @BindView(R.id.iv_expand_extra_list)
        ImageView ivExpand;
        @BindView(R.id.tv_item_create_order_discount_price)
        TextView tvDiscountPrice;
        @BindView(R.id.ln_item_create_new_order_range)
        LinearLayout lnRange ;
        @BindView(R.id.ln_item_order_payment)
        LinearLayout lnBackground;
        @BindView(R.id.re_item_create_new_order_discount)
        LinearLayout lnDiscount;
        @BindView(R.id.tv_item_order_payment_extra)
        TextView tvExtra;

        public ViewHolderCombo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ivExpand.setVisibility(View.GONE);
        }

        /**
         * Differs from product rows in four ways. The name is set without a null guard, status 5
         * adds no cancel reason, and the discount row is always hidden before it is tested. The
         * click also leaves the highlight preference unchanged, so the green appears only after a
         * product or service row has set it.
         */
        public void onBind(int position){
            final ProductModel product = products.get(position);
            final OrderItemModel itemModel = orderItems.get(position);

            if (selected_position == position && SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.high.light.selected")) {
                lnBackground.setBackgroundColor(Color.parseColor("#A5D6A7"));
            } else {
                switch (itemModel.getStatus()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        lnBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                    case 4:
                        lnBackground.setBackgroundColor(Color.parseColor("#9E9E9E"));
                        break;
                    case 5:
                        lnBackground.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_order_item_background));
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        lnBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                    case 10:
                        lnBackground.setBackgroundColor(Color.parseColor("#9E9E9E"));
                        break;
                }
            }

            tvProductName.setText(itemModel.getProductName());

            // As with product rows, a status outside 0–10 keeps the recycled strike state, because
            // only these cases set or clear it.
            switch (itemModel.getStatus()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 5:
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
            }

            // Hidden up front, so any discount that is not positive ends hidden. The later test
            // only turns the row on.
            lnDiscount.setVisibility(View.GONE);

            tvCustomerOrder.setVisibility(View.GONE);
            if (orderItems.get(position).getStatus() == 0) {
                tvCustomerOrder.setVisibility(View.VISIBLE);
            }

            if (RoundNumber.roundNumber(orderItems.get(position).getQuantity())) {
                tvProductAmount.setText(Math.round(orderItems.get(position).getQuantity()) + "");
            } else if (!RoundNumber.roundNumber(orderItems.get(position).getQuantity())) {
                tvProductAmount.setText(orderItems.get(position).getQuantity() + "");
            }

            String  extraText = "";
            if (!TextUtils.isEmpty(orderItems.get(position).getExtra())) {
                try {
                    OrderToppingModel orderToppingModel = GsonUtils.getParser().fromJson(orderItems.get(position).getExtra(), OrderToppingModel.class);
                    extraText =  orderToppingModel.getOrderToppingText();
                }catch (JsonSyntaxException notParse){
                    if(orderItems.get(position).getNote() != null)
                        extraText = orderItems.get(position).getNote() ;
                }

            } else {
                if(orderItems.get(position).getNote() != null)
                    extraText = orderItems.get(position).getNote() ;
            }

            // There is no cancel-reason exception here, so the topping or note text alone decides
            // whether tvExtra shows.
            if (TextUtils.isEmpty(extraText)) {
                tvExtra.setVisibility(View.GONE);
            } else {
                tvExtra.setVisibility(View.VISIBLE);
                tvExtra.setText(extraText);
            }

            if (itemModel.getDiscountPrice() > 0) {
                lnDiscount.setVisibility(View.VISIBLE);
                tvDiscountPrice.setText(priceFormat.format(ProcessOrderUtils.calItemDiscount(itemModel)));
            }


            if (itemModel.getPrice() != 0) {
                tvMultiplePrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(itemModel)));
            } else if (itemModel.getPrice() == 0) {
                tvMultiplePrice.setText(priceFormat.format(0L));
            }

            // Tapping works like product rows: only statuses 0–3 and 9 reach the listener, and
            // then the old and new selected rows are repainted.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemModel.getStatus() != 4 && itemModel.getStatus() != 5) {
                        if (itemModel.getStatus() == 0 || itemModel.getStatus() == 1 ||
                                itemModel.getStatus() == 2 ||itemModel.getStatus() == 3 ||
                                itemModel.getStatus() == 9) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onProductItemClicked(product, orderItems.get(position));
                                notifyItemChanged(selected_position);
                                selected_position = position;
                                notifyItemChanged(selected_position);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * An inner class for timed-service rows. It reads adapter state directly and reuses ivExpand
     * as a running or stopped indicator.
     */
    class ViewHolderService extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_create_order_product_amount)
        TextView tvProductAmount;
        @BindView(R.id.tv_item_create_order_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_item_create_order_customer_order)
        TextView tvCustomerOrder;
        @BindView(R.id.tv_item_create_order_product_amount_multiple_price)
        TextView tvMultiplePrice;
        @BindView(R.id.iv_expand_extra_list)
        ImageView ivExpand;
        @BindView(R.id.tv_item_create_order_discount_price)
        TextView tvDiscountPrice;
        @BindView(R.id.rv_create_order_extra)
        RecyclerView rvExtra;
        @BindView(R.id.ln_item_create_new_order_range)
        LinearLayout lnRange;
        @BindView(R.id.iv_arrow_down_diacount)
        ImageView ivDiscount;
        @BindView(R.id.ln_item_order_payment)
        LinearLayout lnBackground;
        @BindView(R.id.re_item_create_new_order_discount)
        LinearLayout lnDiscount;
        @BindView(R.id.tv_item_order_payment_extra)
        TextView tvExtra;

        public ViewHolderService(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Like product binding, but the name comes from TimeServiceUtils combining the item with
         * its parsed group price object, and the icon reflects the service state.
         */
        public void onBind(int position) {

            final ProductModel product = products.get(position);
            final OrderItemModel itemModel = orderItems.get(position);

            if (selected_position == position && SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.high.light.selected")) {
                lnBackground.setBackgroundColor(Color.parseColor("#A5D6A7"));
            } else {
                switch (itemModel.getStatus()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        lnBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                    case 4:
                        lnBackground.setBackgroundColor(Color.parseColor("#9E9E9E"));
                        break;
                    case 5:
                        lnBackground.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_order_item_background));
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        lnBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                    case 10:
                        lnBackground.setBackgroundColor(Color.parseColor("#9E9E9E"));
                        break;
                }
            }


            // A null result, as the check below handles, hides the icon. The name is then built
            // from the item with a null object.
            TableGroupPriceObject tableGroupPriceObject = TimeServiceUtils.getObjectFromJson(itemModel.getTableGroupPriceObject());
            tvProductName.setText(TimeServiceUtils.getServiceNameWithTimeByGroupPriceObject(itemModel, tableGroupPriceObject));
            //icon shows whether the timed service is running or stopped
            if (tableGroupPriceObject != null) {
                ivExpand.setVisibility(View.VISIBLE);
                // Status 0 on the group price object shows the running icon, and any other value
                // shows the stopped icon.
                if (tableGroupPriceObject.getStatus() == 0) {
                    ivExpand.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_service_running));
                } else
                    ivExpand.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_service_stopped));
            } else {
                ivExpand.setVisibility(View.GONE);
            }

            //set paint flags with status of order Item
            switch (itemModel.getStatus()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 5:
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // The reason is bracketed, e.g. "(out of stock)". The extra-text step below
                    // leaves it in place.
                    if(!TextUtils.isEmpty(itemModel.getCancelReason())){
                        tvExtra.setVisibility(View.VISIBLE);
                        tvExtra.setText("("+itemModel.getCancelReason()+")");
                    }
                    break;

                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
            }

            // Reset first so a recycled row does not keep the label. It shows only for status 0.
            tvCustomerOrder.setVisibility(View.GONE);
            if (orderItems.get(position).getStatus() == 0) {
                tvCustomerOrder.setVisibility(View.VISIBLE);
            }

            if (RoundNumber.roundNumber(orderItems.get(position).getQuantity())) {
                tvProductAmount.setText(Math.round(orderItems.get(position).getQuantity()) + "");
            } else if (!RoundNumber.roundNumber(orderItems.get(position).getQuantity())) {
                tvProductAmount.setText(orderItems.get(position).getQuantity() + "");
            }

            // The topping JSON wins over the note. When extra fails to parse or is empty, the note
            // is used, and a null note leaves the text empty.
            String  extraText = "";
            if (!TextUtils.isEmpty(orderItems.get(position).getExtra())) {
                try {
                    OrderToppingModel orderToppingModel = GsonUtils.getParser().fromJson(orderItems.get(position).getExtra(), OrderToppingModel.class);
                    extraText =  orderToppingModel.getOrderToppingText();
                }catch (JsonSyntaxException notParse){
                    if(orderItems.get(position).getNote() != null)
                        extraText = orderItems.get(position).getNote() ;
                }

            } else {
                if(orderItems.get(position).getNote() != null)
                    extraText = orderItems.get(position).getNote() ;
            }

            if (itemModel.getStatus() == 5 && !TextUtils.isEmpty(itemModel.getCancelReason())) {
                // The cancel reason set by the status step stays on this line.
            } else if (TextUtils.isEmpty(extraText)) {
                tvExtra.setVisibility(View.GONE);
            } else {
                tvExtra.setVisibility(View.VISIBLE);

                tvExtra.setText(extraText);
            }

            // A positive discount shows the row and zero hides it. A negative value leaves
            // whatever visibility the recycled view had.
            if (itemModel.getDiscountPrice() > 0) {
                lnDiscount.setVisibility(View.VISIBLE);
                tvDiscountPrice.setText(priceFormat.format(ProcessOrderUtils.calItemDiscount(itemModel)));
            }

            if (itemModel.getDiscountPrice() == 0) {
                lnDiscount.setVisibility(View.GONE);
            }

            // A zero price prints the format of 0. Any other price, negative included, goes
            // through ProcessOrderUtils.calItemTotal.
            if (itemModel.getPrice() != 0) {
                tvMultiplePrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(itemModel)));
            } else if (itemModel.getPrice() == 0) {
                tvMultiplePrice.setText(priceFormat.format(0L));
            }

            rvExtra.setVisibility(View.GONE);


            // Same rule as product rows: statuses 0–3 and 9 set the highlight preference, notify
            // the listener and repaint the old and new selected rows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemModel.getStatus() != 4 && itemModel.getStatus() != 5) {
                        if (itemModel.getStatus() == 0 || itemModel.getStatus() == 1
                                || itemModel.getStatus() == 2 || itemModel.getStatus() == 3
                                || itemModel.getStatus() == 9) {
                            if (onItemClickListener != null) {
                                SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.high.light.selected", true);
                                onItemClickListener.onProductItemClicked(product, orderItems.get(position));
                                notifyItemChanged(selected_position);
                                selected_position = position;
                                notifyItemChanged(selected_position);
                            }
                        }
                    }
                }
            });

            // Asks the view two levels up not to intercept, so the gesture stays with this row.
            // Returning false keeps the click working.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        }
    }
    class ViewHolderItemCombo extends RecyclerView.ViewHolder {

        public ViewHolderItemCombo(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds a single listener, and a later call replaces the earlier one. A null listener turns
     * row taps into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * This adapter calls only onProductItemClicked. It passes the row's product, which may be null
     * where the products list holds null, and the order item at the same position.
     */
    public interface OnItemClickListener {

        void onProductItemClicked(ProductModel product, OrderItemModel orderItem);
          void onRemoveProductImageViewClicked(ProductModel product);

        void onAddButtonItemClicked();

        void onDownQuantityClicked(OrderItemModel itemModel, long quantity, int positions);

        void onUpQuantityClicked(OrderItemModel itemModel, long quantity, int position);

        void onRemoveItemEvent(OrderItemModel itemModel, int positions);
    }

    /**
     * Replaces only products, without LOCK, and rebinds every row. The row count follows the new
     * list, so orderItems must already cover at least as many positions.
     */
    public void setProducts  (List<ProductModel> productModels){
        this.products = productModels;
        notifyDataSetChanged();
    }

    /**
     * Replaces only orderItems and rebinds every row. The row count still comes from products, so
     * the new list must cover every product position.
     */
    public void setOrderItems (List<OrderItemModel> orderItemModels){
        this.orderItems = orderItemModels;
        notifyDataSetChanged();
    }

}
