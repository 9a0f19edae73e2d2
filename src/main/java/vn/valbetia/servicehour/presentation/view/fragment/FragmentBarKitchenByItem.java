/*
 * Shows order items for a bar or kitchen screen, merging rows of the same product and paging
 * through them a screenful at a time. onStart runs setupUI, which picks a layout manager and the
 * page size CONSTANT_LIMIT, and then doing. doing calls queryData, which builds a raw SQL query
 * from shared preferences and groups the returned rows into BarKitchenByItemModel objects. Either
 * a Timer then turns pages on the UI thread, or one page is shown. setDataWithPager cuts the
 * current page out of the full list, hands it to the adapter and posts "page/total" text to
 * BarKitchenActivity through a Handler. The adapter's click callbacks change item and order
 * statuses in the local database and start a sync of the order.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.Activity;
import android.content.res.Configuration;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.BarKitchenByItemModel;
import vn.valbetia.servicehour.data.local.model.BarKitchenByOrderModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.utils.SpanningGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.activity.BarKitchenActivity;
import vn.valbetia.servicehour.presentation.view.adapter.BarKitchenByItemAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.list_interface.ItemBarKitchenListener;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ScreenOrientation;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;

/**
 * Receives the cooking and done clicks from BarKitchenByItemAdapter through
 * ItemBarKitchenListener. All paging state lives in fields, so the timer, changeFrame and
 * setDataWithSamePager all move the same pager.
 */
public class FragmentBarKitchenByItem extends BaseFragment implements ItemBarKitchenListener {
    private static final String TAG = "FragmentByItem";

    /**
     * Created only when the change-frame preference is on. onStop cancels it, and the next onStart
     * schedules a new one.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Seconds between automatic page turns. doing multiplies it by 1000 to get the Timer period.
     */
    private int TIMER = 0;
    /**
     * End index (exclusive) of the current page slice. setDataWithPager recomputes it on each
     * call, so the preference value read in onCreateView is overwritten.
     */
    private int LIMIT = 0;
    /**
     * Start index of the current page slice in barKitchenByItemModelList.
     */
    private int OFFSET = 0;
    /**
     * Page size. onCreateView sets it from a preference, and setupUI then replaces it according to
     * screen orientation before any paging happens.
     */
    private int CONSTANT_LIMIT = 0;
    /**
     * One-based number of the page on screen. It stays 0 until setupListItem or setDataWithPager
     * first moves it to 1.
     */
    private int pager = 0;
    /**
     * The first list holds every grouped product from the last query. The second holds only the
     * current page and is what the adapter receives.
     */
    private List<BarKitchenByItemModel> barKitchenByItemModelList, barKitchenByItemModels;
    private GenericRawResults<String[]> queryResults;
    /**
     * Rows converted to OrderItemModel, one per SQL result row. setDataWithPager also uses its
     * size as a bound on OFFSET.
     */
    private List<OrderItemModel> items;
    private Activity activity;
    private BarKitchenByItemAdapter adapter;
    private CustomGridLayoutManager gridLayoutManager;
    private SpanningGridLayoutManager spanningGridLayoutManager;
    /**
     * Same list object as the static BarKitchenActivity.listStatus. Its values become the
     * `ord`.`status` filter in queryData.
     */
    private List<Integer> listStatus;
    /**
     * Both scrollers are handed to BarKitchenActivity.scrollToNextItem when the show-more bar is
     * tapped.
     */
    RecyclerView.SmoothScroller smoothScrollerSnapEnd;
    RecyclerView.SmoothScroller smoothScroller;
    /**
     * Kept so setupShowMoreButton can remove the previous listener before adding a new one. That
     * method runs after every page change, so without the removal the listeners would pile up.
     */
    private RecyclerView.OnScrollListener showMoreScrollListener;
    // Controls binding using butterknife
    @BindView(R.id.rv_fragment_bar_kitchen)
    RecyclerView rvItem;
    @BindView(R.id.ln_show_more)
    LinearLayout lnShowMore;


    public FragmentBarKitchenByItem() {

    }

