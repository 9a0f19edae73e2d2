/*
 * Cancels a stored inventory transaction off the UI thread by writing a reversing copy of it.
 * doInBackground loads the master by local id, inserts a mirror master with the direction swapped,
 * then for each child line inserts a mirror line, adjusts the item's inventory balance and marks
 * the original line cancelled. Finally it marks the original master cancelled, clears a config
 * flag, starts InventoryService and sends a message to uiHandler, which triggers a broadcast.
 * Status 5 is written on each new and original record it touches. If the master is not found,
 * nothing is written and no broadcast is sent.
 */
package vn.valbetia.servicehour.task.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionMasterModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionModel;
import vn.valbetia.servicehour.service.inventory.InventoryService;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CancelInventoryTransaction extends AsyncTask<Void, Void, Void> {
    /**
     * Local id of the master to cancel, fixed at construction and also used to fetch its child
     * lines.
     */
    private long local_id;
    private final String TAG = CancelInventoryTransaction.class.getSimpleName();
    /**
     * Used for the shop id, for starting the service and for sending the broadcast, so it must
     * stay usable until the task finishes.
     */
    private Context context;
    /**
     * Handler(Callback) binds to the Looper of the thread that constructs this task, so the
     * broadcast runs there rather than on the worker thread. Returning false lets the Handler's
     * own handleMessage run afterwards.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 1, sent at the end of doInBackground, triggers the broadcast.
            if (msg.what == 1) {
                Intent intent = new Intent();
                intent.setAction("vn.valbetia.servicehour.inventory.SIGNAL_REMOVE_INVENTORY_TRANSACTION");
                context.sendBroadcast(intent);
            }
            return false;
        }
    });

    public CancelInventoryTransaction(long id_local, Context mContext) {
        this.local_id = id_local;
        this.context = mContext;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        InventoryTransactionMasterModel master = WorkWithDb.getInstance().getMaster(local_id);
        if (master != null) {
            Date date = new Date();
            InventoryTransactionMasterModel masterReturn = new InventoryTransactionMasterModel();
            // reverse the direction of the cancelled transaction
            if (master.getType() == 1) {
                // Type 1 becomes type 2 with sub type 7, and type 2 becomes type 1 with sub type
                // 2; any other type leaves the mirror's type and sub type unset.
                masterReturn.setType(2);
                masterReturn.setSub_type(7);
            } else if (master.getType() == 2) {
                masterReturn.setType(1);
                masterReturn.setSub_type(2);
            }
            // The mirror master's local id is this task's timestamp in milliseconds; every child
            // line below stores the same value as its transaction_masterid, which links them.
            masterReturn.setLocal_id(date.getTime());
            masterReturn.setVersion_code(1);
            masterReturn.setCode("");
            masterReturn.setShop_id(GetDataToCommunicate.returnShopId(context));
            masterReturn.setSource_type(0);
            masterReturn.setSource_id(master.getSource_id());
            masterReturn.setExpensesflg(0);
            masterReturn.setAsset_id(master.getAsset_id());
            masterReturn.setAsset_name(master.getAsset_name());
            masterReturn.setSupplier_id(master.getSupplier_id());
            masterReturn.setStatus(5);
            // The supplier id is copied, but the supplier name is blanked.
            masterReturn.setSupplier_name("");
            masterReturn.setAccount_id(master.getAccount_id());
            masterReturn.setAccount_name(master.getAccount_name());
            masterReturn.setDiscount_id(master.getDiscount_id());
            masterReturn.setDiscount_reason(master.getDiscount_reason());
            masterReturn.setDiscount_price(master.getDiscount_price());
            masterReturn.setDiscount_percent(master.getDiscount_percent());
            masterReturn.setCancel_reason(master.getCancel_reason());
            masterReturn.setTotal(master.getTotal());
            masterReturn.setTax_price(master.getTax_price());
            masterReturn.setTax_percent(master.getTax_percent());
            masterReturn.setTax(master.getTax());
            masterReturn.setInvalid(master.getInvalid());
            masterReturn.setNote(master.getNote());
            masterReturn.setDateCreated(GetDataToCommunicate.returnNow());
            masterReturn.setLast_update(GetDataToCommunicate.returnNow());
            masterReturn.setTimeCreated(date);
            masterReturn.setTimeModified(date);
            masterReturn.setFlags(0);
            WorkWithDb.getInstance().insert(masterReturn);
            // Children are read from the original master, not from the mirror just inserted.
            List<InventoryTransactionModel> list = WorkWithDb.getInstance().getInventoryTransactionByMaster(local_id);
            if (list != null && list.size() > 0) {
                for (InventoryTransactionModel transaction : list) {
                    InventoryTransactionModel inventoryTransaction = new InventoryTransactionModel();
                    inventoryTransaction.setTransaction_masterid(date.getTime());
                    inventoryTransaction.setInventory_transaction_id(0L);
                    inventoryTransaction.setInventory_name(transaction.getInventory_name());
                    inventoryTransaction.setUnit_name(transaction.getUnit_name());
                    inventoryTransaction.setVersion_code(1);
                    inventoryTransaction.setCode("");
                    inventoryTransaction.setAccount_id(transaction.getAccount_id());
                    inventoryTransaction.setAccount_name(transaction.getAccount_name());
                    inventoryTransaction.setStatus(5);

                    // Entries for the same inventory item; only the first one is used, as the
                    // current stock count.
                    List<InventoryTransactionModel> listNoCompare = WorkWithDb.getInstance().getInventoryTransaction(transaction.getInventory_id());

                    if (transaction.getType() == 1) {
                        inventoryTransaction.setType(2);
                        inventoryTransaction.setSub_type(7);
                        if (listNoCompare != null && listNoCompare.size() > 0) {
                            inventoryTransaction.setPre_stocktake(listNoCompare.get(0).getStocktake_quanity());
                            // Example: a current count of 10 and a type 1 line of quantity 3 give
                            // pre_stocktake 10 and a new count of 7, while a type 2 line gives 13.
                            // With no entries, both values stay unset.
                            inventoryTransaction.setStocktake_quanity(listNoCompare.get(0).getStocktake_quanity() - transaction.getQuantity());
                        }
                    } else if (transaction.getType() == 2) {
                        inventoryTransaction.setType(1);
                        inventoryTransaction.setSub_type(2);
                        if (listNoCompare != null && listNoCompare.size() > 0) {
                            inventoryTransaction.setPre_stocktake(listNoCompare.get(0).getStocktake_quanity());
                            inventoryTransaction.setStocktake_quanity(listNoCompare.get(0).getStocktake_quanity() + transaction.getQuantity());
                        }
                    }
                    inventoryTransaction.setCode("");
                    inventoryTransaction.setShop_id(transaction.getShop_id());
                    inventoryTransaction.setNote("");
                    inventoryTransaction.setPrintdate("");
                    inventoryTransaction.setQuantity(transaction.getQuantity());
                    inventoryTransaction.setPrimary_unit_convert(transaction.getPrimary_unit_convert());
                    inventoryTransaction.setInvalid(transaction.getInvalid());
                    // Each mirror line gets a fresh timestamp as its local id, read separately
                    // from the master's timestamp.
                    inventoryTransaction.setLocal_id(new Date().getTime());
                    String now = GetDataToCommunicate.returnNow();
                    inventoryTransaction.setRegdate(now);
                    inventoryTransaction.setRegdate_local(now);
                    inventoryTransaction.setUpdate(now);
                    inventoryTransaction.setUpdate_local(now);
                    inventoryTransaction.setInventory_id(transaction.getInventory_id());
                    // Mirror lines are flagged 1, while the mirror master is flagged 0.
                    inventoryTransaction.setFlags(1);
                    //insert database
                    WorkWithDb.getInstance().insert(inventoryTransaction);
                    // The balance lookup uses the current shop id from context and 0 as the third
                    // argument, not the shop id copied from the line.
                    InventoryModel inventoryModel = WorkWithDb.getInstance().getInventory(transaction.getInventory_id(), GetDataToCommunicate.returnShopId(context), 0);
                    if (inventoryModel != null) {
                        Log.wtf(TAG, "inventoryModel != null");
                        double balance = inventoryModel.getTotal_balance();

                        // Same direction as the stock count: a balance of 20 with a type 1 line of
                        // 5 becomes 15, and with type 2 it becomes 25. Other types leave the
                        // balance unchanged but still update the row.
                        if (transaction.getType() == 1) {
                            Log.wtf(TAG, "balance= " + (balance - transaction.getQuantity()));
                            inventoryModel.setTotal_balance(balance - transaction.getQuantity());
                        } else if (transaction.getType() == 2) {
                            Log.wtf(TAG, "balance= " + (balance + transaction.getQuantity()));
                            inventoryModel.setTotal_balance(balance + transaction.getQuantity());
                        }
                        WorkWithDb.getInstance().update(inventoryModel);
                    }
                    // The original line is marked cancelled only after its mirror and balance
                    // change are written.
                    transaction.setStatus(5);
                    WorkWithDb.getInstance().update(transaction);
                }
            }
            // The master is marked cancelled last, after all its lines have been processed.
            master.setStatus(5);
            WorkWithDb.getInstance().update(master);
            Log.wtf(TAG, "inventoryModel != null");
            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.config.INVENTORY_TRANSACTION_CANCEL_ORDER", false);
            Intent intent = new Intent(context, InventoryService.class);
            intent.putExtra("vn.valbetia.servicehour.INVENTORY_SERVICE_TYPE", 1);
            // The service receives the master's inventory_transaction_master_id field, not the
            // local id used for the lookup.
            intent.putExtra("vn.valbetia.servicehour.INVENTORY_SERVICE_LOCAL_ID", master.getInventory_transaction_master_id());
            context.startService(intent);
            Message msg = new Message();
            msg.what = 1;
            // Queues the message to uiHandler's thread, where the remove-transaction broadcast is
            // sent.
            uiHandler.sendMessage(msg);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
