/*
 * Shows a paged list of stock transactions for one inventory item: a summary row first, then date
 * headers with the transaction rows under them, and a trailing "progress" marker while more pages
 * may exist. onResume and pull-to-refresh reset the paging state and call initialize, which builds
 * a new adapter and scroll listener and requests page 1. The scroll listener requests the next
 * page when the last row comes into view. Each response is parsed on the main thread and appended
 * to the shared objects list, which is then published to the adapter through uiHandler. Page 1
 * also writes the server's figures for the item into the local database record.
 */
package vn.valbetia.servicehour.presentation.view.fragment.inventory;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryListModelV2;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionPreview;
import vn.valbetia.servicehour.data.local.model.inventory.server.ResultInventoryDetail;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionMasterModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.inventory.OnTransactionInventory;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.inventory.DetailInventoryTransactionMasterActivityV2;
import vn.valbetia.servicehour.presentation.view.activity.inventory.NewInventoryTransactionActivity;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.InventoryTransactionDetailAdapter;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.convert.CustomDate;
import vn.valbetia.servicehour.task.convert.RoundDecimal;
import vn.valbetia.servicehour.task.it.ItemClickListener;

/**
 * Fragment inventory detail pager
 */
public class InventoryDetailPagerFragment extends Fragment {
    private static String TAG = InventoryDetailPagerFragment.class.getSimpleName();
    @BindView(R.id.rv_fragment_inventory_detail_pager)
    RecyclerView rvInventoryTrans;
    @BindView(R.id.fab_fragment_inventory_detail_pager_new)
    FloatingActionButton fabNew;
    @BindView(R.id.swipe_fragment_inventory_detail_pager)
    SwipeRefreshLayout swipe;
    @BindView(R.id.pv_fragment_inventory_detal_pager)
    ProgressView pvLoading;

    /**
     * Read from the arguments Bundle that newInstance fills; mTypeFilter picks the period format
     * and mDate the reference date sent with every request.
     */
    private long inventoryId;
    private int mTypeFilter;
    private Date mDate;
    /**
     * Mixed row list shared with the adapter: an InventoryTransactionPreview summary first, then
     * CustomDate headers each followed by GetInventoryTransactionModel rows, and the string
     * "progress" as the last element while more pages may follow.
     */
    private List<Object> objects = new ArrayList<>();
    private List<String> headers = new ArrayList<>();// date headers already added to the list
    /**
     * Used to find the master for a clicked row. It is cleared whenever page 1 is parsed, so the
     * lookup returns the current master with a matching id.
     */
    private List<GetInventoryTransactionMasterModel> masterModels = new ArrayList<>();
    private InventoryTransactionDetailAdapter adapter;
    /**
     * Summary figures parsed from page 1; they are copied into the preview row and keep their old
     * values if a later page-1 response has a null first element.
     */
    private double balance;
    private double preStock;
    private double impor;
    private double export;
    private String displayUnit;

    /**
     * Next page to request. It starts at 1 and goes up by one after each response with non-empty
     * data, so after page 1 is parsed it holds 2.
     */
    private int page = 1;
    /**
     * isLastPage stops the scroll listener once a page returns no masters; isLoading blocks a
     * second request while one is in flight.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    private int totalItemCount, lastVisibleItem;
    /**
     * With 1, a request starts once the last visible position reaches totalItemCount - 1, for
     * example position 24 of 25 rows, because 25 <= 24 + 1.
     */
    private int visibleThreshold = 1;

    /**
     * Recomputed on every request from mTypeFilter and mDate; data is sent as the "data"
     * parameter.
     */
    String format = "";
    String data = "";

