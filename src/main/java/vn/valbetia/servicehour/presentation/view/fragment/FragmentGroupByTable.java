/*
 * Shows order items grouped into one section per order, lets staff tick single items or a whole
 * order, and writes those changes to the local database and on to the server. onTableFilter stores
 * the filter (type, status, status list) and starts an AsyncTask. Its query() runs a raw SQL join
 * of orders and order items, groups the rows by order local id into the maps, orders and tables
 * collections, and posts them to the handler. A message sent right after tells the handler to
 * notify or install the GroupTableLoadMoreAdapter, which reads those three collections by section
 * index. Check-box clicks in the adapter remove rows in memory and call back into this fragment,
 * which updates the database on background threads.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.SectionedRecyclerViewAdapter;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.list_interface.OnItemGroupByTableClickListener;
import vn.valbetia.servicehour.presentation.view.list_interface.OnLoadMoreListener;
import vn.valbetia.servicehour.service.RefreshDataService;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.ConvertNumberToString;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

/**
 * tables, orders and maps are parallel: index i of tables and of orders describes the same order,
 * and maps holds that order's items under its local id. The adapter therefore takes its section
 * count from tables and each section's row count from maps.
 */
public class FragmentGroupByTable extends BaseFragment implements OnItemGroupByTableClickListener, OnLoadMoreListener {

