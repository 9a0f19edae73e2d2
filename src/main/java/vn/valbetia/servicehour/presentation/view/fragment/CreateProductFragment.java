/*
 * Lists the products and child categories of one category and lets the user add, edit, favorite,
 * delete and search products and add extras to them. Every write goes both to the local database
 * and to the server. Offline, or when a create request fails, the row is saved locally only. The
 * current category is held in categoryId, and refreshAdapter(long) rebuilds the main list from it
 * after each change. Setup runs in this order: newInstance stores the arguments, onCreateView
 * binds views and layout managers, onActivityCreated creates the adapter, and onResume fills it.
 * The host activity must implement OnCallbackReceived and OnShowSearchResultListListener, and
 * setOnCateChildClick must be called before any category click.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.CategoryUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ExtraUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ProductUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ExtraModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultUpdateData;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultExtra;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultProduct;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.server_interface.SendToServer;
import vn.valbetia.servicehour.presentation.server_interface.UpdateData;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.CreateNewProductActivity;
import vn.valbetia.servicehour.presentation.view.adapter.CreateProductAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.SearchCreateProductAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.AddNewExtraDialog;
import vn.valbetia.servicehour.presentation.view.dialog.ProductOptionDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Acts as the listener for the list adapters, the product option and extra dialogs, the progress
 * dialog and the search view, so each of their callbacks arrives in one of the methods below.
 */
