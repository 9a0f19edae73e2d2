/*
 * Lists the items of one order, each row showing the product name decorated by item status, a
 * formatted price total, the quantity, and a line of topping or note text. The row's status picks
 * the name suffix, the strike-through and the split icon. Price and quantity are formatted through
 * helper classes, and the extra text is parsed from JSON with a fallback to the note. A row click
 * passes the adapter's order id and the row position to the registered listener.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class ShowOrderItemAdapter extends RecyclerView.Adapter<ShowOrderItemAdapter.ViewHolder> {

    private Context context;
    private List<OrderItemModel> orderItems;
    private LayoutInflater layoutInflater;
    private DecimalFormat priceFormat;
    private long orderId;
    private OnItemClickListener onItemClickListener;

    /**
     * Sets no fields: orderItems stays null, so getItemCount returns zero, and no inflater or
     * formatter exists for rows.
     */
    public ShowOrderItemAdapter() {

    }

    @Override
    public int getItemCount() {
        return orderItems != null ? orderItems.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClicked(long orderId, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The inflater and the price format are created once here and shared by every row.
     */
    public ShowOrderItemAdapter(Context context, List<OrderItemModel> orderItems, long orderId) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.orderItems = orderItems;
        this.priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
        this.orderId = orderId;
    }

    @Override
    public void onBindViewHolder(vn.valbetia.servicehour.presentation.view.adapter.ShowOrderItemAdapter.ViewHolder holder, final int position) {
        try {
            OrderItemModel item = orderItems.get(position);

            // The status picks the name decoration. 2 appends a check mark, 4 appends a dollar
            // sign, 5 strikes the name through and 10 shows the split icon. The other listed cases
            // show the plain name. Every case resets the paint flags and icon visibility because
            // holders are recycled. A status outside 0 to 10 matches no case and keeps whatever
            // the previous row left.
            switch (item.getStatus()) {
                case 0:
                    holder.tvName.setText(item.getProductName() != null ? item.getProductName() : "");
                    // The strike-through flag is cleared so one left by a recycled status-5 row
                    // does not carry over.
                    holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ivSplit.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.tvName.setText(item.getProductName() != null ? item.getProductName() : "");
                    holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ivSplit.setVisibility(View.GONE);
                    break;
                case 2:
                    // A null name gives an empty label without the mark, not the mark alone.
                    holder.tvName.setText(item.getProductName() != null ? item.getProductName() + "   ✔" : "");
                    holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ivSplit.setVisibility(View.GONE);

                    break;

                case 3:
                    holder.tvName.setText(item.getProductName() != null ? item.getProductName() : "");
                    holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ivSplit.setVisibility(View.GONE);
                    break;
                case 4:
                    holder.tvName.setText(item.getProductName() != null ? item.getProductName() + "   $" : "");
                    holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ivSplit.setVisibility(View.GONE);
                    break;

                case 5:
                    holder.tvName.setText(item.getProductName() != null ? item.getProductName() : "");
                    //strike through text
                    holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ivSplit.setVisibility(View.GONE);
                    break;
                case 6:
                    holder.tvName.setText(item.getProductName() != null ? item.getProductName() : "");
                    holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ivSplit.setVisibility(View.GONE);
                    break;

                case 7:
                    holder.tvName.setText(item.getProductName() != null ? item.getProductName() : "");
                    holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ivSplit.setVisibility(View.GONE);
                    break;
                case 8:
                    holder.tvName.setText(item.getProductName() != null ? item.getProductName() : "");
                    holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ivSplit.setVisibility(View.GONE);
                    break;
                case 9:
                    holder.tvName.setText(item.getProductName() != null ? item.getProductName() : "");
                    holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ivSplit.setVisibility(View.GONE);
                    break;
                case 10:
                    holder.tvName.setText(item.getProductName() != null ? "" + item.getProductName() : "");
                    holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.ivSplit.setVisibility(View.VISIBLE);
                    holder.ivSplit.setImageResource(R.drawable.ic_split_36px);
                    break;
            }

            // A price of zero or less shows a formatted 0 instead of the total computed by
            // ProcessOrderUtils.
            if (item.getPrice() > 0) {
                holder.tvPrice.setText(priceFormat.format(ProcessOrderUtils.calForOneItemTotalToDisplay(item)));
            } else {
                holder.tvPrice.setText(priceFormat.format(0));
            }
            // When RoundNumber.roundNumber accepts the quantity, it is shown through Math.round,
            // so 2.0 reads 2. Otherwise the full value, such as 1.5, is printed.
            if(RoundNumber.roundNumber(item.getQuantity())){
                holder.tvQuantity.setText("" + Math.round(item.getQuantity()));
            }else if(!RoundNumber.roundNumber(item.getQuantity())){
                holder.tvQuantity.setText("" + item.getQuantity());
            }
            // orderId is the same for every row. The position is captured at bind time, so the
            // listener gets the row index as of the last bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(orderId, position);
                    }
                }
            });

            // The text below the name comes from the extra JSON when present, otherwise from the
            // note. An empty result hides the view.
            String itemExtrasText = "";
            if (!TextUtils.isEmpty(item.getExtra())) {
                try {
                    // The extra is read as an OrderToppingModel and its own text is used.
                    // Malformed JSON falls back to the note, so unparsable extra with note "no
                    // sugar" shows "no sugar".
                    OrderToppingModel orderToppingItem = GsonUtils.getParser().fromJson(item.getExtra(), OrderToppingModel.class);
                    itemExtrasText = orderToppingItem.getOrderToppingText();
                } catch (JsonSyntaxException e) {
                    if (item.getNote() != null) {
                        itemExtrasText = item.getNote();
                    }
                }
            } else if (item.getNote() != null){
                itemExtrasText = item.getNote();
            }
            if (TextUtils.isEmpty(itemExtrasText)) {
                holder.tvExtra.setVisibility(View.GONE);
            } else {
                holder.tvExtra.setVisibility(View.VISIBLE);
                holder.tvExtra.setText(itemExtrasText);
            }
        } catch (Exception e) {
            // Any other exception is printed, and the row keeps whatever was set before the
            // failure.
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.item_show_order_item_list, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * ShowOrderItemAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_show_order_item_name)
        TextView tvName;
        @BindView(R.id.tv_show_order_item_price)
        TextView tvPrice;
        @BindView(R.id.tv_show_order_item_quantity_details)
        TextView tvQuantity;
        @BindView(R.id.rv_order_item_extra_list)
        RecyclerView rvExtras;
        @BindView(R.id.tv_order_item_list_extra)
        TextView tvExtra;
        @BindView(R.id.iv_show_order_item_split)
        ImageView ivSplit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
