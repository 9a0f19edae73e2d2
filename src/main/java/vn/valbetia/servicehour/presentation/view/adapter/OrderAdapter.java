/*
 * Shows a list of orders as cards, each card holding its own nested list of ordered items. The
 * constructor builds one child ShowOrderItemAdapter per order, pairing orders and orderAdapters by
 * index. On each bind it fills the card's texts, maps the order's status code to a label, a card
 * colour and a checkbox state, and attaches click handlers. Those handlers forward taps, checkbox
 * toggles, sound and sync taps to the OnItemClickListener set by the caller. Item clicks coming
 * back from the child adapters arrive at onItemClicked, which does nothing.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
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

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.list.OrderAdapterModel;
import vn.valbetia.servicehour.presentation.view.adapter.layout.DynamicLinearLayoutManager;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> implements ShowOrderItemAdapter.OnItemClickListener {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Row source; position i here must match position i in orderAdapters and
     * showOrderItemAdapters.
     */
    private List<OrderModel> orders;
    private OnItemClickListener onItemClickListener;
    /**
     * Supplies the item list for each order's nested list, read by the same index as orders.
     */
    private List<OrderAdapterModel> orderAdapters;
    /**
     * Filled only in the constructor, so each child adapter matches the order at its index as it
     * stood when this adapter was created.
     */
    private List<ShowOrderItemAdapter> showOrderItemAdapters;
    /**
     * Formats each order total for display; obtained once in the constructor from a settings-based
     * helper.
     */
    private DecimalFormat priceFormat;


    //SQLITE
    DatabaseHelper databaseHelper = null;
    SharedPreferences sharedPreferences;

    /**
     * Requires orderAdapters to have at least as many entries as orders; otherwise get(i) throws
     * IndexOutOfBoundsException and the adapter is never built.
     */
    public OrderAdapter(Context context, List<OrderModel> orders, List<OrderAdapterModel> orderAdapters) {
        this.context = context;
        this.orders = orders;
        this.orderAdapters = orderAdapters;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###\u0111");

        sharedPreferences = context.getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE);
        showOrderItemAdapters = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            // Each child gets its order's items and order id, and reports item clicks back to this
            // adapter.
            ShowOrderItemAdapter showOrderItemAdapter = new ShowOrderItemAdapter(context, orderAdapters.get(i).getItems(), orders.get(i).getId());
            showOrderItemAdapter.setOnItemClickListener(this);
            showOrderItemAdapters.add(showOrderItemAdapter);

        }
        Log.i("Total", "order : " + orders.size());
    }

    /**
     * Acquires the helper through OpenHelperManager on first call only and caches it in the field
     * for later calls.
     */
    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public int getItemCount() {
        // A null order list shows as an empty list instead of throwing.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Keeps the default, which returns RecyclerView.NO_ID since no stable ids are set.
        return super.getItemId(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The whole bind runs inside one try, so any exception is printed and the row keeps whatever
     * was set before the failure.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            final OrderModel order = orders.get(position);
            // A null table name still shows the label followed by a space.
            holder.tvOrderTableName.setText(
                    order.getTableName() == null ? context.getResources().getString(R.string.title_table) + " " : context.getResources().getString(R.string.title_table) + " " + order.getTableName());
            holder.tvUserName.setText(order.getUsername());
            holder.tvStaffPayment.setText(order.getCashier() == null
                    ? context.getResources().getString(R.string.title_cashier1) + " "
                    : context.getResources().getString(R.string.title_cashier1) + " " + order.getCashier());
            // The note is shown only when it is non-null and non-empty; the else branch hides it,
            // which matters because a recycled holder may carry a previous order's note.
            if (order.getNote() != null && !order.getNote().equals("")) {
                if (order.getNote() != null || !order.getNote().equals("")) {
                    holder.tvNote.setVisibility(View.VISIBLE);
                    holder.tvNote.setText(order.getNote() == null ? "" : order.getNote());
                }
            } else if (order.getNote() == null || order.getNote().equals("")) {
                holder.tvNote.setVisibility(View.GONE);
            }
            // A null modification time sets empty text so a recycled row does not keep an older
            // date.
            if (order.getTimeModified() != null) {
                holder.tvOrderDate.setText(GetDataToCommunicate.calculateDateTime(order.getTimeModified(), context));
            } else {
                holder.tvOrderDate.setText("");
            }
            // Status codes 0 to 5 use the array entry of the same index, while 7, 8 and 9 use
            // entries 6, 7 and 8; for example status 7 shows aryStringStatus[6]. The array
            // therefore needs at least nine entries.
            String[] aryStringStatus = context.getResources().getStringArray(R.array.lst_status_order);
            // Resets the staff-payment area and card colour before the switch, because statuses 6
            // and unknown codes set no colour and only status 4 shows that area.
            holder.lnRange.setVisibility(View.GONE);
            holder.cvRange.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
            switch (orders.get(position).getStatus()) {
                case 0:
                    holder.tvStatus.setText(aryStringStatus[0]);
                    holder.cvRange.setCardBackgroundColor(Color.parseColor("#FFEBEE"));
                    holder.lnRange.setVisibility(View.GONE);
                    // The stored checked flag is an int; any non-zero value shows the box checked.
                    holder.cbxReady.setChecked(orders.get(position).isChecked() != 0);
                    holder.cbxReady.setEnabled(true);
                    break;
                case 1:
                    holder.tvStatus.setText(aryStringStatus[1]);
                    holder.cvRange.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
                    holder.lnRange.setVisibility(View.GONE);
                    holder.cbxReady.setChecked(orders.get(position).isChecked() != 0);
                    holder.cbxReady.setEnabled(true);
                    break;
                case 2:
                    holder.tvStatus.setText(aryStringStatus[2]);
                    holder.cvRange.setCardBackgroundColor(Color.parseColor("#FFE0B2"));
                    holder.lnRange.setVisibility(View.GONE);
                    holder.cbxReady.setChecked(orders.get(position).isChecked() != 0);
                    holder.cbxReady.setEnabled(true);
                    break;
                case 3:
                    holder.tvStatus.setText(aryStringStatus[3]);
                    // Status 3 always starts unchecked, whatever the stored flag says.
                    holder.cbxReady.setChecked(false);
                    holder.cbxReady.setEnabled(true);
                    holder.cvRange.setCardBackgroundColor(Color.parseColor("#44BBDEFB"));
                    break;
                case 4:
                    holder.tvStatus.setText(aryStringStatus[4]);
                    holder.cvRange.setCardBackgroundColor(Color.parseColor("#E0E0E0"));
                    // Status 4 is the only case that shows the staff-payment area, and its box is
                    // forced checked and locked.
                    holder.lnRange.setVisibility(View.VISIBLE);
                    holder.cbxReady.setChecked(true);
                    holder.cbxReady.setEnabled(false);
                    break;
                case 5:
                    holder.tvStatus.setText(aryStringStatus[5]);
                    holder.cbxReady.setChecked(orders.get(position).isChecked() != 0);
                    holder.cvRange.setCardBackgroundColor(Color.parseColor("#B2DFDB"));
                    // Statuses 5, 7, 8 and 9 also lock the checkbox; 5 and 7 keep the stored flag,
                    // while 8 and 9 force it checked.
                    holder.cbxReady.setEnabled(false);
                    break;
                case 6:
                    holder.tvStatus.setText("");
                    holder.cbxReady.setChecked(false);
                    holder.cbxReady.setEnabled(true);
                    break;
                case 7:
                    holder.tvStatus.setText(aryStringStatus[6]);
                    holder.cbxReady.setChecked(orders.get(position).isChecked() != 0);
                    holder.cvRange.setCardBackgroundColor(Color.parseColor("#E1BEE7"));
                    holder.cbxReady.setEnabled(false);
                    break;
                case 8:
                    holder.tvStatus.setText(aryStringStatus[7]);
                    holder.cbxReady.setChecked(true);
                    holder.cbxReady.setEnabled(false);
                    holder.cvRange.setCardBackgroundColor(Color.parseColor("#D7CCC8"));
                    break;
                case 9:
                    holder.tvStatus.setText(aryStringStatus[8]);
                    holder.cbxReady.setChecked(true);
                    holder.cbxReady.setEnabled(false);
                    holder.cvRange.setCardBackgroundColor(Color.parseColor("#FFF9C4"));
                    break;
                default:
                    holder.tvStatus.setText("");
                    holder.cbxReady.setChecked(false);
                    holder.cbxReady.setEnabled(true);
                    break;
            }


            // The three tappable regions share one handler and report the order and position
            // captured at this bind.
            holder.lnRange_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onOrderItemClicked(order, position);
                    }
                }
            });
            holder.lnRange_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onOrderItemClicked(order, position);
                    }
                }
            });
            holder.reRange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onOrderItemClicked(order, position);
                    }
                }
            });


            // Swallows failures such as having no child adapter at this position, so the rest of
            // the row still binds; a new layout manager is set on every bind.
            try {
                holder.rvOrderDetails.setLayoutManager(new DynamicLinearLayoutManager(context));
                holder.rvOrderDetails.setAdapter(showOrderItemAdapters.get(position));
            } catch (Exception e) {
            }
            // The sound icon appears only for a non-empty audio URL; the tap handler sends an
            // empty string in any other case.
            if (order.getAudioUrl() != null && !order.getAudioUrl().equals("")) {
                holder.ivSound.setVisibility(View.VISIBLE);
            } else {
                holder.ivSound.setVisibility(View.GONE);
            }
            holder.ivSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSoundClicked(order.getAudioUrl() != null && !order.getAudioUrl().equals("") ? order.getAudioUrl() : "");
                    }
                }
            });
            holder.tvTotalToPayment.setText(priceFormat.format(order.getTotal()));
            // Reads the box state after the click has toggled it; both branches make the same call
            // with the new state, so every click is reported when a listener is set.
            holder.cbxReady.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = holder.cbxReady.isChecked();
                    if (isChecked && onItemClickListener != null) {

                        onItemClickListener.onItemChecked(position, order, isChecked);

                    }
                    if (!isChecked && onItemClickListener != null) {
                        onItemClickListener.onItemChecked(position, order, isChecked);

                    }
                }
            });
            // Flags 0 and 1 both show the failed-sync icon and 2 hides it; any other value leaves
            // the icon as the previous binding of this holder left it.
            if (order.getServerFlags() == 0) {
                holder.ivSync.setVisibility(View.VISIBLE);
                holder.ivSync.setImageResource(R.drawable.ic_order_failed);
            } else if (order.getServerFlags() == 1) {
                holder.ivSync.setVisibility(View.VISIBLE);
                holder.ivSync.setImageResource(R.drawable.ic_order_failed);

            } else if (order.getServerFlags() == 2) {
                holder.ivSync.setVisibility(View.GONE);
            }
            holder.ivSync.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onOrderSyncClickListener(order, position);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView itself.
        return new ViewHolder(
                layoutInflater.inflate(R.layout.item_export_order, parent, false));
    }

    /**
     * Clicks on items in the nested lists are received here and ignored.
     */
    @Override
    public void onItemClicked(long idItem, int position) {

    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching binding class, so each
     * annotated id must exist in the inflated item layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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

        @BindView(R.id.tv_item_export_order_status)
        TextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Sets the default card colour at creation; binding overwrites it for each status.
            cvRange.setCardBackgroundColor(Color.parseColor("#f1f3ce"));
        }
    }

    /**
     * Implemented by the screen hosting the list; every callback is skipped while no listener is
     * set.
     */
    public interface OnItemClickListener {
        void onOrderItemClicked(OrderModel orderModel, int position);

        void onOrderSyncClickListener(OrderModel orderModel, int position);

        void onItemChecked(int positionOrder, OrderModel orderModel, boolean isChecked);

        void onSoundClicked(String linkSound);

    }
}
