/*
 * Shows bar and kitchen order items, grouped by order, as a list split into pages that can turn by
 * itself. queryOrderItem builds an SQL query from stored settings, turns the rows into
 * OrderItemModel objects and groups them into barKitchenByOrderModels. setDataWithPager then
 * copies one page of CONSTANT_LIMIT entries into the adapter on the UI thread, and mHandler shows
 * the page number in BarKitchenActivity. onStart must run setupUI before doing, because setupUI
 * sets the page size that paging divides by. Pages move on from a Timer started in doing and
 * cancelled in onStop, or through changeFrame, which re-queries whenever it lands on the first
 * page.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.BarKitchenByOrderModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.utils.DeepCopy;
import vn.valbetia.servicehour.presentation.utils.SpanningGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.activity.BarKitchenActivity;
import vn.valbetia.servicehour.presentation.view.adapter.BarKitchenByOrderAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ScreenOrientation;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;

/**
 * The timer task posts its page turns to the UI thread through runOnUiThread, so paging state
 * changed by ticks is changed on the main thread.
 */
public class FragmentBarKitchenByOrder extends BaseFragment {
    private final static String TAG = FragmentBarKitchenByOrder.class.getSimpleName();

    /**
     * Seconds between automatic page turns. doing multiplies it by 1000 for Timer.schedule, which
     * rejects a period of zero or less, so the stored value must be at least 1.
     */
    private int TIMER;

    @BindView(R.id.rv_fragment_bar_kitchen)
    RecyclerView rvItem;

    private BarKitchenByOrderAdapter adapter;

    private Activity activity;

    /**
     * Index of the first entry on the current page, (pager - 1) * CONSTANT_LIMIT; mHandler also
     * reads it.
     */
    private int OFFSET = 0;
    /**
     * Exclusive end index of the current page, OFFSET + CONSTANT_LIMIT; on the last page it may be
     * past the list size.
     */
    private int LIMIT = 0;
    /**
     * Current page, counted from 1; it is 0 only before the first page is shown.
     */
    private int pager = 0;
    /**
     * Entries per page. onCreateView seeds it from the show limit, but setupUI, run from onStart,
     * overwrites it by orientation, so paging uses the setupUI value.
     */
    private int CONSTANT_LIMIT = 0;

    private int QUERY_LIMIT = 0;
    private Timer timer;
    /**
     * onCreateView replaces this with the list object BarKitchenActivity holds, so changes made
     * there reach the next query.
     */
    private ArrayList<Integer> listStatus = new ArrayList<>();
    /**
     * Result of the last query; it stays null when the query fails, which leaves the item list
     * empty.
     */
    private GenericRawResults<String[]> rawResults = null;
    private Map<String, List<OrderItemModel>> maps;
    /**
     * All grouped entries from the last query, in query order; each query clears it first, and
     * setDataWithPager pages through it.
     */
    private List<BarKitchenByOrderModel> barKitchenByOrderModels;
    /**
     * Rows of the last query as OrderItemModel objects; in grouped mode
     * convertToBarKitchenByOrderObject removes merged rows from this list.
     */
    private List<OrderItemModel> items;
    private String orderId = "";
    /**
     * The page handed to the adapter; each assignment makes a new list, never a view of
     * barKitchenByOrderModels.
     */
    private List<BarKitchenByOrderModel> orderModels;

    // device orientation
    private int orientation = 1;

    // for item view
    private CustomGridLayoutManager gridLayoutManager;
    private SpanningGridLayoutManager spanningGridLayoutManager;

    // for show more button
    RecyclerView.SmoothScroller smoothScroller;
    RecyclerView.SmoothScroller smoothScrollerSnapEnd;
    /**
     * Kept so setupShowMoreButton can remove the previous listener before it adds a new one;
     * otherwise every page change would stack one more listener.
     */
    private RecyclerView.OnScrollListener showMoreScrollListener;
    @BindView(R.id.ln_show_more)
    LinearLayout lnShowMore;

