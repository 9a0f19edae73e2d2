/*
 * Shows one row per BarKitchenByOrderModel, with a table name, a time label, a total quantity and
 * a nested list of order items. Each nested list is served by a sub-item adapter kept in a
 * parallel list at the same index. Each row has two tap targets that change item statuses: the
 * cooking icon sets status 3 and the table-name area sets status 9. When the order is found in the
 * local database, a tap saves the items, sends the order through ExecuteSyncOrderTask, then
 * repeats the change in memory and refreshes the row. While a tap is pending, canClickDone and
 * loadingPosition block taps on every row and put an overlay and spinner on the busy row.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.BarKitchenByOrderModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.view.activity.BarKitchenActivity;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class BarKitchenByItemSubOrderAdapter extends RecyclerView.Adapter<BarKitchenByItemSubOrderAdapter.BarKitchenByOrderViewHolder> {

    private String TAG;
    private Context context;
    /**
     * Rows shown. Index i here lines up with index i of the sub-adapter list. Both lists are
     * rebuilt together in the constructor and in setDataNotify, and both shrink together when a
     * row is removed.
     */
    private List<BarKitchenByOrderModel> barKitchenByOrderModelList;
    private LayoutInflater inflater;
    // one sub-item adapter per order row
    private List<BarKitchenByItemSubOrderSubItemAdapter> barKitchenByItemSubItemAdapterList;

    /**
     * Receives row-level events. It is null-checked before each call, so the adapter runs without
     * one.
     */
    private OnOrderListener listener;
    /**
     * Position of this adapter in its parent. It is passed back to the listener and copied into
     * scrollParentIndex on each tap, and setIndex updates it.
     */
    private int index;
    /**
     * Static, so every instance of this adapter shares it, and the last tap in any instance
     * overwrites it for all of them.
     */
    private static int scrollPos;
    private static int scrollParentIndex;

    /**
     * isShowPaidItem is passed to every isCookDone and isCooking check. In the tap handlers it
     * also chooses whether the string food_extra_status or the int status is tested. canClickDone
     * is false while a tap's background work is pending.
     */
    private boolean isShowPaidItem = false, canClickDone = true;
    private String orderItemLocalId = "";

    /**
     * Row that shows the busy overlay; -1 means none. It is read only while canClickDone is false.
     */
    private int loadingPosition = -1;

    public BarKitchenByItemSubOrderAdapter(Context context, List<BarKitchenByOrderModel> barKitchenByOrderModelList, int index, String orderLocalId) {
        TAG = BarKitchenByItemSubOrderAdapter.class.getSimpleName();
        loadingPosition = -1;
        this.context = context;
        this.index = index;
        orderItemLocalId = orderLocalId;
        this.barKitchenByOrderModelList = barKitchenByOrderModelList;
        barKitchenByItemSubItemAdapterList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // True when either of the two preferences is on. It is read here and again in
        // setDataNotify, so a preference change takes effect on the next data set.
        isShowPaidItem = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false)
                || (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false));
        // Builds the sub-adapter for row i from the list that groupSameOrderItemReturnList returns
        // for that row's items. It also stamps the row with key i, keeping each row and its
        // sub-adapter at the same index.
        for (int i = 0; i < barKitchenByOrderModelList.size(); i++) {
            BarKitchenByItemSubOrderSubItemAdapter subItemAdapter = new BarKitchenByItemSubOrderSubItemAdapter(context, BarKitchenActivity.groupSameOrderItemReturnList(barKitchenByOrderModelList.get(i).getOrderItemModelList()), i);
            barKitchenByOrderModelList.get(i).setKeyBarkitchenAdapter(i);
            barKitchenByItemSubItemAdapterList.add(subItemAdapter);
        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor. Every id must exist in the
     * inflated row layout.
     */
    static class BarKitchenByOrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_bar_kitchen_by_order_name)
        TextView tvName;
        @BindView(R.id.tv_item_bar_kitchen_by_order_time)
        TextView tvTime;
        @BindView(R.id.tv_item_bar_kitchen_by_order_staff_name)
        TextView tvTimeOrder;
        @BindView(R.id.rv_item_bar_kitchen_by_order)
        RecyclerView rvOrder;
        @BindView(R.id.iv_cooking)
        ImageView tvCooking;
        @BindView(R.id.ln_container)
        LinearLayout lnContainer;
        @BindView(R.id.ln_color_overlay)
        LinearLayout lnColorOverlay;
        @BindView(R.id.pb_loading)
        ProgressBar progressBar;
        @BindView(R.id.ln_table_name)
        LinearLayout lnTableName;
        @BindView(R.id.tv_quantity)
        TextView tvQuantity;
        @BindView(R.id.tv_quantity2)
        TextView tvQuantity2;
        @BindView(R.id.view_line_divider)
        View dividerLine;

        public BarKitchenByOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Enters the busy state, blocking every tap handler until onClickDoneProcess runs. It marks
     * this row so that a rebind during the wait redraws its overlay; other rows rebound meanwhile
     * get INVISIBLE overlays.
     */
    private void onClickStartProcess(BarKitchenByOrderViewHolder holder, int position) {
        canClickDone = false;
        loadingPosition = position;
        holder.lnColorOverlay.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the busy state. loadingPosition keeps its value, but onBindViewHolder reads it only
     * while canClickDone is false.
     */
    private void onClickDoneProcess(BarKitchenByOrderViewHolder holder, int position) {
        canClickDone = true;
        holder.lnColorOverlay.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null row list counts as empty.
        return barKitchenByOrderModelList == null ? 0 : barKitchenByOrderModelList.size();
    }

    /**
     * Returns the shared static value, set by the last tap in any instance.
     */
    public int getScrollParentIndex() {
        return scrollParentIndex;
    }

    public int getScrollPos() {
        // Clamps the shared value into 0..getItemCount() and stores it back. After row 0 is
        // removed the done handler sets -1, which comes back as 0; with 5 rows, a stored 7 comes
        // back as 5.
        if (scrollPos < 0) {
            scrollPos = 0;
        }
        if (scrollPos >= getItemCount()) {
            scrollPos = getItemCount();
        }
        return scrollPos;
    }

    /**
     * Replaces the rows wholesale. It resets loadingPosition, re-reads the preferences and
     * rebuilds every sub-adapter as the constructor does before notifyDataSetChanged, so each new
     * row gets a sub-adapter built from its own items.
     */
    public void setDataNotify(List<BarKitchenByOrderModel> barKitchenByOrderModelList, String orderItemLocalId) {
        loadingPosition = -1;
        this.orderItemLocalId = orderItemLocalId;
        this.barKitchenByOrderModelList = barKitchenByOrderModelList;
        barKitchenByItemSubItemAdapterList = new ArrayList<>();
        isShowPaidItem = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false)
                || (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false));
        for (int i = 0; i < this.barKitchenByOrderModelList.size(); i++) {
            BarKitchenByItemSubOrderSubItemAdapter subItemAdapter = new BarKitchenByItemSubOrderSubItemAdapter(context, BarKitchenActivity.groupSameOrderItemReturnList(this.barKitchenByOrderModelList.get(i).getOrderItemModelList()), i);
            this.barKitchenByOrderModelList.get(i).setKeyBarkitchenAdapter(i);
            barKitchenByItemSubItemAdapterList.add(subItemAdapter);
        }
        notifyDataSetChanged();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public interface OnOrderListener {
        /**
         * Called after a cooking tap once isListItemCookingAll holds for the row. It receives this
         * adapter's index and the local id of the row's first item.
         */
        void onOrderCookingListener(int index, String orderItemLocalId);

        /**
         * Called after a table-name tap once isListItemCookDoneAll holds for the row. It receives
         * the row's total quantity and the first item's product server id.
         */
        void onOrderCookDoneListener(int index, float orderItemQuantity, String orderItemProductId);

        void onOrderCookDoneAllListener(int index, String orderItemProductId);

        void onOrderItemRemoveListener(float orderItemQuantity);
    }

    public void setListener(OnOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public BarKitchenByItemSubOrderAdapter.BarKitchenByOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new BarKitchenByOrderViewHolder(inflater.inflate(R.layout.item_bar_kitchen_by_item_sub_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final BarKitchenByItemSubOrderAdapter.BarKitchenByOrderViewHolder holder, final int position) {
        // The time starts as the order's creation time. It is replaced by the first item's
        // creation time when the row has any items.
        Date orderTime = barKitchenByOrderModelList.get(position).getOrderModel().getTimeCreated();
        if (barKitchenByOrderModelList.get(position).getOrderItemModelList() != null && barKitchenByOrderModelList.get(position).getOrderItemModelList().size() > 0) {
            OrderItemModel orderItemModel = barKitchenByOrderModelList.get(position).getOrderItemModelList().get(0);
            orderTime = orderItemModel.getTimeCreated();
        }

        // The divider is hidden only on the last row. It is set both ways because holders are
        // reused across positions.
        if (position == (barKitchenByOrderModelList.size() - 1)) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }

        // Formats orderTime through getStringFromFullDate and calculateDateTime, then shows the
        // trimmed result in parentheses.
        String strCalculateDateTime = GetDataToCommunicate.calculateDateTime(GetDataToCommunicate.getStringFromFullDate(orderTime), context).trim();
        holder.tvTimeOrder.setText("(" + strCalculateDateTime + ")");

        // When RoundNumber.roundNumber accepts the total, Math.round prints it as an integer, so
        // 3.0 would show as "3"; otherwise the float's own text, such as "2.5", is shown. Both
        // labels get the same text, and the visibility step below shows only one of them.
        if (RoundNumber.roundNumber(barKitchenByOrderModelList.get(position).getTotalItemQuantity())) {
            holder.tvQuantity.setText("" + Math.round(barKitchenByOrderModelList.get(position).getTotalItemQuantity()));
            holder.tvQuantity2.setText("" + Math.round(barKitchenByOrderModelList.get(position).getTotalItemQuantity()));
        } else {
            holder.tvQuantity.setText("" + barKitchenByOrderModelList.get(position).getTotalItemQuantity());
            holder.tvQuantity2.setText("" + barKitchenByOrderModelList.get(position).getTotalItemQuantity());
        }

        // The inner list is shown only when the row's isShowListOrderItem flag is set.
        if (!barKitchenByOrderModelList.get(position).isShowListOrderItem()) {
            holder.rvOrder.setVisibility(View.GONE);
        } else {
            holder.rvOrder.setVisibility(View.VISIBLE);
        }

        // With nested scrolling off, the inner list scrolls along with the outer list instead of
        // on its own.
        holder.rvOrder.setNestedScrollingEnabled(false);
        // This guard stops a bind from throwing when the row list is longer than the sub-adapter
        // list.
        if (position < barKitchenByItemSubItemAdapterList.size()) {
            holder.rvOrder.setAdapter(barKitchenByItemSubItemAdapterList.get(position));
        }
        holder.rvOrder.setLayoutManager(new CustomGridLayoutManager(1));

        // No overlay is shown while idle. While a tap is pending, the busy row's overlay is
        // visible and other rows' overlays are INVISIBLE, which hides them but keeps their space.
        if (canClickDone) {
            holder.lnColorOverlay.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        } else {
            if (loadingPosition == position) {
                holder.lnColorOverlay.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.lnColorOverlay.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
        }

        // Cooking tap. The listener captures this bind's position, so it relies on
        // notifyItemChanged and notifyItemRangeChanged to rebind rows whenever positions shift.
        holder.tvCooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClickDone) {
                    return;
                }

                // Recorded before any work is done, so the caller can scroll back to this row even
                // if the tap ends without changes.
                scrollPos = position;
                scrollParentIndex = index;

                if (position < barKitchenByOrderModelList.size()) {
                    onClickStartProcess(holder, position);
                    final BarKitchenByOrderModel tappedRow = barKitchenByOrderModelList.get(position);

                    // Reloads the order from the database by local id. If the order is missing,
                    // nothing is written and the busy state is cleared at once.
                    final OrderModel orderModel = WorkWithDb.getInstance().getOrderByLocalId(barKitchenByOrderModelList.get(position).getOrderModel().getLocalId());
                    final List<OrderItemModel> orderItemTmp = new ArrayList<>();
                    final List<OrderItemModel> orderItemUpdate = new ArrayList<>();

                    if (orderModel != null) {
                        // Each row item is expanded through splitOrderItemByLocalId into two
                        // lists. orderItemTmp, used for printing, skips items whose status is 9 or
                        // 3. orderItemUpdate gets every expanded item whatever its status.
                        for (OrderItemModel orderItemModel : barKitchenByOrderModelList.get(position).getOrderItemModelList()) {
                            if (isShowPaidItem) {
                                if (!orderItemModel.getFood_extra_status().equalsIgnoreCase("9") && !orderItemModel.getFood_extra_status().equalsIgnoreCase("3")) {
                                    List<OrderItemModel> subOrderModel = BarKitchenActivity.splitOrderItemByLocalId(context, orderItemModel);
                                    if (subOrderModel.size() > 0) {
                                        for (OrderItemModel itemModel : subOrderModel) {
                                            orderItemTmp.add(itemModel);
                                        }
                                    }
                                }
                            } else if (orderItemModel.getStatus() != 9 && orderItemModel.getStatus() != 3) {
                                List<OrderItemModel> subOrderModel = BarKitchenActivity.splitOrderItemByLocalId(context, orderItemModel);
                                if (subOrderModel.size() > 0) {
                                    for (OrderItemModel itemModel : subOrderModel) {
                                        orderItemTmp.add(itemModel);
                                    }
                                }
                            }

                            List<OrderItemModel> orderItemModelList = BarKitchenActivity.splitOrderItemByLocalId(context, orderItemModel);
                            if (orderItemModelList.size() > 0) {
                                for (OrderItemModel itemModel : orderItemModelList) {
                                    orderItemUpdate.add(itemModel);
                                }
                            }
                        }

                        // Printing uses orderItemTmp with a final argument of true, after a 200 ms
                        // pause, and happens before the background task starts. The table-name tap
                        // passes false.
                        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOKING", false)) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException ex) {
                            }
                            ((BarKitchenActivity)(context)).printKitchen((BaseActivity) context, orderItemTmp, 4, orderModel, isShowPaidItem, true);
                        }

                        // execute writes the changes to the database and sends them to the server.
                        // executeDone then repeats the status change on the in-memory row items so
                        // the row updates without a reload.
                        ExecuteSyncOrderTask.executeOrderAnotherThread(orderModel, new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel orderModel) {
                                if (orderModel != null) {
                                    if (orderItemUpdate != null) {
                                        for (OrderItemModel orderItemModel : orderItemUpdate) {
                                            if (orderItemModel != null) {
                                                // Every item's versionCode is bumped and saved, even
                                                // for an item already cook-done whose status is left
                                                // alone. Items with status 4 keep their int status
                                                // and get only food_extra_status "3"; other items
                                                // get both "3" and status 3.
                                                orderItemModel.setVersionCode(orderItemModel.getVersionCode() + 1);
                                                if (!orderItemModel.isCookDone(isShowPaidItem)) {
                                                    if (orderItemModel.getStatus() != 4) {
                                                        orderItemModel.setFood_extra_status("3");
                                                        orderItemModel.setStatus(3);
                                                    } else {
                                                        orderItemModel.setFood_extra_status("3");
                                                    }
                                                }
                                                WorkWithDb.getInstance().updateModified(orderItemModel);
                                            }
                                        }
                                    }
                                    // The order is sent once, after all item updates are saved.
                                    GetDataToCommunicate.sendOrderToServer(orderModel);
                                }
                                return false;
                            }

                            @Override
                            public void executeDone(boolean isExecute) {
                                // Row updates run only if the row at this position is still the
                                // object captured at tap time; setDataNotify or a removal may have
                                // put a different row there. The toast and busy reset below run in
                                // either case.
                                if (position < barKitchenByOrderModelList.size() && barKitchenByOrderModelList.get(position) == tappedRow) {
                                    for (OrderItemModel orderItemModel : barKitchenByOrderModelList.get(position).getOrderItemModelList()) {
                                        if (!orderItemModel.isCookDone(isShowPaidItem)) {
                                            if (orderItemModel.getStatus() != 4) {
                                                orderItemModel.setFood_extra_status("3");
                                                orderItemModel.setStatus(3);
                                            } else {
                                                orderItemModel.setFood_extra_status("3");
                                            }
                                        }
                                    }

                                    barKitchenByItemSubItemAdapterList.get(position).notifyDataSetChanged();

                                    // The listener fires only when the whole row passes
                                    // isListItemCookingAll, not after a partial change.
                                    if (BarKitchenActivity.isListItemCookingAll(barKitchenByOrderModelList.get(position).getOrderItemModelList(), isShowPaidItem)) {
                                        if (listener != null) {
                                            listener.onOrderCookingListener(index, barKitchenByOrderModelList.get(position).getOrderItemModelList().get(0).getLocalId());
                                        }
                                    }

                                    // Regroups the row's items in place and rebinds the row. The
                                    // italic styles set next apply to the current holder right
                                    // away.
                                    BarKitchenActivity.groupSameOrderItemInList(barKitchenByOrderModelList.get(position).getOrderItemModelList());
                                    notifyItemChanged(position);

                                    holder.tvCooking.setVisibility(View.GONE);
                                    holder.tvName.setTypeface(null, Typeface.ITALIC);
                                    holder.tvQuantity.setTypeface(null, Typeface.ITALIC);
                                    holder.tvQuantity2.setTypeface(null, Typeface.ITALIC);
                                    holder.tvTimeOrder.setTypeface(null, Typeface.ITALIC);
                                }
                                // The toast uses the table name of the order loaded from the
                                // database.
                                CustomToast.customToast(context, context.getResources().getString(R.string.message_processing_food, orderModel.getTableName()), Toast.LENGTH_LONG);
                                // The busy state is cleared here whichever branch ran, so taps
                                // work again.
                                onClickDoneProcess(holder, position);
                            }
                        });
                    } else {
                        onClickDoneProcess(holder, position);
                    }
                }
            }
        });

        // Table-name tap. It follows the cooking tap's flow but sets status 9, and the listener is
        // removed later in this bind for rows already cook-done.
        holder.lnTableName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClickDone) {
                    return;
                }

                scrollPos = position;
                scrollParentIndex = index;

                if (position < barKitchenByOrderModelList.size()) {
                    try {
                        // A row that is already cook-done returns before entering the busy state.
                        // If the check throws, the exception is ignored and the tap goes on.
                        if (barKitchenByOrderModelList.get(position).isCookDone(isShowPaidItem)) {
                            return;
                        }
                    } catch (Exception ex) {
                    }

                    onClickStartProcess(holder, position);
                    final BarKitchenByOrderModel tappedRow = barKitchenByOrderModelList.get(position);

                    final OrderModel orderModel = WorkWithDb.getInstance().getOrderByLocalId(barKitchenByOrderModelList.get(position).getOrderModel().getLocalId());
                    final List<OrderItemModel> orderItemTmp = new ArrayList<>();
                    final List<OrderItemModel> orderItemUpdate = new ArrayList<OrderItemModel>();

                    if (orderModel != null) {
                        // Builds the same two lists as the cooking tap, but the print list skips
                        // only status 9, so items at status 3 are still printed.
                        for (OrderItemModel orderItemModel : barKitchenByOrderModelList.get(position).getOrderItemModelList()) {
                            if (isShowPaidItem) {
                                if (!orderItemModel.getFood_extra_status().equalsIgnoreCase("9")) {
                                    List<OrderItemModel> subOrderModel = BarKitchenActivity.splitOrderItemByLocalId(context, orderItemModel);
                                    if (subOrderModel.size() > 0) {
                                        for (OrderItemModel itemModel : subOrderModel) {
                                            orderItemTmp.add(itemModel);
                                        }
                                    }
                                }
                            } else if (orderItemModel.getStatus() != 9) {
                                List<OrderItemModel> subOrderModel = BarKitchenActivity.splitOrderItemByLocalId(context, orderItemModel);
                                if (subOrderModel.size() > 0) {
                                    for (OrderItemModel itemModel : subOrderModel) {
                                        orderItemTmp.add(itemModel);
                                    }
                                }
                            }

                            List<OrderItemModel> orderItemModels = BarKitchenActivity.splitOrderItemByLocalId(context, orderItemModel);
                            if (orderItemModels.size() > 0) {
                                orderItemUpdate.addAll(orderItemModels);
                            }
                        }

                        // A separate preference from the cooking tap controls this print, which
                        // passes false as its last argument.
                        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOK_DONE", false)) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException ex) {
                            }
                            ((BarKitchenActivity) context).printKitchen((BaseActivity) context, orderItemTmp, 4, orderModel, isShowPaidItem, false);
                        }
                        ExecuteSyncOrderTask.executeOrderAnotherThread(orderModel, new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel orderModel) {
                                if (orderModel != null) {
                                    if (orderItemUpdate != null) {
                                        for (OrderItemModel orderItemModel : orderItemUpdate) {
                                            if (orderItemModel != null) {
                                                orderItemModel.setVersionCode(orderItemModel.getVersionCode() + 1);
                                                if (!orderItemModel.isCookDone(isShowPaidItem)) {
                                                    if (orderItemModel.getStatus() != 4) {
                                                        orderItemModel.setFood_extra_status("9");
                                                        orderItemModel.setStatus(9);
                                                    } else {
                                                        orderItemModel.setFood_extra_status("9");
                                                    }
                                                }
                                                WorkWithDb.getInstance().updateModified(orderItemModel);
                                            }
                                        }
                                    }
                                    // After the items are saved, the order itself gets status 9
                                    // only if the database, queried by orderModel.getId(), reports
                                    // the whole order cook-done.
                                    if (WorkWithDb.getInstance().isOrderCookDone(orderModel.getId(), isShowPaidItem)) {
                                        orderModel.setStatus(9);
                                    }
                                    GetDataToCommunicate.sendOrderToServer(orderModel);
                                }
                                return false;
                            }

                            @Override
                            public void executeDone(boolean isExecute) {
                                if (position < barKitchenByOrderModelList.size() && barKitchenByOrderModelList.get(position) == tappedRow) {
                                    for (OrderItemModel orderItemModel : barKitchenByOrderModelList.get(position).getOrderItemModelList()) {
                                        if (!orderItemModel.isCookDone(isShowPaidItem)) {
                                            if (orderItemModel.getStatus() != 4) {
                                                orderItemModel.setFood_extra_status("9");
                                                orderItemModel.setStatus(9);
                                            } else {
                                                orderItemModel.setFood_extra_status("9");
                                            }
                                        }
                                    }

                                    barKitchenByItemSubItemAdapterList.get(position).notifyDataSetChanged();

                                    // The listener also receives the row's total quantity, read
                                    // before any removal below.
                                    if (BarKitchenActivity.isListItemCookDoneAll(barKitchenByOrderModelList.get(position).getOrderItemModelList(), isShowPaidItem)) {
                                        if (listener != null) {
                                            listener.onOrderCookDoneListener(index, barKitchenByOrderModelList.get(position).getTotalItemQuantity(), barKitchenByOrderModelList.get(position).getOrderItemModelList().get(0).getProductServerId());
                                        }
                                    }

                                    // With isShowCookDoneItem on, the row stays and is restyled
                                    // with the done background. Otherwise the row is removed from
                                    // both parallel lists at the same index, so later rows still
                                    // match their sub-adapters.
                                    if (BarKitchenActivity.isShowCookDoneItem()) {
                                        BarKitchenActivity.groupSameOrderItemInList(barKitchenByOrderModelList.get(position).getOrderItemModelList());
                                        notifyItemChanged(position);

                                        holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cook_done_bg));
                                        holder.tvCooking.setVisibility(View.GONE);

                                    } else {
                                        // Points the shared scroll position at the previous row.
                                        // For row 0 this gives -1, which getScrollPos clamps to 0.
                                        scrollPos = position - 1;
                                        if (position < getItemCount()) {
                                            barKitchenByOrderModelList.remove(position);
                                            barKitchenByItemSubItemAdapterList.remove(position);
                                            // After the removal, notifyItemRangeChanged rebinds
                                            // the rows that moved up, so their click listeners
                                            // capture their new positions.
                                            notifyItemRemoved(position);
                                            notifyItemRangeChanged(position, getItemCount());
                                        }
                                    }

                                    CustomToast.customToast(context, context.getResources().getString(R.string.message_return_food, orderModel.getTableName()), Toast.LENGTH_LONG);
                                }
                                onClickDoneProcess(holder, position);
                            }
                        });
                    } else {
                        onClickDoneProcess(holder, position);
                    }
                }
            }
        });


        // Order type 1 shows the table name alone. Any other type appends the take_away string, or
        // shows that string alone when the table name is empty. The quantity labels are set again
        // here by the same rounding rule as above.
        if (barKitchenByOrderModelList.get(position).getOrderModel().getType() == 1) {
            String strQuantity = "";
            if (RoundNumber.roundNumber(barKitchenByOrderModelList.get(position).getTotalItemQuantity())) {
                strQuantity = "" + Math.round(barKitchenByOrderModelList.get(position).getTotalItemQuantity());
            } else {
                strQuantity = "" + barKitchenByOrderModelList.get(position).getTotalItemQuantity();
            }

            holder.tvName.setText(barKitchenByOrderModelList.get(position).getOrderModel().getTableName());
            holder.tvQuantity.setText(strQuantity);
            holder.tvQuantity2.setText(strQuantity);

        } else {
            if (RoundNumber.roundNumber(barKitchenByOrderModelList.get(position).getTotalItemQuantity())) {
                holder.tvQuantity.setText("" + Math.round(barKitchenByOrderModelList.get(position).getTotalItemQuantity()));
                holder.tvQuantity2.setText("" + Math.round(barKitchenByOrderModelList.get(position).getTotalItemQuantity()));
            } else {
                holder.tvQuantity.setText("" + barKitchenByOrderModelList.get(position).getTotalItemQuantity());
                holder.tvQuantity2.setText("" + barKitchenByOrderModelList.get(position).getTotalItemQuantity());
            }
            if (!TextUtils.isEmpty(barKitchenByOrderModelList.get(position).getOrderModel().getTableName())) {
                holder.tvName.setText(barKitchenByOrderModelList.get(position).getOrderModel().getTableName() + " " + "(" + context.getResources().getString(R.string.take_away) + ")");
            } else {
                holder.tvName.setText("(" + context.getResources().getString(R.string.take_away) + ")");
            }
        }

        // showOrderItemQuantityOnTheRight chooses which of the two quantity labels is visible; the
        // other one is GONE.
        if (BarKitchenActivity.showOrderItemQuantityOnTheRight(context)) {
            holder.tvQuantity.setVisibility(View.GONE);
            holder.tvQuantity2.setVisibility(View.VISIBLE);
        } else {
            holder.tvQuantity.setVisibility(View.VISIBLE);
            holder.tvQuantity2.setVisibility(View.GONE);
        }

        // Each branch sets the background, typefaces and quantity colour explicitly because
        // holders are recycled, and values left from another row would otherwise stay.
        if (barKitchenByOrderModelList.get(position).isCookDone(isShowPaidItem)) {
            holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cook_done_bg));
            holder.tvName.setTypeface(null, Typeface.NORMAL);
            holder.tvQuantity.setTypeface(null, Typeface.NORMAL);
            holder.tvQuantity2.setTypeface(null, Typeface.NORMAL);
            holder.tvTimeOrder.setTypeface(null, Typeface.NORMAL);

            holder.tvQuantity.setTextColor(context.getResources().getColor(R.color.bar_kitchen_cook_text_color));
            holder.tvQuantity2.setTextColor(context.getResources().getColor(R.color.bar_kitchen_cook_text_color));

            holder.tvCooking.setVisibility(View.GONE);
            // Removes the listener set earlier in this bind, so a row that is already cook-done
            // cannot be tapped again.
            holder.lnTableName.setOnClickListener(null);
        } else {
            // Highlight threshold. With minQuantity 5, a total of 6 turns the quantity red and
            // bold while a total of 5 does not, because the test is strict; a value of 0 or less
            // turns highlighting off.
            final int minQuantity = BarKitchenActivity.getMinQuantityOrderItemHighLight(context);
            // Cooking rows are italic (bold italic when highlighted) and hide the cooking icon.
            // The other branch is normal or bold and is the only place in this adapter that makes
            // the icon visible.
            if (barKitchenByOrderModelList.get(position).isCooking(isShowPaidItem)) {
                holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.tvName.setTypeface(null, Typeface.ITALIC);

                if (minQuantity > 0 && barKitchenByOrderModelList.get(position).getTotalItemQuantity() > minQuantity) {
                    holder.tvQuantity.setTextColor(context.getResources().getColor(R.color.red_color));
                    holder.tvQuantity.setTypeface(null, Typeface.BOLD_ITALIC);
                    holder.tvQuantity2.setTextColor(context.getResources().getColor(R.color.red_color));
                    holder.tvQuantity2.setTypeface(null, Typeface.BOLD_ITALIC);
                } else {
                    holder.tvQuantity.setTextColor(context.getResources().getColor(R.color.bar_kitchen_cook_text_color));
                    holder.tvQuantity.setTypeface(null, Typeface.ITALIC);
                    holder.tvQuantity2.setTextColor(context.getResources().getColor(R.color.bar_kitchen_cook_text_color));
                    holder.tvQuantity2.setTypeface(null, Typeface.ITALIC);
                }

                holder.tvTimeOrder.setTypeface(null, Typeface.ITALIC);
                holder.tvCooking.setVisibility(View.GONE);
            } else {
                holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.tvName.setTypeface(null, Typeface.NORMAL);
                if (minQuantity > 0 && barKitchenByOrderModelList.get(position).getTotalItemQuantity() > minQuantity) {
                    holder.tvQuantity.setTextColor(context.getResources().getColor(R.color.red_color));
                    holder.tvQuantity.setTypeface(null, Typeface.BOLD);
                    holder.tvQuantity2.setTextColor(context.getResources().getColor(R.color.red_color));
                    holder.tvQuantity2.setTypeface(null, Typeface.BOLD);
                } else {
                    holder.tvQuantity.setTextColor(context.getResources().getColor(R.color.bar_kitchen_cook_text_color));
                    holder.tvQuantity.setTypeface(null, Typeface.NORMAL);
                    holder.tvQuantity2.setTextColor(context.getResources().getColor(R.color.bar_kitchen_cook_text_color));
                    holder.tvQuantity2.setTypeface(null, Typeface.NORMAL);
                }
                holder.tvTimeOrder.setTypeface(null, Typeface.NORMAL);
                holder.tvCooking.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
