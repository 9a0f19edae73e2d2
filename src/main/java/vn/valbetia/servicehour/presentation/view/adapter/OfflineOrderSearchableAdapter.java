/*
 * Presents OrderModel orders as item_offline_order rows in a RecyclerView, with time, table, order
 * code, total, a selection checkbox and a sync icon per row. onCreateViewHolder inflates each row,
 * and ViewHolderItem binds its views and records its starting background. onBindViewHolder fills
 * the row from the order at its position, colours it by status and installs a click action that
 * opens the editor or the print screen. Selection is stored in each OrderModel, so user taps and
 * setCheckAll change the list the caller passed in, which getOrders returns.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.PrintOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class OfflineOrderSearchableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = OrderRoomAdapter.class.getSimpleName();
    /**
     * Replaced by the constructor and setOrders. A null list gives 0 rows in getItemCount.
     */
    protected List<OrderModel> orders = new ArrayList<>();
    protected Context context;
    private int selected_position = 0;
    private LayoutInflater layoutInflater ;
    private OnItemClickListener listener;
    /**
     * Rows bound while this is true have their checkbox hidden. It changes only through
     * setNoShowCheckOfHistoryOrder.
     */
    private boolean isNoShowCheckOfHistoryOrder = false;

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    public List<OrderModel> getOrders() {
        return orders;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolderItem holderItem = (ViewHolderItem) holder;
        final OrderModel order = orders.get(position);
        if (isNoShowCheckOfHistoryOrder) {
            holderItem.cbOrder.setVisibility(View.GONE);
        }
        // Null or empty modification times show a blank label and are not passed to
        // calculateDateTime.
        holderItem.tvFateTime.setText(order.getTimeModified() != null && !order.getTimeModified().equals("")
                ? GetDataToCommunicate.calculateDateTime(order.getTimeModified(), context) : "");
        holderItem.tvTotal.setText(GetDataToCommunicate.formatMoney(MyApp.getAppContext(), Float.valueOf(order.getTotal())));
        // With no order code, the label_new_create string is shown. Otherwise the code appears in
        // parentheses, so code 45 shows as "(45)".
        holderItem.tvOffOrderId.setText(order.getOrderCode() == null
                ? context.getResources().getString(R.string.label_new_create)
                : "(" + order.getOrderCode() + ")");
        // A non-empty room name shows just the table name. With no room name, type 2 shows the
        // fast payment label in parentheses and other types show the table name, where
        // concatenating a null name gives the text "null".
        if (order.getRoomName() != null && !order.getRoomName().equals("")) {
            holderItem.tvNameTable.setText(order.getTableName());
        } else {
            // type 2: fast payment order
            if (order.getType() == 2) {
                holderItem.tvNameTable.setText("(" + context.getResources().getString(R.string.label_fast_payment) + ")");
            }else{
                holderItem.tvNameTable.setText(order.getTableName() + "");
            }
        }
        // Statuses with no case here get the layout's original background back.
        switch (orders.get(position).getStatus()) {
            case 0:
                holderItem.llOfflineOrder.setBackgroundColor(Color.parseColor("#FFEBEE"));//red 50
                break;
            case 1:
                holderItem.llOfflineOrder.setBackgroundColor(Color.parseColor("#f1f3ce"));
                break;
            case 2:
                holderItem.llOfflineOrder.setBackgroundColor(Color.parseColor("#FFE0B2"));//orange 100
                break;
            case 4:
                holderItem.llOfflineOrder.setBackgroundColor(Color.parseColor("#E0E0E0"));//grey 300
                break;
            case 5:
                holderItem.llOfflineOrder.setBackgroundColor(Color.parseColor("#B2DFDB"));//teal 100
                break;
            case 8:
                holderItem.llOfflineOrder.setBackgroundColor(Color.parseColor("#D7CCC8"));//brown 100
                break;
            case 7:
                holderItem.llOfflineOrder.setBackgroundColor(Color.parseColor("#E1BEE7"));//purple 100
                break;
            default:
                // Rows are recycled, so statuses without a colour need the original background
                // back. Each bind builds a new drawable from the saved ConstantState. Status 3 or
                // 6, for example, come here.
                holderItem.llOfflineOrder.setBackground(holderItem.defaultBackground != null
                        ? holderItem.defaultBackground.newDrawable() : null);
                break;
        }
        // Set before setChecked so the previous bind's listener, tied to an older position, is
        // gone before the state changes. The restore then writes its own value back into this
        // position's order.
        holderItem.cbOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                OfflineOrderSearchableAdapter.this.orders.get(position).setCheckOffOrder(isChecked);
            }
        });
        holderItem.cbOrder.setChecked(order.isCheckOffOrder());
        // server flags: 0 pending, 1 failed, 2 synced
        switch (order.getServerFlags()) {
            case 0:
                holderItem.ivSync.setVisibility(View.VISIBLE);
                holderItem.ivSync.setImageResource(R.drawable.ic_warning_24px);
                break;
            case 1:
                holderItem.ivSync.setVisibility(View.VISIBLE);
                holderItem.ivSync.setImageResource(R.drawable.ic_order_failed);
                // Failed orders are shown as checked. The listener above also runs, so the model's
                // checkOffOrder becomes true as well.
                holderItem.cbOrder.setChecked(true);
                break;
            case 2:
                holderItem.ivSync.setVisibility(View.GONE);
                break;
        }
        holderItem.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 with table id 0 skips the editor, while status 1 with any other table
                // id opens it. Statuses 2, 3 and 9 always open it.
                if (!(order.getStatus() == 1 && order.getTableId() == 0))
                    if (order.getStatus() == 1 ||
                            order.getStatus() == 2 ||
                            order.getStatus() == 3 ||
                            order.getStatus() == 9) {
                        Intent intent = CreateAndEditOrderActivity.getCallingIntent(context, order);
                        context.startActivity(intent);

                    }
                // Statuses 4 and 7 open the print screen with server and local ids as strings.
                // Status 5 below adds the status as an int extra. Any other status, for instance 0
                // or 8, does nothing on click.
                if (order.getStatus() == 4 || order.getStatus() == 7) {
                    Intent intent = PrintOrderActivity.getCallingIntent(context);
                    intent.putExtra("orderID", String.valueOf(order.getId()));
                    intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", String.valueOf(order.getLocalId()));
                    context.startActivity(intent);
                }
                if (order.getStatus() == 5) {
                    Intent intent = PrintOrderActivity.getCallingIntent(context);
                    intent.putExtra("orderID", String.valueOf(order.getId()));
                    intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", String.valueOf(order.getLocalId()));
                    intent.putExtra("status", order.getStatus());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but the view is not attached, because RecyclerView
        // attaches it.
        return new ViewHolderItem(layoutInflater.inflate(R.layout.item_offline_order, parent, false));
    }

    protected static class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_offline_order_fate_time)
        public TextView tvFateTime;
        @BindView(R.id.tv_item_offline_order_table_name)
        public TextView tvNameTable;
        @BindView(R.id.tv_item_offline_order_id)
        public TextView tvOffOrderId;
        @BindView(R.id.tv_item_offline_order_total)
        public TextView tvTotal;
        @BindView(R.id.cbx_item_offline_order_item)
        public CheckBox cbOrder;
        @BindView(R.id.ll_item_offline_order)
        public LinearLayout llOfflineOrder;
        @BindView(R.id.iv_offline_order_failed)
        public ImageView ivSync;
        /**
         * Recorded at creation, before any status colour is applied, and reused for rows whose
         * status has no tint. It is null when the layout has no background.
         */
        final Drawable.ConstantState defaultBackground;


        public ViewHolderItem(View itemView) {
            super(itemView);
            // Must precede the background read below, since llOfflineOrder is null until binding
            // fills it.
            ButterKnife.bind(this, itemView);
            Drawable background = llOfflineOrder.getBackground();
            defaultBackground = background != null ? background.getConstantState() : null;
        }
    }

    public OfflineOrderSearchableAdapter(Context context, List<OrderModel> orders) {
        this.context = context;
        // Kept by reference, so the caller's list and this adapter share the same OrderModel
        // objects and their checkbox flags.
        this.orders = orders;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCheckAll(boolean isChecked) {
        for (OrderModel order : orders) {
            order.setCheckOffOrder(isChecked);
        }
        // Redraws all rows so each checkbox shows the new model value.
        notifyDataSetChanged();
    }

    public void setNoShowCheckOfHistoryOrder(boolean noShowCheckOfHistoryOrder) {
        // Affects only rows bound later. It triggers no refresh and never makes a hidden checkbox
        // visible again.
        isNoShowCheckOfHistoryOrder = noShowCheckOfHistoryOrder;
    }

    public void setOrders(List<OrderModel> orders) {
        // No notify call follows, so the view keeps the old rows until the caller refreshes the
        // adapter.
        this.orders = orders;
    }

    public interface OnItemClickListener {
        void onOfflineOrderItemClicked(OrderModel order);
    }
}