    /**
     * The fragment takes no arguments. All settings come from SharedPreferenceManage when the view
     * is created.
     */
    public static FragmentBarKitchenByItem newInstance() {
        FragmentBarKitchenByItem fragment = new FragmentBarKitchenByItem();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for runOnUiThread calls from the timer and setDataWithPager, and as the context for
        // toasts.
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setting our view and inject it to avoid using findViewById
        View v = inflater.inflate(R.layout.fragment_bar_kitchen_by_order, container, false);
        // Must come before any use of rvItem or lnShowMore, since ButterKnife fills those fields
        // here.
        ButterKnife.bind(this, v);
        listStatus = BarKitchenActivity.listStatus;
        TIMER = (int) SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bar.kitchen.item.show.timer", 10);
        LIMIT = (int) SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bar.kitchen.item.show.limit", 5);
        // Reads the same key as LIMIT. setupUI overwrites it in onStart anyway.
        CONSTANT_LIMIT = (int) SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bar.kitchen.item.show.limit", 5);
        barKitchenByItemModelList = new ArrayList<>();
        barKitchenByItemModels = new ArrayList<>();
        items = new ArrayList<>();
        // The adapter starts with an empty list. setDataWithPager later gives it each page through
        // setData.
        adapter = new BarKitchenByItemAdapter(activity, barKitchenByItemModels);
        adapter.setItemBarKitchenListener(this);
        rvItem.setNestedScrollingEnabled(true);
        rvItem.setAdapter(adapter);
        rvItem.getItemAnimator().setRemoveDuration(300);
        rvItem.scrollToPosition(0);
        // Snaps the target item to the top of the list when scrolling.
        smoothScroller = new LinearSmoothScroller(getActivity()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return null;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        // Same as smoothScroller but snaps the target to the bottom of the list.
        smoothScrollerSnapEnd = new LinearSmoothScroller(getActivity()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return null;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }
        };

        return v;
    }

    @Override
    public void onStart() {
        // setupUI must run before doing, because the paging in doing and setupListItem divides by
        // the CONSTANT_LIMIT that setupUI sets.
        super.onStart();
        setupUI();
        doing();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops automatic paging while the fragment is not visible. onStart starts it again.
        cancelTimer();
    }

