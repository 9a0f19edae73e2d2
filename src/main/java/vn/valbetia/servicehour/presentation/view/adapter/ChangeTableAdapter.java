/*
 * Lists tables in a RecyclerView so the user can pick a table to move to, showing each row's first
 * order details and the table's own status (empty, dirty, cleaning and so on). onBindViewHolder
 * loads the row's orders from the local ORMLite database through OrderUseCase, keyed by server id
 * when that id is nonzero and by table name otherwise, then styles the row from the first order's
 * status and sync flags. A tap forwards the table and its order count to the registered listener,
 * except on the table whose server id matches tableId, which shows an error toast instead. The
 * database helper is taken lazily and given back when the adapter leaves its RecyclerView.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ChangeTableAdapter extends RecyclerView.Adapter<ChangeTableAdapter.ViewHolder> {
    private Context context;
    private List<TableModel> tables;
    private LayoutInflater layoutInflater;
    private ChangeTableAdapter.OnItemChangeClickListener listener;
    /**
     * Opened on first use by getDatabaseHelper and released in onDetachedFromRecyclerView; null
     * means no helper is currently held.
     */
    DatabaseHelper databaseHelper = null;
    /**
     * Server id of the table being moved from, compared as text with each row's server id.
     */
    private long tableId;
    /**
     * Orders for the row bound most recently; overwritten on every bind, so click handlers rely on
     * their own rowOrders copy instead.
     */
    private List<OrderModel> orders;

    public ChangeTableAdapter(Context context, List<TableModel> tables, long tableId) {
        this.context = context;
        this.tables = tables;
        this.tableId = tableId;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * OpenHelperManager counts each getHelper against a releaseHelper; caching the helper here
     * means this adapter holds at most one reference at a time, balanced by the single release on
     * detach.
     */
    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public int getItemCount() {
        return tables != null ? tables.size() : 0;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Releasing only when a helper was taken keeps the manager's count balanced; nulling the
        // field lets a later reattach and bind open a fresh helper.
        super.onDetachedFromRecyclerView(recyclerView);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    public void setListener(ChangeTableAdapter.OnItemChangeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ChangeTableAdapter.ViewHolder holder, final int position) {
        // rowOrders is filled further down in this call and captured by the click handler, so a
        // tap reports this row's order count even after the shared orders field has moved on to
        // other rows.
        final TableModel table = tables.get(position);
        final List<OrderModel> rowOrders = new ArrayList<>();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // tableId is turned into its decimal text, e.g. 12 becomes "12", and compared
                    // ignoring case with this row's server id.
                    if (table.getTableServerId().equalsIgnoreCase(String.valueOf(tableId))) {
                        CustomToast.customToast(context, context.getResources().getString(R.string.title_error_move_to_current_table), Toast.LENGTH_LONG);
                    } else {
                        listener.onTableChangeItemClicked(table, rowOrders.size());
                    }
                }
            }
        });
        // Reset before the lookup so that if the first query throws, this row sees an empty list
        // rather than the previous row's orders.
        orders = new ArrayList<>();
        int tableRoomTimeFlag = SharedPreferenceManage.getInstance().getInt("vn.mtouch.order.table_room_time_flag");
        int nameUserCustomerFlag = SharedPreferenceManage.getInstance().getInt("vn.mtouch.order.name_user_customer_flag");
        // Starts as a blank model, not null. The row falls to the free-table branch when the
        // lookup returns null or throws.
        OrderModel orderFirst = new OrderModel();
        try {
            // A server id that parses to nonzero selects the id-based queries; otherwise, e.g.
            // with an id of 0, the table name is the key for both the order list and the first
            // order.
            if (GetDataToCommunicate.parseStringToLong(tables.get(position).getTableServerId()) != 0) {
                orders = OrderUseCase.getOrderByTableSvIdSpec(getDatabaseHelper().getOrderDao(), Long.parseLong(tables.get(position).getTableServerId()));
                orderFirst = OrderUseCase.getFirstOrderByTableIdException(getDatabaseHelper().getOrderDao(), Long.parseLong(tables.get(position).getTableServerId()));
            } else {
                orders = OrderUseCase.getOrderByTableNameSpec(getDatabaseHelper().getOrderDao(), tables.get(position).getName());
                orderFirst = OrderUseCase.getFirstOrderByTableNameException(getDatabaseHelper().getOrderDao(), tables.get(position).getName());
            }
        } catch (SQLException e) {
            e.printStackTrace();
            orderFirst = null;
        }
        rowOrders.addAll(orders);
        if (orderFirst != null) {
            holder.lnTableStatus.setVisibility(View.GONE);
            // With the flag at 0, a status-0 order shows its customer name and any other status
            // shows the staff username, with a null username giving blank text; with any other
            // flag the customer name is shown, or blank when null.
            if (nameUserCustomerFlag == 0) {
                if (orderFirst.getUsername() == null) {
                    holder.tvStaffName.setText("");
                } else {
                    if (orderFirst.getStatus() == 0) {
                        holder.tvStaffName.setText(orderFirst.getCustomer_name());
                    } else {
                        holder.tvStaffName.setText(orderFirst.getUsername());
                    }
                }
            } else {
                if (orderFirst.getCustomer_name() == null) {
                    holder.tvStaffName.setText("");
                } else {
                    holder.tvStaffName.setText(orderFirst.getCustomer_name());
                }
            }
            // timeModified decides whether a date appears at all; when present, flag 0 shows the
            // elapsed text computed from timeCreated and any other flag the text computed from
            // timeModified.
            if (orderFirst.getTimeModified() != null) {
                if (tableRoomTimeFlag == 0) {
                    String date = GetDataToCommunicate.convertDatetimeToString(orderFirst.getTimeCreated());
                    holder.tvDateCreated.setText(GetDataToCommunicate.calculateDateTime(date, context) + "");
                } else {
                    holder.tvDateCreated.setText(GetDataToCommunicate.calculateDateTime("" + orderFirst.getTimeModified(), context));
                }
            }
            if (orderFirst.getTimeModified() == null) {
                holder.tvDateCreated.setText("");
            }

            // Statuses 0 to 3 and 9 each get their own border; 4, 5, 7 and 8 get the plain border
            // and also blank the staff and date just set; 6 and unlisted values get the plain
            // border but keep that text.
            switch (orderFirst.getStatus()) {
                case 0:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_new_customer));
                    break;
                case 1:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_new_staff));
                    break;
                case 2:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_ready));
                    break;
                case 3:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_cooking));
                    break;
                case 9:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_cook_done));
                    break;
                case 4:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    holder.tvDateCreated.setText("");
                    holder.tvStaffName.setText("");
                    break;
                case 5:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    holder.tvDateCreated.setText("");
                    holder.tvStaffName.setText("");
                    break;
                case 6:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    break;
                case 7:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    holder.tvDateCreated.setText("");
                    holder.tvStaffName.setText("");
                    break;
                case 8:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    holder.tvDateCreated.setText("");
                    holder.tvStaffName.setText("");
                    break;
                default:
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    break;
            }
            // Flag 0 shows a warning icon, 1 loads the failed icon through Picasso resized to 32
            // by 32 pixels, 2 hides the icon; any other value leaves the icon as this recycled
            // view last had it.
            switch (orderFirst.getServerFlags()) {
                case 0:
                    holder.ivFailed.setVisibility(View.VISIBLE);
                    holder.ivFailed.setImageResource(R.drawable.ic_warning_24px);
                    break;
                case 1:
                    holder.ivFailed.setVisibility(View.VISIBLE);
                    Picasso.get().load(R.drawable.ic_order_failed).resize(32, 32).into(holder.ivFailed);
                    break;
                case 2:
                    holder.ivFailed.setVisibility(View.GONE);
                    break;
            }

        } else {
            // Each switch defaults to true when unset, so the status strip is hidden only when all
            // six are stored as false.
            if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.empty", true)
                    || SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.dirty", true)
                    || SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.cleaning", true)
                    || SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.clean", true)
                    || SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.check", true)
                    || SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.status.reserve", true)) {
                holder.lnTableStatus.setVisibility(View.VISIBLE);
            } else {
                holder.lnTableStatus.setVisibility(View.GONE);
            }
        }
        // Clears what an order row may have set on this recycled view; reached only when the
        // lookup returned null or threw.
        if (orderFirst == null) {
            holder.tvStaffName.setText("");
            holder.tvDateCreated.setText("");
            holder.ivFailed.setVisibility(View.GONE);
            holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
        }
        // The badge appears only for two or more orders, e.g. 3 orders show "3", while a single
        // order or none shows no badge.
        if (orders.size() > 1) {
            holder.rvRange.setVisibility(View.VISIBLE);
            holder.tvNumberBadges.setText("" + orders.size());
        } else {
            holder.rvRange.setVisibility(View.GONE);
        }
        // Reset first because only status 0 sets bold; a status outside 0 to 5 keeps the text and
        // color of whatever row the view showed before.
        holder.tvTableStatus.setTypeface(Typeface.DEFAULT);
        switch (table.getStatus()) {
            case 0:
                holder.tvTableStatus.setText(context.getResources().getString(R.string.dialog_empty));
                holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_none));
                holder.tvTableStatus.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case 1:
                holder.tvTableStatus.setText(context.getResources().getString(R.string.title_status_dirty));
                holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_dirty));
                break;
            case 2:
                holder.tvTableStatus.setText(context.getResources().getString(R.string.title_being_cleaned_up));
                holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_cleaning));
                break;
            case 3:
                holder.tvTableStatus.setText(context.getResources().getString(R.string.title_cleaned));
                holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_clean));
                break;
            case 4:
                holder.tvTableStatus.setText(context.getResources().getString(R.string.title_checked));
                holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_check));
                break;
            case 5:
                holder.tvTableStatus.setText(context.getResources().getString(R.string.title_reserve));
                holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_reserve));
                break;
        }
        holder.tvTableName.setText(table.getName());
        // The current table is shown in bold italic
        if (table.getTableServerId().equalsIgnoreCase(String.valueOf(tableId))) {
            holder.tvTableName.setTypeface(null, Typeface.BOLD_ITALIC);
        } else {
            holder.tvTableName.setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    public ChangeTableAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ChangeTableAdapter.ViewHolder(layoutInflater.inflate(R.layout.item_create_table, viewGroup, false));
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, which therefore has to run before
     * onBindViewHolder touches any of them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_table_name)
        TextView tvTableName;
        @BindView(R.id.re_item_table_number_badges)
        RelativeLayout rvRange;
        @BindView(R.id.tv_item_table_number_badges)
        TextView tvNumberBadges;
        @BindView(R.id.tv_item_create_table_staff)
        TextView tvStaffName;
        @BindView(R.id.tv_item_create_table_date_time)
        TextView tvDateCreated;
        @BindView(R.id.re_background_both)
        RelativeLayout itemBothBack;
        @BindView(R.id.iv_item_table_order_failed)
        ImageView ivFailed;
        @BindView(R.id.bt_call_shop_new)
        ImageView btCallShopNew;
        @BindView(R.id.bt_call_shop_calculate)
        ImageView btCallShopCalculate;
        @BindView(R.id.tv_table_name_2)
        TextView tvTableName_2;
        @BindView(R.id.ln_item_create_table_status)
        LinearLayout lnTableStatus;
        @BindView(R.id.ln_item_create_table_status_color)
        LinearLayout lnTableStatusColor;
        @BindView(R.id.tv_item_create_table_status)
        TextView tvTableStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * orderCount is the number of orders found for the table when its row was last bound.
     */
    public interface OnItemChangeClickListener {
        void onTableChangeItemClicked(TableModel table, int orderCount);
    }
}
