/*
 * Shows a paged inventory list for the day before today, fetched 50 rows at a time from the
 * inventory service for the selected category, and copies each row into the local database before
 * showing it. ini() restarts the list: it swaps in a new objects list, resets page to 1, moves
 * time back a day and builds a fresh adapter, which sends the first request when
 * InventoryMainActivity.INDEX_PAGER is 1. Later pages come from the adapter's load-more callback,
 * or from search_api when a search keyword is set. Each paging reply compares the list it started
 * with against objects, and the reply is dropped once ini() has replaced that list. Loading
 * restarts on the first visible start, on becoming visible, on a category pick and on swipe
 * refresh.
 */
package vn.valbetia.servicehour.presentation.view.fragment.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solovyev.android.views.llm.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryListModelV2;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.ResultInventoryV2;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.inventory.InventoryDetailActivity;
import vn.valbetia.servicehour.presentation.view.activity.inventory.InventoryMainActivity;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.CustomAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.InventoryAdapterV3;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.db.inventory.InsertInventory;
import vn.valbetia.servicehour.task.it.PagerInventoryFragmentListener;

public class PagerInventoryYesterdayFragment extends APageInventoryFragment {
    private static final String TAG = PagerInventoryYesterdayFragment.class.getSimpleName();
    @BindView(R.id.swipe_activity_inventory_today)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_fragment_pager_inventory_name)
    TextView tvName;
    @BindView(R.id.tv_fragment_pager_inventory_total_in)
    TextView tvTotalIn;
    @BindView(R.id.tv_fragment_pager_inventory_total_out)
    TextView tvTotalOut;
    @BindView(R.id.tv_fragment_pager_inventory_total_balance)
    TextView tvTotalBalance;
    @BindView(R.id.pv_fragment_pager)
    ProgressView pvLoading;
    private InventoryAdapterV3 adapterV3;
    private int totalItemCount;
    private int lastVisibleItem;
    private boolean isLoading = false;
    private int visibleThreshold = 1;
    /**
     * One-based number of the next page to request. ini() resets it to 1, and it moves up only
     * after a non-empty page has been stored.
     */
    private int page;
    private boolean isLastPage = false;
    private boolean isFirstTime = true;
    /**
     * The day sent to the server as "data". ini() sets it to the day before today; only its
     * dd/MM/yyyy form is used, so the time of day does not matter.
     */
    Calendar time = Calendar.getInstance();
    private PagerInventoryFragmentListener listener;
    /**
     * Holds the rows appended so far for the paged list. Its reference also marks one load run:
     * ini() assigns a new list, so callbacks from earlier requests see a different reference and
     * stop before touching the UI.
     */
    private List<Object> objects;
    /**
     * isStarted and isVisible together decide when onStart or setUserVisibleHint may start a load,
     * so the list loads only once the fragment is both started and shown.
     */
    private Boolean isStarted = false;
    private Boolean isVisible = false;
    /**
     * Lets onStart load only on its first call. It is 1 then and goes up by one on every onStart,
     * so later starts leave the loading to setUserVisibleHint.
     */
    private int countStart = 1;

    /**
     * Requests the page held in page and, on success, stores its rows in the database on a
     * background task before appending them on the main thread. Without a connection it only
     * clears the refresh state and shows a network dialog.
     */
    private synchronized void executeUpdateV2() {
        if (CheckingInternet.checkingInternet(MyApp.getAppContext())) {
            Map<String, String> map = new HashMap<>();
            // The centre spinner is shown only for the first page; later pages rely on the
            // adapter's load-more row instead.
            if (page == 1) {
                pvLoading.start();
            }
            map.put("token", GetDataToCommunicate.returnToken(getActivity()));
            map.put("shop_id", GetDataToCommunicate.returnShopId(getActivity()));
            map.put("type", "1");
            map.put("data", "" + GetDataToCommunicate.convertDate("dd/MM/yyyy", time.getTime()));
            map.put("page", "" + page);
            map.put("limit", "50");
            // categoryFilter is held by the parent class and is replaced when the user picks a
            // category.
            map.put("stock_cateid", categoryFilter.getCatagoryServerId());
            // Keep the list this request belongs to. If ini() runs before the reply arrives,
            // objects no longer matches and the reply is ignored.
            final List<Object> requestObjects = objects;
            ApiUtils.getInventoryService()
                    .onGetV2(map)
                    .enqueue(new Callback<ResultInventoryV2>() {
                        @Override
                        public void onFailure(Call<ResultInventoryV2> call, Throwable t) {
                            uiError();
                        }

                        // Shared failure path: it clears every loading indicator, then shows a
                        // dialog only while the fragment is still added, because
                        // getFragmentManager and getResources need an attached fragment.
                        private void uiError() {
                            isLoading = false;
                            pvLoading.stop();
                            swipe.setRefreshing(false);
                            if (adapterV3.isMoreLoading()) {
                                adapterV3.dismissLoading();
                            }
                            if(isAdded()){
                                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string),
                                        getResources().getString(R.string.attention_dialog_title_netword_name));
                            }
                        }

                        @Override
                        public void onResponse(Call<ResultInventoryV2> call, Response<ResultInventoryV2> response) {
                            // Stale reply from a list that has since been restarted. Returning
                            // here also skips the error handling, so no dialog appears for it.
                            if (requestObjects != objects) return;
                            if (!response.isSuccessful()) {
                                uiError();
                            } else {
                                // Expects the body to carry at least one subdata entry, since its
                                // first entry is always read with get(0).
                                if (response.body().getStatus().equals("success")) {
                                    pvLoading.stop();
                                    swipe.setRefreshing(false);
                                    // The database writes for every row run off the main thread.
                                    // The reply's rows are read from the final response captured
                                    // by this anonymous task.
                                    new AsyncTask<Void, Void, Integer>() {
                                        // 0: page loaded, 1: no more items after the first page, 2: first page empty,
                                        // 3: the list was started over meanwhile
                                        @Override
                                        protected Integer doInBackground(Void... params) {
                                            // Checked again here because ini() may have run
                                            // between the reply and the start of the background
                                            // work.
                                            if (requestObjects != objects) return 3;
                                            // page is advanced only when the server returns at
                                            // least one item, in onPostExecute on the main thread,
                                            // so an empty reply leaves it unchanged and the next
                                            // load-more asks for the same page again.
                                            if (response.body().getData().getSubdata().get(0).getData().size() > 0) {
                                                for (InventoryListModelV2 item : response.body().getData().getSubdata().get(0).getData()) {
                                                    // Looks up the local record by server id, which
                                                    // decides between insert and update below. A null or
                                                    // empty id looks up 0 and is stored with serverId 0.
                                                    InventoryModel model = WorkWithDb.getInstance().getInventory((item.getId() != null && !item.getId().equals("")) ? Long.parseLong(item.getId()) : 0);
                                                    long serverId = 0L;
                                                    double price = 0.0;
                                                    // Absent or empty numeric fields fall back to "0",
                                                    // and absent text fields fall back to "". A
                                                    // non-numeric id or price would throw from
                                                    // Long.parseLong or Double.valueOf.
                                                    String displayToPrimaryUnit = "0";
                                                    FragmentActivity activity = getActivity();
                                                    String name = item.getName() == null ? "" : item.getName();
                                                    String totalBalance = (item.getTotal_balance() != null && !item.getTotal_balance().equals("")) ? item.getTotal_balance() : "0";
                                                    String minimumStockAlert = (item.getMinimum_stockalert() != null && !item.getMinimum_stockalert().equals("")) ? item.getMinimum_stockalert() : "0";
                                                    String primaryUnit = item.getPrimary_unit() == null ? "" : item.getPrimary_unit();
                                                    String displayUnit = item.getDisplay_unit() == null ? "" : item.getDisplay_unit();
                                                    if (item.getDisplay_to_primary_unit() != null && !item.getDisplay_to_primary_unit().equals("")) {
                                                        displayToPrimaryUnit = item.getDisplay_to_primary_unit();
                                                    }
                                                    String cateName = GetDataToCommunicate.convertObjectToString(item.getStockCatename());
                                                    String supplierName = GetDataToCommunicate.convertObjectToString(item.getSupplierName());
                                                    if (item.getId() != null && !item.getId().equals("")) {
                                                        serverId = Long.parseLong(item.getId());
                                                    }
                                                    // Each stored row is stamped with the current time
                                                    // in milliseconds.
                                                    long updateTime = new Date().getTime();
                                                    long stockCateId = GetDataToCommunicate.parseStringToLong(item.getStockCateid());
                                                    int supplierId = GetDataToCommunicate.parseStringToInt(item.getSupplierId());
                                                    String code = GetDataToCommunicate.convertObjectToString(item.getCode());
                                                    if (item.getPrice() != null && !item.getPrice().equals("")) {
                                                        price = Double.valueOf(item.getPrice());
                                                    }
                                                    double avgPrice = GetDataToCommunicate.parseStringToDouble(item.getAvgprice()).doubleValue();
                                                    // No local record yet: insert a new one. Otherwise
                                                    // overwrite the existing one with the same values.
                                                    if (model == null) {
                                                        InsertInventory.insert(activity, name, totalBalance, minimumStockAlert, primaryUnit, displayUnit,
                                                                displayToPrimaryUnit, cateName, supplierName, serverId, updateTime, stockCateId, supplierId,
                                                                0, code, "", price, avgPrice);
                                                    } else {
                                                        InsertInventory.update(activity, name, totalBalance, minimumStockAlert, primaryUnit, displayUnit,
                                                                displayToPrimaryUnit, cateName, supplierName, serverId, updateTime, stockCateId, supplierId,
                                                                0, code, "", price, avgPrice);
                                                    }
                                                }
                                            } else {
                                                // An empty reply on page 2 or later only removes the
                                                // load-more row. An empty first page marks the list
                                                // as finished and returns 2, which matches no case
                                                // below, so the adapter stays empty.
                                                if (page >= 2) {
                                                    return 1;
                                                } else {
                                                    isLastPage = true;
                                                    isLoading = false;
                                                    return 2;
                                                }
                                            }
                                            return 0;
                                        }

                                        @Override
                                        protected void onPostExecute(Integer isError) {
                                            super.onPostExecute(isError);
                                            // Checked a third time on the main thread, because the
                                            // list may have been restarted while the background
                                            // work ran.
                                            if (requestObjects != objects) return;
                                            switch (isError) {
                                                case 0:
                                                    page += 1;
                                                    // page was just advanced, so
                                                    // after page 1 loads it is 2 and after page 2 loads
                                                    // it is 3; "page > 2" therefore means page 2 or a
                                                    // later one was just appended.
                                                    if (page > 2) {
                                                        if (adapterV3.isMoreLoading()) {
                                                            adapterV3.dismissLoading();
                                                        }
                                                    }
                                                    // The adapter receives the server rows
                                                    // (InventoryListModelV2) themselves, not the
                                                    // database models written above, which is what the
                                                    // click listener expects.
                                                    objects.addAll(response.body().getData().getSubdata().get(0).getData());
                                                    adapterV3.setListObjects(objects);
                                                case 1:
                                                    if (adapterV3.isMoreLoading()) {
                                                        adapterV3.dismissLoading();
                                                    }
                                                    adapterV3.setListObjects(objects);
                                                    break;
                                            }

                                        }
                                    }.execute();

                                } else {
                                    // The server answered but without a "success" status: stop the
                                    // indicators and keep the rows already shown, with no dialog.
                                    isLoading = false;
                                    swipe.setRefreshing(false);
                                    if (adapterV3.isMoreLoading()) {
                                        adapterV3.dismissLoading();
                                    }
                                }
                                // Runs after both branches, so the centre spinner is stopped
                                // whatever status came back.
                                pvLoading.stop();
                            }
                        }


                    });
        } else {
            // No connection: nothing is sent and page stays as it was, so the next attempt asks
            // for the same page.
            isLoading = false;
            swipe.setRefreshing(false);
            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_network));
        }
    }

    /**
     * Restarts the list from page 1. The new objects list makes any reply still pending for the
     * old list be ignored. setupListAdapter then builds a fresh adapter over that list and may
     * send the first request.
     */
    private void ini() {
        objects = new ArrayList<>();
        page = 1;
        isLastPage = false;
        Calendar time1 = Calendar.getInstance();
        // this page shows yesterday's data
        time.set(Calendar.DAY_OF_YEAR, time1.get(Calendar.DAY_OF_YEAR) - 1);
        setupListAdapter();
    }


    /**
     * Takes no arguments, since all list state is set up later by ini().
     */
    public static PagerInventoryYesterdayFragment newInstance() {
        PagerInventoryYesterdayFragment pagerCustomerFragment = new PagerInventoryYesterdayFragment();
        return pagerCustomerFragment;
    }


    /**
     * Wires the category picker and swipe refresh. Both clear the shared search keyword before
     * calling ini(), so the restarted list uses paging and not search_api.
     */
    private void setEvent() {

        setOnClickCategoriesListener(new OnClickCategoriesListener() {
            @Override
            public void onClickItemCategory(CategoryModel categoryModel) {
                categoryFilter = categoryModel;
                InventoryMainActivity.searchKeyword = "";
                ini();
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads only when the host activity implements
                // PagerInventoryFragmentListener (see onAttach). Without a connection it stops the
                // refresh spinner and shows the network dialog.
                if (CheckingInternet.checkingInternet(getActivity())) {
                    if (listener != null) {
                        InventoryMainActivity.searchKeyword = "";
                        ini();
                    }
                } else {
                    swipe.setRefreshing(false);
                    AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_network));
                }
            }
        });
    }


    /**
     * Builds a new adapter over the current objects list, so each ini() replaces the adapter along
     * with its load-more and click listeners.
     */
    private void setupListAdapter() {
        adapterV3 = new InventoryAdapterV3(getActivity(), rvInventoryTransaction, objects);
        adapterV3.setShowLoadMoreView(true);
        rvInventoryTransaction.setAdapter(adapterV3);
        adapterV3.onLoadMore(new CustomAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more and the first load run only when InventoryMainActivity.INDEX_PAGER is
                // 1. A non-empty search keyword sends the search request instead of the next page.
                if (InventoryMainActivity.INDEX_PAGER == 1) {
                    if (InventoryMainActivity.searchKeyword.equals(""))
                        executeUpdateV2();
                    else
                        search_api(InventoryMainActivity.searchKeyword);
                }
            }
        });
        adapterV3.setmListener(new InventoryAdapterV3.OnInventoryCLickListener() {
            @Override
            public void onClick(InventoryListModelV2 obj) {
                Intent intent = new Intent(getActivity(), InventoryDetailActivity.class);
                // Opens the detail screen for the tapped row. The row id must be numeric, or
                // Long.parseLong throws.
                intent.putExtra("inventory_id", Long.parseLong(obj.getId()));
                intent.putExtra("typeFilter", 0);
                intent.putExtra("display_to_primary_unit", obj.getDisplay_to_primary_unit());
                intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_SELECTION_SEND_TITLE", obj.getName());
                startActivity(intent);
            }
        });
        if (InventoryMainActivity.INDEX_PAGER == 1) {
            if (InventoryMainActivity.searchKeyword.equals(""))
                executeUpdateV2();
            else
                search_api(InventoryMainActivity.searchKeyword);
        }
    }

    /**
     * The layout manager is set once, when the view is created; ini() later swaps only the
     * adapter.
     */
    private void setupRecyclerView() {
        rvInventoryTransaction.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Fills the column headers: name, input, export and inventory balance.
     */
    private void setupTitle() {
        tvName.setText(getResources().getString(R.string.activity_create_new_inventory_name));
        tvTotalIn.setText(getResources().getString(R.string.input));
        tvTotalOut.setText(getResources().getString(R.string.export));
        tvTotalBalance.setText(getResources().getString(R.string.inventory));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener stays null when the host does not implement the interface, and swipe refresh
        // then does nothing.
        if (context instanceof PagerInventoryFragmentListener)
            listener = (PagerInventoryFragmentListener) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_inventory, container, false);
        // Views must be bound before setEvent, setupTitle and setupRecyclerView use them. Loading
        // itself waits for onStart or setUserVisibleHint.
        ButterKnife.bind(this, view);
        swipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        setEvent();
        setupTitle();
        setupRecyclerView();
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a refresh after detaching no longer calls ini().
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        // Loads on the first start only, and only if the fragment is already marked visible.
        // pvLoading being non-null means the views have been bound.
        if (isVisible && isStarted && countStart == 1) {
            InventoryMainActivity activity = (InventoryMainActivity) MyApp.getActivity();
            if (InventoryMainActivity.INDEX_PAGER == 1 && pvLoading != null) {
                ini();
                countStart=1;
            }
        }
        // Incremented on every start, so from the second start on this check always fails.
        countStart++;
    }

    /**
     * Searches the day held in time by stock_name and always asks for page 1 with limit 50. Like
     * the paging path, it stores each row through InsertInventory, but here the writes run inside
     * the Retrofit callback.
     */
    public void search_api(String prefix) {
        if (CheckingInternet.checkingInternet(MyApp.getAppContext())) {
            Map<String, String> map = new HashMap<>();
            map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
            map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
            map.put("type", "1");
            // The search always asks for page 1 with the day held in time and filters by stock_name.
            // The result replaces the adapter list without touching objects or page.
            map.put("data", GetDataToCommunicate.convertDate("dd/MM/yyyy", time.getTime()));
            map.put("page", "1");
            map.put("limit", "50");
            map.put("stock_cateid", categoryFilter.getCatagoryServerId());
            map.put("stock_name", prefix);

            ApiUtils.getInventoryService().onGetV2(map).enqueue(new Callback<ResultInventoryV2>() {
                @Override
                public void onFailure(Call<ResultInventoryV2> call, Throwable t) {
                    // Failures only show a dialog while the fragment is still added. Loading
                    // flags, the swipe state and the spinner are not changed by this path.
                    if(isAdded())
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string),
                            getResources().getString(R.string.attention_dialog_title_netword_name));
                }

                @Override
                public void onResponse(Call<ResultInventoryV2> call, Response<ResultInventoryV2> response) {
                    // Rows are stored only when the reply is successful, has a "success" status
                    // and holds at least one row.
                    if (response.isSuccessful() && response.body().getStatus().equals("success") && response.body().getData().getSubdata().get(0).getData().size() > 0) {
                        for (InventoryListModelV2 item : response.body().getData().getSubdata().get(0).getData()) {
                            InventoryModel model = WorkWithDb.getInstance().getInventory((item.getId() != null && !item.getId().equals("")) ? Long.parseLong(item.getId()) : 0);
                            long serverId = 0L;
                            double price = 0.0;
                            String displayToPrimaryUnit = "0";
                            FragmentActivity activity = getActivity();
                            String name = item.getName() == null ? "" : item.getName();
                            String totalBalance = (item.getTotal_balance() != null && !item.getTotal_balance().equals("")) ? item.getTotal_balance() : "0";
                            String minimumStockAlert = (item.getMinimum_stockalert() != null && !item.getMinimum_stockalert().equals("")) ? item.getMinimum_stockalert() : "0";
                            String primaryUnit = item.getPrimary_unit() == null ? "" : item.getPrimary_unit();
                            String displayUnit = item.getDisplay_unit() == null ? "" : item.getDisplay_unit();
                            if (item.getDisplay_to_primary_unit() != null && !item.getDisplay_to_primary_unit().equals("")) {
                                displayToPrimaryUnit = item.getDisplay_to_primary_unit();
                            }
                            String cateName = GetDataToCommunicate.convertObjectToString(item.getStockCatename());
                            String supplierName = GetDataToCommunicate.convertObjectToString(item.getSupplierName());
                            if (item.getId() != null && !item.getId().equals("")) {
                                serverId = Long.parseLong(item.getId());
                            }
                            long updateTime = new Date().getTime();
                            long stockCateId = GetDataToCommunicate.parseStringToLong(item.getStockCateid());
                            int supplierId = GetDataToCommunicate.parseStringToInt(item.getSupplierId());
                            String code = GetDataToCommunicate.convertObjectToString(item.getCode());
                            if (item.getPrice() != null && !item.getPrice().equals("")) {
                                price = Double.valueOf(item.getPrice());
                            }
                            double avgPrice = GetDataToCommunicate.parseStringToDouble(item.getAvgprice()).doubleValue();
                            if (model == null) {
                                InsertInventory.insert(activity, name, totalBalance, minimumStockAlert, primaryUnit, displayUnit,
                                        displayToPrimaryUnit, cateName, supplierName, serverId, updateTime, stockCateId, supplierId,
                                        0, code, "", price, avgPrice);
                            } else {
                                InsertInventory.update(activity, name, totalBalance, minimumStockAlert, primaryUnit, displayUnit,
                                        displayToPrimaryUnit, cateName, supplierName, serverId, updateTime, stockCateId, supplierId,
                                        0, code, "", price, avgPrice);
                            }
                        }
                        // The results go into a new list, so objects and page keep the paged
                        // state. A later load-more with an empty keyword appends to objects and
                        // shows that list again.
                        List<Object> objs = new ArrayList<>();
                        objs.addAll(response.body().getData().getSubdata().get(0).getData());
                        adapterV3.setListObjects(objs);
                    } else if (response.isSuccessful() && response.body().getStatus().equals("success")) {
                        adapterV3.setListObjects(new ArrayList<>());
                    }
                }
            });
        } else {
            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_network));
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            // The cast of MyApp.getActivity() sits inside the try, so a failure there or in ini()
            // is printed and the page keeps its current list.
            try {
                InventoryMainActivity activity = (InventoryMainActivity) MyApp.getActivity();
                if (InventoryMainActivity.INDEX_PAGER == 1 && pvLoading != null) {
                    ini();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