    private void cancelTimer() {
        if (timer != null) {
            // Discards queued tasks and stops the timer thread. Setting the field to null makes a
            // second call do nothing.
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Page size depends on orientation. In landscape it is rows times columns: for example, 4
     * columns and 2 rows give CONSTANT_LIMIT 8 on a 4-span grid. In portrait it is the query-limit
     * preference, default 10, with a one-span SpanningGridLayoutManager when that value is 1 and a
     * CustomGridLayoutManager otherwise.
     */
    public void setupUI() {
        int limit = (int) SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bar.kitchen.item.show.limit", BarKitchenActivity.getNumberColumnLandscapeBarKitchen(getActivity()));
        int limitRowLandscape = (int) SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bar.kitchen.order.show.limit.landscape.row", 1);

        int orientation = ScreenOrientation.getScreenOrientation(getActivity());
        rvItem.setHasFixedSize(true);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // config for grid layout
            CONSTANT_LIMIT = limitRowLandscape * limit;
            spanningGridLayoutManager = new SpanningGridLayoutManager(getActivity(), limit);
            rvItem.setLayoutManager(spanningGridLayoutManager);
        } else {
            CONSTANT_LIMIT = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bar.kitchen.item.query.limit", 10);
            if (CONSTANT_LIMIT==1) { // config for linear layout
                spanningGridLayoutManager = new SpanningGridLayoutManager(getActivity(), 1);
                rvItem.setLayoutManager(spanningGridLayoutManager);
            }else {
                gridLayoutManager = new CustomGridLayoutManager(1);
                rvItem.setLayoutManager(gridLayoutManager);
            }

        }
        // Runs after the layout manager is set, because setupShowMoreButton reads visible
        // positions from it.
        setupShowMoreButton();

    }

    private void setupShowMoreButton() {
        if (rvItem == null || lnShowMore == null
                || smoothScroller == null || smoothScrollerSnapEnd == null) {
            return;
        }
        if (rvItem.isNestedScrollingEnabled()) {
            // The cast assumes every layout manager set in setupUI extends LinearLayoutManager.
            // Any other type throws ClassCastException here.
            LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(rvItem.getLayoutManager());
            int totalItemCount = layoutManager.getItemCount();

            // True while the last item is not fully visible. For example, with 12 items and
            // position 7 as the last complete one, 7 < 11, so the bar is shown.
            boolean lastItemVisible = layoutManager.findLastCompletelyVisibleItemPosition() < (totalItemCount - 1);
            if (totalItemCount > 0 && lastItemVisible) {
                lnShowMore.setVisibility(View.VISIBLE);
            } else {
                lnShowMore.setVisibility(View.GONE);
            }
            // Removes the listener from an earlier call so only one listener updates the bar.
            if (showMoreScrollListener != null) {
                rvItem.removeOnScrollListener(showMoreScrollListener);
            }
            showMoreScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                    int totalItemCount = layoutManager.getItemCount();
                    boolean lastItemVisible = layoutManager.findLastCompletelyVisibleItemPosition() < (totalItemCount - 1);
                    if (totalItemCount > 0 && lastItemVisible) {
                        lnShowMore.setVisibility(View.VISIBLE);
                    } else {
                        lnShowMore.setVisibility(View.GONE);
                    }
                    // At the bottom of the list the bar is hidden, whatever the position check
                    // above decided.
                    if (!recyclerView.canScrollVertically(1)) {
                        lnShowMore.setVisibility(View.GONE);
                    }

                }
            };
            rvItem.addOnScrollListener(showMoreScrollListener);
            lnShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap moves the list on using the activity's shared scroll helper.
                    BarKitchenActivity.scrollToNextItem(rvItem, smoothScroller, smoothScrollerSnapEnd);
                }
            });

        } else {
            lnShowMore.setVisibility(View.GONE);
        }
    }


    /**
     * Queries once and then either starts the timer or shows one page. Timer ticks do not query
     * again; they only page through the list loaded here.
     */
    public void doing() {
        queryData();
        task = new TimerTask() {    // timer task
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the page change is posted to the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupListItem(true);
                    }
                });
            }
        };
        // set timer
        boolean itemCookingTimer = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.item.change.frame", false);
        if (itemCookingTimer) {
            timer = new Timer();
            // The first run comes after 10 ms, then one every TIMER seconds. Timer.schedule
            // rejects a period of zero or less, so TIMER must be positive.
            timer.schedule(task, 10, TIMER * 1000);
        } else {
            // Without the timer, pager is not moved on, so this only makes sure a first page is
            // shown.
            setupListItem(false);
        }

    }


    /**
     * Moves pager to the next page and wraps to 1. With 12 products and CONSTANT_LIMIT 5,
     * pageCount is ceil(2.4) = 3, and the timer steps pager 0 to 1, 2, 3 and then back to 1. With
     * isAppendPage false, a pager of 0 becomes 1. An empty list returns early, so the adapter
     * keeps what it last showed.
     */
    private void setupListItem(boolean isAppendPage) {

        if (barKitchenByItemModelList == null || barKitchenByItemModelList.isEmpty()) {
            return;
        }
        // The float cast forces real division. Integer division would give 2 instead of 3 in the
        // example above.
        int pageCount = (int) Math.round(Math.ceil((float) barKitchenByItemModelList.size() / CONSTANT_LIMIT));
        if (pager >= pageCount) {
            pager = 1;
        } else {
            if (isAppendPage) ++pager;
        }
        if (pager == 0) {
            pager = 1;
        }
        setDataWithPager();


    }

    /*-------------------------------------------------------*/

    Handler pageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String string = bundle.getString("message");
            if (string != null) {
                try {
                    // An empty list gives 0 pages, and the label is then forced to "0/0" instead
                    // of "1/0".
                    long pages = Math.round(Math.ceil((float) barKitchenByItemModelList.size() / (float)CONSTANT_LIMIT));
                    if (pages == 0){
                        string = "0";
                    }
                    ((BarKitchenActivity) getActivity()).setPager(string + "/" + Math.round(Math.ceil(((float)barKitchenByItemModelList.size() / (float)CONSTANT_LIMIT))));
                } catch (NullPointerException ex) {
                    // getActivity() returns null once the fragment is detached. The
                    // NullPointerException is logged and the label is left unchanged.
                    ex.printStackTrace();
                    Log.e("ERROR", "NullPointerException in Handler BarKitchenActivity" + ex);
                }
            }
        }
    };

    /**
     * Wraps a non-empty page number in a Bundle under the key "message", which pageHandler reads.
     */
    public void threadMsg(String msg) {
        if (!msg.equals(null) && !msg.equals("")) {
            Message msgObj = pageHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            pageHandler.sendMessage(msgObj);
        }
    }


    /**
     * Replaces barKitchenByItemModelList with fresh results. On SQLException or no rows, the lists
     * end up empty and setupListItem shows nothing new.
     */
    public void queryData() {
        String[] columns = null;
        queryResults = null;
        barKitchenByItemModelList.clear();
        try {
            String sql;
            // The quick products are inserted before the query and deleted right after it, even
            // when queryRaw throws.
            GetDataToCommunicate.insertQuickProductToPrintBarkitchen();

            String select0 = "SELECT `ord`.*";
            String select1 = ", SUM(`ord`.`quantity`) AS `totalQuantity`";
            // Joins the local ids of the rows merged by GROUP BY with "-". The click handlers
            // split an item's local id on the same character to reach each merged row.
            String select2 = ", group_concat(`ord`.`strLocalId`, \"-\") AS `newId`";
            String add3 = ", `prod`.`unitId` AS `productUnit`";
            String join1 = " FROM `order_item` ord JOIN `product` prod ON `ord`.`productServerId` = `prod`.`productServerId`";
            String join2 = " JOIN `order` ON `ord`.`order_id` = `order`.`id`";
            String where1 = " WHERE ";
            String condition1 = "";
            String where2 = "";
            String group = "";
            String order1 = "";
            String order2 = "";
            // Values 1 to 6 keep only products flagged for that kitchen, and 0 keeps products
            // flagged for any of the six. Any other value adds no kitchen condition. For example,
            // 2 gives "`prod`.`kitchen_2` = 1 AND ".
            int kitchenFilter = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.BAR_KITCHEN_FILTER_TIME");
            switch (kitchenFilter) { // filter products by the selected kitchen
                case 0:
                    // Each kitchen condition ends in "AND " so condition1 can follow it directly.
                    where2 = "( `prod`.`kitchen_1` = 1 OR `prod`.`kitchen_2` = 1 OR `prod`.`kitchen_3` = 1 OR `prod`.`kitchen_4` = 1 OR `prod`.`kitchen_5` = 1 OR `prod`.`kitchen_6` = 1 ) AND ";
                    break;
                case 1:
                    where2 = "`prod`.`kitchen_1` = 1 AND ";
                    break;
                case 2:
                    where2 = "`prod`.`kitchen_2` = 1 AND ";
                    break;
                case 3:
                    where2 = "`prod`.`kitchen_3` = 1 AND ";
                    break;
                case 4:
                    where2 = "`prod`.`kitchen_4` = 1 AND ";
                    break;
                case 5:
                    where2 = "`prod`.`kitchen_5` = 1 AND ";
                    break;
                case 6:
                    where2 = "`prod`.`kitchen_6` = 1 AND ";
                    break;
            }
            // In this mode, rows are chosen by food_extra_status 3 or 4 together with status 4,
            // instead of by listStatus. The quick-service option also lets in orders of type 2
            // whose food_extra_status is 3 or 4.
            boolean isShowByPaymented = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false);
            if (isShowByPaymented) {
                boolean isShowQuickOrder = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false);
                if (isShowQuickOrder) {
                    condition1 += "(((`ord`.`food_extra_status` = 3 OR `ord`.`food_extra_status` = 4)" +
                            "  AND `ord`.`status` = 4)";
                    condition1 += " OR (`order`.`type` = 2" +
                            " AND (`ord`.`food_extra_status` = 3 OR `ord`.`food_extra_status` = 4)))";

                } else { // hide quick service orders
                    condition1 += "(`ord`.`food_extra_status` = 3 OR `ord`.`food_extra_status` = 4)" +
                            "  AND `ord`.`status` = 4 ";
                }

            } else {
                // Builds an OR chain from the selected statuses. For example, [1, 3] gives
                // "(`ord`.`status` = 1 OR `ord`.`status` = 3)". With quick service on, the chain
                // is wrapped once more and ORed with the type 2 clause.
                if (listStatus != null && listStatus.size() != 0) {
                    if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false)) {
                        condition1 += "((";
                        for (int i = 0; i < listStatus.size(); i++) {
                            condition1 += "`ord`.`status` = " + String.valueOf(listStatus.get(i));
                            if (i == listStatus.size() - 1) {
                                condition1 += ")";
                            } else {
                                condition1 += " OR ";
                            }
                        }
                        condition1 += " OR (`order`.`type` = 2 AND (`ord`.`food_extra_status` = 3 OR `ord`.`food_extra_status` = 4)))";
                    } else { // hide quick service order

                        condition1 += "(";
                        for (int i = 0; i < listStatus.size(); i++) {
                            condition1 += "`ord`.`status` = " + String.valueOf(listStatus.get(i));
                            if (i == listStatus.size() - 1) {
                                condition1 += ")";
                            } else {
                                condition1 += " OR ";
                            }
                        }
                    }
                    if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false)) {
                        condition1 += " OR (`order`.`type` = 2 AND (`ord`.`food_extra_status` = 3 OR `ord`.`food_extra_status` = 4)) ";
                    }
                } else {
                    if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false)) {
                        condition1 += "((`ord`.`status` = 1 OR `ord`.`status` = 3 )";
                        condition1 += " OR (`order`.`type` = 2 AND (`ord`.`food_extra_status` = 3 OR `ord`.`food_extra_status` = 4))) ";
                    } else {
                        condition1 += "(`ord`.`status` = 1 OR `ord`.`status` = 3 )";
                    }
                }
            }

            group += " GROUP BY `ord`.`order_id`, `ord`.`price`, `ord`.`price_keep`, `ord`.`discount`, `ord`.`status`, `ord`.`productName`, `ord`.`productServerId`, `ord`.`strLocalId`, `ord`.`note`";
            group += ", `ord`.`extra_name`, `ord`.`price_extra`, `ord`.`food_extra_status`, `ord`.`price_policy_id`, `ord`.`promotiondetail_id`, `ord`.`extra`";
            // convertToBarKitchenByItemObject merges only consecutive rows with the same
            // productServerId. This ordering therefore decides which rows end up side by side and
            // which orders appear first inside a product.
            order1 += " ORDER BY `prod`.orderIndexFood , `prod`.nameSortFood, `order`.`strLocalId`, `ord`.`timeCreated` desc";

            // Order of the pieces: where2 ends in "AND " and condition1 is never empty in any
            // branch above, so the WHERE clause is complete. With no kitchen filter, WHERE is
            // followed directly by condition1.
            sql = select0 + select1 + select2 + add3 + join1 + join2 + where1 + where2 + condition1 + group + order1 + order2;
            AppLog.error(TAG, "sql query by Item: " + sql);
            try {
                queryResults = getDatabaseHelper().getOrderItemDao().queryRaw(sql);
            } finally {
                GetDataToCommunicate.deleteQuickProductToPrintBarkitchen();
            }
        } catch (SQLException e) {
            // The error is only printed, and queryResults stays null, so the conversion below
            // produces empty lists.
            e.printStackTrace();
        }

        if (queryResults != null) {
            columns = queryResults.getColumnNames();
        }
        // New list objects replace the old ones, so a page already given to the adapter is not
        // emptied in place.
        items = new ArrayList<>();
        barKitchenByItemModelList = new ArrayList<>();
        barKitchenByItemModels = new ArrayList<>();
        if (queryResults != null) {
            for (String[] resultColumn : queryResults) {
                // Maps each row to an OrderItemModel by column name. The trailing true is passed
                // through as TransferOrderItem expects.
                items.add(TransferOrderItem.getOrderItemBarKitchenByRawData(resultColumn, columns, true));
            }
        }
        // convert List<OrderItemModel> to List<BarKitchenByItemModel>
        if (items != null && !items.isEmpty()) {
            AppLog.error(TAG, "number row query by item: " + items.size());
            // Fills barKitchenByItemModelList from items.
            convertToBarKitchenByItemObject(items);
            JSONArray ar = new JSONArray(barKitchenByItemModelList);
        }


    }

    /**
     * Cuts page pager out of the full list. With 12 products and CONSTANT_LIMIT 5, page 2 gives
     * OFFSET 5 and LIMIT 10, so subList(5, 10). Page 3 gives OFFSET 10 and LIMIT 15; since 12 <=
     * 15, it takes subList(10, 12). A pager past the end, such as 4 with (4-1)*5 = 15 >= 12, is
     * reset to 1.
     */
    public void setDataWithPager() {
        if (pager <= 0 || (barKitchenByItemModelList != null && (pager - 1) * CONSTANT_LIMIT >= barKitchenByItemModelList.size())) {
            pager = 1;
        }
        // The page label is sent before slicing and uses the pager value already corrected above.
        threadMsg(pager + "");
        OFFSET = (pager * CONSTANT_LIMIT) - CONSTANT_LIMIT;
        LIMIT = OFFSET + CONSTANT_LIMIT;
        if (barKitchenByItemModelList != null) {
            if (barKitchenByItemModelList.size() > LIMIT) {
                // Copied into a new ArrayList, so later changes to the full list do not reach the
                // adapter's page.
                barKitchenByItemModels = new ArrayList<>(barKitchenByItemModelList.subList(OFFSET, LIMIT));
            } else if (barKitchenByItemModelList.size() <= LIMIT && OFFSET < items.size()) {
                barKitchenByItemModels = new ArrayList<BarKitchenByItemModel>(barKitchenByItemModelList.subList(OFFSET, barKitchenByItemModelList.size()));
            }

        } else {
            barKitchenByItemModelList = new ArrayList<>();
            barKitchenByItemModels = new ArrayList<>();
        }

        // Adapter and view changes are posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setData(barKitchenByItemModels);
                // Runs after setData, so the button check sees the new page.
                setupShowMoreButton();
            }
        });
    }

    /**
     * Queries again but keeps the current pager; setDataWithPager resets it to 1 if the new list
     * is shorter. The direct notifyDataSetChanged means this must be called on the UI thread.
     */
    public void setDataWithSamePager() {
        queryData();
        setDataWithPager();
        adapter.notifyDataSetChanged();
    }

    // this is for next slide
    public void changeFrame(boolean isBack) {
        if (barKitchenByItemModelList != null) {
            int pageCount = (int) Math.round(Math.ceil((float) barKitchenByItemModelList.size() / CONSTANT_LIMIT));
            if (isBack) { // if key back is clicked
                if (pager <= 1) {
                    pager = pageCount;
                } else {
                    --pager;
                }
            } else { // if key next is clicked
                if (pager >= pageCount) {
                    pager = 1;
                } else {
                    ++pager;
                }
            }
            if (pager <= 1) { // go back to page frame 1
                queryData();
            }
            setDataWithPager();
        }
    }


    /**
     * Merges consecutive rows that share a productServerId into one BarKitchenByItemModel, and
     * inside it groups consecutive rows that share an order local id into one
     * BarKitchenByOrderModel. For example, rows A/order1, A/order1, A/order2, B/order1 give two
     * models: A, with quantities summed and two order groups, and B, with one.
     */
    private void convertToBarKitchenByItemObject(List<OrderItemModel> orderItemModels) {
        if (orderItemModels != null && !orderItemModels.isEmpty()) {
            BarKitchenByOrderModel barKitchenByOrderModel = new BarKitchenByOrderModel();
            OrderItemModel orderItemModel = new OrderItemModel();
            OrderModel orderModel = new OrderModel();
            BarKitchenByItemModel barKitchenByItemModel = new BarKitchenByItemModel();
            // convert to barKitchenByItemModel
            String oldProductServerId = StringUtils.EMPTY;
            String oldOrderLocalId = StringUtils.EMPTY;
            List<BarKitchenByOrderModel> barKitchenByOrderModels = new ArrayList<>();
            int size = orderItemModels.size();
            // loop through all of items in List<OrderItemModel>
            for (int i = 0; i < orderItemModels.size(); i++) {
                // if oldProductServerId is empty, add it to BarKitchenByItemModel
                if (oldProductServerId.equalsIgnoreCase(StringUtils.EMPTY)) {
                    // create a new model from basic model
                    orderModel = WorkWithDb.getInstance().getOrderByLocalId(orderItemModels.get(i).getOrder().getLocalId());
                    if (orderModel != null) {
                        // The clone holds the group's summed quantity, so adding quantities below
                        // never changes the source row, which is still placed in the order group.
                        orderItemModel = SerializationUtils.clone(orderItemModels.get(i));
                        barKitchenByOrderModel.setOrderModel(orderModel);
                        barKitchenByOrderModel.addOrderItemToList(orderItemModels.get(i));
                        barKitchenByOrderModels.add(barKitchenByOrderModel);
                        barKitchenByItemModel.setOrderItemModel(orderItemModel);
                        barKitchenByItemModel.setBarKitchenByOrderModelList(barKitchenByOrderModels);
                        // A single-row list has no later row to trigger the add, so it is added
                        // here.
                        if (size <= 1){ // just only one food in the list
                            barKitchenByItemModelList.add(barKitchenByItemModel);
                        }
                    }
                    oldProductServerId = orderItemModels.get(i).getProductServerId();
                    oldOrderLocalId = orderItemModels.get(i).getOrder().getLocalId();
                } else if (oldProductServerId.equalsIgnoreCase(orderItemModels.get(i).getProductServerId())) {
                    float itemsQuantity = orderItemModels.get(i).getQuantity();

                    // Adds this row's quantity to the group total on the cloned first row.
                    barKitchenByItemModel.getOrderItemModel().setQuantity(barKitchenByItemModel.getOrderItemModel().getQuantity() + itemsQuantity);
                    if (oldOrderLocalId.equalsIgnoreCase(orderItemModels.get(i).getOrder().getLocalId())) {
                        // Same product and same order: the row joins the last order group.
                        barKitchenByItemModel.getBarKitchenByOrderModelList().get(barKitchenByItemModel.getBarKitchenByOrderModelList().size() - 1).addOrderItemToList(orderItemModels.get(i));

                        // A group is normally added only when the next product starts. The last
                        // row has no next row, so the group is added here.
                        if (i == size - 1) {
                            barKitchenByItemModelList.add(barKitchenByItemModel);
                        }
                    } else {
                        // Same product but a new order: a new order group is opened under the
                        // current product.
                        orderModel = WorkWithDb.getInstance().getOrderByLocalId(orderItemModels.get(i).getOrder().getLocalId());
                        if (orderModel != null) {
                            barKitchenByOrderModel = new BarKitchenByOrderModel();
                            barKitchenByOrderModel.addOrderItemToList(orderItemModels.get(i));
                            barKitchenByOrderModel.setOrderModel(orderModel);

                            barKitchenByItemModel.getBarKitchenByOrderModelList().add(barKitchenByOrderModel);

                            if (i == size - 1) {
                                barKitchenByItemModelList.add(barKitchenByItemModel);
                            }
                        }
                        oldOrderLocalId = orderItemModels.get(i).getOrder().getLocalId();
                    }
                } else { // if not same add it to barKitchenByItemModelList
                    // A new product starts, so the finished group is stored before a new one is
                    // built.
                    barKitchenByItemModelList.add(barKitchenByItemModel);
                    // then add the new item to the list
                    // create a new model from basic model
                    orderModel = WorkWithDb.getInstance().getOrderByLocalId(orderItemModels.get(i).getOrder().getLocalId());
                    orderItemModel = SerializationUtils.clone(orderItemModels.get(i));

                    if (orderModel != null) {
                        // then init a new barKitchenByOrderModel
                        barKitchenByOrderModel = new BarKitchenByOrderModel();
                        barKitchenByOrderModel.setOrderModel(orderModel);
                        barKitchenByOrderModel.addOrderItemToList(orderItemModels.get(i));
                        // reset temporary list of barKitchenByOrderModels
                        barKitchenByOrderModels = new ArrayList<>();
                        barKitchenByOrderModels.add(barKitchenByOrderModel);
                        // reset barKitchenByItemModel and set data into it as well as add it to barKitchenByItemModelList
                        barKitchenByItemModel = new BarKitchenByItemModel();
                        barKitchenByItemModel.setOrderItemModel(orderItemModel);
                        barKitchenByItemModel.setBarKitchenByOrderModelList(barKitchenByOrderModels);
                        // Covers a new product that is also the last row, which would otherwise
                        // never be added.
                        if (i == size - 1) {
                            barKitchenByItemModelList.add(barKitchenByItemModel);
                        }
                    }
                    oldProductServerId = orderItemModels.get(i).getProductServerId();
                    oldOrderLocalId = orderItemModels.get(i).getOrder().getLocalId();
                }
            }
        }

    }

    /**
     * Parses text in the form "yyyy-MM-dd HH:mm:ss.SSS" and throws ParseException when the text
     * does not match. A new formatter is made on each call.
     */
    public static Date convertToDate(String s) throws ParseException {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return df.parse(s);
    }

    /**
     * Handles every row id merged into the clicked entry. Each found row gets a toast, a
     * versionCode increased by one, status 3 and food_extra_status "3", is saved, and its order is
     * sent for sync. Ids with no local row are skipped.
     */
    @Override
    public void onCookingClickListener(BarKitchenByItemModel itemModel, int position) {
        // check if it's combined item
        String[] itemIds = itemModel.getOrderItemModel().getLocalId().split("-");
        for (int i = 0; i < itemIds.length; i++) { // loop through all of parent item and it's childs

            OrderItemModel item = WorkWithDb.getInstance().getItemByItemLocalId(itemIds[i]);
            if (item != null) {
                CustomToast.customToast(mActivity.getResources().getString(R.string.message_processing_food) + item.getProductName(), activity);
                item.setVersionCode(item.getVersionCode() + 1);
                item.setStatus(3);
                item.setFood_extra_status("3");
                WorkWithDb.getInstance().updateModified(item);
                // The sync runs once per row, so an order with several merged rows is sent several
                // times.
                GetDataToCommunicate.sendOrderToServerExecuteSyncOrderTask(item.getOrder().getId(), item.getOrder().getLocalId());
            }
        }


    }


    /**
     * Sets each merged row to status 9 and saves it. It then marks the whole order with status 9
     * if every item of that order now has status 9, and sends the order for sync.
     */
    @Override
    public void onCookDoneClickListener(BarKitchenByItemModel itemModel, int position) {
        // check if it's combined item
        String[] itemIds = itemModel.getOrderItemModel().getLocalId().split("-");

        List<OrderItemModel> orderItems = new ArrayList<>();
        for (int i = 0; i < itemIds.length; i++) {
            OrderItemModel item = WorkWithDb.getInstance().getItemByItemLocalId(itemIds[i]);
            // -1 marks a missing row. The order check and sync below are then skipped, so item is
            // never null past that check.
            long order_id = item != null ? item.getOrder().getId() : -1;
            boolean allItemDone = true; // check the case that all of item done

            if (item != null) {
                CustomToast.customToast(mActivity.getResources().getString(R.string.message_return_food) + item.getProductName() + "\"", activity);
                item.setVersionCode(item.getVersionCode() + 1);
                item.setStatus(9);
                item.setFood_extra_status("9");
                WorkWithDb.getInstance().updateModified(item);
            }
            if (order_id != -1){
                OrderModel order = WorkWithDb.getInstance().getOrder(order_id);
                orderItems.clear();
                if (order != null) { // if order doesn't null, update order status if necessary
                    // Reads every item of the order from the database, including rows not shown in
                    // this fragment. A null list leaves allItemDone true.
                    orderItems = WorkWithDb.getInstance().getAllOrderItem(order);
                    if (orderItems != null) {
                        for (OrderItemModel orderItemModel : orderItems) {
                            if (orderItemModel.getStatus() != 9) {
                                allItemDone = false;
                                break;
                            }
                        }
                    }
                }
                if (allItemDone && order != null) {
                    order.setStatus(9);
                    WorkWithDb.getInstance().update(order);
                }

                GetDataToCommunicate.sendOrderToServerExecuteSyncOrderTask(order_id, item.getOrder().getLocalId());
            }
        }

    }

    /**
     * Redraws the adapter's current data without querying again. The null check covers calls
     * before onCreateView has built the adapter.
     */
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
