/*
 * Builds inventory item records and stock transactions, writes them to the local database through
 * the WorkWithDb singleton, and pushes inventory data to the server through the Retrofit inventory
 * service. The signed-in account id and name come from SharedPreferenceManage, and the shop id and
 * timestamps come from GetDataToCommunicate. Server calls are enqueued from inside an AsyncTask.
 * They report their outcome, as the local create path does, through one broadcast built by send
 * that carries 1 or 0 and an error text. Creating an item with a positive opening balance also
 * hands the stored item to InventoryPresenterImpl for a stock check.
 */
package vn.valbetia.servicehour.task.db.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.ResultInsertInventory;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_action.InventoryPresenter;
import vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_action.InventoryPresenterImpl;
import vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_action.InventoryView;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.CheckingInventoryAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

/**
 * Task: Thao tác các dữ liệu của mặt hàng
 */
public class InsertInventory {

    private static final String TAG = "InsertInventory";

    /**
     * Records a transaction row for a stock movement. The amount holds realStockAfter while the
     * total holds the passed total, and the pre and after amounts, discounts, note, code and print
     * date are fixed to zero or empty. The work happens on a new thread, so the method returns
     * before the row exists and nothing signals completion.
     */
    public static void createBill(Context context/*Context*/, Double total/*Total*/, int source_type/*Source_type*/, String source_id/*Source_id*/,
                                  long whowith_id/*Who_with_id*/, String whowith_name/*Who_with_name*/, long asset_id/*Asset_id*/, String asset_name/*Asset_name*/,
                                  long category/*Category_id*/, int type/*Type*/, int sub_type/*Sub_type*/, String category_name/*Category_name*/,
                                  Double realStockAfter /*Real_stock_after*/) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                TransactionModel model = new TransactionModel();
                model.setVersionCode(1);                                                // Version code : 1
                // The shop id is stored as an int here, so the value from returnShopId must parse
                // as a decimal integer. Otherwise parseInt throws on the worker thread and no row
                // is written.
                model.setShopId(Integer.parseInt(GetDataToCommunicate.returnShopId(context)));       // Shop id
                model.setAccountEmail(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.email"));         // Account Email
                model.setAccountId(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));            // Account Id
                model.setAccountName(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));  // Account Name
                model.setAmount(realStockAfter);                                         // Amount
                model.setPreAmount(0.0);                                                 // Pre amount : 0
                model.setAfterAmount(0.0);                                               // After amount : 0
                model.setDiscount(0.0);                                                  // Discount : 0
                model.setTransactionDiscount(0.0);                                       // Transaction discount : 0
                model.setTotal(total);                                                  // Total
                model.setNote("");                                      // Note
                model.setAutoType(0);                                                    // Auto type : 0
                model.setServerFlags(1);                                                // Server flags : 1
                model.setStatus(1);                                                     // Status : 1
                model.setSourceType(source_type);                                       // Source type
                model.setSourceIdd(source_id);                                         // Source ID
                model.setFrequentType(0);                                               // Frequent type : 0
                model.setWhowithId(whowith_id);                                         // Whowith id
                model.setWhowithName(whowith_name);                                     // Whowith name
                model.setPrintdate("");                                 // Printdate
                model.setCode("");                                      // Code
                model.setCategoryName(category_name);                                   // Category name
                // A fresh id from TaskRandomIdUnique identifies this row locally, and the current
                // time is used for both regdate and update.
                model.setLocalId(TaskRandomIdUnique.getStringTransactionLocalId());
                model.setRegdate(GetDataToCommunicate.returnNow());
                model.setUpdate(GetDataToCommunicate.returnNow());
                // Takes the first entry of the shift data list, converted by
                // parseStringToIntDefaultZero. The list must be non-empty, since get(0) throws on
                // an empty list.
                model.setShiftId(GetDataToCommunicate.parseStringToIntDefaultZero(GetDataToCommunicate.returnShiftData(context).get(0))); // shift id
                model.setAssetId(asset_id);                                             // Asset id
                model.setAssetName(asset_name);                                         // Asset name
                model.setCategory(category);                                            // Category
                model.setType(type);                                                    // Type
                model.setSubType(sub_type);                                             // Sub type
                WorkWithDb.getInstance().insert(model);
            }
        };

        // A plain Thread keeps the database insert off the caller's thread. The thread is not
        // joined, so callers must not expect the transaction to be readable right after this
        // returns.
        Thread thread = new Thread(runnable);
        thread.start();

    }

    /**
     * Passes keyword, from and itemPerPage unchanged to getInventoriesByType and maps each raw
     * string row it returns to an InventoryModel.
     */
    public static List<InventoryModel> getInventories(Context context, String keyword, int from, String itemPerPage) {
        Iterable<String[]> list_data = WorkWithDb.getInstance().getInventoriesByType(keyword, from, itemPerPage);
        List<InventoryModel> listResult = new ArrayList<>();
        // A null query result yields an empty list rather than null, so callers can iterate
        // without a check.
        if (list_data != null) {
            for (String[] element :
                    list_data) {
                // Each row must hold at least eight columns in the order the setters below read
                // them. A shorter row throws ArrayIndexOutOfBoundsException, and reordered columns
                // land in the wrong fields. Null columns become neutral defaults, but a non-null
                // value that is not numeric makes parseLong or parseDouble throw and aborts the
                // whole page. The display-to-primary rate defaults to 1.0 rather than 0, because
                // 1.0 leaves a quantity unchanged when the quantity is multiplied or divided by
                // it.
                InventoryModel itemModel = new InventoryModel();
                // Inventory Id

                itemModel.setInventory_id(element[0] == null ? 0 : Long.parseLong(element[0]));
                // Local Id

                itemModel.setLocal_id(element[1] == null ? 0 : Long.parseLong(element[1]));
                // Name

                itemModel.setName(element[2] == null ? "" : element[2]);

                // Total Balance

                itemModel.setTotal_balance(element[3] == null ? 0.0 : Double.parseDouble(element[3]));

                // Export Value

                itemModel.setExportValue(element[4] == null ? 0.0 : Double.parseDouble(element[4]));

                // Import Value

                itemModel.setImportValue(element[5] == null ? 0.0 : Double.parseDouble(element[5]));

                // Pre StockTake

                itemModel.setPre_stocktake(element[6] == null ? 0.0 : Double.parseDouble(element[6]));

                // Display Primary Unit

                itemModel.setDisplay_to_primary_unit(element[7] == null ? 1.0 : Double.parseDouble(element[7]));

                listResult.add(itemModel);
            }
        }
        return listResult;
    }

    /**
     * Creates a new item locally with a zero total balance. When the opening balance is positive,
     * it then runs a stock check on the stored copy through InventoryPresenterImpl. It always ends
     * by broadcasting success, including when the stored item cannot be read back.
     */
    public static void insert(Context context,
                              String name_inventory,
                              String first_balance,
                              String minimum_stock_alert,
                              String primary_unit,
                              String display_unit,
                              String display_to_primary,
                              String stock_category_name,
                              String supplier_name,
                              long inventory_id,
                              double price,
                              int supplier_id,
                              long stock_category_id) {
        InventoryModel item = new InventoryModel();
        item.setAccount_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));           // Account Id : id user
        item.setAccount_name(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));  // Account Name : user name
        item.setCode("");
        item.setName(name_inventory);
        item.setType("0");                                                               // Type : 0
        item.setInventory_id(inventory_id);                                              // Inventory Id
        // An empty alert threshold is stored as "0". minimum_stock_alert must not be null, since
        // equals is called on it.
        item.setMinimum_stockalert(minimum_stock_alert.equals("") ? "0" : minimum_stock_alert); // Minimum Stock Alert
        item.setPrimary_unit(primary_unit);                                              // Primary Unit
        item.setDisplay_unit(display_unit);                                              // Display Unit
        // display_to_primary must be a numeric string; an empty or non-numeric value throws
        // NumberFormatException before anything is inserted.
        item.setDisplay_to_primary_unit(Double.parseDouble(display_to_primary));         // Display to primary unit - rate n
        item.setShop_id(GetDataToCommunicate.returnShopId(context));                                  // Shop Id
        item.setSupplier_id(supplier_id);                                                // Supplier Id
        item.setSupplier_name(supplier_name);                                            // Supplier name
        item.setStock_catename(stock_category_name);                                     // Stock Category name
        item.setStock_cateid(stock_category_id);                                         // Stock cate id
        item.setPrice(price);                                                                  // Price
        // The balance starts at 0. The opening balance is not placed in this row; it is passed on
        // afterwards through the stock check below.
        item.setTotal_balance(0);                                                        // Total Balance
        item.setNote("");                                                                // Note
        item.setInvalid(0);                                                              // Invalid : 0
        String now = GetDataToCommunicate.returnNow();
        item.setRegdate(now);                                            // Regdate
        item.setLastupdate(now);                                         // Lastupdate
        item.setPrintdate("");                                                           // Printdate
        // The current epoch milliseconds serve as the local id of a newly created item, whereas
        // the local-id overloads further down reuse an id given by the caller.
        item.setLocal_id(new Date().getTime());                                                       // Local Id
        item.setMemo_1("");                                                              // Memo 1
        item.setMemo_2("");                                                              // Memo 2
        item.setMemo_3("");                                                              // Memo 3
        item.setMemo_4("");                                                              // Memo 4
        item.setMemo_5("");                                                              // Memo 5
        WorkWithDb.getInstance().insert(item);

        // Reads the row back by inventory id and shop id so that the stock check works on the
        // stored record. A null result skips the stock check but not the success broadcast.
        InventoryModel inventoryModel = WorkWithDb.getInstance().getInventory(inventory_id, GetDataToCommunicate.returnShopId(context), 0);

        if (inventoryModel != null) {
            // A null or empty opening balance counts as 0. The value is set only on this in-memory
            // copy, not saved by this line.
            inventoryModel.setFirst_balance((first_balance != null && !first_balance.equals("")) ? Double.parseDouble(first_balance) : 0);
        }

        // Số tồn đầu kỳ > 0 thì chạy kiểm kho cho mặt hàng vừa tạo
        double realStockAfter = (first_balance != null && !first_balance.equals("")) ? Double.parseDouble(first_balance) : 0;
        // Only a positive opening balance triggers a stock check; zero or a negative value skips
        // it.
        if (realStockAfter > 0) {
            // Every view callback is empty, so results and errors of the stock check are not
            // reported back from here. The broadcast at the end is the caller's only signal.
            InventoryPresenter inventoryPresenter = new InventoryPresenterImpl(context, new InventoryView() {
                @Override
                public void onSuccess(List<InventoryModel> list) {

                }

                @Override
                public void onFailure(String message) {

                }

                @Override
                public void onNetworkFailed(String message) {

                }

                @Override
                public void onBack() {

                }

                @Override
                public void onExit() {

                }

                @Override
                public void onSave(List<InventoryModel> list) {

                }

                @Override
                public void onSaveError(String message) {

                }

                @Override
                public void onBackError(String message) {

                }

                @Override
                public void onDone(CheckingInventoryAdapter checkingAdapter) {

                }
            });

            if (inventoryModel != null) {
                // Divides the opening balance by the display-to-primary rate; for example, a first
                // balance of 24 and a rate of 12 give a stock_after of 2.0.
                inventoryModel.setStock_after(realStockAfter / Double.parseDouble(display_to_primary));
                List<InventoryModel> list = new ArrayList<>();
                list.add(inventoryModel);
                // Runs the stock check on a one-element list holding the read-back item.
                inventoryPresenter.execute(list);
            }
        }

        // Sent unconditionally with result 1 once the local insert and the optional stock check
        // have been started.
        send(context, 1, "");

    }

    /**
     * Broadcasts the outcome of an insert or update under a fixed action. The int extra carries 1
     * for success or 0 for failure, and the string extra carries the error text, which is empty on
     * success. Both extras are always present, so receivers should branch on the int rather than
     * on which key exists. The context must be non-null here.
     */
    private static void send(Context context, int result, String error) {
        Intent intent = new Intent();
        intent.setAction("vn.valbetia.servicehour.inventory.SIGNAL_INSERT_INVENTORY");
        intent.putExtra("vn.valbetia.servicehour.INVENTORY_SIGNAL_INSERT_SUCCESS", result);
        intent.putExtra("vn.valbetia.servicehour.INVENTORY_SIGNAL_INSERT_FAILED", error);
        context.sendBroadcast(intent);
    }


    /*=== Update Inventory to Server ===*/
    public static void update(Context context, InventoryModel inventoryModel, long serverId, Map<String, String> params) {

        // doInBackground only enqueues the Retrofit call, which then runs asynchronously by
        // itself. The background task therefore ends at once, and the outcome arrives later in the
        // callbacks.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Sends params to the service's onInsert call. The local model is written only
                // after the server answers with status success, so a failed request leaves the
                // local database unchanged.
                ApiUtils.getInventoryService().onInsert(params).enqueue(new Callback<ResultInsertInventory>() {
                    @Override
                    public void onFailure(Call<ResultInsertInventory> call, Throwable t) {
                        // A transport failure reports 0 with a fixed error text.
                        send(context, 0, "onFailed()");
                    }

                    @Override
                    public void onResponse(Call<ResultInsertInventory> call, Response<ResultInsertInventory> response) {
                        // A response with no parsed body, such as one with an HTTP error status,
                        // falls to the else branch and reports 0 with a fixed text.
                        if (response.body() != null) {
                            if (response.body().getStatus().equals("success")) {
                                update(context, inventoryModel);
                            } else {
                                send(context, 0, response.body().getMessage());
                            }
                        } else {
                            send(context, 0, "Null object");
                        }
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Saves the already built model and broadcasts success; it is reached only from the success
     * callback above.
     */
    private static void update(Context context, InventoryModel inventoryModel) {
        WorkWithDb.getInstance().update(inventoryModel);
        send(context, 1, "");
    }

    /**
     * Rebuilds a complete item from form values and passes it to WorkWithDb.update, keeping the
     * caller's local id, code, print date, invalid flag and average price. Both regdate and
     * lastupdate are set to the current time, and no broadcast is sent.
     */
    public static void update(Context context,
                              String name_inventory,
                              String first_balance,
                              String minimum_stock_alert,
                              String primary_unit,
                              String display_unit,
                              String display_to_primary,
                              String stock_category_name,
                              String supplier_name,
                              long inventory_id,
                              long old_local_id,
                              long stock_category_id,
                              int supplier_id,
                              int invalid, String code, String print_date, double price, double avg_price) {
        InventoryModel item = new InventoryModel();
        Context applicationContext;
        // A null context falls back to the application context, so this can run where no Activity
        // is at hand. The shop id lookup is the only place that uses it.
        if (context == null) {
            applicationContext = MyApp.getAppContext();
        } else {
            applicationContext = context;
        }
        item.setAccount_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id") + "");            // Account Id : id user
        item.setAccount_name(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));           // Account Name : user name
        item.setCode(code);                                               // Code
        item.setName(name_inventory);                                   // Name
        item.setType("0");                                                // Type : 0
        item.setInventory_id(inventory_id);                                        // Inventory Id
        item.setMinimum_stockalert(minimum_stock_alert.equals("") ? "0" : minimum_stock_alert);                // Minimum Stock Alert
        item.setPrimary_unit(primary_unit);                             // Primary Unit
        item.setDisplay_unit(display_unit);                             // Display Unit
        item.setDisplay_to_primary_unit(Double.parseDouble(display_to_primary)); // Display to primary unit - rate n
        item.setShop_id(GetDataToCommunicate.returnShopId(applicationContext));            // Shop Id
        item.setSupplier_id(supplier_id);                               // Supplier Id
        item.setSupplier_name(supplier_name);                           // Supplier name
        item.setStock_catename(stock_category_name);                    // Stock Category name
        item.setStock_cateid(stock_category_id);                        // Stock cate id
        item.setPrice(price);
        // Unlike the create path, the balance is parsed with no empty check. first_balance must
        // therefore be a numeric string, or parseDouble throws before the update.
        item.setTotal_balance(Double.parseDouble(first_balance));                                    // Total Balance
        item.setNote("");                                               // Note
        item.setInvalid(invalid);                                          // Invalid
        String now = GetDataToCommunicate.returnNow();
        item.setRegdate(now);              // Regdate
        item.setLastupdate(now);           // Lastupdate
        item.setPrintdate(print_date);                                          // Printdate
        // The caller's local id is kept, so the rebuilt model carries the existing local id rather
        // than a fresh one.
        item.setLocal_id(old_local_id);                                         // Local Id
        item.setMemo_1("");                                             // Memo 1
        item.setMemo_2("");                                             // Memo 2
        item.setMemo_3("");                                             // Memo 3
        item.setMemo_4("");                                             // Memo 4
        item.setMemo_5("");                                             // Memo 5
        item.setAvgPrice(avg_price);
        WorkWithDb.getInstance().update(item);
    }

    /*========== Insert Inventory to Server ==========*/
    public static void insert(Context context, String name_inventory, String first_balance, String minimum_stock_alert, String primary_unit, String display_unit, String display_to_primary, String stock_category_name, String supplier_name, Map<String, String> params, double price, int supplier_id, long stock_category_id) {
        // Posts params to the server in the same AsyncTask-plus-enqueue pattern as the server
        // update above. On success it only broadcasts 1 and writes nothing locally.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                ApiUtils.getInventoryService().onInsert(params).enqueue(new Callback<ResultInsertInventory>() {
                    @Override
                    public void onFailure(Call<ResultInsertInventory> call, Throwable t) {
                        send(context, 0, "onFailed()");
                    }

                    @Override
                    public void onResponse(Call<ResultInsertInventory> call, Response<ResultInsertInventory> response) {
                        if (response.body() != null) {
                            // Success requires the literal status text success; any other status
                            // broadcasts 0 with the server's message.
                            if (response.body().getStatus().equals("success")) {
                                send(context, 1, "");
                            } else {
                                send(context, 0, response.body().getMessage());
                            }
                        } else {
                            send(context, 0, "Null object");
                        }
                    }
                });

                return null;
            }
        }.execute();
    }

    /**
     * Inserts a fully specified item locally with caller-supplied ids, code, print date, invalid
     * flag and average price. As in the local update, first_balance becomes the total balance and
     * must be numeric.
     */
    public static void insert(Context context, String name_inventory, String first_balance, String minimum_stock_alert, String primary_unit, String display_unit, String display_to_primary, String stock_category_name, String supplier_name, long inventory_id, long old_local_id, long stock_category_id, int supplier_id, int invalid, String code, String print_date, double price, double avg_price) {

        // With a null context nothing is inserted and nothing is reported, unlike the local
        // update, which falls back to the application context.
        if (context != null) {
            InventoryModel item = new InventoryModel();
            item.setAccount_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));            // Account Id : id user
            item.setAccount_name(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));           // Account Name : user name
            item.setCode(code);                                               // Code
            item.setName(name_inventory);                                   // Name
            item.setType("0");                                                // Type : 0
            item.setInventory_id(inventory_id);                                        // Inventory Id
            item.setMinimum_stockalert(minimum_stock_alert.equals("") ? "0" : minimum_stock_alert);                // Minimum Stock Alert
            item.setPrimary_unit(primary_unit);                             // Primary Unit
            item.setDisplay_unit(display_unit);                             // Display Unit
            item.setDisplay_to_primary_unit(Double.parseDouble(display_to_primary)); // Display to primary unit - rate n
            item.setShop_id(GetDataToCommunicate.returnShopId(context));            // Shop Id
            item.setSupplier_id(supplier_id);                               // Supplier Id
            item.setSupplier_name(supplier_name);                           // Supplier name
            item.setStock_catename(stock_category_name);                    // Stock Category name
            item.setStock_cateid(stock_category_id);                        // Stock cate id
            item.setPrice(price);
            item.setTotal_balance(Double.parseDouble(first_balance));                                    // Total Balance
            item.setNote("");                                               // Note
            item.setInvalid(invalid);                                          // Invalid
            String now = GetDataToCommunicate.returnNow();
            item.setRegdate(now);              // Regdate
            item.setLastupdate(now);           // Lastupdate
            item.setPrintdate(print_date);                                          // Printdate
            item.setLocal_id(old_local_id);                                         // Local Id
            item.setMemo_1("");                                             // Memo 1
            item.setMemo_2("");                                             // Memo 2
            item.setMemo_3("");                                             // Memo 3
            item.setMemo_4("");                                             // Memo 4
            item.setMemo_5("");                                             // Memo 5
            item.setAvgPrice(avg_price);                                           //Avg Price
            // No broadcast follows, so callers learn of the insert only by reading the database.
            WorkWithDb.getInstance().insert(item);

        }
    }
}
