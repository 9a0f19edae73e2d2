/*
 * Shows the current order lines on the dual-screen view as a RecyclerView list. Each row gets the
 * product name, a rounded quantity, the line total formatted with the stored currency pattern, an
 * optional control area and an optional note or topping text. Taps on a row, its remove button or
 * its add-topping button go to the OnItemClickedListener with the row's position, so
 * setOnItemClickedListener must be called before the list can be tapped. The list given to the
 * constructor is used in place.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class AdapterOrderDualScreen extends RecyclerView.Adapter<AdapterOrderDualScreen.OrderViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the same list object the caller passed in, read by getItemCount and onBindViewHolder
     * on every bind.
     */
    ArrayList<OrderItemModel> listOrdering;
    private OnItemClickedListener onItemClickedListener;

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public interface OnItemClickedListener {
        void onItemClick(int position);

        void onButtonRemoveClick(int position);

        void onButtonAddToppingClick(int position);
    }

    /**
     * Built once per adapter from the currency pattern saved under the preference key in the
     * constructor, with the shown pattern as the fallback. A pattern saved later applies only to
     * adapters created afterwards.
     */
    private DecimalFormat priceFormat;

    public AdapterOrderDualScreen(Context context, ArrayList<OrderItemModel> list) {
        this.context = context;
        listOrdering = list;
        inflater = LayoutInflater.from(context);
        priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###\u0111"));
    }

    @Override
    public int getItemCount() {
        return listOrdering.size();
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_list_order_dual_screen, parent, false);
        return new OrderViewHolder(v);
    }


    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {
        final OrderItemModel orderItem = listOrdering.get(position);

        // Even positions get a light grey background and odd ones white, so rows 0, 2 and 4 are
        // grey. Both branches set a color, so a recycled holder never keeps the previous row's
        // shade.
        if (position % 2 == 0) {
            holder.lnlBackground.setBackgroundColor(Color.parseColor("#f0f0f0"));
        } else {
            holder.lnlBackground.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Both visibility states are set explicitly for the same recycling reason.
        if (orderItem.getStateControl()) {
            holder.lnlAreaControl.setVisibility(View.VISIBLE);
        } else {
            holder.lnlAreaControl.setVisibility(View.GONE);
        }

        holder.tvNameFood.setText(orderItem.getProductName());
        holder.tvPrice.setText(priceFormat.format(ProcessOrderUtils.calItemTotal(orderItem)));
        // Quantity is rounded to a whole number for display, so 2.5 shows as 3 and 2.4 as 2.
        holder.tvAmount.setText(Math.round(orderItem.getQuantity()) + "");
        String noteOrdering = "";
        // The note area is hidden when there is neither a note nor an extra, or when the line has
        // a non-empty cancel reason. A cancel reason overrides any note.
        if ((TextUtils.isEmpty(orderItem.getNote()) && TextUtils.isEmpty(orderItem.getExtra()))
                || !orderItem.getCancelReason().equals("")) {
            holder.lnlAreaNote.setVisibility(View.GONE);
        } else {
            // Extra takes priority over note: it is parsed as OrderToppingModel JSON and its
            // topping text is shown. If the JSON is malformed, the note is used instead; for
            // example, extra "{bad" with note "less ice" shows "less ice".
            if (!TextUtils.isEmpty(orderItem.getExtra())) {
                try {
                    OrderToppingModel toppingModel = GsonUtils.getParser().fromJson(orderItem.getExtra(), OrderToppingModel.class);
                    noteOrdering = toppingModel.getOrderToppingText();
                } catch (JsonSyntaxException e) {
                    if (orderItem.getNote() != null) {
                        noteOrdering = orderItem.getNote();
                    }
                }
            } else {
                if (orderItem.getNote() != null) {
                    noteOrdering = orderItem.getNote();
                }
            }

            // Parsed topping text can still be empty, so visibility depends on the final text.
            // Clearing the text keeps a recycled row from holding an old note.
            if (!TextUtils.isEmpty(noteOrdering)) {
                holder.lnlAreaNote.setVisibility(View.VISIBLE);
                holder.tvNoteOrder.setText(noteOrdering);
            } else {
                holder.lnlAreaNote.setVisibility(View.GONE);
                holder.tvNoteOrder.setText("");
            }
        }

        // Listeners are replaced on each bind and report the position captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickedListener.onItemClick(position);
            }
        });

        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickedListener.onButtonRemoveClick(position);
            }
        });
        holder.btnAddTopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickedListener.onButtonAddToppingClick(position);
            }
        });

    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through
     * AdapterOrderDualScreen$OrderViewHolder_ViewBinding, so the fields must stay non-private.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_list_order_dual_screen_name_food)
        TextView tvNameFood;

        @BindView(R.id.tv_item_list_order_dual_screen_amout)
        TextView tvAmount;

        @BindView(R.id.tv_item_list_order_dual_screen_price)
        TextView tvPrice;

        @BindView(R.id.lnl_list_order_dual_backgroud)
        LinearLayout lnlBackground;

        @BindView(R.id.lnl_area_control_item_ordering)
        LinearLayout lnlAreaControl;

        @BindView(R.id.btn_item_list_order_dual_screen_remove)
        Button btnRemove;

        @BindView(R.id.btn_item_list_order_dual_screen_add_topping)
        Button btnAddTopping;

        @BindView(R.id.lnl_area_note_item_ordering)
        LinearLayout lnlAreaNote;

        @BindView(R.id.tv_item_list_order_dual_screen_note)
        TextView tvNoteOrder;

        public OrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