    /**
     * Shows "current page / page count" in the activity for pager messages sent by threadMsg.
     */
    private final Handler mHandler = new Handler() {
        // Runs later on the handler's thread, so it reads barKitchenByOrderModels, CONSTANT_LIMIT
        // and OFFSET as they are when the message is handled, not when threadMsg sent it.
        public void handleMessage(Message msg) {
            String aResponse = msg.getData().getString("message");

            try {
                if ((null != aResponse)) {
                    String _pager = aResponse;
                    // An empty list gives ceil(0 / limit) = 0 pages, so the page shown is also set
                    // to 0, giving "0/0".
                    if (Math.round(Math.ceil((float) barKitchenByOrderModels.size() / CONSTANT_LIMIT)) == 0) {
                        _pager = "0";
                    }

                    // A non-empty list whose size equals OFFSET counts one extra page: 10 entries,
                    // limit 5, OFFSET 10 shows "n/3". Otherwise 12 entries, limit 5, on page 2
                    // show "2/3".
                    if (barKitchenByOrderModels.size() != 0 && barKitchenByOrderModels.size() == OFFSET) {
                        ((BarKitchenActivity) getActivity())
                                .setPager(_pager + "/" + (Math.round(Math.ceil((float) barKitchenByOrderModels.size() / CONSTANT_LIMIT) + 1)));
                    } else {
                        ((BarKitchenActivity) getActivity())
                                .setPager(_pager + "/" + Math.round(Math.ceil((float) barKitchenByOrderModels.size() / CONSTANT_LIMIT)));
                    }
                }
            } catch (NullPointerException npe) {
                // getActivity() returns null once the fragment is detached, and the list is null
                // before onCreateView; the exception is caught, so a late message only logs.
                npe.printStackTrace();
                Log.e("ERROR", "NullPointerException in Handler BarKitchenActivity" + npe);
            }

        }
    };
    /**
     * doing builds a new one on every call, because a TimerTask can be scheduled only once.
     */
    TimerTask doAsynchronousTask;

