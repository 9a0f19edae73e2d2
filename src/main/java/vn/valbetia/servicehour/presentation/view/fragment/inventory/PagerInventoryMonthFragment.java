/*
 * Shows a paged list of inventory items for the current month, fetched from the inventory service
 * with type 3, and copies each returned row into the local database. Every load starts through
 * ini(), which resets the list, the page counter and the adapter; setupListAdapter then sends the
 * first request when the shared pager index is 3, and later pages come from the adapter's
 * load-more callback. executeUpdateV2 enqueues a Retrofit call, upserts the rows in an AsyncTask,
 * and appends them on the main thread only if the list the request belonged to is still current.
 * search_api runs a one-page name search and replaces what is shown without touching the paged
 * state. Becoming visible, starting, a category click and swipe-to-refresh all reset and reload
 * through ini().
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
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.db.inventory.InsertInventory;
import vn.valbetia.servicehour.task.it.PagerInventoryFragmentListener;

/**
 * Pager page for the month view of inventory. rvInventoryTransaction, categoryFilter, mActivity
 * and the category click hook come from APageInventoryFragment. The month tab is identified by
 * InventoryMainActivity.INDEX_PAGER == 3, and every load path checks that value before calling the
 * server.
 */
public class PagerInventoryMonthFragment extends APageInventoryFragment {

    /**
     * Host activity callback, set in onAttach only when the host implements the interface and
     * cleared in onDetach. While it is null, swipe-to-refresh with a connection does not reload.
     */
    private PagerInventoryFragmentListener listener;
    /**
     * Cleared on every error, empty-first-page and offline path of executeUpdateV2 and search
     * reloads.
     */
    private boolean isLoading = false;
    private int totalItemCount;
    private int lastVisibleItem;
    private int visibleThreshold = 1;
    private boolean isFirstTime = true;
    /**
     * Number of the next page to request, starting at 1 after ini(). It advances only in
     * onPostExecute, and only when a page came back with rows.
     */
    private int page;
    /**
     * Accumulated rows for the paged list, shared with the adapter through setListObjects. ini()
     * replaces it with a new list, and executeUpdateV2 compares object identity against this field
     * to drop responses from before a reset.
     */
    private List<Object> objects;
    private InventoryAdapterV3 adapterV3;
    /**
     * Set when the very first page comes back empty, and cleared again by ini().
     */
    private boolean isLastPage;
    /**
     * Together these gate automatic loading: a load runs only once the fragment is both started
     * and visible to the user.
     */
    private Boolean isStarted = false, isVisible = false;
    /**
     * Counts onStart calls. It starts at 1 and is incremented after each onStart, so only the
     * first onStart can trigger a load; later reloads come from setUserVisibleHint.
     */
    private int countStart = 1;

    @BindView(R.id.tv_fragment_pager_inventory_name)
    TextView tvName;

    @BindView(R.id.tv_fragment_pager_inventory_total_in)
    TextView tvTotalIn;

    @BindView(R.id.tv_fragment_pager_inventory_total_out)
    TextView tvTotalOut;

    @BindView(R.id.tv_fragment_pager_inventory_total_balance)
    TextView tvTotalBalance;

    @BindView(R.id.swipe_activity_inventory_today)
    SwipeRefreshLayout swipe;

    @BindView(R.id.pv_fragment_pager)
    ProgressView pvLoading;

    /**
     * Takes no arguments. The fragment reads the month, category and search keyword from shared
     * state at request time instead.
     */
    public static PagerInventoryMonthFragment newInstance() {
        PagerInventoryMonthFragment myFragment = new PagerInventoryMonthFragment();
        return myFragment;
    }