public class CreateProductFragment extends BaseFragment
        implements CreateProductAdapter.OnItemClickListener,
        ProductOptionDialog.OnProductOptionDialogListener, AddNewExtraDialog.OnItemClickListener,
        ProgressDialog.DialogButtonClickListener, SearchView.OnQueryTextListener{

    /**
     * Bundle key for the local category id; both newInstance overloads write it and initialize
     * reads it.
     */
    protected static final String ARGUMENT_KEY_CATEGORY_ID =
            "vn.valbetia.servicehour.ARGUMENT_CATEGORY_ID";
    /**
     * Bundle key for the category server id; only the CategoryModel overload of newInstance writes
     * it, so initialize gets null after newInstance(long).
     */
    protected static final String ARGUMENT_KEY_CATEGORY_SERVER_ID =
            "vn.valbetia.servicehour.ARGUMENT_CATEGORY_SERVER_ID";
    protected static final String TAG = CreateProductFragment.class.getSimpleName();
    /**
     * Static so that static showExtraInfo can open a dialog without an instance; onCreateView sets
     * it and onDestroyView clears it.
     */
    private static FragmentManager fragmentManager;
    /**
     * Host activity recorded in onCreateView; onDestroyView compares it with getActivity() and
     * clears both static fields only when they match.
     */
    private static FragmentActivity mActivity;
    private static ProgressDialog proDiapro;
    /**
     * Vertical delta of the latest onScrolled call, read when scrolling stops to choose between
     * codes 2 and 3.
     */
    private static int scorrY = 0;
    /**
     * Last scroll code sent through mCallback: 1 while dragging, 2 when scrolling stops with no
     * downward movement, and 3 when it stops after a downward movement.
     */
    int data = 0;
    /**
     * Assigned in onAttach(Activity); the scroll listener calls it with no null check.
     */
    OnCallbackReceived mCallback;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_product_price)
    EditText etProductPrice;
    @BindView(R.id.tv_fragment_product_name_category)
    TextView tvCategoryName;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.rv_products_search)
    RecyclerView rvProductsSearch;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    @BindView(R.id.tv_fragment_product_search_result)
    TextView tvSearchResult;
    @BindView(R.id.btn_add_product)
    Button btnAddProduct;
    private LinearLayoutManager linearLayout;
    private LinearLayoutManager linearLayoutSearch;
    @BindView(R.id.ln_add_product)
    LinearLayout lnAdd;
    @BindView(R.id.txt_turnback)
    TextView tvTurnback;
    /**
     * Products of the current category as loaded by refreshAdapter; initialize copies it into the
     * adapter's first item list.
     */
    private List<ProductModel> products = new ArrayList<>();
    private List<ProductModel> productsSearch = new ArrayList<>();
    /**
     * Category last loaded by refreshAdapter(long), or null if its id was not found;
     * onAddProductButtonClicked reads its server id, so a category must have been loaded before a
     * product is added.
     */
    private CategoryModel category;
    private CategoryModel categoryServer;
    /**
     * Id of the category on screen; refreshAdapter() reloads it, and a click on a child category
     * changes it.
     */
    private long categoryId;
    private String categoryServerId;
    /**
     * Category id from the arguments; the back link returns to it after drilling into a child
     * category.
     */
    private long categoryParentId;
    private CreateProductAdapter createProductAdapter;
    private SearchCreateProductAdapter searchCreateProductAdapter;
    private OnAddExtraClickListener onAddExtraClickListener;
    private OnShowSearchResultListListener onShowSearchResultListListener;

    private OnCateChildClick onCateChildClick;

    /**
     * Sends the delete by server id. Once a "success" reply arrives, the product row and every row
     * returned by getProductExtra for its server id are removed locally, then the list is
     * refreshed.
     */
    private void deleteProduct(final ProductModel p){
        Map<String, String> map = new HashMap<>();
        String token = GetDataToCommunicate.returnToken(getActivity());
        String productId = p.getProductServerId();
        String device_id = GetDataToCommunicate.returnDeviceId(getActivity());
        String shop_id = GetDataToCommunicate.returnShopId(getActivity());
        map.put("token", token);
        map.put("food_id", productId);
        map.put("device_id", device_id);
        map.put("shop_id", shop_id);
        UpdateData updateData = new UpdateData();
        updateData.runDeleteProduct(map);
        updateData.getCallback().enqueue(new Callback<ResultUpdateData>() {
            @Override
            public void onResponse(Call<ResultUpdateData> call, Response<ResultUpdateData> response) {
                ResultUpdateData resultUpdateData = response.body();
                if(resultUpdateData != null && "success".equals(resultUpdateData.getStatus())){
                    WorkWithDb.getInstance().delete(p);
                    // Removes the rows returned by getProductExtra for the deleted product's
                    // server id, read from p, which still holds it after the product row itself is
                    // deleted.
                    WorkWithDb.getInstance().deleteAllProduct(WorkWithDb.getInstance().getProductExtra(p.getProductServerId()));
                    refreshAdapter();
                    CustomToast.customToast(getResources().getString(R.string.message_success_delete), getActivity());
                }
            }

            @Override
            public void onFailure(Call<ResultUpdateData> call, Throwable t) {
                // On a network failure the local rows stay as they are and only an attention
                // dialog is shown.
                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_delete), getActivity().getString(R.string.attention_dialog_title_netword_name));
            }
        });
    }

    /**
     * Reports scroll gestures to the host through mCallback. For example, if the last onScrolled
     * delta was 12 when the list goes idle, scorrY is reset to 0 and Update(3) is sent. A last
     * delta of -5 or 0 sends Update(2).
     */
    private void eventScroll() {
        rvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging always sends code 1 first, so the host sees 1 followed by 2 or 3 for
                // each drag that ends in idle.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    data = 1;
                    mCallback.Update(data);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scorrY <= 0) {
                        data = 2;
                        mCallback.Update(data);
                    } else {
                        // Reset so that a later idle with no onScrolled call in between reports 2
                        // rather than 3 again.
                        scorrY = 0;
                        data = 3;
                        mCallback.Update(data);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only the latest delta is kept, not a running total, so the direction of the
                // final frame decides the code.
                scorrY = dy;
            }
        });

    }

    /**
     * Rebuilds the search adapter from all products sorted by name, across every category. It runs
     * each time the search field gains focus, so the search results reflect products added since
     * the last search. onQueryTextChange and onQueryTextSubmit depend on the adapter built here.
     */
    private void loadProductSearch() {
        try {
            productsSearch = ProductUseCase.getAllSortByName(getDatabaseHelper().getProductDao());
            searchCreateProductAdapter = new SearchCreateProductAdapter(
                    getActivity(), productsSearch,
                    getDatabaseHelper().getExtraDao(), getFragmentManager()
            );
            searchCreateProductAdapter.setOnItemClickListener(this);
            linearLayoutSearch = new LinearLayoutManager(getActivity());
            rvProductsSearch.setLayoutManager(linearLayoutSearch);
            rvProductsSearch.setAdapter(searchCreateProductAdapter);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Stores only the local category id; categoryServerId is null afterwards, and the back link
     * passes that null to onCateClick.
     */
    public static CreateProductFragment newInstance(long categoryId) {
        CreateProductFragment createProductFragment = new CreateProductFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(ARGUMENT_KEY_CATEGORY_ID, categoryId);
        createProductFragment.setArguments(arguments);
        return createProductFragment;
    }

    /**
     * Stores both the local id and the server id, so the back link can report the parent
     * category's server id to the host.
     */
    public static CreateProductFragment newInstance(CategoryModel categoryModel) {
        CreateProductFragment createProductFragment = new CreateProductFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(ARGUMENT_KEY_CATEGORY_ID, categoryModel.getId());
        arguments.putString(ARGUMENT_KEY_CATEGORY_SERVER_ID, categoryModel.getCatagoryServerId());
        createProductFragment.setArguments(arguments);
        return createProductFragment;
    }

    /**
     * Runs in onCreateView, before initialize attaches the adapter in onActivityCreated, so the
     * list already has a layout manager when it gets its first items.
     */
    private void setupUI(){
        linearLayout = new LinearLayoutManager(getActivity());
        rvProducts.setLayoutManager(linearLayout);
    }

    /**
     * Uses the static fragmentManager, so it works only while a fragment view is alive. For
     * example, an extra with server id 42 and price 3.5 shows "Selected: 42--3.5" under the
     * extra's name.
     */
    public static void showExtraInfo(ExtraModel extra) {
        String title = extra.getName(),
                content = "Selected: " + extra.getExtraServerId() + "--" + extra.getRegularPrice();
        AttentionDialog.show(fragmentManager,title,content);
    }

    /**
     * Switches between the search results and the category list and tells the host which one is
     * showing. The category name is hidden in both branches, and the empty view is always hidden
     * here; the query handlers show it again when no results match.
     */
    private void showHideSearchList(boolean onOff) {
        tvEmptyView.setVisibility(View.GONE);
        onShowSearchResultListListener.onShowSearchResultOrNot(onOff);
        if (onOff) {
            tvSearchResult.setVisibility(View.VISIBLE);
            tvCategoryName.setVisibility(View.GONE);
            rvProductsSearch.setVisibility(View.VISIBLE);
            rvProducts.setVisibility(View.GONE);
        } else {
            tvCategoryName.setVisibility(View.GONE);
            tvSearchResult.setVisibility(View.GONE);
            rvProductsSearch.setVisibility(View.GONE);
            rvProducts.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the arguments and attaches an adapter built from the current products list, which is
     * still empty on first creation. The adapter is filled later by refreshAdapter in onResume.
     * categoryParentId is fixed here as the category the back link returns to.
     */
    public void initialize() {
        categoryId = getArguments().getLong(ARGUMENT_KEY_CATEGORY_ID);
        categoryParentId = categoryId;
        categoryServerId = getArguments().getString(ARGUMENT_KEY_CATEGORY_SERVER_ID);
        try {
            // The adapter takes a list of Object because it mixes child categories with products;
            // refreshAdapter(long) later passes the same mix.
            ArrayList<Object> items = new ArrayList<>();
            items.addAll(products);
            createProductAdapter = new CreateProductAdapter(getActivity(), items,
                    getDatabaseHelper().getExtraDao(), getFragmentManager());
            createProductAdapter.setOnItemClickListener(this);
            rvProducts.setAdapter(createProductAdapter);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runs after the views are bound, so initialize can attach the adapter to rvProducts. The host
     * activity is cast to OnShowSearchResultListListener, so a host that does not implement it
     * fails here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes onCreateOptionsMenu run, which installs the product search view.
        setHasOptionsMenu(true);
        onShowSearchResultListListener = (OnShowSearchResultListListener)getActivity();
        initialize();
    }

    /**
     * Builds a new extra for product p with the same regular and sale price and a local timestamp.
     * Offline, it is stored locally without a server id. Online, it is stored only after a
     * "success" reply, with the id the server returns. A failed request stores it locally and
     * shows a toast. Any other reply saves nothing.
     */
    @Override
    public void onAddExtraButtonClicked(ProductModel p, String extraName, float extraPrice) {
        AppLog.verbose(TAG, "onAddExtraButtonClicked");
        boolean checkNetwword = CheckingInternet.checkingInternet(getActivity());
        final ExtraModel extraModel = new ExtraModel();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeNow = simpleDateFormat.format(new Date());
        extraModel.setName(extraName);
        extraModel.setRegularPrice(extraPrice);
        extraModel.setSalePrice(extraPrice);
        extraModel.setProduct(p);
        extraModel.setTimeModified(timeNow);
        try{
            // A checkingInternet result of false takes the offline path.
            if (!checkNetwword){
                ExtraUseCase.create(getDatabaseHelper().getExtraDao(), extraModel);
                refreshAdapter();
                Snackbar.make(getActivity().getWindow().getDecorView().getRootView(),
                        getResources().getString(R.string.message_error_connection_1), Snackbar.LENGTH_LONG)
                        .setAction(getActivity().getResources().getString(R.string.error), null).show();
            }else {
                // Form fields follow the server's food_extra[...] naming. The price is sent as
                // Java's float text, so 2.5f becomes "2.5" and 3f becomes "3.0".
                Map<String, String> map = new HashMap<>();
                String token = GetDataToCommunicate.returnToken(getActivity());
                String extra_name = extraName;
                String extra_price = "" + extraPrice;
                String extra_foodId = p.getProductServerId();
                String last_update = GetDataToCommunicate.returnNow();
                map.put("token", token);
                map.put("food_extra[name]", extra_name);
                map.put("food_extra[price]", extra_price);
                map.put("food_extra[food_id]", extra_foodId);
                map.put("food_extra[last_update]", last_update);
                SendToServer sendNewExtra = new SendToServer();
                // Mode 2 selects the extra request, whose call is then read through
                // getCallbackExtra rather than getCallbackProduct.
                sendNewExtra.run(map, 2);
                sendNewExtra.getCallbackExtra().enqueue(new Callback<ResultExtra>() {
                    @Override
                    public void onResponse(Call<ResultExtra> call, Response<ResultExtra> response) {
                        ResultExtra resultExtra = response.body();
                        if (resultExtra != null) {
                            if (resultExtra.getStatus().equals("success")) {
                                try {
                                    extraModel.setExtraServerId(resultExtra.getData().getId());
                                    ExtraUseCase.create(getDatabaseHelper().getExtraDao(), extraModel);
                                    refreshAdapter();
                                    AppLog.debug(TAG, String.format("New extra was created with name = %s", extraModel.getName()));
                                } catch (SQLException exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ResultExtra> call, Throwable t) {
                        // A network failure is treated like offline: the extra is saved without a
                        // server id so it stays visible in the list.
                        try {
                            ExtraUseCase.create(getDatabaseHelper().getExtraDao(), extraModel);
                            refreshAdapter();
                        } catch (SQLException exception) {
                            exception.printStackTrace();
                        }
                        CustomToast.customToast(getResources().getString(R.string.message_error_connection_1), getActivity());
                    }
                });
            }
        } catch (SQLException exception) {
            exception.printStackTrace();
        }

    }

    /**
     * The product option dialog's add-to-favorites action sends flag 1 through
     * updateProductFavorite; the matching remove action sends 0.
     */
    @Override
    public void onAddFaviClickerLister(ProductModel productModel) {
        updateProductFavorite(productModel, 1);
    }

    /**
     * Validates the name, then the price, so only the first empty field gets an error. The price
     * text must parse as a float, and the loaded category's server id must parse as a long.
     */
    @OnClick(R.id.btn_add_product)
    public void onAddProductButtonClicked(){
        AppLog.verbose(TAG, "onAddProductButtonClicked");
        final ProductModel productModel = new ProductModel();
        String productName = etProductName.getText().toString(),
                productPrice = etProductPrice.getText().toString();
        if(productName.isEmpty()){
            etProductName.setError(getResources().getString(R.string.error_empty_product_name));
        }else if(productPrice.isEmpty()){
            etProductPrice.setError(getResources().getString(R.string.error_empty_product_price));
        }else{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeNow = simpleDateFormat.format(new Date());
            productModel.setName(productName);
            // The entered price sets both the regular and the sale price, so they start out equal.
            productModel.setRegularPrice(Float.valueOf(productPrice));
            productModel.setSalePrice(Float.valueOf(productPrice));
            productModel.setTimeModified(timeNow);
            productModel.setCategory(category);
            // Links the product to the category loaded by the last refreshAdapter call, not to the
            // one given in the arguments, so a product added after drilling into a child category
            // goes into that child.
            productModel.setCategoryServerId(Long.parseLong(category.getCatagoryServerId()));
            try {
                boolean hasNetwork = CheckingInternet.checkingInternet(getActivity());
                // Offline, the product is saved locally without a server id. Online, it is saved
                // after the server answers "success", together with the server's food id,
                // inventory reference and current-price flag, or locally if the request fails.
                if (!hasNetwork){
                    ProductUseCase.create(getDatabaseHelper().getProductDao(), productModel);
                    AppLog.debug(TAG, String.format("New product was created with name = %s", productModel.getName()));
                    refreshAdapter();
                    Snackbar.make(getActivity().getWindow().getDecorView().getRootView(),
                            getResources().getString(R.string.message_error_connection_1), Snackbar.LENGTH_LONG)
                            .setAction(getActivity().getResources().getString(R.string.error), null).show();
                }else{
                    GetDataToCommunicate.returnShopInfo(getDatabaseHelper().getShopDao());
                    // Builds the food[...] form. The description repeats the name, available and
                    // the thumbnail are sent empty, and top_flg is "0", so new products start as
                    // non-favorites.
                    Map<String, String> mapProduct = new HashMap<>();
                    String token = GetDataToCommunicate.returnToken(getActivity());
                    String food_name = productName;
                    String shop_id = SharedPreferenceManage.getInstance()
                            .getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
                    String food_price = productPrice;
                    String food_menus = category.getCatagoryServerId();
                    String food_desc = productName;
                    String avaiable = "";
                    String top_flag = "0";
                    String last_update = GetDataToCommunicate.returnNow();
                    String food_thumbnail = "";
                    mapProduct.put("token", token);
                    mapProduct.put("food[food_name]", food_name);
                    mapProduct.put("food[shop_id]", shop_id);
                    mapProduct.put("food[food_price]", food_price);
                    mapProduct.put("food[food_menus]", food_menus);
                    mapProduct.put("food[food_desc]", food_desc);
                    mapProduct.put("food[available]", avaiable);
                    mapProduct.put("food[top_flg]", top_flag);
                    mapProduct.put("food[last_update]", last_update);
                    mapProduct.put("food_thumbnail", food_thumbnail);
                    SendToServer sendToServer = new SendToServer();
                    // Mode 1 selects the product request, read back through getCallbackProduct.
                    sendToServer.run(mapProduct, 1);
                    sendToServer.getCallbackProduct().enqueue(new Callback<ResultProduct>() {
                        @Override
                        public void onResponse(Call<ResultProduct> call, Response<ResultProduct> response) {
                            ResultProduct resultProduct = response.body();
                            if (resultProduct != null) {
                                // On success the local row gets the server's food id, inventory
                                // reference and current-price flag before it is inserted. A reply
                                // with any other status saves nothing and shows no message.
                                if (resultProduct.getStatus().equals("success")) {
                                    try {
                                        productModel.setInventoryReferId(GetDataToCommunicate.parseStringToLong(resultProduct.getData().getInventoryReferId()));
                                        productModel.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(resultProduct.getData().getIsCurrentPrice()));
                                        productModel.setProductServerId(resultProduct.getData().getFoodId());
                                        ProductUseCase.create(getDatabaseHelper().getProductDao(), productModel);
                                        AppLog.debug(TAG, String.format("New product was created with name = %s", productModel.getName()));
                                        refreshAdapter();
                                    } catch (SQLException exception) {
                                        exception.printStackTrace();
                                    }
                                }
                            }
                        }
                        // A failed request stores the product locally without a server id, as the
                        // offline path does, and also shows a connection toast.
                        @Override
                        public void onFailure(Call<ResultProduct> call, Throwable t) {
                            try {
                                ProductUseCase.create(getDatabaseHelper().getProductDao(), productModel);
                                refreshAdapter();
                            } catch (SQLException exception) {
                                exception.printStackTrace();
                            }
                            CustomToast.customToast(getResources().getString(R.string.message_error_connection_1), getActivity());
                        }
                    });
                }
            } catch (SQLException exception) {
                exception.printStackTrace();
            }
            // The inputs are cleared once the request is queued, before any reply arrives, so the
            // user can type the next product right away.
            etProductName.setText("");
            etProductPrice.setText("");
        }
    }

    /**
     * Runs when the fragment attaches to its activity. The activity must implement
     * OnCallbackReceived, or the cast fails here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCallback = (OnCallbackReceived) activity;
    }

    /**
     * Drills into a child category. The list reloads with the child's id, the back link appears,
     * and categoryId changes so later refreshes stay on the child. The host then gets the child's
     * local and server ids.
     */
    @Override
    public void onCategoryItemClicked(CategoryModel categoryModel) {
        refreshAdapter(categoryModel.getId());
        tvTurnback.setVisibility(View.VISIBLE);
        categoryId = categoryModel.getId();
        onCateChildClick.onCateClick(categoryModel.getId(), categoryModel.getCatagoryServerId());
    }

    /**
     * Applies an edit from the product option dialog by checking which field is non-empty. Each
     * update is written locally by the product's server id, then sent to the server, and replies
     * are not read. Only a name-only update shows a toast on network failure. A non-empty price
     * must parse as a float. The list is refreshed at the end in every case.
     */
    @Override
    public void onClickListener(ProductModel p, String namePro, String pricePro) {
        // Name only: for example namePro "Tea" and pricePro "" updates the name locally and sends
        // food_id and food_name.
        if (!namePro.equals("") && pricePro.equals("")) {
            try {
                ProductUseCase.updateName(getDatabaseHelper().getProductDao(), namePro, p.getProductServerId());
                Map<String, String> map = new HashMap<>();
                String token = GetDataToCommunicate.returnToken(getActivity());
                String foodId = p.getProductServerId();
                String foodName = namePro;
                map.put("token", token);
                map.put("food[food_id]", foodId);
                map.put("food[food_name]", foodName);
                UpdateData updateData = new UpdateData();
                updateData.runUpdateProduct(map);
                updateData.getCallbackProduct().enqueue(new Callback<ResultProduct>() {
                    @Override
                    public void onResponse(Call<ResultProduct> call, Response<ResultProduct> response) {
                    }
                    @Override
                    public void onFailure(Call<ResultProduct> call, Throwable t) {
                        CustomToast.customToast(getResources().getString(R.string.message_error_connection_1), getActivity());
                    }

                });

            } catch (SQLException exception) {
                exception.printStackTrace();
            }
        }
        // Price only: sends food_id and food_price, and no name field.
        if (namePro.equals("") && !pricePro.equals("")) {
            try {
                ProductUseCase.updatePrice(getDatabaseHelper().getProductDao(), Float.parseFloat(pricePro), p.getProductServerId());
                Map<String, String> map = new HashMap<>();
                String token = GetDataToCommunicate.returnToken(getActivity());
                String foodId = p.getProductServerId();
                String foodPrice = pricePro;
                map.put("token", token);
                map.put("food[food_id]", foodId);
                map.put("food[food_price]", foodPrice);
                UpdateData updateData = new UpdateData();
                updateData.runUpdateProduct(map);
                updateData.getCallbackProduct().enqueue(new Callback<ResultProduct>() {
                    @Override
                    public void onResponse(Call<ResultProduct> call, Response<ResultProduct> response) {
                    }
                    @Override
                    public void onFailure(Call<ResultProduct> call, Throwable t) {
                    }

                });
            } catch (SQLException exception) {
                exception.printStackTrace();
            }
        }
        // Both fields set: both local updates run first, then one request carries the name and the
        // price.
        if (!namePro.equals("") && !pricePro.equals("")) {
            try {
                ProductUseCase.updateName(getDatabaseHelper().getProductDao(), namePro, p.getProductServerId());
                ProductUseCase.updatePrice(getDatabaseHelper().getProductDao(),
                        Float.parseFloat(pricePro), p.getProductServerId());
                Map<String, String> map = new HashMap<>();
                String token = GetDataToCommunicate.returnToken(getActivity());
                String foodId = p.getProductServerId();
                String foodName = namePro;
                String foodPrice = pricePro;
                map.put("token", token);
                map.put("food[food_id]", foodId);
                map.put("food[food_name]", foodName);
                map.put("food[food_price]", foodPrice);
                UpdateData updateData = new UpdateData();
                updateData.runUpdateProduct(map);
                updateData.getCallbackProduct().enqueue(new Callback<ResultProduct>() {
                    @Override
                    public void onResponse(Call<ResultProduct> call, Response<ResultProduct> response) {
                    }
                    @Override
                    public void onFailure(Call<ResultProduct> call, Throwable t) {
                    }
                });
            } catch (SQLException exception) {
                exception.printStackTrace();
            }
        }
        // With both fields empty nothing is written, and the user is told that no data was
        // entered.
        if (namePro.equals("") && pricePro.equals("")) {
            CustomToast.customToast(getResources().getString(R.string.message_no_input_data), getActivity());
        }
        refreshAdapter();
    }

    /**
     * Puts a new SearchView on the menuSearchProduct item, which must already exist in the menu.
     * The host must be a BaseActivity with a support action bar, whose themed context styles the
     * view.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.findItem(R.id.menuSearchProduct);
        // Finds the search text field through the platform's resource id for it, so the cursor
        // change below can reach the TextView.
        SearchView searchView = new SearchView(((BaseActivity) getActivity()).getSupportActionBar().getThemedContext());
        AutoCompleteTextView searchText = (searchView.findViewById(searchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null)));
        // Make the search field's cursor follow the text color
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            // Writing 0 into the hidden cursor drawable field of TextView; any exception is
            // ignored, and the search view works without the change.
            mCursorDrawableRes.set(searchText, 0);
        } catch (Exception e) {
        }
        // When the field gains focus, the search data is rebuilt and any query already typed is
        // applied again. When it loses focus, the normal list returns.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Reloads the main list before building the search adapter, so both show the same
                // database state.
                if (b) {
                    refreshAdapter();
                    loadProductSearch();
                    if (!TextUtils.isEmpty(searchView.getQuery().toString())) {
                        showHideSearchList(true);
                        searchCreateProductAdapter.filter(searchView.getQuery()
                                .toString());
                        if (searchCreateProductAdapter.getItemCount() > 0) {
                            tvEmptyView.setVisibility(View.GONE);
                            rvProductsSearch.setVisibility(View.VISIBLE);
                        } else {
                            tvEmptyView.setVisibility(View.VISIBLE);
                            rvProducts.setVisibility(View.GONE);
                            rvProductsSearch.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Focus can be lost while the fragment is detached; in that case the view
                    // changes are skipped.
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    showHideSearchList(false);
                }
            }
        });
        // Attaches the search view to the menu item through the compatibility helper.
        MenuItemCompat.setActionView(item, searchView);
        searchView.setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Inflates the layout, binds the views and records the static manager and activity that
     * showExtraInfo uses. It sets up the scroll listener, which reports through mCallback, already
     * assigned in onAttach.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_product, container, false);
        ButterKnife.bind(this, view);
        fragmentManager = getFragmentManager();
        mActivity = getActivity();
        setupUI();
        // The add controls are visible and enabled here, so the inline add form can always be
        // used.
        btnAddProduct.setVisibility(View.VISIBLE);
        etProductName.setEnabled(true);
        etProductPrice.setEnabled(true);
        // The back link returns to the category from the arguments. It reports that category to
        // the host, resets categoryId, reloads the list and hides itself until the next child
        // click.
        tvTurnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCateChildClick.onCateClick(categoryParentId,categoryServerId);
                categoryId = categoryParentId;
                refreshAdapter(categoryParentId);
                tvTurnback.setVisibility(View.INVISIBLE);
            }
        });
        eventScroll();
        return view;
    }

    /**
     * Clears the static references only if they still belong to this fragment's activity, so
     * another instance that has since replaced them keeps its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mActivity == getActivity()) {
            mActivity = null;
            fragmentManager = null;
        }
    }

    @Override
    public void onDeleteFaviClickerListener(ProductModel productModel) {
        updateProductFavorite(productModel, 0);
    }

    /**
     * Implemented by whoever calls setOnCateChildClick; it gets the local id and the server id of
     * the category now shown.
     */
    public interface OnCateChildClick {
        void onCateClick( long categoryId, String serverId);
    }

    /**
     * Implemented by the host activity and cast in onAttach(Activity); receives the scroll codes
     * 1, 2 and 3 described at data.
     */
    public interface OnCallbackReceived {

        void Update(int data);
    }

    /**
     * Opens the product editor with action 1, the category server id as a string extra and the
     * product's local id.
     */
    @Override
    public void onEditFoodItemClickListener(ProductModel productModel) {
        Intent intent = new Intent(getActivity(), CreateNewProductActivity.class);
        intent.putExtra("cateId",productModel.getCategoryServerId() + "");
        intent.putExtra("action",1);
        intent.putExtra("productId",productModel.getId());
        getActivity().startActivity(intent);
    }

    /**
     * Forwarded only when the host activity implements OnAddExtraClickListener; otherwise the
     * click does nothing.
     */
    @Override
    public void onItemAddExtraClickListener(ProductModel productModel) {
        if (onAddExtraClickListener != null) {
            onAddExtraClickListener.onExtraClickListener(productModel);
        }
    }

    /**
     * Passes this fragment as both the extra listener and the option listener, so the dialog's
     * add-extra, favorite, edit and delete actions return here.
     */
    @Override
    public void onProductItemClicked(ProductModel productModel) {
        ProductOptionDialog productOptionDialog = new ProductOptionDialog();
        productOptionDialog.setTitle(productModel.getName());
        productOptionDialog.setProduct(productModel);
        productOptionDialog.setOnExtraTextViewClickListener(this);
        productOptionDialog.setOnProductOptionDialogListener(this);
        productOptionDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Filters the search adapter built by loadProductSearch. With no matches only the empty view
     * stays visible. An empty query returns to the category list and reloads it.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        if (!TextUtils.isEmpty(s)) {
            showHideSearchList(true);
            searchCreateProductAdapter.filter(s);
            if (searchCreateProductAdapter.getItemCount() > 0) {
                tvEmptyView.setVisibility(View.GONE);
                rvProductsSearch.setVisibility(View.VISIBLE);
            } else {
                tvEmptyView.setVisibility(View.VISIBLE);
                rvProducts.setVisibility(View.GONE);
                rvProductsSearch.setVisibility(View.GONE);
            }
        } else {
            showHideSearchList(false);
            refreshAdapter();
        }
        // Returning false lets the SearchView also run its own default handling.
        return false;
    }

    /**
     * Does the same as onQueryTextChange, so pressing submit applies the query once more.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        if (!TextUtils.isEmpty(s)) {
            showHideSearchList(true);
            searchCreateProductAdapter.filter(s);
            if (searchCreateProductAdapter.getItemCount() > 0) {
                tvEmptyView.setVisibility(View.GONE);
                rvProductsSearch.setVisibility(View.VISIBLE);
            } else {
                tvEmptyView.setVisibility(View.VISIBLE);
                rvProducts.setVisibility(View.GONE);
                rvProductsSearch.setVisibility(View.GONE);
            }
        } else {
            showHideSearchList(false);
            refreshAdapter();
        }
        return false;
    }

    /**
     * Asks for confirmation before deleting. The dialog puts "no" on the positive action and "yes"
     * on the negative one, so only the negative action calls deleteProduct.
     */
    @Override
    public void onRemoveProductImageViewClicked(final ProductModel product) {
        // Picks the light dialog style when the current theme index is 0, and the default style
        // otherwise.
        final boolean isLight = (ThemeManager.getInstance().getCurrentTheme() == 0);
        SimpleDialog.Builder builder = new SimpleDialog.Builder(isLight ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {

                // The delete request is sent before the dialog is dismissed; its reply arrives
                // later in deleteProduct's callback.
                deleteProduct(product);
                super.onNegativeActionClicked(fragment);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
            }
        };
        builder.message(getResources().getString(R.string.message_question_delete_product))
                .title(getResources().getString(R.string.title_delete_product))
                .positiveAction(getResources().getString(R.string.no ))
                .negativeAction(getResources().getString(R.string.yes));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getFragmentManager(), null);
    }

    /**
     * Reloads the list on every resume so changes made in other screens, such as the product
     * editor, show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The reload.current_food flag is read and reset to false, so it triggers refreshAdapter2
        // on one resume only.
        if(SharedPreferenceManage.getInstance().
                getBoolean("vn.valbetia.servicehour.reload.current_food", false)){
            SharedPreferenceManage.getInstance().
                    putBoolean("vn.valbetia.servicehour.reload.current_food",false);
            refreshAdapter2();
        }else{
            refreshAdapter();
        }

    }

    /**
     * Reloads whichever category is on screen, the parent or a drilled-into child.
     */
    public void refreshAdapter() {
        refreshAdapter(categoryId);
    }

    /**
     * Reloads the current category in the same way as refreshAdapter.
     */
    public void refreshAdapter2(){
        refreshAdapter(categoryId);
    }

    /**
     * Must be called before the user clicks a child category or the back link, since both call
     * this listener with no null check.
     */
    public void setOnCateChildClick(OnCateChildClick onCateChildClick) {
        this.onCateChildClick = onCateChildClick;
    }

    @Override
    public void onButtonClickListener() {

    }

    /**
     * Sets a product's favorite flag on the server: 1 adds it, 0 removes it. Only a "success"
     * reply updates the local row and the list. A failure shows an attention dialog, and any other
     * reply does nothing.
     */
    public void updateProductFavorite(final ProductModel p, final int flag) {
        Map<String, String> map = new HashMap<>();
        String token = GetDataToCommunicate.returnToken(getActivity());
        String productId = p.getProductServerId();
        String foodTopFlg = "" + flag;
        map.put("token", token);
        map.put("food_id", productId);
        map.put("food_top_flg", foodTopFlg);
        UpdateData updateData = new UpdateData();
        updateData.runUpdateFavorite(map);
        updateData.getCallback().enqueue(new Callback<ResultUpdateData>() {
            @Override
            public void onResponse(Call<ResultUpdateData> call, Response<ResultUpdateData> response) {
                ResultUpdateData resultUpdateData = response.body();
                if(resultUpdateData != null ){
                    if(resultUpdateData.getStatus().equals("success")){
                        p.setFlagFavorite(flag);
                        WorkWithDb.getInstance().update(p);
                        // When no adapter exists yet, the host activity is restarted with its own
                        // intent and no animation, so it rebuilds its lists from the database.
                        if(createProductAdapter == null){
                            Intent intent = getActivity().getIntent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            getActivity().finish();
                            startActivity(intent);
                        }else{
                            refreshAdapter(categoryId);
                        }
                        // The toast follows the flag: 0 shows the delete message and any other
                        // value shows the add message.
                        if (flag == 0) {
                            CustomToast.customToast(getResources().getString(R.string.message_success_delete), getActivity());
                        }else{
                            CustomToast.customToast(getResources().getString(R.string.message_success_add), getActivity());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultUpdateData> call, Throwable t) {
                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_delete)
                        , getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
            }
        });
    }

    /**
     * Rebuilds the main list for category id. Child categories come first and products after them.
     * Products are sorted when the sort_food setting is 1, which is also its default. For the
     * category whose server id is "1", products come from the favorite query with argument "0"
     * instead of by category. If no category has this id, products are loaded by local category id
     * and no child categories are added.
     */
    public void refreshAdapter(long id) {
        // Any value other than 1, for example 2, selects the unsorted queries below.
        int conf = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_food", 1);
        boolean data = true;
        if(conf != 1) data = false;
        try {
            category = CategoryUseCase.getById(getDatabaseHelper().getCategoryDao(), id);
            List<Object> items = new ArrayList<>();
            if(category != null){
                // The category name is shown in upper case; it is left unchanged when the category
                // is not found.
                tvCategoryName.setText(category.getName().toUpperCase());
                if(category.getCatagoryServerId().equals("1")){
                    products = data == true ? ProductUseCase.getProductByFlagFavoriteSorted(getDatabaseHelper().getProductDao(), "0"):
                            ProductUseCase.getProductByFlagFavorite(getDatabaseHelper().getProductDao(), "0");
                }else{
                    products = data == true ? ProductUseCase.getByCategoryServerIdSorted(getDatabaseHelper().getProductDao(), category.getCatagoryServerId()):
                            ProductUseCase.getByCategoryServerId(getDatabaseHelper().getProductDao(), category.getCatagoryServerId());
                }
                // Categories whose parent is this category's server id; they are listed above the
                // products so the user can drill into them.
                items.addAll(WorkWithDb.getInstance().getCategoryByParentId(category.getCatagoryServerId()));
            }else {
                products = data == true ? ProductUseCase.getByCategoryIdSorted(getDatabaseHelper().getProductDao(), id):
                        ProductUseCase.getByCategoryId(getDatabaseHelper().getProductDao(), id);
            }
            // The product list is added last, so positions after the child categories belong to
            // products.
            items.addAll(products);
            createProductAdapter.setProducts(items);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only assigns the add-extra listener when the context implements it, so hosts without extra
     * support still work.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAddExtraClickListener) {
            onAddExtraClickListener = (OnAddExtraClickListener) context;
        }
    }

    /**
     * Implemented by the host activity; receives the product whose add-extra action was chosen.
     */
    public interface OnAddExtraClickListener {
        void onExtraClickListener(ProductModel productModel);
    }

    /**
     * Implemented by the host activity; told each time the fragment switches between search
     * results and the category list.
     */
    public interface OnShowSearchResultListListener {
        void onShowSearchResultOrNot(boolean onOff);
    }

}