    /**
     * Groups the queried order items into BarKitchenByOrderModel entries, one per order
     * (and per account when orders are split).
     *
     * @param items
     */
    private void convertToBarKitchenByOrderObject(List<OrderItemModel> items) {
        // A null list adds nothing. The method only appends to barKitchenByOrderModels and never
        // clears it, so queryOrderItem clears the list first.
        if (items != null) {
            // When this setting is true, the default, the second loop groups by order alone; when
            // it is false, the first loop also splits an order when the account id changes between
            // consecutive items.
            boolean isDontSplitOrder = SharedPreferenceManage.getInstance()
                    .getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_GROUP_BY_ORDER", true);
            int listSize = items.size();
            List<OrderItemModel> orderItems = new ArrayList<>();
            BarKitchenByOrderModel barKitchenByOrderModel = new BarKitchenByOrderModel();

            OrderModel orderModel = new OrderModel();

            // Local id and account id of the previous item; an empty lastLocalId means no item has
            // been read yet.
            String lastAccountId = "";
            String lastLocalId = "";

            // Split mode walks the items once and needs each order's items to be consecutive.
            // Order ids A,A,B with one account give [A0,A1] and [B2]; A,A with accounts x then y
            // give [A0] and [A1].
            if (!isDontSplitOrder) {
                for (int i = 0; i < items.size(); i++) {
                    // First item: starts the current entry but does not add it yet. An entry is
                    // added when the next order or account begins, or at the last item.
                    if (lastLocalId.equalsIgnoreCase("")) {
                        String localId = items.get(i).getOrder().getLocalId();
                        orderModel = WorkWithDb.getInstance().getOrderByLocalId(localId);

                        if (orderModel != null) {
                            List<OrderItemModel> newItems = new ArrayList<>();
                            newItems.add(items.get(i));

                            barKitchenByOrderModel.setOrderModel(orderModel);
                            barKitchenByOrderModel.setOrderItemModelList(newItems);

                            // In case order is only 1 order (1 order need to add to list)
                            if (listSize <= 1) {
                                barKitchenByOrderModels.add(barKitchenByOrderModel);
                                return;
                            }
                        }

                        lastLocalId = items.get(i).getOrder().getLocalId();
                        lastAccountId = items.get(i).getAccountId();

                        continue;
                    }

                    if (lastLocalId.equalsIgnoreCase(items.get(i).getOrder().getLocalId())) {
                        if (lastAccountId.equalsIgnoreCase(items.get(i).getAccountId())) {
                            // Same order and account: the item is appended to the list object
                            // stored in the entry, and the order is read again from the database
                            // for the entry.
                            if (orderModel != null) {
                                List<OrderItemModel> newItems =
                                        barKitchenByOrderModel.getOrderItemModelList();
                                newItems.add(items.get(i));

                                String localId = items.get(i).getOrder().getLocalId();
                                orderModel = WorkWithDb.getInstance().getOrderByLocalId(localId);

                                barKitchenByOrderModel.setOrderModel(orderModel);
                                barKitchenByOrderModel.setOrderItemModelList(newItems);

                                // In case current item is final item (add the final BarKitchenByOrderModel into list)
                                if (i == listSize - 1) {
                                    barKitchenByOrderModels.add(barKitchenByOrderModel);
                                    continue;
                                }
                            }
                        } else {
                            // Same order but another account: start a new entry
                            barKitchenByOrderModels.add(barKitchenByOrderModel);

                            barKitchenByOrderModel = new BarKitchenByOrderModel();
                            String localId = items.get(i).getOrder().getLocalId();
                            orderModel = WorkWithDb.getInstance().getOrderByLocalId(localId);

                            if (orderModel != null) {
                                List<OrderItemModel> newItems = new ArrayList<>();
                                newItems.add(items.get(i));

                                barKitchenByOrderModel.setOrderItemModelList(newItems);
                                barKitchenByOrderModel.setOrderModel(orderModel);

                                if (i == listSize - 1) {
                                    barKitchenByOrderModels.add(barKitchenByOrderModel);
                                }
                            }

                            // Only the account changed, so lastLocalId still names the same order.
                            lastAccountId = items.get(i).getAccountId();
                        }
                    } else {
                        // Add to list as soon as localId is difference
                        barKitchenByOrderModels.add(barKitchenByOrderModel);

                        // Start a new entry
                        barKitchenByOrderModel = new BarKitchenByOrderModel();
                        String localId = items.get(i).getOrder().getLocalId();
                        orderModel = WorkWithDb.getInstance().getOrderByLocalId(localId);

                        if (orderModel != null) {
                            List<OrderItemModel> newItems = new ArrayList<>();
                            newItems.add(items.get(i));

                            barKitchenByOrderModel.setOrderModel(orderModel);
                            barKitchenByOrderModel.setOrderItemModelList(newItems);

                            // The last item closes its own entry, because no later item is left to
                            // add it.
                            if (i == listSize - 1) {
                                barKitchenByOrderModels.add(barKitchenByOrderModel);
                                continue;
                            }
                        }

                        lastLocalId = items.get(i).getOrder().getLocalId();
                        lastAccountId = items.get(i).getAccountId();
                    }
                }

                // Split mode ends here and never runs the grouping loop below.
                return;
            }

            // Grouping mode: each pass starts an entry from item i and pulls the following items
            // of the same order into it. Merged items are removed so the outer loop skips them.
            // The inner loop stops at the first item of another order, so only adjacent items
            // merge; in grouped mode three of the four sort settings in queryOrderItem sort by
            // strLocalId first.
            for (int i = 0; i < items.size(); i++) {

                if (items.size() < 1 || i >= items.size()) {
                    continue;
                }

                barKitchenByOrderModel = new BarKitchenByOrderModel();

                OrderModel _order = items.get(i).getOrder();
                if (_order != null) {
                    orderModel = WorkWithDb.getInstance().getOrderByLocalId(_order.getLocalId());
                } else {
                    orderModel = null;
                }

                if (orderModel != null) {
                    List<OrderItemModel> currentItem = new ArrayList<>();
                    currentItem.add(items.get(i));

                    barKitchenByOrderModel.setOrderModel(orderModel);
                    barKitchenByOrderModel.setOrderItemModelList(currentItem);

                    // A lone last item is added here because the inner loop does not run for it.
                    if (i == items.size() - 1) {
                        barKitchenByOrderModels.add(barKitchenByOrderModel);
                        return;
                    }
                }

                lastLocalId = items.get(i).getOrder().getLocalId();
                lastAccountId = items.get(i).getAccountId();

                // Get same order
                for (int j = i + 1; j < items.size(); j++) {
                    if (lastLocalId.equalsIgnoreCase(items.get(j).getOrder().getLocalId())) {
                        OrderItemModel _temp = (OrderItemModel) DeepCopy.copy(items.get(j));
                        List<OrderItemModel> newItems = barKitchenByOrderModel.getOrderItemModelList();
                        newItems.add(_temp);

                        // Removal shifts later items down one place, so j-- makes the next pass
                        // read the same index again. In between, the check below reads the
                        // previous item of this order, so it closes the entry only if that item is
                        // last.
                        items.remove(j);
                        j--;
                    }

                    // The entry is added once: at an item of another order, or at the end of the
                    // list. For A,A only A0 is left after the removal, j=0 is the last index, and
                    // [A0,A1] is added.
                    if (!lastLocalId.equalsIgnoreCase(items.get(j).getOrder().getLocalId())
                            || j == items.size() - 1) {
                        barKitchenByOrderModels.add(barKitchenByOrderModel);

                        break;
                    }
                }
            }
        }
    }

