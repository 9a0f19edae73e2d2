/*
 * A started service that pushes one locally stored inventory master to the server, chosen by the
 * type and local-id extras of the starting intent. Type 0 flattens the master and its item rows
 * into a form map and hands it to InventoryCommandRunner on a new thread, and that runner's
 * callback records the outcome. Type 1 sends a remove request and, on success, also deletes the
 * linked transaction on the server. Masters whose request fails or cannot be sent are set back to
 * flags 0, while confirmed ones get flags 1. serviceType and localId are fields overwritten by
 * each onStartCommand, so the latest start decides what dispatchSync reads.
 */
package vn.valbetia.servicehour.service.inventory;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionMasterModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.presentation.server_interface.inventory.OnTransactionInventory;
import vn.valbetia.servicehour.presentation.server_interface.transaction.DeleteTransaction;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class InventoryService extends Service {

    private final String tag = InventoryService.class.getSimpleName();
    /**
     * Set from the intent on each start: 0 uploads, 1 removes, and any other value makes
     * dispatchSync do nothing.
     */
    private int serviceType = 0;
    private long localId = 0;


    /**
     * Resets the sync flag to 0 and persists it; used by both request paths here and by
     * InventoryCommandCallback whenever a request fails, returns no body or returns an unexpected
     * status.
     */
    void markMasterPending(InventoryTransactionMasterModel master) {
        master.setFlags(0);
        WorkWithDb.getInstance().update(master);
    }

    /**
     * Sends the remove request for one master. A success status gives the master flags 1 and then
     * deletes the transaction stored under the master's server id. A null body, a non-success
     * status or a transport failure resets the master to flags 0 instead.
     */
    private void sendRemoveRequest(Map<String, String> parameters, final InventoryTransactionMasterModel master) {
        OnTransactionInventory onTransactionInventory = new OnTransactionInventory();
        onTransactionInventory.executeRemove(parameters);
        onTransactionInventory.getRemoveCallback().enqueue(new Callback<ResultNoDataModel>() {
            @Override
            public void onFailure(Call<ResultNoDataModel> call, Throwable t) {
                markMasterPending(master);
            }

            @Override
            public void onResponse(Call<ResultNoDataModel> call, Response<ResultNoDataModel> response) {
                ResultNoDataModel resultDiscount = response.body();
                if (resultDiscount != null) {
                    if (resultDiscount.getStatus().equals("success")) {

                        master.setFlags(1);
                        WorkWithDb.getInstance().update(master);

                        // The key is the server-side master id that InventoryCommandCallback
                        // stored earlier, not the master's local id.
                        TransactionModel transactionModel = WorkWithDb.getInstance().getTransactionByMasterId(master.getInventory_transaction_master_id());

                        if (transactionModel != null) {
                            deleteServerTransaction(transactionModel);
                        }
                    } else {
                        markMasterPending(master);
                    }
                } else {
                    markMasterPending(master);
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both extras default to 0 when absent, so an intent without them runs an upload for local
        // id 0.
        serviceType = intent.getIntExtra("vn.valbetia.servicehour.INVENTORY_SERVICE_TYPE", 0);
        localId = intent.getLongExtra("vn.valbetia.servicehour.INVENTORY_SERVICE_LOCAL_ID", 0);


        dispatchSync();

        // Not sticky, so after the process is killed this command is not redelivered; the master's
        // stored flags are all that record an unfinished request.
        return Service.START_NOT_STICKY;
    }

    private void dispatchSync() {
        if (serviceType == 0) {
            // Connectivity is checked before anything is built; when offline, the master (if
            // found) is reset to flags 0 and nothing is sent.
            if (CheckingInternet.checkingInternet(InventoryService.this)) {

                InventoryTransactionMasterModel master = WorkWithDb.getInstance().getMaster(localId);

                // With no master for this local id, no request is made and the service is not
                // stopped here.
                if (master != null) {
                    // Every value is sent as a string; nullable text fields become "" instead of
                    // "null", and numbers are concatenated, so a total of 12.5 is sent as "12.5".
                    Map parameters = new HashMap();
                    parameters.put("local_id", "" + master.getLocal_id());
                    parameters.put("version_code", "" + master.getVersion_code());
                    parameters.put("code", (master.getCode() == null || master.getCode().equals("")) ? "" : master.getCode());
                    parameters.put("shop_id", GetDataToCommunicate.returnShopId(this));
                    parameters.put("source_type", "" + master.getSource_type());
                    parameters.put("source_id", "" + master.getSource_id());
                    parameters.put("expensesflg", "" + master.getExpensesflg());
                    parameters.put("type", "" + master.getType());
                    parameters.put("status", "" + master.getStatus());
                    parameters.put("sub_type", "" + master.getSub_type());
                    parameters.put("asset_id", "" + master.getAsset_id());
                    parameters.put("asset_name", "" + master.getAsset_name());
                    parameters.put("supplier_id", "" + master.getSupplier_id());
                    parameters.put("supplier_name", master.getSupplier_name() == null ? "" : master.getSupplier_name());
                    parameters.put("account_id", "" + master.getAccount_id());
                    parameters.put("discount_id", "" + master.getDiscount_id());
                    parameters.put("discount_reason", master.getDiscount_reason() == null ? "" : master.getDiscount_reason());
                    parameters.put("discount_price", "" + master.getDiscount_price());
                    parameters.put("discount_percent", "" + master.getDiscount_percent());
                    parameters.put("cancel_reason", master.getCancel_reason() == null ? "" : master.getCancel_reason());
                    parameters.put("total", master.getTotal() + "");
                    parameters.put("tax_price", master.getTax_price() + "");
                    parameters.put("tax_percent", master.getTax_percent() + "");
                    parameters.put("tax", master.getTax() + "");
                    parameters.put("status", master.getStatus() + "");
                    parameters.put("shipping", master.getShipping() + "");
                    parameters.put("note", master.getNote() == null ? "" : master.getNote());
                    // Token and shop id come from GetDataToCommunicate for this context; shop id
                    // is repeated inside every item below.
                    parameters.put("token", GetDataToCommunicate.returnToken(this));

                    // A master without a registration date is stamped with the current time,
                    // formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone.
                    Date masterLocalRegdDate = master.getMaster_local_regdate() == null ? new Date() : master.getMaster_local_regdate();
                    parameters.put("master_local_regdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(masterLocalRegdDate));
                    parameters.put("paidTotal", master.getPaidTotal() + "");

                    // Items are loaded by the master's local id and flattened in list order, so
                    // the second row's price becomes items[1][price]; the index is the list
                    // position, not a row id.
                    List<InventoryTransactionModel> transactions = WorkWithDb.getInstance().getInventoryTransactionByMaster(master.getLocal_id());
                    if (transactions != null && transactions.size() > 0) {
                        for (int i = 0; i < transactions.size(); i++) {
                            InventoryTransactionModel transaction = transactions.get(i);

                            parameters.put("items[" + i + "][local_id]", transaction.getLocal_id() + "");
                            parameters.put("items[" + i + "][code]", transaction.getCode() == null ? "" : transaction.getCode());
                            parameters.put("items[" + i + "][account_id]", transaction.getAccount_id() + "");
                            parameters.put("items[" + i + "][account_name]", transaction.getAccount_name() == null ? "" : transaction.getAccount_name());
                            parameters.put("items[" + i + "][primary_unit_convert]", transaction.getPrimary_unit_convert() + "");
                            parameters.put("items[" + i + "][stocktake_quanity]", transaction.getStocktake_quanity() + "");
                            parameters.put("items[" + i + "][quantity]", transaction.getQuantity() + "");
                            parameters.put("items[" + i + "][shop_id]", GetDataToCommunicate.returnShopId(this));

                            parameters.put("items[" + i + "][note]", transaction.getNote() == null ? "" : transaction.getNote());
                            parameters.put("items[" + i + "][type]", "" + transaction.getType());
                            parameters.put("items[" + i + "][quanity]", "" + transaction.getQuantity());
                            parameters.put("items[" + i + "][sub_type]", "" + transaction.getSub_type());
                            parameters.put("items[" + i + "][update_local]", transaction.getUpdate_local() == null ? "" : transaction.getUpdate_local());
                            parameters.put("items[" + i + "][printdate]", transaction.getPrintdate() == null ? "" : transaction.getPrintdate());
                            parameters.put("items[" + i + "][status]", transaction.getStatus() + "");
                            parameters.put("items[" + i + "][version_code]", transaction.getVersion_code() + "");
                            parameters.put("items[" + i + "][unit_name]", transaction.getUnit_name() == null ? "" : transaction.getUnit_name());
                            parameters.put("items[" + i + "][regdate_local]", transaction.getRegdate_local() == null ? "" : transaction.getRegdate_local());
                            parameters.put("items[" + i + "][inventory_id]", transaction.getInventory_id() + "");
                            parameters.put("items[" + i + "][price]", transaction.getPrice() + "");
                            parameters.put("items[" + i + "][primary_unit]", transaction.getPrimary_unit() == null ? "" : transaction.getPrimary_unit());
                        }
                        // The upload starts only when the master has at least one item; with none,
                        // nothing is sent and the master's flags are left unchanged.
                        startCommandThread(parameters, master);
                    }
                }
            } else {
                // Offline uploads look the master up only to reset it to flags 0 for a later
                // start.
                InventoryTransactionMasterModel master = WorkWithDb.getInstance().getMaster(localId);
                if (master != null) markMasterPending(master);
                Log.wtf(tag, "Internet not available");
            }

        } else if (serviceType == 1) {
            // Removal looks the master up through the getMaster overload with 0 as its second
            // argument, and the id sent to the server is the local id from the intent.
            InventoryTransactionMasterModel master = WorkWithDb.getInstance().getMaster(localId, 0);
            if (master != null) {
                if (CheckingInternet.checkingInternet(InventoryService.this)) {
                    Map map = new HashMap();
                    map.put("token", GetDataToCommunicate.returnToken(InventoryService.this));
                    map.put("shop_id", GetDataToCommunicate.returnShopId(InventoryService.this));
                    map.put("id", localId + "");
                    sendRemoveRequest(map, master);
                } else {
                    // Offline removal sends nothing and resets flags to 0, the same effect as
                    // markMasterPending.
                    master.setFlags(0);
                    WorkWithDb.getInstance().update(master);
                }
            }

        }

    }

    /**
     * Each upload gets its own plain thread; the result handling that follows, including stopSelf,
     * happens in InventoryCommandCallback.
     */
    private void startCommandThread(Map<String, String> parameters, InventoryTransactionMasterModel master) {
        new Thread(new InventoryCommandRunner(this, parameters, master)).start();
    }


    /**
     * Deletes the server copy of a transaction. When offline, on failure, on a non-success status
     * or with an empty body, the local row is kept and marked with server flag 2 instead.
     */
    private void deleteServerTransaction(final TransactionModel transactionModel) {
        if (CheckingInternet.checkingInternet(this)) {
            DeleteTransaction deleteTransaction = new DeleteTransaction();
            Map parameters = new HashMap();
            parameters.put("token", GetDataToCommunicate.returnToken(this));
            parameters.put("shop_id", GetDataToCommunicate.returnShopId(this));
            // The transaction's server id is sent, not its local id.
            parameters.put("transaction_id", transactionModel.getServerId() + "");
            deleteTransaction.run(parameters);
            deleteTransaction.getCallback().enqueue(new Callback<ResultNoDataModel>() {
                @Override
                public void onFailure(Call<ResultNoDataModel> call, Throwable t) {
                    t.printStackTrace();
                    transactionModel.setServerFlags(2);
                    WorkWithDb.getInstance().update(transactionModel);
                }

                @Override
                public void onResponse(Call<ResultNoDataModel> call, Response<ResultNoDataModel> response) {
                    ResultNoDataModel resultNoDataModel = response.body();
                    if (response.isSuccessful() && resultNoDataModel != null) {
                        if (resultNoDataModel.getStatus().equals("success")) {
                            // The local row is removed only after the server confirms, and the
                            // toast appears only when deleteTransaction reports exactly one
                            // deleted row.
                            if (WorkWithDb.getInstance().deleteTransaction(transactionModel) == 1) {
                                CustomToast.customToast(getResources().getString(R.string.message_success_delete), InventoryService.this);

                            }

                        } else {
                            transactionModel.setServerFlags(2);
                            WorkWithDb.getInstance().update(transactionModel);
                        }
                    } else {
                        transactionModel.setServerFlags(2);
                        WorkWithDb.getInstance().update(transactionModel);
                    }
                }
            });
        } else {
            transactionModel.setServerFlags(2);
            WorkWithDb.getInstance().update(transactionModel);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start this service with an intent.
        return null;
    }
}
