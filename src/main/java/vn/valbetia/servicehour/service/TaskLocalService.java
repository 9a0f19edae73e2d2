/*
 * Fills the local database from the server for the shop the user logged into, then sends a success
 * or failure broadcast and stops itself. Each start picks one of three paths. A full reload runs
 * when the login flag is 1, or when the login shop differs from the stored shop, in which case
 * local tables are wiped first. A shorter refresh runs when the matching shop has no stored rows.
 * An immediate success is sent when stored data exists. Steps run as a chain, each started from
 * the previous step's completion callback, and they share requestParams, isFullSync and the isErr
 * latch. Work shifts are refreshed alongside the chain without affecting its result.
 */
package vn.valbetia.servicehour.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.Interactor.CategoryUseCase;
import vn.valbetia.servicehour.data.local.Interactor.CustomerUseCase;
import vn.valbetia.servicehour.data.local.Interactor.DiscountUseCase;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.Interactor.PermissionUserCase;
import vn.valbetia.servicehour.data.local.Interactor.ProductUseCase;
import vn.valbetia.servicehour.data.local.Interactor.RoomUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ShopUseCase;
import vn.valbetia.servicehour.data.local.Interactor.StaffUseCase;
import vn.valbetia.servicehour.data.local.Interactor.SurchargeUseCase;
import vn.valbetia.servicehour.data.local.Interactor.TableUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.DiscountModel;
import vn.valbetia.servicehour.data.local.model.NotificationModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PermissionModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel;
import vn.valbetia.servicehour.data.local.model.SurchargeModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.data.local.model.UnitModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.local.model.extracustomer_property.ExtraCustomerPropertyModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.permission.RoleModel;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.customer.ResultServerCustomer;
import vn.valbetia.servicehour.data.remote.model.customer.ServerCustomerModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ProductServer;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultProducts;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultShopInfor;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultStaff;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultTimeWorkStaff;
import vn.valbetia.servicehour.data.remote.model.get_server.StaffServerModel;
import vn.valbetia.servicehour.data.remote.model.role.ResponseNewRoleItem;
import vn.valbetia.servicehour.data.remote.model.role.ResponseSyncRole;
import vn.valbetia.servicehour.data.remote.model.shift.ResponseAllShift;
import vn.valbetia.servicehour.data.remote.model.staff.ShiftServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.unit.ResultGetUnit;
import vn.valbetia.servicehour.data.repository.extracustomer_property.DataSourceExtraProperty;
import vn.valbetia.servicehour.data.repository.extracustomer_property.RepositoryExtraProperty;
import vn.valbetia.servicehour.data.repository.price_policy.DataSourcePricePolicy;
import vn.valbetia.servicehour.data.repository.price_policy.RepositoryPricePolicy;
import vn.valbetia.servicehour.data.repository.product.DataSourceProduct;
import vn.valbetia.servicehour.data.repository.product.RepositoryProduct;
import vn.valbetia.servicehour.data.repository.shop_info.DataSourceShopInfo;
import vn.valbetia.servicehour.data.repository.shop_info.RepositoryShopInfo;
import vn.valbetia.servicehour.data.repository.table.DataSourceTable;
import vn.valbetia.servicehour.data.repository.table.RepositoryTable;
import vn.valbetia.servicehour.data.repository.transaction.RepositoryTransaction;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.CustomerData;
import vn.valbetia.servicehour.presentation.server_interface.GetListData;
import vn.valbetia.servicehour.presentation.server_interface.GetUnit;
import vn.valbetia.servicehour.presentation.server_interface.RegisterServer;
import vn.valbetia.servicehour.presentation.server_interface.RegisterTimeWorkServer;
import vn.valbetia.servicehour.presentation.server_interface.role.RoleService;
import vn.valbetia.servicehour.presentation.server_interface.transaction.GetTransaction;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.view.activity.shift.ShiftService;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.InsertData;
import vn.valbetia.servicehour.task.ServiceRunning;

/**
 * Used only as a started service, since onBind returns null. The instance fields act as state for
 * one run: requestParams is filled at the top of onStartCommand, isFullSync is set while a path is
 * chosen, and isErr is set by any failure, and later steps read all three. A second start while a
 * chain is still running writes into the same fields. Once set, isErr stays true for the life of
 * the instance.
 */
public class TaskLocalService extends Service {

    /**
     * Shared by every instance and by static callers such as getOrders. It is opened lazily in
     * getDatabaseHelper, and nothing in this class releases it.
     */
    private static DatabaseHelper databaseHelper;
    /**
     * Static so that the static getDatabaseHelper can reach a Context without an instance.
     * onCreate and onBind set it to the application context.
     */
    private static Context appContext;

    /**
     * Private preferences file opened in onStartCommand. loadTables later writes a flag into it,
     * so onStartCommand has to run before any step of the chain.
     */
    private SharedPreferences preferences;
    /**
     * Editor created once per start and kept for loadTables, which commits through it.
     */
    private SharedPreferences.Editor preferencesEditor;

    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPreferencesEditor;

    private String className = TaskLocalService.class.getSimpleName();
    /**
     * Token and shop id of the current login. They are refilled on every start and sent with the
     * shop info, product, customer, transaction, staff and shift requests. syncUnits, syncTimeWork
     * and syncRoles build their own parameter maps instead.
     */
    Map<String, String> requestParams = new HashMap<>();
    /**
     * Failure latch set by showFailure. syncTimeWork, the last step, broadcasts success only while
     * this is false. Several steps report a failure and still hand on to the next step, and this
     * latch keeps such a run ending in failure.
     */
    private boolean isErr = false;

    // true when the shop data has to be reloaded completely from the server
    private boolean isFullSync = false;

