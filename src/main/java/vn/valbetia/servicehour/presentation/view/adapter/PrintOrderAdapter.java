/*
 * Turns a list of order items into printed-bill rows, each showing the name, quantity, unit price
 * with any discount, line total and a note. paperSize picks the row layout: 48 gives the narrow
 * layout with the price column hidden. The constructors read print settings from
 * SharedPreferenceManage and may pass the list through ComboUtils.removeChildOrderItem before
 * keeping it. onBindViewHolder fills the views in a fixed order in which later steps overwrite
 * earlier ones: a promotion label replaces the discount label, and a time-service name replaces
 * the product name before the combo "+ " prefix is added. It finishes by sizing both price columns
 * from the longer label.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;
import vn.valbetia.servicehour.presentation.customview.AutoFitTextViewPrint;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.price_group_policy.TableGroupPriceObject;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class PrintOrderAdapter extends RecyclerView.Adapter<PrintOrderAdapter.ViewHolder> {
    /**
     * Controls whether viewAmountItem is shown. Only the four-argument constructor changes it, and
     * only when typeTempBill equals TYPE_TEMP_BILL.
     */
    private boolean isShowAmountOrderItem = true;

    /**
     * Chooses the topping text for items with extra JSON: false uses getOrderToppingText and true
     * uses getToppingNormalText. It is a boxed Boolean that onBindViewHolder unboxes, so it must
     * not be null when such an item is bound.
     */
    private Boolean styleWhenPrint = false;
    /**
     * Set by both constructors from "Key_Show_Time_Of_Product_Service", which defaults to true.
     * When it is true, time-service items show their name with the time.
     */
    private boolean isShowTimeOfProductService = true;

    public Boolean getStyleWhenPrint() {
        return styleWhenPrint;
    }

    public void setStyleWhenPrint(Boolean styleWhenPrint) {
        this.styleWhenPrint = styleWhenPrint;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching binding class.
     * Binding throws if the inflated layout lacks any of the ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewAmountItem)
        View viewAmountItem;
        @BindView(R.id.tv_item_print_order_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_item_print_order_product_quantity)
        TextView tvQuantity;
        @BindView(R.id.tv_item_print_order_product_price)
        AutoFitTextViewPrint tvPrice;

        @BindView(R.id.tv_item_print_order_product_multiple)
        AutoFitTextViewPrint tvTotal;
        @BindView(R.id.tv_item_print_order_note)
        TextView tvNote;
        @BindView(R.id.ln_item_print_order_price)
        LinearLayout lnPrice;
        @BindView(R.id.ln_print_order)
        LinearLayout lnPrint;
        @BindView(R.id.viewNote)
        View viewNote;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Held by reference after the optional combo filtering. getItemCount and onBindViewHolder read
     * it directly.
     */
    private List<OrderItemModel> orderItems;
    private Context context;
    private LayoutInflater layoutInflater;
    private DecimalFormat priceFormat;
    /**
     * 48 selects item_print_order_size_57, hides lnPrice and allows 15 characters per line when
     * sizing. Any other value uses item_print_order, shows lnPrice and allows 9.
     */
    private int paperSize;

    /**
     * If "Key_Print_Bill_Have_Combo_Item" is false, which is its default, the list goes through
     * ComboUtils.removeChildOrderItem before it is stored. This constructor never changes
     * isShowAmountOrderItem, so the amount column stays visible.
     */
    public PrintOrderAdapter(Context context, List<OrderItemModel> orderItems, int paperSize) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        if (!SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item",false)){
            ComboUtils.removeChildOrderItem(orderItems);
        }
        this.orderItems = orderItems;
        this.paperSize = paperSize;
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
        isShowTimeOfProductService = SharedPreferenceManage.getInstance().getBoolean("Key_Show_Time_Of_Product_Service",true);
    }
    /**
     * Static, non-final and never assigned in this class, so it reads 0 until other code sets it.
     * The four-argument constructor compares typeTempBill against it.
     */
    public static int TYPE_TEMP_BILL;

    public PrintOrderAdapter(Context context, List<OrderItemModel> orderItems, int paperSize, int typeTempBill) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        if (!SharedPreferenceManage.getInstance().getBoolean("Key_Print_Bill_Have_Combo_Item",false)){
            ComboUtils.removeChildOrderItem(orderItems);
        }
        this.orderItems = orderItems;
        this.paperSize = paperSize;
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###");
        // For a temp bill the amount column follows its own switch, which defaults to true. For
        // other types the column stays visible.
        if (typeTempBill == TYPE_TEMP_BILL){
            isShowAmountOrderItem = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL", true);
        }
        isShowTimeOfProductService = SharedPreferenceManage.getInstance().getBoolean("Key_Show_Time_Of_Product_Service",true);
    }

    @NonNull
    @Override
    public PrintOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type i is ignored, so each adapter has a single row kind, decided only by
        // paperSize.
        if (paperSize != 48 ) {
            View view = layoutInflater.inflate(R.layout.item_print_order, viewGroup, false);
            return new PrintOrderAdapter.ViewHolder(view);
        }

        View view = layoutInflater.inflate(R.layout.item_print_order_size_57,viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PrintOrderAdapter.ViewHolder viewHolder, int i) {
        final OrderItemModel orderItem = orderItems.get(i);

        viewHolder.tvProductName.setText(orderItem.getProductName());
        // Visibility is set in both directions because a recycled holder keeps whatever its
        // previous row left.
        if (paperSize == 48) {
            viewHolder.lnPrice.setVisibility(View.GONE);
        } else if (paperSize != 48) {
            viewHolder.lnPrice.setVisibility(View.VISIBLE);
        }
        // When RoundNumber.roundNumber returns true, the quantity is printed as a long from
        // Math.round, so 2.0 shows "2" and not "2.0". Otherwise Double's own text is used, for
        // example "1.5".
        if (RoundNumber.roundNumber(orderItem.getQuantity())) {
            viewHolder.tvQuantity.setText(""+ (long)(Math.round(orderItem.getQuantity())));
        } else if (!RoundNumber.roundNumber(orderItem.getQuantity())){
            viewHolder.tvQuantity.setText("" + orderItem.getQuantity());
        }
        // A percent discount takes priority over a price discount. It is stored as a fraction and
        // scaled by 100, so 0.15 becomes 15 and the label reads the price, a newline, then
        // "(-15%)". A value that is not whole is shown through round2digits.
        if (orderItem.getDiscountPercent() > 0) {
            double persent = orderItem.getDiscountPercent() * 100;
            if (RoundNumber.roundNumber(persent)) {
                viewHolder.tvPrice.setText(priceFormat.format(orderItem.getPrice())
                        + "\n(-" + Math.round(persent) + "%)");
            } else {
                viewHolder.tvPrice.setText(priceFormat.format(orderItem.getPrice())
                        + "\n(-" + GetDataToCommunicate.round2digits(persent) + "%)");
            }
        } else if (orderItem.getDiscountPrice() > 0){
            // A fixed discount shows the per-unit amount from
            // ProcessOrderUtils.calDiscountPriceForOneItem on the second line, for example
            // "(-5,000)".
            viewHolder.tvPrice.setText(priceFormat.format(orderItem.getPrice())
                    + "\n(-"+priceFormat.format(ProcessOrderUtils.calDiscountPriceForOneItem(orderItem))+")");
        }

        // This runs after the discount branches. With no discount at all the label is the bare
        // price.
        if (orderItem.getDiscountPrice() == 0 && orderItem.getDiscountPercent() <= 0){
            viewHolder.tvPrice.setText(priceFormat.format(orderItem.getPrice()));
        }

        // Both branches are needed so a recycled holder never keeps the previous row's visibility.
        if (isShowAmountOrderItem) {
            viewHolder.viewAmountItem.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewAmountItem.setVisibility(View.GONE);
        }

        // Only status 5 strikes through the name and total and may show the note. Statuses 0–4 and
        // 6–10 clear both strike-throughs and hide the note. Any other value leaves the flags and
        // the note visibility exactly as the recycled holder had them.
        int status = orderItem.getStatus();
        switch (status) {
            case 0:
            case 1:
                viewHolder.viewNote.setVisibility(View.GONE);
                viewHolder.tvProductName.setText(orderItem.getProductName() != null ? orderItem.getProductName() : "");
                // Only the strike-through bit is cleared, so the other paint flags stay as they
                // are. This removes a strike left by a status-5 row that used this holder before.
                viewHolder.tvProductName.setPaintFlags(viewHolder.tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.tvTotal.setPaintFlags(viewHolder.tvTotal.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case 2:
                viewHolder.viewNote.setVisibility(View.GONE);
                viewHolder.tvProductName.setText(orderItem.getProductName() != null ? orderItem.getProductName() : "");
                viewHolder.tvProductName.setPaintFlags(viewHolder.tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.tvTotal.setPaintFlags(viewHolder.tvTotal.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case 3:
                viewHolder.viewNote.setVisibility(View.GONE);
                viewHolder.tvProductName.setText(orderItem.getProductName() != null ? orderItem.getProductName() : "");
                viewHolder.tvProductName.setPaintFlags(viewHolder.tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.tvTotal.setPaintFlags(viewHolder.tvTotal.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case 4:
                viewHolder.viewNote.setVisibility(View.GONE);
                viewHolder.tvProductName.setText(orderItem.getProductName() != null ? orderItem.getProductName() : "");
                viewHolder.tvProductName.setPaintFlags(viewHolder.tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.tvTotal.setPaintFlags(viewHolder.tvTotal.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case 5:
                // Cancelled item: strike through name and total, show the cancel reason
                viewHolder.tvProductName.setText(orderItem.getProductName() != null ? orderItem.getProductName() : "");
                viewHolder.tvProductName.setPaintFlags(viewHolder.tvProductName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.tvTotal.setPaintFlags(viewHolder.tvTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // A null or empty cancel reason hides the note and clears its text. Otherwise the
                // reason is shown in parentheses, for example "(wrong dish)".
                if (orderItem.getCancelReason() != null) {
                    if (orderItem.getCancelReason().equals("")) {
                        viewHolder.tvNote.setText("");
                        viewHolder.viewNote.setVisibility(View.GONE);
                    } else if (!orderItem.getCancelReason().equals("")) {
                        viewHolder.viewNote.setVisibility(View.VISIBLE);
                        viewHolder.tvNote.setText("(" + orderItem.getCancelReason() + ")");
                    }
                } else if (orderItem.getCancelReason() == null) {
                    viewHolder.viewNote.setVisibility(View.GONE);
                    viewHolder.tvNote.setText("");
                }
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                viewHolder.viewNote.setVisibility(View.GONE);
                viewHolder.tvProductName.setText(orderItem.getProductName() != null ? orderItem.getProductName() : "");
                viewHolder.tvProductName.setPaintFlags(viewHolder.tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.tvTotal.setPaintFlags(viewHolder.tvTotal.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            default:
                break;
        }

        // The discount reason replaces the note text set above, so a status-5 row with both a
        // cancel reason and a discount reason shows only the discount reason.
        if (!TextUtils.isEmpty(orderItem.getDiscountReason())) {
            viewHolder.viewNote.setVisibility(View.VISIBLE);
            viewHolder.tvNote.setText(orderItem.getDiscountReason());
        }

        // Notes and toppings are added only when there is no cancel reason. They go on a new line
        // after the discount reason, if there is one.
        if ((!TextUtils.isEmpty(orderItem.getNote()) || !TextUtils.isEmpty(orderItem.getExtra()))
                && (orderItem.getCancelReason() == null || orderItem.getCancelReason().equals(""))) {
            // When extra JSON parses as OrderToppingModel, its topping text is used and the note
            // is ignored. When there is no extra, the note is used directly.
            String strTopping = "";
            if (!TextUtils.isEmpty(orderItem.getExtra())) {
                try {
                    // The unboxing of styleWhenPrint happens inside the try block, but only
                    // JsonSyntaxException is caught.
                    if (!styleWhenPrint) {
                        strTopping = GsonUtils.getParser().fromJson(orderItem.getExtra(), OrderToppingModel.class).getOrderToppingText();
                    } else {
                        strTopping = GsonUtils.getParser().fromJson(orderItem.getExtra(), OrderToppingModel.class).getToppingNormalText();
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed extra JSON falls back to the note. A null note leaves strTopping
                    // empty, so nothing is added.
                    if(orderItem.getNote() != null)
                    strTopping = orderItem.getNote();
                }

            } else if(orderItem.getNote() != null){
                strTopping = orderItem.getNote();
            }

            // At this point tvNote holds the discount reason if there is one. For example, "VIP"
            // plus the topping text "less ice" gives "VIP\nless ice".
            if (!TextUtils.isEmpty(strTopping)) {
                viewHolder.viewNote.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderItem.getDiscountReason())) {
                    viewHolder.tvNote.setText(viewHolder.tvNote.getText() + "\n" + strTopping);
                } else {
                    viewHolder.tvNote.setText(strTopping);
                }
            }
        }

        // A row is hidden only when both price and quantity are 0. A free item with a quantity is
        // still printed.
        if (orderItem.getPrice() == 0 && orderItem.getQuantity() == 0) {
            viewHolder.lnPrint.setVisibility(View.GONE);
        } else {
            viewHolder.lnPrint.setVisibility(View.VISIBLE);
        }

        // The line total comes from ProcessOrderUtils.calItemTotal. This text takes part in the
        // max-lines sizing below.
        viewHolder.tvTotal.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(orderItem)));
        if (isShowTimeOfProductService && TimeServiceUtils.isGroupPriceObjectForService(orderItem.getTableGroupPriceObject())) {
            TableGroupPriceObject groupPriceObject = TimeServiceUtils.getObjectFromJson(orderItem.getTableGroupPriceObject());
            // Replaces every name set earlier with the service name plus time, built from the
            // item's group price JSON.
            viewHolder.tvProductName.setText(TimeServiceUtils.getServiceNameWithTimeByGroupPriceObject(orderItem,groupPriceObject));
        }

        // The detail is looked up by the item's product server id, not by promotiondetail_id. Each
        // bound row with a nonzero id makes up to two WorkWithDb queries.
        if (orderItem.getPromotiondetail_id() != 0) {
            PromotionDetailModel promotionDetailModel = WorkWithDb.getInstance().getPromotionDetailByProductId(orderItem.getProductServerId());
            if (promotionDetailModel != null) {
                PromotionModel promotionId = WorkWithDb.getInstance().getPromotionById(promotionDetailModel.getRomotionId() + "");
                if (promotionId != null) {
                    // For an applied promotion whose type is not 4, tvPrice is overwritten. The
                    // first line is (price + changePrice) × quantity: price 20,000, changePrice
                    // −2,000 and quantity 2 give 36,000.
                    if (promotionId.getIsApply() == 1 && promotionId.getPromotionType() != 4) {
                        double discountValue = promotionDetailModel.getDiscountValue();
                        double discountType = promotionDetailModel.getDiscountType();
                        if (discountType == 0) {
                            // A discount type of 0 shows the value as a percent after a fixed
                            // marker character. Any other type shows the raw double, so 5000
                            // appears as "( - 5000.0)".
                            viewHolder.tvPrice.setText(priceFormat.format((orderItem.getPrice() + promotionDetailModel.getChangePrice()) * orderItem.getQuantity()) + "\n"  + "( \ua71c " + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(discountValue) + "%)");
                        } else {
                            viewHolder.tvPrice.setText(priceFormat.format((orderItem.getPrice() + promotionDetailModel.getChangePrice()) * orderItem.getQuantity()) + "\n"  + "( - " + discountValue + ")");
                        }
                    }
                }
            }
        }

        // Child items of a combo are prefixed with "+ "
        if (!ComboUtils.parenIdIsEmpty(orderItem.getParentId())) {
            // The prefix is added last, so it also comes before time-service names.
            viewHolder.tvProductName.setText("+ " + viewHolder.tvProductName.getText().toString());
        }
        // Line sizing uses the longer of the total and price texts, counting the "\n" and the
        // discount suffix. "120,000\n(-15%)" has 14 characters; with 9 per line, 14 / 9 = 1, so
        // both columns get 2 lines. A 30-character label gives 30 / 9 = 3, so 4 lines. A label of
        // 9 characters or fewer gets 1 line.
        int charsPerLine = 9;
        if (paperSize == 48) {
            charsPerLine = 15;
        }
        TextView textView;
        // On equal lengths tvPrice is measured. Both columns always receive the same max-lines
        // value.
        if (viewHolder.tvTotal.getText().toString().length() > viewHolder.tvPrice.getText().toString().length()){
            textView = viewHolder.tvTotal;
        } else {
            textView = viewHolder.tvPrice;
        }
        int length = textView.getText().toString().length();
        if (length > charsPerLine) {
            int line = length / charsPerLine;
            if (line >= 2){
                viewHolder.tvTotal.setMaxLines(line + 1);
                viewHolder.tvPrice.setMaxLines(line + 1);
            } else {
                viewHolder.tvTotal.setMaxLines(2);
                viewHolder.tvPrice.setMaxLines(2);
            }
        } else {
            viewHolder.tvTotal.setMaxLines(1);
            viewHolder.tvPrice.setMaxLines(1);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the stored list after any combo child items were removed by the constructor.
        return orderItems.size();
    }
}