    public static FragmentBarKitchenByOrder newInstance() {
        return new FragmentBarKitchenByOrder();
    }

    /**
     * With isFrameChanged true it moves to the next page and wraps to 1 after the last. With 12
     * entries and 5 per page there are 3 pages, so page 3 goes to 1 and page 1 goes to 2. With
     * false the page stays unless it is out of range.
     */
    private void setupListOrder(final boolean isFrameChanged) {
        if (barKitchenByOrderModels != null) {
            int pagerSize = (int) Math.round(Math.ceil((float) barKitchenByOrderModels.size() / CONSTANT_LIMIT));
            if (pager >= pagerSize) {
                // Update pager
                pager = 1;
            } else if (isFrameChanged) {
                pager = pager + 1;
            }

            if (pager == 0) {
                // Case: No data
                pager = 1;
            }

            AppLog.error(TAG, "pager by Order: " + pager);

            // Update UI
            setDataWithPager(orientation);
        }
    }

    /**
     * Shows the show-more bar only while items lie below the last fully visible one, and keeps it
     * current while scrolling. It does nothing until the view, the bar and both scrollers exist.
     */
    private void setupShowMoreButton() {
        if (rvItem != null && lnShowMore != null
                && smoothScroller != null && smoothScrollerSnapEnd != null) {

            // onCreateView turns nested scrolling on; when it is off, the bar stays hidden.
            if (rvItem.isNestedScrollingEnabled()) {
                if (rvItem.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager _layoutManager = LinearLayoutManager.class
                            .cast(rvItem.getLayoutManager());
                    int totalItemCount = _layoutManager.getItemCount();
                    int lastVisiblePosition = _layoutManager.findLastCompletelyVisibleItemPosition();
                    // With 6 items and position 3 the last fully visible, 3 < 5, so the bar shows;
                    // with position 5 fully visible it hides.
                    boolean loadMore = lastVisiblePosition < totalItemCount - 1;

                    if (totalItemCount > 0 && loadMore) {
                        // Show Show More button
                        lnShowMore.setVisibility(View.VISIBLE);
                    } else {
                        // Hide Show More button
                        lnShowMore.setVisibility(View.GONE);
                    }

                    rvItem.removeOnScrollListener(showMoreScrollListener);
                    showMoreScrollListener =
                            new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    LinearLayoutManager _layoutManager = LinearLayoutManager.class
                                            .cast(recyclerView.getLayoutManager());
                                    // Holds the item count, like totalItemCount above, so this
                                    // test matches the one run at setup.
                                    int firstVisiblePosition = _layoutManager.getItemCount();
                                    int lastVisiblePosition = _layoutManager.findLastCompletelyVisibleItemPosition();
                                    boolean loadMore = lastVisiblePosition < firstVisiblePosition - 1;

                                    if (firstVisiblePosition > 0 && loadMore) {
                                        // Show Show More button
                                        lnShowMore.setVisibility(View.VISIBLE);
                                    } else {
                                        // Hide Show More button
                                        lnShowMore.setVisibility(View.GONE);
                                    }

                                    // At the bottom of the list the bar hides even when the last
                                    // item is only partly visible.
                                    if (!recyclerView.canScrollVertically(1)) {
                                        // Hide Show More button
                                        lnShowMore.setVisibility(View.GONE);
                                    }
                                }
                            };
                    rvItem.addOnScrollListener(showMoreScrollListener);
                }

                // Each call sets a new click handler that replaces the previous one.
                lnShowMore.setOnClickListener(v -> {
                    // Scroll to see next item list
                    BarKitchenActivity.scrollToNextItem(rvItem, smoothScroller, smoothScrollerSnapEnd);
                });
            } else {
                lnShowMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Moves one page back or forward and wraps around. With 3 pages, back from 1 goes to 3 and
     * forward from 3 goes to 1.
     */
    public void changeFrame(boolean isChangeBack) {
        if (barKitchenByOrderModels != null) {
            int pagerSize = (int) Math.round(Math.ceil((float) barKitchenByOrderModels.size() / CONSTANT_LIMIT));

            if (isChangeBack) {
                if (pager <= 1) {
                    pager = pagerSize;
                } else {
                    pager = pager - 1;
                }
            } else {
                if (pager >= pagerSize) {
                    // Update pager
                    pager = 1;
                } else {
                    pager = pager + 1;
                }
            }

            // Each cycle reloads the data when it reaches page 1. The new list can have a
            // different page count, and setDataWithPager resets a page that is now out of range.
            if (pager <= 1) {
                // Back on the first page: reload the data
                queryOrderItem();
            }

            setDataWithPager(orientation);
        }
    }

    /**
     * Loads the data once. Then it either starts a Timer with its first tick after 10 ms and later
     * ticks every TIMER seconds, or shows the current page once, which is page 1 on the first
     * start.
     */
    public void doing() {
        queryOrderItem();
        doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                // Pages through the list already loaded, on the UI thread that also re-queries it;
                // ticks never re-query.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupListOrder(true);
                    }
                });
            }
        };

        if (SharedPreferenceManage.getInstance()
                .getBoolean("vn.valbetia.servicehour.bar.kitchen.item.change.frame", false)) {
            // A new Timer is needed each time, because onStop cancels the previous one and a
            // cancelled Timer accepts no more tasks.
            timer = new Timer();
            timer.schedule(doAsynchronousTask, 10, TIMER * 1000);
        } else {
            setupListOrder(false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The timer task, setDataWithPager and the adapter use this activity for runOnUiThread and
        // for construction.
        this.activity = activity;
    }

    /**
     * Reads the page and timer settings, then builds the adapter on an empty page and the two
     * scrollers; data is loaded only in onStart.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bar_kitchen_by_order, container, false);
        ButterKnife.bind(this, view);

        listStatus = BarKitchenActivity.listStatus;

        QUERY_LIMIT = SharedPreferenceManage.getInstance()
                .getInt("vn.valbetia.servicehour.bar.kitchen.item.query.limit", 10);
        CONSTANT_LIMIT = SharedPreferenceManage.getInstance()
                .getInt("vn.valbetia.servicehour.bar.kitchen.item.show.limit", 5);
        TIMER = SharedPreferenceManage.getInstance()
                .getInt("vn.valbetia.servicehour.bar.kitchen.item.show.timer", 10);
        // LIMIT starts as one page from index 0 until setDataWithPager recomputes it.
        LIMIT = CONSTANT_LIMIT;

        orientation =
                ScreenOrientation.getScreenOrientation(getActivity());

        orderModels = new ArrayList<>();
        maps = new HashMap<>();
        barKitchenByOrderModels = new ArrayList<>();
        adapter = new BarKitchenByOrderAdapter(activity, orderModels);
        rvItem.setNestedScrollingEnabled(true);
        rvItem.setAdapter(adapter);
        rvItem.getItemAnimator().setRemoveDuration(300);
        rvItem.scrollToPosition(0);

        // The show-more bar passes both scrollers to BarKitchenActivity.scrollToNextItem; they
        // differ only in snapping the target to the top or the bottom of the view.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return null;
            }
        };

        smoothScrollerSnapEnd = new LinearSmoothScroller(getActivity()) {
            @Override protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return null;
            }
        };

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // setupUI must run before doing, because it sets CONSTANT_LIMIT and the layout manager
        // that paging and setupShowMoreButton use.
        setupUI();
        doing();
    }

    @Override
    public void onStop() {
        super.onStop();

        // purge drops cancelled tasks and cancel ends the timer and its scheduled task; the field
        // is nulled so the next onStart gets a new Timer from doing.
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Rebuilds barKitchenByOrderModels from the database on the calling thread. It leaves the
     * adapter and the current page alone, so callers show the result through setDataWithPager.
     */
    public void queryOrderItem() {
        rawResults = null;
        maps.clear();
        barKitchenByOrderModels.clear();
        orderId = "";
        try {

            // Runs before the query so that its rows are included. The matching delete after the
            // query runs even when queryRaw throws.
            GetDataToCommunicate.insertQuickProductToPrintBarkitchen();

            // The WHERE clause is built in three parts, in order: an optional kitchen filter
            // ending in AND, a required status filter, then an optional ORDER BY.
            String strSQL = "SELECT `ord`.*, `prod`.`unitId` AS `productUnit` FROM `order_item` ord "
                    + "JOIN `product` prod ON `ord`.`productServerId` = `prod`.`productServerId` "
                    + "JOIN `order` ON `ord`.`order_id` = `order`.`id` WHERE ";

            // Kitchen filter
            switch (SharedPreferenceManage.getInstance()
                    .getInt("vn.valbetia.servicehour.config.BAR_KITCHEN_FILTER_TIME")) {
                // A setting outside 0 to 6 adds no kitchen filter, so the kitchen flags do not
                // limit the items.
                case 0:
                    // Any kitchen
                    strSQL += "( `prod`.`kitchen_1` = 1 OR `prod`.`kitchen_2` = 1 OR `prod`.`kitchen_3` = 1 OR `prod`.`kitchen_4` = 1 " +
                            "OR `prod`.`kitchen_5` = 1 OR `prod`.`kitchen_6` = 1 ) AND ";
                    break;
                case 1:
                    // Kitchen 1
                    strSQL += "`prod`.`kitchen_1` = 1 AND ";
                    break;
                case 2:
                    // Kitchen 2
                    strSQL += "`prod`.`kitchen_2` = 1 AND ";
                    break;
                case 3:
                    // Kitchen 3
                    strSQL += "`prod`.`kitchen_3` = 1 AND ";
                    break;
                case 4:
                    // Kitchen 4
                    strSQL += "`prod`.`kitchen_4` = 1 AND ";
                    break;
                case 5:
                    // Kitchen 5
                    strSQL += "`prod`.`kitchen_5` = 1 AND ";
                    break;
                case 6:
                    // Kitchen 6
                    strSQL += "`prod`.`kitchen_6` = 1 AND ";
                    break;
            }

            // Get list order food payment success
            if (SharedPreferenceManage.getInstance()
                    .getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false)) {
                // Paid-only mode ignores listStatus and keeps items with food extra status 3 or 4
                // and status 4. With quick service shown, items of type-2 orders also match on
                // food extra status alone.
                if (SharedPreferenceManage.getInstance()
                        .getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false)) {
                    // Food extra status 3 or 4 and item status 4
                    strSQL += "(((`ord`.`food_extra_status` = 3 OR `ord`.`food_extra_status` = 4)  AND `ord`.`status` = 4)";

                    // Or quick service orders (type 2) with food extra status 3 or 4
                    strSQL += " OR (`order`.`type` = 2 AND " +
                            "(`ord`.`food_extra_status` = 3 OR `ord`.`food_extra_status` = 4)))";
                } else {
                    // Food extra status 3 or 4 and item status 4
                    strSQL += "(`ord`.`food_extra_status` = 3 OR `ord`.`food_extra_status` = 4) "
                            + " AND `ord`.`status` = 4 ";
                }
            } else {
                // Otherwise the statuses in listStatus are joined with OR: [1, 2] gives
                // (`ord`.`status` = 1 OR `ord`.`status` = 2). With quick service this group is
                // wrapped once more and joined with the type-2 test, so the "((" opened here
                // closes in the final ")))".
                if (listStatus != null && listStatus.size() != 0) {
                    if (SharedPreferenceManage.getInstance()
                            .getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false)) {
                        strSQL += "((";
                        for (int i = 0; i < listStatus.size(); i++) {
                            strSQL += "`ord`.`status` = " + listStatus.get(i);
                            if (i == listStatus.size() - 1) {
                                strSQL += ")";
                            } else {
                                strSQL += " OR ";
                            }
                        }

                        // Or quick service orders (type 2) with food extra status 3 or 4
                        strSQL += " OR (`order`.`type` = 2 AND " +
                                "(`ord`.`food_extra_status` = 3 OR `ord`.`food_extra_status` = 4)))";
                    } else {
                        strSQL += "(";
                        for (int i = 0; i < listStatus.size(); i++) {
                            strSQL += "`ord`.`status` = " + listStatus.get(i);
                            if (i == listStatus.size() - 1) {
                                strSQL += ")";
                            } else {
                                strSQL += " OR ";
                            }
                        }
                    }
                } else {
                    // A null or empty listStatus falls back to statuses 1 and 3.
                    if (SharedPreferenceManage.getInstance()
                            .getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false)) {
                        // Or quick service orders (type 2) with food extra status 3 or 4
                        strSQL += "((`ord`.`status` = 1 OR `ord`.`status` = 3 )";
                        strSQL += " OR (`order`.`type` = 2 AND " +
                                "(`ord`.`food_extra_status` = 3 OR `ord`.`food_extra_status` = 4))) ";
                    } else {
                        strSQL += "(`ord`.`status` = 1 OR `ord`.`status` = 3 )";
                    }
                }
            }

            // Sort setting, default 1; a value outside 0 to 3 adds no ORDER BY. In grouped mode
            // cases 0 to 2 sort by strLocalId first, so each order's rows are adjacent for
            // convertToBarKitchenByOrderObject.
            switch (SharedPreferenceManage.getInstance()
                    .getInt("vn.valbetia.servicehour.config.BAR_KITCHEN_FILTER_MODIFIED", 1)) {
                case 0:
                    // order by timeCreated DESC
                    if (SharedPreferenceManage.getInstance()
                            .getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_GROUP_BY_ORDER", true)) {
                        // Grouped by order: strLocalId DESC first
                        strSQL += " ORDER BY `order`.`strLocalId` DESC, `ord`.`timeCreated` DESC";
                    } else {
                        strSQL += " ORDER BY `ord`.`timeCreated` DESC";
                    }
                    break;
                case 1:
                    // order by timeCreated ASC
                    if (SharedPreferenceManage.getInstance()
                            .getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_GROUP_BY_ORDER", true)) {
                        // Grouped by order: strLocalId first
                        strSQL += " ORDER BY `order`.`strLocalId`, `ord`.`timeCreated`";
                    } else {
                        strSQL += " ORDER BY `ord`.`timeCreated`";
                    }
                    break;
                case 2:
                    // order by orderIndexFood and nameSortFood
                    if (SharedPreferenceManage.getInstance()
                            .getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_GROUP_BY_ORDER", true)) {
                        // Grouped by order: strLocalId DESC first
                        strSQL += " ORDER BY `order`.`strLocalId` DESC," +
                                " `prod`.orderIndexFood , `prod`.nameSortFood";
                    } else {
                        strSQL += " ORDER BY `prod`.orderIndexFood , `prod`.nameSortFood, `ord`.`timeCreated` desc";
                    }
                    break;
                case 3:
                    // order by timeCreated ASC, then orderIndexFood and nameSortFood
                    if (SharedPreferenceManage.getInstance()
                            .getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_GROUP_BY_ORDER", true)) {
                        strSQL += " ORDER BY `ord`.`timeCreated` asc," +
                                " `prod`.orderIndexFood , `prod`.nameSortFood";
                    } else {
                        strSQL += " ORDER BY `ord`.`timeCreated` asc" +
                                " ,`prod`.orderIndexFood, `prod`.nameSortFood";
                    }
                    break;
            }

            AppLog.error(TAG, "sql query by order: " + strSQL);

            try {
                rawResults = getDatabaseHelper()
                        .getOrderItemDao()
                        .queryRaw(strSQL);
            } finally {
                GetDataToCommunicate.deleteQuickProductToPrintBarkitchen();
            }
        } catch (SQLException e) {
            // When this exception is thrown, rawResults stays null, items ends up empty and the
            // grouped list stays cleared.
            e.printStackTrace();
        }

        String[] columnNames = null;

        if (rawResults != null) {
            columnNames = rawResults.getColumnNames();
        }

        // items gets a new list instead of being cleared, so lists built from the previous query
        // are left untouched.
        items = new ArrayList<>();
        if (rawResults != null) {
            for (String[] resultArray : rawResults) {
                items.add(TransferOrderItem.getOrderItemBarKitchenByRawData(resultArray, columnNames, false));
            }
        }

        AppLog.error(TAG, "number row query by order: " + items.size());
        // Grouping can remove rows from items, so the count logged above is the number of rows
        // before grouping.
        convertToBarKitchenByOrderObject(items);
    }

    /**
     * Redraws the current page without a query; it does nothing before onCreateView has built the
     * adapter.
     */
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Cuts page pager out of barKitchenByOrderModels and hands it to the adapter. With 12 entries,
     * 5 per page, page 3 gives OFFSET 10, LIMIT 15 and entries 10 and 11.
     */
    public void setDataWithPager(int mOrientation) {
        // A page past the end, as after a re-query that shrank the list, goes back to page 1.
        if (pager <= 0 || (pager - 1) * CONSTANT_LIMIT >= barKitchenByOrderModels.size()) {
            pager = 1;
        }

        // The page number is sent before OFFSET is recomputed, but mHandler reads OFFSET only when
        // it handles the queued message.
        threadMsg(pager + "");
        OFFSET = pager * CONSTANT_LIMIT - CONSTANT_LIMIT;
        LIMIT = OFFSET + CONSTANT_LIMIT;

        if (barKitchenByOrderModels.size() > 0
                && barKitchenByOrderModels.size() >= OFFSET) {
            if (barKitchenByOrderModels.size() > LIMIT) {
                // The slice goes into a new list because subList is a view of the backing list,
                // and clearing that list in the next query would break the page the adapter holds.
                orderModels = new ArrayList<>(barKitchenByOrderModels.subList(OFFSET, LIMIT));
            } else if (barKitchenByOrderModels.size() <= LIMIT) {
                orderModels = new ArrayList<>(barKitchenByOrderModels
                        .subList(OFFSET, barKitchenByOrderModels.size()));
            }
        } else {
            // An empty list leaves the page empty.
            orderModels = new ArrayList<>();
            barKitchenByOrderModels = new ArrayList<>();
        }

        // All view work is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without an adapter, a new one is built on this page and the recycled view pool
                // is cleared, so cached item views are discarded.
                if (adapter != null && rvItem.getAdapter() != null) {
                    // A missing layout manager is rebuilt by setupUI, which also resets
                    // CONSTANT_LIMIT.
                    if (rvItem.getLayoutManager() == null) {
                        setupUI();
                    }

                    adapter.setDataNotify(orderModels);
                    setupShowMoreButton();
                } else {
                    adapter = new BarKitchenByOrderAdapter(activity, orderModels);
                    rvItem.setAdapter(adapter);
                    rvItem.getRecycledViewPool().clear();
                }
            }
        });
    }

    /**
     * Re-queries and shows the same page number again, falling back to page 1 if the new list is
     * shorter, then notifies the adapter once more.
     */
    public void setDataWithSamePager() {
        queryOrderItem();
        setDataWithPager(orientation);
        adapter.notifyDataSetChanged();
    }

    /**
     * Picks the layout manager and page size from the orientation and settings. Landscape with 5
     * columns and 1 row gives 5 entries per page; portrait uses the query limit setting, default
     * 10.
     */
    public void setupUI() {
        // return the number of columns
        int numberColumnNormal =
                SharedPreferenceManage.getInstance()
                        .getInt("vn.valbetia.servicehour.bar.kitchen.item.show.limit",
                                BarKitchenActivity.getNumberColumnLandscapeBarKitchen(getActivity()));

        // The number of landscape rows defaults to 1.
        int numberRowLandscape = SharedPreferenceManage.getInstance()
                        .getInt("vn.valbetia.servicehour.bar.kitchen.order.show.limit.landscape.row", 1);

        orientation =
                ScreenOrientation.getScreenOrientation(getActivity());

        rvItem.setHasFixedSize(true);
        if (orientation == 2) {
            // landscape
            CONSTANT_LIMIT = numberRowLandscape * numberColumnNormal;

            spanningGridLayoutManager = new SpanningGridLayoutManager(
                    getActivity(), numberColumnNormal);
            rvItem.setLayoutManager(spanningGridLayoutManager);
        } else {
            /* in case: display mode: display many items in 1 screen */
            CONSTANT_LIMIT = SharedPreferenceManage.getInstance()
                    .getInt("vn.valbetia.servicehour.bar.kitchen.item.query.limit", 10);
            // A portrait limit of 1 uses a one-column spanning grid; any other value uses the
            // custom one-column grid.
            if (CONSTANT_LIMIT == 1) {
                spanningGridLayoutManager = new SpanningGridLayoutManager(
                        getActivity(), 1);
                rvItem.setLayoutManager(spanningGridLayoutManager);
            } else {
                // portrait
                gridLayoutManager = new CustomGridLayoutManager(1);
                rvItem.setLayoutManager(gridLayoutManager);
            }
        }

        setupShowMoreButton();
    }

    /**
     * Queues the page number for mHandler, which shows it after the current work on its thread; an
     * empty string sends nothing.
     */
    public void threadMsg(String msg) {
        if (!msg.equals(null) && !msg.equals("")) {
            // Obtain message from a Handler
            Message msgObj = mHandler.obtainMessage();

            Bundle b = new Bundle();
            b.putString("message", msg);

            msgObj.setData(b);

            mHandler.sendMessage(msgObj);
        }
    }
}
