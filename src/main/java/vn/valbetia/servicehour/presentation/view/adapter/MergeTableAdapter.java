/*
 * Shows a list of tables as RecyclerView rows for merging, and marks each row with data from the
 * local orders placed on that table. For each row, onBindViewHolder queries the order DAO through
 * OrderUseCase, by the table's server id when that parses to a nonzero number and by its name
 * otherwise. It then sets the staff or customer name, the elapsed time, the status background, the
 * sync icon, an order-count badge and the table's own status strip. A click hands the table, its
 * order count, and the first order's id and local id to the registered listener. The database
 * helper is obtained lazily on the first bind and released when the adapter is detached.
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
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class MergeTableAdapter extends RecyclerView.Adapter<MergeTableAdapter.ViewHolder> {
    private static final String TAG = CreateTableAdapter.class.getSimpleName();
    private List<TableModel> tables;
    /**
     * Replaced on every bind with the orders for the row being bound, so it holds only the last
     * bound row's orders; the click handler relies on a captured count instead.
     */
    private List<OrderModel> orders;
    private OnItemMergeClickListener listener;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Created on first use by getDatabaseHelper and then kept until the adapter is detached.
     */
    DatabaseHelper databaseHelper = null;

    /**
     * The list is kept by reference and may be null, in which case getItemCount reports no rows.
     */
    public MergeTableAdapter(Context context, List<TableModel> tables) {
        this.context = context;
        this.tables = tables;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Each OpenHelperManager.getHelper call must be paired with one releaseHelper call, so the
     * helper is fetched only once and then cached.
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
        super.onDetachedFromRecyclerView(recyclerView);
        // Releases the helper only if this adapter obtained it, and nulls the field so a later
        // reattach fetches it again instead of using a released helper.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Behaves the same as setTables: it swaps the list and redraws every row.
     */
    public void refreshTableAdapter(List<TableModel> tables) {
        this.tables = tables;
        notifyDataSetChanged();
    }

    public void setListener(OnItemMergeClickListener listener) {
        this.listener = listener;
    }

    public void setTables(List<TableModel> tables) {
        this.tables = tables;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TableModel table = tables.get(position);
        orders = new ArrayList<>();
        // Both flags are read again on every bind. A time flag of 0 shows the time since creation
        // and any other value the time since the last change. A name flag of 0 chooses the name by
        // order status.
        int showTimeFlag = SharedPreferenceManage.getInstance().getInt("vn.mtouch.order.table_room_time_flag");
        int showNameCustomerFlag = SharedPreferenceManage.getInstance().getInt("vn.mtouch.order.name_user_customer_flag");
        OrderModel order = new OrderModel();
        try {
            // For example, a server id of "12" gives 12, so orders are matched on server id 12. A
            // result of 0 falls back to matching on the table name.
            if(GetDataToCommunicate.parseStringToLong(tables.get(position).getTableServerId()) != 0) {
                 orders = OrderUseCase.getOrderByTableSvIdSpec(getDatabaseHelper().getOrderDao(), Long.parseLong(tables.get(position).getTableServerId()));
                 order = OrderUseCase.getFirstOrderByTableIdException(getDatabaseHelper().getOrderDao(), Long.parseLong(tables.get(position).getTableServerId()));

            } else {
                 orders = OrderUseCase.getOrderByTableNameSpec(getDatabaseHelper().getOrderDao(), tables.get(position).getName());
                 order = OrderUseCase.getFirstOrderByTableNameException(getDatabaseHelper().getOrderDao(), tables.get(position).getName());
            }

        } catch (SQLException e) {
            e.printStackTrace();
            // After a query error the row is drawn as if it had no order. orders keeps whatever
            // was assigned before the failure, which is an empty list if the first query failed.
            order = null;
        }
        // When there is no order, the listener receives 0 and an empty local id.
        long orderId = (order != null)? order.getId() : 0;
        String finalOrderLocalId = (order != null)? order.getLocalId() : "";
        // Captured here so the click reports this row's count, not the value the shared orders
        // field holds after later binds.
        final int orderCount = orders.size();

        // The listener is read when the click happens, so a listener set after binding still
        // receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onTableMergeItemClicked(table, orderCount, orderId, finalOrderLocalId);
                }

            }
        });

        if (order != null) {
            holder.lnTableStatus.setVisibility(View.GONE);

            // With flag 0, a null username blanks the name; otherwise status 0 shows the customer
            // name and any other status the username. With any other flag value, the customer name
            // is shown, or blank when it is null.
            if (showNameCustomerFlag == 0) {
                if (order.getUsername() == null) {
                    holder.tvStaffName.setText("");
                } else {
                    if (order.getStatus() == 0) {
                        holder.tvStaffName.setText(order.getCustomer_name());
                    } else {
                        holder.tvStaffName.setText(order.getUsername());
                    }

                }

            } else {
                if (order.getCustomer_name() == null) {
                    holder.tvStaffName.setText("");
                } else {
                    holder.tvStaffName.setText(order.getCustomer_name());
                }
            }

            // When time flag 0 is set, the creation time is first formatted to a string. Otherwise
            // the modified time goes straight to calculateDateTime through string concatenation.
            if (order.getTimeModified() != null) {
                if (showTimeFlag == 0) {
                    String dateTimeCreate = GetDataToCommunicate.convertDatetimeToString(order.getTimeCreated());
                    holder.tvDateCreated.setText("" + GetDataToCommunicate.calculateDateTime(dateTimeCreate, context));
                } else {
                    holder.tvDateCreated.setText(GetDataToCommunicate.calculateDateTime(order.getTimeModified() + "", context));
                }
            }
            // Blanks the date when there is no modified time, so a recycled row does not keep the
            // text from its earlier binding.
            if (order.getTimeModified() == null) {
                holder.tvDateCreated.setText("");
            }
            // Picks the row background from the order status. Statuses 4, 5, 7 and 8 also blank
            // the name and date set above. Status 6 and unknown values only get the plain border.
            // For example, status 7 shows the plain border with empty text.
            switch (order.getStatus()) {
                case 0: {
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_new_customer));
                    break;
                }
                case 1: {
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_new_staff));
                    break;
                }
                case 2: {
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_ready));
                    break;
                }
                case 3: {
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_cooking));
                    break;
                }
                case 4: {
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    holder.tvDateCreated.setText("");
                    holder.tvStaffName.setText("");
                    break;
                }
                case 5: {
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    holder.tvDateCreated.setText("");
                    holder.tvStaffName.setText("");
                    break;
                }
                case 6: {
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    break;
                }
                case 7: {
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    holder.tvDateCreated.setText("");
                    holder.tvStaffName.setText("");
                    break;
                }
                case 8: {
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    holder.tvDateCreated.setText("");
                    holder.tvStaffName.setText("");
                    break;
                }
                case 9: {
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border_cook_done));
                    break;
                }
                default: {
                    holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
                    break;
                }
            }
            // Flag 0 shows the warning icon, flag 1 loads the failed icon scaled to 32 by 32, and
            // flag 2 hides the icon. Any other value leaves the icon as the recycled row had it.
            switch (order.getServerFlags()) {
                case 0: {
                    holder.ivFailed.setVisibility(View.VISIBLE);
                    holder.ivFailed.setImageResource(R.drawable.ic_warning_24px);
                    break;
                }
                case 1: {
                    holder.ivFailed.setVisibility(View.VISIBLE);
                    Picasso.get().load(R.drawable.ic_order_failed).resize(32, 32).into(holder.ivFailed);
                    break;
                }
                case 2: {
                    holder.ivFailed.setVisibility(View.GONE);
                }
            }

        } else {
            // Each switch defaults to true when it has never been saved, so the status strip is
            // hidden only when all six have been stored as false.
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

        // Resets the order fields for a table with no order, so a recycled row does not show a
        // previous table's order.
        if (order == null) {
            holder.tvStaffName.setText("");
            holder.tvDateCreated.setText("");
            holder.ivFailed.setVisibility(View.GONE);

            holder.itemBothBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_rectangle_border));
        }


        // The badge appears only for two or more orders. For example, 3 orders shows "3", while a
        // single order hides the badge.
        if (orders.size() > 1) {
            holder.rvRange.setVisibility(View.VISIBLE);
            holder.tvNumberBadges.setText(orders.size() + "");
        } else {
            holder.rvRange.setVisibility(View.GONE);
        }

        // Only case 0 uses bold type. A status outside 0 to 5 shows no text and no colour.
        holder.tvTableStatus.setTypeface(Typeface.DEFAULT);
        // The status text and colour are set even when the strip was hidden above, so they are
        // already correct if the strip becomes visible.
        switch (table.getStatus()) {
            case 0: {
                holder.tvTableStatus.setText(context.getResources().getString(R.string.dialog_empty));
                holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_none));
                holder.tvTableStatus.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            }
            case 1: {
                holder.tvTableStatus.setText(context.getResources().getString(R.string.title_status_dirty));
                holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_dirty));
                break;
            }
            case 2: {
                holder.tvTableStatus.setText(context.getResources().getString(R.string.title_being_cleaned_up));
                holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_cleaning));
                break;
            }
            case 3: {
                holder.tvTableStatus.setText(context.getResources().getString(R.string.title_cleaned));
                holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_clean));
                break;
            }
            case 4: {
                holder.tvTableStatus.setText(context.getResources().getString(R.string.title_checked));
                holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_check));
                break;
            }
            case 5: {
                holder.tvTableStatus.setText(context.getResources().getString(R.string.title_reserve));
                holder.lnTableStatusColor.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.view_room_status_reserve));
                break;
            }
            default: {
                holder.tvTableStatus.setText("");
                holder.lnTableStatusColor.setBackgroundDrawable(null);
                break;
            }
        }
        holder.tvTableName.setText(tables.get(position).getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView adds the
        // row itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_create_table, viewGroup, false));
    }

    /**
     * orderSize is the number of matched orders. currentOrder and orderLocalId come from the first
     * order, or are 0 and an empty string when there is none.
     */
    public interface OnItemMergeClickListener {
        void onTableMergeItemClicked(TableModel table, int orderSize, long currentOrder, String orderLocalId);
    }

    /**
     * Its annotated fields are filled by MergeTableAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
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
            // Binds the fields before the holder is returned to onCreateViewHolder, so
            // onBindViewHolder can always use them.
            ButterKnife.bind(this, itemView);
        }
    }
}
