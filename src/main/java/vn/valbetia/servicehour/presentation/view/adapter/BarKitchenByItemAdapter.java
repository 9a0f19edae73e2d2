/*
 * Drives a kitchen screen that lists one row per product, each with its own nested RecyclerView of
 * the orders containing that product. Every row has a matching BarKitchenByItemSubOrderAdapter
 * kept at the same index in a parallel list, and the row's model stores that index as its key.
 * Tapping the cooking icon marks the row's orders with status 3, and tapping the product name
 * marks them with status 9, with an optional kitchen print first. Those updates run one order
 * after another through ExecuteSyncOrderTask: execute writes to the database and sends the order,
 * and executeDone moves on to the next order. After the last order the row is recoloured,
 * announced with a toast, or removed, while canClickDone and loadingPosition lock clicks and keep
 * the row's overlay in place across rebinds.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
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
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.BarKitchenByItemModel;
import vn.valbetia.servicehour.data.local.model.BarKitchenByOrderModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.utils.DeepCopy;
import vn.valbetia.servicehour.presentation.view.activity.BarKitchenActivity;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.list_interface.ItemBarKitchenListener;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.ScreenOrientation;

/**
 * Rows and sub adapters are matched by index, so every insert or removal must change items and
 * barKitchenByItemSubOrderAdapterList together and then renumber through updateIndex.
 */
