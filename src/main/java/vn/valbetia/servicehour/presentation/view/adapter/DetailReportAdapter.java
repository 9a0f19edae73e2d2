/*
 * Renders each ordered food item of a report as one row showing name, quantity, unit price and
 * line total, with discount, status, cancel reason and note reflected in the row.
 * onCreateViewHolder inflates the row layout, the holder's constructor binds its views through
 * ButterKnife, and onBindViewHolder parses the item's string fields into numbers before choosing
 * texts, visibilities and strike-through. All rows share the item list and a currency formatter
 * that is built once in the constructor.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.get_order.GetFoodItem;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class DetailReportAdapter extends RecyclerView.Adapter<DetailReportAdapter.DetailReportViewHolder> {
    private Context context;
    private List<GetFoodItem> items;
    private LayoutInflater layoutInflater;
    /**
     * Built once from the currency pattern resolved through GetDataToCommunicate and reused for
     * every price and total.
     */
    private DecimalFormat priceFormat;


    public DetailReportAdapter(Context context, List<GetFoodItem> items) {
        this.context = context;
        this.items = items;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");

    }

    @Override
    public int getItemCount() {
        // The list is held by reference from the constructor, so the count reflects that same list
        // object.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DetailReportViewHolder holder, final int position) {
        GetFoodItem getFoodItem = items.get(position);
        double dQuantity = GetDataToCommunicate.parseStringToDouble(getFoodItem.getFoodQuantity());
        double dFoodPrice = GetDataToCommunicate.parseStringToDouble(getFoodItem.getFoodPrice());
        // A row whose quantity and price both parse to zero is collapsed entirely. Holders are
        // reused, so the branch below sets visibilities and strike flags explicitly instead of
        // relying on layout defaults.
        if (dQuantity == 0 && dFoodPrice == 0) {
            holder.lnPrint.setVisibility(View.GONE);
        } else {
            holder.lnPrint.setVisibility(View.VISIBLE);
            holder.lnPrice.setVisibility(View.VISIBLE);

            // The discount field holds a fraction. For example, a discount of 0.1 on a price of
            // 50000 shows the formatted 50000, then a second line with the fraction times 100,
            // about 10, as a negative percent.
            if (GetDataToCommunicate.parseStringToFloat(getFoodItem.getFoodDiscountPrice()) > 0) {
                holder.tvPrice.setText(priceFormat.format(GetDataToCommunicate.parseStringToFloat(getFoodItem.getFoodPrice())) + "\n" + "(-" + GetDataToCommunicate.parseStringToFloat(getFoodItem.getFoodDiscountPrice()) * 100 + "%)");
            }
            if (GetDataToCommunicate.parseStringToFloat(getFoodItem.getFoodDiscountPrice()) == 0) {
                holder.tvPrice.setText(priceFormat.format(GetDataToCommunicate.parseStringToFloat(getFoodItem.getFoodPrice())));
            }

            // When RoundNumber.roundNumber accepts the quantity, it is printed through Math.round,
            // so 2.0 shows as 2. Otherwise Float's own text is used, for example 1.5.
            // Float.parseFloat throws if the quantity string is null or not numeric.
            if (RoundNumber.roundNumber(Float.parseFloat(getFoodItem.getFoodQuantity()))) {
                holder.tvQuantity.setText(Math.round(Float.parseFloat(getFoodItem.getFoodQuantity())) + "");
            } else if (!RoundNumber.roundNumber(Float.parseFloat(getFoodItem.getFoodQuantity()))) {
                holder.tvQuantity.setText(Float.parseFloat(getFoodItem.getFoodQuantity()) + "");
            }
            holder.tvProductName.setText(getFoodItem.getFoodName());
            // Clears strike-through that a status 5 item may have left on this reused holder. It
            // is set again below only for that status.
            holder.tvProductName.setPaintFlags(holder.tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if (!getFoodItem.getFoodDiscountPrice().equals("0")) {
                // The line total is price times quantity, minus that product times the discount
                // fraction. For example, price 50000, quantity 2 and discount 0.1 give 100000 -
                // 10000 = 90000, followed by the percentage line. The test compares against the
                // exact text "0", not a parsed number.
                float dFoodDiscountPrice = Float.parseFloat(getFoodItem.getFoodPrice()) * Float.parseFloat(getFoodItem.getFoodQuantity());
                holder.tvTotal.setText(priceFormat.format
                        (dFoodDiscountPrice - Float.parseFloat(getFoodItem.getFoodPrice()) * Float.parseFloat(getFoodItem.getFoodQuantity()) * Float.parseFloat(getFoodItem.getFoodDiscountPrice())) + "\n" + "(-" + Float.parseFloat(getFoodItem.getFoodDiscountPrice()) * 100 + "%)");
            }
            if (getFoodItem.getFoodDiscountPrice().equals("0")) {
                // With a discount of "0" the subtraction removes nothing, so the total is just
                // price times quantity, for example 50000 × 2 = 100000.
                holder.tvTotal.setText(priceFormat.format(Float.parseFloat(getFoodItem.getFoodPrice()) * Float.parseFloat(getFoodItem.getFoodQuantity()) - Float.parseFloat(getFoodItem.getFoodPrice()) * Float.parseFloat(getFoodItem.getFoodQuantity()) * Float.parseFloat(getFoodItem.getFoodDiscountPrice())));
            }
            // The status text must be an integer, or Integer.parseInt throws. Every other status
            // hides the note area and removes strike-through from the total.
            if (Integer.parseInt(getFoodItem.getOrderFoodStatus()) - 1 != 4) {
                holder.llViewNote.setVisibility(View.GONE);
                holder.tvNote.setVisibility(View.GONE);
                holder.tvTotal.setPaintFlags(holder.tvTotal.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else { // order_food_status == 5

                // Strikes through both the total and the product name, overriding the clearing
                // done earlier in this bind.
                holder.tvTotal.setPaintFlags(holder.tvTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvProductName.setPaintFlags(holder.tvProductName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


                // A non-empty reason is shown in parentheses, for example "(out of stock)". A null
                // or empty reason hides the note area and blanks its text.
                if (getFoodItem.getFoodCancelReason() != null) {
                    if (getFoodItem.getFoodCancelReason().equals("")) {
                        holder.tvNote.setText("");
                        holder.tvNote.setVisibility(View.GONE);
                        holder.llViewNote.setVisibility(View.GONE);
                    } else if (!getFoodItem.getFoodCancelReason().equals("")) {
                        holder.llViewNote.setVisibility(View.VISIBLE);
                        holder.tvNote.setVisibility(View.VISIBLE);
                        holder.tvNote.setText("(" + getFoodItem.getFoodCancelReason() + ")");
                    }
                } else if (getFoodItem.getFoodCancelReason() == null) {
                    holder.llViewNote.setVisibility(View.GONE);
                    holder.tvNote.setVisibility(View.GONE);
                    holder.tvNote.setText("");
                }
            }


            // A food note uses the same note view, but only when there is no cancel reason, so a
            // reason shown above is never overwritten. For other statuses this re-shows the note
            // area hidden earlier in this bind.
            if (getFoodItem.getFoodNote() != null && !getFoodItem.getFoodNote().equals("")) {
                if (getFoodItem.getFoodCancelReason() == null || getFoodItem.getFoodCancelReason().equals("")) {
                    holder.llViewNote.setVisibility(View.VISIBLE);
                    holder.tvNote.setVisibility(View.VISIBLE);
                    holder.tvNote.setText(getFoodItem.getFoodNote());
                }
            }

        }
    }

    @NonNull
    @Override
    public DetailReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        return new DetailReportViewHolder(layoutInflater.inflate(R.layout.item_print_order, parent, false));
    }

    /**
     * The fields are package-visible, not private, so the binding class can assign them.
     * ButterKnife.bind in the constructor fills them.
     */
    static class DetailReportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_print_order_product_name) TextView tvProductName;
        @BindView(R.id.tv_item_print_order_note) TextView tvNote;
        @BindView(R.id.tv_item_print_order_product_quantity) TextView tvQuantity;
        @BindView(R.id.tv_item_print_order_product_price) TextView tvPrice;
        @BindView(R.id.tv_item_print_order_product_multiple) TextView tvTotal;

        @BindView(R.id.ln_item_print_order_price) LinearLayout lnPrice;
        @BindView(R.id.ln_print_order) LinearLayout lnPrint;
        @BindView(R.id.viewNote) LinearLayout llViewNote;

        public DetailReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
