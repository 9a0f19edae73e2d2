/*
 * Hosts the product and service settings screen: a category list child fragment, a product list
 * child fragment, a floating add button, and an options menu with search, sorting and a refresh
 * that re-downloads the menu. Category selections are relayed to the product pane, and search
 * input goes to whichever product fragment is current. A refresh runs PingTask, then
 * getDataCateFromServer, then getDataProductFromServer, which deletes all local products and
 * inserts the downloaded ones in a transaction before getUnits replaces the local units. One
 * progressDialog spans the whole chain and is cancelled at its end or on an error. setPresenter
 * must be called before the view is created, since the child fragments and every attention dialog
 * use mPresenter.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AutoCompleteTextView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.ProductUseCase;
import vn.valbetia.servicehour.data.local.Interactor.UnitUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.UnitModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ListFoodServer;
import vn.valbetia.servicehour.data.remote.model.get_server.ProductServer;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultProducts;
import vn.valbetia.servicehour.data.remote.model.unit.ResultGetUnit;
import vn.valbetia.servicehour.data.remote.model.unit.UnitServerModel;
import vn.valbetia.servicehour.data.repository.product.DataSourceProduct;
import vn.valbetia.servicehour.data.repository.product.RepositoryProduct;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;
import vn.valbetia.servicehour.presentation.server_interface.GetListData;
import vn.valbetia.servicehour.presentation.server_interface.GetUnit;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.view.activity.AddExtraActivity;
import vn.valbetia.servicehour.presentation.view.activity.CreateNewProductActivity;
import vn.valbetia.servicehour.presentation.view.activity.PrintBarcodeProductActivity;
import vn.valbetia.servicehour.presentation.view.activity.ProductPhotoSettingActivity;
import vn.valbetia.servicehour.presentation.view.activity.product.SortProductActivity;
import vn.valbetia.servicehour.presentation.view.activity.product_default_table.view_list_foods_default.ListFoodsDefaultSelectedActivity;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.PackageName;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Implements the three callback interfaces listed: category clicks from CreateCategoryNewFragment,
 * product list events from CreateProductNewFragment, and the progress dialog's button click. The
 * mutable fields below hold the current category selection and the listeners that tie the child
 * fragments to the menu.
 */
