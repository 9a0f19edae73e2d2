/*
 * Loads the current day's inventory list for the pager page at index 0 from the inventory service,
 * up to fifty rows per request. It writes every returned row into the local database through
 * InsertInventory, inserting rows it does not have and updating the rest, then shows the rows in
 * an InventoryAdapterV3 on the inherited recycler view. ini() is the single reset point: it swaps
 * in a new objects list, sets page back to 1 and builds a new adapter whose setup fetches right
 * away, either the next page (executeUpdateV2) or a keyword search (search_api) when
 * InventoryMainActivity.searchKeyword is not empty. Further pages come from the adapter's
 * load-more callback. Lifecycle hooks, swipe-to-refresh and category clicks all call ini(), and
 * the countStart and setUserVisibleRun flags stop two of those hooks from both loading for the
 * same event.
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
 * Relies on APageInventoryFragment for rvInventoryTransaction, the static categoryFilter and
 * setOnClickCategoriesListener, none of which are declared here.
 */
public class PagerInventoryTodayFragment extends APageInventoryFragment {

    @BindView( R.id.tv_fragment_pager_inventory_name )
    TextView tvName;

    @BindView( R.id.tv_fragment_pager_inventory_total_balance )
    TextView tvTotalBalance;

    @BindView( R.id.tv_fragment_pager_inventory_total_in )
    TextView tvTotalIn;

    @BindView( R.id.tv_fragment_pager_inventory_total_out )
    TextView tvTotalOut;
    @BindView( R.id.pv_fragment_pager )
    ProgressView pvLoading;

    @BindView( R.id.swipe_activity_inventory_today )
    SwipeRefreshLayout swipe;

    /**
     * Set in onAttach only when the host activity implements the interface, and cleared in
     * onDetach; swipe-to-refresh reloads only while it is non-null.
     */
    private PagerInventoryFragmentListener listener;
    /**
     * The 1-based page number the next executeUpdateV2 call asks for; ini resets it to 1 and it is
     * advanced only on the main thread after a non-empty page arrives.
     */
    private int page;
    private boolean isLoading = false;
    /**
     * Besides holding the loaded rows, the identity of this list marks a load generation: ini
     * replaces it, and callbacks compare the reference they captured against it to drop replies
     * from an earlier generation.
     */
    protected List<Object> objects;
    private int lastVisibleItem, visibleThreshold = 1, totalItemCount;
    /**
     * Set to true only when the very first page comes back empty; ini clears it.
     */
    private boolean isLastPage = false;
    private boolean isFirstTime = true;
    /**
     * When false, the next setUserVisibleHint call skips its load; onActivityCreated clears it
     * after loading, and setUserVisibleHint sets it back to true each time it runs.
     */
    private boolean setUserVisibleRun = true;
    private String key_search = "";
    protected InventoryAdapterV3 adapterV3;

    public PagerInventoryTodayFragment() {
    }

    /**
     * isStarted becomes true in the first onStart and nothing shown sets it back to false;
     * isVisible mirrors the last user-visible hint.
     */
    private Boolean isStarted = false, isVisible = false;
    /**
     * Counts onStart calls so that only the first one can trigger a load; see onStart.
     */
    private int countStart = 1;

    /**
     * The resets must come before setupListAdapter, because that call starts a fetch that reads
     * page and captures objects as its generation token.
     */
    private void ini() {
        objects = new ArrayList<Object>();
        page = 1;
        isLastPage = false;

        setupListAdapter();
    }

    /**
     *
     * @return a new instance from this fragment
     */
    public static PagerInventoryTodayFragment newInstance() {
        PagerInventoryTodayFragment fragment = new PagerInventoryTodayFragment();
        return fragment;
    }