    /**
     * Android creates services through a public no-argument constructor. All setup happens in
     * onCreate and onStartCommand instead.
     */
    public TaskLocalService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceRunning.startForegroundService(this,"CHANEL_ID_TASKLOCAL");
        // Set here so getDatabaseHelper can open the database even when it is called from static
        // code, such as getOrders, before any start command has arrived.
        appContext = getApplicationContext();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // getDatabaseHelper reads appContext only while the shared helper is still null, and onCreate
        // and this method assign it. Returning null means clients cannot bind to this
        // service.
        appContext = getApplicationContext();
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }

    /**
     * Entry point of each run. It prepares preferences and request parameters, starts the shift
     * refresh, and then chooses the path. The intent, flags and startId are not read.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Opened again on every start. Keeping the editor in a field lets loadTables, several
        // asynchronous steps later, write through it.
        preferences = getApplicationContext().getSharedPreferences("vn.mobitouch.service.getinfo", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // put overwrites the entries from any earlier start, so every request of this run uses the
        // token and shop id stored at this moment.
        requestParams.put("token", GetDataToCommunicate.returnToken(getApplicationContext()));
        requestParams.put("shop_id", GetDataToCommunicate.returnShopId(getApplicationContext()));

        // Shifts are fetched in parallel with the main chain. Their outcome only shows a toast and
        // never touches isErr or the success and failure broadcasts.
        syncShifts();

        try {
            // Server id of the shop the user logged into. If the key is absent this is null, the
            // equals call below throws, and the outer catch reports failure code 0.
            String login_shop_id = getApplicationContext().getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE).getString("vn.mobitouch.login.shop_id", null);
            // The login flag chooses the path. A value of 1 forces a full reload, and any other
            // value compares the login shop with the stored shop. Each successful run adds one, so
            // a 1 becomes 2 after one success and the next start takes the comparison path.
            int login_flag = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.login.LOGIN_FLAG", 0);

            if (login_flag == 1) {
                // Full reload without wiping local tables first. syncShopInfo continues into
                // categories and products, and syncProducts replaces all local products on its
                // own.
                isFullSync = true;
                syncShopInfo();
            } else {
                // Only the first stored shop is compared. With no shop row, get(0) throws and the
                // outer catch reports code 0.
                List<ShopModel> shopInfo = GetDataToCommunicate.returnShopInfo(getDatabaseHelper().getShopDao());

                // Same shop as the stored data, so first check whether anything is stored before
                // going to the network.
                if (login_shop_id.equals(shopInfo.get(0).getServer_id())) {
                    isFullSync = false;
                    // The database reads run off the main thread. This task has no onPostExecute,
                    // so both outcomes are handled inside doInBackground.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            try {

                                // Becomes true as soon as any one of the six checked tables has a
                                // row. For example, 3 products and empty shop, category, room,
                                // table and transaction category tables still count as stored data
                                // and skip the server.
                                boolean isSuccess = false;

                                List<ShopModel> shops = ShopUseCase.getAll(getDatabaseHelper().getShopDao());
                                if (shops != null && shops.size() > 0) isSuccess = true;

                                List<CategoryModel> category = CategoryUseCase.getAll(getDatabaseHelper().getCategoryDao());
                                if (category != null && category.size() > 0) isSuccess = true;

                                List<ProductModel> product = ProductUseCase.getAll(getDatabaseHelper().getProductDao());
                                if (product != null && product.size() > 0) isSuccess = true;

                                List<RoomModel> room = RoomUseCase.getAll(getDatabaseHelper().getRoomDao());
                                if (room != null && room.size() > 0) isSuccess = true;

                                List<TableModel> table = TableUseCase.getAll(getDatabaseHelper().getTableDao());
                                if (table != null && table.size() > 0) isSuccess = true;

                                List<TransactionCategoryModel> transaction = WorkWithDb.getInstance().getAllCategories();
                                if (transaction != null && transaction.size() > 0)
                                    isSuccess = true;

                                // Nothing stored at all, so refresh from the server with
                                // isFullSync false. syncShopInfo then goes straight to roles and
                                // skips categories, products, areas, tables and transaction
                                // categories.
                                if (!isSuccess)
                                    syncShopInfo();
                                else {
                                    // Success without any network step. The login flag is raised
                                    // by one, as after a full chain, the success action is
                                    // broadcast and the service stops.
                                    int login_flag = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.login.LOGIN_FLAG", 0);
                                    SharedPreferenceManage.getInstance().putInt("vn.mobitouch.login.LOGIN_FLAG", login_flag + 1);
                                    Intent intent = new Intent();
                                    intent.setAction("vn.valbetia.servicehour.splash.SPLASH_SERVICE_SUCCESS");
                                    sendBroadcast(intent);
                                    stopSelf();

                                }
                            } catch (SQLException e) {
                                // Read errors here are reported with the same code 0 as errors
                                // raised before the task started.
                                showFailure(getResources().getString(R.string.message_error_get_shop_data, "0"));
                                e.printStackTrace();
                            }
                            return null;
                        }
                    }.execute();
                } else {
                    // The login shop differs from the stored one. clearLocalData wipes the local
                    // tables and then starts syncShopInfo, which sees isFullSync true and runs the
                    // full chain.
                    isFullSync = true;
                    clearLocalData();
                }
            }

        } catch (Exception e) {
            // Catches anything thrown while choosing the path, such as a missing login shop id or
            // an empty shop table. showFailure then stops the service.
            showFailure(getResources().getString(R.string.message_error_get_shop_data, "0"));
            Log.e("ERROR", "Error when get shop information: " + e);
        }

        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed unless new start intents are pending. The sync only runs again when something
        // starts the service.
        return START_NOT_STICKY;
    }


    /**
     * First network step on both reload paths, so isFullSync has to be set before this is called.
     * The returned shop data is not used here; the success callback only picks the next step. A
     * failure reports code 7 and nothing further runs.
     */
    private void syncShopInfo() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                RepositoryShopInfo.getInstance().getShopInfo2(requestParams, new DataSourceShopInfo.OnGetShopInfo() {
                    @Override
                    public void onFail() {
                        showFailure(getResources().getString(R.string.message_error_get_shop_data, "7"));
                    }

                    @Override
                    public void onSuccess(ResultShopInfor resultShopInfor) {
                        // A full reload continues with categories. A refresh of an empty but
                        // matching shop goes straight to roles.
                        if (isFullSync)
                            syncCategories();
                        else
                            syncRoles();
                    }
                });
                return null;
            }

        }.execute();
    }

    /**
     * Fetches categories on a plain thread, then posts syncProducts through the handler from
     * AndroidUtilities.getsUIHandler. The post happens right after getAllCategory returns,
     * regardless of which callback fired. A category failure therefore reports code 8 but does not
     * stop the product step. This step comes first because syncProducts links each product to a
     * locally stored category.
     */
    public void syncCategories() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                RepositoryProduct.getInstance().getAllCategory(new DataSourceProduct.OnCategoryListener.OnGetAll() {
                    @Override
                    public void onFailed(String s) {
                        showFailure(getResources().getString(R.string.message_error_get_shop_data, "8"));
                    }

                    @Override
                    public void onGetSuccess() {
                    }
                });

                AndroidUtilities.getsUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        syncProducts();
                    }
                });

            }
        }).start();
    }

    /**
     * Clears a flag in preferences, fetches tables in the background, then moves on to transaction
     * categories. The hand-off happens in onPostExecute once getAllTable returns, not in the table
     * callbacks. A table failure reports code 11 while the chain keeps going, and isErr makes it
     * end in failure.
     */
    private void loadTables() {
        // commit writes synchronously, so the flag is stored before the table request starts.
        // preferencesEditor is only assigned in onStartCommand.
        preferencesEditor.putBoolean("vn.mobitouch.service.getinfo.flag", false);
        preferencesEditor.commit();

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                RepositoryTable.getInstance().getAllTable(new DataSourceTable.OnGetAll() {
                    @Override
                    public void onGetSuccess() {

                    }

                    @Override
                    public void onFailed(String s) {
                        // The failure is posted through the handler from
                        // AndroidUtilities.getsUIHandler rather than called directly from the
                        // callback.
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                showFailure(getResources().getString(R.string.message_error_get_shop_data, "11"));
                            }
                        });

                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                loadTransactionCategories();
            }
        }.execute();
    }

    /**
     * Area step of a full reload, started after products. It fetches areas and then starts
     * loadTables from onPostExecute. A failure reports code 10 through the handler but does not
     * stop the chain.
     */
    private void loadAreas() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                RepositoryTable.getInstance().getAllArea(new DataSourceTable.OnGetAll() {
                    @Override
                    public void onGetSuccess() {

                    }

                    @Override
                    public void onFailed(String s) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                showFailure(getResources().getString(R.string.message_error_get_shop_data, "10"));
                            }
                        });

                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                loadTables();
            }
        }.execute();

    }

    /**
     * Runs the transaction category request inside doInBackground with a null listener and uses
     * only its Boolean result. false reports code 6, and roles are synced either way. This is
     * where the full reload joins the shorter refresh path.
     */
    private void loadTransactionCategories() {

        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return RepositoryTransaction.getInstance().getAllTransactionCategory(null);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                if (!aBoolean) {
                    showFailure(getResources().getString(R.string.message_error_get_shop_data, "6"));
                }
                syncRoles();
            }
        }.execute();
    }

    /**
     * Replaces every local product with the server's list. On a non-null body, a background task
     * deletes all products, builds one ProductModel per food item of every server group, and then
     * starts loadAreas from onPostExecute. A null body or a network failure reports code 9 and
     * ends the chain.
     */
    public void syncProducts() {
        GetListData getListData = new GetListData();
        getListData.runGetProduct(requestParams);
        getListData.getProductsCallback().enqueue(new Callback<ResultProducts>() {

            @Override
            public void onResponse(Call<ResultProducts> call, Response<ResultProducts> response) {

                ResultProducts resultProducts = response.body();
                // With a null body no task starts, and the failure is reported with code 9.
                if (resultProducts != null)
                    new AsyncTask<Void,Void,Void>(){

                        @Override
                        protected Void doInBackground(Void... voids) {
                            try {
                                // Reads every group's food list before anything is deleted. If a
                                // list is null this throws into the catch-all below, code 9 is
                                // reported and the stored products stay as they are.
                                for (int i = 0; i< resultProducts.getData().size(); i++) {
                                    resultProducts.getData().get(i).getListFood().size();
                                }

                                ProductUseCase.getAll(getDatabaseHelper().getProductDao());
                                // A failing delete is only printed, and the insert loop below
                                // still runs.
                                try {
                                    List<ProductModel> products = ProductUseCase.getAll(getDatabaseHelper().getProductDao());
                                    ProductUseCase.delete(getDatabaseHelper().getProductDao(), products);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                                // The outer index runs over server groups and the inner index over
                                // each group's food items. Two groups with 3 and 2 items create
                                // five products.
                                for (int i = 0; i < resultProducts.getData().size(); i++) {
                                    for (int j = 0; j < resultProducts.getData().get(i).getListFood().size(); j++) {

                                        ProductServer productServer = resultProducts.getData().get(i).getListFood().get(j);
                                        String productServerId = productServer.getFoodId();
                                        String categoryServerId = productServer.getFoodCategory();

                                        ProductModel productModel = new ProductModel();
                                        productModel.setProductServerId(productServerId);
                                        productModel.setInventoryReferId(GetDataToCommunicate.parseStringToLong(productServer.getInventoryReferid()));
                                        productModel.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(productServer.getIsCurrentPrice()));
                                        // Missing or empty numeric text maps to 0 here and in the
                                        // kitchen, food type, parent, child count and order index
                                        // fields below. Any other non-numeric text makes the parse
                                        // throw and ends the loop in the code 9 handler, with only
                                        // the products created so far stored.
                                        productModel.setFlagFavorite((productServer.getFoodTopFlg() == null || productServer.getFoodTopFlg().equals("")) ? 0 : Integer.parseInt(productServer.getFoodTopFlg()));
                                        productModel.setName(productServer.getFoodName() == null ? "" : productServer.getFoodName());
                                        // The same rule applies to the regular price. "12.5" gives
                                        // 12.5, while null or "" gives 0.
                                        productModel.setRegularPrice(productServer.getFoodPrice() == null || productServer.getFoodPrice().equals("") ? 0 : Float.parseFloat(productServer.getFoodPrice()));
                                        productModel.setInPrice(GetDataToCommunicate.parseStringToFloat(productServer.getInPrice()));
                                        productModel.setDefaultPrice(0);
                                        productModel.setExtra(productServer.getExtra());
                                        // The takeout price here and the sell price further down
                                        // are both read from price2.
                                        productModel.setTakeoutPrice(GetDataToCommunicate.parseStringToFloat(productServer.getPrice2()));
                                        productModel.setQuantityStorage(0);
                                        productModel.setKitchen_1((productServer.getPlace1() == null || productServer.getPlace1().equals("")) ? 0 : Integer.parseInt(productServer.getPlace1()));
                                        productModel.setKitchen_2((productServer.getPlace2() == null || productServer.getPlace2().equals("")) ? 0 : Integer.parseInt(productServer.getPlace2()));
                                        productModel.setKitchen_3((productServer.getPlace3() == null || productServer.getPlace3().equals("")) ? 0 : Integer.parseInt(productServer.getPlace3()));
                                        productModel.setKitchen_4((productServer.getPlace4() == null || productServer.getPlace4().equals("")) ? 0 : Integer.parseInt(productServer.getPlace4()));
                                        productModel.setKitchen_5((productServer.getPlace5() == null || productServer.getPlace5().equals("")) ? 0 : Integer.parseInt(productServer.getPlace5()));
                                        productModel.setKitchen_6((productServer.getPlace6() == null || productServer.getPlace6().equals("")) ? 0 : Integer.parseInt(productServer.getPlace6()));
                                        productModel.setTimeModified(GetDataToCommunicate.returnNow());
                                        productModel.setFoodType((productServer.getFoodType() == null || productServer.getFoodType().equals("")) ? 0 : Integer.parseInt(productServer.getFoodType()));
                                        productModel.setRealChange(0);
                                        productModel.setParent_id(productServer.getParentId() == null || productServer.getParentId().equals("") ? 0 : Long.parseLong(productServer.getParentId()));
                                        // memo_2 holds the time of this insert in epoch
                                        // milliseconds, written as text.
                                        productModel.setMemo_2(new Date().getTime() + "");
                                        // The type defaults to the string "0", not to a number.
                                        productModel.setMemo_1(productServer.getType() == null || productServer.getType().equals("") ? "0" : productServer.getType());
                                        productModel.setChild_count(productServer.getChildCount() == null || productServer.getChildCount().equals("") ? 0 : Integer.parseInt(productServer.getChildCount()));
                                        productModel.setExtra_name(productServer.getExtraName() == null ? "" : productServer.getExtraName());
                                        productModel.setCombo(productServer.getCombo() == null ? "" : productServer.getCombo());
                                        productModel.setOrderIndexFood((productServer.getOrder_index_food() == null || productServer.getOrder_index_food().equals("")) ? 0 : Integer.parseInt(productServer.getOrder_index_food()));
                                        productModel.setNameSortFood(productServer.getName_sort_food() == null ? "" : productServer.getName_sort_food());
                                        // The category is looked up in the local table, which
                                        // syncCategories fills before this step on the full path.
                                        // When nothing matches, the product keeps no category and
                                        // no category server id.
                                        CategoryModel categoryModel = WorkWithDb.getInstance().getCategory(categoryServerId);

                                        if (categoryModel != null) {
                                            productModel.setCategory(categoryModel);
                                            // The category id is parsed to a long only when a
                                            // local category matched.
                                            productModel.setCategoryServerId(Long.parseLong(categoryServerId));
                                        }

                                        productModel.setSellPrice(GetDataToCommunicate.parseStringToDouble(productServer.getPrice2()));
                                        productModel.setMemberPrice(GetDataToCommunicate.parseStringToDouble(productServer.getPrice3()));
                                        productModel.setVipPrice(GetDataToCommunicate.parseStringToDouble(productServer.getPrice4()));

                                        productModel.setProductCode(GetDataToCommunicate.convertObjectToString(productServer.getFoodCode()));
                                        productModel.setBarCode(GetDataToCommunicate.convertObjectToString(productServer.getBarCode()));

                                        productModel.setUnitId(productServer.getUnitId() == null  || productServer.getUnitId().equals("") ? "" : productServer.getUnitId());
                                        productModel.setPricePolicy(GetDataToCommunicate.convertObjectToString(productServer.getPricePolicy()));

                                        // Only a real thumbnail is kept; empty text and the
                                        // literal text "null" are skipped. guessFileName keeps the
                                        // file name part of the URL, so a URL whose path ends in
                                        // /img/tea.png stores tea.png.
                                        if (!TextUtils.isEmpty(productServer.getFoodThumbnail()) && !productServer.getFoodThumbnail().equalsIgnoreCase("null")) {
                                            productModel.setImage(URLUtil.guessFileName(productServer.getFoodThumbnail(), null, null));
                                        }

                                        productModel.setGroupPriceId(GetDataToCommunicate.convertObjectToString(productServer.getTablegroupPriceId()));

                                        productModel.setFoodTax(GetDataToCommunicate.parseStringToDouble(productServer.getFoodTax()));

                                        productModel.setProductState(productServer.getStatus());

                                        // Each product is written as soon as it is built, so an
                                        // exception partway through leaves the earlier rows in
                                        // place.
                                        ProductUseCase.create(getDatabaseHelper().getProductDao(), productModel);
                                    }
                                }
                            } catch (SQLException e) {
                                // Database errors only print a stack trace. No failure is
                                // reported, and onPostExecute still starts loadAreas.
                                e.printStackTrace();
                            }  catch (Exception e){
                                // Any other exception, such as a parse error or a null food list,
                                // reports code 9. doInBackground still returns normally, so
                                // loadAreas runs and the chain ends in failure through isErr.
                                showFailure(getResources().getString(R.string.message_error_get_shop_data,"9"));
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);

                            // Runs after doInBackground whatever it caught, which keeps the full
                            // reload moving.
                            loadAreas();
                        }
                    }.execute();
                else
                    showFailure(getResources().getString(R.string.message_error_get_shop_data, "9"));

            }

            @Override
            public void onFailure(Call<ResultProducts> call, Throwable throwable) {
                showFailure(getResources().getString(R.string.message_error_get_shop_data, "9"));
                throwable.printStackTrace();
            }
        });
    }

    //////////////////////SYNC CUSTOMER//////////////////////////////
    private void syncCustomers() {

        // Replaces the local customers with the server's list, then continues to price policies.
        // An unsuccessful HTTP status reports code 2 and moves on at once. A network failure
        // reports code 2 and ends the chain there.
        CustomerData customerData = new CustomerData();
        customerData.runGetList(requestParams);
        customerData.getServerCustomerCallback().enqueue(new Callback<ResultServerCustomer>() {
            @Override
            public void onResponse(Call<ResultServerCustomer> call, Response<ResultServerCustomer> response) {
                if (!response.isSuccessful()) {
                    showFailure(getResources().getString(R.string.message_error_get_shop_data, "2"));
                    syncPricePolicies();
                    return;

                }
                ResultServerCustomer result = response.body();
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        // Only a "success" status clears and refills the table. Any other status
                        // reports code 2, and onPostExecute still continues to price policies.
                        if (result.getStatus().equals("success")) {

                            WorkWithDb.getInstance().clearData(CustomerModel.class);

                            for (int i = 0; i < result.getData().size(); i++) {
                                ServerCustomerModel serverCustomer = result.getData().get(i);

                                // The table was just cleared, so this check only skips repeats
                                // within the same response. If two entries share a server id, only
                                // the first is stored.
                                if (WorkWithDb.getInstance().getCustomerBySvId(serverCustomer.getId()) == null) {
                                    CustomerModel customerModel = new CustomerModel();
                                    customerModel.setCustomerId(serverCustomer.getId());
                                    customerModel.setFeeShip(GetDataToCommunicate.parseStringToDouble(serverCustomer.getFeeShip()));
                                    customerModel.setNumberPhone(serverCustomer.getTel());
                                    customerModel.setName(serverCustomer.getName());
                                    customerModel.setBirthday(serverCustomer.getBirthday());
                                    customerModel.setAddress(serverCustomer.getAddress());
                                    customerModel.setEmail(serverCustomer.getEmail());
                                    customerModel.setExtraInfo1(serverCustomer.getExtraInfo1());
                                    customerModel.setExtraInfo2(serverCustomer.getExtraInfo2());
                                    customerModel.setCode(serverCustomer.getCode());
                                    // A null price plan, customer flag or supplier flag is mapped
                                    // to 0 before any parsing is attempted.
                                    customerModel.setPrice(serverCustomer.getPriceplan() == null ? 0 : GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomer.getPriceplan()));
                                    customerModel.setFlag_customer(serverCustomer.getCustomerflg() == null ? 0 : GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomer.getCustomerflg()));
                                    customerModel.setSupplier_customer(serverCustomer.getSupplierflg() == null ? 0 : GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomer.getSupplierflg()));
                                    customerModel.setPricePolicyId(GetDataToCommunicate.convertObjectToString(serverCustomer.getPricePolicyId()));
                                    customerModel.setSex(GetDataToCommunicate.parseStringToInt(serverCustomer.getCustomerSex()));
                                    customerModel.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomer.getPaymentMethod()));
                                    customerModel.setExtraProperties(GetDataToCommunicate.convertObjectToString(serverCustomer.getExtraProperties()));
                                    customerModel.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(serverCustomer.getCustomerOrderCount()));
                                    customerModel.setAutoDebtFlg(GetDataToCommunicate.convertObjectToInt(serverCustomer.getAutoDebtFlg()));
                                    // Point and amount values arrive boxed and are narrowed to int
                                    // or double, with 0 when the server leaves them out.
                                    customerModel.setTotal_point(serverCustomer.getTotalPoint() != null ? serverCustomer.getTotalPoint().intValue() : 0);
                                    customerModel.setTotal_earn_point(serverCustomer.getTotalEarnPoint() != null ? serverCustomer.getTotalEarnPoint().intValue() : 0);
                                    customerModel.setTotal_buy_amount_fix(serverCustomer.getTotalBuyAmount() != null ? serverCustomer.getTotalBuyAmount().doubleValue() : 0.0);
                                    customerModel.setTotal_remain_amount(serverCustomer.getTotalRemainAmount() != null ? serverCustomer.getTotalRemainAmount().intValue() : 0);
                                    customerModel.setMember_card_type(GetDataToCommunicate.convertObjectToString(serverCustomer.getMemberCardType()));
                                    customerModel.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(serverCustomer.getRankCardStartDate()));
                                    customerModel.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(serverCustomer.getRankCardExpireDate()));
                                    customerModel.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(serverCustomer.getCustomerGroupId()));
                                    WorkWithDb.getInstance().insert(customerModel);
                                }

                            }
                        } else {
                            showFailure(getResources().getString(R.string.message_error_get_shop_data, "2"));
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // Customers lead into price policies, the same next step that syncStaff
                        // uses.
                        syncPricePolicies();
                    }
                }.execute();

            }

            @Override
            public void onFailure(Call<ResultServerCustomer> call, Throwable throwable) {
                showFailure(getResources().getString(R.string.message_error_get_shop_data, "2"));
            }
        });

    }

    //////////////////////SYNC UNIT//////////////////////////////
    private void syncUnits() {
        // Replaces the local units, then starts syncTransactions. The request is enqueued from a
        // background task, and all database work happens inside the Retrofit callback. A null body
        // reports code 3, a non-success status code 4 and a network failure code 3, and none of
        // these continue the chain. onPostExecute does nothing beyond the base call.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Only the token is sent, unlike the shared requestParams, which also carry the
                // shop id.
                Map<String, String> param = new HashMap<>();
                param.put("token", GetDataToCommunicate.returnToken(getApplicationContext()));
                GetUnit getUnit = new GetUnit();
                getUnit.run(param);
                getUnit.getCallbackUnit().enqueue(new Callback<ResultGetUnit>() {
                    @Override
                    public void onResponse(Call<ResultGetUnit> call, Response<ResultGetUnit> response) {

                        ResultGetUnit result = response.body();
                        if (result != null) {
                            if (result.getStatus().equals("success")) {

                                WorkWithDb.getInstance().clearData(UnitModel.class);

                                for (int i = 0; i < result.getData().size(); i++) {
                                    UnitModel unit = new UnitModel();
                                    unit.setName(result.getData().get(i).getUnit());
                                    // Unit ids arrive as text and are stored as int, so "7"
                                    // becomes 7.
                                    unit.setUnitId(Integer.parseInt(result.getData().get(i).getId()));
                                    WorkWithDb.getInstance().insert(unit);
                                }

                                syncTransactions();
                            } else {
                                showFailure(getResources().getString(R.string.message_error_get_shop_data, "4"));
                                Log.e("ERROR", "Error when getting list unit: " + result.getMessage());
                            }

                        } else {
                            showFailure(getResources().getString(R.string.message_error_get_shop_data, "3"));
                            Log.e("ERROR", "Error when getting list unit: " + "Null object");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultGetUnit> call, Throwable t) {
                        showFailure(getResources().getString(R.string.message_error_get_shop_data, "3"));
                        Log.e("ERROR", "Error when getting list unit: " + t.getMessage());
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();

    }


    //////////////////////SYNC TRANSACTION///////////////////////////////
    private void syncTransactions() {
        // Refreshes local transactions from the server, then syncs roles. The rows returned by
        // getTransactionsNotSync are deleted first, then each server transaction is inserted
        // through InsertData. An unsuccessful HTTP status, a non-success body status or a network
        // failure reports code 4 and ends the chain.
        GetTransaction getTransaction = new GetTransaction();
        getTransaction.run(requestParams);
        getTransaction.getCallback().enqueue(new Callback<TransactionServerModel>() {
            @Override
            public void onResponse(Call<TransactionServerModel> call, Response<TransactionServerModel> response) {

                if (!response.isSuccessful()) {
                    // This message is built from MyApp's context, while the other failures in this
                    // method use the service's own resources.
                    showFailure(MyApp.getAppContext().getResources().getString(R.string.message_error_get_shop_data, "4"));
                    return;
                }

                final TransactionServerModel result = response.body();
                if (result.getStatus().equals("success")) {

                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            List<TransactionModel> notSyncTransactions = WorkWithDb.getInstance().getTransactionsNotSync();
                            WorkWithDb.getInstance().deleteTransactions(notSyncTransactions);
                            // Only the transactions of the first sub-data entry of the response
                            // are inserted.
                            for (DataTransactionServerModel transaction : result.getData().getSubData().get(0).getData()) {
                                InsertData.insertTransaction(TaskLocalService.this, transaction);
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            syncRoles();
                        }
                    }.execute();

                } else showFailure(getResources().getString(R.string.message_error_get_shop_data, "4"));
            }

            @Override
            public void onFailure(Call<TransactionServerModel> call, Throwable throwable) {
                showFailure(getResources().getString(R.string.message_error_get_shop_data, "4"));
                throwable.printStackTrace();
            }
        });
    }


    /**
     * Catches exceptions raised while the staff request is built and enqueued. Exceptions inside
     * its callbacks happen later and are not covered here.
     */
    private void syncStaffSafely() {
        try {
            syncStaff();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces local staff with the server's list, storing one StaffModel and one PermissionModel
     * per entry, and refreshes the logged-in account's role. onPostExecute continues to price
     * policies whatever happened in doInBackground. A null body or non-success status reports code
     * 1, and only a network failure (code 1) ends the chain.
     */
    private void syncStaff() {

        RegisterServer registerServer = new RegisterServer();
        registerServer.runGetStaffs(requestParams);
        registerServer.getCallbackGetStaff().enqueue(new Callback<ResultStaff>() {
            @Override
            public void onResponse(Call<ResultStaff> call, Response<ResultStaff> response) {
                ResultStaff resultStaff = response.body();

                new AsyncTask<Void,Void,Void>(){
                    @Override
                    protected Void doInBackground(Void... voids) {
                        if (resultStaff != null) {
                            if (resultStaff.getStatus().equals("success")) {

                                // clearData here covers StaffModel only. The PermissionModel rows
                                // inserted below are not cleared by this method.
                                WorkWithDb.getInstance().clearData(StaffModel.class);

                                for (int i = 0; i < resultStaff.getData().size(); i++) {

                                    StaffServerModel staffServerModel = resultStaff.getData().get(i);

                                    StaffModel staffModel = new StaffModel();
                                    PermissionModel permission = new PermissionModel();

                                    staffModel.setFullname(staffServerModel.getFullName());
                                    staffModel.setUsername(staffServerModel.getUserName());
                                    staffModel.setPhone(staffServerModel.getPhone());
                                    staffModel.setAddress(staffServerModel.getAddress());
                                    staffModel.setEmail(staffServerModel.getEmail());
                                    staffModel.setStaffServerId(staffServerModel.getId());
                                    staffModel.setToken(staffServerModel.getToken());
                                    // role_shop becomes the staff member's permission text, with
                                    // "" when missing. The same value is copied to the matching
                                    // account below.
                                    staffModel.setPermission(staffServerModel.getRole_shop() == null ? "" : staffServerModel.getRole_shop());
                                    staffModel.setOrderpass(staffServerModel.getOrderpass() == null ? "" : staffServerModel.getOrderpass());
                                    staffModel.setTimeWork(staffServerModel.getTimework());

                                    // The login name is read on each loop pass and is "" when none
                                    // is stored.
                                    String currentUser = MyApp.getInstance().getSharedPreferences("vn.mobitouch.login", MODE_PRIVATE).getString("vn.mobitouch.login.username", "");

                                    AccountModel accountModel = WorkWithDb.getInstance().getAccountByUserName(currentUser);
                                    // An entry updates the account only when its username equals
                                    // the login name and a local account exists for that name. In
                                    // that case the account's role_id takes the staff permission
                                    // text.
                                    if (currentUser.equals(staffModel.getUsername()) && accountModel != null) {
                                        accountModel.setRole_id(staffModel.getPermission());
                                        WorkWithDb.getInstance().update(accountModel);
                                    }
                                    // The five permission flags are copied as delivered and keyed
                                    // by the staff server id.
                                    permission.setStaffId(staffServerModel.getId());
                                    permission.setSell(staffServerModel.getPermission().getSell());
                                    permission.setFood(staffServerModel.getPermission().getFood());
                                    permission.setReport(staffServerModel.getPermission().getReport());
                                    permission.setSetting(staffServerModel.getPermission().getSetting());
                                    permission.setTable(staffServerModel.getPermission().getTable());

                                    WorkWithDb.getInstance().insert(staffModel);
                                    WorkWithDb.getInstance().insert(permission);
                                }

                            } else {
                                showFailure(getResources().getString(R.string.message_error_get_shop_data, "1"));
                            }
                        } else {
                            showFailure(getResources().getString(R.string.message_error_get_shop_data, "1"));

                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        syncPricePolicies();
                    }
                }.execute();
            }

            @Override
            public void onFailure(Call<ResultStaff> call, Throwable t) {
                showFailure(getResources().getString(R.string.message_error_get_shop_data, "1"));
            }
        });
    }

    /**
     * Looks a staff member up by server id. If the lookup throws, staffModel keeps the fresh
     * placeholder object and the method returns true. Only a lookup that returns null gives false.
     */
    private boolean staffExists(String staffId) {
        StaffModel staffModel = new StaffModel();
        try {
            staffModel = StaffUseCase.getStaffByStaffId(getDatabaseHelper().getStaffDao(), staffId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return staffModel != null;
    }

    /**
     * Last step of every reload, and the step that decides the result of the whole run. Success
     * needs a successful response, status "success", non-null data and isErr still false. It then
     * adds one to the login flag, broadcasts success and stops the service. Every other case,
     * including a network failure, reports code 5.
     */
    private void syncTimeWork() {
        Log.e("TIME_WORK_RUN:", "TaskLocalService");
        // Builds its own parameters, holding the same shop id and token as requestParams.
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", GetDataToCommunicate.returnShopId(getApplicationContext()));
        params.put("token", GetDataToCommunicate.returnToken(getApplicationContext()));
        RegisterTimeWorkServer registerTimeWorkServer = new RegisterTimeWorkServer();
        registerTimeWorkServer.runGetTimeWork(params);
        registerTimeWorkServer.getTimeWorkCallBack().enqueue(new Callback<ResultTimeWorkStaff>() {
            @Override
            public void onResponse(Call<ResultTimeWorkStaff> call, Response<ResultTimeWorkStaff> response) {

                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... voids) {

                        ResultTimeWorkStaff resTimeWorkStaff = response.body();

                        if (response.isSuccessful() && resTimeWorkStaff != null) {
                            if (resTimeWorkStaff.getStatus().equals("success")) {
                                if (resTimeWorkStaff.getData() != null) {

                                    // Existing rows are cleared only once data is known to be
                                    // present, so null data leaves the stored work times
                                    // untouched.
                                    WorkWithDb.getInstance().clearData(StaffWorkTimeModel.class);

                                    for (StaffWorkTimeModel.StaffWorkTimeServerModel staffWorkTimeServerModel : resTimeWorkStaff.getData()) {
                                        StaffWorkTimeModel staffWorkTimeModel = new StaffWorkTimeModel();
                                        staffWorkTimeModel.setIdSv(staffWorkTimeServerModel.getIdSv());
                                        staffWorkTimeModel.setName(staffWorkTimeServerModel.getName());
                                        staffWorkTimeModel.setTimeStart(staffWorkTimeServerModel.getTimeStart());
                                        staffWorkTimeModel.setTimeEnd(staffWorkTimeServerModel.getTimeEnd());
                                        staffWorkTimeModel.setWeekday(staffWorkTimeServerModel.getWeekday());

                                        WorkWithDb.getInstance().insert(staffWorkTimeModel);

                                    }
                                    // Checked after the insert loop. A failure reported anywhere
                                    // earlier in this run keeps the final result a failure, even
                                    // though the work times were stored.
                                    if (!isErr) {
                                        int login_flag = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.login.LOGIN_FLAG", 0);
                                        SharedPreferenceManage.getInstance().putInt("vn.mobitouch.login.LOGIN_FLAG", login_flag + 1);
                                        Intent intent = new Intent();
                                        intent.setAction("vn.valbetia.servicehour.splash.SPLASH_SERVICE_SUCCESS");
                                        sendBroadcast(intent);
                                        stopSelf();
                                    } else
                                        showFailure(getResources().getString(R.string.message_error_get_shop_data, "5"));
                                } else {
                                    showFailure(getResources().getString(R.string.message_error_get_shop_data, "5"));
                                }

                            } else {
                                showFailure(getResources().getString(R.string.message_error_get_shop_data, "5"));
                            }

                            return null;
                        }

                        // Reached when the HTTP status is not successful or the body is null.
                        showFailure(getResources().getString(R.string.message_error_get_shop_data, "5"));

                        return null;
                    }
                }.execute();

            }

            @Override
            public void onFailure(Call<ResultTimeWorkStaff> call, Throwable t) {
                t.printStackTrace();
                showFailure(getResources().getString(R.string.message_error_get_shop_data, "5"));
            }
        });
    }

    /**
     * Wipes shop, order, order item, category, product, room, table, staff, customer, discount,
     * surcharge, permission, transaction, transaction category, role, inventory, shift transfer
     * and notification data, then starts syncShopInfo from onPostExecute. It is called only when
     * the login shop differs from the stored shop. All deletes share one try block, so the first
     * SQLException skips the rest and is printed, and syncShopInfo still runs.
     */
    private void clearLocalData() {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    List<ShopModel> tbShop = ShopUseCase.getAll(getDatabaseHelper().getShopDao());
                    ShopUseCase.delete(getDatabaseHelper().getShopDao(), tbShop);
                    List<OrderModel> orders = OrderUseCase.getAll(getDatabaseHelper().getOrderDao());
                    OrderUseCase.deleteAll(getDatabaseHelper().getOrderDao(), orders);
                    List<OrderItemModel> orderItems = OrderUseCase.getAllOrderItemSort(getDatabaseHelper().getOrderItemDao());
                    OrderUseCase.delete(getDatabaseHelper().getOrderItemDao(), orderItems);
                    List<CategoryModel> category = CategoryUseCase.getAll(getDatabaseHelper().getCategoryDao());
                    CategoryUseCase.delete(getDatabaseHelper().getCategoryDao(), category);
                    List<ProductModel> product = ProductUseCase.getAll(getDatabaseHelper().getProductDao());
                    ProductUseCase.delete(getDatabaseHelper().getProductDao(), product);
                    List<RoomModel> room = RoomUseCase.getAll(getDatabaseHelper().getRoomDao());
                    RoomUseCase.delete(getDatabaseHelper().getRoomDao(), room);
                    List<TableModel> table = TableUseCase.getAll(getDatabaseHelper().getTableDao());
                    TableUseCase.delete(getDatabaseHelper().getTableDao(), table);
                    List<StaffModel> staff = StaffUseCase.getAllStaff(getDatabaseHelper().getStaffDao());
                    StaffUseCase.delete(getDatabaseHelper().getStaffDao(), staff);
                    List<CustomerModel> customer = CustomerUseCase.getAll(getDatabaseHelper().getCustomerDao());
                    // Customers are deleted one row at a time, unlike the list deletes around
                    // them.
                    for (CustomerModel customerModel : customer) CustomerUseCase.delete(getDatabaseHelper().getCustomerDao(), customerModel);
                    List<DiscountModel> discount = DiscountUseCase.getAll(getDatabaseHelper().getDiscountDao());
                    DiscountUseCase.delete(getDatabaseHelper().getDiscountDao(), discount);
                    List<SurchargeModel> surcharge = SurchargeUseCase.getAll(getDatabaseHelper().getSurchargeDao());
                    SurchargeUseCase.delete(getDatabaseHelper().getSurchargeDao(), surcharge);
                    List<PermissionModel> permission = PermissionUserCase.getAll(getDatabaseHelper().getPermissionDao());
                    PermissionUserCase.delete(getDatabaseHelper().getPermissionDao(), permission);

                    List<TransactionModel> transactions = WorkWithDb.getInstance().getTransactions();
                    WorkWithDb.getInstance().deleteTransactions(transactions);
                    List<TransactionCategoryModel> transactionCategoryModels = WorkWithDb.getInstance().getAllCategories();
                    WorkWithDb.getInstance().deleteAllCategories(transactionCategoryModels);
                    List<RoleModel> roleModels = WorkWithDb.getInstance().getAllRole();
                    WorkWithDb.getInstance().deleteRole(roleModels);

                    // Clear stock model
                    List<InventoryModel> inventoryModelList = WorkWithDb.getInstance().getAllInventory();
                    // Inventory is deleted only when the list has rows, while notifications below
                    // only need a non-null list.
                    if (inventoryModelList != null && inventoryModelList.size() > 0)
                        WorkWithDb.getInstance().deleteAll(inventoryModelList);
                    WorkWithDb.getInstance().deleteAllShiftTransfer();

                    List<NotificationModel> notificationModelList = WorkWithDb.getInstance().getAllNotification();
                    if (notificationModelList != null){
                        WorkWithDb.getInstance().deleteNotification(notificationModelList);
                    }

                } catch (java.sql.SQLException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // isFullSync was set to true before this task started, so shop info leads into the
                // full chain.
                syncShopInfo();
            }
        }.execute();
    }

    /**
     * Replaces the local work shifts with the server's list, running alongside the main chain.
     * Problems only show a toast. A non-successful HTTP status or a null list shows the sync error
     * message, a non-success body status does nothing, and a network failure only prints the stack
     * trace.
     */
    private void syncShifts() {

        ShiftService shiftService = new ShiftService();
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", GetDataToCommunicate.returnToken(this));
        map.put("shop_id", GetDataToCommunicate.returnShopId(this));

        shiftService.getAllShift(requestParams);
        shiftService.getCallbackGetAllShift().enqueue(new Callback<ResponseAllShift>() {
            @Override
            public void onResponse(Call<ResponseAllShift> call, Response<ResponseAllShift> response) {
                ResponseAllShift responseAllShift = response.body();

                if (!response.isSuccessful()) {
                    CustomToast.customToast(getResources().getString(R.string.message_error_sync), TaskLocalService.this);

                    return;
                }

                if (responseAllShift.getStatus().equals("success")) {
                    List<ShiftServerModel> shiftServerModels = responseAllShift.getData();

                    if (shiftServerModels != null) {
                        // Cleared only when the response carries a list, so a null list keeps the
                        // old shifts.
                        WorkWithDb.getInstance().clearData(WorkShiftModel.class);

                        for (ShiftServerModel shiftServerModel : shiftServerModels) {

                            // convertShift receives null, so a new model is built for every server
                            // shift.
                            WorkShiftModel shiftModel = convertShift(null, shiftServerModel);
                            WorkWithDb.getInstance().createShift(shiftModel);

                        }
                    } else {
                        CustomToast.customToast(getResources().getString(R.string.message_error_sync), TaskLocalService.this);

                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseAllShift> call, Throwable throwable) {
                throwable.printStackTrace();

            }
        });
    }

    /**
     * Copies a server shift into a WorkShiftModel, creating one when null is passed; a passed
     * model is filled in place and returned. Missing text fields become "" and a missing delete
     * flag becomes "0". Both timestamps are set to the current time, so an updated model also gets
     * a new creation time.
     */
    public WorkShiftModel convertShift(WorkShiftModel workShiftModel, ShiftServerModel serverModel) {
        if (workShiftModel == null)
            workShiftModel = new WorkShiftModel();
        workShiftModel.setName(serverModel.getName() == null ? "" : serverModel.getName());
        workShiftModel.setShopServerId(serverModel.getShop_id() == null ? "" : serverModel.getShop_id());
        workShiftModel.setWorkShiftId(serverModel.getId() == null ? "" : serverModel.getId());
        workShiftModel.setTimeModified(new Date());
        workShiftModel.setTimeCreated(new Date());
        workShiftModel.setFromTime(serverModel.getFrom_time() == null ? "" : serverModel.getFrom_time());
        workShiftModel.setToTime(serverModel.getTo_time() == null ? "" : serverModel.getTo_time());
        workShiftModel.setDelflg(serverModel.getDelflg() == null ? "0" : serverModel.getDelflg());
        return workShiftModel;
    }

    /**
     * Fetches price policies, and each of the three callbacks continues to syncExtraProperties.
     * The two failure callbacks report code 5 first, which sets isErr. The list passed on success
     * is not used here.
     */
    private void syncPricePolicies() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                RepositoryPricePolicy.getInstance().getAll(new DataSourcePricePolicy.OnPricePolicyListener.OnGetAllPricePolicy() {
                    @Override
                    public void onGetSuccess(List<PricePolicyModel> list) {
                        syncExtraProperties();
                    }

                    @Override
                    public void onGetFailed(String s) {
                        showFailure(getResources().getString(R.string.message_error_get_shop_data, "5"));
                        syncExtraProperties();
                    }

                    @Override
                    public void onFailed(String s) {
                        showFailure(getResources().getString(R.string.message_error_get_shop_data, "5"));
                        syncExtraProperties();
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Fetches extra customer properties, and each of the three callbacks continues to
     * syncTimeWork. A failure here reports code 5 and, because isErr is now set, syncTimeWork
     * reports a second failure instead of success.
     */
    private void syncExtraProperties() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                RepositoryExtraProperty.getInstance().getAll(new DataSourceExtraProperty.OnExtraPropertyListener.OnGetAll() {
                    @Override
                    public void onGetSuccess(List<ExtraCustomerPropertyModel> list) {
                        syncTimeWork();
                    }

                    @Override
                    public void onGetFailed(String s) {
                        showFailure(getResources().getString(R.string.message_error_get_shop_data, "5"));

                        syncTimeWork();
                    }

                    @Override
                    public void onFailed(String s) {
                        showFailure(getResources().getString(R.string.message_error_get_shop_data, "5"));

                        syncTimeWork();
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Replaces the role table, then hands on to syncStaff. An unsuccessful HTTP status reports
     * code 5 and calls syncStaff at once. A non-success body status reports code 5 and still
     * continues from onPostExecute. A network failure reports code 5 and ends the chain.
     */
    private void syncRoles() {
        RoleService roleService = new RoleService();
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("token", GetDataToCommunicate.returnToken(this));
        mapParams.put("shop_id", GetDataToCommunicate.returnShopId(this));
        roleService.sync(mapParams);
        roleService.getSyncCallback().enqueue(new Callback<ResponseSyncRole>() {
            @Override
            public void onResponse(Call<ResponseSyncRole> call, Response<ResponseSyncRole> response) {
                ResponseSyncRole syncRole = response.body();

                if (!response.isSuccessful()) {
                    showFailure(getResources().getString(R.string.message_error_get_shop_data, "5"));
                    syncStaff();
                    return;
                }

                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        if (syncRole.getStatus().equals("success")) {
                            // An empty or missing list keeps the stored roles, which are cleared
                            // only when replacements are present.
                            if (syncRole.getData() != null && syncRole.getData().size() > 0) {
                                List<ResponseNewRoleItem> responseNewRoleItemList = syncRole.getData();
                                WorkWithDb.getInstance().clearData(RoleModel.class);
                                for (ResponseNewRoleItem res : responseNewRoleItemList) {
                                    RoleModel role = new RoleModel();
                                    // Each role is tagged with the shop id of the current login,
                                    // not with a value from the response.
                                    role.setShop_id(GetDataToCommunicate.returnShopId(TaskLocalService.this));
                                    // Role ids arrive as text: "12" becomes 12, and null or ""
                                    // becomes 0.
                                    role.setRole_id(res.getId() != null && !res.getId().equals("") ? Long.parseLong(res.getId()) : 0);
                                    role.setName(res.getRoleName() == null ? "" : res.getRoleName());
                                    role.setPermission(res.getRolePermission() == null ? "" : res.getRolePermission());
                                    role.setNote(res.getNote() == null ? "" : res.getNote());
                                    role.setRegdate(res.getRegdate() == null ? "" : res.getRegdate());
                                    // The invalid flag follows the same rule: "1" gives 1, and a
                                    // missing value gives 0.
                                    role.setInvalid(res.getInvalid() != null && !res.getInvalid().equals("") ? Integer.parseInt(res.getInvalid()) : 0);
                                    WorkWithDb.getInstance().insert(role);
                                }
                            }
                        } else {
                            showFailure(getResources().getString(R.string.message_error_get_shop_data, "5"));
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        syncStaff();
                    }
                }.execute();
            }

            @Override
            public void onFailure(Call<ResponseSyncRole> call, Throwable throwable) {
                throwable.printStackTrace();
                showFailure(getResources().getString(R.string.message_error_get_shop_data, "5"));
            }
        });
    }

    /**
     * Static helper that reads all orders through the shared DatabaseHelper. A SQLException is
     * printed and the empty list is returned. If the helper has not been created yet, a service
     * instance must already have set appContext.
     */
    public static List<OrderModel> getOrders() {
        List<OrderModel> orders = new ArrayList<>();

        try {
            orders = OrderUseCase.getAllOrder(getDatabaseHelper().getOrderDao());
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return orders;
    }

    ///return an object about all information of local database
    public static DatabaseHelper getDatabaseHelper() {
        // Created on first use with the application context from onCreate or onBind and reused after that.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(appContext, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Common failure path for the chain. It sets isErr, broadcasts the failed action with the
     * message as an extra, and stops the service. Callers format message_error_get_shop_data with
     * a step code, such as "7" for shop info, "9" for products or "11" for tables, so the receiver
     * can tell which step failed. Requests and tasks that were already started are not cancelled
     * by stopSelf and may still run.
     */
    private void showFailure(String message) {
        isErr = true;
        Intent intent = new Intent();
        intent.setAction("vn.valbetia.servicehour.splash.SPLASH_SERVICE_FAILED");
        intent.putExtra("vn.valbetia.servicehour.splash.SPLASH_FAILED_MESSAGE", message);
        sendBroadcast(intent);
        stopSelf();
    }


}
