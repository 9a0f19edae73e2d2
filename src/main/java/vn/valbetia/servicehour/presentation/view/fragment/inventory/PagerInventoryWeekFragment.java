/*
 * Shows the week tab of an inventory pager as a paged list of stock rows for the current week and
 * the chosen category, and copies every row it receives into the local database, inserting rows
 * with a new id and updating rows with a known id. ini resets the list and page counter, builds a
 * new adapter and then starts either a paged load through executeUpdateV2 or a keyword search
 * through search_api, chosen by the static searchKeyword of InventoryMainActivity. Loads can start
 * from the first onStart while visible, from becoming visible after start, from a category pick,
 * from a swipe refresh and from the adapter's load-more callback, and every one of these paths
 * sends a request only while InventoryMainActivity.INDEX_PAGER is 2. Each paged reply is matched
 * by reference to the list it was requested for, so a reply that arrives after ini has swapped in
 * a new list is dropped. Database writes run in an AsyncTask and the list update follows on the
 * main thread.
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
import java.util.Locale;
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
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.InventorySubV2;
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

/**
 * rvInventoryTransaction, categoryFilter and setOnClickCategoriesListener are used here without
 * being declared in this class, so they come from the superclass.
 */
public class PagerInventoryWeekFragment extends APageInventoryFragment {

    /**
     * ButterKnife fills these fields in onCreateView, so they are null before that; the pvLoading
     * null checks in onStart and setUserVisibleHint rely on this to tell whether the view exists
     * yet.
     */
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

    /**
     * Set only by newInstance and used to build the adapter.
     */
    private Context mContext;
    /**
     * Set in onAttach only when the host implements the listener interface, and cleared in
     * onDetach; a swipe refresh reloads only while it is non-null.
     */
    private PagerInventoryFragmentListener listener;
    /**
     * Backing list for the paged view. ini always assigns a new instance instead of clearing this
     * one, because pending callbacks compare their captured reference against this field to spot
     * stale replies, and an in-place clear would let those replies through.
     */
    private List<Object> objects;

    /**
     * Next page number to request, starting at 1; only a non-empty paged reply advances it, in
     * onPostExecute.
     */
    private int page;
    private boolean isLoading = false;
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private boolean isLastPage = false;
    private boolean isFirstTime = true;
    private InventoryAdapterV3 adapterV3;
    private Calendar time = Calendar.getInstance();
    /**
     * Both flags must be true before a load starts from onStart or setUserVisibleHint, whichever
     * of the two comes last.
     */
    private Boolean isStarted = false, isVisible = false;
    /**
     * Starts at 1 and is raised after every onStart, so only the first start can trigger a load
     * there.
     */
    private int countStart = 1;
    private final String TAG = PagerInventoryWeekFragment.class.getSimpleName();

    public PagerInventoryWeekFragment() {
        // Required empty public constructor
    }

    /**
     * The context passed in is kept for the adapter constructor in setupListAdapter.
     */
    public static PagerInventoryWeekFragment newInstance(Context mContext) {
        PagerInventoryWeekFragment fragment = new PagerInventoryWeekFragment();
        fragment.mContext = mContext;
        return fragment;
    }

    /**
     * Resets paging and hands a fresh list to a new adapter; objects must be reassigned before
     * setupListAdapter runs, because the adapter is built on the current field value.
     */
    private void ini() {
        objects = new ArrayList<>();
        page = 1;
        isLastPage = false;

        Calendar c = Calendar.getInstance();
        time.set(c.DAY_OF_WEEK, c.getMaximum(c.DAY_OF_WEEK));
        setupListAdapter();
    }

