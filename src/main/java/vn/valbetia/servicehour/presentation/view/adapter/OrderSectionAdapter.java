/*
 * Shows a sectioned list of orders built from a list of OrderAdapterModel: each section opens with
 * a header card for one order and is followed by one row per item of that order. Section and row
 * counts come straight from that list, and onCreateViewHolder picks the header or item layout from
 * the boolean view type that the base SectionedRecyclerViewAdapter passes in. Header binding sets
 * the texts, a card tint and checkbox state chosen by the order status, and click listeners. Item
 * binding formats the name, price, quantity and topping or note text. Taps go to one
 * OnItemClickListener that may be unset, so every handler checks it for null first.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.list.OrderAdapterModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.utils.SectionedRecyclerViewAdapter;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class OrderSectionAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Used only in header binding, for the table and cashier labels and for formatting the
     * modified time.
     */
    private Context context;
    /**
     * The caller's list, kept by reference: section i is element i, and that element's getItems()
     * supplies the section's rows.
     */
    private List<OrderAdapterModel> orderAdapters;
    /**
     * Null until setOnItemClickListener runs; while it is null, every tap is ignored.
     */
    private vn.valbetia.servicehour.presentation.view.adapter.OrderSectionAdapter.OnItemClickListener onItemClickListener;
    /**
     * Built once in the constructor by GetDataToCommunicate, with "#,###đ" passed as the pattern.
     * It is shared by the header total and every item price.
     */
    private DecimalFormat priceFormat;

    public OrderSectionAdapter(Context mContext,List<OrderAdapterModel> list) {
        this.context = mContext;
        this.orderAdapters = list;
        priceFormat= GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");

    }

    @Override
    public int getItemCount(int section) {
        // Row count for a section is the item count of that section's order, so an order with no
        // items gives a header with no rows below it.
        return orderAdapters.get(section).getItems().size();
    }

    @Override
    public int getSectionCount() {
        // One section per order model in the list.
        return orderAdapters.size();
    }

    /**
     * Fills one order's header card. The cast sits outside the try and relies on
     * onCreateViewHolder building an OrderViewHolder for headers. Any exception after the cast is
     * printed and swallowed, which leaves the card partly bound with values from its previous use.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        vn.valbetia.servicehour.presentation.view.adapter.OrderSectionAdapter.OrderViewHolder orderViewHolder = (vn.valbetia.servicehour.presentation.view.adapter.OrderSectionAdapter.OrderViewHolder) holder;
        try {
            OrderModel order = orderAdapters.get(section).getOrder();
            // A null table name still shows the table label with a trailing space, rather than the
            // label followed by "null". The cashier line below follows the same rule.
            orderViewHolder.tvOrderTableName.setText(order.getTableName() == null ? context.getResources().getString(R.string.title_table)+" " : context.getResources().getString(R.string.title_table)+" " + order.getTableName());
            orderViewHolder.tvUserName.setText(order.getUsername());
            orderViewHolder.tvStaffPayment.setText(order.getCashier() == null ? context.getResources().getString(R.string.title_cashier1)+" " : context.getResources().getString(R.string.title_cashier1)+" " + order.getCashier());
            // A null or empty note hides the note view. Any other note shows the view with the
            // note text, so a recycled card never keeps an earlier order's note.
            if (order.getNote()==null|| order.getNote().equals("")){
                orderViewHolder.tvNote.setVisibility(View.GONE);
            }else if (order.getNote() != null || !order.getNote().equals("")){
                orderViewHolder.tvNote.setVisibility(View.VISIBLE);
                orderViewHolder.tvNote.setText(order.getNote() == null ? "" : order.getNote());

            }
            // With a null modified time the date text is cleared.
            if (order.getTimeModified() != null) {
                orderViewHolder.tvOrderDate.setText(GetDataToCommunicate.calculateDateTime(order.getTimeModified(), context));
            } else {
                orderViewHolder.tvOrderDate.setText("");
            }
            // card colour and checkbox state depend on the order status; a status that sets no
            // tint or staff-payment row gets the default tint and no row.
            orderViewHolder.lnRange.setVisibility(View.GONE);
            // The reset matters because a recycled card may still carry the tint and visible
            // staff-payment row of an earlier order. For example, status 3 bound after status 4
            // drops the grey tint and hides the row here.
            orderViewHolder.cvRange.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
            // Every branch, default included, sets both checked and enabled on cbxReady, so no
            // checkbox state survives recycling. Statuses 0, 1, 2, 5 and 7 take the checked state
            // from isChecked() being non-zero, 4 and 8 force it on, and 3, 6 and unknown values
            // force it off.
            switch (order.getStatus()) {
                case 0:
                    orderViewHolder.cvRange.setCardBackgroundColor(Color.parseColor("#FFEBEE"));
                    orderViewHolder.lnRange.setVisibility(View.GONE);
                    orderViewHolder.cbxReady.setChecked(order.isChecked() != 0);
                    orderViewHolder.cbxReady.setEnabled(true);
                    break;
                case 1:
                    orderViewHolder.cvRange.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
                    orderViewHolder.lnRange.setVisibility(View.GONE);
                    orderViewHolder.cbxReady.setChecked(order.isChecked() != 0);
                    orderViewHolder.cbxReady.setEnabled(true);
                    break;
                case 2:
                    orderViewHolder.cvRange.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                    orderViewHolder.lnRange.setVisibility(View.GONE);
                    orderViewHolder.cbxReady.setChecked(order.isChecked() != 0);
                    orderViewHolder.cbxReady.setEnabled(true);
                    break;
                // Statuses 3 and 6 touch only the checkbox.
                case 3:
                    orderViewHolder.cbxReady.setChecked(false);
                    orderViewHolder.cbxReady.setEnabled(true);
                    break;
                // Only status 4 shows the staff-payment row, and it also locks the checkbox in the
                // checked state.
                case 4:
                    orderViewHolder.cvRange.setCardBackgroundColor(Color.parseColor("#E0E0E0"));
                    orderViewHolder.lnRange.setVisibility(View.VISIBLE);
                    orderViewHolder.cbxReady.setChecked(true);
                    orderViewHolder.cbxReady.setEnabled(false);
                    break;
                // Statuses 5, 7 and 8 lock the checkbox so it cannot be toggled.
                case 5:
                    orderViewHolder.cbxReady.setChecked(order.isChecked() != 0);
                    orderViewHolder.cvRange.setCardBackgroundColor(Color.parseColor("#B2DFDB"));
                    orderViewHolder.cbxReady.setEnabled(false);
                    break;
                case 6:
                    orderViewHolder.cbxReady.setChecked(false);
                    orderViewHolder.cbxReady.setEnabled(true);
                    break;
                case 7:
                    orderViewHolder.cbxReady.setChecked(order.isChecked() != 0);
                    orderViewHolder.cvRange.setCardBackgroundColor(Color.parseColor("#E1BEE7"));
                    orderViewHolder.cbxReady.setEnabled(false);
                    break;
                case 8:
                    orderViewHolder.cbxReady.setChecked(true);
                    orderViewHolder.cbxReady.setEnabled(false);
                    orderViewHolder.cvRange.setCardBackgroundColor(Color.parseColor("#D7CCC8"));
                    break;
                default:
                    orderViewHolder.cbxReady.setChecked(false);
                    orderViewHolder.cbxReady.setEnabled(true);

                    break;
            }
            // All three card areas, lnRange_1, lnRange_3 and reRange, make the same
            // onOrderItemClicked call with this order's id and the section index captured at bind
            // time. Each rebind replaces the listener, so a recycled card reports its new order.
            orderViewHolder.lnRange_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onOrderItemClicked(order.getId(), section);
                    }
                }
            });
            orderViewHolder.lnRange_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onOrderItemClicked(order.getId(), section);
                    }
                }
            });
            orderViewHolder.reRange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onOrderItemClicked(order.getId(), section);
                    }
                }
            });
            // The sound icon shows only for a non-null, non-empty audio URL.
            if (order.getAudioUrl() != null && !order.getAudioUrl().equals("")) {
                orderViewHolder.ivSound.setVisibility(View.VISIBLE);
            } else {
                orderViewHolder.ivSound.setVisibility(View.GONE);
            }
            // The handler checks the URL again and passes an empty string instead of null when the
            // order has none.
            orderViewHolder.ivSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        String audioUrl = "";
                        if (order.getAudioUrl() != null && !order.getAudioUrl().equals("")) {
                            audioUrl = order.getAudioUrl();
                        }
                        onItemClickListener.onSoundClicked(audioUrl);
                    }
                }
            });
            orderViewHolder.tvTotalToPayment.setText(priceFormat.format(order.getTotal()));
            // A click listener is used rather than a checked-change listener, so the setChecked
            // calls in the switch above fire no callbacks during binding. By the time onClick runs
            // the checkbox has already toggled, so isChecked is the new state, and both branches
            // pass that state to onItemChecked.
            orderViewHolder.cbxReady.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isChecked = orderViewHolder.cbxReady.isChecked();
                    if (isChecked) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemChecked(section, order, isChecked);
                        }
                    }
                    if (!isChecked) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemChecked(section, order, isChecked);
                        }
                    }
                }
            });
            // Server flag 1 shows the sync icon and 2 hides it. Any other value leaves whatever
            // visibility the holder had from its previous bind.
            if (order.getServerFlags()== 1){
                orderViewHolder.ivSync.setVisibility(View.VISIBLE);
            }
            if (order.getServerFlags()== 2){
                orderViewHolder.ivSync.setVisibility(View.GONE);
            }
            // The order object is handed to the listener as it was at bind time, together with its
            // section index.
            orderViewHolder.ivSync.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onOrderSyncClickListener(order,section);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills one item row. relativePosition indexes into the section's item list, and as in the
     * header, an exception after the cast is only printed.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        vn.valbetia.servicehour.presentation.view.adapter.OrderSectionAdapter.ItemViewHolder orderViewHolder = (vn.valbetia.servicehour.presentation.view.adapter.OrderSectionAdapter.ItemViewHolder) holder;
        try {
            OrderItemModel orderItem = orderAdapters.get(section).getItems().get(relativePosition);
            int status = orderItem.getStatus();
            // Every listed status shows the product name, or empty text when the name is null.
            // Status 2 appends a check mark and 4 a dollar sign after three spaces, and only 5
            // strikes the name through. A status outside 0 to 8 matches no case and keeps the
            // recycled row's text and strikethrough.
            switch (status) {
                case 0:
                    orderViewHolder.tvName.setText(orderItem.getProductName() != null ? orderItem.getProductName() : "");
                    // Clearing the strikethrough flag stops one from a recycled row carrying
                    // over.
                    orderViewHolder.tvName.setPaintFlags(orderViewHolder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 1:
                    orderViewHolder.tvName.setText(orderItem.getProductName() != null ? orderItem.getProductName() : "");
                    orderViewHolder.tvName.setPaintFlags(orderViewHolder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 2:
                    orderViewHolder.tvName.setText(orderItem.getProductName() != null ? orderItem.getProductName() + "   \u2714" : "");
                    orderViewHolder.tvName.setPaintFlags(orderViewHolder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 3:
                    orderViewHolder.tvName.setText(orderItem.getProductName() != null ? orderItem.getProductName()  : "");
                    orderViewHolder.tvName.setPaintFlags(orderViewHolder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 4:
                    orderViewHolder.tvName.setText(orderItem.getProductName() != null ? orderItem.getProductName() + "   $" : "");
                    orderViewHolder.tvName.setPaintFlags(orderViewHolder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 5:
                    orderViewHolder.tvName.setText(orderItem.getProductName() != null ? orderItem.getProductName() : "");
                    // OR-ing the flag adds strikethrough while keeping the view's other paint
                    // flags set.
                    orderViewHolder.tvName.setPaintFlags(orderViewHolder.tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 6:
                    orderViewHolder.tvName.setText(orderItem.getProductName() != null ? orderItem.getProductName() : "");
                    orderViewHolder.tvName.setPaintFlags(orderViewHolder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 7:
                    orderViewHolder.tvName.setText(orderItem.getProductName() != null ? orderItem.getProductName() : "");
                    orderViewHolder.tvName.setPaintFlags(orderViewHolder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 8:
                    orderViewHolder.tvName.setText(orderItem.getProductName() != null ? orderItem.getProductName() : "");
                    orderViewHolder.tvName.setPaintFlags(orderViewHolder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
            }
            // A positive getPrice() shows the item total from
            // ProcessOrderUtils.calForOneItemTotalToDisplay. Zero or a negative price shows a
            // formatted 0 without calling it.
            if (orderItem.getPrice() > 0) {
                orderViewHolder.tvPrice.setText(priceFormat.format(ProcessOrderUtils.calForOneItemTotalToDisplay(orderItem)));
            } else {
                orderViewHolder.tvPrice.setText(priceFormat.format(0));
            }
            // When RoundNumber.roundNumber is true for the quantity, the value is printed through
            // Math.round, so 2.0 shows as "2" rather than "2.0". Otherwise the quantity's plain
            // string form is used, for example "1.5".
            if (RoundNumber.roundNumber(orderItem.getQuantity())) {
                orderViewHolder.tvQuantity.setText("" + Math.round(orderItem.getQuantity()));
            } else if (!RoundNumber.roundNumber(orderItem.getQuantity())) {
                orderViewHolder.tvQuantity.setText("" + orderItem.getQuantity());
            }
            // A row tap reports the parent order's id, reached through orderItem.getOrder(), so
            // rows and header areas trigger the same callback.
            orderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onOrderItemClicked(orderItem.getOrder().getId(), section);
                    }
                }
            });
            // The extra line prefers the topping text parsed from the item's JSON extra. A
            // JsonSyntaxException or an empty extra falls back to the item's note, and a null note
            // leaves the line empty.
            String extra = "";
            if (!TextUtils.isEmpty(orderItem.getExtra())) {
                try {
                    extra = GsonUtils.getParser().fromJson(orderItem.getExtra(), OrderToppingModel.class).getOrderToppingText();
                } catch (JsonSyntaxException jse) {
                    if (orderItem.getNote() != null) {
                        extra = orderItem.getNote();
                    }
                }
            } else {
                if (orderItem.getNote() != null) {
                    extra = orderItem.getNote();
                }
            }
            // TextUtils.isEmpty also treats a null topping text as empty, so the view is hidden
            // instead of shown blank.
            if (!TextUtils.isEmpty(extra)) {
                orderViewHolder.tvExtra.setVisibility(View.VISIBLE);
                orderViewHolder.tvExtra.setText(extra);
            } else {
                orderViewHolder.tvExtra.setVisibility(View.GONE);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A true viewType builds a header from item_export_order and false builds an item row from
     * item_show_order_item_list. Both bind methods cast to these holder classes, so this pairing
     * has to match them.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean viewType) {
        if (viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_export_order, parent, false);
            return new vn.valbetia.servicehour.presentation.view.adapter.OrderSectionAdapter.OrderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_order_item_list, parent, false);
            return new vn.valbetia.servicehour.presentation.view.adapter.OrderSectionAdapter.ItemViewHolder(view);
        }
    }

    /**
     * Holder for one item row. ButterKnife.bind in its constructor fills the annotated fields, so
     * every bound id has to exist in the row layout.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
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

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for one order header card, with its fields filled by ButterKnife.bind in the
     * constructor.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_table_name)
        TextView tvOrderTableName;
        @BindView(R.id.tv_order_users_name)
        TextView tvUserName;
        @BindView(R.id.tv_order_date)
        TextView tvOrderDate;
        @BindView(R.id.tv_order_total)
        TextView tvTotalToPayment;
        @BindView(R.id.rv_orders_details)
        RecyclerView rvOrderDetails;
        @BindView(R.id.cv_item)
        CardView cvRange;
        @BindView(R.id.iv_order_sound)
        ImageView ivSound;
        @BindView(R.id.tv_item_order_staff_paymnet)
        TextView tvStaffPayment;
        @BindView(R.id.ln_item_order_range_staff_payment)
        LinearLayout lnRange;
        @BindView(R.id.ln_item_order_range_1)
        LinearLayout lnRange_1;
        @BindView(R.id.ln_item_order_range_3)
        LinearLayout lnRange_3;
        @BindView(R.id.cbx_order_ready)
        CheckBox cbxReady;
        @BindView(R.id.re_item_order_range_list)
        RelativeLayout reRange;
        @BindView(R.id.tv_item_order_title_total)
        TextView tvTitleTotal;
        @BindView(R.id.tv_item_order_note)
        TextView tvNote;
        @BindView(R.id.iv_item_order_not_sync)
        ImageView ivSync;

        public OrderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The tint can only be applied after bind has filled cvRange. It uses the same default
            // colour that onBindHeaderViewHolder resets to.
            cvRange.setCardBackgroundColor(Color.parseColor("#f1f3ce"));

        }
    }

    /**
     * Handlers read this field at click time, not at bind time, so a new listener takes effect on
     * already bound cards. Passing null silences every tap.
     */
    public void setOnItemClickListener(vn.valbetia.servicehour.presentation.view.adapter.OrderSectionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for header and row taps. Each section argument is the list index the card or row
     * was bound with.
     */
    public interface OnItemClickListener {
        /**
         * Fired from three header areas and from every item row, always with the order's id.
         */
        void onOrderItemClicked(long orderId, int section);

        /**
         * Receives an empty string, never null, when the order has no audio URL.
         */
        void onSoundClicked(String soundUrl);

        /**
         * isChecked is the checkbox state after the user's tap.
         */
        void onItemChecked(int section, OrderModel order, boolean isChecked);

        /**
         * Fired from the sync icon, which is shown when the order's server flag is 1.
         */
        void onOrderSyncClickListener(OrderModel order, int section);
    }
}
