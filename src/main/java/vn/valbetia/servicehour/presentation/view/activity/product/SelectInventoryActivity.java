/*
 * Lets the user choose inventory items and quantities and returns the choice as JSON through
 * setResult. The starting choice is a JSON list passed in the launching intent. Items arrive page
 * by page from the inventory web service; each row is written to the local database (insert or
 * update by server id) and becomes an InventoryConvertModel in convertsList, which feeds the
 * browsing list, while convertsSelected feeds the selected list. A quantity change in either
 * adapter is mirrored into the other list by inventory_id, and the network callbacks refresh the
 * screen through threadMsg and the Handler. The mpage counter and the static categoryFilter decide
 * which page and category each request asks for.
 */
package vn.valbetia.servicehour.presentation.view.activity.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.victor.loading.rotate.RotateLoading;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryListModelV2;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.ResultInventoryV2;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.InventorySubV2;
import vn.valbetia.servicehour.data.local.model.meal.InventoryConvertModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.inventory.CreateNewInventoryActivity;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.CustomAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.SelectInventoryAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.SelectInventoryAdapter2;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.db.inventory.InsertInventory;

/**
 * Two lists must stay in step here: convertsList holds every loaded row with its current quantity,
 * and convertsSelected holds only rows with a quantity above zero. All the callbacks below read or
 * change these lists, mpage and the two adapters, so any new path that edits one list needs the
 * matching edit in the other, plus a notify on its adapter.
 */