public class CreateProductAndServiceFragment extends BaseFragment implements CreateCategoryNewFragment.CategoryListListener
        , CreateProductNewFragment.CreateProductNewFragmentListener, ProgressDialog.DialogButtonClickListener {

    public static boolean isUpdatePhoto = false;
    /**
     * Bound by ButterKnife in onCreateView, so it is null until then; setEvents and onListScroll
     * rely on the view having been created.
     */
    @BindView(R.id.btn_add)
    FloatingActionButton btn_add;
    /**
     * Local id of the selected category; starts at 0, is updated by onCateClick and
     * onCategoryClicked, and is passed to SortProductActivity as the categoryLocalId extra.
     */
    protected Long categoryLocalId = 0l;
    /**
     * Server id of the selected category, null until a category is clicked. The add button only
     * opens the product editor when WorkWithDb finds a category with this id.
     */
    protected String categoryServerId;
    /**
     * Shared with both child fragments and used for every attention dialog here; it arrives
     * through setPresenter, so it must be set before onViewCreated runs.
     */
    protected SettingPresenter mPresenter;
    /**
     * Created in setControls during onViewCreated, shown by PingTask, and cancelled at whichever
     * step of the refresh chain ends it, on success or failure.
     */
    private ProgressDialog progressDialog;
    /**
     * Search callbacks of the product fragment currently shown. It is replaced each time a
     * CreateProductNewFragment is added, replaced or restored, so the menu's SearchView talks to
     * the visible list. It is null until setupFragments runs, which the search listeners check.
     */
    private OnProductSearchListener mSearchListener;

    /**
     * The arguments bundle is empty; the presenter is attached afterwards with setPresenter.
     */
    public static CreateProductAndServiceFragment newInstance() {

        Bundle args = new Bundle();

        CreateProductAndServiceFragment fragment = new CreateProductAndServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the dialog with the network-process message as its first text; PingTask later
     * switches its title to the updating message.
     */
    private void setControls() {
        progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.dialog_process_connection_network));
    }

    /**
     * Wires the add button. A click starts CreateNewProductActivity with the current
     * categoryServerId and action 0 only when that category exists locally; when the lookup finds
     * nothing, the click does nothing. A NullPointerException while building or starting the
     * intent is turned into an attention dialog saying food can't be added to the common group.
     */
    private void setEvents() {
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WorkWithDb.getInstance().getCategory(categoryServerId) != null) {
                    try {
                        Intent intent = new Intent(getContext(), CreateNewProductActivity.class);
                        intent.putExtra("cateId", categoryServerId);
                        intent.putExtra("action", 0);
                        startActivity(intent);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        mPresenter.showAtentionDialog(getString(R.string.dialog_add_food)
                                , getString(R.string.message_no_add_food_into_group_common));
                    }
                }


            }
        });
    }

    /**
     * First step of a refresh, called from PingTask with token and shop_id. A worker thread asks
     * RepositoryProduct for all categories, and its callbacks report failure or success in an
     * attention dialog on the UI thread. Whatever that outcome, the thread then posts to the UI
     * handler to cancel the dialog and start getDataProductFromServer with the same map, so
     * products are downloaded even when the category fetch failed.
     */
    public void getDataCateFromServer(final Map<String, String> hashMap) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                RepositoryProduct.getInstance().getAllCategory(new DataSourceProduct.OnCategoryListener.OnGetAll() {
                    @Override
                    public void onFailed(String errorMessage) {
                        // getActivity returns null once the fragment is detached, so the dialog is
                        // skipped rather than touching a missing activity.
                        final FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update_menu)
                                            , errorMessage);
                                }
                            });
                        }
                    }

                    @Override
                    public void onGetSuccess() {
                        final FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.showAtentionDialog("", getResources().getString(R.string.message_success_update_info_shop));
                                }
                            });
                        }

                    }
                });

                // This code runs on the worker thread, so posting to the main-thread handler moves
                // the dialog call and the next Retrofit call onto the UI thread.
                AndroidUtilities.getsUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                        getDataProductFromServer(hashMap);
                    }

                });
            }

        });
        thread.start();
    }

    /**
     * Second step of a refresh. GetListData builds a Retrofit call from the parameter map, and
     * enqueue runs it in the background; on Android, onResponse or onFailure is delivered on the
     * main thread. A non-empty success response is written to the database on a new thread, which
     * then calls getUnits. Every other outcome cancels the progress dialog and shows an attention
     * dialog.
     */
    public void getDataProductFromServer(Map<String, String> hashMap) {
        final GetListData builderProducts = new GetListData();
        builderProducts.runGetProduct(hashMap);
        Call<ResultProducts> callGetProducts = builderProducts.getProductsCallback();
        callGetProducts.enqueue(new Callback<ResultProducts>() {
            @Override
            public void onResponse(Call<ResultProducts> call, Response<ResultProducts> response) {

                // Retrofit gives a null body for non-success HTTP codes, among other cases; that
                // falls to the last else and is reported with the network text.
                final ResultProducts resultProducts = response.body();
                if (resultProducts != null) {
                    // The status must equal the exact string success; any other value shows the
                    // server's message under the update-food title.
                    if (resultProducts.getStatus().equals("success")) {
                        // getData is a list of groups, each holding a list of foods. An empty
                        // outer list means nothing is imported and the old products stay
                        // untouched.
                        if (resultProducts.getData().size() != 0) {
                            // The callback arrives on the main thread, so all database work is
                            // moved to this new thread.
                            Thread threadGetDataProducts = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The delete and the inserts below form one transaction, so an
                                    // import that fails midway leaves the old products in place.
                                    final SQLiteDatabase database = getDatabaseHelper().getWritableDatabase();
                                    database.beginTransaction();
                                    try {
                                        for (int i = 0; i < resultProducts.getData().size(); i++) {
                                            ListFoodServer foodServerList = resultProducts.getData().get(i);
                                            int numberElementInList = foodServerList.getListFood().size();
                                        }

                                        try {

                                            // All existing products are fetched and deleted before
                                            // any insert. An SQLException here is only printed,
                                            // and the inserts still run.
                                            final List<ProductModel> oldProductList = ProductUseCase.getAll(getDatabaseHelper().getProductDao());
                                            ProductUseCase.delete(getDatabaseHelper().getProductDao(), oldProductList);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }

                                        // The outer loop walks the server groups and the inner
                                        // loop walks their foods, so each ProductServer becomes
                                        // one ProductModel passed to ProductUseCase.create.
                                        for (int i = 0; i < resultProducts.getData().size(); i++) {
                                            ListFoodServer foodServerList = resultProducts.getData().get(i);
                                            for (int j = 0; j < foodServerList.getListFood().size(); j++) {
                                                ProductServer productServer = foodServerList.getListFood().get(j);
                                                String id = productServer.getFoodId();
                                                String categoryId = productServer.getFoodCategory();


                                                // Field mapping follows one pattern: a missing or
                                                // empty server string becomes a default of 0, 0.0 or
                                                // an empty string, and a present one is parsed.
                                                // Integer.parseInt and Long.parseLong throw
                                                // NumberFormatException on non-numeric text. That
                                                // exception ends in the catch (Exception) below with
                                                // an error dialog, and the transaction is never
                                                // marked successful.
                                                ProductModel product = new ProductModel();
                                                product.setProductServerId(id);
                                                product.setInventoryReferId(GetDataToCommunicate.parseStringToLong(productServer.getInventoryReferid()));
                                                product.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(productServer.getIsCurrentPrice()));
                                                // A null name is stored as an empty string; the
                                                // reassignment inside the if reads the same value
                                                // again.
                                                String productName = productServer.getFoodName();
                                                //TÊN SẢN PHẨM
                                                if (productName != null) {
                                                    productName = productServer.getFoodName();
                                                } else {
                                                    productName = "";
                                                }
                                                product.setName(productName);
                                                //GIÁ GỐC
                                                float realPrice = 0;
                                                // Regular price parse: for example "12.5" gives
                                                // 12.5f, while null or an empty string keeps 0.
                                                if (productServer.getFoodPrice() != null && !productServer.getFoodPrice().equals("")) {
                                                    realPrice = Float.parseFloat(productServer.getFoodPrice());
                                                }

                                                product.setRegularPrice(realPrice);
                                                product.setInPrice(GetDataToCommunicate.parseStringToFloat(productServer.getInPrice()));
                                                // Default price and stored quantity start at 0 for
                                                // every imported row, whatever the server holds.
                                                float defaultPrice = 0;
                                                product.setDefaultPrice(defaultPrice);
                                                product.setExtra(productServer.getExtra());
                                                // price2 feeds the takeout price here as a float,
                                                // and also the sell price further down as a double.
                                                product.setTakeoutPrice(GetDataToCommunicate.parseStringToFloat(productServer.getPrice2()));
                                                int quantityProduct = 0;
                                                product.setQuantityStorage(quantityProduct);
                                                int isFav = 0;
                                                // Favourite flag: an empty or null value gives 0,
                                                // and "1" gives 1.
                                                if (productServer.getFoodTopFlg() != null && !productServer.getFoodTopFlg().equals("")) {
                                                    isFav = Integer.parseInt(productServer.getFoodTopFlg());
                                                }
                                                product.setFlagFavorite(isFav);

                                                // The six kitchen slots mirror place1 to place6 one
                                                // to one. For example, place3 "1" with the other
                                                // places empty yields kitchen_3 = 1 and the rest 0.
                                                int kitchen1 = 0;
                                                int kitchen2 = 0;
                                                int kitchen3 = 0;
                                                int kitchen4 = 0;
                                                int kitchen5 = 0;
                                                int kitchen6 = 0;

                                                if (productServer.getPlace1() != null && !productServer.getPlace1().equals("")) {
                                                    kitchen1 = Integer.parseInt(productServer.getPlace1());
                                                }
                                                if (productServer.getPlace2() != null && !productServer.getPlace2().equals("")) {
                                                    kitchen2 = Integer.parseInt(productServer.getPlace2());
                                                }
                                                if (productServer.getPlace3() != null && !productServer.getPlace3().equals("")) {
                                                    kitchen3 = Integer.parseInt(productServer.getPlace3());
                                                }
                                                if (productServer.getPlace4() != null && !productServer.getPlace4().equals("")) {
                                                    kitchen4 = Integer.parseInt(productServer.getPlace4());
                                                }
                                                if (productServer.getPlace5() != null && !productServer.getPlace5().equals("")) {
                                                    kitchen5 = Integer.parseInt(productServer.getPlace5());
                                                }
                                                if (productServer.getPlace6() != null && !productServer.getPlace6().equals("")) {
                                                    kitchen6 = Integer.parseInt(productServer.getPlace6());
                                                }
                                                product.setKitchen_1(kitchen1);
                                                product.setKitchen_2(kitchen2);
                                                product.setKitchen_3(kitchen3);
                                                product.setKitchen_4(kitchen4);
                                                product.setKitchen_5(kitchen5);
                                                product.setKitchen_6(kitchen6);
                                                // The modification time is set to the import moment,
                                                // not taken from the server.
                                                product.setTimeModified(GetDataToCommunicate.returnNow());

                                                int foodType = 0;
                                                if (productServer.getFoodType() != null && !productServer.getFoodType().equals("")) {
                                                    foodType = Integer.parseInt(productServer.getFoodType());
                                                }
                                                product.setFoodType(foodType);
                                                // realChange starts at 0 for every imported row.
                                                int realUpdate = 0;
                                                product.setRealChange(realUpdate);
                                                // parentId stays 0 when the server sends nothing; it
                                                // is parsed as a long, so values beyond the int
                                                // range still fit.
                                                long parentId = 0;
                                                if (productServer.getParentId() != null && !productServer.getParentId().equals("")) {
                                                    parentId = Long.parseLong(productServer.getParentId());
                                                }
                                                product.setParent_id(parentId);
                                                // Miliseconds để lưu thời gian
                                                String miliSeconds = String.valueOf(new Date().getTime());
                                                // memo_2 receives the current epoch milliseconds as
                                                // a decimal string, read separately for each row.
                                                product.setMemo_2(miliSeconds);
                                                // memo_1 stores the server type, or the string "0"
                                                // when it is absent or empty.
                                                String type = "0";
                                                if (productServer.getType() != null && !productServer.getType().equals("")) {
                                                    type = productServer.getType();
                                                }
                                                product.setMemo_1(type);
                                                int childCount = 0;
                                                if (productServer.getChildCount() != null && !productServer.getChildCount().equals("")) {
                                                    childCount = Integer.parseInt(productServer.getChildCount());
                                                }
                                                product.setChild_count(childCount);
                                                // extra_name and combo only turn null into an empty
                                                // string; any other value, empty included, is kept
                                                // as sent.
                                                String extraName = "";
                                                if (productServer.getExtraName() != null) {
                                                    extraName = productServer.getExtraName();
                                                }
                                                product.setExtra_name(extraName);
                                                String numberCombo = "";
                                                if (productServer.getCombo() != null) {
                                                    numberCombo = productServer.getCombo();
                                                }
                                                product.setCombo(numberCombo);
                                                // The category link is set only when a category with
                                                // this server id already exists locally. Otherwise
                                                // the product is saved with neither category nor
                                                // categoryServerId.
                                                CategoryModel cate = WorkWithDb.getInstance().getCategory(categoryId);
                                                if (cate != null) {
                                                    product.setCategory(cate);
                                                    product.setCategoryServerId(Long.parseLong(categoryId));
                                                }
                                                //Giá lấy về mang đi
                                                double dbPrice2 = GetDataToCommunicate.parseStringToDouble(productServer.getPrice2());
                                                product.setSellPrice(dbPrice2);
                                                // price3 and price4 become the member and VIP
                                                // prices, converted like price2 by
                                                // parseStringToDouble.
                                                double giaThanhVien = GetDataToCommunicate.parseStringToDouble(productServer.getPrice3());
                                                product.setMemberPrice(giaThanhVien);
                                                double giaVIP = GetDataToCommunicate.parseStringToDouble(productServer.getPrice4());
                                                product.setVipPrice(giaVIP);
                                                String productCode = GetDataToCommunicate.convertObjectToString(productServer.getFoodCode());
                                                product.setProductCode(productCode);
                                                String bacode = GetDataToCommunicate.convertObjectToString(productServer.getBarCode());
                                                product.setBarCode(bacode);
                                                // Unit id, order index and sort name default to an
                                                // empty string, 0 and an empty string. The index is
                                                // parsed as an int, so "3" gives 3.
                                                product.setUnitId(productServer.getUnitId() != null && !productServer.getUnitId().equals("") ? productServer.getUnitId() : "");
                                                int orderIndexFood = 0;
                                                orderIndexFood = productServer.getOrder_index_food() != null && !productServer.getOrder_index_food().equals("") ? Integer.parseInt(productServer.getOrder_index_food()) : 0;
                                                product.setOrderIndexFood(orderIndexFood);
                                                String nameSortFood = "";
                                                nameSortFood = productServer.getName_sort_food() != null && !productServer.getName_sort_food().equals("") ? productServer.getName_sort_food() : "";
                                                product.setNameSortFood(nameSortFood);
                                                String pricePolicy = GetDataToCommunicate.convertObjectToString(productServer.getPricePolicy());
                                                product.setPricePolicy(pricePolicy);
                                                // Only the file name part of the thumbnail URL is
                                                // stored, via URLUtil.guessFileName; for example, a
                                                // path ending in /img/a.png yields a.png. An empty
                                                // value or the literal text null leaves the image
                                                // unset.
                                                if (!TextUtils.isEmpty(productServer.getFoodThumbnail()) && !productServer.getFoodThumbnail().equalsIgnoreCase("null")) {
                                                    product.setImage(URLUtil.guessFileName(productServer.getFoodThumbnail(), null, null));
                                                }
                                                String groupPriceId = GetDataToCommunicate.convertObjectToString(productServer.getTablegroupPriceId());
                                                product.setGroupPriceId(groupPriceId);
                                                double tax = GetDataToCommunicate.parseStringToDouble(productServer.getFoodTax());
                                                product.setFoodTax(tax);
                                                // The status is already an int and is copied as is;
                                                // create then inserts the finished row inside the
                                                // open transaction.
                                                int status = productServer.getStatus();
                                                product.setProductState(status);
                                                ProductUseCase.create(getDatabaseHelper().getProductDao(), product);
                                            }
                                        }
                                        // The commit happens before getUnits, so units are fetched
                                        // only after every product row has been written. Any
                                        // exception thrown earlier skips both the commit and
                                        // getUnits.
                                        database.setTransactionSuccessful();
                                        database.endTransaction();
                                        getUnits();
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.cancelDialog();
                                                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update_menu)
                                                        , getResources().getString(R.string.dialog_error));
                                            }
                                        });
                                    } catch (Exception e) {
                                        // Any other exception, such as a NumberFormatException
                                        // from a malformed number, is reported the same way.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.cancelDialog();
                                                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update_menu)
                                                        , getResources().getString(R.string.dialog_error));
                                            }
                                        });
                                        e.printStackTrace();
                                    } finally {
                                        if (database.inTransaction()) {
                                            database.endTransaction();
                                        }
                                    }
                                }

                            });
                            threadGetDataProducts.start();


                        } else {
                            // The response held no groups: cancel the dialog and show the server's
                            // message.
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                            mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update_food)
                                    , resultProducts.getMessage());
                        }

                    } else {
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                        mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update_food)
                                , resultProducts.getMessage());
                    }

                } else {

                    // Null body: cancel the dialog and show the network-name attention text under
                    // the group-menu title.
                    if (progressDialog != null) {
                        progressDialog.cancelDialog();
                    }
                    mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update_group_menu)
                            , getResources().getString(R.string.attention_dialog_title_netword_name));

                }
            }

            // Transport failures, such as no connection or a response that can't be converted,
            // cancel the dialog and show the network message.
            @Override
            public void onFailure(Call<ResultProducts> call, Throwable t) {
                progressDialog.cancelDialog();
                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update_menu)
                        , getResources().getString(R.string.attention_dialog_title_netword_name));
                t.printStackTrace();

            }
        });
    }

    /**
     * Last step of a refresh, started from the import thread after the commit. The AsyncTask only
     * enqueues the Retrofit call and returns at once; the real work happens in the callbacks on
     * the main thread. On success, all UnitModel rows are cleared, each server unit is reinserted,
     * the dialog is cancelled, and mPresenter.refreshView redraws the settings. Failures are only
     * logged, so the dialog stays open until its button is pressed.
     */
    protected void getUnits() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                Map<String, String> params = new HashMap<>();
                // Only the token is sent, whereas the product request also carries shop_id.
                params.put("token", GetDataToCommunicate.returnToken(getContext()));

                GetUnit unit = new GetUnit();
                unit.run(params);
                Call<ResultGetUnit> callGetUnit = unit.getCallbackUnit();
                callGetUnit.enqueue(new Callback<ResultGetUnit>() {
                    @Override
                    public void onResponse(Call<ResultGetUnit> call, Response<ResultGetUnit> response) {
                        ResultGetUnit object = response.body();
                        if (object != null) {
                            if (object.getStatus().equals("success")) {


                                // The old units are removed before inserting, so the table follows
                                // the response. A failed insert is printed and skipped, and that
                                // unit is left out.
                                WorkWithDb.getInstance().clearData(UnitModel.class);

                                for (int i = 0; i < object.getData().size(); i++) {

                                    UnitModel model = new UnitModel();
                                    model.setName(object.getData().get(i).getName());
                                    // Server ids arrive as strings and are parsed to int; for
                                    // example "7" becomes unitId 7.
                                    model.setUnitId(Integer.parseInt(object.getData().get(i).getId()));

                                    try {
                                        UnitUseCase.create(getDatabaseHelper().getUnitDao(), model);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The refresh on the UI thread is skipped when the fragment has
                                // been detached in the meantime.
                                if (getActivity() != null) {

                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.cancelDialog();
                                            mPresenter.refreshView();
                                        }
                                    });

                                }

                            } else {

                                Log.e("ERROR", "Error when getting list unit: " + object.getMessage());
                            }
                        } else {
                            Log.e("ERROR", "Error when getting list unit: Null object");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultGetUnit> call, Throwable t) {
                        Log.e("ERROR", "Error when getting list unit: " + t.getMessage());
                    }
                });
                // Returns immediately, so onPostExecute runs before the unit response arrives and
                // adds nothing.
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

            }
        }.execute();

    }


    /**
     * Handler for the progress dialog's button, registered by PingTask; it only closes the dialog.
     * The catch covers a dialog that setControls has not created yet.
     */
    @Override
    public void onButtonClickListener() {
        try {
            progressDialog.cancelDialog();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Records the category chosen in the category list without changing the product pane. The add
     * button and the sort action read these values later.
     */
    @Override
    public void onCateClick(long localId, String cateServerId) {
        categoryServerId = cateServerId;
        categoryLocalId = localId;
    }

    /**
     * Shows the products of the clicked category, or of category id 1 when category is null, by
     * replacing the child in fl_create_product. A null category leaves the stored ids unchanged.
     * Each new fragment gets the presenter and this fragment as its listener, and its search
     * listener replaces mSearchListener so menu searches reach the new list.
     */
    @Override
    public void onCategoryClicked(CategoryModel category) {
        if (category != null) {
            categoryServerId = category.getCatagoryServerId();
            categoryLocalId = category.getId();

            final CreateProductNewFragment fragment = CreateProductNewFragment.newInstance(category).setPresenter(mPresenter);
            fragment.setListener(this);
            mSearchListener = fragment.getmSearchListener();
            getChildFragmentManager().beginTransaction().replace(R.id.fl_create_product, fragment).commit();

        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            final CreateProductNewFragment fragment = CreateProductNewFragment.newInstance(1L).setPresenter(mPresenter);
            mSearchListener = fragment.getmSearchListener();
            fragment.setListener(this);
            transaction.replace(R.id.fl_create_product, fragment).commit();

        }
    }

    /**
     * Inflates activity_menu and installs a SearchView as the action view of menuSearchProduct,
     * built on the themed context of the SettingsActivityNew action bar. The cast requires the
     * host activity to be SettingsActivityNew. Focus changes and text events are forwarded to
     * mSearchListener when one is set.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_menu, menu);
        final MenuItem searchItem = menu.findItem(R.id.menuSearchProduct);
        final SearchView sv = new SearchView(((SettingsActivityNew) getActivity()).getSupportActionBar().getThemedContext());

        // The inner text field is looked up by the framework id android:id/search_src_text,
        // resolved at run time with getIdentifier.
        AutoCompleteTextView searchTextView = sv.findViewById(sv.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        // Reset the cursor drawable of the search field via reflection; failures are ignored
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, 0);

        } catch (Exception e) {

        }

        // Focus changes also pass the current query, so the product list sees the text when the
        // field gains or loses focus.
        sv.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mSearchListener != null) {
                    mSearchListener.onFocusChange(hasFocus, sv.getQuery().toString());
                }

            }
        });
        MenuItemCompat.setActionView(searchItem, sv);
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (mSearchListener != null) {
                    mSearchListener.onSubmitText(query);
                }
                // Returning false lets the SearchView carry out its default handling after the
                // listener has been notified; the same holds for text changes below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (mSearchListener != null) {
                    mSearchListener.onTextChange(newText);
                }
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds btn_add to the inflated root before onViewCreated uses it.
        View rootView = inflater.inflate(R.layout.fragment_create_product_and_service, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Opens AddExtraActivity for the given product, passing its local id and name under the extra
     * keys below, with type 1.
     */
    @Override
    public void onExtraClickListener(ProductModel product) {
        Intent intent = AddExtraActivity.getCallingIntent(getContext());
        intent.putExtra("vn.valbetia.servicehour.id.add.extra.menu", product.getId());
        intent.putExtra("vn.valbetia.servicehour.id.title.extra.menu", product.getName());
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Only mode 2 shows the add button; mode 1 and every other value hide it, so 0 or 3 hide it as
     * well.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onListScroll(int mode) {
        if (mode == 1) {
            btn_add.setVisibility(View.GONE);
        } else if (mode == 2) {
            btn_add.setVisibility(View.VISIBLE);
        }else{
            btn_add.setVisibility(View.GONE);
        }

    }

    /**
     * Each menu item starts its own screen. Refresh first checks connectivity, then starts the
     * download chain through PingTask or shows a network dialog. Every item is also passed on to
     * super, so the return value is the superclass's result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_new_menu:
                // Opens SettingsActivityNew through getCallingIntentGoToSetting with argument 4
                // and the group-menu title as an extra.
                Intent intentg = SettingsActivityNew.getCallingIntentGoToSetting(getContext(), 4);
                intentg.putExtra("vn.valbetia.servicehour.title.detail.config.menu", getResources().getString(R.string.title_group_menu));
                startActivity(intentg);
                break;
            case R.id.food_go_sorting:
                Intent intent = new Intent(getContext(), SortProductActivity.class);
                // Passes the local category id, which is 0 when no category has been selected yet.
                intent.putExtra("categoryLocalId", categoryLocalId);
                startActivity(intent);
                break;
            case R.id.menu_refresh:
                if (CheckingInternet.checkingInternet(getContext())) {
                    new PingTask().execute();
                } else {
                    mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update_menu)
                            , getResources().getString(R.string.attention_dialog_title_netword_name));
                }
                break;
            case R.id.print_barcode:
                startActivity(PrintBarcodeProductActivity.getCallingIntent(getContext()));
                break;
            case R.id.setup_product_default:
                startActivity(ListFoodsDefaultSelectedActivity.getCallingIntent(getContext()));
                break;
            case R.id.show_hide_photo:
                Intent intentCustomerImagePhoto = new Intent(getContext(), ProductPhotoSettingActivity.class);
                startActivity(intentCustomerImagePhoto);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The order matters: setControls creates progressDialog before anything can use it,
     * setupFragments attaches the child fragments and sets mSearchListener, and setEvents uses
     * btn_add bound in onCreateView. setHasOptionsMenu(true) makes the framework call
     * onCreateOptionsMenu.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        setControls();
        setupFragments(savedInstanceState);
        setEvents();
    }

    /**
     * Fluent setter, so creation and configuration fit in one chain. The presenter lives in a
     * field, not in the arguments, so every new instance must receive it again.
     */
    public CreateProductAndServiceFragment setPresenter(SettingPresenter presenter) {
        this.mPresenter = presenter;
        return this;
    }

    /**
     * On first creation, both child fragments are added in separate transactions, with the product
     * pane showing category id 1. After recreation the FragmentManager restores the children
     * itself, so only the presenter, the listeners and mSearchListener, which live in fields
     * rather than saved state, are reattached.
     */
    protected void setupFragments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            final CreateCategoryNewFragment createCategoryNewFragment = CreateCategoryNewFragment.newInstance().setPresenter(mPresenter);
            createCategoryNewFragment.setCategoryListListener(this);
            transaction.add(R.id.fl_create_category, createCategoryNewFragment).commit();

            FragmentTransaction transaction1 = getChildFragmentManager().beginTransaction();
            final CreateProductNewFragment fragment = CreateProductNewFragment.newInstance(1L).setPresenter(mPresenter);
            mSearchListener = fragment.getmSearchListener();
            fragment.setListener(this);
            transaction1.add(R.id.fl_create_product, fragment).commit();
        } else {
            Fragment categoryFragment = getChildFragmentManager().findFragmentById(R.id.fl_create_category);
            if (categoryFragment instanceof CreateCategoryNewFragment) {
                ((CreateCategoryNewFragment) categoryFragment).setPresenter(mPresenter);
                ((CreateCategoryNewFragment) categoryFragment).setCategoryListListener(this);
            }
            Fragment productFragment = getChildFragmentManager().findFragmentById(R.id.fl_create_product);
            if (productFragment instanceof CreateProductNewFragment) {
                final CreateProductNewFragment fragment = (CreateProductNewFragment) productFragment;
                fragment.setPresenter(mPresenter);
                fragment.setListener(this);
                mSearchListener = fragment.getmSearchListener();
            }
        }
    }

    @Override
    public void onShowSearchResultOrNot(boolean isShow) {

    }

    /**
     * Starts a refresh: it shows the dialog with a button, and after the background step passes
     * token and shop_id to getDataCateFromServer. doInBackground returns true, so onPostExecute
     * takes the update branch.
     */
    protected class PingTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.showDialogWithButton();
            // The dialog button closes the dialog through onButtonClickListener.
            progressDialog.setDialogButtonClickListener(CreateProductAndServiceFragment.this::onButtonClickListener);

        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // On false, the error dialog and the cancel only happen when
            // PackageName.isCheckPackageName returns true.
            if (!aBoolean) {
                if (PackageName.isCheckPackageName(getContext())) {

                    mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_error)
                            , getResources().getString(R.string.attention_dialog_title_netword_name));
                    progressDialog.cancelDialog();
                }
            } else {
                progressDialog.setTitle(getResources().getString(R.string.dialog_process_updating));
                Map<String, String> params = new HashMap<String, String>();

                params.put("token", GetDataToCommunicate.returnToken(getContext()));
                // shop_id is read from SharedPreferenceManage under the login keys; the same map
                // later serves both the category request and the product request.
                params.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                getDataCateFromServer(params);
            }


        }
    }


}