public class BarKitchenByItemAdapter extends RecyclerView.Adapter<BarKitchenByItemAdapter.BarKitchenViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The row models; each one's keyBarKitchenAdapter must equal its index for the sub adapter
     * callbacks to find it again.
     */
    private List<BarKitchenByItemModel> items;
    /**
     * One sub adapter per row, at the same index as the row in items; it is rebuilt whenever the
     * rows are replaced.
     */
    private List<BarKitchenByItemSubOrderAdapter> barKitchenByItemSubOrderAdapterList;
    private final static String TAG = BarKitchenByItemAdapter.class.getSimpleName();
    /**
     * Static, so every instance of this adapter shares it; clicks set it to the tapped row and
     * removals set it to one before the removed row, and getScrollPos clamps it.
     */
    private static int scrollPos;
    /**
     * Passed with smoothScrollerSnapEnd to BarKitchenActivity.scrollToNextItem when show-more is
     * tapped; this one snaps the target to the top and the other to the bottom.
     */
    RecyclerView.SmoothScroller smoothScroller;
    RecyclerView.SmoothScroller smoothScrollerSnapEnd;
    private ItemBarKitchenListener itemBarKitchenListener;
    private int orientationScreen = 1;
    /**
     * True when either of two preferences is on; it is passed into every isCooking and isCookDone
     * check, so it changes which items count as cooking or done.
     */
    private boolean isShowPaidItem = false;
    /**
     * False while a chain of status updates is running; both click handlers return early then, and
     * onBindViewHolder uses it to choose how the overlays are shown.
     */
    private boolean canClickDone = true;
    private static final int TYPE_PORT = 0;
    private static final int TYPE_LAND = 1;
    /**
     * The row whose update chain is running, or -1 for none. It is not cleared when the chain
     * ends, but canClickDone being true makes every overlay GONE anyway.
     */
    private int loadingPosition = -1;

    /**
     * The context is cast to Activity here and to BarKitchenActivity in the click handlers, so it
     * must be that activity. Example: three items get keys 0, 1 and 2, and sub adapters that are
     * given the same index and the item's local id.
     */
    public BarKitchenByItemAdapter(Context context, List<BarKitchenByItemModel> items) {
        loadingPosition = -1;
        this.context = context;
        this.items = items;
        barKitchenByItemSubOrderAdapterList = new ArrayList<>();
        orientationScreen = ScreenOrientation.getScreenOrientation((Activity) context);
        isShowPaidItem = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false) ||
                SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < items.size(); i++) {
            BarKitchenByItemSubOrderAdapter barKitchenByItemSubOrderAdapter =
                    new BarKitchenByItemSubOrderAdapter(context, items.get(i).getBarKitchenByOrderModelList(), i, items.get(i).getOrderItemModel().getLocalId());
            // The key lets a sub adapter callback, which reports its index, be traced back to this
            // row.
            items.get(i).setKeyBarKitchenAdapter(i);
            barKitchenByItemSubOrderAdapterList.add(barKitchenByItemSubOrderAdapter);
        }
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
     * Locks all clicks and shows the overlay and spinner on the tapped row right away; other rows
     * only change state when they are next bound.
     */
    private void onClickStartProcess(final BarKitchenViewHolder holder, int pos) {
        canClickDone = false;
        loadingPosition = pos;
        holder.lnColorOverlay.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Reopens clicks and hides the overlay on the holder captured when the click happened.
     */
    private void onClickDoneProcess(BarKitchenViewHolder holder, int pos) {
        canClickDone = true;
        holder.lnColorOverlay.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Example: after row 0 is removed scrollPos becomes -1 and is returned as 0; with 5 rows, a
     * stored 7 is returned as 5.
     */
    public int getScrollPos() {
        if (scrollPos < 0) {
            scrollPos = 0;
        }
        if (scrollPos >= getItemCount()) {
            scrollPos = getItemCount();
        }
        return scrollPos;
    }

    /**
     * Does the same setup as the constructor for a new list, which must not be null, and rereads
     * the paid-item preference. It then redraws every row.
     */
    public void setData(List<BarKitchenByItemModel> items) {
        this.loadingPosition = -1;
        this.items = items;
        barKitchenByItemSubOrderAdapterList = new ArrayList<>();
        isShowPaidItem = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false) ||
                SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false);
        for (int i = 0; i < items.size(); i++) {
            BarKitchenByItemSubOrderAdapter barKitchenByItemSubOrderAdapter =
                    new BarKitchenByItemSubOrderAdapter(context, items.get(i).getBarKitchenByOrderModelList(), i, items.get(i).getOrderItemModel().getLocalId());
            items.get(i).setKeyBarKitchenAdapter(i);
            barKitchenByItemSubOrderAdapterList.add(barKitchenByItemSubOrderAdapter);
        }

        notifyDataSetChanged();
    }

    public void setItemBarKitchenListener(ItemBarKitchenListener itemBarKitchenListener) {
        this.itemBarKitchenListener = itemBarKitchenListener;
    }

    @Override
    public BarKitchenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BarKitchenViewHolder(inflater.inflate(R.layout.item_bar_kitchen_by_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final BarKitchenViewHolder holder, final int position) {
        // The text colour comes from a preference string; Color.parseColor throws
        // IllegalArgumentException if the stored value cannot be parsed.
        String colorText = SharedPreferenceManage.getInstance().getStringDefault("vn.valbetia.servicehour.order.BAR_KITCHEN_PRODUCT_TEXT_COLOR", "#FF9F3F42");
        int color = Color.parseColor(colorText);
        holder.tvName.setTextColor(color);
        holder.tvQuantity.setTextColor(color);
        holder.lineDivider.setBackgroundColor(color);
        holder.tvName.setText(items.get(position).getOrderItemModel().getProductName());
        // When RoundNumber.roundNumber accepts the quantity it is shown through Math.round, so 2.0
        // shows as 2; otherwise the float's own text is shown, such as 1.5.
        if (RoundNumber.roundNumber(items.get(position).getOrderItemModel().getQuantity())) {
            holder.tvQuantity.setText("" + Math.round(items.get(position).getOrderItemModel().getQuantity()));
        } else if (!RoundNumber.roundNumber(items.get(position).getOrderItemModel().getQuantity())) {
            holder.tvQuantity.setText("" + items.get(position).getOrderItemModel().getQuantity());
        }
        // Nested scrolling is on in any orientation other than portrait, and in portrait only when
        // the item query limit preference is 1 (default 10). This flag later decides whether the
        // show-more button and scroll listener are set up.
        if (ScreenOrientation.getScreenOrientation((Activity) context) != Configuration.ORIENTATION_PORTRAIT) {
            holder.rvOrder.setNestedScrollingEnabled(true);
        } else {
            int numberItem = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bar.kitchen.item.query.limit", 10);
            if (numberItem == 1) {
                holder.rvOrder.setNestedScrollingEnabled(true);
            } else {
                holder.rvOrder.setNestedScrollingEnabled(false);
            }
        }
        // Rebinding restores the lock state: while a chain runs the tapped row shows its overlay
        // and the others hide theirs as INVISIBLE; when idle, all are GONE.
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

        // Guards the parallel list against a position past its end; a new vertical
        // LinearLayoutManager is attached on each bind.
        if (position < barKitchenByItemSubOrderAdapterList.size()) {
            holder.rvOrder.setAdapter(barKitchenByItemSubOrderAdapterList.get(position));
            holder.rvOrder.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            if (holder.rvOrder.isNestedScrollingEnabled()) {
                holder.lnShowMore.setVisibility(View.VISIBLE);
                // Holders are recycled, so old listeners are cleared first; otherwise each bind
                // would add another listener to the same nested list.
                holder.rvOrder.clearOnScrollListeners();
                holder.rvOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                        int totalItemCount = layoutManager.getItemCount();
                        // Example: with 6 order rows and the last fully visible index at 3, 3 < 5
                        // is true and show-more stays visible; at index 5 it is hidden.
                        boolean isScrollable = layoutManager.findLastCompletelyVisibleItemPosition() < totalItemCount - 1;
                        if (totalItemCount > 0 && isScrollable) {
                            holder.lnShowMore.setVisibility(View.VISIBLE);
                        } else {
                            holder.lnShowMore.setVisibility(View.GONE);
                        }
                        // hide the show-more button when the list can't scroll further down
                        if (!recyclerView.canScrollVertically(1)) {
                            holder.lnShowMore.setVisibility(View.GONE);
                        }

                    }
                });
                holder.lnShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BarKitchenActivity.scrollToNextItem(holder.rvOrder, smoothScroller, smoothScrollerSnapEnd);
                    }
                });
            } else {
                holder.lnShowMore.setVisibility(View.GONE);
            }
            // The callbacks close over this holder, so they change the row view bound at this
            // moment.
            barKitchenByItemSubOrderAdapterList.get(position).setListener(new BarKitchenByItemSubOrderAdapter.OnOrderListener() {
                @Override
                public void onOrderItemRemoveListener(float quantityRemove) {

                }

                @Override
                public void onOrderCookingListener(int indexAdapter, String localId) {
                    //find main index by localId and key BarKitchenByItemAdapter in sub adapter order
                    int indexFind = -1;
                    for (int i = 0; i < items.size(); i++) {
                        if (indexAdapter == items.get(i).getKeyBarKitchenAdapter() &&
                                items.get(i).getOrderItemModel().getLocalId().equalsIgnoreCase(localId)) {
                            indexFind = i;
                            break;
                        }
                    }
                    if (!items.isEmpty()) {
                        if (indexFind < items.size() && indexFind != -1) {
                            if (indexFind < items.size()) {
                                if (items.get(indexFind).isCooking(isShowPaidItem)) {
                                    holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cooking_bg));
                                    holder.tvCooking.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }


                @Override
                public void onOrderCookDoneAllListener(int indexAdapter, String localId) {

                }

                @Override
                public void onOrderCookDoneListener(int indexAdapter, float quantityFood, String productServerId) {
                    //find main index by product server id and key BarKitchenByItemAdapter in sub adapter order
                    int indexFind = -1;
                    for (int i = 0; i < items.size(); i++) {
                        if (indexAdapter == items.get(i).getKeyBarKitchenAdapter() &&
                                items.get(i).getOrderItemModel().getProductServerId().equalsIgnoreCase(productServerId)) {
                            indexFind = i;
                            break;
                        }
                    }
                    if (!items.isEmpty()) {
                        if (indexFind < items.size() && indexFind != -1) {
                            if (indexFind < getItemCount()) {
                                if (items.get(indexFind).isCookDone(isShowPaidItem)) {
                                    if (BarKitchenActivity.isShowCookDoneItem()) {
                                        notifyItemChanged(indexFind);
                                        holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cook_done_bg));
                                        holder.tvCooking.setVisibility(View.GONE);
                                    } else {
                                        // Both parallel lists lose the same index before
                                        // notifying, which keeps rows and sub adapters aligned.
                                        items.remove(indexFind);
                                        barKitchenByItemSubOrderAdapterList.remove(indexFind);
                                        notifyItemRemoved(indexFind);
                                        scrollPos = indexFind - 1;
                                        // Rows after the removed one are rebound because their
                                        // click handlers captured their old positions.
                                        notifyItemRangeChanged(indexFind, getItemCount());
                                        updateIndex();
                                    }
                                } else {
                                    if (!BarKitchenActivity.isShowCookDoneItem()) {
                                        // Example: quantity 5 with 2 finished leaves 3; quantity 1
                                        // with 2 finished goes below zero and is clamped to 0.
                                        float subtractQuantity = items.get(indexFind).getOrderItemModel().getQuantity() - quantityFood;
                                        items.get(indexFind).getOrderItemModel().setQuantity(subtractQuantity < 0 ? 0 : subtractQuantity);
                                        if (RoundNumber.roundNumber(items.get(indexFind).getOrderItemModel().getQuantity())) {
                                            holder.tvQuantity.setText("" + Math.round(items.get(indexFind).getOrderItemModel().getQuantity()));
                                        } else {
                                            holder.tvQuantity.setText("" + items.get(indexFind).getOrderItemModel().getQuantity());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
        // Marks the row's orders as cooking (status 3); ignored while another chain is running.
        holder.tvCooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!canClickDone) {
                    return;
                }
                scrollPos = position;
                if (position < getItemCount()) {
                    //start processing
                    onClickStartProcess(holder, position);
                    // The first list holds copies of orders not yet cooking, for printing; the
                    // second holds copies of all orders for the update chain. Both are new lists,
                    // so removing items from them during the chain leaves the row's own list
                    // unchanged.
                    List<BarKitchenByOrderModel> barKitchenByOrderModelList = new ArrayList<>();
                    List<BarKitchenByOrderModel> barKitchenByOrderModelListUpdate = new ArrayList<>();
                    for (BarKitchenByOrderModel barKitchenByOrderModel :
                            items.get(position).getBarKitchenByOrderModelList()) {
                        if (!barKitchenByOrderModel.isCooking(isShowPaidItem)) {
                            barKitchenByOrderModelList.add((BarKitchenByOrderModel) DeepCopy.copy(barKitchenByOrderModel));
                        }
                        barKitchenByOrderModelListUpdate.add((BarKitchenByOrderModel) DeepCopy.copy(barKitchenByOrderModel));
                    }
                    boolean isPrintLabel = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOKING", false);
                    // The handler pauses 200 ms before printing, and prints only when the
                    // preference is on and at least one order is not yet cooking.
                    if (isPrintLabel && barKitchenByOrderModelList.size() > 0) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                        }
                        ((BarKitchenActivity) context).printKitchen((BaseActivity) context, barKitchenByOrderModelList, 4, isShowPaidItem, true);
                    }
                    updateStatusOrderItem(barKitchenByOrderModelListUpdate, isShowPaidItem, position, holder, 3);
                }
            }
        });
        // Marks the row's orders as done (status 9). A row that is already done returns early; if
        // that check throws, the exception is swallowed and the update goes ahead.
        holder.lnProductName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLog.error(TAG, "loadingPosition: " + loadingPosition);
                if (!canClickDone) {
                    return;
                }
                AppLog.error(TAG, "loadingPosition: " + loadingPosition);
                scrollPos = position;
                if (position < items.size()) {
                    try {
                        if (items.get(position).isCookDone(isShowPaidItem)) {
                            return;
                        }
                    } catch (Exception e) {

                    }
                    //start processing
                    onClickStartProcess(holder, position);
                    // The same two lists as the cooking click, except that the print list takes
                    // the orders not yet done.
                    List<BarKitchenByOrderModel> barKitchenByOrderModelList = new ArrayList<>();
                    List<BarKitchenByOrderModel> barKitchenByOrderModelListUpdate = new ArrayList<>();
                    for (BarKitchenByOrderModel barKitchenByOrderModel :
                            items.get(position).getBarKitchenByOrderModelList()) {
                        if (!barKitchenByOrderModel.isCookDone(isShowPaidItem)) {
                            barKitchenByOrderModelList.add((BarKitchenByOrderModel) DeepCopy.copy(barKitchenByOrderModel));
                        }
                        barKitchenByOrderModelListUpdate.add((BarKitchenByOrderModel) DeepCopy.copy(barKitchenByOrderModel));
                    }
                    boolean isPrintKitchen = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOK_DONE", false);
                    if (isPrintKitchen && barKitchenByOrderModelList.size() > 0) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                        }
                        ((BarKitchenActivity) context).printKitchen((BaseActivity) context, barKitchenByOrderModelList, 4, isShowPaidItem, false);
                    }
                    updateStatusOrderItem(barKitchenByOrderModelListUpdate, isShowPaidItem, position, holder, 9);
                }
            }
        });
        // This final colouring runs after the listeners above are set, so it can remove the
        // product-name click from done rows and stop them from being marked done again.
        if (items.get(position).isCookDone(isShowPaidItem)) {
            holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cook_done_bg));
            holder.lnProductName.setOnClickListener(null);
            holder.tvCooking.setVisibility(View.GONE);
            AppLog.error(TAG, "CookDone");
        } else if (items.get(position).isCooking(isShowPaidItem)) {
            holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cooking_bg));
            holder.tvCooking.setVisibility(View.GONE);
        } else {
            holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvCooking.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Renumbers the row keys and the sub adapter indexes to their list positions after a removal.
     * Example: removing row 1 of keys 0, 1, 2 leaves 0, 2, which become 0, 1. Nothing changes if
     * the two lists differ in size.
     */
    private void updateIndex() {
        if (items != null && barKitchenByItemSubOrderAdapterList != null) {
            if (items.size() == barKitchenByItemSubOrderAdapterList.size()) {
                for (int i = 0; i < barKitchenByItemSubOrderAdapterList.size(); i++) {
                    items.get(i).setKeyBarKitchenAdapter(i);
                    barKitchenByItemSubOrderAdapterList.get(i).setIndex(i);
                }
            }
        }
    }

    // Updates the orders one after another: each finished sync removes the head of the list and recurses
    private void updateStatusOrderItem(List<BarKitchenByOrderModel> barKitchenByOrderModelList, final boolean isShowPaidItem, int position, BarKitchenViewHolder holder, int statusCook) {
        // A null or empty list ends the chain and reopens clicks.
        if (barKitchenByOrderModelList == null) {
            canClickDone = true;
            return;
        }
        if (barKitchenByOrderModelList.size() <= 0) {
            canClickDone = true;
            return;
        }
        // The row model is kept by reference so executeDone can find its current index with
        // indexOf even if rows were removed or replaced meanwhile. An out-of-range position leaves
        // it null, and then no row is updated at the end.
        final BarKitchenByItemModel targetItem = position >= 0 && position < items.size() ? items.get(position) : null;
        // Only the head of the list is processed on each call; the rest follow through
        // executeDone.
        if (barKitchenByOrderModelList.get(0) != null) {
            OrderModel orderModel = barKitchenByOrderModelList.get(0).getOrderModel();
            final List<OrderItemModel> list = barKitchenByOrderModelList.get(0).getOrderItemModelList();
            final int number = list.size();
            ExecuteSyncOrderTask.executeOrderAnotherThread(orderModel, new ExecuteSyncOrderTask.ExecuteFunction() {
                @Override
                public boolean execute(OrderModel orderModel) {
                    if (orderModel != null) {
                        for (OrderItemModel orderItemModel : list) {
                            List<OrderItemModel> orderItemModelSplitList = BarKitchenActivity.splitOrderItemByLocalId(context, orderItemModel);
                            for (OrderItemModel orderItemModelSplit : orderItemModelSplitList) {
                                if (orderItemModelSplit != null) {
                                    orderItemModelSplit.setVersionCode(orderItemModelSplit.getVersionCode() + 1);
                                    if (!orderItemModelSplit.isCookDone(isShowPaidItem)) {
                                        if (orderItemModelSplit.getStatus() != 4) {
                                            orderItemModelSplit.setFood_extra_status("" + statusCook);
                                            orderItemModelSplit.setStatus(statusCook);
                                        } else {
                                            orderItemModelSplit.setFood_extra_status("" + statusCook);
                                        }
                                    }
                                    // Every split part is saved, even a done one, so its raised
                                    // version code is stored as well.
                                    WorkWithDb.getInstance().updateModified(orderItemModelSplit);
                                }
                            }
                        }
                        // An order is marked status 9 only when the database reports all its items
                        // done for this isShowPaidItem setting.
                        if (statusCook == 9) {
                            boolean cookAll = WorkWithDb.getInstance().isOrderCookDone(orderModel.getId(), isShowPaidItem);
                            if (cookAll) {
                                orderModel.setStatus(9);
                            }
                        }
                        GetDataToCommunicate.sendOrderToServer(orderModel);
                    }
                    return false;
                }

                @Override
                public void executeDone(boolean result) {
                    // The row is looked up again by model reference; -1 means it is no longer in
                    // the list.
                    int position = items.indexOf(targetItem);
                    if (barKitchenByOrderModelList.size() > 0) {
                        // Dropping the head and recursing runs the orders strictly one after
                        // another. Example: three orders mean three syncs, and only the last one
                        // reaches the row update below.
                        barKitchenByOrderModelList.remove(0);
                    }
                    if (barKitchenByOrderModelList.size() > 0) {
                        updateStatusOrderItem(barKitchenByOrderModelList, isShowPaidItem, position, holder, statusCook);
                    } else {
                        // This is the last order of the chain. The same status change is now
                        // mirrored into the displayed models so the row matches the database
                        // without a reload. The row is looked up again because rows may be
                        // removed or replaced while the syncs were running.
                        if (position >= 0 && position < items.size()) {
                            for (BarKitchenByOrderModel barKitchenByOrderModel : items.get(position).getBarKitchenByOrderModelList()) {
                                for (OrderItemModel orderItemModel : barKitchenByOrderModel.getOrderItemModelList()) {
                                    if (!orderItemModel.isCookDone(isShowPaidItem)) {
                                        if (orderItemModel.getStatus() != 4) {
                                            orderItemModel.setFood_extra_status("" + statusCook);
                                            orderItemModel.setStatus(statusCook);
                                        } else {
                                            orderItemModel.setFood_extra_status("" + statusCook);
                                        }
                                    }
                                }
                                // Each order's item list goes through
                                // BarKitchenActivity.groupSameOrderItemInList after its statuses
                                // change, and the row's sub adapter is refreshed.
                                BarKitchenActivity.groupSameOrderItemInList(barKitchenByOrderModel.getOrderItemModelList());
                                barKitchenByItemSubOrderAdapterList.get(position).notifyDataSetChanged();
                            }
                            // Rebinding lets onBindViewHolder recolour the row from the updated
                            // models.
                            notifyItemChanged(position);
                            if (statusCook == 9) {
                                // After a status 9 update the row is recoloured when done items
                                // are shown, or otherwise removed from both parallel lists in the
                                // same way as the cook-done callback.
                                CustomToast.customToast(context.getResources().getString(R.string.message_return_food, items.get(position).getOrderItemModel().getProductName()), context);
                                if (BarKitchenActivity.isShowCookDoneItem()) {
                                    holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cook_done_bg));
                                    holder.tvCooking.setVisibility(View.GONE);
                                } else {
                                    if (position < items.size()) {
                                        items.remove(position);
                                        barKitchenByItemSubOrderAdapterList.remove(position);
                                        notifyItemRemoved(position);
                                        scrollPos = position - 1;
                                        notifyItemRangeChanged(position, getItemCount());
                                        updateIndex();
                                    }
                                }
                            } else if (statusCook == 3) {
                                // After a status 3 update the row gets the cooking colour, its
                                // cooking icon is hidden, and a processing toast names the
                                // product.
                                holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cooking_bg));
                                holder.tvCooking.setVisibility(View.GONE);
                                CustomToast.customToast(context.getResources().getString(R.string.message_processing_food, items.get(position).getOrderItemModel().getProductName()), context);

                            }

                        }
                        // Runs after the last order even when the row was not found, so clicks are
                        // reopened in every case that reaches here.
                        onClickDoneProcess(holder, position);
                    }
                }
            });
        }
    }

    /**
     * Row views bound by ButterKnife in the constructor; each id must exist in
     * item_bar_kitchen_by_item or binding fails.
     */
    static class BarKitchenViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_bar_kitchen_by_order_name)
        TextView tvName;
        @BindView(R.id.rv_item_bar_kitchen_by_order)
        RecyclerView rvOrder;
        @BindView(R.id.ln_container)
        LinearLayout lnContainer;
        @BindView(R.id.iv_cooking)
        ImageView tvCooking;
        @BindView(R.id.view_line_divider)
        View lineDivider;
        @BindView(R.id.ln_color_overlay)
        LinearLayout lnColorOverlay;
        @BindView(R.id.pb_loading)
        ProgressBar progressBar;
        @BindView(R.id.ln_product_name)
        LinearLayout lnProductName;
        @BindView(R.id.tv_food_quantity)
        TextView tvQuantity;
        @BindView(R.id.ln_show_more)
        LinearLayout lnShowMore;

        public BarKitchenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