    /**
     * Creates the adapter over the current objects list, wires its load-more and click callbacks,
     * then starts the first request for the week tab.
     */
    private void setupListAdapter() {
        adapterV3 = new InventoryAdapterV3(mContext, rvInventoryTransaction, objects);
        // Turns on the adapter's load-more view, which the reply handlers later hide with
        // dismissLoading.
        adapterV3.setShowLoadMoreView(true);
        rvInventoryTransaction.setAdapter(adapterV3);
        adapterV3.onLoadMore(new CustomAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only the week tab loads. searchKeyword is static and shared across pages, and it
                // must be non-null because equals is called on it. A non-empty keyword loads no
                // further page, because the search already returned all its rows.
                if (InventoryMainActivity.INDEX_PAGER == 2) {
                    if (InventoryMainActivity.searchKeyword.equals("")) {
                        executeUpdateV2();
                    } else {
                        // In search mode no request is made, so the load-more view is hidden here;
                        // otherwise it would stay shown.
                        if (adapterV3.isMoreLoading()) {
                            adapterV3.dismissLoading();
                        }
                    }
                }
            }
        });
        // A tap opens the detail screen for the tapped row.
        adapterV3.setmListener(new InventoryAdapterV3.OnInventoryCLickListener() {
            @Override
            public void onClick(InventoryListModelV2 item) {
                Intent intent = new Intent(getActivity(), InventoryDetailActivity.class);
                // The row id must be a numeric string, because Long.parseLong throws
                // NumberFormatException on anything else, including an empty or null id.
                intent.putExtra("inventory_id", Long.parseLong(item.getId()));
                // Passes 2, the same value this fragment sends as the request type.
                intent.putExtra("typeFilter", 2);
                intent.putExtra("display_to_primary_unit", item.getDisplay_to_primary_unit());
                intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_SELECTION_SEND_TITLE", item.getName());
                startActivity(intent);
            }
        });

        // First load after a reset: an empty keyword starts paging from page 1, any other keyword
        // runs a single search instead.
        if (InventoryMainActivity.INDEX_PAGER == 2) {
            if (InventoryMainActivity.searchKeyword.equals("")) {
                executeUpdateV2();
            } else {
                search_api(InventoryMainActivity.searchKeyword);
            }
        }
    }

    private void setupRecyclerView() {
        rvInventoryTransaction.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setupTitle() {
        // Sets the header labels for the name, in, out and balance columns from string resources.
        tvName.setText(getResources().getString(R.string.activity_create_new_inventory_name));
        tvTotalIn.setText(getResources().getString(R.string.input));
        tvTotalOut.setText(getResources().getString(R.string.export));
        tvTotalBalance.setText(getResources().getString(R.string.inventory));
    }

    private void setEvent() {
        // Picking a category reloads the list for that category.
        setOnClickCategoriesListener(new OnClickCategoriesListener() {
            @Override
            public void onClickItemCategory(CategoryModel catagoryModel) {
                // Stored before ini so the request built there sends this category's server id as
                // stock_cateid.
                categoryFilter = catagoryModel;
                // Clearing the shared keyword makes ini page through the category rather than
                // repeat the last search.
                InventoryMainActivity.searchKeyword = "";
                ini();
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh first checks connectivity; with a connection it clears the keyword and
                // reloads from page 1.
                if (CheckingInternet.checkingInternet(getActivity())) {
                    if (listener != null) {
                        InventoryMainActivity.searchKeyword = "";
                        ini();
                    }
                } else {
                    // No request is sent on this branch, so the spinner is stopped here, or it
                    // would keep spinning.
                    swipe.setRefreshing(false);
                    AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_network));
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PagerInventoryFragmentListener) {
            listener = (PagerInventoryFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before setEvent, setupTitle and setupRecyclerView run, because all three
        // use bound fields.
        View view = inflater.inflate(R.layout.fragment_pager_inventory, container, false);
        ButterKnife.bind(this, view);
        swipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        setEvent();
        setupTitle();
        setupRecyclerView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the fragment started so a later setUserVisibleHint(true) can trigger a load.
        isStarted = true;
        if (isVisible && isStarted) {
            // Only the first onStart loads here; pvLoading being non-null confirms the view was
            // bound.
            if (countStart == 1) {
                InventoryMainActivity mainActivity = (InventoryMainActivity) MyApp.getActivity();
                if (InventoryMainActivity.INDEX_PAGER == 2 && pvLoading != null) {
                    ini();
                    countStart = 1;
                }
            }
        }

        // Raised on every start, including after a load, so later onStart calls skip the branch
        // above.
        countStart++;
    }

    /**
     * Requests page number page of the week's rows and, when a non-empty reply arrives, writes
     * each row to the database and appends it to objects. Without a connection it resets the
     * loading state and shows a network dialog instead.
     */
    private synchronized void executeUpdateV2() {
        if (CheckingInternet.checkingInternet(MyApp.getAppContext())) {
            Map<String, String> map = new HashMap<>();
            if (page == 1) {
                // The progress view is used only for the first page; later pages rely on the
                // adapter's load-more view.
                pvLoading.start();
            }

            // Week number without a leading zero
            Calendar now = Calendar.getInstance(Locale.US);
            // The year sent is the week-based year: when week 1 falls in December the week belongs
            // to next year, and when week 52 or later falls in January it belongs to last year, so
            // weekYear is moved by one in each case.
            int weekYear = now.get(Calendar.YEAR);
            if (now.get(Calendar.WEEK_OF_YEAR) == 1 && now.get(Calendar.MONTH) == Calendar.DECEMBER) {
                weekYear++;
            } else if (now.get(Calendar.WEEK_OF_YEAR) >= 52 && now.get(Calendar.MONTH) == Calendar.JANUARY) {
                weekYear--;
            }
            // Joins the formatted week and weekYear with a slash; if the result starts with '0',
            // that one character is removed, so a week formatted as 07 is sent as 7. The length
            // check guards charAt on an empty string.
            String str = GetDataToCommunicate.convertDate("ww", now.getTime()) + "/" + weekYear;
            if (str.length() > 1 && str.charAt(0) == '0') {
                str = str.substring(1, str.length());
            }

            map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
            map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
            // Type 2 with a page size of 50; stock_cateid below requires categoryFilter to be set,
            // since its getter is called on it.
            map.put("type", "2");
            map.put("data", str);
            map.put("page", page + "");
            map.put("limit", "50");
            map.put("stock_cateid", categoryFilter.getCatagoryServerId());
            // Captures the list this request belongs to; each callback stage compares it with the
            // current objects field and stops if ini has replaced the list in the meantime.
            final List<Object> requestObjects = objects;

            ApiUtils.getInventoryService().onGetV2(map).enqueue(new Callback<ResultInventoryV2>() {

                // Shared error path: clears loading state, stops both progress indicators and the
                // load-more view, and shows the dialog only while the fragment is added, because
                // getResources throws IllegalStateException on a detached fragment.
                private void uiError() {
                    isLoading = false;
                    pvLoading.stop();
                    swipe.setRefreshing(false);
                    if (adapterV3.isMoreLoading()) {
                        adapterV3.dismissLoading();
                    }
                    if (isAdded()) {
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_netword_name));
                    }
                }

                @Override
                public void onResponse(Call<ResultInventoryV2> call, final Response<ResultInventoryV2> response) {
                    // A reply for a list that has already been replaced is ignored without
                    // touching the UI.
                    if (requestObjects != objects) {
                        return;
                    }
                    // A 2xx reply whose status is not "success" skips the list update and resets
                    // the indicators through uiError. The code assumes body() is non-null for a
                    // 2xx reply.
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equals("success")) {
                            // Indicators stop before the database work so the spinner does not run
                            // during the background writes.
                            pvLoading.stop();
                            swipe.setRefreshing(false);
                            // Returns 0 when rows were written, 1 for an empty page 2 or later, 2
                            // for an empty first page and 3 when the list went stale;
                            // onPostExecute acts only on 0 and 1.
                            new AsyncTask<Void, Void, Integer>() {
                                @Override
                                protected Integer doInBackground(Void... voids) {
                                    // Checked again because ini may run between the reply arriving
                                    // and this background task starting.
                                    if (requestObjects != objects) {
                                        return 3;
                                    }
                                    // Only the rows of the first subdata entry are read.
                                    if (response.body().getData().getSubdata().get(0).getData().size() > 0) {
                                        for (InventoryListModelV2 item : response.body().getData().getSubdata().get(0).getData()) {
                                            // Looks up the local row by the server id, using 0
                                            // when the id is null or empty, to choose between
                                            // insert and update.
                                            InventoryModel inventoryModel = WorkWithDb.getInstance().getInventory(item.getId() != null && !item.getId().equals("") ? Long.parseLong(item.getId()) : 0);
                                            if (inventoryModel == null) {

                                                // Null or empty text fields become "" or "0" before
                                                // storing; for example an empty total balance is
                                                // stored as "0" and an empty price as 0, while any
                                                // other price goes through Double.valueOf, which
                                                // throws on text that is not a number.
                                                InsertInventory.insert(
                                                        getActivity(),
                                                        item.getName() == null ? "" : item.getName(),
                                                        item.getTotal_balance() == null || item.getTotal_balance().equals("") ? "0" : item.getTotal_balance(),
                                                        item.getMinimum_stockalert() == null || item.getMinimum_stockalert().equals("") ? "0" : item.getMinimum_stockalert(),
                                                        item.getPrimary_unit() == null ? "" : item.getPrimary_unit(),
                                                        item.getDisplay_unit() == null ? "" : item.getDisplay_unit(),
                                                        item.getDisplay_to_primary_unit() == null || item.getDisplay_to_primary_unit().equals("") ? "0" : item.getDisplay_to_primary_unit(),
                                                        GetDataToCommunicate.convertObjectToString(item.getStockCatename()),
                                                        GetDataToCommunicate.convertObjectToString(item.getSupplierName()),
                                                        item.getId() == null || item.getId().equals("") ? 0 : Long.parseLong(item.getId()),
                                                        new Date().getTime(),
                                                        GetDataToCommunicate.parseStringToLong(item.getStockCateid()),
                                                        GetDataToCommunicate.parseStringToInt(item.getSupplierId()),
                                                        0,
                                                        GetDataToCommunicate.convertObjectToString(item.getCode()),
                                                        "",
                                                        item.getPrice() == null || item.getPrice().equals("") ? 0 :
                                                                Double.valueOf(item.getPrice()),
                                                        GetDataToCommunicate.parseStringToDouble(item.getAvgprice())

                                                );
                                            } else {
                                                // Same field mapping as the insert, applied to the
                                                // row that already exists under this id.
                                                InsertInventory.update(
                                                        getActivity(),
                                                        item.getName() == null ? "" : item.getName(),
                                                        item.getTotal_balance() == null || item.getTotal_balance().equals("") ? "0" : item.getTotal_balance(),
                                                        item.getMinimum_stockalert() == null || item.getMinimum_stockalert().equals("") ? "0" : item.getMinimum_stockalert(),
                                                        item.getPrimary_unit() == null ? "" : item.getPrimary_unit(),
                                                        item.getDisplay_unit() == null ? "" : item.getDisplay_unit(),
                                                        item.getDisplay_to_primary_unit() == null || item.getDisplay_to_primary_unit().equals("") ? "0" : item.getDisplay_to_primary_unit(),
                                                        GetDataToCommunicate.convertObjectToString(item.getStockCatename()),
                                                        GetDataToCommunicate.convertObjectToString(item.getSupplierName()),
                                                        item.getId() == null || item.getId().equals("") ? 0 : Long.parseLong(item.getId()),
                                                        new Date().getTime(),
                                                        GetDataToCommunicate.parseStringToLong(item.getStockCateid()),
                                                        GetDataToCommunicate.parseStringToInt(item.getSupplierId()),
                                                        0,
                                                        GetDataToCommunicate.convertObjectToString(item.getCode()),
                                                        "",
                                                        item.getPrice() == null || item.getPrice().equals("") ? 0 :
                                                                Double.valueOf(item.getPrice()),
                                                        GetDataToCommunicate.parseStringToDouble(item.getAvgprice())
                                                );
                                            }
                                        }
                                    } else {
                                        // An empty page 2 or later just ends paging in the UI; an
                                        // empty first page marks the list as finished.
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
                                protected void onPostExecute(Integer integer) {
                                    super.onPostExecute(integer);
                                    // Checked once more on the main thread, since ini could have
                                    // replaced the list while the writes ran.
                                    if (requestObjects != objects) {
                                        return;
                                    }
                                    switch (integer) {
                                        case 0: {
                                            // page is advanced here on the main thread, so the
                                            // first page leaves page at 2.
                                            page++;
                                            // After the first page, page has become 2 and the
                                            // check fails; only replies for page 2 or later hide
                                            // the load-more view.
                                            if (page > 2 && adapterV3.isMoreLoading()) {
                                                adapterV3.dismissLoading();
                                            }
                                            // Appends this page's rows to the shared list and
                                            // passes it to the adapter again to refresh the view.
                                            objects.addAll(response.body().getData().getSubdata().get(0).getData());
                                            adapterV3.setListObjects(objects);
                                            break;
                                        }
                                        // An empty later page adds nothing but hides the load-more
                                        // view and refreshes the adapter with the current list.
                                        case 1: {
                                            if (adapterV3.isMoreLoading()) {
                                                adapterV3.dismissLoading();
                                            }
                                            adapterV3.setListObjects(objects);
                                            break;
                                        }
                                    }
                                }
                            }.execute();
                        } else {
                            uiError();
                        }
                    } else {
                        uiError();
                        return;
                    }
                    // Runs after the success branch and also after uiError for a 2xx reply whose
                    // status is not "success"; only the non-2xx branch returns before it.
                    pvLoading.stop();
                }

                @Override
                public void onFailure(Call<ResultInventoryV2> call, Throwable t) {
                    // Network failures and failures to parse the reply go through the same error
                    // path.
                    uiError();
                }
            });
        } else {
            // Offline: no request is made, so loading state and the refresh spinner are reset
            // here.
            isLoading = false;
            swipe.setRefreshing(false);
            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_network));
        }
    }

    /**
     * Runs one search for stock names matching str in the current week and category, writes the
     * found rows to the database like the paged load, and shows them in the adapter. It does not
     * update page, objects or the loading flags.
     */
    public void search_api(String str) {
        if (CheckingInternet.checkingInternet(MyApp.getAppContext())) {
            final Map<String, String> mapSearch = new HashMap<>();
            mapSearch.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
            mapSearch.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
            mapSearch.put("type", "2");
            // The data key is the current time formatted with the pattern ww/yyyy; the week-year
            // adjustment and zero trimming of executeUpdateV2 are not applied here.
            mapSearch.put("data", GetDataToCommunicate.convertDate("ww/yyyy", Calendar.getInstance().getTime()));
            // Always page 1 with at most 50 rows; the load-more callback makes no further request
            // while a keyword is set.
            mapSearch.put("page", String.valueOf(1));
            mapSearch.put("limit", "50");
            mapSearch.put("stock_cateid", categoryFilter.getCatagoryServerId());
            mapSearch.put("stock_name", str);
            ApiUtils.getInventoryService().onGetV2(mapSearch).enqueue(new Callback<ResultInventoryV2>() {
                @Override
                public void onResponse(Call<ResultInventoryV2> callSearch, Response<ResultInventoryV2> responseSearch) {
                    // The body is checked for null here, so a non-2xx reply is skipped without a
                    // dialog.
                    if (responseSearch.body() != null && responseSearch.body().getStatus().equals("success")) {
                        if (responseSearch.body().getData().getSubdata().get(0).getData().size() > 0) {
                            for (InventoryListModelV2 item : responseSearch.body().getData().getSubdata().get(0).getData()) {
                                InventoryModel inventoryModel = WorkWithDb.getInstance().getInventory(item.getId() != null && !item.getId().equals("") ? Long.parseLong(item.getId()) : 0);
                                if (inventoryModel == null) {
                                    InsertInventory.insert(
                                            getActivity(),
                                            item.getName() == null ? "" : item.getName(),
                                            item.getTotal_balance() == null || item.getTotal_balance().equals("") ? "0" : item.getTotal_balance(),
                                            item.getMinimum_stockalert() == null || item.getMinimum_stockalert().equals("") ? "0" : item.getMinimum_stockalert(),
                                            item.getPrimary_unit() == null ? "" : item.getPrimary_unit(),
                                            item.getDisplay_unit() == null ? "" : item.getDisplay_unit(),
                                            item.getDisplay_to_primary_unit() == null || item.getDisplay_to_primary_unit().equals("") ? "0" : item.getDisplay_to_primary_unit(),
                                            GetDataToCommunicate.convertObjectToString(item.getStockCatename()),
                                            GetDataToCommunicate.convertObjectToString(item.getSupplierName()),
                                            item.getId() == null || item.getId().equals("") ? 0 : Long.parseLong(item.getId()),
                                            new Date().getTime(),
                                            GetDataToCommunicate.parseStringToLong(item.getStockCateid()),
                                            GetDataToCommunicate.parseStringToInt(item.getSupplierId()),
                                            0,
                                            GetDataToCommunicate.convertObjectToString(item.getCode()),
                                            "",
                                            item.getPrice() == null || item.getPrice().equals("") ? 0 :
                                                    Double.valueOf(item.getPrice()),
                                            GetDataToCommunicate.parseStringToDouble(item.getAvgprice())
                                    );
                                } else {
                                    InsertInventory.update(
                                            getActivity(),
                                            item.getName() == null ? "" : item.getName(),
                                            item.getTotal_balance() == null || item.getTotal_balance().equals("") ? "0" : item.getTotal_balance(),
                                            item.getMinimum_stockalert() == null || item.getMinimum_stockalert().equals("") ? "0" : item.getMinimum_stockalert(),
                                            item.getPrimary_unit() == null ? "" : item.getPrimary_unit(),
                                            item.getDisplay_unit() == null ? "" : item.getDisplay_unit(),
                                            item.getDisplay_to_primary_unit() == null || item.getDisplay_to_primary_unit().equals("") ? "0" : item.getDisplay_to_primary_unit(),
                                            GetDataToCommunicate.convertObjectToString(item.getStockCatename()),
                                            GetDataToCommunicate.convertObjectToString(item.getSupplierName()),
                                            item.getId() == null || item.getId().equals("") ? 0 : Long.parseLong(item.getId()),
                                            new Date().getTime(),
                                            GetDataToCommunicate.parseStringToLong(item.getStockCateid()),
                                            GetDataToCommunicate.parseStringToInt(item.getSupplierId()),
                                            0,
                                            GetDataToCommunicate.convertObjectToString(item.getCode()),
                                            "",
                                            item.getPrice() == null || item.getPrice().equals("") ? 0 :
                                                    Double.valueOf(item.getPrice()),
                                            GetDataToCommunicate.parseStringToDouble(item.getAvgprice())
                                    );
                                }
                            }
                            // Results go into a new list handed to the adapter, leaving objects
                            // and page as the paged load left them; when the search finds no rows
                            // the adapter keeps whatever it showed before.
                            List<Object> listsearch = new ArrayList<>();
                            listsearch.addAll(responseSearch.body().getData().getSubdata().get(0).getData());
                            adapterV3.setListObjects(listsearch);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultInventoryV2> call, Throwable t) {
                    // The dialog is shown only while the fragment is added, for the same reason as
                    // in uiError.
                    if (isAdded()) {
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_netword_name));
                    }
                }
            });
        } else {
            // Offline search shows the network dialog and leaves the list unchanged.
            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_network));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            InventoryMainActivity mainActivity = (InventoryMainActivity) MyApp.getActivity();
            // pvLoading being non-null shows that onCreateView has bound the views, so ini can
            // safely use them.
            if (InventoryMainActivity.INDEX_PAGER == 2 && pvLoading != null) {
                ini();
            }
        }
    }
}