    /**
     * Bound to the looper of the thread that creates the fragment. Response parsing posts here
     * so views are only touched on that thread. What 1 publishes the rows; what 2 only stops the
     * refresh spinner. Both stop the progress view.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            pvLoading.stop();
            switch (msg.what) {
                case 1:
                    if (adapter != null){
                        // Hands the list, now holding the rows appended by the latest page, to the
                        // adapter and ends the pull-to-refresh spinner; both are skipped if
                        // initialize has not yet created the adapter.
                        adapter.setObjects(objects);
                        swipe.setRefreshing(false);
                    }

                    break;
                case 2:
                    if (swipe != null) {
                        swipe.setRefreshing(false);
                    }
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * Posts an empty message with the given what code, so the view updates run later on the
     * handler's thread rather than inside the caller.
     */
    private void send(int msg) {
        uiHandler.sendEmptyMessage(msg);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_inventory_detail_pager, container, false);
        // Fills the @BindView fields and wires the FAB click; every use of those fields below
        // depends on this running first.
        ButterKnife.bind(this, v);
        if (getArguments() != null) {
            inventoryId = getArguments().getLong("inventory_id");
            mTypeFilter = getArguments().getInt("type_filter");
            mDate = (Date) getArguments().getSerializable("date");
        }
        swipe.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a connection the refresh only shows a dialog and stops the spinner, so
                // the rows already on screen stay.
                if(CheckingInternet.checkingInternet(getActivity())) {
                    // Same reset as onResume: back to page 1 with new, empty lists, over which
                    // initialize then builds a new adapter.
                    page = 1;
                    isLastPage = false;
                    objects = new ArrayList<>();
                    headers = new ArrayList<>();
                    initialize();
                }else {
                    AttentionDialog.show(getFragmentManager(),getResources().getString(R.string.update_string),getResources().getString(R.string.attention_dialog_title_network));
                    swipe.setRefreshing(false);
                }
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, including from the detail and new-transaction
        // screens opened below, so changes made there appear after a full reload from page 1.
        page = 1;
        isLastPage = false;
        objects = new ArrayList<>();
        headers = new ArrayList<>();
        initialize();
    }

    private void initialize() {
        // Started here and stopped by either handler message.
        pvLoading.start();
        rvInventoryTrans.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvInventoryTrans.setNestedScrollingEnabled(false);
        // Removes the listener added by the previous call, so repeated calls from onResume and
        // refresh do not stack listeners that would each request a page on one scroll.
        rvInventoryTrans.clearOnScrollListeners();
        rvInventoryTrans.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isLastPage) {
                    totalItemCount = ((LinearLayoutManager) rvInventoryTrans.getLayoutManager()).getItemCount();
                    lastVisibleItem = ((LinearLayoutManager) rvInventoryTrans.getLayoutManager()).findLastVisibleItemPosition();

                    // isLoading is set before the request so further scroll events cannot issue
                    // the same page again; onPostExecute clears it.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        isLoading = true;
                        getInventoryTransaction("" + mTypeFilter);
                    }
                }
                /** hide (show) FAB "Add" when recycler view scroll down (up) */
                if (dy > 0) {
                    fabNew.hide();
                } else {
                    fabNew.show();
                }
            }
        });

        adapter = new InventoryTransactionDetailAdapter(getActivity(), objects, rvInventoryTrans);
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemMasterClickListener(GetInventoryTransactionMasterModel master) {
            }

            @Override
            public void onItemClickListener(String masterId, GetInventoryTransactionModel sub) {
                // Finds the clicked row's master by id in masterModels, taking the first match; a
                // master that is not found, or has a null or empty type, opens nothing.
                GetInventoryTransactionMasterModel masterData = null;
                for (GetInventoryTransactionMasterModel master : masterModels) {
                    if (masterId.equals(master.getId())) {
                        masterData = master;
                        break;
                    }
                }

                if (masterData != null && masterData.getType() != null && !masterData.getType().equals("")) {
                    Bundle args = new Bundle();
                    Intent i = new Intent(getActivity(), DetailInventoryTransactionMasterActivityV2.class);
                    args.putParcelable("vn.valbetia.servicehour.EXTRA_MASTER_INVENTORY_TRANSACTION", masterData);
                    i.putExtras(args);
                    // Request code 1001 gets no special handling in onActivityResult; the list is
                    // reloaded by onResume instead.
                    startActivityForResult(i, 1001);
                }
            }
        });
        rvInventoryTrans.setAdapter(adapter);
        // Requests the current page, which is 1 after either reset path.
        getInventoryTransaction("" + mTypeFilter);
    }

    /**
     * Receives mTypeFilter as a string and parses it back to choose how mDate is formatted. A null
     * or empty type counts as 0 but is still sent unchanged as "type"; values outside 0 to 4 keep
     * the format and data of the previous call. Filters 0 and 1 send the day as dd/MM/yyyy, 3
     * sends MM/yyyy and 4 only the year.
     */
    private void getInventoryTransaction(String type) {
        int filter = 0;
        if (type != null && !type.equals("")){
            filter = Integer.parseInt(type);
        }
        switch (filter) {
            case 0: {
                format = "%d/%m/%Y";
                data = GetDataToCommunicate.convertDate("dd/MM/yyyy", mDate);
                break;
            }
            case 1: {
                format = "%d/%m/%Y";
                data = GetDataToCommunicate.convertDate("dd/MM/yyyy", mDate);
                break;
            }
            case 2: {
                format = "%W/%Y";
                // Week filter: data comes from getwwyyyyFromDateUK and pairs with the week and
                // year format.
                data = GetDataToCommunicate.getwwyyyyFromDateUK(mDate);
                break;
            }
            case 3: {
                format = "%m/%Y";
                data = GetDataToCommunicate.convertDate("MM/yyyy", mDate);
                break;
            }
            case 4: {
                format = "%Y";
                data = GetDataToCommunicate.convertDate("yyyy", mDate);
                break;
            }
        }

        // One request carries the current page counter and a limit of 20.
        Map<String, String> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(getActivity()));
        map.put("shop_id", GetDataToCommunicate.returnShopId(getActivity()));

        map.put("type", type);

        map.put("data", data);
        map.put("id", "" + inventoryId);
        map.put("page", "" + page);
        map.put("limit", "20");

        OnTransactionInventory inventoryHelper = new OnTransactionInventory();
        inventoryHelper.executeGetDetail(map);
        // The call is queued asynchronously; on Android, Retrofit delivers onResponse and
        // onFailure on the main thread.
        inventoryHelper.getDetailCallback().enqueue(new Callback<ResultInventoryDetail>() {
            @Override
            public void onResponse(Call<ResultInventoryDetail> call, Response<ResultInventoryDetail> response) {
                final ResultInventoryDetail model = response.body();
                // Only a body whose status is "success" is parsed; a missing body or any other
                // status only stops the spinners.
                if (model != null && "success".equals(model.getStatus())) {
                    // No work is done in the background; onPostExecute runs on the main thread,
                    // where objects, masterModels and the paging fields are changed.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            // Cleared before parsing so the next scroll can request the following
                            // page. If data is empty only the spinners are stopped.
                            isLoading = false;
                            if (model.getData().size() > 0) {
                                // Only the first element of data is read; it carries both the
                                // summary figures and this page's masters.
                                InventoryListModelV2 inventoryListModel = model.getData().get(0);
                                // On page 1, masterModels is emptied, the summary is read and the
                                // database record updated, and the preview row is put first in the
                                // list.
                                if (page == 1) {
                                    masterModels.clear();
                                    if (inventoryListModel != null) {
                                        balance = GetDataToCommunicate.parseStringToDouble(inventoryListModel.getSTOCKATER());
                                        preStock = GetDataToCommunicate.parseStringToDouble(inventoryListModel.getSTOCKTAKE_QUANITY());
                                        impor = GetDataToCommunicate.parseStringToDouble(inventoryListModel.getINV_IMPORT());
                                        export = GetDataToCommunicate.parseStringToDouble(inventoryListModel.getINV_EXPORT());
                                        displayUnit = inventoryListModel.getDisplay_unit() != null ? inventoryListModel.getDisplay_unit() : "";
                                        InventoryModel inventoryModel = null;

                                        // A failure to parse the id or load the record is ignored;
                                        // inventoryModel stays null and the database update is
                                        // skipped.
                                        try {
                                            inventoryModel = WorkWithDb.getInstance().getInventory(Long.valueOf(inventoryListModel.getId()));
                                        } catch (Exception e) {
                                        }

                                        if (inventoryModel != null) {
                                            // Copies the server values into the local record,
                                            // using defaults when a field is null: total balance
                                            // 0, price 0, display unit "1", primary unit and name
                                            // empty, conversion factor 1.
                                            inventoryModel.setTotal_balance(Double.valueOf(inventoryListModel.getTotal_balance() == null ? "0" : inventoryListModel.getTotal_balance()));
                                            inventoryModel.setMinimum_stockalert(inventoryListModel.getMinimum_stockalert() != null ? String.format("%s", Double.valueOf(RoundDecimal.round(Double.parseDouble(inventoryListModel.getMinimum_stockalert()), 2).doubleValue())) : "0");
                                            inventoryModel.setPrice(inventoryListModel.getPrice() != null ? Double.parseDouble(inventoryListModel.getPrice()) : 0);
                                            inventoryModel.setAvgPrice(GetDataToCommunicate.parseStringToDouble(inventoryListModel.getAvgprice()));
                                            inventoryModel.setPrimary_unit(inventoryListModel.getPrimary_unit() != null ? inventoryListModel.getPrimary_unit() : "");
                                            inventoryModel.setDisplay_unit(inventoryListModel.getDisplay_unit() != null ? inventoryListModel.getDisplay_unit() : "1");
                                            inventoryModel.setName(inventoryListModel.getName() != null ? inventoryListModel.getName() : "");
                                            inventoryModel.setDisplay_to_primary_unit(inventoryListModel.getDisplay_to_primary_unit() != null ? Double.parseDouble(inventoryListModel.getDisplay_to_primary_unit()) : 1);
                                            inventoryModel.setMinimum_stockalert(inventoryListModel.getMinimum_stockalert() != null ? inventoryListModel.getMinimum_stockalert() : "1");

                                            // Writes the changed record back so other screens
                                            // reading the local database see the server's current
                                            // figures.
                                            WorkWithDb.getInstance().update(inventoryModel);
                                        }
                                    }
                                    // Summary row with total 0 and the figures read above. It is
                                    // added on every page-1 response with non-empty data, even
                                    // when the first element was null.
                                    InventoryTransactionPreview ppp = new InventoryTransactionPreview();
                                    ppp.setTotal(0);
                                    ppp.setUnit(displayUnit);
                                    ppp.setImport_price(impor);
                                    ppp.setExport_price(export);
                                    ppp.setPre_stock_take(preStock);
                                    ppp.setBalance(balance);
                                    objects.add(ppp);
                                }

                                // Incremented before the checks below, so they see the number of
                                // the next page, not the one just parsed.
                                page++;

                                if (model.getData().get(0).getData_TransactionMaster().size() > 0) {
                                    // Remove loading item
                                    if (page > 2)
                                        objects.remove(objects.size() - 1);

                                    for (GetInventoryTransactionMasterModel masterModel : model.getData().get(0).getData_TransactionMaster()) {
                                        masterModels.add(masterModel);
                                        // Each header is keyed by the creation date reduced to
                                        // yyyy-MM-dd. headers persists across pages, so a date
                                        // that continues on the next page gets no second header.
                                        String date = GetDataToCommunicate.convertFormatDate(masterModel.getDateCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                                        if (!(headers.contains(date))) {// add each date header only once
                                            headers.add(date);
                                            objects.add(new CustomDate(date, getActivity()));
                                        }

                                        for (GetInventoryTransactionModel transModel : masterModel.getItems()) {
                                            objects.add(transModel);
                                        }

                                    }

                                    // Marker shown as a loading row at the end of the list; it is
                                    // removed when the next page arrives.
                                    objects.add("progress");
                                } else {
                                    // no transaction
                                    if (page >= 2) {
                                        // The marker is removed only if it really is the last
                                        // element. If page 1 had no masters, the last element is
                                        // the summary row and it stays.
                                        if (objects.get(objects.size() - 1).equals("progress")) {// remove loading item
                                            objects.remove(objects.size() - 1);
                                        }
                                    }

                                    // Stops the scroll listener from requesting more pages until a
                                    // reset clears it.
                                    isLastPage = true;
                                }

                                send(1);
                            } else {
                                send(2);
                            }
                            return;
                        }
                    }.execute();
                } else {
                    send(2);
                }
            }

            @Override
            public void onFailure(Call<ResultInventoryDetail> call, Throwable t) {
                t.printStackTrace();
                send(2);
            }
        });
    }

    /**
     * Arguments are kept in fields and in the arguments Bundle, which onCreateView reads back when
     * the system recreates the fragment with the no-arg constructor.
     */
    public static InventoryDetailPagerFragment newInstance(long inventoryId, int mTypeFilter, Date mDate) {
        InventoryDetailPagerFragment fragment = new InventoryDetailPagerFragment();
        Bundle args = new Bundle();
        args.putLong("inventory_id", inventoryId);
        args.putInt("type_filter", mTypeFilter);
        args.putSerializable("date", mDate);
        fragment.setArguments(args);
        fragment.inventoryId = inventoryId;
        fragment.mTypeFilter = mTypeFilter;
        fragment.mDate = mDate;
        return fragment;
    }

    @OnClick(R.id.fab_fragment_inventory_detail_pager_new)
    void onFabNewClick() {
        // The new-transaction screen opens only if AskForPermission.ask returns true for "33";
        // otherwise a no-permission dialog is shown.
        if(AskForPermission.ask(MyApp.getActivity(), "33")) {
            Intent intent = new Intent(getActivity(), NewInventoryTransactionActivity.class);
            intent.putExtra("inventory_id", inventoryId);
            // Request code 1002 gets no special handling here; the new transaction appears after
            // onResume reloads the list.
            startActivityForResult(intent, 1002);
        }else{
            AttentionDialog.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(),getResources().getString(R.string.report),getResources().getString(R.string.no_permission));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
