/*
 * Lets the user switch product photo, price and shortened-price display on or off, storing each
 * switch in shared preferences, and rebuilds the local product table from the server while saving
 * product thumbnails to a per-shop folder. A sync runs from syncPhoto through permission,
 * mobile-data and connectivity checks to getDataCateFromServer, which asks for categories on a
 * worker thread and then posts getDataProductFromServer back to the UI thread. The product
 * response is mapped on another worker thread into ProductModel rows that replace the local
 * products, and each thumbnail URL found along the way goes to downloadProductPhoto. A static
 * counter, advanced once per URL however its download ends, drives the progress dialog, which
 * closes with a success toast when the count reaches the total. deletePhoto removes the shop's
 * photo folder, and a permission result reruns whichever of the two actions was last asked for.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.CheckBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.ProductUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ProductServer;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultProducts;
import vn.valbetia.servicehour.data.repository.product.DataSourceProduct;
import vn.valbetia.servicehour.data.repository.product.RepositoryProduct;
import vn.valbetia.servicehour.presentation.features.settings.fragment.CreateProductAndServiceFragment;
import vn.valbetia.servicehour.presentation.server_interface.GetListData;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.AskPermissionUtils;
import vn.valbetia.servicehour.presentation.view.dialog.ProductPhotoGuideDialogFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Screen for product display settings and photo sync. Each setting has a card and a checkbox that
 * share one click handler, and the photo work shares the single progressDialog and the download
 * counter below.
 */
public class ProductPhotoSettingActivity extends BaseActivity {

    @BindView(R.id.cb_show_product_photo)
    CheckBox cbShowProductPhoto;
    @BindView(R.id.cv_product_photo_show)
    CardView cvPhotoShow;
    @BindView(R.id.cb_show_product_price)
    CheckBox cbShowProductPrice;
    @BindView(R.id.cv_product_price_show)
    CardView cvPriceShow;
    @BindView(R.id.cb_show_product_price_shorten)
    CheckBox cbShowProductPriceShorten;
    @BindView(R.id.cv_product_price_shorten)
    CardView cvPriceShorten;

    @BindView(R.id.cv_product_photo_sync)
    CardView cvPhotoSync;
    @BindView(R.id.cv_product_photo_delete)
    CardView cvPhotoDelete;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Built once in onCreate and reused for both sync and delete. Its title and message are
     * changed for each stage, and it is dismissed by whichever branch finishes the work.
     */
    private ProgressDialog progressDialog;
    /**
     * Shop id read in onCreate. It names the sub-folder that photos are written to, checked in and
     * deleted from.
     */
    String shopId = "";

    /**
     * Checked by downloadProductPhoto: while true, each remaining URL is counted as done without
     * any request. syncPhoto resets it to false.
     */
    private boolean isStop = false;

    /**
     * Thumbnail URLs collected while mapping products. It is filled on the mapping thread and then
     * read for its size by download callbacks on other threads, so it must not change once
     * downloads start.
     */
    private ArrayList<String> listUrlPhoto = new ArrayList<>();
    /**
     * Number of URLs finished in the current sync. It is static and only advanced through the
     * synchronized countDownloaded, so callbacks on several threads never lose an increment.
     */
    private static int numberDownloaded;

    /**
     * Current display choices, loaded from preferences in onCreate and flipped by the card
     * handlers. Defaults when nothing is stored are photo hidden, price shown and price shortened.
     */
    private boolean showPhoto = false;
    private boolean showPrice = false;
    private boolean shortenPrice = true;

    /**
     * Named defaults and values for the three boolean preferences, so each getBoolean call reads
     * as hide/show or shorten/keep rather than a bare true or false.
     */
    private static final boolean HIDE_PHOTO = false;
    private static final boolean SHOW_PHOTO = true;
    private static final boolean HIDE_PRICE = false;
    private static final boolean SHOW_PRICE = true;
    private static final boolean SHORTEN_PRICE = true;
    private static final boolean KEEP_PRICE = false;

    private static final String TAG = ProductPhotoSettingActivity.class.getSimpleName();
    /**
     * Remembers whether sync (true) or delete (false) was the last photo action tried, so
     * onRequestPermissionsResult can rerun that same action once permission is granted.
     */
    private boolean isSyncClicked = true;