public class SelectInventoryActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.rv_activity_select_inventory)
    protected RecyclerView rvInventory;
    @BindView(R.id.edt_inventory_main_search)
    protected EditText txtSearch;
    @BindView(R.id.tv_activity_select_inventory_attention)
    TextView tvAttention;
    @BindView(R.id.tvMsgChooseInventoryBellow)
    TextView tvMsgChooseInventoryBellow;
    @BindView(R.id.rv_activity_selected_inventory)
    RecyclerView rvInventorySelected;
    @BindView(R.id.rotate_loading_general)
    RotateLoading loading;
    @BindView(R.id.llFilterByCategory)
    LinearLayout imgFilterByCategory;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.swipe_refesh)
    SwipeRefreshLayout swipeRefesh;
    @BindView(R.id.layout_list)
    LinearLayout llList;
    @BindView(R.id.tv_activity_select_inventory)
    RelativeLayout tv_activity_select_inventory;

    @BindView(R.id.imv_activity_select_inventory_hidden)
    ImageView imv_activity_select_inventory_hidden;
    @BindView(R.id.lnl_activity_select_inventory_1)
    LinearLayout lnl_activity_select_inventory_1;
    @BindView(R.id.rlt_activity_select_inventory_2)
    RelativeLayout rlt_activity_select_inventory_2;
    @BindView(R.id.rl_selected_inventory)
    LinearLayout rl_selected_inventory;

    /**
     * Static, so it is read from the application resources once, when the class loads, and is
     * shared by every instance of this screen; the category popup overwrites it with the name of
     * the chosen category.
     */
    static String categoryNameCurrent = MyApp.getAppContext().getResources().getString(R.string.title_all);
    OnClickCategoriesListener mOnClickCategoriesListenr;
    /**
     * Static, so the last chosen category outlives this screen and is still applied the next time
     * it opens in the same process. An empty server id means "all categories"; each request sends
     * this id as stock_cateid.
     */
    protected static CategoryModel categoryFilter = new CategoryModel();
    /**
     * Adapter for the browsing list; addControls builds it over convertsList, and search() and
     * search_api swap its list for filtered results.
     */
    protected SelectInventoryAdapter2 adapterListFood;
    /**
     * Adapter for the selected list, built in onCreate over convertsSelected; its getConverts()
     * list is what the done action turns into the result.
     */
    protected SelectInventoryAdapter adapterSelected;
    /**
     * The current selection. The same list object is handed to adapterSelected in onCreate, so
     * entries added here appear after a notify; if it is replaced, the Handler's setObjects call
     * rebinds the adapter to the new list.
     */
    protected List<InventoryConvertModel> convertsSelected = new ArrayList<>();
    /**
     * Every row loaded so far, across all pages, in server order; loadmore(1) clears it before a
     * reload, and later pages append to it.
     */
    protected List<InventoryConvertModel> convertsList = new ArrayList<>();
    /**
     * Rows that match the search box, rebuilt on each keystroke and replaced by server results in
     * search_api.
     */
    private List<InventoryConvertModel> convertsListSearch = new ArrayList<>();

    private final String TAG = SelectInventoryActivity.class.getSimpleName();
    /**
     * JSON list of InventoryConvertModel from the caller that seeds the selection; it stays ""
     * when the intent has no extras.
     */
    protected String source = "";

    /**
     * FOOD_NAME and FOOD_UNIT come from the launching intent and are only passed on to
     * CreateNewInventoryActivity in addNewInventory.
     */
    protected String FOOD_NAME = "";
    protected String FOOD_UNIT = "";

    List<CategoryModel> categories;
    private List<InventoryModel> inventories;
    private Context context;

    /**
     * Collapse state used by hiddenChoose: 0 while the upper panel is shown, 1 while it is hidden.
     */
    private int count = 0;
    //khai bao mPage
    protected int mpage = 1;
    //khai bao category Tất cả
    CategoryModel categoryAll = new CategoryModel();
    /**
     * Rebuilt each time the filter is tapped; kept as a field so the item click listener can
     * dismiss the popup that is currently open.
     */
    private PopupWindow popupCategory;
    // cac nguyen vat lieu da duoc chon, theo inventory_id
    HashMap<Long, InventoryConvertModel> listSelected = new HashMap<>();

    /**
     * Loads the categories from the local database for the filter popup and builds the "all"
     * entry, whose empty server id is how requests ask for every category. Must run before the
     * filter is first tapped, because popupOffOrderWindowsort walks this list.
     */
    private void createCategory() {
        categories = WorkWithDb.getInstance().getAllByFlagManage();
        categoryAll.setName(MyApp.getAppContext().getResources().getString(R.string.title_all));   // name category Tất cả
        categoryAll.setCatagoryServerId("");// set id category Tất cả = "";
        tvFilter.setSelected(true);
        // neu danh muc duoc chon = danh muc all thi hien thi ten danh muc all
        tvFilter.setText((categoryFilter.getCatagoryServerId().equals("") ? categoryAll : categoryFilter).getName());
    }


    /**
     * Makes the arrow icon toggle the upper panel between shown and hidden, swapping the icon to
     * match. The count field keeps the state, so each tap flips it: 0 hides the panel and sets
     * count to 1, and 1 shows it and sets count back to 0.
     */
    private void hiddenChoose() {
        imv_activity_select_inventory_hidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (count == 0) {
                    lnl_activity_select_inventory_1.setVisibility(View.GONE);
                    imv_activity_select_inventory_hidden.setImageResource(R.drawable.ic_extend_black_24px);
                    count = 1;
                } else {
                    lnl_activity_select_inventory_1.setVisibility(View.VISIBLE);
                    imv_activity_select_inventory_hidden.setImageResource(R.drawable.ic_expand_more_24px);
                    count = 0;
                }
            }
        });
    }

    /**
     * The order of the setup steps matters: the selected adapter exists before loadDATAfromServer
     * fills convertsSelected, and addControls builds adapterListFood before setupUI attaches the
     * search watcher that uses it. The first network response is handled in a later callback, by
     * which time both adapters exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_inventory);
        ButterKnife.bind(this);

        // If the intent has no extras, getExtras() returns null and the call on it throws before
        // any assignment, so source, FOOD_NAME and FOOD_UNIT all keep their "" defaults.
        try {
            source = getIntent().getExtras().getString("vn.valbetia.servicehour.SELECTION_SEND_DATA_INVENTORY");
            FOOD_NAME = getIntent().getStringExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_FOOD_NAME");
            FOOD_UNIT = getIntent().getStringExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_FOOD_UNIT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_18dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Set before the adapters below, which are all built with this context.
        context = this;

        getSupportActionBar().setTitle(getResources().getString(R.string.title_select_inventory));
        tvAttention.setVisibility(View.GONE); //ẩn hiển thị không có danh sách nguyên vật liệu

        // The selected list is bound before loadDATAfromServer adds the incoming items to
        // convertsSelected, and before setupUI attaches the delete and quantity callbacks to
        // adapterSelected.
        rvInventorySelected.setLayoutManager(new LinearLayoutManager(context));
        adapterSelected = new SelectInventoryAdapter(context, convertsSelected);
        adapterSelected.setShowDelete(true);
        rvInventorySelected.setAdapter(adapterSelected);

        loadDATAfromServer();

        createCategory();
        addControls();
        setupUI();
        hiddenChoose();
    }

    /**
     * Seeds the selection from the JSON in source, then asks the server for page mpage (1 on first
     * open) of the current category. Each returned row is stored in the local database and added
     * to convertsList, keeping the quantity it already has in the selection. The screen is
     * refreshed through threadMsg only when the page holds at least one row.
     */
    private void loadDATAfromServer() {
        // A null, empty or unreadable source leaves the selection empty and shows the "choose
        // below" message; only a non-empty parsed list hides that message.
        if (source != null) {
            if (!source.equals("")) {
                try {
                    Type type = new TypeToken<List<InventoryConvertModel>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // Malformed JSON makes Gson throw, and the catch below starts from an empty
                    // selection instead.
                    List<InventoryConvertModel> list = gson.fromJson(source, type);
                    if (list != null) {
                        for (InventoryConvertModel inventoryConvertModel : list) {
                            convertsSelected.add(inventoryConvertModel);
                            // Also indexes each incoming item by inventory_id; when ids repeat,
                            // the later item replaces the earlier one in this map.
                            listSelected.put(inventoryConvertModel.getInventory_id(), inventoryConvertModel);
                        }

                        if (list.size() > 0) {
                            hideEmptyMessage();
                        } else {
                            showEmptyMessage();
                        }

                    } else {
                        // Replaces the list that adapterSelected still holds; the Handler's
                        // setObjects call later rebinds the adapter to this new list.
                        convertsSelected = new ArrayList<>();
                        showEmptyMessage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    convertsSelected = new ArrayList<>();
                    showEmptyMessage();
                }
            } else {
                showEmptyMessage();
            }
        } else {
            showEmptyMessage();
        }

        // Shows the pull-to-refresh spinner during the first load; both callbacks below turn it
        // off again.
        swipeRefesh.setRefreshing(true);
        // intent len sever lay data ve hien thi theo page.
        Map<String, String> params = new HashMap<>();
        // These are the same request parameters that loadmore and search_api send: session token
        // and shop id from GetDataToCommunicate, type "0", today's date as dd/MM/yyyy under the
        // key "data", the page number, a page size of 50, and the category server id.
        String token = GetDataToCommunicate.returnToken(MyApp.getAppContext());
        params.put("token", token);
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        params.put("type", "0");
        params.put("data", GetDataToCommunicate.convertDate("dd/MM/yyyy", Calendar.getInstance().getTime()));
        params.put("page", "" + mpage);
        params.put("limit", "50");
        // An empty id here asks for all categories, matching the "all" entry built in
        // createCategory.
        params.put("stock_cateid", categoryFilter.getCatagoryServerId());

        // The call is queued, not run inline, so onCreate continues and the rows arrive later in
        // onResponse.
        Call<ResultInventoryV2> call = ApiUtils.getInventoryService().onGetV2(params);

        call.enqueue(new retrofit2.Callback<ResultInventoryV2>() {
            @Override
            public void onResponse(Call<ResultInventoryV2> call, Response<ResultInventoryV2> response) {
                // A missing body or any status other than "success" adds nothing, and the spinner
                // is still turned off below.
                if (response.body() != null && response.body().getStatus().equals("success")) {
                    // The rows sit in the first element of subdata inside the response data.
                    List<InventoryListModelV2> data = response.body().getData().getSubdata().get(0).getData();
                    if (data.size() > 0) {
                        // mpage is advanced only when the page is not empty, so after page 1
                        // returns rows it becomes 2 and the next loadmore(mpage) asks for page 2.
                        mpage = mpage + 1;
                        for (int i = 0; i < data.size(); i++) {
                            InventoryListModelV2 inventorySubData = data.get(i);
                            // Looks up the row locally by its server id; a null or empty id is
                            // looked up as 0.
                            InventoryModel inventory = WorkWithDb.getInstance().getInventory((inventorySubData.getId() != null && !inventorySubData.getId().equals("")) ? Long.parseLong(inventorySubData.getId()) : 0);
                            // Wall-clock milliseconds at the moment the row is handled; used as
                            // the row's local id in both the database call and the convert model.
                            long localId = new Date().getTime();
                            // A row not yet stored locally is inserted; a known row is updated in
                            // place. Missing text fields become "" and missing numeric text
                            // becomes "0". In this method the insert passes empty category and
                            // supplier names and zero ids, while the update passes the parsed
                            // values.
                            if (inventory == null) {
                                //update info
                                InsertInventory.insert(SelectInventoryActivity.this,
                                        inventorySubData.getName() == null ? "" : inventorySubData.getName(),
                                        (inventorySubData.getTotal_balance() != null && !inventorySubData.getTotal_balance().equals("")) ? inventorySubData.getTotal_balance() : "0",
                                        (inventorySubData.getMinimum_stockalert() != null && !inventorySubData.getMinimum_stockalert().equals("")) ? inventorySubData.getMinimum_stockalert() : "0",
                                        inventorySubData.getPrimary_unit() == null ? "" : inventorySubData.getPrimary_unit(),
                                        inventorySubData.getDisplay_unit() == null ? "" : inventorySubData.getDisplay_unit(),
                                        (inventorySubData.getDisplay_to_primary_unit() != null && !inventorySubData.getDisplay_to_primary_unit().equals("")) ? inventorySubData.getDisplay_to_primary_unit() : "0",
                                        "",
                                        "",
                                        (inventorySubData.getId() != null && !inventorySubData.getId().equals("")) ? Long.parseLong(inventorySubData.getId()) : 0,
                                        localId, 0L, 0, 0,
                                        GetDataToCommunicate.convertObjectToString(inventorySubData.getCode()),
                                        "",
                                        (inventorySubData.getPrice() != null && !inventorySubData.getPrice().equals("")) ? Double.valueOf(inventorySubData.getPrice()) : 0,
                                        GetDataToCommunicate.parseStringToDouble(inventorySubData.getAvgprice()));
                            } else {
                                //update info
                                InsertInventory.update(SelectInventoryActivity.this,
                                        inventorySubData.getName() == null ? "" : inventorySubData.getName(),
                                        (inventorySubData.getTotal_balance() != null && !inventorySubData.getTotal_balance().equals("")) ? inventorySubData.getTotal_balance() : "0",
                                        (inventorySubData.getMinimum_stockalert() != null && !inventorySubData.getMinimum_stockalert().equals("")) ? inventorySubData.getMinimum_stockalert() : "0",
                                        inventorySubData.getPrimary_unit() == null ? "" : inventorySubData.getPrimary_unit(),
                                        inventorySubData.getDisplay_unit() == null ? "" : inventorySubData.getDisplay_unit(),
                                        (inventorySubData.getDisplay_to_primary_unit() != null && !inventorySubData.getDisplay_to_primary_unit().equals("")) ? inventorySubData.getDisplay_to_primary_unit() : "0",
                                        GetDataToCommunicate.convertObjectToString(inventorySubData.getStockCatename()),
                                        GetDataToCommunicate.convertObjectToString(inventorySubData.getSupplierName()),
                                        (inventorySubData.getId() != null && !inventorySubData.getId().equals("")) ? Long.parseLong(inventorySubData.getId()) : 0,
                                        localId, GetDataToCommunicate.parseStringToLong(inventorySubData.getStockCateid()),
                                        GetDataToCommunicate.parseStringToInt(inventorySubData.getSupplierId()),
                                        0,
                                        GetDataToCommunicate.convertObjectToString(inventorySubData.getCode()),
                                        "",
                                        (inventorySubData.getPrice() != null && !inventorySubData.getPrice().equals("")) ? Double.valueOf(inventorySubData.getPrice()) : 0,
                                        GetDataToCommunicate.parseStringToDouble(inventorySubData.getAvgprice()));
                            }
                            // Builds the list row that the browsing adapter shows and edits.
                            InventoryConvertModel convertModel = new InventoryConvertModel();
                            convertModel.setName(inventorySubData.getName());
                            // The starting quantity comes from the current selection, matched by
                            // inventory id; all other rows start at 0.
                            InventoryConvertModel selected = findSelected(parseServerId(inventorySubData.getId()));
                            if (selected != null) {
                                convertModel.setQuantity(selected.getQuantity());
                            } else
                                convertModel.setQuantity(0);
                            // The row's display unit is taken from the server's primary unit, not
                            // its display unit.
                            convertModel.setDisplay_unit(inventorySubData.getPrimary_unit());
                            // The inventory_id set here is the key that every cross-list match in
                            // this class compares on.
                            convertModel.setInventory_id(parseServerId(inventorySubData.getId()));
                            convertModel.setLocal_id(localId);
                            convertsList.add(convertModel);
                        }

                        // Posts the refresh to the Handler so both adapters are rebound to the
                        // current lists.
                        threadMsg("handler");
                    }
                }
                swipeRefesh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ResultInventoryV2> call, Throwable t) {
                // On a network failure the list stays as it was; only the spinner is stopped.
                swipeRefesh.setRefreshing(false);
            }
        });
    }

    //ham show ten cac category ra man hinh
    private PopupWindow popupOffOrderWindowsort() {
        // Builds the category picker each time it is opened. Row 0 is the "all" entry, followed by
        // the local categories in the order the database returned them, so a row p above 0 maps to
        // categories.get(p - 1) in the click listener.
        List<String> lines = new ArrayList<>();
        popupCategory = new PopupWindow(this);
        lines.add(0, getResources().getString(R.string.title_all));
        for (CategoryModel categoryModel : categories) {
            lines.add(categoryModel.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines) {
            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent) {
                final String item = getItem(position);
                // A new white TextView is made for every row rather than reusing convertView, with
                // the row position kept as its tag.
                TextView text = new TextView(MyApp.getAppContext());
                text.setText(item);
                text.setTag(position);
                text.setTextSize(16);
                text.setPadding(10, 25, 10, 25);
                text.setTextColor(Color.WHITE);
                return text;
            }
        };
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemOffOrderClickListener());
        // Focusable lets the popup take key focus, so the back key closes it before reaching the
        // activity.
        popupCategory.setFocusable(true);
        // Fixed width of 400 pixels; the height wraps the list.
        popupCategory.setWidth(400);
        popupCategory.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupCategory.setContentView(listView);
        return popupCategory;
    }

    //ham action hien thi category de loc spnv
    private AdapterView.OnItemClickListener onItemOffOrderClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (tvFilter != null) {
                    mpage = 1;
                    // Clearing the text fires the search watcher, which puts convertsList back
                    // into the browsing adapter before the reload replaces its contents.
                    txtSearch.setText("");
                    popupCategory.dismiss();
                    // Row 0 is the "all" entry, which carries an empty server id.
                    if (position == 0) {
                        tvFilter.setText(categoryAll.getName());

                        categoryNameCurrent = tvFilter.getText().toString();
                        mOnClickCategoriesListenr.onClickItemCategory(categoryAll);

                    } else {
                        // The offset of one skips the "all" row at the top of the popup, for
                        // example row 3 maps to categories.get(2).
                        tvFilter.setText(categories.get(position - 1).getName());

                        categoryNameCurrent = tvFilter.getText().toString();
                        mOnClickCategoriesListenr.onClickItemCategory(categories.get(position - 1));
                    }
                }
            }
        };
    }

    //ham search
    private void search() {
        txtSearch.addTextChangedListener(new TextWatcher() {
            //ham bat su kien khi keyboard thay doi
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            //ham bat su kien khi keyboard onTextChanged.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (convertsList != null) {
                    String string = "" + txtSearch.getText();
                    // Empty search text: the full loaded list comes back, and scrolling to the end
                    // can load more pages again.
                    if (string.equals("")) {
                        adapterListFood.setShowFooterView(false);
                        adapterListFood.setShowLoadMoreView(true);
                        adapterListFood.setListObjects(convertsList);
                    } else {
                        // Non-empty search text: paging stops and the footer for a server search
                        // is shown, since local matches only cover the pages loaded so far.
                        adapterListFood.setShowFooterView(true);
                        adapterListFood.setShowLoadMoreView(false);
                        // Streams need API level 24; older devices take the loop below, which
                        // gives the same matches in the same order.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            convertsListSearch.clear();
                            convertsListSearch.addAll(convertsList);
                            String filterText = s.toString();
                            // Collecting creates a new list, so convertsListSearch refers to a
                            // different object after each keystroke on these devices.
                            convertsListSearch = convertsListSearch.stream()
                                    .filter(InventoryConvertModel -> InventoryConvertModel.getName() != null && InventoryConvertModel.getName().toLowerCase().contains(filterText.toLowerCase()))
                                    .collect(Collectors.toList());
                        } else {
                            convertsListSearch.clear();
                            String filterText = s.toString().toLowerCase();
                            for (InventoryConvertModel InventoryConvertModel : convertsList) {
                                if (InventoryConvertModel.getName() != null && InventoryConvertModel.getName().toLowerCase().contains(filterText)) {
                                    convertsListSearch.add(InventoryConvertModel);
                                }
                            }
                        }
                        if (convertsListSearch.size() == 0) {
                            adapterListFood.setListObjects(convertsListSearch);
                        } else {
                            adapterListFood.setListObjects(convertsListSearch);
                        }
                    }
                }
            }

            //ham bat su kien khi da thay doi.
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Wires the refresh gesture, the category filter, the selected list's delete and quantity
     * callbacks, and the search watcher. It depends on adapterSelected and adapterListFood, which
     * must already exist.
     */
    private void setupUI() {
        swipeRefesh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh clears the search, then reloads from page 1; loadmore(1)
                // empties convertsList first.
                txtSearch.setText("");
                mpage = 1;
                loadmore(mpage);
            }
        });

        // The popup is rebuilt from categories on every tap and dropped down under the filter
        // view.
        imgFilterByCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //ham request mang de hien thi cac category ra man hinh
                popupOffOrderWindowsort().showAsDropDown(v, 0, 0);
            }
        });

        // The only listener that responds to category picks: it stores the choice in the static
        // categoryFilter so later pages and searches use it, then reloads from page 1.
        setOnClickCategoriesListener(new OnClickCategoriesListener() {
            @Override
            public void onClickItemCategory(CategoryModel categoryModelNew) {
                categoryFilter = categoryModelNew;
                mpage = 1;
                loadmore(mpage);
            }
        });

        // Removing an item from the selected list resets the same item's quantity to 0 in
        // convertsList, so the browsing row no longer shows it as chosen.
        adapterSelected.setOnDeleteItem(new SelectInventoryAdapter.OnDeleteItem() {
            @Override
            public void onDelete(int idObject, InventoryConvertModel object) {
                // idObject is the position in convertsSelected reported by the adapter, not an
                // inventory id.
                convertsSelected.remove(idObject);
                adapterSelected.notifyDataSetChanged();
                // Only the first row with the same inventory_id is reset, after which the loop
                // stops.
                for (int i = 0; i < convertsList.size(); i++) {

                    if (object.getInventory_id() == convertsList.get(i).getInventory_id()) {
                        convertsList.get(i).setQuantity(0);
                        convertsList.set(i, convertsList.get(i));

                        adapterListFood.notifyDataSetChanged();
                        break;
                    }
                }
                // The "choose below" message is shown only when nothing is left selected; every
                // path that changes convertsSelected ends with this check.
                if (convertsSelected.size() > 0) {
                    hideEmptyMessage();
                } else {
                    showEmptyMessage();
                }
            }
        });

        // A quantity edit in the selected list is copied to the browsing list. A positive quantity
        // puts the edited object itself into convertsList, and zero or less removes it from the
        // selection and resets the browsing row to 0.
        adapterSelected.setOnChangeQuantity(new SelectInventoryAdapter.OnChangeQuantity() {
            @Override
            public void onChange(int idObject, InventoryConvertModel object) {
                if (object.getQuantity() > 0) {
                    for (int i = 0; i < convertsList.size(); i++) {

                        if (object.getInventory_id() == convertsList.get(i).getInventory_id()) {
                            // After this, both lists hold the same object for this item, so later
                            // edits made through either adapter change both lists.
                            convertsList.set(i, object);
                            adapterListFood.notifyDataSetChanged();
                            break;
                        }
                    }
                } else {
                    // Zero or a negative quantity counts as removal, the same way an explicit
                    // delete does.
                    convertsSelected.remove(idObject);
                    adapterSelected.notifyDataSetChanged();
                    for (int i = 0; i < convertsList.size(); i++) {

                        if (object.getInventory_id() == convertsList.get(i).getInventory_id()) {
                            convertsList.get(i).setQuantity(0);
                            convertsList.set(i, convertsList.get(i));

                            adapterListFood.notifyDataSetChanged();
                            break;
                        }
                    }
                }

                if (convertsSelected.size() > 0) {
                    hideEmptyMessage();
                } else {
                    showEmptyMessage();
                }
            }
        });

        search();
    }

    /**
     * Receives the messages posted by threadMsg and, for any message carrying a "handler" string,
     * stops the loading animation, shows the list area and rebinds both adapters to the current
     * lists.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // Messages without this key are ignored.
            String handler = bundle.getString("handler");

            if (handler != null) {
                if (loading != null) {
                    loading.stop();
                }
                tvAttention.setVisibility(View.GONE);
                llList.setVisibility(View.VISIBLE);

                // Hands convertsList back to the browsing adapter, which also drops any filtered
                // list that was shown.
                adapterListFood.setListObjects(convertsList);
                // Rebinding matters when loadDATAfromServer replaced convertsSelected with a new
                // list, since the adapter would otherwise still show the old one.
                adapterSelected.setObjects(convertsSelected);

                if (convertsSelected.size() > 0) {
                    hideEmptyMessage();
                } else {
                    showEmptyMessage();
                }
            }
        }
    };

    /**
     * Wraps msg in a Bundle under the key "handler" and sends it to the Handler; an empty msg
     * sends nothing.
     */
    private void threadMsg(String msg) {
        if (!msg.equals(null) && !msg.equals("")) {
            Message msgObj = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("handler", msg);
            msgObj.setData(b);
            handler.sendMessage(msgObj);
        }
    }

    /**
     * Builds the browsing list over convertsList with the load-more row on and the footer off,
     * then attaches the callbacks for loading the next page, for the server-search footer, and for
     * quantity changes.
     */
    protected void addControls() {
        rvInventory.setLayoutManager(new LinearLayoutManager(context));
        adapterListFood = new SelectInventoryAdapter2(this, convertsList, rvInventory);
        adapterListFood.setShowLoadMoreView(true);
        adapterListFood.setShowFooterView(false);
        adapterListFood.setShowDelete(false);
        rvInventory.setAdapter(adapterListFood);

        // Reaching the end of the list asks for page mpage, which the last non-empty response
        // already advanced.
        adapterListFood.onLoadMore(new CustomAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadmore(mpage);
            }
        });

        // The footer appears only while search text is present; tapping it repeats the search on
        // the server, and nothing is sent when the text is empty.
        adapterListFood.setOnClickFooterView(new SelectInventoryAdapter2.OnClickFooterView() {
            @Override
            public void onClick() {
                String stockName = "" + txtSearch.getText();
                if (!stockName.equalsIgnoreCase("")) {
                    search_api(stockName);
                }
            }
        });

        // Keeps convertsSelected in step with quantities edited in the browsing list, matching
        // items by inventory_id. A positive quantity updates the existing entry or appends a new
        // one at the end; zero or less removes the first entry with that id.
        adapterListFood.setOnChangeQuantity(new SelectInventoryAdapter2.OnChangeQuantity() {

            @Override
            public void onChange(int idObject, InventoryConvertModel object) {
                if (object.getQuantity() > 0) {
                    // Starts as true and turns false when an entry with the same inventory_id is
                    // found and replaced, so each item appears in the selection at most once
                    // through this path.
                    boolean isNotExist = true;
                    for (int i = 0; i < convertsSelected.size(); i++) {
                        if (object.getInventory_id() == convertsSelected.get(i).getInventory_id()) {
                            convertsSelected.set(i, object);
                            adapterSelected.notifyDataSetChanged();
                            isNotExist = false;
                            break;
                        }
                    }
                    if (isNotExist) {
                        convertsSelected.add(object);
                        adapterSelected.notifyDataSetChanged();
                    }
                } else {
                    // An item that was never selected is simply not found here, so nothing
                    // changes.
                    for (int i = 0; i < convertsSelected.size(); i++) {
                        if (object.getInventory_id() == convertsSelected.get(i).getInventory_id()) {
                            convertsSelected.remove(i);
                            adapterSelected.notifyDataSetChanged();
                            break;
                        }
                    }
                }

                if (convertsSelected.size() > 0) {
                    hideEmptyMessage();
                } else {
                    showEmptyMessage();
                }
            }
        });
    }

    /**
     * Hides the "choose below" hint once the selection holds at least one item.
     */
    protected void hideEmptyMessage() {
        tvMsgChooseInventoryBellow.setVisibility(View.GONE);
    }

    /**
     * Shows the "choose below" hint while the selection is empty.
     */
    protected void showEmptyMessage() {
        tvMsgChooseInventoryBellow.setVisibility(View.VISIBLE);
    }

    /**
     * Turns a server id string into a long, with null or "" giving 0; any other text that is not a
     * number makes Long.parseLong throw NumberFormatException.
     */
    private long parseServerId(String id) {
        return (id != null && !id.equals("")) ? Long.parseLong(id) : 0;
    }

    /**
     * Scans the whole selection and returns the last entry whose inventory_id matches, or null if
     * none does. Null entries are skipped.
     */
    private InventoryConvertModel findSelected(long inventoryId) {
        InventoryConvertModel found = null;
        for (InventoryConvertModel model : convertsSelected) {
            if (model != null && model.getInventory_id() == inventoryId) {
                found = model;
            }
        }
        return found;
    }

    /**
     * Tạo menu trang thêm mới hoặc cập nhật Nguyên vật liệu
     *
     * @param menu menu được tạo
     * @return trả về menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the add and done actions that onOptionsItemSelected handles.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for any item, including ids not listed in the switch.
        switch (item.getItemId()) {
            case R.id.add_inventory_action:
                addNewInventory();
                break;
            case R.id.done_action:
                // Builds the result from the selected adapter's list, keeping only entries with a
                // quantity above zero.
                if (adapterSelected != null) {
                    List<InventoryConvertModel> list = adapterSelected.getConverts();
                    List<InventoryConvertModel> sendModels = new ArrayList<>();
                    if (list != null) {
                        // The list may hold a single null entry; entries before it are taken as
                        // they are, and entries after it are merged into earlier ones with the
                        // same local id.
                        int indexOfNull = list.indexOf(null);
                        if (indexOfNull != -1) {
                            // The entries before the null are read without a null check.
                            for (int i = 0; i < indexOfNull; i++) {
                                if (list.get(i).getQuantity() > 0) {
                                    sendModels.add(list.get(i));
                                }
                            }
                            // An entry after the null is matched against the earlier result
                            // through InventoryConvertModel equality on a model built from the
                            // local id alone. For example, quantities 2 before the null and 3
                            // after it for the same local id give one result entry with quantity
                            // 5; a non-matching entry is appended if its quantity is positive.
                            for (int i = (indexOfNull + 1); i < list.size(); i++) {
                                InventoryConvertModel model = list.get(i);
                                // This addition changes the model that sendModels already holds,
                                // which is the same object the adapter's list holds.
                                if (sendModels.contains(new InventoryConvertModel(model.getLocal_id()))) {
                                    int index = sendModels.indexOf(new InventoryConvertModel(model.getLocal_id()));
                                    InventoryConvertModel extra = list.get(i);
                                    if (extra.getQuantity() > 0) {
                                        sendModels.get(index).setQuantity(sendModels.get(index).getQuantity() + extra.getQuantity());
                                    }
                                } else {
                                    if (list.get(i).getQuantity() > 0) {
                                        sendModels.add(list.get(i));
                                    }
                                }
                            }
                        } else {
                            // With no null entry, every non-null entry whose quantity is above
                            // zero is sent.
                            for (InventoryConvertModel model : list) {
                                if (model != null) {
                                    if (model.getQuantity() > 0) {
                                        sendModels.add(model);
                                    }
                                }
                            }
                        }
                        // At least one chosen item: the JSON array goes back under the
                        // SELECTION_SET_MEAL_INVENTORY key with result code 1. With none, an empty
                        // string goes back with code 0, which equals RESULT_CANCELED.
                        if (sendModels.size() > 0) {
                            String json = new Gson().toJson(sendModels);
                            Intent intent = new Intent();
                            intent.putExtra("vn.valbetia.servicehour.SELECTION_SET_MEAL_INVENTORY", json);
                            setResult(1, intent);
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("vn.valbetia.servicehour.SELECTION_SET_MEAL_INVENTORY", "");
                            setResult(0, intent);
                            finish();
                        }
                    } else {
                        list = new ArrayList<>();
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks the server for one page of the current category and appends its rows to convertsList.
     * Page 1 is the full reload used by refresh, category change and return from the create
     * screen: it empties the list and shows the spinner. Other pages come from scrolling and close
     * the adapter's loading row when they finish.
     */
    protected void loadmore(int page) {
        // Clearing here, before the call is queued, means a failed reload leaves the list empty.
        if (page == 1) {
            convertsList.clear();
            swipeRefesh.setRefreshing(true);
            adapterListFood.setShowLoadMoreView(true);
            adapterListFood.setShowFooterView(false);
        }
        // dieu kien if de check xem co phai lan dau tien load ko, neu dung thi load binh thuong, neu ko thi load ko can hien thi progress dialog
        // intent len sever lay data ve hien thi theo page.
        Map<String, String> params = new HashMap<>();
        String token = GetDataToCommunicate.returnToken(MyApp.getAppContext());
        params.put("token", token);
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        params.put("type", "0");
        params.put("data", GetDataToCommunicate.convertDate("dd/MM/yyyy", Calendar.getInstance().getTime()));
        // The page asked for is the argument, but the increment below always advances mpage
        // itself.
        params.put("page", page + "");
        params.put("limit", "50");
        params.put("stock_cateid", categoryFilter.getCatagoryServerId());

        Call<ResultInventoryV2> call = ApiUtils.getInventoryService().onGetV2(params);

        call.enqueue(new retrofit2.Callback<ResultInventoryV2>() {
            @Override
            public void onResponse(Call<ResultInventoryV2> call, Response<ResultInventoryV2> response) {
                if (response.body() != null && response.body().getStatus().equals("success")) {
                    List<InventoryListModelV2> data = response.body().getData().getSubdata().get(0).getData();
                    if (data.size() > 0) {
                        // For example, loadmore(1) returning rows sets mpage to 2, and the next
                        // scroll to the end asks for page 2; an empty page leaves mpage as it is,
                        // so the same page is asked for again on the next scroll.
                        mpage = mpage + 1;
                        for (int i = 0; i < data.size(); i++) {
                            InventoryListModelV2 inventorySubData = data.get(i);
                            InventoryModel inventory = WorkWithDb.getInstance().getInventory((inventorySubData.getId() != null && !inventorySubData.getId().equals("")) ? Long.parseLong(inventorySubData.getId()) : 0);
                            long localId = new Date().getTime();
                            // Same local store step as the first load, except that the insert here
                            // also saves the parsed category and supplier fields.
                            if (inventory == null) {
                                //Update info
                                InsertInventory.insert(SelectInventoryActivity.this, inventorySubData.getName() == null ? "" : inventorySubData.getName(),
                                        (inventorySubData.getTotal_balance() != null && !inventorySubData.getTotal_balance().equals("")) ? inventorySubData.getTotal_balance() : "0",
                                        (inventorySubData.getMinimum_stockalert() != null && !inventorySubData.getMinimum_stockalert().equals("")) ? inventorySubData.getMinimum_stockalert() : "0",
                                        inventorySubData.getPrimary_unit() == null ? "" : inventorySubData.getPrimary_unit(),
                                        inventorySubData.getDisplay_unit() == null ? "" : inventorySubData.getDisplay_unit(),
                                        (inventorySubData.getDisplay_to_primary_unit() != null && !inventorySubData.getDisplay_to_primary_unit().equals("")) ? inventorySubData.getDisplay_to_primary_unit() : "0",
                                        GetDataToCommunicate.convertObjectToString(inventorySubData.getStockCatename()),
                                        GetDataToCommunicate.convertObjectToString(inventorySubData.getSupplierName()),
                                        (inventorySubData.getId() != null && !inventorySubData.getId().equals("")) ? Long.parseLong(inventorySubData.getId()) : 0,
                                        localId,
                                        GetDataToCommunicate.parseStringToLong(inventorySubData.getStockCateid()),
                                        GetDataToCommunicate.parseStringToInt(inventorySubData.getSupplierId()),
                                        0,
                                        GetDataToCommunicate.convertObjectToString(inventorySubData.getCode()),
                                        "",
                                        (inventorySubData.getPrice() != null && !inventorySubData.getPrice().equals("")) ? Double.valueOf(inventorySubData.getPrice()) : 0,
                                        GetDataToCommunicate.parseStringToDouble(inventorySubData.getAvgprice()));
                            } else {
                                //Update info
                                InsertInventory.update(SelectInventoryActivity.this, inventorySubData.getName() == null ? "" : inventorySubData.getName(),
                                        (inventorySubData.getTotal_balance() != null && !inventorySubData.getTotal_balance().equals("")) ? inventorySubData.getTotal_balance() : "0",
                                        (inventorySubData.getMinimum_stockalert() != null && !inventorySubData.getMinimum_stockalert().equals("")) ? inventorySubData.getMinimum_stockalert() : "0",
                                        inventorySubData.getPrimary_unit() == null ? "" : inventorySubData.getPrimary_unit(),
                                        inventorySubData.getDisplay_unit() == null ? "" : inventorySubData.getDisplay_unit(),
                                        (inventorySubData.getDisplay_to_primary_unit() != null && !inventorySubData.getDisplay_to_primary_unit().equals("")) ? inventorySubData.getDisplay_to_primary_unit() : "0",
                                        GetDataToCommunicate.convertObjectToString(inventorySubData.getStockCatename()),
                                        GetDataToCommunicate.convertObjectToString(inventorySubData.getSupplierName()),
                                        (inventorySubData.getId() != null && !inventorySubData.getId().equals("")) ? Long.parseLong(inventorySubData.getId()) : 0,
                                        localId,
                                        GetDataToCommunicate.parseStringToLong(inventorySubData.getStockCateid()),
                                        GetDataToCommunicate.parseStringToInt(inventorySubData.getSupplierId()),
                                        0,
                                        GetDataToCommunicate.convertObjectToString(inventorySubData.getCode()),
                                        "",
                                        (inventorySubData.getPrice() != null && !inventorySubData.getPrice().equals("")) ? Double.valueOf(inventorySubData.getPrice()) : 0,
                                        GetDataToCommunicate.parseStringToDouble(inventorySubData.getAvgprice()));
                            }
                            InventoryConvertModel convertModel = new InventoryConvertModel();
                            convertModel.setName(inventorySubData.getName());
                            // A row that is already in the selection shows its selected quantity,
                            // so reloading a page keeps the quantities the user chose.
                            InventoryConvertModel selected = findSelected(parseServerId(inventorySubData.getId()));
                            if (selected != null) {
                                convertModel.setQuantity(selected.getQuantity());
                            } else
                                convertModel.setQuantity(0);
                            convertModel.setDisplay_unit(inventorySubData.getPrimary_unit());
                            convertModel.setInventory_id(parseServerId(inventorySubData.getId()));
                            convertModel.setLocal_id(localId);
                            convertsList.add(convertModel);
                        }

                    }
                }
                // The indicator to stop depends on which kind of load this was: the spinner for
                // page 1 and the adapter's loading row for later pages.
                if (page == 1) {
                    swipeRefesh.setRefreshing(false);
                } else {
                    adapterListFood.dismissLoading();
                }
                // Unlike the first load, the refresh is posted even for an empty or failed-status
                // response, so the adapters still pick up the cleared list.
                threadMsg("handler");
            }

            @Override
            public void onFailure(Call<ResultInventoryV2> call, Throwable t) {
                // On failure the adapters are not rebound, so a page-1 reload that fails leaves
                // convertsList emptied while the adapter still holds it.
                if (page == 1) {
                    swipeRefesh.setRefreshing(false);
                } else {
                    adapterListFood.dismissLoading();
                }
            }
        });
    }

    /**
     * Opens the create screen with type 2 and inventory id 0, passing along the food name and unit
     * received from this screen's caller; the result comes back in onActivityResult under request
     * code 1001.
     */
    protected void addNewInventory() {
        Intent intent = new Intent(this, CreateNewInventoryActivity.class);
        intent.putExtra("vn.valbetia.servicehour.inventory.TYPE_INVENTORY", 2);
        intent.putExtra("vn.valbetia.servicehour.inventory.INVETORY_ID", 0);
        intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_TEMP_FOOD_NAME", FOOD_NAME);
        intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_TEMP_FOOD_UNIT", FOOD_UNIT);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return from the create screen reloads; the list is rebuilt from page 1
        // so the newly created item can appear in it.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                mpage = 1;
                loadmore(mpage);
            }
        }
    }

    //ham search tren server
    protected void search_api(String stockName) {
        // Asks the server for the first 50 rows whose name matches stockName within the current
        // category, and shows them in place of the locally filtered list. The footer stays on and
        // load-more stays off, so paging does not continue over these results.
        adapterListFood.setShowLoadMoreView(false);
        adapterListFood.setShowFooterView(true);
        Map<String, String> params = new HashMap<>();
        String token = GetDataToCommunicate.returnToken(MyApp.getAppContext());
        params.put("token", token);
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        params.put("type", "0");
        params.put("data", GetDataToCommunicate.convertDate("dd/MM/yyyy", Calendar.getInstance().getTime()));
        // Only page 1 is requested, so at most 50 matches are shown.
        params.put("page", "1");
        params.put("limit", "50");
        params.put("stock_cateid", categoryFilter.getCatagoryServerId());
        params.put("stock_name", stockName);

        Call<ResultInventoryV2> call = ApiUtils.getInventoryService().onGetV2(params);

        call.enqueue(new retrofit2.Callback<ResultInventoryV2>() {
            @Override
            public void onResponse(Call<ResultInventoryV2> call, Response<ResultInventoryV2> response) {
                if (response.body() != null && response.body().getStatus().equals("success")) {
                    // The results go into a new list; convertsList is left unchanged, so clearing
                    // the search text brings back the rows loaded by paging.
                    convertsListSearch = new ArrayList<>();
                    List<InventoryListModelV2> data = response.body().getData().getSubdata().get(0).getData();
                    // An empty result leaves the adapter showing whatever list it showed before.
                    if (data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            InventoryListModelV2 inventorySubData = data.get(i);
                            InventoryModel inventory = WorkWithDb.getInstance().getInventory((inventorySubData.getId() != null && !inventorySubData.getId().equals("")) ? Long.parseLong(inventorySubData.getId()) : 0);
                            long localId = new Date().getTime();
                            if (inventory == null) {
                                //Update info
                                InsertInventory.insert(SelectInventoryActivity.this, inventorySubData.getName() == null ? "" : inventorySubData.getName(),
                                        (inventorySubData.getTotal_balance() != null && !inventorySubData.getTotal_balance().equals("")) ? inventorySubData.getTotal_balance() : "0",
                                        (inventorySubData.getMinimum_stockalert() != null && !inventorySubData.getMinimum_stockalert().equals("")) ? inventorySubData.getMinimum_stockalert() : "0",
                                        inventorySubData.getPrimary_unit() == null ? "" : inventorySubData.getPrimary_unit(),
                                        inventorySubData.getDisplay_unit() == null ? "" : inventorySubData.getDisplay_unit(),
                                        (inventorySubData.getDisplay_to_primary_unit() != null && !inventorySubData.getDisplay_to_primary_unit().equals("")) ? inventorySubData.getDisplay_to_primary_unit() : "0",
                                        "",
                                        "",
                                        (inventorySubData.getId() != null && !inventorySubData.getId().equals("")) ? Long.parseLong(inventorySubData.getId()) : 0,
                                        localId, 0L, 0, 0,
                                        GetDataToCommunicate.convertObjectToString(inventorySubData.getCode()),
                                        "",
                                        (inventorySubData.getPrice() != null && !inventorySubData.getPrice().equals("")) ? Double.valueOf(inventorySubData.getPrice()) : 0,
                                        GetDataToCommunicate.parseStringToDouble(inventorySubData.getAvgprice()));
                            } else {
                                //Update info
                                InsertInventory.update(SelectInventoryActivity.this, inventorySubData.getName() == null ? "" : inventorySubData.getName(),
                                        (inventorySubData.getTotal_balance() != null && !inventorySubData.getTotal_balance().equals("")) ? inventorySubData.getTotal_balance() : "0",
                                        (inventorySubData.getMinimum_stockalert() != null && !inventorySubData.getMinimum_stockalert().equals("")) ? inventorySubData.getMinimum_stockalert() : "0",
                                        inventorySubData.getPrimary_unit() == null ? "" : inventorySubData.getPrimary_unit(),
                                        inventorySubData.getDisplay_unit() == null ? "" : inventorySubData.getDisplay_unit(),
                                        (inventorySubData.getDisplay_to_primary_unit() != null && !inventorySubData.getDisplay_to_primary_unit().equals("")) ? inventorySubData.getDisplay_to_primary_unit() : "0",
                                        GetDataToCommunicate.convertObjectToString(inventorySubData.getStockCatename()),
                                        GetDataToCommunicate.convertObjectToString(inventorySubData.getSupplierName()),
                                        (inventorySubData.getId() != null && !inventorySubData.getId().equals("")) ? Long.parseLong(inventorySubData.getId()) : 0,
                                        localId,
                                        GetDataToCommunicate.parseStringToLong(inventorySubData.getStockCateid()),
                                        GetDataToCommunicate.parseStringToInt(inventorySubData.getSupplierId()),
                                        0,
                                        GetDataToCommunicate.convertObjectToString(inventorySubData.getCode()),
                                        "",
                                        (inventorySubData.getPrice() != null && !inventorySubData.getPrice().equals("")) ? Double.valueOf(inventorySubData.getPrice()) : 0,
                                        GetDataToCommunicate.parseStringToDouble(inventorySubData.getAvgprice()));
                            }
                            InventoryConvertModel convertModel = new InventoryConvertModel();
                            convertModel.setName(inventorySubData.getName());
                            // Search rows always start at 0, even for items already in the
                            // selection.
                            convertModel.setQuantity(0);
                            convertModel.setDisplay_unit(inventorySubData.getPrimary_unit());
                            convertModel.setInventory_id(parseServerId(inventorySubData.getId()));
                            convertModel.setLocal_id(localId);
                            convertsListSearch.add(convertModel);
                        }
                        // Bound directly here, not through threadMsg, so the results do not
                        // replace convertsList in the browsing adapter.
                        adapterListFood.setListObjects(convertsListSearch);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResultInventoryV2> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the single listener that the category popup calls; setupUI installs it, and a later
     * call replaces the earlier listener.
     */
    public void setOnClickCategoriesListener(OnClickCategoriesListener listener) {
        this.mOnClickCategoriesListenr = listener;
    }

    /**
     * Receives the category picked in the popup, including the "all" entry with its empty server
     * id.
     */
    public interface OnClickCategoriesListener {
        void onClickItemCategory(CategoryModel categoryModel);
    }

}