    private void setEvent() {
        // The chosen category goes into a static field, so every instance that reads
        // categoryFilter sees it. The search keyword is cleared so that the reload fetches the
        // plain list instead of repeating the search.
        setOnClickCategoriesListener(new OnClickCategoriesListener() {
            @Override
            public void onClickItemCategory(CategoryModel categoryFilter) {
                PagerInventoryTodayFragment.categoryFilter = categoryFilter;
                InventoryMainActivity.searchKeyword = "";
                ini();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a connection, the spinner is stopped by hand and a dialog is shown
                // instead of reloading.
                if (CheckingInternet.checkingInternet(getActivity())) {
                    // When no listener is attached, no reload starts and the refresh spinner is
                    // not stopped here.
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

    private void setupRecyclerView() {
        // Uses the LinearLayoutManager from org.solovyev.android.views.llm, not the androidx one.
        rvInventoryTransaction.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setupTitle() {
        tvName.setText(getResources().getString(R.string.activity_create_new_inventory_name));
        tvTotalIn.setText(getResources().getString(R.string.input));
        tvTotalOut.setText(getResources().getString(R.string.export));
        tvTotalBalance.setText(getResources().getString(R.string.inventory));
    }

    /**
     * Requests one page of today's list. Progress is shown only for page 1, because later pages
     * use the adapter's load-more footer. The request parameters must match those in search_api,
     * apart from page and stock_name.
     */
    protected synchronized void executeUpdateV2() {
        if( CheckingInternet.checkingInternet( MyApp.getAppContext() ) ) {
            Map<String, String> map = new HashMap<>();
            //set status process bar
            if( page == 1 ) {
                // pvLoading is started only in this connected branch, so the offline branch below
                // has no progress view to stop.
                pvLoading.start();
            }
            map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
            map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
            // The type is always "0" here and in search_api, and the detail screen also receives
            // typeFilter 0.
            map.put("type", String.valueOf(0));
            //get current value from Calendar class
            String currentDate = GetDataToCommunicate.convertDate("dd/MM/yyyy", Calendar.getInstance().getTime());
            // The date is sent under the key "data" as day/month/year with slashes.
            map.put("data", currentDate);
            map.put("page", page + "");
            // Each request asks for at most 50 rows.
            map.put("limit", "50");
            // categoryFilter must already be set before the first fetch, because
            // getCatagoryServerId is called on it with no null check.
            map.put("stock_cateid", categoryFilter.getCatagoryServerId());
            // Both values are captured when the request is sent. ini may replace objects and reset
            // page before the reply arrives, and the reply must be judged against the request that
            // produced it.
            final List<Object> requestObjects = objects;
            final int requestPage = page;
            // Retrofit on Android delivers these callbacks on the main thread, which is why the
            // views can be touched directly in them.
            ApiUtils.getInventoryService().onGetV2(map).enqueue(new Callback<ResultInventoryV2>() {
                @Override
                public void onResponse(Call<ResultInventoryV2> call, final Response<ResultInventoryV2> resultInventoryV2) {
                    // A reply to a request made before the list was reloaded is ignored.
                    if( requestObjects != objects ) {
                        return;
                    }
                    // Any non-2xx reply takes the same path as a network failure.
                    if( !resultInventoryV2.isSuccessful() ) {
                        uiError();
                        return;
                    }
                    // The HTTP call succeeded, but the service also reports its own status string;
                    // only "success" is processed. body() is assumed non-null here.
                    if( resultInventoryV2.body().getStatus().equals( "success" ) ) {
                        // The indicators stop before the database work starts, so the list can be
                        // scrolled while rows are being saved.
                        pvLoading.stop();
                        swipe.setRefreshing( false );
                        // The database writes run off the main thread. onPostExecute then applies
                        // the list changes on the main thread, according to the result code.
                        new AsyncTask<Void, Void, Integer>() {
                            @Override
                            protected Integer doInBackground(Void... data) {
                                // Only the first subdata entry is read. The result code tells
                                // onPostExecute what happened: 0 means this page had rows and page
                                // is to be advanced, 1 means an empty page after at least one loaded
                                // page, and 2 means the very first page came back empty.
                                if( resultInventoryV2.body().getData().getSubdata().get(0).getData().size() > 0 ) {
                                    // The page counter is advanced in onPostExecute on the main
                                    // thread.
                                    //insert inventory from server and execute same data was storage
                                    for ( InventoryListModelV2 mM : resultInventoryV2.body().getData().getSubdata().get(0).getData() ) {
                                        // A null or empty server id is looked up, and later saved,
                                        // as 0. A non-numeric id makes Long.parseLong throw
                                        // NumberFormatException inside the background task.
                                        if( WorkWithDb.getInstance().getInventory( mM.getId() != null && !mM.getId().equals("") ? Long.parseLong( mM.getId() ) : 0 ) == null ) {
                                            // Only rows not found locally are inserted. Null text
                                            // fields become "", blank numeric strings become "0",
                                            // a blank price becomes 0, and the current time in
                                            // milliseconds is stored with each row.
                                            InsertInventory.insert(
                                                    getActivity(),
                                                    mM.getName() == null ? "" : mM.getName(),
                                                    mM.getTotal_balance() != null && !mM.getTotal_balance().equals("") ? mM.getTotal_balance() : "0",
                                                    mM.getMinimum_stockalert() != null && !mM.getMinimum_stockalert().equals("") ? mM.getMinimum_stockalert() : "0",
                                                    mM.getPrimary_unit() == null ? "" : mM.getPrimary_unit(),
                                                    mM.getDisplay_unit() == null ? "" : mM.getDisplay_unit(),
                                                    mM.getDisplay_to_primary_unit() != null && !mM.getDisplay_to_primary_unit().equals("") ? mM.getDisplay_to_primary_unit() : "0",
                                                    GetDataToCommunicate.convertObjectToString( mM.getStockCatename() ),
                                                    GetDataToCommunicate.convertObjectToString( mM.getSupplierName() ),
                                                    (mM.getId() != null && !mM.getId().equals("") ? Long.parseLong( mM.getId() ) : 0),
                                                    new Date().getTime(),
                                                    GetDataToCommunicate.parseStringToLong( mM.getStockCateid() ),
                                                    GetDataToCommunicate.parseStringToInt( mM.getSupplierId() ),
                                                    0,
                                                    GetDataToCommunicate.convertObjectToString( mM.getCode() ),
                                                    "",
                                                    mM.getPrice() != null && !mM.getPrice().equals("") ? Double.valueOf( mM.getPrice() ) : 0,
                                                    GetDataToCommunicate.parseStringToDouble( mM.getAvgprice() )
                                                    );
                                        } else {
                                            // This takes exactly the same arguments as the insert
                                            // above, so each server row ends up saved locally
                                            // whether or not it existed before.
                                            InsertInventory.update( getActivity(),
                                                    mM.getName() == null ? "" : mM.getName(),
                                                    mM.getTotal_balance() != null && !mM.getTotal_balance().equals("") ? mM.getTotal_balance() : "0",
                                                    mM.getMinimum_stockalert() != null && !mM.getMinimum_stockalert().equals("") ? mM.getMinimum_stockalert() : "0",
                                                    mM.getPrimary_unit() == null ? "" : mM.getPrimary_unit(),
                                                    mM.getDisplay_unit() == null ? "" : mM.getDisplay_unit(),
                                                    mM.getDisplay_to_primary_unit() != null && !mM.getDisplay_to_primary_unit().equals("") ? mM.getDisplay_to_primary_unit() : "0",
                                                    GetDataToCommunicate.convertObjectToString( mM.getStockCatename() ),
                                                    GetDataToCommunicate.convertObjectToString( mM.getSupplierName() ),
                                                    ( mM.getId() != null && !mM.getId().equals("") ? Long.parseLong( mM.getId() ) : 0 ),
                                                    new Date().getTime(),
                                                    GetDataToCommunicate.parseStringToLong( mM.getStockCateid() ),
                                                    GetDataToCommunicate.parseStringToInt( mM.getSupplierId() ),
                                                    0,
                                                    GetDataToCommunicate.convertObjectToString( mM.getCode() ),
                                                    "",
                                                    mM.getPrice() != null && !mM.getPrice().equals("") ? Double.valueOf( mM.getPrice() ) : 0,
                                                    GetDataToCommunicate.parseStringToDouble( mM.getAvgprice() )
                                                    );
                                        }

                                    }
                                    return 0;

                                } else {
                                    // An empty page after at least one loaded page marks the end
                                    // of the list. isLastPage is not set on this path.
                                    if( requestPage >= 2 ) {
                                        return 1;
                                    }
                                    // Reached only when page 1 itself is empty. The code then
                                    // falls through to return 2, and onPostExecute leaves the
                                    // empty list that ini gave the adapter.
                                    isLastPage = true;
                                }
                                isLoading = false;
                                return 2;
                            }

                            @Override
                            protected void onPostExecute( Integer item ) {
                                super.onPostExecute( item );
                                // Checked again because ini may have run while the background task
                                // was saving rows.
                                if( requestObjects != objects ) {
                                    return;
                                }
                                switch ( item ) {
                                    case 0:
                                        // Example: the reply for page 1 moves page to 2, so the
                                        // footer check below is skipped. The reply for page 2
                                        // moves page to 3, which is greater than 2, so the
                                        // load-more footer shown while it loaded is dismissed.
                                        page++;
                                        //process object
                                        if ( page > 2 ) {
                                            if( adapterV3.isMoreLoading() ) adapterV3.dismissLoading();
                                        }
                                        // The rows are appended to the same list the adapter
                                        // already holds, then handed back to it so the adapter
                                        // refreshes.
                                        objects.addAll( resultInventoryV2.body().getData().getSubdata().get(0).getData() );
                                        adapterV3.setListObjects( objects );
                                        break;
                                    case 1:
                                        // The end of the list was reached. The footer is removed
                                        // and the unchanged list is set again.
                                        if( adapterV3.isMoreLoading() ) adapterV3.dismissLoading();
                                        adapterV3.setListObjects( objects );
                                        break;
                                    default: break;
                                }
                            }
                        }.execute();
                    } else {
                        uiError();
                    }
                    // Runs for every successful HTTP reply, including one whose status is not
                    // "success".
                    pvLoading.stop();
                }

                @Override
                public void onFailure(Call<ResultInventoryV2> call, Throwable t) {
                    // Called when the request could not be sent or its reply could not be read.
                    uiError();
                }

                // Puts every loading indicator back to idle, including the adapter's load-more
                // footer. The dialog is shown only while the fragment is attached, since
                // getResources and getFragmentManager need a host.
                private void uiError() {
                    isLoading = false;
                    pvLoading.stop();
                    swipe.setRefreshing(false);
                    if( adapterV3.isMoreLoading() ) {
                        adapterV3.dismissLoading();
                    }
                    if( isAdded() ) {
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_netword_name));
                    }
                }
            });

        } else {
            // No connection: the loading flag and the refresh spinner are reset and a dialog is
            // shown, with no request sent.
            isLoading = false;
            swipe.setRefreshing(false);
            //Didn't connect Intenet
            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_network));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On a first creation, onActivityCreated runs before onStart, so isStarted is still false
        // and onStart does the load instead. This branch loads only when a fragment that has
        // already been started has its view rebuilt while visible.
        if( getUserVisibleHint() && isStarted ) {
            // Assumes the current activity from MyApp is an InventoryMainActivity; the cast throws
            // ClassCastException otherwise. INDEX_PAGER equal to 0 means this fragment's page is
            // the current one.
            InventoryMainActivity parentActivity = ( InventoryMainActivity ) MyApp.getActivity();
            if( parentActivity.INDEX_PAGER == 0 ) {
                // A non-null pvLoading shows that ButterKnife has bound the views ini needs.
                if( pvLoading != null ) {
                    ini();
                    // Stops the next setUserVisibleHint call from starting a second load for the
                    // same appearance.
                    setUserVisibleRun = false;
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if( context instanceof PagerInventoryFragmentListener ) {
            listener = (PagerInventoryFragmentListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_inventory, container, false);
        // Binding must happen before setEvent, setupTitle and setupRecyclerView, because all three
        // use bound views.
        ButterKnife.bind( this, view );

        swipe.setColorSchemeColors( getResources().getIntArray( R.array.swipeRefreshColors ) );

        setEvent();
        setupTitle();
        setupRecyclerView();
        return view;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;

        // Example: on the first onStart countStart is 1, so the page loads if it is visible, and
        // countStart then rises to 2. On every later onStart it is 2 or more, so no load happens
        // here.
        if( isVisible && isStarted && countStart == 1 ) {
            InventoryMainActivity parentActivity = ( InventoryMainActivity ) MyApp.getActivity();
            if( parentActivity.INDEX_PAGER == 0 ) {
                if( pvLoading != null ) {
                    ini();
                    countStart = 1;
                }
            }
        }

        countStart ++;
    }

    /**
     * Fetches the first page of rows whose name matches key and shows only those rows. It writes
     * them to the database like executeUpdateV2, but it keeps no progress view, no page counter
     * and no generation check.
     */
    public void search_api( String key ) {
        if( CheckingInternet.checkingInternet( MyApp.getAppContext() ) ) {
            Map<String, String> map = new HashMap<>();
            map.put("token", GetDataToCommunicate.returnToken( MyApp.getAppContext() ) );
            map.put("shop_id", GetDataToCommunicate.returnShopId( MyApp.getAppContext() ) );
            map.put("type", String.valueOf( 0 ) );
            //get current value from Calendar class
            String currentDate = GetDataToCommunicate.convertDate("dd/MM/yyyy", Calendar.getInstance().getTime());
            map.put("data", currentDate);
            map.put("page", 1 + "");
            map.put("limit", "50");
            map.put("stock_cateid", categoryFilter.getCatagoryServerId());
            map.put("stock_name", key);
            ApiUtils.getInventoryService().onGetV2( map ).enqueue( new Callback<ResultInventoryV2>() {
                @Override
                public void onResponse(Call<ResultInventoryV2> call, Response<ResultInventoryV2> response) {
                    // Unlike executeUpdateV2, a non-2xx reply is ignored with no dialog.
                    if( !response.isSuccessful() ) {
                        return;
                    }
                    if( response.body().getStatus().equals( "success" ) ) {
                        // An empty result leaves the adapter showing whatever it showed before.
                        // The database writes below run directly in the callback rather than in an
                        // AsyncTask.
                        if( response.body().getData().getSubdata().get(0).getData().size() > 0 ) {
                            for ( InventoryListModelV2 mM : response.body().getData().getSubdata().get(0).getData() ) {
                                if( WorkWithDb.getInstance().getInventory( mM.getId() != null && !mM.getId().equals("") ? Long.parseLong( mM.getId() ) : 0 ) == null ) {
                                    InsertInventory.insert(
                                            getActivity(),
                                            mM.getName() == null ? "" : mM.getName(),
                                            mM.getTotal_balance() != null && !mM.getTotal_balance().equals("") ? mM.getTotal_balance() : "0",
                                            mM.getMinimum_stockalert() != null && !mM.getMinimum_stockalert().equals("") ? mM.getMinimum_stockalert() : "0",
                                            mM.getPrimary_unit() == null ? "" : mM.getPrimary_unit(),
                                            mM.getDisplay_unit() == null ? "" : mM.getDisplay_unit(),
                                            mM.getDisplay_to_primary_unit() != null && !mM.getDisplay_to_primary_unit().equals("") ? mM.getDisplay_to_primary_unit() : "0",
                                            GetDataToCommunicate.convertObjectToString( mM.getStockCatename() ),
                                            GetDataToCommunicate.convertObjectToString( mM.getSupplierName() ),
                                            (mM.getId() != null && !mM.getId().equals("") ? Long.parseLong( mM.getId() ) : 0),
                                            new Date().getTime(),
                                            GetDataToCommunicate.parseStringToLong( mM.getStockCateid() ),
                                            GetDataToCommunicate.parseStringToInt( mM.getSupplierId() ),
                                            0,
                                            GetDataToCommunicate.convertObjectToString( mM.getCode() ),
                                            "",
                                            mM.getPrice() != null && !mM.getPrice().equals("") ? Double.valueOf( mM.getPrice() ) : 0,
                                            GetDataToCommunicate.parseStringToDouble( mM.getAvgprice() )
                                    );
                                } else {
                                    InsertInventory.update( getActivity(),
                                            mM.getName() == null ? "" : mM.getName(),
                                            mM.getTotal_balance() != null && !mM.getTotal_balance().equals("") ? mM.getTotal_balance() : "0",
                                            mM.getMinimum_stockalert() != null && !mM.getMinimum_stockalert().equals("") ? mM.getMinimum_stockalert() : "0",
                                            mM.getPrimary_unit() == null ? "" : mM.getPrimary_unit(),
                                            mM.getDisplay_unit() == null ? "" : mM.getDisplay_unit(),
                                            mM.getDisplay_to_primary_unit() != null && !mM.getDisplay_to_primary_unit().equals("") ? mM.getDisplay_to_primary_unit() : "0",
                                            GetDataToCommunicate.convertObjectToString( mM.getStockCatename() ),
                                            GetDataToCommunicate.convertObjectToString( mM.getSupplierName() ),
                                            ( mM.getId() != null && !mM.getId().equals("") ? Long.parseLong( mM.getId() ) : 0 ),
                                            new Date().getTime(),
                                            GetDataToCommunicate.parseStringToLong( mM.getStockCateid() ),
                                            GetDataToCommunicate.parseStringToInt( mM.getSupplierId() ),
                                            0,
                                            GetDataToCommunicate.convertObjectToString( mM.getCode() ),
                                            "",
                                            mM.getPrice() != null && !mM.getPrice().equals("") ? Double.valueOf( mM.getPrice() ) : 0,
                                            GetDataToCommunicate.parseStringToDouble( mM.getAvgprice() )
                                    );
                                }
                            }
                            // The results go into a fresh list, so objects and page keep the state
                            // of the unfiltered list.
                            List<Object> mobjects = new ArrayList<Object>();
                            mobjects.addAll( response.body().getData().getSubdata().get(0).getData() );
                            adapterV3.setListObjects( mobjects );
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultInventoryV2> call, Throwable t) {
                    if( isAdded() ) {
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_netword_name));
                    }
                }
            });
        } else {
            // Offline: only the network dialog is shown.
            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_network));
        }

    }


    /**
     * The ViewPager can call this before onStart. In that case isStarted is still false, so only
     * the visibility is recorded and onStart does the load.
     */
    @Override
    public void setUserVisibleHint( boolean isVisibleToUser ) {
        super.setUserVisibleHint( isVisibleToUser );
        isVisible = isVisibleToUser;

        if( isStarted && isVisible && setUserVisibleRun ) {
             InventoryMainActivity parentActivity = ( InventoryMainActivity ) MyApp.getActivity();
            if( parentActivity.INDEX_PAGER == 0 ) {
                if( pvLoading != null )
                    ini();
            }
        }

        // Re-arms the visibility load after the single skip that onActivityCreated asks for.
        setUserVisibleRun = true;
    }

    /**
     * A new adapter is built for every ini, around the current objects list. Building it also
     * starts the first fetch, provided this fragment's page is the current one.
     */
    public void setupListAdapter() {
        adapterV3 = new InventoryAdapterV3( getActivity(), rvInventoryTransaction, objects );
        adapterV3.setShowLoadMoreView( true );
        rvInventoryTransaction.setAdapter( adapterV3 );

        adapterV3.onLoadMore( new CustomAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more does nothing unless this fragment's page is current. With a search
                // keyword active, it runs search_api again instead of fetching the next page.
                if( InventoryMainActivity.INDEX_PAGER == 0 ) {
                    if( !InventoryMainActivity.searchKeyword.equals("")) search_api( InventoryMainActivity.searchKeyword );
                    else executeUpdateV2();
                }
            }
        });
        adapterV3.setmListener( new InventoryAdapterV3.OnInventoryCLickListener() {
            @Override
            public void onClick(InventoryListModelV2 inventoryListModelV2) {
                Intent intent = new Intent( getActivity(), InventoryDetailActivity.class );
                // The row id must be numeric here, because Long.parseLong throws on null, empty or
                // other text.
                intent.putExtra( "inventory_id", Long.parseLong(inventoryListModelV2.getId()) );
                intent.putExtra( "typeFilter" , 0 );

                intent.putExtra( "display_to_primary_unit" , inventoryListModelV2.getDisplay_to_primary_unit() );
                intent.putExtra( "vn.valbetia.servicehour.inventory.INVENTORY_SELECTION_SEND_TITLE" , inventoryListModelV2.getName() );
                startActivity(intent);
            }
        });
        // This is where every ini-triggered load actually starts, and it is skipped while another
        // pager page is current.
        if( InventoryMainActivity.INDEX_PAGER == 0 ) {
            if( !InventoryMainActivity.searchKeyword.equals("") ) search_api( InventoryMainActivity.searchKeyword );
            else executeUpdateV2();
        }
    }
}