    /**
     * Requests page `page` of the current month's inventory. The lock is the fragment instance and
     * covers only building and enqueuing the call; the response is handled later in the callback.
     */
    private synchronized void executeUpdateV2() {
        if (CheckingInternet.checkingInternet(MyApp.getAppContext())) {

            Map<String, String> map = new HashMap<>();
            // The full-screen progress view is used only for the first page. Later pages rely on
            // the adapter's load-more footer instead.
            if (page == 1)
                pvLoading.start();

            map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
            map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
            // The same type 3 is passed as typeFilter when a row opens the detail screen.
            map.put("type", "3");
            // The current month at call time, formatted as a two-digit month, a slash and a
            // four-digit year, so a request in the third month sends 03 followed by the year.
            map.put("data", GetDataToCommunicate.convertDate("MM/yyyy", Calendar.getInstance().getTime()));
            // Converts the int to text, so page 2 is sent as "2".
            map.put("page", "" + page);
            map.put("limit", "50");
            // categoryFilter is read at call time, so a category chosen through setEvent applies
            // to this request and to every later page.
            map.put("stock_cateid", categoryFilter.getCatagoryServerId());

            // The list this request belongs to. A reset replaces objects, so a late response for
            // the old list is dropped.
            final List<Object> requestObjects = objects;
            // Retrofit delivers onResponse and onFailure on the main thread, so the view fields
            // touched there are used on the thread that owns them.
            ApiUtils.getInventoryService().onGetV2(map).enqueue(new Callback<ResultInventoryV2>() {
                @Override
                public void onResponse(Call<ResultInventoryV2> call, final Response<ResultInventoryV2> response) {
                    // HTTP success alone is not enough: the body's status must also equal
                    // "success" before any rows are read.
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equals("success")) {
                            pvLoading.stop();
                            swipe.setRefreshing(false);
                            // The database upserts run off the main thread. The background step
                            // returns a code that onPostExecute switches on: 0 means rows were
                            // stored, 1 means an empty later page, and 2 means an empty first
                            // page.
                            new AsyncTask<Void, Void, Integer>() {
                                @Override
                                protected Integer doInBackground(Void... integers) {
                                    // Only the first subdata group is read. Its data list holds
                                    // the page rows.
                                    if (response.body().getData().getSubdata().get(0).getData().size() > 0) {
                                        // The counter only advances when the page held rows. It is
                                        // bumped in onPostExecute on the main thread, so the next
                                        // load-more call asks for the following page.
                                        for (InventoryListModelV2 inventoryList : response.body().getData().getSubdata().get(0).getData()) {
                                            // Rows are keyed by their numeric server id. A null or
                                            // empty id maps to 0 both for this lookup and for the
                                            // id stored below, so every id-less row shares key 0.
                                            InventoryModel inventory = WorkWithDb.getInstance().getInventory(inventoryList.getId() != null && !inventoryList.getId().equals("") ? Long.parseLong(inventoryList.getId()) : 0);
                                            // Upsert: a row with no local match is inserted.
                                            // Otherwise the update branch below receives the
                                            // identical argument list.
                                            if (inventory == null)
                                                InsertInventory.insert(
                                                        getActivity(),
                                                        inventoryList.getName() == null ? "" : inventoryList.getName(),
                                                        inventoryList.getTotal_balance() != null && !inventoryList.getTotal_balance().equals("") ? inventoryList.getTotal_balance() : "0",
                                                        inventoryList.getMinimum_stockalert() != null && !inventoryList.getMinimum_stockalert().equals("") ? inventoryList.getMinimum_stockalert() : "0",
                                                        inventoryList.getPrimary_unit() == null ? "" : inventoryList.getPrimary_unit(),
                                                        inventoryList.getDisplay_unit() == null ? "" : inventoryList.getDisplay_unit(),
                                                        inventoryList.getDisplay_to_primary_unit() != null && !inventoryList.getDisplay_to_primary_unit().equals("") ? inventoryList.getDisplay_to_primary_unit() : "0",
                                                        GetDataToCommunicate.convertObjectToString(inventoryList.getStockCatename()),
                                                        GetDataToCommunicate.convertObjectToString(inventoryList.getSupplierName()),
                                                        inventoryList.getId() != null && !inventoryList.getId().equals("") ? Long.parseLong(inventoryList.getId()) : 0,
                                                        new Date().getTime(),
                                                        GetDataToCommunicate.parseStringToLong(inventoryList.getStockCateid()),
                                                        GetDataToCommunicate.parseStringToInt(inventoryList.getSupplierId()),
                                                        0,
                                                        GetDataToCommunicate.convertObjectToString(inventoryList.getCode()),
                                                        "",
                                                        inventoryList.getPrice() != null && !inventoryList.getPrice().equals("") ? Double.valueOf(inventoryList.getPrice()) : 0,
                                                        GetDataToCommunicate.parseStringToDouble(inventoryList.getAvgprice())
                                                );
                                            else {
                                                // Same fallbacks as the insert: null text becomes
                                                // "", while null or empty numeric strings such as
                                                // total balance, minimum stock alert and unit ratio
                                                // become "0". An empty price becomes 0, and the
                                                // timestamp is the time of the write in
                                                // milliseconds.
                                                InsertInventory.update(
                                                        getActivity(),
                                                        inventoryList.getName() == null ? "" : inventoryList.getName(),
                                                        inventoryList.getTotal_balance() != null && !inventoryList.getTotal_balance().equals("") ? inventoryList.getTotal_balance() : "0",
                                                        inventoryList.getMinimum_stockalert() != null && !inventoryList.getMinimum_stockalert().equals("") ? inventoryList.getMinimum_stockalert() : "0",
                                                        inventoryList.getPrimary_unit() == null ? "" : inventoryList.getPrimary_unit(),
                                                        inventoryList.getDisplay_unit() == null ? "" : inventoryList.getDisplay_unit(),
                                                        inventoryList.getDisplay_to_primary_unit() != null && !inventoryList.getDisplay_to_primary_unit().equals("") ? inventoryList.getDisplay_to_primary_unit() : "0",
                                                        GetDataToCommunicate.convertObjectToString(inventoryList.getStockCatename()),
                                                        GetDataToCommunicate.convertObjectToString(inventoryList.getSupplierName()),
                                                        inventoryList.getId() != null && !inventoryList.getId().equals("") ? Long.parseLong(inventoryList.getId()) : 0,
                                                        new Date().getTime(),
                                                        GetDataToCommunicate.parseStringToLong(inventoryList.getStockCateid()),
                                                        GetDataToCommunicate.parseStringToInt(inventoryList.getSupplierId()),
                                                        0,
                                                        GetDataToCommunicate.convertObjectToString(inventoryList.getCode()),
                                                        "",
                                                        inventoryList.getPrice() != null && !inventoryList.getPrice().equals("") ? Double.valueOf(inventoryList.getPrice()) : 0,
                                                        GetDataToCommunicate.parseStringToDouble(inventoryList.getAvgprice())
                                                );
                                            }
                                        }
                                        // Code 0 tells onPostExecute to advance the page and
                                        // append these rows.
                                        return 0;
                                    } else {
                                        // An empty page after the first means the end of the data
                                        // was reached while the load-more footer was showing.
                                        if (page >= 2) {
                                            return 1;
                                        } else {
                                            // An empty first page marks the list as finished. Code
                                            // 2 matches no case in onPostExecute, so the adapter
                                            // keeps the empty list that ini() gave it.
                                            isLastPage = true;
                                            isLoading = false;
                                            return 2;
                                        }
                                    }
                                }

                                @Override
                                protected void onPostExecute(Integer s) {
                                    super.onPostExecute(s);
                                    // A reset through ini() between sending and this point
                                    // replaces objects, so this response is discarded instead of
                                    // being mixed into the new list.
                                    if (requestObjects != objects)
                                        return;
                                    switch (s) {
                                        case 0:
                                            page++;
                                            // page was just advanced, so a
                                            // value above 2 means this response was page 2 or
                                            // later, when the adapter's loading footer is showing.
                                            // On the very first load, page 1 becomes 2 here and
                                            // the footer is left alone.
                                            if (page > 2) {
                                                if (adapterV3.isMoreLoading())
                                                    adapterV3.dismissLoading();
                                            }
                                            // Appends to the same list the adapter was built with,
                                            // then hands it back so the adapter redraws with the
                                            // new rows.
                                            objects.addAll(response.body().getData().getSubdata().get(0).getData());
                                            adapterV3.setListObjects(objects);
                                            break;
                                        // An empty later page: the footer is removed, and the list
                                        // is re-set without new rows and without advancing page.
                                        case 1:
                                            if (adapterV3.isMoreLoading())
                                                adapterV3.dismissLoading();
                                            adapterV3.setListObjects(objects);
                                            break;
                                    }
                                }
                            }.execute();
                        } else {
                            // The server answered but reported a non-success status. The loading
                            // state is reset silently, without the network dialog that uiError
                            // shows.
                            isLoading = false;
                            swipe.setRefreshing(false);
                            if (adapterV3.isMoreLoading())
                                adapterV3.dismissLoading();
                        }
                    } else {
                        // HTTP error codes take the same path as a transport failure. The return
                        // skips the trailing pvLoading.stop, which uiError has already done.
                        uiError();
                        return;
                    }
                    // Reached for any HTTP success, including a status other than "success". In
                    // that case the swipe indicator, loading footer and isLoading were reset
                    // above.
                    pvLoading.stop();
                }

                // Resets every loading indicator. The dialog is shown only while the fragment is
                // attached, since getResources and getFragmentManager need a host.
                private void uiError() {
                    isLoading = false;
                    pvLoading.stop();
                    swipe.setRefreshing(false);
                    if (adapterV3.isMoreLoading())
                        adapterV3.dismissLoading();

                    if (isAdded())
                        AttentionDialog.show(
                                getFragmentManager(),
                                getResources().getString(R.string.update_string),
                                getResources().getString(R.string.attention_dialog_title_netword_name)
                        );
                }

                @Override
                public void onFailure(Call<ResultInventoryV2> call, Throwable t) {
                    uiError();
                }
            });
        } else {
            // No connection: no request is made and the progress view was never started, so only
            // the swipe indicator needs stopping.
            isLoading = false;
            swipe.setRefreshing(false);
            AttentionDialog.show(
                    getFragmentManager(),
                    getResources().getString(R.string.update_string),
                    getResources().getString(R.string.attention_dialog_title_network)
            );
        }
    }

    /**
     * The single reset-and-load entry point. It uses a fresh list so stale responses can be
     * recognised, restarts at page 1, then rebuilds the adapter, which also sends the first
     * request.
     */
    private void ini() {
        objects = new ArrayList<>();
        page = 1;
        isLastPage = false;
        setupListAdapter();
    }

    private void setEvent() {
        // A category pick replaces categoryFilter and clears the shared search keyword before
        // reloading, so the reload pages through the new category instead of searching.
        setOnClickCategoriesListener(new OnClickCategoriesListener() {
            @Override
            public void onClickItemCategory(CategoryModel categoryModel) {
                CustomToast.customToast(mActivity, "Hello", Toast.LENGTH_SHORT);
                categoryFilter = categoryModel;
                InventoryMainActivity.searchKeyword = "";
                ini();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads only with a connection. The reload also requires a host listener and
                // clears the shared search keyword first.
                if (CheckingInternet.checkingInternet(getActivity())) {
                    if (listener != null) {
                        InventoryMainActivity.searchKeyword = "";
                        ini();
                    }
                } else {
                    swipe.setRefreshing(false);
                    AttentionDialog.show(
                            getFragmentManager(),
                            getResources().getString(R.string.update_string),
                            getResources().getString(R.string.attention_dialog_title_network)
                    );
                }
            }
        });

    }

    private void setupListAdapter() {
        // A new adapter is built on every reset and bound to the current objects list. Callbacks
        // registered on the previous adapter go with it.
        adapterV3 = new InventoryAdapterV3(getActivity(), rvInventoryTransaction, objects);
        adapterV3.setShowLoadMoreView(true);
        rvInventoryTransaction.setAdapter(adapterV3);
        // Load-more runs only while the month tab is the current pager index. With no keyword it
        // fetches the next page; otherwise it repeats the search, which always asks for page 1.
        adapterV3.onLoadMore(new CustomAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (InventoryMainActivity.INDEX_PAGER == 3) {
                    if (InventoryMainActivity.searchKeyword.equals("")) {
                        executeUpdateV2();
                    } else
                        search_api(InventoryMainActivity.searchKeyword);
                }
            }
        });
        adapterV3.setmListener(new InventoryAdapterV3.OnInventoryCLickListener() {
            @Override
            public void onClick(InventoryListModelV2 inventoryModel) {
                // Opens the detail screen for the tapped row, passing the same id mapping used
                // when storing rows and the type 3 filter.
                Intent inventoryDetailIntent = new Intent(getActivity(), InventoryDetailActivity.class);
                // A missing or empty id maps to 0, as when storing rows.
                inventoryDetailIntent.putExtra("inventory_id", inventoryModel.getId() != null && !inventoryModel.getId().equals("") ? Long.parseLong(inventoryModel.getId()) : 0);
                inventoryDetailIntent.putExtra("typeFilter", 3);
                inventoryDetailIntent.putExtra("display_to_primary_unit", inventoryModel.getDisplay_to_primary_unit());
                //cap nhat title
                inventoryDetailIntent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_SELECTION_SEND_TITLE", inventoryModel.getName());
                startActivity(inventoryDetailIntent);
            }
        });
        // Initial load for the fresh adapter, chosen the same way as load-more: paged fetch when
        // the keyword is empty, otherwise a search.
        if (InventoryMainActivity.INDEX_PAGER == 3) {
            if (InventoryMainActivity.searchKeyword.equals("")) {
                executeUpdateV2();
            } else
                search_api(InventoryMainActivity.searchKeyword);
        }
    }

    private void setupRecyclerView() {
        // Must be set in onCreateView, before any ini() call attaches an adapter. This
        // LinearLayoutManager comes from the org.solovyev library rather than AndroidX.
        rvInventoryTransaction.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setupTitle() {
        tvName.setText(getResources().getString(R.string.activity_create_new_inventory_name));
        tvTotalIn.setText(getResources().getString(R.string.input));
        tvTotalOut.setText(getResources().getString(R.string.export));
        tvTotalBalance.setText(getResources().getString(R.string.inventory));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the listener still work, but leave listener null.
        if (context instanceof PagerInventoryFragmentListener) {
            listener = (PagerInventoryFragmentListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_inventory, container, false);
        // Binding must come first, because setEvent and setupTitle use the bound views
        // immediately.
        ButterKnife.bind(this, view);
        swipe.setColorSchemeColors(getResources().getIntArray((R.array.swipeRefreshColors)));
        setEvent();
        setupTitle();
        // No data is loaded here. Loading waits for onStart or setUserVisibleHint, once the
        // fragment is both started and visible.
        setupRecyclerView();
        return view;
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        // Loads only on the first onStart, and only if the page is already visible. pvLoading
        // being non-null shows the views are bound. Setting countStart to 1 is followed by the
        // increment to 2, so later onStart calls skip this branch.
        if (isVisible && isStarted && countStart == 1) {
            InventoryMainActivity mActivity = (InventoryMainActivity) MyApp.getActivity();
            if (InventoryMainActivity.INDEX_PAGER == 3 && pvLoading != null) {
                ini();
                countStart = 1;
            }
        }
        countStart++;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Searches item names within the current month and category, always asking for page 1 with up
     * to 50 rows. It changes neither page nor objects.
     */
    public void search_api(final String search) {
        if (CheckingInternet.checkingInternet(MyApp.getAppContext())) {

            Map<String, String> map = new HashMap<>();

            map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
            map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
            map.put("type", "3");
            map.put("data", GetDataToCommunicate.convertDate("MM/yyyy", Calendar.getInstance().getTime()));
            map.put("page", "1");
            map.put("limit", "50");
            map.put("stock_cateid", categoryFilter.getCatagoryServerId());
            map.put("stock_name", search);
            ApiUtils.getInventoryService().onGetV2(map).enqueue(new Callback<ResultInventoryV2>() {
                @Override
                public void onResponse(Call<ResultInventoryV2> call, Response<ResultInventoryV2> response) {
                    // Stopped on every response, successful or not, before the status is checked.
                    pvLoading.stop();
                    // Only a successful response with rows changes anything. An empty result or a
                    // failed status leaves the adapter showing its previous list.
                    if (response.isSuccessful() && response.body().getStatus().equals("success")) {
                        if (response.body().getData().getSubdata().get(0).getData().size() > 0) {
                            // Same upsert by server id as executeUpdateV2, but here it runs
                            // directly in the main-thread callback, not in an AsyncTask.
                            for (InventoryListModelV2 inventoryList : response.body().getData().getSubdata().get(0).getData()) {
                                InventoryModel inventory = WorkWithDb.getInstance().getInventory(inventoryList.getId() != null && !inventoryList.getId().equals("") ? Long.parseLong(inventoryList.getId()) : 0);
                                if (inventory == null)
                                    InsertInventory.insert(
                                            getActivity(),
                                            inventoryList.getName() == null ? "" : inventoryList.getName(),
                                            inventoryList.getTotal_balance() != null && !inventoryList.getTotal_balance().equals("") ? inventoryList.getTotal_balance() : "0",
                                            inventoryList.getMinimum_stockalert() != null && !inventoryList.getMinimum_stockalert().equals("") ? inventoryList.getMinimum_stockalert() : "0",
                                            inventoryList.getPrimary_unit() == null ? "" : inventoryList.getPrimary_unit(),
                                            inventoryList.getDisplay_unit() == null ? "" : inventoryList.getDisplay_unit(),
                                            inventoryList.getDisplay_to_primary_unit() != null && !inventoryList.getDisplay_to_primary_unit().equals("") ? inventoryList.getDisplay_to_primary_unit() : "0",
                                            GetDataToCommunicate.convertObjectToString(inventoryList.getStockCatename()),
                                            GetDataToCommunicate.convertObjectToString(inventoryList.getSupplierName()),
                                            inventoryList.getId() != null && !inventoryList.getId().equals("") ? Long.parseLong(inventoryList.getId()) : 0,
                                            new Date().getTime(),
                                            GetDataToCommunicate.parseStringToLong(inventoryList.getStockCateid()),
                                            GetDataToCommunicate.parseStringToInt(inventoryList.getSupplierId()),
                                            0,
                                            GetDataToCommunicate.convertObjectToString(inventoryList.getCode()),
                                            "",
                                            inventoryList.getPrice() != null && !inventoryList.getPrice().equals("") ? Double.valueOf(inventoryList.getPrice()) : 0,
                                            GetDataToCommunicate.parseStringToDouble(inventoryList.getAvgprice())
                                    );
                                else {
                                    InsertInventory.update(
                                            getActivity(),
                                            inventoryList.getName() == null ? "" : inventoryList.getName(),
                                            inventoryList.getTotal_balance() != null && !inventoryList.getTotal_balance().equals("") ? inventoryList.getTotal_balance() : "0",
                                            inventoryList.getMinimum_stockalert() != null && !inventoryList.getMinimum_stockalert().equals("") ? inventoryList.getMinimum_stockalert() : "0",
                                            inventoryList.getPrimary_unit() == null ? "" : inventoryList.getPrimary_unit(),
                                            inventoryList.getDisplay_unit() == null ? "" : inventoryList.getDisplay_unit(),
                                            inventoryList.getDisplay_to_primary_unit() != null && !inventoryList.getDisplay_to_primary_unit().equals("") ? inventoryList.getDisplay_to_primary_unit() : "0",
                                            GetDataToCommunicate.convertObjectToString(inventoryList.getStockCatename()),
                                            GetDataToCommunicate.convertObjectToString(inventoryList.getSupplierName()),
                                            inventoryList.getId() != null && !inventoryList.getId().equals("") ? Long.parseLong(inventoryList.getId()) : 0,
                                            new Date().getTime(),
                                            GetDataToCommunicate.parseStringToLong(inventoryList.getStockCateid()),
                                            GetDataToCommunicate.parseStringToInt(inventoryList.getSupplierId()),
                                            0,
                                            GetDataToCommunicate.convertObjectToString(inventoryList.getCode()),
                                            "",
                                            inventoryList.getPrice() != null && !inventoryList.getPrice().equals("") ? Double.valueOf(inventoryList.getPrice()) : 0,
                                            GetDataToCommunicate.parseStringToDouble(inventoryList.getAvgprice())
                                    );
                                }
                            }
                            // Search results are shown in a new list rather than appended to
                            // objects, so a later reset or load-more page starts from the paged
                            // rows.
                            List<Object> objectList = new ArrayList<>();
                            objectList.addAll(response.body().getData().getSubdata().get(0).getData());
                            adapterV3.setListObjects(objectList);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultInventoryV2> call, Throwable t) {
                    // Shown only while attached, because getResources and getFragmentManager need
                    // a host.
                    if (isAdded())
                        AttentionDialog.show(
                                getFragmentManager(),
                                getResources().getString(R.string.update_string),
                                getResources().getString(R.string.attention_dialog_title_netword_name)
                        );
                }
            });
        } else {
            AttentionDialog.show(
                    getFragmentManager(),
                    getResources().getString(R.string.update_string),
                    getResources().getString(R.string.attention_dialog_title_network)
            );
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            InventoryMainActivity mActivity = (InventoryMainActivity) MyApp.getActivity();
            if (InventoryMainActivity.INDEX_PAGER == 3 && pvLoading != null) {
                ini();
            }
        }
    }
}
