/*
 * Shows one card per BarKitchenByOrderModel in a RecyclerView, and each card holds a nested list
 * driven by a BarKitchenByOrderSubItemAdapter kept at the same index in a parallel list. The
 * constructor and setDataNotify build that parallel list and stamp each model with its index as a
 * key; sub-adapter callbacks use this key to find the model again, and updateIndex restamps it
 * after rows are removed. Tapping the header marks unfinished items done, and tapping the cooking
 * button marks them cooking. Both tap handlers write through WorkWithDb and send the order inside
 * ExecuteSyncOrderTask.execute, then repaint the card in executeDone. canClickDone and
 * loadingPosition ignore further taps while an action runs and keep the overlay on the busy card.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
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
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.view.activity.BarKitchenActivity;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.ScreenOrientation;

public class BarKitchenByOrderAdapter extends RecyclerView.Adapter<BarKitchenByOrderAdapter.BarKitchenByOrderViewHolder> {

    private String TAG = BarKitchenByOrderAdapter.class.getSimpleName();

    private Context context;
    /**
     * Index i here always pairs with index i of barKitchenByOrderSubItemAdapterList, so every
     * removal is applied to both lists at the same index.
     */
    private List<BarKitchenByOrderModel> orderModelListWithOrderItems;
    /**
     * One sub-adapter per order, built in the same order as the model list; onBindViewHolder
     * checks the size of this list before indexing it.
     */
    private List<BarKitchenByOrderSubItemAdapter> barKitchenByOrderSubItemAdapterList;

    private LayoutInflater inflater;
    /**
     * True when either of the two preference flags is set. It is passed to every
     * isCookDone/isCooking check and to WorkWithDb.isOrderCookDone, so "done" is judged the same
     * way everywhere.
     */
    private boolean isShowPaidItem = false;
    /**
     * Static, so the value is shared by every instance of this adapter. It is written by taps and
     * by the cook-done-all callback, and it is read back clamped through getScrollPos.
     */
    static private int scrollPos = 0;
    /**
     * Set to false while a header or cooking action is in progress. Both click listeners return at
     * once when it is false.
     */
    private boolean canClickDone = true;
    private int orientationScreen = 1;
    /**
     * -1 means no card is busy. The value only matters while canClickDone is false.
     */
    private int loadingPosition = -1;

    public BarKitchenByOrderAdapter(Context context, List<BarKitchenByOrderModel> orderModelList) {
        this.loadingPosition = -1;
        this.context = context;
        this.orderModelListWithOrderItems = orderModelList;
        barKitchenByOrderSubItemAdapterList = new ArrayList<>();
        // The context must be an Activity; this cast and the later casts to BarKitchenActivity
        // fail otherwise.
        this.orientationScreen = ScreenOrientation.getScreenOrientation((Activity) context);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        isShowPaidItem = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false) ||
                SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false);
        // Each model gets a sub-adapter built with its index and the same index as its key. For
        // example, three orders get keys 0, 1 and 2, matching the sub-adapters at positions 0, 1
        // and 2.
        for (int i = 0; i < this.orderModelListWithOrderItems.size(); i++) {
            BarKitchenByOrderSubItemAdapter barKitchenByOrderSubItemAdapter = new BarKitchenByOrderSubItemAdapter(context, this.orderModelListWithOrderItems.get(i).getOrderItemModelList(), i);
            this.orderModelListWithOrderItems.get(i).setKeyBarkitchenAdapter(i);
                barKitchenByOrderSubItemAdapterList.add(barKitchenByOrderSubItemAdapter);
        }

        // The two scrollers differ only in snap preference (start versus end). Both are passed to
        // BarKitchenActivity.scrollToNextItem by the show-more button.
        smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return null;
            }
        };

        smoothScrollerSnapEnd = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return null;
            }

        };
    }

    /**
     * Releases the busy flag and hides the overlay and spinner on the given holder. It is the last
     * step of each header or cooking action, including the cooking action's early exits.
     */
    private void onClickDoneProcess(BarKitchenByOrderViewHolder holder, int position) {
        canClickDone = true;
        holder.lnColorOverlay.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
    }

    /**
     * position is kept in loadingPosition so that rebinding while busy puts the spinner back on the same
     * card.
     */
    private void onClickStartProcess(BarKitchenByOrderViewHolder holder, int position) {
        canClickDone = false;
        loadingPosition = position;
        holder.lnColorOverlay.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the sub-adapters and keys exactly as the constructor does, then redraws everything.
     * loadingPosition is reset but canClickDone is not. If an action is still running, every card
     * is therefore bound with an INVISIBLE overlay, because no position equals -1.
     */
    public void setDataNotify(List<BarKitchenByOrderModel> orderModelList) {
        this.loadingPosition = -1;
        this.orderModelListWithOrderItems = orderModelList;
        barKitchenByOrderSubItemAdapterList = new ArrayList<>();
        this.orientationScreen = ScreenOrientation.getScreenOrientation((Activity) context);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isShowPaidItem = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false) ||
                SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false);
        for (int i = 0; i < this.orderModelListWithOrderItems.size(); i++) {

            BarKitchenByOrderSubItemAdapter barKitchenByOrderSubItemAdapter = new BarKitchenByOrderSubItemAdapter(context, this.orderModelListWithOrderItems.get(i).getOrderItemModelList(), i);
            this.orderModelListWithOrderItems.get(i).setKeyBarkitchenAdapter(i);
                barKitchenByOrderSubItemAdapterList.add(barKitchenByOrderSubItemAdapter);

        }
        notifyDataSetChanged();
    }

    @Override
    public BarKitchenByOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the view itself.
        View itemView = inflater.inflate(R.layout.item_bar_kitchen_by_order, parent, false);
        return new BarKitchenByOrderViewHolder(itemView);
    }
    RecyclerView.SmoothScroller smoothScroller;
    RecyclerView.SmoothScroller smoothScrollerSnapEnd;
    /**
     * Fills one card from the model at position: header text, nested list, busy overlay, tap
     * handlers, colours and finally the state colouring. The listeners created here capture holder
     * and position as they are at bind time, so they act on that index even after other rows
     * shift.
     */
    @Override
    public void onBindViewHolder(final BarKitchenByOrderViewHolder holder, final int position) {
        // The staff name starts as the order's username (null becomes empty) and is replaced by
        // the last item's account name when that name is non-empty and not "0". For example, with
        // username "A" and a last-item account of "0", the card shows "- A".
        String staffName = "";
        Date timeCreated = orderModelListWithOrderItems.get(position).getOrderModel().getTimeCreated();

        if (orderModelListWithOrderItems.get(position).getOrderModel().getUsername() == null) {
            staffName = "";
        } else {
            staffName = orderModelListWithOrderItems.get(position).getOrderModel().getUsername();
        }
        if (orderModelListWithOrderItems.get(position).getOrderItemModelList() != null && orderModelListWithOrderItems.get(position).getOrderItemModelList().size() > 0) {
            // When the order has items, the first item's creation time replaces the order's time.
            timeCreated = orderModelListWithOrderItems.get(position).getOrderItemModelList().get(0).getTimeCreated();
            String name = orderModelListWithOrderItems.get(position).getOrderItemModelList().get(orderModelListWithOrderItems.get(position).getOrderItemModelList().size() - 1).getAccountName();
            if (!TextUtils.isEmpty(name) && !name.equalsIgnoreCase("0")) {
                staffName = name;
            }
        }
        if (!TextUtils.isEmpty(staffName)) {
            holder.tvStaffName.setVisibility(View.VISIBLE);
            holder.tvStaffName.setText("- " + staffName);
        } else {
            holder.tvStaffName.setVisibility(View.GONE);
        }

        // The text is the time as HH:mm:ss followed by the trimmed calculateDateTime result in
        // parentheses. The date is first turned into a "yyyy-MM-dd HH:mm:ss" string so that
        // convertFormatDate can reformat it.
        holder.tvTime.setText(GetDataToCommunicate.convertFormatDate(GetDataToCommunicate.getStringFromFullDate(timeCreated), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss") +
                " (" + GetDataToCommunicate.calculateDateTime(GetDataToCommunicate.getStringFromFullDate(timeCreated), context).trim() + ")");
        // When RoundNumber.roundNumber accepts the quantity, it is printed via Math.round, so for
        // example 3.0f shows as "3" rather than "3.0". Otherwise the float's own text is shown.
        if (RoundNumber.roundNumber(orderModelListWithOrderItems.get(position).getTotalItemQuantity())) {
            holder.tvTotalItemQuantity.setText(Math.round(orderModelListWithOrderItems.get(position).getTotalItemQuantity()) + "");
        } else {
            holder.tvTotalItemQuantity.setText(orderModelListWithOrderItems.get(position).getTotalItemQuantity() + "");
        }


        // Nested scrolling is on when the orientation value is not 1. When it is 1, nested
        // scrolling is on only if the item query limit preference is exactly 1; the default of 10
        // turns it off. This flag decides below whether the show-more button is used.
        if (ScreenOrientation.getScreenOrientation((Activity) context) != 1) {
            holder.rvOrder.setNestedScrollingEnabled(true);
        } else {
            int maxLine = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bar.kitchen.item.query.limit", 10);
            if (maxLine == 1) {
                holder.rvOrder.setNestedScrollingEnabled(true);
            } else {
                holder.rvOrder.setNestedScrollingEnabled(false);
            }
        }

        // Because holders are recycled, the overlay state is reapplied on every bind. While busy,
        // only the card at loadingPosition shows the spinner and the others are INVISIBLE; for
        // example, with loadingPosition 2, binding position 5 gives INVISIBLE. When idle, the
        // overlay is GONE.
        if (!canClickDone) {
            if (loadingPosition == position) {
                holder.lnColorOverlay.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.lnColorOverlay.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.lnColorOverlay.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }
        // Rows without a matching sub-adapter skip the nested list, the show-more setup and the
        // sub-item listener.
        if (position < barKitchenByOrderSubItemAdapterList.size()) {
            holder.rvOrder.setAdapter(barKitchenByOrderSubItemAdapterList.get(position));
            holder.rvOrder.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            if (holder.rvOrder.isNestedScrollingEnabled()) {
                holder.lnShowMore.setVisibility(View.VISIBLE);
                // Listeners from earlier bindings of this recycled holder are removed first, so
                // they do not pile up.
                holder.rvOrder.clearOnScrollListeners();
                holder.rvOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        LinearLayoutManager lm = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                        int totalItemCount = lm.getItemCount();
                        int lastVisible = lm.findLastCompletelyVisibleItemPosition();
                        // Despite its name, this is true while rows remain below the last fully
                        // visible one. For example, with 8 items and the last visible at 5, 5 < 7
                        // shows the button. The canScrollVertically(1) check then hides it
                        // whenever the list is already at its bottom.
                        boolean endHasBeenReached = lastVisible < totalItemCount - 1;

                        if (totalItemCount > 0 && endHasBeenReached) {
                            holder.lnShowMore.setVisibility(View.VISIBLE);
                        } else {
                            holder.lnShowMore.setVisibility(View.GONE);
                        }
                        if (!recyclerView.canScrollVertically(1)) {
                            holder.lnShowMore.setVisibility(View.GONE);
                        }
                    }
                });

                holder.lnShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BarKitchenActivity.scrollToNextItem(holder.rvOrder, smoothScroller, smoothScrollerSnapEnd);
                    }
                });
            } else {
                holder.lnShowMore.setVisibility(View.GONE);
            }
            // Replaces the sub-adapter's listener on every bind, so its callbacks always update
            // the holder that currently shows this order.
            barKitchenByOrderSubItemAdapterList.get(position).setListener(new BarKitchenByOrderSubItemAdapter.OnOrderItemListener() {
                @Override
                public void onOrderItemCookDoneListener(int p, float deductedQuantity) {
                    // When cook-done items are hidden, the displayed total becomes the model total
                    // minus deductedQuantity, floored at 0. For example, a total of 5 with 2
                    // deducted shows "3", and with 7 deducted shows "0". The model's own total is
                    // not changed here. When cook-done items are shown, the sub list is regrouped
                    // and redrawn instead.
                    if (!BarKitchenActivity.isShowCookDoneItem()) {
                        //cập nhật chọc nấu số lượng còn lại
                        if (p < getItemCount()) {
                            float quantity = orderModelListWithOrderItems.get(p).getTotalItemQuantity() - deductedQuantity > 0 ? orderModelListWithOrderItems.get(p).getTotalItemQuantity() - deductedQuantity : 0;
                            if (RoundNumber.roundNumber(quantity)) {
                                holder.tvTotalItemQuantity.setText(Math.round(quantity) + "");
                            } else {
                                holder.tvTotalItemQuantity.setText(quantity + "");
                            }
                        }
                    } else {
                        if (p < getItemCount()) {
                            BarKitchenActivity.groupSameOrderItemInList(orderModelListWithOrderItems.get(p).getOrderItemModelList());
                            barKitchenByOrderSubItemAdapterList.get(p).notifyDataSetChanged();
                        }

                    }
                }

                @Override
                public void onOrderItemCookingListener(int tmpPosition, String orderId) {
                    int pos = -1;
                    // The model is found by both its key and a case-insensitive local id match;
                    // pos stays -1 when nothing matches, and the callback then does nothing.
                    for (int i = 0; i < orderModelListWithOrderItems.size(); i++) {
                        if (tmpPosition == orderModelListWithOrderItems.get(i).getKeyBarkitchenAdapter() && orderModelListWithOrderItems.get(i).getOrderModel().getLocalId().equalsIgnoreCase(orderId)) {
                            pos = i;
                            break;
                        }
                    }

                    AppLog.error("testbarkitchen", "i sub = " + pos +" size = " + orderModelListWithOrderItems.size());
                    if (!orderModelListWithOrderItems.isEmpty() && pos < orderModelListWithOrderItems.size() && pos != -1) {
                        if (pos < orderModelListWithOrderItems.size()) {
                            BarKitchenActivity.groupSameOrderItemInList(orderModelListWithOrderItems.get(pos).getOrderItemModelList());
                            barKitchenByOrderSubItemAdapterList.get(pos).notifyDataSetChanged();
                        }

                    }
                }

                @Override
                public void onOrderItemCookingAllListener(int tmpPosition, String orderId) {
                    int pos = -1;
                    for (int i = 0; i < orderModelListWithOrderItems.size(); i++) {
                        if (tmpPosition == orderModelListWithOrderItems.get(i).getKeyBarkitchenAdapter() && orderModelListWithOrderItems.get(i).getOrderModel().getLocalId().equalsIgnoreCase(orderId)) {
                            pos = i;
                            break;
                        }
                    }

                    AppLog.error("testbarkitchen", "i sub = " + pos +" size = " + orderModelListWithOrderItems.size());
                    if (!orderModelListWithOrderItems.isEmpty() && pos < orderModelListWithOrderItems.size() && pos != -1) {
                        if (pos < orderModelListWithOrderItems.size()) {
                            BarKitchenActivity.groupSameOrderItemInList(orderModelListWithOrderItems.get(pos).getOrderItemModelList());
                            barKitchenByOrderSubItemAdapterList.get(pos).notifyDataSetChanged();
                            holder.lnCooking.setVisibility(View.GONE);
                            holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cooking_bg));
                        }

                    }
                }

                @Override
                public void onOrderCookDoneAllListener(int tmpPosition, String orderId) {
                    // wasBusy remembers whether a tap action already held the flag. The flag is
                    // held while this callback edits the lists and restored at the end to what it
                    // was before, so a tap action still in progress keeps it.
                    boolean wasBusy = !canClickDone;
                    canClickDone = false;
                    int pos = -1;
                    for (int i = 0; i < orderModelListWithOrderItems.size(); i++) {
                        if (tmpPosition == orderModelListWithOrderItems.get(i).getKeyBarkitchenAdapter() && orderModelListWithOrderItems.get(i).getOrderModel().getLocalId().equalsIgnoreCase(orderId)) {
                            pos = i;
                            break;
                        }
                    }
                    AppLog.error("testbarkitchen", "i sub = " + pos +" size = " + orderModelListWithOrderItems.size());
                    if (!orderModelListWithOrderItems.isEmpty() && pos < orderModelListWithOrderItems.size() && pos != -1) {
                        scrollPos = pos;

                        // The order is read from the database before the row may be removed below,
                        // because after removal index pos no longer refers to this order.
                        OrderModel orderModelTmp = WorkWithDb.getInstance().getOrderByLocalId(orderModelListWithOrderItems.get(pos).getOrderModel().getLocalId());

                        if (pos < orderModelListWithOrderItems.size()) {
                            // The row is removed only when cook-done items are hidden and no tap
                            // action is running; otherwise it stays and is repainted as done.
                            // Removal updates both lists and notifies the range from pos onward so
                            // later rows rebind with their new positions. updateIndex then
                            // restamps the keys. scrollPos then points at the previous row; for
                            // pos 0 it becomes -1, which getScrollPos clamps to 0.
                            if (!BarKitchenActivity.isShowCookDoneItem() && !wasBusy) {
                                orderModelListWithOrderItems.remove(pos);
                                barKitchenByOrderSubItemAdapterList.remove(pos);
                                notifyItemRemoved(pos);
                                scrollPos = pos - 1;
                                notifyItemRangeChanged(pos, getItemCount());
                                updateIndex();
                            } else {
                                notifyItemChanged(pos);
                                holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cook_done_bg));
                                holder.lnCooking.setVisibility(View.GONE);
                            }
                        }
                        // The table name comes from the database copy and is empty when that
                        // lookup returned null.
                        CustomToast.customToast(context.getResources().getString(R.string.message_return_food, orderModelTmp != null ? orderModelTmp.getTableName() + "" : ""), context);
                        // Released before the server sync starts, unless another action already
                        // held it, so taps are not blocked while it runs in the background.
                        canClickDone = !wasBusy;
                        // execute receives orderModelTmp, checks it for null, sets status 9 on it
                        // when the database reports the whole order cook-done, and then sends it.
                        // executeDone does nothing here.
                        ExecuteSyncOrderTask.executeOrderAnotherThread(orderModelTmp, new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel orderModel) {
                                if (orderModel != null) {
                                    if (WorkWithDb.getInstance().isOrderCookDone(orderModel.getId(), isShowPaidItem)) {
                                        orderModel.setStatus(9);
                                    }
                                    GetDataToCommunicate.sendOrderToServer(orderModel);
                                }
                                return false;
                            }

                            @Override
                            public void executeDone(boolean executeSuccess) {

                            }
                        });
                    } else {
                        canClickDone = !wasBusy;
                    }
                }
            });
        }

        holder.lnTableName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AppLog.error(TAG, "loadingPosition: " + loadingPosition);
                // Taps are ignored while another action holds the flag. An order already cook-done
                // is also skipped; an exception thrown by that check is swallowed and processing
                // continues.
                if (!canClickDone) {
                    return;
                } else {
                    AppLog.error(TAG, "loadingPosition: " + loadingPosition);
                    scrollPos = position;
                    if (position < orderModelListWithOrderItems.size()) {
                        try {
                            if (orderModelListWithOrderItems.get(position).isCookDone(isShowPaidItem)) {
                                return;
                            }
                        } catch (Exception ignored) {
                        }
                        onClickStartProcess(holder, position);

                        OrderModel orderModelTmp = WorkWithDb.getInstance().getOrderByLocalId(orderModelListWithOrderItems.get(position).getOrderModel().getLocalId());
                        // Every unfinished item is split by local id twice, into two separate
                        // lists: one for printing and one for the database and sync step.
                        List<OrderItemModel> listSyncEditinCookProcessingAndPrint = new ArrayList<>();
                        List<OrderItemModel> listSyncEditinCookDoneProcessingAndPrint = new ArrayList<>();
                        for (OrderItemModel orderItemModel : orderModelListWithOrderItems.get(position).getOrderItemModelList()) {
                            if (!orderItemModel.isCookDone(isShowPaidItem)) {
                                listSyncEditinCookProcessingAndPrint.addAll(BarKitchenActivity.splitOrderItemByLocalId(context, orderItemModel));
                                listSyncEditinCookDoneProcessingAndPrint.addAll(BarKitchenActivity.splitOrderItemByLocalId(context, orderItemModel));
                            }
                        }

                        // This handler runs on the UI thread, so the 200 ms sleep blocks the UI
                        // before printKitchen is called. The context must be a BarKitchenActivity.
                        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOK_DONE", false)) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                            }
                            ((BarKitchenActivity) context).printKitchen((BaseActivity) context, listSyncEditinCookProcessingAndPrint,
                                    4, orderModelTmp, isShowPaidItem, false);
                        }

                        // execute reloads each listed item from the database, increments its
                        // version code, sets its extra status to "9", sets status 9 unless the
                        // status is 4, and saves it. The order gets status 9 only when the
                        // database then reports every item cook-done, after which it is sent.
                        ExecuteSyncOrderTask.executeOrderAnotherThread(orderModelTmp, new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel order) {
                                if (order != null) {
                                    if (listSyncEditinCookDoneProcessingAndPrint != null) {
                                        for (OrderItemModel it : listSyncEditinCookDoneProcessingAndPrint) {
                                            OrderItemModel orderItemModel = WorkWithDb.getInstance().getItemByItemLocalId(it.getLocalId());
                                            if (orderItemModel != null) {
                                                orderItemModel.setVersionCode(orderItemModel.getVersionCode() + 1);//tang version len de khi update vao db
                                                orderItemModel.setFood_extra_status("9");
                                                if (orderItemModel.getStatus() != 4) {
                                                    orderItemModel.setStatus(9);
                                                }
                                                WorkWithDb.getInstance().updateModified(orderItemModel);
                                            }
                                        }
                                    }

                                    if (WorkWithDb.getInstance().isOrderCookDone(order.getId(), isShowPaidItem)) {
                                        order.setStatus(9);
                                    }
                                    GetDataToCommunicate.sendOrderToServer(order);
                                }
                                return false;
                            }

                            @Override
                            public void executeDone(boolean executeSuccess) {
                                // executeDone applies the same status changes to the in-memory
                                // items of the captured position, so the nested list reflects them
                                // without a reload.
                                if (position < orderModelListWithOrderItems.size()) {
                                    for (OrderItemModel orderItemModel : orderModelListWithOrderItems.get(position).getOrderItemModelList()) {

                                        if (!orderItemModel.isCookDone(isShowPaidItem)) {
                                            //neu fake status = 4 thi khong cap nhat vi da o man order
                                            if (orderItemModel.getStatus() != 4) {
                                                orderItemModel.setFood_extra_status("9");
                                                orderItemModel.setStatus(9); //mon an o bep xong => complete
                                            } else {
                                                orderItemModel.setFood_extra_status("9");
                                            }
                                        }
                                    }
                                    barKitchenByOrderSubItemAdapterList.get(position).notifyDataSetChanged();
                                }
                                // With cook-done items shown, the card stays, is regrouped and is
                                // painted as done. Otherwise the row is removed from both lists,
                                // the following rows are renotified and updateIndex restamps the
                                // keys.
                                if (BarKitchenActivity.isShowCookDoneItem() && position < orderModelListWithOrderItems.size()) {
                                    //nhom lai 1 lan nua
                                    BarKitchenActivity.groupSameOrderItemInList(orderModelListWithOrderItems.get(position).getOrderItemModelList());
                                    barKitchenByOrderSubItemAdapterList.get(position).notifyDataSetChanged();
                                    holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cook_done_bg));
                                    holder.lnCooking.setVisibility(View.GONE);
                                } else {
                                    if (position < getItemCount()) {
                                        orderModelListWithOrderItems.remove(position);
                                        barKitchenByOrderSubItemAdapterList.remove(position);
                                        notifyItemRemoved(position);
                                        notifyItemRangeChanged(position, getItemCount());
                                        updateIndex();
                                    }
                                }
                                // The holder is repainted as done in both branches before the
                                // toast is shown and the busy flag is released.
                                holder.lnCooking.setVisibility(View.GONE);
                                holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cook_done_bg));

                                CustomToast.customToast(context.getResources().getString(R.string.message_return_food, orderModelTmp != null ? orderModelTmp.getTableName() + "" : ""), context);
                                onClickDoneProcess(holder, position);
                            }
                        });
                    }
                }
            }
        });


        // Same gate as the header tap. Here the collected items are those that are not yet
        // cooking, and the order must be found in the database for anything beyond releasing the
        // flag.
        holder.lnCooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClickDone) {
                    return;
                } else {
                    scrollPos = position;
                    if (position < orderModelListWithOrderItems.size()) {
                        onClickStartProcess(holder, position);

                        OrderModel orderModelTmp = WorkWithDb.getInstance().getOrderByLocalId(orderModelListWithOrderItems.get(position).getOrderModel().getLocalId());
                        List<OrderItemModel> listSyncEditinCookProcessingAndPrint = new ArrayList<>();
                        List<OrderItemModel> listSyncEditinCookDoneProcessingAndPrint = new ArrayList<>();
                        for (OrderItemModel orderItemModel : orderModelListWithOrderItems.get(position).getOrderItemModelList()) {
                            if (!orderItemModel.isCooking(isShowPaidItem)) {
                                listSyncEditinCookProcessingAndPrint.addAll(BarKitchenActivity.splitOrderItemByLocalId(context, orderItemModel));
                                listSyncEditinCookDoneProcessingAndPrint.addAll(BarKitchenActivity.splitOrderItemByLocalId(context, orderItemModel));
                            }
                        }
                        if (orderModelTmp != null) {
                            if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOKING", false)) {
                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                }
                                ((BarKitchenActivity) context).printKitchen((BaseActivity) context, listSyncEditinCookProcessingAndPrint, 4, orderModelTmp, isShowPaidItem, true);
                            }

                            // With nothing to change, no sync is run and the flag is released
                            // straight away.
                            if (listSyncEditinCookDoneProcessingAndPrint.size() > 0) {
                                ExecuteSyncOrderTask.executeOrderAnotherThread(orderModelTmp, new ExecuteSyncOrderTask.ExecuteFunction() {
                                    @Override
                                    public boolean execute(OrderModel order) {
                                        if (order != null) {
                                            if (listSyncEditinCookDoneProcessingAndPrint != null) {
                                                for (OrderItemModel it : listSyncEditinCookDoneProcessingAndPrint) {
                                                    OrderItemModel orderItemModel = WorkWithDb.getInstance().getItemByItemLocalId(it.getLocalId());
                                                    if (orderItemModel != null) {
                                                        orderItemModel.setVersionCode(orderItemModel.getVersionCode() + 1);//tang version len de khi update vao db
                                                        if (orderItemModel.getStatus() == 4) {
                                                            if (orderItemModel.getFood_extra_status().equalsIgnoreCase("9")) {
                                                                continue;
                                                            } else {
                                                                orderItemModel.setFood_extra_status("3");
                                                            }
                                                        } else {
                                                            if (orderItemModel.getStatus() == 9 ||
                                                                    orderItemModel.getFood_extra_status().equalsIgnoreCase("9")) {
                                                                continue;
                                                            } else {
                                                                orderItemModel.setStatus(3);
                                                                orderItemModel.setFood_extra_status("3");
                                                            }
                                                        }
                                                        WorkWithDb.getInstance().updateModified(orderItemModel);
                                                    }
                                                }
                                            }
                                            GetDataToCommunicate.sendOrderToServer(order);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public void executeDone(boolean executeSuccess) {
                                        // The same "3" changes are mirrored onto the in-memory
                                        // items that are not cook-done, and then the list is
                                        // regrouped. orderModelTmp is non-null here because of the
                                        // check made before this sync started.
                                        if (position < orderModelListWithOrderItems.size()) {
                                            for (OrderItemModel orderItemModel : orderModelListWithOrderItems.get(position).getOrderItemModelList()) {
                                                if (!orderItemModel.isCookDone(isShowPaidItem)) {
                                                    if (orderItemModel.getStatus() != 4) {
                                                        orderItemModel.setFood_extra_status("3");
                                                        orderItemModel.setStatus(3);
                                                    } else {
                                                        orderItemModel.setFood_extra_status("3");
                                                    }
                                                }
                                            }
                                            BarKitchenActivity.groupSameOrderItemInList(orderModelListWithOrderItems.get(position).getOrderItemModelList());
                                            barKitchenByOrderSubItemAdapterList.get(position).notifyDataSetChanged();
                                        }
                                        holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cooking_bg));
                                        holder.lnCooking.setVisibility(View.GONE);

                                        CustomToast.customToast(context.getResources().getString(R.string.message_processing_food, orderModelTmp.getTableName()), context);
                                        onClickDoneProcess(holder, position);

                                    }
                                });
                            } else {
                                //khong co gi thay doi hien thi luon va khong  can sync
                                onClickDoneProcess(holder, position);
                            }
                        } else {
                            onClickDoneProcess(holder, position);
                        }
                    }

                }
            }
        });


        // Color.parseColor throws IllegalArgumentException if the stored preference string is not
        // a valid colour. One colour paints the name, staff, quantity, time and divider together.
        if (orderModelListWithOrderItems.get(position).getOrderModel().getType() == 1) { // Table order
            int rgb = Color.parseColor(SharedPreferenceManage.getInstance().getStringDefault("vn.valbetia.servicehour.order.BAR_KITCHEN_TABLE_ORDER_TEXT_COLOR", "#338738"));

            holder.tvName.setText(orderModelListWithOrderItems.get(position).getOrderModel().getTableName());
            holder.tvName.setTextColor(rgb);
            holder.tvStaffName.setTextColor(rgb);
            holder.tvTotalItemQuantity.setTextColor(rgb);
            holder.tvTime.setTextColor(rgb);
            holder.lineDivider.setBackgroundColor(rgb);
        } else { // Quick service
            int rgb = Color.parseColor(SharedPreferenceManage.getInstance().getStringDefault("vn.valbetia.servicehour.order.BAR_KITCHEN_QUICK_SERVICE_TEXT_COLOR", "#4C81C2"));

            holder.tvName.setTextColor(rgb);
            holder.tvStaffName.setTextColor(rgb);
            holder.tvTotalItemQuantity.setTextColor(rgb);
            holder.tvTime.setTextColor(rgb);
            holder.lineDivider.setBackgroundColor(rgb);
            // A quick-service card shows its table name followed by the take-away label in
            // parentheses, or only the label in parentheses when there is no table name.
            if (!TextUtils.isEmpty(orderModelListWithOrderItems.get(position).getOrderModel().getTableName())) {
                holder.tvName.setText(orderModelListWithOrderItems.get(position).getOrderModel().getTableName() + " (" + context.getResources().getString(R.string.take_away) + ")");
            } else {
                holder.tvName.setText("(" + context.getResources().getString(R.string.take_away) + ")");
            }
        }

        // This runs after the listeners above are attached, so for a cook-done order it overrides
        // them. The header listener is removed, and the order cannot be marked done again from
        // this card. Cooking orders only hide the cooking button, and all other orders get a white
        // card with the button visible.
        if (orderModelListWithOrderItems.get(position).isCookDone(isShowPaidItem)) {
            holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cook_done_bg));
            holder.lnCooking.setVisibility(View.GONE);
            holder.lnTableName.setOnClickListener(null);
        } else if (orderModelListWithOrderItems.get(position).isCooking(isShowPaidItem)) {
            holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cooking_bg));
            holder.lnCooking.setVisibility(View.GONE);
        } else {
            holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.lnCooking.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows.
        return orderModelListWithOrderItems == null ? 0 : orderModelListWithOrderItems.size();
    }

    /**
     * The fields are filled by ButterKnife through the generated binding class when the holder is
     * constructed.
     */
    static class BarKitchenByOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_bar_kitchen_by_order_name) TextView tvName;
        @BindView(R.id.tv_item_bar_kitchen_by_order_time) TextView tvTime;
        @BindView(R.id.tv_item_bar_kitchen_by_order_staff_name) TextView tvStaffName;
        @BindView(R.id.rv_item_bar_kitchen_by_order) RecyclerView rvOrder;
        @BindView(R.id.tv_item_bar_kitchen_order_cooking) LinearLayout lnCooking;
        @BindView(R.id.ln_container) LinearLayout lnContainer;
        @BindView(R.id.iv_cooking) ImageView tvCooking;
        @BindView(R.id.view_line_divider) View lineDivider;
        @BindView(R.id.ln_color_overlay) LinearLayout lnColorOverlay;
        @BindView(R.id.pb_loading) ProgressBar progressBar;
        @BindView(R.id.ln_table_name) LinearLayout lnTableName;
        @BindView(R.id.tv_food_quantity) TextView tvTotalItemQuantity;
        @BindView(R.id.ln_show_more) LinearLayout lnShowMore;

        public BarKitchenByOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The keys are restamped only when the two lists are the same length. Each model key and
     * sub-adapter index is set to its current position, so callback lookups match after a removal.
     * For example, after removing index 1 from keys 0, 1, 2, the remaining rows become 0 and 1.
     */
    private void updateIndex() {
        if (orderModelListWithOrderItems != null && barKitchenByOrderSubItemAdapterList != null &&
            orderModelListWithOrderItems.size() == barKitchenByOrderSubItemAdapterList.size()) {
            for (int i = 0; i < barKitchenByOrderSubItemAdapterList.size(); i++) {
                orderModelListWithOrderItems.get(i).setKeyBarkitchenAdapter(i);
                barKitchenByOrderSubItemAdapterList.get(i).setIndex(i);
            }
        }
    }

    /**
     * The stored value is clamped into the range 0 to getItemCount() and written back. For
     * example, -1 becomes 0, and 5 with 3 rows becomes 3.
     */
    public int getScrollPos() {
        if (scrollPos < 0)
            scrollPos = 0;
        if (scrollPos >= getItemCount()) {
            scrollPos = getItemCount();
        }
        return scrollPos;
    }
}