    /**
     * Static, so one value is shared by every instance of this fragment; onDestroyView clears it
     * only when it still points at this instance's progress view.
     */
    static ProgressView mProgressView;
    @BindView(R.id.rv_fragment_group_by_table)
    RecyclerView rvGroupByTable;
    @BindView(R.id.swipe_fragment_group_by_table_refresh)
    SwipeRefreshLayout mSwipe;
    /**
     * Resource
     * ---------------------------
     */
    private ArrayList<TableModel> tables;
    private List<OrderModel> orders;
    /**
     * Keyed by the order's local id string (raw column 7 in query()); each list keeps the rows in
     * the order the query returned them.
     */
    private Map<String, List<OrderItemModel>> maps;
    /**
     * Selects which SQL query query() builds: 0 uses the stored preferences, 1 filters on the
     * single status value, 2 on the entries of listStatus.
     */
    private int type = 0;
    private int status = 0;
    private ArrayList<Integer> listStatus = new ArrayList<>();
    private GroupTableLoadMoreAdapter adapter;
    /**
     * START, LIMIT_LIST and COUNTER are read and written only by onLoadMore in this class.
     */
    private int START = 0;
    private int LIMIT_LIST = 5;
    private long COUNTER = 0;
    /**
     * Comma-joined local ids of the orders already turned into sections during the current query()
     * pass; it is reset at the start of each pass.
     */
    String orderId = "";
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. Both the collection swap posted by query() and the message from
     * threadMsg run here, in the order they were queued.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            String message = b.getString("message");
            if (message != null) {
                try {
                    if (mProgressView != null) {
                        mProgressView.stop();
                    }

                    // "new" always swaps in a fresh adapter, and this branch does not register the
                    // fragment as that adapter's listener.
                    if (message.equals("new")) {
                        adapter = new GroupTableLoadMoreAdapter();
                        rvGroupByTable.setAdapter(adapter);
                    }

                    // "0" comes from type 0 loads. An existing adapter only needs notifying,
                    // because it reads the fragment's fields directly and so already sees the
                    // collections that query() swapped in.
                    if (message.equals("0")) {

                        try {
                            if(adapter!=null){
                                adapter.notifyDataSetChanged();
                            }else {
                                adapter = new GroupTableLoadMoreAdapter();
                                adapter.setOnItemGroupByTableClickListener(FragmentGroupByTable.this);
                                rvGroupByTable.setAdapter(adapter);
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                    // "update" comes from type 1 and type 2 loads and gets the same
                    // notify-or-create handling as "0".
                    if (message.equals("update")) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            try {
                                adapter = new GroupTableLoadMoreAdapter();
                                adapter.setOnItemGroupByTableClickListener(FragmentGroupByTable.this);
                                rvGroupByTable.setAdapter(adapter);
                            } catch (NullPointerException ne) {
                                ne.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    // Any NullPointerException from the branches above lands here and is only
                    // logged, so the message is dropped without crashing the loop.
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
                }
            }
        }
    };

    public static FragmentGroupByTable newInstance() {
        return new FragmentGroupByTable();
    }

    /**
     * Runs on an AsyncTask background thread. It picks a SQL string by type, reads every row as a
     * String[] and groups the rows: each row becomes one OrderItemModel appended under its order's
     * local id. The first row seen for each local id also creates one OrderModel and one
     * TableModel at the same index. On SQLException the iterator stays null and the fields keep
     * their previous collections.
     */
    private void query() {
        Iterator<String[]> iterator;
        iterator = null;
        try {
            switch (type) {
                case 0:
                    // Case 0 selects 21 columns: 0–7 from order, 8–16 from order_item, 17 the
                    // order's timeCreated, 18 note, 19 food_extra_status and 20 orderCode. The
                    // product join is used only for filtering and sorting.
                    String query = "SELECT `order`.`id`, `order`.`orderServerid`, `order`.`status`,`order`.`serverFlags`,`order`.`tableId`,`order`.`tableName`,"
                            + "`order`.`versionCode`, `order`.`strLocalId`,"
                            + "`order_item`.`id`, `order_item`.`quantity`,`order_item`.`order_id`,`order_item`.`status`, `order_item`.`productName`,"
                            + "`order_item`.`orderItemServerId`,`order_item`.`orderServerId`, `order_item`.`versionCode`, `order_item`.`strLocalId`, "
                            +"`order`.`" + "timeCreated" + "`,`order_item`.`note`,`order_item`.`food_extra_status`,`order`.`orderCode`"
                            + " FROM `order` JOIN `order_item` ON `order`.`id` = `order_item`.`order_id`"
                            + "JOIN `product` ON `product`.`productServerId` = `order_item`.`productServerId` WHERE ";

                    // With the paid-list preference on, the query keeps rows whose
                    // food_extra_status is not 2 and whose status is not 5; otherwise it keeps
                    // only item statuses 1, 9 or 3. The parenthesis opened here is closed by the
                    // clause appended next.
                    if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false)) {
                        query = query + "(`order_item`.`food_extra_status` != 2 and `order_item`.`status` != 5";
                    } else {
                        query = query + "(`order_item`.`status` = 1 OR `order_item`.`status` = 9 OR `order_item`.`status` = 3";
                    }
                    // The preference defaults to 1 and sets the sort: 0 puts the newest order
                    // first, 1 the oldest first, and 2 sorts by the product's orderIndexFood, then
                    // nameSortFood, then product timeCreated descending. Every branch also keeps
                    // only products with at least one of kitchen_1 to kitchen_6 set to 1.
                    if (SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.BAR_KITCHEN_FILTER_MODIFIED", 1) == 0) {
                        query += ")  AND (`product`.`kitchen_1` = 1 OR `product`.`kitchen_2` = 1 OR `product`.`kitchen_3` = 1 OR `product`.`kitchen_4` = 1 OR `product`.`kitchen_5` = 1 OR `product`.`kitchen_6` = 1 ) ORDER BY `order`.`timeCreated` DESC ";
                    } else if (SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.BAR_KITCHEN_FILTER_MODIFIED", 1) == 1) {
                        query += ")  AND (`product`.`kitchen_1` = 1 OR `product`.`kitchen_2` = 1 OR `product`.`kitchen_3` = 1 OR `product`.`kitchen_4` = 1 OR `product`.`kitchen_5` = 1 OR `product`.`kitchen_6` = 1 ) ORDER BY `order`.`timeCreated` ";
                    } else if (SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.BAR_KITCHEN_FILTER_MODIFIED", 1) == 2) {
                        query += ")  AND (`product`.`kitchen_1` = 1 OR `product`.`kitchen_2` = 1 OR `product`.`kitchen_3` = 1 OR `product`.`kitchen_4` = 1 OR `product`.`kitchen_5` = 1 OR `product`.`kitchen_6` = 1 ) ORDER BY `product`.orderIndexFood , `product`.nameSortFood, `product`.`timeCreated` DESC ";
                    }
                    iterator = getDatabaseHelper().getOrderDao().queryRaw(query).iterator();
                    break;
                case 1:
                    // Cases 1 and 2 select 19 columns: the same columns 0–17 as case 0, then
                    // orderCode at 18, with no note or food_extra_status. This is why the parse
                    // loop reads raw[19] only for type 0.
                    String query1 = "SELECT `order`.`id`, `order`.`orderServerid`, `order`.`status`,`order`.`serverFlags`,`order`.`tableId`,`order`.`tableName`,"
                            + "`order`.`versionCode`, `order`.`strLocalId`, "
                            + "`order_item`.`id`, `order_item`.`quantity`,`order_item`.`order_id`,`order_item`.`status`, `order_item`.`productName`,"
                            + "`order_item`.`orderItemServerId`,`order_item`.`orderServerId`,`order_item`.`versionCode`, `order_item`.`strLocalId`, "
                            + "`order`.`timeCreated`, `order`.`orderCode`"
                            + " FROM `order` INNER JOIN `order_item` ON `order`.`id` = `order_item`.`order_id` "
                            + "WHERE (`order_item`.`status` = " + status + " ) "
                            + "ORDER BY `order`.`timeCreated` DESC";
                    iterator = getDatabaseHelper().getOrderDao().queryRaw(query1).iterator();
                    break;
                case 2:
                    String query2 = "SELECT `order`.`id`, `order`.`orderServerid`, `order`.`status`,`order`.`serverFlags`,`order`.`tableId`,`order`.`tableName`,"
                            + "`order`.`versionCode`, `order`.`strLocalId`, "
                            + "`order_item`.`id`, `order_item`.`quantity`,`order_item`.`order_id`,`order_item`.`status`, `order_item`.`productName`,"
                            + "`order_item`.`orderItemServerId`,`order_item`.`orderServerId`,`order_item`.`versionCode`, `order_item`.`strLocalId`, "
                            + "`order`.`" + "timeCreated" + "`, `order`.`orderCode`"
                            + " FROM `order` INNER JOIN `order_item` ON `order`.`id` = `order_item`.`order_id` ";
                    // One OR term is added per entry for lists of one to six statuses. An empty
                    // list, or one with more than six entries, adds no WHERE, so every joined row
                    // is returned. Example: listStatus [1, 3] gives WHERE (status = 1 OR status =
                    // 3).
                    switch (listStatus.size()) {
                        case 1:
                            query2 = query2 + "WHERE (`order_item`.`status` = " + String.valueOf(listStatus.get(0)) + " )";
                            break;
                        case 2:
                            query2 = query2 + "WHERE (`order_item`.`status` = " + String.valueOf(listStatus.get(0)) + " OR `order_item`.`status` = " + String.valueOf(listStatus.get(1)) + " )";
                            break;
                        case 3:
                            query2 = query2 + "WHERE (`order_item`.`status` = " + String.valueOf(listStatus.get(0)) + " OR `order_item`.`status` = "
                                    + String.valueOf(listStatus.get(1)) + " OR `order_item`.`status` = " + String.valueOf(listStatus.get(2)) + " )";
                            break;
                        case 4:
                            query2 = query2 + "WHERE (`order_item`.`status` = " + String.valueOf(listStatus.get(0)) + " OR `order_item`.`status` = "
                                    + String.valueOf(listStatus.get(1)) + " OR `order_item`.`status` = " + String.valueOf(listStatus.get(2)) + " OR "
                                    + "`order_item`.`status` = " + String.valueOf(listStatus.get(3)) + " )";
                            break;
                        case 5:
                            query2 = query2 + "WHERE (`order_item`.`status` = " + String.valueOf(listStatus.get(0)) + " OR `order_item`.`status` = "
                                    + String.valueOf(listStatus.get(1)) + " OR `order_item`.`status` = " + String.valueOf(listStatus.get(2)) + " OR "
                                    + "`order_item`.`status` = " + String.valueOf(listStatus.get(3)) + " OR `order_item`.`status` = "
                                    + String.valueOf(listStatus.get(4)) + " )";
                            break;
                        case 6:
                            query2 = query2 + "WHERE (`order_item`.`status` = " + String.valueOf(listStatus.get(0)) + " OR `order_item`.`status` = "
                                    + String.valueOf(listStatus.get(1)) + " OR `order_item`.`status` = " + String.valueOf(listStatus.get(2)) + " OR "
                                    + "`order_item`.`status` = " + String.valueOf(listStatus.get(3)) + " OR `order_item`.`status` = "
                                    + String.valueOf(listStatus.get(4)) + " OR `order_item`.`status` = " + String.valueOf(listStatus.get(5)) + " )";
                            break;
                    }
                    query2 = query2 + " ORDER BY `order`.`timeCreated` DESC";
                    iterator = getDatabaseHelper().getOrderDao().queryRaw(query2).iterator();
                    break;
            }
        } catch (SQLException e) {
            // The error is only logged; iterator stays null, so the else branch below runs and the
            // fields keep their old collections.
            Log.i("GroupTable", "error: " + e.toString());
            e.printStackTrace();
        }

        // The collections are built as new instances and handed to the fields on the handler's
        // thread, ahead of the notify posted after query(), so the next notify picks up the new data.
        if (iterator != null) {

            /**
             * Refresh resource
             * ---------------------------
             */

            orderId = "";
            // These locals shadow the fields, so the adapter keeps reading the previous lists
            // while this loop fills the new ones.
            final Map<String, List<OrderItemModel>> maps = new HashMap<>();
            final List<OrderModel> orders = new ArrayList<>();
            final ArrayList<TableModel> tables = new ArrayList<>();

            while (iterator.hasNext()) {

                String[] raw = iterator.next();

                OrderItemModel orderItemModel = new OrderItemModel();
                // Columns 8, 9, 11 and 15 are parsed without null or format checks. A bad value
                // throws out of query() before anything is posted to the handler, so the list
                // keeps its old data.
                orderItemModel.setId(Long.parseLong(raw[8]));
                orderItemModel.setQuantity(Float.parseFloat(raw[9]));
                orderItemModel.setStatus(Integer.parseInt(raw[11]));
                orderItemModel.setProductName(raw[12]);
                orderItemModel.setOrderItemServerId(raw[13]);
                orderItemModel.setOrderServerId(raw[14]);
                orderItemModel.setVersionCode(Integer.parseInt(raw[15]));
                orderItemModel.setLocalId(raw[16]);
                if (type == 0) {
                    orderItemModel.setFood_extra_status(raw[19]);
                }
                // Items are grouped under raw[7], the order's local id. For a key that already
                // exists, the put stores the same list back after the item is appended.
                if (maps.containsKey(raw[7])) {
                    List<OrderItemModel> itemModels = maps.get(raw[7]);
                    itemModels.add(orderItemModel);
                    maps.put(raw[7], itemModels);
                } else {
                    List<OrderItemModel> itemModels = new ArrayList<>();
                    itemModels.add(orderItemModel);
                    maps.put(raw[7], itemModels);
                }
                // A section is created only when this local id does not yet occur in the
                // comma-joined orderId string. Rows of one order are therefore grouped under one
                // section even when they are not adjacent in the result.
                if (!orderId.contains(raw[7])) {

                    OrderModel orderModel = new OrderModel();
                    orderModel.setId(Long.parseLong(raw[0]));
                    orderModel.setTimeCreated(GetDataToCommunicate.getDateTimeFromString(raw[17]));
                    // orderCode is at column 20 in the type 0 query and at 18 in the other two;
                    // for example, a type 2 load reads raw[18].
                    orderModel.setOrderCode(raw[type == 0 ? 20 : 18]);
                    orderModel.setOrderServerId(raw[1] == null ? "" : raw[1]);
                    // A null or empty status or serverFlags falls back to 1; the remaining order
                    // columns are parsed as they come.
                    orderModel.setStatus((raw[2] != null && !raw[2].equals("")) ? Integer.parseInt(raw[2]) : 1);
                    orderModel.setServerFlags((raw[3] != null && !raw[3].equals("")) ? Integer.parseInt(raw[3]) : 1);
                    orderModel.setTableId(Long.parseLong(raw[4]));
                    orderModel.setTableName(raw[5]);
                    orderModel.setVersionCode(Integer.parseInt(raw[6]));
                    orderModel.setLocalId(raw[7]);

                    TableModel tableModel = new TableModel();
                    tableModel.setName(raw[5]);
                    // The table's server id is taken from the order's tableId column, so two
                    // orders at the same table produce two separate sections.
                    tableModel.setTableServerId(raw[4]);

                    tables.add(tableModel);
                    orders.add(orderModel);
                }
                // The id is appended once per row, not once per order. For example, two rows of
                // order A1 followed by one row of B2 leave "A1,A1,B2,".
                orderId = orderId + raw[7] + ",";

            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FragmentGroupByTable.this.maps = maps;
                    FragmentGroupByTable.this.orders = orders;
                    FragmentGroupByTable.this.tables = tables;
                }
            });
        } else {
            Log.i("GroupTable", "no rows loaded");
        }

    }

    /**
     * Requires the host activity to be an OrderActivity, because the activity is cast to show its
     * dialog. The kill flag is reset to false first. The service then receives how many days back
     * to fetch (the saved limit, or the limit_date_order_constants resource if none is saved),
     * type 1, and the saved last-update time.
     */
    private void refreshData() {
        SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.service.KILL_METHOD_SERVICE_REFRESH", false);
        ((OrderActivity) getActivity()).showDialog();
        Intent intent = new Intent(getActivity(), RefreshDataService.class);
        intent.putExtra("vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_DAYS_GET", SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.limit.date", getResources().getInteger(R.integer.limit_date_order_constants)));
        intent.putExtra("vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_TYPE", 1);
        intent.putExtra("vn.valbetia.servicehour.service.refresh.REFRESH_SERVICE_FROM_TIME_GET", SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.task.get.time.update"));
        getActivity().startService(intent);
    }

    /**
     * Called from background threads. A non-empty text is wrapped in a Bundle under "message", the
     * key that handleMessage reads; an empty string sends nothing.
     */
    private void threadMsg(String msg) {

        if (!msg.equals(null) && !msg.equals("")) {
            Message msgObj = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            handler.sendMessage(msgObj);
        }
    }

    /**
     * Only stops the swipe-refresh spinner; the list content is left untouched.
     */
    public void dismiss() {
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
    }

    /**
     * Reloads using the filter last passed to onTableFilter.
     */
    public void notifyData() {
        onTableFilter(type, status, listStatus);
    }

    /**
     * Handles a tick on a section header. The toast is shown on the calling thread. The order is
     * then reloaded from the database by id or local id, and if it is not found nothing else
     * happens. Otherwise the background task clears the auto sync flag and hands the order to
     * ExecuteSyncOrderTask.executeOrder, together with a function that updates the items.
     */
    @Override
    public void onCheckAllChangeListener(final OrderModel order, TableModel table, final List<OrderItemModel> orderItems, boolean isCheck) {
        CustomToast.customToast(mActivity.getResources().getString(R.string.message_table_updated, table.getName()), MyApp.getAppContext());
        final OrderModel o = WorkWithDb.getInstance().getOrderByIdOrLocalId(order.getId(), order.getLocalId());
        if(o == null) return;
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                SharedPreferenceManage.getInstance().putBoolean("vn.mtouch.auto.sync.flag", false);
                ExecuteSyncOrderTask.executeOrder(o, new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel order) {
                        // With the paid-list preference on, only each item's food_extra_status
                        // moves to "2" and the order status is kept. Otherwise every item and the
                        // order itself get status 2. Either way each item's versionCode rises by
                        // one, for example 4 becomes 5, before updateModified writes it.
                        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false)) {
                            for (OrderItemModel orderItemModel : orderItems) {
                                // Each item is re-read from the database by id, so the write
                                // starts from the stored row and version rather than from the
                                // adapter's copy.
                                OrderItemModel oi = WorkWithDb.getInstance().getOrderItemById(orderItemModel.getId());
                                int versionCode = oi.getVersionCode();
                                oi.setFood_extra_status("2");
                                oi.setVersionCode(versionCode + 1);
                                WorkWithDb.getInstance().updateModified(oi);
                            }
                        } else {
                            for (OrderItemModel orderItemModel : orderItems) {
                                OrderItemModel oi = WorkWithDb.getInstance().getOrderItemById(orderItemModel.getId());
                                int versionCode = oi.getVersionCode();
                                oi.setStatus(2);
                                oi.setVersionCode(versionCode + 1);
                                WorkWithDb.getInstance().updateModified(oi);
                            }
                            o.setStatus(2);
                        }
                        // isChecked is set to 1 in both branches before the order is sent to the
                        // server; executeOrder receives false from this function, and executeDone
                        // does nothing.
                        o.setIsChecked(1);
                        GetDataToCommunicate.sendOrderToServer(o);
                        return false;
                    }

                    @Override
                    public void executeDone(boolean status) {

                    }
                });
                return null;
            }
        };
        asyncTask.execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /**
         * Set up view
         * ---------------------------
         */

        final View view = inflater.inflate(R.layout.fragment_group_by_table, container, false);
        // Must run before rvGroupByTable and mSwipe are used below, because those two fields are
        // filled only by this call.
        ButterKnife.bind(FragmentGroupByTable.this, view);

        /**
         * Set up progress view
         * ---------------------------
         */

        mProgressView = (ProgressView) view.findViewById(R.id.pv_fragment_group_by);

        /**
         * Setup RecycleView
         * ----------------------------
         */
        rvGroupByTable.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Add and remove animations of 500 ms cover the notifyItemRemoved calls made when sections
        // or items are ticked away.
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(500);
        animator.setRemoveDuration(500);
        rvGroupByTable.setItemAnimator(animator);


        /**
         * Set up parameter
         * ----------------------------
         */
        type = OrderActivity.type;
        status = OrderActivity.status;
        // The filters come from OrderActivity's static fields. listStatus refers to the same
        // ArrayList object as listStatusStatic, so later changes to that list are seen here.
        listStatus = OrderActivity.listStatusStatic;
        // Empty collections let the adapter report zero sections, and let onLoadMore read
        // orders.size(), before the first query finishes.
        tables = new ArrayList<>();
        maps = new HashMap<>();
        orders = new ArrayList<>();

        /**
         * Set up Action Swipe refresh
         * ----------------------------
         */
        mSwipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        // Without a connection, only an attention dialog is shown and RefreshDataService is not
        // started.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (CheckingInternet.checkingInternet(getActivity())) {
                    refreshData();
                } else {
                    AttentionDialog.show(getFragmentManager(), mActivity.getResources().getString(R.string.title_order), getResources().getString(R.string.attention_dialog_title_network));
                }
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        // mProgressView is static and may already belong to a newer instance's view, so it is
        // cleared only when it still refers to this fragment's own progress view.
        if (getView() != null && mProgressView == getView().findViewById(R.id.pv_fragment_group_by))
            mProgressView = null;
        super.onDestroyView();
    }

    /**
     * Handles one item's check box. In the background the item is re-read by id. Checked sets
     * status 2 and food_extra_status "2"; unchecked sets status 1 and "1"; versionCode rises by
     * one either way. After updateModified, the item's whole order is queued for sync by its id
     * and local id. Any exception, including a missing item, is printed and dropped.
     */
    @Override
    public void onGroupTableCheckChangeListener(final OrderModel order, TableModel table, final OrderItemModel orderItems, boolean isCheck) {
        CustomToast.customToast(mActivity.getResources().getString(R.string.message_table_updated_food, table.getName(), orderItems.getProductName()), getActivity());
        AsyncTask<Void, Void, Void> async = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    OrderItemModel oi = WorkWithDb.getInstance().getOrderItemById(orderItems.getId());
                    int versionCode = oi.getVersionCode();
                    if (isCheck) {
                        oi.setStatus(2);
                        oi.setFood_extra_status("2");
                        oi.setVersionCode(versionCode + 1);
                    } else {
                        oi.setStatus(1);
                        oi.setFood_extra_status("1");
                        oi.setVersionCode(versionCode + 1);
                    }
                    WorkWithDb.getInstance().updateModified(oi);
                    GetDataToCommunicate.sendOrderToServerExecuteSyncOrderTask(oi.getOrder().getId(), oi.getOrder().getLocalId());

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        };
        async.execute();

    }

    @Override
    public void onRemoveTableInGroupListener(final int position) {

    }

    /**
     * After a 200 ms delay, START becomes the number of loaded orders and LIMIT_LIST that number
     * plus five. The reload runs only if COUNTER is at least LIMIT_LIST. Example: with 10 orders,
     * START is 10 and LIMIT_LIST 15, so COUNTER must be 15 or more.
     */
    @Override
    public void onLoadMore() {
        Log.e("haint", "Load More");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                START = orders.size();
                LIMIT_LIST = START + 5;
                if (LIMIT_LIST <= COUNTER) {
                    Log.e("haint", "COUNTER: " + COUNTER + "START: " + START + "\t\tLimit: " + LIMIT_LIST);
                    onTableFilter(type, status, listStatus);
                }
            }
        }, 200);
    }

    /**
     * Reloads the list each time the fragment resumes, so data changed while it was paused is
     * picked up.
     */
    @Override
    public void onResume() {

        super.onResume();
        onTableFilter(type, status, listStatus);

    }

    /**
     * Stores the filter in the fields first, because query() reads type, status and listStatus
     * from them on the background thread. Each case starts one AsyncTask that starts the progress
     * view in onPreExecute, runs query(), then sends "0" for type 0 or "update" for types 1 and 2.
     * Any other type starts nothing. Calling this again while a task is running starts another
     * task, and the handler applies the results in the order they are posted.
     */
    public void onTableFilter(int type, final int status, final ArrayList<Integer> listStt) {
        this.type = type;
        this.status = status;
        this.listStatus = listStt;
        switch (type) {
            case 0:
                try {
                    AsyncTask<Void, Void, Void> asyncTasks = new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();

                            if (mProgressView != null) {
                                mProgressView.start();
                            }
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            try {
                                query();
                                // These logs read the fields, which the handler may not yet have
                                // replaced with the new collections, so they can show the previous
                                // sizes.
                                Log.i("GroupTable", "Order size: " + orders.size());
                                Log.i("GroupTable", "Table size: " + tables.size());
                                Log.i("GroupTable", "maps size: " + maps.size());
                                threadMsg("0");
                            } catch (NullPointerException e) {
                                Log.i("GroupTable", e.toString());
                                e.printStackTrace();
                            } catch (Exception e) {
                                Log.i("GroupTable", e.toString());
                                e.printStackTrace();
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                        }
                    };
                    asyncTasks.execute();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    AsyncTask<Void, Void, Void> asyncTasks = new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();

                            if (mProgressView != null) {
                                mProgressView.start();
                            }
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            try {
                                query();
                                Log.i("GroupTable", "Order size: " + orders.size());
                                Log.i("GroupTable", "Table size: " + tables.size());
                                Log.i("GroupTable", "maps size: " + maps.size());
                                threadMsg("update");
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                        }
                    };
                    asyncTasks.execute();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                break;

            case 2:
                AsyncTask<Void, Void, Void> asyncTasks = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();

                        if (mProgressView != null) {
                            mProgressView.start();
                        }
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            query();
                            Log.i("GroupTable", "Order size: " + orders.size());
                            Log.i("GroupTable", "Table size: " + tables.size());
                            Log.i("GroupTable", "maps size: " + maps.size());
                            threadMsg("update");
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                    }
                };
                asyncTasks.execute();

                break;
        }
    }

    /**
     * Sections are orders: section i shows tables.get(i) and orders.get(i) in its header, and the
     * items stored under that order's local id as its rows. The adapter keeps no copies of the
     * data. Every click handler changes the fragment's shared lists before notifying.
     */
    class GroupTableLoadMoreAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

        private OnItemGroupByTableClickListener onItemGroupByTableClickListener;

        public GroupTableLoadMoreAdapter() {

        }

        /**
         * Remove item
         */
        private void remove(int position) {
            // Removes the section from all three parallel lists before notifying, so that their
            // indices stay aligned.
            tables.remove(position);
            maps.remove(orders.get(position).getOrderServerId());
            orders.remove(position);
            notifyDataSetChanged();
        }

        /**
         * Fills the header of a section: the title_table_2 text plus the table name, the total
         * quantity of its items, and the order's age computed from timeCreated, or empty text when
         * that is null. The check box is reset to unchecked on every bind. Any exception, such as
         * a missing item list, is printed and leaves the header partly filled.
         */
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, final int section) {

            SectionGroupTableViewHolder sectionGroupTableViewHolder = (SectionGroupTableViewHolder) holder;
            try {
                sectionGroupTableViewHolder.tvTableName.setText(getResources().getString(R.string.title_table_2) + " " + tables.get(section).getName());

                sectionGroupTableViewHolder.lnExtension.setVisibility(View.VISIBLE);
                sectionGroupTableViewHolder.tvItemsQuantity.setVisibility(View.VISIBLE);

                // Sums the quantities of every item in the section; for example, 1.5 and 2 give
                // 3.5. When RoundNumber.roundNumber reports true, the sum is printed through
                // Math.round, so 3.0 shows as 3; otherwise the float is printed as it is.
                float count = 0;
                for (OrderItemModel orderItemModel : maps.get("" + orders.get(section).getLocalId())) {
                    count = count + orderItemModel.getQuantity();
                }

                if (RoundNumber.roundNumber(count)) {
                    sectionGroupTableViewHolder.tvItemsQuantity.setText(getContext().getString(R.string.title_quantity) + Math.round(count));
                } else if (!RoundNumber.roundNumber(count)) {
                    sectionGroupTableViewHolder.tvItemsQuantity.setText(getContext().getString(R.string.title_quantity) + count);
                }
                sectionGroupTableViewHolder.tvTime.setVisibility(View.VISIBLE);
                sectionGroupTableViewHolder.cbxSelectAll.setChecked(false);
                sectionGroupTableViewHolder.tvTime.setText((orders.get(section).getTimeCreated() != null ? (GetDataToCommunicate.calculateDateTime(GetDataToCommunicate.getStringFromFullDate(orders.get(section).getTimeCreated()), getContext())) : ""));

                /**
                 * OnClick select all listener
                 * --------------------------------
                 */
                sectionGroupTableViewHolder.cbxSelectAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            /**
                             * Send order to server
                             * ------------------------------
                             */
                            final OrderModel order = orders.get(section);
                            final TableModel table = tables.get(section);
                            final List<OrderItemModel> orderItems = maps.get("" + orders.get(section).getLocalId());

                            tables.remove(section);
                            maps.remove(orders.get(section).getOrderServerId());
                            orders.remove(section);

                            // The section disappears at once in memory; the database and server
                            // changes follow through the listener's background task.
                            notifyItemRemoved(section);
                            notifyItemRangeChanged(section, orders.size());

                            if (onItemGroupByTableClickListener != null) {
                                onItemGroupByTableClickListener.onCheckAllChangeListener(order, table, orderItems, true);
                            }
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                sectionGroupTableViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the header opens CreateAndEditOrderActivity for this section's
                        // order.
                        Intent intent = CreateAndEditOrderActivity.getCallingIntent(getActivity(), orders.get(section));
                        getActivity().startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Binds row relativePosition of the given section. The row's check box is hidden when the
         * order has exactly one item. The quantity is printed the same way as the header total,
         * followed by two tabs and the product name.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int section, final int relativePosition, int absolutePosition) {
            final SubGroupTableViewHolder subGroupTableViewHolder = (SubGroupTableViewHolder) holder;
            try {

                final List<OrderItemModel> orderItems = maps.get("" + orders.get(section).getLocalId());

                if (orderItems.size() == 1) {
                    subGroupTableViewHolder.cbxChange.setVisibility(View.GONE);

                } else if (orderItems.size() > 1) {

                    subGroupTableViewHolder.cbxChange.setVisibility(View.VISIBLE);

                }
                if (RoundNumber.roundNumber(orderItems.get(relativePosition).getQuantity())) {
                    subGroupTableViewHolder.tvName.setText(Math.round(orderItems.get(relativePosition).getQuantity()) + "\t\t" + orderItems.get(relativePosition).getProductName());
                } else if (!RoundNumber.roundNumber(orderItems.get(relativePosition).getQuantity())) {
                    subGroupTableViewHolder.tvName.setText(orderItems.get(relativePosition).getQuantity() + "\t\t" + orderItems.get(relativePosition).getProductName());
                }
                // With the paid-list preference on, the status text and colors come from
                // food_extra_status parsed as an int; otherwise they come from the item's status.
                // Values 2 and 4 show the box checked, and 4 also disables it. Each listed value
                // sets its own card color; any other value leaves the check box and the color as
                // they were.
                if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false)) {
                    int intQuantity = Integer.parseInt(orderItems.get(relativePosition).getFood_extra_status());
                    subGroupTableViewHolder.tvStatus.setText(" (" + ConvertNumberToString.convertStatus(Integer.parseInt(orderItems.get(relativePosition).getFood_extra_status())) + ")");
                    switch (intQuantity) {
                        case 0:
                            subGroupTableViewHolder.cbxChange.setChecked(false);
                            subGroupTableViewHolder.cbxChange.setEnabled(true);
                            subGroupTableViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#FFEBEE"));//red
                            break;
                        case 1:
                            subGroupTableViewHolder.cbxChange.setChecked(false);
                            subGroupTableViewHolder.cbxChange.setEnabled(true);
                            subGroupTableViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#f1f3ce"));//yellow
                            break;
                        case 2:
                            subGroupTableViewHolder.cbxChange.setChecked(true);
                            subGroupTableViewHolder.cbxChange.setEnabled(true);
                            subGroupTableViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#FFE0B2"));//orange
                            break;
                        case 3:
                            subGroupTableViewHolder.cbxChange.setChecked(false);
                            subGroupTableViewHolder.cbxChange.setEnabled(true);
                            subGroupTableViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#BBDEFB"));//blue
                            break;
                        case 4:
                            subGroupTableViewHolder.cbxChange.setChecked(true);
                            subGroupTableViewHolder.cbxChange.setEnabled(false);
                            subGroupTableViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#E0E0E0"));//grey
                            break;
                        case 9:
                            subGroupTableViewHolder.cbxChange.setChecked(false);
                            subGroupTableViewHolder.cbxChange.setEnabled(true);
                            subGroupTableViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#C5CAE9"));//indigo
                            break;
                    }
                } else {
                    int intQuantity = orderItems.get(relativePosition).getStatus();
                    subGroupTableViewHolder.tvStatus.setText(" (" + ConvertNumberToString.convertStatus(orderItems.get(relativePosition).getStatus()) + ")");
                    switch (intQuantity) {
                        case 0:
                            subGroupTableViewHolder.cbxChange.setChecked(false);
                            subGroupTableViewHolder.cbxChange.setEnabled(true);
                            subGroupTableViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#FFEBEE"));//red
                            break;
                        case 1:
                            subGroupTableViewHolder.cbxChange.setChecked(false);
                            subGroupTableViewHolder.cbxChange.setEnabled(true);
                            subGroupTableViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#f1f3ce"));//yellow
                            break;
                        case 2:
                            subGroupTableViewHolder.cbxChange.setChecked(true);
                            subGroupTableViewHolder.cbxChange.setEnabled(true);
                            subGroupTableViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#FFE0B2"));//orange
                            break;
                        case 3:
                            subGroupTableViewHolder.cbxChange.setChecked(false);
                            subGroupTableViewHolder.cbxChange.setEnabled(true);
                            subGroupTableViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#BBDEFB"));//blue
                            break;
                        case 4:
                            subGroupTableViewHolder.cbxChange.setChecked(true);
                            subGroupTableViewHolder.cbxChange.setEnabled(false);
                            subGroupTableViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#E0E0E0"));//grey
                            break;
                        case 9:
                            subGroupTableViewHolder.cbxChange.setChecked(false);
                            subGroupTableViewHolder.cbxChange.setEnabled(true);
                            subGroupTableViewHolder.cvTable.setCardBackgroundColor(Color.parseColor("#C5CAE9"));//indigo
                            break;
                    }
                }

                // The new checked state is read first, then the item is removed from the in-memory
                // list. If that empties the section, the order row is written here on the UI
                // thread: checked gives status 2 and isChecked 1, unchecked gives status 1 and
                // isChecked 0. versionCode is raised only when serverFlags is not 1. The listener
                // then updates the item itself in the background.
                subGroupTableViewHolder.cbxChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final boolean checked = subGroupTableViewHolder.cbxChange.isChecked();
                        try {
                            final OrderModel order = orders.get(section);
                            final TableModel table = tables.get(section);
                            final OrderItemModel orderItem = maps.get("" + orders.get(section).getLocalId()).get(relativePosition);

                            maps.get("" + orders.get(section).getLocalId()).remove(relativePosition);

                            notifyItemRemoved(relativePosition);
                            if (maps.get("" + orders.get(section).getLocalId()) == null || maps.get("" + orders.get(section).getLocalId()).size() == 0) {
                                OrderModel o = WorkWithDb.getInstance().getOrderByIdOrLocalId(order.getId(), order.getLocalId());
                                int versionCode = o.getVersionCode();
                                if (checked) {
                                    o.setStatus(2);
                                    o.setIsChecked(1);
                                } else {
                                    o.setStatus(1);
                                    o.setIsChecked(0);
                                }
                                if (o.getServerFlags() != 1) {
                                    o.setVersionCode(versionCode + 1);
                                }
                                WorkWithDb.getInstance().update(o);
                                orders.remove(section);
                                tables.remove(section);
                                maps.remove(order.getOrderServerId());

                                notifyItemRemoved(section);
                                notifyItemRangeChanged(section, orders.size());

                            }
                            if (onItemGroupByTableClickListener != null) {
                                onItemGroupByTableClickListener.onGroupTableCheckChangeListener(order, table, orderItem, checked);
                            }
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount(int section) {

            try {
                // A section whose local id has no list reports 0 rows instead of failing.
                return maps.get("" + orders.get(section).getLocalId()).size();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            return 0;

        }

        /**
         * true is answered with a header holder on the item_group_table layout; false with an
         * item-row holder on item_sub_group_table.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean viewType) {
            if (viewType) {
                // Inflate the layout for the section header row
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_table, parent, false);
                return new SectionGroupTableViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_group_table, parent, false);
                return new SubGroupTableViewHolder(itemView);
            }
        }

        @Override
        public int getSectionCount() {
            // One section per entry of tables, which query() always keeps the same length as
            // orders.
            return tables.size();
        }

        public void setOnItemGroupByTableClickListener(OnItemGroupByTableClickListener onItemGroupByTableClickListener) {
            this.onItemGroupByTableClickListener = onItemGroupByTableClickListener;
        }

        class SubGroupTableViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_item_sub_group_table_food_name)
            TextView tvName;

            @BindView(R.id.cbx_item_sub_group_table)
            CheckBox cbxChange;

            @BindView(R.id.cv_item_sub_group_by_table)
            CardView cvTable;

            @BindView(R.id.tv_item_sub_group_table_status)
            TextView tvStatus;

            public SubGroupTableViewHolder(View itemView) {
                super(itemView);
                // Marked not recyclable, so RecyclerView keeps this item-row holder out of its
                // pool of reusable holders.
                setIsRecyclable(false);
                ButterKnife.bind(SubGroupTableViewHolder.this, itemView);
            }
        }


        public class SectionGroupTableViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_group_table_name)
            TextView tvTableName;

            @BindView(R.id.rv_item_group_table_list_sub)
            RecyclerView rvListSub;

            @BindView(R.id.cbx_item_group_table)
            CheckBox cbxSelectAll;

            @BindView(R.id.ln_item_group_table_extension)
            LinearLayout lnExtension;

            @BindView(R.id.tv_item_group_table_items_quantity)
            TextView tvItemsQuantity;

            @BindView(R.id.tv_item_group_table_time)
            TextView tvTime;

            public SectionGroupTableViewHolder(View itemView) {
                super(itemView);
                // Fills the six annotated header fields from itemView before
                // onBindHeaderViewHolder reads them.
                ButterKnife.bind(SectionGroupTableViewHolder.this, itemView);
            }
        }
    }
}
