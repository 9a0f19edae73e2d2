/*
 * Shows rooms as a horizontal strip and the tables of the selected room as a grid, and turns a
 * table tap into opening or creating a local order. On start, initialize loads rooms and tables on
 * a background AsyncTask. It builds pseudo rooms from active orders when any exist, drops rooms
 * the logged-in staff may not use, then attaches adapters on the main thread. Selection and mode
 * pass between calls through SharedPreferenceManage keys such as CLICKED_ROOM_ID,
 * CLICKED_ROOM_NAME and the task.table flag, and through the roomSelected and tableModel fields. A
 * floating button creates orders that have no table. In isCallShop mode, table taps send a
 * CallShop request instead, throttled by MAX_TAP_TIME.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rey.material.widget.ProgressView;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.AccountUseCase;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.Interactor.RoomUseCase;
import vn.valbetia.servicehour.data.local.Interactor.TableUseCase;
import vn.valbetia.servicehour.data.local.LogFile;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.data.remote.model.shop.ResultCallShop;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.CallShop;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.QuickOrderInSell.QuickCreateOrderInSellActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.CreateAndEditOrderActivity;
import vn.valbetia.servicehour.presentation.view.adapter.CreateTableAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.OrderRoomAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.DialogFragmentDecentralization;
import vn.valbetia.servicehour.presentation.view.dialog.DialogInputText;
import vn.valbetia.servicehour.presentation.view.dialog.DialogPersonNumber;
import vn.valbetia.servicehour.service.OrderSyncManager;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ServiceRunning;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

/**
 * Class hiển thị danh sách các bàn
 * Booking dịch vụ
 */
