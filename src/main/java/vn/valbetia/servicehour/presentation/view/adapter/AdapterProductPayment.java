/*
 * Shows the ordered items of a payment screen in a RecyclerView: each row gets the product name,
 * the item total, the rounded quantity and an optional note. The constructor reads the currency
 * format from preferences once. onCreateViewHolder inflates a row whose TextViews ButterKnife
 * binds into ProductPaymentViewHolder, and onBindViewHolder fills them from the OrderItemModel at
 * that position.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class AdapterProductPayment extends RecyclerView.Adapter<AdapterProductPayment.ProductPaymentViewHolder> {

    List<OrderItemModel> listOrderedItem;
    Context context;
    LayoutInflater inflater;
    private DecimalFormat priceFormat;
    String unit = "";

    public AdapterProductPayment(Context context, List<OrderItemModel> listOrderedItem) {
        this.context = context;
        this.listOrderedItem = listOrderedItem;
        inflater = LayoutInflater.from(context);
        // The pattern is read only here, so a currency setting changed later shows only in a newly
        // built adapter; with no stored value the default pattern is used.
        String currencyPattern = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ");
        priceFormat = GetDataToCommunicate.getFormatCurrency(currencyPattern);
        unit = " " + GetDataToCommunicate.getCurrencySymbolBySetting();
    }

    @Override
    public int getItemCount() {
        // The list is held by reference and must be non-null; changes to it appear only after the
        // caller notifies the adapter.
        return listOrderedItem.size();
    }

    @Override
    public void onBindViewHolder(AdapterProductPayment.ProductPaymentViewHolder holder, int position) {
        final OrderItemModel orderedItem = listOrderedItem.get(position);
        holder.tvNameProduct.setText(orderedItem.getProductName());
        // The price column shows the item total from ProcessOrderUtils.calItemTotal, not the unit
        // price.
        holder.tvPrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(orderedItem)));
        // The quantity is rounded to a whole number for display, e.g. 2.4 shows "2" and 2.5 shows
        // "3".
        holder.tvAmount.setText("" + Math.round(orderedItem.getQuantity()));

        // A note is considered only when the item has a note or extra and its cancel reason is
        // exactly empty, so an item with any cancel reason always hides the note; getCancelReason
        // must not return null here.
        if ((!TextUtils.isEmpty(orderedItem.getNote()) || !TextUtils.isEmpty(orderedItem.getExtra())) && orderedItem.getCancelReason().equals("")) {
            String note = "";
            if (!TextUtils.isEmpty(orderedItem.getExtra())) {
                try {
                    // When extra holds topping JSON, the topping text replaces the plain note
                    // entirely.
                    OrderToppingModel toppingModel = GsonUtils.getParser().fromJson(orderedItem.getExtra(), OrderToppingModel.class);
                    note = toppingModel.getOrderToppingText();

                } catch (JsonSyntaxException e) {
                    // Malformed topping JSON falls back to the plain note, or leaves the note
                    // empty when there is none.
                    if (orderedItem.getNote() != null){
                        note = orderedItem.getNote();
                    }
                }

            } else if (orderedItem.getNote() != null) {
                    note = orderedItem.getNote();
            }


            // The note can still be empty, e.g. when the topping text is empty. Visibility is set
            // in every branch because a recycled holder may still show the previous row's note.
            if (!TextUtils.isEmpty(note)) {
                holder.tvNote.setVisibility(View.VISIBLE);
                holder.tvNote.setText(note);
            } else {
                holder.tvNote.setVisibility(View.GONE);
            }


        } else {
            holder.tvNote.setVisibility(View.GONE);
        }


    }

    @Override
    public ProductPaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_odered_payment_display, parent, false);
        ProductPaymentViewHolder productPaymentViewHolder = new ProductPaymentViewHolder(view);
        return productPaymentViewHolder;
    }

    public class ProductPaymentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_orded_payment_display_amount)
        TextView tvAmount;
        @BindView(R.id.tv_payment_display_name_product)
        TextView tvNameProduct;
        @BindView(R.id.tv_payment_display_price)
        TextView tvPrice;
        @BindView(R.id.tv_item_payment_display_note)
        TextView tvNote;

        public ProductPaymentViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
