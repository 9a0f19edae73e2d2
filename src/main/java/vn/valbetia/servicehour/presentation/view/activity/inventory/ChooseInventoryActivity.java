/*
 * Lets the user pick inventory items from a grid and returns the picks to the calling activity.
 * Items are loaded from ListInventoryService 50 per page and added to listInventory; scrolling to
 * the end of the grid asks for the next page while no search text is present. Text typed in the
 * search box is sent to the server one second after the last keystroke, and the results replace
 * what the adapter shows. A category popup filters the pages already loaded. The finish menu turns
 * the checked items into InventoryModel objects and returns them with RESULT_OK. PAGE, isLoading
 * and isLastPage are shared between the scroll listener and the load callbacks.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.collect.FluentIterable;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ListInventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.ListInventoryService;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.ChooseInventoryAdapter_v3;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.InventoryNamePredicate;

public class ChooseInventoryActivity extends BaseActivity {
    /**
     * Static, so the value is shared by all instances; it is read from the application context
     * when the class loads.
     */
    static String categoryNameCurrent = MyApp.getAppContext().getResources().getString(R.string.title_all);
    protected static CategoryModel categoryFilter = new CategoryModel();
    @BindView(R.id.llFilterByCategory)
    LinearLayout imgFilterByCategory;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    List<CategoryModel> categories;
    /**
     * Next page to request. It starts at 1 and is raised after every response whose status is
     * "success", even an empty one.
     */
    int PAGE = 1;
    int lastVisibleItem;
    int totalItemCount;
    /**
     * With threshold 1, a load starts when the last visible position plus 1 equals the item count.
     */
    int visibleThreshold = 1;
    /**
     * Blocks overlapping page requests. Callers set it to true before calling loadData, and both
     * the response path and the failure path reset it.
     */
    boolean isLoading = false;
    /**
     * Becomes true once a page comes back empty, which stops scroll-triggered loading.
     */
    private boolean isLastPage = false;
    /**
     * All pages loaded so far. The adapter displays this list, and the category filter reads from
     * it.
     */
    private List<ListInventoryModel.data> listInventory;
    private Timer timer = new Timer();
    /**
     * Synthetic "All" entry with an empty server id. It sits at position 0 of the category popup.
     */
    CategoryModel categoryAll= new CategoryModel();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_choose_inventory_activity)
    RecyclerView rvInventory;
    @BindView(R.id.edt_inventory_main_search)
    EditText edtSearch;
    @BindView(R.id.progess_choose_inventory)
    ProgressView pvLoading;
    private PopupWindow popupCategory;

    private ChooseInventoryAdapter_v3  mAdapter3;

    /**
     * doInBackground does nothing. The request is started from onPostExecute on the main thread,
     * and Retrofit's enqueue makes the network call asynchronous.
     */
    private void loadData() {
        final String token = GetDataToCommunicate.returnToken((this));
        final String shopid = GetDataToCommunicate.returnShopId((this));
        AsyncTask<Void, Void, Void> getListInventory = new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pvLoading.start();
            }

            @Override
            protected Void doInBackground(Void... params) {

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                ListInventoryService mListInventoryService = new ListInventoryService();
                // Page size is fixed at "50"; PAGE is turned into a string by concatenation.
                mListInventoryService.sync(token, shopid, "" + PAGE, "50");
                mListInventoryService.getCallback().enqueue(new Callback<ListInventoryModel>() {
                    @Override
                    public void onResponse(Call<ListInventoryModel> call, Response<ListInventoryModel> response) {
                        // On an HTTP error PAGE is not advanced, so the next scroll to the end
                        // asks for the same page again.
                        if (!response.isSuccessful()) {
                            uiError();
                            return;
                        }
                        isLoading = false;
                        ListInventoryModel mObjInvent = response.body();
                        // If the status is anything other than "success", the page is not counted
                        // and the list stays the same, but the spinner still stops.
                        if (mObjInvent.getStatus().equalsIgnoreCase("success")) {
                            PAGE = PAGE + 1;
                            if (mObjInvent.getData().size() != 0) {
                                for (ListInventoryModel.data lstData : mObjInvent.getData()) {
                                    lstData.setPrice(lstData.getPrice());
                                    listInventory.add(lstData);
                                }
                                isLastPage = false;
                            } else {
                                // An empty page marks the end, for example a request for page 4
                                // when only 150 items exist.
                                isLastPage = true;
                            }

                            // Gives the adapter the whole accumulated list, not only the new page.
                            mAdapter3.setListObjects(listInventory);

                        }
                        pvLoading.stop();
                    }

                    @Override
                    public void onFailure(Call<ListInventoryModel> call, Throwable t) {
                        uiError();
                    }

                    private void uiError() {
                        isLoading = false;
                        pvLoading.stop();
                    }
                });
            }
        };
        getListInventory.execute();
    }

    /**
     * Filter
     *
     * @param position
     */
    private void onItemClick(boolean isCheckALl, int position) {
        // If the view is not bound, nothing happens and the popup stays open.
        if (tvFilter != null) {
            CategoryModel mobCategory = new CategoryModel();
            mobCategory = position == 0 ? categoryAll : categories.get(position - 1);
            tvFilter.setText(mobCategory.getName());
            // Saves the chosen name in the static field so it is still there for later instances.
            categoryNameCurrent = tvFilter.getText().toString();
            try {
                mAdapter3.setListObjects(isCheckALl,FluentIterable.from(listInventory)
                        .filter(new InventoryNamePredicate(mobCategory.getCatagoryServerId(),2))
                        .toList()) ;


            } catch (NoClassDefFoundError e) {
                CustomToast.customToast(getResources().getString(R.string.error_not_support), getApplicationContext());
            }
            popupCategory.dismiss();
        }
    }

    /**
     * Builds a new popup on every click and stores it in popupCategory, so onItemClick dismisses
     * the one currently shown. loadListCategory must run first, because the loop reads categories.
     */
    private PopupWindow popupOffOrderWindowsort() {
        List<String> lstCategory = new ArrayList<>();
        popupCategory = new PopupWindow(MyApp.getActivity());
        lstCategory.add(0,MyApp.getAppContext().getResources().getString(R.string.title_all));
        for (CategoryModel mobjc : categories) {
            lstCategory.add(mobjc.getName());
        }
        ListView listView = new ListView(this);
        FilterApdater adapter = new FilterApdater(this, lstCategory);
        adapter.setOnFilterListener(new FilterApdater.OnFilterListener() {
            @Override
            public void onSelectAllClick(boolean isALl, int pos) {
                onItemClick(isALl, pos);
            }
        });
        listView.setAdapter(adapter);
        popupCategory.setFocusable(true);
        // Width is a fixed 450 pixels; height follows the list.
        popupCategory.setWidth(450);
        popupCategory.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupCategory.setContentView(listView);
        return popupCategory;
    }

    /**
     * Called from onResume, so a watcher is added each time the activity resumes.
     */
    private void search() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                final String result = editable.toString();
                // A cancelled Timer cannot schedule again, so it is replaced. Typing "a" and then
                // "b" 300 ms later cancels the search for "a" and searches only "ab".
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread. Clearing the box also triggers a search, with
                        // an empty query.
                        search_api(result);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Always asks for page 1 with 50 items. The results replace what the adapter shows but are
     * never added to listInventory, so the category filter still works on the paged list. Failures
     * and any status other than "success" leave the display unchanged.
     */
    private void search_api(final String query) {
        final List convertsListSearch = new ArrayList();
        String token = GetDataToCommunicate.returnToken(this);
        String shopid = GetDataToCommunicate.returnShopId(this);
        ListInventoryService mListInventoryService = new ListInventoryService();
        mListInventoryService.search(token, query, shopid, "1", "50");
        mListInventoryService.getCallback().enqueue(new Callback<ListInventoryModel>() {
            @Override
            public void onResponse(Call<ListInventoryModel> call, Response<ListInventoryModel> response) {
                if (!response.isSuccessful()) {
                    uiError();
                    return;
                }
                ListInventoryModel mObjInvent = response.body();
                if (mObjInvent.getStatus().equalsIgnoreCase("success")) {

                    if (mObjInvent.getData().size() != 0) {
                        for (ListInventoryModel.data lstData : mObjInvent.getData()) {
                            lstData.setPrice(lstData.getPrice());
                            convertsListSearch.add(lstData);
                        }

                    }
                    // A successful empty result shows an empty grid.
                    mAdapter3.setListObjects(convertsListSearch);


                }
            }

            @Override
            public void onFailure(Call<ListInventoryModel> call, Throwable t) {
                uiError();
            }

            private void uiError() {

            }
        });
    }

    private void setEventFilterByCategory() {
        imgFilterByCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupWindow popupWindow = popupOffOrderWindowsort();
                // Shows the popup directly under the tapped view, with no offset.
                popupWindow.showAsDropDown(v, 0, 0);
            }
        });
    }

    /**
     * Reads categories from the local database and prepares the "All" entry. Its empty id is what
     * onStart checks for.
     */
    protected void loadListCategory() {
        categories = WorkWithDb.getInstance().getAllByFlagManage();
        categoryAll.setName(MyApp.getAppContext().getResources().getString(R.string.title_all));
        categoryAll.setCatagoryServerId("");

    }


    private void setupRecyclerView() {
        rvInventory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int length = edtSearch.getText().length();
                // Paging only runs while the search box is empty, so scrolling through search
                // results never mixes in list pages.
                if (!isLastPage && length == 0) {
                    // The cast relies on the CustomGridLayoutManager set in onCreate. For example,
                    // with 50 items loaded and last visible position 49, 49 + 1 equals 50, so page
                    // 2 is loaded.
                    totalItemCount = ((CustomGridLayoutManager) rvInventory.getLayoutManager()).getItemCount();
                    lastVisibleItem = ((CustomGridLayoutManager) rvInventory.getLayoutManager()).findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount == (lastVisibleItem + visibleThreshold)) {
                        lastVisibleItem += 1;
                        isLoading = true;
                        loadData();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any bound field is used.
        setContentView(R.layout.activity_choose_inventory);
        ButterKnife.bind(this);
        pvLoading.start();
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle(getResources().getString(R.string.title_select_inventory));
        // Four columns in landscape mode, three otherwise.
        rvInventory.setLayoutManager(new CustomGridLayoutManager(getResources()
                .getBoolean(R.bool.landscape_mode) ? 4 : 3));

        // The list and adapter must exist before loadData, because its callback appends to
        // listInventory and updates mAdapter3.
        listInventory = new ArrayList<ListInventoryModel.data>();
        mAdapter3 = new ChooseInventoryAdapter_v3(this,rvInventory,listInventory);
        rvInventory.setAdapter(mAdapter3);
        mAdapter3.setShowLoadMoreView(true);
        mAdapter3.setShowFooterView(false);
        // Set before the first load so scroll events cannot start a second request while it is
        // pending.
        isLoading = true;
        loadData();
        loadListCategory();
        setupRecyclerView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.menu_choose_inventory, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending debounced search so it does not run after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int iId = item.getItemId();
        switch (iId) {
            // Converts each checked item to an InventoryModel. Nullable text fields become "" and
            // nullable ids and the balance become 0. The id and invalid fields are parsed without
            // a null check, and any non-numeric id makes the parse throw NumberFormatException.
            case R.id.finish_menu_choose_inventory: {
                ArrayList<InventoryModel> lstInventory = new ArrayList<>();
                ArrayList<ListInventoryModel.data> listInvent = mAdapter3.getCheckedList();
                for (int y = 0; listInvent.size() > y; y++) {
                    InventoryModel mObjInvent = new InventoryModel();
                    mObjInvent.setInventory_id(Long.parseLong(listInvent.get(y).getId()));
                    mObjInvent.setAccount_id(listInvent.get(y).getAccount_id() == null ? "" : listInvent.get(y).getAccount_id());
                    mObjInvent.setAccount_name(listInvent.get(y).getAccount_name() == null ? "" : listInvent.get(y).getAccount_name());
                    mObjInvent.setCode(listInvent.get(y).getCode());
                    mObjInvent.setName(listInvent.get(y).getName());
                    mObjInvent.setType(listInvent.get(y).getType());
                    mObjInvent.setMinimum_stockalert(listInvent.get(y).getMinimum_stockalert() == null ? "" : listInvent.get(y).getMinimum_stockalert());
                    mObjInvent.setPrimary_unit(listInvent.get(y).getPrimary_unit());
                    mObjInvent.setDisplay_unit(listInvent.get(y).getDisplay_unit());
                    mObjInvent.setDisplay_to_primary_unit(GetDataToCommunicate.parseStringToDouble(
                            listInvent.get(y).getDisplay_to_primary_unit()));
                    mObjInvent.setShop_id(listInvent.get(y).getShop_id());
                    mObjInvent.setSupplier_name(listInvent.get(y).getSupplier_name() == null ? "" : listInvent.get(y).getSupplier_name());
                    mObjInvent.setSupplier_id(listInvent.get(y).getSupplier_id() == null ? 0 : Integer.parseInt(listInvent.get(y).getSupplier_id()));
                    mObjInvent.setStock_catename(listInvent.get(y).getStock_catename() == null ? "" : listInvent.get(y).getStock_catename());
                    mObjInvent.setStock_cateid(listInvent.get(y).getStock_cateid() == null ? 0 : Long.parseLong(listInvent.get(y).getStock_cateid()));
                    mObjInvent.setPrice(GetDataToCommunicate.parseStringToDouble(listInvent.get(y).getPrice()));
                    mObjInvent.setAvgPrice(GetDataToCommunicate.parseStringToDouble(listInvent.get(y).getAvgprice()));
                    // The balance is concatenated into a string before it is parsed, so any type
                    // whose text form is numeric works.
                    mObjInvent.setTotal_balance(listInvent.get(y).getTotal_balance() == null ? 0 : Double.parseDouble("" + listInvent.get(y).getTotal_balance()));
                    mObjInvent.setNote(listInvent.get(y).getNote() == null ? "" : listInvent.get(y).getNote());
                    mObjInvent.setInvalid(Integer.parseInt(listInvent.get(y).getInvalid()));
                    mObjInvent.setRegdate(listInvent.get(y).getRegdate());
                    mObjInvent.setLastupdate(listInvent.get(y).getLastupdate());
                    mObjInvent.setPrintdate(listInvent.get(y).getPrintdate() == null ? "" : listInvent.get(y).getPrintdate());
                    lstInventory.add(mObjInvent);
                }
                // With nothing checked, only a toast is shown and the activity stays open.
                if (listInvent.size() == 0) {
                    CustomToast.customToast(getResources().getString(R.string.message_no_select_inventory), ChooseInventoryActivity.this);
                } else {
                    Bundle bundle = new Bundle();
                    // Reuses the launching intent, so the result also carries whatever extras the
                    // caller sent.
                    Intent intent = getIntent();
                    bundle.putParcelableArrayList("vn.valbetia.servicehour.EXTRA_INVENTORY", lstInventory);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
        }
        // Every menu item, the finish item included, still reaches the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        search();
    }

    @Override
    public void onStart() {
        super.onStart();
        // setOnClickListener replaces the previous listener, so doing this on each start adds no
        // duplicates.
        setEventFilterByCategory();
        tvFilter.setSelected(true);
        // An empty server id in the static categoryFilter means "All"; otherwise the stored
        // category's name is shown.
        tvFilter.setText((categoryFilter.getCatagoryServerId().equals("")?categoryAll:categoryFilter).getName());
    }
}