    /**
     * Builds the explicit intent that other screens use to open this activity.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ProductPhotoSettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, because the bound views are looked up in
        // the inflated layout; every listener set later relies on those fields being filled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_photo_setting);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.title_product_photo_setting));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The dialog cannot be cancelled by the user, so each sync or delete path has to dismiss
        // it itself.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.title_loading));
        progressDialog.setCancelable(false);

        shopId = GetDataToCommunicate.returnShopId(this);

        // Each checkbox is set from its stored value before setEvent adds listeners, so setting
        // the initial state does not trigger a toggle or a sync.
        showPhoto = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO",
                HIDE_PHOTO);
        showPrice = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE", SHOW_PRICE);
        shortenPrice = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE_SHORTEN",
                SHORTEN_PRICE);

        cbShowProductPhoto.setChecked(showPhoto);
        cbShowProductPrice.setChecked(showPrice);
        cbShowProductPriceShorten.setChecked(shortenPrice);

        setEvent();
    }

    /**
     * Adds the info item handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.product_photo_setting_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The info item opens the photo guide dialog. Any other item falls through to the default
        // handling.
        if (id == R.id.menu_info) {
            (new ProductPhotoGuideDialogFragment()).show(getSupportFragmentManager(), TAG);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Wires the cards and checkboxes. Each checkbox forwards its click to its card with
     * performClick, so the card handler is the single place where a value is flipped, shown and
     * saved.
     */
    private void setEvent() {
        // Toggling photo display saves the new value and marks the static isUpdatePhoto flag. Only
        // switching it on starts a sync; switching it off leaves downloaded files in place.
        cvPhotoShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateProductAndServiceFragment.isUpdatePhoto = true;
                showPhoto = !showPhoto;
                cbShowProductPhoto.setChecked(showPhoto);
                SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO",
                        showPhoto);
                if (showPhoto) {
                    syncPhoto();
                }
            }
        });

        // A click on the checkbox has already toggled its own checked state; the card handler then
        // sets it again to the flipped field value, so the box and the field stay equal.
        cbShowProductPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvPhotoShow.performClick();
            }
        });

        // Price display only flips and saves its preference; it starts no network work.
        cvPriceShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrice = !showPrice;
                cbShowProductPrice.setChecked(showPrice);
                SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE", showPrice);
            }
        });

        cbShowProductPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvPriceShow.performClick();
            }
        });

        // Shortened-price display works the same way as the price card, under its own preference
        // key.
        cvPriceShorten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shortenPrice = !shortenPrice;
                cbShowProductPriceShorten.setChecked(shortenPrice);
                SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE_SHORTEN",
                        shortenPrice);
            }
        });

        cbShowProductPriceShorten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvPriceShorten.performClick();
            }
        });

        // Sync always forces photo display on and saves that, even if it was off, and then runs a
        // full sync.
        cvPhotoSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateProductAndServiceFragment.isUpdatePhoto = true;
                showPhoto = true;
                cbShowProductPhoto.setChecked(showPhoto);
                SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PHOTO",
                        showPhoto);
                syncPhoto();
            }
        });

        // Delete asks for confirmation inside deletePhoto before any file is touched.
        cvPhotoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletePhoto();
            }
        });
    }

    /**
     * Starts a full product and photo sync. The per-sync state is reset first so a second sync
     * starts its progress count from zero with an empty URL list.
     */
    private void syncPhoto() {
        // Recorded before the permission check, so a permission grant arriving later reruns sync
        // rather than delete.
        isSyncClicked = true;
        CreateProductAndServiceFragment.isUpdatePhoto = true;
        isStop = false;
        // Must be cleared before fetching, because the mapping step only appends to this list and
        // its size is the total the progress dialog waits for.
        listUrlPhoto.clear();
        numberDownloaded = 0;

        // Both read and write storage permission are needed, since photos are checked for and
        // written on external storage. Without them only the write permission is requested and the
        // sync waits for onRequestPermissionsResult.
        AskPermissionUtils askPermission = new AskPermissionUtils();
        if (askPermission.haveWriteExternalPermision(this) && askPermission.haveReadExternalPermission(this)) {
            // On mobile data the user must confirm before any download starts; on any other
            // connection the sync goes ahead straight away.
            if (usingMobileNetwork()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.confirm));
                builder.setMessage(getResources().getString(R.string.title_using_mobile_network));
                // Closing the dialog cancels the sync; the progress dialog was never shown in this
                // case.
                builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                // After confirming, the same connectivity check, progress dialog and request
                // parameters as the direct path are used.
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        // The internet check is made after confirmation, so a connection lost
                        // while the dialog was open still ends in the attention dialog instead of
                        // a request.
                        if (CheckingInternet.checkingInternet(ProductPhotoSettingActivity.this)) {
                            if (progressDialog != null) {
                                progressDialog.setTitle(getResources().getString(R.string.dialog_process_updating));
                                progressDialog.show();
                            }

                            // Request parameters sent with the category and product fetch: the
                            // session token and a shop id read from the login preferences.
                            Map<String, String> params = new HashMap<>();
                            params.put("token", GetDataToCommunicate.returnToken(ProductPhotoSettingActivity.this));
                            params.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                                    "vn.mobitouch.login.shop_id"));

                            getDataCateFromServer(params);
                        } else {
                            AttentionDialog.show(ProductPhotoSettingActivity.this.getSupportFragmentManager(),
                                    getResources().getString(R.string.dialog_update_menu),
                                    getResources().getString(R.string.attention_dialog_title_netword_name));
                        }
                    }
                });

                // The dialog is asynchronous: syncPhoto returns here and the sync only continues
                // from the positive button.
                builder.show();
            } else {
                // Same flow as the confirmed mobile-data path, except that the old message is
                // cleared and show is skipped if the dialog is already up.
                if (CheckingInternet.checkingInternet(ProductPhotoSettingActivity.this)) {
                    if (progressDialog != null) {
                        progressDialog.setTitle(getResources().getString(R.string.dialog_process_updating));
                        progressDialog.setMessage("");
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }

                    // Same two parameters as in the mobile-data branch; the map is passed on
                    // unchanged to the product request.
                    Map<String, String> params = new HashMap<>();
                    params.put("token", GetDataToCommunicate.returnToken(ProductPhotoSettingActivity.this));
                    params.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                            "vn.mobitouch.login.shop_id"));

                    getDataCateFromServer(params);
                } else {
                    AttentionDialog.show(ProductPhotoSettingActivity.this.getSupportFragmentManager(),
                            getResources().getString(R.string.dialog_update_menu),
                            getResources().getString(R.string.attention_dialog_title_netword_name));
                }
            }
        } else {
            // No permission: the request goes out, and the sync resumes from
            // onRequestPermissionsResult if it is granted.
            askPermission.askWriteExternalStoragePermission(this);
        }
    }

    /**
     * Shows download progress as current/total on the UI thread, since it is called from worker
     * threads and OkHttp callbacks. When current equals total it shows the success toast and
     * closes the dialog; for example the third call in a three-URL sync passes 3 and 3 and ends
     * the sync.
     */
    private void updateDownloadPhotoProgressDialog(final int current, final int total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.setMessage(getResources().getString(R.string.title_downloaded) + " " + current + "/" + total);

                    // The 0/0 call made when there are no thumbnails also matches here, so a sync
                    // without photos still ends with the success toast.
                    if (current == total) {
                        CustomToast.customToast(ProductPhotoSettingActivity.this,
                                getResources().getString(R.string.message_success_updated), Toast.LENGTH_SHORT);
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Fetches categories on a new thread, then hands off to the product fetch on the UI thread.
     */
    public void getDataCateFromServer(final Map<String, String> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A category failure posts an attention dialog with the server message. Success
                // has no handler of its own.
                RepositoryProduct.getInstance().getAllCategory(new DataSourceProduct.OnCategoryListener.OnGetAll() {

                    @Override
                    public void onGetSuccess() {

                    }

                    @Override
                    public void onFailed(final String message) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                AttentionDialog.show(ProductPhotoSettingActivity.this.getSupportFragmentManager(),
                                        getResources().getString(R.string.dialog_update_group_menu),
                                        message);
                            }
                        });
                    }
                });
                // The product fetch is posted to the UI thread straight after getAllCategory
                // returns, whether it reported failure or not, so products are fetched even when
                // categories failed.
                AndroidUtilities.getsUIHandler().post(new Runnable() {
                    @Override
                    public void run() {

                        if (progressDialog != null) {
                            progressDialog.setMessage("");
                        }

                        // Clears the message left from an earlier stage before the product request
                        // starts.
                        getDataProductFromServer(params);
                    }
                });
            }
        }).start();
    }

    /**
     * Requests the product list and, on success, replaces every local product with the server's
     * list and starts downloading the thumbnails. Each failure branch closes the progress dialog
     * and shows an attention dialog.
     */
    public void getDataProductFromServer(Map<String, String> params) {

        // runGetProduct must be called before getProductsCallback, since it takes the parameters
        // the call is built from.
        GetListData getListData = new GetListData();
        getListData.runGetProduct(params);
        getListData.getProductsCallback().enqueue(new retrofit2.Callback<ResultProducts>() {
            @Override
            public void onResponse(retrofit2.Call<ResultProducts> call, retrofit2.Response<ResultProducts> response) {
                // A null body ends in the generic network attention dialog in the last else
                // branch.
                ResultProducts obj = response.body();
                if (obj != null) {
                    // Only a status of exactly "success" is accepted; anything else shows the
                    // server message as an attention dialog.
                    if (obj.getStatus().equals("success")) {
                        // An empty data list is treated as an error: the dialog closes and the
                        // server message is shown, and local products are left as they are.
                        if (obj.getData().size() != 0) {
                            // Mapping and database writes run on a new thread because they loop
                            // over every product and touch the database.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    // save data products into the local database
                                    try {
                                        // Reads the food list of every category once before
                                        // mapping; a null list in any category throws here, before
                                        // anything is written, and lands in the generic catch
                                        // below.
                                        for (int i = 0; i < obj.getData().size(); i++) {
                                            obj.getData().get(i).getListFood().size();
                                        }

                                        // All models are built first and written only after the
                                        // mapping loop finishes, so a parse error leaves the
                                        // existing local products untouched.
                                        List<ProductModel> serverModels = new ArrayList<>();

                                        for (int i = 0; i < obj.getData().size(); i++) {

                                            // Products arrive grouped; each group's list is walked
                                            // and flattened into one model list.
                                            int k = obj.getData().get(i).getListFood().size();
                                            for (int l = 0; l < k; l++) {
                                                ProductServer productServer = obj.getData().get(i).getListFood().get(l);

                                                final String foodId = productServer.getFoodId();
                                                String foodCategoryId = productServer.getFoodCategory();

                                                // Each server string is converted with a fallback:
                                                // null or empty numbers become 0 and null or empty
                                                // text becomes an empty string, or "0" for the type
                                                // stored in memo 1.
                                                ProductModel data = new ProductModel();

                                                // The server's food id is kept as the product's
                                                // server id; the local row gets its own key when
                                                // created.
                                                data.setProductServerId(foodId);
                                                // These helpers take care of null or blank input
                                                // themselves, unlike the inline Integer.parseInt and
                                                // Long.parseLong checks further down.
                                                data.setInventoryReferId(GetDataToCommunicate.parseStringToLong(productServer
                                                        .getInventoryReferid()));
                                                data.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(productServer
                                                        .getIsCurrentPrice()));

                                                data.setName(productServer.getFoodName() == null ? "" : productServer.getFoodName()); // Food Name
                                                // A non-numeric value here, or in any parseInt or
                                                // parseLong below, throws. The outer catch then
                                                // stops the loop before any local product is
                                                // deleted, and no photo download starts.
                                                data.setRegularPrice(productServer.getFoodPrice() != null && !productServer.getFoodPrice().equals(
                                                        "") ? Float.parseFloat(productServer.getFoodPrice()) : 0);
                                                data.setInPrice(GetDataToCommunicate.parseStringToFloat(productServer.getInPrice()));
                                                // Default price, stored quantity and real change are
                                                // always reset to zero, so any local values for them
                                                // are lost by a sync.
                                                data.setDefaultPrice(0); // Food Price Default
                                                data.setExtra(productServer.getExtra());
                                                // Takeout price and sell price are both read from
                                                // the same server field, price2.
                                                data.setTakeoutPrice(GetDataToCommunicate.parseStringToFloat(productServer.getPrice2()));
                                                data.setQuantityStorage(0);
                                                data.setFlagFavorite(productServer.getFoodTopFlg() != null && !productServer.getFoodTopFlg().equals
                                                        ("") ? Integer.parseInt(productServer.getFoodTopFlg()) : 0); // Food top flag
                                                data.setKitchen_1(productServer.getPlace1() != null && !productServer.getPlace1().equals("") ? Integer
                                                        .parseInt(productServer.getPlace1()) : 0);
                                                data.setKitchen_2(productServer.getPlace2() != null && !productServer.getPlace2().equals("") ? Integer
                                                        .parseInt(productServer.getPlace2()) : 0);
                                                data.setKitchen_3(productServer.getPlace3() != null && !productServer.getPlace3().equals("") ? Integer
                                                        .parseInt(productServer.getPlace3()) : 0);
                                                data.setKitchen_4(productServer.getPlace4() != null && !productServer.getPlace4().equals("") ? Integer
                                                        .parseInt(productServer.getPlace4()) : 0);
                                                data.setKitchen_5(productServer.getPlace5() != null && !productServer.getPlace5().equals("") ? Integer
                                                        .parseInt(productServer.getPlace5()) : 0);
                                                data.setKitchen_6(productServer.getPlace6() != null && !productServer.getPlace6().equals("") ? Integer
                                                        .parseInt(productServer.getPlace6()) : 0);
                                                // Modified time comes from returnNow; memo 2 holds
                                                // the current time in milliseconds, as a string.
                                                data.setTimeModified(GetDataToCommunicate.returnNow());
                                                data.setFoodType(productServer.getFoodType() != null && !productServer.getFoodType().equals("") ? Integer
                                                        .parseInt(productServer.getFoodType()) : 0);
                                                data.setRealChange(0);
                                                data.setParent_id(productServer.getParentId() != null && !productServer.getParentId().equals("") ? Long
                                                        .parseLong(productServer.getParentId()) : 0L);
                                                data.setMemo_2("" + new Date().getTime());
                                                data.setMemo_1(productServer.getType() != null && !productServer.getType().equals("") ? productServer.getType() : "0");
                                                data.setChild_count(productServer.getChildCount() != null && !productServer.getChildCount().equals("") ? Integer.parseInt
                                                        (productServer.getChildCount()) : 0);
                                                data.setExtra_name(productServer.getExtraName() == null ? "" : productServer.getExtraName());
                                                data.setCombo(productServer.getCombo() == null ? "" : productServer.getCombo());
                                                // The product is linked to a local category only
                                                // when one with this server id exists; otherwise its
                                                // category and category server id stay unset.
                                                CategoryModel cateModel = WorkWithDb.getInstance().getCategory(foodCategoryId);
                                                if (cateModel != null) {
                                                    data.setCategory(cateModel);
                                                    data.setCategoryServerId(Long.parseLong(foodCategoryId));
                                                }
                                                // Member and VIP prices come from price3 and price4,
                                                // and all three are parsed as doubles.
                                                data.setSellPrice(GetDataToCommunicate.parseStringToDouble(productServer.getPrice2()));
                                                data.setMemberPrice(GetDataToCommunicate.parseStringToDouble(productServer.getPrice3()));
                                                data.setVipPrice(GetDataToCommunicate.parseStringToDouble(productServer.getPrice4()));

                                                // Code, bar code, group price id and price policy go
                                                // through convertObjectToString because the server
                                                // may send them as non-string objects.
                                                data.setProductCode(GetDataToCommunicate.convertObjectToString(productServer.getFoodCode()));
                                                data.setBarCode(GetDataToCommunicate.convertObjectToString(productServer.getBarCode()));
                                                data.setUnitId(productServer.getUnitId() != null && !productServer.getUnitId().equals("") ? productServer
                                                        .getUnitId() : "");
                                                data.setOrderIndexFood(productServer.getOrder_index_food() != null && !productServer.getOrder_index_food
                                                        ().equals("") ? Integer.parseInt(productServer.getOrder_index_food()) : 0);
                                                data.setNameSortFood(productServer.getName_sort_food() != null && !productServer.getName_sort_food()
                                                        .equals("") ? productServer.getName_sort_food() : "");
                                                data.setPricePolicy(GetDataToCommunicate.convertObjectToString(productServer.getPricePolicy()));

                                                // A thumbnail is taken only when it is non-empty and
                                                // not the literal text "null"; the product then
                                                // stores the file name guessed from the URL, which
                                                // is the same name downloadProductPhoto writes to. A
                                                // URL path ending in a.png, for example, is stored
                                                // as a.png.
                                                if (!TextUtils.isEmpty(productServer.getFoodThumbnail()) && !productServer.getFoodThumbnail()
                                                        .equalsIgnoreCase("null")) {
                                                    //the image url from server is not null then save it
                                                    listUrlPhoto.add(productServer.getFoodThumbnail());

                                                    data.setImage(URLUtil.guessFileName(productServer.getFoodThumbnail(), null, null));
                                                    Log.e(TAG, "local path: " + data.getImage());
                                                    Log.e(TAG, "url: " + productServer.getFoodThumbnail());
                                                }

                                                // Group price id and food tax are converted after
                                                // the image step, in the same way as the other text
                                                // and number fields.
                                                data.setGroupPriceId(GetDataToCommunicate.convertObjectToString(productServer.getTablegroupPriceId()));
                                                data.setFoodTax(GetDataToCommunicate.parseStringToDouble(productServer.getFoodTax()));

                                                // set product status
                                                Integer status = productServer.getStatus();
                                                // The server status is copied as an Integer, so a
                                                // missing status stays null in the model.
                                                data.setProductState(status);

                                                // Duplicate URLs in listUrlPhoto are each counted,
                                                // so the progress total always equals the number of
                                                // products with a thumbnail.
                                                serverModels.add(data);
                                            }
                                        }

                                        // Every local product is deleted before the server list is
                                        // inserted. A SQLException from this delete is only
                                        // printed, so insertion still goes ahead.
                                        try {

                                            List<ProductModel> productModels = ProductUseCase.getAll(getDatabaseHelper().getProductDao());
                                            ProductUseCase.delete(getDatabaseHelper().getProductDao(), productModels);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }

                                        // Inserts one row per server product. If one throws, the
                                        // rows already inserted stay, no downloads start and the
                                        // catch below closes the dialog.
                                        for (ProductModel model : serverModels) {
                                            ProductUseCase.create(getDatabaseHelper().getProductDao(), model);
                                        }

                                        // One OkHttp client is shared by all downloads of this
                                        // sync. Downloads are queued together and finish in any
                                        // order; each completion advances the shared counter.
                                        if (listUrlPhoto.size() > 0) {
                                            OkHttpClient okHttpClient = new OkHttpClient();
                                            for (String urlPhoto : listUrlPhoto) {
                                                downloadProductPhoto(shopId, urlPhoto, okHttpClient);
                                            }
                                        } else {
                                            // No thumbnails: report 0 of 0 so the dialog closes
                                            // with the success toast.
                                            updateDownloadPhotoProgressDialog(0, 0);
                                        }
                                    } catch (final SQLException ex) {
                                        // A SQLException raised outside the delete step only
                                        // closes the dialog; unlike the generic catch, no
                                        // attention dialog is shown.
                                        ex.printStackTrace();

                                        // The dialog is a UI object, so closing it is posted to
                                        // the UI thread from this worker thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                            }
                                        });
                                    } catch (final Exception ex) {
                                        // Any other error, such as a number that fails to parse,
                                        // closes the dialog and shows the network attention
                                        // dialog.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();

                                                AttentionDialog.show(ProductPhotoSettingActivity.this.getSupportFragmentManager(),
                                                        getResources().getString(R.string.dialog_update_menu),
                                                        getResources().getString(R.string.attention_dialog_title_netword_name));
                                            }
                                        });
                                        ex.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            // Reached when the server reports success but returns no product
                            // groups.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            AttentionDialog.show(ProductPhotoSettingActivity.this.getSupportFragmentManager(),
                                    getResources().getString(R.string.dialog_update_food),
                                    obj.getMessage());
                        }
                    } else {
                        // Reached when the status is anything other than "success".
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        // not approve from server
                        AttentionDialog.show(ProductPhotoSettingActivity.this.getSupportFragmentManager(),
                                getResources().getString(R.string.dialog_update_food),
                                obj.getMessage());
                    }
                } else {
                    // A response without a body is reported with the generic network attention
                    // dialog.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    AttentionDialog.show(ProductPhotoSettingActivity.this.getSupportFragmentManager(),
                            getResources().getString(R.string.dialog_update_group_menu),
                            getResources().getString(R.string.attention_dialog_title_netword_name));
                }
            }

            // Transport failure: close the dialog and show the network attention dialog; local
            // products are left untouched.
            @Override
            public void onFailure(retrofit2.Call<ResultProducts> call, Throwable t) {
                progressDialog.dismiss();

                AttentionDialog.show(ProductPhotoSettingActivity.this.getSupportFragmentManager(),
                        getResources().getString(R.string.dialog_update_menu),
                        getResources().getString(R.string.attention_dialog_title_netword_name));
                t.printStackTrace();
            }
        });
    }

    /**
     * Reports whether a mobile data connection is up, used to decide if the user must confirm
     * before downloading.
     */
    private boolean usingMobileNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Starts as true but is always overwritten by one of the branches below.
        boolean hasMobileNetwork = true;
        try {
            // Get the network info
            NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // The network must be both available and connected; one without the other counts as no
            // mobile network.
            if (mobileNetwork.isAvailable() && mobileNetwork.isConnected()) {
                Log.i(TAG, "Found Mobile Internet Network");
                hasMobileNetwork = true;
            } else {
                Log.e(TAG, "Mobile Internet Network not Found");
                hasMobileNetwork = false;
            }

        } catch (Exception e) {
            // Any exception, such as a null NetworkInfo on a device with no mobile network type,
            // means no mobile network, so no confirmation is asked.
            hasMobileNetwork = false;
        }

        return hasMobileNetwork;
    }

    /**
     * Increments and returns the shared counter under the class lock, so two callbacks finishing
     * together get distinct values, such as 2 and 3, and exactly one of them reports the final
     * count.
     */
    private static synchronized int countDownloaded() {
        return ++numberDownloaded;
    }

    /**
     * Fetches one thumbnail into the shop folder under the file name guessed from its URL. Every
     * path through here, including skips, failures and errors, advances the counter exactly once,
     * which the dialog relies on to reach the total.
     */
    private void downloadProductPhoto(final String imageDir, final String urlPhoto, final OkHttpClient okHttpClient) {
        // check stop
        if (TextUtils.isEmpty(urlPhoto) || isStop) {
            // An empty URL or a raised stop flag is counted as done at once, with no request made.
            updateDownloadPhotoProgressDialog(countDownloaded(), listUrlPhoto.size());
        } else {
            // check file exist
            File file = new File(GetDataToCommunicate.returnLogoFilePath() + "/" + imageDir + "/" + URLUtil.guessFileName(urlPhoto, null, null));
            // A file with that name already there is not downloaded again, so a changed image
            // stored under the same name is kept in its old form.
            if (file.exists()) {
                updateDownloadPhotoProgressDialog(countDownloaded(), listUrlPhoto.size());
            } else {
                // The request is queued, so this returns at once; the result is handled on an
                // OkHttp thread.
                Request request = new Request.Builder().url(urlPhoto).build();
                // Network failure counts the URL as finished, so the dialog still closes once
                // every URL is accounted for.
                okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, java.io.IOException e) {
                        updateDownloadPhotoProgressDialog(countDownloaded(), listUrlPhoto.size());
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, Response response) throws java.io.IOException {
                        // Locks this callback object while the file is written.
                        synchronized (this) {
                            // The body is written only for a successful HTTP status.
                            if (!response.isSuccessful()) {
                                response.close();
                                updateDownloadPhotoProgressDialog(countDownloaded(), listUrlPhoto.size());
                                return;
                            }
                            // Only reached for a successful status, after the non-success branch
                            // above has closed the response.
                            InputStream is = response.body().byteStream();

                            // The base photo folder and the shop sub-folder are created if
                            // missing; mkdirs also makes any missing parents.
                            File shopDir = new File(GetDataToCommunicate.returnLogoFilePath());
                            if (!shopDir.exists()) {
                                shopDir.mkdirs();
                            }
                            shopDir = new File(GetDataToCommunicate.returnLogoFilePath() + "/" + imageDir);
                            if (!shopDir.exists()) {
                                shopDir.mkdirs();
                            }
                            // Kept outside the try so the catch can close it when the failure
                            // happened after it was opened.
                            OutputStream output = null;
                            try {
                                output = new FileOutputStream(shopDir + "/" + URLUtil.guessFileName(urlPhoto, null, null));
                                // Copies the body in 2 KB chunks until read returns no more bytes.
                                byte[] buffer = new byte[2 * 1024];
                                int read;

                                while ((read = is.read(buffer)) > 0) {
                                    output.write(buffer, 0, read);
                                }

                                output.flush();
                                output.close();
                                is.close();

                                // Counted only after both streams are closed, so the last count,
                                // which closes the dialog, comes after the file is complete.
                                updateDownloadPhotoProgressDialog(countDownloaded(), listUrlPhoto.size());
                            } catch (Exception ex) {
                                // On a copy error the streams are closed and the URL is still
                                // counted, so the sync can finish.
                                if (output != null) {
                                    output.flush();
                                    output.close();
                                }
                                is.close();

                                updateDownloadPhotoProgressDialog(countDownloaded(), listUrlPhoto.size());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Deletes the whole photo folder of this shop after the user confirms. Product rows keep their
     * image names, so only the files are removed.
     */
    private void deletePhoto() {
        // Marks delete as the last action, so a permission grant reruns delete rather than sync.
        isSyncClicked = false;

        // Like sync, delete needs both storage permissions; without them only the request goes out
        // and the action waits for the result.
        AskPermissionUtils askPermission = new AskPermissionUtils();
        if (askPermission.haveWriteExternalPermision(this) && askPermission.haveReadExternalPermission(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ProductPhotoSettingActivity.this);
            builder.setTitle(getResources().getString(R.string.confirm));
            builder.setMessage(getResources().getString(R.string.title_are_you_sure_to_delete_all_product_photo));
            builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            // The folder is deleted right here in the click handler, on the UI thread, while the
            // progress dialog is up.
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    if (progressDialog != null) {
                        progressDialog.setTitle(getResources().getString(R.string.dialog_process_delete));
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }

                    // A failure while deleting only changes which toast appears; the dialog is
                    // closed in either case.
                    try {
                        // Removes the shop folder and everything in it, the same path
                        // downloadProductPhoto writes to.
                        GetDataToCommunicate.deleteRecursive(new File(GetDataToCommunicate.returnLogoFilePath() + "/" + shopId));
                        CustomToast.customToast(ProductPhotoSettingActivity.this, getResources().getString(R.string.message_success_delete), Toast.LENGTH_SHORT);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        CustomToast.customToast(ProductPhotoSettingActivity.this, getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT);
                    }

                    progressDialog.dismiss();
                }
            });

            builder.show();
        } else {
            askPermission.askWriteExternalStoragePermission(this);
        }
    }

    /**
     * Continues a photo action that was waiting on storage permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only request code 8 is handled; any other code goes straight to the superclass.
            case 8: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // isSyncClicked picks which action to rerun, so the user does not have to tap
                    // again after granting.
                    if (isSyncClicked) syncPhoto();
                    else deletePhoto();
                } else {
                    CustomToast.customToast(this, getResources().getString(R.string.title_process_failed_no_permisson), Toast.LENGTH_SHORT);
                }
                break;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * AsyncTask that downloads a list of URLs one after another into the shop folder, reporting
     * progress through the dialog title. The count comes from the first execute argument, while
     * URLs are read from the constructor's list, so that argument must not be longer than paths.
     */
    class DownloadFileAsync extends AsyncTask<ArrayList<String>,
            Integer, String> {

        /**
         * URLs to fetch, given once in the constructor and read by index in doInBackground.
         */
        ArrayList<String> paths;
        /**
         * Index of the next URL to fetch. doInBackground starts from it and advances it after each
         * URL, whether the fetch worked or not.
         */
        int current = 0;

        /**
         * Prints each URL with a one-based position, for example "1:  " then the first URL.
         */
        public DownloadFileAsync(ArrayList<String> paths) {
            this.paths = paths;

            for (int i = 0; i < paths.size(); i++) {
                System.out.println((i + 1) + ":  " + paths.get(i));
            }
        }

        /**
         * Runs on the UI thread before the background work, setting the dialog title to zero of
         * the total.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (progressDialog != null) {
                progressDialog.setTitle("Downloaded: 0/" + paths.size());
            }
        }

        /**
         * SafeVarargs is allowed here because the method is final, and only the first argument is
         * used.
         */
        @SafeVarargs
        @Override
        protected final String doInBackground(ArrayList<String>... parameter) {
            int count = parameter[0].size();

            // The base folder and the shop folder are created before the loop, so the file writes
            // below have a directory to go in.
            File file = new File(GetDataToCommunicate.returnLogoFilePath());
            if (!file.exists()) {
                file.mkdirs();
            }
            File shopDir = new File(GetDataToCommunicate.returnLogoFilePath() + "/" + shopId);
            if (!shopDir.exists()) {
                shopDir.mkdirs();
            }

            // Starts from current rather than 0, so a new run of this task continues from the URL
            // last reached.
            for (int i = current; i < count; i++) {
                try {
                    String urlStr = paths.get(i);
                    System.out.println("Current:  " + current + "\t\ttotal: " + count);

                    // Same folder and file name scheme as downloadProductPhoto, so a file saved by
                    // either one is skipped by the other.
                    file = new File(GetDataToCommunicate.returnLogoFilePath() + "/" + shopId + "/" + URLUtil.guessFileName(urlStr, null, null));
                    if (!file.exists()) {
                        // Each URL that is not yet on disk gets a new Apache HTTP client and one
                        // blocking GET, which is allowed here because doInBackground runs off the
                        // UI thread.
                        HttpClient httpClient = new DefaultHttpClient();
                        HttpGet getRequest = new HttpGet(urlStr);

                        HttpResponse response = httpClient.execute(getRequest);

                        HttpEntity entity = response.getEntity();
                        // A response without an entity writes no file and is still counted as
                        // done.
                        if (entity != null) {
                            InputStream inputStream = entity.getContent();

                            FileOutputStream fileOutputStream = new FileOutputStream(file);

                            // Copies one byte per read and write call until read returns -1 at the
                            // end of the stream.
                            int data = inputStream.read();
                            while (data != -1) {
                                fileOutputStream.write(data);
                                data = inputStream.read();
                            }
                            inputStream.close();

                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                    }

                } catch (Exception ex) {
                }

                // Reached after both success and a caught exception, so progress always reaches
                // the total.
                current++;
                publishProgress(current);
            }

            return null;
        }

        /**
         * Runs on the UI thread once the loop ends; shows the full count and closes the dialog.
         */
        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null) {
                progressDialog.setTitle("Downloaded: " + paths.size() + "/" + paths.size());
                progressDialog.dismiss();
            }
        }

        /**
         * Called on the UI thread for each publishProgress; values[0] is the number of URLs
         * finished so far.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            if (progressDialog != null) {
                progressDialog.setTitle("Downloaded: " + values[0] + "/" + paths.size());
            }
        }
    }
}
