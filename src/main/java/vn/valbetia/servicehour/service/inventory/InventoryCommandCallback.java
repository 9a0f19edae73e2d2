/*
 * Applies the server's reply to an inventory master upload to the local database. On "success"
 * with data, it reloads the master by the local id the server echoes back and sets its flags to 1.
 * It also stores the server id and code, creates a bill when expensesflg is 1, and updates each
 * returned item row the same way, then broadcasts a done signal and stops the owning service. On
 * "data_invalid", it sets flags 1 on the master matching the returned local id. A transport
 * failure, an empty body, missing data or any other status resets the runner's master to flags 0
 * through the service.
 */
package vn.valbetia.servicehour.service.inventory;

import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionMasterModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.send.ServerInvetoryTransaction;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.send.ServerResultInventoryTransaction;
import vn.valbetia.servicehour.task.db.inventory.InsertInventory;

/**
 * Holds the runner only to reach its service (for markMasterPending, createBill, sendBroadcast and
 * stopSelf) and the master that was sent.
 */
class InventoryCommandCallback implements Callback<ServerResultInventoryTransaction> {
    final    InventoryCommandRunner runner;

    InventoryCommandCallback(InventoryCommandRunner runner) {
        this.runner = runner;
    }

    @Override
    public void onFailure(Call<ServerResultInventoryTransaction> call, Throwable t) {
        // A transport failure leaves the upload unfinished, so the sent master goes back to flags
        // 0 for a later attempt; the stack trace is only printed.
        runner.service.markMasterPending(runner.model);
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<ServerResultInventoryTransaction> call, Response<ServerResultInventoryTransaction> response) {
        ServerResultInventoryTransaction serverResultInventoryTransaction = response.body();

        // Retrofit leaves body() null for non-2xx replies, whose payload goes to errorBody
        // instead, so that case is handled like a failure.
        if (serverResultInventoryTransaction == null) {
            runner.service.markMasterPending(runner.model);
            return;
        }

        if (serverResultInventoryTransaction.getStatus().equals("success")) {
            if (serverResultInventoryTransaction.getData() != null) {
                // A missing or empty local id falls back to 0, and a non-numeric one makes
                // Long.parseLong throw NumberFormatException; for example, "42" looks up master
                // 42.
                long localId = serverResultInventoryTransaction.getData().getLocalId() != null && !serverResultInventoryTransaction.getData().getLocalId().equals("") ?
                        Long.parseLong(serverResultInventoryTransaction.getData().getLocalId()) : 0;
                // The master is reloaded by the id the server returned rather than taken from
                // runner.model, so the row updated here is the one the server names.
                InventoryTransactionMasterModel master = WorkWithDb.getInstance().getMaster(localId);
                if (master != null) {
                    master.setFlags(1);

                    // The server id stays a String and defaults to "0"; the same value is passed
                    // to createBill below, so the bill carries the server-side master id.
                    String id = serverResultInventoryTransaction.getData().getId() != null && !serverResultInventoryTransaction.getData().getId().equals("")
                            ? serverResultInventoryTransaction.getData().getId() : "0";
                    master.setInventory_transaction_master_id(id);
                    master.setCode(serverResultInventoryTransaction.getData().getCode() == null ? "" : serverResultInventoryTransaction.getData().getCode());

                    WorkWithDb.getInstance().update(master);

                    // The bill is created only after the master update, from the master's stored
                    // total, source, party, asset, group, type and remainder fields.
                    if (master.getExpensesflg() == 1) {
                        InsertInventory.createBill(runner.service,
                                master.getTran_total(),
                                master.getTran_source_type(),
                                id,
                                master.getWho_id(),
                                master.getWho_name(),
                                master.getAsset_id(),
                                master.getAsset_name(),
                                master.getGroup_id(),
                                master.getType_tran(),
                                master.getSub_type_tran(),
                                master.getMemo_1(),
                                master.getTran_remain()
                        );
                    }

                    if (serverResultInventoryTransaction.getData().getItems() != null && serverResultInventoryTransaction.getData().getItems().size() > 0) {
                        for (ServerInvetoryTransaction serverInvetoryTransaction : serverResultInventoryTransaction.getData().getItems()) {
                            // Each returned item is matched to its local row by its own local id
                            // (empty becomes 0); items with no matching local row are skipped
                            // without error.
                            long transTranslocalId = serverInvetoryTransaction.getLocalId() != null && !serverInvetoryTransaction.getLocalId().equals("") ?
                                    Long.parseLong(serverInvetoryTransaction.getLocalId()) : 0;
                            long transactionId = serverInvetoryTransaction.getId() != null && !serverInvetoryTransaction.getId().equals("") ?
                                    Long.parseLong(serverInvetoryTransaction.getId()) : 0;
                            InventoryTransactionModel inventoryTransactionModel = WorkWithDb.getInstance().getInventoryTransactionByLocalId(transTranslocalId);
                            if (inventoryTransactionModel != null) {
                                inventoryTransactionModel.setFlags(1);
                                // Quantities arrive as strings; a missing or empty value is stored
                                // as 0, so the local stocktake figures are always overwritten by
                                // what the server sends.
                                inventoryTransactionModel.setStocktake_quanity((serverInvetoryTransaction.getStocktakeQuanity() != null && !serverInvetoryTransaction.getStocktakeQuanity().equals("")) ? Double.parseDouble(serverInvetoryTransaction.getStocktakeQuanity()) : 0);
                                inventoryTransactionModel.setPre_stocktake((serverInvetoryTransaction.getPreStocktake() != null && !serverInvetoryTransaction.getPreStocktake().equals("")) ? Double.parseDouble(serverInvetoryTransaction.getPreStocktake()) : 0);
                                inventoryTransactionModel.setInventory_transaction_id(transactionId);
                                inventoryTransactionModel.setCode(serverInvetoryTransaction.getCode() == null ? "" : serverInvetoryTransaction.getCode());

                                WorkWithDb.getInstance().update(inventoryTransactionModel);
                            }
                        }
                    }

                }

                // The broadcast and stopSelf run for every success reply with data, even when no
                // local master matched the returned id.
                Intent intent = new Intent();
                intent.setAction("vn.valbetia.servicehour.inventory.SIGNAL_INSERT_INVENTORY_SERVICE_DONE");
                runner.service.sendBroadcast(intent);

                runner.service.stopSelf();
            } else {
                runner.service.markMasterPending(runner.model);
            }
        } else if (serverResultInventoryTransaction.getStatus().equals("data_invalid")) {
            // The master is found through the getMaster overload with "" as its second argument
            // and marked flags 1; this branch sends no broadcast and does not stop the service.
            if (serverResultInventoryTransaction.getData() != null) {
                long localId = serverResultInventoryTransaction.getData().getLocalId() != null && !serverResultInventoryTransaction.getData().getLocalId().equals("")
                        ? Long.parseLong(serverResultInventoryTransaction.getData().getLocalId()) : 0;
                InventoryTransactionMasterModel master = WorkWithDb.getInstance().getMaster(localId, "");
                if (master != null) {
                    master.setFlags(1);
                    WorkWithDb.getInstance().update(master);
                }
            }

        } else {
            runner.service.markMasterPending(runner.model);
        }
    }
}