public class FragmentOrderListTable extends BaseFragment implements
        OrderRoomAdapter.OnItemClickListener,
        DialogPersonNumber.OnDialogPerSonNumberClickListener,
        CreateTableAdapter.OnItemClickListener,
        CreateTableAdapter.OnStatusClickListener{
    protected static boolean bound = false;
    protected static FragmentOrderListTable INSTANCE;
    /**
     * Static, so it is shared by every instance. initialize cancels any load still running before
     * starting a new one, onDestroy cancels it, and the task's onPostExecute resets it to null.
     */
    protected static AsyncTask<Void,Void,Void> mAsyncTaskListOrder;
    /**
     * Minimum spacing between two requests from onTableClick, in whole seconds. The check uses
     * integer division of the elapsed milliseconds.
     */
    protected static int MAX_TAP_TIME = 10; //Thời gian tiếp theo gọi Api cho món ăn, tính đơn vị giây
    /**
     * Static, so the mode chosen by the last newInstance call applies to every instance. When
     * true, setAdapterForTableWhenNotActive routes table taps to onTableClick instead of opening
     * orders.
     */
    protected static boolean isCallShop = false;
    @BindView(R.id.rv_fragment_list_room)
    protected RecyclerView rvRoom;
    @BindView(R.id.rv_fragment_list_table)
    protected RecyclerView rvTable;
    /**
     * Name of the SharedPreferences file from which the logged-in user's full name is read when an
     * order is built.
     */
    public static String KEY_SHARED = "vn.mobitouch.login";
    @BindView(R.id.swipeRefreshLayout_tabls_list)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Kept so onDialogPersonNumberClickListener and onDestroy can dismiss the dialog shown last.
     */
    protected DialogPersonNumber dialogPersonNumber;
    @BindView(R.id.fragment_order_list_table_progress_pv_circular_inout)
    ProgressView progressViewCircular;
    @BindView(R.id.ln_fragment_order_list_rooms)
    LinearLayout lnRoom;
    @BindView(R.id.fab_transaction_new_auto_order)
    FloatingActionButton fabAutoCreateOrder;
    @BindView(R.id.view_fragment_order_list_table)
    RelativeLayout relativeLayoutLine;
    @BindView(R.id.rl_fragment_order_list_table_area_add_button)
    RelativeLayout rlAreaAddButton;

    /**
     * Các biến toàn cục chứa các bản ghi trong db rồi cắm vào recycleview
     */
    protected List<RoomModel> rooms;
    protected List<TableModel> tables;
    protected CreateTableAdapter tableAdapter;
    protected OrderRoomAdapter roomAdapter;
    protected HorizontalLayoutManager horizontalLayoutManager;
    protected CustomGridLayoutManager gridLayoutManager;
    protected LinearLayoutManager linearLayoutManager;
    protected ProgressDialogCustom progressDialogCustom;
    protected DialogInputText dialogInputText;
    /**
     * Starts as an empty model so name reads before the first load do not hit null.
     * getSelectedRoom, onRoomItemClicked and the load task replace it, and new orders copy its
     * name and server id.
     */
    protected RoomModel roomSelected = new RoomModel();
    /**
     * Set in onAttach only when the host implements the interface. When it is null, a tap on a
     * table with several orders does nothing.
     */
    protected ItemTableClickListener itemTableClickListener;
    /**
     * Table last tapped in onTableItemClicked. onDialogPersonNumberClickListener builds its order
     * from this field, so it must be set before that dialog is shown.
     */
    protected TableModel tableModel;

    /**
     * Copy of the task.table preference, taken in onStart and initialize. It decides which adapter
     * setup runs after loading.
     */
    boolean isActive;
    /**
     * Zero at start, so the first request in onTableClick always passes the throttle.
     */
    protected long startTapTime = 0;

    boolean isShowOrderOfGrab = false;

    /**
     * Grid column counts read in setupUI. A stored value of -1 means unset and falls back to 2
     * columns (portrait) or 5 (landscape).
     */
    protected int spanCountPortrait = 1;
    protected int spanCountLandscape = 1;

    public FragmentOrderListTable() {
    }

    /**
     * Receives every order of a table when a tap in onTableItemClicked matches more than one
     * order, together with the table's server id parsed to a long.
     */
    public interface ItemTableClickListener {
        void onItemClickListener(List<OrderModel> orders, long tableId);
    }

    /**
     * Resets the static isCallShop flag, so a fragment made here also turns call-shop mode off for
     * any other live instance.
     */
    public static FragmentOrderListTable newInstance() {
        FragmentOrderListTable fragmentOrderListTable = new FragmentOrderListTable();
        isCallShop = false;
        return fragmentOrderListTable;
    }

    public static FragmentOrderListTable newInstance(boolean isCallShop) {
        FragmentOrderListTable fragmentOrderListTable = new FragmentOrderListTable();
        FragmentOrderListTable.isCallShop = isCallShop;
        return fragmentOrderListTable;
    }

    public void changeData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_order_list_table,
                container, false);
        // Binding must come before setCreateView, which uses the bound views.
        ButterKnife.bind(this, layout);
        setCreateView();
        return layout;
    }

    /**
     * Inserts the active-table pseudo room at index 0 and makes sure the fast-order button gets
     * wired. Mode 0 would make setupFastOrderModeInMainThread skip everything, so it is switched
     * to 2, the generated-name mode. The load task calls this from doInBackground when no rooms
     * are stored, which is why setupFastOrderMode hops to the main thread.
     */
    protected void changeAutoCreateOrderMode() {
        RoomModel roomModelCustom = new RoomModel();
        roomModelCustom.setName(getActivity().getString(R.string.table_activating));
        rooms.add(0, roomModelCustom);
        int autoOrCreateTable = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.inventory.CREATE_TABLE_FAST_AUTO_OR_INPUT",1);
        if (autoOrCreateTable == 0){
            SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.inventory.CREATE_TABLE_FAST_AUTO_OR_INPUT", 2);
        }
        setupFastOrderMode();
    }

    /**
     * Sets up the views once after binding: the room strip layout, the table grid via setupUI, and
     * the pull-to-refresh handler that runs an order sync.
     */
    protected void setCreateView() {
        progressDialogCustom = new ProgressDialogCustom(getActivity());
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
        horizontalLayoutManager = new HorizontalLayoutManager(getActivity());
        rvRoom.setLayoutManager(horizontalLayoutManager);

        setupUI();
        mRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // OrderActivity.isRefestUpdateListOrder is a static guard that lets only one sync
                // start at a time. A pull while it is set just stops the spinner and clears the
                // guard.
                if (OrderActivity.isRefestUpdateListOrder == false) {
                    OrderActivity.isRefestUpdateListOrder = true;

                    if (CheckingInternet.checkingInternet(getActivity())) {
                        // The spinner stops before the sync starts, so the callbacks below mainly
                        // release the guard flag.
                        mRefreshLayout.setRefreshing(false);
                        OrderSyncManager syncManager = new OrderSyncManager(MyApp.getActivity());
                        syncManager.setListener(new OrderSyncManager.OrderSyncListener() {
                            @Override
                            public void onComplete() {
                                mRefreshLayout.setRefreshing(false);
                                OrderActivity.isRefestUpdateListOrder = false;
                            }

                            @Override
                            public void onDone() {
                                mRefreshLayout.setRefreshing(false);
                                OrderActivity.isRefestUpdateListOrder = false;
                            }

                            @Override
                            public void onFailed() {
                                mRefreshLayout.setRefreshing(false);
                                OrderActivity.isRefestUpdateListOrder = false;
                            }
                        });
                        // onComplete, onDone and onFailed each clear the guard, so whichever one
                        // the sync reports, the next pull can start a new sync.
                        syncManager.startSync(false);

                    } else {
                        // Offline, no sync is attempted and the guard is released at once.
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getActivity().getString(R.string.attention_dialog_title_network));
                        mRefreshLayout.setRefreshing(false);
                        OrderActivity.isRefestUpdateListOrder = false;
                    }
                } else {
                    mRefreshLayout.setRefreshing(false);
                    OrderActivity.isRefestUpdateListOrder = false;
                }
            }
        });
    }

    /**
     * Runs the setup directly when on the main thread and otherwise posts it to the UI handler.
     * changeAutoCreateOrderMode calls this from the load task's doInBackground, and views may only
     * be touched on the main thread.
     */
    protected void setupFastOrderMode() {
        if (AndroidUtilities.isOnMainThread()) {
            setupFastOrderModeInMainThread();
        } else {
            AndroidUtilities.getsUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    setupFastOrderModeInMainThread();
                }
            });
        }
    }

    void setupFastOrderModeInMainThread() {
        // Mode 0 leaves the add area, the button listener and the scroll listener untouched. Any
        // other value wires them.
        int autoOrCreateTable = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.inventory.CREATE_TABLE_FAST_AUTO_OR_INPUT",1);
        if (autoOrCreateTable != 0) {
            // Key_Hide_Quick_Add_Table hides the area that holds the button, but the listeners are
            // still set.
            boolean hideQuickAddTable = SharedPreferenceManage.getInstance().getBoolean("Key_Hide_Quick_Add_Table", false);
            if (hideQuickAddTable) {
                rlAreaAddButton.setVisibility(View.GONE);
            } else {
                rlAreaAddButton.setVisibility(View.VISIBLE);
            }

            fabAutoCreateOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The mode is read again at click time, so a change made after setup applies
                    // to the next tap. Example: 1 asks for a table name, 2 generates one, 3 opens
                    // the quick-sell screen with the rotation code, and any other value, such as
                    // 4, also generates a name.
                    int autoOrCreateTable = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.inventory.CREATE_TABLE_FAST_AUTO_OR_INPUT", 1);
                    if (autoOrCreateTable == 1) {
                        dialogInputText = new DialogInputText(getActivity(), MyApp.getAppContext().getResources().getString(R.string.input_table_name));
                        dialogInputText.setOnClickComplete(new DialogInputText.onClickComplete() {
                            @Override
                            public void onClick(String nameTable) {
                                autoCreateOrder(nameTable);
                            }
                        });

                        dialogInputText.show();
                    } else if (autoOrCreateTable == 2) { //create default order name.
                        String nameFastOrder = GetDataToCommunicate.generateNameFastTable(MyApp.getActivity());
                        autoCreateOrder(nameFastOrder);
                    } else if (autoOrCreateTable == 3) { //Tạo bàn bán nhanh.
                        Intent intentQuickCreateOrderInSell = QuickCreateOrderInSellActivity.getCallingIntent(getContext());
                        intentQuickCreateOrderInSell.putExtra("rotationCode", GetDataToCommunicate.returnRotationCode(getContext()));
                        startActivity(intentQuickCreateOrderInSell);
                    } else {
                        String nameFastOrder = GetDataToCommunicate.generateNameFastTable(MyApp.getActivity());
                        autoCreateOrder(nameFastOrder);
                    }

                }
            });

            // Scrolling the grid down (dy above 0) hides the button. Any other scroll, including
            // up, shows it again.
            rvTable.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // hide the button while scrolling down
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        fabAutoCreateOrder.hide();
                    } else
                        fabAutoCreateOrder.show();


                }

            });
        }
    }

    /**
     * Creates an order named tableName with no table, in the selected room, and opens it in the
     * editor. Permission "2" is required first; without it only a notice is shown and nothing is
     * stored.
     */
    protected void autoCreateOrder(String tableName){

        // Runs before the permission test, so it happens even when creation is refused.
        ServiceRunning.checkAutoSyncService(MyApp.getActivity());

        if (!AskForPermission.ask(getContext(), "2")) {
            AttentionDialog.show(getActivity().getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
        } else {
            // Clears the task.table flag, so the next onStart and initialize load the normal room
            // view rather than the active-table view.
            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.task.table", false);
            // With the person-number preference on, the order is built inside the dialog callback
            // using the chosen count. Otherwise it is built at once with a count of 1.
            if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.person.num", false)) {
                dialogPersonNumber = new DialogPersonNumber(MyApp.getActivity());
                dialogPersonNumber.setOnDialogPerSonNumberClickListener(new DialogPersonNumber.OnDialogPerSonNumberClickListener() {
                    @Override
                    public void onDialogPersonNumberClickListener(int number) {
                        SharedPreferences sharedPreferencesKey = MyApp.getAppContext().getSharedPreferences(KEY_SHARED, Context.MODE_PRIVATE);
                        String fullname = sharedPreferencesKey.getString("vn.mobitouch.login.fullname", null);
                        OrderModel orderModel = new OrderModel();
                        try {

                            // getAccountID returns null when its query fails, and an empty list
                            // has no index 0. Both make get(0) throw into the catch below. A null
                            // first element only shows a toast and leaves the account unset.
                            if (getAccountID().get(0) == null) {
                                CustomToast.customToast(MyApp.getActivity(),
                                        getResources().getString(R.string.message_error_permission_account),Toast.LENGTH_SHORT);
                            }else {
                                orderModel.setAccount(getAccountID().get(0));
                            }

                            orderModel.setVersionCode(1);
                            // Each order gets a fresh local id, which is also written to the order
                            // log so the creation can be traced.
                            final String localOrderId = TaskRandomIdUnique.getStringOrderLocalId();
                            orderModel.setLocalId(localOrderId);
                            orderModel.setStatus(1);
                            orderModel.setType(1);
                            // An order with no table has a null table link and table id 0. The
                            // load task later turns such orders into table entries with server id
                            // "0", and onTableItemClicked then matches them by table name.
                            orderModel.setTable(null);
                            orderModel.setPersonQuantity(number);
                            if (roomSelected != null) {
                                orderModel.setRoomName(roomSelected.getName());
                                // A null or empty room server id becomes 0. Any other value must
                                // parse as a long: "12" gives 12, and a non-numeric value throws
                                // into the catch.
                                orderModel.setRoomId(roomSelected.getRoomServerId() != null && !roomSelected.getRoomServerId().equals("") ? Long.parseLong(roomSelected.getRoomServerId()) : 0L);
                            }
                            orderModel.setTableName(tableName);
                            orderModel.setTableId(0L);
                            orderModel.setUsername(fullname);
                            // Creation time comes from GetDataToCommunicate.getDateFromCalculator
                            // with the stored minute setting, which defaults to 0.
                            orderModel.setTimeCreated(GetDataToCommunicate.getDateFromCalculator(SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.setting.time.minute", 0)));
                            // Reads the user id through SharedPreferenceManage with the login file
                            // name and the id key.
                            orderModel.setUserid(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));

                            LogFile.addLogOrder("Create Order " + localOrderId);
                            // In this dialog path the editor opens only when the insert reports
                            // success. Otherwise an error toast is shown.
                            if (WorkWithDb.getInstance().insert(orderModel)) {
                                startCreateAndEditOrderActivity(orderModel, true);
                            } else {
                                CustomToast.showToastError(getContext(), getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            LogFile.addLogError("Lỗi tạo bàn " + e.getMessage());
                        }
                    }
                });
                dialogPersonNumber.show();
            } else {

                // Builds the same order as the dialog path, but with a person count of 1.
                SharedPreferences sharedPreferencesKey = MyApp.getActivity().getSharedPreferences(KEY_SHARED, Context.MODE_PRIVATE);
                String fullname = sharedPreferencesKey.getString("vn.mobitouch.login.fullname", null);
                OrderModel orderModel = new OrderModel();
                try {

                    if (getAccountID().get(0) == null) {
                        CustomToast.customToast(MyApp.getActivity(),
                                getResources().getString(R.string.message_error_permission_account),Toast.LENGTH_SHORT);
                    }else {
                        orderModel.setAccount(getAccountID().get(0));
                    }

                    orderModel.setVersionCode(1);
                    final String localOrderId = TaskRandomIdUnique.getStringOrderLocalId();
                    orderModel.setLocalId(localOrderId);
                    orderModel.setStatus(1);
                    orderModel.setType(1);
                    orderModel.setTable(null);
                    orderModel.setPersonQuantity(1);

                    if (roomSelected != null) {
                        orderModel.setRoomName(roomSelected.getName());
                        orderModel.setRoomId(roomSelected.getRoomServerId() != null && !roomSelected.getRoomServerId().equals("") ? Long.parseLong(roomSelected.getRoomServerId()) : 0L);
                    }
                    orderModel.setTableName(tableName);
                    orderModel.setTableId(0L);
                    orderModel.setUsername(fullname);
                    orderModel.setTimeCreated(GetDataToCommunicate.getDateFromCalculator(SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.setting.time.minute", 0)));

                    orderModel.setUserid(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));

                    LogFile.addLogOrder("Create order " + localOrderId);
                    // Here the insert result is not checked, and the editor opens once the call
                    // returns.
                    WorkWithDb.getInstance().insert(orderModel);
                    startCreateAndEditOrderActivity(orderModel, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogFile.addLogError("Error create order " + e.getMessage());
                }

            }
        }
    }

    /**
     * Returns all stored accounts, or null when the query throws SQLException. Callers use element
     * 0 as the order's account.
     */
    public List<AccountModel> getAccountID() {
        List<AccountModel> list = null;
        try {
            list = AccountUseCase.getAllAccount(getDatabaseHelper().getAccountDao());
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the first stored order from OrderUseCase, or a new empty OrderModel when the query
     * throws.
     */
    protected OrderModel getFirstOrder() {
        OrderModel orderModel = new OrderModel();
        try {
            orderModel = OrderUseCase.getFirstOrder(getDatabaseHelper().getOrderDao());
        } catch (SQLException e2) {
            e2.printStackTrace();
        }
        return orderModel;
    }

    /**
     * Adapter for the active-table view, where taps always go to onTableItemClicked. If
     * construction throws, for example because roomSelected is null, the error is logged and
     * tableAdapter keeps its previous value, which is still attached below.
     */
    protected void setAdapterForTableWhenActive() {
        try {

            tableAdapter = new CreateTableAdapter(getActivity(), tables, roomSelected.getName());
            tableAdapter.setOnStatusClickListener(this);
            tableAdapter.setListener(this);
        } catch (NullPointerException nullPointerException) {
            Log.e("ERROR", "Fragment Order list table initialize is NullPointerException: " + nullPointerException);
        } catch (RuntimeException runtimeException) {
            Log.e("ERROR", "Fragment Order list table initialize is RuntimeException: " + runtimeException);
        }
        rvTable.setAdapter(tableAdapter);
    }

    /**
     * Returns the display suffix of the table's own room when it has one, and of the given room
     * otherwise. onTableItemClicked and the dialog callback append it to the table name.
     */
    protected String getShowArea(TableModel tableModel1, RoomModel roomModel){
        if (tableModel1.getRoom() != null){
            return tableModel1.getRoom().getNameToShowInTableName();
        }
        return roomModel.getNameToShowInTableName();
    }

    /**
     * Adapter for the normal view. In isCallShop mode the two call-shop buttons send request types
     * 2 and 1 through onTableClick, and no item listener is set, so taps do not open orders.
     * Otherwise taps go to onTableItemClicked.
     */
    protected void setAdapterForTableWhenNotActive() {
        tableAdapter = new CreateTableAdapter(getActivity(), tables, roomSelected.getName());
        tableAdapter.setOnStatusClickListener(this);
        if (isCallShop) {
            tableAdapter.setCallShopCalculateListener(new CreateTableAdapter.OnCallShopCalculateClickListener() {
                @Override
                public void onTableItemClicked(TableModel tableModel, int position, View imageView) {
                    onTableClick(tableModel, 2);
                }
            });
            tableAdapter.setCallShopNewListener(new CreateTableAdapter.OnCallShopNewClickListener() {
                @Override
                public void onTableItemClicked(TableModel tableModel, int position, View imageView) {
                    onTableClick(tableModel, 1);
                }
            });
        } else {
            tableAdapter.setListener(this);
        }
        rvTable.setAdapter(tableAdapter);
    }

    /**
     * Sends a CallShop request for a table, at most once per MAX_TAP_TIME seconds.
     */
    protected void onTableClick(TableModel tableModel, int type) {


        // Example: after a request at time T, a tap at T+9999 ms gives 9999 / 1000 = 9, which is
        // below 10. It is refused with a notice and startTapTime is not moved. A tap at T+10000 ms
        // gives 10 and goes through.
        long currentMillis = System.currentTimeMillis();
        //check 2 lầ gọi cách nhau MAX_TAP_TIME mới gọi tiếp
        if ((currentMillis - startTapTime) / 1000 < MAX_TAP_TIME) {
            AttentionDialog.show(getActivity().getSupportFragmentManager(),
                    getResources().getString(R.string.report),
                    getResources().getString(R.string.message_wait_for_10s_to_execute));
            return;
        }
        startTapTime = currentMillis;

        CallShop callShop = new CallShop();
        String token = GetDataToCommunicate.returnToken(getContext());
        String shopId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
        // Both callbacks are empty, so the reply is not used here.
        callShop.setCallback(new Callback<ResultCallShop>() {
            @Override
            public void success(ResultCallShop o, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
        // A table whose server id is not "0" is looked up locally so its room's name can be sent.
        // A null or "0" id, as for orders with no table, sends an empty room name and the entry's
        // own name.
        if (tableModel.getTableServerId() != null && !tableModel.getTableServerId().equals("0")) {

            TableModel tableSelected = WorkWithDb.getInstance().getTableByTableServerId(tableModel.getTableServerId());
            callShop.call(token, shopId, tableSelected.getRoom().getName(), tableSelected.getName(), type);
        } else {

            callShop.call(token, shopId, "", tableModel.getName(), type);
        }
    }

    /**
     * Reloads rooms and tables off the main thread and attaches adapters in onPostExecute. Any
     * earlier load still running is first cancelled with interruption, so only the latest result
     * is applied.
     */
    public void initialize() {
        if (FragmentOrderListTable.mAsyncTaskListOrder != null &&
                !FragmentOrderListTable.mAsyncTaskListOrder.isCancelled()) {
            FragmentOrderListTable.mAsyncTaskListOrder.cancel(true);
        }
        // Read before the task starts, so onPostExecute uses the flag as it was at this call.
        isActive = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.task.table", false);
        FragmentOrderListTable.mAsyncTaskListOrder = new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressViewCircular.start();
            }

            @Override
            protected Void doInBackground(Void... arrayLists) {

                try {
                    List<OrderModel> tableByTableActive;
                    // isShowOrderOfGrab decides which set of active orders is read.
                    if (!isShowOrderOfGrab) {
                        tableByTableActive = WorkWithDb.getInstance().getTableActive();
                    } else {
                        tableByTableActive = WorkWithDb.getInstance().getTableActiveOfGrab();
                    }

                    // When active orders exist, rooms starts with pseudo rooms and tables is built
                    // from those orders. When there are none, only stored rooms are used and
                    // tables come from the first room.
                    if (tableByTableActive.size() > 0) {
                        rooms = new ArrayList<>();
                        tables = new ArrayList<>();
                        RoomModel roomModel;

                        if (!isShowOrderOfGrab) {
                            roomModel = new RoomModel();
                            roomModel.setName(getActivity().getString(R.string.table_activating));
                            rooms.add(0, roomModel);
                        } else { // Nếu order đang kích hoạt của Grab
                            // Two pseudo rooms lead the list here. Index 0 is the extra one named
                            // in this branch and index 1 is the active-table one;
                            // onRoomItemClicked recognises both by name.
                            roomModel = new RoomModel();
                            roomModel.setName("Grab");
                            rooms.add(0, roomModel);
                            roomModel = new RoomModel();
                            roomModel.setName(getActivity().getString(R.string.table_activating));
                            rooms.add(1, roomModel);
                        }

                        // Stored rooms follow the pseudo rooms.
                        List<RoomModel> list = RoomUseCase.getAll(FragmentOrderListTable.this.getDatabaseHelper().getRoomDao());

                        if (list.size() > 0) {
                            rooms.addAll(list);
                        }

                        TableModel tableModel;
                        for (OrderModel order : tableByTableActive) {
                            tableModel = new TableModel();
                            // Orders with no table have table id 0, so their entry gets server id
                            // "0" and is later matched by name.
                            tableModel.setTableServerId(order.getTableId() + "");
                            tableModel.setName(order.getTableName());
                            tables.add(tableModel);
                        }
                        if (rooms != null && rooms.size() > 0) {
                            // getSelectedRoom already sets roomSelected, and this sets it again
                            // from the returned index.
                            roomSelected = rooms.get(getSelectedRoom());
                        }
                    } else {
                        rooms = RoomUseCase.getAll(FragmentOrderListTable.this.getDatabaseHelper().getRoomDao());
                        // Set mặc định
                        if (rooms != null && rooms.size() > 0) {
                            roomSelected = rooms.get(0);
                        } else {
                            // With no stored rooms, the active-table pseudo room is added so that
                            // rooms.get(0) below has an element. This also runs
                            // setupFastOrderMode, which is posted to the main thread.
                            changeAutoCreateOrderMode();
                        }
                        // Tables default to those of the first room in the list.
                        tables = TableUseCase.getByRoomId(FragmentOrderListTable.this.getDatabaseHelper().getTableDao(), rooms.get(0).getId());
                    }

                    // Keep only rooms they can operate
                    String staffId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id");
                    // Iterates from the end so that removing an element does not shift the ones
                    // still to visit. A room stays when its staff_rights is empty, when the parsed
                    // set contains this staff id, or when the set is empty. It is removed only
                    // when the set names other staff only.
                    for (int i = rooms.size() - 1; i >= 0 ;i--){
                        String staff_rights = rooms.get(i).getStaff_rights();
                        if (TextUtils.isEmpty(staff_rights)){
                            continue;
                        }else {
                            Set<String> ints = DialogFragmentDecentralization.convertJsonStaftSelectToList(staff_rights);

                            if (!ints.contains(staffId)){
                                if (!CollectionUtils.isEmpty(ints)){
                                    rooms.remove(i);
                                }
                            }
                        }
                    }
                } catch (SQLException els) {
                    els.printStackTrace();
                } catch (NullPointerException nullPointerException) {
                    // Runtime errors are logged, and the partly built lists are kept for
                    // onPostExecute.
                    Log.e("ERROR", "Fragment Order list table initialize is NullPointerException: " + nullPointerException);
                } catch (RuntimeException runtimeException) {
                    Log.e("ERROR", "Fragment Order list table initialize is RuntimeException: " + runtimeException);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoidArrayList) {
                super.onPostExecute(aVoidArrayList);
                if (progressViewCircular != null) {
                    progressViewCircular.stop();
                }

                // Not active: when the selected room (the stored one, else the first) is a real
                // room, tables are reloaded on the main thread from it and that room is
                // highlighted. For the Grab and active pseudo rooms, the tables built in the
                // background stay.
                if (isActive == false) {
                    roomAdapter = new OrderRoomAdapter(getActivity(), rooms);
                    int selected = getSelectedRoom();
                    // Defaults to the current room's name when no name was stored.
                    String roomName = SharedPreferenceManage.getInstance().getStringDefault("CLICKED_ROOM_NAME", roomSelected.getName());
                    if (!roomName.equals("Grab") && !roomName.equals(getActivity().getString(R.string.table_activating))) {
                        roomAdapter.setSelected_position(selected);
                        tables = WorkWithDb.getInstance().getByRoomId(roomSelected.getId());
                    }
                    roomAdapter.setListener(FragmentOrderListTable.this);

                    rvRoom.setAdapter(roomAdapter);
                    setAdapterForTableWhenNotActive();


                } else {
                    roomAdapter = new OrderRoomAdapter(getActivity(), rooms);
                    roomAdapter.setListener(FragmentOrderListTable.this);
                    rvRoom.setAdapter(roomAdapter);
                    setAdapterForTableWhenActive();
                }
                // Cleared so that initialize and onDestroy find no task to cancel.
                FragmentOrderListTable.mAsyncTaskListOrder = null;
            }
        };
        // Runs on the thread pool executor rather than the default serial one, so it does not wait
        // behind other AsyncTasks such as the one in onRoomItemClicked.
        FragmentOrderListTable.mAsyncTaskListOrder.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the index of the room whose id equals the stored CLICKED_ROOM_ID, or 0 when none
     * matches, and sets roomSelected to that room as a side effect. rooms must hold at least one
     * element. Example: ids [5, 8, 9] with stored id 8 give index 1.
     */
    protected int getSelectedRoom() {

        int select_position = 0;
        long clickedRoomId = SharedPreferenceManage.getInstance().getLong("CLICKED_ROOM_ID");
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i) != null) {
                if (rooms.get(i).getId() == clickedRoomId) {
                    AppLog.error("ROOMID", clickedRoomId+"");
                    select_position = i;
                    break;
                }
            }
        }
        roomSelected = rooms.get(select_position);
        return select_position;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Opens the table's order or creates one. After the permission check, the table is matched by
     * server id when that parses to a non-zero value, and by name otherwise. Several matches go to
     * the host through itemTableClickListener. One match opens its order, unless its status is 4,
     * 5, 7 or 8, in which case a new order is made. No match also makes a new order. New orders
     * ask for a person count first when that preference is on.
     */
    @Override
    public void onTableItemClicked(final TableModel model, int position, View imageView) {

        ServiceRunning.checkAutoSyncService(getActivity());

        if (!AskForPermission.ask(getContext(), "2")) {
            AttentionDialog.show(getActivity().getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
        } else {
            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.task.table", false);
            // Stored for onDialogPersonNumberClickListener, which builds the new order from this
            // field.
            this.tableModel = model;
            OrderModel orderModel = new OrderModel();


            Long tableId = 0L;
            String tableName = "";
            List<OrderModel> orderModelsList = new ArrayList<>();
            try {
                // Example: server id "15" gives 15 and a query by server id. "0", as for orders
                // with no table, selects the query by name.
                tableId = GetDataToCommunicate.parseStringToLong(model.getTableServerId());
                tableName = GetDataToCommunicate.convertObjectToString(model.getName());
                if (tableId != 0L) {
                    orderModelsList = OrderUseCase.getOrderByTableSvIdSpec(getDatabaseHelper().getOrderDao(), tableId);
                    orderModel = OrderUseCase.getFirstOrderByTableSvId(getDatabaseHelper().getOrderDao(), tableId);
                } else {
                    orderModelsList = OrderUseCase.getOrderByTableNameSpec(getDatabaseHelper().getOrderDao(), tableName);
                    // By name, a single match becomes the order to open. With no match, orderModel
                    // stays the new empty model created above.
                    if (orderModelsList.size() == 1){
                        orderModel = orderModelsList.get(0);
                    }

                }

            } catch (SQLException e1) {
                e1.printStackTrace();
                // A failed query sets orderModel to null. That leads to the new-order branch below
                // unless the list already held several orders.
                orderModel = null;
            }


            if (orderModelsList.size() > 1) {
                if (itemTableClickListener != null) {
                    itemTableClickListener.onItemClickListener(orderModelsList, GetDataToCommunicate.parseStringToLong(model.getTableServerId()));
                }
            } else {
                if (orderModel != null) {
                    if (orderModel.getStatus() == 4 || orderModel.getStatus() == 5 || orderModel.getStatus() == 7 || orderModel.getStatus() == 8) {
                        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.person.num", false)) {
                            // The dialog calls back onDialogPersonNumberClickListener on this
                            // fragment.
                            dialogPersonNumber = new DialogPersonNumber(getActivity());
                            dialogPersonNumber.setOnDialogPerSonNumberClickListener(this);
                            dialogPersonNumber.show();
                        } else {

                            SharedPreferences sharedPreferencesKey = getActivity().getSharedPreferences(KEY_SHARED, Context.MODE_PRIVATE);
                            String fullname = sharedPreferencesKey.getString("vn.mobitouch.login.fullname", null);
                            OrderModel orderModel1 = new OrderModel();
                            Date date = new Date();
                            // Modified time is stamped as local text in yyyy-MM-dd HH:mm:ss form.
                            // This path sets no creation time.
                            SimpleDateFormat sdfTimeCreated = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String timeCreate = sdfTimeCreated.format(date);
                            final String localOrderId = TaskRandomIdUnique.getStringOrderLocalId();

                            try {
                                //cập nhật thời gian sửa đổi
                                orderModel1.setTimeModified(timeCreate);

                                if (getAccountID().get(0) == null) {
                                    CustomToast.customToast(getActivity(),
                                            getResources().getString(R.string.message_error_permission_account),Toast.LENGTH_SHORT);
                                }else {
                                    orderModel1.setAccount(getAccountID().get(0));
                                }

                                orderModel1.setStatus(1);
                                orderModel1.setIsChecked(0);
                                orderModel1.setVersionCode(1);
                                orderModel1.setLocalId(localOrderId);
                                orderModel1.setType(1);
                                orderModel1.setTable(tableModel);
                                orderModel1.setPersonQuantity(1);

                                if (roomSelected != null) {
                                    orderModel1.setRoomName(roomSelected.getName());
                                    orderModel1.setRoomId(roomSelected.getRoomServerId() != null && !roomSelected.getRoomServerId().equals("") ? Long.parseLong(roomSelected.getRoomServerId()) : 0L);
                                    // The shown name is the table name followed by the area suffix
                                    // from getShowArea.
                                    orderModel1.setTableName(tableModel.getName() + getShowArea(tableModel, roomSelected));
                                } else {
                                    orderModel1.setTableName(tableModel.getName());
                                }

                                // Long.parseLong throws on a null or non-numeric server id. The
                                // catch prints the error, and the editor below still opens with
                                // the partly filled order.
                                orderModel1.setTableId(Long.parseLong(tableModel.getTableServerId()));
                                orderModel1.setUsername(fullname);
                                orderModel1.setUserid(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch" +
                                        ".login.id"));
                                WorkWithDb.getInstance().insert(orderModel1);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                            startCreateAndEditOrderActivity(orderModel1, true);
                        }
                    } else {
                        // The existing order opens for editing, not as a new one.
                        startCreateAndEditOrderActivity(orderModel, false);
                    }
                } else {
                    if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.person.num", false)) {
                        dialogPersonNumber = new DialogPersonNumber(getActivity());
                        dialogPersonNumber.setOnDialogPerSonNumberClickListener(this);
                        dialogPersonNumber.show();
                    } else {

                        SharedPreferences sharedPreferencesKey = getActivity().getSharedPreferences(KEY_SHARED, Context.MODE_PRIVATE);
                        String fullname = sharedPreferencesKey.getString("vn.mobitouch.login.fullname", null);
                        OrderModel orderModel2 = new OrderModel();
                        Date date = new Date();
                        SimpleDateFormat sdfTimeCreated = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");

                        try {

                            if (getAccountID().get(0) == null) {
                                CustomToast.customToast(getActivity(),
                                        getResources().getString(R.string.message_error_permission_account),Toast.LENGTH_SHORT);
                            }else {
                                orderModel2.setAccount(getAccountID().get(0));
                            }
                            orderModel2.setVersionCode(1);
                            final String localOrderId = TaskRandomIdUnique.getStringOrderLocalId();
                            orderModel2.setLocalId(localOrderId);
                            orderModel2.setStatus(1);
                            orderModel2.setType(1);
                            orderModel2.setTable(tableModel);
                            orderModel2.setPersonQuantity(1);


                            if (roomSelected != null) {
                                orderModel2.setRoomName(roomSelected.getName());
                                orderModel2.setRoomId(roomSelected.getRoomServerId() != null && !roomSelected.getRoomServerId().equals("") ? Long.parseLong(roomSelected.getRoomServerId()) : 0L);
                                orderModel2.setTableName(tableModel.getName() + getShowArea(tableModel, roomSelected));

                            } else {
                                orderModel2.setTableName(tableModel.getName());
                            }
                            orderModel2.setTableId(Long.parseLong(tableModel.getTableServerId()));

                            // The table's price group is copied only when it is set.
                            if(tableModel.getPrice_groupid()!=null)
                                orderModel2.setTablegroup_price_id(tableModel.getPrice_groupid());
                            orderModel2.setUsername(fullname);
                            Date timeCreated = GetDataToCommunicate.getDateFromCalculator(SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.setting.time.minute",0));
                            // Falls back to the current time when the calculated date is null, and
                            // logs the fallback.
                            if (timeCreated != null){
                                orderModel2.setTimeCreated(timeCreated);
                            } else {
                                orderModel2.setTimeCreated(new Date());
                                LogFile.addLogError("Lỗi tạo thời gian tạo bill");
                            }

                            orderModel2.setUserid(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch" +
                                    ".login.id"));
                            // The log text starts with the user's full name when one is stored.
                            // Otherwise only the fixed suffix, with its leading space, remains.
                            orderModel2.setLog_order(!TextUtils.isEmpty(fullname) ? fullname + " thêm hóa đơn" : "" + " thêm hóa đơn");
                            orderModel2.setLog_order_type(0);
                            orderModel2.setAction_log("add");
                            WorkWithDb.getInstance().insert(orderModel2);
                            startCreateAndEditOrderActivity(orderModel2, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogFile.addLogError("Error create order " + e.getMessage());
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears task.table on leaving, so the next onStart loads the normal view unless the flag
        // is set again in the meantime.
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.task.table", false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both flags are read before initialize runs. When both are set, the second
        // CLICKED_ROOM_NAME write wins, so the stored selection name becomes the extra pseudo
        // room's.
        isShowOrderOfGrab = SharedPreferenceManage.getInstance().getBoolean("Key_Show_Order_Of_Grab", false);
        // onStart writes an empty value under this key and onStop writes "kill".
        SharedPreferenceManage.getInstance().putString("vn.mobitouch.login.order", "vn.mtouch.service.kill", "");
        isActive = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.task.table",false);
        if (isActive) {
            SharedPreferenceManage.getInstance().putString("CLICKED_ROOM_NAME", getActivity().getString(R.string.table_activating));
        }
        if (isShowOrderOfGrab) {
            SharedPreferenceManage.getInstance().putString("CLICKED_ROOM_NAME", "Grab");
        }
        // The run-init flag is only reset here. Its value does not change what onStart does.
        Boolean flagsRued = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.runiniti.flags", false);
        // Grid layout and button wiring run before the data load starts.
        setupUI();
        setupFastOrderMode();
        initialize();

        if (flagsRued) {
            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.runiniti.flags", false);

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            SharedPreferenceManage.getInstance().putString("vn.mobitouch.login.order", "vn.mtouch.service.kill", "kill");
        } catch (NullPointerException nullPointer) {
            nullPointer.printStackTrace();
        }
    }


    /**
     * Builds a new order for the table that onTableItemClicked stored in tableModel, using the
     * chosen person count, stores it and opens the editor. If the fragment is detached, the dialog
     * is only dismissed.
     */
    @Override
    public void onDialogPersonNumberClickListener(int number) {
        if (getActivity() != null) {
            final String keyFullName = "vn.mobitouch.login.fullname";
            // Reads the full name through SharedPreferenceManage, with KEY_SHARED as the file
            // name.
            String fullname = SharedPreferenceManage.getInstance().getString(KEY_SHARED, keyFullName);
            OrderModel orderModel = new OrderModel();

            final String localOrderId = TaskRandomIdUnique.getStringOrderLocalId();

            try {

                if (getAccountID().get(0) == null) {
                    CustomToast.customToast(getActivity(),
                            getResources().getString(R.string.message_error_permission_account),Toast.LENGTH_SHORT);
                }else {
                    orderModel.setAccount(getAccountID().get(0));
                }
                orderModel.setVersionCode(1);
                orderModel.setLocalId(localOrderId);
                orderModel.setStatus(1);
                orderModel.setType(1);
                orderModel.setTable(tableModel);


                orderModel.setPersonQuantity(number);
                if (roomSelected != null) {
                    orderModel.setRoomName(roomSelected.getName());
                    orderModel.setRoomId(roomSelected.getRoomServerId() != null && !roomSelected.getRoomServerId().equals("") ? Long.parseLong(roomSelected.getRoomServerId()) : 0L);
                    orderModel.setTableName(tableModel.getName() + getShowArea(tableModel, roomSelected));
                } else {
                    orderModel.setTableName(tableModel.getName());
                }
                // A null or non-numeric server id throws here. The catch prints it, and the editor
                // still opens below with whatever fields were set.
                orderModel.setTableId(Long.parseLong(tableModel.getTableServerId()));
                orderModel.setUsername(fullname);
                orderModel.setUserid(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
                WorkWithDb.getInstance().insert(orderModel);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (dialogPersonNumber != null) {
                dialogPersonNumber.dismiss();
            }

            startCreateAndEditOrderActivity(orderModel, true);
        } else {
            if (dialogPersonNumber != null) {
                dialogPersonNumber.dismiss();
            }
        }
    }

    /**
     * When createNew is true, the three-argument intent is built with true and with
     * MyApp.getActivity() as context. Editing an existing order uses the two-argument form with
     * this fragment's activity. In both cases the intent is started from this fragment's activity.
     */
    protected void startCreateAndEditOrderActivity(OrderModel o, boolean createNew) {
        Intent intent = createNew ?
                CreateAndEditOrderActivity.getCallingIntent(MyApp.getActivity(), o, true) :
                CreateAndEditOrderActivity.getCallingIntent(getActivity(), o);
        getActivity().startActivity(intent);
    }

    /**
     * Stores the room's id and name so initialize and getSelectedRoom can restore the choice, then
     * rebuilds tables off the main thread. The active-table pseudo room and the extra pseudo room
     * are recognised by name and filled from active orders. A stored room loads its tables by id.
     */
    @Override
    public void onRoomItemClicked(RoomModel roomModel) {
        roomSelected = roomModel;
        SharedPreferenceManage.getInstance().putLong("CLICKED_ROOM_ID", roomModel.getId());
        SharedPreferenceManage.getInstance().putString("CLICKED_ROOM_NAME", roomModel.getName());
        new AsyncTask<Void, Void, List<TableModel>>() {
            @Override
            protected List<TableModel> doInBackground(Void... voids) {

                try {
                    if (roomModel.getName().equals(getActivity().getString(R.string.table_activating))) {
                        tables = new ArrayList<>();
                        TableModel tableModel;
                        List<OrderModel> orderModels = WorkWithDb.getInstance().getTableActive();
                        if (orderModels.size() > 0) {
                            for (OrderModel orderModel : orderModels) {
                                tableModel = new TableModel();
                                tableModel.setTableServerId(orderModel.getTableId() + "");
                                tableModel.setName(orderModel.getTableName());
                                tables.add(tableModel);
                            }
                        }
                    } else if (roomModel.getName().equals("Grab")) {
                        tables = new ArrayList<>();
                        TableModel tableModel;
                        List<OrderModel> orderModels = WorkWithDb.getInstance().getTableActiveOfGrab();
                        if (orderModels.size() > 0) {
                            for (OrderModel orderModel : orderModels) {
                                tableModel = new TableModel();
                                tableModel.setTableServerId(orderModel.getTableId() + "");
                                tableModel.setName(orderModel.getTableName());
                                tables.add(tableModel);
                            }
                        }
                    } else {
                        try {
                            tables = TableUseCase.getByRoomId(FragmentOrderListTable.this.getDatabaseHelper().getTableDao(), roomModel.getId());
                        } catch (SQLException e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (NullPointerException e2){
                    e2.printStackTrace();
                }
                // Returns the shared tables field, which keeps its previous content if the query
                // by room id fails.
                return tables;
            }

            @Override
            protected void onPostExecute(List<TableModel> tableModels) {

                // Updates the existing adapter in place instead of creating a new one, so its
                // listeners stay attached.
                tableAdapter.setTables(tableModels, roomModel.getName());

            }
        }.execute();
    }

    /**
     * The host must be OrderActivity, or the cast throws. -1 is passed as the table server id for
     * this entry point.
     */
    @Override
    public void onStatusclick(String content) {
        ((OrderActivity) getActivity()).openChangeTableStatusDialog(content, -1L);


    }

    @Override
    public void onStatusclickLocalTable(String content, long tableSVId) {
        ((OrderActivity) getActivity()).openChangeTableStatusDialog(content, tableSVId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ItemTableClickListener) {
            itemTableClickListener = (ItemTableClickListener) context;
        }
    }

    /**
     * Sets the table grid's column count from the screen shape and stored preferences. Width equal
     * to height counts as square, narrower than tall as portrait, and anything else as landscape.
     * Square and portrait share the portrait count. Example: a 1080 by 1920 display with no stored
     * portrait count gives 2 columns, and 1920 by 1080 with none gives 5.
     */
    public void setupUI() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        // 3 = square, 1 = portrait, 2 = landscape
        int orientation;
        if (display.getWidth() == display.getHeight()) {
            orientation = 3;
        } else {
            if (display.getWidth() < display.getHeight()) {
                orientation = 1;
            } else {
                orientation = 2;
            }
        }
        spanCountPortrait = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.order.ORDER_NUMBER_COLUMN_PORTRAIT", -1);
        spanCountLandscape = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.order.ORDER_NUMBER_COLUMN_LANDSCAPE", -1);
        relativeLayoutLine.setVisibility(View.VISIBLE);
        if (orientation == 2) {
            if (spanCountLandscape == -1) {
                gridLayoutManager = new CustomGridLayoutManager(5);
            } else {
                gridLayoutManager = new CustomGridLayoutManager(spanCountLandscape);
            }

        } else {
            if (spanCountPortrait == -1) {
                gridLayoutManager = new CustomGridLayoutManager(2);
            } else {
                gridLayoutManager = new CustomGridLayoutManager(spanCountPortrait);
            }
        }
        rvTable.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the shared load task so it runs onCancelled instead of onPostExecute and does
        // not touch this fragment's views after destruction.
        if (FragmentOrderListTable.mAsyncTaskListOrder != null &&
                !FragmentOrderListTable.mAsyncTaskListOrder.isCancelled()) {
            FragmentOrderListTable.mAsyncTaskListOrder.cancel(true);
        }

        // Dismisses a person-count dialog that is still open.
        if (dialogPersonNumber != null) {
            dialogPersonNumber.dismiss();
        }
    }
}
